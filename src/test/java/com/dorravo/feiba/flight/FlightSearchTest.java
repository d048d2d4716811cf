/*
 * Exercises the flight search screens through Robolectric. Each list test first writes the route,
 * date and trip flags into the order data of SharedPreferencesUtils, and only then opens the
 * flight list route. Rows are read as lists of texts and compared by position, so the order of the
 * shown flights is part of each check. One test ends the session on the server before the list
 * loads, and one drives the city swap on the search form.
 */
package com.dorravo.feiba.flight;

import com.dorravo.feiba.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

public class FlightSearchTest extends AppTestBase {

    @Test
    public void searchShowsTheFlightsOfTheAskedCitiesAndDateEarliestFirstAndAFlightItsCabins() throws Exception {
        loggedIn("13800000001", "Zw123456");
        String date = LocalDate.now().plusDays(3).toString();
        Context c = RuntimeEnvironment.getApplication();
        // The weekday label is stored apart from the date and is not derived from it. The header
        // check below therefore expects exactly this label, whatever day the date falls on.
        SharedPreferencesUtils.putOrderData(c, "airStarttime", date);
        SharedPreferencesUtils.putOrderData(c, "airStarttimeweek", "周一");
        SharedPreferencesUtils.putOrderData(c, "airStartcityOne", "北京");
        SharedPreferencesUtils.putOrderData(c, "airStartcityTwo", "上海");
        SharedPreferencesUtils.putOrderData(c, "airStartcityOnecode", "BJS");
        SharedPreferencesUtils.putOrderData(c, "airStartcityTwocode", "SHA");
        SharedPreferencesUtils.putOrderData(c, "wayMark", "0");
        SharedPreferencesUtils.putOrderData(c, "government", "0");
        Activity list = openRoute(BranchActivity.AIRLIST, null);
        // In an ISO yyyy-MM-dd date, characters 5 and 6 are the month and characters 8 onward are
        // the day. The header is therefore expected as month 月 day 日, then the stored weekday.
        assertTrue(texts(list).contains(date.substring(5, 7) + "月" + date.substring(8) + "日 周一"));
        List<List<String>> rows = rows(list.findViewById(R.id.list));
        assertEquals(3, rows.size());
        // Index 0 of the first row is skipped. The next seven texts are the airports, times,
        // duration, lowest fare and flight.
        assertEquals(Arrays.asList("首都国际机场T3", "虹桥国际机场T2", "08:00", "10:10", "2小时10分钟", "870", "国航CA1501"),
                rows.get(0).subList(1, 8));
        // Departures of 08:00, 11:30 and 19:00 in row order are what shows the earliest-first
        // sort.
        assertTrue(rows.get(1).contains("东航MU5102") && rows.get(1).contains("11:30") && rows.get(1).contains("大兴国际机场"));
        assertTrue(rows.get(2).contains("海航HU7603") && rows.get(2).contains("19:00") && rows.get(2).contains("无餐食"));

        RecyclerView recycler = list.findViewById(R.id.list);
        recycler.scrollToPosition(0);
        // Running the queued main-looper work lets the RecyclerView bind position 0. Without it,
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Start.follow(list, 2000);
        List<String> cabins = texts(list);
        assertTrue(cabins.contains("国航CA1501") && cabins.contains("机型: 波音737"));
        // The slice starts at the first "870" among all texts. It holds two cabins in sequence:
        // the discounted M cabin with its booking and rules texts, then the full-fare Y cabin at
        // 1240.
        assertEquals(Arrays.asList("870", "7.0折", "M舱", "预订", "退改签", "1240", "全价", "Y舱"), cabins.subList(cabins.indexOf("870"), cabins.indexOf("870") + 8));
    }

