/*
 * Builds a WinLadder panel from two required images, up to twelve slot sounds, five state sounds,
 * two optional label fonts, a color and spacing values, then creates its child widgets inside it.
 * load requests the two images with getImage and looks up every set sound and font. createElement
 * reads the images back with getLoadedImage and resolves the same names again to pass them to the
 * panel. The slots are filled only by the fixed-index setters from setCaptionImage to
 * setOverlayImage, and their order in the array is the order the panel receives.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.components.gamble.WinLadder;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TextMeasurer;

public final class GambleSingleButtonDescriptor extends BaseLayout
{
	private String baseImage;
	private String glowImage;
	private String hoverImage;
	private String pressedImage;
	private String disabledImage;
	private int[] offsets;
	private double[] tints;
	private String winImage;
	private FontDescriptor leftLabel;
	private FontDescriptor rightLabel;
	/**
	 * Used when setColor is never called.
	 */
	private ColorValue color = new ColorValue(0, 0, 0);
	private int labelSpacing;
	private String winTopImage;
	private boolean highlight;
	private int labelGap;
	private boolean dimmed;
	/**
	 * Twelve optional sound names; each named setter writes one fixed index from 0 to 11, and
	 * unset slots pass null to the panel.
	 */
	private String[] buttonImages = new String[12];

	protected GambleSingleButtonDescriptor()
	{
		overrideWidth = -1;
		overrideHeight = -1;
	}

	public static GambleSingleButtonDescriptor create()
	{
		return new GambleSingleButtonDescriptor();
	}

	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext )
	{
		// -1 again means take the space left in the parent from posX and posY.
		int w = overrideWidth, h = overrideHeight;
		Sound[] buttonImageSources = new Sound[buttonImages.length];

		if (overrideWidth == -1)
		{
			w = _parent.getWidth() - posX;
		}
		if (overrideHeight == -1)
		{
			h = _parent.getHeight() - posY;
		}

		// Read with getLoadedImage; load is where these paths are requested with getImage.
		Texture img = null;
		if (winImage != null)
		{
			img = _pcontext.getResourceManager().getLoadedImage(winImage);
		}
		Texture imgTop = null;
		if (winTopImage != null)
		{
			imgTop = _pcontext.getResourceManager().getLoadedImage(winTopImage);
		}
		// Resolves each set slot into the same index of buttonImageSources, so positions in the
		// panel match the setter indexes.
		for (int i = 0; i < buttonImages.length; i ++)
		{
			if (buttonImages[i] != null)
			{
				buttonImageSources[i] = _pcontext.getResourceManager().getSound(buttonImages[i]);
			}
		}
		
		Sound baseImageSource = baseImage != null ? _pcontext.getResourceManager().getSound(baseImage) : null;
		Sound glowImageSource = glowImage != null ? _pcontext.getResourceManager().getSound(glowImage) : null;
		Sound hoverImageSource = hoverImage != null ? _pcontext.getResourceManager().getSound(hoverImage) : null;
		Sound pressedImageSource = pressedImage != null ? _pcontext.getResourceManager().getSound(pressedImage) : null;
		Sound disabledImageSource = disabledImage != null ? _pcontext.getResourceManager().getSound(disabledImage) : null;
		// Fonts are built only for labels that were set; a missing label gives a null font.
		TextMeasurer leftFont = leftLabel != null ? leftLabel.toFont(_pcontext.getResourceManager()) : null;
		TextMeasurer rightFont = rightLabel != null ? rightLabel.toFont(_pcontext.getResourceManager()) : null;

		// Both win images are mandatory; the optional sounds and fonts are not checked.
		Check.check(img != null, "imageGambleWins not set for GambleSingleButton");
		Check.check(imgTop != null, "imageGambleWinTop not set for GambleSingleButton");

		WinLadder panel = new WinLadder(_parent, posX, posY, w, h, labelSpacing, _pcontext, img, imgTop, leftFont, rightFont,
				color, buttonImageSources, baseImageSource, glowImageSource, hoverImageSource,
				pressedImageSource, disabledImageSource, highlight, labelGap, offsets, tints);
		
		// Children are created after the panel, with the panel as their parent.
		for ( int i = 0; i < children.size(); ++i )
		{
			((Descriptor2) children.elementAt(i)).createElement( panel, _pcontext );
		}
		// Dimming and the layer tag are applied after the children exist.
		panel.setDimmed(dimmed);

		panel.setTag(angle);
		return panel;
	}

	/**
	 * Replaces the whole three-element array passed to WinLadder; it stays null until this is
	 * called.
	 */
	public GambleSingleButtonDescriptor setTints(double d1, double d2, double d3)
	{
		tints = new double[] { d1, d2, d3 };
		return this;
	}

	/**
	 * Stores the value returned by getColor; the descriptor itself is not kept.
	 */
	public GambleSingleButtonDescriptor setColor(ColorDescriptor _cd)
	{
		color = _cd.getColor();
		return this;
	}

	public GambleSingleButtonDescriptor setLeftLabel(FontDescriptor leftLabel)
	{
		this.leftLabel = leftLabel;
		return this;
	}

	public GambleSingleButtonDescriptor setWinImage(String winImage)
	{
		this.winImage = winImage;
		return this;
	}

	/**
	 * Stored by reference and passed unchanged to WinLadder; it is null when never set.
	 */
	public GambleSingleButtonDescriptor setOffsets(int[] offsets)
	{
		this.offsets = offsets;
		return this;
	}
	
	@Override
	public void load( PlaybackContext _pcontext )
	{
		// Children load first; then the same images, sounds and fonts that createElement reads are
		// requested.
		int count = children.size();
		for ( int i = 0; i < count; ++i )
			((Descriptor2) children.elementAt( i )).load( _pcontext );

		if (winImage != null)
		{
			// Requested with the arguments 1, 1 and false, unlike FilmStripDescriptor, which
			// passes its stored frame size and mirroring.
			_pcontext.getResourceManager().getImage(winImage, 1, 1, false);
		}
		if (winTopImage != null)
		{
			_pcontext.getResourceManager().getImage(winTopImage, 1, 1, false);
		}
		for (int i = 0; i < buttonImages.length; i ++)
		{
			if (buttonImages[i] != null)
			{
				_pcontext.getResourceManager().getSound(buttonImages[i]);
			}
		}
		
		if (baseImage != null)
		{
			_pcontext.getResourceManager().getSound(baseImage);
		}
		if (glowImage != null)
		{
			_pcontext.getResourceManager().getSound(glowImage);
		}
		if (hoverImage != null)
		{
			_pcontext.getResourceManager().getSound(hoverImage);
		}
		if (pressedImage != null)
		{
			_pcontext.getResourceManager().getSound(pressedImage);
		}
		if (disabledImage != null)
		{
			_pcontext.getResourceManager().getSound(disabledImage);
		}
		if (leftLabel != null)
		{
			// apply on the font descriptor is the load-time step; createElement calls toFont on
			// the same descriptor.
			leftLabel.apply(_pcontext.getResourceManager());
		}
		if (rightLabel != null)
		{
			rightLabel.apply(_pcontext.getResourceManager());
		}
	}

	/**
	 * Delegates to the inherited applyModifierById and casts the result back to this type for
	 * chaining.
	 */
	public GambleSingleButtonDescriptor addDescriptorAt( int index, Applicable owner )
	{
		return (GambleSingleButtonDescriptor) applyModifierById( index, owner );
	}

	public GambleSingleButtonDescriptor setRightLabel(FontDescriptor rightLabel)
	{
		this.rightLabel = rightLabel;
		return this;
	}

	public GambleSingleButtonDescriptor withChild( Descriptor2 _child )
	{
		children.addElement( _child );
		return this;
	}

	public GambleSingleButtonDescriptor setWinTopImage(String winTopImage)
	{
		this.winTopImage = winTopImage;
		return this;
	}

	public GambleSingleButtonDescriptor setLayer( int _z )
	{
		angle = _z;
		return this;
	}

	/**
	 * setCaptionImage through setOverlayImage each own one slot of buttonImages, from index 0 here
	 * up to 11.
	 */
	public GambleSingleButtonDescriptor setCaptionImage(String captionImage)
	{
		buttonImages[0] = captionImage;
		return this;
	}

	public GambleSingleButtonDescriptor setDimmed(boolean dimmed)
	{
		this.dimmed = dimmed;
		return this;
	}

	public GambleSingleButtonDescriptor setPosition( int _x, int _y )
	{
		posX = _x;
		posY = _y;
		return this;
	}

	public GambleSingleButtonDescriptor setBorderImage(String borderImage)
	{
		buttonImages[1] = borderImage;
		return this;
	}

	public GambleSingleButtonDescriptor setDimensions( int _width, int _height )
	{
		overrideWidth = _width;
		overrideHeight = _height;
		return this;
	}

	public GambleSingleButtonDescriptor setCornerImage(String cornerImage)
	{
		buttonImages[2] = cornerImage;
		return this;
	}

	public GambleSingleButtonDescriptor setBackdropImage(String backdropImage)
	{
		buttonImages[3] = backdropImage;
		return this;
	}

	public GambleSingleButtonDescriptor setAccentImage(String accentImage)
	{
		buttonImages[4] = accentImage;
		return this;
	}

	public GambleSingleButtonDescriptor setLabelImage(String labelImage)
	{
		buttonImages[5] = labelImage;
		return this;
	}

	public GambleSingleButtonDescriptor setFrameImage(String frameImage)
	{
		buttonImages[6] = frameImage;
		return this;
	}

	public GambleSingleButtonDescriptor setTextureImage(String textureImage)
	{
		buttonImages[7] = textureImage;
		return this;
	}

	public GambleSingleButtonDescriptor setMaskImage(String maskImage)
	{
		buttonImages[8] = maskImage;
		return this;
	}

	public GambleSingleButtonDescriptor setRingImage(String ringImage)
	{
		buttonImages[9] = ringImage;
		return this;
	}

	public GambleSingleButtonDescriptor setStripeImage(String stripeImage)
	{
		buttonImages[10] = stripeImage;
		return this;
	}

	public GambleSingleButtonDescriptor setOverlayImage(String overlayImage)
	{
		buttonImages[11] = overlayImage;
		return this;
	}

	public GambleSingleButtonDescriptor setBaseImage(String baseImage)
	{
		this.baseImage = baseImage;
		return this;
	}

	public GambleSingleButtonDescriptor setGlowImage(String glowImage)
	{
		this.glowImage = glowImage;
		return this;
	}

	public GambleSingleButtonDescriptor setHoverImage(String hoverImage)
	{
		this.hoverImage = hoverImage;
		return this;
	}

	public GambleSingleButtonDescriptor setPressedImage(String pressedImage)
	{
		this.pressedImage = pressedImage;
		return this;
	}

	public GambleSingleButtonDescriptor setDisabledImage(String disabledImage)
	{
		this.disabledImage = disabledImage;
		return this;
	}

}
