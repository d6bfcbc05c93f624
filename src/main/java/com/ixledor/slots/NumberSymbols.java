/*
 * Supplies separators: a comma for the short unit, and the default locale's decimal separator for
 * the long unit.
 */
package com.ixledor.slots;

import java.text.DecimalFormatSymbols;

public class NumberSymbols extends DurationFormatter {

    @Override
    public String getShortUnit() {
        return ",";
    }

    @Override
    public String getLongUnit() {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        return String.valueOf(dfs.getDecimalSeparator());
    }

}
