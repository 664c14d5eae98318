/*
 * Builds the data for an expandable list: each map pairs a group title with that group's child
 * item strings, all read from string-array resources through the given Context. The caller passes
 * the resource id of the group titles, and each title is paired with a fixed child array by its
 * position. There is one method for each language set, and both follow the same steps and return a
 * new map on every call.
 */
package com.miterix.newsultimate.newsapps.datasource;

import android.content.Context;

import com.miterix.newsultimate.newsapps.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableListDataSource {



    /**
     * The arrayname array must hold at least eight titles, or get throws
     * IndexOutOfBoundsException; any titles after index 7 are ignored.
     */
    public static Map<String, List<String>> getDataenglish(Context context,int arrayname) {

        // A TreeMap sorts keys by String order, so groups come out alphabetically by title rather
        // than in put order; for example, titles "Sports" and "Auto" are returned as Auto, Sports.
        Map<String, List<String>> expandableListData = new TreeMap<>();

        // Arrays.asList returns fixed-size lists backed by the resource arrays, so callers cannot
        // add or remove items in them.
        List<String> newagender=Arrays.asList(context.getResources().getStringArray(arrayname));

        List<String> mainnews=Arrays.asList(context.getResources().getStringArray(R.array.main_news));

        List<String> sportsnews=Arrays.asList(context.getResources().getStringArray(R.array.sports_news));

        List<String> entertainmentnews=Arrays.asList(context.getResources().getStringArray(R.array.entertainment_new));

        List<String> lifestylenews=Arrays.asList(context.getResources().getStringArray(R.array.lifestyle_news));


        List<String> technologynews=Arrays.asList(context.getResources().getStringArray(R.array.technology_news));
        List<String> mobileappnews=Arrays.asList(context.getResources().getStringArray(R.array.mobile_app_news));
        List<String> automotivenews=Arrays.asList(context.getResources().getStringArray(R.array.automotive_news));
        List<String> livetvnews=Arrays.asList(context.getResources().getStringArray(R.array.live_tv_news));



        // If two titles are equal, the later put replaces the earlier list, so the map can hold
        // fewer than eight groups.
        expandableListData.put(newagender.get(0),automotivenews);
        expandableListData.put(newagender.get(1),entertainmentnews);
        expandableListData.put(newagender.get(2),lifestylenews);
        expandableListData.put(newagender.get(3),livetvnews);
        expandableListData.put(newagender.get(4),mobileappnews);
        expandableListData.put(newagender.get(5),mainnews);
        expandableListData.put(newagender.get(6),sportsnews);
        expandableListData.put(newagender.get(7),technologynews);

        return expandableListData;
    }

    /**
     * This method needs at least seven titles in arrayname, indexes 0 to 6, paired with the main,
     * sport, entertainment, helth, technolagy, automotive and live arrays in that order.
     */
    public static Map<String, List<String>> getDatamalayalam(Context context,int arrayname) {

        Map<String, List<String>> expandableListData = new TreeMap<>();

        List<String> malayalamnewagender=Arrays.asList(context.getResources().getStringArray(arrayname));

        List<String> malayalammainnews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_main_news));

        List<String> malayalmsportsnews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_sport_news));

        List<String> malyalamentertainmentnews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_entertainment_news));

        List<String> malayalamlifestylenews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_helth_news));

        List<String> malayalammtechnologynews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_technolagy_news));

        List<String> malayalamautomotivenews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_automotive_news));

        List<String> malayalamlivetvnews=Arrays.asList(context.getResources().getStringArray(R.array.malayalam_live_news));


        expandableListData.put(malayalamnewagender.get(0),malayalammainnews);
        expandableListData.put(malayalamnewagender.get(1),malayalmsportsnews);
        expandableListData.put(malayalamnewagender.get(2),malyalamentertainmentnews);
        expandableListData.put(malayalamnewagender.get(3),malayalamlifestylenews);
        expandableListData.put(malayalamnewagender.get(4),malayalammtechnologynews);
        expandableListData.put(malayalamnewagender.get(5),malayalamautomotivenews);
        expandableListData.put(malayalamnewagender.get(6),malayalamlivetvnews);


        return expandableListData;
    }
}
