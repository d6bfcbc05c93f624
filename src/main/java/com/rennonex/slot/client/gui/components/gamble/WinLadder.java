/*
 * Draws the gamble ladder as a header tile plus one row tile per lower level, labels the reached
 * levels with formatted amounts, and runs the win, lose and lucky-loser sequences with blinks and
 * sounds. update() looks up the frame and label widgets by id, builds a fresh rootPanel and lays
 * the rows out. The animation methods read the panels, effects, rows, rowPanels and lastRowIndex
 * that layoutRows fills, so layoutRows must run before them. The sequences chain through timer
 * callbacks that come back into deliver() as strings. layout() either calls finishWin at once or
 * dims the rows and schedules "luckyloser"; animateLuckyLoser schedules "winanimation", and
 * finishWin schedules "animationFinished", which notifies the AnimationListeners.
 */
package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

/**
 * Displays the gamble win ladder
 * Handles the Animation
 */
public class WinLadder extends AbstractComponent implements Callback
{
	public final static int TEXT_ID = Widget.newId();
	public final static int FRAME_TOP_ID = Widget.newId();
	public final static int FRAME_BOTTOM_ID = Widget.newId();
	public final static int BUTTON_ID = Widget.newId();
	public final static int FRAME_LEFT_ID = Widget.newId();
	public final static int FRAME_RIGHT_ID = Widget.newId();

	private AutoFitLabel frameRight;
	private ImageTile firstRow;
	private ImageTile[] rows;
	private Container rootPanel;
	private Container[] rowPanels;
	private Container winPanel;

	/**
	 * Blink on the row or win panel that marks the current level; activate and dispose stop it
	 * with moveSlow, animateLuckyLoser with moveMedium.
	 */
	private BlinkAnimation highlight;

	/**
	 * Set by layout() when getSourceMax() has dropped below lastValue; it suppresses the sounds in
	 * finishWin.
	 */
	private boolean skipAnimation;
	/**
	 * Level captured at the last layoutRows; animateLuckyLoser uses it to count the reached rows
	 * at the end of panels.
	 */
	private int winCount;
	private int lastValue;
	/**
	 * Index in rows and rowPanels of the row blinking as the current level; finishWin and dimRows
	 * read it, and it keeps its old value when no row matched.
	 */
	private int lastRowIndex;
	private AutoFitLabel frameTop;
	private AutoFitLabel frameBottom;
	private SpacedLabel pressButton;
	private TextLabel amountLabel;
	private AutoFitLabel frameLeft;
	private int topOffset;
	private PlaybackContext gameContext;
	private Texture rowStyle;
	private Texture headerStyle;
	private TextMeasurer leftLabelStyle;
	private TextMeasurer rightLabelStyle;
	private ColorValue fontStyle;
	private Sound[] prizeSounds;
	/**
	 * When set, prizeSounds[0] is played with the entry for the reached level as the last argument
	 * of playWithEndAction, instead of a per-level sound.
	 */
	private int[] payoffSteps;
	/**
	 * When set it needs at least three entries, since reset() passes indexes 0 to 2 to
	 * playLoopRange.
	 */
	private double[] volumes;
	private Sound loseSound;
	private Sound luckySound;
	private Sound winSound;
	private boolean winning;
	private int animationDelay;
	private int padTop;
	private int padBottom;
	private int rowHeight;
	/**
	 * Backgrounds: moveFast for the finished current row, the win panel and the lucky-loser sweep;
	 * moveSlow for unreached levels and as the end state of dimming blinks; moveMedium for panels
	 * dimmed without a background.
	 */
	private ColorTransform moveFast;
	private ColorTransform moveSlow;
	private ColorTransform moveMedium;
	/**
	 * panels lists each row panel in layout order, with the label container of a reached row right
	 * after it; effects collects the started blinks. layoutRows clears both on every call.
	 */
	private Vector panels, effects;
	/**
	 * Number of frames cut from the rowStyle texture, and the length of the default rowOffsets.
	 */
	private int visibleRowLimit;
	/**
	 * Per-row shift added to the label x, one entry per visible frame; layoutRows pads it with the
	 * last value when there are more rows than frames.
	 */
	private int[] rowOffsets;

