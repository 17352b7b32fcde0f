package p2p;

import app.p2p.request.PrinterRequest;
import app.remote.model.Order;

import com.eldevex.provider.common.exception.ConnectionException;

import order.status.OrderItemStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests a terminal sends to a peer (master) terminal; P2PClient implements it.
 */
public interface ProviderService {
    void discover(PrinterRequest data) throws ConnectionException;

    List<OrderItemStatus> getPreparations(PrinterRequest query) throws ConnectionException;

    List<Order> getOrders(PrinterRequest query) throws ConnectionException;

    void updatePreparations(PrinterRequest request, ArrayList printerStates) throws ConnectionException;
}
