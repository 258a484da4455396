/*
 * Single-method callback that PurchaseReceiver invokes on each broadcast it receives.
 */
package me.drarinia.aceydoozy.billing;

public interface BillingCallback {

    void onTriggered();

}
