package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingCallback2;

/**
 * Implements BillingCallback2 with no methods of its own; it only keeps its BillingActivity.
 */
class BillingCallbackEmpty implements BillingCallback2
{
    final BillingActivity activity;

    BillingCallbackEmpty(BillingActivity activity)
    {
        this.activity = activity;
    }
}
