package me.drarinia.aceydoozy;

/**
 * UI-thread step that opens the game-over screen once the delay has passed.
 */
class RoundResetTask implements Runnable {

    final DelayedRoundResetThread delayThread;

    RoundResetTask(DelayedRoundResetThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.holder.activity.openGameOver();
    }
}
