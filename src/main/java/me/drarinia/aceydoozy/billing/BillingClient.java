/*
 * Binds to the store's billing service, reads owned purchases and item details into an Inventory,
 * and runs the purchase screen and takes its answer. flagStartAsync and flagEndAsync share the
 * asyncInProgress and asyncOperation state so that only one operation runs at a time.
 * queryInventoryAsync and launchPurchaseFlow take that flag before doing anything;
 * launchPurchaseFlow releases it on failure, otherwise handleActivityResult does. Every purchase,
 * whether from the owned list or from the purchase screen, must pass verify against publicKey
 * before it becomes a BillingTask. Once dispose has run, the disposed flag makes flagStartAsync
 * refuse every later operation.
 */
package me.drarinia.aceydoozy.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;

import com.vending.billing.service.BillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app billing helper. It binds to the store's billing service (version 3), queries the
 * owned items on a worker thread and runs the purchase flow. Only one asynchronous operation runs
 * at a time, and a purchase counts only when the app's public key verifies its signature.
 */
public class BillingClient {

    /**
     * getClass() is the runtime class, so a subclass reports its own simple name here.
     */
    public final String tag = this.getClass().getSimpleName();

    Context context;
    BillingService service;
    /**
     * flagStartAsync refuses every operation while this is false, and dispose sets it back to
     * false.
     */
    boolean setupDone = false;
    /**
     * Nothing in this class clears this flag once dispose sets it, so a disposed client never
     * accepts work again.
     */
    boolean disposed = false;
    /**
     * queryInventory reads subscriptions only when this is true; otherwise the inventory holds
     * in-app items alone.
     */
    boolean subscriptionsSupported = false;
    boolean subscriptionUpdateSupported = false;

    private final String publicKey;
    private BillingServiceConnection serviceConnection;
    /**
     * These two fields are read and written only inside the synchronized methods flagStartAsync,
     * flagEndAsync and dispose. asyncOperation names the running operation for error messages and
     * is the empty string when none runs.
     */
    private boolean asyncInProgress = false;
    private String asyncOperation = "";
    /**
     * Set only once a buy intent has actually been started; handleActivityResult matches
     * requestCode against this field and needs purchaseListener to be non-null.
     */
    private int purchaseRequestCode;
    private PurchaseCallback purchaseListener;

