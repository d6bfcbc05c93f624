package com.rennonex.slot.client;

import com.rennonex.ui.loader.NumberFormatter;

/**
 * NumberFormatter enriched by information about the currency.
 */
public abstract class MoneyFormat
extends NumberFormatter{

  /** Always show cents. */
  public static int POLICY_SHOW=0;
  /** Omit cents depending on the currency. */
  public static int POLICY_OMIT_IF_WHOLE=1;
  /** Never show cents. */
  public static int POLICY_OMIT_ALWAYS=3;
  
  @Override
  public String format(double d){
    return super.format(d);
  }

  /**
   * Formats the amount, omitting cents according to the policy given.
   * @param d The amount of money.
   * @param omitCentPolicy POLICY_SHOW, POLICY_OMIT_IF_WHOLE or POLICY_OMIT_ALWAYS
   */
  public abstract String formatValue(double d, int omitCentPolicy, boolean abbreviate);

  /**
   * Omit cents according to the policy given.
   * @param d The amount of money.
   * @param policy POLICY_SHOW, POLICY_OMIT_IF_WHOLE or POLICY_OMIT_ALWAYS
   */
  public final String format(double d, int policy){
    // Abbreviation is requested exactly when the currency symbol is non-empty. The policy must be
    // one of the three values above; 2 is not a policy.
    return formatValue(d, policy, getCurrencySymbol().length() != 0);
  }

  public abstract boolean hasSubCents();

  /**
   * The currency symbol.
   */
  public abstract String getCurrencySymbol();

  public abstract double getCurrencyRate();

  public abstract String getCurrencyPrefix();

  public abstract String getFormattedCurrencyCode();

  public abstract String getThousandsSeparator();

  public abstract String getCurrencyText();
}
