/*
 * Widget that plays an Action as a frame sequence. play creates a Visual player from the stage and
 * registers a RefreshTask for this node on the stage's queue; advance takes the player's current
 * Texture, swaps it in, invalidates this node and each AttachedNode child, and schedules start,
 * end and per-frame Runnables on that queue, restarting at startFrame while loops remain. stop
 * gives back the frame, player and callback and resets progress so play can start over; removal
 * stops the node and clears its start, end and child lists.
 */
package com.rennonex.ui.widget;

import java.util.Vector;

public final class TimelineNode extends Widget implements PositionListener, IntProperty
{
    private Action stage;
    /**
     * Plays left; 0 or below means play forever.
     */
    private int loopCount;
    private boolean flipX;
    private int startFrame;
    /**
     * Raw lists: start and end hold Runnables, frameActions holds ScheduledTasks whose delay is a
     * frame number, childNodes holds AttachedNodes.
     */
    private Vector startActions;
    private Vector endActions;
    private Vector frameActions;
    private Vector childNodes;
    private Visual player;
    private Runnable tickTask;
    private Texture currentFrame;
    private NoOpAction frameRender;
    /**
     * Set once the player reports done; keeps end actions from firing twice for one ending.
     */
    private boolean ended;
    /**
     * Last frame index taken from player.getPriority; -1 means none yet, so frame 0 actions can
     * fire.
     */
    private int lastFrame;
    private boolean flipY;
    private int alpha;

    private void dispatchFrameRange(final int from, final int to)
    {
        for (int i = 0; i < frameActions.size(); i++)
        {
            final ScheduledTask task = (ScheduledTask) frameActions.elementAt(i);
            final int frame = task.delay;
            // Half-open range (from, to]: -1 to 2 fires frames 0, 1 and 2, and a later 2 to 5
            // fires 3, 4 and 5, so no frame repeats while frames move forward.
            if (frame > from && frame <= to)
            {
                stage.getQueue().scheduleAfter(task.action, 0);
            }
        }
    }

    @Override
    public int getValue()
    {
        return alpha;
    }

    @Override
    public void setValue(final int value)
    {
        if (alpha != value)
        {
            alpha = value;
            invalidate();
        }
    }

    public void addFrameAction(final int frame, final Runnable task)
    {
        frameActions.addElement(new ScheduledTask(frame, task));
    }

    @Override
    protected void removeAt(final int last, final boolean wasHidden)
    {
        // Stops first so the player and queue callback are released, and children invalidated,
        // before the lists empty; frameActions survive.
        stop();
        startActions.clear();
        endActions.clear();
        childNodes.clear();
        super.removeAt(last, wasHidden);
    }

    void addChild(final AttachedNode node)
    {
        childNodes.addElement(node);
    }

    void drawFrame(final Canvas2 canvas, final int parentX, final int parentY, final int offsetW, final int offsetH, final ColorTransform colorOffset, final int alpha, final Renderer renderer)
    {
        // Alpha 0 or below draws nothing. The returned render action is kept and passed in again
        // on the next draw, then released by execute when the frame changes or on stop.
        if (alpha > 0 && currentFrame != null)
        {
            frameRender = renderer.drawTexture(canvas, frameRender, currentFrame, parentX, parentY, offsetW, offsetH, 0, 0, currentFrame.getWidth(), currentFrame.getHeight(), colorOffset, null,
                    alpha, null);
        }
    }

    @Override
    void draw(final Canvas2 canvas, final int parentX, final int parentY, final ColorTransform color, final Renderer renderer)
    {
        // Flips become negative sizes as in AttachedNode; setFlipX and setFlipY here do not
        // invalidate, so a flip shows on the next repaint.
        drawFrame(canvas, parentX, parentY, flipX ? -width : width, flipY ? -height : height, color, alpha, renderer);
    }

    public void addStartAction(final Runnable task)
    {
        startActions.addElement(task);
    }

    public void setFlipX(final boolean flip)
    {
        flipX = flip;
    }

    public Action getStage()
    {
        return stage;
    }

    public void setPosition(final int pos)
    {
        if (player != null)
        {
            player.onResize(pos);
        }
    }

    void removeChild(final AttachedNode node)
    {
        childNodes.removeElement(node);
    }

    public TimelineNode(final Container container, final int x, final int y, final int w, final int h, final Action action)
    {
        this(container, x, y, w, h, action, 0, 0);
    }

    public void removeStartAction(final Runnable task)
    {
        startActions.removeElement(task);
    }

    public void setFlipY(final boolean flip)
    {
        flipY = flip;
    }

    public void play()
    {
        if (isAttached() && player == null)
        {
            player = stage.createView();
            player.onStep(0);
            tickTask = new RefreshTask(this);
            stage.getQueue().addCallback(tickTask);
        }
    }

