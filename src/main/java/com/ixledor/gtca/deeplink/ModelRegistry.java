/*
 * Builds the app's model tree and offers typed static access to it. initialize creates every model
 * on one shared storage, installs the AppModel as the framework's Model instance and attaches the
 * others as its children. Each getter then goes back through getSession, looks a child up by a
 * fixed name key and casts it to its model type, so initialize must run before any getter and each
 * key must match the name its model is registered under. getXpProgress and resetUserData combine
 * several models.
 */
package com.ixledor.gtca.deeplink;

import com.ixledor.gtca.model.AppModel;
import com.ixledor.gtca.model.CheatModel;
import com.ixledor.gtca.model.ConditionalSettingsModel;
import com.ixledor.gtca.model.DailyBonusModel;
import com.ixledor.gtca.model.DeviceModel;
import com.ixledor.gtca.model.FacebookBonusModel;
import com.ixledor.gtca.model.FacebookPublishPermissionsBonusModel;
import com.ixledor.gtca.model.FriendsListModel;
import com.ixledor.gtca.model.GiftModel;
import com.ixledor.gtca.model.LevelModel;
import com.ixledor.gtca.model.LevelUpBonusModel;
import com.ixledor.gtca.model.LobbyModel;
import com.ixledor.gtca.model.MessageBoxModel;
import com.ixledor.gtca.model.NetworkTimeoutsModel;
import com.ixledor.gtca.model.NextLevelModel;
import com.ixledor.gtca.model.PromotionsModel;
import com.ixledor.gtca.model.PurchaseModel;
import com.ixledor.gtca.model.PushSettingsModel;
import com.ixledor.gtca.model.ReceivedGiftsModel;
import com.ixledor.gtca.model.SettingsModel;
import com.ixledor.gtca.model.SplashScreenModel;
import com.ixledor.gtca.model.TimedBonusModel;
import com.ixledor.gtca.model.TrackingModel;
import com.ixledor.gtca.model.UserModel;
import com.ixledor.gtca.model.WelcomeBonusModel;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;
import com.rennonex.mvc.model.StorageProvider;

/**
 * Convenience class that provides access to the models and creates and
 * registers them with the MVC framework.
 */
public class ModelRegistry {

    /**
     * Relies on initialize having installed an AppModel as the Model instance; any other Model
     * type there makes the cast throw ClassCastException.
     */
    public static AppModel getSession() {
        Model model = Model.getInstance();
        return (AppModel) model;
    }

    /**
     * Builds a dotted key, for example join("user", "xp") gives "user.xp".
     */
    public static String join(String modelType, String name) {
        return modelType + "." + name;
    }

