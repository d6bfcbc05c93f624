/*
 * Holds winways asset paths in three arrays: four reel images starting from the second reel, five
 * reel sounds, and five feature images numbered 3, 9, 27, 81 and 243.
 */
package com.rennonex.slot.client.africansimba.winways2;

public class WinwaysAssets {
	
	public static final String[] reelImages = {
		"game/winways_second_reel.png",
		"game/winways_third_reel.png",
		"game/winways_fourth_reel.png",
		"game/winways_fifth_reel.png"
	};
	
	public static final String[] reelSounds = {
		"audio/winways_reel1.mp3",
		"audio/winways_reel2.mp3",
		"audio/winways_reel3.mp3",
		"audio/winways_reel4.mp3",
		"audio/winways_reel5.mp3"
	};
	
	public static final String[] featureImages = {
		"feature/winways_3.png",
		"feature/winways_9.png",
		"feature/winways_27.png",
		"feature/winways_81.png",
		"feature/winways_243.png"
	};
}
