/*
 * Checks the main menu. Each button must show its expected image and start its matching screen
 * when clicked; the score button also passes a MY_SCORE extra of 0. The exit button and the back
 * key must both call System.exit(0) and leave the menu finishing. The exit call is turned into an
 * exception by a temporary security manager, so the test JVM keeps running.
 */
package obnevik.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A field initializer; JUnit creates a new instance for each test, so every test starts with a
     * fresh menu.
     */
    private MainScreen menu = Robolectric.buildActivity(MainScreen.class).setup().get();

    private Intent click(int id, int image) {
        ImageView button = (ImageView) menu.findViewById(id);
        assertEquals(image, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so each click yields only the
        // activity that click started, or null.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(PlayScreen.class.getName(), click(R.id.img_new, R.drawable.btn_new).getComponent().getClassName());
        Intent score = click(R.id.img_score, R.drawable.btn_score);
        assertEquals(ScoreScreen.class.getName(), score.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a stored 0, and hasExtra confirms
        // that the extra is present.
        assertEquals(0, score.getIntExtra("MY_SCORE", -1));
        assertTrue(score.hasExtra("MY_SCORE"));
        assertEquals(AboutScreen.class.getName(), click(R.id.img_about, R.drawable.btn_about).getComponent().getClassName());
        assertEquals(MoreScreen.class.getName(), click(R.id.img_more, R.drawable.btn_more).getComponent().getClassName());
    }

    /** Exit and Back end the process; a security manager turns System.exit into an exception here. */
    @Test
    public void exitAndBackEndTheApp() {
        assertEquals(0, exitStatus(new Runnable() {
            public void run() {
                click(R.id.img_exit, R.drawable.btn_exit);
            }
        }));
        assertTrue(menu.isFinishing());

        // A fresh menu for the back key, because the first one is already finishing.
        menu = Robolectric.buildActivity(MainScreen.class).setup().get();
        assertEquals(0, exitStatus(new Runnable() {
            public void run() {
                menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        }));
        assertTrue(menu.isFinishing());
    }

    /**
     * Subclasses SecurityException so it passes out of System.exit unchanged and can carry the
     * requested status back to exitStatus.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /**
     * Suppresses the warning for the deprecated SecurityManager API.
     */
    @SuppressWarnings("removal")
    private static int exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so that only exit is intercepted and restoring the
        // old manager is still permitted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            // If the action returns without exiting, fail throws an AssertionError, which is not
            // an ExitCalled and so escapes; the return only satisfies the compiler.
            fail("the app did not exit");
            return -1;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            // Restored in finally, so later tests run under the previous manager whether or not
            // exit was called.
            System.setSecurityManager(before);
        }
    }
}