    public static void initialize(StorageProvider storageProvider) {
        // Every model is created on this same Storage object, taken once from the provider.
        Storage storage = storageProvider.getStorage();
        CheatModel cheat = new CheatModel(storage);
        AppModel appModel = new AppModel(storage);
        NetworkTimeoutsModel networkTimeoutModel = new NetworkTimeoutsModel(storage);
        SettingsModel settingsModel = new SettingsModel(storage);
        PushSettingsModel pushSettingsModel = new PushSettingsModel(storage);
        ConditionalSettingsModel condSettings = new ConditionalSettingsModel(storage);
        UserModel userModel = new UserModel(storage);
        DeviceModel deviceModel = new DeviceModel(storage);
        PurchaseModel purchase = new PurchaseModel(storage);
        NextLevelModel nextLevel = new NextLevelModel(storage);
        LevelModel levelModel = new LevelModel(storage);
        GiftModel giftModel = new GiftModel(storage);
        SplashScreenModel splashScreens = new SplashScreenModel(storage);
        ReceivedGiftsModel receivedGifts = new ReceivedGiftsModel(storage);
        LobbyModel lobby = new LobbyModel(storage);
        TrackingModel tracking = new TrackingModel(storage);
        MessageBoxModel messageBox = new MessageBoxModel(storage);
        FriendsListModel friends = new FriendsListModel(storage);
        PromotionsModel promotions = new PromotionsModel(storage);

        LevelUpBonusModel levelUpBonus = new LevelUpBonusModel(storage);
        WelcomeBonusModel welcomeBonus = new WelcomeBonusModel(storage);
        TimedBonusModel timedBonusModel = new TimedBonusModel(storage);
        FacebookPublishPermissionsBonusModel facebookPublishPermissionsBonusModel = new FacebookPublishPermissionsBonusModel(storage);
        DailyBonusModel dailyBonus = new DailyBonusModel(storage);
        FacebookBonusModel facebookBonus = new FacebookBonusModel(storage);

        // All getters reach models through this instance, so it must be set for any lookup to
        // work; the remaining 24 models all become its direct children.
        Model.setInstance(appModel);
        appModel.addChild(cheat);
        appModel.addChild(deviceModel);
        appModel.addChild(userModel);
        appModel.addChild(settingsModel);
        appModel.addChild(condSettings);
        appModel.addChild(pushSettingsModel);

        appModel.addChild(welcomeBonus);

        appModel.addChild(timedBonusModel);
        appModel.addChild(facebookPublishPermissionsBonusModel);

        appModel.addChild(dailyBonus);
        appModel.addChild(facebookBonus);

        appModel.addChild(giftModel);
        appModel.addChild(lobby);
        appModel.addChild(splashScreens);
        appModel.addChild(friends);

        appModel.addChild(levelModel);
        appModel.addChild(levelUpBonus);
        appModel.addChild(nextLevel);
        appModel.addChild(networkTimeoutModel);
        appModel.addChild(purchase);
        appModel.addChild(receivedGifts);
        appModel.addChild(tracking);

        appModel.addChild(messageBox);
        appModel.addChild(promotions);
    }

    /**
     * Each getter below fetches the session again and casts whatever child sits under its key; a
     * child of another type there throws ClassCastException.
     */
    public static SettingsModel getSettings() {
        SettingsModel m = (SettingsModel) getSession().getChild("settings");
        return m;
    }

    public static PushSettingsModel getPushSettings() {
        PushSettingsModel m = (PushSettingsModel) getSession().getChild("pushSettings");
        return m;
    }
    public static ConditionalSettingsModel getConditionalSettings() {
        ConditionalSettingsModel m = (ConditionalSettingsModel) getSession().getChild("conditionalsettings");
        return m;
    }

    public static TimedBonusModel getTimedBonus() {
        TimedBonusModel b = (TimedBonusModel) getSession().getChild("timedbonus");
        return b;
    }

    public static FacebookPublishPermissionsBonusModel getFacebookPermissionsBonus() {
        FacebookPublishPermissionsBonusModel b = (FacebookPublishPermissionsBonusModel) getSession().getChild("facebookpublishpermissionsbonus");
        return b;
    }

    public static DailyBonusModel getDailyBonus() {
        return (DailyBonusModel) getSession().getChild("dailybonus");
    }

    public static LevelUpBonusModel getLevelUpBonus() {
        LevelUpBonusModel b = (LevelUpBonusModel) getSession().getChild("levelup");
        return b;
    }

    public static WelcomeBonusModel getWelcomeBonus() {
        WelcomeBonusModel b = (WelcomeBonusModel) getSession().getChild("welcomebonus");
        return b;
    }

    public static FacebookBonusModel getFacebookBonus() {
        FacebookBonusModel b = (FacebookBonusModel) getSession().getChild("facebookbonus");
        return b;
    }

    public static PurchaseModel getPurchase() {
        PurchaseModel b = (PurchaseModel) getSession().getChild("purchase");
        return b;
    }

    public static NextLevelModel getNextLevel() {
        NextLevelModel m = (NextLevelModel) getSession().getChild("nextlevel");
        return m;
    }

    public static LevelModel getLevel() {
        LevelModel m = (LevelModel) getSession().getChild("level");
        return m;
    }

    public static UserModel getUser() {
        UserModel u = (UserModel) getSession().getChild("user");
        return u;
    }

