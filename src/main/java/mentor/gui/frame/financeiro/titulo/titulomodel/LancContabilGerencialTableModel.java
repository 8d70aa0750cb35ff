/*
 * Presents management accounting entries in an 11-column table, with each row read from and
 * written to one LancamentoCtbGerencial. Typing an identifier in column 0 or 4 looks up the plan
 * account or cost centre and assigns it. The button columns 3 and 7 call action, which runs the
 * same lookups with a null identifier. Lookup failures are logged and shown to the user, and the
 * field is then set to null. Columns 1, 2, 5, 6 and 10 only display values derived from the linked
 * objects.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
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
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class LancContabilGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(LancContabilGerencialTableModel.class);

    public LancContabilGerencialTableModel(List objects) {
        super(objects);
    }
    // Matriz de edição das Colunnas
    boolean[] canEdit = new boolean[]{
        true,
        false,
        false,
        true,
        true,
        false,
        false,
        true,
        true,
        true,
        false,};

    // Matriz de edição das células
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The array is indexed by column only, so every row shares the same rule. The editable
        // columns are 0, 3, 4, 7, 8 and 9, and an index of 11 or more throws.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Must match the length of canEdit and the cases in getValueAt.
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Columns 0 and 4 report Long, so a typed identifier reaches setValueAt as a Long,
                // matching its casts.
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) this.getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0: // Id Plano Conta Gerencial
                // A missing plan account or cost centre shows 0 for the identifier and an empty
                // string for code and name, so these cells never display null.
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                } else {
                    return 0l;
                }
            case 1: // Cod. Plano Conta Gerencial

                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                } else {
                    return "";
                }
            case 2: // Desc. Plano Conta Gerencial
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                } else {
                    return "";
                }
            case 3:  // Edit Plano Conta Gerencial
                // Button columns carry no value; a click goes to action instead.
                return null;
            case 4: // Id Centro Custo
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                } else {
                    return 0l;
                }
            case 5: // Cod. Centro Custo
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                } else {
                    return "";
                }
            case 6: // Nome. Centro Custo
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 7:  // Edit Centro Custo
                return null;
            case 8: // Historico
                return lanc.getHistorico();
            case 9: // Valor
                return lanc.getValor();
            case 10: // Credito/ Debito
                // Example: a debCred equal to CREDITO's value shows true, while any other value,
                // or null, shows false. Column 10 is not editable, so this value is display only.
                return lanc.getDebCred() == null ? false : lanc.getDebCred() == EnumLancamentoCTBGerencial.CREDITO.getValue();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) this.getObjects().get(rowIndex);
        // Only columns 0, 4, 8 and 9 are written. The editable button columns 3 and 7 fall through
        // unchanged because action handles them.
        switch (columnIndex) {
            case 0: // Plano Conta Gerencial
                // A failed lookup returns null, which clears the row's previous plan account.
                lanc.setPlanoContaGerencial(findPcGerencial((Long) aValue));
                break;
            case 4:  // Centro Custo
                lanc.setCentroCusto(findCentroCusto((Long) aValue));
                break;
            case 8: // Historico
                lanc.setHistorico((String) aValue);
                break;
            case 9: // Valor
                lanc.setValor((Double) aValue);
                break;
        }
    }

    /**
     * Returns the analytic plan account for the identifier. Each of the three caught failures is
     * logged, shown in an error dialog and turned into a null result, so callers never see those
     * exceptions.
     */
    private PlanoContaGerencial findPcGerencial(Long aValue) {
        try {
            PlanoContaGerencial pc = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(aValue);
            return pc;
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        return null;
    }

    /**
     * Works like findPcGerencial, but a found cost centre is also rejected, with an info message
     * and a null result, when it is not allowed for the company currently logged in.
     */
    private CentroCusto findCentroCusto(Long aLong) {
        try {
            CentroCusto c = CentroCustoUtilities.findCentroCustoAnalitico(aLong);
            if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(c, StaticObjects.getLogedEmpresa())) {
                return c;
            } else {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
            }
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

        return null;
    }

    /**
     * Handles button clicks: column 3 resets the plan account and column 7 the cost centre, using
     * the lookups with a null identifier. Whatever the lookup returns, null included, replaces the
     * current value.
     */
    public void action(JTable table, int row, int column) {
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) getObject(row);
        
        if (column == 3) {
            l.setPlanoContaGerencial(findPcGerencial(null));
        } else if (column == 7){
        	l.setCentroCusto(findCentroCusto(null));
        }
    }
    
}
