package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.skin.PassThrough;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.builders.SymbolHighlightSequence;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * A skin whose every hook hands back its first argument unchanged and never reads the Image
 * argument. Installing it leaves each descriptor, builder and int exactly as the caller built it.
 * A subclass can override single hooks to change one element while the rest stay identity.
 */
public class PassThroughSkin extends PassThrough {
	/**
	 * Leaves all construction to the no-argument PassThrough constructor.
	 */
	public PassThroughSkin () {
	}

	/**
	 * The int goes straight to PassThrough; this class keeps no state of its own.
	 */
	public PassThroughSkin (int i) {
		super (i);
	}

	/**
	 * Overloads sharing a name are picked by the argument's static type at compile time. A value
	 * held as a supertype therefore reaches the supertype's hook, not the subtype's.
	 */
	public int passThrough (int v, Image image) {
		return v;
	}
	
	/**
	 * Returns the very instance it was given, not a copy, so later changes by the caller show
	 * through. A null comes back as null.
	 */
	public ContainerDescriptor passThrough (ContainerDescriptor value, Image image) {
		return value;
	}
	
	public DynamicTextAreaDescriptor passThrough (DynamicTextAreaDescriptor value, Image image) {
		return value;
	}
	
	public Descriptor2 passThrough (Descriptor2 value, Image image) {
		return value;
	}
	
	public TextAreaDescriptor passThrough (TextAreaDescriptor value, Image image) {
		return value;
	}	
	
	public SymbolHighlight passThrough (SymbolHighlight value, Image image) {
		return value;
	}	

	public SymbolHighlightText passThrough (SymbolHighlightText value, Image image) {
		return value;
	}

	public SymbolHighlightMap passThrough (SymbolHighlightMap value, Image image) {
		return value;
	}

	public SymbolHighlightCaption passThrough (SymbolHighlightCaption value, Image image) {
		return value;
	}
	
	public SymbolHighlightSequence passThrough (SymbolHighlightSequence value, Image image) {
		return value;
	}
	
	public GridBuilder passThrough (GridBuilder value, Image image) {
		return value;
	}

	public SymbolSetBuilder passThrough (SymbolSetBuilder value, Image image) {
		return value;
	}
	
	public CharGlyphBuilder passThrough (CharGlyphBuilder value, Image image) {
		return value;
	}
	
	public CharSpriteBuilder passThrough (CharSpriteBuilder value, Image image) {
		return value;
	}

	public FontBuilder passThrough (FontBuilder value, Image image) {
		return value;
	}
	
	public ReelViewBuilder passThrough (ReelViewBuilder value, Image image) {
		return value;
	}
	
	public FreeGameStartEndDescriptor passThrough (FreeGameStartEndDescriptor value, Image image) {
		return value;
	}
	
	public GambleRedBlackDescriptor passThrough (GambleRedBlackDescriptor value, Image image) {
		return value;
	}
	
	public GambleSingleButtonDescriptor passThrough (GambleSingleButtonDescriptor value, Image image) {
		return value;
	}

	public PaytableDescriptor passThrough (PaytableDescriptor value, Image image) {
		return value;
	}
	
	public PaytableEntry passThrough (PaytableEntry value, Image image) {
		return value;
	}
	
	public PaytableValue passThrough (PaytableValue value, Image image) {
		return value;
	}
	
	public ReelDescriptor passThrough (ReelDescriptor value, Image image) {
		return value;
	}
	
	public ReelsBuilder passThrough (ReelsBuilder value, Image image) {
		return value;
	}
	
	public InfoPanelBuilder passThrough (InfoPanelBuilder value, Image image) {
		return value;
	}
	
	/**
	 * This hook returns nothing and does nothing here, so an override can act only through side
	 * effects on c.
	 */
	public void passThrough (PlaybackContext c) {
	}

	/**
	 * passThrough2 up to passThrough16 are separate hooks from passThrough, each a call of its
	 * own. They cover fewer types as the number rises, and every one of them is identity here too.
	 */
	public int passThrough2 (int v, Image image) {
		return v;
	}
	
