/*
 * Edits a group of ApuracaoLocacaoContrato rows that share one client or tomador and one service,
 * then passes the group to the apuração-locação service to produce one RPS or one contract note.
 * The locação options decide in initFields whether the client or the tomador lookup is shown, and
 * the same test is repeated when validating and when searching. The add button searches apurações
 * for the chosen person, filters them through isValidApuracaoContrato and refreshes the totals.
 * screenToCurrentObject builds a fresh group that confirmAction sends. The methods share the table
 * rows, currentObject and dataAtualizacao.
 */
package mentor.gui.frame.locacao.grupoapuraco;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoeslocacao.EnumPessoaContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.locacao.grupoapuraco.Model.GrupoApuracaoColumnModel;
import mentor.gui.frame.locacao.grupoapuraco.Model.GrupoApuracaoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as its own listener in four roles. It handles clicks from the add and remove buttons, item
 * events from the payment-condition combo, and lookup changes from whichever person panel is
 * visible. It also supplies the frame's extra menu option.
 */
public class GrupoApuracaoLocacaoFrame extends BasePanel
        implements EntityChangedListener, ActionListener, ItemListener,
        OptionMenuClass {

    /**
     * Carries the stored group's update stamp across edits. screenToCurrentObject always builds a
     * new GrupoApuracaoLocacao, so without this field the stamp read in currentObjectToScreen
     * would be lost. clearScreen sets it back to null so a new group does not inherit the previous
     * one's value.
     */
    Timestamp dataAtualizacao;

    /**
     * The order matters: initFields and initListener use the components that initComponents
     * creates. Parcelas stays disabled until a payment condition with condMutante 1 enables it
     * through cmbCondicoesPagamento.
     */
    public GrupoApuracaoLocacaoFrame() {
        initComponents();
        initFields();
        initListener();
        txtParcelas.setEnabled(false);

    }

    /**
     * Creates every component and places it with GridBagLayout. The client lookup is on row 2, the
     * tomador on rows 3 and 4, the service on row 5, the payment and RPS/nota strip on row 8, and
     * the table and totals on row 9.
     */
    private void initComponents() {
        grupoGerarNota = new ContatoButtonGroup();
        pnlServico = new SearchEntityFrame();
        pnlCliente = new SearchEntityFrame();
        pnlTable = new ContatoPanel();
        scrollTblApuracoes = new JScrollPane();
        tblApuracoes = new ContatoTable();
        pblButtons = new ContatoPanel();
        btnAddApuracoes = new ContatoSearchButton();
        btnRemoveApuracoes = new ContatoButton();
        lblDataInicial = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlCont1 = new ContatoPanel();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        txtIdRpsNota = new ContatoLongTextField();
        lblNotaRps = new ContatoLabel();
        txtNumeroNotaRPS = new ContatoLongTextField();
        lblNumeroNotaRPS = new ContatoLabel();
        pnlRadioButton = new ContatoPanel();
        rdbRps = new ContatoRadioButton();
        rdbNota = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorContratos = new ContatoDoubleTextField();
        txtNrContratos = new ContatoShortTextField();
        pnlTomador = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        scrollTblApuracoes.setMinimumSize(new Dimension(660, 500));
        scrollTblApuracoes.setPreferredSize(new Dimension(650, 402));
        scrollTblApuracoes.setRequestFocusEnabled(false);

        // Sets a four-column placeholder model only so the table has something to render.
        // initFields replaces it with GrupoApuracaoTableModel and GrupoApuracaoColumnModel.
        tblApuracoes.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollTblApuracoes.setViewportView(tblApuracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTable.add(scrollTblApuracoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pblButtons.add(btnAddApuracoes, gridBagConstraints);

        btnRemoveApuracoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveApuracoes.setText("Remover");
        btnRemoveApuracoes.setMaximumSize(new Dimension(120, 20));
        btnRemoveApuracoes.setMinimumSize(new Dimension(120, 20));
        btnRemoveApuracoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pblButtons.add(btnRemoveApuracoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlTable.add(pblButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTable, gridBagConstraints);

        lblDataInicial.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        txtParcelas.setMinimumSize(new Dimension(150, 20));
        txtParcelas.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(txtParcelas, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(180, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(cmbCondicoesPagamento, gridBagConstraints);

        txtIdRpsNota.setMinimumSize(new Dimension(100, 18));
        txtIdRpsNota.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(txtIdRpsNota, gridBagConstraints);

        lblNotaRps.setText("Id RPS / Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblNotaRps, gridBagConstraints);

        txtNumeroNotaRPS.setMinimumSize(new Dimension(95, 18));
        txtNumeroNotaRPS.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(txtNumeroNotaRPS, gridBagConstraints);

        lblNumeroNotaRPS.setText("Nº RPS / Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblNumeroNotaRPS, gridBagConstraints);

        // Putting both radio buttons in one group keeps exactly one choice selected. confirmAction
        // reads only rdbRps.isSelected(), so selecting rdbNota is what routes the group to
        // gerarNotaUnica.
        grupoGerarNota.add(rdbRps);
        rdbRps.setText("RPS");
        rdbRps.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRpsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButton.add(rdbRps, gridBagConstraints);

        grupoGerarNota.add(rdbNota);
        rdbNota.setText("Nota Contrato");
        rdbNota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButton.add(rdbNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(pnlRadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlCont1, gridBagConstraints);

        contatoLabel1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr. Contratos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtValorContratos.setMinimumSize(new Dimension(110, 18));
        txtValorContratos.setPreferredSize(new Dimension(110, 18));
        // The total value field is read-only because only exibirValoresContratos writes it, from
        // the current table rows.
        txtValorContratos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtValorContratos, gridBagConstraints);

        txtNrContratos.setMinimumSize(new Dimension(110, 18));
        txtNrContratos.setPreferredSize(new Dimension(110, 18));
        // The contract count is read-only for the same reason as the total value.
        txtNrContratos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtNrContratos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(25, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTomador, gridBagConstraints);
    }

    /**
     * Does nothing. The RPS or nota choice takes effect only when confirmAction reads rdbRps.
     */
    private void rdbRpsActionPerformed(ActionEvent evt) {

    }

    /**
     * Does nothing. The radio state is read later, in confirmAction.
     */
    private void rdbNotaActionPerformed(ActionEvent evt) {

    }

    /**
     * Picks the person lookup. The tomador panel is used only when the locação options exist, have
     * a tipo set, and that tipo equals TIPO_PESSOA_TOMADOR. A null options object or a null tipo
     * falls through to the client panel. Only the visible panel gets this frame as its entity
     * listener, so only that panel's changes clear the table.
     */
    private void initFields() {
        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null &&
                StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals(EnumPessoaContrato.TIPO_PESSOA_TOMADOR.getValue())) {

            pnlTomador.addEntityChangedListener(this);
            pnlTomador.setVisible(Boolean.TRUE);
            pnlCliente.setVisible(Boolean.FALSE);
            // The tomador lookup uses DAOFactory and offers only active records, where ativo
            // equals SIM. The client branch below applies the same ativo filter through
            // CoreDAOFactory.
            pnlTomador.setBaseDAO(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        } else {
            pnlCliente.addEntityChangedListener(this);
            pnlCliente.setVisible(Boolean.TRUE);
            pnlTomador.setVisible(Boolean.FALSE);
            pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        }

        // The service lookup has no filter, so any ServicoRPS can be chosen.
        pnlServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());

        // Starts with an empty row list. setColumnModel must follow setModel so the columns match
        // GrupoApuracaoTableModel.
        tblApuracoes.setModel(new GrupoApuracaoTableModel(new ArrayList()));
        tblApuracoes.setColumnModel(new GrupoApuracaoColumnModel());
        tblApuracoes.setReadWrite();

        // The RPS/nota id and number are display-only. Only currentObjectToScreen fills them, from
        // a loaded group's RPS or nota.
        txtIdRpsNota.setReadOnly();
        txtNumeroNotaRPS.setReadOnly();
    }

    /**
     * Registers this frame on the add button, the remove button and the payment combo.
     * actionPerformed and itemStateChanged tell the sources apart by comparing against these
     * fields.
     */
    private void initListener() {
        btnAddApuracoes.addActionListener(this);
        btnRemoveApuracoes.addActionListener(this);
        cmbCondicoesPagamento.addItemListener(this);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it loads the group's fields, picks the
     * labels and radio from the linked document, restores the lookups and the update stamp, and
     * recomputes the totals from the table rows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoApuracaoLocacao vo = ((GrupoApuracaoLocacao) currentObject);
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            tblApuracoes.addRows(vo.getApuracaoLocacaoContrato(), false);
            // Selecting the condition can fire itemStateChanged, which clears txtParcelas or fills
            // it with parcelasMutante. The stored parcelas text is therefore written on the next
            // line, after this call, so it wins.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            txtParcelas.setText(vo.getParcelas());
            // An RPS takes precedence over a nota if the group has both. With neither, the generic
            // labels come back and RPS is preselected, so the id and number fields keep whatever
            // clearScreen left.
            if (vo.getRps() != null) {
                lblNotaRps.setText("Id RPS");
                txtIdRpsNota.setLong(vo.getRps().getIdentificador());
                lblNumeroNotaRPS.setText("Nº RPS");
                txtNumeroNotaRPS.setLong(vo.getRps().getNumero());
                rdbRps.setSelected(true);
            } else if (vo.getNota() != null) {
                lblNotaRps.setText("Id Nota Locação");
                txtIdRpsNota.setLong(vo.getNota().getIdentificador());
                lblNumeroNotaRPS.setText("Nº Nota Contr.");
                txtNumeroNotaRPS.setLong(vo.getNota().getNumero());
                rdbNota.setSelected(true);
            } else {
                lblNotaRps.setText("Id RPS / Nota");
                lblNumeroNotaRPS.setText("Nº RPS / Nota");
                rdbRps.setSelected(true);
            }
            servicoClienteTomadorToScreen(vo);
            dataAtualizacao = vo.getDataAtualizacao();
            exibirValoresContratos();
        }
    }

    /**
     * Always builds a new GrupoApuracaoLocacao and does not copy the identifier from the old
     * currentObject. It sets both client and tomador from their panels, so the hidden panel
     * contributes whatever its current object is. The company is the logged one.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoApuracaoLocacao vo = new GrupoApuracaoLocacao();
        vo.setServico((ServicoRPS) pnlServico.getCurrentObject());
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setTomador((TomadorPrestadorRps) pnlTomador.getCurrentObject());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The rows must be attached before getValorTotalGrupo runs, because that method sums
        // vo.getApuracaoLocacaoContrato().
        vo.setApuracaoLocacaoContrato(setUpApuracaoLocacaoContrato(vo));
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        getValorTotalGrupo(vo);

        currentObject = vo;
    }

    /**
     * Pushes all three lookups even though one person panel is hidden. Each panel then redraws
     * from the object it was given.
     */
    private void servicoClienteTomadorToScreen(GrupoApuracaoLocacao vo) {
        pnlServico.setCurrentObject(vo.getServico());
        pnlCliente.setCurrentObject(vo.getCliente());
        pnlTomador.setCurrentObject(vo.getTomador());
        pnlServico.currentObjectToScreen();
        pnlCliente.currentObjectToScreen();
        pnlTomador.currentObjectToScreen();
    }

    /**
     * Fills the payment combo from the payment-condition service bean, the exit conditions. Any
     * exception while fetching aborts opening with a FrameDependenceException. An empty list does
     * not abort; it leaves the combo empty, and isValidBeforeSave then blocks saving. RPS is
     * preselected last.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects;
        try {
            objects = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Cadastre ao menos uma opção de pagamento!");
        }
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel<Object>(objects.toArray()));
        rdbRps.setSelected(true);
    }

    /**
     * Supplies the DAO the base panel uses to load and search GrupoApuracaoLocacao records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao();
    }

    /**
     * Intentionally leaves initial focus to the base panel's default.
     */
    @Override
    public void getFirstFocus() {

    }

    @Override
    public boolean isValidBeforeSave() {
        //Validar os dados da tela
        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null &&
                StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals(EnumPessoaContrato.TIPO_PESSOA_TOMADOR.getValue())) {

            if (pnlTomador.getCurrentObject() == null) {
                DialogsHelper.showInfo("O campo Tomador é obrigatório!");
                return false;
            }
        } else {
            if (pnlCliente.getCurrentObject() == null) {
                DialogsHelper.showInfo("O campo Cliente é obrigatório!");
                return false;
            }
        }
        if (pnlServico.getCurrentObject() == null) {
            DialogsHelper.showInfo("O campo serviço é obrigatório!");
            return false;
        }
        if (tblApuracoes.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Adicione uma apuração de contrato à tabela!");
            return false;
        }
        if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe a forma de pagamento!");
            return false;
        }
        return true;
    }

    /**
     * Restores the generic RPS/nota labels that currentObjectToScreen may have changed. It
     * defaults the emission date to today and drops the carried update stamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        lblNotaRps.setText("Id RPS / Nota");
        lblNumeroNotaRPS.setText("Nº RPS / Nota");
        txtDataEmissao.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * Plain value changes need no reaction; only find changes matter here, in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Changing the client or the tomador empties the table, because the rows were searched for the
     * previous one.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        // source is compared with equals, so a null source would throw. The service panel is
        // excluded, so changing the service keeps the rows.
        if (source.equals(pnlCliente) || source.equals(pnlTomador)) {
            tblApuracoes.clear();
        }
    }

    /**
     * Dispatches by event source. Only the two table buttons are registered on this listener, so
     * any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddApuracoes)) {
            addTableObjects();
        } else if (e.getSource().equals(btnRemoveApuracoes)) {
            removeSelectedObject();
        }
    }

    /**
     * A person must be selected first. Otherwise focus goes to that lookup's code field and
     * nothing is searched. The finder is restricted to apurações whose contratoLocacao points at
     * the selected tomador or client. The user's picks are filtered before being appended, and the
     * totals are then refreshed.
     */
    private void addTableObjects() {
        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList();

        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null &&
                StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals(EnumPessoaContrato.TIPO_PESSOA_TOMADOR.getValue())) {

            if (pnlTomador.getCurrentObject() == null) {
                DialogsHelper.showInfo("Selecione um Tomador!");
                pnlTomador.getTxtIdentificadorCodigo().requestFocus();
                return;
            }
            apuracoesContrato = FinderFrame.find(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato(), Arrays.asList(new BaseFilter("contratoLocacao.tomador", EnumConstantsCriteria.EQUAL, pnlTomador.getCurrentObject())));

        } else {
            if (pnlCliente.getCurrentObject() == null) {
                DialogsHelper.showInfo("Selecione um Cliente!");
                pnlCliente.getTxtIdentificadorCodigo().requestFocus();
                return;
            }
            apuracoesContrato = FinderFrame.find(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato(), Arrays.asList(new BaseFilter("contratoLocacao.cliente", EnumConstantsCriteria.EQUAL, pnlCliente.getCurrentObject())));
        }

        // Only the accepted subset reaches the table, so rejected candidates never change the
        // totals.
        tblApuracoes.addRows(isValidApuracaoContrato(apuracoesContrato), true);
        exibirValoresContratos();
    }

    /**
     * Accepts a candidate only if the service finds no RPS or nota for it, it has no group yet,
     * and it is not equal to a row already in the table. For example, with row A in the table and
     * candidates A, B (which has an RPS) and C, only C is returned, and one info message covers
     * both rejections. A service failure shows an error and skips that candidate without setting
     * invalidItem.
     */
    private List<ApuracaoLocacaoContrato> isValidApuracaoContrato(List<ApuracaoLocacaoContrato> apuracoesContrato) {
        List<ApuracaoLocacaoContrato> toReturn = new ArrayList();
        Boolean invalidItem = false;
        for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("idApuracaoLocacaoContrato", apuracaoContrato.getIdentificador());
                // The service call returns Object and is cast to List. An empty list means no RPS
                // or nota references this apuração.
                List existsRpsOrNota = (List) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getApuracaoContratoWithRpsOrNota");

                if (existsRpsOrNota.isEmpty() && apuracaoContrato.getGrupoApuracao() == null) {
                    if (!tblApuracoes.getObjects().isEmpty()) {
                        Boolean duplicated = false;
                        // Duplicates are judged by equals against the rows already in the table,
                        // not against other candidates in the same batch.
                        for (Object obj : tblApuracoes.getObjects()) {
                            ApuracaoLocacaoContrato apuracaoObj = (ApuracaoLocacaoContrato) obj;
                            if (apuracaoObj.equals(apuracaoContrato)) {
                                duplicated = true;
                                invalidItem = true;
                            }
                        }
                        if (!duplicated) {
                            toReturn.add(apuracaoContrato);
                        }
                    } else {
                        toReturn.add(apuracaoContrato);
                    }
                } else {
                    invalidItem = true;
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao validar Contratos Apurados!");
                logger.error(ex.getMessage(), ex);
            }
        }
        // The rejection notice is shown once after the loop rather than once per rejected item.
        if (invalidItem) {
            DialogsHelper.showInfo("Alguns itens não foram adicionados à tabela por algum dos motivos a seguir: \nPossuem RPS ou Nota de Contrato \nItens Duplicados");
        }
        return toReturn;
    }

    /**
     * With rows present and none selected, the first click only selects row 0, so a second click
     * is needed to remove it. Otherwise each selected object is removed by equals from the table's
     * list, and that list is handed back to addRows with false. The totals are recomputed in both
     * cases.
     */
    private void removeSelectedObject() {
        List objects = tblApuracoes.getSelectedObjects();
        List tableObjects = tblApuracoes.getObjects();
        if (objects.isEmpty() && !tableObjects.isEmpty()) {
            tblApuracoes.setSelectRows(0, 0);
        } else {
            for (Object obj : objects) {
                tableObjects.remove(obj);
            }
            tblApuracoes.addRows(tableObjects, false);
        }
        exibirValoresContratos();
    }

    /**
     * Writes three sums onto vo rather than returning a value: liquid total, discounts, and manual
     * events as abatimentos. For example, rows with liquid 100.0 and 50.5, discounts 10.0 and 0.0,
     * and manual events 5.0 and 2.0 give valorTotal 150.5, valorDescontos 10.0 and
     * totalAbatimentos 7.0.
     */
    private void getValorTotalGrupo(GrupoApuracaoLocacao vo) {
        Double valorTotal = 0.0;
        Double totalAbatimentos = 0.0;
        Double totalDescontos = 0.0;
        for (ApuracaoLocacaoContrato apuracao : vo.getApuracaoLocacaoContrato()) {
            valorTotal += apuracao.getValorTotalLiquido();
            totalDescontos += apuracao.getValorDesconto();
            totalAbatimentos += apuracao.getValorTotalEventosManuais();
        }
        vo.setValorDescontos(totalDescontos);
        vo.setValorTotal(valorTotal);
        vo.setTotalAbatimentos(totalAbatimentos);
    }

    /**
     * Expects currentObject to be the group built by screenToCurrentObject. It passes that group
     * with the NFSe, financial, locação and accounting options, and the object returned by the
     * service replaces currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", vo);
        context.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        context.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        context.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
        context.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        // The RPS branch uses the GERAR_RPS_UNICO constant; any other radio state sends
        // gerarNotaUnica.
        if (rdbRps.isSelected()) {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(context, ServiceApuracaoLocacao.GERAR_RPS_UNICO);
        } else {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(context, "gerarNotaUnica");
        }
    }

    /**
     * Runs for every item event from the combo. Each run reads the combo's current selection
     * instead of the event item, so the fields end up matching the final selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * condMutante equal to 1 enables free entry of parcelas. Any other value, null included, or a
     * null condition disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante() == (short) 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * The flag sets enabled first, and a fixed mutante then overrides it. With condMutante 1 and
     * mutanteFixa 0, parcelas is enabled and emptied. With mutanteFixa 1, it is disabled and
     * filled with parcelasMutante. With condMutante 0, it is disabled and emptied.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == (short) 1) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Groups can only be created or deleted on this screen; any edit attempt raises this error.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Ação indisponível para este recurso!");
    }

    /**
     * Delegates removal of the group to the service operation deleteGrupoApuracao, and the object
     * it returns becomes currentObject. Failures are logged and rethrown with the original message
     * appended after a fixed prefix.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupoApuracao", vo);
        try {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(request, "deleteGrupoApuracao");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao deletar grupo de apurações \n" + ex.getMessage());
        }
    }

    /**
     * Sets the group back-reference on the table's own row objects, so the displayed rows now
     * point to the new vo. It returns a new list holding those same objects, in table order.
     */
    private List<ApuracaoLocacaoContrato> setUpApuracaoLocacaoContrato(GrupoApuracaoLocacao vo) {
        List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato = new ArrayList();
        for (Object object : tblApuracoes.getObjects()) {
            ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) object;
            apuracao.setGrupoApuracao(vo);
            apuracoesLocacaoContrato.add(apuracao);
        }
        return apuracoesLocacaoContrato;
    }

    /**
     * Shows only the sum of liquid values and the row count. For rows of 100.0, 200.0 and 50.0 it
     * shows 350.0 and 3. The count is narrowed to short, so more than 32767 rows would wrap.
     */
    private void exibirValoresContratos() {
        Double valorContrato = 0.0;
        Integer qteContratos = 0;
        if (tblApuracoes.getObjects() != null && !tblApuracoes.getObjects().isEmpty()) {
            for (Object o : tblApuracoes.getObjects()) {
                ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) o;
                valorContrato += vo.getValorTotalLiquido();
                qteContratos++;
            }
        }
        txtValorContratos.setDouble(valorContrato);
        txtNrContratos.setShort(qteContratos.shortValue());
    }

    //VARIÁVEIS DE DECLARAÇÃO DO FORMULÁRIO
    private ContatoSearchButton btnAddApuracoes;
    private ContatoButton btnRemoveApuracoes;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoGerarNota;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblNotaRps;
    private ContatoLabel lblNumeroNotaRPS;
    private ContatoLabel lblParcelas;
    private ContatoPanel pblButtons;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Only one of pnlCliente and pnlTomador is visible, as chosen in initFields. Both are still
     * read into the group in screenToCurrentObject.
     */
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlCont1;
    private ContatoPanel pnlRadioButton;
    private SearchEntityFrame pnlServico;
    private ContatoPanel pnlTable;
    private SearchEntityFrame pnlTomador;
    private ContatoRadioButton rdbNota;
    private ContatoRadioButton rdbRps;
    private JScrollPane scrollTblApuracoes;
    private ContatoTable tblApuracoes;
    private ContatoDateTextField txtDataEmissao;
    private ContatoLongTextField txtIdRpsNota;
    private ContatoShortTextField txtNrContratos;
    private ContatoLongTextField txtNumeroNotaRPS;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtValorContratos;

    /**
     * Offers a single extra option, id 1, which processOption matches to search by a contract's
     * apuração.
     */
    @Override
    public List getOptions() {
        List menu = new ArrayList();
        menu.add(OptionMenu.newInstance().setIdOption(1).setTexto("Procurar por Contrato Locação"));
        return menu;
    }

    /**
     * Runs only when getCurrentState() returns 0; other states just show a message. It finds one
     * apuração, with no filter, and opens its group if it has one. Otherwise it informs the user
     * and clears the screen. The final currentObjectToScreen does nothing there, since
     * currentObject is null. A cancelled finder changes nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (getCurrentState() == 0) {
                ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) FinderFrame.findOne(DAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
                if (apuracao != null) {
                    if (apuracao.getGrupoApuracao() != null) {
                        currentObject = apuracao.getGrupoApuracao();
                        currentObjectToScreen();
                    } else {
                        DialogsHelper.showInfo("Ainda não existe um Grupo de Apuração para o contrato selecionado!");
                        currentObject = null;
                        clearScreen();
                        currentObjectToScreen();
                    }
                }
            } else {
                DialogsHelper.showInfo("O estado da tela não permite esse tipo de pesquisa!");
            }
        }
    }
}
