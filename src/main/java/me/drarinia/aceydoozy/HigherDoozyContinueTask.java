/*
 * UI-thread step that deals the next round after a higher call lost to a lower third card. It
 * passes dealRound the shared buttons and container colors held statically on Ma, reaching the
 * game through the delay thread's listener.
 */
package me.drarinia.aceydoozy;

class HigherDoozyContinueTask implements Runnable {

    final HigherDoozyContinueDelayThread delayThread;

    HigherDoozyContinueTask(HigherDoozyContinueDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        delayThread.listener.game.dealRound(Ma.hiButton,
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
