/*
 * UI-thread step that starts the next round after a winning higher call. It calls dealRound on the
 * listener's game with every shared button and the container colors, all read statically from Ma.
 */
package me.drarinia.aceydoozy;

class HigherWinContinueTask implements Runnable {

    final HigherWinContinueDelayThread delayThread;

    HigherWinContinueTask(HigherWinContinueDelayThread delayThread) {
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
