/*
 * Base for bonus dialogs that show a bonus amount and claim it from the server when collect is
 * used, with subclasses naming the bonus through getBonusDefinition. enter has to run before the
 * other callbacks, since it builds the action machine: state 0 resets the buttons and clears the
 * active bonus id, and state 1 plays a coin shower and pops the dialog. claimBonus sends the
 * request with this object as callback; onResponse only restores the button or reports an error,
 * while a claimedView command in onEvent moves to state 1. Animation callbacks are forwarded as
 * app commands.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.model.BonusModel;
import com.ixledor.gtca.effects.CoinShower;
import com.ixledor.gtca.lobby.CoinBarController;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.animation.AnimationHost;
import com.rennonex.animation.AnimationListener;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.Bounds;
import com.rennonex.mvc.BoundsLocator;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.control.StateMachine;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.k.endpoints.Papi;

public abstract class BonusDialog extends BaseState
      implements AnimationListener, ResponseCallback, ValueListener
{
   public static final int headerId = IdGenerator.nextId();
   public static final int subheaderId = IdGenerator.nextId();

   public static final int balanceId = IdGenerator.nextId();

   public static final int collectButtonId = IdGenerator.nextId();
   public static final int closeButtonId = IdGenerator.nextId();

   /**
    * Id of the bonus whose claim is running; 0 means none, which is also what getBonusId returns
    * for a definition without "id", so such a claim never reaches state 1.
    */
   int activeBonusId;
   private Long credits;
   private StateMachine actionMenu;

   /**
    * Makes collect available and close unavailable; used after a failed claim and whenever state 0
    * is entered, and skipped when there is no label handler.
    */
   private void resetCollectButtons()
   {
      Labeled labels = getDispatcher().getLabeled();
      if (labels != null)
      {
         labels.setFlag( collectButtonId, true );
         labels.setOption( collectButtonId, true );

         labels.setFlag( closeButtonId, false );
         labels.setOption( closeButtonId, false );
      }
   }

   private Bounds buildCollectAction()
   {
      BoundsLocator locator = getGame().getBoundsLocator();
      // Null when the game has no bounds locator; claimBonus passes that on to the indicator.
      return locator != null ? locator.findBounds( collectButtonId, null ) : null;
   }

   private CoinShower collectEffect;

   public BonusDialog( int screenId, int filter, BaseGameActivity app, boolean isForDisplay )
   {
      super( screenId, filter, app, isForDisplay );
   }

   @Override
   protected void enter()
   {
      super.enter();

      // state 0 resets the dialog, state 1 plays the collect effect
      BaseGameActivity service = getGame();
      actionMenu = new StateMachine( service.getScheduler() );
      actionMenu.addState( 0, new DismissAction() );
      actionMenu.addState( 1, new CollectAction() );
   }

   @Override
   public void notifyWithData( int screenId, Object data )
   {
      super.notifyWithData( screenId, data );

      // Credits come from the subclass's bonus definition; when they are null the balance text is
      // left unchanged.
      credits = getCredits();

      if (credits != null)
      {
         // The amount goes through the game's duration formatter before it is dispatched to
         // balanceId.
         String money = getGame().getDurationFormatter().formatDuration( credits.longValue() );
         CallbackListener listener = getDispatcher().getWidget();
         listener.dispatch( BonusDialog.balanceId, money );
      }

      // State 0 is entered only while the machine has no current state; later notifications leave
      // the state alone.
      if (actionMenu != null && actionMenu.getCurrent() == null)
      {
         actionMenu.changeState( 0, null );
      }
   }

   @Override
   public void notifyAlt( int screenId, Object data )
   {
      super.notifyAlt( screenId, data );

      Labeled labels = getDispatcher().getLabeled();
      if (labels != null)
      {
         Localizer.translateInto( labels, collectButtonId, "gtc__bonuses__show__daily__collect" );
      }
   }

   @Override
   public void onResponse( ParsedResponse response, ErrorState error )
   {
      IndicatorManager.hide();

      Labeled labels = getDispatcher().getLabeled();
      if (labels != null)
      {
         Localizer.translateInto( labels, collectButtonId, "gtc__bonuses__show__daily__collect" );
      }

      // A result code of 0 needs no action here, since success is handled when the claimedView
      // command reaches onEvent.
      int code = response.resultCode;

      // Server error codes only reset the buttons; any other nonzero code also shows an error
      // dialog.
      if (Papi.isServerErrorCode( code ))
      {
         resetCollectButtons();
      }
      else if (code != 0)
      {
         resetCollectButtons();

         TextProvider lang = GtcApp.getInstance().getContext().getStrings();
         Runnable setAction = new Runnable()
         {
            @Override
            public void run()
            {
               // Runs when the error dialog is confirmed: pops screens of categories 1 and 5, then
               // announces BONUS_CLAIM_FAILED.
               getMachine().popByCategories( new int[] { 1, 5, }, 1212, null );
               getMachine().dispatchEvent( AppCommand.getCached( UniqueIds.BONUS_CLAIM_FAILED ) );
            }
         };

         String title = lang.translateKey( "gtca_error_title" );
         String description = "gtca__bonus_claim_failed_description";

         String descriptionMessage = lang.translateKey( description );
         String ok = lang.translateKey( "okString" );

         GtcApp.getInstance().getContext().showErrorDialog( title, descriptionMessage, ok, setAction );
      }
   }

   @Override
   public void onEvent( FlagState evt )
   {
      super.onEvent( evt );

      if (evt instanceof AppCommand)
      {
         final AppCommand action = (AppCommand)evt;
         // Collection starts only while a claim is running; a claimedView with activeBonusId at 0
         // is ignored.
         if (action.command == ResponseHandler.claimedView && activeBonusId != 0)
         {
            actionMenu.changeState( 1, null );
         }
      }
   }

   @Override
   public void showScreen( ScreenController controller )
   {
      super.showScreen( controller );

      controller.setTitle( headerId, null );
      controller.setTitle( subheaderId, null );
      controller.setTitle( balanceId, null );

      controller.setText2( closeButtonId, null, "X" );
      controller.setText2( collectButtonId, translate( "gtc__bonuses__show__daily__collect" ), "hint collect" );

      // Collect starts with its flag off here; resetCollectButtons turns it on when state 0 is
      // entered.
      getDispatcher().getLabeled().setFlag( collectButtonId, false );

      getDispatcher().getLabeled().setValueListener( this );
   }

   protected abstract Model getBonusDefinition();

   @Override
   public void onValue( int actor )
   {
      if (actor == closeButtonId)
      {
         popNow();
      }
      else if (actor == collectButtonId)
      {
         claimBonus( true );
      }
   }

   protected void claimBonus( boolean startAnimation )
   {
      final GtcApp app = GtcApp.getInstance();
      // Nothing is sent, and activeBonusId stays as it was, when tryShowPopups(true) returns
      // false.
      if (app.tryShowPopups( true ))
      {
         if (startAnimation)
         {
            final Bounds bounds = buildCollectAction();
            // The indicator is anchored at the collect button; the second argument is true only
            // when no bounds were found.
            IndicatorManager.show( bounds, bounds != null ? false : true );
         }

         final Labeled labeled = getDispatcher().getLabeled();
         if (labeled != null)
         {
            // The collect label is emptied and its option turned off while the request runs;
            // onResponse and CollectAction write the label text back.
            labeled.dispatch( collectButtonId, "" );
            labeled.setOption( collectButtonId, false );
         }

         getGame().getServerApi().createSession( getBonusId(), getBonusDefinition(), this );

         // Recorded after sending so that onEvent treats the next claimedView as this claim's
         // success.
         activeBonusId = getBonusId();
      }
   }

   @Override
   public void update( int x )
   {
      // Only value 1 is forwarded, as BONUS_ANIMATION_UPDATE; other values are ignored.
      if (x == 1)
      {
         AppCommand action = AppCommand.getCached( UniqueIds.BONUS_ANIMATION_UPDATE );
         GtcApp.getInstance().getStateManager().dispatchEvent( action );
      }
   }

   protected int getBonusId()
   {
      Integer id = (Integer)getBonusDefinition().getRaw( "id" );
      return id == null ? 0 : id.intValue();
   }

   @Override
   public void notifyPlain( int screenId )
   {
      super.notifyPlain( screenId );

      Logger.info( "[BONUS] onLeave" );

      IndicatorManager.hide();

      // Leaving returns the machine to state 0, which clears activeBonusId so a later claimedView
      // does not start the effect; this relies on enter having created actionMenu.
      actionMenu.changeState( 0, null );
   }

   protected Long getCredits()
   {
      final BonusModel root = (BonusModel)getBonusDefinition();
      // The definition must be a BonusModel, as the cast fails for any other Model type.
      return (Long)root.getRaw( "credits" );
   }

   @Override
   public void onFinished()
   {
      AppCommand action = AppCommand.getCached( UniqueIds.BONUS_ANIMATION_FINISHED );
      GtcApp.getInstance().getStateManager().dispatchEvent( action );

      // Drops the finished effect so a new one can be created on the next collect.
      BonusDialog.this.collectEffect = null;
   }

   private class CollectAction extends com.rennonex.mvc.control.State
   {
      @Override
      public void onEnter( int flags, Object info )
      {
         super.onEnter( flags, info );

         IndicatorManager.hide();

         Labeled labels = getDispatcher().getLabeled();
         if (labels != null)
         {
            Localizer.translateInto( labels, collectButtonId, "gtc__bonuses__show__daily__collect" );
         }

         // The coin shower aims at the element with id CoinBarController.LEVEL_BAR_VALUE and the
         // dialog pops right after starting it; onFinished reports the end through the state
         // manager.
         playEffect( CoinBarController.LEVEL_BAR_VALUE );

         popNow();
      }

   }

   // Plays the coin shower towards the element with the given id
   protected void playEffect( int actor )
   {
      AnimationHost player = getGame().getAnimator();
      if (player != null)
      {
         // Each call creates a new effect, replacing any earlier one in collectEffect; nothing
         // plays when the game has no animator.
         collectEffect = new CoinShower();
         Bounds target = getGame().getBoundsLocator().findBounds( actor, null );
         collectEffect.setConfig( target );
         collectEffect.addListener( this );
         player.play( collectEffect );
      }
   }

   private class DismissAction extends com.rennonex.mvc.control.State
   {
      @Override
      public void onEnter( int flags, Object info )
      {
         super.onEnter( flags, info );

         resetCollectButtons();

         // Clearing the id means a later claimedView no longer triggers collection.
         activeBonusId = 0;
      }
   }

}
