/*
 * Edits an eSocial contingency payment request, converting between an
 * EsocSolicitacaoPagamentoContigencia and its widgets: company group, responsible person,
 * reference period and a free-text motive. currentObjectToScreen and screenToCurrentObject convert
 * in opposite directions, and dataAtualizacao carries the update timestamp across a save. Event
 * generation is a menu option, not part of confirm. It is refused while the screen is being edited
 * or inserted, is skipped once the record has pre-events, and ends by reloading the record by
 * identifier. A second option opens the pre-events dialog, only in screen state 0.
 */
package mentor.gui.frame.rh.eventosesocial.solicitacaopagamentocontigencia;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocSolicitacaoPagamentoContigencia;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class EsocSolicitacaoPagamentoContigenciaFrame extends BasePanel implements OptionMenuClass {

    List<EsocPreEvento> preEventosEsocial;
    private static TLogger logger = TLogger.get(EsocSolicitacaoPagamentoContigenciaFrame.class);
    /**
     * Timestamp kept from the loaded record so screenToCurrentObject can write it back, since no
     * widget shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel76;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private SearchEntityFrame pnlPessoaResponsavel;
    private ContatoTextField txtMotivo;
    private ContatoPeriodTextField txtPeriodoReferencia;

    public EsocSolicitacaoPagamentoContigenciaFrame() {
        initComponents();
        // Both DAOs are set after initComponents because the search panels are only created there.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlPessoaResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        txtMotivo.setColuns(100);
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        pnlPessoaResponsavel = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        contatoLabel76 = new ContatoLabel();
        txtMotivo = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The group cannot be picked by the user; newAction fills it from the logged company.
        pnlGrupoEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlPessoaResponsavel, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        contatoLabel76.setText("Observacoes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel76, gridBagConstraints);

        // Minimum and preferred sizes equal to the maximum keep the field at 700 by 25 pixels
        // instead of letting the layout resize it.
        txtMotivo.setMaximumSize(new Dimension(700, 25));
        txtMotivo.setMinimumSize(new Dimension(700, 25));
        txtMotivo.setPreferredSize(new Dimension(700, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Weights of 1.0 on the last row take all spare space, so with FIRST_LINE_START the rows
        // above stay packed at the top left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMotivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EsocSolicitacaoPagamentoContigencia vo = (EsocSolicitacaoPagamentoContigencia) currentObject;
            if (currentObject != null) {
                // The identifier is set unconditionally here, while screenToCurrentObject copies
                // only a positive one back.
                pnlCabecalho.setIdentificador(vo.getIdentificador());
                pnlCabecalho.setEmpresa(vo.getEmpresa());
                pnlCabecalho.setDataCadastro(vo.getDataCadastro());
                dataAtualizacao = vo.getDataAtualizacao();

                pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
                pnlGrupoEmpresa.currentObjectToScreen();

                pnlPessoaResponsavel.setCurrentObject(vo.getPessoaResponsavel());
                pnlPessoaResponsavel.currentObjectToScreen();

                txtPeriodoReferencia.setPeriod(vo.getPeriodoApuracao());
                txtMotivo.setText(vo.getMotivo());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        EsocSolicitacaoPagamentoContigencia vo = new EsocSolicitacaoPagamentoContigencia();
        // Only a positive identifier is copied, so a new record is built with its id unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        vo.setPessoaResponsavel((Pessoa) pnlPessoaResponsavel.getCurrentObject());
        // The period field's final date becomes the apuração period.
        vo.setPeriodoApuracao(txtPeriodoReferencia.getFinalDate());
        vo.setMotivo(txtMotivo.getText());

        // A new object replaces currentObject on every call; only the fields set above carry over.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocSolicitacaoPagamentoContigencia();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
        // New records default the responsible person to the contact from the eSocial options, and
        // the group to the logged company's group.
        pnlPessoaResponsavel.setCurrentObject(StaticObjects.getOpcoesESocial().getPessoaContato());
        pnlPessoaResponsavel.currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing the timestamp keeps a previous record's update time from being written onto the
        // next one.
        dataAtualizacao = null;
        preEventosEsocial = null;
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Evento(1295)."));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Eventos Esocial"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids 1 and 2 match the entries built in getOptions; any other id does nothing.
        if (option.getIdOption() == 1) {
            gerarEventoEsocial();
        } else if (option.getIdOption() == 2) {
            showEventosEsocial();
        }
    }

    private void showEventosEsocial() {
        // Only state 0 may open the dialog; any other state shows a message and stops.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) DialogsHelper.showInfo("Selecione um registro.");
        else PreEventosEsocialDialog.showDialog(vo);
    }

    private void gerarEventoEsocial() {
        try {
            // states 2 and 1: screen is being edited or a new record is being inserted
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            // Outside states 1 and 2 there may still be no record loaded, so this check comes
            // second.
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            // A record that already has pre-events returns silently, so using the option again
            // does not generate a second event.
            if (vo.getPreEventosEsocial() != null && (!vo.getPreEventosEsocial().isEmpty())) {
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            // The service reads the record, user and logged company from this context under these
            // three keys.
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "esocEventoPagContigencia");
            // Reloading by identifier brings back the pre-events the service attached, so the
            // screen and later guards see them.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocSolicitacaoPagamentoContigencia(), ((EsocSolicitacaoPagamentoContigencia) currentObject).getIdentificador());
            callCurrentObjectToScreen();

            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionService ex) {
            // The failure is logged and shown to the user and is not rethrown.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
