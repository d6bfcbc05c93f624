/*
 * Plays a timed win celebration. Once the sound loader reports ready, it builds a neon title from
 * red and yellow letter images, a rotating ray glow, a digit counter that counts up to the amount,
 * and bursts of coin and star particles. Motion comes from two tween drivers, a sequence runner
 * and a property manager, and setTime advances both with the elapsed seconds. setTime and
 * setRenderer do nothing until the load callback in start has built the scene and marked it
 * started. Letter fade-ins reach back into shared fields to spawn particles and to grow the
 * counter.
 */
package com.ixledor.gtca.effects;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.animation.Animation2;
import com.rennonex.animation.ImageSize;
import com.rennonex.animation.RenderContext;
import com.rennonex.animation.Renderer;
import com.rennonex.animation.SoundPlayer;
import com.rennonex.animation.motion.Sequence;
import com.rennonex.animation.motion.Tween;
import com.rennonex.animation.motion.TweenRunner;
import com.rennonex.animation.motion.easing.SharpEasing;
import com.rennonex.animation.motion.easing.SoftEasing;
import com.rennonex.animation.layer.row.RowAnimation;
import com.rennonex.animation.tween.TweenManager;
import com.rennonex.math.MathUtil;
import com.rennonex.math.RandomUtil;
import com.rennonex.math.RectF2;
import com.rennonex.math.Vec2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class BigWinEffect extends Animation2 {
	private SoundPlayer stage;
	private int coinFrame1;
	private int coinFrame2;
	private int coinFrame3;
	private int starFrame;
	private int bigwinSoundId;
	private int raysFrame;
	private int backgroundFrame;
	private GlowBounds glowBounds;
	private double timeScale = 1;
	private TweenRunner tweens = new TweenRunner();
	private TweenManager effects = new TweenManager();
	private ArrayList<Particle> particles = new ArrayList<Particle>();
	private ArrayList<LetterAnim> letters = new ArrayList<LetterAnim>();
	/**
	 * Maps each digit character to its image handle; initAmountCounter fills it.
	 */
	private HashMap<Character, Integer> digitFrames = new HashMap<Character, Integer>();
	/**
	 * Each entry holds two image handles, {on, off}, keyed by the letter as it appears in the
	 * title.
	 */
	private HashMap<Character, int[]> yellowLetterFrames = new HashMap<Character, int[]>();
	private HashMap<Character, int[]> redLetterFrames = new HashMap<Character, int[]>();
	private int width;
	private int height;
	/**
	 * Both lists are indexed like the title string and filled in order by measureLetter. Spacing
	 * is the pen step to the next character; advance is the drawn width.
	 */
	private ArrayList<Integer> letterSpacing = new ArrayList<Integer>();
	private ArrayList<Integer> letterAdvance = new ArrayList<Integer>();
	private boolean megaWin = false;
	private RowAnimation amountBox;
	/**
	 * This value is added to the counter box scale when drawing, and each letter fade-in adds
	 * scrollStep to it.
	 */
	private double scrollOffset;
	private double scrollStep;
	private int frameCount;
	/**
	 * Compared against getElapsedTime in setTime.
	 */
	private final double endTime;
	/**
	 * Coin constructors read this as the base sprite size.
	 */
	private float scale;
	private long amount;

	public BigWinEffect() {
		super();
		timeScale = 1.3;
		endTime = 6500; // effect finishes after this amount of time
		particles.ensureCapacity(105);
		scale = 60;
		amount = 1234567;
	}

	/**
	 * Image names are built from the lower-cased letter plus the on/off state and the colour. The
	 * pair is stored only when both loads return something other than -1, so a letter with a
	 * missing image gets no entry and drawLetter skips it.
	 */
	private void loadLetterFrames(char letter, boolean yellow) {
		char lower = Character.toLowerCase(letter);
		String url = "bigwin_anim_txt_" + lower + "_neon_on_"
				+ (yellow ? "yellow" : "red");
		System.out.println(url);
		int on = getRendererOf().loadImage(url);
		String offUrl = "bigwin_anim_txt_" + lower + "_neon_off_"
				+ (yellow ? "yellow" : "red");
		System.out.println(offUrl);
		int off = getRendererOf().loadImage(offUrl);
		if (on != -1 && off != -1)
			(yellow ? yellowLetterFrames : redLetterFrames).put(letter,
					new int[] { on, off });
	}

	/**
	 * Sizing the square to the larger view side times sqrt 2 lets it keep covering the view while
	 * it rotates. For example, 800x600 gives w = 1131, placed at (-165, -265).
	 */
	private void initGlow(int width, int height) {
		// square enclosing available view area
		int w = (int) ((double) Math.max(this.width, this.height) * Math
				.sqrt(2.0));
		glowBounds = new GlowBounds((this.width - w) / 2, (this.height - w) / 2,
				w, w);
		// The first tween runs over 10 s from 0 to 2π. The next two raise a value from 0 to 1
		// during the first second and lower it back to 0 between 5 and 6 s.
		effects.addTween(2, glowBounds, 0, 10, 0.0, Math.PI * 2);
		effects.addTween(1, glowBounds, 0.0, 1.0, 0.0, 1);
		effects.addTween(1, glowBounds, 5.0, 6.0, 1.0, 0);
	}

	/**
	 * Measures only the first character of s; the second character is there just to detect tight
	 * pairs. Letters shrink when width/height falls below 1.6. At 800x600, minScale is 0.833 and
	 * the letter height is 150. A 100x120 image then gives scale 1.25, adv 125 and spacing 112,
	 * and a space gets 75.
	 */
	private void measureLetter(int width, int height, String s) {
		float zin = (float) width / (float) height;
		float minScale = Math.min(1, zin / 1.6f);
		char letter = s.charAt(0);
		int spacing;
		int adv;
		if (letter == ' ') {
			// space has a fixed width relative to the view height
			spacing = adv = (int) (minScale * (0.3f * (float) height * 0.5));
		} else {
			// reference comes from the first letter
			ImageSize reference = null;
			// The letter must already have frames in one of the maps, loaded by loadLetterFrames;
			// otherwise get returns null.
			if (redLetterFrames.containsKey(letter))
				reference = getRendererOf().getImageSize(
						redLetterFrames.get(letter)[0]);
			else
				reference = getRendererOf().getImageSize(
						yellowLetterFrames.get(letter)[0]);

			int h = (int) (minScale * (0.3f * (float) height));
			float scale = (float) h / (float) reference.height;
			// make everything proportional to view height
			adv = (int) (reference.width * scale);
			spacing = (int) (0.9 * adv);
			// extra overlap condensed font
			if (s.equals("WA") || s.equals("AW"))
				spacing = (int) (0.8 * adv);
		}
		letterSpacing.add(spacing);
		letterAdvance.add(adv);
	}

	/**
	 * Emits 15 particles at the origin's x, with y inside its top half-height. The x velocity
	 * falls in [-s, s) and the y velocity in [-2s, s), so most particles head upward. With width
	 * 800, s = 4.
	 */
	private void spawnParticles(RowAnimation origin) {
		final int n = 15;
		int cx = (int) origin.getX();
		int cy = (int) origin.getY();
		int cw = (int) origin.getHeight();
		float s = 0.005f * (float) width;
		for (int i = 0; i < n; i++) {
			Vec2 pos = new Vec2();
			pos.x = cx;
			pos.y = cy + RandomUtil.nextFloatBelow(cw / 2);
			Vec2 vel = new Vec2();
			vel.x = RandomUtil.nextFloatBelow(2f * s) - s;
			vel.y = RandomUtil.nextFloatBelow(3f * s) - 2f * s;
			Particle p = new Particle(pos, vel, 1f);
			// fade out over the scene
			effects.addTween(1, p, 1.5, 2.5, 1.0, 0.0);
			// make particle self rotate random and flip
			effects.newMultiTween(p, 0, 2.5, null).addProperty(16, 0.0,
					10 + RandomUtil.nextFloatBelow(10)).addProperty(2, 0.0,
					20 + RandomUtil.nextFloatBelow(10)).addProperty(4,
					0.5 * p.getWidth(), p.getWidth() * 2).addProperty(8,
					0.5 * p.getWidth(), p.getWidth() * 2);

			particles.add(p);
		}
	}

	/**
	 * Variant 0 cycles the three coin images by the integer frame value mod 3, so frame 7.4 uses
	 * coinFrame2. Variant 1 always uses the star image.
	 */
	private void drawCoin(Renderer r, Coin i) {
		int frame = coinFrame1;
		switch (i.variant) {
		case 0:
			switch ((int) i.getFrame() % 3) {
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
		r.drawImageTransformed(frame, i.getX(), i.getY(), i.getWidth(),
				i.getHeight(), i.getRotation(), 1.0, 1.0, i.getAlpha());
	}

	/**
	 * Letters after the space use the yellow set. A frame of 3.5 gives 3.5 % 2 = 1.5, so the off
	 * image is shown.
	 */
	private void drawLetter(Renderer r, LetterAnim l) {
		int[] frames = (l.afterSpace ? yellowLetterFrames : redLetterFrames)
				.get(l.letter);
		if (frames == null)
			return;
		// frame 0 = on, 1 = off
		int frame = (int) (l.getFrame() % 2.0 < 1.0 ? 0 : 1);
		r.drawImage(frames[frame], l.getX(), l.getY(), l.getWidth(),
				l.getHeight(), l.getAlpha());
	}

	/**
	 * Clears the previous layout, loads the images for both colours, measures every character, and
	 * then gives each non-space character a LetterAnim with its motion and fade tweens.
	 */
	private void buildText(String s, final int width, final int height) {
		int length = s.length();
		letters.clear();
		letterSpacing.clear();
		digitFrames.clear();
		// text is centered in available view area
		int cx = width / 2;
		int cy = height / 2;
		HashSet<Character> alphabet = new HashSet<Character>();
		for (int i = 0; i < length; i++) {
			if (s.charAt(i) != ' ')
				alphabet.add(s.charAt(i));
		}
		loadLetterFrames('W', true);
		loadLetterFrames('I', true);
		loadLetterFrames('N', true);
		if (megaWin) {
			loadLetterFrames('M', false);
			loadLetterFrames('E', false);
			loadLetterFrames('G', false);
			loadLetterFrames('A', false);
		} else {
			loadLetterFrames('B', false);
			loadLetterFrames('I', false);
			loadLetterFrames('G', false);
		}
		// calculate result text width
		int w = 0;
		// The total width adds spacing for every character except the last, which adds its full
		// advance.
		for (int i = 0; i < length; i++) {
			measureLetter(width, height, i < length - 1 ? s.substring(i, i + 2)
					: s.substring(i, i + 1));
			w += i < length - 1 ? letterSpacing.get(i) : (int) letterAdvance
					.get(i);
		}
		// shift all text left by half the total width to approximate
		// centered alignment
		int x = cx - w / 2;
		// text height is constant and max 0.3 of height
		int h = (int) (0.3f * (float) height);
		// Subtracting the full text height puts the text's bottom edge at the view's vertical
		// centre.
		int y = cy - h;
		// index of the space - letters after it use the yellow version
		int afterSpace = s.indexOf(' ');
		for (int i = 0; i < length; i++) {
			// letter size
			int spacing = letterSpacing.get(i);
			int adv = (int) letterAdvance.get(i);
			Character letter = s.charAt(i);
			if (letter.equals(' ')) {
				// just move
			} else {
				int[] frames = redLetterFrames.get(letter);
				if (frames == null)
					frames = yellowLetterFrames.get(letter);

				getRendererOf().getImageSize(frames[0]);
				{
					// Each letter starts hidden and 20% of the view width to the left of its slot.
					final LetterAnim anim = new LetterAnim(x - width * 0.2, y,
							adv, h, letter, i > afterSpace);
					anim.setAlpha(0); // hide
					letters.add(anim);
					// after some delay move in, drop, settle and leave to the
					// left
					double beginTime = i * 0.2;
					final int al = letters.size() - 1;
					// The sequence runs: 1.5 s easing into the slot after the delay, a 0.2 s drop
					// by 30% of the view height, 2 s back up, then 0.3 s out one view width to the
					// left.
					Sequence
							.create()
							.push(
									Tween
											.to(anim, 6, 1.5)
											.target(x, y)
											.ease(SoftEasing.OUT)
											.delay(beginTime))
							.push(
									Tween
											.to(anim, 6, 0.2)
											.target(x, y + this.height * 0.3)
											.ease(SharpEasing.IN))
							.push(
									Tween.to(anim, 6, 2).target(x, y).ease(
											SoftEasing.OUT))
							.push(
									Tween
											.to(anim, 6, 0.3)
											.target(x - width, y)
											.ease(SharpEasing.IN_OUT))
							.start(tweens);
					// fade in + jump
					effects.addTweenWithCallback(1, anim, beginTime,
							beginTime + 0.2, 0.0, 1.0, new Runnable() {

								@Override
								public void run() {
									// spawn particle burst
									spawnParticles(anim);
									// enlarge the amount display
									scrollOffset += scrollStep;

								}
							});
					// cycle the neon on/off frames
					effects.addTween(16, anim, beginTime, beginTime + 3.7, 0.0,
							20);
				}

			}

			// Spaces also advance the pen, by their fixed spacing.
			x += spacing;
		}
	}

	/**
	 * Keeps its own position and velocity vectors and copies the position into the animation's x
	 * and y on every update.
	 */
	private class Particle extends Coin {
		public Vec2 position;
		public Vec2 velocity;

		public Particle(Vec2 pos, Vec2 vel, float alpha) {
			super(pos.x, pos.y);
			position = pos;
			velocity = vel;
			setAlpha(alpha);
		}

		public void update(Vec2 wind, double dt) {
			// Scales the per-step velocity to 60 steps per second; dt 0.016 gives s of about 0.96.
			// Velocity changes after position, so the acceleration shows on the next call.
			double s = 60.0 * dt;
			position.add(velocity.x * s, velocity.y * s);
			velocity.add(wind.x * s, wind.y * s);
			setX(position.x);
			setY(position.y);
		}
	}

	/**
	 * A single shared vector that drawParticles overwrites before each pass.
	 */
	static Vec2 wind = new Vec2();

	/**
	 * Digit images are named "bigwin_anim_txt" followed by the digit. The box is 15% of the view
	 * height tall and half that wide per digit. With height 600 and 1234567, that is 7 digits, h =
	 * 90 and w = 315.
	 */
	private void initAmountCounter(int width, int height) {
		// digit images
		final String digits = "0123456789";
		for (char d : digits.toCharArray()) {
			digitFrames.put(d, getRendererOf().loadImage(
					"bigwin_anim_txt" + d));
		}
		scrollOffset = 0;
		scrollStep = 0.04;
		int l = digitCount();
		frameCount = 0;
		// fixed size proportional to view height, total size depends on digit
		// count
		int h = (int) ((double) height * 0.15);
		int w = l * (int) ((double) h * 0.5);
		// The box starts at y = height, just below the view.
		amountBox = new RowAnimation((width - w) / 2, height, w, h);
		// Over 3 s the box grows to 1.15. It rises to 60% of the height in 0.2 s, and after a 5 s
		// delay drops to 110% of the height.
		Tween.to(amountBox, 11, 3.0).targetValue(1.15).start(tweens);
		Tween.to(amountBox, 2, 0.2).targetValue((double) height * 0.6).ease(
				SharpEasing.OUT).start(tweens);
		Tween.to(amountBox, 2, 0.2).targetValue((double) this.height * 1.1)
				.ease(SharpEasing.IN).delay(5.0).start(tweens);
	}

	private void drawGlow(Renderer r) {
		r.drawImageTransformed(raysFrame, glowBounds.getX(), glowBounds.getY(),
				glowBounds.getWidth(), glowBounds.getHeight(),
				glowBounds.getRotation(), 1.0, 1.0, glowBounds.getAlpha());
	}

	/**
	 * Particles whose alpha is exactly 0 are dropped from the list.
	 */
	private void drawParticles(Renderer renderer) {
		Iterator<Particle> it = particles.iterator();
		// gravity scaled to view width
		wind.set(0, (float) width * 0.0002);
		while (it.hasNext()) {
			Particle p = it.next();
			if (p.getAlpha() == 0) {
				it.remove();
			}
			p.update(wind, getElapsedSeconds());
			drawCoin(renderer, p);
		}
	}

	private void drawLetters(Renderer renderer) {
		for (LetterAnim let : letters) {
			drawLetter(renderer, let);
		}
	}

	/**
	 * Splits the scaled box into one equal slot per digit of the full amount and draws the digits
	 * right to left. While counting, the shorter value stays right-aligned.
	 */
	private void drawAmount(Renderer renderer) {
		// render amount text
		if (amount == 0)
			return;
		int digits = digitCount();

		RectF2 bounds = new RectF2((float) amountBox.getX(),
				(float) amountBox.getY(),
				(float) (amountBox.getX() + amountBox.getWidth()),
				(float) (amountBox.getY() + amountBox.getHeight()));
		bounds.scale((float) (amountBox.getScale() + scrollOffset));
		double xx = bounds.width() / digits;
		double w = xx;
		double h = bounds.height();
		// start from right for alignment
		double x = bounds.right - xx;
		double y = bounds.top;
		// == amount counting animation ==
		double t = getElapsedTime() / 29 * 29;
		// Progress runs from 0 to 1 over the first 3000 of elapsed time and is capped at 1. At
		// 1500, 1234567 shows as 617283.
		double p = MathUtil.inverseLerp(0, 3000.0, t);
		// count up to the full amount
		int tmp = (int) (Math.min(1.0, p) * amount);
		// build value from right to left to get proper sized digits in place
		do {
			// get least significant digit
			char v = (char) (tmp % 10 + '0');
			tmp /= 10;

			// draw right to left
			renderer.drawImage(digitFrames.get(v), x, y, w, h, 1.0);
			x -= xx;
		} while (tmp != 0);
	}

	/**
	 * For 1234567, log10(1234568) is about 6.09, giving 7. For 999 the result is exactly 3, and
	 * for 1000 it is 4.
	 */
	private int digitCount() {
		return (int) Math.ceil(Math.log10(amount + 1));
	}

	private class GlowBounds extends RowAnimation {

		public GlowBounds(double x, double y, double width, double height) {
			super(x, y, width, height);
			setAlpha(1);
		}
	}

	/**
	 * Must be called before start's load callback runs, because buildText reads the flag there to
	 * pick the title and colours.
	 */
	public void setMegaWin() {
		megaWin = true;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Drives both tween systems from the elapsed seconds and calls finish once elapsed time passes
	 * endTime.
	 */
	@Override
	public void setTime(int _t) {
		super.setTime(_t);
		if (!isStarted())
			return;
		tweens.update(getElapsedSeconds());
		effects.update(getElapsedSeconds());
		if (getElapsedTime() > endTime) {
			finish();
		}
	}

	/**
	 * digitCount reads this in initAmountCounter and on every draw, so set it before start for the
	 * box width to match.
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}

	private static class LetterAnim extends RowAnimation {
		public final Character letter;
		// letters coming after the space get yellow color
		public final boolean afterSpace;

		public LetterAnim(double x, double y, double width, double height,
				Character letter, boolean afterSpace) {
			super(x, y, width, height);
			this.letter = letter;
			this.afterSpace = afterSpace;
		}
	}

	/**
	 * The variant is drawn at random at construction, about half coins and half stars. Stars get
	 * 0.5 to 0.8 of the scale, and coins the full scale.
	 */
	private class Coin extends RowAnimation {
		public final int variant = RandomUtil.nextFloat() < 0.5 ? 0 : 1;
		public final int slot;

		public Coin(double x, double y) {
			super(x, y, 1.0, 1.0);
			double s = scale;
			double vs = s * (0.5f + RandomUtil.nextFloatBelow(0.3f));
			if (variant == 1) {
				setWidth(vs);
				setHeight(vs);
			} else {
				setWidth(s);
				setHeight(s);
			}
			slot = 0;
		}
	}

	/**
	 * Stores the view size and loads the sound and images, then defers building the scene to the
	 * sound loader's callback.
	 */
	@Override
	public void start(RenderContext context, final int width, final int height,
			int time) {
		super.start(context, width, height, time);
		stage = context.getSoundPlayer();
		this.width = width;
		this.height = height;

		bigwinSoundId = stage.loadSound("bigwin");

		Renderer renderer = getRendererOf();
		coinFrame1 = renderer.loadImage("coin_anim_coin_frame1");
		coinFrame2 = renderer.loadImage("coin_anim_coin_frame2");
		coinFrame3 = renderer.loadImage("coin_anim_coin_frame3");
		starFrame = renderer.loadImage("coin_anim_star");
		raysFrame = renderer.loadImage("bigwin_anim_rays_radial");
		backgroundFrame = renderer.loadImage("bigwin_anim_background");

		stage.whenLoaded(new Runnable() {

			@Override
			public void run() {
				tweens.clear();
				buildText(megaWin ? "MEGA WIN" : "BIG WIN", width, height);
				initGlow(width, height);
				initAmountCounter(width, height);
				// The scene is marked started only after it is fully built, so setTime and
				// setRenderer stay idle until then.
				setStarted(true);
				if (ModelRegistry.getSettings()
						.isSound()) {
					stage.playSound(bigwinSoundId);
				}
			}
		});

	}

	/**
	 * The call order sets the layering: glow at the back, particles on top.
	 */
	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		if (!isStarted())
			return;
		drawGlow(renderer);
		drawLetters(renderer);
		drawAmount(renderer);
		drawParticles(renderer);
	}
}
