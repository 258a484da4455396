package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerTripleRetryDelayThread; it opens the round-over screen.
 */
class BannerRefreshTask implements Runnable
{
    final LowerTripleRetryDelayThread thread;

    BannerRefreshTask(LowerTripleRetryDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRoundOver();
    }
}
