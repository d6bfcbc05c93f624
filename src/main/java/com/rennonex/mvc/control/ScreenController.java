package com.rennonex.mvc.control;

import com.rennonex.mvc.callback.ExtendedCallback;
import com.rennonex.mvc.messaging.Messenger;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.list.ListEventListener;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.trigger.Trigger;
import com.rennonex.mvc.callback3.CallbackListener;

/**
 * A UI state class holding references taken from a view controller
 *
 */
public class ScreenController extends ObserverGroup implements StateListener {

	/**
	 * Fully qualified because the view controller type shares this class's name.
	 */
	protected com.rennonex.mvc.ScreenController host;

	private Trigger trigger;

	private Labeled labeled;

	private Panel panel;

	private Messenger fx;

	private CallbackListener widget;

	private ListEventListener list;

	private ExtendedCallback meter;

	/**
	 * Creates a state handler without a view controller
	 */
	public ScreenController(State state) {
		super(state);
	}

	/**
	 * Creates a state handler bound to the view controller with the given id
	 * @param state
	 * @param id
	 */
	public ScreenController(State state, int id) {
		super(state);

		// The view controller is looked up by id.
		bindScreen(state, state.getController().getView(id));
	}

	public ScreenController(State state, com.rennonex.mvc.ScreenController controller) {
		super(state);

		bindScreen(state, controller);

	}

	/**
	 * Stores the view controller
	 * @param controller
	 */
	protected void bindScreen(State state,
			com.rennonex.mvc.ScreenController controller) {
		// Only stores the controller; references are cached later by onCreate.
		host = controller;
	}

	/**
	 * Attaches a view controller to this instance and creates caches of references
	 * @param controller
	 */
	public final void setScreen(com.rennonex.mvc.ScreenController controller)
	{
		// host must be set first because onCreate reads every reference from it.
		host = controller;

		onCreate();
	}

	@Override
	public void onCreate()
	{
		// Caches the host's current references; objects the host returns later are not seen until
		// onCreate runs again.
		setTrigger(host.getAudio());
		setLabeled(host.getCounters());
		setPanel(host.getDialogs());
		setFx(host.getInputs());
		setWidget(host.getGraphics());
		setList(host.getLists());
		setMeter(host.getMessages());
	}

	public void setTrigger(Trigger a) {
		trigger = a;
	}

	void setLabeled(Labeled labeled) {
		this.labeled = labeled;
	}

	public void setPanel(Panel panel) {
		this.panel = panel;
	}

	public void setFx(Messenger fx) {
		this.fx = fx;
	}

	public void setWidget(CallbackListener widget) {
		this.widget = widget;
	}

	public void setList(ListEventListener list) {
		this.list = list;
	}

	public void setMeter(ExtendedCallback a) {
		meter = a;
	}

	public Labeled getLabeled()
	{
		return labeled;
	}

	public CallbackListener getWidget()
	{
		return widget;
	}

	public Messenger getFx()
	{
		return fx;
	}

	public ListEventListener getList()
	{
		return list;
	}

	public Panel getPanel()
	{
		return panel;
	}

	public ExtendedCallback getMeter() {
		return meter;
	}

	public com.rennonex.mvc.ScreenController getHost() {
		return host;
	}
}
