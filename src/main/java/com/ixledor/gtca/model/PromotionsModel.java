/*
 * Holds the current promotion: id, call to action, time left, type, seen flag and popup and shop
 * background data. savePromotion stores a promotion only when its id differs from the stored one.
 * It then asks the dialog service to fetch the chosen backgrounds. When the popup background is
 * available, PromotionReadyTask marks the promotion shown and dispatches promotionReady to the
 * state manager. isPromotionReady depends on that in-memory flag, and clearPromotion resets both
 * the stored fields and the flag.
 */
package com.ixledor.gtca.model;

import com.ixledor.slots.DialogService;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.BonusPopups;
import com.rennonex.api.response.PromotionInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.Hashtable;

public class PromotionsModel extends Model {
    
    public PromotionsModel(Storage storage) {
        super("promotions", storage);
        addKey("id", Integer.class);
        addKey("call_to_action", String.class);
        addKey("seconds_remaining", Integer.class);
        addKey("type", String.class);
        addKey("promotion_seen", Boolean.class);
        addKey("mobile_popup_background_url", String.class);
        addKey("mobile_shop_background_url", String.class);
        addKey("mobile_popup_background_url_versions", Object.class);
        addKey("mobile_shop_background_url_versions", Object.class);
    }
    
    public void clearPromotion() {
    	
    	Logger.info("[PROMO] clearPromotion");
    	
        // Every promotion key is nulled in one commit, except the seen flag, which is set to false
        // so that isPromotionSeen can still unbox it.
        builder().set("id", (Object) null).set("call_to_action", (Object) null).set("seconds_remaining", (Object) null).set("type", (Object) null).set("mobile_popup_background_url", (Object) null).set("mobile_shop_background_url", (Object) null).set("mobile_popup_background_url_versions", (Object) null).set("mobile_shop_background_url_versions", (Object) null).set("promotion_seen", (Object) Boolean.valueOf(false)).commit();
        
        promotionShown = false;
    }
    
    /**
     * Kept in this object, not in a model key. Only PromotionReadyTask sets it to true;
     * clearPromotion and savePromotion with a new id reset it to false.
     */
    private boolean promotionShown;
    
    public void savePromotion(PromotionInfo promotionInfo, DialogService dialogService) {
        // A null info or id is ignored, so an existing promotion is never replaced by an empty
        // one.
        if (promotionInfo == null) { return; }
        if (promotionInfo.id == null) { return; }
        
        Integer currentId = getId();
        
        // Only a new id is stored. A stored null always counts as different, so the first
        // promotion saves; the same id arriving again changes nothing and fetches nothing.
        if (!promotionInfo.id.equals(currentId)) {
            builder().set("id", promotionInfo.id).set("call_to_action", promotionInfo.callToAction).set("seconds_remaining", promotionInfo.secondsRemaining).set("type", promotionInfo.type).set("mobile_popup_background_url", promotionInfo.mobilePopupBackgroundUrl).set("mobile_shop_background_url", promotionInfo.mobileShopBackgroundUrl).set("mobile_popup_background_url_versions", promotionInfo.mobilePopupBackgroundUrlVersions).set("mobile_shop_background_url_versions", promotionInfo.mobileShopBackgroundUrlVersions).set("promotion_seen", (Object) Boolean.valueOf(false)).commit();
            
            // The new promotion's popup background has not arrived yet, so readiness starts over.
            promotionShown = false;
            
            Logger.info("[PROMO] savePromotion of type " + promotionInfo.type);
            
            // Without a dialog service the data is stored but no readiness task is queued.
            // isPromotionReady then stays false until another save or clear.
            if (dialogService != null) {
                // The stored versions object is cast to Hashtable, so it must be a Hashtable or
                // null. A null pick skips the fetch.
                String popupBackgroundPick = BonusPopups.pickDensitySuffix((Hashtable) getPopupBackgroundVersions());
                
                if (popupBackgroundPick != null) {
                    // Only the popup background carries the readiness task; the promotion counts
                    // as ready once this asset is available.
                    dialogService.whenAvailable(popupBackgroundPick, new PromotionReadyTask());
                }
                
                String shopBackgroundPick = BonusPopups.pickDensitySuffix((Hashtable) getShopBackgroundVersions());
                
                if (shopBackgroundPick != null) {
                    // The shop background is requested with no callback, so its arrival does not
                    // affect readiness.
                    dialogService.whenAvailable(shopBackgroundPick, null);
                }
            }
        }
    }
    
    public boolean isFirstPurchase() {
    	String type = getType();
    	return type != null ? type.equals("first_purchase") : false;
    }
    
    public boolean hasPromotionData() {
    	// Needs the shop background versions but not the shown flag, so this can be true before
    	// isPromotionReady is.
    	return (getId() != null && getShopBackgroundVersions() != null);
    }
    
    public boolean isPromotionReady() {
        
    	// All three must hold: a stored id, popup background versions, and the flag set by
    	// PromotionReadyTask.
    	boolean isReady = (getId() != null && 
    			getPopupBackgroundVersions() != null && promotionShown);
    	
    	return isReady;
    }
    
    public Integer getId() {
        return (Integer) getRaw("id");
    }
    
    public String getCallToAction() {
        return (String) getRaw("call_to_action");
    }
    
    public String getType() {
    	return (String)getRaw("type");
    }
    
    public Object getPopupBackgroundVersions() {
        return getRaw("mobile_popup_background_url_versions");
    }
    
    public Object getShopBackgroundVersions() {
    	return getRaw("mobile_shop_background_url_versions");
    }
    
    /**
     * An inner class, so run writes the promotionShown of the PromotionsModel that queued it.
     */
    class PromotionReadyTask implements Runnable {
        PromotionReadyTask() {}
        
        @Override
        public void run() {
        	promotionShown = true;
            GtcApp.getInstance().getStateManager().dispatchEvent(new AppCommand(UniqueIds.promotionReady));
        }
    }
    
    public void markPromotionSeen() {
    	
    	Logger.info("[PROMO] setPromotionSeen");
    	
        builder().set("promotion_seen", (Object) Boolean.valueOf(true)).commit();
    }
    
    public boolean isPromotionSeen() {
        // Unboxes the flag. It is set only by clearPromotion, savePromotion and markPromotionSeen,
        // so call this only after one of them has run.
        return ((Boolean) getRaw("promotion_seen")).booleanValue();
    }
}
