/*
 * Describes an ImageTile drawn from one ImageDescriptor, and can copy its explicitly set values
 * onto another ImageDescriptor2. Fields that use -1 as unset fall back in createElement to the
 * loaded texture's size or to the origin; two flags record whether position and alpha were set.
 * load draws the image through the resource manager, and createElement loads it as a Texture and
 * picks the destination size and source rectangle. applyTo copies only set values, so the target
 * keeps its own values otherwise.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Toggle;
import com.rennonex.ui.widget.Widget;

public final class ImageDescriptor2 extends Descriptor2 implements
	Applicable {

    protected ImageDescriptor image;

    protected int sourceX = -1;

    protected int sourceY = -1;

    protected boolean flipped;

    protected int sourceWidth = -1;

    protected int sourceHeight = -1;

    protected int repeatX;

    protected int repeatY;

    protected int alpha;

    /**
     * Set by setPosition; applyTo copies posX and posY only when it is true.
     */
    private boolean sizeSet;

    private ColorTransform tint;

    private Toggle mask;

    /**
     * True only after setAlpha receives a non-null value. setAlpha(null) resets alpha to 255 and
     * also stops applyTo from copying it.
     */
    private boolean alphaSet;

    protected ImageDescriptor2() {
	super();
	this.overrideWidth = -1;
	this.overrideHeight = -1;
	this.repeatX = -1;
	this.repeatY = -1;
	this.alpha = 255;
	this.alphaSet = false;
    }

    public static ImageDescriptor2 create() {
	return new ImageDescriptor2();
    }

    public ImageDescriptor2 setId(int value) {
	angle = value;
	return this;
    }

    public ImageDescriptor2 setPosition(int x, int y) {
	posX = x;
	posY = y;
	sizeSet = true;
	return this;
    }

    public ImageDescriptor2 setTint(TransformDescriptor tint) {
	if( tint ==null ){
	    this.tint = null;
	}else{
	    this.tint = tint.getTransform();
	}
	return this;
    }

    public ImageDescriptor2 setImage(
	    ImageDescriptor image2) {
	Check.check(image2 != null, "image is null");
	image = image2;
	return this;
    }

    public ImageDescriptor2 setAlpha(
	    AlphaDescriptor value) {
	if (value == null) {
	    alpha = 255;
	} else {
	    alpha = value.getAlpha();
	}
	alphaSet = value != null;
	return this;
    }

    public ImageDescriptor2 setImageFile(
	    String imagefile) {
	Check.check(imagefile != null, "file is null");
	image = (ImageDescriptor.create())
		.setFileName( imagefile);
	return this;
    }

    public ImageDescriptor2 setFlipped(boolean flipped) {
	this.flipped = flipped;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	Check.check(image != null, "imagefile is not set");
	Texture tex = image.load( resourceManager.getResourceManager());

	Check.check(tex != null && tex.hasImage(), "image " + image
		+ " wasn't loaded");

	// When tex is null, a plain 10 by 10 Widget at the position is returned instead of an
	// ImageTile.
	if (tex == null) {
	    return new Widget(parent, posX, posY, 10, 10);
	}

	int srcwidth = tex.getSourceWidth();
	int srcheight = tex.getSourceHeight();

	// Destination size comes from the overrides, otherwise from the texture. It does not follow
	// the source rectangle chosen below.
	int destwidth = overrideWidth == -1 ? srcwidth : overrideWidth;
	int destheight = overrideHeight == -1 ? srcheight : overrideHeight;

	int srcx = 0;
	int srcy = 0;
	// a repeat pair selects a whole tile; otherwise an explicit source rectangle is used
	if (repeatX != -1 && repeatY != -1) {
	    // Each repeat index is scaled by the full texture size. A 32 by 16 texture with repeat (2,
	    // 1) gives source origin (64, 16), while the source width and height stay 32 and 16.
	    srcx = srcwidth * repeatX;
	    srcy = srcheight * repeatY;
	} else {

	    srcx = sourceX != -1 ? sourceX : 0;
	    srcy = sourceY != -1 ? sourceY : 0;
	    srcwidth = sourceWidth != -1 ? sourceWidth : srcwidth;
	    srcheight = sourceHeight != -1 ? sourceHeight : srcheight;
	}

	ImageTile element = new ImageTile(parent, posX, posY, destwidth,
		destheight, tex, srcx, srcy, srcwidth, srcheight, flipped,
		tint);
	
	if( mask != null ) {
	    element.setTint(mask);
	}

	element.setTag(this.angle);
	// alpha is 255 unless setAlpha supplied a value.
	element.setValue(alpha);
	element.setHidden(this.hidden);
	return element;
    }

    @Override
    public void load(PlaybackContext layoutDTO) {
	Check.check(image != null, "Can't load DImage without imagefile set!");
	image.draw( layoutDTO.getResourceManager());
    }

    public ImageDescriptor2 setOverrideWidth(int value) {
	this.overrideWidth = value;
	return this;
    }

    public ImageDescriptor2 setOverrideSize(int width, int height) {
	this.overrideWidth = width;
	this.overrideHeight = height;
	return this;
    }

    public ImageDescriptor2 setRepeat(int repeatX2, int repeatY2) {
	repeatX = repeatX2;
	repeatY = repeatY2;
	return this;
    }

    @Override
    public void applyTo(Descriptor2 target) {
	boolean ok = (target instanceof ImageDescriptor2);
	Check.check(ok, "Descriptor is no DImage");
	if (ok) {
	    ImageDescriptor2 child = (ImageDescriptor2) target;

	    if (this.overrideWidth != -1) {
		child.overrideWidth = overrideWidth;
	    }

	    if (this.overrideHeight != -1) {
		child.overrideHeight = overrideHeight;
	    }

	    if (this.repeatX != -1) {
		child.repeatX = repeatX;
	    }
	    if (this.repeatY != -1) {
		child.repeatY = repeatY;
	    }

	    if (this.sourceX != -1) {
		child.sourceX = sourceX;
	    }

	    if (this.sourceY != -1) {
		child.sourceY = sourceY;
	    }

	    if (this.sourceWidth != -1) {
		child.sourceWidth = sourceWidth;
	    }
	    if (this.sourceHeight != -1) {
		child.sourceHeight = sourceHeight;
	    }
	    if (sizeSet) {
		child.posX = this.posX;
		child.posY = this.posY;
	    }

	    if (alphaSet) {
		child.alpha = alpha;
	    }
	    
	    if (image != null) {
		child.image = image;
	    }
	}
    }
}
