/*
 * Holds the player's level data: current level, max XP for the level, a flag marking that max XP
 * as unknown, the max bet and the current bet. The constructor gives the flag the default false,
 * and max XP and current level the default 1. setMaxXp writes only a changed value and then clears
 * the unknown flag.
 */
package com.ixledor.gtca.model;

import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class LevelModel extends Model {

    public LevelModel(Storage storage) {
        super("level", storage);
        addKey("current_level_max_xp_unknown", Boolean.class);
        // The default keeps isMaxXpUnknown from unboxing null before the flag is first set.
        setValue("current_level_max_xp_unknown", false);
        addPersistentKey("maxxp", Integer.class);
        // With this default of 1, setMaxXp can unbox the stored value on its first call.
        setValue("maxxp", 1);
        addPersistentKey("currentlevel", Integer.class);
        setValue("currentlevel", 1);
        addKey("max_bet", Integer.class);
        addKey("bet", Integer.class);
    }

    public Integer getMaxXp() {
        return (Integer) getRaw("maxxp");
    }

    public void setMaxXpUnknown(Boolean isUnknown) {
        Logger.info("--------- Set is currentlevel max XP unknown: " + isUnknown + " --------------");
        builder().set("current_level_max_xp_unknown", (Object) isUnknown).commit();
    }

    public void setMaxBet(Integer maxBet) {
        builder().set("max_bet", (Object) maxBet).commit();
    }

    public Integer getMaxBet() {
        return (Integer) getRaw("max_bet");
    }

    public void setCurrentLevel(Integer currentLevel) {
        builder().set("currentlevel", (Object) currentLevel).commit();
    }

    public Integer getCurrentLevel() {
        return (Integer) getRaw("currentlevel");
    }

    public void setMaxXp(Integer maxXp) {
        Logger.info("--------- Set new max XP: " + maxXp + " old max xp: " + getMaxXp() + " --------------");
        // Both values are unboxed, so maxXp must not be null. With 1 stored, a call with 500
        // writes 500 and clears the flag. A second call with 500 changes nothing, and the flag
        // stays as it is.
        if (getMaxXp().intValue() != maxXp.intValue()) {
            builder().set("maxxp", (Object) maxXp).commit();
            // The flag is cleared only when a new value was actually written.
            setMaxXpUnknown(Boolean.valueOf(false));
        }
    }

    public void setBet(Integer bet) {
        builder().set("bet", (Object) bet).commit();
    }

    public boolean isMaxXpUnknown() {
        // Relies on the false default set in the constructor. Writing null through setMaxXpUnknown
        // would make this unboxing throw.
        return ((Boolean) getRaw("current_level_max_xp_unknown")).booleanValue();
    }

    public Integer getBet() {
        return (Integer) getRaw("bet");
    }
}
