/*
 * Creates, updates or saves a printer from one of three PrinterParams variants; each of these
 * paths then runs the same steps: initPrinter, store through printerRepository.put, queue a
 * PRINTER request carrying the printer's label, and reinitialize printerStorage. The create path
 * builds a LAN printer bound to this terminal; the update path changes name and driver and, for
 * LAN printers only, the network fields; the save path stores the printer as given. Any other
 * PrinterParams subclass ends in a RuntimeException before anything is stored.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.db.PrinterDao;
import app.kds.sync2.TableState;
import app.kotlin.KotlinArrays;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.domain.model.RequestItemType;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.Printer;

public final class SavePrinterUseCase extends UseCase<SavePrinterUseCase.PrinterParams, Printer> {
   public final PrinterDao printerRepository;
   public final PrinterStorage printerStorage;
   public final TableState terminalService;
   public final RequestSender requestItemService;

   public SavePrinterUseCase(
      PipelineContext useCaseInfo,
      PrinterDao printerRepository,
      PrinterStorage printerStorage,
      TableState terminalService,
      RequestSender requestItemService
   ) {
      super(useCaseInfo);
      KotlinArrays.checkParameter(useCaseInfo, "useCaseInfo");
      KotlinArrays.checkParameter(printerRepository, "printerRepository");
      KotlinArrays.checkParameter(printerStorage, "printerStorage");
      KotlinArrays.checkParameter(terminalService, "terminalService");
      KotlinArrays.checkParameter(requestItemService, "requestItemService");
      this.printerRepository = printerRepository;
      this.printerStorage = printerStorage;
      this.terminalService = terminalService;
      this.requestItemService = requestItemService;
   }

   /**
    * Printers with a remote id pass through unchanged; for the rest these values are set again on
    * every save, so until a remote id is set any other terminal uid or flag values are replaced
    * each time.
    */
   public final void initPrinter(Printer printer) {
      // printers not yet known remotely get the local terminal and default flags
      if (printer.getRemoteId() == null) {
         printer.setTerminalUid(this.terminalService.getTerminal().uniqueId);
         printer.setCheckStatusWhenPrinting(false);
         printer.setUsbTestMode(true);
      }
   }

   @Override
   public final Printer execute(SavePrinterUseCase.PrinterParams param) {
      KotlinArrays.checkParameter(param, "param");
      if (param instanceof SavePrinterUseCase.PrinterParams.SavePrinterParams) {
         // Stored as passed in, apart from what initPrinter sets.
         Printer printer = ((SavePrinterUseCase.PrinterParams.SavePrinterParams)param).printer;
         this.initPrinter(printer);
         this.printerRepository.put(printer);
         this.requestItemService.addRequest(RequestItemType.PRINTER, printer.getLabel());
         this.printerStorage.reinitialize();
         return printer;
      } else {
         DeviceInterface deviceInterface;
         if (param instanceof SavePrinterUseCase.PrinterParams.CreatePrinterParams) {
            Printer printer = new Printer();
            SavePrinterUseCase.PrinterParams.CreatePrinterParams createParams = (SavePrinterUseCase.PrinterParams.CreatePrinterParams)param;
            printer.setName(createParams.name);
            printer.setDriver(createParams.type);
            // The create path always uses the LAN interface.
            deviceInterface = DeviceInterface.LAN;
            printer.setDeviceInterface(deviceInterface);
            printer.setIpAddress(createParams.address);
            // setMacAddress receives the port field, while setPort receives the number parsed from
            // portText.
            printer.setMacAddress(createParams.port);
            String portText = createParams.portText;
            Integer port;
            if (portText != null) {
               // Integer.parseInt throws NumberFormatException for text that is not a whole
               // number, so "9100" gives 9100 but "91a" throws before anything is stored; null
               // text leaves the port null.
               port = Integer.parseInt(portText);
            } else {
               port = null;
            }

            printer.setPort(port);
            // initPrinter then applies its defaults as well if this printer has no remote id.
            printer.setTerminalUid(this.terminalService.getTerminal().uniqueId);
            this.initPrinter(printer);
            this.printerRepository.put(printer);
            this.requestItemService.addRequest(RequestItemType.PRINTER, printer.getLabel());
            this.printerStorage.reinitialize();
            return printer;
         } else if (param instanceof SavePrinterUseCase.PrinterParams.UpdatePrinterParams) {
            SavePrinterUseCase.PrinterParams.UpdatePrinterParams updateParams = (SavePrinterUseCase.PrinterParams.UpdatePrinterParams)param;
            Printer printer = updateParams.printer;
            KotlinArrays.checkNotNull(printer);
            printer.setName(updateParams.name);
            printer.setDriver(updateParams.type);
            // Only LAN printers take the address and port updates; for other interfaces those
            // values are ignored and portText is never parsed.
            if (printer.getDeviceInterface() == DeviceInterface.LAN) {
               printer.setIpAddress(updateParams.address);
               printer.setMacAddress(updateParams.port);
               String portText = updateParams.portText;
               Integer port;
               if (portText != null) {
                  port = Integer.parseInt(portText);
               } else {
                  port = null;
               }

               printer.setPort(port);
            }

            this.initPrinter(printer);
            this.printerRepository.put(printer);
            this.requestItemService.addRequest(RequestItemType.PRINTER, printer.getLabel());
            this.printerStorage.reinitialize();
            return printer;
         } else {
            // Reached only by a PrinterParams subclass other than the three nested ones; nothing
            // is stored.
            throw new RuntimeException();
         }
      }
   }

   /**
    * Abstract base for the three variants; execute tells them apart with instanceof checks.
    */
   public abstract static class PrinterParams {
      public static final class CreatePrinterParams extends SavePrinterUseCase.PrinterParams {
         public final String address;
         public final String name;
         public final DeviceCategory type;
         public final String port;
         public final String portText;

         public CreatePrinterParams(String name, DeviceCategory type, String address, String port, String portText) {
            this.name = name;
            this.type = type;
            this.address = address;
            this.port = port;
            this.portText = portText;
         }
      }

      public static final class SavePrinterParams extends SavePrinterUseCase.PrinterParams {
         public final Printer printer;

         public SavePrinterParams(Printer printer) {
            this.printer = printer;
         }
      }

      public static final class UpdatePrinterParams extends SavePrinterUseCase.PrinterParams {
         public final String address;
         public final String name;
         public final Printer printer;
         public final String port;
         public final String portText;
         public final DeviceCategory type;

         public UpdatePrinterParams(Printer printer, String name, DeviceCategory type, String address, String port, String portText) {
            this.printer = printer;
            this.name = name;
            this.type = type;
            this.address = address;
            this.port = port;
            this.portText = portText;
         }
      }
   }
}
