/*
 * Drives a three-level province, city and area wheel picker. The model holds the current city and
 * area lists, so setCurrentCityList or setCurrentAreaList must run before getCityList or
 * getAreaList return the matching entries. initLooperView fills the three wheels with shortened
 * names. It restores the dialog's earlier selection, or falls back to fixed default ids at
 * position 0. It then passes the full, unshortened names of the chosen entries back to the dialog.
 */
package com.dorravo.feiba.dialog.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.dialog.model.CityPickerModel;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPresenter {

    public CityPickerDialog view;
    private CityPickerModel model;


    public CityPickerPresenter(CityPickerDialog view) {
        this.view = view;
        this.model = new CityPickerModel(view.context, view);
    }


    /**
     * 初始化数据
     */
    public void initLooperView() {
        try {
            // The wheels show shortened names; the full names are read again from the model at the
            // end.
            List<String> proview = filterList(model.getProvincelist());
            view.setWheelProvince(proview);

            view.setInitProvincePosition(view.getOldProvince());
            // With no earlier province id, the city list is loaded for a fixed default province id
            // and the first city is selected.
            if (!TextUtils.isEmpty(view.getOldProvinceid())) {
                setCurrentCityList(view.getOldProvinceid());
                List<String> citylist = filterList(getCityList());
                view.setWheelCity(citylist);
                view.setInitCityPosition(view.getOldCity());
            } else {
                setCurrentCityList("110000");
                List<String> list1 = filterList(getCityList());
                view.setWheelCity(list1);
                view.setInitCityPosition(0);
            }
            // The area list is keyed on the earlier city id, independently of the province branch
            // above. A fixed default city id is used when none is stored.
            if (!TextUtils.isEmpty(view.getOldCityid())) {
                setCurrentAreaList(view.getOldCityid());
                List<String> arealist = filterList(getAreaList());
                view.setWheelArea(arealist);
                view.setInitAreaPosition(view.getOldArea());
            } else {
                setCurrentAreaList("110100");
                List<String> list2 = filterList(getAreaList());
                view.setWheelArea(list2);
                view.setInitAreaPosition(0);
            }

            // The stored indexes are applied to the full model lists. An index outside a list
            // throws, and the catch only logs it, leaving the remaining selections unset.
            view.setProvince(getProvince().get(view.getOldProvince()));
            view.setCity(getCityList().get(view.getOldCity()));
            view.setArea(getAreaList().get(view.getOldArea()));

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * 设置城区显示数据
     *
     * @param CityId
     */
    public void setCurrentAreaList(String CityId) {
        model.setAreaCurrentList(view.context, CityId);
    }

    /**
     * 设置城市显示数据
     *
     * @param provId
     */
    public void setCurrentCityList(String provId) {
        model.setCityList(view.context, provId);
    }

    /**
     * 得到城市list
     *
     * @return
     */
    public List<String> getCityList() {
        return model.getCityCurrentList();
    }


    /**
     * 得到城区list
     *
     * @return
     */
    public List<String> getAreaList() {
        return model.getAreaCurrentList();
    }

    /**
     * 得到城市idlist
     *
     * @return
     */
    public List<String> getCityIdList() {
        return model.getCityIdList();
    }


    /**
     * 截取后的字符
     *
     * @param list
     * @return
     */
    public List<String> filterList(List<String> list) {
        // Names longer than five characters keep their first four characters plus '...', so
        // 'ABCDEF' becomes 'ABCD...', while a five-character name is kept whole. A new list is
        // returned and the input is not changed. A null list or null element throws.
        List<String> relist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).length() > 5) {
                relist.add(list.get(i).substring(0, 4) + "...");
            } else {
                relist.add(list.get(i));
            }
        }
        return relist;
    }


    /**
     * 获取省份list
     *
     * @return
     */
    public List<String> getProvince() {
        return model.getProvincelist();
    }


    /**
     * 获取省份ID列表
     *
     * @return
     */
    public List<String> getProvinceIdlist() {
        return model.getProcinceIdList();
    }
}
