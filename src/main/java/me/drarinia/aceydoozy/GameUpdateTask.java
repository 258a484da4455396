/*
 * Runs on the UI thread, posted by DelayedGameThread, and calls openStats on that thread's
 * activity.
 */
package me.drarinia.aceydoozy;

class GameUpdateTask implements Runnable
{
    final DelayedGameThread thread;

    GameUpdateTask(DelayedGameThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.activity.openStats();
    }
}
