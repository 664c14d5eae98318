/*
 * Builds a WebView in code as the fragment's whole view and loads into it the link given to
 * newInstance. Create the fragment only through newInstance: with no arguments getArguments()
 * returns null and onCreateView throws. Each call of onCreateView makes a fresh WebView and loads
 * the link again, so state inside the page is not carried over.
 */
package com.miterix.newsultimate.newsapps.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one news page in a WebView. The link is kept in the arguments, so the same page comes back after
 * the activity is recreated.
 */
public class NewsFragment extends Fragment {

    private static final String ARG_LINK = "link";

    public static NewsFragment newInstance(String link) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Pages and their redirects open in this WebView, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_LINK));
        return webView;
    }
}
