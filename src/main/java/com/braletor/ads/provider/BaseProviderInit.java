/*
 * AdStarUp calls init before it asks the provider to register adapters.
 */
package com.braletor.ads.provider;

import android.app.Application;

public abstract class BaseProviderInit {
    public abstract void init(Application context);
}
