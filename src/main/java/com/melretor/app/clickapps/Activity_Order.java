/*
 * Collects delivery details for a basket (address, map location, phone, postal code and delivery
 * date) and forwards them to Activity_Pay. onCreate reads the basket id, prefills fields from
 * FirstSetup.user and lists FirstSetup.basketCarts in a horizontal row. The confirm control runs
 * confirmInformation, which disables itself while busy; onResume enables it again.
 * onActivityResult closes this screen when Activity_Pay returns RESULT_OK, and fills location_lat,
 * location_long and the location text from a location-picker result. The delivery date comes from
 * a Persian date picker that refuses days before today.
 */
package com.melretor.app.clickapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.activity.LocationPickerActivity;
import com.melretor.app.clickapps.adapter.Adapter_Product_Order;
import com.melretor.app.clickapps.realm_model.CartDAO;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.VectorDrawable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;

import ir.huri.jcal.JalaliCalendar;

import java.util.GregorianCalendar;

public class Activity_Order extends BaseActivity {
    private static final String TAG = "Activity_Order";

    private RecyclerView rV_oderInfo;
    private ImageView iV_back;
    private AppCompatEditText eT_address, eT_postalCode, eT_tell;
    public TextView tV_location;
    private AppCompatTextView tV_deliverDate;
    public TextView tV_confirmInformation;
    private ProgressBar pB_confirmInformation;
    /**
     * Set to true in onCreate; the delivery-date check in confirmInformation applies only while it
     * is true.
     */
    private Boolean isDateBoxVisible;
    private Adapter_Product_Order adapter_Product_Order;
    private CartDAO cartDAO = new CartDAO();
    /**
     * 0 stands for no location picked. Picker results with a zero coordinate are rejected, so both
     * fields stay 0 until a valid pick arrives.
     */
    private double location_lat = 0;
    private double location_long = 0;
    /**
     * Lets onActivityResult tell the Activity_Pay result apart from the location-picker result.
     */
    private static final int REQUEST_CODE_GO_TO_PAY_ACTIVITY = 12;
    private int basketId;
    private LinearLayout parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        FirebaseAnalytics.getInstance(this).logEvent("order_opened", null);

        rV_oderInfo = findViewById(R.id.rV_oderInfo);
        iV_back = findViewById(R.id.iV_back);
        eT_address = findViewById(R.id.eT_address);
        tV_deliverDate = findViewById(R.id.tV_deliverDate);
        eT_postalCode = findViewById(R.id.eT_postalCode);
        eT_tell = findViewById(R.id.eT_tell);
        tV_location = findViewById(R.id.tV_location);
        tV_confirmInformation = findViewById(R.id.tV_confirmInformation);
        pB_confirmInformation = findViewById(R.id.pB_confirmInformation);
        parent = findViewById(R.id.parent);


        tV_deliverDate.setVisibility(View.VISIBLE);
        isDateBoxVisible = true;

        try {
            // With no extras at all, getExtras() returns null and the exception leads to finish().
            // A missing key only yields -1. finish() does not leave onCreate, so the setup below
            // still runs.
            basketId = getIntent().getExtras().getInt("extra_basket_id", -1);
            Log.d(TAG, "onCreate: basket id = " + basketId);
        } catch (Exception ex) {
            finish();
        }

        setPrimaryColor();
        setDefaultUserInfo();

        iV_back.setOnClickListener(view -> finish());

        // The method reference receives the tapped view, tV_deliverDate, and the chosen date is
        // written back into it.
        tV_deliverDate.setOnClickListener(this::setPersianDatePickerDialog);

        tV_confirmInformation.setOnClickListener(this::confirmInformation);

