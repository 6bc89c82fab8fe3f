/*
 * Builds each tab's list from its position and turns a tap on a row into a browser view of that
 * row's URL. newInstance puts the position in the arguments, onCreateView reads it back to pick
 * both the list and the adapter slot, and a tap flags MainActivity before leaving the app.
 */
package com.prirorio.worldmagazines;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * One tab of MainActivity: the list of Constant.contentOfTab at its position.
 */
public class Tabs extends Fragment {
    /**
     * Shared by all tabs, one slot per position, and sized once when the class loads; each
     * onCreateView replaces its slot with a new adapter.
     */
    static ContentListAdapter[] listAdapters = new ContentListAdapter[Constant.tabCount];

    public static Tabs newInstance(int position) {
        Tabs tab = new Tabs();
        Bundle args = new Bundle();
        args.putInt("position", position);
        tab.setArguments(args);
        return tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments, which Android keeps when it recreates the fragment through its
        // no-argument constructor.
        final int position = getArguments().getInt("position");
        ListView listView = new ListView(getActivity());
        listAdapters[position] = new ContentListAdapter(getActivity(), Constant.contentOfTab.get(position));
        listView.setAdapter(listAdapters[position]);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tells MainActivity that the user leaves for a magazine, for its after-browser ad.
                ((MainActivity) getActivity()).openedBrowser = true;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.contentOfTab.get(position).get(i).mUrl)));
            }
        });
        return listView;
    }
}
