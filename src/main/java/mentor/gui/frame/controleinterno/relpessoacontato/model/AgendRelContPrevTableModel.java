/*
 * Shows a list of RelPessoaContatoPrev rows as a six-column table that matches
 * AgendRelContPrevColumnModel: internal and client forecast dates, sector, reason, user and a
 * note. isCellEditable locks rows owned by other users and freezes the dates once a row has an
 * identifier. setValueAt parses date text from the editor and writes each edit straight into the
 * row object.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.MotivoReagendamento;
import com.touchcomp.basementor.model.vo.RelPessoaContatoPrev;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class AgendRelContPrevTableModel extends StandardTableModel {

    public AgendRelContPrevTableModel(final List objects) {
        super(objects);
    }

    /**
     * Only the user who owns a row may edit it. The two dates stay open only while the row has no
     * identifier, and the user column is never editable.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoPrev vo = (RelPessoaContatoPrev) getObject(rowIndex);
        if (!ToolMethods.isEquals(vo.getUsuario(), StaticObjects.getUsuario())) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador() == null;
            case 1:
                return vo.getIdentificador() == null;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoPrev vo = (RelPessoaContatoPrev) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataPrevistaInterna();
            case 1:
                return vo.getDataPrevista();
            case 2:
                return vo.getSetorUsuario();
            case 3:
                return vo.getMotivo();
            case 4:
                return vo.getUsuario();
            case 5:
                return vo.getInfoAdicional();
        }
        return Object.class;
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        final RelPessoaContatoPrev vo = (RelPessoaContatoPrev) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The date editor hands back text, so the value is parsed with the
                // dd/MM/yyyy-HH:mm pattern: day first, then the hour after the dash.
                vo.setDataPrevistaInterna(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 1:
                vo.setDataPrevista(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                // Setting the client date also fills an empty internal date with the same value,
                // so entering only the client date sets both. An internal date that is already set
                // is kept.
                if (vo.getDataPrevistaInterna() == null) {
                    vo.setDataPrevistaInterna(vo.getDataPrevista());
                }
                break;
            case 2:
                vo.setSetorUsuario((SetorUsuario) aValue);
                break;
            case 3:
                vo.setMotivo((MotivoReagendamento) aValue);
                break;
            // No case handles column 4, so the user shown there changes only through the row
            // object itself.
            case 5:
                vo.setInfoAdicional((String) aValue);
                break;
        }
    }

    /**
     * Must stay at six to match the columns added by AgendRelContPrevColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 6;
    }
}
