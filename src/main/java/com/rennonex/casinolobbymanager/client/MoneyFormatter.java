/*
 * Formats money for one currency code and scaling factor by delegating to the applet's
 * formatAmountWith. format never shows the symbol and keeps cents, while formatWithPolicy lets the
 * caller choose both.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.log.Check;

public class MoneyFormatter extends NumberFormatBase {
	private final ClientCasinoApplet applet;
	private final String currencyCode;
	private final double factor;

	public MoneyFormatter(ClientCasinoApplet applet, String currencyCode,
			double factor) {
		this.applet = applet;
		this.currencyCode = currencyCode;
		this.factor = factor;
	}

	public String getFormattedCode() {
		return (currencyCode == null || currencyCode.length() < 1) ? "" : applet.currencyAliases.getAlias(currencyCode);
	}

	@Override
	public String format(double value) {
		return applet.formatAmountWith( value, currencyCode, factor, false, true ) ;
	}

	public String formatWithPolicy(double value, int omitCentPolicy,
			boolean showSymbol) {
		boolean omitCents;
		// With OMIT_WHEN_WHOLE, cents are dropped only for a factor below 1.0, so 0.01 omits them
		// and 1.0 keeps them; any unknown policy keeps them.
		if (omitCentPolicy == OMIT_WHEN_WHOLE)
			omitCents = factor < 1.0;
		else if (omitCentPolicy == OMIT_ALWAYS)
			omitCents = true;
		else {
			omitCents = false;
			Check.check(omitCentPolicy == OMIT_NEVER, "Wrong omitCentPolicy");
		}
		
		return (currencyCode == null) ? "" : applet.formatAmountWith(value, currencyCode, factor, showSymbol, !omitCents );
	}

	public double getFactor() {
		return factor;
	}
}
