/*
 * Launches whichever activity the merged manifest marks as launcher and lets 5 seconds of
 * main-looper time pass. It then prints where the app started and which activity it opened next.
 */
package com.garveza.sketchphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric: the manifest's launcher activity, its 5-second timer, and the
 * screen it reached. Not part of the test suite; the README runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is loaded by name from the intent's component, hence the unchecked
        // cast.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        // idleFor runs every main-looper task due within 5 seconds, so a timer posted during setup
        // fires here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity is null when nothing was started, and then the launcher's own
        // name is printed as the screen reached.
        System.out.println("Reached " + (next == null ? launcher.getSimpleName()
                : next.getComponent().getClassName()) + " from " + launcher.getSimpleName());
    }
}
