/*
 * Waits about 500 ms off the UI thread, then posts a ButtonsUpdateTask through the host's game.
 * The wait sits inside synchronized(this) because Object.wait requires holding the monitor.
 */
package me.drarinia.aceydoozy;

class LowerTripleContinueDelayThread extends Thread
{
    final LowerBetClickListener host;

    LowerTripleContinueDelayThread(LowerBetClickListener state)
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
                host.game.runOnUiThread(new ButtonsUpdateTask(this));
            }
        }
        catch(InterruptedException e)
        {
            // interrupted: skip the update
        }
    }
}
