/*
 * Maintenance screen built on the network retry flow. It shows a translated headline, description
 * and acknowledge button, uses that button as the retry control, and broadcasts
 * maintenanceFinished when a settings retry succeeds. It clears the maintenance flag in
 * NetworkStatus on enter and again before each request, and it hides the indicator on enter.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.IndicatorManager;
import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.websocket.NetworkStatus;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.RequestResult;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state3.AppCommand;

public class MaintenanceState extends NetworkRetryState {

    private static String headlineKey = "gtca__maintenance__headline";
    private static String descriptionKey = "gtca__maintenance_description";
    private static String acknowledgeKey = "gtca__maintenance_acknowledge_button";

    /**
     * The ids come from IdGenerator when the class loads. The acknowledge id is passed to the
     * parent as its status id, so pressing the button starts a retry through onValue.
     */
    public static final int acknowledgeButtonId = IdGenerator.nextId();
    public static final int headlineId = IdGenerator.nextId();
    public static final int descriptionId = IdGenerator.nextId();


    @Override
    public void endState() {
        Logger.info("endStateSuccesful");
        getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.maintenanceFinished));
    }

    public MaintenanceState(int id, int ref, BaseGameActivity game, boolean clearOnEnter) {
        super(id, ref, game, acknowledgeButtonId, clearOnEnter);
    }

    @Override
    public void notifyWithData(int msg, Object data) {
        super.notifyWithData(msg, data);

        NetworkStatus.getInstance().setMaintenance(false);

        final BaseGameActivity game = getGame();
        IndicatorManager.hide();
    }

    @Override
    protected void showScreen(ScreenController screen) {
        super.showScreen(screen);
        com.rennonex.mvc.control.ScreenController ctrl = getDispatcher();

        screen.setTitle(headlineId, translate(headlineKey));
        screen.setTitle(descriptionId, translate(descriptionKey));
        screen.setText2(acknowledgeButtonId, translate(acknowledgeKey), "OK");
        // Registers this state as the value listener, so the button press reaches onValue.
        ctrl.getLabeled().setValueListener(this);
    }

    @Override
    protected RequestResult createRequest() {
        NetworkStatus.getInstance().setMaintenance(false);
        return super.createRequest();
    }

}
