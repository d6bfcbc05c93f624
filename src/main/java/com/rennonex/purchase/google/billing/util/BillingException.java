/*
 * Checked exception carrying a BillingResult built from the response code and the same message.
 */
package com.rennonex.purchase.google.billing.util;

public class BillingException extends Exception {
    private final BillingResult result;

    public BillingException(int response, String message) {
        super(message);
        result = new BillingResult(response, message);
    }

    public BillingResult getResult() {
        return result;
    }
}
