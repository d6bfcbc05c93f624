/*
 * Builds a RedBlackGamblePanel from a tiled card image, a set of named sounds, history card
 * positions and display settings, then creates its child widgets inside it. Each sound name is
 * resolved through the resource manager twice: in load, which runs the lookups ahead of time, and
 * in createElement, which passes the results to the panel. Unset names stay null. The card image
 * must come from setGambleImageSource or setGambleImage, and the X and Y position arrays must be
 * set with equal lengths, or Check reports it. When layoutHistory is on, child widgets are
 * re-centred after they are created.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;

public final class GambleRedBlackDescriptor extends BaseLayout
{
	private String redCardImage;
	private String blackCardImage;
	private String winCardImage;
	private String loseCardImage;
	private String tieCardImage;
	private String jokerCardImage;
	private ImageDescriptor gambleImageSource;
	private int[] cardXPositions;
	private int[] cardYPositions;
	private int[] cardIndices;
	private double[] scales;
	private int maxHistory;
	private int historyGap;
	private int animationDelay;
	private boolean dimmed;
	private boolean layoutHistory = false;
	private boolean showHistory = false;
	/**
	 * Twenty optional sound names, index-aligned with the cardSounds array built in createElement;
	 * null entries are skipped.
	 */
	private String[] cardImages = new String[20];
	
	/**
	 * Sized from cardImages so both arrays have the same length; its rows start out null and are
	 * passed to the panel as they are.
	 */
	private double[][] cardMatrix = new double[cardImages.length][];
	private boolean enabled = true;
	
	protected GambleRedBlackDescriptor()
	{
		overrideWidth = -1;
		overrideHeight = -1;
	}

	public static GambleRedBlackDescriptor create()
	{
		return new GambleRedBlackDescriptor();
	}
	
	// centres the panel's children (except the first one) within the panel
	private void centerComponents(Container panel)
	{
		// minX and minY start at Integer.MAX_VALUE so the first counted child sets them; maxX and
		// maxY start at 0.
		int minX = Integer.MAX_VALUE;
		int maxX = 0;
		int minY = Integer.MAX_VALUE;
		int maxY = 0;
		// Children tagged DEFAULT_MODE or with either card panel id are left out of the bounding
		// box.
		for (int i = 1; i < panel.getChildCount(); i ++)
		{
			Widget child = panel.getChild(i);
			if (child.getTag() == AbstractComponent.DEFAULT_MODE)
				continue;
			if (child.getTag() == RedBlackGamblePanel.MAIN_CARD_PANEL_ID)
				continue;
			if (child.getTag() == RedBlackGamblePanel.SECOND_CARD_PANEL_ID)
				continue;
			minY = Math.min(minY, child.getY());
			maxY = Math.max(maxY, child.getY() + child.getHeight());
			minX = Math.min(minX, child.getX());
			maxX = Math.max(maxX,  child.getX() + child.getWidth());
		}
		// Shifting by (panel width - maxX - minX) / 2 centres the box. For a width of 400 and
		// children spanning x 50 to 150, offsetX = (400 - 150 - 50) / 2 = 100, which moves the
		// span to 150..250 around the centre 200. Integer division drops a half pixel on odd
		// totals.
		int offsetX = (panel.getWidth() - maxX - minX) / 2;
		int offsetY = (panel.getHeight() - maxY - minY) / 2;
		// The card panels are moved by the same offset even though they were not measured; only
		// DEFAULT_MODE children stay where they are.
		for (int i = 1; i < panel.getChildCount(); i ++)
		{
			Widget child = panel.getChild(i);
			if (child.getTag() == AbstractComponent.DEFAULT_MODE)
				continue;
			child.setPosition(child.getX() + offsetX, child.getY() + offsetY);
		}
	}

	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext )
	{
		// Same fallback as the other builders: -1 means use the parent's space to the right of
		// posX and below posY.
		int w = overrideWidth, h = overrideHeight;

		if (overrideWidth == -1)
		{
			w = _parent.getWidth() - posX;
		}
		if (overrideHeight == -1)
		{
			h = _parent.getHeight() - posY;
		}
		
		Texture img = null;
		if (gambleImageSource != null)
		{
			img = gambleImageSource.load(_pcontext.getResourceManager());
		}
		
		// Each named resource is looked up as a Sound; a null name gives a null sound rather than
		// a lookup.
		Sound redCard = redCardImage != null ? _pcontext.getResourceManager().getSound(redCardImage) : null;
		Sound blackCard = blackCardImage != null ? _pcontext.getResourceManager().getSound(blackCardImage) : null;
		Sound winCard = winCardImage != null ? _pcontext.getResourceManager().getSound(winCardImage) : null;
		Sound loseCard = loseCardImage != null ? _pcontext.getResourceManager().getSound(loseCardImage) : null;
		Sound tieCard = tieCardImage != null ? _pcontext.getResourceManager().getSound(tieCardImage) : null;
		Sound jokerCard = jokerCardImage != null ? _pcontext.getResourceManager().getSound(jokerCardImage) : null;
		// Keeps the indexes of cardImages, so sound i always comes from name i.
		Sound[] cardSounds = new Sound[cardImages.length];
		for (int i = 0; i < cardImages.length; i ++)
		{
			if (cardImages[i] != null)
			{
				cardSounds[i] = _pcontext.getResourceManager().getSound(cardImages[i]);
			}
		}
		// The checks run after all lookups, so the resources are still requested even when the
		// card image is missing.
		Check.check(img != null, "imageGambleCard not set for GambleRedBlack");
		Check.check(cardXPositions != null && cardYPositions != null, "historyCardPositions not set");
		Check.check(cardXPositions.length == cardYPositions.length, "amount of xpositions != ypositions");
		
		RedBlackGamblePanel panel = new RedBlackGamblePanel(_parent, posX, posY, w, h, _pcontext, img, cardXPositions,
				cardYPositions, redCard, cardIndices, blackCard, winCard, loseCard, cardSounds, cardMatrix, tieCard, jokerCard,
				maxHistory, historyGap, scales, showHistory);
		// A delay of 0 or below leaves the panel's own setting untouched.
		if (animationDelay > 0)
		{
			panel.setAnimationDelay(animationDelay);
		}
		// Children are created after the panel, with the panel as their parent, so
		// centerComponents can measure them afterwards.
		for ( int i = 0; i < children.size(); ++i )
		{
			((Descriptor2) children.elementAt(i)).createElement( panel, _pcontext );
		}
		
		// Centring must follow child creation; before that the panel has no children to measure.
		if (layoutHistory)
		{
			centerComponents(panel);
		}
		panel.setMaxStepsVisible(enabled);

		// The layer from setLayer becomes the panel tag.
		panel.setTag(angle);
		panel.setDimmed(dimmed);
		return panel;
	}
	
	/**
	 * Replaces the whole three-element array that is passed to the panel.
	 */
	public GambleRedBlackDescriptor setScales(double d1, double d2, double d3)
	{
		scales = new double[] { d1, d2, d3 };
		return this;
	}

	/**
	 * Sets 6 by 1 tiling on the given descriptor itself, so the caller's object is changed; a null
	 * argument throws here, while setGambleImage(null) clears the image.
	 */
	public GambleRedBlackDescriptor setGambleImageSource(ImageDescriptor _gs)
	{
		gambleImageSource = _gs;
		gambleImageSource.setTiling(6, 1);
		return this;
	}

	public GambleRedBlackDescriptor setRedCardImage(String redCardImage)
	{
		this.redCardImage = redCardImage;
		return this;
	}

	/**
	 * Returns the descriptor without changing any state.
	 */
	public GambleRedBlackDescriptor skipGamble( String _id, boolean _playOnce )
	{
		return this;
	}

	public GambleRedBlackDescriptor skipGambleImage(ImageDescriptor gambleImageSource)
	{
		return this;
	}

	/**
	 * A null id clears the image. Otherwise it builds a descriptor with the same 6 by 1 tiling as
	 * setGambleImageSource, passing _playOnce as its flipped flag.
	 */
	public GambleRedBlackDescriptor setGambleImage( String _id, boolean _playOnce )
	{
		if (_id == null)
		{
			gambleImageSource = null;
		}
		else
		{
			gambleImageSource = ImageDescriptor.create().setFileName(_id).setFlipped(_playOnce).setTiling(6, 1);
		}
		return this;
	}

	public GambleRedBlackDescriptor setCardIndices(int[] cardIndices)
	{
		this.cardIndices = cardIndices;
		return this;
	}

	/**
	 * Stores the arrays by reference; createElement requires both to be set and of equal length,
	 * pairing X[i] with Y[i].
	 */
	public GambleRedBlackDescriptor setCardPositions(int[] cardXPositions, int[] cardYPositions)
	{
		this.cardXPositions = cardXPositions;
		this.cardYPositions = cardYPositions;
		return this;
	}

	@Override
	public void load( PlaybackContext _pcontext )
	{
		// Children are loaded first, then the card image and every sound name that createElement
		// will look up.
		int count = children.size();
		for ( int i = 0; i < count; ++i )
			((Descriptor2) children.elementAt( i )).load( _pcontext );

		if (gambleImageSource != null)
		{
			// draw is the call that prepares the image here, while createElement obtains the
			// texture with load.
			gambleImageSource.draw(_pcontext.getResourceManager());
		}
		if (redCardImage != null)
		{
			_pcontext.getResourceManager().getSound(redCardImage);
		}
		if (blackCardImage != null)
		{
			_pcontext.getResourceManager().getSound(blackCardImage);
		}
		if (winCardImage != null)
		{
			_pcontext.getResourceManager().getSound(winCardImage);
		}
		if (loseCardImage != null)
		{
			_pcontext.getResourceManager().getSound(loseCardImage);
		}
		if (tieCardImage != null)
		{
			_pcontext.getResourceManager().getSound(tieCardImage);
		}
		if (jokerCardImage != null)
		{
			_pcontext.getResourceManager().getSound(jokerCardImage);
		}
		for (int i = 0; i < cardImages.length; i ++)
		{
			if (cardImages[i] != null)
			{
				_pcontext.getResourceManager().getSound(cardImages[i]);
			}
		}
	}
	
	/**
	 * Delegates to the inherited applyModifierById and casts its result back to this type for
	 * chaining.
	 */
	public GambleRedBlackDescriptor addDescriptorAt( int index, Applicable owner )
	{
		return (GambleRedBlackDescriptor) applyModifierById( index, owner );
	}

	/**
	 * Same pattern with replaceChild, for a plain descriptor placed at that index.
	 */
	public GambleRedBlackDescriptor addDescriptorAt( int index, Descriptor2 owner )
	{
		return (GambleRedBlackDescriptor) replaceChild( index, owner );
	}

	public GambleRedBlackDescriptor withChild( Descriptor2 _child )
	{
		children.addElement( _child );
		return this;
	}

	public GambleRedBlackDescriptor setBlackCardImage(String blackCardImage)
	{
		this.blackCardImage = blackCardImage;
		return this;
	}

	public GambleRedBlackDescriptor setLayer( int _z )
	{
		angle = _z;
		return this;
	}

	public GambleRedBlackDescriptor setWinCardImage(String winCardImage)
	{
		this.winCardImage = winCardImage;
		return this;
	}

	public GambleRedBlackDescriptor setDimmed(boolean dimmed)
	{
		this.dimmed = dimmed;
		return this;
	}

	public GambleRedBlackDescriptor setMaxHistory(int maxHistory)
	{
		this.maxHistory = maxHistory;
		return this;
	}

	public GambleRedBlackDescriptor setPosition( int _x, int _y )
	{
		posX = _x;
		posY = _y;
		return this;
	}

	public GambleRedBlackDescriptor setLoseCardImage(String loseCardImage)
	{
		this.loseCardImage = loseCardImage;
		return this;
	}

	public GambleRedBlackDescriptor setHistoryGap(int historyGap)
	{
		this.historyGap = historyGap;
		return this;
	}

	public GambleRedBlackDescriptor setDimensions( int _width, int _height )
	{
		overrideWidth = _width;
		overrideHeight = _height;
		return this;
	}

	public GambleRedBlackDescriptor setTieCardImage(String tieCardImage)
	{
		this.tieCardImage = tieCardImage;
		return this;
	}

	public GambleRedBlackDescriptor setAnimationDelay(int animationDelay)
	{
		this.animationDelay = animationDelay;
		return this;
	}

	public GambleRedBlackDescriptor setJokerCardImage(String jokerCardImage)
	{
		this.jokerCardImage = jokerCardImage;
		return this;
	}

	/**
	 * Removes the child at index through the inherited removeChild and returns the cast result.
	 */
	public GambleRedBlackDescriptor setDepth( int index )
	{
		return (GambleRedBlackDescriptor) removeChild( index );
	}

}
