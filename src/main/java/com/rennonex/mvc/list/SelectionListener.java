/*
 * Callback that receives the indices of the selected items for the view identified by viewFlag.
 */
package com.rennonex.mvc.list;

public interface SelectionListener {

	void onItemsSelected(int viewFlag, int[] indices);


}
