/*
 * Shows the message thread of one support ticket, passed in through the intent extra "ticket", and
 * lets the user send a reply with an optional file. Messages come from the server and fill a
 * RecyclerView; a failed load shows an empty state and a retry snackbar. File picking is inherited
 * from FileAttachment: `attachFile` opens a picker, and the result arrives in
 * `onAttachmentResult`, which sets `file`. `sendMessage` sends that file with the text. The list
 * `ticketDetails` is shared between loading and sending: a successful send appends to it and
 * refreshes the adapter.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_TicketDetail;
import com.melretor.app.clickapps.api_model.Ticket;
import com.melretor.app.clickapps.api_model.TicketDetail;
import com.melretor.app.clickapps.api_model.TicketDetailResponse;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FileAttachment;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.utils.SendTicket;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_TicketDetail extends FileAttachment {

    //Buttons
    private ImageView iV_send, iV_attach;
    private EditText eT_message;

    //Ticket
    private TextView tV_orderId, tV_subject;

    //RecyclerView
    private TextView tV_noItem;
    private RecyclerView rV;
    private Adapter_TicketDetail adapter;

    //VARIABLES
    private Ticket ticket;
    /**
     * The file to send with the next message. Null means no attachment, and the attach icon
     * switches between its "attach" and "remove" images to match.
     */
    private File file;

    //Loading show and retry
    private LoadingDialog loadingDialog;
    private RetrySnackBar retrySnackBar;
    private View root;

    /**
     * The same list object the adapter is built on, so appending to it and notifying the adapter
     * shows new messages.
     */
    private List<TicketDetail> ticketDetails;
    private List<TicketDetailResponse> ticketDetailResponseArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        FirebaseAnalytics.getInstance(this).logEvent("ticket_detail_opened", null);

        tV_orderId = findViewById(R.id.tV_orderId);
        tV_subject = findViewById(R.id.tV_subject);

        iV_send = findViewById(R.id.iV_send);
        iV_attach = findViewById(R.id.iV_attach);
        eT_message = findViewById(R.id.eT_message);

        rV = findViewById(R.id.rV);
        tV_noItem = findViewById(R.id.tV_noItem);

        root = findViewById(R.id.root);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        iV_attach.setColorFilter(AppHelperKt.getPrimaryColor(this));
        iV_send.setColorFilter(AppHelperKt.getPrimaryColor(this));

        // The extra "ticket" must be present and hold a Ticket, because its id and subject are
        // read right away.
        ticket = (Ticket) getIntent().getExtras().get("ticket");
        tV_orderId.setText("سفارش " + ticket.getOrder_id());
        tV_subject.setText(ticket.getSubject());

        //Set Click Listeners
        iV_send.setOnClickListener(v -> {
            // The trimmed text is checked, so a message of only spaces, such as "   ", shows the
            // toast instead of being sent.
            if (eT_message.getText().toString() == null || eT_message.getText().toString().trim().equals(""))
                Toast.makeText(Activity_TicketDetail.this, R.string.please_write_your_message, Toast.LENGTH_SHORT).show();
            else
                sendMessage(ticket.getId(), eT_message.getText().toString());
        });

        //BACK
        findViewById(R.id.iV_back).setOnClickListener(v -> Activity_TicketDetail.this.finish());

        // The button toggles the attachment: with no file it opens a picker for any MIME type;
        // with a file it drops it and restores the attach icon.
        iV_attach.setOnClickListener(v -> {
            if (file == null) {
                attachFile("*/*");
            } else {
                file = null;
                iV_attach.setImageResource(R.drawable.ic_attach_file);
            }
        });

        getTicketDetails();
    }

    /**
     * Follows the usual load pattern: replace the snackbar, show the loading dialog, and retry by
     * calling this method again.
     */
    public void getTicketDetails() {
        Call<List<TicketDetailResponse>> call =
                ApiClient.getClient(Activity_TicketDetail.this)
                        .create(ApiInterface.class).getTicketDetails(FirstSetup.user.getLoginToken(), ticket.getId());

        if (retrySnackBar != null) retrySnackBar.dismiss();
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(root, this::getTicketDetails);

        call.enqueue(new Callback<List<TicketDetailResponse>>() {
            @Override
            public void onResponse(Call<List<TicketDetailResponse>> call, Response<List<TicketDetailResponse>> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully got ticket details");
                    ticketDetailResponseArray = response.body();
                    // Only the first element of the returned list carries the messages, so the
                    // reply must contain at least one element.
                    ticketDetails = ticketDetailResponseArray.get(0).getTicketDetails();
                    setupRecyclerView(ticket, ticketDetails);
                } else {
                    Log.i("myAppLog", "failed to get ticket details (onResponse): " + response.message());
                    // Passing null shows the empty-state label and gives the adapter no items.
                    setupRecyclerView(ticket, null);
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<List<TicketDetailResponse>> call, Throwable t) {
                Log.i("myAppLog", "failed to get ticket details (onFailure): " + t.toString());
                setupRecyclerView(ticket, null);
                loadingDialog.dismiss();
                retrySnackBar.show();
            }
        });
    }

    /**
     * Builds a new adapter on every call. A null or empty list shows the "no item" label;
     * otherwise it scrolls to the last message, for example position 4 of 5.
     */
    public void setupRecyclerView(Ticket ticket, List<TicketDetail> ticketDetails) {
        if (ticketDetails == null || ticketDetails.isEmpty())
            tV_noItem.setVisibility(View.VISIBLE);
        else
            tV_noItem.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new Adapter_TicketDetail(this, ticket, ticketDetails);
        rV.setLayoutManager(layoutManager);
        rV.setAdapter(adapter);
        if (ticketDetails != null && ticketDetails.size() > 0)
            rV.scrollToPosition(ticketDetails.size() - 1);
        rV.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Hands the ticket id, the text and the current `file` to SendTicket; the file may be null,
     * which sends no attachment.
     */
    public void sendMessage(int id, String message) {
        SendTicket.sendMessage(Activity_TicketDetail.this, new SendTicket.OnResult() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "ticket successfully sent: " + response.message());
                    Toast.makeText(Activity_TicketDetail.this, R.string.ticket_successfully_sent, Toast.LENGTH_SHORT).show();

                    // The attachment and text are cleared only after a successful send, so after a
                    // failure the user can resend without redoing them.
                    Activity_TicketDetail.this.file = null;
                    iV_attach.setImageResource(R.drawable.ic_attach_file);
                    eT_message.setText("");
                    // The server's reply is cast to a TicketDetail, and its message is set to the
                    // text the user typed.
                    TicketDetail ticketDetail = (TicketDetail) response.body();
                    ticketDetail.setMessage(message);
                    // After a failed load there is no list yet; the reply starts one.
                    if (ticketDetails == null) {
                        ticketDetails = new ArrayList<>();
                        // Binds a new adapter to the new list so the add and notify below display
                        // the reply.
                        setupRecyclerView(ticket, ticketDetails);
                    }
                    ticketDetails.add(ticketDetail);
                    adapter.notifyDataSetChanged();
                    // For example, after adding a third message the list has size 3, so it scrolls
                    // to position 2, the newest one.
                    rV.scrollToPosition(ticketDetails.size() - 1);
                } else {
                    Log.i("myAppLog", "failed to send ticket to the server (onResponse): " + response.message());
                    Toast.makeText(Activity_TicketDetail.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("myAppLog", "failed to send ticket to the server (onFailure): " + t.getMessage());
                Toast.makeText(Activity_TicketDetail.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
            }
        }, id, message, file);
    }

    @Override
    public void onAttachmentResult(File file) {
        this.file = file;
        if (file != null) iV_attach.setImageResource(R.drawable.ic_remove_attached);
    }

}
