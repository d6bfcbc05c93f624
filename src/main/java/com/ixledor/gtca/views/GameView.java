/*
 * Binds the in-game OpenGL surface to the slot game state. onAttach hides lobby HUD elements,
 * builds a corner loading spinner and configures the surface for OpenGL ES 2. It then creates a
 * GLCanvas and a GLAppletRenderer whose size handler sets the viewport and projection, and hands
 * the canvas to the session's first settings entry as its renderer. Visibility changes show or
 * remove the loading splash and spinner, and state and screen callbacks start, stop, pause, resume
 * or destroy the renderer that onAttach created.
 */
package com.ixledor.gtca.views;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.BitmapLoader;
import com.rennonex.android.base.view.ProgressSpinnerHelper;
import com.rennonex.android.renderer.ogles20.GLAppletRenderer;
import com.rennonex.android.renderer.ogles20.GLCanvas;
import com.rennonex.android.renderer.ogles20.MotionEventTrackingGLSurfaceView;
import com.rennonex.ui.widget.Renderer;
import com.rennonex.math.Size;
import com.rennonex.gl.texture.Rgb565ConfigChooser;
import com.rennonex.gl.texture.TextureManager;
import com.rennonex.mvc.ScreenListener;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateListener;
import com.rennonex.slot.state.SlotGameState;

public class GameView extends GenericViewBinder implements StateListener, ScreenListener {

    private GLAppletRenderer renderer;
    private MotionEventTrackingGLSurfaceView glView;
    private RelativeLayout loadingLayout;

    public GameView(ActivityProvider host, State state) {
        super(host, state);
        // Layout ids paired with SlotGameState ids for the surface, the close button and the menu
        // button.
        setVisibleIds(new int[]{R.id.game, SlotGameState.gameViewId, R.id.buttonGameClose, SlotGameState.closeButtonId, R.id.buttonGameMenu, SlotGameState.settingsButtonId});

    }

    @Override
    public void onConfirm() {
        if (renderer != null) {
            renderer.onResume2();
        }
    }

    @Override
    public void setFlag2(int flag, boolean value) {
        super.setFlag2(flag, value);
    }

    @Override
    public void onEvent(FlagState event) {
        // ReadyState stops the renderer and PausedState starts it; both need onAttach to have run,
        // since renderer is used here without a null check.
        if (event instanceof ReadyState) {
            renderer.onStop();
        }
        if (event instanceof PausedState) {
            renderer.onStart();
        }
    }

    @Override
    public void onUpdate(Object frame) {
        // Each frame object is passed to the GL view as its event translator.
        glView.setEventTranslator(frame);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // The work is posted to the UI thread; a null container, before attach or after detach,
        // leaves everything unchanged.
        host.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final ViewGroup container = getContainer();
                if (container != null) {
                    if (visible) {
                        // The splash is loaded for the session's active game each time the view
                        // becomes visible.
                        String code = ModelRegistry.getSession().getActiveGame();
                        // The splash path comes from the current game code; code "abc" gives
                        // "com/rennonex/slot/client/abc/abc_loadingsplash.jpg".
                        Bitmap loadingImage = BitmapLoader.loadBitmap("com/rennonex/slot/client/" + code + "/" + code + "_loadingsplash.jpg");
                        ImageView imageView = (ImageView) container.findViewById(R.id.loadingScreenImage);

                        imageView.setImageBitmap(loadingImage);

                        // loadingLayout is created in onAttach, so this path needs attach to have
                        // run first.
                        container.addView(loadingLayout);
                    } else {
                        container.removeView(loadingLayout);
                    }
                    container.findViewById(R.id.loadingScreenImage).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        // The device info must report a Size here, or the cast fails.
        Size size = (Size) (GtcApp.getInstance().getContext().getDeviceInfo().getScreenSizeInfo());
        int loadingIndicatorDiameter = (int) host.getActivity().getResources().getDimension(R.dimen.IngameLoadingIndicatorDiameter);
        int loadingIndicatorMargin = (int) host.getActivity().getResources().getDimension(R.dimen.IngameLoadingIndicatorMargin);

        // The spinner offsets are the screen size minus diameter and margin: a 1280 x 720 screen
        // with a 64 diameter and 16 margin gives 1200 and 640.
        loadingLayout = ProgressSpinnerHelper.createCenteredSpinner(size.width - loadingIndicatorDiameter - loadingIndicatorMargin, size.height - loadingIndicatorDiameter - loadingIndicatorMargin, loadingIndicatorDiameter, host.getActivity());

        View gtcaIcon = getContainer().findViewById(R.id.gtcaIcon);
        gtcaIcon.setVisibility(View.GONE);

        View levelLayout = getContainer().findViewById(R.id.hudLayout);
        levelLayout.setVisibility(View.GONE);

        glView = (MotionEventTrackingGLSurfaceView) getContainer().findViewById(R.id.game);

        int pixelFormat = host.getActivity().getWindowManager().getDefaultDisplay().getPixelFormat();
        // Pixel formats 1 to 4: RGBA_8888, RGBX_8888, RGB_888, RGB_565
        if (Build.VERSION.SDK_INT >= 16 || pixelFormat == 1 || pixelFormat == 3 || pixelFormat == 2 || pixelFormat == 4) {
            glView.setEGLConfigChooser(new Rgb565ConfigChooser());
        }
        glView.setEGLContextClientVersion(2);
        glView.setDebugFlags(0);

        TextureManager.setGlView(glView);

        final GLCanvas canvas = new GLCanvas(host.getActivity(), glView);

        ((Renderer) ((BaseGameActivity) getPresenter().getRegistry()).getSession().getSettings()
                .getFirst())
                .setRenderer(canvas);

        renderer = new GLAppletRenderer(host.getActivity(), glView, canvas) {
            @Override
            public void setSize(int width, int height) {
                super.setSize(width, height);

                int artifactGap = 2;

                // Viewport is enlarged by artifactGap above and below the surface.
                canvas.setViewport(0, -artifactGap, width, height + artifactGap * 2);

                // The projection maps y 0 to the top edge, so y grows downward.
                canvas.setOrthoProjection(0.0f, width, height, 0.0f, 0.0f, 1.0f);
            }
        };
        glView.setRenderer(renderer);
    }

    @Override
    protected void onDetachViews() {
        // Only the renderer is released here.
        if (renderer != null) {
            renderer.onDestroy();
        }
    }

    @Override
    public void onStop() {
        // onStop pauses the renderer through onPause2, and onConfirm resumes it through onResume2.
        if (renderer != null) {
            renderer.onPause2();
        }
    }

}
