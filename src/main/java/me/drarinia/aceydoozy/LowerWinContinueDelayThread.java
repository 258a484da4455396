/*
 * After a winning lower call, waits 500 ms on its own monitor off the UI thread, then posts
 * LowerWinContinueTask. An interrupt skips the post.
 */
package me.drarinia.aceydoozy;

class LowerWinContinueDelayThread extends Thread {

    final LowerBetClickListener listener;

    LowerWinContinueDelayThread(LowerBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                listener.game.runOnUiThread(new LowerWinContinueTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
