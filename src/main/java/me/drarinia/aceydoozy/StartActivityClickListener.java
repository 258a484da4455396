/*
 * Each click builds a fresh explicit Intent with the held LeaderboardActivity as context and
 * starts it; that activity is not finished here.
 */
package me.drarinia.aceydoozy;

import android.content.Intent;
import android.view.View;

/**
 * Opens Ma from an LeaderboardActivity screen on click.
 */
class StartActivityClickListener implements View.OnClickListener {

    final LeaderboardActivity activity;

    StartActivityClickListener(LeaderboardActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Ma.class);
        activity.startActivity(intent);
    }
}
