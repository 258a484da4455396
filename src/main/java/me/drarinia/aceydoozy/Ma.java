/*
 * Runs the main table screen of a card betting game: each turn it deals two ranked cards, charges
 * an ante that grows with the level, and enables the chip and bet buttons, whose click listeners
 * are built with this activity. Bankroll, level, ante and the dealt cards live in static fields,
 * so they outlive an activity instance and other screens can read them. Each numeric value is
 * mirrored in a static string, and those strings are written as a new GameState row through
 * GameDatabase on most deals. onCreate wires the views, picks one of four start paths from static
 * flags set elsewhere, and then deals the first turn, while updateLevel and startLevel move the
 * player between levels. Play Games sign-in and in-app billing run beside the game, and
 * onActivityResult routes results to both.
 */
package me.drarinia.aceydoozy;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.Random;

import me.drarinia.aceydoozy.billing.BillingCallback;
import me.drarinia.aceydoozy.billing.BillingClient;
import me.drarinia.aceydoozy.billing.BillingException;
import me.drarinia.aceydoozy.billing.BillingTask;
import me.drarinia.aceydoozy.billing.InventoryListener;
import me.drarinia.aceydoozy.billing.PurchaseCallback;
import me.drarinia.aceydoozy.billing.PurchaseReceiver;
import me.drarinia.aceydoozy.stats.GameDatabase;
import me.drarinia.aceydoozy.helpers.GameIds;
import me.drarinia.aceydoozy.helpers.SessionPrefs;
import me.drarinia.aceydoozy.helpers.mac;
import me.drarinia.aceydoozy.helpers.mon;
import me.drarinia.aceydoozy.helpers.veg;
import me.drarinia.aceydoozy.model.GameState;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Handles Play Games connection callbacks and BillingCallback, whose onTriggered starts a
 * purchase-inventory query.
 */
public class Ma extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,  BillingCallback {
    public final String className = getClass().getSimpleName();
    private ImageView cardImageOne;
    private ImageView cardImageTwo;
    /**
     * Ranks run 0 to 12 and suits 0 to 3 as drawn in dealRound, and after a deal cardRankOne is
     * never above cardRankTwo; public static so other classes can read the current deal.
     */
    public static int cardRankOne;
    public static int cardRankTwo;
    public static int cardSuitOne;
    public static int cardSuitTwo;
    /**
     * The third card is drawn with the other two in dealRound, but no code in this class puts it
     * on screen.
     */
    public static int cardRankThree;
    public static int thirdCardSuit;
    /**
     * Bankroll recorded at the end of each full dealRound, after the ante is taken; updateLevel
     * measures a win or loss against it.
     */
    public static int lastBankroll;
    private Button shareButton;
    private Button rulesButton;
    private Button leaderboardButton;
    private LinearLayout cardContainer;
    static Button allInButton;
    static Button bet1Button;
    static Button bet5Button;
    static Button bet10Button;
    static Button bet25Button;
    static Button bet100Button;
    static Button bet500Button;
    static Button passButton;
    static Button betButton;
    static Button hiButton;
    static Button loButton;
    static Button clearButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView betHeaderText;
    private TextView neededHeaderText;
    private TextView levelHeaderText;
    private TextView turnsHeaderText;
    private TextView roundsHeaderText;
    /**
     * Assigned only in onCreate's fresh-start branch.
     */
    static FrameLayout openingFrame;
    private TextView welcomeText;
    private Button playNowButton;
    static ImageView cardImageThree;

    // Google play services/games
    GoogleApiClient googleClient;
    private CoordinatorLayout coordinatorLayout;
    private static int signInRequestCode = 9001;  /* client request code may be any integer */

    // Billing
    static final String leaderboardId = mon.getStringFromNative();
    /**
     * Passed to the BillingClient constructor in onCreate; like leaderboardId and productKey, it
     * is read through a native call when the class loads.
     */
    public static final String billingKey = veg.getStringFromNative();
    /**
     * Chooses which pair of power-up views updatePowerUpViews shows.
     */
    boolean endlessPurchased = false;

    // The billing client used to manage in-app purchases.
    BillingClient billingClient;

    // Share
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    // StatesDB
    GameDatabase gameDatabase;
    /**
     * The record markGameStarted updates and then replaces with the copy the database returns;
     * hasSavedGame passes it to readBackToGameOver.
     */
    GameState gameRecord = new GameState();

    //CurStats
    static String bankValue  = "0";
    /**
     * These strings, not the int fields, are what saveState, syncStateWithDb and saveDefaultState
     * write, so each int change must be copied into its string before a save or the row gets the
     * stale value.
     */
    static String anteValue = "0";
    static String betValue = "0";
    private static String toGoValue = "0";
    private static String levelValue = "0";
    private static String turnsValue = "0";
    private static String roundsValue = "0";
    /**
     * Written as the back-to-game-over column; every assignment in this class sets it to "false".
     */
    private static String flagValue = "false";

    //Other
    private static String spareValue1 = "0";
    /**
     * Written into the count, seconds and time columns of every row; this class only ever sets
     * them to "0".
     */
    private static String spareValue2 = "0";
    private static String spareValue3 = "0";

    // Product
    static final String productKey = mac.getStringFromNative();

    // Flags
    private boolean signInPending = false;
    /**
     * Allows onConnectionFailed one automatic resolution attempt; it is cleared on that attempt.
     */
    private boolean autoSignIn = true;
    private boolean signInAttempted = false;
    /**
     * When either flag is true, onStart skips connecting the Play Games client.
     */
    boolean signOutRequested = false;
    boolean wasConnected = false;

    // Variables

    TextView bankStat;
    TextView anteStat;
    TextView betStat;
    private TextView toGoStat;
    TextView levelStat;
    TextView turnsStat;
    private TextView roundsStat;
    /**
     * Defaults to 5; restoreSavedGame copies it from GameIds.roundsPlayed and resumeFromPrefs uses
     * one less than that value.
     */
    int roundsPlayed = 5;
    /**
     * When true, dealRound resets the three card images to the face-down drawable before dealing.
     */
    Boolean cardsShown = false;
    public static int levelsWon = 0;
    int currentBet = 0;
    /**
     * Amount still needed for the level: level*100 minus anteAmount minus bankroll.
     */
    private int toGoAmount = 0;
    private int turnsLeft = 20;
    private int bestBankroll = 30;


