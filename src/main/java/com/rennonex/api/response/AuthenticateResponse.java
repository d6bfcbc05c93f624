/*
 * Turns an authentication reply into an authStatus code and, on success, the user profile and
 * device account. The HTTP code picks the branch. For 403 and 422 the "error" table is read
 * through validateData, which also fills user from the error's "user" entry. Any other code reads
 * "user" and "device" from the top level.
 */
package com.rennonex.api.response;

import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;
import com.rennonex.profile.model.FacebookProfile;
import com.rennonex.profile.model.SocialAccount;

import java.util.Hashtable;

public class AuthenticateResponse extends PapiResponse {
	public int				authStatus;
	public FacebookProfile	user;
	public SocialAccount	  device;

	public AuthenticateResponse(Hashtable ht, int code) {
		super(ht, code);
		Hashtable tmp;

		if (ht != null) {
			setData(ht);
			// Status 1 is the plain success case; the 403 and 422 branches below overwrite it.
			authStatus = 1;

			if (code == 403) {
				// validateData re-points the parser at the "error" table, so later reads in this
				// branch see that table. If no error table exists it returns "unknown_error_type",
				// which falls into the last branch: 2 here and 4 under 422.
				String errorType = validateData();
				if (errorType.equals("already_connected")) {
					authStatus = 5;
					Logger.info("[LOGIN] AuthenticateResponse Error " + code + " -> already connected");
				}
				else if (errorType.equals("too_many_devices")) {
					authStatus = 6;
					Logger.info("[LOGIN] AuthenticateResponse Error " + code + " -> too many devices -> still a merge");
				}
				else {
					authStatus = 2;
					Logger.info("[LOGIN] AuthenticateResponse Error " + code + " -> switch case");
				}

			}
			else if (code == 422) {
				String errorType = validateData();
				if (errorType.equals("device_switch")) {
					authStatus = 2;
					Logger.info("[LOGIN] AuthenticateResponse Error " + code + ", type = " + errorType + " -> switch case");
				}
				else if (errorType.equals("user_merge")) {
					authStatus = 3;
					Logger.info("[LOGIN] AuthenticateResponse Error " + code + ", type = " + errorType + " -> merge case");
				}
				else {
					// Any other 422 type maps to 4, including a missing error table, and is not
					// logged.
					authStatus = 4;
				}
			}
			else {
				Logger.info("[LOGIN] AuthenticateResponse No error " + code + " -> normal case");

				tmp = getHashtable("user", (Hashtable) null);
				if (tmp != null) user = new FacebookProfile(tmp);

				tmp = getHashtable("device", (Hashtable) null);
				if (tmp != null) device = new SocialAccount(tmp);
			}
		}
	}

	private String validateData() {
		String errorType = "unknown_error_type";
		Hashtable tmp = getHashtable("error");
		if (tmp != null) {
			setData(tmp);
			errorType = getString("type");

			user = new FacebookProfile(getHashtable("user"));
		}
		return errorType;
	}

	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY	= new ResponseFactory() {
														@Override
														public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
															return new AuthenticateResponse(ht, code);
														}
													};
}
