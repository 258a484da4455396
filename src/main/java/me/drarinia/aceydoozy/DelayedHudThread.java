package me.drarinia.aceydoozy;

/**
 * Waits half a second off the UI thread, then opens the round-over screen on Ma's UI thread through
 * HudRefreshTask.
 */
class DelayedHudThread extends Thread
{
    final Ma activity;

    DelayedHudThread(Ma state)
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
                // The monitor is this thread itself, so the wait ends only by timeout or
                // interrupt.
                wait(500);
                activity.runOnUiThread(new HudRefreshTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
