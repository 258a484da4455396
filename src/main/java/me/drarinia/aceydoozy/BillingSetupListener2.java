package me.drarinia.aceydoozy;

import android.content.IntentFilter;

import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.billing.SetupFinishedListener;

/**
 * After billing setup on BillingActivity, registers a receiver for purchase updates, then queries the
 * inventory.
 */
class BillingSetupListener2 implements SetupFinishedListener
{
    final BillingActivity activity;

    BillingSetupListener2(BillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result)
    {
        if(!result.isSuccess())
        {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
            return;
        }

        // have we been disposed of in the meantime? if so, quit.
        if(activity.billingClient == null)
        {
            // The activity dropped its helper while setup ran, so nothing is registered.
            return;
        }

        activity.purchaseReceiver = new PurchaseReceiver(activity);
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Registered before the query, so updates that arrive while it runs are still received.
        activity.registerReceiver(activity.purchaseReceiver, intentFilter);

        try
        {
            //query the inventory
            activity.billingClient.queryInventoryAsync(activity.inventoryListener);
        }
        catch (BillingException ex)
        {
            // A failed query start shows an error; the receiver stays registered.
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
    }
}
