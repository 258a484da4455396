/*
 * Runs the game-over screen. onCreate sets up the layout, fonts and button listeners, along with a
 * Play Games API client, a GameDatabase and a BillingClient whose setup reports to
 * GameOverBillingSetupListener. Billing continues in onTriggered, which queries inventory for
 * gameListener, and in startE, whose purchase result returns through onActivityResult.
 * updateGameOverViews uses showPlayAgain to pick either a locked power-up panel with a countdown
 * or an unlocked panel with a play-again button. The database opens on resume and closes on pause,
 * and the API client connects on start and disconnects on stop.
 */
package me.drarinia.aceydoozy;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import me.drarinia.aceydoozy.billing.BillingCallback;
import me.drarinia.aceydoozy.billing.BillingClient;
import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.PurchaseCallback;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.stats.GameDatabase;
import me.drarinia.aceydoozy.helpers.mac;
import me.drarinia.aceydoozy.helpers.mon;
import me.drarinia.aceydoozy.helpers.veg;
import me.drarinia.aceydoozy.model.GameState;

public class Goa extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        BillingCallback {

    public final String logTag = this.getClass().getSimpleName();

    /**
     * Passed to resolveConnectionFailure and matched in onActivityResult; the purchase flow's
     * 10001 never takes the sign-in branch.
     */
    private static int signInRequestCode = 9001;

    // Bool for if we are in the sign in process
    private boolean mSignInProgress = false;
    /**
     * Starts true so that the first connection failure tries a resolution; onConnectionFailed then
     * clears it, which leaves mSignInClicked as the only trigger.
     */
    private boolean shouldResolveErrors = true;
    private boolean mSignInClicked = false;

    // The game clients
    GoogleApiClient mGoogleApiClient;
    TextView infoText;
    private Button playAgainButton;
    private Button leaderboardButton;
    private Button shareButton;
    private TextView gameOverText;
    private TextView playAgainOrLabel;
    private TextView gameOverTextDoNotWait;

    public static boolean isGameActive = false;

    /**
     * Read by updateGameOverViews: true shows the bought power-up and the play-again button, false
     * shows the locked power-up and the timer and starts a countdown.
     */
    boolean showPlayAgain = false;

    int countdownSeconds = 30;

    //In-App Billing
    BillingClient billingHelper;
    /**
     * All three are read once from native code when the class initializes; macString goes to
     * launchPurchaseFlow and vegString to the BillingClient constructor.
     */
    static final String leaderboardId = mon.getStringFromNative();
    static final String macString = mac.getStringFromNative();
    public static final String vegString = veg.getStringFromNative();
    PurchaseReceiver activityResultHandler;

    //Facebook
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    //Database
    GameDatabase gameStateManager;
    GameState stateHolder = new GameState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialized before super.onCreate and before the CallbackManager and ShareDialog below,
        // which need the SDK to be ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);

        //Facebook
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Must come before every findViewById below; without a layout each lookup returns null and
        // the setTypeface calls throw.
        setContentView(R.layout.activity_game_over);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Create the Google Api Client with access to the Play Games services
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        //Database instance
        gameStateManager = new GameDatabase(this);
        // Opened here and again in onResume, which follows onCreate; onPause closes it, so
        // database work belongs between resume and pause.
        gameStateManager.open();

        //Fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter.ttc");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter-Bold.ttf");

        //Text Views
        gameOverText = (TextView) findViewById(R.id.gameOverText);
        gameOverText.setTypeface(boldFont);

        gameOverTextDoNotWait = (TextView) findViewById(R.id.gameOverTextDoNotWait);
        gameOverTextDoNotWait.setTypeface(font);

        playAgainOrLabel = (TextView) findViewById(R.id.playAgainOr);
        playAgainOrLabel.setTypeface(font);

        //Buttons
        playAgainButton = (Button) findViewById(R.id.btn_play_again);
        playAgainButton.setTypeface(boldFont);

        leaderboardButton = (Button) findViewById(R.id.leaderboardButton);

        shareButton = (Button) findViewById(R.id.shareButton);

        //Set Listeners
        playAgainButton.setOnClickListener(new StartGameClickListener(this));
        leaderboardButton.setOnClickListener(new GameOverLeaderboardClickListener(this));
        shareButton.setOnClickListener(new ShareLinkClickListener(this));

