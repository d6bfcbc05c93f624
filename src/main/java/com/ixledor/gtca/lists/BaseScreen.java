/*
 * Minimal StateController that has no view and never reports a visible popup: show only activates
 * the handler state. setPopupVisible, whatever its arguments, sets the pending flag, which
 * isDismissable reports until dismiss clears it, and isPopup returns the cancelable value passed
 * to the constructor.
 */
package com.ixledor.gtca.lists;

import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateController;

public class BaseScreen implements StateController {

	private boolean pending;
	private State handler;
	private boolean cancelable;

	public BaseScreen(State handler, boolean cancelable) {
		this.handler = handler;
		this.pending = false;
		this.cancelable = cancelable;
	}

	public State getHandler() {
		return handler;
	}

	@Override
	public ScreenController getView(int id) {
		return null;
	}

	@Override
	public boolean isDismissable() {
		return pending;
	}

	@Override
	public void dismiss() {
		pending = false;
	}

	@Override
	public void show() {
		getHandler().setActive(true);
	}

	@Override
	public boolean isPopup() {
		return cancelable;
	}

	@Override
	public boolean isPopupVisible(int id) {
		return false;
	}

	@Override
	public void setPopupVisible(int id, boolean visible) {
		pending = true;
	}

	@Override
	public void activate(int id) {
	}

	@Override
	public boolean requiresPopup(int id) {
		return false;
	}

	@Override
	public boolean canTransition(int id, int data) {
		return false;
	}

}
