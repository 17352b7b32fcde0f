package com.eldevex.kds.data.service;

/**
 * The event service the home screen presenter is given. Its only user (HomePresenter) keeps it
 * in a field and calls none of its members, so it carries none.
 */
public final class EventService {
}
