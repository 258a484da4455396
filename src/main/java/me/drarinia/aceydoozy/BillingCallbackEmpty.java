package me.drarinia.aceydoozy;

import me.drarinia.aceydoozy.billing.BillingCallback;

/**
 * Implements BillingCallback with no methods of its own; it only keeps its Ba.
 */
class BillingCallbackEmpty implements BillingCallback
{
    final Ba activity;

    BillingCallbackEmpty(Ba activity)
    {
        this.activity = activity;
    }
}
