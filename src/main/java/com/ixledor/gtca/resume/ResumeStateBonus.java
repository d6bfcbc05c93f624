/*
 * Resume-flow state for the timed bonus. Boolean true as entry data moves straight to state 1003.
 * Otherwise the timed bonus is claimed, and the state moves to 1003 at once without waiting for
 * the reply. When the reply arrives, the pending link-campaign popup is shown whether or not an
 * error occurred.
 */
package com.ixledor.gtca.resume;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.control.State;
import com.rennonex.k.endpoints.Papi;

public class ResumeStateBonus extends State
{
	// members
	private Papi api;

	public ResumeStateBonus(final Papi api)
	{
		this.api = api;
	}

	@Override
	public void onEnter(int previousState, Object data)
	{
		super.onEnter(previousState, data);

		Logger.info("[LOGINFLOW] [RESUMEFLOW] entering ResumeStateBonus");

		boolean bonusTimerTriggered = false;
		// Null or non-Boolean data counts as false.
		if (data instanceof Boolean)
		{
			bonusTimerTriggered = (Boolean)data;
		}

		if (bonusTimerTriggered)
		{
			getMachine().changeState(1003, null);
		}
		else
		{
			// api must be a ServerApi at runtime or the cast fails.
			ServerApi serverApi = (ServerApi)api;
			serverApi.claimTimedBonus(new ResponseCallback()
			{
				@Override
				public void onResponse(ParsedResponse response, ErrorState error)
				{
					LinkCampaign.showPendingPopup(GtcApp.getInstance().getStateManager());
				}
			});

			getMachine().changeState(1003, null);
		}
	}
}
