/*
 * Builds one Reel widget from a primary and an optional secondary image, sprites from a
 * CharSpriteBuilder, an effect font and a reel geometry, using the inherited frameSource,
 * effectBuilder, layout, stepCount and angle. load prepares the same resources that
 * createComponent later loads. createElement builds the geometry from layout and uses stepCount as
 * the reel index. The width, height, offset and margin values are handed to the reel as spin
 * speed, stop speed, stop delay and unveil frame.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.Reel;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;

public final class PanelDescriptor extends SymbolHighlight {

private ImageDescriptor primaryImage;
private ImageDescriptor secondaryImage;
private int offset;

/**
 * Passed to setSpinSpeed rather than used as a size; defaults to 200.
 */
private int width=200;
/**
 * Passed to setStopSpeed; defaults to 500.
 */
private int height=500;
/**
 * Passed to setUnveilFrame; starts at 0.
 */
private int margin=0;

	protected PanelDescriptor() {
	}


	public static PanelDescriptor create() {
		return new PanelDescriptor();
	}


	@Override
	protected AbstractReel createComponent(Container _parent, PlaybackContext _pcontext, ReelGeometry _geo, int _index) {
		// primaryImage must be set before this runs, since load is called on it without a null
		// check.
		Texture primaryT=primaryImage.load(_pcontext.getResourceManager());
		Texture secondaryT=secondaryImage != null ? secondaryImage.load(_pcontext.getResourceManager()) : null;
		// Sprites are built from frameSource at this point, so setBackground must have been called
		// first.
		Reel result= new Reel(_parent,_pcontext.getTimer(), _index, frameSource.buildSprites(_pcontext.getResourceManager()), primaryT,secondaryT, _geo);
		result.setUnveilFrame(margin);
		result.setSpinSource(effectBuilder.toFont(_pcontext.getResourceManager()));
	
		// The width and height fields drive speeds here, not the reel's size.
		result.setSpinSpeed(width);
		result.setStopSpeed(height);
		result.setStopDelay(offset);

		
		result.setTag(angle);
		
		return result;
	}	

	
	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext ) {
		// Builds a fresh geometry from layout on each call and uses stepCount as the reel index.
		return createComponent(_parent, _pcontext, layout.build(), stepCount);
	}


	@Override
	public void load( PlaybackContext _pcontext ) {
		// Prepares the same sources createComponent loads: the sprites, both images if set, and
		// the effect font.
		frameSource.loadResources(_pcontext.getResourceManager());
		primaryImage.draw(_pcontext.getResourceManager());
		if(secondaryImage != null) {
			secondaryImage.draw(_pcontext.getResourceManager());
		}	
		effectBuilder.apply(_pcontext.getResourceManager());
	}

	public PanelDescriptor setWidth(int w) {
		width=w;
		return this;
	}

	public PanelDescriptor setHeight(int h) {
		height=h;
		return this;
	}
	
	public PanelDescriptor setPrimaryImage( ImageDescriptor source ) {
		primaryImage = source;
		return this;
	}

	public PanelDescriptor setSecondaryImage( ImageDescriptor source ) {
		secondaryImage = source;
		return this;
	}

	/**
	 * Replaces the inherited frameSource that createComponent and load use.
	 */
	public PanelDescriptor setBackground( CharSpriteBuilder source ) {
		frameSource = source;
		return this;
	}

	public PanelDescriptor setOffset( int offset ) {
		this.offset = offset;
		return this;
	}
}
