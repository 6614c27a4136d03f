/*
 * Shows one order as a header row followed by a timeline of status steps, and lets the user fetch
 * the order's invoice PDF link. Position 0 is always the header built from the Order; every later
 * position i shows timeLineModels.get(i - 1), so the item count is the model count plus one.
 * Timeline rows take their view type from TimelineView, and the holder receives it to draw its
 * line. A tap on the download text downloads the PDF and a long press copies the link; both go
 * through requestFactorDownloadLink, which shows a loading dialog, calls the web service
 * asynchronously and on failure shows a snackbar that retries the same request.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_FollowupOrderDetail;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.OrderStatus;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.utils.VectorDrawable;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Adapter_FollowupOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "Adapter_FollowupOrder";

    private List<TimeLineModel> timeLineModels;
    private Context context;

    /**
     * View the retry snackbar is attached to.
     */
    private View root;
    /**
     * Replaced with a new dialog on each request; the callbacks dismiss whichever dialog is stored
     * here.
     */
    private LoadingDialog loadingDialog;
    private RetrySnackBar retrySnackBar;
    private Order order;
    /**
     * View type of the header row; both onCreateViewHolder and onBindViewHolder compare against
     * it, and any other value is treated as a timeline type.
     */
    private int viewType_header = 130;

    public Adapter_FollowupOrder(Context context, List<TimeLineModel> timeLineModels, Order order, LoadingDialog loadingDialog, RetrySnackBar retrySnackBar, View root) {
        this.context = context;
        this.timeLineModels = timeLineModels;
        this.order = order;
        this.loadingDialog = loadingDialog;
        this.retrySnackBar = retrySnackBar;
        this.root = root;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == viewType_header) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_followup_order_header, viewGroup, false);
            return new ViewHolder_Header(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_followup_order_tilmeline, viewGroup, false);
            // viewType is handed to the holder so it can call initLine with it.
            return new ViewHolder_Timeline(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Relies on the holder's type, which getItemViewType sets to the header value only for
        // position 0.
        if (viewHolder.getItemViewType() == viewType_header) {
            ViewHolder_Header header = (ViewHolder_Header) viewHolder;

            String id = order.getId();
            header.tV_orderNumber.setText(id);
            header.tV_address.setText(order.getAddress());
            header.tV_totalPrice.setText(order.getAmount());
            header.tV_date.setText(order.getDate());
            // The status text comes from the order's current status index, turned into a string
            // resource id by OrderStatus.
            header.tV_status.setText(OrderStatus.getStatusTitleId(order.getOrderStatus().getCurrentStatusIndex(true)));

            header.tV_orderDetail.setOnClickListener(v -> {
                Intent intent = new Intent(context, Activity_FollowupOrderDetail.class);
                // The whole Order is passed as an Intent extra, so it travels as a Parcelable or
                // Serializable.
                intent.putExtra("extra_input_order", order);
                context.startActivity(intent);
            });

            // Payment method text is resolved through the context, which
            // order.getPayment_method_name receives.
            header.tV_paymentMethod.setText(order.getPayment_method_name(context));

            // set download factor onClick function
            header.tV_orderDownload.setOnClickListener(v -> requestFactorDownloadLink(id, false));
            // A long press asks for the same link in copy mode, and consumes the event so no click
            // (download) follows.
            header.tV_orderDownload.setOnLongClickListener(view -> {
                requestFactorDownloadLink(id, true);
                return true;
            });

        } else {
            ViewHolder_Timeline timeline = (ViewHolder_Timeline) viewHolder;
            // Offset by one because position 0 is the header; e.g. position 3 shows model index 2.
            TimeLineModel timeLineModel = timeLineModels.get(i - 1);
            timeline.tV_title.setText(timeLineModel.title);
            timeline.tV_description.setText(timeLineModel.description);
            timeline.tV_date.setText(timeLineModel.date);
            timeline.timeline.setMarker(VectorDrawable.getDrawable(context, timeLineModel.drawableResId));
        }
    }


    private void requestFactorDownloadLink(String factorId, boolean copyMode) {
        Log.d(TAG, "requestFactorDownloadLink: factorId = " + factorId);
        // A snackbar left from an earlier attempt is dismissed before the new try starts.
        if (retrySnackBar != null)
            retrySnackBar.dismiss();

        loadingDialog = (new LoadingDialog(context)).show();
        // The snackbar's action calls this method again with the same id and mode, so a retry
        // repeats the same download or copy.
        retrySnackBar = new RetrySnackBar(root, () -> requestFactorDownloadLink(factorId, copyMode));

        // Sent with the login token from FirstSetup.user; the result arrives later on the Retrofit
        // callback.
        ApiClient.getClient(context).create(ApiInterface.class)
                .getFactorPDF(FirstSetup.user.getLoginToken(), factorId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        // Any exception while handling the reply, such as a null body or a missing
                        // field, lands in the catch and is treated like a failed request.
                        try {
                            loadingDialog.dismiss();
                            if (response.isSuccessful()) {
                                // Expects a JSON object whose "link" field holds the PDF address
                                // as a string.
                                String link = response.body().get("link").getAsString();
                                // Copy mode puts the link on the clipboard with a confirmation
                                // message; otherwise the PDF is downloaded under the factor id.
                                if (copyMode)
                                    AppHelperKt.copyToClipboard(context, link, context.getString(R.string.factor_pdf_download_link_is_copied_to_clipboard));
                                else
                                    AppHelperKt.downloadPDF(context, link, factorId);
                                loadingDialog.dismiss();

                            } else {
                                // A non-successful HTTP status is logged and the user is offered a
                                // retry.
                                Log.d(TAG, "onResponse: " + response.message());
                                loadingDialog.dismiss();
                                retrySnackBar.show();
                            }
                        } catch (Exception ex) {
                            Log.d(TAG, "onResponse: exception: " + ex.getMessage());
                            loadingDialog.dismiss();
                            retrySnackBar.show();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        // Network or conversion failure: close the dialog and offer the retry
                        // snackbar.
                        Log.d(TAG, "onFailure: " + t.toString());
                        loadingDialog.dismiss();
                        retrySnackBar.show();
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty timeline still shows the header row.
        return timeLineModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return viewType_header;
        else
            return TimelineView.getTimeLineViewType(position - 1, timeLineModels.size());
    }

    public class ViewHolder_Timeline extends RecyclerView.ViewHolder {
        private TimelineView timeline;
        private AppCompatTextView tV_title;
        private AppCompatTextView tV_description;
        private AppCompatTextView tV_date;

        public ViewHolder_Timeline(@NonNull View itemView, int viewType) {
            super(itemView);
            timeline = itemView.findViewById(R.id.timeline);
            tV_title = itemView.findViewById(R.id.tV_title);
            tV_description = itemView.findViewById(R.id.tV_description);
            tV_date = itemView.findViewById(R.id.tV_date);

            // Draws the timeline line that fits this row's view type.
            timeline.initLine(viewType);
        }
    }

    public class ViewHolder_Header extends RecyclerView.ViewHolder {
        private TextView tV_orderNumber;
        private TextView tV_totalPrice;
        private TextView tV_address;
        private TextView tV_status;
        private TextView tV_date;
        private TextView tV_paymentMethod;
        private TextView tV_orderDownload;
        private TextView tV_orderDetail;


        public ViewHolder_Header(@NonNull View itemView) {
            super(itemView);

            tV_orderNumber = itemView.findViewById(R.id.tV_orderNumber);
            tV_totalPrice = itemView.findViewById(R.id.tV_totalPrice);
            tV_address = itemView.findViewById(R.id.tV_address);
            tV_status = itemView.findViewById(R.id.tV_status);
            tV_date = itemView.findViewById(R.id.tV_date);
            tV_paymentMethod = itemView.findViewById(R.id.tV_paymentMethod);
            tV_orderDownload = itemView.findViewById(R.id.tV_orderDownload);
            tV_orderDetail = itemView.findViewById(R.id.tV_orderDetail);
        }
    }


    /**
     * Plain data for one timeline row; drawableResId is the drawable resource used as the row's
     * marker.
     */
    public static class TimeLineModel {
        public String title;
        public String description;
        public String date;
        public int drawableResId;

        public TimeLineModel(String title, String description, String date, int drawableResId) {
            this.title = title;
            this.description = description;
            this.date = date;
            this.drawableResId = drawableResId;
        }
    }
}
