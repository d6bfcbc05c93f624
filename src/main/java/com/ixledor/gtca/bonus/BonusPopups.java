package com.ixledor.gtca.bonus;

import com.ixledor.slots.DialogService;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.AppModel;
import com.ixledor.gtca.model.PromotionsModel;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateMachine;

import java.util.Hashtable;

/**
 * Decides which promotion or purchase pop-up to show.
 *
 */
public class BonusPopups {

	/**
	 * Returns the value for the density that best fits the screen width.
	 * 
	 * Current values: x1, x2, x4
	 * 
	 * @param map			the key-value pairs from server
	 */
	public static String pickDensitySuffix(Hashtable map) {
		// The order must match the widths 320, 640 and 1280 in pickSizeIndex. A missing key yields
		// the text "null", not null.
		if (map != null) {
			final String[] values = {
					String.valueOf(map.get("x1")),
					String.valueOf(map.get("x2")),
					String.valueOf(map.get("x4")),
			};
			return values[pickSizeIndex()];
		} else {
			return null;
		}
	}

	/**
	 * Shows the promotion pop-up for event and first purchase promotions,
	 * otherwise the featured purchase pop-up.
	 * 
	 * @return		true if a popup has been pushed, no other popups can be shown
	 */
	public static boolean showBonusPopup() {
		PromotionsModel promotions = ModelRegistry.getPromotions();
		if (promotions != null) {
			String type = promotions.getType();
			// Any other type, or none, falls back to the purchase offer. If the event pop-up is
			// not shown, no purchase offer is tried either.
			if (type != null && (type.equals("event") || type.equals("first_purchase"))) {
				return showEventPopup();
			}
		}
		return showPurchaseOffer();
	}
	
	/**
	 * Picks a size which should be available for images in a good quality.
	 * 
	 * @return	an index into array of density values hard-coded in the client
	 */
	private static int pickSizeIndex() {
		// The target is 1.2 times the screen width. Example: 600 wide gives 720, and the
		// differences 400, 80 and 560 pick index 1.
		final int	phoneWidth	= (int)(ModelRegistry.getDevice().getScreenWidth() * 1.2f);
		final Integer[] image 		= {320, 640, 1280};

		int 	error = Integer.MAX_VALUE;
		int		index = 0;
		
		for (int i = 0; i < image.length; i++) {
			int d = Math.abs(image[i] - phoneWidth);
			// Strict less-than, so ties go to the smaller image. Example: 800 wide gives 960,
			// which is 320 from both 640 and 1280, so index 1 wins.
			if (d < error) {
				index = i;
				error = d;
			}
		}
		
		return index;
	}
	
	/**
	 * Pop-ups open only while state 1 is current. With no manager or no state the answer is false.
	 */
	private static boolean isScreenReady() {
		StateMachine manager = GtcApp.getInstance().getStateManager();
		if (manager != null) {
			State state = manager.getCurrent();
			if (state != null) {
				return state.getId() == 1;
			}
		}
		
		return false;
	}
	
	private static boolean showEventPopup() {
		if (isScreenReady()) {
			PromotionsModel model = ModelRegistry.getPromotions();
			// Shown at most until it is marked seen, and only once the promotion is ready.
			if(model != null && model.isPromotionReady() && !model.isPromotionSeen()) {
				StateMachine manager = GtcApp.getInstance().getStateManager();
				manager.push(42, null);
				return true;
			}
		}
		return false;
	}
	
	private static boolean showPurchaseOffer() {
		if (isScreenReady()) {
			AppModel session = ModelRegistry.getSession();
			if (session != null && session.getFeaturedGameId() != null) {	
				Boolean seen = ModelRegistry.getSession().getFeaturedPopupSeen();
				// A null flag counts as not seen.
				if (seen == null || seen == false) {
					String density = pickDensitySuffix(ModelRegistry.getSession().getMobilePopupBackgroundUrlVersions());
					if (density != null) {
						final StateMachine manager = GtcApp.getInstance().getStateManager();
						DialogService service = GtcApp.getInstance().getContext().getCurrentScreen();
						// If the image is not ready, the callback only dispatches
						// POPUP_IMAGE_READY and this call returns false. Pushing state 47 then
						// depends on whoever handles that event.
						if (service.isAvailable(density)) {
							manager.push(47, null);
							return true;
						} else {
							service.whenAvailable(density, new Runnable() {
								public void run() {
									GtcApp.getInstance().getStateManager().dispatchEvent(new AppCommand(UniqueIds.POPUP_IMAGE_READY));
								}
							});
						}
					}
				}
			}
		}
		return false;
	}

}