    @Test
    public void thePriceSortTogglesLowestAndHighestFirstAndTheNextDaySearchesAgain() throws Exception {
        loggedIn("13800000002", "Ln123456");
        String date = LocalDate.now().plusDays(10).toString();
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.putOrderData(c, "airStarttime", date);
        SharedPreferencesUtils.putOrderData(c, "airStarttimeweek", "周三");
        SharedPreferencesUtils.putOrderData(c, "airStartcityOne", "上海");
        SharedPreferencesUtils.putOrderData(c, "airStartcityTwo", "深圳");
        SharedPreferencesUtils.putOrderData(c, "airStartcityOnecode", "SHA");
        SharedPreferencesUtils.putOrderData(c, "airStartcityTwocode", "SZX");
        SharedPreferencesUtils.putOrderData(c, "wayMark", "0");
        SharedPreferencesUtils.putOrderData(c, "government", "0");
        Activity list = openRoute(BranchActivity.AIRLIST, null);
        RecyclerView rows = list.findViewById(R.id.list);
        // Before any sort, the first row is the 08:40 departure. The first click sorts by
        // ascending price (550 before 720), and the second click reverses it.
        assertTrue(rows(rows).get(0).contains("08:40"));
        list.findViewById(R.id.rl_price).performClick();
        assertTrue(texts(list).contains("价格低到高"));
        assertTrue(rows(rows).get(0).contains("550") && rows(rows).get(1).contains("720"));
        list.findViewById(R.id.rl_price).performClick();
        assertTrue(texts(list).contains("价格高到低"));
        assertTrue(rows(rows).get(0).contains("720") && rows(rows).get(1).contains("550"));

        // The next-day search is checked through the order data key datastart, not airStarttime.
        // It is also checked by a header that starts with the next day's month and day; the
        // weekday is left out because none was stored for that day.
        list.findViewById(R.id.rl_train_list_next).performClick();
        Start.follow(list, 1500);
        String next = LocalDate.parse(date).plusDays(1).toString();
        assertEquals(next, SharedPreferencesUtils.getOrderData(c, "datastart"));
        assertTrue(texts(list).stream().anyMatch(t -> t.startsWith(next.substring(5, 7) + "月" + next.substring(8) + "日")));
        assertEquals(2, rows(rows).size());
    }

    @Test
    public void anEndedSessionOnTheFlightListKeepsItsNoticeThroughBackUntilConfirmedToLogin() throws Exception {
        loggedIn("13800000001", "Zw123456");
        // Emptying the server's token collection after login leaves the app holding a token the
        // server no longer has.
        server.data.tokens.clear();
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.putOrderData(c, "airStarttime", LocalDate.now().plusDays(3).toString());
        SharedPreferencesUtils.putOrderData(c, "airStarttimeweek", "周一");
        SharedPreferencesUtils.putOrderData(c, "airStartcityOnecode", "BJS");
        SharedPreferencesUtils.putOrderData(c, "airStartcityTwocode", "SHA");
        Activity list = openRoute(BranchActivity.AIRLIST, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // A full back-key press, down then up, is sent to the dialog's window, and the notice must
        // still be showing afterwards.
        notice.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        notice.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(notice.isShowing());
        touch(laidOut(notice.getWindow().getDecorView()).findViewById(R.id.rl_confirm));
        assertEquals(LoginActivity.class, Start.follow(list, 1500).getClass());
    }

    @Test
    public void swappingTheCitiesTwiceShowsEachCityWithItsOwnCode() throws Exception {
        loggedIn("13800000001", "Zw123456");
        Activity search = openRoute(BranchActivity.ORDERSEARCH, null);
        for (int i = 0; i < 2; i++) {
            // Each round lays out the window before touching the swap control. It then advances
            // the main looper by 400 ms, so that work posted by the swap runs before the next
            // round or the checks.
            laidOut(search.getWindow().getDecorView());
            touch(search.findViewById(R.id.ordersearch_citychange));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // After two swaps, each city name is expected beside its own code.
        assertEquals("杭州", ((TextView) search.findViewById(R.id.ordersearch_cityone)).getText().toString());
        assertEquals("HGH", ((TextView) search.findViewById(R.id.ordersearch_cityonecode)).getText().toString());
        assertEquals("北京", ((TextView) search.findViewById(R.id.ordersearch_citydouble)).getText().toString());
        assertEquals("PEK", ((TextView) search.findViewById(R.id.ordersearch_citydoublecode)).getText().toString());
    }
}
