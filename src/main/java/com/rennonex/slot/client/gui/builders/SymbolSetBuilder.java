/*
 * Sorts symbol ids into four groups. Each add call moves the id into one group and removes every
 * copy of it from the other three, so the last call for an id decides its group. build copies the
 * first three groups, in insertion order, into int arrays for an AnimationType, and leaves out ids
 * placed with hide.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.ui.descriptor.AbstractDescriptor;

import java.util.Collections;
import java.util.Vector;

public class SymbolSetBuilder extends AbstractDescriptor {
    private Vector firstSet = new Vector();
    private Vector secondSet = new Vector();
    private Vector thirdSet = new Vector();
    private Vector fourthSet = new Vector();

    protected SymbolSetBuilder() {
    }

    public static SymbolSetBuilder create() {
        return new SymbolSetBuilder();
    }

    public SymbolSetBuilder addFirst(int i) {
        // Integer equality is by value, so removeAll matches ids boxed by earlier calls.
        Integer I = new Integer(i);
        // Adding the same id twice to this group keeps both copies, since only the other groups
        // are purged.
        this.firstSet.add(I);
        this.secondSet.removeAll(Collections.singleton(I));
        this.thirdSet.removeAll(Collections.singleton(I));
        this.fourthSet.removeAll(Collections.singleton(I));
        return this;
    }

    /**
     * Returns the live vector, so changes made through it affect later build calls.
     */
    Vector getFirstSet() {
        return this.firstSet;
    }

    public SymbolSetBuilder addSecond(int i) {
        Integer I = new Integer(i);
        this.secondSet.add(I);
        this.firstSet.removeAll(Collections.singleton(I));
        this.thirdSet.removeAll(Collections.singleton(I));
        this.fourthSet.removeAll(Collections.singleton(I));
        return this;
    }

    Vector getSecondSet() {
        return this.secondSet;
    }

    public SymbolSetBuilder addThird(int i) {
        Integer I = new Integer(i);
        this.thirdSet.add(I);
        this.firstSet.removeAll(Collections.singleton(I));
        this.secondSet.removeAll(Collections.singleton(I));
        this.fourthSet.removeAll(Collections.singleton(I));
        return this;
    }

    Vector getThirdSet() {
        return this.thirdSet;
    }

    /**
     * Example: addFirst(3), addSecond(3), hide(3) leaves 3 only in the fourth group, so build
     * passes no 3.
     */
    public SymbolSetBuilder hide(int i) {
        Integer I = new Integer(i);
        this.fourthSet.add(I);
        this.thirdSet.removeAll(Collections.singleton(I));
        this.firstSet.removeAll(Collections.singleton(I));
        this.secondSet.removeAll(Collections.singleton(I));
        return this;
    }

    public AnimationType build(int sequence) {
        int[] first = new int[this.firstSet.size()];
        int i;
        for (i = 0; i < first.length; i++) {
            // Unboxing relies on every element being an Integer, which holds because the add
            // methods store only Integers.
            first[i] = (Integer) this.firstSet.get(i);
        }

        int[] second = new int[this.secondSet.size()];
        for (i = 0; i < second.length; i++) {
            second[i] = (Integer) this.secondSet.get(i);
        }

        int[] third = new int[this.thirdSet.size()];
        for (i = 0; i < third.length; i++) {
            third[i] = (Integer) this.thirdSet.get(i);
        }

        return new AnimationType(first, second, third, sequence);
    }

    Vector getFourthSet() {
        return this.fourthSet;
    }
}
