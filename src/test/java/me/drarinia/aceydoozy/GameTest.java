/*
 * Robolectric tests that launch Ma and the activities it leads to, click their views, and check
 * the shown text, toasts and the next activity started. Because the game state lives in statics of
 * Ma, Goa, GameIds and SessionPrefs, freshProcess resets them before each test and again before
 * each table case. Each test fixes the deal with cards after launch, overwriting whatever the
 * random deal produced. settle then waits for the delay thread and runs the main looper so the
 * step it posted happens. next checks which activity was started and builds it from its intent, so
 * a test can follow a path across several screens.
 */
package me.drarinia.aceydoozy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.drarinia.aceydoozy.helpers.GameIds;
import me.drarinia.aceydoozy.helpers.SessionPrefs;
import me.drarinia.aceydoozy.stats.GameDatabase;

/**
 * Work posted to the main looper runs only when a test idles it, which is why settle, awaitStore
 * and the timer test idle explicitly.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** The statics as a new process has them. */
    @Before
    public void freshProcess() {
        // Statics outlive a single test in the same JVM, so without this reset a test would start
        // from the previous test's money, level or flags. The values match the field defaults in
        // GameIds and SessionPrefs. Only restoreFlag is reset among the SessionPrefs fields.
        Ma.bankroll = 30;
        Ma.anteTotal = 0;
        Ma.anteAmount = 2;
        Ma.level = 1;
        Ma.levelsWon = 0;
        Goa.isGameActive = false;
        GameIds.resetFlag = false;
        GameIds.roundsPlayed = 5;
        GameIds.bestBankroll = 30;
        GameIds.currentMoney = 0;
        SessionPrefs.restoreFlag = false;
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    /**
     * performClick runs the view's click listener synchronously, so its effects are visible as
     * soon as this returns.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the delay thread of the last move post its step, and runs it. */
    static void settle(Ma ma) throws InterruptedException {
        // join must come first: the thread posts its step to the main looper, and idling before
        // that post had happened would run nothing.
        ma.delayThread.join();
        idle();
    }

    /** The activity the last step started, created from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Ma launch() {
        return Robolectric.buildActivity(Ma.class).setup().get();
    }

    /** Gives the deal these ranks (the first two sorted low to high) after it was dealt. */
    static void cards(Ma ma, int one, int two, int three) {
        // The pair flags are cleared, so a test that wants a low or a high pair sets bothLow or
        // bothHigh after calling this.
        Ma.cardRankOne = one;
        Ma.cardRankTwo = two;
        Ma.cardRankThree = three;
        ma.cardsTied = one == two;
        ma.bothLow = false;
        ma.bothHigh = false;
    }

    @Test
    public void launchDealsTheFirstHand() {
        Ma ma = launch();
        // These are the test's expected values for a fresh launch: 28 is the starting 30 less the
        // ante of 2 shown beside it.
        assertEquals("28", text(ma, R.id.bankStat));
        assertEquals("2", text(ma, R.id.anteStat));
        assertEquals("70", text(ma, R.id.toGoStat));
        assertEquals("19", text(ma, R.id.turnsStat));
        assertEquals("1", text(ma, R.id.levelStat));
        assertEquals("5", text(ma, R.id.roundsStat));
        for (int id : new int[] {R.id.ivCard_1, R.id.ivCard_2}) {
            int card = shadowOf(((ImageView) ma.findViewById(id)).getDrawable()).getCreatedFromResId();
            // The name must be card_x_ followed by a rank from 0 to 12 and a suit from 0 to 3.
            assertTrue(ma.getResources().getResourceEntryName(card).matches("card_x_(\\d|1[0-2])_[0-3]"));
        }
        assertEquals(View.VISIBLE, ma.findViewById(R.id.opening_frame).getVisibility());
        click(ma, R.id.play_now);
        assertEquals(View.GONE, ma.findViewById(R.id.opening_frame).getVisibility());
        // The default row and the deal's row; with no earlier game the app stays on Ma.
        GameDatabase db = new GameDatabase(ma);
        db.open();
        assertEquals(2, db.getRowCount());
        assertNull(shadowOf(ma).getNextStartedActivity());
    }

    @Test
    public void chipsClearAndAllInSetTheStake() {
        Ma ma = launch();
        cards(ma, 2, 9, 5);
        Ma.bankroll = 1000;
        // Each chip is added to the stake: 1 + 5 + 10 + 25 + 100 + 500 = 641, and with a bankroll
        // of 1000 no chip is refused.
        for (int id : new int[] {R.id.btn_bet_1, R.id.btn_bet_5, R.id.btn_bet_10, R.id.btn_bet_25, R.id.btn_bet_100, R.id.btn_bet_500}) {
            click(ma, id);
        }
        assertEquals("641", text(ma, R.id.betStat));
        assertTrue(enabled(ma, R.id.btn_bet));
        click(ma, R.id.btn_clr);
        assertEquals("0", text(ma, R.id.betStat));
        assertFalse(enabled(ma, R.id.btn_bet));
        assertTrue(enabled(ma, R.id.btn_pass));
        // All in stakes the whole 1000, enables Bet and disables the chip buttons.
        click(ma, R.id.btn_allIn);
        assertEquals("1000", text(ma, R.id.betStat));
        assertTrue(enabled(ma, R.id.btn_bet));
        assertFalse(enabled(ma, R.id.btn_bet_1));
    }

    @Test
    public void aStakeOverTheBankrollIsRefused() {
        Ma ma = launch();
        cards(ma, 2, 9, 5);
        // The bankroll is 28, so 25 fits, but adding 5 would make 30. The expected stake is 0, not
        // 25: a refused chip clears the whole stake and disables Bet and Clear.
        click(ma, R.id.btn_bet_25);
        click(ma, R.id.btn_bet_5);
        assertEquals("0", text(ma, R.id.betStat));
        assertEquals("You tried to bet more than you have!", ShadowToast.getTextOfLatestToast());
        assertFalse(enabled(ma, R.id.btn_bet));
        assertFalse(enabled(ma, R.id.btn_clr));
    }

    @Test
    public void aWinPaysBackAnteAndStakeThenDealsAgain() throws Exception {
        Ma ma = launch();
        // A third card of 5 lies strictly between 2 and 9, which wins. 28 + 2 ante back + 5
        // winnings = 35; the next deal then takes a new ante, giving 33 with one turn fewer.
        cards(ma, 2, 9, 5);
        click(ma, R.id.btn_bet_5);
        click(ma, R.id.btn_bet);
        assertEquals("YOU WIN!", ShadowToast.getTextOfLatestToast());
        assertEquals("35", text(ma, R.id.bankStat));
        assertEquals("0", text(ma, R.id.anteStat));
        settle(ma);
        assertEquals("18", text(ma, R.id.turnsStat));
        assertEquals("33", text(ma, R.id.bankStat));
    }

    @Test
    public void aDoozyLosesTheStakeAndADoubleDoozyTwice() throws Exception {
        Ma ma = launch();
        // A third card of 11 is outside 2 to 9, so the stake is lost: 28 - 5 = 23. After the next
        // ante the bankroll is 21, and a third card equal to the 9 loses double the stake: 21 - 10
        // = 11.
        cards(ma, 2, 9, 11);
        click(ma, R.id.btn_bet_5);
        click(ma, R.id.btn_bet);
        assertEquals("DOOZY!", ShadowToast.getTextOfLatestToast());
        assertEquals("23", text(ma, R.id.bankStat));
        settle(ma);
        assertEquals("18", text(ma, R.id.turnsStat));
        cards(ma, 2, 9, 9);
        click(ma, R.id.btn_bet_5);
        click(ma, R.id.btn_bet);
        assertEquals("DOUBLE DOOZY! YOU LOST DOUBLE!", ShadowToast.getTextOfLatestToast());
        assertEquals("11", text(ma, R.id.bankStat));
        settle(ma);
        assertEquals("17", text(ma, R.id.turnsStat));
    }

    @Test
    public void goingBrokeEndsTheRoundOrOnTheLastRoundTheGame() throws Exception {
        // third card, rounds left, the screen that follows
        Object[][] cases = {{11, 5, Roa.class}, {11, 1, Goa.class}, {9, 5, Roa.class}, {9, 1, Goa.class}};
        for (Object[] c : cases) {
            freshProcess();
            Ma ma = launch();
            ma.roundsPlayed = (Integer) c[1];
            cards(ma, 2, 9, (Integer) c[0]);
            click(ma, R.id.btn_allIn);
            click(ma, R.id.btn_bet);
            settle(ma);
            // The unchecked cast is harmless because next asserts the started class by name.
            next(ma, (Class<? extends Activity>) c[2]);
        }
    }

    @Test
    public void passLosesTheAnteAndDealsAtOnce() {
        Ma ma = launch();
        // Passing forfeits the ante already taken, and the immediate new deal takes another 2: 28
        // - 2 = 26, with an ante of 2 and one turn fewer.
        click(ma, R.id.btn_pass);
        assertEquals("18", text(ma, R.id.turnsStat));
        assertEquals("26", text(ma, R.id.bankStat));
        assertEquals("2", text(ma, R.id.anteStat));
    }

    @Test
    public void hiAndLoOnAPairSettleEachOutcome() throws Exception {
        // button, pair rank, third rank, all in?, rounds, toast, bankroll after the click or the screen that follows
        Object[][] cases = {
                {R.id.btn_hi, 5, 9, false, 5, "YOU WIN!", "111"},
                {R.id.btn_lo, 5, 2, false, 5, "YOU WIN!", "111"},
                {R.id.btn_hi, 5, 5, false, 5, "TRIPLE DOOZY! YOU LOST 3X YOUR BET!", "70"},
                {R.id.btn_hi, 4, 4, false, 5, "SATAN'S SIXES! YOU LOST 6X YOUR BET!", "40"},
                {R.id.btn_hi, 5, 2, false, 5, "DOOZY!", "90"},
                {R.id.btn_lo, 5, 5, false, 5, "TRIPLE DOOZY! YOU LOST 3X YOUR BET!", "70"},
                {R.id.btn_lo, 5, 5, true, 5, "TRIPLE DOOZY! YOU LOST 3X YOUR BET!", Roa.class},
                {R.id.btn_lo, 5, 5, true, 1, "TRIPLE DOOZY! YOU LOST 3X YOUR BET!", Goa.class},
                {R.id.btn_lo, 4, 4, false, 5, "SATAN'S SIXES! YOU LOST 6X YOUR BET!", "40"},
                {R.id.btn_lo, 4, 4, true, 5, "SATAN'S SIXES! YOU LOST 6X YOUR BET!", Roa.class},
                {R.id.btn_lo, 4, 4, true, 1, "SATAN'S SIXES! YOU LOST 6X YOUR BET!", Goa.class},
                {R.id.btn_lo, 5, 9, false, 5, "DOOZY!", "90"},
                {R.id.btn_lo, 5, 9, true, 5, "DOOZY!", Roa.class},
                {R.id.btn_lo, 5, 9, true, 1, "DOOZY!", Goa.class},
        };
        for (Object[] c : cases) {
            freshProcess();
            Ma ma = launch();
            ma.roundsPlayed = (Integer) c[4];
            cards(ma, (Integer) c[1], (Integer) c[1], (Integer) c[2]);
            // Bankroll and ante are set after launch and cards, so the outcome depends only on
            // them. For example, a win gives 100 + 10 stake + 1 ante = 111; a triple loses 3 × 10
            // = 30, leaving 70; a rank-4 triple loses 6 × 10 = 60, leaving 40; a plain doozy loses
            // 10, leaving 90.
            Ma.bankroll = 100;
            Ma.anteTotal = 1;
            click(ma, (Boolean) c[3] ? R.id.btn_allIn : R.id.btn_bet_10);
            // Hi or Lo must be enabled for the chosen pair before it is clicked, or the click
            // would prove nothing.
            assertTrue(enabled(ma, (Integer) c[0]));
            click(ma, (Integer) c[0]);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            if (c[6] instanceof String) {
                assertEquals(c[6], text(ma, R.id.bankStat));
                settle(ma);
                assertEquals("18", text(ma, R.id.turnsStat));
            } else {
                settle(ma);
                next(ma, (Class<? extends Activity>) c[6]);
            }
        }
    }

    @Test
    public void aPairOffersHiOrLoAsItsRankAllows() {
        Ma ma = launch();
        // A pair flagged low is expected to offer only Hi, a pair flagged high only Lo, and a
        // middle pair of 6 both. Bet stays disabled for a pair.
        cards(ma, 0, 0, 5);
        ma.bothLow = true;
        click(ma, R.id.btn_bet_1);
        assertTrue(enabled(ma, R.id.btn_hi));
        assertFalse(enabled(ma, R.id.btn_lo));
        assertFalse(enabled(ma, R.id.btn_bet));
        click(ma, R.id.btn_clr);
        cards(ma, 12, 12, 5);
        ma.bothHigh = true;
        click(ma, R.id.btn_bet_1);
        assertFalse(enabled(ma, R.id.btn_hi));
        assertTrue(enabled(ma, R.id.btn_lo));
        click(ma, R.id.btn_clr);
        cards(ma, 6, 6, 5);
        click(ma, R.id.btn_allIn);
        assertTrue(enabled(ma, R.id.btn_hi));
        assertTrue(enabled(ma, R.id.btn_lo));
        // A low pair that was passed leaves no flag behind for the next deal's pair.
        freshProcess();
        ma = launch();
        cards(ma, 0, 0, 5);
        ma.bothLow = true;
        // Passing repeats until the deal is no longer a pair of 0s. The pair of 6 is then set
        // without touching bothLow, so Lo being enabled shows the earlier flag did not survive.
        do {
            click(ma, R.id.btn_pass);
        } while (Ma.cardRankOne == 0 && Ma.cardRankTwo == 0);
        Ma.cardRankOne = Ma.cardRankTwo = 6;
        ma.cardsTied = true;
        click(ma, R.id.btn_bet_1);
        assertTrue(enabled(ma, R.id.btn_hi));
        assertTrue(enabled(ma, R.id.btn_lo));
    }

    @Test
    public void theAnteRisesWithTheLevelButSparesTheLastTwoDollars() {
        Ma ma = launch();
        Ma.level = 3;
        Ma.bankroll = 50;
        // At level 3 the ante is 2 × 3 = 6, leaving 50 - 6 = 44. With only 2 or 1 dollars left,
        // the expected ante is 0, a warning toast is shown and the bankroll is unchanged.
        assertEquals(6, ma.computeAnte());
        assertEquals(44, Ma.bankroll);
        Ma.bankroll = 2;
        assertEquals(0, ma.computeAnte());
        assertEquals("You only have $2 left.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Ma.bankroll);
        Ma.bankroll = 1;
        assertEquals(0, ma.computeAnte());
        assertEquals("You only have $1 left!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Ma.bankroll);
    }

    @Test
    public void eachLevelHasFewerTurnsDownToEight() {
        Ma ma = launch();
        // Turns start at 20 and drop by 2 per level, down to a floor of 8 from level 7 onward. The
        // expected ante is 2 × level, and with a bankroll of 250 the expected target is 300 at
        // every level.
        int[] turns = {20, 18, 16, 14, 12, 10, 8, 8, 8};
        for (int level = 1; level <= turns.length; level++) {
            Ma.level = level;
            Ma.bankroll = 250;
            ma.startLevel(ma.turnsStat);
            assertEquals(turns[level - 1], SessionPrefs.turnsLeft);
            assertEquals(2 * level, SessionPrefs.anteTotal);
            assertEquals(300, SessionPrefs.levelTargetBank);
        }
    }

    @Test
    public void onlyAWinRaisesTheLevel() {
        Ma ma = launch();
        Ma.lastBankroll = 250;
        Ma.bankroll = 150;
        // With false, the level stays at 1 even though levelsWon is expected to be 2. With true
        // but a bankroll of 99, below 100, no advance is expected.
        ma.updateLevel(false, ma.levelStat, ma.turnsStat);
        assertEquals(1, Ma.level);
        assertEquals(2, Ma.levelsWon);
        Ma.bankroll = 99;
        ma.updateLevel(true, ma.levelStat, ma.turnsStat);
        assertEquals(1, Ma.level);
        assertFalse(ma.levelAdvanced);
    }

    @Test
    public void reachingAHundredAdvancesALevel() throws Exception {
        Ma ma = launch();
        Ma.bankroll = 150;
        cards(ma, 2, 9, 5);
        // 150 + 10 stake + 2 ante = 162, which reaches the advance. The advance screen is expected
        // to show level 2, goal 200, ante 4 and 18 turns; after Continue the restored deal takes
        // the ante of 4, giving 162 - 4 = 158 with 17 turns.
        click(ma, R.id.btn_bet_10);
        click(ma, R.id.btn_bet);
        assertEquals("2", text(ma, R.id.levelStat));
        settle(ma);
        LeaderboardActivity advance = next(ma, LeaderboardActivity.class);
        assertEquals("2", text(advance, R.id.advanceLevelNumber));
        assertEquals("162", text(advance, R.id.advanceMoney));
        assertEquals("200", text(advance, R.id.advanceGoal));
        assertEquals("4", text(advance, R.id.advanceAnte));
        assertEquals("18", text(advance, R.id.advanceTurns));
        click(advance, R.id.advanceContinue);
        Ma restored = next(advance, Ma.class);
        assertEquals("2", text(restored, R.id.levelStat));
        assertEquals("17", text(restored, R.id.turnsStat));
        assertEquals("4", text(restored, R.id.anteStat));
        assertEquals("158", text(restored, R.id.bankStat));
    }

    @Test
    public void whenTheTurnsRunOutTheRoundIsOverAndANewOneStarts() throws Exception {
        Ma ma = launch();
        Ma.bankroll = 1000;
        // The first deal left 19 turns, and each pass uses one, so 19 passes reach 0. The
        // round-over screen is expected to show 1000 as the best score, and the next round to
        // start with 4 rounds, 19 turns and 28 in the bank.
        for (int i = 0; i < 19; i++) {
            click(ma, R.id.btn_pass);
        }
        assertEquals("0", text(ma, R.id.turnsStat));
        settle(ma);
        Roa roundOver = next(ma, Roa.class);
        assertEquals("1000", text(roundOver, R.id.bestScoreBox));
        assertEquals("0", text(roundOver, R.id.roundOverLevel));
        click(roundOver, R.id.btn_play_again);
        Ma again = next(roundOver, Ma.class);
        assertEquals("4", text(again, R.id.roundsStat));
        assertEquals("19", text(again, R.id.turnsStat));
        assertEquals("28", text(again, R.id.bankStat));
    }

    /** Plays the last round broke, which opens the game-over screen. */
    static Goa gameOver() throws Exception {
        Ma ma = launch();
        ma.roundsPlayed = 1;
        cards(ma, 2, 9, 11);
        click(ma, R.id.btn_allIn);
        click(ma, R.id.btn_bet);
        settle(ma);
        return next(ma, Goa.class);
    }

    /** Runs the main looper until the store's inventory answer has come back to goa. */
    static void awaitStore(Goa goa) throws InterruptedException {
        // The loop sleeps, then idles, so a result the worker thread has posted gets run. It stops
        // early once goa.handler is set, or gives up silently after about 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && goa.handler == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void gameOverCountsDownThenStartsANewGame() throws Exception {
        Goa goa = gameOver();
        awaitStore(goa);
        // After 1 s the timer is expected to read 29; 30 more seconds end the countdown, hiding
        // the timer and showing Play Again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29", text(goa, R.id.tv_timer));
        assertEquals(View.GONE, goa.findViewById(R.id.btn_play_again).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, goa.findViewById(R.id.btn_play_again).getVisibility());
        assertEquals(View.GONE, goa.findViewById(R.id.tv_timer).getVisibility());
        click(goa, R.id.btn_play_again);
        Ma ma = next(goa, Ma.class);
        assertEquals("5", text(ma, R.id.roundsStat));
        assertEquals("28", text(ma, R.id.bankStat));
        assertFalse(Goa.isGameActive);
    }

    @Test
    public void aRelaunchAfterGameOverReturnsToIt() throws Exception {
        // freshProcess does not run between these steps, so the statics the lost game left make a
        // new launch of Ma go straight to Goa.
        gameOver();
        next(launch(), Goa.class);
    }

    @Test
    public void rulesAndSplashScreensOpen() {
        Ma ma = launch();
        click(ma, R.id.btn_rules_main);
        Ta rules = next(ma, Ta.class);
        assertTrue(text(rules, R.id.tutorialText).startsWith("1 • Two cards are drawn."));
        // Sa is built without an intent, because no click opens it here.
        Sa splash = Robolectric.buildActivity(Sa.class).setup().get();
        assertEquals("PLAY NOW", text(splash, R.id.playNow));
    }
}
