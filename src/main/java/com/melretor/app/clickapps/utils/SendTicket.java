/*
 * Sends a new support ticket, or a message on an existing ticket, through the API with an optional
 * file, behind a modal progress dialog. Each send shows a dialog from setUpDialog. If a file is
 * given, it is wrapped in a ProgressRequestBody whose updates drive the dialog's progress bar and
 * percent label. The call is enqueued with the logged-in user's token, and on response or failure
 * the dialog in the shared static field is dismissed before the caller's OnResult runs.
 */
package com.melretor.app.clickapps.utils;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Ticket;
import com.melretor.app.clickapps.api_model.TicketDetail;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendTicket {
    /**
     * Holds the dialog of the most recent send; both methods' callbacks read it when their call
     * ends.
     */
    private static Dialog dialog;

    public static void sendTicket(Context context, OnResult result, File imageToUpload, int orderId, String subject, String text) {
        ApiInterface apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        MultipartBody.Part body = null;
        if (imageToUpload != null) {
            // The with-file layout supplies the pB and tV_percentage views found next, which exist
            // only after setUpDialog has set the content view.
            dialog = setUpDialog(context, true);
            ProgressBar pB = dialog.findViewById(R.id.pB);
            TextView tV_percentage = dialog.findViewById(R.id.tV_percentage);
            String mimeType = FileAttachment.getFileMimeType(imageToUpload.getAbsolutePath());
            // ProgressRequestBody posts these updates to the main thread, so the lambda can set
            // views directly.
            ProgressRequestBody fileBody = new ProgressRequestBody(MediaType.parse(mimeType), imageToUpload, percentage -> {
                pB.setProgress(percentage);
                String percentageStr = Integer.toString(percentage) + "%";
                tV_percentage.setText(percentageStr);
            });
            // The file goes out as form part "file" with a fixed file name; with no file, body
            // stays null.
            body = MultipartBody.Part.createFormData("file", "file_name", fileBody);
        } else
            dialog = setUpDialog(context, false);
        // FirstSetup.user must already be set, since its login token is sent with the request.
        apiInterface.ticketCreate(
                FirstSetup.user.getLoginToken(),
                body,
                orderId,
                subject,
                text
        ).enqueue(new Callback<Ticket>() {
            @Override
            public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                // Dismissed before the caller reacts; in Retrofit, HTTP error statuses also arrive
                // here rather than in onFailure.
                dialog.dismiss();
                result.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Ticket> call, Throwable t) {
                dialog.dismiss();
                result.onFailure(call, t);
            }
        });
    }

    /**
     * Follows sendTicket's flow, but posts text and an optional file to the ticket with this id
     * and reports a TicketDetail response.
     */
    public static void sendMessage(Context context, OnResult result, int ticketId, String text, File imageToUpload) {
        ApiInterface apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        MultipartBody.Part body = null;
        if (imageToUpload != null) {
            dialog = setUpDialog(context, true);
            ProgressBar pB = dialog.findViewById(R.id.pB);
            TextView tV_percentage = dialog.findViewById(R.id.tV_percentage);
            String mimeType = FileAttachment.getFileMimeType(imageToUpload.getAbsolutePath());
            ProgressRequestBody fileBody = new ProgressRequestBody(MediaType.parse(mimeType), imageToUpload, percentage -> {
                pB.setProgress(percentage);
                String percentageStr = Integer.toString(percentage) + "%";
                tV_percentage.setText(percentageStr);
            });
            body = MultipartBody.Part.createFormData("file", "file_name", fileBody);
        } else
            dialog = setUpDialog(context, false);
        apiInterface.ticketMessageSend(
                FirstSetup.user.getLoginToken(),
                body,
                ticketId,
                text
        ).enqueue(new Callback<TicketDetail>() {
            @Override
            public void onResponse(Call<TicketDetail> call, Response<TicketDetail> response) {
                dialog.dismiss();
                result.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<TicketDetail> call, Throwable t) {
                dialog.dismiss();
                result.onFailure(call, t);
            }
        });
    }


    /**
     * Builds and shows a non-cancelable, untitled dialog three quarters of the screen width,
     * choosing the layout with or without the upload progress views.
     */
    public static Dialog setUpDialog(Context context, boolean haveImage) {
        Dialog dialog = new Dialog(context);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Example: on a 1080-pixel-wide screen the dialog is 810 pixels wide.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
        layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the layout choice.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (haveImage)
            dialog.setContentView(R.layout.dialog_sending_ticket_with_file);
        else
            dialog.setContentView(R.layout.dialog_sending_ticket_without_file);
        // Back presses and outside taps cannot close it, so only the API callbacks dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Raw Call and Response types let both sends share one callback type; the caller must know
     * whether the body is a Ticket or a TicketDetail.
     */
    public interface OnResult {
        void onResponse(Call call, Response response);

        void onFailure(Call call, Throwable t);
    }
}
