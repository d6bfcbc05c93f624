/*
 * Reads application settings from a PAPI reply: the raw "application" table, two bonus credit
 * amounts, a gift rate and two win factors. Each value sits in a nested table, so the parser is
 * pointed at that table with setData, read, then pointed back at the top-level table so the next
 * sibling key can still be found.
 */
package com.rennonex.api.response;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

import java.util.Hashtable;

public class ApplicationResponse extends PapiResponse {
	public long	   facebookBonusCredits;
	public long	   inviteBonusCredits;
	public double	giftLevelToCredits;
	public double	bigWinFactor;
	public double	megaWinFactor;

	public Hashtable application;

	public ApplicationResponse(Hashtable ht, int code) {
		super(ht, code);
		setData(ht);
		if (ht != null) {
			application = getHashtable("application", (Hashtable) null);

			// A missing section leaves its fields at zero.
			Hashtable tmp = getHashtable("facebook_connect_bonus", (Hashtable) null);
			if (tmp != null) {
				setData(tmp);
				facebookBonusCredits = getLong("credits");
				setData(ht);
			}

			tmp = getHashtable("invite_bonus", (Hashtable) null);
			if (tmp != null) {
				setData(tmp);
				inviteBonusCredits = getLong("credits");
				setData(ht);
			}

			tmp = getHashtable("gift_bonus", (Hashtable) null);
			if (tmp != null) {
				setData(tmp);
				giftLevelToCredits = getDouble("level_to_credits");
				setData(ht);
			}

			// Both factors come from the one "big_win" table.
			tmp = getHashtable("big_win", (Hashtable) null);
			if (tmp != null) {
				setData(tmp);
				bigWinFactor = getDouble("big_factor");
				megaWinFactor = getDouble("mega_factor");
				setData(ht);
			}
		}
	}

	public static final ResponseFactory FACTORY = new ResponseFactory() {
		@Override
		public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
			return new ApplicationResponse(ht, code);
		}
	};
}
