/*
 * Keeps the list of gift bonuses as a BonusInfo array. addChild appends a single gift and
 * saveGifts replaces the whole list; both write the array back with one commit.
 */
package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.Arrays;

public class GiftModel extends Model {
	public GiftModel(final Storage storageName) {
		super("giftmodel", storageName);
		addKey("list", BonusInfo[].class);
	}

	public void addChild(final BonusInfo gift) {
		// A null gift is ignored: nothing is written and nothing is logged.
		if (gift != null) {
			BonusInfo[] newList = getGifts();
			// An absent or empty list becomes a one-element array holding the gift.
			if (newList == null || newList.length == 0) {
				newList = new BonusInfo[] { gift };
			} else {
				// The copy is one element longer and the gift goes in the last slot. For example,
				// a list of 2 becomes 3, with the gift at index 2. Duplicates are not checked.
				final BonusInfo[] newArray = Arrays.copyOf(newList, newList.length + 1);
				newArray[newList.length] = gift;
				newList = newArray;
			}
			builder().set("list", newList).commit();

			Logger.info("[--------------------------------------------------]");
			Logger.info("[----------------- Added GiftBonus ----------------]");
			Logger.info("[--------------------------------------------------]");
		}
	}

	public void saveGifts(final BonusInfo[] list) {
		// The list is replaced as given, and null is accepted.
		builder().set("list", list).commit();

		Logger.info("[--------------------------------------------------]");
		Logger.info("[------------ Saved Model saveGiftBonus -----------]");
		Logger.info("[--------------------------------------------------]");
	}

	public BonusInfo[] getGifts() {
		return (BonusInfo[]) getRaw("list");
	}

}
