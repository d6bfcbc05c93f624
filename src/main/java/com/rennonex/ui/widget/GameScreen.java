package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.KeyEvent2;
import com.rennonex.input.event.KeyboardEventRouter;
import com.rennonex.input.event.ScreenEvent;
import com.rennonex.client.ui.event.gesture.GestureDetector;

/**
 * Game GUI applet with parameter lookup, cursor, tooltip and navigation handling.
 */
public class GameScreen extends GuiAppletBase {

	/**
	 * Static, so one context is shared by all instances of this class.
	 */
	private static SharedContext sharedContext;

    private static final Logger log = Check.getChannel("gamegui.core.gui"); //$NON-NLS-1$
    
    final static PointerInputHandler emptyHandler = null;

    private int lastBannerTime;
    private PlaybackContext stateManager;
    private PlaybackContextFactory managerFactory;
    private GestureDetector renderer2;
    private CursorType cursorType = CursorType.DEFAULT;
    private boolean navigationEnabled = true;
    private boolean messagesEnabled = true;
    
    /**
     * Passes the "bannerurl" parameter on as the "bannerframe" variable. It restarts the refresh
     * interval even when no banner is set.
     */
    private void getResourceBase() {
    	String bannerurl = getParam("bannerurl", null);
    	if (bannerurl != null) {
        	if (log.logInfo) log.info("Show banner: " + bannerurl); //$NON-NLS-1$
    		this.onVariableChanged("bannerframe", bannerurl);
    	}
    	
    	lastBannerTime = getTime();
    }
    
    public static void setSharedContext(SharedContext sharedContext3) {
    	GameScreen.sharedContext = sharedContext3;
    }
    
    public static SharedContext getSharedContext() {
    	return sharedContext;
    }
    
	public static String getStatus(boolean domins) {
		return formatCurrentTime(domins);
	}
	
	@Override
	protected void onBeforeClose() {
		// Fields are nulled after dispose, so a second close does not dispose twice, and
		// getManager builds a new manager if asked later. super runs last.
		if (stateManager != null) {
			stateManager.dispose();
			stateManager = null;
		}
		if (renderer2 != null) {
			renderer2.dispose();
			renderer2 = null;
		}
		super.onBeforeClose();
	}

	protected void onPreload() {
    }
    
	/**
	 * A specialized <code>int</code> parameter parsing method that treats "true" as 1 and "false" as 0.
	 *   
	 * @param p name
	 * @param dflt default value
	 * @return value of parameter, if present, dflt otherwise
	 */
	public int getIntParam(String p, int dflt) {
		// A whitespace-only value trims to empty and falls back to dflt. Anything other than true
		// or false goes to IntParser.
		String s = getParam(p, "").trim(); //$NON-NLS-1$
		if (s.length() > 0) {
			if (MiscUtil.equalsIgnoreCase(s, "true")) { //$NON-NLS-1$
				dflt = 1;
			}
			else if (MiscUtil.equalsIgnoreCase(s, "false")) { //$NON-NLS-1$
				dflt = 0;
			}
			else {
				dflt = IntParser.parse(s);
			}
		}
		return dflt;
	}
	
	public ScriptPreprocessor createDialog(String[] options, boolean[] flags) {
		ScriptPreprocessor dlg = new ScriptPreprocessor(getRootView().getWidth(), getRootView().getHeight(), this);
		dlg.open(createRenderer(), new ProgressAdapter(this, true), options, flags);
		return dlg;
	}
	
	protected void onResize(int w, int h) {
	}
	
    public final void setManagerFactory(PlaybackContextFactory f) {
    	managerFactory = f;
    }

	public void setCursorType(CursorType ct) {
		this.cursorType = ct;
		getGameController().setDefaultCursor(cursorType);
	}

	protected void onDragged(StatefulGroup toState) {
	}
	
