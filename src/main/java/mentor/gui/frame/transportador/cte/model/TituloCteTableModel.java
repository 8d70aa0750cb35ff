/*
 * Backs an editable Swing table of Titulo rows. Its nine columns run from id and parcel number to
 * document type, additional accounting entry and collection portfolio. isCellEditable decides once
 * per row whether a title may change, using its getAntecipado flag and a service check for
 * dependencies. That answer is cached in hash until addRows replaces the rows. Edits to the dates
 * and the value flow into the title's LancamentoCtbGerencial entries, through HelperTitulos or
 * calcularValorLancamentosGerenciais. A changed value also resets the commission base of a sole
 * representative.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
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
import mentorcore.tools.DateUtil;

public class TituloCteTableModel extends StandardTableModel {

    /**
     * Maps a row index to a Boolean editability. The keys are row positions, so the map must be
     * cleared whenever the rows change.
     */
    private HashMap hash = new HashMap();

    private static final TLogger logger = TLogger.get(TituloCteTableModel.class);

    public TituloCteTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, true};
    /**
     * Column classes by index, read directly by getColumnClass. There are exactly nine entries,
     * matching getColumnCount, so an index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        Long.class,
        Short.class,
        Date.class,
        Date.class,
        Double.class,
        String.class,
        String.class,
        String.class,
        String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        // Rows may shift or be replaced here, so the cached editability for the old indexes is
        // dropped.
        super.addRows(objects, append);
        hash = new HashMap();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean editable = (Boolean) hash.get(rowIndex);
        // Checked before the cache so the id and parcel columns never compute or show the warning.
        if ((columnIndex == 0) || (columnIndex == 1)) {
            return false;
        }
        // This is computed only on the first query for a row. Unsaved titles (identificador null)
        // are editable; saved ones are blocked when getAntecipado is 1 or a dependency exists. The
        // info dialog therefore appears only once per row, because later queries hit the cache.
        if (editable == null) {
            if (vo.getIdentificador() != null) {
                if ((vo.getAntecipado() != null)
                        && (vo.getAntecipado() == 1)) {
                    // verificar se o titulo é antecipado
                    editable = false;
                } else if (existeBaixaOrBordero(vo)) {
                    // Verificar baixa ou bordero
                    editable = false;
                } else {
                    editable = true;
                }
            } else {
                editable = true;
            }
            hash.put(rowIndex, editable);
            if (!editable) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        // Due date and value get an extra check against the billing option, and this check is not
        // cached. When the option is 1, these two columns lock even for titles that are otherwise
        // editable.
        if ((editable) && ((columnIndex == 2) || (columnIndex == 4))) {
            if ((StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null)
                    && (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1)) {
                editable = false;
            }
        }
        return editable;
    }

    public int getColumnCount() {
        return 9;
    }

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
                return vo.getLancContAdicDocFinanc();
            case 8:
                return vo.getCarteiraCobranca();
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // Past dates are accepted with a notice only. An empty string that parses to null
                // skips the notice.
                if ((vo.getDataVencimento() != null) && vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date follows the new due date, then HelperTitulos updates the dates
                // of the title's managerial entries.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                // The competence date also becomes the entry/exit date before the same
                // HelperTitulos update.
                vo.setDataEntradaSaida(vo.getDataCompetencia());
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
                break;
            case 4:
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);
                // Entries and commission base are recalculated only on a real change, to keep
                // manual entry values when the amount is retyped unchanged. A null new value
                // counts as a change unless the old value was null too.
                if ((valorNew == null) ? (valorOld != null) : !valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo);
                    this.setBcComissao(vo);
                }
                break;
            case 5:
                vo.setObservacao(((String) aValue));
                break;
            case 6:
                vo.setTipoDoc((TipoDoc) aValue);
                // Changing the document type clears column 7, so that entry has to be chosen again
                // afterwards.
                vo.setLancContAdicDocFinanc(null);
                break;
            case 7:
                vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) aValue);
                break;
            case 8:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * With exactly one LancamentoCtbGerencial, that entry takes the full title value; with none or
     * several, each one is set to 0.0. For example, a value of 150.0 makes a single entry 150.0,
     * while two entries both become 0.0.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo) {
        Double vrNew = vo.getValor();
        if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        } else {
            if (vo.getLancCtbGerencial() != null) {
                for (Object o : vo.getLancCtbGerencial()) {
                    LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                    l.setValor(0.0);
                }
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        return existeDependenciasTitulos(vo);

    }

    /**
     * Sends the title in a CoreRequestContext, under the attribute titulo, to the title service
     * operation verificaDependenciasTitulo, and returns its Boolean answer.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("titulo", titulo);
            // If the service fails, the error is shown and true is returned, so the title is
            // treated as not editable.
            boolean dependencia = (Boolean) ServiceFactory.getServiceTitulo().execute(request, "verificaDependenciasTitulo");
            return dependencia;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return true;
    }

    /**
     * A title with exactly one representative has that representative's commission base set to the
     * title value. With none or several, the bases are left as they were.
     */
    private void setBcComissao(Titulo vo) {
        if ((vo.getRepresentantes() != null)
                && (vo.getRepresentantes().size() == 1)) {
            ((TituloRepresentante) vo.getRepresentantes().get(0)).setVrBCComissao(vo.getValor());

        }
    }
}