        setUp_rV_oderInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Enables the confirm control on every resume, for example when returning from
        // Activity_Pay after confirmInformation disabled it.
        enableConfirmInformationButton();
    }

    public void setPrimaryColor() {
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        eT_address.setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        tV_location.setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        eT_postalCode.setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        eT_tell.setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        tV_deliverDate.setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
    }

    private void setUp_rV_oderInfo() {
        cartDAO.finaAll();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        // The adapter is given the shared FirstSetup.basketCarts list directly.
        adapter_Product_Order = new Adapter_Product_Order(this, FirstSetup.basketCarts);
        rV_oderInfo.setLayoutManager(layoutManager);
        rV_oderInfo.setAdapter(adapter_Product_Order);
        rV_oderInfo.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Disables the control first so a second tap cannot start Activity_Pay twice. The checks run
     * in order (address, location text, phone, then date), and only the first empty one is
     * reported. For example, a filled address with no location shows only the location toast. Each
     * failure enables the control again. On success it stays disabled until onResume. The postal
     * code is optional.
     */
    private void confirmInformation(View view) {
        disableConfirmInformationButton();
        if (eT_address.getText().toString().equals("")) {
            Toast.makeText(this, R.string.enter_at_least_one_of_the_address, Toast.LENGTH_SHORT).show();
            enableConfirmInformationButton();
        } else if (tV_location.getText().equals("")) {
            Toast.makeText(this, R.string.enter_at_least_one_of_the_location, Toast.LENGTH_SHORT).show();
            enableConfirmInformationButton();
        } else if (eT_tell.getText().toString().equals("")) {
            Toast.makeText(this, R.string.please_enter_telephone, Toast.LENGTH_SHORT).show();
            enableConfirmInformationButton();
        } else if (isDateBoxVisible && tV_deliverDate.getText().toString().equals("")) {
            Toast.makeText(this, R.string.please_enter_deliveryTime, Toast.LENGTH_SHORT).show();
            enableConfirmInformationButton();
        } else {
            Intent intent = new Intent(this, Activity_Pay.class);
            intent.putExtra("extra_input_address", eT_address.getText().toString());
            // The date is passed as the view's CharSequence, while the other text extras are
            // passed as Strings.
            intent.putExtra("extra_input_deliverDate", tV_deliverDate.getText());
            intent.putExtra("extra_input_postalCode", eT_postalCode.getText().toString());
            intent.putExtra("extra_input_phoneNumber", eT_tell.getText().toString());
            intent.putExtra("extra_input_location_lat", location_lat);
            intent.putExtra("extra_input_location_long", location_long);
            intent.putExtra("extra_basket_id", basketId);
            startActivityForResult(intent, REQUEST_CODE_GO_TO_PAY_ACTIVITY);
        }
    }

    private void setPersianDatePickerDialog(View view) {
        // The picker gives a zero-based month. ++monthOfYear turns it one-based, and that
        // incremented value is also used in the formatted string. For example, month 6 and day 9
        // become "/07/09".
        DatePickerDialog.OnDateSetListener callback = (datePicker, year, monthOfYear, dayOfMonth) -> {

            JalaliCalendar selectedDate = new JalaliCalendar(year, ++monthOfYear, dayOfMonth);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(System.currentTimeMillis());
            JalaliCalendar nowJalaliDate = new JalaliCalendar(calendar);

            // A compareDate result of -1 is the only one rejected, so any other result, including
            // the one for today, continues to the time step.
            if (FirstSetup.compareDate(selectedDate, nowJalaliDate) == -1) {
                Toast.makeText(this, getString(R.string.date_must_be_after_current_day), Toast.LENGTH_SHORT).show();
                return;
            }

            String date = String.format("%04d/%02d/%02d", year, monthOfYear, dayOfMonth);

            setPersianTimePickerDialog(view, date);

        };

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        JalaliCalendar mJalaliCalendar = new JalaliCalendar(calendar);


        // One is subtracted from the month because the picker takes zero-based months, which
        // matches the increment in the callback.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                callback, mJalaliCalendar.getYear(), mJalaliCalendar.getMonth() - 1, mJalaliCalendar.getDay());

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Writes the date followed by the hour and minute as two-digit fields; for example, 9 and 5
     * give " - 09:05". radialPickerLayout is not read.
     */
    private static void setTimeText(View view, String date, RadialPickerLayout radialPickerLayout, int hour, int minute) {
        ((TextView) view).setText(date + " - " + String.format("%02d:%02d", hour, minute));
    }

    // The time part is always set to 00:00
    private void setPersianTimePickerDialog(View view, String date) {
        ((TextView) view).setText(date + " - " + String.format("%02d:%02d", 0, 0));
    }

    /**
     * The address is copied as is. The postal code is copied only when it has at most 10
     * characters and the phone number only at most 11, so longer values leave those fields empty.
     * Each is wrapped in its own try, so an exception on one does not skip the other.
     */
    public void setDefaultUserInfo() {
        eT_address.setText(FirstSetup.user.getAddress());
        try {
            String postalCode = FirstSetup.user.getPostalCode();
            if (postalCode.length() <= 10)
                eT_postalCode.setText(postalCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            String phoneNumber = FirstSetup.user.getPhoneNumber();
            if (phoneNumber.length() <= 11)
                eT_tell.setText(phoneNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getLocationByMap(View view) {
        LocationPickerActivity.Companion.startIntent(this, parent, location_lat, location_long);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker leaves the previous location in place.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_GO_TO_PAY_ACTIVITY:
                    // Passes the payment success on to this screen's caller and closes, so Back
                    // does not return to the form.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                case LocationPickerActivity.LOCATION_PICKER_RESULT:

                    Bundle bundle = data.getExtras();
                    // A missing extra reads as 0 and is rejected by the check below.
                    double latitude = bundle.getDouble("location_picker_result_extra_latitude", 0);
                    double longtude = bundle.getDouble("location_picker_result_extra_longitude", 0);

                    // Rejects the pick if either coordinate is exactly 0. For example, (35.7, 0)
                    // shows error_18 and keeps the earlier location.
                    if (latitude != 0 && longtude != 0) {
                        location_lat = latitude;
                        location_long = longtude;

                        // Produces text such as "( 35.7 , 51.4 )". Non-empty text here is what the
                        // location check in confirmInformation looks for.
                        tV_location.setText("( " + location_lat + " , " + location_long + " )");
                    } else {
                        Toast.makeText(this, getString(R.string.error_18), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    /**
     * Hides the progress bar and makes the confirm text tappable again. It is the counterpart of
     * disableConfirmInformationButton.
     */
    private void enableConfirmInformationButton() {
        pB_confirmInformation.setVisibility(View.GONE);
        tV_confirmInformation.setClickable(true);
    }

    /**
     * Shows the progress bar and blocks further taps while a confirm is in progress.
     */
    private void disableConfirmInformationButton() {
        pB_confirmInformation.setVisibility(View.VISIBLE);
        tV_confirmInformation.setClickable(false);
    }
}
