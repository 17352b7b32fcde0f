/*
 * Maps a Terminal DTO onto a PosTerminal entity after converting the DTO's type text into a
 * TerminalType.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.kds.order.TerminalType;
import app.terminal.model.Terminal;

import callables.Repository;

import com.eldevex.kds.domain.model.PosTerminal;

public final class PosTerminalMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new PosTerminal();
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        PosTerminal posTerminal = (PosTerminal) editableEntity;
        Terminal terminal = (Terminal) dated;
        // The type is read from the public type field rather than through a getter. When it does
        // not convert, false is returned and the entity is left as it was.
        TerminalType terminalType = (TerminalType) EnumUtils.transformEnumValue(terminal.type, TerminalType.class);
        if (terminalType == null) {
            return false;
        }
        // getUpdatedAt is passed twice, as the second and the seventh argument. The name comes
        // first and the uid third.
        posTerminal.update(terminal.getName(), terminal.getUpdatedAt(), terminal.getUid(), terminal.getTerminalId(), terminal.getAppVersion(), terminal.getCreatedAt(), terminal.getUpdatedAt(), terminal.isMaster(), terminalType, terminal.getIpAddress());
        return true;
    }

    public PosTerminalMapper(Repository repository) {
        super(repository);
    }
}
