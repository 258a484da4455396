package me.drarinia.aceydoozy.billing;

public interface PurchaseCallback {

    /**
     * Receives the outcome of a purchase together with its BillingTask.
     */
    void onPurchaseFinished(BillingResult result, BillingTask info);

}
