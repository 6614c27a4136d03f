/*
 * Binds a list of New_Notification items to rows showing title, body and a logo. A non-empty logo
 * URL is loaded through MyGlideModule; otherwise the app logo resource is set directly on the
 * image view.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.realm_model.New_Notification;
import com.melretor.app.clickapps.utils.MyGlideModule;

import java.util.List;

public class Adapter_New_Notification extends RecyclerView.Adapter<Adapter_New_Notification.ViewHolder> {

    private Context context;
    private List<New_Notification> newNotifications;

    public Adapter_New_Notification(Context context, List<New_Notification> newNotifications) {
        this.context = context;
        this.newNotifications = newNotifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final New_Notification notification = newNotifications.get(position);
        holder.tV_title.setText(notification.getTitle());
        holder.tV_description.setText(notification.getBody());

        // A null or empty logo URL shows R.drawable.logo. It is set with setImageResource, not
        // loaded through Glide.
        if (notification.getLogoUrl() != null && !notification.getLogoUrl().isEmpty())
            MyGlideModule.loadImageUsingGlide(context, notification.getLogoUrl(), holder.iV);
        else
            holder.iV.setImageResource(R.drawable.logo);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return newNotifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iV;
        private TextView tV_title;
        private TextView tV_description;

        public ViewHolder(View itemView) {
            super(itemView);
            iV = itemView.findViewById(R.id.iV);
            tV_title = itemView.findViewById(R.id.tV_title);
            tV_description = itemView.findViewById(R.id.tV_description);
        }
    }
}
