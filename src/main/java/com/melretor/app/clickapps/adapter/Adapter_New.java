/*
 * Binds a list of New items to rows that show a title, a description and an image. Title and
 * description are parsed as HTML. The image is loaded through MyGlideModule, from the item's URL
 * or, when there is none, from the app logo.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.model.New;
import com.melretor.app.clickapps.utils.MyGlideModule;

import java.util.List;

public class Adapter_New extends RecyclerView.Adapter<Adapter_New.ViewHolder> {


    private Context context;
    private List<New> news;

    public Adapter_New(Context context, List<New> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_new, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final New n = news.get(position);
        // Html.fromHtml turns markup into styled text, so tags in the title and description are
        // rendered instead of shown as plain text.
        holder.tV_title.setText(Html.fromHtml(n.getTitle()));
        holder.tV_description.setText(Html.fromHtml(n.getDescription()));

        // A null or empty URL falls back to R.drawable.logo. The fallback also goes through Glide,
        // so a recycled row always gets a fresh image load.
        if (n.getImageUrl() != null && !n.getImageUrl().isEmpty())
            MyGlideModule.loadImageUsingGlide(context, n.getImageUrl(), holder.iV);
        else
        MyGlideModule.loadImageUsingGlide(context, R.drawable.logo, holder.iV);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        if (news == null) {
            return 0;
        }
        return news.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iV;
        private TextView tV_title;
        private TextView tV_description;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            iV = itemView.findViewById(R.id.iV);
            tV_title = itemView.findViewById(R.id.tV_title);
            tV_description = itemView.findViewById(R.id.tV_description);
        }
    }
}
