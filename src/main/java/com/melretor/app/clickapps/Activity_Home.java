/*
 * Runs the app's main screen: a right-to-left drawer whose navigation controller hosts fragment
 * destinations, plus toolbar shortcuts to the cart and to search. onCreate sends device info while
 * a shared-preference flag is unset, reports traffic statistics, loads baskets, wires the toolbar
 * and drawer, and calls ServiceHelper. Drawer items and toolbar icons start other activities,
 * guarded by isActionEnable, which each launch clears and onResume sets again. onResume also
 * fetches the bank list while FirstSetup.banks is null. A RESULT_OK coming back for
 * REQUEST_CODE_ORDER shows a toast saying the order was sent.
 */
package com.melretor.app.clickapps;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.InternetTrafficStatistics;
import com.melretor.app.clickapps.utils.ServiceHelper;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Home extends BaseActivity {

    /**
     * Used when starting the cart screen for a result. onActivityResult checks it before showing
     * the toast saying the order was sent.
     */
    public static final int REQUEST_CODE_ORDER = 12;
    /**
     * Guards against double taps. Each launcher returns early while this is false and clears it
     * before starting a screen, and onResume sets it true again once this screen is back in front.
     */
    private boolean isActionEnable;
    private View page;
    private NavigationView nV;
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets right-to-left direction on the decor view before the content is inflated, whatever
        // the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_home);

        // logging firebase event
        FirebaseAnalytics.getInstance(this).logEvent("home_opened", null);

        page = findViewById(R.id.page);
        nV = findViewById(R.id.nV);

        // The preference read defaults to false when it is missing, so device info is sent until
        // that flag becomes true. The flag is not written in this method.
        if (!AppHelperKt.getMySharedPreferences(this).getBoolean(FirstSetup.PREFERENCES_FCM_STATUS, false)) {
            FirstSetup.sendDeviceInfoToServer(Activity_Home.this, getPackageName());
        } else {
            Log.i("myAppLog", "don't need to send fcm!");
        }

        // Does nothing below API 23; see sendInternetTrafficInfo.
        sendInternetTrafficInfo();

        // The first call stores the default basket when none is stored, the second loads
        // FirstSetup.baskets, as Activity_ProductList does.
        if (FirstSetup.basketDAO == null) {
            FirstSetup.basketDAO = new BasketDAO();
        }
        FirstSetup.basketDAO.finaAll(this);
        FirstSetup.basketDAO.finaAll(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView cart_header_title = findViewById(R.id.cart_header_title);
        ImageView iV_search = findViewById(R.id.search_header_title);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        page.findViewById(R.id.toolbar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_Home.this));
        setSupportActionBar(toolbar);

        // With multiple baskets configured, the basket list opens first. Otherwise the cart opens
        // on the default basket's id and is started for a result, so a sent order can be reported
        // back.
        cart_header_title.setOnClickListener(v -> {
            if(!isActionEnable)
                return;
            isActionEnable = false;
            if (AppHelperKt.getConfig(Activity_Home.this).getMultipleBaskets()) {
                Intent intent = new Intent(Activity_Home.this, Activity_BasketList.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(Activity_Home.this, Activity_Cart.class);
                intent.putExtra("id", FirstSetup.basketDAO.getDefaultBasket(Activity_Home.this).getId());
                startActivityForResult(intent, REQUEST_CODE_ORDER);
            }
        });
        iV_search.setOnClickListener(v -> {
            if(!isActionEnable)
                return;
            isActionEnable = false;
            Intent intent = new Intent(Activity_Home.this, Activity_Search.class);
            startActivity(intent);
        });

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_ticket, R.id.nav_setting, R.id.nav_peygiri, R.id.nav_fave, R.id.nav_dasti)
                .setDrawerLayout(drawer)
                .build();
        // The same controller drives both the action bar's up button and the drawer's checked-item
        // state.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(nV, navController);

        // A NavigationView holds only one item listener, so this one replaces the listener
        // installed by setupWithNavController. Drawer taps therefore start the activities below
        // instead of switching fragments.
        nV.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true while actions are disabled still consumes the tap, so the drawer
                // treats it as handled.
                if(!isActionEnable)
                    return true;
                isActionEnable = false;
                int itemId = item.getItemId();
                if (itemId == R.id.nav_setting) {
                    startActivity(new Intent(Activity_Home.this, Activity_Setting.class));
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_dasti) {
                    Intent intent = new Intent(Activity_Home.this, Activity_ManuallySelectProduct.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_peygiri) {
                    Intent intent = new Intent(Activity_Home.this, Activity_FollowupOrderList.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_fave) {
                    Intent intent = new Intent(Activity_Home.this, Activity_FavoriteProduct.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_ticket) {
                    Intent intent = new Intent(Activity_Home.this, Activity_FollowupTicket.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_currency_market) {
                    Intent intent = new Intent(Activity_Home.this, Activity_CurrencyMarket.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_news) {
                    Intent intent = new Intent(Activity_Home.this, Activity_News.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_analysis) {
                    Intent intent = new Intent(Activity_Home.this, Activity_Analysis.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else if (itemId == R.id.nav_catalog) {
                    Intent intent = new Intent(Activity_Home.this, Activity_Catalog.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                } else {
                    isActionEnable = true;
                }
                // Every item counts as handled. Ids not matched above start nothing and leave the
                // actions on.
                return true;
            }
        });

        //call ServiceHelper
        ServiceHelper.Companion.startWeatherForegroundServiceWithRealData(this);
    }

    /**
     * On success the list is stored in FirstSetup.banks for use elsewhere. Failures are only
     * logged and leave it null, so the next onResume calls loadBanksIfNeeded and tries again.
     */
    public void callBanksAPI() {
        Call<List<Bank>> api = ApiClient.getClient(this).create(ApiInterface.class).getBanks(FirstSetup.user.getLoginToken());
        api.enqueue(new Callback<List<Bank>>() {
            @Override
            public void onResponse(Call<List<Bank>> call, Response<List<Bank>> response) {
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "success to get banks");
                    FirstSetup.banks = response.body();
                } else {
                    Log.i("myAppLog", "failed to get banks (onResponse): " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Bank>> call, Throwable t) {
                Log.i("myAppLog", "failed to get banks (onFailure): " + t.toString());
            }
        });
    }

    /**
     * Loads the banks only while FirstSetup.banks is null, so a successful load happens once until
     * something clears that field.
     */
    private void loadBanksIfNeeded() {
        Log.d("myAppLog", "loadBanksIfNeeded: ");
        if (FirstSetup.banks == null) {
            callBanksAPI();
        } else {
            Log.d("myAppLog", "loadBanksIfNeeded: no need to load banks");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation. The message is the localized string with an Arabic
        // question mark appended.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_that_want_to_exit) + "؟");
        // Only the positive button finishes the activity. The negative button's empty handler just
        // lets the dialog close.
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            finish();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        });

        builder.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a failed bank load is retried each time the screen returns.
        loadBanksIfNeeded();

        // Re-enables the launchers that cleared the flag when they started another screen.
        isActionEnable = true;
        // The primary color is applied again here as well as in onCreate, so the toolbar and
        // status bar follow the current AppHelperKt value each time the screen resumes.
        page.findViewById(R.id.toolbar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_Home.this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At a top-level destination with a drawer set in mAppBarConfiguration, navigateUp opens
        // the drawer. Otherwise it pops the back stack, and super handles the call only when
        // NavigationUI returns false.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public void sendInternetTrafficInfo() {

        // Traffic statistics are not sent below Android 6.0 (API 23).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        InternetTrafficStatistics internetTrafficStatistics = new InternetTrafficStatistics(this);
        internetTrafficStatistics.sendUsedTrafficInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart's RESULT_OK is handled here. Other request codes and results are ignored.
        if (requestCode == REQUEST_CODE_ORDER && resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.you_order_successfully_sent, Toast.LENGTH_SHORT).show();
        }
    }
}
