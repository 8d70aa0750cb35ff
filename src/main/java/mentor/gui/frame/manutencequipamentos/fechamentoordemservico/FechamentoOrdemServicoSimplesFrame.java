/*
 * Provides a screen for closing a service order in a simple way: a code typed into txtCodigoOS is
 * looked up when the field loses focus, and its existing closing record is loaded or a new one is
 * started. The services table holds ServicoProcedimento rows, and selecting one shows its
 * Procedimento list in the second table, where procedures can be added or removed. Before saving,
 * isValidBeforeSave checks the dates and the chosen colaborador, then builds one Executante from
 * them and checks it for overlapping schedules. The fechamentoOrdemServico field is the shared
 * state that the search fills, validation completes and confirmAction saves.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.OrdemServicoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Implements the listener interfaces itself, so actionPerformed, focusLost, objectFindChanged and
 * transformObject each tell their callers apart by comparing the event source with the components.
 */
public class FechamentoOrdemServicoSimplesFrame extends BasePanel implements FocusListener, ActionListener, TableObjectTransformer, EntityChangedListener {

    /**
     * Stays null until pesquisarOS finds an order that is neither closed nor cancelled, and
     * clearOS sets it back to null; isValidBeforeSave refuses to go on while it is null.
     */
    private OrdemServico ordemServico;
    /**
     * Either loaded from OrdemServicoUtilities.findFechamentoOrdemServicoPorOS or created fresh in
     * pesquisarOS; it is the object that setExecutanteNoFechamento fills and confirmAction saves.
     */
    private FechamentoOrdemServico fechamentoOrdemServico;
    /**
     * Assigned only when an existing closing record is loaded in pesquisarOS, and copied into a
     * newly created record there.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form FechamentoOrdemServicoSimplesFrame
     */
    public FechamentoOrdemServicoSimplesFrame() {
        // initComponents must run first because the other three steps all reach into the
        // components it creates.
        initComponents();
        initFields();
        initListeners();
        initTable();
    }

