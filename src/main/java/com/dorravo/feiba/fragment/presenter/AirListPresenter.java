/*
 * Drives the flight-list fragment by reading and writing its public fields directly (startdata,
 * startweek, getArraylist, getArraylistChose, selectType, adapter, the sort header views). A load
 * starts with prepareListListener or governmentList. Each hands the model a new response listener,
 * which parses the JSON with Gson, builds the airline filter names and shows the flights in the
 * order that view.selectType records. The time and price header taps change selectType and re-sort
 * getArraylistChose in place, so the next load keeps the same order. beforeDay and nextDay move
 * the date by one day, store it in SharedPreferences and ask the view to reload. initSortList
 * rebuilds a filtered list from view.getArraylist using the presenter's own working lists.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.model.AirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sorts.AirlistDataEarly;
import com.dorravo.feiba.utils.sorts.AirlistDataLater;
import com.dorravo.feiba.utils.sorts.AirlistPrizeHigh;
import com.dorravo.feiba.utils.sorts.AirlistPrizeLows;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds no list of its own beyond the filter work lists; every displayed list lives on the
 * fragment, so a presenter must be built with the fragment it will mutate.
 */
public class AirListPresenter {
    public AirListFrament view;
    private AirListsModel model;
    /**
     * Scratch parse results reused by beforeDay and nextDay; they carry no meaning between calls.
     */
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * One formatter instance is shared by every call, and SimpleDateFormat keeps internal state,
     * so these methods are meant to be called from one thread.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filter output of the time window; after a time filter, getArraylist is reassigned to this
     * same object, so clearing either one empties both.
     */
    private List<AirListResponseString> newgetArraylist = new ArrayList<AirListResponseString>();
    private List<AirListResponseString> newSeatsgetArraylist = new ArrayList<AirListResponseString>();
    private List<AirListResponseString> newAirlinesgetArraylist = new ArrayList<AirListResponseString>();
    /**
     * Working result of initSortList, later handed to the view as getArraylistChose, so the view
     * and presenter share it until the next filter run.
     */
    private List<AirListResponseString> getArraylist = new ArrayList<AirListResponseString>();
    public AirListPresenter(AirListFrament fragment) {
        view = fragment;
        model = new AirListsModel(view);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            // Divider height comes from a dimension resource; the whole setup sits in a try so a
            // missing resource only logs instead of crashing the fragment.
            int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.orderdet_basemargain);
            Context context = view.mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // Vertical scrolling is turned off here and nested scrolling is disabled above, so the
            // list grows to full height and an enclosing scroll container does the scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The integer 1 is passed through as the DividerItemDecoration orientation argument,
            // with the background colour as the divider paint.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1,spacingInPixels, context.getResources().getColor(R.color.background)));
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public void initAirlistItem(AirListAdapter.MyHolder holder, AirListResponseString data){
        // Times arrive as four digits with no separator; "0830" becomes "08:30". A non-empty
        // string shorter than four characters throws from substring, since there is no try here.
        if(!TextUtils.isEmpty(data.getDepartureTime())) {
            holder.airlist_starttime.setText(data.getDepartureTime().substring(0,2)+":"+data.getDepartureTime().substring(2,4));
        }
        if(!TextUtils.isEmpty(data.getDestinationTime())) {
            holder.airlist_endtime.setText(data.getDestinationTime().substring(0,2)+":"+data.getDestinationTime().substring(2,4));
        }

        BigDecimal prizeLhs = data.getMinPrice();
        // stripTrailingZeros drops the decimal tail and toPlainString avoids exponent form, so
        // 1250.00 shows as "1250" rather than "1.25E+3". getMinPrice must not be null.
        holder.airlist_prizes.setText(prizeLhs.stripTrailingZeros().toPlainString());
        // The plane type label and its surrounding layout are hidden or shown together, so no
        // empty frame is left when the type is missing.
        if(TextUtils.isEmpty(data.getPlaneType())) {
            holder.airlist_planeType.setVisibility(View.GONE);
            holder.layout_ww.setVisibility(View.GONE);
        }else{
            holder.airlist_planeType.setVisibility(View.VISIBLE);
            holder.layout_ww.setVisibility(View.VISIBLE);
            holder.airlist_planeType.setText(data.getPlaneType());
        }
        initdaylongs(holder,data);
    }

