/*
 * Implements RemoteApi by copying domain objects field by field into the server's request records
 * and passing them to ServerApi. Terminal install and reinstall share one call, which sends the
 * terminal's details and maps the reply back into a new TerminalInfo. Batch preparation statuses
 * go through context.client to the master terminal found via the SyncContext instead, and are
 * dropped when there is no master terminal.
 */
package app.sync2;

import app.provider.api.ServerApi;
import details.DetailsModel;
import app.activity.EmployeeActivityDto;
import app.mapping.EmployeeActivityMapper;
import app.sync.record.SyncRecord;
import properties.PropertyEntry;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TerminalSettings;
import requests.SyncRequest;
import app.model.session.SessionRecord;
import app.terminal.sync.SyncContext;
import app.kds.order.TerminalType;

import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.KeyValue;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SyncProvider implements RemoteApi {
   /**
    * Carries every call except the batch status upload, which uses context.client.
    */
   public final ServerApi api;
   public final SyncContext context;

   public SyncProvider(ServerApi api, SyncContext context) {
      this.api = api;
      this.context = context;
   }

   @Override
   public void sendPrinter(Printer printer) {
   }

   /**
    * Only id is passed on, to deleteItem; the second argument is not used.
    */
   @Override
   public void sendCall(String id, String ignored) throws ConnectionException {
      api.deleteItem(id);
   }

   /**
    * Maps the whole list with EmployeeActivityMapper and sends it in one sendItems call; the
    * unchecked cast expects mapList to yield EmployeeActivityDto elements.
    */
   @Override
   public void syncEmployeeActivities(List<EmployeeActivity> list) throws ConnectionException {
      api.sendItems((List<EmployeeActivityDto>) new EmployeeActivityMapper().mapList(list));
   }

   /**
    * Builds the request from uniqueId, priority, name, appVersion and ipAddress in that order,
    * plus the current time, the KDS type name and the properties as PropertyEntry pairs; null
    * properties become an empty list. The reply's uid, name, id, version and ipAddress fill the
    * new TerminalInfo in that order, with null third and sixth and false last. Reply properties
    * become KeyValue entries with 0 as their first value, and stay null when the reply has none.
    */
   @Override
   public TerminalInfo installTerminal(TerminalInfo terminalInfo) throws ProviderException {
      String id = terminalInfo.uniqueId;
      Integer priority = terminalInfo.priority;
      String name = terminalInfo.name;
      String address = terminalInfo.appVersion;
      String requestVersion = terminalInfo.ipAddress;
      Date date = new Date();
      String typeString = TerminalType.KDS.name();


      ArrayList<PropertyEntry> properties = new ArrayList<>();
      if (terminalInfo.properties != null) {
         for (KeyValue property : terminalInfo.properties) {
            properties.add(new PropertyEntry(property.key, property.value));
         }
      }
      DetailsModel request = new DetailsModel(id, priority, name, address, requestVersion, date, typeString, properties);
      DetailsModel response = api.validateOrder(request);

      String responseId = response.uid;
      String responseName = response.name;
      int responsePriority = response.id;
      String responseAddress = response.version;

      // mapping
      String version = response.ipAddress;
      List<PropertyEntry> propertiesApi = response.properties;
      ArrayList<KeyValue> properties2 = (propertiesApi == null
            ? null :
            new ArrayList<>());

      if (propertiesApi != null) {
         for (PropertyEntry property : propertiesApi) {
            properties2.add(new KeyValue(0, property.key, property.value));
         }
      }

      return new TerminalInfo(responseId, responseName, null,
            responsePriority, responseAddress, null, version,
            properties2, false);
   }

   @Override
   public TerminalInfo reinstallTerminal(TerminalInfo terminalInfo) throws ProviderException {
      // The V1 server has one terminal call, which registers the terminal anew or updates it.
      return installTerminal(terminalInfo);
   }


   @Override
   public TerminalInfo fetchTerminal(String orderId) {
      return null;
   }



   /**
    * Sends one status through submitReport, with the record's first field left null and the
    * preparation status sent as its enum name.
    */
   @Override
   public void sendPreparationStatus(StatusPreparation statusPreparation) throws ConnectionException {
      // A null status is passed on as a null record. A status whose getStatusPreparation2() is null throws
      // NullPointerException before anything is sent.
      SessionRecord record = statusPreparation == null ? null :
            new SessionRecord(null, statusPreparation.getUniqueId(), statusPreparation.getBillUniqueId(),
                  statusPreparation.getBillLineUniqueId(), statusPreparation.getStatusPreparation2().name(), statusPreparation.getCreatedAt(),
                  statusPreparation.isStorno(), statusPreparation.getLastEditDate(), statusPreparation.getOrderNumber());

      api.submitReport(record);
   }

   /**
    * Sends the notification through updateTerminal, with its type as the enum name (or null when
    * unset) and the eleventh record field left null.
    */
   @Override
   public void sendNotification(Notification arg) throws ConnectionException {
      // The server's id of the notification is the record's id, its unique id the code.
      api.updateTerminal(new SyncRecord(arg.getRemoteId(), arg.getUniqueId(), arg.getCreateDate(), arg.getLastEditDate(),
            arg.getContextId(), arg.getTerminalUniqueId(), arg.getMessage(), arg.getEmployeeUniqueId(),
            arg.getType() == null ? null : arg.getType().name(), arg.getPublished(), null, arg.getValidFromDate(), arg.getValidToDate()));


   }

   /**
    * Null entries stay null in the record list; a null list throws NullPointerException in the
    * loop.
    */
   @Override
   public void sendPreparationStatuses(List<StatusPreparation> preparationList)
         throws ConnectionException {
      TerminalSettings terminalSettings = context.terminalInfo;

      ArrayList<SessionRecord> records = new ArrayList<>();
      for (StatusPreparation statusPreparation : preparationList) {
         records.add(statusPreparation == null ? null : new SessionRecord(null,
               statusPreparation.getUniqueId(), statusPreparation.getBillUniqueId(), statusPreparation.getBillLineUniqueId(),
               statusPreparation.getStatusPreparation2().name(), statusPreparation.getCreatedAt(), statusPreparation.isStorno(),
               statusPreparation.getLastEditDate(), statusPreparation.getOrderNumber()));
      }

      PosTerminal terminal = context.terminalService.getMasterTerminal();
      // The records are already built by this point, so with no master terminal they are discarded
      // and nothing is sent.
      if (terminal == null) return;

      // The request carries the master terminal's uniqueId2 and IP address, the context's
      // terminalId, and the settings' unique id and name.
      SyncRequest request = new SyncRequest(terminal.getUniqueId2(), context.terminalId,
            terminalSettings.getTerminalUniqueId(), terminalSettings.getTerminalName(), terminal.getIpAddress());

      context.client.sendStatuses(request, records);
   }
}
