package com.eldevex.kds.app.ui.home;

import app.kds.sync2.SessionManager;

import com.eldevex.kds.app.service.ViewInflaterService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import eventbus.EventBusService;

import y7.a_2;

import z7.c_2;

public final class HomeActivityMembersInjector implements a_2<HomeActivity> {
  /**
   * The providers are not kept; the returned injector has no state, and the static inject methods
   * below do the work.
   */
  public static a_2<HomeActivity> create(c_2<SessionManager> loginService,
      c_2<HomePresenter> homePresenter, c_2<SettingsStorage> settingStorage,
      c_2<EventBusService> eventBusService, c_2<ViewInflaterService> inflaterService) {
    return new HomeActivityMembersInjector();
  }

  /**
   * Each inject method assigns one field directly with no null check, so whatever is passed, null
   * included, is stored.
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

  public static void injectInflaterService(HomeActivity instance, ViewInflaterService inflaterService) {
    instance.inflaterService = inflaterService;
  }
}
