/*
 * Forwards range slider events to the applet with the slider value: a selection creates table info
 * and a deselection shows a round result.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.ui.listener.SelectionListener;
import com.rennonex.ui.widget.RangeSlider;

/**
 * Used to forward the selection listener events to the parent applet
 */
class AppletEventForwarder
	implements SelectionListener
{

	private ClientCasinoStandardApplet applet;
	
	AppletEventForwarder(ClientCasinoStandardApplet applet)
	{
		this.applet = applet;
	}
	
	@Override
	public void onSelected(RangeSlider instance)
	{
		applet.createTableInfo(instance.getValue());
	}
	
	@Override
	public void onDeselected(RangeSlider instance)
	{
		applet.showRoundResult(instance.getValue());
	}

}
