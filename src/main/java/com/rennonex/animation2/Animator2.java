package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * general base class for animations. follows the Template design pattern:
 * classes extending this class override the "tick(int)" method, while this class
 * defines a start() and a finish() method which users of the Animator call to
 * start and end the animation.
 *
 * a simple animator which only ticks for a given number of times (ticks) would look like this:
 *
 * <code>
 * class MyAnimator extends Animator2{
 *     private int ticks = 50;
 *     MyAnimator(TimedTaskQueue scheduler){
 *          super(scheduler, 10, false);
 *     }
 *     protected boolean tick(int dt){
 *          ticks--;
 *          if (ticks <= 0) return false; // return false to terminate this animation when done
 *          //do something...
 *          return true; //return true to continue animating
 *     }
 * }
 * //somewhere in the main program..
 * MyAnimator animator = new MyAnimator(scheduler);
 * animator.start();
 * </code>
 *
 * <b>note</b> clients should not call tick directly, it is called by the underlying event dispatcher
 *
 * an animator can run its first tick immediately or when it is scheduled for the first time
 *
 *  - immediately: the first call of "tick" happens within start()
 *  - non-immediately: the first call of "tick" occurs, when it is scheduled for the first time
 *
 *  after the first call, both modes work the same.
 */
public abstract class Animator2 {

    /** scheduler, animator will be started on this */
    private final TimedTaskQueue scheduler;
    /** pause clock during blocking animation */
    private final boolean pausesClock;
    /** do i start the Animator right after calling start(), or do i start it with the next event scheduling call*/
    private boolean runImmediately;
    /** has this animator been started? */
    private boolean started;
    /** is this animator manually stopping? */
    private boolean stopped;
    /** has this animator been finalized? */
    private boolean finalized;
    /** the animation task */
    private AnimatorTask task;
    /** animation interval, time between calls to tick() */
    private int interval;
    /** animation is being stopped in the next scheduler cycle */
    private boolean stopRequested;
    /** the finisher of this animation has been scheduled */
	protected boolean scheduled;
    /** animation is being stopped now, cant't do anything after this ! */
    protected boolean ending;
    /** whether to notify the end listeners on finish */
    private boolean notifyListeners;
    /** list of startListeners, called at startup */
    private final Vector startListeners;
    /** list of endListeners, called on finish */
    private final Vector endListeners;
    /** start time in milliseconds */
    private int startTime;
    /** updateEveryFrame true means {@link #tick} is being called in every animation frame */
    private boolean updateEveryFrame;


    /**
     * constructs an Animator and attaches it to the given queue.
     *
     * @param dc the queue on which this Animator should run
     * @param interval the animation interval, should be > 0
     * @param pausesClock true if the animation stops the clock while running
     */
    public Animator2(final TimedTaskQueue dc, final int interval, boolean pausesClock){
        // Non-positive intervals are stored as 1, so the scheduler never gets a zero or negative
        // step.
        this.scheduler = dc;
        //if interval is <= 0, use 1 as interval, else use given interval
        this.interval = interval <= 0 ? 1 : interval;
        // This checks the argument as passed, so a non-positive value is still reported even
        // though the field was already clamped to 1.
        Check.check(interval > 0, "interval <=0");
        this.pausesClock = pausesClock;
        this.runImmediately = false;
        this.started = false;
        this.ending = false;
        this.scheduled = false;
        this.stopped = false;
        this.startListeners = new Vector();
        this.endListeners = new Vector();
        this.notifyListeners = true;
        this.startTime = 0;
        this.updateEveryFrame = false;
    }

    /**
     * step of this animator, check if it should continue, and reschedule if ok
     */
    private void step() {
        //a requested stop only marks the animator as stopped
        if (stopRequested) {
            // Nothing is rescheduled on this path, so the animator stays started but never ticks
            // again; it ends only through finish(), cancel() or reset().
            stopped = true;
        } else if (!ending) {
            // tick() receives the scheduler's absolute current time, not a delta, despite the
            // parameter name.
            int currentTime = scheduler.currentTime();
            boolean result = tick(currentTime);
            // tick() must not end the animator itself; ending is expected to still be false here.
            Check.check(!ending, "dont call kill() inside of action()");
            if (result) {
                // In every-frame mode the registered callback drives the ticks. Otherwise the next
                // run is queued at currentTime + getInterval(), which is read after tick() so
                // subclasses can change the interval per tick.
                if (!updateEveryFrame) {
                    //next event
                    scheduler.schedule(task, currentTime + getInterval());
                }
            } else {
                //schedule finisher
                scheduleStep(1);
            }
        } else {
            // The animator is already ending, so it is only finalized; the scheduled flag keeps
            // this to one finisher.
            scheduleStep(1);
        }
    }

    /**
     * schedule an event with the scheduler so the animator will be finalized
     * after "delay" milliseconds
     */
    private void scheduleStep(int delay) {
        // Only one finisher is ever queued. Once scheduled is set, isActive() is false, so a
        // pending AnimatorTask run does nothing.
        if (!scheduled) {
            //mark as scheduled
            scheduled = true;
            //schedule animator finisher
            scheduler.scheduleAfter(new AnimatorFinisher(this), delay);
        }
    }

