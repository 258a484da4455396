package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerDoozyGameOverDelayThread; it opens the game-over screen.
 */
class ReloadTask implements Runnable
{
    final LowerDoozyGameOverDelayThread thread;

    ReloadTask(LowerDoozyGameOverDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openGameOver();
    }
}
