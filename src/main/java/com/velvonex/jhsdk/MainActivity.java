/*
 * Connects a Unity game to a channel SDK for init, login, logout, pay, exit and user data, and
 * also to analytics, crash reporting, push, voice and camera helpers. Unity calls the public
 * methods, and results return as JSON strings through UnitySendMessage to
 * GameManager.OnSDKCallback, carrying a "code" from the constants below and "SDKName". Most
 * SDK-facing methods do nothing, or return "", until isInitSuccess becomes true, and init keeps
 * retrying every 3 seconds until the SDK reports code 0. On the first launch of each version,
 * onCreate deletes cached script bundles, then shows a splash animation that stays until Unity
 * calls hideSplash. Lifecycle, activity-result and permission events are forwarded to
 * ChannelInterface, and activity results also drive the image pick, capture and crop flow that
 * CropThread finishes.
 */
package com.velvonex.jhsdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.gata.android.gatasdkbase.GATAAgent;
import com.gata.android.gatasdkbase.GATAConstant;
import com.pelvero.camera.CameraManager;
import com.pelvero.notification.PushNotificationCenter;
import com.pelvero.utils.LogUtil;
import com.pelvero.utils.ResourceUtils;
import com.pelvero.voice.VoiceRecorder;
import com.iflytek.cloud.SpeechUtility;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.cbinding.AccountActionListener;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

public class MainActivity extends UnityPlayerActivity {
	// SDK init、login、logout、
    private static final int INIT_SUCCESS = 0;
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAILED = 2;
    private static final int LOGIN_CANCEL = 3;
    private static final int LOGOUT_SUCCESS = 4;
    private static final int LOGOUT_FAILED = 5;
    private static final int LOGOUT_CANCEL = 6;
    private static final int EXIT_SUCCESS = 7;
    private static final int EXIT_FAILED = 8;
    private static final int EXIT_CANCEL = 9;
    private static final int PAY_SUCCESS = 10;
    private static final int PAY_FAILED = 11;
    private static final int PAY_CANCEL = 12;
    private static final int SHARE_SUCCESS = 13;
    private static final int SHARE_FAILED = 14;
    private static final int FCM_NODATA = 15;
    private static final int FCM_YCN = 16;
    private static final int FCM_WCN = 17;
    private static final int SWITCHLOGIN_SUCCESS = 18;
    private static final int SWITCHLOGIN_FAILED = 19;
    private static final int SWITCHLOGIN_CANCEL = 20;
    private static final int NOTINSTALL_WX = 21;

    /**
     * Compared against the code the channel SDK passes to the logout callback; it is not itself
     * sent to Unity.
     */
    private static final int EXIT_USERCENTER_SUCCESS = 22;
    /**
     * Code attached to the player info result that getPlayerInfo forwards to Unity.
     */
    private static final int AUTHENTICATION_PLAYER_INFO = 23;
    /**
     * Set to true only in the init callback when the SDK reports code 0, and never reset to false.
     * Every guarded public method checks it and silently does nothing while it is false.
     */
    private boolean isInitSuccess = false;
    /**
     * Negative codes, so they cannot clash with the non-negative result codes above.
     */
    private static final int INIT_FAILED = -1;
    private static final int ERROR = -2;
    
    //bugly application id
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    
    //讯飞语音id
    private static final String IFLY_APP_ID = "YOUR_IFLY_APP_ID";
    
    //图片裁剪选择 uri
    private Uri cropUri = null;
    
    /**
     * Created in onCreate, shown by onActivityResult before a CropThread starts, and dismissed by
     * that thread.
     */
    private ProgressDialog cropDialog = null;
    
    /**
     * Added on top of the Unity player view in onCreate. hideSplash sets it back to null, and that
     * null is what marks the splash as already removed.
     */
    private ImageView splashAnimationView = null;
    
    private AnimationDrawable splashAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // firstRun comes right after super.onCreate, so stale cached files are deleted before the
        // channel SDK and the other libraries are set up.
        super.onCreate(savedInstanceState);
        firstRun();
        // Creation is forwarded to the channel SDK before init() asks it to initialize.
        ChannelInterface.onCreate(this);
        
        // init() may finish asynchronously, so isInitSuccess can still be false when onCreate goes
        // on.
        init();
        
