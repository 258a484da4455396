package me.drarinia.aceydoozy;

/**
 * Ends the run by opening the game-over screen on the UI thread.
 */
class HigherTripleGameOverTask implements Runnable {

    final HigherTripleGameOverDelayThread delayThread;

    HigherTripleGameOverTask(HigherTripleGameOverDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openGameOver();
    }
}
