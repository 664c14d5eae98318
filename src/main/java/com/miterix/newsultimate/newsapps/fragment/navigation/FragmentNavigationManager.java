/*
 * Turns a link into a page switch: each call builds a NewsFragment for the link and, in one
 * transaction on the activity's support FragmentManager, replaces whatever fills R.id.container.
 * obtain makes a new manager on every call, and that FragmentManager is all it holds.
 */
package com.miterix.newsultimate.newsapps.fragment.navigation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.miterix.newsultimate.newsapps.MainActivity;
import com.miterix.newsultimate.newsapps.R;
import com.miterix.newsultimate.newsapps.fragment.NewsFragment;

/**
 * Shows each link as a {@link NewsFragment} in MainActivity's content container. The first page is the
 * root; every later page goes on the back stack, so that Back returns to the page before it.
 */
public class FragmentNavigationManager implements NavigationManager {

    private final FragmentManager mFragmentManager;

    private FragmentNavigationManager(MainActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public static FragmentNavigationManager obtain(MainActivity activity) {
        return new FragmentNavigationManager(activity);
    }

    /**
     * fragmentAction is the link of the page to show.
     */
    @Override
    public void showFragmentAction(final String fragmentAction) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .replace(R.id.container, NewsFragment.newInstance(fragmentAction));
        // The check runs before this commit, so on the first call the container is empty and the
        // home page is not stacked; Back at home then reaches the activity instead of popping a
        // page.
        if (mFragmentManager.findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
