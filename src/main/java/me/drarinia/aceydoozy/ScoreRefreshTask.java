package me.drarinia.aceydoozy;

/**
 * Posted to the UI thread by DelayedScoreThread; it opens the rules screen.
 */
class ScoreRefreshTask implements Runnable
{
    final DelayedScoreThread thread;

    ScoreRefreshTask(DelayedScoreThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.host.game.openRules();
    }
}
