/*
 * Handles a finished purchase for Goa. A failed result, or executeAction returning false, shows
 * the may_be_error dialog. Otherwise a Goa.macString purchase shows thanks, sets showPlayAgain and
 * refreshes the game-over views.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.PurchaseCallback;

class PurchaseFinishedListener implements PurchaseCallback {
    final Goa activity;
    PurchaseFinishedListener(Goa activity) {this.activity = activity;}

    @Override
    public void onPurchaseFinished(BillingResult result, BillingTask purchase) {
        if (activity.billingHelper == null) return;

        if (result.isFailure()) {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else if (!activity.executeAction(purchase)) {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else {
            if (purchase.getSku().equals(Goa.macString)) {
                activity.showMessageDialog(activity.getString(R.string.thanks));
                activity.showPlayAgain = true;
                activity.updateGameOverViews();
            }
        }
    }
}
