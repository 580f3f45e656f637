package com.privator.shoppingguide.testutil;

import com.privator.shoppingguide.network.ApiClient;

import org.junit.rules.ExternalResource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port, points the network layer at it and runs RxJava's
 * io/computation/new-thread and RxAndroid's main-thread work in the calling thread.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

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

    public StubServer server() {
        return server;
    }

    /** http://127.0.0.1:PORT */
    public String host() {
        return "http://127.0.0.1:" + server.port();
    }
}
