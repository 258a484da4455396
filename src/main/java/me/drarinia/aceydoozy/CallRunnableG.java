/*
 * Run on the UI thread after the delay; calls dealRound with thirteen static fields of Ma, read at
 * that moment rather than when constructed.
 */
package me.drarinia.aceydoozy;

class CallRunnableG implements Runnable {

    final DelayedDoubleDoozyDealThread thread;

    CallRunnableG(DelayedDoubleDoozyDealThread t) {
        thread = t;
    }

    @Override
    public void run() {
        thread.holder.activity.dealRound(Ma.hiButton, Ma.loButton, Ma.bet1Button, Ma.bet5Button, Ma.bet10Button, Ma.bet25Button, Ma.bet100Button,
                Ma.bet500Button, Ma.clearButton, Ma.betButton, Ma.passButton, Ma.allInButton, Ma.containerColors);
    }
}
