/*
 * Covers support tickets and the hand-made product request through the real activities, with a
 * fresh ShopServer and ali stored as signed in before each test. Each test drives a screen, waits
 * on host.until or host.waitFor, and then checks both the UI and the ticket records in the
 * server's "tickets" list. Drawer navigation and row lookups come from OrderFollowupTest. File
 * picking is answered by giving the content resolver a byte stream and handing the result back to
 * the activity for the intent it fired.
 */
package com.melretor.app.clickapps;

import static com.melretor.app.clickapps.OrderFollowupTest.openFromDrawer;
import static com.melretor.app.clickapps.OrderFollowupTest.row;
import static com.melretor.app.clickapps.OrderFollowupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melretor.app.clickapps.utils.FirstSetup;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import shopserver.Apis;
import shopserver.ShopServer;

/** Tickets, and asking for a product by hand, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = host.freshStart();
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Stored after freshStart, so the token comes from this server and the ticket list opens
        // as ali.
        SignInTest.storeLoggedInUser("ali", "ali-1234");
    }

    /**
     * Returns the stored ticket at that position in the server's list, or null when the index is
     * past the end.
     */
    private JsonObject storedTicket(int index) {
        JsonArray tickets = server.data().list("tickets");
        // Bounds-checked so a missing ticket gives null here and fails the test in the assertion
        // that follows.
        return index < tickets.size() ? tickets.get(index).getAsJsonObject() : null;
    }

    /**
     * Clicks the view and returns the first toast that follows, or null if none appears within
     * 10000 ms, which then fails the caller's assertEquals.
     */
    private String toastAfter(View clicked) {
        // Clearing the toast first keeps an earlier toast from being mistaken for this click's
        // result.
        ShadowToast.reset();
        clicked.performClick();
        host.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void createATicketWithoutAFileAndSeeItInTheList() {
        Activity_FollowupTicket list = openFromDrawer(host, R.id.nav_ticket, Activity_FollowupTicket.class);
        RecyclerView rv = list.findViewById(R.id.rV_message);
        // The list must show exactly one ticket, although the new ticket below is read back at
        // index 2. So the server holds two tickets before this test, and only one of them is
        // ali's.
        assertTrue("only ali's ticket", host.until(() -> rv.getAdapter().getItemCount() == 1, 10000));
        assertEquals("زمان ارسال سفارش", text(row(host, rv, 0), R.id.tV_subject));
        assertEquals("سفارش 2", text(row(host, rv, 0), R.id.tV_orderId));

        list.findViewById(R.id.cV_createTicket).performClick();
        Activity_CreateTicket create = host.waitFor(Activity_CreateTicket.class, 5000);
        View send = create.findViewById(R.id.btn_sendTicket);
        // The checks run in order: an empty title is rejected first, and only after a subject is
        // set is an empty message reported.
        assertEquals(create.getString(R.string.title_cannot_be_empty), toastAfter(send));
        ((EditText) create.findViewById(R.id.eT_subject)).setText("بسته بندی");
        assertEquals(create.getString(R.string.message_cannot_be_empty), toastAfter(send));
        ((EditText) create.findViewById(R.id.eT_message)).setText("کارتن ها خیس بودند.");
        // An order id field left empty sends no order.
        ((EditText) create.findViewById(R.id.eT_orderId)).setText("");
        // The success toast appears once subject and message are both filled.
        assertEquals(create.getString(R.string.ticket_successfully_sent), toastAfter(send));

        assertTrue(host.until(() -> host.current() == list && rv.getAdapter().getItemCount() == 2, 10000));
        assertEquals("بسته بندی", text(row(host, rv, 0), R.id.tV_subject));
        // Index 2 is the third ticket: the one just sent, placed after the two already held.
        JsonObject stored = storedTicket(2);
        // The empty order field is stored as order_id 0, unlike the product request, which stores
        // -1.
        assertEquals(0, stored.get("order_id").getAsInt());
        assertEquals("ali", stored.get("username").getAsString());
        assertEquals("کارتن ها خیس بودند.", stored.getAsJsonArray("messages").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void ticketAboutAnOrderCarriesThePickedFile() {
        Activity_FollowupOrderList orders = openFromDrawer(host, R.id.nav_peygiri, Activity_FollowupOrderList.class);
        RecyclerView rv = orders.findViewById(R.id.rV_order);
        assertTrue(host.until(() -> rv.getAdapter().getItemCount() > 0, 10000));
        row(host, rv, 0).findViewById(R.id.ticket_btn).performClick();
        Activity_CreateTicket create = host.waitFor(Activity_CreateTicket.class, 5000);
        // The order row's ticket button passes its order id, 3 for the first row, into the form's
        // order field.
        assertEquals("3", ((EditText) create.findViewById(R.id.eT_orderId)).getText().toString());

        // The system's file picker: the user picks a photo, which a provider serves.
        Button attach = create.findViewById(R.id.downloadButton);
        attach.performClick();
        // The attach button must fire a system intent, and the first one recorded must be a
        // GET_CONTENT pick.
        assertTrue(host.until(() -> !host.systemIntents.isEmpty(), 5000));
        Intent pick = host.systemIntents.get(0);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media.example/picked/receipt.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5};
        // The content resolver will serve these bytes for the picked uri, standing in for the
        // provider.
        shadowOf(create.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        // Robolectric matches the result to the request started with this intent and delivers it
        // to the activity's result handler.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // After a file is attached, the same button switches its label to the remove action.
        assertEquals(create.getString(R.string.remove_attached_file), attach.getText().toString());

        ((EditText) create.findViewById(R.id.eT_subject)).setText("رسید پرداخت");
        ((EditText) create.findViewById(R.id.eT_message)).setText("رسید پیوست شد.");
        create.findViewById(R.id.btn_sendTicket).performClick();
        assertTrue(host.until(() -> host.current() == orders, 10000));
        JsonObject stored = storedTicket(2);
        // Order 3 from the prefilled field ends up on the stored ticket.
        assertEquals(3, stored.get("order_id").getAsInt());
        JsonObject file = stored.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonObject("file");
        assertEquals("image/png", file.get("type").getAsString());
        // The stored size must equal the number of bytes registered above, so the whole stream was
        // read and uploaded.
        assertEquals(bytes.length, file.get("size").getAsInt());
    }

    /**
     * Masks the row's gravity down to its horizontal bits together with the relative-direction
     * flag, so START and END stay distinct from LEFT and RIGHT and from vertical bits such as
     * CENTER_VERTICAL.
     */
    private static int side(View row) {
        return ((LinearLayout) row).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void readATicketAndReplyOnTheUsersSide() {
        Activity_FollowupTicket list = openFromDrawer(host, R.id.nav_ticket, Activity_FollowupTicket.class);
        RecyclerView tickets = list.findViewById(R.id.rV_message);
        assertTrue(host.until(() -> tickets.getAdapter().getItemCount() == 1, 10000));
        row(host, tickets, 0).performClick();
        Activity_TicketDetail detail = host.waitFor(Activity_TicketDetail.class, 5000);
        RecyclerView messages = detail.findViewById(R.id.rV);
        assertTrue(host.until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2, 10000));
        View own = row(host, messages, 0);
        View support = row(host, messages, 1);
        assertEquals("سفارش من کی ارسال می شود؟", text(own, R.id.tV_message));
        // Message alignment marks the author: the user's own messages use END and support's use
        // START.
        assertEquals("the user's own message on the right", Gravity.END, side(own));
        assertEquals("سفارش شما فردا صبح ارسال می شود.", text(support, R.id.tV_message));
        assertEquals("support's answer on the left", Gravity.START, side(support));

        View send = detail.findViewById(R.id.iV_send);
        // Sending with an empty field gives a toast and adds no message.
        assertEquals(detail.getString(R.string.please_write_your_message), toastAfter(send));
        ((EditText) detail.findViewById(R.id.eT_message)).setText("ممنون، منتظرم.");
        assertEquals(detail.getString(R.string.ticket_successfully_sent), toastAfter(send));
        // The reply is added to the list right away as a third row on the user's side, and the
        // server also stores three messages.
        assertEquals(3, messages.getAdapter().getItemCount());
        View reply = row(host, messages, 2);
        assertEquals("ممنون، منتظرم.", text(reply, R.id.tV_message));
        assertEquals(Gravity.END, side(reply));
        JsonArray stored = storedTicket(0).getAsJsonArray("messages");
        assertEquals(3, stored.size());
        // The reply is stored with user_id 1, ali's id from the login reply.
        assertEquals(1, stored.get(2).getAsJsonObject().get("user_id").getAsInt());
    }

    @Test
    public void aReplyAfterTheMessagesFailedToLoadIsShown() {
        Activity_FollowupTicket list = openFromDrawer(host, R.id.nav_ticket, Activity_FollowupTicket.class);
        RecyclerView tickets = list.findViewById(R.id.rV_message);
        assertTrue(host.until(() -> tickets.getAdapter().getItemCount() == 1, 10000));
        // The messages fail to load (the ticket is not on the server for a moment).
        JsonElement ticket = server.data().list("tickets").remove(0);
        // The ticket is removed from the server before the detail opens, so loading its messages
        // fails.
        row(host, tickets, 0).performClick();
        Activity_TicketDetail detail = host.waitFor(Activity_TicketDetail.class, 5000);
        View root = detail.getWindow().getDecorView();
        // The load failure is shown as a Material snackbar, looked up from the window's root view
        // because it is not part of the layout.
        assertTrue(host.until(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null, 10000));

        // Put back at the end of the list, not at index 0, so that sending the reply can succeed.
        server.data().list("tickets").add(ticket);
        ((EditText) detail.findViewById(R.id.eT_message)).setText("ممنون، منتظرم.");
        assertEquals(detail.getString(R.string.ticket_successfully_sent), toastAfter(detail.findViewById(R.id.iV_send)));
        RecyclerView messages = detail.findViewById(R.id.rV);
        // Because no messages were loaded, the list holds only the new reply.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("ممنون، منتظرم.", text(row(host, messages, 0), R.id.tV_message));
    }

    @Test
    public void aProductAskedForByHandArrivesAsATicketAndHomeOpens() throws Exception {
        host.launch();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        Activity_ManuallySelectProduct ask = openFromDrawer(host, home, R.id.nav_dasti, Activity_ManuallySelectProduct.class);
        ((EditText) ask.findViewById(R.id.eT_productName)).setText("روغن زیتون");
        ((EditText) ask.findViewById(R.id.eT_productCode)).setText("Z-1");
        ((EditText) ask.findViewById(R.id.eT_count)).setText("12");
        // A photo of the product, picked with the system's picker and shown on the form.
        ask.findViewById(R.id.rL_attach_image).performClick();
        assertTrue(host.until(() -> !host.systemIntents.isEmpty(), 5000));
        Uri photo = Uri.parse("content://media.example/picked/olive-oil.png");
        // The picked image is a real PNG built by Apis.png. The form must decode it, and the 30
        // checked below matches the 30 passed here.
        byte[] bytes = Apis.png(0x556b2f, 30, 40).body;
        shadowOf(ask.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(ask).receiveResult(host.systemIntents.get(0), Activity.RESULT_OK, new Intent().setData(photo));
        // Checks the image view's bitmap width, so the picked file was decoded and shown, not just
        // recorded.
        assertEquals(30, ((BitmapDrawable) ((ImageView) ask.findViewById(R.id.iV_image)).getDrawable()).getBitmap().getWidth());
        ask.findViewById(R.id.btn_submit).performClick();
        // Submitting opens a new Home instance, different from the one captured earlier, and the
        // form finishes.
        assertTrue(host.until(() -> host.current() instanceof Activity_Home && host.current() != home, 10000));
        assertTrue(ask.isFinishing());
        JsonObject stored = storedTicket(2);
        // A hand-made request is stored with order_id -1 and the subject taken from the
        // manually_select_product string.
        assertEquals(-1, stored.get("order_id").getAsInt());
        assertEquals(ask.getString(R.string.manually_select_product), stored.get("subject").getAsString());
        // The fields are joined into one text with "**" between them, and the empty specification
        // field still keeps its label. Only the start is compared.
        assertTrue(stored.getAsJsonArray("messages").get(0).getAsJsonObject().get("text").getAsString()
                .startsWith("نام کالا: روغن زیتون**کد کالا: Z-1**مشخصات فنی: **تعداد: 12**"));
        JsonObject file = stored.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonObject("file");
        assertEquals("image/png", file.get("type").getAsString());
        assertEquals(bytes.length, file.get("size").getAsInt());
    }
}
