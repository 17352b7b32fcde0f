/*
 * Declares the client calls to a server: reads that return a typed ItemList or a ReportResult, and
 * writes that take a record, list or id and return nothing. Most reads take a BaseFilter, while
 * fetchConfiguration takes a LinkedFilter and fetchVouchers a SimpleFilter. Every method except
 * validateOrder declares ConnectionException, so most callers handle that one checked exception.
 */
package app.provider.api;

import common.ReportResult;

import details.DetailsModel;

import filters.BaseFilter;
import filters.LinkedFilter;
import filters.SimpleFilter;

import app.model.session.SessionRecord;
import app.value.ItemList;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import entities.TimestampedEntry;
import entities.TimestampedRecord;

import app.user.UserDto;

import orders.OrderSnapshot;

import app.activity.EmployeeActivityDto;
import app.item.EmployeeRecord;

import app.sync.record.SyncRecord;

import app.target.TargetRecord;

import java.util.Date;
import java.util.List;

public interface ServerApi {
    /**
     * Takes a Date and a user id instead of a filter, and returns a single ReportResult rather
     * than an ItemList.
     */
    ReportResult fetchReport(Date date, String userId) throws ConnectionException;
    
    void sendItems(List<EmployeeActivityDto> orders) throws ConnectionException;
    
    /**
     * Unlike fetchReport, the date is passed as a String alongside the filter.
     */
    ItemList<OrderSnapshot> fetchStatus(String date, BaseFilter baseFilter) throws ConnectionException;
    
    ItemList<SessionRecord> fetchTerminals(BaseFilter baseFilter) throws ConnectionException;
    
    ItemList<DetailsModel> fetchProducts(BaseFilter baseFilter) throws ConnectionException;
    
    void deleteItem(String orderId) throws ConnectionException;
    
    ItemList<UserDto> fetchOrders(BaseFilter baseFilter) throws ConnectionException;
    
    ItemList<EmployeeRecord> fetchTaxRates(BaseFilter baseFilter) throws ConnectionException;
    
    void submitReport(SessionRecord sessionRecord) throws ConnectionException;
    
    /**
     * Declares ProviderException, not ConnectionException, so callers catch a different checked
     * exception here.
     */
    DetailsModel validateOrder(DetailsModel orderDetails) throws ProviderException;
    
    /**
     * Raw ItemList, so the compiler does not check the element type.
     */
    ItemList fetchConfiguration(LinkedFilter linkedFilter) throws ConnectionException;
    
    void updateTerminal(SyncRecord syncRecord) throws ConnectionException;
    
    ItemList<TimestampedEntry> fetchPayments(BaseFilter baseFilter) throws ConnectionException;
    
    ItemList<TimestampedRecord> fetchDiscounts(BaseFilter baseFilter) throws ConnectionException;
    
    ItemList<TargetRecord> fetchVouchers(SimpleFilter simpleFilter) throws ConnectionException;
}
