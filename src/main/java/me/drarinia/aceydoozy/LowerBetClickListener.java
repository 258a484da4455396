/*
 * Settles a "lower" call in the same way as the higher listener, with the win test reversed. It
 * takes the bet from betStat out of the static bankroll, adds it to the ante pot, disables the
 * betting buttons, reveals the third card and compares its rank with the first card's. Every
 * outcome clears the pot. A loss that leaves the bankroll at zero or below starts a retry or
 * game-over delay thread, depending on roundsPlayed. Any other outcome starts a continue thread
 * unless levelAdvanced is set, and game.delayThread keeps the last thread started. Here betStat is
 * always reset to "0" rather than left empty.
 */
package me.drarinia.aceydoozy;

import android.view.View;
import android.widget.Toast;

class LowerBetClickListener implements View.OnClickListener {

    /**
     * The activity whose fields and views this handler changes; the delay threads use it to post
     * work back to the UI thread.
     */
    final Ma game;

    LowerBetClickListener(Ma game) {
        this.game = game;
    }

    /**
     * Runs on the UI thread as a click handler, so tasks posted by the delay threads cannot run
     * before this method, including its final bet reset, has returned.
     */
    @Override
    public void onClick(View view) {
        // Reset pair bools
        game.bothLow = false;
        game.bothHigh = false;
        // Update values
        Ma.lastBankroll = Ma.bankroll;
        // Set to 0 just before the comparison, so the pendingChoice test in the win branch always
        // holds here and only the ranks decide it.
        game.pendingChoice = 0;
        game.cardsTied = false;
        // Integer.parseInt throws NumberFormatException on empty or non-digit text, so betStat
        // must show digits when clicked; every path in this method leaves "0" there.
        game.currentBet = Integer.parseInt((String) game.betStat.getText());
        // The bet is charged before the outcome is known and moved into the pot. Example: bankroll
        // 200, bet 25 and ante 0 become bankroll 175 and ante 25.
        Ma.bankroll = Ma.bankroll - game.currentBet;
        Ma.bankValue = String.valueOf(Ma.bankroll);
        game.bankStat.setText(Ma.bankValue);
        Ma.anteTotal = Ma.anteTotal + game.currentBet;
        Ma.anteValue = String.valueOf(Ma.anteTotal);
        game.anteStat.setText(Ma.anteValue);
        // Disable keys
        Ma.bet1Button.setEnabled(false);
        // With the bet1 line above, this disables the bet, clear, call and all-in buttons so no
        // second bet or call can be made while this outcome settles and its delay runs.
        Ma.bet5Button.setEnabled(false);
        Ma.bet10Button.setEnabled(false);
        Ma.bet25Button.setEnabled(false);
        Ma.bet100Button.setEnabled(false);
        Ma.bet500Button.setEnabled(false);
        Ma.clearButton.setEnabled(false);
        Ma.betButton.setEnabled(false);
        Ma.hiButton.setEnabled(false);
        Ma.loButton.setEnabled(false);
        Ma.allInButton.setEnabled(false);

        // Reveals the third card before any branch, so every outcome shows it.
        game.showCard(Ma.cardRankThree, Ma.thirdCardSuit, Ma.cardImageThree);

        // If Lower Card
        if (Ma.cardRankThree < Ma.cardRankOne && game.pendingChoice == 0) {
            // Reached only when the third card ranks below the first; ties go to the next two
            // branches and a higher card goes to the last.
            game.toast = Toast.makeText(game.getApplicationContext(), "YOU WIN!", Toast.LENGTH_SHORT);
            game.centerToast();
            game.toast.show();
            // A win returns the bet and the whole pot. In the example, 175 + 25 + 25 gives 225, a
            // net gain of 25.
            Ma.bankroll = Ma.bankroll + Ma.anteTotal + game.currentBet;
            Ma.bankValue = String.valueOf(Ma.bankroll);
            game.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            game.anteStat.setText(Ma.anteValue);
            // Only this branch passes true to updateLevel; every loss branch passes false.
            game.updateLevel(true, game.levelStat, game.turnsStat);
            game.currentBet = 0;
            game.betStat.setText("0");
            game.cardsShown = true;
            // levelAdvanced is checked after updateLevel; when it is true, no continue thread is
            // started from here.
            if (!game.levelAdvanced) {
                // Waits 500 ms, then posts LowerWinContinueTask, which calls dealRound on the UI
                // thread.
                game.delayThread = new LowerWinContinueDelayThread(this);
                game.delayThread.start();
            }
        }
        // If Doozy (TRIPLE DOOZY)
        else if (Ma.cardRankThree == Ma.cardRankOne && Ma.cardRankThree != 4) {
            // Equal ranks other than 4 cost two more bets on top of the first, 3x in all. Bankroll
            // 200 with bet 25 goes to 175, then to 125, and the pot is lost.
            Ma.bankroll = Ma.bankroll - (game.currentBet * 2);
            Ma.bankValue = String.valueOf(Ma.bankroll);
            game.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            game.anteStat.setText(Ma.anteValue);
            game.toast = Toast.makeText(game.getApplicationContext(), "TRIPLE DOOZY! YOU LOST 3X YOUR BET!", Toast.LENGTH_SHORT);
            game.centerToast();
            game.toast.show();

            // Check for gameover
            if (Ma.bankroll <= 0) {
                // If allowed retry
                if (game.roundsPlayed > 1) {
                    // Disable keys
                    Ma.hiButton.setEnabled(false);
                    // Retry path: bankroll at or below zero and roundsPlayed above 1. With
                    // roundsPlayed at 1 or less, the game-over thread below is started instead.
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
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    game.updateLevel(false, game.levelStat, game.turnsStat);
                    // Reset bet and bankroll
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    // cardsShown is false on every retry path and true on every continue path.
                    game.cardsShown = false;
                    // A negative bankroll is clamped to 0. Example: bankroll 40 with bet 30 drops
                    // to 10, then to -50 after the triple charge, and is stored as 0.
                    Ma.bankroll = 0;
                    Ma.bankValue = String.valueOf(Ma.bankroll);
                    game.bankStat.setText(Ma.bankValue);
                    // Start delay thread
                    game.delayThread = new LowerTripleRetryDelayThread(this);
                    game.delayThread.start();
                }
                // Else gameover
                else {
                    // Start delay thread
                    game.delayThread = new LowerTripleGameOverDelayThread(this);
                    game.delayThread.start();
                }
            }
            // Bankroll sufficient so game continues
            else {
                // The bankroll is still positive, so the card stays shown and the next deal
                // depends on levelAdvanced.
                game.updateLevel(false, game.levelStat, game.turnsStat);
                game.currentBet = 0;
                game.betStat.setText("0");
                game.cardsShown = true;
                if (!game.levelAdvanced) {
                    game.delayThread = new LowerTripleContinueDelayThread(this);
                    game.delayThread.start();
                }
            }
        }
        // If Satan's 6's
        else if (Ma.cardRankThree == Ma.cardRankOne && Ma.cardRankThree == 4) {
            // Equal ranks of 4 cost five more bets after the first, 6x in all. Bankroll 200 with
            // bet 25 goes to 175, then to 50; bet 40 would end at -40 and be clamped on the retry
            // path.
            Ma.bankroll = Ma.bankroll - (game.currentBet * 5);
            Ma.bankValue = String.valueOf(Ma.bankroll);
            game.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            game.anteStat.setText(Ma.anteValue);
            game.toast = Toast.makeText(game.getApplicationContext(), "SATAN'S SIXES! YOU LOST 6X YOUR BET!", Toast.LENGTH_SHORT);
            game.centerToast();
            game.toast.show();

            // Check for gameover
            if (Ma.bankroll <= 0) {
                // If allowed retry
                if (game.roundsPlayed > 1) {
                    // Disable keys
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
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    game.updateLevel(false, game.levelStat, game.turnsStat);
                    // Reset bet and bankroll
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    game.cardsShown = false;
                    Ma.bankroll = 0;
                    Ma.bankValue = String.valueOf(Ma.bankroll);
                    game.bankStat.setText(Ma.bankValue);
                    // Start delay thread
                    game.delayThread = new LowerSixRetryDelayThread(this);
                    game.delayThread.start();
                }
                // Else gameover
                else {
                    // Start delay thread
                    game.delayThread = new LowerSixGameOverDelayThread(this);
                    game.delayThread.start();
                }
            }
            // Bankroll sufficient so game continues
            else {
                game.updateLevel(false, game.levelStat, game.turnsStat);
                game.currentBet = 0;
                game.betStat.setText("0");
                game.cardsShown = true;
                if (!game.levelAdvanced) {
                    // Unlike the higher listener, the sixes continue path here has its own thread
                    // class.
                    game.delayThread = new LowerSixContinueDelayThread(this);
                    game.delayThread.start();
                }
            }
        }
        // Else Doozy
        else {
            // Reached when the third card ranks above the first. Only the one bet already deducted
            // is lost, the bankroll text is refreshed to the reduced value, and the pot is
            // cleared.
            Ma.bankValue = String.valueOf(Ma.bankroll);
            game.bankStat.setText(Ma.bankValue);
            Ma.anteTotal = 0;
            Ma.anteValue = String.valueOf(Ma.anteTotal);
            game.anteStat.setText(Ma.anteValue);
            game.toast = Toast.makeText(game.getApplicationContext(), "DOOZY!", Toast.LENGTH_SHORT);
            game.centerToast();
            game.toast.show();

            // Check for gameover
            if (Ma.bankroll <= 0) {
                // If allowed retry
                if (game.roundsPlayed > 1) {
                    // Disable keys
                    Ma.hiButton.setEnabled(false);
                    // The bankroll reaches zero here only when that single bet emptied it, for
                    // example a bet of 50 from 50.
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
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    game.updateLevel(false, game.levelStat, game.turnsStat);
                    // Reset bet and bankroll
                    game.currentBet = 0;
                    game.betStat.setText("0");
                    // cardsShown is cleared and the bankroll is set to 0 before the retry thread
                    // starts.
                    game.cardsShown = false;
                    Ma.bankroll = 0;
                    Ma.bankValue = String.valueOf(Ma.bankroll);
                    game.bankStat.setText(Ma.bankValue);
                    // Start delay thread
                    game.delayThread = new LowerDoozyRetryDelayThread(this);
                    game.delayThread.start();
                }
                // Else gameover
                else {
                    // Start delay thread
                    game.delayThread = new LowerDoozyGameOverDelayThread(this);
                    game.delayThread.start();
                }
            }
            // Bankroll sufficient so game continues
            else {
                // The bankroll is still positive; the next round is scheduled only when
                // levelAdvanced is false.
                game.updateLevel(false, game.levelStat, game.turnsStat);
                game.currentBet = 0;
                game.betStat.setText("0");
                game.cardsShown = true;
                if (!game.levelAdvanced) {
                    game.delayThread = new LowerDoozyContinueDelayThread(this);
                    game.delayThread.start();
                }
            }
        }

        // Reset bet
        game.currentBet = 0;
        // Runs after every branch so the pending bet is zero and betStat reads "0"; this finishes
        // before any task the delay threads post can run.
        Ma.betValue = String.valueOf(game.currentBet);
        game.betStat.setText(Ma.betValue);
    }
}
