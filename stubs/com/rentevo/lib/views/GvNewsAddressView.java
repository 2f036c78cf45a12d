/*
 * Stand-in for the maker's news banner view: a plain placeholder banner for one news address
 * (there is no news server here).
 */
package com.rentevo.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class GvNewsAddressView extends TextView {

    public GvNewsAddressView(Context context, int addressId) {
        super(context);
        setId(addressId);
        setText("News");
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFEB3B);
    }
}
