/*
 * Rasterizes strings into white, antialiased bitmaps through an Android Paint and draws them as
 * textures, optionally surrounded by an eight-direction outline. loadEntry looks up or creates a
 * cached TextEntry keyed by text, metrics and zoom, and calls evictStale first so that entries
 * unused for over a second have their textures recycled. drawText2 scales the cached image back by
 * the zoom, fits it into the requested width and alignment, then tints it through color filters.
 * Paints come from PaintPool and are released before each method returns.
 */
package com.rennonex.android.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rennonex.ui.widget.Canvas2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Gradient;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TextMeasurer.TextMeasureKey;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.TextStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Software text renderer that uses the Android backend to get glyphs for ui text; also caches the glyphs for 
 * later usage so we don't rasterize the same text multiple times 
 *
 */
public class TextRenderer
{
	// 0.7853981633974483
	private static final float diagonalFactor = (float)Math.sin(Math.PI/4.0);
	
	/**
	 * Reused output of getTextBounds; after a call it holds the glyph box relative to the drawing
	 * origin, with top negative above the baseline.
	 */
	Rect bounds;
	
	private RectF drawRect;
	private RectF shadowRect;
	private Rect srcRect;
	
	/**
	 * Scratch list for evictStale: keys are collected first and removed after the iteration.
	 */
	ArrayList<TextMeasureKey> expired;
	/**
	 * Mutable key reused for every lookup so a cache hit allocates nothing; a separate key is
	 * built only when an entry is inserted.
	 */
	private TextMeasureKey lookupKey;
	
	private HashMap<TextMeasureKey,TextEntry> cache;
	
	public TextRenderer()
	{
		drawRect = new RectF();
		shadowRect = new RectF();
		srcRect = new Rect();
		bounds = new Rect();
		cache = new HashMap<TextMeasureKey, TextRenderer.TextEntry>();
		expired = new ArrayList<TextMeasureKey>(10);
		lookupKey = new TextMeasureKey();
	}
	
	private TextEntry loadEntry(String text, TextMeasurer metrics, float zoom, int margin){
			    		    	    	
	    	TextEntry result;
	    	
	    	// check for expired entries
	    	evictStale();
	    	
	    	lookupKey.set(text,metrics);
	    	lookupKey.zoom = zoom;
	    	
	    	if (cache.containsKey(lookupKey)){
	    		// re-use texture
	    		result = cache.get(lookupKey);
	    		result.lastUsed  = System.currentTimeMillis();
	    			    		
	    	} else {
	
	    		// create a new one and add the entry
	    		    		
	    		// create referenced text entry
	    		TextStyle style = metrics.getStyle();
	   
	    		// Font size is multiplied by zoom and rounded up, e.g. size 12 at zoom 1.5 gives
	    		// 18, so the bitmap has the pixels of the zoomed text and drawText2 later scales
	    		// it down by 1/zoom.
	    		style = new TextStyle(style.getTypeface(), (float) Math.ceil((style.getSize() * zoom)));
	    		
	    		Paint p = PaintPool.obtain();	    	
	    		p.setColor(Color.WHITE);
	    		p.setAntiAlias(true);
	    		p.setTypeface(style.getTypeface());
	    		p.setTextSize(style.getSize());
	    		p.setTextAlign(Paint.Align.LEFT);
	    		p.getTextBounds(text, 0, text.length(), bounds);
	    		
	    		int w = 0 + bounds.width();
	    		int h = 0 + bounds.height();
	    		
	    		// Text with empty bounds, such as only spaces, gets a zero-size entry with no
	    		// texture; it is still cached, and drawText2 returns early on it.
	    		if ( w > 0 && h > 0 ){
	    			   
	    			// create texture
	    			Bitmap bmp = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
	    			Canvas c = new Canvas(bmp);
	    			// Shifting by -bounds.left and putting the baseline at h - bounds.bottom
	    			// places the glyph box exactly on the bitmap. Example: bounds top -14 and
	    			// bottom 4 give h 18 and the baseline at row 14.
	    			c.drawText(text, (0-bounds.left), h - bounds.bottom - 0,p);
	    		
	    			result = new TextEntry();
			    	result.texture = new Texture( createTexture(bmp) );	    	
			    	result.width = w;
			    	result.height = h;
			    	// Baseline is the number of rows from the bitmap top to the text baseline;
			    	// drawText2 uses it so that its y names the baseline.
			    	result.baseline = result.height - bounds.bottom;
	    		} else {
	    			result = new TextEntry();
	    			result.texture = null;
	    			result.width = 0;
	    			result.height = 0;
	    			result.baseline = 0;
	    		}
	    		
    			result.text = text;
	    		
	    		// Returns the one paint obtained above; the pool is a stack, so every obtain needs
	    		// a matching release.
	    		PaintPool.releaseOne();

		    			    		
		    	result.lastUsed = System.currentTimeMillis();
		    	
		    	// create key with copy of the string:
		    	TextMeasureKey k = new TextMeasureKey( text,metrics );			    								
		    	k.zoom = zoom;
				cache.put(k,result);
	    						    
	    	}
	    	
	    	return result;
	    	
	}
	
