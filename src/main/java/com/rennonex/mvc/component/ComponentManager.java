/*
 * Stores per-id component state for a screen, with one HashMap per component kind, and serves it
 * through many interfaces. The facet getters all return this instance, so every facet reads and
 * writes the same maps. Registration calls put a fresh info under the id and append the id to
 * componentIds; a repeated id replaces the map entry but is appended again. Most update calls find
 * the info through ordered lookups and ignore unknown ids, but some dereference directly and need
 * the id registered first. Listeners go into hash sets, so a listener added twice is kept once.
 */
package com.rennonex.mvc.component;

import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.trigger.Trigger;
import com.rennonex.mvc.callback.ExtendedCallback;
import com.rennonex.mvc.component.ComponentInfos.AnimationInfo;
import com.rennonex.mvc.component.ComponentInfos.ButtonInfo;
import com.rennonex.mvc.component.ComponentInfos.CheckboxInfo;
import com.rennonex.mvc.component.ComponentInfos.ComponentInfo;
import com.rennonex.mvc.component.ComponentInfos.DocumentInfo;
import com.rennonex.mvc.component.ComponentInfos.InputFieldInfo;
import com.rennonex.mvc.component.ComponentInfos.LabelInfo;
import com.rennonex.mvc.component.ComponentInfos.ListInfo;
import com.rennonex.mvc.component.ComponentInfos.ValueSelectorInfo;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.panel.ToggleListener;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.messaging.MessageHandler;
import com.rennonex.mvc.messaging.Messenger;
import com.rennonex.mvc.list.DefaultListProvider;
import com.rennonex.mvc.list.ListEventListener;
import com.rennonex.mvc.list.SelectionListener;
import com.rennonex.mvc.list.StateProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the state of the components created by id.
 */
public class ComponentManager implements Trigger, Labeled, Panel, Messenger, CallbackListener, ScreenController, ListEventListener, ExtendedCallback  {

	/**
	 * Only written by hide.
	 */
	protected int currentId;
	/**
	 * Holds the listener from the latest onSelectionChanged call, whatever id came with it.
	 */
	protected SelectionListener listModel;
	protected HashMap<Integer, AnimationInfo> animations = new HashMap<Integer, AnimationInfo>();
	protected HashMap<Integer, ButtonInfo> buttons = new HashMap<Integer, ButtonInfo>();
	protected HashMap<Integer, CheckboxInfo> checkboxes = new HashMap<Integer, CheckboxInfo>();
	protected HashMap<Integer, ListInfo> lists = new HashMap<Integer, ListInfo>();
	protected HashMap<Integer, InputFieldInfo> inputFields = new HashMap<Integer, InputFieldInfo>();
	protected HashMap<Integer, DocumentInfo> documents = new HashMap<Integer, DocumentInfo>();
	protected HashMap<Integer, LabelInfo> labels = new HashMap<Integer, LabelInfo>();
	protected HashMap<Integer, ValueSelectorInfo> valueSelectors = new HashMap<Integer, ValueSelectorInfo>();
	protected HashSet<MessageHandler> listeners = new HashSet<MessageHandler>();
	protected HashSet<Object> objects = new HashSet<Object>();
	/**
	 * Filled by setValueListener and read through getCallbacks; it holds ValueListener instances,
	 * while valueListeners holds ToggleListener ones.
	 */
	protected HashSet<ValueListener> checkboxListeners = new HashSet<ValueListener>();
	protected HashSet<ToggleListener> valueListeners = new HashSet<ToggleListener>();
	/**
	 * Ids in registration order; an id registered twice appears twice.
	 */
	protected ArrayList<Integer> componentIds = new ArrayList<Integer>();
	
	/**
	 * Each has/get pair below reads a single map, and the getters return null for an unregistered
	 * id.
	 */
	public boolean hasList(int id) {
		return lists.containsKey(id);
	}

	public ComponentInfos.ListInfo getList(int id) {
		return lists.get(id);
	}

