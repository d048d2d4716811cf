/*
 * Drives the hotel search and booking screens through Robolectric. The city picker's result is
 * handed back to the hotel home screen, and the list searches read their city, dates and filters
 * from SharedPreferencesUtils order data. orderWrite opens a hotel's first room plan on the order
 * form. The application Context field is shared by every order-data write. clickText presses rows
 * and dialog buttons by their exact label, and each screen reached by a click is taken from
 * Start.follow.
 */
package com.dorravo.feiba.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelBookingTest extends AppTestBase {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void searchInACityPickedOnTheHotelScreenListsItsHotelsAndOneShowsItsRooms() throws Exception {
        loggedIn("13800000001", "Zw123456");
        Activity home = openRoute(BranchActivity.HOTEL, null);
        home.findViewById(R.id.tv_hotel_query).performClick();
        // Querying before a city is chosen must raise the empty-city toast.
        assertEquals("城市不能为空", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.tv_hotel_location).performClick();
        Activity cities = Start.follow(home, 2000);
        ListView list = cities.findViewById(R.id.listview_all_city);
        List<String> names = new ArrayList<>();
        // Adapter positions 0 and 1 are skipped, and for each later row the last text is taken as
        // its city name. Each row is built fresh by getView with no convert view, and the 上海 row
        // is clicked as it is built.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(texts(row).get(texts(row).size() - 1));
            if (texts(row).contains("上海")) clickText(row, "上海");
        }
        assertEquals(Arrays.asList("北京", "成都", "广州", "杭州", "上海", "深圳"), names);
        // The picker's result code and intent are delivered to the home screen's onActivityResult
        // through receiveResult.
        shadowOf(home).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Start.follow(home, 500);
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_hotel_location)).getText().toString());

        home.findViewById(R.id.tv_hotel_query).performClick();
        Activity hotels = Start.follow(home, 2000);
        RecyclerView rows = hotels.findViewById(R.id.lv_hotel_list);
        List<List<String>> shown = rows(rows);
        assertEquals(2, shown.size());
        // The first row starts with the hotel name, score and review count. The second row's last
        // text is its address.
        assertEquals(Arrays.asList("云栖商务酒店(上海陆家嘴店)", "4.5分", "980条好评"), shown.get(0).subList(0, 3));
        assertEquals("上海市静安区南京西路1600号", shown.get(1).get(shown.get(1).size() - 1));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = Start.follow(hotels, 2000);
        List<String> text = texts(details);
        assertTrue(text.containsAll(Arrays.asList("云栖商务酒店(上海陆家嘴店)", "上海市浦东新区世纪大道100号", "共1晚", "江景大床房", "32㎡ 大床 10-25层")));
        ExpandableListView rooms = details.findViewById(R.id.expandable_listview);
        assertEquals(2, rooms.getExpandableListAdapter().getGroupCount());
        List<String> plan = texts(rooms.getExpandableListAdapter().getChildView(0, 0, false, null, rooms));
        assertTrue(plan.containsAll(Arrays.asList("不含早", "限时取消", "到店付", "无早")));
    }

    @Test
    public void aBookedRoomShowsInTheHotelOrdersAndCancellingItMarksItCancelled() throws Exception {
        loggedIn("13800000001", "Zw123456");
        // typeStyle is stored before the order form opens; the policy test below stores 0 instead.
        SharedPreferencesUtils.putOrderData(c, "typeStyle", "1");
        Activity screen = orderWrite(0);
        assertTrue(texts(screen).containsAll(Arrays.asList("高级大床房  (不含早)", "仅剩5间", "提交订单")));

        RecyclerView guests = screen.findViewById(R.id.lv_hotel_order_add_person);
        // The rows are read only for their side effect, since findViewHolderForAdapterPosition
        // returns null until that position has been laid out.
        rows(guests);
        guests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_hotel_order_addbutton).performClick();
        Start.follow(screen, 2000);
        clickText(screen.getWindow().getDecorView(), "张伟");
        screen.findViewById(R.id.tv_enter).performClick();
        Start.follow(screen, 2000);
        screen.findViewById(R.id.orderwrite_pays).performClick();
        Start.follow(screen, 500);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Start.follow(screen, 2000);
        assertTrue(texts(screen).contains("提交成功"));

        Activity orders = openRoute(BranchActivity.HOTELORDER, null);
        List<String> row = texts(orders);
        // The stay from seven to nine days ahead shows as two nights, and the expected text keeps
        // its leading space.
        assertTrue(row.containsAll(Arrays.asList("云栖商务酒店(北京国贸店)", "高级大床房", " 共2晚", "待确认")));
        clickText(orders.getWindow().getDecorView(), "云栖商务酒店(北京国贸店)");
        Start.follow(orders, 2000);
        assertTrue(texts(orders).containsAll(Arrays.asList("H8001", "待确认", "高级大床房    1间    大床    最多入住2人")));

        orders.findViewById(R.id.rl_hotel_order_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("入住前一天18:00前可免费取消"));
        clickText(ask.getWindow().getDecorView(), "确定");
        Start.follow(orders, 2000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单取消成功"));
        forgetLastClick();
        // The order list is opened again so the status comes from a fresh load. The pending status
        // must be gone, not just joined by the cancelled one.
        List<String> after = texts(openRoute(BranchActivity.HOTELORDER, null));
        assertTrue(after.contains("已取消"));
        assertFalse(after.contains("待确认"));
    }

    @Test
    public void aRoomOverTheTravelPolicyOfTheGuestNeedsApproval() throws Exception {
        loggedIn("13800000003", "Wf123456");
        SharedPreferencesUtils.putOrderData(c, "typeStyle", "0");
        Activity within = orderWrite(0);
        assertEquals("提交订单", ((TextView) within.findViewById(R.id.orderwrite_pays)).getText().toString());
        // Row 0 is within the guest's policy, so it gets a plain submit and no violation panel.
        // Row 2 is over the policy, so the button asks for approval and the panel shows.
        assertEquals(View.GONE, within.findViewById(R.id.ll_violations_info).getVisibility());
        forgetLastClick();
        Activity over = orderWrite(2);
        assertTrue(texts(over).containsAll(Arrays.asList("澜庭国际酒店(北京东城)", "王芳")));
        assertEquals("提交审批", ((TextView) over.findViewById(R.id.orderwrite_pays)).getText().toString());
        assertEquals(View.VISIBLE, over.findViewById(R.id.ll_violations_info).getVisibility());
    }

    @Test
    public void aStarRatingChosenBeforeTheSearchStaysWhenThePriceFilterIsConfirmed() throws Exception {
        loggedIn("13800000001", "Zw123456");
        SharedPreferencesUtils.putOrderData(c, "hotelcitycode", "110100");
        SharedPreferencesUtils.putOrderData(c, "hotelcitylist", "北京");
        SharedPreferencesUtils.putOrderData(c, "hoteldatastart", LocalDate.now().plusDays(7).toString());
        SharedPreferencesUtils.putOrderData(c, "hoteldataend", LocalDate.now().plusDays(9).toString());
        SharedPreferencesUtils.putOrderData(c, "selectType", "0");
        // The star rating code is stored before the list opens, and the first search is expected
        // to return one hotel.
        SharedPreferencesUtils.putOrderData(c, "starRateCode", "5");
        BranchActivity screen = (BranchActivity) openRoute(BranchActivity.HOTELLIST, null);
        RecyclerView hotels = screen.findViewById(R.id.lv_hotel_list);
        assertEquals(1, rows(hotels).size());

        touch(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.tv_hotel_list_price_star));
        Start.follow(screen, 200);
        // The popup's content root comes from the fragment's mWindowPriceStar and is laid out
        // before its enter button is touched.
        View popup = laidOut(((HotelListFragment) screen.getCurrentFragment()).mWindowPriceStar.getContentView().getRootView());
        touch(popup.findViewById(R.id.btn_popup_enter));
        Start.follow(screen, 2000);
        List<List<String>> shown = rows(hotels);
        // Confirming the price filter must keep the stored rating: still one row, holding the same
        // hotel.
        assertEquals(1, shown.size());
        assertEquals("澜庭国际酒店(北京东城)", shown.get(0).get(0));
    }

    /** Searches Beijing for two nights a week ahead, opens the hotel at row and books its first plan. */
    private Activity orderWrite(int row) throws Exception {
        SharedPreferencesUtils.putOrderData(c, "hotelcitycode", "110100");
        SharedPreferencesUtils.putOrderData(c, "hotelcitylist", "北京");
        SharedPreferencesUtils.putOrderData(c, "hoteldatastart", LocalDate.now().plusDays(7).toString());
        // Check-in seven days ahead and check-out nine days ahead make a two-night stay.
        SharedPreferencesUtils.putOrderData(c, "hoteldataend", LocalDate.now().plusDays(9).toString());
        SharedPreferencesUtils.putOrderData(c, "selectType", "0");
        Activity screen = openRoute(BranchActivity.HOTELLIST, null);
        RecyclerView hotels = screen.findViewById(R.id.lv_hotel_list);
        rows(hotels);
        hotels.findViewHolderForAdapterPosition(row).itemView.performClick();
        Start.follow(screen, 2000);
        ExpandableListView rooms = screen.findViewById(R.id.expandable_listview);
        // Child 0 of group 0 is the first plan of the first room, and its ll_orders view opens the
        // order form that this method returns.
        rooms.getExpandableListAdapter().getChildView(0, 0, false, null, rooms).findViewById(R.id.ll_orders).performClick();
        return Start.follow(screen, 2000);
    }

    /** Clicks the nearest clickable view holding the text, as a finger on it would. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // From a matching TextView, the loop climbs the parents until one has a click
            // listener, then returns that view's performClick result. It stops at a parent that is
            // not a View.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search stops at the first child that clicked, so only the first match in
                // child order is pressed.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // Returns false when no matching text has a clickable ancestor.
        return false;
    }
}
