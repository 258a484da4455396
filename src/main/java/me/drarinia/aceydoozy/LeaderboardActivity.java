/*
 * Shows the player's current stats and connects to Google Play Games. onCreate reads the level,
 * bankroll, target bank, ante total and turns left from SessionPrefs into text views, copies the
 * bankroll to GameIds.currentMoney and sets SessionPrefs.restoreFlag. It also wires the continue,
 * leaderboard and share views to listener classes that are given this activity. onStart connects
 * the GoogleApiClient and onStop disconnects it. A failed connection may start a sign-in
 * resolution under signInRequestCode; its result returns through onActivityResult, which
 * reconnects on success, and signInInProgress keeps a second resolution from starting while one is
 * open.
 */
package me.drarinia.aceydoozy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import me.drarinia.aceydoozy.helpers.GameIds;
import me.drarinia.aceydoozy.helpers.SessionPrefs;
import me.drarinia.aceydoozy.helpers.mon;

public class LeaderboardActivity extends AppCompatActivity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  /**
   * Read once, at class load, from a native helper.
   */
  static final String leaderboardId = mon.getStringFromNative();
  /**
   * This screen's own view, so a destroyed screen is not kept by it.
   */
  private Button leaderboardButton;
  /**
   * Request code for the sign-in resolution; onActivityResult acts only on results that carry it.
   */
  private static int signInRequestCode = 9001;
  private Button shareButton;
  CallbackManager callbackManager;
  GoogleApiClient googleApiClient;
  ShareDialog shareDialog;
  String levelText;
  String moneyText;
  public final String tag = getClass().getSimpleName();
  private boolean signInInProgress = false;
  private TextView levelView;
  private TextView levelNumberView;
  private TextView congratsView;
  private TextView moneyLabelView;
  private TextView moneyView;
  private TextView goalLabelView;
  private TextView goalView;
  private TextView anteLabelView;
  private TextView anteView;
  private TextView turnsLabelView;
  private TextView turnsView;
  private TextView continueView;
  private String goalText;
  private String anteText;
  private String turnsText;
  /**
   * Starts true so that the first connection failure tries a resolution even though none was
   * requested. onConnectionFailed clears it, so later failures resolve only when signInRequested
   * is set.
   */
  private boolean shouldResolveSignIn = true;
  private boolean signInRequested = false;
  /**
   * Both start false, and onStart connects only while both stay false.
   */
  boolean connectionAttempted = false;
  boolean userSignedOut = false;

  public LeaderboardActivity() {
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Either outcome ends the pending sign-in, so both flags are cleared first; otherwise
    // signInInProgress would block every later resolution.
    if(requestCode == signInRequestCode) {
      this.signInRequested = false;
      this.signInInProgress = false;
      // Reconnecting lets the client pick up the completed sign-in. Any
      // other result only shows an error and leaves the client disconnected.
      if(resultCode == RESULT_OK) {
        this.googleApiClient.connect();
      } else {
        BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_failure);
      }
    }

  }

  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Portrait is reapplied after every configuration change.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public void onConnected(Bundle connectionHint) {
  }

  public void onConnectionFailed(ConnectionResult result) {
    // A resolution proceeds only when none is in progress and either the first-failure default or
    // an explicit request asks for one, and it uses up both. If resolveConnectionFailure returns
    // false, signInInProgress is cleared so that a later failure is not blocked.
    if(!this.signInInProgress && (this.signInRequested || this.shouldResolveSignIn)) {
      this.shouldResolveSignIn = false;
      this.signInRequested = false;
      this.signInInProgress = true;
      if(!BaseGameUtils.resolveConnectionFailure(this, this.googleApiClient, result, signInRequestCode, getString(R.string.signin_other_error))) {
        this.signInInProgress = false;
      }
    }

  }

  public void onConnectionSuspended(int cause) {
    // A suspended connection is reconnected at once, with no delay or retry limit.
    this.googleApiClient.connect();
  }

  protected void onCreate(Bundle savedInstanceState) {
    // The Facebook SDK is initialized before super.onCreate and before the CallbackManager and
    // ShareDialog are created.
    FacebookSdk.sdkInitialize(this.getApplicationContext());
    super.onCreate(savedInstanceState);
    this.callbackManager = CallbackManager.Factory.create();
    this.shareDialog = new ShareDialog(this);
    this.setContentView(R.layout.activity_advance);
    Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    GoogleSignInOptions signInOptions = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestEmail().build();
    // The client reports both connection callbacks and failures to this activity, so onConnected,
    // onConnectionSuspended and onConnectionFailed all run here. It is built here but connected
    // only in onStart.
    this.googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
    // The bold face goes to the level, level-number and continue views, and the regular face goes
    // to every other stat view.
    Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/AmericanTypewriter.ttc");
    Typeface boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/AmericanTypewriter-Bold.ttf");
    this.levelView = (TextView) this.findViewById(R.id.advanceLevel);
    this.levelView.setTypeface(boldTypeface);
    this.levelNumberView = (TextView) this.findViewById(R.id.advanceLevelNumber);
    this.levelNumberView.setTypeface(boldTypeface);
    this.congratsView = (TextView) this.findViewById(R.id.advanceCongrats);
    this.congratsView.setTypeface(typeface);
    this.moneyLabelView = (TextView) this.findViewById(R.id.advanceMoneyText);
    this.moneyLabelView.setTypeface(typeface);
    this.moneyView = (TextView) this.findViewById(R.id.advanceMoney);
    this.moneyView.setTypeface(typeface);
    this.goalLabelView = (TextView) this.findViewById(R.id.advanceGoalText);
    this.goalLabelView.setTypeface(typeface);
    this.goalView = (TextView) this.findViewById(R.id.advanceGoal);
    this.goalView.setTypeface(typeface);
    this.anteLabelView = (TextView) this.findViewById(R.id.advanceAnteText);
    this.anteLabelView.setTypeface(typeface);
    this.anteView = (TextView) this.findViewById(R.id.advanceAnte);
    this.anteView.setTypeface(typeface);
    this.turnsLabelView = (TextView) this.findViewById(R.id.advanceTurnsText);
    this.turnsLabelView.setTypeface(typeface);
    this.turnsView = (TextView) this.findViewById(R.id.advanceTurns);
    this.turnsView.setTypeface(typeface);
    this.continueView = (TextView) this.findViewById(R.id.advanceContinue);
    this.continueView.setTypeface(boldTypeface);
    leaderboardButton = (Button) this.findViewById(R.id.leaderboardButton);
    shareButton = (Button) this.findViewById(R.id.shareButton);
    // Each stat is turned into a string with String.valueOf, kept in a field and displayed. The
    // values are those SessionPrefs holds when the screen is created.
    levelText = String.valueOf(SessionPrefs.level);
    this.levelNumberView.setText(levelText);
    moneyText = String.valueOf(SessionPrefs.bankroll);
    this.moneyView.setText(moneyText);
    // GameIds.currentMoney gets the same bankroll value that the screen displays.
    GameIds.currentMoney = SessionPrefs.bankroll;
    goalText = String.valueOf(SessionPrefs.levelTargetBank);
    this.goalView.setText(goalText);
    anteText = String.valueOf(SessionPrefs.anteTotal);
    this.anteView.setText(anteText);
    turnsText = String.valueOf(SessionPrefs.turnsLeft);
    this.turnsView.setText(turnsText);
    SessionPrefs.restoreFlag = true;
    // Each click listener is given this activity.
    this.continueView.setOnClickListener(new StartActivityClickListener(this));
    this.leaderboardButton.setOnClickListener(new LeaderboardClickListener(this));
    this.shareButton.setOnClickListener(new ShareStatsClickListener(this));
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onPause() {
    super.onPause();
  }

  public void onResume() {
    super.onResume();
  }

  public void onStart() {
    super.onStart();
    // The connect is skipped once the user has signed out or a connection has already been
    // attempted.
    if(!this.userSignedOut && !this.connectionAttempted) {
      this.googleApiClient.connect();
    }

  }

  public void onStop() {
    super.onStop();
    // Disconnecting on every stop pairs with the connect in onStart.
    this.googleApiClient.disconnect();
  }
}
