/*
 * Hosts the news reader's main screen: a navigation drawer holds an expandable list of news
 * categories, and each child entry maps to a link that is handed to the navigation manager to show
 * in a fragment. An integer "language" preference (0 for English, 1 after the header switch is
 * turned on) is read throughout to pick the category arrays, link arrays, titles and whether the
 * banner appears. Toggling the switch stores the new value and restarts the activity. onCreate
 * builds the data, adapter and drawer toggle before onPostCreate syncs the toggle. Back pops
 * fragments first, then needs a second press within two seconds to exit.
 */
package com.miterix.newsultimate.newsapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miterix.newsultimate.newsapps.adapter.CustomExpandableListAdapter;
import com.miterix.newsultimate.newsapps.datasource.ExpandableListDataSource;
import com.miterix.newsultimate.newsapps.fragment.navigation.FragmentNavigationManager;
import com.miterix.newsultimate.newsapps.fragment.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity
{

    /**
     * Bottom banner ad, loaded in onCreate and hidden whenever the stored language is not 0.
     */
    AdView adView;
    /**
     * Single interstitial reused for every load; the listener attached in onCreate shows it as
     * soon as any load completes.
     */
    InterstitialAd interstitialAd;
    private ExpandableListView mExpandableListView;
    private NavigationManager mNavigationManager;


    private ActionBarDrawerToggle mDrawerToggle;
    // slide menu items
    private String[] items;
    // used to store app title
    private String mActivityTitle;
    private DrawerLayout mDrawerLayout;
    /**
     * Group titles in the order the adapter shows them, copied from the key set of
     * mExpandableListData; groupPosition from the list callbacks indexes into this list.
     */
    private List<String> mExpandableListTitle;
    /**
     * Maps each group title to its child labels; a child's index in its list must match the index
     * of its link in the matching link array.
     */
    private Map<String, List<String>> mExpandableListData;
    private ExpandableListAdapter mExpandableListAdapter;
    SharedPreferences sharedpreferences;
   private TextView tvhome;
    /**
     * Set by the first back press on an empty fragment back stack and cleared by a delayed task
     * 2000 ms later; a second press while it is true exits.
     */
    boolean doubleBackToExitPressedOnce=false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerLayout=findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();
        mExpandableListView = findViewById(R.id.navList);
        // Navigation manager that turns a link into a displayed fragment; selectFirstItemAsDefault
        // does nothing while this is null.
        mNavigationManager = FragmentNavigationManager.obtain(this);
        interstitialAd=new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        AdRequest
                adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
        // Loading is asynchronous, so each interstitial is shown once it has loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        adView=findViewById(R.id.adView);

        adView.loadAd(adRequest);

        // Must be obtained before initItems and the language checks below, which all read it;
        // "language" defaults to 0, so a fresh install starts in English.
        sharedpreferences=getSharedPreferences("myprefrence", Context.MODE_PRIVATE);

        // Fills items with the category titles of the current language, used later to identify
        // which group a child click belongs to.
        initItems();
        LayoutInflater inflater = this.getLayoutInflater();
        View listHeaderView = inflater.inflate(R.layout.nav_header, null, false);

        final SwitchCompat switchCompat=listHeaderView.findViewById(R.id.switch_compat);
        tvhome=listHeaderView.findViewById(R.id.tvhome);

        tvhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Tapping the header label reloads the home page for the current language, the
                // same action taken on first creation.
                selectFirstItemAsDefault();

            }
        });
        // The header holding the language switch and home label sits above the category groups.
        mExpandableListView.addHeaderView(listHeaderView);

        // initializing the list of group elements

        if (sharedpreferences.getInt("language", 0)==0) {
            // English mode: groups come from the new_genre array and the banner stays visible.
            mExpandableListData = ExpandableListDataSource.getDataenglish(this, R.array.new_genre);
        }

        else
        {adView.setVisibility(View.GONE);
            // Set before the change listener below is attached, so restoring the stored state does
            // not fire the listener and restart the activity again.
            switchCompat.setChecked(true);
            tvhome.setText("\u0d39\u0d47\u0d3e\u0d02 ");
            switchCompat.setText("Malayalam");
            mExpandableListData = ExpandableListDataSource.getDatamalayalam(this, R.array.malayalam_news_gender);
        }



        // Titles follow the map's own iteration order, which need not match items; the child click
        // handler therefore matches groups by title text, not by position.
        mExpandableListTitle = new ArrayList<String>(mExpandableListData.keySet());


        // Any toggle rewrites the preference and restarts: the activity finishes, a fresh
        // MainActivity is started, and commit writes the value synchronously, so the new
        // instance's onCreate, which runs after this callback returns, reads the new language.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked means language 1: the banner is hidden and the escaped home label is
                // shown until the restart replaces this screen.
                if (isChecked) {
                    switchCompat.setText("Malayalam");

                    adView.setVisibility(View.GONE);
                    finish();

                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    SharedPreferences.Editor editor = sharedpreferences.edit();

                    editor.putInt("language", 1);

                    editor.commit();
                    tvhome.setText("\u0d39\u0d47\u0d3e\u0d02 ");
                } else {
                    switchCompat.setText("English");
                    finish();

                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("language", 0);

                    editor.commit();
                }
            }
        });



        // Passes the stored language code (0 or 1) to the adapter along with the titles and data
        // built above.
        addDrawerItems(sharedpreferences.getInt("language", 0));

        setupDrawer();

        // Only on a first start; on recreation the home page is not reloaded, leaving the fragment
        // restored from saved state in place.
        if (savedInstanceState == null) {
            selectFirstItemAsDefault();
        }


        // Shows the home/up affordance that the drawer toggle uses to open and close the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Shows the home page for the current language: shows the interstitial, closes the drawer,
     * then passes that language's home link to the navigation manager and sets the action bar
     * title and home icon. Called on first creation and from the header label.
     */
    private void selectFirstItemAsDefault() {

        if (mNavigationManager != null) {

            interstitialAd.show();

            mDrawerLayout.closeDrawer(Gravity.START);
            //get main news link


            if(sharedpreferences.getInt("language", 0)==0) {
                String mainnewslink = "http://www.english-news.example/";

                mNavigationManager.showFragmentAction(mainnewslink);
                getSupportActionBar().setTitle("Home ");
                getSupportActionBar().setIcon(R.mipmap.ic_home);
            }
            else {

                // The alternate-language path also hides the banner, matching the hiding done in
                // onCreate.
                adView.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.START);
                String mainnewslink = "http://www.regional-news.example/";

                mNavigationManager.showFragmentAction(mainnewslink);
                getSupportActionBar().setTitle("\u0d39\u0d47\u0d3e\u0d02 ");
                getSupportActionBar().setIcon(R.mipmap.ic_home);

            }

        }

    }

    /**
     * Chooses the group-title array by language; these are the same arrays passed to the data
     * source in onCreate, so the titles compare equal in the child click handler.
     */
    private void initItems() {


        if (sharedpreferences.getInt("language", 0)==0) {
            items = getResources().getStringArray(R.array.new_genre);
        }
        else
        {
            items = getResources().getStringArray(R.array.malayalam_news_gender);


        }
    }

    /**
     * Attaches the adapter and the group and child listeners; engormala is the stored language
     * value and is only forwarded to the adapter.
     */
    private void addDrawerItems(int engormala) {




        mExpandableListAdapter = new CustomExpandableListAdapter(this,  mExpandableListTitle, mExpandableListData,engormala);


        mExpandableListView.setAdapter(mExpandableListAdapter);



        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // The action bar shows the title of the most recently expanded group.
                getSupportActionBar().setTitle(mExpandableListTitle.get(groupPosition).toString());
                // A new interstitial request is loaded on every group expand, but only in English
                // mode. The listener set in onCreate shows it once it has loaded.
                if(sharedpreferences.getInt("language", 0)==0) {
                    AdRequest
                            adRequest = new AdRequest.Builder()
                            .build();

                    interstitialAd.loadAd(adRequest);
                }
            }
        });

        // Collapsing a group triggers the same English-only interstitial load as expanding one.
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {


            @Override
            public void onGroupCollapse(int groupPosition) {
                if(sharedpreferences.getInt("language", 0)==0)
                {

                    AdRequest
                            adRequest = new AdRequest.Builder()
                            .build();

                    interstitialAd.loadAd(adRequest);
                }
            }
        });

        // Resolves the clicked child to a link: the group is identified by comparing its title
        // with items, a language-specific set of link arrays is loaded from resources, and the
        // child's index picks the link within the array tied to that group.
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                String selectedItem = mExpandableListData.get(mExpandableListTitle.get(groupPosition))
                        .get(childPosition).toString();


                // The child label becomes the action bar title.
                getSupportActionBar().setTitle(selectedItem);


                /**
                 *ENGLISH LANGUAGE LINK
                 */
                if(sharedpreferences.getInt("language", 0)==0)
                {

                    /**
                     * ENGLISH_ALL NEWS LINK
                     */

                    String mainnewses[] = getResources().getStringArray(R.array.main_news_links);

                    // Arrays.asList wraps each array as a fixed-size list; get(childPosition)
                    // throws if a group has more children than its link array has entries.
                    List<String> mainnewsLinks = Arrays.asList(mainnewses);

                    String autoArrays[] = getResources().getStringArray(R.array.automotive_news_link);

                    List<String> autoMotiveLink = Arrays.asList(autoArrays);

                    String entertainarry[] = getResources().getStringArray(R.array.entertainment_news_link);

                    List<String> entertainLink = Arrays.asList(entertainarry);

                    String lifestyle[] = getResources().getStringArray(R.array.lifestyle_news_link);

                    List<String> lifestyleLink = Arrays.asList(lifestyle);

                    String live[] = getResources().getStringArray(R.array.livetv_news_link);

                    List<String> livetvLink = Arrays.asList(live);

                    String mobilearry[] = getResources().getStringArray(R.array.mobileapp_news_link);

                    List<String> mobileappLink = Arrays.asList(mobilearry);


                    String sportarry[] = getResources().getStringArray(R.array.sport_news_link);

                    List<String> sportLink = Arrays.asList(sportarry);


                    String technolagy[] = getResources().getStringArray(R.array.technolagy_news_link);

                    List<String> tecnolagyLink = Arrays.asList(technolagy);
                    // English groups pair with link arrays by title index: items[0] automotive,
                    // items[1] entertainment, items[2] lifestyle, items[3] live TV, items[4]
                    // mobile app, items[5] main news, items[6] sport, items[7] technology. For
                    // example, a click on child 2 of the group titled items[6] shows
                    // sportLink.get(2).
                    if(items[0].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = autoMotiveLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }

                    else if(items[1].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = entertainLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }
                    else if(items[2].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = lifestyleLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }
                    else if(items[3].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = livetvLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }else if(items[4].equals(mExpandableListTitle.get(groupPosition))) {
                        String link =mobileappLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }
                    else if(items[5].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = mainnewsLinks.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }
                    else if(items[6].equals(mExpandableListTitle.get(groupPosition))){

                        String link=sportLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }





                    else if(items[7].equals(mExpandableListTitle.get(groupPosition))){

                        String link=tecnolagyLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }







                    else
                    {
                        // A group title that matches none of items[0] to items[7] throws instead
                        // of showing anything.
                        throw new IllegalArgumentException("Not supported fragment type");
                    }
                }




                else
                {

                    // Alternate-language link arrays, loaded the same way as the English ones
                    // above.
                    String mainnewses[] = getResources().getStringArray(R.array.malayalam_main_news_link);

                    List<String> mainnewsLinks = Arrays.asList(mainnewses);

                    String autoArrays[] = getResources().getStringArray(R.array.malayalam_automotive_news_link);

                    List<String> autoMotiveLink = Arrays.asList(autoArrays);

                    String entertainarry[] = getResources().getStringArray(R.array.malayalam_entertainment_news_link);

                    List<String> entertainLink = Arrays.asList(entertainarry);

                    String lifestyle[] = getResources().getStringArray(R.array.malayalam_lifestyle_news_link);

                    List<String> lifestyleLink = Arrays.asList(lifestyle);

                    String live[] = getResources().getStringArray(R.array.malayalam_live_news_link);

                    List<String> livetvLink = Arrays.asList(live);

                    String mobilearry[] = getResources().getStringArray(R.array.mobileapp_news_link);

                    List<String> mobileappLink = Arrays.asList(mobilearry);

                    String sportarry[] = getResources().getStringArray(R.array.malayalam_sport_news_link);

                    List<String> sportslink = Arrays.asList(sportarry);


                    String technolagy[] = getResources().getStringArray(R.array.malayalam_technology_news_link);

                    List<String> technolagylink = Arrays.asList(technolagy);





                    // The alternate-language pairing differs from English: items[0] main news,
                    // items[1] sport, items[2] entertainment, items[3] lifestyle, items[4]
                    // technology, items[5] automotive, items[6] live TV; only seven groups are
                    // checked before the throw below.
                    if(items[0].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = mainnewsLinks.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }



                    /**
                     * SPORTS
                     */
                    else if(items[1].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = sportslink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }



                    /**
                     * ENTERTAINMENT
                     */
                    else if(items[2].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = entertainLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }


                    /**
                     * LIFESTYLE
                     */
                    else if(items[3].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = lifestyleLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }



                    /**
                     * TECHNOLAGY
                     */else if(items[4].equals(mExpandableListTitle.get(groupPosition))) {
                        String link =technolagylink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }


                    /**
                     * AUTOMOTIVE LINK
                     */
                    else if(items[5].equals(mExpandableListTitle.get(groupPosition))) {
                        String link = autoMotiveLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }


                    /*
                    LIVE TV LINK
                     */
                    else if(items[6].equals(mExpandableListTitle.get(groupPosition))){

                        String link=livetvLink.get(childPosition);
                        mNavigationManager.showFragmentAction(link);
                    }


                    else
                    {
                        throw new IllegalArgumentException("Not supported fragment type");
                    }
                }
                // The drawer closes after a child link is shown, in either language.
                mDrawerLayout.closeDrawer(Gravity.START);

                // Returning false reports the click as not handled, leaving the list's default
                // child-click handling to run as well.
                return false;
            }
        });





    }


    /**
     * Builds the drawer toggle that ties the action bar home button to the drawer and retitles the
     * bar when the drawer opens.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this,  mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Opening the drawer titles the bar by language; closing does not restore a title,
                // so the bar keeps the drawer title until a group, child or home selection sets a
                // new one.
                if(sharedpreferences.getInt("language", 0)==0) {
                    getSupportActionBar().setTitle("Menu");
                }
                else
                {
                    getSupportActionBar().setTitle("\u0d2e\u0d46\u0d28\u0d41");
                }
                // Requests that onCreateOptionsMenu run again so the menu is rebuilt for the new
                // drawer state.
                invalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registers the toggle for drawer events so its indicator and the open and close overrides
        // above receive them.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }


    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes presses on the home button to open or close the drawer; other items
        // fall through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }









    /**
     * Back first pops one fragment back-stack entry; only with an empty back stack does the
     * two-press exit apply. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and
     * 2.5 s just show the toast twice, since the flag was cleared at 2 s.
     */
    public  void onBackPressed() {
        // Pop the fragment back stack or exit the activity
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            getSupportFragmentManager().popBackStack();
        }
        else {

            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();

            // The handler posts to the main thread and clears the flag after 2000 ms, ending the
            // window in which a second press exits.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }



}
