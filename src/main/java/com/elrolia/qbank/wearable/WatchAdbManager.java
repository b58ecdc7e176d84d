/*
 * Talks ADB to the watch through dadb, and finds the watch's ADB services on the network.
 * executeShellCommand and installApk open one connection each to the host and port of the call;
 * an empty host falls back to the qbank.adb.host setting, which points at this machine. Both
 * return a kotlin Result: the shell output or Unit, or the failure. Discovery browses the ADB
 * connect and pairing service types with NsdManager; found services wait in pendingServices and
 * are resolved one at a time through ServiceResolveListener, which hands each host on to the
 * consumer.
 */
package com.elrolia.qbank.wearable;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.discovery.ServiceResolveListener;
import app.discovery.WearStatusCallback;

import dadb.AdbKeyPair;
import dadb.AdbStream;
import dadb.Dadb;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WatchAdbManager {
    public static final String[] SERVICE_TYPES = {"_adb-tls-connect._tcp", "_adb-tls-pairing._tcp"};

    public final Context context;
    // Services waiting to be resolved, each as its browsed type and its info.
    public final ArrayDeque<Pair<String, NsdServiceInfo>> pendingServices = new ArrayDeque<>();
    public boolean resolving;
    private final List<NsdManager.DiscoveryListener> discoveryListeners = new ArrayList<>();
    private Dadb connection;

    public WatchAdbManager(Context context) {
        this.context = context;
    }

    private Dadb connect(String host, int port) throws Exception {
        File privateKey = new File(context.getFilesDir(), "adbkey");
        File publicKey = new File(context.getFilesDir(), "adbkey.pub");
        if (!privateKey.exists() || !publicKey.exists()) {
            AdbKeyPair.Companion.generate(privateKey, publicKey);
        }
        if (host == null || host.isEmpty()) {
            host = System.getProperty("qbank.adb.host", "localhost");
        }
        Dadb dadb = Dadb.create(host, port, AdbKeyPair.Companion.read(privateKey, publicKey));
        synchronized (this) {
            connection = dadb;
        }
        return dadb;
    }

    public final Object executeShellCommand(int port, String host, String command) {
        try (Dadb dadb = connect(host, port)) {
            return dadb.shell(command).getOutput();
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /**
     * Streams the APK to "cmd package install" in chunks, reporting the bytes sent after each one,
     * and succeeds when the package manager answers Success.
     */
    public final Object installApk(String host, int port, String installArgument, File apk, Function2<Long, Long, Unit> progress, Function1<Object, Unit> status) {
        long total = apk.length();
        status.invoke("connecting");
        try (Dadb dadb = connect(host, port);
             AdbStream stream = dadb.open("exec:cmd package install -S " + total
                     + (installArgument == null || installArgument.isEmpty() ? "" : " " + installArgument));
             FileInputStream input = new FileInputStream(apk)) {
            status.invoke("installing");
            byte[] buffer = new byte[65536];
            long sent = 0;
            int n;
            while ((n = input.read(buffer)) > 0) {
                stream.getSink().write(buffer, 0, n);
                stream.getSink().flush();
                sent += n;
                progress.invoke(sent, total);
            }
            String output = stream.getSource().readUtf8().trim();
            status.invoke(output);
            if (!output.startsWith("Success")) {
                throw new IllegalStateException(output.isEmpty() ? "No answer from the package manager" : output);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    public final void startDiscovery(WearStatusCallback consumer) {
        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        ConcurrentHashMap<String, Object> resolvedHosts = new ConcurrentHashMap<>();
        stopDiscovery();
        for (String serviceType : SERVICE_TYPES) {
            NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
                @Override
                public void onServiceFound(NsdServiceInfo serviceInfo) {
                    synchronized (pendingServices) {
                        pendingServices.add(new Pair<>(serviceType, serviceInfo));
                    }
                    resolveNextService(WatchAdbManager.this, nsdManager, resolvedHosts, consumer);
                }

                @Override
                public void onServiceLost(NsdServiceInfo serviceInfo) {
                }

                @Override
                public void onDiscoveryStarted(String type) {
                }

                @Override
                public void onDiscoveryStopped(String type) {
                }

                @Override
                public void onStartDiscoveryFailed(String type, int errorCode) {
                }

                @Override
                public void onStopDiscoveryFailed(String type, int errorCode) {
                }
            };
            synchronized (discoveryListeners) {
                discoveryListeners.add(listener);
            }
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener);
        }
    }

    public final void stopDiscovery() {
        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        synchronized (discoveryListeners) {
            for (NsdManager.DiscoveryListener listener : discoveryListeners) {
                try {
                    nsdManager.stopServiceDiscovery(listener);
                } catch (IllegalArgumentException ignored) {
                    // The listener was never registered, or is already stopped.
                }
            }
            discoveryListeners.clear();
        }
        synchronized (pendingServices) {
            pendingServices.clear();
        }
    }

    // Resolves the next waiting service unless one is being resolved.
    public static void resolveNextService(WatchAdbManager manager, NsdManager nsdManager, ConcurrentHashMap<String, Object> resolvedHosts, WearStatusCallback consumer) {
        Pair<String, NsdServiceInfo> next;
        synchronized (manager.pendingServices) {
            if (manager.resolving || manager.pendingServices.isEmpty()) {
                return;
            }
            next = manager.pendingServices.poll();
            manager.resolving = true;
        }
        nsdManager.resolveService(next.getSecond(), new ServiceResolveListener(manager, nsdManager, next.getFirst(), next.getSecond(), resolvedHosts, consumer));
    }

    // Closes the last ADB connection and stops discovery.
    public final void close() throws Exception {
        stopDiscovery();
        Dadb dadb;
        synchronized (this) {
            dadb = connection;
            connection = null;
        }
        if (dadb != null) {
            dadb.close();
        }
    }
}