	/**
	 * @param topOffset horizontal position of the win ladder. If it's not positive the ladder will be centered
	 * @param animationDelay only values greater than 100 are taken into account, otherwise 600 is used
	 * 
	 * <b>prizeSounds</b> Sounds for each payoff level. If there is no sound for a level, the findPrizeSound method is used 
	 * to find the nearest sound to play. 
	 * Example: in the range of levels from 1-5 we use sound x for each step. 
	 * in the range from 6-10, we use a different sound. In order to ensure a consistent sound playing for each step  
	 * we provide a sound for at least the first level of each group and ignore the other. 
	 * Ex: levelgroup1 -> sound1 (for each win step) levelgroup2 -> sound2 (for each win step), we could provide sound1 for level 1 and sound2 for level 6.
	 * The other levels remain "null".
	 * 
	 */
	public WinLadder( Container parent, int x, int y, int w, int h,
			int topOffset, PlaybackContext gameContext,  Texture rowStyle, Texture headerStyle,
			TextMeasurer leftLabelStyle, TextMeasurer rightLabelStyle, ColorValue fontStyle,
			Sound[] prizeSounds, Sound loseSound, Sound luckySound,
			Sound winSound, Sound enterSound, Sound exitSound, boolean winning,
			int animationDelay, int[] payoffSteps, double[] volumes )
	{

		super( parent, x, y, w, h, enterSound, exitSound );

		this.topOffset = topOffset;
		this.gameContext = gameContext;
		this.rowStyle = rowStyle;
		this.headerStyle = headerStyle;
		this.leftLabelStyle = leftLabelStyle;
		this.rightLabelStyle = rightLabelStyle;
		this.fontStyle = fontStyle;
		this.prizeSounds = prizeSounds;
		this.payoffSteps = payoffSteps;
		this.volumes = volumes;
		this.loseSound = loseSound;
		this.luckySound = luckySound;
		this.winSound = winSound;
		this.winning = winning;
		
		if (animationDelay <= 100)
		{
			this.animationDelay = 600;
		} 
		else
		{
			this.animationDelay = animationDelay;
		}
		
		padTop = 30;
		padBottom = 30;
		rowHeight = 65;
		moveFast = new ColorTransform( 100 );
		moveSlow = new ColorTransform( 50 );
		moveMedium = new ColorTransform( 75 );
		panels = new Vector();
		effects = new Vector();
		visibleRowLimit = 15;
		// The arrays are sized for 15 rows here; layoutRows grows them when the source has more
		// levels.
		allocateRows( visibleRowLimit );
		rowOffsets = new int[] { 0, -13, -26, -38, -49, -60, -69, -78, -88, -95, -102, -109, -113, -117, -120 };
		
		// Missing label fonts fall back to a bold arial font from the resource manager.
		if (this.leftLabelStyle == null)
		{
			this.leftLabelStyle = gameContext.getResourceManager().getFont("arial", true, false, 0, 120, 0);
		}
		
		if (this.rightLabelStyle == null)
		{
			this.rightLabelStyle = gameContext.getResourceManager().getFont("arial", true, false, 0, 120, 0);
		}
	}

	/**
	 * Rebuilds the non-final ladder; callers clear or replace rootPanel first, because layoutRows
	 * only adds widgets.
	 */
	private void relayout()
	{
		layoutRows(false, false);
	}

	/**
	 * Changes the hidden state only for widgets that are attached.
	 */
	private void updateVisibility(Widget widget, boolean hidden)
	{
		if (widget != null && widget.isAttached())
		{
			widget.setHidden(hidden);
		}
	}

