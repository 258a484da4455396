/*
 * Checks that the endless-game power-up stays locked and unpaid on Ma, Roa, Goa and
 * BillingActivity. Most tests use the helpers in a fixed order. pause lets the store work begun at
 * setup finish. queryAgainAfterBroadcast forces the bought views and waits for a PURCHASES_UPDATED
 * broadcast to bring the locked views back. buyUnpaid taps buy and answers the purchase screen
 * with RESULT_CANCELED, expecting the may_be_error alert. Two further tests cover a store service
 * that cannot be bound and a broadcast that arrives while a purchase is still open.
 */
package me.drarinia.aceydoozy;

import static me.drarinia.aceydoozy.GameTest.click;
import static me.drarinia.aceydoozy.GameTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The endless-game power-up on each screen, against the store stand-in, which owns nothing. */
@RunWith(RobolectricTestRunner.class)
public class PowerUpTest {
    /**
     * The Ma test checks that a receiver is registered for this action, and the helpers send it to
     * start a new inventory query.
     */
    static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Before
    public void freshProcess() {
        new GameTest().freshProcess();
    }

    /**
     * Gives other threads about 200 ms in all, running GameTest.idle after each of twenty 10 ms
     * sleeps.
     */
    static void pause() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Gives View.VISIBLE, INVISIBLE or GONE, and throws NullPointerException if the id is not in
     * the activity's layout.
     */
    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Null while no alert dialog has been shown in this test; otherwise the message of the newest
     * one.
     */
    static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Shows the bought views, sends the store's PURCHASES_UPDATED broadcast and waits until the new
     * inventory answer (nothing owned) has shown the locked views again.
     */
    static void queryAgainAfterBroadcast(Activity activity, Runnable showBought) throws InterruptedException {
        // Waits first so the answer to the setup-time query has already landed; if it came after
        // showBought, it could relock the views without any broadcast.
        pause();
        showBought.run();
        assertEquals(View.GONE, shown(activity, R.id.powerUpEndlessGameLocked));
        activity.sendBroadcast(new Intent(PURCHASES_UPDATED));
        // Polls up to 500 times, 10 ms apart (about 5 s), stopping as soon as the locked view is
        // visible; the asserts below fail if it never was.
        for (int i = 0; i < 500 && shown(activity, R.id.powerUpEndlessGameLocked) != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.VISIBLE, shown(activity, R.id.powerUpEndlessGameLocked));
        assertEquals(View.GONE, shown(activity, R.id.powerUpEndlessGameLockOpened));
    }

    /** Taps the buy button; the store's purchase screen answers unpaid. */
    static void buyUnpaid(Activity activity) {
        click(activity, R.id.powerUpEndlessGame);
        ShadowActivity.IntentForResult purchaseScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, purchaseScreen.requestCode);
        assertEquals("com.android.vending.billing.PURCHASE", purchaseScreen.intent.getAction());
        // No alert exists before the answer, so the may_be_error alert checked below comes from
        // the cancelled result, not from the tap.
        assertNull(latestAlert());
        shadowOf(activity).receiveResult(purchaseScreen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.may_be_error), latestAlert());
    }

    @Test
    public void onMaThePowerUpStaysLockedAndUnpaid() throws Exception {
        ActivityController<Ma> controller = Robolectric.buildActivity(Ma.class).setup();
        Ma ma = controller.get();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(PURCHASES_UPDATED)));
        queryAgainAfterBroadcast(ma, () -> {
            ma.endlessPurchased = true;
            ma.updatePowerUpViews();
        });
        buyUnpaid(ma);
        // Destroying the screen must drop its billing client and unbind exactly one service
        // connection.
        controller.destroy();
        assertNull(ma.billingClient);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void onRoundOverThePowerUpStaysLockedAndUnpaid() throws Exception {
        Roa roa = Robolectric.buildActivity(Roa.class).setup().get();
        queryAgainAfterBroadcast(roa, () -> {
            roa.showBoughtLayout = true;
            roa.updateRoundViews();
        });
        buyUnpaid(roa);
    }

    @Test
    public void onGameOverThePowerUpStaysLockedAndUnpaid() throws Exception {
        Goa goa = Robolectric.buildActivity(Goa.class).setup().get();
        GameTest.awaitStore(goa);
        // Goa is only checked in its setup state: once the store has answered, the locked view and
        // the timer are both visible.
        assertEquals(View.VISIBLE, shown(goa, R.id.powerUpEndlessGameLocked));
        assertEquals(View.VISIBLE, shown(goa, R.id.tv_timer));
        buyUnpaid(goa);
    }

    @Test
    public void theBuyScreenOpensFromItsIntent() throws Exception {
        BillingActivity buy = Robolectric.buildActivity(BillingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)).setup().get();
        assertEquals("POWER-UP", GameTest.text(buy, R.id.powerUpText));
        assertEquals(View.VISIBLE, shown(buy, R.id.powerUpEndlessGame));
        queryAgainAfterBroadcast(buy, () -> {
            buy.endlessGameBought = true;
            buy.updateBillingViews();
        });
        buyUnpaid(buy);
    }

    @Test
    public void aStoreThatCannotBeBoundIsReported() {
        // With the bind action declared unbindable, Robolectric's bindService returns false, so
        // setup alone must raise the may_be_error alert.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        Robolectric.buildActivity(Ma.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.may_be_error), latestAlert());
    }

    @Test
    public void aQueryWhilePayingIsRefused() throws Exception {
        Ma ma = Robolectric.buildActivity(Ma.class).setup().get();
        // Pauses so setup's own query is over; the tap then opens a purchase, and the query the
        // broadcast starts while it is still open must end in the may_be_error alert.
        pause();
        click(ma, R.id.powerUpEndlessGame);
        ma.sendBroadcast(new Intent(PURCHASES_UPDATED));
        idle();
        assertEquals(ma.getString(R.string.may_be_error), latestAlert());
    }
}