    /** True between play() and stop(); a paused node still counts as playing. */
    public boolean isPlaying()
    {
        return player != null;
    }

    public void addEndAction(final Runnable task)
    {
        endActions.addElement(task);
    }

    public void stop()
    {
        if (currentFrame != null)
        {
            if (player != null)
            {
                player.onBitmapChanged(currentFrame);
            }
            currentFrame = null;
        }

        if (frameRender != null)
        {
            frameRender.execute();
            frameRender = null;
        }

        if (player != null)
        {
            player.onEnter();
            player = null;
        }

        if (tickTask != null)
        {
            stage.getQueue().removeCallback(tickTask);
            tickTask = null;
        }

        // With lastFrame back at -1 a later play fires frame 0 actions again.
        ended = false;
        lastFrame = -1;

        invalidate();
        for (int i = 0; i < childNodes.size(); i++)
        {
            ((AttachedNode) childNodes.elementAt(i)).invalidate();
        }
    }

    public void pause()
    {
        if (player != null)
        {
            player.onExit();
        }
    }

    public void resume()
    {
        if (player != null)
        {
            player.onPause();
        }
    }

    public TimelineNode(final Container container, final int x, final int y, final int w, final int h, final Action action, final int loops, final int firstFrame)
    {
        super(container, x, y, w, h);

        stage = action;
        startFrame = firstFrame;
        loopCount = loops;

        startActions = new Vector();
        endActions = new Vector();
        frameActions = new Vector();
        childNodes = new Vector();
        player = null;
        tickTask = null;
        currentFrame = null;
        frameRender = null;
        ended = false;
        lastFrame = -1;
        flipY = false;
        flipX = false;
        alpha = 255;
    }

    // The last two arguments are ignored.
    public TimelineNode(final Container container, final int x, final int y, final int w, final int h, final Action action, final int loops, final int firstFrame, final int ignoredFirst, final int ignoredSecond)
    {
        this(container, x, y, w, h, action, loops, firstFrame);
    }

    @Override
    public void onPositionChanged(final int w, final int h)
    {
        if (width != w || height != h)
        {
            invalidate();
            width = w;
            height = h;
            invalidate();
        }
    }

    void advance()
    {
        if (player != null)
        {
            // createBitmap fills done[0]; true is treated as the end of a pass.
            final boolean[] done = new boolean[1];
            final Texture frame = player.createBitmap(done);
            if (frame == null)
            {
                // No frame but done: end actions are scheduled once, with delay 1.
                if (done[0] && !ended)
                {
                    ended = true;
                    for (int i = 0; i < endActions.size(); i++)
                    {
                        stage.getQueue().scheduleAfter((Runnable) endActions.elementAt(i), 1);
                    }
                }
            }
            else
            {
                final boolean initializing = currentFrame == null;
                // A pass ends on the first tick done turns true: ended false and done true give
                // looped true, and a later done tick gives false.
                final boolean looped = !ended && done[0];
                ended = done[0];

                if (currentFrame == null || currentFrame != frame)
                {
                    if (currentFrame != null)
                    {
                        player.onBitmapChanged(currentFrame);
                    }

                    currentFrame = frame;
                    if (frameRender != null)
                    {
                        // Release the render action of the previous frame.
                        frameRender.execute();
                        frameRender = null;
                    }

                    invalidate();
                    for (int i = 0; i < childNodes.size(); i++)
                    {
                        ((AttachedNode) childNodes.elementAt(i)).invalidate();
                    }
                }

                // Restart: loopCount 3 becomes 2, then 1, and at 1 no more restarts happen; 0 or
                // below is never decremented.
                if (looped && loopCount != 1)
                {
                    if (loopCount > 0)
                    {
                        loopCount--;
                    }

                    ended = false;
                    player.onResize(startFrame);
                    // startFrame - 1 makes the check below, in this same call, treat frames from
                    // startFrame on as new, so their actions fire again each pass.
                    lastFrame = startFrame - 1;
                }

                if (initializing)
                {
                    for (int i = 0; i < startActions.size(); i++)
                    {
                        // Only the first frame after play or stop fires start actions.
                        stage.getQueue().scheduleAfter((Runnable) startActions.elementAt(i), 0);
                    }
                }

                if (looped)
                {
                    for (int i = 0; i < endActions.size(); i++)
                    {
                        // Here end actions use delay 0, unlike the no-frame path's delay 1; any
                        // restart has already happened.
                        stage.getQueue().scheduleAfter((Runnable) endActions.elementAt(i), 0);
                    }
                }

                final int frameIndex = player.getPriority();
                // Only forward steps fire actions, but lastFrame follows backward jumps: from 5
                // back to 2 fires nothing, and a later 4 fires 3 and 4.
                if (frameIndex > lastFrame)
                {
                    dispatchFrameRange(lastFrame, frameIndex);
                }
                lastFrame = frameIndex;
            }
        }
    }
}
