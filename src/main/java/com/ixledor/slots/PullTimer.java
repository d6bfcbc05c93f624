/*
 * Stores a profile-picture pull time in the session as the current time plus an offset, and reads
 * that stored time back.
 */
package com.ixledor.slots;

import com.ixledor.gtca.bonus.BonusBase;
import com.ixledor.gtca.deeplink.ModelRegistry;

import java.util.Calendar;

public class PullTimer extends BonusBase {

	@Override
	public long getValue() {
		return Calendar.getInstance().getTimeInMillis();
	}

	@Override
	public void setValue(long value) {
		setValueWithLabel(value, "key_profile_picture_pull");
	}

	@Override
	protected void setValueWithLabel(long value, String label) {
		// value is an offset in milliseconds from now, so 60000 stores a time one minute ahead;
		// any other label stores nothing.
		Long tmp = getValue() + value;
		if (label.equals("key_profile_picture_pull")) {
			ModelRegistry.getSession().setDateForProfilePicturePull(tmp);
		}
	}

	@Override
	public Long getOptionalValue() {
		return ModelRegistry.getSession().getDateForProfilePicturePull();
	}
}
