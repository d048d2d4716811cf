/*
 * Drives the hotel details screen: it asks the model for hotel details, parses the JSON reply with
 * Gson, and writes the result straight into the fragment's public widgets and fields and into the
 * hosting BranchActivity. It also runs a booking pre-check, and that reply picks one of three
 * outcomes: a travel-approval dialog, a prompt to apply for a business trip, or going straight to
 * order entry. Each request reports back through a CommonResponseLogoListener built here. The
 * booking path calls view.newAdapter, which this class assigns only when a details reply lists at
 * least one room.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.dialog.HotelDetailTravelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.HotelDetailsModel;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/*
 * 类描述: 酒店详情的代理类
 */
public class HotelDetailsPresenter {
    /**
     * Created in the constructor from the same fragment; it performs the network requests whose
     * replies the listeners below handle.
     */
    public HotelDetailsModel model;
    /**
     * The fragment whose public widgets and fields every callback here writes to directly; its
     * mContext is cast to BranchActivity.
     */
    public HotelDetailsFragment view;


    public HotelDetailsPresenter(HotelDetailsFragment view) {
        this.view = view;
        model = new HotelDetailsModel(view);
    }

    /**
     * 函数功能描述:获取酒店详情的数据
     */
    public void getHotelDetailsListener(String key, HotelDetailsRequest bean) {
        // A fresh listener is built for each request, so replies never share callback state.
        model.getDetailsDaolv(key, getListener(), bean);
    }

    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response4Json) {
                try {
                    // A reply of "[]" or an empty string counts as no data and skips all binding.
                    // A null reply throws here and is handled by the catch below.
                    if (response4Json.equals("[]") || response4Json.equals("")) {
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 1;
                    } else {
                        Gson gson = new Gson();
                        HotelDetailsBean hotelDetailsBean = gson.fromJson(response4Json, HotelDetailsBean.class);
                        view.hotelDetailsBean = hotelDetailsBean;
                        // The old rate-plan lists are cleared first so a repeated reply rebuilds
                        // childList instead of appending to it.
                        view.childList.clear();
                        // The next two lines cast mContext to BranchActivity. Any other host
                        // throws ClassCastException, which the catch below turns into the error
                        // state.
                        view.serialDetails = hotelDetailsBean.getRooms();
                        ((BranchActivity)view.mContext).setHotelDetailsBean(hotelDetailsBean);
                        ((BranchActivity)view.mContext).setRooms(view.serialDetails);
                        view.tv_hotelDetails_address.setText(hotelDetailsBean.getAddress());
                        view.tv_booking_notes.setText(hotelDetailsBean.getBookingInfo());
                        view.tv_leave_notice.setText(hotelDetailsBean.getDepartureNotice());
                        // The description is HTML and is rendered through Html.fromHtml; an empty
                        // or null description hides the text view instead.
                        if (!TextUtils.isEmpty(hotelDetailsBean.getDescription())) {
                            view.tv_hotel_massage.setText(Html.fromHtml(hotelDetailsBean.getDescription()));
                        } else {
                            view.tv_hotel_massage.setVisibility(View.GONE);
                        }
                        // Keeps at most four comma-separated facilities of four characters or
                        // fewer, in order. Entries are not trimmed, so " Gym" counts as four
                        // characters. For example, "WiFi,Parking,Gym,Pool" keeps WiFi, Gym and
                        // Pool, and skips Parking at seven characters.
                        List<String> newList = new ArrayList<String>();
                        String string_facilities = hotelDetailsBean.getFacilities();
                        if (string_facilities != null && string_facilities.length() != 0) {
                            List<String> list_facilties = Arrays.asList(string_facilities.split(","));
                            if (list_facilties != null && list_facilties.size() > 0) {
                                for (int i = 0; i < list_facilties.size(); i++) {
                                    if (list_facilties.get(i).length() <= 4) {
                                        newList.add(list_facilties.get(i));
                                        if (newList.size() == 4) {
                                            break;
                                        }
                                    }
                                }
                                // The kept entries fill the slots from the left. Unused slots
                                // become INVISIBLE so they keep their space, and the whole row is
                                // removed only when nothing qualifies.
                                if (newList.size() == 4) {
                                    view.tv_facilities_one.setText(newList.get(0));
                                    view.tv_facilities_two.setText(newList.get(1));
                                    view.tv_facilities_three.setText(newList.get(2));
                                    view.tv_facilities_four.setText(newList.get(3));
                                } else if (newList.size() == 3) {
                                    view.tv_facilities_one.setText(newList.get(0));
                                    view.tv_facilities_two.setText(newList.get(1));
                                    view.tv_facilities_three.setText(newList.get(2));
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else if (newList.size() == 2) {
                                    view.tv_facilities_one.setText(newList.get(0));
                                    view.tv_facilities_two.setText(newList.get(1));
                                    view.tv_facilities_three.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else if (newList.size() == 1) {
                                    view.tv_facilities_one.setText(newList.get(0));
                                    view.tv_facilities_two.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_three.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else {
                                    view.ll_facilities.setVisibility(View.GONE);
                                }
                            } else {
                                view.ll_facilities.setVisibility(View.GONE);
                            }
                        } else {
                            view.ll_facilities.setVisibility(View.GONE);
                        }
                        // The details block is hidden only when both the facilities string and the
                        // description are empty.
                        if (TextUtils.isEmpty(string_facilities) && TextUtils.isEmpty(hotelDetailsBean.getDescription())) {
                            view.rl_hotel_details_details.setVisibility(View.GONE);
                        }
                        List<String> imageList = hotelDetailsBean.getImageUrl();
                        view.hotel_image = imageList;
                        // Only the first URL is loaded, with a local placeholder while loading and
                        // on error. If that first URL is empty, the counter shows "0" even when
                        // the list has more entries, and the list is not passed to the activity.
                        if (imageList != null && imageList.size() != 0) {
                            String image_one = imageList.get(0);
                            if (!TextUtils.isEmpty(image_one)) {
                                Picasso.with(view.mContext).load(image_one).placeholder(R.mipmap.hotel_details)
                                        .error(R.mipmap.hotel_details).into(view.iv_hotel_details);
                                ((BranchActivity)view.mContext).setImageUrl(imageList);
                                view.tv_hotel_details_photo_num.setText("" + imageList.size());
                            } else {
                                view.iv_hotel_details.setImageResource(R.mipmap.hotel_details);
                                view.tv_hotel_details_photo_num.setText("0");
                            }
                        } else {
                            view.iv_hotel_details.setImageResource(R.mipmap.hotel_details);
                            view.tv_hotel_details_photo_num.setText("0");
                        }
                        // childList is built in room order, so rate-plan list i belongs to room i;
                        // the adapter pairs groups and children by that index. A new adapter
                        // replaces any previous one on each reply.
                        if (view.serialDetails != null && view.serialDetails.size() != 0) {
                            for (HotelDetailsRoomsBean data : view.serialDetails) {
                                view.childList.add(data.getRatePlans());
                            }
                            view.newAdapter = new HotelDetailNewAdapter(view, view.serialDetails, view.childList);
                            view.expandableListView.setAdapter(view.newAdapter);
                            view.tv_nohotel.setVisibility(View.GONE);
                        } else {
                            view.tv_nohotel.setVisibility(View.VISIBLE);
                            // With no rooms, mRecyclerView is hidden and the adapter is not
                            // replaced.
                            view.mRecyclerView.setVisibility(View.GONE);
                        }
                        // On success, the sections that onError and onFailure hide are made
                        // visible again.
                        view.initLayListEndsLoading(1, false, false, false);
                        view.rl_return_data.setVisibility(View.VISIBLE);
                        view.rl_hotel_details_address.setVisibility(View.VISIBLE);
                        view.rl_head_image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception during parsing or binding logs the raw reply and shows the
                    // error state, leaving partly bound widgets as they are.
                    FeibaLog.e(response4Json);
                    view.initLayListEndsLoading(1, true, false, false);
                }
            }

            // A server error hides the main sections. onFailure below does the same for a
            // network-level failure.
            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                view.rl_head_image.setVisibility(View.GONE);
                view.rl_return_data.setVisibility(View.GONE);
                view.rl_hotel_details_address.setVisibility(View.GONE);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                view.rl_head_image.setVisibility(View.GONE);
                view.rl_return_data.setVisibility(View.GONE);
                view.rl_hotel_details_address.setVisibility(View.GONE);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
        return li;
    }

    /**
     * 函数功能描述:预定酒店的接口
     */
    public void travelByUser(String key, TravelByUseRequest bean, HotelDetailsRoomsRatePlansBean roomsRatePlansBean, List<HotelDetailsRoomsBean> groupData, int groupPosition) {
        // The listener captures the chosen rate plan and room position, so its reply can open the
        // dialog or order screen for exactly that selection.
        model.travelByUser(travelByUserListener(roomsRatePlansBean, groupData, groupPosition), key, bean);
    }

    private CommonResponseLogoListener travelByUserListener(final HotelDetailsRoomsRatePlansBean roomsRatePlansBean, final List<HotelDetailsRoomsBean> groupData, final int groupPosition) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The progress dialog is dismissed first in every callback, so it closes whatever
                // the outcome.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TravelByUserBean travelByUserBean = gson.fromJson(json, TravelByUserBean.class);
                    String type = travelByUserBean.getType();
                    // Type "0" leads to the travel-approval dialog, fed with the audit
                    // configuration entries from the reply.
                    if (type.equals("0")) {

                        List<TravelInfoRequest> infoRequestList = travelByUserBean.getCorpAuditingConfigDatas();

                        // When type is "0" but no configuration entries come back, nothing is
                        // shown and no order is started.
                        if (infoRequestList != null && infoRequestList.size() > 0) {
                            HotelDetailTravelDialog travelDialog = new HotelDetailTravelDialog(view.mContext, view, groupData, groupPosition);
                            travelDialog.setInfoRequestList(infoRequestList);
                            travelDialog.setRoomsRatePlansBean(roomsRatePlansBean);
                            travelDialog.show();
                        }
                    } else {
                        // Only when employeeAttributes is not "2" and isFreeTrial is not "1" does
                        // the user get the apply prompt. Types "1" and "2" differ only in wording,
                        // and any other type does nothing. Otherwise the booking goes straight to
                        // order entry.
                        if (!view.employeeAttributes.equals("2") && !view.isFreeTrial.equals("1")) {
                            if (type.equals("1")) {
                                goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？", "重新申请");
                            } else if (type.equals("2")) {
                                goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！", "申请出差");
                            }
                        } else {

                            // Uses the adapter assigned by the details reply.
                            view.newAdapter.goOrderWrite(roomsRatePlansBean, groupData, groupPosition);
                        }
                    }
                }
            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }

        };

        return listener;
    }


    /**
     * 函数功能描述:跳转申请出差的接口
     */
    private void goTravelDialog(String content, String rightText) {
        // A positive result from the right-hand button sends the BUSINESSTRIPAPPLY broadcast
        // through the fragment; the left button only closes the dialog.
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", content, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean valueResult, Bundle values) {
                if (valueResult) {
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", rightText);
        // Touching outside does not close it, so the user has to choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 函数功能描述:设置子item的数据展示
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Pixel size of the divider, read from a dimension resource.
        int marge = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off so the list does not scroll on its own inside the
        // enclosing scrolling layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider in the line color between items, sized by the dimension read above.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, marge, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 函数功能描述:判断第一个日期是否早于第二个日期
     */
    public boolean wayData(String arriveDate, String departDate) {
        // Only the yyyy-MM-dd date part is compared, so times of day play no role.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean istrue = false;
        try {
            Date time1 = sdf.parse(arriveDate);
            Date time2 = sdf.parse(departDate);
            // The comparison is strict: the same date on both sides gives false.
            if (time1.compareTo(time2) < 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
        }
        // On a ParseException in either date the exception is swallowed and the result stays
        // false.
        return istrue;
    }


}
