/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation at runtime, so the base URL, converter and call adapter all come from the
 * Retrofit instance that creates it. Each method turns into one request: the path comes from @GET
 * or @POST, and the arguments are bound by @Query, @QueryMap, @Field or @Part. Every method
 * returns an RxJava 1 Observable of a ModelBase envelope around a typed payload, which makes
 * requests lazy: nothing is sent until a subscriber attaches, and each new subscription sends the
 * request again. Methods share no state, and several paths are reachable through more than one
 * method name or overload.
 */
package com.dortatia.dortatia.network;

import com.dortatia.dortatia.model.AliData;
import com.dortatia.dortatia.model.AllLayoutData;
import com.dortatia.dortatia.model.ApplyResultData;
import com.dortatia.dortatia.model.ArticleBean;
import com.dortatia.dortatia.model.AskData;
import com.dortatia.dortatia.model.AssetData;
import com.dortatia.dortatia.model.AssetDetailData;
import com.dortatia.dortatia.model.AssetFangData;
import com.dortatia.dortatia.model.AssetInvestData;
import com.dortatia.dortatia.model.BankCardBean;
import com.dortatia.dortatia.model.BookData;
import com.dortatia.dortatia.model.BookingData;
import com.dortatia.dortatia.model.CapitalData;
import com.dortatia.dortatia.model.ChannelSearchData;
import com.dortatia.dortatia.model.CityChannelData;
import com.dortatia.dortatia.model.CityData;
import com.dortatia.dortatia.model.CommentAllBean;
import com.dortatia.dortatia.model.CommentBean;
import com.dortatia.dortatia.model.CommentItemData;
import com.dortatia.dortatia.model.CountryChannelData;
import com.dortatia.dortatia.model.CountryCodeBean;
import com.dortatia.dortatia.model.CountryData;
import com.dortatia.dortatia.model.CountryDetail;
import com.dortatia.dortatia.model.DepositConditionData;
import com.dortatia.dortatia.model.DepositData;
import com.dortatia.dortatia.model.DepositDetailData;
import com.dortatia.dortatia.model.DestinationBean;
import com.dortatia.dortatia.model.DetailContentData;
import com.dortatia.dortatia.model.DevelopDetail;
import com.dortatia.dortatia.model.DingFang;
import com.dortatia.dortatia.model.DingPro;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.model.EntrustBean;
import com.dortatia.dortatia.model.EntrustProcessDetailBean;
import com.dortatia.dortatia.model.ExpertData;
import com.dortatia.dortatia.model.FangOrderData;
import com.dortatia.dortatia.model.FangSchoolData;
import com.dortatia.dortatia.model.FangcStateData;
import com.dortatia.dortatia.model.FeedData;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.FillOrderData;
import com.dortatia.dortatia.model.GouData;
import com.dortatia.dortatia.model.HelpCenterBean;
import com.dortatia.dortatia.model.HomeNoticeBean;
import com.dortatia.dortatia.model.HomePageData;
import com.dortatia.dortatia.model.HomeSubs;
import com.dortatia.dortatia.model.HotCityData;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.HouseListData;
import com.dortatia.dortatia.model.HousePropertyAddBaseInfo;
import com.dortatia.dortatia.model.HousePropertyAddSuccessData;
import com.dortatia.dortatia.model.HousePropertyData;
import com.dortatia.dortatia.model.HousePropertyEditDetail;
import com.dortatia.dortatia.model.HousingPriceTrendForecastBean;
import com.dortatia.dortatia.model.ImmigrationData;
import com.dortatia.dortatia.model.InvestData;
import com.dortatia.dortatia.model.InvestRecommendData;
import com.dortatia.dortatia.model.JourBean;
import com.dortatia.dortatia.model.LanguageBean;
import com.dortatia.dortatia.model.LiveBean;
import com.dortatia.dortatia.model.LiveData;
import com.dortatia.dortatia.model.LoanCountryData;
import com.dortatia.dortatia.model.LoanData;
import com.dortatia.dortatia.model.LoanResult;
import com.dortatia.dortatia.model.LoanSelectData;
import com.dortatia.dortatia.model.LockBean;
import com.dortatia.dortatia.model.LoupanInfoData;
import com.dortatia.dortatia.model.LupaiBean;
import com.dortatia.dortatia.model.LupaiExpertBean;
import com.dortatia.dortatia.model.LupaiIndexBean;
import com.dortatia.dortatia.model.MapData;
import com.dortatia.dortatia.model.MapPoint;
import com.dortatia.dortatia.model.MapSearchData;
import com.dortatia.dortatia.model.MessageData;
import com.dortatia.dortatia.model.MicroBean;
import com.dortatia.dortatia.model.MigrateBean;
import com.dortatia.dortatia.model.MigrateCompanyBean;
import com.dortatia.dortatia.model.MigrateDetailBean;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.model.MigrateListBean;
import com.dortatia.dortatia.model.MigrateRecommendBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.MoreData;
import com.dortatia.dortatia.model.MusicBean;
import com.dortatia.dortatia.model.MyAttentionBean;
import com.dortatia.dortatia.model.MyCodeBean;
import com.dortatia.dortatia.model.MyLupaiBean;
import com.dortatia.dortatia.model.NewOpenData;
import com.dortatia.dortatia.model.NewsDetailData;
import com.dortatia.dortatia.model.NewsItem;
import com.dortatia.dortatia.model.NewsListData;
import com.dortatia.dortatia.model.NotEntrustmentData;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.model.NumData;
import com.dortatia.dortatia.model.OderContract;
import com.dortatia.dortatia.model.OrderAddressData;
import com.dortatia.dortatia.model.OrderAreaData;
import com.dortatia.dortatia.model.OrderData;
import com.dortatia.dortatia.model.OrderDetailBean;
import com.dortatia.dortatia.model.OrderDetailData;
import com.dortatia.dortatia.model.OrderFlowData;
import com.dortatia.dortatia.model.ParamsData;
import com.dortatia.dortatia.model.PingguBean;
import com.dortatia.dortatia.model.PlayData;
import com.dortatia.dortatia.model.PriceData;
import com.dortatia.dortatia.model.PurposeData;
import com.dortatia.dortatia.model.QaData;
import com.dortatia.dortatia.model.RecCountryData;
import com.dortatia.dortatia.model.RegionData;
import com.dortatia.dortatia.model.ReitsDetailData;
import com.dortatia.dortatia.model.RentingBean;
import com.dortatia.dortatia.model.RimData;
import com.dortatia.dortatia.model.RoomDetailBean;
import com.dortatia.dortatia.model.SandBean;
import com.dortatia.dortatia.model.SchoolData;
import com.dortatia.dortatia.model.SearchBean;
import com.dortatia.dortatia.model.SearchData;
import com.dortatia.dortatia.model.SearchHotData;
import com.dortatia.dortatia.model.SearchListBean;
import com.dortatia.dortatia.model.SeeBean;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.model.SellerIdBean;
import com.dortatia.dortatia.model.ServiceData;
import com.dortatia.dortatia.model.SetBean;
import com.dortatia.dortatia.model.ShootDetailBean;
import com.dortatia.dortatia.model.ShowSubscribeData;
import com.dortatia.dortatia.model.SignData;
import com.dortatia.dortatia.model.SignResultData;
import com.dortatia.dortatia.model.SmartData;
import com.dortatia.dortatia.model.SplashData;
import com.dortatia.dortatia.model.StepData;
import com.dortatia.dortatia.model.StockOrderData;
import com.dortatia.dortatia.model.SystemSet;
import com.dortatia.dortatia.model.TabData;
import com.dortatia.dortatia.model.ToolsData;
import com.dortatia.dortatia.model.TuwenData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.model.ValueData;
import com.dortatia.dortatia.model.VideoBean;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.model.VideoDetailData;
import com.dortatia.dortatia.model.VideoMigrateData;
import com.dortatia.dortatia.model.WardData;
import com.dortatia.dortatia.model.WeiData;
import com.dortatia.dortatia.model.WxData;
import com.dortatia.dortatia.model.ZhiboData;
import com.dortatia.dortatia.model.ZhoubianData;
import com.dortatia.dortatia.model.ZujiData;
import com.dortatia.dortatia.utils.update.UpdateInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description 接口定义类
 */
public interface RetroApiService {
    //注册
    @FormUrlEncoded
    @POST("v7_0/home/reg")
    Observable<ModelBase<UserInfo>> register(
            @Field("name") String name, @Field("mobile") String mobile, @Field("code") String code,
            @Field("password") String password, @Field("country") String country, @Field("short_name") String shortname
    );

