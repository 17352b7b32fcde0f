/*
 * Builds a TerminalDiscovery as the DiscoveryHandler binding from the terminal DAO, the table
 * state and the master terminal provider. get() resolves all three providers and creates a new
 * TerminalDiscovery on every call.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.kds.data.service.MasterTerminalProvider;
import app.kds.sync2.TableState;
import app.db.PosTerminalDao;
import discovery.DiscoveryHandler;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.terminal.sync.TerminalDiscovery;

public final class DiscoveryHandlerFactory2 implements Factory {
  public final ServiceModule module;

  /**
   * clientInfoProvider supplies the PosTerminalDao and settingsProvider the TableState; they fill
   * the first two TerminalDiscovery constructor arguments in that order.
   */
  public final Provider<PosTerminalDao> clientInfoProvider;

  public final Provider<TableState> settingsProvider;

  /**
   * serviceProvider supplies the MasterTerminalProvider that becomes the third constructor
   * argument.
   */
  public final Provider<MasterTerminalProvider> serviceProvider;

  public DiscoveryHandlerFactory2(ServiceModule module, Provider<PosTerminalDao> clientInfoProvider, Provider<TableState> settingsProvider, Provider<MasterTerminalProvider> serviceProvider) {
    super();
    this.module = module;
    this.clientInfoProvider = clientInfoProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static DiscoveryHandlerFactory2 create(ServiceModule module, Provider<PosTerminalDao> clientInfoProvider, Provider<TableState> settingsProvider, Provider<MasterTerminalProvider> serviceProvider) {
    return new DiscoveryHandlerFactory2(module, clientInfoProvider, settingsProvider, serviceProvider);
  }

  public static DiscoveryHandler discoveryHandler(ServiceModule module, PosTerminalDao terminalDao, TableState tableState, MasterTerminalProvider masterProvider) {
    return new TerminalDiscovery(terminalDao, tableState, masterProvider);
  }

  @Override
  public final Object get() {
    return DiscoveryHandlerFactory2.discoveryHandler(this.module, this.clientInfoProvider.get(), this.settingsProvider.get(), this.serviceProvider.get());
  }
}
