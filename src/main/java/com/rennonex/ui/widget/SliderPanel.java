/*
 * A track spanning the whole panel sits behind a RangeSlider knob. Clicking the track jumps the
 * knob to the click, and setEnabled switches both. The panel's height is the knob texture height
 * divided by its x scale, and the panel is raised by half that height so y marks its middle.
 */
package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ItemEventListener;

public class SliderPanel extends Container implements ItemEventListener {
  StatefulGroup track;
  RangeSlider knob;


  public SliderPanel(Container parent, Texture knob, int x, int y, int length, int backgroundWidth,
      int backgroundHeight) {
    super(parent,x,y-knob.getHeight()/(knob.getScaleX()*2),length, knob.getHeight()/(knob.getScaleX()));
    
    createTrack(this);
    this.knob=new RangeSlider(this,knob,0,getHeight()/2,length,backgroundWidth,backgroundHeight);
    
  }

  private void createTrack(Container parent) {
    // Removes any earlier track before building a new one the size of the panel.
    destroy(track);
    track = new StatefulGroup(parent, 0, 0, getWidth(), getHeight());
    track.addListener(this);
    track.updateSize();
    track.setOnTop(false);
  }
  
  public RangeSlider getKnob() {
    return knob;
  }

  public void setEnabled(boolean enabled) {
    knob.setEnabled(enabled);
    track.setEnabled(enabled);
  }

  @Override
  public void onAttached(StatefulGroup item) {
  }

  @Override
  public void onDetached(StatefulGroup item) {
  }

  @Override
  public void onShown(StatefulGroup item) {
  }

  @Override
  public void onHidden(StatefulGroup item) {
  }

  @Override
  public void onFocusGained(StatefulGroup item) {
  }

  @Override
  public void onItemClicked(StatefulGroup item) {
  
    // Centres the knob on the click, less 4 pixels. x is then clamped to the knob's clip range
    // before onRelease and onEnter are called.
    int x = item.getOriginX() - 4 + knob.getClipLeft()-knob.getWidth()/2;
    if (x < knob.getClipLeft()) {
      x = knob.getClipLeft();
    }
    if (x >= knob.getClipLeft() + knob.getClipWidth()) {
      x = knob.getClipLeft() + knob.getClipWidth();
    }
    knob.setPosition(x, knob.getY());
    knob.onRelease();
    knob.onEnter();
  }

}
