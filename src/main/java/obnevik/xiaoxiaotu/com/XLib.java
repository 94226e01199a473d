/*
 * Maps card numbers 1..52 to their drawable images and deals shuffled decks of those numbers.
 * getIntCardList fills 1..52 in order, then shuffles the array in place with getRandomNumber.
 * Every random draw comes from one Random shared by all callers.
 */
package obnevik.xiaoxiaotu.com;

import java.util.Random;

public class XLib
{
    // Card n (1..52) is cardRes[n - 1]; each run of 13 is one suit: A, 2 ... 10, J, Q, K.
    public static final int[] cardRes = {
            R.drawable.heia, R.drawable.hei2, R.drawable.hei3, R.drawable.hei4, R.drawable.hei5,
            R.drawable.hei6, R.drawable.hei7, R.drawable.hei8, R.drawable.hei9, R.drawable.hei10,
            R.drawable.heij, R.drawable.heiq, R.drawable.heik,
            R.drawable.hta, R.drawable.ht2, R.drawable.ht3, R.drawable.ht4, R.drawable.ht5,
            R.drawable.ht6, R.drawable.ht7, R.drawable.ht8, R.drawable.ht9, R.drawable.ht10,
            R.drawable.htj, R.drawable.htq, R.drawable.htk,
            R.drawable.mha, R.drawable.mh2, R.drawable.mh3, R.drawable.mh4, R.drawable.mh5,
            R.drawable.mh6, R.drawable.mh7, R.drawable.mh8, R.drawable.mh9, R.drawable.mh10,
            R.drawable.mhj, R.drawable.mhq, R.drawable.mhk,
            R.drawable.fka, R.drawable.fk2, R.drawable.fk3, R.drawable.fk4, R.drawable.fk5,
            R.drawable.fk6, R.drawable.fk7, R.drawable.fk8, R.drawable.fk9, R.drawable.fk10,
            R.drawable.fkj, R.drawable.fkq, R.drawable.fkk
    };

    /**
     * One generator shared by every caller, so consecutive deals continue the same random
     * sequence.
     */
    private static final Random random = new Random();

    // a random index 0..n-1
    public static int getRandomNumber(int n)
    {
        // nextInt throws IllegalArgumentException when n is zero or negative.
        return random.nextInt(n);
    }

    // a new shuffled deck: the numbers 1..52 once each
    public static int[] getIntCardList()
    {
        // Sized from cardRes so the deck and the image table always have the same length.
        int[] cards = new int[cardRes.length];
        for (int i = 0; i < cards.length; i++)
        {
            cards[i] = i + 1;
        }
        // Fisher–Yates from the end: slot i swaps with a random slot 0..i and is then fixed. For
        // example, with i = 51 and j = 7, card 52 and card 8 trade places.
        for (int i = cards.length - 1; i > 0; i--)
        {
            // The bound i + 1 is exclusive, so j can equal i and the card may stay where it is.
            int j = getRandomNumber(i + 1);
            int tmp = cards[i];
            cards[i] = cards[j];
            cards[j] = tmp;
        }
        return cards;
    }
}
