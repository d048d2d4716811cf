/*
 * Shows a hotel's details, taken from BranchActivity.getHotelDetailsBean. Filling the public views
 * is handed to HotelInformationPresenter.initView, which is given this fragment. Tapping the info
 * area switches the description between two lines and its full length, and swaps the toggle label
 * to match.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.presenter.HotelInformationPresenter;

/**
 * 酒店信息
 */
public class HotelInformationFragment extends BaseFragment {
    private HotelInformationPresenter presenter;
    public TextView tv_hotel_information_name, tv_hotel_info, tv_hotel_address, tv_hotel_kaiye, tv_hotel_renovation_date,
            tv_room_num, tv_hotel_zhengce, tv_hotel_info_more;
    public ImageView image_map;
    public RelativeLayout rl_hotel_information;
    public LinearLayout ll_zhuangxiu, ll_kefang;

    public static HotelInformationFragment newInstance() {
        HotelInformationFragment fragment = new HotelInformationFragment();
        fragment.presenter = new HotelInformationPresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_information, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_hotel_information_name = (TextView) view.findViewById(R.id.tv_hotel_information_name);
        image_map = (ImageView) view.findViewById(R.id.image_map);
        tv_hotel_info = (TextView) view.findViewById(R.id.tv_hotel_info);
        rl_hotel_information = (RelativeLayout) view.findViewById(R.id.rl_hotel_information);
        tv_hotel_info_more = (TextView) view.findViewById(R.id.tv_hotel_info_more);
        tv_hotel_address = (TextView) view.findViewById(R.id.tv_hotel_address);
        tv_hotel_kaiye = (TextView) view.findViewById(R.id.tv_hotel_kaiye);
        ll_zhuangxiu = (LinearLayout) view.findViewById(R.id.ll_zhuangxiu);
        tv_hotel_renovation_date = (TextView) view.findViewById(R.id.tv_hotel_renovation_date);
        ll_kefang = (LinearLayout) view.findViewById(R.id.ll_kefang);
        tv_room_num = (TextView) view.findViewById(R.id.tv_room_num);
        tv_hotel_zhengce = (TextView) view.findViewById(R.id.tv_hotel_zhengce);
    }

    @Override
    protected void stepView() {
        HotelDetailsBean bean = ((BranchActivity) mContext).getHotelDetailsBean();
        // The presenter is null if the fragment was not built through newInstance, so one is
        // created here to cover both paths.
        if (presenter == null) {
            presenter = new HotelInformationPresenter(this);
        }
        // With no bean, nothing is filled and the views keep their layout defaults.
        if (bean != null) {
            presenter.initView(bean);
        }
        rl_hotel_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two max lines is treated as folded. Example: at 2, a tap sets Integer.MAX_VALUE
                // and the label 收起; at any other value, a tap folds to 2 and the label becomes 展开.
                boolean folded = tv_hotel_info.getMaxLines() == 2;
                tv_hotel_info.setMaxLines(folded ? Integer.MAX_VALUE : 2);
                tv_hotel_info_more.setText(folded ? "收起" : "展开");
            }
        });
    }
}