    /**
     * 0 before the first deal, while onCreate disables every button; dealRound sets 1 once the
     * chip buttons are enabled.
     */
    private int roundState = 0;
    /**
     * Set by startLevel: levelTarget is 2 per level, and levelTargetBank is the next multiple of
     * 100 above the bankroll.
     */
    int levelTarget;
    int levelTargetBank;
    /**
     * Ante per turn; computeAnte sets it to 2 times the level, except when the bankroll is 1 or 2,
     * where it keeps its old value.
     */
    public static int anteAmount = 2;
    /**
     * Holds the last delayed-action thread started; starting a new one replaces the reference and
     * does not stop the earlier thread.
     */
    Thread delayThread;

    String oneText = "1";
    String twoText = "2";
    String threeText = "3";
    String fourText = "4";
    String fiveText = "5";
    String sixText = "6";
    String sevenText = "7";
    String eightText = "8";
    String nineText = "9";
    String zeroText = "0";

    /**
     * Set on every full deal in dealRound and read by placeBet to decide which of HI and LO can be
     * pressed on a pair.
     */
    Boolean bothLow = false;
    Boolean bothHigh = false;
    int betStreak = 0;
    String levelLabel = "";
    Boolean levelAdvanced = false;
    Boolean cardsTied = false;
    public int pendingChoice = -1;
    private Boolean spareFlag = false;

    /**
     * Background colors passed to setBackgroundColor by applyColorBand, one per level band; the
     * table holds 50 entries.
     */
    static int[] containerColors = {-16772096, -16777196, -15466496, -15466476, -15461376, -16772076, -15463168, -15461356
            ,-15921907, -16777216, -16770816, -16777191, -15138816, -15138791, -15132416, -16770791
            ,-15135488, -15132391, -13816531, -16777216, -16768000, -16777180, -14417920, -14417884
            ,-14408704, -16767964, -14414592, -14408668, -11711155, -16777216, -16766720, -16777175
            ,-14090240, -14090199, -14079744, -16766679, -14086912, -14079703, -9605779, -16777216
            ,-16763904, -16777164, -13369344, -13369292, -13356032, -16763852, -13366016, -13355980
            ,-7500403, -16777216};

    // Bets and Bank

    static int bankroll = 30;
    static int anteTotal = 0;
    /**
     * Starts at 1, and applyColorBand needs it to stay at least 1 to produce a valid index.
     */
    static int level = 1;


    /**
     * The toast shown last; centerToast acts on this field, so it must be assigned before
     * centerToast is called.
     */
    Toast toast;



    /**
     * Starts Roa on top of this activity without finishing it.
     */
    final void openRoundOver() {
        Intent intent = new Intent(this,Roa.class);
        startActivity(intent);
    }

    /**
     * Sets the back-to-game-over flag in the database through markGameStarted before Goa starts.
     */
    final void openGameOver() {
        markGameStarted();
        Intent intent = new Intent(this,Goa.class);
        startActivity(intent);
    }

    /**
     * Copies bestBankroll into GameIds before the leaderboard screen starts, so that screen can
     * read it.
     */
    final void openStats() {
        GameIds.bestBankroll = bestBankroll;
        Intent intent = new Intent(this,LeaderboardActivity.class);
        startActivity(intent);
    }

    /**
     * Adds one chip to the bet shown in the bet view and then enables the next controls. An
     * over-limit bet clears the stake and locks play, a normal bet enables BET, and a pair enables
     * HI and/or LO instead of BET.
     */
    final void placeBet(int betAmount, TextView bet, Button hiBtn, Button loBtn, Button betBtn, Button rstBtn) {
        // The bet is read back from the view text, so that text must always hold a plain integer
        // or parseInt throws.
        currentBet = Integer.parseInt((String) bet.getText());
        int tempBet = currentBet + betAmount;
        // A bet equal to the bankroll is accepted. For example, with bankroll 30, 25 + 5 = 30
        // passes, while 25 + 10 = 35 clears the bet to 0.
        if (tempBet > bankroll) {
            currentBet = 0;
            betStreak = 0;
            bet.setText("0");
            toast = Toast.makeText(getApplicationContext(),
                    "You tried to bet more than you have!", Toast.LENGTH_SHORT);
            centerToast();
            toast.show();

            rstBtn.setEnabled(true);
            betBtn.setEnabled(false);
            hiBtn.setEnabled(false);
            loBtn.setEnabled(false);
            clearButton.setEnabled(false);
        } else {
            bet.setText(String.valueOf(tempBet));
            clearButton.setEnabled(true);
            // Ranks run 0 to 12, so a pair of 0s can only be beaten by a higher card and a pair of
            // 12s only by a lower one; the two inner branches enable just the side that can win.
            if (cardsTied == false) {
                betBtn.setEnabled(true);
            }
            else if(cardsTied == true) {
                if(bothLow == true) {
                    hiBtn.setEnabled(true);
                    loBtn.setEnabled(false);
                }
                else if(bothHigh == true) {
                    hiBtn.setEnabled(false);
                    loBtn.setEnabled(true);
                }
                else {
                    hiBtn.setEnabled(true);
                    loBtn.setEnabled(true);
                }

            }
        }
    }

