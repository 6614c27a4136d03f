/*
 * Collects a support ticket's subject, message, optional order id and optional attached file, and
 * submits them through SendTicket. The order id arrives as an int extra and is prefilled in its
 * field. The attach button toggles between picking a file and dropping the current one, and
 * onAttachmentResult stores the picked file in the file field. Sending is allowed only when
 * subject and message are non-empty. On a successful response the returned Ticket goes back to the
 * caller under EXTRA_OUTPUT_TICKET with RESULT_OK and the screen closes; any failure only shows a
 * toast and leaves the form open for another try.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.melretor.app.clickapps.api_model.Ticket;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FileAttachment;
import com.melretor.app.clickapps.utils.SendTicket;
import com.melretor.app.clickapps.utils.VectorDrawable;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_CreateTicket extends FileAttachment {

    private AppCompatEditText eT_message;
    private AppCompatEditText eT_subject;
    private AppCompatEditText eT_orderId;
    private Button btn_sendTicket;
    private Button btn_attachFile;

    /**
     * Holds the order id from the launching intent, or 0 when the extra is absent; it only seeds
     * the field, since sendTicket reads the field again.
     */
    private int orderId = 0;

    /**
     * The attachment to send, or null for none; it is set by onAttachmentResult and cleared by the
     * attach button.
     */
    private File file;

    /**
     * Callers pass the order id as an int under this key and read the created ticket from the
     * result under EXTRA_OUTPUT_TICKET.
     */
    public static final String EXTRA_INPUT_ORDER_ID = "extra_input_order_id";
    public static final String EXTRA_OUTPUT_TICKET = "extra_output_ticket";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ticket);

        FirebaseAnalytics.getInstance(this).logEvent("create_ticket_opened", null);

        eT_message = findViewById(R.id.eT_message);
        eT_subject = findViewById(R.id.eT_subject);
        eT_orderId = findViewById(R.id.eT_orderId);
        btn_sendTicket = findViewById(R.id.btn_sendTicket);
        btn_attachFile = findViewById(R.id.downloadButton);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        findViewById(R.id.tIL_message).setBackground(VectorDrawable.getDrawable(this, R.drawable.rect_border, AppHelperKt.getPrimaryColor(this)));
        findViewById(R.id.tIL_orderId).setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        findViewById(R.id.tIL_subject).setBackground(VectorDrawable.getDrawable(this, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(this)));
        findViewById(R.id.downloadButton).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        orderId = getIntent().getIntExtra(EXTRA_INPUT_ORDER_ID, 0);
        // The field always shows a number, "0" when no order id was given.
        eT_orderId.setText(orderId + "");
        file = null;

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        btn_attachFile.setOnClickListener(v -> {
            // One button has two roles: with no file it asks for a file of any MIME type, and with
            // a file it drops it and restores the upload label.
            if (file == null) {
                attachFile("*/*");
            } else {
                file = null;
                btn_attachFile.setText(R.string.upload_file);
            }

        });

        btn_sendTicket.setOnClickListener(v -> {
            // Subject is checked before message, so only the first missing one is reported;
            // whitespace-only text is not equal to "" and passes.
            if (eT_subject.getText().toString().equals("")) {
                Toast.makeText(Activity_CreateTicket.this, R.string.title_cannot_be_empty, Toast.LENGTH_SHORT).show();
            } else if (eT_message.getText().toString().equals("")) {
                Toast.makeText(Activity_CreateTicket.this, R.string.message_cannot_be_empty, Toast.LENGTH_SHORT).show();
            } else {
                sendTicket();
            }
        });

    }

    public void sendTicket() {
        // The arguments after the callback are, in order: the attachment (null means none), the
        // order id parsed from the field (0, no order, when it is empty or not a number), the
        // subject and the message.
        int orderId;
        // This local orderId shadows the field, so an id the user typed over the prefilled one is
        // the value that gets sent.
        try {
            orderId = Integer.parseInt(eT_orderId.getText().toString());
        } catch (NumberFormatException e) {
            orderId = 0;
        }
        SendTicket.sendTicket(this, new SendTicket.OnResult() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx response counts as success; the body is cast to Ticket and handed to
                // the caller before the activity finishes.
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "ticket successfully sent: " + response.message());
                    Toast.makeText(Activity_CreateTicket.this, R.string.ticket_successfully_sent, Toast.LENGTH_SHORT).show();
                    Ticket ticket = (Ticket) response.body();
                    Intent output = new Intent();
                    output.putExtra(EXTRA_OUTPUT_TICKET, ticket);
                    setResult(RESULT_OK, output);
                    finish();
                } else {
                    Log.i("myAppLog", "failed to send ticket to the server (onResponse): " + response.message());
                    Toast.makeText(Activity_CreateTicket.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("myAppLog", "failed to send ticket to the server (onFailure): " + t.getMessage());
                Toast.makeText(Activity_CreateTicket.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
            }
        }, file, orderId, eT_subject.getText().toString(), eT_message.getText().toString());
    }


    @Override
    public void onAttachmentResult(File file) {
        this.file = file;
        // A null result leaves the field null and the button label unchanged.
        if (file != null) {
            btn_attachFile.setText(R.string.remove_attached_file);
        }
    }

}
