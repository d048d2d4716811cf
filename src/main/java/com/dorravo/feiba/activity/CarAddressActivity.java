/*
 * Lets the user pick a trip origin or destination and hands it back to the caller. The launching
 * intent's "type" extra chooses the mode: "1" returns origin extras with result code 100, and "2"
 * returns destination extras with result code 200. The user can pick a saved home or company row,
 * a usual address, or a result from an AMap POI search, and each of these paths finishes the
 * activity. Two full-screen popups share this activity's listeners and state: a city chooser, and
 * a panel that sets the home or company address and sends it to the presenter. The fields
 * poiItemList, selectCityType, query and poiSearch are shared across these paths, and a
 * DialogProgress is registered before async work and dismissed in onPoiSearched.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.activity.presenter.CarAddressPresenter;
import com.dorravo.feiba.adapter.CarAddressAdapter;
import com.dorravo.feiba.adapter.CarOpenCityAdapter;
import com.dorravo.feiba.adapter.CarUsualAddressAdapter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class CarAddressActivity extends Activity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, TextWatcher, AdapterView.OnItemClickListener {
    private EditText edit_input;
    public ListView lv_address,lv_city;
    public TextView tv_cancle, tv_city_name,tv_city_name_address;
    public LinearLayout ll_city,ll_address,ll_loading;
    public RelativeLayout rl_home_content,rl_company_content,rl_home_address,rl_company_address;
    public TextView tv_home_content,tv_car_company_content,tv_home_latlonpoint,tv_company_latlonpoint;
    private CarAddressPresenter presenter;
    private CarAddressAdapter mAdapter;
    private CarAddressAdapter mAddressAdapter;
    public CarOpenCityAdapter openCityAdapter;
    public CarUsualAddressAdapter usualAddressAdapter;
    /**
     * Holds the mode read from the "type" extra in onCreate; "1" is origin and "2" is destination,
     * and any other value makes every pick handler here do nothing.
     */
    private String type = "";
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private Intent intent;
    /**
     * City for searches from the main input; onCreate replaces it with the stored "carCityName"
     * value, and the city chooser opened with mode 0 changes and persists it.
     */
    private String cityName = "杭州市";
    /**
     * City for searches typed in the address popup; selectAddress resets it to cityName each time
     * the popup opens, so a city picked there is not kept after the popup is closed.
     */
    private String cityNameAddress = "";
    public List<CarCity> cityList;
    /**
     * Always holds the most recent POI results, whichever list displayed them; both lv_address and
     * lv_address_select index into it, so a tapped position matches only the list that was filled
     * last.
     */
    private List<PoiItem> poiItemList;
    private EditText edit_input_address;
    public LatLonPoint homeLatLonPoint;
    public LatLonPoint companyLatLonPoint;
    public ListView lv_address_select;
    public ListView lv_history_address;
    /**
     * Read by the usual-address list click handler but never assigned within this class.
     */
    public List<CarUsualAddressBean> addressBeanList;
    public PopupWindow addressWindow;
    /**
     * "1" while the address popup is editing home and "2" while it is editing company; it is set
     * just before selectAddress and also sent to the presenter as the address type.
     */
    private String typeHomeCompany = "";
    private int selectCityType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_address);
        // The presenter is handed the activity itself, so it can reach the public views, adapters
        // and lists declared above.
        presenter = new CarAddressPresenter(this);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        edit_input = (EditText) findViewById(R.id.edit_input);
        lv_address = (ListView) findViewById(R.id.lv_address);
        lv_history_address = (ListView) findViewById(R.id.lv_history_address);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        rl_home_content = (RelativeLayout) findViewById(R.id.rl_home_content);
        rl_company_content = (RelativeLayout) findViewById(R.id.rl_company_content);
        rl_home_address = (RelativeLayout) findViewById(R.id.rl_home_address);
        rl_company_address = (RelativeLayout) findViewById(R.id.rl_company_address);
        tv_home_content = (TextView) findViewById(R.id.tv_home_content);
        tv_car_company_content = (TextView) findViewById(R.id.tv_car_company_content);
        tv_home_latlonpoint = (TextView) findViewById(R.id.tv_home_latlonpoint);
        tv_company_latlonpoint = (TextView) findViewById(R.id.tv_company_latlonpoint);
        rl_home_content.setOnClickListener(this);
        rl_company_content.setOnClickListener(this);
        rl_home_address.setOnClickListener(this);
        rl_company_address.setOnClickListener(this);
        lv_address.setOnItemClickListener(this);
        ll_city.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        edit_input.addTextChangedListener(this);
        mAdapter = new CarAddressAdapter(this);
        mAddressAdapter = new CarAddressAdapter(this);
        openCityAdapter = new CarOpenCityAdapter(this);
        usualAddressAdapter = new CarUsualAddressAdapter(this);
        // A missing or empty stored city falls back to the same default as the field initializer,
        // so cityName is never empty when the first query is built.
        cityName = SharedPreferencesUtils.getOrderData(CarAddressActivity.this, "carCityName");
        if (TextUtils.isEmpty(cityName)) {
            cityName = "杭州市";
        }
        tv_city_name.setText(cityName);
        intent = getIntent();
        type = intent.getStringExtra("type");
        // The dialog stays up until a POI search answers. The presenter calls below share it.
        DialogProgress.getInstance().registDialogProgress(CarAddressActivity.this);
        // Both presenter requests start while the progress dialog registered just above is
        // showing; the usual-address request sends the mode and city as JSON together with the
        // bean itself.
        presenter.getOrderCarAddressConfig();
        CarUsualAddressBean addressBean=new CarUsualAddressBean();
        addressBean.setType(type);
        addressBean.setCityName(cityName);
        presenter.getUsualAddress(GsonTools.createGsonString(addressBean),addressBean);
        //按POI类型编码搜索当前城市的地点
        query = new PoiSearch.Query("", "1903|1904|99|1502|1505|1507", cityName);
        query.setPageSize(20);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        // A usual-address pick returns the bean's name, detail and coordinates; LatLonPoint takes
        // latitude first and longitude second.
        lv_history_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("1")) {
                    intent.putExtra("origin", addressBeanList.get(position).getAddress());
                    intent.putExtra("originAddressDetail", addressBeanList.get(position).getAddressDetail());
                    intent.putExtra("originLatLonPoint", new LatLonPoint(addressBeanList.get(position).getAddressLatitude(), addressBeanList.get(position).getAddressLongitude()));
                    setResult(100, intent);
                    finish();
                } else if (type.equals("2")) {
                    intent.putExtra("destination", addressBeanList.get(position).getAddress());
                    intent.putExtra("destinationAddressDetail", addressBeanList.get(position).getAddressDetail());
                    intent.putExtra("destinationLatLonPoint", new LatLonPoint(addressBeanList.get(position).getAddressLatitude(), addressBeanList.get(position).getAddressLongitude()));
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 禁止app字体大小跟随系统字体大小调节
     */
    @Override
    public Resources getResources() {
        // The default Configuration is applied on every call rather than once, so the system font
        // scale never reaches the layouts inflated by this activity.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onClick(View view) {
        // Tapping a saved row returns it at once; tapping the row's address area instead opens the
        // popup that sets it.
        switch (view.getId()) {
            case R.id.ll_city:
                // Mode 0 tells the chooser to update the main city and persist it.
                selectCityType=0;
                selectCity(ll_city,selectCityType);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.rl_home_content:
                // The row counts as unset only while it shows exactly this placeholder text; any
                // other text, including an empty string, is returned as a saved address.
                if (tv_home_content.getText().toString().equals("设置家庭地址")) {
                    ToastUtils.show("请设置家庭地址");
                } else {
                    if (type.equals("1")) {
                        intent.putExtra("origin", tv_home_content.getText().toString());
                        // The detail extra is taken from the text view that address picks fill
                        // with city, district and snippet; the coordinates come from
                        // homeLatLonPoint, which this class assigns only in the address popup.
                        intent.putExtra("originAddressDetail", tv_home_latlonpoint.getText().toString());
                        intent.putExtra("originLatLonPoint", homeLatLonPoint);
                        setResult(100, intent);
                        finish();
                    } else if (type.equals("2")) {
                        intent.putExtra("destination", tv_home_content.getText().toString());
                        intent.putExtra("destinationAddressDetail", tv_home_latlonpoint.getText().toString());
                        intent.putExtra("destinationLatLonPoint", homeLatLonPoint);
                        setResult(200, intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_home_address:
                // Must be set before selectAddress, because the popup's item handler reads it to
                // decide which row to fill and which address type to save.
                typeHomeCompany = "1";
                selectAddress(rl_home_content);
                break;
            case R.id.rl_company_content:
                if (tv_car_company_content.getText().toString().equals("设置公司地址")) {
                    ToastUtils.show("请设置公司地址");
                } else {
                    if (type.equals("1")) {
                        intent.putExtra("origin", tv_car_company_content.getText().toString());
                        intent.putExtra("originAddressDetail", tv_company_latlonpoint.getText().toString());
                        intent.putExtra("originLatLonPoint", companyLatLonPoint);
                        setResult(100, intent);
                        finish();
                    } else if (type.equals("2")) {
                        intent.putExtra("destination", tv_car_company_content.getText().toString());
                        intent.putExtra("destinationAddressDetail", tv_company_latlonpoint.getText().toString());
                        intent.putExtra("destinationLatLonPoint", companyLatLonPoint);
                        setResult(200, intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_company_address:
                // Marks company mode; the popup reads this value, not the view passed in, to
                // choose the row it fills.
                typeHomeCompany = "2";
                selectAddress(rl_home_content);
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int j) {
        // Only result code 1000 fills a list. Any other code leaves the previous list. The
        // progress dialog is dismissed either way.
        if (j == 1000) {
            // selectCityType decides which list receives results. It is 1 from the moment the
            // address popup opens, and returns to 0 when the main city chooser is opened again or
            // the main field drives a search.
            if (selectCityType==0){
                // The whole list is replaced instead of appended, and the adapter is reattached
                // each time, so only the first page of each new search is shown.
                poiItemList= poiResult.getPois();
                mAdapter.setData(poiItemList);
                lv_address.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }else {
                // lv_address_select stays null until selectAddress runs for the first time;
                // results routed to the popup before then are dropped and poiItemList keeps its
                // old value.
                if (lv_address_select!=null) {
                    poiItemList = poiResult.getPois();
                    mAddressAdapter.setData(poiItemList);
                    lv_address_select.setAdapter(mAddressAdapter);
                    mAddressAdapter.notifyDataSetChanged();
                }
            }
        }
        DialogProgress.getInstance().unRegistDialogProgress();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Both the main input and the popup input report to this one watcher, so the branch below
     * decides which field was edited by checking whether the popup is showing.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String cityInput;
        String cityNameStr;
        // Example: with the popup open and "西湖" typed, the keyword search runs in cityNameAddress
        // and selectCityType stays 1, so results go to the popup list.
        if (addressWindow!=null&&addressWindow.isShowing()){
            cityInput=edit_input_address.getText().toString();
            cityNameStr=cityNameAddress;
        }else {
            cityInput=edit_input.getText().toString();
            cityNameStr=cityName;
            // Typing in the main field routes results back to the main list, even if an earlier
            // popup had set the mode to 1.
            selectCityType=0;
        }
        // Non-empty text starts a keyword search with no category filter; empty text, such as
        // after clearing the field, falls back to a category search in the same city.
        if (!TextUtils.isEmpty(cityInput)) {
                query = new PoiSearch.Query(cityInput, "", cityNameStr);
        } else {
            query = new PoiSearch.Query("", "1903|99|1502|1505|1507", cityNameStr);
        }
        // A new PoiSearch is created on every keystroke; each answer goes to onPoiSearched, which
        // fills whichever list selectCityType names at the time it arrives.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        setAddressIntent(i);
    }

    /**
     * The position is applied to poiItemList, which this handler assumes still holds the results
     * shown in lv_address.
     */
    private void setAddressIntent(int i) {
        if (type.equals("1")) {
            intent.putExtra("origin", poiItemList.get(i).getTitle());
            // The detail string joins city, district and snippet with no separator; for example
            // city "A", district "B" and snippet "C" give "ABC".
            intent.putExtra("originAddressDetail", poiItemList.get(i).getCityName()+poiItemList.get(i).getAdName()+poiItemList.get(i).getSnippet());
            intent.putExtra("originLatLonPoint", poiItemList.get(i).getLatLonPoint());
            setResult(100, intent);
            finish();
        } else if (type.equals("2")) {
            intent.putExtra("destination", poiItemList.get(i).getTitle());
            intent.putExtra("destinationAddressDetail", poiItemList.get(i).getCityName()+poiItemList.get(i).getAdName()+poiItemList.get(i).getSnippet());
            intent.putExtra("destinationLatLonPoint", poiItemList.get(i).getLatLonPoint());
            setResult(200, intent);
            finish();
        }
    }

    /**
     * The int parameter hides the String field of the same name inside this method; 0 updates the
     * main city and 1 updates the popup city.
     */
    private void selectCity(View view, final int type){
        View mView=getLayoutInflater().inflate(R.layout.dialog_car_select_city,null);
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        // Width and height are taken from the default display, so the popup covers the whole
        // screen.
        int width=wm.getDefaultDisplay().getWidth();
        int height=wm.getDefaultDisplay().getHeight();

        final PopupWindow window = new PopupWindow(mView,
                width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);// 设置动画
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false means the interceptor never consumes a touch, so each one passes on
            // to the popup's normal handling.
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 设置背景
        window.update();
        // The chooser is always anchored at the main city row, whichever caller opened it.
        window.showAtLocation(ll_city, Gravity.BOTTOM, 0, 0);
        lv_city = (ListView) mView.findViewById(R.id.lv_city);
        ll_loading=(LinearLayout)mView.findViewById(R.id.ll_loading);
        RelativeLayout rl_return=(RelativeLayout)mView.findViewById(R.id.rl_return);
        ImageView ivReturn = (ImageView) mView.findViewById(R.id.iv_return);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        DialogProgress.getInstance().registDialogProgress(CarAddressActivity.this);
        // The city list is filled through the presenter; the click handler below reads cityList at
        // the tapped position, so the tap must come after the list has loaded.
        presenter.queryCity();
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (type==0) {
                    // Only mode 0 writes "carCityName", so a city chosen inside the address popup
                    // is not kept for the next launch.
                    cityName = cityList.get(i).getCityName();
                    tv_city_name.setText(cityName);
                    SharedPreferencesUtils.putOrderData(CarAddressActivity.this, "carCityName", cityName);
                }else {
                    cityNameAddress = cityList.get(i).getCityName();
                    tv_city_name_address.setText(cityNameAddress);

                }
                // A new category search starts for the chosen city with 20 items per page; its
                // results reach the list picked by selectCityType, which is 1 when the chooser was
                // opened from the address popup.
                query = new PoiSearch.Query("", "1903|99|1502|1505|1507", cityList.get(i).getCityName());
                query.setPageSize(20);
                poiSearch = new PoiSearch(CarAddressActivity.this, query);
                poiSearch.setOnPoiSearchListener(CarAddressActivity.this);
                poiSearch.searchPOIAsyn();
                window.dismiss();
            }
        });
    }

    /**
     * The view parameter is not read; the popup is always anchored at ll_city.
     */
    private void selectAddress(View view){
        View mView=getLayoutInflater().inflate(R.layout.dialog_address_select_car,null);
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        int width=wm.getDefaultDisplay().getWidth();
        int height=wm.getDefaultDisplay().getHeight();

        addressWindow = new PopupWindow(mView,
                width, height, true);
        addressWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);// 设置动画
        addressWindow.setTouchable(true);
        addressWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addressWindow.setFocusable(true);
        addressWindow.setOutsideTouchable(true);
        addressWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 设置背景
        addressWindow.update();
        addressWindow.showAtLocation(ll_city, Gravity.BOTTOM, 0, 0);
        tv_city_name_address =(TextView)mView.findViewById(R.id.tv_city_name);
        // The popup starts on the main city, and cityNameAddress is set to match so that typed
        // searches use the city that is shown.
        tv_city_name_address.setText(cityName);
        cityNameAddress=cityName;
        TextView tv_cancle = (TextView) mView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressWindow.dismiss();
            }
        });
        edit_input_address = (EditText) mView.findViewById(R.id.edit_input);
        // This is the same watcher as the main input, which is why onTextChanged checks
        // addressWindow to tell the two fields apart.
        edit_input_address.addTextChangedListener(this);
        LinearLayout ll_city_address = (LinearLayout) mView.findViewById(R.id.ll_city);
        // Set before any popup search starts, so both the first search below and every later one
        // from this popup fill lv_address_select.
        selectCityType=1;
        ll_city_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1, so a city chosen here changes only the popup's city and is not
                // persisted.
                selectCity(ll_city,selectCityType);
            }
        });
        lv_address_select=(ListView)mView.findViewById(R.id.lv_address_select);
        lv_address_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen result first updates the matching row's title, detail text and stored
                // coordinates on screen, and is then saved through the presenter.
                if (typeHomeCompany.equals("1")) {
                    tv_home_content.setText(poiItemList.get(i).getTitle());
                    tv_home_latlonpoint.setText(poiItemList.get(i).getCityName()+poiItemList.get(i).getAdName()+poiItemList.get(i).getSnippet());
                    homeLatLonPoint= poiItemList.get(i).getLatLonPoint();
                }else if(typeHomeCompany.equals("2")) {
                    tv_car_company_content.setText(poiItemList.get(i).getTitle());
                    tv_company_latlonpoint.setText(poiItemList.get(i).getCityName()+poiItemList.get(i).getAdName()+poiItemList.get(i).getSnippet());
                    companyLatLonPoint= poiItemList.get(i).getLatLonPoint();
                }
                // The dialog is registered again before the save request, which the presenter
                // receives both as JSON and as the request object.
                DialogProgress.getInstance().registDialogProgress(CarAddressActivity.this);
                CarAddAddressConfigRequest request = new CarAddAddressConfigRequest();
                // The user identity fields are read from the stored login data under the keys
                // "tmcId", "corpId", "userId" and "userName".
                request.setTmcId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "tmcId"));
                request.setCorpId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "corpId"));
                request.setCorpUserId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "userId"));
                request.setCorpUserName(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "userName"));
                request.setAddressName(poiItemList.get(i).getTitle());
                request.setAddressDetail(poiItemList.get(i).getCityName()+poiItemList.get(i).getAdName()+poiItemList.get(i).getSnippet());
                // The point is split into separate latitude and longitude fields; getLatLonPoint
                // must not return null for the tapped result.
                request.setAddressLatitude(poiItemList.get(i).getLatLonPoint().getLatitude());
                request.setAddressLongitude(poiItemList.get(i).getLatLonPoint().getLongitude());
                request.setAddressType(typeHomeCompany);
                presenter.addressConfig(GsonTools.createGsonString(request), request);
            }
        });
        //按POI类型编码搜索当前城市的地点
        DialogProgress.getInstance().registDialogProgress(CarAddressActivity.this);
        // Uses cityName, which equals cityNameAddress at this point, and 20 items per page; the
        // dialog registered just above is dismissed when onPoiSearched answers.
        query =new PoiSearch.Query("", "1903|99|1502|1505|1507",cityName);
        query.setPageSize(20);
        poiSearch=new PoiSearch(this,query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
}
