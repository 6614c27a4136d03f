/*
 * Shows three pages (news, company news and notifications) in a ViewPager under a SmartTabLayout
 * tab strip. onCreate themes the bar and installs FragmentPagerAdapter, which creates one instance
 * of each page fragment up front and returns those same instances. The pager then opens on the
 * middle page. Each page selection shows a toast with that page's title, using the same strings
 * that getPageTitle supplies to the tabs.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.ZoomOutPageTransformer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Activity_News extends BaseActivity {
    private SmartTabLayout sTL_tabs;
    private ViewPager vP_content;

    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * The transaction is begun when the activity object is built and is committed in onCreate with
     * no operations added in between.
     */
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        FirebaseAnalytics.getInstance(this).logEvent("news_opened", null);

        sTL_tabs = findViewById(R.id.sTL_tabs);
        vP_content = findViewById(R.id.vP_content);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        findViewById(R.id.iV_back).setOnClickListener(view -> finish());


        // The adapter uses getString from the enclosing activity, so it can only be built once the
        // activity exists.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        // With three pages and a limit of 2, even the first or last page keeps the page two steps
        // away alive, so no page is torn down while swiping.
        vP_content.setOffscreenPageLimit(2);
        vP_content.setAdapter(adapter);
        // The true argument draws the pages in reverse order while the zoom-out transform runs.
        vP_content.setPageTransformer(true, new ZoomOutPageTransformer());
        vP_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 match no case and show nothing; getCount keeps the
                // pager within that range.
                switch (position) {
                    case 0:
                        Toast.makeText(Activity_News.this, getString(R.string.news), Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(Activity_News.this, getString(R.string.companyNews), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(Activity_News.this, getString(R.string.notifications), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Opens on company news. The listener is already registered, so this selection can also
        // fire onPageSelected and show the company-news toast when the screen opens.
        vP_content.setCurrentItem(1);

        fragmentTransaction.commit();
        // Called after the adapter is set, since the tab strip builds its tabs from the adapter's
        // page titles.
        sTL_tabs.setViewPager(vP_content);

    }

    /**
     * Inner rather than static so that getPageTitle can call the activity's getString.
     */
    public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Must stay equal to the number of cases in getItem and getPageTitle, or the pager would
         * ask for a position that returns null.
         */
        private final int fragmentsCount = 3;

        private Fragment_New fragmentNew;
        private Fragment_New_Company fragmentNew_company;
        private Fragment_New_Notification fragmentNew_notification;

        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentNew = new Fragment_New();
            fragmentNew_company = new Fragment_New_Company();
            fragmentNew_notification = new Fragment_New_Notification();
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return fragmentNew;
                case 1:
                    return fragmentNew_company;
                case 2:
                    return fragmentNew_notification;
                default:
                    return null;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.news);
                case 1:
                    return getString(R.string.companyNews);
                case 2:
                    return getString(R.string.notifications);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return fragmentsCount;
        }
    }
}