    /**
     * publicKey is the app's base64 RSA public key that purchase signatures are checked against.
     */
    public BillingClient(Context context, String publicKey) {
        // The application context is kept so the client does not hold on to the caller's activity,
        // and the same context later serves unbindService in dispose.
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    /**
     * Binds to the billing service; BillingServiceConnection reports the outcome to listener.
     */
    public void startSetup(SetupFinishedListener listener) {
        this.serviceConnection = new BillingServiceConnection(this, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit, which bindService requires on current Android, and
        // it limits the binding to the store's package.
        intent.setPackage("com.android.vending");
        // When bindService returns false, no connection exists. The field is nulled so dispose
        // will not try to unbind it, and the listener gets code 3, which getResponseDesc calls
        // "Billing Unavailable".
        if (!this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
            this.serviceConnection = null;
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds from the service. Refused while an asynchronous operation runs.
     */
    public synchronized void dispose() throws BillingException {
        // Throwing here leaves the binding, the service and the listener exactly as they were.
        if (this.asyncInProgress) {
            throw new BillingException("Can't dispose because an async operation (" + this.asyncOperation + ") is in progress.");
        }
        this.setupDone = false;
        if (this.serviceConnection != null) {
            this.context.unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
        this.disposed = true;
        // After this, flagStartAsync throws because disposed is set, so the async entry points
        // never reach the null service.
        this.service = null;
        this.purchaseListener = null;
    }

    /**
     * Queries the owned items on a worker thread; listener gets the result on this thread.
     */
    public void queryInventoryAsync(InventoryListener listener) throws BillingException {
        // The flag is taken on the calling thread before the worker starts, so a second call made
        // at once throws here rather than racing.
        flagStartAsync("refresh inventory");
        // new Handler() binds to the calling thread's Looper; that thread must have one, which is
        // how the listener's result comes back to it. The arguments ask for details (true) and
        // pass no extra item lists.
        new Thread(new QueryInventoryRunnable(this, true, null, null, listener, new Handler())).start();
    }

    /**
     * Asks the service for the owned items, and with queryDetails for the details of those and of
     * skus (in-app) and moreSkus (subscriptions).
     */
    public Inventory queryInventory(boolean queryDetails, List skus, List moreSkus) throws IabException {
        Inventory inventory = new Inventory();
        try {
            // In-app purchases are read before their details, because querySkuDetails builds its
            // request from the keys already added to the inventory.
            queryPurchases(inventory, "inapp");
            if (queryDetails) querySkuDetails(inventory, "inapp", skus);
            if (this.subscriptionsSupported) {
                queryPurchases(inventory, "subs");
                if (queryDetails) querySkuDetails(inventory, "subs", moreSkus);
            }
        } catch (RemoteException e) {
            // An IabException thrown by the helpers passes through with the store's own code. Only
            // transport and parse failures are mapped here, to -1001 and -1002, the codes
            // getResponseDesc describes.
            throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inventory;
    }

    private void queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException, IabException {
        // The arguments are API version 3 and this app's package name; a null continuation token
        // asks for the first page of results.
        Bundle owned = this.service.getPurchases(3, this.context.getPackageName(), itemType, null);
        // Bundle.getInt returns 0 when the key is absent, so a reply with no RESPONSE_CODE counts
        // as success.
        int response = owned.getInt("RESPONSE_CODE");
        if (response != 0) {
            throw new IabException(response, "Error refreshing inventory (querying owned items).");
        }
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // The two lists run in parallel: signatures.get(i) signs data.get(i), so the signature
        // list must be at least as long as the data list.
        for (int i = 0; i < data.size(); i++) {
            // An item whose signature does not verify is left out.
            if (verify(data.get(i), signatures.get(i))) {
                // A JSON parse failure here aborts the whole query and surfaces as -1002, not just
                // the loss of one item.
                inventory.addPurchase(new BillingTask(itemType, data.get(i)));
            }
        }
    }

    private void querySkuDetails(Inventory inventory, String itemType, List moreSkus) throws RemoteException, JSONException, IabException {
        // The request is the owned keys of this type plus the extra skus. Duplicates are kept, so
        // an owned "a" plus an extra ["a"] asks for "a" twice.
        ArrayList<String> skuList = new ArrayList<String>(inventory.getPurchaseKeys(itemType));
        if (moreSkus != null) skuList.addAll(moreSkus);
        // With nothing to ask about, the service is not called and the inventory gets no details
        // of this type.
        if (skuList.isEmpty()) return;
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle details = this.service.getSkuDetails(3, this.context.getPackageName(), itemType, query);
        int response = details.getInt("RESPONSE_CODE");
        if (response != 0) {
            throw new IabException(response, "Error refreshing inventory (querying prices of items).");
        }
        for (String json : details.getStringArrayList("DETAILS_LIST")) {
            inventory.addSkuDetails(new SkuDetails(json));
        }
    }

    /**
     * Starts the store's purchase screen for sku; its answer comes back to the activity's
     * onActivityResult under requestCode, which hands it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseCallback listener, String extraData) throws BillingException {
        // From here, each path either starts the purchase screen, leaving the flag set until
        // handleActivityResult runs, or reaches flagEndAsync below.
        flagStartAsync("launchPurchaseFlow");
        BillingResult failure;
        try {
            // The item type is always "inapp", and extraData is sent as the developer payload,
            // which BillingTask later reads back from the purchase JSON.
            Bundle buyIntent = this.service.getBuyIntent(3, this.context.getPackageName(), sku, "inapp", extraData);
            int response = buyIntent.getInt("RESPONSE_CODE");
            if (response == 0) {
                PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                // Both fields are stored before the screen starts, so an answer that arrives back
                // finds them already in place.
                this.purchaseRequestCode = requestCode;
                this.purchaseListener = listener;
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            // A non-zero code such as 7 (Item Already Owned) ends the flow without showing any
            // screen.
            failure = new BillingResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            failure = new BillingResult(-1004, "Failed to send intent.");
        } catch (RemoteException e) {
            failure = new BillingResult(-1001, "Remote exception while starting purchase flow");
        }
        // The flag is released before the listener runs, so the listener can start another
        // operation at once. A null listener gets no report.
        flagEndAsync();
        if (listener != null) listener.onPurchaseFinished(failure, null);
    }

    /**
     * Takes the purchase screen's answer. Returns false when requestCode is not the purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // An unmatched code returns false without touching the async flag, so the caller can pass
        // the result on to other handlers.
        if (requestCode != this.purchaseRequestCode || this.purchaseListener == null) return false;
        // The flag is released for every outcome below, including cancel and signature failure.
        flagEndAsync();
        BillingResult result;
        BillingTask purchase = null;
        // A missing RESPONSE_CODE extra reads as 0, the same as the null-data fallback.
        int response = data == null ? 0 : data.getIntExtra("RESPONSE_CODE", 0);
        // The checks run in order. For example, RESULT_OK with RESPONSE_CODE 7 skips the first
        // three branches and yields BillingResult(7, "Problem purchasing item.").
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(-1005, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new BillingResult(-1006, "Unknown purchase response.");
        } else if (data == null) {
            result = new BillingResult(-1002, "Null data in IAB result");
        } else if (response != 0) {
            result = new BillingResult(response, "Problem purchasing item.");
        } else {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // verify returns false for a null data or signature extra, so a missing extra also
            // ends as -1003.
            if (!verify(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                result = new BillingResult(-1003, "Signature verification failed.");
            } else {
                try {
                    // purchase stays null on every outcome except this one. Its type "inapp"
                    // matches the type passed to getBuyIntent.
                    purchase = new BillingTask("inapp", purchaseData);
                    result = new BillingResult(0, "Success");
                } catch (JSONException e) {
                    result = new BillingResult(-1002, "Failed to parse purchase data.");
                }
            }
        }
        // The listener is cleared before it is called, so a repeated delivery returns false, and a
        // listener that launches a new purchase keeps the listener it installs.
        PurchaseCallback listener = this.purchaseListener;
        this.purchaseListener = null;
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * True only when the public key verifies signature (base64, SHA1withRSA) over data.
     */
    private boolean verify(String data, String signature) {
        // A missing key, missing data or missing signature is treated as not verified.
        if (this.publicKey == null || data == null || signature == null) return false;
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // The key is decoded as an X.509 SubjectPublicKeyInfo on every call. Invalid base64
            // makes Base64.decode throw IllegalArgumentException, which the catch below turns into
            // false.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(this.publicKey, Base64.DEFAULT))));
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            verifier.update(data.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * synchronized makes the check and the set one atomic step, so two threads can never both
     * start an operation. The setup check comes first, so a disposed client reports "not set up"
     * even when an operation is running.
     */
    synchronized void flagStartAsync(String operation) throws BillingException {
        if (this.disposed || !this.setupDone) {
            throw new BillingException("Billing is not set up. Can't perform operation: " + operation);
        }
        if (this.asyncInProgress) {
            throw new BillingException("Can't start async operation (" + operation + ") because another async operation (" + this.asyncOperation + ") is in progress.");
        }
        this.asyncOperation = operation;
        this.asyncInProgress = true;
    }

    /**
     * There is no check here, so calling this when nothing is running is harmless.
     */
    synchronized void flagEndAsync() {
        this.asyncOperation = "";
        this.asyncInProgress = false;
    }

    /**
     * Describes a store response code (0 to 8) or one of this client's own codes (-1001 on).
     */
    public static String getResponseDesc(int code) {
        // Codes that are not listed fall through to the default; for example, 2 gives "2:Unknown".
        switch (code) {
            case 0: return "OK";
            case 1: return "User Canceled";
            case 3: return "Billing Unavailable";
            case 4: return "Item unavailable";
            case 5: return "Developer Error";
            case 6: return "Error";
            case 7: return "Item Already Owned";
            case 8: return "Item not owned";
            case -1001: return "Remote exception during initialization";
            case -1002: return "Bad response received";
            case -1003: return "Purchase signature verification failed";
            case -1004: return "Send intent failed";
            case -1005: return "User cancelled";
            case -1006: return "Unknown purchase response";
            default: return code + ":Unknown";
        }
    }
}
