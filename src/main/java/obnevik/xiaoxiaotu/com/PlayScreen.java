/*
 * Runs a two-deck pairing solitaire on one Android screen. Two calls to XLib.getIntCardList supply
 * 104 cards: 54 are dealt face down into six columns of nine, one becomes the hand card and the
 * rest form a draw pile. Taps on the column, pile and hand views go through one click listener to
 * clickColumn, drawOnePoke and handClick. These flip a top card, or pair two face-up tops (or a
 * top and the hand card) whose point values sum to 11, and they redraw the affected views from the
 * shared arrays. Once the pile is empty, checkColumns looks for any remaining pair; if there is
 * none, a background thread waits three seconds and posts GAME_OVER to a main-thread handler,
 * which opens a dialog to continue, replay, save the score or leave.
 */
package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.youmi.android.AdManager;

/**
 * Activity for the playing screen; all game state lives in its fields, and every method runs on
 * the main thread except WaitingThread.run.
 */
public class PlayScreen extends Activity
{
    /**
     * The six column views, the pile view and the hand view; column i is painted into the (i+1)th
     * image by drawPokesColumn and cleared by clearColumnPoke.
     */
    private ImageView img1, img2, img3, img4, img5, img6, imgDraw, imgHand;
    private TextView txtScore, txtRound, txtRest;
    /**
     * intFirst and intSecond hold selected column indices, -1 meaning none; intScore carries
     * across rounds and is reset only by rePlayGame.
     */
    private int intFirst = -1, intSecond = -1, intScore = 0, intRound = 1;
    /**
     * intPokeBgRes is the card-back drawable chosen for the current deal; intHand is the hand
     * card's number, 0 when there is none, and it is drawn as XLib.cardRes[intHand - 1].
     */
    private int intPokeBgRes, intHand;
    /**
     * Tells checkColumns whether the hand card can still form a pair once the pile is empty.
     */
    private boolean bHand = true;
    /**
     * Index into allCard of the next card the pile gives; it is 55 after dealing and rises to
     * NUM_TOTAL, which means the pile is empty.
     */
    private int drawIndex;
    /**
     * allCard is the whole 104-card sequence; restIndex[c] is how many cards column c still holds,
     * so its top card sits at position restIndex[c] - 1.
     */
    private int[] allCard, restIndex;
    /**
     * Both arrays are indexed [column][position], with position 0 as the bottom card; pokeStatus
     * is 1 for face down and 0 for face up.
     */
    private int[][] pokeStatus, topCardList;
    /**
     * INT_ROW is the number of columns (6) and INT_COL the number of cards dealt to each (9), so
     * 54 cards start on the table; intDist is the 15-pixel vertical step between stacked cards and
     * intWin the point total a pair must reach.
     */
    private static final int cardWidth = 48,
            cardHeight = 73,
            intShadow = 2,
            INT_COL = 9,
            intDist = 15,
            INT_ROW = 6,
            NUM_EACH = 52,
            NUM_TOTAL = NUM_EACH * 2,
            intWin = 11;

    /**
     * Non-null only between showGameOver and the next destroyTheThread; the handler reads it to
     * decide whether the result dialog may still appear.
     */
    private Thread mThread;
    /**
     * Created in onCreate on the main thread, so messages posted from WaitingThread are handled
     * there and the dialog is built on the UI thread.
     */
    private Handler mHandle;
    private static final int GAME_OVER = 0x350;
    private static final String STR_SCORE = "分数: ", STR_ROUND = "回合: ", STRNAME_STRING = "My_Name";

