package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.ClientCasinoStandardApplet;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

/**
 * Money format backed by the casino applet.
 */
public class CasinoNumberFormatter extends MoneyFormat {
  private final ClientCasinoStandardApplet applet;

  public CasinoNumberFormatter(ClientCasinoStandardApplet applet) {
    this.applet = applet;
  }

  public String getFormattedCurrencyCode()
  {
      // CCODE is lowercased before the currency name lookup.
      String key = MiscUtil.lowerCase(applet.getParam("CCODE", ""));
      return applet.getCurrencyName(key);
  }

  @Override
  public String format(double d) {
    return applet.formatAmountDefault(d);
  }

  @Override
  public String formatValue(double d, int cents, boolean abbreviate) {
    boolean omitCents = false;
    // Cents are omitted for this policy only when getCurrencyFactor() is below 1.0. Any value other
    // than the three policies fails the require check.
    if(cents == POLICY_OMIT_IF_WHOLE) {
      omitCents = applet.getCurrencyFactor() < 1.0;
    } else if(cents == POLICY_OMIT_ALWAYS) {
      omitCents = true;
    } else {
      Check.check(cents == POLICY_SHOW, "Wrong omitCentPolicy");
    }
    // Yields "" while getCurrency() is null. The third argument is true whenever
    // getCurrencyFactor() differs from 1.0.
    return applet.getCurrency() == null ? "" : applet.formatAmountWith(d, applet.getCurrency(), applet.getCurrencyFactor(), abbreviate, !omitCents);
  }

  public String getThousandsSeparator(){
    return applet.getManager().getPreprocessor().getString("thousandseperator");
  }

  public String getCurrencyPrefix(){
    return getCurrencySymbol() + applet.getManager().getPreprocessor().getString("cursymbolseperator");
  }

  @Override
  public String getCurrencySymbol(){
    return applet.getCurrencySymbol();
  }

  public String getCurrencyText(){
    return applet.getCurrency();
  }

  /**
   * The rate and hasSubCents both read getCurrencyFactor(). hasSubCents is true only below 1.0.
   */
  public double getCurrencyRate(){
    return applet.getCurrencyFactor();
  }

  @Override
  public boolean hasSubCents(){
    return applet.getCurrencyFactor() < 1.0;
  }
}
