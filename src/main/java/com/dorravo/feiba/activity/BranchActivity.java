/*
 * Serves as a container activity whose screens are fragments, with BranchPresenter doing the
 * fragment work and this class holding the state those screens share. createView sets the layout,
 * builds the presenter and title bar, starts the push agent, and copies up to four serializable
 * intent extras into fields; each copy happens only when its SharedPreferences flag reads "1".
 * stepView then reads an integer route code from the intent and has the presenter initialize the
 * fragment for that code, tagged with the matching fragmentTags entry. Forward and back
 * navigation, the back key and activity results are all handed to the presenter along with the
 * current fragment. Lifecycle callbacks report that fragment's class name to the analytics SDK.
 * The many public fields and accessor pairs form a shared store of flight, train, hotel, approval
 * and reimbursement data that any code holding the activity can read or replace while it lives.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.widget.ImageButton;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.presenter.BranchPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightListPageResponse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.HotelAddressString;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.listener.OnFragmentListener;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * A single activity hosts every branch screen, chosen by route code. It also implements
 * OnFragmentListener, so fragments can ask it to move forward or back through onReceiveGoOrBack.
 * Most members are plain data slots with no logic. The behaviour lives in createView, stepView,
 * the lifecycle overrides and the navigation wrappers near the end of the class.
 */
public class BranchActivity extends BaseActivity implements OnFragmentListener{
	/**
	 * Holds the same text as the literal key that stepView reads with getIntExtra. A launcher that
	 * puts the route code under this constant therefore reaches the same extra.
	 */
	public static final String BRANCH_TYPE="branchType";
	public static String currentFragmentTag;
	/**
	 * Starts null and changes only through setCurrentFragment. onResume and onPause call getClass
	 * on it, so it must be non-null by the time the activity resumes. onBackPressed and
	 * onActivityResult also pass it to the presenter.
	 */
	private BaseFragment currentFragment=null;
	//fragment路由
	public static final int ORDER=0; //订单
	/**
	 * Each route constant does two jobs: it is the branchType value sent in the launching intent,
	 * and it is the index into fragmentTags used in stepView. The codes run without gaps from
	 * ORDER at 0 up to 116. A new route therefore needs the next free number and a tag appended at
	 * that same array position, or stepView will pass the wrong tag.
	 */
	public static final int SETTING=1; //设置
	public static final int ORDERSEARCH=2; //国内机票
	public static final int LGGOBACK=3; //忘记密码
	public static final int SELECT_PHOTO=4; //相册
	public static final int SELECT_PHOTO_DEMAND=5; //相册
	public static final int IMAGE_CROP=6; //图片裁剪
	public static final int CITYLIST=7; //选择城市
	public static final int DATALIST=8; //选择日期
	public static final int AIRLIST=9; //机票
	public static final int LGGORESET=10; //重设密码
	public static final int SELECTFRA=11; //筛选
	public static final int AIRDETAIL=12; //航班详情
	public static final int ADDCONSTENT=13; //新增出行人
	public static final int CONTACT=14; //选择联系人
	public static final int ORDERWRITE=15; //订单填写
	public static final int SELECTPASS=16; //选择乘客
	public static final int SHIPDEST=17; //配送地址
	public static final int ADDSHIPDEST=18; //新增配送地址
	public static final int PERSONDET=19; //个人信息
	public static final int MeORDERDET=20; //订单详情
	public static final int APPALYUP=21; //申请改签
	public static final int COMMONINFO=22; //常用信息
	public static final int COMMADDRESS=23; //常用配送地址
	public static final int ABOUTME=24; //关于我们
	public static final int FEEDBACK=25; //意见反馈
	public static final int ORDERLIST=26; //国内机票订单
	public static final int SCORELIST=27; //常旅卡积分卡
	public static final int PAYSTATE=28; //提交页面
	public static final int CHANGEAIRLIST=29; //改签航班
	public static final int CHANGESTATE=30; //改签成功
	public static final int REFUSESTATE=31; //退票成功
	public static final int CHANGEPASSWORD=32; //密码修改
	public static final int RETURNAIRLIST=33; //返回机票
	public static final int RETURNAIRDETAIL=34; //返回航班详情
	public static final int MYPOLIC=35; //我的差旅政策
	public static final int DATALISTMAIN=36; //出发日期
	public static final int KWHOTELADDRESS=37; //查询
	public static final int HOTELLIST=38;  //酒店列表
	public static final int HOTELDATE=39; //选择酒店日期
	public static final int HOTELDETAILS=40; //酒店详情
	public static final int HOTELMESSAGE=41; //酒店信息
	public static final int HOTELORDER=42; //酒店订单
	public static final int HOTELCITYLIST=43; //选择城市 
	public static final int HOTELROOMPRICE=44; //酒店房型报价
	public static final int HOTELORDERWRITE=45; //订单填写
	public static final int HOTELORDERSUBMIT=46; //预订成功
	public static final int HOTELORDERDETALIS=47; //订单详情
	public static final int HOTELROOMPHOTO=48; //酒店房型图片
	public static final int CHOOSETOPLACE=49; //选择送达地点
	public static final int HOTEL=50; //酒店
	public static final int AIRTICKET=51; //机票
	public static final int TRAIN=52; //火车
	public static final int ACCOUNTAPP=53; //账号申请
	public static final int TRAINLIST=54; //火车列表
	public static final int TRAINORDERWRITE=55; //订单填写
	public static final int TRAINWEBSITE=56; //登录12306账号
	public static final int TRAINORDERLIST=57; //火车票订单
	public static final int TRAINTIMETABLE=58; //时刻表
	public static final int TRAINPAYSTATE=59; //支付成功
	public static final int TRAINORDERDETAIL=60; //订单详情
	public static final int TESTCAR=61; //用车
	public static final int TRAINREFUNDENDORSE=62; //退改签
	public static final int CHANGETRAINLIST=63; //火车列表
	public static final int CHANGETRAINORDERWRITE=64; //改签确认
	public static final int APPTRAINCITY=65; //选择城市
	 public static final int SELECTAPPROVAL = 66; // 审批
	 public static final int CHOOSEAPPROVALPERSON = 67; // 选择审批人
	 public static final int APPROVALDETAILS = 68; // 审批详情
	 public static final int INTERNATIONALAIRTICKET = 69; // 国际机票预订
	 public static final int INTERNATIONALORDERLIST = 70; // 国际机票订单
	 public static final int INTERNATIONALORDERDETAIL = 71; // 国际预订详情
	 public static final int INTERNATIONALCITYLIST = 72; // 选择城市
	 public static final int INTERNATIONALSUBMIT = 73; // 预订成功
	 public static final int MESSAGECENTER = 74; // 消息中心
	 public static final int MESSAGECENTERDETAIL = 75; // 系统通知
	 public static final int FLIGHTDYNAMIC = 76; // 航班动态查询
	public static final int FLIGHTDYNAMICLIST = 77; // 动态列表
	public static final int FLIGHTDYNAMICDETAIL = 78; // 航班动态
	public static final int INVOICEINFO = 79; // 发票信息
	public static final int ADDFINANCIALREIM = 80; // 新增报销单
	public static final int GOVERNMENTSEAT = 81; // 占座
	public static final int CARORDERLIST = 82; // 用车订单
	public static final int CARORDERDETAIL = 83; // 订单详情
	public static final int TRAINSEATSELECT = 84; // 选择坐席
	/**
	 * The tag stored at index 85 is an empty string, so this route is initialized with a blank
	 * tag.
	 */
	public static final int BANNER = 85; // banner
	public static final int TRAINTICKETAFTER = 86; // 火车列表
	public static final int CHANGEAIRDETAIL = 87; //改签航班详情
	public static final int CHANGEAIRORDERDETAIL = 88; //改签确认
	public static final int REFUNDAIR = 89; //机票改签退票
	public static final int ENDORSEDSUPPLEMENT = 90; //机票改签补款
	public static final int REFUNDENDORSEDETAIL = 91; //机票改签退票详情
	public static final int MYORDER = 92; //我的订单
	public static final int CHECKSTAND = 93; //收银台
	public static final int TRIPDETAIL = 94; //行程详情
	public static final int AMAPDETAIL = 95; //路线规划
	public static final int VERIFICATIONCODE = 96; //验证码校验
	public static final int PRICEDETAIL = 97; //价格明细
	public static final int INSDETAIL = 98; //保险详情 
	public static final int VIOLATIONDETAIL = 99; //违规详情
	public static final int HISTORYTRIP = 100; //历史行程
	public static final int BUSINESSTRIPAPPLY = 101; //出差申请
	public static final int TRAFFICTOOLS = 102; //交通工具
	public static final int HOTELACCOMMODATION = 103; //酒店住宿
	public static final int TRAINREFUNDENDORDE = 104; //火车退改签
	public static final int TRAINREFUNDCONFIRM = 105; //火车退票确认
	public static final int TRAINCHANGEPAY = 106; //火车改签支付
	public static final int NEWREIMBURSE = 107; // 新增报销单
	public static final int REIMBURSEAPPROVALDETAIL = 108; // 报销申请
	public static final int REIMBURSEDETAIL = 109; // 报销明细
	public static final int REIMBURSEADDDETAIL = 110; // 报销明细
	public static final int IMPORTORDERTYPE = 111; // 选择订单类型
	public static final int IMPORTORDERLIST = 112; // 导入订单
	public static final int REIMBURSESELECTRAVEL = 113; // 选择出差申请单
	public static final int DIVIDEDETAIL = 114; // 分摊详情
	public static final int SELECTBANK = 115; // 选择银行
	/**
	 * This is the highest route code, matching the last index of fragmentTags. Any branchType
	 * above 116 makes the lookup in stepView throw ArrayIndexOutOfBoundsException.
	 */
	public static final int COUNTRYAREA = 116; // 国家地区

