/*
 * Feeds a ViewPager one page per entry in titles. Each page inflates the pageritem layout and
 * fills its three text views and its image from the lists and array at the same position. The
 * constructor keeps the given lists and array as they are, so pageTexts, krutiTexts and imageIds
 * must be at least as long as titles, which alone sets the page count.
 */
package com.mellanix.bharatSarkariyojana;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class PagerItemAdapter extends PagerAdapter {
    LayoutInflater inflater;
    Context context;
    int[] imageIds;
    ArrayList<String> pageTexts;
    ArrayList<String> titles;
    ArrayList<String> krutiTexts;

    public PagerItemAdapter(FortDetail fortDetail, ArrayList<String> title, ArrayList<String> text, ArrayList<String> kruti, int[] imgids) {
        context = fortDetail;
        pageTexts = text;
        imageIds = imgids;
        titles = title;
        krutiTexts = kruti;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as the key, so the key matches only its
        // own view; the cast throws unless the pageritem layout's root is a ScrollView.
        return view == ((ScrollView) object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the pager explicitly below and then
        // returned as this page's key.
        View itemView = inflater.inflate(R.layout.pageritem, (ViewGroup) container,false);
        TextView txtViewPageText = (TextView) itemView.findViewById(R.id.pageritem);
        TextView txtViewTitle = (TextView) itemView.findViewById(R.id.titleitem);
        TextView txtViewKruti = (TextView) itemView.findViewById(R.id.txtkruti);
        ImageView imgView = (ImageView) itemView.findViewById(R.id.stryimage);

        txtViewPageText.setText(pageTexts.get(position));
        txtViewTitle.setText(titles.get(position));
        txtViewKruti.setText(krutiTexts.get(position));
        imgView.setImageResource(imageIds[position]);

        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ScrollView) object);

    }
}
