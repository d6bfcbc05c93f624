/*
 * Parses one product details JSON object in the constructor into four strings: the id, title,
 * price and currency code.
 */
package com.rennonex.purchase.google.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final String priceCurrencyCode;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // No fallback is given here, so a missing key yields an empty string, not null as in
        // Purchase; parsing errors surface as JSONException.
        sku = o.optString("productId");
        title = o.optString("title");
        price = o.optString("price");
        priceCurrencyCode = o.optString("price_currency_code");
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
