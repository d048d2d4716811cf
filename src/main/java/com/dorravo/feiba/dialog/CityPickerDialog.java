/*
 * Shows a bottom-anchored, full-width dialog with three linked WheelView columns for province,
 * city and area, and reports each choice to an AlertDialogUser. onCreate lays out the window,
 * creates a CityPickerPresenter bound to this dialog, finds the views, runs the presenter's
 * initLooperView, then attaches the selection listeners. Choosing a province reloads the city and
 * area wheels and resets both to their first row; choosing a city reloads only the area wheel. The
 * chosen names and ids live in this dialog's fields, which getText and the callbacks read.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.CityPickerPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地址选人员Dialog弹框
 */
public class CityPickerDialog extends Dialog {

    /**
     * Assigned in initView from the layout, so they stay null until onCreate has run; the setWheel
     * and setInit methods need onCreate to have run first.
     */
    private WheelView wheelProvince, wheelCity,wheelArea;

    /**
     * Id of the current city, updated by the wheel listeners and passed out in the province, city
     * and area callbacks; until a wheel moves it holds this preset or whatever setOldCityid gave.
     */
    private String oldCityid = "110100";

    private String oldProvinceid = "110000";

    /**
     * Wheel indexes of the current choice; the listeners reset oldCity and oldArea to 0 when a
     * higher wheel changes, while oldProvince changes only through its setter.
     */
    public int oldProvince = 0;

    public int oldCity = 0;

    public int oldArea = 0;


    public Context context;

    private Button okBtn;

    private AlertDialogUser user;

    /**
     * The listener may be null, in which case every callback, including the confirm button's, is
     * skipped.
     */
    public CityPickerDialog(Context context,AlertDialogUser listenerUser) {
        super(context,R.style.transparentFrameWindowStyle);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.user = listenerUser;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        // The presenter must be set before initLooperView below and before any wheel listener
        // fires, since every listener reads it.
        setPresenter(new CityPickerPresenter(this));
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
        // initView runs before initLooperView so the wheels exist when the presenter works with
        // this dialog; initWheel then attaches the listeners last.
        initView();
        presenter.initLooperView();
        initWheel();
    }

