/*
 * Lists one category's schemes in a tab of Rice_Activity. On creation it reads the type index that
 * DispMenu saved and lists the names of that type's rows. A tap starts FortDetail when the
 * fragment was made with pager set, also passing the host's itemPosition, and starts
 * Recipe_Details otherwise; both get the row's position and name.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A Rice_Activity tab: lists the names of the chosen category's schemes (type "index"). A tapped
 * scheme opens FortDetail from the pager tab and Recipe_Details from the other.
 */
public class SchemeListFragment extends ListFragment {

    List<String> names;

    /**
     * The flag lives in the arguments bundle so it survives recreation; onListItemClick reads
     * these arguments, so fragments must be made through this factory.
     */
    static SchemeListFragment newInstance(boolean pager) {
        SchemeListFragment fragment = new SchemeListFragment();
        Bundle args = new Bundle();
        args.putBoolean("pager", pager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved index this falls back to 0, which lists the category rows instead of
        // schemes.
        int index = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("index", 0);
        names = new YojanaDbHelper(getActivity()).getNamesOfType(index);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent;
        if (getArguments().getBoolean("pager")) {
            intent = new Intent(getActivity(), FortDetail.class);
            // The cast needs the host activity to be Rice_Activity.
            intent.putExtra("position", ((Rice_Activity) getActivity()).itemPosition);
        } else {
            intent = new Intent(getActivity(), Recipe_Details.class);
        }
        // lstpos is the row's place in this list, so the detail screens count schemes from 0
        // within the category.
        intent.putExtra("lstpos", position);
        intent.putExtra("lstval", names.get(position));
        startActivity(intent);
    }
}
