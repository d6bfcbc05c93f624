/*
 * Maps an API error id to its error type, message and status code.
 */
package com.rennonex.k.endpoints;

public interface StatusCodeInfo {
	public abstract String getErrorType(int apiErrorId);

	public abstract String getErrorMessage(int apiErrorId);

	public abstract int getStatus(int apiErrorId);
}
