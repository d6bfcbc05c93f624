package com.ixledor.gtca.views.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonex.typeface.TypefaceFactory;

/**
 * Font asset names and helpers that load them once through the TypefaceFactory cache, keyed by
 * asset name.
 */
public class Fonts {

	public static String fontBlackItalic = "SourceSansPro-BlackItalic.ttf";
	
	public static String fontItalic = "SourceSansPro-Italic.ttf";	

	public static String fontRegular = "SourceSansPro-Regular.ttf";
		
	public static String fontGearedExtrabold = "GearedSlab-Extrabold.ttf";
	
	public static String fontGearedBold = "GearedSlab-Bold.ttf";

	public static String fontGearedLight = "GearedSlab-Light.ttf";

	public static String fontWisdomScript = "Wisdom Script AJ.otf";
	
	public static String fontShadowsIntoLight = "ShadowsIntoLight.ttf";
	

	/**
	 * Loads the typeface with the given name from the assets folder. Internally handles caching.
	 * @param context The context to load the typeface from.
	 * @param fontName The name of the type face.
	 * @return The loaded or cached typeface.
	 */
	public static Typeface loadTypeface(Context context, String fontName) {
		Typeface tf = null;
		// The asset name is the cache key, so each file is created from assets once.
		if(TypefaceFactory.hasTypeface(fontName)){
			tf = TypefaceFactory.getTypeface(fontName);
		}else{
			// No catch here: a missing asset throws to the caller, unlike applyTypefaceToView.
			tf = Typeface.createFromAsset(context.getAssets(), fontName);
			TypefaceFactory.putTypeface(fontName, tf);
		}
		return tf;		
	}
	
	/**
	 * Applies the given typeface to the view, if the view is of the type TextView, EditText or any of their descedants.
	 * @param context Context to load the typeface from.
	 * @param v The view to apply the typeface to.
	 * @param fontName The typeface to apply.
	 */
	public static void applyTypefaceToView(Context context, View v, String fontName) { 													
		// A null view, for example an id not found by findViewById, is skipped without error.
		if (v != null) {		
			Typeface tf = null;
			boolean isTextView = v instanceof TextView;
			boolean isEditText = v instanceof EditText;

			if (isTextView || isEditText) {
				
				if(TypefaceFactory.hasTypeface(fontName)){
					tf = TypefaceFactory.getTypeface(fontName);
				}else{
					// A failed load caches nothing, so every later call for this name tries the
					// asset again.
					try {
						tf = Typeface.createFromAsset(context.getAssets(), fontName);
						TypefaceFactory.putTypeface(fontName, tf);
					} catch (Exception ex) {
						// the view falls back to the default typeface
					}
				}

				if (isTextView) {
					((TextView)v).setTypeface(tf);
				}
				if (isEditText) {
					((EditText)v).setTypeface(tf);
				}
				
			}
		}
	}	
	
	/**
	 * Helper method that loads a font and applies it to the view with the given ID.
	 * @param context Context to load the font from
	 * @param container Parent to get the view to apply the font from.
	 * @param viewId ID of the view to apply the style to.
	 * @param fontPath The font to apply.
	 */
	public static void applyTypefaceById(Context context, ViewGroup container, int viewId, String fontPath) {	
		View v = container.findViewById(viewId);
		applyTypefaceToView(context, v, fontPath);
	}
	
	/**
	 * Only the children get the font, not the container itself. With recursive set, nested groups
	 * are walked depth first.
	 */
	public static void applyTypefaceToChildren(Context context, ViewGroup container, String fontPath, boolean recursive){
		for (int i = 0; i < container.getChildCount(); i++){
			View childView = container.getChildAt(i);
			Fonts.applyTypefaceToView(context, childView, fontPath);
			if(recursive && childView instanceof ViewGroup){
				applyTypefaceToChildren(context, (ViewGroup)childView, fontPath, recursive);				
			}
		}
	}
	
	/**
	 * Helper class to hold the specification on the font to apply to a view.
	 *
	 */
	public static class FontSpec{
		public FontSpec(String fontName, int viewId){
			this.fontName = fontName;
			this.viewId = viewId;
		}		
		public String fontName;
		public int viewId;
	}
	
	/**
	 * Helper method that loads all fonts from the array and applies them to the respective viewIds.
	 * @param context Context to load the fonts from
	 * @param container Parent view of the views that are to be modified.
	 * @param specs The font specifications.
	 */
	public static void applyTypefaceSpecs(Context context, ViewGroup container, FontSpec[] specs){
		// Specs are applied in array order. If a view id appears twice, the later spec's font is
		// the one that remains.
		for(int i = 0; i < specs.length; i++){
			applyTypefaceById(context, container, specs[i].viewId, specs[i].fontName);
		}
	}
}
