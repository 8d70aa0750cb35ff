/*
 * Builds a single-column GridBag form for a RelPessoaContato and moves data between it and the
 * current object through the hooks of BasePanel. currentObjectToScreen accepts a contact or a
 * RelPessoaContatoVenda, unwrapping the latter, and screenToCurrentObject edits the current
 * contact in place or creates a new one, may add a scheduling log, and sets or clears the
 * finishing data from the checkbox. isValidBeforeSave checks the object that screenToCurrentObject
 * produced, and confirmAction gives a new contact its protocol number before the base save. Other
 * screens call setObjectToScreen to show a contact with or without the finishing panel.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Screen of the contacts with the clients: the client, where the request came from, its subject
 * and technical description, the e-mails told, the expected finishing date and, when finished,
 * who finished it and when; the hot panel and the contact wall show a contact on it.
 */
public class RelPessoaContatoFrame extends BasePanel {

    /**
     * Read on every currentObjectToScreen and changed only by setObjectToScreen, so a value set
     * once also applies to the contacts shown after it.
     */
    private boolean exibirFinalizacao = true;

    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrProtocolo;
    private ContatoDateTextField txtDataRelacionamento;
    private SearchEntityFrame pnlClienteContSistemas;
    private SearchEntityFrame pnlProcedenciaSolicitacaoContato;
    private ContatoTextField txtAssunto;
    private ContatoTextArea txtDescricaoTecnica;
    private ContatoTextField txtEmails;
    private ContatoDateTextField txtDataPrevFinalizacao;
    private ContatoDateTextField txtDataAgendamento;
    private ContatoPanel pnlFinalizacao;
    private ContatoCheckBox chcFinalizado;
    private ContatoDateTextField txtDataFinalizacao;
    private ContatoTextField txtUsuarioFinalizacao;
    /**
     * Next free grid row; each label and each field takes a row of its own, so the order of the
     * adicionar calls sets the order of the form from top to bottom.
     */
    private int linha = 0;

    public RelPessoaContatoFrame() {
        initComponents();
        // The search panels are created in initComponents, so their DAOs and captions can only be
        // set after it returns.
        pnlClienteContSistemas.setBaseDAO(DAOFactory.getInstance().getClienteContatoSistemasDAO());
        pnlClienteContSistemas.getTxtCustom().setText("Cliente");
        pnlProcedenciaSolicitacaoContato.setBaseDAO(new CoreBaseDAO(ProcedenciaSolicitacaoContato.class));
        pnlProcedenciaSolicitacaoContato.getTxtCustom().setText("Procedência da Solicitação");
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtNrProtocolo = new ContatoLongTextField();
        txtDataRelacionamento = new ContatoDateTextField();
        pnlClienteContSistemas = new SearchEntityFrame();
        pnlProcedenciaSolicitacaoContato = new SearchEntityFrame();
        txtAssunto = new ContatoTextField();
        txtDescricaoTecnica = new ContatoTextArea();
        txtEmails = new ContatoTextField();
        txtDataPrevFinalizacao = new ContatoDateTextField();
        txtDataAgendamento = new ContatoDateTextField();
        pnlFinalizacao = new ContatoPanel();
        chcFinalizado = new ContatoCheckBox();
        txtDataFinalizacao = new ContatoDateTextField();
        txtUsuarioFinalizacao = new ContatoTextField();

        setLayout(new GridBagLayout());
        // Identifier and protocol are only displayed; the protocol is filled in by confirmAction
        // and is never read back from the screen.
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        txtNrProtocolo.setReadOnly();
        adicionar("Protocolo", txtNrProtocolo);
        adicionar("Data", txtDataRelacionamento);
        adicionar(null, pnlClienteContSistemas);
        adicionar(null, pnlProcedenciaSolicitacaoContato);
        txtAssunto.setDocument(new FixedLengthDocument(250));
        // Setting the minimum size as well as the preferred size stops GridBagLayout from
        // shrinking the field to its minimum width when the window is too narrow for the preferred
        // one.
        txtAssunto.setMinimumSize(new Dimension(500, 25));
        txtAssunto.setPreferredSize(new Dimension(500, 25));
        adicionar("Assunto", txtAssunto);
        txtDescricaoTecnica.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtDescricaoTecnica);
        scroll.setMinimumSize(new Dimension(500, 120));
        scroll.setPreferredSize(new Dimension(500, 120));
        adicionar("Descrição Técnica", scroll);
        txtEmails.setMinimumSize(new Dimension(500, 25));
        txtEmails.setPreferredSize(new Dimension(500, 25));
        adicionar("E-mails (separados por ;)", txtEmails);
        adicionar("Previsão de Finalização", txtDataPrevFinalizacao);
        // This date is never loaded from the contact; screenToCurrentObject reads it once to
        // create a schedule and then clears it.
        adicionar("Agendar Atendimento (usuário logado) para", txtDataAgendamento);

