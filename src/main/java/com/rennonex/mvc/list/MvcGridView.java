/*
 * A GridView that sets the public measuring flag for the length of onMeasure. MvcAdapter reads the
 * flag to tell a row built for measurement from one built for display, and skips binding position
 * 0 while it is true.
 */
package com.rennonex.mvc.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MvcGridView extends GridView {
	public boolean measuring;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuring = false;
	}

	protected MvcGridView() {
		super(null);
	}

	public MvcGridView(Context context) {
		super(context);
	}

	public MvcGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MvcGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
