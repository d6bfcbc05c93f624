/*
 * Rewrites the symbols near each reel's stop position into alternate symbol letters, then builds a
 * new ReelSet from the rewritten reels for the spin state's current stops.
 */
package com.rennonex.slot.client.plentyontwenty;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.ValueTransform;

public class PlentyOnTwentyReelMapper extends ValueTransform
{

	private SpinState2 game;

	public PlentyOnTwentyReelMapper(final SpinState2 theGame)
	{
		game = theGame;
	}

	@Override
	public ReelSet transformGrid(final ReelSet reels)
	{
		final int[] stops = game.getReelStops();
		final char[][] result = new char[reels.reelCount()][];
		for (int i = 0; i<stops.length; i++)
		{
			final char[] reel = reels.getReelSymbols(i);
			// The window covers 13 positions, from ten before the stop to two after it; symbols
			// outside this window keep their letters. Adding the reel length before the modulo
			// wraps negative offsets: with length 20, stop 3 and row -10, the position is
			// (20+3-10)%20 = 13.
			for (int line = -10; line<3; line++)
			{
				final int pos = (reels.reelLength(i)+stops[i]+line)%reels.reelLength(i);
				final char s = reels.symbolAt(i, pos);
				switch (s)
				{
					// 7=A, C=U, L=W, B=Z, S=T, O=V, M=Y, P=X
					case '7':
						reel[pos] = 'A';
						break;
					case 'B':
						reel[pos] = 'Z';
						break;
					case 'C':
						reel[pos] = 'U';
						break;
					case 'L':
						reel[pos] = 'W';
						break;
					case 'M':
						reel[pos] = 'Y';
						break;
					case 'O':
						reel[pos] = 'V';
						break;
					case 'P':
						reel[pos] = 'X';
						break;
					case 'S':
						reel[pos] = 'T';
						break;
					default:
						break;
				}
			}
			result[i] = reel;
		}
		return new ReelSet(result);
	}
}
