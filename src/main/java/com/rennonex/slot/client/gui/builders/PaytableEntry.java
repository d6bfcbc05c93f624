/*
 * Configures and builds a SymbolWinText that shows the win for one symbol character. Most setters
 * record a value together with a flag, and applyTo copies only flagged or non-default values onto
 * another PaytableEntry, so one entry can act as a template of overrides. load applies the font
 * descriptors (or a Verdana 100 default) and loads the first child. createElement then turns those
 * fonts into measurers ordered by line height, sizes the widget against its parent, builds the
 * optional child inside the widget's content view and applies the styling. setSymbol must be
 * called before createElement.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.components.SymbolWinText;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

/**
 * This is the PaytableEntry descriptor of GUI elements.
 * It is able to build paytable entries. 
 * 
 * A win symbol has to be assigned with setSymbol before an entry is built.
 */
public final class PaytableEntry extends BaseLayout implements Applicable {
  
  /**
   * Font descriptors added with addSymbol; each one becomes one text measurer in createElement.
   */
  private final Vector symbols;
  private ColorValue fill;
  private int size;
  private HAlign font;
  private VAlign style;
  private int marginLeft, marginTop, marginRight, marginBottom;
  private int thickness; private ColorValue thicknessColor;
  /**
   * The win character; symbolSet records whether setSymbol was called, and createElement asserts
   * on that flag.
   */
  private char symbol;
  private String text;
  /**
   * A value of -1 means unset: applyTo skips it, but createElement still passes it to the widget.
   */
  private int index;
  /**
   * Each flag ending in Set marks that its setter was called, and applyTo uses these flags to
   * decide what to copy; bordersVisible and enabled are plain values.
   */
  private boolean symbolSet, symbolsSet, textSet,
    positionSet, marginSet, bordersSet, bordersVisible, scaleSet, enabledSet, enabled;
  /**
   * Defaults to 1 and is always passed to setMultiplier.
   */
  private double scale;
  
  private boolean shadowSet; private ColorValue shadowColor; private int shadowX, shadowY;
  
  public static PaytableEntry create() {
    return new PaytableEntry();
  }
  
  protected PaytableEntry() {
    super();
    // An override of -1 means the widget takes the parent's remaining space from its position;
    // applyTo also treats -1 as unset.
    this.overrideWidth = -1;
    this.overrideHeight = -1;
    // A size of -1 keeps the widget's default spacing; a thickness of -1 means no gap border.
    this.size = -1;
    this.marginSet = false; this.marginLeft = 0; this.marginTop = 0; this.marginRight = 0; this.marginBottom = 0;
    this.thickness = -1; 
    this.symbolSet = false;
    this.font = null; this.style = null;
    this.positionSet = false;
    symbols = new Vector();
    symbolsSet = false;
    this.index = -1;
    this.bordersVisible = true;
    this.scale = 1;
    this.enabled = true;
  }
  
  private Descriptor2 getFirstChild() {
    return this.children.size() > 0 ? (Descriptor2) this.children.elementAt(0) : null;
  }
  
