/*
 * Keeps app state in several private Android SharedPreferences files: the logged-in user's fields,
 * update and order strings, a first-launch flag, integer selections, indexed string arrays, and
 * lists or objects stored as JSON. Each storage method opens the file it names, writes through an
 * Editor and commits at once, or reads a key with its own fallback value. Lists are written with
 * Gson and read back with fastjson, and string arrays live in "configcity" as a size key plus one
 * key per index. Each put must be paired with the get that targets the same file and key. Helpers
 * for hex/byte conversion and for deep-copying a list through Java serialization sit alongside.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SharedPreferencesUtils {

	/**
	 * Fallback of getIntFromPreferences for a missing key, so an absent value reads as -1 rather
	 * than 0.
	 */
	public static final int DEFAULT_VALUE = -1;
	/**
	 * Fallback of getSelect and getAddPerson, so an unset selection reads as 0, unlike
	 * DEFAULT_VALUE.
	 */
	public static final int SELECT_DEFAULT_VALUE = 0;
	public static final String PREFERENCES_NAME = "config";
	/**
	 * The order methods, clear, and the indexed string-array helpers all use this one file, so
	 * their keys share one namespace.
	 */
	public static final String PREFERENCES_CITYNAME = "configcity";
	public static final String ADD_PERSON_SPNAME = "configaddperson";
	public static final String CLEAR_DATE = "cleardate";
	public static final String APP_ISFIRST = "isfirst";
	public static final String PREFERENCES_UPDATE = "configupdate";
	/**
	 * This file holds both setDataList output and saveObject entries; setDataList clears the whole
	 * file before writing, which also erases every object saved by saveObject.
	 */
	public static final String TRAIN_RESPONSE = "train_response";
	public static final String BANNER_LIST = "banner_list";
	public static final String TRAIN_PASSENGER = "train_passenger_list";

	public static final String USER_LOGOINFO = "configUserLogo";

	/**
	 * 提供相对用户保存
	 * 
	 * @param list
	 */
	public static void putUserLogoData(Context context, LoginUserString list) {
		// The private writer reads every getter of the bean, so the bean must not be null.
		putStringToUserLogoData(context, list, USER_LOGOINFO);
	}

	/**
	 * The tag is one of the key names used by putStringToUserLogoData, such as "token"; a key
	 * never written reads as "".
	 */
	public static String getUserLogoData(Context context, String tag) {
		return getStringFromPreferences(context, tag, USER_LOGOINFO);
	}

	/**
	 * 保存和获取当前下载更新包
	 */
	public static String getUpdateData(Context context, String tag) {
		return getStringFromPreferences(context, tag, PREFERENCES_UPDATE);
	}

	public static void putUpdateData(Context context, String tags,
			String datastart) {
		putStringToPreferences(context, tags, datastart, PREFERENCES_UPDATE);
	}

	/**
	 * 保存登录用户信息
	 */
	private static void putStringToUserLogoData(Context context,
			LoginUserString loginuserstring, String xmlname) {
		// loginuserstring must not be null.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		// All fields go into one Editor and are committed together at the end, so readers never
		// see a half-written login record once commit returns.
		Editor editor = sharedPreferences.edit();
		editor.putString("token", loginuserstring.getToken());
		editor.putString("tmcId", loginuserstring.getTmcId());
		editor.putString("tmcName", loginuserstring.getTmcName());
		editor.putString("corpId", loginuserstring.getCorpId());
		editor.putString("userId", loginuserstring.getUserId());
		editor.putString("accountName", loginuserstring.getAccountName());
		editor.putString("userName", loginuserstring.getUserName());
		editor.putString("userPhone", loginuserstring.getUserPhone());
		editor.putString("userCode", loginuserstring.getUserCode());
		editor.putString("userPosition", loginuserstring.getUserPosition());
		editor.putString("idCardType", loginuserstring.getIdCardType());
		editor.putString("idCardCode", loginuserstring.getIdCardCode());// 证件号码
		editor.putString("departmentId", loginuserstring.getDepartmentId());
		editor.putString("departmentName", loginuserstring.getDepartmentName());
		editor.putString("policyId", loginuserstring.getPolicyId());
		editor.putString("policyName", loginuserstring.getPolicyName());
		editor.putString("userEmail", loginuserstring.getUserEmail());
		editor.putString("corpName", loginuserstring.getCorpName());
		editor.putString("corpCode", loginuserstring.getCorpCode());
		editor.putString("payType", loginuserstring.getPayType());
		editor.putString("orderRole", loginuserstring.getOrderRole());
		editor.putString("employeeAttributes",
				loginuserstring.getEmployeeAttributes());
		editor.putString("isFreeTrial", loginuserstring.getIsFreeTrial());
		editor.putString("allowAddTemporary",
				loginuserstring.getAllowAddTemporary());
		editor.putString("isChooseCostCenter",
				loginuserstring.getIsChooseCostCenter());
		editor.putString("isChooseExpenseBearingDepartment",
				loginuserstring.getIsChooseExpenseBearingDepartment());
		editor.putString("costCenterId", loginuserstring.getCostCenterId());
		editor.putString("costCenterName", loginuserstring.getCostCenterName());
		editor.putString("lastLoginTime", loginuserstring.getLastLoginTime());
		editor.putString("tmcWorkingTime", loginuserstring.getTmcWorkingTime());
		editor.putString("flybyWorkingTime",
				loginuserstring.getFlybyWorkingTime());
		editor.putString("expressType", loginuserstring.getExpressType());
		editor.putString("tmcTel", loginuserstring.getTmcTel());
		editor.putString("flybyServiceTel",
				loginuserstring.getFlybyServiceTel());
		editor.putString("flybyComplaintTel",
				loginuserstring.getFlybyComplaintTel());
		editor.putString("trainIsOpen", loginuserstring.getTrainIsOpen()); // 火车票是否开启
		editor.putString("hotelIsOpen", loginuserstring.getHotelIsOpen()); // 酒店是否开启
		editor.putString("carIsOpen", loginuserstring.getCarIsOpen()); // 用车是否开启

		// Only null is mapped to "0" here; an empty string is stored as-is, unlike the fields
		// below that test with TextUtils.isEmpty.
		editor.putString("auditIsOpen",
				loginuserstring.getAuditIsOpen() == null ? "0"
						: loginuserstring.getAuditIsOpen());
		editor.putString("rightIds", loginuserstring.getRightIds());
		editor.putString("isGovernmentCorp",
				loginuserstring.getIsGovernmentCorp());
		editor.putString("trainPayType", loginuserstring.getTrainPayType());
		editor.putString("hotelPayType", loginuserstring.getHotelPayType());
		editor.putString("carPayType", loginuserstring.getCarPayType());

		editor.putString("isIndividual", loginuserstring.getIsIndividual());
		editor.putString("isAutoCancelPnr",
				loginuserstring.getIsAutoCancelPnr());
		editor.putString("isOpenAppVersionControl",
				loginuserstring.getIsOpenAppVersionControl());
		// A null or empty fee is stored as "0", so readers always get a number-like string for
		// hotelFee.
		if (!TextUtils.isEmpty(loginuserstring.getHotelFee())) {
			editor.putString("hotelFee", loginuserstring.getHotelFee());
		} else {
			editor.putString("hotelFee", "0");
		}
		// With no else branch, an empty passengerId leaves whatever value an earlier save stored,
		// because this editor never clears the file.
		if (!TextUtils.isEmpty(loginuserstring.getPassengerId())) {
			editor.putString("passengerId", loginuserstring.getPassengerId());
		}

		if (!TextUtils.isEmpty(loginuserstring.getTravelAuditIsOpen())) {
			editor.putString("travelAuditIsOpen",
					loginuserstring.getTravelAuditIsOpen());
		} else {
			editor.putString("travelAuditIsOpen", "0");
		}
		if (!TextUtils.isEmpty(loginuserstring.getAllowAddPartner())) {
			editor.putString("allowAddPartner",
					loginuserstring.getAllowAddPartner());
		} else {
			// Unlike the other defaults, a missing allowAddPartner is stored as "1".
			editor.putString("allowAddPartner", "1");
		}
		if (!TextUtils.isEmpty(loginuserstring.getApprovalRange())) {
			editor.putString("approvalRange",
					loginuserstring.getApprovalRange());
		} else {
			editor.putString("approvalRange", "0");
		}
		// If a getter throws, the error is logged and the fields already put are still committed
		// below; fee keys not yet reached keep their earlier values.
		try {
			if (!TextUtils.isEmpty(loginuserstring.getTicketFee())) {
				editor.putString("ticketFee", loginuserstring.getTicketFee());
			} else {
				editor.putString("ticketFee", "0");
			}
			if (!TextUtils.isEmpty(loginuserstring.getRefundFee())) {
				editor.putString("refundFee", loginuserstring.getRefundFee());
			} else {
				editor.putString("refundFee", "0");
			}
			if (!TextUtils.isEmpty(loginuserstring.getChangeFee())) {
				editor.putString("changeFee", loginuserstring.getChangeFee());
			} else {
				editor.putString("changeFee", "0");
			}
			if (!TextUtils.isEmpty(loginuserstring.getExpressFee())) {
				editor.putString("expressFee", loginuserstring.getExpressFee());
			} else {
				editor.putString("expressFee", "0");
			}
			// These locals reuse the names ticketFee, refundFee and changeFee but hold the train
			// values, which are stored under the train keys below.
			String ticketFee = TextUtils.isEmpty(loginuserstring.getTrainFee()) ? "0"
					: loginuserstring.getTrainFee();
			String refundFee = TextUtils.isEmpty(loginuserstring
					.getTrainRefundFee()) ? "0" : loginuserstring
					.getTrainRefundFee();
			String changeFee = TextUtils.isEmpty(loginuserstring
					.getTrainChangeFee()) ? "0" : loginuserstring
					.getTrainChangeFee();
			editor.putString("trainFee", ticketFee);
			editor.putString("trainRefundFee", refundFee);
			editor.putString("trainChangeFee", changeFee);
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}

	/**
	 * Removes the key only from configcity, the file used by putOrderData and the string-array
	 * helpers.
	 */
	public static void clear(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFERENCES_CITYNAME, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public static String getOrderData(Context context, String tag) {
		return getStringFromPreferences(context, tag, PREFERENCES_CITYNAME);
	}

	/**
	 * 存储字符串到configcity
	 * 
	 * @param context
	 * @param tags
	 * @param datastart
	 */
	public static void putOrderData(Context context, String tags,
			String datastart) {
		putStringToPreferences(context, tags, datastart, PREFERENCES_CITYNAME);
	}

	/*
	 * 是否是第一次启动
	 */
	public static String getIsFirst(Context context, String tag) {
		// The file name is a literal rather than a constant, so putIsFirst must keep the same
		// spelling for the two to match.
		return getStringFromPreferences(context, tag, "guideactivity");
	}

	/**
	 * 存储是否是第一次启动
	 * 
	 * @param context
	 * @param tag
	 * @param datastart
	 */
	public static void putIsFirst(Context context, String tag,
			String datastart) {
		putStringToPreferences(context, tag, datastart, "guideactivity");
	}

	/**
	 * 存储字符串到本地
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @param xmlname
	 */
	private static void putStringToPreferences(Context context, String key,
			String value, String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 从本地读取字符串
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	private static String getStringFromPreferences(Context context,
			String key, String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		// A missing key returns "", so callers cannot tell "never stored" from "stored empty".
		String data = sharedPreferences.getString(key, "");
		return data;
	}

	/**
	 * 存储整型到本地
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @param xmlname
	 */
	private static void putIntToPreferences(Context context, String key,
			int value, String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 从本地读取整型数据
	 * 
	 * @param context
	 * @param key
	 * @param xmlname
	 * @return
	 */
	private static int getIntFromPreferences(Context context, String key,
			String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		// A missing key reads as DEFAULT_VALUE (-1).
		int data = sharedPreferences.getInt(key, DEFAULT_VALUE);
		return data;
	}

	/**
	 * 清空后保存整型列表及其数量
	 * 
	 * @param context
	 * @param key
	 * @param list
	 * @param xmlname
	 */
	public static void putListToSelect(Context context, String key,
			List<Integer> list, String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// clear empties the entire xmlname file before writing, so any other keys kept there are
		// lost. For key "sel" and list [3, 7], the file ends up holding only sel0=3, sel1=7 and
		// count=2.
		editor.clear();
		int count = 0;
		for (int i = 0; i < list.size(); i++, count++) {
			int value = list.get(i);
			editor.putInt(key + i, value);
		}
		// The "count" key is not prefixed with key, so one file holds only one such list.
		editor.putInt("count", count);
		editor.commit();
	}

	/**
	 * 根据key、int值、xmlname保存select的值 key,int,xmlname
	 */
	public static void putSelect(Context context, String tag, int datastart,
			String xmlname) {
		putIntToPreferences(context, tag, datastart, xmlname);
	}

	/**
	 * 根据Key、xmlname提取select的值 key，xmlname
	 */
	public static int getSelect(Context context, String tag, String xmlname) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				xmlname, Context.MODE_PRIVATE);
		// Reads what putSelect or putListToSelect wrote; a missing tag gives SELECT_DEFAULT_VALUE
		// (0).
		int data = sharedPreferences.getInt(tag, SELECT_DEFAULT_VALUE);
		return data;
	}

	/**
	 * 添加乘机人选择
	 * 
	 * @param context
	 * @param tag
	 * @param data
	 */
	public static void putAddPerson(Context context, String tag, int data) {
		putIntToPreferences(context, tag, data, ADD_PERSON_SPNAME);
	}

	public static int getAddPerson(Context context, String tag) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				ADD_PERSON_SPNAME, Context.MODE_PRIVATE);
		int data = sharedPreferences.getInt(tag, SELECT_DEFAULT_VALUE);
		return data;
	}

	/**
	 * 添加乘机人选择
	 * 
	 * @param context
	 * @param tag
	 * @param data
	 */
	public static void putAddPersonString(Context context, String tag,
			String data) {
		putStringToPreferences(context, tag, data, ADD_PERSON_SPNAME);
	}

	public static String getAddPersonString(Context context, String tag) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				ADD_PERSON_SPNAME, Context.MODE_PRIVATE);
		// With no stored value, the fixed literal passed here is returned as the default.
		String data = sharedPreferences.getString(tag, "身份证");
		return data;
	}

	/**
	 * A null list writes nothing. For key "h" and ["a", "b"], it stores hsize=2, h0="a" and h1="b"
	 * in configcity, each with its own commit. A later, shorter list leaves the old higher-index
	 * keys behind, but loadArray reads only up to the new size.
	 */
	public static void saveArray(Context mContext, String key,
			List<String> strList) {
		if (strList != null) {
			int size = strList.size();
			putIntValue(mContext, key + "size", size);
			for (int i = 0; i < strList.size(); i++) {
				putStringValue(mContext, key + i, strList.get(i));
			}
		}
	}

	private static void putStringValue(Context context, String key, String value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(
				PREFERENCES_CITYNAME, context.MODE_PRIVATE).edit();
		sp.putString(key, value);
		sp.commit();
	}

	private static void putIntValue(Context context, String key, int value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(
				PREFERENCES_CITYNAME, context.MODE_PRIVATE).edit();
		sp.putInt(key, value);
		sp.commit();
	}

	/**
	 * The size key defaults to 0, so an unknown key yields an empty list. An index key that is
	 * absent adds a null element.
	 */
	public static List<String> loadArray(Context mContext, String key) {
		List<String> strList = new ArrayList<>();
		int size = getIntValue(mContext, key + "size", 0);
		for (int i = 0; i < size; i++) {
			strList.add(getStringValue(mContext, key + i, null));
		}
		// A LinkedHashSet drops duplicates and keeps first-seen order, so stored ["a", "b", "a"]
		// loads as ["a", "b"].
		Set set = new LinkedHashSet<>();
		set.addAll(strList);
		strList.clear();
		strList.addAll(set);
		return strList;
	}

	private static String getStringValue(Context context, String key,
			String defValue) {
		SharedPreferences sp = context.getSharedPreferences(
				PREFERENCES_CITYNAME, context.MODE_PRIVATE);
		String value = sp.getString(key, defValue);
		return value;
	}

	/**
	 * A size of 0 or a missing size key means nothing was saved, so the method returns without
	 * removing anything.
	 */
	public static void removeStrList(Context mContext, String key) {
		int size = getIntValue(mContext, key + "size", 0);
		if (size == 0)
			return;
		// Each remove commits on its own, so the size key and each index key are deleted in
		// separate writes.
		remove(mContext, key + "size");
		for (int i = 0; i < size; i++) {
			remove(mContext, key + i);
		}
	}

	private static int getIntValue(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences(
				PREFERENCES_CITYNAME, context.MODE_PRIVATE);
		int value = sp.getInt(key, defValue);
		return value;
	}

	public static void remove(Context context, String key) {
		SharedPreferences.Editor sp = context.getSharedPreferences(
				PREFERENCES_CITYNAME, context.MODE_PRIVATE).edit();
		sp.remove(key);
		sp.commit();
	}

	/**
	 * Stores the whole list as one Gson JSON string under tag in train_response.
	 */
	public static <T> void setDataList(Context ctx, String tag,
			List<T> datalist) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				TRAIN_RESPONSE, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// The Editor is created first, but nothing is committed for a null or empty list, so the
		// previously stored list stays in place.
		if (null == datalist || datalist.size() <= 0)
			return;
		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);
		// clear drops every key in the file, so after this call only this tag remains.
		editor.clear();
		editor.putString(tag, strJson);
		editor.commit();

	}

	/**
	 * Reads what setDataList wrote. A missing or empty entry returns a new empty ArrayList.
	 */
	public static <T> List<T> getDataList(Context ctx, Class<T> cls, String tag) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				TRAIN_RESPONSE, Context.MODE_PRIVATE);
		List<T> datalist = new ArrayList<T>();
		String strJson = sharedPreferences.getString(tag, "");
		if (TextUtils.isEmpty(strJson)) {
			return datalist;
		}
		// fastjson parses into elements of cls, so the Gson output and the cls fields must map to
		// each other by name.
		datalist = JSON.parseArray(strJson, cls);
		return datalist;
	}

	/**
	 * Same pattern as setDataList, using the banner_list file: a null or empty list leaves storage
	 * unchanged, otherwise the file is cleared and only this tag is kept.
	 */
	public static <T> void setBannerList(Context ctx, String tag,
			List<T> datalist) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				BANNER_LIST, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		if (null == datalist || datalist.size() <= 0)
			return;
		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);
		editor.clear();
		editor.putString(tag, strJson);
		editor.commit();
	}

	/**
	 * Counterpart of setBannerList; a missing entry gives an empty list.
	 */
	public static <T> List<T> getBannerList(Context ctx, Class<T> cls,
			String tag) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				BANNER_LIST, Context.MODE_PRIVATE);
		List<T> datalist = new ArrayList<T>();
		String strJson = sharedPreferences.getString(tag, "");
		if (TextUtils.isEmpty(strJson)) {
			return datalist;
		}
		datalist = JSON.parseArray(strJson, cls);
		return datalist;
	}

	/**
	 * Same pattern as setDataList, writing to the train_passenger_list file and clearing it first.
	 */
	public static <T> void setTrainPassengerList(Context ctx, String tag,
			List<T> datalist) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				TRAIN_PASSENGER, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		if (null == datalist || datalist.size() <= 0)
			return;
		Gson gson = new Gson();
		String strJson = gson.toJson(datalist);
		editor.clear();
		editor.putString(tag, strJson);
		editor.commit();
	}

	/**
	 * Counterpart of setTrainPassengerList; a missing entry gives an empty list.
	 */
	public static <T> List<T> getTrainPassengerList(Context ctx, Class<T> cls,
			String tag) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				TRAIN_PASSENGER, Context.MODE_PRIVATE);
		List<T> datalist = new ArrayList<T>();
		String strJson = sharedPreferences.getString(tag, "");
		if (TextUtils.isEmpty(strJson)) {
			return datalist;
		}
		datalist = JSON.parseArray(strJson, cls);
		return datalist;
	}

	/**
	 * Removes a single tag from train_response, leaving other entries and saved objects in place.
	 */
	public static void clearList(Context ctx, String key) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				TRAIN_RESPONSE, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Removes a single tag from banner_list.
	 */
	public static void clearBannerList(Context ctx, String key) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				BANNER_LIST, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Serialises the object with fastjson under key in train_response. A later setDataList call
	 * clears the file and removes this entry too.
	 */
	public static void saveObject(Context context, String key, Object object) {

		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				TRAIN_RESPONSE, Context.MODE_PRIVATE).edit();
		sharedata.putString(key, JSON.toJSONString(object));
		sharedata.commit();

	}

	/**
	 * A null array gives null and an empty array gives "". Each byte turns into two uppercase hex
	 * digits.
	 */
	public static String bytesToHexString(byte[] bArray) {
		if (bArray == null) {
			return null;
		}
		if (bArray.length == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes "ff", which is
			// written as "FF".
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			// Single-digit values get a leading 0, so byte 10 gives "a" and is written as "0A".
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Returns null if the key is missing, if its value is empty, or if parsing throws; a parse
	 * error is logged.
	 */
	public static <T> T readObject(Context context, String key, Class<T> clazz) {
		Object bean = null;
		try {
			SharedPreferences sharedata = context.getSharedPreferences(
					TRAIN_RESPONSE, Context.MODE_PRIVATE);
			if (sharedata.contains(key)) {
				String ischachtString = sharedata.getString(key, "");
				if (!TextUtils.isEmpty(ischachtString)) {
					bean = JSON.parseObject(ischachtString, clazz);
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		// The cast is unchecked; the object came from parseObject with clazz, so it already has
		// that type.
		return (T) bean;
	}

	/**
	 * The input is uppercased and trimmed first, so lowercase hex is accepted. Odd length or any
	 * non-hex character returns null. A null argument throws NullPointerException at toUpperCase.
	 */
	public static byte[] StringToBytes(String data) {
		String hexString = data.toUpperCase().trim();
		if (hexString.length() % 2 != 0) {
			return null;
		}
		byte[] retData = new byte[hexString.length() / 2];
		for (int i = 0; i < hexString.length(); i++) {
			int int_ch;
			char hex_char1 = hexString.charAt(i); 
			int int_ch3;
			if (hex_char1 >= '0' && hex_char1 <= '9')
				int_ch3 = (hex_char1 - 48) * 16; 
			else if (hex_char1 >= 'A' && hex_char1 <= 'F')
				int_ch3 = (hex_char1 - 55) * 16; 
			else
				return null;
			// The loop consumes two characters per byte: this increment plus the loop's own step.
			i++;
			char hex_char2 = hexString.charAt(i); 
			int int_ch4;
			if (hex_char2 >= '0' && hex_char2 <= '9')
				int_ch4 = hex_char2 - 48; 
			else if (hex_char2 >= 'A' && hex_char2 <= 'F')
				int_ch4 = hex_char2 - 55; 
			else
				return null;
			int_ch = int_ch3 + int_ch4;
			// After the second increment i is odd, so i / 2 picks the byte slot. For "1F": '1'
			// gives 16 and 'F' gives 15, so 31 is stored at index 0.
			retData[i / 2] = (byte) int_ch;
		}
		return retData;
	}

	/**
	 * Deep-copies the list by writing it to an in-memory ObjectOutputStream and reading it back,
	 * so the list and its elements must be Serializable.
	 */
	public static <T> List<T> depCopy(List<T> srcList) {

		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(byteOut);
			out.writeObject(srcList);

			ByteArrayInputStream byteIn = new ByteArrayInputStream(
					byteOut.toByteArray());
			ObjectInputStream inStream = new ObjectInputStream(byteIn);
			return (List<T>) inStream.readObject();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
