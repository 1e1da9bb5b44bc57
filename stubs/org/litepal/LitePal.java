// Stand-in: a plain replacement for the LitePal database library, which is not served here. The
// app only initialises it; it keeps the context.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
