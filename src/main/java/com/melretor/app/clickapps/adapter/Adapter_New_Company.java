/*
 * Binds a list of New_Company items to rows showing title, description, date and an image. The
 * text fields are set as the getters return them. The image is always loaded through MyGlideModule
 * from the item's URL, with no fallback here.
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
import com.melretor.app.clickapps.api_model.New_Company;
import com.melretor.app.clickapps.utils.MyGlideModule;

import java.util.List;

public class Adapter_New_Company extends RecyclerView.Adapter<Adapter_New_Company.ViewHolder> {

    private List<New_Company> new_companies;
    /**
     * Package-private here, unlike the other fields; used to inflate rows and load images.
     */
    Context context;

    public Adapter_New_Company(Context context, List<New_Company> new_companies) {
        this.context = context;
        this.new_companies = new_companies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final New_Company new_company = new_companies.get(position);

        holder.tV_title.setText(new_company.getTitle());
        holder.tV_description.setText(new_company.getDescription());
        holder.tV_date.setText(new_company.getDate());
        // The URL is passed even when null or empty; this method applies no logo fallback.
        MyGlideModule.loadImageUsingGlide(context, new_company.getImageUrl(), holder.iV);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return new_companies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iV;
        private TextView tV_title;
        private TextView tV_description;
        private TextView tV_date;

        public ViewHolder(View itemView) {
            super(itemView);
            iV = itemView.findViewById(R.id.iV);
            tV_title = itemView.findViewById(R.id.tV_title);
            tV_description = itemView.findViewById(R.id.tV_description);
            tV_date = itemView.findViewById(R.id.tV_date);
        }
    }
}
