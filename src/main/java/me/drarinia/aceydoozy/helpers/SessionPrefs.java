package me.drarinia.aceydoozy.helpers;

/**
 * The state of a level as Ma.startLevel leaves it, shown by the advance screen and restored by Ma
 * when restoreFlag is set.
 */
public class SessionPrefs {
    /**
     * Static fields, so the values last only as long as the process.
     */
    public static int level = 1;
    public static int bankroll = 30;
    public static int anteTotal = 2;
    public static int levelTargetBank = 100;
    public static int turnsLeft = 20;
    public static boolean restoreFlag = false;
}
