/*
 * Holds one purchasable coin pack and tests its tags for the 'upselling' and 'rebuy' markers.
 */
package com.rennonex.api.response;

import java.util.Arrays;

public class CoinpackInfo
{
	public long id;
	public String identifier;
	public long credits;
	public long discount;
	public long promotionCredits;
	public String[] tags;

	public boolean isUpselling()
	{
		// Matching is exact and case-sensitive via List.contains.
		return Arrays.asList(this.tags).contains("upselling");
	}

	public boolean isRebuy()
	{
		return Arrays.asList(this.tags).contains("rebuy");
	}

	public boolean isUpsellingOrRebuy()
	{
		return (isUpselling()) || (isRebuy());
	}
}
