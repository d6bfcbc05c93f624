/*
 * Base for gamble-screen widgets that read figures from a ReelSettingsView and turn numbers into
 * display text. Subclasses set the source and unit, then use the protected getters to pull counts,
 * amounts and flags from that source. They pick an omit policy with resolveState and build text
 * with format and withOffset. Lifecycle work such as bind, layout, update and dispose is left to
 * subclasses, while this class keeps listeners, skins, the formatter and display flags.
 */
package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.ReelSettingsView;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

public abstract class AbstractComponent extends Container {
	public static final int DEFAULT_MODE = Widget.newId();
	
	/**
	 * Every getSource* and toIndex call dereferences this, so setSource must run first or those
	 * calls throw NullPointerException.
	 */
	private ReelSettingsView source;
	private String unit;
	private double value;
	private int decimals;
	private boolean enabled, locked, dimmed, compact;
	private int tier;
	private Sound primarySkin, secondarySkin;
	private NumberFormatter formatter;
	/**
	 * Holds each listener at most once: addListener skips duplicates and removeListener ignores
	 * listeners that are not present.
	 */
	private Vector listeners;
	
	public AbstractComponent(Container parent, int x, int y, int width,
			int height, Sound primarySkin, Sound secondarySkin) {
		super(parent, x, y, width, height);
		
		this.primarySkin = primarySkin;
		this.secondarySkin = secondarySkin;
		// Default formatter, so format works even before setFormatter is called.
		this.formatter = new NumberFormatter();
		this.listeners = new Vector();
	}
	
	protected final double getSourceAmount(int index) {
		return this.source.getPrimaryDoubleAt(index);
	}
	
	/**
	 * A locked component wins over everything. Otherwise, and only when omit is true, any value
	 * above 100000.0 forces omit-always, so {50000, 150000} with omit true gives
	 * POLICY_OMIT_ALWAYS, while the same array with omit false gives POLICY_OMIT_IF_WHOLE.
	 */
	protected int resolveState(double[] values, boolean omit) {
		if (this.isLocked()) {
			return MoneyFormat.POLICY_OMIT_ALWAYS;
		}
		if (omit) {
			for (int i = 0; i < values.length; i++) {
				if (values[i] > 100000.0) {
					return MoneyFormat.POLICY_OMIT_ALWAYS;
				}
			}
		}
		return MoneyFormat.POLICY_OMIT_IF_WHOLE;
	}
	
	/**
	 * A zero address returns the text untouched; otherwise "10" with address 5 and unit "cr"
	 * becomes "10 + 5 cr", and an unset unit prints as null.
	 */
	protected String withOffset(String string, int address) {
		if (address != 0) {
			return string + " + " + address + " " + getUnit();
		}
		return string;
	}
	
	public abstract void update();
	
	/**
	 * Sets value and decimals in one step; they are read back through getValue and getDecimals.
	 */
	public void scaleValue(double value, int scalar) {
		this.value = value;
		this.decimals = scalar;
	}
	
	public final void setFormatter(NumberFormatter formatter) {
		this.formatter = formatter;
	}
	
	public void setSource(ReelSettingsView source) {
		this.source = source;
	}
	
	public abstract void bind(SlotEvent event);
	
	public final void addListener(AnimationListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.addElement(listener);
		}
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public abstract void setActive(boolean active);
	
	/**
	 * The plain formatter text is computed first and kept only when the formatter is not a
	 * MoneyFormat. A MoneyFormat replaces it, using formatValue with a false flag in compact mode
	 * and format otherwise, with omit passed through, such as a policy from resolveState.
	 */
	protected String format(double value, int omit) {
		String string = this.getFormatter().format(value);
		if (this.getFormatter() instanceof MoneyFormat) {
			MoneyFormat formatter = (MoneyFormat) this.getFormatter();
			if (this.isCompact()) {
				string = formatter.formatValue(value, omit, false);
			} else {
				string = formatter.format(value, omit);
			}
		}
		return string;
	}
	
	public abstract void reset();
	
	public final void removeListener(AnimationListener listener) {
		if (this.listeners.contains(listener)) {
			this.listeners.removeElement(listener);
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public abstract void layout();
	
	public final void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	protected final int toIndex(int index) {
		return this.source.getPrimaryIntAt(index);
	}
	
	public abstract void activate();
	
	public void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
	}
	
	public abstract void dispose();
	
	protected void setCompact(boolean compact) {
		this.compact = compact;
	}
	
	protected final String getSourceName() {
		return this.source.getLabel();
	}
	
	protected final int getSourceMax() {
		return this.source.getSecondaryCount();
	}
	
	public void setTier(int tier) {
		this.tier = tier;
	}
	
	protected final boolean isSourceActive() {
		return this.source.isFlag();
	}
	
	protected final boolean isSourceEnabled() {
		return this.source.isEnabled();
	}
	
	protected final int getSourceValue() {
		return this.source.getPrimaryDoubleCount();
	}
	
	protected final int getSourceLevel() {
		return this.source.getCount();
	}
	
	protected final Vector getListeners() {
		return this.listeners;
	}
	
	protected final NumberFormatter getFormatter() {
		return this.formatter;
	}
	
	public final Sound getPrimarySkin() {
		return this.primarySkin;
	}
	
	public final Sound getSecondarySkin() {
		return this.secondarySkin;
	}
	
	protected final String getUnit() {
		return this.unit;
	}
	
	protected double getValue() {
		return this.value;
	}
	
	protected int getDecimals() {
		return this.decimals;
	}
	
	protected final boolean isLocked() {
		return this.locked;
	}
	
	protected boolean isCompact() {
		return this.compact;
	}
	
	protected boolean isDimmed() {
		return this.dimmed;
	}
}
