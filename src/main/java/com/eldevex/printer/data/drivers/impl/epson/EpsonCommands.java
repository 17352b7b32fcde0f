/*
 * Holds the fixed strings and byte sequences that the Epson drivers write: text style markers,
 * cut, buzzer and signal sequences, line-feed padding, and the status requests. The drivers pick
 * among these by configuration: the cut comes from printMode, and the signal repeats come from the
 * margins.
 */
package com.eldevex.printer.data.drivers.impl.epson;

import util.BitUtils;
import app.functional.ByteUtils;
import app.functional.Stream;

import java.util.List;

public final class EpsonCommands {

    ////////////////////////////////////
    public static final String ESC = "";
    /**
     * These String markers are used through string concatenation, as in the double-size constants
     * below.
     */
    public static final String GS = "";

    public static final String Bold = "";

    public static final String EndBold ="";
    public static final String Underline = "";

    public static final String EndUnderline = "";
    ////////////////////////////////

    public static final String EndBoldFontMode = "";
    ////////////////////////////////
    public static final String Reverse = "";
    public static final String EndReverse = "";
    ////////////////////////////////

    public static final String DoubleWideAndHeightCharacters = ESC + ByteUtils.getStringFromByte(BitUtils.createByte(true, false, false, false, true, false, false, false));
    public static final String DoubleHeightCharacters = ESC + ByteUtils.getStringFromByte(BitUtils.createByte(true, false, false, false, false, false, false, false));
    public static final String DoubleWidthCharacters = ESC + ByteUtils.getStringFromByte(BitUtils.createByte(false, false, false, false, true, false, false, false));

    /**
     * An alias, so ending double size sends exactly the bold font mode end marker.
     */
    public static final String EndDoubleWide = EndBoldFontMode;

    public static final String CLEAN = "";

    ///////////////////////////////////
    public static byte[] STANDARD_CUT = {};
    /**
     * Chosen for PrintMode PARTIAL; FULL_CUT is chosen for FULL and STANDARD_CUT for STANDARD.
     */
    public static byte[] PARTIAL_CUT = {27, 109};  // 1B 6D
    public static byte[] FULL_CUT = {27, 105};  // 1B 69


    /**
     * Written right after the cut in every cut sequence.
     */
    public static byte[] BUZZER = {};

    /**
     * DK_SIGNAL_1 is repeated leftMargin times and DK_SIGNAL_2 topMargin times by the drivers.
     */
    public static byte[] DK_SIGNAL_1 = {};
    public static byte[] DK_SIGNAL_2 = {};

    /**
     * Two line feeds
     */
    public static byte[] PADDING = {10, 10};

    ///////////////////////////////////

    // status requests: DLE (16), EOT (4), n
    public final static List<Byte> PRINTER_STATUS_REQUEST = Stream.asList(new Byte[]{(byte) 16, (byte) 4, (byte) 1});
    /**
     * The last byte picks the status kind; the drivers send these through readResponse and read
     * the first reply byte.
     */
    public final static List<Byte> READ_OFFLINE_STATUS_REQUEST = Stream.asList(new Byte[]{(byte) 16, (byte) 4, (byte) 2});
    public final static List<Byte> READ_ERROR_STATUS_REQUEST = Stream.asList(new Byte[]{(byte) 16, (byte) 4, (byte) 3});
    public final static List<Byte> READ_PAPER_SENSOR_STATUS_REQUEST = Stream.asList(new Byte[]{(byte) 16, (byte) 4, (byte) 4});
    public final static List<Byte> READ_EXTERNAL_SENSOR_STATUS_REQUEST = Stream.asList(new Byte[]{(byte) 16, (byte) 4, (byte) 5});

}
