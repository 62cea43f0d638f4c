/*
 * Resolves the activity that the manifest's launch intent names, loads its class, runs it through
 * Robolectric's startup lifecycle and prints what started. It then checks the activity's title
 * against app_name and its theme against UnityThemeSelector.
 */
package com.selnoza.bubblespinnerfunnycatpopshooter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the phone does, through the launch intent of the manifest, and prints what started. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsWithTheAppTitleAndTheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, then makes the activity's view visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        int theme = activity.getThemeResId();
        System.out.println("Started " + activity.getClass().getName() + ", title \"" + activity.getTitle()
                + "\", theme " + activity.getResources().getResourceEntryName(theme));
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, theme);
    }
}
