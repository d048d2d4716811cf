/*
 * Builds the outbound and return flight summaries at the top of the order-writing screen, and
 * assembles the JSON flight order that the screen submits. The display path starts in
 * initTopAirlist, which stores the fragment in the shared view field, fills the outbound header
 * and computes the outbound totals; the return header and total then read that field and add to
 * those totals. The submit path starts in initPostSignBase, which builds one ticket per leg, then
 * hands over to initPostSignTickets. That method adds passengers, insurance, loyalty cards,
 * contacts, delivery and VIP data, and then routes to checkout, to approval or to a direct order
 * post. Data comes from fields on the fragment, getters on the hosting BranchActivity and
 * SharedPreferences keys such as wayMark and typeStyle.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.Contacts;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Passengers;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**机票订单填写基类
 */
public class BaseOrderWritePresenter {
     /**
      * Fragment shared by the methods that take no view argument: the two policy builders,
      * postFlyOrder and both return-header methods. Only initTopAirlist and initTopAirlistPrizes
      * assign it, so one of them must run before any of those methods.
      */
     OrderWriteFrament view;
    /**往返时设置顶部视图和返程经停点击*/
    public  void initOnclickViewBase(OrderWriteFrament view){
        // wayMark "1" is the case this class treats as having a return leg. In that case the
        // return ticket, return header, return policy and return VIP code are all built.
        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")){
            view.orderwrite_topstart.setIsBackForth(true);
            // Runs on the shared view field, not on this method's parameter, and adds
            // view.allPrizes into the displayed total. The outbound header must therefore already
            // be initialised, or the call fails and its catch only logs the error.
            initTopReturnAirlistPrizes();
          final AirListResponseString returnRespon= ((BranchActivity) view.mContext).getReturnAirList();
            // The stopover click is wired only when the return flight reports isStopover "1". For
            // any other value, or a missing return flight, the return header gets no listener.
            if (returnRespon!=null&&!TextUtils.isEmpty(returnRespon.getIsStopover())&&returnRespon.getIsStopover().equals("1")) {
                view.orderwrite_topsreturn.setStopSpaceClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View allPrizesView) {
                        // The dialog is keyed by the return flight's id, so it shows that leg's
                        // stopover details.
                        new CityStopingDialog(view.mContext ,null,true,returnRespon.getFlightId()).show();
                    }
                });
            }
        }else {
            view.orderwrite_topstart.setIsBackForth(false);
        }
    }

    /**
     * Appends one over-policy record to the caller's list. The passenger id comes from the check
     * response and the policy, item, content and fact fields from one OverData entry, together
     * with the reason text the user entered for that leg.
     */
    private void setPolicyPolics(List<Tickets.PolicyOvers> getPolicyOvers, PolicCheckResponse mPolicCheckResponse, PolicCheckResponse.OverData mOverData,String reason) {
        Tickets.PolicyOvers mPolicyOvers=new Tickets.PolicyOvers();
        mPolicyOvers.setOverReason(reason);
        mPolicyOvers.setPassengerUserId(mPolicCheckResponse.getPassengerUserId());
        mPolicyOvers.setPolicyId(mOverData.getPolicyId());
        mPolicyOvers.setItemId(mOverData.getItemId());
        mPolicyOvers.setOverContent(mOverData.getOverContent());
        mPolicyOvers.setFactInfo(mOverData.getFactInfo());
        getPolicyOvers.add(mPolicyOvers);
    }

    /**单程流程*/
    private void setPolicy(int type,final Tickets mTickets, List<Tickets.PolicyOvers> getPolicyOvers) {
        // Policy reasons are collected only for the outbound call (type 0) and only when the
        // activity's one-way check flag is "1". Every branch still attaches the list to the
        // ticket, so a ticket without violations carries an empty list.
        if (type==0&&((BranchActivity)view.mContext).getCheckPolicOne().equals("1")) {
            if (((BranchActivity)view.mContext).getPolicCheckResponseLists().size()==0){
                mTickets.setPolicyOvers(getPolicyOvers);
            }else {
                int p=0;
                for (PolicCheckResponse mPolicCheckResponse:((BranchActivity)view.mContext).getPolicCheckResponseLists()){
                    for (PolicCheckResponse.OverData mOverData:mPolicCheckResponse.getOverData()){
                        // Responses for the return leg (serialNumber "2") are passed over here.
                        // With two responses, one for each leg, only the OverData entries of the
                        // "1" response become records, all sharing the outbound reason
                        // violationsGo.
                        if (mPolicCheckResponse.getSerialNumber().equals("1")){
                            //政策原因，如果去程和返程政策原因就不同
                            setPolicyPolics(getPolicyOvers,mPolicCheckResponse,mOverData,view.violationsGo);
                        }
                    }
                    p++;
                }
                // The list is the one created in initPostTickest, so it holds only the records
                // added in this loop.
                mTickets.setPolicyOvers(getPolicyOvers);
            }
        } else {
            mTickets.setPolicyOvers(getPolicyOvers);
        }
    }

    /**返程流程*/
    private void setPolicyReturn(int type,final Tickets mTickets, List<Tickets.PolicyOvers> getPolicyOvers) {
        // All three conditions must hold: the return call (type 1), the activity's double check
        // flag set to "1", and wayMark "1". Otherwise the ticket gets the still-empty list.
        if (type==1&&((BranchActivity)view.mContext).getCheckPolicDouble().equals("1")&&SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
            if (((BranchActivity)view.mContext).getPolicCheckResponseLists().size()==0){
                mTickets.setPolicyOvers(getPolicyOvers);
            }else {
                int p=0;
                for (PolicCheckResponse mPolicCheckResponse:((BranchActivity)view.mContext).getPolicCheckResponseLists()){
                    for (PolicCheckResponse.OverData mOverData:mPolicCheckResponse.getOverData()){
                        // Mirrors setPolicy but keeps only responses for leg "2" and tags each
                        // record with the return reason violationsBack.
                        if (mPolicCheckResponse.getSerialNumber().equals("2")){
                            //政策原因，如果去程和返程政策原因就不同
                            setPolicyPolics(getPolicyOvers,mPolicCheckResponse,mOverData,view.violationsBack);
                        }
                    }
                    p++;
                }
                mTickets.setPolicyOvers(getPolicyOvers);
            }
        } else {
            mTickets.setPolicyOvers(getPolicyOvers);
        }
    }



    /**公用机票数据post数据*/
    private void initPostTickest(OrderWriteFrament view,OrderFlightPost mOrderFlightPost, AirDetailsPagerResponse getTicketsDetails,List<Tickets> setmTickets,int type) {
      // Any exception in this block, such as a missing or non-numeric build fee, is only logged.
      // The ticket for that leg is then never added, and the order is sent without it.
      try {
          List<Tickets.PolicyOvers> getPolicyOvers = new ArrayList<>();
          Tickets mTickets = new Tickets();
          // Base fields are copied from the detail passed in. The discount money set below is
          // taken from the fragment's own detail object for that leg instead.
          mTickets.setFlightId(getTicketsDetails.getFlightId());
          mTickets.setTicketId(getTicketsDetails.getTicketId());
          mTickets.setPrice(getTicketsDetails.getPrice());
          mTickets.setGpPrice(getTicketsDetails.getGpPrice());
          mTickets.setDiscount(getTicketsDetails.getDiscount());
          mTickets.setSeatClassCode(getTicketsDetails.getSeatClassCode());
          mTickets.setTicketPrice(getTicketsDetails.getTicketPrice());
          mTickets.setVipIsSelf(getTicketsDetails.getVipIsSelf());
          mTickets.setVipPrice(getTicketsDetails.getVipPrice());
          if (type==0) {
              // The discount is read from the fragment after initTopAirlistPrizes has defaulted an
              // empty value to "0". Calling this before the header totals can leave it empty.
              mTickets.setDiscountMoney(view.airDetailsPagerResponse.getDiscountMoney());
              mTickets.setFlightType("1");
              mTickets.setSerialNumber("1");
              // A pricing result from the server overrides the VIP price, but only if its first
              // entry belongs to leg "1".
              if (view.flightResponse != null && view.flightResponse.getPatPriceReturns() != null && view.flightResponse.getPatPriceReturns().size() > 0) {
                  if (view.flightResponse.getPatPriceReturns().get(0).getSerialNumber().equals("1")) {
                      mTickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(0).getRealPatPrice());
                  }
              }

          }else {
              mTickets.setDiscountMoney(view.airDetailReturnResponse.getDiscountMoney());
              mTickets.setFlightType("2");
              mTickets.setSerialNumber("2");

              // For the return leg both the first and second pricing entries are checked. When
              // both are tagged "2", the second entry's price is written last and wins.
              if (view.flightResponse != null && view.flightResponse.getPatPriceReturns() != null && view.flightResponse.getPatPriceReturns().size() > 0) {
                  if (view.flightResponse.getPatPriceReturns().get(0).getSerialNumber().equals("2")) {
                      mTickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(0).getRealPatPrice());
                  }

                  if (view.flightResponse.getPatPriceReturns().size()>1&&view.flightResponse.getPatPriceReturns().get(1).getSerialNumber().equals("2")) {
                      mTickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(1).getRealPatPrice());
                  }

              }
          }
          // Both fees are cut to whole units before they are added. For example, build fee "50.0"
          // with oil fee "20.9" gives 50 + 20 = "70". An empty oil fee counts as 0, but an empty
          // build fee makes parseDouble throw.
          int money=0;
          if (!TextUtils.isEmpty(getTicketsDetails.getOilFee())){
              money=(int)Double.parseDouble(getTicketsDetails.getOilFee());
          }
          mTickets.setBuildOilFee(String.valueOf((int)Double.parseDouble(getTicketsDetails.getBuildFee())+money));
          // The service fee is a per-ticket value from the stored login data, the same key the
          // header uses for its service price.
          mTickets.setServiceFee(SharedPreferencesUtils.getUserLogoData(view.mContext,"ticketFee"));
          if (type==0){
              setPolicy(type,mTickets, getPolicyOvers);
          }else {
             /**设置返程政策*/
              setPolicyReturn(type,mTickets,getPolicyOvers);
          }

          //渠道id
          mTickets.setChannelInfoId(getTicketsDetails.getChannelInfoId());
          // Tickets are appended in call order, so the outbound ticket always comes before the
          // return ticket in the list.
          setmTickets.add(mTickets);
      }catch (Exception e){
          FeibaLog.e(e.getMessage());
      }
    }

    /**
     * 多人下单提交的基础第一层数据*/
    public void initPostSignBase(OrderWriteFrament view) {
        // Entry point for building the order on submit. It fills the order-level fields and the
        // ticket list, then passes the same object to initPostSignTickets, which finishes it and
        // sends it.
        final OrderFlightPost mOrderFlightPost = new OrderFlightPost();

        mOrderFlightPost.setSms(""+(view.contact+ view.passengers));

        // An empty note is sent as an empty string rather than left unset.
        String note=view.tv_orderwrite_note.getText().toString();
        if (!TextUtils.isEmpty(note)){
            mOrderFlightPost.setTmcMemo(note);
        }else{
            mOrderFlightPost.setTmcMemo("");
        }
        //设置机票订单
        final List<Tickets> setmTickets = new ArrayList<>();
        //设置单程机票
       initPostTickest(view,mOrderFlightPost, ((BranchActivity) view.mContext).getAirDetailsPagerResponse( ),setmTickets,0);
        //设置返程机票订单
        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals( "1" )) {
           // The return ticket is built from the activity's return detail, only when wayMark is
           // "1". A one-way order holds a single ticket.
           initPostTickest(view,mOrderFlightPost, ((BranchActivity) view.mContext).getAirDetailReturnResponse( ),setmTickets,1);
        }

        mOrderFlightPost.setCostType(""+view.costDown);//费用类型
        mOrderFlightPost.setDepartmentId(view.departmentId);//部门ID
        mOrderFlightPost.setDepartmentName(view.departmentName);//部门名称
        mOrderFlightPost.setApprovalId(view.approvalId);//审批流ID
        mOrderFlightPost.setTickets(setmTickets);
        // Passengers, contacts, delivery and submission are all handled from here on; this method
        // does not send anything itself.
        initPostSignTickets(view,mOrderFlightPost);
    }

    /**初始化保险*/
    public void initInsurLists(Passengers mPassengers, OrderWriteFrament view, List<Passengers.Insurances> setinsuranceslist) {
        // Each insurance the user chose becomes an entry. With nothing chosen, the shared list is
        // passed on unchanged and the passenger still gets it.
        if (view.choseinitDataSur.size()!=0){
            for (InsurLists getInsurLists:view.choseinitDataSur){
                Passengers.Insurances setInsurLists=new Passengers.Insurances();
                setInsurLists.setInsuranceId(getInsurLists.getInsuranceId());
                setInsurLists.setUnitPrice(getInsurLists.getUnitPrice());
                setInsurLists.setInsuranceName(getInsurLists.getInsuranceName());
                // Selection type "3" is sent as serial number "0". Any other type is sent as it
                // is.
                if (view.insSelectType.equals("3")){
                    setInsurLists.setSerialNumber("0");
                }else {
                    setInsurLists.setSerialNumber(view.insSelectType);
                }
                setinsuranceslist.add(setInsurLists);
            }
        }

        // The same list object is passed for every passenger, so entries pile up on each call. The
        // dedup below cuts it back to one entry per insurance id, and all passengers end up
        // holding that one list instance.
        mPassengers.setInsurances(removeInsurances(setinsuranceslist));
    }

    /**
     * Removes later entries whose insuranceId matches an earlier one, in place, and returns the
     * same list. For example, [A,B,A,C,B] becomes [A,B,C], with the first occurrence of each id
     * kept in its original order.
     */
    private List<Passengers.Insurances> removeInsurances(List<Passengers.Insurances> list) {
        // The bound is re-read on every pass, so shrinking the list during the scan is handled.
        for ( int i = 0 ; i < list.size() - 1 ; i ++ ) {
            // Scanning j from the end towards i means a removal only shifts elements that have
            // already been checked.
            for ( int j = list.size() - 1 ; j > i; j -- ) {
                if (list.get(j).getInsuranceId().equals(list.get(i).getInsuranceId())) {

                    list.remove(j);
                }
            }
        }

        return list ;
    }

    /**
     * Fills the delivery block only. It is used when distExpressType is 1; the fee comes from the
     * stored login data under expressFee.
     */
    private void initExpressInfo(OrderFlightPost.ExpressInfo mMExpressInfo,OrderWriteFrament view){
        //初始化配送信息
        mMExpressInfo.setAddressId(String.valueOf(view.shipAddress));
        mMExpressInfo.setReceiver(view.receiver);
        mMExpressInfo.setReceivePhone(view.receivePhone);
        mMExpressInfo.setAddress(view.receiveraddress);
        mMExpressInfo.setExpressFee(SharedPreferencesUtils.getUserLogoData(view.mContext,"expressFee"));
        mMExpressInfo.setAddressType(view.addressType);
    }


    private void initPostSignPass(OrderWriteFrament view, List<Passengers.Insurances> setinsurances, List<Passengers> setmPassengers) {
        // One Passengers entry is built for each person the activity holds in its passenger list,
        // in that list's order.
        for (CompanyPersonResPonse mCompanyPersonResPonse:((BranchActivity)view.mContext).getmPassList()){
            Passengers mPassengers =new Passengers();


            mPassengers.setIdcardType(mCompanyPersonResPonse.getIdcardType());
            mPassengers.setIdcardCode(mCompanyPersonResPonse.getIdcardCode());
            // For employees (isEmployee "1"), the account name and phone win over the plain fields
            // when they are not empty, and the user id is sent. Non-employees are sent with an
            // empty user id.
            if (mCompanyPersonResPonse.getIsEmployee().equals("1")){
                if (!TextUtils.isEmpty(mCompanyPersonResPonse.getUserName())){
                    mPassengers.setName(mCompanyPersonResPonse.getUserName());
                }else {
                    mPassengers.setName(mCompanyPersonResPonse.getName());
                }
                mPassengers.setUserId(mCompanyPersonResPonse.getUserId());
                mPassengers.setPassengerId(mCompanyPersonResPonse.getPassengerId());
                if (!TextUtils.isEmpty(mCompanyPersonResPonse.getUserPhone())){
                    mPassengers.setPhone(mCompanyPersonResPonse.getUserPhone());
                }else {
                    mPassengers.setPhone(mCompanyPersonResPonse.getPhone());
                }
            }else {
                mPassengers.setPassengerId(mCompanyPersonResPonse.getPassengerId());
                mPassengers.setName(mCompanyPersonResPonse.getName());
                mPassengers.setUserId("");
                mPassengers.setPhone(mCompanyPersonResPonse.getPhone());

            }
            // Card end time and English name are set only when they are present. Otherwise the
            // fields are left as the bean creates them.
            if (!TextUtils.isEmpty(mCompanyPersonResPonse.getCardEndTime())){
                mPassengers.setCardEndTime(mCompanyPersonResPonse.getCardEndTime());
            }
            if (!TextUtils.isEmpty(mCompanyPersonResPonse.getEnglishName())){
                mPassengers.setEnglishName(mCompanyPersonResPonse.getEnglishName());
            }
            mPassengers.setBirthday(mCompanyPersonResPonse.getBirthday());
            // The flight name is copied from the chosen name first. The channel check below may
            // then replace both fields with the English name.
            mPassengers.setFlightPassengerName(mPassengers.getName());
            // For outbound channel "1020" with id card type "2", both name fields are replaced by
            // the passenger's English name. There is no empty check here, unlike the
            // single-passenger path.
            if (view.airDetailsPagerResponse.getChannelId().equals("1020")){
                if (mCompanyPersonResPonse.getIdcardType().equals("2")){
                    mPassengers.setName(mCompanyPersonResPonse.getUserEnglishName());
                    mPassengers.setFlightPassengerName(mCompanyPersonResPonse.getUserEnglishName());
                }
            }
            // Card arrays get one slot for wayMark "0" and two otherwise. The return channel check
            // is applied on top of the outbound one, so either leg can switch to the English name.
            if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("0")){
               setCards(mPassengers,1,view);
            }else {
                setCards(mPassengers,2,view);
                if (view.airDetailReturnResponse.getChannelId().equals("1020")) {
                    if (mCompanyPersonResPonse.getIdcardType().equals("2")){
                        mPassengers.setName(mCompanyPersonResPonse.getUserEnglishName());
                        mPassengers.setFlightPassengerName(mCompanyPersonResPonse.getUserEnglishName());
                    }
                }
            }
            /**保险数据初始化*/
            initInsurLists(mPassengers,view,setinsurances);
            setmPassengers.add(mPassengers);
        }
    }

    /**常用卡，去程一个卡机票 多人只用第一个 返程两个卡 多人就用一个，其他不传,太特殊了*/
    private void setCards(final Passengers mPassengers, int sizes, OrderWriteFrament view) {
        // Slots that no matching card fills stay null in the array sent to the server.
        Integer[] cardId=new Integer[sizes];
        String[] cardNumber=new String[sizes];
        String[] cardName=new String[sizes];
        try {
            // Every card entry is scanned and a later match overwrites an earlier one. With no
            // cards loaded, the passenger gets arrays of nulls.
            if (view.scoreCardResponseList!=null&&view.scoreCardResponseList.size()!=0){
                for (ScoreCardResponse setScoreCardResponse:view.scoreCardResponseList){
                    if (!TextUtils.isEmpty(mPassengers.getUserId())){
                        // Passengers with a user id are matched by comparing that user id with the
                        // card entry's passengerId. Passengers without one are matched on
                        // passengerId in the branch below.
                        if (mPassengers.getUserId().equals(setScoreCardResponse.getPassengerId())){

                            // A comma splits the value into slot 0 and slot 1. For example,
                            // "12,34" gives {12,34} with two slots. With one slot, writing index 1
                            // throws, and the catch below handles it.
                            if (setScoreCardResponse.getCardId().contains(",")){
                                cardId[0]=Integer.parseInt(setScoreCardResponse.getCardId().split(",")[0]);
                                cardId[1]=Integer.parseInt(setScoreCardResponse.getCardId().split(",")[1]);
                            }else{
                                cardId[0]=Integer.parseInt(setScoreCardResponse.getCardId());
                            }

                            if (setScoreCardResponse.getCardNumber().contains(",")){
                                cardNumber[0]=setScoreCardResponse.getCardNumber().split(",")[0];
                                cardNumber[1]=setScoreCardResponse.getCardNumber().split(",")[1];
                            }else{
                                cardNumber[0]=setScoreCardResponse.getCardNumber();
                            }

                            if (setScoreCardResponse.getCardName().contains(",")){
                                cardName[0]=setScoreCardResponse.getCardName().split(",")[0];
                                cardName[1]=setScoreCardResponse.getCardName().split(",")[1];
                            }else{
                                cardName[0]=setScoreCardResponse.getCardName();
                            }
                        }
                    }else {
                        // Same splitting as the user-id branch, used when the passenger has no
                        // user id but does have a passenger id.
                        if (!TextUtils.isEmpty(mPassengers.getPassengerId())&&mPassengers.getPassengerId().equals(setScoreCardResponse.getPassengerId())){

                            if (setScoreCardResponse.getCardId().contains(",")){
                                cardId[0]=Integer.parseInt(setScoreCardResponse.getCardId().split(",")[0]);
                                cardId[1]=Integer.parseInt(setScoreCardResponse.getCardId().split(",")[1]);
                            }else{
                                cardId[0]=Integer.parseInt(setScoreCardResponse.getCardId());
                            }

                            if (setScoreCardResponse.getCardNumber().contains(",")){
                                cardNumber[0]=setScoreCardResponse.getCardNumber().split(",")[0];
                                cardNumber[1]=setScoreCardResponse.getCardNumber().split(",")[1];
                            }else{
                                cardNumber[0]=setScoreCardResponse.getCardNumber();
                            }

                            if (setScoreCardResponse.getCardName().contains(",")){
                                cardName[0]=setScoreCardResponse.getCardName().split(",")[0];
                                cardName[1]=setScoreCardResponse.getCardName().split(",")[1];
                            }else{
                                cardName[0]=setScoreCardResponse.getCardName();
                            }
                        }
                    }

                }
            }
        }catch (Exception e){
            // Any parse or index failure resets only slot 0 to 0 and empty strings. A second slot
            // keeps whatever was written before the failure.
            cardId[0]=0;
            cardNumber[0]="";
            cardName[0]="";
        }

        // The arrays are attached whether the scan succeeded, failed or found no match.
        mPassengers.setCardId(cardId);
        mPassengers.setCardName(cardName);
        mPassengers.setCardNumber(cardNumber);
    }

    /**
     * 初始化机票提交上去的数据*/
    public void initPostSignTickets(OrderWriteFrament view, final OrderFlightPost mOrderFlightPost) {
        /**     乘机人*/
        final List<Passengers> setmPassengers = new ArrayList<>();
        /**初始化保险*/
        final List<Passengers.Insurances> setinsurances = new ArrayList<>();

        //如果是员工给传 乘机人遍历，否，就单个
        String employeeAttributes=SharedPreferencesUtils.getUserLogoData(view.mContext,"employeeAttributes");
        // The single-passenger path is used only when typeStyle is "0", employeeAttributes and
        // orderRole are not "2", and both air info requests are null. Every other case goes
        // through the activity's passenger list.
        if (SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle").equals("0")){
            /**如果是个人差旅*/
            if (!employeeAttributes.equals("2")&&!view.orderRole.equals("2")&& view.airInfoRequest ==null&& view.airReturnInfoRequest ==null){
                /**添加乘机人*/
                Passengers mPassengers = new Passengers();
                // The passenger is the logged-in user: name, id, phone and passenger id come from
                // stored login data. The id card and birthday come from the first entry of
                // getInfoList, which must not be empty.
                mPassengers.setName(SharedPreferencesUtils.getUserLogoData( view.mContext,"userName"));
                mPassengers.setFlightPassengerName(SharedPreferencesUtils.getUserLogoData( view.mContext,"userName"));
                // Outbound channel "1020" with id card type "2" switches to the English name, but
                // only when one is present.
                if (view.airDetailsPagerResponse.getChannelId().equals("1020")&& view.getInfoList.get(0).getIdcardType().equals("2")){
                    if (!TextUtils.isEmpty( view.getInfoList.get(0).getUserEnglishName())){
                        mPassengers.setName( view.getInfoList.get(0).getUserEnglishName());
                        mPassengers.setFlightPassengerName( view.getInfoList.get(0).getUserEnglishName());
                    }
                }
                    mPassengers.setIdcardType(view.getInfoList.get(0).getIdcardType());
                    mPassengers.setIdcardCode(view.getInfoList.get(0).getIdcardCode());
                mPassengers.setUserId(SharedPreferencesUtils.getUserLogoData( view.mContext,"userId"));
                mPassengers.setPhone(SharedPreferencesUtils.getUserLogoData( view.mContext,"userPhone"));
                mPassengers.setPassengerId(SharedPreferencesUtils.getUserLogoData( view.mContext, "passengerId"));
                mPassengers.setBirthday(view.getInfoList.get(0).getBirthday());
                // Insurance is attached before the loyalty cards; the two steps do not depend on
                // each other.
                initInsurLists(mPassengers, view, setinsurances);
                if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals( "0" )) {
                    setCards(mPassengers,1,view);
                }else {
                    setCards(mPassengers,2,view);
                    // On the return channel both the name and flightPassengerName change here.
                    if (view.airDetailReturnResponse.getChannelId().equals("1020")){
                        // On this path the return-leg switch also needs an English name, so an
                        // empty one keeps the stored user name.
                        if (view.getInfoList.get(0).getIdcardType().equals("2")){
                            if (!TextUtils.isEmpty( view.getInfoList.get(0).getUserEnglishName())){
                                mPassengers.setName( view.getInfoList.get(0).getUserEnglishName());
                                mPassengers.setFlightPassengerName( view.getInfoList.get(0).getUserEnglishName());
                            }
                        }
                    }
                }
                setmPassengers.add(mPassengers);
            }else{
                // Both fallbacks build passengers from the activity's passenger list, sharing the
                // same insurance list.
                initPostSignPass(view,setinsurances,setmPassengers);
            }

        }else{
            initPostSignPass(view,setinsurances,setmPassengers);
        }

        mOrderFlightPost.setPassengers(setmPassengers);
        /**联系人 */
        List<Contacts> mContacts = new ArrayList<>();
        // Exactly one contact is sent, taken from the two contact text fields as typed.
        Contacts setmContacts = new Contacts();
        setmContacts.setName(view.orderwrite_conntxt.getText().toString());
        setmContacts.setPhone(view.orderwrite_phonestxt.getText().toString());
        mContacts.add(setmContacts);
        mOrderFlightPost.setContacts(mContacts);


        //快递信息
        OrderFlightPost.ExpressInfo mMExpressInfo = new OrderFlightPost.ExpressInfo();
        // Type 1 fills the delivery block. Any other type is sent as its number in text, with a
        // delivery block that stays empty but is still attached below.
        if (view.distExpressType==1) {
            initExpressInfo(mMExpressInfo,view);
            mOrderFlightPost.setExpressType("1");
        }else {
            mOrderFlightPost.setExpressType(""+ view.distExpressType);
        }

        mOrderFlightPost.setCostCenterId(view.costCenterId);
        mOrderFlightPost.setCostCenterName(view.costCenterName);
        mOrderFlightPost.setExpressInfo(mMExpressInfo);

        mOrderFlightPost.setIsPrivate(SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle"));//个人差旅 0
        //价格确认变动
        if (view.flightResponse!=null&&view.flightResponse.getResult().equals("11")) {
            // The user's tip choice is sent only when the last pricing result is "11". In every
            // other case, including when there is no result, "0" is sent.
            mOrderFlightPost.setTipConfirmType(view.tipConfirmType);
        } else {
            mOrderFlightPost.setTipConfirmType("0");
        }
        // The total is read back from the text the header methods wrote, so those methods must
        // have run first.
        mOrderFlightPost.setTotalAmount(view.orderwrite_allpays.getText().toString());
        //游客序号
        if (view.bkResultDataGo!=null){
            mOrderFlightPost.setBkResultDataGo(view.bkResultDataGo);
        }
        // A null or empty VIP code is sent as an empty string. The return code and return tourist
        // data are added only for a round trip.
        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("0")){
            if (view.vipCodeOne !=null&& view.vipCodeOne.length()!=0){
                mOrderFlightPost.setVipCode(view.vipCodeOne);}else{
                mOrderFlightPost.setVipCode("");
            }

        }else{
            if (view.vipCodeOne !=null&& view.vipCodeOne.length()!=0){
                mOrderFlightPost.setVipCode(view.vipCodeOne);}else{
                mOrderFlightPost.setVipCode("");
            }

            if (view.vipCodeTwo !=null&& view.vipCodeTwo.length()!=0){
                mOrderFlightPost.setVipCodeBack(view.vipCodeTwo);}else{
                mOrderFlightPost.setVipCodeBack("");
            }
            //游客信息
            if (view.bkResultDataBack!=null) {
                mOrderFlightPost.setBkResultDataBack(view.bkResultDataBack);
            }
        }
        /**是否是公务*/
        mOrderFlightPost.setIsGovernmentOrder(view.queryType);
        // Government orders (queryType "1") send the authentication type. Type 1 sends the budget
        // text; any other type sends the bank name, but only when it is not empty.
        if (view.queryType.equals("1")) {
            mOrderFlightPost.setAuthenticationType(""+ view.zhengcaiType);
            if (view.zhengcaiType ==1) {
                mOrderFlightPost.setAuthenticationMethod(view.edit_budget.getText().toString());
            } else {
                if (!TextUtils.isEmpty(view.bankName)){
                    mOrderFlightPost.setAuthenticationMethod(view.bankName);
                }
            }

        }

        //提交订单
       if (view.orderwrite_pays.getText().equals("去支付")){
            //去支付
            SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "0");
            // The checkout path does not call the network here. It stores the cities and jump
            // type, hands the finished order to the activity, and broadcasts CHECKSTAND for the
            // checkout screen.
            SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.airListResponseDetails.getDepartureCityName());
            SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", view.airListResponseDetails.getDestinationCityName());
            ((BranchActivity) view.mContext).setOrderFlightPost(mOrderFlightPost);
            view.sendGoBroadcast(BranchActivity.CHECKSTAND);
        }else if (view.orderwrite_pays.getText().equals("提交审批")){
            // The approval label delegates to postFlyOrder, which can still place the order
            // directly for government orders.
            postFlyOrder(setmPassengers, mOrderFlightPost);
        }else{
            //生成订单
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            view.presenter.model.postOrderFlight(gson.toJson(mOrderFlightPost),view.presenter.getOrderFlightListener(), String.valueOf( view.distExpressType ),mOrderFlightPost);
        }

    }

    /**下单*/
    private void postFlyOrder(List<Passengers> setmPassengers, OrderFlightPost mOrderFlightPost) {
        // Uses the shared view field rather than a parameter. Any exception is logged with its
        // stack trace, and nothing is sent.
        try {
            // Government orders skip approval: the authentication fields are set again and the
            // order is posted straight away.
            if (view.queryType.equals("1")) {
                mOrderFlightPost.setAuthenticationType(""+ view.zhengcaiType);
                if (view.zhengcaiType ==1) {
                    mOrderFlightPost.setAuthenticationMethod(view.edit_budget.getText().toString());
                } else {
                    if (!TextUtils.isEmpty(view.bankName)){
                        mOrderFlightPost.setAuthenticationMethod(view.bankName);
                    }
                }
                //生成订单
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                view.presenter.model.postOrderFlight(gson.toJson(mOrderFlightPost),view.presenter.getOrderFlightListener(), String.valueOf( view.distExpressType ),mOrderFlightPost);
            } else {
                //提交审批，企业差旅
                SubmitApprovalRequest submitApprovalRequest = new SubmitApprovalRequest();
                //如果没有留言，传一个空给后台
                String note=view.tv_orderwrite_note.getText().toString();
                if (!TextUtils.isEmpty(note)){
                    submitApprovalRequest.setMemo(note);
                }else{
                    submitApprovalRequest.setMemo("");
                }
                submitApprovalRequest.setOrderFlightParams(mOrderFlightPost);
                // The approval request also carries empty train, hotel and car parameter objects
                // next to the flight order.
                submitApprovalRequest.setTrainOrderParams(new TrainOrderWriteRequest());
                submitApprovalRequest.setHotelOrderParams(new HodelOrderPostBean());
                submitApprovalRequest.setOrderCarParams(new CarOrderWriteRequest());
                //审批人
                List<ApprovalRequestPerson> newApplist = new ArrayList<>();
                // Null approvers are skipped, and seq counts only the ones kept. For example, [A,
                // null, B] gives A seq "1" and B seq "2".
                for (int i = 0; i < view.approvalResponseList.size(); i++) {
                    if (view.approvalResponseList.get(i)!=null) {
                        SelectApprovalResponse selectApprovalResponse = view.approvalResponseList.get(i);
                        ApprovalRequestPerson approvalRequestPerson = new ApprovalRequestPerson();
                        approvalRequestPerson.setUserId(selectApprovalResponse.getUserId());
                        approvalRequestPerson.setUserName(selectApprovalResponse.getUserName());
                        approvalRequestPerson.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                        approvalRequestPerson.setUserPhone(selectApprovalResponse.getPhone());
                        approvalRequestPerson.setUserEmail(selectApprovalResponse.getEmail());
                        approvalRequestPerson.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                        approvalRequestPerson.setDepartmentId(selectApprovalResponse.getDepartmentId());
                        approvalRequestPerson.setDepartmentName(selectApprovalResponse.getDepartmentName());
                        approvalRequestPerson.setRight(selectApprovalResponse.getPermission());
                        approvalRequestPerson.setSeq(""+ (newApplist.size() + 1));
                        newApplist.add(approvalRequestPerson);
                    }
                }
                submitApprovalRequest.setAuditingPersonParams(newApplist);

                submitApprovalRequest.setTotalAmount(view.orderwrite_allpays.getText().toString());

                String travelName="";
                for (int i=0;i<setmPassengers.size();i++){
                    travelName+=setmPassengers.get(i).getName()+",";
                }
                // Names are joined with commas and the trailing comma is cut off: "Li,Wang,"
                // becomes "Li,Wang". With no passengers the string is empty, substring(0,-1)
                // throws, and the catch only logs.
                submitApprovalRequest.setTravelName(travelName.substring(0,travelName.length()-1));
                submitApprovalRequest.setBusinessType("1");

                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                //确认是 审核单下单
                if (view.approvalListDetailsResponse!=null){
                    submitApprovalRequest.setAuditOrderId(view.approvalListDetailsResponse.getOrderId());
                    // When an existing approval detail is loaded, the request carries its order id
                    // and goes through the resubmit call. Otherwise a new approval order is
                    // created.
                    view.presenter.model.auditOrderResumit(gson.toJson(submitApprovalRequest),view.presenter.getOrderAppListener(), submitApprovalRequest);
                 }else{
                    view.presenter.model.AddOrderFlight(gson.toJson(submitApprovalRequest),view.presenter.getOrderAppListener(), String.valueOf( view.distExpressType ),submitApprovalRequest);
                }

            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage(),e);
        }
    }

    /**_________________________________________________机票顶部基类__________________________________________________________*/
    public  void initTopAirlist(OrderWriteFrament view) {
        // Stores the fragment for the methods that take no parameter. Call this first, before the
        // return header, the totals, the policy steps or the approval submission.
        this.view=view;
        String spacestart =  view.airListResponseDetails.getDepartureAirport()+ view.airListResponseDetails.getDepartureTerminal();
        view.orderwrite_topstart.initspacestart(spacestart);
        String spaceend =  view.airListResponseDetails.getDestinationAirport()+ view.airListResponseDetails.getDestinationTerminal();
        view.orderwrite_topstart.initspacend(spaceend);

        // Times are expected as at least four digits, with no separator. For example, "0830"
        // becomes "08:30"; a shorter string throws.
        String timestart =  view.airListResponseDetails.getDepartureTime().substring(0, 2) + ":" +  view.airListResponseDetails.getDepartureTime().substring(2, 4);
        view.orderwrite_topstart.inittimestart(timestart);
        String timesend =  view.airListResponseDetails.getDestinationTime().substring(0, 2) + ":" +  view.airListResponseDetails.getDestinationTime().substring(2, 4);
        view.orderwrite_topstart.inittimeend(timesend);
        view.orderwrite_topstart.initplaneType(view.airListResponseDetails.getPlaneType());
        view.presenter.initTopList(view.orderwrite_topstart, view.airListResponseDetails);
        String flightNumber =  view.airListResponseDetails.getAirlineShortName() +  view.airListResponseDetails.getFlightNumber();
        view.orderwrite_topstart.initflightNumber(flightNumber);
        // When the isShare value ends in "1", the main airline's short name and flight number are
        // shown as well.
        if ( view.airListResponseDetails.getIsShare().endsWith("1")){
            view.orderwrite_topstart.initMainflightNumber(view.airListResponseDetails.getMainAirlineShortName()+ view.airListResponseDetails.getMainFlightNumber());
        }
        String url = "http://img.airline-assets.example/airline/";
        // The logo path is the base address plus the airline code plus ".png", set only when a
        // code exists; the same applies to the main airline's logo.
        if ( !TextUtils.isEmpty(view.airListResponseDetails.getAirlineCode())) {
            view.orderwrite_topstart.initImageSign(url +  view.airListResponseDetails.getAirlineCode() + ".png");
        }
        if ( !TextUtils.isEmpty(view.airListResponseDetails.getMainAirlineCode())) {
            view.orderwrite_topstart.initImageMainSign(url +  view.airListResponseDetails.getMainAirlineCode() + ".png");
        }

        String seatType = view.airDetailsPagerResponse.getMainClassName();
        view.orderwrite_topstart.initSettype(seatType);
        // A meal type that is empty or "0" shows the no-meal label. Any other value shows the meal
        // label.
        if ( !TextUtils.isEmpty(view.airListResponseDetails.getMealType()) && !view.airListResponseDetails.getMealType().equals("0")) {
            view.orderwrite_topstart.initMealtype("有餐");
        } else {
            view.orderwrite_topstart.initMealtype("无餐");
        }

        // The week text comes from the activity's search data, so that data must be set before
        // this runs.
        view.orderwrite_topstart.initDatas(view.airListResponseDetails.getFlightDate() +"  "+ ((BranchActivity) view.mContext).getSetAirlistData().getStartDataWeek());

        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(view.airListResponseDetails.getIsStopover(), view.orderwrite_topstart.order_write_stop_icon);
        //价格
        initTopAirlistPrizes( view );

    }

    public  void initTopAirlistPrizes(OrderWriteFrament view) {
        try {
            this.view=view;
            // The ticket price is the VIP price when present, else the plain price for normal
            // orders (queryType "0"). Any other queryType uses the government price and shows the
            // government marker.
            BigDecimal prizeLhs = BigDecimal.ZERO;
            if (view.queryType.equals("0")) {
                if (!TextUtils.isEmpty( view.airDetailsPagerResponse.getVipPrice())){
                    prizeLhs=new BigDecimal( view.airDetailsPagerResponse.getVipPrice());
                }else{
                    prizeLhs=new BigDecimal( view.airDetailsPagerResponse.getPrice());
                }
                view.orderwrite_topstart.setNotShowGovernment();
            } else {
                prizeLhs=new BigDecimal( view.airDetailsPagerResponse.getGpPrice());
                view.orderwrite_topstart.setShowGovernment();
            }
            // stripTrailingZeros with toPlainString drops padding without switching to exponent
            // form. For example, "900.00" shows as "900", not "9E+2".
            view.orderwrite_topstart.initPrizes("\u00A5" + prizeLhs.stripTrailingZeros().toPlainString());

            BigDecimal OilOPrize = BigDecimal.ZERO;

            BigDecimal ServicePrize = BigDecimal.ZERO;

            BigDecimal oil = BigDecimal.ZERO;
            if ( !TextUtils.isEmpty( view.airDetailsPagerResponse.getOilFee())) {
                oil = new BigDecimal( view.airDetailsPagerResponse.getOilFee());
            }

            // Taxes are the build fee plus the oil fee, with an empty oil fee counted as zero.
            // Unlike in initPostTickest, fractions are kept here.
            OilOPrize = new BigDecimal( view.airDetailsPagerResponse.getBuildFee()).add(oil);

            view.orderwrite_topstart.initOilOPrize("\u00A5" + OilOPrize.stripTrailingZeros().toPlainString());
            // A missing or non-numeric ticketFee makes BigDecimal throw. The catch then logs it
            // and leaves allPrizes and the total text unchanged.
            ServicePrize = new BigDecimal( SharedPreferencesUtils.getUserLogoData( view.mContext, "ticketFee"));
            view.orderwrite_topstart.initServicePrize("\u00A5" + ServicePrize.stripTrailingZeros().toPlainString());

            //是否有优惠 需要判断 没有就是0
            if (TextUtils.isEmpty( view.airDetailsPagerResponse.getDiscountMoney())){
                 // An empty discount is written back as "0" on the shared response.
                 // initPostTickest later reads that same value for the outbound ticket.
                 view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            // The total subtracts the discount; the unit price does not. For example, price 800 +
            // taxes 70 + service 30 − discount 10 gives allPrizes 890 and unitPrizes 900.
            view.allPrizes=prizeLhs.add( OilOPrize).add( ServicePrize).subtract(new BigDecimal( view.airDetailsPagerResponse.getDiscountMoney()));
            view.unitPrizes=prizeLhs.add( OilOPrize).add( ServicePrize);
            view.orderwrite_allpays.setText(  view.allPrizes.stripTrailingZeros().toPlainString());
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**_________________________________________________机票返程顶部基类__________________________________________________________*/
    public void initTopReturnAirlist() {
        // Reads the return flight from the activity through the shared view field, so
        // initTopAirlist must have run first. Unlike the outbound header, no shared flight number
        // or logo is set here.
        final AirListResponseString getstartAirList = ((BranchActivity) view.mContext).getReturnAirList();
        final AirDetailsPagerResponse airDetailReturnResponse = ((BranchActivity) view.mContext).getAirDetailReturnResponse();
        String spacestart =  getstartAirList.getDepartureAirport()+ getstartAirList.getDepartureTerminal();
        view.orderwrite_topsreturn.initspacestart(spacestart);
        String spaceend =  getstartAirList.getDestinationAirport()+ getstartAirList.getDestinationTerminal();
        view.orderwrite_topsreturn.initspacend(spaceend);

        // The same four-digit time rule applies to the return times.
        String timestart =  getstartAirList.getDepartureTime().substring(0, 2) + ":" +  getstartAirList.getDepartureTime().substring(2, 4);
        view.orderwrite_topsreturn.inittimestart(timestart);
        String timesend =  getstartAirList.getDestinationTime().substring(0, 2) + ":" +  getstartAirList.getDestinationTime().substring(2, 4);
        view.orderwrite_topsreturn.inittimeend(timesend);
        view.orderwrite_topsreturn.initplaneType( getstartAirList.getPlaneType());
        view.presenter.initTopList(view.orderwrite_topsreturn, ((BranchActivity) view.mContext).getReturnAirList());
        String flightNumber =  getstartAirList.getAirlineShortName() +  getstartAirList.getFlightNumber();
        view.orderwrite_topsreturn.initflightNumber(flightNumber);
        String seatType =  airDetailReturnResponse.getMainClassName();
        view.orderwrite_topsreturn.initSettype(seatType);
        if ( !TextUtils.isEmpty(getstartAirList.getMealType()) && !getstartAirList.getMealType().equals("0")) {
            view.orderwrite_topsreturn.initMealtype("有餐");
        } else {
            view.orderwrite_topsreturn.initMealtype("无餐");
        }

        // The week text for the return date comes from the activity's return search data.
        view.orderwrite_topsreturn.initDatas(getstartAirList.getFlightDate() +"  "+ ((BranchActivity) view.mContext).getReturnsetAirlistData().getStartDataWeek());

        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(getstartAirList.getIsStopover(), view.orderwrite_topsreturn.order_write_stop_icon);
        //价格
        initTopReturnAirlistPrizes();
     }

    /**返程金额*/
    public void initTopReturnAirlistPrizes() {
        try {
            BigDecimal prizeLhs = BigDecimal.ZERO;
            // Price choice and government marker follow the same rules as the outbound header,
            // using the return detail.
            if (view.queryType.equals("0")) {
                if (!TextUtils.isEmpty( view.airDetailReturnResponse.getVipPrice())){
                    prizeLhs=new BigDecimal( view.airDetailReturnResponse.getVipPrice());
                }else{
                    prizeLhs=new BigDecimal( view.airDetailReturnResponse.getPrice());
                }
                view.orderwrite_topsreturn.setNotShowGovernment();
            } else {
                prizeLhs=new BigDecimal( view.airDetailReturnResponse.getGpPrice());
                view.orderwrite_topsreturn.setShowGovernment();
            }
            view.orderwrite_topsreturn.initPrizes("\u00A5" + prizeLhs.stripTrailingZeros().toPlainString());

            BigDecimal OilOPrize = BigDecimal.ZERO;

            BigDecimal ServicePrize = BigDecimal.ZERO;
            BigDecimal oil = BigDecimal.ZERO;
            if ( !TextUtils.isEmpty( view.airDetailReturnResponse.getOilFee())) {
                //卫建费和 燃油建设费
                oil = new BigDecimal( view.airDetailReturnResponse.getOilFee());
            }
            // Return taxes are the build fee plus an optional oil fee, kept with their fractions.
            OilOPrize = new BigDecimal( view.airDetailReturnResponse.getBuildFee()).add(oil);

            view.orderwrite_topsreturn.initOilOPrize("\u00A5" + OilOPrize.stripTrailingZeros().toPlainString());
            ServicePrize = new BigDecimal( SharedPreferencesUtils.getUserLogoData( view.mContext, "ticketFee"));
            view.orderwrite_topsreturn.initServicePrize("\u00A5" + ServicePrize.stripTrailingZeros().toPlainString());


            //是否有优惠 需要判断 没有就是0
            if (TextUtils.isEmpty( view.airDetailReturnResponse.getDiscountMoney())){
                 view.airDetailReturnResponse.setDiscountMoney("0");
            }
            // The return leg's totals are computed the same way as the outbound leg's, and an
            // empty discount is stored back as "0".
            view.returnAllPrizes=prizeLhs.add( OilOPrize).add( ServicePrize).subtract(new BigDecimal( view.airDetailReturnResponse.getDiscountMoney()));
            view.returnUnitPrizes=prizeLhs.add( OilOPrize).add( ServicePrize);
            // The displayed amount is the sum of both legs' totals. For example, outbound 890 plus
            // return 700 shows "1590", so allPrizes must already be set by initTopAirlistPrizes.
            BigDecimal  allPrizeReturns= view.allPrizes.add( view.returnAllPrizes);
           view.orderwrite_allpays.setText(  allPrizeReturns.stripTrailingZeros().toPlainString());
        } catch (Exception e) {
           FeibaLog.e(e.getMessage(),e);
        }

    }


}
