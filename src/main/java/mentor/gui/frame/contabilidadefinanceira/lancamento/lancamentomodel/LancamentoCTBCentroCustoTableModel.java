/*
 * Shows LancamentoCTBCentroCustos rows in a five-column table: entry id, cost center id, cost
 * center name, a button column and the value. A cost center can be set two ways: by typing its id
 * into column 1, which setValueAt resolves through getCentroCusto, or by clicking the column 3
 * button, which action passes to setCentroCustoFinder. Both paths accept only an analytic cost
 * center that containsEmpresa links to the logged company (StaticObjects.getLogedEmpresa). A typed
 * id that is rejected or fails the lookup yields null and clears the row's cost center, while a
 * rejected button lookup leaves the row as it was.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCTBCentroCustos;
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

public class LancamentoCTBCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private TLogger logger = TLogger.get(this.getClass());

    public LancamentoCTBCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * canEdit and types are read by column index, so each must keep exactly five entries in line
     * with getColumnCount; column 3 is marked editable so its button cell can take the click that
     * reaches action.
     */
    boolean[] canEdit = new boolean[]{ false, true, false, true, true };
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.String.class, ContatoButtonColumn.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object is cast to LancamentoCTBCentroCustos, so the list given to the
        // constructor must hold only that type.
        LancamentoCTBCentroCustos lanc = (LancamentoCTBCentroCustos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // An entry with no identifier yet shows 0 instead of an empty cell.
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                }
                return 0l;
            case 1:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return null;
            case 2:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                return 0;
            case 4:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                }
                return 0;
        }
        // Column 3, the button column, has no value of its own and falls through to null.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        LancamentoCTBCentroCustos vo = (LancamentoCTBCentroCustos) getObject(row);
        // Only clicks on column 3 start the cost center lookup; any other column is ignored.
        if (column == 3) {
            setCentroCustoFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex,  int columnIndex){
        LancamentoCTBCentroCustos vo = (LancamentoCTBCentroCustos) getObjects().get(rowIndex);
        switch (columnIndex) {
        case 1:{
                // A null value keeps the current cost center, but a non-null id that
                // getCentroCusto cannot accept comes back as null and clears it.
                if(aValue != null){
                    vo.setCentroCusto(getCentroCusto(aValue));
                }
        }break;
        case 4:{
            if(aValue != null){
                // The cast matches the Double class that types declares for column 4.
                vo.setValor((Double) aValue);
            }
        }break;
        }
   }

    /**
     * Parses the value's text as a Long, for example "15" becomes 15, which is looked up as an
     * analytic cost center. Ids of zero or below return null without any lookup. Text that is not
     * a number throws NumberFormatException out of this method.
     */
    private CentroCusto getCentroCusto(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0l) {
            try {
                CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(id);
                // The cost center must belong to the logged company; otherwise the user is told
                // and no cost center is returned.
                if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                    return cc;
                } else {
                    DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                    return null;
                }
            } catch (CentroCustoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (CentroCustoSinteticoException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            }
        }
        return null;
    }

    private void setCentroCustoFinder(LancamentoCTBCentroCustos vo) {
        try {
            // The lookup is called with a null id, unlike getCentroCusto, which always passes the
            // parsed id.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }

            // This is reached only when the company check passes; any rejection or caught
            // exception leaves vo unchanged.
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
