/*
 * Holds one purchase: the item type as the caller gives it, plus productId and developerPayload
 * read from the JSON. optString gives an empty string for a missing key, while malformed JSON
 * makes the constructor throw JSONException.
 */
package me.drarinia.aceydoozy.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it, read from its JSON purchase data.
 */
public class BillingTask {
    final String itemType;
    final String sku;
    final String developerPayload;

    BillingTask(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        JSONObject purchase = new JSONObject(json);
        this.sku = purchase.optString("productId");
        this.developerPayload = purchase.optString("developerPayload");
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getSku() {
        return this.sku;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }
}
