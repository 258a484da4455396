package me.drarinia.aceydoozy;

/**
 * On a sixes loss with no retry allowed, waits half a second, then opens the game-over screen.
 */
class HigherSixGameOverDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherSixGameOverDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                // An interrupt during the wait skips opening the game-over screen.
                listener.game.runOnUiThread(new HigherSixGameOverTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
