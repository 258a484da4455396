package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by LowerDoozyRetryDelayThread; it opens the round-over screen.
 */
class ScoreRefreshTask implements Runnable
{
    final LowerDoozyRetryDelayThread thread;

    ScoreRefreshTask(LowerDoozyRetryDelayThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRoundOver();
    }
}