	public DynamicTextAreaDescriptor passThrough2 (DynamicTextAreaDescriptor value, Image image) {
		return value;
	}

	public Descriptor2 passThrough2 (Descriptor2 value, Image image) {
		return value;
	}
	
	public TextAreaDescriptor passThrough2 (TextAreaDescriptor value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough2 (SymbolHighlightText value, Image image) {
		return value;
	}

	public CharSpriteBuilder passThrough2 (CharSpriteBuilder value, Image image) {
		return value;
	}

	public ReelViewBuilder passThrough2 (ReelViewBuilder value, Image image) {
		return value;
	}
	
	public FreeGameStartEndDescriptor passThrough2 (FreeGameStartEndDescriptor value, Image image) {
		return value;
	}
	
	public InfoPanelBuilder passThrough2 (InfoPanelBuilder value, Image image) {
		return value;
	}

	/**
	 * This class defines int hooks for numbers 1 to 6, 8 and 9, but none for 7.
	 */
	public int passThrough3 (int v, Image image) {
		return v;
	}

	public DynamicTextAreaDescriptor passThrough3 (DynamicTextAreaDescriptor value, Image image) {
		return value;
	}
	
	public Descriptor2 passThrough3 (Descriptor2 value, Image image) {
		return value;
	}

	public TextAreaDescriptor passThrough3 (TextAreaDescriptor value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough3 (SymbolHighlightText value, Image image) {
		return value;
	}
	
	public FreeGameStartEndDescriptor passThrough3 (FreeGameStartEndDescriptor value, Image image) {
		return value;
	}

	public int passThrough4 (int v, Image image) {
		return v;
	}

	public DynamicTextAreaDescriptor passThrough4 (DynamicTextAreaDescriptor value, Image image) {
		return value;
	}

	public Descriptor2 passThrough4 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough4 (SymbolHighlightText value, Image image) {
		return value;
	}

	public FreeGameStartEndDescriptor passThrough4 (FreeGameStartEndDescriptor value, Image image) {
		return value;
	}

	public int passThrough5 (int v, Image image) {
		return v;
	}

	public Descriptor2 passThrough5 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough5 (SymbolHighlightText value, Image image) {
		return value;
	}

	public int passThrough6 (int v, Image image) {
		return v;
	}

	public Descriptor2 passThrough6 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough6 (SymbolHighlightText value, Image image) {
		return value;
	}

	public Descriptor2 passThrough7 (Descriptor2 value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough7 (SymbolHighlightText value, Image image) {
		return value;
	}

	public int passThrough8 (int v, Image image) {
		return v;
	}

	public Descriptor2 passThrough8 (Descriptor2 value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough8 (SymbolHighlightText value, Image image) {
		return value;
	}

	public int passThrough9 (int v, Image image) {
		return v;
	}

	public Descriptor2 passThrough9 (Descriptor2 value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough9 (SymbolHighlightText value, Image image) {
		return value;
	}

	public Descriptor2 passThrough10 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough10 (SymbolHighlightText value, Image image) {
		return value;
	}

	public Descriptor2 passThrough11 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough11 (SymbolHighlightText value, Image image) {
		return value;
	}

	public Descriptor2 passThrough12 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough12 (SymbolHighlightText value, Image image) {
		return value;
	}

	public Descriptor2 passThrough13 (Descriptor2 value, Image image) {
		return value;
	}
	
	public SymbolHighlightText passThrough13 (SymbolHighlightText value, Image image) {
		return value;
	}

	/**
	 * From passThrough14 on, only SymbolHighlightText has a hook.
	 */
	public SymbolHighlightText passThrough14 (SymbolHighlightText value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough15 (SymbolHighlightText value, Image image) {
		return value;
	}

	public SymbolHighlightText passThrough16 (SymbolHighlightText value, Image image) {
		return value;
	}
	
}
