/*
 * Runs the game as a single full-screen portrait activity whose only content is a GameView, and
 * publishes itself and the screen size through static fields that other classes read. Lifecycle
 * callbacks report to the analytics agent and pause or restore GameView's music tracks according
 * to gameView.state. selectItem maps an item id to a name, and dispatchItem maps that name back to
 * an argument string and hands it to the GameView scene that owns the item. onCreate also requests
 * one interstitial express ad, which is shown as soon as it renders.
 */
package com.branenia.spstormfi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.bdtracker.AdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainActivity extends Activity {
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static boolean vibrateOn = true;
    /**
     * Set in onCreate; refreshUi casts it to MainActivity, and messageHandler shows its toasts
     * with it.
     */
    public static Context currentContext;
    public static int screenWidth, screenHeight;
    /**
     * Assigned both in the constructor and in onCreate; isAppInForeground reads it, so it cannot
     * be called before this activity has been constructed.
     */
    public static MainActivity instance;
    public static Activity currentActivity;
    public static boolean adsEnabled = false;
    /**
     * selectedItemId, selectedItemName and selectedItemArgs are written by selectItem and read by
     * dispatchItem, so dispatchItem routes by the id of the latest selectItem call even when it is
     * called directly with some other name.
     */
    public static int selectedItemId;
    public static String selectedItemName;
    public static String[] selectedItemArgs;
    public static int gameMode = 0;
    public static String extraText = "";
    public static String userId = "";
    public static boolean gameRunning = true;
    /**
     * Cleared by onStop once the process has left the foreground; this class never sets it back to
     * true.
     */
    private static boolean wasInForeground = true;

    GameView gameView;
    /**
     * Turns message codes into short toasts: what values 0, 1 and 2 each show a fixed text, and
     * any other code is ignored. The toasts use currentContext, so messages must arrive after
     * onCreate.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    Toast.makeText(currentContext, "User login ok!", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    // pay success
                    Toast.makeText(currentContext, "Pay success!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // pay error
                    Toast.makeText(currentContext, "Pay error or SDk not init!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    private TTAdNative adNative;
    /**
     * Time in milliseconds at which the ad finished loading; the render callbacks log the time
     * elapsed since then.
     */
    private long adLoadTime = 0;
    /**
     * Makes the download-active log fire only once per activity instance, because nothing resets
     * it.
     */
    private boolean adDownloadStarted = false;
    private TTNativeExpressAd interactionAd;

    public MainActivity() {
        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        MainActivity.currentContext = this;
        MainActivity.currentActivity = this;
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The screen size in pixels is read from the default display before GameView is built.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        gameView = new GameView(this);
        gameView.setKeepScreenOn(true);
        setContentView(gameView);
        //Get ad instance
        adNative = AdManagerHolder.get().createAdNative(this);
        //Request ad permissions first
        AdManagerHolder.get().requestPermissionIfNecessary(this);
        loadInteractionAd("YOUR_AD_CODE_ID");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // GameView gets the key first; if it returns true, the default handling, such as finishing
        // the activity on Back, is skipped.
        if (gameView.onBackKey(keyCode))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    public void resetState() {
    }

    public void refreshUi() {
        ((MainActivity) currentContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause the sound
        MobclickAgent.onPause(this);// 友盟
        // Music is paused only when sound is enabled and the game track exists; each of the three
        // tracks is paused only if it is playing.
        if (GameView.soundEnabled) {
            if (GameView.gameMusic != null) {
                if (GameView.gameMusic.isPlaying())
                    GameView.gameMusic.pause();
                if (GameView.bossMusic.isPlaying())
                    GameView.bossMusic.pause();
                if (GameView.menuMusic.isPlaying())
                    GameView.menuMusic.pause();
            }
        }
        // Pausing while gameView.state is 20 resets the score scene and sets its state to 1 and
        // its timer to 0; in any other state the scenes are left as they are.
        switch (gameView.state) {
            case 20:
                gameView.scoreScene.reset();
                gameView.scoreScene.state = 1;
                gameView.scoreScene.timer = 0;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume the sound
        MobclickAgent.onResume(this);// 友盟
        if (GameView.soundEnabled) {
            // On resume the three tracks go to switchMusic in an order chosen by state. In states
            // 20 and 25, bossMusic goes last when GameScene2.bossVisibility is positive and
            // gameMusic goes last otherwise. In the other states menuMusic goes last, except in
            // states 0 and 19, where nothing is called.
            if (gameView.state == 20 || gameView.state == 25) {
                if (GameScene2.bossVisibility > 0)
                    GameView.switchMusic(GameView.menuMusic, GameView.gameMusic, GameView.bossMusic);
                else
                    GameView.switchMusic(GameView.menuMusic, GameView.bossMusic, GameView.gameMusic);
            } else {
                if (gameView.state != 0 && gameView.state != 19)
                    GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the importance of the running process decides this, and it is checked after
        // super.onStop.
        if (!isAppInForeground())
            wasInForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the whole process, so every static field above starts again from its initializer on
        // the next launch.
        System.exit(0);
    }

    public boolean canShowAd() {
        // Returns true unconditionally.
        return true;
    }

    public static boolean isAppInForeground() {

        ActivityManager am = (ActivityManager) instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // look for this app's process among the running ones
        String packageName = MainActivity.instance.getApplicationContext().getPackageName();
        // getRunningAppProcesses may return null, which is treated as not being in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches the process named after the package and requires IMPORTANCE_FOREGROUND; any
            // other importance, such as visible, yields false.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void selectItem(int id) {
        // Ids 1 to 12 each map to a fixed item name; any other id leaves selectedItemName as it
        // was before the call.
        switch (id) {
            case 1:
                selectedItemName = "fighter1";
                break;
            case 2:
                selectedItemName = "5000crystal";
                break;
            case 3:
                selectedItemName = "11000crystal";
                break;
            case 4:
                selectedItemName = "20000crystal";
                break;
            case 5:
                selectedItemName = "fighter2";
                break;

            case 6:
                selectedItemName = "5bombs";
                break;
            case 7:
                selectedItemName = "5shield";
                break;
            case 8:
                selectedItemName = "invincible";
                break;
            case 9:
                selectedItemName = "upgrade";
                break;
            case 10:
                selectedItemName = "resurrection";
                break;
            case 11:
                selectedItemName = "fighter3";
                break;

            case 12:
                selectedItemName = "gift";
                break;

            default:
                break;
        }
        selectedItemId = id;

        // A new one-element array is made on each call; for example, id 6 gives the name "5bombs"
        // and the args {"6"}.
        selectedItemArgs = new String[1];
        selectedItemArgs[0] = String.valueOf(id);

        dispatchItem(selectedItemName);
    }

    public void dispatchItem(String name) {

        // Maps each item name back to its id as a string, so after selectItem(id) the argument
        // still equals String.valueOf(id) for ids 1 to 12; an unknown name leaves the argument
        // unchanged.
        switch (name) {
            case "fighter1":
                selectedItemArgs[0] = "1";
                break;
            case "5000crystal":
                selectedItemArgs[0] = "2";
                break;
            case "11000crystal":
                selectedItemArgs[0] = "3";
                break;
            case "20000crystal":
                selectedItemArgs[0] = "4";
                break;
            case "fighter2":
                selectedItemArgs[0] = "5";
                break;

            case "5bombs":
                selectedItemArgs[0] = "6";
                break;
            case "5shield":
                selectedItemArgs[0] = "7";
                break;
            case "invincible":
                selectedItemArgs[0] = "8";
                break;
            case "upgrade":
                selectedItemArgs[0] = "9";
                break;
            case "resurrection":
                selectedItemArgs[0] = "10";
                break;
            case "fighter3":
                selectedItemArgs[0] = "11";
                break;

            case "gift":
                selectedItemArgs[0] = "12";
                break;

            default:
                break;
        }

        // Routing goes by selectedItemId, not by name. Ids 6, 7, 10 and 12 go to gameScene; 2, 3,
        // 4 and 9 go to rewardScene; 1 and 5 go to levelScreen; 11 goes to gameScene and then
        // levelScreen; 8 goes to levelScene. Other ids reach no scene. For example, selectItem(9)
        // gives "upgrade", then "9", then rewardScene.onPayResult(0, {"9"}).
        if (selectedItemId == 6 || selectedItemId == 7 || selectedItemId == 10 || selectedItemId == 12) {

            GameView.instance.gameScene.onPayResult(0, selectedItemArgs);
        } else if (selectedItemId == 2 || selectedItemId == 3 || selectedItemId == 4 || selectedItemId == 9) {

            GameView.instance.rewardScene.onPayResult(0, selectedItemArgs);

        } else if (selectedItemId == 1 || selectedItemId == 5) {

            GameView.instance.levelScreen.onPayResult(0, selectedItemArgs);

        } else if (selectedItemId == 11) {

            GameView.instance.gameScene.onPayResult(0, selectedItemArgs);
            GameView.instance.levelScreen.onPayResult(0, selectedItemArgs);

        } else if (selectedItemId == 8) {

            GameView.instance.levelScene.onPayResult(0, selectedItemArgs);

        }
    }

    public void loadInteractionAd(String codeId) {
        // Requests a single ad with deep-link support, with an accepted size of 800 by 480 for
        // both the express view and the image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(800, 480)
                .setImageAcceptedSize(800, 480)
                .build();

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("loadInteractionAd", "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is logged and dropped; otherwise only the first ad is kept.
                if (ads == null || ads.size() == 0) {
                    Log.d("loadInteractionAd", "ADS==0 : ");
                    return;
                }
                // Listeners are bound before render() so they are in place when rendering reports
                // back. adLoadTime is set just before render(), so the logged times measure
                // rendering alone.
                interactionAd = ads.get(0);
                bindAdListeners(interactionAd);
                adLoadTime = System.currentTimeMillis();
                interactionAd.render();
            }
        });
    }

    private void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("loadInteractionAd", "广告被点击 : ");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("loadInteractionAd", "广告展示 : ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("loadInteractionAd", "render fail:" + (System.currentTimeMillis() - adLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("loadInteractionAd", "render suc b           :" + (System.currentTimeMillis() - adLoadTime));
                Log.d("loadInteractionAd", "渲染成功 : ");
                // The ad is shown over this activity as soon as it renders; neither canShowAd nor
                // any user action gates it.
                interactionAd.showInteractionExpressAd(MainActivity.this);
            }
        });
        // Download callbacks are bound only for ads whose interaction type is a download, and they
        // only log.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.d("loadInteractionAd", "点击开始下载 : ");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!adDownloadStarted) {
                        adDownloadStarted = true;
                        Log.d("loadInteractionAd", "下载中，点击暂停 : ");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("loadInteractionAd", "下载暂停，点击继续 : ");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("loadInteractionAd", "下载失败，点击重新下载 : ");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("loadInteractionAd", "安装完成，点击图片打开 : ");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("loadInteractionAd", "点击安装 : ");
                }
            });
        }
    }
}
