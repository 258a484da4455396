/*
 * Calls resetState on Goa, sets the static Goa.isGameActive to true and only then starts Ma. This
 * order means the flag is already set when Ma is launched.
 */
package me.drarinia.aceydoozy;

import android.content.Intent;
import android.view.View;

class StartGameClickListener implements View.OnClickListener
{
    final Goa activity;

    StartGameClickListener(Goa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetState();
        Goa.isGameActive = true;
        Intent intent = new Intent(activity, Ma.class);
        activity.startActivity(intent);
    }
}
