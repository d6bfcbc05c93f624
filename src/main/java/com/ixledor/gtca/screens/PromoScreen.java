/*
 * Displays a configurable message popup described by a MenuTile. onCustomEvent stores the tile and
 * hands it to the message box model. notifyWithData then clears every button, re-enables those
 * listed in the tile's entries, adds close when the tile is enabled, and fills the title and
 * message. onValue closes on the close button and forwards entry presses to the tile's callback.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.callback3.CallbackListener;

public class PromoScreen extends BaseState implements ValueListener {
	
	public PromoScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}
	
	public static final int titleId = IdGenerator.nextId();
	public static final int subtitleId = IdGenerator.nextId();
	public static final int messageId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int optionOneId = IdGenerator.nextId();
	public static final int optionTwoId = IdGenerator.nextId();
	public static final int optionThreeId = IdGenerator.nextId();
	/**
	 * The current tile; while it is null, notifyWithData changes nothing.
	 */
	protected MenuTile promo;

	@Override
	public void notifyWithData(int what, Object p) {
		super.notifyWithData(what, p);
		if (promo != null) {
			Labeled labeled = getDispatcher().getLabeled();

			// All four buttons are reset first, so flags left by a previously shown tile are
			// cleared.
			int[] ids = { closeButtonId, optionOneId, optionTwoId, optionThreeId };
			for (int id : ids) {
				labeled.setFlag(id, false);
				labeled.setOption(id, false);
			}

			if (promo.entries != null) {
				for (TileEntry entry : promo.entries) {
					Localizer.translateInto(labeled, entry.id, entry.label);
					labeled.setFlag(entry.id, true);
					labeled.setOption(entry.id, true);
				}
			}

			if (promo.enabled) {
				labeled.setFlag(closeButtonId, true);
				labeled.setOption(closeButtonId, true);
			}

			CallbackListener callbacks = getDispatcher().getWidget();
			// plain text popups show their texts as they are, others are translation keys
			if (promo instanceof DefaultMenuTile) {
				callbacks.dispatch(titleId, promo.title);
				// The tile's subtitle is shown in the message widget.
				callbacks.dispatch(messageId, promo.subtitle);
			} else {
				Localizer.translateInto(callbacks, titleId, promo.title);
				Localizer.translateInto(callbacks, messageId, promo.subtitle);
			}
		}
	}

	@Override
	protected void showScreen(ScreenController layout) {
		super.showScreen(layout);
		layout.setTitle(titleId, "title");
		layout.setTitle(subtitleId, "subtitle");
		layout.setTitle(messageId, "message");

		layout.setText2(closeButtonId, null, "X");
		layout.setText2(optionOneId, null, null);
		layout.setText2(optionTwoId, null, null);
		layout.setText2(optionThreeId, null, null);

		Labeled labeled = getDispatcher().getLabeled();
		labeled.setFlag(closeButtonId, false);
		labeled.setFlag(optionOneId, false);
		labeled.setFlag(optionTwoId, false);
		labeled.setFlag(optionThreeId, false);

		getDispatcher().getLabeled().setValueListener(this);
	}

	@Override
	public void onValue(int id) {
		if (id == closeButtonId) {
			popNow();
		}
		// This runs after the close check, so an entry whose id equals closeButtonId both closes
		// and reports; only the first matching entry triggers the callback.
		if (promo != null && promo.callback != null && promo.entries != null) {
			for (TileEntry entry : promo.entries) {
				if (entry.id == id) {
					promo.callback.onTileSelected(id);
					break;
				}
			}
		}
	}

	@Override
	public void onCustomEvent(int what, Object arg) {
		super.onCustomEvent(what, arg);
		// Any other argument keeps the previous tile, which is still passed to the message box
		// even when null.
		if (arg instanceof MenuTile) {
			promo = (MenuTile) arg;		
		}
		ModelRegistry.getMessageBox().setSetup(promo);
	}
}
