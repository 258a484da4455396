package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedAdThread; it opens the menu.
 */
class AdReloadTask implements Runnable
{
    final DelayedAdThread thread;

    AdReloadTask(DelayedAdThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openMenu();
    }
}
