/*
 * Runs one inventory query on whichever thread executes it, turns an IabException into the
 * reported result, and posts the result to the handler so the listener is called on the handler's
 * thread.
 */
package me.drarinia.aceydoozy.billing;

import android.os.Handler;

import java.util.List;

class QueryInventoryRunnable implements Runnable {

    final BillingClient helper;
    final boolean queryDetails;
    final List skus;
    final List moreSkus;
    final InventoryListener listener;
    final Handler handler;

    QueryInventoryRunnable(BillingClient iab, boolean queryDetails,
                           List skus, List moreSkus, InventoryListener listener, Handler handler) {
        this.helper = iab;
        this.queryDetails = queryDetails;
        this.skus = skus;
        this.moreSkus = moreSkus;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Stays this success result unless the query throws, in which case the exception's result
        // replaces it.
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            inv = this.helper.queryInventory(this.queryDetails, this.skus, this.moreSkus);
        } catch (IabException ex) {
            result = ex.getResult();
        }

        // Called on success and failure alike, before the early return below.
        this.helper.flagEndAsync();
        // Nothing is posted once the client is disposed or when there is no listener, because
        // PostResultRunnable calls the listener without a null check.
        if (this.helper.disposed || this.listener == null) return;
        this.handler.post(new PostResultRunnable(this, result, inv));
    }
};
