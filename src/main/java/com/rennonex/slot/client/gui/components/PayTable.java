/*
 * Paytable page container that updates its descendant widgets through recursive tree walks.
 * Placeholder words in TextHolder texts are swapped through replaceInTexts. ViewHandler labels
 * receive the bet, the formatter, the pay lines and the round value. JackpotField children get
 * currency updates and close notifications. Shared state decides when work is redone: lastX and
 * lastY skip repeated bets, multiplier comes from valueOverrides for the current reel set, and
 * pendingLimitKey holds whatever text currently stands where GAMBLELIMITS was, so later limit
 * updates can find it again.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.casinolobbymanager.client.DisplayCallback;
import com.rennonex.casinolobbymanager.client.ValueSource;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.gui.ViewHandler;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Paytable whose child labels show win amounts, bet limits,
 * RTP, jackpot contribution and maximum round win texts.
 */
public final class PayTable extends PageContainer {
	
	/**
	 * Each format string holds a "#0" that receives the value; with the default "#0" the value is
	 * used as it is.
	 */
	private String rtpFormat = "#0", rtpExplanation = "";
	private String minBetFormat = "#0", maxRoundFormat = "#0", jackpotFormat = "#0";
	/**
	 * pendingLimitKey starts null, becomes GAMBLELIMITS on first use, then takes the last limit
	 * text written, and showPageVisualization turns it back to null.
	 */
	private String limitTemplate, limitTemplateLow, limitTemplateMid, limitTemplateRtp, pendingLimitKey;
	private NumberFormatter formatter = new NumberFormatter();
	/**
	 * Keys are reel set numbers as decimal strings and values are Double multipliers. It must be
	 * set before propagateReelSet is called.
	 */
	private Hashtable valueOverrides;
	/**
	 * Passed to every ViewHandler.placeSymbol as the third argument.
	 */
	private double multiplier = 1;
	/**
	 * lastX and lastY start at -1, so the first updatePosition with any other amount or lines
	 * always places the symbols.
	 */
	private int denomination, lastBet, lastX = -1, lastY = -1;
	private double lastAmount = -10;
	/** Pay lines applied by the last setPayLines, until clearLines. */
	private int payLineCount;
	private boolean showCurrency = false, gambleEnabled = false, dynamicUpdates = false;
	
	/**
	 * Tags come from Widget.newId() in declaration order and are compared against getTag().
	 */
	public static final int TYPE_LABEL = Widget.newId();
	public static final int TYPE_VALUE = Widget.newId();
	public static final int TYPE_WIN = Widget.newId();
	public static final int TYPE_MIN_BET = Widget.newId();
	public static final int TYPE_MAX_BET = Widget.newId();
	public static final int TYPE_RTP = Widget.newId();
	public static final int TYPE_JACKPOT = Widget.newId();
	public static final int TYPE_LIMIT = Widget.newId();
	public static final int TYPE_ROUND = Widget.newId();
	public static final int TYPE_RULES = Widget.newId();
	public static final int SWIPE_BUTTON_ID = Widget.newId();
	public static final int NAVIGATION_BUTTONS_CONTAINER_ID = Widget.newId();

	/**
	 * Creates a new paytable.
	 */
	public PayTable(Container parent, int x, int y, int w, int h, TimedTaskQueue que, Sound sndDn, Sound sndUp) {
		super(parent, x, y, w, h, que, sndDn, sndUp);
		// The page navigation ids reuse the type tags declared above.
		setPageId(TYPE_MIN_BET);
		setLeftPageId(TYPE_MAX_BET);
		setHomePageId(TYPE_ROUND);
		setRightPageId(TYPE_RTP);
	}
		
    /**
     * Replaces the given placeholder in all texts below the given container.
     * @returns if the placeholder was replaced.
     */
    protected final boolean replaceInTexts(Container parent, String original, String replaceWith) {
    	int i, count = parent.getChildCount();
    	boolean ret = false;
    	Widget child;
    	for (i = 0; i < count; i++) {
    		child = parent.getChild(i);
    		// TextHolder is tested before Container, so a widget that is both has its own text
    		// replaced but its children are not searched.
    		if (child instanceof TextHolder) {
    			String text = ((TextHolder)child).getText();
    			if ((text != null) && (text.indexOf(original) >= 0)) {
    				// Only the first occurrence in each text is replaced, so a text holding the
    				// placeholder twice needs a second call.
    				String nextText = MiscUtil.replaceFirstOf(text, original, replaceWith);
    				((TextHolder)child).setText(nextText);
    				ret = true;
    			}
    		} else if (child instanceof Container) {
    			// The recursive call comes before || so every subtree is visited even after ret is
    			// already true.
    			ret = replaceInTexts((Container)child, original, replaceWith) || ret;
    		}
    	}
    	return ret;
    }
    
