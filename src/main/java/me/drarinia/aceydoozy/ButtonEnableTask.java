/*
 * UI-thread step that DelayedButtonEnableThread posts after its 500 ms wait. It calls dealRound on
 * the holder's activity, passing every shared button and the container colors, all read from
 * static fields on Ma.
 */
package me.drarinia.aceydoozy;

class ButtonEnableTask implements Runnable {

    final DelayedButtonEnableThread delayThread;

    ButtonEnableTask(DelayedButtonEnableThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.holder.activity.dealRound(Ma.hiButton,
                Ma.loButton,
                Ma.bet1Button,
                Ma.bet5Button,
                Ma.bet10Button,
                Ma.bet25Button,
                Ma.bet100Button,
                Ma.bet500Button,
                Ma.clearButton,
                Ma.betButton,
                Ma.passButton,
                Ma.allInButton,
                Ma.containerColors);
    }
}
