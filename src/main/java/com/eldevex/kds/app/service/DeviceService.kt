/*
 * Detects peripherals for the terminal and turns each into a DeviceConfig that is classified,
 * linked to a saved printer and published on events. USB attach and detach broadcasts are queued
 * on taskService and end in onAttachUsbDevice or onDetachUsbDevice. restartSearchingDevices puts a
 * LAN scan and, on non-initial searches, a built-in printer probe onto searchDeviceThreadPool. The
 * LAN scan fans out one checkLanDeviceByMac task per ARP entry, and each task probes printer
 * drivers through printerFactory in tryConnectLanPrinter. Every path shares classifyDevice and
 * findExistingPrinter, the search tasks share searchTasks and discoveredAddresses, and LAN checks
 * and the built-in probe end in notifySearchFinished.
 */
package com.eldevex.kds.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import arp.ArpEntry
import arp.VendorType
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.data.persistence.storage.PrinterStorage
import com.eldevex.kds.data.service.TaskService
import com.eldevex.kds.domain.model.DeviceConfig
import com.eldevex.kds.domain.model.device.DeviceCategory
import com.eldevex.kds.domain.model.device.DeviceInterface
import com.eldevex.kds.domain.model.device.DeviceType
import com.eldevex.kds.domain.model.device.Printer
import com.eldevex.peripherals.data.ArpNDK
import app.kds.sync2.PrinterController
import app.kds.sync2.PrinterFactory
import app.kds.sync2.SyncListener
import app.kds.sync2.TableState
import events.EventRelay
import app.convert.GridPosition
import app.util.text.DeviceInfo
import network.NamedThreadPool
import network.NetworkScanner
import usb.UsbDeviceNames
import app.usecase.SavePrinterUseCase
import app.functional.BillDisplay
import app.functional.Stream
import app.functional.StringUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finds and classifies devices connected over USB, Bluetooth and LAN,
 * together with the printers built into the terminal.
 */
