/*
 * Builds one square tile in the lobby game grid from a Game record and keeps it up to date: it
 * inflates the tile layout, sets its icon, and keeps its lock, download, badge and progress
 * decorations in step with the game's state. The constructor runs a full pass with formRefresh
 * true. Later calls to bind run a diff pass that only redraws decorations whose inputs changed,
 * using the cached fields locked, lastProgress, isNew, wasUpdatable and wasAvailable. Touch, click
 * and long-click handlers report the tile's index to the list controller. A tap on a game whose
 * level requirement is not met plays a slide, fade and shake animation.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.ixledor.gtca.lobby.GameListController;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.ResourceLookup;
import com.rennonex.mvc.list.SelectionListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.text.TextFormatter;

import java.util.Hashtable;

public class GameListItemView {

    /**
     * Game id that, like the comingSoon flag, makes loadIcon show the coming-soon placeholder
     * instead of the game's own icon.
     */
    public static String comingSoonGameId = "comingsoon";

    private final Activity activity;

    private final View itemView;
    private ImageView gameIconBorder;
    private ImageView lockIcon;
    private ImageView badgeDecorator;
    private FrameLayout lockBarDecorator;
    private TextView levelNeededText;
    private ProgressBar downloadProgress;
    /**
     * Download percentage last applied by updateDownloadProgress; it starts at 0, and that value
     * decides whether the progress overlay must first be switched on.
     */
    private int lastProgress;
    /**
     * Set from enoughLevel in updateLevelLock, so it is true when the player's level meets
     * minLevelId or the game is featured, and false while the level requirement is unmet.
     */
    private boolean locked;
    private FrameLayout upperDecorator;
    private FeaturedBadge featuredBadge;
    /**
     * isNew, wasUpdatable and wasAvailable hold the newItem, updateAvailable and featured values
     * last drawn by updateBadge, so a later bind can tell whether the badge must be redrawn.
     */
    private boolean isNew;
    private boolean wasUpdatable;
    private boolean wasAvailable;

    public GameListItemView(Activity act, Game game, ViewGroup parent, int sizePerItem, final int index, final
    SelectionListener selectionListener) {
        activity = act;
        // Inflated with attachToRoot false, so the caller adds the tile itself; a non-null parent
        // is needed so that getLayoutParams returns params that can be forced to a sizePerItem
        // square.
        itemView = act.getLayoutInflater()
                .inflate(R.layout.listitem_gamelist, parent, false);
        
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = sizePerItem;
        lp.width = sizePerItem;
        
        itemView.setLayoutParams(lp);

        // findViews must run first because every later step writes to the views it caches;
        // updateItem with formRefresh true then applies every decoration whatever the zeroed
        // cached fields hold.
        findViews();
        loadIcon(game);
        updateItem(game, true);
        bindClickListeners(game, index, selectionListener);

    }

    private void playEntryAnimation(View lockDecorator) {
        // AnimationSet(false) lets each child keep its own interpolator, so only the slide uses
        // the decelerate curve.
        AnimationSet s = new AnimationSet(false);

        // Moving View from outside the screen
        TranslateAnimation a = new TranslateAnimation(lockDecorator.getWidth(), 0, 0, 0);

        a.setInterpolator(new DecelerateInterpolator());

        a.setDuration(300);
        a.setFillAfter(true);
        s.addAnimation(a);

        // Fade In/Fade Out
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(300);
        s.addAnimation(aa);
        // The second fade starts 1500 ms in and lasts 600 ms, so the bar slides and fades in over
        // the first 300 ms, stays visible, and is gone at about 2100 ms.
        aa = new AlphaAnimation(1, 0);
        aa.setDuration(600);
        aa.setStartOffset(1500);
        s.addAnimation(aa);

        // Starting Animation
        lockDecorator.startAnimation(s);

        // The whole tile shakes while the bar animates.
        playShakeAnimation();
    }

    private void bindClickListeners(final Game game, final int index, final SelectionListener selectionListener) {
        // The listener passed in must be a GameListController, or this cast fails when the
        // listeners are bound.
        final GameListController controller = (GameListController) selectionListener;
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selection is reported on every tap, locked or not; the level check below only
                // adds the locked feedback.
                selectionListener.onItemsSelected(0, new int[]{index});
                // Uses the same rule as updateLevelLock: the model must hold an Integer under this
                // key, and a featured game counts as reachable at any level. Example: level 8
                // against minLevelId 10 on a non-featured, non-coming-soon game plays the
                // animation.
                int lvl = (Integer) Model.getInstance().getRaw("level.currentlevel");
                boolean enoughLevel = lvl >= game.minLevelId || game.featured;
                if (!enoughLevel && !game.comingSoon) {
                    playEntryAnimation(lockBarDecorator);
                }

            }

        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                controller.requestDownloadPrompt(index);
                // Returning true consumes the long press so the click listener does not fire as
                // well.
                return true;
            }
        });
        itemView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    itemView.animate()
                            .setStartDelay(0)
                            .setDuration(100)
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .start();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    itemView.animate()
                            .setStartDelay(0)
                            .setDuration(100)
                            .scaleX(1)
                            .scaleY(1)
                            .start();
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still receive it; the scale only adds press feedback.
                return false;
            }

        });
    }

    private void updateItem(Game game, boolean formRefresh) {
        if (game == null) {
            return;
        }

        // Order matters: updateLevelLock sets locked, which updateLockIcon and
        // updateDownloadProgress read. updateDownloadProgress runs last, so its icon and badge
        // writes override earlier steps in the same pass.
        updateLevelLock(game, formRefresh);
        updateLockIcon(game, formRefresh);
        updateBadge(game, formRefresh);
        updateDownloadProgress(game, formRefresh);

    }

    private void findViews() {
        gameIconBorder = (ImageView) itemView.findViewById(R.id.game_icon_border);

        lockIcon = (ImageView) itemView.findViewById(R.id.lock_icon);
        badgeDecorator = (ImageView) itemView.findViewById(R.id.badge_decorator);
        lockBarDecorator = (FrameLayout) itemView.findViewById(R.id.lock_bar_decorator);
        levelNeededText = (TextView) itemView.findViewById(R.id.level_needed);
        downloadProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
        upperDecorator = (FrameLayout) itemView.findViewById(R.id.upper_decorator);
        featuredBadge = (FeaturedBadge) itemView.findViewById(R.id.game_feature_badge);
    }

    private void loadIcon(Game game) {
        // Either the reserved id or the comingSoon flag selects the placeholder; otherwise iconUrl
        // is treated as a drawable name resolved through ResourceLookup. Any exception is
        // swallowed, which leaves the icon view as the layout defines it.
        try {
            if (game.gameId.equals(comingSoonGameId) ||
                    game.comingSoon) {
                gameIconBorder.setImageDrawable(activity.getResources().getDrawable(R.drawable.coming_soon));
            } else {
                int id = ResourceLookup.getDrawableId(activity, game.iconUrl);
                gameIconBorder.setImageDrawable(activity.getResources().getDrawable(id));
            }
        } catch (Exception e) {
        }

    }

    private void updateLockIcon(Game game, boolean formRefresh) {
        // Acts only when the level requirement is met (locked true) or the game is featured.
        if (locked || game.featured) {
            boolean isComplete = game.downloadProgress == 100;
            GtcApp.getInstance().getContext().getPackageStore().isBusy();

            if (isComplete) {
                lockIcon.setVisibility(View.INVISIBLE);
            } else if (formRefresh || lastProgress != game.downloadProgress || game.featured) {
                lockIcon.setImageResource(R.drawable.lobby_download_icon);
                lockIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    private void playShakeAnimation() {
        View view = getView();

        BaseGameActivity context = GtcApp.getInstance().getContext();
        if (context.getSettingsSource().isActive()) {
            // Sound 6 plays only while the settings source reports active.
            context.getAudioPlayer().playSound(6, 1.0d, 0.0d);
        }
        // The absolute deltas give no horizontal movement and a vertical range of -5 to +5 pixels.
        // CycleInterpolator(1.5) swings the tile back and forth one and a half times within 300
        // ms. The fill flags leave the tile untransformed outside the animation.
        TranslateAnimation shakeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -5f, Animation.ABSOLUTE, 5f);
        shakeAnimation.setDuration(300);
        shakeAnimation.setFillBefore(false);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setFillEnabled(true);
        shakeAnimation.setInterpolator(new CycleInterpolator(1.5f));

        view.startAnimation(shakeAnimation);
    }

    private void updateLevelLock(final Game game, boolean formRefresh) {
        int lvl = (Integer) Model.getInstance().getRaw("level.currentlevel");
        boolean enoughLevel = lvl >= game.minLevelId || game.featured;

        // Coming-soon games never show a lock or bar, and this branch leaves locked unchanged.
        if (game.comingSoon) {
            lockIcon.setVisibility(View.INVISIBLE);
            lockBarDecorator.setVisibility(View.INVISIBLE);
        } else if ((formRefresh || enoughLevel != locked)) {
            locked = enoughLevel;
            if (!locked) {
                // The double-brace Hashtable supplies the level placeholder to TextFormatter; a
                // minLevelId of 12 is passed as the string 12.
                Hashtable<String, String> params = new Hashtable<String, String>() {{
                    put("level", String.valueOf(game.minLevelId));
                }};
                String levelNeedString = activity.getString(R.string.gtca__lobby_level_needed);
                String levelNeed = TextFormatter.format(levelNeedString, params, "");

                levelNeededText.setText(levelNeed);
                Fonts.applyTypefaceToView(activity, levelNeededText, Fonts.fontBlackItalic);

                lockIcon.setImageResource(R.drawable.lobby_lock_icon);
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setImageResource(R.drawable.lobby_download_icon);
                lockIcon.setVisibility(View.VISIBLE);
            }
            // The bar stays hidden in both cases; it only shows during the entry animation.
            lockBarDecorator.setVisibility(View.INVISIBLE);
        }

    }

    private void updateBadge(Game game, boolean formRefresh) {
        // Redrawn on a forced pass, or when featured, newItem or updateAvailable differs from the
        // value last drawn.
        if (formRefresh ||
                wasAvailable != game.featured ||
                isNew != game.newItem ||
                wasUpdatable != game.updateAvailable) {
            // Both badges are cleared first, so at most one shows after the branches below.
            badgeDecorator.setVisibility(View.GONE);
            featuredBadge.setVisibility(View.GONE);

            if (!game.comingSoon) {
                // A featured game with a multiplier other than 1.0 gets the featured badge, which
                // prefers the xp multiplier. xp 2.0 with credit 3.0 shows type xp with factor 2.0,
                // and xp 1.0 with credit 3.0 shows maxbet with 3.0. A featured game with both
                // multipliers at 1.0 gets no badge.
                if (game.featured && (game.xpMultiplier != 1.0
                        || game.creditMultiplier != 1.0)) {
                    if (game.xpMultiplier != 1.0) {
                        featuredBadge.setFeatureType("xp");
                        featuredBadge.setFeatureFactor(game.xpMultiplier);
                    } else {
                        featuredBadge.setFeatureType("maxbet");
                        featuredBadge.setFeatureFactor(game.creditMultiplier);
                    }
                    badgeDecorator.setVisibility(View.GONE);
                    featuredBadge.invalidate();
                    featuredBadge.setVisibility(View.VISIBLE);
                } else if (game.newItem && !game.featured) {
                    badgeDecorator.setImageResource(R.drawable.lobby_badge_new);
                    badgeDecorator.setVisibility(View.VISIBLE);
                } else if (game.updateAvailable && !game.featured) {
                    badgeDecorator.setImageResource(R.drawable.lobby_badge_update);
                    badgeDecorator.setVisibility(View.VISIBLE);
                }
                // The cached values are updated only for games that are not coming soon.
                isNew = game.newItem;
                wasUpdatable = game.updateAvailable;
                wasAvailable = game.featured;
            }
        }
    }

    private void updateDownloadProgress(Game game, boolean formRefresh) {
        int progress = game.downloadProgress;
        // Values 1 to 99 show the overlay, 100 ends the download, and anything else, such as 0,
        // hides the overlay.
        if (formRefresh || lastProgress != progress) {
            if (progress > 0 && progress < 100) {
                // The overlay is switched on only on the step up from 0: going from 0 to 35 shows
                // it, while going from 35 to 60 just moves the bar.
                if (lastProgress == 0) {
                    lockIcon.setImageResource(R.drawable.lobby_download_icon);
                    lockIcon.setVisibility(View.VISIBLE);
                    upperDecorator.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    badgeDecorator.setVisibility(View.GONE);
                }
                downloadProgress.setProgress(progress);
            } else if (progress == 100) {
                upperDecorator.setVisibility(View.INVISIBLE);
                lockIcon.setImageResource(R.drawable.lobby_lock_icon);
                // At 100 the lock image is shown only when locked is false, that is while the
                // level requirement is still unmet.
                lockIcon.setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
                downloadProgress.setVisibility(View.INVISIBLE);
                if (!game.featured) {
                    // A new or update badge hidden when the download began is restored, except on
                    // featured games.
                    if (game.newItem || game.updateAvailable) {
                        badgeDecorator.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                upperDecorator.setVisibility(View.INVISIBLE);
                downloadProgress.setVisibility(View.INVISIBLE);
            }
            lastProgress = progress;
        }

    }

    public View getView() {
        return itemView;
    }

    /**
     * This method takes the parameter of a gameinfo and updates the view
     *
     * @param game the game whose state is shown
     */
    public void bind(final Game game) {
        // Runs a diff pass: only decorations whose inputs changed since the last pass are redrawn,
        // and a null game is ignored.
        updateItem(game, false);
    }

}
