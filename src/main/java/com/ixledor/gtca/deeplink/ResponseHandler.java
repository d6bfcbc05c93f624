/*
 * Applies parsed server responses to the app models reached through ModelRegistry: login and level
 * data, bonus configuration, conditional settings, coin packs, promotions, friend lists and
 * bonuses. Bonuses are routed by their type string in dispatchBonus, either to their own bonus
 * model or, for gift-like types, to the gift model. The game list and the featured-game response
 * can arrive in either order: the feature response is parked in pendingResponse while no games are
 * stored and replayed once the list has been applied. The response-taking methods do nothing for a
 * null response, apart from applyPromotions clearing the coming-soon flag first.
 */
package com.ixledor.gtca.deeplink;

import com.ixledor.slots.DialogService;
import com.ixledor.gtca.model.AppModel;
import com.ixledor.gtca.model.DailyBonusModel;
import com.ixledor.gtca.model.FacebookBonusModel;
import com.ixledor.gtca.model.FacebookPublishPermissionsBonusModel;
import com.ixledor.gtca.model.LevelUpBonusModel;
import com.ixledor.gtca.model.TimedBonusModel;
import com.ixledor.gtca.model.WelcomeBonusModel;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.profile.model.FacebookProfile;
import com.rennonex.api.response.ApplicationResponse;
import com.rennonex.api.response.AuthenticateResponse;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.CoinpackInfo;
import com.rennonex.api.response.CoinpacksGetResponse;
import com.rennonex.api.response.ConditionalSettingGetResponse;
import com.rennonex.api.response.FriendScoresGetResponse;
import com.rennonex.api.response.FriendsGetResponse;
import com.rennonex.api.response.GameFeatureGetResponse;
import com.rennonex.api.response.GameInfo;
import com.rennonex.api.response.GameListGetResponse;
import com.rennonex.api.response.PromotionGetResponse;
import com.rennonex.api.response.PromotionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class ResponseHandler {

    /**
     * Holds a feature response that arrived before any games were stored; applyGameList sets it
     * and applyPromotions replays and clears it. Being static, it is shared by all callers.
     */
    private static GameFeatureGetResponse pendingResponse = null;

    /**
     * Copies the application settings, the big- and mega-win factors and three credit values,
     * stored under the keys facebookconnectbonus, invitebonus and giftbonusfactor, into the
     * session model.
     */
    public static void applyBonusConfig(ApplicationResponse response) {
        if (response != null) {
            final AppModel appModel = ModelRegistry.getSession();
            appModel.setAppSettings(response.application);
            appModel.setBigAndMegaWinFactors(response.bigWinFactor, response.megaWinFactor);
            appModel.setValue("facebookconnectbonus", response.facebookBonusCredits);
            appModel.setValue("invitebonus", response.inviteBonusCredits);
            appModel.setValue("giftbonusfactor", response.giftLevelToCredits);
        }
    }

    public static void applyUserData(AuthenticateResponse loginResponse) {
        if (loginResponse != null) {
            // From the device part, accountId becomes the user's device id and accountIdentifier
            // is written through setPhotoUrl.
            if (loginResponse.device != null) {
                ModelRegistry.getUser().setPlatogoDeviceId(Integer.valueOf(loginResponse.device.accountId));
                ModelRegistry.getUser().setPhotoUrl(loginResponse.device.accountIdentifier);
            }
            if (loginResponse.user != null) {
                final int userId = loginResponse.user.userId;
                final String token = loginResponse.user.platogoToken;
                final int currentLevel = loginResponse.user.levelId;
                // The level is set here and again inside saveUserData, which skips it when any of
                // level, XP or credits is null or the level is negative.
                ModelRegistry.getLevel().setCurrentLevel(currentLevel);
                
                // Token and user id are saved only with a non-empty token, and the user id only
                // when it is non-zero, so a response without a token leaves both as they were.
                if (token != null && token.length() > 0) {
                    if (userId != 0) {
                        ModelRegistry.getUser().setUserId(userId);
                    }
                    ModelRegistry.getUser().setPlatogoToken(token);
                }

                saveUserData(loginResponse.user.levelId, loginResponse.user.levelXp, loginResponse.user.credits);


                // Level and next-level data are optional parts of the user and are skipped when
                // absent.
                if (loginResponse.user.level != null) {
                    saveLevelData(loginResponse.user.level.xp, loginResponse.user.level.maxBet);
                }

                if (loginResponse.user.nextLevel != null) {
                    saveNextLevel(loginResponse.user.nextLevel.credits, loginResponse.user.nextLevel.maxBet, loginResponse.user.nextLevel.unlockedGameId);
                }
            }
        }
    }

    /**
     * @param cuurrentLevelXP
     * @param currentLevelMaxBet
     *
     * Saves current level data
     */
    public static void saveLevelData(final Integer cuurrentLevelXP, final Integer currentLevelMaxBet){

        // Both arguments must be non-null, since comparing them with 0 unboxes them; a negative
        // value leaves the stored one unchanged.
        if (cuurrentLevelXP >= 0) {
            ModelRegistry.getLevel().setMaxXp(cuurrentLevelXP);
            Logger.info("Data saved: current level < max XP > " + cuurrentLevelXP);
        }

        if (currentLevelMaxBet >= 0) {
            ModelRegistry.getLevel().setMaxBet(currentLevelMaxBet);
            Logger.info("Data saved: current level < max bet > " + currentLevelMaxBet);
        }
    }

    /**
     * @param userLevel
     * @param userXP
     * @param userBalance
     *
     * Saves user data
     */
    public static void saveUserData(final Integer userLevel, final Integer userXP, final Long userBalance){

        // A null in any one of the three values makes the whole update a no-op; otherwise each
        // value is checked on its own, so balance -1 with XP 50 and level 3 saves XP and level but
        // keeps the old balance.
        if(userBalance == null || userXP == null || userLevel == null){
            Logger.info("Invalid login" );
            return;
        }

        if (userBalance >= 0) {
            ModelRegistry.getUser().setBalance(userBalance);
            Logger.info("Data saved: user < balance > " + userBalance);
        }

        if (userXP >= 0) {
            ModelRegistry.getUser().setXp(userXP);
            Logger.info("Data saved: user < XP > " + userXP);
        }

        if (userLevel >= 0) {
            ModelRegistry.getLevel().setCurrentLevel(userLevel);
            Logger.info("Data saved: user < current level > " + userLevel);
        }
    }
    /**
     * @param nextLevelCredits next level extra credits
     * @param nextLevelMaxBet next level max bet
     * @param nextLevelUnlockedGame next level unlocked game id
     *
     * Saves the next level data
     */
    public static void saveNextLevel(final Long nextLevelCredits, final Integer nextLevelMaxBet, final Integer nextLevelUnlockedGame){
        // Credits and max bet must be non-null and are saved only when non-negative, while the
        // unlocked game id is stored as given, including null.
        if (nextLevelCredits >= 0) {
            ModelRegistry.getNextLevel().setCredits(nextLevelCredits);
            Logger.info("Data saved: next level < credits >" + nextLevelCredits);
        }

        if (nextLevelMaxBet >= 0) {
            ModelRegistry.getNextLevel().setMaxBet(nextLevelMaxBet);
            Logger.info("Data saved: next level < max bet >" + nextLevelMaxBet);
        }

        ModelRegistry.getNextLevel().setUnlockedGameId(nextLevelUnlockedGame);
        Logger.info("Data saved: next level < unlocked game id >" + nextLevelUnlockedGame);
    }

    /**
     * @param settingName Settings name
     * @param response Response
     *
     * Saves conditional setting to the model
     */
    public static void applyConditionalSettings(String settingName, ParsedResponse response) {
        if (response != null) {
            // The response must be a ConditionalSettingGetResponse, or the cast throws
            // ClassCastException; its value is stored under settingName.
            final String value = ((ConditionalSettingGetResponse) response).value;
            ModelRegistry.getConditionalSettings().setConditionalSetting(settingName, value);
        }
    }
    /**
     * @param response Bonus response
     *
     * Dispatches a single bonus to the model for its type
     */
    public static boolean handleReward(BonusInfo response) {
        boolean result = false;
        if (response != null) {
            // Passing no list makes gift-like bonuses go straight into the gift model as children
            // instead of being collected.
            dispatchBonus(response, null);
            result = true;
        }
        return result;
    }

    /**
     * @param response Coin packs response
     * @param dialogs A dialog service
     * @return {@literal true} if the coin packs were saved
     *
     * Saves the promotion and the coin packs sorted by credits, highest first
     */
    public static boolean applyLevelUpdate(CoinpacksGetResponse response, DialogService dialogs) {
        if (response != null) {
            // promotions:
            final PromotionInfo promotion = response.promotion;
            if (promotion != null) {
                ModelRegistry.getPromotions().savePromotion(promotion, dialogs);
            }
            // coin shop data:
            final ArrayList coinpacks = response.coinpacks;
            if (coinpacks != null) {
                // Sorts the response's own list in place, highest credits first: packs with 500,
                // 2000 and 1000 credits end up as 2000, 1000, 500; equal credits compare as 0 and
                // the stable sort keeps their order.
                Collections.sort(coinpacks, new Comparator() {

                    @Override
                    public int compare(Object p1, Object p2) {
                        return compareCredits((CoinpackInfo) p1, (CoinpackInfo) p2);
                    }

                    public int compareCredits(CoinpackInfo pack1, CoinpackInfo pack2) {
                        int result = 1;
                        long credits1 = pack1.credits;
                        long credits2 = pack2.credits;
                        if (credits1 == credits2) {
                            result = 0;
                        } else if (credits1 > credits2) {
                            result = -1;
                        } else {
                            result = 1;
                        }
                        return result;
                    }
                });
                ModelRegistry.getSession().saveCoinPacks(coinpacks);
                // Returns true only when coin packs were present, even if a promotion was saved
                // before.
                return true;
            }
        }
        return false;
    }

    /**
     * @param response Update friends response
     * @return {@literal true} if the update was successfull
     * 
     * Updates friends list from the update friends response.
     *
     */
    public static boolean applyFriends(FriendsGetResponse response) {
        boolean result = false;
        if (response != null) {
            final ArrayList friends = response.friends;
            if (friends != null) {
                final Friend[] friendsArray = new Friend[friends.size()];
                for (int i = 0; i < friends.size(); i++) {
                    final FacebookProfile profile = (FacebookProfile) friends.get(i);
                    // Level and score are set to 0, the profile's levelId goes into the
                    // gamesPlayed argument and invitable is false.
                    final Friend friend = new Friend(profile.profileId, profile.firstName, profile.lastName, profile.pictureUrl, 0, 0, profile.levelId, profile.giftSent, false);
                    friendsArray[i] = friend;
                }
                // The result goes to the user's friends, not to the scoreboard list that
                // applyGiftList fills.
                ModelRegistry.getUser().setFriends(friendsArray);
                result = true;
            }
        }
        return result;
    }

    /**
     * @param response Game feature response
     * @return {@literal true} if the response contained a game feature
     * 
     * Marks the featured game and applies its multipliers. If no games are
     * loaded yet, the response is kept until the game list arrives.
     *
     */
    public static boolean applyGameList(GameFeatureGetResponse response) {
        boolean result = false;
        if (response != null && response.gameFeature != null) {
            final int gameId = response.gameFeature.gameId;
            final double xpMultiplier = response.gameFeature.xpFactor;
            final double creditsMultiplier = response.gameFeature.maxBetFactor;
            // The popup background versions are stored even when no game list is loaded yet.
            ModelRegistry.getSession().setMobilePopupBackgroundUrlVersions(response.gameFeature.mobilePopupBackgroundUrlVersions);
            Game[] games = ModelRegistry.getSession().getGames();
            if (games != null) {
                for (int i = 0; i < games.length; i++) {
                    Game game = games[i];
                    // Every stored game is reset: the one whose externalId equals the feature's
                    // gameId gets the XP and max-bet factors, all others get 1.0; with feature id
                    // 7 and xpFactor 2.0, only the game with externalId 7 gets 2.0.
                    game.featured = game.externalId == gameId;
                    game.xpMultiplier = game.featured ? xpMultiplier : 1.0;
                    game.creditMultiplier = game.featured ? creditsMultiplier : 1.0;
                    if (game.featured) {
                        ModelRegistry.getSession().setFeaturedGameId(game.gameId);
                    }
                }
                // Stores the array back so the changed flags and multipliers are set on the
                // session again.
                ModelRegistry.getSession().setGames(games);
            } else {
                // Without a game list the response is parked for applyPromotions to replay; true
                // is still returned.
                pendingResponse = response;
            }
            result = true;
        }
        return result;
    }

    /**
     * @param response GameList response
     * @return {@literal true} if the GameList was updated
     *  
     * Updates game list from the get game list response.
     *
     */
    public static boolean applyPromotions(GameListGetResponse response) {
        // games:
        boolean result = true;
        // The flag is cleared first, so it stays false when the response is null.
        ModelRegistry.getSession().setShowComingSoon(false);
        
        if (response != null) {
            final Vector webGames = response.games;
            final Game[] configuredGames = ModelRegistry.getSession().getConfiguredGames();
            final List acceptedGames = new ArrayList();
            // Each web game is compared with every configured game, matching on gameId equal to
            // the web mobileId or on equal titles; a match copies minimum level, external id,
            // coming-soon and name into the configured Game object itself and adds it to the
            // accepted list. The web list, and each configured game's gameId and title, must be
            // non-null.
            for (Enumeration iter = webGames.elements(); iter.hasMoreElements();) {
                final GameInfo webGame = (GameInfo) iter.nextElement();
                for (int i = 0; i < configuredGames.length; i++) {
                    Game game = configuredGames[i];
                    if (game.gameId.equals(webGame.mobileId) || game.title.equals(webGame.name)) {
                        game.minLevelId = webGame.minLevelId;
                        game.externalId = webGame.id;
                        game.comingSoon = webGame.comingSoon;
                        game.title = webGame.name;
                        acceptedGames.add(game);
                    }
                }
            }
            // Coming soon is shown when fewer games were accepted than configured, for example 8
            // accepted of 10 configured.
            boolean show = acceptedGames.size() < configuredGames.length; 
            ModelRegistry.getSession().setShowComingSoon(show);
            
            // Only accepted games become the session's game list, in the order of the web list.
            ModelRegistry.getSession().setGames((Game[]) acceptedGames.toArray(new Game[acceptedGames.size()]));
            // Replays a feature response that arrived earlier, now that games are stored, and then
            // drops it.
            if (pendingResponse != null) {
                applyGameList(pendingResponse);
                pendingResponse = null;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * @param response Promotion response
     * @param dialogs A dialog service
     * @return {@literal true} if a promotion was saved
     *  
     * Saves the promotion delivered by the response.
     *
     */
    public static boolean applyTimedBonus(PromotionGetResponse response, DialogService dialogs) {
        if (response != null) {
            // promotions:
            final PromotionInfo promotion = response.promotion;
            if (promotion != null) {
                // Only the promotion is saved; false is returned when the response or its
                // promotion is missing.
                ModelRegistry.getPromotions().savePromotion(promotion, dialogs);
                return true;
            }
        }
        return false;
    }

    /**
     * @param response Friendscores response
     * @return {@literal true} if the friendscore was updated
     *  
     * Handles the response that delivers friendscores
     *
     */
    public static boolean applyGiftList(FriendScoresGetResponse response) {
        boolean result = false;
        if (response != null) {
            final ArrayList friends = response.scores;
            if (friends != null) {
                final Friend[] friendsArray = new Friend[friends.size()];
                for (int i = 0; i < friends.size(); i++) {
                    final FacebookProfile profile = (FacebookProfile) friends.get(i);
                    // Here the profile's position fills level and its score fills score, with
                    // levelId again in gamesPlayed; the array goes to the scoreboard friends.
                    final Friend friend = new Friend(profile.profileId, profile.firstName, profile.lastName, profile.pictureUrl, profile.position, profile.score, profile.levelId, profile.giftSent, false);
                    friendsArray[i] = friend;
                }
                ModelRegistry.getUser().setScoreboardFriends(friendsArray);
                result = true;
            }
        }
        return result;
    }

    /**
     * @param vector Bonus vector
     * @return {@literal true} if the bonuses were dispatched
     *  
     * Dispatches a collection of bonuses and saves the gifts among them.
     *
     */
    public static boolean dispatchGifts(Vector vector) {
        boolean result = false;

        if (vector != null) {
            final ArrayList boni = new ArrayList();

            // Null entries are skipped; every other entry must be a BonusInfo or the cast throws
            // ClassCastException.
            for (int i = 0; i < vector.size(); i++) {
                final BonusInfo obj = (BonusInfo) vector.get(i);
                if (obj != null) {
                    dispatchBonus(obj, boni);
                }
            }

            // Gift-like bonuses collected by dispatchBonus are saved together in their original
            // order; an empty or gift-free vector still calls saveGifts with an empty array and
            // returns true.
            ModelRegistry.getGiftModel().saveGifts((BonusInfo[]) boni.toArray(new BonusInfo[boni.size()]));
            result = true;
        }

        return result;
    }

    /**
     * Routes one bonus by its type, compared without regard to case, to the save method of the
     * matching bonus model; gift, compensation and invite bonuses are appended to bonusList when
     * one is given and otherwise added to the gift model as children. Unknown or null types are
     * ignored.
     */
    private static void dispatchBonus(BonusInfo obj, ArrayList bonusList) {
        final String type = obj.type;
        if ("timed".equalsIgnoreCase(type)) {
            final TimedBonusModel model = ModelRegistry.getTimedBonus();
            model.saveTimedBonus(obj.id, Integer.valueOf(obj.count), obj.credits, obj.label, obj.description);
        } else if ("welcome".equalsIgnoreCase(type)) {
            final WelcomeBonusModel model = ModelRegistry.getWelcomeBonus();
            model.saveWelcomeBonus(obj.id, obj.credits, obj.label, obj.description);
        } else if ("daily".equalsIgnoreCase(type)) {
            final DailyBonusModel model = ModelRegistry.getDailyBonus();
            model.saveDailyBonus(obj.id, obj.credits, obj.level, obj.minLevel, obj.maxLevel, obj.label, obj.description, obj.expiry, obj.rewards);
        } else if ("facebook_connect".equalsIgnoreCase(type)) {
            final FacebookBonusModel model = ModelRegistry.getFacebookBonus();
            model.saveFacebookBonus(obj.id, obj.credits, obj.label, obj.description);
        } else if ("level_up".equalsIgnoreCase(type)) {
            final LevelUpBonusModel model = ModelRegistry.getLevelUpBonus();
            model.saveLevelUpBonus(obj.id, obj.credits, obj.level, obj.bonusCount, obj.amount, obj.label, obj.description);
        } else if ("link".equalsIgnoreCase(type)) {
            final FacebookPublishPermissionsBonusModel model = ModelRegistry.getFacebookPermissionsBonus();
            model.saveLinkCampaignBonus(obj.id, obj.credits, obj.details, obj.label, obj.description);
        } else if ("gift".equalsIgnoreCase(type) || "compensation".equalsIgnoreCase(type) || "invite".equalsIgnoreCase(type)) {
            if (bonusList != null) {
                bonusList.add(obj);
            } else {
                ModelRegistry.getGiftModel().addChild(obj);
            }
        }
    }

}
