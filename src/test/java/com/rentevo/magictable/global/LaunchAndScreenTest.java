package com.rentevo.magictable.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1-J8: launch, game screen, keys, bridge, device info. */
public class LaunchAndScreenTest extends GameTestSupport {

    @Test
    public void launcherSetsProfileKeepsUriAndIsRefused() {
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("magictable://push?id=3"));
        DRMLicensing drm = Robolectric.buildActivity(DRMLicensing.class, launch).setup().get();

        assertEquals(17412, GvProfileData.getGid());
        assertEquals("magictable://push?id=3", DRMLicensing.mMessageExecuteUrl);
        assertNull(shadowOf(drm).getNextStartedActivity());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(GvDrmActivity.REFUSAL, shadowOf(refusal).getMessage().toString());
        assertFalse(drm.isFinishing());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(drm.isFinishing());
    }
}
