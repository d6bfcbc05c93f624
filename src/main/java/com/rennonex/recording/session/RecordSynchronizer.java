/*
 * Drives playback and recording from the frame clock. On each notifyTime it asks the player for
 * the next tick and fixes startFrame at the first frame the player returns a position. Whenever a
 * tick was reached, or there is no player, it passes the change in the warped frame to the
 * recorder. warp maps real frames onto startFrame plus the player's tick sum, so a replayed
 * session is recorded with the ticks of the original recording.
 */
package com.rennonex.recording.session;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.TimeWarp;

public class RecordSynchronizer extends TimeWarp
{
  /**
   * logging object
   */
  private static final Logger LOG = Check.getChannel("dev.arms");

  private GameClientRecorder recorder;
  private RecordPlayer player;
  /**
   * Last non-negative position from readEvents, the sum of tick times read.
   */
  private int playerPosition;
  /**
   * Warped frame at which the last tick was recorded; the difference to it is passed to
   * recordTick.
   */
  private int lastPosition;
  /**
   * Frame at which the player first returned a position; stays -1 when there is no player.
   */
  private int startFrame;
  /**
   * Reused one-element out-parameter for readEvents; element 0 tells whether a tick was read this
   * frame.
   */
  private boolean[] playerFlags;
  
  public RecordSynchronizer( GameClientRecorder recorder, RecordPlayer player ) 
  {
    this.recorder = recorder;
    this.player = player;
    this.playerPosition = -1;
    this.lastPosition = -1;
    this.startFrame = -1;
    this.playerFlags = new boolean[] { false };
  }
  
  @Override
  public void notifyTime( int curFrames )
  {
    if ( player != null )
    {
      int pos = player.readEvents( this.playerFlags );
      if ( pos >= 0 )
      {
        this.playerPosition = pos;
        if ( this.startFrame == -1 )
        {
          this.startFrame = curFrames;
          this.lastPosition = this.startFrame;
        }
      }
    }
    if ( recorder != null )
    {
      // Without a player every frame change is recorded; with one, only frames in which a tick was
      // read.
      if ( player == null || playerFlags[0] )
      {
        // Example: startFrame 100, lastPosition 100, player position 3 gives warp 103, so
        // recordTick(3) and lastPosition becomes 103.
        int currentPosition = warp( curFrames );
        if ( currentPosition != this.lastPosition )
        {
          int diff = currentPosition - this.lastPosition;
          recorder.recordTick( diff );
          this.lastPosition = currentPosition;
        }
      }
    }
  }
  
  @Override
  public int warp( int frames )
  {
    // Before the player starts, warped time is held at 0; without a player, frames pass through
    // unchanged.
    if ( this.startFrame == -1 )
    {
    	if (this.player!=null)
    		frames = 0;
    }
    else
      frames = this.startFrame + this.playerPosition;
    return frames;
  }
}
