/*
 * Holds an event-bus listener with an active flag; Lombok generates the two-argument constructor
 * in field order.
 */
package com.eldevex.kds.data.service;

import eventbus.EventBusListener;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ServiceSettings {
    public final EventBusListener holder;
    public final boolean active;

}
