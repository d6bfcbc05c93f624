package com.rennonex.slot.client.mysticsecrets.util;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.winpresentation.WinSwitcher;
import com.rennonex.slot.client.mysticsecrets.game.MysticSecretsGame;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

public class MysticSecretsUtils
{

	/**
	 * Picked by row as slot % 4, e.g. rows 0, 1, 2 get top, middle, bottom; a fourth row gets the
	 * last image, and a fifth wraps to the top.
	 */
	static final String[] WILD_REEL_IMAGES = {"symbols/wild_reel_top.jpg",
		"symbols/wild_reel_middle.jpg","symbols/wild_reel_bottom.jpg", "symbols/scholar.jpg"};
	
	/**
	 * Adds wild reel images on the game board for every reel that shows 
	 * the wild symbol at its current stop. 
	 * @param game
	 * @param gs
	 * @param layout 
	 * @param runner 
	 */
	public static void addWildSymbols(Container game, SpinState2 gs, ReelGeometry layout, PlaybackContext runner)
	{
		// Wild images appear only in base games that already hold an accumulated win.
		if ( !gs.getAccumulator().isFlagged()
				&& gs.getAccumulator().isEnabled()) {

			Container cn = (Container)game.findById(MysticSecretsGame.wildLayerKey);
			// A detached layer is not reused; a fresh one is created under the reel board and
			// tagged.
			if ( cn == null || !cn.isAttached()){ // not present or not on stage
				Container win = (Container)game.findById(GameView.componentIdReelBoard);
				cn = new Container(win);
				cn.setTag(MysticSecretsGame.wildLayerKey);
			}
						  	
			for ( int col=0; col< layout.count; col++){
				// A column qualifies only when it shows 'E' at its stop and is marked. Marked rows
				// in it stay uncovered.
				if ( gs.getReelSet().symbolAt(col, gs.getReelStops()[col]) == 'E' //wild at current stop
						&& gs.getPositions().containsColumn(col)) {

					for ( int slot=0; slot < layout.step; slot++){
						if ( !gs.getPositions().contains(col, slot)) {
							new ImageTile( cn, layout.getAnchor(col), layout.getBoundary(slot), 
									runner.getResourceManager().getLoadedImage(WILD_REEL_IMAGES[slot%WILD_REEL_IMAGES.length]));
						}
					}
				}
			}
		}
	}//addWildSymbols

	
	/**
     * Animates the wild symbols (video playback overlays the wild symbols) 
     * by attaching video-nodes on the game board. The symbols are expected 
     * to be present after a call to addWildSymbols
	 * @param game
	 * @param gs
	 * @param layout
	 * @param runner
	 * @param wca
	 */
	public static void triggerWildReel(Container game, SpinState2 gs, ReelGeometry layout, PlaybackContext runner, WinSwitcher wca)
	{
		if ( !gs.getAccumulator().isFlagged()
				&& gs.getAccumulator().isEnabled()) {
			
			Container cn = (Container)game.findById(MysticSecretsGame.winLayerKey);
			if ( cn == null||!cn.isAttached()){
				Container win = (Container)game.findById(GameView.componentIdReelBoard);
				cn = new Container(win);
				cn.setTag(MysticSecretsGame.winLayerKey);
			}
			// The empty-layer check keeps repeated calls, from the start listener and from
			// updateWildReelState, from stacking a second video.
			if (wca.isRunning() && cn.getChildCount()==0) {// win animations are running and the layer is still empty
				cn.setOnTop(true);
				addWildReelVideo(layout, gs, cn, runner);
			}
		}
	}//triggerWildReel
	
	
	// the first wild reel gets the video node, further wild reels attach to it
	static void addWildReelVideo(ReelGeometry layout, SpinState2 gs, Container cn, PlaybackContext reg) {
		// If no column qualifies, no node is added and the layer stays empty, so a later call
		// tries again.
		TimelineNode tn = null;
		for ( int col=0; col< layout.count; col++){
			if ( gs.getReelSet().symbolAt(col, gs.getReelStops()[col]) == 'E' //wild at current stop
					&& gs.getPositions().containsColumn(col)) {
				if (tn == null){
					int xoff = layout.getAnchor(col); 
					int yoff = layout.getBoundary(0); 
					int algn = layout.offset;
					int spac = layout.margin; 
					// Video height is rows times margin, e.g. 3 rows with margin 120 give 360.
					int children = layout.step * spac; 
					Action action = reg.getResourceManager().getLoadedVideo("video/wild_reel_loop_2ebca12d4204441b.flv");  
					
					tn = new TimelineNode(cn,xoff,yoff,algn,children,action);
					tn.play();
				}else{
					int xoff = layout.getAnchor(col); 
					int yoff = layout.getBoundary(0); 			
					// Further wild reels reuse the first node, so all columns show the same
					// playback.
					new AttachedNode(cn,xoff, yoff, tn);
				}
			}
		}
	}
	
	/**
	 * Triggers the wild reel animation while the reel controller is running, 
	 * unless the win layer already holds a running animation and the reel 
	 * engine does not request a new one.
	 * @param gui
	 */
	public static void updateWildReelState(GameView gui)
	{
		Container cn = (Container)gui.getComponents().findById(MysticSecretsGame.winLayerKey);
		// True only when the win layer exists, is attached and already holds a video.
		boolean winReel = cn!=null && cn.isAttached() ? cn.getChildCount()>0 : false; 
		if (gui.getReelController().isRunning() && (gui.getGameState().getReelEngine().isVisible()
				|| gui.getGameState().getReelEngine().isVisible() || !winReel)){
				triggerWildReel(gui.getComponents(),gui.getGameState(),gui.getLayout(),gui.getSettings(),gui.getReelController());
		}
	}

	// masks symbols on reels where a wild is showing 
	public static void setSymbolMask(boolean clear, GameView gui, SpinState2 gs) {
		MeterComponent comp = (MeterComponent)gui.getComponents().findById(GameView.componentIdFourteen);
		// Does nothing unless the component has exactly one layer.
		if (comp.getReelCount()==1){
			comp.getSoundTrigger(0).setPositions(clear? null : getNonScatterIndices(gs));
		}
	}
	
	
	/**
	 * Returns the indices of columns not showing 'E', e.g. 5 reels with 'E' on 1 and 3 give {0, 2,
	 * 4}. Returns null when no column shows 'E'. Unlike the wild image code, it ignores column
	 * marks.
	 */
	static int[] getNonScatterIndices(SpinState2 gs) {
		int[] ret = null;
		Vector scatterColumns = new Vector();
		ReelSet reels = gs.getReelSet();
		for (int i = 0; i < reels.reelCount(); i++)
		{
			if (reels.symbolAt(i, gs.getReelStops()[i]) == 'E') 
			{
				scatterColumns.add(new Integer(i));
			}
		}
		if (!scatterColumns.isEmpty()){
			ret = new int[reels.reelCount()-scatterColumns.size()];
			int iter = 0;
			for (int i = 0; i < reels.reelCount() && iter < ret.length; i++) {
				if (!scatterColumns.contains(new Integer(i))) {
					ret[iter] = i;
					iter++;
				}
			}
		}
		scatterColumns.clear();
		return ret; 
	}
	


	
	public static void clearWinLayer(GameView gui){
		Widget.destroy((Container)gui.getComponents().findById(MysticSecretsGame.winLayerKey));
	}
	
	public static void clearWildLayer(GameView gui) {
		Widget.destroy((Container)gui.getComponents().findById(MysticSecretsGame.wildLayerKey));
	}
	

}
