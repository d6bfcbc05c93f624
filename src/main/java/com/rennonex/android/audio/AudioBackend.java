/*
 * Chooses between the MediaPlayer and BASS audio implementations by AudioType. The two factory
 * methods build a sound or a player for an explicit type. releaseBass and playSound instead read
 * AudioPlayerManager.getMode(), which is the type given to the most recently constructed manager.
 */
package com.rennonex.android.audio;

import android.content.Context;

import com.rennonex.android.audio2.BassPlayer;
import com.rennonex.android.audio2.BassSound;
import com.rennonex.android.audio.mediaplayer.MpSound;
import com.rennonex.android.audio.mediaplayer.MpSoundPlayer;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

public class AudioBackend {
  public enum AudioType {
    MEDIAPLAYER,
    BASSAUDIO
  }
  
  /**
   * Both enum values are handled; a null audioType throws NullPointerException from the switch.
   */
  public static Sound createTrack(AudioType audioType, Object soundObject) {
    AudioTrack audioTrack = null;
    switch (audioType) {
      case MEDIAPLAYER:    
        audioTrack = new MpSound(soundObject);
        break;
      
      case BASSAUDIO:
        audioTrack = new BassSound(soundObject);
        break;
      
      default:
        break;
    }
    
    return audioTrack;
  }

  /**
   * Constructing either player also makes it the global instance and sets the global mode.
   */
  public static SoundPlayer createManager(Context context, AudioType audioType, boolean usingRessources, TimedTaskQueue queue) {
    AudioPlayerManager soundPlayer = null;
    
    switch (audioType) {
      case MEDIAPLAYER:    
        soundPlayer = new MpSoundPlayer(context, usingRessources, audioType, queue);
        break;
      
      case BASSAUDIO:
        soundPlayer = new BassPlayer(context, usingRessources, audioType, queue);
        break;
      
      default:
        break;
    }
    
    return soundPlayer;
  }
  
  /**
   * Only BASS mode clears sounds; before any manager exists the mode is null and the switch throws
   * NullPointerException.
   */
  public static void releaseBass() {
    switch (AudioPlayerManager.getMode()) {
      case BASSAUDIO:
        ((BassPlayer)BassPlayer.getInstance()).clearSounds();
        break;
      
      default:
        break;
    }
  }
  
  
  
  /**
   * The object is cast to the current backend's sound class, so a sound built for the other
   * backend fails with ClassCastException.
   */
  public static void playSound(String soundFileName, Object object, SoundFileSizes.SizeEntry info) {
    switch (AudioPlayerManager.getMode()) {
      case MEDIAPLAYER:    
        MpSoundPlayer.getInstance().play(soundFileName, (MpSound) object, info);
        break;
      
      case BASSAUDIO:
        BassPlayer.getInstance().play(soundFileName, (BassSound) object, info);
        break;
      
      default:
        break;
    }
  }
  
}
