/*
 * Sends a call for one employee to the remote side, tagged with this terminal's unique id, then
 * records an EMPLOYEE_CALL activity for that employee locally. The remote sendCall runs first, so
 * if it throws ConnectionException no activity is built. Activities are built through
 * EmployeeActivityService's builder and handed to scheduleSave rather than being stored within
 * this method.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kotlin.KotlinArrays;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.provider.common.exception.ConnectionException;

import java.util.Iterator;

public final class EmployeeCallUseCase extends UseCase {
   public final RemoteApi dataUpdater;
   public final EmployeeActivityService employeeActivityService;
   public final EmployeeStorage employeeStorage;
   public final TableState terminalService;

   public EmployeeCallUseCase(
      PipelineContext useCaseInfo,
      RemoteApi dataUpdater,
      EmployeeActivityService employeeActivityService,
      EmployeeStorage employeeStorage,
      TableState terminalService
   ) {
      super(useCaseInfo);
      KotlinArrays.checkParameter(useCaseInfo, "useCaseInfo");
      KotlinArrays.checkParameter(dataUpdater, "dataUpdater");
      KotlinArrays.checkParameter(employeeActivityService, "employeeActivityService");
      KotlinArrays.checkParameter(employeeStorage, "employeeStorage");
      KotlinArrays.checkParameter(terminalService, "terminalService");
      this.dataUpdater = dataUpdater;
      this.employeeActivityService = employeeActivityService;
      this.employeeStorage = employeeStorage;
      this.terminalService = terminalService;
   }

   @Override
   public final Object execute(Object param) throws ConnectionException {
      // A parameter that is not a String fails this cast; the id is later compared with equals
      // against each stored employee's unique id.
      String employeeUniqueId = (String)param;
      KotlinArrays.checkParameter(employeeUniqueId, "employeeUniqueId");
      String terminalUid = this.terminalService.getTerminal().uniqueId;
      this.dataUpdater.sendCall(employeeUniqueId, terminalUid);
      // The full employee collection is scanned: if several stored employees share the id each
      // gets its own activity, and if none matches the call has still been sent and true is still
      // returned.
      Iterator employees = this.employeeStorage.collectEmployees().iterator();

      // record an activity entry for every stored employee matching the called id
      while(employees.hasNext()) {
         Employee employee = (Employee)employees.next();
         if (employeeUniqueId.equals(employee.getUniqueId())) {
            EmployeeActivityService activityService = this.employeeActivityService;
            EmployeeActivity.EmployeeActivityBuilder builder = activityService.newActivityBuilder();
            String displayName = employee.getDisplayName();
            EmployeeActivityType type = EmployeeActivityType.EMPLOYEE_CALL;
            builder.type = type;
            // The description comes from the builder's formatter, given the activity type and the
            // employee's display name.
            builder.description = builder.formatter.format(type, displayName);
            activityService.scheduleSave(builder.build());
         }
      }

      // True is returned whenever sendCall completes without throwing, whatever the number of
      // matching employees.
      return Boolean.TRUE;
   }
}