    private void initComponents() {

        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtCodigoOS = new ContatoLongTextField();
        contatoPanel3 = new ContatoPanel();
        txtAbertura = new ContatoDateTimeTextField();
        txtEncerramento = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtOrdemServico = new JScrollPane();
        txtDescOrdemServico = new ContatoTextArea();
        pnlColaborador = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        pnlServico = new ContatoPanel();
        scrollServico = new JScrollPane();
        tblServicos = new MentorTable();
        pnlButtonsServico = new ContatoPanel();
        btnAddServico = new ContatoButton();
        btnRemoveServico = new ContatoButton();
        pnlProcedimentos = new ContatoPanel();
        scrollProcedimento = new JScrollPane();
        tblProcedimentos = new MentorTable();
        pnlButtonsProcedimento = new ContatoPanel();
        btnAddProcedimentos = new ContatoButton();
        btnRemoveProcedimento = new ContatoButton();

        // The panel has two rows: contatoPanel5 at the top holds the code, description, date pair
        // and colaborador search, and contatoPanel1 below it holds the services and procedures
        // panels side by side.
        setLayout(new GridBagLayout());

        contatoLabel3.setText("Código OS");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtCodigoOS.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        txtCodigoOS.setMinimumSize(new Dimension(110, 30));
        txtCodigoOS.setPreferredSize(new Dimension(110, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtCodigoOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        txtAbertura.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        txtAbertura.setMinimumSize(new Dimension(190, 30));
        txtAbertura.setPreferredSize(new Dimension(190, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtAbertura, gridBagConstraints);

        txtEncerramento.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        txtEncerramento.setMinimumSize(new Dimension(190, 30));
        txtEncerramento.setPreferredSize(new Dimension(190, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEncerramento, gridBagConstraints);

        contatoLabel1.setText("Abertura");
        contatoPanel3.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        contatoLabel7.setText("Ordem de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        txtOrdemServico.setMinimumSize(new Dimension(700, 80));
        txtOrdemServico.setPreferredSize(new Dimension(700, 80));
        txtDescOrdemServico.setEditable(false);
        txtDescOrdemServico.setColumns(20);
        txtDescOrdemServico.setRows(5);
        txtOrdemServico.setViewportView(txtDescOrdemServico);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(txtOrdemServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel5.add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel5, gridBagConstraints);

        pnlServico.setMinimumSize(new Dimension(452, 141));
        pnlServico.setPreferredSize(new Dimension(452, 141));

        scrollServico.setPreferredSize(new Dimension(452, 202));

        // initTable later sets ServicoTableModel and ServicoColumnModel on this table, replacing
        // the model set here.
        tblServicos.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
    ));
    scrollServico.setViewportView(tblServicos);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    pnlServico.add(scrollServico, gridBagConstraints);

    // Clicks on this button are not handled in actionPerformed; initTable hands it to
    // tblServicos.addInsertButton instead.
    btnAddServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
    btnAddServico.setText("Adicionar");
    btnAddServico.setMaximumSize(new Dimension(120, 20));
    btnAddServico.setMinimumSize(new Dimension(120, 20));
    btnAddServico.setPreferredSize(new Dimension(120, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlButtonsServico.add(btnAddServico, gridBagConstraints);

    btnRemoveServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
    btnRemoveServico.setText("Remover");
    btnRemoveServico.setMaximumSize(new Dimension(120, 20));
    btnRemoveServico.setMinimumSize(new Dimension(120, 20));
    btnRemoveServico.setPreferredSize(new Dimension(120, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlButtonsServico.add(btnRemoveServico, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
    pnlServico.add(pnlButtonsServico, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    contatoPanel1.add(pnlServico, gridBagConstraints);

    pnlProcedimentos.setMinimumSize(new Dimension(452, 141));
    pnlProcedimentos.setPreferredSize(new Dimension(452, 141));

    scrollProcedimento.setPreferredSize(new Dimension(452, 202));

    // initTable replaces this model with ProcedimentosTableModel and ProcedimentosColumnModel.
    tblProcedimentos.setModel(new DefaultTableModel(new Object [][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
    },
    new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
    }
));
scrollProcedimento.setViewportView(tblProcedimentos);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.fill = GridBagConstraints.BOTH;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
pnlProcedimentos.add(scrollProcedimento, gridBagConstraints);

btnAddProcedimentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
btnAddProcedimentos.setText("Adicionar");
btnAddProcedimentos.setMaximumSize(new Dimension(120, 20));
btnAddProcedimentos.setMinimumSize(new Dimension(120, 20));
btnAddProcedimentos.setPreferredSize(new Dimension(120, 20));
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
pnlButtonsProcedimento.add(btnAddProcedimentos, gridBagConstraints);

btnRemoveProcedimento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
btnRemoveProcedimento.setText("Remover");
btnRemoveProcedimento.setMaximumSize(new Dimension(120, 20));
btnRemoveProcedimento.setMinimumSize(new Dimension(120, 20));
btnRemoveProcedimento.setPreferredSize(new Dimension(120, 20));
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
gridBagConstraints.insets = new Insets(0, 3, 0, 0);
pnlButtonsProcedimento.add(btnRemoveProcedimento, gridBagConstraints);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
pnlProcedimentos.add(pnlButtonsProcedimento, gridBagConstraints);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
gridBagConstraints.insets = new Insets(0, 5, 0, 0);
contatoPanel1.add(pnlProcedimentos, gridBagConstraints);

// The small weights of 0.1 let this lower row take spare space while the header row keeps its
// natural size.
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
gridBagConstraints.weightx = 0.1;
gridBagConstraints.weighty = 0.1;
gridBagConstraints.insets = new Insets(5, 0, 0, 0);
add(contatoPanel1, gridBagConstraints);
}

/**
 * The four table buttons start read-only here; enableDisableButtons(true) turns them on only after
 * pesquisarOS accepts an order.
 */
private void initFields() {
    pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
    btnAddProcedimentos.setReadOnly();
    btnAddServico.setReadOnly();
    btnRemoveProcedimento.setReadOnly();
    btnRemoveServico.setReadOnly();
}

/**
 * btnAddServico is missing from this list because its clicks go through
 * tblServicos.addInsertButton in initTable, while the focus listener drives the search and the
 * entity listener reacts to a colaborador change.
 */
private void initListeners() {
    btnRemoveServico.addActionListener(this);
    btnAddProcedimentos.addActionListener(this);
    btnRemoveProcedimento.addActionListener(this);
    txtCodigoOS.addFocusListener(this);
    pnlColaborador.addEntityChangedListener(this);
}

/**
 * Services come from the ServicoManutencao DAO and pass through transformObject, which wraps each
 * chosen one in a new ServicoProcedimento before it reaches the table.
 */
private void initTable() {
    tblServicos.setModel(new ServicoTableModel(new ArrayList()));
    tblServicos.setColumnModel(new ServicoColumnModel());
    tblServicos.setCoreBaseDAO(DAOFactory.getInstance().getServicoManutencaoDAO());
    tblServicos.addInsertButton(btnAddServico);
    tblServicos.setTableObjectTransformer(this);
    tblServicos.setReadWrite();
    tblServicos.setCheckDuplicateObjects(true, false);
    tblServicos.setDontController();
    // When the selection is empty nothing is done, so the procedures table keeps whatever rows it
    // showed for the last selected service.
    tblServicos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            ServicoProcedimento sp = (ServicoProcedimento) tblServicos.getSelectedObject();
            if (sp != null) {
                // The rows shown are the selected service's own procedure list, so procedures
                // added by linkAndAddProcedimento to that list reappear when the service is
                // selected again.
                tblProcedimentos.addRowsWithoutValidation(sp.getProcedimento(), false);
                if (!tblProcedimentos.getObjects().isEmpty()) {
                    // Selecting the first procedure row gives the remove button a target right
                    // after the service is chosen.
                    tblProcedimentos.setSelectRows(0, 0);
                }
            }
        }
    });

    tblProcedimentos.setModel(new ProcedimentosTableModel(new ArrayList()));
    tblProcedimentos.setColumnModel(new ProcedimentosColumnModel());
    tblProcedimentos.setCoreBaseDAO(DAOFactory.getInstance().getDAOProcedimento());
    tblProcedimentos.setReadWrite();
    tblProcedimentos.setDontController();
}

@Override
public void actionPerformed(ActionEvent e) {
    if (e.getSource().equals(btnRemoveServico)) {
        removeServico();
    } else if (e.getSource().equals(btnRemoveProcedimento)) {
        unLinkAndRemoveProcedimento();
    } else if (e.getSource().equals(btnAddProcedimentos)) {
        linkAndAddProcedimento();
    }
}

@Override
public void focusGained(FocusEvent e) {
}

/**
 * The order search runs when the code field loses focus, not on each keystroke.
 */
@Override
public void focusLost(FocusEvent e) {
    if (e.getSource().equals(txtCodigoOS)) {
        pesquisarOS();
    }
}

@Override
public void objectChanged(Object change, Object source) {
}

/**
 * A new colaborador makes any unsaved executante from an earlier validation stale, so it is
 * dropped and the next validation builds one for the new person.
 */
@Override
public void objectFindChanged(Object change, Object source) {
    if (source.equals(pnlColaborador)) {
        removeExecutantesNaoSalvos();
    }
}

@Override
public boolean isValidBeforeSave() {
    if (ordemServico == null) {
        DialogsHelper.showError("Informe a Ordem de Serviço.");
        txtCodigoOS.requestFocus();
        return false;
    } else if (txtAbertura.getCurrentDate() == null) {
        DialogsHelper.showError("Informe a Data de Abertura.");
        txtAbertura.requestFocus();
        return false;
    } else if (txtEncerramento.getCurrentDate() == null) {
        DialogsHelper.showError("Informe a Data de Fechamento.");
        txtEncerramento.requestFocus();
        return false;
    } else if (txtAbertura.getCurrentDate().after(txtEncerramento.getCurrentDate())) {
        DialogsHelper.showError("Data de abertura deve ser menor que a Data de encerramento.");
        txtEncerramento.requestFocus();
        return false;
    } else if (txtAbertura.getCurrentDate().equals(txtEncerramento.getCurrentDate())) {
        DialogsHelper.showError("Data de abertura não pode ser igual à Data de encerramento.");
        txtEncerramento.requestFocus();
        return false;
    } else if (txtAbertura.getCurrentDate().after(new Date()) || txtEncerramento.getCurrentDate().after(new Date())) {
        DialogsHelper.showError("Data de abertura ou data de encerramento não podem ser maiores do que a data atual.");
        txtEncerramento.requestFocus();
        return false;
    } else if (pnlColaborador.getCurrentObject() == null) {
        DialogsHelper.showError("Informe o Executante.");
        pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
        return false;
    }
    return isValidBeforePlus();
}

/**
 * This step has a side effect: setExecutanteNoFechamento writes the service list and a new
 * executante into fechamentoOrdemServico before any conflict check, so the record is ready for
 * confirmAction when this returns true.
 */
private Boolean isValidBeforePlus() {
    setExecutanteNoFechamento();
    //validação tardia

    try {
        // Each entry in the returned list must carry an Executante under "executante" and a
        // FechamentoOrdemServico under "fechamento", because the loop below casts both keys.
        List<HashMap> listaInvalida = validaExecutanteEmOutrasOS(fechamentoOrdemServico.getExecutantes());
        if (listaInvalida != null && !listaInvalida.isEmpty()) {
            String msg = "Os horários abaixo estão em conflito:";
            for (HashMap hashMap : listaInvalida) {
                FechamentoOrdemServico fechamento = (FechamentoOrdemServico) hashMap.get("fechamento");
                Executante executante = (Executante) hashMap.get("executante");
                // Each conflict adds lines such as "-Fechamento novo", "Executante" with the
                // person's name and "Horário: 01/02/2024 08:00 - 01/02/2024 10:00"; a record
                // without an identificador is labelled novo instead of "Id. n".
                msg += "\n-Fechamento " + (fechamento.getIdentificador() != null ? "Id. " + fechamento.getIdentificador() : "novo") + "\nExecutante " + executante.getPessoa().getNome() + "\nHorário: " + DateUtil.dateToStr(new Date(executante.getDataHoraInicio().getTime()), "dd/MM/yyyy HH:mm") + " - " + DateUtil.dateToStr(new Date(executante.getDataHoraFinal().getTime()), "dd/MM/yyyy HH:mm");
            }
            ContatoDialogsHelper.showBigInfo(msg, "Conflito de Horários");
            return false;
        }
    } catch (ExceptionService ex) {
        ContatoDialogsHelper.showError("Erro ao validar se o Executante está em outros Fechamentos de OS ao mesmo tempo!");
        return false;
    }

    return true;
}

/**
 * Sets the back-reference on every item and returns the same list it was given, so the record ends
 * up holding the table's own list.
 */
private List<ServicoProcedimento> getServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos, FechamentoOrdemServico vo) {
    for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
        servicoProcedimento.setFechamentoOrdemServico(vo);
    }
    return servicoProcedimentos;
}

@Override
public void currentObjectToScreen() {
}

@Override
public void screenToCurrentObject() {
}

@Override
public void confirmAction() throws ExceptionService {
    try {
        OrdemServicoUtilities.saveFechamentoOrdemServicoSimples(fechamentoOrdemServico);
    } catch (ExceptionService ex) {
        throw new ExceptionService("Erro ao Fechamento!");
    }
}

/**
 * Recomputes each service's executado value from its procedures, replacing whatever was set
 * before, including the value 1 given by transformObject.
 */
private void atualizaStatusExecucao(List<ServicoProcedimento> servicosProcedimentos) {
    for (ServicoProcedimento servicoProcedimento : servicosProcedimentos) {
        Short status = getStatus(servicoProcedimento.getProcedimento());
        servicoProcedimento.setExecutado(status);
    }
}

/**
 * A procedure with executado 2 ends the scan and returns 2. Otherwise all 0 gives 0, all 1 gives
 * 1, and a mix of only 0 and 1 gives 3; for example [0, 1, 0] counts two in contExecutado and one
 * in contNaoExecutado, sum 3 equals size, so 3. An empty list returns 0 because both counts equal
 * size 0, and any other value such as 5 leaves the sums short of size, giving null.
 */
private Short getStatus(List<Procedimento> procedimentos) {
    int contNaoExecutado = 0;
    int contExecutado = 0;
    int contPendente = 0;

    for (Procedimento procedimento : procedimentos) {
        if (procedimento.getExecutado() == 2) {
            return 2;
        } else if (procedimento.getExecutado() == 0) {
            contExecutado++;
        } else if (procedimento.getExecutado() == 1) {
            contNaoExecutado++;
        }
    }

    if (contExecutado == procedimentos.size()) {
        return 0;
    } else if (contNaoExecutado == procedimentos.size()) {
        return 1;
    } else if ((contNaoExecutado + contExecutado) == procedimentos.size()
            && contNaoExecutado != 0
            && contExecutado != 0) {
        return 3;
    }

    return null;
}

@Override
public CoreBaseDAO getDAO() {
    return null;
}

@Override
public void getFirstFocus() {
    txtCodigoOS.requestFocus();
}

@Override
public List transformObject(Component source, List<Object> objects) {
    if (source.equals(tblServicos)) {
        List<ServicoProcedimento> servicosProcedimentos = new ArrayList<>();
        for (Object o : objects) {
            ServicoManutencao servico = (ServicoManutencao) o;

            ServicoProcedimento servicoProcedimento = new ServicoProcedimento();

            servicoProcedimento.setEmpresa(StaticObjects.getLogedEmpresa());
            servicoProcedimento.setDataCadastro(new Date());
            servicoProcedimento.setServico(servico);
            servicoProcedimento.setExecutado((short) 1);

            servicosProcedimentos.add(servicoProcedimento);
        }
        return servicosProcedimentos;
    }
    return objects;
}

/**
 * An empty, zero or negative code returns at once and leaves the screen as it is. An order that is
 * not found, closed or cancelled clears the screen and shows an error.
 */
private void pesquisarOS() {
    try {
        if (txtCodigoOS.getLong() == null || txtCodigoOS.getLong() <= 0) {
            return;
        }
        ordemServico = getBean(ServiceOrdemServicoImpl.class).findByOrdemServicoCodigoEmpresa(txtCodigoOS.getLong(), StaticObjects.getLogedEmpresa());
        if (ordemServico == null) {
            clearOS();
            ContatoDialogsHelper.showError("Ordem de Serviço não encontrada!");
            return;
        } else if (ordemServico.getStatus() == EnumConstStatusOrdemServico.FECHADA.getValue()) {
            clearOS();
            ContatoDialogsHelper.showError("Ordem de Serviço já está fechada!");
            return;
        } else if (ordemServico.getStatus() == EnumConstStatusOrdemServico.CANCELADO.getValue()) {
            clearOS();
            ContatoDialogsHelper.showError("Ordem de Serviço está cancelada!");
            return;
        }

        OStoScreen();

        // With no existing closing record, both tables are cleared and a new one is started with
        // osFechada 0; otherwise its services are loaded into the table and its dataAtualizacao is
        // kept in the field.
        fechamentoOrdemServico = OrdemServicoUtilities.findFechamentoOrdemServicoPorOS(ordemServico);
        if (fechamentoOrdemServico == null) {
            tblProcedimentos.clear();
            tblServicos.clear();
            fechamentoOrdemServico = new FechamentoOrdemServico();
            fechamentoOrdemServico.setDataCadastro(new Date());
            fechamentoOrdemServico.setDataAtualizacao(dataAtualizacao);
            fechamentoOrdemServico.setEmpresa(StaticObjects.getLogedEmpresa());
            fechamentoOrdemServico.setOrdemServico(ordemServico);
            fechamentoOrdemServico.setOsFechada((short) 0);
        } else {
            fechamentoToScreen();
            dataAtualizacao = fechamentoOrdemServico.getDataAtualizacao();
        }
        // Reached only for an order that passed every check, so the table buttons are enabled only
        // while a valid order is loaded.
        enableDisableButtons(true);
    } catch (ExceptionService ex) {
        logger.error(ex.getMessage(), ex);
        ContatoDialogsHelper.showError("Erro ao pesquisar a Ordem de Serviço!");
    }
}

/**
 * Used on every rejected search so a bad code leaves no order, description or rows behind, and the
 * buttons go back to disabled.
 */
private void clearOS() {
    ordemServico = null;
    txtCodigoOS.clear();
    txtDescOrdemServico.clear();
    tblProcedimentos.clear();
    tblServicos.clear();
    enableDisableButtons(false);
}

private void OStoScreen() {
    txtDescOrdemServico.setText(ordemServico.getDescricaoServico());
}

/**
 * Only the services are loaded; their procedures reach the second table through the selection
 * listener when a service is selected.
 */
private void fechamentoToScreen() {
    tblServicos.addRowsWithoutValidation(fechamentoOrdemServico.getServicoProcedimentos(), false);
}

/**
 * Confirmation comes first; then all selected services are scanned, and a single procedure with
 * produtosPrevisaoManutencao entries blocks the whole removal. On success the procedures table is
 * cleared because it was showing the removed service's procedures.
 */
private void removeServico() {
    if (tblServicos.getSelectedObject() != null) {
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            for (ServicoProcedimento servicoProcedimento : (List<ServicoProcedimento>) tblServicos.getSelectedObjects()) {
                for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
                    if (procedimento.getProdutosPrevisaoManutencao() != null && !procedimento.getProdutosPrevisaoManutencao().isEmpty()) {
                        ContatoDialogsHelper.showError("Não é possível remover serviços que possuem procedimentos que já foram informados materiais!");
                        return;
                    }
                }
            }
            tblServicos.deleteSelectedRowsFromStandardTableModel();
            tblProcedimentos.clear();
        }
    }
}

/**
 * Exactly one service must be selected. The new procedure is linked both ways, pointing at the
 * service and added to its list, and then added to the table with validation.
 */
private void linkAndAddProcedimento() {
    if (tblServicos.getSelectedObject() == null) {
        ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
        return;
    } else if (tblServicos.getSelectedObjects().size() > 1) {
        ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar procedimentos!");
        return;
    }
    ServicoProcedimento ServProcSelected = (ServicoProcedimento) tblServicos.getSelectedObject();
    Procedimento procedimento = new Procedimento();
    procedimento.setDataCadastro(new Date());
    procedimento.setEmpresa(StaticObjects.getLogedEmpresa());
    procedimento.setServicoProcedimento(ServProcSelected);
    ServProcSelected.getProcedimento().add(procedimento);
    tblProcedimentos.addRows(Arrays.asList(procedimento), true);
}

/**
 * Needs a selected procedure and exactly one selected service, and refuses if any selected
 * procedure already has produtosPrevisaoManutencao entries; only then does it ask for confirmation
 * before removing the rows from the table.
 */
private void unLinkAndRemoveProcedimento() {
    if (tblProcedimentos.getSelectedObject() == null) {
        ContatoDialogsHelper.showError("Selecione um Procedimento!");
        return;
    }
    if (tblServicos.getSelectedObject() == null) {
        ContatoDialogsHelper.showError("Selecione um Serviço!");
        return;
    }
    if (tblServicos.getSelectedObjects().size() > 1) {
        ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
        return;
    }
    for (Procedimento procedimento : (List<Procedimento>) tblProcedimentos.getSelectedObjects()) {
        if (procedimento.getProdutosPrevisaoManutencao() != null
                && !procedimento.getProdutosPrevisaoManutencao().isEmpty()) {
            ContatoDialogsHelper.showError("Não é possível remover procedimentos que já foram informados materiais!");
            return;
        }
    }
    if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
        ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
        tblProcedimentos.deleteSelectedRowsFromStandardTableModel();
    }
}

/**
 * Turns the four table buttons on after a successful search and off in clearOS.
 */
private void enableDisableButtons(boolean b) {
    btnAddProcedimentos.setEnabled(b);
    btnAddServico.setEnabled(b);
    btnRemoveProcedimento.setEnabled(b);
    btnRemoveServico.setEnabled(b);
}

/**
 * A new Executante is built on every validation from the colaborador and the two dates. Unsaved
 * executantes from earlier attempts are dropped first, and it is added only if the list does not
 * already contain an equal one.
 */
private void setExecutanteNoFechamento() {
    // Service statuses are computed first so the list attached to the record already carries the
    // values from getStatus.
    atualizaStatusExecucao(tblServicos.getObjects());
    fechamentoOrdemServico.setServicoProcedimentos(getServicoProcedimentos(tblServicos.getObjects(), fechamentoOrdemServico));
    Executante executante = new Executante();
    Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
    executante.setColaborador(colaborador);
    executante.setDataCadastro(new Date());
    executante.setDataHoraFinal(DateUtil.toTimestamp(txtEncerramento.getCurrentDate()));
    executante.setDataHoraInicio(DateUtil.toTimestamp(txtAbertura.getCurrentDate()));
    executante.setEmpresa(StaticObjects.getLogedEmpresa());
    executante.setFechamentoOrdemServico(fechamentoOrdemServico);
    executante.setPessoa(colaborador.getPessoa());
    // Tempo is the figure from DateUtil.calcularDifHoras, and valorTotal is valorPorHora times
    // that figure; for example, 2.5 at a rate of 40 gives 100.
    Double total = DateUtil.calcularDifHoras(executante.getDataHoraInicio(), executante.getDataHoraFinal());
    executante.setTempo(total);
    executante.setValorTotal(executante.getColaborador().getValorPorHora() * total);
    executante.setValorHora(executante.getColaborador().getValorPorHora());
    removeExecutantesNaoSalvos();
    if (!fechamentoOrdemServico.getExecutantes().contains(executante)) {
        fechamentoOrdemServico.getExecutantes().add(executante);
    }
}

/**
 * Returns one map per conflict: first pairs inside the given list, then whatever
 * findExecutanteOcupadoEmOutraOS finds against other records. A pair counts when the two are not
 * equal, have the same pessoa, and the start or end of the first falls inside the second's range.
 * Because both loops run over every pair, an entry that wholly contains another is still caught
 * from the reverse order.
 */
private List<HashMap> validaExecutanteEmOutrasOS(List<Executante> executantes) throws ExceptionService {
    //verifica se executantes iguais estão em um mesmo fechamento
    List<HashMap> toReturn = new ArrayList<>();
    if (executantes.size() > 1) {
        for (Executante executante1 : executantes) {
            for (Executante executante2 : executantes) {
                if (!executante1.equals(executante2) //evita mesmo executante
                        && executante1.getPessoa().equals(executante2.getPessoa())
                        && (dateBetween(executante1.getDataHoraInicio(), executante2.getDataHoraInicio(), executante2.getDataHoraFinal())
                        || dateBetween(executante1.getDataHoraFinal(), executante2.getDataHoraInicio(), executante2.getDataHoraFinal()))) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("executante", executante1);
                    hashMap.put("fechamento", fechamentoOrdemServico);
                    // containsHash compares only the pessoa, so the in-list check reports at most
                    // one conflict per person however many overlaps that person has.
                    if (!containsHash(toReturn, hashMap)) {
                        toReturn.add(hashMap);
                    }
                }
            }
        }
    }

