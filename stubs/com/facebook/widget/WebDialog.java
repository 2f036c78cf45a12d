/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.LocalGraph;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The request dialog: shows the message with Send and Cancel. Send completes with a new request
 * id and the friends of the local Graph store as to[0], to[1], ...; Cancel or back completes
 * with FacebookOperationCanceledException.
 */
public class WebDialog extends Dialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class Builder {
        private final Context context;
        private final Session session;
        private final Bundle params;
        private OnCompleteListener listener;

        public Builder(Context context, Session session, String action, Bundle params) {
            this.context = context;
            this.session = session;
            // The action is ignored, so every action gets this request dialog; the SDK loads the
            // dialog that the action names.
            this.params = params;
        }

        public Builder setOnCompleteListener(OnCompleteListener onCompleteListener) {
            listener = onCompleteListener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(this);
        }
    }

    private final Builder builder;

    private WebDialog(Builder b) {
        super(b.context);
        builder = b;
        TextView message = new TextView(b.context);
        message.setText(b.params.getString("message"));
        Button send = new Button(b.context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
        Button cancel = new Button(b.context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(message);
        layout.addView(send);
        layout.addView(cancel);
        setContentView(layout);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                builder.listener.onComplete(null, new FacebookOperationCanceledException("cancelled"));
            }
        });
    }

    private void send() {
        dismiss();
        if (builder.session == null || !builder.session.isOpened()) {
            builder.listener.onComplete(null, new FacebookException("session is not open"));
            return;
        }
        SharedPreferences store = LocalGraph.store(getContext());
        Bundle values = new Bundle();
        try {
            JSONArray friends = LocalGraph.friends(store);
            for (int i = 0; i < friends.length(); i++) {
                // Every stored friend becomes a recipient with no choosing, unlike the SDK's
                // dialog, where the user picks them.
                values.putString("to[" + i + "]", friends.getJSONObject(i).getString("id"));
            }
        } catch (JSONException e) {
            builder.listener.onComplete(null, new FacebookException(e.getMessage()));
            return;
        }
        values.putString("request", LocalGraph.nextId(store));
        builder.listener.onComplete(values, null);
    }
}
