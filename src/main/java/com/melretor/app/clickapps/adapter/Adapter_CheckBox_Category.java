/*
 * Lists categories as checkable rows, each backed by an Item that pairs a Category with its own
 * selected flag, and can show a small progress row after the last item. Check state is kept in the
 * Items rather than in the views, so callers read the choices back through getItems. The footer
 * works as in the plain category adapter: isLoadingEnable drives both the count and the view type,
 * and showLoadingFooter and hideLoadingFooter toggle it while sending the matching insert or
 * remove notice.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.view.AnimCheckBox;

import java.util.List;

public class Adapter_CheckBox_Category extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CELL = 0;
    private static final int TYPE_LOADING = 1;
    private LayoutInflater layoutInflater;
    private Context context;
    private List<Item> items;
    private boolean isLoadingEnable;

    public Adapter_CheckBox_Category(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        this.isLoadingEnable = false;

        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<Item> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_CELL) {
            return new ViewHolder_Cell(LayoutInflater.from(context).inflate(R.layout.item_check_box_category, viewGroup, false));
        } else {
            return new ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress_small, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CELL) {
            ViewHolder_Cell holder = (ViewHolder_Cell) viewHolder;

            Item item = items.get(position);
            holder.tV.setText(item.getCategory().getName());

            // The listener is removed before setChecked so restoring a recycled row's state does
            // not write into the Item it was previously bound to.
            holder.cB.setOnCheckedChangeListener(null);
            holder.cB.setChecked(item.isSelected(), false);
            // Each user toggle is written straight into this row's Item, so the choice survives
            // scrolling and recycling.
            holder.cB.setOnCheckedChangeListener((compoundButton, b) -> item.setSelected(b));
        }
    }


    @Override
    public int getItemCount() {
        // With the footer on, e.g. 3 items give 4 rows; a null list gives only the footer.
        if (isLoadingEnable) return items != null ? (items.size() + 1) : 1;
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is only at index items.size(); with a null list and the footer on, every
        // position maps to loading.
        return isLoadingEnable && (items == null || (position == items.size())) ? TYPE_LOADING : TYPE_CELL;
    }

    public void add(Item item) {
        items.add(item);
        // Notified after adding, so the new item's index is size - 1 and an active footer shifts
        // down by one.
        notifyItemInserted(items.size() - 1);
    }

    public void add(List<Item> items) {
        // Adds one at a time, sending a separate insert notice for each item.
        for (Item item : items) add(item);
    }

    public void showLoadingFooter() {
        if (!isLoadingEnable) {
            isLoadingEnable = true;
            // The flag is already set, so getItemCount() - 1 is the footer's new index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void hideLoadingFooter() {
        if (isLoadingEnable) {
            isLoadingEnable = false;
            // After clearing the flag the count excludes the footer, so getItemCount() equals the
            // footer's former index.
            notifyItemRemoved(getItemCount());
        }
    }


    public class ViewHolder_Cell extends RecyclerView.ViewHolder {
        private View itemView;
        private AnimCheckBox cB;
        private TextView tV;

        public ViewHolder_Cell(View view) {
            super(view);
            itemView = view;

            cB = view.findViewById(R.id.cB);
            tV = view.findViewById(R.id.tV);
        }
    }

    protected class ViewHolder_Loading extends RecyclerView.ViewHolder {
        public ViewHolder_Loading(View v) {
            super(v);
        }
    }

    /**
     * Mutable pairing of a category with its check state; both setters return this so calls can be
     * chained.
     */
    public static class Item {
        private Category category;
        private boolean isSelected = false;

        public Item(Category category, boolean isSelected) {
            setCategory(category);
            setSelected(isSelected);
        }

        public Category getCategory() {
            return category;
        }

        public Item setCategory(Category category) {
            this.category = category;
            return this;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public Item setSelected(boolean selected) {
            isSelected = selected;
            return this;
        }
    }
}
