/*
 * Binds the lobby screen's views to LobbyState keys and animates them. The constructor maps view
 * ids to state keys. onAttach then sets fonts, widens the coins button, registers with the
 * presenter's state machine, starts the lamp animators and slides the lobby in. Values and flags
 * arrive through onDataChanged and setFlag, and a resume command replays the slide-in.
 * onDetachViews unregisters the listener and cancels the animators stored in the two fields.
 */
package com.ixledor.gtca.views;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.model.LobbyModel;
import com.ixledor.gtca.screens.LobbyState;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateListener;

public class LobbyView extends GenericViewBinder implements StateListener {

	/**
	 * Kept so onDetachViews can cancel the endlessly repeating animators; null until the first
	 * layout and again after detach.
	 */
	private ObjectAnimator lampLeftAnim;
	private ObjectAnimator lampRightAnim;

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		//Apply all kinds of typefaces to the lobby
		FontSpec[] specs = { 
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonFriends), 
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonCoins), 
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonGifts), 
				new FontSpec(Fonts.fontBlackItalic, R.id.textGiftNum),
			
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonClaimText), 
			
				new FontSpec(Fonts.fontBlackItalic, R.id.timedBonusCredits), 
			
				new FontSpec(Fonts.fontBlackItalic, R.id.textGiftNum),
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, specs);

		initCoinsButton();
		
		// Registration here is undone in onDetachViews; without that removal a detached view would
		// keep receiving resume events.
		getPresenter().getMachine().addListener(this);
		onConfirm();		
			
		slideInLobby();
		Logger.info("[LOGINFLOW] ViewLobby.initView() complete");
	}
	
	
	/**
	 * Starts the endless swinging animation of both lamps once they have been laid out.
	 */
	private void onConfirm() {
	    final ImageView lampLeft = (ImageView)host.getActivity().findViewById(R.id.lampLeft);
	    final ImageView lampRight = (ImageView)host.getActivity().findViewById(R.id.lampRight);
  
	    // The work waits for the first layout pass, since the measured height and width are zero
	    // before it. The listener removes itself at once, so the animator is created only once and
	    // not on every later layout.
	    ViewTreeObserver vto = lampLeft.getViewTreeObserver(); 
	    if (vto.isAlive()) {
	        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() {
	                lampLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            	float height = lampLeft.getMeasuredHeight();

	        	    // A pivot at the bottom-left corner makes the lamp swing about that point.
	        	    lampLeft.setPivotX(0);
	        	    lampLeft.setPivotY(height);

	        	    ObjectAnimator anim = ObjectAnimator.ofFloat(lampLeft, "rotation", 30f);
	        	    anim.setRepeatMode(ObjectAnimator.RESTART);
	        	    // Replaces the single value 30 given to ofFloat. Rotation runs -10, 0, 8, 10,
	        	    // 8, 0, -10 degrees and ends where it starts, so RESTART loops without a jump.
	        	    // Over 7000 ms each of the six segments takes about 1167 ms.
	        	    anim.setFloatValues(-10f, 0f, 8, 10f, 8f, 0f, -10f);

	        	    anim.setDuration(7000);
	        	    anim.setRepeatCount(ObjectAnimator.INFINITE);
	        	    lampLeftAnim = anim;
	        	    anim.start();	            	
	            }
	        });
	    }  


	    
	    ViewTreeObserver vto2 = lampRight.getViewTreeObserver(); 
	    if (vto2.isAlive()) {
	        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() {
	                lampRight.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            	float height = lampRight.getMeasuredHeight();
	            	float width = lampRight.getMeasuredWidth();
	            	
	        	    lampRight.setPivotY(height);
	        	    lampRight.setPivotX(0);

	        	    // Shifts the lamp right by its own width; because the pivot is at the view's
	        	    // left edge, the swing point lands where its right edge was.
	        	    lampRight.setX(lampRight.getX() + width);
	        	    
	        	    ObjectAnimator anim = ObjectAnimator.ofFloat(lampRight, "rotation", 30f);
	        	    anim.setRepeatMode(ObjectAnimator.RESTART);
	        	    // Peaks of 7 instead of 8 and 8000 ms instead of 7000 keep this lamp out of
	        	    // step with the left one. The two cycles line up again only every 56 seconds.
	        	    anim.setFloatValues(-10f, 0f, 7, 10f, 7f, 0f, -10f);
	        	    
	        	    anim.setDuration(8000);
	        	    anim.setRepeatCount(ObjectAnimator.INFINITE);
	        	    lampRightAnim = anim;
	        	    anim.start();	            	
	            }
	        });
	    }  
		
	}	
	
	public LobbyView(ActivityProvider host, State parent) {
		super(host, parent);
		
		// Flat array of pairs: each view resource id is followed by the LobbyState key bound to
		// it. The keys tested in onDataChanged and setFlag come from this list.
		setVisibleIds(new int[]{
				R.id.buttonFriends, LobbyState.friendsButtonId,
				R.id.buttonCoins, LobbyState.buyCoinsButtonId,
				R.id.buttonGifts, LobbyState.giftsButtonId,
				
				R.id.buttonClaim, LobbyState.claimBonusButtonId,
				R.id.buttonClaimText, LobbyState.claimNowId,
				R.id.timedBonusCredits, LobbyState.claimAmountId,
				R.id.timedBonusCoinIcon, LobbyState.claimEnabledId,
				
				R.id.buttonSettings, LobbyState.settingsButtonId,
				R.id.buttonInfo, LobbyState.infoButtonId,
				
				R.id.textGiftNum, LobbyState.receivedBonusesId,
				
				R.id.textSupportNum, LobbyState.timedBonusIconId,
				R.id.timedBonusLoading, LobbyState.countdownId,
				R.id.buttonToText, LobbyState.claimButtonVisibleId
		});
	}

	@Override
	public void onDataChanged(int key, String value) {
		super.onDataChanged(key, value);
		
		// Besides the superclass update, this key also drives iconSupport. "0" hides it with
		// INVISIBLE, which keeps its layout space, and any other value shows it. Nothing happens
		// if the view is absent.
		if(key == LobbyState.timedBonusIconId){
			View isHi = host.getActivity().findViewById(R.id.iconSupport);
			if (isHi != null) {
				if (value.equals("0")) {
					isHi.setVisibility(View.INVISIBLE);					
				}else{
					isHi.setVisibility(View.VISIBLE);					
				}
			}
		}
	}

	@Override
	public void setFlag(int key, boolean value) {
		super.setFlag(key, value);
		
		ClaimButton button = (ClaimButton)host.getActivity().findViewById(R.id.buttonClaim);

		if (key == LobbyState.claimAmountId && button != null) {
			if (value) {
				button.setButtonBackground(R.id.buttonClaimImage, R.drawable.lobby_button_green);
				
				// Checked first so that a repeated true flag does not restart an animation that is
				// already running.
				if(!button.isAnimating()){
					button.setAnimation(true);
				}
				button.setChildVisibility(R.id.coinInfo, View.VISIBLE);
			} else {
				button.setButtonBackground(R.id.buttonClaimImage, R.drawable.lobby_button_red);
				button.setAnimation(false);
				button.setChildVisibility(R.id.coinInfo, View.GONE);
			}
		}
	}

	@Override
	public void onEvent(FlagState event) {
		// Only the resume command is handled. runOnUiThread makes the view animations run on the
		// UI thread, whatever thread delivers the event.
		if (event instanceof AppCommand && ((AppCommand) event).command == LobbyState.resumeId) {
			host.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					slideInLobby();
				}
			});
		}
	}
	
	/**
	 * Initializes the button that has a background.
	 */
	private void initCoinsButton() {
		//Negative side margins let the text of the Coin button grow into both directions
		final Button button = (Button) getContainer().findViewById(R.id.buttonCoins);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
		float factor = 1.2f;
		// For example, a GamesBarButtonMarginSide of 20 px gives margins of -24 px on both sides.
		float orgMargin = factor * host.getActivity().getResources().getDimension(R.dimen.GamesBarButtonMarginSide);
		params.setMargins((int) -orgMargin, params.topMargin, (int) -orgMargin, params.bottomMargin);

		//A separate button shows the background, so its pressed state is driven by the touches on the Coin button
		final Button buttonBackground = (Button) getContainer().findViewById(R.id.buttonCoinsBackground);
		button.setOnTouchListener(new View.OnTouchListener() {
			private Rect boundsRect;
			private boolean isPressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					boundsRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
					isPressed = true;
					buttonBackground.setPressed(true);
					Logger.info("DOWN");
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					isPressed = false;
					buttonBackground.setPressed(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Touch coordinates are relative to the view, so adding its left and top puts
					// them in the parent coordinates of boundsRect. The background is released
					// only once, when the finger first leaves.
					if (!boundsRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())
							&& isPressed) {
						isPressed = false;
						buttonBackground.setPressed(false);
						Logger.info("EXIT");
					}
				}
				// Returning false leaves the event unconsumed, so the Coin button still runs its
				// own press and click handling.
				return false;
			}
		});
	}
	
	private void slideInLobby() {
		
		//Move the Header
		int translateY = (int) (ViewHelper.getDisplayHeight(host.getActivity()) * 0.25f);
		int duration = 900;

		ViewHelper.slideUpIn(getContainer().findViewById(R.id.barLayout), -translateY, duration * 1, 0);
		ViewHelper.slideUpIn(getContainer().findViewById(R.id.settingsLayout), translateY, (int) (duration * 0.8), 0);
		// The four button containers share a duration of 450 and are staggered by the last
		// argument, from 450 to 750 in steps of 100.
		ViewHelper.slideUpIn(getContainer().findViewById(R.id.buttonContainerCoins), translateY, 450, 450);
		ViewHelper.slideUpIn(getContainer().findViewById(R.id.buttonContainerFriends), translateY, 450, 550);
		ViewHelper.slideUpIn(getContainer().findViewById(R.id.buttonContainerGifts), translateY, 450, 650);
		ViewHelper.slideUpIn(getContainer().findViewById(R.id.buttonContainerBonus), translateY, 450, 750);

		ViewHelper.slideInFromOffsetX(getContainer().findViewById(R.id.arrowLeft), -translateY, duration, 900, null);
		ViewHelper.slideInFromOffsetX(getContainer().findViewById(R.id.arrowRight), translateY, duration, 900, null);

		//Hypnotic Background
		int page = LobbyModel.getLobby().getCurrentPage();
		float translation = GameListView.scaleOffset(host.getActivity(), page);
		View background = getContainer().findViewById(R.id.lobbyBackground);
		// Resetting the scale to 1 means a replay after resume zooms from 1.0 to 1.1 again. The
		// translation goes to the offset GameListView computes for the current page.
		background.setScaleX(1.0f);
		background.setScaleY(1.0f);
		background.animate().setDuration(2700).setInterpolator(new DecelerateInterpolator()).scaleX(1.1f)
		.scaleY(1.1f).translationX(translation).start();
	}
	
	@Override
	protected void onDetachViews() {
		super.onDetachViews();
		// Both animators repeat INFINITE and would keep animating detached views unless cancelled.
		// Clearing the fields lets a later attach store fresh ones.
		getPresenter().getMachine().removeListener(this);
		if (lampLeftAnim != null) {
			lampLeftAnim.cancel();
			lampLeftAnim = null;
		}
		if (lampRightAnim != null) {
			lampRightAnim.cancel();
			lampRightAnim = null;
		}
	}
	
}
