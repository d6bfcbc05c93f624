/*
 * Stacks an ImageView over a white TextView in a vertical LinearLayout, and implements TextView2
 * so setText can be reached through that interface. Both children are created in the constructor,
 * so setIcon, setText and setFontFromAsset can be used right after construction. The icon resource
 * id and the text are kept in fields and returned unchanged by the getters.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.label.TextView2;

/**
 * Shows an icon above a string. 
 */
public class IconTextView extends LinearLayout implements TextView2 {

	private int icon;
	private String text;
	private ImageView iconView;
	private TextView textView;

	public IconTextView(Context context) {
		super(context);
		// This constructor has no attribute set, so null is passed; init does not read attrs
		// anyway.
		init(context, null);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		
		iconView = new ImageView(context);
		addView(iconView);
		// The icon and the text get identical size arguments, a .5 weight each.
		ViewHelper.setLayoutWeightedSize(iconView, LayoutParams.WRAP_CONTENT, 0, .5f);
		ViewHelper.setGravity(iconView, Gravity.CENTER_HORIZONTAL);
		
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		addView(textView);
		ViewHelper.setLayoutWeightedSize(textView, LayoutParams.WRAP_CONTENT, 0, .5f);
		ViewHelper.setGravity(textView, Gravity.CENTER_HORIZONTAL);
		textView.setGravity(Gravity.CENTER);
	}

	private void init(Context context, AttributeSet attrs) {
		initViews(context);
	}
	
	public void setFontFromAsset(Context context, String fontAsset, float size) {
		// A new Typeface is created from the asset on every call. The size is in raw pixels
		// (COMPLEX_UNIT_PX), not scaled by density or user font settings.
		Typeface type = Typeface.createFromAsset(context.getAssets(), fontAsset);
		textView.setTypeface(type);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public int getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}

	public void setIcon(int icon) {
		this.icon = icon;
		iconView.setImageResource(this.icon);
		iconView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setText(String text) {
		this.text = text;
		textView.setText(this.text);
		textView.setVisibility(View.VISIBLE);
	}
}
