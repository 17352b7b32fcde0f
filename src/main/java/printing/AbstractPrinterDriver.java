/*
 * Sends a print job to a printer over a PrinterConnection using Epson command bytes. print
 * replaces the shared elements list, runs a per-element step and then calls printContent.
 * printContent writes the body as a rendered image or as formatted text, depending on the Device
 * settings. It then writes line feeds, a cut command, the buzzer and cash-drawer pulses.
 * Subclasses supply only the TextFormatter used for the text path.
 */
package printing;

import com.eldevex.kds.data.persistence.storage.StorageLambda;
import com.eldevex.kds.data.service.ServiceLambda;
import com.eldevex.printer.data.drivers.impl.epson.EpsonCommands;
import com.eldevex.printer.data.printing.converters.PrintoutConverter;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import app.printer2.PrinterConnection;
import app.devices.Device;
import printer2.PrinterDriver;
import elements.LogoImageElement;
import elements.PrintElement;
import fluent.Fluent;
import fluent.FluentStream;
import formatting.TextFormatter;
import imaging.ImageRenderer;
import printout.PrintJob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractPrinterDriver extends PrinterDriver {
	public List<PrintElement> elements = new LinkedList<>();
	public final PrinterConnection connection;

	public AbstractPrinterDriver(Device parent, PrinterConnection connection) {
		super(parent);
		this.connection = connection;
	}

	/**
	 * Each pair of hex characters becomes one byte, high digit first; for "1B" the high part is 1
	 * shifted left by 4, which is 16, plus 11 for "B", giving 27.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int length = s.length();
		byte[] bytes = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			int index = i / 2;
			int high = Character.digit(s.charAt(i), 16) << 4;
			bytes[index] = (byte) (Character.digit(s.charAt(i + 1), 16) + high);
		}
		return bytes;
	}

	private static Collection asCollection(List list) {
		return list;
	}

	private static boolean isLogoImage(PrintElement element) {
		return element instanceof LogoImageElement;
	}

	private static boolean isVisibleLogoImage(PrintElement element) {
		return element instanceof LogoImageElement && !((LogoImageElement) element).isHidden();
	}

	public static boolean filterVisibleLogoImage(PrintElement element) {
		return isVisibleLogoImage(element);
	}

	public static Collection flattenBytes(List list) {
		return asCollection(list);
	}

	/**
	 * Does nothing if the connection is already closed; otherwise it waits a fixed 1000 for
	 * pending writes to complete and then closes.
	 */
	@Override
	public final void disconnect(int timeout) {
		PrinterConnection connection = this.connection;
		if (PrinterDriver.isClosed(connection)) {
			return;
		}
		connection.waitForCompletion(1000, false);
		connection.close();
	}

	/**
	 * Unlike disconnect, this passes the caller's timeout to the wait and has no closed check
	 * before closing.
	 */
	@Override
	public final void disconnectAfter(int timeout) {
		PrinterConnection connection = this.connection;
		connection.waitForCompletion(timeout, false);
		connection.close();
	}

	/**
	 * Any failure while processing or printing closes the connection and is rethrown wrapped in
	 * PrinterDriverException, so callers see one exception type.
	 */
	@Override
	public final void print(PrintJob job, List elements) {
		new LinkedList<>();
		this.elements = elements;
		try {
			Objects.requireNonNull(device);
			Fluent.on(this.elements).forEach(new ServiceLambda(10));
			printContent();
		} catch (Exception e) {
			e.printStackTrace();
			connection.close();
			throw new PrinterDriverException(e);
		}
	}

	public void buzz() throws IOException {
		connection.write(EpsonCommands.BUZZER);
	}

	/**
	 * Exceptions from writing the body propagate to print, but an IOException in the trailer after
	 * the body is only logged, so a printed receipt is not reported as failed.
	 */
	public final void printContent() throws IOException {
		Byte lineFeed = (byte) 10;
		Byte[] lineFeeds = new Byte[2];
		int i = 0;
		lineFeeds[0] = lineFeed;
		lineFeeds[1] = lineFeed;
		List lineFeedBytes = Arrays.asList(lineFeeds);
		Device device = this.device;
		// This Boolean is unboxed below, so the device must have printAsImage set.
		Boolean printAsImage = device.printAsImage;
		int drawerSignal2Count = device.drawerSignal2Count;
		int drawerSignal1Count = device.drawerSignal1Count;
		boolean asImage = printAsImage;
		PrinterConnection connection = this.connection;
		// In image mode the elements are rendered at the device's imageWidth and converted to
		// printer bytes in one write, with no leading line feeds.
		if (asImage) {
			connection.write(PrintoutConverter.getPrintoutBytes(new ImageRenderer(device.imageWidth).render(elements)));
		} else {
			connection.writeBytes(lineFeedBytes);
			// In text mode the formatter output is mapped to Byte objects and copied into an
			// array, because writeBytes takes a list of bytes.
			ArrayList textBytes = FluentStream.on(getTextFormatter().format(elements)).map(new StorageLambda(11)).toArrayList();
			Byte[] bytes = new Byte[textBytes.size()];
			for (int j = 0; j < textBytes.size(); j++) {
				bytes[j] = (Byte) textBytes.get(j);
			}
			connection.writeBytes(Fluent.asList(bytes));
		}
		// Every printout ends with line feeds around the cut command so the last text clears the
		// cutter, then the buzzer sounds.
		try {
			connection.writeBytes(lineFeedBytes);
			// GS V 'B' 0: feed and cut the paper
			connection.writeBytes(Arrays.asList(new Byte[]{(byte) 29, (byte) 86, (byte) 66, (byte) 0}));
			connection.writeBytes(lineFeedBytes);
			buzz();
			// Pulses are spaced 1 second apart with no pause after the last, so a count of 3 gives
			// 3 pulses and 2 sleeps, and a count of 0 sends none.
			for (int j = 0; j < drawerSignal1Count; j++) {
				connection.write(EpsonCommands.DK_SIGNAL_1);
				if (j < drawerSignal1Count - 1) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			for (; i < drawerSignal2Count; i++) {
				connection.write(EpsonCommands.DK_SIGNAL_2);
				if (i < drawerSignal2Count - 1) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subclasses choose how elements become text for the non-image path.
	 */
	public abstract TextFormatter getTextFormatter();
}
