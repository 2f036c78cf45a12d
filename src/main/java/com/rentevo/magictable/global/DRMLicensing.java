/*
 * Launch activity that saves any URI it was opened with, fills the static GvProfileData settings
 * and then hands control to the game activity. Corporation and membership codes are set before
 * super.onCreate and the remaining profile values after it. makeProfileBundleData packs all of
 * them before startGameActivity runs.
 */
package com.rentevo.magictable.global;

import android.net.Uri;
import android.os.Bundle;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;

public class DRMLicensing extends GvDrmActivity {

    public static String mMessageExecuteUrl = "";

    @Override
    public void onCreate(Bundle icicle) {

        final Uri launchingUri = this.getIntent().getData();
        if(launchingUri != null){
            final String uri = launchingUri.toString();
            // Static, so the value outlives this activity. A launch without data keeps whatever
            // the field held before, which is empty on first use.
            mMessageExecuteUrl = uri;
        }

        GvUtils.setDebugLogEnable(false);
        GvProfileData.setCorporationCode((byte) 1);
        GvProfileData.setMembershipCode(0);

        super.onCreate(icicle);

        GvProfileData.setComponentName("com.rentevo.magictable.global.YourGameActivity");
        GvProfileData.setGid(17412);
        GvProfileData.setCompany((byte) 5);
        GvProfileData.setSale_cd((byte) 14);
        GvProfileData.setUsingNetworkEncryption(false); //서버로 전송하는 패킷 암호화의 적용 및 미 적용 정보
        GvProfileData.setNeedToCheckSIM(false);
        GvProfileData.setCihEmbers("YOUR_CIH_EMBERS_KEY");
        GvProfileData.setFlurryApiKey("YOUR_FLURRY_API_KEY");
        GvProfileData.setUseTestServer(false);
        GvProfileData.setCircleMode((byte) 0);
        GvProfileData.setServerType((byte) 0); // STAGE, REAL
        GvProfileData.setPushServiceType(GvProfileData.PUSH_GCM);
        GvProfileData.setGcmSenderIds("YOUR_GCM_SENDER_ID");
        GvProfileData.makeProfileBundleData();

        startGameActivity();
    }
}
