/*
 * Provides a shared promo popup with a background, a close button and an action button, and leaves
 * the content and the action to subclasses. showScreen sets the default texts and registers the
 * screen as value listener. onCustomEvent then enables both buttons, sends the subclass title to
 * the background widget and the action label to the action button, and finally calls loadData.
 * Button presses come back through onValue.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;

public abstract class CallToActionScreen extends BaseState implements ValueListener {
	
	public CallToActionScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}

	public static final int backgroundId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int actionButtonId = IdGenerator.nextId();

	@Override
	protected void showScreen(ScreenController layout) {
		super.showScreen(layout);

		layout.setText2(closeButtonId, null, "X");
		layout.setText2(actionButtonId, "Call to Action", "Enter shop");
		layout.setTitle(backgroundId, "Promo Background");
		getDispatcher().getLabeled().setValueListener(this);
	}
	
	protected abstract String getTitle();

	@Override
	public void onValue(int id) {
		if (id == actionButtonId) {
			onAction();
		} else if (id == closeButtonId) {
			popNow();		
		}
	}
	
	protected abstract void onAction();

	@Override
	public void onCustomEvent(int what, Object arg) {
		super.onCustomEvent(what, arg);
		Labeled labeled = getDispatcher().getLabeled();
		labeled.setFlag(closeButtonId, true);
		labeled.setFlag(actionButtonId, true);
		getDispatcher().getWidget().dispatch(backgroundId, getTitle());
		getDispatcher().getWidget().dispatch(actionButtonId, getActionLabel());
		loadData();
	}
	
	protected abstract String getActionLabel();
	
	protected abstract void loadData();
}
