/*
 * Backs a three-column table of IndiceGerencialParams.VarCentroCusto rows, showing each variable
 * and the code of its assigned cost center. A click in the button column reaches action, which
 * fetches an analytic cost center and checks that it belongs to the logged company. Only if that
 * check passes is the cost center stored on the row. Failures are logged and shown as an error
 * dialog.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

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

public class VariavelCentroCustoMetaControleGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoMetaControleGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: only column 2, the button column, is editable, and the two data columns
     * are read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * Column 2 holds no data of its own, and getValueAt returns null for it.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class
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
        IndiceGerencialParams.VarCentroCusto lanc = (IndiceGerencialParams.VarCentroCusto) getObjects().get(rowIndex);
        // Case 1 has no break, so a row with no cost center yet falls out of the switch and shows
        // null, as does every column 2 cell.
        switch (columnIndex) {
            case 0:
                return lanc.getVariavel();
            case 1:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        IndiceGerencialParams.VarCentroCusto vo = (IndiceGerencialParams.VarCentroCusto) getObject(row);
        // Clicks on any other column are ignored.
        if (column == 2) {
            setCentroCustoFinder(vo);
        }
    }

    private void setCentroCustoFinder(IndiceGerencialParams.VarCentroCusto vo) {
        try {
            // The lookup is called with a null id, not a known code; a result that is not found or
            // is synthetic arrives as one of the exceptions caught below.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // A cost center not linked to the logged company is rejected, and the row keeps its
            // previous cost center.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            // Reached only after both checks pass; the row object itself is changed.
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            // Every failure is logged and its message shown, and the row is left as it was.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
