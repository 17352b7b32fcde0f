/*
 * Prints kitchen order slips for bill lines on a printer and records in the order printout store
 * which preparation statuses have been printed. printToPrinter keeps only lines whose preparation
 * status matches the configured setting. It then looks up stored printouts by preparation unique
 * id, creates and stores records for lines that lack one, and prints each queued line in turn,
 * marking its record printed. A BillLineBatch carries the progress: printed lines go to
 * pendingLines, and the first failure stops the run, keeping the exception and the failing line.
 * continuePrinting resumes with a given line list and an existing batch.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.BillLineBatch;
import com.eldevex.kds.domain.model.OrderPrintout;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.device.Printer;
import printer2.PrinterDriver;
import printing.PrintoutBuilder;
import printout.PrintJob;
import printout.PrintJobType;
import printout.PrintoutModel;
import app.db.OrderPrintoutDao;
import app.kds.sync2.BillBuilder;
import settings.SettingKey;
import app.kds.order.OrderStatus;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class KdsOrderPrintoutService implements BillBuilder {
   /**
    * Source of the printout preparation status and of the split-position flag, both read on every
    * call.
    */
   public final SettingsStorage settingStorage;
   /**
    * Supplies the selected printer, the driver factory and the print job configuration for a
    * printer.
    */
   public final PrinterStorage printerStorage;
   /**
    * Queried by preparation unique ids and written back with put and putAll.
    */
   public final OrderPrintoutDao orderPrintoutRepository;

   public KdsOrderPrintoutService(SettingsStorage settingStorage, PrinterStorage printerStorage, OrderPrintoutDao orderPrintoutRepository) {
      this.settingStorage = settingStorage;
      this.printerStorage = printerStorage;
      this.orderPrintoutRepository = orderPrintoutRepository;
   }

   @Override
   public final synchronized BillLineBatch build(Bill bill, AbstractList orderBillLines) {
      return this.printToPrinter(this.printerStorage.selectedPrinter, bill, orderBillLines);
   }

   /**
    * Returns null when billLines is empty, printer is null, the factory yields no driver, or the
    * status setting is unset. Otherwise it returns a batch where sentLines still holds the lines
    * not yet printed if a print failed, and failedLines holds lines skipped because their printout
    * was already printed.
    */
   public final BillLineBatch printToPrinter(Printer printer, Bill bill, List<? extends BillLine> billLines) {
      if (!billLines.isEmpty()) {
         OrderStatus orderPrintoutStatus = this.settingStorage.getEnumSetting(OrderStatus.class, SettingKey.ORDER_PRINTOUT_STATUS_PREPARATION);
         PrinterStorage printerStorage = this.printerStorage;
         PrinterDriver printerDriver;
         if (printer == null) {
            printerDriver = null;
         } else {
            // A new driver is built on each call from the printer and its job configuration.
            printerDriver = printerStorage.printerDriverFactory.createDriver(printer, printerStorage.buildPrintJobConfig(printer));
         }

         if (printerDriver != null && orderPrintoutStatus != null && printer != null) {
            ArrayList<BillLine> pendingLines = new ArrayList<>();
            ArrayList<BillLine> sentLines = new ArrayList<>();
            ArrayList<BillLine> failedLines = new ArrayList<>();
            // All lists start empty; sentLines serves as the work queue of the print loop below
            // and pendingLines collects lines once printed.
            BillLineBatch printProgression = new BillLineBatch();
            printProgression.pendingLines = pendingLines;
            printProgression.sentLines = sentLines;
            printProgression.lastLine = null;
            printProgression.error = null;
            printProgression.failedLines = failedLines;
            // Read once per call; when true, a line with an amount above 1 is printed as separate
            // copies.
            Boolean shouldSplitPosition = this.settingStorage.getBooleanSetting(SettingKey.ORDER_PRINTOUT_SPLIT_POSITION_ENABLE);

            // lines whose preparation status is the one configured for order printouts
            ArrayList<BillLine> statusOrderBillLines = new ArrayList<>();
            Iterator<? extends BillLine> iterator = billLines.iterator();
            while (iterator.hasNext()) {
               BillLine line = iterator.next();
               StatusPreparation preparation = line.getStatusPreparation();
               // orderPrintoutStatus is non-null here, so a line without a preparation never
               // matches.
               if ((preparation != null ? preparation.getStatusPreparation2() : null) == orderPrintoutStatus) {
                  statusOrderBillLines.add(line);
               }
            }

            // Null ids are dropped before the lookup; an id found on two lines is added twice.
            ArrayList<String> uniqueIdList = new ArrayList<>();
            for (BillLine line : statusOrderBillLines) {
               StatusPreparation preparation = line.getStatusPreparation();
               String uniqueId;
               if (preparation != null) {
                  uniqueId = preparation.getUniqueId();
               } else {
                  uniqueId = null;
               }

               if (uniqueId != null) {
                  uniqueIdList.add(uniqueId);
               }
            }

            OrderPrintoutDao orderPrintoutRepository = this.orderPrintoutRepository;
            // Raw list: its items are cast to OrderPrintout below, and addAll is later called on
            // the list the DAO returned.
            List existingPrintouts = orderPrintoutRepository.findByStatusPreparationUniqueIds(uniqueIdList);
            ArrayList<OrderPrintout> newOrdersToPrint = new ArrayList<>();
            for (BillLine line : statusOrderBillLines) {
               OrderPrintout oldProgression = null;
               // Linear search for the first stored printout whose preparation unique id equals
               // the line's; Objects.equals treats two nulls as equal.
               for (Object candidate : existingPrintouts) {
                  StatusPreparation printoutPreparation = ((OrderPrintout) candidate).getStatusPreparation();
                  String printoutUniqueId = printoutPreparation != null ? printoutPreparation.getUniqueId() : null;
                  StatusPreparation linePreparation = line.getStatusPreparation();
                  if (Objects.equals(printoutUniqueId, linePreparation != null ? linePreparation.getUniqueId() : null)) {
                     oldProgression = (OrderPrintout) candidate;
                     break;
                  }
               }

               if (oldProgression != null) {
                  // A record already marked printed is not printed again: its line is parked in
                  // failedLines and never reaches the print loop.
                  if (oldProgression.isPrintedSuccessful()) {
                     printProgression.failedLines.add(line);
                     continue;
                  }

                  // A stored but unprinted record comes from an earlier run that did not finish,
                  // so the line is queued again.
                  printProgression.sentLines.add(line);
               } else {
                  // No stored record yet, so a new one is made for this preparation. Two lines
                  // with the same id and no stored record each get their own new record, because
                  // existingPrintouts is not updated inside this loop.
                  OrderPrintout orderPrintout = new OrderPrintout();
                  orderPrintout.setStatusPreparation(line.getStatusPreparation());
                  newOrdersToPrint.add(orderPrintout);
                  printProgression.sentLines.add(line);
               }
            }

            // New records are stored before any printing, so the store already lists every queued
            // preparation even if printing stops midway.
            orderPrintoutRepository.putAll(newOrdersToPrint);
            // Adding the new records to the lookup list lets the print loop find a printout for
            // lines that had no prior record; without it those lines would reach the
            // NoSuchElementException below.
            existingPrintouts.addAll(newOrdersToPrint);

            // Always takes the head of sentLines. A successful print removes it, so the next line
            // moves to index 0, and a failure returns at once, so the loop ends normally only when
            // sentLines is empty.
            nextLine:
            while (!printProgression.sentLines.isEmpty()) {
               BillLine line = printProgression.sentLines.get(0);
               for (OrderPrintout printout : (List<OrderPrintout>) existingPrintouts) {
                  String printoutUniqueId = printout.getStatusPreparation().getUniqueId();
                  if (Objects.equals(printoutUniqueId, line.getStatusPreparation().getUniqueId())) {
                     try {
                        boolean withoutSplit = !shouldSplitPosition;
                        PrintoutBuilder printoutBuilder = new PrintoutBuilder(bill, line, withoutSplit);
                        // Example: with splitting on and an amount of 2.7, (int) 2.7 = 2, so the
                        // same items are added twice to one PrintoutModel and sent as one batch.
                        // An amount of 1.0 is not above 1.0 and takes the single-print branch, as
                        // does any amount when splitting is off.
                        if (shouldSplitPosition && line.getAmount() > 1.0) {
                           PrintoutModel printoutModel = new PrintoutModel();
                           ArrayList items = printoutBuilder.getItems();
                           int amount = (int) line.getAmount().doubleValue();
                           for (int i = 0; i < amount; i++) {
                              printoutModel.addItems(PrintJobType.KDS_ORDER_PRINTOUT, items);
                           }

                           printerDriver.printBatch(printoutModel);
                        } else {
                           ArrayList items = printoutBuilder.getItems();
                           PrintJobType printJobType = PrintJobType.KDS_ORDER_PRINTOUT;
                           printerDriver.printPrintouts(items, new PrintJob(printJobType));
                        }
                     } catch (Exception e) {
                        printProgression.error = e;
                        printProgression.lastLine = line;
                        return printProgression;
                     }

                     // Marked and stored only after the driver call returned, so a record flagged
                     // printed always had a print call that did not throw.
                     printout.markPrinted();
                     orderPrintoutRepository.put(printout);
                     // remove(Object) drops the first element equal to line, and the line is then
                     // counted as printed in pendingLines.
                     printProgression.sentLines.remove(line);
                     printProgression.pendingLines.add(line);
                     continue nextLine;
                  }
               }

               // Reached only when neither a stored nor a new printout has the head line's unique
               // id.
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            return printProgression;
         }
      }

      return null;
   }

   /**
    * Uses the selected printer and returns null under the same conditions as printToPrinter,
    * otherwise the given batch. Unlike printToPrinter, it neither filters by preparation status
    * nor skips records already marked printed, so every line in the list is printed. The caller's
    * orderBillLines is consumed: each printed line is removed from it and appended to
    * pendingLines, so the list must support remove.
    */
   public final BillLineBatch continuePrinting(Bill bill, List<BillLine> orderBillLines, BillLineBatch printProgression) {
      if (!orderBillLines.isEmpty()) {
         OrderStatus orderPrintoutStatus = this.settingStorage.getEnumSetting(OrderStatus.class, SettingKey.ORDER_PRINTOUT_STATUS_PREPARATION);
         PrinterStorage printerStorage = this.printerStorage;
         Printer printer = printerStorage.selectedPrinter;
         PrinterDriver printerDriver;
         if (printer == null) {
            printerDriver = null;
         } else {
            printerDriver = printerStorage.printerDriverFactory.createDriver(printer, printerStorage.buildPrintJobConfig(printer));
         }

         if (printerDriver != null && orderPrintoutStatus != null && printer != null) {
            // Clears the previous failure so the batch reports only this run's error, if any.
            printProgression.error = null;
            printProgression.lastLine = null;
            Boolean shouldSplitPosition = this.settingStorage.getBooleanSetting(SettingKey.ORDER_PRINTOUT_SPLIT_POSITION_ENABLE);
            ArrayList<String> uniqueIdList = new ArrayList<>();
            Iterator<BillLine> iterator = orderBillLines.iterator();
            while (iterator.hasNext()) {
               StatusPreparation preparation = iterator.next().getStatusPreparation();
               String uniqueId;
               if (preparation != null) {
                  uniqueId = preparation.getUniqueId();
               } else {
                  uniqueId = null;
               }

               if (uniqueId != null) {
                  uniqueIdList.add(uniqueId);
               }
            }

            OrderPrintoutDao orderPrintoutRepository = this.orderPrintoutRepository;
            List existingPrintouts = orderPrintoutRepository.findByStatusPreparationUniqueIds(uniqueIdList);
            ArrayList<OrderPrintout> newOrdersToPrint = new ArrayList<>();
            for (BillLine line : orderBillLines) {
               OrderPrintout oldProgression = null;
               for (Object candidate : existingPrintouts) {
                  StatusPreparation printoutPreparation = ((OrderPrintout) candidate).getStatusPreparation();
                  String printoutUniqueId = printoutPreparation != null ? printoutPreparation.getUniqueId() : null;
                  StatusPreparation linePreparation = line.getStatusPreparation();
                  if (Objects.equals(printoutUniqueId, linePreparation != null ? linePreparation.getUniqueId() : null)) {
                     oldProgression = (OrderPrintout) candidate;
                     break;
                  }
               }

               // Existing records are reused whatever their printed flag; only missing ones are
               // created and stored.
               if (oldProgression == null) {
                  OrderPrintout orderPrintout = new OrderPrintout();
                  orderPrintout.setStatusPreparation(line.getStatusPreparation());
                  newOrdersToPrint.add(orderPrintout);
               }
            }

            orderPrintoutRepository.putAll(newOrdersToPrint);
            existingPrintouts.addAll(newOrdersToPrint);

            // Same head-of-list loop as printToPrinter, but over the caller's list, so the batch's
            // sentLines is not touched here.
            nextLine:
            while (!orderBillLines.isEmpty()) {
               BillLine line = orderBillLines.get(0);
               for (OrderPrintout printout : (List<OrderPrintout>) existingPrintouts) {
                  String printoutUniqueId = printout.getStatusPreparation().getUniqueId();
                  if (Objects.equals(printoutUniqueId, line.getStatusPreparation().getUniqueId())) {
                     try {
                        PrintoutBuilder printoutBuilder = new PrintoutBuilder(bill, line, !shouldSplitPosition.booleanValue());
                        if (shouldSplitPosition && line.getAmount() > 1.0) {
                           PrintoutModel printoutModel = new PrintoutModel();
                           ArrayList items = printoutBuilder.getItems();
                           int amount = (int) line.getAmount().doubleValue();
                           for (int i = 0; i < amount; i++) {
                              printoutModel.addItems(PrintJobType.KDS_ORDER_PRINTOUT, items);
                           }

                           printerDriver.printBatch(printoutModel);
                        } else {
                           printerDriver.printPrintouts(printoutBuilder.getItems(), new PrintJob(PrintJobType.KDS_ORDER_PRINTOUT));
                        }
                     } catch (Exception e) {
                        printProgression.error = e;
                        printProgression.lastLine = line;
                        return printProgression;
                     }

                     printout.markPrinted();
                     orderPrintoutRepository.put(printout);
                     orderBillLines.remove(line);
                     printProgression.pendingLines.add(line);
                     continue nextLine;
                  }
               }

               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            return printProgression;
         }
      }

      return null;
   }
}
