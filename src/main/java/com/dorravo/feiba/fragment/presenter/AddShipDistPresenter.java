/*
 * Backs the shipping-address form: it validates input, fetches the administrative district list
 * and stores it through CityPickDaoImpl, sets up the address RecyclerView, and sends new or edited
 * addresses to the server. prepareDistrictListener starts the fetch, and its listener chains
 * parseJson into saveList while ignoring failures. The add and update calls pass the model a
 * listener that closes the shared DialogProgress on every outcome and, on success, broadcasts
 * through the fragment. The add listener first records the new address id on the fragment.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.model.AddShipDistModel;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;
import com.dorravo.feiba.utils.validation.AddShipDistValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class AddShipDistPresenter
{
	private AddShipDistModel model;
	AddShipDistValidation mAddShipDistValidation = new AddShipDistValidation();
	private AddShipDistFrament view;
	public AddShipDistPresenter(AddShipDistFrament view)
	{
		this.view = view;
		model = new AddShipDistModel(view);
	}


	/**
	 * 校验收货地址输入
	 */
	public boolean isValidation(String name, String phone, String dist, String detaildist, Context context)
	{
		return mAddShipDistValidation.LogoValiBtn(name, phone, dist, detaildist, context);

	}


	/**
	 * 加载地址  获取行政区接口的监听
	 */
	private CommonResponseLogoListener getDistrictListener()
	{
		CommonResponseLogoListener li = new CommonResponseLogoListener()
		{
			@Override
			public void onResponse(String result)
			{
				List<CityPickBean> cityPickBeans = parseJson(result);
				// parseJson yields null when the JSON cannot be parsed, and that null is passed on
				// to saveList unchanged.
				saveList(cityPickBeans);
			}

			// Failures and errors of the district fetch are ignored: nothing is logged and nothing
			// is stored.
			@Override
			public void onFailure(String result)
			{
			}

			@Override
			public void onError(String errorStr)
			{

			}
		};

		return li;
	}

	/**
	 * 储存行政区
	 *
	 * @param list 行政区列表
	 */
	public void saveList(List<CityPickBean> list)
	{
		// A new DAO is created on the fragment's context for each call.
		CityPickDaoImpl dao = new CityPickDaoImpl(view.mContext);
		dao.insertList(list);
	}

	public void prepareDistrictListener()
	{
		model.getDistrict(getDistrictListener());
	}

	/**
	 * 将Json数据解析成相应的映射对象
	 */
	public List<CityPickBean> parseJson(String jsonData)
	{
		List<CityPickBean> cityPickBeen = null;

		try
		{
			Gson gson = new Gson();
			// The empty anonymous TypeToken subclass keeps the List<CityPickBean> element type,
			// which a plain List.class would lose to erasure.
			Type listType = new TypeToken<List<CityPickBean>>()
			{
			}.getType();
			cityPickBeen = gson.fromJson(jsonData, listType);

		} catch (Exception e)
		{
			// Any parse failure is only logged, and the method then returns null.
			FeibaLog.e(e.getMessage());
		}
		return cityPickBeen;
	}

	/************************************************************************配置信息recycleview配置***********************************************************************************/
	public void initRecyclerView(RecyclerView setfeibaconnshipvalue)
	{
		// Divider thickness comes from the common_marg_onepx dimension and its colour from
		// color_line; setHasFixedSize assumes adapter changes never resize the RecyclerView
		// itself.
		int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(
				R.dimen.common_marg_onepx);

		Context context = view.mContext;
		setfeibaconnshipvalue.setHasFixedSize(true);

		setfeibaconnshipvalue.setLayoutManager(new LinearLayoutManager(context));

		setfeibaconnshipvalue.addItemDecoration(new DividerItemDecoration(
				context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(
				R.color.color_line)));
	}

	/**
	 * 添加地址
	 *
	 * @param setAddressBean 请求实体类
	 * @param values         参数
	 */
	public void addAddressListener(AddressBeanSignString setAddressBean, String values)
	{
		// No progress is registered here, but the listener closes DialogProgress in every
		// callback.
		model.addAddress(values, getAddressListener(), setAddressBean);
	}

	/**
	 * 修改地址
	 *
	 * @param setAddressBean 请求实体类
	 * @param values         参数
	 * @param addressid      地址ID
	 */
	public void updateAddressListener(AddressBeanSignString setAddressBean, String values, String addressid)
	{
		model.upodateAddress(values, updateAddressListener(), setAddressBean, addressid);
	}

	/**
	 * 添加地址接口的具体监听事件
	 *
	 * @return 监听
	 */
	private CommonResponseLogoListener getAddressListener()
	{
		CommonResponseLogoListener li = new CommonResponseLogoListener()
		{
			@Override
			public void onResponse(String result)
			{
				AirLists response = GsonTools.changeGsonToBean(result, AirLists.class);
				// The reply's id must be an integer string or parseInt throws; it is stored on the
				// fragment before the broadcast goes out.
				view._id = Integer.parseInt(response.getId());
				DialogProgress.getInstance().unRegistDialogProgress();
				view.sendBoardCast();
			}

			@Override
			public void onFailure(String result)
			{
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String errorStr)
			{
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};

		return li;
	}

	/**
	 * 修改地址接口的具体监听事件
	 *
	 * @return 监听
	 */
	private CommonResponseLogoListener updateAddressListener()
	{
		CommonResponseLogoListener li = new CommonResponseLogoListener()
		{
			@Override
			public void onResponse(String result)
			{
				// The update reply body is not read; any response counts as success.
				DialogProgress.getInstance().unRegistDialogProgress();
				view.sendBoardCast();
			}

			@Override
			public void onFailure(String result)
			{
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String errorStr)
			{
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};

		return li;
	}


}
