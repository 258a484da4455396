/*
 * Builds a link share whose title embeds Roa's roundScore at click time, then shows it through
 * Roa's shareDialog. For example, a roundScore of 40 gives "...just got $40 this round. Join Me!".
 */
package me.drarinia.aceydoozy;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

class ShareWinClickListener implements View.OnClickListener
{
    final Roa activity;

    ShareWinClickListener(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //calls facebook share
        ShareLinkContent sLC = new ShareLinkContent.Builder()
                .setContentTitle("I'm playing Acey Doozy and just got $"+activity.roundScore+" this round. Join Me!")
                .setContentUrl(Uri.parse("http://game-site.example"))
                .setImageUrl(Uri.parse("http://game-site.example/wp-content/uploads/2015/03/logologosquare.png"))
                .build();
        activity.shareDialog.show(sLC);
    }
}
