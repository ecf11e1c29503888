package com.app.wrench.smartprojectipms;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

/**
 * The application Robolectric builds for each test (it takes "Test" + the manifest's application
 * class when one exists). Retrofit knows Android by java.vm.name "Dalvik", which the JVM host
 * lacks, and would then answer callbacks on OkHttp's threads instead of the main thread as on a
 * device; its platform is chosen here as on Android. Each test also gets a fresh default
 * EventBus, as a new process would: screens of an earlier test that were never destroyed stay
 * subscribed to the old one.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
