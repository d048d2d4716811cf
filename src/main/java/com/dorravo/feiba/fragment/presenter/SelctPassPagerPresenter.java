/*
 * Runs the passenger-picking page: it asks the model for frequent travellers and for colleagues,
 * and turns each server or trip-partner record into a fresh CompanyPersonResPonse. It marks the
 * records already chosen in BranchActivity's passenger list, sorts them by pinyin and hands them
 * to the fragment's adapters. The fragment's public fields hold the lists and adapters, and this
 * class fills them in place. The two search methods filter the lists the listeners stored, so they
 * find nothing until a load has finished. Local SQLite helpers read and seed two passenger tables,
 * and small helpers dedupe records, flag shared names and build pinyin strings.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListAdapte;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListEmplistAdapte;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.model.SelectPassPagerModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPassDao;
import com.dorravo.feiba.utils.sqlite.dao.IAddPersonCommonDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddCommonPersonDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddPassDaoImpl;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class SelctPassPagerPresenter {
	private static final int ITEMSPAN = 1;
	/**
	 * The fragment whose public fields (lists, adapters, layouts, mContext) every method here
	 * reads and overwrites; mContext must be a BranchActivity for the listeners' casts to succeed.
	 */
	public SelectPassPagerFragment view;
	/**
	 * Issues the network requests; results come back only through the listeners built below.
	 */
	private SelectPassPagerModel model;
	public SelctPassPagerPresenter(SelectPassPagerFragment selectPassPagerFragment) {
		this.view = selectPassPagerFragment;
		model = new SelectPassPagerModel(this.view);
	}

	/**
	 * Removes later entries whose name and ID number both equal an earlier entry, keeping the
	 * first, and returns the same list object mutated in place. Example: [A/123, B/9, A/123] gives
	 * i=0, j=2 matching, so it becomes [A/123, B/9].
	 */
	public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {
		for (int i = 0; i < list.size()-1; i++) {  
		    // j walks from the end downwards, so removing index j never shifts an index this inner
		    // loop still has to visit.
		    for (int j = list.size() - 1; j > i; j--) {  
		        if (list.get(j).getName().equals(list.get(i).getName())&&list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode())) {  
		        	list.remove(j);  
		        }  
		    }  
		}  
		return list;
	}
	/**
	 * Builds a new DAO on every call and returns whatever the local passenger table currently
	 * holds.
	 */
	public List<AddPass> initData() {
		// 查询数据
		IAddPassDao mIAddPassDao = new AddPassDaoImpl(view.mContext);
		List<AddPass> listpassStart = mIAddPassDao.select();
		return listpassStart;
	}
	
	/**
	 * Same as initData but reads the common-person table through its own DAO.
	 */
	public List<AddPass> initDataTwo() {
		// 查询数据
		IAddPersonCommonDao mIAddPassDao = new AddCommonPersonDaoImpl(view.mContext);
		List<AddPass> listpassStart = mIAddPassDao.select();
		return listpassStart;
	}
	
	public void listPassengerListEmplist() {
		/*
		 * 调取员工接口
		 */
		model.listPassengerEmplist(listPassengerEmplistListener());
	}
	public void listPassenger() {
		// Together with the two logs inside the listener's onResponse, this brackets the request
		// and the list building with millisecond timestamps.
		FeibaLog.e(new Date().getTime()+"");
		/*
		 * 调取常旅客
		 */
		model.listPassenger(listPassengertListener());
	}

	/*
	 * 搜索同事
	 */
	public void initSearchEmplist(String keyboard) {
		// getInfoListSearch is cleared here but the matches go into a local list, so only the new
		// adapter holds the result.
		view.getInfoListSearch.clear();
		List<CompanyPersonResPonse> serialDetailsList = new ArrayList<CompanyPersonResPonse>();
		// Filters the full employee list stored by the employee listener. An empty keyword matches
		// every entry, since any string contains "".
		for (CompanyPersonResPonse getserialDetails : view.serialDetailsListPassEmpList) {
			// The stored pinyin comes from Pinyin.toPinyin, which is upper case, so the keyword is
			// upper-cased first; typing "li" matches any pinyin containing "LI".
			if (getserialDetails.getName().contains(keyboard) || getserialDetails.getPinyin().contains(keyboard.toUpperCase())) {
				serialDetailsList.add(getserialDetails);
			}
		}
		// A new adapter is built for each keystroke and replaces whatever list_result showed
		// before.
		view.adapterEmplistSearch = new SelectPassengerListEmplistAdapte(view.mContext, view.presenter, view);
		view.adapterEmplistSearch.setData(serialDetailsList);
		view.list_result.setAdapter(view.adapterEmplistSearch);	
	}
	/*
	 * 搜索常旅客
	 */
	public void initSearchPassList(String keyboard) {
		// Unlike the colleague search, the matches are kept on the fragment in
		// serialSearchPassList, replaced with a new list each call.
		view.getInfoCoactListSearch.clear();
		view.serialSearchPassList = new ArrayList<CompanyPersonResPonse>();
		for (CompanyPersonResPonse getserialDetails : view.serialDetailsListPass) {
			if (getserialDetails.getName().contains(keyboard) || getserialDetails.getPinyin().contains(keyboard.toUpperCase())) {
				view.serialSearchPassList.add(getserialDetails);
			}
		}
		view.adapterPassSearch = new SelectPassengerListAdapte(view.mContext, view.presenter, view);
		view.adapterPassSearch.setData(view.serialSearchPassList);
		view.list_result.setAdapter(view.adapterPassSearch);	
	}
	
	
	/**
	 * Builds the callback for the frequent-traveller request: it parses the JSON array, copies
	 * each record into a new object and marks the preselected ones. It stores the sorted result in
	 * view.serialDetailsListPass, which initSearchPassList later filters.
	 */
	private CommonResponseLogoListener listPassengertListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				FeibaLog.e(new Date().getTime()+"");
				// An empty JSON array skips parsing and the adapter entirely; the loading state is
				// cleared and the list area shown as it is.
				if (response.equals("[]")) {
					view.isLoading(false);
					view.selectpass_lays.setVisibility(View.VISIBLE);
				} else {
					try {
						Type listType = new TypeToken<List<CompanyPersonResPonse>>() {
						}.getType();
						List<CompanyPersonResPonse> serialDetails = new Gson().fromJson(response, listType);
						List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
						for (CompanyPersonResPonse getserialDetails : serialDetails) {
							// Each record is copied field by field into a new object rather than
							// used directly, so the flags set below only touch the copies.
							CompanyPersonResPonse copiedPerson = new CompanyPersonResPonse();
							// When OrderWrite is "4", the logged-in user is left out of this list
							// by matching ID type and ID number. An entry with a null ID type or
							// number simply does not match.
							if (SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("4") && TextUtils.equals(getserialDetails.getIdcardType(), SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType")) && TextUtils.equals(getserialDetails.getIdcardCode(), SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"))) {
								continue;
							}
							// An empty or null passenger ID becomes "", which keeps the equals
							// checks below from meeting a null on this side.
							if (TextUtils.isEmpty(getserialDetails.getPassengerId())) {
								copiedPerson.setPassengerId("");
							} else {
								copiedPerson.setPassengerId(getserialDetails.getPassengerId());
							}
							copiedPerson.setName(getserialDetails.getName());
							// If both English name fields are filled, the englishName block runs
							// second and wins. Example: userEnglishName "ZHANG" and englishName
							// "ZHANG SAN" leave both setters holding "ZHANG SAN".
							if (!TextUtils.isEmpty(getserialDetails.getUserEnglishName())) {
								copiedPerson.setUserEnglishName(getserialDetails.getUserEnglishName());
								copiedPerson.setEnglishName(getserialDetails.getUserEnglishName());
							}
							if (!TextUtils.isEmpty(getserialDetails.getEnglishName())) {
								copiedPerson.setUserEnglishName(getserialDetails.getEnglishName());
								copiedPerson.setEnglishName(getserialDetails.getEnglishName());
							}
							copiedPerson.setIdcardType(getserialDetails.getIdcardType());
							copiedPerson.setIdcardCode(getserialDetails.getIdcardCode());
							copiedPerson.setIsEmployee(getserialDetails.getIsEmployee());
							if (!TextUtils.isEmpty(getserialDetails.getPassengerUserId())) {
								copiedPerson.setPassengerUserId(getserialDetails.getPassengerUserId());
							}
							if (!TextUtils.isEmpty(getserialDetails.getCardEndTime())) {								
								copiedPerson.setCardEndTime(getserialDetails.getCardEndTime());
							}
							if (!TextUtils.isEmpty(getserialDetails.getDepartmentName())) {
								copiedPerson.setDepartmentName(getserialDetails.getDepartmentName());
							}
							if (!TextUtils.isEmpty(getserialDetails.getDepartmentId())) {
								copiedPerson.setDepartmentId(getserialDetails.getDepartmentId());
							}
							if (!TextUtils.isEmpty(getserialDetails.getCostCenterId())) {
								copiedPerson.setCostCenterId(getserialDetails.getCostCenterId());
							}
							if (!TextUtils.isEmpty(getserialDetails.getCostCenterName())) {
								copiedPerson.setCostCenterName(getserialDetails.getCostCenterName());
							}
							// The same phone value goes into both phone fields, so code that reads
							// either one sees it.
							copiedPerson.setPhone(getserialDetails.getPhone());
							copiedPerson.setUserPhone(getserialDetails.getPhone());
							if (!TextUtils.isEmpty(getserialDetails.getSex())) {								
								copiedPerson.setSex(getserialDetails.getSex());
							}
							if (!TextUtils.isEmpty(getserialDetails.getBirthday())) {
								copiedPerson.setBirthday(getserialDetails.getBirthday());
							}
							if (!TextUtils.isEmpty(getserialDetails.getUserPosition())) {
								// 职位
								copiedPerson.setUserPosition(getserialDetails.getUserPosition());
							}
							// Pinyin with no separator is what CityComparator sorts on and what
							// the search matches against.
							copiedPerson.setPinyin(Pinyin.toPinyin(getserialDetails.getName(), ""));
							if (!TextUtils.isEmpty(getserialDetails.getPassengerUserId())) {
								copiedPerson.setUserId(getserialDetails.getPassengerUserId());
							}
							// "1" tags the entry as a frequent traveller; the employee listener
							// and getList use "0" for colleagues.
							copiedPerson.setStypetype("1");
							copiedPerson.setUserName(getserialDetails.getName());
							copiedPerson.setDesc("");
							copiedPerson.setIscheckselect(false);
							// The cast requires the hosting activity to be BranchActivity; if it
							// is not, the exception is caught below.
							List<CompanyPersonResPonse> getInfoList = ((BranchActivity) view.mContext).getmPassList();
							if (getInfoList != null && getInfoList.size() != 0) {
								for (CompanyPersonResPonse getpasslist : getInfoList) {
									// A record counts as already chosen when an entry in the
									// activity's list has the same non-empty passenger ID and is
									// itself of type "1". It is then checked and added to
									// getInfoCoactList.
									if (!TextUtils.isEmpty(getpasslist.getPassengerId()) && getpasslist.getPassengerId().equals(getserialDetails.getPassengerId())) {
										if (!TextUtils.isEmpty(getpasslist.getStypetype()) && getpasslist.getStypetype().equals("1")) {
											copiedPerson.setIscheckselect(true);
											view.getInfoCoactList.add(copiedPerson);
										}
									} 
								}
							}
							newserialDetails.add(copiedPerson);
						}
						// Sorting happens before the list is given to the adapter, so rows show in
						// ascending pinyin order.
						Collections.sort(newserialDetails, new CityComparator());
						view.initAdapterPass(newserialDetails);
						// Stored after the adapter is set up; until this line runs, the passenger
						// search filters the previous list, or none.
						view.serialDetailsListPass = newserialDetails;
						view.isLoading(false);
						view.selectpass_lays.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// On failure this logs, clears the loading indicator and shows the
						// list area.
						FeibaLog.e(e.getMessage());
						view.isLoading(false);
						view.selectpass_lays.setVisibility(View.VISIBLE);
					}
				}
				FeibaLog.e(new Date().getTime()+"");
			}

			@Override
			public void onError(String volleyError) {
				FeibaLog.e(volleyError);
			}

			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
			}

		};
		return listener;
	}

	/**
	 * Builds the callback for the colleague list. Which records it uses depends on the fragment:
	 * the outbound trip request is checked first, then the return trip request. The parsed
	 * response is used only when neither is set.
	 */
	private CommonResponseLogoListener listPassengerEmplistListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				if (response.equals("[]")) {
					view.isLoading(false);
					view.selectpass_lays.setVisibility(View.VISIBLE);
				} else {
					Type listType = new TypeToken<List<CompanyPersonResPonse>>() {
					}.getType();
					List<CompanyPersonResPonse> serialDetails = new ArrayList<CompanyPersonResPonse>();
					List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
					// 判断是 去程的乘机人 还是 返程的乘机人  还是 用户搜索的 现有的乘机人(有乘机人)
					if (view.airInfoRequest != null ) {
						// 去程
						serialDetails = getList(view.airInfoRequest);
					} else if (view.airReturnInfoRequest != null) {
						// 返程
						serialDetails = getList(view.airReturnInfoRequest);
					} else {
						// 加载公司内员工
						serialDetails = new Gson().fromJson(response, listType);
						// Records straight from the server are all marked as employees of type
						// "0", the same tags getList gives partners without a passenger ID.
						if (serialDetails.size() > 0) {
							for (int i = 0; i < serialDetails.size(); i++) {
								serialDetails.get(i).setStypetype("0");
								serialDetails.get(i).setIsEmployee("1");
							}
						} 
					}
					try {
						// 一次性加载全部乘机人
						for (CompanyPersonResPonse getserialDetails : serialDetails) {
							// When OrderWrite is "4", the logged-in user is skipped by user ID. An
							// entry with a null user ID simply does not match.
							if (SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("4") && TextUtils.equals(getserialDetails.getUserId(), SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
								continue;
							}
							CompanyPersonResPonse copiedPerson = new CompanyPersonResPonse();
						
							copiedPerson.setUserId(getserialDetails.getUserId());
							if (!TextUtils.isEmpty(getserialDetails.getPassengerId())) {
								copiedPerson.setPassengerId(getserialDetails.getPassengerId());
							} else {
								copiedPerson.setPassengerId("");
							}
							copiedPerson.setTmcId(getserialDetails.getTmcId());
							copiedPerson.setCorpId(getserialDetails.getCorpId());
							if (!TextUtils.isEmpty(getserialDetails.getUserEnglishName())) {
								copiedPerson.setUserEnglishName(getserialDetails.getUserEnglishName());
								copiedPerson.setEnglishName(getserialDetails.getUserEnglishName());
							}
							copiedPerson.setDepartmentName(getserialDetails.getDepartmentName());
							copiedPerson.setDepartmentId(getserialDetails.getDepartmentId());
							copiedPerson.setCostCenterId(getserialDetails.getCostCenterId());
							copiedPerson.setCostCenterName(getserialDetails.getCostCenterName());
							copiedPerson.setUserName(getserialDetails.getUserName());
							// Both name fields take userName, so name-based code such as
							// removeOrder and setPhoneShow sees the same value for colleagues.
							copiedPerson.setName(getserialDetails.getUserName());
							copiedPerson.setUserPhone(getserialDetails.getUserPhone());
							copiedPerson.setIdcardCode(getserialDetails.getIdcardCode());
							copiedPerson.setIdcardType(getserialDetails.getIdcardType());
							copiedPerson.setPolicyId(getserialDetails.getPolicyId());
							copiedPerson.setPolicyName(getserialDetails.getPolicyName());
							copiedPerson.setOrderRole(getserialDetails.getOrderRole());
							copiedPerson.setPinyin(Pinyin.toPinyin(getserialDetails.getUserName(), ""));
							if (!TextUtils.isEmpty(getserialDetails.getUserSex())) {
								// 性别
								copiedPerson.setUserSex(getserialDetails.getUserSex());
							}
							// The type is copied as given: "0" for server records, and "0" or "1"
							// for trip partners depending on whether they had a passenger ID.
							copiedPerson.setStypetype(getserialDetails.getStypetype());
							copiedPerson.setRoleName(getserialDetails.getRoleName());
							copiedPerson.setIsEmployee(getserialDetails.getIsEmployee());
							copiedPerson.setDesc("");
							if (!TextUtils.isEmpty(getserialDetails.getCardEndTime())) {								
								copiedPerson.setCardEndTime(getserialDetails.getCardEndTime());
							}
							if (!TextUtils.isEmpty(getserialDetails.getBirthday())) {
								copiedPerson.setBirthday(getserialDetails.getBirthday());
							}
							copiedPerson.setIscheckselect(false);
							copiedPerson.setUserPosition(getserialDetails.getUserPosition());
							List<CompanyPersonResPonse> getInfoList = ((BranchActivity) view.mContext).getmPassList();
							if (getInfoList != null && getInfoList.size() != 0) {
								// When a trip request is set, a record can be matched either as a
								// frequent traveller (same passenger ID, type "1") or as an
								// employee (same user ID, employee "1", type "0"). The employee
								// match also carries over any ticket type.
								if (view.airInfoRequest != null || view.airReturnInfoRequest != null) {
									for (CompanyPersonResPonse getpasslist : getInfoList) {
										if (!TextUtils.isEmpty(getpasslist.getPassengerId()) && getpasslist.getPassengerId().equals(getserialDetails.getPassengerId())) {
											if (!TextUtils.isEmpty(getpasslist.getStypetype()) && getpasslist.getStypetype().equals("1")) {
												copiedPerson.setIscheckselect(true);
												view.getInfoList.add(copiedPerson);
											}
										}
										if (getpasslist.getIsEmployee().equals("1") && getpasslist.getStypetype().equals("0") && !TextUtils.isEmpty(getpasslist.getUserId()) && !TextUtils.isEmpty(getserialDetails.getUserId()) && getpasslist.getUserId().equals(getserialDetails.getUserId())) {
											copiedPerson.setIscheckselect(true);
											if(getpasslist.getTicketType()!= null)
												copiedPerson.setTicketType(getpasslist.getTicketType());
											view.getInfoList.add(copiedPerson);
											// The loop stops only after an employee match; a
											// passenger-ID match lets it go on scanning.
											break;
										}
									}
								} else {
									// 用户搜索 
									for (CompanyPersonResPonse getpasslist : getInfoList) {
										// Without a trip request, only the employee match by user
										// ID is tried, and the first hit ends the scan.
										if (getpasslist.getIsEmployee().equals("1") && getpasslist.getStypetype().equals("0") && getpasslist.getUserId().equals(getserialDetails.getUserId())) {
											copiedPerson.setIscheckselect(true);
											if(getpasslist.getTicketType()!= null)
												copiedPerson.setTicketType(getpasslist.getTicketType());
											view.getInfoList.add(copiedPerson);
											break;
										}
									}
								}	
							} 
							newserialDetails.add(copiedPerson);
						}
						Collections.sort(newserialDetails, new CityComparator());
						view.initAdapterPassEmplist(newserialDetails);
						// Stored after the adapter is set; initSearchEmplist filters this list.
						view.serialDetailsListPassEmpList = newserialDetails;
						view.isLoading(false);
						view.selectpass_lays.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						view.isLoading(false);
					}
				}
			}

			@Override
			public void onError(String volleyError) {
				// A request error still clears the loading state and shows the list area, just as
				// an empty response does.
				view.isLoading(false);
				view.selectpass_lays.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
			}
		};

		return listener;
	}
	/**
	 * Converts a trip's travel partners into CompanyPersonResPonse entries, then appends the
	 * logged-in user as the last entry. The result holds one entry when the trip has no partners.
	 */
	private List<CompanyPersonResPonse> getList(TravelInfoRequest airInfoRequest2) {
		List<CompanyPersonResPonse> getInfoList = new ArrayList<CompanyPersonResPonse>();
		List<TravelInfoRequest.TravelPartners> travelPartnersList = airInfoRequest2.getTravelPartners();
		if (travelPartnersList != null && travelPartnersList.size() > 0) {
			for (int i = 0; i < travelPartnersList.size(); i++) {
				// A partner is kept when its user ID is empty or differs from the stored login
				// user ID. This keeps the logged-in user from being added twice: once here and
				// once at the end.
				if (TextUtils.isEmpty(travelPartnersList.get(i).getUserId()) || !travelPartnersList.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
					CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
					companyPersonResPonse.setIdcardCode(travelPartnersList.get(i).getIdcardCode());
					companyPersonResPonse.setIdcardType(travelPartnersList.get(i).getIdcardType());
					companyPersonResPonse.setName(travelPartnersList.get(i).getPartnerName());
					companyPersonResPonse.setUserName(travelPartnersList.get(i).getPartnerName());
					companyPersonResPonse.setUserId(travelPartnersList.get(i).getUserId());
					companyPersonResPonse.setPassengerId(travelPartnersList.get(i).getPassengerId());
					companyPersonResPonse.setUserPhone(travelPartnersList.get(i).getUserPhone());
					companyPersonResPonse.setPhone(travelPartnersList.get(i).getUserPhone());
					// A partner without a passenger ID is treated as an employee (employee "1",
					// type "0"). A partner with one becomes a frequent traveller (employee "0",
					// type "1").
					if (TextUtils.isEmpty(travelPartnersList.get(i).getPassengerId())) {
						companyPersonResPonse.setIsEmployee("1");
						companyPersonResPonse.setStypetype("0");
					} else {
						companyPersonResPonse.setIsEmployee("0");
						companyPersonResPonse.setStypetype("1");
					}
					companyPersonResPonse.setDesc("");
					getInfoList.add(companyPersonResPonse);
				}
			}
		}
		// 添加当前登陆员工
		CompanyPersonResPonse mCompanyPersonResPonse = new CompanyPersonResPonse();
		mCompanyPersonResPonse.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
		mCompanyPersonResPonse.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
		mCompanyPersonResPonse.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
		mCompanyPersonResPonse.setPassengerId("");
		mCompanyPersonResPonse.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
		mCompanyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
		mCompanyPersonResPonse.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
		mCompanyPersonResPonse.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
		mCompanyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
		mCompanyPersonResPonse.setPinyin(Pinyin.toPinyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"), ""));
		mCompanyPersonResPonse.setRoleName("");
		mCompanyPersonResPonse.setStypetype("0");
		mCompanyPersonResPonse.setIsEmployee("1");
		mCompanyPersonResPonse.setDesc("");
		mCompanyPersonResPonse.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
		getInfoList.add(mCompanyPersonResPonse);
		return getInfoList;
	}

	/**
	 * Orders entries by their pinyin string using String.compareTo, so the order is by character
	 * code; upper-case pinyin from Pinyin.toPinyin sorts alphabetically.
	 */
	private class CityComparator implements Comparator<CompanyPersonResPonse> {

		@Override
		public int compare(CompanyPersonResPonse lhs, CompanyPersonResPonse rhs) {
			String a = lhs.getPinyin();
			String b = rhs.getPinyin();
			int flag = a.compareTo(b);
			return flag;
		}
	}


	/**
	 * Returns a lower-case pinyin string for the given text, with listed punctuation and all
	 * spaces removed. Characters above code 128 become their first pinyin reading without tone;
	 * other characters stay as they are. Example: "a b" gives "ab".
	 */
	public String getStrpingyin(String chinese) {

		StringBuffer pybf = new StringBuffer();
		try {
			chinese = chinese.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
			// Runs after the punctuation pass and removes every run of spaces.
			chinese = chinese.replaceAll(" +", "");

			char[] arr = chinese.toCharArray();
			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			for (int i = 0; i < arr.length; i++) {
				if (arr[i] > 128) {
					// Only the first reading is used, so a character with several pronunciations
					// always gets the same one. pinyin4j returns null for a character with no
					// reading; indexing it throws, and the catch returns the text built up to that
					// point.
					pybf.append(PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat)[0]);
				} else {
					pybf.append(arr[i]);
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}

		// Lower-cased again after trimming, so ASCII letters kept as they are also end up lower
		// case.
		return pybf.toString().trim().toLowerCase();

	}

	/**
	 * Inserts eight fixed records into the passenger table, each with last argument "0", but only
	 * when select() finds the table empty. Repeated calls do not add duplicates once rows exist.
	 */
	public void initSetPass() {
		IAddPassDao mIAddPassDao = new AddPassDaoImpl(view.mContext);
		if (mIAddPassDao.select().size() == 0) {
			AddPass mAddPass = new AddPass("王五", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "0");
			mIAddPassDao.insert(mAddPass);
			AddPass mAddPasswang = new AddPass("王五2", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "0");
			mIAddPassDao.insert(mAddPasswang);
			AddPass mAddPasszahng = new AddPass("赵六", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "zhaoliu", "0");
			mIAddPassDao.insert(mAddPasszahng);
			AddPass mAddPassming = new AddPass("小明", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xiaoming", "0");
			mIAddPassDao.insert(mAddPassming);
			AddPass mAddPassmlisi = new AddPass("李四", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "lisi", "0");
			mIAddPassDao.insert(mAddPassmlisi);
			AddPass mAddPassmlisi2 = new AddPass("李四2", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "li", "0");
			mIAddPassDao.insert(mAddPassmlisi2);
			AddPass mAddPassmxiao = new AddPass("孙七", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "sun", "0");
			mIAddPassDao.insert(mAddPassmxiao);
			AddPass mAddPassmjin = new AddPass("孙八", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "sun", "0");
			mIAddPassDao.insert(mAddPassmjin);
		}
	}
	
	/**
	 * Same seeding for the common-person table, with last argument "1"; it also runs only when
	 * select() finds that table empty.
	 */
	public void initSetCommonConn() {
		IAddPersonCommonDao mIAddPassDao = new AddCommonPersonDaoImpl(view.mContext);
		if (mIAddPassDao.select().size() == 0) {
			AddPass mAddPass = new AddPass("王五4", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "1");
			mIAddPassDao.insert(mAddPass);
			AddPass mAddPasswang = new AddPass("王五5", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "1");
			mIAddPassDao.insert(mAddPasswang);
			AddPass mAddPasszahng = new AddPass("赵六6", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "zhaoliu", "1");
			mIAddPassDao.insert(mAddPasszahng);
			AddPass mAddPassming = new AddPass("小明7", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xiaoming", "1");
			mIAddPassDao.insert(mAddPassming);
			AddPass mAddPassmlisi = new AddPass("李四8", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "lisi", "1");
			mIAddPassDao.insert(mAddPassmlisi);
			AddPass mAddPassmlisi2 = new AddPass("李四9", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "li", "1");
			mIAddPassDao.insert(mAddPassmlisi2);
			AddPass mAddPassmxiao = new AddPass("孙七10", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "sun", "1");
			mIAddPassDao.insert(mAddPassmxiao);
			AddPass mAddPassmjin = new AddPass("孙八11", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "sun", "1");
			mIAddPassDao.insert(mAddPassmjin);
		}
	}
	
	/**
	 * Sets isShowPhone to "1" on every entry whose name appears more than once; entries with a
	 * unique name keep their existing value. Example: [X, Y, X] flags indices 0 and 2. The list is
	 * changed in place and returned.
	 */
	public List<CompanyPersonResPonse> setPhoneShow(List<CompanyPersonResPonse> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).getName().equals(list.get(i).getName())) {
					list.get(i).setIsShowPhone("1");
					list.get(j).setIsShowPhone("1");
				}
			}
		}
		return list;
	}

	public void initRecyclerView(RecyclerView recyclerView) {
		view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
 
		// Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
		recyclerView.setHasFixedSize(true);
		// A vertical LinearLayoutManager lays out one row per entry.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
	}

}
