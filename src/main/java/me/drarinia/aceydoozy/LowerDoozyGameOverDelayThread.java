package me.drarinia.aceydoozy;

/**
 * Waits 500 ms, then opens the game-over screen on the UI thread through ReloadTask.
 */
class LowerDoozyGameOverDelayThread extends Thread
{
    /**
     * The listener whose game activity opens the game-over screen.
     */
    final LowerBetClickListener host;

    LowerDoozyGameOverDelayThread(LowerBetClickListener state)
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
                // An interrupt during this wait drops the update; nothing is posted.
                wait(500);
                // Starting a screen touches the UI, so ReloadTask is posted to the UI thread
                // rather than run here.
                host.game.runOnUiThread(new ReloadTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
