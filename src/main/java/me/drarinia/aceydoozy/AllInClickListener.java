/*
 * Handles the all-in button on Ma: it writes the whole bankroll into the bet text, sets betStreak
 * to 1, then decides which of Ma's buttons stay usable from the dealt-card flags cardsTied,
 * bothLow and bothHigh. In every branch the six amount buttons, pass and all-in are disabled and
 * clear is enabled; the branches differ only in how bet, hi and lo are set.
 */
package me.drarinia.aceydoozy;

import android.view.View;

class AllInClickListener implements View.OnClickListener
{
    final Ma activity;

    AllInClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The bet text becomes the whole bankroll as read at click time from the static
        // Ma.bankroll, so a bankroll of 250 shows "250".
        String newBetString = String.valueOf(Ma.bankroll);
        activity.betStat.setText(newBetString);
        activity.betStreak = 1;
        //adjust clickable state of components based on the dealt cards
        if(!activity.cardsTied)
        {
            //disable both buttons
            activity.hiButton.setEnabled(false);
            activity.loButton.setEnabled(false);
            //disable all bet buttons
            activity.bet1Button.setEnabled(false);
            activity.bet5Button.setEnabled(false);
            activity.bet10Button.setEnabled(false);
            activity.bet25Button.setEnabled(false);
            activity.bet100Button.setEnabled(false);
            activity.bet500Button.setEnabled(false);
            //enable clear and bet, disable pass and all-in
            activity.clearButton.setEnabled(true);
            // With untied cards only clear and bet stay enabled after the all-in, so no amount
            // button can change the bet text until one of those two is pressed.
            activity.betButton.setEnabled(true);
            activity.passButton.setEnabled(false);
            activity.allInButton.setEnabled(false);
        }
        //if cards are tied
        else if(activity.cardsTied)
        {
            //if tied low
            if(activity.bothLow)
            {
                // In every tied case bet stays disabled and only the allowed hi or lo button is
                // enabled. bothLow is tested before bothHigh, so if both flags are set the low
                // branch wins.
                activity.bet1Button.setEnabled(false);
                activity.bet5Button.setEnabled(false);
                activity.bet10Button.setEnabled(false);
                activity.bet25Button.setEnabled(false);
                activity.bet100Button.setEnabled(false);
                activity.bet500Button.setEnabled(false);
                activity.passButton.setEnabled(false);
                activity.betButton.setEnabled(false);
                activity.loButton.setEnabled(false);
                activity.allInButton.setEnabled(false);

                activity.clearButton.setEnabled(true);
                // A low tie leaves hi as the only direction button enabled.
                activity.hiButton.setEnabled(true);
            }
            //if tied high
            else if(activity.bothHigh)
            {
                activity.bet1Button.setEnabled(false);
                activity.bet5Button.setEnabled(false);
                activity.bet10Button.setEnabled(false);
                activity.bet25Button.setEnabled(false);
                activity.bet100Button.setEnabled(false);
                activity.bet500Button.setEnabled(false);
                activity.passButton.setEnabled(false);
                activity.betButton.setEnabled(false);
                activity.hiButton.setEnabled(false);
                activity.allInButton.setEnabled(false);

                activity.clearButton.setEnabled(true);
                // A high tie leaves lo as the only direction button enabled.
                activity.loButton.setEnabled(true);
            }
            //if tied mid
            else
            {
                activity.bet1Button.setEnabled(false);
                activity.bet5Button.setEnabled(false);
                activity.bet10Button.setEnabled(false);
                activity.bet25Button.setEnabled(false);
                activity.bet100Button.setEnabled(false);
                activity.bet500Button.setEnabled(false);
                activity.passButton.setEnabled(false);
                activity.betButton.setEnabled(false);
                activity.allInButton.setEnabled(false);

                // With neither bothLow nor bothHigh set, both hi and lo are enabled.
                activity.clearButton.setEnabled(true);
                activity.hiButton.setEnabled(true);
                activity.loButton.setEnabled(true);

            }
        }
    }
}
