package com.rennonex.slot.client.gui.components;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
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

import java.util.Vector;

/**
 * A label that shows the wins of the paytable entries
 * registered for one symbol.
 */
public class SymbolWinText extends AutoFitLabel implements ViewHandler {

    /**
     * PayLine entries, ordered by descending lineId.
     */
    private Vector entries;
    private final char symbol;
    private final int payEntryCount;
    private NumberFormatter formatter;
    private String label2;
    private boolean useThreshold, highlight;
    private double multiplier;
    private int threshold;
    
    /**
     * Creates a new label.
     */
    public SymbolWinText(Container parent, int x, int y, int width, int height, char symbol, int payTableIndex, TextMeasurer[] font, ColorValue c, HAlign halign, VAlign valign) {
        super(parent, x, y, width, height, font, c, halign, valign);
        this.symbol = symbol;
        payEntryCount = payTableIndex;
        setAllowCompact(false);
        setWordWrap(false);
        setFixedWidth(false);
        entries = new Vector();
        formatter = new NumberFormatter();
        useThreshold = true;
        multiplier = 1;
        highlight = true;
        threshold = 100;
    }
    
    public final void setMultiplier(double mul) {
    	multiplier = mul;
    }
    
    /**
     * Adds a paytable entry to this label, keeping the
     * entries ordered by descending line id.
     */
    @Override
    public void applySkin (PayLine payed) {
    	// An entry for another symbol fails this check.
    	Check.check(payed.symbol == symbol, "Wrong paytable entry symbol.");
    	// A new entry goes before the first entry with a smaller lineId, so equal lineIds keep
    	// insertion order. With entries 3,1, adding 2 gives 3,2,1.
    	int i, im = entries.size();
    	if (im == 0) {
    		entries.addElement(payed);
    		return;
    	}
    	for (i = 0; i < im; i++) {
    		if (((PayLine)entries.elementAt(i)).lineId < payed.lineId) {
    			entries.insertElementAt(payed, i);
    			return;
    		}
    	}
    	entries.addElement(payed);
    }
    
    /**
     * Updates the text from the registered
     * paytable entries for the given bet.
     */
    @Override
    public void placeSymbol(int amount, int lines, double dbl) {
    	// The caller's factor is scaled by this label's own multiplier, which is 1 by default.
    	double val = dbl * multiplier;
    	String coded, orig;
    	int i, bonuses, im = entries.size();
    	if (label2 != null)
    		orig = label2;
    	else
    		orig = "";
    	for (i = 0; i < im; i++) {
    		PayLine pay = (PayLine)entries.elementAt(i);
    		bonuses = pay.countIntervalsFor(amount, lines, val);
    		double win = pay.remainderAfter(amount, lines, bonuses, val);
    		if (formatter instanceof MoneyFormat)
    			coded = ((MoneyFormat)formatter).formatValue(win, amount >= threshold && useThreshold ? 
    					MoneyFormat.POLICY_OMIT_ALWAYS : MoneyFormat.POLICY_OMIT_IF_WHOLE, highlight);
    		else
    			coded = formatter.format(win);
    		// Bonuses are appended after the win, as in "<win> + 2 <label>".
    		if (bonuses > 0)
    			coded += " + " + bonuses + " " + pay.getLabel();
    		// With a template, entry i fills the first "#i".
    		if (label2 != null)
    			orig = MiscUtil.replaceFirstOf(orig, "#" + i, coded);
    		else {
    			orig += coded;
    			// No line break follows the last entry.
    			if (i != im-1) orig += "\n";
    		}
    	}
    	// With no entries, the text becomes the template unchanged, or an empty text when no
    	// template is set.
    	setText(orig);
    }
    
    /**
     * Sets the formatter used for the amounts.
     */
    @Override
    public final void onItemChanged(NumberFormatter fmt) {
        formatter = fmt;
    }
    
    /**
     * Sets the template whose placeholders #0, #1, ... receive
     * the texts of the entries; without a template the texts
     * are joined by line breaks.
     */
    public final void setLabel(String template) {
    	label2 = template;
    }
    
    /**
     * Returns the line id this label accepts
     * entries for, or -1 for all.
     */
	@Override
	public final int getLineCount() {return payEntryCount;}
    
    /**
     * Sets the bet amount from which amounts are formatted
     * with MoneyFormat.POLICY_OMIT_ALWAYS.
     */
    public void isLastFont(int line) {
    	// Sets the bet threshold, despite the method name.
    	threshold = line;
	}
    
    /**
     * Sets whether the bet threshold is applied.
     */
    public void setUseThreshold(boolean b) {
    	useThreshold = b;
	}
    
    /**
     * Sets the flag passed to MoneyFormat.formatValue.
     */
    public void setHighlight2(boolean force) {
    	highlight = force;
	}

    /**
     * Returns the symbol this label shows
     * paytable entries for.
     */
    @Override
    public final char getKeyChar() {
        return symbol;
    }
    
    /**
     * Removes all registered paytable entries.
     */
    @Override
    public void clearState() {
    	if (entries != null)
    		entries.removeAllElements();
    }
    
}
