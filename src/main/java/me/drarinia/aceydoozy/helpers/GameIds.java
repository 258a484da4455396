package me.drarinia.aceydoozy.helpers;

import me.drarinia.aceydoozy.Ma;

/**
 * Values handed between the screens for the whole run: the best bankroll, the rounds left, whether
 * the round-over screen asks Ma to resume, and the money recorded at the last level advance, which
 * the leaderboard buttons submit as the score.
 */
public class GameIds {
    /**
     * These statics last only while the process lives; a restart brings back these starting
     * numbers.
     */
    public static int bestBankroll = 30;
    public static int roundsPlayed = 5;
    public static boolean resetFlag = false;
    public static int currentMoney = 0;

    /**
     * The level the round reached.
     */
    public int getLevel() {
        return Ma.levelsWon;
    }
}
