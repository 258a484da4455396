package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedBoardThread; it opens the menu.
 */
class BoardReloadTask implements Runnable
{
    final DelayedBoardThread thread;

    BoardReloadTask(DelayedBoardThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openMenu();
    }
}
