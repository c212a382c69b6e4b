// Stand-in for Google+'s Plus entry (shipped as plus.d): the connected player's person and account name.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.a.b.a;

public class d {
    public static final People g = new People();
    public static final Account h = new Account();

    public static class People {
        public a a(GoogleApiClient client) {
            return client.isConnected() ? GoogleApiClient.player : null;
        }
    }

    public static class Account {
        public String b(GoogleApiClient client) {
            return client.isConnected() ? GoogleApiClient.accountName : null;
        }
    }
}
