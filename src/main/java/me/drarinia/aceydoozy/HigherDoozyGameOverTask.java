package me.drarinia.aceydoozy;

/**
 * Ends the run by opening the game-over screen.
 */
class HigherDoozyGameOverTask implements Runnable {

    final HigherDoozyGameOverDelayThread delayThread;

    HigherDoozyGameOverTask(HigherDoozyGameOverDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.openGameOver();
    }
}
