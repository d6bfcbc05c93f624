/*
 * Root model named "root" over the given Storage that registers every app-wide key with its value
 * class in the constructor, then offers typed getters and setters for them. Getters cast the value
 * from getRaw to the registered class. Most setters write one key through a builder chain and
 * commit it. A few getters replace a missing value with a default (-1, "USD", false). The received
 * and processed link campaign keys each hold one comma-separated string: the add methods append to
 * it, and the clear methods reset it to the empty string.
 */
package com.ixledor.gtca.model;

import com.ixledor.gtca.deeplink.CoinShopUpsell;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.IdsRequest;
import com.ixledor.gtca.deeplink.StringArrayEvent;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.CoinpackInfo;
import com.rennonex.api.response.GameInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.ConverterDeserializer;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppModel extends Model {

	public AppModel(Storage storage) {
		super("root", storage);
		// Only configuredgames gets a dedicated converter, Game.GameListParser, so incoming values
		// for that key go through that parser; the deserializer must be set before any values are
		// read in.
		ConverterDeserializer deserializer = new ConverterDeserializer();
		deserializer.registerConverter("configuredgames", new Game.GameListParser());
		setDeserializer(deserializer);
		// Keys are registered either with addPersistentKey or with addKey; the class passed for
		// each key is the type its getter later casts to, so changing one without the other breaks
		// the cast.
		addPersistentKey("appversion", Integer.class);
		addPersistentKey("appversionString", String.class);
		addPersistentKey("lastOptVersionChecked", Integer.class);
		addPersistentKey("buildrevision", String.class);
		addKey("shutdownTimestamp", Long.class);
		addKey("appsettings", Hashtable.class);
		addKey("bigwinfactor", Double.class);
		addKey("megawinfactor", Double.class);
		addKey("configuredgames", Game[].class);
		addKey("games", Game[].class);
		addKey("coinpackages", CoinShopUpsell[].class);
		addKey("selectedpackage", Object.class);
		addKey("showComingSoon", Boolean.class);
		addPersistentKey("recentlyUsedGames", String.class);
		addKey("scheduledGameIdForLaunch", String.class);
		addKey("scheduledGameIdForRelaunch", String.class);
		addKey("scheduledGameIdForDownload", String.class);
		addKey("gameDownloadIconUrl", String.class);
		addKey("storeAppID", String.class);
		addKey("sentGift", IdsRequest.class);
		addKey("invites", StringArrayEvent.class);
		addKey("mergeAccountPhoto", String.class);
		addPersistentKey("lastCheckForPublishPermissionTime", Long.class);
		addKey("activeGame", String.class);
		addKey("gameSession", GameInfo.class);
		addKey("receivedBoniList", BonusInfo[].class);
		addPersistentKey("shopCurrency", String.class);
		addPersistentKey("firstStartParse", Boolean.class);
		addPersistentKey("firstStartParseStaging", Boolean.class);
		addPersistentKey("firstStartHasOffers", Boolean.class);
		addPersistentKey("receivedLinkCampaigns", String.class);
		addPersistentKey("processedLinkCampaigns", String.class);
		addKey("featuredGameId", String.class);
		addKey("mobile_popup_background_url_versions", Hashtable.class);
		addKey("featuredPopupSeen", Boolean.class);
		addPersistentKey("dateForProfilePicturePull", Long.class);
		addPersistentKey("iosClearCacheFlag", Boolean.class);
		addKey("facebookconnectbonus", Long.class);
		addKey("invitebonus", Long.class);
		addKey("giftbonusfactor", Double.class);
		addKey("deviceId", String.class);
		addKey("packageName", String.class);
		addKey("pushValue", String.class);
		addKey("unlockedGameId", String.class);
		addKey("filteredgames", Game[].class);
		addKey("fps", Integer.class);
		addKey("memory", Integer.class);
		addKey("switchTarget", Integer.class);
		addKey("sharePromptShown", Boolean.class);

	}

	/**
	 * Resets to the empty string, which addProcessedLinkCampaign treats as having no entries, so
	 * the next add stores the campaign alone with no leading comma.
	 */
	public void clearProcessedLinkCampaigns(){
		this.builder().set("processedLinkCampaigns", "").commit();
	}

	public GameInfo getGameSession(){
		return (GameInfo) getRaw("gameSession");
	}

	public String getFeaturedGameId() {
		return (String) getRaw("featuredGameId");
	}

	public Hashtable getMobilePopupBackgroundUrlVersions() {
		return (Hashtable) getRaw("mobile_popup_background_url_versions");
	}

	public Boolean getFeaturedPopupSeen() {
		return (Boolean) getRaw("featuredPopupSeen");
	}

	public Long getDateForProfilePicturePull() {
		return (Long) getRaw("dateForProfilePicturePull");
	}

	public Hashtable getAppSettings(){
		// Yields null when the key holds no value; the null check does not change the result.
		Hashtable appsettings = (Hashtable) getRaw("appsettings");
		if (appsettings == null)
			return null;
		else
			return appsettings;
	}


	public void setAppVersion(int appversion){
		this.builder().set("appversion", appversion).commit();
	}

	public void setShutdownTimestamp(long timestamp){
		this.builder().set("shutdownTimestamp", timestamp).commit();
	}

	public void setInvites(StringArrayEvent event){
		this.builder().set("invites", event).commit();
	}

	public void setSentGift(IdsRequest request){
		this.builder().set("sentGift", request).commit();
	}

	public void setGameSession(GameInfo gameSession){
		this.builder().set("gameSession", gameSession).commit();
	}

	/**
	 * Marks every first-start flag at once, so the next start counts as the first again.
	 */
	public void setFirstLaunch(boolean firstLaunch){
		// All three first-start keys get the same value in one builder chain with a single commit,
		// so passing false clears all three together.
		this.builder().set("firstStartParse", firstLaunch).set("firstStartParseStaging", firstLaunch)
				.set("firstStartHasOffers", firstLaunch).commit();
	}

	public void setFirstStartParseStaging(Boolean f){
		this.builder().set("firstStartParseStaging", f).commit();
	}

	public void setBigAndMegaWinFactors(Double big, Double mega) {
		// Uses two separate builder commits, so the big factor is committed before the mega factor
		// is even written.
		this.builder().set("bigwinfactor", big).commit();
		this.builder().set("megawinfactor", mega).commit();
	}

	public void setShopCurrency(String shopCurrency){
		// A null currency is ignored and the stored value stays, so this setter can never bring
		// getShopCurrency back to its "USD" fallback.
		if(shopCurrency != null) this.builder().set("shopCurrency", shopCurrency).commit();
	}

	public void saveCoinPacks (ArrayList<CoinpackInfo> coinpackageslist){
			if (coinpackageslist != null){
				Logger.info("[--------------------------------------------------]");
				Logger.info("[------------ Saved Model saveCoinPacks -----------]");
				Logger.info("[--------------------------------------------------]");
				// The array matches the list size and keeps its order; three CoinpackInfo entries
				// become three CoinShopUpsell objects at indexes 0, 1 and 2.
				CoinShopUpsell [] coinsUpsellList = new CoinShopUpsell[coinpackageslist.size()];
				for (int i = 0; i < coinpackageslist.size(); i++){
					CoinpackInfo coin = coinpackageslist.get(i);
					final CoinShopUpsell coinShopUpsell = new CoinShopUpsell(coin);
					coinsUpsellList[i] = coinShopUpsell;
				}
				// An empty list still gets here and stores an empty array, because setCoinPackages
				// rejects only null.
				setCoinPackages(coinsUpsellList);
			}
		}



	public void setAppSettings(Hashtable appsettings){
		if (appsettings != null){
			// Writes with setValue directly, not through a builder commit like most setters here;
			// a null map is skipped, so the previous settings stay.
			setValue("appsettings", appsettings);
		}
	}

	public void setShowComingSoon(boolean showcs) {
		this.builder().set("showComingSoon", showcs).commit();
	}

	public void setCoinPackages(CoinShopUpsell [] coinsInfoList){
		// A null array is skipped, so the previously stored packages stay.
		if (coinsInfoList != null)
			this.builder().set("coinpackages", coinsInfoList).commit();
	}

	public void setGames(Game [] games){
		this.builder().set("games", games).commit();
	}
	public void setGames(Game [] games, boolean doCommit){
		// Passes the caller's flag on to commit, while the one-argument overload above uses the
		// plain commit().
		this.builder().set("games", games).commit(doCommit);
	}
	public void setReceivedBoniList(BonusInfo[] boniList){
		// Always commits with false, unlike the other setters in this class.
		this.builder().set("receivedBoniList", boniList).commit(false);
	}

	public void setLastOptVersionChecked(int opt){
		this.builder().set("lastOptVersionChecked", opt).commit();
	}

	public void setDateForProfilePicturePull(long timeInMS) {
		this.builder().set("dateForProfilePicturePull", timeInMS).commit();
	}

	public void setFeaturedPopupSeen(Boolean seen) {
		this.builder().set("featuredPopupSeen", seen).commit();
	}

	public void setScheduledGameIdForDownload(String gameid){
		this.builder().set("scheduledGameIdForDownload", gameid).commit();
	}

	public void setMobilePopupBackgroundUrlVersions(Hashtable backgroundUrlVersions){
		this.builder().set("mobile_popup_background_url_versions", backgroundUrlVersions).commit();
	}

	public void setIosClearCacheFlag(boolean clearCacheFlag){
		this.builder().set("iosClearCacheFlag", clearCacheFlag).commit();
	}


	public CoinShopUpsell [] getCoinPackages(){
		return (CoinShopUpsell [])getRaw("coinpackages");
	}


	public String getShopCurrency(){
		String shopC = (String)getRaw("shopCurrency");
		// Falls back to "USD" when no currency was ever stored, so callers never get null.
		if(shopC == null){
			shopC = "USD";
		}
		return shopC;
	}

	public void setScheduledGameIdForLaunch(String gameid){
		this.builder().set("scheduledGameIdForLaunch", gameid).commit();
	}

	public void setScheduledGameIdForRelaunch(String gameid){
		this.builder().set("scheduledGameIdForRelaunch", gameid).commit();
	}
	public boolean isShowComingSoon() {
		// Checks isNull first, so an unset key returns false instead of unboxing null into a
		// NullPointerException.
		return (isNull("showComingSoon") ? false : (Boolean) getRaw("showComingSoon"));
	}

	public void setGameDownloadIconUrl(String url){
		this.builder().set("gameDownloadIconUrl", url).commit();
	}

	public Game [] getGames(){
		return (Game [])getRaw("games");
	}

	public void setFilteredGames(Game [] games){
		this.builder().set("filteredgames", (Object) games).commit();
	}

	public Integer getFps(){
		return (Integer) getRaw("fps");
	}

	public Integer getMemory(){
		return (Integer) getRaw("memory");
	}

	public void setSwitchTarget(Integer userId){
		this.builder().set("switchTarget", userId).commit();
	}

	public void setSharePromptShown(boolean shown){
		this.builder().set("sharePromptShown", shown).commit();
	}

	public void setStoreAppId(String appID){
		this.builder().set("storeAppID", appID).commit();
	}

	public Game [] getConfiguredGames(){
		return (Game [])getRaw("configuredgames");
	}

	public String getScheduledGameIdForLaunch(){
		return (String) getRaw("scheduledGameIdForLaunch");
	}

	public void setDeviceId(String deviceId){
		this.builder().set("deviceId", deviceId).commit();
	}

	public void setPackageName(String packageName){
		this.builder().set("packageName", packageName).commit();
	}

	public void setPushValue(String pushValue){
		this.builder().set("pushValue", pushValue).commit();
	}

	public void setAppVersionString(String version){
		this.builder().set("appversionString", version).commit();
	}

	public String getScheduledGameIdForRelaunch(){
		return (String) getRaw("scheduledGameIdForRelaunch");
	}

	public void setBuildRevision(String revision){
		this.builder().set("buildrevision", revision).commit();
	}

	public String getScheduledGameIdForDownload(){
		return (String) getRaw("scheduledGameIdForDownload");
	}

	public void setMergeAccountPhoto(String mergeAccountPhoto){
		this.builder().set("mergeAccountPhoto", mergeAccountPhoto).commit();
	}

	public void setUnlockedGameId(String gameId){
		this.builder().set("unlockedGameId", gameId).commit();
	}

	public String getUnlockedGameId(){
		return (String) getRaw("unlockedGameId");
	}

	public String getGameDownloadIconUrl(){
		return (String) getRaw("gameDownloadIconUrl");
	}

	public void setActiveGame(String activeGame){
		this.builder().set("activeGame", activeGame).commit();
	}

	public String getStoreAppId(){
		return (String) getRaw("storeAppID");
	}

	public void addReceivedLinkCampaign(String campaign){
		// A null or empty campaign is ignored and nothing is written.
		if(campaign == null || campaign.isEmpty() || campaign.equals("")){
			return;
		}
		String currentCampaigns = (String) getRaw("receivedLinkCampaigns");
		// Builds a comma-separated list: with nothing stored, adding "a" stores "a"; adding "b"
		// afterwards stores "a,b".
		if(currentCampaigns == null || currentCampaigns.isEmpty() || currentCampaigns.equals("")){
			currentCampaigns = campaign;
		} else {
			currentCampaigns += "," + campaign;
		}
		// There is no duplicate check, so adding "a" twice yields "a,a".
		this.builder().set("receivedLinkCampaigns", currentCampaigns).commit();
	}

	public String getAppVersionString(){
		String str = (String) getRaw("appversionString");
		if (str == null ) return null; else return str;
	}

	public void addProcessedLinkCampaign(String campaign){
		if(campaign == null || campaign.isEmpty() || campaign.equals("")){
			return;
		}
		String currentCampaigns = (String) getRaw("processedLinkCampaigns");
		// Keeps the same comma-separated format as the received list, with an empty or null value
		// starting a new list.
		if(currentCampaigns == null || currentCampaigns.isEmpty() || currentCampaigns.equals("")){
			currentCampaigns = campaign;
		} else {
			currentCampaigns += "," + campaign;
		}
		this.builder().set("processedLinkCampaigns", currentCampaigns).commit();
	}

	public int getAppVersion(){
		// Returns -1 when no version was ever stored, so callers can tell unset apart from any
		// stored version.
		Integer appversion = (Integer) getRaw("appversion");
		if (appversion == null)
			return -1;
		else
			return appversion;
	}

	public void setFeaturedGameId(String featuredGameId) {
		this.builder().set("featuredGameId", featuredGameId).commit();
	}

	public long getShutdownTimestamp(){
		// Unboxes the stored Long, so this throws a NullPointerException if setShutdownTimestamp
		// was never called.
		return ((Long) getRaw("shutdownTimestamp"));
	}

	public String getBuildRevision(){
		return (String) getRaw("buildrevision");
	}

	public IdsRequest getSentGift(){
		return ((IdsRequest)getRaw("sentGift"));
	}

	public StringArrayEvent getInvites(){
		return ((StringArrayEvent)getRaw("invites"));
	}

	public String getMergeAccountPhoto(){
		return (String) getRaw("mergeAccountPhoto");
	}

	public String getActiveGame(){
		return (String) getRaw("activeGame");
	}

	public int getOptVersionCheckInterval(){
		// Fixed constant, not read from any model key.
		return 60;
	}

	public int getLegacyVersionCode(){
		// Fixed constant, not read from any model key.
		return 123;
	}

	public BonusInfo[] getReceivedBoniList(){
		return ((BonusInfo[])getRaw("receivedBoniList"));
	}

	public String getReceivedLinkCampaigns(){
		return (String)getRaw("receivedLinkCampaigns");
	}

	public String getProcessedLinkCampaigns(){
		return (String)getRaw("processedLinkCampaigns");
	}

	public void clearLinkCampaigns(){
		// Empties both lists with two separate commits; afterwards the next add to either one
		// starts a new list.
		this.builder().set("receivedLinkCampaigns", "").commit();
		this.builder().set("processedLinkCampaigns", "").commit();
	}

	public void clearReceivedLinkCampaigns() {
		this.builder().set("receivedLinkCampaigns", "").commit();
	}
}
