package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerSixRetryDelayThread; it opens the round-over screen.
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
        thread.host.game.openRoundOver();
    }
}
