/*
 * Wraps a server coin pack as a shop entry that carries a display price and can build a localized
 * upsell or rebuy label from the pack's discount.
 */
package com.ixledor.gtca.deeplink;

import com.ixledor.slots.GtcApp;
import com.rennonex.api.response.CoinpackInfo;

import java.util.Hashtable;

public class CoinShopUpsell extends CoinpackInfo {

    public String price;

    /**
     * Copies six fields from the given pack; price is not copied and stays null until assigned.
     */
    public CoinShopUpsell(CoinpackInfo coinpack) {
        super();
        this.id = coinpack.id;
        this.identifier = coinpack.identifier;
        this.promotionCredits = coinpack.promotionCredits;
        this.credits = coinpack.credits;
        this.discount = coinpack.discount;
        this.tags = coinpack.tags;
    }


    public String getUpsellText() {
        if (isUpsellingOrRebuy()) {
            Hashtable parameters = new Hashtable();
            // The discount goes in as text, so a discount of 20 fills the percentage placeholder
            // with "20"; null is returned when neither the upselling nor the rebuy check holds.
            parameters.put("percentage", String.valueOf(discount));
            if (isUpselling()) {
                return GtcApp.getInstance().getContext().getStrings().translateWith("gtca_coinshop_upselling", parameters);
            } else if (isRebuy()) {
                return GtcApp.getInstance().getContext().getStrings().translateWith("gtca_coinshop_rebuy", parameters);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // For promotionCredits 5000 and price "4.99" this yields "5000 : 4.99 EUR".
        return String.format("%d : %s EUR", promotionCredits, price);
    }
}
