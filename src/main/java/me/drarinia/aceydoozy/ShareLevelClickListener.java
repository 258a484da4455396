/*
 * Builds a link share whose title embeds the static Ma.level and Ma.bankroll as read at click
 * time, then shows it through Ma's shareDialog. For example, level 3 with a bankroll of 250 gives
 * "...on Level 3 with $250. Join me!".
 */
package me.drarinia.aceydoozy;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

class ShareLevelClickListener implements View.OnClickListener
{
    final Ma activity;

    ShareLevelClickListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //calls facebook share
        ShareLinkContent sLC = new ShareLinkContent.Builder()
                .setContentTitle("I'm playing Acey Doozy and I'm on Level "+ Ma.level+" with $"+Ma.bankroll+". Join me!")
                .setContentUrl(Uri.parse("http://game-site.example"))
                .setImageUrl(Uri.parse("http://game-site.example/wp-content/uploads/2015/03/logologosquare.png"))
                .build();
        activity.shareDialog.show(sLC);
    }
}