    public static CheatModel getCheat() {
        CheatModel cheat = (CheatModel) getSession().getChild("cheat");
        return cheat;
    }

    public static GiftModel getGiftModel() {
        GiftModel model = (GiftModel) getSession().getChild("giftmodel");
        return model;
    }

    public static SplashScreenModel getSplashScreens() {
        SplashScreenModel screens = (SplashScreenModel) getSession().getChild("splashScreens");
        return screens;
    }

    public static FriendsListModel getFriendsList() {
        FriendsListModel model = (FriendsListModel) getSession().getChild("friendslist");
        return model;
    }

    public static ReceivedGiftsModel getReceivedGifts() {
        ReceivedGiftsModel model = (ReceivedGiftsModel) getSession().getChild("receivedGifts");
        return model;
    }

    public static NetworkTimeoutsModel getNetworkTimeouts() {
        final NetworkTimeoutsModel m = (NetworkTimeoutsModel) getSession().getChild("networktimeouts");
        return m;
    }

    public static TrackingModel getTracking() {
        final TrackingModel m = (TrackingModel) getSession().getChild("tracking");
        return m;
    }

    public static MessageBoxModel getMessageBox() {
        final MessageBoxModel m = (MessageBoxModel) getSession().getChild("messagebox");
        return m;
    }
    public static PromotionsModel getPromotions() {
        final PromotionsModel m = (PromotionsModel) getSession().getChild("promotions");
        return m;
    }

    public static DeviceModel getDevice() {
        return (DeviceModel) getSession().getChild("device");
    }

    /**
     * Returns the user's XP as a percentage of the current level's maximum, or 0 when that maximum
     * is unknown, not positive, or already exceeded by the XP.
     */
    public static float getXpProgress() {
        float progress = 0f;
        if (getLevel().isMaxXpUnknown() == false) {
            final Integer maxXp = getLevel().getMaxXp();
            if (getUser().getXp().intValue() <= maxXp.intValue() && maxXp != null && maxXp.intValue() > 0) {
                // The division is done in int before widening to float, so XP 250 of 1000 gives
                // 25.0 and 333 of 1000 gives 33.0 rather than 33.3; the clamp keeps the result
                // between 0 and 100.
                progress = Math.max(0, Math.min(100, (getUser().getXp().intValue()) * 100 / maxXp.intValue()));

                Logger.info("---XP: " + getUser().getXp() + " ----MAXXP: " + maxXp + " ---progress: " + progress);
            }
        }
        return progress;
    }

    /**
     * Clears the signed-in user's state: the token is removed, the user id set to 0, the profile
     * nulled, and every bonus model, the gifts, the received boni and the promotion are
     * overwritten with zeros, empty strings or null.
     */
    public static void resetUserData() {
        ModelRegistry.getUser().clearPlatogoToken();
        ModelRegistry.getUser().setUserId(0);
        // Unlike ModelCallbacks.logout, which writes empty strings, this writes null into all five
        // profile fields.
        ModelRegistry.getUser().saveFacebookProfile(null, null, null, null, null);
        
        ModelRegistry.getDailyBonus().saveDailyBonus(0, 0L, 0, 0, 0, "", "", 0L, null);
        ModelRegistry.getFacebookBonus().saveFacebookBonus(0, 0L, "", "");
        ModelRegistry.getGiftModel().saveGifts(null);
        ModelRegistry.getLevelUpBonus().saveLevelUpBonus(0, 0L, 0, 0, 0, "", "");
        ModelRegistry.getSession().setReceivedBoniList(null);
        ModelRegistry.getWelcomeBonus().saveWelcomeBonus(0, 0L, "", "");
        ModelRegistry.getFacebookPermissionsBonus().saveLinkCampaignBonus(0, 0L, null, "", "");
        ModelRegistry.getTimedBonus().saveTimedBonus(0, 0, 0L, "", "");
        ModelRegistry.getPromotions().savePromotion(null, null);
    }
}
