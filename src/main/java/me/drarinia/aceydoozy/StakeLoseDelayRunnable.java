package me.drarinia.aceydoozy;

/**
 * Runs on the UI thread; opens the game-over screen.
 */
class StakeLoseDelayRunnable implements Runnable{
    final StakeLoseDelayThread delayThread;
    StakeLoseDelayRunnable(StakeLoseDelayThread delayThread){this.delayThread = delayThread;}

    @Override
    public void run() {
        delayThread.stakeListener.activity.openGameOver();
    }
}
