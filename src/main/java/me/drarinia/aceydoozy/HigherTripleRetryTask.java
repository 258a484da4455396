package me.drarinia.aceydoozy;

/**
 * Opens the rules screen as the retry step.
 */
class HigherTripleRetryTask implements Runnable {

    final HigherTripleRetryDelayThread delayThread;

    HigherTripleRetryTask(HigherTripleRetryDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openRules();
    }
}
