package com.rennonex.ui.widget;

import com.rennonex.input.event.EventManager;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringLookup;
import com.rennonex.core.log.Check;

/**
 * Collection of parameters used during playback. Also provides centralized access to certain
 * services.
 */
public class PlaybackContext {

	/**
	 * Constructs a new playback context with the given resource manager. The preprocessor is null -
	 * see {@link #setPreprocessor(ScriptPreprocessor)}.
	 * 
	 * @param resourceManager resource manager with which resources are loaded.
	 */
	public PlaybackContext(ResourceProvider resourceManager, SoundPlayer player, TimedTaskQueue timer) {
		this(resourceManager, player, timer, null, null);
	}

	/**
	 * Constructs a new playback context with the given resource manager. The preprocessor is null -
	 * see {@link #setPreprocessor(ScriptPreprocessor)}.
	 * 
	 * @param resourceManager resource manager with which resources are loaded.
	 */
	public PlaybackContext(ResourceProvider resourceManager, SoundPlayer player, TimedTaskQueue timer,
			StringLookup properties, EventManager config) {
		if (resourceManager == null) {
			Check.fail("ResourceManager is null"); //$NON-NLS-1$
		}
		if (player == null) {
			Check.fail("SoundPlayer is null"); //$NON-NLS-1$
		}
		if (timer == null) {
			Check.fail("Timer is null"); //$NON-NLS-1$
		}
		this.resourceManager = resourceManager;
		this.preprocessor = null;
		this.soundPlayer = player;
		this.timer = timer;
		this.properties = properties;
		this.config = config;
	}

	/**
	 * Returns the resource manager.
	 */
	public final ResourceProvider getResourceManager() {
		return resourceManager;
	}

	/**
	 * Sets the preprocessor to be used during playback. A preprocessor collects variables used in
	 * the script. Some attributes within the script include references to those variables
	 * (&quot;$variable1&quot;), and those references are replaced by the values of the variables.
	 * 
	 * @param preprocessor preprocessor to be used.
	 */
	public final void setPreprocessor(ScriptPreprocessor preprocessor) {
		this.preprocessor = preprocessor;
		// The "rtl" value is read once here, so later changes to it are not seen. preprocessor
		// must not be null.
		rtl = preprocessor.getBoolean("rtl"); //$NON-NLS-1$
	}

	public void setAllowedNames(String[] allowedNames) {
		this.allowedNames = allowedNames;
	}

	/**
	 * Compares ignoring case; setAllowedNames must have been called first.
	 */
	public boolean isAllowed(String name) {
		boolean found = false;
		for (int i = 0; i < allowedNames.length; i++) {
			if (MiscUtil.equalsIgnoreCase(allowedNames[i], name)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Returns the given preprocessor.
	 * 
	 * @see #setPreprocessor(ScriptPreprocessor)
	 */
	public final ScriptPreprocessor getPreprocessor() {
		return preprocessor;
	}

	/**
	 * Checks the given string for references to script variables, and replaces them by the
	 * variables' actual value.
	 */
	public final String expand(String s) {
		// A null string gives null, and without a preprocessor the string is returned unchanged.
		return (s == null) ? null : ((preprocessor != null) ? preprocessor.expandVariables(s) : s);
	}

	/**
	 * Returns the sound player.
	 */
	public final SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public final String getProperty(String key) {
		return (properties == null) ? null : properties.lookup(key);
	}

	public final TimedTaskQueue getTimer() {
		return timer;
	}

	/** The screen area in use; the paytable states set it to the open paytable's area and back. */
	private final IntRect screenMode = new IntRect();

	public final IntRect getScreenMode() {
		return screenMode;
	}

	public boolean isRtl() {
		return rtl;
	}

	private boolean rtl;

	private String[] allowedNames;

	private final ResourceProvider resourceManager;

	private ScriptPreprocessor preprocessor;
	private final SoundPlayer soundPlayer;
	private final TimedTaskQueue timer;
	private StringLookup properties;

	private EventManager config;

	/** Dispose the playback context. */
	public void dispose() {
		preprocessor = null;
		properties = null;
		config = null;
	}
}
