/*
 * Maps an integer branch type, taken from the constants on BranchActivity, to a BaseFragment for
 * that screen. BranchModel holds no state. getFragment switches on the value, calls the matching
 * fragment class's static newInstance factory, and returns the result to the IMainModel caller.
 * Most branches call a no-argument factory. The two photo-selection branches share one fragment
 * class and differ only in the two integers they pass. A value that matches no case yields null,
 * so callers must handle that outcome.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.AMapDetailFragment;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.CarOrderListFragment;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.ChangeStateFrament;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.ChooseToPlaceFragment;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.ClipImageFragment;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.CommonInfoFrament;
import com.dorravo.feiba.fragment.ContactFrament;
import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.DataListFrament;
import com.dorravo.feiba.fragment.DataListOrderSearchFrament;
import com.dorravo.feiba.fragment.DivideDetailFragment;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.FinancialReimAddFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryFragment;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.HotelAccommodationFragment;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.HotelOrderSubmitFragment;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.HotelRoomPhotoFragment;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.ImportOrderListFragment;
import com.dorravo.feiba.fragment.ImportOrderTypeFragment;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.InternationalSubmitFragment;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.MyOrderFragment;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.PersonDetFrament;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.PriceDetailFragment;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.RefuseStateFrament;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.ReimburseDetailFragment;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.TrafficToolsFragment;
import com.dorravo.feiba.fragment.TrainChangePayFragment;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.ViolationDetailFragment;

/**
 * 根据分支类型创建对应的Fragment
 */
