/*
 * After a winning higher call, waits 500 ms on its own monitor off the UI thread, then posts
 * HigherWinContinueTask. An interrupt during the wait skips the post.
 */
package me.drarinia.aceydoozy;

class HigherWinContinueDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherWinContinueDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                listener.game.runOnUiThread(new HigherWinContinueTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
