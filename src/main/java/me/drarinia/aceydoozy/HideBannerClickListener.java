/*
 * Sets the static Ma.openingFrame to GONE, which takes it out of the layout so it no longer
 * occupies space.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener
{
    final Ma activity;

    HideBannerClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Ma.openingFrame.setVisibility(View.GONE);
    }
}
