/*
 * Runs the round-over screen. onCreate sets up the layout, fonts and button listeners, and shows
 * GameIds.bestBankroll and the level from a GameIds instance. It also creates a Play Games API
 * client and a BillingClient whose setup reports to BillingSetupListener. Billing continues in
 * onTriggered, which queries inventory for gameListener, and in startE, whose purchase result
 * returns through onActivityResult. updateRoundViews uses showBoughtLayout to switch the power-up
 * panel between locked and bought. The API client connects on start unless a flag blocks it, and
 * disconnects on stop.
 */
package me.drarinia.aceydoozy;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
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
import me.drarinia.aceydoozy.helpers.GameIds;
import me.drarinia.aceydoozy.helpers.mac;
import me.drarinia.aceydoozy.helpers.mon;
import me.drarinia.aceydoozy.helpers.veg;

public class Roa extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BillingCallback {

    public final String logTag = this.getClass().getSimpleName();

    /**
     * Passed to resolveConnectionFailure and matched in onActivityResult; purchases use 10001, so
     * they never enter the sign-in branch.
     */
    private static int signInRequestCode = 9001;

    // Bool for if we are in the sign in process
    private boolean signInInProgress = false;
    /**
     * True until the first connection failure clears it; after that, only signInClicked lets a
     * failure start a resolution.
     */
    private boolean shouldResolveErrors = true;
    private boolean signInClicked = false;
    /**
     * onStart connects only while both connectSuppressed and connectLocked are false.
     */
    boolean connectSuppressed = false;
    boolean connectLocked = false;
    /**
     * Read by updateRoundViews: true shows the four bought power-up views, false shows the four
     * locked ones.
     */
    boolean showBoughtLayout = false;

    // The game clients
    GoogleApiClient googleApiClient;
    private Button playAgainButton;
    private Button leaderboardButton;
    private Button shareButton;
    private TextView bestScoreText;
    private TextView bestScoreBox;
    private TextView roundOverLevel;
    private TextView roundOverText1;
    private TextView roundOverText2;

    //In-App Billing
    BillingClient billingHelper;
    /**
     * Read once from native code when the class initializes; macString goes to launchPurchaseFlow
     * and vegString to the BillingClient constructor.
     */
    static final String leaderboardId = mon.getStringFromNative();
    static final String macString = mac.getStringFromNative();
    public static final String vegString = veg.getStringFromNative();
    PurchaseReceiver activityResultHandler;

    //Facebook
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    //Scores and goals
    GameIds scoreTracker = new GameIds();
    /**
     * A copy taken in onCreate, so later changes to GameIds.bestBankroll do not reach
     * bestScoreBox.
     */
    int roundScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialized before super.onCreate and before CallbackManager and ShareDialog are made,
        // since both need the SDK to be ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);

        //Facebook
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Must come before every findViewById below; without it each lookup returns null and
        // setTypeface throws.
        setContentView(R.layout.activity_round_over);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Create the Google Api Client with access to the Play Games services
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        //INIT MEMBER VARS
        shareButton = (Button) findViewById(R.id.shareButton);
        leaderboardButton = (Button) findViewById(R.id.show_leaderboard);

        //Fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter.ttc");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter-Bold.ttf");

        //Text
        roundOverText1 = (TextView) findViewById(R.id.roundOverText1);
        roundOverText1.setTypeface(boldFont);

        roundOverLevel = (TextView) findViewById(R.id.roundOverLevel);
        roundOverLevel.setTypeface(boldFont);

        roundOverText2 = (TextView) findViewById(R.id.roundOverText2);
        roundOverText2.setTypeface(boldFont);

        bestScoreText = (TextView) findViewById(R.id.bestScoreText);
        bestScoreText.setTypeface(font);

        this.bestScoreBox = (TextView) findViewById(R.id.bestScoreBox);
        this.bestScoreBox.setTypeface(font);

        //Buttons
        playAgainButton = (Button) findViewById(R.id.btn_play_again);
        playAgainButton.setTypeface(boldFont);

