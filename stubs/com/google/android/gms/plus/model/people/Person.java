/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.plus.model.people;

import org.json.JSONException;
import org.json.JSONObject;

/** A person made from a device account: its name is the id, its local part the given name. */
public class Person {

    public static final int GENDER_UNKNOWN = -1;

    public static class Name {
        private final String givenName;

        Name(String givenName) {
            this.givenName = givenName;
        }

        @Override
        public String toString() {
            try {
                return new JSONObject().put("givenName", givenName).put("familyName", "").toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final String accountName;

    public Person(String accountName) {
        this.accountName = accountName;
    }

    public String getId() {
        return accountName;
    }

    public Name getName() {
        int at = accountName.indexOf('@');
        return new Name(at < 0 ? accountName : accountName.substring(0, at));
    }

    public int getGender() {
        // Always unknown; Play services gives the profile's gender.
        return GENDER_UNKNOWN;
    }
}
