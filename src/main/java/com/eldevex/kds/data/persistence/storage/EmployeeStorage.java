/*
 * Keeps employees from the EmployeeDao in memory and builds the order in which they are offered.
 * onInitialize sorts active, non-deleted employees by name into a prioritized list
 * (sortedEmployees) and a list of the rest (filteredEmployees), keeps every employee in
 * allEmployees, and replaces all three under lock. getEmployeeList merges four groups, each
 * re-sorted: employees of active bills, then of closed bills, then prioritized employees, then the
 * others, never repeating a uid.
 */
package com.eldevex.kds.data.persistence.storage;

import app.db.EmployeeDao;

import app.functional.FluentCollections.SortOrder;
import app.functional.Stream;

import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class EmployeeStorage extends StorageInitializer {
    public final LinkedList<Employee> allEmployees = new LinkedList<>();

    public final BillViewModelStorage billViewModelStorage;
    public final LinkedList<Employee> filteredEmployees = new LinkedList<>();
    public final Object lock = new Object();
    public final EmployeeDao employeeRepository;
    public final LinkedList<Employee> sortedEmployees = new LinkedList<>();

    public EmployeeStorage(BillViewModelStorage billViewModelStorage, EmployeeDao employeeRepository) {
        this.billViewModelStorage = billViewModelStorage;
        this.employeeRepository = employeeRepository;
    }

    public final LinkedList<Employee> getEmployeeList() {
        LinkedList<Employee> linkedList = new LinkedList<>();
        // The waiter uids of the bills are deduplicated here before they are looked up.
        ArrayList<String> activeUids = Stream.on(this.billViewModelStorage.activeBills).map((BillViewModel bill) -> bill.employeeUid).distinct().toList();
        ArrayList<String> closedUids = Stream.on(this.billViewModelStorage.closedBills).map((BillViewModel bill) -> bill.employeeUid).distinct().toList();
        // Lookups use allEmployees, so a waiter who is inactive or deleted still appears when a
        // bill names them.
        ArrayList<Employee> employees = collectEmployees();
        // Employees of the shown bills come first, then the remaining ones not listed yet; a bill
        // whose waiter is none of the stored employees adds nobody.
        linkedList.addAll(Stream.on(activeUids).map(uid -> Stream.on(employees).firstOrNull(employee -> employee.getUid().equals(uid))).filterNotNull().sort(SortOrder.DESC, Employee::getName).toList());
        // A waiter who has both active and closed bills keeps only the position from the active
        // group.
        linkedList.addAll(Stream.on(closedUids).map(uid -> Stream.on(employees).firstOrNull(employee -> employee.getUid().equals(uid))).filterNotNull()
                .filter(employee -> !Stream.on(linkedList).anyMatch(other -> other.getUid().equals(employee.getUid())))
                .sort(SortOrder.DESC, Employee::getName).toList());
        synchronized (this.lock) {
            linkedList.addAll(Stream.on(this.sortedEmployees).filter(employee -> !Stream.on(linkedList).anyMatch(other -> other.getUid().equals(employee.getUid()))).sort(SortOrder.DESC, Employee::getName).toList());
            linkedList.addAll(Stream.on(this.filteredEmployees).filter(employee -> !Stream.on(linkedList).anyMatch(other -> other.getUid().equals(employee.getUid()))).sort(SortOrder.DESC, Employee::getName).toList());
            return linkedList;
        }
    }

    /**
     * Every stored employee (deleted ones included), as a copy taken under the lock.
     */
    public final ArrayList<Employee> collectEmployees() {
        synchronized (this.lock) {
            return new ArrayList<>(this.allEmployees);
        }
    }

    @Override
    public final void onInitialize() {
        List<Employee> employees = this.employeeRepository.getAll();
        // Employees that are inactive or deleted fall into neither list and appear only in
        // allEmployees.
        ArrayList<Employee> prioritized = Stream.on(employees).filter(employee -> employee.isPrioritized() && employee.isActive() && !employee.isDeleted()).sort(SortOrder.ASC, Employee::getName).toList();
        ArrayList<Employee> others = Stream.on(employees).filter(employee -> !employee.isPrioritized() && employee.isActive() && !employee.isDeleted()).sort(SortOrder.ASC, Employee::getName).toList();
        synchronized (this.lock) {
            this.filteredEmployees.clear();
            this.filteredEmployees.addAll(others);
            this.sortedEmployees.clear();
            this.sortedEmployees.addAll(prioritized);
            this.allEmployees.clear();
            this.allEmployees.addAll(employees);
        }
    }
}
