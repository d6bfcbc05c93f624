/*
 * Holds three sliders, built from the applet's settings panel, whose positions index fixed arrays
 * of minute values. initControls must run first: it rebuilds the view, looks up sliders and labels
 * by id, sets each slider's range to the index span of its array and registers this object as
 * listener. Any selection or deselection rewrites the matching label through the manager's
 * "minutes" text template, and the getters turn slider positions into minutes.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.ui.listener.SelectionListener;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.RangeSlider;
import com.rennonex.ui.widget.SliderPanel;
import com.rennonex.ui.widget.SpacedLabel;

/**
 * Component with three sliders that select minute values.
 */
class MinutesSelector
	extends Container
	implements SelectionListener
{
	// value selector view
	private Container minutesView;

	// widget referenced directly
	private SliderPanel minutesSpinner;
	private SliderPanel secondsSpinner;
	private SliderPanel tertiarySpinner;
	// displays a human readable value
	private SpacedLabel firstLabel;
	private SpacedLabel secondLabel;
	private SpacedLabel thirdLabel;

	private int[] primaryChoices;
	private int[] secondaryChoices;
	private int[] tertiaryChoices;

	private ClientCasinoStandardApplet applet;

	MinutesSelector(ClientCasinoStandardApplet applet, Container parent)
	{
		super(parent);
		this.applet = applet;
		// Slider values are indices into these arrays, not minutes.
		primaryChoices = new int[]{5, 10, 15, 30, 45, 60, 90, 120};
		secondaryChoices = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240};
		tertiaryChoices = new int[]{1, 15, 30, 45, 60, 80, 100, 120};
	}

	void initControls()
	{
		// create view
		Widget.destroy(minutesView);
		// Any earlier view is destroyed first, so repeated calls do not stack panels.
		minutesView = (Container)applet.getDialogFactory().buildSettingsPanel().createElement(this,
				applet.getManager());
		// get pointers to individual controls and initialize
		minutesSpinner = (SliderPanel)minutesView
				.findById(LobbyContext.SESSION_TIMEOUT_SLIDER);
		minutesSpinner.getKnob().setRange(0, primaryChoices.length - 1);
		// Starts at the last choice, 120 minutes.
		minutesSpinner.getKnob().setValue(primaryChoices.length - 1);
		minutesSpinner.getKnob().addListener((SelectionListener)this);
		secondsSpinner = (SliderPanel)minutesView
				.findById(LobbyContext.REALITY_CHECK_INTERVAL_SLIDER);
		// This slider indexes tertiaryChoices, the same array that getSecondaryMinutes reads, so
		// range and getter agree; it starts at index 1, which is 15 minutes.
		secondsSpinner.getKnob().setRange(0, tertiaryChoices.length - 1);
		secondsSpinner.getKnob().setValue(1);
		secondsSpinner.getKnob().addListener((SelectionListener)this);
		tertiarySpinner = (SliderPanel)minutesView
				.findById(LobbyContext.BLOCK_PERIOD_SLIDER);
		// This slider indexes secondaryChoices, which getTertiaryMinutes reads; it starts at 0
		// minutes.
		tertiarySpinner.getKnob().setRange(0, secondaryChoices.length - 1);
		tertiarySpinner.getKnob().setValue(0);
		tertiarySpinner.getKnob().addListener((SelectionListener)this);
		firstLabel = (SpacedLabel)minutesView.findById(LobbyContext.SESSION_TIMEOUT_VALUE);
		secondLabel = (SpacedLabel)minutesView.findById(LobbyContext.REALITY_CHECK_INTERVAL_VALUE);
		thirdLabel = (SpacedLabel)minutesView.findById(LobbyContext.BLOCK_PERIOD_VALUE);
		// init text field
		onDeselected(minutesSpinner.getKnob());
		onDeselected(secondsSpinner.getKnob());
		onDeselected(tertiarySpinner.getKnob());
	}

	@Override
	public void onSelected(RangeSlider instance)
	{
		if (instance == minutesSpinner.getKnob())
		{
			int minutes = getPrimaryMinutes();
			firstLabel.setText(applet.getManager().getPreprocessor()
					.formatSingle("minutes", "" + minutes));
		}
		else if (instance == secondsSpinner.getKnob())
		{
			int minutes = getSecondaryMinutes();
			secondLabel.setText(applet.getManager().getPreprocessor()
					.formatSingle("minutes", "" + minutes));
		}
		else if (instance == tertiarySpinner.getKnob())
		{
			int minutes = getTertiaryMinutes();
			thirdLabel.setText(applet.getManager().getPreprocessor()
					.formatSingle("minutes", "" + minutes));
		}
	}

	void disposeView()
	{
		// Destroys the view only while it is attached; before initControls the view is null.
		if (isViewOpen()) Widget.destroy(minutesView);
	}

	@Override
	public void onDeselected(RangeSlider instance)
	{
		// same action
		onSelected(instance);
	}

	boolean isViewOpen()
	{
		return minutesView != null && minutesView.isAttached();
	}

	int getPrimaryMinutes()
	{
		// Throws a NullPointerException if called before initControls, because the slider fields
		// are still null.
		return primaryChoices[minutesSpinner.getKnob().getValue()];
	}

	int getSecondaryMinutes()
	{
		return tertiaryChoices[secondsSpinner.getKnob().getValue()];
	}
	
	int getTertiaryMinutes()
	{
		return secondaryChoices[tertiarySpinner.getKnob().getValue()];
	}

}
