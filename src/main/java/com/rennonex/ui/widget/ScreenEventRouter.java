/*
 * Translates button, key, text-key and screen events into callbacks on one GameScreen. For button
 * events, the event data is the StatefulGroup that sent it, and the event code picks the callback.
 * Press and drag codes are forwarded only while that group is pressed. onButton and onScreen
 * return false on every path, and onKey returns true only when the screen's onRequest does.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.KeyEvent2;
import com.rennonex.input.event.KeyListener;
import com.rennonex.input.event.ScreenEvent;
import com.rennonex.input.event.ScreenListener;
import com.rennonex.input.event.TextKeyListener;

class ScreenEventRouter implements com.rennonex.input.event.ButtonListener,
		TextKeyListener, KeyListener, ScreenListener {

	private GameScreen screen;

	public ScreenEventRouter(GameScreen source) {
		screen = source;
	}

	@Override
	public boolean onButton(ButtonEvent event) {
		boolean consumed = false;

		StatefulGroup
				sender = (StatefulGroup) event
				.getData();
		// Check only reports a missing sender; the null test below still returns false for it.
		Check.check(sender != null,
				"Received a ButtonEvent wthout a sending Button");

		if (sender == null) {
			return false;
		}

		// TYPE_3 goes to click, TYPE_4 to button up, TYPE_5 to open, TYPE_1 to pressed, TYPE_6 to
		// exit and TYPE_2 to drag. Any other code is ignored.
		if (event.getCode() == (ButtonEvent.TYPE_3)) {
			screen.onButtonClicked(sender);
			consumed = false;
		} else if (event.getCode() == (ButtonEvent.TYPE_4)) {
			screen.onButtonUp(sender);
			consumed = false;
		} else if (event.getCode() == (ButtonEvent.TYPE_5)) {
			screen.onOpen(sender);
			consumed = false;
		} else if (event.getCode() == (ButtonEvent.TYPE_1)) {
			// A TYPE_1 event from a group that is no longer pressed is dropped.
			if (sender.isPressed()) {
				screen.onButtonPressed(sender);
				consumed = false;
			}
		} else if (event.getCode() == (ButtonEvent.TYPE_6)) {
			screen.onExit(sender);
			consumed = false;
		} else if (event.getCode() == (ButtonEvent.TYPE_2)) {
			if (sender.isPressed()) {
				screen.onDragged(sender);
			}

			consumed = false;
		}
		return consumed;
	}

	@Override
	public boolean onKey(KeyEvent2 event) {


		boolean consume = false;

		// For KEY_CODE_1, the screen decides consumption through onRequest, with the key name as
		// command and the key character as parameters. KEY_CODE_2 only notifies the screen and is
		// never consumed.
		if (event.getCode() == (KeyEvent2.KEY_CODE_1)) {
			// send the key value
			consume =
					screen.onRequest((TextField) event.getData(),
							event.getKeyName(), event.getKeyChar());
		} else if (event.getCode() == (KeyEvent2.KEY_CODE_2)) {
			// send the key value
			screen.onMessage((TextField) event.getData(),
					event.getKeyName());
		}
		return consume;
	}

	@Override
	public boolean onScreen(ScreenEvent event) {
		boolean consume = false;
		if (event.getCode() == (ScreenEvent.SCREEN_TYPE_1)) {
			screen.onGameReady();
		}
		return consume;
	}

	@Override
	public boolean onTextKey(KeyEvent2 event) {
		// Text keys are handled exactly like plain key events.
		return onKey(event); // maps to key event
	}
}
