/*
 * Handles the end of billing setup for Goa. Failure shows the may_be_error dialog. Success with
 * billingHelper set stores a new PurchaseReceiver in activityResultHandler and registers it for
 * the PURCHASES_UPDATED broadcast. It then queries inventory asynchronously, with gameListener as
 * the callback. Success with a null billingHelper does nothing.
 */
package me.drarinia.aceydoozy;

import android.content.IntentFilter;

import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.billing.SetupFinishedListener;

class GameOverBillingSetupListener implements SetupFinishedListener {
    final Goa activity;
    GameOverBillingSetupListener(Goa activity) {this.activity = activity;}

    @Override
    public void onSetupFinished(BillingResult result){
        if (!result.isSuccess()) {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        } else if (activity.billingHelper != null) {
            activity.activityResultHandler = new PurchaseReceiver(activity);

            IntentFilter activityResultFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            activity.registerReceiver(activity.activityResultHandler, activityResultFilter);

            // Query inventory
            try {
                activity.billingHelper.queryInventoryAsync(activity.gameListener);
            } catch (BillingException e) {
                activity.showMessageDialog(activity.getString(R.string.may_be_error));
            }
        }
    }
}
