package me.drarinia.aceydoozy;

/**
 * On a sixes loss that emptied the bankroll, waits half a second, then opens the round-over screen.
 */
class HigherSixRetryDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherSixRetryDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                // An interrupt during the wait skips opening the round-over screen.
                listener.game.runOnUiThread(new HigherSixRetryTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
