/*
 * Stand-in for the maker's profile store: the app's static profile, written by DRMLicensing and
 * read by the game activity and the push service.
 */
package com.rentevo.lib.profile;

import android.os.Bundle;

public class GvProfileData {

    public static final int PUSH_C2DM = 1;
    public static final int PUSH_GCM = 2;

    private static byte corporationCode;
    private static int membershipCode;
    private static String componentName;
    private static int gid;
    private static byte company;
    private static byte saleCd;
    private static boolean usingNetworkEncryption;
    private static boolean needToCheckSIM;
    private static String cihEmbers;
    private static String flurryApiKey;
    private static boolean useTestServer;
    private static byte circleMode;
    private static byte serverType;
    private static int pushServiceType = PUSH_GCM;
    private static String gcmSenderIds;

    public static void setCorporationCode(byte code) { corporationCode = code; }

    public static void setMembershipCode(int code) { membershipCode = code; }

    public static void setComponentName(String name) { componentName = name; }

    public static void setGid(int value) { gid = value; }

    public static int getGid() { return gid; }

    public static void setCompany(byte value) { company = value; }

    public static byte getCompany() { return company; }

    public static void setSale_cd(byte value) { saleCd = value; }

    public static byte getSale_cd() { return saleCd; }

    public static void setUsingNetworkEncryption(boolean value) { usingNetworkEncryption = value; }

    public static void setNeedToCheckSIM(boolean value) { needToCheckSIM = value; }

    public static void setCihEmbers(String value) { cihEmbers = value; }

    public static void setFlurryApiKey(String value) { flurryApiKey = value; }

    public static String getFlurryApiKey() { return flurryApiKey; }

    public static void setUseTestServer(boolean value) { useTestServer = value; }

    public static void setCircleMode(byte value) { circleMode = value; }

    public static void setServerType(byte value) { serverType = value; }

    public static void setPushServiceType(int type) { pushServiceType = type; }

    public static int getPushServiceType() { return pushServiceType; }

    public static void setGcmSenderIds(String ids) { gcmSenderIds = ids; }

    public static Bundle makeProfileBundleData() {
        Bundle bundle = new Bundle();
        bundle.putByte("corporationCode", corporationCode);
        bundle.putInt("membershipCode", membershipCode);
        bundle.putString("componentName", componentName);
        bundle.putInt("gid", gid);
        bundle.putByte("company", company);
        bundle.putByte("saleCd", saleCd);
        bundle.putBoolean("usingNetworkEncryption", usingNetworkEncryption);
        bundle.putBoolean("needToCheckSIM", needToCheckSIM);
        bundle.putString("cihEmbers", cihEmbers);
        bundle.putString("flurryApiKey", flurryApiKey);
        bundle.putBoolean("useTestServer", useTestServer);
        bundle.putByte("circleMode", circleMode);
        bundle.putByte("serverType", serverType);
        bundle.putInt("pushServiceType", pushServiceType);
        bundle.putString("gcmSenderIds", gcmSenderIds);
        return bundle;
    }
}
