package com.telratro.mediadroid;

import android.content.Context;

/**
 * Base application: keeps the application context and runs the startup object's hooks from
 * onCreate, once the subclass has finished attachBaseContext (e.g. installed MultiDex).
 */
public abstract class Application extends android.app.Application {

    private static Context context;

    protected abstract Startup getStartup();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Startup startup = getStartup();
        startup.init(this);
        startup.register(this);
        startup.configure(this);
    }

    public static Context getContext() {
        return context;
    }
}
