/*
 * Starts Ma from Roa with a plain intent that carries no extras. Roa itself is not finished, so it
 * stays on the back stack.
 */
package me.drarinia.aceydoozy;

import android.content.Intent;
import android.view.View;

class OpenGameClickListener implements View.OnClickListener
{
    final Roa activity;

    OpenGameClickListener(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent startGameIntent = new Intent(activity, Ma.class);
        activity.startActivity(startGameIntent);
    }
}