    /**
     * Rebuilds the game from the values SessionPrefs holds, clears the bet and recomputes the
     * amount still needed. It then opens a new GameDatabase and inserts the restored state as a
     * row.
     */
    private void restoreSavedGame() {

        bankroll = SessionPrefs.bankroll;
        // bestBankroll is reset to the restored bankroll, not kept from the earlier run.
        GameIds.bestBankroll = bankroll;
        bestBankroll = GameIds.bestBankroll;
        bankValue = String.valueOf(bankroll);
        bankStat.setText(bankValue);

        anteTotal = SessionPrefs.anteTotal;
        anteValue = String.valueOf(anteTotal);
        anteStat.setText(anteValue);

        currentBet = 0;
        betValue = String.valueOf(currentBet);
        betStat.setText(betValue);

        level = SessionPrefs.level;
        levelValue = String.valueOf(level);
        levelStat.setText(levelValue);

        // Uses whatever anteAmount currently holds. For example, at level 2 with anteAmount 4 and
        // bankroll 150, 200 - 4 - 150 = 46.
        toGoAmount = (level*100) - anteAmount - bankroll;
        toGoValue = String.valueOf(toGoAmount);
        toGoStat.setText(toGoValue);

        turnsLeft = SessionPrefs.turnsLeft;
        turnsValue = String.valueOf(turnsLeft);
        turnsStat.setText(turnsValue);

        roundsPlayed = GameIds.roundsPlayed;
        roundsValue = String.valueOf(roundsPlayed);
        roundsStat.setText(roundsValue);
        // Makes the first dealRound reset the card images before dealing.
        cardsShown = true;

        // The database has to be open before saveState inserts into it.
        gameDatabase = new GameDatabase(this);
        gameDatabase.open();

        saveState();
    }

    public static int readBankroll() {
        return bankroll;
    }

    private int getBankroll() {
        return bankroll;
    }
    private int getLevel() {
        return level;
    }
    private int getLevelTarget() {
        return levelTarget;
    }
    /**
     * Parses turnsValue and overwrites turnsLeft with it, so the int follows the string and not
     * the other way round.
     */
    private int readTurnsLeft() {
        turnsLeft = Integer.parseInt(turnsValue);
        return turnsLeft;
    }
    private int getLevelTargetBank() {
        return levelTargetBank;
    }

    /**
     * Resets the shared strings to new-game values before inserting them, so later saves carry on
     * from these values.
     */
    private void saveDefaultState() {

        GameState gameState = new GameState();
        bankValue = "30";
        anteValue = "2";
        betValue = "0";
        toGoValue = "70";
        levelValue = "1";
        turnsValue = "20";
        roundsValue = "5";
        flagValue = "false";

        spareValue1 = "0";
        spareValue2 = "0";
        spareValue3 = "0";

        gameState.setBank(bankValue);
        gameState.setAnte(anteValue);
        gameState.setBet(betValue);
        gameState.setToGo(toGoValue);
        gameState.setLevel(levelValue);
        gameState.setTurns(turnsValue);
        gameState.setRounds(roundsValue);
        gameState.setBackToGameOver(flagValue);
        gameState.setCountGameOver(spareValue1);
        gameState.setSeconds(spareValue2);
        gameState.setTimeOne(spareValue3);

        gameDatabase.insertState(gameState);
    }

    /**
     * Inserts the current strings as a new row and copies the row's rounds value back into
     * GameIds.roundsPlayed; parseInt throws if that column is not numeric. bestBankroll is
     * published to GameIds at the same time.
     */
    private void syncStateWithDb() {
        GameState gameState = new GameState();

        gameState.setBank(bankValue);
        gameState.setAnte(anteValue);
        gameState.setBet(betValue);
        gameState.setToGo(toGoValue);
        gameState.setLevel(levelValue);
        gameState.setTurns(turnsValue);
        gameState.setRounds(roundsValue);
        gameState.setBackToGameOver(flagValue);
        gameState.setCountGameOver(spareValue1);
        gameState.setSeconds(spareValue2);
        gameState.setTimeOne(spareValue3);

        GameIds.roundsPlayed = Integer.parseInt(gameDatabase.insertState(gameState).getRounds());
        GameIds.bestBankroll = bestBankroll;
    }

    /**
     * Same insert as syncStateWithDb, but it ignores the returned record and does not touch
     * GameIds.
     */
    private void saveState() {
        GameState gameState = new GameState();

        gameState.setBank(bankValue);
        gameState.setAnte(anteValue);
        gameState.setBet(betValue);
        gameState.setToGo(toGoValue);
        gameState.setLevel(levelValue);
        gameState.setTurns(turnsValue);
        gameState.setRounds(roundsValue);
        gameState.setBackToGameOver(flagValue);
        gameState.setCountGameOver(spareValue1);
        gameState.setSeconds(spareValue2);
        gameState.setTimeOne(spareValue3);
        gameDatabase.insertState(gameState);
    }

    /**
     * Updates the row whose id equals the current row count and keeps the record the database
     * returns.
     */
    private void markGameStarted() {
        gameRecord.setBackToGameOver("true");
        gameRecord = gameDatabase.updateState(gameRecord, gameDatabase.getRowCount());
    }

    /**
     * Reports a saved game only when the table has at least two rows, reading the flag of the row
     * whose id is one below the count. Boolean.parseBoolean gives true only for "true" in any
     * case, and null or any other text gives false.
     */
    private boolean hasSavedGame() {
        boolean flag = false;
        gameRecord.getBank();
        if(gameDatabase.getRowCount() != 0 && gameDatabase.getRowCount() != 1) {
            long recordId = gameDatabase.getRowCount() - 1;
            String activeFlag = gameDatabase.readBackToGameOver(gameRecord, recordId);
            flag = Boolean.parseBoolean(activeFlag);
        }
        return flag;
    }

    /**
     * Keeps bestBankroll up to date and converts both the bankroll and lastBankroll into 100-wide
     * level bands. On a win that crosses into a higher band it sets the new level and starts it.
     * On a loss it only records a lower band in levelsWon.
     */
    public Boolean updateLevel(Boolean won, TextView levelView, TextView turnsView) {
        Boolean prevResult = true;
        if (bankroll > bestBankroll) {
            bestBankroll = bankroll;
            GameIds.bestBankroll = bestBankroll;
        }
        // Levels are counted in steps of 100 of bankroll
        int newLevel = 0;
        // The band count is floor(bankroll/100)+1 for a non-negative bankroll. For example, 250
        // runs i = 0, 100, 200 and gives 3, 99 gives 1, and a negative bankroll gives 0.
        for (int i = 0; i <= bankroll; i += 100) {
            newLevel += 1;
        }
        int lastBankrollLevel = 0;
        for (int i = 0; i <= lastBankroll; i += 100) {
            lastBankrollLevel += 1;
        }
        if (won == true) {
            if (bankroll > lastBankroll && newLevel == level) {
                prevResult = true;
            }
            // Only an increase of band changes the level. For example, bankroll 230 at level 2
            // gives band 3 and starts level 3.
            if (newLevel > level) {
                levelsWon = newLevel;
                int previousLevel = level;
                setLevel(newLevel, levelView);
                // previousLevel keeps the old level; setLevel has already overwritten the field.
                if(previousLevel < newLevel) {
                    startLevel(turnsView);  //new level
                }

            }

        } else {
            // The newLevel != 0 check keeps a negative bankroll from recording level 0.
            if (newLevel < lastBankrollLevel && newLevel != 0) {
                levelsWon = newLevel;
            }
        }
        // prevResult is never set to anything but true, so every call returns true.
        return prevResult;
    }


