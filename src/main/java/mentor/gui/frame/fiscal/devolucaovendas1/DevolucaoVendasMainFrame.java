/*
 * Displays one DevolucaoVendas record in a tabbed Swing panel and offers side-menu actions on it,
 * while the standard new and edit buttons are refused. currentObjectToScreen copies the record
 * held in currentObject into the header fields, search panels, radio groups, checkboxes, totals
 * and three tables. screenToCurrentObject is empty, so nothing typed on the screen is ever written
 * back. Every change goes through processOption: creating and editing open DevolucaoVendasFrame as
 * a dialog, while unlinking and removing financial entries go through a DAO save or named service
 * operations. Each of those replaces currentObject with the result before the screen is refilled.
 * A right-click on the titles table opens a popup that jumps to TituloFrame on a wait thread.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.analisecustoprod.EnumAnaCustoTipoProcDevolucoes;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFCe;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DevolucaoVendasPedido;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementorservice.service.impl.devolucaovendas.ServiceProcCustoDevolucaoVendasImpl;
import com.touchcomp.basementorservice.service.impl.devolucaovendascompra.ServiceDevVendasComprasImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.model.LancComissaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.LancComissaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.TitulosDevolverColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.TitulosDevolverTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The loaded record lives in the inherited currentObject field and is cast to DevolucaoVendas
 * wherever it is read; each search and action method replaces that field and then refills the
 * widgets. The class is a mouse listener only for the titles table, where initFields registers it.
 */
public class DevolucaoVendasMainFrame extends BasePanel implements OptionMenuClass, MouseListener {

    
    
    private ContatoCheckBox chcBaixaDevolucao;
    private ContatoCheckBox chcCalcularSTDespAcessorias;
    private ContatoCheckBox chcEstornoComissao;
    private ContatoCheckBox chcGerarCupomDesconto;
    private ContatoCheckBox chcRespeitarAliquotaIcmsDevolucao;
    private ContatoCheckBox chcRespeitarAliquotaIpiDevolucao;
    private ContatoCheckBox chcRespeitarAliquotaPisCofinsDevolucao;
    private ContatoCheckBox chcRespeitarPlanoContaClienteForn;
    /**
     * Groups the Venda, Compra and NF Produtor radios so one origin is selected at a time; the
     * choice is set from the record and nothing in this class reads it back.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Groups Devolução and Troca, chosen in currentObjectToScreen from the record's devolucaoTroca
     * value.
     */
    private ContatoButtonGroup contatoButtonGroup2;
    /**
     * Groups Nota Terceiros and Nota Própria; currentObjectToScreen picks one depending on whether
     * an own note was generated.
     */
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataLancamentoEstorno;
    /**
     * Search panel for the credit write-off group, backed by the same grupo-de-baixa DAO as
     * pnlBaixaDevolucao.
     */
    private SearchEntityFrame pnlBaixaCredito;
    private SearchEntityFrame pnlBaixaDevolucao;
    private ContatoPanel pnlCabecalho;
    /**
     * Shows the own fiscal note generated by the return and is the component that receives first
     * focus.
     */
    private SearchEntityFrame pnlNotaPropriaGerada;
    private SearchEntityFrame pnlNotaTerceirosGerada;
    private ContatoPanel pnlTipoNota;
    private ContatoPanel pnlTotalizadores;
    /**
     * Shows the user that excluirBaixaTituloGerado stored on the record as the one who removed the
     * financial entries.
     */
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDevolucao;
    private ContatoRadioButton rdbDevolucaoCompra;
    private ContatoRadioButton rdbDevolucaoNFProdutor;
    private ContatoRadioButton rdbDevolucaoVenda;
    private ContatoRadioButton rdbNotaPropria;
    private ContatoRadioButton rdbNotaTerceiros;
    private ContatoRadioButton rdbTroca;
    /**
     * Holds the record's commission entries once initTable has installed LancComissaoTableModel.
     */
    private ContatoTable tblLancamentosEstorno;
    private ContatoTable tblNotasDevolvidas;
    /**
     * Lists the titles to return; it is the only component whose mouse clicks this panel handles.
     */
    private ContatoTable tblTitulosDevolver;
    private ContatoDateTextField txtDataCadastro;
    protected ContatoDateTextField txtDataLancamentoEstorno;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoExclusao;
    private ContatoTextField txtNomeEmpresa;
    /**
     * The four totals fields sit inside pnlTotalizadores, which initFields marks read-only, so
     * they only display values taken from the record.
     */
    private ContatoDoubleTextField txtVrBaixaDevolucao;
    private ContatoDoubleTextField txtVrCredito;
    private ContatoDoubleTextField txtVrDevolver;
    private ContatoDoubleTextField txtVrTotalDevolucao;
    
    
    /**
     * Order matters: initComponents creates every widget, initFields then attaches DAOs and the
     * mouse listener to those instances, and initTable last swaps the placeholder table models for
     * the real ones.
     */
    public DevolucaoVendasMainFrame() {
        initComponents();
        initFields();
        initTable();
    }
    
