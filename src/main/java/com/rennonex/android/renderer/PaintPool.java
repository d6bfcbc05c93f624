/*
 * Lends out ten preallocated Paint objects as a stack: obtain resets and hands out the next one,
 * release steps back, so callers release as many as they obtained, latest first.
 */
package com.rennonex.android.renderer;

import android.graphics.Paint;

public class PaintPool
{
	static private Paint[] pool;
	static private int index;

	static
	{
		pool = new Paint[10];

		for (int i=0; i < 10; ++i)
		{
			Paint p = new Paint();
			pool[i] = p;
		}

		index = 0;
	}

	public static Paint obtain()
	{
		Paint result = pool[index];
		index++;

		result.reset();

		return result;
	}

	public static Paint obtainCopy(Paint toCopy)
	{
		Paint result = obtain();
		result.set(toCopy);

		return result;
	}


	static public void releaseCount(int count)
	{
		for (int i=0;i<count;++i)
		{
			PaintPool.releaseOne();
		}
	}

	static public void releaseOne()
	{
		--index;
	}
}
