/*
 * Gathers the network settings shared across the app: a timeout threshold of 60, base addresses
 * for the API and the web pages, a JSON media type for OkHttp request bodies, and the relative
 * endpoint paths. The paths carry no host and begin with a slash, so a full address comes from
 * joining one to a base, such as Service + OrderList. They are grouped by business area: flight
 * search and orders, government orders, account and messages, approvals, hotels, trains, marketing
 * events and partner channels. FLIGHT_SEAT_PRICE_CHECK is the one path that also ends with a
 * slash, so a further segment is expected after it.
 */
package com.dorravo.feiba.config;

import okhttp3.MediaType;

/**
 * 定义接口类，所有的接口在这里定义 
 */
public class ConfigInterFace {
	/**
	 * 当请求超时设定阀值
	 */
	public static final int TIMEOUT = 60;

	/**
	 * 服务器地址
	 */
    
    public static String Service = "https://mapi.app.example";
    /**
     * Service and ServiceHtml are not final, so they are read at run time and can be reassigned.
     * The static final String constants are compile-time constants that Java copies into every
     * class that uses them, so changing one requires rebuilding its callers. Unlike Service,
     * ServiceHtml ends with a slash.
     */
    public static String ServiceHtml = "https://h5.app.example/v3/";

	/**
	 * JSON content type with a UTF-8 charset. It is built once when the class loads and shared by
	 * every request that uses it.
	 */
	public static final MediaType JSONREQY = MediaType.parse("application/json; charset=utf-8");
	/**查询航班 */
	public static final String Airlist_Get = "/flight/ticket";
	/**
	 * Government counterpart of Airlist_Get: the same ticket query under a government segment of
	 * the path.
	 */
	public static final String Airlist_Get_Government = "/flight/government/ticket";
	/**版本检查 */
	public static final String CheckVersion = "/app/version";
	/**服务商电话列表 */
	public static final String APP_TMC_WORK_TEL = "/app/tmc/work/tel";
	/**行政区县列表 */
	public static final String Picker_District = "/app/district";
	/**查询航线*/
	public static final String AIRLINE_HTTP = "/app/airline";
	/**城市间查询*/
	public static final String APP_INTER_CITY = "/app/interCity";
	/**查询所有城市*/
	public static final String CITYLIST_HTTP = "/app/city";
	/**火车城市列表*/
	public static final String APP_TRAIN_CITY = "/app/train/city";
	/**查询中间城市*/
	public static final String STOP_INFO = "/flight/stopover";
	/**查询订单详情*/
	public static final String OrderDetail = "/order/flight/ticket/info";
	/**取消订单*/
	public static final String OrderCancel = "/order/flight/cancel";
	/**改签*/
	public static final String OrderChange = "/order/flight/change";
	/**订单列表*/
	public static final String OrderList = "/order/flight/list";
	/**
	 * Government order endpoints sit under /order/government, apart from the /order/flight group
	 * used for ordinary flight orders.
	 */
	public static final String ORDER_GOVERNMENT_CONFIEM = "/order/government/confirm";
	/**
	 * Cancels a government order and is separate from OrderCancel, which sits under the flight
	 * order group.
	 */
	public static final String ORDER_GOVERNMENT_CANCEL = "/order/government/cancel";
	/**退票*/
	public static final String OrderRefund = "/order/flight/refund";
	/**提交订单*/
	public static final String FLIGHT_POST = "/order/flight";
	/**添加乘客*/
	public static final String ScoreCardPost = "/user/passenger";
	/**获取乘客*/
	public static final String ScoreCardGET = "/user/passenger/list";
	/**地址*/
	public static final String ADDRESS_ADD = "/user/address";
	/** 根据公司id查询地址 */
	public static final String ADDRESS_LISTCOMPANY = "/passenger/corp/express";
	/**修改密码*/
	public static final String Change_PassWord = "/auth/password";
	/**验证发送*/
	public static final String Logoback_Code = "/verifycode/sms";
	/**验证码校验*/
	public static final String LogoBack_Check = "/verifycode/check";
	/**重置密码*/
	public static final String LogoReset_Password = "/auth/retrieve";
	/**刷新token*/
	public static final String Session_Update = "/auth/refresh/session";
	/**推送device_token*/
	public static final String AUTH_DEVICE_TOKEN = "/auth/devicetoken";
	/**登出*/
	public static final String Logout_Post = "/auth/logout";
	/**登陆接口*/
	public static final String LOGO_POST = "/auth/login";
	/**消息提醒*/
	public static final String USER_MESSAGE_NUM = "/user/message/num";
	/**消息列表*/
	public static final String USER_MESSAGE_LIST = "/user/message/list";
	/**消息详情*/
	public static final String USER_MESSAGE_INFO = "/user/message/info";
	/**地址列表*/
	public static final String ADDRESS_LIST = "/user/address/list";
	/**ApplyAccount 申请开通合作*/
	public static final String ApplyAccount = "/auth/corp/reg";
	/**反馈*/
	public static final String FeedBack = "/sys/feedback";
	/**查询我的行程*/
	public static final String USER_TRIP = "/user/trip";
	/**查询支付方式*/
	public static final String USER_PAY_WAY = "/user/payway";
	/**行程详情*/
	public static final String USER_ROUTE_DETAIL = "/user/route/detail";
	/**成本中心*/
	public static final String COSTCENTER_HTTP = "/user/cost/center";
	/**首页的banner图接口*/
	public static final String EVENT_BANNER = "/event/banner/app";
	/**
	 * Reports clicks on the banners fetched through EVENT_BANNER; MARKETEVENT_BANNERCLICK is a
	 * separate click path under the marketEvent group.
	 */
	public static final String EVENT_BANNER_CLICK= "/event/banner/click";
	/**用户事件统计*/
	public static final String EVENT_USER_COUNT = "/event/user/count";


