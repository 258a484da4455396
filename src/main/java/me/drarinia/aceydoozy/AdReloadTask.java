package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerTripleGameOverDelayThread; it opens the game-over screen.
 */
class AdReloadTask implements Runnable
{
    final LowerTripleGameOverDelayThread thread;

    AdReloadTask(LowerTripleGameOverDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openGameOver();
    }
}