    /**
     * Takes the ante for this turn from the bankroll and returns it. With only 1 or 2 left,
     * nothing is taken and 0 is returned; in that case anteValue and anteAmount are left as they
     * were, and the caller sets anteValue from the return.
     */
    public int computeAnte() {
        if (bankroll == 1) {
            toast = Toast.makeText(getApplicationContext(),
                    "You only have $1 left!", Toast.LENGTH_SHORT);
            centerToast();
            toast.show();
            bankroll = 1;
            bankValue = String.valueOf(bankroll);
            anteTotal = 0;
            return anteTotal;
        } else if (bankroll == 2) {

            toast = Toast.makeText(getApplicationContext(),
                    "You only have $2 left.", Toast.LENGTH_SHORT);
            centerToast();
            toast.show();
            bankroll = 2;
            bankValue = String.valueOf(bankroll);
            anteTotal = 0;
            return anteTotal;
        } else {
            anteAmount = 2;
            // The loop gives 2 times the level: level 3 adds 2 twice, so 2 + 4 = 6, and a bankroll
            // of 40 drops to 34.
            for (int i = 1; i < level; i++) {
                anteAmount += 2;
            }
            bankroll = readBankroll() - anteAmount;
            bankValue = String.valueOf(bankroll);
            anteTotal = anteAmount;
            anteValue = String.valueOf(anteTotal);
            return anteTotal;
        }
    }

    /**
     * Changes only the level and its label; colors, turns and targets follow from startLevel and
     * the next dealRound.
     */
    public void setLevel(int newLevel, TextView lvl) {
        level = newLevel;
        levelLabel = String.valueOf(level);
        lvl.setText(levelLabel);
    }

    public void centerToast() {
        // Centers the shared toast, offset 1 pixel right and 16 pixels down.
        toast.setGravity(Gravity.CENTER, 1, 16);
    }


    /**
     * Displays a card image for the given rank and suit
     */

    public void showCard(int cardRank, int cardSuit, ImageView cardImage) {
        for (int i = 0; i < 13; i++) {
            if (cardRankOne == i) {
                // The name card_x_<rank>_<suit> must match a drawable resource, because
                // getIdentifier looks it up by name at run time.
                String cardName = "card_x_" + cardRank + "_" + cardSuit;
                cardImage.setImageResource(getResources().getIdentifier(cardName, "drawable", getPackageName()));
            }
        }
    }