	/** 获取待审核列表 */
	public static final String CORP_AUDITING_ORDER_LIST = "/corp/auditing/order/list";

	/**审核人列表 */
	public static final String SELECT_APPROVAL = "/corp/auditing/default/person";

	/** 机票状态筛选 */
	public static final String APPROVAL_USER_AUDIT_SCREEN_LIST = "/user/audit/screen/list";

	/** 审核人员筛选 */
	public static final String APPROVAL_USER_AUDIT_PERSON_LIST = "/user/audit/person/list";

	/** 审核记录列表 */
	public static final String APPROVAL_USER_AUDIT_LIST = "/user/audit/list";

	/** 待审核列表详情 */
	public static final String CORP_AUDITING_ORDER_DETAIL = "/corp/auditing/order/detail";

	/** 待审核列表详情提交 */
	public static final String CORP_AUDITING_ORDER_SUBMIT = "/corp/auditing/order/submit";

	/** 待审核列表详情 操作 */
	public static final String CORP_AUDITING_ORDER_OPERATOR = "/corp/auditing/order/operator";

	/** 企业发票列表 */
	public static final String CORP_INVOICE_LIST = "/corp/invoice/list";


	/** 将否变更单提交给代理商 */
	public static final String APPLY_CHANGE_FLIGHT_ORDER = "/apply/change/flight/order";

	/** 将否退票单提交给代理商 */
	public static final String APPLY_REFUND_FLIGHT_ORDER = "/apply/refund/flight/order";

	/** 查询改签费用 */
	public static final String SEARCH_ORDER_CHANGE_FEE = "/search/order/change/fee";

	/** 查询改签金额 */
	public static final String SEARCH_FLIGHT_CHANGE_PAY_MONEY = "/search/flight/change/pay/money";

	/** 查询机票退款详情 */
	public static final String SEARCH_ORDER_REFUND_DETAIL = "/search/order/refund/detail";

	/** 查询改签航班列表 */
	public static final String SEARCH_CHANGE_FLIGHT_LIST = "/search/change/flight/list";

	/** 查询改签航班的舱位价格 */
	public static final String SEARCH_CHANGE_FLIGHT_SEAT = "/search/change/flight/seat";

