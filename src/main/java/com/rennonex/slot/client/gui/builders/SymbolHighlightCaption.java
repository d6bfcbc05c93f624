/*
 * Collects sound resource names for a ReelStopController. These are per-index entries with two
 * doubles each, four single sounds, timing and layer values, and a table of named integer
 * mappings. load requests each indexed and single sound from the resource manager, and build later
 * fetches them with getLoadedSound. The int-mapping keys are not requested by load. build uses
 * them only when the resource manager reports them loaded and their value is not negative.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class SymbolHighlightCaption extends AbstractDescriptor {

    /**
     * Defaults: duration 3000, fadeTime 30, layer -1. intValues stays null until the first
     * putIntValue, and both removeKey and clearIntValues tolerate that.
     */
    protected SymbolHighlightCaption() {
	names = new Vector();
	values = new Vector();
	secondaryValues = new Vector();
	duration = 3000;
	fadeTime = 30;
	layer = -1;
	intValues = null;
    }

    public static SymbolHighlightCaption create() {
	return new SymbolHighlightCaption();
    }

    public SymbolHighlightCaption setFadeTime(int value) {
	fadeTime = value;
	return this;
    }

    /**
     * All three vectors grow together to index + 1, so build can read values and secondaryValues
     * at every index that has a name. Example: setItem(2, "s", 1.0, 0.5) on an empty descriptor
     * leaves indices 0 and 1 null and stores at 2. A null name clears the slot, and build then
     * skips it.
     */
    public SymbolHighlightCaption setItem(int index, String value1, double value2, double value3) {
	if (names.size() <= index) {
	    names.setSize(index + 1);
	    values.setSize(index + 1);
	    secondaryValues.setSize(index + 1);
	}
	if (!(value1 == null)) {
	    names.set(index, value1);
	    values.set(index, new Double(value2));
	    secondaryValues.set(index, new Double(value3));
	}
	else {
	    names.set(index, null);
	    values.set(index, null);
	    secondaryValues.set(index, null);
	}
	return this;
    }

    public SymbolHighlightCaption removeKey(String key) {
	if (intValues != null && intValues.size() != 0) {
	    if (intValues.containsKey(key)) {
		intValues.remove(key);
	    }
	}
	return this;
    }

    /**
     * Always writes index 0, so a second addItem replaces the first instead of appending.
     */
    public SymbolHighlightCaption addItem(String value1, double value2, double value3) {
	return setItem(0, value1, value2, value3);
    }

    public SymbolHighlightCaption putIntValue(String key, int value) {
	if (intValues == null)
	    intValues = new Hashtable();
	removeKey(key);
	intValues.put(key, new Integer(value));
	return this;
    }

    /**
     * Creates a controller from all previously defined items and sounds.
     * 
     * @param context
     *            the context to take the sound player and the resources from
     */
    public ReelStopController build(PlaybackContext context) {
	ReelStopController controller = new ReelStopController(context.getSoundPlayer());
	ResourceProvider tmp = context.getResourceManager();
	// Each non-null entry goes to setReelData under its own index, so gaps left by setItem keep
	// later entries at their positions.
	for (int i = 0; i < names.size(); i++) {
	    String key = (String) names.get(i);
	    if (!(key == null)) {
		double tmp1 = ((Double) values.get(i)).doubleValue();
		double tmp2 = ((Double) secondaryValues.get(i)).doubleValue();
		controller.setReelData(i, tmp.getLoadedSound(key), tmp1, tmp2);
	    }
	}
	// The title, subtitle, footer and note sounds go to the stop, bonus, highlight and line symbol
	// slots of the controller, in that order.
	if (!(title == null)) {
	    controller.addStopSymbol(tmp.getLoadedSound(title));
	}
	if (!(subtitle == null)) {
	    controller.addBonusSymbol(tmp.getLoadedSound(subtitle));
	}
	if (!(footer == null)) {
	    controller.addHighlightSymbol(tmp.getLoadedSound(footer));
	}
	if (!(note == null)) {
	    controller.addLineSymbol(tmp.getLoadedSound(note));
	}
	// duration feeds setTotalWin, fadeTime feeds setDefaultSpeed and layer feeds setPendingReel.
	controller.setTotalWin(duration);
	controller.setDefaultSpeed(fadeTime);
	controller.setPendingReel(layer);
	if (intValues != null && intValues.size() > 0) {
	    Enumeration keys = (Enumeration) intValues.keys();
	    while (keys.hasMoreElements()) {
		String tmp1 = (String) keys.nextElement();
		Object tmp2 = intValues.get(tmp1);
		// A missing value counts as -1. Only values above -1 whose sound is loaded become symbol
		// mappings, so putIntValue(key, -1) effectively disables a key.
		int val = 0;
		if (tmp2 == null) {
		    val = -1;
		}
		else {
		    val = ((Integer) tmp2).intValue();
		}
		if ((val > -1) && (tmp.isLoaded(tmp1))) {
		    controller.addSymbolMapping(tmp.getLoadedSound(tmp1), val);
		}
	    }
	}
	return controller;
    }

    public SymbolHighlightCaption setSubtitle(String value) {
	subtitle = value;
	return this;
    }

    public SymbolHighlightCaption setFooter(String value) {
	footer = value;
	return this;
    }

    public SymbolHighlightCaption setNote(String value) {
	note = value;
	return this;
    }

    public void load(PlaybackContext context) {
	for (int i = 0; i < names.size(); i++) {
	    String key = (String) names.get(i);
	    if (!(key == null)) {
		context.getResourceManager().getSound(key);
	    }
	}
	if (!(title == null)) {
	    context.getResourceManager().getSound(title);
	}
	if (!(subtitle == null)) {
	    context.getResourceManager().getSound(subtitle);
	}
	if (!(footer == null)) {
	    context.getResourceManager().getSound(footer);
	}
	if (!(note == null)) {
	    context.getResourceManager().getSound(note);
	}
    }

    public SymbolHighlightCaption clearIntValues() {
	if (intValues != null && intValues.size() != 0) {
	    intValues.clear();
	}
	return this;
    }

    public SymbolHighlightCaption setLayer(int value) {
	layer = value;
	return this;
    }

    /**
     * Sets the sound resource name of the title.
     * 
     * @param value
     *            the sound resource name
     * @return this descriptor for further modification
     */
    public SymbolHighlightCaption setTitle(String value) {
	title = value;
	return this;
    }

    private String title;
    private String subtitle;
    private String footer;
    private String note;

    private Vector names;
    private Vector values;
    private Vector secondaryValues;

    private Hashtable intValues;
    private int duration;
    private int fadeTime;
    private int layer;
}
