/*
 * Finishes a BillingActivity purchase. It quits silently once billingClient is null and shows the
 * error dialog if the result failed or executeAction rejects the purchase.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.PurchaseCallback;

/**
 * Handles a finished purchase on BillingActivity; unlocks silently, with no thanks alert, only for
 * the product key.
 */
class PurchaseListener2 implements PurchaseCallback
{
    final BillingActivity activity;

    PurchaseListener2(BillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, BillingTask purchase)
    {
        if(activity.billingClient == null)
        {
            return;
        }
        if(result.isFailure())
        {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else if( !activity.executeAction(purchase) )
        {
            activity.showMessageDialog(activity.getString(R.string.may_be_error));
        }
        else if(purchase.getSku().equals(BillingActivity.nativeCode))
        {
            activity.endlessGameBought = true;
            activity.updateBillingViews();
        }
    }
}
