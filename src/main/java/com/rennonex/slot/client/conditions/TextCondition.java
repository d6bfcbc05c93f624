/*
 * A non-persistent condition with type code 56 whose single argument is the stored text after
 * MiscUtil.upperCase and a trim.
 */
package com.rennonex.slot.client.conditions;

import com.rennonex.core2.MiscUtil;

public final class TextCondition implements Condition {

    private final String text;

    public TextCondition(String value) {
        this.text = value;
    }

    @Override
    public final byte getTypeCode() {
        return 56;
    }

    /**
     * @return The converted, trimmed text as the only argument.
     */
    @Override
    public final String[] getArguments() {
        // The trim runs on the converted string, so surrounding whitespace is dropped after
        // conversion.
        return new String[] { MiscUtil.upperCase(text).trim() };
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

}
