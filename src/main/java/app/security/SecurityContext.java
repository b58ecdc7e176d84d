/*
 * Builds one process-wide context holding an app id, device id, token, app metadata and an
 * environment object, which other code reads through plain getters. getInstance creates it lazily
 * under a class lock from a config object, app settings, the Android context and a caller-supplied
 * tree. It asks the package manager for the installer package and version name. Once built, the
 * same instance is returned and the arguments of later calls are ignored.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.AppSettings;
import app.smsretriever.DispatchWrapper;

import com.zallador.talsec.security.H1_2;
import com.zallador.talsec.security.a_2;
import com.zallador.talsec.security.p0;
import com.zallador.talsec.security.w0_2;

import java.nio.charset.StandardCharsets;

public final class SecurityContext {

    public final String appId;

    public final w0_2 checker;

    public final String deviceId;

    public final AppInfo appInfo;

    public final String token;

    public final p0 environment;

    public final DispatchWrapper cache;

    /**
     * Volatile is required for the double-checked locking in getInstance: without it, another
     * thread could see the reference before the constructor's field writes are visible.
     */
    public static volatile SecurityContext instance;

    public SecurityContext(String appId, w0_2 checker, String deviceId, AppInfo appInfo, String token, p0 environment) {
        this.appId = appId;
        this.checker = checker;
        this.deviceId = deviceId;
        this.appInfo = appInfo;
        this.token = token;
        this.environment = environment;
        // The cache is made fresh for each instance and does not come from any constructor
        // argument.
        this.cache = new DispatchWrapper(22);
    }

    public final String getToken() {
        return this.token;
    }

    public final EnvironmentInfo getEnvironment() {
        return this.environment;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    /** Returns the checker's value for its key when the checker holds one, otherwise null. */
    public final String getCheckerValue() {
        a_2 checker = this.checker;
        byte[] keyBytes = new byte[0];
        w0_2.h(keyBytes, new byte[0]);
        if (checker.f((new String(keyBytes, StandardCharsets.UTF_8)).intern())) {
            byte[] valueKeyBytes = new byte[0];
            w0_2.h(valueKeyBytes, new byte[0]);
            return checker.c((new String(valueKeyBytes, StandardCharsets.UTF_8)).intern());
        }
        return null;
    }

    public static final SecurityContext getInstance(H1_2 talsecConfig, AppSettings settings, Context context, TaggedAdapter pathTree) {
        // The unlocked check keeps calls after setup cheap, and the second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (SecurityContext.instance == null) {
            synchronized (SecurityContext.class) {
                if (SecurityContext.instance == null) {

                    String token = StringDecoder.decodeString();
                    p0 environment = p0.e.a(context);
                    String installerPackage = getInstallerPackage(context);
                    String packageName = context.getPackageName();
                    String version = null;
                    // If the package lookup throws, version stays null and AppInfo receives null.
                    try {
                        PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                        version = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException | IllegalArgumentException ignored) {
                    }
                    AppInfo appInfo = new AppInfo(
                            context.getPackageName(),
                            pathTree,
                            installerPackage,
                            version

                    );
                    // Arguments are positional, so the decoded string fills the deviceId slot and
                    // settings.token fills the token slot.
                    SecurityContext.instance = new SecurityContext(
                            talsecConfig.a.e,
                            talsecConfig.b,
                            token,
                            appInfo,
                            settings.token,
                            environment
                    );
                }
            }
        }

        return SecurityContext.instance;
    }

    public static String getInstallerPackage(Context context) {
        String packageName = context.getPackageName();
        try {
            // Below Android 11 (R) the older installer-name call is used; from R on, the
            // initiating package of the install source is read instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return context.getPackageManager().getInstallerPackageName(packageName);
            } else {
                return context.getPackageManager().getInstallSourceInfo(packageName).getInitiatingPackageName();
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException ignored) {
        }
        // Reached when the lookup throws; the calls above may also return null when no installer
        // is recorded.
        return null;
    }
}
