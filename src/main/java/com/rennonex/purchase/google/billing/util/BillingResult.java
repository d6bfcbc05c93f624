/*
 * Holds a store response code and its message, both fixed at construction; success depends only on
 * the code, never on the message text.
 */
package com.rennonex.purchase.google.billing.util;

/**
 * A store response code (0 is success, negative codes come from BillingHelper) and its message.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // Only exactly 0 succeeds, so 1 and -1 both count as failure.
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
