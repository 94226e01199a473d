/*
 * Builds the About and More screens and reads the text of each child of their root layouts in
 * order. It compares that text with the string resources, then taps the root and checks the
 * activity is finishing.
 */
package obnevik.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About and More screens show their words and close on a tap. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Casts every child to TextView, so any child that is not a text view fails the test with
     * ClassCastException.
     */
    private static List<String> texts(ViewGroup root) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < root.getChildCount(); i++) {
            texts.add(((TextView) root.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aboutShowsItsStringsAndClosesOnTap() {
        Activity about = Robolectric.buildActivity(AboutScreen.class).setup().get();
        ViewGroup root = (ViewGroup) about.findViewById(R.id.aboutscreen_lay);
        List<String> expected = new ArrayList<String>();
        // Order matters: the lists are equal only when the layout shows exactly these six strings
        // in this order.
        for (int id : new int[] {R.string.app_name, R.string.app_ver, R.string.app_info,
                R.string.app_copyright, R.string.app_feedback, R.string.app_support_email}) {
            expected.add(about.getString(id));
        }
        assertEquals(expected, texts(root));
        root.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void moreShowsItsHeadingAndClosesOnTap() {
        Activity more = Robolectric.buildActivity(MoreScreen.class).setup().get();
        ViewGroup root = (ViewGroup) more.findViewById(R.id.lay_more_game);
        // Only the first child's text is compared, though texts still requires every child to be a
        // TextView.
        assertEquals(more.getString(R.string.more0), texts(root).get(0));
        root.performClick();
        assertTrue(more.isFinishing());
    }
}
