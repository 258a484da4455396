package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the game-over screen on the UI thread.
 */
class DelayedRoundResetThread extends Thread {

    final SpinClickListener holder;

    DelayedRoundResetThread(SpinClickListener holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                // Timed wait on this thread's own monitor, so an interrupt ends it early and skips
                // the game-over screen.
                wait(500);
                holder.activity.runOnUiThread(new RoundResetTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
