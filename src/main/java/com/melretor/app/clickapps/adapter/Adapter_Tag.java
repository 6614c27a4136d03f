package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.databinding.ItemTagBinding;

import java.util.List;

/**
 * Shows a product's tags, one item_tag per tag.
 */
public class Adapter_Tag extends RecyclerView.Adapter<Adapter_Tag.ViewHolder> {

    private Context context;
    private List<String> tags;

    public Adapter_Tag(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(ItemTagBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tVTag.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        // A product without tags passes null, which shows no rows.
        return tags == null ? 0 : tags.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemTagBinding binding;

        public ViewHolder(ItemTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