	/**
	 * Builds the ladder top-down. The header shows level count-1 and row i shows level t =
	 * count-2-i, so the lowest level sits at the bottom. finalResult suppresses every blink, and
	 * payedOut forces the highlighted header half.
	 */
	private void layoutRows( boolean finalResult, boolean payedOut )
	{
		int count = getSourceValue();
		int gap = getSourceLevel();
		int rowWidth = rowStyle.getWidth();
		// rowStyle holds visibleRowLimit stacked frames, and row i shows frame i, capped at the
		// last frame. For example, a texture 975 px tall gives rows 65 px high.
		int localRowHeight = rowStyle.getHeight() / visibleRowLimit;
		int headerWidth = headerStyle.getWidth();
		int headerHeight = headerStyle.getHeight();
		// The ladder is centred vertically but never placed above padTop. E.g. count 5, 65 px
		// rows, a 100 px header and a 500 px component: 4*65+50 = 310, so rowY = (500-310)/2 = 95.
		int computedHeight = (count - 1) * localRowHeight + headerHeight / 2;
		int leftX = this.topOffset > 0 ? this.topOffset : (getWidth() / 2)
				- (headerWidth / 2);
		int rowX = leftX + (headerWidth - rowWidth) / 2;
		int rowY = (this.getHeight() - computedHeight) / 2;
		if (rowY < padTop)
		{
			rowY = padTop;
		}

		panels.clear();
		effects.clear();

		winCount = getSourceLevel();
		winPanel = new Container( rootPanel );

		// The header texture holds two halves. The top half is drawn when the current level is at
		// or above the top level and the result is not final, or after a payout.
		boolean highlightTop = ( (gap >= count - 1 && !finalResult) || payedOut );
		int sx = (this.topOffset > 0) ? this.topOffset : this.winPanel.getWidth() / 2 - headerWidth / 2;
		firstRow = new ImageTile( this.winPanel, sx, rowY, headerWidth, headerHeight / 2, headerStyle,
				0, highlightTop ? 0 : headerHeight / 2 );
		rowY += headerHeight / 2;

		int stateIdx = resolveState( new double[] { getSourceAmount( count - 1 ) }, false );
		TextLabel header = new TextLabel( this.rootPanel, 0, 0, 0, 
				withOffset( format( getSourceAmount( count - 1 ), stateIdx ),
						toIndex( count - 1 ) ),
						this.leftLabelStyle, this.fontStyle, 1, ColorValue.BLACK );
		header.setPosition( this.firstRow.getX() + this.firstRow.getWidth() / 2 - header.getWidth() / 2,
				this.firstRow.getY() + this.firstRow.getHeight() / 2 - header.getHeight() / 2 );

		// At level count-1 the win panel blinks as the current level. When the level equals count,
		// every tile gets a staggered blink: delay 3 for the header and 2+count-t for row t, so
		// lower rows start later.
		if (getSourceLevel() == count - 1 && !finalResult)
		{
			this.highlight = new BlinkAnimation( this.gameContext.getTimer(), this.winPanel, rowHeight );
			this.highlight.start();
		}
		else if (gap == count)
		{
			int level = count - 1;

			if (!finalResult)
			{
				int delay = 2 + count - level;
				// level+1 is evaluated before ++level, so both arguments equal count.
				BlinkAnimation anim = new BlinkAnimation( this.gameContext.getTimer(), this.winPanel, rowHeight, delay, level + 1, ++level );
				anim.start();
				this.effects.add( anim );
			}
		}

		// With more levels than frames, the arrays are reallocated to count entries and the extra
		// offsets repeat the last one (-120).
		if (count > visibleRowLimit)
		{
			allocateRows( count );
			int[] lastOffset = new int[rowOffsets.length];
			
			System.arraycopy( rowOffsets, 0, lastOffset, 0, rowOffsets.length );
			rowOffsets = new int[count];
			System.arraycopy( lastOffset, 0, rowOffsets, 0, lastOffset.length );
			
			for( int i = lastOffset.length; i < rowOffsets.length; i++ )
			{
				rowOffsets[i] = lastOffset[lastOffset.length - 1];
			}
		}

		for( int i = 0; i < count - 1; i++ )
		{
			rowPanels[i] = new Container( this.rootPanel );
			int tmpHeight;
			
			if (i < visibleRowLimit)
			{
				tmpHeight = localRowHeight * i;
			} 
			else
			{
				tmpHeight = localRowHeight * (visibleRowLimit - 1);
			}
			
			rows[i] = new ImageTile( this.rowPanels[i], rowX, rowY, rowWidth, localRowHeight, rowStyle, 0, tmpHeight );
			rowY += localRowHeight;
			this.panels.addElement( rowPanels[i] );
			
			int rightX = rows[i].getX() + rows[i].getWidth() + 50 + rowOffsets[i];
			int t = count - 2 - i;

			// Row of the current level: it blinks and gets no amount label yet; finishWin adds
			// that label later.
			if (gap == t && !finalResult)
			{
				lastRowIndex = i;
				this.highlight = new BlinkAnimation( this.gameContext.getTimer(), this.rowPanels[i], rowHeight );
				this.highlight.start();
			}
			else if (gap <= t)
			{
				this.rowPanels[i].setBackground( this.moveSlow );
			}
			else if (gap == count && !finalResult)
			{
				int level = count - 2 - i;
				int delay = 2 + count - level;
				BlinkAnimation anim = new BlinkAnimation( this.gameContext.getTimer(), this.rowPanels[i],
						rowHeight, delay, level + 1, level + 1 );
				anim.start();
				this.effects.add( anim );
			}

			// Only reached levels, where t is below the current level, get an amount label, added
			// to panels right after their row panel.
			if (gap > t)
			{
				Container container = new Container( this.rootPanel );
				int state = resolveState( new double[] { getSourceAmount( t ) }, false );

				TextLabel number = new TextLabel( container, rightX, this.rows[i].getY(), 0, 
						withOffset( format( getSourceAmount( t ), state ),
								toIndex( t ) ),
								this.rightLabelStyle, this.fontStyle, 1, ColorValue.BLACK );
				number.setPosition( rightX, this.rows[i].getY() + this.rows[i].getHeight() / 2 - number.getHeight()
						/ 2 );
				container.normalizeOrigin();
				this.panels.addElement( container );
			}
		}

		// If the ladder is taller than the component, rootPanel is scaled down and centred
		// horizontally. E.g. 800 tall in 600 gives scale 0.75; a panel 400 wide becomes 300 wide
		// and sits at (width-300)/2.
		int ladderHeight = computeHeight( localRowHeight );
		if (ladderHeight > this.getHeight())
		{
			this.rootPanel.onPositionChanged( this.rootPanel.getWidth(), ladderHeight );
			double scaleFactor = MiscUtil.divide( this.getHeight(), ladderHeight );
			this.rootPanel.setScale( scaleFactor, scaleFactor );

			int xPos = this.getWidth()
					- IntParser.truncate( scaleFactor * this.rootPanel.getWidth() );
			this.rootPanel.setPosition( xPos / 2, 0 );
		}
	}