	/**查询酒店价格列表*/
	public static final String Hotel_Inquiry = "/hotel/list";
	/**酒店城市列表*/
	public static final String Hotel_City_List = "/hotel/city/list";
	/**酒店名称*/
	public static final String Hotel_GEO_ByName = "/hotel/geo/byname";
	/**酒店详情*/
	public static final String Hotel_Details = "/hotel/detail";
	/**推荐酒店列表*/
	public static final String HOTEL_RECOMMEND_LIST = "/hotel/recommend/list";
	/**低价监控*/
	public static final String FLIGHT_TICKET_LOW_PRICE = "/flight/ticket/low/price";
	/**最优航班*/
	public static final String FLIGHT_TICKET_NEED_NOPNR = "/flight/ticket/need/nopnr";
	/**政策匹配*/
	public static final String POLICCHECK_POST = "/passenger/policy/check";
	/**政策匹配--火车*/
	public static final String POLICCHECK_TRAIN_POST = "/passenger/policy/check/train";
	/**政策匹配--酒店*/
	public static final String POLICCHECK_HOTEL_POST = "/passenger/policy/check/hotel";
	/**原因配置*/
	public static final String REASON_HTTP = "/passenger/policy/reason";
	/**原因配置-火车*/
	public static final String TRAIN_REASON_HTTP = "/passenger/policy/reason/train";
	/**原因配置-酒店*/
	public static final String HOTEL_REASON_HTTP = "/passenger/policy/reason/hotel";
	/**查询航班动态信息*/
	public static final String FLIGHT_DYNAMIC_INFO = "/flight/dynamic/info";
	/**查询航班舱位列表信息*/
	public static final String FLIGHT_SEAT_PRICE_CHECK = "/flight/ticket/seat/pat/price/check/";

	/**查询订单中单个航段动态的详情*/
	public static final String FLIGHT_ORDER_DYNAMIC_INFO = "/flight/order/dynamic/info";

	/**查询国内、国际酒店服务项*/
	public static final String Hotel_Service = "/hotel/service";
	/**查询酒店品牌*/
	public static final String Hotel_Brand = "/hotel/brand";
	/**查询酒店订单*/
	public static final String HOTEL_ORDER_LIST = "/hotel/order/list";
	/**查询酒店历史订单*/
	public static final String HOTEL_HISTORY_LIST = "/hotel/history/list";
	/**查询酒店订单详情*/
	public static final String Hotel_ORDER_DETAILS = "/hotel/order/detail";
	/**提交酒店订单 */
	public static final String HotelOrderSubmit = "/hotel/order/submit";
	/**取消酒店订单 */
	public static final String Hotel_Order_Cancle = "/hotel/order/cancel";


	/**我的行程差旅报表*/
	public static final String MYPOLIC_HTTP = "/user/policy/details";
	/**常用证件接口*/
	public static final String SCORECARD_HTTP = "/passenger/card";
	/**员工列表*/
	public static final String PASSENGERGET = "/user/emplist";
	/**关注的航班动态列表*/
	public static final String FLIGHT_DYNAMIC_FOCUS_LIST = "/flight/focus/dynamic/list";
	/**查询航班动态列表*/
	public static final String FLIGHT_DYNAMIC_LIST = "/flight/dynamic/list";
	/**添加动态航班*/
	public static final String ADD_FLIGHT_DYNAMIC_FOCUS = "/add/flight/dynamic/focus";
	/**取消航班动态列表*/
	public static final String CANCEL_FLIGHT_DYNAMIC_FOCUS = "/cancel/flight/dynamic/focus";
	/**
	 * 国际机票
	 */
	public static final String FLIGHT_INTL_APPLY_LIST = "/flight/intl/apply/list";
	/** 国际机票接口  */
	public static final String FLIGHT_INTL_ORDER = "/flight/intl/order";
	/**
	 * 国际机票申请信息
	 */
	public static final String FLIGHT_INTL_APPLY_INFO = "/flight/intl/apply/info";
	/**
	 * 未完成的滴滴订单
	 */
	public static final String DIDIORDERUNFINISHED = "/didi/order/unfinished";
	/**
	 * 部门
	 */
	public static final String DEPARTMENT_LIST = "/user/department/list";
	/**
	 * 易途8
	 */
	public static final String CHANNEL_YITU8_QUERY_PRICE = "/channel/yitu8/query/price";
	/**
	 * Part of the CHANNEL_YITU8_ group together with the price query before it and the order
	 * submission after it; all three share the /channel prefix.
	 */
	public static final String CHANNEL_YITU8_FLIGHTNUMBER_TOADDRESS = "/channel/yitu8/flightNumber/toAddress";
	/**
	 * Order submission for the same channel group; VIP_CODE_SEARCH, listed separately, serves the
	 * same ordering flow.
	 */
	public static final String CHANNEL_YITU8_SUMBIT_ORDER = "/channel/yitu8/submit/order";