	/**
	 * Show a tooltip unless the "notooltip" parameter is 1.
	 * 
	 * @param root
	 * @param tm
	 * @param width
	 */
	public void showTooltip(Container root, TextMeasurer tm, int width) {
		// The name is looked up only as written, without the case variants of getParam.
		if (IntParser.parse(lookup("notooltip")) != 1) {
			GUITopContainer c = (GUITopContainer)getRootView();
			new Tooltip(getLoader(), c, root, new Container(c), tm, width);
		}
	}

	/**
	 * Runs the runnable after the given delay.
	 * 
	 * @param run
	 * @param dly
	 */
	public void postDelayed(Runnable run, int dly) {
		getLoader().scheduleAfter(run, dly);
	}
	
	/**
	 * Takes the runnable off the loader's queue (the applet's timers are cancelled this way); with the flag set the
	 * loader runs it once for each occurrence it removed.
	 * 
	 * @param run
	 * @param highPriority 
	 */
	public void postRunnable(Runnable run, boolean highPriority) {
		getLoader().cancel(run, highPriority);
	}

	protected void expandVariables(String p) {
	}
	
	protected void onButtonClicked(StatefulGroup id) {
	}

	protected void onActivity(boolean on) {
	}
	
	/**
	 * A more specialized <code>boolean</code> parameter parsing method, that treats both "1" and "true" as the <code>(boolean)true</code> and everything else as <code>(boolean)false</code>.
	 * 
	 * @param p name
	 * @param dflt default value
	 * @return value of parameter, if present, dflt otherwise
	 */
	public boolean getBoolParam(String p, boolean dflt) {
		String s = getParam(p, "").trim(); //$NON-NLS-1$
		if (s.length() > 0) {
			// Any other non-empty value, such as "yes", gives false rather than dflt.
			if (MiscUtil.equalsIgnoreCase(s, "1")) { //$NON-NLS-1$
				dflt = true;
			}
			else if (MiscUtil.equalsIgnoreCase(s, "true")) { //$NON-NLS-1$
				dflt = true;
			}
			else {
				dflt = false;
			}
		}
		return dflt;
	}

    /**
     * Get instance of state manager.  It is lazily instantiated and reused upon subsequent calls.
     * @return Generic state machine instance.
     */
    public PlaybackContext getManager() {
		// The factory is read only when no manager exists, so setting it later takes effect only
		// after the manager is disposed.
		if (stateManager == null) {
			if (managerFactory != null) {
	    		stateManager = managerFactory.create(getRenderer(), getAssets(), getLoader(), this, getEventQueue());
			}
			else {
				stateManager = new PlaybackContext(getRenderer(), getAssets(), getLoader(), this, getEventQueue());
			}
		}
        return stateManager;
    }

	public int getTime() {
		return getLoader().currentTime();
	}

	public void refreshIfStale() {
        // Reloads the banner once more than 600000 units of getTime() have passed since the last
        // load. onInit sets lastBannerTime, so the first reload waits the full interval.
        if (lastBannerTime + 600000 < getTime()) {
        	getResourceBase();
        }
	}
	
	protected void onButtonPressed(StatefulGroup sg) {
	}
	
	protected void onExit(StatefulGroup sg) {
	}
	
	public void onMessage(String description, String level) {
	}
	
	protected void onButtonUp(StatefulGroup id) {
	}

	/**
	 * Looks the parameter up in lower case, upper case and capitalized form.
	 * @param ref
	 * @param deflt
	 * @return value of parameter, if present and not empty, deflt otherwise
	 */
	public String getParam(String ref, String deflt) {
		// Example: "bannerUrl" is looked up as "bannerurl", "BANNERURL" and "Bannerurl". The form
		// as passed is not tried unless it matches one of these. An empty value counts as absent.
		String s = lookup(MiscUtil.lowerCase(ref));
		if (s == null) {
			s = lookup(MiscUtil.upperCase(ref));
		}
		if ((s == null) && (ref.length() > 1)) {
			s = lookup(MiscUtil.upperCase(ref.substring(0,1)).concat(MiscUtil.lowerCase(ref.substring(1))));
		}
		return (s != null) && (s.length() > 0) ? s : deflt;
	}

