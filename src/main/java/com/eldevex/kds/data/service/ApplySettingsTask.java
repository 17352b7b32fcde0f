/*
 * Runs one of two deferred actions chosen by caseId, with receiver and argument cast to the types
 * that action needs. Case 0 passes a host string and a NetworkAnalysisConfig to
 * NetworkAnalyzer.analyzeHost. Every other caseId treats receiver as a reader and works on its
 * outer connection. Under both connection locks it merges the settings, hands a SettingsNotifyTask
 * to aa.c_2.c and passes the merged settings to connection.O. Only after both locks are released
 * does it adjust the streams it copied.
 */
package com.eldevex.kds.data.service;

import app.callbacks.NetworkAnalysisConfig;

import java.io.IOException;

public final class ApplySettingsTask implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public ApplySettingsTask(Object receiver, int caseId, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return NetworkAnalyzer.analyzeHost((String) this.receiver, (NetworkAnalysisConfig) this.argument);
            default:
                {
                    // Merges the peer's new settings and grows the write window of every open stream.
                    ea.m_2.c_2 reader = (ea.m_2.c_2) this.receiver;
                    ea.v_2 settings = (ea.v_2) this.argument;
                    // The holder lets the merged settings be built here and read later by the
                    // SettingsNotifyTask handed off below, which reads element when it runs.
                    kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    ea.m_2 connection = reader.this$0;
                    long initialWindowSize;
                    int index;
                    ea.r_2[] streams;
                    // connection.O is locked before the connection itself, and the call to O.d
                    // below stays inside the outer lock but outside the inner one.
                    synchronized (connection.O) {
                        synchronized (connection) {
                            ea.v_2 settings2 = connection.J;
                            ea.v_2 settings3 = new ea.v_2();
                            // The current settings are copied first and the received ones second
                            // into a fresh object, so connection.J is replaced rather than edited
                            // in place.
                            settings3.b(settings2);
                            settings3.b(settings);
                            objectRef.element = settings3;
                            // This is the change in a() between the merged and previous settings:
                            // 100 to 150 gives 50, and 150 to 100 gives -50. A change of 0, or a
                            // connection with no streams, leaves streams null, so no stream
                            // changes.
                            initialWindowSize = (long) settings3.a() - settings2.a();
                            index = 0;
                            if (initialWindowSize != 0L && !connection.t.isEmpty()) {
                                // Copying the values into an array lets the loop below run after
                                // the connection lock is released, without seeing later map
                                // changes.
                                streams = (ea.r_2[]) connection.t.values().toArray(new ea.r_2[0]);
                            } else {
                                streams = null;
                            }
                            ea.v_2 peerSettings = (ea.v_2) objectRef.element;
                            connection.J = peerSettings;
                            aa.c_2.c(connection.B, connection.u + " onSettings", new SettingsNotifyTask(connection, 1, objectRef));
                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        }
                        try {
                            connection.O.d((ea.v_2) objectRef.element);
                        } catch (IOException e) {
                            ea.a_2 errorCode = ea.a_2.PROTOCOL_ERROR;
                            // If passing the settings on fails, connection.d is called with
                            // PROTOCOL_ERROR twice and the cause.
                            connection.d(errorCode, errorCode, e);
                        }
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                    if (streams != null) {
                        int length = streams.length;
                        while (index < length) {
                            ea.r_2 stream = streams[index];
                            synchronized (stream) {
                                // A positive change wakes threads waiting on the stream, while a
                                // negative one only lowers e.
                                stream.e += initialWindowSize;
                                if (initialWindowSize > 0L) {
                                    stream.notifyAll();
                                }
                                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                index++;
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
