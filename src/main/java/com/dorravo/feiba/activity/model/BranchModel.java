package com.dorravo.feiba.activity.model;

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
	 * Maps a numeric branch type to a fragment. The integer is the only key, and callers pass it
	 * directly. Renumbering or swapping two cases changes which screen every existing caller
	 * opens, even though nothing here fails to compile. The handled keys run from 0 through 116
	 * with no gaps. Any other value, including a negative one, matches no case and yields null.
	 */
	@Override
	public BaseFragment getFragment(int branchType) {

		// Starts as null so that a key with no case comes back as null rather than as a fragment.
		// Callers must check for null before showing the result.
		BaseFragment mBaseFragment=null;
		// This method keeps no fragment of its own. Whatever each newInstance call returns is
		// handed straight back, so what a repeated call with the same key gets depends on that
		// factory.
		switch (branchType) {
			case 0:
				mBaseFragment = MeFragment.newInstance();
				break;
			case 1:
				mBaseFragment = SettingFragment.newInstance();
				break;
			case 2:
				// Keys 2 and 51 both build OrderSearchFrament with no arguments, so either number
				// opens the same fragment type. Changing only one of them makes the two groups of
				// callers diverge.
				mBaseFragment = OrderSearchFrament.newInstance();
				break;
			case 3:
				mBaseFragment = LogoBackFrament.newInstance();
				break;
			case 4:
				// Keys 4 and 5 share PhotoSelectFragment and differ only in the two integers
				// passed to newInstance: 2 and 6 here, 1 and 1 for key 5. Callers pick between
				// them by picking the key, so the argument pair has to stay with its number.
				mBaseFragment = PhotoSelectFragment.newInstance(2,6);
				break;
			case 5:
				// Same fragment type as key 4 with the other argument pair; see the note on key 4.
				mBaseFragment = PhotoSelectFragment.newInstance(1,1);
				break;
			case 6:
				mBaseFragment = ClipImageFragment.newInstance();
				break;
			case 7:
				mBaseFragment = CityListFrament.newInstance();
				break;
			case 8:
				mBaseFragment = DataListFrament.newInstance();
				break;
			case 9:
				mBaseFragment = AirListFrament.newInstance();
				break;
			case 10:
				mBaseFragment = LogoReSetFrament.newInstance();
				break;
			case 11:
				mBaseFragment = SelectFragment.newInstance();
				break;
			case 12:
				mBaseFragment = AirDetailFragment.newInstance();
				break;
			case 13:
				mBaseFragment = AddPersonFragment.newInstance();
				break;
			case 14:
				mBaseFragment = ContactFrament.newInstance();
				break;
			case 15:
				mBaseFragment = OrderWriteFrament.newInstance();
				break;
			case 16:
				mBaseFragment = SelectPassengerFrament.newInstance();
				break;
			case 17:
				mBaseFragment = ShipAddressFrament.newInstance();
				break;
			case 18:
				mBaseFragment = AddShipDistFrament.newInstance();
				break;
			case 19:
				mBaseFragment = PersonDetFrament.newInstance();
				break;
			case 20:
				mBaseFragment = MeOrderDetFrament.newInstance();
				break;
			case 21:
				mBaseFragment = AppalyUpFrament.newInstance();
				break;
			case 22:
				mBaseFragment = CommonInfoFrament.newInstance();
				break;
			case 23:
				mBaseFragment = CommonAddressFrament.newInstance();
				break;
			case 24:
				mBaseFragment = AboutMeFrament.newInstance();
				break;
			case 25:
				mBaseFragment = FeedBackFrament.newInstance();
				break;
			case 26:
				mBaseFragment = OrderListFragment.newInstance();
				break;
			case 27:
				mBaseFragment = ScoreCardFrament.newInstance();
				break;
			case 28:
				mBaseFragment = PayStateFrament.newInstance();
				break;
			case 29:
				mBaseFragment = ChangeAirlistFrament.newInstance();
				break;
			case 30:
				mBaseFragment = ChangeStateFrament.newInstance();
				break;
			case 31:
				mBaseFragment = RefuseStateFrament.newInstance();
				break;
			case 32:
				mBaseFragment = ChangePassWordFragment.newInstance();
				break;
			case 33:
				mBaseFragment = ReturnAirListFrament.newInstance();
				break;
			case 34:
				mBaseFragment = ReturnAirDetailFragment.newInstance();
				break;
			case 35:
				mBaseFragment = MyPolicFrament.newInstance();
				break;
			case 36:
				mBaseFragment = DataListOrderSearchFrament.newInstance();
				break;
			case 37:
				mBaseFragment = KwHotelAddFragment.newInstance();
				break;
			case 38:
				// Hotel screens do not form one block. Most sit between 37 and 50, but another
				// appears at 103. Look a key up by class name rather than assuming a range.
				mBaseFragment = HotelListFragment.newInstance();
				break;
			case 39:
				mBaseFragment = HotelDateFragment.newInstance();
				break;
			case 40:
				mBaseFragment = HotelDetailsFragment.newInstance();
				break;
			case 41:
				mBaseFragment = HotelInformationFragment.newInstance();
				break;
			case 42:
				mBaseFragment = OrderHotelListFragment.newInstance();
				break;
			case 43:
				mBaseFragment = HotelCityListFragment.newInstance();
				break;
			case 44:
				mBaseFragment = HotelRoomPriceFragment.newInstance();
				break;
			case 45:
				mBaseFragment = HotelOrderWriteFragment.newInstance();
				break;
			case 46:
				mBaseFragment = HotelOrderSubmitFragment.newInstance();
				break;
			case 47:
				mBaseFragment = HotelOrderDetalisFragment.newInstance();
				break;
			case 48:
				mBaseFragment = HotelRoomPhotoFragment.newInstance();
				break;
			case 49:
				mBaseFragment = ChooseToPlaceFragment.newInstance();
				break;
			case 50:
				mBaseFragment = HotelFragment.newInstance();
				break;
			case 51:
				// Same fragment type as key 2; see the note there.
				mBaseFragment = OrderSearchFrament.newInstance();
				break;
			case 52:
				// Train screens are likewise spread out: 52, 54 to 60, 62 to 65, 84, 86 and 104 to
				// 106. A new train screen therefore needs only an unused number, not one inside
				// any range.
				mBaseFragment = TrainFragment.newInstance();
				break;
			case 53:
				mBaseFragment = ApplyAccountFragment.newInstance();
				break;
			case 54:
				mBaseFragment = TrainListFragment.newInstance();
				break;
			case 55:
				mBaseFragment = TrainOrderWriteFragment.newInstance();
				break;
			case 56:
				mBaseFragment = TrainWebSiteFragment.newInstance();
				break;
			case 57:
				mBaseFragment = TrainOrderListFragment.newInstance();
				break;
			case 58:
				mBaseFragment = TrainTimeTableFragment.newInstance();
				break;
			case 59:
				mBaseFragment = TrainPayStateFragment.newInstance();
				break;
			case 60:
				mBaseFragment = TrainOrderDetailFragment.newInstance();
				break;
			case 61:
				mBaseFragment = CarFragment.newInstance();
				break;
			case 62:
				mBaseFragment = TrainRefundEndorseFragment.newInstance();
				break;
			case 63:
				mBaseFragment = ChangeTrainListFragment.newInstance();
				break;
			case 64:
				mBaseFragment = ChangeTrainOrderWriteFragment.newInstance();
				break;
			case 65:
				mBaseFragment = TrainCityListFragment.newInstance();
				break;
			case 66:
				mBaseFragment = SelectApprovalFragment.newInstance();
				break;
			case 67:
				mBaseFragment = ChooseApprovalPersonFragment.newInstance();
				break;
			case 68:
				mBaseFragment = ApprovalListDetailsFragment.newInstance();
				break;
			case 69:
				// Keys 69 to 73 build the international screens and are contiguous. Inserting a
				// new case between them would shift nothing, because each key is written out
				// explicitly; the key still has to be new.
				mBaseFragment = InternationAirTicketFragment.newInstance();
				break;
			case 70:
				mBaseFragment = InternationOrderListFragment.newInstance();
				break;
			case 71:
				mBaseFragment = InternationalOrderDetailFragment.newInstance();
				break;
			case 72:
				mBaseFragment = InternationalCityListFragment.newInstance();
				break;
			case 73:
				mBaseFragment = InternationalSubmitFragment.newInstance();
				break;
			case 74:
				mBaseFragment = MessageCenterFragment.newInstance();
				break;
			case 75:
				mBaseFragment = NotificationDetailFragment.newInstance();
				break;
			case 76:
				mBaseFragment = FlightDynamicQueryFragment.newInstance();
				break;
			case 77:
				mBaseFragment = FlightdDynamicListFragment.newInstance();
				break;
			case 78:
				mBaseFragment = FlightDynamicQueryDetailFragment.newInstance();
				break;
			case 79:
				mBaseFragment = InvoiceInfoFragment.newInstance();
				break;
			case 80:
				mBaseFragment = FinancialReimAddFragment.newInstance();
				break;
			case 81:
				mBaseFragment = GovernmentSeatFragment.newInstance();
				break;
			case 82:
				mBaseFragment = CarOrderListFragment.newInstance();
				break;
			case 83:
				mBaseFragment = CarOrderDetailFragment.newInstance();
				break;
			case 84:
				mBaseFragment = TrainSeatSelectFragment.newInstance();
				break;
			case 85:
				mBaseFragment = BannerFragment.newInstance();
				break;
			case 86:
				mBaseFragment = TrainTicketAfterFragment.newInstance();
				break;
			case 87:
				mBaseFragment = ChangeAirDetailFragment.newInstance();
				break;
			case 88:
				mBaseFragment = ChangeAirOrderWriteFragment.newInstance();
				break;
			case 89:
				mBaseFragment = RefundAirFragment.newInstance();
				break;
			case 90:
				mBaseFragment = EndorsedSupplementFragment.newInstance();
				break;
			case 91:
				mBaseFragment = RefundEndorseDetailFragment.newInstance();
				break;
			case 92:
				mBaseFragment = MyOrderFragment.newInstance();
				break;
			case 93:
				mBaseFragment =  CheckStandFragment.newInstance();
				break;
			case 94:
				mBaseFragment =  TripDetailFragment.newInstance();
				break;
			case 95:
				mBaseFragment =  AMapDetailFragment.newInstance();
				break;
			case 96:
				mBaseFragment =  VerificationCodeFragment.newInstance();
				break;
			case 97:
				mBaseFragment =  PriceDetailFragment.newInstance();
				break;
			case 98:
				mBaseFragment =  InsDetailFragment.newInstance();
				break;
			case 99:
				mBaseFragment =  ViolationDetailFragment.newInstance();
				break;
			case 100:
				mBaseFragment =  ScheduleFragment.newInstance();
				break;
			case 101:
				mBaseFragment =  BusinessTripApplyFragment.newInstance();
				break;
			case 102:
				mBaseFragment =  TrafficToolsFragment.newInstance();
				break;
			case 103:
				mBaseFragment =  HotelAccommodationFragment.newInstance();
				break;
			case 104:
				mBaseFragment =  TrainRefundEndordeDetailFragment.newInstance();
				break;
			case 105:
				mBaseFragment =  TrainRefundConfirmFragment.newInstance();
				break;
			case 106:
				mBaseFragment =  TrainChangePayFragment.newInstance();
				break;
			case 107:
				// Reimbursement screens are 107 to 110 and 113, with FinancialReimAddFragment at
				// 80. Adding one means choosing a free number, not extending a block.
				mBaseFragment =  NewReimburseFragment.newInstance();
				break;
			case 108:
				mBaseFragment = ReimburseApprovalDetailFragment.newInstance();
				break;
			case 109:
				mBaseFragment = ReimburseDetailFragment.newInstance();
				break;
			case 110:
				mBaseFragment = ReimburseAddDetailFragment.newInstance();
				break;
			case 111:
				mBaseFragment =  ImportOrderTypeFragment.newInstance();
				break;
			case 112:
				mBaseFragment =  ImportOrderListFragment.newInstance();
				break;
			case 113:
				mBaseFragment = ReimburseSelectTravelFragment.newInstance();
				break;
			case 114:
				mBaseFragment = DivideDetailFragment.newInstance();
				break;
			case 115:
				mBaseFragment = BankFragment.newInstance();
				break;
			case 116:
					// This is the highest handled key. A new screen should take 117 or above so
					// that no existing number changes meaning.
					mBaseFragment =  CountryFragment.newInstance();
				break;
			// An unknown key is neither logged nor thrown. The method quietly returns null, so a
			// wrong key only shows up where the caller uses the result.
			default:
				break;
		}
		// Null here means the branch type had no case. Every handled key assigns a fragment before
		// reaching this line.
		return mBaseFragment;
	}
}
