/*
 * Collects the app's server endpoint paths and numeric result codes as public string constants
 * that callers read through the class name. Paths come in two forms: query-style entries such as
 * "index.php?act=store&op=index", where act and op sit in the query string, and slash-style
 * entries such as "Store/MyStore/index", with the controller and action as path segments. A few
 * entries hold brace placeholders that must be replaced before a request is sent, and the CODE_
 * entries hold the numbers their Javadoc describes, as strings. Every value except the last two is
 * a string literal, so Java inlines it into each class that uses it, and those classes must be
 * recompiled when a value changes.
 */
package com.app.zsha.api;

import com.app.zsha.config.AppUrls;

/**
 * Marked final and declares only static fields. With no explicit constructor, Java supplies a
 * public no-argument one, but an instance would carry no state of its own, so members are reached
 * as ApiUrls.NAME.
 */
public final class ApiUrls {

    /**
     * Query-style path: the "?" has already opened the query string, so any extra parameter must
     * be joined with "&", never a second "?". For example, adding x=2 gives
     * "index.php?act=store&op=index&x=2".
     */
    public static final String STORE_INDEX = "index.php?act=store&op=index";
    public static final String MY_INDEX = "index.php?act=my&op=index";
    /**
     * Carries only act and op. Any identifier for the item must travel separately, either appended
     * with "&" or in the request body; nothing in this string reserves a place for it.
     */
    public static final String STORE_GOODS_DETAIL = "index.php?act=store&op=goods_detail";
    /**
     * 批量（多文件）上传图片到OSS
     */
    public static final String MOMENTS_UPLOAD_PHOTOS = "Communication/Moments/uploadPhotos";
    /**
     * Written in lowercase ("oss/movie/..."), unlike the capitalised slash-style paths around it.
     * Java string comparison is case-sensitive, so "oss/..." and "Oss/..." are never equal as
     * constants.
     */
    public static final String OSS_MOVIE_UPLOAD_MORE = "oss/movie/upload_more";
    /**
     * 修改相关信息
     */
    public static final String MEMBER_ACCOUNT_UPDATE_ACCOUNT = "index.php?act=member_account&op=update_account";
    /**
     * Query-style my_store update. MY_STORE_UPDATE_STORE_2 holds the slash-style
     * "Store/MyStore/updateStore", a different string, so the "_2" suffix here does not mean the
     * same value.
     */
    public static final String MY_STORE_UPDATE_STORE = "index.php?act=my_store&op=update_store";
    /**
     * 个人认证
     */
    public static final String STORE_AUTH_STEP_ONE = "index.php?act=store_auth&op=storeAuthStepOne";
    /**
     * 企业认证
     */
    public static final String STORE_AUTH_STEP_TWO = "index.php?act=store_auth&op=storeAuthStepTwo";
    /**
     * 已售商品列表
     */
    public static final String MYSTORE_GOODS_INDEX = "index.php?act=mystore_goods&op=index";
    /**
     * 购物车列表
     */
    public static final String MEMBER_CART_INDEX = "index.php?act=member_cart&op=index";
    /**
     * 购物车列表
     */
    public static final String MEMBER_CART_INDEX_2 = "index.php?act=member_cart&op=index";

    /**
     * act=my with op=storeList in camel case. The slash-style MY_STORE_INDEX further down is a
     * separate string, so the two names do not stand in for each other.
     */
    public static final String MY_STORE_LIST = "index.php?act=my&op=storeList";
    /**
     * GROUP_BROADCAST_LIST_2 holds this exact string, so both names reach the same path. They are
     * separate fields, though: editing one leaves the other unchanged.
     */
    public static final String GROUP_BROADCAST_LIST = "Communication/Group/groupBroadcastList";
    /**
     * One of many constants starting with "Communication/Group/". No shared prefix constant
     * exists, so renaming that prefix means editing each entry one by one, including GROUP_DETAIL,
     * GROUP_SETTING and GROUP_CREATE.
     */
    public static final String GROUP_LIST = "Communication/Group/groupList";
    /**
     * my_store with op=store_list in underscore style. The slash-style "Store/MyStore/..." entries
     * below are unrelated strings, even where the names look alike.
     */
    public static final String MY_STORE_STORE_LIST = "index.php?act=my_store&op=store_list";
    /**
     * 定制服务列表
     */
    public static final String MY_SERVICE_INDEX = "index.php?act=my_service&op=index";
    /**
     * 好友列表
     */
    public static final String FRIEND_LIST = "Communication/Friends/friendList";
    /**
     * 帮忙卖锁屏接口
     */
    public static final String MY_LOCK_SERVICE = "index.php?act=my&op=lockService";
    /**
     * Shares act=my with MY_LOCK_SERVICE and MY_PRIVATE_SERVICE, and only the op value tells the
     * three apart. A slip in op would quietly point at a different action, because nothing checks
     * these strings.
     */
    public static final String MY_UNLOCK_SERVICE = "index.php?act=my&op=unlockService";
    /**
     * Its op is camel case (myPrivateService), while many other query-style entries use
     * underscores (update_account, cash_full_log). Each op has to be copied exactly as the server
     * spells it.
     */
    public static final String MY_PRIVATE_SERVICE = "index.php?act=my&op=myPrivateService";

    /**
     * 资产管理明细接口（管家钱包流水记录）
     */
    public static final String MEMBER_WALLET_INDEX = "index.php?act=member_wallet&op=index";
    /**
     * 个人总资产折现
     */
    public static final String MEMBER_WALLET_CASH_FULL_LOG = "index.php?act=member_wallet&op=cash_full_log";

    /**
     * 获取分销员信息
     */
    public static final String SPREAD_INDEX = "Member/Spread/index";
    /**
     * MEMBER spread family: SPREAD_INDEX, SPREAD_REC and SPREAD_INCOME all start with
     * "Member/Spread/". The action segments spRec and spIncome are kept exactly as written.
     */
    public static final String SPREAD_REC = "Member/Spread/spRec";
    /**
     * Same "Member/Spread/" prefix as SPREAD_REC. Because there is no leading slash, it resolves
     * under whatever base it is joined to.
     */
    public static final String SPREAD_INCOME = "Member/Spread/spIncome";
    public static final String BASE_URL = "https://api.example/";

    /**
     * 留言
     */
    public static final String MESSAGE_TO_STORE_MESSAGE = "index.php?act=message&op=to_store_message";

    /**
     * 添加收获地址
     */
    public static final String MEMBER_ADDRESS_ADD = "index.php?act=member_address&op=address_add";
    /**
     * 修改收获地址
     */
    public static final String MEMBER_ADDRESS_EDIT = "index.php?act=member_address&op=address_edit";
    /**
     * 删除收获地址
     */
    public static final String MEMBER_ADDRESS_DEL = "index.php?act=member_address&op=address_del";

    /**
     * 订单处理
     */
    public static final String MYSTORE_ORDER_UPDATE_ORDER = "index.php?act=mystore_order&op=update_order";
    /**
     * 留言
     */
    public static final String MESSAGE_TO_STORE_MESSAGE_2 = "index.php?act=message&op=to_store_message";
    /**
     * 我的店铺详情信息接口
     */
    public static final String MY_STORE_DETAIL = "index.php?act=my&op=storeDetail";
    /**
     * 列出支付方法列表及可用金额
     */
    public static final String MEMBER_PAY_INDEX = "index.php?act=member_pay&op=index";
    /**
     * 创建子订单和感恩订单
     */
    public static final String MEMBER_BUY_RECHARGE = "index.php?act=member_buy&op=recharge";
    /**
     * 添加商品评价
     */
    public static final String COMMENT_ADD = "index.php?act=comment&op=comment_add";
    /**
     * 管家服务证充值流程
     */
    public static final String MEMBER_BUY_VIP_BUY = "index.php?act=member_buy&op=vip_buy";
    /**
     * act=store with op=vip_goods. Like every query-style entry here, it begins with "index.php?"
     * and has no leading slash, so extra fields are joined with "&".
     */
    public static final String STORE_VIP_GOODS = "index.php?act=store&op=vip_goods";
    /**
     * 先验证一下是否有权限登录（检测二维码是否可以登录）
     */
    public static final String MYSTORE_QR_STATUS = "index.php?act=mystore_qr&op=qr_status";
    /**
     * 二维码结果确认接口
     */
    public static final String MYSTORE_QR_CHECK = "index.php?act=mystore_qr&op=qr_check";
    /**
     * 提现
     */
    public static final String MEMBER_WALLET_WITHDRAW = "index.php?act=member_wallet&op=withdraw";
    /**
     * 绑定支付财富
     */
    public static final String MEMBER_ACCOUNT_BIND_PAYACCOUNT = "index.php?act=member_account&op=bind_payaccount";
    /**
     * 商铺留言对话
     */
    public static final String MESSAGE_LIST = "index.php?act=message&op=messageList";
    /**
     * Same act as MESSAGE_LIST but a different op. MESSAGE_LIST_2 and MESSAGE_LIST_3 both equal
     * MESSAGE_LIST ("op=messageList"), not this sys_message_list path.
     */
    public static final String MESSAGE_SYS_MESSAGE_LIST = "index.php?act=message&op=sys_message_list";
    /**
     * 快递信息
     */
    public static final String EXPRESS_INDEX = "index.php?act=express&op=index";
    /**
     * Query-style act=police with op=index. No other constant shares this act value, so this
     * string stands alone.
     */
    public static final String POLICE_INDEX = "index.php?act=police&op=index";
    /**
     * 用户基本信息
     */
    public static final String USER_INFO = "Communication/Index/userInfo";
    /**
     * 群组详时接口
     */
    public static final String GROUP_DETAIL = "Communication/Group/groupDetail";
    /**
     * 发表微信接口(OSS)
     */
    public static final String MOMENTS_ADD = "Communication/Moments/AddMoments";
    /**
     * 获取我自己发的微信
     */
    public static final String MOMENTS_MY = "Communication/Moments/myMoments";
    /**
     * 微信互动日志
     */
    public static final String MOMENTS_REPLAY_LOG_LIST = "Communication/Moments/momentsReplayLogList/";
    /**
     * 微信详情
     */
    public static final String MOMENT_DETAIL = "Communication/Moments/momentDetail/";
    /**
     * 群成员发起广播
     */
    public static final String GROUP_BROADCAST = "Communication/Group/broadcastGroup";
    /**
     * 广播子类列表
     */
    public static final String GROUP_BROADCAST_DETAIL = "Communication/Group/broadcastDetail";
    /**
     * 收藏店铺
     */
    public static final String MEMBER_FAVORITES_STORE_LIST = "index.php?act=member_favorites&op=favorites_store_list";
    /**
     * 收藏商品
     */
    public static final String MEMBER_FAVORITES_LIST = "index.php?act=member_favorites&op=favorites_list";
    /**
     * 产品详情及订单流
     * index.php?act=store&op=order_time
     */
    public static final String STORE_ORDER_TIME = "index.php?act=store&op=order_time";
    /**
     * 创建感恩父订单
     * index.php?act=member_buy&op=buy
     */
    public static final String MEMBER_BUY_BUY = "index.php?act=member_buy&op=buy";

    /**
     * 设置默认地址
     */
    public static final String MEMBER_ADDRESS_SET_DEFAULT = "index.php?act=member_address&op=set_default";

    /**
     * 添加购物车
     */
    public static final String MEMBER_CART_ADD = "index.php?act=member_cart&op=cart_add";

    /**
     * 用户端查询我的交易
     */
    public static final String MEMBER_ORDER_LIST = "index.php?act=member_order&op=order_list";
    /**
     * 入股系统商铺端查询我的交易
     */
    public static final String MYSTORE_ORDER_LIST = "index.php?act=mystore_order&op=order_list";


    /**
     * 修改登录密码
     */
    public static final String MEMBER_ACCOUNT_MODIPWD = "index.php?act=member_account&op=modipwd";
    /**
     * 修改支付密码
     */
    public static final String MEMBER_ACCOUNT_MODIPAYPWD = "index.php?act=member_account&op=modipaypwd";

    /**
     * 获取账户信息接口
     */
    public static final String MEMBER_ACCOUNT_INDEX = "index.php?act=member_account&op=index";

    /**
     * 店铺搜索热词
     */
    public static final String SEARCH_KEYWORDS = "index.php?act=search&op=keywords";

    /**
     * 商品搜索
     */
    public static final String SEARCH_SEARCH = "index.php?act=search&op=search";

    /**
     * 加入店铺收藏接口
     */
    public static final String MEMBER_FAVORITES_STORE_ADD = "index.php?act=member_favorites&op=favorites_store_add";
    /**
     * 删除店铺收藏接口
     */
    public static final String MEMBER_FAVORITES_STORE_DEL = "index.php?act=member_favorites&op=favorites_store_del";
    /**
     * 加入商品收藏接口
     */
    public static final String MEMBER_FAVORITES_ADD = "index.php?act=member_favorites&op=favorites_add";

    /**
     * 删除商品收藏接口
     */
    public static final String MEMBER_FAVORITES_DEL = "index.php?act=member_favorites&op=favorites_del";

    /**
     * 用户足迹
     */
    public static final String MEMBER_FOOTPRINT_INDEX = "index.php?act=member_footprint&op=index";

    /**
     * Same string as MEMBER_ACCOUNT_UPDATE_ACCOUNT. Either name reaches
     * "index.php?act=member_account&op=update_account", but they are two fields, so changing one
     * value does not follow through to the other.
     */
    public static final String MEMBER_ACCOUNT_UPDATE_ACCOUNT_2 = "index.php?act=member_account&op=update_account";

    /**
     * 个人认证
     */
    public static final String MEMBER_AUTH = "index.php?act=member_auth&op=memberAuth";

    /**
     * 获取收货地址列表
     */
    public static final String MEMBER_ADDRESS_LIST = "index.php?act=member_address&op=address_list";

    /**
     * 留言
     */
    public static final String MESSAGE_LIST_2 = "index.php?act=message&op=messageList";

    /**
     * 留言列表
     */
    public static final String MESSAGE_LIST_3 = "index.php?act=message&op=messageList";
    /**
     * 店铺留言线程
     */
    public static final String MESSAGE_STORE_MESSAGE = "index.php?act=message&op=store_message";
    /**
     * 单项删除申请
     */
    public static final String FRIEND_DEL_APPLY = "Communication/Friends/delApplyFriend";
    /**
     * 接受朋友
     */
    public static final String FRIEND_ACCEPT = "Communication/Friends/acceptFriend";
    /**
     * One of two auth-look paths under "Communication/Friends/". FRIEND_ACCEPT_AUTH_LOOK further
     * down holds "acceptAuthLook"; the two differ only in their action segment.
     */
    public static final String FRIEND_APPLY_AUTH_LOOK = "Communication/Friends/applyAuthLook";
    /**
     * Action segment friendRemove. It is distinct from FRIEND_BLACKLIST_REMOVE, whose segment is
     * blacklistRemove, though both sit under the same Communication/Friends prefix.
     */
    public static final String FRIEND_REMOVE = "Communication/Friends/friendRemove";
    /**
     * 刷新用户token接口
     */
    public static final String INDEX_GET_TOKEN = "Communication/Index/getToken";
    /**
     * 群组设置
     */
    public static final String GROUP_SETTING = "Communication/Group/groupSetting";
    /**
     * Equal to MEMBER_DETAILS_2; both resolve to "Communication/Index/memberDetails". Only
     * MEMBER_DETAILS_2 carries a Javadoc, but the values are identical.
     */
    public static final String MEMBER_DETAILS = "Communication/Index/memberDetails";
    /**
     * 用户详细信息
     */
    public static final String MEMBER_DETAILS_2 = "Communication/Index/memberDetails";
    /**
     * 回复微信接口
     */
    public static final String MOMENTS_ADD_REPLY = "Communication/Moments/addMomentsReply";

    /**
     * 获取别人发布的微信
     */
    public static final String MOMENTS_OTHER = "Communication/Moments/otherMoments";
    /**
     * 用户设置接口
     */
    public static final String MEMBER_SET = "Index/memberSet";

    /**
     * 用户信息设置
     */
    public static final String MEMBER_SET_INFO = "Index/memberSetInfo";
    /**
     * Communication/Friends list path. Its sibling FRIEND_BLACK_LIST differs from
     * FRIEND_BLACKLIST_ADD in naming ("BLACK_LIST" vs "BLACKLIST"), so search both spellings when
     * looking for related entries.
     */
    public static final String FRIEND_STRANGER_LIST = "Communication/Friends/strangerList";
    /**
     * Action segment "blackList" (capital L). The add and remove entries use "blacklistAdd" and
     * "blacklistRemove" (lowercase l); these spellings must be kept as they are.
     */
    public static final String FRIEND_BLACK_LIST = "Communication/Friends/blackList";
    /**
     * 邀请好友加入群组
     */
    public static final String GROUP_ADD_MEMBER = "Communication/Group/addGroupMember";
    /**
     * 踢出群成员
     */
    public static final String GROUP_DEL_MEMBER = "Communication/Group/delGroupMember";
    /**
     * 加入黑名单
     */
    public static final String FRIEND_BLACKLIST_ADD = "Communication/Friends/blacklistAdd";

    /**
     * 融云群组广播消息检索接口
     * index.php?act=rong_cloud&op=group_broadcast_research
     */
    public static final String RONG_CLOUD_GROUP_BROADCAST_RESEARCH = "index.php?act=rong_cloud&op=group_broadcast_research";
    /**
     * 微信封面设置接口
     */
    public static final String MOMENTS_COVER = "Communication/Moments/momentCover";
    /**
     * Sits next to MOMENTS_REMOVE. Its action segment "removeMomentsReply" pairs with
     * MOMENTS_ADD_REPLY's "addMomentsReply", and the two differ only in the verb.
     */
    public static final String MOMENTS_REMOVE_REPLY = "Communication/Moments/removeMomentsReply";
    /**
     * 删除朋友圈
     */
    public static final String MOMENTS_REMOVE = "Communication/Moments/removeMoments";
    /**
     * 重置新朋友提醒
     */
    public static final String FRIEND_NEW_COUNT = "Communication/Friends/newFriendCount";
    /**
     * 个人信息
     */
    public static final String MEMBER_PROFILE = "index.php?act=member&op=profile";
    /**
     * 设置个人信息
     */
    public static final String MEMBER_SET_PROFILE = "index.php?act=member&op=set_profile";
    /**
     * 发红包
     */
    public static final String RED_PACKET_ADD = "Communication/RedPacket/rpAdd";
    /**
     * FRIEND_RELATION_2 further down holds this exact string. Both reach
     * "Communication/Friends/friendRelation".
     */
    public static final String FRIEND_RELATION = "Communication/Friends/friendRelation";
    /**
     * No trailing slash here, whereas MOMENTS_REPLAY_LOG_LIST and MOMENT_DETAIL end in "/". A
     * caller adding a segment to this path must supply its own separator.
     */
    public static final String MOMENTS_REMOVE_REPLY_LOG_LIST = "Communication/Moments/removeMomentsReplyLogList";
    /**
     * "PhoneBook" is the only controller in this class under Communication with that name, and it
     * is capitalised as written. The action segment is addPhoneBook.
     */
    public static final String PHONE_BOOK_ADD = "Communication/PhoneBook/addPhoneBook";
    /**
     * nearbyMember sits under "Communication/Index/", not under the "City/Nearby/" family. Both
     * prefixes appear in this class for differently named nearby lookups.
     */
    public static final String NEARBY_MEMBER = "Communication/Index/nearbyMember";

    /**
     * 附近的聚宝盆
     */
    public static final String TREASURE_NEARBY = "Communication/TreasurePacket/Nearby_treasure";

