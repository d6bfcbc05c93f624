package com.rennonex.mvc.state;

import com.rennonex.mvc.ScreenController;

/**
 * StateMachine calls canTransition with the target state id first and a fresh IdGenerator id
 * second. That second id must later reach finishTransition to complete the transition.
 */
public interface StateController {

    /**
     * Activate a specif view of this controller
     * @param id which view to show now
     */
    public void activate(int id);

    /**
     * Check if the controller allows the transition toward the next state.
     *
     * @return is modification required?
     */
    boolean canTransition(int currentId, int nextId);

    /**
     * Is this a popup?
     */
    public boolean isPopup();

    /**
     * Whether the controller can be dismissed.
     */
    public boolean isDismissable();

    /**
     * Check whether the pop up is visible for the state
     */
    boolean isPopupVisible(int id);

    /**
     * Dismisses the controller.
     */
    public void dismiss();

    /**
     * Make the controller visible to the user.
     */
    public void show();

    /**
     * set if the pop up should be shown.
     *
     * @param controllerId id of the state
     * @param show whether the pop up is shown
     */
    void setPopupVisible(int controllerId, boolean show);

    /**
     * get the view to show for this controller of the requested id
     * @param id which view to show
     */
    public ScreenController getView(int id);

    /**
     * Whether entering the state of the given id keeps the pop up pending.
     */
    boolean requiresPopup(int id);
}