	/**
	 * Ends a round: picks a sound unless skipped or the source is active, refreshes the frames,
	 * labels the current row, then schedules "animationFinished" after animationDelay.
	 */
	private void finishWin()
	{
		if (!skipAnimation)
		{
			if (!isSourceActive())
			{
				// With the source disabled the lose sound plays; if no lose sound is set, the
				// prize branch below is tried instead.
				if ( !isSourceEnabled() && loseSound != null )
				{
					gameContext.getSoundPlayer().play( loseSound );
				} 
				else if ( prizeSounds != null )
				{
					if( payoffSteps != null ) 
					{
						// A payoffSteps entry is used only when the level lies within its length;
						// otherwise 0 is passed.
						this.gameContext.getSoundPlayer().playWithEndAction( prizeSounds[0], null, 0, 
								payoffSteps.length > ( getSourceLevel() - 1 ) ? payoffSteps[getSourceLevel() - 1] : 0 );
					}
					else
					{
						// The exact sound for level-1 is played first if present, else the nearest
						// one from findPrizeSound.
						Sound s = findPrizeSound( getSourceLevel() - 1 );
						if( ( getSourceLevel() - 1 ) < prizeSounds.length && prizeSounds[getSourceLevel() - 1] != null )
						{
							gameContext.getSoundPlayer().play( prizeSounds[getSourceLevel()-1] );
						}
						else if( s != null )
						{
							gameContext.getSoundPlayer().play( s );
						}
					}
				}
			}
		}

		updateFrame();

		// layoutRows left the current row without a label, so its amount is added now, using the
		// same t = count-2-i mapping.
		if (this.rows[this.lastRowIndex] != null)
		{
			int rightX = this.rows[this.lastRowIndex].getX() + this.rows[this.lastRowIndex].getWidth() + 50
					+ this.rowOffsets[this.lastRowIndex];
			int t = (getSourceValue() - 2) - this.lastRowIndex;
			Container container = new Container( this.rootPanel );
			int state = resolveState( new double[] { getSourceAmount( t ) }, false );
			TextLabel number = new TextLabel( container, rightX, this.rows[this.lastRowIndex].getY(), 0,
					withOffset( format( getSourceAmount( t ), state ), 
							toIndex( t ) ),
							this.rightLabelStyle, this.fontStyle, 1, ColorValue.BLACK );
			number.setPosition( rightX, this.rows[this.lastRowIndex].getY() + this.rows[this.lastRowIndex].getHeight()
					/ 2 - number.getHeight() / 2 );
			container.normalizeOrigin();
		}

		if (this.rowPanels[this.lastRowIndex] != null)
		{
			this.rowPanels[this.lastRowIndex].setBackground( this.moveFast );
		}
		this.gameContext.getTimer().schedule( new CallbackRunner( this, "animationFinished" ), this.animationDelay );
	}

