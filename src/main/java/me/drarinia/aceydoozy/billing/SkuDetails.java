package me.drarinia.aceydoozy.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's details of one item, read from its JSON.
 */
public class SkuDetails {
    final String sku;

    SkuDetails(String json) throws JSONException {
        // A missing productId gives an empty string; malformed JSON throws JSONException.
        this.sku = new JSONObject(json).optString("productId");
    }

    public String getSku() {
        return this.sku;
    }
}
