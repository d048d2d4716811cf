/*
 * Validates passenger entry forms and sends new or edited passengers to the server, then hands the
 * outcome to the fragment or to the passenger list held by BranchActivity. The validation methods
 * only delegate to AddPersonValidation. Each network method registers the shared DialogProgress
 * and passes the model a listener built here, and that listener unregisters the progress in all
 * three callbacks. Results reach the screen either as a broadcast code sent through the fragment
 * or by replacing the entry at view.passpostion in the activity's list. getStrpingyin supplies the
 * lowercase, toneless pinyin stored with each entry built here.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.AddPersonModel;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.validation.AddPersonValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AddPersonPresenter {
	private AddPersonValidation validation;//输入框验证
	private AddPersonFragment view;//控制器V层
	private AddPersonModel model;//数据处理M层

	public AddPersonPresenter(AddPersonFragment view) {
		this.view = view;
		 model = new AddPersonModel(view);
		this.validation = new AddPersonValidation();
	}

	/**
	 * 判断是通过身份证保存的验证
	 * @param name 姓名
	 * @param idcard 证件号
	 * @param phone 手机号
	 * @param type 证件类型
	 * @param context 上下文
     * @return 返回信息
     */
	public boolean isSuccess(String name,String idcard,String phone,String type,Context context){
		return validation.isSuccess(name,idcard,phone,type,context);
	}

	/**
	 * 判断是通过护照保存的验证
	 * @param name 姓名
	 * @param engxin 英文姓
	 * @param engming 英文名
	 * @param passportcode 护照号
	 * @param phone 手机号
	 * @param idcardtype 证件类型
	 * @param cardendtime 证件有效期
	 * @param birth 出生日期
	 * @param context 上下文
     * @return 返回信息
     */
