/*
 * Lets the user add a delivery address or edit an existing one. stepView reads the host
 * BranchActivity's intent: addshiptype "2" fills the fields from the extras, and in both modes
 * districts are requested from the server when the local city table is empty. Tapping the region
 * row opens CityPickerDialog seeded with the previous selection; its callbacks update the
 * province, city and area strings, and its confirm button writes the visible region text. Save
 * validates through the presenter and sends the address as JSON to add or update it, and
 * sendBoardCast hands the result back on a new intent.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.presenter.AddShipDistPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AddShipDistFrament extends BaseFragment implements View.OnClickListener {
    EditText addshipdist_name, addshipdist_phone, addshipdist_details;
    TextView addshipdist_dist;
    RelativeLayout addshipdist_dist_lays;
    Button addshipdist_save;
    private AddShipDistPresenter presenter;
    /**
     * Mode from the intent's addshiptype extra: "2" prefills for editing, and at save time "0"
     * adds while any other value updates.
     */
    String addshiptype = "";
    int i = 0;
    /**
     * Stays 0 when adding; in edit mode it is parsed from the shipid extra and sent as the record
     * id of the update.
     */
    public int _id = 0;
    /**
     * Picker positions of the last selection, fed back into CityPickerDialog so it reopens where
     * the user left it; they start at 0, also in edit mode.
     */
    private int oldProvince, oldCity, oldArea;
    public static AddShipDistFrament newInstance() {
        AddShipDistFrament addShipDistFrament = new AddShipDistFrament();
        addShipDistFrament.setPresenter(new AddShipDistPresenter(addShipDistFrament));
        return addShipDistFrament;
    }

    @Override
    protected void stepView() {
        // Any exception here, such as a non-numeric shipid or a shipdist with fewer than three
        // parts, is logged and the rest of the setup, including the district check, is skipped.
        try {
            initTitleManagerBaseFramentAdd("新增配送地址");
            // The listeners are attached here, so initView must already have bound these views.
            addshipdist_save.setOnClickListener(this);
            addshipdist_dist_lays.setOnClickListener(this);
            addshiptype = ((BranchActivity) mContext).getmIntent().getStringExtra("addshiptype");
            if (addshiptype.equals("2")) {  // edit
                initTitleManagerBaseFramentAdd("编辑配送地址");
                _id = Integer.parseInt(((BranchActivity) mContext).getmIntent().getStringExtra("shipid"));
                addshipdist_name.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipname"));
                addshipdist_phone.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipphone"));
                // shipdist holds province, city and district joined by dashes, e.g. 广东省-广州市-天河区 is
                // shown as 广东省广州市天河区, and its three parts replace the default region strings, so
                // saving without reopening the picker keeps the stored region.
                String[] citylist = ((BranchActivity) mContext).getmIntent().getStringExtra("shipdist").split("-");
                addshipdist_dist.setText(citylist[0] + citylist[1] + citylist[2]);
                addshipdist_dist.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                setProvince = citylist[0];
                setCity = citylist[1];
                setAreas = citylist[2];
                addshipdist_details.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipdetail"));
            } else { // add
                initTitleManagerBaseFramentAdd("新增配送地址");
            }
            // 本地没有城市数据时从服务端获取
            CityPickDaoImpl cityPickDao = new CityPickDaoImpl(mContext);
            if(cityPickDao.select().size() == 0) {
                presenter.prepareDistrictListener();
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    //标题栏
    public void initTitleManagerBaseFramentAdd(String Title) {
        managerincl.setTitleName(Title);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
                sendBackBroadcast();
            }
        });
    }

    public void setPresenter(AddShipDistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        addshipdist_name = (EditText) view.findViewById(R.id.addshipdist_name);
        addshipdist_phone = (EditText) view.findViewById(R.id.addshipdist_phone);
        addshipdist_details = (EditText) view.findViewById(R.id.addshipdist_details);
        addshipdist_dist = (TextView) view.findViewById(R.id.addshipdist_dist);
        addshipdist_save = (Button) view.findViewById(R.id.addshipdist_save);
        addshipdist_dist_lays = (RelativeLayout) view.findViewById(R.id.addshipdist_dist_lays);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addshipdist, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Region sent when adding without ever using the picker; the picker callbacks and the
     * edit-mode prefill overwrite them.
     */
    public String setProvince = "北京市", setCity = "直辖区", setAreas = "东城区";
    /**
     * Ids reported by the last picker callback, empty until the picker is used, and passed back
     * when the dialog opens again.
     */
    public String oldCityId = "", oldProvinceId = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addshipdist_dist_lays :
                try {
                    // Each callback stores the reported names, the city id and the position of its
                    // own level; the province and city callbacks also store the province id, and
                    // the province callback stores all three positions.
                    final CityPickerDialog cityPickerDialog = new CityPickerDialog(mContext, new CityPickerDialog.AlertDialogUser() {
                        @Override
                        public void onResultProvince(int position, int oldcity, int oldarea, String strdist, String strcity, String strarea, String oldProvinceid, String oldcityid) {
                            //选中的区域
                            oldProvince = position;
                            oldCityId = oldcityid;
                            oldProvinceId = oldProvinceid;
                            setProvince = strdist;
                            setCity = strcity;
                            setAreas = strarea;
                            oldArea = oldarea;
                            oldCity = oldcity;
                        }

                        @Override
                        public void onResultCity(int position, int oldarea, String strdist, String strcity, String strarea, String oldProvinceid, String oldcityid) {
                            //选中的区域
                            oldCity = position;
                            oldCityId = oldcityid;
                            oldProvinceId = oldProvinceid;
                            setCity = strcity;
                            setProvince = strdist;
                            setAreas = strarea;

                        }

                        @Override
                        public void onResultArea(int position, String strdist, String strcity, String strarea, String oldProvinceid, String oldcityid) {
                            //选中的区域
                            oldArea = position;
                            oldCityId = oldcityid;
                            setAreas = strarea;
                            setProvince = strdist;
                            setCity = strcity;
                        }

                        @Override
                        public void onResultButton(View v, String txt) {
                            // Only this callback changes the visible region text, which is what
                            // save validation checks; the stored names are what gets sent.
                            addshipdist_dist.setText(txt);
                            addshipdist_dist.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        }
                    });
                    // Seeding with the stored positions and ids reopens the picker at the previous
                    // choice.
                    cityPickerDialog.setOldProvince(oldProvince);
                    cityPickerDialog.setOldCity(oldCity);
                    cityPickerDialog.setOldArea(oldArea);
                    cityPickerDialog.setOldCityid(oldCityId);
                    cityPickerDialog.setOldProvinceid(oldProvinceId);
                    cityPickerDialog.setCanceledOnTouchOutside(true);
                    cityPickerDialog.show();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            case R.id.addshipdist_save:
                // Validation receives the name, phone, visible region text and details; when it
                // fails nothing is sent.
                boolean isTrue = presenter.isValidation(addshipdist_name.getText().toString(), addshipdist_phone.getText().toString(), addshipdist_dist.getText().toString(), addshipdist_details.getText().toString(), mContext);
                if (isTrue) {
                    // Both branches build the same bean; the update branch also passes _id, which
                    // is still 0 if no shipid was read.
                    if (addshiptype.equals("0")) {  // callApi
                        AddressBeanSignString setAddressBean = new AddressBeanSignString();
                        setAddressBean.setReceiveName(addshipdist_name.getText().toString());
                        setAddressBean.setReceivePhone(addshipdist_phone.getText().toString());
                        setAddressBean.setReceiveAddress(addshipdist_details.getText().toString());
                        setAddressBean.setReceiveProvince(setProvince);
                        setAddressBean.setReceiveCity(setCity);
                        setAddressBean.setReceiveDistrict(setAreas);
                        // 加载等待框
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        // disableHtmlEscaping keeps characters such as <, > and & literal in the
                        // JSON instead of unicode escapes; the bean is passed both as an object
                        // and as that JSON.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        presenter.addAddressListener(setAddressBean, gson.toJson(setAddressBean));
                    } else {   // editApi
                        AddressBeanSignString setAddressBean = new AddressBeanSignString();
                        setAddressBean.setReceiveName(addshipdist_name.getText().toString());
                        setAddressBean.setReceivePhone(addshipdist_phone.getText().toString());
                        setAddressBean.setReceiveAddress(addshipdist_details.getText().toString());
                        setAddressBean.setReceiveProvince(setProvince);
                        setAddressBean.setReceiveCity(setCity);
                        setAddressBean.setReceiveDistrict(setAreas);
                        // 加载等待框
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        presenter.updateAddressListener(setAddressBean, gson.toJson(setAddressBean), String.valueOf(_id));
                    }
                }
                break;

        }
    }

    // 地址保存成功后回调
    public void sendBoardCast() {

        ((BranchActivity) mContext).clearInternet();
        // The result intent replaces the activity's intent before the back broadcast; _details is
        // the region text directly followed by the details text with no separator, _id is 0 after
        // an add, and addshiptype is set to "1".
        Intent getIntent = new Intent();
        getIntent.putExtra("_details", addshipdist_dist.getText().toString() + addshipdist_details.getText().toString());
        getIntent.putExtra("_id", String.valueOf(_id));
        getIntent.putExtra("receiver", addshipdist_name.getText().toString());
        getIntent.putExtra("receivePhone", addshipdist_phone.getText().toString());
        getIntent.putExtra("receiveraddress", addshipdist_details.getText().toString());
        getIntent.putExtra("addshiptype", "1");
        ((BranchActivity) mContext).setmIntent(getIntent);

        sendBackBroadcast();
    }
}
