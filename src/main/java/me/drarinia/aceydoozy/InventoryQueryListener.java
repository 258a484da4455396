/*
 * Handles Goa's inventory result by deciding from a past Goa.macString purchase whether play-again
 * shows, then refreshing the game-over views.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Inventory;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.BillingTask;

class InventoryQueryListener implements InventoryListener {
    final Goa activity;
    InventoryQueryListener(Goa activity) {this.activity = activity;}

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (activity.billingHelper == null) return;

        if (result.isFailure()) {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else {
            BillingTask macGamePurchase = inventory.getPurchase(Goa.macString);
            // The && keeps executeAction from receiving null. No purchase, or executeAction
            // returning false, leaves showPlayAgain false; a failed query skips the refresh
            // entirely.
            activity.showPlayAgain = (macGamePurchase != null) && activity.executeAction(macGamePurchase);
            activity.updateGameOverViews();
        }
    }
}
