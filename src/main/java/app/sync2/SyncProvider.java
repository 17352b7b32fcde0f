package app.sync2;

import app.provider.api.ServerApi;
import details.DetailsModel;
import app.mapping.EmployeeActivityMapper;
import app.sync.record.SyncRecord;
import properties.PropertyEntry;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TerminalSettings;
import requests.SyncRequest;
import app.model.session.SessionRecord;
import app.terminal.sync.SyncContext;
import app.kds.order.TerminalType;

import com.eldevex.kds.data_provider.v2.mapper.StatusPreparationMapper;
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

/**
 * RemoteApi backed by ServerApi; each call maps the domain object to the request type the api
 * expects.
 */
public final class SyncProvider implements RemoteApi {
   public final ServerApi api;
   public final SyncContext context;

   public SyncProvider(ServerApi api, SyncContext context) {
      this.api = api;
      this.context = context;
   }

   @Override
   public void updatePrinter(Printer printer) {
   }

   @Override
   public void removeTerminal(String id, String ignored) throws ConnectionException {
      // Only the id reaches the server; the second argument is dropped.
      api.deleteItem(id);
   }

   @Override
   public void sendActivities(List<EmployeeActivity> list) throws ConnectionException {
      api.sendItems(new EmployeeActivityMapper().mapList(list));
   }

   @Override
   public TerminalInfo submitOrder(TerminalInfo terminalInfo) throws ProviderException {
      String id = terminalInfo.id;
      Integer priority = terminalInfo.priority;
      String name = terminalInfo.name;
      String address = terminalInfo.address;
      String requestVersion = terminalInfo.version;
      Date date = new Date();
      String typeString = TerminalType.KDS.name();


      ArrayList properties = new StatusPreparationMapper(1).mapList(terminalInfo.properties);
      // The request date is always the current time and the type is always KDS, whatever
      // terminalInfo says.
      DetailsModel request = new DetailsModel(id, priority, name, address, null, null, false, false, requestVersion, date, typeString, properties);
      DetailsModel response = api.validateOrder(request);

      String responseId = response.uniqueId;
      String responseName = response.name;
      int responsePriority = response.priority;
      String responseAddress = response.address;

      // mapping
      String version = response.version;
      List<PropertyEntry> propertiesApi = response.properties;
      // A missing property list stays null rather than becoming empty, so callers can still tell
      // "absent" from "none".
      ArrayList<KeyValue> properties2 = (propertiesApi == null
            ? null :
            new ArrayList<>());

      if (propertiesApi != null) {
         for (PropertyEntry property : propertiesApi) {
            // Every key/value gets id 0, because the response carries only key and value.
            properties2.add(new KeyValue(0, property.key, property.value));
         }
      }

      return new TerminalInfo(responseId, responseName, null,
            responsePriority, responseAddress, null, version,
            properties2, false);
   }

   @Override
   public TerminalInfo loadOrder(TerminalInfo terminalInfo) {
      return null;
   }


   @Override
   public TerminalInfo findOrderById(String orderId) {
      return null;
   }



   @Override
   public void sendPreparationStatus(StatusPreparation statusPreparation) throws ConnectionException {
      // A null status is passed on as a null record. A status whose getStatus() is null throws
      // NullPointerException before anything is sent.
      SessionRecord record = statusPreparation == null ? null :
            new SessionRecord(null, statusPreparation.getItemId(), statusPreparation.getOrderId(),
                  statusPreparation.getDate(), statusPreparation.getStatus().name(), statusPreparation.getEmployeeId(),
                  statusPreparation.getDeviceId(), statusPreparation.getVersion(), statusPreparation.getUpdatedAt());

      api.submitReport(record);
   }

   @Override
   public void sendNotification(Notification arg) throws ConnectionException {
      // The id must parse as a long; a non-numeric id throws NumberFormatException. The terminal
      // id fills two slots.
      api.updateTerminal(new SyncRecord(arg.getId() == null ? null : Long.parseLong(arg.getId()), arg.getTitle(),
            arg.getMessage(), arg.getType(), arg.getSender(), arg.getCreatedAt(), arg.getTerminalId(), arg.getTerminalId(), arg.getOrderId(),
            arg.getStatus(), null, arg.getDate(), arg.getVersion()));


   }

   @Override
   public void sendPreparationStatuses(List<StatusPreparation> preparationList)
         throws ConnectionException {
      TerminalSettings terminalSettings = context.terminalInfo;

      // Records are built before the terminal check, and null entries stay in the list as nulls.
      // An empty input list still sends an empty batch.
      ArrayList<SessionRecord> records = new ArrayList<>();
      for (StatusPreparation statusPreparation : preparationList) {
         records.add(statusPreparation == null ? null : new SessionRecord(null,
               statusPreparation.getItemId(), statusPreparation.getOrderId(), statusPreparation.getDate(),
               statusPreparation.getStatus().name(), statusPreparation.getEmployeeId(), statusPreparation.getDeviceId(),
               statusPreparation.getVersion(), statusPreparation.getUpdatedAt()));
      }

      PosTerminal terminal = context.terminalService.getTerminal();
      // With no terminal the batch is dropped silently; nothing is sent and no error is raised.
      if (terminal == null) return;

      SyncRequest request = new SyncRequest(terminal.getUniqueId2(), context.terminalId,
            terminalSettings.getDisplayId(), terminalSettings.getDisplayName(), terminal.getIpAddress());

      context.client.sendStatuses(request, records);
   }
}
