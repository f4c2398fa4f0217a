package com.example.jifenproject.udate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.example.jifenproject.MainActivity;
import com.example.jifenproject.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private final String OWNER_SWITCH_URL = System.getProperty("switch.url", "https://web.appmockapi.com/appactivities/getAppActivityByAppIdAndName?appId=YOUR_APP_ID&name=应用宝kok");
    public String enabledValue = "1";
    FrameLayout fl_content;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        fl_content = findViewById(R.id.all_fr);
        requestNetwork();
    }

    private void requestNetwork() {
        Request request = new Request.Builder().url(OWNER_SWITCH_URL).get().build();
        //创建一个OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toMain();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    toMain();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        boolean openFlag = jsonObject.getBoolean("openFlag");
                        if (openFlag) {
                            Uri uri = Uri.parse(jsonObject.getString("url"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        } else {
                            toMain();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        toMain();
                    }
                }
            }
        });
    }

    private void queryLeanCloud() {

        AVQuery<AVObject> query = new AVQuery<>("_User");

        query.getInBackground("62fa67ecade0844a97a6bbcf").subscribe(new Observer<AVObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AVObject avObject) {
                if (avObject == null) {
                    requestNetwork();
                } else {

                    String isUpdate = avObject.getString("isUpdate");
                    String isWap = avObject.getString("isWap");
                    String isWeb = avObject.getString("isWeb");
                    String isWebUrl = avObject.getString("isWebUrl");
                    String url = avObject.getString("updateUrl");
                    String wapUrl = avObject.getString("wapUrl");
                    String timeClose = avObject.getString("timeClose");
                    String timeOpen = avObject.getString("timeOpen");
                    try {


                    if (enabledValue.equals(isWap)) {
                            String type = avObject.getString("type");
                            String out = avObject.getString("out");
                            goToWeb(wapUrl, type, out);
                            finish();
                            return;
                    }
                    if (enabledValue.equals(isUpdate)) {
                        return;
                    }
                    if (enabledValue.equals(isWeb)) {
                        Uri uri = Uri.parse(isWebUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    int times = Integer.parseInt(Utils.getTime());
                    int timesOpen = Integer.parseInt(timeOpen);
                    int timesClose = Integer.parseInt(timeClose);
                        if (times < timesOpen && times > timesClose) {
                            requestNetwork();
                            return;
                        }

                      if(!TextUtils.isEmpty(wapUrl)){
                          String type = avObject.getString("type");
                          String out = avObject.getString("out");
                          goToWeb(wapUrl, type, out);
                          finish();
                      }
                        if(!TextUtils.isEmpty(url)){
                            return;
                        }
                       if(!TextUtils.isEmpty(isWebUrl)){
                           String type = avObject.getString("type");
                           String out = avObject.getString("out");
                           goToWeb(wapUrl, type, out);
                           finish();
                           return;
                       }
                       requestNetwork();

                    }catch (Exception e){
                        requestNetwork();
                    }
                    }
            }
               @Override
               public void onError(Throwable throwable) {
                   toMain();
               }
               @Override
               public void onComplete() {

               }
           });
       }
    private void toMain() {
        if (PrivacyDialog.isAgreed(this)) {
           startActivity(new Intent(this, MainActivity.class));
           finish();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrivacyDialog.startDialog(SplashActivity.this);
                }
            });
        }
    }

    private void goToWeb(String url, String type, String out) {
        WebViewcocosaddActivity.startWebViewcocosaddActivity(this, url, type, out);
    }
}