    /**
     * Every YSY_ constant in this class starts with "YSY/MemberLapp/", and those segments are kept
     * as written. Action segments mix underscore style (Nearby_device) and camel case (DeviceAdd),
     * so copy each one exactly.
     */
    public static final String YSY_NEARBY_DEVICE = "YSY/MemberLapp/Nearby_device";
    /**
     * 经纬度画面告警及告警处理
     */
    public static final String YSY_DEVICE_ALARM = "YSY/MemberLapp/Device_alarm";
    /**
     * 同城附近店铺
     */
    public static final String CITY_NEARBY_STORE = "City/Nearby/store";
    /**
     * 同城附近组织
     */
    public static final String CITY_NEARBY_ORGNIZATION = "City/Nearby/orgnization";
    /**
     * 同城附近企业
     */
    public static final String CITY_NEARBY_COMPANY = "City/Nearby/company";
    /**
     * 同城附近事业单位
     */
    public static final String CITY_NEARBY_INSTITUTION = "City/Nearby/institution";
    /**
     * 列出条件新闻内容
     */
    public static final String CITY_NEARBY_NEWS = "City/Nearby/news";
    /**
     * City/Nearby action with an underscore (near_activity), while neighbours such as store,
     * company and news are single words. The literal has to match the server's spelling.
     */
    public static final String CITY_NEARBY_ACTIVITY = "City/Nearby/near_activity";
    /**
     * Communication/Group create path. The segment order "groupCreate" (noun before verb) differs
     * from "addGroupMember" (verb first), so do not derive names from one another.
     */
    public static final String GROUP_CREATE = "Communication/Group/groupCreate";
    /**
     * List of group users under Communication/Group. It is not the same string as GROUP_LIST
     * ("groupList") or GROUP_BROADCAST_LIST.
     */
    public static final String GROUP_USER_LIST = "Communication/Group/groupUserList";
    /**
     * Action segment showGroupRealName under Communication/Group. It is a single literal with no
     * parameters in the string.
     */
    public static final String GROUP_SHOW_REAL_NAME = "Communication/Group/showGroupRealName";
    /**
     * 设置群管理员为会员
     */
    public static final String GROUP_SET_ADMIN_ROOT = "Communication/Group/setGroupAdminRoot";
    /**
     * 解散群组接口
     */
    public static final String GROUP_DISMISS = "Communication/Group/groupDismiss";
    /**
     * 退出群组接口
     */
    public static final String GROUP_QUIT = "Communication/Group/groupQuit";
    /**
     * 点赞接口
     */
    public static final String MOMENTS_ADD_LIKES = "Communication/Moments/addLikes";
    /**
     * MOMENTS_REMOVE_LIKES_2 further down holds this exact string, and so does the pair
     * MOMENTS_ADD_LIKES and MOMENTS_ADD_LIKES_2, so each pair reaches one path.
     */
    public static final String MOMENTS_REMOVE_LIKES = "Communication/Moments/removeLikes";
    /**
     * Communication/Friends/searchMember. It is distinct from ACHIEVEMENTS_SEARCH_MEMBER
     * ("Api/Achievements/searchMember"), which ends in the same action name under another
     * controller.
     */
    public static final String FRIEND_SEARCH_MEMBER = "Communication/Friends/searchMember";
    /**
     * 加入黑名单
     */
    public static final String FRIEND_BLACKLIST_ADD_2 = "Communication/Friends/blacklistAdd";
    /**
     * Removal counterpart to FRIEND_BLACKLIST_ADD and FRIEND_BLACKLIST_ADD_2. Those two share one
     * string, so only two distinct paths exist among the three constants.
     */
    public static final String FRIEND_BLACKLIST_REMOVE = "Communication/Friends/blacklistRemove";
    /**
     * The segment "member_momentSet" mixes an underscore with camel case. It lives under
     * Communication/Index, not Communication/Moments.
     */
    public static final String MEMBER_MOMENT_SET = "Communication/Index/member_momentSet";
    /**
     * Communication/Friends/applyFriend. FRIEND_DEL_APPLY ("delApplyFriend") and FRIEND_APPLY_LIST
     * ("applyFriendsList") reuse the stem but differ in word order and plural.
     */
    public static final String FRIEND_APPLY = "Communication/Friends/applyFriend";
    /**
     * Note the plural "Friends" inside the action segment, unlike applyFriend and acceptFriend;
     * each has to match its literal.
     */
    public static final String FRIEND_APPLY_LIST = "Communication/Friends/applyFriendsList";
    /**
     * "orderVIP" with VIP in capitals. MEMBER_MEMBER_VIP uses "memberVIP", and MEMBER_VIP_LIST
     * uses "vipList" in lowercase.
     */
    public static final String MEMBER_ORDER_VIP = "Member/Member/orderVIP";
    /**
     * 添加商品分类
     */
    public static final String MY_STORE_GOODS_ADD_CLASS = "Store/MyStoreGoods/addGoodsClass";
    /**
     * Remove action for goods classes under Store/MyStoreGoods. The add and update entries share
     * the "GoodsClass" suffix.
     */
    public static final String MY_STORE_GOODS_REMOVE_CLASS = "Store/MyStoreGoods/removeGoodsClass";
    /**
     * 修改商品分类
     */
    public static final String MY_STORE_GOODS_UPDATE_CLASS = "Store/MyStoreGoods/updateGoodsClass";
    /**
     * 添加商品
     */
    public static final String MY_STORE_GOODS_CREATE = "Store/MyStoreGoods/createGoods";
    /**
     * Slash-style cart path under Store/MemberBuy. It is not the same string as the query-style
     * MEMBER_CART_INDEX or MEMBER_CART_ADD.
     */
    public static final String MEMBER_BUY_CART = "Store/MemberBuy/cart";
    /**
     * Slash-style goods index. MYSTORE_GOODS_INDEX (query-style act=mystore_goods) differs from
     * this name by one underscore, so check the value, not just the name.
     */
    public static final String MY_STORE_GOODS_INDEX = "Store/MyStoreGoods/index";
    /**
     * 商品删除功能接口
     */
    public static final String MY_STORE_GOODS_REMOVE = "Store/MyStoreGoods/removeGoods";
    /**
     * 商品修改接口
     */
    public static final String MY_STORE_GOODS_UPDATE = "Store/MyStoreGoods/updateGoods";
    /**
     * 商户订单列表接口(后台订单处理)
     */
    public static final String MY_STORE_ORDER_LIST = "Store/MyStoreOrder/orderList";
    /**
     * 后台订单处理
     */
    public static final String MY_STORE_ORDER_UPDATE_ORDER = "Store/MyStoreOrder/updateOrder";
    /**
     * 根据id获取商品
     */
    public static final String MY_STORE_GOODS_DETAIL = "Store/MyStoreGoods/goodsDetail";
    /**
     * Store/MyStoreCards actions are mostly lowercase (enableuser, infomore, delcardinfo).
     * MY_STORE_ENABLE_USER uses the same "enableuser" segment under Store/MyStore instead.
     */
    public static final String MY_STORE_CARDS_ENABLE_USER = "Store/MyStoreCards/enableuser";
    /**
     * Action segment "infomore" is all lowercase. It is copied exactly, since the path comparison
     * on any string level is case-sensitive.
     */
    public static final String MY_STORE_CARDS_INFO_MORE = "Store/MyStoreCards/infomore";
    /**
     * Delete counterpart of MY_STORE_CARDS_ADD_CARD_INFO. Both work on "cardinfo"-named segments
     * under Store/MyStoreCards.
     */
    public static final String MY_STORE_CARDS_DEL_CARD_INFO = "Store/MyStoreCards/delcardinfo";
    /**
     * Add action for card info. It differs from MY_STORE_CARDS_ADD_CARD, whose segment is
     * "addCard" in camel case.
     */
    public static final String MY_STORE_CARDS_ADD_CARD_INFO = "Store/MyStoreCards/addcardinfo";
    /**
     * Index of Store/MyStoreCards, the plain "index" action shared by many controllers in this
     * class.
     */
    public static final String MY_STORE_CARDS_INDEX = "Store/MyStoreCards/index";
    /**
     * Member/Member/membercard, all lowercase. It is not under Store/MyStoreCards despite the
     * similar name.
     */
    public static final String MEMBER_MEMBER_CARD = "Member/Member/membercard";
    /**
     * The only camel-case action in the MyStoreCards group ("addCard"); the others are lowercase.
     */
    public static final String MY_STORE_CARDS_ADD_CARD = "Store/MyStoreCards/addCard";
    /**
     * Single-card info path. Its segment "cardinfo" is the stem shared by addcardinfo and
     * delcardinfo.
     */
    public static final String MY_STORE_CARDS_CARD_INFO = "Store/MyStoreCards/cardinfo";
    /**
     * Lowercase "delcard". It pairs with addCard, which uses camel case, so the two spellings
     * differ.
     */
    public static final String MY_STORE_CARDS_DEL_CARD = "Store/MyStoreCards/delcard";
    /**
     * 获取单个（对应身份证）个人是否是店铺的管家
     */
    public static final String MEMBER_MEMBER_VIP = "Member/Member/memberVIP";
    /**
     * 管家列表
     */
    public static final String MEMBER_VIP_LIST = "Member/Member/vipList";
    /**
     * 获取单个（对应身份证）个人管家等级
     */
    public static final String MEMBER_LEVEL = "Member/Member/memberLevel";
    /**
     * Sits beside MEMBER_LEVEL ("memberLevel"); only the trailing "New" tells the two paths apart.
     */
    public static final String MEMBER_LEVEL_NEW = "Member/Member/memberLevelNew";
    /**
     * 后台订单处理
     */
    public static final String MY_STORE_ORDER_DETAIL = "Store/MyStoreOrder/orderDetail";
    /**
     * RedPacket accept path. RED_PACKET_ADD and RED_PACKET_STATUS share the
     * "Communication/RedPacket/rp" action stem.
     */
    public static final String RED_PACKET_ACCEPT = "Communication/RedPacket/rpAccept";
    /**
     * Status path under Communication/RedPacket, using the same "rp" action stem as rpAdd and
     * rpAccept.
     */
    public static final String RED_PACKET_STATUS = "Communication/RedPacket/rpStatus";
    /**
     * Same string as FRIEND_RELATION. Either name gives "Communication/Friends/friendRelation".
     */
    public static final String FRIEND_RELATION_2 = "Communication/Friends/friendRelation";
    /**
     * Start of the Communication/Album group. The list, add, edit and remove entries that follow
     * all share this prefix.
     */
    public static final String ALBUM_LIST = "Communication/Album/albumList";
    /**
     * Action "addAlbum" (verb first), whereas ALBUM_LIST uses "albumList" (noun first).
     */
    public static final String ALBUM_ADD = "Communication/Album/addAlbum";
    /**
     * Album edit path under the same prefix; it has no parameters in the string.
     */
    public static final String ALBUM_EDIT = "Communication/Album/editAlbum";
    /**
     * Photo list inside Communication/Album. It differs from ALBUM_LIST, which lists the albums
     * themselves.
     */
    public static final String ALBUM_PHOTO_LIST = "Communication/Album/photoList";
    /**
     * Single-photo add path. ALBUM_UPLOAD_PHOTOS is a separate batch-named path under the same
     * controller.
     */
    public static final String ALBUM_ADD_PHOTO = "Communication/Album/addPhoto";
    /**
     * Same action segment "uploadPhotos" as MOMENTS_UPLOAD_PHOTOS, MY_STORE_UPLOAD_PHOTOS and
     * NEWS_UPLOAD_PHOTOS, but under Communication/Album, so the full strings differ.
     */
    public static final String ALBUM_UPLOAD_PHOTOS = "Communication/Album/uploadPhotos";
    /**
     * Album removal path, paired with ALBUM_REMOVE_PHOTO, which removes one photo.
     */
    public static final String ALBUM_REMOVE = "Communication/Album/removeAlbum";
    /**
     * Photo removal under Communication/Album.
     */
    public static final String ALBUM_REMOVE_PHOTO = "Communication/Album/removePhoto";
    /**
     * 获取管家赠送的股东名单
     */
    public static final String MEMBER_OPEN_LIST = "Member/Member/openList";
    /**
     * 获取管家赠送的新鲜事名单
     */
    public static final String MOMENTS_OPEN_LIST = "Communication/Moments/openList";
    /**
     * 广播接受人
     */
    public static final String GROUP_BROADCAST_LIST_2 = "Communication/Group/groupBroadcastList";
    /**
     * 基本信息设置
     */
    public static final String MEMINFO_WORK_IN_MOMENTS_SET = "Communication/Meminfo/workInMomentsSet";
    /**
     * 企业分类列表
     */
    public static final String COMPANY_CLASS = "Company/MyStore/companyClass";
    /**
     * 商铺分类列表
     */
    public static final String MY_STORE_STORE_CLASS_LIST = "Store/MyStore/storeClassList";
    /**
     * Area lookup under Store/MyStore. MEMBER_ADDRESS_AREA_LIST ("Member/MemberAddress/areaList")
     * is a different path with a similar name.
     */
    public static final String MY_STORE_GET_AREA = "Store/MyStore/getArea";
    /**
     * 检测店铺名是否可用
     */
    public static final String MY_STORE_CHECK_STORE_NAME = "Store/MyStore/checkStoreName";
    /**
     * 批量（多文件）上传图片到OSS
     */
    public static final String MY_STORE_UPLOAD_PHOTOS = "Store/MyStore/uploadPhotos";
    /**
     * 批量（多文件）上传图片到OSS
     */
    public static final String NEWS_UPLOAD_PHOTOS = "News/MyNewsArticle/uploadPhotos";
    /**
     * 创建商铺
     */
    public static final String MY_STORE_CREATE_STORE = "Store/MyStore/createStore";

    /**
     * 我加入的店铺列表（用于商品转发等使用）
     */
    public static final String MY_STORE_INDEX = "Store/MyStore/index";
    /**
     * Store member list path. Its "get" prefix sets it apart from most Store/MyStore actions,
     * which begin with a verb such as add or update.
     */
    public static final String MY_STORE_MEMBER_LIST = "Store/MyStore/getStoreMemberList";


    /**
     * 商品分类列表
     */
    public static final String MY_STORE_GOODS_CLASS_LIST = "Store/MyStoreGoods/goodsClassList";

    /**
     * Query-style class list. MY_STORE_GOODS_CLASS_LIST, a slash-style path, differs from this
     * name by one underscore, and the two values have nothing in common.
     */
    public static final String MYSTORE_GOODS_CLASS_LIST = "index.php?act=mystore_goods&op=class_list";

    /**
     * 检查版本信息
     */
    public static final String CURRENT_VERSION = "Home/Public/currentVersion";
    /**
     * 添加转账餐卷
     */
    public static final String MY_STORE_ADD_ITEM = "Store/MyStore/addItem";
    /**
     * 微信活动操作接口
     */
    public static final String MY_STORE_EDIT_ACTIVITY = "Store/MyStore/editActivity";
    /**
     * 购买流程
     */
    public static final String MEMBER_BUY_ORDER_CONFIRM = "Store/MemberBuy/orderConfirm";
    /**
     * 个人中心
     */
    public static final String MEMBER_MY_INDEX = "Member/My/index";
    /**
     * 商品购买接口
     */
    public static final String MEMBER_BUY_BUY_2 = "Store/MemberBuy/buy";
    /**
     * 获取默认地址
     */
    public static final String MEMBER_ADDRESS_GET_DEFAULT = "Member/MemberAddress/getDefaultAddress";

    /**
     * 地址列表
     */
    public static final String MEMBER_ADDRESS_LIST_2 = "Member/MemberAddress/addressList";
    /**
     * Area list under Member/MemberAddress. It sits among the "_2" address entries, which are
     * slash-style and do not equal the query-style originals.
     */
    public static final String MEMBER_ADDRESS_AREA_LIST = "Member/MemberAddress/areaList";
    /**
     * 添加地址
     */
    public static final String MEMBER_ADDRESS_ADD_2 = "Member/MemberAddress/addressAdd";
    /**
     * 删除地址
     */
    public static final String MEMBER_ADDRESS_DEL_2 = "Member/MemberAddress/addressDel";
    /**
     * 编辑地址
     */
    public static final String MEMBER_ADDRESS_EDIT_2 = "Member/MemberAddress/addressEdit";
    /**
     * 设置默认地址
     */
    public static final String MEMBER_ADDRESS_SET_DEFAULT_2 = "Member/MemberAddress/setDefaultAddress";

    /**
     * 我收藏的店铺
     */
    public static final String MEMBER_MY_COLLECT = "Member/Member/mycollect";

    /**
     * 产品详情及订单流
     */
    public static final String STORE_GOODS_DETAIL_2 = "Store/Store/goodsDetail";
    /**
     * 创建感恩父订单
     */
    public static final String MEMBER_BUY_RECHARGE_2 = "Store/MemberBuy/recharge";
    /**
     * 现付款
     */
    public static final String MEMBER_BUY_CASH_PAY = "Store/MemberBuy/cashPay";
    /**
     * Unlike many "_2" names, this does not repeat MEMBER_ORDER_LIST. That one is query-style
     * ("act=member_order&op=order_list"), while this is "Store/MemberOrder/orderList".
     */
    public static final String MEMBER_ORDER_LIST_2 = "Store/MemberOrder/orderList";
    /**
     * 获取购买者订单着装信息
     */
    public static final String MEMBER_ORDER_MESSAGE_TOTAL = "Store/MemberOrder/getMyOrderMessageTotal";
    /**
     * 获取商户订单着装信息
     */
    public static final String MY_STORE_ORDER_MESSAGE_TOTAL = "Store/MyStoreOrder/getSellerOrderMessageTotal";
    /**
     * 修改支付密码的第一步（获取验证码）
     */
    public static final String MEMBER_ACCOUNT_VC_APPLY = "Member/Account/vcApply";
    /**
     * 获取图片验证码
     */
    public static final String MEMBER_ACCOUNT_VC_CODE = "Member/Account/vccode";
    /**
     * 第二步验证是否可以修改支付密码
     */
    public static final String MEMBER_ACCOUNT_VC_CHECK = "Member/Account/vcCheck";
    /**
     * 修改登录密码第二步
     */
    public static final String MEMBER_ACCOUNT_UPDATE_PWD = "Member/Account/updatePwd";
    /**
     * 修改登录密码 发送短信验证码
     */
    public static final String MEMBER_ACCOUNT_VC_OLDLOGIN = "Member/Account/vcOldlogin";
    /**
     * 修改支付密码 发送短信验证码
     */
    public static final String MEMBER_ACCOUNT_VC_OLDPAY = "Member/Account/vcOldpay";
    /**
     * 修改登录密码 修改支付密码
     */
    public static final String MEMBER_ACCOUNT_UPDATE_PAY_PWD = "Member/Account/updatePayPwd";
    /**
     * 获取商铺账单列表
     */
    public static final String MY_STORE_BILL_LIST = "Store/MyStoreBill/billList";
    /**
     * 修改商品多图
     */
    public static final String MY_STORE_GOODS_UPDATE_IMGS = "Store/MyStoreGoods/updateGoodsImgs";
    /**
     * 获取商户保证金
     */
    public static final String MY_STORE_BOND = "Store/MyStoreBond/bond";
    /**
     * Lowercase "addbond", next to "bond" and "outbond" under Store/MyStoreBond.
     */
    public static final String MY_STORE_ADD_BOND = "Store/MyStoreBond/addbond";
    /**
     * Third entry of the Store/MyStoreBond group, also lowercase.
     */
    public static final String MY_STORE_OUT_BOND = "Store/MyStoreBond/outbond";
    /**
     * 个人店铺信息
     */
    public static final String MY_STORE_STORE_DETAIL = "Store/MyStore/storeDetail";
    /**
     * 加入收藏夹
     */
    public static final String MEMBER_ADD_COLLECT = "Member/Member/addcollect";
    /**
     * 删除收藏
     */
    public static final String MEMBER_DEL_COLLECT = "Member/Member/delcollect";
    /**
     * 商铺状态店铺上下班
     */
    public static final String MY_STORE_UPDATE_STORE_STATUS = "Store/MyStore/updateStoreStatus";
    /**
     * Slash-style store update. MY_STORE_UPDATE_STORE is query-style, so the "_2" suffix marks a
     * different string.
     */
    public static final String MY_STORE_UPDATE_STORE_2 = "Store/MyStore/updateStore";
    /**
     * Image update for a store, under Store/MyStore. MY_STORE_GOODS_UPDATE_IMGS is the goods
     * counterpart under Store/MyStoreGoods.
     */
    public static final String MY_STORE_UPDATE_STORE_IMGS = "Store/MyStore/updateStoreImgs";
    /**
     * Lowercase "userinfo" under Store/MyStore. It is unrelated to USER_INFO
     * ("Communication/Index/userInfo").
     */
    public static final String MY_STORE_USER_INFO = "Store/MyStore/userinfo";
    /**
     * Lowercase "deluser", paired with "adduser" and "enableuser" under the same controller.
     */
    public static final String MY_STORE_DEL_USER = "Store/MyStore/deluser";
    /**
     * Add-user path under Store/MyStore.
     */
    public static final String MY_STORE_ADD_USER = "Store/MyStore/adduser";
    /**
     * Same action segment as MY_STORE_CARDS_ENABLE_USER, but under a different controller, so the
     * strings are not equal.
     */
    public static final String MY_STORE_ENABLE_USER = "Store/MyStore/enableuser";
    /**
     * City/Index/index. CITY_INDEX_CITY shares the "City/Index/" prefix.
     */
    public static final String CITY_INDEX_INDEX = "City/Index/index";
    /**
     * 获取同城附近的内容
     */
    public static final String CITY_NEARBY_INDEX = "City/Nearby/index";
    /**
     * Equal to CITY_NEARBY_STORE, "City/Nearby/store", so either name reaches the same path.
     */
    public static final String CITY_NEARBY_STORE_2 = "City/Nearby/store";
    /**
     * City/Nearby action "like", a single lowercase word.
     */
    public static final String CITY_NEARBY_LIKE = "City/Nearby/like";
    /**
     * 根据经纬度获取当前所在城市
     */
    public static final String CITY_INDEX_CITY = "City/Index/city";


