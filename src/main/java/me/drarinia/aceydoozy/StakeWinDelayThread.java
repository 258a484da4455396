package me.drarinia.aceydoozy;

/**
 * Waits 500 ms off the UI thread, then opens the round-over screen on the UI thread.
 */
class StakeWinDelayThread extends Thread {
    final StakeConfirmClickListener stakeListener;
    StakeWinDelayThread(StakeConfirmClickListener stakeListener){this.stakeListener = stakeListener; }
    @Override
    public void run(){
        try {
            synchronized(this){
                // Waits on its own monitor; nothing notifies it, so this is a plain timed pause.
                wait(500L);
                stakeListener.activity.runOnUiThread(new StakeWinDelayRunnable(this));
            }
        }catch(InterruptedException ex){ }
    }
}