    /**
     * Compares only the hour digits of arrival and departure to decide whether the next-day marker
     * is shown, then formats the total flying time; any parse error is logged and leaves the row
     * half-filled.
     */
    private void initdaylongs(AirListAdapter.MyHolder holder, AirListResponseString data){
        try {
            int getdata = 0;
            if (!TextUtils.isEmpty(data.getDestinationTime()) && !TextUtils.isEmpty(data.getDepartureTime())) {
                // Example: departure "2230" and arrival "0115" give 1 - 22 = -21, so the marker
                // shows. Equal hours ("0905" to "0950") give 0 and also show it. If either time is
                // empty, the difference stays 0 and the marker is shown.
                getdata = Integer.parseInt(data.getDestinationTime().substring(0, 2)) - Integer.parseInt(data.getDepartureTime().substring(0, 2));
            }

            if (getdata > 0) {
                holder.airlist_days.setVisibility(View.GONE);
            } else {
                holder.airlist_days.setVisibility(View.VISIBLE);
            }
            // "2:35" becomes "2小时35分钟". A value without a colon is shown as it arrives, including
            // null.
            if (!TextUtils.isEmpty(data.getFlyingTime()) && data.getFlyingTime().contains(":")) {
                String[] flyTime = data.getFlyingTime().split(":");
                holder.airlist_timeall.setText(flyTime[0] + "小时" + flyTime[1] + "分钟");
            } else {
                holder.airlist_timeall.setText(data.getFlyingTime());
            }

        }catch (Exception e){
            FeibaLog.e(e.getMessage(),e);
        }
    }

    public void prepareListListener(String startdata, String airStartcityOnecode
            , String airStartcityTwocode){
        // Every load builds a fresh listener, so the response handling below always reads the
        // fragment's current selectType at the moment the reply arrives.
        model.getList(getListListener(), startdata, airStartcityOnecode,airStartcityTwocode);
    }

    public void governmentList(String startdata, String airStartcityOnecode
            , String airStartcityTwocode){
        model.getGovernmentList(getListListener(), startdata, airStartcityOnecode,airStartcityTwocode);
    }

