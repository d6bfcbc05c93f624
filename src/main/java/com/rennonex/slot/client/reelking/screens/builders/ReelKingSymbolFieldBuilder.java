package com.rennonex.slot.client.reelking.screens.builders;

import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.gui.builders.ElementBuilder;
import com.rennonex.slot.client.gui.components.reels.SoundTrigger;
import com.rennonex.slot.client.reelking.screens.symbols.ReelKingSymbolField;

import java.util.Vector;

/**
 * Builder that creates a ReelKingSymbolField from the configured sound files.
 */
public class ReelKingSymbolFieldBuilder extends ElementBuilder {
	private Vector symbols = new Vector(); //String -> names of the sound files
	private int position; //minimum occurrences passed to the trigger
	private boolean enabled = false;
	private char c;
	private String name;

	protected ReelKingSymbolFieldBuilder() {}
	
	/**
	 * instantiates a new symbol field builder
	 */
	public static ReelKingSymbolFieldBuilder create() {
		return new ReelKingSymbolFieldBuilder();
	}
	
	/**
	 * Builds the symbol field, or returns null if no sound files were set.
	 */
	@Override
	public SoundTrigger buildElement(PlaybackContext _sounds) {
		ReelKingSymbolField el = null;
		// With no sound files configured, nothing is built and null is returned, so callers must
		// handle null.
		if (symbols.size() > 0) {
			// The array is as long as the list. Slots that setSymbolAt skipped stay null in it.
			Sound[] sounds = new Sound[symbols.size()];
			//load the sounds
			for (int i = 0; i < symbols.size(); i++) {
				String filename = (String) symbols.elementAt(i); 
				if (filename != null) {
					sounds[i] = _sounds.getResourceManager().getSound(filename);
				}
			}
			
			el = new ReelKingSymbolField(name, 
					sounds,
					_sounds.getSoundPlayer());

			// The configured position becomes the minimum occurrence count. Queueing follows
			// setEnabled and is off by default.
			el.setMinOccurrences(position);
			el.setQueueing(enabled);
			el.setSymbol(c);
		}
		
		return el;
	}

	public ReelKingSymbolFieldBuilder setSymbolAt(int _i, String _string) {
		// Grows the list so index _i exists, padding skipped slots with null. For example,
		// setSymbolAt(2, "a") on an empty list gives [null, null, "a"]. Setting an index again
		// replaces its name.
		if (symbols.size() <= _i)
			symbols.setSize(_i + 1);
		symbols.setElementAt(_string, _i);
		return this;
	}

	public ReelKingSymbolFieldBuilder configure(String _string, int _position, char _c) {
		name = _string;
		position = _position;
		c = _c;
		return this;
	}

	public ReelKingSymbolFieldBuilder setEnabled(boolean _b) {
		enabled = _b;
		return this;
	}

	@Override
	public void load(PlaybackContext _sounds) {
		if (symbols.size() > 0) {
			//load the sounds
			for (int i = 0; i < symbols.size(); i++) {
				String filename = (String) symbols.elementAt(i); 
				if (filename != null) {
					_sounds.getResourceManager().getSound(filename);
				}
			}
		}
	}

}
