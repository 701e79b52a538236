/*
 * At startup, initializes the analytics SDK with its app key, channel "001" and the phone device
 * type, turns its logging off, enables automatic page collection, then initializes AdManagerHolder
 * for MainActivity's later get() call.
 */
package com.branenia.spstormfi;

import android.app.Application;

import com.bytedance.bdtracker.AdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    UMConfigure.init(this,"YOUR_UMENG_APP_KEY","001", UMConfigure.DEVICE_TYPE_PHONE,"");
    UMConfigure.setLogEnabled(false);

    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//自动统计子页面
    AdManagerHolder.init(this);
  }
}