	/*
	 * 获取企业活动
	 */
	public static final String MARKETEVENT_GETCORPEVENT = "/marketEvent/getCorpEvents";

	/*
	 * 获取启动页广告
	 */
	public static final String MARKETEVENT_GETCORPSTARTPAGE = "/marketEvent/getCorpStartPage";

	/*
	 * 获取Banner广告
	 */
	public static final String MARKETEVENT_BANNERSHOW = "/marketEvent/banner/show";

	/**
	 *获取Banner角标
	 */
	public static final String MARKETEVENT_BANNERREAD = "/marketEvent/banner/read";

	/**
	 * Banner点击后统计
	 */
	public static final String MARKETEVENT_BANNERCLICK = "/marketEvent/banner/click";

	/**
	 * 易途8下单时添加VIP证件号查询
	 */
	public static final String VIP_CODE_SEARCH = "/vip/code/search";


	/**
	 *  火车票
	 */

	/** 火车票列表 */
	public static final String TRAIN_LIST = "/train/ticket";

	/** 查询企业是否开通公司火车票*/
	public static final String ISOPEN_TRAIN = "/train/check/train/config";

	/** 获取站转站票列表*/
	public static final String TRAIN_OTHER_STATION_TICKET_LIST = "/train/otherStationTicket";

	/** 获取验证码*/
	public static final String TRAIN_WEB_SITE = "/train/getcaptcha";

	/** 查看列车详情*/
	public static final String TRAIN_INFO = "/train/info";

    /** 查看列车时刻表*/
    public static final String TRAIN_TIME_TABLE = "/train/stationinfo";
    /**************************  提交、查询、取消、改签和退票**************************/

	/** 提交订单*/
	public static final String TRAIN_ORDER_SUBMIT = "/train/order/create";

	/** 火车票订单改签*/
	public static final String TRAIN_ORDER_CHANGE = "/train/order/changes";

	/** 火车票订单退票*/
	public static final String TRAIN_ORDER_REFUND = "/train/order/refunds";

	/** 取消订单*/
	public static final String TRAIN_ORDER_CANCLE  = "/train/order/cancel";

	/** 查询订单*/
	public static final String TRAIN_ORDER_DETAIL = "/train/order/detail";

	/** 查询订单列表 */
	public static final String TRAIN_ORDER_LIST = "/train/order/list";

	/** 查询临时订单列表 */
	public static final String TRAIN_ORDER_GET_LIST = "/train/order/get/list";

	/** 查询机票退改详情 */
	public static final String SEARCH_FLIGHT_REFUND_CHANGE_DETAIL = "/search/flight/refund/change/detail";

	/** 查询火车票变更退款详情 */
	public static final String TRAIN_ORDER_REFUND_INFO = "/train/order/refund/info";





	/** 去哪儿航班预订*/
	public static final String QUNAR_FLIGHT_BK = "/qunar/flight/bk";

	/**
	 * Holds an identifier value rather than a path, so it has no leading slash and is not meant to
	 * be joined to a base address.
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";


	/**
	 * Typed as String, so callers get the text "1" rather than a number.
	 */
	public static final  String appType="1";//传递给服务器

}
