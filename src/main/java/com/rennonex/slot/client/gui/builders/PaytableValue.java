/*
 * Configures and builds a ScatterWinText that shows a numeric value, with fonts ordered by line
 * height, sizing against the parent, an optional single content child, a border gap and template
 * copying through applyTo. Each setter stores a value and, for most, raises a flag that applyTo
 * checks before copying onto another PaytableValue. setWide, setBinding, setBordersSet and
 * setIncludeCurrency each feed a different widget argument and raise a differently named flag, and
 * applyTo pairs each value with the flag its setter raises. load applies the added font
 * descriptors and loads the first child, and should run before createElement.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.components.ScatterWinText;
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

public final class PaytableValue extends BaseLayout implements Applicable {
	
	  /**
	   * Font descriptors added with addSymbol; each one becomes one text measurer.
	   */
	  private final Vector symbols;
	  private ColorValue fill;
	  private int size;
	  private HAlign font;
	  private VAlign style;
	  private int marginLeft, marginTop, marginRight, marginBottom;
	  private int thickness; private ColorValue thicknessColor;
	  /**
	   * These flags mark which setters were called, and applyTo copies only the flagged values.
	   */
	  private boolean symbolsSet, positionSet;
	  private boolean marginSet;
	  private boolean scaleSet;
	  private boolean indexSet, valueSet;
	  
	  /**
	   * Set through setWide and passed to the ScatterWinText constructor right after value.
	   */
	  private boolean index;
	  /**
	   * Set through setValue and copied by applyTo only when valueSet is true.
	   */
	  private int value;
	  
	  /**
	   * Set through setBinding, which raises textSet, and passed to the constructor before the
	   * measurers.
	   */
	  private boolean wide;
	  /**
	   * Set through setBordersSet, which raises bordersSet, and passed to setForceWin.
	   */
	  private boolean wideSet;
	  private boolean bordersSet;
	  
	  private boolean textSet;
	  /**
	   * Set through setIncludeCurrency, which raises scaleSet, and always passed to the widget.
	   */
	  private boolean includeCurrency;
	 
	  /**
	   * The shadow is applied in createElement and copied in applyTo only while shadowSet is true.
	   */
	  private boolean shadowSet; private ColorValue shadowColor; private int shadowX, shadowY;
	  
	  public static PaytableValue create() {
	    return new PaytableValue();
	  }
	  
	  protected PaytableValue() {
	    super();
	    // An override of -1 means the widget fills the parent's remaining space from its position.
	    this.overrideWidth = -1;
	    this.overrideHeight = -1;
	    this.size = -1;
	    this.marginSet = false; this.marginLeft = 0; this.marginTop = 0; this.marginRight = 0; this.marginBottom = 0;
	    this.thickness = -1; 
	    this.font = null; this.style = null;
	    // Currency is included unless setIncludeCurrency(false) is called.
	    this.includeCurrency = true;
	    this.positionSet = false;
	    this.wide = false;
	    this.wideSet = false;
		symbols = new Vector();
		symbolsSet = false;
	  }
	  
	  private Descriptor2 getFirstChild() {
	    return this.children.size() > 0 ? (Descriptor2) this.children.elementAt(0) : null;
	  }
	  
	  @Override
	  public Widget createElement(Container parentView, PlaybackContext context) {
	    
	    // Example: with a parent height of 600 and posY 450, the resolved height is 150.
	    int ow = this.overrideWidth;
	    if (ow == -1) {
	      ow = parentView.getWidth() - this.posX;
	    }
	    int oh = this.overrideHeight;
	    if (oh == -1) {
	      oh = parentView.getHeight() - this.posY;
	    }
	    
	    //Build the measurers
	    TextMeasurer[] measurers = null;
	    if (symbols.size() == 0) {
	      measurers = new TextMeasurer[1];
	      measurers[0] = FontDescriptor.
	          create().setFont(FontFace.VERDANA).setSize(100).
	        toFont(context.getResourceManager());
	    } else {
	      // Insertion sort into descending line-height order: with heights 18 then 24, the 24 is
	      // inserted before the 18, giving [24,18]. Equal heights keep the order they were added
	      // in.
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
	    
	    ScatterWinText spawn = new ScatterWinText(parentView, 
	        this.posX, this.posY, ow, oh, value, index, 
	        wide, measurers, fill, font, style);
	    spawn.setPadding(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
	    // The force-win setting comes from the value stored by setBordersSet.
	    spawn.setForceWin(this.wideSet);
	    if (size != -1) {
	      spawn.setSpacing(size);
	    }
	    
	    // When the context property showtextborders is exactly "1", the overlay is turned on.
	    if ("1".equals(context.getProperty("showtextborders"))) {
	      spawn.setOverlay(true);
	    }
	    //Create the content
	    Descriptor2 content = getFirstChild();
	    if (content != null) {
	      Widget contentView = content.createElement(spawn.getContentView(), context);
	      if (contentView instanceof PositionListener) {
	        ((PositionListener) contentView).onPositionChanged(ow, oh);
	      }
	    }
	    // setThickness resets thickness to -1 when no colour is given, so a gap here always has a
	    // colour.
	    if (thickness > 0) {
	      spawn.setGap(thickness, thicknessColor);
	    }
	    
	    if (shadowSet) {
	      spawn.setOffset(shadowX, shadowY, shadowColor);
	    }
	    
	    spawn.setIncludeCurrency(this.includeCurrency);
	    
	    spawn.setTag(this.angle);
	    
	    return spawn;
	  }
	  
	  /**
	   * Asserts that a positive thickness comes with a colour; without one, thickness becomes -1,
	   * which disables the gap.
	   */
	  public PaytableValue setThickness(int thickness, ColorDescriptor color) {
		    this.thickness = thickness;
		    Check.check(thickness < 1 || color != null, "tickness is greater than 0 but color is null");
		    if (color != null) {
		      this.thicknessColor = color.getColor();
		    } else {
		      this.thickness = -1;
		    }
		    return this;
	  }
	  
	  public PaytableValue setFont(HAlign font) {
	    this.font = font;
	    return this;
	  }
	  
	  public PaytableValue setStyle(VAlign style) {
	    this.style = style;
	    return this;
	  }
	  
	  /**
	   * Calls getColor directly, so a null argument throws NullPointerException.
	   */
	  public PaytableValue setFill(ColorDescriptor fill) {
	    this.fill = fill.getColor();
	    return this;
	  }
	  
	  public PaytableValue addSymbol(FontDescriptor font) {
	    symbols.addElement(font);
	    symbolsSet = true;
	    return this;
	  }
	  
	  
	  @Override
	  public void load(PlaybackContext ctx) {
		  // One slot per added font descriptor bounds the loop, and each descriptor is applied to
		  // the resource manager so that the toFont calls in createElement can find it.
		  TextMeasurer[] measurers = new TextMeasurer[symbols.size()];
		    
		    for (int i = 0; i < measurers.length; i++) {
		      ((FontDescriptor) symbols.elementAt(i)).apply(ctx.getResourceManager());
		    }
		  Descriptor2 content = getFirstChild();
		    if (content != null) {
		      content.load(ctx);
		    }
	  }
	  public PaytableValue setOffset(int angle) {
	    this.angle = angle;
	    return this;
	  }
	  
	  /**
	   * Stores the argument in the index field and raises indexSet.
	   */
	  public PaytableValue setWide(boolean index) {
	      this.index = index;
	      this.indexSet = true;
	      return this;
	    }
	 
	  @Override
	  public void applyTo(Descriptor2 descriptor) {
	    // Asserts the target type, and the instanceof guard skips copying for any other
	    // descriptor; only values set on this template override the target.
	    Check.check(descriptor instanceof PaytableValue, "Descriptor is no DPaytableValue");
	    if (descriptor instanceof PaytableValue) {
	      PaytableValue other = (PaytableValue) descriptor;
	      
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
	      // The target's font list is replaced, not merged; a template on which clearSymbols was
	      // called empties it.
	      if (this.symbolsSet) {
	        other.symbols.clear();
	        for (int i = 0; i < symbols.size(); i++) {
	          other.symbols.add(this.symbols.get(i));
	        }
	      }
	      // Children are copied whenever this template has any, and the same descriptor objects
	      // are then shared by both lists.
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
	      if (thickness != -1) {
	        other.thickness = thickness;
	        other.thicknessColor = thicknessColor;
	      }
	      // Copies the offsets and colour but not shadowSet itself, so they reach the target's
	      // widget only if the target's own shadowSet is true.
	      if (shadowSet) {
	        other.shadowColor = shadowColor; other.shadowX = shadowX; other.shadowY = shadowY;
	      }
	      if (marginSet) {
	        other.marginLeft = marginLeft;
	        other.marginTop = marginTop;
	        other.marginRight = marginRight;
	        other.marginBottom = marginBottom;
	      }
	     
	      // From here on, each value is copied under the flag its setter raises: value under
	      // valueSet, index under indexSet, wide under textSet, wideSet under bordersSet and
	      // includeCurrency under scaleSet.
	      if (valueSet) {
	          other.value = value;
	        }
	      if (indexSet) {
	          other.index = index;
	        }
	      if (textSet) {
	          other.wide = wide;
	        }
	      if (bordersSet) {
	    	  other.wideSet = wideSet;
	      }
	      if(scaleSet){
	    	  other.includeCurrency = includeCurrency;
	      }
	    }  
	  }
	  
	  public PaytableValue setValue(int value) {
		    this.value = value;
		    this.valueSet = true;
		    return this;
		  }
	  
	  public PaytableValue setPosition(int left, int top) {
	    this.positionSet = true;
	    this.posX = left;
	    this.posY = top;
	    return this;
	  }
	  
	  /**
	   * Stores the argument in wide and raises textSet.
	   */
	  public PaytableValue setBinding(boolean wide) {
	      this.wide = wide;
	      this.textSet = true;
	      return this;
	    }
	  
	  /**
	   * Raises symbolsSet so that, used as a template, this value clears the target's fonts.
	   */
	  public PaytableValue clearSymbols() {
	    this.symbols.clear();
	    symbolsSet = true;
	    return this;
	  }
	  
	  public PaytableValue setSize(int size) {
	    this.size = size;
	    return this;
	  }
	  
	  /**
	   * Passing -1 for either value brings back automatic sizing from the parent for that
	   * dimension.
	   */
	  public PaytableValue setOrigin (int width, int height) {
	    this.overrideWidth = width;
	    this.overrideHeight = height;
	    return this;
	  }
	  
	  /**
	   * Stores the argument in wideSet, which createElement passes to setForceWin, and raises
	   * bordersSet.
	   */
	  public PaytableValue setBordersSet(boolean wide) {
		    this.bordersSet = true;
		    this.wideSet = wide;
		    return this;
	  }
	  
	  /**
	   * Raises scaleSet, which is the flag applyTo checks before copying includeCurrency.
	   */
	  public PaytableValue setIncludeCurrency(boolean visible) {
		    this.includeCurrency = visible;
		    scaleSet = true;
		    return this;
	  }


}