	/**
	 * Gives each panel without a background moveMedium and starts a blink that ends in moveSlow.
	 * The blinks start one step apart from 20, so the sweep follows panels order from top to
	 * bottom. The current row ends on moveMedium.
	 */
	private void dimRows()
	{
		int delay = 20;

		for( int i = 0; i < this.panels.size(); i++ )
		{
			Container container = (Container) this.panels.elementAt( i );
			if (container.getBackground() == null)
			{
				container.setBackground( this.moveMedium );
			}
			BlinkAnimation animation = new BlinkAnimation( this.gameContext.getTimer(), container, 20, delay, 0, 0,
					this.moveSlow );
			animation.start();
			this.effects.add( animation );
			delay++;
		}
		if (this.rowPanels[this.lastRowIndex] != null && this.rowPanels[this.lastRowIndex].isAttached())
		{
			this.rowPanels[this.lastRowIndex].setBackground( this.moveMedium );
		}
	}

	private void animateLuckyLoser()
	{
		// The reached rows and their labels make up 2*winCount entries at the end of panels; the
		// second term adds entries when the level has risen since the last layout. E.g. 12 panels,
		// winCount 3 and level 3 give i = 12-6 = 6, so entries 11 down to 6 are animated.
		int i = ( this.panels.size() 
				- ( ( this.winCount * 2 ) + ( this.getSourceLevel() - this.winCount ) ) );
		int delay = 20;

		for( int k = this.panels.size() - 1; k >= i; k-- )
		{
			Container panel = (Container) this.panels.elementAt( k );
			if (panel.getBackground() == null)
			{
				panel.setBackground( this.moveFast );
			}

			// Reached entries are staggered one step each. Any further entries wait 25 steps and
			// queue the prize sound at delay*20.
			if (k >= this.panels.size() - this.winCount * 2)
			{
				delay++;
			}
			else
			{
				delay += 25;
				if( prizeSounds != null )
				{
					if( ( this.getSourceLevel() - 1 ) < prizeSounds.length && prizeSounds[this.getSourceLevel() - 1] != null )
					{
						gameContext.getTimer().schedule( new DrawTask( this.gameContext.getSoundPlayer(), 
								prizeSounds[this.getSourceLevel() - 1] ), delay * 20 );
					}
					else if( findPrizeSound( this.getSourceLevel() - 1 ) != null )
					{
						gameContext.getTimer().schedule( new DrawTask( this.gameContext.getSoundPlayer(), 
								findPrizeSound( this.getSourceLevel() - 1 ) ), delay * 20 );
					}
				}
			}

			// After the last, topmost entry, "winanimation" is scheduled 800 after that entry's
			// start. E.g. six reached entries counting up from 20 end at delay 26, giving
			// 26*20+800 = 1320.
			if (k == i)
			{
				this.gameContext.getTimer().schedule( new CallbackRunner( this, "winanimation" ), (delay * 20) + 800 );
			}
			BlinkAnimation animation = new BlinkAnimation( this.gameContext.getTimer(), panel, 20, delay, 0, 0,
					this.moveFast );
			animation.start();
			this.effects.add( animation );
		}

		if (this.highlight != null)
		{
			this.highlight.stop( this.moveMedium );
		}
	}

