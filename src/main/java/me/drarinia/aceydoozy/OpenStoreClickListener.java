package me.drarinia.aceydoozy;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Ta screen from Ma.
 */
class OpenStoreClickListener implements View.OnClickListener
{
    final Ma activity;

    OpenStoreClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent swDlg = new Intent(activity, Ta.class);
        activity.startActivity(swDlg);
    }
}
