/*
 * Lists support tickets, each row showing an order label and subject, and opens the ticket's
 * detail screen when a row is tapped. The ticket list starts empty and grows only through the add
 * methods. showLoadingFooter and hideLoadingFooter add or drop one progress row after the last
 * ticket, and getItemCount and getItemViewType both read the same isLoadingEnable flag to place
 * it.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_TicketDetail;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Ticket;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Ticket extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CELL = 0;
    private static final int TYPE_LOADING = 1;

    private Context context;
    /**
     * Created empty in the constructor and returned as the same list by getTickets, so a caller
     * that changes it directly must also notify the adapter.
     */
    private List<Ticket> tickets;
    private boolean isLoadingEnable;

    private LayoutInflater layoutInflater;

    public Adapter_Ticket(Context context){
        this.context = context;
        tickets = new ArrayList<>();

        isLoadingEnable = false;

        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CELL gets the progress layout.
        if (viewType == TYPE_CELL) {
            return new ViewHolder_Cell(layoutInflater.inflate(R.layout.item_ticket, parent, false));
        }
        //Loading row
        return new ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress, parent, false));
    }


    public List<Ticket> getTickets() {
        return tickets;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Uses the computed type for this position rather than the holder's, so the footer row
        // skips binding.
        if (getItemViewType(position) == TYPE_CELL){
            // bind data
            ViewHolder_Cell viewHolder_cell = (ViewHolder_Cell) holder;
            // Order text is a fixed prefix followed by the ticket's order id.
            viewHolder_cell.tV_orderId.setText("سفارش " + tickets.get(position).getOrder_id());
            viewHolder_cell.tV_subject.setText(tickets.get(position).getSubject());

            viewHolder_cell.itemView.setOnClickListener(v -> {
                // The row's position is read when tapped; the one from bind time can be stale.
                int current = viewHolder_cell.getBindingAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, Activity_TicketDetail.class);
                // Passing the Ticket object as an extra requires it to be Serializable or
                // Parcelable, since those are the object overloads putExtra offers.
                intent.putExtra("ticket",tickets.get(current));
                context.startActivity(intent);
            });
        }

    }

    @Override
    public int getItemCount() {
        if (isLoadingEnable)
            return tickets != null ? tickets.size() + 1 : 1;

        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer only while loading is enabled: with 6 tickets, position 6 is
        // TYPE_LOADING and 0 to 5 are cells.
        return (isLoadingEnable && (tickets == null || position == tickets.size())) ? TYPE_LOADING : TYPE_CELL;
    }

    /**
     * Add one ticket
     * @param ticket
     * @param position
     */
    public void add(Ticket ticket, int position){
        tickets.add(position, ticket);
        notifyItemInserted(position);
    }

    /**
     * Add one ticket
     * @param ticket
     */
    public void add(Ticket ticket){
        tickets.add(ticket);
        // The new row's index is the new size minus one; adding to 3 tickets notifies an insert at
        // 3.
        notifyItemInserted(tickets.size() - 1);
    }

    /**
     * Add ticket list
     * @param tickets
     */
    public void add(List<Ticket> tickets){
        for (Ticket ticket: tickets)
            add(ticket);
    }

    /**
     * Show loading footer
     */
    public void showLoadingFooter() {
        if (!isLoadingEnable) {
            isLoadingEnable = true;
            // The flag changes first, so count minus one is tickets.size(), the footer's index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Hide loading footer
     */
    public void hideLoadingFooter() {
        if (isLoadingEnable) {
            isLoadingEnable = false;
            // After the flag is cleared, getItemCount equals tickets.size(), the index the footer
            // held.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Cell View Holder
     */
    public class ViewHolder_Cell extends RecyclerView.ViewHolder {
        private View itemView;

        private TextView tV_orderId;
        private TextView tV_subject;

        public ViewHolder_Cell(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tV_orderId = itemView.findViewById(R.id.tV_orderId);
            tV_subject = itemView.findViewById(R.id.tV_subject);
        }
    }

    /**
     * Loading View Holder
     */
    protected class ViewHolder_Loading extends RecyclerView.ViewHolder {
        public ViewHolder_Loading(View itemView) {
            super(itemView);
        }
    }
}
