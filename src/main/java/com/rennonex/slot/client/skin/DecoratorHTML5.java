/*
 * Turns the non-null main and feature descriptors into fixed mobile background images and preloads
 * two button images. It also lifts both lower info-panel slots to Y 720 and makes hook i return
 * 21. Gamble, paytable and supergame descriptors are changed only when they are the matching
 * builder type; anything else is returned untouched.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.SuperGameBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.supergame.SuperGameDefault;

public class DecoratorHTML5 extends PassThroughSkin {

	public DecoratorHTML5(int order) {
		super(order);
	}

	public DecoratorHTML5() {
		// Default order when none is given. DecoratorHTML5Clock and DecoratorHTML5DynScreens use
		// the same 400000.
		super(400000);
	}
	
	@Override
	public Descriptor2 a(Descriptor2 child, HandlerChain hc) {
		// The incoming child is discarded, not wrapped, while a null child stays null. Hook b does
		// the same with the feature image.
		return child != null ? ImageDescriptor2.create().setImageFile("game/game_mobile.jpg").setPosition(0, 0) : child;
	}

	@Override
	public Descriptor2 b(Descriptor2 child, HandlerChain hc) {
		return child != null ? ImageDescriptor2.create().setImageFile("game/game_feature_mobile.jpg").setPosition(0, 0) : child;
	}

	@Override
	public void a(PlaybackContext ctx) {
		// The returned images are not kept; the calls only make these requests to the resource
		// manager, with the arguments passed as given.
		ctx.getResourceManager().getImage("/com/rennonex/slot/client/res/html5/b_menu.png", 1, 4, false);
		ctx.getResourceManager().getImage("/com/rennonex/slot/client/res/html5/b_close.png", 1, 4, false);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder child, HandlerChain hc) {
		return child.applyModifier(ConsolePanel.lowerLeftSlotId, PositionDescriptor.create().setY(720))
			.applyModifier(ConsolePanel.lowerRightSlotId, PositionDescriptor.create().setY(720));
		}
	
	@Override
	public int i(int orig, HandlerChain hc) {
		// orig is ignored; the result is 21 whatever was passed in.
		return 21;
	}

	@Override
	public Descriptor2 g(Descriptor2 child, HandlerChain hc) {
		if (child instanceof GambleRedBlackDescriptor) {
			return ((GambleRedBlackDescriptor) child)
					.setAnimationDelay(1000);
		}
		return child;
	}
	
	@Override
	public Descriptor2 k(Descriptor2 child, HandlerChain hc) {
		// Only a PaytableDescriptor is changed: auto-size on, column width 0, padding 3 and row
		// limit 0.
		if (child instanceof PaytableDescriptor) {
			return ((PaytableDescriptor) child)
					.setAutoSize(true)
					.setColumnWidth(0)
					.setPadding(3)
					.setRowLimit(0);
		}
		return child;
	}		

	@Override
	public Descriptor2 m(Descriptor2 child, HandlerChain hc) {
		// Only a SuperGameBuilder gets the modifier, which places the symbolKind text in bold
		// Verdana size 140 at (410, 60).
		if (child != null && child instanceof SuperGameBuilder)
		return ((SuperGameBuilder)child).applyModifier(SuperGameDefault.symbolKind, 
			DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.setPosition(410, 60));

		return child;
	}
}
