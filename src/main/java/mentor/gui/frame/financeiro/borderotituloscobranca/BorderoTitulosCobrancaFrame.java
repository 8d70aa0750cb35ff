/*
 * Builds, saves, edits and deletes a collection borderô that moves receivable titles from an
 * origin billing portfolio (carteira de cobrança) to a destination one. Titles enter the table in
 * one of two ways: a background search driven by the filter panel, or a manual finder whose picks
 * are screened one by one. In both cases only titles whose summed write-offs stay below their
 * value become ItemBorderoCobranca rows, charged at their balance. Saving copies the screen into a
 * new BorderoTitulos and sends it, with the titles removed from the table, to a service. Editing
 * and deleting first run shared checks against CNAB remittances, financial movements and later
 * borderôs, and links hand the reloaded borderô to the CNAB remittance screens.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ServiceBoletoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.autorizacaodebitoconta.RemessaCnabAutorizacaoDebitoFrame;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.model.BorderoTitulosCobrancaColunmModel;
import mentor.gui.frame.financeiro.borderotituloscobranca.model.BorderoTitulosCobrancaTableModel;
import mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

/**
 * The panel registers itself as the listener for its buttons, the borderô date field and both
 * portfolio finders, so a single instance routes every event through actionPerformed, focusLost
 * and objectFindChanged. BasePanel supplies currentObject, the screen state and the lifecycle
 * hooks overridden here.
 */
public class BorderoTitulosCobrancaFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, LinkedClass, OptionMenuClass {

    /**
     * Taken from the loaded borderô and written back in screenToCurrentObject, so the saved object
     * carries the same update stamp it was loaded with. It is reset to null in clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Titles taken out of the table whose portfolio was set back to the origin. The list grows
     * across removals, is sent to the save service as "titulosRemovidos", and is replaced by a
     * fresh list in clearScreen.
     */
    private List<Titulo> titulosRemovidos = new ArrayList<>();
    private ContatoButton btnAdicionarTitulos;
    private ContatoButton btnCarregarTitulos;
    private ContatoButton btnRemoverMarcados;
    private ContatoCheckBox chkFiltrarMeioPagamento;
    private ContatoCheckBox chkTitulosSemBordero;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoButtonGroup groupTipoPesquisa;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataBordero;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMeioPagamento;
    private ContatoPanel pnlBotoes;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaOrigem;
    private ContatoPanel pnlFiltro;
    private ContatoRadioButton rdbCarteiraBoleto;
    private ContatoRadioButton rdbCarteiraDestinoTitulo;
    private ContatoRadioButton rdbCarteiraTitulo;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataBordero;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters: initComponents creates every field, initEvents then attaches listeners
     * and labels to them, and initTable swaps the placeholder table model for the real one.
     */
    public BorderoTitulosCobrancaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Wires every listener this panel reacts to and sets the starting filter state. The portfolio
     * finders notify objectFindChanged, and the date field notifies focusLost.
     */
    private void initEvents() {
        pnlCarteiraCobrancaOrigem.getLblCustom().setText("Carteira Financeira de Origem");
        pnlCarteiraCobrancaDestino.getLblCustom().setText("Carteira Financeira de Destino");
        btnCarregarTitulos.addActionListener(this);
        btnAdicionarTitulos.addActionListener(this);
        btnRemoverMarcados.addActionListener(this);
        chkFiltrarMeioPagamento.addActionListener(this);
        txtDataBordero.addFocusListener(this);
        pnlCarteiraCobrancaOrigem.addEntityChangedListener(this);
        pnlCarteiraCobrancaDestino.addEntityChangedListener(this);

        // With this default, getTipoPesquisa returns 0 until the user picks another search type.
        rdbCarteiraTitulo.setSelected(Boolean.TRUE);
        // The payment-means label and combo stay hidden until the "Filtrar Meio Pagamento" box is
        // toggled; visibilidadeMeioPagamento then shows or hides them.
        lblMeioPagamento.setVisible(false);
        cmbMeioPagamento.setVisible(false);

        // The origin finder is told to use only its fixed filters, while the destination finder is
        // not.
        pnlCarteiraCobrancaDestino.setUsarSomenteFiltrosFixos(false);
        pnlCarteiraCobrancaOrigem.setUsarSomenteFiltrosFixos(true);
    }

