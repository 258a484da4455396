/*
 * Passes a click on to placeBet with amount 500, the bet display and the static hi, lo, bet and
 * pass buttons.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class Bet500ClickListener implements View.OnClickListener {
    final Ma activity;
    Bet500ClickListener(Ma activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.placeBet(500, activity.betStat, Ma.hiButton, Ma.loButton, Ma.betButton, Ma.passButton);
    }
}
