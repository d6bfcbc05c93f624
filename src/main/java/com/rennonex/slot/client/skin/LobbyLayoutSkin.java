/*
 * Reshapes lobby UI descriptors by overriding PassThroughRule hooks. Each hook receives a
 * descriptor the caller has already built, plus a LobbyContext, and returns the descriptor to use
 * instead. Most hooks chain setters onto the incoming descriptor and return it. The four
 * label-button hooks ignore the incoming descriptor and build new buttons through the context. The
 * class keeps no state between calls, so the hooks do not depend on each other or on call order.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.LabelDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;

public class LobbyLayoutSkin extends PassThroughRule {
	/**
	 * The int is handed unchanged to PassThroughRule, and this class stores nothing of its own.
	 */
	public LobbyLayoutSkin (int i) {
		super (i);
	}

	@Override
	public ButtonContainerDescriptor passThrough (ButtonContainerDescriptor ad, LobbyContext context) {
		// Only the setSize3 values change here. The context is not read, so every lobby gets the
		// same 1368 and 35 for this button container.
		return ad.setSize3 (1368, 35);
	}
	
	@Override
	public ContainerDescriptor passThrough (ContainerDescriptor ad, LobbyContext context) {
		return ad.setSize2 (877, 10);
	}

	@Override
	public TextAreaDescriptor passThrough (TextAreaDescriptor cd, LobbyContext context) {
		// The font the caller set is replaced with bold Verdana at size 100. The same font chain
		// recurs in passThrough2 and passThrough4 for text areas, so a font change must be made in
		// all three.
		return cd.setSize6 (1340, 80)
			.setFont2 (FontDescriptor.create ()
				.setFont (FontFace.VERDANA).setBold ().setSize (100));
	}
	
	@Override
	public ButtonContainerDescriptor passThrough2 (ButtonContainerDescriptor ad, LobbyContext context) {
		return ad.setSize3 (1368, 35);
	}
	
	@Override
	public TextAreaDescriptor passThrough2 (TextAreaDescriptor cd, LobbyContext context) {
		// This variant also right-aligns the text and uses 1290 by 60 instead of the 1340 by 80 in
		// passThrough.
		return cd.setAlignment (HAlign.RIGHT).setSize6 (1290, 60)
			.setFont2 (FontDescriptor.create ()
				.setFont (FontFace.VERDANA).setBold ().setSize (100));
	}
	
	@Override
	public boolean passThrough2 (boolean b, LobbyContext context) {
		// The incoming flag and the context are both ignored, so this hook yields true on every
		// call.
		return true;
	}
	
	@Override
	public ButtonContainerDescriptor passThrough3 (ButtonContainerDescriptor ad, LobbyContext context) {
		return ad.setSize3 (1308, 35);
	}

	@Override
	public TextAreaDescriptor passThrough3 (TextAreaDescriptor cd, LobbyContext context) {
		return cd.setSize6 (148, 38);
	}
	
	@Override
	public ButtonContainerDescriptor passThrough4 (ButtonContainerDescriptor ad, LobbyContext context) {
		return ad.setSize3 (1308, 35);
	}
	
	@Override
	public TextAreaDescriptor passThrough4 (TextAreaDescriptor cd, LobbyContext context) {
		// Besides size, this hook sets a position of (200, 25), the bold Verdana 100 font, a gray
		// colour and left alignment. That is the most settings any text-area hook in this class
		// applies.
		return cd.setSize6 (162, 84)
			.setPosition2 (200, 25)
			.setFont2 (FontDescriptor.create ()
				.setFont (FontFace.VERDANA).setBold ().setSize (100))
			.setColor (ColorDescriptor.create ().setGray ())
			.setAlignment (HAlign.LEFT);
	}
	
	@Override
	public ButtonContainerDescriptor passThrough5 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return ad.setSize3 (1278, 35);
	}
	
	@Override
	public ContainerDescriptor passThrough5 (ContainerDescriptor ad, LobbyContext lc) {
		// Both children are keyed by LobbyContext constants, and the title bar also takes
		// DIALOG_TITLE_BAR as its id, so its key and id match. PanelLayoutSkin's passThrough5 adds
		// the same two children with 40 and 50 percent alphas and a 0-wide border, and it leaves
		// the size and offset alone.
		return ad.setSize2 (564, 456)
			.setOffset2 (920, 50)
			.addChild (LobbyContext.DIALOG_TITLE_BAR, LabelDescriptor.create ()
				.setId (LobbyContext.DIALOG_TITLE_BAR)
				.setOffsetX (1)
				.setTopColor (ColorDescriptor.create ().setWhite ())
				.setBottomColor (ColorDescriptor.create ().setGray ())
				.setTopAlpha (AlphaDescriptor.create ().setAlphaPercent (45))
				.setBottomAlpha (AlphaDescriptor.create ().setAlphaPercent (65)))
			.addChild (LobbyContext.LIMIT_TEXT, (Descriptor2) TextAreaDescriptor.create ()
				.setAlpha2 (AlphaDescriptor.create ().setAlpha (255))
				.setBorder (2, ColorDescriptor.create ().setWhite ()));
	}
	
	@Override
	public ButtonContainerDescriptor passThrough6 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return ad.setSize3 (1278, 35);
	}

	@Override
	public ButtonContainerDescriptor passThrough7 (ButtonContainerDescriptor ad, LobbyContext lc) {
		// passThrough7 and passThrough8 set identical values, as do passThrough3 and passThrough4
		// (1308) and passThrough5 and passThrough6 (1278). Each hook is separate, so changing one
		// of a pair does not change the other.
		return ad.setSize3 (1338, 35);
	}

	@Override
	public ButtonContainerDescriptor passThrough8 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return ad.setSize3 (1338, 35);
	}

	@Override
	public ButtonContainerDescriptor passThrough9 (ButtonContainerDescriptor ad, LobbyContext lc) {
		// The incoming descriptor is discarded. The context builds a new label button from the
		// text key and the 121, 30 pair, and this hook then applies setSize3 (128, 0) and the
		// account layer constant. The help, leave-table and pay-in hooks follow the same pattern
		// with 1168, 1288 and 248 as the first setSize3 value.
		return lc.buildLabelButton ("${alttext_lobby_account}", 121, 30)
			.setSize3 (128, 0)
			.setLayer (LobbyContext.ACCOUNT_BUTTON);
	}

	@Override
	public ButtonContainerDescriptor passThrough10 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return lc.buildLabelButton ("${alttext_lobby_help}", 121, 30)
			.setSize3 (1168, 0)
			.setLayer (LobbyContext.HELP_BUTTON);
	}

	@Override
	public ButtonContainerDescriptor passThrough11 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return lc.buildLabelButton ("${alttext_leavecasinotable}", 120, 30)
			.setSize3 (1288, 0)
			.setLayer (LobbyContext.LEAVE_TABLE_BUTTON);
	}

	@Override
	public ButtonContainerDescriptor passThrough12 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return lc.buildLabelButton ("${alttext_openpayindialog}", 120, 30)
			.setSize3 (248, 0)
			.setLayer (LobbyContext.PAYIN_BUTTON);
	}

	@Override
	public ButtonContainerDescriptor passThrough13 (ButtonContainerDescriptor ad, LobbyContext lc) {
		return ad.setSize3 (135, 83);
	}
	
	@Override
	public ContainerDescriptor passThrough13 (ContainerDescriptor ad, LobbyContext lc) {
		// passThrough13 has both a button-container and a container overload, and this container
		// one applies only setSize2 (256, 0), without reading the context.
		return ad.setSize2 (256, 0);
	}
}