	/**
	 * Collects at most ten keys idle for over 1000 ms, in map iteration order, so one call does
	 * bounded work and the rest wait for later calls. Keys are removed after the loop, since
	 * removing from the map while iterating its entrySet would throw
	 * ConcurrentModificationException.
	 */
	private void evictStale()
	{
		expired.clear();
		
		long curTime = System.currentTimeMillis();
		TextEntry entry;
		
		int count = 0;
		for (Map.Entry<TextMeasureKey,TextEntry> e : cache.entrySet()){
			entry = e.getValue();						
			if ( (curTime-entry.lastUsed) > 1000 ){
				expired.add(e.getKey());
				count++;
				if (count >= 10) break;					
			}				
		}
		
		// remove items from cache
		for(TextMeasureKey key : expired){
			
			entry = cache.get(key);
			if(entry.texture != null){
				entry.texture.recycleImage();
				entry.texture = null;
			}
			cache.remove(key);				
		}
		
		expired.clear();
	}
	
	/**
	 * Creates texture; override to create a derived class
	 */
	protected ImageBuffer createTexture(Bitmap bmp)
	{
		return new ImageBuffer(bmp);
	}
	
	/**
	 * Recycles every texture before dropping the entries, then requests garbage collection.
	 */
	public void clearCache()
	{
		for(Map.Entry<TextMeasureKey,TextEntry> e : cache.entrySet()){
			TextEntry entry = e.getValue();
			
			if(entry.texture != null){
				entry.texture.recycleImage();						
			}
		}
		
		cache.clear();
		// force garbage collection
		System.gc();
	}

	/**
	 * One cached rasterization: width, height and baseline are in zoomed bitmap pixels, and
	 * lastUsed is the wall-clock millis of the last lookup that returned it.
	 */
	public static class TextEntry
	{					
		public Texture texture;
		public int width;
		public int height;		
		public long lastUsed;
		public String text;
		public int baseline;
				
		public TextEntry(){
			width = 0;
			height = 0;
			baseline = 0;
		}
	}
	

