/*
 * Holds purchases and SKU details keyed by SKU string, filled package-internally through
 * addPurchase and addSkuDetails and read back by SKU or filtered by item type.
 */
package me.drarinia.aceydoozy.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

    public class Inventory {
        Map skuDetailsMap = new HashMap();
        Map purchaseMap = new HashMap();

        public final String tag = this.getClass().getSimpleName();

        Inventory() { }

        /**
         * Returns null when no purchase was added for this SKU.
         */
        public BillingTask getPurchase(String sku) {
            return (BillingTask)this.purchaseMap.get(sku);
        }


        /**
         * A second purchase with the same SKU replaces the earlier one.
         */
        void addPurchase(BillingTask p) {
            this.purchaseMap.put(p.getSku(), p);
        }

        void addSkuDetails(SkuDetails d) {
            this.skuDetailsMap.put(d.getSku(), d);
        }


        /**
         * Order of the returned SKUs follows HashMap iteration and is unspecified.
         */
        List getPurchaseKeys(String itemType) {
            List purchase = new ArrayList();
            Iterator iterator = this.purchaseMap.values().iterator();
            while (iterator.hasNext()) {
                BillingTask sku = (BillingTask) iterator.next();
                if (!sku.getItemType().equals(itemType)) continue;
                purchase.add(sku.getSku());
            }
            return purchase;
        }
    }
