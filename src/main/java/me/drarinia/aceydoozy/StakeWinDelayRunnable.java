package me.drarinia.aceydoozy;

/**
 * Runs on the UI thread; opens the round-over screen.
 */
class StakeWinDelayRunnable implements Runnable{
    final StakeWinDelayThread delayThread;
    StakeWinDelayRunnable(StakeWinDelayThread delayThread){this.delayThread = delayThread;}

    @Override
    public void run() {
        delayThread.stakeListener.activity.openRoundOver();
    }
}
