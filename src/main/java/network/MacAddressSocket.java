/*
 * Opens a TCP socket to a printer known by IP address, MAC address or both, using ARP table
 * lookups to find or refresh the IP when it is missing or the connection fails. connect2 is the
 * entry point: after each lookup or table rebuild it recurses with changed flags, stores the
 * address it settles on in ipAddress and returns it. The stream, timeout and close methods act on
 * the socket that connect2 created, and they do nothing or return null before it has run.
 */
package network;

import app.functional.StringUtils;

import android.util.Log;

import connection.ArpRetryEvent;
import connection.ConnectionFailedEvent;
import connection.ConnectionListener;

import com.eldevex.common.exception.CantFindIpAddressByMacException;
import com.eldevex.peripherals.data.ArpNDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;
import java.util.UUID;

import lombok.SneakyThrows;

public final class MacAddressSocket {
    public final String macAddress;
    public String ipAddress;
    public final int port;
    public Socket socket;
    public final ConnectionListener eventListener;
    public final ConnectionListener.DeviceType deviceType = ConnectionListener.DeviceType.PRINTER;
    public final boolean arpFallbackEnabled;

    public MacAddressSocket(final String ipAddress,
                            final String macAddress,
                            final int port,
                            final ConnectionListener eventListener,
                            final boolean arpFallbackEnabled) {
        final String instanceId = UUID.randomUUID().toString();
        // Only null is rejected here; empty strings pass and are treated as missing by connect2.
        if (ipAddress == null && macAddress == null) {
            throw new RuntimeException("Ip and mac address are empty!");
        }
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.port = port;
        this.eventListener = eventListener;
        this.arpFallbackEnabled = arpFallbackEnabled;
    }

    public String connect2(
            final int socketTimeout,
            boolean findIpByMacInCaseOfError,
            final boolean findIpByMacInCaseOfNull,
            final boolean buildArpTableIfAddressNotFound
    ) throws IOException {
        // Falling back to a MAC lookup after a connection error needs the ARP library, the
        // constructor flag and a listener; without them such errors are thrown as they are.
        if (ArpNDK.ARP_NDK_DISABLED_BY_SYSTEM || !arpFallbackEnabled || eventListener == null) {
            findIpByMacInCaseOfError = false;
        }
        if (findIpByMacInCaseOfNull &&
                eventListener != null &&
                StringUtils.isEmpty(ipAddress) &&
                StringUtils.isNotEmpty(macAddress)) {
            final var foundIpAddress = ArpTables.findIpAddressByMacAddress(macAddress);
            final var message = "findIpByMacInCaseOfNull==true ipAddress==null macAddress!=null | foundIpAddress:" + foundIpAddress + ", macAddress:" + macAddress;
            if (eventListener != null) {
                logDebug(message);
            }
            // ipAddress is empty on this path, so the event fires whenever the lookup found an
            // address.
            if (!(Objects.equals(foundIpAddress, ipAddress)) && foundIpAddress != null) {
                eventListener.onEvent(new ConnectionFailedEvent());
            }
            this.ipAddress = foundIpAddress;
            // Retry with the address taken from the ARP table
            return connect2(socketTimeout, findIpByMacInCaseOfError, false, buildArpTableIfAddressNotFound);
        }
        // Trace with no IP, a MAC and both lookup flags set: the first call looks up the MAC, and
        // the retry finds nothing, so the table is rebuilt. The next call looks up again, and if
        // the IP is still empty the final call throws CantFindIpAddressByMacException, so the
        // table is rebuilt at most once here.
        if (StringUtils.isEmpty(ipAddress)) {
            if (!buildArpTableIfAddressNotFound) {
                throw new CantFindIpAddressByMacException();
            } else {
                final var message = "buildArpTableIfAddressNotFound == true " + " | macAddress:" + macAddress;
                if (eventListener != null) {
                    logDebug(message);
                }
                System.out.println("buildArpTableInNetwork - _connect");
                try {
                    ArpTables.refreshArpTable(macAddress, null, port);
                } catch (InterruptedException e) {
                    throw new IOException("InterruptedException", e);
                }
                // Look the address up again in the refreshed table, without rebuilding it a second time
                return connect2(socketTimeout,
                        findIpByMacInCaseOfError, true,
                        false);
            }
        }
        try {
            // A socket left from an earlier call is closed before being replaced, and close errors
            // are ignored.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {}
            }
            // With only an IP known, a reverse lookup is done just to signal ArpRetryEvent;
            // macAddress is final, so the result is not stored.
            if (eventListener != null &&
                    StringUtils.isEmpty(macAddress) &&
                    StringUtils.isNotEmpty(ipAddress)) {
                final var macAddressFound = ArpTables.findMacByIpAddress(ipAddress, port);
                if (macAddressFound != null) {
                    eventListener.onEvent(new ArpRetryEvent());
                }
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(ipAddress, port), socketTimeout);
            return ipAddress;
        } catch (IOException e) {
            final String message =
                    e.getMessage() + " findIpByMacInCaseOfError:" + findIpByMacInCaseOfError
                            + "| ipAddress:" + ipAddress +
                            ", macAddress:" + macAddress;
            if (eventListener != null) {
                logDebug(message);
            }
            // Only failures whose message contains one of these phrases trigger the fallback; all
            // other IO errors are rethrown.
            if (findIpByMacInCaseOfError &&
                    macAddress != null &&
                    (e.getMessage() != null && (
                            (StringUtils.containsIgnoreCase(e.getMessage(), "unable to resolve")
                                    || StringUtils.containsIgnoreCase(e.getMessage(), "host is unresolved")
                                    || StringUtils.containsIgnoreCase(e.getMessage(), "failed to connect to"))
                    ))
            ) {
                System.out.println("buildArpTableInNetwork - _connect after error");

                try {
                    ArpTables.refreshArpTable(macAddress, ipAddress, port);
                } catch (InterruptedException interruptedException) {
                    throw new IOException("InterruptedException", interruptedException);
                }
                // The stale IP is cleared, and the retry passes false for the error fallback, so a
                // failed connection causes at most one rebuild. If the rebuilt table has no entry
                // for the MAC, the retry throws CantFindIpAddressByMacException.
                ipAddress = null;
                return connect2(socketTimeout,
                        false, true,
                        false);
            } else {
                throw e;
            }
        } catch (Exception e) {
            Log.d("MacAddressSocket",
                    e.getMessage() + "");
            throw e;
        }
    }

    public void logDebug(String message) {
        Objects.toString(deviceType);
    }

    @SneakyThrows
    public void setSoTimeout(final int timeout) {
        if (this.socket == null) {
            return;
        }
        this.socket.setSoTimeout(timeout);
    }

    public InputStream getInputStream() throws IOException {
        if (this.socket == null) {
            return null;
        }
        return this.socket.getInputStream();
    }

    @SneakyThrows
    public OutputStream getOutputStream() {
        if (this.socket == null) {
            return null;
        }
        return this.socket.getOutputStream();
    }

    /**
     * The socket field is kept after closing; a later connect2 closes it again and opens a new
     * one.
     */
    public void close() throws IOException {
        if (this.socket == null) {
            return;
        }
        this.socket.close();
    }
}
