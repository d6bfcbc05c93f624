/*
 * Contract for scaling a long by an integer exponent; PowerOfTwoScaler uses base two.
 */
package ie.nordavex.extremepush.core;

public interface  Scaler {
    public long scale(long value, int exponent);
}
