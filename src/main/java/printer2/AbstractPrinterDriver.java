/*
 * Base for printer drivers that runs both print entry points through the same sequence:
 * initialize, startJob, the printing itself, handleKitchenOrderResult, and finally endJob, which
 * runs even when printing fails. Subclasses must implement endJob and override startJob and
 * printJob, whose defaults throw PrinterDriverNotSupportedException. Driver exceptions pass
 * through unchanged, while any other exception is printed and wrapped in a PrinterDriverException.
 * A static helper checks whether a printer with an IP address answers.
 */
package printer2;

import app.printer.PrinterConfig;

import app.functional.Stream;

import app.print.line.BillLine2;

import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverNotSupportedException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import lombok.SneakyThrows;

import printout.PrintJob;
import printout.PrintJobType;
import printout.PrintoutModel;
import printout.PrintoutPartModel;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrinterDriver implements PrinterDriver {

	public final PrinterConfig config;

	public AbstractPrinterDriver(final PrinterConfig config) {
		this.config = config;
	}

	@Override
	public void printPrintouts(final ArrayList printoutParts, final PrintJob mainJob) {
		try {
			try {
				initialize();
				startJob();
				printJob(mainJob, printoutParts);
				// The kitchen flag comes from the main job's type alone.
				handleKitchenOrderResult(PrintJobType.KITCHEN_ORDER.equals(mainJob.getType()));
			} finally {
				// Running endJob in finally closes the job after a failure too; if endJob itself
				// throws, that exception replaces the one from printing.
				endJob();
			}
		} catch (Exception ex) {
			if (ex instanceof PrinterDriverException) {
				throw (PrinterDriverException) ex;
			} else {
				ex.printStackTrace();
				throw new PrinterDriverException(ex);
			}
		}
	}

	@Override
	@SneakyThrows
	public void printBatch(PrintoutModel printoutModel) throws ErrorDuringPrintingBatchDataException {
		final List<PrintoutPartModel> helperParts = printoutModel.helperParts;
		final List<PrintoutPartModel> mainParts = printoutModel.mainParts;
		try {
			try {
				initialize();
				startJob();
				ErrorDuringPrintingBatchDataException errors = new ErrorDuringPrintingBatchDataException();
				{
					// Main parts are listed before helper parts, so they are printed first.
					ArrayList parts = Stream.on(mainParts).toList();
					parts.addAll(helperParts);
					// On the first failing part this throws the shared errors object, so later
					// parts are not printed and the kitchen-order hook below is skipped.
					printBatchItems(parts, errors);
				}
				{
					ArrayList allParts = Stream.on(mainParts).toList();
					allParts.addAll(helperParts);
					// The flag is true when at least one part, main or helper, has a KITCHEN_ORDER
					// job.
					handleKitchenOrderResult(Stream.on(allParts).anyMatch(part -> isKitchenOrder((PrintoutPartModel) part)));
				}
				if (!errors.getErrorDatas().isEmpty()) {
					throw errors;
				}
			} finally {
				endJob();
			}
		} catch (Exception e) {
			if (e instanceof ErrorDuringPrintingBatchDataException) {
				throw (ErrorDuringPrintingBatchDataException) e;
			} else if (e instanceof PrinterDriverException) {
				throw (PrinterDriverException) e;
			} else {
				e.printStackTrace();
				throw new PrinterDriverException(e);
			}
		}
	}

	/**
	 * Only settings implementing HasIpAddress with a non-empty address are probed; anything else
	 * returns false. A host that does not answer within 1000 ms raises
	 * PrinterDriverTimeoutException, and an I/O failure such as an unresolvable name raises
	 * PrinterDriverCommunicationException, so a probed address never yields false.
	 */
	public static boolean isPrinterReachable(Object printerSetting) {
		boolean result = false;
		if (printerSetting instanceof HasIpAddress) {
			String ipAddress = ((HasIpAddress) printerSetting).getIpAddress();
			if (ipAddress != null && !ipAddress.isEmpty()) {
				try {
					InetAddress address = InetAddress.getByName(ipAddress);
					boolean reachable = address.isReachable(1000);
					if (!reachable) {
						throw new PrinterDriverTimeoutException();
					} else {
						result = true;
					}
				} catch (IOException e) {
					throw new PrinterDriverCommunicationException(e.getMessage());
				}
			}
		}
		return result;
	}

	public void startJob() {
		throw new PrinterDriverNotSupportedException();
	}

	/**
	 * Hook called after printing and before endJob with whether the job held kitchen orders; does
	 * nothing unless overridden.
	 */
	public void handleKitchenOrderResult(Boolean isKitchenOrder) {
	}

	public abstract void endJob();

	public void printJob(PrintJob job, List<BillLine2> parts) throws IOException {
		throw new PrinterDriverNotSupportedException();
	}

	/**
	 * Prints each part with its own job and stops at the first failure. An IOException becomes a
	 * communication error and any other non-driver exception a generic driver error; the error is
	 * recorded under the part's job type and then the collector is thrown.
	 */
	public final void printBatchItems(ArrayList printoutParts, ErrorDuringPrintingBatchDataException errors)
			throws ErrorDuringPrintingBatchDataException {
		for (PrintoutPartModel part : (ArrayList<PrintoutPartModel>) printoutParts) {
			try {
				final List<BillLine2> partLines = part.lines;
				printJob(part.job, partLines);
			} catch (Exception e) {
				PrintJobType printJobType = part.job.getType();
				PrinterDriverException error = e instanceof PrinterDriverException ? (PrinterDriverException) e : null;
				if (error == null) {
					if (e instanceof IOException) {
						e.printStackTrace();
						error = new PrinterDriverCommunicationException(e.getMessage());
					} else {
						e.printStackTrace();
						error = new PrinterDriverException(e.getMessage());
					}
				}
				errors.addError(printJobType, error, false);
				throw errors;
			}
		}
	}

	public static boolean isKitchenOrder(PrintoutPartModel partModel) {
		return lambda$printPrintoutsBatch$0(partModel);
	}

	private static boolean lambda$printPrintoutsBatch$0(PrintoutPartModel partModel) {
		return PrintJobType.KITCHEN_ORDER.equals(partModel.job.getType());
	}

	@Override
	public void cancel() {
		throw new PrinterDriverNotSupportedException();
	}

	@Override
	public void setCopies(int copies) {
		throw new PrinterDriverNotSupportedException();
	}

}
