/*
 * Runs the share, leaderboard and sign-in flows on the four screens in SCREENS, each test looping
 * over them in that order, so entry i of each per-test array (titles, buttons, signIns) belongs to
 * SCREENS[i]. Each screen is driven to resumed with start, a button is clicked, and the activity
 * it started is read back from Robolectric's shadow. freshProcess resets shared state and sets the
 * SessionPrefs values, and each loop sets the GameIds values again before starting the next
 * screen.
 */
package me.drarinia.aceydoozy;

import static me.drarinia.aceydoozy.GameTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import me.drarinia.aceydoozy.helpers.GameIds;
import me.drarinia.aceydoozy.helpers.SessionPrefs;

@RunWith(RobolectricTestRunner.class)
public class ShareAndLeaderboardTest {

    @Before
    public void freshProcess() {
        new GameTest().freshProcess();
        // Facebook's share dialog needs INTERNET, and binds the ads-identifier service after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Level 2 and $162 reappear in the second screen's share title; the leaderboard test
        // overwrites bankroll for each screen.
        SessionPrefs.level = 2;
        SessionPrefs.bankroll = 162;
    }

    static final Class<?>[] SCREENS = {Ma.class, LeaderboardActivity.class, Roa.class, Goa.class};

    /**
     * asSubclass throws ClassCastException for a class that is not an Activity; setup() runs
     * create, start and resume.
     */
    static ActivityController<? extends Activity> start(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
    }

    @Test
    public void eachShareButtonHandsFacebookItsTitle() {
        String[] titles = {
                "I'm playing Acey Doozy and I'm on Level 1 with $28. Join me!",
                "I'm playing Acey Doozy and just made it to Level 2 with $162",
                "I'm playing Acey Doozy and just got $250 this round. Join Me!",
                "I'm playing Acey Doozy! Join Me.",
        };
        for (int i = 0; i < SCREENS.length; i++) {
            GameIds.bestBankroll = 250;
            Activity screen = start(SCREENS[i]).get();
            click(screen, R.id.shareButton);
            // Pops the intent of the activity the click started; if none was started, it is null
            // and getComponent throws.
            Intent facebook = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
            // The share arguments sit two bundles deep: the METHOD_ARGS extra holds a params
            // bundle carrying name and picture.
            Bundle params = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
            assertEquals(titles[i], params.getString("name"));
            assertTrue(params.getString("picture").endsWith("logologosquare.png"));
        }
    }

    @Test
    public void eachLeaderboardButtonSubmitsTheScoreAndShowsTheBoard() {
        // The fourth entry repeats the second's id, as Goa uses the same leaderboardButton id as
        // LeaderboardActivity.
        int[] buttons = {R.id.btn_main_leaderboard, R.id.leaderboardButton, R.id.show_leaderboard, R.id.leaderboardButton};
        for (int i = 0; i < SCREENS.length; i++) {
            // The advance screen records the money it shows as the score.
            GameIds.currentMoney = i == 1 ? 0 : 100 + i;
            SessionPrefs.bankroll = 100 + i;
            Activity screen = start(SCREENS[i]).get();
            click(screen, buttons[i]);
            ShadowActivity.IntentForResult board = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(1, board.requestCode);
            assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", board.intent.getAction());
            // For i = 1, currentMoney is 0 and bankroll is 101, so the expected 101 proves
            // LeaderboardActivity takes its score from bankroll; for the other screens both are
            // 100 + i, so either source passes.
            assertEquals(100L + i, board.intent.getLongExtra("score", 0));
        }
    }

    /** A screen's Play Games client and its onActivityResult. */
    interface SignIn {
        GoogleApiClient client(Activity screen);

        void result(Activity screen, int requestCode, int resultCode);
    }

    @Test
    public void aSignInFailureIsResolvedOnceAndItsResultHandled() {
        // One adapter per screen, in SCREENS order, because each screen keeps its client in a
        // differently named field and its onActivityResult is reached through a cast.
        SignIn[] signIns = {
                new SignIn() {
                    public GoogleApiClient client(Activity s) { return ((Ma) s).googleClient; }
                    public void result(Activity s, int req, int res) { ((Ma) s).onActivityResult(req, res, null); }
                },
                new SignIn() {
                    public GoogleApiClient client(Activity s) { return ((LeaderboardActivity) s).googleApiClient; }
                    public void result(Activity s, int req, int res) { ((LeaderboardActivity) s).onActivityResult(req, res, null); }
                },
                new SignIn() {
                    public GoogleApiClient client(Activity s) { return ((Roa) s).googleApiClient; }
                    public void result(Activity s, int req, int res) { ((Roa) s).onActivityResult(req, res, null); }
                },
                new SignIn() {
                    public GoogleApiClient client(Activity s) { return ((Goa) s).mGoogleApiClient; }
                    public void result(Activity s, int req, int res) { ((Goa) s).onActivityResult(req, res, null); }
                },
        };
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<? extends Activity> controller = start(SCREENS[i]);
            Activity screen = controller.get();
            GoogleApiClient client = signIns[i].client(screen);
            // Connected right after setup: only connect sets the flag in this GoogleApiClient, so
            // the screen has already called it.
            assertTrue(client.isConnected());
            ((GoogleApiClient.OnConnectionFailedListener) screen).onConnectionFailed(new ConnectionResult(4));
            AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.signin_other_error), shadowOf(failure).getMessage().toString());
            ((GoogleApiClient.OnConnectionFailedListener) screen).onConnectionFailed(new ConnectionResult(4));
            // A second failure must leave the same dialog newest, so the screen does not try to
            // resolve again.
            assertSame(failure, ShadowAlertDialog.getLatestAlertDialog());
            // Pausing and stopping the screen must disconnect its client.
            controller.pause().stop();
            assertFalse(client.isConnected());
            // A cancelled result for request 9001 shows signin_failure; the same request with
            // RESULT_OK must connect the client again.
            signIns[i].result(screen, 9001, Activity.RESULT_CANCELED);
            assertEquals(screen.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            signIns[i].result(screen, 9001, Activity.RESULT_OK);
            assertTrue(client.isConnected());
        }
    }
}
