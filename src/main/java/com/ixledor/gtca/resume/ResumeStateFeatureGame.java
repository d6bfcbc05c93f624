/*
 * Resume-flow state that reloads the profile and moves to state 1000 only once the server callback
 * runs, whether the call succeeded or failed; the entry data is not used.
 */
package com.ixledor.gtca.resume;

import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.control.State;

public class ResumeStateFeatureGame extends State
{
	// members
	private ServerApi api;

	public ResumeStateFeatureGame(final ServerApi api)
	{
		this.api = api;
	}

	@Override
	public void onEnter(int previousState, Object data)
	{
		super.onEnter(previousState, data);

		Logger.info("[LOGINFLOW] [RESUMEFLOW] entering ResumeStateFeatureGame");

		// get the profile info from the server 
		api.loadProfile(new ResponseCallback()
		{

			@Override
			public void onResponse(ParsedResponse response, ErrorState error)
			{
				getMachine().changeState(1000, null);
			}

		});
	}
}
