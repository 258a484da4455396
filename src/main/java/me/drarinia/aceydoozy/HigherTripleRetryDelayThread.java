package me.drarinia.aceydoozy;

/**
 * On a triple loss that emptied the bankroll, waits 500 ms, then opens the round-over screen.
 */
class HigherTripleRetryDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherTripleRetryDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                // An interrupt during the wait skips opening the round-over screen.
                listener.game.runOnUiThread(new HigherTripleRetryTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
