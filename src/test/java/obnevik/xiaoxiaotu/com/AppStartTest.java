/*
 * Finds the launcher activity through the package manager and checks that it is the logo screen
 * showing the logo image, with nothing started yet. It then waits past the logo's delay and checks
 * that the main menu has been started and the logo screen is finishing.
 */
package obnevik.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would and follows it from the logo to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntryShowsLogoThenOpensMainMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("obnevik.xiaoxiaotu.com");
        // The class name comes from the launch intent, so the test checks the manifest's launcher
        // entry rather than assuming LogoScreen.
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity logo = Robolectric.buildActivity(entry, launch).setup().get();
        assertTrue(logo instanceof LogoScreen);
        // The content frame's first child is the layout root, and the root's first child must be
        // the logo ImageView.
        ViewGroup root = (ViewGroup) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.xxt_logo, shadowOf(((ImageView) root.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(null, shadowOf(logo).getNextStartedActivity());

        // Real sleep followed by idling the main looper runs any delayed post that is due; 2500 ms
        // must exceed the logo's delay.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
        // Builds MainScreen from the intent the logo screen sent, so the menu starts exactly as
        // the logo screen asked.
        assertTrue(Robolectric.buildActivity(MainScreen.class, next).setup().get().findViewById(R.id.img_new).isShown());
    }
}
