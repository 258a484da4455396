package me.drarinia.aceydoozy;

/**
 * Opens the round-over screen as the retry step.
 */
class HigherTripleRetryTask implements Runnable {

    final HigherTripleRetryDelayThread delayThread;

    HigherTripleRetryTask(HigherTripleRetryDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openRoundOver();
    }
}
