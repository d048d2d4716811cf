/*
 * Shared OkHttp layer: each method builds a GET, DELETE, POST, PUT or multipart request and hands
 * it to getBackJson, which sends it asynchronously and reports back on the main thread through
 * CommonResponseLogoListener. Apart from getHttpStringLocation, each method adds the same headers
 * (appId, appVersion, appType "1", ts, the stored login token and the caller's sign) and tags the
 * request with its context. getCommonPar should run first: until it does, VersionName and
 * nowTimeStr are empty, and the context used for error dialogs is null. A non-success response is
 * parsed into WrongBeanString and, for most URLs, shown in a blocking dialog; codes 8003 and 8004
 * also log the user out. The static client and CANCELTYPE are shared by every instance, and
 * cancelHttp affects all of them.
 */
package com.dorravo.feiba.activity.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.WrongBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.MyDns;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.qianhai.app_sdk.util.TimeUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseModle {
  private static final String TAG = "okhttp";

  /**
   * Logs the request, the round-trip time and the headers, then the full body; timing example:
   * 12,500,000 ns / 1e6 prints "12.5ms".
   */
  private static class LogInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      Log.v(TAG, "request:" + request.toString());
      long t1 = System.nanoTime();
      Response response = chain.proceed(chain.request());
      long t2 = System.nanoTime();
      Log.v(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
          response.request().url(), (t2 - t1) / 1e6d, response.headers()));
      MediaType mediaType = response.body().contentType();
      //读取服务器返回的结果
      String content = response.body().string();
      Log.i(TAG, "response body:" + content);
      // The body stream can only be read once, so after logging it the response is rebuilt with a
      // new body holding the same text and media type, so callers can still read it.
      response = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
      return response;
    }
  }

  /**
   * Values are in seconds; the client below uses WRITE_TIMEOUT, 60 seconds, for read, write and
   * connect alike.
   */
  public static final int CONNECT_TIMEOUT = 180;
  public static final int READ_TIMEOUT = 125;
  public static final int WRITE_TIMEOUT = 60;
  /**
   * Static, so it holds the latest error dialog across all instances.
   */
  public static NotCancelDialog dialog;
  /**
   * 0 for normal requests and 1 after cancelHttp; onFailure picks its message from this value.
   */
  public static int CANCELTYPE=0;
  static LogInterceptor logInterceptor = new LogInterceptor();
  /**
   * One client for the whole app, so all requests share a dispatcher and connection pool, and host
   * names are resolved through MyDns.
   */
  public static OkHttpClient client = new OkHttpClient.Builder().readTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
      //写的超时时间
      .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
      // 连接超时时间
      .connectTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).dns(new MyDns()).build();

  /**
   * Set by getCommonPar and used by initBaseDialogs as the dialog's context.
   */
  Context context;
  public String VersionName="";
  public String nowTimeStr="";
  public String token="";

  /**
   * Exceptions are swallowed, leaving the previous values in place; nowTimeStr is taken once here,
   * so the "ts" header carries this call's time, not the time of each request.
   */
  public void getCommonPar(Context con) {
    this.context = con;
    try {
      VersionName = DataBinding.getVersionNames(context);
      nowTimeStr = TimeUtil.dataString(TimeUtil.getNowDatehhss());
    }catch (Exception e){

    }

  }

  /**
   * @param url 请求地址
   * @param sign 签名值
   * @param li 回调接口
   * @Thread:异步
   * @feed :HTTP GET
   * //appversion 版本号
   * //appID :Android
   * //ts:时间戳
   */
  public void getHttpString(Context context, String url, String sign,
      CommonResponseLogoListener li) {
    CANCELTYPE = 0;
    // Read fresh for each request, so a login or logout takes effect on the next call.
    token = SharedPreferencesUtils.getUserLogoData(context, "token");

    final Request request = new Request.Builder()
        .url(url)
        .addHeader("appId", DataBinding.getUUid(context))
        .addHeader("appVersion", VersionName)
        .addHeader("appType", "1")
        .addHeader("ts", nowTimeStr)
        .addHeader("token", token)
        .addHeader("sign", sign)
        .get()//default
        .tag(context)
        .build();
    getBackJson(request, li);
  }

  /**
   * @param url 请求地址
   * @param li 回调接口
   * @Thread:异步
   * @feed :HTTP GET
   */
  public void getHttpStringLocation(Context context, String url,
      CommonResponseLogoListener li) {
    // No common headers and no CANCELTYPE reset, so after cancelHttp a failure here still reports
    // through the network-error branch.
    final Request request = new Request.Builder()
        .url(url)
        .get()//default
        .tag(context)
        .build();

    getBackJson(request, li);
  }
  /**
   * 删除的方法
   * @param url 请求地址
   * @param sign 签名值
   * @param li 回调接口
   * @Thread:异步
   * @feed :HTTP  DELETE
   * //appversion 版本号
   * //appID :Android
   * //ts:时间戳
   */
  public void getdeleteString(Context context, String url, String sign, CommonResponseLogoListener li) {
    CANCELTYPE = 0;
    token = SharedPreferencesUtils.getUserLogoData(context, "token");
    final Request request = new Request.Builder().url(url)
        .addHeader("appId", DataBinding.getUUid(context)).addHeader("appVersion", VersionName)
        .addHeader("appType", "1")
        .addHeader("ts", nowTimeStr)
        .addHeader("token", token)
        .addHeader("sign", sign)
        .delete()//default
        .tag(context)
        .build();
    getBackJson(request, li);
  }

  /**
   * @param url 请求地址
   * @param sign 签名值
   * @param li 回调接口
   * @param values 请求体json
   * @Thread:异步
   * @feed :HTTP POST
   * //appversion 版本号
   * //appID :Android
   * //ts:时间戳
   */

  public void postHttpString(Context context, String url, String sign,
      CommonResponseLogoListener li, String values) {
    this.url = url;
    CANCELTYPE = 0;
    token = SharedPreferencesUtils.getUserLogoData(context, "token");
    MediaType JSON = ConfigInterFace.JSONREQY;
    RequestBody body;
    // values is sent as is, with the JSON media type from ConfigInterFace.
    body = RequestBody.create(JSON, values);
    final Request request = new Request.Builder()
        .url(url)
        .addHeader("appId", DataBinding.getUUid(context))
        .addHeader("appVersion", VersionName)
        .addHeader("appType", "1")
        .addHeader("ts", nowTimeStr)
        .addHeader("token", token)
            .addHeader("sign", sign)
            .post(body)
            .tag(context)
            .build();
    getBackJson(request, li);
  }


  //上传文件
  public void upLoadHttp(Context context, String url, String sign,
                         CommonResponseLogoListener li, MultipartBody.Builder requestBody) {
    this.url = url;
    CANCELTYPE = 0;

    token = SharedPreferencesUtils.getUserLogoData(context, "token");

    final Request request = new Request.Builder()
            .url(url).addHeader("appId", DataBinding.getUUid(context)).addHeader("appVersion", VersionName)
            .addHeader("appType", "1")
            .addHeader("ts", nowTimeStr)
            .addHeader("token", token)
            .addHeader("sign", sign)
            .post(requestBody.build())
            .tag(context)
            .build();
    getBackJson(request, li);

  }

  /**
   * 推送设备token给后台的方法
   * @param url 请求地址
   * @param token
   * @param sign 签名值
   * @param li 回调接口
   * @param values 请求体json
   * @Thread:异步   * @feed :HTTP POST
   * //appversion 版本号
   * //appID :Android
   * //ts:时间戳
   */
  public void postDeciceToken(Context context, String url, String sign, String token,
                         CommonResponseLogoListener li, String values) {
    this.url = url;
    CANCELTYPE = 0;
    // The header takes the stored login token, held in a local so the token parameter and the
    // token field stay untouched.
    String userToken = SharedPreferencesUtils.getUserLogoData(context, "token");
    MediaType JSON = ConfigInterFace.JSONREQY;
    RequestBody body;
    body = RequestBody.create(JSON, values);
    final Request request = new Request.Builder().url(url)
            .addHeader("appId", DataBinding.getUUid(context))
            .addHeader("appVersion", VersionName)
            .addHeader("appType", "1")
            .addHeader("ts", nowTimeStr)
            .addHeader("token", userToken).addHeader("sign", sign).post(body).tag(context).build();
    getBackJson(request, li);
  }

  public void putHttpString(Context context, String url, String sign, CommonResponseLogoListener li,
      String values) {
    CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
    MediaType JSON = ConfigInterFace.JSONREQY;
    RequestBody body;
    body = RequestBody.create(JSON, values);
    final Request request =
            new Request.Builder().url(url).addHeader("appId", DataBinding.getUUid(context))
                    .addHeader("appVersion", VersionName)
                    .addHeader("appType", "1")
                    .addHeader("ts", nowTimeStr)
                    .addHeader("token", token)
                    .addHeader("sign", sign)
                    .put(body)
                    .tag(context)
                    .build();
    getBackJson(request, li);
  }
  public PublicDialog publicDialog;
  String url = "";

  /**
   * Code "9997" shows nothing; any other code shows the server message in a dialog that cannot be
   * dismissed by touching outside it, and a null code throws into the caller's catch.
   */
  private void initBaseDialogs(WrongBeanString response){
    //登录超时

    if(!response.getCode().equals("9997")){
      dialog = new NotCancelDialog(context, "提示", response.getMessage(),null, new NotCancelDialog.AlertDialogUser() {
        @Override
        public void onResult(boolean confirm, Bundle bundle) {

          //8003 8004是需要登录才退出操作 其他状态只是提示框
          if(response.getCode().equals("8003")
                  || response.getCode().equals("8004")
                   ){
            //退出登录，把实体类清空,因为数据加载是根据实体类获取状态的

            LoginUserString

                    loginUser = new LoginUserString("");
            // Saving an empty user wipes the stored login, which the app reads to decide its
            // logged-in state.
            SharedPreferencesUtils.putUserLogoData(BaseApplication.getApplication(), loginUser);
            try {
              //清除所有stack里的activity
              BaseApplication.getInstance().exit();

              // Runs after exit() has cleared the activity stack; any failure here is only logged.
              BaseActivity.getForegroundActivity().openActivity(LoginActivity.class, 1);
              BaseActivity.getForegroundActivity().finish();
            }catch (Exception e){
              FeibaLog.e(e.getMessage());
            }
          }

        }
      },true,"确定");
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }

  }

  /**
   *  json数据，以及判断status,如果不成功，统一弹对话框
   *
   * */
  private void getBackJson(final Request request, final CommonResponseLogoListener listener) {

    //异步请求
    client.newCall(request).enqueue(new Callback() {
      // 请求失败接口返回数据
      @Override public void onFailure(Call call, final IOException e) {

        // Only 0 and 1 are set in this class; 1 gives a user-facing network message, and 0 gives
        // the string "404", which listeners treat as a failed request.
        if (CANCELTYPE == 1) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              listener.onFailure("网络出现错误，请稍后重连...");
            }
          });
        } else {
          if (CANCELTYPE == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override public void run() {
                //请求失败返回404
                listener.onFailure("404");
              }
            });
          }
        }
      }

      @Override public void onResponse(final Call call, final Response response)
          throws IOException {

        // OkHttp calls back on a worker thread, so the result is posted to the main looper to let
        // listeners touch the UI.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          // A field initializer runs when the Runnable is built, so the body is read on the OkHttp
          // thread before posting, and it is read only once.
          String json = response.body().string();

          @Override public void run() {
            try {
              // Successful means HTTP 200 to 299; only then does the raw body go to onResponse.
              if (response.isSuccessful()) {
                listener.onResponse(json);
              }
              else {

                // Any exception from here on, such as a body Gson can't map, is logged, the
                // progress dialog is unregistered, and the listener receives nothing.
                WrongBeanString wrongBean = new Gson().fromJson(json, WrongBeanString.class);
                String url = request.url().toString();

                // These two endpoints skip the dialog but still report the code through onError.
                if(!url.contains("seat/info/byChannelId")
                        &&!url.contains("event/banner/app")){
                  initBaseDialogs(wrongBean);
                }

                listener.onError(wrongBean.getCode());
              }
            }catch (Exception e){
              FeibaLog.e(e.getMessage());
              DialogProgress.getInstance().unRegistDialogProgress();
            }

          }
        });
      }

    });
  }

  /**
   *
   * 取消请求网络的方法
   */
  public static void cancelHttp() {
    // Set before cancelAll, so failure callbacks from the cancelled calls see 1; the next request
    // sent through the other methods resets it to 0.
    CANCELTYPE = 1;
    client.dispatcher().cancelAll();
  }
}
