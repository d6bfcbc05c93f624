/*
 * Routes clicks from a Model's minus, plus, on and off items to Model.step or Model.setChecked and
 * then calls model.refresh. Items are matched by identity, so clicks on any other item do nothing.
 */
package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ItemEventListener;

/**
 * Click handler for the buttons and the slider of a {@link Model}.
 */
class ButtonHandler implements ItemEventListener {
  private final Model model;

  ButtonHandler(Model model) {
    this.model = model;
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
    // Focus on the slider only repaints the model. No value changes here.
    if (item == model.getSlider()) {
      model.refresh();
    }
  }

  @Override
  public void onItemClicked(StatefulGroup item) {
    // Minus and plus move the model one step back or one step forward.
    if (item == model.getMinusButton()) {
      model.step(-1);
      model.refresh();
    } else if (item == model.getPlusButton()) {
      model.step(+1);
      model.refresh();
    } else if (item == model.getOnCheck()) {
      model.setChecked(true);
      model.refresh();
    } else if (item == model.getOffCheck()) {
      model.setChecked(false);
      model.refresh();
    }
  }
}
