package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedReloadThread; it opens the menu.
 */
class ReloadTask implements Runnable
{
    final DelayedReloadThread thread;

    ReloadTask(DelayedReloadThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openMenu();
    }
}
