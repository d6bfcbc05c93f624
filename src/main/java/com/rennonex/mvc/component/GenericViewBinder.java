/*
 * Connects a ComponentManager model to Android widgets and forwards widget events back to the
 * model's listeners. Views come either from an existing container, bound through pairs set with
 * setVisibleIds, or are built in code inside a horizontal scroll strip when setScrollTag is used.
 * attachTo must run first: it stores the container that the tag lookups and async setters depend
 * on. Setters update the model first and then, if a container is attached, push the change to the
 * view whose tag is the component id. User events are dropped unless the weakly held presenter
 * still exists and reports itself active.
 */
package com.rennonex.mvc.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.Dimens;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.trigger.Trigger;
import com.rennonex.mvc.callback.ExtendedCallback;
import com.rennonex.mvc.component.ComponentInfos.AnimationInfo;
import com.rennonex.mvc.component.ComponentInfos.ButtonInfo;
import com.rennonex.mvc.component.ComponentInfos.CheckboxInfo;
import com.rennonex.mvc.component.ComponentInfos.ComponentInfo;
import com.rennonex.mvc.component.ComponentInfos.InputFieldInfo;
import com.rennonex.mvc.component.ComponentInfos.LabelInfo;
import com.rennonex.mvc.component.ComponentInfos.ListInfo;
import com.rennonex.mvc.component.ComponentInfos.ValueSelectorInfo;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.TextView2;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.panel.ToggleListener;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.messaging.MessageHandler;
import com.rennonex.mvc.messaging.Messenger;
import com.rennonex.mvc.list.AdapterFactory;
import com.rennonex.mvc.list.ListEventListener;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.SelectionListener;
import com.rennonex.mvc.list.StateProvider;
import com.rennonex.mvc.state.State;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class GenericViewBinder implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener, Trigger, Labeled, Panel, Messenger, CallbackListener, ScreenController, ListEventListener, ExtendedCallback {
    /**
     * Set only by setScrollTag; it picks code-built views over binding existing ones in onAttach.
     */
    boolean useScrollLayout;
    /**
     * Flat list read two entries at a time, so its length is expected to stay even.
     */
    private ArrayList<Integer> visibleIds;
    private AdapterFactory adapterFactory;
    /**
     * Holds the Integer id given to setScrollTag; addScrollContainer uses it to find an existing
     * scroll strip.
     */
    private Object scrollTag;
    private ViewGroup container;
    private View scrollView;
    protected ActivityProvider host;
    /**
     * Held weakly so the binder does not keep the presenter alive; once it is collected,
     * isPresenterActive turns false.
     */
    private WeakReference<State> presenterRef;
    private final ComponentManager model;
    /**
     * Weak keys let detached EditTexts be collected; the map only records which fields already
     * have a text watcher.
     */
    private final Map<EditText, Boolean> watchedFields = new WeakHashMap<EditText, Boolean>();

    public GenericViewBinder(ActivityProvider host, State presenter) {
        this.host = host;
        this.presenterRef = new WeakReference<State>(presenter);
        model = new ComponentManager();
    }

    /**
     * Returns the view id stored by bindView, e.g. a button bound under view id 7 yields 7, and
     * returns 0 for a null info or one never bound.
     */
    public static int extractIntTag(ComponentInfo componentInfoObject) {
        return componentInfoObject != null && componentInfoObject.nativeViewGlue != null ? (Integer) componentInfoObject.nativeViewGlue : 0;
    }

    /**
     * Each keystroke, while the presenter is active, stores the text in the model and then sends
     * it to every message handler under the field's component id tag.
     */
    private TextWatcher createTextWatcher(final EditText text) {
        TextWatcher result = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isPresenterActive()) {
                    Integer id = (Integer) text.getTag();
                    String inputText = text.getText().toString();
                    model.dispatch(id, inputText);
                    for (MessageHandler messageHandler : model.getListeners()) {
                        messageHandler.send(id, inputText);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        return result;
    }

    /**
     * Finds the view whose tag equals the component id, as set by bindView; returns null while no
     * container is attached.
     */
    private View findViewByTag(int id, int tag) {
        return this.container != null ? this.container.findViewWithTag(id) : null;
    }

    private void onConfirm() {
        if (this.visibleIds != null && this.container != null) {
            // visibleIds holds pairs of view id and component id
            for (int i = 0; i < this.visibleIds.size(); i += 2) {
                int componentId = this.visibleIds.get(i).intValue();
                int defaultvalueId = this.visibleIds.get(i + 1).intValue();
                View view = this.container.findViewById(componentId);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // Binding also sets the view's tag to the component id, which later lookups
                    // rely on.
                    bindView(componentId, defaultvalueId, view);
                }
            }
        }
    }

    /**
     * Picks a branch by widget type and by which info the model holds for id, stores index in that
     * info's nativeViewGlue, wires this binder as listener and copies the model state onto the
     * widget.
     */
    private void bindView(final int index, final int id, final View view) {
        // The tag must be set first, because every listener callback reads the component id back
        // from it.
        view.setTag(id);
        if (view instanceof Button && this.model.hasButtonInfo(id)) {
            ButtonInfo buttonInfoObject = this.model.getButton(id);
            buttonInfoObject.nativeViewGlue = index;
            Button newView = (Button) view;
            newView.setOnClickListener(this);
            // Buttons show the hint when no text is set.
            applyText(id, newView, buttonInfoObject.text != null ? buttonInfoObject.text : buttonInfoObject.hint);
        } else if (view instanceof ImageButton && this.model.hasButtonInfo(id)) {
            this.model.getButton(id).nativeViewGlue = index;
            ((ImageButton) view).setOnClickListener(this);
        } else if (view instanceof View && this.model.hasButtonInfo(id)) {
            ButtonInfo buttonInfoObject2 = this.model.getButton(id);
            buttonInfoObject2.nativeViewGlue = index;
            view.setOnClickListener(this);
            applyText(id, view, buttonInfoObject2.text);
        } else if (view instanceof TextView2 && this.model.hasButtonInfo(id)) {
            ButtonInfo buttonInfoObject3 = this.model.getButton(id);
            buttonInfoObject3.nativeViewGlue = index;
            view.setOnClickListener(this);
            applyText(id, view, buttonInfoObject3.text);
        } else if (view instanceof TextView && this.model.hasButton(id)) {
            LabelInfo labelInfoObject = this.model.getLabel(id);
            labelInfoObject.nativeViewGlue = index;
            applyText(id, view, labelInfoObject.text);
        } else if (view instanceof EditText && this.model.hasInputField(id)) {
            InputFieldInfo inputFieldInfoObject = this.model.getInputField(id);
            inputFieldInfoObject.nativeViewGlue = index;
            EditText newView2 = (EditText) view;
            newView2.setHint(inputFieldInfoObject.hint);
            // put returns null only the first time this field is seen, so repeated binds through
            // onConfirm or refreshVisibleViews add a single watcher.
            if (this.watchedFields.put(newView2, Boolean.TRUE) == null) {
                newView2.addTextChangedListener(createTextWatcher(newView2));
            }
        } else if (view instanceof CheckBox && this.model.hasCheckbox(id)) {
            CheckboxInfo checkBoxInfoObject = this.model.getCheckbox(id);
            checkBoxInfoObject.nativeViewGlue = index;
            CheckBox newView3 = (CheckBox) view;
            newView3.setChecked(checkBoxInfoObject.checked);
            newView3.setOnClickListener(this);
        } else if (view instanceof AdapterView && this.model.hasList(id)) {
            ListInfo listInfoObject = this.model.getList(id);
            listInfoObject.nativeViewGlue = index;
            // A list without a model path stays unbound here; onDataChanged can bind it later.
            if (listInfoObject.modelPath != null) {
                bindAdapter(id, view, listInfoObject);
            }
        } else if (view instanceof FrameCallbackView && this.model.hasAnimation(id)) {
            FrameCallbackView newView4 = (FrameCallbackView) view;
            AnimationInfo animationInfoObject = this.model.getAnimation(id);
            newView4.setFrameCallback(animationInfoObject.getFrameCallback());
            newView4.setActive(animationInfoObject.isActive);
            animationInfoObject.nativeViewGlue = index;
        } else if (!(view instanceof WebView) || !this.model.hasDocument(id)) {
            if (view instanceof ViewPager && this.model.hasList(id)) {
                ListInfo listInfo = this.model.getList(id);
                listInfo.nativeViewGlue = index;
                if (listInfo.modelPath != null) {
                    bindAdapter(id, view, listInfo);
                }
            } else if (view instanceof SeekBar && this.model.hasValueSelector(id)) {
                ValueSelectorInfo valueSelector = this.model.getValueSelector(id);
                valueSelector.nativeViewGlue = index;
                SeekBar newView5 = (SeekBar) view;
                // The bar runs from 0, so the range is shifted by min: min 10, max 50, value 30
                // gives max 40 and progress 20.
                newView5.setMax(valueSelector.max - valueSelector.min);
                newView5.setProgress(valueSelector.value - valueSelector.min);
                newView5.setOnSeekBarChangeListener(this);
            } else if (!(view instanceof ProgressBar) || !this.model.hasValueSelector(id)) {
                Logger.info("[GenericView] UNKNOWN View: --> " + view.getClass().getName());
            } else {
                ValueSelectorInfo valueSelector2 = this.model.getValueSelector(id);
                ProgressBar newView6 = (ProgressBar) view;
                newView6.setProgress(valueSelector2.value);
                valueSelector2.nativeViewGlue = index;
            }
        } else {
            WebView.class.cast(view);
            this.model.getDocument(id).nativeViewGlue = index;
        }
        // Enabled and visible state is applied for every kind of component that has info, after
        // the type-specific setup.
        ComponentInfo info = this.model.getComponentInfo(id);
        if (info != null) {
            setEnabledState(view, info.enabled);
            setVisibilityOnUi(view, info.visible);
        }
    }

    /**
     * The text is applied on the UI thread; nothing happens when no container is attached or no
     * view carries the id as tag.
     */
    private final void setTextAsync(final int id, int tag, String text) {
        if (this.container != null) {
            final View view = findViewByTag(id, tag);
            final String str = text;
            if (view != null) {
                this.host.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        applyText(id, view, str);
                    }
                });
            }
        }
    }

    private final void setEnabledAsync(final int id, int tag, final boolean enabled) {
        if (this.container != null) {
            final View view = findViewByTag(id, tag);
            if (view != null) {
                this.host.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setEnabledState(view, enabled);
                    }
                });
            }
        }
    }

    /**
     * AdapterViews and ViewPagers get adapters from the factory, so setAdapterFactory must have
     * been called before any list is bound.
     */
    private void bindAdapter(int id, View view, ListInfo listInfo) {
        if (view instanceof AdapterView) {
            AdapterView frameLayout = (AdapterView) view;
            frameLayout.setAdapter(this.adapterFactory.createListAdapter(id, listInfo.modelPath, listInfo.viewProvider, listInfo.valueProvider, -1, -1));
            if (frameLayout instanceof ListView) {
                ListView listView = (ListView) frameLayout;
                if (listInfo.isMultiselect) {
                    // Android choice mode 2 is multiple choice and 1 is single choice.
                    listView.setChoiceMode(2);
                } else {
                    listView.setChoiceMode(1);
                }
            }
            // A Spinner does not accept item-click listeners, so it reports through item selection
            // instead.
            if (frameLayout instanceof Spinner) {
                ((Spinner) frameLayout).setOnItemSelectedListener(this);
                return;
            } else {
                frameLayout.setOnItemClickListener(this);
                return;
            }
        }
        if (view instanceof ViewPager) {
            ViewPager newView = (ViewPager) view;
            PagerAdapter adapter = this.adapterFactory.createPagerAdapter(id, listInfo.modelPath, listInfo.viewProvider, listInfo.valueProvider, this);
            // Lets the pager adapter follow page changes when it implements the listener.
            if (adapter instanceof ViewPager.OnPageChangeListener) {
                newView.setOnPageChangeListener((ViewPager.OnPageChangeListener) adapter);
            }
            ((ViewPager) view).setAdapter(adapter);
        }
    }

    /**
     * Visibility is posted to the UI thread by setVisibilityOnUi.
     */
    private final void setViewVisible(int id, int tag, boolean visible) {
        if (this.container != null) {
            View view = findViewByTag(id, tag);
            if (view != null) {
                setVisibilityOnUi(view, visible);
            }
        }
    }

    /**
     * Builds the views only when the root has no child tagged with scrollTag, so attaching the
     * same root again does not add a second strip.
     */
    private void addScrollContainer(ViewGroup rootContainer) {

        Activity activity = this.host.getActivity();
        if (rootContainer.findViewWithTag(this.scrollTag) == null) {
            HorizontalScrollView newView = new HorizontalScrollView(activity);
            newView.setTag(this.scrollTag);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the strip fills the width and wraps its
            // height.
            newView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            LinearLayout layout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Margins are in pixels, not dp.
            layoutParams.setMargins(0, 5, 0, 5);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(0);
            layout.setBackgroundColor(0xff000055);
            // Builds one widget per component kind into the horizontal layout before it is placed
            // in the scroll view.
            buildViews(activity, layout);
            newView.addView(layout);
            this.scrollView = newView;
            rootContainer.addView(this.scrollView);
        }
    }

    public GenericViewBinder setAdapterFactory(AdapterFactory factory) {
        this.adapterFactory = factory;
        return this;
    }

    /**
     * Appends to any ids from earlier calls; each pair is read by onConfirm as view id then
     * component id.
     */
    public GenericViewBinder setVisibleIds(int[] array) {
        // The check runs only when assertions are enabled.
        assert array.length % 2 == 0;
        if (this.visibleIds == null) {
            this.visibleIds = new ArrayList<Integer>();
        }
        for (int visibleId : array) {
            this.visibleIds.add(visibleId);
        }
        return this;
    }

    /**
     * Widgets that are neither TextView nor TextView2 are left unchanged.
     */
    protected void applyText(int id, View v, String text) {
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        } else if (v instanceof TextView2) {
            ((TextView2) v).setText(text);
        }
    }

    @Override
    public void onStateChanged(int componentId, StateProvider stateProvider) {
        this.model.onStateChanged(componentId, stateProvider);
    }

    @Override
    public void onSelectionChanged(int listId, SelectionListener selectionListener) {
        this.model.onSelectionChanged(listId, selectionListener);
    }

    @Override
    public void schedule(int id, Runnable action) {
        this.model.schedule(id, action);
    }

    /**
     * Keeps the model current first, then refreshes the list view tagged with listId, or binds an
     * adapter if it has none yet.
     */
    @Override
    public void onDataChanged(final int listId, final String dataKey) {
        this.model.onDataChanged(listId, dataKey);
        if (this.container != null) {
            final View viewByTag = this.container.findViewWithTag(listId);
            // AdapterView work is always posted to the UI thread, even from the main thread.
            if (viewByTag instanceof AdapterView) {
                this.host.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Adapter adapter = ((AdapterView) viewByTag).getAdapter();
                        // A list left unbound by bindView, for lack of a model path, gets its
                        // adapter on the first data change.
                        if (adapter == null) {
                            bindAdapter(listId, viewByTag, model.getList(listId));
                        } else if (adapter instanceof MvcAdapter) {
                            ((MvcAdapter) adapter).setDataKey(dataKey);
                            ((MvcAdapter) adapter).notifyDataSetChanged();
                        }
                    }
                });
            } else if (viewByTag instanceof ViewPager) {
                final PagerAdapter adapter2 = ((ViewPager) viewByTag).getAdapter();
                // Pager refresh runs directly on the main thread and is posted otherwise.
                if (adapter2 != null) {
                    // AdapterView and pager refreshes move to the UI thread when needed.
                    if (ViewHelper.isMainThread()) {
                        adapter2.notifyDataSetChanged();
                    } else {
                        this.host.getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                adapter2.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Binding a pager without an adapter runs on the calling thread.
                    bindAdapter(listId, viewByTag, this.model.getList(listId));
                }
            }
        }
    }

    @Override
    public void setText2(int labelId, String first, String second) {
        this.model.setText2(labelId, first, second);
    }

    @Override
    public void setFlag(int optionId, String key, boolean value) {
        this.model.setFlag(optionId, key, value);
    }

    /**
     * Besides storing the flag in the model, starts or stops the frame callback view bound to this
     * animation id.
     */
    @Override
    public void setFlag2(int optionId, boolean value) {
        this.model.setFlag2(optionId, value);
        AnimationInfo animationInfoObject = this.model.getAnimation(optionId);
        int tag = extractIntTag(animationInfoObject);
        if (this.container != null) {
            // Casts whatever view carries the tag, so that tag must belong to a FrameCallbackView.
            FrameCallbackView newView = (FrameCallbackView) findViewByTag(optionId, tag);
            if (newView != null) {
                newView.setActive(value);
            }
        }
    }

    @Override
    public void setFlagFirst(int chainId, boolean addToFront, String path) {
        this.model.setFlagFirst(chainId, addToFront, path);
    }

    /**
     * For each component id, creates one widget for each kind of info the model holds, so an id
     * with several kinds gets several widgets.
     */
    protected void buildViews(Activity activity, ViewGroup container) {

        Button button;
        TextView text;
        CheckBox checkBox;
        EditText field;
        ListView list;
        WebView webview;
        SeekBar seekBar;
        // The view id equals the component id, so bindView stores the component id as
        // nativeViewGlue.
        for (Integer id : this.model.getComponentIds()) {
            if (this.model.hasButtonInfo(id)) {
                button = new Button(activity);
                button.setLayoutParams(new LinearLayout.LayoutParams(-2, Dimens.dpToPixels(activity, 40.0f)));
                button.setId(id);
                ButtonInfo buttonInfo = this.model.getButton(id);
                button.setText(buttonInfo.text != null ? buttonInfo.text : buttonInfo.hint);
                // Binding before adding also applies the enabled and visible state from the model.
                bindView(id, id, button);
                container.addView(button);
            }
            // Label text comes from the label info, while the check asks whether the model has a
            // button for the id.
            if (this.model.hasButton(id)) {
                text = new TextView(activity);
                text.setLayoutParams(new LinearLayout.LayoutParams(-2, Dimens.dpToPixels(activity, 40.0f)));
                text.setId(id);
                text.setText(this.model.getLabel(id).text);
                bindView(id, id, text);
                container.addView(text);
            }
            if (this.model.hasCheckbox(id)) {
                checkBox = new CheckBox(activity);
                checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, Dimens.dpToPixels(activity, 40.0f)));
                checkBox.setId(id);
                checkBox.setText(this.model.getCheckbox(id).hint);
                bindView(id, id, checkBox);
                container.addView(checkBox);
            }
            if (this.model.hasInputField(id)) {
                field = new EditText(activity);
                field.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPixels(activity, 100.0f), Dimens.dpToPixels(activity, 40.0f)));
                field.setId(id);
                bindView(id, id, field);
                container.addView(field);
            }
            if (this.model.hasList(id)) {
                list = new ListView(activity);
                list.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPixels(activity, 200.0f), Dimens.dpToPixels(activity, 200.0f)));
                list.setId(id);
                bindView(id, id, list);
                container.addView(list);
            }
            if (this.model.hasDocument(id)) {
                webview = new WebView(activity);
                webview.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPixels(activity, 200.0f), Dimens.dpToPixels(activity, 200.0f)));
                webview.setId(id);
                bindView(id, id, webview);
                container.addView(webview);
            }
            if (this.model.hasValueSelector(id)) {
                seekBar = new SeekBar(activity);
                seekBar.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPixels(activity, 200.0f), Dimens.dpToPixels(activity, 40.0f)));
                seekBar.setId(id);
                bindView(id, id, seekBar);
                container.addView(seekBar);
            }
        }
    }

    /**
     * Overridable so subclasses can show the disabled state differently.
     */
    protected void setEnabledState(View v, boolean enabled) {

        v.setEnabled(enabled);
    }

    protected void onBeforeAttach(ViewGroup container) {
    }

    @Override
    public void setValueListener(ValueListener valueListener) {
        this.model.setValueListener(valueListener);
    }

    @Override
    public void addListener(ToggleListener toggleListener) {
        this.model.addListener(toggleListener);
    }

    @Override
    public void addListener(MessageHandler messageHandler) {
        this.model.addListener(messageHandler);
    }

    @Override
    public void dispatch(int buttonId, String textValue) {
        this.model.dispatch(buttonId, textValue);
        // The model is updated at once; the view text follows later on the UI thread.
        setTextAsync(buttonId, extractIntTag(this.model.getLabelInfo(buttonId)), textValue);
    }

    @Override
    public void setFlag(int checkboxId, boolean value) {
        this.model.setFlag(checkboxId, value);
        // Here the boolean drives visibility of the tagged view, not its checked state.
        setViewVisible(checkboxId, extractIntTag(this.model.getComponentInfo(checkboxId)), value);
    }

    /**
     * Always posts, even from the UI thread; GONE means a hidden view takes no layout space.
     */
    protected void setVisibilityOnUi(final View v, final boolean visible) {
        this.host.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Scroll mode builds fresh views; otherwise existing views listed by setVisibleIds are shown
     * and bound.
     */
    protected void onAttach(ViewGroup container) {

        if (this.useScrollLayout) {
            addScrollContainer(container);
        } else {
            onConfirm();
        }
    }

    protected void onDetachViews() {
    }

    /**
     * Stores the value, then moves the bound bar; a SeekBar subtracts min, so with min 10 a value
     * of 35 sets progress 25.
     */
    @Override
    public void setPairValue(int indexId, int value) {
        this.model.setPairValue(indexId, value);
        ValueSelectorInfo valueSelector = this.model.getValueSelector(indexId);
        int tag = extractIntTag(valueSelector);
        if (this.container != null) {
            View view = findViewByTag(indexId, tag);
            // The bar is updated on the calling thread, not posted.
            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgress(value - valueSelector.min);
            } else if (view instanceof ProgressBar) {
                ((ProgressBar) view).setProgress(value);
            }
        }
    }

    @Override
    public void setLabel(int id, String label) {
        this.model.setLabel(id, label);
    }

    @Override
    public void setOption(int optionId, boolean value) {
        this.model.setOption(optionId, value);
        // Enabled state is applied on the UI thread via setEnabledAsync.
        setEnabledAsync(optionId, extractIntTag(this.model.getComponentInfo(optionId)), value);
    }

    /**
     * The container is stored before the hooks run, since onAttach and the binding it triggers
     * look views up in it.
     */
    public final void attachTo(ViewGroup container) {
        this.container = container;
        onBeforeAttach(container);
        onAttach(container);
    }

    @Override
    public void addAnimation(int animationId) {
        this.model.addAnimation(animationId);
    }

    @Override
    public void setTitle(int labelId, String header) {
        this.model.setTitle(labelId, header);
    }

    @Override
    public void setItemEnabled(int itemId, boolean checked) {
        this.model.setItemEnabled(itemId, checked);
        // Sets the checked state on the calling thread; the tagged view must be a CheckBox.
        int tag = extractIntTag(this.model.getCheckbox(itemId));
        if (this.container != null) {
            CheckBox view = (CheckBox) findViewByTag(itemId, tag);
            if (view != null) {
                view.setChecked(checked);
            }
        }
    }

    @Override
    public void show(int panelId) {
        this.model.show(panelId);
    }

    @Override
    public void hide(int panelId) {
        this.model.hide(panelId);
    }

    @Override
    public Labeled getCounters() {
        return this;
    }

    /**
     * Reads the component's enabled state, the same value setOption writes.
     */
    @Override
    public boolean isFlagSet(int buttonId) {
        return this.model.getComponentInfo(buttonId).enabled;
    }

    public void onResume() {
    }

    @Override
    public ListEventListener getLists() {
        return this;
    }

    @Override
    public String getMessageName(int myCode) {
        return this.model.getMessageName(myCode);
    }

    @Override
    public int getPairValue(int indexId) {
        return this.model.getPairValue(indexId);
    }

    @Override
    public Messenger getInputs() {
        return this;
    }

    @Override
    public Panel getDialogs() {
        return this;
    }

    /**
     * Switches onAttach to building views in code; must be called before attachTo to take effect.
     */
    public GenericViewBinder setScrollTag(int id) {
        this.useScrollLayout = true;
        this.scrollTag = id;
        return this;
    }

    @Override
    public Trigger getAudio() {
        // No Trigger is offered in scroll layout mode.
        return this.useScrollLayout ? null : this;
    }

    /**
     * Reads the component's visible state, the value setFlag(int, boolean) writes.
     */
    public boolean isCheckable(int id) {
        return this.model.getComponentInfo(id).visible;
    }

    @Override
    public CallbackListener getGraphics() {
        return this;
    }

    /**
     * Looks the field up by view id, not tag, in the attached container.
     */
    protected void hideKeyboard(int inputId) {

        EditText inputText = (EditText) getContainer().findViewById(inputId);
        ((InputMethodManager) this.host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    @Override
    public ExtendedCallback getMessages() {
        return this;
    }

    /**
     * Runs the subclass hook while the container is still set, then drops it, after which view
     * updates only reach the model.
     */
    public final void detachViews() {
        onDetachViews();
        this.container = null;
    }

    /**
     * Rebinds each component whose view carries its id as tag, passing the component id as both
     * view index and id.
     */
    protected void refreshVisibleViews() {
        for (Integer id : this.model.getComponentIds()) {
            int countersId = id.intValue();
            View counterView = findViewByTag(countersId, 0);
            if (counterView != null) {
                bindView(countersId, countersId, counterView);
            }
        }
    }

    /**
     * Buttons notify every value listener with the id; checkboxes store the new checked state in
     * the model before notifying toggle listeners.
     */
    @Override
    public void onClick(View v) {

        if (isPresenterActive()) {
            int id = (Integer) v.getTag();
            // Button info wins when an id has both button and checkbox info.
            if (this.model.hasButtonInfo(id)) {
                if (this.model.getCallbacks() != null) {
                    for (ValueListener valueListener : this.model.getCallbacks()) {
                        valueListener.onValue(id);
                    }
                }
            } else if (this.model.hasCheckbox(id) && this.model.getValueListeners() != null) {
                // The checkbox branch runs only when the toggle listener list is not null;
                // otherwise the model is not updated either.
                boolean isChecked = ((CheckBox) v).isChecked();
                this.model.setItemEnabled(id, isChecked);
                for (ToggleListener toggleListener : this.model.getValueListeners()) {
                    toggleListener.onToggle(id, isChecked);
                }
            }
        }
    }

    /**
     * Updates the adapter's selection and reports it to the list model, so an unattached or
     * inactive presenter leaves the selection unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isPresenterActive() && this.model.getListModel() != null) {
            int listId = (Integer) parent.getTag();
            boolean multiselect = this.model.getList(listId).isMultiselect;
            ((MvcAdapter) parent.getAdapter()).setSelected(position, multiselect);
            ((MvcAdapter) parent.getAdapter()).notifyDataSetChanged();
            // Multiselect lists report the adapter's full selection; single lists report the
            // clicked position alone, e.g. a click at 3 sends {3}.
            if (multiselect) {
                int[] selection = ((MvcAdapter) parent.getAdapter()).getSelectedItems();
                this.model.getListModel().onItemsSelected(listId, selection);
                return;
            }
            this.model.getListModel().onItemsSelected(listId, new int[]{position});
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (isPresenterActive() && this.model.getListModel() != null) {
            int listId = (Integer) parent.getTag();
            ((MvcAdapter) parent.getAdapter()).setSelected(position, false);
            ((MvcAdapter) parent.getAdapter()).notifyDataSetChanged();
            this.model.getListModel().onItemsSelected(listId, new int[]{position});
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (isPresenterActive() && this.model.getListModel() != null) {
            // No selection is reported as the single position -1.
            this.model.getListModel().onItemsSelected((Integer) parent.getTag(), new int[]{-1});
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Changes made in code, such as setPairValue, are not echoed back to the listener.
        if (fromUser) {
            int viewId = (Integer) seekBar.getTag();
            ValueSelectorInfo valueSelectorInfo = this.model.getValueSelector(viewId);
            if (valueSelectorInfo != null && valueSelectorInfo.listener != null) {
                // Shifts progress back by min: with min 10, progress 25 reports 35.
                valueSelectorInfo.listener.onIndexed(viewId, valueSelectorInfo.min + progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    protected State getPresenter() {
        return this.presenterRef.get();
    }

    /**
     * False when the presenter was collected or reports itself inactive; UI events are ignored
     * then.
     */
    private boolean isPresenterActive() {
        State presenter = getPresenter();
        return presenter != null && presenter.isActive();
    }

    protected ViewGroup getContainer() {
        return this.container;
    }

    protected ComponentManager getModel() {
        return this.model;
    }

    public ViewGroup getRootContainer() {
        return this.container;
    }
}
