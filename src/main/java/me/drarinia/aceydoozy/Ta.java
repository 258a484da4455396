/*
 * Shows the tutorial screen. The header gets the bold asset font, the scroll hint and the body get
 * the regular one, and the body is a fixed HTML list of the game's rules rendered with
 * Html.fromHtml. Each configuration change the activity handles requests portrait again.
 */
package me.drarinia.aceydoozy;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

public class Ta extends AppCompatActivity {

    private TextView tutorialScrollForMore;
    private TextView tutorialHeader;
    private TextView tutorialText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first; without it findViewById returns null and setTypeface
        // throws.
        setContentView(R.layout.activity_tutorial);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter.ttc");
        // Both fonts load from assets on each create; a missing file makes createFromAsset throw.
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter-Bold.ttf");

        //Text Views
        tutorialHeader = (TextView) findViewById(R.id.tutorialHeader);
        tutorialHeader.setTypeface(boldFont);

        tutorialScrollForMore = (TextView) findViewById(R.id.tutorialScrollForMore);
        tutorialScrollForMore.setTypeface(font);

        tutorialText = (TextView) findViewById(R.id.tutorialText);
        // Html.fromHtml below turns each <br/> into a line break and each &nbsp; into a
        // non-breaking space, so a run of them indents a sub-point; for example, "- You Win Your
        // Bet" sits under rule 2. The text states the loss multiples: 2x the bet for a Double
        // Doozy, 3x for a Triple Doozy and 6x for Satan's Sixes. It also says that winning 100
        // reaches Level 2, 200 reaches Level 3, and so on.
        tutorialText.setTypeface(font);

        //Set HTML Text
        tutorialText.setText(Html.fromHtml("1 • Two cards are drawn.<br/>2 • Bet or go All-In if you think the Mystery Card (the card in the middle) will fall between the two cards you were dealt.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- You Win Your Bet if the Mystery Card is between the dealt cards.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- You Lose Your Bet (It's a Doozy) if the Mystery Card IS NOT between the dealt cards.<br/>3 • Pass if you don't like your chances.<br/>4 • But be careful, you have limited Turns to get to the next Level.<br/>5 • And you lose your Ante when you Pass.<br/>6 • Win 100 to get to the next Level; 200 to Level 3; 300 to Level 4; etc.<br/>7 • Each Level you advance to, your Ante goes up.<br/>8 • Each Level, you advance to, you have fewer Turns.<br/>9 • Sometimes your dealt cards are the same. This is called a Hi-Lo Hand.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Enter your Bet, then choose Hi if you think the Mystery Card will be higher.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Enter your Bet, then Choose Lo if you think the Mystery Card will be lower.<br/>10 • Sometimes a dealt card is the same as the Mystery Card.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- This is called a Double Doozy. You lose 2x your Bet.<br/>11 • Sometimes in a Hi-Lo Hand the Mystery Card matches both cards.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- This is a Triple Doozy. You lose 3x your Bet.<br/>12 • Sometimes in a Hi-Lo Hand both cards and the Mystery Card are 6’s.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- This is traditionally called Satan’s Sixes. You lose 6x your Bet.<br/>13 • When you run out of Turns, the Round is over. You return to Level 1.<br/>14 • When you run out of Rounds, it's Game Over.<br/>"));


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
