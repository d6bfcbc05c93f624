/*
 * Reads a text asset whose lines each hold a file name and a byte count, and maps every existing
 * audio variant of that name to the count. If the asset cannot be opened the map stays empty and
 * every lookup returns null.
 */
package com.rennonex.android.audio;

import com.rennonex.android.base.AssetLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SoundFileSizes {
  
  HashMap<String, SizeEntry> entries = new HashMap<String, SizeEntry>();
  
  public SoundFileSizes(String path) {
    InputStream stream = null;
    
    try {
      stream = AssetLoader.open(path, false);
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    
    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
    
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.equals("")) continue;
        
        // Splits on single whitespace characters, so two spaces between the tokens make three
        // parts and throw; this exception escapes the constructor.
        String[] arr = line.split("\\s");
        if (arr.length != 2) {
          throw new IllegalArgumentException("Illegal file size format");
        }
        
        String file = arr[0];
        SizeEntry info = new SizeEntry();
        info.bytes = Integer.valueOf(arr[1]);
        
        // Register the mp3, ogg and wav variants only where the asset exists
        if(AssetLoader.exists(file))
          entries.put(file, info);
        
        // For "a.mp3 1200", the code checks a.mp3, then a.ogg, then a.wav, and each one that
        // exists shares the same entry object.
        file = file.replace(".mp3", ".ogg");
        if(AssetLoader.exists(file))
          entries.put(file, info);
        
        file = file.replace(".ogg", ".wav");
        if(AssetLoader.exists(file))
          entries.put(file, info);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * An unknown path returns null.
   */
  public SizeEntry getEntry(String path) {
    return entries != null && entries.containsKey(path) ? entries.get(path) : null; 
  }

  public static class SizeEntry {
    public int bytes;
  }
  
}
