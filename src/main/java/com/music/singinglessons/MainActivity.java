/*
 * Shows the lesson list for the device language and opens a lesson's detail screen when a message
 * reaches handler. onCreate opens the bundled database through AddressHelper, picks a language
 * code, binds the rows to RegionModelAdapter, and starts loading a banner ad and an interstitial
 * ad. handler marks the row as visited in shared preferences and may show the interstitial. The
 * connectivity receiver and the database are set up in onCreate and released in onDestroy.
 */
package com.music.singinglessons;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity {
    private ListView mListView;
    private RegionModelAdapter adapter;
    private AddressHelper addressHelper;
    /**
     * Rows for the current language; handler indexes this list with msg.arg1, so message indexes
     * must follow this list's order.
     */
    private ArrayList<RegionModel> listdate;
    private RegionModel addr;
    NetReceiver mReceiver = new NetReceiver();
    IntentFilter mFilter = new IntentFilter();

    private AdView mAdView;
 private   InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so each registration has a matching
        // unregistration.
        registerReceiver(mReceiver, mFilter);
        FacebookSdk.sdkInitialize(getApplicationContext());
//初始化List集合和获取布局文件

        mListView = findViewById(R.id.listid);
        listdate = new ArrayList<RegionModel>();
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCheckDevice(false);
        //1.获得手机系统语言
        String language = Locale.getDefault().getLanguage();
        Log.e("tag", language);

        //2.获得手机系统所在的国家
        String country = this.getResources().getConfiguration().locale.getCountry();
        Log.e("tag", "country" + country);
//3.获取数据文件AddressHelper，进行数据获取
        addressHelper = new AddressHelper();
        addressHelper.OpenDatabase(this);
        // Maps the locale to a stored language code: zh with country TW gives zh-tw, other zh
        // gives zh, and any other language, such as fr, gives en.
        if (language.equals("zh")) {
            if (country.equals("TW")) {
                listdate=addressHelper.queryLanguage("zh-tw");
            } else {
                listdate=addressHelper.queryLanguage("zh");
            }
        } else {
            listdate=addressHelper.queryLanguage("en");
        }

//4.填充界面
        adapter = new RegionModelAdapter(MainActivity.this, listdate, handler);
        // The adapter receives handler, and handleMessage expects each message to carry a row
        // index in arg1 and 1 or 2 in what.
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

//6，设置 Google
        mAdView = this.findViewById(R.id.main_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


          // Loaded once here; handleMessage shows it only if loading has finished.
          interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_unit_id));
        AdRequest ad= new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(ad);
    }
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int j = msg.arg1;
            // The visited mark is written before the switch, so it is saved for any what value,
            // keyed by the row's listid with the value 1.
            SharedPreferences mySharedPreferences = MainActivity.this.getSharedPreferences("zzz", MainActivity.this.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(listdate.get(j).getListid(), "1");
            editor.commit();
            switch (msg.what) {
                // Always opens the detail screen, then shows the interstitial if it is loaded.
                case 1:
                    Intent i = new Intent(MainActivity.this, InfoActivity.class);
                    i.putExtra("title", listdate.get(j).getTitle());
                    i.putExtra("descriptor", listdate.get(j).getDescriptor());
                    startActivity(i);

                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        Log.i("tag", "插屏显示");
                    } else {
                        Log.i("tag", "插屏bu显示");
                    }
                    break;
                case 2:
                    Intent i1 = new Intent(MainActivity.this, InfoActivity.class);
                    i1.putExtra("title", listdate.get(j).getTitle());
                    i1.putExtra("descriptor", listdate.get(j).getDescriptor());
                    startActivity(i1);

                    // Case 2 shows the interstitial only for even rows: index 4 shows it, index 3
                    // does not.
                    if (j % 2 == 0) {
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                            Log.i("tag", "插屏显示");
                        } else {
                            Log.i("tag", "插屏bu显示");
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };



    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Redraws the rows on each return to this screen, for example after coming back from
        // InfoActivity once handler has stored a visited mark.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        // Closes the database opened in onCreate, so the helper releases its handle with the
        // activity.
        addressHelper.close();
        super.onDestroy();

    }
}
