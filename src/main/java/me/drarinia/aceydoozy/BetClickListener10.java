/*
 * Hands the value 10 to Ma.placeBet, along with betStat and Ma's static hi, lo, bet and pass
 * buttons.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class BetClickListener10 implements View.OnClickListener
{
    final Ma activity;

    BetClickListener10(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.placeBet(10, activity.betStat, Ma.hiButton, Ma.loButton, Ma.betButton, Ma.passButton);
    }
}
