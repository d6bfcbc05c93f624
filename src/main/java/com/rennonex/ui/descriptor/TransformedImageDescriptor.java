/*
 * Builder that collects image placement settings through chained setters and turns them into a
 * TiledImageNode in createElement. Integer settings use -1 to mean unset, and the boolean has
 * flags mark which offset, scale, rotation and skew values were given. createElement reads both to
 * pick defaults and to decide which transforms to apply. applyTo copies only the settings that are
 * set onto another instance, so descriptors can be layered. setImage must run before createElement
 * or load, which both check for an image.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TransformNode;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Toggle;
import com.rennonex.core.log.Check;

/**
 * The TransformedImageDescriptor image descriptor defines a drawable image element.
 * It describes a rectangular area of an image that can be cropped or tiled
 * and drawn using different types of transformation information.
 */
public class TransformedImageDescriptor extends Descriptor2 implements Applicable {

	/**
	 * Size overrides, tile size and alpha start at -1, which createElement and applyTo treat as
	 * not set.
	 */
	public TransformedImageDescriptor() {
		this.overrideWidth = -1;
		this.overrideHeight = -1;
		this.tileWidth = -1;
		this.tileHeight = -1;
		this.alpha = -1;
		this.hasSize = false;
		this.hasOffset = false;
		this.hasScale = false;
		this.hasRotation = false;
		this.hasSkew = false;
		this.hasExtra = false;
		this.xCoords = null;
		this.yCoords = null;
	}

	public static TransformedImageDescriptor create() {
		return new TransformedImageDescriptor();
	}

	/**
	 * A crop value of -1 falls back in createElement to 0 for the origin and to the full source
	 * width or height for the extent.
	 */
	protected int cropX = -1;
	protected int cropY = -1;
	protected int cropWidth = -1;
	protected int cropHeight = -1;
	protected int offsetX;
	protected int offsetY;
	protected int tileWidth;
	protected int tileHeight;
	protected double scaleX;
	protected double scaleY;

	private Toggle effect;
	protected int alpha;
	protected double[] xCoords;
	protected double[] yCoords;

	protected ImageDescriptor image;
	protected double rotation;
	protected double skewX;
	protected double skewY;
	private boolean hasSize;
	private boolean hasOffset;
	private boolean hasScale;
	private boolean hasRotation;
	private boolean hasSkew;
	private boolean hasExtra;

	public TransformedImageDescriptor setBlend(int alpha) {
		this.alpha = alpha;
		return this;
	}

	/**
	 * Width and height are stored in the inherited posX and posY, which createElement passes as
	 * the node's position. hasSize makes applyTo copy them.
	 */
	public TransformedImageDescriptor setSize(int width, int height) {
		this.posX = width;
		this.posY = height;
		this.hasSize = true;
		return this;
	}

	public TransformedImageDescriptor setImage(ImageDescriptor imagefile) {
		Check.check(imagefile != null, "image is null");
		this.image = imagefile;
		return this;
	}

	@Override
	public Widget createElement(Container container, PlaybackContext playbackContext) {
		Check.check(this.image != null, "imagefile is not set");
		Texture image = this.image.load(playbackContext.getResourceManager());
		// If execution continues past this check without a texture, the branch below returns a
		// plain 10 by 10 Widget at posX, posY.
		Check.check(image != null && image.hasImage(), "image " + this.image + " wasn't loaded");
		Widget result;
		if (image == null) {
			result = new Widget(container, this.posX, this.posY, 10, 10);
		} else {
			int width = image.getSourceWidth();
			int height = image.getSourceHeight();
			// Example: a 200 by 100 source with overrideHeight 50 and no width override gives
			// dwidth 200 and dheight 50. Without setOffset, the source offset is 0, 0.
			int dwidth = this.overrideWidth == -1 ? width : this.overrideWidth;
			int dheight = this.overrideHeight == -1 ? height : this.overrideHeight;
			int src_x = this.hasOffset ? this.offsetX : 0;
			int src_y = this.hasOffset ? this.offsetY : 0;
			TiledImageNode tiledImageNode;
			// Cropping is used unless both tile dimensions are set. With no crop values, the whole
			// 200 by 100 source is taken as cx 0, cy 0, cw 200, ch 100.
			if (this.tileWidth == -1 || this.tileHeight == -1) {
				int cx = this.cropX == -1 ? 0 : this.cropX;
				int cy = this.cropY == -1 ? 0 : this.cropY;
				int cw = this.cropWidth == -1 ? width : this.cropWidth;
				int ch = this.cropHeight == -1 ? height : this.cropHeight;
				tiledImageNode = new TiledImageNode(container, this.posX, this.posY, dwidth, dheight, image, src_x, src_y, cx, cy, cw, ch);
			} else {
				// the tile offset is given relative to the source size
				tiledImageNode = new TiledImageNode(container, this.posX, this.posY, dwidth, dheight, image, (double) this.offsetX / (double) width, (double) this.offsetY / (double) height,
						this.tileWidth, this.tileHeight);
			}
			if (this.effect != null) {
				tiledImageNode.setColorFilter(this.effect);
			}
			tiledImageNode.setTag(this.angle);
			if (this.alpha != -1) {
				tiledImageNode.setValue(this.alpha);
			}
			if (this.xCoords != null) {
				((TransformNode) tiledImageNode).decomposeMatrix(this.xCoords);
			}
			if (this.yCoords != null) {
				tiledImageNode.setColorMatrix(this.yCoords);
			}

			// Each transform is applied only when its flag is set, so the zero defaults of unset
			// scale, rotation and skew never reach the node.
			if (this.hasScale) {
				((TransformNode) tiledImageNode).setOffset(this.scaleX, this.scaleY);
			}
			if (this.hasRotation) {
				((TransformNode) tiledImageNode).setValue(this.rotation);
			}
			if (this.hasSkew) {
				tiledImageNode.moveTo(this.skewX, this.skewY);
			}
			tiledImageNode.setHidden(hidden);
			result = tiledImageNode;
		}
		return result;
	}

