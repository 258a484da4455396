package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedRefreshThread; it opens the rules screen.
 */
class RefreshTask implements Runnable
{
    final DelayedRefreshThread thread;

    RefreshTask(DelayedRefreshThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRules();
    }
}