	public boolean hasButtonInfo(int id) {
		return buttons.containsKey(id);
	}

	public ButtonInfo getButton(int id) {
		return buttons.get(id);
	}

	public boolean hasInputField(int id) {
		return inputFields.containsKey(id);
	}

	public InputFieldInfo getInputField(int id) {
		return inputFields.get(id);
	}

	public boolean hasCheckbox(int id) {
		return checkboxes.containsKey(id);
	}

	public CheckboxInfo getCheckbox(int id) {
		return checkboxes.get(id);
	}

	public boolean hasAnimation(int id) {
		return animations.containsKey(id);
	}

	public AnimationInfo getAnimation(int id) {
		return animations.get(id);
	}

	public boolean hasDocument(int id) {
		return documents.containsKey(id);
	}

	public DocumentInfo getDocument(int id) {
		return documents.get(id);
	}
	
	public boolean hasValueSelector(int id) {
		return valueSelectors.containsKey(id);
	}

	public ValueSelectorInfo getValueSelector(int id) {
		return valueSelectors.get(id);
	}

	/**
	 * Looks the id up among buttons, labels and input fields, in that order.
	 */
	public LabelInfo getLabelInfo(int id) {
		// Buttons win over labels, and labels over input fields. If id 7 was registered by both
		// setText2 and setTitle, the ButtonInfo is returned.
		LabelInfo hasParameters = buttons.get(id);
		if(hasParameters == null) hasParameters = labels.get(id);
		if(hasParameters == null) hasParameters = inputFields.get(id);
		
		return hasParameters;
	}

