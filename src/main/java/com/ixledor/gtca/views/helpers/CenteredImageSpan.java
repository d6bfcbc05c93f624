/*
 * Image span that draws its drawable at the line bottom, raised by half the font descent, and
 * reports the drawable's right bound as its width.
 */
package com.ixledor.gtca.views.helpers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Drawable b, int verticalAlignment) {
		super(b, verticalAlignment);
	}
	
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, 
                     int top, int y, int bottom, Paint paint) {
      Drawable b = getDrawable();
      canvas.save();

      // For example, a bottom of 100, a drawable bottom of 40 and a descent of 8 give a transY of
      // 56.
      int transY = bottom - b.getBounds().bottom - paint.getFontMetricsInt().descent/2;

      canvas.translate(x, transY);
      b.draw(canvas);
      canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, 
            Paint.FontMetricsInt fm) {
          Drawable b = getDrawable();
          // fm is left untouched, so the line height stays that of the text.
          return b.getBounds().right;
    }
}