public boolean isSuccessPassport(String name,String engxin,String engming,String passportcode,String phone,String idcardtype,String cardendtime,String birth,Context context){
		return validation.isSuccessPassport(name,engxin,engming,passportcode,phone,idcardtype,cardendtime, birth, context);
	}

	/**
	 * 判断是通过军官证保存的验证
	 * @param name 姓名
	 * @param passportcode 证件号
	 * @param phone 手机号
	 * @param idcardtype 证件类型
	 * @param birth 生日
	 * @param context 上下文
     * @return 返回信息
     */
	public boolean isSuccessOfficer(String name,String passportcode,String  phone,String idcardtype,String birth,Context context){
		return validation.isSuccessOfficer(name,passportcode,phone,idcardtype,birth, context);
	}

	/**
	 * 判断是通过台湾通行证保存的验证
	 * @param name 姓名
	 * @param passportcode 证件号
	 * @param phone 手机号
	 * @param validity 证件有效期
	 * @param birth 生日
	 * @return 返回信息
     */
	public boolean isSuccessTaiwan(String name,String passportcode,String phone,String validity,String birth){
		return validation.isSuccessTaiwan(name,passportcode,phone,validity,birth);
	}

	/**
	 * 添加乘机人模块接口
	 * @param setAddressBean  添加乘机人模块接口的请求实体类
	 * @param values  添加乘机人模块接口的参数
	 * @param type  类型，"0"为新增后直接提示，其他为回填到订单
     */
	public void addPassengerListener(PassengerBeanPostString setAddressBean,String values,String type){
		// The progress registered here is closed only by the listener from getPassengerListener,
		// in each of its callbacks.
		DialogProgress.getInstance().registDialogProgress(view.mContext);
		// The form bean goes to the model for the request and is also captured by the listener,
		// which copies its fields into a passenger entry on success.
		model.AddConstant(values, getPassengerListener(setAddressBean,type),setAddressBean);
	}
    /**
	 * 从公司带过来的乘机人获取身份证信息
	 * @param value  身份证信息参数
	 * @param requestBean  身份证信息请求实体类
	 * @param setAddressBean  乘机人信息实体类
     */
	public void getCorpUserIdCard(String value, AddPersonResponse requestBean, PassengerBeanPostString setAddressBean){
		// Unregistered by the getListener callback on response, failure or error alike.
		DialogProgress.getInstance().registDialogProgress(view.mContext);
		model.getIdcard(value,getListener(setAddressBean),requestBean);
	}

	/**
	 *  从公司带过来的乘机人获取身份证信息监听
	 * @return 监听
	 */
	private CommonResponseLogoListener getListener(final PassengerBeanPostString setAddressBean){
		CommonResponseLogoListener li=new CommonResponseLogoListener() {
			@Override
			public void onResponse(String result) {
				Gson gson=new Gson();
				AddPersonResponse response=gson.fromJson(result, AddPersonResponse.class);
				// A null parse result, as Gson gives for an empty body, skips the list update and
				// broadcast but still closes the progress below.
				if (response != null) {
					int i = 0;
					// view.mContext must be a BranchActivity and view.passpostion a decimal
					// string, or the cast or Integer.parseInt throws. The counter only locates the
					// slot; when passpostion is outside the list no entry is replaced, yet "7" is
					// still broadcast.
					for (CompanyPersonResPonse studentBean : ((BranchActivity) view.mContext).getmPassList()) {
						if(i==Integer.parseInt(view.passpostion)){
							CompanyPersonResPonse CompanyPersonResPonse =new CompanyPersonResPonse();
							CompanyPersonResPonse.setName(setAddressBean.getName());
							// The English name returned by the server wins when non-empty;
							// otherwise the one typed into the form is kept.
							if (!TextUtils.isEmpty(response.getEnglishName())) {
								CompanyPersonResPonse.setUserEnglishName(response.getEnglishName());
								CompanyPersonResPonse.setEnglishName(response.getEnglishName());
							}else{
								CompanyPersonResPonse.setUserEnglishName(setAddressBean.getEnglishName());
								CompanyPersonResPonse.setEnglishName(setAddressBean.getEnglishName());
							}
							CompanyPersonResPonse.setUserName(setAddressBean.getName());
							// Company and user ids come from the server reply, while the passenger
							// id is blanked and the type marker set to "0", unlike the "1" used
							// for newly added passengers.
							CompanyPersonResPonse.setCorpId(response.getCorpId());
							CompanyPersonResPonse.setPassengerId("");
							CompanyPersonResPonse.setIdcardType(setAddressBean.getIdcardType());
							CompanyPersonResPonse.setIdcardCode(setAddressBean.getIdcardCode());
							CompanyPersonResPonse.setCardEndTime(setAddressBean.getCardEndTime());
							CompanyPersonResPonse.setPhone(setAddressBean.getPhone());
							CompanyPersonResPonse.setSex(setAddressBean.getSex());
							CompanyPersonResPonse.setBirthday(setAddressBean.getBirthday());
							CompanyPersonResPonse.setPinyin(getStrpingyin(setAddressBean.getName()));
							CompanyPersonResPonse.setStypetype("0");
							CompanyPersonResPonse.setUserId(response.getUserId());
							CompanyPersonResPonse.setIsEmployee(view.isEmployer);
							CompanyPersonResPonse.setDesc(view.desc);
							CompanyPersonResPonse.setCountry(setAddressBean.getCountry());
							((BranchActivity) view.mContext).getmPassList().set(Integer.parseInt(view.passpostion), CompanyPersonResPonse);
						}
						i++;
					}
					// The same code "7" is sent after an edit in updatePassengerListeners.
					view.sendBoardCast("7");
				}
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			@Override
			public void onFailure(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			@Override
			public void onError(String errorStr) {
				FeibaLog.e(errorStr);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		
		return li;
	}

	/**
	 * 更新乘机人
	 * @param setAddressBean  添加乘机人实体模块
	 * @param values  参数
	 * @param passengid  乘机人ID
	 * @param type  类型，"0"为直接通知刷新，其他为回填到乘机人列表
     */
	public void updatesPassengerListener(PassengerBeanPostString setAddressBean,String values,String passengid,String type){
		// Registers progress that the updatePassengerListeners callbacks close; passengid goes to
		// the model alongside the form bean.
		DialogProgress.getInstance().registDialogProgress(view.mContext);
		model.upodateConstant(values, updatePassengerListeners(setAddressBean,type), setAddressBean,passengid);
	}

	/**
	 * 添加乘机人模块监听
	 * @param setAddressBean 添加乘机人实体类参数
     * @param type 类型
     * @return 监听
     */
	private CommonResponseLogoListener getPassengerListener(final PassengerBeanPostString setAddressBean,final String type){
		CommonResponseLogoListener li=new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				// The parsed AirLists is read only in the else branch, for the new passenger id
				// the server assigned.
				AirLists response = GsonTools.changeGsonToBean(result,AirLists.class);
				// type must be non-null. "0" only toasts and broadcasts "1"; any other value
				// builds a list entry and sends it with sendBoardCastOrderWrite for filling into
				// an order.
				if(type.equals("0"))
				{
					ToastUtils.show("新增成功");
					view.sendBoardCast("1");
				}else{
					CompanyPersonResPonse CompanyPersonResPonse =new CompanyPersonResPonse();
					CompanyPersonResPonse.setBirthday(setAddressBean.getBirthday());
					CompanyPersonResPonse.setCardEndTime(setAddressBean.getCardEndTime());
					CompanyPersonResPonse.setIdcardCode(setAddressBean.getIdcardCode());
					CompanyPersonResPonse.setIdcardType(setAddressBean.getIdcardType());
					CompanyPersonResPonse.setName(setAddressBean.getName());
					CompanyPersonResPonse.setUserEnglishName(setAddressBean.getEnglishName());
					CompanyPersonResPonse.setEnglishName(setAddressBean.getEnglishName());
					CompanyPersonResPonse.setPhone(setAddressBean.getPhone());
					CompanyPersonResPonse.setSex(setAddressBean.getSex());
					CompanyPersonResPonse.setPassengerId(response.getId());
					CompanyPersonResPonse.setPinyin(getStrpingyin(setAddressBean.getName()));
					// A passenger added here is marked as a non-employee with no description and
					// type marker "1".
					CompanyPersonResPonse.setIsEmployee("0");
					CompanyPersonResPonse.setDesc("");
					CompanyPersonResPonse.setStypetype("1");
					CompanyPersonResPonse.setCountry(setAddressBean.getCountry());
					view.sendBoardCastOrderWrite("1",CompanyPersonResPonse);
				}
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			
			@Override
			public void onFailure(String result) {
				// Unlike the other listeners in this class, failures here are not logged; only the
				// progress is closed.
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			@Override
			public void onError(String errorStr) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		
		return li;
	}

	/**
	 *  更新添加乘机人监听
	 * @param setAddressBean 添加乘机人实体类参数
	 * @param type 类型
	 * @return 监听
     */
	private CommonResponseLogoListener updatePassengerListeners(final PassengerBeanPostString setAddressBean,final String type){
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				AirLists response = GsonTools.changeGsonToBean(result,AirLists.class);
				// "0" only broadcasts "5". Otherwise the edited passenger replaces the entry at
				// view.passpostion, under the same BranchActivity cast and parseInt preconditions
				// as in getListener, and "7" is broadcast.
				if (type.equals("0"))
				{
					view.sendBoardCast("5");
				} else
				{
					int i = 0;
					for (CompanyPersonResPonse studentBean : ((BranchActivity) view.mContext).getmPassList())
					{
						if (i == Integer.parseInt(view.passpostion))
						{
							CompanyPersonResPonse CompanyPersonResPonse = new CompanyPersonResPonse();
							CompanyPersonResPonse.setName(setAddressBean.getName());
							CompanyPersonResPonse.setUserEnglishName(setAddressBean.getEnglishName());
							CompanyPersonResPonse.setEnglishName(setAddressBean.getEnglishName());
							// The company id is taken from the fragment, not from the server reply
							// as in getListener.
							CompanyPersonResPonse.setCorpId(view.corpId);
							CompanyPersonResPonse.setIdcardType(setAddressBean.getIdcardType());
							CompanyPersonResPonse.setIdcardCode(setAddressBean.getIdcardCode());
							CompanyPersonResPonse.setCardEndTime(setAddressBean.getCardEndTime());
							CompanyPersonResPonse.setPhone(setAddressBean.getPhone());
							CompanyPersonResPonse.setSex(setAddressBean.getSex());
							CompanyPersonResPonse.setBirthday(setAddressBean.getBirthday());
							CompanyPersonResPonse.setPinyin(getStrpingyin(setAddressBean.getName()));
							CompanyPersonResPonse.setStypetype("");
							// isEmployer must be non-null. "0" keeps the server's passenger id and
							// clears the user id; any other value keeps the fragment's userId and
							// clears the passenger id, so the entry is identified by one id or the
							// other.
							if (view.isEmployer.equals("0"))
							{
								CompanyPersonResPonse.setPassengerId(response.getId());
								CompanyPersonResPonse.setUserId("");
							} else
							{
								CompanyPersonResPonse.setUserId(view.userId);
								CompanyPersonResPonse.setPassengerId("");

							}
							CompanyPersonResPonse.setIsEmployee(view.isEmployer);
							CompanyPersonResPonse.setDesc("");
							CompanyPersonResPonse.setCountry(setAddressBean.getCountry());
							((BranchActivity) view.mContext).getmPassList().set(Integer.parseInt(view.passpostion), CompanyPersonResPonse);
						}
						i++;
					}
					view.sendBoardCast("7");
				}

				// Closed after the broadcast in both branches, once per response.
				DialogProgress.getInstance().unRegistDialogProgress();

			}
			
			@Override
			public void onFailure(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			@Override
			public void onError(String errorStr) {
				FeibaLog.e(errorStr);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		
		return li;
	}

	/**
	 * 将汉字转换成拼音
	 * @param chinese 汉字
	 * @return 返回拼音
     */
	public String getStrpingyin(String chinese) {

		// Removes the ASCII and full-width punctuation listed in the character class before
		// conversion; chinese must be non-null.
		String mInput = chinese.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
		StringBuffer pybf = new StringBuffer();
		char[] arr = mInput.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			// Characters above code 128 go through pinyin4j and contribute their first reading,
			// lowercase without tone, or nothing when no reading exists. The rest, including code
			// 128 itself, are copied unchanged. For example "王五" becomes "wangwu" and "李B" becomes
			// "liB".
			if (arr[i] > 128) {
				try {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(arr[i],
							defaultFormat);
					if (readings != null && readings.length > 0) {
						pybf.append(readings[0]);
					}

				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// Reached only if pinyin4j rejects the output format; the character is then
					// left out.
					e.printStackTrace();
				}
			} else {
				pybf.append(arr[i]);
			}
		}
		return pybf.toString();
	}
}
