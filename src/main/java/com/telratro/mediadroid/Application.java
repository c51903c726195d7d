package com.telratro.mediadroid;

import android.content.Context;

/**
 * Base application: keeps the application context and runs the startup object's hooks from
 * onCreate, once the subclass has finished attachBaseContext (e.g. installed MultiDex).
 */
public abstract class Application extends android.app.Application {

    private static Context context;

    protected abstract a_2 a();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2 startup = a();
        startup.a(this);
        startup.b(this);
        startup.c(this);
    }

    public static Context getContext() {
        return context;
    }
}
