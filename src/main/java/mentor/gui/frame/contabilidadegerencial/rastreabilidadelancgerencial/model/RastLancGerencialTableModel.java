/*
 * Lists management accounting entries next to the record each one came from, and lets the user
 * jump from a row to the screen that maintains that source record. Each row is a HashMap: "lanc"
 * holds the LancamentoCtbGerencial read by columns 0 to 3, "idOrigem" and "descOrigem" fill
 * columns 4 and 5, and "object" carries the source record itself. Column 6 is a button column. A
 * click goes through action to goTo, which picks a frame by the source's exact class and opens it
 * as a new tab, and showIt then loads the record into that frame. Apart from that button the table
 * is read-only.
 */
package mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.model;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame;

public class RastLancGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(RastLancGerencialTableModel.class);

    public RastLancGerencialTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 6, the button column, is editable, and every data column stays fixed.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap with a LancamentoCtbGerencial under "lanc"; without it,
        // columns 0 to 3 fail when calling the getters on null.
        HashMap h = (HashMap) getObject(rowIndex);
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) h.get("lanc");
        switch (columnIndex) {
            case 0:
                return l.getIdentificador();
            case 1:
                return l.getHistorico();
            case 2:
                return l.getDataCadastro();
            case 3:
                return l.getValor();
            case 4:
                // Origin data is read straight from the map, and a missing key yields null.
                return h.get("idOrigem");
            case 5:
                return h.get("descOrigem");
            case 6:
                // The button column carries no value.
                return null;
            default:
                return false;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The column is not checked here, so the click's position in the row does not matter.
        // Navigation happens only when the row has both an origin id and a source object, and rows
        // without a traceable origin do nothing.
        HashMap h = (HashMap) getObject(row);
        if (h != null) {
            Long id = (Long) h.get("idOrigem");
            Object ob = h.get("object");
            // The id is only tested for null; goTo picks the target frame from the object alone.
            if (id != null && ob != null) {
                goTo(id, ob);
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Edits are discarded, so no cell editor can change row data.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    // Opens the frame matching the type of the origin object and shows that object in it.
    private void goTo(Long id, Object object) {
        // Classes are compared with equals, so only an exact match counts. An instance of a
        // subclass of Titulo, for example, matches no branch and the click does nothing, as with
        // any type not listed here.
        try {
            if (object.getClass().equals(Titulo.class)) {
                // After the tab is requested, the body content is checked to be the expected frame
                // before showIt casts it and loads the object. If that frame did not become the
                // content, nothing is loaded. For example, a Titulo row opens TituloFrame and then
                // shows that Titulo in it.
                MenuDispatcher.openNewTabComponent(TituloFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof TituloFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(MovimentoBancario.class)) {
                MenuDispatcher.openNewTabComponent(MovimentoBancarioFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof MovimentoBancarioFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(DepreciacaoCiap.class)) {
                MenuDispatcher.openNewTabComponent(DepreciacaoCiapFrame2.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof DepreciacaoCiapFrame2) {
                    showIt(object);
                }
            } else if (object.getClass().equals(IntegracaoRequisicao.class)) {
                MenuDispatcher.openNewTabComponent(IntegrandoRequisicaoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof IntegrandoRequisicaoFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(NotaFiscalTerceiros.class)) {
                MenuDispatcher.openNewTabComponent(NotaFiscalTerceirosFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof NotaFiscalTerceirosFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(GrupoDeBaixa.class)) {
                // A GrupoDeBaixa source is shown in BaixaTituloFrame, whose name differs from the
                // source type.
                MenuDispatcher.openNewTabComponent(BaixaTituloFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BaixaTituloFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(AberturaPeriodo.class)) {
                MenuDispatcher.openNewTabComponent(AberturaPeriodoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof AberturaPeriodoFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(IntegracaoComunicadoProducao.class)) {
                MenuDispatcher.openNewTabComponent(IntegrandoComunicadoProducaoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof IntegrandoComunicadoProducaoFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(ProvisaoDec.class)) {
                MenuDispatcher.openNewTabComponent(ProvisaoDecFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ProvisaoDecFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(BaixaBem.class)) {
                MenuDispatcher.openNewTabComponent(BaixaBemFrame2.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BaixaBemFrame2) {
                    showIt(object);
                }
            } else if (object.getClass().equals(ProvisaoFerias.class)) {
                MenuDispatcher.openNewTabComponent(ProvisaoFeriasFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ProvisaoFeriasFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(AdiantamentoViagem.class)) {
                MenuDispatcher.openNewTabComponent(AdiantamentoViagemFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof AdiantamentoViagemFrame) {
                    showIt(object);
                }
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível ir ao recurso selecionado. Talvez você não tenha acesso.");
        }
    }

    /**
     * Loads the object into whatever panel is the current body content; goTo has already checked
     * its type, and null content is skipped.
     */
    private void showIt(Object object) {
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel != null) {
            // The object is set on the panel before callCurrentObjectToScreen is asked to display
            // the current object.
            basePanel.setCurrentObject(object);
            basePanel.callCurrentObjectToScreen();
        }
    }
}
