/*
 * Tests BillingClient's state rules directly on a bare Robolectric activity, with a fresh client
 * for each test. Tests that need a working client call setUpWithStore first. It starts setup, runs
 * the main looper so the setup callback fires, and removes that success result. results then holds
 * only the test's purchase results, in the order they arrived.
 */
package me.drarinia.aceydoozy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingClientTest {
    Activity activity;
    BillingClient client;
    final List<BillingResult> results = new ArrayList<BillingResult>();
    /**
     * Records only the result; the purchase is ignored.
     */
    final PurchaseCallback purchases = (result, purchase) -> results.add(result);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new BillingClient(activity, null);
    }

    void setUpWithStore() {
        client.startSetup(results::add);
        // Runs the main looper so the setup callback reaches results before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.remove(0).isSuccess());
    }

    @Test
    public void nothingRunsBeforeSetup() {
        try {
            client.launchPurchaseFlow(activity, "item", 10001, purchases, "payload");
            fail();
        } catch (BillingException e) {
            assertTrue(e.getMessage().contains("not set up"));
        }
    }

    @Test
    public void aSecondOperationWhileOneRunsIsRefused() throws Exception {
        setUpWithStore();
        // No result is delivered, so this purchase stays open and blocks the client: a query and a
        // dispose both throw, naming the operation still running.
        client.launchPurchaseFlow(activity, "item", 10001, purchases, "payload");
        try {
            client.queryInventoryAsync((result, inventory) -> fail());
            fail();
        } catch (BillingException e) {
            assertTrue(e.getMessage().contains("launchPurchaseFlow"));
        }
        try {
            client.dispose();
            fail();
        } catch (BillingException e) {
            assertTrue(e.getMessage().contains("dispose"));
        }
    }

    @Test
    public void onlyThePurchaseResultIsTaken() throws Exception {
        setUpWithStore();
        // With no purchase open, even the matching request code is not taken.
        assertFalse(client.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
        client.launchPurchaseFlow(activity, "item", 10001, purchases, "payload");
        assertFalse(client.handleActivityResult(9001, Activity.RESULT_OK, new Intent()));
        assertTrue(results.isEmpty());
        // The first answer with the matching code is taken and closes the flow; the same answer
        // again is refused, so each purchase gets one result.
        assertTrue(client.handleActivityResult(10001, Activity.RESULT_CANCELED, null));
        assertEquals("User canceled. (response: User cancelled)", results.get(0).getMessage());
        assertFalse(client.handleActivityResult(10001, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void aPurchaseResultThatIsNotOkFails() throws Exception {
        setUpWithStore();
        // Three OK answers with bad content: an error response code in the extras, signed purchase
        // data, and no intent at all.
        Intent[] answers = {
                new Intent().putExtra("RESPONSE_CODE", 7),
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"item\"}").putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk"),
                null,
        };
        for (Intent answer : answers) {
            // Each launch is allowed because the previous handleActivityResult closed the flow.
            client.launchPurchaseFlow(activity, "item", 10001, purchases, "payload");
            assertTrue(client.handleActivityResult(10001, Activity.RESULT_OK, answer));
        }
        assertEquals("Problem purchasing item. (response: Item Already Owned)", results.get(0).getMessage());
        // The app's key (absent here) can't verify the store's signature, so the purchase fails.
        assertEquals("Signature verification failed. (response: Purchase signature verification failed)", results.get(1).getMessage());
        assertEquals("Null data in IAB result (response: Bad response received)", results.get(2).getMessage());
        for (BillingResult result : results) {
            assertTrue(result.isFailure());
        }
    }
}
