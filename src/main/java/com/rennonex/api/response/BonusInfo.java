/*
 * Carries the data of one bonus, from credits and rewards to level limits and expiry. Its identity
 * depends on id alone: equals and hashCode look only at id, and BonusIdComparator orders bonuses
 * by ascending id.
 */
package com.rennonex.api.response;

import com.rennonex.profile.model.FacebookProfile;

import java.util.Comparator;
import java.util.Vector;

public class BonusInfo {

	public Integer    id;
	public Long credits;
	public String     type;

	public Double bonusCredits;

	public Integer bonusCount;

	public Vector rewards;

	public Integer position;

	public String label;

	public int              count;
	public FacebookProfile userInfo;
	public LinkCampaign details;
	public String           description;
	public Integer    minLevel;
	public Integer      maxLevel;
	public Long       expiry;
	public Integer       amount;
	public double  multiplier;
	public double      ratio;
	public Integer       rank;
	public Integer      level;

	public static class  BonusIdComparator implements Comparator {
		/**
		 * Returns the difference of the two ids, so ids 3 and 7 give -4. If either id is null, the
		 * pair counts as equal (0).
		 */
		public int  compareById(BonusInfo  first, BonusInfo  second)
		{
			int  result	  = 0;

			if ((first.id == null) || (second.id == null))
			{
				result		  = 0;
			}
			else
			{
				result		  = ((first.id).intValue() - (second.id).intValue());
			}
			return  result;
		}

		@Override
		public  int compare(Object  first, Object  second)
		{
			return this.compareById(((BonusInfo) first), ((BonusInfo) second));
		}
	}

	@Override
	public int hashCode()
	{
		final int prime	  = 31;
		int result	  = 0;
		// A null id hashes to 31; any other id hashes to 31 plus its own hash.
		result		  = (prime + ((this.id == null) ? (0) : (this.id.hashCode())));
		return  result;
	}

	@Override
	public boolean equals(Object  obj)
	{
		boolean  result	= true;

		if (this == obj)
		{
			result		  = true;
		}
		else
		{
			if (obj == null)
			{
				result		  = false;
			}
			else
			{
				if ((obj instanceof BonusInfo) == false)
				{
					result		  = false;
				}
				else
				{
					final BonusInfo  other	  = ((BonusInfo) obj);

					// Two bonuses with null ids are equal, and a null id never equals a non-null
					// one.
					if (this.id == null)
					{
						if (other.id != null)
						{
							result		  = false;
						}
					}
					else
					{
						if (this.id.equals(other.id) == false)
						{
							result		  = false;
						}
					}
				}
			}
		}
		return  result;
	}

	@Override
	public String toString()
	{
		return  "BonusInfo [id=" + this.id + ", credits=" + this.credits + ", type=" + this.type + "]";
	}
}
