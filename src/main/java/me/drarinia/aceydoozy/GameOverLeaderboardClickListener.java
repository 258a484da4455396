/*
 * Submits the static GameIds.currentMoney as a score to Goa.leaderboardId, then opens that
 * leaderboard through mGoogleApiClient.
 */
package me.drarinia.aceydoozy;

import android.view.View;

import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.helpers.GameIds;

class GameOverLeaderboardClickListener implements View.OnClickListener {
    final Goa activity;
    GameOverLeaderboardClickListener(Goa activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // submit the score, then open the leaderboard
        Games.Leaderboards.submitScore(activity.mGoogleApiClient, Goa.leaderboardId, GameIds.currentMoney);
        // Request code 1 identifies this launch when its result returns to the activity's
        // onActivityResult.
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.mGoogleApiClient, Goa.leaderboardId), 1);
    }
}
