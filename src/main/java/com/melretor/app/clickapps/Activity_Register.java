/*
 * Drives a step-by-step sign-up screen whose current step lives in registerStep: 1 asks for a
 * company name, 2 for personal details and a phone number, 3 for an activation code, 4 for a
 * password. tryGoingNextStep validates the fields of the current step and starts one Retrofit
 * call. That call's success callback calls switchButtons(true), which advances registerStep and
 * shows only the views of the new step. The progress bar's visibility doubles as a busy flag, so a
 * second submit is ignored while a call runs. Calls must come in order, because confirmPhoneNumber
 * stores the token that registerUser sends.
 */
package com.melretor.app.clickapps;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends BaseActivity and overrides its setNavigationStyle hook, so the bar colors below are
 * applied wherever the base class invokes that hook.
 */
public class Activity_Register extends BaseActivity {

    private static final String TAG = "Activity_Register";
    /**
     * Counts the timers started so far; the first call to countDownCounter makes it 1.
     */
    private int countDownID = 0;
    /**
     * Kept so that a new countdown or onDestroy can cancel the running one.
     */
    private CountDownTimer countDownTimer;
    private TextView btn_login;
    private EditText companyNameET, editTexPhoneNumber, phoneNumberConfirmET, passwordET, passwordConfirmET;
    private ProgressBar pB_login;
    private LinearLayout passwordLayout, companyNameLayout, numberConfirmLayout, continueButton, passwordConfirmLayout;
    private ConstraintLayout background ;
    private TextView activationTV;
    /**
     * Read by tryGoingNextStep, the code-field watcher, the timer's onFinish and onBackPressed to
     * decide what the next action does.
     */
    int registerStep = 0;
    /**
     * Taken from the confirmPhoneNumber response and sent by registerUser; it stays null until
     * step 3 succeeds.
     */
    private String registerToken;
    private EditText editTextName, editTextFamily, editTextNationalCode, editTextPostalCode, editTextAddress;
    private Spinner spinActivity;
    /**
     * Values from the info form, captured in step 2; phoneNumber is sent again by
     * confirmPhoneNumber in step 3, and it is only assigned in step 2, so both calls carry the
     * same number.
     */
    private String phoneNumber, name, family, nationalCode, postalCode, address, company, activity;
    private LinearLayout linearLayoutInfo;
    /**
     * Directory endpoint; getBaseUrlRegister appends the company name and a trailing slash to
     * build a per-company lookup URL.
     */
    private static final String GET_BASE_URL_REGISTER = "https://directory.example/api/app/url/";
    /**
     * Root URL for the registration calls; each call builds its Retrofit base as this value plus
     * apiPrefix.
     */
    private String receivedRegisterBaseUrl;
    /**
     * Path segment appended to receivedRegisterBaseUrl; onCreate replaces this initial value with
     * one that has no leading slash.
     */
    String apiPrefix = "/api/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Records that the screen was opened; the null bundle means the event carries no
        // parameters.
        FirebaseAnalytics.getInstance(this).logEvent("register_opened", null);

        // view setup
        registerStep = 1;
        apiPrefix = "api/";
        // Presetting the base URL lets the flow start without the company-name lookup of step 1.
        receivedRegisterBaseUrl = "https://tenant.example/";
        Log.d(TAG, "onCreate: receivedRegisterBaseUrl = " + receivedRegisterBaseUrl);

        setViews();
        setColors();

        // Moves from step 1 to step 2, so the info form is the first view shown.
        switchButtons(true);

        // The continue button and the keyboard actions all lead into tryGoingNextStep, which
        // chooses what to do from registerStep.
        continueButton.setOnClickListener(v -> tryGoingNextStep());

        // The activation-code and company-name fields submit on the keyboard's next action.
        setNextAction(phoneNumberConfirmET);
        setNextAction(companyNameET);

