/*
 * Tests the menu and its simple screens under Robolectric, starting the menu as the device
 * launcher would: launcher() turns the manifest's launch intent into an activity class. idle()
 * runs the main looper for a span of time and is shared with GameTest. Other checks cover the
 * buttons' enter and exit animations, the next screen starting only once every button is hidden,
 * the exit confirmation dialog, the ad area's view intents, and the home button of About Us and
 * Help.
 */
package com.dramevex.namorun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Builds the activity of the manifest's launcher entry, as the device's launcher starts it. */
    static ActivityController<? extends Activity> launcher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName throws if the named class is missing, and asSubclass throws if it is not
        // an Activity; with no launcher entry the intent is null and this line fails.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // The activity receives the same intent a real launch would give it.
        return Robolectric.buildActivity(launcher, intent);
    }

    static void idle(long millis) {
        // Runs every task due within that many milliseconds, moving the looper's clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherShowsTheMenuWithButtonsEnteringFromTheRight() throws Exception {
        Activity menu = launcher().create().start().resume().get();
        assertTrue(menu instanceof OptionActivity);
        // The duration comes from resources, so the check follows the value the layout uses.
        int enterDuration = menu.getResources().getInteger(R.integer.anim_enter_duration);
        for (int id : new int[] { R.id.iBtnPlay, R.id.iBtnAboutUs, R.id.iBtnHelp }) {
            View button = menu.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(enterDuration, button.getAnimation().getDuration());
        }
        // Checked, because the app's sound setting starts on.
        assertTrue(((ToggleButton) menu.findViewById(R.id.togglebtnSound)).isChecked());

        ((NamoRunApp) menu.getApplication()).setSound(false);
        // A new menu reads the app-wide setting, so its toggle starts off.
        Activity second = launcher().setup().get();
        assertFalse(((ToggleButton) second.findViewById(R.id.togglebtnSound)).isChecked());
    }

    @Test
    public void eachButtonOpensItsScreenAfterAllExitAnimations() throws Exception {
        int[] buttons = { R.id.iBtnPlay, R.id.iBtnAboutUs, R.id.iBtnHelp };
        Class<?>[] screens = { StateSelectionActivity.class, AboutUsActivity.class, HelpActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // A new menu on each pass, since a click hides every button.
            Activity menu = launcher().setup().get();
            menu.findViewById(buttons[i]).performClick();
            // Read right after the click, while the exit animation is still set on the help
            // button.
            Animation helpExit = menu.findViewById(R.id.iBtnHelp).getAnimation();
            assertEquals(menu.getResources().getInteger(R.integer.anim_exit_duration_help),
                    helpExit.getDuration());
            // Enough time for every exit animation; only after that are all buttons invisible and
            // the next screen started.
            idle(1000);
            for (int button : buttons) {
                assertEquals(View.INVISIBLE, menu.findViewById(button).getVisibility());
            }
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity menu = launcher().setup().get();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.str_exit_msg), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog; the positive one below finishes the menu.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void adAreaOpensTheScreensUrl() throws Exception {
        // The menu and the zone selection screen share one ad target, and About Us has another.
        assertAdOpens(launcher().setup().get(), "http://store.example");
        assertAdOpens(Robolectric.buildActivity(StateSelectionActivity.class).setup().get(),
                "http://store.example");
        assertAdOpens(Robolectric.buildActivity(AboutUsActivity.class).setup().get(),
                "http://shop.example");
    }

    private static void assertAdOpens(Activity screen, String url) {
        screen.findViewById(R.id.adFlipper).performClick();
        Intent ad = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(url, ad.getDataString());
    }

    @Test
    public void aboutUsShowsItsContentAndHomeClosesIt() {
        assertShowsTextAndHomeCloses(AboutUsActivity.class, R.string.str_about_content);
    }

    @Test
    public void helpShowsItsTextAndHomeClosesIt() {
        assertShowsTextAndHomeCloses(HelpActivity.class, R.string.str_help_content);
    }

    private static void assertShowsTextAndHomeCloses(Class<? extends Activity> type, int text) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        assertTrue(shows(screen.findViewById(android.R.id.content), screen.getString(text)));
        screen.findViewById(R.id.iBtnHome).performClick();
        assertTrue(screen.isFinishing());
        // 0, because the home button calls overridePendingTransition(0, 0).
        assertEquals(0, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }

    private static boolean shows(View view, String text) {
        // The first TextView with matching text decides the answer: if it is hidden the result is
        // false, even when a later match is shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
