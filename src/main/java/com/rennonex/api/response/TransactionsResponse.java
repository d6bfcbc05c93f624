/*
 * Collects entries from the "purchases" list of a transactions reply into purchases, which is
 * never null after construction. Each entry goes through parsePurchase, which points the parser at
 * that entry and records failures in a shared ErrorState. An entry is kept only while that state
 * still reports ok.
 */
package com.rennonex.api.response;

import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class TransactionsResponse extends PapiResponse {
	public ArrayList<Purchase> purchases;

	public TransactionsResponse(Hashtable ht, int code) {
		super(ht, code);

		purchases = new ArrayList<Purchase>();

		if (ht != null) {
			setData(ht);
			Vector v = getVector("purchases", (Vector) null);

			ErrorState state = new ErrorState();

			if (v != null) {
				for (int i = 0; i < v.size(); i++) {
					Purchase p = parsePurchase(v.get(i), state);
					// Once the local state records an error, no later entry is added, even one
					// that parses.
					if (p != null && state.isStrictOrOk()) purchases.add(p);
				}
			}
		}
	}

	private Purchase parsePurchase(Object ob, ErrorState state) {
		Purchase ret = null;

		// only continue if no error occurred before
		// _and_ the entry is a Hashtable
		if (status.isStrictOrOk() && ob != null && ob instanceof Hashtable) {
			ret = new Purchase();

			setData((Hashtable) ob);

			// An entry is read as a full purchase only when it has "payment_id". Without it, only
			// state is filled.
			boolean hasState = !isMissing("state");
			boolean hasPaymentId = !isMissing("payment_id");

			if (hasState)
				ret.state = getString("state");

			// has purchase info? parse it
			if (hasPaymentId) {
				ret.purchaseId = getInt("id");
				ret.identifier = getString("identifier");
				ret.paymentId = getString("payment_id");
				ret.reference = getString("reference");
				ret.credits = getLong("credits");
				ret.creditsFormatted = getString("credits_formatted");
			}

			else {
				status.setStatus(1,
						"TransactionsResponse: problems deserializing the purchases");
			}
		}
		else {
			// Entries that are null or not tables set status 1 on the passed state and give null.
			state.setStatus(1,
					"TransactionsResponse: problems deserializing the purchases");
			// there was an error while deserializing the purchase
			ret = null;
		}

		return ret;
	}

	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY	= new ResponseFactory() {
														@Override
														public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
															return new TransactionsResponse(ht, code);
														}
													};
}
