/*
 * Checks that five paged list adapters each report their loading row to RecyclerView as one
 * insertion and then one removal at the position just past their data rows. A shared helper
 * registers an AdapterDataObserver, runs a show action and then a hide action, and returns the
 * notices in the order they arrived. Each assertion therefore checks both the position and the
 * sequence. Every adapter is given exactly two rows, so the expected notices are an insertion at 2
 * and then a removal at 2.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melretor.app.clickapps.adapter.Adapter_Category;
import com.melretor.app.clickapps.adapter.Adapter_CheckBox_Category;
import com.melretor.app.clickapps.adapter.Adapter_FollowupOrderList;
import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.adapter.Adapter_Ticket;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.api_model.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged lists' loading row (categories, category filter, products, tickets, orders): it is
 * told to the list as coming and going at its own place, right after the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListFooterTest {

    /** What the adapter tells its list while its loading row is shown, then hidden. */
    private static List<String> footerNotices(RecyclerView.Adapter<?> adapter, Runnable show, Runnable hide) {
        // Only the start position of each change is kept, as text, so a whole sequence can be
        // compared with one assertEquals.
        List<String> notices = new ArrayList<>();
        // The observer is registered before show runs; registered later, it would miss the
        // insertion notice.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notices.add("inserted at " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notices.add("removed at " + positionStart);
            }
        });
        // The order is show, then hide. With two data rows the footer sits at position 2 both when
        // it is added and when it is taken away, which gives ["inserted at 2", "removed at 2"].
        show.run();
        hide.run();
        return notices;
    }

    @Test
    public void eachLoadingRowComesAndGoesRightAfterTheRows() {
        // setup() drives the Robolectric activity through its start-up lifecycle, so the adapters
        // get a live context to inflate rows and read resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> afterTwoRows = List.of("inserted at 2", "removed at 2");

        // List.of is immutable, so the two rows are copied into an ArrayList that can be changed.
        // Two rows put the footer at index 2.
        Adapter_Category categories = new Adapter_Category(activity, new ArrayList<>(List.of(new Category(), new Category())));
        assertEquals(afterTwoRows, footerNotices(categories, categories::showLoadingFooter, categories::hideLoadingFooter));

        // The two filter items carry opposite checked flags, and the footer is still expected at 2
        // either way.
        Adapter_CheckBox_Category filter = new Adapter_CheckBox_Category(activity, new ArrayList<>(List.of(
                new Adapter_CheckBox_Category.Item(new Category(), false), new Adapter_CheckBox_Category.Item(new Category(), true))));
        assertEquals(afterTwoRows, footerNotices(filter, filter::showLoadingFooter, filter::hideLoadingFooter));

        Adapter_Product_View products = new Adapter_Product_View(activity, new ArrayList<>(List.of(new Product(), new Product())),
                Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR);
        assertEquals(afterTwoRows, footerNotices(products, products::showLoadingFooter, products::hideLoadingFooter));

        // This adapter starts empty and exposes its backing list. Rows added straight to that list
        // send no change notice, so the observer attached later sees only the footer. Gson builds
        // each Ticket from an empty JSON object, with no fields set.
        Adapter_Ticket tickets = new Adapter_Ticket(activity);
        tickets.getTickets().add(new Gson().fromJson("{}", Ticket.class));
        tickets.getTickets().add(new Gson().fromJson("{}", Ticket.class));
        assertEquals(afterTwoRows, footerNotices(tickets, tickets::showLoadingFooter, tickets::hideLoadingFooter));

        // Same pattern as the tickets: two Orders parsed from empty JSON go straight into the
        // adapter's own list.
        Adapter_FollowupOrderList orders = new Adapter_FollowupOrderList(activity);
        orders.getOrders().add(new Gson().fromJson("{}", Order.class));
        orders.getOrders().add(new Gson().fromJson("{}", Order.class));
        assertEquals(afterTwoRows, footerNotices(orders, orders::showLoadingFooter, orders::hideLoadingFooter));
    }
}
