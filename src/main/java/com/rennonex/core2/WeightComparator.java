package com.rennonex.core2;

import java.util.Comparator;

/**
 * Sorts Pair2 objects ascending by their second value. Other objects compare as equal.
 */
public class WeightComparator implements Comparator {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object arg0, Object arg1) {
		// Non-Pair2 arguments compare equal, so the stable ArraySorter leaves them in their input
		// order.
		if(arg0 instanceof Pair2 && arg1 instanceof Pair2){
			Pair2 a = (Pair2)arg0;
			Pair2 b = (Pair2)arg1;
			// Only the sign of the difference is used, so small fractional differences still order
			// instead of truncating to zero.
			double diff = a.second - b.second;
			if(diff>0) return 1;
			if(diff!=0) return -1;
		}
		return 0;
	}
}
