/*
 * Tells the user the app is shutting down, either as an advance warning or as complete, chosen by
 * the constructor flag. The warning title gets the shutdown date inserted, the ok button is
 * offered only for a warning, and both link buttons open the same external link.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class ShutdownDialog extends BaseState implements ValueListener {

    public static final int titleId = IdGenerator.nextId();
    public static final int messageId = IdGenerator.nextId();
    public static final int adjustLinkId = IdGenerator.nextId();
    public static final int adjustLinkAltId = IdGenerator.nextId();
    
    public static final int okButtonId = IdGenerator.nextId();

    private boolean isComplete;

    public ShutdownDialog(int screenId, int filter, BaseGameActivity app, boolean isComplete, boolean isDisplayed) {
        super(screenId, filter, app, isDisplayed);

        this.isComplete = isComplete;
    }

	@Override
	public void notifyWithData(int screenId, Object data) {
		super.notifyWithData(screenId, data);
	}

	@Override
    protected void showScreen(ScreenController controller) {
        super.showScreen(controller);

        String date = "";

        if (!isComplete) {
            long timestamp = ModelRegistry.getSession().getShutdownTimestamp();

            // A timestamp of 0 or below leaves date empty, so "[date]" is replaced by nothing.
            if (timestamp > 0) {
                // The short US date style is used whatever the device locale.
                final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
                date = df.format(new Date(timestamp));
            }
        }

        // Only the warning title has "[date]" replaced; the complete title is used as translated.
        controller.setTitle(titleId, isComplete ? translate("gtca__appshutdown_title_complete") : translate("gtca__appshutdown_title_warning").replace("[date]", date));
        controller.setTitle(messageId, translate("gtca__appshutdown_message"));

        controller.setText2(adjustLinkId, null, null);
        controller.setText2(adjustLinkAltId, null, null);
        controller.setText2(okButtonId, null, null);
        
        Labeled labeled = getDispatcher().getLabeled();
        labeled.setValueListener(this);
        // In complete mode the ok button's option and flag are both off, so the dialog loses the
        // button that pops it in onValue.
        labeled.setOption(okButtonId, !isComplete);
        labeled.setFlag(okButtonId, !isComplete);
    }

	@Override
	public void onValue(int id) {
		if (id == okButtonId) {
			popNow();
		} else if (id == adjustLinkId || id == adjustLinkAltId) {
	        getGame().openUrl("https://app.adjust.com/YOUR_TRACKER_TOKEN");
		}
	}

}