    /**
     * Starts one turn: it spends a turn, deals two cards, takes the ante and enables the betting
     * buttons. On the last turn it instead locks every button and hands off to DelayedHudThread;
     * out of money, it locks them and hands off to DelayedMenuThread without dealing. Otherwise the
     * state is written to the database at the end.
     */
    public void dealRound(Button btn_hi, Button btn_lo, Button betBtn1, Button betBtn5, Button betBtn10,
                          Button betBtn25, Button betBtn100, Button betBtn500,
                          Button rstBtn, Button betBtn, Button passBtn, Button allInBtn,
                          int[] containerColors) {

        //State
        GameState gameState = new GameState();

        // The color comes from the level at deal time, so a level change shows its band from the
        // next deal on.
        applyColorBand(cardContainer, containerColors);

        // A turn is spent before dealing. With 2 turns left, this deal leaves 1; with 1 left, the
        // else branch ends the level instead of dealing.
        if (turnsLeft > 1) {
            turnsLeft--;
            turnsValue = String.valueOf(turnsLeft);
            turnsStat.setText(turnsValue);

            if (cardsShown == true) resetCardImages(cardImageOne, cardImageTwo, cardImageThree);

            // Out of money: lock all input and leave after a delay
            if(bankroll <=0) {
                btn_hi.setEnabled(false);
                btn_lo.setEnabled(false);
                betBtn1.setEnabled(false);
                betBtn5.setEnabled(false);
                betBtn10.setEnabled(false);
                betBtn25.setEnabled(false);
                betBtn100.setEnabled(false);
                betBtn500.setEnabled(false);
                rstBtn.setEnabled(false);
                betBtn.setEnabled(false);
                passBtn.setEnabled(false);
                allInBtn.setEnabled(false);
                // The turn has already been spent. Returning here also skips the lastBankroll
                // update at the end.
                delayThread = new DelayedMenuThread(this);
                delayThread.start();
                return;
            }
            Random rand = new Random();
            cardRankOne = rand.nextInt(13);
            cardRankTwo = rand.nextInt(13);
            cardRankThree = rand.nextInt(13);
            Random rand1 = new Random();
            cardSuitOne = rand1.nextInt(4);
            cardSuitTwo = rand1.nextInt(4);
            thirdCardSuit = rand1.nextInt(4);
            // Sorting puts the lower rank first, so the spread below is never negative and a pair
            // gives 0.
            if (cardRankOne > cardRankTwo) {
                int cardRankOneTemp = cardRankOne;
                cardRankOne = cardRankTwo;
                cardRankTwo = cardRankOneTemp;
            }
            // Example: ranks 4 and 5 give 1 and are drawn again, ranks 4 and 6 give 2 and are
            // kept, and 7 and 7 give 0 and are kept as a pair.
            int evaluatedValue = cardRankTwo - cardRankOne;
            // Redraw while the two cards are adjacent, leaving no card in between
            while (evaluatedValue == 1) {
                // Only the ranks are drawn again here; the suits chosen above are kept.
                cardRankOne = rand.nextInt(13);
                cardRankTwo = rand.nextInt(13);
                cardRankThree = rand.nextInt(13);
                if (cardRankOne > cardRankTwo) {
                    int cardRankOneTemp = cardRankOne;
                    cardRankOne = cardRankTwo;
                    cardRankTwo = cardRankOneTemp;
                }
                evaluatedValue = cardRankTwo - cardRankOne;
            }

            for (int i = 0; i < 13; i++) {
                if (cardRankOne == i) {
                    String cardName = "card_x_" + cardRankOne + "_" + cardSuitOne;
                    cardImageOne.setImageResource(getResources().getIdentifier(cardName, "drawable", getPackageName()));
                }
            }

            for (int i = 0; i < 13; i++) {
                if (cardRankOne == i) {
                    String cardName = "card_x_" + cardRankTwo + "_" + cardSuitTwo;
                    cardImageTwo.setImageResource(getResources().getIdentifier(cardName, "drawable", getPackageName()));
                }
            }

            // computeAnte also lowers bankroll and bankValue, so the ante is charged on each dealt
            // turn before the player bets.
            anteTotal = computeAnte();
            anteValue = String.valueOf(anteTotal);
            anteStat.setText(anteValue);
            // Example at level 1: a bankroll of 30 becomes 28 after an ante of 2, leaving 100 - 2
            // - 28 = 70 still needed.
            toGoAmount = (level*100) - anteAmount - bankroll;
            toGoValue = String.valueOf(toGoAmount);
            toGoStat.setText(toGoValue);
            bankStat.setText(bankValue);

            // Reset pair bools, so a pair that was passed leaves no flag for the next deal
            bothLow = false;
            bothHigh = false;
            // Rank 0 and rank 12 are the ends of the range, and placeBet reads these flags to
            // allow only the winning direction.
            if (cardRankOne == 0 && cardRankTwo == 0) {
                bothLow = true;
            }

            if (cardRankOne == 12 && cardRankTwo == 12) {
                bothHigh = true;
            }
            // On a pair BET stays disabled; HI and LO are enabled by placeBet once a chip is
            // added.
            if (cardRankOne == cardRankTwo) {
                cardsTied = true;
                toast = Toast.makeText(getApplicationContext(),
                        "Is the card higher or lower?\nTap HI or LO after your bet.", Toast.LENGTH_SHORT);
                centerToast();
                toast.show();
                roundState = 1;

                betBtn1.setEnabled(true);
                betBtn5.setEnabled(true);
                betBtn10.setEnabled(true);
                betBtn25.setEnabled(true);
                betBtn100.setEnabled(true);
                betBtn500.setEnabled(true);
                passBtn.setEnabled(true);
                allInBtn.setEnabled(true);

                betBtn.setEnabled(false);
                btn_hi.setEnabled(false);
                btn_lo.setEnabled(false);
                rstBtn.setEnabled(false);
            } else if (cardRankOne != cardRankTwo) {
                cardsTied = false;
                roundState = 1;

                // Only chip, pass and all-in are enabled; BET, HI, LO and clear wait for placeBet.
                betBtn1.setEnabled(true);
                betBtn5.setEnabled(true);
                betBtn10.setEnabled(true);
                betBtn25.setEnabled(true);
                betBtn100.setEnabled(true);
                betBtn500.setEnabled(true);
                passBtn.setEnabled(true);
                allInBtn.setEnabled(true);

                betBtn.setEnabled(false);
                btn_hi.setEnabled(false);
                btn_lo.setEnabled(false);
                rstBtn.setEnabled(false);
            }
        } else {
            // On the last turn no cards are dealt, turns are shown as 0, and every control is
            // locked until DelayedHudThread runs.
            turnsLeft = 0;
            turnsValue = String.valueOf(turnsLeft);
            turnsStat.setText(turnsValue);
            // Keeps the next dealRound from resetting images that were never dealt in this branch.
            cardsShown = false;

            betBtn1.setEnabled(false);
            betBtn5.setEnabled(false);
            betBtn10.setEnabled(false);
            betBtn25.setEnabled(false);
            betBtn100.setEnabled(false);
            betBtn500.setEnabled(false);
            rstBtn.setEnabled(false);
            passBtn.setEnabled(false);
            betBtn.setEnabled(false);
            btn_hi.setEnabled(false);
            btn_lo.setEnabled(false);
            allInBtn.setEnabled(false);

            delayThread = new DelayedHudThread(this);
            delayThread.start();
        }
        // Every stat view is rewritten from the strings, because computeAnte may have changed
        // bankValue after the earlier updates.
        bankStat.setText(bankValue);
        anteStat.setText(anteValue);
        betStat.setText(betValue);
        toGoStat.setText(toGoValue);
        levelStat.setText(levelValue);
        turnsStat.setText(turnsValue);
        levelStat.setText(levelValue);
        roundsStat.setText(roundsValue);
        // Called on every path but the broke one, including the end of the level, so each deal adds
        // a database row.
        syncStateWithDb();
        // Holds the bankroll after the ante, so updateLevel compares a result against the stake
        // available when this deal began.
        lastBankroll = bankroll;
    }


    /**
     * Shows the face-down drawable card_00 in all three slots.
     */
    public void resetCardImages(ImageView cardImageOne, ImageView cardImageTwo, ImageView cardImageThree) {
        cardImageOne.setImageResource(getResources().getIdentifier("card_00","drawable",getPackageName()));
        cardImageTwo.setImageResource(getResources().getIdentifier("card_00","drawable",getPackageName()));
        cardImageThree.setImageResource(getResources().getIdentifier("card_00","drawable",getPackageName()));
    }
    public void applyColorBand(LinearLayout container, int[] containerColors) {
        // Level 1 maps to index 0 and level 50 wraps back to 0. Level 0 would give index -1 and
        // throw.
        container.setBackgroundColor(containerColors[(level-1) % 49]);
    }

