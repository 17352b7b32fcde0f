/*
 * Dagger members injector for HomeActivity. It holds one Provider for each of five dependencies.
 * At each injectMembers call it asks every provider for an instance and writes it into the
 * matching activity field through a static setter. The static setters can also be called alone to
 * set a single field without providers.
 */
package com.eldevex.kds.app.ui.home;

import app.kds.sync2.SessionManager;

import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import eventbus.EventBusService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The providers are only read inside injectMembers. Building the injector resolves nothing.
   */
  public final Provider<SessionManager> loginService;
  public final Provider<HomePresenter> homePresenter;
  public final Provider<SettingsStorage> settingStorage;
  public final Provider<EventBusService> eventBusService;
  public final Provider<InflaterService> inflaterService;

  public HomeActivityMembersInjector(Provider<SessionManager> loginService, Provider<HomePresenter> homePresenter, Provider<SettingsStorage> settingStorage, Provider<EventBusService> eventBusService, Provider<InflaterService> inflaterService) {
    this.loginService = loginService;
    this.homePresenter = homePresenter;
    this.settingStorage = settingStorage;
    this.eventBusService = eventBusService;
    this.inflaterService = inflaterService;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each call runs get on all five providers in this fixed order. The activity receives whatever
    // instance each provider returns at that moment.
    injectLoginService(instance, loginService.get());
    injectHomePresenter(instance, homePresenter.get());
    injectSettingStorage(instance, settingStorage.get());
    injectEventBusService(instance, eventBusService.get());
    injectInflaterService(instance, inflaterService.get());
  }

  /**
   * The returned injector keeps the providers for injectMembers; the static inject methods below
   * do the work.
   */
  public static MembersInjector<HomeActivity> create(Provider<SessionManager> loginService,
      Provider<HomePresenter> homePresenter, Provider<SettingsStorage> settingStorage,
      Provider<EventBusService> eventBusService, Provider<InflaterService> inflaterService) {
    return new HomeActivityMembersInjector(loginService, homePresenter, settingStorage, eventBusService, inflaterService);
  }

  /**
   * Each setter is a plain field assignment and does no null check.
   */
  public static void injectLoginService(HomeActivity instance, SessionManager loginService) {
    instance.loginService = loginService;
  }

  public static void injectHomePresenter(HomeActivity instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  public static void injectSettingStorage(HomeActivity instance, SettingsStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }

  public static void injectEventBusService(HomeActivity instance, EventBusService eventBusService) {
    instance.eventBusService = eventBusService;
  }

  public static void injectInflaterService(HomeActivity instance, InflaterService inflaterService) {
    instance.inflaterService = inflaterService;
  }
}
