/*
 * Routes in-app link strings to screens, dialogs or network calls. openUri is the entry point: it
 * tests the url against a fixed list of prefixes in order and hands it to the first matching
 * helper. That helper either starts an Activity (sometimes passing part of the url as an Intent
 * extra), shows an AppointmentDialog, opens the dialer, or posts a favourite request through
 * RetroAdapter and reports the outcome with a toast. The favourite helpers check
 * UserSessionUtil.isLogin first and send signed-out users to LoginActivity instead. A url matching
 * no prefix is logged and otherwise ignored.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.home.CityDataActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.activity.home.HouseOrderActivity;
import com.dortatia.dortatia.activity.home.IdentificationActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.AppointmentDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UriUtil {
    public static boolean isUri(String url) {
        return url.startsWith("tel:") || url.startsWith("dortatia://");
    }

    public static void openUri(Context context, String url) {
        Log.e("devlog", url + "--");
        Logger.e("uri===" + url);
        if (url.startsWith("tel:")) {
            callPhone(context, url);
        } else if (url.startsWith("dortatia://finance/")) {
            // No data from the url is passed on, so any finance link opens the same
            // IdentificationActivity screen.
            context.startActivity(new Intent(context, IdentificationActivity.class));
        } else if (url.startsWith("dortatia://house/list/")) {
            openHouseActivity(context, url);
        } else if (url.startsWith("dortatia://fund/list")) {
            openFund(context, url);
        } else if (url.startsWith("dortatia://house/detail/")) {
            openHouseDetailActivity(context, url);
        } else if (url.startsWith("dortatia://news/list/")) {
            openNewsActivity(context, url);
        } else if (url.startsWith("dortatia://news/detail/")) {
            openNewsDetailActivity(context, url);
        } else if (url.startsWith("dortatia://house/add_invest/")) {
            favHouse(context, url);
        } else if (url.startsWith("dortatia://booking/fund/")) {
            bookingFund(context, url);
        } else if (url.startsWith("dortatia://booking/house/")) {
            bookingHouse(context, url);
        } else if (url.startsWith("dortatia://fav_item/")) {
            favItem(context, url);
        } else if (url.startsWith("dortatia://house/list")) {
            openHouseList(context, url);
        } else if (url.startsWith("dortatia://login")) {
            login(context, url);
        } else if (url.startsWith("dortatia://city_data/")) {
            openCityData(context, url);
        } else if (url.startsWith("dortatia://booking/")) {
            bookingType(context, url);
        } else if (url.startsWith("dortatia://lupai/")) {
            openShootDetail(context, url);
        } else if(url.startsWith("http") || url.startsWith("https")){
            CommonWebViewActivity.openCommonWebView(context,url);
        }
    }

    private static void openShootDetail(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
          // Passes the url tail from index 14 onward as the screen's argument.
          ShootMyDetailActivity.openActivity(context,url.substring(14));
        }
    }

    public static void openCityData(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Passes the url tail from index 18 onward as the city argument.
            CityDataActivity.startActivity(context, url.substring(18));
        }
    }

    /**
     * Only prompts and opens LoginActivity when no session exists. With a session it does nothing,
     * and the url is not read.
     */
    public static void login(Context context, String url) {
        if (!UserSessionUtil.isLogin()) {
            ToastHelper.toast("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Both house list prefixes end at HouseListActivity with no extras. Here the url only has to
     * be non-empty.
     */
    public static void openHouseList(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, HouseListActivity.class));
        }
    }

    /**
     * The type comes from whichever fav_item sub-prefix matches. For any other sub-path, id and
     * type stay empty and fav then sends nothing.
     */
    public static void favItem(Context context, String url) {
        if (!UserSessionUtil.isLogin()) {
            ToastHelper.toast("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (!TextUtils.isEmpty(url)) {
            String id = "";
            String type = "";
            if (url.startsWith("dortatia://fav_item/house/")) {
                id = url.substring(24);
                type = "house";
            } else if (url.startsWith("dortatia://fav_item/news/")) {
                id = url.substring(23);
                type = "news";
            } else if (url.startsWith("dortatia://fav_item/ask/")) {
                id = url.substring(22);
                type = "ask";
            }

            fav(id, type);
        }
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread, so the
     * toasts run on the UI thread. The second argument is always 1 here. Null replies are filtered
     * out, so onNext never sees null, and such a reply produces no toast at all.
     */
    public static void fav(String id, String type) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {

            RetroAdapter.getService().fav(id, 1, type).subscribeOn(Schedulers.io())
                    .filter(modelBase -> modelBase != null)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastHelper.toast("网络错误");
                }

                @Override
                public void onNext(ModelBase modelBase) {
                    // A code of 100 counts as success. Any other code shows the server's message
                    // instead.
                    if (modelBase.getCode() == 100) {
                        ToastHelper.toast("收藏成功");
                    } else {
                        ToastHelper.toast("" + modelBase.getMsg());
                    }
                }
            });

        }
    }

    public static void favHouse(Context context, String url) {
        if (!UserSessionUtil.isLogin()) {
            ToastHelper.toast("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (!TextUtils.isEmpty(url)) {
            String id = url.substring("dortatia://house/add_invest/".length());
            if (!TextUtils.isEmpty(id)) {

                RetroAdapter.getService().fav(id, 1, "house").subscribeOn(Schedulers.io())
                        .filter(modelBase -> modelBase != null)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.toast("网络错误");
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                        if (modelBase.getCode() == 100) {
                            ToastHelper.toast("收藏成功");
                        } else {
                            ToastHelper.toast("" + modelBase.getMsg());
                        }
                    }
                });
            }
        }
    }

    public static void bookingFund(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            Logger.e("path : " + path);
            String[] pathSegments = path.split("/");

            if (pathSegments.length >= 5) {
                new AppointmentDialog(context, pathSegments[2], "fund", pathSegments[3], pathSegments[4]).show();
            }
        }
    }

    /**
     * Uses the same segment layout as bookingFund, with the dialog type fixed to house.
     */
    public static void bookingHouse(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            Logger.e("path : " + path);
            String[] pathSegments = path.split("/");

            if (pathSegments.length >= 5) {
                new AppointmentDialog(context, pathSegments[2], "house", pathSegments[3], pathSegments[4]).show();
            }
        }
    }

    /**
     * Opens MainActivity. The url is only checked for being non-empty.
     */
    public static void openFund(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    public static void openHouseDetailActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            String houseId = url.substring("dortatia://house/detail/".length());
            Intent intent = new Intent(context, HouseDetailActivity.class);
            intent.putExtra("house_id", houseId);
            context.startActivity(intent);
        }
    }

    public static void openHouseActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, HouseListActivity.class));
        }
    }


    public static void openNewsActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Takes the url tail from index 19 onward as the lanmu_id extra for
            // HouseOrderActivity.
            String lanmuId = url.substring(19);
            Intent intent = new Intent(context, HouseOrderActivity.class);
            intent.putExtra("lanmu_id", lanmuId);
            context.startActivity(intent);
        }
    }

    public static void openNewsDetailActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Takes the url tail from index 21 onward as the id extra.
            String newsId = url.substring(21);
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("id", newsId);
            context.startActivity(intent);
        }
    }

    public static void callPhone(Context context, String url) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. The tel: url is passed through unchanged as the Intent data.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(url);
        intent.setData(data);
        context.startActivity(intent);
    }


    private static void bookingType(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            Logger.e("path : " + path);
            String[] pathSegments = path.split("/");

            if (pathSegments.length >= 5) {
                new AppointmentDialog(context, pathSegments[2], pathSegments[1], pathSegments[3], pathSegments[4]).show();
            }
        }
    }


}
