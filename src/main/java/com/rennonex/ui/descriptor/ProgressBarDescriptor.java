/*
 * Describes a SliderPanel built from one image with a width, minimum and maximum. Defaults are
 * width 50, range 0 to 100 and 4 steps. load sets the image tiling to 1 by steps and draws it.
 * createElement loads the same image as a texture and hands it to SliderPanel with the position,
 * width and range, so steps affects only tiling and equality.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.SliderPanel;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Widget;

public final class ProgressBarDescriptor extends Descriptor2 {

    protected ImageDescriptor image;

    protected int minValue;

    protected int maxValue;

    protected int steps;

    protected int direction;

    /**
     * Width starts at 50 here, unlike descriptors that use -1 for unset, so SliderPanel receives a
     * concrete width unless setWidth changes it.
     */
    protected ProgressBarDescriptor() {
	this.overrideWidth = 50;
	minValue = 0;
	maxValue = 100;
	steps = 4;
	direction = 1;
    }

    public static ProgressBarDescriptor create() {
	return new ProgressBarDescriptor();
    }

    /**
     * The value is stored as angle and becomes the slider's tag.
     */
    public ProgressBarDescriptor setId(int angle) {
	this.angle = angle;
	return this;
    }

    public ProgressBarDescriptor setPosition(int x, int y) {
	this.posX = x;
	this.posY = y;
	return this;
    }

    public ProgressBarDescriptor setImage(
	    ImageDescriptor image2) {
	Check.check(image2 != null, "image is null");
	this.image = image2;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	Check.check(image != null, "imagehandle is null");

	Texture imageTex = image.load( resourceManager.getResourceManager());
	SliderPanel slider = new SliderPanel(parent, imageTex, posX, posY,
		overrideWidth, minValue, maxValue);
	slider.setTag(angle);
	return slider;
    }

    @Override
    public void load(PlaybackContext layoutDTO) {
	Check.check(image != null, "imagehandle is null");
	image.setTiling(1, steps);
	image.draw( layoutDTO.getResourceManager());
    }

    public ProgressBarDescriptor setWidth(int width) {
	this.overrideWidth = width;
	return this;
    }

    public ProgressBarDescriptor setMinValue(int value) {
	this.minValue = value;
	return this;
    }

    public ProgressBarDescriptor setMaxValue(int value) {
	this.maxValue = value;
	return this;
    }
    
    /**
     * Adds the image, the range and steps to the base comparison of position, size and angle;
     * direction is not compared.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (!super.equals(obj))
	    return false;
	if (!(obj instanceof ProgressBarDescriptor))
	    return false;
	ProgressBarDescriptor other = (ProgressBarDescriptor) obj;
	if (this.image == null) {
	    if (other.image != null)
		return false;
	} else if (!this.image.equals(other.image))
	    return false;
	if (this.maxValue != other.maxValue)
	    return false;
	if (this.minValue != other.minValue)
	    return false;
	if (this.steps != other.steps)
	    return false;
	
	return true;
    }
}