    /**
     * Builds the widget tree with GridBagLayout: header in row 0, four option and total panels
     * across row 1, the two generated-note search panels in rows 4 and 5, and the tabbed pane in
     * row 6. Anchor 18 is GridBagConstraints.NORTHWEST, anchor 23 is FIRST_LINE_START, fill 1 is
     * BOTH and fill 2 is HORIZONTAL.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        pnlCabecalho = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtNomeEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        pnlNotaPropriaGerada = new SearchEntityFrame();
        pnlNotaTerceirosGerada = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNotasDevolvidas = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentosEstorno = new ContatoTable();
        lblDataLancamentoEstorno = new ContatoLabel();
        txtDataLancamentoEstorno = new ContatoDateTextField();
        chcEstornoComissao = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        pnlBaixaDevolucao = new SearchEntityFrame();
        pnlBaixaCredito = new SearchEntityFrame();
        chcBaixaDevolucao = new ContatoCheckBox();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        txtMotivoExclusao = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTitulosDevolver = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        chcRespeitarAliquotaIcmsDevolucao = new ContatoCheckBox();
        chcRespeitarAliquotaIpiDevolucao = new ContatoCheckBox();
        chcRespeitarAliquotaPisCofinsDevolucao = new ContatoCheckBox();
        chcCalcularSTDespAcessorias = new ContatoCheckBox();
        chcRespeitarPlanoContaClienteForn = new ContatoCheckBox();
        chcGerarCupomDesconto = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbDevolucao = new ContatoRadioButton();
        rdbTroca = new ContatoRadioButton();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtVrBaixaDevolucao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtVrCredito = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrDevolver = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrTotalDevolucao = new ContatoDoubleTextField();
        contatoPanel8 = new ContatoPanel();
        rdbDevolucaoVenda = new ContatoRadioButton();
        rdbDevolucaoCompra = new ContatoRadioButton();
        rdbDevolucaoNFProdutor = new ContatoRadioButton();
        pnlTipoNota = new ContatoPanel();
        rdbNotaTerceiros = new ContatoRadioButton();
        rdbNotaPropria = new ContatoRadioButton();
        setLayout(new GridBagLayout());
        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        pnlCabecalho.add(jLabel1, gridBagConstraints);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);
        txtNomeEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtNomeEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtNomeEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The header spans 16 columns and stretches horizontally; it holds the identifier, the
        // creation date and the company name.
        add(pnlCabecalho, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNotaPropriaGerada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNotaTerceirosGerada, gridBagConstraints);
        // Placeholder four-by-four model; initTable replaces it in the constructor, so its titles
        // and empty rows are never displayed.
        tblNotasDevolvidas.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblNotasDevolvidas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);
        contatoTabbedPane1.addTab("Notas Devolvidas", contatoPanel1);
        // Same placeholder pattern, replaced by the commission models in initTable.
        tblLancamentosEstorno.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblLancamentosEstorno);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);
        lblDataLancamentoEstorno.setText("Data Lançamento Estorno:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        contatoPanel2.add(lblDataLancamentoEstorno, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(txtDataLancamentoEstorno, gridBagConstraints);
        chcEstornoComissao.setText("Estornar Comissão Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcEstornoComissao, gridBagConstraints);
        contatoTabbedPane1.addTab("Lançamentos Comissão Estorno", contatoPanel2);
        pnlBaixaDevolucao.setBorder(BorderFactory.createTitledBorder("Baixa Devolução"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel3.add(pnlBaixaDevolucao, gridBagConstraints);
        pnlBaixaCredito.setBorder(BorderFactory.createTitledBorder("Baixa Crédito (Titulo Antecipado)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(pnlBaixaCredito, gridBagConstraints);
        // Like every checkbox on this screen, it is only set from the record in
        // currentObjectToScreen; nothing in this class reads its state.
        chcBaixaDevolucao.setText("Gerar Baixa de Devolução / Crédito / Título a Devolver");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcBaixaDevolucao, gridBagConstraints);
        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuário da exclusão da movimentação financeira"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(pnlUsuario, gridBagConstraints);
        contatoLabel5.setText("Motivo Exclusão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtMotivoExclusao, gridBagConstraints);
        contatoTabbedPane1.addTab("Baixa Devolução/Crédito", contatoPanel3);
        // Placeholder again, replaced by TitulosDevolverTableModel in initTable.
        tblTitulosDevolver.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane3.setViewportView(tblTitulosDevolver);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);
        contatoTabbedPane1.addTab("Títulos gerados na Devolução", contatoPanel5);
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Impostos"));
        chcRespeitarAliquotaIcmsDevolucao.setText("Respeitar Aliquota ICMS da Nota Fiscal de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcRespeitarAliquotaIcmsDevolucao, gridBagConstraints);
        chcRespeitarAliquotaIpiDevolucao.setText("Respeitar Aliquota/CST IPI da Nota Fiscal de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcRespeitarAliquotaIpiDevolucao, gridBagConstraints);
        chcRespeitarAliquotaPisCofinsDevolucao.setText("Respeitar Aliquota/CST Pis/Cofins da Nota Fiscal de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcRespeitarAliquotaPisCofinsDevolucao, gridBagConstraints);
        chcCalcularSTDespAcessorias.setText("Importar valores de ICMS ST(Fiscal), levando esse valores para Desp. Acessorias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcCalcularSTDespAcessorias, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel4.add(contatoPanel9, gridBagConstraints);
        chcRespeitarPlanoContaClienteForn.setText("Respeitar Plano Conta do Cliente/Fornecedor (Plano Conta da nota que está sendo devolvida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcRespeitarPlanoContaClienteForn, gridBagConstraints);
        chcGerarCupomDesconto.setText("Gerar Cupom Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcGerarCupomDesconto, gridBagConstraints);
        // The fourth tab groups the tax, chart-of-accounts and discount-coupon options, all copied
        // from the record's flags.
        contatoTabbedPane1.addTab("Outros", contatoPanel4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tabbed pane spans 36 columns, the combined width of the row-1 panels. With fill BOTH
        // and both weights at 1.0, it is the only top-level component with vertical weight, so it
        // takes all spare space.
        add(contatoTabbedPane1, gridBagConstraints);
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Devolução ou Troca"));
        // A fixed size of 200 by 65 gives this panel the same 65-pixel height as the other three
        // row-1 panels, keeping the row even.
        contatoPanel7.setMinimumSize(new Dimension(200, 65));
        contatoPanel7.setPreferredSize(new Dimension(200, 65));
        contatoButtonGroup2.add(rdbDevolucao);
        rdbDevolucao.setText("Devolução");
        rdbDevolucao.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel7.add(rdbDevolucao, gridBagConstraints);
        contatoButtonGroup2.add(rdbTroca);
        rdbTroca.setText("Troca");
        rdbTroca.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(rdbTroca, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel7, gridBagConstraints);
        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));
        pnlTotalizadores.setMinimumSize(new Dimension(579, 65));
        pnlTotalizadores.setPreferredSize(new Dimension(579, 65));
        contatoLabel1.setText("Vr Total Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel1, gridBagConstraints);
        // Each totals field is fixed at 90 by 25 and placed at an explicit column, 0 to 3, in row
        // 1 of the totals panel.
        txtVrBaixaDevolucao.setMinimumSize(new Dimension(90, 25));
        txtVrBaixaDevolucao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtVrBaixaDevolucao, gridBagConstraints);
        contatoLabel2.setText("Vr Baixa Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);
        txtVrCredito.setMinimumSize(new Dimension(90, 25));
        txtVrCredito.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtVrCredito, gridBagConstraints);
        contatoLabel3.setText("Vr Crédito (Antecipado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);
        txtVrDevolver.setMinimumSize(new Dimension(90, 25));
        txtVrDevolver.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtVrDevolver, gridBagConstraints);
        contatoLabel4.setText("Vr a ser Devolvido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel4, gridBagConstraints);
        txtVrTotalDevolucao.setMinimumSize(new Dimension(90, 25));
        txtVrTotalDevolucao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtVrTotalDevolucao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTotalizadores, gridBagConstraints);
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Gerar uma Devolução de:"));
        contatoPanel8.setMinimumSize(new Dimension(320, 65));
        contatoPanel8.setPreferredSize(new Dimension(320, 65));
        contatoButtonGroup1.add(rdbDevolucaoVenda);
        rdbDevolucaoVenda.setText("Venda");
        rdbDevolucaoVenda.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel8.add(rdbDevolucaoVenda, gridBagConstraints);
        contatoButtonGroup1.add(rdbDevolucaoCompra);
        rdbDevolucaoCompra.setText("Compra");
        rdbDevolucaoCompra.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel8.add(rdbDevolucaoCompra, gridBagConstraints);
        contatoButtonGroup1.add(rdbDevolucaoNFProdutor);
        rdbDevolucaoNFProdutor.setText("NF Produtor");
        rdbDevolucaoNFProdutor.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(rdbDevolucaoNFProdutor, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Row 1 of the panel: origin group at column 0 over 8 columns, Devolução/Troca at 8 over
        // 7, note type at 15 over 9 and totals at 24 over 12. So 8+7+9+12 gives the 36 columns the
        // tabbed pane spans below.
        add(contatoPanel8, gridBagConstraints);
        pnlTipoNota.setBorder(BorderFactory.createTitledBorder("Gerar uma Nota:"));
        pnlTipoNota.setMinimumSize(new Dimension(240, 65));
        pnlTipoNota.setPreferredSize(new Dimension(240, 65));
        contatoButtonGroup3.add(rdbNotaTerceiros);
        rdbNotaTerceiros.setText("Nota Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoNota.add(rdbNotaTerceiros, gridBagConstraints);
        contatoButtonGroup3.add(rdbNotaPropria);
        rdbNotaPropria.setText("Nota Própria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoNota.add(rdbNotaPropria, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoNota, gridBagConstraints);
    }
    
    /**
     * Returns without touching any widget when currentObject is null, so previous values remain
     * until clearScreen runs. Otherwise it overwrites each widget from the record in turn. The
     * record must carry a company, because that company's toString is used directly for the name
     * field.
     */
    @Override
    public void currentObjectToScreen() {
        DevolucaoVendas vo = (DevolucaoVendas) currentObject;
        if (vo != null) {
            
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNomeEmpresa.setText(vo.getEmpresa().toString());
            
            // Search panels receive the entities directly, whether a generated note or baixa group
            // is present or null.
            pnlNotaPropriaGerada.setAndShowCurrentObject(vo.getNotaPropriaGerada());
            pnlNotaTerceirosGerada.setAndShowCurrentObject(vo.getNotaTerceirosGerada());
            
            // Both baixa panels show grupo-de-baixa entities; the credit panel holds the group for
            // the advance-title credit.
            pnlBaixaDevolucao.setAndShowCurrentObject(vo.getGrupoDeBaixa());
            pnlBaixaCredito.setAndShowCurrentObject(vo.getGrupoDeBaixaCredito());
            
            
            // Commission entries go straight to the table model installed by initTable.
            tblLancamentosEstorno.addRows(vo.getLancamentosComissao(), false);
            
            chcBaixaDevolucao.setSelectedFlag(vo.getGerarTituloBaixaDevolucao());
            chcEstornoComissao.setSelectedFlag(vo.getGerarLancamentoEstornoComissao());
            
            // The reversal date is shown even when the commission-reversal flag is off; the flags
            // here hide or disable nothing.
            txtDataLancamentoEstorno.setCurrentDate(vo.getDataLancamentoEstornoComissao());
            
            // Origin mapping: tipoDevolucao 0 selects Compra, 1 selects Venda, and any other
            // value, including null, selects NF Produtor. For example, a record holding 2 lands on
            // NF Produtor.
            if ((vo.getTipoDevolucao() != null) && (vo.getTipoDevolucao().equals((short) 0))) {
                rdbDevolucaoCompra.setSelected(true);
            } else if ((vo.getTipoDevolucao() != null) && (vo.getTipoDevolucao().equals((short) 1))) {
                rdbDevolucaoVenda.setSelected(true);
            } else {
                rdbDevolucaoNFProdutor.setSelected(true);
            }
            
            
            // devolucaoTroca 0 selects Devolução; null or any other value selects Troca.
            if ((vo.getDevolucaoTroca() != null) && (vo.getDevolucaoTroca().equals((short) 0))) {
                rdbDevolucao.setSelected(true);
            } else {
                rdbTroca.setSelected(true);
            }
            
            
            // Note type is inferred rather than read from a field: an own generated note selects
            // Nota Própria, otherwise Nota Terceiros is chosen even when no third-party note is
            // linked either.
            if (vo.getNotaPropriaGerada() != null) {
                rdbNotaPropria.setSelected(true);
            } else {
                rdbNotaTerceiros.setSelected(true);
            }
            
            
            // Flattens four kinds of linked documents into one list of single-key maps whose key
            // names the kind: NOTA_PROPRIA, NOTA_TERCEIROS, NFCE or PEDIDO. Rows keep that order,
            // so a record with two own notes and one NFC-e yields three rows with the own notes
            // first. Each of the four collections is iterated directly and must not be null.
            List<HashMap> lista = new ArrayList<HashMap>();
            for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
                HashMap h = new HashMap();
                h.put("NOTA_PROPRIA", d.getNotaFiscalPropria());
                lista.add(h);
            }
            
            for (DevolucaoVendasNFTerceiros d : vo.getNotasTerceirosDevolvida()) {
                HashMap h = new HashMap();
                h.put("NOTA_TERCEIROS", d.getNotaFiscalTerceiros());
                lista.add(h);
            }
            
            for (DevolucaoVendasNFCe d : vo.getNfces()) {
                HashMap h = new HashMap();
                h.put("NFCE", d.getNfce());
                lista.add(h);
            }
            
            for (DevolucaoVendasPedido d : vo.getPedidos()) {
                HashMap h = new HashMap();
                h.put("PEDIDO", d.getPedido());
                lista.add(h);
            }
            
            tblNotasDevolvidas.addRows(lista, false);
            
            // Totals are the values stored on the record; nothing here sums the table rows.
            txtVrBaixaDevolucao.setDouble(vo.getValorBaixaDevolucao());
            txtVrTotalDevolucao.setDouble(vo.getValorTotalDevolucoes());
            txtVrCredito.setDouble(vo.getValorCredito());
            txtVrDevolver.setDouble(vo.getValorDevolver());
            // User and reason are the values excluirBaixaTituloGerado writes onto the record
            // before calling the service.
            pnlUsuario.setAndShowCurrentObject(vo.getUsuarioExclusaoTituloBaixa());
            txtMotivoExclusao.setText(vo.getMotivoExclusaoTituloBaixa());
            
            
            chcRespeitarAliquotaIcmsDevolucao.setSelectedFlag(vo.getRespeitarAliquotaIcmsDevolucao());
            chcRespeitarAliquotaIpiDevolucao.setSelectedFlag(vo.getRespeitarAliquotaIpiDevolucao());
            chcRespeitarAliquotaPisCofinsDevolucao.setSelectedFlag(vo.getRespeitarAliquotaPisCofinsDevolucao());
            chcRespeitarPlanoContaClienteForn.setSelectedFlag(vo.getRespeitarPlanoContaClienteFornecedor());
            chcCalcularSTDespAcessorias.setSelectedFlag(vo.getCalcularSTDespAcessorias());
            chcGerarCupomDesconto.setSelectedFlag(vo.getGerarCupomDesconto());
            // These are the rows the right-click popup on the titles table acts on.
            tblTitulosDevolver.addRows(vo.getTituloDevolver(), false);
            
        }
    }

    /**
     * Left empty: screen edits are never copied into the record. Saving in this class happens only
     * through the option handlers and deleteAction.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODevolucaoVendas();
    }

    @Override
    public void getFirstFocus() {
        pnlNotaPropriaGerada.requestFocus();
    }

    /**
     * Binds each search panel to the DAO it searches. Both baixa panels share the grupo-de-baixa
     * DAO, the generated-note panels use the own and third-party note DAOs, and the user panel
     * uses the user DAO. Registering this panel on the titles table is what lets mouseClicked
     * react there.
     */
    private void initFields() {
        pnlBaixaDevolucao.setBaseDAO(DAOFactory.getInstance().getDAOGrupoDeBaixaTitulo());
        pnlBaixaCredito.setBaseDAO(DAOFactory.getInstance().getDAOGrupoDeBaixaTitulo());
        pnlNotaPropriaGerada.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaTerceirosGerada.setBaseDAO(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlTotalizadores.setReadOnly();
        tblTitulosDevolver.addMouseListener(this);
    }

    /**
     * After the inherited reset, the header gets today's date and the logged company, so even an
     * empty screen shows a date and company.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtNomeEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }
    
    
    /**
     * Installs the custom table and column models, each built with a null argument, and sets all
     * three tables read-write; currentObjectToScreen later fills them through addRows.
     */
    private void initTable() {
        tblLancamentosEstorno.setModel(new LancComissaoTableModel(null));
        tblLancamentosEstorno.setColumnModel(new LancComissaoColumnModel());
        tblLancamentosEstorno.setReadWrite();
        
        tblNotasDevolvidas.setModel(new NotaFiscalDevolucaoTableModel(null));
        tblNotasDevolvidas.setColumnModel(new NotaFiscalDevolucaoColumnModel());
        tblNotasDevolvidas.setReadWrite();
        
        tblTitulosDevolver.setModel(new TitulosDevolverTableModel(null));
        tblTitulosDevolver.setColumnModel(new TitulosDevolverColumnModel());
        tblTitulosDevolver.setReadWrite();
        
    }

    
    
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // These ids must match the branches in processOption.
        aux.add(OptionMenu.newInstance().setTexto("Nova Devolução").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Devolução").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular Nota Propria e excluir financeiro").setIdOption(2));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular Nota Terceiros e excluir financeiro").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por NF Propria Devolvida").setIdOption(4));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por NF Terc. Devolvida").setIdOption(5));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por NFCe Devolvida").setIdOption(6));
        aux.add(OptionMenu.newInstance().setTexto("Excluir Baixas/Titulo gerado/Lanc. Comissao").setIdOption(7));
        aux.add(OptionMenu.newInstance().setTexto("Reprocessar Valor Custo").setIdOption(8));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por Baixa").setIdOption(9));

        return aux;
    }

    /**
     * Ids outside 0 to 9 fall through every branch and do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Each id offered by getOptions is handled here.
        if (option.getIdOption() == 0) {
            gerarNovaDevolucao();
        } else if (option.getIdOption() == 1) {
            alterarDevolucao();
        } else if (option.getIdOption() == 2) {
            desvincularNotaPropria();
        } else if (option.getIdOption() == 3) {
            desvincularNotaTerceiros();
        } else if (option.getIdOption() == 4) {
            pesquisarPorNFPropriaDevolvida();
        } else if (option.getIdOption() == 5) {
            pesquisarPorNFTerceirosDevolvida();
        } else if (option.getIdOption() == 6) {
            pesquisarPorNFCeDevolvida();
        } else if (option.getIdOption() == 7) {
            excluirBaixaTituloGerado();
        } else if (option.getIdOption() == 8) {
            reprocessarValorCusto();
        } else if (option.getIdOption() == 9) {
            pesquisarPorBaixa();
        }
    }
    
    /**
     * Blocks the standard new action; creation happens only through option 0, which opens
     * DevolucaoVendasFrame with no record.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida! Utilize o recurso lateral 'Nova Devolução'");
    }
    
    
    /**
     * Blocks the standard edit action in favour of option 1, which checks for an authorized
     * generated note before opening the dialog.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida! Utilize o recurso lateral 'Alterar Devolução'");
    }
        
    

    /**
     * Refuses deletion while an own generated note is linked whose document model has
     * excluirDevolucaoDireto equal to NAO; the user must run option 2 first. Otherwise the record
     * goes to the service operation deletarDevolucaoVendas, and on success currentObject is
     * cleared.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        DevolucaoVendas d = (DevolucaoVendas) currentObject;
        if ((d != null) && (d.getNotaPropriaGerada() != null) && (isEquals(d.getNotaPropriaGerada().getModeloDocFiscal().getExcluirDevolucaoDireto(), EnumConstantsMentorSimNao.NAO.getValue()))) {
            throw new ExceptionService("Primeiro, desvincule a Nota Própria gerada da Devolução!");
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("devolucaoVendas", d);
        // The record is passed under the attribute name devolucaoVendas, the same key
        // excluirBaixaTituloGerado uses for its service operation.
        CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "deletarDevolucaoVendas");
        // Clearing the field drops the deleted record, so later options find no record and stop at
        // their null checks.
        currentObject = null;
        currentObjectToScreen();
    }
    
    
    /**
     * Drops the current record and resets the screen before opening the editor dialog with no
     * record. A FrameDependenceException from the dialog is logged and shown.
     */
    private void gerarNovaDevolucao() {
        try {
            // The panel is emptied first, so if openDialog throws, the panel stays empty instead
            // of showing the old record.
            setCurrentObject(null);
            clearScreen();
            currentObjectToScreen();
            DevolucaoVendasFrame.openDialog(null);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    

    /**
     * Needs a loaded record. Editing is refused only when the own generated note has document
     * model code "55" and a status that EnumConstNFeStatus counts as authorized. An authorized
     * model 55 note stops here, while a note of another model, or no note at all, goes on to the
     * dialog whatever its status.
     */
    private void alterarDevolucao() {
        try {
            DevolucaoVendas v = (DevolucaoVendas) currentObject;
            if (v == null) {
                DialogsHelper.showError("Primeiro, informe a Devolução de Vendas!");
                return;
            }
            if ((v.getNotaPropriaGerada() != null) && (v.getNotaPropriaGerada().getModeloDocFiscal().getCodigo().equals("55")) && (EnumConstNFeStatus.isStatusAutorizada(v.getNotaPropriaGerada().getStatus().intValue()))) {
                DialogsHelper.showError("A nota fiscal gerada na devolução já foi autorizada, não sendo possível alterar a devolução!");
                return;
            }
            // The loaded record is handed to the dialog; nothing here refreshes the panel after
            // the dialog call returns.
            DevolucaoVendasFrame.openDialog(v);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Unlinks the own note after a confirmation in which only the answer 0 proceeds. The record is
     * saved with the note cleared, and the saved copy replaces currentObject before
     * excluirBaixaTituloGerado runs, because that method reads currentObject. The screen is
     * refilled last.
     */
    private void desvincularNotaPropria() {
        DevolucaoVendas v = (DevolucaoVendas) currentObject;
        if (isValidBeforeDesvinculacao(v)) {
            int question = DialogsHelper.showQuestion("Esse processo apenas desvinculará a nota da devolução. Em seguida o usuário deverá excluir/cancelar essa nota fiscal através dos recursos específicos para isso. Deseja continuar?");
            if (question == 0) {
                try {
                    // The note is cleared on the in-memory record before saving, so after a failed
                    // save this instance stays without its note while the error is shown.
                    v.setNotaPropriaGerada(null);
                    // simpleSave returns the persisted record, which replaces the field so the
                    // following steps work on it.
                    currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAODevolucaoVendas(), v);
                    // Asks its own confirmation and reason; declining there keeps the note
                    // unlinked but leaves the financial entries in place. A record with no baixa
                    // or title gets an error message at this point even though the unlink
                    // succeeded.
                    excluirBaixaTituloGerado();
                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao desvincular a nota fiscal. " + ex.getMessage());
                }

            }
        }
    }
    
    
    /**
     * Same flow as desvincularNotaPropria, applied to the third-party generated note with its own
     * validator.
     */
    private void desvincularNotaTerceiros() {
        DevolucaoVendas v = (DevolucaoVendas) currentObject;
        if (isValidBeforeDesvinculacaoNotaTerceiros(v)) {
            int question = DialogsHelper.showQuestion("Esse processo apenas desvinculará a nota da devolução. Em seguida o usuário deverá excluir/cancelar essa nota fiscal ou exlcuir a devolução através dos recursos específicos para isso. Deseja continuar?");
            if (question == 0) {
                try {
                    v.setNotaTerceirosGerada(null);
                    currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAODevolucaoVendas(), v);
                    excluirBaixaTituloGerado();
                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao desvincular a nota fiscal. " + ex.getMessage());
                }

            }
        }
    }

    
    
    /**
     * Returns false with a message when no record is loaded or no own note is linked; the caller
     * then stops without further prompts.
     */
    private boolean isValidBeforeDesvinculacao(DevolucaoVendas v) {
        if (v == null) {
            DialogsHelper.showError("Primeiro, selecione uma Devolução de Vendas!");
            return false;
        }
        if (v.getNotaPropriaGerada() == null) {
            DialogsHelper.showError("Não há nenhuma nota fiscal própria vinculada a essa devolução.");
            return false;
        }
        return true;
    }
    
    
    
    /**
     * Same checks as isValidBeforeDesvinculacao, but against the third-party generated note.
     */
    private boolean isValidBeforeDesvinculacaoNotaTerceiros(DevolucaoVendas v) {
        if (v == null) {
            DialogsHelper.showError("Primeiro, selecione uma Devolução de Vendas!");
            return false;
        }
        if (v.getNotaTerceirosGerada() == null) {
            DialogsHelper.showError("Não há nenhuma nota fiscal de terceiros vinculada a essa devolução.");
            return false;
        }
        return true;
    }
    
    
    

    
    
    
    /**
     * The finder returns the link between a return and an own note; that link's parent return
     * becomes the current record. A null result leaves the screen as it was.
     */
    private void pesquisarPorNFPropriaDevolvida() {
        DevolucaoVendasNFPropria d = (DevolucaoVendasNFPropria) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAODevolucaoVendasNFPropria());
        if (d != null) {
            currentObject = d.getDevolucaoVendas();
            currentObjectToScreen();
        }
    }

    
    
    /**
     * Same pattern as the own-note search, using the third-party link DAO.
     */
    private void pesquisarPorNFTerceirosDevolvida() {
        DevolucaoVendasNFTerceiros d = (DevolucaoVendasNFTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAODevolucaoVendasNFTerceiros());
        if (d != null) {
            currentObject = d.getDevolucaoVendas();
            currentObjectToScreen();
        }
    }    
    
    /**
     * Removes the financial entries tied to the record through the service operation
     * excluirTituloBaixaDevolucaoVendas. Three gates run in order: the validator, a confirmation
     * where only 0 continues, and a non-empty reason. A null reason or an empty string is
     * rejected, while a reason of only spaces passes, since only isEmpty is checked.
     */
    private void excluirBaixaTituloGerado() {
        DevolucaoVendas v = (DevolucaoVendas) currentObject;
        if (isValidBeforeExclusaoTituloBaixa(v)) {
            int question = DialogsHelper.showQuestion("Esse processo irá excluir a baixa de devolução ou baixa de devolução de crédito ou titulo a devolver vinculado a essa devolução e ainda o lançamento de estorno de comissão. Deseja continuar?");
            if (question == 0) {
                String motivoExclusao = DialogsHelper.showInputDialog("Informe o motivo da exclusão das baixas de devolução ou do titulo a devolver!", "");
                if ((motivoExclusao != null) && (!motivoExclusao.isEmpty())) {
                    try {
                        // Reason and logged user are written onto the record before the call so
                        // the service receives them with it.
                        v.setMotivoExclusaoTituloBaixa(motivoExclusao);
                        v.setUsuarioExclusaoTituloBaixa(StaticObjects.getUsuario());
                        
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("devolucaoVendas", v);
                        // The record returned by the service replaces currentObject, and the
                        // screen is refilled from that result.
                        currentObject = CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "excluirTituloBaixaDevolucaoVendas");
                        
                        currentObjectToScreen();
                    } catch (ExceptionService ex) {
                        // On failure, the reason and user stay set on the in-memory record and a
                        // generic message is shown; the exception text goes only to the log.
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao excluir baixa e títulos da devolução!");
                    }
                } else {
                    DialogsHelper.showError("Motivo da exclusão é obrigatório!");
                }
            }
        }
    }
    
    /**
     * Accepts a record that has at least one of a baixa group, a credit baixa group or data in its
     * titles-to-return list. For example, a record with only titles passes, while one with none of
     * the three is refused with a message.
     */
    private boolean isValidBeforeExclusaoTituloBaixa(DevolucaoVendas v) {
        if (v == null) {
            DialogsHelper.showError("Primeiro, selecione uma Devolução de Vendas!");
            return false;
        } else if ((v.getGrupoDeBaixa() == null) && (v.getGrupoDeBaixaCredito() == null) && (!ToolMethods.isWithData(v.getTituloDevolver()))) {
            DialogsHelper.showError("Não há nenhuma baixa de devolução ou baixa de devolução de crédito ou titulo a devolver vinculado a essa devolução!");
            return false;
        }
        return true;
    }
    
    /**
     * Asks for a start date and an end date, aborting with a message when either prompt returns
     * null. It then passes both dates, the logged company and the
     * ATUALIZAR_VALOR_CUSTO_DATA_MOVIMENTO mode to reprocessarValorCustoNotasDevolucao. Any
     * exception is caught here, and only its message is logged and shown.
     */
    private void reprocessarValorCusto() {
        Date dataInicial = DialogsHelper.showInputDate("Informe a Data Inicial!");
        if (dataInicial == null) {
            DialogsHelper.showError("Primeiro, informe a data inicial!");
            return;
        }
        Date dataFinal = DialogsHelper.showInputDate("Informe a Data Final!");
        if (dataFinal == null) {
            DialogsHelper.showError("Primeiro, informe a data final!");
            return;
        }
        ServiceProcCustoDevolucaoVendasImpl service = getBean(ServiceProcCustoDevolucaoVendasImpl.class);
        try {
            service.reprocessarValorCustoNotasDevolucao(dataInicial, dataFinal, StaticObjects.getLogedEmpresa(), EnumAnaCustoTipoProcDevolucoes.ATUALIZAR_VALOR_CUSTO_DATA_MOVIMENTO);
            DialogsHelper.showInfo("Operação realizada com sucesso!");
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Finds a baixa group, asks ServiceDevVendasComprasImpl for the return linked to it, and loads
     * that return. A null finder result returns quietly; a baixa with no linked return shows an
     * info message and keeps the current record. Unlike the other searches, it goes through
     * setCurrentObject and callCurrentObjectToScreen instead of assigning the field directly.
     */
    private void pesquisarPorBaixa() {
        GrupoDeBaixa baixa = (GrupoDeBaixa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo());
        if (baixa == null) {
            return;
        }
        
        DevolucaoVendas dev = getBean(ServiceDevVendasComprasImpl.class).getDevolucaoPorBaixaTitulos(baixa);
        if (dev == null) {
            DialogsHelper.showInfo("Nenhuma devolução de vendas associada a baixa do título.");
            return;
        }
        
        setCurrentObject(dev);
        callCurrentObjectToScreen();
    }
    
    
    
    /**
     * Same pattern as the note searches, using the NFC-e link DAO.
     */
    private void pesquisarPorNFCeDevolvida() {
        DevolucaoVendasNFCe d = (DevolucaoVendasNFCe) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAODevolucaoVendasNFCe());
        if (d != null) {
            currentObject = d.getDevolucaoVendas();
            currentObjectToScreen();
        }
    }
    
    /**
     * Opens the title popup only when three conditions hold: the event came from the titles table,
     * the button is BUTTON3, and the table has a selected object. A right-click with no selection
     * does nothing.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (isEquals(e.getSource(), tblTitulosDevolver) && isEquals(e.getButton(), MouseEvent.BUTTON3) && ToolMethods.isNotNull(tblTitulosDevolver.getSelectedObject())) {
            buildPopUpShowTitulo(e.getX(), e.getY());
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        //Do Nothing...
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        //Do Nothing...
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        //Do Nothing...
    }

    @Override
    public void mouseExited(MouseEvent e) {
        //Do Nothing...
    }    
    
    /**
     * A fresh one-item popup is built on each qualifying click and shown at the click point on the
     * table.
     */
    private void buildPopUpShowTitulo(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Título");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Runs when the item is chosen and reads the table's selection at that moment, not
                // when the popup opened.
                executeGotoResource(TituloFrame.class, tblTitulosDevolver.getSelectedObject());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblTitulosDevolver, x, y);
    }
    
    /**
     * The parameter named currentObject shadows the panel's field, so the task carries the
     * selected title, not the loaded return. The title is wrapped in a one-element list for
     * LinkClass.setCurrentList, and the link is handed to MenuDispatcher.gotToResource.
     */
    private void executeGotoResource(final Class<TituloFrame> frameClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                List lista = new ArrayList();
                lista.add(currentObject);
                MenuDispatcher.gotToResource(new LinkClass(frameClass).setCurrentList(lista));
            }
        };
        // The navigation runs through ThreadExecuteWithWait with the message "Iniciando
        // recurso..." rather than directly inside the menu listener.
        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }
            
    
}
