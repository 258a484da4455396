/*
 * Waits about 500 ms off the UI thread, then posts a LayoutUpdateTask through the host's game. The
 * wait sits inside synchronized(this) because Object.wait requires holding the monitor.
 */
package me.drarinia.aceydoozy;

class LowerSixContinueDelayThread extends Thread
{
    final LowerBetClickListener host;

    LowerSixContinueDelayThread(LowerBetClickListener state)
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
                wait(500);
                host.game.runOnUiThread(new LayoutUpdateTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
