/*
 * Stand-in (stubs/) for Google Play Games, a sign-in service that can't run here. The leaderboards
 * keep the score last submitted under each leaderboard id, and the leaderboard intent carries the
 * id and that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static final Object API = "games";
    public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static class Leaderboards {
        static final Map<String, Long> scores = new HashMap<String, Long>();

        /**
         * Keeps the last score, unlike Play Games, which keeps the best.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.put(leaderboardId, score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId)
                    .putExtra("score", scores.get(leaderboardId));
        }
    }
}
