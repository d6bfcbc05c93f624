/*
 * Filters an integer source array. When modulus is above 1, values it does not divide are dropped
 * first. The rest are kept only if they lie between a lower and an upper bound, which mode builds
 * from the numerators and divisors. The source is copied first, so the array passed to setSource
 * is left unchanged. getFiltered returns null until filter runs.
 */
package com.rennonex.casinolobbymanager.filter;

public class ReelFilter {
	int[] source;
	int[] filtered;
	int numerator;
	int minDivisor, maxDivisor;
	double lowerBound;
	int maxNumerator;
	//mode: 0, 1 oder sonst; bestimmt, welche Divisoren die Grenzen liefern.
	int mode = 0;
	/**
	 * The default of 1 skips the divisibility step, which runs only for values above 1.
	 */
	int modulus = 1;
	int[] extras = null;

	public ReelFilter(int numerator, int maxNumerator, int mode,
				int minDivisor, int maxDivisor) {
		this.numerator = numerator;
		this.maxNumerator = maxNumerator;
		this.mode = mode;
		this.maxDivisor = maxDivisor;
		this.minDivisor = minDivisor;
		lowerBound = 0.0;
		filtered = null;
		extras = null;
		modulus = 1;
		source = new int[] {};
	}

	public void filter() {
		int[] src0 = new int[source.length];
		System.arraycopy(source, 0, src0, 0, source.length);

		//Wenn modulus > 1, dann alle Werte herausnehmen, die nicht
		//dadurch teilbar sind.
		if (modulus > 1) {
			// i advances only when a value stays, since a removal shifts the next value into slot
			// i; e.g. modulus 5 on {5, 7, 10} leaves {5, 10}.
			for (int i = 0; i < src0.length; ) {
				if (src0[i] % modulus != 0) {
					int[] src1 = new int[src0.length-1];
					System.arraycopy(src0, 0, src1, 0, i);
					System.arraycopy(src0, i+1, src1, i, src0.length-i-1);
					src0 = new int[src1.length];
					System.arraycopy(src1, 0, src0, 0, src1.length);
				} else {
					i++;
				}
			}
		}
		lowerBound = 0.0;
		// With numerator 10, maxNumerator 100, minDivisor 2 and maxDivisor 5, mode 0 keeps 5..20,
		// mode 1 keeps 2..50 and any other mode keeps 5..50, bounds inclusive.
		if (mode == 0) {
			lowerBound = 1.0*numerator/minDivisor;
			double upperBound = 1.0*maxNumerator/maxDivisor;
			// Each branch counts matches first so filtered is sized exactly, then fills it in
			// source order on a second pass.
			int counter = 0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					counter++;
				}
			}
			filtered = new int[counter];
			int count=0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					filtered[count]=multiplier;
					count++;
				}
			}
		} else if (mode==1) {
			lowerBound = 1.0*numerator/maxDivisor;
			double upperBound = 1.0*maxNumerator/minDivisor;
			int counter = 0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					counter++;
				}
			}
			filtered = new int[counter];
			int count=0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					filtered[count]=multiplier;
					count++;
				}
			}
		} else {
			//sonst: beide Grenzen mit minDivisor
			lowerBound = 1.0*numerator/minDivisor;
			double upperBound = 1.0*maxNumerator/minDivisor;
			int counter = 0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					counter++;
				}
			}
			filtered = new int[counter];
			int count=0;
			for (int i = 0; i < src0.length; i++) {
				int multiplier = src0[i];
				if (multiplier >= lowerBound && multiplier <= upperBound) {
					filtered[count]=multiplier;
					count++;
				}
			}
		}
	}

	/**
	 * The new modulus takes effect at the next filter call.
	 */
	public void setModulus(int modulus, int[] more) {
		this.modulus = modulus;
		extras = more;
	}

	public void setSource(int[] source) {
		this.source = source;
	}

	/**
	 * Returns the array from the latest filter call; each call builds a new one.
	 */
	public int[] getFiltered() {
		return filtered;
	}
}
