/*
 * Reads an optional promotion into a PromotionInfo. parsePromotion is static and takes any
 * PapiResponse, and CoinpacksGetResponse calls it too. It switches the given response's current
 * data to the promotion table, so callers must restore their own data before reading other keys.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class PromotionGetResponse extends PapiResponse
{
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new PromotionGetResponse(aResponseData, aStatusCode);
		}
	};

	public PromotionInfo promotion;

	public PromotionGetResponse(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
		if (aResult != null)
		{

			// An 'error' key leaves the promotion null.
			if (isMissing("error"))
			{
				this.promotion = parsePromotion(this);
			}

			else
			{
				this.promotion = null;
			}
		}
	}

	public static PromotionInfo parsePromotion(PapiResponse response)
	{
		PromotionInfo promotion = null;
		if (response.getHashtable("promotion", (Hashtable) null) != null)
		{

			response.initialize(response.getHashtable("promotion"), 1);
			promotion = new PromotionInfo();
			promotion.id = response.getInteger("id");
			// A missing call_to_action defaults to 'Buy now!'. Both background URLs and their
			// version tables default to null.
			promotion.callToAction = response.getString("call_to_action", "Buy now!");
			promotion.secondsRemaining = response.getInteger("seconds_remaining");
			promotion.type = response.getString("type");
			promotion.mobilePopupBackgroundUrl = response.getString("mobile_popup_background_url", (String) null);
			promotion.mobilePopupBackgroundUrlVersions = response.getHashtable("mobile_popup_background_url_versions",
					(Hashtable) null);
			promotion.mobileShopBackgroundUrl = response.getString("mobile_shop_background_url", (String) null);
			promotion.mobileShopBackgroundUrlVersions = response.getHashtable("mobile_shop_background_url_versions",
					(Hashtable) null);
			// A soft error on the response discards the whole promotion.
			if (response.status.isSoftError())
			{
				promotion = null;
			}

		}
		return promotion;
	}
}
