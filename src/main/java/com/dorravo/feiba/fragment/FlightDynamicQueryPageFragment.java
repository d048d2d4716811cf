/*
 * Drives the flight-status search page, which has three modes chosen in initShow: search by flight
 * number, search by departure and arrival city, and a list of followed flights loaded through the
 * presenter. The fragment owns the views and hands data loading and the city swap to
 * FlightDynamicQueryPagePresenter, which newInstance builds around this fragment. Dates and picked
 * cities come from SharedPreferencesUtils keys such as trainDate, startweeks and dynamicCitystart,
 * which this fragment reads but never writes. A valid search packs its criteria into an Intent
 * held by BranchActivity and then broadcasts FLIGHTDYNAMICLIST, so the list page can read them
 * back.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightDynamicQueryPageAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryPagePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  航班动态查询页面
 */
public class FlightDynamicQueryPageFragment extends BaseFragment implements View.OnClickListener{
    public FlightDynamicQueryPageAdapter adapter;
    public FlightDynamicQueryPagePresenter presenter;
    public EditText input_fly_num;
    public LinearLayout nocontent_tops;  //无内容
    public LinearLayout ll_fly_number, ll_from_city, ll_arrive_city;
    public RelativeLayout rl_from_arrive;   //起飞和降落城市父布局
    public RelativeLayout rl_focus_fly;   //我的关注
    public RelativeLayout rl_select_time, rl_date;  //选择时间, 日期
    public RecyclerView rececler_flight;   //recyclerview
    public FrameLayout fl_change_city;   //切换城市
    public ImageView iv_change_icon;   //切换箭头
    public TextView tv_from_city, tv_arrive_city;   //出发城市,到达城市
    public TextView tv_fly_time, tv_fly_num_date;  //航班号起飞时间
    public TextView tv_fly_date, tv_fly_week;  //航线日期
    public TextView tv_search, tv_city_search;   //查询

    public Animation animright, animleft;  //动画
    public int animalend;
    public int dataType;
    /**
     * City codes sent with a route search. They are filled from the local city table in initShow
     * case 1, or from preferences after a city pick returns.
     */
    public String citystartcode;
    public String cityendcode = "";   //出发城市,到达城市的城市code
    public int cityType = 0;//城市切换标识  0为出发地  1为目的地
    /**
     * Snapshots of the two city labels' text, taken in stepView and taken again after each city
     * pick in onActivityResult.
     */
    public String cityOne, cityDouble;  //城市切换
    public Handler handler = new Handler();
    public int searchType = 1;   //页面切换
    public int isNetFinish = 0;
    public List<FlightDynamicBean> flightDynamicBeenList=new ArrayList<FlightDynamicBean>();
    public Intent intent = new Intent();
    /**
     * Builds the fragment and its presenter together. The presenter is constructed with this
     * fragment and then handed back through setPresenter, so stepView finds it non-null.
     */
    public static FlightDynamicQueryPageFragment newInstance(int which) {
        FlightDynamicQueryPageFragment fragment = new FlightDynamicQueryPageFragment();
        FlightDynamicQueryPagePresenter presenter = new FlightDynamicQueryPagePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(FlightDynamicQueryPagePresenter presenter){
        this.presenter = presenter;
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_dynamic_query_page,container,false);
    }

    @Override
    protected void initView(View view) {
            ll_fly_number=(LinearLayout)view.findViewById(R.id.ll_fly_number);
            rl_from_arrive=(RelativeLayout)view.findViewById(R.id.rl_from_arrive);
            rl_focus_fly=(RelativeLayout)view.findViewById(R.id.rl_focus_fly);
            rl_select_time=(RelativeLayout)view.findViewById(R.id.rl_select_time);
            rececler_flight=(RecyclerView)view.findViewById(R.id.rececler_flight);
            fl_change_city=(FrameLayout)view.findViewById(R.id.fl_change_city);
            iv_change_icon=(ImageView)view.findViewById(R.id.iv_change_icon);
            input_fly_num=(EditText)view.findViewById(R.id.input_fly_num);
            tv_fly_time=(TextView)view.findViewById(R.id.tv_fly_time);
            tv_fly_num_date=(TextView)view.findViewById(R.id.tv_fly_num_date);
            tv_search=(TextView)view.findViewById(R.id.tv_search);
            tv_from_city=(TextView)view.findViewById(R.id.tv_from_city);
            tv_arrive_city=(TextView)view.findViewById(R.id.tv_arrive_city);
            tv_fly_date=(TextView)view.findViewById(R.id.tv_fly_date);
            tv_fly_week=(TextView)view.findViewById(R.id.tv_fly_week);
            ll_from_city=(LinearLayout)view.findViewById(R.id.ll_from_city);
            ll_arrive_city=(LinearLayout)view.findViewById(R.id.ll_arrive_city);
            rl_date=(RelativeLayout)view.findViewById(R.id.rl_date);
            tv_city_search=(TextView)view.findViewById(R.id.tv_city_search);
            nocontent_tops=(LinearLayout)view.findViewById(R.id.ll_nocontent_tops);
    }

