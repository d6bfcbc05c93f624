package com.rennonex.callback;

/**
 * Named boolean runtime flags; applyFlag returns the caller's default for names it does not know.
 */
public interface FlagListener {

	/**
	 * Manipulate any runtime flags.
	 *
	 * @param flagName Unique name of the flag to set.
	 * @param value New flag value.
	 */
	public void setFlag( final String flagName, final boolean value );

	/**
	 * Retrieve a runtime flag.
	 * If the flag is unknown, the default value will be returned.
	 *
	 * @param flagName Unique name of the flag to retrieve.
	 * @param defaultValue Value to return when flag is unknown
	 * @return Value of the given flag identifier.
	 */
	public boolean applyFlag( final String flagName, final boolean defaultValue );

}
