/*
 * Waits about 500 ms off the UI thread, then posts a PanelUpdateTask through the host's game. The
 * wait sits inside synchronized(this) because Object.wait requires holding the monitor.
 */
package me.drarinia.aceydoozy;

class LowerDoozyContinueDelayThread extends Thread
{
    final LowerBetClickListener host;

    LowerDoozyContinueDelayThread(LowerBetClickListener state)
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
                host.game.runOnUiThread(new PanelUpdateTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
