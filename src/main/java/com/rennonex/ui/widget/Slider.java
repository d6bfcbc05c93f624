/*
 * A thumb that sits inside a Model parent and keeps its value as progressFraction, a position
 * among the model's count of steps. moveTo clamps a value, turns it into that fraction, asks the
 * model for the matching x and y, and refreshes the model. getValue converts the fraction back to
 * a value. Any other setPosition call re-reads the fraction from the model. The parent must be a
 * Model, since several methods cast it.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;

public class Slider extends StatefulGroup {
  private int duration;
  private int minValue, maxValue, step;
  private Texture style;
  double progressFraction;
  /**
   * True only while moveTo positions the thumb, so setPosition keeps the fraction that moveTo
   * computed.
   */
  boolean settingValue;

  public Slider(Model model, int step, Texture skin) {
    this(model, step, skin, 1, 1);
  }

  public Slider(Model model, int step, Texture skin, int maxValue, int minValue) {
    super(model, 0, 0, 1, 1);
    this.step = step;
    Check.check(step > 0, "step <=0");
    this.duration = 30;
    this.style = skin;
    setPressed(true, false, 0, 0);
    configure(maxValue, minValue, 0);
  }

  /**
   * index selects the skin cell for one of three states. Without a texture, stacked boxes draw a
   * bevel. With a texture, an unscaled axis keeps the source size and is centred; for example,
   * width 100 and source 60 give x = 20.
   */
  private void buildSkin(int index) {
    // create a container
    final int width = getWidth();
    final int height = getHeight();
    Container skin = new Container(this, 0, 0, width, height);
    if (style == null) {
      // no texture: draw a plain bevelled box
      new ColorBox(skin, 0, 0, width, height, ColorValue.BLACK);
      new ColorBox(skin, 0, 0, width - 1, height - 1,new ColorValue(198, 195, 198));
      new ColorBox(skin, 1, 1, width - 2, height - 2, new ColorValue(132, 130,132));
      new ColorBox(skin, 1, 1, width - 2, height - 2, new ColorValue(132, 130,132));
      new ColorBox(skin, 1, 1, width - 3, height - 3, ColorValue.WHITE);
      new ColorBox(skin, 2, 2, width - 4, height - 4, new ColorValue(198, 195,198));
    } else {
      final int originalWidth = style.getSourceWidth();
      final int originalHeight = style.getSourceHeight();
      int x, y, w, h, index0, index1;
      
      // layout
      x=width>originalWidth? ((width-originalWidth )/2) :0;
      y=height>originalHeight? ((height-originalHeight )/2) :0;
      if (style.getScaleX()!=1){
        x=0;
      }
      if (style.getScaleY()!=1){
        y=0;
      }
      w=style.getScaleX()==1? Math.min(width, originalWidth) : width;
      h=style.getScaleY()==1? Math.min(height, originalHeight) : height;
      index0 = index - 1 < style.getScaleY() ? index - 1 : 0;
      index1 = index - 1 < style.getScaleX() ? index - 1 : 0;
      
      CellLayout nineSlice = new CellLayout(skin,style,x,y,w,h,index0,index1);
      
      // margins
      w = Math.min(width / 3, originalWidth / 3);
      h = Math.min(height / 3, originalHeight / 3);
      nineSlice.setMargins(style.getScaleY()==1? w : 0, style.getScaleY()==1? w : 0, style.getScaleX()==1? h : 0, style.getScaleX()==1? h : 0);
    }
  }

  public int getMax() {
    return maxValue;
  }

  public void setValue(int value) {
    moveTo(value, false);
  }

  @Override
  public void setPosition(int x, int y) {
    if (!settingValue) {
      progressFraction = ((Model) getParent()).getFraction();
    }
    super.setPosition(x, y);
  }

  public int getMin() {
    return minValue;
  }

  public int getDuration() {
    return duration;
  }

  public int getValue() {
    int count = ((Model) getParent()).getCount();
    if (count <= 0) {
      return 0;
    }
    // Example: count 10, min 1, max 101 and fraction 5 give 50. A count of 0 or less returns 0
    // instead of dividing by it.
    return IntParser.toInt(progressFraction * (maxValue - minValue) / count);
  }

  protected void buildChildren() {
    removeAll();
    new Container(this, 0, 0, width, height);
    buildSkin(1);
    buildSkin(2);
    buildSkin(3);
    updateSize();
  }

  public void configure(int maxValue, int minValue, int value) {
    setBounds(maxValue, minValue);
    setValue(value);
  }

  public void moveTo(int value, boolean animate) {
    // Clamps value to the range 0 through max - min. With min 1 and max 101, 150 becomes 100.
    if (minValue + value + 0 > maxValue) {
      value = maxValue - minValue;
    }
    if (value < 0) {
      value = 0;
    }
    Model model = (Model) getParent();
    progressFraction = 0;
    if (value > 0) {
      final double count = model.getCount();
      final int range = maxValue - minValue;
      if (animate) {
        // Animated moves add just under one step, (range - 1) / range. Example: count 10, range
        // 100 and value 5 give 1.49 instead of 0.5.
        progressFraction = (count * value + range - 1.0) / range;
      } else {
        progressFraction = count * value / range;
      }
    }
    settingValue = true;
    setPosition(model.getX(IntParser.toInt(progressFraction)), model.getY(IntParser.toInt(progressFraction)));
    settingValue = false;
    model.refresh();
  }

  protected void step(boolean backward, boolean anim) {
    if (anim) {
      int value = getValue();
      // The animated step moves by step, and it rounds up only when moving forward.
      moveTo(backward ? value - step : value + step, !backward);
    } else {
      stepBy(backward ? -1 : 1);
    }
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  protected void stepBy(int diff) {
    int value = getValue();
    boolean backward = diff < 0;
    // Snaps to a multiple of step before moving. Example: step 5 and value 12 give 15 forward and
    // 10 backward.
    moveTo(backward ? (value + step - 1) / step * step + step * diff : value / step * step + step * diff, !backward);
  }

  public void setBounds(int maxValue, int minValue) {
    // min is raised to at least 1, and max to at least min. Bounds (0, 0) become min 1 and max 1.
    if (minValue < 1) {
      minValue = 1;
    }
    if (minValue > maxValue) {
      maxValue = minValue;
    }
    this.maxValue = maxValue;
    this.minValue = minValue;
  }
}
