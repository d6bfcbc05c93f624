/*
 * Plays a timed sequence of splash images in one ImageView. onAttach reads the total duration from
 * the model and splits it into equal steps. For each step after the first, it schedules a fade-out
 * whose end shows the next image with a fade-in. showSplashImage ignores an index past the last
 * image, so the final step only fades the last image out. onDetachViews cancels pending steps and
 * releases the image view.
 */
package com.ixledor.gtca.views;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.SimpleAnimationListener;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;

public class SplashView extends GenericViewBinder {
	/**
	 * Shown in this order. Adding an entry shortens each step, since the total duration is shared
	 * among them.
	 */
	private static final int[] splashImages = new int[]{
		R.drawable.gtca_lobby_phone_splashscreen,
		R.drawable.novo_splash
	};
	
	private Handler handler;
	private ImageView splashImageView;

	public SplashView(ActivityProvider host, State state) {
		super(host, state);
		
	}

	/**
	 * Posts to the UI thread. An index equal to splashImages.length sets nothing, so the view
	 * stays faded out.
	 */
	private void showSplashImage(final int index) {
		host.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(index < splashImages.length){
					splashImageView.setImageResource(splashImages[index]);
					splashImageView.startAnimation(AnimationUtils.loadAnimation(host.getActivity(), android.R.anim.fade_in));
				}
				
			}
		});
		
		
	}
	
	@Override
	public void onAttach(ViewGroup container) {
		super.onAttach(container);
		handler = new Handler(host.getActivity().getMainLooper());
		splashImageView = (ImageView) host.getActivity().findViewById(R.id.splashImage);
		
		// schedule animations step-by-step with 'offsets'
		Float totalDuration = Float.valueOf(Model.getInstance().getRaw("splashScreens.totalSplashDuration").toString());
		int fadeoutDuration = 400;
		// divide totalSplashDuration through count splash images without the fade out duration
		int duration = (int)((totalDuration - Math.min((int)(totalDuration/splashImages.length), fadeoutDuration)) / splashImages.length) ;
		// Runs one step more than there are images. With two images, image 0 shows at once, image
		// 1 appears after the fade-out at 1300 ms, and step 2 at 2600 ms only fades image 1 out.
		for (int i = 0; i <= splashImages.length; ++i) {
			
	        if (i == 0) {
	        	showSplashImage(i);
	        } else {
	        	final int index = i;
	        	host.getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						handler.postDelayed(
								new Runnable() {
									
									@Override
									public void run() {
										Animation an = AnimationUtils.loadAnimation(host.getActivity(), android.R.anim.fade_out);
										an.setAnimationListener(new SimpleAnimationListener() {
											@Override
											public void onAnimationEnd(Animation animation) {
											    showSplashImage(index);
											}
										});
										splashImageView.startAnimation(an);
									}
								}
						,   // every step is delayed by its index times the duration
						(index * duration) );

					}
				});
	        }
		}
    }
	
	@Override
	protected void onDetachViews() {
		super.onDetachViews();
		// A null token removes every pending callback and message from this handler.
		handler.removeCallbacksAndMessages(null);
		splashImageView.setImageDrawable(null);
		splashImageView = null;
	}
}
