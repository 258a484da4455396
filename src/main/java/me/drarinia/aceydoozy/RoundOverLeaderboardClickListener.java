/*
 * The score comes from GameIds.currentMoney as read at click time. Both calls go through Roa's
 * googleApiClient, and the submit is issued before the leaderboard intent is started.
 */
package me.drarinia.aceydoozy;

import android.view.View;

import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.helpers.GameIds;

/**
 * Submits the score to Roa's leaderboard, then shows it with request code 1.
 */
class RoundOverLeaderboardClickListener implements View.OnClickListener
{
    final Roa activity;

    RoundOverLeaderboardClickListener(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Games.Leaderboards.submitScore(activity.googleApiClient, Roa.leaderboardId, GameIds.currentMoney);
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.googleApiClient, Roa.leaderboardId), 1);
    }
}
