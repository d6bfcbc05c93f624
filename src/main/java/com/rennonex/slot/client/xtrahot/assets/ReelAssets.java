/*
 * Public static tables of resource paths and screen points: nine symbol image sets of three paths
 * each, five teaser sound paths, and a two-by-three grid of ScreenPoint values.
 */
package com.rennonex.slot.client.xtrahot.assets;

import com.rennonex.ui.widget.ScreenPoint;

public class ReelAssets {

	/**
	 * Each symbol set uses one naming pattern: a base file, then the same name with _2 and _3, all
	 * under symbols/small/. Only the question-mark set drops the _s suffix.
	 */
	public static final String[] sevenSymbols =  new String[]{"symbols/small/seven_s.jpg", "symbols/small/seven_s_2.jpg", "symbols/small/seven_s_3.jpg"};
	public static final String[] barSymbols =  new String[]{"symbols/small/bar_s.jpg", "symbols/small/bar_s_2.jpg", "symbols/small/bar_s_3.jpg"};
	public static final String[] plumSymbols =  new String[]{"symbols/small/plum_s.jpg", "symbols/small/plum_s_2.jpg", "symbols/small/plum_s_3.jpg"};
	public static final String[] orangeSymbols =  new String[]{"symbols/small/orange_s.jpg", "symbols/small/orange_s_2.jpg", "symbols/small/orange_s_3.jpg"};
	public static final String[] lemonSymbols =  new String[]{"symbols/small/lemon_s.jpg", "symbols/small/lemon_s_2.jpg", "symbols/small/lemon_s_3.jpg"};
	public static final String[] cherrySymbols =  new String[]{"symbols/small/cherry_s.jpg", "symbols/small/cherry_s_2.jpg", "symbols/small/cherry_s_3.jpg"};
	public static final String[] xSymbols =  new String[]{"symbols/small/x_s.jpg", "symbols/small/x_s_2.jpg", "symbols/small/x_s_3.jpg"};
	public static final String[] starSymbols =  new String[]{"symbols/small/star_s.jpg", "symbols/small/star_s_2.jpg", "symbols/small/star_s_3.jpg"};
	public static final String[] questionMarkSymbols =  new String[]{"symbols/small/questionmark.jpg", "symbols/small/questionmark_2.jpg", "symbols/small/questionmark_3.jpg"};

	public static final String[] teaserAudio =  new String[]{"audio/teaser1.mp3", "audio/teaser2.mp3", "audio/teaser3.mp3", "audio/teaser4.mp3", "audio/teaser5.mp3"};

	/**
	 * Two rows of three points. Within a row, x grows by 15 then 16 and y by 134 then 116. Each
	 * point of the second row is its partner in the first shifted by (-350, +110), so (402, 95)
	 * becomes (52, 205).
	 */
	public static final ScreenPoint[][] symbolPositions = new ScreenPoint[][]{
		new ScreenPoint[] {new ScreenPoint(402, 95), new ScreenPoint(417, 229), new ScreenPoint(433, 345)},
		new ScreenPoint[] {new ScreenPoint(52, 205), new ScreenPoint(67, 339), new ScreenPoint(83, 455)}
	};

}
