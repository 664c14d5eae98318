/*
 * Exercises MainActivity end to end under Robolectric, starting it the way the app does: launch()
 * clicks through OneTimeScreen, builds Splash from the intent it started, and startFrom advances
 * the clock past the splash delay to pick up the MainActivity intent. The other helpers read state
 * back from views: groups lists the drawer adapter's titles, page reads the last URL loaded in the
 * WebView now in the container, and title reads the action bar. A language switch goes through the
 * drawer's switch, which finishes the activity; startFrom then builds the restarted activity from
 * the intent it left.
 */
package com.miterix.newsultimate.newsapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String ENGLISH_HOME = "http://www.english-news.example/";
    private static final String REGIONAL_HOME = "http://www.regional-news.example/";

    /** Starts the main screen as the app does: the launcher, then Splash after its delay. */
    private ActivityController<MainActivity> launch() {
        // The first click swaps the intro's images; the second stores the first-run flag and
        // starts Splash, whose intent is then reused to build Splash.
        OneTimeScreen intro = Robolectric.setupActivity(OneTimeScreen.class);
        View next = intro.findViewById(R.id.btNext);
        next.performClick();
        next.performClick();
        Intent toSplash = shadowOf(intro).getNextStartedActivity();
        return startFrom(Robolectric.buildActivity(Splash.class, toSplash).setup().get());
    }

    private static ActivityController<MainActivity> startFrom(android.app.Activity previous) {
        // Idling the full delay fires Splash's posted start; for a MainActivity that restarted
        // itself, the intent is already recorded, and this only advances the clock.
        idle(Duration.ofMillis(Splash.SPLASH_DELAY_MS));
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(previous).getNextStartedActivity()).setup();
        // Runs tasks posted during setup, such as the first fragment commit, so the home page is
        // in the container before any test reads it.
        idle(Duration.ZERO);
        return main;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** No frame is drawn here, so the drawer's slide is driven by hand until it settles. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms give 1.6 s of clock time, each step followed by computeScroll, which
        // moves the drawer along its scroller.
        for (int i = 0; i < 100; i++) {
            idle(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        idle(Duration.ZERO);
    }

    private static String page(MainActivity activity) {
        // Pending fragment transactions run first, so the page just asked for is the one read.
        idle(Duration.ZERO);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's view is the WebView itself, as NewsFragment returns it from onCreateView;
        // the shadow reports the last URL passed to loadUrl.
        return shadowOf((WebView) shown.getView()).getLastLoadedUrl();
    }

    private static List<String> groups(MainActivity activity) {
        ExpandableListAdapter adapter = navList(activity).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            titles.add(adapter.getGroup(g).toString());
        }
        return titles;
    }

    private static ExpandableListView navList(MainActivity activity) {
        return activity.findViewById(R.id.navList);
    }

    private static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    private static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static void openDrawer(MainActivity activity) {
        // false opens the drawer without animation, so it is open at once and no settle is needed.
        drawer(activity).openDrawer(Gravity.START, false);
        idle(Duration.ZERO);
    }

    /** Taps child c of group g in the drawer, as a user would. */
    private static void tapItem(MainActivity activity, int g, int c) {
        ExpandableListView list = navList(activity);
        // A group's children have flat positions only while it is expanded; getFlatListPosition
        // turns the packed group and child pair into a row index that also counts the header view
        // above the groups.
        list.expandGroup(g);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // performItemClick takes that absolute row, and the list's click handling reports it to
        // the activity as a click on child c of group g.
        list.performItemClick(null, position, c);
    }

    private static MainActivity switchLanguage(MainActivity activity, boolean malayalam) {
        ((SwitchCompat) navList(activity).findViewById(R.id.switch_compat)).setChecked(malayalam);
        assertTrue(activity.isFinishing());
        return startFrom(activity).get();
    }

    private static int language(MainActivity activity) {
        // This file name differs from the intro's "myprifrence", so the language is kept apart
        // from the first-run flag; an unset key reads as 0, English.
        return activity.getSharedPreferences("myprefrence", Context.MODE_PRIVATE).getInt("language", 0);
    }

    @Test
    public void freshStartListsEnglishCategoriesAndShowsHome() {
        MainActivity activity = launch().get();
        assertEquals(Arrays.asList("Automotive", "Entertainment", "Lifestyle", "Live TV", "Main News",
                "Mobile Apps", "Sports", "Technology"), groups(activity));
        // One header view sits above the groups; the home entry and the language switch are found
        // inside the list through it.
        assertEquals(1, navList(activity).getHeaderViewsCount());
        // The trailing space is part of the title the activity sets for home.
        assertEquals("Home ", title(activity));
        assertEquals(ENGLISH_HOME, page(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void tappingAnItemShowsItsLinkInEitherLanguage() {
        MainActivity activity = launch().get();
        openDrawer(activity);
        // "Main News" sorts before "Mobile Apps", so its group position differs from its header index.
        tapItem(activity, 4, 1);
        assertEquals("Business", title(activity));
        assertEquals("http://www.english-news.example/news/business/", page(activity));
        // settle lets the close animation started by the tap finish, so isDrawerOpen reports the
        // final state.
        settle(drawer(activity));
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));

        MainActivity malayalam = switchLanguage(activity, true);
        String[] headers = malayalam.getResources().getStringArray(R.array.malayalam_news_gender);
        // Group 4 is header 0, which the Malayalam branch pairs with the main news links.
        assertEquals(headers[0], groups(malayalam).get(4));
        tapItem(malayalam, 4, 0);
        assertEquals(malayalam.getResources().getStringArray(R.array.malayalam_main_news)[0], title(malayalam));
        assertEquals("http://www.regional-news.example/news/kerala/", page(malayalam));
    }

    @Test
    public void expandingACategorySetsTheTitle() {
        MainActivity activity = launch().get();
        navList(activity).expandGroup(6);
        assertEquals("Sports", title(activity));
        navList(activity).collapseGroup(6);
        assertEquals("Sports", title(activity));
    }

    @Test
    public void switchRestartsInMalayalamAndBack() {
        MainActivity activity = launch().get();
        MainActivity malayalam = switchLanguage(activity, true);
        assertEquals(1, language(malayalam));
        String[] headers = malayalam.getResources().getStringArray(R.array.malayalam_news_gender);
        // The seven Malayalam groups come in header order 3, 1, 6, 5, 0, 2, 4, so group position 0
        // shows header 3 and position 4 shows header 0.
        assertEquals(Arrays.asList(headers[3], headers[1], headers[6], headers[5], headers[0], headers[2], headers[4]),
                groups(malayalam));
        assertEquals(View.GONE, malayalam.findViewById(R.id.adView).getVisibility());
        assertEquals(REGIONAL_HOME, page(malayalam));
        assertTrue(((SwitchCompat) navList(malayalam).findViewById(R.id.switch_compat)).isChecked());

        MainActivity english = switchLanguage(malayalam, false);
        assertEquals(0, language(english));
        assertEquals(8, groups(english).size());
        assertEquals(ENGLISH_HOME, page(english));
    }

    @Test
    public void headerHomeShowsTheHomeLinkAgain() {
        MainActivity activity = launch().get();
        // Another page is shown first, so the header tap is seen to load the home link again
        // rather than leave it in place.
        tapItem(activity, 0, 0);
        openDrawer(activity);
        navList(activity).findViewById(R.id.tvhome).performClick();
        assertEquals(ENGLISH_HOME, page(activity));
        assertEquals("Home ", title(activity));
        settle(drawer(activity));
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
    }

    @Test
    public void homeButtonTogglesTheDrawerAndTitlesItMenu() {
        MainActivity activity = launch().get();
        // Clicks the action bar's home item, which opens the drawer or closes it when it is open.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer(activity));
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
        assertEquals("Menu", title(activity));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer(activity));
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));

        MainActivity malayalam = switchLanguage(activity, true);
        openDrawer(malayalam);
        assertEquals("\u0d2e\u0d46\u0d28\u0d41", title(malayalam));
    }

    @Test
    public void backReturnsToThePageBeforeThenNeedsASecondPressToExit() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        tapItem(activity, 1, 0);
        assertEquals("http://www.english-news.example/entertainment/movies/", page(activity));

        // recreate() rebuilds the activity and its fragments from saved state; the same URL
        // afterwards shows that the link came back through the fragment's arguments and that the
        // back stack entry was kept.
        activity = controller.recreate().get();
        assertEquals("http://www.english-news.example/entertainment/movies/", page(activity));

        // The movies page was stacked on top of home, so popping it shows home again.
        activity.onBackPressed();
        assertEquals(ENGLISH_HOME, page(activity));

        // At the root, the first Back only shows a toast; 2000 ms later that press no longer
        // counts, so the next Back again only warns, and a press right after it finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idle(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
