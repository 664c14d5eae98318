/*
 * Backs an ExpandableListView with a list of group titles and a map from each title to its child
 * strings. Group position p picks the p-th title, and that title is the key for its children in
 * the map. Group rows and child rows both go through row, which inflates list_group or list_item
 * when no recycled view is offered and then sets the item's text.
 */
package com.miterix.newsultimate.newsapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.miterix.newsultimate.newsapps.R;

import java.util.List;
import java.util.Map;

/**
 * Shows the drawer's news categories as groups, in the order of the title list, and each category's
 * items as its children.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mExpandableListTitle;
    /**
     * Every title in the title list needs a key here; for a missing key map.get returns null, and
     * getChildrenCount and getChild then throw NullPointerException.
     */
    private Map<String, List<String>> mExpandableListDetail;

    /**
     * language is the stored language (0 English); the rows look the same in either language.
     */
    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       Map<String, List<String>> expandableListDetail, int language) {
        mContext = context;
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so child 0 of every group has id 0; ids are unique
        // only within a group, and hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(R.layout.list_group, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(R.layout.list_item, getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both layouts must have a TextView as their root, or the cast fails; a recycled convertView
     * is reused without inflating, and only its text is replaced.
     */
    private View row(int layout, Object text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(text.toString());
        return convertView;
    }
}
