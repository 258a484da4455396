package me.drarinia.aceydoozy;

/**
 * Waits 500 ms off the UI thread, then opens the game-over screen on the UI thread.
 */
class StakeLoseDelayThread extends Thread {
    final StakeConfirmClickListener stakeListener;
    StakeLoseDelayThread(StakeConfirmClickListener stakeListener){this.stakeListener = stakeListener; }
    @Override
    public void run(){
        try {
            synchronized(this){
                // Waits on its own monitor with no notifier, so it is simply a timed pause.
                wait(500L);
                stakeListener.activity.runOnUiThread(new StakeLoseDelayRunnable(this));
            }
        }catch(InterruptedException ex){    }
    }
}
