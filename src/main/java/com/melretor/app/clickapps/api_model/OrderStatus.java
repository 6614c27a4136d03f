/*
 * Order-tracking record that Gson deserializes and Android parcels, with one timestamp string per
 * stage. The helpers turn those timestamps into a stage index, then into drawable, color and
 * string resource ids for a step-by-step display. getCurrentStatusIndex is the core: the icon,
 * color and description helpers call it and compare a requested step with the latest stage that
 * has a non-empty time.
 */
package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.melretor.app.clickapps.R;
import com.google.gson.annotations.SerializedName;

public class OrderStatus implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("created")
    private String createdTime;
    @SerializedName("completed")
    private String completedTime;
    @SerializedName("pending")
    private String pendingTime;
    @SerializedName("canceled")
    private String canceledTime;
    @SerializedName("posted")
    private String postedTime;

    /**
     * Read from the created_at and updated_at keys, separate from the stage times. Unlike those,
     * their getters return null when unset.
     */
    @SerializedName("created_at")
    private String filedCreatedTime;
    @SerializedName("updated_at")
    private String filedUpdatedTime;

    public OrderStatus() {
    }

    /**
     * Returns an object whose only set time is a dash pattern. getCurrentStatusIndex therefore
     * yields CREATED, and the other stage getters return empty strings.
     */
    public static OrderStatus getSampleInstance() {
        return new OrderStatus()
                .setCreatedTime("-/-/- -:-:-");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Null becomes an empty string, so callers can show or test the value without a null check.
     * The other stage getters do the same.
     */
    public String getCreatedTime() {
        return createdTime != null ? createdTime : "";
    }

    public OrderStatus setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public String getCompletedTime() {
        return completedTime != null ? completedTime : "";
    }

    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public String getPendingTime() {
        return pendingTime != null ? pendingTime : "";
    }

    public void setPendingTime(String pendingTime) {
        this.pendingTime = pendingTime;
    }

    public String getCanceledTime() {
        return canceledTime != null ? canceledTime : "";
    }

    public void setCanceledTime(String canceledTime) {
        this.canceledTime = canceledTime;
    }

    public String getPostedTime() {
        return postedTime != null ? postedTime : "";
    }

    public void setPostedTime(String postedTime) {
        this.postedTime = postedTime;
    }

    public String getFiledCreatedTime() {
        return filedCreatedTime;
    }

    public void setFiledCreatedTime(String filedCreatedTime) {
        this.filedCreatedTime = filedCreatedTime;
    }

    public String getFiledUpdatedTime() {
        return filedUpdatedTime;
    }

    public void setFiledUpdatedTime(String filedUpdatedTime) {
        this.filedUpdatedTime = filedUpdatedTime;
    }

    //region helpers
    public static final int CREATED = 0;
    public static final int COMPLETED = 1;
    public static final int PENDING = 2;
    public static final int POSTED = 3;
    public static final int CANCELED = -1;


    /**
     * Gets current status index.
     *
     * @return Created = 0, Pending = 2, Completed = 1, Canceled = -1, Posted = 3
     */
    public int getCurrentStatusIndex(boolean checkCanceled) {
        // Checks run from the highest stage down, so the latest non-empty time wins. For example,
        // with pending and completed set and posted empty, the result is PENDING (2). Cancellation
        // is checked first only when checkCanceled is true; otherwise it is ignored.
        if (checkCanceled && canceledTime != null && !canceledTime.isEmpty()) {
            return CANCELED;
        }
        if (postedTime != null && !postedTime.isEmpty()) {
            return POSTED;
        }
        if (pendingTime != null && !pendingTime.isEmpty()) {
            return PENDING;
        }
        if (completedTime != null && !completedTime.isEmpty()) {
            return COMPLETED;
        }
        return CREATED;
    }

    /**
     * Steps up to the reached stage get the completed marker. The step right after gets the
     * canceled or pending marker, and later steps get the inactive one. For example, with PENDING
     * reached, steps 0 to 2 are completed and POSTED (3) is pending or canceled.
     */
    public int getStatusIconId(int status) {
        if (status == CANCELED) {
            // CANCELED is not part of the step sequence, so it gets 0 instead of a drawable id.
            return 0;
        }
        // Cancellation is ignored here so that steps finished before cancelling still show as
        // completed.
        int currentStatus = getCurrentStatusIndex(false);
        if (status <= currentStatus) {
            return R.drawable.ic_marker_completed;
        }else if(status ==currentStatus+1){
            return (getCurrentStatusIndex(true) == CANCELED) ?
                    R.drawable.ic_marker_canceled :
                    R.drawable.ic_marker_pending;
        }
        return R.drawable.ic_marker_inactive;
    }

    /**
     * Only canceled and posted orders get their own color; every other stage shares one.
     */
    public int getStatusColorId() {
        int currentStatus = getCurrentStatusIndex(true);
        if (currentStatus == CANCELED) {
            return R.color.orderStatus_canceled;
        } else if (currentStatus == POSTED) {
            return R.color.orderStatus_posted;
        } else {
            return R.color.orderStatus_nothing;
        }
    }

    /**
     * Static, because the title depends only on the given step. POSTED and any unrecognized number
     * fall to the default title.
     */
    public static int getStatusTitleId(int status){
        switch (status){
            case COMPLETED:{
                return R.string.order_completed;
            }
            case PENDING:{
                return R.string.order_pending;
            }
            case CREATED:{
                return R.string.order_created;
            }
            case CANCELED:{
                return R.string.order_canceled;
            }
            default:{
                return R.string.order_posted;
            }
        }
    }
    /**
     * Uses the same step comparison as getStatusIconId. Reached steps get their own text, the next
     * step gets a cancel or waiting message, and further steps get the empty string resource.
     */
    public int getStatusDescriptionId(int status) {
        if (status == CANCELED) {
            return R.string.your_order_is_canceled;
        }

        final int currentStatus = getCurrentStatusIndex(false);
        if (status <= currentStatus) {
            switch (status){
                case CREATED:{
                    return R.string.your_order_is_created;
                }
                case COMPLETED:{
                    return R.string.your_order_is_completed;
                }
                case PENDING:{
                    return R.string.your_order_is_pending;
                }
                default:{
                    return R.string.your_order_is_posted;

                }
            }
        } else if (status == currentStatus + 1) {
            return (getCurrentStatusIndex(true) == CANCELED) ?
                    R.string.your_order_is_canceled :
                    R.string.thanks_for_your_patience;
        }
        return R.string.empty;
    }

    //endregion


    /*region Parcel*/
    protected OrderStatus(Parcel in) {
        // Reads nine values in the order writeToParcel uses: the two ints, then the five stage
        // times, then the created_at and updated_at strings.
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.createdTime = in.readString();
        this.completedTime = in.readString();
        this.pendingTime = in.readString();
        this.canceledTime = in.readString();
        this.postedTime = in.readString();
        this.filedCreatedTime = in.readString();
        this.filedUpdatedTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeString(this.createdTime);
        dest.writeString(this.completedTime);
        dest.writeString(this.pendingTime);
        dest.writeString(this.canceledTime);
        dest.writeString(this.postedTime);
        dest.writeString(this.filedCreatedTime);
        dest.writeString(this.filedUpdatedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel in) {
            return new OrderStatus(in);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
    /*endregion*/

}