    /**
     * 评论列表
     */
    public static final String MY_STORE_COMMENT_LIST = "Store/MyStoreComment/commentList";
    /**
     * Same string as STORE_INDEX_3 ("Store/Store/index"). Neither equals the query-style
     * STORE_INDEX.
     */
    public static final String STORE_INDEX_2 = "Store/Store/index";
    /**
     * 获取店铺所有商品分类和前8条商品或获取商品分类下的商品
     */
    public static final String STORE_GOODS_LIST = "Store/Store/goodsList";


    /**
     * Activity check under Store/MyStore. Its "is" prefix sets it apart from the edit/add/del item
     * actions nearby.
     */
    public static final String MY_STORE_IS_ACTIVITY = "Store/MyStore/isActivity";
    /**
     * 更新微信活动
     */
    public static final String MY_STORE_EDIT_ITEM = "Store/MyStore/editItem";
    /**
     * Delete counterpart of MY_STORE_EDIT_ITEM and MY_STORE_ADD_ITEM.
     */
    public static final String MY_STORE_DEL_ITEM = "Store/MyStore/delItem";
    /**
     * Query-style login with act=login. The other login-related entries use either act=login or
     * the slash-style Home/Member prefix.
     */
    public static final String LOGIN_INDEX = "index.php?act=login&op=index";
    /**
     * News/MyNews list. The News/MyNewsArticle and News/NewsArticle groups below have separate
     * prefixes.
     */
    public static final String NEWS_MY_NEWS_LIST = "News/MyNews/newsList";
    /**
     * Detail path under News/MyNews. NEWS_ARTICLE_DETAIL and NEWS_ARTICLE_DETAIL_2 use the other
     * two News controllers.
     */
    public static final String NEWS_MY_NEWS_DETAIL = "News/MyNews/newsDetail";
    /**
     * Create path under News/MyNews.
     */
    public static final String NEWS_MY_CREATE_NEWS = "News/MyNews/createNews";
    /**
     * Image removal under News/MyNews, matching NEWS_REMOVE_ARTICLE_IMG in the MyNewsArticle
     * group.
     */
    public static final String NEWS_MY_REMOVE_NEWS_IMG = "News/MyNews/removeNewsImg";
    /**
     * Image update path under News/MyNews.
     */
    public static final String NEWS_MY_UPDATE_NEWS_IMGS = "News/MyNews/updateNewsImgs";
    /**
     * Update path under News/MyNews. NEWS_UPDATE_NEWS_STATUS shares the controller but has its own
     * action.
     */
    public static final String NEWS_MY_UPDATE_NEWS = "News/MyNews/updateNews";
    /**
     * Name check under News/MyNews, shaped like MY_STORE_CHECK_STORE_NAME and
     * ORGNIZE_MY_STORE_CHECK_STORE_NAME.
     */
    public static final String NEWS_MY_CHECK_NEWS_NAME = "News/MyNews/checkNewsName";
    /**
     * News/MyNewsArticle list. NEWS_NEWS_ARTICLE_LIST uses News/NewsArticle instead, with the same
     * action segment.
     */
    public static final String NEWS_ARTICLE_LIST = "News/MyNewsArticle/articleList";
    /**
     * 条件内容分类接口
     */
    public static final String NEWS_CLASS_LIST = "News/MyNewsArticle/classList";
    /**
     * Class add under News/MyNewsArticle, paired with del and edit below.
     */
    public static final String NEWS_ADD_CLASS = "News/MyNewsArticle/addClass";
    /**
     * Class delete path under News/MyNewsArticle.
     */
    public static final String NEWS_DEL_CLASS = "News/MyNewsArticle/delClass";
    /**
     * Class edit path under News/MyNewsArticle.
     */
    public static final String NEWS_EDIT_CLASS = "News/MyNewsArticle/editClass";
    /**
     * Article image removal under News/MyNewsArticle.
     */
    public static final String NEWS_REMOVE_ARTICLE_IMG = "News/MyNewsArticle/removeArticleImg";
    /**
     * Article create path under News/MyNewsArticle.
     */
    public static final String NEWS_CREATE_ARTICLE = "News/MyNewsArticle/createArticle";
    /**
     * Article image update path under News/MyNewsArticle.
     */
    public static final String NEWS_UPDATE_ARTICLE_IMGS = "News/MyNewsArticle/updateArticleImgs";
    /**
     * Article update path under News/MyNewsArticle.
     */
    public static final String NEWS_UPDATE_ARTICLE = "News/MyNewsArticle/updateArticle";
    /**
     * News/MyNewsArticle/articleDetail. NEWS_ARTICLE_DETAIL_2 holds the News/NewsArticle version,
     * so the two differ.
     */
    public static final String NEWS_ARTICLE_DETAIL = "News/MyNewsArticle/articleDetail";
    /**
     * 内容列表
     */
    public static final String NEWS_NEWS_ARTICLE_LIST = "News/NewsArticle/articleList";
    /**
     * 专题列表
     */
    public static final String NEWS_NEWS_LIST = "News/NewsArticle/newsList";
    /**
     * 查看内容更多评论
     */
    public static final String NEWS_MORE_COMMENT = "News/NewsArticle/moreComment";
    /**
     * 评论内容
     */
    public static final String NEWS_ARTICLE_COMMENT = "News/NewsArticle/articleComment";
    /**
     * 内容详情
     */
    public static final String NEWS_ARTICLE_DETAIL_2 = "News/NewsArticle/articleDetail";
    /**
     * 专题详情
     */
    public static final String NEWS_NEWS_DETAIL = "News/NewsArticle/newsDetail";
    /**
     * 专题目录
     */
    public static final String NEWS_NEWS = "News/NewsArticle/news";
    /**
     * 点赞
     */
    public static final String NEWS_CLICKZAN = "News/NewsArticle/clickzan";
    /**
     * 取消点赞
     */
    public static final String NEWS_CANCELZAN = "News/NewsArticle/cancelzan";
    /**
     * Member/Account avatar update. MEMBER_ACCOUNT_UPDATE_REAL_AVATAR is a separate action on the
     * same controller.
     */
    public static final String MEMBER_ACCOUNT_UPDATE_AVATAR = "Member/Account/updateAvatar";
    /**
     * The "updateRealAvatar" action differs from "updateAvatar" only in the word "Real".
     */
    public static final String MEMBER_ACCOUNT_UPDATE_REAL_AVATAR = "Member/Account/updateRealAvatar";
    /**
     * Nickname update under Member/Account.
     */
    public static final String MEMBER_ACCOUNT_UPDATE_NICKNAME = "Member/Account/updateNickname";
    /**
     * Gender update under Member/Account.
     */
    public static final String MEMBER_ACCOUNT_UPDATE_GENDER = "Member/Account/updateGender";
    /**
     * Store/MemberOrder order detail. MY_STORE_ORDER_DETAIL uses the Store/MyStoreOrder controller
     * instead.
     */
    public static final String STORE_MEMBER_ORDER_DETAIL = "Store/MemberOrder/orderDetail";
    /**
     * Store/MemberOrder update. MY_STORE_ORDER_UPDATE_ORDER targets Store/MyStoreOrder.
     */
    public static final String STORE_MEMBER_ORDER_UPDATE = "Store/MemberOrder/updateOrder";
    /**
     * Drawback apply path under Store/MemberOrder.
     */
    public static final String STORE_MEMBER_ORDER_DRAWBACK_APPLY = "Store/MemberOrder/drawbackApply";
    /**
     * 评价
     */
    public static final String STORE_MEMBER_ORDER_COMMENT_ADD = "Store/MemberOrder/commentAdd";
    /**
     * 店铺评价回复
     */
    public static final String STORE_MY_STORE_COMMENT_REPLY = "Store/MyStoreComment/commentReply";
    /**
     * 公司点评回复内容
     */
    public static final String STORE_COMMENT_REPLY = "Store/Comment/commentReply";
    /**
     * 用户登录 smsv2
     */
    public static final String HOME_MEMBER_LOGIN_NEW = "Home/Member/login_new";
    /**
     * Home/Member phone status path, one of the login-related Home/Member actions.
     */
    public static final String HOME_MEMBER_PHONE_STATUS = "Home/Member/phoneStatus";
    /**
     * Home/Member/vcApply. MEMBER_ACCOUNT_VC_APPLY ("Member/Account/vcApply") and the query-style
     * LOGIN_VC_APPLY share the action name but not the full string.
     */
    public static final String HOME_MEMBER_VC_APPLY = "Home/Member/vcApply";
    /**
     * Home/Member/vcCheck, distinct from MEMBER_ACCOUNT_VC_CHECK and the query-style
     * LOGIN_VC_CHECK.
     */
    public static final String HOME_MEMBER_VC_CHECK = "Home/Member/vcCheck";
    /**
     * Registration apply under Home/Member, with the "vcReg" stem.
     */
    public static final String HOME_MEMBER_VC_REG_APPLY = "Home/Member/vcRegApply";
    /**
     * The segment "vcRegCheck_new" keeps its underscore suffix as written.
     */
    public static final String HOME_MEMBER_VC_REG_CHECK_NEW = "Home/Member/vcRegCheck_new";
    /**
     * The segment "vcRegCheckUMen" is kept exactly as written, including its capitals.
     */
    public static final String HOME_MEMBER_VC_REG_CHECK_UMEN = "Home/Member/vcRegCheckUMen";
    /**
     * "loginUMen" is kept exactly as written. HOME_MEMBER_LOGIN_NEW is a separate Home/Member
     * login action.
     */
    public static final String HOME_MEMBER_LOGIN_UMEN = "Home/Member/loginUMen";
    /**
     * 忘记密码设置
     */
    public static final String HOME_MEMBER_RESET_PASSWORD = "Home/Member/resetPassWord";
    /**
     * Slash-style member auth. MEMBER_AUTH is query-style ("act=member_auth&op=memberAuth"), so
     * the two strings differ.
     */
    public static final String MEMBER_ACCOUNT_MEMBER_AUTH = "Member/Account/memberAuth";
    /**
     * 管家退出登录
     */
    public static final String MEMBER_MEMBER_LOGOUT = "Member/Member/logout";
    /**
     * 查询主页接口
     */
    public static final String CITY_SEARCH_INDEX = "City/Search/index";
    /**
     * City/Search goods search. CITY_SEARCH and CITY_SEARCH_NEWS share the "City/Search/" prefix.
     */
    public static final String CITY_SEARCH_GOODS = "City/Search/searchGoods";
    /**
     * City/Search/search: the controller and action words are the same.
     */
    public static final String CITY_SEARCH = "City/Search/search";
    /**
     * News search under City/Search.
     */
    public static final String CITY_SEARCH_NEWS = "City/Search/searchNews";
    /**
     * News/MyNews index.
     */
    public static final String NEWS_MY_NEWS_INDEX = "News/MyNews/index";
    /**
     * 管家注册 获取手机号码及验证码 smsv2接口
     * 通用
     */
    public static final String LOGIN_VC_REG_APPLY = "index.php?act=login&op=vcRegApply";
    /**
     * 1042    开单金额必须在0-100000
     */
    public static final String CODE_1042 = "1042";
    /**
     * 1164	该员工未加入公司模式
     */
    public static final String CODE_1164 = "1164";
    /**
     * 1043    工作记录内容不能大于五千
     */
    public static final String CODE_1043 = "1043";
    /**
     * 1044    照片不能为空
     */
    public static final String CODE_1044 = "1044";
    /**
     * 1045    照片不多余10张
     */
    public static final String CODE_1045 = "1045";
    /**
     * 1046    无此会员订单
     */
    public static final String CODE_1046 = "1046";
    /**
     * 1047    无此会员员工，需要会员在群组中张贴基本信息
     */
    public static final String CODE_1047 = "1047";
    /**
     * 1048    此会员非企业
     */
    public static final String CODE_1048 = "1048";
    /**
     * 1049    工作位置未设置
     */
    public static final String CODE_1049 = "1049";
    /**
     * 10491  视频只能有一个
     */
    public static final String CODE_10491 = "10491";
    /**
     * 1190  转发内容管理员不能传递
     */
    public static final String CODE_1190 = "1190";
    /**
     * 1191	id或type不能为空
     */
    public static final String CODE_1191 = "1191";
    /**
     * 1050    此订单远程工作已设置
     */
    public static final String CODE_1050 = "1050";
    /**
     * Lowercase path that starts with "/", unlike OA_V1_0_10700 and OA_V1_0_10701, which have no
     * leading slash. It also differs in case from the "Oa/..." entries, so the two forms are
     * distinct strings.
     */
    public static final String OA_V1_0_1016 = "/oa/v1.0/1016";
    /**
     * 1051    无登录信息
     */
    public static final String CODE_1051 = "1051";
    /**
     * 1052    无中金这个公司信息
     */
    public static final String CODE_1052 = "1052";
    /**
     * 1053    员工未进入公司
     */
    public static final String CODE_1053 = "1053";
    /**
     * 1056    工作内容未填写
     */
    public static final String CODE_1056 = "1056";
    /**
     * 1057    工作照片每天不能超出50张
     */
    public static final String CODE_1057 = "1057";
    /**
     * 1060    公司未审核
     */
    public static final String CODE_1060 = "1060";
    /**
     * 10698优惠金额不能少于1元
     */
    public static final String CODE_10698 = "10698";
    /**
     * 10669	该订单未中金结算
     */
    public static final String CODE_10669 = "10669";
    /**
     * 10670	内容已被删除
     */
    public static final String CODE_10670 = "10670";
    /**
     * 10671	您的帐号在别处登陆，您已被迫退出
     */
    public static final String CODE_10671 = "10671";
    /**
     * 10672	数据已被删除
     */
    public static final String CODE_10672 = "10672";
    /**
     * 1061   工作账户已存在
     */
    public static final String CODE_1061 = "1061";
    /**
     * "Oa/OaPhoto/" prefix with a capital O. Its action segment "uploadPhotos" is shared with
     * other controllers, but only under this prefix.
     */
    public static final String OA_PHOTO_UPLOAD_PHOTOS = "Oa/OaPhoto/uploadPhotos";
    /**
     * 文件上传
     */
    public static final String OA_ATTACH_UPLOAD_ATTACHS = "Oa/OaAttach/uploadAttachs";
    /**
     * 下班卡打开结束
     */
    public static final String CODE_1009 = "1009";
    /**
     * 员工离线
     */
    public static final String CODE_1010 = "1010";
    /**
     * GPS关闭
     */
    public static final String CODE_1011 = "1011";
    /**
     * 地图服务出错
     */
    public static final String CODE_1012 = "1012";
    /**
     * 请选择上班卡
     */
    public static final String CODE_1013 = "1013";
    /**
     * 电话号码不能存在
     */
    public static final String CODE_1014 = "1014";
    /**
     * 上班卡为空
     */
    public static final String CODE_1020 = "1020";
    /**
     * 中金为空
     */
    public static final String CODE_1021 = "1021";
    /**
     * 中金写入MySql失败
     */
    public static final String CODE_1022 = "1022";
    /**
     * 中金数据错误
     */
    public static final String CODE_1023 = "1023";
    /**
     * KEY错误
     */
    public static final String CODE_1024 = "1024";
    /**
     * MD5数据未加密
     */
    public static final String CODE_1025 = "1025";
    /**
     * 聚宝盆添加错误
     */
    public static final String CODE_1030 = "1030";
    /**
     * 数据签名错误
     */
    public static final String CODE_1031 = "1031";
    /**
     * 上斑卡为空
     */
    public static final String CODE_1032 = "1032";
    /**
     * 该公式员工超过50人
     */
    public static final String CODE_1033 = "1033";
    /**
     * 1034	实名认证未通过
     */
    public static final String CODE_1034 = "1034";
    /**
     * 1035	您已经注册过
     */
    public static final String CODE_1035 = "1035";
    /**
     * 1036	您没进群聊
     */
    public static final String CODE_1036 = "1036";
    /**
     * 1037	无员工认证资料
     */
    public static final String CODE_1037 = "1037";
    /**
     * 1038	无公司信息
     */
    public static final String CODE_1038 = "1038";
    /**
     * 1039	该职位最大有5个人报名
     */
    public static final String CODE_1039 = "1039";
    /**
     * 1040	您是管理员不能报名或已离职
     */
    public static final String CODE_1040 = "1040";
    /**
     * 1041	该职位已面试过了
     */
    public static final String CODE_1041 = "1041";
    /**
     * smsv2接口(发送验证码)
     */
    public static final String LOGIN_VC_APPLY = "index.php?act=member_account&op=vcApply";
    /**
     * 用户尚未开启群应用
     */
    public static final String CODE_1081 = "1081";
    /**
     * 该公司不存在或者未开启群聊
     */
    public static final String CODE_1082 = "1082";
    /**
     * 公司工资额小于工资要求
     */
    public static final String CODE_1083 = "1083";
    /**
     * 好友不是公司成员
     */
    public static final String CODE_1084 = "1084";
    /**
     * 您不是企业外部员工
     */
    public static final String CODE_1086 = "1086";
    /**
     * 非办公星
     */
    public static final String CODE_1087 = "1087";
    /**
     * 该币额不足够
     */
    public static final String CODE_1088 = "1088";
    /**
     * 公司营业执照已有人注册
     */
    public static final String CODE_1089 = "1089";
    /**
     * 员工人数错误
     */
    public static final String CODE_10891 = "10891";
    /**
     * 1054    签名不能为空
     */
    public static final String CODE_1054 = "1054";
    /**
     * 1055    未签名
     */
    public static final String CODE_1055 = "1055";
    /**
     * 1058    未在员工表中找到该用户的信息
     */
    public static final String CODE_1058 = "1058";
    /**
     * 1059    您还没开通企业职能，请先开通企业职能
     */
    public static final String CODE_1059 = "1059";
    /**
     * 1090	请求的 Json 参数解析失败
     */
    public static final String CODE_1090 = "1090";
    /**
     * 1091	时间转换错误
     */
    public static final String CODE_1091 = "1091";
    /**
     * 1100	管家不存在
     */
    public static final String CODE_1100 = "1100";
    /**
     * 1101	员工不在同模式
     */
    public static final String CODE_1101 = "1101";
    /**
     * 1102	请求接口错误，缺少参数
     */
    public static final String CODE_1102 = "1102";
    /**
     * 1103	相应员工不存在
     */
    public static final String CODE_1103 = "1103";
    /**
     * 1104	公司不存在
     */
    public static final String CODE_1104 = "1104";
    /**
     * 1105	公司人囧过多
     */
    public static final String CODE_1105 = "1105";
    /**
     * 1106	不是公司员工
     */
    public static final String CODE_1106 = "1106";
    /**
     * 1107	请先上班
     */
    public static final String CODE_1107 = "1107";
    /**
     * 1108	请先完成五分钟任务
     */
    public static final String CODE_1108 = "1108";
    /**
     * 1109	已经完成五分钟任务
     */
    public static final String CODE_1109 = "1109";
    /**
     * 1110	今日本乎完成
     */
    public static final String CODE_1110 = "1110";
    /**
     * 10695	解密错误
     */
    public static final String CODE_10695 = "10695";
    /**
     * 10696	券码未激活或已使用
     */
    public static final String CODE_10696 = "10696";
    /**
     * 1062  身份尚未认证
     */
    public static final String CODE_1062 = "1062";
    /**
     * 1063  该老板未开通远程工作身份
     */
    public static final String CODE_1063 = "1063";
    /**
     * 1064  该企业已认证
     */
    public static final String CODE_1064 = "1064";
    /**
     * 1065  无此公司AC账户
     */
    public static final String CODE_1065 = "1065";
    /**
     * 1066  已打卡
     */
    public static final String CODE_1066 = "1066";
    /**
     * 1067  请推迟1-2分钟重试
     */
    public static final String CODE_1067 = "1067";
    /**
     * 1068  还为下班上班卡
     */
    public static final String CODE_1068 = "1068";
    /**
     * 1069  公司不存在AC关系
     */
    public static final String CODE_1069 = "1069";
    /**
     * 10691      分销员提现支付密码不能为空
     */
    public static final String CODE_10691 = "10691";
    /**
     * 10692      提现金额有误
     */
    public static final String CODE_10692 = "10692";
    /**
     * 10693      提现账号有误
     */
    public static final String CODE_10693 = "10693";
    /**
     * 10694      提现户头有误
     */
    public static final String CODE_10694 = "10694";
    /**
     * 10697      分销员帐户余额不足
     */
    public static final String CODE_10697 = "10697";
    /**
     * 10699    兑换金额不能少于1元
     */
    public static final String CODE_10699 = "10699";
    /**
     * 1070  临时转帐户，可以提现
     */
    public static final String CODE_1070 = "1070";
    /**
     * 1071      该用户不是夜大管家
     */
    public static final String CODE_1071 = "1071";
    /**
     * 1072      请在群中贴出基本信息
     */
    public static final String CODE_1072 = "1072";
    /**
     * 1073      您的管家等级无法发表微信
     */
    public static final String CODE_1073 = "1073";
    /**
     * 1074      超出发布新闻条数上限
     */
    public static final String CODE_1074 = "1074";
    /**
     * 1075      密码错误五次需24小时后才能提现
     */
    public static final String CODE_1075 = "1075";
    /**
     * 1076      没有绑定提现账号
     */
    public static final String CODE_1076 = "1076";
    /**
     * 1077      非分销员不可提现
     */
    public static final String CODE_1077 = "1077";
    /**
     * 1079       该企业已经认证
     */
    public static final String CODE_1079 = "1079";
    /**
     * 1080       用户还不是管家
     */
    public static final String CODE_1080 = "1080";
    /**
     * 修改支付密码的时否则验证码
     */
    public static final String LOGIN_VC_APPLY_2 = "index.php?act=login&op=vcApply";
    /**
     * 1181
     */
    public static final String CODE_1181 = "1181";
    /**
     * 1182
     */
    public static final String CODE_1182 = "1182";
    /**
     * 1183
     */
    public static final String CODE_1183 = "1183";
    /**
     * 1184
     */
    public static final String CODE_1184 = "1184";
    /**
     * 1132    此单您无权操作
     */
    public static final String CODE_1132 = "1132";
    /**
     * 1130 该单非制单
     */
    public static final String CODE_1130 = "1130";
    /**
     * 1131    此单(会员订单左右)已被审核
     */
    public static final String CODE_1131 = "1131";
    /**
     * 1133    超出7天未查看
     */
    public static final String CODE_1133 = "1133";
    /**
     * 1134    日费用为9.8元需要8折是7.84元
     */
    public static final String CODE_1134 = "1134";
    /**
     * 1135    小时费用为0.99元需要8折是0.79元
     */
    public static final String CODE_1135 = "1135";
    /**
     * 1136    出货量不能等于0
     */
    public static final String CODE_1136 = "1136";
    /**
     * 1137    客户已被审核不能修改
     */
    public static final String CODE_1137 = "1137";
    /**
     * 1138    发票已被审核不能修改
     */
    public static final String CODE_1138 = "1138";
    /**
     * 1139    员工已被审核不能修改
     */
    public static final String CODE_1139 = "1139";
    /**
     * 1140    该单已被审核不能修改
     */
    public static final String CODE_1140 = "1140";
    /**
     * 1141    此单您无权操作
     */
    public static final String CODE_1141 = "1141";
    /**
     * 1142    此单非制单
     */
    public static final String CODE_1142 = "1142";
    /**
     * 1143    此单已被审核
     */
    public static final String CODE_1143 = "1143";
    /**
     * 1144    出货量不能等于0
     */
    public static final String CODE_1144 = "1144";
    /**
     * 1145    请输入6-20位字符密码
     */
    public static final String CODE_1145 = "1145";
    /**
     * 1150    已转发到频道
     */
    public static final String CODE_1150 = "1150";
    /**
     * 1151    您还没有创立频道
     */
    public static final String CODE_1151 = "1151";
    /**
     * 1152    方案名称不能为空
     */
    public static final String CODE_1152 = "1152";
    /**
     * 1153    缺少方案序号
     */
    public static final String CODE_1153 = "1153";
    /**
     * 1154    此方案序号已被占用
     */
    public static final String CODE_1154 = "1154";
    /**
     * 1155    公司员工超过50人必须是星级会员
     */
    public static final String CODE_1155 = "1155";
    /**
     * 1111	未找到您报名的信息
     */
    public static final String CODE_1111 = "1111";
    /**
     * oa/v1.0/10701
     */
    public static final String OA_V1_0_10701 = "oa/v1.0/10701";
    /**
     * oa/v1.0/10700
     */
    public static final String OA_V1_0_10700 = "oa/v1.0/10700";
    /**
     * 企业新闻列表
     */
    public static final String COMPANY_STORE_NEWS_LIST = "Company/Store/newsList";
    /**
     * 企业新闻详情
     */
    public static final String COMPANY_STORE_NEWS_DETAIL = "Company/Store/newsDetail";
    /**
     * 获取面试员工信息
     */
    public static final String COMPANY_INTERVIEW_MEMBER_LIST = "Company/MyStore/getInterviewMemberList";
    /**
     * 获取员工位置
     */
    public static final String COMPANY_EMPLOYEES_LOCATION = "Company/MyStore/getEmployeesLocation";
    /**
     * 获取公司所有员工最新位置
     */
    public static final String COMPANY_LOCATION_MEMBER_LIST = "Company/MyStore/getLocationMemberList";
    /**
     * Numeric code string between CODE_1111 and CODE_1113. As with every CODE_ constant, compare a
     * received code with equals on the whole string, not with ==, because a string parsed from a
     * response is a separate object from this literal.
     */
    public static final String CODE_1112 = "1112";
    /**
     * 余额不足
     */
    public static final String CODE_1113 = "1113";
    /**
     * 提交地址有误
     */
    public static final String CODE_1114 = "1114";
    /**
     * 图片/语音/视频 不能为空
     */
    public static final String CODE_1115 = "1115";
    /**
     * 信息内容不能为空
     */
    public static final String CODE_1116 = "1116";
    /**
     * 您已经签到过
     */
    public static final String CODE_1117 = "1117";
    /**
     * 签到失败
     */
    public static final String CODE_1118 = "1118";
    /**
     * 企业点评
     */
    public static final String COMPANY_STORE_SET_COMMENT = "Company/Store/setComment";
    /**
     * 缴费金额不能为空
     */
    public static final String CODE_1120 = "1120";
    /**
     * 该缴费信息不存在
     */
    public static final String CODE_1121 = "1121";
    /**
     * 申请兑换许愿燕数量必须大于0
     */
    public static final String CODE_1122 = "1122";
    /**
     * 序号数量有误
     */
    public static final String CODE_1123 = "1123";
    /**
     * 今日不能再兑换
     */
    public static final String CODE_1124 = "1124";
    /**
     * 许愿燕不够兑换
     */
    public static final String CODE_1125 = "1125";
    /**
     * 交易密码错误
     */
    public static final String CODE_1126 = "1126";
    /**
     * 您还不是千禧会员
     */
    public static final String CODE_1127 = "1127";
    /**
     * 您还不是巅峰会员
     */
    public static final String CODE_1128 = "1128";
    /**
     * 您还不是星级会员
     */
    public static final String CODE_1129 = "1129";
    /**
     * 第二步验证是否可以修改支付密码
     */
    public static final String LOGIN_VC_CHECK = "index.php?act=login&op=vcCheck";
    /**
     * YSY/MemberLapp action "Home_edit". The other Home_ entries (Home_create, Home_list,
     * Home_comment) use the same underscore style.
     */
    public static final String YSY_HOME_EDIT = "YSY/MemberLapp/Home_edit";
    /**
     * 工作准备 创建企业
     */
    public static final String COMPANY_MY_STORE_CREATE_COMPANY = "Company/MyStore/createCompany";
    /**
     * Api/Combo action for free company creation. COMBO_CHECK_FREE_USE shares the prefix.
     */
    public static final String COMBO_CREATE_FREE_COMPANY = "Api/Combo/createFreeCompany";
    /**
     * Api/Combo check path. The Api/Combo group continues further down with getComboList and
     * related entries.
     */
    public static final String COMBO_CHECK_FREE_USE = "Api/Combo/checkFreeUse";
    /**
     * 修改单位信息
     */
    public static final String COMPANY_UPDATE_STORE = "Company/MyStore/updateStore";
    /**
     * 修改企业状态
     */
    public static final String COMPANY_UPDATE_STORE_STATUS = "Company/MyStore/updateStoreStatus";
    /**
     * 修改资讯状态
     */
    public static final String NEWS_UPDATE_NEWS_STATUS = "News/MyNews/updateNewsStatus";
    /**
     * 获取所有收费标准及用户可用币额
     */
    public static final String STORE_INDEX_3 = "Store/Store/index";
    /**
     * Company/MyStore/storeDetail. MY_STORE_STORE_DETAIL uses "Store/MyStore/" with the same
     * action, so the two strings differ only in the first segment.
     */
    public static final String COMPANY_MY_STORE_STORE_DETAIL = "Company/MyStore/storeDetail";
    /**
     * 出去公司所有的职位信息
     */
    public static final String COMPANY_STORE_GOODS_LIST = "Company/Store/goodsList";
    /**
     * Company/MyStore/index. The "Store/MyStore/index" (MY_STORE_INDEX) and
     * "Orgnize/MyStore/index" entries share the action but not the prefix.
     */
    public static final String COMPANY_MY_STORE_INDEX = "Company/MyStore/index";
    /**
     * MEMBER_MEMCARD_INFO_2 further down holds the same string, "Member/Member/memcardInfo".
     */
    public static final String MEMBER_MEMCARD_INFO = "Member/Member/memcardInfo";
    /**
     * Memcard edit under Member/Member, next to the create and delete entries.
     */
    public static final String MEMBER_EDIT_MEMCARD = "Member/Member/editMemcard";
    /**
     * 电子名片删除
     */
    public static final String MEMBER_DEL_MEMCARD = "Member/Member/delMemcard";
    /**
     * 获取 教育经历  语义描述
     */
    public static final String MEMBER_GET_EDU = "Member/Member/getEDU";
    /**
     * 创建电子名片
     */
    public static final String MEMBER_CREATE_MEMCARD = "Member/Member/createMemcard";
    /**
     * 介绍信息设置
     */
    public static final String MEMBER_ACCOUNT_DETAIL_PRIVATE = "Member/Account/detailPrivate";
    /**
     * 基本信息设置接口
     */
    public static final String MEMBER_ACCOUNT_MEM_PRIVATE = "Member/Account/memPrivate";
    /**
     * 公告开关设置
     */
    public static final String MEMBER_ACCOUNT_NOTICE_INFO = "Member/Account/noticeInfo";
    /**
     * 通知开合设置
     */
    public static final String MEMBER_ACCOUNT_SET_NOTICE_DETAIL = "Member/Account/setNoticeDetail";
    /**
     * 获取消息开关配置
     */
    public static final String MESSAGE_GET_MESSAGE_SET = "Communication/Message/getMessageSet";
    /**
     * 消息开关设置
     */
    public static final String MESSAGE_MESSAGE_SET = "Communication/Message/messageSet";
    /**
     * 获取新订单消息
     */
    public static final String MESSAGE_NEW_ORDER_MESSAGE_LIST = "Communication/Message/newOrderMessageList";
    /**
     * 忽略订单消息
     */
    public static final String MESSAGE_CLEAR_MSG_BOX = "Communication/Message/clearMsgBox";
    /**
     * 获取发货消息
     */
    public static final String MESSAGE_DELIVERY_MESSAGE_LIST = "Communication/Message/deliveryMessageList";
    /**
     * 获取退款消息
     */
    public static final String MESSAGE_DRAWBACK_MESSAGE_LIST = "Communication/Message/drawbackMessageList";
    /**
     * 数据不完整
     */
    public static final String CODE_1156 = "1156";
    /**
     * 该币额不足够
     */
    public static final String CODE_1157 = "1157";
    /**
     * 该公司不能进群
     */
    public static final String CODE_1158 = "1158";
    /**
     * 该用户已被限制进入此群
     */
    public static final String CODE_1159 = "1159";
    /**
     * 没有内容
     */
    public static final String CODE_11600 = "11600";
    /**
     * 管理员才能审核
     */
    public static final String CODE_11601 = "11601";
    /**
     * 系统维护中
     */
    public static final String CODE_1161 = "1161";
    /**
     * 版本错误
     */
    public static final String CODE_1162 = "1162";
    /**
     * 版本状态错误
     */
    public static final String CODE_1170 = "1170";
    /**
     * 系统维护中
     */
    public static final String CODE_1171 = "1171";
    /**
     * 出现错误提示   系统维护中
     */
    public static final String CODE_1172 = "1172";
    /**
     * 该列表不存在
     */
    public static final String CODE_1173 = "1173";
    /**
     * 渠道不存在
     * http请求头中缺少渠道<br>
     */
    public static final String CODE_11497 = "11497";
    /**
     * 文件不存在
     */
    public static final String CODE_11498 = "11498";
    /**
     * 文件类型不支持
     */
    public static final String CODE_11499 = "11499";
    /**
     * 我的钱包
     */
    public static final String MEMBER_WALLET_INDEX_2 = "Member/MemberWallet/index";
    /**
     * 金额日志
     */
    public static final String MEMBER_WALLET_CASH_LOG = "Member/MemberWallet/cashLog";
    /**
     * 提现
     */
    public static final String MEMBER_WALLET_WITHDRAW_2 = "Member/MemberWallet/withdraw";
    /**
     * 余额互转
     */
    public static final String MEMBER_WALLET_TRANSFER = "Member/MemberWallet/transfer";
    /**
     * 店铺您的投诉
     * 提交投诉组织信息
     */
    public static final String STORE_COMPLAIN = "Store/Store/complain";
    /**
     * 个人中心数据
     */
    public static final String MEMBER_MYFOOTER_ANDROID = "Member/Member/myfooter_android";
    /**
     * 获取实时天气
     */
    public static final String MY_GET_WEATHER = "Member/My/getWeather";
    /**
     * 获取当日的曆法信息
     */
    public static final String MY_GET_CALENDAR = "Member/My/getCalendar";
    /**
     * 获取幸运信息
     */
    public static final String MY_GET_LUCK_INFO = "Member/My/getLuckInfo";
    /**
     * 获取星座列表
     */
    public static final String MY_GET_CONSTELLATION_LIST = "Member/My/getConstellationList";
    /**
     * Setter paired with MY_GET_CONSTELLATION_LIST under Member/My.
     */
    public static final String MY_SET_CONSTELLATION = "Member/My/setConstellation";
    /**
     * smsv2接口(发送注册验证码)
     */
    public static final String LOGIN_VC_REG_CHECK = "index.php?act=login&op=vcRegCheck";
    /**
     * 组织申请列表
     */
    public static final String ORGNIZE_APPLY_LIST = "Orgnize/Store/orgnizeApplyList";
    /**
     * 企业是否加入中組理由
     */
    public static final String ORGNIZE_STATUS = "Orgnize/Store/orgnizeStatus";
    /**
     * 组织退出
     */
    public static final String ORGNIZE_QUIT = "Orgnize/Store/orgnizeQuit";
    /**
     * 获取组织回复进度
     */
    public static final String STORE_ORGINZE_REPLAY_STATUS = "Store/Store/orginze_replay_status";
    /**
     * 查找组织
     */
    public static final String ORGNIZE_SEARCH = "Orgnize/Store/orgnizeSearch";
    /**
     * 我的特约内容
     */
    public static final String MEMINFO_WORK_LIST = "Communication/Meminfo/workList";
    /**
     * 获取最新咨询中的内容
     */
    public static final String MESSAGE_NEWS_MESSAGE_LIST = "Communication/Message/newsMessageList";
    /**
     * 获取咨询状态
     */
    public static final String MESSAGE_NEWS_LIST = "Communication/Message/newsList";
    /**
     * 获取咨询中内容类型为1，3，4，5，的内容
     */
    public static final String MESSAGE_NEWS_MESSAGE_LIST_2 = "Communication/Message/newsMessageList";
    /**
     * 商城消息
     */
    public static final String MESSAGE_MALL_MESSAGE_LIST = "Communication/Message/mallMessageList";
    /**
     * 获取已有个人认证的企业列表
     */
    public static final String MEMINFO_WORK_COMPANY_LIST = "Communication/Meminfo/workCompanyList";
    /**
     * 消息列表
     */
    public static final String MESSAGE_INDEX = "Communication/Message/index";
    /**
     * 獲取消息列表
     */
    public static final String MESSAGE_MEMBER_MESSAGE_LIST = "Communication/Message/memberMessageList";
    /**
     * 获取已存在的邮箱
     */
    public static final String CODE_1008 = "1008";
    /**
     * 单项删除附件
     */
    public static final String OA_ATTACH_REMOVE_ATTACH = "Oa/OaAttach/removeAttach";
    /**
     * 彻底删除附件
     */
    public static final String OA_ATTACH_DEL_ATTACH = "Oa/OaAttach/delAttach";
    /**
     * 重命名修改附件
     */
    public static final String OA_ATTACH_CHANGE_ATTACH = "Oa/OaAttach/changeAttach";
    /**
     * 会员圈参数
     */
    public static final String MEMINFO_WORK_LIST_NEW = "Communication/Meminfo/workList?new=1";
    /**
     * 基本信息个人隐私设置
     */
    public static final String MEMINFO_MOMENTS_LIST = "Communication/Meminfo/momentsList";
    /**
     * 我回复的内容列表
     */
    public static final String MESSAGE_NEWS_REPLY_LIST = "Communication/Message/newsReplyList";
    /**
     * 获取服务协议信息
     */
    public static final String PAPER_WORK_SERVICE_PROVISION = "Home/Paper/workServiceProvision";
    /**
     * 获取服务协议信息
     */
    public static final String PAPER_WORK_SERVICE_PROVISION_2 = "Home/Paper/workServiceProvision";
    /**
     * 输入的工资金额有误
     */
    public static final String CODE_1160 = "1160";
    /**
     * 邀请认证
     */
    public static final String MESSAGE_INVITE_AUTH = "Communication/Message/inviteAuth";
    /**
     * 该内容不存在
     */
    public static final String CODE_1163 = "1163";
    /**
     * Member/Member/feedBack, with a capital B kept as written.
     */
    public static final String MEMBER_FEED_BACK = "Member/Member/feedBack";
    /**
     * 售后申请列表
     */
    public static final String MESSAGE_DRAWBACK_APPLY_MESSAGE_LIST = "Communication/Message/drawbackApplyMessageList";
    /**
     * Comment message list under Communication/Message, one of many "...MessageList" actions on
     * that controller.
     */
    public static final String MESSAGE_COMMENT_MESSAGE_LIST = "Communication/Message/commentMessageList";
    /**
     * 他人回复答案列表
     */
    public static final String MESSAGE_REPLY_MESSAGE_LIST = "Communication/Message/ReplyMessageList";
    /**
     * 其它人对收货的确认
     */
    public static final String MESSAGE_RECEIPT_CONFIRM_MESSAGE_LIST = "Communication/Message/receiptConfirmMessageList";
    /**
     * Store/Store/commentList. MY_STORE_COMMENT_LIST uses Store/MyStoreComment, so the strings
     * differ.
     */
    public static final String STORE_COMMENT_LIST = "Store/Store/commentList";
    /**
     * 购买账户
     */
    public static final String CODE_1146 = "1146";
    /**
     * 该币额不足够
     */
    public static final String CODE_1148 = "1148";
    /**
     * 交易密码错误
     */
    public static final String CODE_1149 = "1149";
    /**
     * 客户名重复
     */
    public static final String CODE_11491 = "11491";
    /**
     * 该客户已有负责人
     */
    public static final String CODE_11492 = "11492";
    /**
     * 此单您无权操作
     */
    public static final String CODE_11493 = "11493";
    /**
     * 该单已被删除
     */
    public static final String CODE_11494 = "11494";
    /**
     * 参数错误 记录不存在
     */
    public static final String CODE_11495 = "11495";
    /**
     * 该名称已存在
     */
    public static final String CODE_11496 = "11496";
    /**
     * 信息传递
     */
    public static final String OA_MSG_SEND = "Oa/OaMsg/send";
    /**
     * Holds "1014", the same value as CODE_1014. A received "1014" equals both constants, and they
     * are interchangeable in any equals check.
     */
    public static final String CODE_1014_2 = "1014";
    /**
     * 收款二维码
     */
    public static final String MEMBER_PAYEE_QR = "Member/Member/payeeQr";
    /**
     * 验证码错误
     */
    public static final String CODE_1015 = "1015";
    /**
     * 企业创建数据组织创建接口
     */
    public static final String ORGNIZE_MY_STORE_CREATE_STORE = "Orgnize/MyStore/createStore";
    /**
     * 获取组织分类
     */
    public static final String ORGNIZE_MY_STORE_ORGNIZE_CLASS = "Orgnize/MyStore/orgnize_class";
    /**
     * 检测组织名称
     */
    public static final String ORGNIZE_MY_STORE_CHECK_STORE_NAME = "Orgnize/MyStore/checkStoreName";
    /**
     * 我的创建组织
     */
    public static final String ORGNIZE_MY_STORE_INDEX = "Orgnize/MyStore/index";
    /**
     * 回复企业信息
     */
    public static final String STORE_ORGINZE_REPLAY = "Store/Store/orginze_replay";
    /**
     * 企业已回复至列表
     */
    public static final String STORE_ORGINZE_REPLAY_LIST = "Store/Store/orginze_replay_list";
    /**
     * 获取组织
     */
    public static final String ORGNIZE_STORE_ORGNIZE_LIST = "Orgnize/Store/orgnizeList";
    /**
     * 申请加入组织
     */
    public static final String ORGNIZE_STORE_ORGNIZE_APPLY = "Orgnize/Store/orgnizeApply";
    /**
     * 修改登录密码的验证四位短信验证码
     */
    public static final String MEMBER_ACCOUNT_MODIPWD_2 = "index.php?act=member_account&op=modipwd";

