/*
 * Handles a finished purchase on Ma. It returns silently once billingClient is null and shows an
 * error alert when the result fails or runTask rejects the purchase.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.PurchaseCallback;

class PurchaseResultListener implements PurchaseCallback
{
    final Ma activity;

    PurchaseResultListener(Ma activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, BillingTask inappPurchase)
    {
        if(activity.billingClient == null)
        {
            return;
        }
        if(result.isFailure())
        {
            activity.showAlert(activity.getString(R.string.may_be_error));
        }
        else if( !activity.runTask(inappPurchase) )
        {
            activity.showAlert(activity.getString(R.string.may_be_error));
        }
        else if(inappPurchase.getSku().equals(Ma.productKey))
        {
            activity.showAlert(activity.getString(R.string.thanks));
            activity.endlessPurchased = true;
            activity.updatePowerUpViews();
        }
    }
}