    //账号密码登录
    @FormUrlEncoded
    @POST("v7_0/home/login-pwd")
    Observable<ModelBase<UserInfo>> passWordLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("country") String country);

    //重置密码
    @FormUrlEncoded
    @POST("/v3/passport/reset-pwd")
    Observable<ModelBase<String>> setNewPwd(@Field("mobile") String mobile, @Field("code") String code, @Field("new_pwd") String new_pwd, @Field("country") String country);

    /**
     * 验证码登录
     *
     * @param mobile
     * @param code
     * @return
     */
    @GET("v7_0/home/login-code")
    Observable<ModelBase<UserInfo>> codeLogin(@Query("mobile") String mobile, @Query("code") String code, @Query("country") String country, @Query("openid") String open_id, @Query("unionid") String unionid, @Query("wx_user_token") String wx_user_token);

    @GET("v7_0/home/login-code")
    Observable<ModelBase<UserInfo>> codeLogin(@Query("mobile") String mobile, @Query("code") String code, @Query("country") String country);

    /**
     * 微信登录
     *
     * @param code
     * @return
     */
    @GET("v3_1/passport/wx-code-login")
    Observable<ModelBase<WxData>> getWxCodeLogin(@Query("code") String code);

    /**
     * 找房 的选项
     *
     * @return
     */
    @GET("v3/house/show-findpage")
    Observable<ModelBase<PurposeData>> getPurpose();

    /**
     * Same path, signature and payload type as getPurpose, so the two names produce the same
     * request.
     */
    @GET("v3/house/show-findpage")
    Observable<ModelBase<PurposeData>> getPurposeData();

    /**
     * The argument named id is sent as the country_id query parameter.
     */
    @GET("v7_0/home/country-channel")
    Observable<ModelBase<CountryChannelData>> getCountryChannel(@Query("country_id") String id);

    /**
     * A path with a leading slash is resolved by Retrofit against the host root of the base URL,
     * dropping any path segment the base URL carries. Paths without the slash are appended to the
     * base URL's path. The alc value is sent as a query parameter.
     */
    @GET("/v3_1/passport/cookie-login")
    Observable<ModelBase<UserInfo>> cookieLogin(@Query("alc") String alc);

    /**
     * The v4_0 empty-search list; getEmptyList calls the v7_0 path and returns the same
     * List<HouseBean> shape.
     */
    @GET("v4_0/house/search-list-empty")
    Observable<ModelBase<List<HouseBean>>> getEmpty();

    /**
     * Takes no parameters and returns the same SearchData element type as getSearchList and
     * showSearchList, so one adapter can render all three.
     */
    @GET("v4_0/house/hot-search")
    Observable<ModelBase<List<SearchData>>> getHotSearch();

    /**
     * Retrofit percent-encodes the key value. Callers should pass raw text; a pre-encoded key
     * would be encoded twice, for example "%20" would go out as "%2520".
     */
    @GET("v4_0/house/search-list-house")
    Observable<ModelBase<List<SearchData>>> getSearchList(@Query("key") String key);

    /**
     * Unlike the list search calls, this returns a single SearchHotData object for the key.
     */
    @GET("v7_0/house/show-search-page")
    Observable<ModelBase<SearchHotData>> showSearch(@Query("key") String key);

    /**
     * is_dev is an optional string flag: passing null leaves it out of the URL rather than sending
     * an empty value.
     */
    @GET("v7_0/house/search-list")
    Observable<ModelBase<List<SearchData>>> showSearchList(@Query("key") String key, @Query("is_dev") String is_dev);

    /**
     * Searches across countries and cities by key and returns ChannelSearchData entries, not
     * SearchData.
     */
    @GET("v7_0/home/country-city-search")
    Observable<ModelBase<List<ChannelSearchData>>> getSearchMore(@Query("key") String key);

    /**
     * Returns ServiceData, the same payload type getLiveBooking returns.
     */
    @GET("v4_0/service/index")
    Observable<ModelBase<ServiceData>> getService();

    /**
     * v4_0/home/index maps to HomePageData, while getDiscovery calls v7_0/home/index and maps to
     * DiscoveryBean. The version prefix decides both the endpoint and the shape.
     */
    @GET("v4_0/home/index")
    Observable<ModelBase<HomePageData>> getHomePage();

    /**
     * Returns the list of subscribed cities as HomeSubs entries.
     */
    @GET("v3/common/subscribe-city")
    Observable<ModelBase<List<HomeSubs>>> getHomeSubs();

    /**
     * Fetches the order form data for one house_id.
     */
    @GET("v4_0/order/fill-house-order")
    Observable<ModelBase<FillOrderData>> getFillOrder(@Query("house_id") String house_id);

    /**
     * The argument count chooses the endpoint. These seven arguments go to make-house-order, and
     * the eight-argument overload below adds building_room_id and goes to make-room-order. Both
     * return OrderData.
     */
    @GET("v3/order/make-house-order")
    Observable<ModelBase<OrderData>> getMakeOrder(@Query("house_id") String house_id, @Query("mobile") String mobile, @Query("code") String code, @Query("country") String country, @Query("real_name") String real_name, @Query("is_loan") String is_loan, @Query("sms_code") String sms_code);

    /**
     * Because the path is fixed here, a null building_room_id still calls make-room-order; the
     * room parameter is simply left out of the URL.
     */
    @GET("v3/order/make-room-order")
    Observable<ModelBase<OrderData>> getMakeOrder(@Query("house_id") String house_id, @Query("mobile") String mobile, @Query("code") String code, @Query("country") String country, @Query("real_name") String real_name, @Query("is_loan") String is_loan, @Query("sms_code") String sms_code, @Query("building_room_id") String building_room_id);

    /**
     * Each map entry becomes one query pair. Retrofit rejects a null map, null key or null value
     * with IllegalArgumentException when the request is built, so callers must drop empty entries
     * first.
     */
    @GET("v6_1/comment/send-comment")
    Observable<ModelBase<OrderData>> getSendComment(@QueryMap Map<String, String> params);

    /**
     * The no-cache header makes any HTTP cache in the client chain revalidate with the server
     * instead of returning a stored token response.
     */
    @GET("v3/common/file-token")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<FileTokenData>> getFiletoken();

    /**
     * Differs from getFiletoken only by the case of one letter. Java treats them as two separate
     * methods, but both send the same request with the same header.
     */
    @GET("v3/common/file-token")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<FileTokenData>> getFileToken();


    /**
     * Sends mobile and code and maps the reply to LoanResult, the same payload type getLoanApply
     * returns.
     */
    @GET("v4_0/home/certify")
    Observable<ModelBase<LoanResult>> getHomeCertify(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * Returns the loan selection options as LoanSelectData.
     */
    @GET("v4_0/loan/select")
    Observable<ModelBase<LoanSelectData>> getLoanSelect();

    /**
     * Uses the vx path prefix instead of a numbered version.
     */
    @GET("vx/loan/index")
    Observable<ModelBase<LoanData>> getLoanIndex();

    /**
     * The id argument is sent unchanged as the id query parameter.
     */
    @GET("v4_0/loan/country")
    Observable<ModelBase<LoanCountryData>> getLoanCountry(@Query("id") String id);

    /**
     * Returns a list of ExpertData for the given id on the loan expert path.
     */
    @GET("v4_0/loan/expert")
    Observable<ModelBase<List<ExpertData>>> getLoanexpert(@Query("id") String id);

    /**
     * The new icon value travels in the query string of a GET. The reply maps to BookData, as it
     * does for getEditPass and getEditNi.
     */
    @GET("v3/passport/edit-icon")
    Observable<ModelBase<BookData>> getEdit(@Query("icon") String icon);

    /**
     * Form-encoded POST, so both values go in the request body. Argument order matters: the first
     * argument (new_pwd) is sent as new_password and the second as password, and since both are
     * Strings a swap still compiles.
     */
    @FormUrlEncoded
    @POST("v3/passport/edit-pwd")
    Observable<ModelBase<BookData>> getEditPass(@Field("new_password") String new_pwd, @Field("password") String password);

    /**
     * Sends the new display name as the name query parameter.
     */
    @GET("v3/passport/edit-name")
    Observable<ModelBase<BookData>> getEditNi(@Query("name") String name);

    /**
     * Same no-cache behaviour as getFiletoken, but calls the private-file-token path.
     */
    @GET("v3/common/private-file-token")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<FileTokenData>> getFilePrivatetoken();

    /**
     * Same path as the no-argument getFiletoken. Because null queries are dropped,
     * getFiletoken(null, null) builds the same URL as the no-argument form.
     */
    @GET("v3/common/file-token")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<FileTokenData>> getFiletoken(@Query("bucket") String bucket, @Query("domain") String domain);

    /**
     * 检查更新
     *
     * @return
     */
    @GET("/v3/common/version-update/")
    Observable<ModelBase<UpdateInfo>> checkUpdate();

    /**
     * Declared with the raw ModelBase type, so only the envelope is usable and the payload is not
     * typed.
     */
    @GET("/v3/passport/logout")
    Observable<ModelBase> logout();

    /**
     * 添加活动订阅
     */
    @GET("/v3_1/booking/index")
    Observable<ModelBase<BookingData>> activityBooking(@Query("id") String activityId, @Query("type") String type, @Query("mobile") String mobile, @Query("code") String code, @Query("country") String country, @Query("sms_code") String smsCode);

    /**
     * Map-based overload on v7_0/house/booking-index, whereas the six-argument activityBooking
     * calls /v3_1/booking/index. Both map to BookingData.
     */
    @GET("v7_0/house/booking-index")
    Observable<ModelBase<BookingData>> activityBooking(@QueryMap Map<String, String> params);

    /**
     * Each of the seven String arguments becomes one query parameter with the name shown. The
     * reply maps to SmartData rather than BookingData.
     */
    @GET("v7_0/house/smart-booking")
    Observable<ModelBase<SmartData>> getBooking(@Query("booking_data") String booking_data, @Query("data_ajax") String data_ajax, @Query("data_index") String data_index, @Query("mobile") String mobile, @Query("code") String code, @Query("country") String country, @Query("sms_code") String sms_code);

    /**
     * 点个赞
     *
     * @return
     */
    @GET("/v3/comment/praise")
    Observable<ModelBase> praise(@Query("id") String id);

    /**
     * 发表评论
     *
     * @param content
     * @return
     */
    @GET("/v3/comment/publish")
    Observable<ModelBase<List<CommentItemData>>> publishComment(@Query("id") String id, @Query("content") String content);

    /**
     * 获取资讯评论列表
     *
     * @param lastId
     * @return
     */
    @GET("/v3/comment/news-comments")
    Observable<ModelBase<List<CommentItemData>>> getNewsComment(@Query("id") String id, @Query("last_id") String lastId);

    /*
     * 添加收藏
     */
    @GET("/v3/passport/fav")
    Observable<ModelBase> addFav(@Query("id") String houseId, @Query("action_type") String favType, @Query("obj_type") String btnType);

    /**
     * Same path and parameters as addFav, so both methods send identical requests. fav below also
     * uses this path but takes action_type as an int.
     */
    @GET("/v3/passport/fav")
    Observable<ModelBase> updateFavorite(@Query("id") String houseId, @Query("action_type") String favType, @Query("obj_type") String btnType);

    /*
     * 取消收藏
     */
    @GET("/v3/passport/fav")
    Observable<ModelBase> fav(@Query("id") String houseId, @Query("action_type") int favType, @Query("obj_type") String btnType);

    /*
     * 切换语言时调用：
     */
    @GET("v7_0/home/choose-lang")
    Observable<ModelBase<LanguageBean>> getLanguageList(@Query("cur_locale") String current);

    /*
     * 切换城市列表
     */
    @GET("/v4_0/house/country-select")
    Observable<ModelBase<CountryData>> getCountryData();

    /*
     * 城市、国家详情：
     */
    @GET("v4_0/house/country-data")
    Observable<ModelBase<CountryDetail>> getCountryData(@Query("country_id") String country_id);

    /*
     * 选择国家区号列表
     */
    @GET("v6_2/house/regioncode")
    Observable<ModelBase<CountryCodeBean>> getCodeList();

    /*
     * 选择国家区号列表
     */
    @GET("v7_0/home/choose-country-code")
    Observable<ModelBase<MyCodeBean>> getCountryCode();

    /*
     * 城市、国家详情：
     */
    @GET("v4_0/data/city-data")
    Observable<ModelBase<CityData>> getCityData(@Query("city_id") String city_id);

    /*
     * 联动接口：查询热度列表
     */
    @GET("v4_0/house/country-list")
    Observable<ModelBase<List<HotCityData>>> getCountryList(@Query("country_id") String country_id);

    /*
     * 服务-常用工具页面
     */
    @GET("v3/common/tools")
    Observable<ModelBase<List<ToolsData>>> getCommonTools();

    /**
     * Same path and payload as getCommonTools.
     */
    @GET("v3/common/tools")
    Observable<ModelBase<List<ToolsData>>> getToolsList();

    /**
     * Returns the Q&A list as QaData entries.
     */
    @GET("v3/common/qa")
    Observable<ModelBase<List<QaData>>> getQa();

    /**
     * Starts with a slash, so it resolves from the host root like cookieLogin.
     */
    @GET("/v3_2/house/immigration")
    Observable<ModelBase<ImmigrationData>> getImmigration();

    /**
     * Same path and payload type as getImmigration.
     */
    @GET("/v3_2/house/immigration")
    Observable<ModelBase<ImmigrationData>> getImmigrationData();

    /*
     *房产信息详情-家庭子女升学
     */
    @GET("/v3_2/house/school")
    Observable<ModelBase<SchoolData>> getSchool();

    /**
     * Same request as getSchool, under a plural name.
     */
    @GET("/v3_2/house/school")
    Observable<ModelBase<SchoolData>> getSchools();

    /**
     * Sends rim_id and maps the reply to FangSchoolData, not SchoolData.
     */
    @GET("/v3_2/house/school-house")
    Observable<ModelBase<FangSchoolData>> getSchoolHouses(@Query("rim_id") String rim_id);

    /*
     *房产信息详情-投资案例
     */
    @GET("/v3_2/house/invest")
    Observable<ModelBase<InvestData>> getInvest();

    /**
     * Maps the invest-index reply to GouData.
     */
    @GET("/v3_2/house/invest-index")
    Observable<ModelBase<GouData>> getGouData();

    /**
     * The rank path maps to the same GouData type as getGouData, so both can feed the same
     * rendering code.
     */
    @GET("/v3_2/house/rank")
    Observable<ModelBase<GouData>> getRankData();

    /*
     * 联动接口：提交订购信息
     */
    @GET("v3_2/house/help-find")
    Observable<ModelBase<PurposeData>> getFind(@Query("intention_country") String intention_country, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("tag") String tag, @Query("tenement") String tenement, @Query("name") String name, @Query("country") String country, @Query("mobile") String mobile, @Query("remarks") String remarks);

    /**
     * The ten-argument overload adds code between mobile and remarks, and Java picks the overload
     * by argument count. Since every parameter is a String, an argument shifted by one position
     * still compiles.
     */
    @GET("v3_2/house/help-find")
    Observable<ModelBase<PurposeData>> getFind(@Query("intention_country") String intention_country, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("tag") String tag, @Query("tenement") String tenement, @Query("name") String name, @Query("country") String country, @Query("mobile") String mobile, @Query("code") String code, @Query("remarks") String remarks);

    /**
     * Same path and parameter list as the nine-argument getFind.
     */
    @GET("v3_2/house/help-find")
    Observable<ModelBase<PurposeData>> submitFindHouse(@Query("intention_country") String intention_country, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("tag") String tag, @Query("tenement") String tenement, @Query("name") String name, @Query("country") String country, @Query("mobile") String mobile, @Query("remarks") String remarks);

    /**
     * Same path and parameter list as the ten-argument getFind, the one that includes code.
     */
    @GET("v3_2/house/help-find")
    Observable<ModelBase<PurposeData>> submitFindHouseWithCode(@Query("intention_country") String intention_country, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("tag") String tag, @Query("tenement") String tenement, @Query("name") String name, @Query("country") String country, @Query("mobile") String mobile, @Query("code") String code, @Query("remarks") String remarks);

    /**
     * Returns the home notice as HomeNoticeBean.
     */
    @GET("v7_0/home/notice")
    Observable<ModelBase<HomeNoticeBean>> getHomeNotice();

    /**
     * v7_0 home index, mapped to DiscoveryBean.
     */
    @GET("v7_0/home/index")
    Observable<ModelBase<DiscoveryBean>> getDiscovery();

    /**
     * Query map variant; each entry becomes a query pair, and null keys or values are rejected.
     */
    @GET("v7_0/home/destination")
    Observable<ModelBase<DestinationBean>> getDestination(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and uses the vx prefix.
     */
    @GET("vx/invest/reits")
    Observable<ModelBase<ReitsDetailData>> getInvestReits();

    /**
     * Maps the vx asset investment page to AssetInvestData.
     */
    @GET("vx/invest/asset")
    Observable<ModelBase<AssetInvestData>> getAssetInvestData();

    /*
     * 深度调研接口
     */
    @GET("v4_0/house/booking-complement")
    Observable<ModelBase<NumData>> getComplement(@Query("customer_id") String customer_id, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("comment") String comment);

    /*
     * 房产信息详情-新开楼盘
     */
    @GET("v7_0/house/new-open")
    Observable<ModelBase<List<NewOpenData>>> getNewOpen();

    /**
     * Reads from show-booking-complement, whose path shares its suffix with the booking-complement
     * path used by getComplement.
     */
    @GET("v4_0/house/show-booking-complement")
    Observable<ModelBase<BookData>> getBookingComplement();


    /*
     * 订金说明
     */
    @GET("vx/my/show-deposit")
    Observable<ModelBase<DepositConditionData>> getShowDeposit();

    /**
     * page is passed as a String. The no-cache header forces revalidation, so a new deposit shows
     * up on the next load.
     */
    @GET("vx/my/deposit-list")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<DepositData>>> getDepositList(@Query("page") String page);

    /**
     * The payload is a list of lists, so the reply must be a nested JSON array whose inner arrays
     * each hold CapitalData objects.
     */
    @GET("vx/my/capital-list")
    Observable<ModelBase<List<List<CapitalData>>>> getCapitalList(@Query("page") String page);

    /*
     * 我的订单流程
     */
    @GET("v7_0/my/order-flow")
    Observable<ModelBase<OrderFlowData>> getOrderFlow(@Query("order_id") String id);

    /**
     * All six values, including certificate, go as query parameters; any null value is left out.
     */
    @GET("vx/my/deposit-apply")
    Observable<ModelBase<DepositData>> getDepositApply(@Query("id") String id, @Query("re_deposit_reason") String re_deposit_reason, @Query("re_deposit_amount") String re_deposit_amount, @Query("re_deposit_introduce") String re_deposit_introduce, @Query("pay_type") String pay_type, @Query("certificate") String certificate);

    /**
     * Fetches one deposit record by id as DepositDetailData.
     */
    @GET("vx/my/deposit-detail")
    Observable<ModelBase<DepositDetailData>> getDepositDetail(@Query("id") String id);

    /**
     * Sends id and type, and the reply maps to a single DingFang.
     */
    @GET(" v4_0/my/subscribe-delete")
    Observable<ModelBase<DingFang>> cancleDingyue(@Query("id") String id, @Query("type") String type);

    /**
     * Returns the subscribed houses as a list of DingFang.
     */
    @GET("v4_0/my/subscribe-house")
    Observable<ModelBase<List<DingFang>>> getDingFang();

    /**
     * Returns the subscribed projects as a list of DingPro.
     */
    @GET("v4_0/my/subscribe-project")
    Observable<ModelBase<List<DingPro>>> getDingPro();

    /**
     * Returns a single DingFang, the same element type getDingFang lists.
     */
    @GET("v4_0/my/subscribe-detail")
    Observable<ModelBase<DingFang>> getFangDetail(@Query("id") String id);

    /**
     * Needs both asset_id and booking_id, and maps the reply to EntrustBean.
     */
    @GET("v7_0/asset/detail-rent-sale")
    Observable<ModelBase<EntrustBean>> getEntrustDetail(@Query("asset_id") String asset_id, @Query("booking_id") String booking_id);

    /**
     * Takes the same two ids as getEntrustDetail but calls detail-in-rent and maps to RentingBean.
     */
    @GET("v7_0/asset/detail-in-rent")
    Observable<ModelBase<RentingBean>> getRentingDetail(@Query("asset_id") String asset_id, @Query("booking_id") String booking_id);

    /**
     * Needs only asset_id, unlike the two detail calls above that also take booking_id.
     */
    @GET("v7_0/asset/detail")
    Observable<ModelBase<NotEntrustmentData>> getNotEntrustmentData(@Query("asset_id") String asset_id);

    /*
     * 常用地区
     */
    @GET("v7_0/asset/common-regions")
    Observable<ModelBase<List<RegionData>>> getRegions();

    /**
     * The Java argument assetId is sent as asset_id.
     */
    @GET("v7_0/asset/housing-rents-data")
    Observable<ModelBase<HousingPriceTrendForecastBean>> getHousingTrendForecastInfo(@Query("asset_id") String assetId);

    /**
     * Query map variant that returns SeeBean.
     */
    @GET("v7_0/lupai/see-list")
    Observable<ModelBase<SeeBean>> getSeeList(@QueryMap Map<String, String> params);

    /*
     * 获取房产信息
     */
    @GET("v7_0/asset/show-detail")
    Observable<ModelBase<HousePropertyEditDetail>> getHouseDetailForEdit(@Query("asset_id") String asset_id);

    /**
     * All property fields travel as query pairs of a GET, taken from the map. A null value in the
     * map makes Retrofit throw before any request is sent.
     */
    @GET("v7_0/asset/publish")
    Observable<ModelBase<HousePropertyAddSuccessData>> uploadHousePropertyInfo(@QueryMap Map<String, String> params);

    /**
     * The payload is left as Object, so callers read only the envelope, or whatever untyped
     * structure the converter produces.
     */
    @GET("v7_0/asset/edit")
    Observable<ModelBase<Object>> housePropertyEdit(@QueryMap Map<String, String> params);

    /*
     * 获取房产的基本信息
     */
    @GET("v7_0/asset/publish-params2")
    Observable<ModelBase<HousePropertyAddBaseInfo>> getHousePropertyBaseInfo();

    /*
     * 获取房产信息列表
     */
    @GET("v7_0/asset/house")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<HousePropertyData>> getHousePropertyData();

    /*
     * 删除房产信息
     */
    @GET("v7_0/asset/delete")
    Observable<ModelBase<Object>> deleteHouseProperty(@Query("asset_id") String asset_id);

    /**
     * The Java argument bookingId is sent as booking_id, on the vx path.
     */
    @GET("vx/asset/detail-progress")
    Observable<ModelBase<EntrustProcessDetailBean>> getProcessDetail(@Query("booking_id") String bookingId);

    /**
     * The argument named id is sent as city_id.
     */
    @GET("v7_0/asset/publish-price-unit")
    Observable<ModelBase<PriceData>> getPriceUnit(@Query("city_id") String id);

    /**
     * Thirty-one positional String arguments, each mapped to the query name shown. The compiler
     * cannot catch a swapped pair, and null arguments are simply omitted. imgs and room_imgs each
     * carry one String value.
     */
    @GET("v7_0/asset/book")
    Observable<ModelBase<FangcStateData>> getAssetbook(@Query("asset_id") String asset_id, @Query("type") String type, @Query("address") String address, @Query("city_id") String city_id, @Query("state_id") String state_id, @Query("country_id") String country_id, @Query("house_type") String house_type, @Query("house_name") String house_name, @Query("house_state") String house_state, @Query("house_period") String house_period, @Query("build_time") String build_time, @Query("property") String property, @Query("stories") String stories, @Query("floor") String floor, @Query("tenement") String tenement, @Query("size") String size, @Query("size_type") String size_type, @Query("bed") String bed, @Query("bath") String bath, @Query("hall") String hall, @Query("kitchen") String kitchen, @Query("balcony") String balcony, @Query("stall") String stall, @Query("price") String price, @Query("price_unit") String price_unit, @Query("amount") String amount, @Query("amount_type") String amount_type, @Query("buy_date") String buy_date, @Query("imgs") String imgs, @Query("room_imgs") String room_imgs, @Query("introduce") String introduce);

    /**
     * Fifteen String arguments with no asset_id, unlike updateEntrust. The reply maps to StepData.
     */
    @GET("v7_0/asset/entrust")
    Observable<ModelBase<StepData>> addEntrust(@Query("type") String type, @Query("real_name") String real_name, @Query("city_id") String city_id, @Query("address") String address, @Query("tenement") String tenement, @Query("size") String size, @Query("bed") String bed, @Query("bath") String bath, @Query("hall") String hall, @Query("kitchen") String kitchen, @Query("balcony") String balcony, @Query("stall") String stall, @Query("size_type") String size_type, @Query("price") String price, @Query("price_unit") String price_unit);

    /**
     * Sends asset_id plus type, price and price_unit, a subset of the fields that addEntrust
     * sends. Also returns StepData.
     */
    @GET("v7_0/asset/entrust-edit")
    Observable<ModelBase<StepData>> updateEntrust(@Query("asset_id") String asset_id, @Query("type") String type, @Query("price") String price, @Query("price_unit") String price_unit);

    /**
     * Sends all images as one imgs String for a booking_id. The reply maps to FangcStateData, like
     * getAssetbook.
     */
    @GET("v7_0/asset/entrust-imgs")
    Observable<ModelBase<FangcStateData>> submitPictures(@Query("booking_id") String booking_id, @Query("imgs") String imgs);

    /**
     * This six-argument overload calls v7_0/house/invest, while the map overload below calls
     * v4_0/house/detail-invest. Both map to PingguBean.
     */
    @GET("v7_0/house/invest")
    Observable<ModelBase<PingguBean>> getDetailInvest(@Query("house_id") String house_id, @Query("room_id") String room_id, @Query("loan_scale") String loan_scale, @Query("loan_rate") String loan_rate, @Query("loan_type") String loan_type, @Query("loan_year") String loan_year);

    /**
     * Map overload on the v4_0 path; null map entries are rejected by Retrofit.
     */
    @GET("v4_0/house/detail-invest")
    Observable<ModelBase<PingguBean>> getDetailInvest(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and maps the reply to NumData.
     */
    @GET("v4_0/house/attention-del")
    Observable<ModelBase<NumData>> getAttenDel();

    /**
     * Returns a list of SignData for one order_id.
     */
    @GET("v5_1/my/order-show-sign")
    Observable<ModelBase<List<SignData>>> getOrderShowSign(@Query("order_id") String order_id);

    @Multipart
    @POST("v5_1/my/order-sign")
    Observable<ModelBase<SignData>> getOrderSign(@Part("order_id") String order_id, @Part("sign") String sign, @Part("access_token") String access_token);


    /**
     * Twenty positional String arguments, each becoming one query pair with the name shown. The
     * file fields (passport_file, identity_file) are plain Strings, not uploads.
     */
    @GET("vx/stock/subscribe-apply")
    Observable<ModelBase<ApplyResultData>> getSubscribeApply(@Query("stock_id") String stock_id, @Query("last_name") String last_name, @Query("first_name") String first_name, @Query("birthday") String birthday, @Query("email") String email, @Query("mobile") String mobile, @Query("capital_source") String capital_source, @Query("industry") String industry, @Query("occupation") String occupation, @Query("passport_no") String passport_no, @Query("passport_valid_date") String passport_valid_date, @Query("passport_file") String passport_file, @Query("identity_no") String identity_no, @Query("identity_valid_date") String identity_valid_date, @Query("identity_file") String identity_file, @Query("area") String area, @Query("address") String address, @Query("postcode") String postcode, @Query("amount") String amount, @Query("parts") String parts);

    /**
     * Returns the owned houses as AssetFangData entries.
     */
    @GET("v3_2/asset/house")
    Observable<ModelBase<List<AssetFangData>>> getAssetHouse();

    /**
     * getAssetlist, getAssetList and getAssets all call v3_2/asset/list and return the same type.
     */
    @GET("v3_2/asset/list")
    Observable<ModelBase<List<AssetData>>> getAssetlist();

    /**
     * Differs from getAssetlist only in letter case; both send the same request.
     */
    @GET("v3_2/asset/list")
    Observable<ModelBase<List<AssetData>>> getAssetList();

    /**
     * A third name for the same asset list request.
     */
    @GET("v3_2/asset/list")
    Observable<ModelBase<List<AssetData>>> getAssets();

    /**
     * Calls entrust-list but returns the same AssetData element type as the asset list calls.
     */
    @GET("v3_2/asset/entrust-list")
    Observable<ModelBase<List<AssetData>>> getWeituoAssets();

    /**
     * Fetches one asset by asset_id as AssetDetailData.
     */
    @GET("v3_2/asset/detail")
    Observable<ModelBase<AssetDetailData>> getAssetDetail(@Query("asset_id") String asset_id);

    /**
     * Returns the manager page as WardData.
     */
    @GET("v3_2/asset/manager")
    Observable<ModelBase<WardData>> getWardData();

    /*
     * 图文详情
     */
    @GET("v7_0/house/content")
    Observable<ModelBase<TuwenData>> getTuDetailInfo(@Query("house_id") String house_id);

    /**
     * This no-argument form calls v5_1 show-order-list and returns TabData. The three-argument
     * overload below calls v7_0/my/order-list and returns FangOrderData.
     */
    @GET("v5_1/my/show-order-list")
    Observable<ModelBase<List<TabData>>> getOrderList();

    /**
     * The no-cache header makes the history revalidate, so a deleteZuji call shows up on the next
     * fetch.
     */
    @GET("v4_0/my/foot-print")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<ZujiData>>> getZuji(@Query("type") String type);

    /**
     * state, page and is_comment are all Strings; any null one is left out of the URL.
     */
    @GET("v7_0/my/order-list")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<FangOrderData>>> getOrderList(@Query("state") String state, @Query("page") String page, @Query("is_comment") String is_comment);

    /**
     * Leading slash, so it resolves from the host root.
     */
    @GET("/v7_0/my/index")
    Observable<ModelBase<UserData>> getUserData();

    /*
     * 我的-用户信息编辑
     */
    @GET("v7_0/my/info")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<UserInfo>> updateUserInfo();

    /**
     * The Java arguments country, state and city are sent as country_name, state_name and
     * city_name.
     */
    @GET("v5_1/my/order-address")
    Observable<ModelBase<OrderAreaData>> getOrderAddress(@Query("order_id") String order_id, @Query("name") String name, @Query("region_code") String region_code, @Query("mobile") String mobile, @Query("country_name") String country, @Query("state_name") String state, @Query("city_name") String city, @Query("address") String address);


    /**
     * Returns the selectable areas as a list of OrderAreaData.
     */
    @GET("v5_1/my/order-area")
    Observable<ModelBase<List<OrderAreaData>>> getOrderArea();

    /*
     * 我的-设置
     */
    @GET("v7_0/my/set")
    Observable<ModelBase<SetBean>> getSet();

    /**
     * Eight String arguments, with time and num also passed as text. The reply is OrderAreaData,
     * as for getOrderAddress.
     */
    @GET("v5_1/my/order-check-house")
    Observable<ModelBase<OrderAreaData>> getCheckHouse(@Query("order_id") String order_id, @Query("name") String name, @Query("region_code") String region_code, @Query("mobile") String mobile, @Query("address") String address, @Query("time") String time, @Query("num") String num, @Query("comment") String comment);


    /**
     * no-cache, so an address saved through getOrderAddress is read back fresh.
     */
    @GET("v5_1/my/order-show-address")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<OrderAddressData>> showOrderAddress(@Query("order_id") String order_id);

    /**
     * Takes country_id plus the same six filters as the six-argument getCountryList, and maps the
     * reply to MapPoint markers.
     */
    @GET("v7_0/house/city-list")
    Observable<ModelBase<List<MapPoint>>> getCityList(@Query("country_id") String country_id, @Query("price") String price, @Query("purpose") String purpose, @Query("tenement") String tenement, @Query("house_type") String house_type, @Query("tag") String tag, @Query("bed") String bed);

    /**
     * The argument count picks both endpoint and type. These six filters go to
     * v7_0/house/country-list for List<MapPoint>, while the one-argument overload goes to v4_0 for
     * List<HotCityData>.
     */
    @GET("v7_0/house/country-list")
    Observable<ModelBase<List<MapPoint>>> getCountryList(@Query("price") String price, @Query("purpose") String purpose, @Query("tenement") String tenement, @Query("house_type") String house_type, @Query("tag") String tag, @Query("bed") String bed);

    /**
     * The argument named counrty_id is sent as city_id.
     */
    @GET("v7_0/home/city-channel")
    Observable<ModelBase<CityChannelData>> getCityChannel(@Query("city_id") String counrty_id);

    /**
     * The argument named counrty_id is sent as iso_code.
     */
    @GET("v7_0/home/system-set")
    Observable<ModelBase<SystemSet>> getSystemSet(@Query("iso_code") String counrty_id);

    /*
     * 获取消息列表
     */
    @GET("v7_0/notice/list")
    Observable<ModelBase<List<MessageData>>> getMessageData(@Query("notice_type") String type, @Query("last_id") String id, @Query("is_update") String isupT);

    /*
     * 获取公告列表
     */
    @GET("v7_0/notice/index")
    Observable<ModelBase<List<NoticeData>>> getNoticeData();

    /**
     * The argument named id is sent as live_id. The reply is ZhiboData, the same type
     * getLiveDetail returns.
     */
    @GET("v7_0/lupai/gong-live-detail")
    Observable<ModelBase<ZhiboData>> getOpenDetail(@Query("live_id") String id);

    /*
     * 获取公告 未读消息个数
     */
    @GET("v7_0/notice/notice-num")
    Observable<ModelBase<NumData>> getNoticeNum();

    /**
     * Needs both type and object_id. The reply maps to PurposeData.
     */
    @GET("v4_0/my/foot-print-delete")
    Observable<ModelBase<PurposeData>> deleteZuji(@Query("type") String type, @Query("object_id") String object_id);

    /**
     * Query map variant that returns SearchListBean; null map values are rejected.
     */
    @GET("v7_0/house/list")
    Observable<ModelBase<SearchListBean>> getSerachList(@QueryMap Map<String, String> params);

    /**
     * Fourteen positional filters on the vx path with a leading slash. last_id works as a cursor,
     * and null filters are dropped.
     */
    @GET("/vx/house/list")
    Observable<ModelBase<HouseListData>> getHouseList(@Query("key") String key, @Query("school_id") String school_id, @Query("house_type") String house_type, @Query("bed") String bed, @Query("city_id") String city_id, @Query("country_id") String country_id, @Query("price") String price, @Query("tag") String tag, @Query("tenement") String tenement, @Query("order") String order, @Query("last_id") String last_id, @Query("buyers_purpose") String buyers_purpose, @Query("opening_time") String opening_time, @Query("dev_id") String dev_id);

    /**
     * Pages the questions for a house by page number.
     */
    @GET("v7_0/house/house-ask")
    Observable<ModelBase<AskData>> getHouseAsk(@Query("house_id") String house_id, @Query("page") String page);

    /*
     * 用户中心-编辑描述
     */
    @GET("v7_0/my/edit-desc")
    Observable<ModelBase<List<AliData>>> getEditDesc(@Query("desc") String desc);

    /**
     * Sends bank binding fields from a map and returns the raw ModelBase envelope with no typed
     * payload.
     */
    @GET("vx/stock/binding-bank")
    Observable<ModelBase> accountAdd(@QueryMap Map<String, String> params);

    /**
     * no-cache, so a card added through accountAdd appears on the next list fetch.
     */
    @GET("vx/stock/bank-list")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<BankCardBean>>> getBandCardList();

    /**
     * Sends nine search filters and maps the reply to SearchHotData, the same type showSearch
     * returns.
     */
    @GET("v4_0/house/subscribe-search-add")
    Observable<ModelBase<SearchHotData>> searchAdd(@Query("key") String key, @Query("country_id") String country_id, @Query("city_id") String city_id, @Query("price") String price, @Query("buyers_purpose") String buyers_purpose, @Query("house_type") String house_type, @Query("tenement") String tenement, @Query("bed") String bed, @Query("tag") String tag);

    /**
     * Payload left as Object; only the envelope is typed.
     */
    @GET("v4_0/house/subscribe-add")
    Observable<ModelBase<Object>> commitDing(@Query("intention_country") String intention_country, @Query("price") String price, @Query("tag") String tag, @Query("buyers_purpose") String buyers_purpose);

    /**
     * v7_0 counterpart of getEmpty.
     */
    @GET("v7_0/house/search-list-empty")
    Observable<ModelBase<List<HouseBean>>> getEmptyList();

    /**
     * Takes no parameters and returns RecCountryData.
     */
    @GET("v7_0/house/recommend-country")
    Observable<ModelBase<RecCountryData>> getRecommendCountry();

    /**
     * The second argument, named code, is sent as the country query parameter. Same path as
     * sendVerifyCode.
     */
    @GET("v7_0/home/send-code")
    Observable<ModelBase<SellerIdBean>> sendCode(@Query("mobile") String mobile, @Query("country") String code, @Query("type") String type);

    /**
     * Identical request to sendCode under another name.
     */
    @GET("v7_0/home/send-code")
    Observable<ModelBase<SellerIdBean>> sendVerifyCode(@Query("mobile") String mobile, @Query("country") String code, @Query("type") String type);

    /**
     * Same three parameters as sendCode, but on the lupai send-code path.
     */
    @GET("v7_0/lupai/send-code")
    Observable<ModelBase<SellerIdBean>> sendLupaiCode(@Query("mobile") String mobile, @Query("country") String code, @Query("type") String type);

    /**
     * Query map submission that maps the reply to SellerIdBean.
     */
    @GET("v6_2/house/submit")
    Observable<ModelBase<SellerIdBean>> getAgentSubmit(@QueryMap Map<String, String> params);

    /**
     * Sends house_id and type and returns SellerIdBean.
     */
    @GET("v6_2/house/seller-accid")
    Observable<ModelBase<SellerIdBean>> getSellerAccid(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * Confirms by id and maps the reply to LockBean.
     */
    @GET("v6_0/lock/confirm")
    Observable<ModelBase<LockBean>> getConfirm(@Query("id") String id);

    /**
     * Returns HelpCenterBean.
     */
    @GET("v6_0/my/customer-service")
    Observable<ModelBase<HelpCenterBean>> getCustomerService();

    /**
     * getDetailInfo and getLoupanInfo send the same request.
     */
    @GET("v7_0/house/detail-info")
    Observable<ModelBase<LoupanInfoData>> getDetailInfo(@Query("house_id") String house_id);

    /**
     * Same path, parameter and type as getDetailInfo.
     */
    @GET("v7_0/house/detail-info")
    Observable<ModelBase<LoupanInfoData>> getLoupanInfo(@Query("house_id") String house_id);

    /*
     * 房产信息详情-配套设施
     */
    @GET("v7_0/house/room-facility")
    Observable<ModelBase<List<SelectBean>>> getFaility(@QueryMap Map<String, String> params);

    /**
     * Sends the type argument as article_type.
     */
    @GET("v7_0/lupai/news-detail")
    Observable<ModelBase<NewsDetailData>> getNewsDetail(@Query("id") String id, @Query("article_type") String type);

    /**
     * Returns NewsDetailData, the same type as getNewsDetail, but calls the youlvka review path
     * and sends only id.
     */
    @GET("v7_0/youlvka/article-review-detail")
    Observable<ModelBase<NewsDetailData>> getMigrateNewsDetail(@Query("id") String id);

    /**
     * Fetches one video by id as VideoMigrateData.
     */
    @GET("v7_0/youlvka/video-video-detail")
    Observable<ModelBase<VideoMigrateData>> getMigrateVideoDetail(@Query("id") String id);

    /**
     * Fetches one live entry by id as LiveData.
     */
    @GET("v7_0/youlvka/video-live-detail")
    Observable<ModelBase<LiveData>> getMigrateLiveDetail(@Query("id") String id);

    /**
     * Calls the features path but maps to TuwenData, the same type getTuDetailInfo reads from the
     * content path.
     */
    @GET("v7_0/house/features")
    Observable<ModelBase<TuwenData>> getDetailContent(@Query("house_id") String house_id);


    /**
     * The layout list is looked up by id, not house_id.
     */
    @GET("v7_0/house/house-room")
    Observable<ModelBase<List<AllLayoutData>>> getHouseRoom(@Query("id") String id);

    /**
     * img is one String value; null fields are omitted.
     */
    @GET("v7_0/my/feedback")
    Observable<ModelBase<AliData>> getFeedback(@Query("type") String type, @Query("content") String content, @Query("mobile") String mobile, @Query("img") String img);

    /**
     * Sends both last_id and page. Either can be null, which leaves it out of the URL.
     */
    @GET("v7_0/home/class")
    Observable<ModelBase<MicroBean>> getCountryClass(@Query("id") String id, @Query("type") String type, @Query("last_id") String last_id, @Query("page") String page);

    /**
     * The Java arguments h_lat and h_lng are sent as lat and lng.
     */
    @GET("v7_0/house/house-list")
    Observable<ModelBase<List<MapData>>> getHouselist(@Query("city_id") String city_id, @Query("lat") String h_lat, @Query("lng") String h_lng, @Query("price") String price, @Query("purpose") String purpose, @Query("tenement") String tenement, @Query("house_type") String house_type, @Query("tag") String tag, @Query("bed") String bed);

    /**
     * Pages the index list by page number.
     */
    @GET("v7_0/house/index-list")
    Observable<ModelBase<List<HouseBean>>> getIndexList(@Query("page") String page);

    /**
     * Takes type and page and returns HouseBean entries.
     */
    @GET("v7_0/house/hot-top")
    Observable<ModelBase<List<HouseBean>>> getTopList(@Query("type") String type, @Query("page") String page);

    /**
     * The argument named id is sent as city_id.
     */
    @GET("v7_0/home/city-more-house")
    Observable<ModelBase<List<HouseBean>>> getCityMore(@Query("city_id") String id, @Query("page") String page);

    /**
     * The argument named id is sent as country_id.
     */
    @GET("v7_0/home/more-house")
    Observable<ModelBase<List<HouseBean>>> getCountryMore(@Query("country_id") String id, @Query("page") String page);

    /**
     * getSearchCondition and getSearchConditions send the same request.
     */
    @GET("v7_0/house/search-condition")
    Observable<ModelBase<SearchBean>> getSearchCondition();

    /**
     * Plural-named duplicate of getSearchCondition.
     */
    @GET("v7_0/house/search-condition")
    Observable<ModelBase<SearchBean>> getSearchConditions();

    /**
     * Deletes by order_id and maps the reply to SignResultData.
     */
    @GET("vx/my/order-delete")
    Observable<ModelBase<SignResultData>> getOrderDelete(@Query("order_id") String order_id);

    /**
     * The argument named id is sent as house_id.
     */
    @GET("v7_0/house/detail")
    Observable<ModelBase<HouseDetailData>> getHouseDetail(@Query("house_id") String id);

    /**
     * Returns houses similar to the given house_id.
     */
    @GET("v7_0/house/house-like")
    Observable<ModelBase<List<HouseBean>>> getHouseLike(@Query("house_id") String house_id);

    /**
     * birth and passport_no are sent as plain query values alongside the contact fields.
     */
    @GET("v5_1/my/order-entrust-house")
    Observable<ModelBase<OrderAreaData>> getEntrustHouse(@Query("order_id") String order_id, @Query("name") String name, @Query("region_code") String region_code, @Query("mobile") String mobile, @Query("birth") String birth, @Query("passport_no") String passport_no);

    /**
     * vouchers is one String, and flow_id ties the vouchers to a step of the order.
     */
    @GET("v5_1/my/order-voucher")
    Observable<ModelBase<AssetDetailData>> submitVouchers(@Query("order_id") String order_id, @Query("vouchers") String vouchers, @Query("flow_id") String flow_id);

    /*
     * 海外房产-获取条件
     */
    @GET("v7_0/asset/publish-params")
    Observable<ModelBase<ParamsData>> getParams();

    /**
     * Maps the subscription reply to HouseBean. getDetailSubscription sends the identical request
     * but maps it to SellerIdBean, so the converter fills whichever fields each type declares.
     */
    @GET("v7_0/house/subscription")
    Observable<ModelBase<HouseBean>> getSubscription(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * Same path and parameters as getSubscription, typed as SellerIdBean.
     */
    @GET("v7_0/house/subscription")
    Observable<ModelBase<SellerIdBean>> getDetailSubscription(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * Fetches the sand page for a house_id as SandBean.
     */
    @GET("v7_0/house/sand-index")
    Observable<ModelBase<SandBean>> getSandIndex(@Query("house_id") String house_id);

    /**
     * The v6_2 index maps to MigrateIndexBean, the same type getHomeMigrate reads from
     * v7_0/youlvka/home.
     */
    @GET("v6_2/migrate/index")
    Observable<ModelBase<MigrateIndexBean>> getMigrateIndex();

    /**
     * Takes no parameters and returns a list of MigrateBean.
     */
    @GET("v6_2/migrate/search-recommend")
    Observable<ModelBase<List<MigrateBean>>> getMigrateRecomend();

    /**
     * Pages the project list by page number.
     */
    @GET("v6_2/migrate/project")
    Observable<ModelBase<List<MigrateRecommendBean>>> getMigrateMore(@Query("page") String page);

    /**
     * v7_0 source for the same MigrateIndexBean type as getMigrateIndex.
     */
    @GET("v7_0/youlvka/home")
    Observable<ModelBase<MigrateIndexBean>> getHomeMigrate();

    /**
     * Takes no parameters and returns VideoBean.
     */
    @GET("v7_0/youlvka/video-video")
    Observable<ModelBase<VideoBean>> getVideo();

    /**
     * Takes no parameters and returns LiveBean.
     */
    @GET("v7_0/youlvka/video-live")
    Observable<ModelBase<LiveBean>> getLive();

    /**
     * Filters by country_id and pages by page number.
     */
    @GET("v7_0/youlvka/article-review")
    Observable<ModelBase<List<ArticleBean>>> getArticle(@Query("country_id") String country_id, @Query("page") String page);

    /**
     * Returns the filter values as ValueData entries.
     */
    @GET("v7_0/youlvka/article-review-condition")
    Observable<ModelBase<List<ValueData>>> getReviewCondition();

    /**
     * Maps to SearchBean, the same type getSearchCondition uses for house filters.
     */
    @GET("v7_0/youlvka/migrate-condition")
    Observable<ModelBase<SearchBean>> getMigrateCondition();

    /**
     * Query map variant returning MigrateListBean; null entries are rejected.
     */
    @GET("v7_0/youlvka/migrate-list")
    Observable<ModelBase<MigrateListBean>> getMigrateList(@QueryMap Map<String, String> params);

    /**
     * The argument named country_id is sent as id.
     */
    @GET("v7_0/youlvka/migrate-detail")
    Observable<ModelBase<MigrateDetailBean>> getMigrateDetail(@Query("id") String country_id);

    /**
     * The company is looked up by passport_id.
     */
    @GET("v7_0/youlvka/company-detail")
    Observable<ModelBase<MigrateCompanyBean>> getCompanyDetail(@Query("passport_id") String passport_id);

    /**
     * Returns SearchHotData, the same type the house search page uses.
     */
    @GET("v7_0/youlvka/migrate-search-page")
    Observable<ModelBase<SearchHotData>> getMigrateHot();

    /*
     * 详情
     */
    @GET("v7_0/house/developer")
    Observable<ModelBase<DevelopDetail>> getDevelopDetail(@Query("id") String id, @Query("page") String page);

    /**
     * Returns a list of SearchData, the same element type getPublish returns singly.
     */
    @GET("v7_0/lupai/select-type")
    Observable<ModelBase<List<SearchData>>> getSelectType();

    /*
     * 发布
     */
    @GET("v7_0/lupai/publish")
    Observable<ModelBase<SearchData>> getPublish(@QueryMap Map<String, String> params);

    /**
     * no-cache, so changes from editDescription or getDelLuPai appear on the next fetch.
     */
    @GET("v7_0/lupai/my-lupai")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<MyLupaiBean>> getLupai(@Query("passport_id") String passport_id);

    /*
     * 我的关注
     */
    @GET("v7_0/lupai/my-attention")
    Observable<ModelBase<List<MyAttentionBean>>> getMyAttention(@Query("passport_id") String passport_id, @Query("page") String page);

    /**
     * Same parameters and element type as getMyAttention, on the my-fans path.
     */
    @GET("v7_0/lupai/my-fans")
    Observable<ModelBase<List<MyAttentionBean>>> getMyFans(@Query("passport_id") String passport_id, @Query("page") String page);

    /**
     * Takes no parameters and returns a list of MusicBean.
     */
    @GET("v7_0/lupai/music")
    Observable<ModelBase<List<MusicBean>>> getMusic();

    /**
     * Query map variant returning SeeItemBean entries.
     */
    @GET("v7_0/lupai/home-page-article")
    Observable<ModelBase<List<SeeItemBean>>> getArticleList(@QueryMap Map<String, String> params);

    /**
     * Sends attention_passport_id with no-cache, so every call reaches the server instead of a
     * cached reply.
     */
    @GET("v7_0/lupai/attention")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<LupaiBean>> getAttention(@Query("attention_passport_id") String id);

    /**
     * Deletes by id; the reply maps to MusicBean.
     */
    @GET("v7_0/lupai/del-lupai")
    Observable<ModelBase<MusicBean>> getDelLuPai(@Query("id") String id);

    /**
     * Takes no parameters and returns LupaiIndexBean.
     */
    @GET("v7_0/lupai/lupai-index")
    Observable<ModelBase<LupaiIndexBean>> getLupaiIndex();

    /**
     * Pages with last_id as a cursor rather than a page number.
     */
    @GET("v7_0/lupai/lupai-list")
    Observable<ModelBase<List<LupaiBean>>> getLupaiList(@Query("type") String type, @Query("last_id") String last_id, @Query("passport_id") String passport_id);

    /**
     * Pages the expert list by page number.
     */
    @GET("v7_0/lupai/lupai-index-more")
    Observable<ModelBase<List<LupaiExpertBean>>> getLupaiMore(@Query("page") String page);

    /**
     * no-cache, and the reply maps to ShootDetailBean, the same type getLupaiDetail returns.
     */
    @GET("v7_0/lupai/fav")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<ShootDetailBean>> getLupaiFav(@Query("id") String id);

    /**
     * Fetches one item by id as ShootDetailBean.
     */
    @GET("v7_0/lupai/detail")
    Observable<ModelBase<ShootDetailBean>> getLupaiDetail(@Query("id") String id);

    /**
     * Posts the comment fields through a query map; the payload is a String.
     */
    @GET("v7_0/lupai/publish-comment")
    Observable<ModelBase<String>> getLupaiPublish(@QueryMap Map<String, String> params);

    /**
     * no-cache, so every call reaches the server.
     */
    @GET("v7_0/lupai/article-fav")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<AliData>>> getArticleFav(@Query("id") String id);

    /*
     * 点一点添加关注
     */
    @GET("v7_0/lupai/article-attention")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<AliData>>> getArticleAttention(@Query("attention_id") String id);

    /**
     * The (id, page) overload calls the lupai comment-list path and returns a list of CommentBean.
     * The map overload calls v7_0/house/comment-list and returns CommentAllBean.
     */
    @GET("v7_0/lupai/comment-list")
    @Headers("Cache-Control: no-cache")
    Observable<ModelBase<List<CommentBean>>> getCommentList(@Query("id") String id, @Query("page") String page);

    /**
     * Sends the new text as content and maps the reply to MyLupaiBean.
     */
    @GET("v7_0/lupai/edit-description")
    Observable<ModelBase<MyLupaiBean>> editDescription(@Query("content") String content);

    //删除评论
    @GET("v7_0/lupai/del-comment")
    Observable<ModelBase<String>> delComment(@Query("id") String id);

    /**
     * getDetailPoi and getRimData send the same request.
     */
    @GET("v7_0/house/detail-rim")
    Observable<ModelBase<List<RimData>>> getDetailPoi(@Query("house_id") String house_id);

    /**
     * Duplicate of getDetailPoi under another name.
     */
    @GET("v7_0/house/detail-rim")
    Observable<ModelBase<List<RimData>>> getRimData(@Query("house_id") String house_id);

    /**
     * Both getVideoList overloads call the same path. This one sends type and page, and the other
     * sends only last_id.
     */
    @GET("v4_0/video/list")
    Observable<ModelBase<List<VideoData>>> getVideoList(@Query("type") String type, @Query("page") String page);

    /**
     * Cursor form of getVideoList: only last_id is sent.
     */
    @GET("v4_0/video/list")
    Observable<ModelBase<List<VideoData>>> getVideoList(@Query("last_id") String last_id);

    /**
     * The one-argument overload calls news/list with an offset. The four-argument overload calls
     * news/lanmu-list and returns NewsListData.
     */
    @GET("v4_0/news/list")
    Observable<ModelBase<List<NewsItem>>> getNewsList(@Query("offset") String offset);

    /**
     * lanmu_id, last_id, more and is_new are all Strings; null ones are left out.
     */
    @GET("v4_0/news/lanmu-list")
    Observable<ModelBase<NewsListData>> getNewsList(@Query("lanmu_id") String lanmu_id, @Query("last_id") String last_id, @Query("more") String more, @Query("is_new") String is_new);

    /**
     * Pages the journal by page number.
     */
    @GET("v4_0/news/jour")
    Observable<ModelBase<JourBean>> getJour(@Query("page") String page);

    /**
     * Fetches one video by video_id as VideoDetailData.
     */
    @GET("v4_0/video/detail")
    Observable<ModelBase<VideoDetailData>> getVideoDetail(@Query("video_id") String video_id);

    /**
     * Same video_id as getVideoDetail, but calls play-detail and returns PlayData.
     */
    @GET("v4_0/video/play-detail")
    Observable<ModelBase<PlayData>> getPlayDetail(@Query("video_id") String video_id);

    /**
     * Uses the names phone and country_code, unlike the mobile and country of sendCode. Returns
     * the raw envelope.
     */
    @GET("v4_0/loan/code")
    Observable<ModelBase> sendLoanCode(@Query("phone") String phone, @Query("country_code") String country_code);

    /**
     * v7_0/house/index mapped to InvestRecommendData.
     */
    @GET("v7_0/house/index")
    Observable<ModelBase<InvestRecommendData>> getHouseIndex2();

    /**
     * Thirteen positional String arguments mapped to the query names shown. code is the
     * verification code obtained through sendLoanCode's phone and country_code.
     */
    @GET("v4_0/loan/apply")
    Observable<ModelBase<LoanResult>> getLoanApply(@Query("price") String price, @Query("price_unit") String price_unit, @Query("country") String country, @Query("type") String type, @Query("payment") String payment, @Query("language") String language, @Query("name") String name, @Query("email") String email, @Query("phone") String phone, @Query("country_code") String country_code, @Query("code") String code, @Query("income") String income, @Query("profession") String profession);

    /**
     * getDetailRim and getZhoubianData send the same request.
     */
    @GET("v7_0/house/detail-rim-word")
    Observable<ModelBase<ZhoubianData>> getDetailRim(@Query("house_id") String house_id);

    /**
     * Duplicate of getDetailRim under another name.
     */
    @GET("v7_0/house/detail-rim-word")
    Observable<ModelBase<ZhoubianData>> getZhoubianData(@Query("house_id") String house_id);

    /**
     * Calls detail-pics and maps to DetailContentData.
     */
    @GET("v7_0/house/detail-pics")
    Observable<ModelBase<DetailContentData>> getRoomContent(@Query("house_id") String house_id);

    /**
     * Sends key and returns MapSearchData entries.
     */
    @GET("v7_0/house/search")
    Observable<ModelBase<List<MapSearchData>>> getMapSearch(@Query("key") String key);

    /**
     * Calls the lupai booking path, a different path from the house booking-index behind the map
     * form of activityBooking, but returns the same BookingData type.
     */
    @GET("v7_0/lupai/booking-index")
    Observable<ModelBase<BookingData>> getBook(@QueryMap Map<String, String> params);

    /**
     * Query map variant returning MigrateBean.
     */
    @GET("v7_0/youlvka/booking-migrate")
    Observable<ModelBase<MigrateBean>> getBookIndex(@QueryMap Map<String, String> params);

    /**
     * Map overload of getCommentList: each entry becomes a query pair, and null values are
     * rejected.
     */
    @GET("v7_0/house/comment-list")
    Observable<ModelBase<CommentAllBean>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * Query map variant returning RoomDetailBean.
     */
    @GET("v7_0/house/room-detail")
    Observable<ModelBase<RoomDetailBean>> getRoomDetail(@QueryMap Map<String, String> params);

    /**
     * Takes page and type and returns StockOrderData.
     */
    @GET("vx/stock/order-list")
    Observable<ModelBase<StockOrderData>> getStockOrderList(@Query("page") String page, @Query("type") String type);

    /**
     * Fetches one order by order_id as OrderDetailBean.
     */
    @GET("vx/stock/order-detail")
    Observable<ModelBase<OrderDetailBean>> getOrderDetail(@Query("order_id") String order_id);

    /**
     * Form POST. The Java argument face_img is sent as sign_data and identity_num as access_token,
     * so the order of the three Strings decides what the server receives.
     */
    @FormUrlEncoded
    @POST("vx/stock/sign")
    Observable<ModelBase<SignResultData>> getStockSign(@Field("order_no") String orderNo, @Field("sign_data") String face_img, @Field("access_token") String identity_num);

    /**
     * Fetches the subscription page for one stock_id.
     */
    @GET("vx/stock/show-subscribe")
    Observable<ModelBase<ShowSubscribeData>> getShowSubscribe(@Query("stock_id") String stock_id);

    /**
     * The argument named stock_id is sent as order_no.
     */
    @GET("vx/stock/order-contract")
    Observable<ModelBase<List<OderContract>>> getOrderContract(@Query("order_no") String stock_id);

    /**
     * The argument id is sent as live_id and type as action_type. The reply maps to ServiceData.
     */
    @GET("v7_0/lupai/live-booking")
    Observable<ModelBase<ServiceData>> getLiveBooking(@Query("live_id") String id, @Query("action_type") String type);

    /**
     * Sends id as live_id on the video-live path, returning ZhiboData like getOpenDetail.
     */
    @GET("v7_0/lupai/video-live-detail")
    Observable<ModelBase<ZhiboData>> getLiveDetail(@Query("live_id") String id);

    /**
     * Takes no parameters and returns MoreData.
     */
    @GET("v7_0/home/more-service")
    Observable<ModelBase<MoreData>> getMore();

    /**
     * Leading slash, so it resolves from the host root.
     */
    @GET("/v3/common/advertisement")
    Observable<ModelBase<SplashData>> getSplash();

    /**
     * Looks up the order by order_no, not order_id.
     */
    @GET("v3/my/order-house-detail")
    Observable<ModelBase<OrderDetailData>> orderHouseDetail(@Query("order_no") String order_no);

    /**
     * Sends order_no and token and maps the reply to AliData. getWeiPayInfo sends the same two
     * parameters to wx-pay and maps to WeiData.
     */
    @GET("v3/order/ali-pay")
    Observable<ModelBase<AliData>> getAliPayInfo(@Query("order_no") String order_no, @Query("token") String token);

    /**
     * Same parameters as getAliPayInfo on the wx-pay path, typed as WeiData.
     */
    @GET("v3/order/wx-pay")
    Observable<ModelBase<WeiData>> getWeiPayInfo(@Query("order_no") String order_no, @Query("token") String token);

    /**
     * Pages a house's feed by page number for one house_id.
     */
    @GET("v7_0/house/feed")
    Observable<ModelBase<FeedData>> getFeed(@Query("house_id") String house_id, @Query("page") String page);

}
