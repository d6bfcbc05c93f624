/*
 * Sends a purchase receipt to the server for verification through Papi and handles the reply.
 * onRequest stores the receipt and the PairCallback that onResponse uses, so it must run first. On
 * a reply, credits are recorded from the receipt's product if none are recorded yet. Success is
 * then reported to the callback, and the server API is refreshed.
 */
package com.rennonex.purchase.credits;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.PurchaseModel;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.api.response.TransactionsResponse;
import com.rennonex.k.facebook.callbacks.Identifiable;
import com.rennonex.k.facebook.callbacks.PairCallback;
import com.rennonex.k.facebook.callbacks.RequestCallback;
import com.rennonex.core2.ErrorState;
import com.rennonex.core2.Json;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.purchase.google.billing.util.BillingResult;
import com.rennonex.purchase.google.billing.util.Purchase;

import java.util.Hashtable;

import org.json.JSONException;

public class CreditPurchaseHandler implements RequestCallback, ResponseCallback
{
	private final Papi sender;
	private Identifiable listener;
	private String receipt;
	private PairCallback callback;

	public CreditPurchaseHandler(Papi papi, Identifiable promotionListener)
	{
		sender = papi;
		listener = promotionListener;
	}

	private String getUserIdString()
	{
		// Yields the promotions id as a decimal string, or an empty string when it is absent.
		if (ModelRegistry.getPromotions().getId() != null) {
			return Integer.toString(ModelRegistry.getPromotions().getId().intValue());
		}

		return "";
	}

	private void restoreCredits()
	{
		/*
		 * If no purchased credits are recorded yet, record the credits
		 * of the product named in the receipt.
		 */
		PurchaseModel purchase = ModelRegistry.getPurchase();
		Long purchased = (Long) purchase.getRaw("purchasedCredits");
		// Any positive recorded amount means credits are already recorded, so nothing is added.
		if (purchased != null && purchased > 0){
			return;
		}
		Hashtable receiptDataHashtable = (Hashtable) Json.parse(receipt);
		if (receiptDataHashtable != null) {
			String identifier = (String) receiptDataHashtable.get("productId");
			long creditsForIdentifier = purchase.getCreditsForIdentifier(identifier);
			// Credits are recorded only when the product id maps to a positive amount.
			if (creditsForIdentifier > 0) {
				purchase.recordPurchase(creditsForIdentifier, identifier);
			}
		}
	}

	@Override
	public void onResponse(ParsedResponse parsedResponse, ErrorState errorstate)
	{
		TransactionsResponse resp = (TransactionsResponse) parsedResponse;
		try
		{
			restoreCredits();
			callback.onPair(new BillingResult(0, "Success"), 
					new Purchase(null, receipt, null) );
			GtcApp.getInstance().getContext().getServerApi().refresh();
		}
		catch (JSONException e)
		{
			// A JSONException here is only printed; the steps after the throwing call, such as the
			// refresh, are skipped.
			e.printStackTrace();
		}		
	}

	@Override
	public void onRequest(String string, String receipt,
			String key, PairCallback callback_)
	{
		this.receipt = receipt;
		sender.verifyGooglePurchase(receipt, key, listener.getIdentifier(), this, DefaultCallbacks.getInstance(), getUserIdString());
		callback = callback_;
	}

}
