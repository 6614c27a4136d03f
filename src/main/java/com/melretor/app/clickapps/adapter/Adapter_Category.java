/*
 * Shows categories in a RecyclerView, each row with a name and a picture, plus an optional
 * progress row after the last category while more data loads. getItemCount and getItemViewType
 * both read isLoadingEnable, so the footer exists only between showLoadingFooter and
 * hideLoadingFooter and sits at index categories.size(). Tapping a row opens the product list for
 * that category, then blocks further taps through a static flag shared by every instance until a
 * caller sets it back with setItemClickable(true).
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_ProductList;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.MyGlideModule;

import java.util.List;

public class Adapter_Category extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_CELL = 0;
    private final static int TYPE_LOADING = 1;
    /**
     * Static, so one tap disables rows in every category adapter at once; this class never sets it
     * back to true itself.
     */
    private static boolean isItemClickable = true;
    private LayoutInflater layoutInflater;
    private Context context;
    private List<Category> categories;
    private boolean isLoadingEnable;

    public Adapter_Category(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        this.isLoadingEnable = false;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_CELL gets the progress row.
        if (viewType == TYPE_CELL) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_categry, viewGroup, false);
            return new ViewHolder_Cell(v);
        }

        return new ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CELL) {
            ViewHolder_Cell cell = (ViewHolder_Cell) viewHolder;
            cell.tV_name.setText(categories.get(position).getName());

            // A null or empty picture path falls back to a local drawable; otherwise the path is
            // appended to the base URL from AppHelperKt.
            if (categories.get(position).getPic() != null && !categories.get(position).getPic().isEmpty())
                MyGlideModule.loadImageUsingGlide(context, AppHelperKt.getBaseUrl(context) + categories.get(position).getPic(), cell.iV);
            else
                MyGlideModule.loadImageUsingGlide(context, R.drawable.ic_avatar, cell.iV);

            // The lambda keeps the position from bind time and reads categories at that index only
            // when tapped.
            viewHolder.itemView.setOnClickListener(v -> {
                if (isItemClickable) {
                    // Cleared before starting the activity, so a quick second tap cannot open the
                    // product list twice.
                    setItemClickable(false);

                    Intent intent = new Intent(context, Activity_ProductList.class);
                    intent.putExtra("extra_currentCategoryId", categories.get(position).getId());

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With the footer on, the count is list size plus one, e.g. 5 categories give 6 rows; a
        // null list gives the footer alone.
        if (isLoadingEnable) return categories != null ? (categories.size() + 1) : 1;
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row right after the last category is the footer; with a null list and the
        // footer on, every position is a loading row.
        return isLoadingEnable && (categories == null || (position == categories.size())) ? TYPE_LOADING : TYPE_CELL;
    }

    public void add(Category category) {
        categories.add(category);
        // The index is taken after adding, so the new item is at size - 1 and an active footer
        // moves down by one.
        notifyItemInserted(categories.size() - 1);
    }

    public void add(List<Category> categories) {
        for (Category category : categories) add(category);
    }

    public void showLoadingFooter() {
        if (!isLoadingEnable) {
            isLoadingEnable = true;
            // getItemCount already includes the footer here, so getItemCount() - 1 is its index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void hideLoadingFooter() {
        if (isLoadingEnable) {
            isLoadingEnable = false;
            // With the flag cleared, getItemCount() no longer counts the footer, so its value
            // equals the removed footer's old index.
            notifyItemRemoved(getItemCount());
        }
    }

    public static void setItemClickable(boolean b) {
        isItemClickable = b;
    }

    class ViewHolder_Cell extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tV_name;
        private ImageView iV;

        public ViewHolder_Cell(View view) {
            super(view);
            itemView = view;

            tV_name = view.findViewById(R.id.tV_name);
            iV = view.findViewById(R.id.iV);
        }
    }

    protected class ViewHolder_Loading extends RecyclerView.ViewHolder {
        public ViewHolder_Loading(View v) {
            super(v);
        }
    }
}
