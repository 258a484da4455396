package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the round-over screen on Ma's UI thread through
 * MenuRefreshTask.
 */
class DelayedMenuThread extends Thread
{
    final Ma activity;

    DelayedMenuThread(Ma state)
    {
        super();
        activity = state;
    }

    @Override
    public void run()
    {
        try
        {
            synchronized (this)
            {
                // Holds this thread's own monitor, so wait is legal; an interrupt skips the post.
                wait(500);
                activity.runOnUiThread(new MenuRefreshTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
