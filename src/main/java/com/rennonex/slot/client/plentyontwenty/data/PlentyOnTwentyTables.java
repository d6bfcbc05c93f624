/*
 * Static lookup tables for the Plenty on Twenty client. Each getter picks an integer for a symbol
 * char through a switch and falls back to a default for any char it does not list. The three
 * arrays hold audio file paths.
 */
package com.rennonex.slot.client.plentyontwenty.data;

public class PlentyOnTwentyTables {

	/**
	 * Chars not listed, including '7', 'C', 'P' and 'L', get weight 1, so getSymbolWeight('M') is
	 * 750 but getSymbolWeight('P') is 1.
	 */
	static public int getSymbolWeight(char symbol){
		switch (symbol){
			case 'B': return 300;			
			case 'S': return 300;
			case 'M': return 750;
			case 'O': return 500;
		}
		return 1;
	}
	/**
	 * Returns 0 for '7', 'B', 'C' and any other char not listed.
	 */
	static public int getSymbolShift(char symbol){
		switch (symbol){ 
			case 'M': return -39;
			case 'P': return -126;
			case 'L': return -22;
			case 'O': return -42;
			case 'S': return -25;
		}
		return 0;
	}
	static public int getSymbolOffset(char symbol){
		switch (symbol){
			case '7': return -45;
			case 'C': return -27;
			case 'M': return -44;
			case 'S': return -38;
			case 'O': return -89;
			case 'P': return -63;
			case 'B': return -110;
			case 'L': return -39;
		}
		return 0;
	}
	/**
	 * Only 'B' has a nonzero bonus; every other char yields 0.
	 */
	static public int getSymbolBonus(char symbol){
		switch (symbol){ 
			case 'B': return 63;
		}
		return 0;
	}
	/**
	 * Twenty paths, indexes 0 to 19, ordered by their numeric suffix 01 to 20.
	 */
	public static final String [] winSounds = new String[] {
		"audio/PT_Win20_01_01_OK.mp3",
		"audio/PT_Win20_02_01_OK.mp3",
		"audio/PT_Win20_03_01_OK.mp3",
		"audio/PT_Win20_04_01_OK.mp3",
		"audio/PT_Win20_05_01_OK.mp3",
		"audio/PT_Win20_06_01_OK.mp3",
		"audio/PT_Win20_07_01_OK.mp3",
		"audio/PT_Win20_08_01_OK.mp3",
		"audio/PT_Win20_09_01_OK.mp3",
		"audio/PT_Win20_10_01_OK.mp3",
		"audio/PT_Win20_11_01_OK.mp3",
		"audio/PT_Win20_12_01_OK.mp3",
		"audio/PT_Win20_13_01_OK.mp3",
		"audio/PT_Win20_14_01_OK.mp3",
		"audio/PT_Win20_15_01_OK.mp3",
		"audio/PT_Win20_16_01_OK.mp3",
		"audio/PT_Win20_17_01_OK.mp3",
		"audio/PT_Win20_18_01_OK.mp3",
		"audio/PT_Win20_19_01_OK.mp3",
		"audio/PT_Win20_20_01_OK.mp3"
	};
	/**
	 * PlentyOnTwentyDecorator reads index 0 for the reel spin sound and the star-count sounds, so
	 * reordering this array changes those sounds.
	 */
	public static final String [] miscSounds = new String[] {
		"audio/wintiny.mp3",
		"audio/win20.mp3",
		"audio/PT_Winsmall_03_OK.mp3",
		"audio/PT_Winmedium_03_OK.mp3",
		"audio/PT_Winlarge_04_OK.mp3",
		"audio/clou.mp3"
	};
	public static final String [] reelSpinSounds = new String[] {
		"audio/PT_VoiceReelSpin_startmixA_03_OK.mp3",
		"audio/PT_VoiceReelSpin_startmixB_03_OK.mp3",
		"audio/PT_VoiceReelSpin_startmixC_03_OK.mp3",
		"audio/PT_VoiceReelSpin_startmixD_03_OK.mp3",
		"audio/PT_VoiceReelSpin_startmixE_03_OK.mp3",
		"audio/PT_VoiceReelSpin_startmixF_03_OK.mp3"
	};
}
