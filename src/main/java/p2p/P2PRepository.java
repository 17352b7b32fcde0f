package p2p;

import app.kds.sync.SyncIdentity;
import app.model.session.SessionRecord;

import com.eldevex.common.exception.OrderIsEditingException;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.p2p_v2.domain.exception.OrderNotExistException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the V1 P2P server answers its peers from: this terminal's status preparations and the
 * terminals it knows.
 */
public interface P2PRepository {

    /** Status preparations edited after the given date. */
    ArrayList<SessionRecord> findChangedSince(Date date);

    /** A peer's discovery: the terminal, its name and when it was heard. */
    void registerTerminal(String terminalUniqueId, String terminalName, Date date);

    /** A peer reports that its data changed. */
    void notifyDataChanged(SyncIdentity identity);

    /** The status preparations a peer sends. */
    void saveStatusPreparations(List<SessionRecord> records) throws BillBlockTooLongException;

    void takeoverBill(String billUniqueId, String terminalName) throws OrderIsEditingException, OrderNotExistException;

    /** Records when a peer last took data from this terminal. */
    void saveConnectedTerminal(String terminalUniqueId, String terminalName, Date date);
}