    /**
     * Sets up a newly reached level: turns shrink by 2 per level from 20 down to 10, and from
     * level 7 on there are 8. It computes the targets, copies level, bankroll and turns into
     * SessionPrefs and GameIds, and starts DelayedGameThread.
     */
    public void startLevel(TextView turnsStat) {

        turnsLeft = 20;
        if(level < 7) {
            // The loop gives 20 - 2*(level-1). For example, level 4 runs three times, which leaves
            // 14.
            for(int i = 1; i < level; i++) {
                turnsLeft -= 2;
            }
        }
        else {
            turnsLeft = 8;
        }
        turnsValue = String.valueOf(turnsLeft);
        turnsStat.setText(turnsValue);
        int levelTarget1 = 0;
        for(int l = 1; l < level+1; l++) {
            levelTarget1+=2;
        }
        int levelTargetBank2 = 0;
        // Example: a bankroll of 250 counts 3 steps, so levelTargetBank becomes 300.
        for (int r = 0; r <= bankroll; r += 100) {
            levelTargetBank2 +=1;
        }
        levelTarget = levelTarget1;
        levelTargetBank = levelTargetBank2 * 100;
        levelAdvanced = true;
        SessionPrefs.level = getLevel();
        SessionPrefs.bankroll= getBankroll();
        GameIds.bestBankroll= getBankroll();
        // SessionPrefs.anteTotal gets 2 times the level, the same ante computeAnte charges at this
        // level.
        SessionPrefs.anteTotal= getLevelTarget();
        SessionPrefs.levelTargetBank= getLevelTargetBank();
        // turnsValue was set just above, so this stores the same count as turnsLeft.
        SessionPrefs.turnsLeft =readTurnsLeft();
        delayThread = new DelayedGameThread(this);
        delayThread.start();
    }

    /**
     * Resets every value to a new game's defaults, opens a new GameDatabase, and inserts a default
     * row through saveDefaultState.
     */
    public void resetToNewGame() {

        bankroll = 30;
        bankValue  = String.valueOf(bankroll);
        bankStat.setText(bankValue);

        anteTotal = 2;
        anteValue =  String.valueOf(anteTotal);
        anteStat.setText(anteValue);

        currentBet = 0;
        betValue = String.valueOf(currentBet);
        betStat.setText(betValue);

        toGoAmount = 70;
        toGoValue = String.valueOf(toGoAmount);
        toGoStat.setText(toGoValue);

        level = 1;
        levelValue = String.valueOf(level);
        levelStat.setText(levelValue);

        turnsLeft = 20;
        turnsValue = String.valueOf(turnsLeft);
        turnsStat.setText(turnsValue);

        roundsPlayed = 5;
        roundsValue = String.valueOf(roundsPlayed);
        roundsStat.setText(roundsValue);

        bestBankroll = 30;
        gameDatabase = new GameDatabase(this);
        gameDatabase.open();

        saveDefaultState();
    }

    /**
     * Sets the same values as resetToNewGame, except rounds, which becomes GameIds.roundsPlayed
     * minus one (5 becomes 4). It also clears cardsShown and writes the current strings with
     * saveState rather than saveDefaultState.
     */
    public void resumeFromPrefs() {

        bankroll = 30;
        bankValue  = String.valueOf(bankroll);
        bankStat.setText(bankValue);

        anteTotal = 2;
        anteValue =  String.valueOf(anteTotal);
        anteStat.setText(anteValue);

        currentBet = 0;
        betValue = String.valueOf(currentBet);
        betStat.setText(betValue);

        toGoAmount = 70;
        toGoValue = String.valueOf(toGoAmount);
        toGoStat.setText(toGoValue);

        level = 1;
        levelValue = String.valueOf(level);
        levelStat.setText(levelValue);

        turnsLeft = 20;
        turnsValue = String.valueOf(turnsLeft);
        turnsStat.setText(turnsValue);

        roundsPlayed = GameIds.roundsPlayed - 1;
        roundsValue = String.valueOf(roundsPlayed);
        roundsStat.setText(roundsValue);

        cardsShown = false;
        bestBankroll = 30;
        gameDatabase = new GameDatabase(this);
        gameDatabase.open();

        saveState();
    }

    /**
     * Forces portrait after the superclass has handled the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // ignore orientation change because we don't want to be rotated
        super.onConfigurationChanged(newConfig);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The empty body means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * The OK button has no listener, so pressing it only dismisses the dialog.
     */
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    /**
     * Always reports true; any exception from getDeveloperPayload propagates to the caller.
     */
    boolean runTask(BillingTask task) {

            task.getDeveloperPayload();

        return true;
    }

