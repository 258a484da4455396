package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the game-over screen on the UI thread through
 * AdReloadTask.
 */
class LowerTripleGameOverDelayThread extends Thread
{
    /**
     * The listener whose game activity opens the game-over screen.
     */
    final LowerBetClickListener host;

    LowerTripleGameOverDelayThread(LowerBetClickListener state)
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
                // Wait only succeeds while holding this monitor; an interrupt skips the post.
                wait(500);
                // Opening a screen must happen on the UI thread, so AdReloadTask is posted there
                // instead of run on this thread.
                host.game.runOnUiThread(new AdReloadTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