    /**
     * 将智能锁开启闭合状态传入后台
     */
    public static final String YSY_DEVICE_CHECK_PASSWORD = "YSY/MemberLapp/Device_check_password";
    /**
     * 修改智能锁短密码接口
     */
    public static final String YSY_DEVICE_SET_LOCK = "YSY/MemberLapp/Device_set_lock";
    /**
     * 智能锁设置密码
     */
    public static final String YSY_DEVICE_SET_PASSWORD = "YSY/MemberLapp/Device_set_password";
    /**
     * 获取智能锁短密码，家庭公约，共享
     */
    public static final String YSY_DECICE_INFOLIST = "YSY/MemberLapp/Decice_infolist";
    /**
     * YSY/MemberLapp/DeviceReply. YSY_DEVICE_REPLY_DEL appends "Del" to the same stem.
     */
    public static final String YSY_DEVICE_REPLY = "YSY/MemberLapp/DeviceReply";
    /**
     * 设置喜欢和不喜欢
     */
    public static final String YSY_DEVICE_SET_LIKE = "YSY/MemberLapp/Device_set_like";
    /**
     * 蒙版排叙顺序设置
     */
    public static final String YSY_DEVICE_SET_SORT = "YSY/MemberLapp/Device_set_sort";
    /**
     * 企业与开通权限设置
     */
    public static final String YSY_DEVICE_COMPANY = "YSY/MemberLapp/Device_company";
    /**
     * 企业与开通权限设置
     */
    public static final String YSY_DEVICE_COMPANY_SHOW = "YSY/MemberLapp/Device_company_show";
    /**
     * 删除语音或文本评论
     */
    public static final String YSY_HOME_COMMENT_DEL = "YSY/MemberLapp/Home_comment_del";
    /**
     * 智能锁评论回复
     */
    public static final String YSY_DEVICE_REPLY_DEL = "YSY/MemberLapp/DeviceReplyDel";
    /**
     * 您还没有开通直播权限
     */
    public static final String CODE_1027 = "1027";
    /**
     * 开通摄像头直播返回地址
     */
    public static final String YSY_DIRECT_SEEDING_OPEN = "YSY/MemberLapp/Direct_seeding_open";
    /**
     * 设置签到时间
     */
    public static final String ATTENDANCE_SET_SIGN_TIME = "Api/Attendance/setSignTime";
    /**
     * 获取签到时间
     */
    public static final String ATTENDANCE_GET_SIGN_TIME = "Api/Attendance/getSignTime";
    /**
     * 设置休息日
     */
    public static final String ATTENDANCE_SET_REST_TIME = "Api/Attendance/setRestTime";
    /**
     * ATTENDANCE_SET_SIGN_RECORD_2 further down holds this exact string, so both reach
     * "Api/Attendance/setSignRecord".
     */
    public static final String ATTENDANCE_SET_SIGN_RECORD = "Api/Attendance/setSignRecord";

