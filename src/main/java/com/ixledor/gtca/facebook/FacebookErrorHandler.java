/*
 * Turns the outcomes that a Facebook session reports through FacebookListener into app actions. A
 * successful login dispatches a "facebook_connect" event and then either opens a server session or
 * registers the device, based on the user model in ModelRegistry. Other success codes, and most
 * error codes, are forwarded to the state machine as cached AppCommands carrying the same code.
 * Login failures show a translated error dialog whose OK button, for auth codes, restarts the
 * login flow with LoginEvent. A cancel always clears the session.
 */
package com.ixledor.gtca.facebook;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.lobby.LoginFlow.LoginEvent;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.k.facebook.FacebookListener;

public class FacebookErrorHandler implements FacebookListener
{
	/**
	 * Reads the Facebook id and token from the user model. Without a user name, a server session
	 * is created only in one state; in every other state nothing is sent. With a user name, the
	 * device is registered with the id, the token and the installation id, and no response is
	 * handled here.
	 */
	private void loginWithFacebook()
	{
		final BaseGameActivity context = GtcApp.getInstance().getContext();

		final String fbUserId = ModelRegistry.getUser().getFacebookId();
		final String fbToken = ModelRegistry.getUser().getFacebookToken();

		// if username is not set, we cannot sign in.
		if (!BonusManager.hasUserName())
		{
			// Any state whose id is not 6 returns without a server call.
			if (GtcApp.getInstance().getStateManager().getCurrent().getId() == 6)
			{
				context.getServerApi().createFacebookSession(fbUserId,
						fbToken, context.getDeviceInfo().getInstallationId(),
						context.getResponseCallback(), DefaultCallbacks.getInstance());
			}

			return;
		}

		context.getServerApi().registerDevice(fbUserId,
				fbToken,
				context.getDeviceInfo().getInstallationId());
	}

	/**
	 * Title and message are resource keys that are passed through translateKey, so callers must
	 * pass keys and not display text. In onError this also holds for the title and message that
	 * come from the session. The code is captured for the OK handler.
	 */
	private void showErrorDialog(final String title, final String message, final int code)
	{
		IndicatorManager.hide();

		final TextProvider textProvider = GtcApp.getInstance().getContext().getStrings();

		final Runnable onOk = new Runnable()
		{
			@Override
			public void run()
			{
				// Only auth codes send the user back into the login flow; for any other code, OK
				// just closes the dialog.
				if (AbstractFacebookSession.isAuthCode(code))
				{
					GtcApp.getInstance().getStateManager().dispatchEvent(LoginEvent.getInstance());
				}
			}
		};

		GtcApp.getInstance().getContext().showErrorDialog(textProvider.translateKey(title),
				textProvider.translateKey(message),
				textProvider.translateKey("okString"),
				onOk);
	}

