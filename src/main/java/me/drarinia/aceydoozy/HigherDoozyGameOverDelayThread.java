package me.drarinia.aceydoozy;

/**
 * On a doozy loss with no retry allowed, waits half a second, then opens the menu.
 */
class HigherDoozyGameOverDelayThread extends Thread {

    final HigherBetClickListener listener;

    HigherDoozyGameOverDelayThread(HigherBetClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                // An interrupt during the wait skips opening the menu.
                listener.game.runOnUiThread(new HigherDoozyGameOverTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
