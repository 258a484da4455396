/*
 * Reacts to the end of billing setup for Ma. A failed result shows the may_be_error alert. A
 * success with billingClient set registers a new PurchaseReceiver for the PURCHASES_UPDATED
 * broadcast, then starts an asynchronous inventory query reported to setupListener. A success with
 * a null billingClient does nothing.
 */
package me.drarinia.aceydoozy;

import android.content.IntentFilter;

import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.billing.SetupFinishedListener;

class GameBillingSetupListener implements SetupFinishedListener {
final Ma activity;
    GameBillingSetupListener(Ma activity) {this.activity = activity;}

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            activity.showAlert(activity.getString(R.string.may_be_error));
        } else if (activity.billingClient != null) {
            activity.purchaseRecord = new PurchaseReceiver(activity);
            IntentFilter iFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            activity.registerReceiver(activity.purchaseRecord, iFilter);

            try {
                activity.billingClient.queryInventoryAsync(activity.setupListener);
            } catch (BillingException e) {
                activity.showAlert(activity.getString(R.string.may_be_error));
            }
        }
    }
}
