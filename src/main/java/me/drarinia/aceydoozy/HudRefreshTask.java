package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedHudThread; it opens the round-over screen.
 */
class HudRefreshTask implements Runnable
{
    final DelayedHudThread thread;

    HudRefreshTask(DelayedHudThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.activity.openRoundOver();
    }
}
