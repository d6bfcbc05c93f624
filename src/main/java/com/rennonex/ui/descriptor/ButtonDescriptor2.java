/*
 * Describes a Model widget built from up, down, handle and background images plus a gap and two
 * flags. Setters store values and return this for chaining. load sets each image's tiling and then
 * draws it through the context's resource manager. createElement loads the same images as textures
 * and passes them, the gap and the flags to Model. Both methods require handle and background
 * images, and they also require up and down images unless singleImage is set.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Model;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Widget;

public final class ButtonDescriptor2 extends Descriptor2 {

    protected ImageDescriptor upImage;

    protected ImageDescriptor downImage;

    protected ImageDescriptor handleImage;

    protected ImageDescriptor backgroundImage;

    protected int gap;

    protected boolean horizontal;

    protected boolean singleImage;

    protected int handleOffset;

    /**
     * handleOffset -1 marks it as unset, and createElement then leaves the Model's own handle
     * offset untouched.
     */
    protected ButtonDescriptor2() {
	handleOffset = -1;
    }

    public static ButtonDescriptor2 create() {

	return new ButtonDescriptor2();
    }

    /**
     * Stores the argument as overrideHeight. createElement uses it as the height unless a
     * horizontal two-image layout takes the height from the up texture.
     */
    public ButtonDescriptor2 setAngle(int height) {
	this.overrideHeight = height;
	return this;
    }

    public ButtonDescriptor2 setPosition(int x, int y) {
	this.posX = x;
	this.posY = y;
	return this;
    }

    public ButtonDescriptor2 setUpImage(
	    ImageDescriptor image) {
	Check.check(image != null, "image is null");
	upImage = image;
	return this;
    }

    public ButtonDescriptor2 setHorizontal(boolean horizontal2) {
	this.horizontal = horizontal2;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	// In singleImage mode the up and down images may be absent, and their textures reach Model as
	// null.
	if (!singleImage) {
	    Check.check(upImage != null, "imageup is null");
	    Check.check(downImage != null, "imagedown is null");
	}
	Check.check(handleImage != null, "imagehandle is null");
	Check.check(backgroundImage != null, "imagebackground is null");

	Texture upTex = null;
	Texture downTex = null;
	if (!singleImage) {
	    upTex = upImage.load( resourceManager.getResourceManager());
	    downTex = downImage.load( resourceManager.getResourceManager());
	}
	Texture handleTex = handleImage.load( resourceManager.getResourceManager());
	// With singleImage false and horizontal false, a 16-pixel-wide up texture makes the model 16
	// wide and overrideHeight tall. With singleImage true, both sides come from overrideWidth and
	// overrideHeight.
	Texture backTex = backgroundImage.load( resourceManager.getResourceManager());

	// the up image gives the size across the sliding direction
	Model model = new Model(parent, posX, posY,
		!horizontal && !singleImage && upTex != null ? upTex.getSourceWidth() : overrideWidth,
		horizontal && !singleImage && upTex != null ? upTex.getSourceHeight() : overrideHeight,
		gap, upTex, downTex, backTex, handleTex, horizontal, singleImage);

	if (handleOffset != -1) {
	    model.setHandleOffset(handleOffset);
	}
	// The inherited angle value becomes the model's tag.
	model.setTag(angle);
	return model;
    }

    @Override
    public void load(PlaybackContext layoutDTO) {
	if (!singleImage) {
	    Check.check(upImage != null, "imageup is null");
	    Check.check(downImage != null, "imagedown is null");
	}
	Check.check(handleImage != null, "imagehandle is null");
	Check.check(backgroundImage != null, "imagebackground is null");

	// Up and down images get tiling 1 by 4. The handle gets 1 by 3 when horizontal and 3 by 1
	// otherwise, and the background gets a single tile. Each tiling is set before draw is called
	// on that image.
	if (singleImage == false) {
	    upImage.setTiling(1, 4);
	    upImage.draw( layoutDTO.getResourceManager());
	    downImage.setTiling(1, 4);
	    downImage.draw( layoutDTO.getResourceManager());
	}
	if (horizontal) {
	    handleImage.setTiling(1, 3);
	} else {
	    handleImage.setTiling(3, 1);
	}
	handleImage.draw( layoutDTO.getResourceManager());

	backgroundImage.setTiling(1, 1);
	backgroundImage.draw( layoutDTO.getResourceManager());
    }

    public ButtonDescriptor2 setWidth(int width) {
	this.overrideWidth = width;
	return this;
    }

    public ButtonDescriptor2 setDownImage(
	    ImageDescriptor image2) {
	Check.check(image2 != null, "image is null");
	this.downImage = image2;
	return this;
    }

    public ButtonDescriptor2 setSingleImage(boolean value) {
	this.singleImage = value;
	return this;
    }

    public ButtonDescriptor2 setGap(int i) {
	this.gap = i;
	return this;
    }

    public ButtonDescriptor2 setHandleImage(ImageDescriptor image1) {
	Check.check(image1 != null, "image is null");
	this.handleImage = image1;
	return this;
    }

    public ButtonDescriptor2 setBackgroundImage(
	    ImageDescriptor image) {
	Check.check(image != null, "image is null");
	this.backgroundImage = image;
	return this;
    }

    /**
     * Adds the four images (compared null-aware), the handle offset, the gap and both flags to the
     * base comparison. super.equals also rejects null and non-descriptor objects.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (!super.equals(obj)) {
	    return false;
	}
	if (!(obj instanceof ButtonDescriptor2)) {
	    return false;
	}
	ButtonDescriptor2 other = (ButtonDescriptor2) obj;
	if (this.backgroundImage == null) {
	    if (other.backgroundImage != null) {
		return false;
	    }
	} else if (!this.backgroundImage.equals(other.backgroundImage)) {
	    return false;
	}
	if (this.downImage == null) {
	    if (other.downImage != null) {
		return false;
	    }
	} else if (!this.downImage.equals(other.downImage)) {
	    return false;
	}
	if (this.handleImage == null) {
	    if (other.handleImage != null) {
		return false;
	    }
	} else if (!this.handleImage.equals(other.handleImage)) {
	    return false;
	}
	if (this.upImage == null) {
	    if (other.upImage != null) {
		return false;
	    }
	} else if (!this.upImage.equals(other.upImage)) {
	    return false;
	}
	if (this.handleOffset != other.handleOffset) {
	    return false;
	}
	if (this.gap != other.gap) {
	    return false;
	}
	if (this.horizontal != other.horizontal) {
	    return false;
	}
	if (this.singleImage != other.singleImage) {
	    return false;
	}

	return true;
    }
}
