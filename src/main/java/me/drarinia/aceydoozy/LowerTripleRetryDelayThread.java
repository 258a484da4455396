package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the round-over screen on the UI thread through
 * BannerRefreshTask.
 */
class LowerTripleRetryDelayThread extends Thread
{
    /**
     * The listener whose game activity shows the round-over screen.
     */
    final LowerBetClickListener host;

    LowerTripleRetryDelayThread(LowerBetClickListener state)
    {
        super();
        host = state;
    }

    @Override
    public void run()
    {
        try
        {
            synchronized (this)
            {
                // The monitor is this thread itself, so the wait ends only by timeout or
                // interrupt.
                wait(500);
                // Opening the round-over screen must happen on the UI thread, so BannerRefreshTask
                // is posted there instead of run here.
                host.game.runOnUiThread(new BannerRefreshTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
