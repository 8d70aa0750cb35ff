/*
 * Edits one product sale-price analysis record (AnalisePrVendaProd) in a Swing panel with pickers
 * for company, base price table, pre price table and product, a grade combo, a scenario table, a
 * variables table, two JFreeChart pie charts and a PCP cost sub-panel. Data moves both ways
 * through the record held in BasePanel's currentObject. currentObjectToScreen copies it into the
 * widgets, and screenToCurrentObject builds a fresh record from the widgets and replaces
 * currentObject. Every calculation path first rebuilds the record from the screen, then validates
 * it, then passes it to ServiceAnalisePrecoVendaImpl.calcular, then repaints or reloads the screen
 * from it. setDados, the validators and criarGrafico all read currentObject directly, so they see
 * whatever the last rebuild or load left there.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelFunEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelOutrosEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCenVar;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdEnc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.service.impl.analiseprecovenda.ServiceAnalisePrecoVendaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioTableModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioVarColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioVarTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Acts as the listener for its own four buttons through actionPerformed, and for the product, base
 * price table and pre price table pickers through the EntityChangedListener callbacks.
 */
public class AnalisePrecoVendaNovoFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Holds the loaded record's update timestamp, which has no widget. screenToCurrentObject
     * always builds a new record, so without this field the timestamp would be lost on every
     * rebuild. clearScreen resets it.
     */
    private Timestamp dataAtualiacao;
    private PreTabelaPrecoBaseProduto preTabelaPrecoBaseProduto;

    /**
     * initComponents must run first, because initFields replaces models on, and attaches listeners
     * to, the components it creates.
     */
    public AnalisePrecoVendaNovoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Swaps the placeholder table models for the domain models, wires the table listeners, buttons
     * and pickers, and gives each picker its DAO.
     */
    private void initFields() {

        // The proportional divider location is worked out from the split pane's current size.
        // criarGrafico sets it to half again after both charts are drawn.
        contatoSplitPane2.setDividerLocation(0.5);

        // Every scenario cell edit is followed by a full recalculation of the record and a chart
        // redraw, so the computed columns and the pies reflect the edit at once.
        tblCenarios.setModel(new AnalPrecoCenarioTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The value must be stored in the row before recalculating, because
                // recalcularValoresVariaveis rebuilds currentObject from the table rows.
                super.setValueAt(aValue, row, column);
                recalcularValoresVariaveis();
                criarGrafico();
            }
        });
        tblCenarios.setGetOutTableLastCell(false);
        tblCenarios.setProcessFocusFirstCell(false);
        tblCenarios.setColumnModel(new AnalPrecoCenarioColumnModel());
        tblCenarios.setReadWrite();

        // Keeps the variables table showing the selected scenario's variables and clears it when
        // nothing is selected. The charts are redrawn in both cases, so they always follow the
        // current selection.
        tblCenarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                AnalisePrVendaProdCen cen = (AnalisePrVendaProdCen) tblCenarios.getSelectedObject();
                if (cen != null) {
                    tblVariaveis.addRows(cen.getVariaveis(), false);
                    criarGrafico();
                } else {
                    tblVariaveis.clear();
                    criarGrafico();
                }
            }
        });

        // Only the value column (2) and the manual-entry flag column (3) are stored. Edits to any
        // other column are dropped by the default branch.
        tblVariaveis.setModel(new AnalPrecoCenarioVarTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(row);
                switch (column) {
                    // A new value triggers calcularValores, which rebuilds the record, runs the
                    // service and shows its success or error dialog after every edit of this
                    // column.
                    case 2:
                        vo.setValor((Double) aValue);
                        calcularValores();
                        break;
                    // The checkbox maps true to SIM and false to NAO. Switching it off resets the
                    // value to 0.0, and switching it on keeps the current value. For example, a
                    // value of 12.5 unchecked becomes 0.0, then checked again stays 0.0 until
                    // typed anew. No recalculation runs here.
                    case 3:
                        vo.setVlrInformadoManualmente(((Boolean) aValue) ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
                        vo.setValor(isEquals(vo.getVlrInformadoManualmente(), EnumConstantsMentorSimNao.SIM.getValue()) ? vo.getValor() : 0.0);
                        break;
                    default:
                        break;
                }
            }
        });

        tblVariaveis.setColumnModel(new AnalPrecoCenarioVarColumnModel());
        tblVariaveis.setReadWrite();

        // All four buttons share the one actionPerformed, which tells them apart by event source.
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnPesquisarAnaliseCusto.addActionListener(this);
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlTabelaPrecoProd.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBaseProduto());
        pnlPreTabelaPreco.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBaseProduto());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlEmpresa.setReadWriteDontUpdate();
        // Only these three pickers notify the panel. A change to pnlEmpresa triggers nothing here.
        pnlTabelaPrecoProd.addEntityChangedListener(this);
        pnlPreTabelaPreco.addEntityChangedListener(this);
        pnlProduto.addEntityChangedListener(this);
    }

    /**
     * Lays out a header row (identifier, registration date, lower and upper tolerance,
     * cost-analysis search button) and an items row (description). Below them is a tabbed area
     * with the tabs Dados (pickers and grade), Cenarios (scenario table over a variables/charts
     * tab pane), Observações, Análise Custo- PCP and Outros (company).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        pnlTabelaPrecoProd = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPreTabelaPreco = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlProduto = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbGradeProduto = new contato.swing.ContatoComboBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCenarios = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoButton();
        btnCalcular = new contato.swing.ContatoConfirmButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblVariaveis = new contato.swing.ContatoTable();
        jPanel2 = new javax.swing.JPanel();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        pnlGraficoPie = new contato.swing.ContatoPanel();
        pnlGraficoCompCusto = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObervacao = new contato.swing.ContatoTextArea();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlAnaliseCusoPCP = new mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaPCPEncFrame();
        contatoPanel6 = new contato.swing.ContatoPanel();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlItens = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        pnlGraficos = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtToleranciaAbaixo = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtToleranciaAcima = new contato.swing.ContatoDoubleTextField();
        btnPesquisarAnaliseCusto = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        jPanel1.add(pnlTabelaPrecoProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        jPanel1.add(pnlPreTabelaPreco, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        jPanel1.add(pnlProduto, gridBagConstraints);

        contatoLabel4.setText("Grade do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanel1.add(cmbGradeProduto, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", jPanel1);

        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Four-column placeholder model. initFields replaces it with AnalPrecoCenarioTableModel,
        // so its titles and empty rows are never used for data.
        tblCenarios.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCenarios);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // The scenario buttons sit in a row below the scenario table, in the same panel.
        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(120, 25));
        btnCalcular.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnCalcular, new java.awt.GridBagConstraints());

        contatoPanel4.add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        // Placeholder model as well, replaced in initFields by AnalPrecoCenarioVarTableModel.
        tblVariaveis.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblVariaveis);

        jTabbedPane1.addTab("Variaveis", jScrollPane3);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        // Starting at 0 leaves the pie side collapsed until criarGrafico moves the divider, once a
        // composition chart exists.
        contatoSplitPane2.setDividerLocation(0);
        contatoSplitPane2.setOneTouchExpandable(true);
        contatoSplitPane2.setLeftComponent(pnlGraficoPie);
        contatoSplitPane2.setRightComponent(pnlGraficoCompCusto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel2.add(contatoSplitPane2, gridBagConstraints);

        jTabbedPane1.addTab("Graficos", jPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jTabbedPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Cenarios", contatoPanel2);

        txtObervacao.setColumns(20);
        txtObervacao.setRows(5);
        // Every caret movement or keystroke in the observation area runs setDados, so the text
        // reaches the held record without waiting for a rebuild.
        txtObervacao.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObervacaoCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtObervacao);

        contatoTabbedPane1.addTab("Observações", jScrollPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        contatoPanel3.add(pnlAnaliseCusoPCP, gridBagConstraints);

        contatoTabbedPane1.addTab("Análise Custo- PCP", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel6.add(pnlEmpresa, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // The tabbed area takes all spare width and height (weights 1.0), while the header and
        // items rows keep their preferred heights.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel7.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlItens.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlItens.add(pnlGraficos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlItens, gridBagConstraints);

        contatoLabel2.setText("Tolerancia Acima");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Leaving either tolerance field copies both tolerances and the observation into the held
        // record through setDados.
        txtToleranciaAbaixo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtToleranciaAbaixoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtToleranciaAbaixo, gridBagConstraints);

        contatoLabel3.setText("Tolerancia Abaixo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtToleranciaAcima.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtToleranciaAcimaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtToleranciaAcima, gridBagConstraints);

        btnPesquisarAnaliseCusto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarAnaliseCusto.setText("Pesquisar análise de custo");
        btnPesquisarAnaliseCusto.setMinimumSize(new java.awt.Dimension(201, 25));
        btnPesquisarAnaliseCusto.setPreferredSize(new java.awt.Dimension(201, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(btnPesquisarAnaliseCusto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * All three widget handlers share setDados, which writes only observation and tolerances and
     * ignores the other fields.
     */
    private void txtObervacaoCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtObervacaoCaretUpdate
        setDados();
    }//GEN-LAST:event_txtObervacaoCaretUpdate

    private void txtToleranciaAbaixoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtToleranciaAbaixoFocusLost
        setDados();
    }//GEN-LAST:event_txtToleranciaAbaixoFocusLost

    private void txtToleranciaAcimaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtToleranciaAcimaFocusLost
        setDados();
    }//GEN-LAST:event_txtToleranciaAcimaFocusLost

    /**
     * Fills every widget from the held record. With no record, the screen is left as it is.
     */
    @Override
    public void currentObjectToScreen() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualiacao = vo.getDataAtualizacao();
            // Loading the scenarios lets the table's selection listener refresh the variables
            // table and charts when a row becomes selected.
            tblCenarios.addRows(vo.getCenarios(), false);
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
            pnlTabelaPrecoProd.setAndShowCurrentObject(vo.getTabelaPrecoBaseProduto());
            pnlPreTabelaPreco.setAndShowCurrentObject(vo.getPreTabelaPrecoBaseProduto());
            txtToleranciaAbaixo.setDouble(vo.getToleranciaPrecoAbaixo());
            txtToleranciaAcima.setDouble(vo.getToleranciaPrecoAcima());
            txtObervacao.setText(vo.getObservacao());
            txtDescricao.setText(vo.getDescricao());
            // The grade is applied after the pickers are set, and the PCP sub-panel receives that
            // same grade together with its cost analysis.
            cmbGradeProduto.setSelectedItem(vo.getGradeCor());
            pnlAnaliseCusoPCP.currentObjectToScreen(vo.getAnalisePrVendaPCPEnc(), vo.getGradeCor());

        }
    }

    /**
     * Always creates a new AnalisePrVendaProd rather than updating the held one. Any value without
     * a widget or field here is therefore not carried over; dataAtualiacao is the one value kept
     * by a field for that purpose.
     */
    @Override
    public void screenToCurrentObject() {
        AnalisePrVendaProd vo = new AnalisePrVendaProd();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataAtualizacao(dataAtualiacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setObservacao(txtObervacao.getText());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        vo.setTabelaPrecoBaseProduto((TabelaPrecoBaseProduto) pnlTabelaPrecoProd.getCurrentObject());
        // Links the chosen base price table back to this analysis, and only when one is chosen.
        if (vo.getTabelaPrecoBaseProduto() != null) {
            vo.getTabelaPrecoBaseProduto().setAnalisePrecoVendaProd(vo);
        }
        vo.setPreTabelaPrecoBaseProduto((PreTabelaPrecoBaseProduto) pnlPreTabelaPreco.getCurrentObject());
        // The scenarios come straight from the table rows, and each one receives a back-reference
        // to the new record.
        vo.setCenarios(tblCenarios.getObjects());
        vo.getCenarios().forEach((i) -> {
            i.setAnalisePrVendaProd(vo);
        });
        vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
        vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());
        // The PCP cost part is taken as the sub-panel's own object, not rebuilt from widgets here.
        AnalisePrVendaProdEnc analisePrVendaPCPEnc = pnlAnaliseCusoPCP.getAnalisePrecoVenda();
        vo.setAnalisePrVendaPCPEnc(analisePrVendaPCPEnc);
        vo.setDescricao(txtDescricao.getText());
        vo.setGradeCor((GradeCor) cmbGradeProduto.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The fields are emptied with no record held, so that setDados (run by the observation's
        // caret) does not write them into the record about to be shown.
        Object vo = currentObject;
        currentObject = null;
        super.clearScreen();
        // The held record is restored after the widgets are blanked, so clearing the screen does
        // not drop it.
        currentObject = vo;
        // Values kept outside widgets are reset too, so the next record shown does not inherit
        // them.
        dataAtualiacao = null;
        preTabelaPrecoBaseProduto = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAnalisePrVendaProd();
    }

    @Override
    public void getFirstFocus() {
        // The first focus goes to the company picker, even though newAction fills it with the
        // logged company.
        pnlEmpresa.requestFocus();
    }

    /**
     * Saves through the base class. A failure whose message ExceptionUtilities matches to the
     * unique constraint UNQ1_ANALISE_PR_VENDA_PROD becomes a readable message about a duplicate
     * base price table. Every other exception is rethrown unchanged, which compiles because
     * super.confirmAction declares only ExceptionService.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (Exception ex) {
            logger.error(ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ANALISE_PR_VENDA_PROD")) {
                throw new ExceptionService("Já existe uma análise com a Tabela Preço Base Produto informada. Informe um registro diferente.");

            } else {
                throw ex;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            addItens();
        } else if (e.getSource().equals(btnRemover)) {
            // Removes the selected scenario rows. Nothing is recalculated or redrawn at this
            // point.
            tblCenarios.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnCalcular)) {
            calcularValores();
        } else if (e.getSource().equals(btnPesquisarAnaliseCusto)) {
            pesquisarAnaliseCusto();
        }
    }

    /**
     * Appends a blank scenario. isValidBeforeSave rejects the record until its description and
     * expression evaluator are filled in.
     */
    private void addItens() {
        tblCenarios.addRow(new AnalisePrVendaProdCen());

    }

    /**
     * Checks the held record, as last built or loaded, and stops at the first failure after
     * showing its message. The order is: at least one scenario; the product matches the base price
     * table's product; every scenario has a description and an expression evaluator; at least one
     * scenario is chosen.
     */
    @Override
    public boolean isValidBeforeSave() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        boolean ret;
        ret = validAndShowInfo(vo.getCenarios(), "Informe ao menos um cenario.");
        if (!ret) {
            return false;
        }
        if (vo.getTabelaPrecoBaseProduto() != null) {
            // Applies only when a base price table is chosen. Its product must equal the analysis
            // product.
            if (!vo.getTabelaPrecoBaseProduto().getProduto().equals(vo.getProduto())) {
                showInfo("Produto deve ser igual ao da tabela de preco base.");
                return false;
            }
        }
        int aux = 0;
        for (AnalisePrVendaProdCen cenario : vo.getCenarios()) {
            ret = validAndShowInfo(cenario.getDescricao(), "Informe a descricao dos cenarios.");
            if (!ret) {
                return false;
            }
            ret = validAndShowInfo(cenario.getAvaliadorExpressoes(), "Informe o avaliador de expressoes dos cenarios.");
            if (!ret) {
                return false;
            }
            // Adds up each scenario's chosen flag. With flags 0, 1 and 0 the sum is 1 and the
            // check passes; with all 0 the sum is 0 and "Selecione um cenario." is shown. The
            // check requires at least one chosen scenario.
            aux += cenario.getCenarioEscolhido();
        }
        if (aux < 1) {
            showInfo("Selecione um cenario.");
            return false;
        }
        // By this point ret is true, since each failed check has already returned false.
        return ret;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Rebuilds the record from the screen and checks it with the shorter calculation rules. After
     * the check passes, the product picker is locked, and only newAction makes it editable again.
     * The service then runs, and the whole screen is reloaded from the record. Service failures
     * are logged and shown in a dialog, and the screen is left as it was before the call.
     */
    private void calcularValores() {
        screenToCurrentObject();
        if (isValidBeforeCalc()) {
            pnlProduto.setReadOnly();
            pnlProduto.manageStateComponents();
            try {
                ServiceAnalisePrecoVendaImpl service = getBean(ServiceAnalisePrecoVendaImpl.class);
                // The service receives the held record itself, along with the logged company and
                // the financial, billing, sales and PCP option sets. The screen is then refreshed
                // from that same record.
                service.calcular(((AnalisePrVendaProd) currentObject), StaticObjects.getLogedEmpresa(),
                        StaticObjects.getOpcaoFinanceira(),
                        StaticObjects.getOpcoesFaturamento(),
                        StaticObjects.getOpcoesVendas(),
                        StaticObjects.getOpcoesPCP(false)
                );
                callCurrentObjectToScreen();
                showInfo("Dados calculados com sucesso.");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showBigInfo("Erro ao calcular os valores." + '\n' + ex.getMessage());
            }
        }
    }

    /**
     * A subset of isValidBeforeSave, checking only that a scenario exists and that the product
     * matches. Descriptions, evaluators and a chosen scenario are not needed to calculate.
     */
    private boolean isValidBeforeCalc() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        boolean ret;
        ret = validAndShowInfo(vo.getCenarios(), "Informe ao menos um cenario.");
        if (!ret) {
            return false;
        }
        if (vo.getTabelaPrecoBaseProduto() != null) {
            if (!vo.getTabelaPrecoBaseProduto().getProduto().equals(vo.getProduto())) {
                showInfo("Produto deve ser igual ao da tabela de preco base.");
                return false;
            }
        }
        return true;
    }

    /**
     * After the base class prepares a new record, it reopens all four pickers, including the
     * product picker a calculation may have locked. It also fills in the logged company.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlProduto.setReadWriteDontUpdate();
        pnlProduto.manageStateComponents();
        pnlTabelaPrecoProd.setReadWriteDontUpdate();
        pnlTabelaPrecoProd.manageStateComponents();
        pnlPreTabelaPreco.setReadWriteDontUpdate();
        pnlPreTabelaPreco.manageStateComponents();
        pnlEmpresa.setReadWriteDontUpdate();
        pnlEmpresa.manageStateComponents();
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            findGrades(change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlTabelaPrecoProd)) {
            processTabBase(change);
        } else if (source.equals(pnlPreTabelaPreco)) {
            processTabPrePreco(change);
        }
    }

    private void processTabBase(Object change) {
        if (change != null) {
            TabelaPrecoBaseProduto tb = (TabelaPrecoBaseProduto) change;
            pnlProduto.setAndShowCurrentObject(tb.getProduto());
        }
    }

    private void processTabPrePreco(Object change) {
        if (change != null) {
            PreTabelaPrecoBaseProduto tb = (PreTabelaPrecoBaseProduto) change;
            pnlProduto.setAndShowCurrentObject(tb.getProduto());
        }
    }

    /**
     * Exposes the items row panel, which holds the description field and pnlGraficos.
     */
    public JPanel getPnlItens() {
        return pnlItens;
    }

    /**
     * Writes the observation and both tolerances into the held record in place, without a full
     * rebuild. The null check is what keeps clearScreen's temporary null record from being written
     * to.
     */
    private void setDados() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        if (vo != null) {
            vo.setObservacao(txtObervacao.getText());
            vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
            vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());

        }
    }

    /**
     * Remembers the current grade, empties the combo and, for a non-null product, loads that
     * product's grades from ServiceGradeCor. It then reselects the remembered grade, or the first
     * one loaded when none was selected, and passes the result to the PCP sub-panel. For example,
     * with no prior selection and grades [A, B], A is selected. A null product just leaves the
     * combo empty and the PCP grade unchanged.
     */
    private void findGrades(Object change) {
        GradeCor sel = (GradeCor) cmbGradeProduto.getSelectedItem();
        cmbGradeProduto.clearData();
        if (change != null) {
            Produto pr = (Produto) change;
            ServiceGradeCor service = getBean(ServiceGradeCor.class);
            List ret = service.get(pr);
            cmbGradeProduto.setModel(new DefaultComboBoxModel<>(ret.toArray()));
            if (sel == null) {
                if (!ret.isEmpty()) {
                    cmbGradeProduto.setSelectedItem(ret.get(0));
                }
            } else {
                cmbGradeProduto.setSelectedItem(sel);
            }
            // Objects.equals copes with null on either side, and the PCP panel is set only when
            // the grade actually differs from its own.
            if (!Objects.equals(cmbGradeProduto.getSelectedItem(), pnlAnaliseCusoPCP.getGradeCor())) {
                pnlAnaliseCusoPCP.setGradeCor((GradeCor) cmbGradeProduto.getSelectedItem());
            }
        }
    }

    /**
     * Stores a pre price table handed in from outside. clearScreen resets it.
     */
    public void setPreTabelaPrecoBaseProd(PreTabelaPrecoBaseProduto t) {
        preTabelaPrecoBaseProduto = t;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnCalcular;
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoButton btnPesquisarAnaliseCusto;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoComboBox cmbGradeProduto;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaPCPEncFrame pnlAnaliseCusoPCP;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlGraficoCompCusto;
    private contato.swing.ContatoPanel pnlGraficoPie;
    private contato.swing.ContatoPanel pnlGraficos;
    private contato.swing.ContatoPanel pnlItens;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPreTabelaPreco;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlProduto;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlTabelaPrecoProd;
    private contato.swing.ContatoTable tblCenarios;
    private contato.swing.ContatoTable tblVariaveis;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObervacao;
    private contato.swing.ContatoDoubleTextField txtToleranciaAbaixo;
    private contato.swing.ContatoDoubleTextField txtToleranciaAcima;
    // End of variables declaration//GEN-END:variables

    private void recalcularValoresVariaveis() {
        screenToCurrentObject();
        if (!isValidBeforeCalc()) {
            return;
        }
        try {
            ServiceAnalisePrecoVendaImpl service = getBean(ServiceAnalisePrecoVendaImpl.class);
            service.calcular(((AnalisePrVendaProd) currentObject), StaticObjects.getLogedEmpresa(),
                    StaticObjects.getOpcaoFinanceira(),
                    StaticObjects.getOpcoesFaturamento(),
                    StaticObjects.getOpcoesVendas(),
                    StaticObjects.getOpcoesPCP(false));
            tblCenarios.repaint();
            tblVariaveis.repaint();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Draws the "Custo vs Venda" pie for the selected scenario and, when the record has a PCP cost
     * part, the "Composicao custos" pie. Both panels are emptied first, so with no selection they
     * stay blank.
     */
    public void criarGrafico() {
        AnalisePrVendaProdCen cen = (AnalisePrVendaProdCen) tblCenarios.getSelectedObject();
        pnlGraficoPie.removeAll();
        pnlGraficoCompCusto.removeAll();
        if (cen == null) {
            pnlGraficoPie.revalidate();
            pnlGraficoPie.repaint();
            pnlGraficoCompCusto.revalidate();
            pnlGraficoCompCusto.repaint();
            return;
        }
        // Only the PCP cost variables make up the total cost
        Double totalCusto = 0.0;
        // Sums the values of the variables whose description is one of the three PCP cost names.
        // For example, values 40, 0 and 10 for those three give a total cost of 50. Other
        // variables are ignored.
        for (AnalisePrVendaProdCenVar var : cen.getVariaveis()) {
            if (TMethods.isEquals(var.getDescricao(), "valor_custo_pcp_analise")
                    || TMethods.isEquals(var.getDescricao(), "custo_pcp_linha_prod_prod_ult_custo")
                    || TMethods.isEquals(var.getDescricao(), "custo_pcp_linha_prod_prod_pr_medio")) {
                totalCusto += var.getValor();
            }
        }

        DefaultPieDataset pieDataset = new DefaultPieDataset();
        // Sale value is the scenario's result. Both slices are rounded to 2 decimals before
        // plotting.
        pieDataset.setValue("Valor Venda", ToolFormatter.arrredondarNumero(cen.getResultado(), 2));
        pieDataset.setValue("Valor Custo", ToolFormatter.arrredondarNumero(totalCusto, 2));

        // In JFreeChart's label pattern, {0} is the key, {1} the value and {2} the percentage of
        // the total. For example, a result of 150 against a cost of 50 gives labels showing 150 at
        // 75% and 50 at 25%.
        PieSectionLabelGenerator labelGenerator = new StandardPieSectionLabelGenerator(
                "{0} = {1}({2})");

        // The three flags turn on the legend and tooltips and turn off URL generation.
        JFreeChart pieChart = ChartFactory.createPieChart("Custo vs Venda",
                pieDataset, true, true, false);
        PiePlot plot = (PiePlot) pieChart.getPlot();
        plot.setLabelGenerator(labelGenerator);
        ChartPanel piePanel = new ChartPanel(pieChart);
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.fill = java.awt.GridBagConstraints.BOTH;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        // A fresh GridBagLayout lets the single chart panel fill the whole area, since the panel
        // was emptied by removeAll above.
        pnlGraficoPie.setLayout(new GridBagLayout());
        pnlGraficoPie.add(piePanel, gb);
        pnlGraficoPie.revalidate();
        pnlGraficoPie.repaint();

        // Without a PCP cost part, the composition panel stays empty and the divider is not moved.
        AnalisePrVendaProd ana = (AnalisePrVendaProd) currentObject;
        if (ana.getAnalisePrVendaPCPEnc() == null) {
            return;
        }
        pieDataset = new DefaultPieDataset();
        // Splits the PCP cost into its cell, function, material and other totals, each rounded to
        // 2 decimals.
        pieDataset.setValue("Celulas(Indireto)", ToolFormatter.arrredondarNumero(ana.getAnalisePrVendaPCPEnc().getValorTotalCel(), 2));
        pieDataset.setValue("Funcoes(HH)", ToolFormatter.arrredondarNumero(ana.getAnalisePrVendaPCPEnc().getValorTotalFunc(), 2));
        pieDataset.setValue("Materiais", ToolFormatter.arrredondarNumero(ana.getAnalisePrVendaPCPEnc().getValorTotalMat(), 2));
        pieDataset.setValue("Outros", ToolFormatter.arrredondarNumero(ana.getAnalisePrVendaPCPEnc().getValorTotalOutros(), 2));

        labelGenerator = new StandardPieSectionLabelGenerator("{0} = {1}({2})");

        pieChart = ChartFactory.createPieChart("Composicao custos",
                pieDataset, true, true, false);
        plot = (PiePlot) pieChart.getPlot();
        plot.setLabelGenerator(labelGenerator);
        piePanel = new ChartPanel(pieChart);
        gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.fill = java.awt.GridBagConstraints.BOTH;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        pnlGraficoCompCusto.setLayout(new GridBagLayout());
        pnlGraficoCompCusto.add(piePanel, gb);
        pnlGraficoCompCusto.revalidate();
        pnlGraficoCompCusto.repaint();
        // Only once both charts exist is the divider centred, which shows the pie side that starts
        // collapsed.
        contatoSplitPane2.setDividerLocation(0.5);

    }

    /**
     * Copies an existing analysis, found by the selected grade, into the panel as a new record.
     * Loading is refused when the held record already has an identifier, that is, once it is
     * saved. A null finder result leaves everything unchanged.
     */
    private void pesquisarAnaliseCusto() {
        if (ToolMethods.isNotNull(this.currentObject) && ToolMethods
                .isNotNull(((AnalisePrVendaProd) this.currentObject).getIdentificador())
                && ToolMethods.isWithData(((AnalisePrVendaProd) this.currentObject).getIdentificador())) {
            DialogsHelper.showError("Nao e poss\u00edvel pesquisar a analise de custo, pois a analise carregada ja foi salva.");
            return;
        }

        try {
            // The finder is filtered on the grade currently selected in the combo, which may be
            // null.
            AnalisePrVendaProd analisePrVendaProd = (AnalisePrVendaProd) FinderFrame.findOne(
                    CoreDAOFactory.getInstance().getDAOAnalisePrVendaProd(),
                    Arrays.asList(new BaseFilter("gradeCor", EnumConstantsCriteria.EQUAL, cmbGradeProduto.getSelectedItem())));

            if (ToolMethods.isNotNull(analisePrVendaProd)) {
                // ToolClone works by reflection, and its failures arrive as ExceptionReflection,
                // caught below.
                AnalisePrVendaProd novoAliseAnalisePrVendaProd = (AnalisePrVendaProd) ToolClone.cloneEntity(analisePrVendaProd);
                // Points each cloned child at its cloned parent: scenarios at the analysis, cells
                // at the PCP part, and functions, materials and others at their cell. Each link
                // inside the copy then leads to an object of the copy.
                for (AnalisePrVendaProdCen analisePrVendaProdCen : novoAliseAnalisePrVendaProd.getCenarios()) {
                    analisePrVendaProdCen.setAnalisePrVendaProd(novoAliseAnalisePrVendaProd);
                }
                if (ToolMethods.isNotNull(novoAliseAnalisePrVendaProd.getAnalisePrVendaPCPEnc())) {
                    for (AnalisePrVendaProdCelEnc analisePrVendaProdCelEnc : novoAliseAnalisePrVendaProd.getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
                        analisePrVendaProdCelEnc.setAnalisePrVendaProdPCPEnc(novoAliseAnalisePrVendaProd.getAnalisePrVendaPCPEnc());
                        for (AnalisePrVendaProdCelFunEnc analisePrVendaProdCelFunEnc : analisePrVendaProdCelEnc.getItemFunCelulas()) {
                            analisePrVendaProdCelFunEnc.setAnalisePrVendaProdCelPCPEnc(analisePrVendaProdCelEnc);
                        }

                        for (AnalisePrVendaProdCelMatEnc analisePrVendaProdCelMatEnc : analisePrVendaProdCelEnc.getItemMatCelulas()) {
                            analisePrVendaProdCelMatEnc.setAnalisePrVendaProdCelPCPEnc(analisePrVendaProdCelEnc);
                        }

                        for (AnalisePrVendaProdCelOutrosEnc analisePrVendaProdCelOutrosEnc : analisePrVendaProdCelEnc.getItemOutros()) {
                            analisePrVendaProdCelOutrosEnc.setAnalisePrVendaProdCelPCPEnc(analisePrVendaProdCelEnc);
                        }
                    }
                }
                // Replaces the held record with the copy and shows it, which also refreshes the
                // scenario table, the pickers and the PCP sub-panel.
                this.currentObject = novoAliseAnalisePrVendaProd;
                callCurrentObjectToScreen();
            }

        } catch (ExceptionReflection ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao clonar a Analise de Custo! " + ex.getMessage());
        }
    }

}
