/*
 * Drives the train ticket search form: departure and arrival cities, travel date, business or
 * private trip, a high-speed-only switch, and an optional banner. Choices pass between this screen
 * and others through order data in SharedPreferences. The city picker writes the start or end
 * keys, and onActivityResult reads them back using cityType. The date screen writes trainDate and
 * startweeks, which getDataRes shows when the fragment becomes visible again. The switch state is
 * kept under GDisChecked, cleared in initView and reapplied in onResume and onHiddenChanged.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.TrainPresenter;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SwitchButton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TrainFragment extends BaseFragment implements View.OnClickListener,OnBannerListener {

    /**
     * Stays 1 only between tapping the arrival row and the next result that has a stored arrival
     * city.
     */
    public int cityType = 0;    //选择出发城市还是到达城市的type，0是出发。1是到达
    private Banner banner;
    public int animalend;
    public Animation animleft;
    public Animation animright;
    public RadioGroup rg_business_private;
    public RelativeLayout rl_go_city;
    public RelativeLayout rl_arrive_city;
    public RelativeLayout rl_back;
    public RelativeLayout rl_the_ticket_order_train;
    public TextView tv_go_city;
    public TextView tv_arrive_city;
    public TextView tv_search;
    public TextView tv_train_go_date;
    public TextView tv_train_go_date_week ;
    public FrameLayout fl_change_city;
    public ImageView iv_train_change_icon;
    public ImageView iv_train;
    public LinearLayout ll_train_date;
    public String cityOne;//出发城市
    public String cityDouble;//到达的城市
    public String citystartcode;
    public Handler handler = new Handler();
    public String cityendcode="";
    /**
     * Filled from the banner list cached in preferences; beanList and the id list in stepView keep
     * only the entries of type "3", in the same order as the image URLs.
     */
    public List<EventBean> eventBeanList = new ArrayList<>();
    private List<EventBean> beanList =new ArrayList<>();
    public SwitchButton switchButton;

    public TrainPresenter presenter;
    public static TrainFragment newInstance() {
        TrainFragment fragment = new TrainFragment();
        fragment.setPresenter(new TrainPresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        rl_go_city.setOnClickListener(this);
        rl_arrive_city.setOnClickListener(this);
        ll_train_date.setOnClickListener(this);
        fl_change_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_the_ticket_order_train.setOnClickListener(this);

        // Guards the case where the fragment was built without newInstance, so later presenter
        // calls have a target.
        if(presenter == null){
            setPresenter(new TrainPresenter(this));
        }
        presenter.initDataWay();
        // Read after initDataWay so the two names match whatever the labels hold at that point.
        cityOne = tv_go_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();
        // Written here because the default radio button is checked below before the listener is
        // attached, so the listener never fires for it.
        SharedPreferencesUtils.putOrderData(mContext,"typeStyle", "0");//公务和私人

        //查询指定类型的本地数据信息
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext,EventBean.class,"eventResponseList");
        List <String> imageUrl =new ArrayList<>() ;
        List <String> eventidList =new ArrayList<>() ;
        // A null or empty cache leaves both the banner and the static image at their layout
        // visibility.
        if (eventBeanList!=null&&eventBeanList.size()>0){
            for (int i = 0; i < eventBeanList.size(); i++) {
                if (eventBeanList.get(i).getAdvertisementType().equals("3")) {
                    imageUrl.add(eventBeanList.get(i).getImgUrl()) ;
                    beanList.add(eventBeanList.get(i)) ;
                    eventidList.add(eventBeanList.get(i).getEventId());
                }
            }
            // Example: with three cached events of which one has type "3", imageUrl holds one URL,
            // the banner replaces the static image, and that single event id is reported to the
            // presenter.
            if(imageUrl.size()>0){
                iv_train.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // Delay is in milliseconds, so the banner advances every three seconds.
                banner.setDelayTime(3000);
                //设置图片、样式和图片加载器
                banner.setImages(imageUrl)
                        .setBannerStyle(2)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(this)
                        .start();
                EventBannerShow bannerShow = new EventBannerShow();
                bannerShow.setEventIds(eventidList);
                //调用接口
                presenter.bannerShow(GsonTools.createGsonString(bannerShow),bannerShow);
            }else {
                iv_train.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }
        //默认选中第一项（公务）
        ((RadioButton) rg_business_private.getChildAt(0)).setChecked(true);
        // Each change rewrites typeStyle and the search button text so the two stay in step; "0"
        // is business, "1" private.
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_business:
                        tv_search.setText("公务出行");
                        SharedPreferencesUtils.putOrderData(mContext,"typeStyle", "0");
                        break;
                    case R.id.radio_private:
                        tv_search.setText("私人旅游");
                        SharedPreferencesUtils.putOrderData(mContext,"typeStyle", "1");
                        break;
                }
            }
        });

    }


    @Override
    protected void initView(View view) {
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's close action does the same as the back row.
                sendBackBroadcast();
            }
        });
        banner = (Banner) view.findViewById(R.id.banner);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        rl_go_city = (RelativeLayout) view.findViewById(R.id.rl_go_city);
        rl_arrive_city = (RelativeLayout) view.findViewById(R.id.rl_arrive_city);
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_train_go_date = (TextView) view.findViewById(R.id.tv_train_go_date);
        tv_train_go_date_week = (TextView) view.findViewById(R.id.tv_train_go_date_week);
        ll_train_date = (LinearLayout) view.findViewById(R.id.ll_train_date);
        fl_change_city = (FrameLayout) view.findViewById(R.id.fl_change_city);
        iv_train_change_icon = (ImageView) view.findViewById(R.id.iv_train_change_icon);
        iv_train = (ImageView) view.findViewById(R.id.iv_train);
        rl_the_ticket_order_train = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order_train);
        // Cleared every time the view is built, so a new screen starts with the switch off until
        // the user turns it on.
        SharedPreferencesUtils.clear(mContext,"GDisChecked");        //是否选中高铁动车为默认不选中
        switchButton = (SwitchButton)view.findViewById(R.id.switch_button);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    // Stored as "1" or "0"; onResume and onHiddenChanged treat anything but "1" as
                    // off.
                    SharedPreferencesUtils.putOrderData(mContext,"GDisChecked","1");
                }else {
                    SharedPreferencesUtils.putOrderData(mContext,"GDisChecked","0");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or empty value also unchecks the switch, so the switch falls back to off.
        String  GDisChecked = SharedPreferencesUtils.getOrderData(mContext,"GDisChecked");
        if(GDisChecked != null && GDisChecked.length() != 0){
            if(GDisChecked.equals("1")){
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        } else {
            switchButton.setChecked(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shown again after another screen; the date and switch may have changed in the
            // meantime, so both are reloaded from preferences.
            getDataRes();
            String  GDisChecked = SharedPreferencesUtils.getOrderData(mContext,"GDisChecked");
            if(GDisChecked != null && GDisChecked.length() != 0){
                if(GDisChecked.equals("1")){
                    switchButton.setChecked(true);
                } else {
                    switchButton.setChecked(false);
                }
            } else {
                switchButton.setChecked(false);
            }
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                sendBackBroadcast();
                break;
            case R.id.tv_search:
                // Reset to "0" before the presenter runs the search.
                SharedPreferencesUtils.putOrderData(mContext,"isEndorse", "0");
                presenter.searchBtn();
                break;
            case R.id.fl_change_city:
                presenter.Switchs();
                break;
            case R.id.rl_go_city:
                cityType=0;
                // Stored so the city picker's back() knows to save into the start keys; cityType
                // lets onActivityResult read the matching side.
                SharedPreferencesUtils.putOrderData(mContext,"trainCityType","出发城市");
                openActivityResult(BranchActivity.class,"branchType", BranchActivity.APPTRAINCITY, 1) ;
                break;

            case R.id.rl_arrive_city:
                cityType=1;
                SharedPreferencesUtils.putOrderData(mContext,"trainCityType","到达城市");
                openActivityResult(BranchActivity.class,"branchType", BranchActivity.APPTRAINCITY, 1) ;
                break;

            case R.id.ll_train_date:
                // Tells the shared date screen that the result is the train departure date, which
                // getDataRes later reads as trainDate.
                SharedPreferencesUtils.putOrderData(mContext,"dataType","trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;

            case R.id.rl_the_ticket_order_train:
                // Opens the main screen on its order list and closes the host activity, so back
                // does not return to this form.
                Intent intent_orderList = new Intent(mContext, MainActivity.class);
                intent_orderList.putExtra("orderListHome", "2");
                startActivity(intent_orderList);
                mContext.finish();
                break;
        }
    }


    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; which side is refreshed depends only on
        // cityType and on whether the stored city is non-empty.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainCityStart").length() != 0 && cityType==0) {
            tv_go_city.setText(SharedPreferencesUtils.getOrderData(mContext, "trainCityStart")) ;
            citystartcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode");
        }
        if (SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd").length() != 0 && cityType==1) {
            // Only the arrival branch resets cityType, so the next result defaults to the
            // departure side.
            cityType=0;
            tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd")) ;
            cityendcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode");
        }
        // Re-read after either branch so the two names always match the labels, even when nothing
        // changed.
        cityOne = tv_go_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();
        super.onActivityResult(requestCode, resultCode, data);
    }

    //查询到数据
    private void getDataRes() {
        // The weekday label is updated only with the date, so the two never show values from
        // different picks.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0) {
            tv_train_go_date.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate")) ;
            tv_train_go_date_week.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));

        }
    }


}
