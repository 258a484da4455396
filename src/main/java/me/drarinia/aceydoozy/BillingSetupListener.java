/*
 * Continues Roa's billing startup once setup reports back. A failed setup shows the error dialog
 * and stops. Otherwise it registers a purchase-update receiver and then starts an asynchronous
 * inventory query, whose result goes to Roa's gameListener.
 */
package me.drarinia.aceydoozy;

import android.content.IntentFilter;

import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.billing.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener
{
    final Roa activity;

    BillingSetupListener(Roa activity)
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
        if(activity.billingHelper == null)
        {
            return;
        }

        // register a receiver for purchase updates
        activity.activityResultHandler = new PurchaseReceiver(activity);
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(activity.activityResultHandler, intentFilter);

        try
        {
            //query the inventory
            activity.billingHelper.queryInventoryAsync(activity.gameListener);
        }
        catch (BillingException ex)
        {
            // A query that throws shows the same error dialog as a failed setup; the receiver
            // stays registered.
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
    }
}
