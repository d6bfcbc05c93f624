/*
 * Base for audio players that keeps one process-wide current player and its backend type in static
 * fields. Each constructor call overwrites both, so getInstance, getMode and shutdown act on the
 * latest player. The context is held weakly, so play may receive null once it has been collected.
 */
package com.rennonex.android.audio;

import android.content.Context;

import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.lang.ref.WeakReference;

public abstract class AudioPlayerManager extends SoundPlayer {
  private static AudioPlayerManager instance;
  
  private static AudioBackend.AudioType mode;
  
  protected Object target;
  private WeakReference<Context> contextRef;
  
  public AudioPlayerManager(Context context, boolean usingRessources, AudioBackend.AudioType mode, TimedTaskQueue timedTaskQueue) {
    super(timedTaskQueue);
    
    contextRef = new WeakReference<Context>(context);
    
    AudioPlayerManager.instance = this;
    AudioPlayerManager.mode = mode;
  }
  
  public static AudioBackend.AudioType getMode() {
    return mode;
  }
  
  public static AudioPlayerManager getInstance() {
    return instance;
  }
  
  /**
   * Does nothing if no player was ever constructed; instance is not cleared afterwards.
   */
  public static void shutdown() {    
    if (instance != null) {
      instance.releaseResources();
    }
  }
  
  protected Context getContext() {
    return contextRef == null ? null : contextRef.get();
  }
  
  public void play(String soundFileName, AudioTrack track, SoundFileSizes.SizeEntry info) {
    play(getContext(), soundFileName, track, info);
  }
  
  public abstract void play(Context context, String soundFileName, AudioTrack track, SoundFileSizes.SizeEntry info);
  protected abstract void releaseResources();
  
  public void setTarget(Object target) {
    this.target = target;
  }
}
