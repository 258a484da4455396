/*
 * Submits GameIds.currentMoney to Ma.leaderboardId through Ma's googleClient, then opens that
 * leaderboard with request code 1. The submit call comes first, so the score is sent before the
 * leaderboard screen is requested.
 */
package me.drarinia.aceydoozy;

import android.view.View;

import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.helpers.GameIds;

class GameLeaderboardClickListener implements View.OnClickListener
{
    final Ma activity;

    GameLeaderboardClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Games.Leaderboards.submitScore(activity.googleClient, Ma.leaderboardId, GameIds.currentMoney);
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.googleClient, Ma.leaderboardId), 1);
    }
}
