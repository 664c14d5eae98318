package com.miterix.newsultimate.newsapps.fragment.navigation;

/**
 * Interface representing a contract for classes that manage fragment navigation within the app.
 */
public interface NavigationManager {

    /**
     * fragmentAction selects which fragment to show; implementations define the accepted values.
     */
    void showFragmentAction(final String fragmentAction);

}