    /**
     * Delete counterpart of ATTENDANCE_SET_SIGN_TIME and ATTENDANCE_GET_SIGN_TIME.
     */
    public static final String ATTENDANCE_DEL_SIGN_TIME = "Api/Attendance/delSignTime";
    /**
     * 签到/请假/缺勤
     */
    public static final String ATTENDANCE_GET_SIGN_LIST = "Api/Attendance/getSignList";
    /**
     * Delete path for sign types, paired with ATTENDANCE_SET_SIGN_TYPE.
     */
    public static final String ATTENDANCE_DEL_SIGN_TYPE = "Api/Attendance/delSignType";
    /**
     * Set path for sign types under Api/Attendance.
     */
    public static final String ATTENDANCE_SET_SIGN_TYPE = "Api/Attendance/setSignType";
    /**
     * 获取休息日
     */
    public static final String ATTENDANCE_GET_REST_TIME = "Api/Attendance/getRestTime";
    /**
     * 获取签到记录
     */
    public static final String ATTENDANCE_GET_SIGN_RECORD = "Api/Attendance/getSignRecord";
    /**
     * Same string as ATTENDANCE_SET_SIGN_RECORD; it is a second name for one path.
     */
    public static final String ATTENDANCE_SET_SIGN_RECORD_2 = "Api/Attendance/setSignRecord";
    /**
     * 获取休息中记录
     */
    public static final String ATTENDANCE_GET_REST_SIGN_RECORD = "Api/Attendance/getRestSignRecord";
    /**
     * 智能锁添加主人
     */
    public static final String YSY_DEVICE_ADD = "YSY/MemberLapp/DeviceAdd";
    /**
     * YSY/MemberLapp/DeviceDel
     */
    public static final String YSY_DEVICE_DEL = "YSY/MemberLapp/DeviceDel";
    /**
     * YSY/MemberLapp/DeviceList
     */
    public static final String YSY_DEVICE_LIST = "YSY/MemberLapp/DeviceList";
    /**
     * YSY/MemberLapp/phone_access
     */
    public static final String YSY_PHONE_ACCESS = "YSY/MemberLapp/phone_access";
    /**
     * YSY/MemberLapp/phone_smsCode
     */
    public static final String YSY_PHONE_SMS_CODE = "YSY/MemberLapp/phone_smsCode";
    /**
     * YSY/MemberLapp/phone_openYSService
     */
    public static final String YSY_PHONE_OPEN_YS_SERVICE = "YSY/MemberLapp/phone_openYSService";
    /**
     * YSY/MemberLapp/Device_set. Many longer actions extend this stem (Device_set_name,
     * Device_set_share), so match the full literal, not a prefix.
     */
    public static final String YSY_DEVICE_SET = "YSY/MemberLapp/Device_set";
    /**
     * Label action "Device_label" under YSY/MemberLapp.
     */
    public static final String YSY_DEVICE_LABEL = "YSY/MemberLapp/Device_label";
    /**
     * 获取摄像机授权列表
     */
    public static final String YSY_WORK_LIST = "YSY/MemberLapp/Work_list";
    /**
     * 获取摄像机授权列表
     */
    public static final String YSY_MINE_LIST = "YSY/MemberLapp/Mine_list";
    /**
     * 摄像头分享
     */
    public static final String YSY_DEVICE_SET_SHARE = "YSY/MemberLapp/Device_set_share";
    /**
     * 摄像头分享
     */
    public static final String YSY_DEVICE_SET_CHANNELNO_SHARE = "YSY/MemberLapp/Device_set_channelnoshare";
    /**
     * 同意或拒绝分享摄像头
     */
    public static final String YSY_DEVICE_SET_CHANNELNO_SWITCH = "YSY/MemberLapp/Device_set_channelno_switch";
    /**
     * Follow action "Device_follow". YSY_FOLLOW_LIST holds the list path for the same feature
     * name.
     */
    public static final String YSY_DEVICE_FOLLOW = "YSY/MemberLapp/Device_follow";
    /**
     * "Follow_list" with a capital F, under YSY/MemberLapp.
     */
    public static final String YSY_FOLLOW_LIST = "YSY/MemberLapp/Follow_list";
    /**
     * YSY/MemberLapp/Device_share_member_update
     */
    public static final String YSY_DEVICE_SHARE_MEMBER_UPDATE = "YSY/MemberLapp/Device_share_member_update";
    /**
     * YSY/MemberLapp/Home_create
     */
    public static final String YSY_HOME_CREATE = "YSY/MemberLapp/Home_create";
    /**
     * YSY/MemberLapp/Home_list
     */
    public static final String YSY_HOME_LIST = "YSY/MemberLapp/Home_list";
    /**
     * YSY/MemberLapp/Home_comment
     */
    public static final String YSY_HOME_COMMENT = "YSY/MemberLapp/Home_comment";
    /**
     * YSY/MemberLapp/Home_comment_list
     */
    public static final String YSY_HOME_COMMENT_LIST = "YSY/MemberLapp/Home_comment_list";
    /**
     * YSY home member list, using the same "Home_" stem as Home_create and Home_list.
     */
    public static final String YSY_HOME_MEMBER_LIST = "YSY/MemberLapp/Home_member_list";
    /**
     * 二级页拍照上传界面
     */
    public static final String YSY_NEARBY_SHARE_UPDATE = "YSY/MemberLapp/Nearby_share_update";
    /**
     * Device name setter. YSY_DEVICE_SET_CHANNELNO_NAME holds the channel form
     * "Device_set_channelnoname" without an underscore before "name".
     */
    public static final String YSY_DEVICE_SET_NAME = "YSY/MemberLapp/Device_set_name";
    /**
     * 修改云设备通道名称或者备注
     */
    public static final String YSY_DEVICE_SET_CHANNELNO_NAME = "YSY/MemberLapp/Device_set_channelnoname";
    /**
     * Capture action "Device_capture" under YSY/MemberLapp.
     */
    public static final String YSY_DEVICE_CAPTURE = "YSY/MemberLapp/Device_capture";
    /**
     * Picture setter "Device_set_picture", another extension of the Device_set stem.
     */
    public static final String YSY_DEVICE_SET_PICTURE = "YSY/MemberLapp/Device_set_picture";
    /**
     * 手机快捷登录
     */
    public static final String LOGIN_QUICK_LOGIN = "index.php?act=login&op=quicklogin";


    /**
     * 根据时间区间统计账目
     */
    public static final String FINANCIAL_TOTAL_BY_QUARTER = "/Api/Financial/getTotalByQuarter";

    /**
     * 获取预录入账目
     */
    public static final String FINANCIAL_PRE_RECORD_LIST = "Api/Financial/getPreRecordList";
    /**
     * 获取账目统计年份列表
     */
    public static final String FINANCIAL_YEAR_LIST = "Api/Financial/getYearList";
    /**
     * 获取财务统计图表
     */
    public static final String FINANCIAL_CHART = "Api/Financial/getFinancialChart";
    /**
     * 获取财务报表列表
     */
    public static final String FINANCIAL_STATEMENT_LIST = "Api/Financial/getStatementList";
    /**
     * 获取报表详情
     */
    public static final String FINANCIAL_STATEMENT_INFO = "Api/Financial/getStatementInfo";
    /**
     * 修改报表
     */
    public static final String FINANCIAL_EDIT_STATEMENT = "Api/Financial/editStatement";
    /**
     * 获取报表日志列表
     */
    public static final String FINANCIAL_STATEMENT_LOG_LIST = "Api/Financial/getStatementLogList";
    /**
     * 添加报表日志
     */
    public static final String FINANCIAL_ADD_STATEMENT_LOG = "Api/Financial/addStatementLog";
    /**
     * 报表评论
     */
    public static final String FINANCIAL_ADD_STATEMENT_COMMENT = "Api/Financial/addStatementComment";
    /**
     * 删除报表评论
     */
    public static final String FINANCIAL_DELETE_STATEMENT_COMMENT = "Api/Financial/deleteStatementComment";


    /**
     * 获取仓库列表
     */
    public static final String MATERIAL_DEPOT_LIST = "Api/Material/getDepotList";
    /**
     * 添加仓库
     */
    public static final String MATERIAL_ADD_DEPOT = "Api/Material/addDepot";
    /**
     * 删除仓库
     */
    public static final String MATERIAL_DELETE_DEPOT = "Api/Material/deleteDepot";

    /**
     * 物品列表
     */
    public static final String MATERIAL_LIST = "/Api/Material/getMaterialList";
    /**
     * 获取物品分类列表
     */
    public static final String MATERIAL_CATEGORY_LIST = "Api/Material/getCategoryList";
    /**
     * 添加物品分类
     */
    public static final String MATERIAL_ADD_CATEGORY = "Api/Material/addCategory";
    /**
     * 删除物品分类
     */
    public static final String MATERIAL_DELETE_CATEGORY = "Api/Material/deleteCategory";
    /**
     * 修改物品分类
     */
    public static final String MATERIAL_EDIT_CATEGORY = "Api/Material/editCategory";
    /**
     * 添加物品
     */
    public static final String MATERIAL_ADD_MATERIAL = "Api/Material/addMaterial";
    /**
     * 获取物品详情
     */
    public static final String MATERIAL_INFO = "Api/Material/getMaterialInfo";
    /**
     * 修改物品
     */
    public static final String MATERIAL_EDIT_MATERIAL = "Api/Material/editMaterial";
    /**
     * 删除物品
     */
    public static final String MATERIAL_DELETE_MATERIAL = "Api/Material/deleteMaterial";
    /**
     * 物品出入库
     */
    public static final String MATERIAL_CHANGE_STOCK = "Api/Material/changeStock";
    /**
     * 查询库存日志接口
     */
    public static final String MATERIAL_STOCK_LOG_LIST = "/Api/Material/stockLogList";
    /**
     * 查询出入库记录日志
     */
    public static final String MATERIAL_CHANGE_LOG_LIST = "/Api/Material/changeLogList";

    /**
     * Api/Attendance/ 接口地址
     */

    //===================================Start==================================
    public static final String ATTENDANCE_SET_REST_SIGN_RECORD = "Api/Attendance/setRestSignRecord";

    /**
     * 迟到/早退 人员列表
     */
    public static final String ATTENDANCE_GET_LATE_LIST = "Api/Attendance/getLateList";

    /**
     * 签到统计页面
     */
    public static final String ATTENDANCE_GET_TOTAL_RECORD = "Api/Attendance/getTotalRecord";


    /**
     * 获取推荐人员列表 用于补卡
     */
    public static final String ATTENDANCE_GET_RECE_MEMBER = "Api/Attendance/getReceMember";
    /**
     * 更改到场时间
     */
    public static final String ATTENDANCE_CHANGE_SIGN_RECORD = "Api/Attendance/changeSignRecord";

    /**
     * 设置月度工作时长
     */
    public static final String ATTENDANCE_SET_MOUTH_TIME = "Api/Attendance/setMouthTime";
    /**
     * Api/Attendance action "setOutSignSave". It sits inside the Start/End attendance block, but
     * the block markers are only comments and group nothing in code.
     */
    public static final String ATTENDANCE_SET_OUT_SIGN_SAVE = "Api/Attendance/setOutSignSave";
    /**
     * 当日可补卡人数
     */
    public static final String ATTENDANCE_GET_FILL_CARD_NUM = "Api/Attendance/getFillCardNum";
    //===================================End==================================


    public static final String MEMINFO_SHOW_IN_CONTROL = "Communication/Meminfo/showInControl";
    /**
     * Setter paired with MEMINFO_SHOW_IN_CONTROL on the line above; both share
     * "Communication/Meminfo/" and differ only in show/set.
     */
    public static final String MEMINFO_SET_IN_CONTROL = "Communication/Meminfo/setInControl";
    /**
     * Member/Member/memberLog.
     */
    public static final String MEMBER_MEMBER_LOG = "Member/Member/memberLog";

