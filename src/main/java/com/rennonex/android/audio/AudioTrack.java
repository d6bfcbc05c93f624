/*
 * Abstract sound holding a backend handle fixed at construction, plus a settable name, size entry
 * and priority.
 */
package com.rennonex.android.audio;

import com.rennonex.ui.widget.Sound;

public abstract class AudioTrack extends Sound {

  public static int instanceCount = 0;
  
  protected final Object handle;
  public String name;
  protected SoundFileSizes.SizeEntry info;
  
  public int priority;
  
  
  public AudioTrack(Object handle) {
    this.handle = handle;
  }
  
  public void setInfo(SoundFileSizes.SizeEntry info) {
    this.info = info;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Any object that is not an AudioTrack is unequal; otherwise Sound.equals decides.
   */
  public boolean equals(Object obj) {
    boolean result = !(obj instanceof AudioTrack) ? false : super.equals(obj);
    return result;
  }
}
