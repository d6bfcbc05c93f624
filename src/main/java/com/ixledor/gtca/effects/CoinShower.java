/*
 * Flies coin and star sprites from below the view along curved paths through two random waypoints
 * to the point in config, starting one after another. start loads the sound and images, then
 * builds the coins directly or in the sound loader's callback. setConfig must come first because
 * spawnCoins reads the target point and size from it. setTime advances both tween systems, and
 * setRenderer draws every coin.
 */
package com.ixledor.gtca.effects;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.animation.Animation2;
import com.rennonex.animation.RenderContext;
import com.rennonex.animation.Renderer;
import com.rennonex.animation.SoundPlayer;
import com.rennonex.animation.motion.PathMode;
import com.rennonex.animation.motion.Tween;
import com.rennonex.animation.motion.TweenRunner;
import com.rennonex.animation.motion.easing.PathEasing;
import com.rennonex.animation.layer.row.RowAnimation;
import com.rennonex.animation.tween.TweenManager;
import com.rennonex.math.RandomUtil;
import com.rennonex.mvc.Bounds;

public class CoinShower extends Animation2 {
	private SoundPlayer stage;
	private int coinFrame1;
	private int coinFrame2;
	private int coinFrame3;
	private int starFrame;
	private int coinsPurchasedId;
	private CoinParticle[] coins;
	private double timeScale = 1;
	private TweenRunner tweens = new TweenRunner();
	private TweenManager effects = new TweenManager();
	private Bounds config;
	/**
	 * Taken from config.width and used as the full coin size.
	 */
	private double radius;
	private int coinCount = 50;
	/**
	 * The constructor replaces this with timeScale / 100 = 0.013 s, so the 50th coin starts at
	 * 0.637 s.
	 */
	private double stagger = 0.04;

	public CoinShower() {
		super();
		coinCount = 50;
		timeScale = 1.3;
		stagger = timeScale / 100;
	}

	private void start(int width, int height) {
		tweens.clear();
		spawnCoins(width, height);
		setStarted(true);
	}

	/**
	 * Each coin starts at a random x, 50 below the bottom edge. Stars shrink to 0.3 to 0.6 of the
	 * radius, and every flight lasts timeScale, 1.3 s.
	 */
	private void spawnCoins(int width, int height) {
		coins = new CoinParticle[coinCount];
		for (int i = 0; i < coinCount; i++) {
			double cx = 0.0f + RandomUtil.nextFloatBelow(width);
			double cy = height + 50;
			final double s = radius;
			double vs = s * (0.3 + RandomUtil.nextFloatBelow(0.3f));
			CoinParticle coin = new CoinParticle(cx, cy, s, s);
			if (coin.variant == 1) {
				coin.setWidth(vs);
				coin.setHeight(vs);
			}
			coins[i] = coin;
			// start invisible
			coins[i].setAlpha(0);
			// target point
			double doorX = config.x;
			double doorY = config.y;
			double otb = i * stagger;
			// move over two random waypoints to the target
			Tween.to(coins[i], 6, timeScale).waypoint(
					width * 0.5 + RandomUtil.nextFloatBelow(width * 0.1f),
					height * 0.5 + RandomUtil.nextFloatBelow(width * 0.1f))
					.waypoint(
							width * 0.12
									+ RandomUtil.nextFloatBelow(width * 0.1f),
							height * 0.35
									+ RandomUtil.nextFloatBelow(width * 0.1f))
					.target(doorX, doorY).ease(PathEasing.IN)
					.path(PathMode.CURVED).delay(otb).pathSteps(255)
					.start(tweens);
			// notify once the first coin is about to arrive
			final int index = i;
			// This tween ends one eighth of the flight early, at otb + 1.1375 s. Only coin 0
			// notifies listeners.
			effects.addTweenWithCallback(32, coins[i], otb, otb + timeScale
					- timeScale / 8, 0, 0.00, new Runnable() {

				@Override
				public void run() {
					if (index == 0)
						notifyListeners(1);
				}
			});

			if (coin.variant == 0) {
				// make coin self rotate random range and flip in the same
				// time as the path progress
				effects.newMultiTween(coins[i], otb, otb + timeScale, null)
						.addProperty(16, 0.0, 10 + RandomUtil.nextFloatBelow(10))
						.addProperty(2, 0.0, 20 + RandomUtil.nextFloatBelow(10))
						.addProperty(4, 2 * s, s * 0.9).addProperty(8, 2 * s, s * 0.9);

			} else {
				// make coin rotate random range and flip in the same time as
				// the path progress
				effects.newMultiTween(coins[i], otb, otb + timeScale, null)
						.addProperty(2, 0.0, 20 + RandomUtil.nextFloatBelow(10))
						.addProperty(4, 2 * vs, vs).addProperty(8, 2 * vs, vs);
			}

			// The coin fades in over the first quarter of its flight, 0.325 s.
			effects.addTween(1, coins[i], otb, otb + timeScale * 0.25, 0.0, 1);
			// Only the last coin gets the finish callback. Its fade ends at 0.637 + 1.3 = 1.937 s,
			// the end of the whole shower.
			Runnable postUpdate = i < coinCount - 1 ? null : new Runnable() {

				@Override
				public void run() {
					finish();
				}
			};
			// The fade-out covers the final 10% of each flight.
			effects.addTweenWithCallback(1, coins[i], otb + timeScale * 0.9,
					otb + timeScale, 1.0, 0.0, postUpdate);
		}
	}

