/*
 * Table model for a list of VarCentroCusto rows, shown in three columns: the variable, the code of
 * its cost center, and a button column. Clicking the button runs a lookup for an analytic cost
 * center. The row gets that cost center only if it is allowed for the company that is logged in.
 * If the lookup fails, the error is logged and shown in a dialog, and the row keeps its old value.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams.VarCentroCusto;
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

public class VariavelCentroCustoControleGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {
    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoControleGerencialTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column and must stay the same length as the value returned by getColumnCount (3).
     * Only the button column is editable, so only it gets clicks.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };
    Class[] types = new Class[]{
        String.class,
        String.class, ContatoButtonColumn.class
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
        VarCentroCusto lanc = (VarCentroCusto) getObjects().get(rowIndex);
        // When there is no cost center, case 1 falls through to the final return null. Column 2
        // also returns null because the button column draws its own content.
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
    public void action(JTable table, int rowIndex, int columnIndex) {
        VarCentroCusto vo = (VarCentroCusto) getObject(rowIndex);
        if (columnIndex == 2) {
            setCentroCustoFinder(vo);
        }
    }

    private void setCentroCustoFinder(VarCentroCusto vo) {
        try {
            // The cast picks the Long overload of the finder, so a bare null is not ambiguous.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // If the chosen cost center is not linked to the logged company, the method returns
            // early and the row is left unchanged.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            // Any of the three exceptions also leaves the row's cost center unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
