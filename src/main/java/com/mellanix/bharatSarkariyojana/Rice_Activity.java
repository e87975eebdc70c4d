/*
 * Shows two action-bar tabs, each holding a SchemeListFragment (built with true and with false)
 * that a FragmentTabListener swaps into the container frame. An info menu item loads a description
 * by id from the database, using the item position from the intent plus one, and shows it in a
 * centred popup with a close button.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Rice_Activity extends Activity {

    private ActionBar.Tab vegTab;
    private ActionBar.Tab nonVegTab;
    int itemPosition;
    FrameLayout container;
    Fragment vegFragment;
    Fragment nonVegFragment;
    PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rice_layout);

        container = (FrameLayout) findViewById(R.id.container);
        Bundle bundle = getIntent().getExtras();
        // Zero-based position from the caller; the info popup adds one to get the database id.
        itemPosition = bundle.getInt("itempos");
        String itemValue = bundle.getString("itemvalue");
        Log.d("position AND Values", itemPosition + itemValue);

        ActionBar actionBar = getActionBar();
        // Tab navigation mode has to be set before tabs are added for them to appear in the bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#f7be29"));
        actionBar.setStackedBackgroundDrawable(colorDrawable);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        vegTab = actionBar.newTab().setText("शाकाहारी");
        nonVegTab = actionBar.newTab().setText("मांसाहारी");

        // Each listener keeps the Fragment reference passed now, so both exist first.
        vegFragment = SchemeListFragment.newInstance(true);
        nonVegFragment = SchemeListFragment.newInstance(false);
        vegTab.setTabListener(new FragmentTabListener(vegFragment));
        nonVegTab.setTabListener(new FragmentTabListener(nonVegFragment));

        // Adding the first tab also selects it, so its listener places the first fragment in the
        // container right away.
        actionBar.addTab(vegTab);
        actionBar.addTab(nonVegTab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem item = menu.add("");
        item.setIcon(R.drawable.info).setOnMenuItemClickListener(infoClickListener).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    MenuItem.OnMenuItemClickListener infoClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            YojanaDbHelper myDbHelper = new YojanaDbHelper(getApplication());
            // For example, itempos 0 looks up the row with id 1.
            String desc = myDbHelper.getDescriptionById(itemPosition+1);
            myDbHelper.close();
            LinearLayout viewGroup = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
            // The last argument makes the popup focusable, so it receives key input such as the
            // back key.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            TextView popUpTxt = (TextView) popupView.findViewById(R.id.poptxt);
            ImageView closeButton = (ImageView) popupView.findViewById(R.id.btnclose);
            popUpTxt.setText(desc);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Returning false lets normal menu-item processing continue after the popup is shown.
            return false;
        }
    };

    /**
     * Holds one fragment instance for the life of the tab: selecting the tab replaces the
     * container's content with it, and unselecting removes it. The framework commits the
     * transaction it passes in.
     */
    public class FragmentTabListener implements ActionBar.TabListener {
        Fragment fragment;

        public FragmentTabListener(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.replace(R.id.container, fragment);
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.remove(fragment);
        }

        /**
         * Reselecting keeps the fragment already on screen.
         */
        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }

    }
}