    /**
     * Replaces the placeholder DefaultTableModel built in initComponents with the borderô model,
     * starting with no rows. Every row object is an ItemBorderoCobranca, as the casts elsewhere in
     * the class assume.
     */
    private void initTable() {
        tblTitulos.setModel(new BorderoTitulosCobrancaTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new BorderoTitulosCobrancaColunmModel());
        tblTitulos.setReadWrite();
        tblTitulos.setDontController();
    }

    /**
     * Intentionally empty; only losing focus triggers the date check.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * No-op. Reactions to finder changes arrive through objectFindChanged instead.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Lays out the panel on a GridBagLayout. Rows 0–1 hold identifier, creation date and company;
     * rows 2–3 hold the borderô date; rows 4 and 5 hold the origin and destination finders; row 6
     * holds the filter panel; row 7 holds the buttons; row 8 holds the table.
     */
    private void initComponents() {

        groupTipoPesquisa = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataBordero = new ContatoLabel();
        txtDataBordero = new ContatoDateTextField();
        pnlFiltro = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        btnCarregarTitulos = new ContatoButton();
        rdbCarteiraTitulo = new ContatoRadioButton();
        rdbCarteiraDestinoTitulo = new ContatoRadioButton();
        chkTitulosSemBordero = new ContatoCheckBox();
        rdbCarteiraBoleto = new ContatoRadioButton();
        cmbMeioPagamento = new ContatoComboBox();
        lblMeioPagamento = new ContatoLabel();
        chkFiltrarMeioPagamento = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // createTable returns the subclass whose renderer highlights titles emitted outside the
        // filter dates.
        tblTitulos = tblTitulos = createTable();
        pnlBotoes = new ContatoPanel();
        btnAdicionarTitulos = new ContatoButton();
        btnRemoverMarcados = new ContatoButton();
        pnlCarteiraCobrancaOrigem = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataBordero.setText("Data do Borderô");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataBordero, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataBordero, gridBagConstraints);

        // The filter panel is pinned to 900x115, so its contents have to fit inside that box.
        pnlFiltro.setBorder(BorderFactory.createTitledBorder("Filtro"));
        pnlFiltro.setMinimumSize(new Dimension(900, 115));
        pnlFiltro.setPreferredSize(new Dimension(900, 115));

