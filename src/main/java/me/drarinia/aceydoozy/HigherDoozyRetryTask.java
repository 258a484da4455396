package me.drarinia.aceydoozy;

/**
 * Opens the round-over screen as the retry step.
 */
class HigherDoozyRetryTask implements Runnable {

    final HigherDoozyRetryDelayThread delayThread;

    HigherDoozyRetryTask(HigherDoozyRetryDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openRoundOver();
    }
}
