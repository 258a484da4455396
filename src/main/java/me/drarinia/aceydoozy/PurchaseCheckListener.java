/*
 * Applies Ma's inventory result. It returns silently once billingClient is null and shows an alert
 * on failure. Otherwise it sets endlessPurchased and refreshes the power-up views.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Inventory;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.BillingTask;

class PurchaseCheckListener implements InventoryListener
{
    final Ma activity;

    PurchaseCheckListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory)
    {
        if(activity.billingClient == null)
        {
            return;
        }
        if(result.isFailure())
        {
            activity.showAlert(activity.getString(R.string.may_be_error));
        }
        else
        {
            BillingTask inseconPurchase = inventory.getPurchase(Ma.productKey);
            // This is true only if a purchase for productKey exists and runTask accepts it.
            // runTask is skipped when the purchase is null.
            activity.endlessPurchased = ((inseconPurchase != null) && activity.runTask(inseconPurchase));
            activity.updatePowerUpViews();
        }
    }
}