    /**
     * Passes the money source to each JackpotField below parent; a JackpotField's own children are
     * not visited.
     */
    private void updateCurrencyIn(ValueSource money, Container parent) {
    	int i, count = parent.getChildCount();
    	Widget child;
    	for (i = 0; i < count; i++) {
    		child = parent.getChild(i);
    		if (child instanceof JackpotField)
    			((JackpotField)child).onItemClicked(money);
    		else if (child instanceof Container)
    			updateCurrencyIn(money, (Container)child);
    	}
    }
    
    public void updatePosition(int amount, int lines) {
    	// An unchanged amount and line count skips the whole walk, so a changed multiplier alone
    	// does not refresh the labels.
    	if ((amount != lastX) || (lines != lastY)) {
    		placeSymbols(this, amount, lines);
    		lastX = amount;
    		lastY = lines;
    		if (dynamicUpdates) {
    			// Resetting to 0 first means maxIndex reads labels that started from 0. Every
    			// AutoFitLabel handler then starts from the largest index found, which gives all
    			// of them one shared font step.
    			setStartIndexRecursive(this, 0);
    			setStartIndexRecursive(this, maxIndex(this));
    		}
    	}
    }
    
    /**
     * A ViewHandler is cleared but not descended into; only plain containers are searched further.
     */
    public void clearAll(Container parent) {
    	int i, count = parent.getChildCount();
    	for (i = 0; i < count; i++) {
        	if (parent.getChild(i) instanceof ViewHandler)
        		((ViewHandler)parent.getChild(i)).clearState();
        	else if (parent.getChild(i) instanceof Container)
        		clearAll((Container)parent.getChild(i));
        }
    }
    
    private void placeSymbols(Container parent, int amount, int lineCount) {
    	int i, count = parent.getChildCount();
    	for (i = 0; i < count; i++) {
        	if (parent.getChild(i) instanceof ViewHandler)
        		((ViewHandler)parent.getChild(i)).placeSymbol(amount, lineCount, multiplier);
        	else if (parent.getChild(i) instanceof Container)
        		placeSymbols((Container)parent.getChild(i), amount, lineCount);
        }
    }
    
    private final void applyFormatter(Container parent, NumberFormatter fmt) {
        int i, count = parent.getChildCount();
        for (i = 0; i < count; i++) {
            if (parent.getChild(i) instanceof ViewHandler)
                ((ViewHandler)parent.getChild(i)).onItemChanged(fmt);
            else if (parent.getChild(i) instanceof Container)
                applyFormatter((Container)parent.getChild(i), fmt);
        }
    }
    
