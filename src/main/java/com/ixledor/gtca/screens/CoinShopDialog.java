package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.DialogService;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.CoinShopUpsell;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.panel.ToggleListener;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.api.response.CoinpacksGetResponse;
import com.rennonex.k.facebook.callbacks.AbstractCommand;
import com.rennonex.k.facebook.callbacks.MapCallback;
import com.rennonex.k.facebook.callbacks.Pair2;

import java.util.HashMap;

/**
 * Coin shop: on show it verifies the coin pack list with the server, then asks the store for the
 * prices of those packs, and rebinds the list.
 */
public class CoinShopDialog extends BaseState
		implements MapCallback, ValueListener, ToggleListener
{

	public static final int listId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int balanceId = IdGenerator.nextId();
	public static final int verifyToggleId = IdGenerator.nextId();

	/**
	 * Taken from notify data when that is an Integer, null otherwise; it is passed to
	 * getCoinpacks.
	 */
	private Integer pendingId;

	/**
	 * Time of the last accepted buy click, used for the one-second throttle.
	 */
	private long lastPurchaseTime;

	private AbstractCommand storeManager;

	public CoinShopDialog( int sid, int categories, BaseGameActivity app, boolean fd )
	{
		super( sid, categories, app, fd );

		storeManager = app.getDownloaderService();
	}

	private void verifyPurchase()
	{
		getGame().getServerApi().getCoinPacks( pendingId, new ResponseCallback()
		{

			@Override
			public void onResponse( ParsedResponse response, ErrorState error )
			{
				// Continues only when handleCommonError returns true.
				if (ResponseHandler.handleCommonError( response ))
				{
					if (response.resultCode == 0)
					{
						DialogService service = GtcApp.getInstance().getContext().getCurrentScreen();

						// The store is queried only when the received list is accepted.
						boolean valid = com.ixledor.gtca.deeplink.ResponseHandler.applyLevelUpdate( (CoinpacksGetResponse)response, service );
						if (valid)
						{
							requestPurchaseStore();
						}
						else
						{
							// invalid coinpacks list, show error
							((CoinpacksGetResponse)response).errorMessage = "coinpacks are invalid";

							ResponseHandler.showErrorDialog( response );
						}
					}
					else
					{
						// show error message
						ResponseHandler.showErrorDialog( response );
					}
				}
			}

		}, DefaultCallbacks.getInstance() );
	}


	private void requestPurchaseStore()
	{
		// get cached list from model, not from shop response
		CoinShopUpsell[] shopItems = ModelRegistry.getSession().getCoinPackages();

		// setup items
		String[] prepared = new String[shopItems.length];

		// Product ids keep the order of the cached packs.
		for (int i = 0, c = prepared.length; i < c; i++)
		{
			CoinShopUpsell item = shopItems[i];
			prepared[i] = item.identifier;
		}

		// sync with store, when ready we get callback
		storeManager.sendAll( prepared, this );
	}

	private void updateVerifyToggle()
	{
		boolean enabled = ModelRegistry.getPurchase().isPurchaseVerified();
		// The toggle mirrors the stored skip-verification flag, so it is re-read after every
		// change.
		getDispatcher().getPanel().setItemEnabled( verifyToggleId, enabled );
	}

	@Override
	public void notifyWithData( int id, Object data )
	{
		super.notifyWithData( id, data );

		if (data != null && data instanceof Integer)
		{
			pendingId = (Integer)data;
		}
		else
		{
			pendingId = null;
		}

		getDispatcher().getLabeled().setFlag( closeButtonId, true );

		// The list stays not ready until onMap reports back from the store.
		getDispatcher().getList().setOption( listId, false );

		updateVerifyToggle();

		Model root = Model.getInstance();

		// This unboxing throws if level.currentlevel is missing; a level of 12 shows as "12".
		final int balance = (Integer)root.getRaw( "level.currentlevel" );
		final String lvl = Integer.toString( balance );

		CallbackListener view = getDispatcher().getWidget();
		view.dispatch( balanceId, lvl );
	}

	@Override
	public void onToggle( final int elementId, final boolean value )
	{
		if (elementId == verifyToggleId)
		{
			ModelRegistry.getPurchase().setPurchaseVerified( value );
			updateVerifyToggle();
		}
	}

	public void buyCoinPack( final CoinShopUpsell itemModel )
	{
		Logger.info( "[CoinShop] Buying coin pack " + itemModel );

		// dont allow more than 1 click per second
		final long current = System.currentTimeMillis();
		// The gap must be strictly above 1000 ms: a click exactly 1000 ms after the last accepted
		// one is ignored.
		if (current - lastPurchaseTime > 1000)
		{
			// The time is stored before the enabled check, so clicks within the next second are
			// dropped even if this one buys nothing.
			lastPurchaseTime = current;

			if (GtcApp.getInstance().isEnabled())
			{
				if (itemModel.identifier != null)
				{
					storeManager.send( itemModel.identifier );

					// The purchase is recorded as pending with its coin amount and product id
					// right after the store request.
					ModelRegistry.getPurchase().recordPurchase( Long.valueOf( itemModel.credits ), itemModel.identifier );
				}
			}
		}
	}

	@Override
	public void onEvent( final FlagState evt )
	{
		if (evt instanceof AppCommand)
		{
			final AppCommand action = (AppCommand)evt;
			// Leave-shop is handled here and never reaches the base handler.
			if (action.command == UniqueIds.LEAVE_SHOP)
			{
				getMachine().popByCategories( new int[] { 1, 5, }, 1212, null );
			}
		}
		else
		{
			super.onEvent( evt );
		}
	}

	@Override
	protected void showScreen( ScreenController controller )
	{
		super.showScreen( controller );

		controller.setFlagFirst( listId, false, "coin packages" );
		controller.setText2( closeButtonId, null, "X" );
		controller.setTitle( balanceId, "1" );

		controller.setFlag( verifyToggleId, "Do not verify purchase", true );

		final com.rennonex.mvc.control.ScreenController bindings = getDispatcher();
		bindings.getList().onDataChanged( listId, "coinpackages" );

		Labeled labels = bindings.getLabeled();
		labels.setValueListener( this );

		final Panel panel = getDispatcher().getPanel();
		panel.addListener( this );
		panel.setFlag( verifyToggleId, true );
	}

	@Override
	public void onMap( HashMap<String, Pair2> list, ErrorState err )
	{
		// Ready is set even when no list arrived, so the list does not keep waiting.
		getDispatcher().getList().setOption( listId, true );

		if (list != null)
		{
			Logger.info( "ShopItems Count: " + list.size() );

			// update model
			CoinShopUpsell[] items = ModelRegistry.getSession().getCoinPackages();
			// This ends up as the code of the last pack, and stays empty when there are no packs.
			String currencyCode = "";

			for (final CoinShopUpsell item: items)
			{
				// Every cached product id must be in the store map, or get returns null and this
				// line throws.
				final String priceStr = list.get( item.identifier ).getPrice();
				currencyCode = list.get( item.identifier ).getCurrencyCode();
				// A pack without a store price keeps its earlier price.
				if (priceStr != null)
				{
					item.price = priceStr;
				}
			}

			ModelRegistry.getSession().setCoinPackages( items );
			ModelRegistry.getSession().setShopCurrency( currencyCode );
		}

		// rebind
		getDispatcher().getList().onDataChanged( listId, "coinpackages" );
	}

	@Override
	public void setActive( boolean ok )
	{
		super.setActive( ok );

		// Verification, and with it the store query, starts on every show.
		verifyPurchase();
		getGame().getDeviceSession().sendSimple( "viewed shop dialog" );
	}

	@Override
	public void onValue( int id )
	{
		if (id == closeButtonId)
		{
			boolean userHasLogin = BonusManager.hasUserName();

			boolean hasWheelOfFortune = ModelRegistry.getDailyBonus().isIdSet();

			boolean freeCoinsIsClosed = !ModelRegistry.getTimedBonus().isIdSet();

			// The special close action is used only when the user is logged in, has the wheel of
			// fortune and free coins is closed; otherwise this is a plain dismiss.
			if ((userHasLogin && hasWheelOfFortune && freeCoinsIsClosed))
			{
				requestPop( "close_after_coinshop" );
			}
			else
			{
				popNow();
			}
		}
	}

}
