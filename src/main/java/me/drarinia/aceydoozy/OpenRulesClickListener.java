/*
 * Starts Ta from Ma with a plain intent that carries no extras. Ma is not finished, so it stays on
 * the back stack.
 */
package me.drarinia.aceydoozy;

import android.content.Intent;
import android.view.View;

class OpenRulesClickListener implements View.OnClickListener
{
    final Ma activity;

    OpenRulesClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Ta.class);
        activity.startActivity(intent);
    }
}
