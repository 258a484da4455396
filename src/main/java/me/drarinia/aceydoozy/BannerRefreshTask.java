package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedBannerThread; it opens the rules screen.
 */
class BannerRefreshTask implements Runnable
{
    final DelayedBannerThread thread;

    BannerRefreshTask(DelayedBannerThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRules();
    }
}
