/*
 * Runs on the UI thread, posted by LowerTripleContinueDelayThread, and deals the next round
 * through the host's game, passing Ma's static buttons and containerColors.
 */
package me.drarinia.aceydoozy;

class ButtonsUpdateTask implements Runnable
{
    final LowerTripleContinueDelayThread task;

    ButtonsUpdateTask(LowerTripleContinueDelayThread task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.host.game.dealRound(Ma.hiButton,Ma.loButton,Ma.bet1Button,Ma.bet5Button,Ma.bet10Button,Ma.bet25Button,Ma.bet100Button,Ma.bet500Button,Ma.clearButton,Ma.betButton,Ma.passButton,Ma.allInButton,Ma.containerColors);
    }
}
