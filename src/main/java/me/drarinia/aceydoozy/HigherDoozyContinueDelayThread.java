/*
 * After a lower third card on a higher call that leaves bankroll, waits 500 ms off the UI thread,
 * then posts HigherDoozyContinueTask to it. An interrupt skips the post.
 */
package me.drarinia.aceydoozy;

class HigherDoozyContinueDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherDoozyContinueDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                listener.game.runOnUiThread(new HigherDoozyContinueTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
