/*
 * Lets one object serve as a resolver wrapper, settings callback, instance factory or lock,
 * depending on what is stored in its single untyped value field. Each method casts value to the
 * type it needs, so the caller must store the matching type before using that role, or the cast
 * throws ClassCastException.
 */
package app.kds.sync;

import app.async.Resolvable;
import app.async.Result;
import app.async.Results;
import app.async.SettingsCallback;
import app.async.TaskHolder;
import app.core2.ServiceRegistry;
import app.fn.UnaryFunction;
import app.inject.provider.InstanceFactory;
import app.inject.provider.InstanceHolder;
import app.lang.Lambda;
import checks.Preconditions;
import app.locks.Lockable;
import app.model.meta.FunctionDescriptor;
import app.params.TerminalParameter;
import app.reflect.DispatchHolder;
import app.reporting.ReportManager;
import domain.AppSettings;
import app.resolution.Resolution;
import app.resolve.SymbolResolver;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.measurement.internal.r1;
import com.google.android.gms.measurement.internal.u1_2;

import java.util.concurrent.locks.ReentrantLock;

public class ValueHolder implements SettingsCallback, Resolvable, InstanceFactory, Lockable {

    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * Null, empty or multi-character input yields r1.UNINITIALIZED; only a single character is
     * passed to u1_2.e. For example ab gives UNINITIALIZED.
     */
    public static ValueHolder fromCode(String input) {
        r1 result;
        if (TextUtils.isEmpty(input) || input.length() > 1) {
            result = r1.UNINITIALIZED;
        } else {
            char character = input.charAt(0);
            result = u1_2.e(character);
        }
        return new ValueHolder(result);
    }

    public Resolution resolve(FunctionDescriptor descriptor) {
        SymbolResolver resolver = (SymbolResolver) this.value;
        // A null resolver is reported through Preconditions.throwUninitialized with the name
        // resolver.
        if (resolver == null) {
            Preconditions.throwUninitialized("resolver");
            throw null;
        }
        return resolver.resolveDescriptor(descriptor);
    }

    @Override
    public void onSuccess(Object input) {
        // The input is ignored; completion comes from the task holder stored as the resolver's
        // payload.
        TaskHolder taskHolder = (TaskHolder) ((SymbolResolver) this.value).payload;
        taskHolder.source.complete();
    }

    @Override
    public Result onSettings(Object input) {
        AppSettings settings = (AppSettings) input;
        DispatchHolder holder = (DispatchHolder) this.value;
        // Both branches return a result wrapping null; only non-null settings lead to preparing,
        // uploading and resolving the pending reports, in that order.
        if (settings == null) {
            Log.w(
                    "FirebaseCrashlytics",
                    "Received null app settings at app startup. Cannot send cached reports",
                    null);
            return Results.of(null);
        } else {
            ReportManager reportManager = (ReportManager) holder.secondary;
            ReportManager.prepare(reportManager);
            reportManager.uploader.upload(reportManager.environment.executor, null);
            reportManager.pendingReports.resolve(null);
            return Results.of(null);
        }
    }

    @Override
    public Object get() {
        InstanceHolder holder = (InstanceHolder) this.value;
        ServiceRegistry registry = (ServiceRegistry) holder.instance;

        Preconditions.checkNotNull(registry, "firebaseApp");

        return TerminalParameter.create(registry);
    }

    /**
     * Delegates to a ReentrantLock in value; each lock must be matched by an unlock on the same
     * thread, or unlock throws IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.value).lock();
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.value).unlock();
    }

    public ValueHolder() {
    }

    /**
     * A function that is not a Lambda fails here with ClassCastException.
     */
    public ValueHolder(UnaryFunction function) {
        this.value = (Lambda) function;
    }
}
