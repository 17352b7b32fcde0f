package com.eldevex.kds.data.service;

import app.callbacks.NetworkAnalysisConfig;

public final class SettingsNotifyTask implements q8.a_2 {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public SettingsNotifyTask(Object receiver, int caseId, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object b() {
        switch (caseId) {
            case 0:
                return NetworkAnalyzer.checkHost((String) this.receiver, (NetworkAnalysisConfig) this.argument);
            default:
                {
                    ea.m_2 connection = (ea.m_2) this.receiver;
                    r8.y_2 objectRef = (r8.y_2) this.argument;
                    connection.s.a(connection, (ea.v_2) objectRef.s);
                    return e8.r_2.a;
                }
        }
    }
}
