package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Represents the data for the timed bonus.
 * </p>
 */
public class TimedBonusModel extends BonusModel {

    public TimedBonusModel(Storage parentStorage) {
        super ("timedbonus", parentStorage);
        
        this.addKey ("bonustime", Integer.class);
        this.addKey ("isclaimable", Boolean.class);
        this.addKey ("timedbonusstarttime", Long.class);
    }
    
    /**
     * Returns the remaining seconds.
     *
     * @return The remaining seconds, as an Integer.
     */
    private Integer getRemainingSeconds () {
    	Long bonusStartTime = (Long) getRaw ("timedbonusstarttime");
    	Integer totalBonusTime = (Integer) getRaw ("bonustime");

        // Stays null when "bonustime" was never set. Callers treat that null as claimable.
        Integer remainingSeconds = null;
        if (totalBonusTime != null) {
    		// Times come from System.nanoTime, whose origin is arbitrary per JVM run. A stored
    		// start time only compares against readings from the same run.
    		long nowMS = TimeUnit.MILLISECONDS.convert (System.nanoTime (), TimeUnit.NANOSECONDS);
    		// Example: bonustime 120 s, start 5,000 ms, now 65,000 ms gives 120,000 + 5,000 -
    		// 65,000 = 60,000 ms.
    		long diffMS = (totalBonusTime * 1000 + bonusStartTime - nowMS);
    		if (diffMS < 0) {
    			diffMS = 0;
    		}
    		// Integer division rounds down, so 1,999 ms left reads as 1 s and 999 ms as 0.
    		remainingSeconds = (int) (diffMS / 1000);
        }
    	
    	return remainingSeconds;
    }



	/**
     * <p>
     * Stores this timed bonus data.
     * </p>
     * <p>
     * Also sets the next qualify time to current time.
     * </p>
     * 
     * @param id The bonus ID
     * @param count The count to get the next qualify time initialized with
     * @param credits The credits to put into the model
     * @param permalink The permalink which will be used for sharing
     * @param open_graph_action The Facebook open graph action ID
     */
	public void saveTimedBonus(Integer id, Integer count, Long credits, String permalink, String open_graph_action) {
        // Negative counts clamp to 0, and a count of 0 makes the bonus claimable at once.
        if (count <= 0) {
        	count = 0;
        }

		// The start time uses the same nanoTime clock that getRemainingSeconds reads.
		long nowMS = TimeUnit.MILLISECONDS.convert (System.nanoTime (), TimeUnit.NANOSECONDS);
		this.builder().set("id", id)
						.set("credits", credits)
						.set("permalink", permalink)
						.set("open_graph_action", open_graph_action)
						.set("isclaimable", count <= 0)
						.set("timedbonusstarttime", nowMS)
						.set("bonustime", count)
						.commit();

		Logger.info("[--------------------------------------------------]");
		Logger.info("[----------- Saved Model saveTimedBonus -----------]");
		Logger.info("ID: " + id + " BONUS_TIME " + count + " CREDITS " + credits);
		Logger.info("[--------------------------------------------------]");
	}

	@Override
    public boolean isIdSet(){ 
		Boolean isclaimable = (Boolean) getRaw("isclaimable");

		// Here isIdSet also requires isclaimable to be true, not just a non-zero id.
		return (getId() != null && getId() != 0 && isclaimable != null && isclaimable);
	}
    
    public BonusInfo buildReward () {
    	Integer remainingSeconds = getRemainingSeconds ();

    	
        BonusInfo bonus = new BonusInfo ();
        bonus.id = getId ();
        bonus.type = "timed";
        bonus.credits = getCredits ();
        // With no bonustime stored, count is reported as 0.
        bonus.count = (remainingSeconds != null) ? remainingSeconds : 0;
		return bonus;
	}

	/**
	 * Updates the claimable state of the timed bonus.
	 */
	public void updateClaimableState() {
		Integer remainingSeconds = getRemainingSeconds ();
		// An unset bonus time counts as claimable.
		boolean shouldBeClaimable = (remainingSeconds == null || remainingSeconds <= 0);

        // isIdSet also needs a non-zero id. Without an id, a claimable state is committed again on
        // every call.
        if (isIdSet () != shouldBeClaimable) {
            this.builder ().set ("isclaimable", shouldBeClaimable).commit ();
        }
	}

}
