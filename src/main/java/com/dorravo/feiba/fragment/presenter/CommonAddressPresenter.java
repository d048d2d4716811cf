/*
 * Drives a fragment that shows saved shipping addresses and common passengers, read from local
 * SQLite tables and from the server through CommonAddressModel. Each public request method gives
 * the model a newly built anonymous CommonResponseLogoListener, and that listener writes the
 * result back into the fragment: it closes the shared DialogProgress, sets the loading state and
 * fills adapters. Passenger results are copied into new objects, each given a lowercase, toneless
 * pinyin spelling of its name by getStrpingyin, and then sorted by CityComparator on the first
 * pinyin letter before they reach the view. Every method reads view.mContext, so the fragment must
 * have its context set before any of them is called.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.model.CommonAddressModel;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.bean.AddShip;
import com.dorravo.feiba.utils.sqlite.dao.IAddPersonCommonDao;
import com.dorravo.feiba.utils.sqlite.dao.IAddShipDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddCommonPersonDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddShipDaoImpl;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.ToastUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CommonAddressPresenter {
    /**
     * Second argument to DividerItemDecoration; only initRecyclerView uses it, because the
     * passenger list gets no divider.
     */
    private static final int ITEMSPAN=1;
    private CommonAddressModel model;

    /**
     * The listeners below fire after the request returns and write to this field, so they update
     * whichever fragment the presenter holds at that moment.
     */
    public CommonAddressFrament view;
    public CommonAddressPresenter(CommonAddressFrament view) {
        this.view = view;
        model=new CommonAddressModel(view);
    }

    /**
     * Builds a new DAO on the fragment's context and queries synchronously on the calling thread.
     * Nothing is cached, so each call reads the table again.
     */
    public List<AddShip> initDataAddress() {
        IAddShipDao mAddShipDao = new AddShipDaoImpl(view.mContext);
        List<AddShip> AddShipList = mAddShipDao.select();
        return AddShipList;
    }
    /**
     * Builds a new DAO and returns the stored passenger rows on the calling thread, in the same
     * way as initDataAddress.
     */
    public List<AddPass> initDataPass(){
        IAddPersonCommonDao mIAddPassDao = new AddCommonPersonDaoImpl(view.mContext);
        List<AddPass> listpassStart = mIAddPassDao.select();
        return listpassStart;
    }

    /**
     * The int is converted to its decimal string and sent as the id argument, and the reply is
     * handled by deletePassListListener.
     */
    public void initdeleteDataPass(int position){
        model.deletePassenger(deletePassListListener(), String.valueOf(position));
    }
    public void listPassenger(){
        model.listPassenger(listPassengertListener());
    }
    public void AddressList() {
        model.listAddress(getAddressListListener());
    }
    /**
     * On success the listener calls AddressList again, so one delete leads to a second request
     * that reloads the list from the server.
     */
    public void DeleteAddressList(String addressId) {
        model.deleteAddress(deleteAddressListListener(),addressId);
    }


    /**
     * Errors and failures are handled the same way: log the message, close the progress dialog and
     * call isLoading(false). On success the server reply is added to the toast text,
     * isLoading(true) is set, and the fragment rebuilds its adapter through initAdapter without a
     * new request.
     */
    private CommonResponseLogoListener deletePassListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(false);
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.shortToast(view.mContext, "删除成功" + response);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(true);
                view.initAdapter();
            }
        };
        return li;
    }
    private CommonResponseLogoListener deleteAddressListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(false);
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.shortToast(view.mContext, "删除成功" + response);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.isLoading(true);
                // The list is requested again instead of removing the row locally, so it matches
                // the server. The reply is handled by getAddressListListener.
                AddressList();
            }
        };
        return li;
    }

    private CommonResponseLogoListener listPassengertListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onError(String msg) {
                // Only the error path updates the list's end state. onFailure below does not touch
                // the view.
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The empty-array reply is detected by comparing the raw string with "[]"
                    // before parsing. Any other text, including "[ ]" with a space, goes to the
                    // parse branch.
                    if (response.equals("[]")) {
                        view.shipaddress_lay.setVisibility(View.VISIBLE);
                        view.initLayListEndsLoading(2, false, false, true);
                    } else {
                        view.initLayListEndsLoading(2, false, false, false);
                        Type listType = new TypeToken<List<CompanyPersonResPonse>>() {}.getType();
                        List<CompanyPersonResPonse> serialDetails = new Gson().fromJson(response, listType);
                        List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
                        for (CompanyPersonResPonse getserialDetails : serialDetails
                             ) {
                            // Each entry is copied field by field into a new object. userId is set
                            // to "0" and stypetype to "1" for every passenger in this list,
                            // whatever the server sent.
                            CompanyPersonResPonse CompanyPersonResPonse = new CompanyPersonResPonse();
                            CompanyPersonResPonse.setPassengerId(getserialDetails.getPassengerId());
                            CompanyPersonResPonse.setName(getserialDetails.getName());
                            CompanyPersonResPonse.setIdcardType(getserialDetails.getIdcardType());
                            CompanyPersonResPonse.setIdcardCode(getserialDetails.getIdcardCode());
                            CompanyPersonResPonse.setIsEmployee(getserialDetails.getIsEmployee());
                            CompanyPersonResPonse.setPassengerUserId(getserialDetails.getPassengerUserId());
                            CompanyPersonResPonse.setCardEndTime(getserialDetails.getCardEndTime());
                            CompanyPersonResPonse.setPhone(getserialDetails.getPhone());
                            CompanyPersonResPonse.setSex(getserialDetails.getSex());
                            CompanyPersonResPonse.setBirthday(getserialDetails.getBirthday());
                            CompanyPersonResPonse.setUserPosition(getserialDetails.getUserPosition());
                            CompanyPersonResPonse.setUserId( "0");
                            CompanyPersonResPonse.setStypetype("1");
                            // If a name gives no spelling, or its conversion throws (a null name
                            // fails in replaceAll), the passenger is still added with an empty
                            // pinyin, so no entry is dropped.
                            try {
                                String spelling = getStrpingyin(getserialDetails.getName());
                                if (!TextUtils.isEmpty(spelling)) {
                                    CompanyPersonResPonse.setPinyin(spelling);
                                } else {
                                    CompanyPersonResPonse.setPinyin("");
                                }
                                newserialDetails.add(CompanyPersonResPonse);
                            } catch (Exception e) {
                                CompanyPersonResPonse.setPinyin("");
                                newserialDetails.add(CompanyPersonResPonse);
                            }
                        }
                        // Collections.sort is stable, so passengers whose names start with the
                        // same letter keep the server's order.
                        Collections.sort(newserialDetails, new CityComparator());
                        view.initAdapterPass(newserialDetails);
                    }
                    // This runs in both branches, so the layout is visible whether or not the list
                    // had entries.
                    view.shipaddress_lay.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // If the body is malformed, Gson throws and the error is only logged. The view
                    // keeps the state set by initLayListEndsLoading.
                    FeibaLog.e(e.getMessage());
                }
            }


        };
        return li;
    }

    /**
     * Here errors also close the progress dialog, and onFailure closes the dialog without changing
     * the list state.
     */
    private CommonResponseLogoListener getAddressListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onResponse(String response) {
                if (response.equals("[]")){
                    view.initLayListEndsLoading(2, false, false, true);
                }else {
                    view.initLayListEndsLoading(2, false, false, false);
                    Type listType = new TypeToken<List<AddressResponseString>>() {
                    }.getType();
                    // The parsed entries go to the adapter as Gson built them, without copying,
                    // pinyin or sorting.
                    List<AddressResponseString> serialDetails = new Gson().fromJson(response, listType);
                    view.initAdapterAddress(serialDetails);
                }
            }
        };
        return li;
    }
    public String getStrpingyin(String Str) {
        // Removes the ASCII and full-width punctuation characters listed in the class, so they
        // never appear in the spelling.
        Str = Str.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]","");
        StringBuffer pybf = new StringBuffer();
        try {
            // Converts one char at a time. For example, two Chinese characters followed by "A1"
            // give the two lowercase syllables joined together, then "A1" unchanged, because chars
            // at or below 128 are appended as they are, with no lowercasing.
            char[] arr = Str.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = 0; i < arr.length; i++) {
                // Chars above 128 go to pinyin4j, and only the first reading in the returned array
                // is kept. A format-combination exception skips that character; any other
                // exception ends the conversion and returns "z".
                if (arr[i] > 128) {
                    try {
                        pybf.append(PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat)[0]);
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                } else {
                    pybf.append(arr[i]);
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            // "z" sorts after names whose spelling starts with any other lowercase letter.
            return "z";
        }
        return pybf.toString();
    }

    /**
     * Orders passengers only by the first character of their lowercased pinyin, and later letters
     * are never compared. For example, "li" against "zhang" compares "l" with "z", so li comes
     * first. An empty pinyin gives an empty prefix, which sorts before every non-empty one.
     * getPinyin must not return null; listPassengertListener sets a value on every path.
     */
    public class CityComparator implements Comparator<CompanyPersonResPonse> {
        @Override
        public int compare(CompanyPersonResPonse o1, CompanyPersonResPonse o2) {
            String o1Left = o1.getPinyin().toLowerCase().substring(0, o1.getPinyin().isEmpty() ? 0 : 1);
            String o2Left = o2.getPinyin().toLowerCase().substring(0, o2.getPinyin().isEmpty() ? 0 : 1);
            return o1Left.compareTo(o2Left);
        }
    }
    public void initRecyclerView(RecyclerView recyclerView){
        // The divider thickness comes from the common_marg_onepx dimension, and its color from
        // color_line.
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context =view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,ITEMSPAN,spacingInPixels, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * Sets the same fixed-size vertical layout as initRecyclerView, but adds no item decoration.
     */
    public void initRecyclerViewPassenger(RecyclerView recyclerView){
        view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context =view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
