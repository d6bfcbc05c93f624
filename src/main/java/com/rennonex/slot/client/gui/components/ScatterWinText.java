/*
 * ViewHandler label whose text is the bet amount times the paytable multiplier times a fixed pay
 * factor, optionally times the line count, formatted with the last formatter it received. It
 * ignores pay line entries and clearing, so only the bet and the formatter change its text.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.gui.ViewHandler;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextMeasurer;

/**
 * A label that shows the bet amount multiplied by a fixed
 * pay factor and, optionally, by the number of lines.
 */
public final class ScatterWinText extends AutoFitLabel implements ViewHandler {

    private final int payFactor;
    private final boolean multiplyByLine, scatter;
    private NumberFormatter formatter;
    private boolean forceWin, includeCurrency;
    
    /**
     * Creates a new label.
     */
    public ScatterWinText(Container parent, int x, int y, int width, int height, int payFactor, boolean multiplyByLine, boolean scatter, TextMeasurer[] font, ColorValue c, HAlign halign, VAlign valign) {
        super(parent, x, y, width, height, font, c, halign, valign);
        this.payFactor = payFactor;
        this.multiplyByLine = multiplyByLine;
        this.scatter = scatter;
        // The label keeps its text on one line and does not compact it.
        setAllowCompact(false);
        setWordWrap(false);
        setFixedWidth(false);
        formatter = new NumberFormatter();
        forceWin = false;
        // Passed as the currency flag to MoneyFormat.formatValue.
        includeCurrency = true;
    }
    
    /**
     * Updates the text for the given bet.
     */
    @Override
    public void placeSymbol(int amount, int lines, double dbl) {
    	// The third argument arrives as the paytable multiplier and is reused as the result.
    	// Example: amount 20, multiplier 1.5 and payFactor 4 give 120, or 1200 with multiplyByLine
    	// and 10 lines.
    	dbl = amount * dbl * payFactor;
    	if (multiplyByLine) dbl *= lines;
    	String coded;
    	// Without scatter or forceWin, decimals are omitted only for whole amounts. With scatter
    	// and forceWin they are always omitted. In the other two cases an amount of 100 or more
    	// always omits them, so scatter, no forceWin and amount 50 gives POLICY_OMIT_IF_WHOLE.
    	if (formatter instanceof MoneyFormat)
    		coded = ((MoneyFormat)formatter).formatValue(dbl, !scatter && !forceWin ? 
    				MoneyFormat.POLICY_OMIT_IF_WHOLE : scatter && forceWin ? 
    						MoneyFormat.POLICY_OMIT_ALWAYS : amount >= 100 ? MoneyFormat.POLICY_OMIT_ALWAYS : MoneyFormat.POLICY_OMIT_IF_WHOLE, includeCurrency);
    	else
    		coded = formatter.format(dbl);
    	setText(coded);
    }

    @Override
    public void applySkin (PayLine payed) {}
    
    /**
     * Sets the formatter used for the amount.
     */
    @Override
    public void onItemChanged(NumberFormatter fmt) {
        formatter = fmt;
    }

	@Override
	public int getLineCount() {return 0;}

	@Override
	public char getKeyChar() {
        return 0;
    }

	@Override
	public void clearState() {}

	public void setForceWin(boolean highlight) {
		forceWin = highlight;
	}

	public void setIncludeCurrency(boolean include) {
		includeCurrency = include;
	}
	
}
