/*
 * Stand-in for the U8 game platform (stubs/): sign-in, billing and ads are not rebuilt. Each call
 * is logged with what it got, and each listener is answered once, at once, on the calling thread:
 * init succeeds; sign-in makes a token from what it was given; billing answers unpaid; there is no
 * app store, ad or survey here. Events that the platform raises by itself (product query, share,
 * logout, push message) are not raised.
 */
package com.u8.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ad.GoogleProductListListener;
import com.u8.sdk.ad.OnFirebasePushListener;
import com.u8.sdk.ad.OnGoogleCommentListener;
import com.u8.sdk.ad.OnInitUserSurverListener;
import com.u8.sdk.ad.RecoverySubListener;
import com.u8.sdk.ad.RewardVideoAdInfo;
import com.u8.sdk.ad.RewardVideoAdListener;
import com.u8.sdk.verify.UToken;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

public class U8Platform {

    private static final String TAG = "U8Platform";
    private static final int INIT_SUCCESS = 1;
    private static final int LOGIN_SUCCESS = 4;
    private static final int PAY_FAIL = 11;
    private static final int BIND_SUCCESS = 23;
    private static final int BIND_FAIL = 24;
    private static U8Platform instance;

    private U8InitListener listener;
    private String firebaseToken;
    private UToken user;

    public static synchronized U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    /**
     * The user of the last sign-in, null before any.
     */
    public UToken getSignedInUser() {
        return user;
    }

    public void init(Activity activity, U8InitListener listener) {
        Log.i(TAG, "init activity=" + activity);
        this.listener = listener;
        listener.onInitResult(INIT_SUCCESS, "init success");
    }

    public void getFirebasePushData(OnFirebasePushListener pushListener) {
        Log.i(TAG, "getFirebasePushData");
        if (firebaseToken == null) {
            firebaseToken = UUID.randomUUID().toString();
        }
        pushListener.firebaseToken(firebaseToken);
    }

    /**
     * Signs in this device's visitor, whose account is U8SDK's distinct id.
     */
    public void login(Activity activity) {
        Log.i(TAG, "login activity=" + activity);
        signIn(U8SDK.getInstance().getDistinctID(), true, "");
    }

    /**
     * Signs in the account of the json's deviceId; the json itself goes back as the extension.
     */
    public void accountLogin(String json) {
        Log.i(TAG, "accountLogin json=" + json);
        try {
            signIn(new JSONObject(json).getString("deviceId"), false, json);
        } catch (Exception e) {
            Log.e(TAG, "[accountLogin] is error . ", e);
            listener.onLoginResult(0, null);
        }
    }

    /**
     * Signs in a new visitor in place of the current user.
     */
    public void switchAccount(Activity activity) {
        Log.i(TAG, "switchAccount activity=" + activity);
        user = newToken(UUID.randomUUID().toString(), true, "");
        listener.onSwitchAccount(user);
    }

    public void bindAccount(Activity activity) {
        Log.i(TAG, "bindAccount activity=" + activity);
        if (user == null) {
            listener.onBindAccountResult(BIND_FAIL, "no user signed in");
        } else {
            listener.onBindAccountResult(BIND_SUCCESS, "bound " + user.getUserID());
        }
    }

    public void getUserInfo(U8GetUserInfoListener infoListener) {
        Log.i(TAG, "getUserInfo");
        if (user == null) {
            infoListener.onGetUserInfoFail();
            return;
        }
        try {
            infoListener.onGetUserInfoSuccess(new JSONObject().put("userId", user.getUserID())
                    .put("userName", user.getUsername()).put("isVisitor", user.getVistor()).toString());
        } catch (Exception e) {
            Log.e(TAG, "[getUserInfo] is error . ", e);
            infoListener.onGetUserInfoFail();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        Log.i(TAG, "submitExtraData " + extraData);
    }

    public void showAccountCenter(int isEnterGame) {
        Log.i(TAG, "showAccountCenter isEnterGame=" + isEnterGame);
    }

    /**
     * No billing here: every purchase is answered unpaid.
     */
    public void pay(Activity activity, PayParams payParams) {
        Log.i(TAG, "pay " + payParams);
        listener.onPayResult(PAY_FAIL, "no billing service");
    }

    public void gameRewardVideoAd(Activity activity, RewardVideoAdInfo adInfo, RewardVideoAdListener adListener) {
        Log.i(TAG, "gameRewardVideoAd " + adInfo);
        adListener.onRewardVideoAdClose(false);
    }

    public void openGoogleComment(String args, OnGoogleCommentListener commentListener) {
        Log.i(TAG, "openGoogleComment args=" + args);
        commentListener.googleCommentFail();
    }

    public void openNaverComment(Activity activity) {
        Log.i(TAG, "openNaverComment activity=" + activity);
    }

    public void openNaverCommentSorry(Activity activity) {
        Log.i(TAG, "openNaverCommentSorry activity=" + activity);
    }

    public void openNaverCommentBoard(Activity activity, int boardId) {
        Log.i(TAG, "openNaverCommentBoard boardId=" + boardId);
    }

    public void submitTAUserInfo(int eventType, String eventId, JSONObject eventParams) {
        Log.i(TAG, "submitTAUserInfo eventType=" + eventType + " eventId=" + eventId + " eventParams=" + eventParams);
    }

    public void initUserSurver(String roleId, String serverId, String extra, OnInitUserSurverListener surverListener) {
        Log.i(TAG, "initUserSurver roleId=" + roleId + " serverId=" + serverId + " extra=" + extra);
        surverListener.initUserSurver(false);
    }

    public void openUserSurveyActivity() {
        Log.i(TAG, "openUserSurveyActivity");
    }

    public void getComunityCenter(Activity activity, String args) {
        Log.i(TAG, "getComunityCenter args=" + args);
    }

    public void getGoogleProductList(String args, GoogleProductListListener productListener) {
        Log.i(TAG, "getGoogleProductList args=" + args);
        productListener.onGoogleProductList("[]");
    }

    public void recoverySub(String serverId, String extra, RecoverySubListener recoveryListener) {
        Log.i(TAG, "recoverySub serverId=" + serverId + " extra=" + extra);
        recoveryListener.onRecoverySubFail();
    }

    public void showConversation() {
        Log.i(TAG, "showConversation");
    }

    private void signIn(String account, boolean visitor, String extension) {
        user = newToken(account, visitor, extension);
        listener.onLoginResult(LOGIN_SUCCESS, user);
    }

    /**
     * The user id is derived from the account, so one account keeps one id; the session token is new.
     */
    private static UToken newToken(String account, boolean visitor, String extension) {
        String userID = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
        return new UToken(true, userID, account, account, account, UUID.randomUUID().toString(), visitor, extension);
    }
}
