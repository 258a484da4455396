/*
 * On click, submits GameIds.currentMoney as a score to the leaderboard named by
 * LeaderboardActivity.leaderboardId. It then opens that leaderboard's screen with request code 1,
 * making both calls through the activity's googleApiClient.
 */
package me.drarinia.aceydoozy;

import android.view.View;

import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.helpers.GameIds;

class LeaderboardClickListener implements View.OnClickListener {

    final LeaderboardActivity activity;

    LeaderboardClickListener(LeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Games.Leaderboards.submitScore(activity.googleApiClient,LeaderboardActivity.leaderboardId, GameIds.currentMoney);
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.googleApiClient, LeaderboardActivity.leaderboardId), 1);
    }
}