	/**
	 * Both frame amounts share one state that resolveState derives from the value and the level
	 * amount, so they are formatted alike. With the source disabled, the frames are destroyed and
	 * the press-button label is shown.
	 */
	private void updateFrame()
	{
		if ( this.isSourceEnabled() )
		{
			int valueState = resolveState( new double[] { this.getValue(), getSourceAmount(this.getSourceLevel()) } , false );

			this.frameLeft.setText( withOffset( format( this.getValue(), valueState ), this.getDecimals() ) );
			this.frameRight.setText( withOffset( format( this.getSourceAmount(this.getSourceLevel()), valueState ), 
					this.toIndex( this.getSourceLevel() ) ) );
		}
		else
		{
			Widget.destroy( this.frameTop );
			Widget.destroy( this.frameBottom );
			Widget.destroy( this.frameLeft );
			Widget.destroy( this.frameRight );
			updateVisibility( this.pressButton, false );
		}
	}

	/**
	 * The flag is passed as the hidden state: true hides the four frames and shows amountLabel,
	 * and false shows the frames and hides amountLabel.
	 */
	private void setFramesVisible( boolean visible )
	{
		updateVisibility( this.frameTop, visible );
		updateVisibility( this.frameBottom, visible );
		updateVisibility( this.frameLeft, visible );
		updateVisibility( this.frameRight, visible );
		updateVisibility( this.amountLabel, !visible );
	}

	/**
	 * Replaces both arrays, dropping any tiles and panels they held.
	 */
	private void allocateRows( int maxRows )
	{
		this.rows = new ImageTile[maxRows];
		this.rowPanels = new Container[maxRows];
	}

	/**
	 * Ladder height: the y of the last built row plus one row and both paddings, or 0 if no row
	 * exists.
	 */
	private int computeHeight( int height )
	{
		if (this.rows != null && this.rows.length > 0)
		{
			for( int i = this.rows.length - 1; i >= 0; i-- )
			{
				if (this.rows[i] != null)
				{
					return this.rows[i].getY() + height + this.padTop + this.padBottom;
				}
			}
		}
		return 0;
	}

	/**
	 * Searches upward from level for the first sound, then downward. E.g. with sounds only at 0
	 * and 5, level 3 gets index 5 and level 7 in a length-10 array also gets index 5; with a sound
	 * only at 0, level 2 gets index 0.
	 */
	private Sound findPrizeSound( int level )
	{
		for( int i = level; i < prizeSounds.length; i++ )
		{
			if( prizeSounds[i] != null )
			{
				return prizeSounds[i];
			}
		}

		for( int i = level; i >= 0; i-- )
		{
			if( ( i < prizeSounds.length ) && ( prizeSounds[i] != null) )
			{
				return prizeSounds[i];
			}
		}

		return null;
	}

	@Override
	public void update()
	{
		// Compact mode applies only when dimmed with a MoneyFormat that has a currency symbol. The
		// currency widget is visible only in compact mode, and its first "#0" is replaced by the
		// symbol.
		setCompact( false );
		Widget textHolder = findById( GambleCommon.CURRENCY );
		if (textHolder != null)
		{
			setCompact( isDimmed()
					&& (getFormatter() instanceof MoneyFormat && ( ( (MoneyFormat) getFormatter() ).getCurrencySymbol()
							.length() > 0 )) );
			textHolder.setHidden( !isCompact() );

			if (getFormatter() instanceof MoneyFormat && textHolder instanceof TextHolder)
			{
				String label = MiscUtil.replaceFirstOf( ( (TextHolder) textHolder ).getText(), "#0",
						( (MoneyFormat) getFormatter() ).getCurrencySymbol() );
				( (TextHolder) textHolder ).setText( label );
			}
		}
		else
		{
			// Without a currency widget the component must not be dimmed.
			Check.check( !isDimmed(), "CURRENCY_TEXT missing in paytable" );
		}

		// The widgets found by these ids must be of the cast types or absent; the amount text and
		// the button start hidden.
		this.amountLabel = (TextLabel) findById( TEXT_ID );
		updateVisibility( this.amountLabel, true );

		this.pressButton = (SpacedLabel) findById( BUTTON_ID );
		updateVisibility( this.pressButton, true );

		this.frameTop = (AutoFitLabel) findById( FRAME_TOP_ID );
		this.frameBottom = (AutoFitLabel) findById( FRAME_BOTTOM_ID );
		this.frameLeft = (AutoFitLabel) findById( FRAME_LEFT_ID );
		this.frameRight = (AutoFitLabel) findById( FRAME_RIGHT_ID );

		// A fresh rootPanel must exist before relayout adds to it, and the frames must be fetched
		// before updateFrame writes to them.
		this.rootPanel = new Container( this );
		this.relayout();
		this.updateFrame();
	}

