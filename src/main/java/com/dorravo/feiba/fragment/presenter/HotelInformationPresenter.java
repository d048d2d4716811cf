/*
 * Fills the hotel information screen from an already loaded HotelDetailsBean and offers a
 * map-image request whose replies are only logged. initView writes straight into the fragment's
 * public widgets, hiding rows whose source field is empty and adding unit suffixes to the others;
 * the model built in the constructor serves getImageData only.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.model.HotelInfoModel;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

/*
 * 类描述:酒店 基本信息展示
 */
public class HotelInformationPresenter {

    public HotelInformationFragment view;
    public HotelInfoModel model;

    public HotelInformationPresenter(HotelInformationFragment view) {
        this.view = view;
        model = new HotelInfoModel(view);
    }

    /**
     * 函数功能描述:展示酒店基本信息
     */
    public void initView(HotelDetailsBean bean) {
        if (TextUtils.isEmpty(bean.getHotelName())) {
            view.tv_hotel_information_name.setVisibility(View.GONE);
        } else {
            view.tv_hotel_information_name.setText(bean.getHotelName());
        }
        // The map image is loaded from a URL on the configured service, with the bean's latitude
        // and longitude as query parameters; no null check is made on the coordinates.
        String url = ConfigInterFace.Service + "/hotel/mapImage?lat=" + bean.getLatitude() + "&lon=" + bean.getLongitude();
        Glide.with(view.mContext).load(url).into(view.image_map);
        if (TextUtils.isEmpty(bean.getDescription())) {
            view.tv_hotel_info.setVisibility(View.GONE);
            view.rl_hotel_information.setVisibility(View.GONE);
        } else {
            view.tv_hotel_info.setText(Html.fromHtml(bean.getDescription()));
        }
        // The posted check runs after layout, when the line count is known. It then decides the
        // visibility of rl_hotel_information from that count alone, overriding the choice made
        // above.
        view.tv_hotel_info.post(new Runnable() {
            @Override
            public void run() {
                if (view.tv_hotel_info.getLineCount() > 2) {
                    view.rl_hotel_information.setVisibility(View.VISIBLE);
                } else {
                    view.rl_hotel_information.setVisibility(View.GONE);
                }

            }
        });
        view.tv_hotel_address.setText(bean.getAddress());
        // Years and room counts are shown as received, with a unit suffix appended. A missing
        // opening year shows placeholder text, while a missing renovation year or room count hides
        // the whole row.
        if (TextUtils.isEmpty(bean.getEstablishmentDate())) {
            view.tv_hotel_kaiye.setText("暂无");
        } else {
            view.tv_hotel_kaiye.setText(bean.getEstablishmentDate() + "年");
        }
        if (TextUtils.isEmpty(bean.getRenovationDate())) {
            view.ll_zhuangxiu.setVisibility(View.GONE);
        } else {
            view.tv_hotel_renovation_date.setText(bean.getRenovationDate() + "年");
        }
        if (TextUtils.isEmpty(bean.getRoomTotalAmount())) {
            view.ll_kefang.setVisibility(View.GONE);
        } else {
            view.tv_room_num.setText(bean.getRoomTotalAmount() + "间");
        }
        view.tv_hotel_zhengce.setText(bean.getDepartureNotice());
    }


    /**
     * 函数功能描述:获取相关数据的接口
     */
    public void getImageData(String lat, String lon) {
        // Each reply, whether success, error or failure, is only logged; nothing on screen
        // changes.
        model.getImage(getImageListener(), lat, lon);
    }

    private CommonResponseLogoListener getImageListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }
}
