/*
 * Tests OneTimeScreen and Splash under Robolectric by clicking the intro's button, calling its
 * animation callbacks directly and advancing the main looper's clock. The first-run flag in shared
 * preferences links the tests: the first checks that it is stored after the second press, and the
 * third seeds it to check that a stored flag goes straight to Splash.
 */
package com.miterix.newsultimate.newsapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstRunIntroFadesThenSavesFlagAndOpensSplash() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launcher intent is passed in, so the intro starts with the intent a real
        // launch gives it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        OneTimeScreen intro = Robolectric.buildActivity(OneTimeScreen.class, launcher).setup().get();
        Button button = intro.findViewById(R.id.btNext);
        assertEquals("Next", button.getText().toString());

        button.performClick();
        assertEquals("Done", button.getText().toString());
        // assertSame checks that the very Animation objects held in animFadeOut and animFadeIn are
        // attached, not just any animation.
        assertSame(intro.animFadeOut, intro.findViewById(R.id.ivNews).getAnimation());
        assertSame(intro.animFadeIn, intro.findViewById(R.id.ivEntertainment).getAnimation());
        assertNull(shadowOf(intro).getNextStartedActivity());

        button.performClick();
        assertEquals(1, intro.getSharedPreferences("myprifrence", Context.MODE_PRIVATE).getInt("onence", 0));
        assertEquals(Splash.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void fadeOutLeavesTheNewsImageHidden() {
        OneTimeScreen intro = Robolectric.setupActivity(OneTimeScreen.class);
        intro.findViewById(R.id.btNext).performClick();
        // Called by hand instead of letting the animations run; the order shows that only the end
        // of the fade-out hides the news image.
        intro.onAnimationEnd(intro.animFadeIn);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ivNews).getVisibility());
        intro.onAnimationEnd(intro.animFadeOut);
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.ivNews).getVisibility());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // The preferences name and key must be the ones OneTimeScreen reads; Robolectric's fresh
        // application for each test keeps this value out of the other tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("myprifrence", Context.MODE_PRIVATE)
                .edit().putInt("onence", 1).commit();
        OneTimeScreen intro = Robolectric.setupActivity(OneTimeScreen.class);
        assertEquals(Splash.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // The main looper runs posted tasks only as the test advances its clock: after 1000 of the
        // 2000 ms the start is still pending, and the second 1000 ms reaches the delay and runs
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_DELAY_MS / 2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_DELAY_MS / 2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
