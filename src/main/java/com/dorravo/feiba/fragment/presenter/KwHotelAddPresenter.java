/*
 * Fetches hotel search data for the hotel keyword screen through the model and sends each parsed
 * reply to where it is used. Each public request method pairs one model call with a newly built
 * listener. Area data and brand replies are parsed with Gson and stored on the hosting
 * BranchActivity. Keyword suggestions are merged and pushed straight into the fragment's tip list.
 * The code expects the fragment's context to be a BranchActivity, and the fragment's tipAdapter
 * and recycler_tip to exist before suggestions arrive; errors and failures are only logged.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.KwHotelAddModel;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelHint;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KwHotelAddPresenter {

    public KwHotelAddFragment view;
    public KwHotelAddModel model;

    /**
     * The model is built from the same fragment, so presenter and model share it as their UI and
     * context source.
     */
    public KwHotelAddPresenter(KwHotelAddFragment view) {
        this.view = view;
        model = new KwHotelAddModel(view);
    }

    /**
     * Asks the model for the district, business area and building data of the given city; the
     * result reaches the activity later, through getListener.
     */
    public void getGEOListListener(String CityCode) {
        model.getGEO(getListener(), CityCode);
    }

    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // A parse error, a null bean or a context that is not a BranchActivity throws
                    // before any setter runs, so nothing is stored and only the exception message
                    // is logged.
                    HotelGEOBean bean = new Gson().fromJson(result, HotelGEOBean.class);
                    List<HotelGEOBean.DistrictData> districtDatas = bean.getDistrictData();
                    List<HotelGEOBean.BusinessData> businessDatas = bean.getBusinessData();
                    // The three lists go to the activity as parsed, so any of them is null when
                    // the reply lacks that part.
                    List<HotelGEOBean.BuildingData> buildingDatas = bean.getBuildingData();
                    ((BranchActivity) view.getContext()).setDistrictDataList(districtDatas);
                    ((BranchActivity) view.getContext()).setBusinessDataList(businessDatas);
                    ((BranchActivity) view.getContext()).setBuildingDataList(buildingDatas);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;

    }


    public void getBrandList() {
        model.getBrand(getBrandListener());
    }

    private CommonResponseLogoListener getBrandListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // TypeToken keeps the generic element type, so Gson builds HotelBrandBean objects
                // instead of untyped maps; the reply must be a JSON array.
                Type type = new TypeToken<List<HotelBrandBean>>() {
                }.getType();
                List<HotelBrandBean> list = new Gson().fromJson(result, type);
                ((BranchActivity) view.getContext()).setHotelBrandBeanList(list);
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;

    }

    /**
     * Sends the typed keyword and the city to the model; each call builds its own listener, so
     * every reply that comes back replaces the list in the order the replies arrive.
     */
    public void keywordHint(String keyWord, String cityCode) {
        model.keywordHnt(getHintListener(), keyWord, cityCode);
    }

    private CommonResponseLogoListener getHintListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);

                // Tips come first and outTips follow, so two tips and one outTip give a three-item
                // list in that order; a null or empty group is skipped, and with both missing the
                // adapter gets an empty list.
                HotelHint hint = new Gson().fromJson(result, HotelHint.class);
                List<HotelTip> hotelTipList = new ArrayList<>();
                if (hint.getTips() != null && hint.getTips().size() > 0) {
                    hotelTipList.addAll(hint.getTips());
                }
                if (hint.getOutTips() != null && hint.getOutTips().size() > 0) {
                    hotelTipList.addAll(hint.getOutTips());
                }
                view.tipAdapter.setDatas(hotelTipList);
                // The adapter is set again after setDatas so the recycler binds to the new data.
                view.recycler_tip.setAdapter(view.tipAdapter);
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);

            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);

            }
        };
        return listener;
    }

    /**
     * 设置列表布局
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // The divider thickness comes from a dimension resource, converted to whole pixels.
        int DIVIDER = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical scrolling by the layout manager and nested scrolling are both turned off, so
        // this list does not scroll by itself and shows all its rows at full height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                1, DIVIDER,context.getResources().getColor(R.color.add_person_view)));
    }

}
