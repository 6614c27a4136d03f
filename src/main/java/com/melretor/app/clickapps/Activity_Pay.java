/*
 * Shows the checkout screen for a basket and sends the order to the server. onCreate reads the
 * delivery details from the intent extras, fetches the bank list if FirstSetup has none yet, and
 * fills in the totals from FirstSetup.basketCarts. The user picks cash or cheque payment; for
 * cheques a RecyclerView edits a list of BankCheck items, and a bottom sheet takes a photo for the
 * selected item. The register button calls submitOrder, which checks the cheques, builds the JSON
 * and image parts, and calls sendFactor. sendFactor uploads the order, clears the basket on
 * success, opens any payment link returned, and finishes with RESULT_OK.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.app.clickapps.adapter.Adapter_BankCheck;
import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.databinding.ActivityPayBinding;
import com.melretor.app.clickapps.model.BankCheck;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.realm_model.CartDAO;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Pay extends BaseActivity {

    /**
     * These values are the segment positions of btnGroupPayType, so getPaymentMethod can return
     * the position unchanged and paymentTypeChanged can switch on it.
     */
    public static final int PAY_ONLINE = 0;
    public static final int PAY_CASH = 1;
    public static final int PAY_CHECk = 2;
    /**
     * Static, so it holds the behavior of the most recently created instance of this activity.
     */
    public static BottomSheetBehavior sheetBehavior;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_PICK_IMAGE = 12;
    public static final int REQUEST_TAKE_IMAGE = 13;
    public static final String EXTRA_INPUT_ADDRESS = "extra_input_address";
    public static final String EXTRA_INPUT_DELIVER_DATE = "extra_input_deliverDate";
    public static final String EXTRA_INPUT_POSTAL_CODE = "extra_input_postalCode";
    public static final String EXTRA_INPUT_PHONE_NUMBER = "extra_input_phoneNumber";
    public static final String EXTRA_INPUT_LOCATION_LAT = "extra_input_location_lat";
    public static final String EXTRA_INPUT_LOCATION_LONG = "extra_input_location_long";
    public static final String EXTRA_BASKET_ID = "extra_basket_id";
    private static final String TAG = "Activity_Pay";
    private View bottom_sheet;
    private CartDAO cartDAO = new CartDAO();
    private ActivityPayBinding binding;
    /**
     * Price plus tax plus toll of the basket, set by initial_values.
     */
    long amountNeededToPay = 0;
    private LoadingDialog loadingDialog;

    // values received through the intent extras
    private String address;
    private String deliverDate;
    private String postalCode;
    private String phoneNumber;
    /**
     * -1 is the default when the extra is missing; submitOrder sends no coordinates if either
     * value is -1.
     */
    private double location_lat;
    private double location_long;
    /**
     * Used after a successful order to find the basket whose carts are deleted.
     */
    private int basketId;

    /**
     * Recreated on every sendFactor and getBanks call, with a retry action that repeats that exact
     * call.
     */
    private RetrySnackBar retrySnackBar;
    private Adapter_BankCheck adapter_bankCheck;
    /**
     * The list handed to adapter_bankCheck; submitOrder, getCheques, sendFactor and
     * onActivityResult all index this same instance.
     */
    private List<BankCheck> bankChecks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(this).logEvent("pay_opened", null);

        // read the intent extras
        try {
            // If getExtras() returns null, the NullPointerException is caught and every field
            // keeps its Java default (null strings, 0.0 coordinates, basketId 0), not the -1
            // defaults given below.
            Bundle intent_extras = getIntent().getExtras();
            address = intent_extras.getString(EXTRA_INPUT_ADDRESS, null);
            deliverDate = intent_extras.getString(EXTRA_INPUT_DELIVER_DATE);
            postalCode = intent_extras.getString(EXTRA_INPUT_POSTAL_CODE);
            phoneNumber = intent_extras.getString(EXTRA_INPUT_PHONE_NUMBER);
            location_lat = intent_extras.getDouble(EXTRA_INPUT_LOCATION_LAT, -1);
            location_long = intent_extras.getDouble(EXTRA_INPUT_LOCATION_LONG, -1);
            basketId = intent_extras.getInt(EXTRA_BASKET_ID, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set view styles
        binding.lLActionBar.setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        binding.btnGroupPayType.setBorder(1, AppHelperKt.getPrimaryColor(this), 0, 0);
        binding.btnGroupPayType.setSelectedBackground(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        bottom_sheet = findViewById(R.id.bottom_sheet);
        // Created before any touch can arrive, because dispatchTouchEvent uses bottom_sheet and
        // sheetBehavior on every event.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        setBottomSheetConfig(sheetBehavior);

        // if banks are not loaded yet, request them from server
        if (FirstSetup.banks == null) {
            // initial_values runs from the getBanks callback instead, so the totals appear only
            // after the bank list loads.
            getBanks(FirstSetup.user.getLoginToken());
        } else {
            initial_values();
        }

        binding.tVFinalRegister.setOnClickListener(v -> {
            // The order cannot be sent until the bank list has loaded, which may still be in
            // progress or may have failed.
            if (FirstSetup.banks == null) {
                Toast.makeText(this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
            } else {
                // The button stays unclickable until a validation failure or a server failure
                // calls enableFinalRegisterButton. On success the activity finishes instead.
                disableFinalRegisterButton();
                submitOrder();
            }
        });

        // Must run before any cheque is edited, because submitOrder and onActivityResult expect
        // bankChecks to be non-null.
        setUp_rV_bankCheck();
        // Runs before the position listener below is attached, so the first layout comes from the
        // direct paymentTypeChanged call inside it.
        setPaymentTypeStatus();

        binding.btnGroupPayType.setOnPositionChangedListener(position -> {
            // dismiss the retry snackbar if it is shown

            if (retrySnackBar != null) {
                retrySnackBar.dismiss();
            }

            paymentTypeChanged(position);
        });

        binding.iVBack.setOnClickListener(v -> finish());

        binding.switchOffCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) binding.lLOffCode.setVisibility(View.VISIBLE);
            else binding.lLOffCode.setVisibility(View.GONE);
        });

    }

    /**
     * Hides the online segment so only cash and cheque can be chosen, with cash selected.
     * paymentTypeChanged is then called directly to lay out the views for that position.
     */
    private void setPaymentTypeStatus() {

        binding.segmentedButtonPayOnline.setVisibility(View.GONE);
        binding.segmentedButtonPayCash.setVisibility(View.VISIBLE);
        binding.segmentedButtonPayCheck.setVisibility(View.VISIBLE);
        binding.btnGroupPayType.setPosition(PAY_CASH, false);
        paymentTypeChanged(binding.btnGroupPayType.getPosition());
    }

    /**
     * Shows the cheque list only for PAY_CHECk. The two other positions show a description text
     * instead. Any other position matches no case and leaves the views as they are.
     */
    private void paymentTypeChanged(int position) {
        switch (position) {
            case PAY_ONLINE -> {
                binding.rVBankCheck.setVisibility(View.GONE);
                binding.tVDescription.setVisibility(View.VISIBLE);
                binding.tVDescription.setText(R.string.description_online_pay);
                binding.cashPayAmountET.setVisibility(View.GONE);
            }
            case PAY_CASH -> {
                binding.rVBankCheck.setVisibility(View.GONE);
                binding.tVDescription.setVisibility(View.VISIBLE);
                binding.tVDescription.setText(R.string.description_cash_pay);
                binding.cashPayAmountET.setVisibility(View.GONE);
            }
            case PAY_CHECk -> {
                binding.rVBankCheck.setVisibility(View.VISIBLE);
                binding.tVDescription.setVisibility(View.GONE);
                binding.cashPayAmountET.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums each cart's unit price, tax and toll times its total count. Example: one cart with
     * price 1000, tax 90, toll 10 and count 2 gives 2000, 180 and 20, so amountNeededToPay is
     * 2200. An empty basket shows zeros.
     */
    public void initial_values() {

        FirstSetup.cartDAO.finaAll();

        Log.d(TAG, "initial_values: basket carts = " + FirstSetup.basketCarts);

        long totalPrice = 0;
        long totalTax = 0;
        int totalToll = 0;
        for (Cart cart : FirstSetup.basketCarts) {
            totalPrice += cart.getProduct().getPrice() * cart.getProductTotalNumber();
            totalTax += cart.getProduct().getTax() * cart.getProductTotalNumber();
            totalToll += cart.getProduct().getToll() * cart.getProductTotalNumber();
        }

        binding.tVTotalPrice.setText("" + FirstSetup.splitDigits(totalPrice));
        binding.tVTax.setText("" + FirstSetup.splitDigits(totalTax));
        binding.tVToll.setText("" + FirstSetup.splitDigits(totalToll));
        amountNeededToPay = totalPrice + totalTax + totalToll;
        binding.tVAmountPayable.setText("" + FirstSetup.splitDigits(amountNeededToPay));

    }

    /**
     * Checks are done in order: at least one cheque, every cheque complete, then photos on all
     * cheques or on none. Each failure shows a toast, re-enables the button and returns before
     * anything is sent. Cash orders skip all three checks.
     */
    public void submitOrder() {

        if (getPaymentMethod() == PAY_CHECk) {
            if (bankChecks == null || bankChecks.isEmpty()) {
                Toast.makeText(this, R.string.please_add_one_cheque_at_least, Toast.LENGTH_SHORT).show();
                enableFinalRegisterButton();
                return;
            }

            for (int i = 0; i < bankChecks.size(); i++) {
                BankCheck bankCheck = bankChecks.get(i);

                // The bank is only checked for null, while the text fields must also be non-empty.
                // getCheques depends on getBank() being non-null here.
                if (bankCheck.getSerialNumber() == null || bankCheck.getDate() == null
                        || bankCheck.getAmount() == null || bankCheck.getBank() == null
                        || bankCheck.getSerialNumber().isEmpty() || bankCheck.getDate().isEmpty()
                        || bankCheck.getAmount().isEmpty()) {

                    String warning = getResources().getString(R.string.please_complete_cheque_info);
                    String item = getResources().getString(R.string.item);
                    // The item number is 1-based, so a problem in the first cheque is shown as
                    // item 1.
                    Toast.makeText(this, warning + " (" + item + " " + (i + 1) + ")", Toast.LENGTH_SHORT).show();
                    enableFinalRegisterButton();
                    return;
                }
            }

            int imageCounter = 0;
            for (BankCheck bankCheck : bankChecks) {
                if (bankCheck.getImage() != null) {
                    imageCounter++;
                }
            }

            // Example: with three cheques, zero or three photos pass, while one or two are
            // rejected. This keeps the uploaded image parts in step with the cheque array.
            if (imageCounter != 0 && imageCounter != bankChecks.size()) {
                Toast.makeText(this, getResources().getString(R.string.either_all_checks_have_photos_or_none), Toast.LENGTH_SHORT).show();
                enableFinalRegisterButton();
                return;
            }
        }

        int payType = getPaymentMethod();
        JsonArray jsonArray_cheques = null;
        if (getPaymentMethod() == PAY_CHECk) {
            jsonArray_cheques = getCheques();
        }

        String latitude = null, longitude = null;

        // Coordinates are sent as strings, and only when both are set; otherwise both are sent as
        // null.
        if (location_long != -1 && location_lat != -1) {
            latitude = location_lat + "";
            longitude = location_long + "";
        }

        long postal_code = 0;
        try {
            // A missing or non-numeric postal code is logged and sent as 0.
            postal_code = Long.parseLong(postalCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendFactor(FirstSetup.user.getLoginToken(), getCartsJson(FirstSetup.basketCarts), address, deliverDate,
                payType, latitude, longitude, postal_code, phoneNumber, jsonArray_cheques);
    }

    /**
     * @return one of PAY_CASH , PAY_ONLINE , PAY_CHECk
     */
    public int getPaymentMethod() {
        return binding.btnGroupPayType.getPosition();
    }

    /**
     * Shows a loading dialog, builds the cheque image parts and enqueues the sendOrder call. The
     * retry snackbar captures every argument, so a retry resends the same order without running
     * the checks in submitOrder again.
     */
    public void sendFactor(String token, JsonArray items, String address, String deliverDate, int payType, String latitude,
                           String longitude, long postal_code, String phoneNumber, JsonArray jsonArray_cheques) {

        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);

        // in case we have snackBar visible, dismiss it
        if (retrySnackBar != null) retrySnackBar.dismiss();

        // show loading while sending factor
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(binding.root, () -> sendFactor(token, items, address, deliverDate, payType, latitude
                , longitude, postal_code, phoneNumber, jsonArray_cheques));

        // cheque images
        List<MultipartBody.Part> parts = null;
        // parts stays null for cash payment. For cheques it is a list that can be empty when no
        // cheque has a photo.
        if (getPaymentMethod() == PAY_CHECk) {
            parts = new ArrayList<>();
            for (int i = 0; i < bankChecks.size(); i++) {
                BankCheck bankCheck = bankChecks.get(i);
                if (bankCheck.getImage() != null) {
                    RequestBody rBody = RequestBody.create(MediaType.parse("image/png"), FirstSetup.getByteArrayFromBitmap(bankCheck.getImage()));
                    // Every image uses the same form field "image[]". The file name carries the
                    // cheque's index in bankChecks, so "file_name2" belongs to the third cheque.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", "file_name" + i, rBody);
                    parts.add(body);
                }
            }
        }

        apiInterface.sendOrder(token, items, address, deliverDate, payType, latitude, longitude, postal_code, phoneNumber,
                jsonArray_cheques, parts).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Dismissed before either branch, so the dialog closes whether the request
                // succeeded or failed.
                loadingDialog.dismiss();

                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully sent order");

                    // remove only sent carts
                    if (!FirstSetup.basketDAO.findBasketById(basketId).isPermanent()){
                        FirstSetup.basketDAO.deleteAllBasketCarts(basketId);
                    }

                    cartDAO.finaAll();
                    FirstSetup.basketDAO.finaAll(Activity_Pay.this);

                    // check that response has link to open in browser
                    JsonObject JO = response.body();
                    String link = null;
                    try {
                        // A null body, a missing "link" or a non-string value all throw, which is
                        // swallowed so that link stays null and no browser opens.
                        link = JO.get("link").getAsString();
                    } catch (Exception ignored) {
                    }

                    Log.i("myAppLog", "pay link: " + link);

                    if (link != null && !link.isEmpty()) {
                        // open the payment link in a browser
                        Intent intent_payOnline = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // Without a browser only a toast is shown. The order is already sent, so
                        // the activity still finishes with RESULT_OK.
                        if (intent_payOnline.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent_payOnline);
                        } else {
                            Log.i("myAppLog", "you don't have any browser to online pay");
                            Toast.makeText(Activity_Pay.this, R.string.you_do_not_have_any_browser_to_online_pay, Toast.LENGTH_SHORT).show();
                        }
                    }

                    setResult(RESULT_OK);
                    finish();

                } else {
                    Log.i("myAppLog", "failed to send order to server (onResponse): " + response.message());
                    // The button is re-enabled along with the snackbar so the user can either
                    // retry the same request or change the form and submit again.
                    retrySnackBar.show();
                    enableFinalRegisterButton();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.i("myAppLog", "failed to send order to server (onFailure): " + t.getMessage());
                loadingDialog.dismiss();
                retrySnackBar.show();
                enableFinalRegisterButton();
            }
        });


    }

    /**
     * Builds one object per cart with product id, pack count, unit count and comment. Pack and
     * unit counts below 1 are sent as 0. Example: pack -1 becomes 0 and qty 3 stays 3.
     */
    public JsonArray getCartsJson(List<Cart> cartList) {
        JsonArray items = new JsonArray();
        for (Cart cart : cartList) {
            JsonObject item = new JsonObject();
            item.addProperty("id", cart.getProduct().getId());
            item.addProperty("pack", cart.getPackNumber() < 1 ? 0 : cart.getPackNumber());
            item.addProperty("qty", cart.getUnitNumber() < 1 ? 0 : cart.getUnitNumber());
            item.addProperty("comment", cart.getComment(this));
            items.add(item);
        }

        Log.d(TAG, "getCartsJson: items json = " + items);

        return items;
    }

    /**
     * create a JsonArray of cheques
     *
     * @return check Json array
     */
    public JsonArray getCheques() {
        // Cheques are added in list order, which matches the index used in the image file names
        // built by sendFactor.
        JsonArray cheques = new JsonArray();
        for (BankCheck bankCheck : bankChecks) {
            JsonObject cheque = new JsonObject();

            cheque.addProperty("check_code", bankCheck.getSerialNumber());
            cheque.addProperty("check_date", bankCheck.getDate());
            cheque.addProperty("amount", bankCheck.getAmount());
            cheque.addProperty("bank_id", bankCheck.getBank().getId());

            cheques.add(cheque);
        }

        return cheques;
    }

    /**
     * Starts with one empty cheque so the list always has a form to fill in. Cheques the user adds
     * later go into the same list through the adapter.
     */
    private void setUp_rV_bankCheck() {
        // add first bank check to a list , to show in recycler view
        bankChecks = new ArrayList<>();
        BankCheck bankCheck = new BankCheck();
        bankChecks.add(bankCheck);

        // run recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter_bankCheck = new Adapter_BankCheck(this, bankChecks);
        binding.rVBankCheck.setLayoutManager(layoutManager);
        binding.rVBankCheck.setAdapter(adapter_bankCheck);
        binding.rVBankCheck.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cases write the bitmap into the cheque at the adapter's last selected position and
        // refresh only that row. Results with any other request code are ignored.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        try {
                            // Decodes the full-size image behind the picked URI. If it cannot be
                            // read, the IOException is logged and the cheque keeps its old image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            bankChecks.get(adapter_bankCheck.getLastSelected_addImage_position()).setImage(bitmap);
                            adapter_bankCheck.notifyItemChanged(adapter_bankCheck.getLastSelected_addImage_position());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case REQUEST_TAKE_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // The camera intent is started without an output URI, so the result comes
                        // back as the small bitmap in the "data" extra.
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        bankChecks.get(adapter_bankCheck.getLastSelected_addImage_position()).setImage(bitmap);
                        adapter_bankCheck.notifyItemChanged(adapter_bankCheck.getLastSelected_addImage_position());
                    }
                }
                break;
        }
    }

    /**
     * to collapse bottom sheet if touched outside it
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int eventX = Math.round(event.getX());
        int eventY = Math.round(event.getY());

        // A touch on the sheet's edge counts as outside. super is still called below, so outside
        // touches also reach the views under them.
        if (eventX <= bottom_sheet.getLeft() || eventX >= bottom_sheet.getRight()
                || eventY <= bottom_sheet.getTop() || eventY >= bottom_sheet.getBottom()) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        return super.dispatchTouchEvent(event);
    }

    public void setBottomSheetConfig(BottomSheetBehavior sheetBehavior) {

        // bottomSheet layout config

        bottom_sheet.findViewById(R.id.btn_cancel).setOnClickListener(event -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));

        bottom_sheet.findViewById(R.id.btn_takePhoto).setOnClickListener(event -> {
            boolean permission = FirstSetup.checkStoragePermission(this);
            // Without storage permission the tap only asks for it, and nothing else happens. The
            // user has to tap again once permission is granted.
            if (!permission) FirstSetup.getStoragePermission(this);
            else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no camera app can handle the intent nothing is launched, but the sheet still
                // collapses.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_IMAGE);
                }

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        bottom_sheet.findViewById(R.id.btn_chooseFromGallery).setOnClickListener(event -> {
            boolean permission = FirstSetup.checkStoragePermission(this);
            if (!permission) FirstSetup.getStoragePermission(this);
            else {
                Intent intent_chooseImage = new Intent(Intent.ACTION_PICK);
                intent_chooseImage.setType("image/*");

                // The gallery intent is limited to image MIME types. Its result comes back through
                // onActivityResult with REQUEST_PICK_IMAGE.
                if (intent_chooseImage.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent_chooseImage, REQUEST_PICK_IMAGE);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {}

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    /**
     * On success the list is cached in FirstSetup.banks, which also allows the register button to
     * send orders, and initial_values fills in the totals. On failure the retry snackbar calls
     * this method again with the same token.
     */
    public void getBanks(String token) {

        // in case we have snackBar visible, dismiss it
        if (retrySnackBar != null) retrySnackBar.dismiss();

        retrySnackBar = new RetrySnackBar(binding.root, () -> getBanks(token));

        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        apiInterface.getBanks(token).enqueue(new Callback<List<Bank>>() {
            @Override
            public void onResponse(@NonNull Call<List<Bank>> call, @NonNull Response<List<Bank>> response) {
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "success to get banks");

                    FirstSetup.banks = response.body();

                    initial_values();
                } else {
                    Log.i("myAppLog", "failed to get banks (onResponse): " + response.message());
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Bank>> call, @NonNull Throwable t) {
                Log.i("myAppLog", "failed to get banks (onFailure): " + t.toString());
                retrySnackBar.show();
            }
        });
    }

    /**
     * Hides the progress bar and makes the register text clickable again. Called on every path
     * that leaves the order unsent.
     */
    private void enableFinalRegisterButton() {
        binding.pBFinalRegister.setVisibility(View.GONE);
        binding.tVFinalRegister.setClickable(true);
    }

    /**
     * Shows the progress bar and blocks further taps, so one tap cannot send two orders.
     */
    private void disableFinalRegisterButton() {
        binding.pBFinalRegister.setVisibility(View.VISIBLE);
        binding.tVFinalRegister.setClickable(false);
    }


}
