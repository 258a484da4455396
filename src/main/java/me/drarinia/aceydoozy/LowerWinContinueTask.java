package me.drarinia.aceydoozy;

/**
 * Deals a new round after a "lower" win, using the shared static buttons and colors.
 */
class LowerWinContinueTask implements Runnable {

    final LowerWinContinueDelayThread delayThread;

    LowerWinContinueTask(LowerWinContinueDelayThread delayThread) {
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
