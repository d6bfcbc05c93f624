/*
 * Holds the cheat settings: bonuses, XP, level and credits. It also holds the server type and the
 * list of server types it can be chosen from, plus the daily and timed bonus times. The
 * constructor fills in the current server type and the three choices, and each setter writes its
 * key through its own builder commit.
 */
package com.ixledor.gtca.model;

import com.ixledor.slots.SharedValue;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class CheatModel extends Model {

    public CheatModel(Storage storage) {
        super("cheat", storage);
        addKey("cheatbonuses", String.class);
        addKey("cheatxp", Integer.class);
        addKey("cheatlevel", Integer.class);
        addKey("cheatcredits", Integer.class);
        addKey("server_type", String.class);
        // The server type starts from SharedValue.getValue() at construction, before any setter
        // runs.
        setValue("server_type", SharedValue.getValue());
        addKey("server_types", String[].class);
        // daily_bonus_time is the only key here registered with addPersistentKey; every other key
        // uses addKey.
        addPersistentKey("daily_bonus_time", String.class);
        addKey("timed_bonus_time", String.class);
        // This is a fixed list of three choices; nothing in this class changes it after
        // construction.
        setValue("server_types", new String[]{"LIVE", "STAGING", "TEST"});
    }

    public Integer getCheatXp() {
        return (Integer) getRaw("cheatxp");
    }

    public void setCheatXp(Integer cheatXp) {
        builder().set("cheatxp", (Object) cheatXp).commit();
    }

    public void setDailyBonusTime(String time) {
        builder().set("daily_bonus_time", time).commit();
    }

    public Integer getCheatLevel() {
        return (Integer) getRaw("cheatlevel");
    }

    public void setCheatLevel(Integer cheatLevel) {
        builder().set("cheatlevel", (Object) cheatLevel).commit();
    }

    public void setTimedBonusTime(String time) {
        builder().set("timed_bonus_time", (Object) time).commit();
    }

    public Integer getCheatCredits() {
        return (Integer) getRaw("cheatcredits");
    }

    public void setCheatCredits(Integer cheatCredits) {
        builder().set("cheatcredits", (Object) cheatCredits).commit();
    }
}
