/*
 * Runs a debug screen where a tester types a value into one text input and presses a button to
 * apply it. notifyWithData enables every button and clears the input. showScreen labels the
 * buttons and registers the screen to receive button presses and input events. onValue picks the
 * action for the pressed id and reads the typed text from the Fx input when the action needs a
 * number or keyword. Parse and call failures are caught and only logged, so a bad entry leaves the
 * screen open and usable. The input is emptied after every press.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core2.Json;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.RequestListener;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.messaging.MessageHandler;

import java.util.Hashtable;

public class CheatScreen extends BaseState implements ValueListener,
		MessageHandler {

	public CheatScreen(int parentState, int flags, BaseGameActivity activity,
			boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
	}

	public static final int closeCheatId = IdGenerator.nextId();
	public static final int setXpId = IdGenerator.nextId();
	public static final int setLevelId = IdGenerator.nextId();
	public static final int welcomeBonusId = IdGenerator.nextId();
	public static final int dailyBonusId = IdGenerator.nextId();
	public static final int timedBonusId = IdGenerator.nextId();
	public static final int addCreditsId = IdGenerator.nextId();
	public static final int cheatInputId = IdGenerator.nextId();
	public static final int lobbyId = IdGenerator.nextId();
	public static final int resetAppId = IdGenerator.nextId();
	public static final int maintenanceEndStateId = IdGenerator.nextId();
	public static final int resetAutoShareBonusId = IdGenerator.nextId();
	public static final int unregisterDeviceId = IdGenerator.nextId();

	/**
	 * Makes all twelve cheat buttons visible, then enables the input and resets its text to empty
	 * so no earlier entry carries over when the screen is shown again.
	 */
	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);

		Labeled messages = getDispatcher().getLabeled();
		messages.setFlag(closeCheatId, true);
		messages.setFlag(setXpId, true);
		messages.setFlag(setLevelId, true);
		messages.setFlag(welcomeBonusId, true);
		messages.setFlag(timedBonusId, true);
		messages.setFlag(dailyBonusId, true);
		messages.setFlag(addCreditsId, true);
		messages.setFlag(lobbyId, true);
		messages.setFlag(resetAppId, true);
		messages.setFlag(maintenanceEndStateId, true);
		messages.setFlag(resetAutoShareBonusId, true);
		messages.setFlag(unregisterDeviceId, true);
		
		getDispatcher().getFx().setFlag(cheatInputId, true);
		getDispatcher().getFx().dispatch(cheatInputId,"");
		
	}

	/**
	 * Only logs the submitted text; the value that actions use is read later from the Fx input in
	 * onValue.
	 */
	@Override
	public void send(int eventId, String msg) {
		Logger.info("- CHEAT ENTERED - " + msg);	
	}

	/**
	 * The label is the first text argument; the close button gets none and shows only "X".
	 * Registering this screen as both value listener and Fx listener is what routes button presses
	 * to onValue and input events here.
	 */
	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);
		controller.setText2(closeCheatId, null, "X");
		controller.setText2(setXpId, "Set XP", "Cheat xp");
		controller.setText2(setLevelId, "Set Level", "Cheat level");
		controller.setText2(welcomeBonusId, "Trigger Welcome Bonus", "Cheat bonuses");
		controller.setText2(dailyBonusId, "Trigger Daily Bonus", "Cheat bonuses");
		controller.setText2(timedBonusId,"Trigger Timed Bonus","Cheat bonuses");
		controller.setText2(addCreditsId, "Add Credits", "Cheat credits");
		controller.setText2(lobbyId, "Lobby", "Cheat Lobby");
		controller.setText2(resetAppId, "Reset App", "Cheat App");
		controller.setText2(maintenanceEndStateId, "Maintenance endState", "Maintenance endState");
		controller.setText2(resetAutoShareBonusId, "Reset Auto Share Bonus", "Cheat bonuses");
		controller.setText2(unregisterDeviceId, "Unregister DeviceId", "Unregister DeviceId");
		controller.setLabel(cheatInputId, "Enter cheat...");
		
		getDispatcher().getLabeled().setValueListener(this);
		getDispatcher().getFx().addListener(this);
	}

	@Override
	public void onValue(int msg) {

		// Each branch compares against the ids generated above. An id matching none of them still
		// reaches the input reset at the end.
		if (msg == closeCheatId)
			popNow();
		else if (msg == setXpId){
				
			try {  
				// Integer.valueOf throws NumberFormatException for empty or non-numeric text, so
				// the catch below is what handles a press with no entry.
				Integer index = Integer.valueOf(getDispatcher().getFx().getMessageName(cheatInputId));
				// The value goes through the cheat model and is read back for the server call,
				// then set to 0 so it does not stay there. For example, typing "500" sets 500,
				// sends it, then resets the model value to 0.
				ModelRegistry.getCheat().setCheatXp(index);
				
				getGame().getServerApi().addXpCheat(ModelRegistry.getCheat().getCheatXp(), null, null);
				ModelRegistry.getCheat().setCheatXp(0);  
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - ");
		    }
		}
		else if (msg == setLevelId){
			try {  
				Integer index = Integer.valueOf(getDispatcher().getFx().getMessageName(cheatInputId));
				ModelRegistry.getCheat().setCheatLevel(index);
				
			    // The casts to ResponseCallback and RequestListener are needed so the null
			    // arguments select a single overload of setLevelCheat.
			    getGame().getServerApi().setLevelCheat(ModelRegistry.getCheat().getCheatLevel(), (ResponseCallback) null,
			    		(RequestListener) null);
			    ModelRegistry.getCheat().setCheatLevel(0);
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - CHEAT_LEVEL" + e);
		    }
		}
		else if (msg == welcomeBonusId){
			try {  
				getGame().getServerApi().addBonusCheat("welcome", (ResponseCallback) null, (RequestListener) null);
				popNow();
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - Bonus type, possible values: welcome, daily, timed ");
		    }
		}
		else if (msg == dailyBonusId){
			try {
				// A number from 0 to 5 builds the daily bonus locally instead of asking the
				// server. For example, "3" gives a bonus whose login_streak is 3. Typing "7" goes
				// to the server cheat in the else branch. Non-numeric text throws, and the catch
				// below also falls back to the server cheat.
				Integer days = Integer.valueOf(getDispatcher().getFx().getMessageName(cheatInputId));
				if(days != null && days < 6){
					String name = "bonus";
					// The streak is spliced into the JSON text as a bare number. The parsed result
					// is then fed through the web-socket data path under the name "bonus", as if
					// it had been pushed, and any pending popup is shown right away.
					Hashtable<String, Object> bonus = (Hashtable<String, Object>) Json.parse("{\"bonus\": { \"id\": 123123, \"credits\":1000,\"type\": \"daily\", \"user_level_id\":42,\"base_credits\":42,\"permalink\": \"THIS IS A LOCALLY CREATED BONUS! IT IS NOT SENT FROM PAPI!\", \"open_graph_action\": \"\", \"login_streak\": "+days+", \"friend_count\":0,\"max_friend_count\":0,\"friend_factor\":0,\"gifts_sent_factor\":0,\"wheel_values\":[],\"max_login_streak\":5}}");
					Object[] params = new Object[]{name, bonus};
					getGame().getWebSocketManager().onData(params);
					LinkCampaign.showPendingPopup(getMachine());
				}else{
					getGame().getServerApi().addBonusCheat("daily", (ResponseCallback) null, (RequestListener) null);
					popNow();
				}
		    } catch (Exception e) {
				getGame().getServerApi().addBonusCheat("daily", (ResponseCallback) null, (RequestListener) null);
				popNow();
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - Bonus type, possible values: welcome, daily, timed ");
		    }
			
		}
		else if (msg == timedBonusId){
			try {  
				getGame().getServerApi().addBonusCheat("timed", (ResponseCallback) null, (RequestListener) null);
				popNow();
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - Bonus type, possible values: welcome, daily, timed ");
		    }
		}
		else if (msg == addCreditsId){
			try {  
				Integer index = Integer.valueOf(getDispatcher().getFx().getMessageName(cheatInputId));
				ModelRegistry.getCheat().setCheatCredits(index);
				
			    getGame().getServerApi().addCreditsCheat(ModelRegistry.getCheat().getCheatCredits(), null, null);
			    ModelRegistry.getCheat().setCheatCredits(0);
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - ");
		    }
		}
		else if (msg == lobbyId){
			try {
				// The keyword "restart" is matched case-insensitively. Any other text is treated
				// as a state id.
				String str = getDispatcher().getFx().getMessageName(cheatInputId);
				if (str.equalsIgnoreCase("restart"))
				{
					getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.restartId));
				}
				else 
				{
					// This pop runs before parsing, so text that fails to decode still pops that
					// category before the exception is logged.
					getMachine().popByCategory(1, 1212, null);
					// Integer.decode also accepts hex and octal forms: "0x14" gives 20, the same
					// as "20".
					Integer ggix = Integer.decode(str);
					String param = null;
					// Ids 12 and 20 are pushed with the parameter "luckylady"; every other id gets
					// a null parameter.
					switch (ggix != null ? ggix : 0){
					case 12:
					case 20:
						param = "luckylady";
						break;
					}
					
					// Ids 0, 1 and negative numbers push nothing, so the earlier pop is the only
					// effect.
					if (ggix > 0 && ggix != 1){
						getMachine().push(ggix, param);
					}
				}
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - ");
		    }
		}
		else if (msg == resetAppId){
			try {  
				// The device is unregistered on the server for the current user id. The local
				// cache, the app state and the user model are then cleared, the session is flagged
				// as a first launch, and a logout is requested. Any exception in this chain stops
				// the remaining steps.
				getGame().getServerApi().removeDeviceCheat(ModelRegistry.getUser().getUserId(), null, null);
				GtcApp.getInstance().clearCache();
				GtcApp.getInstance().restartApp();
				ModelRegistry.resetUserData();
				ModelRegistry.getSession().setFirstLaunch(true);
				GtcApp.getInstance().getContext().getFacebookSession().requestLogout();
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - Bonus type, possible values: welcome, daily, timed ");
		    }
		}
		else if (msg == maintenanceEndStateId){
			try {  
				// Switches the app's state manager straight to state 23, bypassing this screen's
				// own machine.
				GtcApp.getInstance().getStateManager().change(23, null);
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - ");
		    }
		}else if (msg == resetAutoShareBonusId){
			try {  
				// Removes the "link" bonus on the server. It also zeroes the stored time of the
				// last publish-permission check, which makes that check due again.
				getGame().getServerApi().removeBonusCheat("link", (ResponseCallback) null, (RequestListener) null);
				ModelRegistry.getSession().builder().set("lastCheckForPublishPermissionTime", 0).commit();
				Logger.info(" ************************************************************* ");
				Logger.info(" *\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t * ");
				Logger.info(" *\tPlease, remember to revoke the publish permission from \t * ");
				Logger.info(" *\t\t\t\t\t facebook as well :)\t\t\t\t\t * ");
				Logger.info(" *\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t * ");
				Logger.info(" ************************************************************* ");
				popNow();
		    } catch (Exception e) {
				Logger.info(" - WRONG PROVIDED CHEAT VALUE - ");
		    }
		}
		else if(msg == unregisterDeviceId) {
			try {  
				// Only the server registration is removed; local data is left as is, so the banner
				// asks for a manual restart.
				getGame().getServerApi().removeDeviceCheat(ModelRegistry.getUser().getUserId(), null, null);
				Logger.info(" ************************************************************* ");
				Logger.info(" *\t\t\tUNREGISTER DEVICE INSTRUCTIONS\t\t\t\t\t * ");
				Logger.info(" *\t\t \tPlease, close the app and start it again!!\t     * ");
				Logger.info(" *\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t * ");
				Logger.info(" ************************************************************* ");
				popNow();
		    } catch (Exception e) {
				Logger.info(" - CHEAT UNREGISTERED DEVICE ENDPOINT  F A I L E D ! - ");
		    }
		
		}
		// Runs after every branch, including those that closed the screen, so the next entry
		// starts from empty text.
		getDispatcher().getFx().dispatch(cheatInputId, "");
	}
}
