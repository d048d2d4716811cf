/*
 * Binds one editable expense-detail row for each AddReimburseOrderListResponse and shows or hides
 * fields according to the fragment's addReimburseType code, "1" through "7". Rows are read from
 * the adapter's mDatas, but every edit is written to fragment.adapterShowList at the same index,
 * so the code relies on the two lists keeping the same order. Text watchers, dialogs and picker
 * callbacks write into that list. Callbacks that change a displayed value end with
 * notifyDataSetChanged, so onBind redraws every row from the stored data. Rows whose import type
 * is "3" are editable and deletable, while other rows are shown read-only with their arrow icons
 * hidden. The shared realPosition field records the row that last started an action, and the date
 * and time callbacks receive their row index from the dialog or picker that was built for that
 * row.
 */
package com.dorravo.feiba.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.DateDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.pickerview.DateUtil;
import com.dorravo.feiba.pickerview.TimePicker;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.PhotoPicker;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for both DateDialog and TimePicker, so date-only picks come back through
 * setDate and date-time picks through onTimeSelect, each carrying the row index and a field mode.
 */
public class ReimburseAddDetailAdapter extends BaseRecyclerAdapter<AddReimburseOrderListResponse> implements DateDialog.DateClickListener, TimePicker.OnTimeSelectListener {
    /**
     * The owning fragment holds the shared row list, the default cost center and department, the
     * lookup lists for the dialogs, the context and the city-selection flags, and this adapter
     * reads and writes all of them directly.
     */
    private ReimburseAddDetailFragment fragment;
    /**
     * Holds the row view most recently inflated in onCreate; it is used only to build that row's
     * holder.
     */
    private View getView;
    /**
     * Bind overwrites this with each position it binds, and every click handler sets it to its own
     * row's index, so it names the clicked row only until the next bind runs.
     */
    public int realPosition;

