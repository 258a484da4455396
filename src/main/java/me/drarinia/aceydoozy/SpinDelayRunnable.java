/*
 * Runs on the UI thread for SpinDelayThread and calls dealRound on its listener's Ma with all
 * twelve static buttons and containerColors.
 */
package me.drarinia.aceydoozy;

class SpinDelayRunnable implements Runnable{
    final SpinDelayThread delayThread;
    SpinDelayRunnable(SpinDelayThread delayThread){this.delayThread = delayThread;}

    @Override
    public void run() {
        delayThread.spinListener.activity.dealRound(Ma.hiButton, Ma.loButton, Ma.bet1Button, Ma.bet5Button, Ma.bet10Button, Ma.bet25Button, Ma.bet100Button, Ma.bet500Button, Ma.clearButton, Ma.betButton, Ma.passButton, Ma.allInButton, Ma.containerColors);
    }
}
