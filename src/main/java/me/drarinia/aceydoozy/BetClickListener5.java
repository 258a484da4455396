/*
 * Hands the value 5 to Ma.placeBet, along with betStat and Ma's static hi, lo, bet and pass
 * buttons.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class BetClickListener5 implements View.OnClickListener
{
    final Ma activity;

    BetClickListener5(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.placeBet(5, activity.betStat, Ma.hiButton, Ma.loButton, Ma.betButton, Ma.passButton);
    }
}
