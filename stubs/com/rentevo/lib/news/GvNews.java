/*
 * Stand-in for the maker's news service (its server is not here): banner slots by address id,
 * registered with GvViewController and hidden until shown.
 */
package com.rentevo.lib.news;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentevo.lib.views.GvNewsAddressView;
import com.rentevo.lib.views.GvViewController;

import java.util.LinkedHashSet;
import java.util.Set;

public class GvNews {

    private static final Set<Integer> addressIds = new LinkedHashSet<Integer>();

    public static void addNewsBannerAddressId(Activity activity, int addressId, int type, int position) {
        GvNewsAddressView banner = new GvNewsAddressView(activity, addressId);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new FrameLayout.LayoutParams(-1, height, Gravity.BOTTOM));
        banner.setVisibility(View.GONE);
        GvViewController.shared().addView(addressId, banner);
        addressIds.add(addressId);
    }

    public static void connect(Activity activity, String appId, String version, String market, String resolution) {
        Log.i("GvNews", "connect " + appId + " " + version + " " + market + " " + resolution);
    }

    public static void showNewsBanner(int addressId) {
        View banner = GvViewController.shared().getView(addressId);
        if (banner instanceof GvNewsAddressView) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    public static void hideNewsBanner(int addressId) {
        View banner = GvViewController.shared().getView(addressId);
        if (banner instanceof GvNewsAddressView) {
            banner.setVisibility(View.GONE);
        }
    }

    public static void hideAllNewsBanners() {
        for (int addressId : addressIds) {
            hideNewsBanner(addressId);
        }
    }

    public static void endSession() {
        Log.i("GvNews", "end session");
    }
}
