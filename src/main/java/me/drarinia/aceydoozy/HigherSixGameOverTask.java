package me.drarinia.aceydoozy;

/**
 * Ends the run by opening the game-over screen.
 */
class HigherSixGameOverTask implements Runnable {

    final HigherSixGameOverDelayThread delayThread;

    HigherSixGameOverTask(HigherSixGameOverDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openGameOver();
    }
}
