/*
 * Shared timing values: a check interval, a retry limit and an expiry.
 */
package ie.nordavex.extremepush.config;

public class TimingConfig {

    public static final Long checkIntervalMillis = 300000L; // 5 minutes
    public static int maxRetries = 5;
    public static final Long expirySeconds = 259200L; // 72 hours
}