    private void initView() {
        wheelProvince = (WheelView) findViewById(R.id.city_picker_province);
        wheelCity = (WheelView) findViewById(R.id.city_picker_city);
        wheelArea = (WheelView) findViewById(R.id.city_picker_area);
        okBtn = (Button)findViewById(R.id.dialog_citypicker_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user != null ){
                    // The confirm button hands the listener the text built by getText, then closes
                    // the dialog whether or not a listener exists.
                    user.onResultButton(view,getText());
                }
                dismiss();
            }
        });
    }

    private CityPickerPresenter presenter;

    /**
     * Sets presenter.
     *
     * @param presenter the presenter
     */
    public void setPresenter(CityPickerPresenter presenter) {
        this.presenter = presenter;
    }

    private String city;

    private String province;

    private String area;

    private String dataCurved = "";

    /**
     * Concatenates province, city and area with no separator, leaving area out when it is null;
     * e.g. province "A", city "B", area null gives "AB".
     */
    public String getText()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(province);
        sb.append(city);
        if(area!=null) {
            sb.append(area);
        }
        return sb.toString();
    }

    public void setOldProvince(int oldProvince) {
        this.oldProvince = oldProvince;
    }

    public void setOldCity(int oldCity) {
        this.oldCity = oldCity;
    }

    public void setOldArea(int oldArea) {
        this.oldArea = oldArea;
    }

    public int getOldArea() {
        return oldArea;
    }

    public int getOldCity() {
        return oldCity;
    }

    public int getOldProvince() {
        return oldProvince;
    }

    public void setOldProvinceid(String oldProvinceid) {
        this.oldProvinceid = oldProvinceid;
    }

    /**
     * Sets old cityid.
     *
     * @param oldCityid the old cityid
     */
    public void setOldCityid(String oldCityid) {
        this.oldCityid = oldCityid;
    }

    public String getOldCityid() {
        return oldCityid;
    }

    public String getOldProvinceid() {
        return oldProvinceid;
    }


    /**
     * Sets wheel province.
     *
     * @param provinceInfoList the province info list
     */
    public void setWheelProvince(List<String> provinceInfoList) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<String> provinceList = (ArrayList<String>) provinceInfoList;
        wheelProvince.setData(provinceList);
    }

    /**
     * Sets wheel city.
     *
     * @param cityInfoList the city info list
     */
    public void setWheelCity(List<String> cityInfoList) {
        ArrayList<String> cityList = (ArrayList<String>) cityInfoList;
        wheelCity.setData(cityList);
    }
    
    /**
     * Sets wheel area.
     *
     * @param areaInfoList the area info list
     */
    public void setWheelArea(List<String> areaInfoList) {
        ArrayList<String> areaList = (ArrayList<String>) areaInfoList;
        wheelArea.setData(areaList);
    }

    /**
     * Sets init city position.
     *
     * @param i the position
     */
    public void setInitCityPosition(int i) {
        wheelCity.setDefault(i);
    }

    /**
     * Sets init province position.
     *
     * @param i the position
     */
    public void setInitProvincePosition(int i) {
        wheelProvince.setDefault(i);
    }
    
    /**
     * Sets init area position.
     *
     * @param i the position
     */
    public void setInitAreaPosition(int i) {
        wheelArea.setDefault(i);
    }


    /**
     * Init wheel.
     */
    public void initWheel(){
        // Attaches the listeners for all three wheels; onCreate calls it after initView, because
        // the wheel fields are null before that.
        initProvinceWheel();
        initCityWheel();
        initAreaWheel();
    }

    /**
     * Init province wheel.
     */
    public void initProvinceWheel() {

        wheelProvince.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                try {
                    // The province's id picks the new city list; the city lists are read only
                    // after this call, and the first city's id then picks the area list, a step
                    // skipped when that province has no cities.
                    presenter.setCurrentCityList(presenter.getProvinceIdlist().get(id));

                    if (presenter.getCityIdList().size() != 0) {
                        presenter.setCurrentAreaList(presenter.getCityIdList().get(0));
                    }
                    setWheelCity(presenter.filterList(presenter.getCityList()));
                    // Both lower wheels go back to their first row, so oldCity and oldArea are
                    // reset to 0 to match, and city and area take the first names, or a single
                    // space when a list is empty.
                    wheelCity.setDefault(0);
                    oldCity = 0;

                    if (presenter.getCityList().size() != 0) {
                        city = presenter.getCityList().get(0);
                    } else {
                        city = " ";
                    }
                    setWheelArea(presenter.filterList(presenter.getAreaList()));
                    wheelArea.setDefault(0);
                    oldArea =0;
                    if (presenter.getAreaList().size() != 0) {
                        area = presenter.getAreaList().get(0);
                    }else {
                        area = " ";
                    }

                    if(presenter.getCityIdList().size() != 0) {
                        oldCityid = presenter.getCityIdList().get(0);
                    }

                    // id indexes both the province names and the province ids, so the two lists
                    // must line up; an exception anywhere in this block is logged by the catch
                    // below and dropped, so no callback fires for that selection.
                    province = presenter.getProvince().get(id);
                    oldProvinceid = presenter.getProvinceIdlist().get(id);

                    if (user != null) {
                        user.onResultProvince(id, oldCity,oldArea, province, city,area, oldProvinceid, oldCityid);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }


    /**
     * Init city wheel.
     */
    public void initCityWheel() {

        wheelCity.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The city's id at the selected index loads its area list; the area wheel then
                // returns to row 0 and area takes its first name, or the empty string when there
                // are none.
                presenter.setCurrentAreaList(presenter.getCityIdList().get(id));

                setWheelArea(presenter.filterList(presenter.getAreaList()));

                wheelArea.setDefault(0);

                city = presenter.getCityList().get(id);
                // oldCityid follows the selected city so later area callbacks carry it.
                oldCityid = presenter.getCityIdList().get(id);
                if (presenter.getAreaList().size() != 0) {
                    area = presenter.getAreaList().get(0);
                }else {
                    area = "";
                }
                oldArea = 0;
                if (user != null) {
                    user.onResultCity(id,oldArea, province, city,area,oldProvinceid,oldCityid);
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    /**
     * Init area wheel.
     */
    public void initAreaWheel() {

        wheelArea.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // When the area list is empty the previous area value is kept, and the listener is
                // still told of the selection.
                if (presenter.getAreaList().size() != 0) {
                    area = presenter.getAreaList().get(id);
                }
                if (user != null) {
                    user.onResultArea(id, province, city,area,oldProvinceid,oldCityid);
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }


    /**
     * Gets city.
     *
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * Gets province.
     *
     * @return the province
     */
    public String getProvince() {
        return province;
    }
    /**
     * Gets area.
     *
     * @return the area
     */
    public String getArea() {
        return area;
    }

    /**
     * Each callback fires from a wheel listener after the dialog's fields are updated, so the
     * values passed match getProvince, getCity and getArea at that moment; onResultButton fires
     * before the dialog closes.
     */
    public interface AlertDialogUser {
        void onResultProvince(int id,int oldCity,int oldArea, String province,String City,String Area,String oldProvinceid, String oldCityid);
        void onResultCity(int id,int oldArea, String province,String City,String Area,String oldProvinceid, String oldCityi);
        void onResultArea(int id,String province,String city,String area,String oldProvinceid,String oldCityid);
        void onResultButton(View view,String address);
    }
}
