package com.rennonex.slot.client.xtrahot.reels;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.core.log.Check;

/**
 * This {@link WinStep} plays the symbol videos of a win on the reels and
 * steps them reel by reel, updating the win label and the reel lamps.
 */
public class XtraHotSpinController extends WinStep {

	/**
     * Plays the win sounds.
	 */
	private final SoundPlayer animator;

	/**
	 * The container to attach the {@link TimelineNode}s to during the win step
	 * play.
	 */
	private Container primaryGroup;
	/**
	 * Holds lampOn and the reel lamps; it is shown whenever a lamp is lit.
	 */
	private Container secondaryGroup;
	
	private ReelGeometry geometry;
	private ResourceProvider videoLoader;
	/**
	 * The cells holding the matching symbols.
	 */
	private CellPositions symbolMap;

	/**
	 * The layout set by start.
	 */
	private CellPositions layout;
	
	/**
	 * The current reel index.
	 */
	private int reelIndex;

	/**
	 * The spin result set by start.
	 */
	private ReelPattern spinResult;

    private String forwardVideo;
    private String reverseVideo;
    
    private DelayedStepTask stepTask;
    /**
     * Created by start in forward mode and cleared only by stop; start checks that it is null, so
     * every start needs a stop before the next one.
     */
    private CancellableStopTask stopTask;
    
    /**
     * The sounds played when a reel step is won
     */
    private Sound winAnimation, fullAnimation;
    
    /**
     * The label which displays the message and the total win
     */
    private ConsolePanel winLabel;
    /**
     * The string on the win label 
     */
    private String message;
    /**
     * The summed payout of the non-special win items, added to the win label per reel step
     */
    private double payoutPerStep;
    
    /**
     * One lamp per reel, indexed by reel; only one of them is shown at a time, together with
     * lampOn.
     */
    private ImageTile[] reelLamps;
    
    private ImageTile lampOn;
    
    /**
     * When false, start skips the videos, lights the lamp for the result and stops at once.
     */
    private boolean forwardSpin;

