/*
 * Dagger factory for BillBlockRegistry: create returns one shared factory, but get builds a new
 * registry on each call, so keys blocked in one registry are not seen by another.
 */
package com.eldevex.kds.data.service;

import dagger.internal.Factory;

public final class BillBlockRegistryFactory implements Factory<BillBlockRegistry> {
  @Override
  public BillBlockRegistry get() {
    return newInstance();
  }

  public static BillBlockRegistryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BillBlockRegistry newInstance() {
    return new BillBlockRegistry();
  }

  public static final class InstanceHolder {
    static final BillBlockRegistryFactory INSTANCE = new BillBlockRegistryFactory();
  }
}
