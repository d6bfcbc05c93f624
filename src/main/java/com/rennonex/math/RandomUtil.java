/*
 * Gives static access to one shared java.util.Random, created on the first call to any method. It
 * supplies floats in [0, 1), scaled floats and ints.
 */
package com.rennonex.math;

import java.util.Random;

public class RandomUtil
{
	private static Random random;

	public static float nextFloat()
	{
		ensureInitialized();
		return random.nextFloat();
	}

	public static float nextFloatBelow( float maxValue )
	{
		ensureInitialized();
		return random.nextFloat() * maxValue;
	}

	public static int nextIntBelow( int maxValue )
	{
		ensureInitialized();
		// Random.nextInt throws IllegalArgumentException when maxValue is not positive.
		return random.nextInt( maxValue );
	}

	public static int nextInt()
	{
		ensureInitialized();
		return random.nextInt();
	}

	private static void ensureInitialized()
	{
		if( random == null )
		{
			random = new Random();
		}
	}

}
