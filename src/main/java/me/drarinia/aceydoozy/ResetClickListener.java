/*
 * Clears the pending stake. betStat shows "0" and betStreak returns to 0. All six chip buttons,
 * all-in and pass are enabled, while bet, hi, lo and clear stay disabled.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final Ma activity;
    ResetClickListener(Ma activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Writing "0" rather than empty text keeps betStat readable by Integer.parseInt in
        // SpinClickListener.
        activity.betStat.setText("0");
        Ma.passButton.setEnabled(true);
        activity.betStreak = 0;
        Ma.betButton.setEnabled(false);
        Ma.hiButton.setEnabled(false);
        Ma.loButton.setEnabled(false);
        Ma.bet1Button.setEnabled(true);
        Ma.bet5Button.setEnabled(true);
        Ma.bet10Button.setEnabled(true);
        Ma.bet25Button.setEnabled(true);
        Ma.bet100Button.setEnabled(true);
        Ma.bet500Button.setEnabled(true);
        Ma.clearButton.setEnabled(false);
        Ma.allInButton.setEnabled(true);
    }
}
