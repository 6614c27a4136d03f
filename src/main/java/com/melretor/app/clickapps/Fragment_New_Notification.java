/*
 * Lists the notifications held in the static FirstSetup.newNotifications list in a vertical
 * RecyclerView, scrolled to the last entry, and shows the no-item text when that list is null or
 * empty.
 */
package com.melretor.app.clickapps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_New_Notification;
import com.melretor.app.clickapps.utils.FirstSetup;

public class Fragment_New_Notification extends Fragment {

    private RecyclerView rV;
    private TextView tV_noItem;

    public Fragment_New_Notification() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_notification, container, false);
        rV = view.findViewById(R.id.rV);
        tV_noItem = view.findViewById(R.id.tV_noItem);

        setupRecyclerView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setupRecyclerView() {
        // The return value of finaAll is ignored; the adapter and both checks below read
        // FirstSetup.newNotifications directly.
        FirstSetup.newNotificationDAO.finaAll();
        Adapter_New_Notification adapter = new Adapter_New_Notification(requireContext(), FirstSetup.newNotifications);
        rV.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rV.setAdapter(adapter);
        // Scrolls to the last index, e.g. position 4 of 5 items; the size check keeps an empty
        // list from asking for position -1.
        if (FirstSetup.newNotifications != null && FirstSetup.newNotifications.size() > 0)
            rV.scrollToPosition(FirstSetup.newNotifications.size() - 1);
        rV.setItemAnimator(new DefaultItemAnimator());
        // Null and empty are treated alike here, so the no-item text shows whenever there are no
        // notifications to list.
        if (FirstSetup.newNotifications == null || FirstSetup.newNotifications.isEmpty()) {
            tV_noItem.setVisibility(View.VISIBLE);
        } else {
            tV_noItem.setVisibility(View.GONE);
        }
    }
}