	/**
	 * Same image choice as the big-win coins: variant 0 cycles three coin frames by frame mod 3,
	 * and variant 1 is the star.
	 */
	private void drawCoins(Renderer renderer) {
		for (int i = 0; i < coins.length; i++) {
			CoinParticle icon = coins[i];
			int frame = coinFrame1;
			switch (icon.variant) {
			case 0:
				switch ((int) icon.getFrame() % 3) {
				case 0:
					frame = coinFrame1;
					break;
				case 1:
					frame = coinFrame2;
					break;
				case 2:
					frame = coinFrame3;
					break;
				}
				break;
			case 1:
				frame = starFrame;
				break;
			}
			renderer.drawImageTransformed(frame, icon.getX(), icon.getY(),
					icon.getWidth(), icon.getHeight(), icon.getRotation(), 1.0,
					1.0, icon.getAlpha());
		}
	}

	@Override
	public void setTime(int _t) {
		super.setTime(_t);
		if (!isStarted())
			return;

		tweens.update(getElapsedSeconds());
		effects.update(getElapsedSeconds());
	}

	@Override
	public void start(RenderContext context, final int width, final int height,
			int time) {
		super.start(context, width, height, time);
		stage = context.getSoundPlayer();
		// Without a sound player the coins are built at once and no sound plays.
		if (stage != null) {
			coinsPurchasedId = stage.loadSound("coins_purchased");
		}
		coinFrame1 = getRendererOf().loadImage("coin_anim_coin_frame1");
		coinFrame2 = getRendererOf().loadImage("coin_anim_coin_frame2");
		coinFrame3 = getRendererOf().loadImage("coin_anim_coin_frame3");
		starFrame = getRendererOf().loadImage("coin_anim_star");
		if (stage != null) {
			stage.whenLoaded(new Runnable() {
				@Override
				public void run() {
					CoinShower.this.start(width, height);
					if (ModelRegistry.getSettings()
							.isSound()) {
						stage.playSound(coinsPurchasedId);
					}
				}
			});
		} else {
			CoinShower.this.start(width, height);
		}
	}

	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		if (!isStarted())
			return;
		drawCoins(renderer);
	}

	public void setConfig(Bounds config) {
		this.config = config;
		radius = config.width;
	}

	/**
	 * The variant is chosen at random on construction.
	 */
	private static class CoinParticle extends RowAnimation {
		public final int variant = RandomUtil.nextFloat() < 0.5 ? 0 : 1;
		public final int slot;

		public CoinParticle(double x, double y, double radiusX, double radiusY) {
			super(x, y, radiusX, radiusY);
			slot = 0;
		}
	}

}