    toReturn.addAll(OrdemServicoUtilities.findExecutanteOcupadoEmOutraOS(executantes, fechamentoOrdemServico));

    return toReturn;
}

/**
 * Both ends are inclusive: a date of 10:00 against the range 09:00 to 10:00 returns true, so
 * intervals that only touch at one instant count as overlapping.
 */
private Boolean dateBetween(Date date, Date inicialTarget, Date finalTarget) {
    if ((date.equals(inicialTarget) || date.after(inicialTarget))
            && (date.equals(finalTarget) || date.before(finalTarget))) {
        return true;
    }
    return false;
}

/**
 * Matches on the pessoa of the stored executantes only; the "fechamento" entry is not compared.
 */
private boolean containsHash(List<HashMap> toReturn, HashMap hashMap) {
    for (HashMap h : toReturn) {
        Executante e1 = (Executante) h.get("executante");
        Executante e2 = (Executante) hashMap.get("executante");
        if (e1.getPessoa().equals(e2.getPessoa())) {
            return true;
        }
    }
    return false;
}

/**
 * Keeps only executantes that already have an identificador, so validating again replaces the one
 * built last time instead of adding a second. Before any order has been loaded the record is null
 * and nothing is done.
 */
private void removeExecutantesNaoSalvos() {
    if (fechamentoOrdemServico != null) {
        fechamentoOrdemServico.getExecutantes().removeIf(executante -> executante.getIdentificador() == null);
    }
}
// Variables declaration - do not modify
private ContatoButton btnAddProcedimentos;
private ContatoButton btnAddServico;
private ContatoButton btnRemoveProcedimento;
private ContatoButton btnRemoveServico;
private ContatoLabel contatoLabel1;
private ContatoLabel contatoLabel2;
private ContatoLabel contatoLabel3;
private ContatoLabel contatoLabel7;
private ContatoPanel contatoPanel1;
private ContatoPanel contatoPanel2;
private ContatoPanel contatoPanel3;
private ContatoPanel contatoPanel5;
private ContatoPanel pnlButtonsProcedimento;
private ContatoPanel pnlButtonsServico;
/**
 * Its DAO is set in initFields, and validation casts its current object to Colaborador.
 */
private SearchEntityFrame pnlColaborador;
private ContatoPanel pnlProcedimentos;
private ContatoPanel pnlServico;
private JScrollPane scrollProcedimento;
private JScrollPane scrollServico;
/**
 * After initTable its rows are the Procedimento list of the service selected in tblServicos.
 */
private MentorTable tblProcedimentos;
/**
 * After initTable its rows are ServicoProcedimento objects, either loaded from an existing record
 * or built by transformObject.
 */
private MentorTable tblServicos;
private ContatoDateTimeTextField txtAbertura;
/**
 * Read as a Long in pesquisarOS when it loses focus.
 */
private ContatoLongTextField txtCodigoOS;
private ContatoTextArea txtDescOrdemServico;
private ContatoDateTimeTextField txtEncerramento;
private JScrollPane txtOrdemServico;
// End of variables declaration

}