    /**
     * Setup order matters here. The Facebook SDK and the SQLCipher libraries are loaded before the
     * layout and before any GameDatabase is opened. The stat views must be found before a start
     * path writes to them, and the card views must be found before the closing dealRound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Initialize Facebook and setup CallbackManager
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The SQLCipher native libraries must be loaded before any GameDatabase opened later in
        // this method.
        SQLiteDatabase.loadLibs(this);

        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Set layout file
        setContentView(R.layout.activity_main);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // Use the toolbar as the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set up the Google API Client with access to Google Play Games Services
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The client is only built here; onStart connects it.
        googleClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        View decorView = getWindow().getDecorView();
        // Hide the status bar, nav bar and always hide..
        // Enables sticky immersive mode.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;


        // The same flags are set again in onResume.
        decorView.setSystemUiVisibility(uiOptions);

        // This check runs before billing setup and view lookup, so a duplicate launcher instance
        // finishes without doing any of that work.
        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            //  so just quietly finish and go away, dropping the user back into the activity
            //  at the top of the stack (ie: the last state of this task)
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && getIntent().getAction() != null
                    && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Setup goes through GameBillingSetupListener, which is built with this activity.
        billingClient = new BillingClient(this, billingKey);
        billingClient.startSetup(new GameBillingSetupListener(this));

        // tf1 is used for labels and stats, and tf2 for buttons and the welcome text.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter.ttc");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypewriter-Bold.ttf");

        titleText = (TextView) findViewById(R.id.textView2);
        titleText.setTypeface(tf1);

        subtitleText = (TextView) findViewById(R.id.textView1);
        subtitleText.setTypeface(tf1);

        betHeaderText = (TextView) findViewById(R.id.tv_betHdr);
        betHeaderText.setTypeface(tf1);

        neededHeaderText = (TextView) findViewById(R.id.tv_neededHdr);
        neededHeaderText.setTypeface(tf1);

        levelHeaderText = (TextView) findViewById(R.id.tv_levelHdr);
        levelHeaderText.setTypeface(tf1);

        turnsHeaderText = (TextView) findViewById(R.id.tv_turnsHdr);
        turnsHeaderText.setTypeface(tf1);

        roundsHeaderText = (TextView) findViewById(R.id.tv_roundsHdr);
        roundsHeaderText.setTypeface(tf1);


        //FOR STATS
        bankStat = (TextView) findViewById(R.id.bankStat);
        bankStat.setTypeface(tf1);

        anteStat = (TextView) findViewById(R.id.anteStat);
        anteStat.setTypeface(tf1);


        betStat = (TextView) findViewById(R.id.betStat);
        betStat.setTypeface(tf1);

        toGoStat = (TextView) findViewById(R.id.toGoStat);
        toGoStat.setTypeface(tf1);

        levelStat = (TextView) findViewById(R.id.levelStat);
        levelStat.setTypeface(tf1);

        turnsStat = (TextView) findViewById(R.id.turnsStat);
        turnsStat.setTypeface(tf1);

        roundsStat = (TextView) findViewById(R.id.roundsStat);
        roundsStat.setTypeface(tf1);

        //        FOR BUTTONS
        allInButton = (Button) findViewById(R.id.btn_allIn);
        allInButton.setTypeface(tf2);

        bet1Button = (Button) findViewById(R.id.btn_bet_1);
        bet1Button.setTypeface(tf2);

        bet5Button = (Button) findViewById(R.id.btn_bet_5);
        bet5Button.setTypeface(tf2);

        bet10Button = (Button) findViewById(R.id.btn_bet_10);
        bet10Button.setTypeface(tf2);

        bet25Button = (Button) findViewById(R.id.btn_bet_25);
        bet25Button.setTypeface(tf2);

        bet100Button = (Button) findViewById(R.id.btn_bet_100);
        bet100Button.setTypeface(tf2);

        bet500Button = (Button) findViewById(R.id.btn_bet_500);
        bet500Button.setTypeface(tf2);

        passButton = (Button) findViewById(R.id.btn_pass);
        passButton.setTypeface(tf2);

        hiButton = (Button) findViewById(R.id.btn_hi);
        hiButton.setTypeface(tf2);

        loButton = (Button) findViewById(R.id.btn_lo);
        loButton.setTypeface(tf2);

        clearButton = (Button) findViewById(R.id.btn_clr);
        clearButton.setTypeface(tf2);

        betButton = (Button) findViewById(R.id.btn_bet);
        betButton.setTypeface(tf2);

        rulesButton = (Button) findViewById(R.id.btn_rules_main);

        leaderboardButton = (Button) findViewById(R.id.btn_main_leaderboard);

        shareButton = (Button) findViewById(R.id.shareButton);

        cardContainer = (LinearLayout)findViewById(R.id.container);
        // Colors the card area with the current static level before any start path runs.
        applyColorBand(cardContainer, containerColors);

//        SESSION PREFS
        if (GameIds.resetFlag) {
            // The flags are checked in order and the first set one wins; each is cleared after use
            // so a later onCreate in the same process does not repeat its path.
            resumeFromPrefs();
            GameIds.resetFlag = false;
        } else if (SessionPrefs.restoreFlag) {
            restoreSavedGame();
            SessionPrefs.restoreFlag = false;
            // Applied again because restoreSavedGame may have changed the level.
            applyColorBand(cardContainer, containerColors);
        }
        else if (Goa.isGameActive) {
            resetToNewGame();
            Goa.isGameActive = false;
        } else {
            // Fresh start: shows the opening frame, writes a default row, and opens Goa if the
            // database flags a saved game.
            openingFrame = (FrameLayout) findViewById(R.id.opening_frame);
            openingFrame.setVisibility(View.VISIBLE);
            welcomeText = (TextView) findViewById(R.id.welcome_text);
            welcomeText.setTypeface(tf2);

            playNowButton = (Button) findViewById(R.id.play_now);
            playNowButton.setOnClickListener(new HideBannerClickListener(this));


            bankStat.setText("30");
            anteStat.setText("2");
            betStat.setText("0");
            toGoStat.setText("70");
            levelStat.setText("1");
            turnsStat.setText("20");
            roundsStat.setText("5");
            gameDatabase = new GameDatabase(this);
            gameDatabase.open();
            saveDefaultState();


            applyColorBand(cardContainer, containerColors);
            // The default row was inserted just above, before the flag is read.
            if (hasSavedGame()) {
                markGameStarted();
                Intent intent = new Intent(this, Goa.class);
                startActivity(intent);
            }
        }

        // All controls stay locked until dealRound enables the chip buttons.
        roundState = 0;
        if(roundState == 0) {
            hiButton.setEnabled(false);
            loButton.setEnabled(false);
            bet1Button.setEnabled(false);
            bet5Button.setEnabled(false);
            bet10Button.setEnabled(false);
            bet25Button.setEnabled(false);
            bet100Button.setEnabled(false);
            bet500Button.setEnabled(false);
            clearButton.setEnabled(false);
            betButton.setEnabled(false);
            passButton.setEnabled(false);
            allInButton.setEnabled(false);
        }


        // dealRound at the end of this method uses these views, so they must be found first.
        cardImageOne = (ImageView)findViewById(R.id.ivCard_1);
        cardImageTwo = (ImageView)findViewById(R.id.ivCard_2);
        cardImageThree = (ImageView)findViewById(R.id.ivCard_3);

        cardImageOne.setImageResource(R.drawable.card_00);
        cardImageTwo.setImageResource(R.drawable.card_00);
        cardImageThree.setImageResource(R.drawable.card_00);

        rulesButton.setOnClickListener(new OpenRulesClickListener(this));
        shareButton.setOnClickListener(new ShareLevelClickListener(this));
        leaderboardButton.setOnClickListener(new GameLeaderboardClickListener(this));

        if(roundState == 0) {
            bet1Button.setEnabled(false);
        }
        // Each click listener is constructed with this activity.
        bet1Button.setOnClickListener(new BetClickListener1(this));

        if(roundState == 0) {
            bet5Button.setEnabled(false);
        }
        bet5Button.setOnClickListener(new BetClickListener5(this));

        if(roundState == 0) {
            bet10Button.setEnabled(false);
        }
        bet10Button.setOnClickListener(new BetClickListener10(this));

        if(roundState == 0) {
            bet25Button.setEnabled(false);
        }
        bet25Button.setOnClickListener(new BetClickListener25(this));

        if(roundState == 0) {
            bet100Button.setEnabled(false);
        }
        bet100Button.setOnClickListener(new Bet100ClickListener(this));

        if(roundState == 0) {
            bet500Button.setEnabled(false);
        }
        bet500Button.setOnClickListener(new Bet500ClickListener(this));

        if(roundState == 0) {
            clearButton.setEnabled(false);
        }
        clearButton.setOnClickListener(new ResetClickListener(this));

        if(roundState == 0) {
            passButton.setEnabled(false);
        }
        passButton.setOnClickListener(new StakeConfirmClickListener(this));

        if(roundState == 0) {
            betButton.setEnabled(false);
        }
        betButton.setOnClickListener(new SpinClickListener(this));

        if(roundState == 0) {
            hiButton.setEnabled(false);
        }
        hiButton.setOnClickListener(new HigherBetClickListener(this));

        if(roundState == 0) {
            loButton.setEnabled(false);
        }
        loButton.setOnClickListener(new LowerBetClickListener(this));

        if(roundState == 0) {
            allInButton.setEnabled(false);
        }
        allInButton.setOnClickListener(new AllInClickListener(this));

        // Deals the first turn straight away, so every onCreate that gets this far spends a turn.
        // For example, resetToNewGame's 20 turns show 19.
        dealRound(hiButton, loButton, bet1Button, bet5Button, bet10Button,
                bet25Button,bet100Button, bet500Button,
                clearButton, betButton, passButton,
                allInButton, containerColors);
    }



    // Billing
    public void startE(View view) {
        // Request code 10001 differs from the sign-in code 9001, so onActivityResult passes the
        // purchase result only to billingClient.
        try {
            billingClient.launchPurchaseFlow(this, productKey, 10001, purchaseListener, "startE");
        }
        catch (BillingException e) {
            showAlert(getString(R.string.may_be_error));
        }
    }

    /**
     * Exactly one pair is visible: the locked pair while endlessPurchased is false, and the bought
     * pair once it is true.
     */
    public void updatePowerUpViews() {
        findViewById(R.id.powerUpEndlessGameLayout).setVisibility(endlessPurchased ? View.GONE : View.VISIBLE);
        findViewById(R.id.powerUpEndlessGameLocked).setVisibility(endlessPurchased ? View.GONE : View.VISIBLE);
        findViewById(R.id.powerUpEndlessGameBoughtLayout).setVisibility(endlessPurchased ? View.VISIBLE : View.GONE);
        findViewById(R.id.powerUpEndlessGameLockOpened).setVisibility(endlessPurchased ? View.VISIBLE : View.GONE);
    }

