/*
 * Binds a friend row whose checkbox and name lines alternate with BonusCheckbox ids, and dims the
 * whole cell layout to 40% opacity while it is disabled.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.bonusview.BonusCheckbox;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class FriendCell extends GenericViewBinder {
	private View friendCellLayout;
	
	public FriendCell(ActivityProvider activityProvider, State state) {
		super(activityProvider, state);
		setVisibleIds(new int[] {R.id.checkboxFriendsInvite, BonusCheckbox.selectionId, R.id.name, BonusCheckbox.titleId, R.id.lastname, BonusCheckbox.subtitleId});
	}
	
	@Override
	protected void setEnabledState(View view, boolean enabled) {
		super.setEnabledState(view, enabled);
		if (friendCellLayout != null) {
			friendCellLayout.setAlpha(enabled ? 1 : 0.4f);
		}
	}
	
	@Override
	protected void onAttach(ViewGroup container) {
		// Looked up before super.onAttach so the layout is already set if the base attach calls
		// setEnabledState; while it is still null, setEnabledState skips the alpha change.
		friendCellLayout = getContainer().findViewById(R.id.friendCellLayout);
		super.onAttach(container);
	}
}
