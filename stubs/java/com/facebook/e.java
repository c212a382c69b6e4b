// Stand-in for the Facebook SDK's CallbackManager (shipped as e); e.a.a() makes one.
package com.facebook;

import android.content.Intent;

public interface e {
    boolean a(int requestCode, int resultCode, Intent data);

    class a {
        public static e a() {
            return new CallbackManagerImpl();
        }
    }
}
