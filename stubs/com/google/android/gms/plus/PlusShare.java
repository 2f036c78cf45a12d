/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

    /** Builds a plain share intent: ACTION_SEND with the type, and the text followed by the link. */
    public static class Builder {
        private String type;
        private String text = "";
        private Uri contentUrl;

        public Builder(Activity activity) {
        }

        public Builder setType(String mimeType) {
            type = mimeType;
            return this;
        }

        public Builder setText(String shareText) {
            text = shareText;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            contentUrl = url;
            return this;
        }

        public Intent getIntent() {
            // No target package is set, so any app that takes ACTION_SEND may handle it, not only
            // the Google+ app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_TEXT, contentUrl == null ? text : text + " " + contentUrl);
            return intent;
        }
    }
}
