package me.drarinia.aceydoozy;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

/**
 * Shares the player's level and bankroll, read from LeaderboardActivity at click time, through the Facebook share
 * dialog.
 */
class ShareStatsClickListener implements View.OnClickListener
{
    final LeaderboardActivity activity;

    ShareStatsClickListener(LeaderboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //calls facebook share
        ShareLinkContent sLC = new ShareLinkContent.Builder()
                .setContentTitle("I'm playing Acey Doozy and just made it to Level "+activity.levelText+" with $"+activity.moneyText)
                .setContentUrl(Uri.parse("http://game-site.example"))
                .setImageUrl(Uri.parse("http://game-site.example/wp-content/uploads/2015/03/logologosquare.png"))
                .build();
        // The title is built on each click, so it always shows the current level and bankroll.
        activity.shareDialog.show(sLC);
    }
}