        //INIT IN-APP BILLING
        billingHelper = new BillingClient(this, vegString);
        // The setup result goes to GameOverBillingSetupListener, which holds this activity.
        billingHelper.startSetup(new GameOverBillingSetupListener(this));
    }

    /**
     * onStart connects only while both flags are false; setting either one skips the connect for
     * that start.
     */
    boolean connectSuppressed = false;
    boolean connectLocked = false;

    /**
     * Empty, so the back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
        //NOT ALLOWED
    }

    @Override
    public void onConnected(Bundle arg0) {
    }

    /**
     * Reconnects at once on every suspension, with no limit on attempts.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
        // Attempt to reconnect
        mGoogleApiClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        gameStateManager.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        gameStateManager.open();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!connectLocked) {
            if (!connectSuppressed) {
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Example: on the first failure there is no sign-in running and shouldResolveErrors is true,
     * so it clears both trigger flags, sets mSignInProgress and calls resolveConnectionFailure. A
     * false return clears mSignInProgress at once, and later failures do nothing while
     * mSignInClicked stays false.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!mSignInProgress) {
            // Will implicitly start sign in process if appropriate
            if (mSignInClicked || shouldResolveErrors) {
                //Disable Error Resolution
                shouldResolveErrors = false;

                mSignInClicked = false;
                mSignInProgress = true;

                if (!com.google.example.games.basegameutils.BaseGameUtils.resolveConnectionFailure(
                        this, mGoogleApiClient, result, signInRequestCode,
                        getString(R.string.signin_other_error))) {
                    //ERROR
                    mSignInProgress = false;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        // Only the sign-in request resets the sign-in flags; RESULT_OK (-1) reconnects, and any
        // other result shows signin_failure.
        if (request == signInRequestCode) {
            // We're coming back from an activity that was launched to resolve a
            // connection failure. If the resolution succeeded(result is -1), start the sign in flow again.
            mSignInClicked = false;
            mSignInProgress = false;

            if (result == android.app.Activity.RESULT_OK) {
                //Success.
                //Try connecting to google.
                mGoogleApiClient.connect();
            } else {
                //Handle Error
                com.google.example.games.basegameutils.BaseGameUtils.showActivityResultError(this, request, result, R.string.signin_failure);
            }
        }

        // The superclass has had the result above, so one the helper does not claim needs no more.
        if (billingHelper != null) {
            // Every request code, sign-in included, reaches the helper; the null check covers
            // results that arrive after onDestroy.
            billingHelper.handleActivityResult(request, result, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Android calls this only for changes the activity declares it handles; each call requests
        // portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Sets backToGameOver to "false", writes stateHolder through updateState with the current row
     * count as the row argument, and keeps the GameState it returns; the database must be open.
     */
    final void resetState() {
        stateHolder.setBackToGameOver("false");

        gameStateManager.getRowCount();
        stateHolder = gameStateManager.updateState(stateHolder, gameStateManager.getRowCount());
    }

    @Override
    public void onTriggered() {

        try {
            // The result goes to gameListener, an InventoryQueryListener holding this activity; a
            // BillingException shows may_be_error instead.
            billingHelper.queryInventoryAsync(gameListener);
        } catch (BillingException e) {
            this.showMessageDialog(this.getString(R.string.may_be_error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingHelper != null) {
            try {
                // Errors are only printed; billingHelper is set to null either way, so
                // onActivityResult stops forwarding to it.
                billingHelper.dispose();
            } catch (BillingException e) {

                e.printStackTrace();
            }
        }
        billingHelper = null;
    }

    // Listener that's called when we finish querying the items and
    // subscriptions we own
    InventoryListener gameListener = new InventoryQueryListener(this);

    // Callback for when a purchase is finished
    PurchaseCallback callbackListener = new PurchaseFinishedListener(this);

    void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The button has no listener, so OK only dismisses the dialog.
        builder.setNeutralButton("OK", null);
        AlertDialog d = builder.create();
        d.show();
    }

    boolean executeAction(BillingTask action) {
        //Execute action
        action.getDeveloperPayload();
        return true;
    }

    /**
     * With showPlayAgain false, the hint, the locked power-up views, the or-label and the timer
     * are VISIBLE, and the play-again button and the bought views are GONE; true swaps the two
     * groups.
     */
    public void updateGameOverViews() {
        findViewById(R.id.gameOverTextDoNotWait).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGameLayout).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGameLocked).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGame).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGameDesc).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.playAgainOr).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.tv_timer).setVisibility(showPlayAgain ? View.GONE : View.VISIBLE);

        findViewById(R.id.btn_play_again).setVisibility(showPlayAgain ? View.VISIBLE : View.GONE);

        //Power up bought items
        findViewById(R.id.powerUpEndlessGameBoughtLayout).setVisibility(showPlayAgain ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameLockOpened).setVisibility(showPlayAgain ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameBought).setVisibility(showPlayAgain ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameBoughtDesc).setVisibility(showPlayAgain ? View.VISIBLE : View.GONE);

        // Each call in the locked state posts delayedRunnable again on a new Handler.
        if (!showPlayAgain) {
            startDelayedTask();
        }
    }

    /**
     * Made by new Handler() on the calling thread's Looper, so startDelayedTask must run on a
     * Looper thread such as the UI thread.
     */
    Handler handler;
    Runnable delayedRunnable = new CountdownTask(this);

    public void startDelayedTask() {
        // Replacing handler does not cancel a post already queued through the earlier one.
        handler = new Handler();

        //Run the task after one second
        handler.postDelayed(delayedRunnable, 1000);
    }

    /**
     * The view argument is unused; callbackListener, a PurchaseFinishedListener, is handed to the
     * flow, and request code 10001 keeps its activity result out of the sign-in branch.
     */
    public void startE(View view) {
        try {
            //Launch the purchase flow
            billingHelper.launchPurchaseFlow(this, macString, 10001, callbackListener, "startE");

        } catch (BillingException e) {
            this.showMessageDialog(this.getString(R.string.may_be_error));
        }
    }
}
