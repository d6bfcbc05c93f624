package com.rennonex.core2;

import java.util.Comparator;
import java.util.Vector;

/**
 * Use this to sort arrays and Vectors with a stable merge sort.
 * If you want to sort in a special order, delegate this to a Comparator.
 * Sorting is ascending or descending, depending on the given flag.
 */
public class ArraySorter {

    private static final MixedTypeComparator defaultComparator = new MixedTypeComparator();

    /**
     * Sort a Vector of objects with the given Comparator.
     */
    public static void sortVector(Vector v, Comparator c, boolean ascending){
        int num = v.size();
        if(num<2){return;} // zero or single element is sorted
        // Sorting a copy and writing it back keeps the Vector's size and identity.
        Object[] elements = v.toArray();
        sort(elements,c,ascending);
        for(int i=0 ; i<num ; i++){
            v.setElementAt(elements[i],i);
        }
    }

    /**
     * Sort an array of doubles.
     */
    public static void sortDoubles(double[] e, boolean ascending){
        Object[] eO = new Object[e.length];
        for(int i=0 ; i<e.length ; i++){
            // Boxing lets the generic merge sort and default comparator handle primitives.
            eO[i] = new Double(e[i]);
        }
        sortNatural(eO,ascending);
        for(int i=0 ; i<e.length ; i++){
            e[i] = ((Double)eO[i]).doubleValue();
        }
    }

    /**
     * Sort an array of ints.
     */
    public static void sortInts(int[] e, boolean ascending){
        Object[] eO = new Object[e.length];
        for(int i=0 ; i<e.length ; i++){
            eO[i] = new Integer(e[i]);
        }
        sortNatural(eO,ascending);
        for(int i=0 ; i<e.length ; i++){
            e[i] = ((Integer)eO[i]).intValue();
        }
    }

    /**
     * Divide and Conquer, reunite piecemeal. Here the recursive sorting of one piece: sorts num elements of a[]
     * starting at from. Both halves are sorted recursively and then merged, using help[] as buffer for the first
     * half. sign is 1 for ascending and -1 for descending order.
     */
    public static void mergeSort(Object[] a, int from, int num, Comparator c, int sign, Object[] help){
        // Sizes 2 and 3 are sorted directly; 0 and 1 fall through unchanged.
        if(num==2){
            int comp = c.compare(a[from], a[from + 1]);
            // Swapping only on a strict "greater" keeps equal elements in order, which makes the
            // sort stable.
            if (comp*sign > 0) { // second is smaller, swap
                Object swap = a[from];
                a[from] = a[from + 1];
                a[from + 1] = swap;
            }
        }else if(num==3){
            int comp = c.compare(a[from], a[from + 1]);
            if (comp*sign > 0) { // second is smaller, swap
                Object swap = a[from];
                a[from] = a[from + 1];
                a[from + 1] = swap;
            }
            // now first<=second, third unknown.
            int comp2 = c.compare(a[from + 1],a[from + 2]);
            if (comp2*sign > 0) { // third is smaller than second
                int comp3 = c.compare(a[from],a[from + 2]);
                // Rotation example: (2,3,1) becomes (1,2,3).
                if (comp3*sign > 0) { // third is smallest, rotate it to
                    // the beginning
                    Object swap = a[from + 2];
                    a[from + 2] = a[from + 1];
                    a[from + 1] = a[from];
                    a[from] = swap;
                } else { // third is in the middle
                    Object swap = a[from + 1];
                    a[from + 1] = a[from + 2];
                    a[from + 2] = swap;
                }
            }
        }else if(num>=4){
            // For example, num=7 splits into 3 and 4. help only ever holds the first half, so
            // num/2 slots are enough.
            int half = num / 2;

            mergeSort(a, from, half, c, sign, help);
            mergeSort(a, from + half, num - half, c, sign, help);

            // if the last of the ones in the 1st group are smaller
            // or equal than the 1st of the ones in the 2nd group...
            int comp = c.compare(a[from + half - 1], a[from + half]);
            // The halves are already in line, so merging would change nothing.
            if (!(comp*sign > 0)) { // ...no need to compare
                // individual elements in both groups, they are
                // in line. Mix would be the same.
                return;
            }
            // elements needs mixing. ^^
            System.arraycopy(a, from, help, 0, half);
            int left = from;
            int right = 0;
            int to = from + half;
            // Once the buffered left half is used up, the remaining right elements are already in
            // their final place.
            while (right < half) {
                if (to >= from + num) {
                    // right is exhausted
                    System.arraycopy(help, right, a, left,half - right);
                    return;
                }
                int compA = c.compare(help[right], a[to]);
                // On ties, the left element is taken first to keep the sort stable.
                if (compA*sign > 0) { // left is larger
                    a[left] = a[to];
                    to++;
                } else {
                    a[left] = help[right];
                    right++;
                }
                left++;
            }

        }
    }

    /**
     * Comfort method, assist you in sorting.
     */
    public static void sort(Object[] s, Comparator c, boolean ascending){
        if(s.length<2){return;} // zero or single element is sorted.
        int len = s.length;
        Object[] o;
        if(len<4){
            o = null;
        }else{
            // len/2 is the largest first half at any level. Below 4 no merge happens, so no buffer
            // is needed.
            o = new Object[len/2];
        }
        // sign multiplies every comparison result, so -1 reverses the order.
        mergeSort(s,0, len,c,ascending ? 1 : -1,o);
    }

    /**
     * Sort with the default comparator.
     */
    public static void sortNatural(Object[] s, boolean ascending){
        sort(s,defaultComparator,ascending);
    }
}
