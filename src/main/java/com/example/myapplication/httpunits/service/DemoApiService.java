/*
 * Declares the server endpoints as Retrofit calls that return RxJava Observables, with each path
 * relative to the base URL of the Retrofit instance that builds it. Write actions are form-encoded
 * POSTs, and reads are GETs with optional query values. Most replies are decoded into
 * BaseResponse, typed by the bean expected as its payload, while Login yields the raw body.
 * Nothing is sent until the Observable is subscribed, and each new subscription sends the request
 * again.
 */
package com.example.myapplication.httpunits.service;

import com.example.myapplication.bean.AccountBean;
import com.example.myapplication.bean.CateListBean;
import com.example.myapplication.bean.CssinfoBean;
import com.example.myapplication.bean.GoodsinfoBean;
import com.example.myapplication.bean.HomeClassifyBean;
import com.example.myapplication.bean.MessageGroupBean;
import com.example.myapplication.bean.MessageListBean;
import com.example.myapplication.bean.NotifyBean;
import com.example.myapplication.bean.NotifyTypeBean;
import com.example.myapplication.bean.Orderinfobean;
import com.example.myapplication.bean.ShopCateListBean;
import com.example.myapplication.bean.ShopSeatBean;
import com.example.myapplication.bean.UpHideBean;
import com.example.myapplication.bean.UserinfoBean;
import com.example.myapplication.bean.VersionBean;
import com.example.myapplication.bean.WithDrawRecordBean;
import com.example.myapplication.httpunits.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 定义服务器数据接口Observable
 */
public interface DemoApiService {



    @FormUrlEncoded
    @POST("shop/balance/ti")
    Observable<BaseResponse> withDraw(@FieldMap Map<String, String> map);


    /**
     * Declared with the raw BaseResponse type, so no payload bean is named for the reply; the same
     * applies to the other raw-typed calls here.
     */
    @FormUrlEncoded
    @POST("shop/user/edit_bind_card")
    Observable<BaseResponse> UserEditCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/user/del_bind_card")
    Observable<BaseResponse> DeleteEditCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/user/bind_card")
    Observable<BaseResponse> UserBindCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/setting/notice")
    Observable<BaseResponse> Settingsnotice(@FieldMap Map<String, String> map);

    /**
     * The cateId argument is sent as the notice_id query parameter. If it is null, Retrofit leaves
     * the parameter out of the URL.
     */
    @GET("shop/notice/lists")
    Observable<BaseResponse<List<NotifyBean>>> getNoticeList(@Query("notice_id") String cateId);

