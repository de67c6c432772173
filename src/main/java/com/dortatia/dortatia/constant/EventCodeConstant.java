/*
 * Integer codes for event-bus messages, gathered in one interface so senders and receivers share
 * the same values. Every field is implicitly public, static and final, whether or not it says so,
 * and each value here is distinct. The numbers have gaps, so a new code must be checked against
 * all existing ones rather than taken as the next in sequence. These are compile-time constants
 * inlined into the code that uses them, so changing a value requires every user to be rebuilt.
 */
package com.dortatia.dortatia.constant;

/**
 * Eventbus 码表
 */

public interface  EventCodeConstant {
    /**是否选择的城市广播码**/
    int EVENT_SELECT_ITEM = 9;
    /**房产添加consummate界面的广播码 **/
    int HOUSE_PROPERTY_ADD_CONSUMMATE_SUCESS_CODE = 18;
    /**跳转房产界面的广播码 **/
    int EVENT_PRESS_HOME_SEARCH_ASSET_MANAGEMENT_CODE = 19;
    /**跳转房产tab的广播码 **/
    int EVENT_JUMP_TO_HOUSEPROPERTY_CODE = 20;
    /**登录状态为已登录时的广播码 **/
    int EVENT_LOGIN_STATUS_LOGIN_CODE = 21;
    /**跳转资产tab的广播码 **/
    int EVENT_JUMP_TO_ASSETLISTFINISH_CODE = 22;
    /**跳转webShare页面的广播码 **/
    int EVENT_JUMP_TO_WEBSHARE_CODE = 23;
    /**webShare页面关闭的广播码 **/
    int EVENT_JUMP_TO_WEBSHARECLOSE_CODE = 24;
    /**登录状态统一为未登录时的回调状态 **/
    int EVENT_LOGIN_STATUS_LOGOUT_CODE = 25;
    /**房产删除成功的广播码 **/
    int EVENT_HOUSE_PROPERTY_DELETE_SUCCESS = 32;
    /**设施投资界面跳转到当前项目详情界面 **/
    int EVENT_DICOVERFMENT_TO_INVESTMENT = 33;
    /**楼盘详情H5界面关闭 **/
    int EVENT_WEBVIEW_CLOSE = 34;
    /**购买楼盘委托交易成功的Code **/
    int EVENT_ENTRUST_SUCCESS = 35;
    /**购买楼盘出售list列表关闭的码值**/
    int EVENT_CLOSE_INVESTMENT_BUY = 37;
    /**新委托列表页存入 **/
    int EVENT_REFERSH_SUBSCRIBE_PROJECT = 38;
    /**出售委托成功 **/
    int EVENT_REFERSH_ASSET_OK = 39;
    /**出售失败 **/
    int EVENT_REFERSH_ASSET_FAIL = 40;
    /**地产界面刷新 **/
    int EVENT_REFERSH_ASSET_HOUSE = 41;
    /**资产->投资界面刷新 **/
    int EVENT_REFERSH_ASSET_INVEST = 48;
    /**传值到问答界面 **/
    int EVENT_JUMP_TO_TIPS = 49;
    /**传值到IM界面 **/
    int EVENT_JUMP_TO_IM = 50;
    /**传值到contract界面 **/
    int EVENT_JUMP_TO_CONTRACT = 51;
    /**刷新评论列表 **/
    int EVENT_REFERSH_COMMENT_DATA = 52;
    /**刷新头像 **/
    int EVENT_REFERSH_USER_IMG = 53;
    /**刷新路牌 **/
    int EVENT_REFERSH_LUPAI = 54;
    /**刷新路牌被收藏和点赞 **/
    int EVENT_REFERSH_LUPAI_FAV = 55;
    /**查看时间轴视频结束  继续播放下一条**/
    int EVENT_FINISH_VIDEO = 56;
    /**关闭房源列表**/
    int EVENT_JUMP_TO_FINISH_HOUSELIST= 57;
    /**发表评论 **/
    int EVENT_SEND_COMMENT = 64;
    /**删除评论 **/
    int EVENT_COMMENT_DEL = 65;
    /**跳转到IM **/
    int EVENT_JUMP_IM_CODE = 66;
    /**跳转到发现界面 **/
    int EVENT_DICOVERFMENT_TO_LUPAI = 67;
    /**刷新消息界面 **/
    int EVENT_REFERSH_MESSAGE =68;
    /**刷新币界面 **/
    int EVENT_REFERSH_COIN =69;
    // 切换为一般地图
    public static final int EVENT_MAP_DEFAULT =70;
    // 切换为卫星地图
    public static final int EVENT_MAP_SATELLITE =71;
    /**完成选择置顶路牌 **/
    int EVENT_LUPAI =72;

    /**路牌处理完成显示顶部路牌**/
    int EVENT_SHOW_TOP =73;
    /**
     * The largest code here, so any value above 80 is unused by this list.
     */
    int EVENT_FINISH =80;
}