    /**
     * Errors from starting the query appear as an alert; results go to setupListener.
     */
    @Override
    public void onTriggered() {
        try {
            billingClient.queryInventoryAsync(setupListener);
        }
        catch (BillingException e) {
            showAlert(getString(R.string.may_be_error));
        }
    }

    /**
     * These field initializers run while the activity is constructed, before onCreate, and each
     * listener keeps a reference to this activity.
     */
    InventoryListener setupListener = new PurchaseCheckListener(this);

    PurchaseCallback purchaseListener = new PurchaseResultListener(this);

    PurchaseReceiver purchaseRecord;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass has the result first, then the sign-in branch runs, and billingClient
        // receives every result, sign-in ones included.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling for games auth
        if (requestCode == signInRequestCode) {
            // Result of the Play Games sign-in flow
            signInAttempted = false;
            signInPending = false;
            // A failed sign-in shows an error and does not retry the connection.
            if (resultCode == RESULT_OK) {
                // Log in was successful
                googleClient.connect();
            } else {
                // Login failed
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode,
                        R.string.signin_failure);
            }
        }

        // Pass on the activity result to the helper for handling for billing
        // The superclass has had the result above, so one the client does not claim needs no more.
        if (billingClient != null) {
            billingClient.handleActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Connecting has no effect here; wasConnected is not set.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Attempt to reconnect
        googleClient.connect();
    }

    /**
     * Because autoSignIn is cleared below, a resolution starts from this callback only while
     * signInAttempted or the first automatic try allows it, and never while one is pending.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Try to resolve the failure, unless a resolution is already in progress
        if (!signInPending && (signInAttempted || autoSignIn)) {
            autoSignIn = false;
            signInAttempted = false;
            signInPending = true;
            // If no resolution was started, the pending flag is cleared again.
            if (!BaseGameUtils.resolveConnectionFailure(
                    this, googleClient, connectionResult, signInRequestCode,
                    getString(R.string.signin_other_error))) {
                signInPending = false;
            }

        }
    }

    /**
     * The client is set to null after dispose so the null check in onActivityResult skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            try {
                billingClient.dispose();
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
        billingClient = null;
    }

    /**
     * Closed on every pause and reopened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        gameDatabase.close();
    }

    /**
     * The immersive flags are set again because the system can clear them while the activity is
     * away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Hide the status bar, nav bar and always hide..
        // Enables sticky immersive mode.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);
        // Each onCreate path that reaches onResume has already created gameDatabase.
        gameDatabase.open();
    }

    /**
     * Connection is paired with the disconnect in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!wasConnected && !signOutRequested) {
            googleClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleClient.disconnect();
    }

}
