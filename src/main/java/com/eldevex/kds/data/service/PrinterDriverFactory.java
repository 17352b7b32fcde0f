/*
 * Builds the printer driver for a configured Printer: the driver class follows the printer's
 * driver kind and the transport follows its device interface. createDriver is the entry point.
 * createBaseConnection supplies the Elzab transports, and createNetworkOrUsbConnection supplies
 * LAN or USB transports for Epson and for Sunmi on other interfaces. The Bluetooth pool, USB
 * queues, network listener and markers are created once per factory and handed to every driver it
 * builds. Unsupported interface and driver pairs, and USB printers lacking a product or vendor id,
 * raise IllegalArgumentException.
 */
package com.eldevex.kds.data.service;

import android.content.Context;

import torveren.BluetoothTorverenDriver;
import printer.bluetooth.BluetoothPrinterDriver;
import printer.bluetooth.CachedBluetoothPrinterDriver;
import capture.BitmapCaptureListener;
import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.printer.data.drivers.impl.application.ApplicationPrinterDriver;
import com.eldevex.printer.data.drivers.impl.epson.EpsonImagePrinterDriver;
import com.eldevex.printer.data.drivers.impl.epson.EpsonTextPrinterDriver;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import app.printer.PrinterConfig;
import connection.ConnectionListener;
import printer.console.ConsolePrinter;
import app.util.text.DeviceInfo;
import driver.DriverListener;
import printer2.AbstractPrinterDriver;
import elzab.ElzabConnection;
import torveren.DefaultSocketTorverenDriver;
import torveren.SocketTorverenDriver;
import app.printer.elzab.ElzabPrinter;
import app.printer.bluetooth.PrinterJob;
import emar.UsbEmarTransport;
import app.printer3.EmarPrinterDriver;
import epson.EpsonTransport;
import epson.EpsonUsbTransport;
import fiscaltoast.FiscalizationTestToastDriver;
import imin.IminSwiftPrinterDriver;
import app.printer.novitus2.NovitusBluetoothTransport;
import app.printer.novitus2.NovitusLocalSocketTransport;
import app.printer.novitus2.NovitusSocketTransport;
import app.printer.novitus2.NovitusTransport;
import app.printer.novitus2.NovitusUsbTransport;
import talrovo.NovitusPrinterDriver;
import pax.PaxPrinterService;
import torveren.InternalTorverenTransport;
import torveren.LanTorverenTransport;
import app.checksum.TorverenPrinterDriver;
import torveren.AndroidTorverenDriver;
import app.kds.sync2.PrinterFactory;
import app.printer2.BluetoothPrinterConnection;
import app.printer2.NetworkPrinterConnection;
import app.printer2.UsbPrinterConnection;
import sunmidriver.SunmiPrinterDriver;
import eventbus.EventBusService;
import toast.ToastPrinterDriver;
import app.transport.FrameTransport;
import app.convert.GridPosition;

import java.util.HashMap;

public final class PrinterDriverFactory implements PrinterFactory {
   public final PrinterDriverFactoryMarkerA markerA = new PrinterDriverFactoryMarkerA();
   public final PrinterDriverFactoryMarkerB markerB = new PrinterDriverFactoryMarkerB();
   /**
    * One listener with an empty body, shared by every LAN transport this factory builds.
    */
   public final ConnectionListener networkDeviceListener = new ConnectionListener() {
   };
   public final Context context;
   public final EventBusService eventBus;
   public final DriverListener bluetoothConnectionPool;
   public final DriverListener usbDeviceQueue;
   public final DriverListener elzabUsbDeviceQueue;

   /**
    * The Context is used for USB transports, the IMIN and PAX drivers and the toast bitmap
    * callbacks.
    */
   public PrinterDriverFactory(Context context, EventBusService eventBus) {
      this.context = context;
      this.context.getPackageName();
      this.eventBus = eventBus;
      // The Bluetooth pool and the two USB queues are made once per factory and shared by every
      // driver it builds. Torveren USB and Elzab USB each get their own queue.
      this.bluetoothConnectionPool = new DriverListener(1);
      new HashMap<>();
      this.usbDeviceQueue = new DriverListener(1);
      this.elzabUsbDeviceQueue = new DriverListener(1);
   }

