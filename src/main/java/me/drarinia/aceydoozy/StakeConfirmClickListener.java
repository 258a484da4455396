/*
 * Settles a hand from currentBet without showing a card. The stake leaves the static bankroll, the
 * ante pot is cleared and all twelve buttons lock. If the bankroll is still positive, updateLevel
 * runs with false and dealRound deals immediately. At zero or below, a 500 ms delay thread follows
 * and then opens the round-over screen (more than one round played, after zeroing) or the
 * game-over screen.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class StakeConfirmClickListener implements View.OnClickListener {
final Ma activity;
    StakeConfirmClickListener(Ma activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        Ma.lastBankroll = Ma.bankroll;
        // The stake comes from the currentBet field, not the display. Example: bankroll 300, stake
        // 300 leaves 0, which counts as broke.
        Ma.bankroll = Ma.bankroll - activity.currentBet;
        Ma.bankValue = String.valueOf(Ma.bankroll);
        activity.bankStat.setText(Ma.bankValue);
        Ma.anteTotal = 0;
        Ma.anteValue = String.valueOf(Ma.anteTotal);
        activity.anteStat.setText(Ma.anteValue);
        Ma.bet1Button.setEnabled(false);
        Ma.bet5Button.setEnabled(false);
        Ma.bet10Button.setEnabled(false);
        Ma.bet25Button.setEnabled(false);
        Ma.bet100Button.setEnabled(false);
        Ma.bet500Button.setEnabled(false);
        Ma.clearButton.setEnabled(false);
        Ma.betButton.setEnabled(false);
        Ma.hiButton.setEnabled(false);
        Ma.loButton.setEnabled(false);
        Ma.passButton.setEnabled(false);
        Ma.allInButton.setEnabled(false);
        // bankroll is gone: finish depending on how many rounds were played
        if (Ma.bankroll <= 0) {
            // One round or fewer goes straight to game-over and leaves the bankroll unzeroed.
            if (activity.roundsPlayed > 1) {
                Ma.hiButton.setEnabled(false);
                Ma.loButton.setEnabled(false);
                Ma.bet1Button.setEnabled(false);
                Ma.bet5Button.setEnabled(false);
                Ma.bet10Button.setEnabled(false);
                Ma.bet25Button.setEnabled(false);
                Ma.bet100Button.setEnabled(false);
                Ma.bet500Button.setEnabled(false);
                Ma.clearButton.setEnabled(false);
                Ma.betButton.setEnabled(false);
                Ma.passButton.setEnabled(false);
                Ma.allInButton.setEnabled(false);
                activity.currentBet = 0;
                activity.betStat.setText("");
                activity.updateLevel(false, activity.levelStat, activity.turnsStat);
                activity.currentBet = 0;
                activity.betStat.setText("");
                activity.cardsShown = false;
                Ma.bankroll = 0;
                Ma.bankValue = String.valueOf(Ma.bankroll);
                activity.bankStat.setText(Ma.bankValue);
                activity.delayThread = new StakeWinDelayThread(this);
                activity.delayThread.start();
            }
            else {
                activity.delayThread = new StakeLoseDelayThread(this);
                activity.delayThread.start();
            }
        } else {
            activity.updateLevel(false, activity.levelStat, activity.turnsStat);
            activity.currentBet = 0;
            activity.betStat.setText("");
            activity.cardsShown = true;
            activity.dealRound(Ma.hiButton, Ma.loButton, Ma.bet1Button, Ma.bet5Button, Ma.bet10Button, Ma.bet25Button, Ma.bet100Button, Ma.bet500Button, Ma.clearButton, Ma.betButton, Ma.passButton, Ma.allInButton, Ma.containerColors);
        }
        // This runs for all outcomes, so betStat ends at "0" rather than the empty text set above.
        activity.currentBet = 0;
        Ma.betValue = String.valueOf(activity.currentBet);
        activity.betStat.setText(Ma.betValue);
    }
}
