package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the game-over screen on the UI thread through
 * BoardReloadTask.
 */
class LowerSixGameOverDelayThread extends Thread
{
    /**
     * The listener whose game activity opens the game-over screen.
     */
    final LowerBetClickListener host;

    LowerSixGameOverDelayThread(LowerBetClickListener state)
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
                // Holds this thread's own monitor, so wait is legal; it returns after the timeout.
                wait(500);
                // Opening a screen must happen on the UI thread, so BoardReloadTask is posted
                // there instead of run on this thread.
                host.game.runOnUiThread(new BoardReloadTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
