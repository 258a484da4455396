package me.drarinia.aceydoozy;

/**
 * Opens the round-over screen as the retry step.
 */
class HigherSixRetryTask implements Runnable {

    final HigherSixRetryDelayThread delayThread;

    HigherSixRetryTask(HigherSixRetryDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openRoundOver();
    }
}
