package com.rennonex.client.ui.event.gesture;

import com.rennonex.input.event.TouchEvent;

/**
 * Estimates the velocity of a pointer from the positions and times of its
 * recent touch events.
 */
public class VelocityTracker
{
    /**
     * Ring buffer of the last 10 samples, with head at the newest. Empty slots hold
     * Integer.MIN_VALUE as their time, which is older than any horizon.
     */
    private static final int HISTORY_SIZE = 10;
    /** Only movements within this time span before the newest one are used. */
    private static final int HORIZON = 200;

    private int head;
    private double[] xHistory;
    private double[] yHistory;
    private int[] timeHistory;
    private double velocityX;
    private double velocityY;

    public VelocityTracker() {
        clear();
    }
    
    /** Reset the velocity tracker back to its initial state. */
    public void clear() {
        // head and the last computed velocities are kept; only the history is emptied.
        xHistory = new double[HISTORY_SIZE];
        yHistory = new double[HISTORY_SIZE];
        timeHistory = new int[HISTORY_SIZE];
        for(int i=0; i<HISTORY_SIZE; i++) {
            timeHistory[i] = Integer.MIN_VALUE;
        }
    }

    /** 
     * Computes the current velocity. This MUST be called before
     * getVelocityX() or getVelocityY().
     */
    public void computeVelocity(int unit, double maxVelocity) {
        double[] x = xHistory;
        double[] y = yHistory;
        int[] time = timeHistory;
        int N = HISTORY_SIZE;
        int oldest = head;

        // Walk back from the newest sample while samples stay within HORIZON of it, going once
        // around the ring at most.
        if (time[head] != Integer.MIN_VALUE) {
            double newestMoveTime = time[head];
            double acceptableTime = newestMoveTime - HORIZON;

            int i = (head + N - 1) % N;
            while (time[i] >= acceptableTime && i != head) {
                oldest = i;
                i = (i + N - 1) % N;
            }
        }

        int start = oldest;
        int count = (head - oldest + N) % N + 1;
        // With more than 3 samples, the newest one is left out.
        if (count > 3) {
            count = count - 1;
        }

        int duration = 0;
        double work;
        double accumX = 0;
        double accumY = 0;

        // Each sample's velocity is taken against the oldest one and folded into a running mean.
        // Times 0, 10, 20 with x 0, 20, 30 and unit 1000 give 2000, then (1500 + 2000) / 2 = 1750.
        // A mean of exactly 0 restarts the mean.
        for (int i = 1; i < count; i++) {
            int index = (start + i) % N;
            duration = time[index] - time[start];
            if (duration == 0) continue;
            work = ((x[index] - x[start]) / (duration)) * unit;
            accumX = (accumX == 0) ? work : (work + accumX) * .5;
            work = ((y[index] - y[start]) / (duration)) * unit;
            accumY = (accumY == 0) ? work : (work + accumY) * .5;
        }

        velocityX = accumX < 0.0 ? Math.max(accumX, -maxVelocity) : Math.min(accumX, maxVelocity);
        velocityY = accumY < 0.0 ? Math.max(accumY, -maxVelocity) : Math.min(accumY, maxVelocity);
    }

    /** Add the position and time of a touch event to the tracker. */
    public void addMovement(TouchEvent ev) {
        // The touch's getPressure() value is used as the sample time.
        int time = ev.getPressure();
        int N = HISTORY_SIZE;
        head = (head + 1) % N;
        xHistory[head] = ev.getTouchX();
        yHistory[head] = ev.getTouchY();
        timeHistory[head] = time;
    }

    /**
     * Return the velocity along the X axis. Before calling this, compute
     * the velocity by calling computeVelocity().
     */
    public double getVelocityX() {
        return velocityX;
    }

    /**
     * Return the velocity along the Y axis. Before calling this, compute
     * the velocity by calling computeVelocity().
     */
    public double getVelocityY() {
        return velocityY;
    }
}
