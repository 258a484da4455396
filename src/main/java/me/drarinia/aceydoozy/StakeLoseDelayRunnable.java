package me.drarinia.aceydoozy;

/**
 * Runs on the UI thread; returns to the menu.
 */
class StakeLoseDelayRunnable implements Runnable{
    final StakeLoseDelayThread delayThread;
    StakeLoseDelayRunnable(StakeLoseDelayThread delayThread){this.delayThread = delayThread;}

    @Override
    public void run() {
        delayThread.stakeListener.activity.openMenu();
    }
}
