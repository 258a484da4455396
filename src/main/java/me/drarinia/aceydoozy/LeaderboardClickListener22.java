package me.drarinia.aceydoozy;

import android.view.View;

import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.helpers.GameIds;

/**
 * Submits Roa's monString to the leaderboard, then shows it with request code 1.
 */
class LeaderboardClickListener22 implements View.OnClickListener
{
    final Roa activity;

    LeaderboardClickListener22(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Games.Leaderboards.submitScore(activity.googleApiClient, Roa.monString, GameIds.currentMoney);
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.googleApiClient, Roa.monString), 1);
    }
}
