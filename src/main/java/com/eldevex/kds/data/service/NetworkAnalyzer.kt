/*
 * Runs timed network checks against the master terminal, the local gateway and web addresses, and
 * hands the results to NetworkAnalysisService. Each check is wrapped by measureCheck, which turns
 * its elapsed time or its exception into a PendingItem status. Each target is rate-limited by its
 * configured period, using the in-memory lastCheckTimes map. An AtomicBoolean makes a call that
 * overlaps a running one return at once instead of waiting. The configuration is reloaded on every
 * run, so the enabled flag, the timeouts and the periods can change between runs.
 */
package com.eldevex.kds.data.service

import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage
import app.kds.sync2.NetworkAnalysisExecutor
import app.kds.sync2.NetworkService
import app.kds.sync2.TerminalSettings
import app.callbacks.CheckStatus
import app.callbacks.CheckTarget
import app.callbacks.ConnectionType
import app.callbacks.NetworkAnalysisConfig
import app.callbacks.NetworkAnalysisService
import app.callbacks.NetworkAnalysisService.PendingItem
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.measureTimeMillis

class NetworkAnalyzer(
    private val networkAnalysisService: NetworkAnalysisService,
    private val configurationStorage: NetworkAnalysisConfigStorage,
    private val appPreferenceRepository: TerminalSettings,
    private val networkService: NetworkService,
    private val masterService: MasterTerminalProvider
) : NetworkAnalysisExecutor {

    /**
     * This is true while a run is in progress; compareAndSet lets only one caller in at a time.
     */
    private val checking = AtomicBoolean(false)

    /**
     * Holds the time of each target's last completed check. It starts empty, so the first run
     * checks every target that has a period, and it is only touched while the checking flag is
     * held.
     */
    private val lastCheckTimes = LinkedHashMap<CheckTarget, Long>()

    /**
     * Checks run in this order: master, gateway, then web. processResults is still called with an
     * empty list when every target is skipped.
     */
    override fun runChecks() {
        val configuration = configurationStorage.loadConfig()

        if (!configuration.enabled) return

        // A concurrent caller returns here without checking anything, rather than queueing behind
        // the current run.
        if (!checking.compareAndSet(false, true)) return

        try {
            val results = ArrayList<NetworkAnalysisService.PendingItem>()

            measureMasterTerminal(results, configuration)
            measureLocalNetwork(results, configuration)
            measureWebAddress(results, configuration)

            networkAnalysisService.processResults(results)
        } finally {
            checking.set(false)
        }
    }

    private fun measureWebAddress(results: ArrayList<PendingItem>, configuration: NetworkAnalysisConfig) {
        val period = configuration.webPingPeriodMs
        if (period != null) {
            val lastCheckTime = lastCheckTimes[CheckTarget.WEB]
            val now = System.currentTimeMillis()
            // A null period means this target is never checked. With a period of 60000 and a last
            // check at 1000, a run at 61000 is skipped because the difference is not strictly
            // greater, and a run at 61001 goes ahead.
            if (lastCheckTime == null || now - lastCheckTime > period) {
                var measureCheck = measureCheck(
                    PendingItem(currentConnectionType(), 0, null, WEB_ADDRESS, CheckTarget.WEB, CheckStatus.ERROR),
                    configuration
                ) { sendHeadRequest(WEB_ADDRESS, configuration.pingTimeoutMs.toInt()) }
                results.add(measureCheck)

                //goposwebaddress
                val eldevexWebAddress = appPreferenceRepository.getRemoteServerUrl()
                if (eldevexWebAddress != null && !eldevexWebAddress.isBlank()) {
                    measureCheck = measureCheck(
                        PendingItem(currentConnectionType(), 0, null, eldevexWebAddress, CheckTarget.WEB_ELDEVEX, CheckStatus.ERROR),
                        configuration
                    ) { sendHeadRequest(eldevexWebAddress, configuration.pingTimeoutMs.toInt()) }
                    results.add(measureCheck)
                }

                // One WEB timestamp covers both addresses. WEB_ELDEVEX is never stored separately.
                lastCheckTimes[CheckTarget.WEB] = System.currentTimeMillis()
            }
        }
    }

    private fun measureMasterTerminal(results: ArrayList<PendingItem>, configuration: NetworkAnalysisConfig) {
        // If there is no master terminal, nothing is added and no timestamp is recorded.
        val master = masterService.getMasterTerminal() ?: return

        val period = configuration.masterPingPeriodMs
        if (period != null) {
            val lastCheckTime = lastCheckTimes[CheckTarget.MASTER]
            val now = System.currentTimeMillis()
            if (lastCheckTime == null || now - lastCheckTime > period) {
                // A missing or blank IP returns before the timestamp is stored, so the check is
                // tried again on the next run.
                val ip = master.ipAddress ?: return
                if (ip.isBlank()) return

                val measureCheck = measureCheck(
                    PendingItem(currentConnectionType(), 0, null, ip, CheckTarget.MASTER, CheckStatus.ERROR),
                    configuration
                ) { pingMasterTerminal(ip, configuration) }
                results.add(measureCheck)
                lastCheckTimes[CheckTarget.MASTER] = System.currentTimeMillis()
            }
        }
    }

    private fun measureLocalNetwork(results: ArrayList<PendingItem>, configuration: NetworkAnalysisConfig) {
        val period = configuration.routerPingPeriodMs
        if (period != null) {
            val lastCheckTime = lastCheckTimes[CheckTarget.LOCAL]
            val now = System.currentTimeMillis()
            if (lastCheckTime == null || now - lastCheckTime > period) {
                val gatewayAddress = networkService.getGatewayAddress()
                // A blank gateway also returns before the timestamp is stored, so the gateway is
                // retried on every run until an address is available.
                if (gatewayAddress.isBlank()) return

                val measureCheck = measureCheck(
                    PendingItem(currentConnectionType(), 0, null, gatewayAddress, CheckTarget.LOCAL, CheckStatus.ERROR),
                    configuration
                ) { pingLocalNetwork(gatewayAddress, configuration) }
                results.add(measureCheck)
                lastCheckTimes[CheckTarget.LOCAL] = System.currentTimeMillis()
            }
        }
    }


    /**
     * A null network type is reported as UNKNOWN, the same as an explicit UNKNOWN.
     */
    private fun currentConnectionType(): ConnectionType {
        return when (networkService.getNetworkType()) {
            NetworkService.NetworkType.ETHERNET -> ConnectionType.LAN
            NetworkService.NetworkType.WIRELESS -> ConnectionType.WIFI
            NetworkService.NetworkType.MOBILE -> ConnectionType.SIM
            NetworkService.NetworkType.NONE -> ConnectionType.NONE
            NetworkService.NetworkType.UNKNOWN -> ConnectionType.UNKNOWN
            null -> ConnectionType.UNKNOWN
        }
    }

    /**
     * The item passed in is a template with status ERROR and value 0, and every path replaces
     * both. Success gives OK with the elapsed milliseconds, which include address resolution. An
     * IOException whose message contains "timeout" gives TIMEOUT with the configured timeout as
     * its value. Any other IOException gives UNREACHABLE if the device reports a network
     * connection and NO_NETWORK if it does not. Any other exception gives ERROR.
     */
    private fun measureCheck(
        result: PendingItem,
        configuration: NetworkAnalysisConfig,
        check: () -> Unit
    ): PendingItem {
        return try {
            val time = measureTimeMillis {
                check()
            }
            result.copy(value = time, status = CheckStatus.OK)
        } catch (ex: IOException) {
            // The substring match is case-sensitive, and the ping helpers throw "ping timeout", so
            // a failed ping always maps to TIMEOUT.
            if (ex.message?.contains("timeout") == true) {
                result.copy(value = configuration.pingTimeoutMs, status = CheckStatus.TIMEOUT)
            } else {
                if (networkService.isNetworkConnected()) {
                    result.copy(value = null, status = CheckStatus.UNREACHABLE)
                } else {
                    result.copy(value = null, status = CheckStatus.NO_NETWORK)
                }
            }
        } catch (e: Exception) {
            result.copy(value = null, status = CheckStatus.ERROR)
        }
    }

    companion object {
        /**
         * This fixed public address is probed on every web check, alongside the configured server.
         */
        private const val WEB_ADDRESS = "http://www.google.pl"

        /**
         * isReachable returning false becomes an IOException carrying "timeout", which
         * measureCheck reports as TIMEOUT. A name that cannot be resolved throws
         * UnknownHostException instead, which is reported as UNREACHABLE or NO_NETWORK.
         */
        private fun pingLocalNetwork(gatewayAddress: String, configuration: NetworkAnalysisConfig) {
            if (!InetAddress.getByName(gatewayAddress).isReachable(configuration.pingTimeoutMs.toInt())) {
                throw IOException("ping timeout")
            }
        }

        /**
         * Behaves the same as the gateway ping but is aimed at the master terminal's IP.
         */
        private fun pingMasterTerminal(ip: String, configuration: NetworkAnalysisConfig) {
            if (!InetAddress.getByName(ip).isReachable(configuration.pingTimeoutMs.toInt())) {
                throw IOException("ping timeout")
            }
        }

        /**
         * Any HTTP response code counts as success, because only an exception marks the check as
         * failed. Redirects are followed, and the connection is always released in finally.
         */
        private fun sendHeadRequest(string: String, timeoutMs: Int) {
                (URL(string).openConnection() as HttpURLConnection).apply {
                    connectTimeout = timeoutMs
                    readTimeout = timeoutMs
                    instanceFollowRedirects = true
                    requestMethod = "HEAD"
                    useCaches = false
                    try {
                        getResponseCode()
                    } finally {
                        disconnect()
                    }
                }
        }
    }
}
