package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerSixGameOverDelayThread; it opens the game-over screen.
 */
class BoardReloadTask implements Runnable
{
    final LowerSixGameOverDelayThread thread;

    BoardReloadTask(LowerSixGameOverDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openGameOver();
    }
}
