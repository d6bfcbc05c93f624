/*
 * Parses a coin pack list plus an optional promotion from one response. The constructor parses the
 * promotion first, which moves the shared current data to the promotion table. It then restores
 * the root data so parseCoinpacks can find 'coinpacks'. parseCoinpack reads each pack and sends
 * its tags through parseTag. Both helpers mark the status with code 1 on bad input or an already
 * failing status, and a pack is only kept while the status stays strict-or-ok.
 */
package com.rennonex.api.response;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class CoinpacksGetResponse extends PapiResponse
{
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new CoinpacksGetResponse(aResponseData, aStatusCode);
		}
	};
	public PromotionInfo promotion;
	public ArrayList<CoinpackInfo> coinpacks = new ArrayList<CoinpackInfo>();

	@SuppressWarnings("unchecked")
	public CoinpacksGetResponse(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
		if (aResult != null)
		{
			validateData();
			// Needed because parsing the promotion leaves the promotion table as current data.
			setData(aResult);
			parseCoinpacks();
		}
	}

	private CoinpackInfo parseCoinpack(Object obj)
	{
		CoinpackInfo coinpackInfo = null;
		if ((this.status.isStrictOrOk()) && (obj != null) && ((obj instanceof Hashtable)))
		{
			Hashtable result = (Hashtable) obj;

			setData(result);
			coinpackInfo = new CoinpackInfo();

			coinpackInfo.id = getLong("id");
			
			// The title is read only to detect its absence, which triggers a logged banner; it is
			// never stored.
			String title = getString("title", "NO_TITLE");
			if(title.equals("NO_TITLE")) {
				logRemovedTitleWarning();
			}
			coinpackInfo.credits = getLong("credits");
			coinpackInfo.identifier = getString("identifier");
			
			// Starts equal to the base credits and only changes when a promotion identifier is
			// present.
			coinpackInfo.promotionCredits =  getLong("credits");
			coinpackInfo.discount = getLong("discount");
			
	
			
			String prms_identifier = getString("promotion_identifier",(String)  null);
			long prms_credits =  getLong("promotion_credits",-1);
			long prms_discount =  getLong("promotion_discount",-1);
			
			// A promotion identifier replaces identifier, credits and discount, and missing
			// promotion values become -1. For example, credits 500 with promotion_identifier set,
			// promotion_credits 750 and no promotion_discount gives promotionCredits 750 and
			// discount -1.
			if(prms_identifier !=  null) {
				coinpackInfo.identifier = prms_identifier;
				coinpackInfo.promotionCredits = prms_credits;
				coinpackInfo.discount = prms_discount;
				
		
			}
			
			
			ArrayList tags = new ArrayList();
			Vector tagsVector = getVector("tags", new Vector());
			for (int i = 0; i < tagsVector.size(); i++)
			{
				String tag = parseTag(tagsVector.get(i));
				if ((tag != null) && (this.status.isStrictOrOk())) {
					tags.add(tag);
				}
			}
			// An absent 'tags' key yields an empty array, not null.
			coinpackInfo.tags = ((String[]) tags.toArray(new String[tags.size()]));
		}
		else
		{
			this.status.setStatus(1, "CoinpacksGetResponse: problems deserializing the coinpacks");
		}
		return coinpackInfo;
	}

	private void validateData()
	{
		this.promotion = PromotionGetResponse.parsePromotion(this);
	}

	private String parseTag(Object obj)
	{
		if ((this.status.isStrictOrOk()) && (obj != null) && ((obj instanceof String)))
		{
			String tag = (String) obj;
			// Tags containing '{' are skipped without touching the status.
			if (!tag.contains("{")) {
				return tag;
			}
		}
		else
		{
			this.status.setStatus(1, "CoinpacksGetResponse: problems deserializing the tags");
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void parseCoinpacks()
	{
		Vector coinpacks = getVector("coinpacks", null);
		if (coinpacks != null) {
			for (int i = 0; i < coinpacks.size(); i++)
			{
				CoinpackInfo coinpack = parseCoinpack(coinpacks.get(i));
				if ((coinpack != null) && (this.status.isStrictOrOk())) {
					this.coinpacks.add(coinpack);
				}
			}
		}
	}
	
	/**
	 * Logs an info-level banner when a coin pack arrives without a title.
	 */
	private void logRemovedTitleWarning() {
		Logger.info(".");
		Logger.info(".");
		Logger.info("=======================================================================");
		Logger.info("=======================================================================");
		Logger.info("=======================================================================");
		Logger.info(".");
		Logger.info(".");
		Logger.info("   EXAMPLECORP REMOVED COINPACK TITLE. THIS WILL BREAK OLD CLIENTS!!!!!!!");
		Logger.info(".");
		Logger.info(".");
		Logger.info("=======================================================================");
		Logger.info("=======================================================================");
		Logger.info("=======================================================================");
		Logger.info(".");
		Logger.info(".");
	}
}
