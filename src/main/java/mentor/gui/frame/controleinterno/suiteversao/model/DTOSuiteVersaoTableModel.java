/*
 * Shows the versions of a suite update in a Swing table and lets the user edit three of their
 * fields. Each row is a DTOSuiteUpdate.DTOVersao taken from the model's list. getValueAt turns the
 * short flags into Booleans and the maturity code into an EnumConstMaturidade. setValueAt reverses
 * those conversions and writes straight into the row object. getColumnClass, isCellEditable and
 * setValueAt cover the same columns, 2 to 4, and must stay in step.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementor.constants.enums.controlepatchversao.EnumConstMaturidade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.temp.DTOSuiteUpdate;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class DTOSuiteVersaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(DTOSuiteVersaoTableModel.class);

    public DTOSuiteVersaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 2 and 4 are Boolean, so JTable draws them as checkboxes. Column 3 is Object
        // because it holds EnumConstMaturidade values.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Object.class;
            case 4:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2 (liberada), 3 (maturity) and 4 (patch version) are editable, and these
        // are exactly the columns setValueAt handles.
        switch (columnIndex) {
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOSuiteUpdate.DTOVersao versao = (DTOSuiteUpdate.DTOVersao) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return versao.getCodigo();
            case 1:
                return versao.getDescricao();
            case 2:
                // A stored short 1 shows as checked. A stored 0 shows as unchecked.
                return ToolMethods.isEquals(versao.getLiberada(), Short.valueOf((short) 1));
            case 3:
                // Turns the stored maturity code into its enum constant, which setValueAt converts
                // back with getValue.
                return EnumConstMaturidade.get(versao.getMaturidade());
            case 4:
                return ToolMethods.isEquals(versao.getVersaoPatch(), Short.valueOf((short) 1));
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DTOSuiteUpdate.DTOVersao versao = (DTOSuiteUpdate.DTOVersao) this.getObject(row);
        switch (column) {
            case 2:
                // A checked box stores 1 and an unchecked box stores 0, matching the test in
                // getValueAt. A null aValue would throw NullPointerException when it is unboxed.
                versao.setLiberada((Boolean) aValue?(short)1:(short)0);
                break;
            case 3:
                // aValue must be an EnumConstMaturidade. Its numeric value is stored, so reading
                // the row again through EnumConstMaturidade.get gives back the same constant.
                versao.setMaturidade(((EnumConstMaturidade)aValue).getValue());
                break;
            case 4:
                // Uses the same 1/0 encoding as column 2, so toggling the checkbox twice restores
                // the original stored value.
                versao.setVersaoPatch((Boolean) aValue?(short)1:(short)0);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {

    }
}
