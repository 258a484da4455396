/*
 * Builds a link-share payload with a fixed title, link and image address, and shows it through the
 * activity's shareDialog on each click.
 */
package me.drarinia.aceydoozy;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

class ShareLinkClickListener implements View.OnClickListener {
    final Goa activity;

    ShareLinkClickListener(Goa activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Uri.parse does not validate its input, so a malformed address passes silently here.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle("I'm playing Acey Doozy! Join Me.")
        .setContentUrl(Uri.parse("http://cardgame.example"))
                .setImageUrl(Uri.parse("http://cardgame.example/wp-content/uploads/2015/03/logologosquare.png"))
                .build();

        activity.shareDialog.show(content);
    }
}
