/*
 * After a tie loss on a higher call that leaves bankroll, whether triple or sixes, waits 500 ms
 * off the UI thread, then posts HigherTripleContinueTask. An interrupt skips the post.
 */
package me.drarinia.aceydoozy;

class HigherTripleContinueDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherTripleContinueDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                listener.game.runOnUiThread(new HigherTripleContinueTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
