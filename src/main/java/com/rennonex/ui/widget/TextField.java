/*
 * Draws a single-line text box in the widget tree: a filled rectangle, an optional one-pixel
 * border, the text and a cursor bar. The text and cursor come from an Android EditText held in
 * input; when there is none, the placeholder is drawn instead. The constructor climbs to the
 * topmost container and registers the field there, and removeAt removes it from that container's
 * children2 before detaching. The inner editor skips its own drawing, and a back press makes it
 * hide its toggle button and mirror.
 */
package com.rennonex.ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.rennonex.core.TextStyle;

/**
 * simple text field.
 *
 */
public class TextField extends Widget {
	
	private String placeholder; //herewith we can tell the user what to do
	private GuiAppletBase listener;
	private InputEditText input;
	private HiddenEditText mirror;
	private Button toggleButton;
  /**
   * Both start as the text colour; draw uses focusedColor only while the editor reports shown.
   */
  ColorValue unfocusedColor, focusedColor;
  ColorValue fillColor, borderColor;
  TextMeasurer font;
  TextStyle style;
  private GUITopContainer screen;

  public TextField(Container parent, int x, int y, int w, int h, TextMeasurer font, ColorValue textColor, ColorValue bgColor) {
  	this(parent, x, y, w, h, font, textColor, bgColor, null, true);
  }

  public TextField(Container parent, int x, int y, int w, int h, TextMeasurer font, ColorValue textColor, ColorValue bgColor, ColorValue borderColor, boolean allocateBigInputBox) {
    super(parent, x, y, w, h);
    this.focusedColor = textColor;
    this.fillColor = bgColor;
    this.unfocusedColor = textColor;
    this.borderColor = borderColor;
    this.font = font;
    this.style = font.getStyle();
    // findScreen returns null unless the topmost ancestor is a GUITopContainer.
    screen = findScreen();
    screen.addChild(this);
  }
  
  /**
   * An alpha of -1 is treated as fully opaque.
   */
  private int alphaOf(ColorValue c) {
    int a = c.getAlpha();
    return (a == -1) ? 255 : a;
  }

  private ColorValue applyFilter(ColorValue col, ColorTransform filter) {
    if (filter != null)
      col = filter.transform(col);
    return col;
  }

  private GUITopContainer findScreen() {
    Container parent = getParent();
    if (parent != null) {
      while (true) {
      	Container a = parent.getParent();
        if (a == null)
          break;
        parent = a;
      }
      return (parent instanceof GUITopContainer) ? ((GUITopContainer)parent) : null;
    }
    return null;
  }

  private void refresh() {
    if (input != null) {
    }
  }

  /**
   * Returns an empty string rather than null when no editor is attached.
   */
  public String getText2() {
  	String res = null;
    if (input != null)
      res = input.getText().toString();
    if (res == null)
      res = "";
    return res;
  }

  @Override
  public void setPosition(int x, int y) {
    super.setPosition(x,y);
    refresh();
  }

  @Override
  protected void removeAt(int index, boolean formally) {
    if (screen != null)
      screen.children2.removeElement(this);
    if (input != null) {
    }
    super.removeAt(index, formally);
  }

  @Override
  void draw(Canvas2 canvas, int originx, int originy, ColorTransform filter, Renderer renderer) {
  	if (hidden)
  		return;
    ColorValue fill = applyFilter(fillColor, filter);
    renderer.drawRect(canvas, x, y, width, height, fill, alphaOf(fill));
    if (borderColor != null) {
      ColorValue border = applyFilter(borderColor, filter);
      renderer.drawRect(canvas, x, y, width, 1, border, alphaOf(border));
      renderer.drawRect(canvas, x, y + height - 1, width, 1, border, alphaOf(border));
      renderer.drawRect(canvas, x, y, 1, height, border, alphaOf(border));
      renderer.drawRect(canvas, x + width - 1, y, 1, height, border, alphaOf(border));
    }
    ColorValue c = (input != null && input.shown) ? focusedColor : unfocusedColor;
    c = applyFilter(c, filter);
    String text = (placeholder != null) ? placeholder : "";
    // With no editor, cursor stays -1 and no cursor bar is drawn.
    int cursor = -1;
    if (input != null) {
    	text = input.getText().toString();
      cursor = input.getSelectionStart();
    }
    // The text starts 3 pixels in, on a baseline 6 pixels above the bottom edge.
    renderer.drawGlText(canvas, text, x + 3, y + height - 6, width, 0, font, c, alphaOf(c), false, 0, c, null, 0);
    if (cursor > -1) {
      // The cursor bar sits at the measured width of the text before the selection start, inset 5
      // pixels at the top and bottom.
      int x0 = font.measureWidth(text.substring(0, cursor));
      renderer.drawRect(canvas, x + x0, y + 5, 1, height - 10, c, 255);
    }
  }

  /**
   * Only the first listener is kept; later calls are ignored.
   */
  public void setListener(GuiAppletBase listener) {
    if (this.listener == null)
      this.listener = listener;
  }

  public void onShow() {
  }

  public void onHide() {
  }
  private class HiddenEditText extends EditText
  {

    protected HiddenEditText() {
      super(null);
    }

  }
  private class InputEditText extends EditText
  {
  	public boolean shown;
  	TextField owner;

    /**
     * Copies this editor's text and shown state to the mirror so the two stay in step.
     */
    private void syncMirror() {
      if (owner.mirror != null) {
        owner.mirror.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        owner.mirror.setText(getText());
      }
    }

    /**
     * b moves the selection to the end of the text; toggle sets both the shown flag and whether
     * the toggle button is visible or gone.
     */
    private void setShown(boolean b, boolean toggle) {
      if (b)
        setSelection(getText().length());
      shown = toggle;
      owner.toggleButton.setVisibility(toggle ? Button.VISIBLE : Button.GONE);
      syncMirror();
    }

	  @Override
	  public boolean dispatchKeyEventPreIme(KeyEvent event) {
	    // A back press counts only as a tracked, uncancelled down-then-up pair, which then hides
	    // the editor; the event still passes on to the default handling.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	      KeyEvent.DispatcherState state = getKeyDispatcherState();
	      if (state != null) {
	        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
	          state.startTracking(event, this);
	        else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event))
	          setShown(false, false);
	      }
	    }
	    return super.dispatchKeyEventPreIme(event);
	  }

	  /**
	   * Draws nothing itself; the widget's draw renders the editor's text.
	   */
	  @Override
	  public void onDraw(android.graphics.Canvas canvas) {
	  }

    protected InputEditText() {
      super(null);
    }
  }

}
