/*
 * Places its state's views into a shared container of the current activity. The static ids from
 * setupViewIds must be set before any instance is built. On the UI thread, setPopupVisible builds
 * or reuses the state's root, found by using the owner's id as view tag. The root is either a
 * content layout, which may sit inside a wrapper layout's injection container, or a built-in
 * LinearLayout when no content layout is set. Cached GenericViewBinders are attached to a newly
 * built root; dismiss detaches them and removes the root.
 */
package com.rennonex.mvc.state2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state3.ErrorState;
import com.rennonex.mvc.state.State;

import java.lang.ref.WeakReference;

public class StateView extends BaseState {

    // container
    private static int containerId = -1;
    /**
     * Must be non-negative whenever a wrapper layout is used.
     */
    private static int injectionContainerId = -1;
    /**
     * A value of 0 or less means no clickable view is wired.
     */
    private static int clickableViewId = -1;

    /**
     * Stays null until setPopupVisible runs; dismiss and show use it, so they need an earlier
     * setPopupVisible call.
     */
    protected Activity activity;
    protected ViewGroup view;
    private int contentLayoutId, wrapperLayoutId;
    /**
     * The owner's id, used as a tag to find this state's root in the shared container. States
     * whose owners share an id would reuse the same root.
     */
    private int viewTag;

    public StateView(ActivityProvider host, State owner, int layoutId, int wrapperLayoutId, boolean isPopup) {
        // Checks the static setup first, so construction throws before any field is assigned.
        onFinished();

        this.host = host;
        activity = null;
        this.contentLayoutId = layoutId;
        this.wrapperLayoutId = wrapperLayoutId;
        ownerRef = new WeakReference<>(owner);
        viewTag = owner.getId();
        // isPopup returns this value.
        retained = isPopup;
    }

    public static void setupViewIds(int containerId, int injectionContainerId, int clickableViewId) {
        StateView.containerId = containerId;
        StateView.injectionContainerId = injectionContainerId;
        StateView.clickableViewId = clickableViewId;
    }

    private void onFinished() {
        // Only containerId is checked here; the injection container id is checked later, when a
        // wrapper is inflated.
        if(containerId == -1) {
            throw new IllegalArgumentException("The state views need to be set up for the app. Call StateView.setupViewIds(...) before creating any state views");
        }
    }

    protected void attachClickListener() {
        if(view != null && clickableViewId > 0) {
            View clickable = view.findViewById(clickableViewId);
            if(clickable != null) {
                clickable.setClickable(true);
                clickable.setOnClickListener(new View.OnClickListener() {
                    // Lets one listener dispatch its event only once. A new listener, with the
                    // flag cleared, is installed every time inflateView finishes.
                    private boolean clicked;

                    @Override
                    public void onClick(View v) {
                        if(!clicked) {
                            getManager().dispatchEvent(ErrorState.getInstance());
                            clicked = true;
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void setPopupVisible(final int state, final boolean visible) {
        super.setPopupVisible(state, visible);
        activity = host.getActivity();

        // View changes are posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inflateView(state, visible);
            }
        });
    }

    protected void inflateView(int state, boolean visible) {
        // If the current layout has no such container, nothing is built or shown.
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        if(container != null) {
            ViewGroup current = (ViewGroup) container.findViewWithTag(viewTag);

            if(current == null) {
                // A content id of 0 or more is inflated; a negative id builds the default
                // LinearLayout. A wrapper is used only when its id is greater than 0.
                if(contentLayoutId >= 0) {
                    if(wrapperLayoutId > 0) {
                        if(injectionContainerId < 0) {
                            throw new IllegalArgumentException("No template injection container id specified. Call StateView.setupViewIds(...) before creating any state views");
                        }
                        else {
                            // wrapper includes an injection container where the content gets applied
                            view = (ViewGroup) activity.getLayoutInflater()
                                    .inflate(wrapperLayoutId, container, false);
                            ViewGroup wrappedContainer = (ViewGroup) view.findViewById(injectionContainerId);
                            if(wrappedContainer != null) {
                                // The content is inflated straight into the wrapper's injection
                                // container.
                                activity.getLayoutInflater().inflate(contentLayoutId, wrappedContainer, true);
                            }
                            else {
                                throw new NullPointerException("container view not found");
                            }
                        }

                    }
                    else {
                        // attachToRoot is false so the container supplies layout params; the view
                        // is added explicitly below.
                        view = (ViewGroup) activity.getLayoutInflater().inflate(contentLayoutId, container, false);
                    }

                    container.addView(view);
                    // The tag lets later calls find and reuse this root instead of inflating it
                    // again.
                    view.setTag(viewTag);
                }
                else {
                    LinearLayout contentView = new LinearLayout(activity);
                    contentView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentView.setOrientation(LinearLayout.VERTICAL);
                    contentView.setTag(viewTag);

                    // Popup roots get a translucent background and padding; other roots get an
                    // opaque background.
                    if(getOwner().getController().isPopup()) {
                        int semiTransparentGrey = 0x80000000;
                        contentView.setBackgroundColor(semiTransparentGrey);
                        contentView.setPadding(20,20,20,20);
                    }
                    else {
                        int opaqueRed = 0xff440000;
                        contentView.setBackgroundColor(opaqueRed);
                    }

                    view = contentView;
                    container.addView(view);
                }

                // Binders are attached only when a root is newly built; a reused root keeps its
                // earlier attachments.
                for(ScreenController vc : states.values()) {
                    if(vc instanceof GenericViewBinder) {
                        ((GenericViewBinder) vc).attachTo(view);
                    }
                }
            }
            else {
                view = current;
            }

            // When visible is true the root is set to GONE. Otherwise it is shown and
            // activate(state) runs, which BaseState leaves empty.
            if(visible) {
                view.setVisibility(View.GONE);
            }
            else {
                view.setVisibility(View.VISIBLE);
                activate(state);
            }

            // Every branch above sets view, so the click listener is reinstalled after each call.
            if(view != null) {
                attachClickListener();
            }
        }
    }

    @Override
    public final void dismiss() {
        // The entered flag is cleared at once; removing the views is posted to the UI thread.
        super.dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                hideView();
            }
        });
    }

    @Override
    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOwner().setActive(true);
            }
        });
    }

    protected void hideView() {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        if(container != null) {
            // Binders are detached before the tagged root is removed. The controllers stay cached
            // in states for later reuse.
            for(ScreenController state: states.values()) {
                if(state instanceof GenericViewBinder) {
                    ((GenericViewBinder) state).detachViews();
                }
            }

            // Only the root carrying this state's tag is removed; roots of other states stay in
            // the container.
            View activeView = container.findViewWithTag(viewTag);
            if(activeView != null) {
                container.removeView(activeView);
            }
        }
    }
}
