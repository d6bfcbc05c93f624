package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.StakeChangeDetector;
import com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter;
import com.rennonex.slot.client.gui.winpresentation.WinPresenterFactory;
import com.rennonex.slot.client.gui.winpresentation.WinStep;

//
// ComponentFilterProvider emits presenters for the gamble  screen.
//

class ComponentFilterProvider implements WinPresenterFactory {

    private final GameView game;
    private final StakeChangeDetector conditionChecker;


    //
    // ComponentFilterProvider constructor.
    //

    ComponentFilterProvider(GameView gameView) {
        game = gameView;
        // Built once from the state and the omit-cents flag at construction; later changes to that
        // flag are not seen.
        conditionChecker = new StakeChangeDetector(
            game.getGameState(),
            game.isOmitCents());
    }


    //
    // Creates a presenter that can be used as the gamble screen.
    //

    @Override	// WinPresenterFactory
    public GambleInfoPresenter createGamblePresenter(ReelPattern pattern) {
        GambleInfoPresenter presenter = game.createPaytablePresenter(
            pattern);
        // After a stake change the presenter is forced to POLICY_OMIT_ALWAYS; a null presenter is
        // returned unchanged.
        if (presenter != null && conditionChecker.hasChanged())
            presenter.setWonValue(MoneyFormat.POLICY_OMIT_ALWAYS);
        return presenter;
    }


    //
    // Creates a presenter that can be used as a spin result screen.
    //

    @Override	// WinPresenterFactory
    public WinStep createPresenter(
            ReelPattern[] pattern,
            int boxIndex,
            boolean respin) {
        WinStep presenter = game.createPresenter(
                pattern,
                boxIndex,
                respin);
        // Same stake-change rule as the gamble presenter, applied through setVolume.
        if (presenter != null && conditionChecker.hasChanged())
            presenter.setVolume(MoneyFormat.POLICY_OMIT_ALWAYS);
        return presenter;
    }


    //
    // Checks if spinning and presentation preparation is allowed.
    //

    @Override // WinPresenterFactory
    public boolean canPresent(
            ReelPattern[] patterns,
            boolean autoplay) {
        // Decision is left entirely to the game view.
        return game.isSpinAllowed(
            patterns,
            autoplay);
    }

}