    /**
     * start the animation
     */
    public void start(){
		// start() runs once. reset() clears started so the animator can be started again.
		if (!started) {
			task = new AnimatorTask(this);
			started = true;
			finalized = false;
            // The start time is taken before the start listeners and the first tick, so both see
            // the same base.
            startTime = scheduler.currentTime();
            // Each start raises the blocking count by one; finalizeAnimator() lowers it by one
            // when it releases it.
            if (pausesClock) scheduler.adjustBlocking(1);
			// Listeners are iterated over a copy, so a listener may add or remove listeners while
			// they are being called.
			Vector listeners = (Vector)startListeners.clone();
			for (int i = 0, imax = listeners.size(); i < imax; i++) {
				Runnable listener = (Runnable) listeners.elementAt(i);
				listener.run();
			}
            // updateEveryFrame is read only here, which is why it must be set before start().
            if(updateEveryFrame)
            {
                scheduler.addCallback(task);
                if(runImmediately) execute();
            }
            else{
                // In immediate mode the first tick runs inside start(). Otherwise it runs when the
                // queue first reaches the task at delay 0.
                if(runImmediately){
                    //execute now
                    execute();
                }
                else{
                    //schedule first action run with scheduler
                    scheduler.scheduleAfter(task, 0);
                }
            }
		}
    }


    /**
     * add a listener for "completed" events. added listeners are invoked
     * when the animator is finalized with listener notification enabled
     */
    public void addEndListener(Runnable r){
        // Adding the same listener twice has no effect, so it is called once per finalization.
        if(!endListeners.contains(r)){
            endListeners.addElement(r);
        }
    }
    
    public void setUpdateEveryFrame(boolean updateEveryFrame){
        // The mode decides in start() how ticks are driven, so changing it later would leave the
        // callback registration out of step.
        Check.check(!started, "can't set setUpdateEveryFrame when animator is running");
        this.updateEveryFrame = updateEveryFrame;
    }
    /**
     * come and animate: in every frame something should happen.
     * if there is nothing more to animate, return false...
     * note: use "dt" to generate time dependent animations...
     * if you return "false", your animation is stopped
     * @param dt the current time of the scheduler
     * @return do you want to stay subscribed ?
     */
    protected boolean tick(int dt){
        // The default tick ends the animation on its first call.
        return false;
    }


    /**
     * note there is no warranty that the given object is actually being called again...
     */
    public void removeEndListener(Runnable r){
        endListeners.removeElement(r);
    }

    /**
     * determines wether the animator instantly runs a tick() after it is started,
     * or as soon as it is scheduled to do so for the first time...
     */
    public void setRunImmediately(boolean runImmediately){
        // This is read only by start(), so changing it after start has no effect on the current
        // run.
        this.runImmediately = runImmediately;
    }


    /**
     * finish() first notifies end listeners and releases the blocking clock. The flags are then
     * cleared so start() can run again.
     */
    protected void reset() {
        finish();
        started = false;
        ending = false;
        scheduled = false;
        stopped = false;
        notifyListeners = true;
        startTime = 0;
    }

    public void addStartListener(Runnable r){
        if(!startListeners.contains(r))
            startListeners.addElement(r);
    }

    /**
     * manually stops the animation. 
     * @param callListeners run listeners or not...
     */
    public void complete(boolean callListeners) {
        // This is a no-op if the animator was never started, is already ending, has a finisher
        // queued, or has already been finalized (task is null).
        if (!isActive() || task == null) {
            return;
        }
        // ending is set before finalizing, so isActive() turns false and late task runs are
        // ignored.
        ending = true;
        notifyListeners = callListeners;
        stopRequested = false;
        stopped = false;
        finalizeAnimator();
    }

    public final boolean isStarted(){
    	return started;
    }

    public final boolean isStopped(){
        return stopped || stopRequested;
    }

    /**
     * A stopped animator still counts as active until it is finished or cancelled.
     */
    public final boolean isActive(){
        return started && !ending && !scheduled;
    }
    /**
     * stops the animation and calls all of the added "Completed-Listeners".
     */
    public final void finish(){
        complete(true);
    }

    /**
     * stops the animation without calling the added "Completed-Listeners".
     */
    public final void cancel(){
        complete(false);
    }

    /**
     * event interval for this animation,
     * subclasses may override this for a dynamic event system which can
     * adapt the speed of the animator...
     */
    protected int getInterval() {
        return interval;
    }

    /**
     * execute one animation step
     */
    void execute() {
        step();
    }

    /**
     * finalize the animator, irreversibly ends life of this animator
     */
    void finalizeAnimator(){
        //finalize only once
        if(finalized){
            // A second finalization is logged and ignored, so end listeners run at most once per
            // start.
            Check.log("finalizeAnimator called twice");
            return;
        }
        if(updateEveryFrame)
        {
            scheduler.removeCallback(task);
        }
        ending = true;
        // The task is both flagged and removed from the queue, so a run that is already queued
        // returns without ticking.
        task.cancel();
        scheduler.cancel(task, false);
        task = null;
        // This matches the adjustBlocking(1) made in start().
        if (pausesClock) scheduler.adjustBlocking(-1);
        finalized = true;
        // End listeners run last, after the task is dropped and the clock is released. A listener
        // that calls finish() hits the isActive() guard.
        if(notifyListeners)  {
            Vector listeners = (Vector)endListeners.clone();
            for (int i = 0, imax = listeners.size(); i < imax; i++) {
                Runnable listener = (Runnable) listeners.elementAt(i);
                listener.run();
            }
        }
    }


	/**
	 * requests this animation to stop; it is marked as stopped on its next scheduled step
	 * and does not tick anymore.
	 */
	public void stop() {
		// A stop is accepted only while the animator is running with no stop or finisher pending,
		// so repeated calls have no effect.
		if (started && !ending && !stopRequested && !scheduled) {
			stopRequested = true;
			if(updateEveryFrame)
			{
				scheduler.removeCallback(task);
			}
		}
	}


    protected int getCurrentTime(){
        return scheduler.currentTime();
    }

    protected int getStartTime() {
        return startTime;
    }

    protected final TimedTaskQueue getScheduler() {
        return scheduler;
    }
}
