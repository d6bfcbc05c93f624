package com.rennonex.slot.client.gui.components;

import com.rennonex.casinolobbymanager.client.DisplayCallback;
import com.rennonex.casinolobbymanager.client.ValueSource;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.gui.ViewHandler;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextMeasurer;

/**
 * Label that displays a jackpot value computed from the bet per line and the number of lines.
 */
public class JackpotField extends AutoFitLabel implements DisplayCallback, ViewHandler
{
    static final Logger LOG = Check.getChannel("slot.client");
    
    private final char symbolChar;
    
    private final int reelIndex;
    
    /** Jackpot calculator object. May be null, if jackpot display shall not be filled. */
    private ValueSource jackpotCalculator;
    private double jackpotFactor, jackpotMinBet, jackpotMaxBet;
    private int numLines, betPerLine, extraOffset;
    private NumberFormatter imageSource;
    
    private PayLine jackpotSource;
    
    private boolean locked;
    
    private boolean formatted;
    private int centPolicy = MoneyFormat.POLICY_SHOW;
    
    /** Text passed to the jackpot calculator along with the bet. */
    private String prefix;
    
    /**
     * Constructor.
     * 
     * @param parent the parent widget.
     * @param x x position inside the parent (left corner).
     * @param y y position inside the parent (top corner).
     * @param w width of the label field.
     * @param h height of the label field.
     * @param symbol character returned by {@link #getKeyChar()}.
     * @param line value returned by {@link #getLineCount()}.
     * @param fonts that are used for the rendering.
     * @param color of the text.
     * @param hAlign horizontal alignment of the text.
     * @param vAlign vertical alignment of the text.
     */
    public JackpotField(final Container parent, final int x, final int y, final int w, final int h, char symbol, 
                        int line, final TextMeasurer[] fonts, final ColorValue color,
                        final HAlign hAlign, final VAlign vAlign)
    {
        super(parent, x, y, w, h, fonts, color, hAlign, vAlign);
        
        symbolChar = symbol;
        reelIndex = line;
        
        setAllowCompact(false);
        setWordWrap(false);
        setFixedWidth(false);
        
        imageSource = new NumberFormatter();
        
        formatted = true;
        locked = false;
        prefix = "";
        
        extraOffset = 0;
    }
    
    /**
     * Updates the content of the jackpot field depending on the jackpot calculator object, bet per line and number
     * of lines.
     */
    private void isNarrow()
    {
        // Without a calculator, or while locked, the text is left as it is; the reason is logged
        // only with debug logging on.
        if (locked || jackpotCalculator == null)
        {
            if (!LOG.logVerbose) return;
            
            if (locked)
            {
                LOG.info("Jackpot field isn't updated because the locked state is currently set to: " + locked);
                return;
            }
            if (jackpotCalculator == null)
                LOG.info("Can't update jackpot field text because the jackpot calculator object is null, but needs to"
                    + " be set correctly in order to be able to calculate the jackpot.");
            return;
        }
        
        double value;
        
        // With a pay line source, the rounded amount uses its rate and multiplier flag. Otherwise
        // the calculator's amount at extraOffset is used.
        if (jackpotCalculator != null)
            if (jackpotSource != null)
                value = jackpotCalculator.computeAmountRounded(betPerLine, numLines, prefix, jackpotSource.getRate(),
                                                              jackpotSource.isMultiplied());
            else if (jackpotCalculator != null)                
                value = jackpotCalculator.computeAmount(betPerLine, numLines, prefix,
                                                        jackpotCalculator.getAmountAt(extraOffset));
            else
                value = 0;
        else
            value = 0;
        
        if (LOG.logVerbose)
        {
            LOG.info("Jackpot field updated: " + value);
            LOG.info("           betPerLine: " + betPerLine);
            LOG.info("        jackpotMinBet: " + jackpotMinBet);
            LOG.info("        jackpotMaxBet: " + jackpotMaxBet);
            LOG.info("             numLines: " + numLines);
            LOG.info("        jackPotFactor: " + jackpotFactor);
        }
        // A MoneyFormat gets the show policy and the formatted flag; any other formatter formats
        // the plain value.
        setText(imageSource instanceof MoneyFormat ?
                ((MoneyFormat)imageSource).formatValue(value, centPolicy, formatted) :
                imageSource.format(value));
    }
    
    /** Updates the field only if the bet per line or the number of lines has changed. */
    @Override
    public void placeSymbol(final int betPerLine, final int numLines, final double factor)
    {
        // The fields start at 0, so a first call with zero bet and zero lines leaves the text
        // unchanged.
        if (this.betPerLine == betPerLine && this.numLines == numLines)
            return;
        
        this.betPerLine = betPerLine;
        this.numLines = numLines;
        onClosed();
    }
    
    /**
     * The optional jackpot calculator object. While it is null the field is not updated.
     * 
     * @param calculator to use.
     */
    @Override
    public final void onItemClicked(final ValueSource calculator)
    {
        // Setting the calculator doesn't redraw. The text changes only with the next onClosed or a
        // changed placeSymbol call; the same holds for the formatter, skin, prefix, offset and
        // formatted setters.
        this.jackpotCalculator = calculator;
    }
    
    @Override
    public final void onItemChanged(final NumberFormatter formatter)
    {
        this.imageSource = formatter;
    }
    
    @Override
    public void applySkin(final PayLine source)
    {
        this.jackpotSource = source;
    }
    
    /**
     * Sets the text that is passed to the jackpot calculator along with the bet per line and the number of lines.
     * @param prefix to pass.
     */
    public final void setPrefix(final String prefix)
    {
        this.prefix = prefix;
    }
    
    @Override
    public void setText(final String text)
    {
        super.setText(text);
        if (LOG.logVerbose) LOG.info("Jackpot Field text updated: " + text);
    }
    
    @Override
    public void clearState()
    {        
    }
    
    @Override
    public void onClosed()
    {
        isNarrow();
    }
    
    @Override
    public void onScrolled(final int rate, final int factor)
    {
        // rate becomes the bet per line and factor the number of lines.
        placeSymbol(rate, factor, 1.0);
    }

    @Override
    public final int getLineCount()
    {
        return reelIndex;
    }
    
    public final void isLastFont(int offset)
    {
        // Index passed to getAmountAt when no pay line source is set.
        this.extraOffset = offset;
    }

    /** 0 decimals omits the cents; any other count shows them. */
    public void setDecimals(int decimals)
    {
        this.centPolicy = decimals == 0 ? MoneyFormat.POLICY_OMIT_ALWAYS : MoneyFormat.POLICY_SHOW;
    }

    public void setFormatted(boolean doFormat)
    {
        this.formatted = doFormat;
    }
    
    @Override
    public final char getKeyChar()
    {
        return symbolChar;
    }
}
