/*
 * Asks the user to log in, with a connect button that requests login from the game's login session
 * and a close button. notifyWithData resets loginDismissed and picks the message from the data:
 * the string "ask_friends_permission" selects the friends-permission text, anything else the
 * standard message. A retry-view command or a LoginFlow.LoginEvent marks the dialog dismissed and
 * pops it while active, and notifyAlt also pops an active dialog once it is marked.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.lobby.LoginFlow;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;

public class AskForLoginDialog extends BaseState implements ValueListener
{

	private static String titleKey = "gtca__askforlogin_title";
	private static String messageKey = "gtca__askforlogin_message";
	private static String noFriendsKey = "gtca_no_friends_permission_text";
	private static String connectKey = "gtca__login_connect_to_facebook";

	public static final int titleId = IdGenerator.nextId();
	public static final int messageId = IdGenerator.nextId();

	public static final int connectButtonId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();

	/**
	 * Set by onEvent when a retry command or login event arrives and cleared on each
	 * notifyWithData; notifyAlt pops the dialog while it is true.
	 */
	boolean loginDismissed = false;

	public AskForLoginDialog( int screenId, int filter, BaseGameActivity app, boolean isForDisplay )
	{
		super( screenId, filter, app, isForDisplay );
	}

	@Override
	public void notifyWithData( int screenId, Object data )
	{
		super.notifyWithData( screenId, data );

		loginDismissed = false;

		Labeled labels = getDispatcher().getLabeled();

		labels.setFlag( connectButtonId, true );
		labels.setFlag( closeButtonId, true );

		if ("ask_friends_permission".equals( data ))
		{
			Localizer.translateInto( getDispatcher().getWidget(), messageId, noFriendsKey );
		}
		else
		{
			Localizer.translateInto( getDispatcher().getWidget(), messageId, messageKey );
		}
	}

	@Override
	public void onEvent( FlagState evt )
	{
		if (evt instanceof AppCommand)
		{
			final AppCommand action = (AppCommand)evt;
			if (action.command == ResponseHandler.retryView)
			{
				loginDismissed = true;

				if (isActive())
				{
					popNow();
				}
			}
		}
		else if (evt instanceof LoginFlow.LoginEvent)
		{
			loginDismissed = true;

			if (isActive())
			{
				popNow();
			}
		}

		// Every event reaches the base class, after the dialog's own handling.
		super.onEvent( evt );
	}

	@Override
	protected void showScreen( ScreenController controller )
	{
		super.showScreen( controller );

		controller.setTitle( titleId, translate( titleKey ) );
		controller.setTitle( messageId, translate( messageKey ) );
		controller.setText2( closeButtonId, null, "X" );
		controller.setText2( connectButtonId, translate( connectKey ), null );

		getDispatcher().getLabeled().setValueListener( this );
	}

	@Override
	public void onValue( int id )
	{
		if (id == connectButtonId)
		{
			getGame().getFacebookSession().requestLogin();
		}
		else if (id == closeButtonId)
		{
			popNow();
			// After popping, the same LoginEvent that onEvent reacts to is dispatched; onEvent
			// only pops again while isActive() holds.
			getMachine().dispatchEvent( LoginFlow.LoginEvent.getInstance() );
		}
	}

	@Override
	public void notifyAlt( int screenId, Object data )
	{
		super.notifyAlt( screenId, data );

		// Because && binds tighter than ||, this pops when the data is an Integer equal to
		// retryView, or whenever loginDismissed is set, whatever the data.
		if (data != null && data instanceof Integer && ((Integer)data).equals( ResponseHandler.retryView ) || loginDismissed)
		{
			if (isActive())
			{
				popNow();
			}
		}
	}

}
