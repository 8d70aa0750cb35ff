/*
 * Presents one production-cell cost-analysis plan-account row per line of a Swing table and writes
 * user edits back into the row object. Reads go through getValueAt and writes through setValueAt;
 * isCellEditable decides per row which columns the table lets the user type into. The manual-value
 * checkbox column ties these together: it gates editing of the two "considered" value columns, and
 * clearing it resets them. The button action picks a transitory plan account with a finder dialog,
 * and columns 8 and 9 then show that account's code and description.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaCel;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class PlanoContaAnCustoCelTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public PlanoContaAnCustoCelTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is read up front because the editability of columns 6 and 7 depends on that
        // row's manual flag.
        AnaliseCustoPlanoContaCel analiseCusto = (AnaliseCustoPlanoContaCel) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                // Considered values can only be edited while the manual flag is 1. With the flag 0
                // they follow the initial and computed values.
                return analiseCusto.getInfVrManual().shortValue() == 1;
            case 7:
                return analiseCusto.getInfVrManual().shortValue() == 1;
            // Column 10 is the button column that picks the transitory account.
            case 10:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Eleven columns means indexes 0-10: 9 is the transitory account description and 10 the
        // button column.
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only columns 3, 5, 6 and 7 are written back. The read-only columns are never edited by
        // the table, so they need no case here.
        AnaliseCustoPlanoContaCel analiseCusto = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                analiseCusto.setValorInicial((Double) aValue);
                break;
            case 5:
                // A null value or false stores 0 and true stores 1. The getters compare against 1,
                // so any other stored number also reads as unchecked.
                analiseCusto.setInfVrManual(aValue != null && (Boolean) aValue ? (short) 1 : (short) 0);
                // Turning manual off copies the automatic values back. For example, with initial
                // 100 and value 150, unchecking sets considered initial 100 and considered final
                // 150.
                if (analiseCusto.getInfVrManual().shortValue() != 1) {
                    analiseCusto.setValorConsiderarInicial(analiseCusto.getValorInicial());
                    analiseCusto.setValorConsiderarFinal(analiseCusto.getValor());
                }
                break;
            case 6:
                analiseCusto.setValorConsiderarInicial((Double) aValue);
                break;
            case 7:
                analiseCusto.setValorConsiderarFinal((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaCel analiseCusto = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        switch (columnIndex) {

            case 0:
                return analiseCusto.getPlanoConta().getIdentificador();
            case 1:
                return analiseCusto.getPlanoConta().getCodigo();
            case 2:
                return analiseCusto.getPlanoConta().getDescricao();
            case 3:
                return analiseCusto.getValorInicial();
            case 4:
                return analiseCusto.getValor();
            case 5:
                // The short flag is shown as a Boolean so the column renders as a checkbox,
                // matching Boolean.class in getColumnClass.
                return analiseCusto.getInfVrManual().shortValue() == 1;
            case 6:
                return analiseCusto.getValorConsiderarInicial();
            case 7:
                return analiseCusto.getValorConsiderarFinal();
            case 8:
                // A row without a transitory account shows empty cells instead of failing on the
                // missing account.
                return analiseCusto.getPlanoContaTransitoria() != null ? analiseCusto.getPlanoContaTransitoria().getCodigo() : null;
            case 9:
                return analiseCusto.getPlanoContaTransitoria() != null ? analiseCusto.getPlanoContaTransitoria().getDescricao() : null;
            default:
                return Object.class;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        // getObject may yield null for the row, and then the action does nothing.
        AnaliseCustoPlanoContaCel analiseCusto = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        if (analiseCusto == null)
            return;

        // Whatever the finder returns is stored directly, replacing any earlier transitory account
        // on the row. Columns 8 and 9 read it on the next repaint.
        PlanoConta pc = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        analiseCusto.setPlanoContaTransitoria(pc);
    }
}
