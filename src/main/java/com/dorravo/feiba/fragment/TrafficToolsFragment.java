/*
 * Collects a travel-search request (transport type, business or private trip, departure and
 * arrival city, and date) and hands it back to the hosting BranchActivity. City and date pickers
 * are other screens reached with sendGoBroadcast. Before each jump the fragment writes a marker
 * into the order SharedPreferences and remembers which field is being edited in cityType or
 * dateType. When the fragment becomes visible again, onHiddenChanged reads the picked values back
 * from those preferences. Transport type 1 uses one set of preference keys and picker screen,
 * while types 2 and 3 share another set.
 */
package com.dorravo.feiba.fragment;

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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.presenter.TrafficToolsPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * 源尾设置（交通工具）
 */
public class TrafficToolsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Transport selector; its checked button sets toolType and resets the city pair to that type's
     * defaults.
     */
    public RadioGroup radio_group_fly;
    public ImageView image_sign;
    private View view_fly, view_train;
    public TextView ordersearch_cityone, ordersearch_citydouble;
    private LinearLayout ordersearch_cityonell, ordersearch_citydoublell;
    public TextView ordersearch_cityonecode, ordersearch_citydoublecode;
    public FrameLayout ordersearch_citychange;
    public TextView ordersearch_dataonestxts, ordersearch_dataonesweeks;
    private LinearLayout ordersearch_dataones;
    public TextView ordersearch_datasearch;
    public ImageView iv_train_change_icon;
    private TrafficToolsPresenter presenter;
    /**
     * Business/private selector; its checked button drives goBackType.
     */
    public RadioGroup rg_business_private;
    /**
     * Which city end the picker is editing: 0 for departure, 1 for arrival. onHiddenChanged uses
     * it to decide which stored city to apply.
     */
    private int cityType = 0;
    /**
     * 1 for the first transport button, 2 or 3 for the others; 1 selects the "citystart"/"cityend"
     * keys and CITYLIST, anything else the "trainCity*" keys and APPTRAINCITY.
     */
    public int toolType = 1;
    private int goBackType = 1;//1公务票 2私人票
    /**
     * Set to 1 just before opening the date picker, and cleared on return so the next reappearance
     * refreshes cities instead.
     */
    private int dateType = 0;
    public Animation animleft, animright;
    public int animalend = 0;
    public Handler handler = new Handler();


    /**
     * Attaches the presenter; stepView attaches one itself when the fragment was recreated without it.
     */
    public static TrafficToolsFragment newInstance() {
        TrafficToolsFragment fragment = new TrafficToolsFragment();
        TrafficToolsPresenter trainChangePayPresenter = new TrafficToolsPresenter(fragment);
        fragment.setPresenter(trainChangePayPresenter);
        return fragment;
    }

    private void setPresenter(TrafficToolsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Click listeners are wired before the presenter runs, so initOnclick needs initView to
        // have filled the fields first.
        initOnclick();
        if (presenter == null) {
            presenter = new TrafficToolsPresenter(this);
        }
        //初始化数据
        presenter.initDataWay();
        // Read after initDataWay so the cached names match whatever text the presenter put into
        // the views.
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        /*图标切换*/
        RadioButton radiobutton1 = (RadioButton) radio_group_fly.getChildAt(0);
        // The first button is checked before the listener is attached, so this initial check does
        // not run the listener and does not overwrite the stored cities.
        radiobutton1.setChecked(true);
        radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one_way:
                        toolType = 1;
                        image_sign.setBackgroundResource(R.mipmap.home_siteexchange_icon);
                        // Switching type writes a default pair into that type's preference keys,
                        // so the next onHiddenChanged with cityType 0 shows the same pair instead
                        // of an older pick.
                        SharedPreferencesUtils.putOrderData(mContext, "citystart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext, "citystartcode", "HGH");
                        SharedPreferencesUtils.putOrderData(mContext, "cityend", "北京");
                        SharedPreferencesUtils.putOrderData(mContext, "cityendcode", "PEK");

                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("北京");
                        // For type 1 the codes are assigned directly; the other cases read them
                        // back from the keys they have just written.
                        citystartcode = "HGH";
                        cityendcode = "PEK";
                        cityOne = "杭州";
                        cityDouble = "北京";
                        break;
                    case R.id.back_and_forth:
                        toolType = 2;
                        image_sign.setBackgroundResource(R.mipmap.train_siteexchange_icon);
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", "hzh");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", "上海");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", "shh");

                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("上海");
                        citystartcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode");
                        cityendcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode");
                        cityOne = "杭州";
                        cityDouble = "上海";
                        break;

                    // Type 3 resets exactly as type 2 does and uses the same train-city keys; only
                    // the icon differs.
                    case R.id.inter_more:
                        toolType = 3;
                        image_sign.setBackgroundResource(R.mipmap.other_exchange);
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", "hzh");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", "上海");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", "shh");

                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("上海");
                        citystartcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode");
                        cityendcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode");
                        cityOne = "杭州";
                        cityDouble = "上海";
                        break;
                }
            }
        });


        RadioButton radiobutton = (RadioButton) rg_business_private.getChildAt(0);
        radiobutton.setChecked(true);
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_business:
                        // Sent as the bean's goBackType string, "1" for business and "2" for
                        // private.
                        goBackType = 1;
                        break;
                    case R.id.radio_private:
                        goBackType = 2;
                        break;
                }
            }
        });
    }

    /**
     * Binds both city rows, the date row, the search button and the swap control to onClick.
     */
    private void initOnclick() {
        ordersearch_cityonell.setOnClickListener(this);
        ordersearch_citydoublell.setOnClickListener(this);
        ordersearch_dataones.setOnClickListener(this);
        ordersearch_datasearch.setOnClickListener(this);
        ordersearch_citychange.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        radio_group_fly = (RadioGroup) view.findViewById(R.id.radio_group_fly);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        image_sign = (ImageView) view.findViewById(R.id.image_sign);
        view_fly = view.findViewById(R.id.view_fly);
        view_train = view.findViewById(R.id.view_train);
        ordersearch_cityone = (TextView) view.findViewById(R.id.ordersearch_cityone);
        ordersearch_citydouble = (TextView) view.findViewById(R.id.ordersearch_citydouble);
        ordersearch_cityonell = (LinearLayout) view.findViewById(R.id.ordersearch_cityonell);
        ordersearch_citydoublell = (LinearLayout) view.findViewById(R.id.ordersearch_citydoublell);
        ordersearch_cityonecode = (TextView) view.findViewById(R.id.ordersearch_cityonecode);
        ordersearch_citydoublecode = (TextView) view.findViewById(R.id.ordersearch_citydoublecode);

        ordersearch_dataonestxts = (TextView) view.findViewById(R.id.ordersearch_dataonestxts);
        ordersearch_dataonesweeks = (TextView) view.findViewById(R.id.ordersearch_dataonesweeks);

        ordersearch_dataones = (LinearLayout) view.findViewById(R.id.ordersearch_dataones);
        ordersearch_citychange = (FrameLayout) view.findViewById(R.id.ordersearch_citychange);
        iv_train_change_icon = (ImageView) view.findViewById(R.id.iv_train_change_icon);
        ordersearch_datasearch = (TextView) view.findViewById(R.id.ordersearch_datasearch);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traffic_tools, container, false);
    }

    @Override
    public void onClick(View v) {
        // Every branch except search and swap leaves this screen through a broadcast and relies on
        // onHiddenChanged to pick up the result.
        switch (v.getId()) {
            case R.id.ordersearch_datasearch:
                // City names and the date come from the view text, but the codes come from the
                // fields set by the type switch or by onHiddenChanged. Example: type 2 with
                // business checked gives toolType "2" and goBackType "1".
                TrafficToolsBean trafficToolsBean = new TrafficToolsBean();
                trafficToolsBean.setToolType("" + toolType);
                trafficToolsBean.setGoBackType("" + goBackType);
                trafficToolsBean.setGoCity(ordersearch_cityone.getText().toString());
                trafficToolsBean.setDesCity(ordersearch_citydouble.getText().toString());
                trafficToolsBean.setGoDate(ordersearch_dataonestxts.getText().toString());
                trafficToolsBean.setFromCityCode(citystartcode);
                trafficToolsBean.setToCityCode(cityendcode);
                trafficToolsBean.setWeeks(ordersearch_dataonesweeks.getText().toString());
                ((BranchActivity) mContext).setTrafficToolsBean(trafficToolsBean);
                // Set on the activity before the back broadcast, so the previous screen can
                // already read the bean.
                sendBackBroadcast();
                break;
            case R.id.ordersearch_dataones:
                // Marks that the date picker is open; "dataType" tells that picker which screen
                // asked for the date.
                dateType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trafficTool");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ordersearch_cityonell:
                // Departure picks go to CITYLIST under "cityType" for type 1, and to APPTRAINCITY
                // under "trainCityType" for types 2 and 3. Each is tagged with the departure
                // label.
                cityType = 0;
                if (toolType == 1) {
                    SharedPreferencesUtils.putOrderData(mContext, "cityType", "出发城市");
                    sendGoBroadcast(BranchActivity.CITYLIST);
                } else {
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityType", "出发城市");
                    sendGoBroadcast(BranchActivity.APPTRAINCITY);
                }
                break;
            case R.id.ordersearch_citychange:
                // Swapping the two cities is handled by the presenter.
                presenter.Switchs();
                break;
            case R.id.ordersearch_citydoublell:
                // Same routing as the departure row, but it records cityType 1 and the arrival
                // label.
                cityType = 1;
                if (toolType == 1) {
                    SharedPreferencesUtils.putOrderData(mContext, "cityType", "到达城市");
                    sendGoBroadcast(BranchActivity.CITYLIST);
                } else {
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityType", "到达城市");
                    sendGoBroadcast(BranchActivity.APPTRAINCITY);
                }
                break;
        }
    }

    /**
     * 城市传给该页面
     */

    public String cityOne, cityDouble, citystartcode, cityendcode = "";

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only runs when the fragment becomes visible; hiding it changes no state.
        if (!hidden) {
            initTitleManagerBaseFrament("交通工具");
            // The shared title bar's search area is hidden on this screen.
            managerincl.rl_search.setVisibility(View.GONE);
            // A date return takes priority and skips the city refresh; the flag is cleared first,
            // so the next return reads cities again.
            if (dateType == 1) {

                dateType = 0;
                // An empty stored date leaves the current date and weekday text unchanged; the
                // weekday is copied only together with a non-empty date.
                if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0) {
                    ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                    ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
                }
            } else if (toolType == 1) {
                // With cityType 0, which is also the default, the stored departure city is
                // reapplied on every reappearance.
                if (SharedPreferencesUtils.getOrderData(mContext, "citystart").length() != 0 && cityType == 0) {
                    ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "citystart"));
                    citystartcode = SharedPreferencesUtils.getOrderData(mContext, "citystartcode");
                }
                // The arrival city is applied only after an arrival pick, and cityType is reset to
                // 0 so the next return goes back to departure handling.
                if (SharedPreferencesUtils.getOrderData(mContext, "cityend").length() != 0 && cityType == 1) {
                    cityType = 0;
                    ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "cityend"));
                    cityendcode = SharedPreferencesUtils.getOrderData(mContext, "cityendcode");
                }
            } else if (toolType == 2 || toolType == 3) {
                // Types 2 and 3 follow the same two-step rule, but they read the shared train-city
                // keys.
                if (SharedPreferencesUtils.getOrderData(mContext, "trainCityStart").length() != 0 && cityType == 0) {
                    ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "trainCityStart"));
                    citystartcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode");
                }
                if (SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd").length() != 0 && cityType == 1) {
                    cityType = 0;
                    ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd"));
                    cityendcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode");
                }
            }
            // The cached names are refreshed from the views in every visible case, including after
            // a date return.
            cityOne = ordersearch_cityone.getText().toString();
            cityDouble = ordersearch_citydouble.getText().toString();
        }
        super.onHiddenChanged(hidden);
    }
}