	@Override
	public void onSuccess(int code)
	{
		// When no app instance exists, success callbacks are dropped.
		if (GtcApp.getInstance() == null)
		{
			return;
		}

		BaseGameActivity context = GtcApp.getInstance().getContext();
		// The connect event is dispatched before the server sign-in starts.
		if (code == AbstractFacebookSession.LOGIN)
		{
			// login successfull
			context.getEventDispatcher().dispatch("facebook_connect", true);

			loginWithFacebook();
		}
		else
		{
			StateMachine stateMachine = GtcApp.getInstance().getStateManager();
			// A success code that matches none of these branches is ignored.
			if (code == AbstractFacebookSession.REQUEST_PICTURE)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
			else if (code == AbstractFacebookSession.LOGOUT)
			{
				// The server disconnect runs only when a non-empty server token and a Facebook id
				// are both stored; otherwise the logout code is dispatched straight to the state
				// machine.
				if (ModelRegistry.getUser().getPlatogoToken() != null
						&& ModelRegistry.getUser().getPlatogoToken().length() > 0
						&& ModelRegistry.getUser().getFacebookId() != null)
				{
					Logger.info("I> Disconnecting facebook user with Platogo token " + "[hidden]" + " fbUserId " + ModelRegistry.getUser().getFacebookId());

					context.getServerApi().disconnectFacebookProfile(new ResponseCallback()
					{

						@Override
						public void onResponse(ParsedResponse response, ErrorState error)
						{
							// The logout view is shown only when handleCommonError returns true
							// and resultCode is 0; otherwise nothing more happens here.
							if (ResponseHandler.handleCommonError(response))
							{
								if (response.resultCode == 0)
								{
									ResponseHandler.showView(AbstractFacebookSession.LOGOUT);
								}
							}
						}

					}, null);
				}
				else
				{
					// no token or facebook user id stored
					stateMachine.dispatchEvent(AppCommand.getCached(code));
				}
			}
			else if (code == AbstractFacebookSession.REQUEST_PROFILE)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
			else if (code == AbstractFacebookSession.REQUEST_INVITABLE_FRIENDS)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
			else if (code == AbstractFacebookSession.SEND_GIFT)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
			else if (code == AbstractFacebookSession.INVITE)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
			else if (code == AbstractFacebookSession.REQUEST_EVENTS || code == AbstractFacebookSession.REQUEST_NAME)
			{
				stateMachine.dispatchEvent(AppCommand.getCached(code));
			}
		}

	}

	@Override
	public void onError(int code, String title, String message)
	{
		StateMachine stateMachine = GtcApp.getInstance().getStateManager();

		// login
		if (code == AbstractFacebookSession.LOGIN_ERROR)
		{
			// show an alert with login info
			showErrorDialog("gtca_error_title", "gtca__facebook_login_error_session_not_valid_anymore_message", code);
		}
		else if (code == AbstractFacebookSession.LOGIN_CANCEL)
		{
			showErrorDialog("gtca_error_title", "gtca__facebook_login_error_access_not_granted_message", code);
		}
		else if (code == AbstractFacebookSession.LOGIN_REQUIRED)
		{
			showErrorDialog("gtca_error_title", "gtca__facebook_login_error_message", code);
		}
		else if (code == AbstractFacebookSession.REQUEST_PAYMENT)
		{
			stateMachine.dispatchEvent(AppCommand.getCached(code));
		}
		else if (code == AbstractFacebookSession.REQUEST_FRIENDS)
		{
			// For this code the command is dispatched first, and then the dialog shows the
			// session's own title and message, which are translated as keys.
			GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(code));
			showErrorDialog(title, message, code);
		}
		else if (code == AbstractFacebookSession.REQUEST_PERMISSIONS)
		{
			GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(code));
			showErrorDialog(title, message, code);
		}
		else if (code == AbstractFacebookSession.REQUEST_PHOTO)
		{
			GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(code));
			showErrorDialog(title, message, code);
		}
		else if (code == AbstractFacebookSession.REQUEST_LOCATION)
		{
			stateMachine.dispatchEvent(AppCommand.getCached(code));
		}
		else if (code == AbstractFacebookSession.REQUEST_PHOTO)
		{
			stateMachine.dispatchEvent(AppCommand.getCached(code));
		}
		else if (code == AbstractFacebookSession.REQUEST_APP_REQUESTS)
		{
			// This code dispatches CLEAR_SESSION instead of its own value.
			stateMachine.dispatchEvent(AppCommand.getCached(AbstractFacebookSession.CLEAR_SESSION));
		}
		else
		{
			// Fallback for unlisted codes: the title and message are logged and the raw code is
			// dispatched.
			Logger.info("[GENERIC FB ERROR HANDLING] " + title + " " + message);
			stateMachine.dispatchEvent(AppCommand.getCached(code));
		}
	}

	@Override
	public void onCancel(int code)
	{
		// The code is ignored; a cancel of any kind clears the session once an app instance
		// exists.
		GtcApp app = GtcApp.getInstance();
		if (app != null)
		{
			app.getStateManager().dispatchEvent(AppCommand.getCached(AbstractFacebookSession.CLEAR_SESSION));
		}
	}
}
