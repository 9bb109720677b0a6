/*
 * Gathers several unrelated callbacks and wrappers around one untyped delegate field. The
 * constructor used decides the delegate's runtime type, and most instance methods cast it to the
 * type they need: a Region for set, a state flow of DataStore State for getCurrentState and
 * tryUpdate, a DataStore for getData and updateData, and a ProfileInstallReceiver for
 * onResultReceived. Pairing a method with the wrong constructor fails with ClassCastException.
 * Other members work without the delegate: they load emoji metadata on a background thread, expose
 * the EmojiCompat load state to Compose, and attach window insets animation callbacks to a view.
 */
package androidx.lifecycle;

import android.graphics.Region;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.text.platform.DefaultImpl$getFontLoadState$initCallback$1;
import androidx.compose.ui.text.platform.ImmutableBool;
import androidx.compose.ui.unit.IntRect;
import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsAnimationCompat$Callback;
import androidx.core.view.WindowInsetsAnimationCompat$Impl30$ProxyCallback;
import androidx.datastore.core.Data;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.Final;
import androidx.datastore.core.NoValueDataState;
import androidx.datastore.core.ReadException;
import androidx.datastore.core.SimpleActor$offer$2;
import androidx.datastore.core.State;
import androidx.datastore.core.UnInitialized;
import androidx.emoji2.text.ConcurrencyHelpers$$ExternalSyntheticLambda0;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompat$ListenerDispatcher;
import androidx.emoji2.text.EmojiCompat$MetadataRepoLoader;
import androidx.emoji2.text.EmojiCompatInitializer$BackgroundDefaultLoader$$ExternalSyntheticLambda0;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;
import androidx.window.layout.WindowInfoTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class WeakReference implements DataStore, EmojiCompat$MetadataRepoLoader,
        ProfileInstaller$DiagnosticsCallback, WindowInfoTracker {
    /**
     * Public and untyped, so nothing but the constructor choice ties it to the casts in the
     * methods below.
     */
    public Object delegate;

    /**
     * Chooses the delegate by tag. 4 gives a CopyOnWriteArrayList, 7 an AtomicInteger at 0, 8 a
     * state flow starting at UnInitialized for getCurrentState and tryUpdate, and 16 a
     * ConcurrentHashMap sized 16. Any other tag gives an empty Region for set.
     */
    public WeakReference(byte b) {
        switch (b) {
            case 4:
                this.delegate = new CopyOnWriteArrayList();
                new HashMap();
                return;
            case 7:
                this.delegate = new AtomicInteger(0);
                return;
            case 8:
                this.delegate = StateFlowKt.MutableStateFlow(UnInitialized.INSTANCE);
                return;
            case 16:
                this.delegate = new ConcurrentHashMap(16);
                return;
            default:
                this.delegate = new Region();
                return;
        }
    }

    /**
     * Wraps a given object, such as a DataStore for getData and updateData or a receiver for
     * onResultReceived.
     */
    public WeakReference(Object obj) {
        this.delegate = obj;
    }

    /**
     * A null callback passes null to the view and clears its callback. Otherwise the compat
     * callback is adapted to the platform WindowInsetsAnimation.Callback type, whose setter needs
     * API 30.
     */
    public static void setCallback(View view, WindowInsetsAnimationCompat$Callback callback) {
        WindowInsetsAnimation.Callback proxyCallback;
        if (callback != null) {
            proxyCallback = new WindowInsetsAnimationCompat$Impl30$ProxyCallback(callback);
        } else {
            proxyCallback = null;
        }
        view.setWindowInsetsAnimationCallback(proxyCallback);
    }

    /**
     * Reads the flow's current value without suspending, so it can return UnInitialized before any
     * update.
     */
    public final State getCurrentState() {
        return (State) ((StateFlowImpl) this.delegate).getValue();
    }

    @Override // androidx.datastore.core.DataStore
    public final Flow getData() {
        return ((DataStore) this.delegate).getData();
    }

    /**
     * When EmojiCompat already reports load state 1, the result is a fixed true and no callback is
     * registered. Otherwise a mutable false state goes, together with this instance, into an init
     * callback.
     */
    public final androidx.compose.runtime.State getFontLoadState() {
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == 1) {
            return new ImmutableBool(true);
        }
        ParcelableSnapshotMutableState mutableState = Updater.mutableStateOf$default(Boolean.FALSE);
        DefaultImpl$getFontLoadState$initCallback$1 initCallback = new DefaultImpl$getFontLoadState$initCallback$1(mutableState, this);
        ((ReadWriteLock) emojiCompat.mInitLock).writeLock().lock();
        try {
            // Rechecked under the lock because the fast-path check above ran unlocked and the
            // state may have moved since.
            if (emojiCompat.mLoadState != 1 && emojiCompat.mLoadState != 2) {
                emojiCompat.mInitCallbacks.add(initCallback);
            } else {
                // Already loaded or failed: notify the callback on the main thread right away
                Handler handler = emojiCompat.mMainHandler;
                int i = emojiCompat.mLoadState;
                List asList = Arrays.asList(initCallback);
                handler.post(new EmojiCompat$ListenerDispatcher(asList, i, null));
            }
            // The finally block still releases the write lock after this return.
            return mutableState;
        } finally {
            ((ReadWriteLock) emojiCompat.mInitLock).writeLock().unlock();
        }
    }

    @Override // androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
    public final void load(BundleKt bundleKt) {
        ConcurrencyHelpers$$ExternalSyntheticLambda0 threadFactory = new ConcurrencyHelpers$$ExternalSyntheticLambda0("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new EmojiCompatInitializer$BackgroundDefaultLoader$$ExternalSyntheticLambda0(this, bundleKt, threadPoolExecutor, (byte) 0));
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public final void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public final void onResultReceived(int i, Object obj) {
        String str;
        switch (i) {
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
            case 9:
            case 12:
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
        // For codes 6 to 8, obj is cast to Throwable, so it must be a Throwable or null. Other
        // codes ignore obj.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    /**
     * Replaces the Region's whole area with the rectangle's edges, so this needs the default-tag
     * constructor.
     */
    public final void set(IntRect intRect) {
        ((Region) this.delegate).set(intRect.left, intRect.top, intRect.right, intRect.bottom);
    }

    /**
     * Compare-and-set loop. ReadException or UnInitialized are always replaced, Data only by a
     * higher version, and Final is kept. In a do-while, continue jumps to the condition, which
     * writes the current value back over itself, and that value is returned. Example: current Data
     * has version 3. A new state with version 2 leaves version 3 and returns it, while version 5
     * installs the new state and returns it.
     */
    public final State tryUpdate(State state) {
        Object value;
        State state2;
        do {
            value = ((StateFlowImpl) this.delegate).getValue();
            state2 = (State) value;
            if (!(state2 instanceof ReadException) && !Intrinsics.areEqual(state2, UnInitialized.INSTANCE)) {
                if (state2 instanceof Data) {
                    // Keep the current data unless the new state is newer
                    if (state.version <= ((Data) state2).version) {
                        continue;
                    }
                } else if (state2 instanceof Final) {
                    continue;
                } else if (state2 instanceof NoValueDataState) {
                    // NoValueDataState is not expected here; the helper gets the message, and null
                    // is returned if it comes back.
                    Path$$ExternalSyntheticBUOutline0.m$3("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return null;
                } else {
                    Arrangement$$ExternalSyntheticLambda0.m$1();
                    return null;
                }
            }
            state2 = state;
        } while (!((StateFlowImpl) this.delegate).compareAndSet(value, state2));
        return state2;
    }

    @Override // androidx.datastore.core.DataStore
    public final Object updateData(Function2 function2, ContinuationImpl continuation) {
        return ((DataStore) this.delegate).updateData(new SimpleActor$offer$2(function2, null, (byte) 4), continuation);
    }

    /**
     * Leaves delegate null, so it must be assigned before any method that casts it is called.
     */
    public WeakReference() {
    }
}