	protected void onOpen(StatefulGroup group) {
	}

	@Override
	public void onVariableChanged(String s, String s2) {
		super.onVariableChanged(s, s2);
	}
	
	/**
	 * Enable/disable that navigate passes variables on.
	 * 
	 * @see #navigate(String, String)
	 * @param on
	 */
	public void setNavigationEnabled(boolean on) {
		this.navigationEnabled = on;
	}
	
	@Override
	public final void setValue(String source, String val) {
		// Messages are dropped, not queued, while disabled.
		if (messagesEnabled)
			onMessage(source, val);
    }
	
	/**
	 * Enable/disable that messaging events are passed along for processing.
	 * 
	 * @param on
	 */
	public void setMessagesEnabled(boolean on) {
		messagesEnabled = on;
	}
	
	public Sound getComponent(String name) {
		return getRenderer().getSound(name);
	}
	
	public void navigate(String name, String value) {
    	if (navigationEnabled) {
    		setVariable(name, value);
    	}
	}

	/**
	 * Opens <code>value</code> in the target given by a "target=name:" prefix, or in "_blank".
	 * @param value
	 */
	public void openTarget(String value) {
		if (value != null) {
			if (MiscUtil.lowerCase(value).startsWith("target=")) {
				// Example: "target=main:page.html" calls onVariableChanged("main", "page.html"),
				// and the prefix matches in any case. Without a colon, the whole value, prefix
				// included, goes to "_blank".
				int i = value.indexOf(':');
				if (i > 0) {
					String target = value.substring("target=".length(), i);
					value = value.substring(i+1);
					onVariableChanged(target, value);
					return;
				}
			}
			onVariableChanged("_blank", value);
		}
	}
    
    @Override
    protected void onInit() {
    	super.onInit();

    	// A remotelog value both enables remote logging and sets the level. loglevel is read only
    	// when remotelog is missing or empty.
    	String level = getParam("remotelog", "");
    	if (level.length() > 0) Check.enableRemote();
    	else level = getParam("loglevel", "");
    	Check.setLevels(level);
    	// debug goes through getIntParam, so "true" as well as any non-zero number turns it on.
    	Check.setDebug(getIntParam("debug", 0) != 0, true);
    	
    	getRenderer().setListener(new ProgressAdapter(this, false));
    	
    	EventManager evm = this.getEventQueue();
		if (evm != null) {
			ScreenEventRouter bl = new ScreenEventRouter(this);
			evm.registerAll(new int[] { ButtonEvent.TYPE_3, ButtonEvent.TYPE_4, ButtonEvent.TYPE_5, ButtonEvent.TYPE_1, ButtonEvent.TYPE_6, ButtonEvent.TYPE_2, KeyEvent2.KEY_CODE_1, KeyEvent2.KEY_CODE_2, ScreenEvent.SCREEN_TYPE_1}, bl);
		}
		new KeyboardEventRouter(getEventQueue());

		lastBannerTime = getTime();
		
		// Cursor type
		if (lookup("defaultcursortype") != null) {
			setCursorType(CursorType.fromName(lookup("defaultcursortype")));
		}

		// true when disablecursor is "1" or "true"
		String disablecursor = lookup("disablecursor");
		// Controller visibility is set on every init, and it is false when disablecursor is
		// absent.
		SwitchableSource ss = getController();
		if (ss != null)
		ss.setVisible((disablecursor != null) && (MiscUtil.equalsIgnoreCase(disablecursor, "1") || MiscUtil.equalsIgnoreCase(disablecursor, "true")));
		
		renderer2 = new GestureDetector(getEventQueue(), getLoader());
		
		// sharedContext is static, so the default style is installed only if no context exists
		// yet. It is then shared by every instance.
		if (getSharedContext() == null) setSharedContext(new DefaultTooltipStyle());
		renderer2.configure(getSharedContext(), null);

		getLoader().scheduleNow(new RefreshTask2(this));
	}
}
