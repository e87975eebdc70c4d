package com.a.a.a;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the pager's page-transformer library: a page fades as it slides away from the
 * centre.
 */
public class b implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
