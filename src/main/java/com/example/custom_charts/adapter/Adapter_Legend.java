/*
 * Feeds a RecyclerView with legend rows, each showing a Legend's title beside an ImageView tinted
 * with its color. The list given to the constructor or to setData is kept by reference and read
 * directly by getItemCount and onBindViewHolder, and setData asks the RecyclerView to rebind every
 * row.
 */
package com.example.custom_charts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.custom_charts.R;
import com.example.custom_charts.utils.Legend;

import java.util.ArrayList;

public class Adapter_Legend extends RecyclerView.Adapter<Adapter_Legend.ViewHolder> {

    //متغیر های کلی
    private LayoutInflater layoutInflater;
    private ArrayList<Legend> legends;
    private Context context;

    /**
     * A null list is swapped for an empty one, so a new adapter reports zero rows instead of
     * failing.
     */
    public Adapter_Legend(Context context, ArrayList<Legend> data) {
        this.context = context;
        if (data != null)
            this.legends = data;
        else
            this.legends = new ArrayList<Legend>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Legend getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (legends != null && position < legends.size()) {
            return legends.get(position);
        }

        return null;
    }

    public void setData(ArrayList<Legend> data) {
        this.legends = data;
        notifyDataSetChanged();
    }

    //توابع اصلی

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves the inflated row detached, because the RecyclerView attaches it
        // itself.
        View view = layoutInflater.inflate(R.layout.item_legend, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Legend legend = legends.get(position);

        // Each branch sets a value, so a recycled row never keeps the previous legend's title or
        // tint; a missing color gives an opaque white tint.
        if (legend != null && legend.getTitle() != null) {
            holder.tV_title.setText(legend.getTitle());
        } else {
            holder.tV_title.setText("");
        }

        if (legend != null && legend.getColor() != null) {
            holder.iV_flag.setColorFilter(legend.getColor());
        } else {
            holder.iV_flag.setColorFilter(Color.parseColor("#ffffffff"));
        }
    }

    @Override
    public int getItemCount() {
        // setData can store null, so a null list counts as zero rows.
        if (legends == null) return 0;
        else return legends.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tV_title;
        private ImageView iV_flag;

        public ViewHolder(View itemView) {
            super(itemView);

            iV_flag = itemView.findViewById(R.id.iV_flag);
            tV_title = itemView.findViewById(R.id.tV_title);

        }
    }
}
