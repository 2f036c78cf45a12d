/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public class Plus {

    public static final Object API = "plus";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    public static class Account {
        public void clearDefaultAccount(GoogleApiClient client) {
            client.clearDefaultAccount();
        }
    }

    public static class People {
        /** The signed-in account as a person, or null while not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            String name = client.getAccountName();
            return name == null ? null : new Person(name);
        }
    }

    public static final Account AccountApi = new Account();
    public static final People PeopleApi = new People();
}
