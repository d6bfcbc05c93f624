/*
 * Manages a stack of page widgets that are shown one at a time. The code treats the last page
 * child as the page in view, and keeps the widget found by the page id, when present, above all
 * pages. It changes pages by reordering children and moving them with PositionAnimator runs on the
 * shared TimedTaskQueue. The left, right, home and swipe buttons report through ItemEventListener
 * callbacks, which either dispatch a SlotEvent or, without a dispatcher, call moveForward and
 * moveBackward directly. Pages implementing ValueVisibility are skipped unless they contain the
 * current reel set index, and page indexes are counted from firstPage, which is bound lazily from
 * child 0.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.PingPongAnimator;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.ScreenPoint;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TransformNode;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.event.RepeatEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

public class PageContainer extends Container implements ItemEventListener{

	/**
	 * Minimum horizontal distance the container origin must move between showing and hiding the
	 * swipe button before the release counts as a swipe rather than a tap.
	 */
	final private static int FLING_OFFSET = 30;
	/**
	 * Duration passed to the PositionAnimators in animateSwipeFinish, which move the dragged pages
	 * back to their resting places.
	 */
	final private static int TIMEOUT = 300;

	/**
	 * Values for pageChangeAnimationType; animatePageChange takes a different positioning and
	 * animation branch for each, and NORMAL_PUSH always takes the instant path.
	 */
	private final static int PAGE_CHANGE_NORMAL_PUSH = 0;
	private final static int PAGE_CHANGE_UP_DOWN_PUSH = 1;
	private final static int PAGE_CHANGE_NORMAL_PUSH_CENTER = 2;
	private final static int PAGE_CHANGE_NORMAL_SWIPE_IN_CENTER = 3;
	private final static int PAGE_CHANGE_FINGER_SCROLLING = 4;

	/**
	 * Neighbour page dragged alongside the top page in finger-scrolling mode; chosen in
	 * onFocusGained only when the pages are laid out again, and reused on later moves.
	 */
	private Widget swipePage;
	private int visualizationOffsetY;
	private int visualizationColor;

	/**
	 * Ping-pong animation on the highlighted indicator dot; it is stopped before a new one starts,
	 * so at most one dot pulses.
	 */
	private Animator2 activeAnimation;

	private SlotEventDispatcher dispatcher;
	/**
	 * Task that starts the main page-change animator; kept so showFirstPage can cancel it when it
	 * jumps back to the first page.
	 */
	private CallbackTask scheduledTask;
	private int animationDuration;
	/**
	 * When true, updateButtonStates and setLocked enable the left and right buttons, and
	 * RoundFinisher receives the buttons; when false, newly bound buttons start disabled.
	 */
	private boolean locked;

	private int offsetX;
	private int offsetY;

	private int pageId;
	private int leftPageId;
	private int rightPageId;
	private int homePageId;

	// rendering components
	private Container visualizationContainer;
	private Texture visualizationProps;

	// animation time
	private int dragStartTime;
	/**
	 * Timestamps from the animation manager's clock, taken when the swipe button is shown and
	 * hidden; their difference gives the drag speed in finger-scrolling mode.
	 */
	private int dragEndTime;

	// animation manager
	private TimedTaskQueue animationManager;

	// sounds
	private Sound leftSound;
	private Sound rightSound;

	/**
	 * Reference page for all index counting; set to child 0 on the first bindNavigationButtons
	 * call and never reset afterwards.
	 */
	private Widget firstPage;
	/**
	 * Set for each animated page change; while its primary page is non-null a change is still
	 * running, so animatePageChange returns early and showFirstPage cancels it.
	 */
	private RoundFinisher roundFinisher;

	// buttons for event firing
	private StatefulGroup leftButton;
	private StatefulGroup rightButton;
	private StatefulGroup homeButton;

	private int pageChangeAnimationType;

	/**
	 * Only x is used as a sentinel: -1 until the first onShown of the swipe button, after which it
	 * holds the container origin at the drag start.
	 */
	private IntRect dragStart;
	/**
	 * Origin x seen at the previous drag move; Integer.MIN_VALUE marks that no move has happened
	 * yet in the current drag.
	 */
	private int lastDragX;
	private ScreenPoint dragStartPoint;
	/**
	 * Reel set the pages are filtered by; starts at -1 so the first setReelSetIndex call always
	 * propagates.
	 */
	private int reelSetIndex;

	public PageContainer(
			Container parent, 
			int originX, 
			int originY, 
			int width, 
			int height, 
			TimedTaskQueue animationManager,
			Sound leftSound,
			Sound rightSound) {


		super(parent, originX, originY, width, height);


		this.animationManager = animationManager;
		this.leftSound = leftSound;
		this.rightSound = rightSound;

		this.firstPage = null;
		this.roundFinisher = null;
		this.leftButton = null;
		this.rightButton = null;
		this.homeButton = null;

		this.pageChangeAnimationType = PAGE_CHANGE_NORMAL_PUSH;
		this.dragStart = new IntRect();

		// Marks that no drag has started, so onHidden and onFocusGained ignore swipe-button events
		// that come before any onShown.
		dragStart.x = -1;

		dragStartPoint = new ScreenPoint();

		lastDragX = Integer.MIN_VALUE;
		reelSetIndex  = -1;
	}

	/**
	 * Left button and leftward swipe lead forward: with a dispatcher only the PAYTABLE_NEXT event
	 * is sent and the page is not moved here; without one the page moves at once.
	 */
	private void fireSwipeLeft()
	{

		if ( dispatcher != null )
			dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE_NEXT));
		else
			moveForward();
	}

	/**
	 * Mirror of fireSwipeLeft for the backward direction, using PAYTABLE_PREVIOUS or moveBackward.
	 */
	private void fireSwipeRight()
	{

		if ( dispatcher != null )
			dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE_PREVIOUS));
		else
			moveBackward();
	}

	/**
	 * Cancels a finger-scrolling drag that did not turn into a page change by sliding the dragged
	 * top page back to x = 0 and the neighbour page back off-screen.
	 */
	private void animateSwipeFinish(){

		// we need to move the children if they are left or right of current
		Widget lastPage = getChild(getPageCount() - 1);

		// A negative x on the top page means it was dragged left, so the neighbour was coming in
		// from the right and is sent back to +width; otherwise it goes to -width.
		boolean movingLeft = (lastPage.getX() < 0);

		Widget nextPage;

		if(movingLeft)
			nextPage = this.getNextAvailablePage(false);
		else
			nextPage = this.getPreviousAvailablePage(false);

		PositionAnimator mainAnimator;

		if(movingLeft)
			mainAnimator = new PositionAnimator(animationManager, nextPage, nextPage.getWidth(), 0, TIMEOUT, false);
		else
			mainAnimator = new PositionAnimator(animationManager, nextPage, -nextPage.getWidth(), 0, TIMEOUT, false);

		PositionAnimator extraAnimator1 = new PositionAnimator(animationManager, lastPage, 0, 0, TIMEOUT, false);

		// The top page's return animation starts together with the main animation through a start
		// listener, so both pages move with the same TIMEOUT.
		mainAnimator.addStartListener(new CallbackTask(extraAnimator1));
		lastPage.setOnTop(true);

		// Called after lastPage is raised, so that the page-id widget is lifted above it again.
		updateVisiblePage();

		mainAnimator.addEndListener(new TargetUpdater((StatefulGroup) this.findById(PayTable.SWIPE_BUTTON_ID)));

		mainAnimator.start();

	}

	/**
	 * Raises the widget found by the page id above all pages, aligns its bottom to the container's
	 * bottom edge in unscaled units, and unhides it; does nothing when no such widget exists.
	 */
	private void updateVisiblePage() {

		Widget visible = this.findById(getPageId());

		if(visible != null) {
			visible.setOnTop(true);
			// Example: height 600 with scaleY 1.5 gives 400 local units, so a 60-tall widget is
			// placed at y = 340.
			visible.setLocalPosition(
					visible.getLocalX(), 
					(int) (getHeight() / getScaleY()) - visible.getHeight());

			visible.setHidden(false);
		}

	}

	/**
	 * Binds each navigation button at most once, and only when the page-id widget exists, since
	 * the buttons are looked up by their ids and must be StatefulGroups.
	 */
	private void bindNavigationButtons()
	{
		// Runs before the buttons are bound, so the first-page reference is set even when no
		// page-id widget exists.
		firstPage = getChild(0);
		Widget w;

		if(hasActivePage()) {
			if(leftButton == null) {
				w = this.findById(this.getLeftPageId());
				if(w != null && w instanceof StatefulGroup) {
					leftButton = (StatefulGroup) w;
					leftButton.addListener(this);
					// Buttons start disabled unless the container is locked, matching the way
					// setLocked(true) enables them.
					if(!this.isLocked())
						leftButton.setEnabled(false);
				}				
			}
			if(rightButton == null) {
				w = this.findById(this.getRightPageId());
				if(w != null && w instanceof StatefulGroup) {
					rightButton = (StatefulGroup) w;
					rightButton.addListener(this);
					if(!this.isLocked())
						rightButton.setEnabled(false);
				}				
			}
			if(homeButton == null) {
				w = this.findById(this.getHomePageId());
				if(w != null && w instanceof StatefulGroup) {
					homeButton = (StatefulGroup) w;
					homeButton.addListener(this);
					if(!this.isLocked())
						homeButton.setEnabled(false);
				}				
			}
		}
	}

	/**
	 * Page change without animation: hides the current top page, rotates pages from the bottom
	 * until one fits the reel set, aligns it to the bottom edge and shows it.
	 */
	private void moveToNextPageInstantly() {

		if(!this.isAttached() || getPageCount() == 0)
			return;

		// Raises the page-id widget first, so that the page count and the top page index refer to
		// pages only.
		updateVisiblePage();

		// binding navigation buttons
		if(firstPage == null)
			bindNavigationButtons();

		if(getPageCount() > 1) {

			// The child just below the page-id widget is the page currently shown.
			Widget pageToShow = getChild(getPageCount() - 1);

			// deactivating the last activated page unless finger scrolling
			if(pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
				setPageActive(pageToShow, true);


			// With init set, child 0 is raised repeatedly until a page matching the reel set is on
			// top; null means no page matched after a full turn.
			pageToShow = getNextAvailablePage(true);

			if(pageToShow != null) {
				pageToShow.setLocalPosition(
						pageToShow.getLocalX(), 
						(int) (getHeight() / getScaleY()) - pageToShow.getHeight());
				setPageActive(pageToShow, false);
			}

			updateVisiblePage();
		}

		highlightSelectedVisualization();

	}

	/**
	 * Mirror of moveToNextPageInstantly that sends the top page to the back until a matching page
	 * comes up.
	 */
	private void moveToPreviousPageInstantly() {

		if(!this.isAttached() || getPageCount() == 0)
			return;

		updateVisiblePage();

		// binding navigation buttons
		if(firstPage == null)
			bindNavigationButtons();

		if(getPageCount() > 1) {

			Widget pageToShow = getChild(getPageCount() - 1);

			// deactivating the last activated page unless finger scrolling
			if(pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
				setPageActive(pageToShow, true);


			pageToShow = getPreviousAvailablePage(true);

			if(pageToShow != null) {
				pageToShow.setLocalPosition(
						pageToShow.getLocalX(), 
						(int) (getHeight() / getScaleY()) - pageToShow.getHeight());
				setPageActive(pageToShow, false);
			}

			updateVisiblePage();
		}

		highlightSelectedVisualization();

	}

	/**
	 * Position of w counted from firstPage, wrapping around the page stack; -1 when w or firstPage
	 * is not among the pages.
	 */
	private int indexOfPage(Widget w)
	{
		if(!isAttached() || getChildCount() == 0)
			return -1;

		if(firstPage == null)
			bindNavigationButtons();

		int index = -1;
		int firstPageIndex = -1;

		// Both indices are searched only among pages, so the page-id widget above them never
		// matches.
		for (int i4 = 0; i4 < this.getPageCount(); i4++) {
			if (w.equals(this.getChild(i4))) {
				index = i4;
			}
			if (firstPage.equals(getChild(i4))) {
				firstPageIndex = i4;
			}
		}

		// Example: 4 pages with firstPage at child 2 and w at child 1 gives (1 - 2 + 4) % 4 = 3.
		if (index == -1 || firstPageIndex == -1)
			return -1;

		// index relative to the first page
		return (index - firstPageIndex + this.getPageCount()) % this.getPageCount();
	}

	/**
	 * Animated page change; falls back to the instant methods for NORMAL_PUSH or a zero duration,
	 * and otherwise reorders the stack, pre-positions both pages and schedules the animators.
	 */
	private void animatePageChange(boolean forward){

		if(!isAttached() || 
				getPageCount() == 0)
			return;

		if(this.pageChangeAnimationType == PAGE_CHANGE_NORMAL_PUSH ||
				this.animationDuration == 0) {
			if(forward) {
				moveToNextPageInstantly();
			} else {
				moveToPreviousPageInstantly();
			}			
			return;
		}

		// A previous animated change is still running, so this request is dropped rather than
		// queued.
		if(roundFinisher != null && roundFinisher.getPrimary() != null)
			return;

		updateVisiblePage();

		// binding navigation buttons
		if(firstPage == null)
			bindNavigationButtons();

		// Left and right buttons stay disabled while the animation runs; when the container is
		// locked, RoundFinisher receives them.
		if(hasActivePage()) {
			// disabling buttons while animation is in place

			if(leftButton != null && leftButton.isEnabled())
				leftButton.setEnabled(false);

			if(rightButton != null && rightButton.isEnabled())
				rightButton.setEnabled(false);


		}

		// Counts the pages shown for the current reel set; pages that are not ValueVisibility
		// always count.
		int pageLength = getPageCount();

		int childCount = pageLength;

		Widget w;
		//Check how many of the children should be shown for the current reelset
		for(int childIt = 0; childIt < pageLength; childIt++){
			w = getChild(childIt);
			if(w instanceof ValueVisibility){
				if(!((ValueVisibility)w).containsValue(reelSetIndex))
					childCount--;
			}
		}
		//If only one page available for the current reelset there is no need to anim
		if(childCount <= 1)
			updateButtonStates(isLocked());
		// With one or no matching page there is nothing to animate, and only the button states are
		// refreshed, to the locked flag.
		if(childCount > 1){

			// Captured before the rotation below, because the rotation changes which child is on
			// top.
			Widget pageToHide = getChild(getPageCount() - 1);
			Widget pageToShow;

			if(forward)
				pageToShow = getNextAvailablePage(true);
			else
				pageToShow = getPreviousAvailablePage(true);

			//set page to show, relative to hide

			if(this.pageChangeAnimationType == PAGE_CHANGE_UP_DOWN_PUSH) {
				// Up-down push aligns the incoming page to the bottom edge; the outgoing page is
				// then animated upward off the container.
				pageToShow.setLocalPosition(
						pageToShow.getLocalX(), 
						(int) (getHeight() / getScaleY()) - pageToShow.getHeight());

			} else if(this.pageChangeAnimationType == PAGE_CHANGE_NORMAL_PUSH_CENTER) {
				pageToShow.setLocalPosition(
						(this.getWidth() - pageToShow.getWidth()) / 2,
						pageToShow.getLocalY());

			} else if(this.pageChangeAnimationType == PAGE_CHANGE_NORMAL_SWIPE_IN_CENTER) {
				// centering the current page
				int centeredX = (this.getWidth() - pageToHide.getWidth()) / 2;
				// Swipe-in-center centres the outgoing page and parks the incoming one next to it:
				// on the right when going forward, on the left when going back.
				pageToHide.setLocalPosition(
						centeredX,
						pageToHide.getLocalY());

				// put page to show left or right side of hide position
				int pageToShowX;
				if(forward)
					pageToShowX = centeredX + pageToHide.getWidth();
				else
					pageToShowX = centeredX - pageToShow.getWidth();

				pageToShow.setLocalPosition(pageToShowX, pageToShow.getLocalY());
			} else if(this.pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
			{
				// positions are left as they are
			}else {
				Check.check(false,"WARNING:  GUIPageContainer.pageChangeAnimationType is unknown! pageChangeAnimationType=" + pageChangeAnimationType);
			}

			// Unhides the incoming page and, for a PayTable, reports its index in a RepeatEvent.
			setPageActive(pageToShow, false);

			// Raising the outgoing page keeps it drawn over the incoming one while it slides away;
			// finger scrolling keeps the order the drag left.
			if(this.pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
				pageToHide.setOnTop(true);

			updateVisiblePage(); //set visible page on top

			// Both pages are laid out again after being moved, before any animator reads their
			// positions.
			if(pageToShow instanceof Container)
				((Container) pageToShow).onLayout(true, null);


			if(pageToHide instanceof Container)
				((Container) pageToHide).onLayout(true, null);

			PositionAnimator mainAnimator = null;
			PositionAnimator extraAnimator = null;

			if(this.pageChangeAnimationType == PAGE_CHANGE_NORMAL_PUSH_CENTER) {

				int offsetToHide;
				if(forward)
				{
					// Forward push-center slides the outgoing page 50 units past the left edge and
					// leaves the incoming page at its centred position underneath.
					offsetToHide = -(this.getWidth()) - 50;
					mainAnimator = new PositionAnimator(animationManager, pageToHide, offsetToHide, pageToHide.getLocalY(), animationDuration, false);

				} else {
					// Backward push-center starts the incoming page 50 units left of the container
					// and slides it in to centre over the outgoing page, which is why it is
					// raised.
					offsetToHide = 0 - pageToShow.getWidth() - 50;
					pageToShow.setLocalPosition(
							offsetToHide, 
							pageToShow.getLocalY());
					mainAnimator = new PositionAnimator(
							animationManager, 
							pageToShow, 
							(this.getWidth() - pageToShow.getWidth()) / 2, 
							pageToShow.getLocalY(), 
							animationDuration, 
							false);

					pageToShow.setOnTop(true);

					updateVisiblePage();
				}
			} else if(this.pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
			{
				Widget page = getChild(getPageCount() - 1);
				int duration;

				// Without a positive drag time the speed cannot be measured, so the animators get
				// duration 0.
				if(dragEndTime - dragStartTime > 0)
				{
					// Speed in units per second from the distance the page now on top has moved
					// over the drag time; example: 200 units in 250 ms gives 800.
					double speed = (int)MiscUtil.divide(Math.abs(page.getX()), (dragEndTime - dragStartTime) / 1000.0);
					// Time to cover the rest of the page width at the drag speed; example: width
					// 480, x 200 and speed 800 give (280 / 800) * 1000 = 350 ms, capped at 800 ms.
					duration = (int)(MiscUtil.divide(pageToHide.getWidth() - Math.abs(pageToHide.getX()),speed) * 1000.0);

					if(duration > 800)
						duration = 800;
				} else
					duration = 0;

				// The outgoing page leaves fully to the left when going forward and to the right
				// when going back, while the incoming page returns to x = 0 together with it.
				mainAnimator = new PositionAnimator(
						animationManager, 
						pageToHide,  
						forward?-pageToHide.getWidth():pageToHide.getWidth(), 0, duration, false);

				PositionAnimator extraAnimator1 = new PositionAnimator(animationManager, pageToShow, 0, 0, duration, false);
				mainAnimator.addStartListener(new CallbackTask(extraAnimator1));
			}
			else if(this.pageChangeAnimationType == PAGE_CHANGE_NORMAL_SWIPE_IN_CENTER) {

				int centeredX = (this.getWidth() - pageToHide.getWidth()) / 2;
				int offsetToHide = centeredX - pageToHide.getWidth();
				int offsetToShow = centeredX + pageToHide.getWidth();

				pageToHide.setLocalPosition(
						centeredX,
						pageToHide.getLocalY());

				// and set the other relative to the hide
				if(forward) {
					pageToShow.setLocalPosition(
							offsetToShow, 
							pageToShow.getLocalY());
					mainAnimator = new PositionAnimator(animationManager, pageToHide, offsetToHide, pageToHide.getLocalY(), animationDuration, false);
				} else {
					// Backward swipe-in-center moves the outgoing page to the right; the incoming
					// page keeps the left-hand spot set in the earlier positioning step.
					mainAnimator = new PositionAnimator(
							animationManager, 
							pageToHide, 
							offsetToShow, 
							pageToShow.getLocalY(), 
							animationDuration, 
							false);

					pageToShow.setOnTop(true);


					updateVisiblePage();
				}

				// Moves the incoming page to the centre in both directions; it is scheduled with
				// the same delay as the main animator so both run together.
				extraAnimator = new PositionAnimator(
						animationManager, 
						pageToShow, 
						centeredX, 
						pageToShow.getLocalY(),
						animationDuration, 
						false);

			} else if(this.pageChangeAnimationType == PAGE_CHANGE_UP_DOWN_PUSH) {
				// Sends the outgoing page 50 units above the container's top edge.
				int offsetToHide = -pageToHide.getHeight() - 50;
				mainAnimator = new PositionAnimator(animationManager, pageToHide, pageToHide.getLocalX(), offsetToHide, animationDuration, false);
			}

			if(mainAnimator != null)
			{
				// The buttons are passed to RoundFinisher only when the container is locked;
				// otherwise null is passed for each.
				roundFinisher = new RoundFinisher(
						mainAnimator,
						pageToHide,
						pageToShow,
						findById(getPageId()) ,
						forward,
						isLocked() ? rightButton : null,
								isLocked() ? leftButton : null,
										isLocked() ? (StatefulGroup)findById(PayTable.SWIPE_BUTTON_ID) : null,
												this);

				mainAnimator.addEndListener(roundFinisher);

				scheduledTask = new CallbackTask(mainAnimator);

				// The main animator starts 30 time units later rather than at once; scheduledTask
				// lets showFirstPage cancel that start.
				animationManager.scheduleAfter(
						scheduledTask, 
						30);

				if(extraAnimator != null)
					animationManager.scheduleAfter(
							new CallbackTask(extraAnimator), 
							30);
			}
			else
			{
				// Reached only for an animation type without an animator branch; the page still
				// changes, without animation.
				Check.fail("Unknown pageChangeAnimationType");

				if(forward)
					moveToNextPageInstantly();
				else
					moveToPreviousPageInstantly();
			}




		}

	}

	/**
	 * Finds the next page matching the reel set; with init it rotates child 0 to the top each
	 * step, without init it only scans children 0 up to the one below the top and changes no
	 * order.
	 */
	private Widget getNextAvailablePage(boolean init)
	{
		Widget w;

		int pageCount = getPageCount();

		if(init)
		{
			// the first child is brought to the front until a page for the current reelset shows up
			for (int i1 = 0; i1 < pageCount; i1++) 
			{

				w = getChild(0);

				w.setOnTop(true);

				updateVisiblePage();

				if(! (w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
					return w;

			}

		}
		else
		{
			// Leaves out the top page, so the result is the lowest-index matching page below it.
			for (int i1 = 0; i1 < pageCount - 1; i1++) 
			{
				w = getChild(i1);

				updateVisiblePage();

				if(! (w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
					return w;

			}
		}

		Check.check(false ,"WARNING:  GUIPageContainer.getNextAvailablePage()-> No page for current reelset found!              " +
				"current reelset=" + reelSetIndex);

		return null;
	}

	/**
	 * Finds the previous page matching the reel set; with init it sends the top page to the back
	 * each step, without init it scans downward from the page just below the top.
	 */
	private Widget getPreviousAvailablePage(boolean init)
	{
		Widget w;

		int pageCount = this.getPageCount();


		if(init)
		{
			// Index stays fixed because each step sends the top page to the back and a new page
			// takes that slot.
			int i1 = pageCount - 1;
			// the last page is sent to the back each time
			for (int i2 = 0; i2 < pageCount; i2++) {

				getChild(i1).setOnTop(false);
				w = getChild(i1);
				updateVisiblePage();

				if(! (w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
					return w;

			}

		}
		else
		{
			if(pageCount > 1)
			{
				// Requires at least two pages, since the top page itself is never a candidate.
				for (int i1 = pageCount - 2; i1 >= 0; i1--) {
					w = getChild(i1);
					updateVisiblePage();

					if(! (w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
						return w;
				}
			}
		}

		Check.check(false ,"WARNING:  GUIPageContainer.getPreviousAvailablePage()-> No page for current reelset found!              " +
				"current reelset=" + reelSetIndex);

		return null;
	}

	/**
	 * The swipe button is wired up only when there is more than one page to swipe between.
	 */
	private void setupSwipeButton() {

		Widget w = findById(PayTable.SWIPE_BUTTON_ID);

		if(w != null && w instanceof StatefulGroup && getPageCount() > 1) {
			StatefulGroup g = (StatefulGroup)w;
			g.addListener(this);

			// Passes the container size to the button; in finger-scrolling mode it is also marked
			// for a pressed animation.
			g.onPositionChanged(this.getWidth(), this.getHeight());

			if(this.pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
				g.setPressedAnimated(true);
		}
	}

	/**
	 * Rebuilds the row of indicator dots, one per page matching the reel set, inside the
	 * navigation-buttons container, then highlights the current one.
	 */
	private void showPageVisualization() {

		// no visualization for a single page
		if(this.getPageCount() == 1)
			return;

		if(visualizationProps == null)
			return;


		Widget w = this.findById(PayTable.NAVIGATION_BUTTONS_CONTAINER_ID);

		Check.check(w != null, "For displaying the page visualization a guicontainer with ID " +
				" GUIPaytable.NAVIGATION_BUTTONS_CONTAINER_ID is needed.");

		// Reuses an attached dot container by clearing it; otherwise a new one is created under
		// the navigation container.
		if(visualizationContainer != null && visualizationContainer.isAttached()) {
			visualizationContainer.removeAll();
		} else {
			visualizationContainer = new Container((Container)w);
		}			

		int sourceWidth = visualizationProps.getWidth();


		// Clamps the vertical offset to between 0 and the unscaled height minus the dot height;
		// example: height 600, scaleY 1, dot height 40 and offset 580 give 560.
		if(visualizationOffsetY < 0)
			visualizationOffsetY = 0;

		if(visualizationOffsetY + visualizationProps.getSourceHeight() > getHeight() / getScaleY()) {
			visualizationOffsetY = (int) (getHeight()/getScaleY()) - visualizationProps.getSourceHeight();
		}

		visualizationContainer.setPosition((visualizationContainer.getWidth() - getWidth()) / 2, visualizationOffsetY);

		visualizationContainer.onPositionChanged(getWidth(), sourceWidth);

		int total = 0; 
		Widget intWidget;
		for(int ite = 0; ite<getPageCount(); ite++){
			intWidget = getChild(ite);

			if(intWidget instanceof ValueVisibility){
				total = (((ValueVisibility)intWidget).containsValue(reelSetIndex))?total+1:total;

			}else{
				total++;
			}
		}

		// Each dot takes a slot of its width plus 20 and the row is centred; example: width 480,
		// dot width 20 and 4 dots give left = 160 and dots at x = 170, 210, 250, 290.
		int left = (getWidth() - (20+sourceWidth)*total) / 2; 

		for (int i3 = 0; i3 < total; i3++) {

			TiledImageNode t = new TiledImageNode(
					visualizationContainer, 
					0, 
					0, 
					visualizationProps.getWidth(), 
					visualizationProps.getHeight(), 
					visualizationProps, 
					visualizationProps.getWidth() / 2, 
					visualizationProps.getHeight() / 2, 
					0, 
					0, 
					visualizationProps.getWidth(), 
					visualizationProps.getHeight());

			t.moveTo(t.getWidth() / 2, t.getHeight() / 2);
			t.setPosition(left + 10 + (sourceWidth + 20) * i3, 0);
			((TransformNode)t).setOffset(0.65, 0.65);
			t.setValue(visualizationColor);

		}

		this.highlightSelectedVisualization();

		// In finger-scrolling mode a ChildrenRefresher is scheduled one time unit later on the
		// animation queue.
		if(this.pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
		{
			animationManager.scheduleAfter(
					new ChildrenRefresher(this),
					1);		
		}
	}

	/**
	 * Home has no fallback: without a dispatcher the click does nothing.
	 */
	private void fireHomeEvent()
	{

		if ( dispatcher != null )
			dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE_VISIBILITY));

	}

	/**
	 * Pulses the dot whose position equals getCurrentPageIndex and resets the others; expects
	 * every child of the dot container to be a TiledImageNode.
	 */
	protected void highlightSelectedVisualization() {

		// no visualization for a single page
		if(getPageCount() == 1)
			return;

		if(visualizationContainer != null)
		{
			int activeIndex = getCurrentPageIndex();
			TiledImageNode t;

			PingPongAnimator p;

			if(activeAnimation != null)
				activeAnimation.stop();

			for (int i1 = 0; i1 < visualizationContainer.getChildCount(); i1++) 
			{
				t = (TiledImageNode)visualizationContainer.getChild(i1);

				if(i1 == activeIndex)
				{
					// Animates between 0.65 and 1.0 with a 500 period, eased in and out, on the
					// active dot only.
					activeAnimation = new PingPongAnimator(animationManager, t, 0, 500.0, 0.65, 1.0);

					p = (PingPongAnimator)activeAnimation;
					p.setInterpolator(EaseCurve.smoothInOut);

					activeAnimation.start();
				}
				else
					((TransformNode)t).setOffset(0.65, 0.65);	
			}
		}
	}

	public void setLeftPageId(int leftPageId) {
		this.leftPageId = leftPageId;
	}

	/**
	 * The flag is the hidden state, so false shows the page and true hides it; only a PayTable
	 * with a dispatcher reports the page index in a RepeatEvent.
	 */
	public void setPageActive(Widget w, boolean inactive) {

		w.setHidden(inactive);

		int index = indexOfPage(w);

		if(this instanceof PayTable && index > -1)
		{
			if(dispatcher != null)
				dispatcher.dispatch(new RepeatEvent(index, inactive));
		}
	}

	public void setVisualization(Texture visualizationProps, int offsetY, int color) {
		this.visualizationProps = visualizationProps;		
		this.visualizationOffsetY = offsetY;
		this.visualizationColor = color;
	}

	@Override
	public void onAttached(StatefulGroup group) {

	}

	/**
	 * Walks the whole subtree and tells every ValueVisibility widget the new reel set, descending
	 * into nested containers.
	 */
	protected void propagateReelSet(Container c, int currentReelSet) {

		int count = c.getChildCount();

		for(int i3 = 0; i3<count; i3++){
			if(c.getChild(i3) instanceof ValueVisibility)
				((ValueVisibility)c.getChild(i3)).updateVisibility(currentReelSet);

			if(c.getChild(i3) instanceof Container)
				propagateReelSet((Container)c.getChild(i3), currentReelSet);
		}

	}

	public void setEventListener(SlotEventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/**
	 * Changes only attached buttons and only when their state differs, so AnimatedComponent
	 * buttons start or stop animating just on a real change.
	 */
	public void updateButtonStates(boolean enabled) {

		if(leftButton != null && leftButton.isAttached()) {

			boolean stateChanged = leftButton.isEnabled() != enabled;

			if(stateChanged)
				leftButton.setEnabled(enabled);

			if(leftButton instanceof AnimatedComponent && stateChanged)
				((AnimatedComponent)leftButton).setAnimating(enabled);
		}


		if(rightButton != null && rightButton.isAttached()) {

			boolean stateChanged = rightButton.isEnabled() != enabled;

			if(stateChanged)
				rightButton.setEnabled(enabled);

			if(rightButton instanceof AnimatedComponent && stateChanged)
				((AnimatedComponent)rightButton).setAnimating(enabled);
		}
	}

	public int getLeftPageId() {
		return leftPageId;
	}

	@Override
	public void onDetached(StatefulGroup group) {

	}

	/**
	 * Locking enables the left and right buttons and unlocking disables them, right away.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
		updateButtonStates(this.locked);
	}

	public int getRightPageId() {
		return rightPageId;
	}

	/**
	 * Start of a swipe: when the swipe button is shown, the container origin, the button position
	 * and the time are recorded for onFocusGained and onHidden.
	 */
	@Override
	public void onShown(StatefulGroup group) {

		if(group.getTag() == PayTable.SWIPE_BUTTON_ID)
		{
			dragStart.x = getOriginX();
			dragStart.y = getOriginY();

			dragStartPoint.posX = group.getX();
			dragStartPoint.posY = group.getY();

			dragStartTime = animationManager.currentTime();
		}

	}

	public int getHomePageId() {
		return homePageId;
	}

	public void setHomePageId(int homePageId) {
		this.homePageId = homePageId;
	}

	/**
	 * End of a swipe: decides between a page change, a snap back, or nothing, then returns the
	 * swipe button to where it started.
	 */
	@Override
	public void onHidden(StatefulGroup group) {

		if(group.getTag() == PayTable.SWIPE_BUTTON_ID)
		{
			// bring the home page's parent back to the front
			Widget homePage = findById(getHomePageId());
			if(homePage != null)
				homePage.getParent().setOnTop(true);

			boolean fireEvent = true;


			// No drag was ever started, so the button is only put back.
			if(dragStart.x == -1)
			{
				lastDragX = Integer.MIN_VALUE;
				group.setPosition(dragStartPoint.posX, dragStartPoint.posY);
				return;
			}

			// Example: a drag start at 100 and an origin now at 60 differ by 40, more than 30, so
			// this counts as a swipe toward the left.
			if(Math.abs(dragStart.x - getOriginX()) > FLING_OFFSET)
			{

				if (pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
				{

					group.setEnabled(false);

					dragEndTime = animationManager.currentTime();

					boolean left = ( (dragStart.x - getOriginX() ) > 0);

					Widget page = getChild(getPageCount() - 1);

					// Finger scrolling drops the page change when the last move went against the
					// swipe direction or the top page moved slower than 400 units per second.
					double speed = (int)MiscUtil.divide(Math.abs(page.getX()), (dragEndTime - dragStartTime) / 1000.0);

					// no page change if finger scrolling turned back or was too slow
					if((left && getOriginX() > lastDragX) ||
							(!left && getOriginX() < lastDragX) ||
							speed < 400.0)
						fireEvent = false;
				}

				// A positive start minus current means the drag went left, which goes forward like
				// the left button.
				if(fireEvent)
				{
					if ( (dragStart.x - getOriginX() ) > 0)
						fireSwipeLeft();
					else
						fireSwipeRight();					
				}
				else
				{
					animateSwipeFinish();
				}

			}
			else
			{
				// A short drag in finger-scrolling mode still moved the pages, so they are slid
				// back.
				if (pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING)
					animateSwipeFinish();
			}

			// Resets the move sentinel; dragStart.x keeps its value, so later events are still
			// treated as part of a started drag.
			lastDragX = Integer.MIN_VALUE;
			group.setPosition(dragStartPoint.posX, dragStartPoint.posY);

		}

	}

	public int getPageId() {
		return pageId;
	}

	/**
	 * Drag move in finger-scrolling mode: shifts the top page by the distance since the last move
	 * and keeps a neighbour page attached to its left or right edge.
	 */
	@Override
	public void onFocusGained(StatefulGroup group) {

		if(pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
			return;

		if(group.getTag() == PayTable.SWIPE_BUTTON_ID && 
				dragStart.x != -1)
		{
			int currentX = getOriginX();

			if(currentX != dragStart.x)
			{
				int lastPageIndex = getPageCount() - 1;
				boolean left; 

				// left and right are relative to the drag start
				if(currentX < dragStart.x)
					left = true;
				else
					left = false;

				// true if last touch and current touch "break" starting position
				boolean directionChanged;

				// The direction counts as changed when the previous and current positions lie on
				// opposite sides of the drag start.
				if((lastDragX > dragStart.x) != (currentX > dragStart.x))
				{
					directionChanged = true;
				}
				else
				{
					directionChanged = false;
				}

				// true if the other pages have to be placed again
				boolean relayoutPages = true;

				// On the first move the previous position is taken as the drag start, and the
				// pages are always laid out.
				if(lastDragX == Integer.MIN_VALUE)
				{
					lastDragX = dragStart.x;
				}
				else
				{
					relayoutPages = directionChanged;
				}

				// Example: drag start 100, previous 100, current 60 gives diff -40, so the top
				// page moves 40 units left.
				int diff = currentX - lastDragX;
				lastDragX = currentX;

				Widget lastPage = getChild(lastPageIndex);

				lastPage.setPosition(diff + lastPage.getX(), lastPage.getY());

				Widget w;

				// Parks every lower page at the top page's right edge, then picks the neighbour on
				// the side the drag is revealing.
				if(relayoutPages)			
				{
					// putting all pages before last on right edge of current page
					for (int i6 = lastPageIndex - 1; i6 >= 0; i6--) 
					{
						w = getChild(i6);
						w.setPosition(lastPage.getWidth(), 0);
					}	


					// we need to move the children if they are left or right of current
					if(left)
						swipePage = this.getNextAvailablePage(false);
					else
						swipePage = this.getPreviousAvailablePage(false);
				}

				// Moving left shows the neighbour on the right of the top page; moving right shows
				// it on the left.
				if(left)
					swipePage.setPosition(lastPage.getX() + swipePage.getWidth(), lastPage.getY());
				else
					swipePage.setPosition(lastPage.getX() - swipePage.getWidth(), lastPage.getY());
			}
		}
	}

	/**
	 * Counts the matching pages from the top page down until reaching firstPage; example: pages C,
	 * D, A, B from bottom to top, with A as first, give 1 for B.
	 */
	public int getCurrentPageIndex() {

		if(!isAttached() || getChildCount() == 0)
			return -1;

		if(firstPage == null)
			bindNavigationButtons();

		int index = 0;
		int childIndex;

		// Both branches give the top page's index plus one, because the page-id widget, when
		// present, is the last child.
		if(hasActivePage())
			childIndex = getPageCount();
		else
			childIndex = getChildCount();

		childIndex--;

		// walking down from the top page to the first page, counting the pages shown for the current reelset
		while(true) {
			Widget w = getChild(childIndex);

			if(w == firstPage)
				return index;

			if(!(w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
				index++;

			childIndex--;
		}
	}

	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public void onItemClicked(StatefulGroup group) {

		if(group.getTag() == this.getLeftPageId() &&
				this.leftButton != null &&
				this.leftButton.isEnabled()) {
			fireSwipeLeft();
		}

		if(group.getTag() == this.getRightPageId() &&
				this.rightButton != null &&
				this.rightButton.isEnabled()) {
			fireSwipeRight();	
		}

		if(group.getTag() == this.getHomePageId() &&
				this.homeButton != null &&
				this.homeButton.isEnabled()) {
			fireHomeEvent();
		}
	}

	/**
	 * Page 0 is the position of firstPage in the counting used by getCurrentPageIndex.
	 */
	public boolean isFirstPage() {
		return 	isAttached() && 
				getChildCount() != 0 && 
				getCurrentPageIndex() == 0;
	}

	public void setRightPageId(int rightPageId) {
		this.rightPageId = rightPageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public boolean isLastPage() {
		int visiblePages = 0;
		for(int i = 0; i < getPageCount(); i++) {
			Widget w = getChild(i);
			if(!(w instanceof ValueVisibility) || ((ValueVisibility)w).containsValue(reelSetIndex))
				visiblePages++;
		}
		// Compares with the number of pages matching the reel set; with none matching this is -1.
		return getCurrentPageIndex() == visiblePages - 1;
	}

	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * Propagation runs only on a real change of index, before the new index is stored.
	 */
	public final void setReelSetIndex(int index){
		if(index != reelSetIndex){
			propagateReelSet(this, index);
			reelSetIndex = index;
		}
	}

	public void setAnimationDuration(int duration) {
		this.animationDuration = duration;
	}

	public void setPageChangeAnimationType(int pageChangeAnimationType) {
		this.pageChangeAnimationType = pageChangeAnimationType;
	}

	/**
	 * Whether a widget with the page id is found, which also takes one child out of getPageCount.
	 */
	public boolean hasActivePage() {
		return findById(getPageId()) != null;
	}

	public Widget getCurrentPage() {
		return findById(getPageId());
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * Page count excludes the page-id widget when one is found, so index getPageCount() - 1
	 * addresses the top page.
	 */
	public int getPageCount()
	{
		return hasActivePage()?getChildCount()-1:getChildCount();
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void moveForward() {
		animatePageChange(true);
	}

	public void moveBackward() {
		animatePageChange(false);
	}

	/**
	 * Returns to the first page at once, cancelling any running animation; also rebuilds the dots
	 * and wires up the swipe button, and returns the page left on top or null.
	 */
	public Widget showFirstPage() {

		Widget visiblePage = null;

		if(!isAttached() || getPageCount() == 0)
			return visiblePage;

		showPageVisualization();

		setupSwipeButton();

		// Stops a change that is still running by moving its primary page above the container,
		// releasing the finisher and cancelling the pending animator start.
		if(roundFinisher != null && roundFinisher.getPrimary() != null) {

			// stop and disable current animation
			Widget currentAnimatedPage = roundFinisher.getPrimary();

			currentAnimatedPage.setLocalPosition(currentAnimatedPage.getLocalX(), -currentAnimatedPage.getHeight());

			roundFinisher.release();

			animationManager.cancel(scheduledTask, false);
		}

		updateVisiblePage();

		// binding navigation buttons
		if(firstPage == null)
			bindNavigationButtons();

		visiblePage = getChild(getPageCount() - 1);

		if(visiblePage == firstPage) {
			setPageActive(visiblePage, false);
		} else {
			// Rotates child 0 to the top, hiding each page it replaces, until firstPage is on top.
			while(visiblePage != firstPage) {

				// deactivating the last activated page unless finger scrolling
				if(pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
					setPageActive(getChild(getPageCount() - 1), true);

				visiblePage = getChild(0);

				visiblePage.setOnTop(true);

				// Push-center pages go back to the origin; the other types align the page to the
				// bottom edge.
				if(pageChangeAnimationType == PAGE_CHANGE_NORMAL_PUSH_CENTER)
				{
					// reset it to the original position
					visiblePage.setLocalPosition(0, 0);
				} else {
					visiblePage.setLocalPosition(
							visiblePage.getLocalX(), 
							(int) (getHeight() / getScaleY()) - visiblePage.getHeight());
				}

				setPageActive(visiblePage, false);

				updateVisiblePage();

			}

		}

		// extra check if the visible page is empty for this reelset
		if(visiblePage instanceof ValueVisibility && !((ValueVisibility)visiblePage).containsValue(reelSetIndex))
		{
			// If the first page does not match the reel set, rotation goes on for at most one full
			// turn to find one that does.
			for (int remaining = getPageCount(); 
					visiblePage instanceof ValueVisibility && !((ValueVisibility)visiblePage).containsValue(reelSetIndex) && remaining > 0; 
					remaining--) 
			{

				if(pageChangeAnimationType != PAGE_CHANGE_FINGER_SCROLLING)
					setPageActive(getChild(getPageCount() - 1), true);

				visiblePage = getChild(0);

				visiblePage.setOnTop(true);

				if(pageChangeAnimationType == PAGE_CHANGE_NORMAL_PUSH_CENTER)
				{
					// reset it to the original position
					visiblePage.setLocalPosition(0, 0);
				} else {
					visiblePage.setLocalPosition(
							visiblePage.getLocalX(), 
							(int) (getHeight() / getScaleY()) - visiblePage.getHeight());
				}

				setPageActive(visiblePage, false);

				updateVisiblePage();

			}
		}

		// extra check if the visible page is empty for this reelset
		if(visiblePage instanceof ValueVisibility && !((ValueVisibility)visiblePage).containsValue(reelSetIndex))
		{
			// No page matched the reel set, so the last candidate is hidden as well.
			setPageActive(visiblePage, true);

			Check.check(false, "WARNING: GUIPageContainer.showFirstPage()-> No page for current reelset found!              " +
					"current reelset=" + reelSetIndex);

		}

		highlightSelectedVisualization();

		return visiblePage;
	}

	protected boolean isLocked() {
		return locked;
	}

	/** True in finger-scrolling mode, where the swipe button moves the pages. */
	public boolean isSwipeLocked() {
		return pageChangeAnimationType == PAGE_CHANGE_FINGER_SCROLLING;
	}

	/**
	 * The sounds are stored from the constructor and only handed out here.
	 */
	public final Sound getLeftSound() {
		return leftSound;
	}

	public final Sound getRightSound() {
		return rightSound;
	}	
}
