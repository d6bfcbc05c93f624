/*
 * Multiplies value by two to the power exponent and truncates to long, e.g. 3 with exponent 4
 * gives 48.
 */
package ie.nordavex.extremepush.core;

public class PowerOfTwoScaler implements Scaler {
    public long scale( long value, int exponent ) {
        return (long) (value * Math.pow(2, exponent));
    }
}
