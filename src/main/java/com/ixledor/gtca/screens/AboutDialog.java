package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.SharedValue;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.CheatModel;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.list.SelectionListener;

import java.util.Hashtable;

public class AboutDialog extends BaseState
		implements ValueListener, SelectionListener
{

	private static String privacyKey = "gtc__games__index__menu_bottom__privacy";
	private static String termsKey = "gtc__games__index__menu_bottom__terms";
	private static String faqKey = "gtc__games__index__menu_bottom__faq";

	private static String titleKey = "gtca__about_us_title";
	private static String copyrightKey = "gtca__about_us_copyright_and_version_info";
	private static String versionKey = "gtca__about_version";
	private static String warningKey = "gtca__about_us_warning";

	public static final int closeId = IdGenerator.nextId();
	public static final int privacyId = IdGenerator.nextId();
	public static final int termsId = IdGenerator.nextId();
	public static final int faqId = IdGenerator.nextId();
	public static final int titleId = IdGenerator.nextId();
	public static final int copyrightId = IdGenerator.nextId();
	public static final int versionId = IdGenerator.nextId();
	public static final int warningId = IdGenerator.nextId();
	public static final int serverListId = IdGenerator.nextId();
	public static final int restartButtonId = IdGenerator.nextId();

	public AboutDialog( int sid, int categories, BaseGameActivity app, boolean fd )
	{
		super( sid, categories, app, fd );
	}

	@Override
	public void notifyWithData( int screenId, Object data )
	{
		super.notifyWithData( screenId, data );

		Labeled labels = getDispatcher().getLabeled();

		// These four flags are set to true on each notification, whether or not a user id is
		// present.
		labels.setFlag( closeId, true );
		labels.setFlag( privacyId, true );
		labels.setFlag( termsId, true );
		labels.setFlag( faqId, true );

		Hashtable<String, String> fields = new Hashtable<String, String>();

		// The placeholders are only filled when the user model has an id; with a null id the map
		// stays empty and versionKey is translated with no arguments.
		Integer loginId = ModelRegistry.getUser().getUserId();
		String revision = ModelRegistry.getSession().getBuildRevision();

		if (loginId != null)
		{
			fields.put( "playerid", String.valueOf( loginId.intValue() ) );
			fields.put( "version", String.valueOf( ModelRegistry.getSession().getAppVersion() ) );
			// The revision placeholder is filled with the session's build revision, empty while none is stored.
			fields.put( "revision", revision != null ? revision : "" );
		}

		// Translates versionKey with the fields map into the versionId widget; showScreen also
		// sets versionId from the same key, but without arguments.
		Localizer.translateIntoWithArgs( getDispatcher().getWidget(), versionId, versionKey, fields );
	}

	@Override
	protected void showScreen( ScreenController menu )
	{
		super.showScreen( menu );

		menu.setTitle( titleId, translate( titleKey ) );
		menu.setTitle( copyrightId, translate( copyrightKey ) );
		menu.setTitle( versionId, translate( versionKey ) );
		menu.setTitle( warningId, translate( warningKey ) );

		// The second argument carries the translated label and the third a fixed English string;
		// the close button gets no translation, only "X".
		menu.setText2( closeId, null, "X" );
		menu.setText2( privacyId, translate( privacyKey ), "Privacy policy" );
		menu.setText2( termsId, translate( termsKey ), "Terms and conditions" );
		menu.setText2( faqId, translate( faqKey ), "FAQ" );

		getDispatcher().getLabeled().setValueListener( this );
	}

	@Override
	public void onItemsSelected( final int listId, int[] selected )
	{
		// Only a single selection from serverListId is handled; empty or multiple selections are
		// ignored.
		if (listId == serverListId && selected.length == 1)
		{
			final CheatModel cheats = ModelRegistry.getCheat();
			// The selected index is used directly to pick from the "server_types" array of the
			// cheat model; when that array is absent nothing happens.
			final String[] serverTypes = (String[])cheats.getRaw( "server_types" );

			if (serverTypes != null)
			{
				SharedValue.setValue( serverTypes[selected[0]] );

				// Saved user data is cleared before the restart command goes out, matching the
				// logged note that a server change deletes it.
				ModelRegistry.resetUserData();

				Logger.info( "[-------------------------------[WS]---------------------------------]" );
				Logger.info( "[--------------------------------------------------------------------]" );
				Logger.info( "[--------------------- Websocket server changed ---------------------]" );
				Logger.info( "[------------------- Deleting all saved user data -------------------]" );
				Logger.info( "[--------------------------------------------------------------------]" );

				getMachine().dispatchEvent( AppCommand.getCached( UniqueIds.RESTART_APP ) );
			}
		}
	}

	@Override
	public void setActive( boolean doClose )
	{
		super.setActive( doClose );
	}

	@Override
	public void onValue( int id )
	{
		// Each link button opens its page through the game's openUrl, the close button pops the
		// dialog at once, and any other id is ignored.
		if (id == privacyId)
		{
			String[] pageKeys = { "privacy_policy" };
			getGame().openUrl("https://games.example/privacy-policy/" );
		}
		else if (id == termsId)
		{
			String[] pageKeys = { "terms_and_conditions" };
			getGame().openUrl("https://games.example/terms-and-conditions/" );
		}
		else if (id == faqId)
		{
			String[] pageKeys = { "faq" };
			getGame().openUrl("https://games.example/faq-mobile/" );
		}
		else if (id == closeId)
		{
			popNow();
		}
	}

}
