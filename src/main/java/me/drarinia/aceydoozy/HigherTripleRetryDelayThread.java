package me.drarinia.aceydoozy;

/**
 * On a triple loss that emptied the bankroll, waits half a second, then opens the rules.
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
                // An interrupt during the wait skips opening the rules.
                listener.game.runOnUiThread(new HigherTripleRetryTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
