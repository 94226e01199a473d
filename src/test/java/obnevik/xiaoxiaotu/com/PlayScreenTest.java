/*
 * Drives PlayScreen from the intent the main menu's new-game button starts, and reads its private
 * state through reflection. restIndex holds each column's height, topCardList and pokeStatus hold
 * each column slot's card and face-down flag, allCard is the shuffled double deck and intHand is
 * the hand card. The tests cover the deal, turning cards, pairing to eleven, drawing the pile, the
 * round-end dialog and its buttons, and leaving mid-game. The setup helpers rewrite those arrays
 * to force a chosen end position. awaitDialog sleeps past the screen's delay before idling the
 * main looper.
 */
package obnevik.xiaoxiaotu.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Plays PlayScreen as MainScreen opens it, reading the random deal from the screen's fields. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private static final int[] COLUMNS = {R.id.img_col1, R.id.img_col2, R.id.img_col3, R.id.img_col4, R.id.img_col5, R.id.img_col6};
    /**
     * Cached by the first open, so every later open reuses that intent without building another
     * menu.
     */
    private Intent fromMenu;
    /**
     * Runs after fromMenu is declared; fromMenu has no initializer, so it is still null here and
     * the first open builds the menu.
     */
    private PlayScreen play = open();

    private PlayScreen open() {
        if (fromMenu == null) {
            MainScreen menu = Robolectric.buildActivity(MainScreen.class).setup().get();
            menu.findViewById(R.id.img_new).performClick();
            fromMenu = shadowOf(menu).getNextStartedActivity();
        }
        return Robolectric.buildActivity(PlayScreen.class, fromMenu).setup().get();
    }

    private <T> T field(String name) {
        return ReflectionHelpers.getField(play, name);
    }

    private int[] rest() {
        return field("restIndex");
    }

    private int top(int col) {
        // A column's top is the slot just below its height: a height of 9 gives slot 8.
        return ((int[][]) field("topCardList"))[col][rest()[col] - 1];
    }

    private boolean faceUp(int col) {
        // 0 means face up and 1 face down; the deal test expects all 1s at the start.
        return ((int[][]) field("pokeStatus"))[col][rest()[col] - 1] == 0;
    }

    /** J, Q and K count as 1, 2 and 3. */
    private static int value(int card) {
        // For example, card 24 has rank (23 % 13) + 1 = 11, a jack, so it counts 1; card 10 has
        // rank 10 and counts 10.
        int rank = (card - 1) % 13 + 1;
        return rank > 10 ? rank - 10 : rank;
    }

    private String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        play.findViewById(id).performClick();
    }

    private void clickColumn(int col) {
        click(COLUMNS[col]);
    }

    private void turnUp(int col) {
        // Tapping a face-down top turns it up, while tapping a face-up top selects it, so the
        // column is tapped only when that is needed.
        if (!faceUp(col)) {
            clickColumn(col);
        }
    }

    @Test
    public void dealsSixColumnsOfNineFaceDownAndAHandCard() {
        // Slot 0 stays unused so that each card number indexes its own count; 53 slots cover cards
        // 1..52.
        int[] count = new int[53];
        for (int card : (int[]) field("allCard")) {
            count[card]++;
        }
        for (int card = 1; card <= 52; card++) {
            assertEquals("two decks hold card " + card + " twice", 2, count[card]);
        }
        String[] suits = {"hei", "ht", "mh", "fk"};
        String[] ranks = {"a", "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k"};
        for (int card = 1; card <= 52; card++) {
            // Checks the order of cardRes against resource names. For example, card 14 gives
            // suits[13 / 13] = suits[1] and ranks[13 % 13] = ranks[0].
            assertEquals(suits[(card - 1) / 13] + ranks[(card - 1) % 13],
                    play.getResources().getResourceEntryName(XLib.cardRes[card - 1]));
        }
        int[] firstDeal = field("allCard");
        play = open();
        assertFalse("each deal is shuffled anew", Arrays.equals(firstDeal, (int[]) field("allCard")));
        assertArrayEquals(new int[] {9, 9, 9, 9, 9, 9}, rest());
        for (int[] column : (int[][]) field("pokeStatus")) {
            assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, column);
        }
        for (int id : COLUMNS) {
            assertNotNull(play.findViewById(id).getBackground());
        }
        assertNotNull(play.findViewById(R.id.img_hand).getBackground());
        // Six columns of nine take allCard[0..53] and the hand takes allCard[54], leaving 104 - 55
        // = 49 cards in the pile, which matches txt_rest.
        assertEquals(((int[]) field("allCard"))[54], (int) field("intHand"));
        assertEquals("49", text(R.id.txt_rest));
        assertEquals("分数: 0", text(R.id.txt_score));
        assertEquals("回合: 1", text(R.id.txt_round));
        assertEquals(R.drawable.back, shadowOf(((ImageView) play.findViewById(R.id.img_back)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnAFaceDownTopTurnsItUp() {
        Object before = play.findViewById(R.id.img_col3).getBackground();
        clickColumn(2);
        assertTrue(faceUp(2));
        // Compares references: turning the card up installs a different background drawable
        // object.
        assertTrue(before != play.findViewById(R.id.img_col3).getBackground());
        // Turning a card up removes nothing, so the column height stays 9.
        assertEquals(9, rest()[2]);
    }

    @Test
    public void twoTopsThatMakeElevenGoAndOthersStay() {
        int[] pair = null;
        // Deals are random, so new games are opened until two tops sum to eleven; the bound of 100
        // keeps the loop from running forever.
        for (int deal = 0; pair == null; deal++) {
            assertTrue("no deal with a pair on top", deal < 100);
            if (deal > 0) {
                play = open();
            }
            for (int a = 0; a < 6 && pair == null; a++) {
                for (int b = a + 1; b < 6 && pair == null; b++) {
                    if (value(top(a)) + value(top(b)) == 11) {
                        pair = new int[] {a, b};
                    }
                }
            }
        }
        // Both cards are turned up first, because a tap on a face-down card only turns it.
        turnUp(pair[0]);
        turnUp(pair[1]);
        clickColumn(pair[0]);
        clickColumn(pair[1]);
        // Both cards leave their columns (9 → 8), the newly exposed tops are already face up, and
        // the score goes from 0 to 1.
        assertEquals(8, rest()[pair[0]]);
        assertEquals(8, rest()[pair[1]]);
        assertTrue(faceUp(pair[0]) && faceUp(pair[1]));
        assertEquals("分数: 1", text(R.id.txt_score));

        // Then the first pair of current tops that does not sum to eleven must leave the heights
        // and the score unchanged; the test ends after that one check.
        for (int a = 0; a < 6; a++) {
            for (int b = a + 1; b < 6; b++) {
                if (value(top(a)) + value(top(b)) != 11) {
                    turnUp(a);
                    turnUp(b);
                    int[] before = rest().clone();
                    clickColumn(a);
                    clickColumn(b);
                    assertArrayEquals(before, rest());
                    assertEquals("分数: 1", text(R.id.txt_score));
                    return;
                }
            }
        }
    }

    @Test
    public void columnTopAndHandThatMakeElevenGo() {
        // Same retry scheme as above, this time pairing a column top with the hand card.
        int col = -1;
        for (int deal = 0; col < 0; deal++) {
            assertTrue("no deal whose hand pairs a top", deal < 100);
            if (deal > 0) {
                play = open();
            }
            for (int c = 0; c < 6 && col < 0; c++) {
                if (value(top(c)) + value((Integer) field("intHand")) == 11) {
                    col = c;
                }
            }
        }
        turnUp(col);
        clickColumn(col);
        // Column first, then hand. The pair goes, the next pile card allCard[55] becomes the hand,
        // and the pile count drops from 49 to 48.
        click(R.id.img_hand);
        assertEquals(8, rest()[col]);
        assertEquals("分数: 1", text(R.id.txt_score));
        assertEquals(((int[]) field("allCard"))[55], (int) field("intHand"));
        assertEquals("48", text(R.id.txt_rest));
    }

    @Test
    public void drawTakesThePileIntoTheHandToTheLastCard() throws Exception {
        int[] allCard = field("allCard");
        // Each draw puts the next pile card in the hand. With left cards remaining afterwards, the
        // hand is allCard[103 - left]: the first draw leaves 48 and takes allCard[55].
        for (int left = 48; left >= 0; left--) {
            assertNotNull(play.findViewById(R.id.img_draw).getBackground());
            click(R.id.img_draw);
            assertEquals(allCard[103 - left], (int) field("intHand"));
            assertEquals("" + left, text(R.id.txt_rest));
        }
        // After 49 draws the pile image is cleared, and a further draw leaves the count at 0.
        assertNull(play.findViewById(R.id.img_draw).getBackground());
        click(R.id.img_draw);
        assertEquals("0", text(R.id.txt_rest));
        // The returned dialog is ignored; the wait only lets any delayed round-end post run before
        // the test ends.
        awaitDialog(); // a round end that the last draw may start
    }

    /**
     * Sets the columns to the given heights with the given face-up tops, makes the last pile card
     * a 2, and draws the pile to its end.
     */
    private void playToEndOfPile(int[] heights, int... tops) {
        // These are the screen's own arrays, not copies, so writing them changes the game state
        // directly; only each column's top slot is rewritten.
        int[] rest = rest();
        int[][] cards = field("topCardList");
        int[][] status = field("pokeStatus");
        for (int c = 0; c < 6; c++) {
            rest[c] = heights[c];
            cards[c][heights[c] - 1] = tops[c];
            status[c][heights[c] - 1] = 0;
        }
        ((int[]) field("allCard"))[103] = 15;
        // Exactly 49 draws empty a freshly dealt pile.
        for (int i = 0; i < 49; i++) {
            click(R.id.img_draw);
        }
    }

    /** Ends a round by pairing a 4 and a 7 that empty two columns: 21 points, 4 cards left. */
    private void clearRound() {
        // Cards 4 and 7 sum to eleven. Cards 2, 15, 28 and 41 are each rank 2, and 2 + 2 is not
        // eleven, so no other pair exists. Both height-1 columns then empty.
        playToEndOfPile(new int[] {1, 1, 1, 1, 1, 1}, 4, 7, 2, 15, 28, 41);
        clickColumn(0);
        clickColumn(1);
        assertEquals("分数: 21", text(R.id.txt_score));
    }

    /** Ends a round with nothing to pair and all 54 column cards left. */
    private void loseRound() {
        // Every top and the hand are worth 2, so no move exists.
        playToEndOfPile(new int[] {9, 9, 9, 9, 9, 9}, 2, 15, 28, 41, 2, 15);
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog awaitDialog() throws InterruptedException {
        // 3300 ms of real time lets the screen's delayed round-end post fall due; the result is
        // null if no dialog was ever shown.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void roundEndClearsToNextRoundOrLosesToNewGame() throws Exception {
        clearRound();
        // No dialog yet, because showing the round end is delayed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AlertDialog dialog = awaitDialog();
        assertEquals(play.getString(R.string.s1), shadowOf(dialog).getTitle().toString());
        assertEquals(play.getString(R.string.s2, 21), shadowOf(dialog).getMessage().toString());
        // Positive on the cleared-round dialog starts round 2 with a new deal, and the score jumps
        // from 21 to 121.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("分数: 121", text(R.id.txt_score));
        assertEquals("回合: 2", text(R.id.txt_round));
        assertEquals("49", text(R.id.txt_rest));
        assertArrayEquals(new int[] {9, 9, 9, 9, 9, 9}, rest());

        loseRound();
        dialog = awaitDialog();
        assertEquals(play.getString(R.string.s3), shadowOf(dialog).getTitle().toString());
        // The loss message carries the running total of 121.
        assertEquals(play.getString(R.string.s4, 121), shadowOf(dialog).getMessage().toString());
        int[] lostDeal = field("allCard");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // After a loss, positive deals a new allCard array and resets the score and the round.
        assertTrue(lostDeal != field("allCard"));
        assertEquals("分数: 0", text(R.id.txt_score));
        assertEquals("回合: 1", text(R.id.txt_round));
        assertEquals("49", text(R.id.txt_rest));
    }

    @Test
    public void mainMenuButtonClosesTheGame() throws Exception {
        loseRound();
        // Negative finishes the screen.
        press(awaitDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(play.isFinishing());
    }

    private Intent submit(String name) throws Exception {
        AlertDialog dialog = awaitDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // Neutral submits the score: the screen finishes and starts ScoreScreen.
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(play.isFinishing());
        return shadowOf(play).getNextStartedActivity();
    }

    @Test
    public void submitScoreStoresTheNameAndOpensTheScoreList() throws Exception {
        clearRound();
        // The surrounding spaces are trimmed before the name is stored.
        Intent toScores = submit(" Lily ");
        assertEquals(ScoreScreen.class.getName(), toScores.getComponent().getClassName());
        assertEquals(21, toScores.getIntExtra("MY_SCORE", -1));
        assertEquals("Lily", play.getSharedPreferences("APPAT_PARMS", 0).getString("NICK_NAME", null));

        play = open();
        loseRound();
        // A blank name is stored as My_Name with a toast; a round lost without pairs submits 0.
        assertEquals(0, submit("  ").getIntExtra("MY_SCORE", -1));
        assertEquals("My_Name", play.getSharedPreferences("APPAT_PARMS", 0).getString("NICK_NAME", null));
        assertEquals("Empty, set as default: My_Name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastHandCardTakenWithThePileEmptyLeavesNoHandAndNoSelection() {
        // Column 0 holds card 9, a 9, and the hand is card 15, a 2, so they make eleven and empty
        // the column after the pile has run out.
        playToEndOfPile(new int[] {1, 2, 2, 2, 2, 2}, 9, 22, 2, 15, 28, 41);
        clickColumn(0);
        click(R.id.img_hand);
        assertEquals(0, rest()[0]);
        assertEquals("分数: 11", text(R.id.txt_score));
        // Card 22 has rank (21 % 13) + 1 = 9, but no hand is left after the last pairing, so
        // nothing pairs and nothing stays selected.
        clickColumn(1);
        click(R.id.img_hand);
        assertEquals(2, rest()[1]);
        assertEquals("分数: 11", text(R.id.txt_score));
    }

    @Test
    public void backButtonReturnsToTheMenu() throws Exception {
        // Back finishes the screen even in the middle of a round.
        click(R.id.img_back);
        assertTrue(play.isFinishing());

        play = open();
        loseRound();
        click(R.id.img_back);
        // Leaving after the last draw must stop the delayed round end from showing its dialog.
        assertNull("no game-over dialog once the game is left", awaitDialog());
    }
}
