/*
 * Stand-in for the maker's Live button: a tap starts the Live login, or opens Live once logged in.
 */
package com.rentevo.nexus2.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class RentevoLiveButton extends Button implements View.OnClickListener {

    public RentevoLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onClick(View v) {
        if (RentevoLive.shared().isLogined()) {
            RentevoLive.shared().reqeustRentevoLiveApp();
        } else {
            RentevoLive.shared().requestLogin(null);
        }
    }
}
