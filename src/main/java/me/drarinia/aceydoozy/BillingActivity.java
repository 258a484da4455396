/*
 * Sells the endless-game unlock through a BillingClient. onCreate builds the client from
 * nativeToken and starts its setup. onTriggered, the BillingCallback hook, then queries the
 * inventory. startE launches a purchase whose payload is the los string, and executeAction later
 * compares a purchase's developer payload with that string. onActivityResult routes purchase
 * results to the client, updateBillingViews swaps the locked and bought views on
 * endlessGameBought, and onDestroy disposes the client and clears the field.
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

import me.drarinia.aceydoozy.billing.BillingCallback;
import me.drarinia.aceydoozy.billing.BillingCallback2;
import me.drarinia.aceydoozy.billing.BillingClient;
import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.PurchaseCallback;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.helpers.los;
import me.drarinia.aceydoozy.helpers.mac;
import me.drarinia.aceydoozy.helpers.mon;
import me.drarinia.aceydoozy.helpers.veg;

public class BillingActivity extends AppCompatActivity implements BillingCallback {
  /**
   * Each of these is read once, at class load, from a native helper; nativeToken builds the
   * BillingClient and nativeCode is handed to launchPurchaseFlow.
   */
  private static final String nativeLabel = mon.getStringFromNative();
  public static final String nativeToken = veg.getStringFromNative();
  static final String nativeCode = mac.getStringFromNative();
  private TextView powerUpTextView;
  private Button endlessGameButton;
  private TextView endlessGameDescView;
  public final String tag = this.getClass().getSimpleName();
  BillingClient billingClient;
  PurchaseReceiver purchaseReceiver;
  /**
   * Starts false, so updateBillingViews shows the locked views until something sets it.
   */
  boolean endlessGameBought = false;
  /**
   * Each listener is built once per activity and given this activity; onTriggered uses
   * inventoryListener and startE uses purchaseListener.
   */
  InventoryListener inventoryListener = new InventoryListener3(this);
  PurchaseCallback purchaseListener = new PurchaseListener2(this);
  BillingCallback2 consumeListener = new BillingCallbackEmpty(this);

  @Override
  public void onTriggered () {
    // A BillingException from the query is not rethrown; the user only sees the generic
    // may_be_error dialog.
    try {
      this.billingClient.queryInventoryAsync(this.inventoryListener);
    } catch (BillingException e) {
      showMessageDialog(getString(R.string.may_be_error));
    }

  }

  void showMessageDialog(String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message);
    builder.setNeutralButton("OK", null);
    builder.create().show();
  }

  /**
   * True only when the developer payload equals the los string. The null branch keeps equals from
   * being called on null, so a null expected value matches only a null payload.
   */
  boolean executeAction (BillingTask purchase) {
    String payload = purchase.getDeveloperPayload();
    String expected = los.getStringFromNative();
    return expected == null ? payload == null : expected.equals(payload);
  }

  public void updateBillingViews() {
    // 8 is View.GONE and 0 is View.VISIBLE. When endlessGameBought is true the four locked views
    // are removed and the four bought views appear; when it is false the reverse happens. The
    // negated test on the last line gives the same result as the three lines before it.
    this.findViewById(R.id.powerUpEndlessGameLayout).setVisibility(this.endlessGameBought ? 8 : 0);
    this.findViewById(R.id.powerUpEndlessGameLocked).setVisibility(this.endlessGameBought ? 8 : 0);
    this.findViewById(R.id.powerUpEndlessGame).setVisibility(this.endlessGameBought ? 8 : 0);
    this.findViewById(R.id.powerUpEndlessGameDesc).setVisibility(this.endlessGameBought ? 8 : 0);
    this.findViewById(R.id.powerUpEndlessGameBoughtLayout).setVisibility(this.endlessGameBought ? 0 : 8);
    this.findViewById(R.id.powerUpEndlessGameLockOpened).setVisibility(this.endlessGameBought ? 0 : 8);
    this.findViewById(R.id.powerUpEndlessGameBought).setVisibility(this.endlessGameBought ? 0 : 8);
    this.findViewById(R.id.powerUpEndlessGameBoughtDesc).setVisibility(!this.endlessGameBought ? 8 : 0);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The client gets the first look at every result, and super only sees the results it declines.
    // When billingClient is null, as after onDestroy, the result reaches neither.
    if(this.billingClient != null && !this.billingClient.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }

  }

  public void onConfigurationChanged (Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Each configuration change ends with the orientation forced back to portrait.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_buy_now);
    Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    // The client must exist before setup starts and before startE or onTriggered use it. Setup
    // reports back through BillingSetupListener2, which is given this activity.
    this.billingClient = new BillingClient(this, nativeToken);
    this.billingClient.startSetup(new BillingSetupListener2(this));
    // Both fonts come from the app's assets. createFromAsset throws a RuntimeException if a file
    // is missing, before any view is styled.
    Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/AmericanTypewriter.ttc");
    Typeface boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/AmericanTypewriter-Bold.ttf");
    powerUpTextView = (TextView) this.findViewById(R.id.powerUpText);
    powerUpTextView.setTypeface(boldTypeface);
    endlessGameButton = (Button) this.findViewById(R.id.powerUpEndlessGame);
    endlessGameButton.setTypeface(typeface);
    endlessGameDescView = (TextView) this.findViewById(R.id.powerUpEndlessGameDesc);
    endlessGameDescView.setTypeface(typeface);
  }

  public void onDestroy() {
    super.onDestroy();
    if(this.billingClient != null) {
      try {
        this.billingClient.dispose();
      } catch (BillingException e) {
        e.printStackTrace();
      }
    }

    // Clearing the field after disposal makes the null checks in onActivityResult and onDestroy
    // skip the disposed client.
    this.billingClient = null;
  }

  public void onDriveButtonClicked(View view) {
  }

  protected void onPause() {
    super.onPause();
  }

  protected void onResume() {
    super.onResume();
  }

  protected void onStart() {
    super.onStart();
  }

  protected void onStop() {
    super.onStop();
  }

  public void onUpgradeAppButtonClicked(View view) {
  }

  public void startE(View view) {
    String string = los.getStringFromNative();
    try {
      // 10001 is the request code that handleActivityResult receives. The payload passed here is
      // the same los string that executeAction compares against.
      this.billingClient.launchPurchaseFlow(this, nativeCode, 10001, this.purchaseListener, string);
    } catch (BillingException e) {
      // A failure to launch shows the same generic dialog as a failed inventory query.
      this.showMessageDialog(this.getString(R.string.may_be_error));
    }

  }
}
