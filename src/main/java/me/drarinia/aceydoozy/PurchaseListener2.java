package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingResult;
import me.drarinia.aceydoozy.billing.Purchase;
import me.drarinia.aceydoozy.billing.PurchaseCallback;

/**
 * Handles a finished purchase on Ba; unlocks silently, with no thanks alert, only for the product
 * key.
 */
class PurchaseListener2 implements PurchaseCallback
{
    final Ba activity;

    PurchaseListener2(Ba activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase)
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
        else if(purchase.getSku().equals(Ba.productKey))
        {
            activity.purchased = true;
            activity.updateBillingViews();
        }
    }
}
