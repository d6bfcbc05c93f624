/*
 * Model named "user" holding the player's profile, login tokens, balance, experience and friend
 * lists, each behind a typed getter and setter. Setters commit through the builder.
 * saveFacebookProfile writes five profile keys in one commit. setXp compares new and old
 * experience values and, on a large drop, flags the "level" child model.
 */
package com.ixledor.gtca.model;

import com.ixledor.gtca.deeplink.Friend;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class UserModel extends Model {

	public UserModel(Storage storage) {
		super("user", storage);
		addPersistentKey("first_name", String.class);
		addPersistentKey("last_name", String.class);
		addPersistentKey("photourl", String.class);
		addPersistentKey("email", String.class);
		addKey("platogotoken", String.class);
		addKey("facebooktoken", String.class);
		addPersistentKey("facebookid", String.class);
		addPersistentKey("userid", Integer.class);
		// Balance and xp start at 0 so getXp returns a value; setXp relies on that when it
		// subtracts and calls equals on the old value.
		addPersistentKey("balance", Long.class); setValue("balance", 0);
		addPersistentKey("xp", Integer.class); setValue("xp", 0);
		addKey("scoreboardfriends", Friend[].class);
		addKey("friends", Friend[].class);
		addKey("platogodeviceid", Integer.class);
		addKey("facebook_bonus_awarded", Boolean.class);
		addPersistentKey("gtc_accepted", Boolean.class);
	}

    public Integer getPlatogoDeviceId() {
        return ((Integer) getRaw ("platogodeviceid"));
    }

	public void setPlatogoDeviceId (Integer deviceIdentifier) {
        Logger.info("[UserModel] setPlatogoDeviceIdentifier " + deviceIdentifier);
		this.builder().set ("platogodeviceid", deviceIdentifier).commit ();
	}

	public void setBalance(Long balance){
		this.builder().set("balance", balance).commit();
	}

	public void setPhotoUrl(String newPhotoUrl) {
		this.builder().set("photourl", newPhotoUrl).commit();
	}

	public void saveFacebookProfile (String newFacebookToken, String facebookId, String newFirstName, String newlastName, String photourl) {
		// Token, id, both names and photo URL go into one builder chain with a single commit, so
		// they are written together.
		this.builder().set("facebooktoken", newFacebookToken).set("facebookid", facebookId).set("first_name", newFirstName).set("last_name", newlastName).set("photourl", photourl).commit();
	}

	public void setFacebookBonusAwarded(boolean facebook_bonus_awarded) {
		this.builder().set("facebook_bonus_awarded", facebook_bonus_awarded).commit();
	}

	public void setFriends(Friend [] friends) {
		this.builder().set("friends", friends).commit();
	}
	
	public void clearPlatogoToken(){
		// Clears by storing an empty string, so getPlatogoToken afterwards returns "" rather than
		// null.
		this.builder().set("platogotoken", "").commit();
		
		Logger.info("[--------------------------------------------------]");
		Logger.info("[------------ Saved Model clearPlatogoToken ------------]");
		Logger.info("[--------------------------------------------------]");
	}
	
	public void setXp (Integer xp){
		Integer oldXp = getXp();
		// A drop of more than 50 marks the level model's maximum XP as unknown; for example, going
		// from 200 to 140 gives -60, which sets the flag, while 200 to 160 (-40) does not. Both
		// values are unboxed, so a null argument throws.
		if((xp - oldXp) < -50) {
			// Fetches the child named "level" from the instance returned by Model.getInstance and
			// casts it to LevelModel.
			LevelModel levelModel = (LevelModel) Model.getInstance().getChild("level");
			levelModel.setMaxXpUnknown(true);
		}
		// Writes only when the value actually changed, so setting the same XP again causes no
		// commit.
		if (!oldXp.equals(xp)){
			builder().set("xp", xp).commit();
		}
	}
	
	public void setFacebookToken (String newFacebookToken){
		this.builder().set("facebooktoken", newFacebookToken).commit();
	}
	
	public void setGtcAccepted (boolean acceptGtc){
		this.builder().set("gtc_accepted", acceptGtc).commit();
	}
		
	public void setScoreboardFriends (Friend [] scoreBoardFriends){
		this.builder().set("scoreboardfriends", scoreBoardFriends).commit();
	}
	
	public String getPlatogoToken(){
		return (String) getRaw("platogotoken");
	}

	public void setUserId(Integer userId){
		this.builder().set("userid", userId).commit();
	}

	public void setPlatogoToken (String newPlatogoToken){
		Logger.info("SET Session Token");
		this.builder().set("platogotoken", newPlatogoToken).commit();
	}

	public String getFacebookId(){
		return (String) getRaw("facebookid");
	}

	public String getFacebookToken(){
		return (String) getRaw("facebooktoken");
	}

	public Integer getUserId(){
		return (Integer) getRaw("userid");
	}

	public Long getBalance(){
		return (Long) getRaw("balance");
	}

	public Integer getXp(){
		return (Integer) getRaw("xp");
	}

	public String getFirstName() {
		return (String) getRaw("first_name");
	}

	public String getLastName() {
		return (String) getRaw("last_name");
	}

	public String getPhotoUrl() {

		return (String) getRaw("photourl");
	}

	public Friend [] getFriends() {
		return (Friend []) getRaw("friends");
	}
	
	public Friend [] getScoreboardFriends(){
		return (Friend []) getRaw("scoreboardfriends");
	}

	public Boolean getFacebookBonusAwarded() {
		return (Boolean) getRaw("facebook_bonus_awarded");
	}
	
	/**
	 * Returns null, not false, when the key was never set.
	 */
	public Boolean isGtcAccepted (){
		return (Boolean) getRaw("gtc_accepted");
	}
	
}
