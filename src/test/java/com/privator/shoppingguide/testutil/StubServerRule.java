package com.privator.shoppingguide.testutil;

import com.privator.shoppingguide.network.ApiClient;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on a free port, points the network layer at it and runs RxJava's
 * io/computation/new-thread and RxAndroid's main-thread work in the calling thread.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;
    private final List<Throwable> errors = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:" + server.port());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(ApiClient.HOST_PROPERTY);
        server.stop();
    }

    /** The app's real threads: io work on RxJava's io threads, answers posted to the main looper. */
    public void realThreads() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        RxJavaPlugins.setErrorHandler(errors::add);
    }

    /** Idles the main looper until done holds (10 s at most); fails on any error that RxJava could not deliver. */
    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("undelivered errors", "[]", errors.toString());
    }

    public StubServer server() {
        return server;
    }

    /** http://127.0.0.1:PORT */
    public String host() {
        return "http://127.0.0.1:" + server.port();
    }
}
