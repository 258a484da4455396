/*
 * Settles a hand on click. The stake read from betStat leaves the static bankroll and joins the
 * ante pot, every button is locked, and the third card is shown and compared by rank with the
 * first two. A rank strictly between them pays back the pot plus the stake. Matching neither card
 * keeps the single loss, and matching either card takes the stake again. A bankroll at or below
 * zero picks a delay thread by roundsPlayed; otherwise updateLevel runs and, unless levelAdvanced
 * is set, a delay thread is started. Bankroll, pot and ranks are static Ma fields, also used by
 * StakeConfirmClickListener.
 */
package me.drarinia.aceydoozy;

import android.view.View;
import android.widget.Toast;

class SpinClickListener implements View.OnClickListener {
final Ma activity;
    SpinClickListener(Ma activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        // check for win and deduct stake from bankroll
        Ma.lastBankroll = Ma.bankroll;
        // betStat must hold plain decimal digits; empty or non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        activity.currentBet = Integer.parseInt((String) activity.betStat.getText());
        // The stake is taken up front for every outcome, and the branches only add it back or take
        // it again. Example: bankroll 1000, stake 100 leaves 900.
        Ma.bankroll = Ma.bankroll - activity.currentBet;
        Ma.bankValue = String.valueOf(Ma.bankroll);
        activity.bankStat.setText(Ma.bankValue);
        // With 50 already in the pot, a stake of 100 brings it to 150.
        Ma.anteTotal = Ma.anteTotal + activity.currentBet;
        Ma.anteValue = String.valueOf(Ma.anteTotal);
        activity.anteStat.setText(Ma.anteValue);
        // All twelve controls are locked, and nothing in this method turns any back on.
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

        // check for win
        activity.showCard(Ma.cardRankThree, Ma.thirdCardSuit, Ma.cardImageThree);
        // Both comparisons are strict, so a tie with either card is never a win.
        if (Ma.cardRankOne < Ma.cardRankThree && Ma.cardRankTwo > Ma.cardRankThree) {
            activity.toast = Toast.makeText(activity.getApplicationContext(), "YOU WIN!", Toast.LENGTH_SHORT);
            activity.centerToast();
            activity.toast.show();
            // The pot already holds this stake, so the stake is effectively paid twice. Continuing
            // the example: 900 + 150 + 100 = 1150, a gain of 150 over the starting 1000.
            Ma.bankroll = Ma.bankroll + Ma.anteTotal + activity.currentBet;
            Ma.bankValue = String.valueOf(Ma.bankroll);
            activity.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            activity.anteStat.setText(Ma.anteValue);
            // levelAdvanced is read only after updateLevel returns, so the deal thread starts only
            // if it is false at that point.
            activity.updateLevel(true, activity.levelStat, activity.turnsStat);
            activity.currentBet = 0;
            activity.betStat.setText("");
            activity.cardsShown = true;
            if (!activity.levelAdvanced) {
                // SpinDelayThread waits 500 ms, then calls dealRound on the UI thread.
                activity.delayThread = new SpinDelayThread(this);
                activity.delayThread.start();
            }

            // check for DOOZY
        }

        else if (Ma.cardRankThree != Ma.cardRankOne && Ma.cardRankThree != Ma.cardRankTwo) {
            // A miss that matches neither rank costs only the stake already taken; the pot is
            // forfeited and cleared.
            Ma.bankValue = String.valueOf(Ma.bankroll);
            activity.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            activity.anteStat.setText(Ma.anteValue);

            activity.toast = Toast.makeText(activity.getApplicationContext(), "DOOZY!", Toast.LENGTH_SHORT);
            activity.centerToast();
            activity.toast.show();

            // reset if broke
            if (Ma.bankroll <= 0) {
                // More than one round played zeroes stake and bankroll before
                // DelayedDoozyBrokeThread starts. Otherwise only DelayedRoundResetThread starts,
                // and the bankroll is left as it is.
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
                    activity.betStat.setText("0");
                    activity.updateLevel(false, activity.levelStat, activity.turnsStat);
                    activity.cardsShown = false;
                    activity.currentBet = 0;
                    Ma.bankroll = 0;
                    Ma.bankValue = String.valueOf(Ma.bankroll);
                    activity.bankStat.setText(Ma.bankValue);
                    activity.delayThread = new DelayedDoozyBrokeThread(this);
                    activity.delayThread.start();
                }
                else {
                    activity.delayThread = new DelayedRoundResetThread(this);
                    activity.delayThread.start();
                }
            }
            else {
                // Still solvent: DelayedButtonEnableThread starts only if levelAdvanced is false
                // after updateLevel.
                activity.updateLevel(false, activity.levelStat, activity.turnsStat);
                activity.currentBet = 0;
                activity.betStat.setText("0");
                activity.cardsShown = true;
                if (!activity.levelAdvanced) {
                    activity.delayThread = new DelayedButtonEnableThread(this);
                    activity.delayThread.start();
                }
            }
        }
        else {
            // A rank matching either card takes the stake a second time: 1000 with stake 100 drops
            // to 900 above, then 800 here.
            Ma.bankroll = Ma.bankroll - activity.currentBet;
            Ma.bankValue = String.valueOf(Ma.bankroll);
            activity.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            activity.anteStat.setText(Ma.anteValue);

            activity.toast = Toast.makeText(activity.getApplicationContext(), "DOUBLE DOOZY! YOU LOST DOUBLE!", Toast.LENGTH_SHORT);
            activity.centerToast();
            activity.toast.show();

            // reset if broke
            if (Ma.bankroll <= 0) {
                // Same split as the single-loss case, but with the double-doozy threads.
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
                    activity.betStat.setText("0");
                    activity.updateLevel(false, activity.levelStat, activity.turnsStat);
                    activity.currentBet = 0;
                    activity.betStat.setText("0");
                    activity.cardsShown = false;
                    Ma.bankroll = 0;
                    Ma.bankValue = String.valueOf(Ma.bankroll);
                    activity.bankStat.setText(Ma.bankValue);
                    activity.delayThread = new DelayedDoubleDoozyBrokeThread(this);
                    activity.delayThread.start();
                }
                else {
                    activity.delayThread = new DelayedDoubleDoozyResetThread(this);
                    activity.delayThread.start();
                }
            }
            else {
                // DelayedDoubleDoozyDealThread starts only if levelAdvanced is still false after
                // updateLevel.
                activity.updateLevel(false, activity.levelStat, activity.turnsStat);
                activity.currentBet = 0;
                activity.betStat.setText("0");
                activity.cardsShown = true;
                if (!activity.levelAdvanced) {
                    activity.delayThread = new DelayedDoubleDoozyDealThread(this);
                    activity.delayThread.start();
                }
            }
        }
        // Every branch ends here, so betStat holds "0" rather than the empty text set on a win.
        activity.currentBet = 0;
        Ma.betValue = String.valueOf(activity.currentBet);
        activity.betStat.setText(Ma.betValue);
        // This captures the settled bankroll, replacing the value taken before the deduction.
        Ma.lastBankroll = Ma.bankroll;
    }
}