    /**
     * Constructor. Sums the payout of the non-special steps and looks up the
     * reel lamps in the secondary group.
     */
	public XtraHotSpinController(final SoundPlayer animator, final NumberFormatter nf,
			final Container primaryGroup, final Container secondaryGroup, final ReelGeometry geometry,
			final ResourceProvider videoLoader, final CellPositions symbolMap, boolean forwardSpin,
			final Sound winAnimation, final Sound fullAnimation, final ConsolePanel winLabel, 
			final ReelPattern[] steps, final String message) {
		super(nf);
		this.animator = animator;
		this.primaryGroup = primaryGroup;
		this.secondaryGroup = secondaryGroup;
		this.geometry = geometry;
		this.videoLoader = videoLoader;
		this.symbolMap = symbolMap;
		this.forwardSpin = forwardSpin;
		this.winAnimation = winAnimation;
		this.fullAnimation = fullAnimation;
		this.winLabel = winLabel; 
		this.message = message;
		payoutPerStep = 0;
		// Special symbols are left out; for example, wins of 2.0 and 3.0 plus a special give 5.0
		// per reel step.
		for(int k = 0; k < steps.length; k++) {
			if(!(steps[k] instanceof SpecialSymbol)) {
				payoutPerStep += steps[k].cash;
			}
		}
		
		lampOn = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelAId);
		reelLamps = new ImageTile[5];
		reelLamps[0] = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelBId);
		reelLamps[1] = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelCId);
		reelLamps[2] = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelDId);
		reelLamps[3] = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelEId);
		reelLamps[4] = (ImageTile)secondaryGroup.findById(XtraHotGameView.reelFId);

	}

	/**
	 * Plays the forward video on the layout cell at the given index and
	 * schedules the next step; -1 plays it on all remaining matching cells.
	 * @param idx the index to set.
	 */
	protected void stepReel(int idx) {
		
		TimelineNode node = null;
		if(idx != -1) {
			int column = layout.getColumn(idx);
			int row = layout.getRow(idx);
			node = new TimelineNode(primaryGroup,
					geometry.getAnchor(column),
					geometry.getBoundary(row),
					geometry.offset, geometry.margin, 
					videoLoader.getLoadedVideo(forwardVideo),
					0,
					1200
			);
			// Cells play three per reel from the top index down, e.g. 2,1,0,5,4,3,8,7,6 for 9
			// cells; the last group's lowest index (size-3) ends the stepping.
			if(idx != layout.size() - 3) {
				// At a reel's lowest cell, move to the next reel; e.g. idx 0 becomes reelIndex 1,
				// idx 6, so the next step is cell 5.
				if(idx % 3 == 0) {
					reelIndex++;
					idx = reelIndex * 3 + 3;
				} else if(idx % 3 == 2) {
					for(int i = 0; i < reelLamps.length; i++) {
						reelLamps[i].setHidden(true);	
					}
					lampOn.setHidden(false);
					reelLamps[reelIndex].setHidden(false);
					secondaryGroup.setHidden(false);
					// display the accumulated win
					winLabel.setMessage("");
					winLabel.setTotalWinAnimated(payoutPerStep * (reelIndex + 1), true);
					// The last winning reel plays the full sound instead of the per-reel sound.
					if(reelIndex == spinResult.count - 1) {
						
						animator.play(fullAnimation);
						
					} else {
					
						animator.play(winAnimation);	
					}
					
				}
				stepTask =  new DelayedStepTask(this, idx - 1);
				// The next cell starts 600 ms into this 1200 ms video, so consecutive cells
				// overlap.
				node.addFrameAction(1200 - 600,  stepTask);
			} else {
				if(reelIndex != 4){
					boolean extraSpin = false;
					// check if there is at least 1 more match after this one
					for(int reel = reelIndex + 1; reel < 5; reel++) {
						for(int r = 0; r < 3; r++) {
							if(symbolMap.contains(reel, r)) {
								extraSpin = true;
								break;
							}
						}
					}
					if(extraSpin){
						stepTask =  new DelayedStepTask(this, -1);
						node.addFrameAction(1200 - 600,  stepTask);
					} else{
						node.addEndAction(stopTask);
					}
				} else {
					node.addEndAction(stopTask);		
				}
			}
		} else {
			// The first remaining match becomes the timeline and the others attach to it; within
			// this class, -1 is only scheduled after such a match was found.
			boolean firstMatch = true;
			// play the forward video on all remaining matches
			for(int reel = reelIndex + 1; reel < 5; reel++) {
				for(int row = 0; row < 3; row++) {
					if(symbolMap.contains(reel, row)) {
						if(firstMatch){
							node = new TimelineNode(primaryGroup,
									geometry.getAnchor(reel),
									geometry.getBoundary(row),
									geometry.offset, geometry.margin, 
									videoLoader.getLoadedVideo(forwardVideo),
									0,
									1200
							);
							firstMatch = false;
						} else {
							new AttachedNode(primaryGroup,
									geometry.getAnchor(reel),
									geometry.getBoundary(row),
									node
							);
						}
					}
				}
			}
			node.addEndAction(stopTask);
		}
		node.play();
	}

	/**
	 * Starts the win step. In forward mode plays the reverse video on the
	 * layout cells and the further matches, then steps the reels; otherwise
	 * only shows the reel lamp of the result and stops.
	 * @param spinResult result of the spin.
	 * @param layout cells of the win.
	 */
	@Override
	public void start(final ReelPattern spinResult, final CellPositions layout) {
		primaryGroup.setHidden(false);
		if(forwardSpin) {
			winLabel.setTotalWinAnimated(0, true);
			winLabel.setMessage(message);
			
			// Only stop clears stopTask, so calling start twice without a stop fails here.
			Check.check(stopTask == null, "call stop before calling start again");
			stopTask = new CancellableStopTask(this);
			
			this.layout = layout;
			reelIndex = 0;
	        this.spinResult = spinResult;
	        
	        // Any other symbol keeps the videos from the previous start.
	        if(spinResult.symbol == 'C') {
	        	forwardVideo = "video/cherry_fw_eqghm9zpcl.flv";
	        	reverseVideo = "video/cherry_bw_tcase027j3.flv";	        	
	        }
	        else if(spinResult.symbol == 'P') {
	        	forwardVideo = "video/plum_fw_i2a60g99fz.flv";
	        	reverseVideo = "video/plum_bw_rq5fcv6j5a.flv";	       
	        }
	        else if(spinResult.symbol == 'O') {
	        	forwardVideo = "video/orange_fw_f4472eoqnr.flv";
	        	reverseVideo = "video/orange_bw_wh500gmn9b.flv";
	        }
	        else if(spinResult.symbol == 'L') {
	        	forwardVideo = "video/lemon_fw_d6n2pg4ofw.flv";
	        	reverseVideo = "video/lemon_bw_19zbqs0w90.flv";
	        }
	        	
	        TimelineNode root = null;
	        // The first layout cell plays the reverse video as the root, and the other cells
	        // attach to it to play in sync.
	        for (int i = 0; i < layout.size(); i++) {
	        	int column = layout.getColumn(i);
	    		int row = layout.getRow(i);
	        	if (root == null) {

	        		root = new TimelineNode(primaryGroup,
	        				geometry.getAnchor(column),
	        				geometry.getBoundary(row),
	        				geometry.offset,
	        				geometry.margin,
	        				videoLoader.getLoadedVideo(reverseVideo),
	        				1,
	        				0
	        		);
	                        
	        	} else {
	        		new AttachedNode(primaryGroup,
	        				geometry.getAnchor(column),
	        				geometry.getBoundary(row),
	        				root
	        		);
	        	}
	        }
	        // Matches on reels beyond the winning count join the reverse video; a count of 5
	        // leaves no reels to scan.
	        if(spinResult.count != 5) {
	        	for(int reel = spinResult.count; reel < 5; reel++) {
	        		for(int row = 0; row < 3; row++) {
	        			if(symbolMap.contains(reel, row)) {

		            		new AttachedNode(primaryGroup,
		            			geometry.getAnchor(reel),
		            			geometry.getBoundary(row),
		            			root
		            		);
		                }
	        		}
	        		
	        	}
	        }
	        // With an empty layout or a detached root, nothing plays and no step is scheduled;
	        // otherwise stepping starts at cell 2, reel 0's first cell.
	        if(root != null && root.isAttached()) {
	        	stepTask = new DelayedStepTask(this, 2);
	        	root.addEndAction(stepTask);
                root.play();
	        }
		} else {
			for(int i = 0; i < reelLamps.length; i++) {
				reelLamps[i].setHidden(true);	
			}
			lampOn.setHidden(false);
			// count starts at 1: a win over 3 reels lights reelLamps[2].
			reelLamps[spinResult.count - 1].setHidden(false);
			secondaryGroup.setHidden(false);
	        stop();
		}
	}

	/**
	 * Test if this animation is finished.
	 * @return True if this animation is finished, false otherwise
	 */
	@Override
	public boolean isFinished() {
		return Widget.isAlive(primaryGroup) && Widget.isAlive(secondaryGroup);
	}

	/**
	 * Stops the win sounds, cancels the pending stop task, clears the
	 * primary group and notifies the listeners.
	 */
	@Override
	public void stop() {
		if(animator != null) {
			if(winAnimation != null) {
				animator.playOnce(winAnimation, 150);
			}
			if(fullAnimation != null) {
				animator.playOnce(fullAnimation, 150);
			}
		}
		// Cancelling stops an attached end action from stopping a second time, and clearing it
		// lets start run again.
		if(stopTask != null) {
			stopTask.cancel();
			stopTask = null;
		}
		// Only the videos are cleared; secondaryGroup and its lamps stay as they are.
		primaryGroup.removeAll();
		notifyListeners();
	}
}