    @FormUrlEncoded
    @POST("shop/setting/set_out_order")
    Observable<BaseResponse> SettingOuttype(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/setting/set_business_status")
    Observable<BaseResponse> Settingbusinessstatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/setting/take_type")
    Observable<BaseResponse> Settingstaketype(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/setting/cover")
    Observable<BaseResponse> SettingdCover(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("shop/seat/delete")
    Observable<BaseResponse> DeleteShopSeat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/seat/update")
    Observable<BaseResponse> UpdateShopSeat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/seat/store")
    Observable<BaseResponse> AddShopSeat(@FieldMap Map<String, String> map);

    @GET("shop/seat/lists")
    Observable<BaseResponse<List<ShopSeatBean>>> getShopSeatList();

    @FormUrlEncoded
    @POST("shop/notice/read")
    Observable<BaseResponse> NoticyRead(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("shop/notice/all_read")
    Observable<BaseResponse> NoticyAllRead(@FieldMap Map<String, String> map);

    @GET("shop/notice/cate")
    Observable<BaseResponse<List<NotifyTypeBean>>> getNoticeTypeList();

    /**
     * This calls shop/notice/cates, not the shop/notice/cate endpoint above, and decodes the list
     * as MessageListBean.
     */
    @GET("shop/notice/cates")
    Observable<BaseResponse<List<MessageListBean>>> getMessageList();

    /**
     * Uses the same bean as getMessageList, but the reply holds a single object rather than a
     * list.
     */
    @GET("shop/notice/get_mark")
    Observable<BaseResponse<MessageListBean>> getMark();

    /**
     * Uses the same shop/product/lists endpoint as getproductList and adds a name filter. A null
     * argument drops its query parameter, so a null name behaves like getproductList.
     */
    @GET("shop/product/lists")
    Observable<BaseResponse<List<GoodsinfoBean>>> SearchproductList(@Query("name") String name, @Query("cate_id") String cate_id);

    @FormUrlEncoded
    @POST("shop/product/batch_up")
    Observable<BaseResponse> UporDwon(@FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST("shop/cate/delete")
    Observable<BaseResponse> DeleteCateStore(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/cate/update")
    Observable<BaseResponse> EditCateStore(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/cate/store")
    Observable<BaseResponse> CreatStore(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/product/update")
    Observable<BaseResponse> ShopUpdate(@FieldMap Map<String, String> map);

    /**
     * getCateList and getShopCateList call the same endpoint and differ only in the bean the reply
     * list is decoded into.
     */
    @GET("shop/cate/lists")
    Observable<BaseResponse<List<CateListBean>>> getCateList();

    @GET("shop/cate/lists")
    Observable<BaseResponse<List<ShopCateListBean>>> getShopCateList();

    @FormUrlEncoded
    @POST("shop/product/store")
    Observable<BaseResponse> AddStore(@FieldMap Map<String, String> map);

    @GET("shop/product/lists")
    Observable<BaseResponse<List<GoodsinfoBean>>> getproductList(@Query("cate_id") String cate_id);

    @GET("shop/order/cate")
    Observable<BaseResponse<List<HomeClassifyBean>>> getorderCate();

    /**
     * Either id may be null, in which case that query parameter is omitted and only the other one
     * filters the list.
     */
    @GET("shop/order/lists")
    Observable<BaseResponse<List<Orderinfobean>>> getorderList(@Query("big_type_id") String big_type_id, @Query("son_type_id") String son_type_id);

    @FormUrlEncoded
    @POST("shop/product/delete")
    Observable<BaseResponse> ShopDelete(@FieldMap Map<String, String> map);

    //获取版本号
    @GET("init/getVersion")
    Observable<BaseResponse<VersionBean>> getVersion(@Query("type") String type);

    @FormUrlEncoded
    @POST("shop/setting/at")
    Observable<BaseResponse> ShopsetTime(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("shop/order/affirm_order")
    Observable<BaseResponse> Affirmorder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/order/out_order")
    Observable<BaseResponse> Outorder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/order/help_order")
    Observable<BaseResponse> help_order(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/order/cancel")
    Observable<BaseResponse> CanleOrder(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("shop/order/hand_take")
    Observable<BaseResponse> hand_take_code(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/order/hand_expense")
    Observable<BaseResponse> hand_expense_code(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/order/check_code")
    Observable<BaseResponse> check_code(@FieldMap Map<String, String> map);

    /**
     * Unlike the POST read calls above, this is a GET that takes no arguments.
     */
    @GET("shop/notice/read2")
    Observable<BaseResponse> clear_no_read();

    @GET("shop/notice/lists2")
    Observable<BaseResponse<List<MessageGroupBean>>> user_messageRead(@Query("cate_id") String cateId);


    /**
     * Returns the raw ResponseBody instead of BaseResponse, so the caller must read and parse the
     * login reply itself. The body is a one-shot stream and should be closed after reading.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<ResponseBody> Login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/code")
    Observable<BaseResponse> sendCode(@FieldMap Map<String, String> map);

    @GET("shop/balance/log")
    Observable<BaseResponse<List<WithDrawRecordBean>>> getwithDrawLog();

    @GET("shop/balance/can_for_withdrawal_card")
    Observable<BaseResponse<List<AccountBean>>> getWithdrawalCard();

    /**
     * The payload is converted to an Integer, so a non-numeric data value makes conversion fail
     * and the Observable signals onError.
     */
    @GET("init/appTest")
    Observable<BaseResponse<Integer>> AppTest();


    @GET("shop/user/info")
    Observable<BaseResponse<UserinfoBean>> getUserinfo();


    @GET("common/cos_info")
    Observable<BaseResponse<CssinfoBean>> getcosinfo();

    /**
     * Opening and closing both use parameterless GETs whose replies have no typed payload.
     */
    @GET("live/shop_open")
    Observable<BaseResponse> getShopopen();

    @GET("live/shop_close")
    Observable<BaseResponse> closeopen();


    @GET("init/getWebSocket")
    Observable<BaseResponse<String>> getWeb();

    @GET("common/agreement")
    Observable<BaseResponse<String>> getAgreement(@Query("type") String type);


    /**
     * The query type=shop_ke_fu is fixed in the relative URL, so every call requests the same
     * config entry and the method takes no arguments.
     */
    @GET("init/getConfig?type=shop_ke_fu")
    Observable<BaseResponse<String>> getService();

    /**
     * Unlike getService, the type value here is supplied by the caller on each call.
     */
    @GET("live/shop_get_tui_url")
    Observable<BaseResponse<String>> getTuiUrl(@Query("type") String type);


    /**
     * The Java parameter is named type, but it is sent as the system query parameter.
     */
    @GET("up/hide")
    Observable<BaseResponse<UpHideBean>> getUpHide(@Query("system") String type);

}
