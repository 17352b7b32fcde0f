/*
 * Runs one of two deferred actions by caseId. Case 0 forwards a host string and a
 * NetworkAnalysisConfig to NetworkAnalyzer.checkHost, and every other caseId passes the connection
 * and its settings to connection.s.a.
 */
package com.eldevex.kds.data.service;

import app.callbacks.NetworkAnalysisConfig;

public final class SettingsNotifyTask implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public SettingsNotifyTask(Object receiver, int caseId, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return NetworkAnalyzer.checkHost((String) this.receiver, (NetworkAnalysisConfig) this.argument);
            default:
                {
                    ea.m_2 connection = (ea.m_2) this.receiver;
                    kotlin.jvm.internal.Ref.ObjectRef objectRef = (kotlin.jvm.internal.Ref.ObjectRef) this.argument;
                    // The settings are read from the holder when this task runs, not when it was
                    // created.
                    connection.s.a(connection, (ea.v_2) objectRef.element);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