        // gata
        //是否收集所有设备信息
        GATAAgent.setCollectDeviceInfo(false);
        //是否收集Android id
        GATAAgent.setCollectAndroidID(false);
        //是否定位
        GATAAgent.setCanLocation(false);
        //参数1：app的 context 参数2：国家
        GATAAgent.initGATA(this, GATAConstant.GATACountry.GATA_CHINA);

        //bugly
        // 调试时，将第三个参数改为true
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);

        // 个推
        PushNotificationCenter.initContext(this); // 传activty
        
        // 语音
        SpeechUtility.createUtility(this.getApplicationContext(), "appid=" + IFLY_APP_ID);
        // The speech utility is created with the app id first, then the recorder is initialized
        // before its recognizer.
        VoiceRecorder.getInstance().init(this.getApplicationContext()); // 传application
        VoiceRecorder.getInstance().initSpeechRecognizer();
        
        // 相机
        CameraManager.init(this);

        cropDialog = new ProgressDialog(this);

        // load splash animation
        this.splashAnimationView = new ImageView(this);
        // The drawable is found by name at runtime, so the package must contain a drawable
        // resource called splash_animation.
        int splashAnimationId=this.getResources().getIdentifier("splash_animation", "drawable", this.getPackageName());
        this.splashAnimationView.setBackgroundResource(splashAnimationId);
        // The view is laid over the Unity player view and stays visible until hideSplash removes
        // it.
        mUnityPlayer.addView(this.splashAnimationView);
        this.splashAnimation = (AnimationDrawable)this.splashAnimationView.getBackground();
        this.splashAnimation.start();
    }
    
    // 当前版本首次运行时，删除已缓存的lua资源和更新文件，使其重新加载
    private void firstRun() {
        // The preferences file name depends on both the manifest version name and the fixed number
        // from getAppVersion. For example, "1.0.0" and 8 give "FirstRun_1.0.0_8". A new name or
        // number opens a fresh file, where IsFirst defaults to true and the cleanup runs again.
        SharedPreferences shared = this.getSharedPreferences("FirstRun_" + this.getAppVersionName()+ "_" + this.getAppVersion(), MODE_PRIVATE);
        boolean first = shared.getBoolean("IsFirst", true);
        if (first) {
            // The flag is written with a synchronous commit before anything is deleted, so the
            // cleanup is not repeated on a later launch even if some deletion fails.
            shared.edit().putBoolean("IsFirst", false).commit();
            
        	// Script bundles and update lists live in the app-specific external files directory,
        	// while the compiled game assembly lives in the internal files directory.
        	String luatotal = this.getExternalFilesDir(null).getPath();
        	String assembly = this.getFilesDir().getPath();
        	
            // Each file is deleted only if it exists and is a regular file, and the result of
            // delete() is ignored.
            File file1 = new File(luatotal + "/luatotal.unity3d");
            if (file1.exists() && file1.isFile()) {
                file1.delete();
            }

            File file2 = new File(luatotal + "/luaupdate.unity3d");
            if (file2.exists() && file2.isFile()) {
                file2.delete();
            }

            File file2_2 = new File(luatotal + "/luaupdate2.unity3d");
            if (file2_2.exists() && file2_2.isFile()) {
                file2_2.delete();
            }

            File file3 = new File(luatotal + "/luaupdateex.unity3d");
            if (file3.exists() && file3.isFile()) {
                file3.delete();
            }

            File file4 = new File(luatotal + "/server_res_list.data");
            if (file4.exists() && file4.isFile()) {
                file4.delete();
            }

            File file5 = new File(luatotal + "/updateLog.txt");
            if (file5.exists() && file5.isFile()) {
                file5.delete();
            }

            File file6 = new File(assembly + "/Assembly-CSharp.dll");
            if (file6.exists() && file6.isFile()) {
                file6.delete();
            }
        }
    }
    
    public void hideSplash() {
    	// Unity calls this from its own thread, so the view changes are posted to the UI thread.
    	// The null check turns repeated calls into no-ops.
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(MainActivity.this.splashAnimationView!=null) {
                	MainActivity.this.splashAnimation.stop();
                	MainActivity.this.mUnityPlayer.removeView(MainActivity.this.splashAnimationView);
                	// Both fields are cleared so that a second call finds null and returns without
                	// touching the removed view.
                	MainActivity.this.splashAnimationView=null;
                	MainActivity.this.splashAnimation=null;
                }
            }
        });
    }

    /**
     * Lets Unity poll whether SDK initialization has succeeded, since the init result also arrives
     * as a callback.
     */
    public boolean isInitSuccess(){
        return isInitSuccess;
    }

    //必须调用，在oncreate方法中调用，初始化sdk
    public void init(){
        // After success this guard makes init a no-op, which also stops any pending retry from
        // initializing twice.
        if(!isInitSuccess){
            ChannelInterface.init(this, true, new IDispatcherCb() {
                @Override
                public void onFinished(int code, JSONObject jsonObject) {
                    // Only code 0 counts as success. Any other code sends INIT_FAILED to Unity and
                    // schedules another attempt.
                    if(code==0){
                        isInitSuccess = true;
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", INIT_SUCCESS);
                            data.put("SDKName", "JhSDK");
                            LogUtil.i("JH.init data=%s", data.toString());
                            UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        //3秒后继续调init方法，直到初始化成功
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                init();
                            }
                        }, 3000);
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", INIT_FAILED);
                            data.put("SDKName", "JhSDK");
                            LogUtil.i("JH.init data=%s", data.toString());
                            UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    //登录
    public void login(){
        // Login is ignored before init succeeds. Otherwise the SDK login is started on the UI
        // thread.
        if(isInitSuccess){
            final Activity activity = this;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChannelInterface.login(activity, new IDispatcherCb() {
                        @Override
                        public void onFinished(int code, JSONObject jsonObject) {
                            // Only code 0 produces a message to Unity, so a failed or cancelled
                            // login sends nothing.
                            if(code==0){
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("code", LOGIN_SUCCESS);
                                    data.put("SDKName", "JhSDK");
                                    // get() throws JSONException when a key is missing. That is
                                    // caught below, and then no message reaches Unity. The session
                                    // id is URL-encoded as UTF-8, so "ab/c=" becomes "ab%2Fc%3D".
                                    data.put("uid", (String)jsonObject.get("uid"));
                                    data.put("user_name", (String)jsonObject.get("user_name"));
                                    data.put("session_id", URLEncoder.encode((String)jsonObject.get("session_id"), "UTF-8"));
                                    data.put("channel_id", ChannelInterface.getChannelID());
                                    data.put("game_channel_id", ChannelInterface.getGameChannelId());
                                    data.put("game_id", SdkInfo.getInstance().getGameId());
                                    data.put("app_id", "YOUR_APP_ID");
                                    data.put("others",(String)jsonObject.get("others"));
                                    LogUtil.i("JH.login uid=%s", data.optString("uid"));
                                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new AccountActionListener() {
                        @Override
                        public void onAccountLogout() {
                            try {
                                JSONObject data = new JSONObject();
                                data.put("code", LOGOUT_SUCCESS);
                                data.put("SDKName", "JhSDK");
                                LogUtil.i("JH.logout data=%s", data.toString());
                                UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    //登录回调
    public void onLoginRsp(String rsp,String userId,String deviceId){
        // Unity passes the server's response to the login here. It is handed to the channel SDK,
        // then analytics records the device id as an event and marks userId as logged in.
        if(isInitSuccess){
            LogUtil.i("JH.onLoginRsp rsp=%s, userId=%s, deviceId=%s",rsp,userId,deviceId);
            ChannelInterface.onLoginRsp(rsp);
            // gata
            GATAAgent.setEvent("deviceId", deviceId);
            GATAAgent.gaeaLogin(userId);
        }
    }

    //注销
    public void logout(){
        if(isInitSuccess){
            // Only the callback code equal to EXIT_USERCENTER_SUCCESS (22) is reported to Unity as
            // LOGOUT_SUCCESS, and other codes are dropped.
            ChannelInterface.logout(this, new IDispatcherCb() {
                @Override
                public void onFinished(int code, JSONObject jsonObject) {
                    if(EXIT_USERCENTER_SUCCESS == code){
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", LOGOUT_SUCCESS);
                            data.put("SDKName", "JhSDK");
                            LogUtil.i("JH.logout data=%s", data.toString());
                            UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the SDK's game channel id, or "" before init succeeds.
     */
    public String getChannel(){
        String value = "";
        if(isInitSuccess){
            value = ChannelInterface.getGameChannelId();
        }
        return value;
    }

    //退出游戏,需要先结束个推进程，再退出
    public void exitGame() {
        // When haveRemoveAll() is true, the exit is handed to the push center as message 3 with an
        // empty payload, and the process is not ended here. Otherwise the process ends at once.
        if(PushNotificationCenter.haveRemoveAll()){
            PushNotificationCenter.sendMessage(3, ""); 
        } else {
            exitApplication();
        }
    }


    public void exitApplication(){
        // finish() closes the activity, then the process kills itself by its own pid, and
        // System.exit(0) follows as a further stop.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    
    public void restartApplication(){
    	Intent intent = new Intent(this, MainActivity.class);
        
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the pending intent fire only once, and NEW_TASK is set because the
        // alarm starts the activity from outside any task.
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system, so it still fires 100 ms later after exitApplication
        // has killed this process, and the activity then starts in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        exitApplication();
    }

    /**
     * Unlike restartApplication, this starts a new instance of the activity and finishes the
     * current one without killing the process, so static state in the process is kept.
     */
    public void restartApplicationNew(){
        final Intent intent = new Intent(this, MainActivity.class);

        new Thread() {
            @Override
            public void run() {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }.start();

        finish();
    }

    @Override
    public void onBackPressed() {
		// Back does nothing before init succeeds. super.onBackPressed is never called, so the
		// activity is not finished by default handling.
		if(isInitSuccess){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChannelInterface.exit(MainActivity.this, new IDispatcherCb() {
                        @Override
                        public void onFinished(int retCode, JSONObject jsondata) {
                            switch (retCode) {
                            // For code 25, a missing "content" defaults to 33 through optInt. It
                            // is treated the same as 33, and every other value exits the game.
                            case 25:
                                int result = jsondata.optInt("content",33);
                                if (result!=33) {
                                    //强制退出游戏
                                    exitGame();
                                }
                                break;
                            // For code 26, nothing exits here. EXIT_SUCCESS is sent so that Unity
                            // can decide what to do.
                            case 26:
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("code", EXIT_SUCCESS);
                                    data.put("SDKName", "JhSDK");
                                    LogUtil.i("JH.exit data=%s", data.toString());
                                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    });
                }
            });
		}
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // The back key is consumed on both down and up, since flag stays true. onBackPressed runs
        // only on ACTION_UP, so one press triggers it once, and every other key goes to the normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP) {
                onBackPressed();
            }

        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    //付费
    public void pay(String bill,String pId,String pName,String pDesc,String sID,String sName,String rId,String rName,int pCount,float price,String ex){

        // The payment is ignored before init succeeds, and nothing is sent to Unity in that case.
        if(isInitSuccess){
            PayParam payParam = new PayParam();
            // Converts the price in yuan to an int count of fen. For example, 6.0f becomes 600,
            // and 0.99f times 100 is about 98.99999, which Math.round turns into 99.
            payParam.setRealPayMoney(Math.round(price*100));//sdk单位是分，传过来的是元
            payParam.setOrderId(bill);
            payParam.setRoleId(rId);
            payParam.setRoleName(rName);
            payParam.setServerId(sID);
            payParam.setProductID(pId);
            payParam.setProductCount(pCount);
            payParam.setProductName(pName);
            payParam.setPayInfo(pDesc);
            // The free-form ex argument is passed to the SDK as the notify URL, and pDesc becomes
            // the pay info.
            payParam.setNotifyUrl(ex);

            final Activity activity = this;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChannelInterface.buy(activity, payParam, new IDispatcherCb() {
                        @Override
                        public void onFinished(int retCode, JSONObject jsonObject) {
                            // Only retCode 0 sends PAY_SUCCESS, so a failed or cancelled payment
                            // produces no message to Unity.
                            if(retCode==0){
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("code", PAY_SUCCESS);
                                    data.put("SDKName", "JhSDK");
                                    LogUtil.i("JH.pay data=%s", data.toString());
                                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    //是否展示个人中心
    public String isShowUserCenter(){
        String value = "";
        if(isInitSuccess){
            // The SDK answers as a string; "" is returned before init succeeds.
            value = ChannelInterface.hasUserCenter();
        }
        return value;
    }


    //进入个人中心
    public void enterUserCenter(){
        if(isInitSuccess){
            final Activity activity = this;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChannelInterface.openUserCenter(activity,  new IDispatcherCb() {
                        @Override
                        public void onFinished(int retCode, JSONObject data) {
                            // The outcome is only logged and is never reported to Unity.
                            if (retCode == 0) {
                                LogUtil.i("open user center success");
                            }else {
                                LogUtil.i("open user center fail");
                            }
                        }
                    });
                }
            });
        }
    }

    //获取玩家渠道信息
    public void getPlayerInfo(){
        if(isInitSuccess){
            ChannelInterface.getPlayerInfo(this,new IDispatcherCb() {
                @Override
                public void onFinished(int retCode, JSONObject data) {
                    // The SDK's own JSONObject is extended with code, SDKName and retCode, then
                    // sent whole, whatever the retCode. If data is null, the exception is caught
                    // and nothing is sent.
                    try{
                        data.put("code", AUTHENTICATION_PLAYER_INFO);
                        data.put("SDKName", "JhSDK");
                        data.put("retCode", retCode);
                        LogUtil.i("JH.getPlayerInfo data=%s", data.toString());
                        UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", data.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    //上传用户信息
    public void sendUserInfo(String type,String id,String name,int level,String serverID,
                             String serverName,String createTime,String levelTime,int vipLv,int gold,String guildName){
        if(isInitSuccess){
            UserUploadParam userParam = new UserUploadParam();
            userParam.setServerId(serverID);
            userParam.setServerName(serverName);
            userParam.setRoleId(id);
            userParam.setRoleName(name);

            //玩家担负在游戏中的帮会名称，未加入帮会的传空字符串
            userParam.setPartyName(guildName);
            //vip等级
            userParam.setVipLevel(vipLv);
            //当前等级
            userParam.setRoleLevel(level);
            //当前游戏币数量
            userParam.setBalance(gold);
            //职业等级
            userParam.setCareer_level(0);
            //创建时间(秒)
            userParam.setRoleCreateTime(Integer.parseInt(createTime));
            //创建角色的等级和其他属性更新时间（秒）
            userParam.setRoleUpdateTime(Integer.parseInt(levelTime));

            // type selects the SDK action type and the matching analytics call: logoutRole is 6,
            // createRole is 2, loginRole is 1 and upgradeRole is 3. Any other type leaves the
            // action type at UserUploadParam's default.
            if("logoutRole".equals(type)){
                userParam.setActionType(6);
                //gata
                GATAAgent.roleLogout();
            }else if("createRole".equals(type)){
                userParam.setActionType(2);
                //gata
                GATAAgent.roleCreate(id,serverID);
            }else if("loginRole".equals(type)){
                userParam.setActionType(1);
                //gata
                GATAAgent.roleLogin(id,serverID,level);
            }else if("upgradeRole".equals(type)){
                userParam.setActionType(3);
                //gata
                GATAAgent.setLevel(level);
            }
            // The data is uploaded for every type, including unrecognized ones.
            ChannelInterface.uploadUserData(this,userParam);
        }
    }

    public void sendUserBuyInfo(int consumeGold,int consumeGoldBind,int remainGold, int remainGoldBind, int itemCount, String itemName, String itemDesc    ) {
        if(isInitSuccess){

        }
    }

    //获取基带版本
    public String getBasebandVer()
    {
        String basebandVersion;

        try
        {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Its
            // get(key, default) is called with "unknown" as the default, and any failure in the
            // lookup also yields "unknown".
            Class cl = Class.forName("android.os.SystemProperties");
            Object invoker = cl.newInstance();
            Method m = cl.getMethod("get", new Class[] { String.class, String.class });
            Object result = m.invoke(invoker, new Object[] { "gsm.version.baseband", "unknown" });
            basebandVersion = (String)result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            basebandVersion = "unknown";
        }
        return basebandVersion;
    }

    //获取渠道app id
    public String getAppId(){
        return "YOUR_CHANNEL_APP_ID";
    }

    //获取app version
    public int getAppVersion(){
        // This fixed number is separate from the manifest versionCode that getAppVersionCode
        // reads. It goes into firstRun's preferences name, so changing it forces the cache cleanup
        // on the next launch.
        return 8;
    }
    
    public String getAppVersionName() {
    	
    	// "1.0.0" is kept only if the package lookup throws. A manifest without a version name
    	// gives null, which then appears as "null" in firstRun's preferences name.
    	String versionName = "1.0.0";
    	try {
    		PackageManager pm = getPackageManager();
    		PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);

    		versionName = pinfo.versionName;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

    	return versionName;
    }
    
    public int getAppVersionCode() {
    	
    	// Stays 0 if the package lookup throws.
    	int versionCode = 0;
    	
    	try {
    		PackageManager pm = getPackageManager();
    		PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);

    		versionCode = pinfo.versionCode;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

    	return versionCode;
    }

    //获取app name
    public String getAppName(){
        // The fixed name is kept if the lookup fails. When the label is a literal string rather
        // than a resource, labelRes is 0 and getString throws, so the fallback is returned.
        String appName = "封仙";
        try{
            ApplicationInfo info =this.getApplicationInfo();
            int labelRes = info.labelRes;
            appName =  this.getResources().getString(labelRes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * activity生命周期变化
     */
    @Override
    protected void onStart(){
    	// Each lifecycle event is forwarded to the channel SDK after the Unity activity has
    	// handled it.
    	LogUtil.i("MainActivity.onStart");
        super.onStart();
        ChannelInterface.onStart(this);
    }
    
    @Override
    protected void onRestart(){
    	LogUtil.i("MainActivity.onRestart");
        super.onRestart();
        ChannelInterface.onRestart(this);
    }
    
    @Override
    protected void onStop(){
    	LogUtil.i("MainActivity.onStop");
        super.onStop();
        
        ChannelInterface.onStop(this);
    }
    
    @Override
    protected void onPause(){
    	LogUtil.i("MainActivity.onPause");
        super.onPause();
        ChannelInterface.onPause(this);
    }
    
    @Override
    protected void onResume(){
    	LogUtil.i("MainActivity.onResume");
        super.onResume();

        ChannelInterface.onResume(this);
    }
    
    @Override
    protected void onDestroy(){
    	LogUtil.i("MainActivity.onDestroy");
        super.onDestroy();
        
        ChannelInterface.onDestroy(this);
    }
    
    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the channel SDK first. Request codes 171, 172 and 173 are then
        // handled here for the image flow.
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
        
        switch (requestCode) {
	        // 调用系统相册、相机截图回调
	        case 171:
	            LogUtil.i("调用系统相册获取照片回调");
	            
	            if (resultCode == RESULT_OK) {
	            	// For a gallery pick, the chosen URI comes from the result intent. It is null
	            	// if the intent or its data is missing.
	            	cropUri = data != null ? data.getData() : null;
	            	if (cropUri != null) 
	            		LogUtil.i("cropUri:%s", cropUri);
			            
	            	// The dialog is shown before the thread starts, and the thread is what
	            	// dismisses it.
	            	cropDialog.show();
	            	(new CropThread()).start();
		        } else {
		            makeToastText("gy_camera_select_failed");
		        }
	            break;
            case 172:
                LogUtil.i("调用系统相机拍照回调");
                if (resultCode == RESULT_OK) {
	            	// For a camera capture, cropUri is reset to null so that an earlier gallery
	            	// URI is not passed on.
	            	cropUri = null;
	            	cropDialog.show();
	            	(new CropThread()).start();
		        } else {
                    makeToastText("gy_camera_snap_failed");
		        }
	            break;
	        case 173:
	        	LogUtil.i("截图完成回调");
		        // The crop result reaches CameraManager whatever its resultCode.
		        CameraManager.cropFinish();
		        break;
		    default:
		    	break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ChannelInterface.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ChannelInterface.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ChannelInterface.onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelInterface.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    
    public void makeToastText(String name) {
        // The string resource is found by name through ResourceUtils, and a long toast is shown on
        // the application context.
        Toast.makeText(getApplicationContext(), this.getResources().getString(ResourceUtils.getStringId(MainActivity.this, name)), Toast.LENGTH_LONG).show();
    }
    
    
	/**
	 * Waits one second, then dismisses the progress dialog and hands cropUri to CameraManager on
	 * this background thread. If the sleep is interrupted, the dialog stays shown and the resize
	 * or crop is skipped.
	 */
	public class CropThread extends Thread {
		@Override
		public void run() {
	      try {
	        sleep(1000);
	        cropDialog.dismiss();
	        CameraManager.resizeOrCrop(cropUri);	
	      } catch(InterruptedException e) {
	        e.printStackTrace();
	      }
	    }
	}
}
