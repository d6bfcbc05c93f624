/*
 * Shows a QA panel of action buttons and an amount field, each bound to a CheatScreen id. The
 * buttons trigger bonuses, set XP or level, add credits, go to the lobby, reset the app, end
 * maintenance, reset the auto-share bonus or unregister the device. On attach every action button
 * gets the white style, and then a grey listener is added.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.CheatScreen;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class QaCheatPopup extends BasePopupView {

    public QaCheatPopup(ActivityProvider host, State state) {
        super(host, state, R.layout.stateview_qa_cheat);
        // The array holds 13 pairs of layout id and CheatScreen id; editTextAmount, paired with
        // cheatInputId, is the only input field.
        setVisibleIds(new int[] {
                R.id.buttonClose,
                CheatScreen.closeCheatId,
                R.id.buttonTriggerWelcome,
                CheatScreen.welcomeBonusId,
                R.id.buttonTriggerDaily,
                CheatScreen.dailyBonusId,
                R.id.buttonTriggerTimed,
                CheatScreen.timedBonusId,
                R.id.buttonSetXP,
                CheatScreen.setXpId,
                R.id.buttonSetLevel,
                CheatScreen.setLevelId,
                R.id.buttonAddCredits,
                CheatScreen.addCreditsId,
                R.id.buttonLobby,
                CheatScreen.lobbyId,
                R.id.buttonResetApp,
                CheatScreen.resetAppId,
                R.id.editTextAmount,
                CheatScreen.cheatInputId,
                R.id.buttonmaintenance,
                CheatScreen.maintenanceEndStateId,
                R.id.buttonautoshare,
                CheatScreen.resetAutoShareBonusId,
                R.id.buttonUnregisterDeviceId,
                CheatScreen.unregisterDeviceId});
    }


    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        // Eleven buttons are styled white; the close button and the amount field are not styled
        // here.
        setButtonStyle(TileColor.WHITE, R.id.buttonTriggerDaily);
        setButtonStyle(TileColor.WHITE, R.id.buttonTriggerWelcome);
        setButtonStyle(TileColor.WHITE, R.id.buttonTriggerTimed);
        setButtonStyle(TileColor.WHITE, R.id.buttonSetXP);
        setButtonStyle(TileColor.WHITE, R.id.buttonSetLevel);
        setButtonStyle(TileColor.WHITE, R.id.buttonAddCredits);
        setButtonStyle(TileColor.WHITE, R.id.buttonLobby);
        setButtonStyle(TileColor.WHITE, R.id.buttonResetApp);
        setButtonStyle(TileColor.WHITE, R.id.buttonmaintenance);
        setButtonStyle(TileColor.WHITE, R.id.buttonautoshare);
        setButtonStyle(TileColor.WHITE, R.id.buttonUnregisterDeviceId);

        // The grey listener is added after the buttons are styled.
        addListener(TileColor.GREY);
    }
}
