/*
 * Provides a Swing screen for a record that asks eSocial to delete an event that was already sent.
 * The user picks a pre-event with the finder, and only events whose status is success or success
 * with warning are accepted. verificarEvento then fills the read-only fields from whichever linked
 * entity the pre-event carries. currentObjectToScreen and screenToCurrentObject move data between
 * ExclusaoEventosEsocial and the fields, and carry three values the screen does not show
 * (esocEvento, dataAtualizacao, preEventosEsocial). Option 1 asks a service to generate the
 * exclusion event and then reloads the record, option 0 opens the pre-event dialog, and afterShow
 * must fill the type combo before any type can be selected in it.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.exclusaoeventosesocial.ValidExclusaoEventosEsocial;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ExclusaoEventosEsocialFrame extends BasePanel implements OptionMenuClass {

    /**
     * Used only by the catch blocks in gerarEvento3000 and afterShow, which log the failure before
     * showing it in a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the event to be deleted, set by buscaEvento or loaded from the record. It is reset to
     * null when the search is cancelled, when the chosen event has an unaccepted status, and by
     * clearScreen. screenToCurrentObject copies it into the new value object.
     */
    private EsocEvento esocEvento;
    /**
     * No field shows this value, so it is kept here to carry the loaded record's update timestamp
     * into the fresh object that screenToCurrentObject builds.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events already linked to the record. clearScreen sets this to an empty list rather than
     * null, and screenToCurrentObject points each entry back at the newly built object.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoButton btnPesquisarEvento;
    private ContatoComboBox cmbTipoEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlColaborador;
    private ContatoTextField txtCPF;
    private ContatoTextField txtInformacaoEvento;
    private ContatoTextField txtMotivo;
    private ContatoPeriodTextField txtPeriodoApuracao;
    private ContatoTextField txtRecibo;

    /**
     * setColuns and setBaseDAO must come after initComponents, because txtMotivo and
     * pnlColaborador are created there; without the DAO the collaborator panel has nothing to
     * search.
     */
    public ExclusaoEventosEsocialFrame() {
        initComponents();
        txtMotivo.setColuns(100);
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
    }

    /**
     * Lays the screen out on a GridBagLayout. The header is on row 0, the search button and event
     * description on row 2, the collaborator on row 3, labels on row 4 and their fields on row 5,
     * and the motive label and field on rows 6 and 7. Only txtMotivo is left editable; every other
     * input is set read-only here and is filled by verificarEvento.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtMotivo = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtRecibo = new ContatoTextField();
        pnlColaborador = new AutoCompleteSearchEntityFrame();
        btnPesquisarEvento = new ContatoButton();
        txtInformacaoEvento = new ContatoTextField();
        cmbTipoEvento = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        contatoLabel5 = new ContatoLabel();
        txtCPF = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        txtMotivo.setMinimumSize(new Dimension(500, 25));
        txtMotivo.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The motive row is the last one, so giving it all the vertical weight pushes the spare
        // height below it and keeps the rows above packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtMotivo, gridBagConstraints);

        contatoLabel1.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo Evento eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Recibo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtRecibo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtRecibo, gridBagConstraints);

        pnlColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The collaborator panel takes the horizontal weight, so extra width widens it and not the
        // other columns.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlColaborador, gridBagConstraints);

        btnPesquisarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMaximumSize(new Dimension(115, 25));
        btnPesquisarEvento.setMinimumSize(new Dimension(115, 25));
        btnPesquisarEvento.setPreferredSize(new Dimension(115, 25));
        // The button only delegates to buscaEvento through btnPesquisarEventoActionPerformed,
        // which keeps the search logic out of the layout code.
        btnPesquisarEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(btnPesquisarEvento, gridBagConstraints);

        txtInformacaoEvento.setMinimumSize(new Dimension(500, 25));
        txtInformacaoEvento.setPreferredSize(new Dimension(500, 25));
        txtInformacaoEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(txtInformacaoEvento, gridBagConstraints);

        cmbTipoEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbTipoEvento, gridBagConstraints);

        contatoLabel4.setText("Periodo Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtPeriodoApuracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        contatoLabel5.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel5, gridBagConstraints);

        txtCPF.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtCPF, gridBagConstraints);
    }

    private void btnPesquisarEventoActionPerformed(ActionEvent evt) {
        buscaEvento();
    }

    /**
     * Copies a loaded ExclusaoEventosEsocial onto the screen and does nothing when currentObject
     * is null. It also stores the event, update timestamp and pre-event list in the fields that
     * the screen does not show.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ExclusaoEventosEsocial vo = (ExclusaoEventosEsocial) currentObject;

            // A null, zero or negative identifier is not pushed to the header, so the header keeps
            // whatever it already showed.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.esocEvento = vo.getEsocEventoAExcluir();
            // This can only select an entry after afterShow has filled the combo model with the
            // event types.
            cmbTipoEvento.setSelectedItem(vo.getTipoEventoEsocial());
            txtPeriodoApuracao.setPeriod(vo.getPeriodoApuracao());
            txtCPF.setText(vo.getCpf());
            txtRecibo.setText(vo.getNumeroRecibo());
            // The panel needs both calls: setCurrentObject stores the collaborator and
            // currentObjectToScreen renders it. The same pair is repeated in every branch of
            // verificarEvento.
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtMotivo.setText(vo.getMotivo());
            txtInformacaoEvento.setText(vo.getInformacoesEvento());
            // Keeps the list reference so that screenToCurrentObject can link these pre-events to
            // the object it rebuilds.
            this.preEventosEsocial = vo.getPreEventosEsocial();

        }
    }

    /**
     * Builds a new ExclusaoEventosEsocial on every call instead of changing the one already in
     * currentObject. The values the screen does not show are restored from the instance fields.
     */
    @Override
    public void screenToCurrentObject() {
        ExclusaoEventosEsocial vo = new ExclusaoEventosEsocial();
        // As when loading, only a positive identifier is copied, so an unsaved header leaves the
        // new object without one.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEsocEventoAExcluir(esocEvento);
        vo.setMotivo(txtMotivo.getText());
        vo.setTipoEventoEsocial((TipoEventoEsocial) cmbTipoEvento.getSelectedItem());
        vo.setNumeroRecibo(txtRecibo.getText());
        vo.setPeriodoApuracao(txtPeriodoApuracao.getPeriod());
        vo.setCpf(txtCPF.getText());
        vo.setInformacoesEvento(txtInformacaoEvento.getText());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());

        // Because the object is a new instance, each pre-event's back-reference is redirected to
        // it so both sides of the link agree. A null or empty list leaves the object's pre-event
        // list unset.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setExclusaoEventos(vo);
            }
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOExclusaoEventosEsocial();
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarEvento.requestFocus();
    }

    /**
     * Validation is delegated to the ValidExclusaoEventosEsocial bean through the shared
     * isValidBefore helper.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidExclusaoEventosEsocial.class));
    }

    /**
     * Fills the read-only fields from the chosen pre-event. buscaEvento calls it only after
     * setting esocEvento to a non-null event, which the first line needs for the receipt number.
     */
    private void verificarEvento(EsocPreEvento evento) {

        txtRecibo.setText(this.esocEvento.getNrRecibo());
        cmbTipoEvento.setSelectedItem(evento.getTipoEventoEsocial());

        // getPeriodo picks the date according to the event type and falls back to the current
        // date.
        txtPeriodoApuracao.setPeriod(getPeriodo(evento));

        // Clears the collaborator, CPF and description first, so values from an earlier search do
        // not remain when the new event fills fewer fields.
        pnlColaborador.setCurrentObject(null);
        pnlColaborador.currentObjectToScreen();
        txtCPF.setText("");
        txtInformacaoEvento.setText("");

        // For type 2190 the CPF comes from the preliminary admission. Any later branch that
        // matches replaces it with the collaborator's value.
        if (evento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2190)) {
            txtCPF.setText(evento.getAdmissaoPreLiminar().getCpf());
        }
        // The linked entities are checked in this fixed order and only the first non-null one is
        // used. For example, a pre-event with both a collaborator and a leave record is shown
        // through the collaborator branch. Most branches set the collaborator, a description of
        // the form "name - date", and the CPF from the person's complement getCnpj value.
        if (evento.getColaborador() != null) {
            pnlColaborador.setCurrentObject(evento.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getColaborador().getDataAdmissao()));
            txtCPF.setText(evento.getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getAfastamentoColaborador() != null) {
            pnlColaborador.setCurrentObject(evento.getAfastamentoColaborador().getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getAfastamentoColaborador().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getAfastamentoColaborador().getDataInicio()));
            txtCPF.setText(evento.getAfastamentoColaborador().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getEmissaoAviso() != null) {
            pnlColaborador.setCurrentObject(evento.getEmissaoAviso().getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getEmissaoAviso().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getEmissaoAviso().getDataEmissaoAviso()));
            txtCPF.setText(evento.getEmissaoAviso().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getRecisao() != null) {
            pnlColaborador.setCurrentObject((evento.getRecisao().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getRecisao().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getRecisao().getDataAfastamento()));
            txtCPF.setText(evento.getRecisao().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getLancamentoAtestado() != null) {
            pnlColaborador.setCurrentObject((evento.getLancamentoAtestado().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText("ATESTADO");
        } else if (evento.getFeriasColaborador() != null) {
            pnlColaborador.setCurrentObject((evento.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getFeriasColaborador().getDataGozoInicial()));
            txtCPF.setText(evento.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getTransferenciaColaborador() != null) {
            pnlColaborador.setCurrentObject((evento.getTransferenciaColaborador().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getTransferenciaColaborador().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getTransferenciaColaborador().getDataTransferencia()));
            txtCPF.setText(evento.getTransferenciaColaborador().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getEsocS1200() != null) {
            pnlColaborador.setCurrentObject((evento.getEsocS1200().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getEsocS1200().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getEsocS1200().getEsocFechamentoFolha().getPeriodoApuracao()));
            txtCPF.setText(evento.getEsocS1200().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getEsocS1210() != null) {
            pnlColaborador.setCurrentObject((evento.getEsocS1210().getColaborador()));
            pnlColaborador.currentObjectToScreen();
            txtInformacaoEvento.setText(evento.getEsocS1210().getColaborador().toString() + " - " + ToolDate.dateToStr(evento.getEsocS1210().getEsocFechamento().getPeriodoApuracao()));
            txtCPF.setText(evento.getEsocS1210().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getConvocacao() != null) {
            pnlColaborador.setCurrentObject(evento.getConvocacao().getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtCPF.setText(evento.getConvocacao().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getMonitoramento() != null) {
            pnlColaborador.setCurrentObject(evento.getMonitoramento().getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtCPF.setText(evento.getMonitoramento().getColaborador().getPessoa().getComplemento().getCnpj());
        } else if (evento.getCondicoes() != null) {
            pnlColaborador.setCurrentObject(evento.getCondicoes().getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtCPF.setText(evento.getCondicoes().getColaborador().getPessoa().getComplemento().getCnpj());
        } else {
            txtInformacaoEvento.setText(evento.getDescricaoEntidade());
        }
    }

    /**
     * The option ids 0 and 1 given here are the ones processOption compares against.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList<>();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Evento Exclusao(3000)"));
        return aux;

    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEvento3000();
        } else if (option.getIdOption() == 0) {
            showEventosEsocial();
        }
    }

    /**
     * Generates the exclusion event for the record on screen through the saneamento service, then
     * reloads the record so the pre-events created by the service appear. Service errors are
     * logged and shown, and they leave currentObject unchanged.
     */
    private void gerarEvento3000() {
        try {
            // The operation is refused while the screen state is 1 or 2.
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }

            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }

            ExclusaoEventosEsocial vo = (ExclusaoEventosEsocial) currentObject;

            // A record that already has any pre-event is refused, so this screen can start the
            // generation at most once per record.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento já Enviado");
                return;
            }

            // The service reads the record, the logged user and the company from the context under
            // these keys, and runs the "gerarEventoExclusao" operation.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoExclusao");

            DialogsHelper.showInfo("Evento criado com sucesso");

            // The record is reloaded by its identifier, so it must already have been saved for the
            // lookup to find it.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOExclusaoEventosEsocial(), ((ExclusaoEventosEsocial) currentObject).getIdentificador());

            callCurrentObjectToScreen();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the pre-event dialog only in screen state 0 and only when a record is loaded. The
     * record is passed through the InterfaceVOEsocial interface.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }

        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Besides the visible fields, this resets the search state. The pre-event list becomes empty
     * rather than null, which screenToCurrentObject then skips.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.preEventosEsocial = new ArrayList();
        this.esocEvento = null;
    }

    /**
     * Lets the user pick one pre-event and accepts it only if its event has status success or
     * success with warning.
     */
    private void buscaEvento() {
        EsocPreEvento esocPreEvento = (EsocPreEvento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEsocPreEvento());
        if (esocPreEvento != null) {
            esocEvento = esocPreEvento.getEsocEvento();
            // The status is compared as a long with Objects.equals, so a null status matches
            // neither value. For example, a status of null goes to the else branch, shows "Evento
            // não Autorizado." and clears esocEvento.
            if (esocEvento != null && (Objects.equals(esocEvento.getStatus(), (long) EnumConstESocialStatus.STATUS_SUCESSO.getValue()) || Objects.equals(esocEvento.getStatus(), (long) EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue()))) {
                verificarEvento(esocPreEvento);
            } else {
                DialogsHelper.showError("Evento não Autorizado.");
                this.esocEvento = null;
            }
        } else {
            this.esocEvento = null;
        }

    }

    /**
     * Loads every event type into the combo each time the screen is shown. On a service failure
     * the error is shown and the combo keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial());
            cmbTipoEvento.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Chooses the assessment period date by event type. Type 1210 uses the S1210 closing, type
     * 1200 uses the S1200 payroll closing or else the termination payment date, type 1250 uses the
     * rural acquisition reference, and type 1280 uses the payroll closing.
     */
    private Date getPeriodo(EsocPreEvento evento) {

        if (evento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_1210)) {
            return evento.getEsocS1210().getEsocFechamento().getPeriodoApuracao();
        } else if (evento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_1200)) {
            if (evento.getEsocS1200() != null) {
                return evento.getEsocS1200().getEsocFechamentoFolha().getPeriodoApuracao();
            } else {
                // A type 1200 event with neither an S1200 nor a termination skips both returns and
                // gets the current date below.
                if (evento.getRecisao() != null) {
                    return evento.getRecisao().getDataPagamento();
                }
            }
        } else if (evento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_1250)) {
            return evento.getAquisicaoProducaoRural().getPeriodoReferencia();
        } else if (evento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_1280)) {
            return evento.getEsocFechamentoFolha().getPeriodoApuracao();
        }

        // Any other type, and the type 1200 case above, returns the current date and time.
        return new Date();
    }

}
