/*
 * Holds one promotion's fields; equality and hashing use only the id.
 */
package com.rennonex.api.response;

public class PromotionInfo {

	public Object mobileShopBackgroundUrlVersions;

	public Integer id;
	public String type;
	public String callToAction;
	public Integer secondsRemaining;
	public String mobilePopupBackgroundUrl;
	public String mobileShopBackgroundUrl;
	public Object mobilePopupBackgroundUrlVersions;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PromotionInfo)) {
			return false;
		}
		PromotionInfo other = (PromotionInfo) obj;
		// Two infos with id 7 but different types are equal, and two with null ids are equal too.
		if (this.id == null) {
			if (other.id != null)
				return false;
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		// For id 7 this gives 31 + 7 = 38; a null id gives 31.
		result = prime * result + (this.id == null ? 0 : this.id.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "PromotionsInfo [id=" + this.id + ", type=" + this.type + "]";
	}

}