   @Override
   public final AbstractPrinterDriver createDriver(Printer printer, PrinterConfig printerConfig) {
      switch(printer.getDriver()) {
         case TORVEREN_OLD:
         case TORVEREN:
         case TORVEREN_VERO: {
            // Tests the effective interface, while the transport switch below uses the plain
            // device interface; the copies value is written into the caller's PrinterConfig, which
            // the driver then receives.
            if (printer.getEffectiveDeviceInterface() == DeviceInterface.INTERNAL) {
               printerConfig.copies = 40;
            }

            FrameTransport torverenTransport;
            switch(printer.getDeviceInterface()) {
               case INTERNAL:
                  // INTERNAL uses a fixed host and port with no MAC address and no listener, and a
                  // message callback that ignores its input.
                  torverenTransport = new InternalTorverenTransport("10.10.10.10", null, 6666, null, message -> { });
                  break;
               case LAN:
                  torverenTransport = new LanTorverenTransport(printer.getParameter("ip_address"), printer.getParameter("mac_address"), printer.getPort(), this.networkDeviceListener, message -> { });
                  break;
               case BLUETOOTH: {
                  // Boolean.parseBoolean returns true only for the text true in any letter case,
                  // so "TRUE" selects the cached driver while a missing parameter or any other
                  // text selects the plain one.
                  String keepConnection = printer.getParameter("KEEP_PRINTER_CONNECTION");
                  Boolean keepConnectionEnabled;
                  try {
                     keepConnectionEnabled = Boolean.parseBoolean(keepConnection);
                  } catch (Exception e) {
                     keepConnectionEnabled = Boolean.FALSE;
                  }

                  // The cached variant takes the factory's shared Bluetooth pool, so every printer
                  // built by this factory with the flag set uses the same pool.
                  torverenTransport = keepConnectionEnabled.booleanValue() ? new CachedBluetoothPrinterDriver(printer.getParameter("blt_device_name"), this.bluetoothConnectionPool) : new BluetoothPrinterDriver(printer.getParameter("blt_device_name"));
                  break;
               }
               case USB: {
                  Integer productId = printer.getUsbProductId();
                  Integer vendorId = printer.getUsbVendorId();
                  // Both ids are required and are checked before they are unboxed to int.
                  if (productId == null || vendorId == null) {
                     String message = "Lack of usd device data in printer " + printer.getName();
                     throw new IllegalArgumentException(message);
                  }

                  int productIdValue = productId;
                  int vendorIdValue = vendorId;
                  // GridPosition takes the product id first, then the vendor id.
                  GridPosition gridPosition = new GridPosition(productIdValue, vendorIdValue);
                  torverenTransport = new app.kds.dispatch.PrinterConnection(this.context, gridPosition, this.usbDeviceQueue);
                  break;
               }
               default: {
                  String message = "Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver();
                  throw new IllegalArgumentException(message);
               }
            }

            // All three Torveren variants use one driver class and differ only in transport.
            return new TorverenPrinterDriver(torverenTransport, printerConfig, this.markerB);
         }
         // Both Elzab kinds get their transport from createBaseConnection and build the same
         // ElzabPrinter.
         case ELZAB_STX: {
            ElzabConnection stxConnection = this.createBaseConnection(printer);
            return new ElzabPrinter(printerConfig, stxConnection, this.markerB);
         }
         case ELZAB_POS: {
            ElzabConnection posConnection = this.createBaseConnection(printer);
            DeviceInfo.deviceIsElzabPOS();
            return new ElzabPrinter(printerConfig, posConnection, this.markerB);
         }
         case EPSON: {
            int paperWidth;
            EpsonTransport epsonTransport;
            // USB test mode selects the text driver, otherwise the image driver;
            // createNetworkOrUsbConnection reads the same flag for its USB transport, so both
            // choices switch together.
            if (printer.isUsbTestMode()) {
               paperWidth = printer.getPaperWidth();
               epsonTransport = this.createNetworkOrUsbConnection(printer);
               return new EpsonTextPrinterDriver(printerConfig, paperWidth, epsonTransport);
            }

            paperWidth = printer.getPaperWidth();
            epsonTransport = this.createNetworkOrUsbConnection(printer);
            return new EpsonImagePrinterDriver(printerConfig, paperWidth, epsonTransport);
         }
         // Uses only the ip_address parameter, the port and the config; the device interface is
         // not read.
         case APPLICATION: {
            String ipAddress = printer.getParameter("ip_address");
            Integer port = printer.getPort();
            return new ApplicationPrinterDriver(ipAddress, port, printerConfig);
         }
         // Needs no transport, only the config and the paper width.
         case CONSOLE: {
            int paperWidth = printer.getPaperWidth();
            return new ConsolePrinter(printerConfig, paperWidth);
         }
         case TOAST: {
            // The callback casts the application context to BitmapCaptureListener when a bitmap
            // arrives, so if the application class does not implement it, a ClassCastException is
            // thrown at that point.
            printer2.PrinterDriver.BitmapCallback actionCallback = bitmap -> ((BitmapCaptureListener) this.context.getApplicationContext()).onBitmapCaptured(bitmap);
            int paperWidth = printer.getPaperWidth();
            return new ToastPrinterDriver(printerConfig, actionCallback, paperWidth);
         }
         case FISCALIZATION_TEST_TOAST: {
            // Same bitmap callback as TOAST, paired with the fiscalization test driver.
            printer2.PrinterDriver.BitmapCallback actionHandler = bitmap -> ((BitmapCaptureListener) this.context.getApplicationContext()).onBitmapCaptured(bitmap);
            int paperWidth = printer.getPaperWidth();
            return new FiscalizationTestToastDriver(printerConfig, actionHandler, paperWidth);
         }
         // Both Novitus kinds share one transport switch and one driver class.
         case NOVITUS_NEXT_ONE:
         case NOVITUS: {
            NovitusTransport novitusTransport;
            switch(printer.getDeviceInterface()) {
               case INTERNAL:
               case NEXT: {
                  // INTERNAL and NEXT share the local socket transport, and its socket is
                  // cleared right after construction.
                  NovitusLocalSocketTransport localSocketTransport = new NovitusLocalSocketTransport();
                  novitusTransport = localSocketTransport;
                  localSocketTransport.socket = null;
                  break;
               }
               case LAN: {
                  String ipAddress = printer.getParameter("ip_address");
                  String macAddress = printer.getParameter("mac_address");
                  int port = printer.getPort();
                  novitusTransport = new NovitusSocketTransport(ipAddress, macAddress, port, this.networkDeviceListener);
                  break;
               }
               case BLUETOOTH:
                  // Novitus over Bluetooth takes only the device name and never uses the shared
                  // Bluetooth pool.
                  novitusTransport = new NovitusBluetoothTransport(printer.getParameter("blt_device_name"));
                  break;
               case USB: {
                  Integer productId = printer.getUsbProductId();
                  Integer vendorId = printer.getUsbVendorId();
                  if (productId == null || vendorId == null) {
                     String message = "Lack of usd device data in printer " + printer.getName();
                     throw new IllegalArgumentException(message);
                  }

                  int productIdValue = productId;
                  int vendorIdValue = vendorId;
                  // Novitus USB takes the raw ids and no shared queue.
                  novitusTransport = new NovitusUsbTransport(this.context, productIdValue, vendorIdValue);
                  break;
               }
               default: {
                  String message = "Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver();
                  throw new IllegalArgumentException(message);
               }
            }

            return new NovitusPrinterDriver(novitusTransport, printerConfig, this.markerB);
         }
         // EMAR accepts only LAN, BLUETOOTH and USB; INTERNAL reaches the default and throws.
         case EMAR: {
            app.printer.bluetooth.PrinterConnection emarTransport;
            switch(printer.getDeviceInterface()) {
               case LAN: {
                  String ipAddress = printer.getParameter("ip_address");
                  String macAddress = printer.getParameter("mac_address");
                  int port = printer.getPort();
                  emarTransport = new app.printer.bluetooth.NetworkPrinterConnection(ipAddress, macAddress, port, this.networkDeviceListener);
                  break;
               }
               case BLUETOOTH:
                  // Any exception while creating the Bluetooth job is printed and rethrown wrapped
                  // in PrinterDriverException.
                  try {
                     emarTransport = new PrinterJob(printer.getParameter("blt_device_name"));
                     break;
                  } catch (Exception e) {
                     e.printStackTrace();
                     throw new PrinterDriverException(e);
                  }
               case USB: {
                  Integer productId = printer.getUsbProductId();
                  Integer vendorId = printer.getUsbVendorId();
                  if (productId == null || vendorId == null) {
                     String message = "Lack of usd device data in printer " + printer.getName();
                     throw new IllegalArgumentException(message);
                  }

                  int productIdValue = productId;
                  int vendorIdValue = vendorId;
                  emarTransport = new UsbEmarTransport(this.context, productIdValue, vendorIdValue);
                  break;
               }
               default: {
                  String message = "Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver();
                  throw new IllegalArgumentException(message);
               }
            }

            return new EmarPrinterDriver(emarTransport, printerConfig);
         }
         case Sunmi: {
            // A Sunmi printer whose effective interface is neither INTERNAL nor BLUETOOTH gets the
            // Epson image driver over LAN or USB, where USB test mode still applies.
            if (printer.getEffectiveDeviceInterface() != DeviceInterface.INTERNAL && printer.getEffectiveDeviceInterface() != DeviceInterface.BLUETOOTH) {
               int paperWidth = printer.getPaperWidth();
               EpsonTransport epsonTransport = this.createNetworkOrUsbConnection(printer);
               return new EpsonImagePrinterDriver(printerConfig, paperWidth, epsonTransport);
            }

            // The switch below reads the plain device interface, so its LAN and USB cases are
            // reached only when that differs from the effective interface.
            app.printer2.PrinterConnection printerTransport;
            switch(printer.getDeviceInterface()) {
               case INTERNAL:
                  // INTERNAL uses the no-argument connection, the same one SunmiInnerPrinter uses.
                  printerTransport = new BluetoothPrinterConnection();
                  break;
               case LAN: {
                  String ipAddress = printer.getParameter("ip_address");
                  String macAddress = printer.getParameter("mac_address");
                  int port = printer.getPort();
                  printerTransport = new NetworkPrinterConnection(ipAddress, macAddress, port, this.networkDeviceListener);
                  break;
               }
               case BLUETOOTH: {
                  String deviceName = printer.getParameter("blt_device_name");
                  printerTransport = new BluetoothPrinterConnection(deviceName);
                  break;
               }
               case USB: {
                  Integer productId = printer.getUsbProductId();
                  Integer vendorId = printer.getUsbVendorId();
                  if (productId == null || vendorId == null) {
                     String message = "Lack of usd device data in printer " + printer.getName();
                     throw new IllegalArgumentException(message);
                  }

                  int productIdValue = productId;
                  int vendorIdValue = vendorId;
                  // The last argument is 0 here, while createNetworkOrUsbConnection passes 1.
                  printerTransport = new UsbPrinterConnection(this.context, productIdValue, vendorIdValue, 0);
                  break;
               }
               default: {
                  String message = "Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver();
                  throw new IllegalArgumentException(message);
               }
            }

            return new SunmiPrinterDriver(printerConfig, printerTransport);
         }
         case SunmiInnerPrinter: {
            BluetoothPrinterConnection innerConnection = new BluetoothPrinterConnection();
            return new SunmiPrinterDriver(printerConfig, innerConnection);
         }
         case IminSwiftInnerPrinter:
            // Built from context and config alone; the device interface is not read.
            return new IminSwiftPrinterDriver(this.context, printerConfig);
         case PaxInnerPrinter:
            try {
               PaxPrinterService paxPrinterService;
               // A lock on the class guards the lazy creation of the shared PaxPrinterService
               // instance against concurrent calls.
               synchronized(PaxPrinterService.class) {
                  if (PaxPrinterService.instance == null) {
                     PaxPrinterService.instance = new PaxPrinterService();
                  }

                  paxPrinterService = PaxPrinterService.instance;
               }

               paxPrinterService.initialize(this.context);
               // always ends in PrinterDriverCommunicationException
               throw null;
            } catch (Exception e) {
               // Any exception, including one from initialize, is rethrown as
               // PrinterDriverCommunicationException carrying only its message.
               String message = e.getMessage();
               throw new PrinterDriverCommunicationException(message);
            }
         default: {
            String message = "Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver();
            throw new IllegalArgumentException(message);
         }
      }
   }

