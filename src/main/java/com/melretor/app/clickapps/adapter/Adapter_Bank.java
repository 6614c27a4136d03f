/*
 * Lists banks by name and reports the tapped one through OnItemSelected. The owner supplies the
 * list and decides what a selection does; the cheque adapter, for example, stores the bank on a
 * cheque and closes its dialog.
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
import com.melretor.app.clickapps.api_model.Bank;

import java.util.List;

public class Adapter_Bank extends RecyclerView.Adapter<Adapter_Bank.ViewHolder> {

    private Context context;
    private List<Bank> banks;
    private LayoutInflater layoutInflater;
    private OnItemSelected onItemSelected;

    public Adapter_Bank(Context context, List<Bank> banks, OnItemSelected onItemSelected) {
        this.context = context;
        this.banks = banks;
        this.onItemSelected = onItemSelected;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(layoutInflater.inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Bank bank = banks.get(position);
        holder.tV_bankName.setText(bank.getName());

        // The listener is set on every bind with the bank at that position, so a recycled row
        // reports the bank it currently shows.
        holder.tV_bankName.setOnClickListener((view -> {
            onItemSelected.onItemSelected(bank);
        }));

    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        if (banks == null)
            return 0;
        return banks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tV_bankName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tV_bankName = itemView.findViewById(R.id.tV_bankName);
        }
    }

    /**
     * Callback for the chosen bank, called once per tap.
     */
    public interface OnItemSelected {
        void onItemSelected(Bank selectedBank);
    }
}
