/*
 * Connects a Unity game to the U8 SDK. Unity calls the public Sdk methods with JSON strings, which
 * are checked and turned into U8Platform calls. Every asynchronous result comes back as a string
 * through UnitySendMessage under a fixed callback name. Activity lifecycle events from
 * ActivityLifeCycle are passed to U8SDK after the base class runs, and onCreate starts
 * initialization. mU8InitListener is handed over in InitSdk and encodes init, login, account, pay,
 * product, share and bind outcomes, while the other features use a listener per call. mInited and
 * the inherited activity are the only shared state. Bad input usually sends an empty or failure
 * string to the matching callback, but a few methods only log.
 */
package com.tortemex.mujoysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ad.GoogleProductListListener;
import com.u8.sdk.ad.OnFirebasePushListener;
import com.u8.sdk.ad.OnGoogleCommentListener;
import com.u8.sdk.ad.OnInitUserSurverListener;
import com.u8.sdk.ad.RecoverySubListener;
import com.u8.sdk.ad.RewardVideoAdInfo;
import com.u8.sdk.ad.RewardVideoAdListener;
import com.u8.sdk.platform.U8GetUserInfoListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;
import com.tortemex.sdkbase.ActivityLifeCycle;
import com.tortemex.sdkbase.SdkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuJoySdkPlugin extends ActivityLifeCycle {

    private static final String TAG = "MuJoySdkPlugin";
    /**
     * Set only by a successful init callback. While it is true, InitSdk skips platform init and
     * reports success to Unity again at once. It starts false, so the first InitSdk always calls
     * init.
     */
    private Boolean mInited = false;

    /**
     * 初始化监听
     */
    private U8InitListener mU8InitListener = new U8InitListener() {
        // This one listener is passed to U8Platform.init and receives init, login, switch, logout,
        // pay, product query, share and bind outcomes. Each method turns the outcome into a short
        // string or JSON text for a fixed Unity callback name.
        @Override
        public void onInitResult(int code, String msg) {
            // 1 = 初始化成功
            if (code == 1) {
                // Only success sets the flag. After a failure, a later InitSdk call runs the full
                // init again instead of replaying success.
                mInited = true;
                UnitySendMessage("OnInitCompleted", "1");
            } else {
                UnitySendMessage("OnInitCompleted", "0");
                Log.d(TAG, "init result.code:" + code + ";msg:" + msg);
            }
        }

        @Override
        public void onLoginResult(int code, UToken token) {
            // Stays empty if encoding fails, so Unity gets the same empty payload for an encoding
            // error as for a failed login. A null token throws inside the try and lands in that
            // case too.
            String tokenJson = "";
            // 4 = 登录成功
            if (code == 4) {
                try {
                    // Builds the same eight keys as onSwitchAccount, so a login and an account
                    // switch deliver the same JSON shape to Unity.
                    JSONObject tokenObject = new JSONObject();
                    tokenObject.put("suc", token.isSuc());
                    tokenObject.put("userId", token.getUserID());
                    tokenObject.put("sdkUserId", token.getSdkUserID());
                    tokenObject.put("userName", token.getUsername());
                    tokenObject.put("sdkUserName", token.getSdkUsername());
                    tokenObject.put("token", token.getToken());
                    tokenObject.put("isVisitor", token.getVistor());
                    tokenObject.put("extension", token.getExtension());
                    tokenJson = tokenObject.toString();
                } catch (Exception e) {
                    Log.e(TAG, "[onLoginResult] encode json is error . ", e);
                }

                UnitySendMessage("OnLoginCompleted", tokenJson);
            } else {
                UnitySendMessage("OnLoginCompleted", "");
                Log.d(TAG, "login result.code:" + code);
            }
        }

        @Override
        public void onSwitchAccount(UToken token) {
            // Unlike onLoginResult there is no code check here. Every switch is encoded, and an
            // empty string is sent only when encoding throws, for example when token is null.
            String tokenJson = "";
            try {
                JSONObject tokenObject = new JSONObject();
                tokenObject.put("suc", token.isSuc());
                tokenObject.put("userId", token.getUserID());
                tokenObject.put("sdkUserId", token.getSdkUserID());
                tokenObject.put("userName", token.getUsername());
                tokenObject.put("sdkUserName", token.getSdkUsername());
                tokenObject.put("token", token.getToken());
                tokenObject.put("isVisitor", token.getVistor());
                tokenObject.put("extension", token.getExtension());
                tokenJson = tokenObject.toString();
            } catch (Exception e) {
                Log.e(TAG, "[onSwitchAccount] encode json is error . ", e);
            }
            UnitySendMessage("OnSwitchAccountCompleted", tokenJson);
        }

        @Override
        public void onLogout() {
            UnitySendMessage("OnLogoutCompleted", "1");
        }

        @Override
        public void onPayResult(int code, String msg) {
            // Maps platform codes onto four strings: 10 gives "1", 11 gives "-1", 33 gives "-2",
            // and any other code, such as 12, gives "0". "0" is also what PaySdk sends when its
            // arguments fail to parse.
            String result = "";
            // 10 = 成功, 11 = 失败, 33 = 消耗商品失败
            if (code == 10) {
                result = "1";
            } else if (code == 11) {
                result = "-1";
                Log.d(TAG, "pay result.code:" + code + ";msg:" + msg);
            } else if (code == 33) {
                result = "-2";
                Log.d(TAG, "pay result.code:" + code + ";msg:" + msg);
            } else {
                result = "0";
                Log.d(TAG, "pay result.code:" + code + ";msg:" + msg);
            }
            UnitySendMessage("OnPayCompleted", result);
        }

        @Override
        public void onProductQueryResult(List<ProductQueryResult> done) {
            try {
                // Null entries are skipped, so two results with one null give a one-element array.
                // A null list throws, is caught, and Unity then gets an empty string rather than
                // "[]".
                JSONArray resultArray = new JSONArray();
                for (int index = 0, size = done.size(); index < size; index++) {
                    ProductQueryResult productQueryResult = done.get(index);
                    if (productQueryResult != null) {
                        JSONObject productObject = new JSONObject();
                        productObject.put("productName", productQueryResult.getProductName());
                        productObject.put("productId", productQueryResult.getProductID());
                        productObject.put("price", productQueryResult.getPrice());
                        productObject.put("currency", productQueryResult.getCurrency());
                        resultArray.put(productObject);
                    }
                }
                UnitySendMessage("OnProductQueryCompleted", resultArray.toString());
            } catch (Exception e) {
                UnitySendMessage("OnProductQueryCompleted", "");
                Log.e(TAG, "[onProductQueryResult] encode json is error . ", e);
            }
        }

        @Override
        public void onShareResult(int code, String msg) {
            // 23 = 分享成功
            if (code == 23) {
                UnitySendMessage("OnShareCompleted", "1");
            } else {
                // Every non-success code maps to "0" and is logged with the platform message; the
                // bind callback below follows the same pattern.
                UnitySendMessage("OnShareCompleted", "0");
                Log.d(TAG, "share result.code:" + code + ";msg:" + msg);
            }
        }

        @Override
        public void onBindAccountResult(int code, String msg) {
            // 23 = 关联成功
            if (code == 23) {
                UnitySendMessage("OnBindAccountCompleted", "1");
            } else {
                UnitySendMessage("OnBindAccountCompleted", "0");
                Log.d(TAG, "bindaccount result.code:" + code + ";msg:" + msg);
            }
        }
    };

    /**
     * 推送监听
     */
    private OnFirebasePushListener mOnFirebasePushListener = new OnFirebasePushListener() {
        // Registered in InitSdk right after init is requested. The token and push strings go to
        // Unity unchanged, with no parsing or null check.
        @Override
        public void firebaseToken(String token) {
            UnitySendMessage("OnFirebaseTokenCompleted", token);
        }

        @Override
        public void firebasePushMsg(String data) {
            UnitySendMessage("OnFirebasePushMsgCompleted", data);
        }
    };

    /**
     * JSONObject 转 HashMap
     */
    private HashMap<String, Object> JSONObjectToHashMap(JSONObject o) throws JSONException {
        // Recursively converts a JSON object into plain Java collections. Nested objects become
        // HashMaps and nested arrays become lists via JSONArrayToArrayList. Strings, numbers,
        // booleans and JSONObject.NULL are stored as get returns them. Example:
        // {"a":{"b":[1,{"c":2}]}} gives a map whose a holds a map whose b holds [1, {c=2}]. Key
        // order is not kept.
        HashMap<String, Object> m = new HashMap<>();
        Iterator<String> it = o.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = o.get(key);
            if (value instanceof JSONObject) {
                m.put(key, JSONObjectToHashMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                m.put(key, JSONArrayToArrayList((JSONArray) value));
            } else {
                m.put(key, value);
            }
        }
        return m;
    }

    /**
     * JSONArray 转 ArrayList<Object>
     */
    private ArrayList<Object> JSONArrayToArrayList(JSONArray a) throws JSONException {
        // Array counterpart of JSONObjectToHashMap that keeps element order. The two methods call
        // each other, so any nesting depth is converted.
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            Object el = a.get(i);
            if (el instanceof JSONObject) {
                list.add(JSONObjectToHashMap((JSONObject) el));
            } else if (el instanceof JSONArray) {
                list.add(JSONArrayToArrayList((JSONArray) el));
            } else {
                list.add(el);
            }
        }
        return list;
    }

    /**
     * 回调Unity
     */
    private void UnitySendMessage(String methodName, String args) {
        // Every result in this class leaves through here. It passes the callback name, the payload
        // and this class's fully qualified name to the SdkBridge singleton.
        SdkBridge.getInstance().UnitySendMessage(methodName, args, MuJoySdkPlugin.class.getName());
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Base handling runs first, then initialization starts as soon as the host activity is
        // created. A later InitSdk call from Unity either replays success or retries init.
        super.onCreate(activity, savedInstanceState);

        // 初始化sdk
        InitSdk();
    }


    /**
     * This and the following Before overrides share one order: base-class handling first, then the
     * matching U8SDK hook with the same arguments minus the activity.
     */
    @Override
    public void onStartBefore(Activity activity) {
        super.onStartBefore(activity);

        U8SDK.getInstance().onStart();
    }


    @Override
    public void onPauseBefore(Activity activity) {
        super.onPauseBefore(activity);

        U8SDK.getInstance().onPause();
    }

    @Override
    public void onResumeBefore(Activity activity) {
        super.onResumeBefore(activity);

        U8SDK.getInstance().onResume();
    }

    @Override
    public void onNewIntentBefore(Activity activity, Intent intent) {
        super.onNewIntentBefore(activity, intent);

        U8SDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStopBefore(Activity activity) {
        super.onStopBefore(activity);

        U8SDK.getInstance().onStop();
    }

    @Override
    public void onDestroyBefore(Activity activity) {
        super.onDestroyBefore(activity);

        U8SDK.getInstance().onDestroy();
    }

    @Override
    public void onRestartBefore(Activity activity) {
        super.onRestartBefore(activity);

        U8SDK.getInstance().onRestart();
    }

    @Override
    public boolean onActivityResultBefore(Activity activity, int requestCode, int resultCode, Intent data) {
        // The return value comes only from the base class. U8SDK.onActivityResult is called for
        // its side effects and cannot change it.
        boolean result = super.onActivityResultBefore(activity, requestCode, resultCode, data);

        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);

        return result;
    }

    @Override
    public void onConfigurationChangedBefore(Activity activity, final Configuration newConfig) {
        super.onConfigurationChangedBefore(activity, newConfig);

        U8SDK.getInstance().onConfigurationChanged(newConfig);
    }


    @Override
    public void onRequestPermissionsResultBefore(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultBefore(activity, requestCode, permissions, grantResults);

        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化SDK ：
     */
    public void InitSdk() {
        // After a successful init, the flag short-circuits the call, so Unity still receives
        // OnInitCompleted without the platform being initialized again. In that case the push
        // listener is not registered again either.
        if (mInited) {
            UnitySendMessage("OnInitCompleted", "1");
            return;
        }

        // 默认init不为true，需要手动init
        U8Platform.getInstance().init(activity, mU8InitListener);

        // Runs on every call that passes the flag check, so a retry after a failed init registers
        // the push listener once more.
        U8Platform.getInstance().getFirebasePushData(mOnFirebasePushListener);
    }

    /**
     * 登录 ：
     */
    public void LoginSdk(final String args) {
        // Empty or null args select the platform's own login flow on the activity. Non-empty args
        // select account login with a JSON description.
        if (TextUtils.isEmpty(args)) {
            U8Platform.getInstance().login(activity);
            return;
        }

        try {
            Log.i(TAG, "[LoginSdk args]" + args);
            // The parsed object is only used to check the input, and the original string goes to
            // accountLogin. Malformed JSON or a failed check reports an empty OnLoginCompleted,
            // the same payload as a failed login.
            JSONObject argsObject = new JSONObject(args);

            // deviceId 为必填字段，缺失时抛出异常
            argsObject.getString("deviceId");

            U8Platform.getInstance().accountLogin(args);
        } catch (Exception e) {
            UnitySendMessage("OnLoginCompleted", "");
            Log.e(TAG, "[LoginSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 切换账号 ：
     */
    public void SwitchAccountSdk() {
        U8Platform.getInstance().switchAccount(activity);
    }

    /**
     * 关联账号 ：
     */
    public void BindAccountSdk() {
        U8Platform.getInstance().bindAccount(activity);
    }

    /**
     * 获取用户信息 ：
     */
    public void GetUserInfoSdk() {
        // Each call creates its own listener. The user info string is forwarded as received, and a
        // failure is signalled by an empty string on the same callback name.
        U8Platform.getInstance().getUserInfo(new U8GetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(String userInfo) {
                UnitySendMessage("OnGetUserInfoCompleted", userInfo);
            }

            @Override
            public void onGetUserInfoFail() {
                UnitySendMessage("OnGetUserInfoCompleted", "");
            }
        });
    }

    /**
     * 数据上报 ：
     */
    public void ReportSdk(final String args) {
        try {
            UserExtraData extraData = new UserExtraData();
            // All ten keys read with getString are required. A missing key throws and the whole
            // report is dropped, with only a log entry and no Unity callback. getString also
            // accepts JSON numbers, so "serverId": 1001 becomes "1001" and then 1001 after
            // parsing.
            JSONObject argsObject = new JSONObject(args);

            String mDataType = argsObject.getString("dataType");
            String mRoleId = argsObject.getString("roleId");
            String mRoleName = argsObject.getString("roleName");
            String mRoleLevel = argsObject.getString("roleLevel");
            String mServerID = argsObject.getString("serverId");
            String mServerName = argsObject.getString("serverName");
            String mMoneyNum = argsObject.getString("moneyNum");
            String mRoleCreateTime = argsObject.getString("roleCreateTime");
            String mRoleLevelUpTime = argsObject.getString("roleLevelUpTime");
            String mVip = argsObject.getString("vip");

            // dataType, serverId and moneyNum must be int strings and the two times long strings.
            // "12.5" or "" throws and nothing is submitted. Times larger than the int range still
            // work because they go through Long.parseLong.
            extraData.setDataType(Integer.parseInt(mDataType));
            extraData.setRoleID(mRoleId);
            extraData.setRoleName(mRoleName);
            extraData.setRoleLevel(mRoleLevel);
            extraData.setServerID(Integer.parseInt(mServerID));
            extraData.setServerName(mServerName);
            extraData.setMoneyNum(Integer.parseInt(mMoneyNum));
            extraData.setRoleCreateTime(Long.parseLong(mRoleCreateTime));
            extraData.setRoleLevelUpTime(Long.parseLong(mRoleLevelUpTime));
            extraData.setVip(mVip);

            // Optional fields are set only when their key exists. A present roleGender that is not
            // an integer still aborts the whole report.
            if (argsObject.has("roleGender")) {
                extraData.setRoleGender(Integer.parseInt(argsObject.getString("roleGender")));
            }
            if (argsObject.has("professionId")) {
                extraData.setProfessionID(argsObject.getString("professionId"));
            }
            if (argsObject.has("professionName")) {
                extraData.setProfessionName(argsObject.getString("professionName"));
            }
            if (argsObject.has("power")) {
                extraData.setPower(argsObject.getString("power"));
            }
            if (argsObject.has("partyId")) {
                extraData.setPartyID(argsObject.getString("partyId"));
            }
            if (argsObject.has("partyName")) {
                extraData.setPartyName(argsObject.getString("partyName"));
            }
            if (argsObject.has("partyMasterId")) {
                extraData.setPartyMasterID(argsObject.getString("partyMasterId"));
            }
            if (argsObject.has("partyMasterName")) {
                extraData.setPartyMasterName(argsObject.getString("partyMasterName"));
            }
            if (argsObject.has("eventId")) {
                extraData.setEventId(argsObject.getString("eventId"));
            }
            if (argsObject.has("eventData")) {
                // eventData must be a JSON object and is converted into nested HashMaps and lists,
                // so the report carries plain Java collections. Any other type throws and drops
                // the report.
                extraData.setEventData(JSONObjectToHashMap(argsObject.getJSONObject("eventData")));
            }

            U8Platform.getInstance().submitExtraData(extraData);

            Log.e(TAG, "[ReportSdk] ---> " + args);
        } catch (Exception e) {
            Log.e(TAG, "[ReportSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 账号中心 ：
     */
    public void ShowAccountCenterSdk(final String args) {
        // Empty args default isEnterGame to 1. getInt also accepts numeric strings, so
        // {"isEnterGame":"0"} passes 0.
        if (TextUtils.isEmpty(args)) {
            U8Platform.getInstance().showAccountCenter(1);
            return;
        }

        try {
            JSONObject argsObject = new JSONObject(args);
            int isEnterGame = argsObject.getInt("isEnterGame");

            U8Platform.getInstance().showAccountCenter(isEnterGame);
        } catch (Exception e) {
            // A parse failure is reported on OnSwitchAccountCompleted with an empty payload. That
            // is the same payload onSwitchAccount sends when token encoding fails.
            UnitySendMessage("OnSwitchAccountCompleted", "");
            Log.e(TAG, "[ShowAccountCenterSdk] decode json is error . " + args, e);
        }
    }


    /**
     * 支付 ：
     */
    public void PaySdk(final String args) {
        try {
            PayParams payParams = new PayParams();
            // Thirteen keys are required. If any is missing, the code throws before pay is called
            // and Unity receives OnPayCompleted "0", the same string as an unrecognized pay result
            // code.
            JSONObject argsObject = new JSONObject(args);

            String mProductId = argsObject.getString("productId");
            String mProductName = argsObject.getString("productName");
            String mProductDesc = argsObject.getString("productDesc");
            String mPrice = argsObject.getString("price");
            String mBuyNum = argsObject.getString("buyNum");
            String mCoinNum = argsObject.getString("coinNum");
            String mServerId = argsObject.getString("serverId");
            String mServerName = argsObject.getString("serverName");
            String mRoleId = argsObject.getString("roleId");
            String mRoleName = argsObject.getString("roleName");
            String mRoleLevel = argsObject.getString("roleLevel");
            String mVip = argsObject.getString("vip");
            String mOrderId = argsObject.getString("orderId");

            payParams.setProductId(mProductId);
            payParams.setProductName(mProductName);
            payParams.setProductDesc(mProductDesc);
            // price is parsed as a double, so "0.99" gives 0.99. buyNum, coinNum and roleLevel
            // must be integer strings; "1.0" for buyNum throws.
            payParams.setPrice(Double.parseDouble(mPrice));
            payParams.setBuyNum(Integer.parseInt(mBuyNum));
            payParams.setCoinNum(Integer.parseInt(mCoinNum));
            payParams.setServerId(mServerId);
            payParams.setServerName(mServerName);
            payParams.setRoleId(mRoleId);
            payParams.setRoleName(mRoleName);
            payParams.setRoleLevel(Integer.parseInt(mRoleLevel));
            payParams.setVip(mVip);
            // orderId fills extension and skuType starts as "inapp". Both are defaults that the
            // optional extension and skuType keys below overwrite, so they must be set before that
            // block.
            payParams.setExtension(mOrderId);
            payParams.setSkuType("inapp");

            if (argsObject.has("ratio")) {
                payParams.setRatio(Integer.parseInt(argsObject.getString("ratio")));
            }
            if (argsObject.has("extension")) {
                payParams.setExtension(argsObject.getString("extension"));
            }
            if (argsObject.has("skuType")) {
                payParams.setSkuType(argsObject.getString("skuType"));
            }
            if (argsObject.has("productDetail")) {
                payParams.setProduct_detail(argsObject.getString("productDetail"));
            }

            U8Platform.getInstance().pay(activity, payParams);

            Log.d(TAG, "[PaySdk] productId =  " + mProductId);

        } catch (Exception e) {
            UnitySendMessage("OnPayCompleted", "0");
            Log.e(TAG, "[PaySdk] decode json is error . " + args, e);
        }
    }



    /**
     * 游戏广告 ：
     */
    public void GameRewardVideoAdSdk(final String args) {
        try {
            // args is not parsed. It is stored in a new listener and returned unchanged in the
            // "args" field of the ad result. Account and orientation are fixed at 1 for every
            // request.
            RewardVideoAdInfo adInfo = new RewardVideoAdInfo();
            adInfo.setRewardVideoAccount(1);
            adInfo.setOrientation(1);

            U8Platform.getInstance().gameRewardVideoAd(activity, adInfo, new CustomRewardVideoAdListener(args));
        } catch (Exception e) {
            UnitySendMessage("OnGameRewardVideoAdCompleted", "");
            Log.e(TAG, "[GameRewardVideoAdSdk] --->", e);
        }
    }

    /**
     * 回调广告信息
     */
    private class CustomRewardVideoAdListener implements RewardVideoAdListener {
        /**
         * One instance per ad request, so playCompleted never carries over between requests.
         * Completion and skip both mark the play as completed, then report through
         * onRewardVideoAdClose with needServer false. A close sent directly by the platform
         * reports whatever playCompleted holds at that moment, which is false if neither came
         * first.
         */
        private Boolean playCompleted = false;
        private String parameter;

        public CustomRewardVideoAdListener(String str) {
            this.parameter = str;
        }

        @Override
        public void onRequestADSuccess() {

        }

        @Override
        public void onRequestADFail(int errorCode) {

        }

        @Override
        public void onRewardVideoAdComplete() {
            playCompleted = true;
            onRewardVideoAdClose(false);
        }

        @Override
        public void onRewardVideoAdClose(Boolean needServer) {
            try {
                // Example payload after a completed play:
                // {"completed":true,"needServer":false,"args":"abc"}. When parameter is null,
                // JSONObject.put removes the key, so "args" is absent rather than null.
                JSONObject adObject = new JSONObject();
                //是否完成
                adObject.put("completed", playCompleted);
                //是否需要服务器发放道具
                adObject.put("needServer", needServer);
                //回调回去
                adObject.put("args", parameter);

                UnitySendMessage("OnGameRewardVideoAdCompleted", adObject.toString());
                Log.e(TAG, "[CustomRewardVideoAdListener onRewardVideoAdClose] --->" + adObject.toString());
            } catch (Exception e) {
                UnitySendMessage("OnGameRewardVideoAdCompleted", "");
                Log.e(TAG, "[onRewardVideoAdClose] encode json is error . ", e);
            }
        }

        @Override
        public void onRewardVideoAdSkipped() {
            playCompleted = true;
            onRewardVideoAdClose(false);
        }

        @Override
        public void onRewardVideoAdCancel() {

        }
    };

    /**
     * 调用应用商店的评分
     */
    public void StoreReviewSdk(final String args) {
        // args is passed to the platform unparsed. Success sends "1" and failure "0" under
        // OnStoreReviewSdkCompleted.
        U8Platform.getInstance().openGoogleComment(args, new OnGoogleCommentListener() {
            @Override
            public void googleCommentSuceess() {
                UnitySendMessage("OnStoreReviewSdkCompleted", "1");
            }

            @Override
            public void googleCommentFail() {
                UnitySendMessage("OnStoreReviewSdkCompleted", "0");
            }
        });
    }

    /**
     * 打开banner
     */
    public void OpenNaverBannerSdk() {
        // No Unity callback is sent for this page, nor for the sorry and board pages below.
        U8Platform.getInstance().openNaverComment(activity);
        Log.e(TAG, "[OpenNaverBannerSdk  ---> openNaverComment]");
    }

    /**
     * 打开sorry
     */
    public void OpenNaverSorrySdk() {
        U8Platform.getInstance().openNaverCommentSorry(activity);
    }

    /**
     * 打开board
     */
    public void OpenNaverBoardSdk(final String args) {
        try {
            JSONObject argsObject = new JSONObject(args);
            // boardId is read as a string and then parsed, so both "12" and 12 work. Any failure
            // is only logged and Unity receives nothing.
            String boardId = argsObject.getString("boardId");
            U8Platform.getInstance().openNaverCommentBoard(activity, Integer.parseInt(boardId));
        } catch (Exception e) {
            Log.e(TAG, "[OpenNaverBoardSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 数数
     */
    public void SubmitTAUserInfoSdk(final String args) {
        try {
            JSONObject argsObject = new JSONObject(args);
            // eventType and eventId are required. eventParams defaults to an empty object when
            // absent, so the platform never receives null for it. Failures are only logged.
            int eventType = argsObject.getInt("eventType");
            String eventId = argsObject.getString("eventId");
            JSONObject eventParams = new JSONObject();
            if (argsObject.has("eventParams")) {
                eventParams = argsObject.getJSONObject("eventParams");
            }

            U8Platform.getInstance().submitTAUserInfo(eventType, eventId, eventParams);
        } catch (Exception e) {
            Log.e(TAG, "[SubmitTAUserInfoSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 用户运营调查
     */
    public void InitUserSurverSdk(final String args) {
        try {
            JSONObject argsObject = new JSONObject(args);
            String mRoleId = argsObject.getString("roleId");
            String mServerId = argsObject.getString("serverId");

            //第三个参数传空字符串
            U8Platform.getInstance().initUserSurver(mRoleId, mServerId, "", new OnInitUserSurverListener() {
                @Override
                public void initUserSurver(Boolean value) {
                    UnitySendMessage("OnInitUserSurverSdkCompleted", value ? "1" : "0");
                }
            });
        } catch (Exception e) {
            // A parse failure reuses "0", the same value the listener sends for a false result, so
            // Unity sees one failure value for both.
            UnitySendMessage("OnInitUserSurverSdkCompleted", "0");
            Log.e(TAG, "[InitUserSurverSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 调用webView
     */
    public void OpenUserSurverSdk() {
        U8Platform.getInstance().openUserSurveyActivity();
    }

    /**
     * 调用海外论坛
     */
    public void OpenCommunityCenterSdk(final String args) {
        U8Platform.getInstance().getComunityCenter(activity, args);
    }

    /**
     * 获取用户的distinctID
     */
    public String GetDistinctIDSdk() {
        // This getter and the two after it return directly to the caller instead of going through
        // UnitySendMessage. Each reads the current U8SDK state at call time.
        return U8SDK.getInstance().getDistinctID();
    }

    /**
     * 游客模式
     */
    public Boolean GetIsVisitorSdk() {
        return U8SDK.getInstance().getIsVisitor();
    }

    /**
     * 数数的预制属性
     */
    public String GetPresetPropertiesSdk() {
        return U8SDK.getInstance().getPresetProperties();
    }

    /**
     * 获取用户拥有的商品
     */
    public void GetGoogleProductListSdk(final String args) {
        // Empty args return an empty payload at once without calling the platform. Otherwise args
        // is passed unparsed and the product list string is forwarded as received.
        if (TextUtils.isEmpty(args)) {
            UnitySendMessage("OnGetGoogleProductListCompleted", "");
            return;
        }

        try {
            U8Platform.getInstance().getGoogleProductList(args, new GoogleProductListListener() {
                @Override
                public void onGoogleProductList(final String value) {
                    UnitySendMessage("OnGetGoogleProductListCompleted", value);
                    Log.e(TAG, "[GetGoogleProductListSdk ==>] productList=" + value);
                }
            });
        } catch (Exception e) {
            UnitySendMessage("OnGetGoogleProductListCompleted", "");
            Log.e(TAG, "[GetGoogleProductListSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 订阅补单处理
     */
    public void RecoverySubSdk(final String args) {
        // Empty args and parse failures send an empty string, while the platform's own result
        // sends "1" or "0". This lets Unity tell an input error from a failed recovery. Both
        // serverId and extra are required.
        if (TextUtils.isEmpty(args)) {
            UnitySendMessage("OnRecoverySubCompleted", "");
            return;
        }

        try {
            JSONObject argsObject = new JSONObject(args);
            String serverId = argsObject.getString("serverId");
            String extra = argsObject.getString("extra");

            U8Platform.getInstance().recoverySub(serverId, extra, new RecoverySubListener() {
                @Override
                public void onRecoverySubSuccess() {
                    UnitySendMessage("OnRecoverySubCompleted", "1");
                }

                @Override
                public void onRecoverySubFail() {
                    UnitySendMessage("OnRecoverySubCompleted", "0");
                }
            });
        } catch (Exception e) {
            UnitySendMessage("OnRecoverySubCompleted", "");
            Log.e(TAG, "[RecoverySubSdk] decode json is error . " + args, e);
        }
    }

    /**
     * 客服主动对话
     */
    public void showConversation() {
        // Opens the conversation only when U8SDK reports it as showable. Otherwise the call does
        // nothing and no Unity message is sent.
        if (U8SDK.getInstance().getShowConversation()) {
            U8Platform.getInstance().showConversation();
        }
    }

    /**
     * 获取客服是否可展示
     */
    public void getShowConversation() {
        String str = "";
        try {
            // The flag is sent as the string "YES" or "NO", not a JSON boolean, for example
            // {"isOpenConversation":"YES"}. If encoding fails, str stays empty and an empty
            // payload is still sent.
            JSONObject tempObject = new JSONObject();
            tempObject.put("isOpenConversation", U8SDK.getInstance().getShowConversation() ? "YES" : "NO");
            str = tempObject.toString();
        } catch (Exception e) {
            Log.e(TAG, "[getShowConversation] ---> encode json is error . ", e);
        }
        UnitySendMessage("OnGetShowConversation", str);
    }
}
