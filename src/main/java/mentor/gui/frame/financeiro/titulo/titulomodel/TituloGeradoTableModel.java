/*
 * Shows a list of Titulo objects as a 13-column Swing table and writes edited cells back into
 * them. Whether a row can be edited is decided per row. Columns 0 and 1 are never editable. A
 * titulo that already has an identificador is checked once through the titulo service for a baixa
 * or borderô, and the answer is cached in a map keyed by row index that addRows replaces. Editing
 * the due date or the competência date asks HelperTitulos to update the managerial entry dates,
 * and editing the value spreads the new value over the titulo's managerial accounting entries.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class TituloGeradoTableModel extends StandardTableModel {

    /**
     * Caches the editability answer for each row index, filled by isCellEditable. The cache is
     * keyed by position, so it must be reset whenever the rows change, as the constructor and
     * addRows do.
     */
    private HashMap hash = new HashMap();
    private static final TLogger logger = TLogger.get(TituloGeradoAntecipadoTableModel.class);

    public TituloGeradoTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // After new rows arrive, a row index can point at another titulo, so earlier answers are
        // dropped and the service is asked again on the next edit.
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) this.getObject(rowIndex);
        Boolean b = (Boolean) hash.get(rowIndex);
        if ((ToolMethods.isEquals(columnIndex, 0)) || (ToolMethods.isEquals(columnIndex, 1))) {
            return false;
        }
        // A cached answer is returned without calling the service again, so the refusal message
        // below appears only the first time a row is checked, until addRows clears the cache.
        if (ToolMethods.isNotNull(b)) {
            return b;
        }
        b = true;
        // A titulo with no identificador is treated as editable without asking the service.
        if (ToolMethods.isNotNull(vo.getIdentificador())) {
            if (existeBaixaOrBordero(vo)) {
                b = false;
            }
        }
        hash.put(rowIndex, b);
        if (!b) {
            DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele.");
        }
        return b;
    }

    @Override
    public int getColumnCount() {
        // Thirteen columns, 0 to 12, match the cases of getValueAt and getColumnClass; any other
        // index gets null or Object.class.
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (vo.getLoteAdLancamentos() != null) {
                    return vo.getLoteAdLancamentos().getNumeroLote();
                }
                return null;
            case 2:
                return vo.getNumParcTituloEstnota();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataCompetencia();
            case 6:
                return vo.getDataEntradaSaida();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getObservacao();
            case 9:
                return vo.getTipoDoc();
            case 10:
                return vo.getCarteiraCobranca();
            case 11:
                return vo.getPessoa();
            case 12:
                return vo.getEmpresa().getIdentificador();
        }
        return null;
    }

    /**
     * Only columns 2 to 10 are written back. The date columns arrive as text and are parsed by
     * DateUtil.strToDate, and the value column arrives as a Double.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) this.getObject(row);
        switch (column) {
            case 2:
                vo.setNumParcTituloEstnota((Short) aValue);
                break;
            case 3:
                // A past due date is kept after the warning, and the base due date is always set
                // equal to the new due date.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                if ((vo.getDataVencimento() != null) && (vo.getDataVencimento().before(DateUtil.getCurrentDate()))) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                vo.setDataVencimentoBase(vo.getDataVencimento());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 4:
                vo.setDataEmissao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 6:
                vo.setDataEntradaSaida(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);
                // Entries are recalculated only when the value really changes. The old value is
                // passed on so that each entry's share can be derived from it.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo, valorOld);
                }
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
            case 9:
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            case 10:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Short.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return Long.class;
        }
        return Object.class;
    }

    /**
     * Spreads the titulo's new value over its managerial entries. A single entry takes the whole
     * value, several entries keep their percentage share of the old value, and a null or empty
     * list is left untouched. Example: an old value of 3.00 with three entries of 1.00 and a new
     * value of 10.00 gives each entry a share of 33.333333 percent, or 3.33, which sums to 9.99.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
        Double vrNew = vo.getValor();
        if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        } else if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() > 1)) {
            Double valorAjuste = 0.0;
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                Double valorLancOld = l.getValor();
                // Without a previous value to take shares from, the entries share the value equally.
                Double perc = ((valorOld == null) || (valorOld == 0))
                        ? ToolFormatter.arrredondarNumero((100.0 / vo.getLancCtbGerencial().size()), 6)
                        : ToolFormatter.arrredondarNumero(((valorLancOld * 100) / valorOld), 6);
                Double valorLancNew = ToolFormatter.arrredondarNumero(((perc * vrNew) / 100), 2);
                l.setValor(valorLancNew);
                valorAjuste = valorAjuste + valorLancNew;
            }
            // Rounding difference is absorbed by the last entry
            Double diferenca = ToolFormatter.arrredondarNumero(valorAjuste - vrNew, 2);
            // In the example above the difference is -0.01, so the last entry becomes 3.34 and the
            // entries add up to 10.00 again.
            if (diferenca != 0) {
                LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) vo.getLancCtbGerencial().get((vo.getLancCtbGerencial().size() - 1));
                lanc.setValor(lanc.getValor() - diferenca);
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        return this.existeDependenciasTitulos(vo);
    }

    /**
     * Calls the titulo service operation verificaDependenciasTitulo with the titulo under the
     * attribute name titulo, and returns its Boolean answer as whether the row must stay read
     * only.
     */
    private boolean existeDependenciasTitulos(Titulo vo) {

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", vo);
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
            // A service failure is treated as having dependencies, which keeps the row read only.
            return true;
        }
    }
}
