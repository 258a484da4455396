package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedMenuThread; it opens the round-over screen.
 */
class MenuRefreshTask implements Runnable
{
    final DelayedMenuThread thread;

    MenuRefreshTask(DelayedMenuThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.activity.openRoundOver();
    }
}
