/*
 * Carries one query's result and inventory onto the handler's thread and hands both to the owning
 * query's listener there.
 */
package me.drarinia.aceydoozy.billing;

class PostResultRunnable implements Runnable {

    final QueryInventoryRunnable owner;

    final BillingResult result;
    final Inventory inventory;

    PostResultRunnable(QueryInventoryRunnable owner, BillingResult result, Inventory inventory) {
        this.owner = owner;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        // The inventory is null when the query threw.
        this.owner.listener.onInventoryLoaded(this.result, this.inventory);
    }
}
