/*
 * Builds two employee lists: the employees saved as active, and every employee who appears on a
 * shown bill or in the active setting. Employee uids are gathered from the active and closed bills
 * under the view model storage's lock, then deduplicated. The employee storage is read once for
 * filtering and again for lookup by id. The full list is sorted with NameComparator, and a null
 * entry is put first.
 */
package app.usecase;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.Employee;

import app.core.PipelineContext;
import app.core.UseCase;
import app.functional.Stream;
import settings.SettingKey;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class EmployeeListUseCase extends UseCase {

    public EmployeeListUseCase(PipelineContext useCaseInfo, SettingsStorage settingStorage, BillViewModelStorage billViewModelStorage, EmployeeStorage employeeStorage) {
        super(useCaseInfo);
        this.settingStorage = settingStorage;
        this.billViewModelStorage = billViewModelStorage;
        this.employeeStorage = employeeStorage;
    }

    @Override
    public final Object execute(Object o) {
        BillViewModelStorage billMapViewModelStorage = this.billViewModelStorage;
        LinkedList billEmployeeIds = new LinkedList<>();
        // Both bill lists are read while holding the storage's lock, so they are collected in one
        // locked section.
        synchronized (billMapViewModelStorage.lock) {
            Stream.on(billMapViewModelStorage.activeBills).forEach(bill -> billEmployeeIds.add(bill.employeeUid));
            Stream.on(billMapViewModelStorage.closedBills).forEach(bill -> billEmployeeIds.add(bill.employeeUid));
        }
        ArrayList distinctBillEmployeeIds = Stream.on(billEmployeeIds).distinct().toList();

        List<String> activeEmployees = this.settingStorage.getStringListSetting(SettingKey.ACTIVE_EMPLOYEES);
        // The setting has no default: unset means no saved active employees.
        if (activeEmployees == null) {
            activeEmployees = new ArrayList<>();
        }
        Iterable allEmployees = employeeStorage.collectEmployees();
        Iterable existingEmployees = employeeStorage.collectEmployees();
        ArrayList result = new ArrayList<>();
        for (Object next : existingEmployees) {
            Employee employee = (Employee) next;
            // An employee is kept when their uid is on any bill or in the active setting; all
            // others are skipped.
            if (!distinctBillEmployeeIds.contains(employee.getUniqueId()) && !activeEmployees.contains(employee.getUniqueId())) {
                continue;
            }
            result.add(next);
        }
        ArrayList employees = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);

        ArrayList activeEmployeeList;
        if (activeEmployees.isEmpty()) {
            // With no saved active employees, the list is a single null entry rather than empty.
            activeEmployeeList = kotlin.collections.CollectionsKt.arrayListOf(new Employee[]{null});
        } else {
            ArrayList foundEmployees = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(activeEmployees, 10));
            // Keeps the setting's order. Example: for ids e2 then e9, with only e1 and e2 stored,
            // the list is e2 and null, and filterNotNull leaves just e2.
            for (String activeEmployeeId : activeEmployees) {
                // find employee by id, null when missing
                Employee found = null;
                for (Object candidate : allEmployees) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((Employee) candidate).getUniqueId(), activeEmployeeId)) {
                        found = (Employee) candidate;
                        break;
                    }
                }
                foundEmployees.add(found);
            }
            activeEmployeeList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.filterNotNull(foundEmployees));
        }

        // Sorting runs before the null is inserted at index 0, so the comparator never sees null.
        if (employees.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(employees, new NameComparator(0));
        }

        employees.add(0, null);

        return new EmployeeListUseCase.EmployeeListResult(activeEmployeeList, employees);
    }

    public static final class EmployeeListResult {
        public final ArrayList activeEmployees;
        public final ArrayList employees;

        public EmployeeListResult(ArrayList activeEmployees, ArrayList employees) {
            this.activeEmployees = activeEmployees;
            this.employees = employees;
        }
    }

    public final SettingsStorage settingStorage;
    public final BillViewModelStorage billViewModelStorage;
    public final EmployeeStorage employeeStorage;
}
