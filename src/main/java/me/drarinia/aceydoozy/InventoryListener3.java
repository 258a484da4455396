package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Inventory;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.Purchase;

/**
 * Sets purchased on Ba from the owned inventory.
 */
class InventoryListener3 implements InventoryListener
{
    final Ba activity;

    InventoryListener3(Ba activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory)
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
            Purchase inappPurchase = inventory.getPurchase(Ba.productKey);
            // Stays false unless the purchase exists and executeAction accepts it.
            activity.purchased = ((inappPurchase != null) && activity.executeAction(inappPurchase));
            activity.updateBillingViews();
        }
    }
}
