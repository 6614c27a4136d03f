package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Ticket;
import com.melretor.app.clickapps.api_model.TicketDetail;

import java.util.List;

/**
 * Adapter for recyclerview
 */
public class Adapter_TicketDetail extends RecyclerView.Adapter<Adapter_TicketDetail.MessageViewHolder> {

    /**
     * Values only need to differ, since each one selects its own bubble layout in
     * onCreateViewHolder.
     */
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 0;

    private Ticket ticket;
    private Context context;
    private List<TicketDetail> ticketDetails;

    /**
     * ticket must not be null, because getItemViewType reads it for every row. A null
     * ticketDetails just gives an empty list.
     */
    public Adapter_TicketDetail(Context context, Ticket ticket, List<TicketDetail> ticketDetails) {
        this.context = context;
        this.ticket = ticket;
        this.ticketDetails = ticketDetails;
    }

    @Override
    public int getItemViewType(int position) {
        // Messages whose user_id matches the ticket's user_id use the right-side layout; all
        // others use the left.
        return (ticket.getUser_id() == ticketDetails.get(position).getUser_id() ? TYPE_RIGHT : TYPE_LEFT);
    }


    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;

        //inflate layout
        if (viewType == TYPE_RIGHT)
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket_detail_right, viewGroup, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket_detail_left, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {

        // - get element from your dataset at this position
        TicketDetail ticketDetail = ticketDetails.get(position);

        // - replace the contents of the view with that element
        viewHolder.tV_message.setText(ticketDetail.getMessage());
        // The date is shown as getDate returns it, with no formatting here.
        viewHolder.tV_time.setText(ticketDetail.getDate());
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tV_message;
        private TextView tV_time;

        public MessageViewHolder(View view) {
            super(view);
            tV_message = view.findViewById(R.id.tV_message);
            tV_time = view.findViewById(R.id.tV_time);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never called
        // for it.
        if(ticketDetails == null)
            return 0;
        return ticketDetails.size();
    }
}
