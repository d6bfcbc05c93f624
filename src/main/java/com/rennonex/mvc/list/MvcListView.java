/*
 * A ListView that sets the public measuring flag while onMeasure runs. MvcAdapter.canSelect checks
 * the flag so it does not bind state views into row 0 when that row is only being measured.
 */
package com.rennonex.mvc.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MvcListView extends ListView {
	public boolean measuring = false;
	
	public MvcListView(Context context) {
		super(context);
	}

	public MvcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MvcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuring = false;
	}
}