	@Override
	public void load(PlaybackContext playbackContext) {
		Check.check(this.image != null, "Can't load DTransformedImage without imagefile set!");
		this.image.draw(playbackContext.getResourceManager());
	}

	/**
	 * Defines the source offset of this image descriptor.
	 */
	public TransformedImageDescriptor setOffset(int dx, int dy) {
		this.offsetX = dx;
		this.offsetY = dy;
		// hasOffset makes createElement use dx, dy as the source origin and lets applyTo transfer
		// the pair.
		this.hasOffset = true;
		return this;
	}

	/**
	 * Applies this descriptor's parameters to the image descriptor passed as argument. Only
	 * parameters that are set on this descriptor are transferred to the target descriptor.
	 * The image file is not applied.
	 */
	@Override
	public void applyTo(Descriptor2 descriptor) {
		// Example: if this instance has only cropX 10 and setOffset(4, 6), the target gets cropX
		// 10, hasOffset true and offset 4, 6, and every other target setting stays as it was. A
		// value of -1 can never overwrite a target value, since -1 means unset here.
		boolean isDImg = descriptor instanceof TransformedImageDescriptor;
		Check.check(isDImg, "Descriptor is no DTransformedImage");
		// If Check.check returns on a mismatched type, this guard turns the call into a no-op.
		if (isDImg) {
			TransformedImageDescriptor target = (TransformedImageDescriptor) descriptor;

			if (this.overrideWidth != -1) {
				target.overrideWidth = this.overrideWidth;
			}
			if (this.overrideHeight != -1) {
				target.overrideHeight = this.overrideHeight;
			}
			if (this.cropX != -1) {
				target.cropX = this.cropX;
			}
			if (this.cropY != -1) {
				target.cropY = this.cropY;
			}
			if (this.cropWidth != -1) {
				target.cropWidth = this.cropWidth;
			}
			if (this.cropHeight != -1) {
				target.cropHeight = this.cropHeight;
			}
			if (this.hasSize) {
				target.hasSize = true;
				target.posX = this.posX;
				target.posY = this.posY;
			}
			if (this.hasOffset) {
				target.hasOffset = true;
				target.offsetX = this.offsetX;
				target.offsetY = this.offsetY;
			}
			if (this.hasScale) {
				target.hasScale = true;
				target.scaleX = this.scaleX;
				target.scaleY = this.scaleY;
			}
			if (this.hasRotation) {
				target.hasRotation = true;
				target.rotation = this.rotation;
			}
			if (this.hasSkew) {
				target.hasSkew = true;
				target.skewX = this.skewX;
				target.skewY = this.skewY;
			}
			if (this.xCoords != null) {
				// The coordinate arrays are copied into new arrays, so later changes to this
				// instance's arrays do not reach the target.
				double[] t = new double[this.xCoords.length];
				System.arraycopy(this.xCoords, 0, t, 0, this.xCoords.length);
				target.xCoords = t;
			}
			if (this.yCoords != null) {
				double[] t = new double[this.yCoords.length];
				System.arraycopy(this.yCoords, 0, t, 0, this.yCoords.length);
				target.yCoords = t;
			}
			if (this.hasExtra) {
				target.hidden = this.hidden;
			}
			if (this.alpha != -1) {
				target.alpha = this.alpha;
			}
		}
	}
}
