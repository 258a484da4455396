/*
 * Counts a Goa timer down once a second. Each run decrements countdownSeconds, shows it in
 * tv_timer and re-posts delayedRunnable after 1000 ms. On reaching 0 it swaps the timer for the
 * play-again button and sets isGameActive.
 */
package me.drarinia.aceydoozy;

import android.view.View;
import android.widget.TextView;

class CountdownTask implements Runnable {
final Goa activity;
    CountdownTask(Goa activity) {this.activity = activity;}

    @Override
    public void run(){
        if (activity.countdownSeconds > 0) {
            activity.countdownSeconds--;
        }
        else {
            // The run after zero (or with a negative count) lands here and cancels pending posts.
            // Starting from 3, the display shows 2, 1 and 0, and the fourth run stops.
            activity.handler.removeCallbacks(activity.delayedRunnable);
            return;
        }

        String infoMessage = String.valueOf(activity.countdownSeconds);
        activity.infoText = (TextView)activity.findViewById(R.id.tv_timer);
        activity.infoText.setText(infoMessage);

        if (activity.countdownSeconds == 0) {
            activity.findViewById(R.id.tv_timer).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_play_again).setVisibility(View.VISIBLE);
            Goa.isGameActive = true;
        }
        activity.handler.postDelayed(activity.delayedRunnable,1000);
    }
}
