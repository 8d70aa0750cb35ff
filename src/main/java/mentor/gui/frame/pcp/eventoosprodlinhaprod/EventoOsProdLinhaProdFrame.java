/*
 * Edits one event of a production-line sub-OS. The OS code and sub-OS number are looked up when
 * either field loses focus, and the result fills the description and the active phases. The
 * subdivision and the chosen phase are then handed to the embedded communiqué panel, whose buttons
 * build the produced items and reweigh the requisition grades. No widget holds the event's
 * identifier, timestamps or linked employees, so fields keep them from currentObjectToScreen to
 * screenToCurrentObject. In the base panel's save path, screenToCurrentObject builds a fresh VO,
 * isValidBeforeSave checks it, and confirmAction stores the communiqué before the event.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.comunicadoproducao.CompComunicadoProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * The event of a production-line sub-OS: its phase, dates, the items produced (production
 * communiqué) and the requisition of their materials, weighed on the scale.
 */
public class EventoOsProdLinhaProdFrame extends BasePanel {

    /**
     * The sub-OS shown on screen, or null when none is selected; informarItensProduzidos refuses
     * to run while it is null.
     */
    private SubdivisaoOSProdLinhaProd subdivisaoOSProd;
    /**
     * idEvento, dataAtualizacao and dataCadastro are copied into each new VO built by
     * screenToCurrentObject. They are null for a new event, and then dataCadastro is replaced by
     * the current date.
     */
    private Long idEvento;
    private Timestamp dataAtualizacao;
    private Date dataCadastro;
    // the employees that the simple event screen linked, which this screen doesn't show
    private List<ColabEvtOsProdLinhaProd> colaboradores = new ArrayList<>();