    /**
     * No list is passed in; rows arrive later through the base adapter's setDatas and addDatas.
     */
    public ReimburseAddDetailAdapter(ReimburseAddDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created here, so this adapter builds only plain rows.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //创建
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_add_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, AddReimburseOrderListResponse data) {
        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                holder.tv_reimburse_type.setTag(RealPosition);
                // The tag round trip returns the same value that was stored, so position always
                // equals RealPosition.
                int position = Integer.parseInt(String.valueOf(holder.tv_reimburse_type.getTag()));
                realPosition = position;
                final AddReimburseOrderListResponse response = mDatas.get(position);
                // Taking the holder out of the recycle pool keeps it tied to this row, so the
                // listeners that capture finalRealPosition are not carried over to a different
                // row.
                holder.setIsRecyclable(false);
                // These defaults are reapplied on every bind because notifyDataSetChanged can
                // rebind a holder whose visibility was changed by an earlier pass.
                holder.ll_create_time.setVisibility(View.VISIBLE);
                holder.ll_happen_city.setVisibility(View.GONE);
                holder.ll_transportation.setVisibility(View.GONE);
                holder.ll_check_in_date.setVisibility(View.GONE);
                holder.ll_departure_date.setVisibility(View.GONE);
                holder.ll_hotel_name_content.setVisibility(View.GONE);
                holder.ll_place_of_departure.setVisibility(View.VISIBLE);
                holder.ll_destination.setVisibility(View.VISIBLE);

                if (fragment.addReimburseType.equals("1")) {
                    // The label numbers rows from 1, so position 0 reads "(1)" and position 2
                    // reads "(3)".
                    holder.tv_reimburse_type.setText("机票 (" + (position + 1) + ")");
                    holder.tv_fasheng_name.setText("航班日期");
                } else if (fragment.addReimburseType.equals("2")) {
                    holder.tv_reimburse_type.setText("火车 (" + (position + 1) + ")");
                    holder.tv_fasheng_name.setText("乘车日期");
                } else if (fragment.addReimburseType.equals("3")) {
                    holder.tv_reimburse_type.setText("汽车票 (" + (position + 1) + ")");
                    holder.tv_fasheng_name.setText("乘车日期");
                } else if (fragment.addReimburseType.equals("4")) {
                    holder.tv_reimburse_type.setText("市内交通 (" + (position + 1) + ")");
                    holder.tv_fasheng_name.setText("乘车时间");
                    // City transport ("4") hides the tap-to-pick departure and destination rows
                    // and shows the free-text rows, whose watchers below store only for this type.
                    holder.rl_place_of_departure.setVisibility(View.GONE);
                    holder.rl_destination.setVisibility(View.GONE);
                    holder.rl_shinei_go.setVisibility(View.VISIBLE);
                    holder.rl_shinei_arrive.setVisibility(View.VISIBLE);
                } else if (fragment.addReimburseType.equals("5")) {
                    holder.tv_reimburse_type.setText("住宿 (" + (position + 1) + ")");
                } else if (fragment.addReimburseType.equals("6")) {
                    holder.tv_reimburse_type.setText("餐饮 (" + (position + 1) + ")");
                } else if (fragment.addReimburseType.equals("7")) {
                    holder.tv_reimburse_type.setText("其他 (" + (position + 1) + ")");
                }

                // The city where the expense happened appears for city transport, lodging, meals
                // and other expenses, and stays hidden for the three ticket types.
                if (fragment.addReimburseType.equals("4") || fragment.addReimburseType.equals("6") || fragment.addReimburseType.equals("5") || fragment.addReimburseType.equals("7")) {
                    holder.ll_happen_city.setVisibility(View.VISIBLE);
                }

                //住宿
                if (fragment.addReimburseType.equals("5")) {
                    // Lodging swaps the single occurrence time for check-in and check-out dates
                    // plus a hotel name, and it also drops departure and destination.
                    holder.ll_create_time.setVisibility(View.GONE);
                    holder.ll_check_in_date.setVisibility(View.VISIBLE);
                    holder.ll_departure_date.setVisibility(View.VISIBLE);
                    holder.ll_hotel_name_content.setVisibility(View.VISIBLE);
                    holder.ll_place_of_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                }
                if (fragment.addReimburseType.equals("6") || fragment.addReimburseType.equals("7")) {
                    holder.ll_place_of_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                }

                if (fragment.addReimburseType.equals("4")) {
                    holder.ll_transportation.setVisibility(View.VISIBLE);
                }

                // The loop's test does not use i, so the add button shows only when position is
                // the last index; with three rows, only position 2 shows it.
                holder.ll_add.setVisibility(View.GONE);
                //显示添加按钮
                for (int i = 0; i < mDatas.size(); i++) {
                    if (position == mDatas.size() - 1) {
                        holder.ll_add.setVisibility(View.VISIBLE);
                    }
                }

                //处理添加按钮
                final int finalRealPosition = position;
                holder.ll_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new row copies the fragment's default cost center and department and
                        // takes import type "3", so it binds as editable and deletable, plus pay
                        // type "1" and the current detail type.
                        AddReimburseOrderListResponse detailModel = new AddReimburseOrderListResponse();
                        detailModel.setCostCenterId(fragment.costCenterId);
                        detailModel.setCostCenterName(fragment.costCenterName);
                        detailModel.setDepartmentId(fragment.departmentId);
                        detailModel.setDepartmentName(fragment.departmentName);
                        detailModel.setImportType("3");
                        detailModel.setOrderPayType("1");
                        detailModel.setDetailType(fragment.addReimburseType);
                        List<AddReimburseOrderListResponse> addModelList = new ArrayList<>();
                        addModelList.add(detailModel);
                        // The row is appended to both the fragment list and the adapter so their
                        // indexes stay matched; addDatas takes a list, hence the one-element
                        // wrapper.
                        fragment.adapterShowList.add(detailModel);
                        fragment.addDetailAdapter.addDatas(addModelList);
                    }
                });

                // Only rows of import type "3" offer delete, and never when adapterShowList holds
                // a single row, so the last remaining row cannot be removed.
                if (!TextUtils.isEmpty(response.getImportType()) && response.getImportType().equals("3")) {
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    if (fragment.adapterShowList.size() == 1) {
                        holder.tv_delete.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_delete.setVisibility(View.GONE);
                }
                // Every bind renumbers the row index as numPhoto plus position, so with numPhoto 2
                // the row at position 1 gets "3", and the numbers close up after a delete.
                fragment.adapterShowList.get(position).setIndex("" + (fragment.numPhoto + position));
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new PublicDialog(fragment.mContext, "提示", "确定要删除吗?", null, new PublicDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                //删除对应的item
                                if (confirmed) {
                                    // The remove happens on the fragment list first, and that list
                                    // is then pushed to the adapter with setDatas, so both sides
                                    // drop the same row. notifyDataSetChanged then rebinds every
                                    // row with new labels, indexes and captured positions.
                                    realPosition = finalRealPosition;
                                    fragment.adapterShowList.remove(finalRealPosition);
                                    fragment.addDetailAdapter.setDatas(fragment.adapterShowList);
                                    notifyDataSetChanged();
                                }

                            }
                        }, true, "取消", "确定").show();
                    }
                });

                //加载数据
                if (!TextUtils.isEmpty(response.getCustomer())) {
                    // An empty customer leaves the field's current text untouched; the watcher
                    // below then writes that text back to the row.
                    holder.edittext_travel_person.setText(response.getCustomer());
                }

                // Unlike the delete check above, there is no empty test here, so a null import
                // type throws and the catch at the end logs it and leaves the rest of the row
                // unbound.
                if (response.getImportType().equals("3")) {
                    holder.edittext_travel_person.setEnabled(true);
                    holder.edittext_reimbursable_amount.setEnabled(true);
                    holder.edittext_hotel_name.setEnabled(true);

                    //绑定
                    //发生时间
                    holder.rl_occurrence_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // The ticket types "1" to "3" pick a date only through DateDialog in
                            // mode 0. Every other type goes to the date-time picker, and both
                            // routes store into the occurrence time.
                            DateDialog dialog = new DateDialog(fragment.mContext, finalRealPosition, 0);
                            if (fragment.addReimburseType.equals("1")) {
                                dialog.setListener(ReimburseAddDetailAdapter.this);
                                dialog.show();
                            } else if (fragment.addReimburseType.equals("2")) {
                                dialog.setListener(ReimburseAddDetailAdapter.this);
                                dialog.show();
                            } else if (fragment.addReimburseType.equals("3")) {
                                dialog.setListener(ReimburseAddDetailAdapter.this);
                                dialog.show();
                            } else {
                                showTimePicker(holder, finalRealPosition, 0);
                            }
                        }
                    });
                    //出发城市
                    holder.rl_place_of_departure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each city field sets its own pair before the broadcast: departure
                            // uses flag 1 and "hotelVoyage" "1", the happen city uses 3 and "0",
                            // and the destination uses 2 and "2". This adapter never reads the
                            // chosen city; the flags, realPosition and the broadcast carry the
                            // request.
                            fragment.isFlagCity = 1;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage", "1");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });
                    //发生城市
                    holder.rl_happen_city_oncleck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.isFlagCity = 3;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage", "0");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });
                    //目的地
                    holder.rl_destination.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.isFlagCity = 2;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage", "2");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });
                    //入住日期
                    holder.rl_check_in_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // Mode 1 makes setDate store the check-in date into fromDate.
                            DateDialog dialog = new DateDialog(fragment.mContext, finalRealPosition, 1);
                            dialog.setListener(ReimburseAddDetailAdapter.this);
                            dialog.show();
                        }
                    });
                    //离店日期
                    holder.rl_departure_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // Mode 2 makes setDate store the check-out date into toDate.
                            DateDialog dialog = new DateDialog(fragment.mContext, finalRealPosition, 2);
                            dialog.setListener(ReimburseAddDetailAdapter.this);
                            dialog.show();
                        }
                    });
                    //交通类型
                    holder.rl_transportation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // The dialog gets the row's current transport id as its preselection.
                            // That parse runs at click time, after the default "0" below has been
                            // stored, so a row with no choice yet passes 0.
                            new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogTransportTypeResult() {
                                @Override
                                public void onResultTransportType(Integer postion, TransportTypeBean values) {
                                    // Names map to the codes 1, 2 and 3 that the label code
                                    // further down reverses. Any other name leaves the code
                                    // unchanged, but its id is still stored.
                                    if (values.getTransportTypeName().equals("打车")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("1");
                                    } else if (values.getTransportTypeName().equals("公交车")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("2");
                                    } else if (values.getTransportTypeName().equals("地铁")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("3");
                                    }
                                    fragment.adapterShowList.get(finalRealPosition).setTransportTypeId(values.getTransportTypeId());
                                    notifyDataSetChanged();
                                }
                            }, Integer.parseInt(fragment.adapterShowList.get(finalRealPosition).getTransportTypeId()), 6, fragment.transportTypeList).show();
                        }
                    });
                    //未选择交通类型时默认为0
                    final String transportTypeId = fragment.adapterShowList.get(finalRealPosition).getTransportTypeId();
                    if (TextUtils.isEmpty(transportTypeId)) {
                        fragment.adapterShowList.get(finalRealPosition).setTransportTypeId("0");
                    }
                    //成本中心单选弹框
                    holder.rl_cost_center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // The dialog opens only when the fragment has a default cost center.
                            // The row's own id is then parsed as a long for the preselection, and
                            // new rows copy that id from the fragment.
                            if (!TextUtils.isEmpty(fragment.costCenterId)) {
                                new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                                    @Override
                                    public void onResultCostCenter(Integer postion, CostCenter values) {
                                        fragment.adapterShowList.get(finalRealPosition).setCostCenterId(values.getCostCenterId());
                                        fragment.adapterShowList.get(finalRealPosition).setCostCenterName(values.getCostCenterName());
                                        notifyDataSetChanged();
                                    }
                                }, true, Long.parseLong(fragment.adapterShowList.get(finalRealPosition).getCostCenterId()), 2, fragment.getCostCenterList).show();
                            }
                        }
                    });
                    //费用承担单选弹框
                    holder.rl_feiyongchengdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realPosition = finalRealPosition;
                            // The department dialog follows the same rule as the cost center: it
                            // needs a fragment default and preselects the row's own department id.
                            if (!TextUtils.isEmpty(fragment.departmentId)) {
                                new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                                    @Override
                                    public void onResultDepartment(Integer postion, DepartmentBean values) {
                                        fragment.adapterShowList.get(finalRealPosition).setDepartmentId(values.getDepartmentId());
                                        fragment.adapterShowList.get(finalRealPosition).setDepartmentName(values.getDepartmentName());
                                        notifyDataSetChanged();
                                    }
                                }, Long.parseLong(fragment.adapterShowList.get(finalRealPosition).getDepartmentId()), 5, fragment.departmentList).show();
                            }
                        }
                    });
                    // The arrow icons mark tappable fields on editable rows. The read-only branch
                    // uses INVISIBLE so the layout keeps its spacing, and that branch attaches no
                    // click listeners.
                    holder.image_fasheng_time.setVisibility(View.VISIBLE);
                    holder.image_fasheng_city.setVisibility(View.VISIBLE);
                    holder.image_jiaotong_type.setVisibility(View.VISIBLE);
                    holder.image_start_date.setVisibility(View.VISIBLE);
                    holder.image_go_date.setVisibility(View.VISIBLE);
                    holder.image_start_address.setVisibility(View.VISIBLE);
                    holder.image_end_address.setVisibility(View.VISIBLE);
                    holder.image_cost_center.setVisibility(View.VISIBLE);
                    holder.image_chengdan_name.setVisibility(View.VISIBLE);
                } else {
                    holder.edittext_travel_person.setEnabled(false);
                    holder.edittext_reimbursable_amount.setEnabled(false);
                    holder.edittext_hotel_name.setEnabled(false);
                    holder.image_fasheng_time.setVisibility(View.INVISIBLE);
                    holder.image_fasheng_city.setVisibility(View.INVISIBLE);
                    holder.image_jiaotong_type.setVisibility(View.INVISIBLE);
                    holder.image_start_date.setVisibility(View.INVISIBLE);
                    holder.image_go_date.setVisibility(View.INVISIBLE);
                    holder.image_start_address.setVisibility(View.INVISIBLE);
                    holder.image_end_address.setVisibility(View.INVISIBLE);
                    holder.image_cost_center.setVisibility(View.INVISIBLE);
                    holder.image_chengdan_name.setVisibility(View.INVISIBLE);
                }

                //附件
                ArrayList<String> selectedPhotos = new ArrayList<>();
                // The grid starts hidden with the add button showing, and both change only when
                // the row already has photos.
                holder.recycler_view_photo.setVisibility(View.GONE);
                holder.image_add_photo.setVisibility(View.VISIBLE);
                if (response.getShowImages() != null && response.getShowImages().size() > 0) {
                    selectedPhotos = response.getShowImages();
                    // With 4 or more photos the add button hides, which matches the picker's limit
                    // of 4.
                    if (selectedPhotos.size() >= 4) {
                        holder.image_add_photo.setVisibility(View.GONE);
                    }
                    holder.recycler_view_photo.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.recycler_view_photo.getLayoutParams();
                    // Each cell is a quarter of the screen width less 55dp. For example, on a
                    // 1080px screen at 3x density, (1080 − 165) / 4 gives 228 by integer division,
                    // so 3 photos make the grid 684px wide and 80dp high.
                    int mItemWidth = (DipForPxUtil.getScreenWidth(fragment.mContext) - DipForPxUtil.dipForPx(fragment.mContext, 55)) / 4;
                    params.width = selectedPhotos.size() * mItemWidth;
                    params.height = DipForPxUtil.dipForPx(fragment.mContext, 80);
                    PhotoShowAdapter photoAdapter = new PhotoShowAdapter(fragment.mContext, selectedPhotos, fragment,position);
                    holder.recycler_view_photo.setLayoutParams(params);
                    // The span count equals the photo count, so the photos lie in a single row.
                    holder.recycler_view_photo.setLayoutManager(new StaggeredGridLayoutManager(selectedPhotos.size(), StaggeredGridLayoutManager.VERTICAL));
                    holder.recycler_view_photo.setAdapter(photoAdapter);
                }
                final AddReimburseOrderListResponse finalData = response;
                // The picker is preselected with the row's own photo list, or with a fresh empty
                // list when the row has none. It is started with the fragment, so the picker
                // result is delivered to the fragment.
                final ArrayList<String> finalSelectedPhotos = selectedPhotos;
                holder.image_add_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        realPosition = finalRealPosition;
                        PhotoPicker.builder()
                                .setPhotoCount(4)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setSelected(finalSelectedPhotos)
                                .start(fragment.mContext, fragment);
                    }
                });

                //报销金额
                holder.edittext_reimbursable_amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The field's text is read directly and not from s; both hold the same
                        // text here.
                        String reimbursableAmount = holder.edittext_reimbursable_amount.getText().toString();
                        if (!TextUtils.isEmpty(reimbursableAmount)) {
                            fragment.adapterShowList.get(finalRealPosition).setReimbursableAmount(reimbursableAmount);
                        } else {
                            // A cleared field leaves no amount, as on a new row, so saving
                            // asks for one.
                            fragment.adapterShowList.get(finalRealPosition).setReimbursableAmount(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                //表单备注
                holder.edit_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The remark is stored on every change, including empty text.
                        fragment.adapterShowList.get(finalRealPosition).setRemark(holder.edit_input.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                //出行人
                holder.edittext_travel_person.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String custom = holder.edittext_travel_person.getText().toString();
                        // The customer is stored even when empty, unlike the empty check used when
                        // this field is filled in at bind time.
                        fragment.adapterShowList.get(finalRealPosition).setCustomer(custom);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                //酒店名称
                holder.edittext_hotel_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        fragment.adapterShowList.get(finalRealPosition).setHotelName(holder.edittext_hotel_name.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                //发生时间
                if (!TextUtils.isEmpty(response.getOccurrenceTime())) {
                    // A value that already contains "/" or "-", such as the picker's
                    // year-month-day hour:minute string, is shown unchanged. Other values are
                    // converted by TimeUtils, with subdate for the ticket types and msTodate for
                    // the rest.
                    if (response.getOccurrenceTime().contains("/") || response.getOccurrenceTime().contains("-")) {
                        holder.tv_occurrence_time.setText(response.getOccurrenceTime());
                    } else {
                        String detailType = response.getDetailType();
                        // This check uses the row's own detail type rather than the fragment's
                        // addReimburseType.
                        if (detailType.equals("1") || detailType.equals("2") || detailType.equals("3")) {
                            holder.tv_occurrence_time.setText(TimeUtils.subdate(response.getOccurrenceTime()));
                        } else {
                            holder.tv_occurrence_time.setText(TimeUtils.msTodate(response.getOccurrenceTime()));
                        }
                    }
                }

                //小交通出发地
                holder.edittext_place_of_departure.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only city-transport rows copy the free text into departure, because only
                        // those rows show this field.
                        if (finalData.getDetailType().equals("4")) {
                            fragment.adapterShowList.get(finalRealPosition).setDeparture(holder.edittext_place_of_departure.getText().toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                //小交通目的地
                holder.edittext_destination.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same rule as departure: destination text is stored only for detail type
                        // "4".
                        if (finalData.getDetailType().equals("4")) {
                            fragment.adapterShowList.get(finalRealPosition).setDestination(holder.edittext_destination.getText().toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                //设置名称
                if (!TextUtils.isEmpty(response.getDeparture())) {
                    // The value is written to both the pick label and the free-text field, so it
                    // displays whichever of the two the type shows. Setting the text also fires
                    // the departure watcher above.
                    holder.tv_place_of_departure.setText(response.getDeparture());
                    holder.edittext_place_of_departure.setText(response.getDeparture());
                } else {
                    holder.tv_place_of_departure.setText("请选择");
                    holder.edittext_place_of_departure.setText("");
                }
                if (!TextUtils.isEmpty(response.getDestination())) {
                    holder.tv_destination.setText(response.getDestination());
                    holder.edittext_destination.setText(response.getDestination());
                } else {
                    holder.tv_destination.setText("请选择");
                    holder.edittext_destination.setText("");
                }

                if (!TextUtils.isEmpty(response.getOccurrenceCity())) {
                    holder.tv_happen_city.setText(response.getOccurrenceCity());
                } else {
                    holder.tv_happen_city.setText("请选择");
                }
                // Codes 1 to 3 map back to their names, and any other non-empty code leaves the
                // label's previous text in place.
                if (!TextUtils.isEmpty(response.getTransportType())) {
                    if (response.getTransportType().equals("1")) {
                        holder.tv_transportation.setText("打车");
                    } else if (response.getTransportType().equals("2")) {
                        holder.tv_transportation.setText("公交车");
                    } else if (response.getTransportType().equals("3")) {
                        holder.tv_transportation.setText("地铁");
                    }
                } else {
                    holder.tv_transportation.setText("请选择");
                }
                if (!TextUtils.isEmpty(response.getFromDate())) {
                    // Dates with "-" are shown as stored, and other values go through
                    // TimeUtils.subdate. Unlike occurrence time, "/" is not checked here.
                    if (response.getFromDate().contains("-")) {
                        holder.tv_check_in_date.setText(response.getFromDate());
                    } else {
                        holder.tv_check_in_date.setText(TimeUtils.subdate(response.getFromDate()));
                    }
                } else {
                    holder.tv_check_in_date.setText("请选择");
                }
                if (!TextUtils.isEmpty(response.getToDate())) {
                    if (response.getToDate().contains("-")) {
                        holder.tv_departure_date.setText(response.getToDate());
                    } else {
                        holder.tv_departure_date.setText(TimeUtils.subdate(response.getToDate()));
                    }
                } else {
                    holder.tv_departure_date.setText("请选择");
                }
                if (!TextUtils.isEmpty(response.getHotelName())) {
                    holder.edittext_hotel_name.setText(response.getHotelName());
                } else {
                    holder.edittext_hotel_name.setText("");
                }
                //报销金额
                if (response.getReimbursableAmount() != null) {
                    holder.edittext_reimbursable_amount.setText(response.getReimbursableAmount());
                } else {
                    holder.edittext_reimbursable_amount.setText("");
                }
                if (!TextUtils.isEmpty(response.getCostCenterName())) {
                    holder.tv_cost_center_name.setText(response.getCostCenterName());
                } else {
                    holder.tv_cost_center_name.setText("请选择");
                }
                if (!TextUtils.isEmpty(response.getDepartmentName())) {
                    holder.tv_cost_chengdan_name.setText(response.getDepartmentName());
                } else {
                    holder.tv_cost_chengdan_name.setText("请选择");
                }
                //表单备注
                if (!TextUtils.isEmpty(response.getRemark())) {
                    holder.edit_input.setText(response.getRemark());
                } else {
                    holder.edit_input.setText("");
                }
            }
        } catch (Exception e) {
            // Any exception during bind is logged by its message only, and the views set before
            // the failure keep their state.
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Looks up every row view once, when the holder is created, so bind does no view lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_save;
        private TextView tv_reimburse_type;
        private TextView tv_delete;
        private EditText edittext_travel_person;
        private LinearLayout ll_create_time;
        private RelativeLayout rl_occurrence_time;
        private TextView tv_occurrence_time;
        private TextView tv_fasheng_name;
        private LinearLayout ll_happen_city;
        private RelativeLayout rl_happen_city_oncleck;
        private TextView tv_happen_city;
        private LinearLayout ll_transportation;
        private RelativeLayout rl_transportation;
        private TextView tv_transportation;
        private LinearLayout ll_check_in_date;
        private RelativeLayout rl_check_in_date;
        private TextView tv_check_in_date;
        private LinearLayout ll_departure_date;
        private RelativeLayout rl_departure_date;
        private TextView tv_departure_date;
        private LinearLayout ll_hotel_name_content;
        private EditText edittext_hotel_name;
        private LinearLayout ll_place_of_departure;
        private RelativeLayout rl_place_of_departure;
        private TextView tv_place_of_departure;
        private LinearLayout ll_destination;
        private RelativeLayout rl_destination;
        private TextView tv_destination;
        private EditText edittext_reimbursable_amount;
        private RelativeLayout rl_cost_center;
        private TextView tv_cost_center_name;
        private RelativeLayout rl_feiyongchengdan;
        private TextView tv_cost_chengdan_name;
        private EditText edit_input;
        private RecyclerView recycler_view_photo;
        private ImageView image_add_photo;
        private RecyclerView recycler_photo_attachment;
        private LinearLayout ll_add;
        private ImageView image_fasheng_time;
        private ImageView image_fasheng_city;
        private ImageView image_jiaotong_type;
        private ImageView image_start_date;
        private ImageView image_go_date;
        private ImageView image_start_address;
        private ImageView image_end_address;
        private ImageView image_cost_center;
        private ImageView image_chengdan_name;
        private RelativeLayout rl_shinei_go;
        private EditText edittext_place_of_departure;
        private RelativeLayout rl_shinei_arrive;
        private EditText edittext_destination;

        public MyHolder(View itemView) {
            super(itemView);
            tv_reimburse_type = (TextView) itemView.findViewById(R.id.tv_reimburse_type);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            edittext_travel_person = (EditText) itemView.findViewById(R.id.edittext_travel_person);
            ll_create_time = (LinearLayout) itemView.findViewById(R.id.ll_create_time);
            rl_occurrence_time = (RelativeLayout) itemView.findViewById(R.id.rl_occurrence_time);
            tv_occurrence_time = (TextView) itemView.findViewById(R.id.tv_occurrence_time);
            tv_fasheng_name = (TextView) itemView.findViewById(R.id.tv_fasheng_name);
            ll_happen_city = (LinearLayout) itemView.findViewById(R.id.ll_happen_city);
            rl_happen_city_oncleck = (RelativeLayout) itemView.findViewById(R.id.rl_happen_city_oncleck);
            tv_happen_city = (TextView) itemView.findViewById(R.id.tv_happen_city);
            ll_transportation = (LinearLayout) itemView.findViewById(R.id.ll_transportation);
            rl_transportation = (RelativeLayout) itemView.findViewById(R.id.rl_transportation);
            tv_transportation = (TextView) itemView.findViewById(R.id.tv_transportation);
            ll_check_in_date = (LinearLayout) itemView.findViewById(R.id.ll_check_in_date);
            rl_check_in_date = (RelativeLayout) itemView.findViewById(R.id.rl_check_in_date);
            tv_check_in_date = (TextView) itemView.findViewById(R.id.tv_check_in_date);
            ll_departure_date = (LinearLayout) itemView.findViewById(R.id.ll_departure_date);
            rl_departure_date = (RelativeLayout) itemView.findViewById(R.id.rl_departure_date);
            tv_departure_date = (TextView) itemView.findViewById(R.id.tv_departure_date);
            ll_hotel_name_content = (LinearLayout) itemView.findViewById(R.id.ll_hotel_name_content);
            edittext_hotel_name = (EditText) itemView.findViewById(R.id.edittext_hotel_name);
            ll_place_of_departure = (LinearLayout) itemView.findViewById(R.id.ll_place_of_departure);
            rl_place_of_departure = (RelativeLayout) itemView.findViewById(R.id.rl_place_of_departure);
            tv_place_of_departure = (TextView) itemView.findViewById(R.id.tv_place_of_departure);
            ll_destination = (LinearLayout) itemView.findViewById(R.id.ll_destination);
            rl_destination = (RelativeLayout) itemView.findViewById(R.id.rl_destination);
            tv_destination = (TextView) itemView.findViewById(R.id.tv_destination);
            edittext_reimbursable_amount = (EditText) itemView.findViewById(R.id.edittext_reimbursable_amount);
            rl_cost_center = (RelativeLayout) itemView.findViewById(R.id.rl_cost_center);
            tv_cost_center_name = (TextView) itemView.findViewById(R.id.tv_cost_center_name);
            rl_feiyongchengdan = (RelativeLayout) itemView.findViewById(R.id.rl_feiyongchengdan);
            tv_cost_chengdan_name = (TextView) itemView.findViewById(R.id.tv_cost_chengdan_name);
            edit_input = (EditText) itemView.findViewById(R.id.edit_input);
            recycler_view_photo = (RecyclerView) itemView.findViewById(R.id.recycler_view_photo);
            image_add_photo = (ImageView) itemView.findViewById(R.id.image_add_photo);
            recycler_photo_attachment = (RecyclerView) itemView.findViewById(R.id.recycler_photo_attachment);
            ll_add = (LinearLayout) itemView.findViewById(R.id.ll_add);
            image_fasheng_time = (ImageView) itemView.findViewById(R.id.image_fasheng_time);
            image_fasheng_city = (ImageView) itemView.findViewById(R.id.image_fasheng_city);
            image_jiaotong_type = (ImageView) itemView.findViewById(R.id.image_jiaotong_type);
            image_start_date = (ImageView) itemView.findViewById(R.id.image_start_date);
            image_go_date = (ImageView) itemView.findViewById(R.id.image_go_date);
            image_start_address = (ImageView) itemView.findViewById(R.id.image_start_address);
            image_end_address = (ImageView) itemView.findViewById(R.id.image_end_address);
            image_cost_center = (ImageView) itemView.findViewById(R.id.image_cost_center);
            image_chengdan_name = (ImageView) itemView.findViewById(R.id.image_chengdan_name);
            // Each new holder overwrites the adapter-level tv_time_show, so that field always
            // points at the time view of the most recently created row.
            tv_time_show = (TextView) itemView.findViewById(R.id.tv_time_show);
            rl_shinei_go = (RelativeLayout) itemView.findViewById(R.id.rl_shinei_go);
            edittext_place_of_departure = (EditText) itemView.findViewById(R.id.edittext_place_of_departure);
            rl_shinei_arrive = (RelativeLayout) itemView.findViewById(R.id.rl_shinei_arrive);
            edittext_destination = (EditText) itemView.findViewById(R.id.edittext_destination);
        }
    }

    /**
     * Written by onTimeSelect and read by showTimePicker to seed its initial selection. It is the
     * single view most recently assigned by a holder constructor, not a per-row view.
     */
    private TextView tv_time_show;

    /**
     * Minute-precision pattern used both to format picker results before storing them and to parse
     * the seed text in showTimePicker; the format and the parse must stay in step.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void setDate(String date, int position, int isLeaveAirTicketDate) {
        if (isLeaveAirTicketDate == 0) {
            fragment.adapterShowList.get(position).setOccurrenceTime(date);
        } else if (isLeaveAirTicketDate == 1) {
            fragment.adapterShowList.get(position).setFromDate(date);
        } else if (isLeaveAirTicketDate == 2) {
            fragment.adapterShowList.get(position).setToDate(date);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date, int position, int isLeaveAirTicketDate) {
        tv_time_show.setText(sSimpleDateFormat.format(date));
        if (isLeaveAirTicketDate == 0) {
            fragment.adapterShowList.get(position).setOccurrenceTime(sSimpleDateFormat.format(date));
        } else if (isLeaveAirTicketDate == 1) {
            fragment.adapterShowList.get(position).setFromDate(sSimpleDateFormat.format(date));
        } else if (isLeaveAirTicketDate == 2) {
            fragment.adapterShowList.get(position).setToDate(sSimpleDateFormat.format(date));
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a date-time picker for one row and mode, passing this adapter as listener so
     * onTimeSelect gets the row index back. Minutes step by 30 and choices run from a fixed start
     * instant up to now.
     */
    private void showTimePicker(MyHolder holder, int finalRealPosition, int isLeaveAirTicketDate) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
        TimePicker mTimePicker = new TimePicker.Builder(fragment.mContext, 96, finalRealPosition, isLeaveAirTicketDate, ReimburseAddDetailAdapter.this)
                .setContainsEndDate(true)
                .setContainsStarDate(true)
                .setTimeMinuteOffset(30)
                .setRangDate(1517771651000l, TimeUtils.getNowDates())
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int datePosition, long date) {
                        // 日期列：今天、明天，其余显示月日星期
                        if (type == 32) {
                            int offset = DateUtil.getDayOffset(date, System.currentTimeMillis());
                            // Relative day offsets of 0 and 1 become words. Any other offset uses
                            // the month, day and weekday pattern in the Chinese locale.
                            return offset == 0 ? "今天" : offset == 1 ? "明天" : mDateFormat.format(date);
                        }
                        return super.format(picker, type, datePosition, date);
                    }
                }).create();

        Dialog pickerDialog = mTimePicker.getPickerDialog();
        // Touching outside the dialog cancels the picker without any callback, so no row is
        // changed.
        pickerDialog.setCanceledOnTouchOutside(true);
        mTimePicker.getTopBar().getTitleView().setText("请选择时间");
        try {
            // If the text is not in year-month-day hour:minute form, for example empty, parse
            // throws, and the picker opens at the current time.
            Date date = sSimpleDateFormat.parse(tv_time_show.getText().toString());
            mTimePicker.setSelectedDate(date.getTime());
        } catch (ParseException e) {
            mTimePicker.setSelectedDate(System.currentTimeMillis());
            e.printStackTrace();
        }
        mTimePicker.show();
    }

}
