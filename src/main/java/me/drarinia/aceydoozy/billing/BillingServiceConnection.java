/*
 * When the billing service binds, stores its stub on the shared BillingClient, checks what the
 * service supports and reports the outcome to an optional SetupFinishedListener. In-app support
 * checked with 3 is required. Subscription support is checked with 5 first, then with 3, and the
 * answers are written into the client's two subscription flags. setupDone is set only after every
 * check passes; an in-app failure or a RemoteException is reported instead. Disconnection only
 * clears the stored service.
 */
package me.drarinia.aceydoozy.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vending.billing.service.BillingServiceStub;

class BillingServiceConnection implements ServiceConnection {
    final BillingClient helper;
    final SetupFinishedListener listener;

    BillingServiceConnection(BillingClient helper, SetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A disposed client ignores the connection, and the listener is not called.
        if (this.helper.disposed) return;
        this.helper.service = BillingServiceStub.asInterface(service);

        String packageName = this.helper.context.getPackageName();
        try {
            // Response 0 means success, as in BillingResult.isSuccess; any other value ends setup
            // here without setting setupDone.
            int response = this.helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                if (this.listener != null) {
                    this.listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
                }
                this.helper.subscriptionsSupported = false;
                this.helper.subscriptionUpdateSupported = false;
                return;
            }

            // Example: if "subs" with 5 returns 0, both flags become true and no third call is
            // made; if it returns nonzero, the "subs" check with 3 alone decides
            // subscriptionsSupported.
            response = this.helper.service.isBillingSupported(5, packageName, "subs");
            if (response == 0) {
                this.helper.subscriptionUpdateSupported = true;
            } else {
                this.helper.subscriptionUpdateSupported = false;
            }
            if (this.helper.subscriptionUpdateSupported) {
                this.helper.subscriptionsSupported = true;
            } else {
                response = this.helper.service.isBillingSupported(3, packageName, "subs");
                if (response == 0) {
                    this.helper.subscriptionsSupported = true;
                } else {
                    this.helper.subscriptionsSupported = false;
                    this.helper.subscriptionUpdateSupported = false;
                }
            }
            // Reached only when the in-app check passed and no service call threw.
            this.helper.setupDone = true;
        } catch (RemoteException e) {
            if (this.listener != null) {
                // setupDone stays false on this path.
                this.listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            }
            e.printStackTrace();
            return;
        }

        // Reached only after setupDone and the flags are set, so the listener sees them already
        // written.
        if (this.listener != null) {
            this.listener.onSetupFinished(new BillingResult(0, "Setup successful."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.helper.service = null;
    }
};
