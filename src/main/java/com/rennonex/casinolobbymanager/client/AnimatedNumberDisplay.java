/*
 * Shows a money value as a row of digit cells over a framed background, and animates increases by
 * rolling each digit like a reel. setValue picks the path: a first value or a value that is not
 * higher is drawn statically by buildFrame and layoutValue, while an increase goes to animateTo,
 * which builds one stepping reel and one idle spinning reel per digit. Two callback runners route
 * animator completions back into deliver, which raises previousValue toward currentValue one power
 * of ten at a time and keeps the lower idle reels spinning. setFormatter must be called before
 * setValue, because every layout step reads the formatter.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.e.a.actions.SetPositionTask;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AlphaGroup;
import com.rennonex.ui.widget.ColorBox;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

/**
 * Displays a number value that can change with an animation that rolls the digits.
 */
public class AnimatedNumberDisplay
	extends AlphaGroup
	implements Callback
{

	/** Image of a separator cell */
	private Texture separatorImage;
	/** Image of a digit cell */
	private Texture digitImage;
	/** Image at the right end of the frame */
	private Texture marginImage;
	/** Leftmost image of the frame */
	private Texture leadImage;
	/** minimum number of digits shown */
	private int minDigits;
	/** budget used to compute the speed of the reel animation */
	private int spinDistance;
	/** duration of one reel step */
	private int animSpeed;
	/** digit position that is stepped by the reel animation */
	private int animSteps;
	
	/** background frame of the display */
	private Container frame = new AlphaGroup(this);
	/**
	 * Row that holds the glyphs and reels, inset 4 pixels at the top and bottom; its height is
	 * both the height of a glyph cell and the distance of one reel step.
	 */
	private Container digitRow;
	/** reference to the currently used value formatter*/
	private MoneyFormatter formatter;
	private TextMeasurer font;
	private ColorValue normalFont;
	private ColorValue highlightFont;
	private TimedTaskQueue animator;
	/**
	 * Value the reels currently show; it is -1 until the first setValue, and during an animation
	 * deliver raises it by one power of ten per step.
	 */
	private double previousValue;
	/**
	 * Target of the running animation; deliver stops stepping once previousValue reaches it.
	 */
	private double currentValue;
	/** reference to the animations performed on the value */
	private Vector reelAnims;
	/**
	 * Runs deliver with "reelanim"; it is attached as end listener only to the reel at index
	 * animSteps, so each finished step there asks for the next one.
	 */
	private CallbackRunner reelAnim;
	/**
	 * Idle spin animators, indexed like reelAnims by digit position counted from the rightmost
	 * digit.
	 */
	private Vector idleAnims;
	/**
	 * Runs deliver with "idleanim"; every idle animator fires it when it ends, so the spinning
	 * restarts.
	 */
	private CallbackRunner idleAnim;

	public AnimatedNumberDisplay(Container parent, int x, int y, int width, int height, int spinDistance,
			TextMeasurer font, ColorValue normalFont, ColorValue highlightFont, 
			TimedTaskQueue animator,
			Texture leadImage, Texture marginImage,	Texture digitImage, Texture separatorImage,
			int minDigits)
	{
		// The formatter stays null until setFormatter; previousValue of -1 marks that nothing is
		// shown yet, so the first setValue takes the non-animated path.
		super(parent, x, y, width, height);
		this.digitRow = new AlphaGroup(this, 0, 4, width, height - 8);
		this.formatter = null;
		this.font = font;
		this.animator = animator;
		this.previousValue = -1;
		this.reelAnims = new Vector();
		this.idleAnims = new Vector();
		this.spinDistance = spinDistance;
		this.normalFont = normalFont;
		this.highlightFont = highlightFont;
		this.separatorImage = separatorImage;
		this.leadImage = leadImage;
		this.marginImage = marginImage;
		this.digitImage = digitImage;
		this.minDigits = minDigits;
		this.reelAnim = new CallbackRunner(this, "reelanim");
		this.idleAnim = new CallbackRunner(this, "idleanim");
	}
	
	/**
	 * Adds a centered label for one glyph; the formatter's currency code is drawn in the highlight color.
	 * @param parent - paint into this parent
	 * @param glyph - string drawn as the label
	 * @param x - horizontal position
	 * @param y - vertical position
	 * @param width - width of the label
	 */
	private void addGlyphTo(Container parent, String glyph, int x, int y, int width)
	{
		ColorValue normal = normalFont;
		// The whole glyph is compared with the currency code, so layoutValue and animateTo can
		// pass a multi-character code as one glyph and still have it highlighted.
		ColorValue color = formatter.getFormattedCode().equals(glyph) ? highlightFont : normal;
		new SpacedLabel(parent, x, y, width, digitRow.getHeight(),
				glyph, font, color, HAlign.CENTER, VAlign.CENTER, -1).setPadding(2, 2, 2, 2);
	}
	
	
	private void addGlyph(String glyph, int x, int y, int width)
	{
		addGlyphTo(digitRow, glyph, x, y, width);
	}
	
	/**
	 * Only one-character strings can be separators, so a multi-character currency code returns
	 * false here and gets the lead or fixed width instead.
	 */
	private static boolean isSeparator(String s)
	{
		boolean result = false;
		if (s.length() == 1)
		{
			char ch = s.charAt(0);
			switch (ch)
			{
			case '.':
			case ' ':
			case ',':
			case '\u202f': //narrow no-break space
			case '\u066b': //Arabic decimal separator
				result = true;
				break;
			}
		}
		return result;
	}
	
	private void layoutValue(double value)
	{
		// The template magnitude is minDigits - 1 when the factor is 1 and minDigits + 1
		// otherwise, raised to the value's own magnitude. For a value of 0, log10 gives negative
		// infinity, which casts to Integer.MIN_VALUE, so minDigits decides.
		int exp = minDigits + (formatter.getFactor() == 1 ? -1 : +1);
		int maxExp = (int)Math.log10(value);
		exp = Math.max(exp, maxExp);
		double factor = Math.pow(10, exp);
		// The formatted power of ten serves only as a template that marks which cells are digits,
		// separators or code; its digits are replaced below.
		String maxValue = formatter.formatWithPolicy(factor, NumberFormatBase.OMIT_NEVER, true);
		String s = IntParser.digits(value);
		
		digitRow.removeAll();
		
		int panX = getWidth() - marginImage.getWidth();
		int digitPos = s.length() - 1;

		// Walks the template from right to left; panX moves left by cellWidth - 1 per cell, so
		// neighbouring cells overlap by one pixel, as the frame images in buildFrame do.
		for (int i = maxValue.length() - 1; i >= 0; i--)
		{
			String digit = maxValue.substring(i, i + 1);
			//the currency code is kept as one glyph
			if (formatter.getFormattedCode().equals(maxValue.substring(0, i + 1)))
			{
				digit = maxValue.substring(0, i + 1);
				// Setting i to 0 ends the loop after this glyph, because the code is the leftmost
				// part of the template.
				i = 0;
			}
			int cellWidth;
			if (isDigit(digit))
			{
				cellWidth = digitImage.getWidth();
				// Digits are taken from the right end of s; template digit cells beyond its length
				// show a leading 0.
				if (digitPos >= 0)
				{
					digit = s.substring(digitPos, digitPos + 1);
				}
				else digit = "0";
				digitPos--;
			}
			else if (isSeparator(digit))
			{
				cellWidth = separatorImage.getWidth();
			}
			else
			{
				if (i == 0)
					cellWidth = leadImage.getWidth();
				else
					cellWidth = 10;
			}
			panX -= cellWidth - 1;
			addGlyph(digit, panX, 0, cellWidth);
		}
	}
	
	private static boolean isDigit(String s)
	{
		boolean result = false;
		if (s != null && s.length() == 1)
		{
			char ch = s.charAt(0);
			if (ch >= '0' && ch <= '9')
				result = true;
		}
		return result;
	}
	
	private void animateTo(double targetValue)
	{
		int exp = minDigits + (formatter.getFactor() == 1 ? -1 : +1);
		// Takes the larger magnitude of the old and the new value, so the template has a cell for
		// every digit that either of them shows.
		int maxExp = Math.max((int)Math.log10(targetValue), (int)Math.log10(previousValue));
		exp = Math.max(exp, maxExp);
		double factor = Math.pow(10, exp);
		String maxValue = formatter.formatWithPolicy(factor, NumberFormatBase.OMIT_NEVER, true);
		String startDigits = IntParser.digits(previousValue);
		String targetDigits = IntParser.digits(targetValue);

		currentValue = targetValue;
		double valueDiff = currentValue - previousValue;
		double maxSpeed = spinDistance / valueDiff;
		animSteps = 0;
		double carry = 0;
		// While the time per step, spinDistance divided by the number of steps, is under 120,
		// stepping moves up one decimal place, and carry adds back what each division drops. For
		// spinDistance 1200 and a difference of 500: 2.4, then animSteps 1 with 50 steps at 24,
		// then animSteps 2 with 5 steps at 240, where the loop stops.
		while (maxSpeed < 120 && valueDiff > 10)
		{
			animSteps++;
			double nextDiff = valueDiff / 10;
			//carry digit to update to speed up
			carry += valueDiff - 10 * (Math.floor(nextDiff));
			maxSpeed = spinDistance / (nextDiff + carry);
			valueDiff = nextDiff;
		}
		animSpeed = IntParser.toInt(maxSpeed);
		
		//delete old animators and reset reel count
		digitRow.removeAll();
		// Old reels and animators are dropped before new ones are built, so an increase that
		// arrives mid-animation starts from the previousValue reached so far.
		animator.cancel(reelAnim, false); 
		for (int i = 0; i < reelAnims.size(); i++)
			((Animator2) reelAnims.elementAt(i)).cancel();
		for (int i = 0; i < idleAnims.size(); i++)
			((Animator2) idleAnims.elementAt(i)).cancel();
		reelAnims.setSize(0);
		idleAnims.setSize(0);
		
		int panX = getWidth() - marginImage.getWidth();
		// digitPos counts digit cells from the right, and each reel gets this number as its index
		// in reelAnims and idleAnims, which deliver relies on.
		int digitPos = 0;
		for (int i = 0; i < maxValue.length(); i++)
		{
			String digit = maxValue.substring(maxValue.length() - i - 1, maxValue.length() - i);
			//the currency code is kept as one glyph
			if (formatter.getFormattedCode().equals(maxValue.substring(0, maxValue.length() - i)))
			{
				digit = maxValue.substring(0, maxValue.length() - i);
				// Ends the loop after the code glyph, since the code is leftmost.
				i = maxValue.length() - 1;
			}
			int cellWidth;
			if (isDigit(digit))
			{
				cellWidth = digitImage.getWidth();
				if (digitPos < targetDigits.length())
				{
					digit =  targetDigits.substring(targetDigits.length() - 1 - digitPos, targetDigits.length() - digitPos);
				}
				else digit = "0";
			}
			else if (isSeparator(digit))
			{
				cellWidth = separatorImage.getWidth();
			}
			else
			{
				if (i == maxValue.length() - 1)
					cellWidth = leadImage.getWidth();
				else
					cellWidth = 10;
			}
			int glyphWidth = cellWidth - 1;
			panX -= glyphWidth;
			
			if (isDigit(digit))
			{
				String firstSymbol;
				// The start digit comes from previousValue, right-aligned and padded with 0.
				if (digitPos < startDigits.length())
				{
					firstSymbol = startDigits.substring(startDigits.length() - 1 - digitPos, startDigits.length() - digitPos);
				}
				else firstSymbol = "0";
				
				//reel that rolls to the target digit
				digitPos++;
				Container reel = new AlphaGroup(digitRow, panX, 0, glyphWidth, 0);
				Container idleReel = new AlphaGroup(digitRow, panX, 0, glyphWidth, 0);
				int symbol = '9';
				int yPos = 0;
				// Stacks glyphs upward, one row height apart, from 9 through the digit just before
				// the start digit; a start of 0 adds only 9, and a start of 9 adds 9 and then 0 to
				// 8.
				do
				{
					addGlyphTo(reel, IntParser.toText((char)symbol), 0, yPos, glyphWidth);
					if (symbol == '9') symbol = '0';
					else
					{
						symbol++;
						symbol = (char)symbol;
					}
					yPos -= digitRow.getHeight();
				} while (symbol != firstSymbol.charAt(0));

				//the reel makes a full turn when the higher digits change
				boolean carryActive = (int)(previousValue / Math.pow(10, digitPos)) != (int)(targetValue / Math.pow(10, digitPos));
				boolean flag = false;
				
				char firstSymbol2 = firstSymbol.charAt(0);
				
				addGlyphTo(reel, IntParser.toText(firstSymbol2), 0, yPos, glyphWidth);
				int strokeY = yPos;
				symbol = firstSymbol2;
				// Adds glyphs upward from the start digit until the target digit is reached,
				// wrapping from 9 to 0 at least once when carryActive; flag records that wrap.
				while (symbol != digit.charAt(0) ||
						(flag == false && carryActive))
				{
					if (symbol == '9')
					{
						symbol = '0';
						flag = true;
					}
					else
					{
						symbol++;
						symbol = (char)symbol;
					}
					strokeY -= digitRow.getHeight();
					addGlyphTo(reel, IntParser.toText((char)symbol), 0, strokeY, glyphWidth);
				}
				
				reel.normalizeOrigin();
				reel.setPosition(panX, digitRow.getHeight() - yPos - reel.getHeight());
				// Each step moves the reel down by one row height over animSpeed.
				PositionAnimator anim = new PositionAnimator(this.animator, reel, panX, reel.getY() + digitRow.getHeight(), animSpeed, false);
				anim.setUpdateEveryFrame(false);
				anim.scheduleStep(reel.getY() + digitRow.getHeight());
				anim.setOptions(true, true);
				// Only the reel at position animSteps reports its end to reelAnim, so its finished
				// steps drive the next deliver call.
				if (digitPos - 1 == animSteps)
					anim.addEndListener(reelAnim);
				reelAnims.addElement(anim);
				
				//idle reel
				symbol = firstSymbol.charAt(0);
				yPos = 0;
				// The idle reel holds eleven consecutive digits starting at the start digit, with
				// the start digit repeated at the end.
				for (int i2 = 0; i2 < 11; i2++)
				{
					addGlyphTo(idleReel, IntParser.toText((char)symbol), 0, yPos, glyphWidth);
					if (symbol == '9') symbol = '0';
					else
					{
						symbol++;
						symbol = (char)symbol;
					}
					yPos -= digitRow.getHeight();
				}
				
				idleReel.normalizeOrigin();
				idleReel.setPosition(panX, digitRow.getHeight() - idleReel.getHeight());
				idleReel.setHidden(true);
				// The duration grows by a factor of 3 per digit position, but deliver sets a new
				// duration before each idle start.
				anim = new PositionAnimator(this.animator, idleReel, panX,
						digitRow.getHeight() * 11 - idleReel.getHeight(),
						animSpeed * (int)Math.pow(3, digitPos),
						false);
				anim.setUpdateEveryFrame(false);
				// At each start the idle reel goes back to its start position and the two reels
				// swap visibility; at the end they swap back and idleAnim runs again.
				anim.addStartListener(new SetPositionTask(idleReel, panX, digitRow.getHeight() - idleReel.getHeight()));
				anim.addStartListener(new ShowGuiTask(reel, true));
				anim.addStartListener(new ShowGuiTask(idleReel, false));
				anim.addEndListener(new ShowGuiTask(idleReel, true));
				anim.addEndListener(new ShowGuiTask(reel, false));
				anim.addEndListener(idleAnim);
				anim.setOptions(true, true);
				idleAnims.addElement(anim);
			}
			else
			{
				addGlyph(digit, panX,  0, glyphWidth);
			}
		}
		
		//start the callbacks right away
        deliver((Object)"reelanim");
		// Together with the reelanim call above, this starts the first reel step and the idle
		// spins at once, without waiting for an animator event.
		deliver((Object)"idleanim");
	}
	
	/**
	 * Draws from right to left: the margin, two digit cells when the factor is not 1, groups of
	 * three digit cells each led by a separator (the first group has none when the factor is 1),
	 * then a last separator and the lead image. For maxDigits 5 and factor 1 that gives margin, 3
	 * digits, separator, 2 digits, separator, lead. The dark strips at each cell's left edge go
	 * into col2, which is set on top.
	 */
	private void buildFrame(int maxDigits)
	{
		frame.removeAll();
		Container col2 = new Container(frame);
		
		int panX = frame.getWidth() - marginImage.getWidth();
		ColorBox sep;
		
		new ImageTile(frame, panX, 0, marginImage);
		
		if (formatter.getFactor() != 1)
		{
			panX -= digitImage.getWidth() - 1;
			new ImageTile(frame, panX, 0, digitImage);
			new ColorBox(col2, panX - 1, 3, 2, digitImage.getHeight() - 6, ColorValue.BLACK).setValue(30);
			panX -= digitImage.getWidth() - 1;
			new ImageTile(frame, panX, 0, digitImage);
			new ColorBox(col2, panX - 1, 3, 2, digitImage.getHeight() - 6, ColorValue.BLACK).setValue(30);
		}

		for (int digitPos = 0; digitPos < maxDigits; digitPos += 3)
		{
			if (formatter.getFactor() != 1 || digitPos != 0)
			{
				panX -= separatorImage.getWidth() - 1;
				new ImageTile(frame, panX, 0, separatorImage);
				sep = new ColorBox(col2, panX - 1, 3, 2, digitImage.getHeight() - 6, ColorValue.BLACK);
				sep.setValue(30);
			}
			for (int i3 = digitPos; i3 < maxDigits && i3 < digitPos + 3; i3++)
			{
				panX -= digitImage.getWidth() - 1;
				new ImageTile(frame, panX, 0, digitImage);
				sep = new ColorBox(col2, panX - 1, 3, 2, digitImage.getHeight() - 6, ColorValue.BLACK);
				sep.setValue(30);
			}
		}
		
		panX -= separatorImage.getWidth() - 1;
		new ImageTile(frame, panX, 0, separatorImage);
		
		panX -= leadImage.getWidth() - 1;
		new ImageTile(frame, panX, 0, leadImage);
		
		col2.setOnTop(true);
	}
	
	// Sets the value; an increase is animated, anything else is shown directly.
	public void setValue(double value)
	{
		// A first value, or any value not above the one shown, is drawn statically after the
		// pending reel callback and all reel and idle animators are cancelled.
		if (previousValue < 0 || value <= previousValue)
		{
			currentValue = value;
			animSteps = 0;
			animator.cancel(reelAnim, false);
			for (int i = 0; i < reelAnims.size(); i++)
				((Animator2) reelAnims.elementAt(i)).cancel();
			for (int i = 0; i < idleAnims.size(); i++)
				((Animator2) idleAnims.elementAt(i)).cancel();
			int maxPossible;
			// 0 has no logarithm, so it gets minDigits cells.
			if (value == 0)
			{
				maxPossible = minDigits;
			}
			else
			{
				// Counts the integer digits, minus the two cells that buildFrame adds itself when
				// the factor is not 1, but never fewer than minDigits; 12345 with a factor other
				// than 1 gives max(3, minDigits).
				int powerof10 = (int)Math.log10(value) + 1;
				maxPossible = Math.max(powerof10 + (formatter.getFactor() != 1 ? -2 : 0),
						minDigits);
			}
			buildFrame(maxPossible);
			layoutValue(value);
			// Only this path sets previousValue directly; during an animation deliver raises it
			// step by step.
			previousValue = value;
		}
		else
		{
			//rebuild the frame if the value needs more digits
			int exp = (int)Math.log10(value) + 1;
			int currentExp = ((int)Math.log10(previousValue)) + 1;

			// The frame is rebuilt only when the new value has more integer digits; previousValue
			// is left for deliver to advance.
			if (exp > currentExp)
			{
				exp = Math.max((formatter.getFactor() != 1 ? -2 : 0) + exp, minDigits);
				buildFrame(exp);
			}
			animateTo(value);
		}
	}
	
	public void setFormatter(MoneyFormatter formatter)
	{
		this.formatter = formatter;
	}
	
	@Override
	public void deliver(Object obj)
	{
		if ("reelanim".equals(obj))
		{
			// Once previousValue reaches currentValue no further step is scheduled, so the chain
			// of calls ends.
			if (previousValue >= currentValue)
			{
				animSteps = 0;
				return;
			}
			
			//lower the stepped digit while a step would overshoot the target
			while (Math.pow(10, animSteps) > currentValue - previousValue)
			{
				// Lowers the stepped position while one step of 10^animSteps would pass the
				// target, and moves the reelAnim end listener down with it; 40 left at animSteps 2
				// gives 100 > 40, so stepping drops to position 1.
				animSteps--;
				((PositionAnimator) reelAnims.elementAt(animSteps + 1)).removeEndListener(reelAnim);
				((PositionAnimator) reelAnims.elementAt(animSteps)).addEndListener(reelAnim);
			}
			
			//check if this reel's idle anim is running
			if (animSteps <= idleAnims.size() && ((PositionAnimator) idleAnims.elementAt(animSteps)).isActive())
			{
				//still running, so call this callback delayed
				animator.scheduleAfter(reelAnim, animSpeed / 10);
			}
			else
			{
				//step the reel and carry into the higher reels while a digit rolls over from 9
				double tmp = previousValue / Math.pow(10, animSteps);
				// Starting at the stepped position, each reel whose digit is 9 also steps the reel
				// above it as a carry. For previousValue 199 at position 0, 9 steps reel 0, 9.9
				// from 19.9 steps reel 1, and 1.99 steps reel 2 and stops.
				int strokeCounter = animSteps;
				boolean highMove = true;
				while (highMove)
				{
					double tmp2 = tmp / 10.0;
					// tmp minus ten times floor(tmp / 10) is the current digit plus any lower
					// fraction, so 9.0 or more means a 9 that rolls over.
					if (tmp - Math.floor(tmp2) * 10.0 >= 9.0) highMove = true;
					else highMove = false;
					PositionAnimator anim = (PositionAnimator) reelAnims.elementAt(strokeCounter);
					// A reel may only be stepped after its last step has finished.
					Check.check(anim.isActive() == false, "anim is running " + strokeCounter);

					anim.step();

					if (highMove) anim.getGuiObject().setPosition(anim.getGuiObject().getX(),
							- anim.getGuiObject().getHeight() + digitRow.getHeight());
					anim.scheduleStep(anim.getGuiObject().getY() + digitRow.getHeight());
					anim.start();
					((PositionAnimator) idleAnims.elementAt(strokeCounter)).complete(true);
					tmp = tmp2;
					strokeCounter++;
				}
				// previousValue rises by exactly one step of 10^animSteps, matching the digit
				// change just animated.
				previousValue = previousValue + Math.pow(10, animSteps);
			}
		}
		else if ("idleanim".equals(obj))
		{
			// Restarts stopped idle reels below the stepped position, highest first, with the
			// duration halving per position: animSpeed 240 and animSteps 3 give 2400, 1200 and 600
			// for positions 2, 1 and 0.
			double currentDuration = animSpeed * 10.0;
			for (int i4 = animSteps - 1; i4 >= 0; i4--)
			{
				PositionAnimator anim = (PositionAnimator) idleAnims.elementAt(i4);
				if (anim.isActive() == false)
				{
					anim.setDuration((int)currentDuration);
					anim.step();
					anim.start();
				}
				currentDuration /= 2.0f;
			}
		}
	}

}
