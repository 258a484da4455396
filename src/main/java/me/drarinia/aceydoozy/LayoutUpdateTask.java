/*
 * Runs on the UI thread, posted by LowerSixContinueDelayThread, and deals the next round through
 * the host's game, using Ma's static buttons and containerColors.
 */
package me.drarinia.aceydoozy;

class LayoutUpdateTask implements Runnable
{
    final LowerSixContinueDelayThread thread;

    LayoutUpdateTask(LowerSixContinueDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.dealRound(Ma.hiButton,Ma.loButton,Ma.bet1Button,Ma.bet5Button,Ma.bet10Button,Ma.bet25Button,Ma.bet100Button,Ma.bet500Button,Ma.clearButton,Ma.betButton,Ma.passButton,Ma.allInButton,Ma.containerColors);
    }
}