	/**
	 * Looks the id up among all component kinds except animations and documents.
	 */
	public ComponentInfo getComponentInfo(int id) {
		// An id also registered as an animation still resolves to its other kind. An
		// animation-only id yields null, so the flag setters skip it.
		ComponentInfo hasParameters = buttons.get(id);
		if(hasParameters == null) hasParameters = labels.get(id);
		if(hasParameters == null) hasParameters = lists.get(id);
		if(hasParameters == null) hasParameters = checkboxes.get(id);
		if(hasParameters == null) hasParameters = inputFields.get(id);
		if(hasParameters == null) hasParameters = valueSelectors.get(id);
		
		return hasParameters;
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter the manager's record.
	 */
	public ArrayList<Integer> getComponentIds() {
		return componentIds;
	}

	public LabelInfo getLabel(int id) {
		return labels.get(id);
	}

	public SelectionListener getListModel () {
		return listModel;
	}

	@Override
	public Trigger getAudio() {
		return this;
	}

	@Override
	public Labeled getCounters() {
		return this;
	}

	@Override
	public ExtendedCallback getMessages() {
		return this;
	}

	@Override
	public Panel getDialogs() {
		return this;
	}

	@Override
	public CallbackListener getGraphics() {
		return this;
	}

	@Override
	public Messenger getInputs() {
		return this;
	}

	@Override
	public ListEventListener getLists() {
		return this;
	}

	@Override
	public void setFlag(int id, String title, boolean enabled) {
		// The title becomes the hint, and the boolean becomes checked, not enabled.
		checkboxes.put(id, new CheckboxInfo(title, enabled));
		componentIds.add(id);
	}

	@Override
	public void setFlag(int id, boolean active) {
		ComponentInfo info = getComponentInfo(id);
		// Sets visibility; unknown ids are ignored.
		if(info != null) info.visible = active;
	}
	
	@Override
	public void setFlag2(int id, boolean active) {
		AnimationInfo parameters = animations.get(id);
		if(parameters != null)  parameters.isActive = active;
	}
	
	@Override
	public boolean isFlagSet(int id) {
		ComponentInfo parameters = getComponentInfo(id);
		// Unknown ids read as false; registered ones read true until setOption(id, false).
		boolean result = parameters != null ? parameters.enabled : false; 
		
		return result;
	}

	@Override
	public void setTitle(int id, String text) {
		// The text is stored as both text and hint.
		labels.put(id, new LabelInfo(text, text));
		componentIds.add(id);
	}

	@Override
	public void setOption(int id, boolean active) {
		ComponentInfo parameters = getComponentInfo(id);
		if(parameters != null) parameters.enabled = active;
	}

	@Override
	public void hide(int id) {
		// Records the id only; no component's visible flag changes.
		currentId = id;
	}

	@Override
	public void show(int id) {
		// Creates a zeroed value selector, replacing any existing one and losing its value.
		valueSelectors.put(id, new ValueSelectorInfo());
		componentIds.add(id);
	}

	@Override
	public void addAnimation(int id) {
		animations.put(id, new AnimationInfo(null));
		componentIds.add(id);
	}

	@Override
	public void setLabel(int id, String text) {
		// The argument is stored as the hint; text stays null until dispatch.
		inputFields.put(id, new InputFieldInfo(text));
		componentIds.add(id);
	}

	@Override
	public void setItemEnabled(int id, boolean enabled) {
		CheckboxInfo parameters = checkboxes.get(id);
		// Changes the checkbox's checked state, not its enabled flag; ids that are not checkboxes
		// are ignored.
		if(parameters != null) parameters.checked = enabled;
	}

	@Override
	public void setFlagFirst(int id, boolean isMultiselect, String title) {
		ListInfo info = new ListInfo(title, isMultiselect);
		// Lists start with the shared DefaultListProvider instance as their value source; the
		// model path and view provider come later.
		info.valueProvider = DefaultListProvider.getInstance();
		lists.put(id, info);
		componentIds.add(id);
	}

	@Override
	public void setValueListener(ValueListener listener) {
		// A listener equal to one already in the set is not added again.
		checkboxListeners.add(listener);
	}

	@Override
	public void addListener(ToggleListener listener) {
		valueListeners.add(listener);
	}

	public Set<ValueListener> getCallbacks() {
		return checkboxListeners;
	}

	public Set<ToggleListener> getValueListeners() {
		return valueListeners;
	}

	@Override
	public void addListener(MessageHandler listener) {
		listeners.add(listener);

	}

	public Set<MessageHandler> getListeners() {
		return listeners;
	}

	@Override
	public String getMessageName(int id) {
		// Throws NullPointerException when the id is not a button, label or input field, because
		// getLabelInfo then returns null.
		return getLabelInfo(id).text;
	}

	@Override
	public void onSelectionChanged(int id, SelectionListener listener) {
		// The id is ignored; the newest listener replaces the previous one.
		listModel = listener;
	}

	@Override
	public void onDataChanged(int id, String modelPath) {
		ListInfo list = lists.get(id);
		if(list != null) list.modelPath = modelPath;
	}

	@Override
	public void onStateChanged(int id, StateProvider provider) {
		// Needs a list registered under id first; otherwise lists.get returns null and this throws
		// NullPointerException.
		lists.get(id).viewProvider = provider;
	}

	@Override
	public void dispatch(int id, String value) {
		LabelInfo parameters = getLabelInfo(id);
		// Updates the shown text of a button, label or input field; other ids are ignored.
		if(parameters != null) parameters.text = value;
	}

	@Override
	public void setText2(int id, String text, String hint) {
		// Unlike setTitle, this keeps text and hint apart.
		buttons.put(id, new ButtonInfo(text, hint));
		componentIds.add(id);
	}

	@Override
	public void schedule(int id, Runnable callback) {
		// Needs addAnimation(id) first, or this throws NullPointerException.
		animations.get(id).frameCallback = callback;
	}

	@Override
	public void setPairValue(int id, int value) {
		// Needs show(id) first; the value is stored without checking min, max or step.
		valueSelectors.get(id).value = value;
	}

	@Override
	public int getPairValue(int id) {
		return valueSelectors.get(id).value;
	}

	public boolean hasButton(int id) {
		// Checks the labels map filled by setTitle, whereas hasButtonInfo checks the buttons map
		// filled by setText2.
		return labels.containsKey(id);
	}
}