    /**
     * A handler takes the entry when its key char equals the entry's symbol and its line count is
     * -1 (any line) or equals the entry's lineId. For example, a handler for symbol 'A' with line
     * count 3 accepts ('A', 3) but not ('A', 4).
     */
    private void applyPayLine(Container parent, PayLine fmt) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChild(i) instanceof ViewHandler) {
            	ViewHandler child = (ViewHandler)parent.getChild(i);
            	if (child.getKeyChar() == fmt.symbol && (child.getLineCount() == -1 || child.getLineCount() == fmt.lineId))
            		child.applySkin(fmt);
            } else if (parent.getChild(i) instanceof Container) {
                applyPayLine((Container)parent.getChild(i), fmt);
            }
        }
    }
    
    /**
     * Collects widgets tagged TYPE_WIN in tree order; a matching container is added but its
     * children are not searched.
     */
    private void collectByTag(Vector dst, Container src) {
        for (int i = 0; i < src.getChildCount(); i++) {
            Widget child = src.getChild(i);
            if ((child.getTag() == TYPE_WIN))
                dst.add(child);
            else if (child instanceof Container)
                collectByTag(dst, (Container)child);
        }
    }
    
    private void setStartIndexRecursive(Container parent, int from) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only handlers that are also AutoFitLabels are changed; a ViewHandler that is a
            // container is neither changed nor searched.
            if (parent.getChild(i) instanceof ViewHandler) {
                if (parent.getChild(i) instanceof AutoFitLabel)
                    ((AutoFitLabel)parent.getChild(i)).setStartIndex(from);
            } else if (parent.getChild(i) instanceof Container)
                setStartIndexRecursive((Container)parent.getChild(i), from);
        }
    }
    
    private void setRoundValueRecursive(Container parent, int max) {
        int i, count = parent.getChildCount();
        for (i = 0; i < count; i++) {
        	// isLastFont sets the bet threshold from which SymbolWinText always omits decimals.
        	if (parent.getChild(i) instanceof SymbolWinText) {
        		((SymbolWinText)parent.getChild(i)).isLastFont(max);
        	} else if (parent.getChild(i) instanceof Container) {
        		setRoundValueRecursive((Container)parent.getChild(i), max);
        	}
        }
    }
    
    /**
     * Returns the largest current index of any AutoFitLabel handler below parent, or -1 when there
     * is none.
     */
    private int maxIndex(Container parent) {
    	int i, max = -1, count = parent.getChildCount(), cur;
        for (i = 0; i < count; i++) {
            if (parent.getChild(i) instanceof ViewHandler)
                if (parent.getChild(i) instanceof AutoFitLabel)
                    cur = ((AutoFitLabel)parent.getChild(i)).getCurrentIndex();
                else
                    cur = -1;
            else if (parent.getChild(i) instanceof Container)
                cur = maxIndex((Container)parent.getChild(i));
            else
                cur = -1;
            if (cur > max)
                max = cur;
        }
        return max;
    }
    
    /**
     * Notifies all jackpot fields below the given container
     * that they were closed.
     */
    private void closeAll(Container here) {
        int i, count = here.getChildCount();
        for (i = 0; i < count; i++) {
            if (here.getChild(i) instanceof JackpotField)
                ((DisplayCallback)here.getChild(i)).onClosed();
            else if (here.getChild(i) instanceof Container)
                closeAll((Container)here.getChild(i));
        }
    }
    
    /**
     * Sets the limit shown in the gamble limits text.
     */
    public void setGambleLimit(double amount, int lines) {
    	// rtp is false here, so the RTP template is never chosen for the gamble limit.
    	setBetLimitText(amount, lines, false);
    }
    
    public void setBetLimitText(double amount, int lines, boolean rtp) {
    	if ((amount != lastAmount) || (lines != lastBet)) {
    		String useArgs = "";
    		// Zero or negative lines or amount leave useArgs empty, which removes nothing because
    		// an empty text never advances the key.
    		if ((lines > 0) && (amount > 0)) {
	    		// The Double.MAX_VALUE cap stands for an unlimited amount, and 999 or more lines
	    		// stands for pages.
	    		boolean unlim = amount >= Double.MAX_VALUE;
	    		boolean pages = lines >= 999;
	    		if (pages || unlim || (limitTemplateLow == null))
	    			if (pages || (limitTemplateMid == null))
	    				if (unlim || !rtp || (limitTemplateRtp == null)) {
	    					if (!unlim && (limitTemplate != null))
	    						useArgs = MiscUtil.replaceFirstOf(
	    							MiscUtil.replaceFirstOf(limitTemplate, "#0", formatter.format(amount / 2d)), "#1", formatter.format(amount));
	    				}
	    				else useArgs = MiscUtil.replaceFirstOf(limitTemplateRtp, "#0", formatter.format(amount));
	    			else useArgs = MiscUtil.replaceFirstOf(limitTemplateMid, "#0", "" + lines);
	    		else useArgs = MiscUtil.replaceFirstOf(
	    				MiscUtil.replaceFirstOf(limitTemplateLow, "#0", "" + lines), "#1", formatter.format(amount / 2d));
    		}
    		// On first use, or after showPageVisualization, the search starts from the
    		// GAMBLELIMITS placeholder again.
    		if (pendingLimitKey == null) pendingLimitKey = "GAMBLELIMITS";
			// The key advances only if some text contained it and the new text is non-empty;
			// otherwise the previous key is kept.
			if (replaceInTexts(this, pendingLimitKey, useArgs) && (useArgs.length() > 0))
				pendingLimitKey = useArgs;
    	}
	}
    
    public final void updateCurrency(ValueSource money) {
    	updateCurrencyIn(money, this);
    }
    
    @Override
    protected void propagateReelSet(Container source, int reelSet) {
    	// The new multiplier reaches the labels only on the next placeSymbols walk.
    	if (valueOverrides.containsKey(Integer.toString(reelSet)))
    		multiplier = ((Double)valueOverrides.get(Integer.toString(reelSet))).doubleValue();
    	else
    		multiplier = 1;
    	// The multiplier is set before calling super, so anything it triggers sees the value for
    	// this reel set.
    	super.propagateReelSet(source, reelSet);
    }
    
    /**
     * Stores the formatter for later limit, round-win and minimum-bet texts, pushes it to all
     * ViewHandlers, and then updates the currency widgets tagged TYPE_WIN.
     */
    public final void setFormatter(NumberFormatter next) {
        formatter = next;
        applyFormatter(this, next);
        Vector vec = new Vector();
        collectByTag(vec, this);
        if (!vec.isEmpty()) {
            for (int i = 0; i < vec.size(); i++) {
                Widget obj = (Widget)vec.get(i);
                // Currency widgets are shown only when animatePageChange(true) was called earlier
                // and, for a MoneyFormat, its currency symbol is non-empty.
                obj.setHidden(!showCurrency || (next instanceof MoneyFormat && 
                		((MoneyFormat)next).getCurrencySymbol().length() == 0));
                if (next instanceof MoneyFormat && obj instanceof TextHolder) {
                	// The "#0" in the currency text receives the symbol; once replaced, later
                	// calls find no "#0" in that text.
                	String text = MiscUtil.replaceFirstOf(((TextHolder)obj).getText(), 
                			"#0", ((MoneyFormat)next).getCurrencySymbol());
                	((TextHolder)obj).setText(text);
                }
            }
        } else
            Check.check(!showCurrency, "CURRENCY_TEXT missing in paytable");
    }
    
    public final void setRtpLabel(String format) {
    	rtpFormat = format;
    }
    
    public final void setLimitTemplates(String unisonLine2, String unisonLine3, String l3p, String l2) {
    	limitTemplate = unisonLine2;
    	limitTemplateLow = unisonLine3;
    	limitTemplateMid = l3p;
    	limitTemplateRtp = l2;
    }
    
    public void setValueOverrides(Hashtable hash) {
    	valueOverrides = hash;
    }
    
    public final void setPayLines(PayLine[] payed) {
    	// payed must not be null.
    	payLineCount = payed.length;
    	// Each entry is applied with a full tree walk, and SymbolWinText handlers keep adding
    	// entries until clearLines empties them.
    	for (int i = 0; i < payed.length; i++) {
    		applyPayLine(this, payed[i]);
    	}
    }
    
    /**
     * Sets a new RTP text.
     */
    public final void setRtpText(String rtp) {
    	if (rtp == null) {
    		// The spaced form is tried first so that "RTP: THEORETICALRTP" becomes "RTP:" without
    		// a trailing space; the bare form is tried only when no text held the spaced one.
    		if (!replaceInTexts(this, " THEORETICALRTP", ""))
    			replaceInTexts(this, "THEORETICALRTP", "");
    		if (!replaceInTexts(this, " RTPEXPLANATION", ""))
    			replaceInTexts(this, "RTPEXPLANATION", "");
    	} else {
    		// With rtpFormat "#0" and rtp "96.1", the text becomes "96.1".
    		String subst = MiscUtil.replaceFirstOf(rtpFormat, "#0", rtp);
    		replaceInTexts(this, "THEORETICALRTP", subst);
    		replaceInTexts(this, "RTPEXPLANATION", rtpExplanation);
    	}
    }
    
    /**
     * Sets a new jackpot contribution text.
     */
    public final void setJackpotText(String text) {
    	if (text == null) {
    		if (!replaceInTexts(this, " JACKPOTCONTRIBUTION", ""))
    			replaceInTexts(this, "JACKPOTCONTRIBUTION", "");
    	} else {
    		String subst = MiscUtil.replaceFirstOf(jackpotFormat, "#0", text);
    		replaceInTexts(this, "JACKPOTCONTRIBUTION", subst);
        }
    }

	public final void setMaxRoundFormat(String label) {
		// Sets jackpotFormat, the template that setJackpotText fills.
		jackpotFormat = label;
	}
	
	public final void setExplanation(String text) {
		rtpExplanation = text;
	}
	
	public void animatePageChange(boolean country) {
		// Stores the flag setFormatter reads to show or hide currency widgets.
		showCurrency = country;
	}

	public final void setMinBetFormat(String fmt) {
		minBetFormat = fmt;
	}

	public void getNextAvailablePage(boolean state) {
		// Stores the flag returned by setupSwipeButton.
		gambleEnabled = state;
	}
	
	public final void setMaxRoundLabel(String fmt) {
		maxRoundFormat = fmt;
	}

	public void getPreviousAvailablePage(boolean state) {
		// Stores the flag that makes updatePosition realign the label start indexes.
		dynamicUpdates = state;
	}

	public final void setMaxRoundWin(String text) {
		// A missing value and "0" both remove the placeholder. Any other text is parsed as a
		// double and formatted with the current formatter.
		if (text == null || text.equals("0")) {
    		if (!replaceInTexts(this, " MAXROUNDWIN", ""))
    			replaceInTexts(this, "MAXROUNDWIN", "");
    	} else {
			String subst = MiscUtil.replaceFirstOf(maxRoundFormat, "#0", formatter.format(IntParser.parseDouble(text)));
			replaceInTexts(this, "MAXROUNDWIN", subst);
    	}
	}
	
	public void setRoundValue(int roundValue) {
		setRoundValueRecursive(this, roundValue);
	}

	public void setDenomination(int denomination) {
		// Used only by setMinimumBet when the formatter is a MoneyFormat.
		this.denomination = denomination;
	}
	
	public final void setMinimumBet(int cent) {
		// A MoneyFormat formats the cents together with the denomination; any other formatter gets
		// the cents alone.
		String subst = formatter instanceof MoneyFormat ?
				((MoneyFormat)formatter).format(cent, denomination) : formatter.format(cent);
		replaceInTexts(this, "MINIMUMTOTALBET", MiscUtil.replaceFirstOf(minBetFormat, "#0", subst));
	}

	public boolean setupSwipeButton() {
		return gambleEnabled;
	}
	
	public void showPageVisualization() {
    	// Puts GAMBLELIMITS back in place of the last limit text and clears the key, so the next
    	// setBetLimitText searches for the placeholder again.
    	if (pendingLimitKey != null) {
    		replaceInTexts(this, pendingLimitKey, "GAMBLELIMITS");
    		pendingLimitKey = null;
    	}
	}

	public final void fireHomeEvent() {
		// Tells every JackpotField below this table that it was closed.
		closeAll(this);
	}

	public int getLineCount() {
		return payLineCount;
	}

	/** Clears the state of every handler below this table and forgets the applied pay lines. */
	public void clearLines() {
		clearAll(this);
		payLineCount = 0;
	}

	/**
	 * Clears the shown lines and the last bet, so the next updatePosition places the symbols
	 * again (inferred from the spin start, where the table is reset).
	 */
	public void reset() {
		clearLines();
		lastX = -1;
		lastY = -1;
	}

	/**
	 * Closes the table the way PaytableClosingState.onExit removes it: the jackpot fields are told
	 * first, then the table leaves its parent.
	 */
	public void close() {
		closeAll(this);
		removeFromParent();
	}

	/** Inferred: a big paytable covers its whole parent. */
	public boolean isBigLayout() {
		Container parent = getParent();
		return parent != null && getWidth() >= parent.getWidth() && getHeight() >= parent.getHeight();
	}

	/**
	 * Inferred from powerstars StarFeature.refreshHighlight: its star-reel ticker draws on this
	 * table's first page, so it runs while that page is on screen.
	 */
	public boolean isShownWhenIdle() {
		return isFirstPage() && !isEffectivelyHidden();
	}

	/** As isShownWhenIdle; a table that covers its whole parent hides the reels, so it is not kept open while they spin. */
	public boolean isShownWhileSpinning() {
		return isShownWhenIdle() && !isBigLayout();
	}

	/** Inferred from powerstars PaytableOpeningState: open on a page other than the star-reel one, where the star reel starts static. */
	public boolean isSummaryMode() {
		return !isFirstPage();
	}

	/** The screen area of this table while it is open, or null when detached. */
	public com.rennonex.ui.widget.IntRect getLeftBounds() {
		return isAttached() ? new com.rennonex.ui.widget.IntRect(getRootX(), getRootY(), getWidth(), getHeight()) : null;
	}

	/** The screen area of the parent, which the screen mode returns to when the table closes. */
	public com.rennonex.ui.widget.IntRect getSettingsLabel() {
		Container parent = getParent();
		return parent != null ? new com.rennonex.ui.widget.IntRect(parent.getRootX(), parent.getRootY(), parent.getWidth(), parent.getHeight()) : null;
	}
}
