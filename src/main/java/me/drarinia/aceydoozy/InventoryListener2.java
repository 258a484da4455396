/*
 * Applies Roa's inventory result. It returns silently if billingHelper is already null and shows
 * the error dialog on failure. On success it looks up the purchase for Roa.macString.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Inventory;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.BillingTask;

class InventoryListener2 implements InventoryListener
{
    final Roa activity;

    InventoryListener2(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory)
    {
        // still exists?
        if(activity.billingHelper == null)
        {
            return;
        }
        if(result.isFailure())
        {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else
        {
            BillingTask gasPurchase = inventory.getPurchase(Roa.macString);
            // && short-circuits, so executeAction runs only when the purchase exists.
            // updateRoundViews then runs whether or not the purchase was found.
            activity.showBoughtLayout = ((gasPurchase != null) && activity.executeAction(gasPurchase));
            activity.updateRoundViews();

        }
    }
}
