/*
 * Adds the moon features to the base win animation state. On entry it schedules a moon spawn task
 * ahead of the base logic. When the win animations finish and the win array holds X symbols, it
 * starts a moon transformation sequence with its video instead of the base finish. Exit or leave
 * marks a running transformation as finished.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

public class WinAnimationsState
extends com.rennonex.slot.client.gui.state.WinAnimationsState
{
	MoonSpawnTask moonSpawner;
	MoonTransformSequence moonTransform;

	public WinAnimationsState(GameView gui)
	{
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent e)
	{		
		// Created lazily once and then reused on every entry.
		if ( moonSpawner == null )
			moonSpawner = new MoonSpawnTask(this);
		
		// Scheduled before super.onEnter, so the spawn is queued ahead of the base win animations.
		getGui().getDisplay().scheduleNow(moonSpawner);

		super.onEnter(e);
	}
	
	@Override
	protected void onExit()
	{
		if ( moonTransform != null )
		{
			// Stops the sequence and hides its bonus symbols before the reference is dropped.
			moonTransform.setFinished(true);
			moonTransform.setBonusSymbolsHidden(true);
			moonTransform = null;
			getMoonsScreen().playFeatureBonusSound(250);
		}
		super.onExit();
	}
	
	@Override
	protected void onAnimationFinished()
	{
		// When X symbols are present, the base onAnimationFinished is not called here, so the
		// transformation sequence takes over.
		if ( getMoonsModel().hasXSymbols(getMoonsModel().getWinArray()) )
		{
			moonTransform = new MoonTransformSequence(this, getMoonsScreen());
			moonTransform.setBonusSymbolsHidden(false);
			getMoonsScreen().getSettings().getResourceManager().getVideo("video/moon_transform_31c4da3413cd833e.flv").execute();
			getMoonsScreen().getDisplay().scheduleNow(moonTransform);
		}
		else
		{
			super.onAnimationFinished();
		}

	}
	
	MayanMoonsFeatureScreen getMoonsScreen()
	{
		return (MayanMoonsFeatureScreen) getGui();
	}
	
	MayanMoonsSlotLogic getMoonsModel()
	{
		return (MayanMoonsSlotLogic) getSlot();
	}
	
	@Override
	protected void onLeave()
	{
		// Marks the sequence finished but keeps the reference, so a later onExit still hides its
		// symbols and plays the sound.
		if ( moonTransform != null )
			moonTransform.setFinished(true);
		super.onLeave();
	}

	public String toString()
	{
		return "MayanMoonsGuiStateWinAnimations (" + getStateId() + ")";
	}
}
