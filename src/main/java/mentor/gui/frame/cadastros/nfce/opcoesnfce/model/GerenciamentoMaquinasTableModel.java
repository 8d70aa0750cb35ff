/*
 * Shows NFCeGerenMaqAbastecimento rows in a Swing table with the identifier, a MAC address text
 * and a master-access flag stored as short 1 or 0. The identifier is read-only. The address and
 * flag are written straight into the row object. As a button-column listener it can fill a row's
 * address with every MAC address of the local machine, after the user confirms that they are on
 * the master machine.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeGerenMaqAbastecimento;
import com.touchcomp.basementorexceptions.exceptions.impl.hardware.ExceptionHardware;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class GerenciamentoMaquinasTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public GerenciamentoMaquinasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeGerenMaqAbastecimento vo = (NFCeGerenMaqAbastecimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAdressMac();
            case 2:
                // 1 shows as checked, and any other value shows unchecked.
                return vo.getAcessoMaster() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads the row from the getObjects() list directly, using the same index as getObject
        // elsewhere.
        NFCeGerenMaqAbastecimento vo = (NFCeGerenMaqAbastecimento) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setAdressMac((String) aValue);
                break;
            case 2:
                // Identity comparison with Boolean.TRUE: a true value stores 1, while false or
                // null stores 0.
                vo.setAcessoMaster((Boolean) aValue == Boolean.TRUE ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        NFCeGerenMaqAbastecimento vo = (NFCeGerenMaqAbastecimento) getObjects().get(rowIndex);

        int op = DialogsHelper.showQuestion("Você deve estar na máquina Master, que será utilizada para vendas e conexão com automação. Você está nesta máquina?");
        if (op == 0) {
            try {
                // Every address is followed by ";", so two adapters give "mac1;mac2;" with a
                // trailing separator. This replaces any address typed in before.
                String[] enderecos = ToolSystem.getAllMacAddress();
                StringBuilder sb = new StringBuilder();
                for (String endereco : enderecos) {
                    sb.append(endereco).append(";");
                }
                vo.setAdressMac(sb.toString());
            } catch (ExceptionHardware ex) {
                TLogger.get(getClass()).error(ex);
                DialogsHelper.showError(ex.getFormattedMessage());
            }
        }
    }
}