    //===================================Financial==================================
    /**
     * 获取财务分析状态及配置
     */
    public static final String FINANCIAL_ANALYSIS = "Api/Financial/getAnalysis";
    /**
     * 获取债权人/债务人列表
     */
    public static final String FINANCIAL_BORROW_LIST = "Api/Financial/getBorrowList";
    /**
     * 添加预录入信息
     */
    public static final String FINANCIAL_ADD_PRE_RECORD = "Api/Financial/addPreRecord";
    /**
     * 修改预录入信息
     */
    public static final String FINANCIAL_EDIT_PRE_RECORD = "Api/Financial/editPreRecord";
    /**
     * 添加债权/债务
     */
    public static final String FINANCIAL_ADD_BORROW_RECORD = "Api/Financial/addBorrowRecord";
    /**
     * 修改债权/债务
     */
    public static final String FINANCIAL_EDIT_BORROW_RECORD = "Api/Financial/editBorrowRecord";
    /**
     * 确认
     */
    public static final String FINANCIAL_CONFIRM_RECORD = "Api/Financial/confirmRecord";
    /**
     * 删除借贷关系
     */
    public static final String FINANCIAL_DELETE_BORROW_RECORD = "Api/Financial/deleteBorrowRecord";
    /**
     * 获取账目统计多档信息列表
     */
    public static final String FINANCIAL_TOTAL_CATEGORY = "Api/Financial/getTotalCategory";
    /**
     * 根据借贷关系获取分类列表
     */
    public static final String FINANCIAL_BORROW_CATEGORY_LIST = "Api/Financial/getBorrowCategoryList";
    /**
     * 方式说明添加财务
     */
    public static final String FINANCIAL_ADD_FINANCIAL_RECORD = "/Api/Financial/addFinancialRecord";
    /**
     * 修改财务说明
     */
    public static final String FINANCIAL_EDIT_FINANCIAL_RECORD = "/Api/Financial/editFinancialRecord";
    /**
     * 删除财务说明
     */
    public static final String FINANCIAL_DELETE_FINANCIAL_RECORD = "/Api/Financial/deleteFinancialRecord";
    /**
     * 获取财务收入支出记录
     */
    public static final String FINANCIAL_FINANCIAL_RECORD_LIST = "/Api/Financial/getFinancialRecordList";
    /**
     * 根据时间区间统计账目
     */
    public static final String FINANCIAL_TOTAL_BY_MOUTH = "/Api/Financial/getTotalByMouth";

    //===================================Financial==================================

    /**
     * 第二步验证是否可以修改支付密码
     */
    public static final String LOGIN_VC_CHECK_2 = "index.php?act=login&op=vcCheck";

    //===================================Customer==================================
    /**
     * 删除跟踪者类别
     */
    public static final String CUSTOMER_DELETE_CUSTOMER_CATEGORY = "Api/Customer/deleteCustomerCategory";
    /**
     * 添加客户来源
     */
    public static final String CUSTOMER_ADD_SOURCE = "Api/Customer/addCustomerSource";
    /**
     * 编辑客户来源
     */
    public static final String CUSTOMER_EDIT_SOURCE = "Api/Customer/editCustomerSource";
    /**
     * 添加客户意向
     */
    public static final String CUSTOMER_ADD_INTENTION = "Api/Customer/addCustomerIntention";
    /**
     * 编辑客户意向
     */
    public static final String CUSTOMER_EDIT_INTENTION = "Api/Customer/editCustomerIntention";
    /**
     * 添加商机分类
     */
    public static final String CUSTOMER_ADD_CATEGORY = "Api/Customer/addCustomerCategory";
    /**
     * 编辑商机分类
     */
    public static final String CUSTOMER_EDIT_CATEGORY = "Api/Customer/editCustomerCategory";
    /**
     * 添加客户
     */
    public static final String CUSTOMER_ADD = "Api/Customer/addCustomer";
    /**
     * 添加商机
     */
    public static final String CUSTOMER_ADD_BUSINESS = "Api/Customer/addBusiness";
    /**
     * Placed inside the Customer block but under the "Api/Analysis/" prefix. The block comments do
     * not constrain which prefix a constant uses.
     */
    public static final String ANALYSIS_FINANCIAL_TOTAL_CATEGORY_LIST = "Api/Analysis/getFinancialTotalCategoryList";
    /**
     * 删除商机
     */
    public static final String CUSTOMER_DELETE_BUSINESS = "Api/Customer/deleteBusiness";
    /**
     * 编辑商机
     */
    public static final String CUSTOMER_EDIT_BUSINESS = "Api/Customer/editBusiness";
    /**
     * 获取商机详情
     */
    public static final String CUSTOMER_GET_BUSINESS_INFO = "Api/Customer/getBusinessInfo";
    /**
     * 添加商机评论
     */
    public static final String CUSTOMER_ADD_BUSINESS_COMMENT = "Api/Customer/addBusinessComment";
    /**
     * 删除商机评论
     */
    public static final String CUSTOMER_DELETE_BUSINESS_COMMENT = "Api/Customer/deleteBusinessComment";
    /**
     * 获取商机跟进记录
     */
    public static final String CUSTOMER_GET_BUSINESS_LOG_LIST = "Api/Customer/getBusinessLogList";
    /**
     * 编辑客户
     */
    public static final String CUSTOMER_EDIT = "Api/Customer/editCustomer";
    /**
     * 删除客户
     */
    public static final String CUSTOMER_DELETE = "Api/Customer/deleteCustomer";

    /**
     * 删除联盟中的僵尸客户
     */
    public static final String CUSTOMER_DELETE_UNABLE = "Api/Customer/deleteUnableCustomer";
    /**
     * 获取客户列表
     */
    public static final String CUSTOMER_GET_LIST = "Api/Customer/getCustomerList";
    /**
     * 获取客户详情
     */
    public static final String CUSTOMER_GET_INFO = "Api/Customer/getCustomerInfo";
    /**
     * 获取客户跟进记录
     */
    public static final String CUSTOMER_GET_LOG_LIST = "Api/Customer/getCustomerLogList";
    /**
     * 添加商机跟进
     */
    public static final String CUSTOMER_ADD_BUSINESS_FOLLOW = "Api/Customer/addBusinessFollow";
    /**
     * 获取商机跟进列表
     */
    public static final String CUSTOMER_GET_BUSINESS_FOLLOW_LIST = "Api/Customer/getBusinessFollowList";
    /**
     * 我的统计信息
     */
    public static final String CUSTOMER_GET_STATISTIC_INFO = "Api/Customer/getStatisticInfo";
    /**
     * 获取商机主要记录
     */
    public static final String CUSTOMER_GET_BUSINESS_BANK = "Api/Customer/getBusinessBank";

    //===================================Customer==================================
    /**
     * 获取物品库存日志
     */
    public static final String MATERIAL_GET_STOCK_LOG = "/Api/Material/getStockLog";
    /**
     * 编辑物品权限
     */
    public static final String MATERIAL_EDIT_PERMISSION = "/Api/Material/editPermission";

    /**
     * 编辑物品可查看人
     */
    public static final String MATERIAL_EDIT_VIEW_PERMISSION = "/Api/Material/editViewPermission";
    /**
     * 获取仓库详情接口
     */
    public static final String MATERIAL_GET_DEPOT_INFO = "/Api/Material/getDepotInfo";

    /**
     * 店铺用户审核提成红包
     */
    public static final String MY_STORE_STORE_RED_TOTAL = "/Store/MyStore/storeRedTotal";
    //===================================Customer==================================
    public static final String CUSTOMER_GET_SOURCE = "Api/Customer/getCustomerSource";
    /**
     * 获取客户意向
     */
    public static final String CUSTOMER_GET_INTENTION = "Api/Customer/getCustomerIntention";
    /**
     * 获取商机分类
     */
    public static final String CUSTOMER_GET_CATEGORY = "Api/Customer/getCustomerCategory";
    /**
     * 获取用户下级列表
     */
    public static final String CUSTOMER_GET_TRACKER_LIST = "Api/Customer/getTrackerList";
    /**
     * 获取个人统计信息
     */
    public static final String CUSTOMER_GET_NEW_STATISTIC_INFO = "Api/Customer/getNewStatisticInfo";
    /**
     * 获取营业额走势图
     */
    public static final String CUSTOMER_GET_TREND_CHART = "Api/Customer/getTrendChart";
    /**
     * 获取营业额列表
     */
    public static final String CUSTOMER_GET_TURNOVER_BANK_LIST = "Api/Customer/getTurnoverBankList";
    /**
     * 获取创建客户年份列表
     */
    public static final String CUSTOMER_GET_CREATE_YEAR_LIST = "Api/Customer/getCreateYearList";
    /**
     * 获取年度营业额
     */
    public static final String CUSTOMER_GET_YEAR_TURNOVER = "Api/Customer/getYearTurnover";
    /**
     * 获取拓客排行榜
     */
    public static final String CUSTOMER_GET_RANK = "Api/Customer/getCustomerRank";
    /**
     * 获取用户客户列表
     */
    public static final String CUSTOMER_GET_MEMBER_CUSTOMER_LIST = "Api/Customer/getMemberCustomerList";
    /**
     * 获取营业额列表
     */
    public static final String CUSTOMER_GET_TURNOVER_LIST = "Api/Customer/getTurnoverList";
    /**
     * 获取用户商机列表
     */
    public static final String CUSTOMER_GET_BUSINESS_LIST_BY_MEMBER = "Api/Customer/getBusinessListByMember";
    /**
     * 获取月度营业额表
     */
    public static final String CUSTOMER_GET_MONTH_TURNOVER = "Api/Customer/getMonthTurnover";
    /**
     * 设置营业额
     */
    public static final String CUSTOMER_SET_TURNOVER = "Api/Customer/setTurnover";
    /**
     * 获取用户个人客户列表
     */
    public static final String CUSTOMER_GET_MY_CUSTOMER_LIST = "Api/Customer/getMyCustomerList";
    /**
     * 获取红包信息
     */
    public static final String CUSTOMER_GET_BUS_CUS_RED = "Api/Customer/getBusCusRed";
    /**
     * 删除客户来源
     */
    public static final String CUSTOMER_DELETE_SOURCE = "Api/Customer/deleteCustomerSource";
    /**
     * 获取个人商机列表
     */
    public static final String CUSTOMER_GET_MEMBER_BUSINESS = "Api/Customer/getMemberBusiness";
    /**
     * 个人商机列表（新接口）
     */
    public static final String CUSTOMER_GET_MEMBER_BUSINESS_NEW = "Api/Customer/getMemberBusiness_new";
    /**
     * 删除客户意向
     */
    public static final String CUSTOMER_DELETE_INTENTION = "Api/Customer/deleteCustomerIntention";
    /**
     * 登录密码找回第二步改密码
     */
    public static final String MEMBER_ACCOUNT_UPDATE_PWD_2 = "index.php?act=member_account&op=update_pwd";

    //===================================Supplier==================================
    /**
     * 删除商机评论
     */
    public static final String SUPPLIER_DELETE_BUSINESS_COMMENT = "Api/Supplier/deleteBusinessComment";
    /**
     * 获取客户跟进记录
     */
    public static final String SUPPLIER_GET_CUSTOMER_LOG_LIST = "Api/Supplier/getCustomerLogList";
    /**
     * 获取留言列表
     */
    public static final String SUPPLIER_GET_MESSAGE_LIST = "Api/Supplier/getMessageList";
    /**
     * 获取个人商机列表
     */
    public static final String SUPPLIER_GET_MEMBER_BUSINESS_LIST = "Api/Supplier/getMemberBusinessList";
    /**
     * 设置属性分类
     */
    public static final String ANALYSIS_SET_SUPPLIER_CATEGORY = "Api/Analysis/setSupplierCategory";
    /**
     * Api/Analysis getter, next to ANALYSIS_SET_SUPPLIER_CATEGORY under the same prefix.
     */
    public static final String ANALYSIS_GET_SUPPLIER_ANALYSIS = "Api/Analysis/getSupplierAnalysis";

    //===================================Supplier==================================
    /**
     * 获取套餐列表
     */
    public static final String COMBO_GET_COMBO_LIST = "Api/Combo/getComboList";
    /**
     * 获取套餐价格
     */
    public static final String COMBO_GET_COMBO_AMOUNT = "Api/Combo/getComboAmount";
    /**
     * 购买套餐
     */
    public static final String COMBO_BUY_COMBO = "Api/Combo/buyCombo";
    /**
     * 获取续费套餐订单
     */
    public static final String COMBO_GET_EXTEND_COMBO_ORDER = "Api/Combo/getExtendComboOrder";
    /**
     * 获取购买套餐订单列表
     */
    public static final String COMBO_GET_BUY_COMBO_LIST = "Api/Combo/getBuyComboList";
    /**
     * Api/Combo count path, inside the Combo group.
     */
    public static final String COMBO_GET_MY_COMBO_COUNT = "Api/Combo/getMyComboCount";
    /**
     * 获取使用套餐权限
     */
    public static final String COMBO_GET_USE_COMBO_INFO = "Api/Combo/getUseComboInfo";
    /**
     * 获取扩容金额
     */
    public static final String COMBO_GET_EXTEND_AMOUNT = "Api/Combo/getExtendAmount";
    /**
     * 获取续费金额
     */
    public static final String COMBO_GET_RENEW_COMBO_AMOUNT = "Api/Combo/getRenewComboAmount";
    /**
     * 验证订单
     */
    public static final String COMBO_CHECK_COMBO = "Api/Combo/checkCombo";

    /**
     * "RenewComboOrder" starts with a capital R, unlike most Api/Combo actions ("getComboList",
     * "buyCombo").
     */
    public static final String COMBO_RENEW_COMBO_ORDER = "Api/Combo/RenewComboOrder";
    /**
     * Api/Combo action "getComboHtml".
     */
    public static final String COMBO_GET_COMBO_HTML = "Api/Combo/getComboHtml";


    /**
     * 创建商户分类
     */
    public static final String FINANCIAL_ADD_CATEGORY = "Api/Financial/addCategory";
    /**
     * 编辑商户分类
     */
    public static final String FINANCIAL_EDIT_CATEGORY = "Api/Financial/editCategory";
    /**
     * 删除商户分类
     */
    public static final String FINANCIAL_DEL_CATEGORY = "Api/Financial/delCategory";
    /**
     * 获取商户分类列表
     */
    public static final String FINANCIAL_CATEGORY_LIST = "Api/Financial/getCategoryList";
    /**
     * 关联资金流转分类
     */
    public static final String ANALYSIS_SET_FINANCIAL_CATEGORY = "Api/Analysis/setFinancialCategory";

    //===================================Personnel==================================-

    /**
     * 工作状态列表
     */
    public static final String PERSONNEL_POSITION_TYPE = "Api/Personnel/positionType";
    /**
     * 城市列表
     */
    public static final String PERSONNEL_WORK_CITY = "Api/Personnel/workCity";
    /**
     * 获取企业职位类型
     */
    public static final String PERSONNEL_RECRUITMENT_TYPE = "Api/Personnel/recruitmentType";

    //===================================Personnel==================================-

    /**
     * 获取留言列表
     */
    public static final String CUSTOMER_GET_MESSAGE_LIST = "Api/Customer/getMessageList";
    /**
     * 获取我的商机列表
     */
    public static final String CUSTOMER_GET_MY_BUSINESS_LIST = "Api/Customer/getMyBusinessList";
    /**
     * 添加商户分类
     */
    public static final String SUPPLIER_ADD_CUSTOMER_CATEGORY = "Api/Supplier/addCustomerCategory";
    /**
     * 编辑商户分类
     */
    public static final String SUPPLIER_EDIT_CUSTOMER_CATEGORY = "Api/Supplier/editCustomerCategory";
    /**
     * 删除商户分类
     */
    public static final String SUPPLIER_DELETE_CUSTOMER_CATEGORY = "Api/Supplier/deleteCustomerCategory";
    /**
     * 获取用户分类列表
     */
    public static final String SUPPLIER_GET_CUSTOMER_CATEGORY = "Api/Supplier/getCustomerCategory";
    /**
     * 添加客户
     */
    public static final String SUPPLIER_ADD_CUSTOMER = "Api/Supplier/addCustomer";

    /**
     * 编辑客户
     */
    public static final String SUPPLIER_EDIT_CUSTOMER = "Api/Supplier/editCustomer";
    /**
     * 删除客户
     */
    public static final String SUPPLIER_DELETE_CUSTOMER = "Api/Supplier/deleteCustomer";
    /**
     * 删除联盟中的僵尸客户
     */
    public static final String SUPPLIER_DELETE_UNABLE_CUSTOMER = "Api/Supplier/deleteUnableCustomer";
    /**
     * 获取客户列表
     */
    public static final String SUPPLIER_GET_CUSTOMER_LIST = "Api/Supplier/getCustomerList";
    /**
     * 获取客户下级列表
     */
    public static final String SUPPLIER_GET_TRACKER_LIST = "Api/Supplier/getTrackerList";
    /**
     * 获取客户详情
     */
    public static final String SUPPLIER_GET_CUSTOMER_INFO = "Api/Supplier/getCustomerInfo";
    /**
     * 获取用户统计信息
     */
    public static final String SUPPLIER_GET_STATISTIC_INFO = "Api/Supplier/getStatisticInfo";
    /**
     * 获取商机主要记录
     */
    public static final String SUPPLIER_GET_BUSINESS_BANK = "Api/Supplier/getBusinessBank";
    /**
     * 添加商机
     */
    public static final String SUPPLIER_ADD_BUSINESS = "Api/Supplier/addBusiness";
    /**
     * 编辑商机
     */
    public static final String SUPPLIER_EDIT_BUSINESS = "Api/Supplier/editBusiness";
    /**
     * 获取商机分类列表
     */
    public static final String SUPPLIER_GET_BUSINESS_CATEGORY_LIST = "Api/Supplier/getBusinessCategoryList";
    /**
     * 删除商机分类
     */
    public static final String SUPPLIER_DELETE_BUSINESS_CATEGORY = "Api/Supplier/deleteBusinessCategory";
    /**
     * 添加商户分类
     */
    public static final String SUPPLIER_ADD_SUPPLIER_CATEGORY = "Api/Supplier/addSupplierCategory";
    /**
     * 编辑商机分类
     */
    public static final String SUPPLIER_EDIT_BUSINESS_CATEGORY = "Api/Supplier/editBusinessCategory";

    /**
     * 删除商机
     */
    public static final String SUPPLIER_DELETE_BUSINESS = "Api/Supplier/deleteBusiness";

    /**
     * 获取商机详情（新接口）
     */
    public static final String SUPPLIER_GET_BUSINESS_INFO = "Api/Supplier/getBusinessInfo";
    /**
     * 获取商机跟进记录
     */
    public static final String SUPPLIER_GET_BUSINESS_FOLLOW_LIST = "Api/Supplier/getBusinessFollowList";
    /**
     * 添加商机跟进
     */
    public static final String SUPPLIER_ADD_BUSINESS_FOLLOW = "Api/Supplier/addBusinessFollow";
    /**
     * 添加商机评论
     */
    public static final String SUPPLIER_ADD_BUSINESS_COMMENT = "Api/Supplier/addBusinessComment";

    /**
     * Query-style pay-password update. MEMBER_ACCOUNT_UPDATE_PAY_PWD is the slash-style
     * "Member/Account/updatePayPwd", so the values differ despite the "_2" naming.
     */
    public static final String MEMBER_ACCOUNT_UPDATE_PAY_PWD_2 = "index.php?act=member_account&op=update_pay_pwd";
    /**
     * 转换成会员
     */
    public static final String RESUME_TRANSFER_USE_MEMBER = "Api/Resume/TransferUseMember";

    /**
     * 我的红包
     */
    public static final String RESUME_GET_RED_MESSAGE_LIST = "Api/Resume/getRedMessageList";
    /**
     * 获取简历评论列表
     */
    public static final String RESUME_GET_SEND_COMMENT_LIST = "Api/Resume/getSendCommentList";
    /**
     * 添加评论
     */
    public static final String RESUME_ADD_SEND_COMMENT = "Api/Resume/addSendComment";

