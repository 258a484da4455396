/*
 * Waits about 500 ms on a background thread, then posts a GameUpdateTask to Ma's UI thread. The
 * wait is inside synchronized(this) because Object.wait needs the caller to hold the monitor, and
 * would otherwise throw IllegalMonitorStateException.
 */
package me.drarinia.aceydoozy;

class DelayedGameThread extends Thread
{
    final Ma activity;

    DelayedGameThread(Ma state)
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
                wait(500);
                activity.runOnUiThread(new GameUpdateTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