        // Shown as plain digits; for example, a best bankroll of 1250 becomes the text "1250".
        roundScore = GameIds.bestBankroll;
        String scoreString = String.valueOf(roundScore);
        bestScoreBox.setText(scoreString);

        // This should be set to true every time in this Activity
        GameIds.resetFlag = true;

        //INIT IN-APP BILLING
        billingHelper = new BillingClient(this, vegString);
        // The setup result goes to BillingSetupListener, which holds this activity; afterwards
        // onTriggered, startE and onActivityResult use billingHelper.
        billingHelper.startSetup(new BillingSetupListener(this));

        //Set Text
        String levelString = String.valueOf(scoreTracker.getLevel());
        // The level comes from scoreTracker, which is created with the activity; for example, 3
        // shows as "3".
        roundOverLevel.setText(levelString);

        //Set Button Listeners
        playAgainButton.setOnClickListener(new OpenGameClickListener(this));
        shareButton.setOnClickListener(new ShareWinClickListener(this));
        leaderboardButton.setOnClickListener(new RoundOverLeaderboardClickListener(this));
    }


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
     * Reconnects at once on each suspension, with no limit on attempts.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
        // Attempt to reconnect
       googleApiClient.connect();
    }

    /**
     * Only calls through; this screen has no database to close or reopen.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Setting either flag before onStart skips this connect; onStop still disconnects every
        // time.
        if (!connectLocked) {
            if (!connectSuppressed) {
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * Example: on the first failure there is no sign-in running and shouldResolveErrors is true,
     * so it clears both trigger flags, sets signInInProgress and calls resolveConnectionFailure. A
     * false return clears signInInProgress at once, and later failures are ignored while
     * signInClicked stays false.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!signInInProgress) {
            // Will implicitly start sign in process if appropriate
            if (signInClicked || shouldResolveErrors) {
                //Disable Error Resolution
                shouldResolveErrors = false;

                signInClicked = false;
                signInInProgress = true;

                if (!com.google.example.games.basegameutils.BaseGameUtils.resolveConnectionFailure(
                        this, googleApiClient, result, signInRequestCode,
                        getString(R.string.signin_other_error))) {
                    //ERROR
                    signInInProgress = false;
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
            signInClicked = false;
            signInInProgress = false;

            if (result == RESULT_OK) {
                //Success.
                //Try connecting to google.
               googleApiClient.connect();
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

    @Override
    public void onTriggered() {

        try {
            // The result goes to gameListener, an InventoryListener2 holding this activity; a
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
    InventoryListener gameListener = new InventoryListener2(this);

    // Callback for when a purchase is finished
    PurchaseCallback callbackListener = new PurchaseListener(this);

    void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The button has no listener, so OK only dismisses the dialog.
        builder.setNeutralButton("OK", null);
        AlertDialog d = builder.create();
        d.show();
    }

    /**
     * Reads the action's developer payload and returns true for any action.
     */
    boolean executeAction(BillingTask action) {
        //Execute action
        action.getDeveloperPayload();
        return true;
    }

    /**
     * With showBoughtLayout false, the four locked views are VISIBLE and the four bought views are
     * GONE; true swaps them, and unlike Goa no countdown starts.
     */
    public void updateRoundViews() {
        findViewById(R.id.powerUpEndlessGameLayout).setVisibility(showBoughtLayout ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGameLocked).setVisibility(showBoughtLayout ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGame).setVisibility(showBoughtLayout ? View.GONE : View.VISIBLE);

        findViewById(R.id.powerUpEndlessGameDesc).setVisibility(showBoughtLayout ? View.GONE : View.VISIBLE);

        //Power up bought items
        findViewById(R.id.powerUpEndlessGameBoughtLayout).setVisibility(showBoughtLayout ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameLockOpened).setVisibility(showBoughtLayout ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameBought).setVisibility(showBoughtLayout ? View.VISIBLE : View.GONE);

        findViewById(R.id.powerUpEndlessGameBoughtDesc).setVisibility(showBoughtLayout ? View.VISIBLE : View.GONE);

    }

    /**
     * The view argument is unused; callbackListener, a PurchaseListener, is handed to the flow,
     * and request code 10001 keeps its activity result out of the sign-in branch.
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
