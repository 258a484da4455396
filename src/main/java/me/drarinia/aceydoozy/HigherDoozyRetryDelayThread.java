package me.drarinia.aceydoozy;

/**
 * On a doozy loss that emptied the bankroll, waits half a second, then opens the round-over screen.
 */
class HigherDoozyRetryDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherDoozyRetryDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                // An interrupt during the wait skips opening the round-over screen.
                listener.game.runOnUiThread(new HigherDoozyRetryTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
