/*
 * Many small callbacks live in one class: the methods that switch on id (b, c, e, k and test)
 * choose a branch by it, and the rest do the same thing whatever the id. A few static helpers
 * build or look up values without touching id. For id 15, c parses a JSON object into a C_2 that
 * needs three string fields. d turns system features into a device-kind label. f logs whether a
 * report was enqueued and deletes its file on success.
 */
package app.support;

import A0.v_2;

import io.reactivex.FlowableTransformer;

import L1.f;

import R2.k_2;

import S1.d_2;

import U2.n_2;
import U2.p_2;
import U2.q_2;
import U2.s_2;

import Y1.G_2;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;
import android.util.Log;

import app.encoding.C_2;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.gson.internal.h_2;
import com.eldevex.kds.app.service.ErrorPolicy;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.Origin;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.kds.domain.model.device.DeviceType;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.ScheduledExecutorService;

import r8.A_2;

import repository.SpecificRepository;

import versions.e_2;

// One class for many small callbacks; the id selects which one it acts as.
public final class CrashlyticsAdapter implements p_2, FlowableTransformer, TextInputLayout.e_2, q_2, f, e_2.a_2, n_2, q2.a_2.a_3, d_2, g1.d_2, g1.a_2,
        c2.a_2.a_3, h_2, s_2 {
    /**
     * Set once in a constructor; any id that no case names falls to that method's default branch.
     */
    public final int id;

    public CrashlyticsAdapter(int id) {
        this.id = id;
    }

    /**
     * Adds both offsets to a3_2.B(value) with plain int arithmetic, so a very large sum wraps
     * around.
     */
    public static int sizeWithOffsets(int value, int first, int second) {
        return a3_2.B(value) + first + second;
    }

    /**
     * Puts deviceType under key, replacing any earlier value for an equal key; the returned k_2 is
     * built only from first and second.
     */
    public static k_2 putAndCreateKey(HashMap map, k_2 key, DeviceType deviceType, int first, int second) {
        map.put(key, deviceType);
        return new k_2(first, second);
    }

    /**
     * Lets s1_2.a work on the list first and then reads the list at index, so an index past the
     * end throws IndexOutOfBoundsException.
     */
    public static Object appendAndGet(E_2 type, int count, ArrayList list, int index) {
        s1_2.a(type.name(), count, list);
        return list.get(index);
    }

    public static x8.h_2 property(Class owner, String name, String signature, int flags, A_2 factory) {
        return factory.d(new r8.n_2(owner, name, signature, flags));
    }

    @Override
    public org.reactivestreams.Publisher apply(io.reactivex.Flowable source) {
        // Only wraps source; nothing is subscribed here.
        return new O7.q_2<>(source);
    }

    @Override
    public Object apply(Object value) {
        // The value must be a String, or the cast throws ClassCastException.
        return R2.a_2.a_3.g((String) value);
    }

    @Override
    public Object b(Object value) {
        // Ids 25 to 27 expect a BillLineGroup; 28 and every other id expect a BillViewModel, and a
        // wrong argument type throws ClassCastException.
        switch (this.id) {
            case 25:
                return BillLinePresenter.y((BillLineGroup) value);
            case 26:
                return BillLinePresenter.r((BillLineGroup) value);
            case 27:
                return BillLinePresenter.z((BillLineGroup) value);
            case 28:
                return BillViewModelStorage.t((BillViewModel) value);
            default:
                return BillViewModelStorage.j((BillViewModel) value);
        }
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        switch (this.id) {
            // Names other than the three fields are skipped, so extra JSON fields do not stop the
            // parse.
            case 15:
                String buildId = null;
                String libraryName = null;
                String arch = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "libraryName":
                            libraryName = reader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = reader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = reader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // A field that never appears leaves its variable null; C_2 gets them in the order
                // arch, libraryName, buildId.
                if (arch != null && libraryName != null && buildId != null) {
                    return new C_2(arch, libraryName, buildId);
                }
                // Collects every missing name, e.g. an object with only "arch" yields "
                // libraryName buildId", which v_2.m joins to the prefix for the message.
                StringBuilder missing = new StringBuilder();
                if (arch == null) {
                    missing.append(" arch");
                }
                if (libraryName == null) {
                    missing.append(" libraryName");
                }
                if (buildId == null) {
                    missing.append(" buildId");
                }
                throw new IllegalStateException(v_2.m("Missing required properties:", missing));
            default:
                return c2.a_2.a(reader);
        }
    }

    @Override
    public String d(Context context) {
        // Checks run in order: tv, then watch, then automotive, then embedded, so a device with
        // several features gets the first match. The API-level guards keep the later two from
        // being asked on older systems, and a phone with none of them gets "".
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public Object e(Object value) {
        // Id 0 names the value through NewVersionsRepository.toName, id 22 uses its own name(),
        // and every other id calls d() on an Employee.
        switch (this.id) {
            case 0:
                return NewVersionsRepository.toName((Origin) value);
            case 22:
                return ((F4.s_2) value).name();
            default:
                return ((Employee) value).d();
        }
    }

    @Override
    public Object f(g1.g_2 task) {
        // On success the result is taken as a Y1.v_2. A file that cannot be deleted is only
        // logged, and TRUE is still returned.
        if (task.k()) {
            File file;
            String message;
            Y1.v_2 report = (Y1.v_2) task.h();
            message = "Crashlytics report successfully enqueued to DataTransport: " + report.c();
            V1.d_2 logger = V1.d_2.a;
            logger.b(message);
            file = report.b();
            if (file.delete()) {
                logger.b("Deleted report file: " + file.getPath());
            } else {
                logger.d("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // The failure is only logged with task.g() attached; FALSE goes back to the caller instead
        // of an exception.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
        return Boolean.FALSE;
    }

    @Override
    public void g(q2.b_2 event) {
    }

    @Override
    public Object get() {
        // Every call throws, so nothing can get a value through this method.
        throw new IllegalStateException();
    }

    @Override
    public Object h(S1.p_2 container) {
        // Hands back the shared executor held in ExecutorsRegistrar.b rather than creating one.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    @Override
    public void i(Exception exception) {
        // Only logs; the exception does not go any further.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public Object k() {
        // Id 19 gets an empty TreeMap, and others get an empty ArrayList; each call makes a new
        // instance, so callers share nothing.
        switch (this.id) {
            case 19:
                return new TreeMap<>();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * The settings are not stored; id 14 is named in no switch, so this instance always takes each
     * default branch.
     */
    public CrashlyticsAdapter(G_2 settings) {
        this.id = 14;
    }

    @Override
    public boolean test(Object value) {
        // Ids 4, 6 and 13 pick their own predicate; every other id, 14 included, tests a
        // ProviderException.Type with ErrorPolicy.b.
        switch (this.id) {
            case 4:
                return I5.a_2.a((I5.b_2) value);
            case 6:
                return SpecificRepository.c((Triple) value);
            case 13:
                return W5.a_2.d((String) value);
            default:
                return ErrorPolicy.b((ProviderException.Type) value);
        }
    }
}
