/*
 * Answers, for each bonus type, whether a bonus is available, claimed or expired.
 */
package com.rennonex.bonus;

public interface BonusEligibility {

    enum BonusType
    {
        NFT_Invalid,
        NFT_DailyBonus,
        NFT_TimedBonus
    }

    boolean isAvailable(BonusType bonusType);
    boolean isClaimed(BonusType bonusType);
    boolean isExpired(BonusType bonusType);
}
