package com.rennonex.core.random;

import com.rennonex.core.log.Check;

public abstract class RandomBase {

    // Bit buffer for nextBit
    protected int bitCount = 0, bitBuffer = 0;

    abstract public byte nextByte();

    /** Returns true with the given probability
     * @param probability the chance that the method returns true
     * @return the next value
     */
    public boolean chance(double probability) {
        Check.check(probability >= 0 && probability <= 1, "probability must be between 0 and 1");
        double random = nextDouble();
        return random < probability;
    }

    /** Generates the next random 32 bit value based on a set of 4 bytes
     * from nextByte()
     * @return the next value
     */
    public int nextInt() {
        int x = 0;

        for (int i = 0; i < 4; i++)
            x = (x << 8) | (nextByte() & 255);

        return x;
    }

    /** Generates the next random value below the given threshold,
     * for example nextBelow(10) returns a value between 0 inclusive
     * and 10 exclusive
     * @param upto the maximum (exclusive) value to generate plus 1.  The
     * maximum returned value is upto minus 1.
     * @return the next value
     */
    public int nextBelow(int upto) {
        int bit = 2;

        if (upto <= 1)
            return 0;

        int x;

        do {
            x = nextBit();
            bit = 2;

            while (bit < upto) {
                x += nextBit() * bit;
                bit *= 2;
            }
        } while (x >= upto);

        return x;
    }

    /** Generates the next random double precision floating point value,
     * the returned value will be greater or equal to 0 and smaller 1
     * @return the next value
     */
    public double nextDouble() {
        return (nextInt() & 0x7FFFFFFF) / 2147483648.0;
    }

    /** Generates the next random bit (0 or 1) based on nextByte()
     * @return the next value
     */
    public int nextBit() {
        if (bitCount <= 0) {
            bitBuffer = nextByte() & 255;
            bitCount = 8;
        }

        int bit = bitBuffer & 1;

        bitBuffer >>= 1;
        bitCount--;

        return bit;
    }

}
