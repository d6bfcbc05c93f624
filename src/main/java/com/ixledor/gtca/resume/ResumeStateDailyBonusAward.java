/*
 * Resume-flow state for the daily bonus. Boolean true as entry data moves straight to state 1002.
 * Otherwise the daily bonus is loaded, and the move to 1002 waits for the response callback. That
 * callback changes state on success and on error alike, so a reply that never arrives leaves the
 * flow in this state.
 */
package com.ixledor.gtca.resume;

import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.control.State;
import com.rennonex.k.endpoints.Papi;

public class ResumeStateDailyBonusAward extends State
{
	// members
	private Papi api;

	public ResumeStateDailyBonusAward(final Papi api)
	{
		this.api = api;
	}

	@Override
	public void onEnter(int previousState, Object data)
	{
		super.onEnter(previousState, data);

		Logger.info("[LOGINFLOW] [RESUMEFLOW] entering ResumeStateDailyBonusAward");

		boolean bonusAwardTriggered = false;
		// Null or non-Boolean data counts as false.
		if (data instanceof Boolean)
		{
			bonusAwardTriggered = (Boolean)data;
		}
		if (bonusAwardTriggered)
		{
			getMachine().changeState(1002, null);
		}
		else
		{
			ServerApi serverApi = (ServerApi)api;
			serverApi.loadDailyBonus(new ResponseCallback()
			{
				@Override
				public void onResponse(ParsedResponse response, ErrorState error)
				{
					getMachine().changeState(1002, null);
				}
			});
		}
	}
}
