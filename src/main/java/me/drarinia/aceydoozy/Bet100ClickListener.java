/*
 * Passes a click on to placeBet with amount 100, the bet display and the static hi, lo, bet and
 * pass buttons.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class Bet100ClickListener implements View.OnClickListener {
    final Ma activity;
    Bet100ClickListener(Ma activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.placeBet(100, activity.betStat, Ma.hiButton, Ma.loButton, Ma.betButton, Ma.passButton);
    }
}