        // layout settings
        background.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        // Auto-submits the code so the user need not tap continue; tryGoingNextStep's busy check
        // drops the call if a confirmation is already running.
        phoneNumberConfirmET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // in the confirm phone number step, go to the next step once a 6-digit code is entered
                if (registerStep == 3) {
                    // Fires only at exactly 6 characters; a longer pasted code does not trigger
                    // it, though the continue button still sends it.
                    if (s.toString().length() == 6) {
                        tryGoingNextStep();
                    }
                }
            }
        });

    }

    /**
     * Runs only on API 26 and up, because the light navigation bar flag needs that level; older
     * devices keep their default bar colors.
     */
    @Override
    public void setNavigationStyle() {
        Window window = this.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.layer_foreground));
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            // The light-bar flags draw dark status and navigation icons, so they stay visible on
            // the colors set just above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    /**
     * Each call cancels the earlier timer and starts a new 100-second one. countDownID makes only
     * the most recent timer touch the UI.
     */
    private void countDownCounter() {
        // Create Timer
        final int thisCountDown = ++countDownID;
        if (countDownTimer != null) countDownTimer.cancel();
        // 100,000 ms in total with a tick every 1,000 ms, so the label counts down for about 100
        // seconds.
        countDownTimer = new CountDownTimer(1000 * 100, 1000) {

            // Integer division truncates: with 42,800 ms left the label shows 42 seconds.
            public void onTick(long millisUntilFinished) {
                // this will wait 1000 millisecond each == 1 second
                long currentSecond = millisUntilFinished / 1000;
                Log.d(TAG, "CountDownTimer: start: onTick = " + currentSecond);
                // Only the most recent timer updates the label.
                if (countDownID == thisCountDown) {
                    // update time left
                    activationTV.setText(currentSecond + " ثانیه باقی مانده");
                }
            }

            public void onFinish() {
                Log.d(TAG, "CountDownTimer: onFinish: Finished ");
                // Expiry rewinds to the info form only while the user is still on the code step;
                // once step 4 is reached, the timer finishes without changing the screen.
                if (registerStep == 3 && countDownID == thisCountDown) {
                    // go back to the info step
                    switchButtons(false);
                }
            }
        }.start();
    }

    /**
     * Containers such as the info LinearLayout are not focusable by default, and requestFocus does
     * nothing on them; making the view focusable first lets switchButtons move focus to any step
     * container.
     */
    private void requestFocus(View view) {
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
    }

    /**
     * Validates the fields of the current step and, if they pass, starts that step's network call;
     * it never changes registerStep itself and leaves that to the call's success callback.
     */
    private void tryGoingNextStep() {
        // A visible progress bar means a call is in flight, so repeated taps, keyboard actions and
        // the code watcher are ignored until setProgressBar(false) runs.
        if (pB_login.getVisibility() == View.GONE) {
            String password;
            String passwordConfirm;
            Log.d(TAG, "tryGoingNextStep: start: register step = " + registerStep);
            switch (registerStep) {
                // Step 1 resolves the company's base URL before any other call is made.
                case 1:
                    // company name step
                    company = companyNameET.getText().toString().trim();
                    if (company.isEmpty()) {
                        showError(1);
                    } else {
                        // try getting url from name
                        getBaseUrlRegister(company);
                    }
                    break;
                // Every field is read before validation, so the stored values change even when a
                // check then fails.
                case 2:

                    phoneNumber = editTexPhoneNumber.getText().toString().trim();
                    name = editTextName.getText().toString().trim();
                    family = editTextFamily.getText().toString().trim();
                    nationalCode = editTextNationalCode.getText().toString().trim();
                    postalCode = editTextPostalCode.getText().toString().trim();
                    address = editTextAddress.getText().toString().trim();
                    // The spinner holds the two String labels set in setViews, so the cast holds.
                    activity = (String) spinActivity.getSelectedItem();

                    // Checks run in order and only the first failure is shown. For example, an
                    // empty name and an empty phone number report only the name error (8). The
                    // postal code is not checked.
                    if (name.isEmpty()) {
                        showError(8);
                    } else if (family.isEmpty()) {
                        showError(9);
                    // national code can be empty
                    } else if (address.isEmpty()) {
                        showError(10);
                    } else if (phoneNumber.isEmpty()) {
                        showError(2);
                    } else if (nationalCode.length() != 0 && nationalCode.length() != 10) {
                        showError(11);
                    } else if (phoneNumber.length() != 11) {
                        showError(7);
                    } else {
                        // request phone activation
                        requestPhoneActivation(name, family, nationalCode, postalCode, address, activity, phoneNumber);
                    }
                    break;
                case 3:
                    // activation code checks
                    String code = phoneNumberConfirmET.getText().toString().trim();

                    // Codes shorter than 6 characters are rejected here; longer codes go to the
                    // server as typed.
                    if (code.isEmpty()) {
                        // no code entered
                        showError(3);
                    } else if (code.length() < 6) {
                        // code length wrong
                        showError(6);
                    } else {
                        // go confirm code
                        confirmPhoneNumber(code);
                    }
                    break;
                case 4:
                    // code was ok try to set password.
                    password = passwordET.getText().toString().trim();
                    passwordConfirm = passwordConfirmET.getText().toString().trim();
                    // Only equality is checked, so two empty fields count as a match.
                    if (!password.equals(passwordConfirm)) {
                        showError(4);
                    } else {
                        // register password
                        registerUser(password);
                    }
                    break;
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the keyboard's default next action still
     * runs after the step attempt.
     */
    private void setNextAction(EditText editText) {
        //working with imeNext
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                tryGoingNextStep();
            }
            return false;
        });
    }

    /**
     * Asks the directory for the company's registration root. Success stores it in
     * receivedRegisterBaseUrl and advances to step 2; an error status, an empty body or a network
     * failure just clears the progress bar and keeps the user on step 1.
     */
    private void getBaseUrlRegister(String companyName) {
        setProgressBar(true);

        // create retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GET_BASE_URL_REGISTER + companyName + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create ApiInterface instance
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // call
        apiInterface.getBaseUrlRegister().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d(TAG, "onResponse: ");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Trimmed because it is later joined with apiPrefix to form the base URL
                        // of the remaining calls.
                        receivedRegisterBaseUrl = response.body().get("url").getAsString().trim();
                        // response url to baseUrl
                        switchButtons(true);
                    } else {
                        Log.d(TAG, "onResponse: isSuccessful: body is null");
                    }
                } else {
                    Log.d(TAG, "onResponse: failed: " + response);
                }
                // Runs on every response path, so the busy flag is released whether or not the
                // step advanced.
                setProgressBar(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                setProgressBar(false);
            }
        });
    }

    /**
     * Sends the info-form values to the registration API. Any 2xx response moves to step 3 and
     * starts the code countdown, whatever the body holds. An error status or a network failure
     * keeps the user on the info form with no message shown.
     */
    private void requestPhoneActivation(String name, String family, String nationalCode, String postalCode, String address, String activity, String phoneNumber) {
        setProgressBar(true);
        // create retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(receivedRegisterBaseUrl + apiPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create ApiInterface instance
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // call
        apiInterface.requestPhoneActivation(name, family, nationalCode, postalCode, address, activity, phoneNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d(TAG, "onResponse: ");
                if (response.isSuccessful()) {
                    try {
                        //  echo if received body after check success in isSuccessful
                        Log.d(TAG, "onResponse: isSuccessful: body = " + response.body());

                        // switchButtons(true) enters step 3, which starts the countdown and
                        // focuses the code field.
                        switchButtons(true);
                    } catch (Exception e) {
                        Log.d(TAG, "onResponse: isSuccessful: body is null");
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "onResponse: failed: " + response);
                }
                setProgressBar(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                setProgressBar(false);
            }
        });
    }

    /**
     * Checks the code together with the phone number saved in step 2. A 2xx body shaped like
     * {"success":{"token":...}} yields the token and moves to step 4.
     */
    private void confirmPhoneNumber(String code) {
        setProgressBar(true);
        // create retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(receivedRegisterBaseUrl + apiPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create ApiInterface instance
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // call
        apiInterface.confirmPhoneNumber(code, phoneNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        //gather all the payload from the response
                        JsonObject fullResponse = response.body();
                        Log.d(TAG, "confirmPhoneNumber: onResponse: isSuccessful: body received");

                        //extracts success from response
                        JsonObject successField = fullResponse.get("success").getAsJsonObject();
                        Log.d(TAG, "confirmPhoneNumber: onResponse: isSuccessful: success received");

                        // from success field get the token and pass it to global variable
                        registerToken = successField.get("token").getAsString();
                        Log.d(TAG, "confirmPhoneNumber: onResponse: isSuccessful: token received");
                        // on success goto next step of register
                        switchButtons(true);
                    } catch (Exception e) {
                        // bad token received
                        try {
                            e.printStackTrace();
                            Log.d(TAG, "confirmPhoneNumber: onResponse: isSuccessful: Exception = " + response.errorBody());
                            // Shows the server's message field when the body has one; a null body
                            // or a missing message falls through to the generic error 0.
                            showError(Objects.requireNonNull(response.body()).get("message").getAsString());
                        } catch (Exception ee) {
                            showError(0);
                        }

                    }
                } else {
                    // non-2xx status code
                    Log.d(TAG, "confirmPhoneNumber: onResponse: failed: " + response.errorBody());
                }
                // showError has already hidden the bar on the error paths; this line covers the
                // remaining ones.
                setProgressBar(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "confirmPhoneNumber: onFailure:" + t.getMessage());
                setProgressBar(false);
            }
        });
    }

    /**
     * Sends the new password, with the token from confirmPhoneNumber as a bearer value. Success
     * shows the closing dialog. Every failure path shows the generic error through showError(0),
     * which also hides the progress bar.
     */
    private void registerUser(String password) {
        Log.d(TAG, "RegisterUser: start: ");
        setProgressBar(true);
        // create retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(receivedRegisterBaseUrl + apiPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create ApiInterface instance
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // call
        apiInterface.registerUser(password, " Bearer " + registerToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d(TAG, "RegisterUser: onResponse: ");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        //  successfully registered
                        Log.d(TAG, "RegisterUser: onResponse: isSuccessful: body = " + response.body());
                        // From step 4 this makes registerStep 5, which switchButtons handles in
                        // its default branch by showing the info form behind the dialog.
                        switchButtons(true);
                        // show dialog
                        showDialog();
                    } else {
                        Log.d(TAG, "RegisterUser: onResponse: isSuccessful: body is null");
                        showError(0);
                    }
                } else {
                    // error setting  password
                    showError(0);
                    Log.d(TAG, "RegisterUser: onResponse: failed: " + response.body() +
                            response.message() + response.errorBody() + response.toString());
                }
                setProgressBar(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // register API error
                Log.d(TAG, "RegisterUser: onFailure: " + t.getMessage());
                // showError(0) also hides the progress bar, so no separate setProgressBar call is
                // needed here.
                showError(0);
            }
        });
    }

    /**
     * The dialog's OK button finishes the activity, which ends registration.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.register_dialog)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Maps a validation error code to a string resource and shows it as a toast; codes with no
     * case, such as 0, keep the generic error_register text. It also clears the busy flag, so
     * callers on error paths need not.
     */
    private void showError(int code) {
            String errorText = getString(R.string.error_register);
            switch (code) {
                case 1:
                    errorText = getString(R.string.error_register_2);
                    break;
                case 2:
                    errorText = getString(R.string.error_register_3);
                    break;
                case 3:
                    errorText = getString(R.string.error_register_4);
                    break;
                case 4:
                    errorText = getString(R.string.error_register_5);
                    break;
                case 5:
                    errorText = getString(R.string.something_went_wrong_in_getting_info_try_again_later);
                    break;
                case 6:
                    errorText = getString(R.string.error_register_6);
                    break;
                case 7:
                    errorText = getString(R.string.error_register_7);
                    break;
                case 8:
                    errorText = getString(R.string.error_register_8);
                    break;
                case 9:
                    errorText = getString(R.string.error_register_9);
                    break;
                case 10:
                    errorText = getString(R.string.error_register_10);
                    break;
                case 11:
                    errorText = getString(R.string.error_register_11);
                    break;
            }
        // show toast error
        Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
        setProgressBar(false);
    }

    /**
     * Shows a message sent by the server as given and clears the busy flag like the numeric
     * variant.
     */
    private void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        setProgressBar(false);
    }

    /**
     * Must run before setColors and switchButtons, which use these fields; the spinner gets two
     * fixed option labels through a standard ArrayAdapter.
     */
    private void setViews() {
        linearLayoutInfo = findViewById(R.id.linear_layout_info);
        companyNameLayout = findViewById(R.id.lL_companyName);
        numberConfirmLayout = findViewById(R.id.lL_numberConfirm);
        activationTV = findViewById(R.id.activationTV);
        passwordConfirmLayout = findViewById(R.id.lL_ConfirmPassword);
        passwordLayout = findViewById(R.id.lL_password);
        background = findViewById(R.id.background);
        continueButton = findViewById(R.id.continueButton);
        btn_login = findViewById(R.id.btn_login);
        pB_login = findViewById(R.id.pB_login);
        companyNameET = findViewById(R.id.companyNameET);
        editTexPhoneNumber = findViewById(R.id.edit_text_phone_number);
        editTextName = findViewById(R.id.edit_text_name);
        editTextFamily = findViewById(R.id.edit_text_family);
        editTextNationalCode = findViewById(R.id.edit_text_national_code);
        editTextPostalCode = findViewById(R.id.edit_text_postal_code);
        editTextAddress = findViewById(R.id.edit_text_address);
        spinActivity = findViewById(R.id.spinner_activity);
        String[] items = new String[]{"قطعه فروش", "مکانیک"};
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinActivity.setAdapter(adapter);

        phoneNumberConfirmET = findViewById(R.id.phoneNumberConfirmET);

        passwordET = findViewById(R.id.passwordET);
        passwordConfirmET = findViewById(R.id.passwordConfirmET);
    }

    /**
     * The resulting visibility is also the busy flag read by tryGoingNextStep: GONE means the
     * screen is ready for input.
     */
    private void setProgressBar(Boolean load) {
        int visibility;
        if (load) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        pB_login.setVisibility(visibility);
    }

    /**
     * Moves registerStep one up or down before setting up the views, so the switch sees the new
     * step. Each branch shows one step's layout and hides the rest. There is no bound check, so
     * steps 1 and 5 both land in default, which shows the info form.
     */
    private void switchButtons(Boolean goNext) {

        if (goNext) {
            registerStep++;
        } else {
            registerStep--;
        }

        switch (registerStep) {
            case 4:

                activationTV.setVisibility(View.GONE);
                //request pw
                requestFocus(passwordET);
                companyNameLayout.setVisibility(View.GONE);
                linearLayoutInfo.setVisibility(View.GONE);
                numberConfirmLayout.setVisibility(View.GONE);
                passwordConfirmLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                btn_login.setText(R.string.sign_up);
                registerStep = 4;

                break;
            case 3:
                // Entering step 3 from either direction, forward from 2 or back from 4, starts a
                // fresh 100-second countdown and makes any earlier timer ignore its callbacks.
                countDownCounter();

                activationTV.setVisibility(View.VISIBLE);
                //request phone number confirmation
                requestFocus(phoneNumberConfirmET);
                companyNameLayout.setVisibility(View.GONE);
                linearLayoutInfo.setVisibility(View.GONE);
                numberConfirmLayout.setVisibility(View.VISIBLE);
                passwordConfirmLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                btn_login.setText(R.string.confirm_activation_code);

                break;
            case 2:
                //request info
                requestFocus(linearLayoutInfo);
                activationTV.setVisibility(View.GONE);
                companyNameLayout.setVisibility(View.GONE);
                linearLayoutInfo.setVisibility(View.VISIBLE);
                numberConfirmLayout.setVisibility(View.GONE);
                passwordConfirmLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                btn_login.setText(getString(R.string.continue_));
                break;
            // Reached for step 1 and any other value, for example 5 after a successful
            // registration.
            default:
                requestFocus(linearLayoutInfo);
                activationTV.setVisibility(View.GONE);
                companyNameLayout.setVisibility(View.GONE);
                linearLayoutInfo.setVisibility(View.VISIBLE);
                numberConfirmLayout.setVisibility(View.GONE);
                passwordConfirmLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                btn_login.setText(getString(R.string.continue_));
                break;
        }
    }


    /**
     * Cancels the timer so that it cannot call back into the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves from the info form (step 2), the first step shown; from a later step it goes
        // one step back.
        if (registerStep <= 2) super.onBackPressed();
        else switchButtons(false);
    }

    /**
     * Tints the backgrounds of the continue button, the label view and the progress bar with the
     * app's primary color; SRC_ATOP keeps each drawable's shape and paints only where the drawable
     * is opaque.
     */
    private void setColors() {
        continueButton.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
        btn_login.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
        pB_login.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
    }

}
