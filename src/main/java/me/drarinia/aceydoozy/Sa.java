/*
 * Shows the splash layout with its toolbar as the action bar and sets the bold asset font on the
 * play-now text; each configuration change the activity handles requests portrait again.
 */
package me.drarinia.aceydoozy;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

public class Sa extends AppCompatActivity {
    private TextView playNowText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first; without it findViewById returns null and setTypeface
        // throws.
        setContentView(R.layout.activity_splash);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter.ttc");
        // Both fonts load from assets on each create; a missing file makes createFromAsset throw.
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter-Bold.ttf");

        //Text Views
        playNowText = (TextView) findViewById(R.id.playNow);
        playNowText.setTypeface(boldFont);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
