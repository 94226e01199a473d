/*
 * Runs ScoreScreen against a score server that the test starts in-process from a class named
 * ScoreServer, optionally seeded with posts sent through AppAtLibrary. Each test opens the screen
 * and polls the main looper until the list gets an adapter or a toast appears. It then checks that
 * the progress dialog is closed and renders each row as 'nickname date country score'. The tests
 * cover opening the list from the menu, posting a finished game's score only once across
 * recreation, keeping a generated user id, and the toast shown when no server answers.
 */
package obnevik.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obnevik.xiaoxiaotu.com.node.AppAtLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ScoreScreen against the score server's stand-in (stubs/scoreserver) on localhost:8090. */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
    private HttpServer server;

    private void startServer(String... posts) throws Exception {
        // Loaded by name and started by reflection, so the class only has to be on the test
        // classpath; start returns a running HttpServer on the port the library's server address
        // uses.
        server = (HttpServer) Class.forName("ScoreServer").getMethod("start", int.class).invoke(null, 8090);
        for (String post : posts) {
            // Each seed is 'country name score date' split on single spaces, so seeded names
            // cannot contain spaces; the id is built from the name.
            String[] row = post.split(" ");
            // The answer is discarded; only the server's stored scores matter.
            AppAtLibrary.getXmlStringSuffix(AppAtLibrary.postGSLString(row[0], "id-" + row[1], row[1], row[2], row[3]));
        }
    }

    @After
    public void stopServer() {
        // Null when a test never started the server.
        if (server != null) {
            server.stop(0);
        }
    }

    private static Intent withScore(int score) {
        return new Intent(RuntimeEnvironment.getApplication(), ScoreScreen.class).putExtra("MY_SCORE", score);
    }

    /** Opens the screen and waits for its request to end; returns the rows it shows. */
    private List<String> open(Intent intent) throws Exception {
        return shown(Robolectric.buildActivity(ScoreScreen.class, intent).setup().get());
    }

    private List<String> shown(ScoreScreen screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.appat_score_list);
        // Polls up to 500 × 20 ms, about 10 s. Each pass idles the main looper so that any result
        // posted back to the main thread is applied.
        for (int i = 0; i < 500 && list.getAdapter() == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By this point the loading dialog must be dismissed, whether the request succeeded or
        // failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter, which means the request failed, yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.gsl_nickname) + " " + text(row, R.id.gsl_date) + " "
                    + text(row, R.id.ris_country) + " " + text(row, R.id.ris_score));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheListOfPostedScores() throws Exception {
        // The '&' and the non-ASCII name test URL encoding on the way to the server; the rows come
        // back ordered by score, highest first.
        startServer("CN 小兔 80 03-07", "FR Zoé&Co 120 11-30");
        MainScreen menu = Robolectric.buildActivity(MainScreen.class).setup().get();
        menu.findViewById(R.id.img_score).performClick();
        List<String> rows = open(shadowOf(menu).getNextStartedActivity());
        assertEquals("[Zoé&Co 11-30 FR 120, 小兔 03-07 CN 80]", rows.toString());
    }

    @Test
    public void scoreAfterAGameIsPostedAndShownInItsPlace() throws Exception {
        startServer("CN Ann 80 03-07", "FR Bob 20 11-30");
        RuntimeEnvironment.getApplication().getSharedPreferences("APPAT_PARMS", 0).edit().putString("NICK_NAME", "Lily").commit();
        ActivityController<ScoreScreen> screen = Robolectric.buildActivity(ScoreScreen.class, withScore(45)).setup();
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // The screen posts 45 under the stored nickname with today's date and country US, and the
        // server lists it between 80 and 20.
        String expected = "[Ann 03-07 CN 80, Lily " + today + " US 45, Bob 11-30 FR 20]";
        assertEquals(expected, shown(screen.get()).toString());
        // recreate rebuilds the activity as a configuration change would, and the list must show
        // no second Lily row.
        assertEquals("a turned screen posts nothing again", expected, shown(screen.recreate().get()).toString());
    }

    @Test
    public void userIdIsMadeOnceAndKept() throws Exception {
        startServer("CN Ann 80 03-07");
        open(withScore(0));
        String id = RuntimeEnvironment.getApplication().getSharedPreferences("APPAT_PARMS", 0).getString("USER_IMEI", "");
        // The first open generates an 18-character id and stores it under USER_IMEI.
        assertEquals(18, id.length());
        open(withScore(0));
        // The second open reuses the stored id instead of making a new one.
        assertEquals(id, RuntimeEnvironment.getApplication().getSharedPreferences("APPAT_PARMS", 0).getString("USER_IMEI", ""));
    }

    @Test
    public void noServerClosesTheDialogAndSaysSo() throws Exception {
        // With no server running, the request fails, no adapter is set, and the s8 toast ends the
        // wait.
        assertTrue(open(withScore(0)).isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s8), ShadowToast.getTextOfLatestToast());
    }
}