	/**
	 * Holds the tags indexed by route code and passed to presenter.initFragment. For example,
	 * HOTELLIST is 38, and fragmentTags[38] is "酒店列表". Several strings repeat: "订单详情" sits at 20,
	 * 47, 60 and 83, and "选择城市" at 7, 43, 65 and 72. A tag alone does not identify a route, and
	 * reordering entries silently pairs codes with the wrong tags.
	 */
	public static final String[] fragmentTags={
				"订单",
				"设置",
				"国内机票",
				"忘记密码",
				"相册",
				"相册",
				"图片裁剪",
				"选择城市",
				"选择日期",
				"机票",
				"重设密码",//10
				"筛选",
				"航班详情",
				"新增出行人",
				"选择联系人",
				"订单填写",//15
				"选择乘客",
				"配送地址",
				"新增配送地址",
				"个人信息",
				"订单详情",//20
				"申请改签",
				"常用信息",
				"常用配送地址",
				"关于我们",
				"意见反馈",//25
				"国内机票订单",
				"常旅卡积分卡",
				"提交页面",
				"改签航班",
				"改签成功",//30
				"退票成功",
				"密码修改",
				"返回机票",
				"返回航班详情",
				"我的差旅政策",//35
				"出发日期",
				"查询",
				"酒店列表",
				"选择酒店日期",
				"酒店详情",//40
				"酒店信息",
				"酒店订单",
				"选择城市",
				"酒店房型报价",
				"订单填写",//45
				"预订成功",
				"订单详情",
				"酒店房型图片",
				"选择送达地点",
				"酒店",//50
				"机票",
				"火车",
				"账号申请",
				"火车列表",
				"订单填写",//55
				"登录12306账号",
				"火车票订单",
				"时刻表",
				"支付成功",
				"订单详情",//60
				"用车", 
				"退改签",
				"火车列表",
				"改签确认",
				"选择城市",//65
				"审批",
				"选择审批人",
				"审批详情",
				"国际机票预订",
				"国际机票订单",//70
				"预订详情",
				"选择城市",
				"预订成功",
				"消息中心",
				"系统通知",//75
				"航班动态查询",
				"动态列表",
				"航班动态",
				"发票信息",
				"新增报销单",//80
				"占座成功",
				"用车订单",//82
				"订单详情",
				"选择坐席",
				"",
				"火车列表",//86
				"改签航班详情",//87
				"改签确认",//88
				"退票确认",//89
				"改签补款",//90
				"退改详情",//91
				"我的订单",//92
				"收银台",//93
				"行程详情",//94
				"路线规划",//95
				"验证码校验",//96
				"价格明细",
				"保险详情",
				"违规详情",
				"历史行程",//100
				"出差申请",//101
				"交通工具",//102
				"酒店住宿",//103
				"退改详情",//104
				"退票确认",//105
				"改签支付",//106
				"新增报销",//107
				"报销申请详情",//108
				"报销明细",//109
				"报销明细",//110
				"选择订单类型",//111
				"导入订单",//112
				"选择出差申请单",//113
				"分摊详情",//114
				"",//115
				""//116
			};
	/**
	 * Created in createView. Every navigation, back and result method below dereferences it, so
	 * none of them may run before createView has finished.
	 */
	private BranchPresenter presenter;
	/**
	 * Filled in stepView from the intent extra. It stays at -1 when the extra is absent, which
	 * makes stepView finish the activity.
	 */
	private int branchType;
	/**
	 * Bound in createView after setContentView, so it is null before that point. It is public, and
	 * screens reach it directly.
	 */
	public ImageButton iv_return;
	/**
	 * Wraps the title_layout view found in createView. hideTitleBar and showTitleBar dereference
	 * it, so they must not run before createView.
	 */
	public TitleManager titleManager;
	//用车
	private Intent mIntent;//同程
	/**
	 * Unlike mIntent, trainIntent and carIntent, this field and mIntentSelectReturn are left
	 * unchanged by clearInternet.
	 */
	private Intent mIntentSelect;//同程
	private Intent mIntentSelectReturn;//同程
	//审批使用
	public CorpTravelApprovalData approvalData;
	public List<CorpTravelApprovalData.TravelPartners> travelPartners;
	//火车使用
	public Intent trainIntent;
	//用车
	public Intent carIntent;
	// 机票设备注册服务
	public PushAgent mPushAgent;
	public OrderFlightResponse serialDetails;//同程 订单详情
	public int selectchose;//航班列表页用来选择加注 退 改 签
	/**
	 * Starts as an empty ArrayList, so reading it before any set gives an empty list rather than
	 * null. The setter replaces the reference outright, so after setPolicCheckResponseLists(null)
	 * the getter returns null.
	 */
	public List<PolicCheckResponse> PolicCheckResponseLists = new ArrayList<PolicCheckResponse>();// 获取差旅政策数据  放缓存
	public String checkPolicOne;//单程默认  航班选择
	public String checkPolicDouble;//往返默认  左右航班选择
	public AirListResponseString AirListResponseDetails;//航班详情页信息
	public AirListResponseString.Tickets TicketsDetails;//航班详情页信息
	public List<AirLineList> AirListShortName;//传到航班详情页的所有航空公司短代码
	/**
	 * One of the few lists created eagerly. Code can add selected airline codes without a null
	 * check until a setter swaps in another list.
	 */
	public List<AirLineList> CheckAirListShortName = new ArrayList<AirLineList>();// 存入选中航空公司代码
	public AirlistDataString setAirlistData;//同程  航班列表页面
	