    public void beforeDay(){
        // The list is hidden and the loading state shown before the try. If the date fails to
        // parse, only a log line is written and the view stays in this loading state.
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1,false,true,false);
        try {
            mDateStart = sdf.parse(view.startdata);
            // 86400000 ms is 24 × 60 × 60 × 1000, one day back from midnight of the parsed date.
            long beforeTime = (mDateStart.getTime()-86400000);//减一天
            // The result is parsed again with yyyy-MM-dd on the next line, so TimeUtils.subdate
            // must produce text in that format or the catch below is hit after startdata has
            // already changed.
            view.startdata = TimeUtils.subdate(""+beforeTime);
            // Persisting under "datastart" matters beyond this screen; nextDay's round-trip check
            // reads the date back from this key rather than from view.startdata.
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
            // setData is left to the fragment to reload with the new startdata; the presenter does
            // not trigger a network call itself here.
            view.setData();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public void nextDay(){
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1,false,true,false);
        try {
            mDateStart = sdf.parse(view.startdata);
            long nextTime = (mDateStart.getTime() + 86400000);//加一天
            view.startdata = TimeUtils.subdate("" + nextTime);
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
            view.setData();
            // Only when wayMark is "1" is a return date kept in sync. getOrderData returning null
            // here throws, which the catch below absorbs after the departure date has already been
            // saved.
            if(SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                //出发日期晚于返程日期时,返程日期改为出发日期的次日
                boolean dataisTrue = getwayData(SharedPreferencesUtils.getOrderData(view.mContext, "datastart")
                        , SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
                if (!dataisTrue) {
                    // With departure moved to day D+1 and a stored return of day D, getwayData
                    // returns false, so the return becomes day D+2 and its weekday text is stored
                    // under "endweeks".
                    String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", GetNewDaysWeek);
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Toggles time ordering based on the label currently shown, greys the price and filter
     * headers, and resets the price label so a later price tap starts from its default branch.
     */
    public void sortTimeView(){
        view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_price.setText("价格排序");
        // The label reads the current order. From "时间早到晚" the tap records selectType 1 and sorts
        // with AirlistDataLater; any other label text, including "时间排序" set by a price tap, falls
        // to selectType 2 with AirlistDataEarly.
        if(view.tv_list_time.getText().toString().equals("时间早到晚")){//时间早到晚-晚到早
            view.selectType = 1;
            view.image_time.setBackgroundResource(R.mipmap.time_ordering2);//up
            view.tv_list_time.setText("时间晚到早");
            dataSort(1);
        }else{
            view.selectType = 2;
            view.tv_list_time.setText("时间早到晚");
            view.image_time.setBackgroundResource(R.mipmap.time_ordering1);//down
            dataSort(0);
        }
    }
    //恢复样式
    public void sortStyleNormal(){
        // Restores only the header look and labels; selectType and the current list order are left
        // unchanged.
        view.image_time.setBackgroundResource(R.mipmap.time_ordering1);//down
        view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_list_time.setText("时间早到晚");
        view.tv_the_price.setText("价格排序");
    }

    /**
     * Sorts view.getArraylistChose in place and rebinds it. Because that list may be the same
     * object as view.getArraylist or the presenter's filter list, their order changes too.
     */
    private void dataSort(int Type){
        if(Type==0){//早到晚
            Collections.sort(view.getArraylistChose, new AirlistDataEarly());
        }else{
            Collections.sort(view.getArraylistChose, new AirlistDataLater());
        }
        view.adapter.setDatas(view.getArraylistChose);
        // isNetFinish is set to 1 before initAdapter so the fragment treats this as a finished
        // load.
        view.isNetFinish = 1;
        view.initAdapter();
    }

    /**
     * Same in-place sort and rebind as dataSort. Type 0 uses AirlistPrizeHigh and any other value
     * uses AirlistPrizeLows.
     */
    private void prizeSort(int Type){
        if(Type==0){//高到低
            Collections.sort(view.getArraylistChose, new AirlistPrizeHigh());
        }else{
            Collections.sort(view.getArraylistChose, new AirlistPrizeLows());
        }
        view.adapter.setDatas(view.getArraylistChose);
        view.isNetFinish = 1;
        view.initAdapter();
    }

    public void sortPrizeView(){
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_list_time.setText("时间排序");
        // From "价格低到高" the tap records selectType 3 with prizeSort(0). Otherwise, including the
        // default "价格排序", it records selectType 4 with prizeSort(1), so the first price tap always
        // takes the second branch.
        if(view.tv_the_price.getText().toString().equals("价格低到高")){
            view.selectType = 3;
            view.tv_the_price.setText("价格高到低");
            view.image_price.setBackgroundResource(R.mipmap.time_ordering2);//up
            prizeSort(0);
        }else{
            view.selectType = 4;
            view.tv_the_price.setText("价格低到高");
            view.image_price.setBackgroundResource(R.mipmap.time_ordering1);//down
            prizeSort(1);
        }
    }

    /**
     * 获取列表成功处理
     */
    private CommonResponseLogoListener getListListener() {
        // Shared by both load paths. Each callback only updates the fragment and activity, and the
        // order the steps run in decides what the filter dialog and list show.
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String s) {
                ((BranchActivity) view.mContext).AirListShortName = null;
                view.airlineShortName.clear();
                AirLineList AirLineListOnes = new AirLineList();
                // The first filter entry is always "不限", added before any data. Even an empty
                // reply therefore gives the filter dialog one option.
                AirLineListOnes.setAirlineName("不限");
                view.airlineShortName.add(AirLineListOnes);
                // Both "[]" and an empty body count as no flights. A null s throws here.
                if (!s.equals("[]")&&!s.equals("")) {
                    Type listType = new TypeToken<List<AirListResponseString>>() {
                    }.getType();
                    List<AirListResponseString> serialDetails = new Gson().fromJson(s, listType);
                    for (AirListResponseString AirListget : serialDetails) {
                        AirLineList AirLineList1 = new AirLineList();
                        AirLineList1.setAirlineName(AirListget.getAirlineShortName());
                        view.airlineShortName.add(AirLineList1);
                    }
                    ((BranchActivity) view.mContext).setAirListShortName(removeOrder(view.airlineShortName));
                    view.getArraylist = serialDetails;
                    // The full list and the shown list are the same object, so any sort below
                    // reorders both.
                    view.getArraylistChose =serialDetails;
                    view.mRecyclerView.setHasFixedSize(true);
                    view.mRecyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
                    // selectType 0 is the untouched initial state and gets early-first order.
                    // Values 1 to 4 replay the last header choice. Any other value binds nothing
                    // new to the adapter.
                    if (view.selectType == 0) {
                        Collections.sort(serialDetails, new AirlistDataEarly());
                        view.adapter.setDatas(serialDetails);
                        view.initAdapter();
                    } else if (view.selectType == 1) {
                        dataSort(1);
                    } else if (view.selectType == 2) {
                        dataSort(0);
                    } else if (view.selectType == 3) {
                        prizeSort(0);
                    } else if (view.selectType == 4) {
                        prizeSort(1);
                    }
                    // When the header badge is visible, the dialog is asked to save its state
                    // after the new list is in place.
                    if (view.head_item_unread.getVisibility() == View.VISIBLE) {
                        view.dialog.saveIntent();
                    }
                    view.isNetFinish = 1;
                    //结束本次下拉或上拉
                    view.mRefreshLayout.finishRefresh();
                    //重新设置【没有更多数据】为false
                    view.mRefreshLayout.resetNoMoreData();
                    view.initLayListEndsLoading(2,false,false,false);

                } else {
                    // An empty result goes to the empty-list state (last flag true) and still
                    // publishes the lone "不限" entry to the activity.
                    view.initLayListEndsLoading(2,false,false,true);
                    view.isNetFinish = 1;
                    ((BranchActivity) view.mContext).setAirListShortName(removeOrder(view.airlineShortName));
                }
            }

            @Override
            public void onFailure(String s) {
                // Only a "404" failure switches to the error layout. Other failure strings leave
                // the loading state as it was.
                if(s.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String e) {
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
        return li;
    }

    /**
     * Deduplicates by airline name in place, keeping the first occurrence and the original order,
     * and returns the same list it was given. Names must not be null. Example: A, B, A, C, B
     * becomes A, B, C.
     */
    public List<AirLineList> removeOrder(List<AirLineList> list){
        for(int i=0;i<list.size()-1;i++){
            // Walking j downward means removing at j never shifts an index still to be checked in
            // this pass.
            for(int j=list.size()-1;j>i;j--){
                if(list.get(j).getAirlineName().equals(list.get(i).getAirlineName())){
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private String switchTimes(int timelines) {
        String VALUES = "";
        // Maps the filter dialog's time index to an inclusive "HH:mm-HH:mm" window; 2 gives
        // "06:00-12:00". 0 and any unknown index give "", meaning no time filter.
        switch (timelines) {
            case 0:
                VALUES = "";
                break;
            case 1:
                VALUES = "00:00-06:00";
                break;
            case 2:
                VALUES = "06:00-12:00";
                break;
            case 3:
                VALUES = "12:00-18:00";
                break;
            case 4:
                VALUES = "18:00-24:00";
                break;
            default:
                break;
        }
        return VALUES;
    }
    private String switchSeats(int Seats){
        String VALUES = "";
        // Index 1 and 2 map to cabin class names matched against ticket class names; 0 and unknown
        // values give "".
        switch (Seats){
            case 0://全部
                VALUES = "";
                break;
            case 1:
                VALUES = "经济舱";
                break;
            case 2:
                VALUES = "头等舱";
                break;
            default:
                break;
        }
        return VALUES;
    }

    private void initSeats(String Seats){
        String getBusinessClass ="";
        // An empty Seats skips filtering. Otherwise it must be numeric, or parseInt throws.
        // Choosing "头等舱" also accepts tickets named "公务舱".
        if(Seats.length()!=0) {
            String getSeatsLine = switchSeats(Integer.parseInt(Seats));
            if(getSeatsLine.equals("头等舱")){
                getBusinessClass = "公务舱";
            }
            for (AirListResponseString getarraylist : getArraylist) {
                // A flight is appended once for every matching ticket, so a flight with two
                // matching tickets appears twice in the result.
                for (AirListResponseString.Tickets getTickets : getarraylist.getTickets()) {
                    if(getTickets.getMainClassName().equals(getSeatsLine)){
                        newSeatsgetArraylist.add(getarraylist);
                    }
                    if(getTickets.getMainClassName().equals(getBusinessClass)){
                        newSeatsgetArraylist.add(getarraylist);
                    }
                }
            }
            getArraylist.clear();
            getArraylist.addAll(newSeatsgetArraylist);
        }
    }

    private void initAirlines(List<AirLineList> getCheckAirListShortName) {
        if(getCheckAirListShortName.size()!=0) {
            // Keeps flights whose short name equals any selected airline name, in getArraylist
            // order. An empty selection leaves getArraylist untouched.
            for (AirListResponseString getarraylist : getArraylist) {
                for (AirLineList getShortname : getCheckAirListShortName) {
                    if (getarraylist.getAirlineShortName().equals(getShortname.getAirlineName())) {
                        newAirlinesgetArraylist.add(getarraylist);
                    }
                }
            }
            getArraylist.clear();
            getArraylist.addAll(newAirlinesgetArraylist);
        }
    }

    private void initTimes(String time){
        try {
            // Expects a window like "12:00-18:00". Both ends are joined to the first flight's
            // date, so every flight is compared against that one day.
            String[] gettimeStart = time.split("-", 0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//日期转时间戳
            String startDate = view.getArraylist.get(0).getFlightDate() + " " +gettimeStart[0];
            String endDate = view.getArraylist.get(0).getFlightDate() + " "+gettimeStart[1];
            long startMs = simpleDateFormat.parse(startDate).getTime();//开始时间戳
            long endMs = simpleDateFormat.parse(endDate).getTime();//结束时间戳
            for (AirListResponseString getarraylist : view.getArraylist) {
                // Departure "1800" becomes a time of "18:00" on its own flight date. Both bounds
                // are inclusive, so a flight leaving exactly at 18:00 matches both "12:00-18:00"
                // and "18:00-24:00".
                long selcetMs = simpleDateFormat.parse(getarraylist.getFlightDate() + " " + getarraylist.getDepartureTime().substring(0,2)+":"+getarraylist.getDepartureTime().substring(2,4)).getTime();//转换的时间戳
                if (selcetMs >= startMs && selcetMs <= endMs) {
                    newgetArraylist.add(getarraylist);
                }
            }
            // From here getArraylist and newgetArraylist are one object. An empty
            // view.getArraylist or a bad time string jumps to the empty catch, and the filter then
            // yields no flights.
            getArraylist = newgetArraylist;
        }catch (Exception e){

        }
    }

    /**
     * 筛选列表
     */
    public void initSortList(String gettime,List<AirLineList> getCheckAirListShortName){
        // Runs the filters in a fixed order: the work lists are reset, time filtering or a full
        // copy of view.getArraylist comes first, then the airline filter narrows that result, and
        // the outcome drives the empty or list layout.
        newAirlinesgetArraylist.clear();
        // The caller's selection list is deduplicated in place. If it still holds the "不限" entry,
        // it is matched as an airline name like any other.
        List<AirLineList> list = removeOrder(getCheckAirListShortName);
        newgetArraylist.clear();
        getArraylist.clear();
        // gettime must be a numeric string; "0" maps to "" and means all flights, while a
        // non-number throws from parseInt before any filtering.
        String time = switchTimes(Integer.parseInt(gettime));//时间
        if (!gettime.equals("0")) {
            initTimes(time);
        }else{
            getArraylist.clear();
            getArraylist.addAll(view.getArraylist);
        }

        if(time.length()!=0){
            // Repeats the aliasing done at the end of initTimes, so the airline step below works
            // on the time-filtered list.
            getArraylist = newgetArraylist;
        }
        if(list.size()!=0){
            initAirlines(list);
        }
        // An empty result shows the empty-list layout and keeps the previous adapter and
        // getArraylistChose as they were.
        if(getArraylist.size()==0){//结果为 0
            view.isNetError(1,false);
            view.isLoading(false);
            view.ifLoadNullLay(true);
        }else{
            view.isNetError(1,true);
            view.isLoading(true);
            view.ifLoadNullLay(false);
            // A new adapter is created for every non-empty filter result, and the view's shown
            // list becomes the presenter's own getArraylist object.
            view.adapter = new AirListAdapter(view.presenter);
            view.getArraylistChose = getArraylist;
            view.adapter.setDatas(view.getArraylistChose);
            view.initAdapter();
        }
    }

    /**
     * 筛选数据源
     */
    public List<AirLineList> initTimeDate() {
        // Filter options come straight from the model; the presenter adds nothing.
        return model.initTimeDate();
    }

    /**
     * 筛选列表Recyclerview
     */
    public void initRecyclerSelectView(RecyclerView recyclerView) {
        // Filter dialog list: unlike initRecyclerView, it scrolls on its own and has no try, so a
        // missing resource throws to the caller.
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.add_person_line);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.add_person_view)));
    }

    private boolean getwayData(String startTime,String endTime){
        boolean istrue = false;//大于-false,小于-true
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            // Returns true when the departure day is on or before the return day. Equal days count
            // as valid and need no change.
            if(startDate.compareTo(endDate)<=0){
                istrue = true;
            }else{
                istrue = false;
            }
        }catch (ParseException f){
        }
        // A parse failure on either string returns false, which makes nextDay overwrite the return
        // date.
        return istrue;
    }

}
