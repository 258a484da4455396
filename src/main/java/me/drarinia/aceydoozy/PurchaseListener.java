/*
 * Handles a finished purchase on Roa. It returns silently once billingHelper is null and shows the
 * error dialog when the result fails or executeAction rejects the purchase.
 */
package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.PurchaseCallback;

class PurchaseListener implements PurchaseCallback
{
    final Roa activity;

    PurchaseListener(Roa activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, BillingTask purchase)
    {
        if(activity.billingHelper == null)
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
        else if(purchase.getSku().equals(Roa.macString))
        {
            activity.showMessageDialog(activity.getString(R.string.thanks));
            activity.showBoughtLayout = true;
            activity.updateRoundViews();
        }
    }
}