    /**
     * 删除评论
     */
    public static final String RESUME_DELETE_SEND_COMMENT = "Api/Resume/deleteSendComment";
    /**
     * 个人统计信息
     */
    public static final String RESUME_GET_STATISTIC_INFO = "Api/Resume/getResumeStatisticInfo";
    /**
     * 获取点击列表
     */
    public static final String RESUME_GET_HIRE_RANK_LIST = "Api/Resume/getHireRankList";
    /**
     * 获取招聘面试列表
     */
    public static final String RESUME_GET_MEMBER_INVITE_LIST = "Api/Resume/getMemberInviteList";
    /**
     * 到职
     */
    public static final String RESUME_ARRIVE_POSITION = "Api/Resume/arrivePosition";

    /**
     * 获取签到信息
     */
    public static final String ATTENDANCE_NOW_SIGN_INFO = "Api/Attendance/nowSignInfo";

    /**
     * Communication/Index add path for the nearby board, paired with INDEX_GET_BOARD_LIST.
     */
    public static final String INDEX_ADD_NEARBY_BOARD = "Communication/Index/addNearbyBoard";
    /**
     * Board list under Communication/Index.
     */
    public static final String INDEX_GET_BOARD_LIST = "Communication/Index/getBoardList";

    /**
     * Lowercase "changetime" under Company/MyStore.
     */
    public static final String COMPANY_CHANGETIME = "Company/MyStore/changetime";

    /**
     * Communication/TreasurePacket add path. TREASURE_NEARBY uses "Nearby_treasure" on the same
     * controller.
     */
    public static final String TREASURE_ADD = "Communication/TreasurePacket/treasureAdd";
    /**
     * Accept path under Communication/TreasurePacket.
     */
    public static final String TREASURE_ACCEPT = "Communication/TreasurePacket/treasureAccept";
    /**
     * 发出红包
     */
    public static final String TREASURE_OUT_LIST = "Communication/TreasurePacket/treasureOutList";
    /**
     * 收到红包
     */
    public static final String TREASURE_IN_LIST = "Communication/TreasurePacket/treasureInList";
    /**
     * 红包详情
     */
    public static final String TREASURE_INFO = "Communication/TreasurePacket/treasureInfo";

    /**
     * 获取开关配置
     */
    public static final String ANALYSIS_GET_SWITCH_INFO = "Api/Analysis/getSwitchInfo";
    /**
     * 设置开关配置
     */
    public static final String ANALYSIS_SET_ANALYSIS_SWITCH = "Api/Analysis/setAnalysisSwitch";
    /**
     * 获取客户拓客统计
     */
    public static final String ANALYSIS_GET_CUSTOMER_ANALYSIS = "Api/Analysis/getCustomerAnalysis";
    /**
     * 获取教育统计
     */
    public static final String ANALYSIS_GET_EDU_ANALYSIS = "Api/Analysis/getEduAnalysis";
    /**
     * 获取财务统计
     */
    public static final String ANALYSIS_GET_FINANCIAL_ANALYSIS = "Api/Analysis/getFinancialAnalysis";
    /**
     * 获取服务 管理 薪资 信息
     */
    public static final String ANALYSIS_GET_MANAGE_ANALYSIS = "Api/Analysis/getManageAnalysis";
    /**
     * 获取每日首页统计
     */
    public static final String ANALYSIS_GET_DAILY_ANALYSIS = "Api/Analysis/getDailyAnalysis";


    /**
     * Api/Customer remind path. SUPPLIER_REMIND_TRACKER has the same action under Api/Supplier.
     */
    public static final String CUSTOMER_REMIND_TRACKER = "Api/Customer/remindTracker";

    /**
     * Api/Personnel industry type list, alongside positionType, workCity and recruitmentType.
     */
    public static final String PERSONNEL_INDUSTRY_TYPE = "Api/Personnel/industryType";
    /**
     * 设置招聘配置
     */
    public static final String PERSONNEL_SET_COMPANY_JOB = "Api/Personnel/setCompanyJob";
    /**
     * 获取最新招聘配置
     */
    public static final String PERSONNEL_GET_COMPANY_JOB = "Api/Personnel/getCompanyJob";
    /**
     * 获取招聘配置详情
     */
    public static final String PERSONNEL_GET_COMPANY_JOB_INFO = "Api/Personnel/getCompanyJobInfo";


    /**
     * 获取简历和求职意向
     */
    public static final String RESUME_GET_RESUME_INFO = "Api/Resume/getResumeInfo";
    /**
     * 编辑个人信息
     */
    public static final String RESUME_EDIT_PERSONAL_INFORMATION = "Api/Resume/editPersonalInformation";
    /**
     * 获取求职列表
     */
    public static final String RESUME_GET_INTENTION_LIST = "Api/Resume/getIntentionList";
    /**
     * 添加求职意向
     */
    public static final String RESUME_ADD_INTENTION = "Api/Resume/addResumeIntention";
    /**
     * 修改求职意向
     */
    public static final String RESUME_EDIT_INTENTION = "Api/Resume/editResumeIntention";
    /**
     * 删除求职意向
     */
    public static final String RESUME_DELETE_INTENTION = "Api/Resume/deleteResumeIntention";
    /**
     * 添加工作经历
     */
    public static final String RESUME_ADD_EXPERIENCE = "Api/Resume/addResumeExperience";
    /**
     * 修改工作经历
     */
    public static final String RESUME_EDIT_EXPERIENCE = "Api/Resume/editResumeExperience";
    /**
     * 删除工作经历
     */
    public static final String RESUME_DELETE_EXPERIENCE = "Api/Resume/deleteResumeExperience";
    /**
     * 添加项目经历
     */
    public static final String RESUME_ADD_PROGRAM = "Api/Resume/addResumeProgram";
    /**
     * 修改项目经历
     */
    public static final String RESUME_EDIT_PROGRAM = "Api/Resume/editResumeProgram";
    /**
     * 删除项目经历
     */
    public static final String RESUME_DELETE_PROGRAM = "Api/Resume/deleteResumeProgram";
    /**
     * 添加学历验证
     */
    public static final String RESUME_ADD_EDUCATION = "Api/Resume/addResumeEducation";
    /**
     * 修改学历验证
     */
    public static final String RESUME_EDIT_EDUCATION = "Api/Resume/editResumeEducation";
    /**
     * 删除学历验证
     */
    public static final String RESUME_DELETE_EDUCATION = "Api/Resume/deleteResumeEducation";
    /**
     * 获取邀请面试列表
     */
    public static final String RESUME_GET_INVITED_LIST = "Api/Resume/getInvitedList";
    /**
     * 获取邀请面试详情
     */
    public static final String RESUME_GET_INVITED_INFO = "Api/Resume/getInvitedInfo";
    /**
     * 接受面试邀请
     */
    public static final String RESUME_ACCEPT_INVITED = "Api/Resume/acceptInvited";
    /**
     * 发送简历
     */
    public static final String RESUME_ADD_SEND_RESUME = "Api/Resume/addSendResume";
    /**
     * 已投递企业列表
     */
    public static final String RESUME_GET_SEND_RESUME_LIST = "Api/Resume/getSendResumeList";
    /**
     * 已投递企业详情
     */
    public static final String RESUME_GET_SEND_RESUME_INFO = "Api/Resume/getSendResumeInfo";
    /**
     * 修改投递状态
     */
    public static final String RESUME_UPDATE_SEND_STATUS = "Api/Resume/updateSendStatus";

    /**
     * 第二步验证是否可以修改登录密码
     */
    public static final String MEMBER_ACCOUNT_VC_CHECK_2 = "index.php?act=member_account&op=vcCheck";


    /**
     * Numeric string "11501". A prefix test such as startsWith("1150") would match both this and
     * CODE_11500, so codes must be compared as whole strings.
     */
    public static final String CODE_11501 = "11501";
    /**
     * Api/Resume member resume path. RESUME_GET_RESUME_INFO is a different action on the same
     * controller.
     */
    public static final String RESUME_GET_MEMBER_RESUME = "Api/Resume/getMemberResume";
    /**
     * Api/Archive member archive info, separate from ARCHIVE_GET_ARCHIVE_INFO ("getArchiveInfo").
     */
    public static final String ARCHIVE_GET_MEMBER_ARCHIVE_INFO = "Api/Archive/getMemberArchiveInfo";

    /**
     * Company/MyStore out-member list, paired with COMPANY_GET_OUT_MEMBER_RECORD_INFO.
     */
    public static final String COMPANY_GET_OUT_MEMBER_LIST = "Company/MyStore/getOutMemberList";
    /**
     * 获取候补入职员工信息
     */
    public static final String COMPANY_GET_OUT_MEMBER_RECORD_INFO = "Company/MyStore/getOutMemberRecordInfo";
    /**
     * 获取粉丝列表
     */
    public static final String MEMBER_GET_FANS_LIST = "Member/Member/getFansList";
    /**
     * 删除粉丝列表
     */
    public static final String MEMBER_DELETE_FANS = "Member/Member/deleteFans";
    /**
     * 添加粉丝列表
     */
    public static final String MEMBER_ADD_FANS = "Member/Member/addFans";
    /**
     * 大众列表
     */
    public static final String CITY_NEARBY_PUBLIC_ALL = "City/Nearby/nearbyPublicAll";

    /**
     * 设置收益配置
     */
    public static final String ACHIEVEMENTS_SET_ACROOT = "Api/Achievements/setAcroot";
    /**
     * 获取CEC统计首页
     */
    public static final String ACHIEVEMENTS_AC_INDEX = "Api/Achievements/acIndex";
    /**
     * 获取历史平均收益统计
     */
    public static final String ACHIEVEMENTS_GET_HISTORY_AVERAGE = "Api/Achievements/getHistoryaverage";
    /**
     * 获取历史最高收益排行榜
     */
    public static final String ACHIEVEMENTS_GET_HISTORY_TOP = "Api/Achievements/getHistorytop";
    /**
     * 获取下级AC主页统计页
     */
    public static final String ACHIEVEMENTS_GET_ACMANAGE = "Api/Achievements/getAcmanage";
    /**
     * ACHIEVEMENTS_GET_MEMBER_AC_2 further down holds this same string. Likewise
     * ACHIEVEMENTS_GET_MEMBER_AC_INFO and its "_2" name share one value.
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_AC = "Api/Achievements/getMemberac";
    /**
     * AC收益日志
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_AC_INFO = "Api/Achievements/getMemberacinfo";

    /**
     * Api/Salary company-level setter. SALARY_SET_SALARY is a separate action on the same
     * controller.
     */
    public static final String SALARY_SET_COMPANY_SALARY = "Api/Salary/setCompanySalary";
    /**
     * 个人收益统计
     */
    public static final String SALARY_SET_SALARY = "Api/Salary/setSalary";
    /**
     * 离职绩效设置   设置西数
     */
    public static final String SALARY_SET_JOB_AC = "Api/Salary/setJobAc";
    /**
     * 日工资
     */
    public static final String SALARY_MEMBER_DAY_SALARY = "Api/Salary/MemberDaySalary";
    /**
     * 获取薪资每日统计
     */
    public static final String SALARY_GET_DAY_TOTAL = "Api/Salary/getSalaryDayTotal";
    /**
     * 修改个人与公司关系
     */
    public static final String STORE_COMPANY_MEMBER_TYPE = "Store/Store/company_member_type";
    /**
     * 查找企业成员
     */
    public static final String ACHIEVEMENTS_SEARCH_MEMBER = "Api/Achievements/searchMember";
    /**
     * 获取会员详情 AC 时段任务列表
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_AC_TASK = "Api/Achievements/getMemberac_task";
    /**
     * 获取会员ac收益列表
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_AC_2 = "Api/Achievements/getMemberac";
    /**
     * 获取会员ac收益详情
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_AC_INFO_2 = "Api/Achievements/getMemberacinfo";
    /**
     * 提示商机跟进页面
     */
    public static final String SUPPLIER_REMIND_TRACKER = "Api/Supplier/remindTracker";
    /**
     * 获取企业城市列表
     */
    public static final String CITY_NEARBY_SERVICE_COMPANY = "City/Nearby/serviceCompany";
    /**
     * 客戶转移
     */
    public static final String CUSTOMER_TRANSFER_CUSTOMER = "Api/Customer/transferCustomer";
    /**
     * Business transfer under Api/Customer, paired with CUSTOMER_TRANSFER_CUSTOMER.
     */
    public static final String CUSTOMER_TRANSFER_BUSINESS = "Api/Customer/transferBusiness";

    /**
     * 獲取會員的级别
     */
    public static final String LEVEL_GET_MEMBER_LEVELS = "Api/Level/getMemberLevels";
    /**
     * 获取简明表或详细表列表
     */
    public static final String ACHIEVEMENTS_GET_MEMBER_DEPARTMENT_TASK_LIST = "Api/Achievements/getMember_DepartmentTaskList";
    /**
     * Api/Archive job status list.
     */
    public static final String ARCHIVE_GET_JOB_STATUS_LIST = "Api/Archive/getJobStatusList";
    /**
     * 制单人、送单人、上班卡
     */
    public static final String LEVEL_GET_LEVEL_INFO = "Api/Level/getLevelInfo";
    /**
     * 保存级别参与人员
     */
    public static final String LEVEL_EDIT_LEVEL_MEMBERS = "Api/Level/editLevelMembers";
    /**
     * 获取组织与级别列表
     */
    public static final String LEVEL_GET_DEPARTMENT_FOR_LEVEL = "Api/Level/getDepartmentForLevel";
    /**
     * 根据职位与部门获取文件记录档案
     */
    public static final String ARCHIVE_GET_ARCHIVE_INDEX = "Api/Archive/getArchiveIndex";
    /**
     * 档案上传人列表接口
     */
    public static final String ARCHIVE_GET_UPLOADER_LIST = "Api/Archive/getUploaderList";
    /**
     * Api/Archive add path. ARCHIVE_ADD_PERSONAL_ARCHIVE is a separate action for the personal
     * variant.
     */
    public static final String ARCHIVE_ADD_ARCHIVE = "Api/Archive/addArchive";
    /**
     * 个人档案
     */
    public static final String ARCHIVE_ADD_PERSONAL_ARCHIVE = "Api/Archive/addPersonalArchive";


    /**
     * Api/Archive list. ARCHIVE_GET_PERSONAL_ARCHIVE_LIST holds the personal variant.
     */
    public static final String ARCHIVE_GET_ARCHIVE_LIST = "Api/Archive/getArchiveList";
    /**
     * 个人档案
     */
    public static final String ARCHIVE_GET_PERSONAL_ARCHIVE_LIST = "Api/Archive/getPersonalArchiveList";
    /**
     * 验证档案密码是否正确接口
     */
    public static final String ARCHIVE_CHECK_PWD = "Api/Archive/checkPwd";
    /**
     * 获取档案详细信息
     */
    public static final String ARCHIVE_GET_ARCHIVE_INFO = "Api/Archive/getArchiveInfo";
    /**
     * 获取档案动态变更记录
     */
    public static final String ARCHIVE_GET_ARCHIVE_LOG_LIST = "Api/Archive/getArchiveLogList";
    /**
     * 编辑档案
     */
    public static final String ARCHIVE_EDIT_ARCHIVE = "Api/Archive/editArchive";
    /**
     * 删除档案
     */
    public static final String ARCHIVE_DELETE_ARCHIVE = "Api/Archive/deleteArchive";
    /**
     * 下载档案接口
     */
    public static final String ARCHIVE_DOWNLOAD_ARCHIVE = "Api/Archive/downloadArchive";
    /**
     * 获取档案评论列表
     */
    public static final String ARCHIVE_GET_COMMENT_LIST = "Api/Archive/getCommentList";
    /**
     * 添加档案评论
     */
    public static final String ARCHIVE_ADD_COMMENT = "Api/Archive/addComment";
    /**
     * 删除档案评论
     */
    public static final String ARCHIVE_DELETE_COMMENT = "Api/Archive/deleteComment";


    /**
     * Numeric string "11500". Like CODE_11501, it begins with "1150", so only a full-string equals
     * comparison keeps the two apart.
     */
    public static final String CODE_11500 = "11500";


    /**
     * A page path ending in ".html" under lowercase "newmobile/user/", not an act/op or
     * controller/action endpoint.
     */
    public static final String NEWMOBILE_USER_INDEX_HTML = "newmobile/user/index.html";
    /**
     * City/Nearby hot company list.
     */
    public static final String CITY_NEARBY_HOT_COMPANY = "City/Nearby/nearbyHotCompany";
    /**
     * Underscore-style action "hot_findwork_member" under City/Nearby.
     */
    public static final String CITY_NEARBY_HOT_FINDWORK_MEMBER = "City/Nearby/hot_findwork_member";
    /**
     * Underscore-style action "hot_joinwork" under City/Nearby.
     */
    public static final String CITY_NEARBY_HOT_JOINWORK = "City/Nearby/hot_joinwork";
    /**
     * City/Search keyword list, paired with CITY_SEARCH_DEL_MY_KEYWORDLIST.
     */
    public static final String CITY_SEARCH_MY_KEYWORDLIST = "City/Search/my_keywordlist";
    /**
     * Delete path with a "del_" prefix on the same keyword-list stem.
     */
    public static final String CITY_SEARCH_DEL_MY_KEYWORDLIST = "City/Search/del_my_keywordlist";
    /**
     * Hot keyword list under City/Search.
     */
    public static final String CITY_SEARCH_HOT_KEYWORDLIST = "City/Search/hot_keywordlist";
    /**
     * CITY_SEARCH_SEARCH_RCMOMENTS further down holds this same string,
     * "City/Search/searchRcmoments".
     */
    public static final String CITY_SEARCH_RCMOMENTS = "City/Search/searchRcmoments";
    /**
     * MOMENTS_MY_FOLLOW_MOMENTS_2 further down holds this same string.
     */
    public static final String MOMENTS_MY_FOLLOW_MOMENTS = "Communication/Moments/myFollowMoments";
    /**
     * Same string as MEMBER_MEMCARD_INFO.
     */
    public static final String MEMBER_MEMCARD_INFO_2 = "Member/Member/memcardInfo";
    /**
     * Store/Store join reply action, written with underscores ("company_replay_join").
     */
    public static final String STORE_COMPANY_REPLAY_JOIN = "Store/Store/company_replay_join";
    /**
     * Api/Combo list that differs from COMBO_GET_BUY_COMBO_LIST by the word "New".
     */
    public static final String COMBO_GET_NEW_BUY_COMBO_LIST = "Api/Combo/getNewBuyComboList";
    /**
     * Communication/Moments collection list, alongside MOMENTS_ADD_COLLECTION and
     * MOMENTS_REMOVE_COLLECTION.
     */
    public static final String MOMENTS_MEMBER_COLLECTION_LIST = "Communication/Moments/memberCollectionList";
    /**
     * The segment "alllogset_Read" keeps its underscore and capital R exactly as written.
     */
    public static final String MESSAGE_ALLLOGSET_READ = "Communication/Message/alllogset_Read";
    /**
     * Home/Member banner path with an underscore suffix ("companyIndex_banner").
     */
    public static final String HOME_MEMBER_COMPANY_INDEX_BANNER = "Home/Member/companyIndex_banner";
    /**
     * Home/Member/get_rm_list. CITY_NEARBY_GET_RM_LIST has the same action under City/Nearby, so
     * the strings differ.
     */
    public static final String HOME_MEMBER_GET_RM_LIST = "Home/Member/get_rm_list";
    /**
     * Accepting side of the auth-look pair. FRIEND_APPLY_AUTH_LOOK holds the "applyAuthLook" path.
     */
    public static final String FRIEND_ACCEPT_AUTH_LOOK = "Communication/Friends/acceptAuthLook";
    /**
     * Friends remark path "notAuthRemark", one of three "not...Remark" actions on
     * Communication/Friends.
     */
    public static final String FRIEND_NOT_AUTH_REMARK = "Communication/Friends/notAuthRemark";
    /**
     * Company/MyStore/companyIndex_atx. HOME_MEMBER_COMPANY_INDEX_ATX has the same action under
     * Home/Member.
     */
    public static final String COMPANY_MY_STORE_COMPANY_INDEX_ATX = "Company/MyStore/companyIndex_atx";
    /**
     * Home/Member version of companyIndex_atx; its prefix separates it from the Company/MyStore
     * one.
     */
    public static final String HOME_MEMBER_COMPANY_INDEX_ATX = "Home/Member/companyIndex_atx";
    /**
     * Message count path "get_count_newmessage" under Communication/Message.
     */
    public static final String MESSAGE_GET_COUNT_NEW_MESSAGE = "Communication/Message/get_count_newmessage";
    /**
     * Second "not...Remark" action, notFriendRemark.
     */
    public static final String FRIEND_NOT_FRIEND_REMARK = "Communication/Friends/notFriendRemark";
    /**
     * Third "not...Remark" action, notFollowRemark.
     */
    public static final String FRIEND_NOT_FOLLOW_REMARK = "Communication/Friends/notFollowRemark";

