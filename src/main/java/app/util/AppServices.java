/*
 * Bundles many unrelated single-method callbacks in one class; the kind field chosen by the
 * constructor changes only how selectVersion compares local and remote module versions, and every
 * other instance method behaves the same for all kinds. Static helpers do four jobs: launch an ad
 * overlay either through an intent or by a direct show call, open a store listing in a market app
 * or a browser, map an integer index to surah names, and check calendar-item style insets. The
 * app-set request is a blocking binder transaction, and its answer comes back through a callback
 * stub.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import adlaunch.AdLauncher;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import adclient.AdFlag;
import adclient.SdkFlags;
import adoverlay.OverlayListener;
import modules.VersionResult;
import adoverlay.OverlayAdListener;

import app.settings.SplashPrefs;


import supply.DefaultValue;
import supply.ObjectSupplier;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import common.DynamicLinkWrapper;
import com.google.android.material.shape.AbsoluteCornerSize;
import common.ShapeAppearanceFactory;

import androidx.core.util.Preconditions;

import tasks.ResultCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import com.google.android.material.R;

import adclient.AdsCallback;
import adclient.AdsSettings;

import modules.ServiceCallbacks;
import modules.VersionSource;

import clock.ClockSource;

import provider.ContextProvider;

import extras.ExtrasFactory;

import records.RecordSink;

import versions.VersionChecker;

import analytics.AnalyticsHook;

import profiles.ProfileEvents;

import adoverlay.AdConfig;

import scheduling.JobConfig;
import scheduling.JobFlag;
import scheduling.PriorityConfig;

import priority.JobPriority;

import appset.AppSetCallbackStub;
import appset.AppSetClient;
import appset.AppSetConfig;
import appset.AppSetConstants;
import appset.AppSetServiceProxy;

import api.ApiClient;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import viewmodels.ViewModelImpl;

import creation.ModelExtras;

import insets.ViewHelperApi30;

import insetscompat.ViewHelperLegacy;

/**
 * Each constructor fixes kind. Only selectVersion reads it: 11 selects its own branch, and
 * every other value takes the default comparison.
 */
public class AppServices implements ServiceCallbacks, ClockSource, ContextProvider, ObjectSupplier, ViewModelProvider.Factory, ExtrasFactory, RecordSink, SuccessContinuation, VersionChecker, AnalyticsHook, ProfileEvents {

    public static AppServices altInstance;
    public static AppServices sharedInstance;
    /**
     * Fixed at construction; kinds 15, 22 and 9 come from the AppSetConfig constructor, the View
     * constructor and fromStyleResource.
     */
    public final int kind;

    public AppServices(int kind) {
        this.kind = kind;
    }

    /**
     * The config argument is not read; only the kind is set.
     */
    public AppServices(AppSetConfig config) {
        this.kind = 15;
    }

