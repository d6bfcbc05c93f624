/*
 * Turns link campaigns recorded in the session into server bonus claims, and picks which pending
 * bonus pop-up state to push. processLinkCampaign compares the comma-separated received and
 * processed campaign strings and claims only the new tail. showPendingPopup checks the welcome,
 * daily, Facebook, level-up and Facebook permissions models in that order. It pushes the state for
 * the first model with a positive id.
 */
package com.ixledor.gtca.bonus;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.BonusModel;
import com.ixledor.gtca.screens.SlotGameState;
import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinkCampaign {

  /**
   * Returns s1 from the first position where it differs from s2, or an empty string when the two
   * are equal. For example, "a,b,c" against "a,b" gives ",c". When s1 is a prefix of a longer s2,
   * the result is also empty.
   */
  private static String substringFromMismatch(String s1, String s2) {
    int mismatch = findMismatchIndex(s1, s2);
    return mismatch == -1 ? "" : s1.substring(mismatch);
  }
  
  public static void processLinkCampaign(boolean withPermissions) {
    Logger.info("[LINK_CAMPAIGN] Process link campaign");
    
    // Without a user token nothing is read or marked, so the same campaigns are still pending on
    // the next call.
    if (ModelRegistry.getUser().getPlatogoToken() == null) {
      Logger.info("[LINK_CAMPAIGN] Not logged in yet -> process later");
      return;
    }
    
    // A null received or processed string is reset through the session's clear method and read
    // again before equals is called on it.
    String campaignsString = ModelRegistry.getSession().getReceivedLinkCampaigns();
    if (campaignsString == null) {
      ModelRegistry.getSession().clearReceivedLinkCampaigns();
      campaignsString = ModelRegistry.getSession().getReceivedLinkCampaigns();
    }
    
    String processedCampaignsString = ModelRegistry.getSession().getProcessedLinkCampaigns();
    if (processedCampaignsString == null) {
      ModelRegistry.getSession().clearProcessedLinkCampaigns();
      processedCampaignsString = ModelRegistry.getSession().getProcessedLinkCampaigns();
    }

    if (!campaignsString.equals(processedCampaignsString)) {  // OK, new results to process
      ServerApi serverApi = GtcApp.getInstance().getContext().getServerApi();
      
      // Only the part after the common prefix is handled. For example, received "a,b,c" against
      // processed "a,b" yields ",c", which splits into "" and "c".
      String difference = substringFromMismatch(campaignsString, processedCampaignsString);
      List<String> campaigns = null;
      
      // String.split drops trailing empty entries but keeps a leading one; the loop below skips
      // that empty entry.
      if (difference.contains(",")) {
        campaigns = new ArrayList<String>(Arrays.asList(difference.split(",")));
      } else {
        campaigns = new ArrayList<String>(Arrays.asList(new String[] {difference}));
      }
      
      for (int i = 0; i < campaigns.size(); i++) {
        String campaignId = (String)campaigns.get(i);
        // Each id is added to the processed list before its claim request goes out, so the next
        // call's prefix comparison no longer sees it as new.
        if (!campaignId.equals("")) {
          ModelRegistry.getSession().addProcessedLinkCampaign(campaignId);
          serverApi.claimBonusCode(campaignId, withPermissions);
        }
      }
      
    }
  }
  
  /**
   * Null, zero and negative ids all count as no pending bonus.
   */
  public static boolean isPositive(BonusModel model) {
    Integer id = model.getId();
    return id != null && id > 0;
  }
  
  /**
   * Picks best pending pop-up decreasing priority, and pushes appropriate
   * screen for it.
   * 
   * @param machine 		state machine for pushing new states
   * @return				true if opened pop-up, false if no pop-ups waiting
   */
  public static boolean showPendingPopup(final StateMachine machine) {
    // Only the first positive model in this order gets a state pushed. Every branch except the
    // final else returns true.
    if (isPositive(ModelRegistry.getWelcomeBonus())) {
      machine.push(10, null);
    } else if (isPositive(ModelRegistry.getDailyBonus())) {
      machine.push(9, null);
    } else if (isPositive(ModelRegistry.getFacebookBonus())) {
      machine.push(19, null);
    } else if (isPositive(ModelRegistry.getLevelUpBonus())) {
      // When the current state's id is 14, it is cast to SlotGameState and the push of 13 waits
      // until autoplay stops. The method still returns true straight away.
      State state = machine.getCurrent();
      if (state.getId() != 14) {
        machine.push(13, null);
      } else {
        Logger.info("[LVL_UP] Triggering level up");
        ((SlotGameState)state).runWhenAutoplayStopped(new Runnable() {
          @Override
          public void run() {
            Logger.info("[LVL_UP] Pushing level up state");
            machine.push(13, null);
          }
        });
      }
    } else if (isPositive(ModelRegistry.getFacebookPermissionsBonus())) {
      // isPositive has just passed for the same model, so checkLinkCampaignBonus pushes state 44
      // here; its boolean result is not used.
      checkLinkCampaignBonus(machine);
    } else {
      return false;
    }
    return true;
  }
  
  /**
   * Walks the common prefix. Returns its length when either string continues past it, and -1 only
   * when both strings are identical. For example, "abc" and "abd" give 2, and "ab" and "abc" also
   * give 2.
   */
  private static int findMismatchIndex(String string1, String string2) {
    int i = 0;
    while( i < string1.length() && i < string2.length() && string1.charAt(i) == string2.charAt(i))
      i++;

    if (i < string2.length() || i < string1.length())
      return i;

    return -1;
  }
  
  /**
   * Checks if the link campaign bonus is available and opens a pop-up window if it is.
   * @param machine			state machine to push new states to
   * @return					true if pushed a state (popup will be opened), false otherwise
   */ 
  public static boolean checkLinkCampaignBonus(StateMachine machine) {
    Logger.info("[LINK_CAMPAIGN] Check if link campaign bonus is available ...");
   
    boolean campaignPopupPushed = false;
    if (isPositive(ModelRegistry.getFacebookPermissionsBonus())) {
      Logger.info("[LINK_CAMPAIGN] ... yes -> show popup");
      machine.push(44, null);
      campaignPopupPushed = true;
    } else {
      Logger.info("[LINK_CAMPAIGN] ... no");
    }
    
    return campaignPopupPushed;
  }
  
}
