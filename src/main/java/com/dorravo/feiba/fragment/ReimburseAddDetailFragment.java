/*
 * Edits the reimbursement detail entries for one expense category inside a BranchActivity host.
 * stepView pulls cost centers, departments, the launching intent and any saved entries from the
 * host; when there are none, it seeds one blank entry with the user's stored cost center and
 * department. The row at the adapter's realPosition is the one that receives results:
 * onActivityResult attaches picked photos and renamed file copies to it, and onHiddenChanged
 * writes a stored city into the field chosen by isFlagCity. The save button runs isOpen and, only
 * when every checked entry passes, hands adapterShowList back to the host and calls
 * sendBackBroadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.adapter.ReimburseAddDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PermissionsUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReimburseAddDetailFragment extends BaseFragment{
    private static String[] PERMISSIONS_STORAGE = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",};
    private static int REQUEST_PERMISSION_CODE = 2;
    /**
     * The host's launch intent, set in stepView; initTitleManager reads extras from it, so it must
     * be assigned before that method runs.
     */
    private Intent intent;
    public RecyclerView recycler_list;
    public ReimburseAddDetailAdapter addDetailAdapter;
    private LinearLayout ll_save;
    /**
     * Empty list given as the show-images list of the seeded entry; that entry holds this same
     * list instance.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    public String costCenterId,costCenterName,departmentId,departmentName;
    public PhotoAdapter photoAdapter;
    /**
     * Category code "1" to "7" from the "addReimburseType" extra; it picks the title, becomes the
     * seeded entry's detail type, and prefixes the names of copied photo files.
     */
    public String addReimburseType = "";
    /**
     * Parsed from the "listSize" extra and added to the row index when naming copied photos, so
     * with numPhoto 2, row 0 is numbered 2.
     */
    public int numPhoto = 0;
    /**
     * Selects which field of the active row receives the stored city when the fragment is shown
     * again: 1 departure, 2 destination, 3 occurrence city; 0 means none, and it is reset to 0
     * after use.
     */
    public int isFlagCity = 0;
    public List<AddReimburseOrderListResponse> modelLists = new ArrayList<>();//數據
    /**
     * The list the adapter shows and edits, and the one saved back to the host; modelLists is only
     * its source in stepView, and both hold the same entry objects.
     */
    public List<AddReimburseOrderListResponse> adapterShowList = new ArrayList<>();//顯示
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();

    /**
     * Filled by setTransport with three options; it is public and is not read anywhere else in
     * this class.
     */
    public List<TransportTypeBean> transportTypeList = new ArrayList<TransportTypeBean>();
    public static ReimburseAddDetailFragment newInstance(){
        ReimburseAddDetailFragment fragment = new ReimburseAddDetailFragment();
        return fragment;
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment framework, not the inflater, adds the view to the
        // container.
        return inflater.inflate(R.layout.fragment_reimburse_add_detail, container, false);
    }
    @Override
    protected void initView(View view) {
        recycler_list = (RecyclerView) view.findViewById(R.id.recycler_list);
        ll_save = (LinearLayout) view.findViewById(R.id.ll_save);

    }

    @Override
    protected void stepView() {
        // mContext is cast to BranchActivity here and in several other places, so this fragment
        // only works when hosted by that activity.
        addDetailAdapter = new ReimburseAddDetailAdapter(this);
        getCostCenterList = ((BranchActivity)mContext).getCostCenterList();
        departmentList = ((BranchActivity)mContext).getDepartmentList();
        intent = ((BranchActivity)mContext).getmIntent();

        // Must run before the seed entry is built, because it sets addReimburseType, which becomes
        // that entry's detail type.
        initTitleManager();
        // The user's stored defaults, used only to pre-fill a newly seeded entry.
        costCenterId = SharedPreferencesUtils.getUserLogoData(mContext,"costCenterId");
        costCenterName =  SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName");
        departmentId = SharedPreferencesUtils.getUserLogoData(mContext,"departmentId");
        departmentName = SharedPreferencesUtils.getUserLogoData(mContext,"departmentName");
        // Each call appends three more options, so it runs once here rather than on every show.
        setTransport();

        // Request code 1 is the case handled in onRequestPermissionsResult; here a granted state
        // is only logged.
        if (PermissionsUtils.isGrantExternalRW(mContext,1)) {//判断是否有权限
            FeibaLog.e("获取权限成功");
        }
        // For saved entries, the invoice image list is set as the show-images list so the adapter
        // displays existing invoices; the entry then holds the same list under both properties.
        modelLists = ((BranchActivity)mContext).getCorpReimbursableDetailModelList();
        if(modelLists != null && modelLists.size() >0){
            for(int i = 0;i<modelLists.size();i++){
                if(modelLists.get(i).getInvoiceImages() != null){
                    modelLists.get(i).setShowImages(modelLists.get(i).getInvoiceImages());
                }
            }
        }else{
            // With no saved entries, one blank entry is created with import type "3", the only
            // import type isOpen validates, and order pay type "1".
            modelLists = new ArrayList<AddReimburseOrderListResponse>();
            AddReimburseOrderListResponse detailModel = new AddReimburseOrderListResponse();
            detailModel.setCostCenterId(costCenterId);
            detailModel.setCostCenterName(costCenterName);
            detailModel.setDepartmentId(departmentId);
            detailModel.setDepartmentName(departmentName);
            detailModel.setImportType("3");
            detailModel.setOrderPayType("1");
            detailModel.setDetailType(addReimburseType);
            detailModel.setShowImages(selectedPhotos);
             modelLists.add(detailModel);
        }
        // The entry objects are added by reference, so edits made through the adapter change the
        // host's entries too.
        adapterShowList.addAll(modelLists);
        addDetailAdapter.setDatas(adapterShowList);
        initRecyclerView(recycler_list);
        recycler_list.setAdapter(addDetailAdapter);

        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure, isOpen has already shown a toast naming the first empty field, and
                // nothing is saved.
                if(isOpen()){
                    ((BranchActivity)mContext).setCorpReimbursableDetailModelList(adapterShowList);
                    sendBackBroadcast();
                }
            }
        });

    }

    /**
     * Runs from stepView and again on every unhide, so the type and numPhoto are re-read from the
     * same intent each time; a code outside "1" to "7" leaves the title as it was.
     */
    private void initTitleManager(){
        addReimburseType = intent.getStringExtra("addReimburseType");
        if(!TextUtils.isEmpty(intent.getStringExtra("listSize"))){
            numPhoto = Integer.parseInt(intent.getStringExtra("listSize"));
        }
        if(addReimburseType.equals("1")){
            managerincl.setTitleName("机票报销明细");
        }else if(addReimburseType.equals("2")){
            managerincl.setTitleName("火车报销明细");
        }else if(addReimburseType.equals("3")){
            managerincl.setTitleName("汽车报销明细");
        }else if(addReimburseType.equals("4")){
            managerincl.setTitleName("市内交通报销明细");
        }else if(addReimburseType.equals("5")){
            managerincl.setTitleName("住宿报销明细");
        }else if(addReimburseType.equals("6")){
            managerincl.setTitleName("餐饮报销明细");
        }else if(addReimburseType.equals("7")){
            managerincl.setTitleName("其他报销明细");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, the one passed in stepView, is inspected, and only the first
        // permission's result is checked; either outcome is just logged.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // 有访问SD卡消息时的处理
                        FeibaLog.e("可以======");
                    }
                } else {
                    FeibaLog.e("不可以======");

                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On being shown again, the city stored under "hotelcitylist" is written into the active
        // row. For example, with isFlagCity 2 and a stored value of "X", row realPosition gets
        // destination "X". An empty stored value leaves the field unchanged, but the list is still
        // redrawn.
        if(!hidden){
//            刷新數據
            initTitleManager();
            String hotelLocation = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
            if(isFlagCity == 1){
                isFlagCity = 0;
                if(!TextUtils.isEmpty(hotelLocation)){
                    adapterShowList.get(addDetailAdapter.realPosition).setDeparture(hotelLocation);
                }
                addDetailAdapter.notifyDataSetChanged();
            }else if(isFlagCity == 2){
                isFlagCity = 0;
                if(!TextUtils.isEmpty(hotelLocation)){
                    adapterShowList.get(addDetailAdapter.realPosition).setDestination(hotelLocation);
                }
                addDetailAdapter.notifyDataSetChanged();
            }else if(isFlagCity == 3){
                isFlagCity = 0;
                if(!TextUtils.isEmpty(hotelLocation)){
                    adapterShowList.get(addDetailAdapter.realPosition).setOccurrenceCity(hotelLocation);
                }
                addDetailAdapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful results from the photo picker or the preview screen; both return
        // the complete selection under "SELECTED_PHOTOS".
        if (resultCode == BranchActivity.RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Paths containing "http" are left out, so only the remaining paths are copied and
                // renamed below.
                ArrayList<String> selectedPhotoss = new ArrayList<String>();
                selectedPhotoss.clear();
                for (int i = 0; i <photos.size() ; i++) {
                    if(!photos.get(i).contains("http")){
                        selectedPhotoss.add(photos.get(i));
                    }
                }

                // The row displays the whole selection, including the "http" entries that are not
                // copied.
                adapterShowList.get(addDetailAdapter.realPosition).setShowImages(photos);
                if(selectedPhotoss.size() > 0 ){
                    // files is keyed by row index; the row's previous copies are dropped before
                    // the new list is built.
                    files.remove(addDetailAdapter.realPosition);
                    InputStream inBuff = null;
                    OutputStream outBuff = null;
                    List<File> newFilesList = new ArrayList<File>();
                    for (int i = 0; i < selectedPhotoss.size(); i++) {
                        String oldPath = selectedPhotoss.get(i);
                        // 获取文件后缀
                        String endName = oldPath.substring(oldPath.lastIndexOf("."),oldPath.length());
                        File oldFile = new File(selectedPhotoss.get(i));
                        // The copy goes in the same directory as the original, named
                        // type-(row+numPhoto)-index. For example, type "5", realPosition 1,
                        // numPhoto 2 and i 0 give "5-3-0.jpg".
                        File newFile = new File(oldFile.getParent()+"/"+addReimburseType+"-" +
                                (addDetailAdapter.realPosition+numPhoto)+"-"+i+endName);
                        try {
                            inBuff = new BufferedInputStream(new FileInputStream(oldFile));
                            outBuff = new FileOutputStream(newFile);
                            // Copies in 1 KB chunks until read returns -1 at end of file.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inBuff.read(buffer)) != -1) {
                                outBuff.write(buffer, 0, len);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FeibaLog.e(e.getMessage());
                        } finally {
                            // Both streams are closed for each file, whether the copy succeeded or
                            // threw.
                            try {
                                if(inBuff != null){
                                    inBuff.close();
                                }
                                if(outBuff != null){
                                    outBuff.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        // The same list object is put into the map on every pass, so after the
                        // loop the row's entry holds all the copies.
                        newFilesList.add(newFile);
                        files.put(addDetailAdapter.realPosition, newFilesList);
                    }
                }

                // When no local photos were picked, this reattaches whatever the map already holds
                // for the row, which is null if nothing was ever copied for that index.
                adapterShowList.get(addDetailAdapter.realPosition).setFileList(files.get(addDetailAdapter.realPosition));
                addDetailAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * Copied photo files per row, keyed by the row's position in adapterShowList.
     */
    private Map<Integer, List<File>> files = new HashMap<Integer, List<File>>();
    //recyclerView布局管理器
    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness is taken from the side_letter_bar_width dimension and drawn in the
        // background color.
        final int letterDividerSpanSize = mContext.getResources().getDimensionPixelSize(R.dimen.side_letter_bar_width);
        final Context context = mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical scrolling and nested scrolling are turned off, so the list does not scroll by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(context
                , 1, letterDividerSpanSize,context.getResources().getColor(R.color.background)));
    }

    /**
     * Options are taxi "0", bus "1" and metro "2", added in that order.
     */
    private void setTransport(){
        TransportTypeBean transportTypeBean1 = new TransportTypeBean();
        transportTypeBean1.setTransportTypeId("0");
        transportTypeBean1.setTransportTypeName("打车");

        TransportTypeBean transportTypeBean2 = new TransportTypeBean();
        transportTypeBean2.setTransportTypeId("1");
        transportTypeBean2.setTransportTypeName("公交车");

        TransportTypeBean transportTypeBean3 = new TransportTypeBean();
        transportTypeBean3.setTransportTypeId("2");
        transportTypeBean3.setTransportTypeName("地铁");

        transportTypeList.add(transportTypeBean1);
        transportTypeList.add(transportTypeBean2);
        transportTypeList.add(transportTypeBean3);
    }

    /**
     * Checks rows in order and stops at the first empty required field, showing a toast and
     * returning false; rows whose import type is not "3" are skipped. Every checked row needs a
     * traveller and an amount. Types 1 to 3 also need time, departure and destination; type 4 adds
     * city and transport type to those; type 5 needs city, check-in and check-out dates and hotel
     * name; types 6 and 7 need time and city. For example, a type "5" row with an empty hotel name
     * fails only after its city and both dates pass.
     */
    private boolean isOpen(){//輸入合法性判斷  true  合法，false 不合法
        boolean isSuccess = true;
        for(int i = 0;i<adapterShowList.size();i++){
            if (adapterShowList.get(i).getImportType().equals("3")){
                if(TextUtils.isEmpty(adapterShowList.get(i).getCustomer())){
                    isSuccess = false;
                    ToastUtils.show("出行人不能为空");
                    return isSuccess;
                }
                if(TextUtils.isEmpty(adapterShowList.get(i).getReimbursableAmount())){
                    isSuccess = false;
                    ToastUtils.show("报销金额不能为空");
                    return isSuccess;
                }
                String detailType = adapterShowList.get(i).getDetailType();
                //1：机票  2：火车  3：汽车  4：市内交通  5：住宿  6：餐饮  7：其他
                if(detailType.equals("1") || detailType.equals("2") || detailType.equals("3")){
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())) {
                        isSuccess = false;
                        ToastUtils.show("发生时间不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getDeparture())) {
                        isSuccess = false;
                        ToastUtils.show("出发地不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getDestination())) {
                        isSuccess = false;
                        ToastUtils.show("目的地不能为空");
                        return isSuccess;
                    }
                }

                if(detailType.equals("4")){
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())) {
                        isSuccess = false;
                        ToastUtils.show("发生时间不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())) {
                        isSuccess = false;
                        ToastUtils.show("发生城市不能为空");
                        return isSuccess;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getTransportType())){
                        isSuccess = false;
                        ToastUtils.show("交通方式不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getDeparture())) {
                        isSuccess = false;
                        ToastUtils.show("出发地不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getDestination())) {
                        isSuccess = false;
                        ToastUtils.show("目的地不能为空");
                        return isSuccess;
                    }
                }
                if(detailType.equals("5")){
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())) {
                        isSuccess = false;
                        ToastUtils.show("发生城市不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getFromDate())) {
                        isSuccess = false;
                        ToastUtils.show("入住日期不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getToDate())) {
                        isSuccess = false;
                        ToastUtils.show("离开日期不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getHotelName())) {
                        isSuccess = false;
                        ToastUtils.show("酒店名称不能为空");
                        return isSuccess;
                    }
                }
                if(detailType.equals("6") || detailType.equals("7")){
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())) {
                        isSuccess = false;
                        ToastUtils.show("发生时间不能为空");
                        return isSuccess;
                    }
                    if (TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())) {
                        isSuccess = false;
                        ToastUtils.show("发生城市不能为空");
                        return isSuccess;
                    }
                }


            }
        }
        // Reached only when no row failed, so the result here is true, including for an empty
        // list.
        return isSuccess;
    }


}
