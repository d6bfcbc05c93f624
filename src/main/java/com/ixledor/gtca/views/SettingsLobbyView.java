/*
 * Lobby settings popup that binds the Facebook buttons, like button and text fields to
 * LoginSettingsScreen ids, and keeps the avatar and login/logout state in step with the model.
 * adjustLayoutMargins reloads the avatar and shows either the login or the logout layout. It runs
 * on attach and whenever the connect or logout flag changes. onAttach registers this view as an
 * observer of the user's "photourl" property, so handle reloads the avatar, and onDetachViews
 * removes that observer.
 */
package com.ixledor.gtca.views;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.LoginSettingsScreen;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;

/**
 * Lobby settings popup with the Facebook login/logout buttons,
 * the user's avatar and the cheat text.
 */
public class SettingsLobbyView extends SettingsPopup implements EventHandler {

	public SettingsLobbyView(ActivityProvider host, State state)
	{
		// Uses the lobby settings layout; the second constructor lets another layout reuse the
		// same bindings.
		this(host, state, R.layout.stateview_settings_lobby);
	}
	public SettingsLobbyView(ActivityProvider host, State state, int layoutId)
	{
		super(host, state, layoutId);
		
		// Each layout view id is followed by the LoginSettingsScreen id it shows.
		setVisibleIds(new int[] {
				R.id.buttonFacebookLogin, LoginSettingsScreen.connectFacebookId,
				R.id.buttonFacebookLogout, LoginSettingsScreen.logoutId,
				R.id.buttonLikeUs, LoginSettingsScreen.likeId, 
				R.id.textCheat, LoginSettingsScreen.firstNameId, 
				R.id.textFacebookFirstName, LoginSettingsScreen.lastNameId, 
				R.id.textFacebookLastName, LoginSettingsScreen.lastNameLabelId				
		});
	}

	
	private void adjustLayoutMargins()
	{
		// setFlag can call this before the views exist, so a missing container makes it a no-op.
		if (getContainer() == null)
			return;
			
		LinearLayout loginLayout= (LinearLayout) getContainer().findViewById(R.id.layoutFacebookLogin);
		LinearLayout logoutLayout= (LinearLayout) getContainer().findViewById(R.id.layoutFacebookLogout);
				
		ImageView imageAvatar = (ImageView) getContainer().findViewById(R.id.avatar);
		// The avatar is loaded before the layout check below, so it refreshes even when the login
		// and logout layouts are absent.
		GameShell.displayImage(ModelRegistry.getUser().getPhotoUrl(), imageAvatar);

		if (loginLayout == null || logoutLayout == null)
			return;
		
		// BonusManager.isOpen() decides the state: true shows the logout layout and false shows
		// the login layout. The hidden one is GONE, so it takes no space.
		if (BonusManager.isOpen())
		{
			// switch to logout button
			loginLayout.setVisibility(View.GONE);									
			logoutLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			// switch to login button
			loginLayout.setVisibility(View.VISIBLE);							
			logoutLayout.setVisibility(View.GONE);												
		}
	}

	@SuppressLint("NewApi")
	private void setCheatVisibility(int visibility) {
		// Looks up the cheat views in the whole activity, not only in this popup's container.
		View layoutCheat = host.getActivity().findViewById(R.id.layoutCheat);
		layoutCheat.setVisibility(visibility);
		
		setButtonStyle(TileColor.WHITE, R.id.buttonCheat);		
		
		// Make the cheat text selectable. Make sure it can be scrolled if very long.
		TextView serverLabel= (TextView)host.getActivity().findViewById(R.id.textCheat);
		// ScrollingMovementMethod lets a long cheat text scroll inside its view.
		// setTextIsSelectable exists only from API 11, hence the version check and the NewApi lint
		// suppression.
		serverLabel.setMovementMethod(new ScrollingMovementMethod());
		if (Build.VERSION.SDK_INT >= 11)
			serverLabel.setTextIsSelectable(true);
	}
	@Override
	protected void onBeforeAttach(ViewGroup parent) {
		// Lets the children of the message box draw outside of their bounds.
		((ViewGroup)getContainer().findViewById(R.id.messageBox)).setClipChildren(false);
	}

	@Override
	public void handle(Model model) {
		// Called for changes to the user's "photourl" property registered in onAttach; loads the
		// current photo URL into the avatar.
		ImageView imageAvatar = (ImageView) getContainer().findViewById(R.id.avatar);
		GameShell.displayImage(ModelRegistry.getUser().getPhotoUrl(), imageAvatar);
	}
	
	@Override
	public void setFlag(int id, boolean flag) 
	{
		super.setFlag(id, flag);
		
		// Only the connect and logout flags affect which layout is shown, so other ids skip the
		// refresh.
		if (id == LoginSettingsScreen.connectFacebookId || id == LoginSettingsScreen.logoutId)
		{
			adjustLayoutMargins();
		}
	}
	
	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
			
		final FontSpec[] fontSpecs = {
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonCoinsShop),
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonFacebookLogin),
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonFacebookLogout),
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonLikeUs),
			new FontSpec(Fonts.fontBlackItalic, R.id.textCheat),
			new FontSpec(Fonts.fontItalic, R.id.textFacebookFirstName),
			new FontSpec(Fonts.fontItalic, R.id.textFacebookLastName)
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);
		
		// Sets the initial login/logout state; later changes arrive through setFlag.
		adjustLayoutMargins();
		setCheatVisibility(8);//View.GONE
		
		// Paired with removeObserver in onDetachViews, which must use the same property key.
		ModelRegistry.getUser().addObserver(this, "photourl");
	}

	@Override
	protected void onDetachViews() {
		ModelRegistry.getUser().removeObserver(this, "photourl");
	}

}