  @Override
  public Widget createElement(Container parentView, PlaybackContext context) {
    
    // Asserts that setSymbol was called before anything is built.
    Check.check(this.symbolSet, "No win symbol for gui paytable entry");
    
    //Build the measurers
    TextMeasurer[] measurers = null;
    // With no fonts added, a single Verdana measurer of size 100 is used, the same font that load
    // preloads.
    if (symbols.size() == 0) {
      measurers = new TextMeasurer[1];
      measurers[0] = FontDescriptor.
          create().setFont(FontFace.VERDANA).setSize(100).
        toFont(context.getResourceManager());
    } else {
      // Insertion sort into descending line-height order. For line heights 20, 30, 20, 40: start
      // with [20]; 30 goes before 20, giving [30,20]; the second 20 finds no smaller height and is
      // appended, giving [30,20,20]; 40 goes first, giving [40,30,20,20]. Equal heights keep the
      // order they were added in, because only a strictly smaller height triggers an insert.
      Vector heightOrderd = new Vector();
      heightOrderd.add(
          ((FontDescriptor) symbols.elementAt(0)).
            toFont(context.getResourceManager()));
      for (int i = 1; i < symbols.size(); i++) {
        TextMeasurer measurer = ((FontDescriptor) symbols.elementAt(i)).
          toFont(context.getResourceManager());
        //Insert before the first measurer with a smaller line height
        int addAt = -1;
        for (int j = 0; j < heightOrderd.size(); j++) {
          if (((TextMeasurer) heightOrderd.elementAt(j)).getLineHeight() < 
              measurer.getLineHeight()) {
            addAt = j; 
            break;
          }
        }
        if (addAt == -1) {
          heightOrderd.add(measurer);
        } else {
          heightOrderd.insertElementAt(measurer, addAt);        
        }
      }
      measurers = new TextMeasurer[heightOrderd.size()];
      for (int i = 0; i < measurers.length; i++) {
        measurers[i] = (TextMeasurer) heightOrderd.elementAt(i);
      }
    }
    
    // Example: with a parent width of 800, posX 100 and no override, the widget width is 700.
    int ow = this.overrideWidth;
    if (ow == -1) {
      ow = parentView.getWidth() - this.posX;
    }
    int oh = this.overrideHeight;
    if (oh == -1) {
      oh = parentView.getHeight() - this.posY;
    }
    SymbolWinText spawn = new SymbolWinText(parentView, 
        this.posX, this.posY, ow, oh, symbol, index, 
        measurers, fill, font, style);
    spawn.setPadding(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
    // Spacing is applied only when setSize gave a value other than -1.
    if (size != -1) {
      spawn.setSpacing(size);
    }
    
    spawn.setUseThreshold(this.bordersVisible);
    
    spawn.setLabel(text);
    // When the context property showtextborders is exactly "1", every entry built with that
    // context gets the overlay turned on.
    if ("1".equals(context.getProperty("showtextborders"))) {
      spawn.setOverlay(true);
    }
    //Create the content
    Descriptor2 content = getFirstChild();
    if (content != null) {
      Widget contentView = content.createElement(spawn.getContentView(), context);
      // A content widget that listens for positions is told the entry's resolved width and height.
      if (contentView instanceof PositionListener) {
        ((PositionListener) contentView).onPositionChanged(ow, oh);
      }
    }
    // setThickness resets thickness to -1 when no colour is given, so this branch always has a
    // colour to use.
    if (thickness > 0) {
      spawn.setGap(thickness, thicknessColor);
    }
    
    // When setShadow received a null colour, the offsets were reset to 0 but the flag stays set,
    // so setOffset is still called here.
    if (this.shadowSet) {
      spawn.setOffset(shadowX, shadowY, this.shadowColor);
    }
    
    spawn.setMultiplier(scale);
    spawn.setHighlight2(this.enabled);
    
    // The inherited angle value is stored as the widget's tag.
    spawn.setTag(this.angle);
    
    return spawn;
  }
  
  public PaytableEntry setSymbol(char symbol) {
    this.symbolSet = true;
    this.symbol = symbol;
    return this;
  }
  
  public PaytableEntry setScale(double scale) {
    this.scaleSet = true;
    this.scale = scale;
    return this;
  }
  
  public PaytableEntry setMargins(int left, int top, int right, int bottom) {
    this.marginSet = true;
    this.marginLeft = left;
    this.marginTop = top;
    this.marginRight = right;
    this.marginBottom = bottom;
    return this;
  }
  
  /**
   * Sets shadowSet even when the colour is null; in that case the offsets become 0 and shadowColor
   * keeps its earlier value.
   */
  public PaytableEntry setShadow(int x, int y, ColorDescriptor color) {
    this.shadowSet = true;
    shadowX = x;
    shadowY = y;
    if (color != null) {
      shadowColor = color.getColor();
    } else {
      shadowX = 0; 
      shadowY = 0;
    }
    return this;
  }
  
  /**
   * Asserts that a positive thickness comes with a colour; without a colour, thickness becomes -1
   * whatever was passed, which disables the gap.
   */
  public PaytableEntry setThickness(int thickness, ColorDescriptor color) {
    this.thickness = thickness;
    Check.check(thickness < 1 || color != null, "tickness is greater than 0 but color is null");
    if (color != null) {
      this.thicknessColor = color.getColor();
    } else {
      this.thickness = -1;
    }
    return this;
  }
  
  public PaytableEntry setFont(HAlign font) {
    this.font = font;
    return this;
  }
  
  public PaytableEntry setStyle(VAlign style) {
    this.style = style;
    return this;
  }
  
  /**
   * Calls getColor directly, so a null argument throws NullPointerException.
   */
  public PaytableEntry setFill(ColorDescriptor fill) {
    this.fill = fill.getColor();
    return this;
  }
  
  /**
   * Raises symbolsSet, so applying this entry as a template replaces the target's whole font list.
   */
  public PaytableEntry addSymbol(FontDescriptor font) {
    symbols.addElement(font);
    symbolsSet = true;
    return this;
  }
  
  public PaytableEntry setText(String text) {
    this.textSet = true;
    this.text = text;
    return this;
  }
  
  @Override
  public void load(PlaybackContext ctx) {
    // With no fonts, the Verdana font of size 100 that createElement builds is preloaded.
    if (symbols.size() == 0) {
      FontDescriptor.
        create().setFont(FontFace.VERDANA).setSize(100).apply(ctx.getResourceManager());
    }
    for (int i = 0; i < symbols.size(); i++) {
      ((FontDescriptor) symbols.elementAt(i)).apply(ctx.getResourceManager());
    }
    // The same first child that createElement builds is the one loaded here.
    Descriptor2 content = getFirstChild();
    if (content != null) {
      content.load(ctx);
    }
  }
  /**
   * The angle is later used as the widget tag in createElement and is not copied by applyTo.
   */
  public PaytableEntry setOffset(int angle) {
    this.angle = angle;
    return this;
  }
  public PaytableEntry setBordersVisible(boolean bordersVisible) {
    this.bordersSet = true;
    this.bordersVisible = bordersVisible;
    return this;
  }
  @Override
  public void applyTo(Descriptor2 descriptor) {
    // The assertion reports a wrong type, and the instanceof guard below still skips all copying
    // for any other descriptor. Example: a template with only setMargins and setFill called
    // overrides those two on the target, while the target keeps its own symbol.
    Check.check(descriptor instanceof PaytableEntry, "Descriptor is no DPaytableEntry");
    if (descriptor instanceof PaytableEntry) {
      PaytableEntry other = (PaytableEntry) descriptor;
      
      if (this.overrideWidth != -1) {
        other.overrideWidth = this.overrideWidth;
      }
      if (this.overrideHeight != -1) {
        other.overrideHeight = this.overrideHeight;
      }
      if (this.positionSet) {
        other.posX = this.posX;
        other.posY = this.posY;
      }
      // The target's font list is replaced, not merged; because clearSymbols also raises
      // symbolsSet, a cleared template empties the target's list.
      if (this.symbolsSet) {
        other.symbols.clear();
        for (int i = 0; i < symbols.size(); i++) {
          other.symbols.add(this.symbols.get(i));
        }
      }
      // Children are copied whenever this entry has any, and the same descriptor objects then
      // appear in both lists.
      if (children.size() != 0) {
        other.children.clear();
        for (int i = 0; i < children.size(); i++) {
          other.children.add(children.get(i));
        }
      }
      
      if (fill != null) {
        other.fill = fill; 
      }
      if (size != -1) {
        other.size = size;
      }
      if (font != null) {
        other.font = font;
      }
      if (style != null) {
        other.style = style;
      }
      // The thickness is copied together with its colour, so the target never gets a thickness
      // paired with a stale colour.
      if (thickness != -1) {
        other.thickness = thickness;
        other.thicknessColor = thicknessColor;
      }
      if (marginSet) {
        other.marginLeft = marginLeft;
        other.marginTop = marginTop;
        other.marginRight = marginRight;
        other.marginBottom = marginBottom;
      }
      if (symbolSet) {
        other.symbolSet = true;
        other.symbol = symbol;
      }
      if (index != -1) {
        other.index = index;
      }
      if (textSet) {
        other.text = text;
      }
      if (bordersSet) {
        other.bordersVisible = bordersVisible;
      }
      if(scaleSet){
    	  other.scale = scale;
      }
      if (shadowSet) {
        other.shadowSet = true;
        other.shadowColor = shadowColor; other.shadowX = shadowX; other.shadowY = shadowY;
      }
      if (enabledSet) {
        other.enabled = enabled;
      }
    }  
  }
  
  /**
   * There is no flag here; applyTo copies the index only when it is not -1.
   */
  public PaytableEntry  setIndex(int index) {
    this.index = index;
    return this;
  }
  
  public PaytableEntry setPosition(int left, int top) {
    this.positionSet = true;
    this.posX = left;
    this.posY = top;
    return this;
  }
  
  /**
	 * Sets the enabled state of the entry
	 * 
	 * @param enabled
	 *            The enabled state passed to the built entry
	 * @return This descriptor
	 */
  public PaytableEntry setEnabled2(boolean enabled) {
	    this.enabled = enabled;
	    this.enabledSet = true;
	    return this;
  }
  
  /**
   * Raises symbolsSet so that, used as a template, this entry clears the target's fonts.
   */
  public PaytableEntry clearSymbols() {
    this.symbols.clear();
    symbolsSet = true;
    return this;
  }
  
  /**
   * There is no flag here; -1 counts as unset in both applyTo and createElement.
   */
  public PaytableEntry setSize(int size) {
    this.size = size;
    return this;
  }
  
  /**
   * Passing -1 for either value brings back automatic sizing from the parent for that dimension.
   */
  public PaytableEntry setOrigin (int width, int height) {
    this.overrideWidth = width;
    this.overrideHeight = height;
    return this;
  }

}