    /**
     * One listener serves all nine clickable views and routes each tap by view id.
     */
    View.OnClickListener pokerClickedListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.img_col1:
                    clickColumn(0);
                    break;
                case R.id.img_col2:
                    clickColumn(1);
                    break;
                case R.id.img_col3:
                    clickColumn(2);
                    break;
                case R.id.img_col4:
                    clickColumn(3);
                    break;
                case R.id.img_col5:
                    clickColumn(4);
                    break;
                case R.id.img_col6:
                    clickColumn(5);
                    break;
                case R.id.img_draw:
                    drawOnePoke();
                    break;
                case R.id.img_hand:
                    handClick();
                    break;
                case R.id.img_back:
                    backMainMenu();
                    break;
            }
        }
    };

    /**
     * Runs once when the class is loaded, before the first onCreate.
     */
    static
    {
        AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false, "1.2CN");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: views must be bound before any drawing, and initialGameStatus must choose
        // the card back and fill restIndex before dealCard and drawPokesColumn read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);
        bindWidgets();
        initialGameStatus();
        dealCard();
        drawPokesColumn(0);
        drawPokesColumn(1);
        drawPokesColumn(2);
        drawPokesColumn(3);
        drawPokesColumn(4);
        drawPokesColumn(5);
        updateRestPokers();
        updateScore();
        updateRound();
        drawDrawBg();
        // Needs the intHand value that dealCard just set.
        drawHandPoker();
        mHandle = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case GAME_OVER:
                        // A dialog choice, leaving the screen or onDestroy clears mThread first,
                        // so a late GAME_OVER then opens nothing.
                        if (mThread != null)
                        {
                            displayDialog();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Swaps the hand card for the next pile card; the previous hand card is dropped, not returned
     * to the pile.
     */
    private void drawOnePoke()
    {
        // the draw pile is already used up
        if (drawIndex >= NUM_TOTAL)
        {
            return;
        }
        intHand = allCard[drawIndex];
        drawHandPoker();
        drawIndex++;
        // Taking the last card empties the pile view and starts the end check with the hand card
        // still counted.
        if (drawIndex == NUM_TOTAL)
        {
            clearColumnPoke(12);
            bHand = true;
            checkDrawOver();
        }
        updateRestPokers();
    }

    private void checkDrawOver()
    {
        bHand = true;
        checkColumns();
    }

    /**
     * Handles a tap on column theCol. A face-down top is turned up, a first face-up tap selects
     * the column, and a face-up tap on a second column tries to pair the two tops.
     */
    private void clickColumn(int theCol)
    {
        // an emptied column has no card to pick
        if (restIndex[theCol] == 0)
        {
            return;
        }
        if (pokeStatus[theCol][restIndex[theCol] - 1] == 0)
        {
            if (intFirst == -1)
            {
                intFirst = theCol;
            }
            else if (intFirst == theCol)
            {
                ShowLog("Cannot click myself again");
            }
            else
            {
                intSecond = theCol;
                // Example: tops worth 4 and 7 sum to 11, so both columns lose their top card and
                // the score rises by 1, while 6 and 6 only clears the selection.
                int tmpFirst = topCardList[intFirst][restIndex[intFirst] - 1],
                        tmpSecond = topCardList[intSecond][restIndex[intSecond] - 1];
                tmpFirst = reverseLessTen(tmpFirst);
                tmpSecond = reverseLessTen(tmpSecond);
                if (tmpFirst + tmpSecond == intWin)
                {
                    restIndex[intFirst]--;
                    restIndex[intSecond]--;
                    intScore++;
                    // The newly exposed card is turned face up at once; an emptied column earns 10
                    // instead, so a pair that empties both columns scores 1 + 10 + 10 = 21.
                    if (restIndex[intFirst] > 0)
                    {
                        pokeStatus[intFirst][restIndex[intFirst] - 1] = 0;
                        drawPokesColumn(intFirst);
                    }
                    else
                    {
                        intScore += 10;
                        clearColumnPoke(intFirst);
                    }
                    if (restIndex[intSecond] > 0)
                    {
                        pokeStatus[intSecond][restIndex[intSecond] - 1] = 0;
                        drawPokesColumn(intSecond);
                    }
                    else
                    {
                        intScore += 10;
                        clearColumnPoke(intSecond);
                    }
                    updateRestPokers();
                    updateScore();
                    intFirst = -1;
                    intSecond = -1;
                    // A stalemate is only looked for after the pile is exhausted.
                    if (drawIndex == NUM_TOTAL)
                    {
                        checkColumns();
                    }
                }
                else
                {
                    intFirst = -1;
                    intSecond = -1;
                }
            }
        }
        else
        {
            // Tapping a face-down top flips it and cancels any pending selection, so a flip never
            // counts as a pick.
            pokeStatus[theCol][restIndex[theCol] - 1] = 0;
            intFirst = -1;
            intSecond = -1;
            drawPokesColumn(theCol);
        }
    }

    /**
     * Decides whether play is stuck by reading each column's top point value and testing all 15
     * column pairs for a total of 11.
     */
    private void checkColumns()
    {
        boolean bNotFinish = false;
        // Face-down tops are read like face-up ones, and an empty column counts as 0.
        int[] topRest = {restIndex[0], restIndex[1], restIndex[2], restIndex[3], restIndex[4], restIndex[5]};
        topRest[0] = topRest[0] > 0 ? reverseLessTen(topCardList[0][topRest[0] - 1]) : 0;
        topRest[1] = topRest[1] > 0 ? reverseLessTen(topCardList[1][topRest[1] - 1]) : 0;
        topRest[2] = topRest[2] > 0 ? reverseLessTen(topCardList[2][topRest[2] - 1]) : 0;
        topRest[3] = topRest[3] > 0 ? reverseLessTen(topCardList[3][topRest[3] - 1]) : 0;
        topRest[4] = topRest[4] > 0 ? reverseLessTen(topCardList[4][topRest[4] - 1]) : 0;
        topRest[5] = topRest[5] > 0 ? reverseLessTen(topCardList[5][topRest[5] - 1]) : 0;
        // Example: tops worth 3, 5, 9, 1, 4, 4 give no pair, because 3, 5, 9, 1 and 4 would need
        // 8, 6, 2, 10 and 7, none of which are present.
        if (topRest[0] + topRest[1] == intWin)
        {
            bNotFinish = true;
        }
        else
        {
            if (topRest[0] + topRest[2] == intWin)
            {
                bNotFinish = true;
            }
            else
            {
                if (topRest[0] + topRest[3] == intWin)
                {
                    bNotFinish = true;
                }
                else
                {
                    if (topRest[0] + topRest[4] == intWin)
                    {
                        bNotFinish = true;
                    }
                    else
                    {
                        if (topRest[0] + topRest[5] == intWin)
                        {
                            bNotFinish = true;
                        }
                        else
                        {
                            if (topRest[1] + topRest[2] == intWin)
                            {
                                bNotFinish = true;
                            }
                            else
                            {
                                if (topRest[1] + topRest[3] == intWin)
                                {
                                    bNotFinish = true;
                                }
                                else
                                {
                                    if (topRest[1] + topRest[4] == intWin)
                                    {
                                        bNotFinish = true;
                                    }
                                    else
                                    {
                                        if (topRest[1] + topRest[5] == intWin)
                                        {
                                            bNotFinish = true;
                                        }
                                        else
                                        {
                                            if (topRest[2] + topRest[3] == intWin)
                                            {
                                                bNotFinish = true;
                                            }
                                            else
                                            {
                                                if (topRest[2] + topRest[4] == intWin)
                                                {
                                                    bNotFinish = true;
                                                }
                                                else
                                                {
                                                    if (topRest[2] + topRest[5] == intWin)
                                                    {
                                                        bNotFinish = true;
                                                    }
                                                    else
                                                    {
                                                        if (topRest[3] + topRest[4] == intWin)
                                                        {
                                                            bNotFinish = true;
                                                        }
                                                        else
                                                        {
                                                            if (topRest[3] + topRest[5] == intWin)
                                                            {
                                                                bNotFinish = true;
                                                            } else if (topRest[4] + topRest[5] == intWin)
                                                            {
                                                                bNotFinish = true;
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        // With no hand card left, a lack of column pairs ends the game; otherwise the hand card's
        // value is also tried against each top, and the game ends only when all six miss.
        if (!bHand)
        {
            if (!bNotFinish)
            {
                showGameOver();
            }
        }
        else
        {
            if (!bNotFinish)
            {
                // Example: with the tops above, a hand worth 8 meets the column worth 3, so play
                // goes on.
                int tmp = reverseLessTen(intHand);
                if (topRest[0] + tmp != intWin)
                {
                    if (topRest[1] + tmp != intWin)
                    {
                        if (topRest[2] + tmp != intWin)
                        {
                            if (topRest[3] + tmp != intWin)
                            {
                                if (topRest[4] + tmp != intWin)
                                {
                                    if (topRest[5] + tmp != intWin)
                                    {
                                        showGameOver();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Defers the result dialog: the thread sleeps three seconds off the UI thread, then posts
     * GAME_OVER to mHandle.
     */
    private void showGameOver()
    {
        mThread = new WaitingThread();
        mThread.start();
    }

    private void displayDialog()
    {
        // The nickname field is prefilled from APPAT_PARMS, or with My_Name when none is stored.
        SharedPreferences parm = getSharedPreferences("APPAT_PARMS", MODE_PRIVATE);
        String strName = parm.getString("NICK_NAME", STRNAME_STRING);
        final EditText txtInput = new EditText(this);
        txtInput.setText(strName);
        // Fewer than 11 cards left in the columns counts as clearing the round and offers
        // continuePlay; otherwise the dialog offers rePlayGame. Example: columns holding 2, 0, 3,
        // 1, 4, 0 total 10, so the round is cleared.
        if ((restIndex[0] + restIndex[1] + restIndex[2] + restIndex[3] + restIndex[4] + restIndex[5]) < 11)
        {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.s1)
                    .setView(txtInput)
                    .setMessage(
                            getString(R.string.s2, intScore))
                    .setPositiveButton(R.string.d1, new
                            DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    continuePlay();
                                }
                            })
                    .setNeutralButton(R.string.d3, new
                            DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    // The name is trimmed, so a name of only spaces becomes empty
                                    // and toScoreScreen falls back to My_Name.
                                    String theName = txtInput.getText().toString().trim();
                                    toScoreScreen(theName);
                                }
                            }
                    )
                    .setNegativeButton(R.string.d2,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    backMainMenu();
                                }
                            }
                    )
                    .create()
                    .show();
        }
        else
        {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.s3)
                    .setView(txtInput)
                    .setMessage(
                            getString(R.string.s4, intScore))
                    .setPositiveButton(R.string.d4, new
                            DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    rePlayGame();
                                }
                            })
                    .setNeutralButton(R.string.d3, new
                            DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    String theName = txtInput.getText().toString().trim();
                                    toScoreScreen(theName);
                                }
                            }
                    )
                    .setNegativeButton(R.string.d2,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton)
                                {
                                    backMainMenu();
                                }
                            }
                    )
                    .create()
                    .show();
        }
    }

    /**
     * Saves the nickname, passes the score to ScoreScreen in the MY_SCORE extra, then finishes
     * this Activity.
     */
    private void toScoreScreen(String parm)
    {
        destroyTheThread();
        if (parm.equals(""))
        {
            parm = STRNAME_STRING;
            ShowToast("Empty, set as default: My_Name");
        }
        SharedPreferences myFlag = getSharedPreferences("APPAT_PARMS", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myFlag.edit();
        myEditor.putString("NICK_NAME", parm);
        // commit writes synchronously, so the name is stored before ScoreScreen starts.
        myEditor.commit();
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt("MY_SCORE", intScore);
        intent.putExtras(b);
        intent.setClass(PlayScreen.this, ScoreScreen.class);
        startActivity(intent);
        finish();
    }

    private void destroyTheThread()
    {
        // A WaitingThread that is already sleeping still posts GAME_OVER when it wakes, and the
        // handler ignores it once the reference is dropped.
        mThread = null;
    }

    /**
     * Starts the next round without resetting the score. The bonus is 100 times the round just
     * finished, so clearing round 2 adds 200; all per-round state is then rebuilt and a new deal
     * drawn.
     */
    private void continuePlay()
    {
        destroyTheThread();
        intScore += (100 * intRound);
        intRound++;
        intHand = 0;//现在手里没有牌,刚刚结束;
        intFirst = -1;
        intSecond = -1;
        // dealCard overwrites drawIndex and intHand, so these values only hold until it runs.
        drawIndex = INT_ROW * INT_COL;
        restIndex = new int[INT_ROW];
        for (int i = 0; i < INT_ROW; i++)
        {
            restIndex[i] = INT_COL;
        }
        int[] intBg = {R.drawable.bg4, R.drawable.bg8, R.drawable.bg2, R.drawable.bg5};
        intPokeBgRes = intBg[XLib.getRandomNumber(intBg.length)];
        dealCard();
        drawPokesColumn(0);
        drawPokesColumn(1);
        drawPokesColumn(2);
        drawPokesColumn(3);
        drawPokesColumn(4);
        drawPokesColumn(5);
        updateRestPokers();
        updateScore();
        updateRound();
        drawDrawBg();
        drawHandPoker();
    }

    /**
     * Starts over from round 1 with a score of zero.
     */
    private void rePlayGame()
    {
        destroyTheThread();
        intScore = 0;
        initialGameStatus();
        dealCard();
        drawPokesColumn(0);
        drawPokesColumn(1);
        drawPokesColumn(2);
        drawPokesColumn(3);
        drawPokesColumn(4);
        drawPokesColumn(5);
        updateRestPokers();
        updateScore();
        updateRound();
        drawDrawBg();
        drawHandPoker();
    }

    /**
     * Pairs the selected column's top with the hand card; with no column selected, the tap does
     * nothing.
     */
    private void handClick()
    {
        if (intFirst != -1)
        {
            int tmpFirst = topCardList[intFirst][restIndex[intFirst] - 1];
            tmpFirst = reverseLessTen(tmpFirst);
            intHand = reverseLessTen(intHand);
            if (intHand + tmpFirst == intWin)
            {
                restIndex[intFirst]--;
                if (restIndex[intFirst] > 0)
                {
                    pokeStatus[intFirst][restIndex[intFirst] - 1] = 0;
                    drawPokesColumn(intFirst);
                }
                else
                {
                    intScore += 10;
                    clearColumnPoke(intFirst);
                }
                intScore++;
                updateScore();
                // When the pile is already empty the matched hand card has no replacement. The
                // hand image and the selection are cleared, and the game is left to the columns
                // alone.
                if (drawIndex == NUM_TOTAL)
                {
                    // bHand 为 false 表示手牌处理完毕
                    bHand = false;
                    intHand = 0;
                    intFirst = -1;
                    clearColumnPoke(11);
                    checkColumns();
                }
                else
                {
                    // A matched hand card is replaced by the next pile card, and drawHandPoker
                    // then also clears the selection.
                    intHand = allCard[drawIndex];
                    drawIndex++;
                    if (drawIndex == NUM_TOTAL)
                    {
                        // 最后一张牌已抽出, 手里还有一张
                        bHand = true;
                        clearColumnPoke(12);
                        checkColumns();
                    }
                    drawHandPoker();
                }
                updateRestPokers();
            }
            else
            {
                intFirst = -1;
                intSecond = -1;
            }
        }
    }

    /**
     * Renders the hand card over its shadow into a bitmap two pixels larger than a card. It also
     * clears the selection, so drawing or refilling the hand cancels a pending pick.
     */
    private void drawHandPoker()
    {
        intFirst = -1;
        intSecond = -1;
        Bitmap bmpBg = Bitmap.createBitmap(cardWidth + intShadow, cardHeight + intShadow, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmpBg);
        Bitmap bmpShadow = BitmapFactory.decodeResource(getResources(), R.drawable.shadow_front);
        cv.drawBitmap(bmpShadow, 0, 0, null);
        // intHand must be at least 1 here, because it indexes cardRes at intHand - 1.
        Bitmap bmpCard = BitmapFactory.decodeResource(getResources(), XLib.cardRes[intHand - 1]);
        cv.drawBitmap(bmpCard, 0, 0, null);
        BitmapDrawable bmd = new BitmapDrawable(bmpBg);
        imgHand.setBackgroundDrawable(bmd);
    }

    /**
     * Clears the background of a column (0 to 5), the hand view (11) or the pile view (12); other
     * values do nothing.
     */
    private void clearColumnPoke(int theCol)
    {
        if (theCol == 0)
        {
            img1.setBackgroundResource(0);
        }
        else
        {
            if (theCol == 1)
            {
                img2.setBackgroundResource(0);
            }
            else
            {
                if (theCol == 2)
                {
                    img3.setBackgroundResource(0);
                }
                else
                {
                    if (theCol == 3)
                    {
                        img4.setBackgroundResource(0);
                    }
                    else
                    {
                        if (theCol == 4)
                        {
                            img5.setBackgroundResource(0);
                        }
                        else
                        {
                            if (theCol == 5)
                            {
                                img6.setBackgroundResource(0);
                            } else if (theCol == 11)
                            {
                                imgHand.setBackgroundResource(0);
                            } else if (theCol == 12)
                            {
                                imgDraw.setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets per-round state and chooses one of four card backs through XLib.getRandomNumber;
     * intScore is left alone.
     */
    private void initialGameStatus()
    {
        intHand = 0;//现在手里没有牌,刚刚结束;
        intFirst = -1;
        intSecond = -1;
        intRound = 1;
        drawIndex = INT_ROW * INT_COL;
        restIndex = new int[INT_ROW];
        for (int i = 0; i < INT_ROW; i++)
        {
            restIndex[i] = INT_COL;
        }
        int[] intBg = {R.drawable.bg4, R.drawable.bg8, R.drawable.bg2, R.drawable.bg5};
        intPokeBgRes = intBg[XLib.getRandomNumber(intBg.length)];
    }

    /**
     * Repaints one column into a 48 by 300 bitmap: one back per remaining card, each 15 pixels
     * lower, then the top card again as a back or a face according to pokeStatus. Example: 3 cards
     * draw backs at y 0, 15 and 30, and the face covers the one at 30; a full column of 9 ends at
     * 8 × 15 + 73 = 193 pixels.
     */
    private void drawPokesColumn(int intWhich)
    {
        boolean bPaint = false;
        Bitmap bmpBg = Bitmap.createBitmap(cardWidth, 300, Bitmap.Config.ARGB_8888);
        BitmapDrawable bmd = null;
        Canvas cv = new Canvas(bmpBg);
        int rest = restIndex[intWhich] - 1;
        if (rest >= 0)
        {
            for (int i = 0; i < restIndex[intWhich]; i++)
            {
                Bitmap bmpBack = BitmapFactory.decodeResource(getResources(), intPokeBgRes);
                cv.drawBitmap(bmpBack, 0, i * intDist, null);
            }
            if (pokeStatus[intWhich][rest] == 1)
            {
                Bitmap bmpBack = BitmapFactory.decodeResource(getResources(), intPokeBgRes);
                cv.drawBitmap(bmpBack, 0, rest * intDist, null);
            }
            else
            {
                Bitmap bmpCard = BitmapFactory.decodeResource(getResources(),
                        XLib.cardRes[topCardList[intWhich][rest] - 1]
                );
                cv.drawBitmap(bmpCard, 0, rest * intDist, null);
            }
            bmd = new BitmapDrawable(bmpBg);
        }
        else
        {
            // An empty column gets no bitmap; its view background is cleared instead.
            bPaint = true;
        }
        if (intWhich == 0)
        {
            if (bPaint)
            {
                img1.setBackgroundResource(0);
            }
            else
            {
                img1.setBackgroundDrawable(bmd);
            }
        }
        else
        {
            if (intWhich == 1)
            {
                if (bPaint)
                {
                    img2.setBackgroundResource(0);
                }
                else
                {
                    img2.setBackgroundDrawable(bmd);
                }
            }
            else
            {
                if (intWhich == 2)
                {
                    if (bPaint)
                    {
                        img3.setBackgroundResource(0);
                    }
                    else
                    {
                        img3.setBackgroundDrawable(bmd);
                    }
                }
                else
                {
                    if (intWhich == 3)
                    {
                        if (bPaint)
                        {
                            img4.setBackgroundResource(0);
                        }
                        else
                        {
                            img4.setBackgroundDrawable(bmd);
                        }
                    }
                    else
                    {
                        if (intWhich == 4)
                        {
                            if (bPaint)
                            {
                                img5.setBackgroundResource(0);
                            }
                            else
                            {
                                img5.setBackgroundDrawable(bmd);
                            }
                        }
                        else
                        {
                            if (intWhich == 5)
                            {
                                if (bPaint)
                                {
                                    img6.setBackgroundResource(0);
                                } else
                                {
                                    img6.setBackgroundDrawable(bmd);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the pile as one card back over the shadow, using the current deal's back.
     */
    private void drawDrawBg()
    {
        Bitmap bmpBg = Bitmap.createBitmap(cardWidth + intShadow, cardHeight + intShadow, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmpBg);
        Bitmap bmpShadow = BitmapFactory.decodeResource(getResources(), R.drawable.shadow_front);
        cv.drawBitmap(bmpShadow, 0, 0, null);
        Bitmap bmpBack = BitmapFactory.decodeResource(getResources(), intPokeBgRes);
        cv.drawBitmap(bmpBack, 0, 0, null);
        BitmapDrawable bmd = new BitmapDrawable(bmpBg);
        imgDraw.setBackgroundDrawable(bmd);
    }

    /**
     * Fills allCard with the first list, then the second. Cards 0 to 53 go face down into the
     * columns, card i at column i / 9 and position i % 9; for example, card 20 lands in column 2
     * at position 2.
     */
    private void dealCard()
    {
        topCardList = new int[INT_ROW][INT_COL];
        pokeStatus = new int[INT_ROW][INT_COL];
        int[] c1 = XLib.getIntCardList(),
                c2 = XLib.getIntCardList();
        allCard = new int[NUM_TOTAL];
        // the first cards fill the six columns, the rest form the draw pile
        int tmp = INT_ROW * INT_COL;
        for (int i = 0; i < NUM_TOTAL; i++)
        {
            if (i < NUM_EACH)
            {
                allCard[i] = c1[i];
            }
            else
            {
                allCard[i] = c2[i - NUM_EACH];
            }
            if (i < tmp)
            {
                topCardList[i / INT_COL][i % INT_COL] = allCard[i];
                pokeStatus[i / INT_COL][i % INT_COL] = 1;
            }
        }
        // Card 54 starts in the hand, so the pile begins at 55 and shows 49 cards left.
        intHand = allCard[tmp];
        drawIndex = tmp + 1;
    }

    // J, Q and K count as 1, 2 and 3
    private int reverseLessTen(int num)
    {
        // Any other number keeps its rank within its block of 13: 23 % 13 gives 10 and 14 % 13
        // gives 1, so those two cards make a pair. A hand of 0 maps to 0.
        int res = 0;
        if (num != 11 && num != 24 && num != 37 && num != 50)
        {
            if (num != 12 && num != 25 && num != 38 && num != 51)
            {
                if (num != 13 && num != 26 && num != 39 && num != 52)
                {
                    res = num % 13;
                } else
                {
                    res = 3;
                }
            } else
            {
                res = 2;
            }
        } else
        {
            res = 1;
        }
        return res;
    }

    private void backMainMenu()
    {
        // The thread reference is dropped before finishing, so a pending GAME_OVER opens no dialog
        // on this Activity.
        destroyTheThread();
        finish();
    }

    private void bindWidgets()
    {
        // Looks up views from R.layout.play, so it must follow setContentView; the back image
        // shares the same listener but is kept in no field.
        txtScore = (TextView) findViewById(R.id.txt_score);
        txtRound = (TextView) findViewById(R.id.txt_round);
        txtRest = (TextView) findViewById(R.id.txt_rest);
        img1 = (ImageView) findViewById(R.id.img_col1);
        img2 = (ImageView) findViewById(R.id.img_col2);
        img3 = (ImageView) findViewById(R.id.img_col3);
        img4 = (ImageView) findViewById(R.id.img_col4);
        img5 = (ImageView) findViewById(R.id.img_col5);
        img6 = (ImageView) findViewById(R.id.img_col6);
        imgDraw = (ImageView) findViewById(R.id.img_draw);
        imgHand = (ImageView) findViewById(R.id.img_hand);
        img1.setOnClickListener(pokerClickedListener);
        img2.setOnClickListener(pokerClickedListener);
        img3.setOnClickListener(pokerClickedListener);
        img4.setOnClickListener(pokerClickedListener);
        img5.setOnClickListener(pokerClickedListener);
        img6.setOnClickListener(pokerClickedListener);
        imgDraw.setOnClickListener(pokerClickedListener);
        imgHand.setOnClickListener(pokerClickedListener);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(pokerClickedListener);
    }

    private void updateScore()
    {
        txtScore.setText(STR_SCORE + intScore);
    }

    private void updateRound()
    {
        txtRound.setText(STR_ROUND + intRound);
    }

    private void updateRestPokers()
    {
        // Shows the cards left in the pile, e.g. 104 - 55 = 49 right after dealing.
        txtRest.setText("" + (NUM_TOTAL - drawIndex));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key goes on to the Activity's own handling, so Back still closes the game.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        // Runs before super.onDestroy, so the handler stops opening dialogs for this Activity.
        destroyTheThread();
        super.onDestroy();
    }

    private void ShowToast(String str)
    {
        Toast.makeText(this,
                str,
                Toast.LENGTH_LONG).show();
    }

    private void ShowLog(String strValue)
    {
        Log.d("***************", strValue);
    }

    /**
     * Only delays: it sleeps three seconds and sends one GAME_OVER message, and an interrupt
     * during the sleep skips the message.
     */
    private class WaitingThread extends Thread
    {
        @Override
        public void run()
        {
            super.run();
            try
            {
                Thread.sleep(3 * 1000);
                Message m = new Message();
                m.what = GAME_OVER;
                mHandle.sendMessage(m);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
