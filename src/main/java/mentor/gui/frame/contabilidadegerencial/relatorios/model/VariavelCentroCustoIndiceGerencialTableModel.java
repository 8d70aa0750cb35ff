/*
 * Shows one row per IndiceGerencialParams.VarCentroCusto in a three-column table: the variable,
 * the code of its cost center and a button column. A click on the button reaches action, which
 * runs the analytic cost center lookup. The result is stored on the row only if the cost center is
 * allowed for the logged company. Lookup failures are logged and shown to the user instead of
 * being thrown. Column indexes come from the nested ColumnsInconsistencia constants, which must
 * stay in step with the canEdit and types arrays.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class VariavelCentroCustoIndiceGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Records lookup exceptions before they are shown in an error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoIndiceGerencialTableModel(List objects) {
        super(objects);
    }
    /**
     * Editability indexed by column. Only the button column is editable, which lets clicks on it
     * reach action. A column index outside 0..2 makes isCellEditable throw.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };
    /**
     * Column classes in the same order as canEdit; the third entry makes the table render column 2
     * as a button column.
     */
    Class[] types = new Class[]{
        java.lang.String.class,
        java.lang.String.class,
        ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a VarCentroCusto; any other element type fails this cast.
        IndiceGerencialParams.VarCentroCusto lanc = (IndiceGerencialParams.VarCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case ColumnsInconsistencia.VARIAVEL:
                return lanc.getVariavel();
            // A row without a cost center breaks out of the switch and shows an empty cell; the
            // button column also ends at the null return.
            case ColumnsInconsistencia.CENTROCUSTO:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
        }
        return null;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        IndiceGerencialParams.VarCentroCusto lanc = (IndiceGerencialParams.VarCentroCusto) getObject(rowIndex);
        // Only the button column starts the lookup; clicks on other columns are ignored.
        if (columnIndex == ColumnsInconsistencia.BTN_CENTROCUSTO) {
            setCentroCustoFinder(lanc);
        }
    }

    private void setCentroCustoFinder(IndiceGerencialParams.VarCentroCusto vo) {
        try {
            // The lookup is called with a null id. Its result is checked against the logged
            // company before assignment, so a refused cost center leaves the row's previous value
            // in place.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private class ColumnsInconsistencia {

        static final int VARIAVEL = 0;
        static final int CENTROCUSTO = 1;
        static final int BTN_CENTROCUSTO = 2;

    }
}