class DeviceService(
    context: Context,
    private val printerStorage: PrinterStorage,
    private val bltDeviceDiscoveryService: SyncListener,
    private val printerFactory: PrinterFactory,
    private val terminalUidService: TableState,
    @JvmField val taskService: TaskService,
    private val savePrinterUseCase: SavePrinterUseCase,
    private val appContext: Context
) : PrinterController {
    /**
     * Stream of PrinterController commands: PrintBatch carries newly classified devices,
     * PrintSingle carries a detached USB device, and PrintNone marks the end of a search.
     */
    @JvmField val events = EventRelay<PrinterController.PrinterCommand>()
    /**
     * Runnables handed to searchDeviceThreadPool, kept so restartSearchingDevices can pull them
     * out of the pool before starting over; checkLanDevicesByMacAddress appends to it from worker
     * threads.
     */
    private val searchTasks: MutableList<Runnable> =
        CopyOnWriteArrayList() // thread safe (lists can be changed while iterating)
    @JvmField var running: Boolean = false

    // known USB ids and their device types
    private val deviceTypeByUsbId: MutableMap<GridPosition, DeviceType> = HashMap()

    // device names that mark a known USB id as an unknown device
    private val deviceNamesByUsbId: MutableMap<GridPosition, List<String>?> = HashMap()

    // LAN addresses that are not probed for a printer model
    private val defaultAddressByType: MutableMap<DeviceCategory, List<String>> = HashMap()
    private val usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    // [xx:xx:xx] bluetooth manufacturer codes
    private val knownBltMacPrefixes: List<String> = listOf(
        "00:03:81", "54:7F:54", "00:7F:54",
        "54:E1:40", "00:1D:FA", "B4:00:16",
        "38:EF:E3", "E8:9A:FF", "22:22:8F",
        "10:1E:DA", "F4:01:18"
    )

    /**
     * Addresses where a LAN printer answered. tryConnectLanPrinter adds to it and
     * createLocalSearchThreads skips these addresses, so a printer found once is not probed again
     * by later searches of this instance.
     */
    @JvmField val discoveredAddresses: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    @JvmField val checkedAddresses: MutableList<String> = CopyOnWriteArrayList()
    /**
     * A task this pool refuses is only logged and dropped.
     */
    private val checkDeviceThreadPool: NamedThreadPool =
        NamedThreadPool("DevCheckThr", 10)
            .also { it.setRejectedExecutionHandler { _, _ -> Log.d(TAG, "CheckDeviceThreadPool rejected task!") } }

    /**
     * Runs every search task: the local scan, the built-in printer probe and one check per ARP
     * entry. A refused task is only logged, so it never runs and never reaches
     * notifySearchFinished.
     */
    private val searchDeviceThreadPool: NamedThreadPool =
        NamedThreadPool("DevSearchThr", 10).also {
            it.setRejectedExecutionHandler { _, _ -> Log.d(TAG, "SearchDeviceThreadPool rejected task!") }
        }

    /**
     * Fills the USB lookup tables before the receiver is registered. Keys are built as
     * GridPosition(first, second). classifyDevice looks a device up by the whole pair first and
     * then by row alone.
     */
    init {
        // Both tables are plain HashMaps written only in this block; later reads come from
        // taskService and the search threads.
        deviceTypeByUsbId[GridPosition(40, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(140, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(156, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(129, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(144, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(136, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(109, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(141, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(41, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(110, 1947)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(84, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(149, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(135, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(99, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(128, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(80, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(102, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(81, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(88, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(96, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(97, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(98, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(99, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(87, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(100, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(105, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(106, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(107, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(108, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(111, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(124, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(125, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(103, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(85, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(83, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(82, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(133, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(132, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(129, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(86, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(130, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(131, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(134, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(137, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(136, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(150, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(162, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(163, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(164, 2816)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22242, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22253, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22244, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22254, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22246, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22255, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22467, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22483, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22477, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22493, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22468, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22484, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22469, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22485, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22465, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22481, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22476, 9969)] = DeviceType.PAYMENT_TERMINAL
        deviceTypeByUsbId[GridPosition(22492, 9969)] = DeviceType.PAYMENT_TERMINAL

        // Entries of type PRINTER are split further in classifyDevice by the config's productId.
        // The values in that when are the same as the second numbers here, so 5156 gives
        // DeviceCategory.TORVEREN.
        deviceTypeByUsbId[GridPosition(4110, 5156)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(4272, 5156)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(4117, 5156)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(4107, 5156)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(9490, 6696)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(24592, 1027)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(85, 1137)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(8214, 8137)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(8212, 8137)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(28679, 8401)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(33054, 4070, 0)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(873, 3386, 0)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(14903, 7306, 0)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(42752, 1317, 0)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(8211, 1305)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(47728, 49610)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(47730, 49610)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(22314, 1155)] = DeviceType.PRINTER
        deviceTypeByUsbId[GridPosition(210, 12879)] = DeviceType.PRINTER

        // WEIGHT, CODE_READER and CASH_DRAWER entries only set deviceType; classifyDevice picks a
        // model and a name only for printers.
        deviceTypeByUsbId[GridPosition(22336, 1155)] = DeviceType.WEIGHT
        deviceTypeByUsbId[GridPosition(24597, 1027)] = DeviceType.WEIGHT

        deviceTypeByUsbId[GridPosition(53, 65535)] = DeviceType.CODE_READER
        deviceTypeByUsbId[GridPosition(65, 12879)] = DeviceType.CODE_READER
        deviceTypeByUsbId[GridPosition(2305, 3118)] = DeviceType.CODE_READER
        deviceTypeByUsbId[GridPosition(8732, 1529)] = DeviceType.CODE_READER

        deviceTypeByUsbId[GridPosition(535, 3386)] = DeviceType.CASH_DRAWER

        // Checked only after a type other than UNKNOWN was found. A device with this exact pair
        // whose name contains the listed text is set back to UNKNOWN.
        deviceNamesByUsbId[GridPosition(33145, 3034)] = listOf("Realtek 802.11n WLAN NIC")
        // tryConnectLanPrinter never probes the listed addresses with DeviceCategory.ELZAB_STX.
        defaultAddressByType[DeviceCategory.ELZAB_STX] = listOf("192.168.73.1")
        // USB devices attached or detached while the app runs, as the system announces them.
        appContext.registerReceiver(object : BroadcastReceiver() {
            // The work is queued on taskService instead of being done here. Any action other than
            // attach is handled as detach, which holds because the filter registers only these two
            // actions.
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without a UsbDevice extra is ignored.
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE) ?: return
                if (intent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
                    taskService.enqueue { onAttachUsbDevice(device) }
                } else {
                    taskService.enqueue { onDetachUsbDevice(device) }
                }
            }
        }, IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED).also { it.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED) })
    }

    /**
     * Saves each built-in printer that has no saved entry yet. Each category is handled in its own
     * try, so a failure on one still lets the other be tried. A supplier returns null on hardware
     * that lacks that printer, and then nothing is saved. p is this same service, passed in by
     * startDeviceSearch.
     */
    private fun addBuildInPrintersIfNotExist(p: DeviceService) {
        val listOf = listOf<Pair<DeviceCategory, () -> Printer?>>(
            Pair(DeviceCategory.SunmiInnerPrinter, { p.createSunmiInnerPrinter() }),
            Pair(DeviceCategory.IminSwiftInnerPrinter, { p.createIminSwiftInnerPrinter() })
        )


        for (pair in listOf) {
            try {
                // A config with no name, used only as the lookup key for findExistingPrinter
                // against saved INTERNAL printers of this category.
                val defineAsInternalPrinter = DeviceConfig.createPrinter(
                    null,
                    DeviceInterface.INTERNAL,
                    pair.first
                )

                val existingPrinter = p.findExistingPrinter(defineAsInternalPrinter)
                // The printer is already saved, so no probe is made and the existing entry is not
                // overwritten.
                if (existingPrinter != null) continue

                val printer: Printer = pair.second() ?: continue

                p.savePrinterUseCase.execute(SavePrinterUseCase.PrinterParams.SavePrinterParams(printer))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the config from the removed device and classifies it, which links it to any saved
     * printer. It then emits the config as PrintSingle. Failures are only printed.
     */
    private fun onDetachUsbDevice(device: UsbDevice) {
        try {
            val defineAsUsbPrinter = deviceModelFromUsb(device)
            classifyDevice(defineAsUsbPrinter)
            events.emit(PrinterController.PrinterCommand.PrintSingle().also { it.device = defineAsUsbPrinter })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * Emits PrintNone when at most one search thread is active. It is called from the finally of
     * each LAN check and of PrinterDiscoveryTask, and by the local scan when that scan queued
     * nothing, so the last task to finish does the reporting. Example: with two checks running,
     * the first to finish sees 2 and stays silent, and the second sees 1 and emits.
     */
    fun notifySearchFinished() {
        // the calling search task is still counted as active
        if (searchDeviceThreadPool.activeCount <= 1) {
            BillDisplay.measure("[DEVICE_SEARCHING]")
            events.emit(PrinterController.PrinterCommand.PrintNone())
        }
    }


    /**
     * Scans the LAN and queues one check per candidate address. Without ARP access it takes every
     * address NetworkScanner lists and wraps each one as an ArpEntry. With ARP access it reads the
     * cached table twice, once before and once after a refresh. Any exception is printed and ends
     * the scan.
     */
    private fun createLocalSearchThreads(isInitialSearch: Boolean) {
        try {
            println("[DEVICE_SEARCHING] start searching")
            BillDisplay.measure("[DEVICE_SEARCHING]")
            if (ArpNDK.ARP_NDK_DISABLED_BY_SYSTEM) { // without the ARP table every address of the network is probed
                val ipAddressesInNetwork =
                    NetworkScanner.getIpAddressesInNetwork(
                        isInitialSearch,
                        discoveredAddresses
                    ) { ip -> println("[DEVICE_SEARCHING] $ip") }
                // Duplicates, and addresses where a printer was already found, are dropped before
                // probing.
                val addr = ipAddressesInNetwork.distinct().filter { ip ->
                    !discoveredAddresses.contains(ip)
                }
                val infos: MutableList<ArpEntry> = ArrayList(addr.size)
                for (ip in addr) {
                    infos.add(ArpEntry(ip))
                }
                checkLanDevicesByMacAddress(infos)
                // No check task was queued, so no task will call notifySearchFinished; the scan
                // reports the end itself.
                if (infos.isEmpty()) {
                    notifySearchFinished()
                    return
                }
            } else {
                BillDisplay.measure("getCachedArp")
                val cachedArp = NetworkScanner.getCachedArp()


                // Entries from the current table with a known vendor are checked at once, before
                // the refresh. They are queued grouped by vendor. Entries with VendorType.UNKNOWN
                // wait for the second pass.
                val devices = cachedArp.sortedBy { arpEntry: ArpEntry -> arpEntry.vendor }.filter { arpEntry: ArpEntry ->
                    !discoveredAddresses.contains(arpEntry.address) && arpEntry.vendor !== VendorType.UNKNOWN
                }
                devices.forEach { device: ArpEntry ->
                    println(
                        "[DEVICE_SEARCHING] check before arp table refresh: " + device.vendor + "\t" +
                                device.address
                    )
                }
                checkLanDevicesByMacAddress(devices)

                // This is the same list object as discoveredAddresses, not a copy, so it also
                // holds addresses found by checks that finish during the refresh.
                val alreadyCheckedAddresses = discoveredAddresses
                BillDisplay.measure("[DEVICE_SEARCHING] BuildArpTable")
                NetworkScanner.refreshArpTable(
                    isInitialSearch, alreadyCheckedAddresses
                ) { }
                BillDisplay.measure("[DEVICE_SEARCHING] BuildArpTable")
                val arpEntries = NetworkScanner.getCachedArp()
                // Only addresses with a found printer are excluded. A known-vendor entry that was
                // probed in the first pass without success is therefore queued again, now together
                // with the UNKNOWN vendors.
                val prevDevices = arpEntries.sortedBy { arpEntry: ArpEntry -> arpEntry.vendor }.filter { arpEntry: ArpEntry ->
                    !alreadyCheckedAddresses.contains(
                        arpEntry.address
                    )
                }
                checkLanDevicesByMacAddress(prevDevices)
                // Same reason as in the branch without ARP: nothing queued means no task will
                // report the end.
                if (prevDevices.isEmpty()) {
                    notifySearchFinished()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // looks for the printers built into the terminal
    private inner class PrinterDiscoveryTask : Runnable {
        /**
         * Builds a DeviceConfig for each built-in printer that can be created on this hardware and
         * emits them all in one PrintBatch. A failing supplier is caught on its own and counts as
         * no printer. notifySearchFinished runs in finally, so the end is reported even when
         * nothing is found or an error occurs.
         */
        override fun run() {
            val p: DeviceService = this@DeviceService
            try {
                val listOf = listOf<() -> Printer?>(
                    { p.createSunmiInnerPrinter() },
                    { p.createIminSwiftInnerPrinter() })

                val arrayList = ArrayList<Printer>()

                for (supplier in listOf) {
                    var printer: Printer?
                    try {
                        printer = supplier()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        printer = null
                    }

                    if (printer != null) {
                        arrayList.add(printer)
                    }
                }

                // Nothing is emitted when neither built-in printer exists.
                if (arrayList.isNotEmpty()) {
                    val list = ArrayList<DeviceConfig>(arrayList.size)

                    for (printer in arrayList) {
                        val defineAsInternalPrinter = DeviceConfig.createPrinter(
                            printer.name,
                            DeviceInterface.INTERNAL,
                            printer.driver
                        )
                        // The config takes autoPrint from the printer's canvas mode and copies its
                        // paper width.
                        defineAsInternalPrinter.autoPrint = printer.isCanvasPrintMode
                        defineAsInternalPrinter.paperWidth = printer.paperWidth
                        list.add(defineAsInternalPrinter)
                    }

                    // Classifying links each config to its saved printer, if there is one, and
                    // then gives the config that printer's name.
                    Stream.on(list).forEach { p.classifyDevice(it) }

                    p.events.emit(PrinterController.PrinterCommand.PrintBatch(list))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                p.notifySearchFinished()
            }
        }
    }


    /**
     * Classifies an attached USB device. If no saved printer matches and the device converts to a
     * USB printer of a known type, it is saved and a toast shows the saved name. The config is
     * emitted as PrintBatch in every case, whether it was saved or not.
     */
    private fun onAttachUsbDevice(device: UsbDevice) {
        val defineAsUsbPrinter = deviceModelFromUsb(
            device
        )

        classifyDevice(defineAsUsbPrinter)
        // kind is set only when classifyDevice found a saved printer, so a matched device is not
        // saved a second time.
        if (defineAsUsbPrinter.kind == null) {
            val printer = defineAsUsbPrinter.toPrinter()
            // Configs that do not convert to a Printer, are not USB or are still UNKNOWN are only
            // emitted.
            if (printer == null) {
            } else if (printer.effectiveDeviceInterface != DeviceInterface.USB
                || printer.deviceType == DeviceType.UNKNOWN
            ) {
            } else {
                val savePrinterUseCase =
                    savePrinterUseCase.execute(
                        SavePrinterUseCase.PrinterParams.SavePrinterParams(
                            printer
                        )
                    )
                // The saved printer becomes the config's link, just as classifyDevice would set
                // it, so listeners receive its label as uniqueId.
                defineAsUsbPrinter.kind = savePrinterUseCase

                defineAsUsbPrinter.uniqueId = savePrinterUseCase.label
                val application = GoPOSKDSApplication.app()
                val message = appContext.getString(
                    R.string.device_usb_printer_connected_saved_as,
                    savePrinterUseCase.name
                )
                // Posted to the main looper because a Toast needs a thread with a Looper, and this
                // method runs through taskService.
                Handler(
                    Looper.getMainLooper()
                ).post {
                    Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        events.emit(PrinterController.PrinterCommand.PrintBatch(listOf(defineAsUsbPrinter)))
    }

    /**
     * Builds a USB DeviceConfig from the system device. The description joins manufacturer and
     * product with one space only when both are present: "Maker" and "Model" give "Maker Model", a
     * product alone gives "Model", and neither gives an empty string. productId and vendorId are
     * passed to createUsbDevice in that order.
     */
    private fun deviceModelFromUsb(device: UsbDevice): DeviceConfig {
        val deviceName = UsbDeviceNames.getDeviceName(device)
        var description = ""
        if (StringUtils.isNotEmpty(device.manufacturerName)) {
            description += device.manufacturerName
        }
        if (StringUtils.isNotEmpty(device.productName)) {
            if (StringUtils.isNotEmpty(description)) {
                description += " "
            }
            description += device.productName
        }
        return DeviceConfig.createUsbDevice(
            StringUtils.upperFirstCase(deviceName),
            description, device.productId, device.vendorId
        )
    }

    /**
     * Drops the recorded search tasks and starts a new search, all on taskService. Tasks that are
     * already running are not stopped here, so they may still emit results.
     * createLocalSearchThreads gets the negation of isInitialSearch, and the built-in probe runs
     * only when isInitialSearch is false. Example: restartSearchingDevices() queues
     * createLocalSearchThreads(true) plus PrinterDiscoveryTask, while
     * restartSearchingDevices(true) queues only createLocalSearchThreads(false).
     */
    fun restartSearchingDevices(isInitialSearch: Boolean = false) {
        taskService.enqueue {
            searchTasks.forEach(this.searchDeviceThreadPool::remove)
            searchTasks.clear()
            val booleanF = !isInitialSearch
            val arrayListOf = ArrayList<Runnable>(listOf(Runnable {
                createLocalSearchThreads(booleanF)
            }))

            if (!isInitialSearch) {
                arrayListOf.add(this.PrinterDiscoveryTask())
            }
            // Recorded before they run, so a later restart can find them.
            searchTasks.addAll(arrayListOf)
            arrayListOf.forEach {
                searchDeviceThreadPool.execute(it)
            }
        }
    }

    /**
     * Returns true when the driver factory creates a driver for device and setTimeout(1000) does
     * not throw. It returns false on any Throwable, which is printed. Nothing is written to
     * printerStorage here.
     */
    override fun savePrinter(device: Printer): Boolean {
        return try { // test printer connection
            printerStorage.printerDriverFactory.create(
                device, printerStorage
                    .buildPrintJobConfig(device)
            ).setTimeout(1000)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Sets the type, model and name of [deviceDataModel] from its identifiers
     * and links it to an already saved printer.
     *
     * @param deviceDataModel
     */
    override fun classifyDevice(deviceDataModel: DeviceConfig) {
        // For USB, the type comes from the id tables, then a printer model and a generated name
        // come from productId.
        if (deviceDataModel.connection === DeviceInterface.USB) {
            val usbDeviceIdPair =
                GridPosition(
                    deviceDataModel.vendorId, deviceDataModel
                        .productId
                )
            // Exact pair first; if none matches, the first entry with the same row is used.
            // HashMap order is unspecified, so when several entries share that row, the type
            // picked depends on iteration order.
            var deviceType = deviceTypeByUsbId.entries.firstOrNull { usbDeviceIdPair == it.key }
            if (deviceType == null) {
                deviceType = deviceTypeByUsbId.entries.firstOrNull { usbDeviceIdPair.row == it.key.row }
            }
            // With no match, the config keeps the deviceType it already had.
            if (deviceType != null) {
                deviceDataModel.deviceType = deviceType.value
            }
            // The name list is looked up by the exact pair only, never through the row fallback.
            if (deviceDataModel.deviceType !== DeviceType.UNKNOWN) {
                val names = deviceNamesByUsbId[usbDeviceIdPair]
                if (names != null && !names.isEmpty() &&
                    names.any { s: String ->
                        deviceDataModel.name.contains(s)
                    }
                ) {
                    deviceDataModel.deviceType = DeviceType.UNKNOWN
                }
            }
            if (deviceDataModel.deviceType == DeviceType.PRINTER) {
                // Model from productId. Example: productId 6696 gives DeviceCategory.NOVITUS. A
                // value not listed gives null and leaves both model and name as they were.
                val printer = when (deviceDataModel.productId) {
                    1027 -> DeviceCategory.EMAR
                    1155, 49610 -> DeviceCategory.ELZAB_STX
                    5156 -> DeviceCategory.TORVEREN
                    6696 -> DeviceCategory.NOVITUS
                    12879 -> DeviceCategory.Sunmi
                    1137, 8137, 8401, 7306, 1317, 1305, 3034, 3386, 4070 -> DeviceCategory.EPSON
                    else -> null
                }

                // An existing model is kept; only an empty one is filled.
                if (printer != null && deviceDataModel.model == null) {
                    deviceDataModel.model = printer
                }
                val appContext = appContext
                // A generated name is this prefix plus a per-model label, such as device_epson for
                // EPSON. It is replaced at the end by the saved printer's name when one is linked.
                val str = appContext.getString(R.string.device_duplicated_enumeration) + " "
                if (printer == DeviceCategory.TORVEREN || printer == DeviceCategory.TORVEREN_OLD) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_epson_compatible)
                } else if (printer == DeviceCategory.ELZAB_STX) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_elzab)
                } else if (printer == DeviceCategory.EPSON) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_epson)
                    // Only the EPSON case turns on statusCheck.
                    deviceDataModel.statusCheck = true
                } else if (printer == DeviceCategory.NOVITUS) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_novitus)
                } else if (printer == DeviceCategory.EMAR) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_printer)
                } else if (printer == DeviceCategory.Sunmi) {
                    deviceDataModel.name = str + appContext.getString(R.string.device_sunmi)
                }
            }
        } else if (deviceDataModel.connection === DeviceInterface.BLUETOOTH) {
            // Bluetooth checks run in this order, and the first hit wins: a known prefix in the
            // address, then a name with temo or trio, then RNBT, then a model from the name for
            // configs already typed PRINTER, then the address prefix test. Name tests ignore case.
            // Example: a device named "TRIO-2" becomes PRINTER and its model is left untouched.
            val bltDeviceAddress = deviceDataModel.deviceAddress
            // contains is used, so a listed prefix matches at any position in the address, not
            // only at the start.
            if (bltDeviceAddress != null && knownBltMacPrefixes.any { bltDeviceAddress.contains(it) }) {
                deviceDataModel.deviceType = DeviceType.PAYMENT_TERMINAL
            } else if (StringUtils.containsIgnoreCase(deviceDataModel.name, "temo") ||
                StringUtils.containsIgnoreCase(deviceDataModel.name, "trio")
            ) {
                deviceDataModel.deviceType = DeviceType.PRINTER
            } else if (StringUtils.containsIgnoreCase(deviceDataModel.name, "RNBT")) {
                deviceDataModel.deviceType = DeviceType.WEIGHT
            } else if (deviceDataModel.deviceType == DeviceType.PRINTER) {
                // Reached only by configs already typed PRINTER that were not caught above. A name
                // with none of the listed words falls back to DeviceCategory.TORVEREN.
                deviceDataModel.model = if (StringUtils.containsIgnoreCase(
                        deviceDataModel.name,
                        "torveren"
                    ) ||
                    StringUtils.containsIgnoreCase(deviceDataModel.name, "temo") ||
                    StringUtils.containsIgnoreCase(deviceDataModel.name, "semo")
                ) {
                    DeviceCategory.TORVEREN
                } else if (StringUtils.containsIgnoreCase(
                        deviceDataModel.name,
                        "novitus"
                    ) || StringUtils.containsIgnoreCase(deviceDataModel.name, "deon")
                ) {
                    DeviceCategory.NOVITUS
                } else DeviceCategory.TORVEREN
            } else if (deviceDataModel.deviceAddress != null && deviceDataModel.deviceAddress.startsWith(
                    "74:F7:F6",
                    false
                )
            ) {
                // The prefix test is case-sensitive because ignoreCase is false. A match sets both
                // type and model.
                deviceDataModel.deviceType = DeviceType.PRINTER
                deviceDataModel.model = DeviceCategory.Sunmi
            }
        }
        // Runs for every connection. kind is overwritten even with null, so an earlier link is
        // cleared, and findExistingPrinter may also fill in the type and name of an UNKNOWN
        // config.
        val galDevice = findExistingPrinter(deviceDataModel)
        deviceDataModel.kind = galDevice
        if (galDevice != null) {
            deviceDataModel.uniqueId = galDevice.label
        }

        // A linked saved printer's name replaces any generated name.
        if (deviceDataModel.kind != null) {
            deviceDataModel.name = deviceDataModel.kind!!.name
        }
    }

    /**
     * Saves the printers built into this terminal when they are not saved yet.
     */
    override fun startDeviceSearch() {
        // Only queues addBuildInPrintersIfNotExist; this call does not start the LAN scan.
        taskService.enqueue { addBuildInPrintersIfNotExist(this) }
    }


    /**
     * Returns a Printer for the built-in printer when DeviceInfo reports a device that has one. A
     * driver must be created and accept setCopies(1000); any failure there gives null. The paper
     * width is 48 when Build.BRAND and Build.PRODUCT, or Build.DEVICE, contain one of the listed
     * strings (for example a Build.DEVICE containing "t2s"), and 32 otherwise. All these tests
     * ignore case and match anywhere in the string.
     */
    fun createSunmiInnerPrinter(): Printer? {
        if (DeviceInfo.deviceIsSunmiWithBuildInPrinter()) {
            val paperWidth = if ((StringUtils.containsIgnoreCase(Build.BRAND, "SUNMI") &&
                        StringUtils.containsIgnoreCase(Build.PRODUCT, "t2")) ||
                StringUtils.containsIgnoreCase(Build.DEVICE, "V3_MIX") ||
                StringUtils.containsIgnoreCase(
                    Build.DEVICE,
                    "D2s_PLUS_2nd_STGL"
                ) ||
                StringUtils.containsIgnoreCase(Build.DEVICE, "T2s") ||
                StringUtils.containsIgnoreCase(Build.DEVICE, "T3")
            ) 48 else 32
            val driver = Printer(
                terminalUidService.getTerminal().uniqueId, "Wbudowana drukarka Sunmi",
                null, null, null, DeviceCategory.SunmiInnerPrinter,
                DeviceInterface.INTERNAL, 0, null, false
            )

            driver.isCanvasPrintMode = true
            driver.paperWidth = paperWidth
            return try {
                printerFactory.create(driver, printerStorage.buildPrintJobConfig(driver))
                    .setCopies(1000)
                driver
            } catch (ignore: Exception) {
                null
            }
        }
        return null
    }

    /**
     * Returns null unless DeviceInfo reports this device. printerFactory.create sits outside any
     * try, so a failure there propagates to the caller; both callers catch it. A setCopies failure
     * gives null. Otherwise the connection is cancelled, with errors ignored, and the printer with
     * paper width 32 is returned.
     */
    fun createIminSwiftInnerPrinter(): Printer? {
        if (!DeviceInfo.deviceIsIminSwift()) {
            return null
        }
        val printer = Printer(
            terminalUidService.getTerminal().uniqueId, "Wbudowana drukarka Imin",
            null, null, null, DeviceCategory.IminSwiftInnerPrinter,
            DeviceInterface.INTERNAL, 0, null, false
        )

        printer.paperWidth = 32
        val buildPrintJobConfig = printerStorage.buildPrintJobConfig(printer)
        val create = printerFactory.create(printer, buildPrintJobConfig)
        try {
            create.setCopies(1000)
        } catch (ignore: Exception) {
            return null
        }

        try {
            create.cancel()
        } catch (ignore: Exception) {
        }
        return printer
    }

    /**
     * Queues one checkLanDeviceByMac task per entry and records each one in searchTasks so
     * restartSearchingDevices can remove it. Once the pool is shut down, the task is still
     * recorded but not executed. An empty list queues nothing.
     */
    fun checkLanDevicesByMacAddress(list: List<ArpEntry>) {
        val taskList = list.map { arpEntry: ArpEntry ->
            Runnable { checkLanDeviceByMac(arpEntry) }
        }
        taskList.forEach {
            searchTasks.add(it)
            if (!searchDeviceThreadPool.isShutdown) {
                searchDeviceThreadPool.execute(it)
            }
        }
    }

    /**
     * Probes address with each category in list order and returns true on the first one that
     * connects. Before that, the connected printer is recorded in discoveredAddresses, classified
     * and emitted as PrintBatch. Connection errors are swallowed and the next category is tried.
     * Returns false when no category connects.
     */
    fun tryConnectLanPrinter(list: List<DeviceCategory>, arpEntry: ArpEntry): Boolean {
        val address: String = arpEntry.address
        for (printer: DeviceCategory in list) {
            // Addresses listed for this category in defaultAddressByType are never probed with it.
            if ((defaultAddressByType.containsKey(printer) && (defaultAddressByType[printer]!!
                    .contains(address) || false))
            ) {
                continue
            }
            val vendorType = arpEntry.vendor
            // A known vendor tries only its own category, VendorType.UNKNOWN tries every category,
            // and any other vendor tries none. Example: vendor EPSON with [EPSON, Sunmi] tries
            // EPSON only, and vendor ELZAB with that list returns false without connecting.
            val tryConnectLanDevice: Boolean = when (vendorType) {
                VendorType.TORVEREN -> printer === DeviceCategory.TORVEREN
                VendorType.NOVITUS -> printer === DeviceCategory.NOVITUS
                VendorType.EPSON -> printer === DeviceCategory.EPSON
                VendorType.ELZAB -> printer === DeviceCategory.ELZAB_STX
                VendorType.SUNMI -> printer === DeviceCategory.Sunmi
                VendorType.UNKNOWN -> true
                else -> false
            }
            if (!tryConnectLanDevice) {
                continue
            }
            val isElzab = printer === DeviceCategory.ELZAB_STX
            // Other categories connect once, with no port given. setCopies(1000) on the new
            // connection is the test, and any exception moves on to the next category.
            if (!isElzab) {
                try {
                    val printer2: Printer =
                        Printer.createLanTestPrinter(printer, address, null, null)

                    printerFactory.create(printer2, printerStorage.buildPrintJobConfig(printer2)).setCopies(1000)
                    println("[DEVICE_SEARCHING] " + address + " FIND PRINTER :" + printer.name)
                    // Recorded before emitting, so later scans skip this address.
                    discoveredAddresses.add(address)
                    val lanPrinter: DeviceConfig = DeviceConfig.createLanPrinter(printer2.name, printer2.getParameter("ip_address"), printer2.getParameter("mac_address"), printer2.port, printer2.driver)
                    classifyDevice(lanPrinter)
                    events.emit(PrinterController.PrinterCommand.PrintBatch(listOf(lanPrinter)))
                    return true
                } catch (unused: Exception) {
                }
            } else {
                // ELZAB printers are probed on each of their known ports
                val all = listOf(1001, 1002, 5001, 5002, 6001, 6002)
                // Ports are tried in this order, and the first connection that accepts
                // setCopies(500) wins. A failure to build the test printer or the connection moves
                // on to the next port.
                for (port in all) {
                    val printer3: Printer = try {
                        Printer.createLanTestPrinter(printer, address, null, port)
                    } catch (unused: Exception) {
                        continue
                    }
                    val connection = try {
                        printerFactory.create(printer3, printerStorage.buildPrintJobConfig(printer3))
                    } catch (unused: Exception) {
                        continue
                    }
                    try {
                        connection.setCopies(500)
                        println("[DEVICE_SEARCHING] " + address + " FIND PRINTER :" + printer.name)
                        discoveredAddresses.add(address)
                        val lanPrinter: DeviceConfig = DeviceConfig.createLanPrinter(printer3.name, printer3.getParameter("ip_address"), printer3.getParameter("mac_address"), printer3.port, printer3.driver)
                        classifyDevice(lanPrinter)
                        events.emit(PrinterController.PrinterCommand.PrintBatch(listOf(lanPrinter)))
                        return true
                    } catch (unused: Exception) {
                    }
                }
            }
        }
        return false
    }

    /**
     * Task body for one ARP entry. It tries DeviceCategory.EPSON and then DeviceCategory.Sunmi
     * through tryConnectLanPrinter and logs when neither answers. The finally calls
     * notifySearchFinished, so every check counts toward the end of the search, whether it found
     * something, found nothing or failed.
     */
    private fun checkLanDeviceByMac(arpEntry: ArpEntry) {
        val arpDevice = "CheckLanDeviceByMac/" + arpEntry.address + "/" + arpEntry.vendor
        BillDisplay.measure(arpDevice)
        try {
            val address = arpEntry.address
            val mac = arpEntry.mac
            println("[DEVICE_SEARCHING] $address - $mac   \t - start checking")

            val found: Boolean = tryConnectLanPrinter(
                listOf(
                    DeviceCategory.EPSON, DeviceCategory.Sunmi
                ), arpEntry
            )
            if (!found) {
                println("[DEVICE_SEARCHING] $address - $mac   \t - not a supported device")
            }
        } catch (exception: Exception) {
            println("[DEVICE_SEARCHING] ERROR - " + exception.message)
            exception.printStackTrace()
        } finally {
            BillDisplay.measure(arpDevice)
            notifySearchFinished()
        }
    }

    /**
     * Looks up the saved printer matching the config by connection type and returns the first
     * match, or null. USB, Bluetooth and INTERNAL lookups require the current terminal's uid; LAN
     * matches by ip_address alone, on any terminal. Other connection types always give null.
     */
    fun findExistingPrinter(deviceDataModel: DeviceConfig): Printer? {
        val printers = this.printerStorage.printers.filterIsInstance<Printer>()
        val printerUid = this.terminalUidService.getTerminal().uniqueId

        var printer: Printer? = null

        when (deviceDataModel.connection) {
            DeviceInterface.USB -> {
                var usbPrinter: Printer? = null

                for (candidate: Printer in printers)
                    // Compares the saved usbVendorId with the config's productId, and the saved
                    // usbProductId with its vendorId.
                    if (candidate.terminalUid == printerUid && candidate.effectiveDeviceInterface === DeviceInterface.USB && candidate.usbVendorId == deviceDataModel.productId && candidate.usbProductId == deviceDataModel.vendorId) {

                        usbPrinter = candidate
                        break
                    }

                printer = usbPrinter
            }
            DeviceInterface.BLUETOOTH -> {
                var bltPrinter: Printer? = null
                for (candidate: Printer in printers) {
                    // A Bluetooth printer matches when its saved blt_device_name parameter equals
                    // the config's name.
                    if (candidate.terminalUid == this.terminalUidService.getTerminal().uniqueId && candidate.effectiveDeviceInterface === DeviceInterface.BLUETOOTH && candidate.getParameter(
                            "blt_device_name"
                        ) == deviceDataModel.name
                    ) {
                        bltPrinter = candidate
                        break
                    }
                }
                printer = bltPrinter
            }
            DeviceInterface.LAN -> {
                var lanPrinter: Printer? = null

                for (candidate: Printer in printers) {
                    if (candidate.effectiveDeviceInterface == DeviceInterface.LAN
                        && candidate.getParameter("ip_address") == deviceDataModel.host) {
                        lanPrinter = candidate
                        break
                    }
                }
                printer = lanPrinter
            }

            DeviceInterface.INTERNAL -> {
                var internalPrinter: Printer? = null
                // Internal printers are searched only for configs typed PRINTER, and a candidate
                // matches when its driver equals the config's model.
                if (deviceDataModel.deviceType === DeviceType.PRINTER) {
                    for (candidate: Printer in printers) {
                        if (candidate.terminalUid == printerUid && candidate.effectiveDeviceInterface === DeviceInterface.INTERNAL && candidate.driver == deviceDataModel.model) {
                            internalPrinter = candidate
                            break
                        }
                    }
                }
                printer = internalPrinter

            }
            else -> {}
        }

        // An UNKNOWN config takes its type and name from the match. A config with a known type
        // keeps its own values here, though classifyDevice copies the saved name afterwards
        // anyway.
        if (deviceDataModel.deviceType === DeviceType.UNKNOWN && printer != null) {
            deviceDataModel.deviceType = printer.deviceType
            deviceDataModel.name = printer.name
        }
        return printer
    }

    companion object {
        private const val TAG: String = "DeviceService"
    }
}