        pnlFinalizacao.setBorder(BorderFactory.createTitledBorder("Finalização"));
        chcFinalizado.setText("Finalizado");
        pnlFinalizacao.add(chcFinalizado);
        pnlFinalizacao.add(new ContatoLabel("Data"));
        pnlFinalizacao.add(txtDataFinalizacao);
        pnlFinalizacao.add(new ContatoLabel("Usuário"));
        txtUsuarioFinalizacao.setReadOnly();
        txtUsuarioFinalizacao.setMinimumSize(new Dimension(200, 25));
        txtUsuarioFinalizacao.setPreferredSize(new Dimension(200, 25));
        pnlFinalizacao.add(txtUsuarioFinalizacao);
        // The finishing panel takes the last row and is the only component given weights, so extra
        // space goes to its cell while the northwest anchor keeps every field at the top left.
        GridBagConstraints g = posicao(linha++);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(pnlFinalizacao, g);
    }

    /**
     * A label gets its own row above the field; the search panels are added with a null label
     * because their captions are set through getTxtCustom.
     */
    private void adicionar(String rotulo, Component campo) {
        if (rotulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(rotulo);
            add(label, posicao(linha++));
        }
        add(campo, posicao(linha++));
    }

    /**
     * Every cell sits in column 0 at the given row, anchored top-left, with 3 pixels above and 5
     * to the left.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORelPessoaContato();
    }

    @Override
    public void currentObjectToScreen() {
        // a link from the services sale hands in the sale's line of the contact
        if (currentObject instanceof RelPessoaContatoVenda) {
            // After unwrapping, currentObject holds the contact itself, so the save path that
            // follows works on a RelPessoaContato.
            currentObject = ((RelPessoaContatoVenda) currentObject).getRelPessoaContato();
        }
        // The panel's visibility is applied even when there is no contact to show.
        pnlFinalizacao.setVisible(exibirFinalizacao);
        if (currentObject != null) {
            RelPessoaContato vo = (RelPessoaContato) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The stored protocol number is converted to a long, and a missing one leaves the
            // field empty.
            txtNrProtocolo.setLong(vo.getNrProtocolo() != null ? vo.getNrProtocolo().longValue() : null);
            txtDataRelacionamento.setCurrentDate(vo.getDataRelacionamento());
            pnlClienteContSistemas.setAndShowCurrentObject(vo.getClienteContSistemas());
            pnlProcedenciaSolicitacaoContato.setAndShowCurrentObject(vo.getProcedenciaSolicitacaoContato());
            txtAssunto.setText(vo.getAssunto());
            txtDescricaoTecnica.setText(vo.getDescricaoTecnica());
            txtEmails.setText(vo.getEmails());
            txtDataPrevFinalizacao.setCurrentDate(vo.getDataPrevFinalizacao());
            chcFinalizado.setSelectedFlag(vo.getFinalizado());
            txtDataFinalizacao.setCurrentDate(vo.getDataFinalizacao());
            txtUsuarioFinalizacao.setText(vo.getUsuarioFinalizacao() != null ? vo.getUsuarioFinalizacao().toString() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // the contact shown keeps what this screen does not edit (its schedules, version, origin)
        RelPessoaContato vo = currentObject instanceof RelPessoaContato ? (RelPessoaContato) currentObject : new RelPessoaContato();
        vo.setDataRelacionamento(txtDataRelacionamento.getCurrentDate());
        vo.setClienteContSistemas((ClienteContSistemas) pnlClienteContSistemas.getCurrentObject());
        vo.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) pnlProcedenciaSolicitacaoContato.getCurrentObject());
        vo.setAssunto(txtAssunto.getText());
        vo.setDescricaoTecnica(txtDescricaoTecnica.getText());
        vo.setEmails(txtEmails.getText());
        vo.setDataPrevFinalizacao(txtDataPrevFinalizacao.getCurrentDate());
        // a date typed schedules an attendance of the contact for the logged user (the hot panel's)
        if (txtDataAgendamento.getCurrentDate() != null) {
            // The log records the logged user both as author and as scheduler, stamps the entry
            // with the current time and starts it unfinished.
            RelPessoaContatoLog log = new RelPessoaContatoLog();
            log.setRelPessoaContato(vo);
            log.setUsuario(StaticObjects.getUsuario());
            log.setUsuarioAgendamento(StaticObjects.getUsuario());
            log.setDataAgendamento(txtDataAgendamento.getCurrentDate());
            log.setDataLancamento(new Date());
            log.setFinalizado((short) 0);
            // The schedule list is created on demand, so the first schedule of a contact without a
            // list does not fail.
            if (vo.getAgendamentos() == null) {
                vo.setAgendamentos(new ArrayList<>());
            }
            vo.getAgendamentos().add(log);
            // Clearing the field stops a second call of this method from adding the same schedule
            // twice.
            txtDataAgendamento.setCurrentDate(null);
        }
        // The creating user is set only when it is still empty, so editing an existing contact
        // keeps its author.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        vo.setFinalizado(chcFinalizado.isSelectedFlag());
        if (chcFinalizado.isSelected()) {
            // A ticked box without a date takes the current moment, and a finishing user who is
            // already set is kept, so saving again does not change who finished the contact.
            vo.setDataFinalizacao(txtDataFinalizacao.getCurrentDate() != null ? txtDataFinalizacao.getCurrentDate() : new Date());
            if (vo.getUsuarioFinalizacao() == null) {
                vo.setUsuarioFinalizacao(StaticObjects.getUsuario());
            }
        } else {
            // Unticking the box removes both the finishing date and the finishing user.
            vo.setDataFinalizacao(null);
            vo.setUsuarioFinalizacao(null);
        }
        currentObject = vo;
    }

    @Override
    public void newAction() {
        // A new contact starts with today's date.
        txtDataRelacionamento.setCurrentDate(new Date());
    }

    @Override
    public void getFirstFocus() {
        txtDataRelacionamento.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run on currentObject, so screenToCurrentObject must already have run; date,
        // client and subject are checked in that order, and the first one missing shows its
        // message and gets the focus.
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (!TextValidation.validateRequired(vo.getDataRelacionamento())) {
            DialogsHelper.showError("Informe a data do relacionamento.");
            txtDataRelacionamento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getClienteContSistemas())) {
            DialogsHelper.showError("Informe o cliente.");
            pnlClienteContSistemas.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getAssunto())) {
            DialogsHelper.showError("Informe o assunto.");
            txtAssunto.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A new contact takes the next protocol number.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        // Only a contact without a protocol takes the next number, so an existing contact keeps
        // its own, and the number is set before super.confirmAction saves the object.
        if (vo.getNrProtocolo() == null) {
            vo.setNrProtocolo(DAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo());
        }
        super.confirmAction();
    }

    /**
     * Shows the contact, telling whether its finishing data is to be shown.
     */
    public void setObjectToScreen(RelPessoaContato relPessoaContato, boolean exibirFinalizacao) {
        // The flag is stored before the contact is shown so that currentObjectToScreen, called
        // next, shows or hides the finishing panel as asked.
        this.exibirFinalizacao = exibirFinalizacao;
        setCurrentObject(relPessoaContato);
        callCurrentObjectToScreen();
    }
}
