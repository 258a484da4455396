/*
 * Reads the inventory for BillingActivity. It returns silently once billingClient is null and
 * shows the error dialog if the query failed. Otherwise it refreshes the views from the result.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Inventory;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.BillingTask;

/**
 * Sets endlessGameBought on BillingActivity from the owned inventory.
 */
class InventoryListener3 implements InventoryListener
{
    final BillingActivity activity;

    InventoryListener3(BillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory)
    {
        // still exists?
        if(activity.billingClient == null)
        {
            return;
        }
        if(result.isFailure())
        {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else
        {
            BillingTask inappPurchase = inventory.getPurchase(BillingActivity.nativeCode);
            // When no purchase exists for nativeCode, executeAction is never called and the flag
            // becomes false. The flag is also false if executeAction rejects the purchase, so
            // endlessGameBought can be cleared here as well as set.
            activity.endlessGameBought = ((inappPurchase != null) && activity.executeAction(inappPurchase));
            activity.updateBillingViews();
        }
    }
}