        lblDataEmissaoInicial.setText("Data de Emissão Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Data de Emissão Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataEmissaoFinal, gridBagConstraints);

        btnCarregarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarTitulos.setText("Carregar Títulos");
        btnCarregarTitulos.setMinimumSize(new Dimension(150, 20));
        btnCarregarTitulos.setPreferredSize(new Dimension(131, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltro.add(btnCarregarTitulos, gridBagConstraints);

        // All three search-type radios share one group, so selecting one deselects the others;
        // getTipoPesquisa maps the selected one to a code.
        groupTipoPesquisa.add(rdbCarteiraTitulo);
        rdbCarteiraTitulo.setText("Carteira Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraTitulo, gridBagConstraints);

        groupTipoPesquisa.add(rdbCarteiraDestinoTitulo);
        rdbCarteiraDestinoTitulo.setText("Carteira Destino Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraDestinoTitulo, gridBagConstraints);

        chkTitulosSemBordero.setText("Filtrar Títulos sem Borderô");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltro.add(chkTitulosSemBordero, gridBagConstraints);

        groupTipoPesquisa.add(rdbCarteiraBoleto);
        // The text states that this option leaves the title's own portfolio unchanged.
        // screenToCurrentObject honours that by skipping the destination assignment when this
        // radio is selected.
        rdbCarteiraBoleto.setText("Carteira Boleto (esta opção não altera a carteira do título)");
        rdbCarteiraBoleto.setToolTipText("Carteira Boleto (esta opção não altera a carteira do título, utilizar quando o título possui boleto em um banco, porem o título esteja em carteira de cartório/serasa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraBoleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltro.add(cmbMeioPagamento, gridBagConstraints);

        lblMeioPagamento.setText("Meio Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlFiltro.add(lblMeioPagamento, gridBagConstraints);

        chkFiltrarMeioPagamento.setText("Filtrar Meio Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltro.add(chkFiltrarMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlFiltro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(900, 23));
        jScrollPane1.setPreferredSize(new Dimension(900, 23));

        // This four-column model is only a designer placeholder; initTable replaces it right after
        // construction.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        // The table is the only component with fill BOTH and non-zero weights, so it takes all
        // extra space when the panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarTitulos.setText("Adicionar Títulos Manual");
        btnAdicionarTitulos.setMinimumSize(new Dimension(180, 20));
        btnAdicionarTitulos.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBotoes.add(btnAdicionarTitulos, gridBagConstraints);

        btnRemoverMarcados.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverMarcados.setText("Remover");
        btnRemoverMarcados.setMinimumSize(new Dimension(180, 20));
        btnRemoverMarcados.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBotoes.add(btnRemoverMarcados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlBotoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCarteiraCobrancaOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCarteiraCobrancaDestino, gridBagConstraints);
    }

    /**
     * Shows the borderô held in currentObject. A null object leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataBordero.setCurrentDate(vo.getDataBordero());
            pnlCarteiraCobrancaOrigem.setAndShowCurrentObject(vo.getCarteiraOrigem());
            pnlCarteiraCobrancaDestino.setAndShowCurrentObject(vo.getCarteiraCobranca());
            // The table is cleared first so the rows of the previously shown borderô are not kept
            // alongside the new ones.
            tblTitulos.clear();
            tblTitulos.addRows(vo.getItemBorderoCobranca(), false);
        }
    }

    /**
     * Builds a new BorderoTitulos from the fields instead of changing the previous currentObject.
     * The table's item objects themselves are reused and changed in place, so their titles and
     * back-references reflect the screen after this runs.
     */
    @Override
    public void screenToCurrentObject() {
        BorderoTitulos vo = new BorderoTitulos();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataBordero(this.txtDataBordero.getCurrentDate());
        vo.setCarteiraOrigem((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());

        List<ItemBorderoCobranca> listItensBordero = new ArrayList<>();
        // For each row, the title is moved to the destination portfolio unless "Carteira Boleto"
        // is selected, and the item is linked to the new borderô. For example, with the default
        // "Carteira Título" radio and destination X, every title ends up with portfolio X.
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            if (!rdbCarteiraBoleto.isSelected()) {
                item.getTitulo().setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
            }
            item.setBorderoCobranca(vo);
            listItensBordero.add(item);
        }
        vo.setItemBorderoCobranca(listItensBordero);

        this.currentObject = vo;
    }

    /**
     * Saves the borderô held in currentObject together with the removed titles in a single service
     * call. The object the service returns replaces currentObject, so the screen then works on the
     * saved version.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        BorderoTitulos bordero = (BorderoTitulos) this.currentObject;

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("borderoTitulos", bordero);
        request.setAttribute("titulosRemovidos", titulosRemovidos);

        this.currentObject = ServiceFactory.getBorderoTitulosService().execute(request, "salvarBorderoRecebimento");
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the borderô DAO that the base panel uses for its own persistence and
        // navigation.
        return CoreDAOFactory.getInstance().getDAOBorderoTitulos();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the origin portfolio, the first value the search and manual-add paths
        // require.
        pnlCarteiraCobrancaOrigem.requestFocus();
    }

    /**
     * Resets the state that super.clearScreen does not know about. A new list is assigned for the
     * removed titles instead of clearing the old one, so a list already passed to a request is
     * left untouched.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        tblTitulos.clear();
        titulosRemovidos = new ArrayList<>();
    }

    /**
     * Checks, in order: borderô date, destination portfolio, and at least one table item. The
     * first failure shows its message, focuses the field when there is one, and returns false. The
     * origin portfolio is not checked here.
     */
    @Override
    public boolean isValidBeforeSave() {
        BorderoTitulos vo = (BorderoTitulos) this.currentObject;

        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataBordero());
        if (!retValue) {
            DialogsHelper.showError("Data do Borderô é obrigatório!");
            txtDataBordero.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Carteira de Cobrança de Destino é obrigatório!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }

        // A null item list and an empty one both fail. For example, a borderô with a date and a
        // destination but no rows stops at this check.
        retValue = ((vo.getItemBorderoCobranca() != null) && (vo.getItemBorderoCobranca().size() > 0));
        if (!retValue) {
            DialogsHelper.showError("Informe pelo menos um Título na tabela!");
            return false;
        }

        return retValue;
    }

    /**
     * Cloning is always refused: this method only throws.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Operação não permitida!");
    }

    /**
     * Routes each registered control to its handler. The sources are compared one by one, and any
     * other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarTitulos)) {
            validarFiltrosTitulosPesquisa();
        } else if (e.getSource().equals(btnAdicionarTitulos)) {
            validarFiltrosTitulosAdicionar();
        } else if (e.getSource().equals(btnRemoverMarcados)) {
            removerMarcados();
        } else if (e.getSource().equals(chkFiltrarMeioPagamento)) {
            visibilidadeMeioPagamento();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The event source is the inner text component of the date field, so the comparison
        // targets that component and not the ContatoDateTextField wrapper.
        if (e.getSource().equals(txtDataBordero.getComponentDateTextField())) {
            verificarData();
        }
    }

    /**
     * Each time a finder's selection changes, the chosen portfolio is checked for being active;
     * for the destination, it is also checked against the borderô date.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCarteiraCobrancaOrigem)) {
            validarCarteiraCobrancaOrigem();
        } else if (source.equals(pnlCarteiraCobrancaDestino)) {
            validarCarteiraCobrancaDestino();
        }
    }

    /**
     * Starts a new borderô with the borderô date and both emission dates set to today, so the
     * default search range covers a single day.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataBordero.setCurrentDate(new Date());
        txtDataEmissaoInicial.setCurrentDate(new Date());
        txtDataEmissaoFinal.setCurrentDate(new Date());
        // The table is empty at this point, so this call re-enables the portfolio finders and
        // emission date fields.
        bloquearCamposFiltros();
        // Both finders are made read-write again, undoing the read-only state that editAction
        // sets.
        pnlCarteiraCobrancaDestino.setReadWrite();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadWrite();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    /**
     * An inactive origin portfolio is cleared right after the error is shown, so it cannot stay
     * selected.
     */
    private void validarCarteiraCobrancaOrigem() {
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            pnlCarteiraCobrancaOrigem.clear();
        }
    }

    /**
     * An inactive destination is cleared. An active one is checked against the borderô date,
     * because the contract expiry belongs to the destination portfolio.
     */
    private void validarCarteiraCobrancaDestino() {
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject())) {
            pnlCarteiraCobrancaDestino.clear();
        } else {
            verificarData();
        }
    }

    /**
     * Returns true when the portfolio is inactive, having already shown the error. A null
     * portfolio or a null active flag passes. Any flag value other than 1 fails; for example, a
     * flag of 0 shows "inativa" and returns true.
     */
    private boolean verificarCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        if (carteiraCobranca != null && carteiraCobranca.getAtivo() != null && carteiraCobranca.getAtivo() != 1) {
            DialogsHelper.showError("Carteira de Cobrança inativa!");
            return true;
        }
        return false;
    }

    /**
     * Runs only when the destination portfolio, the borderô date and the contract expiry are all
     * present. A borderô date after the expiry is cleared and focused again. Because the after
     * comparison is strict, a date equal to the expiry passes.
     */
    private void verificarData() {
        CarteiraCobranca carteiraCobranca = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();

        if (carteiraCobranca != null && txtDataBordero.getCurrentDate() != null && carteiraCobranca.getDataVencContrato() != null) {
            if (txtDataBordero.getCurrentDate().after(carteiraCobranca.getDataVencContrato())) {
                txtDataBordero.clear();
                DialogsHelper.showInfo("Data do Borderô Incorreta!\n A Data do Borderô não pode ser Maior que a data de Vencimento do Contrato da Carteira de Cobrança!");
                txtDataBordero.requestFocus();
            }
        }
    }

    /**
     * The checks short-circuit, so only the first failing one shows its message and the search
     * runs only when all three pass.
     */
    private void validarFiltrosTitulosPesquisa() {
        if (validarCarteiraCobranca() && validarDatas() && validarMeioPagamento()) {
            buscarTitulos();
        }
    }

    /**
     * The manual path needs only both portfolios; dates and payment means do not apply to
     * hand-picked titles.
     */
    private void validarFiltrosTitulosAdicionar() {
        if (validarCarteiraCobranca()) {
            adicionarTitulos();
        }
    }

    /**
     * Both portfolios are required, origin first. The origin is sent as the search's "cart", and
     * the destination is applied to titles on save.
     */
    private boolean validarCarteiraCobranca() {
        if (pnlCarteiraCobrancaOrigem.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Origem do Filtro!");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        }

        if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Destino do Filtro!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The "titles without borderô" option skips every date check, although pesquisarTitulos still
     * sends whatever dates are filled in. Otherwise both dates are required, and a final date
     * before the initial one fails; equal dates pass.
     */
    private boolean validarDatas() {
        if (chkTitulosSemBordero.isSelected()) {
            return true;
        }

        if (txtDataEmissaoInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a Data Inicial do Filtro!");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }

        if (txtDataEmissaoFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a Data Final do Filtro!");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }

        if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
            DialogsHelper.showInfo("Data de Emissão Final do Filtro deve ser maior ou igual a Data de Emissão Inicial!");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validarMeioPagamento() {
        // The combo box is only checked when the filter box is ticked. The selected meioPagamento
        // is sent to the search only when the box is ticked.
        if (chkFiltrarMeioPagamento.isSelected() && cmbMeioPagamento.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione um Meio de Pagamento!");
            return false;
        }
        return true;
    }

    /**
     * Runs the search through ExecuteWithWait on ThreadExecuteWithWait. The table is cleared
     * before the query, so a new search replaces the rows instead of adding to them. After an
     * error the table stays empty and the failure is logged and shown.
     */
    private void buscarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    tblTitulos.clear();
                    List<Titulo> listTitulo = pesquisarTitulos();
                    validarTitulos(listTitulo);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private List<Titulo> pesquisarTitulos() throws ExceptionService {
        // The combo box is filled in afterShow, so a value can be selected here even while the
        // filter is hidden. It is only sent when the filter box is ticked.
        MeioPagamento meioPagamento = chkFiltrarMeioPagamento.isSelected() ? (MeioPagamento) cmbMeioPagamento.getSelectedItem() : null;
        // Encodes the radio choice as 0, 1 or 2 for the service.
        short tipoPesquisa = getTipoPesquisa();

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataEmissaoInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataEmissaoFinal.getCurrentDate());
        // pagRec and provisao are fixed at 1 for the search. The manual path likewise accepts only
        // provisao 1 and rejects pagRec 0.
        request.setAttribute("pagRec", (short) 1);
        request.setAttribute("provisao", (short) 1);
        request.setAttribute("cart", pnlCarteiraCobrancaOrigem.getCurrentObject());
        request.setAttribute("tipoPesquisa", tipoPesquisa);
        // Sent as a boolean and combined on the service side with the dates, which may then be
        // unchecked.
        request.setAttribute("titulosSemBordero", chkTitulosSemBordero.isSelected());
        request.setAttribute("meioPagamento", meioPagamento);

        return (List<Titulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBordero");
    }

    /**
     * The single screening step shared by the search and manual paths; both end in
     * verificarBaixaTitulo.
     */
    private void validarTitulos(List<Titulo> listTitulo) throws ExceptionService {
        verificarBaixaTitulo(listTitulo);
    }

    /**
     * Makes one service call per title to sum its write-offs. A title is kept when it has none
     * (null) or when its value exceeds the sum, and it is charged its balance. For example, a
     * value of 100 with 40 written off is kept; 100 written off drops it without a message.
     */
    private void verificarBaixaTitulo(List<Titulo> listTitulo) throws ExceptionService {
        List<ItemBorderoCobranca> itens = new ArrayList<>();
        for (Titulo t : listTitulo) {
            Double valorBaixa = (Double) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", t), "sumVrBaixaByTitulo");
            if ((valorBaixa == null) || (t.getValor() > valorBaixa)) {
                ItemBorderoCobranca item = new ItemBorderoCobranca();
                item.setTitulo(t);
                // The charged value comes from the title's stored balance, not from subtracting
                // the write-off sum computed above.
                item.setValorCobrado(t.getValorSaldo());
                itens.add(item);
            }
        }
        preencherTabelaTitulo(itens);
    }

    /**
     * Rows are appended, not replaced, and then the filter lock is re-evaluated; any row locks the
     * filters.
     */
    private void preencherTabelaTitulo(List<ItemBorderoCobranca> itens) {
        tblTitulos.addRows(itens, true);
        bloquearCamposFiltros();
    }

    /**
     * The finder call sits in the anonymous class's field initializer, so it runs when the object
     * is built on the calling thread, before ThreadExecuteWithWait starts. Only the screening runs
     * inside execute. Rows are appended to the existing ones, and duplicates are filtered out by
     * verificarTitulos.
     */
    private void adicionarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {

            List<Titulo> listTitulos = FinderFrame.find(DAOFactory.getInstance().getTituloDAO());

            @Override
            public void execute() {
                try {
                    listTitulos = verificarTitulos(listTitulos);
                    validarTitulos(listTitulos);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * A title is accepted when pagRec is not 0, it is not already in the table, provisao is 1, and
     * it has a portfolio. In addition, without "Carteira Boleto" its portfolio must equal the
     * origin; with "Carteira Boleto" it must have an active boleto in the origin portfolio. Every
     * rejection only sets a flag.
     */
    private List<Titulo> verificarTitulos(List<Titulo> listTitulos) {
        List result = new ArrayList<>();

        boolean b = false;
        for (Titulo t : listTitulos) {
            if (!(t.getPagRec() == 0)) {
                if (existeTituloTabela(t)) {
                    b = true;
                } else if (t.getProvisao() == 1) {
                    if (t.getCarteiraCobranca() != null) {
                        // This double negation passes when "Carteira Boleto" is selected or the
                        // title's portfolio equals the origin. In boleto mode, therefore, the
                        // title's own portfolio is not compared.
                        if (!(!rdbCarteiraBoleto.isSelected() && !t.getCarteiraCobranca().equals((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject()))) {
                            // Passes when boleto mode is off or the title's active boleto belongs
                            // to the origin. For example, in boleto mode a title with no active
                            // boleto is rejected.
                            if (!(rdbCarteiraBoleto.isSelected() && !isValidCarteiraBoleto(t))) {
                                result.add(t);
                            } else {
                                b = true;
                            }
                        } else {
                            b = true;
                        }
                    } else {
                        b = true;
                    }
                } else {
                    b = true;
                }
            } else {
                b = true;
            }
        }
        // A single message is shown after the loop however many titles were rejected. For example,
        // three picks with one payment title yield two rows and one notice.
        if (b) {
            DialogsHelper.showInfo("Alguns títulos não puderam ser adicionados:\n*Pois já existem na tabela;\n*São de pagamento;\n*Estão sem Carteira de Cobrança;\n*A carteira de cobrança é diferente da carteira selecionada;\n*São títulos provisionados.");
        }
        return result;
    }

    /**
     * Linear scan over the table rows using Titulo.equals, so each manual pick costs one pass over
     * the current rows.
     */
    private boolean existeTituloTabela(Titulo titulo) {
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            if (item.getTitulo().equals(titulo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only after the user answers OK. A selected title whose portfolio differs from the
     * origin is set back to the origin and recorded for the save. Titles already in the origin are
     * removed from the table without being recorded.
     */
    private void removerMarcados() {
        int op = DialogsHelper.showQuestion("Ao serem excluídos, os títulos voltarão para a Carteira de Origem, continuar?");
        if (op == JOptionPane.OK_OPTION) {
            try {
                CarteiraCobranca carteiraOrigem = (CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject();
                for (Object o : tblTitulos.getSelectedObjects()) {
                    ItemBorderoCobranca item = (ItemBorderoCobranca) o;
                    if (!carteiraOrigem.equals(item.getTitulo().getCarteiraCobranca())) {
                        atualizarTitulo(item.getTitulo());
                    }
                }
                // Rows are deleted after the loop, so the selection is still intact while it is
                // read. Emptying the table then unlocks the filters again.
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                bloquearCamposFiltros();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os Títulos.");
            }
        }
    }

    /**
     * Changes only the in-memory title; the change is persisted when confirmAction sends
     * titulosRemovidos.
     */
    private void atualizarTitulo(Titulo titulo) throws ExceptionService {
        titulo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        titulosRemovidos.add(titulo);
    }

    /**
     * While any row exists, the two portfolio finders and both emission date fields are disabled;
     * with no rows they are enabled. The radios, checkboxes and payment-means combo are left as
     * they are.
     */
    private void bloquearCamposFiltros() {
        if (tblTitulos.getObjects().isEmpty()) {
            pnlCarteiraCobrancaOrigem.setEnabled(true);
            pnlCarteiraCobrancaDestino.setEnabled(true);
            txtDataEmissaoInicial.setEnabled(true);
            txtDataEmissaoFinal.setEnabled(true);
        } else {
            pnlCarteiraCobrancaOrigem.setEnabled(false);
            pnlCarteiraCobrancaDestino.setEnabled(false);
            txtDataEmissaoInicial.setEnabled(false);
            txtDataEmissaoFinal.setEnabled(false);
        }
    }

    /**
     * The movement checks run first, and any exception they throw aborts the edit before the
     * warning is shown. The finders then become read-only, so neither portfolio can change during
     * an edit; newAction restores them.
     */
    @Override
    public void editAction() throws ExceptionService {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        verificarMovimentosBorderoTitulos(vo);
        DialogsHelper.showInfo("Altere sob sua responsabilidade!");
        pnlCarteiraCobrancaDestino.setReadOnly();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadOnly();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    /**
     * Shared by edit and delete. The checks run in order: origin present, no CNAB remittance, no
     * financial movement, no later borderô for the same titles. The first failure throws with its
     * own message.
     */
    private void verificarMovimentosBorderoTitulos(BorderoTitulos borderoTitulos) throws ExceptionService {
        if (borderoTitulos.getCarteiraOrigem() == null) {
            throw new ExceptionService("Este borderô não pode ser editado, pois a Carteira de origem não foi informada!");
        }

        if (existeCnabBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida. Já existe uma Geração Arquivo CNAB com este Borderô!");
        }

        if (existeMovimentoFinanceiroBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida, pois este Borderô de Títulos foi feito um Movimento Financeiro a partir deste Borderô!");
        }

        if (existeTituloNoBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida, pois foi feito outro borderô de Título com esses Título!");
        }
    }

    /**
     * Searches remittances through their items' borderô item back to this borderô's identifier;
     * any remittance found counts as a link.
     */
    private boolean existeCnabBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
        bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", borderoTitulos.getIdentificador());
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
        if (remessa != null) {
            return true;
        }
        return false;
    }

    private boolean existeMovimentoFinanceiroBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        // Any bank-movement counterpart whose "bordero" field points at this borderô blocks the
        // operation.
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getContraPartMovimentoBancarioDAO(), "bordero", borderoTitulos, 0) != null;
    }

    /**
     * For each item, the service returns the identifiers of borderôs that contain its title, as
     * Integers. Any identifier higher than this borderô's blocks the operation. For example, for
     * borderô 10, finding the title in 12 returns true, while 8 or 10 itself is ignored.
     */
    private boolean existeTituloNoBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        for (ItemBorderoCobranca item : borderoTitulos.getItemBorderoCobranca()) {
            List list = (List) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("id_titulo", item.getTitulo().getIdentificador().intValue()), "verificarBorderoNoTitulo1");
            for (Object o : list) {
                Long idBorderoTitulo = Long.valueOf(((Integer) o).longValue());
                if (idBorderoTitulo > borderoTitulos.getIdentificador()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletion is blocked by the same checks as editing. The origin portfolio is sent along with
     * the borderô to the delete service.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        verificarMovimentosBorderoTitulos(vo);

        ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("carteira", vo.getCarteiraOrigem()).setAttribute("vo", vo), "apagarBordero");
    }

    /**
     * Link ids 1 and 2 are the values processLink branches on. Both links are created with state
     * 2.
     */
    @Override
    public List getLinks() {
        List l = new ArrayList<>();
        l.add(LinkClass.newInstance(RemessaCnabCobrancaFrame.class).setTextoLink("Gerar Remessa Cnab Cobrança").setIdLink(1).setState(2));
        l.add(LinkClass.newInstance(RemessaCnabAutorizacaoDebitoFrame.class).setTextoLink("Gerar Remessa Autorização Debito").setIdLink(2).setState(2));
        return l;
    }

    /**
     * Requires a saved borderô with a positive identifier. It is reloaded by primary key so the
     * target screen receives the stored data, not the screen copy. The target component is then
     * cast by link id, so each id must match its frame type.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            BorderoTitulos bordero = (BorderoTitulos) currentObject;
            if ((bordero != null) && (bordero.getIdentificador() != null) && (bordero.getIdentificador() > 0L)) {
                bordero = (BorderoTitulos) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), bordero.getIdentificador());
                if (linkClass.getIdLink() == 1) {
                    ((RemessaCnabCobrancaFrame) comp).preencherPnlBorderoTitulosCobranca(bordero);
                    ((RemessaCnabCobrancaFrame) comp).validarBorderoTitulosCobranca(bordero);
                } else if (linkClass.getIdLink() == 2) {
                    ((RemessaCnabAutorizacaoDebitoFrame) comp).preencherPnlBorderoTitulosCobranca(bordero);
                    ((RemessaCnabAutorizacaoDebitoFrame) comp).validarBorderoTitulosCobranca(bordero);
                }
            } else {
                DialogsHelper.showError("Primeiro selecione um Borderô valido!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar o Borderô de Cobrança! " + ex.getMessage());
        }
    }

    @Override
    public void print()
            throws ExceptionService {
        // Opens the report window with two panels: individual and listing.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemBorderoTitulosCobrancaFrame());
        relatorio.setVisible(true);
    }

    /**
     * Tabela que destaca em amarelo os títulos emitidos fora do período do filtro.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // The row index is converted to the model, so highlighting stays correct when the
                // view is sorted. Yellow applies only when both filter dates are filled in and the
                // row is not selected, so selection colouring wins. For example, with a filter
                // from the 1st to the 10th, a title emitted on the 12th turns yellow.
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                ItemBorderoCobranca item = (ItemBorderoCobranca) getObject(aux);
                Titulo t = item.getTitulo();
                if (t != null && !isLineSelected(row) && txtDataEmissaoInicial.getCurrentDate() != null && txtDataEmissaoFinal.getCurrentDate() != null) {
                    // The comparison reads the filter fields on every repaint, so changing the
                    // dates re-colours the existing rows.
                    if (t.getDataEmissao().before(txtDataEmissaoInicial.getCurrentDate()) || t.getDataEmissao().after(txtDataEmissaoFinal.getCurrentDate())) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares the view row with the table's selected view rows, fetching that array again
            // on each loop step.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    public List getOptions() {
        // One menu option, id 0, which processOption maps to the search by title.
        List aux = new ArrayList<>();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findBorderoCobrancaPorTitulo();
        }
    }

    /**
     * Works only in screen state 0. It picks a title through a finder and loads every borderô
     * whose items reference it, showing the first. When none are found, the list is emptied, the
     * screen is cleared and an error is shown.
     */
    private void findBorderoCobrancaPorTitulo() {
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<BorderoTitulos> borderos = new ArrayList<>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOBorderoTitulos().getVOClass());
                    bc.and().equal("itemBorderoCobranca.titulo.identificador", titulo.getIdentificador());
                    borderos = (List<BorderoTitulos>) Service.executeSearch(bc);
                    if ((borderos != null) && (!borderos.isEmpty())) {
                        setList(borderos);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possue nenhum Borderô de Cobrança!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Borderô de Cobrança!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Falls back to 2 whenever neither of the first two radios is selected, which with three
     * grouped radios means "Carteira Boleto".
     */
    private short getTipoPesquisa() {
        if (rdbCarteiraTitulo.isSelected()) {
            return 0;
        }
        if (rdbCarteiraDestinoTitulo.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Fetches the title's active boleto from the Spring context service. It is valid only when a
     * boleto exists and its portfolio equals the origin.
     */
    private boolean isValidCarteiraBoleto(Titulo t) {
        BoletoTitulo boleto = ((ServiceBoletoTituloImpl) Context.get(ServiceBoletoTituloImpl.class)).getBoletoAtivo(t);
        if (boleto == null) {
            return false;
        }
        if (!boleto.getCarteiraCobranca().equals((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            return false;
        }
        return true;
    }

    /**
     * Label and combo always follow the checkbox together, so the combo is never shown without its
     * label.
     */
    private void visibilidadeMeioPagamento() {
        lblMeioPagamento.setVisible(chkFiltrarMeioPagamento.isSelected());
        cmbMeioPagamento.setVisible(chkFiltrarMeioPagamento.isSelected());
    }

    /**
     * Loads every payment means into the combo each time the screen is shown. A query failure
     * throws with the error text. An empty result throws with a link to the payment-means screen,
     * so the screen cannot be used until one is registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = null;
        try {
            list = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }
        if ((list == null) || (list.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
        cmbMeioPagamento.setModel(model);
    }
}