	@Override
	public void bind( SlotEvent event )
	{}

	@Override
	public void deliver( Object value )
	{
		if (value != null && value.equals( "animationFinished" ))
		{
			// Listeners are iterated over a copy, so one may unregister during the notification.
			Vector clone = (Vector) this.getListeners().clone();
			int length = clone.size();

			for( int i = 0; i < length; i++ )
			{
				( (AnimationListener) clone.elementAt( i ) ).onAnimationFinished();
			}
		}

		if (value != null && value.equals( "luckyloser" ))
		{
			this.animateLuckyLoser();
		}

		if (value != null && value.equals( "winanimation" ))
		{
			// The frames are shown and the amount text hidden before the final frame update.
			this.setFramesVisible( false );
			this.finishWin();
		}
	}

	@Override
	public void setActive( boolean active )
	{}

	@Override
	public void reset()
	{
		rootPanel.removeAll();
		this.relayout();

		updateVisibility( this.frameTop, false );
		updateVisibility( this.frameBottom, false );
		updateVisibility( this.frameLeft, false );
		updateVisibility( this.frameRight, false );

		if( this.winSound != null && isSourceEnabled() )
		{
			if( volumes != null )
			{
				this.gameContext.getSoundPlayer().playLoopRange( winSound, this.volumes[0], this.volumes[1], this.volumes[2], 100, 0 );
			}
			else
			{
				this.gameContext.getSoundPlayer().playOnce( winSound );
			}
		}
	}

	@Override
	public void layout()
	{
		if (winPanel != null && winPanel.isAttached())
		{
			this.winPanel.setBackground( this.moveFast );
		}

		// A drop in getSourceMax() since the previous call, e.g. 8 then 5, sets skipAnimation so
		// that finishWin stays silent; lastValue is updated on every call.
		if( this.getSourceMax() < this.lastValue )
		{
			this.skipAnimation = true;
		}
		else
		{
			this.skipAnimation = false;
		}

		this.lastValue = this.getSourceMax();

		// With the source active, it plays the lucky sound, swaps the frames in, dims the rows and
		// starts the lucky-loser sweep after 3000; otherwise the round ends at once.
		if( this.isSourceActive() && !this.skipAnimation )
		{
			if( this.luckySound != null )
			{
				gameContext.getSoundPlayer().play( this.luckySound );
			}
			this.setFramesVisible( true );
			this.dimRows();
			this.gameContext.getTimer().schedule( new CallbackRunner( this, "luckyloser" ), 3000 );
		}
		else
		{
			this.finishWin();
		}
	}

	@Override
	public void activate()
	{
		if (this.highlight != null)
		{
			this.highlight.stop( this.moveSlow );
		}

		if( this.luckySound != null )
		{
			gameContext.getSoundPlayer().play( this.luckySound );
		}

		this.setFramesVisible( true );

		this.dimRows();

		this.gameContext.getTimer().schedule( new CallbackRunner( this, "animationFinished" ), 1000 );
	}

	@Override
	public void dispose()
	{
		if( this.winSound != null )
		{
			gameContext.getSoundPlayer().playOnce(winSound );
		}

		if( this.loseSound != null )
		{
			gameContext.getSoundPlayer().playOnce(loseSound, 600 );
		}

		if (this.highlight != null)
		{
			this.highlight.stop( this.moveSlow );
		}

		// Redraws the ladder in its final, non-blinking state. A count one above the level means
		// not paid out; a count equal to the level means paid out, with the top header half shown.
		if ( this.rootPanel != null && this.rootPanel.isAttached() )
		{
			if ( this.getSourceValue() > 0 )
			{
				if ( this.getSourceValue() == this.getSourceLevel() + 1 )
				{
					rootPanel.removeAll();
					this.layoutRows( true, false );
				}
				else if ( this.getSourceValue() == this.getSourceLevel() )
				{
					rootPanel.removeAll();
					this.layoutRows( true, true );
				}
			}
		}
	}

	public boolean isLadderMode()
	{
		return this.winning;
	}
}
