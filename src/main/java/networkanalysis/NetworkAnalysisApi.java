package networkanalysis;

import X9.F_2;

import ta.c_2;

import va.o_2;

import va.a_2;

public interface NetworkAnalysisApi {

    /**
     * The whole batch goes out in one request to this path, and the reply is typed Void.
     */
    @o_2("api/network_analysis_logs/batch")
    c_2<Void> postAnalysisLogs(@a_2 F_2 json);
}
