/*
 * Screen controller for a debug panel that shows frame rate and memory readouts and sends a typed
 * cheat string to the session. onCreate observes root.fps and root.memory, labels the input and
 * buttons, turns the cheat button's option off, and registers itself as value listener. A message
 * for the input toggles the cheat button. A model change redraws both readouts, and a button value
 * either sends the cheat or closes the panel through the host.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.game.AppletContext;
import com.rennonex.mvc.BooleanListener;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.messaging.MessageHandler;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.label.ValueListener;

public class DebugCheatController extends ScreenController implements ValueListener, MessageHandler, EventHandler {

	public static final int fpsId = IdGenerator.nextId();
	public static final int memoryId = IdGenerator.nextId();
	public static final int cheatButtonId = IdGenerator.nextId();
	public static final int cheatInputId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();

	protected DebugCheatController() {
		// No parent state is passed to the superclass.
		super(null);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		//for application related changes (e.g. root.fps)
		Model.getInstance().addObserver( this, ModelRegistry.join("root", "fps" ));
		Model.getInstance().addObserver( this, ModelRegistry.join("root", "memory" ));
		host.setLabel(cheatInputId, "cheat");
		host.setText2(cheatButtonId, "Cheat", "Cheat");
		host.setText2(closeButtonId, "X", "X");

		// The cheat button starts with its option off; send turns it on once the input holds text.
		getLabeled().setOption(cheatButtonId, false );

		getLabeled().setValueListener(this);
		getFx().addListener(this);
	}

	@Override
	public void onEnter( int id, Object param ) {
		super.onEnter( id, param );

	}

	@Override
	public void send(int id, String message) {
		if (id == cheatInputId) {
			// An empty message turns the option back off, so clearing the input disables the
			// button again.
			getLabeled().setOption(cheatButtonId, !message.equals(""));
		}

	}


	@Override
	public void handle(Model aModel) {
		// Either observed key refreshes both readouts, whichever one changed.
		updateFps();
		updateMemory();
	}

	void updateFps() {
		getWidget().dispatch(fpsId, String.valueOf(ModelRegistry.getSession().getFps()));
	}


	@Override
	public void onValue(int anId) {

		// The text is read from the input's message, and a cheat is sent only when it is non-null
		// and non-empty.
		String cheatString = getFx().getMessageName(cheatInputId);
		if (anId == cheatButtonId && cheatString != null && !cheatString.equals("")) {
			((AppletContext)getContext()).getSession().sendCheat(cheatString);

		}
		// Closing works only if the host implements BooleanListener, and it is told false.
		if (anId == closeButtonId && host instanceof BooleanListener) {
			((BooleanListener)host).onChanged(false);
		}
	}

	void updateMemory() {
		getWidget().dispatch(memoryId, String.valueOf(ModelRegistry.getSession().getMemory()));

	}
}
