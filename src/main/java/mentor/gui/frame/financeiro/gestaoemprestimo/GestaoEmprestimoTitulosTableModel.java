/*
 * Backs an editable grid of Titulo rows for loan management, reading eight columns from each
 * titulo and writing edits back into it. Whether a row can be edited is decided once per row. The
 * first isCellEditable call asks the titulo service about dependencies, caches the answer in hash
 * keyed by row index and shows a notice when the row is locked. addRows clears that cache because
 * row indices then point at different titulos. A value edit cascades into the managerial
 * accounting entries, the single representative's commission base and the daily interest, while
 * date edits refresh the entries' dates through HelperTitulos.
 */
package mentor.gui.frame.financeiro.gestaoemprestimo;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

public class GestaoEmprestimoTitulosTableModel extends StandardTableModel {

    /**
     * Maps row index to a Boolean editability flag; a missing key means the row has not been
     * checked yet, so the lock notice appears at most once per row between reloads.
     */
    private HashMap hash = new HashMap();
    private static final TLogger logger = TLogger.get(GestaoEmprestimoTitulosTableModel.class);

    public GestaoEmprestimoTitulosTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }
    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, false};
    Class[] types = new Class[]{
            java.lang.Long.class, java.lang.Short.class, java.util.Date.class, java.util.Date.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // After rows are replaced or appended, cached flags keyed by row index no longer match
        // their titulos, so they are dropped and recomputed on the next edit attempt.
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean b = (Boolean) hash.get(rowIndex);
        // Column 0, the identifier, is never editable and is rejected before any service lookup.
        if (columnIndex == 0) {
            return false;
        }
        if (b == null) {
            // A row without identificador is editable without asking the service, because the &&
            // skips the rest; otherwise it is locked when antecipado equals 1 or the service
            // reports a baixa or borderô.
            if (vo.getIdentificador() != null && ((vo.getAntecipado() != null && vo.getAntecipado().shortValue() == 1) || existeBaixaOrBordero(vo))) {
                b = false;
            } else {
                b = true;
            }
            // The flag is cached before the notice so the dialog does not reappear for other cells
            // of the same row.
            hash.put(rowIndex, b);
            if (!b) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        if (b) {
            // Even on an unlocked row, the due date (column 2) and the value (column 4) stay
            // read-only when the billing options set BloquearAlteracaoTitulosFaturamento to 1; the
            // cached flag itself stays true.
            if ((columnIndex == 2 || columnIndex == 4) && (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null && StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento().shortValue() == 1)) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumParcTituloEstnota();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getDataCompetencia();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();
            case 6:
                return vo.getTipoDoc();
            case 7:
                return vo.getCarteiraCobranca();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                // The cell value is expected as a String and parsed with DateUtil.strToDate.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // A past due date only triggers a notice; the entered date is kept.
                if ((vo.getDataVencimento() != null) && vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date follows the edited one, then the managerial entries' dates are
                // refreshed from the titulo.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                // The competence date also becomes the entry/exit date before the entries' dates
                // are refreshed.
                vo.setDataEntradaSaida(vo.getDataCompetencia());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 4:
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);
                // Dependent values are recalculated only when the amount really changed, compared
                // with Double.equals.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo, valorOld);
                    setBcComissao(vo);
                    setVrJurosDiaAndMultaEmbutida(vo);
                }
                break;
            case 5:
                vo.setObservacao((String) aValue);
                break;
            case 6:
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            case 7:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
        // The new total is rounded to two decimals before being spread over the entries.
        Double vrNew = ContatoFormatUtil.arrredondarNumero(vo.getValor(), 2);
        // With exactly one entry, that entry simply receives the whole rounded value.
        if (vo.getLancCtbGerencial() != null && vo.getLancCtbGerencial().size() == 1) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        } else {
            if (vo.getLancCtbGerencial() != null) {
                Double valorLancOld;
                Double percLancOld;
                Double valorLancNew;
                Double valorTotalLanc = 0d;
                // Redistributes the new value keeping each entry's previous share
                for (Object exm : vo.getLancCtbGerencial()) {
                    LancamentoCtbGerencial l = (LancamentoCtbGerencial) exm;
                    valorLancOld = l.getValor();
                    // Without a usable previous total, each entry gets an equal share; for
                    // example, three entries get 33.3333% each.
                    if ((valorOld == null) || (valorOld == 0d)) {
                        percLancOld = ContatoFormatUtil.arrredondarNumero(100d / vo.getLancCtbGerencial().size(), 4);
                    } else {
                        // Otherwise the share is the entry's old value over the old total, kept to
                        // four decimals; for example, 25 of 100 gives 25.0%.
                        percLancOld = ContatoFormatUtil.arrredondarNumero(((valorLancOld * 100) / valorOld), 4);
                    }
                    valorLancNew = ContatoFormatUtil.arrredondarNumero(vrNew * (percLancOld / 100), 2);
                    l.setValor(valorLancNew);
                    valorTotalLanc += valorLancNew;
                }
                valorTotalLanc = ContatoFormatUtil.arrredondarNumero(valorTotalLanc, 2);
                // Rounding difference goes to the first entry
                if (!vrNew.equals(valorTotalLanc)) {
                    // Example: 100.00 split into three equal shares gives 33.33 each and a total
                    // of 99.99, so 0.01 is added and the first entry ends at 33.34.
                    Double dif = ContatoFormatUtil.arrredondarNumero(vrNew - valorTotalLanc, 2);
                    LancamentoCtbGerencial l = (LancamentoCtbGerencial) vo.getLancCtbGerencial().get(0);
                    l.setValor(l.getValor() + dif);
                }
            }

        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        if (existeDependenciasTitulos(vo)) {
            return true;
        }
        return false;
    }

    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // The titulo is passed under the attribute name "titulo" to the titulo service
            // operation verificaDependenciasTitulo, and its boolean result is returned as is.
            r.setAttribute("titulo", titulo);
            boolean b = (boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
            // On a service error the titulo counts as having dependencies, so the row stays
            // locked.
            return true;
        }
    }

    private void setBcComissao(Titulo vo) {
        // The commission base is synced only when exactly one representative exists; with several,
        // their bases are left untouched.
        if (vo.getRepresentantes() != null && vo.getRepresentantes().size() == 1) {
            ((TituloRepresentante) vo.getRepresentantes().get(0)).setVrBCComissao(vo.getValor());
        }
    }

    private void setVrJurosDiaAndMultaEmbutida(Titulo vo) {
        // Daily interest is the monthly percentage spread over a 30-day month; for example, a
        // value of 1000 at 3% a month gives 1000 × 0.03 / 30 = 1.0 per day, and a null or
        // non-positive rate sets it to zero.
        if ((vo.getPercJurosMes() != null) && (vo.getPercJurosMes() > 0.0D)) {
            vo.setVrJurosDia(new Double(vo.getValor() * (vo.getPercJurosMes() / 100.0D) / 30.0D));
        } else {
            vo.setVrJurosDia(new Double(0.0D));
        }
    }
}