    public EventoOsProdLinhaProdFrame() {
        initComponents();
        pnlComunicado.setEventoOsProdLinhaProdFrame(this);
        txtDescricaoOS.setReadOnly();
        btnInformarItens.addActionListener(e -> informarItensProduzidos());
        btnPesarItens.addActionListener(e -> pesarItensRequisicao());
        // The panel's phase follows every selection in the phase combo, so its items are generated
        // for the phase the user sees.
        cmbFaseProdutiva.addActionListener(e -> pnlComunicado.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem()));
        // One listener is shared by both code fields, so leaving either of them retries the
        // lookup; it returns at once until both fields hold usable values.
        FocusAdapter buscarOS = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                procurarSubdivisaoOS();
            }
        };
        txtCodOS.addFocusListener(buscarOS);
        txtSubCodOS.addFocusListener(buscarOS);
        // Only a filled closing date is forwarded to the panel's updateDataComReq; clearing the
        // field leaves the panel's dates as they were.
        txtDataFechamento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                if (txtDataFechamento.getCurrentDate() != null) {
                    pnlComunicado.updateDataComReq(txtDataFechamento.getCurrentDate());
                }
            }
        });
    }

    /**
     * The header becomes a single row of label-over-field pairs, and the communiqué panel sits
     * below it.
     */
    private void initComponents() {
        txtCodOS = new ContatoLongTextField();
        txtSubCodOS = new ContatoShortTextField();
        txtDescricaoOS = new ContatoTextField();
        cmbFaseProdutiva = new ContatoComboBox();
        cmbTipoEvento = new ContatoComboBox();
        cmbTurnoTrabalho = new ContatoComboBox();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataFechamento = new ContatoDateTimeTextField();
        btnInformarItens = new ContatoButton();
        btnPesarItens = new ContatoButton();
        pnlComunicado = new ComunicadoProdReqEvtOSLinhaFrame2();
        ContatoPanel pnlCabecalho = new ContatoPanel();

        setLayout(new GridBagLayout());
        // The columns run 0 to 9 across the header, in the order the user fills them.
        addCampo(pnlCabecalho, "Cód. OS", txtCodOS, 0);
        addCampo(pnlCabecalho, "Cód. SUBOS", txtSubCodOS, 1);
        addCampo(pnlCabecalho, "Descrição", txtDescricaoOS, 2);
        addCampo(pnlCabecalho, "Fase Produtiva", cmbFaseProdutiva, 3);
        addCampo(pnlCabecalho, "Tipo de Evento", cmbTipoEvento, 4);
        addCampo(pnlCabecalho, "Turno de Trabalho", cmbTurnoTrabalho, 5);
        addCampo(pnlCabecalho, "Data Abertura", txtDataAbertura, 6);
        addCampo(pnlCabecalho, "Data Fechamento", txtDataFechamento, 7);
        btnInformarItens.setText("Informar Itens Produzidos");
        addCampo(pnlCabecalho, " ", btnInformarItens, 8);
        btnPesarItens.setText("Pesar Itens Requisição");
        addCampo(pnlCabecalho, " ", btnPesarItens, 9);

        // The header is anchored top-left without fill, while the panel at gridy 1 has weights of
        // 1.0 and takes all the space that grows with the window.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlComunicado, gridBagConstraints);
    }

    /**
     * The label goes in row 0 and the field in row 1 of the same column. One constraints object is
     * reused after changing gridy, which works because GridBagLayout copies the constraints on
     * add.
     */
    private void addCampo(ContatoPanel pnl, String titulo, java.awt.Component campo, int coluna) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = coluna;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnl.add(lbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        pnl.add(campo, gridBagConstraints);
    }

    /**
     * The OS and SubOS can't change once the communiqué has items: they were produced for them.
     */
    public void habilitarDesabilitarCodOsSubOs() {
        ComunicadoProducao c = pnlComunicado.getComunicadoProducao();
        // A null communiqué, a null item list and an empty item list all count as having no items
        // and unlock the code fields.
        boolean semItens = c == null || c.getItemComunicadoProducao() == null || c.getItemComunicadoProducao().isEmpty();
        txtCodOS.setEnabled(semItens);
        txtSubCodOS.setEnabled(semItens);
    }

    private void procurarSubdivisaoOS() {
        // The lookup needs an OS code and a positive sub-OS number. For example, an empty sub
        // field or a sub number of 0 returns without changing the screen.
        if (txtCodOS.getLong() == null || txtSubCodOS.getShort() == null || txtSubCodOS.getShort() <= 0) {
            return;
        }
        try {
            SubdivisaoOSProdLinhaProd sub = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort(), StaticObjects.getLogedEmpresa());
            // A sub-OS that already has a closing date is rejected, and the screen's sub-OS data
            // is cleared.
            if (sub.getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                subdivisaoToScreen(null);
                return;
            }
            // Leaving a field again with the same codes does not reload, which would rebuild the
            // phase combo and lose the user's phase choice.
            if (!sub.equals(subdivisaoOSProd)) {
                subdivisaoToScreen(sub);
            }
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            subdivisaoToScreen(null);
        }
    }

    /**
     * Passing null clears the sub number, the description and the phases, but it keeps the typed
     * OS code so the user can enter another sub number.
     */
    private void subdivisaoToScreen(SubdivisaoOSProdLinhaProd sub) {
        subdivisaoOSProd = sub;
        pnlComunicado.setSubdivisao(sub);
        if (sub == null) {
            txtSubCodOS.clear();
            txtDescricaoOS.clear();
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel());
            return;
        }
        txtCodOS.setLong(sub.getOrdemServicoProdLinhaProd().getCodigo());
        txtSubCodOS.setShort(sub.getNrOrdem());
        txtDescricaoOS.setText(sub.getDescricao());
        // The combo lists only the active phases of the sub-OS route. A non-empty
        // DefaultComboBoxModel starts with its first element selected, and that phase is passed to
        // the panel explicitly.
        cmbFaseProdutiva.setModel(new DefaultComboBoxModel(CompRoteiroProducao.getFasesAtivas(sub.getRoteiroProducao()).toArray()));
        pnlComunicado.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
    }

    /**
     * The items produced, typed on their dialog, make the communiqué and its requisition.
     */
    private void informarItensProduzidos() {
        FaseProdutiva fase = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        Date data = txtDataFechamento.getCurrentDate();
        // Items are generated for one sub-OS, phase and date, so all three must be set first.
        if (subdivisaoOSProd == null || fase == null || data == null) {
            DialogsHelper.showError("Primeiro, informe a SubOS, a Fase Produtiva e a Data de Fechamento.");
            return;
        }
        try {
            // A null result from the dialog leaves the communiqué untouched.
            TempOSLinhaResultado temp = InformarItensProdFrame.showDialog(subdivisaoOSProd, fase, data);
            if (temp == null) {
                return;
            }
            // The communiqué currently on the panel is placed on the temp object first, and
            // whatever the component leaves in getComProducaoGerado replaces the panel's
            // communiqué.
            temp.setComProducaoGerado(pnlComunicado.getComunicadoProducao());
            Context.get(CompComunicadoProducao.class).gerarComunicadoProducaoLinhaProducao(temp, fase, data, true, StaticObjects.getLogedEmpresa());
            pnlComunicado.setComunicadoProducao(temp.getComProducaoGerado());
            // Once items exist, the OS and sub-OS fields lock.
            habilitarDesabilitarCodOsSubOs();
        } catch (ExceptionService | ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The weights typed or read on the scale become the quantities of the requisition's grades.
     */
    private void pesarItensRequisicao() {
        // The grade lines come from the panel's table, and the weighing dialog works on these same
        // objects.
        List grades = pnlComunicado.getTblGradesItemRequisicao().getObjects();
        if (grades == null || grades.isEmpty()) {
            DialogsHelper.showError("Nenhum item de requisição a pesar.");
            return;
        }
        new IntegrarBalancaOsLinhaProducacaoFrame().showDialog(grades);
        // After the dialog closes, each requisition item's total becomes the sum of its grade
        // quantities. For example, grades of 1.5 and 2.25 give a total of 3.75.
        for (ItemRequisicao item : pnlComunicado.getCurrentRequisicao().getItensRequisicao()) {
            item.setQuantidadeTotal(item.getGradeItemRequisicao().stream().mapToDouble(GradeItemRequisicao::getQuantidade).sum());
        }
        // Repainting makes the table read the updated values.
        pnlComunicado.getTblGradesItemRequisicao().repaint();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection tipos = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO());
            if (tipos == null || tipos.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            cmbTipoEvento.setModel(new DefaultComboBoxModel(tipos.toArray()));
            Collection turnos = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if (turnos == null || turnos.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TurnoDeTrabalhoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho."));
            }
            cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(turnos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service failure is reported as a dependence error with the service message
            // appended.
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Eventos e os Turnos de Trabalho." + ex.getMessage());
        }
        // The panel is prepared only after both lists have loaded.
        pnlComunicado.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new event opens and closes at the current moment. The OS lock then reflects whatever
        // communiqué the panel holds.
        txtDataAbertura.setCurrentDate(new Date());
        txtDataFechamento.setCurrentDate(new Date());
        habilitarDesabilitarCodOsSubOs();
    }

    @Override
    public void currentObjectToScreen() {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        // A null current object leaves the screen unchanged.
        if (vo != null) {
            idEvento = vo.getIdentificador();
            dataAtualizacao = vo.getDataAtualizacao();
            dataCadastro = vo.getDataCadastro();
            colaboradores = vo.getColaboradoresEvtProd();
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            // The subdivision must come before the phase, because subdivisaoToScreen replaces the
            // phase combo's model and would discard an earlier selection.
            subdivisaoToScreen(vo.getSubdivisaoOSProd());
            cmbFaseProdutiva.setSelectedItem(vo.getFaseProdutiva());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            pnlComunicado.setComunicadoProducao(vo.getComunicadoProducao());
            habilitarDesabilitarCodOsSubOs();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VO is built on every call, so the kept identifier, timestamps and employees are
        // what tie it to the stored record.
        EventoOsProducaoLinhaProd vo = new EventoOsProducaoLinhaProd();
        vo.setIdentificador(idEvento);
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaboradoresEvtProd(colaboradores);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        if (vo.getDataAbertura() != null && vo.getDataFechamento() != null) {
            // This is the duration in hours, at 3,600,000 ms per hour. For example, 08:00 to 10:30
            // is 9,000,000 ms, giving 2.5. It stays unset when either date is empty.
            vo.setHoraEvento((vo.getDataFechamento().getTime() - vo.getDataAbertura().getTime()) / 3600000d);
        }
        vo.setSubdivisaoOSProd(subdivisaoOSProd);
        vo.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
        vo.setComunicadoProducao(pnlComunicado.getComunicadoProducao());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in screen order, and the first failure shows its message, focuses its
        // field and stops the save. The closing date is not required here.
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        if (!TextValidation.validateRequired(vo.getSubdivisaoOSProd())) {
            DialogsHelper.showError("Campo SubOS é obrigatório.");
            txtCodOS.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getFaseProdutiva())) {
            DialogsHelper.showError("Campo Fase Produtiva é obrigatório.");
            cmbFaseProdutiva.requestFocus();
            return false;
        }
        // Type and shift share one message, and focus goes to the type combo.
        if (!TextValidation.validateRequired(vo.getTipoEvento()) || !TextValidation.validateRequired(vo.getTurnoDeTrabalho())) {
            DialogsHelper.showError("Campos Tipo de Evento e Turno de Trabalho são obrigatórios.");
            cmbTipoEvento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataAbertura())) {
            DialogsHelper.showError("Campo Data de Abertura é obrigatório.");
            txtDataAbertura.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The communiqué, with its items' requisitions, is saved before the event that points to it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The communiqué is saved first, and the instance returned by the service replaces it on
        // the event, so the event is saved pointing at the stored communiqué.
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        if (vo.getComunicadoProducao() != null) {
            vo.setComunicadoProducao(Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(vo.getComunicadoProducao()));
        }
        super.confirmAction();
        // After the save, the identifier, update timestamp and registration date are read back so
        // the next edit of the same event carries them.
        idEvento = ((EventoOsProducaoLinhaProd) currentObject).getIdentificador();
        dataAtualizacao = ((EventoOsProducaoLinhaProd) currentObject).getDataAtualizacao();
        dataCadastro = ((EventoOsProducaoLinhaProd) currentObject).getDataCadastro();
    }

    @Override
    public void clearScreen() {
        // The panel's communiqué and requisition are cleared along with the kept fields. The
        // employees get a new empty list, so the next event starts with none.
        super.clearScreen();
        subdivisaoToScreen(null);
        pnlComunicado.setComunicadoProducao(null);
        pnlComunicado.setCurrentRequisicao(null);
        idEvento = null;
        dataAtualizacao = null;
        dataCadastro = null;
        colaboradores = new ArrayList<>();
    }

    @Override
    public void getFirstFocus() {
        txtCodOS.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();
    }

    private ContatoButton btnInformarItens;
    private ContatoButton btnPesarItens;
    private ContatoComboBox cmbFaseProdutiva;
    private ContatoComboBox cmbTipoEvento;
    private ContatoComboBox cmbTurnoTrabalho;
    private ComunicadoProdReqEvtOSLinhaFrame2 pnlComunicado;
    private ContatoLongTextField txtCodOS;
    private ContatoShortTextField txtSubCodOS;
    private ContatoTextField txtDescricaoOS;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTimeTextField txtDataFechamento;
}
