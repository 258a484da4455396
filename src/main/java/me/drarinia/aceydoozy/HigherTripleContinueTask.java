package me.drarinia.aceydoozy;

/**
 * Deals the next round after a loss the bankroll survived, using the shared static views.
 */
class HigherTripleContinueTask implements Runnable {

    final HigherTripleContinueDelayThread delayThread;

    HigherTripleContinueTask(HigherTripleContinueDelayThread delayThread) {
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
