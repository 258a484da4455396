package me.drarinia.aceydoozy;

/**
 * UI-thread step that deals a new round using the shared static buttons and container colors.
 */
class ButtonEnableTask implements Runnable {

    final DelayedButtonEnableThread delayThread;

    ButtonEnableTask(DelayedButtonEnableThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        // Must run on the UI thread because dealRound changes views.
        delayThread.holder.activity.dealRound(GameActivity.hiButton,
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
