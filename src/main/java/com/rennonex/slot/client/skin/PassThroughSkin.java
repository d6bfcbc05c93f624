/*
 * Supplies do-nothing defaults for a family of overloaded hooks named a through p, each taking a
 * value and a HandlerChain and returning a value of the same type. There is also one void
 * a(PlaybackContext) hook. The hooks are overloads, so which one runs is fixed at compile time by
 * the declared type of the first argument. A subclass override must therefore match the exact
 * parameter type; otherwise it only adds another overload that these calls never reach. No fields
 * are read or written, so the result of a hook never depends on earlier calls.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.Amount;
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
 * A skin whose every hook hands back its first argument unchanged and never reads the HandlerChain
 * argument. Installing it leaves each descriptor, builder and int exactly as the caller built it.
 * A subclass can override single hooks to change one element while the rest stay identity.
 */
public class PassThroughSkin extends Amount {
	/**
	 * Leaves all construction to the no-argument Amount constructor.
	 */
	public PassThroughSkin () {
	}

	/**
	 * The int goes straight to Amount; this class keeps no state of its own.
	 */
	public PassThroughSkin (int i) {
		super (i);
	}

	/**
	 * Returning v as given means no int hook on this class alters a number. A subclass overriding
	 * a(int, HandlerChain) can replace the value outright.
	 */
	public int a (int v, HandlerChain chain) {
		return v;
	}
	
	/**
	 * ContainerDescriptor has only this a hook, and no later letter takes one.
	 */
	public ContainerDescriptor a (ContainerDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public DynamicTextAreaDescriptor a (DynamicTextAreaDescriptor value, HandlerChain chain) {
		return value;
	}
	
	/**
	 * A caller whose argument is declared as Descriptor2 reaches this overload even when the
	 * object has a more specific class, because overload choice uses the declared type, not the
	 * runtime class.
	 */
	public Descriptor2 a (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public TextAreaDescriptor a (TextAreaDescriptor value, HandlerChain chain) {
		return value;
	}	
	
	public SymbolHighlight a (SymbolHighlight value, HandlerChain chain) {
		return value;
	}	

	/**
	 * Of the five symbol highlight types that a covers, only SymbolHighlightText has a hook at
	 * every letter from a to p, sixteen in all. The other four appear only here.
	 */
	public SymbolHighlightText a (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightMap a (SymbolHighlightMap value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightCaption a (SymbolHighlightCaption value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightSequence a (SymbolHighlightSequence value, HandlerChain chain) {
		return value;
	}
	
	/**
	 * GridBuilder and the builders and descriptors below it have only an a hook, except
	 * CharSpriteBuilder, ReelViewBuilder, FreeGameStartEndDescriptor and InfoPanelBuilder, which
	 * also have b. FreeGameStartEndDescriptor continues on to c and d.
	 */
	public GridBuilder a (GridBuilder value, HandlerChain chain) {
		return value;
	}

	public SymbolSetBuilder a (SymbolSetBuilder value, HandlerChain chain) {
		return value;
	}
	
	public CharGlyphBuilder a (CharGlyphBuilder value, HandlerChain chain) {
		return value;
	}
	
	public CharSpriteBuilder a (CharSpriteBuilder value, HandlerChain chain) {
		return value;
	}

	public FontBuilder a (FontBuilder value, HandlerChain chain) {
		return value;
	}
	
	public ReelViewBuilder a (ReelViewBuilder value, HandlerChain chain) {
		return value;
	}
	
	public FreeGameStartEndDescriptor a (FreeGameStartEndDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public GambleRedBlackDescriptor a (GambleRedBlackDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public GambleSingleButtonDescriptor a (GambleSingleButtonDescriptor value, HandlerChain chain) {
		return value;
	}

	public PaytableDescriptor a (PaytableDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public PaytableEntry a (PaytableEntry value, HandlerChain chain) {
		return value;
	}
	
	public PaytableValue a (PaytableValue value, HandlerChain chain) {
		return value;
	}
	
	public ReelDescriptor a (ReelDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public ReelsBuilder a (ReelsBuilder value, HandlerChain chain) {
		return value;
	}
	
	public InfoPanelBuilder a (InfoPanelBuilder value, HandlerChain chain) {
		return value;
	}
	
	/**
	 * This is the only hook with no HandlerChain and no return value, so there is nothing to pass
	 * through. The empty body does nothing with the playback context.
	 */
	public void a (PlaybackContext c) {
	}

	/**
	 * b up to p are separate hooks from a, each a call of its
	 * own. They cover fewer types as the number rises, and every one of them is identity here too.
	 */
	public int b (int v, HandlerChain chain) {
		return v;
	}
	
	public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor value, HandlerChain chain) {
		return value;
	}

	public Descriptor2 b (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	/**
	 * The TextAreaDescriptor hooks stop at c, while the DynamicTextAreaDescriptor hooks continue
	 * to d.
	 */
	public TextAreaDescriptor b (TextAreaDescriptor value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText b (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public CharSpriteBuilder b (CharSpriteBuilder value, HandlerChain chain) {
		return value;
	}

	public ReelViewBuilder b (ReelViewBuilder value, HandlerChain chain) {
		return value;
	}
	
	public FreeGameStartEndDescriptor b (FreeGameStartEndDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public InfoPanelBuilder b (InfoPanelBuilder value, HandlerChain chain) {
		return value;
	}

	/**
	 * This class defines int hooks a to f, h and i, but none for g.
	 */
	public int c (int v, HandlerChain chain) {
		return v;
	}

	public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor value, HandlerChain chain) {
		return value;
	}
	
	public Descriptor2 c (Descriptor2 value, HandlerChain chain) {
		return value;
	}

	public TextAreaDescriptor c (TextAreaDescriptor value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText c (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}
	
	public FreeGameStartEndDescriptor c (FreeGameStartEndDescriptor value, HandlerChain chain) {
		return value;
	}

	public int d (int v, HandlerChain chain) {
		return v;
	}

	public DynamicTextAreaDescriptor d (DynamicTextAreaDescriptor value, HandlerChain chain) {
		return value;
	}

	public Descriptor2 d (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText d (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public FreeGameStartEndDescriptor d (FreeGameStartEndDescriptor value, HandlerChain chain) {
		return value;
	}

	/**
	 * From e to i, the only types with hooks are int, Descriptor2 and SymbolHighlightText.
	 */
	public int e (int v, HandlerChain chain) {
		return v;
	}

	public Descriptor2 e (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText e (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public int f (int v, HandlerChain chain) {
		return v;
	}

	public Descriptor2 f (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText f (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	/**
	 * Descriptor2 and SymbolHighlightText are the only two types with a g hook.
	 */
	public Descriptor2 g (Descriptor2 value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText g (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public int h (int v, HandlerChain chain) {
		return v;
	}

	public Descriptor2 h (Descriptor2 value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText h (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public int i (int v, HandlerChain chain) {
		return v;
	}

	public Descriptor2 i (Descriptor2 value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText i (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	/**
	 * The letters j to m keep just Descriptor2 and SymbolHighlightText, and m is the last letter
	 * with a Descriptor2 hook.
	 */
	public Descriptor2 j (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText j (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public Descriptor2 k (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText k (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public Descriptor2 l (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText l (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public Descriptor2 m (Descriptor2 value, HandlerChain chain) {
		return value;
	}
	
	public SymbolHighlightText m (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	/**
	 * From n on, only SymbolHighlightText has a hook.
	 */
	public SymbolHighlightText n (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText o (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}

	public SymbolHighlightText p (SymbolHighlightText value, HandlerChain chain) {
		return value;
	}
	
}
