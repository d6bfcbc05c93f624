/*
 * Shows an app update prompt in optional or forced mode, fixed by the constructor's forced flag.
 * showScreen sets the title and the message for that mode and, in forced mode, switches off the
 * not-now button. onValue either opens the store page or records the newest available version as
 * already checked and closes.
 */
package com.ixledor.gtca.screens;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.market.MarketUtils;
import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core2.IntParser;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;

import java.util.Hashtable;

public class AppUpdateDialog extends BaseState implements ValueListener {

	public static int titleId = IdGenerator.nextId();
	public static int messageId = IdGenerator.nextId();
	
	public static final int updateTitleId = IdGenerator.nextId();
	public static final int updateMessageId = IdGenerator.nextId();
	public static final int okButtonId = IdGenerator.nextId();
	public static final int notNowButtonId = IdGenerator.nextId();
	
	private static String updateTitleKey = "gtca__updateapp_update";
	private static String optionalMessageKey = "gtca__updateapp_optional";
	private static String forcedMessageKey = "gtca__updateapp_forced";
	private static String notNowKey = "gtca__updateapp_notnowbutton";
	
	private boolean forced;
	
	public AppUpdateDialog(int screenId, int filter, BaseGameActivity app, boolean forced, boolean isForDisplay) {
		super(screenId, filter, app, isForDisplay);
		this.forced = forced;
	}

	@Override
	public void notifyWithData(int screenId, Object data) {
		super.notifyWithData(screenId, data);		
	}
	
	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);
		
		controller.setTitle(updateTitleId, translate(updateTitleKey));
		controller.setTitle(updateMessageId, forced ? translate(forcedMessageKey) : translate(optionalMessageKey));
		
		controller.setText2(okButtonId, null, null);
		controller.setText2(notNowButtonId, translate(notNowKey), null);

		// the "not now" button is only offered for optional updates
		Labeled labeled = getDispatcher().getLabeled();
		labeled.setValueListener(this);
		// Option and flag are both tied to !forced, so in forced mode the ok button is the only
		// choice left.
		labeled.setOption(notNowButtonId, !forced);
		labeled.setFlag(notNowButtonId, !forced);
	}
	
	// Opens the store page of the app
	protected void openUpdateLink() {
		MarketUtils.openOwnPlayStore(((ActivityProvider) getGame()).getActivity(), false);
	}

	@Override
	public void onValue(int id) {
		if (id == notNowButtonId) {
			// The newest version comes from the session's "appsettings" table as text; IntParser
			// turns it into an int before it is stored as the last optional version checked, and
			// only then does the dialog pop.
			Hashtable appSets = (Hashtable)ModelRegistry.getSession().getRaw("appsettings");
			String sNewestVersion = appSets.get("ios_newest_version_available").toString();
			int newestVersion = IntParser.parse(sNewestVersion);
			ModelRegistry.getSession().setLastOptVersionChecked(newestVersion);
			popNow();
		} else if (id == okButtonId) {
			// The ok button opens the store page without popping, so the dialog stays on screen
			// afterwards.
			openUpdateLink();
		}
	}
	
}