    /**
     * Builds a version-specific helper for the view with the code 23: ViewHelperApi30 on API 30 or
     * newer, whose view field is then also assigned directly, and ViewHelperLegacy on older
     * releases.
     */
    public AppServices(View view) {
        this.kind = 22;
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewHelperApi30(23, view).view = view;
        } else {
            new ViewHelperLegacy(23, view);
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public String getTag() {
        return null;
    }

    /**
     * Each call returns a new DefaultValue, so callers never share one instance.
     */
    @Override
    public Object newDefaultInstance() {
        return new DefaultValue();
    }

    @Override
    public void getAppSetIdInfo(ApiClient apiClient, ResultCallback resultCallback) {
        // A client that is not an AppSetClient throws ClassCastException here, which the catch
        // below passes on unchanged.
        AppSetClient appSetClient = (AppSetClient) apiClient;
        try {
            AppSetServiceProxy appSetServiceProxy = (AppSetServiceProxy) appSetClient.getService();
            AppSetCallbackStub appSetCallbackStub = new AppSetCallbackStub(resultCallback);
            Parcel obtain = Parcel.obtain();
            // The token must match the descriptor the remote service checks before it reads any
            // arguments.
            obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int version = AppSetConstants.SERVICE_VERSION;
            // Following the AIDL convention, a 1 before the object marks a non-null parcelable
            // argument, and the header written next holds no fields.
            obtain.writeInt(1);
            SafeParcelWriter.finishObjectHeader(obtain, SafeParcelWriter.beginObjectHeader(obtain));
            // The stub goes across as a binder so the service can call back into resultCallback
            // with the result.
            obtain.writeStrongBinder(appSetCallbackStub);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Code 1 with flags 0 blocks until the service replies, and readException rethrows
                // any exception the service wrote into the reply.
                appSetServiceProxy.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool whether or not the transaction fails.
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable thrown) {
            // Any failure, including RemoteException, reaches the caller as an undeclared
            // throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public VersionResult selectVersion(Context context, String moduleId, VersionSource versionSource) {
        switch (this.kind) {
            // Kind 11 asks for the remote version first, with true. If it is non-zero, selection becomes 1
            // and the local version is never queried. If both are zero, selection is left untouched.
            case 11:
                VersionResult result = new VersionResult();
                int remoteVersion = versionSource.remoteVersion(context, moduleId, true);
                result.remoteVersion = remoteVersion;
                if (remoteVersion != 0) {
                    result.selection = 1;
                } else {
                    int localVersion = versionSource.localVersion(context, moduleId);
                    result.localVersion = localVersion;
                    if (localVersion != 0) {
                        result.selection = -1;
                    }
                }
                return result;
            default:
                VersionResult defaultResult = new VersionResult();
                // The local result sets the flag for the remote query: local 4 queries remote with
                // false, and local 0 queries it with true.
                int local = versionSource.localVersion(context, moduleId);
                defaultResult.localVersion = local;
                if (local != 0) {
                    defaultResult.remoteVersion = versionSource.remoteVersion(context, moduleId, false);
                } else {
                    defaultResult.remoteVersion = versionSource.remoteVersion(context, moduleId, true);
                }
                // Ties go to the local side. For example, local 5 and remote 5 give -1, local 3 and remote 7 give 1,
                // and local 0 and remote 0 give 0.
                if (defaultResult.localVersion != 0 || defaultResult.remoteVersion != 0) {
                    int remoteValue = defaultResult.remoteVersion;
                    int localValue = defaultResult.localVersion;
                    if (localValue >= remoteValue) {
                        defaultResult.selection = -1;
                    } else {
                        defaultResult.selection = 1;
                    }
                } else {
                    defaultResult.selection = 0;
                }
                return defaultResult;
        }
    }

    @Override
    public void logEventWithOrigin(Bundle bundle) {
        // The bundle is ignored; a debug message is written only when the FirebaseCrashlytics tag
        // is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Discards the event.
     */
    @Override
    public void recordEvent(String name, long value) {
    }

    @Override
    public Task then(Object obj) {
        // Ignores its input and returns an already completed task holding Boolean.TRUE, so a
        // chained continuation succeeds at once.
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * The requested class is ignored and a ViewModelImpl is always returned. The two-argument create
     * also drops the extras.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new ViewModelImpl();
    }

    public ViewModel create(Class cls, ModelExtras extras) {
        return create(cls);
    }

    @Override
    public void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logInstallResult(int code, Object obj) {
        // Codes 6, 7 and 8 log at error level with obj cast to Throwable, so for them obj must be
        // a Throwable or null or the cast fails; all other codes log at debug.
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            // Code 9 shares the default and logs an empty label.
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Example: code 7 logs "RESULT_IO_EXCEPTION" at error level with obj attached, while code
        // 1 logs "RESULT_INSTALL_SUCCESS" at debug.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    /**
     * The value is in milliseconds since boot, including deep sleep.
     */
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object get() {
        // Builds a JobConfig with one PriorityConfig per priority: DEFAULT gets 30000 and 86400000
        // with no flags, HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice with
        // DEVICE_IDLE as its only flag.
        PriorityConfig priorityConfig;
        PriorityConfig priorityConfig2;
        PriorityConfig priorityConfig3;
        DynamicLinkWrapper dynamicLinkWrapper = new DynamicLinkWrapper();
        HashMap hashMap = new HashMap();
        Set set = Collections.EMPTY_SET;
        if (set != null) {
            priorityConfig = new PriorityConfig(30000L, 86400000L, set);
            hashMap.put(JobPriority.DEFAULT, priorityConfig);
            if (set != null) {
                priorityConfig2 = new PriorityConfig(1000L, 86400000L, set);
                hashMap.put(JobPriority.HIGHEST, priorityConfig2);
                if (set != null) {
                    // The flag set is wrapped unmodifiable, so the config cannot change it later.
                    Set<JobFlag> unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new JobFlag[]{JobFlag.DEVICE_IDLE})));
                    if (unmodifiableSet != null) {
                        priorityConfig3 = new PriorityConfig(86400000L, 86400000L, unmodifiableSet);
                        hashMap.put(JobPriority.VERY_LOW, priorityConfig3);
                        Set keySet = hashMap.keySet();
                        // Every JobPriority constant needs an entry, so adding a constant to
                        // JobPriority without putting a config for it here makes this throw.
                        if (keySet.size() < JobPriority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                        return new JobConfig(dynamicLinkWrapper, hashMap);
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed; GET_SIGNATURES fills the
        // signatures array of the returned info.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }


    public static final void showAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened, OverlayListener listener) {
        // Unless F is 4 and x is null, this takes the intent path and starts AdActivity with the
        // parcel; otherwise it fires the optional callbacks and shows the target directly.
        if (adOverlayInfoParcel.F != 4 || adOverlayInfoParcel.x != null) {
            Intent intent = new Intent();
            // setClassName with the caller's context targets the activity inside that context's
            // own package.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.versionInfo.useClientJar);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            Bundle bundle = new Bundle(1);
            // The parcel sits in a one-entry Bundle stored under the same key, so the receiver
            // reads both the extra and the parcelable with one key.
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AdFlag reportLaunch = SdkFlags.REPORT_OVERLAY_LAUNCH;
            // The flag value is unboxed, so a missing entry throws NullPointerException; when it
            // is true the launch is reported through the listener and the parcel's reporter.
            if ((Boolean) AdsSettings.instance.flags.get(reportLaunch)) {
                AdLauncher.launchWithReport(context, intent, listener, adOverlayInfoParcel.reporter);
                return;
            }
            AdLauncher.launch(context, intent);
            return;
        }
        // Direct path: the click callback and the overlay listener are each called only when set,
        // before the overlay is shown.
        AdsCallback adsCallback = adOverlayInfoParcel.clickCallback;
        if (adsCallback != null) {
            adsCallback.onAdClicked();
        }
        OverlayAdListener adListener = adOverlayInfoParcel.adListener;
        if (adListener != null) {
            adListener.onOverlayShowing();
        }
        // The provider is used without a null check, so it must be set on this path; the activity
        // replaces the context only when adConfig exists, useActivity is set and an activity is
        // available.
        Activity activity = adOverlayInfoParcel.activityProvider.getActivity();
        AdConfig adConfig = adOverlayInfoParcel.adConfig;
        if (adConfig != null && adConfig.useActivity && activity != null) {
            context = activity;
        }
        // options is passed only when adConfig exists; otherwise null goes in its place.
        DynamicLinkWrapper.show(context, adConfig, adOverlayInfoParcel.target, adConfig != null ? adConfig.options : null, listener, adOverlayInfoParcel.reporter);
    }

    // Returns the surah name(s) for the given index, or an empty string if none matches.
    public static String getSurahName(int index) {
        // Outer branches split the index into blocks, and the inner checks use half-open ranges,
        // so a range's lower bound starts a new name: 45 returns "Al Baqarah" and 46 returns "Al
        // 'Imran".
        if (index >= 2 && index <= 212) {
            if (index == 2) {
                return "Al Fatihah";
            }
            if (index >= 3 && index < 46) {
                return "Al Baqarah";
            }
            if (index >= 46 && index < 70) {
                return "Al 'Imran";
            }
            if (index >= 70 && index < 97) {
                return "An Nisa";
            }
            if (index >= 97 && index < 116) {
                return "Al Ma'idah";
            }
            if (index >= 116 && index < 137) {
                return "Al An'am";
            }
            if (index >= 137 && index < 160) {
                return "Al A'raf";
            }
            if (index >= 160 && index < 169) {
                return "Al Anfal";
            }
            if (index >= 169 && index < 188) {
                return "At Tawbah";
            }
            if (index >= 188 && index < 200) {
                return "Yunus";
            }
            if (index >= 200 && index < 213) {
                return "Hud";
            }
        } else if (index >= 213 && index <= 308) {
            if (index >= 213 && index < 225) {
                return "Yusuf";
            }
            if (index >= 225 && index < 231) {
                return "Ar Ra'd";
            }
            if (index >= 231 && index < 236) {
                return "Ibrahim";
            }
            if (index >= 236 && index < 241) {
                return "Al Hijr";
            }
            if (index >= 241 && index < 255) {
                return "An Nahl";
            }
            if (index >= 255 && index < 265) {
                return "Al Bani-Israel";
            }
            if (index >= 265 && index < 276) {
                return "Al Kahf";
            }
            if (index >= 276 && index < 282) {
                return "Maryam";
            }
            if (index >= 282 && index < 291) {
                // Several names use a no-break space (U+00A0) instead of an ordinary space, so
                // they do not equal the same text written with a plain space.
                return "Ta\u00a0Ha";
            }
            if (index >= 291 && index < 300) {
                return "Al Anbiya";
            }
            if (index >= 300 && index < 309) {
                return "Al\u00a0Hajj";
            }
        } else if (index >= 309 && index <= 376) {
            if (index >= 309 && index < 316) {
                return "Al Mu'minun";
            }
            if (index >= 316 && index < 325) {
                return "An Nur";
            }
            if (index >= 325 && index < 331) {
                return "Al Furqan";
            }
            if (index >= 331 && index < 340) {
                return "Ash Shu'ara";
            }
            if (index >= 340 && index < 348) {
                return "An Naml";
            }
            if (index >= 348 && index < 358) {
                return "Al Qasas";
            }
            if (index >= 358 && index < 365) {
                return "Al 'Ankabut";
            }
            if (index >= 365 && index < 371) {
                return "Ar Rum";
            }
            if (index >= 371 && index < 374) {
                return "Luqman";
            }
            if (index >= 374 && index < 377) {
                return "As Sajdah";
            }
        } else if (index >= 377 && index <= 440) {
            if (index >= 377 && index < 386) {
                return "Al Ahzab";
            }
            if (index >= 386 && index < 392) {
                return "Saba";
            }
            if (index >= 392 && index < 397) {
                return "Fatir";
            }
            if (index >= 397 && index < 402) {
                return "Ya\u00a0Sin";
            }
            if (index >= 402 && index < 409) {
                return "As\u00a0Saffat";
            }
            if (index >= 409 && index < 413) {
                return "Sad";
            }
            if (index >= 413 && index < 421) {
                return "Az Zumar";
            }
            if (index >= 421 && index < 430) {
                return "Al-Mu'min/Gaffir";
            }
            if (index >= 430 && index < 435) {
                return "Fussilat/Ha-mim Sajda";
            }
            if (index >= 435 && index < 441) {
                return "Ash-Shura";
            }
        } else if (index >= 441 && index <= 473) {
            if (index >= 441 && index < 447) {
                return "Az Zukhruf";
            }
            if (index >= 447 && index < 449) {
                return "Ad Dukhan";
            }
            if (index >= 449 && index < 453) {
                return "Al Jathiyah";
            }
            if (index >= 453 && index < 457) {
                return "Al Ahqaf";
            }
            if (index >= 457 && index < 461) {
                return "Muhammad";
            }
            if (index >= 461 && index < 464) {
                return "Al Fath";
            }
            if (index >= 464 && index < 467) {
                return "Al\u00a0Hujurat";
            }
            if (index >= 467 && index < 469) {
                return "Qaf";
            }
            if (index >= 469 && index < 472) {
                return "Adh\u00a0Dhariyat";
            }
            if (index >= 472 && index < 474) {
                return "At\u00a0Tur";
            }
        } else if (index >= 474 && index <= 500) {
            if (index >= 474 && index < 476) {
                return "An Najm";
            }
            if (index >= 476 && index < 479) {
                return "Al Qamar";
            }
            if (index >= 479 && index < 482) {
                return "Ar Rahman";
            }
            if (index >= 482 && index < 485) {
                return "Al Waqi'ah";
            }
            if (index >= 485 && index < 489) {
                return "Al\u00a0Hadid";
            }
            if (index >= 489 && index < 492) {
                return "Al Mujadilah";
            }
            if (index >= 492 && index < 496) {
                return "Al\u00a0Hashr";
            }
            if (index >= 496 && index < 498) {
                return "Al Mumtahanah";
            }
            if (index >= 498 && index < 500) {
                return "As\u00a0Saff";
            }
            if (index == 500) {
                return "Al Jumu'ah";
            }
        } else if (index >= 501 && index <= 520) {
            if (index >= 501 && index < 503) {
                return "Al Munafiqun";
            }
            if (index >= 503 && index < 505) {
                return "At Taghabun";
            }
            if (index >= 505 && index < 507) {
                return "At\u00a0Talaq";
            }
            if (index >= 507 && index < 509) {
                return "At Tahrim";
            }
            if (index >= 509 && index < 511) {
                return "Al Mulk";
            }
            if (index >= 511 && index < 513) {
                return "Al Qalam";
            }
            if (index >= 513 && index < 515) {
                return "Al\u00a0Haqqah";
            }
            if (index >= 515 && index < 517) {
                return "Al Ma'arij";
            }
            if (index >= 517 && index < 519) {
                return "Nuh";
            }
            if (index >= 519 && index < 521) {
                return "Al Jinn";
            }
        } else if (index >= 521 && index <= 533) {
            if (index == 521) {
                return "Al Muzzammil";
            }
            if (index >= 522 && index < 524) {
                return "Al Muddaththir";
            }
            if (index == 524) {
                return "Al Qiyamah";
            }
            if (index >= 525 && index < 527) {
                return "Al-insan/Dahr";
            }
            if (index >= 527 && index < 529) {
                return "Al Mursalat";
            }
            if (index == 529) {
                return "An Naba";
            }
            if (index == 530) {
                return "An Nazi'at";
            }
            if (index >= 531 && index < 533) {
                return "'Abasa";
            }
            if (index == 533) {
                // From here on some indexes return several names joined by commas; 545, for
                // example, gives three names.
                return "At-Takwir, Al Infitar";
            }
        } else if (index >= 534 && index <= 542) {
            if (index == 534) {
                return "Al Mutaffifin";
            }
            if (index == 535) {
                return "Al Inshiqaq";
            }
            if (index == 536) {
                return "Al Buruj";
            }
            if (index == 537) {
                return "At-Tariq";
            }
            if (index == 538) {
                return "Al-A'la, Al Ghashiyah";
            }
            if (index == 539) {
                return "Al Fajr";
            }
            if (index == 540) {
                return "Al Balad";
            }
            if (index == 541) {
                return "Ash-Shams, Al Layl";
            }
            if (index == 542) {
                return "Ad\u00a0Duha, Al-Inshirah";
            }
        } else if (index >= 543 && index <= 549) {
            if (index == 543) {
                return "At-Tin, Al 'Alaq";
            }
            if (index == 544) {
                return "Al-Qadr, Al Bayyinah";
            }
            if (index == 545) {
                return "Az-Zalzalah, Al 'Adiyat, Al Qari'ah";
            }
            if (index == 546) {
                return "At Takathur, Al 'Asr, Al Humazah";
            }
            if (index == 547) {
                return "Al Fil, Quraysh, Al Ma'un, Al Kawthar";
            }
            if (index == 548) {
                return "Al Kafirun, An Nasr, Al-Lahab/Masad, Al Ikhlas";
            }
            if (index == 549) {
                return "Al Falaq, An Nas";
            }
        } else {
            // Every index outside 2 to 549 lands in this branch: only 550 and 551 have names, so
            // 0, 1, negative values and values above 551 fall through to the empty string.
            if (index == 550) {
                return "Dua";
            }
            if (index == 551) {
                return "Rules";
            }
        }
        return "";
    }

    /**
     * Reads a style's MaterialCalendarItem attributes, checks that all four insets are
     * non-negative and returns a new instance of kind 9; a styleResId of 0 is rejected with
     * IllegalArgumentException before any attribute is read.
     */
    public static AppServices fromStyleResource(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        SplashPrefs.loadColors(context, obtainStyledAttributes, R.styleable.MaterialCalendarItem_itemFillColor);
        SplashPrefs.loadColors(context, obtainStyledAttributes, R.styleable.MaterialCalendarItem_itemTextColor);
        SplashPrefs.loadColors(context, obtainStyledAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        obtainStyledAttributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        ShapeAppearanceFactory.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0), obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0), new AbsoluteCornerSize(0)).build();
        // Recycled after the last attribute read; the inset checks below use only the ints already
        // copied out.
        obtainStyledAttributes.recycle();
        AppServices appServices = new AppServices(9);
        // A negative inset throws IllegalArgumentException; an insetLeft of -2 px fails here even
        // though the instance has already been built.
        Preconditions.checkArgumentNonnegative(dimensionPixelOffset);
        Preconditions.checkArgumentNonnegative(dimensionPixelOffset2);
        Preconditions.checkArgumentNonnegative(dimensionPixelOffset3);
        Preconditions.checkArgumentNonnegative(dimensionPixelOffset4);
        return appServices;
    }

    /**
     * Returns false instead of throwing when no installed app handles the market: scheme, which
     * lets a caller fall back to the web listing.
     */
    public static boolean openPlayStore(Context context, String packageName) {
        String uri = StringUtils.concat("market://details?id=", packageName);
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // NEW_TASK allows the launch from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    /**
     * Every exception, not only ActivityNotFoundException, is caught and logged with an
     * "openBrowser:" prefix, so the caller gets no sign of failure.
     */
    public static void openPlayStoreInBrowser(Context context, String packageName) {
        String uri = StringUtils.concat("https://play.google.com/store/apps/details?id=", packageName);
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            StringUtils.logError(e, new StringBuilder("openBrowser:"));
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is; the
        // RuntimeException return type lets call sites write throw.
        throw (T) thrown;
    }
}
