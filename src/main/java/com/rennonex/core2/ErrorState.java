/*
 * Holds a public status code, description and policy, where policy 1 means soft handling and any
 * other value counts as strict. setStatus stores the code and description and writes one debug
 * line through Check when the ERROR_STATE channel's logInfo flag is set.
 */
package com.rennonex.core2;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

public class ErrorState {
	private static final int ERROR_POLICY_STRICT = 0;
	private static final int ERROR_POLICY_SOFT = 1;

	private static Logger translator = Check.getChannel("ERROR_STATE");

	public int statusCode;
	public String description;
	public int policy;

	public ErrorState() {
		statusCode = 0;
		description = null;
		setPolicy(ERROR_POLICY_STRICT);
	}

	public ErrorState(int statusCode, String description) {
		this.setPolicy(ERROR_POLICY_STRICT);
		setStatus(statusCode, description);
	}

	private boolean isSoftPolicy() {
		return policy == ERROR_POLICY_SOFT;
	}

	public void setPolicy(int errorPolicy) {
		policy = errorPolicy;
	}

	public void setStatus(int code, String error) {
		statusCode = code;
		description = error;

		// Taken for a non-zero code under a non-soft policy; the next check covers non-zero codes
		// under the soft policy, so with logInfo set each non-zero status logs exactly one of the
		// two messages.
		if(!isStrictOrOk() && translator.logInfo){
			Check.debug("[ErrorState] (ERROR_POLICY_STRICT) set to statusCode: " + statusCode + ", description: " + description );
		}

		if(isSoftError() && translator.logInfo){
			Check.debug("[ErrorState] (ERROR_POLICY_SOFT, des-serialization will continue) set to statusCode: " + statusCode + ", description: " + description);
		}
	}

	public boolean isStrictOrOk() {
		return isSoftPolicy() || statusCode == 0;
	}

	public boolean isSoftError() {
		return statusCode != 0 && isSoftPolicy();
	}
}
