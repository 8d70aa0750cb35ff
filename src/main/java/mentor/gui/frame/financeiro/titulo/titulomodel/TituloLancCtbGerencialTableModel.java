/*
 * Shows a titulo's managerial accounting entries as a 10-column table in which the user picks a
 * managerial plan account and a cost center, types a value and marks credit or debit. Editability
 * and column classes come from fixed arrays indexed by column. Ids typed in columns 1 and 5 are
 * resolved through PlanoContaGerencialUtilities and CentroCustoUtilities. Clicks on button columns
 * arrive through action and run the same lookups with a null id. A cost center is accepted only
 * when the utility confirms it belongs to the logged company, and lookup failures are logged and
 * shown in a dialog.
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

public class TituloLancCtbGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Per-instance logger named after the runtime class.
     */
    private TLogger logger = TLogger.get(getClass());

    public TituloLancCtbGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number: columns 1, 4, 5, 7, 8 and 9 are editable. Its length, like that of
     * types, must match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, true, false, false, true, true, false, true, true, true
    };

    /**
     * Columns 6 and 7 carry the ContatoButtonColumn class, matching the button clicks handled by
     * action.
     */
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, String.class, Long.class, String.class, ContatoButtonColumn.class, ContatoButtonColumn.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // An index outside 0 to 9 throws ArrayIndexOutOfBoundsException; getColumnCount keeps the
        // table within that range.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Missing data is shown as placeholders: 0L for an entry with no identificador, 0 for no
        // plan, and empty text for the plan code, plan description and cost center name. Columns 4
        // and 7 have no case and return null.
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                }
                return 0L;
            case 1:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                }
                return 0;
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                } else {
                    return "";
                }
            case 3:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                } else {
                    return "";
                }
            case 5:
                if (lanc.getCentroCusto() != null)
                    return ((CentroCusto) lanc.getCentroCusto()).getIdentificador();
                return null;
            case 6:
                if (lanc.getCentroCusto() != null) {
                    return ((CentroCusto) lanc.getCentroCusto()).getNome();
                }
                // Returns an empty text for a missing cost center in a name column, like the ""
                // used by the plan columns.
                return "";
            case 8:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                }
                return 0;
            case 9:
                // Checked only when debCred equals the CREDITO code; a null or any other code,
                // such as DEBITO, shows unchecked.
                return (lanc.getDebCred() != null && lanc.getDebCred() == EnumLancamentoCTBGerencial.CREDITO.getValue() ? true : false);
        }
        return null;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        // A click in column 7 opens the cost center lookup, and a click in any other column opens
        // the managerial plan lookup.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) this.getObject(rowIndex);
        if (columnIndex == 7) {
            this.setCentroCustoFinder(vo);
        } else {
            this.setPlanoContaGerencialFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only columns 1, 5, 8 and 9 are written. A null value leaves the entry as it is, but a
        // typed id whose lookup fails stores null and clears the plan or cost center.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) this.getObjects().get(rowIndex);
        PlanoContaGerencial plano = null;
        switch (columnIndex) {
            case 1:
                if (aValue != null) {
                    vo.setPlanoContaGerencial(this.getPlanoContaGer(aValue));
                }
                break;
            case 5:
                if (aValue != null) {
                    vo.setCentroCusto(this.getCentroCusto(aValue));
                }
                break;
            case 8:
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;
            case 9:
                if (aValue != null) {
                    // The check box value maps back to the codes read by getValueAt column 9: true
                    // becomes CREDITO and false becomes DEBITO.
                    vo.setDebCred((Boolean) aValue ? EnumLancamentoCTBGerencial.CREDITO.getValue() : EnumLancamentoCTBGerencial.DEBITO.getValue());
                }
                break;
        }
    }

    /**
     * Parses the cell value's text as a Long. Text that is not a whole number makes Long.parseLong
     * throw NumberFormatException, which is not caught here. Ids of zero or less return null
     * without a lookup. Otherwise the not-found, synthetic-account and service exceptions of the
     * lookup are logged, shown in an error dialog and turned into null.
     */
    private PlanoContaGerencial getPlanoContaGer(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                PlanoContaGerencial plano = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(id);
                return plano;
            } catch (PlanoContaGerencialNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (PlanoContaGerencialSinteticoException ex) {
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

    /**
     * Uses the same parsing and zero rule as getPlanoContaGer, plus a check that the found cost
     * center belongs to the logged company. A cost center of another company is refused with a
     * message and gives null.
     */
    private CentroCusto getCentroCusto(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(id);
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

    /**
     * Runs the cost center lookup with a null id instead of a typed one and applies the same
     * company check. Unlike setValueAt, a refused or failed lookup keeps the entry's current cost
     * center.
     */
    private void setCentroCustoFinder(LancamentoCtbGerencial vo) {
        try {
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                vo.setCentroCusto(cc);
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
    }

    /**
     * Plan counterpart of setCentroCustoFinder, but without a company check: the lookup result is
     * assigned directly, and on any of the three exceptions the current plan is kept.
     */
    private void setPlanoContaGerencialFinder(LancamentoCtbGerencial vo) {
        try {
            vo.setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico((Long) null));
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

    }

}