	/**
	 * Has no accessor pair and is used only as a public field. It starts empty and keeps whatever
	 * entries callers add for the life of the activity.
	 */
	public List<AirListResponseString> getArraylist = new ArrayList<AirListResponseString>();//存入所选航班号

	public BKResultData bkResultDataGo;//同程
	public BKResultData bkResultDataBack;//同程
	
	//同程 往返机票
	//返回列表
	public List<AirLineList> ReturnCheckAirListShortName = new ArrayList<AirLineList>();// 存入选中航空公司代码
	public List<AirLineList> ReturnAirListShortName;//传到返回列表页的所有航空公司短代码
	public AirListResponseString ReturnAirList;//返回飞机详情页信息
	public AirListResponseString.Tickets ReturnTickets;//航班详情页信息
	//返回航班列表
	public AirlistDataString ReturnsetAirlistData;//同程 返回航班列表页面
	//返回航班详情pager
	public AirDetailsPagerResponse airDetailReturnResponse;//同程
	public AirDetailsPagerResponse airDetailsPagerResponse;//同程
	// 账号申请是否通过
	public AccountPassword accountPassword;
	// 预制审批人
	public SelectApprovalResponse selectApprovalResponse;
	// 审批人信息
	public ApprovalPersonBean approvalPersonBean;
	// 订单详情
	private List<CompanyPersonResPonse> mPassList;
	/**
	 * Starts as an empty list, while the private mPassList above starts null and is reachable only
	 * through getmPassList and setmPassList.
	 */
	public List<CompanyPersonResPonse> selectEmplistPass = new ArrayList<CompanyPersonResPonse>();
	private TrainOrderChangeData trainOrderChangeData;
	public List<TrainOrderPassengerResponse> passengersList;
	private TrainOrderPassengerResponse trainOrderPassengerResponse;
	/**
	 * Constructed while the activity object is built, so it posts to the thread that created the
	 * activity. That is the main thread for an activity started by the system.
	 */
	public Handler handler = new Handler();
	public TrainOrderWriteResponse trainOrderWriteResponse;
	private ChangeTrainRequest changeTrainRequest;
	public OrderListResponseBean OrderListResponseBeanDetails;// 订单列表
	public OrderDetailBeanResponse.Passengers onclickPassenger;//选中的乘机人
	public List<SelectApprovalResponse> defaultList;//默认审批
	public ApprovalListDetailsResponse approvalListDetailsResponse;// 审批详情
	public TrainListResponse.TicketType ticketType;//火车余票
	public List<HotelData> hotelDatas;
	public HotelData hotelData;
	public OrderFlightPost orderFlightPost;//国内机票post
	public OrderDetailBeanResponse beanResponse;//国内机票详情
	// 新增审批
	public List<TrainListResponse> trainListResponseList;
	public List<HotelBrandBean> hotelBrandBeanList;
	public List<HotelServiceBean> hotelServiceBeanList;
	public List<String> imageUrl;
	public HotelTip hotelTip;
	public HotelDetailsBean hotelDetailsBean;
	public List<NightlyRatesRespone> nightlyRates ;
	public NightlyRatesRespone nightlyRatesRespone ;
	public List<HotelDetailsRoomsBean> rooms;
	public HotelDetailsRoomsBean hotelDetailsRoomsBean;
	public HotelOrderResponse rseponse;//预定成功
	public HotelAddressString hotelAddressString;
	public TrainListResponse trainListResponse;
	public OrderHotelResponseRowsBean rowsBean;
	public HotelOrderDetailsResponse hotelOrderDetailsResponse;
	public List<HotelOrderDetailsResponse.Customers> customers;
	public List<HotelOrderDetailsResponse.Rates> rates;
	/**
	 * Backs two accessor pairs:
	 * getHotelDetailsRoomsRatePlansBean/setHotelDetailsRoomsRatePlansBean and
	 * getRatePlans/setRatePlans. A write through either pair is seen by both getters.
	 */
	public HotelDetailsRoomsRatePlansBean ratePlans;
	private ReimbursableResponse reimbursableResponse;
	public ApprovalListResponse approvalListResponse;
	public OrderListHomeResponse orderListHomeResponse;
	public List<HotelGEOBean.BuildingData> buildingDataList;
	public List<HotelGEOBean.BusinessData> businessDataList;
	public List<HotelGEOBean.DistrictData> districtDataList;
	public ApprovalListDetailsResponse.FlightDetail.Flight flightResponse;
	public ScheduleBeanString.SheduleResponse sheduleResponse;
	public List<SelectApprovalResponse> selectApprovalResponseList;
	// 相关审批详情
	public List<SelectApprovalResponse> defaultApprovalList;
	public MessageCenterListResponse messageCenterListResponse;
	private List<ScoreCardResponse> scoreCardResponseList;
	public FlightListPageResponse.FlightSheduleResponse flightSheduleResponse;
	public InternationAirResponse internationAirResponse;
	public FlightDynamicBean flightDynamicBean;
	public CarOrderDidiData carOrderDidiData;
	public ApprovalListDetailsResponse.TrainDetail trainDetail;
	public TrafficToolsBean trafficToolsBean;
	public HotelAccommodationBean accommodationBean;
	public List<String> goCityList;
	public List<String> desCityList;
	private TravelInfoRequest infoRequest;
	/**
	 * Each setter in this block stores the given reference without copying. A list or bean passed
	 * in stays shared with the caller and with every later reader, so changes to it are visible
	 * everywhere. Most fields are also public, so code can bypass the accessors and still reach
	 * the same storage.
	 */
	public CorpTravelApprovalData getApprovalData() {
		return approvalData;
	}
	public void setApprovalData(CorpTravelApprovalData approvalData) {
		this.approvalData = approvalData;
	}
	public Intent getTrainIntent() {
		return trainIntent;
	}
	public void setTrainIntent(Intent trainIntent) {
		this.trainIntent = trainIntent;
	}
	public Intent getCarIntent() {
		return carIntent;
	}
	public void setCarIntent(Intent carIntent) {
		this.carIntent = carIntent;
	}
	/**
	 * Creates one empty Intent and stores that single instance in mIntent, trainIntent and
	 * carIntent. Extras added through any one of the three getters show up through the other two
	 * until one field is replaced with a different Intent. mIntentSelect and mIntentSelectReturn
	 * keep their values.
	 */
	public void clearInternet()
    {
    	Intent getIntent = new Intent();
    	this.setmIntent(getIntent);
    	this.setTrainIntent(getIntent);
    	this.setCarIntent(getIntent);
    }
	public OrderFlightResponse getSerialDetails() {
		return serialDetails;
	}
	public void setSerialDetails(OrderFlightResponse serialDetails) {
		this.serialDetails = serialDetails;
	}
	public int getSelectchose() {
		return selectchose;
	}
	public void setSelectchose(int selectchose) {
		this.selectchose = selectchose;
	}
	/**
	 * Returns the live list, so adding to the result changes the cached policy data directly.
	 */
	public List<PolicCheckResponse> getPolicCheckResponseLists() {
		return PolicCheckResponseLists;
	}
	public void setPolicCheckResponseLists(List<PolicCheckResponse> policCheckResponseLists) {
		PolicCheckResponseLists = policCheckResponseLists;
	}
	public String getCheckPolicOne() {
		return checkPolicOne;
	}
	public void setCheckPolicOne(String checkPolicOne) {
		this.checkPolicOne = checkPolicOne;
	}
	public String getCheckPolicDouble() {
		return checkPolicDouble;
	}
	public void setCheckPolicDouble(String checkPolicDouble) {
		this.checkPolicDouble = checkPolicDouble;
	}
	public List<AirLineList> getAirListShortName() {
		return AirListShortName;
	}
	public void setAirListShortName(List<AirLineList> airListShortName) {
		AirListShortName = airListShortName;
	}
	public AirListResponseString getAirListResponseDetails() {
		return AirListResponseDetails;
	}
	public void setAirListResponseDetails(AirListResponseString airListResponseDetails) {
		AirListResponseDetails = airListResponseDetails;
	}
	public AirListResponseString.Tickets getTicketsDetails() {
		return TicketsDetails;
	}
	public void setTicketsDetails(AirListResponseString.Tickets ticketsDetails) {
		TicketsDetails = ticketsDetails;
	}
	public AirlistDataString getSetAirlistData() {
		return setAirlistData;
	}
	public void setSetAirlistData(AirlistDataString setAirlistData) {
		this.setAirlistData = setAirlistData;
	}
	public AirDetailsPagerResponse getAirDetailReturnResponse() {
		return airDetailReturnResponse;
	}
	public void setAirDetailReturnResponse(AirDetailsPagerResponse airDetailReturnResponse) {
		this.airDetailReturnResponse = airDetailReturnResponse;
	}
	public AirDetailsPagerResponse getAirDetailsPagerResponse() {
		return airDetailsPagerResponse;
	}
	public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
		this.airDetailsPagerResponse = airDetailsPagerResponse;
	}
	public BKResultData getBkResultDataGo() {
		return bkResultDataGo;
	}
	public void setBkResultDataGo(BKResultData bkResultDataGo) {
		this.bkResultDataGo = bkResultDataGo;
	}
	public BKResultData getBkResultDataBack() {
		return bkResultDataBack;
	}
	public void setBkResultDataBack(BKResultData bkResultDataBack) {
		this.bkResultDataBack = bkResultDataBack;
	}
	public List<AirLineList> getReturnCheckAirListShortName() {
		return ReturnCheckAirListShortName;
	}
	public void setReturnCheckAirListShortName(List<AirLineList> returnCheckAirListShortName) {
		ReturnCheckAirListShortName = returnCheckAirListShortName;
	}
	public List<AirLineList> getReturnAirListShortName() {
		return ReturnAirListShortName;
	}
	public void setReturnAirListShortName(List<AirLineList> returnAirListShortName) {
		ReturnAirListShortName = returnAirListShortName;
	}
	public AirListResponseString getReturnAirList() {
		return ReturnAirList;
	}
	public void setReturnAirList(AirListResponseString returnAirList) {
		ReturnAirList = returnAirList;
	}
	public AirListResponseString.Tickets getReturnTickets() {
		return ReturnTickets;
	}
	public void setReturnTickets(AirListResponseString.Tickets returnTickets) {
		ReturnTickets = returnTickets;
	}
	public AirlistDataString getReturnsetAirlistData() {
		return ReturnsetAirlistData;
	}
	public void setReturnsetAirlistData(AirlistDataString returnsetAirlistData) {
		ReturnsetAirlistData = returnsetAirlistData;
	}
	public OrderFlightPost getOrderFlightPost() {
		return orderFlightPost;
	}
	public void setOrderFlightPost(OrderFlightPost orderFlightPost) {
		this.orderFlightPost = orderFlightPost;
	}
	public TrainOrderWriteRequest getTrainOrderWriteRequest() {
		return trainOrderWriteRequest;
	}
	public void setTrainOrderWriteRequest(TrainOrderWriteRequest trainOrderWriteRequest) {
		this.trainOrderWriteRequest = trainOrderWriteRequest;
	}
	/**
	 * This private field is declared below its accessors, which Java allows. It is reachable only
	 * through getTrainOrderWriteRequest and setTrainOrderWriteRequest.
	 */
	private TrainOrderWriteRequest trainOrderWriteRequest;
	public HodelOrderPostBean getHodelOrderPostBean() {
		return hodelOrderPostBean;
	}
	public void setHodelOrderPostBean(HodelOrderPostBean hodelOrderPostBean) {
		this.hodelOrderPostBean = hodelOrderPostBean;
	}
	/**
	 * This field is private, like the one above, and is read or written only through the accessor
	 * pair just before it.
	 */
	private HodelOrderPostBean hodelOrderPostBean;
	public ChangeTrainRequest getChangeTrainRequest() {
		return changeTrainRequest;
	}
	public void setChangeTrainRequest(ChangeTrainRequest changeTrainRequest) {
		this.changeTrainRequest = changeTrainRequest;
	}
	public List<TrainListResponse.TicketType> getTicketTypeList() {
		return ticketTypeList;
	}
	public void setTicketTypeList(List<TrainListResponse.TicketType> ticketTypeList) {
		this.ticketTypeList = ticketTypeList;
	}
	public List<TrainListResponse.TicketType> ticketTypeList;
	public List<ScoreCardResponse> getScoreCardResponseList() {
		return scoreCardResponseList;
	}
	public void setScoreCardResponseList(List<ScoreCardResponse> scoreCardResponseList) {
		this.scoreCardResponseList = scoreCardResponseList;
	}
	public List<CompanyPersonResPonse> getmPassList() {
		return mPassList;
	}
	public void setmPassList(List<CompanyPersonResPonse> mPassList) {
		this.mPassList = mPassList;
	}
	public OrderDetailBeanResponse getBeanResponse() {
		return beanResponse;
	}
	public void setBeanResponse(OrderDetailBeanResponse beanResponse) {
		this.beanResponse = beanResponse;
	}
	public OrderDetailBeanResponse.Passengers getOnclickPassenger() {
		return onclickPassenger;
	}
	public void setOnclickPassenger(OrderDetailBeanResponse.Passengers onclickPassenger) {
		this.onclickPassenger = onclickPassenger;
	}
	public OrderListResponseBean getOrderListResponseBeanDetails() {
		return OrderListResponseBeanDetails;
	}
	public void setOrderListResponseBeanDetails(OrderListResponseBean setOrderListResponseBeanDetails) {
		OrderListResponseBeanDetails = setOrderListResponseBeanDetails;
	}
	public List<OrderDetailBeanResponse.Passengers> getPassengers() {
		return passengers;
	}
	public void setPassengers(List<OrderDetailBeanResponse.Passengers> passengers) {
		this.passengers = passengers;
	}
	//认证人
	public List<OrderDetailBeanResponse.Passengers> passengers ;
	public OrderDetailBeanResponse orderDetailBeanResponse;
	public OrderDetailBeanResponse getOrderDetailBeanResponse() {
		return orderDetailBeanResponse;
	}
	public void setOrderDetailBeanResponse(OrderDetailBeanResponse orderDetailBeanResponse) {
		this.orderDetailBeanResponse = orderDetailBeanResponse;
	}
	public List<HotelData> getHotelDatas() {
		return hotelDatas;
	}
	public void setHotelDatas(List<HotelData> hotelDatas) {
		this.hotelDatas = hotelDatas;
	}
	public HotelAddressString getHotelAddressString() {
		return hotelAddressString;
	}
	public void setHotelAddressString(HotelAddressString hotelAddressString) {
		this.hotelAddressString = hotelAddressString;
	}
	public HotelData getHotelData() {
		return hotelData;
	}
	public void setHotelData(HotelData hotelData) {
		this.hotelData = hotelData;
	}
	/**
	 * Reads the same ratePlans field as getRatePlans further down. The longer name is only an
	 * alias.
	 */
	public HotelDetailsRoomsRatePlansBean getHotelDetailsRoomsRatePlansBean() {
		return ratePlans;
	}
	public void setHotelDetailsRoomsRatePlansBean(
			HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean) {
		ratePlans = hotelDetailsRoomsRatePlansBean;
	}
	public HotelDetailsRoomsBean getHotelDetailsRoomsBean() {
		return hotelDetailsRoomsBean;
	}
	public void setHotelDetailsRoomsBean(
			HotelDetailsRoomsBean hotelDetailsRoomsBean) {
		this.hotelDetailsRoomsBean = hotelDetailsRoomsBean;
	}
	public HotelDetailsBean getHotelDetailsBean() {
		return hotelDetailsBean;
	}
	public void setHotelDetailsBean(HotelDetailsBean hotelDetailsBean) {
		this.hotelDetailsBean = hotelDetailsBean;
	}
	public List<HotelDetailsRoomsBean> getRooms() {
		return rooms;
	}
	public void setRooms(List<HotelDetailsRoomsBean> rooms) {
		this.rooms = rooms;
	}
	public List<NightlyRatesRespone> getNightlyRates() {
		return nightlyRates;
	}
	public void setNightlyRates(List<NightlyRatesRespone> nightlyRates) {
		this.nightlyRates = nightlyRates;
	}
	public NightlyRatesRespone getNightlyRatesRespone() {
		return nightlyRatesRespone;
	}
	public void setNightlyRatesRespone(NightlyRatesRespone nightlyRatesRespone) {
		this.nightlyRatesRespone = nightlyRatesRespone;
	}
	public HotelOrderResponse getRseponse() {
		return rseponse;
	}
	public void setRseponse(HotelOrderResponse rseponse) {
		this.rseponse = rseponse;
	}
	public OrderHotelResponseRowsBean getRowsBean() {
		return rowsBean;
	}
	public void setRowsBean(OrderHotelResponseRowsBean rowsBean) {
		this.rowsBean = rowsBean;
	}
	public List<HotelOrderDetailsResponse.Customers> getCustomers() {
		return customers;
	}
	public void setCustomers(
			List<HotelOrderDetailsResponse.Customers> customers) {
		this.customers = customers;
	}
	public List<HotelOrderDetailsResponse.Rates> getRates() {
		return rates;
	}
	public void setRates(List<HotelOrderDetailsResponse.Rates> rates) {
		this.rates = rates;
	}
	/**
	 * This pair and the HotelDetailsRoomsRatePlansBean pair above both write ratePlans. Whichever
	 * setter ran last decides what both getters return.
	 */
	public HotelDetailsRoomsRatePlansBean getRatePlans() {
		return ratePlans;
	}
	public void setRatePlans(HotelDetailsRoomsRatePlansBean ratePlans) {
		this.ratePlans = ratePlans;
	}
	public HotelOrderDetailsResponse getHotelOrderDetailsResponse() {
		return hotelOrderDetailsResponse;
	}
	public void setHotelOrderDetailsResponse(
			HotelOrderDetailsResponse hotelOrderDetailsResponse) {
		this.hotelOrderDetailsResponse = hotelOrderDetailsResponse;
	}
	public List<HotelGEOBean.BuildingData> getBuildingDataList() {
		return buildingDataList;
	}
	public void setBuildingDataList(
			List<HotelGEOBean.BuildingData> buildingDataList) {
		this.buildingDataList = buildingDataList;
	}
	public List<HotelGEOBean.BusinessData> getBusinessDataList() {
		return businessDataList;
	}
	public void setBusinessDataList(
			List<HotelGEOBean.BusinessData> businessDataList) {
		this.businessDataList = businessDataList;
	}
	public List<HotelGEOBean.DistrictData> getDistrictDataList() {
		return districtDataList;
	}
	public void setDistrictDataList(
			List<HotelGEOBean.DistrictData> districtDataList) {
		this.districtDataList = districtDataList;
	}
	public List<HotelBrandBean> getHotelBrandBeanList() {
		return hotelBrandBeanList;
	}
	public void setHotelBrandBeanList(
			List<HotelBrandBean> hotelBrandBeanList) {
		this.hotelBrandBeanList = hotelBrandBeanList;
	}
	public List<HotelServiceBean> getHotelServiceBeanList() {
		return hotelServiceBeanList;
	}
	public void setHotelServiceBeanList(
			List<HotelServiceBean> hotelServiceBeanList) {
		this.hotelServiceBeanList = hotelServiceBeanList;
	}
	public List<String> getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(
			List<String> imageUrl) {
		this.imageUrl = imageUrl;
	}
	public HotelTip getHotelTip() {
		return hotelTip;
	}
	public void setHotelTip(
			HotelTip hotelTip) {
		this.hotelTip = hotelTip;
	}
	public List<TrainListResponse> getTrainListResponseList() {
		return trainListResponseList;
	}
	public void setTrainListResponseList(List<TrainListResponse> trainListResponseList) {
		this.trainListResponseList = trainListResponseList;
	}
	public TrainListResponse getTrainListResponse() {
		return trainListResponse;
	}
	public void setTrainListResponse(TrainListResponse trainListResponse) {
		this.trainListResponse = trainListResponse;
	}
	public TrainListResponse.TicketType getTicketType() {
		return ticketType;
	}
	public void setTicketType(TrainListResponse.TicketType ticketType) {
		this.ticketType = ticketType;
	}
	public TrainOrderWriteResponse getTrainOrderWriteResponse() {
		return trainOrderWriteResponse;
	}
	public void setTrainOrderWriteResponse(TrainOrderWriteResponse trainOrderWriteResponse) {
		this.trainOrderWriteResponse = trainOrderWriteResponse;
	}
	public TrainOrderListResponseBean getTrainOrderListResponseBean() {
		return trainOrderListResponseBean;
	}
	public void setTrainOrderListResponseBean(TrainOrderListResponseBean trainOrderListResponseBean) {
		this.trainOrderListResponseBean = trainOrderListResponseBean;
	}
	// 新增订单详情
	public TrainOrderListResponseBean trainOrderListResponseBean;
	public TrainOrderDetailsResponse getTrainOrderDetailsResponse() {
		return trainOrderDetailsResponse;
	}
	public void setTrainOrderDetailsResponse(TrainOrderDetailsResponse trainOrderDetailsResponse) {
		this.trainOrderDetailsResponse = trainOrderDetailsResponse;
	}
	public TrainOrderRefundInfoResponse getTrainOrderRefundInfoResponse() {
		return trainOrderRefundInfoResponse;
	}
	public void setTrainOrderRefundInfoResponse(TrainOrderRefundInfoResponse trainOrderRefundInfoResponse) {
		this.trainOrderRefundInfoResponse = trainOrderRefundInfoResponse;
	}
	//新增订单详情
	public TrainOrderDetailsResponse trainOrderDetailsResponse;
	private TrainOrderRefundInfoResponse trainOrderRefundInfoResponse;
	public TrainOrderChangeData getTrainOrderChangeData() {
		return trainOrderChangeData;
	}
	public void setTrainOrderChangeData(TrainOrderChangeData trainOrderChangeData) {
		this.trainOrderChangeData = trainOrderChangeData;
	}
	public List<TrainOrderPassengerResponse> getPassengersList() {
		return passengersList;
	}
	public void setPassengersList(List<TrainOrderPassengerResponse> passengersList) {
		this.passengersList = passengersList;
	}
	public TrainOrderPassengerResponse getTrainOrderPassengerResponse() {
		return trainOrderPassengerResponse;
	}
	public void setTrainOrderPassengerResponse(TrainOrderPassengerResponse trainOrderPassengerResponse) {
		this.trainOrderPassengerResponse = trainOrderPassengerResponse;
	}
	public AccountPassword getAccountPassword() {
		return accountPassword;
	}
	public void setAccountPassword(AccountPassword accountPassword) {
		this.accountPassword = accountPassword;
	}
	public SelectApprovalResponse getSelectApprovalResponse() {
		return selectApprovalResponse;
	}
	public void setSelectApprovalResponse(
			SelectApprovalResponse selectApprovalResponse) {
		this.selectApprovalResponse = selectApprovalResponse;
	}
	public ApprovalPersonBean getApprovalPersonBean() {
		return approvalPersonBean;
	}
	public void setApprovalPersonBean(ApprovalPersonBean approvalPersonBean) {
		this.approvalPersonBean = approvalPersonBean;
	}
	public ApprovalListDetailsResponse.TrainDetail getTrainDetail() {
		return trainDetail;
	}
	public void setTrainDetail(ApprovalListDetailsResponse.TrainDetail trainDetail) {
		this.trainDetail = trainDetail;
	}
	public List<SelectApprovalResponse> getDefaultList() {
		return defaultList;
	}
	public void setDefaultList(List<SelectApprovalResponse> defaultList) {
		this.defaultList = defaultList;
	}
	public List<SelectApprovalResponse> getSelectApprovalResponseList() {
		return selectApprovalResponseList;
	}
	public void setSelectApprovalResponseList(List<SelectApprovalResponse> selectApprovalResponseList) {
		this.selectApprovalResponseList = selectApprovalResponseList;
	}
	public List<SelectApprovalResponse> getDefaultApprovalList() {
		return defaultApprovalList;
	}
	public void setDefaultApprovalList(List<SelectApprovalResponse> defaultApprovalList) {
		this.defaultApprovalList = defaultApprovalList;
	}
	public ApprovalListResponse getApprovalListResponse() {
		return approvalListResponse;
	}
	public void setApprovalListResponse(
			ApprovalListResponse approvalListResponse) {
		this.approvalListResponse = approvalListResponse;
	}
	public OrderListHomeResponse getOrderListHomeResponse() {
		return orderListHomeResponse;
	}
	public void setOrderListHomeResponse(OrderListHomeResponse orderListHomeResponse) {
		this.orderListHomeResponse = orderListHomeResponse;
	}
	public ReimbursableResponse getReimbursableResponse() {
		return reimbursableResponse;
	}
	public void setReimbursableResponse(ReimbursableResponse reimbursableResponse) {
		this.reimbursableResponse = reimbursableResponse;
	}
	public ApprovalListDetailsResponse getApprovalListDetailsResponse() {
		return approvalListDetailsResponse;
	}
	public void setApprovalListDetailsResponse(ApprovalListDetailsResponse approvalListDetailsResponse) {
		this.approvalListDetailsResponse = approvalListDetailsResponse;
	}
	public ApprovalListDetailsResponse.FlightDetail.Flight getFlightResponse() {
		return flightResponse;
	}
	public void setFlightResponse(ApprovalListDetailsResponse.FlightDetail.Flight flightResponse) {
		this.flightResponse = flightResponse;
	}
	public ScheduleBeanString.SheduleResponse getSheduleResponse() {
		return sheduleResponse;
	}
	public void setSheduleResponse(ScheduleBeanString.SheduleResponse sheduleResponse) {
		this.sheduleResponse = sheduleResponse;
	}
	public InternationAirResponse getInternationAirResponse() {
		return internationAirResponse;
	}
	public void setInternationAirResponse(InternationAirResponse internationAirResponse) {
		this.internationAirResponse = internationAirResponse;
	}
	public List<CostCenter> getCostCenterList() {
		return costCenterList;
	}
	public void setCostCenterList(List<CostCenter> costCenterList) {
		this.costCenterList = costCenterList;
	}
	public List<DepartmentBean> getDepartmentList() {
		return departmentList;
	}
	public void setDepartmentList(List<DepartmentBean> departmentList) {
		this.departmentList = departmentList;
	}
	public MessageCenterListResponse getMessageCenterListResponse() {
		return messageCenterListResponse;
	}
	public void setMessageCenterListResponse(
			MessageCenterListResponse messageCenterListResponse) {
		this.messageCenterListResponse = messageCenterListResponse;
	}
	public FlightListPageResponse.FlightSheduleResponse getFlightSheduleResponse() {
		return flightSheduleResponse;
	}
	public void setFlightSheduleResponse(
			FlightListPageResponse.FlightSheduleResponse flightSheduleResponse) {
		this.flightSheduleResponse = flightSheduleResponse;
	}
	/**
	 * These two private lists start null and are reached through
	 * getCostCenterList/setCostCenterList and getDepartmentList/setDepartmentList above.
	 */
	private List<CostCenter> costCenterList ;
	private List<DepartmentBean> departmentList;
	public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelList() {
		return corpReimbursableDetailModelList;
	}
	public void setCorpReimbursableDetailModelList(
			List<AddReimburseOrderListResponse> corpReimbursableDetailModelList) {
		this.corpReimbursableDetailModelList = corpReimbursableDetailModelList;
	}
	public List<ImportOrderListResponse> getImportOrderListResponseList() {
		return importOrderListResponseList;
	}
	public void setImportOrderListResponseList(
			List<ImportOrderListResponse> importOrderListResponseList) {
		this.importOrderListResponseList = importOrderListResponseList;
	}
	public List<AddReimburseOrderListResponse> corpReimbursableDetailModelList ;
	public List<ImportOrderListResponse> importOrderListResponseList ;
	/**
	 * This field is private and starts null until setTravelApprovalListResponse is called.
	 */
	private TravelApprovalListResponse travelApprovalListResponse;
	public TravelApprovalListResponse getTravelApprovalListResponse() {
		return travelApprovalListResponse;
	}
	public void setTravelApprovalListResponse(
			TravelApprovalListResponse travelApprovalListResponse) {
		this.travelApprovalListResponse = travelApprovalListResponse;
	}
	public FlightDynamicBean getFlightDynamicBean() {
		return flightDynamicBean;
	}
	public void setFlightDynamicBean(FlightDynamicBean flightDynamicBean) {
		this.flightDynamicBean = flightDynamicBean;
	}
	public List<GovernmentOrderSubmitDatas> getGovernmentOrderSubmitDatas() {
		return governmentOrderSubmitDatas;
	}
	public void setGovernmentOrderSubmitDatas(
			List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas) {
		this.governmentOrderSubmitDatas = governmentOrderSubmitDatas;
	}
	/**
	 * Starts null and is replaced wholesale by setGovernmentOrderSubmitDatas. There is no eager
	 * empty list here, unlike the flight selection lists.
	 */
	public List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;  //政务机票占座
	public CarOrderDidiData getCarOrderDidiData() {
		return carOrderDidiData;
	}
	public void setCarOrderDidiData(CarOrderDidiData carOrderDidiData) {
		this.carOrderDidiData = carOrderDidiData;
	}
	public TrafficToolsBean getTrafficToolsBean() {
		return trafficToolsBean;
	}
	public void setTrafficToolsBean(TrafficToolsBean trafficToolsBean) {
		this.trafficToolsBean = trafficToolsBean;
	}
	public HotelAccommodationBean getAccommodationBean() {
		return accommodationBean;
	}
	public void setAccommodationBean(HotelAccommodationBean accommodationBean) {
		this.accommodationBean = accommodationBean;
	}
	public List<String> getGoCityList() {
		return goCityList;
	}
	public void setGoCityList(List<String> goCityList) {
		this.goCityList = goCityList;
	}
	public List<String> getDesCityList() {

		return desCityList;
	}
	public void setDesCityList(List<String> desCityList) {
		this.desCityList = desCityList;
	}
	public TravelInfoRequest getInfoRequest() {
		return infoRequest;
	}
	public void setInfoRequest(TravelInfoRequest infoRequest) {
		this.infoRequest = infoRequest;
	}
	/**
	 * Kept apart from infoRequest, so a return-flight request and the main request can be held at
	 * the same time without overwriting each other.
	 */
	public TravelInfoRequest getAirReturnInfoRequest() {
		return airReturnInfoRequest;
	}
	public void setAirReturnInfoRequest(TravelInfoRequest airReturnInfoRequest) {
		this.airReturnInfoRequest = airReturnInfoRequest;
	}
	private TravelInfoRequest airReturnInfoRequest;

	/**
	 * Does nothing beyond the superclass. No field is cleared here, so shared data lives until the
	 * activity object itself is released.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Only the superclass runs here. Layout, presenter and routing are set up in createView and
     * stepView.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
	}
    
    /**
     * Builds everything the rest of the class relies on. The layout comes first because
     * findViewById below needs it. The presenter must exist before stepView calls initFragment.
     * The four flag checks consume data that a launcher left in both SharedPreferences and the
     * intent.
     */
    @Override
    protected void createView() {
    	setContentView(R.layout.activity_branch);
        // The presenter receives this activity, and every later navigation call is routed through
        // this instance.
        presenter = new BranchPresenter(this);
        //友盟统计
  		mPushAgent= PushAgent.getInstance(this);
  		// Done on each creation of this activity, right after obtaining the shared PushAgent
  		// instance for this context.
  		mPushAgent.onAppStart();
        //schedulekeysdata
  		if(SharedPreferencesUtils.getOrderData(BranchActivity.this,"schedulekeysdata").equals("1")){
  			// Runs only when the "schedulekeysdata" flag was "1". The extra under the same key is
  			// cast and stored, and the flag is then written back to "0". Because of that reset, a
  			// later launch without a fresh flag does not read the extra again. If the flag is "1"
  			// but the extra is missing, getSerializableExtra returns null and the field is set to
  			// null.
  			ScheduleBeanString.SheduleResponse schedulekeysdata =(ScheduleBeanString.SheduleResponse) this.getIntent().getSerializableExtra("schedulekeysdata");
  	    	this.setSheduleResponse(schedulekeysdata);
  	    	SharedPreferencesUtils.putOrderData(BranchActivity.this, "schedulekeysdata","0");  //用完清空缓存
  		}
  		// Follows the same flag-then-extra pattern for approval list data. The extra must be an
  		// ApprovalListResponse, or the cast throws ClassCastException.
  		if(SharedPreferencesUtils.getOrderData(BranchActivity.this,"approvalkeysdata").equals("1")){
  			ApprovalListResponse approvalkeysdata =(ApprovalListResponse) this.getIntent().getSerializableExtra("approvalkeysdata");
  	    	this.setApprovalListResponse(approvalkeysdata);
  	    	SharedPreferencesUtils.putOrderData(BranchActivity.this, "approvalkeysdata","0");  //用完清空缓存
  		}
  		// Uses the same handshake for home order list data. The launcher must set both the
  		// "orderListHomekeysdata" flag and the extra for this field to be filled.
  		if(SharedPreferencesUtils.getOrderData(BranchActivity.this,"orderListHomekeysdata").equals("1")){
  			OrderListHomeResponse orderListHomekeysdata =(OrderListHomeResponse) this.getIntent().getSerializableExtra("orderListHomekeysdata");
  	    	this.setOrderListHomeResponse(orderListHomekeysdata);
  	    	SharedPreferencesUtils.putOrderData(BranchActivity.this, "orderListHomekeysdata","0");  //用完清空缓存
  		}
  		// The last handshake covers reimbursement data. After this block all four flags read "0"
  		// again, whatever values they had on entry.
  		if(SharedPreferencesUtils.getOrderData(BranchActivity.this,"reimbursablekeysdata").equals("1")){
  			ReimbursableResponse reimbursablekeysdata =(ReimbursableResponse) this.getIntent().getSerializableExtra("reimbursablekeysdata");
  	    	this.setReimbursableResponse(reimbursablekeysdata);
  	    	SharedPreferencesUtils.putOrderData(BranchActivity.this, "reimbursablekeysdata","0");  //用完清空缓存
  		}
        // The lookup depends on setContentView above, since both ids are searched in
        // activity_branch.
        iv_return=(ImageButton)findViewById(R.id.iv_return);
        titleManager=new TitleManager(findViewById(R.id.title_layout));
    }
    @Override
    public void onResume() {
		super.onResume();
		// Uses the current fragment's class name as the analytics page name. If setCurrentFragment
		// has not run by now, getClass throws NullPointerException.
		String tag = getCurrentFragment().getClass().getName();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
    }

	public void onPause() {
		super.onPause();
		// Re-reads the current fragment, so the page-end name reports the fragment current at
		// pause time.
		String tag = getCurrentFragment().getClass().getName();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	/**
	 * Each call resets the configuration to defaults before returning the resources. As a result,
	 * settings such as the system font scale are not applied to this activity's views.
	 */
	@Override
	public Resources getResources() {

		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		// Applies the default configuration to the shared Resources object every time getResources
		// is called, not just once.
		resources.updateConfiguration(configuration,resources.getDisplayMetrics());
		return resources;
	}

    
    /**
     * Delegates to titleManager, which exists only after createView.
     */
    public void hideTitleBar() {

		titleManager.hideTitleBar();
	}
	public void showTitleBar() {
		titleManager.showTitleBar();
	}

    /**
     * Chooses the first screen from the "branchType" extra. The route code must be -1 or lie
     * between 0 and 116, because any other value indexes fragmentTags out of range.
     */
    @Override
	protected void stepView() {
    	branchType=getIntent().getIntExtra("branchType",-1);
        // A missing extra yields -1. finish() does not return early, so it is the else branch that
        // stops fragmentTags[-1] from being evaluated.
        if(branchType==-1){
    		this.finish();
    	}
        else {
        	
        	// Only these two routes, BUSINESSTRIPAPPLY (101) and DIVIDEDETAIL (114), load
        	// approvalData from the intent before the fragment starts. Every other route leaves
        	// approvalData as it was.
        	if (branchType == BUSINESSTRIPAPPLY) {
				// 差旅申请
				approvalData = (CorpTravelApprovalData)this.getIntent().getSerializableExtra("approvalData");
				this.setApprovalData(approvalData);
			} else if (branchType == DIVIDEDETAIL) {
				// 分摊详情
				approvalData = (CorpTravelApprovalData)this.getIntent().getSerializableExtra("approvalData");
				this.setApprovalData(approvalData);
			}
    		// Passes the code and the tag at the same index. For example, branchType 101 sends the
    		// tag "出差申请", and branchType 115 sends an empty string.
    		presenter.initFragment(branchType,fragmentTags[branchType]);
    		
    	}
    }
    
      
    /**
     * Returns the same object as the public titleManager field.
     */
    public TitleManager getTitleManager() {
    	return titleManager;
    }
    /**
     * Returns null until setCurrentFragment has been called. The lifecycle, back and result
     * handlers below all read this value.
     */
    public BaseFragment getCurrentFragment() {
		return currentFragment;
	}
	public void setCurrentFragment(BaseFragment currentFragment) {
		this.currentFragment = currentFragment;
	}
	
	//用车
	public Intent getmIntent() {
		return mIntent;
	}
	/**
	 * Replaces only mIntent. The other Intent fields stay unchanged, even when clearInternet
	 * earlier made them share one object.
	 */
	public void setmIntent(Intent mIntent) {
		this.mIntent = mIntent;
	}
	/**
	 * Forwards all five arguments from a fragment to the presenter unchanged. Fragments reach
	 * navigation through this listener method as well as through the fragmentGo and fragmentBack
	 * wrappers.
	 */
	@Override
    public void onReceiveGoOrBack(String getvalues,int getpage,boolean getisReplace,boolean getisHideActivityTitleManager,boolean isShow) {
    		presenter.onReceiveGoOrBack(getvalues,getpage,getisReplace,getisHideActivityTitleManager,isShow);
    		
    }
    
    /**
     * The three fragmentGo variants call the same presenter.fragmentGo with a fixed fourth
     * argument of 1. Flags the caller does not supply are filled with false. This variant sends
     * isReplace false and isShow false.
     */
    public void fragmentGo(int branchType, boolean isHideActivityTitleManager) {
  		presenter.fragmentGo(branchType,isHideActivityTitleManager,false,1,false);
  	}
    /**
     * Passes through all three flags supplied by the caller, keeping the fourth argument fixed at
     * 1.
     */
    public void fragmentGo(int branchType, boolean isHideActivityTitleManager, boolean isReplace, boolean isShow) {
  		presenter.fragmentGo(branchType,isHideActivityTitleManager,isReplace,1,isShow);
  	}
    /**
     * Lets the caller choose only isShow. The title-bar hide flag and the replace flag are both
     * sent as false.
     */
    public void fragmentGoshow(int branchType, boolean isShow) {
  		presenter.fragmentGo(branchType,false,false,1,isShow);
  	}
    
  	/**
  	 * Cancels pending HTTP work through BaseModle before going back. Replies for the screen being
  	 * left are then not delivered after navigation.
  	 */
  	public void fragmentBack() {
  		BaseModle.cancelHttp();
  		fragmentBack(true);
	}
  	/**
  	 * Goes straight to the presenter with a fixed second argument of 2 and does not cancel HTTP.
  	 * Callers that need cancellation should use the no-argument form.
  	 */
  	public void fragmentBack(boolean destroy) {
		presenter.fragmentBack(destroy, 2);
	}
	
	/**
	 * The platform calls this two-argument form for activities declared to persist across reboots.
	 * It adds nothing beyond the superclass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		
	}
	/**
	 * super.onBackPressed is not called here, so the back key's effect is decided entirely inside
	 * presenter.onBackPressed with the current fragment.
	 */
	@Override
    public void onBackPressed() {
        presenter.onBackPressed(currentFragment);
    }
	/**
	 * The presenter sees the result first with the current fragment, then the superclass, and last
	 * the share SDK. The share SDK must receive every result so that its own callbacks complete.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		presenter.onActivityResult(currentFragment, requestCode, resultCode,data);
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Neither this field nor mIntentSelectReturn is touched by clearInternet or any other method
	 * here. Each keeps whatever Intent was last set.
	 */
	public Intent getmIntentSelect() {
		return mIntentSelect;
	}
	public void setmIntentSelect(Intent mIntentSelect) {
		this.mIntentSelect = mIntentSelect;
	}
	public Intent getmIntentSelectReturn() {
		return mIntentSelectReturn;
	}
	public void setmIntentSelectReturn(Intent mIntentSelectReturn) {
		this.mIntentSelectReturn = mIntentSelectReturn;
	}
}
