/*
 * Drives the train booking screens through Robolectric, from city search to order form, filter
 * sheet, order detail and timetable, and checks the texts each screen shows. Each test logs a user
 * in and opens a BranchActivity route. Tests then click or touch views and move on with
 * Start.follow, which waits the given milliseconds and returns the screen that was opened, or the
 * same screen. searchNextDay is the path shared by the list tests, so those tests always look at
 * the day after today. Filter tests read the bottom sheet through ShadowDialog.getLatestDialog, so
 * the sheet must be open before it is read.
 */
package com.dorravo.feiba.train;

import com.dorravo.feiba.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TrainSearchTest extends AppTestBase {

    /** Searches from the train screen with its stored cities (杭州 to 上海) and steps to the next day. */
    private Activity searchNextDay(boolean highSpeedOnly) throws Exception {
        // Logs in first; the order form checked later must show this same user's mobile number.
        loggedIn("13800000001", "Zw123456");
        Activity search = openRoute(BranchActivity.TRAIN, null);
        // Precondition: the stored route runs from 杭州 to 上海, otherwise the train numbers asserted
        // by the callers would not match.
        assertTrue(texts(search).containsAll(Arrays.asList("杭州", "上海")));
        ((SwitchButton) search.findViewById(R.id.switch_button)).setChecked(highSpeedOnly);
        search.findViewById(R.id.tv_search).performClick();
        // The 2000 ms wait lets the search reply arrive before the list screen is taken.
        Activity list = Start.follow(search, 2000);
        // The next-day button moves the list one day forward; following it returns whichever
        // screen now shows that day.
        list.findViewById(R.id.rl_train_list_next).performClick();
        return Start.follow(list, 2000);
    }

    @Test
    public void theNextDaysTrainsBetweenTheCitiesAreListedAndASeatOpensTheOrderForm() throws Exception {
        Activity list = searchNextDay(false);
        List<String> shown = texts(list);
        // Computed in the Asia/Shanghai zone so the expected date matches the app's date whatever
        // zone the test machine uses; the pattern gives a two-digit month and day with the Chinese
        // month and day characters.
        String tomorrow = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).format(DateTimeFormatter.ofPattern("MM月dd号"));
        // Index 3 of the collected texts is expected to hold the date heading, so this depends on
        // the screen's view order.
        assertTrue(shown.toString(), shown.get(3).startsWith(tomorrow));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "G7311", "07:00", "杭州东", "上海虹桥", "59m", "G7355", "09:15", "K1806", "杭州", "上海南", "硬卧:")));
        // G1 and 北京南 belong to another route, so their absence shows the list holds only trains
        // between the two cities.
        assertFalse(shown.toString(), shown.contains("G1") || shown.contains("北京南"));

        ListView trains = list.findViewById(R.id.listview_train);
        // Clicks the first row, which is G7311, to open its seat screen.
        trains.performItemClick(trains.getChildAt(0), 0, 0);
        Activity seats = Start.follow(list, 2000);
        assertTrue(texts(seats).toString(), texts(seats).containsAll(Arrays.asList("G7311", "二等座", "73", "预订")));
        RecyclerView rows = seats.findViewById(R.id.recycler_seat_list);
        // The third seat row (index 2) is the second-class seat at 73; its booking button opens
        // the order form.
        rows.getChildAt(2).findViewById(R.id.tv_booking_ticket).performClick();
        // The longer 3000 ms wait gives the form time to fill in the user's contact details.
        List<String> form = texts(Start.follow(seats, 3000));
        assertTrue(form.toString(), form.containsAll(Arrays.asList("订单填写", "G7311", "二等座", "¥73", "张伟", "13800000001")));
    }

    @Test
    public void theHighSpeedSwitchLeavesOnlyGAndDTrains() throws Exception {
        List<String> shown = texts(searchNextDay(true));
        // With the switch on, both G trains remain.
        assertTrue(shown.toString(), shown.contains("G7311") && shown.contains("G7355"));
        // The K train is dropped, so the switch filtered by train type.
        assertFalse(shown.toString(), shown.contains("K1806"));
    }

    @Test
    public void aFilterTypeTappedAndCancelledIsNotAppliedByTheNextConfirm() throws Exception {
        Activity list = searchNextDay(false);
        // The filter row is touched on the laid-out window so it gets touch events rather than a
        // direct click.
        touch(laidOut(list.getWindow().getDecorView()).findViewById(R.id.rl_dressing));
        // The short wait lets the filter sheet appear before getLatestDialog reads it.
        Start.follow(list, 300);
        View sheet = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        touch(sheet.findViewById(R.id.rl_putong));
        // A train type is picked and then cancelled; the pick must be thrown away.
        touch(sheet.findViewById(R.id.tv_cancle));
        Start.follow(list, 300);
        touch(laidOut(list.getWindow().getDecorView()).findViewById(R.id.rl_dressing));
        Start.follow(list, 300);
        // Reopens the sheet and confirms with no changes. If the cancelled pick had stuck, the
        // list would be narrowed and either the G or the K train would be missing.
        touch(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.tv_ensure));
        List<String> shown = texts(Start.follow(list, 500));
        assertTrue(shown.toString(), shown.contains("G7311") && shown.contains("K1806"));
    }

    @Test
    public void theChangeSearchFilterListsTheStationsAndADepartureStationPickedNarrowsTheList() throws Exception {
        // Books G7311 twenty days ahead for the logged-in user through the server API instead of
        // the UI, so an order exists whose detail screen can start a change search.
        String json = "{\"trainNumber\":\"G7311\",\"trainDate\":\"" + LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(20)
                + "\",\"fromStation\":\"杭州东\",\"toStation\":\"上海虹桥\",\"isPrivate\":\"0\",\"contactName\":\"张伟\",\"contactPhone\":\"13800000001\","
                + "\"passengerList\":[{\"passengerUserId\":\"1\",\"name\":\"张伟\",\"idcardType\":\"1\",\"idcardCode\":\"110101199001010011\",\"seatType\":\"3\"}]}";
        // The token header comes from the login done inside this builder, so the booking belongs
        // to that user.
        Request booking = new Request.Builder().url(ConfigInterFace.Service + ConfigInterFace.TRAIN_ORDER_SUBMIT)
                .header("token", loggedIn("13800000001", "Zw123456").getToken()).post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        // execute blocks until the server replies, so the order exists before its detail screen
        // opens; close releases the response.
        new OkHttpClient().newCall(booking).execute().close();
        Bundle order = new Bundle();
        // Expects the booking just posted to be order 1.
        order.putString("orderId", "1");
        Activity detail = openRoute(BranchActivity.TRAINORDERDETAIL, order);
        touch(laidOut(detail.getWindow().getDecorView()).findViewById(R.id.rl_first));
        Activity pick = Start.follow(detail, 2000);
        // Selects the first entry of the picker list; the choose button then opens the
        // change-search list.
        touch(((RecyclerView) laidOut(pick.getWindow().getDecorView()).findViewById(R.id.appaly_list)).getChildAt(0).findViewById(R.id.appalyup_ll));
        touch(pick.findViewById(R.id.appalyup_chosebtn));
        Activity list = Start.follow(pick, 2000);
        touch(laidOut(list.getWindow().getDecorView()).findViewById(R.id.rl_dressing));
        Start.follow(list, 300);
        View sheet = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        GridView from = sheet.findViewById(R.id.gridview_from_station);
        // The departure grid lists both stations of the departure city, in this order; the arrival
        // grid does the same below.
        assertEquals(Arrays.asList("杭州东", "杭州"), texts(from));
        assertEquals(Arrays.asList("上海虹桥", "上海南"), texts(sheet.findViewById(R.id.gridview_arrive_station)));
        // Picks the second departure station, 杭州. After confirming, only K1806 should remain,
        // because G7311 and G7355 leave from 杭州东.
        touch(from.getChildAt(1).findViewById(R.id.rl_content));
        touch(sheet.findViewById(R.id.tv_ensure));
        List<String> shown = texts(laidOut(Start.follow(list, 500).getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.contains("K1806") && !shown.contains("G7311") && !shown.contains("G7355"));
    }

    @Test
    public void theTimetableStillShowsAfterThePhoneIsTurned() throws Exception {
        loggedIn("13800000001", "Zw123456");
        // The timetable takes its train from the stored TrainCode, so the code must be saved
        // before the activity is built.
        SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), "TrainCode", "G7311");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class).putExtra(BranchActivity.BRANCH_TYPE, BranchActivity.TRAINTIMETABLE);
        ActivityController<BranchActivity> timetable = Robolectric.buildActivity(BranchActivity.class, intent).setup();
        Start.follow(timetable.get(), 1500);
        // Adds the landscape qualifier, and configurationChange applies it, as turning the phone
        // would.
        RuntimeEnvironment.setQualifiers("+land");
        timetable.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // timetable.get() is called again after the change because the controller may now hold a
        // recreated activity.
        List<String> shown = texts(laidOut(Start.follow(timetable.get(), 1500).getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("G7311", "杭州东", "上海虹桥", "终点站")));
    }

    @Test
    public void swappingTheCitiesTwiceKeepsEachCodeWithItsCity() throws Exception {
        loggedIn("13800000001", "Zw123456");
        Activity search = openRoute(BranchActivity.TRAIN, null);
        // Each row is the expected start name, start code, end name and end code after one more
        // swap. Two swaps return to the start and check that each code moves with its city.
        for (String[] expected : new String[][]{{"上海", "shh", "杭州", "hzh"}, {"杭州", "hzh", "上海", "shh"}}) {
            search.findViewById(R.id.fl_change_city).performClick();
            // Waits before the stored values are read so the swap has been written.
            Start.follow(search, 1000);
            assertEquals(Arrays.asList(expected), Arrays.asList(
                    SharedPreferencesUtils.getOrderData(search, "trainCityStart"), SharedPreferencesUtils.getOrderData(search, "trainCityStartCode"),
                    SharedPreferencesUtils.getOrderData(search, "trainCityEnd"), SharedPreferencesUtils.getOrderData(search, "trainCityEndCode")));
        }
    }
}
