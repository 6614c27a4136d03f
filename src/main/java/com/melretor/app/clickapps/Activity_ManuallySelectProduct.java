/*
 * Collects a product request from six text fields and an optional image, then sends it as a
 * ticket. onCreate binds the views and wires the back, submit and attach controls. A picked image
 * comes back through onAttachmentResult into imageFile, which sendTicket passes along with the
 * text built by getTicketMessage. A successful response opens the home screen and closes this one;
 * an error response or a failed request only shows a toast and leaves the form as typed.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FileAttachment;
import com.melretor.app.clickapps.utils.SendTicket;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_ManuallySelectProduct extends FileAttachment {
    private EditText eT_productName, eT_productCode, eT_technicalInformation, eT_count, eT_proposedPrice, eT_description;
    private Button btn_submit;
    private ImageView iV_image;
    private RelativeLayout rL_attach_image;
    private TextView tV_attach_image;
    /**
     * Null means no image is attached; the value decides what the next tap on the attach control
     * does and is sent unchanged with the ticket.
     */
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_select_product);
        FirebaseAnalytics.getInstance(this).logEvent("manually_select_product_opened", null);

        btn_submit = findViewById(R.id.btn_submit);
        rL_attach_image = findViewById(R.id.rL_attach_image);
        tV_attach_image = findViewById(R.id.tV_attach_image);
        iV_image = findViewById(R.id.iV_image);
        // Starting from null makes the first tap on the attach control open the picker instead of
        // clearing.
        imageFile = null;

        eT_productName = findViewById(R.id.eT_productName);
        eT_productCode = findViewById(R.id.eT_productCode);
        eT_technicalInformation = findViewById(R.id.eT_technicalInformation);
        eT_count = findViewById(R.id.eT_count);
        eT_proposedPrice = findViewById(R.id.eT_proposedPrice);
        eT_description = findViewById(R.id.eT_description);

        // Must run after btn_submit and rL_attach_image are bound, because setPrimaryColor paints
        // them directly.
        setPrimaryColor();


        findViewById(R.id.iV_back).setOnClickListener(view -> finish());
        btn_submit.setOnClickListener(view -> sendTicket());

        // Toggles between attaching an image and removing the attached one
        rL_attach_image.setOnClickListener(view -> {
            if (imageFile == null) attachFile("image/*");
            else {
                imageFile = null;
                tV_attach_image.setText(R.string.attach_image);
                iV_image.setImageBitmap(null);
            }
        });

    }

    /**
     * Paints the action bar, attach control, submit button and status bar with the color from
     * AppHelperKt.getPrimaryColor, which is looked up separately for each view.
     */
    public void setPrimaryColor() {
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        rL_attach_image.setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        btn_submit.setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
    }

    @Override
    public void onAttachmentResult(File imageFile) {
        this.imageFile = imageFile;

        if (imageFile != null) {
            tV_attach_image.setText(R.string.remove_attached_image);
            if (imageFile.exists()) {
                // BitmapFactory.decodeFile returns null for a file it cannot decode, and the
                // preview is then left empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                iV_image.setImageBitmap(myBitmap);
            }
        }
    }

    public void sendTicket() {
        // Arguments after the callback are the attached file (null when none), the fixed value -1,
        // the manually_select_product string and the composed message.
        SendTicket.sendTicket(this, new SendTicket.OnResult() {
            @Override
            public void onResponse(Call call, Response response) {
                // Runs before isSuccessful is checked, so this "successfully sent" line is also
                // logged for error responses.
                Log.i("myAppLog", "successfully sent ticket" + response.message());
                if (response.isSuccessful()) {
                    Toast.makeText(Activity_ManuallySelectProduct.this, R.string.ticket_successfully_sent, Toast.LENGTH_SHORT).show();
                    // On success the home screen is opened and this activity finishes, so Back
                    // cannot return to the filled form.
                    Intent intent = new Intent(Activity_ManuallySelectProduct.this, Activity_Home.class);
                    startActivity(intent);
                    finish();
                } else {
                    Log.i("myAppLog", "failed to send ticket (onResponse): " + response.message());
                    Toast.makeText(Activity_ManuallySelectProduct.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("myAppLog", "failed to send ticket (onFailure): " + t.getMessage());
                Toast.makeText(Activity_ManuallySelectProduct.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
            }
        }, imageFile,
                -1,
                Activity_ManuallySelectProduct.this.getResources().getString(R.string.manually_select_product),
                getTicketMessage());
    }

    /**
     * Joins six label-and-value pairs with "**" between them and none after the last. Empty fields
     * still add their label. For example, a product name "Pump" with every other field empty gives
     * the name label, "Pump**", the code label, "**", and so on, ending with the descriptions
     * label alone. Typed text is copied verbatim, so a "**" inside a field looks the same as a
     * separator.
     */
    public String getTicketMessage() {
        String message = "";
        message += getString(R.string.productName_clone) + eT_productName.getText().toString();
        message += "**";

        message += getString(R.string.productCode_clone) + eT_productCode.getText().toString();
        message += "**";

        message += getString(R.string.technical_information_clone) + eT_technicalInformation.getText().toString();
        message += "**";

        message += getString(R.string.count_clone) + eT_count.getText().toString();
        message += "**";

        message += getString(R.string.proposedPrice_clone) + eT_proposedPrice.getText().toString();
        message += "**";

        message += getString(R.string.descriptions_clone) + eT_description.getText().toString();

        return message;
    }
}