    @Override
    protected void stepView() {
        //初始化适配器, 初始化请求网络数据
        if (presenter != null){
            presenter.initDataWay();
            presenter.initRecyclerView(rececler_flight);
        }
        adapter = new FlightDynamicQueryPageAdapter(presenter);
        //点击事件
        rl_select_time.setOnClickListener(this);
        ll_from_city.setOnClickListener(this);
        ll_arrive_city.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_city_search.setOnClickListener(this);
        fl_change_city.setOnClickListener(this);

        // Records the layout's starting city names, so cityOne and cityDouble are set before any
        // pick is made.
        cityOne = tv_from_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();
    }

    //页面切换
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page becomes visible again, the dates are reloaded from preferences and
        // the list is hidden. The followed-flights request is then re-sent with the same "1","200"
        // arguments that initShow uses.
        if (!hidden){
            getDataRes();
            rececler_flight.setVisibility(View.GONE);
            presenter.getFocusDynamicList("1","200" );
        }
    }


    //切换页面数据
    private  void getDataRes() {
                 // A stored trainDate overwrites the labels only when it is non-empty. With none
                 // stored, the flight-number and route date labels keep their current text. Both
                 // modes get the same date and weekday.
                 if (SharedPreferencesUtils.getOrderData(mContext,"trainDate").length() != 0){
                     tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                     tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
                     tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                     tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
        }
    }

    //切换状态
    public void initShow(int which){
        // Shows one of the three panels for which = 0, 1 or 2. Any other value changes nothing.
        switch (which){
            case 0:  //航班
                ll_fly_number.setVisibility(View.VISIBLE);
                rl_from_arrive.setVisibility(View.GONE);
                rl_focus_fly.setVisibility(View.GONE);
                tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
                break;
            case 1:  //航线
                ll_fly_number.setVisibility(View.GONE);
                rl_from_arrive.setVisibility(View.VISIBLE);
                rl_focus_fly.setVisibility(View.GONE);
                // Looks up each displayed city name in the local city table and takes the code of
                // the first match. Each name must therefore match at least one row, or get(0)
                // throws.
                ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(mContext);
                List<CityListBeanString> serialDetailsOne =mIAddPassDao.selectlikes(tv_from_city.getText().toString());
                List<CityListBeanString> serialDetailsDouble =mIAddPassDao.selectlikes(tv_arrive_city.getText().toString());
                citystartcode=serialDetailsOne.get(0).getCityCode();
                cityendcode=serialDetailsDouble.get(0).getCityCode();
                tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
                break;
            case 2: //我的关注
                ll_fly_number.setVisibility(View.GONE);
                rl_from_arrive.setVisibility(View.GONE);
                rl_focus_fly.setVisibility(View.VISIBLE);
                rececler_flight.setVisibility(View.GONE);
                // Followed mode hides the result list and asks the presenter for the followed
                // flights.
                presenter.getFocusDynamicList("1","200" );
        }
    }

    //网络错误时刷新
    private void initNetworkManager() {
        // When the network-error refresh is tapped, this resets the loading layout and re-requests
        // the followed-flights list with the same arguments as onHiddenChanged.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false);
                presenter.getFocusDynamicList("1","200" );

            }
        });
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_time:   //选择时间
                // Marks the date picker as choosing the start date, then asks BranchActivity by
                // broadcast to show the date list. rl_date below does the same, so both date rows
                // open the same picker.
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.tv_search:  //航班查询
                ((BranchActivity)mContext).clearInternet();
                // Flight-number search. Empty input only shows a toast. Otherwise the text must
                // contain none of the listed ASCII or full-width punctuation, and it must not be
                // made entirely of Chinese characters.
                if (input_fly_num.getText().toString().equals("")){
                    ToastUtils.show("请输入航班号");
                }else{
                    //判断是否存在特殊字符
                    String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    if (input_fly_num.getText().toString() != null && input_fly_num.getText().toString().length() > 0){
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(input_fly_num.getText().toString());
                        // Example: "CA1234" has no listed symbol, and isGB2312 returns false at
                        // 'C', so it is accepted. "航班" is all Chinese, so it is rejected, and
                        // "CA#12" is rejected for the '#'.
                        if(m.find() || isGB2312(input_fly_num.getText().toString())){
                            ToastUtils.show("请输入正确航班号");
                        }else{
                            // The criteria go on an Intent held by BranchActivity, not in the
                            // broadcast itself, and the list page reads them back with getmIntent.
                            // searchType "1" marks a flight-number search.
                            Intent mIntent = new Intent();
                            mIntent.putExtra("flightNumber", input_fly_num.getText().toString());   //航班号
                            mIntent.putExtra("flightDate", tv_fly_time.getText().toString());    //日期
                            mIntent.putExtra("searchType", "1");   //1为航班查询   2为航线查询
                            ((BranchActivity)mContext).setmIntent(mIntent);
                            sendGoBroadcast(BranchActivity.FLIGHTDYNAMICLIST);
                        }
                    }

                }
                break;
            case R.id.ll_from_city:   //出发城市
                // cityType records which label the city list is filling, and onActivityResult uses
                // it to decide which pick to apply. The DynamicCityType preference is stored for
                // the city list screen opened next.
                cityType = 0;//点击出发城市
                SharedPreferencesUtils.putOrderData(mContext, "DynamicCityType", "起飞城市");
                // Both city pickers use request code 1. The result handler ignores the code and
                // relies on cityType instead.
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, 1);
                break;
            case R.id.fl_change_city:   //箭头转换
                    // Swapping departure and arrival is left to the presenter.
                    presenter.Switchs();
                break;
            case R.id.ll_arrive_city:   //降落城市
                cityType = 1;//点击降落城市
                SharedPreferencesUtils.putOrderData(mContext, "DynamicCityType", "降落城市");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, 1);
                break;
            case R.id.rl_date:   //选择日期
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.tv_city_search:  //航线查询
                ((BranchActivity)mContext).clearInternet();
                Intent mIntent = new Intent();
                // Route search compares the displayed names, not the codes, and refuses identical
                // cities. Otherwise it sends searchType "2" with both codes and both names,
                // through the same BranchActivity Intent that flight search uses.
                if (tv_from_city.getText().toString().equals(tv_arrive_city.getText().toString())){
                    ToastUtils.show("出发城市和到达城市不能相同");
                }else{
                    mIntent.putExtra("flightDate", tv_fly_date.getText().toString());    //日期
                    mIntent.putExtra("searchType", "2");   //1为航班查询   2为航线查询
                    mIntent.putExtra("dynamicCitystartcode", citystartcode);
                    mIntent.putExtra("dynamicCityendcode", cityendcode);
                    mIntent.putExtra("fromCityName",tv_from_city.getText().toString());
                    mIntent.putExtra("arriveCityName",tv_arrive_city.getText().toString());
                    ((BranchActivity)mContext).setmIntent(mIntent);
                    sendGoBroadcast(BranchActivity.FLIGHTDYNAMICLIST);
                }
                break;
                default:
                    break;
        }
    }

    //切换城市
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent and codes are ignored, and the picked city is read from preferences
        // instead. A departure pick is applied only while cityType is 0, and an arrival pick only
        // while it is 1.
        if (SharedPreferencesUtils.getOrderData(mContext,"dynamicCitystart").length() != 0) {
            if(cityType == 0){
                tv_from_city.setText(SharedPreferencesUtils.getOrderData(mContext,"dynamicCitystart"));
                citystartcode=SharedPreferencesUtils.getOrderData(mContext,"dynamicCitystartcode");
            }
        }
        if (SharedPreferencesUtils.getOrderData(mContext,"dynamicCityend").length() != 0) {
            // cityType is reset to 0 only after the departure check above has run. An arrival pick
            // in this call therefore cannot also overwrite the departure label, and the next
            // result defaults to the departure side.
            if(cityType ==  1) {
                cityType=0;
                tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext,"dynamicCityend"));
                cityendcode=SharedPreferencesUtils.getOrderData(mContext,"dynamicCityendcode");
            }
        }
        // Refreshes the snapshots so cityOne and cityDouble match the labels after the pick.
        cityOne = tv_from_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();
    }



    //判断字符串是否全部为汉字
    public static Boolean isGB2312(String str){
        // Returns true only if every character lies in U+4E00 to U+9FA5, and returns false at the
        // first character outside that range. An empty string skips the loop and returns true.
        // Example: "中文" gives true, and "A中" gives false at index 0.
        Boolean boo = true;
        for (int i = 0; i < str.length(); i++) {
            String bb = str.substring(i, i + 1);
            boolean cc = Pattern.matches("[\u4E00-\u9FA5]", bb);
            if(!cc){
                boo = cc;
                break;
            }
        }
        return boo;
    }

}
