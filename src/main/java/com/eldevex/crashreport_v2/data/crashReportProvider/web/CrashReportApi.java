package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import X9.F_2;
import X9.H_2;
import X9.w_2;

import java.util.Map;

import ta.c_2;

import va.a_2;
import va.l_2;
import va.o_2;
import va.q_2;
import va.r_2;

public interface CrashReportApi {

	@o_2("api/crash_reports")
	c_2<H_2> uploadCrashReports(@a_2 F_2 body);

	/**
	 * Takes the report fields as a JSON part under the key dto, plus the file part built by
	 * sendFileLog.
	 */
	@o_2("api/file_logs")
	@l_2
	c_2<H_2> uploadFileLogs(
			@r_2 Map<String, F_2> parts,
			@q_2 w_2.c_2 file
	);

}
