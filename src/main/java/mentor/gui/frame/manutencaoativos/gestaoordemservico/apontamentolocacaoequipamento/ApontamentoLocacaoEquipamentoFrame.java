/*
 * Edits one equipment rental record (ApontamentoLocacaoEquipamento). The form holds header fields,
 * search panels for equipment, operator and client, a free-text observation, two editable tables
 * (time entries and expenses) and three read-only totals. The constructor builds the Swing layout,
 * binds each search panel to its DAO, registers this panel as button and focus listener, and swaps
 * the placeholder table models for the real ones. currentObjectToScreen copies the inherited
 * currentObject into the widgets, and screenToCurrentObject builds a fresh object back from them.
 * Any cell edit or row removal re-sums both tables into the totals.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento;

import com.touchcomp.basementor.model.vo.ApontamentoLocacaoEquipamento;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ItemApontamentoLocacao;
import com.touchcomp.basementor.model.vo.ItemDespesaLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.apontamentolocacaoequipamento.ValidApontamentoLocacaoEquipamento;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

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
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model.ApontamentoLocacaoColumnModel;
import mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model.ApontamentoLocacaoTableModel;
import mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model.DespesasColumnModel;
import mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model.DespesasTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the single ActionListener for the four add/remove buttons and as the FocusListener for
 * the two per-row observation areas. The handlers tell sources apart with isEquals on the event
 * source.
 */
public class ApontamentoLocacaoEquipamentoFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Holds the update timestamp read in currentObjectToScreen so screenToCurrentObject can copy
     * it onto the object it rebuilds. No widget shows or edits this value, so without this field
     * the rebuilt object would carry no update timestamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarApontamentos;
    private ContatoButton btnAdicionarDespesas;
    private ContatoButton btnRemoverApontamentos;
    private ContatoButton btnRemoverDespesas;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacoesApontamento;
    private ContatoLabel lblObservacoesDespesas;
    private ContatoLabel lblTotalDespesas;
    private ContatoLabel lblTotalGeral;
    private ContatoLabel lblTotalServico;
    private ContatoPanel pnlAdicionarRemoverApontamentos;
    private ContatoPanel pnlAdicionarRemoverDespesas;
    private ContatoPanel pnlApontamentoLocacaoObservacoesApontamento;
    private ContatoPanel pnlApontamentoLocacaoObservacoesApontamento1;
    private ContatoPanel pnlApontamentos;
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlCodigoDataEmissao;
    private ContatoPanel pnlDespesas;
    private SearchEntityFrame pnlEquipamento;
    private SearchEntityFrame pnlOperadorEquipamento;
    private ContatoPanel pnlTotalizadores;
    private ContatoTable tblApontamentoLocacao;
    private ContatoTable tblDespesas;
    private ContatoTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacoesApontamento;
    private ContatoTextArea txtObservacoesDespesas;
    private ContatoDoubleTextField txtTotalDespesas;
    private ContatoDoubleTextField txtTotalGeral;
    private ContatoDoubleTextField txtTotalServico;

    /**
     * The order matters: initFields and initTable use widgets that initComponents creates, and
     * initTable must run after initComponents so its real table models replace the placeholder
     * DefaultTableModels set there.
     */
    public ApontamentoLocacaoEquipamentoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Binds each SearchEntityFrame to the DAO for its entity type, sets captions on the equipment
     * and operator panels, and registers listeners. It also caps text lengths and makes the totals
     * read-only, since calcularTotalizadores and currentObjectToScreen are the only code here that
     * writes them.
     */
    private void initFields() {
        pnlEquipamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        pnlOperadorEquipamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());

        pnlEquipamento.getLblCustom().setText("Equipamento/Veículo");
        pnlOperadorEquipamento.getLblCustom().setText("Operador Equipamento");

        // Each button reports to actionPerformed, which picks the action by comparing the event
        // source with these buttons.
        btnAdicionarApontamentos.addActionListener(this);
        btnRemoverApontamentos.addActionListener(this);
        btnAdicionarDespesas.addActionListener(this);
        btnRemoverDespesas.addActionListener(this);

        // Leaving either observation area triggers focusLost, which stores the typed text on the
        // row selected in the matching table. The caret listeners set in initComponents do the
        // same while typing.
        txtObservacoesApontamento.addFocusListener(this);
        txtObservacoesDespesas.addFocusListener(this);

        txtCodigo.setDocument(new FixedLengthDocument(100));
        txtObservacao.setDocument(new FixedLengthDocument(5000));
        txtObservacoesApontamento.setDocument(new FixedLengthDocument(5000));
        txtObservacoesDespesas.setDocument(new FixedLengthDocument(5000));

        txtTotalServico.setReadOnly();
        txtTotalDespesas.setReadOnly();
        txtTotalGeral.setReadOnly();
    }

    /**
     * Installs the real table and column models for both tables and links row selection to the
     * observation areas.
     */
    private void initTable() {
        // This anonymous subclass calls super.setValueAt before calcularTotalizadores, so the
        // totals are summed from the item after the edit. Swapping the order would show totals
        // that lag one edit behind.
        tblApontamentoLocacao.setModel(new ApontamentoLocacaoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ApontamentoLocacaoEquipamentoFrame.this.calcularTotalizadores();
            }
        });

        tblApontamentoLocacao.setColumnModel(new ApontamentoLocacaoColumnModel());
        tblApontamentoLocacao.setReadWrite();
        // Adds a button column at model column index 2 with the caption "Pesq. Operador". The
        // table model itself is passed as the button listener, so the cast works only while
        // ApontamentoLocacaoTableModel implements ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblApontamentoLocacao, 2, "Pesq. Operador");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblApontamentoLocacao.getModel());
        // When a row is selected, its stored observation is copied into the text area. If nothing
        // is selected, getSelectedObject yields null and the text area keeps whatever it showed
        // before.
        tblApontamentoLocacao.getSelectionModel().addListSelectionListener(e -> {
            ItemApontamentoLocacao itemApontamentoLocacao = (ItemApontamentoLocacao) tblApontamentoLocacao.getSelectedObject();
            if (ToolMethods.isNotNull(itemApontamentoLocacao)) {
                txtObservacoesApontamento.setText(itemApontamentoLocacao.getObservacao());
            }
        });


        // Works like the time-entry table: super.setValueAt stores the new value first, then
        // calcularTotalizadores re-sums both tables.
        tblDespesas.setModel(new DespesasTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ApontamentoLocacaoEquipamentoFrame.this.calcularTotalizadores();
            }
        });

        // The expense table gets no button column, unlike the time-entry table.
        tblDespesas.setColumnModel(new DespesasColumnModel());
        tblDespesas.setReadWrite();
        // Shows the selected expense's observation. With no selection the text area is left
        // unchanged.
        tblDespesas.getSelectionModel().addListSelectionListener(e -> {
            ItemDespesaLocacao itemDespesaLocacao = (ItemDespesaLocacao) tblDespesas.getSelectedObject();
            if (ToolMethods.isNotNull(itemDespesaLocacao)) {
                txtObservacoesDespesas.setText(itemDespesaLocacao.getObservacao());
            }
        });

    }

    /**
     * Lays out the form on a GridBagLayout in rows 0 to 8. These hold the identifier label,
     * identifier/date/company fields, the code/emission-date panel, the three search panels in
     * rows 3 to 5, the observation label and area in rows 6 and 7, and the tabbed pane in row 8.
     * The totals panel sits in column 3 beside the search panels.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlCodigoDataEmissao = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlEquipamento = new SearchEntityFrame();
        pnlOperadorEquipamento = new SearchEntityFrame();
        pnlCliente = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlTotalizadores = new ContatoPanel();
        lblTotalServico = new ContatoLabel();
        txtTotalServico = new ContatoDoubleTextField();
        lblTotalDespesas = new ContatoLabel();
        txtTotalDespesas = new ContatoDoubleTextField();
        lblTotalGeral = new ContatoLabel();
        txtTotalGeral = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApontamentos = new ContatoPanel();
        pnlApontamentoLocacaoObservacoesApontamento = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblApontamentoLocacao = new ContatoTable();
        lblObservacoesApontamento = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacoesApontamento = new ContatoTextArea();
        pnlAdicionarRemoverApontamentos = new ContatoPanel();
        btnAdicionarApontamentos = new ContatoButton();
        btnRemoverApontamentos = new ContatoButton();
        pnlDespesas = new ContatoPanel();
        pnlAdicionarRemoverDespesas = new ContatoPanel();
        btnAdicionarDespesas = new ContatoButton();
        btnRemoverDespesas = new ContatoButton();
        pnlApontamentoLocacaoObservacoesApontamento1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblDespesas = new ContatoTable();
        lblObservacoesDespesas = new ContatoLabel();
        jScrollPane6 = new JScrollPane();
        txtObservacoesDespesas = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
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
        // The 150-pixel left inset pushes the registration date field away from the identifier
        // field in the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCodigoDataEmissao.add(lblCodigo, gridBagConstraints);

        // A maximum size only; GridBagLayout sizes components by their preferred and minimum
        // sizes.
        txtCodigo.setMaximumSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCodigoDataEmissao.add(txtCodigo, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCodigoDataEmissao.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Both weights on this last cell soak up the panel's spare space, so the code and date
        // fields stay packed at the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCodigoDataEmissao.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The code/date panel spans all four columns of row 2 of the main layout.
        add(pnlCodigoDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The three search panels take rows 3, 4 and 5 and span three columns, leaving column 3
        // free for the totals panel.
        add(pnlEquipamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOperadorEquipamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        // The minimum height of 100 keeps the general observation area visible when the window is
        // short.
        jScrollPane1.setMinimumSize(new Dimension(16, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        // Horizontal fill stretches the observation area across all four columns, with a 5-pixel
        // margin on both sides.
        add(jScrollPane1, gridBagConstraints);

        // Groups the three totals under a titled border.
        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));

        lblTotalServico.setText("Total Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(lblTotalServico, gridBagConstraints);

        // Each total field gets a fixed width of 120 pixels through equal minimum and preferred
        // sizes, so the column does not shrink to fit the number.
        txtTotalServico.setMinimumSize(new Dimension(120, 25));
        txtTotalServico.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlTotalizadores.add(txtTotalServico, gridBagConstraints);

        lblTotalDespesas.setText("Total Despesas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblTotalDespesas, gridBagConstraints);

        txtTotalDespesas.setMinimumSize(new Dimension(120, 25));
        txtTotalDespesas.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtTotalDespesas, gridBagConstraints);

        lblTotalGeral.setText("Total Geral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblTotalGeral, gridBagConstraints);

        txtTotalGeral.setMinimumSize(new Dimension(120, 25));
        txtTotalGeral.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As in the code/date panel, the weights on the last field absorb spare space and keep the
        // totals at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtTotalGeral, gridBagConstraints);

        // The totals panel takes column 3 and spans rows 3 to 5 (gridheight 3), so it sits beside
        // the equipment, operator and client panels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlTotalizadores, gridBagConstraints);

        // A placeholder model that initTable replaces with ApontamentoLocacaoTableModel.
        tblApontamentoLocacao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblApontamentoLocacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table cell has the weights, so the table takes all spare room while the observation
        // column keeps its fixed 250x90 scroll pane.
        pnlApontamentoLocacaoObservacoesApontamento.add(jScrollPane2, gridBagConstraints);

        lblObservacoesApontamento.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApontamentoLocacaoObservacoesApontamento.add(lblObservacoesApontamento, gridBagConstraints);

        // Equal minimum and preferred sizes keep the observation area at 250x90 beside the table.
        jScrollPane3.setMinimumSize(new Dimension(250, 90));
        jScrollPane3.setPreferredSize(new Dimension(250, 90));

        txtObservacoesApontamento.setColumns(20);
        txtObservacoesApontamento.setRows(5);
        // Every caret move or edit stores the text on the selected time entry. This happens
        // through verificarObservacoesApontamento, so the item stays in step while the user types.
        txtObservacoesApontamento.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtObservacoesApontamentoCaretUpdate(evt);
            }
        });
        jScrollPane3.setViewportView(txtObservacoesApontamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApontamentoLocacaoObservacoesApontamento.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlApontamentos.add(pnlApontamentoLocacaoObservacoesApontamento, gridBagConstraints);

        btnAdicionarApontamentos.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarApontamentos.setText("Adicionar");
        btnAdicionarApontamentos.setMaximumSize(new Dimension(120, 25));
        btnAdicionarApontamentos.setMinimumSize(new Dimension(120, 25));
        btnAdicionarApontamentos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        // With Adicionar anchored to the end of its cell and Remover to the start, and a 3-pixel
        // inset on each, the two buttons sit together with a 6-pixel gap.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverApontamentos.add(btnAdicionarApontamentos, gridBagConstraints);

        btnRemoverApontamentos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverApontamentos.setText("Remover");
        btnRemoverApontamentos.setMaximumSize(new Dimension(120, 25));
        btnRemoverApontamentos.setMinimumSize(new Dimension(120, 25));
        btnRemoverApontamentos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverApontamentos.add(btnRemoverApontamentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // PAGE_START centres the button pair at the top of the tab, above the table panel placed
        // in row 1.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlApontamentos.add(pnlAdicionarRemoverApontamentos, gridBagConstraints);

        // Builds the expenses tab the same way as the time-entries tab, with the table on the left
        // and the observations on the right.
        contatoTabbedPane1.addTab("Apontamentos", pnlApontamentos);

        btnAdicionarDespesas.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarDespesas.setText("Adicionar");
        btnAdicionarDespesas.setMaximumSize(new Dimension(120, 25));
        btnAdicionarDespesas.setMinimumSize(new Dimension(120, 25));
        btnAdicionarDespesas.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverDespesas.add(btnAdicionarDespesas, gridBagConstraints);

        btnRemoverDespesas.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverDespesas.setText("Remover");
        btnRemoverDespesas.setMaximumSize(new Dimension(120, 25));
        btnRemoverDespesas.setMinimumSize(new Dimension(120, 25));
        btnRemoverDespesas.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverDespesas.add(btnRemoverDespesas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDespesas.add(pnlAdicionarRemoverDespesas, gridBagConstraints);

        // A placeholder model that initTable replaces with DespesasTableModel.
        tblDespesas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblDespesas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlApontamentoLocacaoObservacoesApontamento1.add(jScrollPane5, gridBagConstraints);

        lblObservacoesDespesas.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApontamentoLocacaoObservacoesApontamento1.add(lblObservacoesDespesas, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(250, 90));
        jScrollPane6.setPreferredSize(new Dimension(250, 90));

        txtObservacoesDespesas.setColumns(20);
        txtObservacoesDespesas.setRows(5);
        // Every caret move or edit stores the text on the selected expense through
        // verificarObservacoesDespesa.
        txtObservacoesDespesas.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtObservacoesDespesasCaretUpdate(evt);
            }
        });
        jScrollPane6.setViewportView(txtObservacoesDespesas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApontamentoLocacaoObservacoesApontamento1.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDespesas.add(pnlApontamentoLocacaoObservacoesApontamento1, gridBagConstraints);

        contatoTabbedPane1.addTab("Despesas", pnlDespesas);

        // The tabbed pane takes row 8 with both weights set, so it grows with the window while the
        // header rows above keep their preferred heights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Caret callback that only delegates to the shared sync method.
     */
    private void txtObservacoesApontamentoCaretUpdate(CaretEvent evt) {
        verificarObservacoesApontamento();
    }

    /**
     * Caret callback that only delegates to the shared sync method.
     */
    private void txtObservacoesDespesasCaretUpdate(CaretEvent evt) {
        verificarObservacoesDespesa();
    }

    /**
     * Fills the widgets from currentObject. A null currentObject leaves every widget untouched.
     * The totals are shown as stored on the object and are not recomputed here; they change only
     * on the next cell edit or row removal. The update timestamp goes into dataAtualizacao, not
     * into a widget.
     */
    @Override
    public void currentObjectToScreen() {
        ApontamentoLocacaoEquipamento vo = (ApontamentoLocacaoEquipamento) currentObject;
        if (ToolMethods.isNotNull(vo)) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            txtCodigo.setText(vo.getCodigo());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            pnlEquipamento.setAndShowCurrentObject(vo.getEquipamento());
            pnlOperadorEquipamento.setAndShowCurrentObject(vo.getOperador());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            txtObservacao.setText(vo.getObservacao());

            // Rows are added to both tables from the object's lists; what the false argument
            // controls depends on ContatoTable.
            tblApontamentoLocacao.addRows(vo.getApontamentos(), false);
            tblDespesas.addRows(vo.getDespesas(), false);
            txtTotalServico.setDouble(vo.getTotalServico());
            txtTotalDespesas.setDouble(vo.getTotalDespesas());
            txtTotalGeral.setDouble(vo.getTotalGeral());
        }
    }

    /**
     * Builds a new object on every call rather than changing the one loaded, then replaces
     * currentObject with it. Fields with no widget survive only if they are copied here by hand,
     * the way dataAtualizacao is.
     */
    @Override
    public void screenToCurrentObject() {
        ApontamentoLocacaoEquipamento vo = new ApontamentoLocacaoEquipamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setCodigo(txtCodigo.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setEquipamento((Equipamento) pnlEquipamento.getCurrentObject());
        vo.setOperador((Pessoa) pnlOperadorEquipamento.getCurrentObject());
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // Each time entry is pointed back at the new object, so each child refers to the same
        // parent that holds the list.
        vo.setApontamentos(tblApontamentoLocacao.getObjects());
        for (ItemApontamentoLocacao itemApontamentoLocacao : (List<ItemApontamentoLocacao>) tblApontamentoLocacao.getObjects()) {
            itemApontamentoLocacao.setApontamentoLocacaoEquipamento(vo);
        }
        // The same back-link is set for each expense row.
        vo.setDespesas(tblDespesas.getObjects());
        for (ItemDespesaLocacao itemDespesaLocacao : (List<ItemDespesaLocacao>) tblDespesas.getObjects()) {
            itemDespesaLocacao.setApontamentoLocacaoEquipamento(vo);
        }
        // The totals come from the read-only fields, so they hold whatever calcularTotalizadores
        // or currentObjectToScreen last wrote there.
        vo.setTotalServico(txtTotalServico.getDouble());
        vo.setTotalDespesas(txtTotalDespesas.getDouble());
        vo.setTotalGeral(txtTotalGeral.getDouble());
        currentObject = vo;
    }

    /**
     * The DAO for ApontamentoLocacaoEquipamento, which the base panel uses for this record.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApontamentoLocacaoEquipamento();
    }

    /**
     * Focus starts on the code field, the first editable field of the form.
     */
    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Gets the validator from getBean and runs it on currentObject as it stands, which is whatever
     * the last assignment to currentObject left there.
     */
    @Override
    public boolean isValidBeforeSave() {
        ValidApontamentoLocacaoEquipamento valid = getBean(ValidApontamentoLocacaoEquipamento.class);
        return isValidBefore(valid, (ApontamentoLocacaoEquipamento) currentObject);
    }

    /**
     * Adding rows goes through helper methods. Removing the selected rows is followed by
     * calcularTotalizadores, because deleting rows does not pass through the overridden setValueAt
     * that normally refreshes the totals.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (isEquals(e.getSource(), btnAdicionarApontamentos)) {
            adicionarApontamentoLocacao();
        } else if (isEquals(e.getSource(), btnRemoverApontamentos)) {
            tblApontamentoLocacao.deleteSelectedRowsFromStandardTableModel();
            calcularTotalizadores();
        } else if (isEquals(e.getSource(), btnAdicionarDespesas)) {
            adicionarDespesas();
        } else if (isEquals(e.getSource(), btnRemoverDespesas)) {
            tblDespesas.deleteSelectedRowsFromStandardTableModel();
            calcularTotalizadores();
        }
    }

    /**
     * Adds a time entry for the operator chosen in the header panel. If no operator is chosen it
     * shows an error and adds nothing. The operator is given both to the constructor and to
     * setOperador. Start and end times are both set to the current moment, so the user is expected
     * to edit them in the table.
     */
    private void adicionarApontamentoLocacao() {
        if (pnlOperadorEquipamento.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Operador");
            return;
        }
        ItemApontamentoLocacao itemApontamentoLocacao = new ItemApontamentoLocacao((Pessoa) pnlOperadorEquipamento.getCurrentObject());
        itemApontamentoLocacao.setHoraInicial(new Date());
        itemApontamentoLocacao.setHoraFinal(new Date());
        itemApontamentoLocacao.setOperador((Pessoa) pnlOperadorEquipamento.getCurrentObject());
        tblApontamentoLocacao.addRow(itemApontamentoLocacao);
    }

    /**
     * Adds an expense dated now. There is no precondition, and the remaining fields are left to be
     * edited in the table.
     */
    private void adicionarDespesas() {
        ItemDespesaLocacao itemDespesaLocacao = new ItemDespesaLocacao();
        itemDespesaLocacao.setDataExecucao(new Date());
        tblDespesas.addRow(itemDespesaLocacao);
    }

    /**
     * Runs the base new-record action first, then sets the emission date to today, so the default
     * is applied after the base action has run.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setCurrentDate(new Date());
    }

    /**
     * Left empty on purpose; only losing focus needs handling.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Stores the observation text on the selected row when the user leaves either area. This
     * covers the moment after the last keystroke, along with the caret listeners.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (isEquals(e.getSource(), txtObservacoesApontamento)) {
            verificarObservacoesApontamento();
        } else if (isEquals(e.getSource(), txtObservacoesDespesas)) {
            verificarObservacoesDespesa();
        }
    }

    /**
     * Writes the text area's content into the selected time entry and restores the "Observações"
     * caption. With no row selected, nothing is stored and the caption changes to "Selecione um
     * registro!!" to prompt a selection.
     */
    private void verificarObservacoesApontamento() {
        ItemApontamentoLocacao itemApontamentoLocacao = (ItemApontamentoLocacao) tblApontamentoLocacao.getSelectedObject();
        if (itemApontamentoLocacao != null) {
            itemApontamentoLocacao.setObservacao(txtObservacoesApontamento.getText());
            lblObservacoesApontamento.setText("Observações");
        } else {
            lblObservacoesApontamento.setText("Selecione um registro!!");
        }
    }

    /**
     * The expense counterpart: it stores the text on the selected expense, or shows the prompt
     * caption when no row is selected.
     */
    private void verificarObservacoesDespesa() {
        ItemDespesaLocacao itemDespesaLocacao = (ItemDespesaLocacao) tblDespesas.getSelectedObject();
        if (itemDespesaLocacao != null) {
            itemDespesaLocacao.setObservacao(txtObservacoesDespesas.getText());
            lblObservacoesDespesas.setText("Observações");
        } else {
            lblObservacoesDespesas.setText("Selecione um registro!!");
        }
    }

    /**
     * Re-sums both tables from their item objects, not from the cells. It is called after every
     * cell edit through the overridden setValueAt and after every removal. Each getValorTotal and
     * getValor result is unboxed in the sum, so every row needs a non-null value.
     */
    private void calcularTotalizadores() {
        Double totalApontamento = 0d;
        Double totalDespesas = 0d;
        // For example, time entries with getValorTotal of 150.00 and 250.50 give a
        // totalApontamento of 400.50.
        for (ItemApontamentoLocacao itemApontamentoLocacao : (List<ItemApontamentoLocacao>) tblApontamentoLocacao.getObjects()) {
            totalApontamento = totalApontamento + itemApontamentoLocacao.getValorTotal();
        }
        // For example, expenses of 30.00 and 19.90 give a totalDespesas of 49.90.
        for (ItemDespesaLocacao itemDespesaLocacao : (List<ItemDespesaLocacao>) tblDespesas.getObjects()) {
            totalDespesas = totalDespesas + itemDespesaLocacao.getValor();
        }
        // The per-table sums go into their own read-only fields before the combined total is
        // written.
        txtTotalServico.setDouble(totalApontamento);
        txtTotalDespesas.setDouble(totalDespesas);
        // Total Geral is the service total plus the expense total. With 500.00 of apontamentos
        // and 120.00 of despesas the three fields show 500.00, 120.00 and 620.00. Empty tables
        // give 0 in all three fields.
        txtTotalGeral.setDouble(totalApontamento + totalDespesas);
    }
}
