/*
 * Stand-in for the U8 platform's sign-in token (stubs/): what U8Platform's stand-in builds for a
 * sign-in, with the getters that MuJoySdkPlugin reads.
 */
package com.u8.sdk.verify;

public class UToken {

    private final boolean suc;
    private final String userID;
    private final String sdkUserID;
    private final String username;
    private final String sdkUsername;
    private final String token;
    private final boolean vistor;
    private final String extension;

    public UToken(boolean suc, String userID, String sdkUserID, String username, String sdkUsername, String token, boolean vistor, String extension) {
        this.suc = suc;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.vistor = vistor;
        this.extension = extension;
    }

    public boolean isSuc() { return suc; }

    public String getUserID() { return userID; }

    public String getSdkUserID() { return sdkUserID; }

    public String getUsername() { return username; }

    public String getSdkUsername() { return sdkUsername; }

    public String getToken() { return token; }

    public boolean getVistor() { return vistor; }

    public String getExtension() { return extension; }
}