	/**
	 * Apply a color filter (skipped for white) and the alpha value to the paint
	 */
    protected void applyPaintStyle(Paint p,int color, int alphaValue )
	{
    	// The glyphs are drawn white, so a LightingColorFilter with this color as multiplier tints
    	// them to it; white would multiply by one, so it is skipped.
    	if (color != 0xffffffff){    	
    		p.setColorFilter(new LightingColorFilter(color, 0));    	    	    		
    	}
	    
	    p.setAlpha( alphaValue );
	}    
    
    
	/**
	 * Draws the text with an optional outline into the canvas
	 */
	public void drawText2(
			Canvas2 canvas,
			String str, int x, int y, 
			int widthRef, 
			int alignment, TextMeasurer metrics, 
			ColorValue fillColor, int alphaValue,
			boolean outline, int outlineValue, ColorValue outlineColor, Gradient gradient, 
			int bgColor, float zoom, Paint defaultPaint ){
				
		// These early returns happen before any paint is obtained, which keeps the pool balanced.
		int len = str.length();
		if (len == 0) return;
		
		if (alphaValue <= 0) return;
		
				TextEntry e = loadEntry(str, metrics, zoom, outlineValue);
		    	
		    	if (e.width <= 0 || e.height <= 0) return;

		    	float reduced = 1.0f / zoom;
			
		    	int widthOut = (int) ((e.width  + outlineValue * 2)* reduced);
				
				// auto width: use the computed width
				if ( widthRef == -1 ){
					widthRef = widthOut; 
				}
				
				// Example: entry width 200, outlineValue 2, zoom 2 give widthOut (200+4)*0.5 =
				// 102. With widthRef 80, scale becomes 80/204, about 0.39, and widthOut 80-4 = 76;
				// with widthRef -1 or at least 102, scale stays 0.5 and widthOut is 200*0.5 = 100.
				float scale = reduced;
				
				// if our desired rendering width is set to be scaled down, then take care of this ..
				if (widthOut > widthRef){										
					// calculate scale factor
					scale = (float)widthRef/(float)(e.width + outlineValue * 2 );					
					widthOut = widthRef - (outlineValue * 2);
				} else {
					widthOut = (int) (e.width * scale);
				}
				
				// calculate scaled size
				int newHeight = (int) (e.height  * scale);
								
				int baseline = (int) (e.baseline * scale);
					    	
		    	// The rect's top sits at -baseline so that y names the text baseline, not the top
		    	// edge.
		    	drawRect.set(0,-baseline,(widthOut),(newHeight-baseline));		    	
		    	
		    	// Alignment values other than 0, 1 and 2 leave the rect unshifted by x and y.
		    	if ( alignment == 0 ){
		    		// left
		    		drawRect.offset(x,y); 
		    		
		    	} else if ( alignment == 1 ){
		    		// center
		    		drawRect.offset( x + widthRef / 2 - widthOut / 2 , y);
		    	} else if ( alignment == 2 ){
		    		// right
		    		drawRect.offset(x + widthRef - widthOut,y);
		    	}
		    					    						    				    	
		    	// Two copies of defaultPaint: p for the fill and shaderPaint for the outline, so
		    	// the outline tint does not carry into the fill; both are released together at the
		    	// end.
		    	Paint p = PaintPool.obtainCopy(defaultPaint);			    	    
		    	Paint shaderPaint = PaintPool.obtainCopy(defaultPaint);

		    	// The clamp only limits the outline offsets below; the widths above used the
		    	// unclamped value.
		    	if (outlineValue > 10){
		    		outlineValue = 10;
		    	}
		    	
		    	// The source covers the whole cached bitmap; scaling comes only from the size of
		    	// the destination rect.
		    	srcRect.set(0,0,e.width,e.height);		    	    		    
		    					    							    		
		    	// draw outline as 8-neighborhood
	    		if ( outlineValue > 0 && outlineColor != null ){
	    			
	    			
	    			float pixelOut = outlineValue * scale;	    			
	    			// Diagonal copies move by pixelOut times sin(45°) on each axis, so their
	    			// distance from the text equals pixelOut, like the straight ones.
	    			float pixelOutDiag = diagonalFactor * pixelOut;
	    			
	    			// fade out shadow 
	    			int outlineAlpha = alphaValue;
	    			if( alphaValue != 255 ){    				
	    				// Outline alpha follows the 4.5th power of the fill alpha's fraction, so
	    				// the outline fades well before the text: alpha 128 gives about 11.
	    				outlineAlpha = Math.min(Math.max(0, (int) (255 * Math.pow(alphaValue/255.0,4.5))), 255);
	    			}
	    			
	    		
	    			applyPaintStyle(shaderPaint, outlineColor.argb, outlineAlpha);	    		
	    			
	    			if ( outlineAlpha > 0 ){
			    		
	    								
						// upper left shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(-pixelOutDiag, -pixelOutDiag);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);
						
						// upper shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(0, - pixelOut );
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);							
						
						// upper right shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(pixelOutDiag, -pixelOutDiag);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);		
						
						// right shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(pixelOut, 0);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);

						// lower right shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(pixelOutDiag, pixelOutDiag);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);				
						
						
						// lower shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(0, pixelOut);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);
						
						// lower left shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(-pixelOutDiag, pixelOutDiag);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);
						
						// left shadow
			    		shadowRect.set(drawRect);
			    		shadowRect.offset(-pixelOut, 0);
	    				canvas.drawTexture( e.texture, srcRect, shadowRect, shaderPaint);		    				    				    			    				
	    			}
	    		}
			
			// apply style
			applyPaintStyle(p,fillColor.argb,alphaValue);

	    	if (alphaValue > 0 ){
				canvas.drawTexture( e.texture, srcRect, drawRect, p );
	    	}	    				    	
	    						    	    	
			// Releases p and shaderPaint; no return lies between obtaining them and here, so both
			// always come back.
			PaintPool.releaseCount(2);
			
	}

	
}
