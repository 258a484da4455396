package me.drarinia.aceydoozy;

/**
 * Deals the next round after a doozy, using the shared static views.
 */
class HigherDoozyContinueTask implements Runnable {

    final HigherDoozyContinueDelayThread delayThread;

    HigherDoozyContinueTask(HigherDoozyContinueDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by the delay thread.
        delayThread.listener.game.dealRound(GameActivity.hiButton,
                GameActivity.loButton,
                GameActivity.bet1Button,
                GameActivity.bet5Button,
                GameActivity.bet10Button,
                GameActivity.bet25Button,
                GameActivity.bet100Button,
                GameActivity.bet500Button,
                GameActivity.clearButton,
                GameActivity.betButton,
                GameActivity.passButton,
                GameActivity.allInButton,
                GameActivity.containerColors);
    }
}
