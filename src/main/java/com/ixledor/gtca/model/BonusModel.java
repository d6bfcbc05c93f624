/*
 * Base for the bonus models. It registers the id, credits, permalink and open_graph_action keys
 * under a model key chosen by the caller, and gives typed reads of them. Its shouldSave rule lets
 * subclasses decide whether an incoming bonus id may replace the stored one.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class BonusModel extends Model {
	public BonusModel(String key, Storage storage) {
		super(key, storage);
		addKey("id", Integer.class);
		addKey("credits", Long.class);
		addKey("permalink", String.class);
		addKey("open_graph_action", String.class);
	}

	public boolean isIdSet() {
		Integer id = getId();
		return id != null && id != 0;
	}
	
	/**
	 * Returns true when the new id is 0 or no nonzero id is stored. For example, stored 5 and new
	 * 7 gives false, while stored 5 and new 0 gives true. newId is unboxed for the comparison with
	 * 0, so it must not be null.
	 */
	protected boolean shouldSave(final Integer previousId, final Integer newId) {
		return newId == 0 || previousId == null || (previousId != null && previousId == 0);
	}

	public Integer getId() {
		return (Integer) getRaw("id");
	}

	public Long getCredits() {
		return (Long) getRaw("credits");
	}

	public String getPermalink() {
		return (String) getRaw("permalink");
	}
}