public class BranchModel implements IMainModel {
	/**
	 * Implements the IMainModel lookup. This switch is the only registry of branch types in the
	 * class. Adding a screen means adding a constant to BranchActivity, an import and a case here.
	 * If the case is forgotten, the lookup falls to default and returns null rather than throwing.
	 * The model keeps no fields, so repeated calls with the same type call newInstance again
	 * instead of reusing an earlier fragment.
	 */
	@Override
	public BaseFragment getFragment(int branchType) {

		// Starts as null so the default path has something to return. Without this initializer,
		// Java would reject the return below because the local might be unassigned. Each listed
		// case assigns it once and then breaks.
		BaseFragment mBaseFragment=null;
		// Case labels must be compile-time constant ints on BranchActivity and must be distinct.
		// Two constants with the same value would make this switch fail to compile, which catches
		// accidental collisions when new branch types are added. Every case ends in break, so
		// there is no fall-through between branches.
		switch (branchType) {
			// The ORDER branch type opens MeFragment. Order lists come from ORDERLIST, MYORDER and
			// the per-product order list branches further down.
			case BranchActivity.ORDER:
				mBaseFragment = MeFragment.newInstance();
				break;
			case BranchActivity.SETTING:
				mBaseFragment = SettingFragment.newInstance();
				break;
			// ORDERSEARCH and AIRTICKET both resolve to OrderSearchFrament, so the two constants
			// lead to the same screen class. Changing only one of the two cases would make them
			// diverge.
			case BranchActivity.ORDERSEARCH:
				mBaseFragment = OrderSearchFrament.newInstance();
				break;
			case BranchActivity.LGGOBACK:
				mBaseFragment = LogoBackFrament.newInstance();
				break;
			// SELECT_PHOTO and SELECT_PHOTO_DEMAND use the same PhotoSelectFragment and differ
			// only in their arguments. This branch passes 2 and 6, and the next passes 1 and 1.
			// Their meaning is defined inside PhotoSelectFragment, so check its newInstance before
			// changing either pair.
			case BranchActivity.SELECT_PHOTO:
				mBaseFragment = PhotoSelectFragment.newInstance(2,6);
				break;
			// Same fragment as SELECT_PHOTO with both arguments set to 1. Keep the two cases in
			// step if the factory's signature changes.
			case BranchActivity.SELECT_PHOTO_DEMAND:
				mBaseFragment = PhotoSelectFragment.newInstance(1,1);
				break;
			case BranchActivity.IMAGE_CROP:
				mBaseFragment = ClipImageFragment.newInstance();
				break;
			// CITYLIST opens CityListFrament. The hotel, train and international city pickers use
			// their own branch types and fragments: HOTELCITYLIST, APPTRAINCITY and
			// INTERNATIONALCITYLIST.
			case BranchActivity.CITYLIST:
				mBaseFragment = CityListFrament.newInstance();
				break;
			case BranchActivity.DATALIST:
				mBaseFragment = DataListFrament.newInstance();
				break;
			case BranchActivity.AIRLIST:
				mBaseFragment = AirListFrament.newInstance();
				break;
			case BranchActivity.LGGORESET:
				mBaseFragment = LogoReSetFrament.newInstance();
				break;
			case BranchActivity.SELECTFRA:
				mBaseFragment = SelectFragment.newInstance();
				break;
			case BranchActivity.AIRDETAIL:
				mBaseFragment = AirDetailFragment.newInstance();
				break;
			// ADDCONSTENT opens AddPersonFragment. Use the constant's spelling exactly as declared
			// on BranchActivity.
			case BranchActivity.ADDCONSTENT:
				mBaseFragment = AddPersonFragment.newInstance();
				break;
			case BranchActivity.CONTACT:
				mBaseFragment = ContactFrament.newInstance();
				break;
			case BranchActivity.ORDERWRITE:
				mBaseFragment = OrderWriteFrament.newInstance();
				break;
			case BranchActivity.SELECTPASS:
				mBaseFragment = SelectPassengerFrament.newInstance();
				break;
			case BranchActivity.SHIPDEST:
				mBaseFragment = ShipAddressFrament.newInstance();
				break;
			case BranchActivity.ADDSHIPDEST:
				mBaseFragment = AddShipDistFrament.newInstance();
				break;
			case BranchActivity.PERSONDET:
				mBaseFragment = PersonDetFrament.newInstance();
				break;
			// The constant is spelled MeORDERDET in mixed case and must be referred to exactly
			// that way.
			case BranchActivity.MeORDERDET:
				mBaseFragment = MeOrderDetFrament.newInstance();
				break;
			case BranchActivity.APPALYUP:
				mBaseFragment = AppalyUpFrament.newInstance();
				break;
			case BranchActivity.COMMONINFO:
				mBaseFragment = CommonInfoFrament.newInstance();
				break;
			case BranchActivity.COMMADDRESS:
				mBaseFragment = CommonAddressFrament.newInstance();
				break;
			case BranchActivity.ABOUTME:
				mBaseFragment = AboutMeFrament.newInstance();
				break;
			case BranchActivity.FEEDBACK:
				mBaseFragment = FeedBackFrament.newInstance();
				break;
			case BranchActivity.ORDERLIST:
				mBaseFragment = OrderListFragment.newInstance();
				break;
			case BranchActivity.SCORELIST:
				mBaseFragment = ScoreCardFrament.newInstance();
				break;
			case BranchActivity.PAYSTATE:
				mBaseFragment = PayStateFrament.newInstance();
				break;
			case BranchActivity.CHANGEAIRLIST:
				mBaseFragment = ChangeAirlistFrament.newInstance();
				break;
			case BranchActivity.CHANGESTATE:
				mBaseFragment = ChangeStateFrament.newInstance();
				break;
			case BranchActivity.REFUSESTATE:
				mBaseFragment = RefuseStateFrament.newInstance();
				break;
			case BranchActivity.CHANGEPASSWORD:
				mBaseFragment = ChangePassWordFragment.newInstance();
				break;
			case BranchActivity.RETURNAIRLIST:
				mBaseFragment = ReturnAirListFrament.newInstance();
				break;
			case BranchActivity.RETURNAIRDETAIL:
				mBaseFragment = ReturnAirDetailFragment.newInstance();
				break;
			case BranchActivity.MYPOLIC:
				mBaseFragment = MyPolicFrament.newInstance();
				break;
			// DATALISTMAIN opens DataListOrderSearchFrament, a different class from the
			// DataListFrament used by DATALIST above.
			case BranchActivity.DATALISTMAIN:
				mBaseFragment = DataListOrderSearchFrament.newInstance();
				break;
			case BranchActivity.KWHOTELADDRESS:
				mBaseFragment = KwHotelAddFragment.newInstance();
				break;
			case BranchActivity.HOTELLIST:
				mBaseFragment = HotelListFragment.newInstance();
				break;
			case BranchActivity.HOTELDATE:
				mBaseFragment = HotelDateFragment.newInstance();
				break;
			case BranchActivity.HOTELDETAILS:
				mBaseFragment = HotelDetailsFragment.newInstance();
				break;
			case BranchActivity.HOTELMESSAGE:
				mBaseFragment = HotelInformationFragment.newInstance();
				break;
			// HOTELORDER yields OrderHotelListFragment. HOTELORDERWRITE, HOTELORDERSUBMIT and
			// HOTELORDERDETALIS each have their own fragment below, so the four hotel order
			// constants are not interchangeable.
			case BranchActivity.HOTELORDER:
				mBaseFragment = OrderHotelListFragment.newInstance();
				break;
			case BranchActivity.HOTELCITYLIST:
				mBaseFragment = HotelCityListFragment.newInstance();
				break;
			case BranchActivity.HOTELROOMPRICE:
				mBaseFragment = HotelRoomPriceFragment.newInstance();
				break;
			case BranchActivity.HOTELORDERWRITE:
				mBaseFragment = HotelOrderWriteFragment.newInstance();
				break;
			case BranchActivity.HOTELORDERSUBMIT:
				mBaseFragment = HotelOrderSubmitFragment.newInstance();
				break;
			case BranchActivity.HOTELORDERDETALIS:
				mBaseFragment = HotelOrderDetalisFragment.newInstance();
				break;
			case BranchActivity.HOTELROOMPHOTO:
				mBaseFragment = HotelRoomPhotoFragment.newInstance();
				break;
			case BranchActivity.CHOOSETOPLACE:
				mBaseFragment = ChooseToPlaceFragment.newInstance();
				break;
			case BranchActivity.HOTEL:
				mBaseFragment = HotelFragment.newInstance();
				break;
			// This is a second route to OrderSearchFrament, matching ORDERSEARCH. A caller passing
			// either constant gets the same screen class.
			case BranchActivity.AIRTICKET:
				mBaseFragment = OrderSearchFrament.newInstance();
				break;
			case BranchActivity.TRAIN:
				mBaseFragment = TrainFragment.newInstance();
				break;
			case BranchActivity.ACCOUNTAPP:
				mBaseFragment = ApplyAccountFragment.newInstance();
				break;
			case BranchActivity.TRAINLIST:
				mBaseFragment = TrainListFragment.newInstance();
				break;
			case BranchActivity.TRAINORDERWRITE:
				mBaseFragment = TrainOrderWriteFragment.newInstance();
				break;
			case BranchActivity.TRAINWEBSITE:
				mBaseFragment = TrainWebSiteFragment.newInstance();
				break;
			case BranchActivity.TRAINORDERLIST:
				mBaseFragment = TrainOrderListFragment.newInstance();
				break;
			case BranchActivity.TRAINTIMETABLE:
				mBaseFragment = TrainTimeTableFragment.newInstance();
				break;
			case BranchActivity.TRAINPAYSTATE:
				mBaseFragment = TrainPayStateFragment.newInstance();
				break;
			case BranchActivity.TRAINORDERDETAIL:
				mBaseFragment = TrainOrderDetailFragment.newInstance();
				break;
			// TESTCAR is the only branch that creates CarFragment. Car order list and detail
			// screens use CARORDERLIST and CARORDERDETAIL instead.
			case BranchActivity.TESTCAR:
				mBaseFragment = CarFragment.newInstance();
				break;
			// TRAINREFUNDENDORSE and the later TRAINREFUNDENDORDE are separate constants with
			// near-identical spelling. They open different fragments: TrainRefundEndorseFragment
			// here and TrainRefundEndordeDetailFragment below. Choose the constant by the fragment
			// wanted, not by the name.
			case BranchActivity.TRAINREFUNDENDORSE:
				mBaseFragment = TrainRefundEndorseFragment.newInstance();
				break;
			case BranchActivity.CHANGETRAINLIST:
				mBaseFragment = ChangeTrainListFragment.newInstance();
				break;
			case BranchActivity.CHANGETRAINORDERWRITE:
				mBaseFragment = ChangeTrainOrderWriteFragment.newInstance();
				break;
			// The train city picker is reached through APPTRAINCITY rather than through a
			// TRAIN-prefixed constant.
			case BranchActivity.APPTRAINCITY:
				mBaseFragment = TrainCityListFragment.newInstance();
				break;
			case BranchActivity.SELECTAPPROVAL:
				mBaseFragment = SelectApprovalFragment.newInstance();
				break;
			case BranchActivity.CHOOSEAPPROVALPERSON:
				mBaseFragment = ChooseApprovalPersonFragment.newInstance();
				break;
			case BranchActivity.APPROVALDETAILS:
				mBaseFragment = ApprovalListDetailsFragment.newInstance();
				break;
			case BranchActivity.INTERNATIONALAIRTICKET:
				mBaseFragment = InternationAirTicketFragment.newInstance();
				break;
			case BranchActivity.INTERNATIONALORDERLIST:
				mBaseFragment = InternationOrderListFragment.newInstance();
				break;
			case BranchActivity.INTERNATIONALORDERDETAIL:
				mBaseFragment = InternationalOrderDetailFragment.newInstance();
				break;
			case BranchActivity.INTERNATIONALCITYLIST:
				mBaseFragment = InternationalCityListFragment.newInstance();
				break;
			case BranchActivity.INTERNATIONALSUBMIT:
				mBaseFragment = InternationalSubmitFragment.newInstance();
				break;
			case BranchActivity.MESSAGECENTER:
				mBaseFragment = MessageCenterFragment.newInstance();
				break;
			// MESSAGECENTERDETAIL opens NotificationDetailFragment, whose class name differs from
			// the constant.
			case BranchActivity.MESSAGECENTERDETAIL:
				mBaseFragment = NotificationDetailFragment.newInstance();
				break;
			case BranchActivity.FLIGHTDYNAMIC:
				mBaseFragment = FlightDynamicQueryFragment.newInstance();
				break;
			case BranchActivity.FLIGHTDYNAMICLIST:
				mBaseFragment = FlightdDynamicListFragment.newInstance();
				break;
			case BranchActivity.FLIGHTDYNAMICDETAIL:
				mBaseFragment = FlightDynamicQueryDetailFragment.newInstance();
				break;
			case BranchActivity.INVOICEINFO:
				mBaseFragment = InvoiceInfoFragment.newInstance();
				break;
			case BranchActivity.ADDFINANCIALREIM:
				mBaseFragment = FinancialReimAddFragment.newInstance();
				break;
			case BranchActivity.GOVERNMENTSEAT:
				mBaseFragment = GovernmentSeatFragment.newInstance();
				break;
			case BranchActivity.CARORDERLIST:
				mBaseFragment = CarOrderListFragment.newInstance();
				break;
			case BranchActivity.CARORDERDETAIL:
				mBaseFragment = CarOrderDetailFragment.newInstance();
				break;
			case BranchActivity.TRAINSEATSELECT:
				mBaseFragment = TrainSeatSelectFragment.newInstance();
				break;
			case BranchActivity.BANNER:
				mBaseFragment = BannerFragment.newInstance();
				break;
			case BranchActivity.TRAINTICKETAFTER:
				mBaseFragment = TrainTicketAfterFragment.newInstance();
				break;
			case BranchActivity.CHANGEAIRDETAIL:
				mBaseFragment = ChangeAirDetailFragment.newInstance();
				break;
			// CHANGEAIRORDERDETAIL opens ChangeAirOrderWriteFragment, while CHANGEAIRDETAIL above
			// opens ChangeAirDetailFragment. The constant name and the fragment name do not line
			// up here, so go by the fragment class.
			case BranchActivity.CHANGEAIRORDERDETAIL:
				mBaseFragment = ChangeAirOrderWriteFragment.newInstance();
				break;
			case BranchActivity.REFUNDAIR:
				mBaseFragment = RefundAirFragment.newInstance();
				break;
			case BranchActivity.ENDORSEDSUPPLEMENT:
				mBaseFragment = EndorsedSupplementFragment.newInstance();
				break;
			// Air refund and endorse details use RefundEndorseDetailFragment. The train
			// counterpart is reached through TRAINREFUNDENDORDE further down.
			case BranchActivity.REFUNDENDORSEDETAIL:
				mBaseFragment = RefundEndorseDetailFragment.newInstance();
				break;
			case BranchActivity.MYORDER:
				mBaseFragment = MyOrderFragment.newInstance();
				break;
			case BranchActivity.CHECKSTAND:
				mBaseFragment =  CheckStandFragment.newInstance();
				break;
			case BranchActivity.TRIPDETAIL:
				mBaseFragment =  TripDetailFragment.newInstance();
				break;
			case BranchActivity.AMAPDETAIL:
				mBaseFragment =  AMapDetailFragment.newInstance();
				break;
			case BranchActivity.VERIFICATIONCODE:
				mBaseFragment =  VerificationCodeFragment.newInstance();
				break;
			case BranchActivity.PRICEDETAIL:
				mBaseFragment =  PriceDetailFragment.newInstance();
				break;
			case BranchActivity.INSDETAIL:
				mBaseFragment =  InsDetailFragment.newInstance();
				break;
			case BranchActivity.VIOLATIONDETAIL:
				mBaseFragment =  ViolationDetailFragment.newInstance();
				break;
			// HISTORYTRIP maps to ScheduleFragment. No branch constant carries that fragment's own
			// name.
			case BranchActivity.HISTORYTRIP:
				mBaseFragment =  ScheduleFragment.newInstance();
				break;
			case BranchActivity.BUSINESSTRIPAPPLY:
				mBaseFragment =  BusinessTripApplyFragment.newInstance();
				break;
			case BranchActivity.TRAFFICTOOLS:
				mBaseFragment =  TrafficToolsFragment.newInstance();
				break;
			case BranchActivity.HOTELACCOMMODATION:
				mBaseFragment =  HotelAccommodationFragment.newInstance();
				break;
			// Opens the train detail fragment. It is distinct from TRAINREFUNDENDORSE earlier in
			// the switch, which differs from this constant by a single letter.
			case BranchActivity.TRAINREFUNDENDORDE:
				mBaseFragment =  TrainRefundEndordeDetailFragment.newInstance();
				break;
			case BranchActivity.TRAINREFUNDCONFIRM:
				mBaseFragment =  TrainRefundConfirmFragment.newInstance();
				break;
			case BranchActivity.TRAINCHANGEPAY:
				mBaseFragment =  TrainChangePayFragment.newInstance();
				break;
			case BranchActivity.NEWREIMBURSE:
				mBaseFragment =  NewReimburseFragment.newInstance();
				break;
			case BranchActivity.REIMBURSEAPPROVALDETAIL:
				mBaseFragment = ReimburseApprovalDetailFragment.newInstance();
				break;
			case BranchActivity.REIMBURSEDETAIL:
				mBaseFragment = ReimburseDetailFragment.newInstance();
				break;
			case BranchActivity.REIMBURSEADDDETAIL:
				mBaseFragment = ReimburseAddDetailFragment.newInstance();
				break;
			case BranchActivity.IMPORTORDERTYPE:
				mBaseFragment =  ImportOrderTypeFragment.newInstance();
				break;
			case BranchActivity.IMPORTORDERLIST:
				mBaseFragment =  ImportOrderListFragment.newInstance();
				break;
			case BranchActivity.REIMBURSESELECTRAVEL:
				mBaseFragment = ReimburseSelectTravelFragment.newInstance();
				break;
			case BranchActivity.DIVIDEDETAIL:
				mBaseFragment = DivideDetailFragment.newInstance();
				break;
			case BranchActivity.SELECTBANK:
				mBaseFragment = BankFragment.newInstance();
				break;
			// This is the last listed branch. New cases can go anywhere before default, because
			// the order of cases does not affect which one matches.
			case BranchActivity.COUNTRYAREA:
					mBaseFragment =  CountryFragment.newInstance();
				break;
			// Any branch type without a case, including zero or a negative value, leaves the
			// fragment null. Nothing is logged or thrown here.
			default:
				break;
		}
		// Returns the single fragment chosen above, or null from the default path. The caller must
		// check for null before attaching or using it.
		return mBaseFragment;
	}
}
