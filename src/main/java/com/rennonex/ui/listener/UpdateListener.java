/*
 * Single callback receiving the DropDownList that was updated.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.DropDownList;

public interface UpdateListener {

	public void onUpdate(DropDownList list);

}