   /**
    * INTERNAL uses a fixed local host and port with no listener, LAN uses the shared network
    * listener, and USB uses the Elzab queue; any other interface throws.
    */
   public final ElzabConnection createBaseConnection(Printer printer) {
      switch(printer.getDeviceInterface()) {
         case INTERNAL:
            return new DefaultSocketTorverenDriver("192.168.73.1", null, 1001, null);
         case LAN:
            return new SocketTorverenDriver(printer.getParameter("ip_address"), printer.getParameter("mac_address"), printer.getPort(), this.networkDeviceListener);
         case BLUETOOTH:
            return new BluetoothTorverenDriver(printer.getParameter("blt_device_name"));
         case USB: {
            Integer productId = printer.getUsbProductId();
            Integer vendorId = printer.getUsbVendorId();
            if (productId == null || vendorId == null) {
               throw new IllegalArgumentException("Lack of usd device data in printer " + printer.getName());
            }

            GridPosition gridPosition = new GridPosition(productId.intValue(), vendorId.intValue());
            return new AndroidTorverenDriver(this.context, gridPosition, this.elzabUsbDeviceQueue);
         }
         default:
            throw new IllegalArgumentException("Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver());
      }
   }

   /**
    * Only LAN and USB are accepted. For USB, test mode picks EpsonUsbTransport and otherwise
    * UsbPrinterConnection, and both need product and vendor ids.
    */
   public final EpsonTransport createNetworkOrUsbConnection(Printer printer) {
      switch(printer.getDeviceInterface()) {
         case LAN:
            return new NetworkPrinterConnection(printer.getParameter("ip_address"), printer.getParameter("mac_address"), printer.getPort(), this.networkDeviceListener);
         case USB: {
            Integer productId = printer.getUsbProductId();
            Integer vendorId = printer.getUsbVendorId();
            if (productId == null || vendorId == null) {
               throw new IllegalArgumentException("Lack of usd device data in printer " + printer.getName());
            }

            boolean usbTestMode = printer.isUsbTestMode();
            if (usbTestMode) {
               return new EpsonUsbTransport(this.context, productId, vendorId);
            }

            return new UsbPrinterConnection(this.context, productId, vendorId, 1);
         }
         default:
            throw new IllegalArgumentException("Driver not supported: " + printer.getDeviceInterface() + ":" + printer.getDriver());
      }
   }
}
