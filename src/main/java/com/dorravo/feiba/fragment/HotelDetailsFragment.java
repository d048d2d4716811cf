/*
 * Shows a hotel's detail screen inside BranchActivity and requests its room data through
 * HotelDetailsPresenter. stepView takes the hotel source from the activity (an order-details
 * response, a HotelData or a HotelTip) and picks the stay dates. With an order response the dates
 * are set to today and tomorrow; otherwise they are read from stored order data. Every request is
 * finished and sent by setHotelDetailsRequest. Date picking, photos, map and hotel info are opened
 * through broadcasts to the activity. When the fragment is shown again or gets an activity result,
 * getDataRes rereads the shared SharedPreferences keys hoteldatastart, hoteldataend,
 * hotelstartweeks, hotelendweeks and interval, then requests again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.adapter.HotelDetailsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.presenter.HotelDetailsPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelDetailsFragment extends BaseFragment implements View.OnClickListener {

    public HotelDetailsPresenter presenter;
    public ScrollView scrollview_hotel_order_detail;
    public ExpandableListView expandableListView;
    public HotelDetailsAdapter adapter;
    public HotelDetailsRequest detailsRequest;

    public RelativeLayout rl_head_image;
    public RelativeLayout rl_hotel_details_address;
    public ImageView iv_hotel_details_photo;
    public ImageView iv_hotel_details;
    public TextView tv_hotel_details_photo_num;

    public RelativeLayout rl_hotel_details_information;
    public RelativeLayout rl_return_data;
    public RelativeLayout rl_hotel_details_details;

    public TextView tv_hotel_details_go_week;
    public TextView tv_hotel_details_back_week;
    public TextView tv_hotel_details_time;
    public TextView tv_hotel_details_hotel_name;
    public TextView tv_hotelDetails_address;

    public TextView tv_hotel_details_go_date;
    public TextView tv_hotel_details_back_date;
    public TextView tv_booking_notes_name;
    public TextView tv_leave_notice;
    public TextView tv_opening_time;
    public TextView tv_decoration_time;
    public TextView tv_booking_notes;

    public Button btn_hotel_details_wifi;
    public Button btn_hotel_details_parking;
    public Button btn_hotel_details_assembly;

    public RecyclerView mRecyclerView;
    public TextView tv_hotel_massage;
    public GridView gridview_facilities;

    public LinearLayout ll_facilities;
    public TextView tv_nohotel;
    public TextView tv_facilities_one;
    public TextView tv_facilities_two;
    public TextView tv_facilities_three;
    public TextView tv_facilities_four;
    public HotelDetailNewAdapter newAdapter;
    private TextView tv_amap;

    public List<HotelDetailsRoomsBean> serialDetails = new ArrayList<HotelDetailsRoomsBean>();
    public  List<List<HotelDetailsRoomsRatePlansBean>> childList = new ArrayList<>();
    public  int isNetFinish=0;
    /**
     * The photo click opens the photo screen only when this list is non-empty.
     */
    public List<String> hotel_image = new ArrayList<>();
    /**
     * Handed to BranchActivity before the photo, map and hotel-info screens are opened, so those
     * screens read whatever value it holds at click time.
     */
    public HotelDetailsBean hotelDetailsBean;
    /**
     * 创建一个新的HotelDetailsFragment实例，且分配了presenter。
     **/
    public static HotelDetailsFragment newInstance() {
        // The presenter is created with this fragment and attached here, so it already exists when
        // stepView calls presenter.initRecyclerView and setHotelDetailsRequest.
        HotelDetailsFragment fragment = new HotelDetailsFragment();
        HotelDetailsPresenter presenter = new HotelDetailsPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }
    public void setPresenter(HotelDetailsPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {
        managerincl.setTitleName("酒店详情");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
        ifLoadNullLay(false);
        initNetworkManager();
        // User flags are read into employeeAttributes and isFreeTrial, which default to empty
        // strings.
        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");
        //-----显示控件设置
        hotelData = ((BranchActivity) mContext).getHotelData();
        hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        hotelTip = ((BranchActivity) mContext).getHotelTip();
        tv_amap.setVisibility(View.VISIBLE);
        presenter.	initRecyclerView(mRecyclerView);
        // The adapter gets the presenter, not the fragment, so it acts through the same presenter
        // that sends requests.
        adapter=new HotelDetailsAdapter(presenter);
        detailsRequest = new HotelDetailsRequest();
        // An order-details response always resets the stay to one night from today. It overwrites
        // the stored order dates, week labels and interval so that later screens see the same
        // stay.
        if (hotelOrderDetailsResponse!=null){
            goTime = TimeUtil.getNowDate();
            strTime = TimeUtil.getNowDate().split("-");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar lastDate = Calendar.getInstance();
            // Calendar.add on DATE rolls over month and year ends, so tomorrow's date is always
            // valid.
            lastDate.add(Calendar.DATE,1);
            String week= DateUtils.getWeek(sdf.format(lastDate.getTime()));//周
            backTime = sdf.format(lastDate.getTime());
            detailsRequest.setArrivalDate(TimeUtil.getNowDate());
            detailsRequest.setDepartureDate( sdf.format(lastDate.getTime()));
            tv_hotel_details_hotel_name.setText(hotelOrderDetailsResponse.getHotelName());
            tv_hotelDetails_address.setText(hotelOrderDetailsResponse.getHotelAddress());
            tv_hotel_details_go_week.setText("今天");
            tv_hotel_details_back_week.setText("周"+week);
            tv_hotel_details_time.setText("共1晚");
            // The night count is stored as the string "1", the same string form getDataRes writes.
            SharedPreferencesUtils.putOrderData(mContext, "interval","1");
            SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "今天");
            SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "周"+week);
        }else{
            // The name is taken from hotelData first and hotelTip second, the same order
            // setHotelDetailsRequest uses for the hotel ids.
            if (hotelData!=null){
                tv_hotel_details_hotel_name.setText(hotelData.getHotelName());
            }else	if (hotelTip!=null){
                tv_hotel_details_hotel_name.setText(hotelTip.getName());
            }
            // Dates stored by an earlier screen are used unchanged here; no check that start
            // precedes end is made until getDataRes runs.
            goTime=SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            backTime=SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
            detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            detailsRequest.setDepartureDate( SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            tv_hotel_details_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));
            tv_hotel_details_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                long startTime = mDateStart.getTime();
                long endTime = mDateEnd.getTime();
                // Nights are the millisecond difference divided by 86,400,000. For example, stored
                // dates three calendar days apart give 3. Integer division drops any partial day.
                long intervalTime = (endTime - startTime) / (1000 * 60 * 60 * 24);
                tv_hotel_details_time.setText("共"+intervalTime+"晚");
                SharedPreferencesUtils.putOrderData(mContext, "interval",intervalTime+"");
            }catch (Exception exception){}
        }
        tv_hotel_details_go_date.setText(goTime);
        tv_hotel_details_back_date.setText(backTime);
        setHotelDetailsRequest(detailsRequest);
        rl_hotel_details_information.setOnClickListener(this);
        iv_hotel_details.setOnClickListener(this);
        tv_hotel_details_go_date.setOnClickListener(this);
        tv_hotel_details_back_date.setOnClickListener(this);
        tv_amap.setOnClickListener(this);
        // The empty-content view shows its update control, and its top area below gets a retry
        // handler.
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // Retry from the empty-content view rebuilds the request dates from the stored dates, which
        // match the dates shown on screen.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLayListEndsLoading(1,false,true,false);
                detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                setHotelDetailsRequest(detailsRequest);
            }
        });
        // Scrolls the content to a small offset after the views are filled.
        scrollview_hotel_order_detail.smoothScrollTo(0,20);
    }
    @Override
    protected void initView(View view) {
        // Sets a BaseFragment flag before the views are bound.
        ifVisableNet=true;
        scrollview_hotel_order_detail=(ScrollView)view.findViewById(R.id.scrollview_hotel_order_detail);
        expandableListView=(ExpandableListView)view.findViewById(R.id.expandable_listview);
        // Passing null removes the default expand and collapse arrow from the room groups.
        expandableListView.setGroupIndicator(null);
        rl_head_image=(RelativeLayout)view.findViewById(R.id.rl_head_image);
        rl_hotel_details_address=(RelativeLayout)view.findViewById(R.id.rl_hotel_details_address);
        iv_hotel_details=(ImageView)view.findViewById(R.id.iv_hotel_details);
        iv_hotel_details_photo=(ImageView)view.findViewById(R.id.iv_hotel_details_photo);
        tv_hotel_details_photo_num=(TextView)view.findViewById(R.id.tv_hotel_details_photo_num);
        rl_hotel_details_information=(RelativeLayout)view.findViewById(R.id.rl_hotel_details_information);
        rl_return_data=(RelativeLayout)view.findViewById(R.id.rl_return_data);
        rl_hotel_details_details=(RelativeLayout)view.findViewById(R.id.rl_hotel_details_details);
        tv_hotel_details_hotel_name=(TextView)view.findViewById(R.id.tv_hotel_details_hotel_name);
        tv_hotelDetails_address=(TextView)view.findViewById(R.id.tv_hotelDetails_address);
        tv_hotel_details_go_date=(TextView)view.findViewById(R.id.tv_hotel_details_go_date);
        tv_hotel_details_back_date=(TextView) view.findViewById(R.id.tv_hotel_details_back_date);
        tv_hotel_details_go_week=(TextView)view.findViewById(R.id.tv_hotel_details_go_week);
        tv_hotel_details_back_week=(TextView)view.findViewById(R.id.tv_hotel_details_back_week);
        tv_hotel_details_time=(TextView)view.findViewById(R.id.tv_hotel_details_time);
        tv_booking_notes_name=(TextView)view.findViewById(R.id.tv_booking_notes_name);
        tv_leave_notice=(TextView)view.findViewById(R.id.tv_leave_notice);
        tv_opening_time=(TextView)view.findViewById(R.id.tv_opening_time);
        tv_decoration_time=(TextView)view.findViewById(R.id.tv_decoration_time);
        tv_booking_notes=(TextView)view.findViewById(R.id.tv_booking_notes);
        btn_hotel_details_wifi=(Button)view.findViewById(R.id.btn_hotel_details_wifi);
        btn_hotel_details_parking=(Button)view.findViewById(R.id.btn_hotel_details_parking);
        btn_hotel_details_assembly=(Button)view.findViewById(R.id.btn_hotel_details_assembly);
        mRecyclerView=(RecyclerView) view.findViewById(R.id.rv_hotel_details_hotel);
        tv_hotel_massage=(TextView)view.findViewById(R.id.tv_hotel_massage);
        gridview_facilities=(GridView) view.findViewById(R.id.gridview_facilities);
        ll_facilities=(LinearLayout)view.findViewById(R.id.ll_facilities);
        tv_nohotel=(TextView)view.findViewById(R.id.tv_nohotel);
        tv_facilities_one=(TextView)view.findViewById(R.id.tv_facilities_one);
        tv_facilities_two=(TextView)view.findViewById(R.id.tv_facilities_two);
        tv_facilities_three=(TextView)view.findViewById(R.id.tv_facilities_three);
        tv_facilities_four=(TextView)view.findViewById(R.id.tv_facilities_four);
        tv_amap=(TextView) view.findViewById(R.id.tv_amap);
    }
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;
    private HotelData hotelData;
    private HotelTip hotelTip;
    public String goTime, backTime;

    /**
     * Fills the hotel identity and fixed fields, then sends the request. The same detailsRequest
     * instance is reused by every caller, so dates set on it beforehand are kept. With an order
     * response its hotel code is used for both id and code. A HotelTip sets only the hotel id. If
     * no source exists, no identifiers are set before sending.
     */
    public void setHotelDetailsRequest(HotelDetailsRequest detailsRequest) {
        if (hotelOrderDetailsResponse!=null){
            detailsRequest.setHotelId(hotelOrderDetailsResponse.getHotelCode());
            detailsRequest.setHotelCode(hotelOrderDetailsResponse.getHotelCode());
            detailsRequest.setChannelId(hotelOrderDetailsResponse.getChannelId());
        }else if (hotelData!=null){
            detailsRequest.setHotelId(hotelData.getHotelId());
            detailsRequest.setHotelCode(hotelData.getHotelCode());
            detailsRequest.setChannelId(hotelData.getChannelId());
        }else if (hotelTip!=null){
            detailsRequest.setHotelId(hotelTip.getHotelId());
        }
        detailsRequest.setMergeFlag("1");
        detailsRequest.setVersion("1.0.0");
        detailsRequest.setPersonNumber("0");
        // The presenter gets both the Gson JSON string and the request object itself.
        presenter.getHotelDetailsListener(GsonTools.createGsonString(detailsRequest), detailsRequest);
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_details, container ,false);
    }
    String[] strTime=null,endTime=null;
    /**
     * 0 means the check-in date is being picked and 1 the check-out date. The same choice is
     * stored under the dataType preference as hotelstart or hotelend.
     */
    public int dataType=0;
    public String employeeAttributes="",isFreeTrial="";
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hotel_details:
                if (hotel_image!=null&&hotel_image.size()!=0){
                    ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                    sendGoBroadcast(BranchActivity.HOTELROOMPHOTO) ;
                }
                break;
            case R.id.tv_amap:
                // Writes OnClickType "1" to order data before the map screen opens.
                SharedPreferencesUtils.putOrderData(mContext, "OnClickType", "1");
                ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                sendGoBroadcast(BranchActivity.AMAPDETAIL) ;
                break;
            case R.id.tv_hotel_details_go_date:
            case R.id.tv_hotel_details_back_date:
                //0出住日期,1返回日期
                if (view.getId()==R.id.tv_hotel_details_go_date){
                    dataType=0;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                }else{
                    dataType=1;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                }
                // The actual date is chosen elsewhere. This fragment picks up the new value from
                // stored order data in getDataRes.
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.rl_hotel_details_information:
                ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                sendGoBroadcast(BranchActivity.HOTELMESSAGE) ;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads dates and data for any request or result code, before delegating to the base
        // class.
        getDataRes();
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            managerincl.setTitleName("酒店详情");
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendBackBroadcast();
                }
            });
            getDataRes();
        }
    }

    /**
     * Rebuilds the stay from stored order data, fixing an end date that presenter.wayData rejects.
     * It then updates both date labels, sends a new request and recomputes the night count. All
     * steps share one try block, so the first failure skips every later step and is only logged.
     * For example, a parse failure after the request has gone out leaves the nights label stale.
     */
    public void getDataRes(){
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            goTime=SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            //-----修改时间需要判断入住返回时间先后，不然报错
            boolean dataisTrue= presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"),SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            // When wayData returns false, the end date and its week label are replaced by values
            // derived from the start date via TimeUtils.gonextDay and DateUtils.getWeekTwos. Both
            // are written back to preferences so the stored dates stay consistent with the screen.
            if(!dataisTrue){
                    String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays); //获取新的时间星期几
                    backTime = GetNewDays;
                    SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", GetNewDaysWeek);
                    tv_hotel_details_back_date.setText(backTime);
                    tv_hotel_details_back_week.setText(GetNewDaysWeek);
            }else{
                backTime=SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
                tv_hotel_details_back_date.setText(backTime);
                tv_hotel_details_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            }
            tv_hotel_details_go_date.setText(goTime);
            tv_hotel_details_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));
            // Request dates are read back from preferences after any repair, so they match what is
            // displayed.
            detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            // Shows the loading state and hides rl_return_data before the new request is sent.
            initLayListEndsLoading(1,false,true,false);
            rl_return_data.setVisibility(View.GONE);
            setHotelDetailsRequest(detailsRequest);
            //----------入住天数时间
            Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();
            long intervalTime = (endTime - startTime) / (1000 * 60 * 60 * 24);
            tv_hotel_details_time.setText("共"+intervalTime+"晚");
            SharedPreferencesUtils.putOrderData(mContext, "interval", intervalTime + "");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Registers the retry action of the network-error view. Unlike the empty-content retry, it
     * also hides the header image, the rl_return_data block and the address block before resending
     * with the stored dates.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                initLayListEndsLoading(1,false,true,false);
                rl_head_image.setVisibility(View.GONE);
                rl_return_data.setVisibility(View.GONE);
                rl_hotel_details_address.setVisibility(View.GONE);
                setHotelDetailsRequest(detailsRequest);
            }
        });
    }
}
