package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerSixRetryDelayThread; it opens the rules screen.
 */
class RefreshTask implements Runnable
{
    final LowerSixRetryDelayThread thread;

    RefreshTask(LowerSixRetryDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRules();
    }
}
