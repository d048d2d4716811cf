/*
 * Drives the domestic flight search screen, where the user sets departure and arrival cities,
 * dates, one-way or round trip, and business or private travel, and where a banner of cached
 * events is shown. Choices are written to SharedPreferencesUtils order data under keys such as
 * "wayMark", "typeStyle", "citystart" and "dataend", and OrderSearchPresenter and the picker
 * screens read them from there. City picks go through BranchActivity started for a result, and
 * date and other sub-screens are switched in by broadcast. When control comes back,
 * onActivityResult or onHiddenChanged reads the chosen keys back, guided by the cityType, dataType
 * and searchStype flags set in onClick. initView must run before stepView, because stepView uses
 * the views that initView looks up.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.presenter.OrderSearchPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//订单查询
public class OrderSearchFrament extends BaseFragment implements View.OnClickListener, OnBannerListener {
    private RelativeLayout rl_back;
    public ImageView iv_train_change_icon;
    public LinearLayout ordersearch_cityonell, ordersearch_citydoublell;
    public TextView ordersearch_citydoublecode, ordersearch_cityonecode;
    public TextView ordersearch_cityone, ordersearch_citydouble, ordersearch_dataonestxts, ordersearch_datadoubletxts, ordersearch_dataonesweeks, ordersearch_datadoubleweeks;
    public LinearLayout ordersearch_dataones;
    public RelativeLayout ordersearch_datadouble;
    public TextView ordersearch_datasearch, tv_services_provide;
    public FrameLayout ordersearch_citychange;
    /**
     * Set by the trip-type radio group: 0 when one-way is checked, 1 for round trip.
     */
    public int wayMark;
    //0单程，1往返
    public int dataType;
    //0开始时间，1结束时间
    public String cityendcode = "";
    /**
     * Records which city picker was opened last, so the returning code reads "citystart" for 0 or
     * "cityend" for 1; it goes back to 0 after an arrival pick is applied.
     */
    public int cityType = 0;
    //0开始城市，1结束城市
    public Handler handler = new Handler();
    /**
     * Set to 1 when a search starts; on return it makes the fragment reset and call
     * presenter.initDataWay instead of reading city and date picks.
     */
    public int searchStype = 0;
    public String citystartcode;
    public String cityOne;
    public String cityDouble;
    private OrderSearchPresenter presenter;
    public int animalend;
    public Animation animleft, animright;
    public LinearLayout ll_call;
    /**
     * Copied from the user login data in stepView; only the value "1" shows the
     * government-corporate search button, and only in business mode.
     */
    private String isGovernmentCorp = "";
    public RadioGroup radio_group_fly, rg_business_private;
    public ImageView image_inter_ticket;
    private TextView tv_is_government_corp;
    private RelativeLayout rl_the_flight_dynamic, rl_the_ticket_order;
    private Banner banner;
    private ImageView image_no_banner;
    /**
     * Every cached event read from preferences, including entries that are not banner adverts.
     */
    public List<EventBean> eventBeanList = new ArrayList<>();  //事件列表
    /**
     * Holds only the entries shown in the banner, in image order, so a banner position can be used
     * directly as an index here.
     */
    private List<EventBean> beanList = new ArrayList<>();  //轮播图对应的事件

    /**
     * Builds the fragment and attaches a presenter that holds a reference back to this fragment.
     */
    public static OrderSearchFrament newInstance() {
        OrderSearchFrament orderSearchFrament = new OrderSearchFrament();
        orderSearchFrament.setPresenter(new OrderSearchPresenter(orderSearchFrament));
        return orderSearchFrament;
    }

    public void setPresenter(OrderSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wires every click target to onClick, fills in the initial form, sets up the banner and both
     * radio groups, and then asks the presenter for ticket search data.
     */
    @Override
    protected void stepView() {
        ifVisableNet = true;
        initTitleManager();
        ordersearch_cityonell.setOnClickListener(this);//开始城市
        ordersearch_citydoublell.setOnClickListener(this);//到达城市
        ordersearch_dataones.setOnClickListener(this);//开始时间
        ordersearch_citychange.setOnClickListener(this);//交换
        ordersearch_datadouble.setOnClickListener(this);//到达时间
        ordersearch_datasearch.setOnClickListener(this);//查询机票
        rl_back.setOnClickListener(this);//返回
        image_inter_ticket.setOnClickListener(this);//国际机票
        ll_call.setOnClickListener(this);//打电话
        rl_the_flight_dynamic.setOnClickListener(this);//航班动态
        rl_the_ticket_order.setOnClickListener(this);//机票订单
        tv_is_government_corp.setOnClickListener(this);

        // Covers an instance made without newInstance, which would otherwise have no presenter.
        if (presenter == null) {
            presenter = new OrderSearchPresenter(this);
        }
        // The labels are read only after initDataWay so that cityOne and cityDouble pick up any
        // text it sets.
        presenter.initDataWay();
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        // Business travel is the default, which matches the first button of rg_business_private
        // being checked below.
        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");//默认出差 公务/出差
        isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(mContext, "isGovernmentCorp");
        if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
            tv_is_government_corp.setVisibility(View.VISIBLE);
        } else {
            tv_is_government_corp.setVisibility(View.GONE);
        }
        // If the cached list is null or empty, neither the banner nor the placeholder image
        // changes visibility, so both keep the state set in the layout.
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class, "eventResponseList");//事件列表
        List<String> imageUrl = new ArrayList<>();
        List<String> eventidList = new ArrayList<>();

        if (eventBeanList != null && eventBeanList.size() > 0) {
            for (int i = 0; i < eventBeanList.size(); i++) {
                // Only advertisement type "2" goes into the banner; the three lists grow together
                // so they stay aligned. For example, cached [A type 1, B type 2, C type 2] gives
                // images [B, C] and beanList [B, C], so a click on position 1 opens C.
                if (eventBeanList.get(i).getAdvertisementType().equals("2")) {
                    imageUrl.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    eventidList.add(eventBeanList.get(i).getEventId());
                }
            }
            if (imageUrl.size() > 0) {
                image_no_banner.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // Each slide stays 3000 ms before the banner moves on.
                banner.setDelayTime(3000);
                banner.setImages(imageUrl)
                        .setBannerStyle(2)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(this)
                        .start();
                //轮播图展示计数
                EventBannerShow eventBannerShow = new EventBannerShow();
                eventBannerShow.setEventIds(eventidList);
                // Reports the ids of the events just shown, as a JSON string built by GsonTools
                // and as the object itself.
                presenter.bannerShow(GsonTools.createGsonString(eventBannerShow), eventBannerShow);

            } else {   //无轮播图
                image_no_banner.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }

        // The first button is checked before the listener is attached, so this default does not
        // call the presenter; it matches the "wayMark" value "0" stored in initView.
        RadioButton one = (RadioButton) radio_group_fly.getChildAt(0);
        one.setChecked(true);
        radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one_way:
                        //单程
                        wayMark = 0;
                        ordersearch_dataones.setGravity(Gravity.CENTER);
                        // The presenter applies the one-way layout and state; WayDoubleBtn below
                        // does the same for a round trip.
                        presenter.WayOneBtn();
                        break;
                    case R.id.back_and_forth:
                        //往返
                        wayMark = 1;
                        ordersearch_dataones.setGravity(Gravity.START);
                        ordersearch_dataones.setGravity(Gravity.CENTER_VERTICAL);
                        presenter.WayDoubleBtn();
                        break;
                }
            }
        });
        // Same pattern as the trip-type group: check the default first, then listen, so the
        // "typeStyle" value written above is not overwritten at startup.
        RadioButton radioButton = (RadioButton) rg_business_private.getChildAt(0);
        radioButton.setChecked(true);
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_business:
                        // The search button text follows the selected mode, and "typeStyle"
                        // records it for the search.
                        ordersearch_datasearch.setText("公务出行");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");//0：出差
                        // In business mode the government button returns only when the login data
                        // flag is "1".
                        if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
                            tv_is_government_corp.setVisibility(View.VISIBLE);
                        } else {
                            tv_is_government_corp.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.radio_private:
                        ordersearch_datasearch.setText("私人旅游");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "1");//1：旅游
                        tv_is_government_corp.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Shows the service provider name saved with the user login data.
        tv_services_provide.setText(SharedPreferencesUtils.getUserLogoData(mContext, "tmcName"));
        presenter.getTicketSearch();
    }

    /**
     * 初始化title
     */
    public void initTitleManager() {
        // Runs from stepView and again each time the fragment is shown, so the title bar gets this
        // screen's label, icon and handlers back.
        managerincl.setRightTxt("国际机票");
        managerincl.setImageToTicket(R.mipmap.inter_fly);
        managerincl.setOk(new View.OnClickListener() {//跳转国际机票按钮事件
            @Override
            public void onClick(View v) {
                managerincl.setImageToTicket(R.mipmap.inter_fly);
                // The icon is set again before the broadcast that asks the host to switch to the
                // international ticket screen.
                sendGoBroadcast(BranchActivity.INTERNATIONALAIRTICKET);//发送广播，切换接收显示
            }
        });
        managerincl.setFinish(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                sendBackBroadcast();//发送广播，返回上一级菜单
            }
        });
    }

    @Override
    protected void initView(View view) {//初始化
        // Looks up every view the other methods use; each field stays null until this has run.
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        image_inter_ticket = (ImageView) view.findViewById(R.id.image_inter_ticket);
        radio_group_fly = (RadioGroup) view.findViewById(R.id.radio_group_fly);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        ordersearch_cityone = (TextView) view.findViewById(R.id.ordersearch_cityone);
        ordersearch_citydouble = (TextView) view.findViewById(R.id.ordersearch_citydouble);
        ordersearch_dataones = (LinearLayout) view.findViewById(R.id.ordersearch_dataones);
        ordersearch_datadouble = (RelativeLayout) view.findViewById(R.id.ordersearch_datadouble);
        ordersearch_datasearch = (TextView) view.findViewById(R.id.ordersearch_datasearch);
        ordersearch_citychange = (FrameLayout) view.findViewById(R.id.ordersearch_citychange);
        ordersearch_dataonestxts = (TextView) view.findViewById(R.id.ordersearch_dataonestxts);
        ordersearch_datadoubletxts = (TextView) view.findViewById(R.id.ordersearch_datadoubletxts);
        ordersearch_cityonell = (LinearLayout) view.findViewById(R.id.ordersearch_cityonell);
        ordersearch_citydoublell = (LinearLayout) view.findViewById(R.id.ordersearch_citydoublell);
        ordersearch_dataonesweeks = (TextView) view.findViewById(R.id.ordersearch_dataonesweeks);
        ordersearch_datadoubleweeks = (TextView) view.findViewById(R.id.ordersearch_datadoubleweeks);
        ordersearch_cityonecode = (TextView) view.findViewById(R.id.ordersearch_cityonecode);
        ordersearch_citydoublecode = (TextView) view.findViewById(R.id.ordersearch_citydoublecode);
        ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
        tv_services_provide = (TextView) view.findViewById(R.id.tv_services_provide);
        iv_train_change_icon = (ImageView) view.findViewById(R.id.iv_train_change_icon);
        rl_the_flight_dynamic = (RelativeLayout) view.findViewById(R.id.rl_the_flight_dynamic);//航班动态
        rl_the_ticket_order = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order);//机票订单
        banner = (Banner) view.findViewById(R.id.banner);
        image_no_banner = (ImageView) view.findViewById(R.id.image_no_banner);
        // Stores one-way as the starting trip type, matching the radio button that stepView
        // checks.
        SharedPreferencesUtils.putOrderData(mContext, "wayMark", "0");//单程
        tv_is_government_corp = (TextView) view.findViewById(R.id.tv_is_government_corp);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//布局
        // Inflating with a null parent and no attach returns the layout's root view detached; the
        // root's own layout attributes are not resolved against a container here.
        return inflater.inflate(R.layout.fragment_ordersearch_air, null, false);
    }

    /**
     * 跳转到很多界面时返回这里
     */
    public void onBackActivityResult() {
        sendBackBroadcast();//发送广播，返回上一级菜单
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from a search: clear the flag and rebuild the default form. Otherwise apply a city
        // pick, reading only the key that matches cityType and ignoring empty values.
        if (searchStype == 1) {
            searchStype = 0;
            presenter.initDataWay();
        } else {
            if (SharedPreferencesUtils.getOrderData(mContext, "citystart").length() != 0 && cityType == 0) {
                ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "citystart"));
                citystartcode = SharedPreferencesUtils.getOrderData(mContext, "citystartcode");
            }
            // After an arrival pick cityType returns to 0, so the next return without a new tap
            // reads the departure key.
            if (SharedPreferencesUtils.getOrderData(mContext, "cityend").length() != 0 && cityType == 1) {
                cityType = 0;
                ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "cityend"));
                cityendcode = SharedPreferencesUtils.getOrderData(mContext, "cityendcode");
            }
        }
        // Keeps the cached strings equal to the labels on every path, including after initDataWay.
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a date pick. When the departure date was chosen and presenter.wayData rejects the
     * current return date, the return date moves to the day after the new departure, with its
     * weekday from DateUtils. For example, if the departure is moved past the old return date and
     * wayData returns false, "dataend" becomes departure plus one day. All four date labels are
     * then refreshed from order data.
     */
    private void getDataRes() {
        if (SharedPreferencesUtils.getOrderData(mContext, "datastart").length() != 0 && dataType == 0) {
            boolean dataisTrue = presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "datastart"), ordersearch_datadoubletxts.getText().toString());
            if (!dataisTrue) {
                String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
                String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                SharedPreferencesUtils.putOrderData(mContext, "dataend", GetNewDays);
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", GetNewDaysWeek);
                ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
                ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
            }
            ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
            ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
            ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
            ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
        }
        // An end-date pick is shown as stored, and dataType goes back to 0 so a later return
        // follows the departure branch.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataend").length() != 0 && dataType == 1) {
            dataType = 0;
            ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
            ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManager();
            if (searchStype == 1) {
                searchStype = 0;
                presenter.initDataWay();
            } else {
                if (SharedPreferencesUtils.getOrderData(mContext, "citystart").length() != 0 && cityType == 0) {
                    ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "citystart"));
                    citystartcode = SharedPreferencesUtils.getOrderData(mContext, "citystartcode");
                }
                if (SharedPreferencesUtils.getOrderData(mContext, "cityend").length() != 0 && cityType == 1) {
                    cityType = 0;
                    ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "cityend"));
                    cityendcode = SharedPreferencesUtils.getOrderData(mContext, "cityendcode");
                }
                getDataRes();
            }
            cityOne = ordersearch_cityone.getText().toString();
            cityDouble = ordersearch_citydouble.getText().toString();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the order list in MainActivity, flagged by "orderListHome", and finishes the
            // hosting activity.
            case R.id.rl_the_ticket_order://机票订单
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("orderListHome", "1");
                startActivity(intent);
                mContext.finish();
                break;
            case R.id.ordersearch_datasearch://查询机票
                // The flag is set before the search starts, so the return path resets the form;
                // "government" "0" marks this as an ordinary search.
                searchStype = 1;
                SharedPreferencesUtils.putOrderData(mContext, "government", "0");//0:否 1:是
                presenter.searchBtn();
                break;
            case R.id.ordersearch_dataones:
                // dataType tells getDataRes which date to read back; "dataType" tells the date
                // list which date is being chosen.
                dataType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ordersearch_datadouble:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "end");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.tv_is_government_corp:
                // Runs the same search but marks it as government-corporate; searchStype is left
                // unchanged.
                SharedPreferencesUtils.putOrderData(mContext, "government", "1");//0:否 1:是
                presenter.searchBtn();
                break;
            case R.id.ll_call:
                // Calls the agent number from login data; if it is empty, shows a one-button
                // notice whose callback does nothing.
                String phone = SharedPreferencesUtils.getUserLogoData(mContext, "tmcTel");
                if (!TextUtils.isEmpty(phone)) {
                    call(phone);
                } else {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(mContext, "", "代理人电话暂未设置", null,
                            new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {
                                }
                            }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false); //设置点击Dialog外部不消失
                    notCancelDialog.show();
                }
                break;
            case R.id.rl_the_flight_dynamic://航班动态
                sendGoBroadcast(BranchActivity.FLIGHTDYNAMIC);
                break;
            case R.id.ordersearch_cityonell:
                cityType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "cityType", "出发城市");
                // Both city pickers use request code 1, so only cityType and the "cityType"
                // preference say which city is being chosen.
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, 1);
                break;
            case R.id.ordersearch_citychange:
                // The presenter swaps departure and arrival.
                presenter.Switchs();
                break;
            case R.id.ordersearch_citydoublell:
                cityType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "cityType", "到达城市");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, 1);
                break;
        }

    }

    @Override
    public void OnBannerClick(int position) {
        if (!TextUtils.isEmpty(beanList.get(position).getEventUrl())) {
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(position).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(position).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere", "1");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            startActivity(intent);
        }
    }
}
