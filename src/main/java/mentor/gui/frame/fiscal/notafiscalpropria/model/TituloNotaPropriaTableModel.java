/*
 * Backs an eight-column table over the Titulo rows of an own invoice. isCellEditable decides once
 * per row whether its title may change, and a global billing option can additionally lock due date
 * and value. setValueAt writes dates, value, notes, document type and collection portfolio, and
 * passes changes on. Date edits refresh the management accounting entries through HelperTitulos. A
 * new value is spread over those entries and carried into the commission base and the daily
 * interest.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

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

public class TituloNotaPropriaTableModel extends StandardTableModel {

    // caches, per row index, whether the title may be edited
    private HashMap hash = new HashMap();
    private static final TLogger logger = TLogger.get(TituloNotaPropriaTableModel.class);

    public TituloNotaPropriaTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean canEdit[] = new boolean[]{false, false, true, true, true, true, true, true, false};
    /**
     * getColumnClass indexes this array directly, so it needs one entry per column; its eight
     * entries match getColumnCount.
     */
    Class types[] = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class};

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // After a reload or append, row indexes may point to other titles, so the cached decisions
        // are dropped and rebuilt on the next edit check.
        hash = new HashMap();

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean b = (Boolean) hash.get(rowIndex);

        if (columnIndex == 0) {
            return false;
        }

        // For a row with no cached decision, a title with no identifier is editable. A saved title
        // is editable only when it is not advance-paid (antecipado 1) and the title service
        // reports no dependencies. The service is never called for unsaved or advance-paid titles.
        if (b == null) {
            if (
                    vo.getIdentificador() == null ||
                            ((vo.getAntecipado() == null || vo.getAntecipado() != 1) && !existeBaixaOrBordero(vo))

            ) {
                b = true;
            } else {
                b = false;
            }
            hash.put(rowIndex, b);
            // Because the answer is cached, the refusal dialog appears once per row until the
            // cache is cleared.
            if (b == false) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }

        // Even an editable title keeps due date (2) and value (4) locked while
        // bloquearAlteracaoTitulosFaturamento is 1.
        if (b && (columnIndex == 2 || columnIndex == 4) &&
                StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null &&
                StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1
        ) {
            b = false;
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
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getNumParcTituloEstnota();
            }
            case 2: {
                return vo.getDataVencimento();
            }
            case 3: {
                return vo.getDataCompetencia();
            }
            case 4: {
                return vo.getValor();
            }
            case 5: {
                return vo.getObservacao();
            }
            case 6: {
                return vo.getTipoDoc();
            }
            case 7: {
                return vo.getCarteiraCobranca();
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2: {
                // The date arrives as text and is parsed by DateUtil; a past due date only
                // triggers a notice and is still stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                if ((vo.getDataVencimento() != null) && vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date follows the new due date, and the accounting entries' dates
                // are refreshed afterwards.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            }
            case 3: {
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                // The competence date also becomes the entry/exit date before the entries are
                // refreshed.
                vo.setDataEntradaSaida(vo.getDataCompetencia());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            }
            case 4: {
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);
                // Recalculation runs only when the value actually changes, and the old value is
                // passed so the entries keep their old proportions.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo, valorOld);
                    setBcComissao(vo);
                    setVrJurosDiaAndMultaEmbutida(vo);
                }

                break;
            }
            case 5: {
                vo.setObservacao((String) aValue);
                break;
            }
            case 6: {
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            }
            case 7: {
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
        Double vrNew = ContatoFormatUtil.arrredondarNumero(vo.getValor(), 2);
        // A single entry simply takes the whole new value rounded to two decimals.
        if (vo.getLancCtbGerencial() != null && vo.getLancCtbGerencial().size() == 1) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        } else if (vo.getLancCtbGerencial() != null && !vo.getLancCtbGerencial().isEmpty()) {
            // Example: old value 100 with entries 30 and 70, new value 50, gives shares of 30% and
            // 70%, so 15.00 and 35.00, total 50.00 and no difference. Three entries with no old
            // value and new value 100 get 33.3333% each, so 33.33 three times. That totals 99.99,
            // and the 0.01 difference lifts the first entry to 33.34.
            Double valorTotalLanc = 0.0;
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                Double valorLancOld = l.getValor();
                // Without a previous value to take shares from, the entries share the value equally.
                Double percLancOld = ((valorOld == null) || (valorOld == 0))
                        ? ContatoFormatUtil.arrredondarNumero((100.0 / vo.getLancCtbGerencial().size()), 4)
                        : ContatoFormatUtil.arrredondarNumero(((valorLancOld * 100) / valorOld), 4);
                Double valorLancNew = ContatoFormatUtil.arrredondarNumero(vrNew * (percLancOld / 100), 2);
                l.setValor(valorLancNew);
                valorTotalLanc += valorLancNew;
            }

            valorTotalLanc = ContatoFormatUtil.arrredondarNumero(valorTotalLanc, 2);
            if (!vrNew.equals(valorTotalLanc)) {
                // rounding difference goes to the first entry, with its sign
                Double dif = ContatoFormatUtil.arrredondarNumero(vrNew - valorTotalLanc, 2);
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) vo.getLancCtbGerencial().get(0);
                l.setValor(l.getValor() + dif);
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        return existeDependenciasTitulos(vo);
    }

    /**
     * On a service error this returns true after a dialog, so the title is treated as having
     * dependencies.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            // The title goes under the "titulo" attribute to the service operation
            // "verificaDependenciasTitulo", and its boolean result is returned as is.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return true;
    }

    private void setBcComissao(Titulo vo) {
        // The commission base is updated only when exactly one representative exists; with
        // several, their bases are left unchanged.
        if (vo.getRepresentantes() != null && vo.getRepresentantes().size() == 1) {
            ((TituloRepresentante) vo.getRepresentantes().get(0)).setVrBCComissao(vo.getValor());
        }
    }

    private void setVrJurosDiaAndMultaEmbutida(Titulo vo) {
        // Daily interest spreads the monthly percent over 30 days: value 300 at 3% a month gives
        // 300 × 0.03 / 30 = 0.30 per day, and a null or non-positive rate gives 0.
        if (vo.getPercJurosMes() != null && vo.getPercJurosMes() > 0.0) {
            vo.setVrJurosDia(vo.getValor() * (vo.getPercJurosMes() / 100) / 30);
        } else {
            vo.setVrJurosDia(0.0);
        }
    }
}