    /**
     * 获取翔
     */
    public static final String HEALTHY_GET_HEALTH_RECORD_INFO = "Api/Healthy/getHealthRecordInfo";
    /**
     * 增加翔
     */
    public static final String HEALTHY_SET_HEALTH_RECORD = "Api/Healthy/setHealthRecord";
    /**
     * 排便月统计
     */
    public static final String HEALTHY_GET_HEALTH_MOUTH_RECORD = "Api/Healthy/getHealthMouthRecord";
    /**
     * 翔日统计
     */
    public static final String HEALTHY_GET_HEALTH_TODAY_TOTAL = "Api/Healthy/getHealthTodayTotal";

    /**
     * Home/Public/AppShare, sharing the Home/Public prefix with CURRENT_VERSION.
     */
    public static final String HOME_PUBLIC_APP_SHARE = "Home/Public/AppShare";
    /**
     * 获取是否有新任务消息
     */
    public static final String MESSAGE_GET_TASK_MESSAGE = "Communication/Message/get_taskmessage";
    /**
     * 工作消息liebiao
     */
    public static final String MESSAGE_GET_WORK_MESSAGE = "Communication/Message/get_workmessage";
    /**
     * Underscore-style "get_rcmomentmessage" under Communication/Message, alongside
     * get_taskmessage and get_workmessage.
     */
    public static final String MESSAGE_GET_RC_MOMENT_MESSAGE = "Communication/Message/get_rcmomentmessage";

    /**
     * Order message getter in the same "get_...message" style.
     */
    public static final String MESSAGE_GET_ORDER_MESSAGE = "Communication/Message/get_ordermessage";
    /**
     * 获取本月考勤记录
     */
    public static final String CALENDAR_INDEX_CALENDAR = "Api/Calendar/indexCalendar";
    /**
     * 部门总数
     */
    public static final String CALENDAR_GET_DEPARTMENT_TOTAL = "Api/Calendar/getDepartmentTotal";

    /**
     * Home/Member hot member list. CITY_NEARBY_ALL_HOT_MEMBER has the same action under
     * City/Nearby.
     */
    public static final String HOME_MEMBER_ALL_HOT_MEMBER = "Home/Member/all_hot_member";
    /**
     * Home/Member "_rm" variant of all_hot_member.
     */
    public static final String HOME_MEMBER_ALL_HOT_MEMBER_RM = "Home/Member/all_hot_member_rm";
    /**
     * Home/Member/momentDetail_new. MOMENTS_MOMENT_DETAIL_NEW has the same action under
     * Communication/Moments.
     */
    public static final String HOME_MEMBER_MOMENT_DETAIL_NEW = "Home/Member/momentDetail_new";
    /**
     * Same string as MOMENTS_MY_FOLLOW_MOMENTS.
     */
    public static final String MOMENTS_MY_FOLLOW_MOMENTS_2 = "Communication/Moments/myFollowMoments";
    /**
     * City/Nearby "_rm" variant of all_hot_member.
     */
    public static final String CITY_NEARBY_ALL_HOT_MEMBER_RM = "City/Nearby/all_hot_member_rm";
    /**
     * City/Nearby/hot_member_rm, without the "all_" prefix.
     */
    public static final String CITY_NEARBY_HOT_MEMBER_RM = "City/Nearby/hot_member_rm";
    /**
     * City/Nearby/get_rm_list, separate from the Home/Member one.
     */
    public static final String CITY_NEARBY_GET_RM_LIST = "City/Nearby/get_rm_list";
    /**
     * CITY_NEARBY_GET_NEWS_LIST_2 further down holds the same string, "City/Nearby/getNewsList".
     */
    public static final String CITY_NEARBY_GET_NEWS_LIST = "City/Nearby/getNewsList";
    /**
     * Same string as CITY_SEARCH_RCMOMENTS.
     */
    public static final String CITY_SEARCH_SEARCH_RCMOMENTS = "City/Search/searchRcmoments";
    /**
     * City/Nearby/all_hot_member.
     */
    public static final String CITY_NEARBY_ALL_HOT_MEMBER = "City/Nearby/all_hot_member";
    /**
     * City/Nearby/hot_member.
     */
    public static final String CITY_NEARBY_HOT_MEMBER = "City/Nearby/hot_member";
    /**
     * Communication/Moments/momentDetail_new. MOMENT_DETAIL ("momentDetail/", with a trailing
     * slash) is a different string.
     */
    public static final String MOMENTS_MOMENT_DETAIL_NEW = "Communication/Moments/momentDetail_new";
    /**
     * Same string as MOMENTS_ADD_LIKES, "Communication/Moments/addLikes".
     */
    public static final String MOMENTS_ADD_LIKES_2 = "Communication/Moments/addLikes";
    /**
     * Same string as MOMENTS_REMOVE_LIKES.
     */
    public static final String MOMENTS_REMOVE_LIKES_2 = "Communication/Moments/removeLikes";
    /**
     * Reply-level like path, "addReplayLikes", kept as written.
     */
    public static final String MOMENTS_ADD_REPLAY_LIKES = "Communication/Moments/addReplayLikes";
    /**
     * Remove counterpart of MOMENTS_ADD_REPLAY_LIKES.
     */
    public static final String MOMENTS_REMOVE_REPLAY_LIKES = "Communication/Moments/removeReplayLikes";
    /**
     * Collection add under Communication/Moments.
     */
    public static final String MOMENTS_ADD_COLLECTION= "Communication/Moments/addCollection";
    /**
     * Collection remove under Communication/Moments.
     */
    public static final String MOMENTS_REMOVE_COLLECTION= "Communication/Moments/removeCollection";
    /**
     * The segment "member_momentsList" mixes an underscore with camel case.
     */
    public static final String MOMENTS_MEMBER_MOMENTS_LIST= "Communication/Moments/member_momentsList";


    /**
     * Page path ending in ".html" under "newmobile/user/", like NEWMOBILE_USER_INDEX_HTML.
     */
    public static final String NEWMOBILE_USER_EDIT_HTML = "newmobile/user/edit.html";
    /**
     * Lowercase "api/wuye/" prefix. WUYE_PUBLISH_2 holds the same string, while the repairs and
     * manager entries use the capitalised "Api/Wuye/", a different string.
     */
    public static final String WUYE_PUBLISH = "api/wuye/publish";
    /**
     * WUYE_DEL_NEWS_2 holds the same string.
     */
    public static final String WUYE_DEL_NEWS = "api/wuye/delNews";
    /**
     * WUYE_GET_NEWS_INFO_2 holds the same string. CITY_NEARBY_GET_NEWS_INFO has the same action
     * under City/Nearby.
     */
    public static final String WUYE_GET_NEWS_INFO = "api/wuye/getNewsInfo";
    /**
     * City/Nearby/getNewsInfo, separate from the api/wuye version.
     */
    public static final String CITY_NEARBY_GET_NEWS_INFO = "City/Nearby/getNewsInfo";

    /**
     * Lowercase api/wuye action "handDue".
     */
    public static final String WUYE_HAND_DUE = "api/wuye/handDue";
    /**
     * Same string as CITY_NEARBY_GET_NEWS_LIST.
     */
    public static final String CITY_NEARBY_GET_NEWS_LIST_2 = "City/Nearby/getNewsList";

    /**
     * 物业申请列表
     */
    public static final String WUYE_REPAIRS_LIST = "Api/Wuye/repairsList";
    /**
     * 创建物业处理申请
     */
    public static final String WUYE_ADD_REPAIRS = "Api/Wuye/addRepairs";
    /**
     * 申请接口
     */
    public static final String WUYE_GET_REPAIRS_INFO = "Api/Wuye/getRepairs_Info";
    /**
     * Capitalised "Api/Wuye/" prefix. The segment "addRepairs_evaluation" mixes camel case and an
     * underscore.
     */
    public static final String WUYE_ADD_REPAIRS_EVALUATION ="Api/Wuye/addRepairs_evaluation";
    /**
     * 添加动态
     */
    public static final String WUYE_ADD_REPAIRS_MOMENT = "Api/Wuye/addRepairs_moment";

    /**
     * Manager list under "Api/Wuye/", paired with WUYE_ADD_MANAGER and WUYE_DEL_MANAGER.
     */
    public static final String WUYE_MANAGER_LIST ="Api/Wuye/managerList";
    /**
     * 删除经理人
     */
    public static final String WUYE_DEL_MANAGER ="Api/Wuye/delManager";
    /**
     * 添加经理人
     */
    public static final String WUYE_ADD_MANAGER = "Api/Wuye/addManager";
    /**
     * 新建物业工作内容
     */
    public static final String WUYE_ADD_REPAIRS_FOLLOW = "Api/Wuye/addRepairs_follow";
    /**
     * 添加任务
     */
    public static final String WUYE_ADD_REPAIRS_TASK ="Api/Wuye/addRepairs_task";
    /**
     * Push path for repairs info under "Api/Wuye/".
     */
    public static final String WUYE_PUSH_REPAIRS_INFO = "Api/Wuye/pushRepairs_info";

    /**
     * 获取访客索引列表
     */
    public static final String WUYE_GET_VISTOR_INDEX = "api/wuye/getVistorIndex";
    /**
     * Lowercase "api/wuye/addVistor". Both "Vistor" and "Visit" spellings occur in this group, so
     * each constant must match its own literal.
     */
    public static final String WUYE_ADD_VISTOR = "api/wuye/addVistor";
    /**
     * Transfer variant of addVistor under lowercase api/wuye.
     */
    public static final String WUYE_ADD_VISTOR_TRANSFER = "api/wuye/addVistorTransfer";
    /**
     * Visitor list path using the "Vistor" spelling.
     */
    public static final String WUYE_GET_VISTOR_LIST = "api/wuye/getVistorList";
    /**
     * Info path using the "Visit" spelling (getVisitInfo).
     */
    public static final String WUYE_GET_VISIT_INFO = "api/wuye/getVisitInfo";
    /**
     * History info path, "Visit" spelling.
     */
    public static final String WUYE_GET_VISIT_HISTORY_INFO = "api/wuye/getVisitHistoryInfo";
    /**
     * History list path, "Visit" spelling.
     */
    public static final String WUYE_GET_VISIT_HISTORY_LIST = "api/wuye/getVisitHistoryList";
    /**
     * "Co" variant of the visit history list.
     */
    public static final String WUYE_GET_CO_VISIT_HISTORY_LIST = "api/wuye/getCoVisitHistoryList";
    /**
     * All-list path using the "Vistor" spelling.
     */
    public static final String WUYE_GET_VISTOR_ALL_LIST = "api/wuye/getVistorAllList";
    /**
     * Api/Healthy history total, alongside the other Api/Healthy getters.
     */
    public static final String HEALTHY_GET_HEALTH_HISTORY_TOTAL = "Api/Healthy/getHealthHistoryTotal";

      /**
       * Start of the Company/MyStore car entries. The leading spaces before "public" are only
       * whitespace and change nothing.
       */
      public static final String COMPANY_MY_STORE_COMPANYCAR_LIST = "Company/MyStore/companycarList";
    /**
     * 添加人员到车辆
     */
    public static final String COMPANY_MY_STORE_ADD_MEMBER_CARPLACES = "Company/MyStore/addMemberCarplaces";
    /**
     * 添加人员或组织选择
     */
    public static final String COMPANY_MY_STORE_CHOICE_COMPANY = "Company/MyStore/choice_company";
    /**
     * Lowercase action "carplace_replay". The list and status variants extend this stem with
     * "_list" and "_status".
     */
    public static final String COMPANY_MY_STORE_CARPLACE_REPLAY = "Company/MyStore/carplace_replay";
    /**
     * 获取车辆申请列表
     */
    public static final String COMPANY_MY_STORE_CARPLACE_REPLAY_LIST = "Company/MyStore/carplace_replay_list";
    /**
     * 操作车辆申请列表
     */
    public static final String COMPANY_MY_STORE_CARPLACE_REPLAY_STATUS = "Company/MyStore/carplace_replay_status";
    /**
     * 获取车辆信息
     */
    public static final String COMPANY_MY_STORE_CARINFO = "Company/MyStore/carinfo";
    /**
     * Company/MyStore/carExecllist, spelled as written. COMPANY_MY_STORE_TO_CAR_EXECLLIST adds
     * "to" to the same stem.
     */
    public static final String COMPANY_MY_STORE_CAR_EXECLLIST = "Company/MyStore/carExecllist";
    /**
     * 导出车辆预定信息
     */
    public static final String COMPANY_MY_STORE_IMPORT_EXECL = "Company/MyStore/importExecl";
    /**
     * 车辆导出文件查询
     */
    public static final String COMPANY_MY_STORE_TO_CAR_EXECLLIST = "Company/MyStore/toCarExecllist";

    /**
     * Company-side carplace add, next to COMPANY_MY_STORE_ADD_MEMBER_CARPLACES for the member
     * side.
     */
    public static final String COMPANY_MY_STORE_ADD_COMPANY_CARPLACES = "Company/MyStore/addCompanyCarplaces";
    /**
     * Search path "companycarSearch". It shares the "companycar" stem with
     * COMPANY_MY_STORE_COMPANYCAR_LIST.
     */
    public static final String  COMPANY_MY_STORE_COMPANYCAR_SEARCH= "Company/MyStore/companycarSearch";
    /**
     * 会员车辆列表
     */
    public static final String COMPANY_MY_STORE_MYCAR_LIST="Company/MyStore/mycarList";
    /**
     * 回复定制列表
     */
    public static final String COMPANY_MY_STORE_MY_CONTROL_LIST="Company/MyStore/my_control_list";
    /**
     *企业站控处理回复
     */
    public static final String COMPANY_MY_STORE_STATION_REPLAY="Company/MyStore/station_replay";
    /**
     * 企业站控处理回复状态
     */
    public static final String COMPANY_MY_STORE_STATION_CHECK_STATUS="Company/MyStore/station_check_status";
    /**
     * 企业站控详情
     */
    public static final String COMPANY_MY_STORE_STATION_INFO_EDIT="Company/MyStore/station_info_edit";
    /**
     *企业站组员出站
     */
    public static final String COMPANY_MY_STORE_STATION_OUT="Company/MyStore/station_out";
    /**
     * 企业站控管理
     */
    public static final String COMPANY_MY_STORE_STATION_LIST="Company/MyStore/station_list";
    /**
     * 企业站控处理回复状态
     */
    public static final String COMPANY_MY_STORE_STATION_REPLAY_STATUS="Company/MyStore/station_replay_status";
    /**
     * WUYE_GET_NEWS_LIST_2 holds the same string, "api/wuye/getNewsList".
     */
    public static final String WUYE_GET_NEWS_LIST="api/wuye/getNewsList";
    /**
     * Same string as WUYE_PUBLISH.
     */
    public static final String WUYE_PUBLISH_2="api/wuye/publish";
    /**
     * Same string as WUYE_GET_NEWS_INFO.
     */
    public static final String WUYE_GET_NEWS_INFO_2="api/wuye/getNewsInfo";
    /**
     * Same string as WUYE_DEL_NEWS.
     */
    public static final String WUYE_DEL_NEWS_2="api/wuye/delNews";
    /**
     * Same string as WUYE_GET_NEWS_LIST.
     */
    public static final String WUYE_GET_NEWS_LIST_2="api/wuye/getNewsList";
    /**
     * Visitor history all-list, "Vistor" spelling.
     */
    public static final String WUYE_GET_VISTOR_HISTORY_ALL_LIST="api/wuye/getVistorHistoryAllList";
    /**
     * "Co" variant of the visitor history all-list.
     */
    public static final String WUYE_GET_CO_VISTOR_HISTORY_ALL_LIST="api/wuye/getCoVistorHistoryAllList";


    /**
     * Page path ending in ".html" under newmobile/user.
     */
    public static final String NEWMOBILE_USER_GET_ACCT_HTML = "newmobile/user/getAcct.html";
    /**
     * Page path ending in ".html" under "newmobile/park/".
     */
    public static final String NEWMOBILE_PARK_GET_INDEX_FUNS_HTML = "newmobile/park/getIndexFuns.html";

    /**
     * Lowercase "external/server/" prefix with a capitalised action "CreateCustomer".
     */
    public static final String EXTERNAL_SERVER_CREATE_CUSTOMER="external/server/CreateCustomer";
    /**
     * Template whose brace tokens must be replaced before use. The token "{lon}" fills the
     * parameter named "long". For example, lat=31.2, lon=121.5 and distance=5000 give
     * "...lat=31.2&long=121.5&distance=5000...". It is NEARBY_INDEX_URL plus "&area_id={area_id}".
     */
    public static final String NEARBY_INDEX_FULL_URL = "index.php?act=nearby&op=index&lat={lat}&long={lon}&distance={distance}&class_id={parentClass}&s_class_id={sonClass}&order={order}&pagenum={pagenum}&area_id={area_id}";
    /**
     * Same template as NEARBY_INDEX_FULL_URL without the trailing area_id parameter. Seven tokens
     * need values: lat, lon, distance, parentClass, sonClass, order and pagenum.
     */
    public static final String NEARBY_INDEX_URL = "index.php?act=nearby&op=index&lat={lat}&long={lon}&distance={distance}&class_id={parentClass}&s_class_id={sonClass}&order={order}&pagenum={pagenum}";

    /**
     * The token reads "{area id}" with a space, so a replacer keyed by token name must use "area
     * id". Braces and spaces left unreplaced are not legal in a URL query and would need
     * percent-encoding.
     */
    public static final String NEARBY_GET_DROP_LIST_URL = "index.php?act=nearby&op=getDropList&area_id={area id}";
    /**
     * Communication/Voip/index.
     */
    public static final String VOIP_INDEX= "Communication/Voip/index";

    /**
     * Template with two tokens, {store_id} and {gc_id}; both must be replaced before the path is
     * sent. For example, 12 and 3 give "...store_id=12&gc_id=3".
     */
    public static final String STORE_GOODS_LIST_URL = "index.php?act=store&op=goods_list&store_id={store_id}&gc_id={gc_id}";
    /**
     * Unlike the literals above, this value comes from AppUrls.PRIMARY_URL. If that field is
     * itself a constant expression, Java inlines it here and in callers; otherwise it is read when
     * ApiUrls is initialised.
     */
    public static final String APP_URL_1 = AppUrls.PRIMARY_URL;
    /**
     * Taken from AppUrls.SECONDARY_URL, under the same inlining rule as APP_URL_1.
     */
    public static final String APP_URL_2 = AppUrls.SECONDARY_URL;
}
