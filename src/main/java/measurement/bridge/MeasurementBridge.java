/*
 * Implements X1_2 by forwarding each call to the G0_2 delegate: every method wraps its arguments,
 * together with the delegate, in a new object passed to the delegate's a method. Methods returning
 * a value also create a T_2 receiver, include it in that object, and read the reply back through
 * receiver.h. All of them except m then pass the reply with the expected class to T_2.i. f, i, j
 * and m replace a null reply with a default, while g, h, k and l return it as is.
 */
package measurement.bridge;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.gms.measurement.internal.X1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements X1_2 {
  public final G0_2 delegate;

  public MeasurementBridge(G0_2 delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public final void a(Bundle bundle) {
    G0_2 sdk = this.delegate;
    sdk.a(new l0_2(sdk, bundle, 0));
  }

  @Override
  public final void b(String value) {
    G0_2 sdk = this.delegate;
    sdk.a(new q0_2(sdk, value, 0));
  }

  @Override
  public final void c(String first, String second, Bundle bundle) {
    G0_2 sdk = this.delegate;
    sdk.a(new z0_2(sdk, first, second, bundle));
  }

  @Override
  public final void d(String value) {
    G0_2 sdk = this.delegate;
    sdk.a(new l0_2(sdk, value, 1));
  }

  @Override
  public final void e(String first, String second, Bundle bundle) {
    G0_2 sdk = this.delegate;
    sdk.a(new m0_2(sdk, first, second, bundle));
  }

  /**
   * The reply is read with receiver.h(5000L); a null list becomes the shared immutable empty list,
   * so callers must not modify the returned list.
   */
  @Override
  public final List f(String first, String second) {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new n0_2(sdk, first, second, receiver));
    List list = (List) T_2.i(receiver.h(5000L), List.class);
    return list == null ? Collections.EMPTY_LIST : list;
  }

  @Override
  public final String g() {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new s0_2(sdk, receiver, 1));
    return (String) T_2.i(receiver.h(500L), String.class);
  }

  @Override
  public final String h() {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new t0_2(sdk, receiver));
    return (String) T_2.i(receiver.h(500L), String.class);
  }

  /**
   * Reads with 10000, the largest value passed to receiver.h here; a null reply becomes 25,
   * otherwise the Integer is unboxed.
   */
  @Override
  public final int i(String value) {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new x0_2(sdk, value, receiver));
    Integer result = (Integer) T_2.i(receiver.h(10000L), Integer.class);
    if (result == null) {
      return 25;
    }

    return result;
  }

  @Override
  public final long j() {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new q0_2(sdk, receiver, 1));
    Long result = (Long) T_2.i(receiver.h(500L), Long.class);
    // The seed mixes nanoTime and currentTimeMillis with XOR. The pre-increment of the delegate's
    // field d adds a different amount on each fallback, so two fallbacks that draw the same seed
    // still return different values.
    if (result == null) {
      // No answer in time: fall back to a locally generated value.
      long seed = System.nanoTime() ^ System.currentTimeMillis();
      return new Random(seed).nextLong() + ++sdk.d;
    }

    return result;
  }

  /**
   * Uses 50, the smallest value passed to receiver.h in this class, where g, h, j and l use 500.
   */
  @Override
  public final String k() {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new l0_2(sdk, receiver, 2));
    return (String) T_2.i(receiver.h(50L), String.class);
  }

  @Override
  public final String l() {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new s0_2(sdk, receiver, 0));
    return (String) T_2.i(receiver.h(500L), String.class);
  }

  /**
   * Turns the reply bundle into a plain map. A null or empty bundle gives the immutable empty map.
   * Otherwise only Double, Long and String values are copied, so other types and null values are
   * dropped. Example: a bundle holding a Long, a Boolean and a String yields a map of two entries.
   */
  @Override
  public final Map m(String first, String second, boolean flag) {
    T_2 receiver = new T_2();
    G0_2 sdk = this.delegate;
    sdk.a(new v0_2(sdk, first, second, flag, receiver));
    BaseBundle bundle = receiver.h(5000L);
    if (bundle == null || bundle.size() == 0) {
      return Collections.EMPTY_MAP;
    }

    HashMap result = new HashMap<>(bundle.size());
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value instanceof Double || value instanceof Long || value instanceof String) {
        result.put(key, value);
      }
    }

    return result;
  }
}
