/*
 * Broadcast receiver that forwards every received intent to a BillingCallback.
 */
package me.drarinia.aceydoozy.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {

    public final String tag = this.getClass().getSimpleName();

    private final BillingCallback listener;

    public PurchaseReceiver(BillingCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener each broadcast is ignored; the intent's contents are never read.
        if (listener != null) {
            listener.onTriggered();

        }
    }
}
