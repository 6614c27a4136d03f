/*
 * Shows a contact screen whose rows each hand off to another app through an intent: the dialer
 * with a fixed number, a mail app with a fixed recipient, and a browser for a channel page and for
 * the website. The layout direction is forced to right-to-left before the layout is inflated, so
 * the rows are laid out right-to-left whatever the device locale.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Activity_Contact extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_contact);
        FirebaseAnalytics.getInstance(this).logEvent("contact_opened", null);
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        findViewById(R.id.iV_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.lL_mobile).setOnClickListener(view -> {
            // ACTION_DIAL only fills in the number in the dialer and places no call, so no call
            // permission is needed.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + "09000000000"));
            startActivity(dialIntent);
        });
        findViewById(R.id.lL_email).setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String[] emailRecipients = new String[]{"info@shop.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailRecipients);
            emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"info@shop.example"});
            emailIntent.setType("text/html");
            // The intent is limited to a single mail app package, and the same address is sent as
            // both recipient and copy.
            emailIntent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(emailIntent, ""));
        });
        findViewById(R.id.lL_telegram).setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
            startActivity(browserIntent);
        });
        findViewById(R.id.lL_website).setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example"));
            startActivity(browserIntent);
        });
    }
}
