/*
 * Receives an inventory query's result and inventory, or null inventory on failure.
 */
package me.drarinia.aceydoozy.billing;

public interface InventoryListener
{
    void onInventoryLoaded(BillingResult result, Inventory inv);
}
