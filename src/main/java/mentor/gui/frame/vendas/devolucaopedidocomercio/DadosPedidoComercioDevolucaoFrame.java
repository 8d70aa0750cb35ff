/*
 * Runs one wizard step that turns returned commerce orders into an outgoing fiscal note for the
 * return. The user picks a nature of operation, stock centre and payment condition, then loads
 * orders through the order finder or a product search. Each loaded order becomes a HashMap row in
 * tblNotas holding the order under "PEDIDO_COMERCIO" and its non-cancelled items under "ITENS",
 * and each item map carries a "QTDE_DEVOLVER" quantity. isValidNext checks the form and rebuilds
 * itensDevolvidos from those maps. closePanel(1) then builds a NotaFiscalPropria from the same
 * maps and returns it with the other choices in a keyed HashMap. An existing return passed to the
 * constructor is restored by showPanel and read by the order and note builders until closePanel
 * clears it.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeFinalidadeEmissao;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioItens;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.finalidademnfe.ServiceFinalidadeEmNFeImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItensPedidoComercioDevolucaoColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItensPedidoComercioDevolucaoTableModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.PedidoComercioDevolucaoColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.PedidoComercioDevolucaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own listener for the three buttons, for focus loss on the parcels field and for
 * selection changes in the nature and payment combos. The afterShow hook fills the lookup combos
 * once the panel is displayed.
 */
public class DadosPedidoComercioDevolucaoFrame extends javax.swing.JPanel implements WizardInterface, ActionListener, FocusListener,
        ItemListener, AfterShow {

    HashMap map;
    private final static TLogger logger = TLogger.get(DadosPedidoComercioDevolucaoFrame.class);
    /**
     * Return lines built by isValidNext, one per item map whose QTDE_DEVOLVER is above zero.
     * showPanel(2) resets the list to empty, and closePanel(1) hands the current list out under
     * "itensDevolvidos", so isValidNext must run before closePanel for the list to reflect the
     * table.
     */
    private List<DevolucaoPedComercioItens> itensDevolvidos;
    /**
     * Existing return being edited, or null for a new one. It is set in the constructor and read
     * by showPanel, preencherPedidos and putDadosNotaPropria. closePanel sets it to null on every
     * call, so a later showPanel on the same instance restores nothing.
     */
    private DevolucaoPedComercio devolucaoVendasPedComercio;
    /**
     * Client service looked up once from the Spring context when the class loads and shared by
     * every instance; only findClientePorCnpj uses it.
     */
    private final static ServiceClienteImpl serviceClienteImp = (ServiceClienteImpl) Context.get(ServiceClienteImpl.class);

    /**
     * Creates new form DadosPedidoComercioDevolucaoFrame
     */
    public DadosPedidoComercioDevolucaoFrame(DevolucaoPedComercio vo) {
        // initComponents must run first because every later call works on the components it
        // creates. popularComboNaturezaOperacao already queries the database here, before
        // afterShow loads the other combos.
        initComponents();
        initFields();
        initTable();
        // The Suframa controls stay hidden, but putDadosNotaPropria still copies their values into
        // the note, so the note gets the unchecked flag and the empty inscription.
        chcFaturadoSuframa.setVisible(false);
        txtInscricaoSuframa.setVisible(false);
        popularComboNaturezaOperacao();
        tblNotas.clearTable();
        tblItensNota.clearTable();
        chcCopiarEnderecoEntrega.setVisible(false);
        chcCopiarEnderecoRetirada.setVisible(false);
        // Defaults the generated note's client to the client of the source order; the other radio
        // button switches to the issuing company's own client record.
        rdbClienteNotaOrigem.setSelected(true);
        devolucaoVendasPedComercio = vo;
    }

    /**
     * Replaces the placeholder DefaultTableModel installed by initComponents with models whose
     * rows are the HashMaps built in preencherPedidos.
     */
    private void initTable() {
        tblNotas.setModel(new PedidoComercioDevolucaoTableModel(null));
        tblNotas.setColumnModel(new PedidoComercioDevolucaoColumnModel());
        tblNotas.setReadWrite();
        // Shows the items of the selected order in the item table. isValidNext and
        // putDadosNotaPropria read quantities from the "ITENS" list stored in the order rows, not
        // from tblItensNota.
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {

                HashMap h = (HashMap) tblNotas.getSelectedObject();
                // The selected object is null when no row is selected, for example right after
                // removerPedidos deletes the selected rows.
                if (h != null) {
                    List<HashMap> itens = (List<HashMap>) h.get("ITENS");
                    if (itens != null) {
                        tblItensNota.addRows(itens, false);
                    }
                }
            }
        });

        tblItensNota.setModel(new ItensPedidoComercioDevolucaoTableModel(null));
        tblItensNota.setColumnModel(new ItensPedidoComercioDevolucaoColumnModel());
        tblItensNota.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Layout: the top area has the nature, stock-centre and payment combos plus the parcels
        // field, then the button bar, the two tables side by side, the "Financeiro" box and the
        // "Nota Própria" box.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup3 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup4 = new contato.swing.ContatoButtonGroup();
        contatoPanel5 = new contato.swing.ContatoPanel();
        pnlNotaPropria = new contato.swing.ContatoPanel();
        lblModeloDocFiscal = new contato.swing.ContatoLabel();
        txtModeloDocFiscalNotaPropria = new contato.swing.ContatoTextField();
        lblDataEmissao2 = new contato.swing.ContatoLabel();
        txtDataEmissaoNotaPropria = new contato.swing.ContatoDateTextField();
        lblDataEntradaSaida = new contato.swing.ContatoLabel();
        txtDataEntradaSaidaNotaPropria = new contato.swing.ContatoDateTextField();
        contatoPanel4 = new contato.swing.ContatoPanel();
        chcFaturadoSuframa = new contato.swing.ContatoCheckBox();
        txtInscricaoSuframa = new contato.swing.ContatoTextField();
        lblSituacaoDocumento = new contato.swing.ContatoLabel();
        cmbSituacaoDocumento = new contato.swing.ContatoComboBox();
        chcCopiarEnderecoRetirada = new contato.swing.ContatoCheckBox();
        chcCopiarEnderecoEntrega = new contato.swing.ContatoCheckBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbClienteNotaOrigem = new contato.swing.ContatoRadioButton();
        rdbClienteEmpresaEmissora = new contato.swing.ContatoRadioButton();
        lblNaturezaOperacao = new contato.swing.ContatoLabel();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        lblCondicoesPagamento = new contato.swing.ContatoLabel();
        cmbCondicoesPagamento = new contato.swing.ContatoComboBox();
        lblParcelas = new contato.swing.ContatoLabel();
        txtParcelas = new contato.swing.ContatoTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new contato.swing.ContatoTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensNota = new contato.swing.ContatoTable();
        lblCondicoesPagamento1 = new contato.swing.ContatoLabel();
        cmbCentroEstoque = new contato.swing.ContatoComboBox();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnRemover = new contato.swing.ContatoButton();
        btnPesquisarPedidoComercio = new contato.swing.ContatoButton();
        btnPesquisarProduto = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        chcEstornoComissao = new contato.swing.ContatoCheckBox();
        lblDataLancamentoEstorno = new contato.swing.ContatoLabel();
        txtDataLancamentoEstorno = new contato.swing.ContatoDateTextField();
        chcBaixaDevolucao = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        add(contatoPanel5, new java.awt.GridBagConstraints());

        pnlNotaPropria.setBorder(javax.swing.BorderFactory.createTitledBorder("Nota Própria"));

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNotaPropria.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlNotaPropria.add(txtModeloDocFiscalNotaPropria, gridBagConstraints);

        lblDataEmissao2.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNotaPropria.add(lblDataEmissao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNotaPropria.add(txtDataEmissaoNotaPropria, gridBagConstraints);

        lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNotaPropria.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNotaPropria.add(txtDataEntradaSaidaNotaPropria, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFaturadoSuframa, gridBagConstraints_1);

        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 5;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtInscricaoSuframa, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlNotaPropria.add(contatoPanel4, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação de Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaPropria.add(lblSituacaoDocumento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaPropria.add(cmbSituacaoDocumento, gridBagConstraints);

        chcCopiarEnderecoRetirada.setText("Copiar endereço retirada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaPropria.add(chcCopiarEnderecoRetirada, gridBagConstraints);

        chcCopiarEnderecoEntrega.setText("Copiar endereço entrega");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaPropria.add(chcCopiarEnderecoEntrega, gridBagConstraints);

        // The two radio buttons share contatoButtonGroup2, so exactly one of them is selected; the
        // constructor selects rdbClienteNotaOrigem.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Cliente da Nota a ser gerada"));

        contatoButtonGroup2.add(rdbClienteNotaOrigem);
        rdbClienteNotaOrigem.setText("Cliente da Nota Origem");
        contatoPanel3.add(rdbClienteNotaOrigem, new java.awt.GridBagConstraints());

        contatoButtonGroup2.add(rdbClienteEmpresaEmissora);
        rdbClienteEmpresaEmissora.setText("Empresa Emissora da Nota Fiscal");
        contatoPanel3.add(rdbClienteEmpresaEmissora, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        pnlNotaPropria.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlNotaPropria, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(500, 20));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(500, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        // The label named lblCondicoesPagamento sits at gridy 3 and captions the stock-centre
        // combo at gridy 4. lblCondicoesPagamento1 at gridy 6 captions cmbCondicoesPagamento.
        lblCondicoesPagamento.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new java.awt.Dimension(500, 20));
        cmbCondicoesPagamento.setPreferredSize(new java.awt.Dimension(500, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        // The example format matches verificarTextoCondMutante, which requires every day count to
        // be followed by a semicolon, including the last.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtParcelas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(652, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(652, 200));

        // Placeholder model with four empty rows; initTable swaps it out right after construction.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(352, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(352, 200));

        tblItensNota.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensNota);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 53;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        lblCondicoesPagamento1.setText("Condições de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(lblCondicoesPagamento1, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new java.awt.Dimension(500, 20));
        cmbCentroEstoque.setPreferredSize(new java.awt.Dimension(500, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbCentroEstoque, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(130, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel8.add(btnRemover, gridBagConstraints);

        btnPesquisarPedidoComercio.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPedidoComercio.setText("Ped. Comércio");
        btnPesquisarPedidoComercio.setMinimumSize(new java.awt.Dimension(130, 20));
        btnPesquisarPedidoComercio.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel8.add(btnPesquisarPedidoComercio, gridBagConstraints);

        btnPesquisarProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarProduto.setText("Produtos");
        btnPesquisarProduto.setMinimumSize(new java.awt.Dimension(130, 20));
        btnPesquisarProduto.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel8.add(btnPesquisarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 28;
        add(contatoPanel8, gridBagConstraints);

        // The financial box holds the refund-settlement flag, the commission-reversal flag and the
        // reversal date; isValidNext requires the date only when the reversal flag is checked.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Financeiro"));

        chcEstornoComissao.setText("Estornar Comissão Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(chcEstornoComissao, gridBagConstraints);

        lblDataLancamentoEstorno.setText("Data Lançamento Estorno:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 25, 0, 3);
        contatoPanel9.add(lblDataLancamentoEstorno, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 37;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(txtDataLancamentoEstorno, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel9, gridBagConstraints);

        chcBaixaDevolucao.setText("Gerar Baixa de Devolução / Crédito (Título antecipado)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(chcBaixaDevolucao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only action 2 does anything; any other action value leaves the panel untouched. The steps
     * reset the form, apply the purchase-option defaults, check both financial flags with today's
     * reversal date, and then restore an existing return if one was given.
     */
    public void showPanel(HashMap parameters, int action) {
        if (action == 2) {
            clearNotaPropria();
            tblItensNota.clearTable();
            tblNotas.clearTable();
            itensDevolvidos = new ArrayList<DevolucaoPedComercioItens>();
            // habilitaPesquisaNotaPropriaTerceiros runs just after this and reloads the nature
            // combo with its selection cleared, so the nature chosen here does not survive. The
            // payment condition and stock centre chosen here stay until later steps replace them.
            preencherNaturezaOpAndCondicoesPagamento();
            chcBaixaDevolucao.setSelected(true);
            chcEstornoComissao.setSelected(true);
            txtDataLancamentoEstorno.setCurrentDate(new Date());
            pnlNotaPropria.setEnabled(true);
            chcBaixaDevolucao.setEnabled(true);
            chcEstornoComissao.setEnabled(true);

            habilitaPesquisaNotaPropriaTerceiros();
            // When editing, this also locks both financial checkboxes and sets the settlement flag
            // from the saved return.
            dadosDevolucaoToScreen();

            // Restores a return whose note was already generated: the combos and dates are copied
            // back from the saved note and the note panel is disabled.
            if (devolucaoVendasPedComercio != null && devolucaoVendasPedComercio.getNotaPropriaGerada() != null) {
                popularComboNaturezaOperacao();
                cmbNaturezaOperacao.setSelectedItem(devolucaoVendasPedComercio.getNotaPropriaGerada().getNaturezaOperacao());
                cmbCondicoesPagamento.setSelectedItem(devolucaoVendasPedComercio.getNotaPropriaGerada().getCondicaoPagamento());
                txtParcelas.setText(devolucaoVendasPedComercio.getNotaPropriaGerada().getParcelas());
                // Takes the stock centre from the first item of the saved note, so this branch
                // expects that note to have at least one item.
                cmbCentroEstoque.setSelectedItem((devolucaoVendasPedComercio.getNotaPropriaGerada().getItensNotaPropria().get(0)).getCentroEstoque());
                cmbSituacaoDocumento.setSelectedItem(devolucaoVendasPedComercio.getNotaPropriaGerada().getSituacaoDocumento());
                txtDataEmissaoNotaPropria.setCurrentDate(devolucaoVendasPedComercio.getNotaPropriaGerada().getDataEmissaoNota());
                txtDataEntradaSaidaNotaPropria.setCurrentDate(devolucaoVendasPedComercio.getNotaPropriaGerada().getDataEntradaSaida());
                pnlNotaPropria.setEnabled(false);
                // Rebuilds the order rows from the saved return. preencherPedidos fills each
                // QTDE_DEVOLVER from the saved return lines, matched by item identifier.
                if (devolucaoVendasPedComercio.getPedidosDevolvidos() != null && !devolucaoVendasPedComercio.getPedidosDevolvidos().isEmpty()) {
                    List<PedidoComercio> lista = new ArrayList<PedidoComercio>();
                    for (DevolucaoPedComercioPedidos d : devolucaoVendasPedComercio.getPedidosDevolvidos()) {
                        lista.add(d.getPedidoComercio());
                    }
                    preencherPedidos(lista);
                }
            }
            // These two lines run last in the action-2 path, so the commerce-order options decide
            // the final stock centre and nature, over both the defaults and any values restored
            // above.
            cmbCentroEstoque.setSelectedItem(StaticObjects.getOpcoesPedidoComercio().getCentroEstoqueDevolucaoPedido());
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesPedidoComercio().getNatOperacaoDevolucaoPedido());
        }
    }

    /**
     * Action 1 builds the note and gathers the step's results. It returns null when building the
     * note throws, and an empty map for any other action.
     */
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();

        if (action == 1) {
            try {
                // Builds the note first. If the service layer throws, the error is logged and
                // shown and null is returned before any other key is added.
                putDadosNotaPropria(h);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            }
            // Orders come from the table rows in table order; rows without an order are skipped by
            // getPedidosDevolvidos.
            h.put("pedidosDevolvidos", getPedidosDevolvidos());
            h.put("gerarBaixaDevolucao", chcBaixaDevolucao.isSelectedFlag());
            h.put("gerarLancEstornoComissao", chcEstornoComissao.isSelectedFlag());
            h.put("itensDevolvidos", itensDevolvidos);
            h.put("dataLancEstornoComissao", txtDataLancamentoEstorno.getCurrentDate());
            // The edited return is captured here, before the next statement drops the reference.
            h.put("devolucaoVendas", devolucaoVendasPedComercio);
        }

        devolucaoVendasPedComercio = null;
        return h;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and focuses
     * the offending control where one applies. An empty but non-null table passes the first check
     * and is caught later by the empty itensDevolvidos test.
     */
    public boolean isValidNext() {
        if (tblNotas.getObjects() == null) {
            DialogsHelper.showError("Informe uma Nota Própria ou uma Nota de Terceiros!");
            btnPesquisarPedidoComercio.requestFocus();
            return false;
        }
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (c == null) {
            DialogsHelper.showError("Informe a Condição de Pagamento!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        // A condition with condMutante 1 takes its parcels from the typed text, so that text and
        // its average days are checked as well.
        if (c.getCondMutante() != null && c.getCondMutante() == (short) 1) {
            if (!verificarParcelasMutantes()) {
                return false;
            }
        }
        if (chcEstornoComissao.isSelected()) {
            if (txtDataLancamentoEstorno.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de lançamento de estorno da comissão");
                txtDataLancamentoEstorno.requestFocus();
                return false;
            }
        }
        if (cmbSituacaoDocumento.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Situaçao do Documento!");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }

        // Rebuilds the return lines from scratch on every call. For example, an order whose item
        // maps hold 0, 2.5 and 0 yields a single line with quantity 2.5. A map without an order
        // item still produces a line, just without an item link.
        itensDevolvidos = new ArrayList<DevolucaoPedComercioItens>();
        for (Object ob : tblNotas.getObjects()) {
            HashMap hh = (HashMap) ob;
            List<HashMap> itens = (List<HashMap>) hh.get("ITENS");
            for (HashMap h : itens) {
                Double qtdeDevolver = (Double) h.get("QTDE_DEVOLVER");
                if (qtdeDevolver > 0) {
                    ItemPedidoComercio item = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
                    DevolucaoPedComercioItens d = new DevolucaoPedComercioItens();
                    if (item != null) {
                        d.setItemPedidoComercio(item);
                    }
                    d.setQtdeDevolver(qtdeDevolver);
                    itensDevolvidos.add(d);
                }
            }
        }

        if (itensDevolvidos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item para ser devolvido!");
            return false;
        }

        // Returns false only when some order was already used in another return and the user
        // declines to continue.
        if (existeDevolucaoPedComercioDevolvido()) {
            return false;
        }

        return true;
    }

    /**
     * This step never allows going back to the previous one.
     */
    public boolean isValidPrior() {
        return false;
    }

    /**
     * The document-model and Suframa fields are display-only; the model text is filled when the
     * nature changes. Only the three buttons, the parcels field and two of the combos report
     * events to this panel.
     */
    private void initFields() {
        txtModeloDocFiscalNotaPropria.setEnabled(false);
        txtInscricaoSuframa.setEnabled(false);
        chcFaturadoSuframa.setEnabled(false);
        btnPesquisarPedidoComercio.addActionListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnRemover.addActionListener(this);
        txtParcelas.addFocusListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        cmbCondicoesPagamento.addItemListener(this);
    }

    /**
     * Loads the payment conditions ordered by "nome", all document situations, and the stock
     * centres of the logged company. A search failure is logged and shown to the user.
     */
    @Override
    public void afterShow() {
        List objects = null;

        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }
        // The message is only informational; execution goes on and builds the combo model from the
        // same list.
        if (objects == null || objects.isEmpty()) {
            DialogsHelper.showInfo("Primeiro, cadastre as Condições de Pagamento.");
        }
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        // The payment and stock combos start with no selection. The situation combo keeps the
        // first entry that DefaultComboBoxModel selects by default.
        cmbCondicoesPagamento.setSelectedIndex(-1);

        // Only warns; the panel keeps loading even though putDadosNotaPropria later reads these
        // billing options.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            DialogsHelper.showError("Primeiro cadastre a Opção do Faturamento.");
        }

        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações de Documento." + ex.getMessage());
        }
        cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(objects.toArray()));

        try {
            objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCentroEstoque(), "empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Centros de Estoque." + ex.getMessage());
        }
        cmbCentroEstoque.setModel(new DefaultComboBoxModel(objects.toArray()));
        cmbCentroEstoque.setSelectedIndex(-1);
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * After either search, the note dates are set to today and the first situation is selected.
     * This happens whether or not any order was added.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPedidoComercio)) {
            findPedidosComercio();
            preencherDadosPedidoComercio();
        } else if (e.getSource().equals(btnPesquisarProduto)) {
            findPedidosComercioPorProdutos();
            preencherDadosPedidoComercio();
        } else if (e.getSource().equals(btnRemover)) {
            // Removal touches only the tables; itensDevolvidos is refreshed on the next
            // isValidNext.
            removerPedidos();
        }
    }

    /**
     * Searching requires a nature of operation. The chosen orders then pass through the status
     * filter in preencherTabelaPedidos and the same-client filter in preencherPedidos.
     */
    private void findPedidosComercio() {
        if (validarInsercaoPedidos()) {
            List<PedidoComercio> pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedidoComercio());
            preencherTabelaPedidos(pedidos);
        }
    }

    /**
     * Maps each chosen product line to its order, so an order appears once for each of its
     * selected items; this method does not de-duplicate them. Cancelling or choosing nothing
     * returns early.
     */
    private void findPedidosComercioPorProdutos() {
        if (validarInsercaoPedidos()) {
            List<ItemPedidoComercio> itens = PesquisaItemPedidoComercioPanel.showProdutos();
            List<PedidoComercio> pedidos = new ArrayList<PedidoComercio>();
            if (itens == null || itens.isEmpty()) {
                return;
            }
            for (ItemPedidoComercio i : itens) {
                pedidos.add(i.getPedidoComercio());
            }
            preencherTabelaPedidos(pedidos);
        }
    }

    /**
     * setSelectedIndex(0) needs the situation combo to hold at least one entry, which afterShow
     * loads.
     */
    private void preencherDadosPedidoComercio() {
        txtDataEntradaSaidaNotaPropria.setCurrentDate(new Date());
        txtDataEmissaoNotaPropria.setCurrentDate(new Date());
        cmbSituacaoDocumento.setSelectedIndex(0);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Checks a non-blank parcels text as soon as the field loses focus. The result is not used
     * here; only the messages and the field reset take effect.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            if ((txtParcelas.getText() != null) && ((txtParcelas.getText().trim().length() > 0))) {
                verificarParcelasMutantes();
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Nature changes are ignored while the combo is disabled, so selecting an item on a locked
        // combo leaves the document-model text as it was.
        if (e.getSource().equals(cmbNaturezaOperacao) && cmbNaturezaOperacao.isEnabled()) {
            naturezaOperacaoStateChanged();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    /**
     * Copies the description of the nature's fiscal document model into the read-only field.
     * Nothing changes when the selection or its model is null.
     */
    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null) {
            if (nat.getModeloDocFiscal() != null) {
                txtModeloDocFiscalNotaPropria.setText(nat.getModeloDocFiscal().getDescricao());
            }
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Enables parcel entry only for a condition whose condMutante equals 1; a null condition
     * disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {

        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == (short) 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * b sets whether parcel entry is enabled. A condition with mutanteFixa 1 then disables the
     * field again and fills in its fixed parcels. Any other case clears the text, so changing the
     * condition discards typed parcels. Example: condMutante 1 with mutanteFixa 0 gives an
     * enabled, empty field ready for typing.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == (short) 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Expects a selected condition; isValidNext checks that before calling. An unparsable text
     * shows a message and clears the field, and the average-days check then runs on the cleared
     * text. Only that helper check makes this method return false.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();

        if (condicao.getCondMutante() == (short) 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }

            // The helper decides whether the typed parcels keep the average term within the
            // condition's nrMaximoDiasMedios, and the message quotes that maximum.
            if (!Context.get(HelperCondicoesPagamento.class).validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }

            return true;
        }
        return true;
    }

    /**
     * Accepts only one or more integers, each followed by ";". Example: "30;60;90;" parses 30,
     * then 60, then 90 and returns true. "30;60" fails the trailing-semicolon test, and "30;;"
     * fails because the second segment starts at index 0. A value with a space such as " 30;"
     * fails parseInt, and an empty string fails the endsWith test.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";

        if (!parcelas.endsWith(";")) {
            return false;
        }

        // Each pass cuts off the first segment. Because the text ends with ";", the remainder
        // becomes empty after the last segment and the loop stops.
        do {
            int indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException e) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());

        } while ((parcelas.contains(";")));
        return true;
    }

    /**
     * Resetting the payment combo fires its item listener with no selection, which disables and
     * clears the parcels field. Resetting the nature combo leaves the document-model text to the
     * explicit clear below.
     */
    private void clearNotaPropria() {
        cmbNaturezaOperacao.setSelectedIndex(-1);
        cmbCentroEstoque.setSelectedIndex(-1);
        cmbCondicoesPagamento.setSelectedIndex(-1);
        cmbSituacaoDocumento.setSelectedIndex(-1);
        txtModeloDocFiscalNotaPropria.clear();
        txtParcelas.clear();
        txtDataEmissaoNotaPropria.clear();
        txtDataEntradaSaidaNotaPropria.clear();
        chcFaturadoSuframa.clear();
        txtInscricaoSuframa.clear();
    }

    /**
     * Orders can be searched only after a nature of operation is chosen.
     */
    private boolean validarInsercaoPedidos() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operação!");
            return false;
        }
        return true;
    }

    /**
     * Collects the order stored in each table row, in row order, skipping rows that have no order.
     */
    private List<PedidoComercio> getPedidosDevolvidos() {
        List<PedidoComercio> notas = new ArrayList<PedidoComercio>();
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            PedidoComercio n = (PedidoComercio) h.get("PEDIDO_COMERCIO");
            if (n != null) {
                notas.add(n);
            }
        }
        return notas;
    }

    /**
     * Applies the return defaults from the purchase-and-supply options. Each value is applied only
     * when present, and none are applied when the options object is null.
     */
    private void preencherNaturezaOpAndCondicoesPagamento() {
        OpcoesCompraSuprimentos opcoesCompra = StaticObjects.getOpcoesCompraSuprimentos();
        if (opcoesCompra != null) {
            if (opcoesCompra.getNaturezaOperacaoDevolucao() != null) {
                cmbNaturezaOperacao.setSelectedItem(opcoesCompra.getNaturezaOperacaoDevolucao());
            }
        }
        if (opcoesCompra != null) {
            if (opcoesCompra.getCondicoesPagamentoDevolucao() != null) {
                cmbCondicoesPagamento.setSelectedItem(opcoesCompra.getCondicoesPagamentoDevolucao());
            }
        }
        if (opcoesCompra != null) {
            if (opcoesCompra.getCentroEstoqueDevolucao() != null) {
                cmbCentroEstoque.setSelectedItem(opcoesCompra.getCentroEstoqueDevolucao());
            }
        }
    }

    /**
     * Keeps only orders whose statusPedido equals 1 and reports the rest with a single message.
     * Example: statuses 1, 1 and 3 keep two orders and show one error.
     */
    private void preencherTabelaPedidos(List<PedidoComercio> notas) {
        List<PedidoComercio> pedidosComercio = new ArrayList<PedidoComercio>();
        Boolean cancelada = false;

        for (PedidoComercio n : notas) {
            if (n.getStatusPedido().equals((short) 1)) {
                pedidosComercio.add(n);
            } else {
                cancelada = true;
            }
        }
        if (cancelada) {
            DialogsHelper.showError("Alguns pedidos não puderam ser adicionados pois estão abertos ou cancelados!");
        }

        preencherPedidos(pedidosComercio);
    }

    /**
     * Every row must share one client. That client comes from the first existing row, or from the
     * first incoming order when the table is empty. Example: an empty table and incoming orders A
     * (client X), B (X) and C (Y) adds A and B and reports C. Each row then gets its order and the
     * maps of its non-cancelled items.
     */
    private void preencherPedidos(List<PedidoComercio> pedidos) {

        List<PedidoComercio> lista = new ArrayList<PedidoComercio>();

        Pessoa cliente = null;
        // Only the first row is read; its order must be non-null because its client is read
        // directly.
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            PedidoComercio n = (PedidoComercio) h.get("PEDIDO_COMERCIO");
            cliente = n.getCliente();
            break;
        }
        Boolean clientesDiferentes = false;
        for (Object o : pedidos) {
            PedidoComercio n = (PedidoComercio) o;
            if (cliente == null) {
                HashMap h = new HashMap();
                h.put("PEDIDO", n);
                lista.add(n);
                cliente = n.getCliente();
            } else {
                // Uses Pessoa.equals to compare clients; orders that do not match the reference
                // client are skipped and flagged.
                if (n.getCliente().equals(cliente)) {
                    HashMap h = new HashMap();
                    h.put("PEDIDO", n);
                    lista.add(n);
                } else {
                    clientesDiferentes = true;
                }
            }
        }

        if (clientesDiferentes) {
            DialogsHelper.showError("Alguns pedidos não puderam ser adicionados, pois são de Clientes diferentes.");
        }

        List<HashMap> hashNotas = new ArrayList<HashMap>();

        for (PedidoComercio n : lista) {
            HashMap h = new HashMap();
            h.put("PEDIDO_COMERCIO", n);
            List itens = new ArrayList<HashMap>();
            for (ItemPedidoComercio i : n.getItensPedido()) {
                // Only items whose itemCancelado equals 0 become rows, each starting with a
                // quantity of zero.
                if (ToolMethods.isEquals(i.getItemCancelado(), (short) 0)) {
                    HashMap hh = new HashMap();
                    hh.put("ITEM_PEDIDO_COMERCIO", i);
                    hh.put("QTDE_DEVOLVER", 0d);
                    if (devolucaoVendasPedComercio != null) {
                        // When editing, the saved quantity of the first return line with the same
                        // item identifier replaces the zero.
                        for (DevolucaoPedComercioItens d : devolucaoVendasPedComercio.getDevolucaoItens()) {
                            if (d.getItemPedidoComercio().getIdentificador().equals(i.getIdentificador())) {
                                hh.put("QTDE_DEVOLVER", d.getQtdeDevolver());
                                break;
                            }
                        }
                    }
                    itens.add(hh);
                }
            }
            h.put("ITENS", itens);
            hashNotas.add(h);
        }

        tblNotas.addRows(hashNotas, true);
    }

    /**
     * Builds the return note under "notaPropriaGerada". When a saved note exists it is reused with
     * its item list emptied; otherwise a new note is created. Company and client come from the
     * first table row, which is enough because preencherPedidos keeps one client across all rows.
     * The note items are then built from every row's item maps.
     */
    private void putDadosNotaPropria(HashMap h) throws ExceptionService {

        NotaFiscalPropria vo = null;

        // Reads row 0 directly, so the table must hold at least one row; isValidNext ensures that
        // through its non-empty item check.
        HashMap hh = (HashMap) tblNotas.getObject(0);
        PedidoComercio pedidoComercio = (PedidoComercio) hh.get("PEDIDO_COMERCIO");

        if (devolucaoVendasPedComercio != null && devolucaoVendasPedComercio.getNotaPropriaGerada() != null) {
            vo = devolucaoVendasPedComercio.getNotaPropriaGerada();
            // Refaz os itens da nota própria.
            vo.setItensNotaPropria(new ArrayList<ItemNotaFiscalPropria>());
        } else {
            vo = new NotaFiscalPropria();
        }

        if (pedidoComercio != null) {
            vo.setEmpresa(pedidoComercio.getEmpresa());
            // Either looks up the client registered under the issuing company's own CNPJ or uses
            // the first billing unit of the order's client.
            if (rdbClienteEmpresaEmissora.isSelected()) {
                vo.setUnidadeFatCliente(findClientePorCnpj(pedidoComercio.getEmpresa().getPessoa().getComplemento().getCnpj()));
            } else {
                vo.setUnidadeFatCliente(pedidoComercio.getClientePedido().getUnidadeFatClientes().get(0));
            }

            // A null unit from the CNPJ lookup skips only these two fields.
            if (vo.getUnidadeFatCliente() != null) {
                vo.setClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
                vo.setCategoriaPessoa(vo.getUnidadeFatCliente().getCategoriaPessoa());
            }

            //Dados de transporte.
            vo.setDadosTransNfPropria(getDadosTransfNFPropria(vo));
            //Periodo emissão.
            vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo(pedidoComercio.getEmpresa()));
            //Versão NFE.
            vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            // Depends on the NF-e version set on the line above, so the two calls must stay in
            // this order.
            vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
            vo.setGrupoDocumentosRefPR(getGrupoDocRefPropria(vo));
            // Links the document-reference group back to the note, covering both a newly created
            // group and the saved one.
            vo.getGrupoDocumentosRefPR().setNotaFiscalPropria(vo);
            vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            vo.setInformarDadosReformaTributaria(Context.get(HelperOpcoesFaturamento.class).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma());
        }

        // The same date value feeds both the date and the time fields for emission and for entry
        // or exit.
        vo.setDataEmissaoNota(txtDataEmissaoNotaPropria.getCurrentDate());
        vo.setHoraEmissao(txtDataEmissaoNotaPropria.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaidaNotaPropria.getCurrentDate());
        vo.setHoraEntradaSaida(txtDataEntradaSaidaNotaPropria.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());
        vo.setValoresNfPropria(getValoresNFPropria(vo));
        vo.setNotaManual((short) 0);
        vo.setDataCadastro(new Date());
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        // The series comes from the chosen nature of operation, resolved for the logged company.
        String serie = Context.get(HelperNaturezaOperacao.class).build(vo.getNaturezaOperacao()).getSerie(StaticObjects.getLogedEmpresa());
        vo.setSerie(serie);
        vo.setIndicadorEmitente((short) 0);
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());
        vo.setFaturadoSuframa(chcFaturadoSuframa.isSelectedFlag());
        vo.setInscricaoSuframa(txtInscricaoSuframa.getText());
        // The auxiliary access key is derived from the note as filled so far, so it comes after
        // the fields above it.
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));
        vo.setUfEmbarque(null);
        vo.setLocalEmbarque(null);
        vo.setNrContrato(null);
        vo.setNotaEmpenho(null);
        vo.setNrPedidoCompra(null);
        // Marks the note's NF-e purpose as goods return.
        vo.setFinalidadeEmNFe(Context.get(ServiceFinalidadeEmNFeImpl.class).getByCodigo(EnumConstNFeFinalidadeEmissao.DEVOLUCAO_MERCADORIA));
        vo.setFormatoImpressao((short) 1);
        vo.setLiberarImpDanfe((short) 0);
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo);

        //Locais de entrega e retirada.
        vo.setInformarLocalEntregaNFPropria((short) 0);
        vo.setLocalEntregaNFPropria(null);
        vo.setInformarLocalRetiradaNFPropria((short) 0);
        vo.setLocalRetiradaNFPropria(null);

        // Reads the consumer type from the billing settings of the chosen client unit.
        vo.setIndicadorConsumidorFinal(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
        vo.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());

        vo.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(vo.getUnidadeFatCliente()).getContribuinteEstado());
        // A newly built note starts with a "not sent" reason and the status for a note not yet in
        // the tax authority's database.
        vo.setMotivo("Nota nao enviada");
        vo.setStatus(EnumConstNFeStatus.REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ.getValueShort());

        // Adds one note item for each item map that has an order item and a quantity above zero,
        // across all rows in table order.
        for (Object o : tblNotas.getObjects()) {
            HashMap hashNota = (HashMap) o;
            List<HashMap> itens = (List<HashMap>) hashNota.get("ITENS");
            for (HashMap hashItem : itens) {
                ItemPedidoComercio itemPedidoComercio = (ItemPedidoComercio) hashItem.get("ITEM_PEDIDO_COMERCIO");
                Double qtdeDevolver = (Double) hashItem.get("QTDE_DEVOLVER");
                if (qtdeDevolver > 0 && itemPedidoComercio != null) {
                    getItemFromItemPedidoComercio(vo, itemPedidoComercio, qtdeDevolver);
                }
            }
        }
        h.put("notaPropriaGerada", vo);
    }

    /**
     * A saved transport record, one with an identifier, is reused as is. Otherwise a new record
     * takes freight type and carrier from the client's billing settings, falling back to the
     * billing options for each missing value.
     */
    private DadosTransNfPropria getDadosTransfNFPropria(NotaFiscalPropria vo) {
        if (vo.getDadosTransNfPropria() != null && vo.getDadosTransNfPropria().getIdentificador() != null) {
            return vo.getDadosTransNfPropria();
        } else {
            DadosTransNfPropria d = new DadosTransNfPropria();
            if (vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete() != null) {
                d.setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
            } else {
                d.setTipoFrete(StaticObjects.getOpcoesFaturamento().getTipoFrete());
            }
            if (vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora() != null) {
                d.setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
            } else {
                d.setTransportador(StaticObjects.getOpcoesFaturamento().getTransportador());
            }
            d.setNotaFiscalPropria(vo);
            return d;
        }
    }

    /**
     * A note that already has an identifier keeps its existing reference group; a new note gets an
     * empty group.
     */
    private GrupoDocumentosRefPR getGrupoDocRefPropria(NotaFiscalPropria notaGerada) {
        if (notaGerada.getIdentificador() != null) {
            return notaGerada.getGrupoDocumentosRefPR();
        }
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        return g;
    }

    /**
     * Returns the first billing unit of the active client with this CPF/CNPJ. Otherwise it shows
     * an error and returns null.
     */
    private UnidadeFatCliente findClientePorCnpj(String cnpj) {
        Cliente cliente = serviceClienteImp.getClienteCpfCpnjAtivo(cnpj);
        if (cliente != null) {
            return cliente.getUnidadeFatClientes().get(0);
        }
        DialogsHelper.showError("Nenhum Cliente encontrado. Primeiro cadastre um Cliente para a pessoa da empresa logada no sistema!");
        return null;
    }

    /**
     * Same reuse rule as the transport data: keep the saved values record, otherwise create one
     * linked to the note.
     */
    private ValoresNfPropria getValoresNFPropria(NotaFiscalPropria vo) {
        if (vo.getValoresNfPropria() != null && vo.getValoresNfPropria().getIdentificador() != null) {
            return vo.getValoresNfPropria();
        } else {
            ValoresNfPropria v = new ValoresNfPropria();
            v.setNotaFiscalPropria(vo);
            return v;
        }
    }

    /**
     * Loads the natures whose entradaSaida equals 2 into the combo with no selection. When none
     * exist it shows a message and returns, leaving the previous model in place. Installing a new
     * model drops any earlier selection, which is why callers select a nature afterwards.
     */
    public void popularComboNaturezaOperacao() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getNaturezaOperacaoDAO().getVOClass());
            b.and().equal("entradaSaida", (short) 2);
            List lista = CoreService.executeSearch(b);
            if (lista == null || lista.isEmpty()) {
                DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de Operação de Faturamento de Entrada");
                return;
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbNaturezaOperacao.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    /**
     * Shows the order search and commission-reversal controls, checks the reversal flag, empties
     * both tables and reloads the natures.
     */
    private void habilitaPesquisaNotaPropriaTerceiros() {
        btnPesquisarPedidoComercio.setVisible(true);
        chcEstornoComissao.setVisible(true);
        chcEstornoComissao.setSelected(true);
        lblDataLancamentoEstorno.setVisible(true);
        txtDataLancamentoEstorno.setVisible(true);
        tblItensNota.clearTable();
        tblNotas.clearTable();
        popularComboNaturezaOperacao();
    }

    /**
     * Asks the NF-e emission-period service for the company's active period through the
     * "findPeriodoEmissaoNFeAtivo" operation.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo(Empresa empresa) throws ExceptionService {
        PeriodoEmissaoNFe periodo = (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findPeriodoEmissaoNFeAtivo");
        return periodo;
    }

    /**
     * Builds one note item from an order item together with its linked fiscal-book entry and a
     * single grade entry, then appends it to the note. The returned quantity fills both the item
     * and the grade, and freight, insurance and accessory percentages start at zero.
     */
    private void getItemFromItemPedidoComercio(NotaFiscalPropria vo, ItemPedidoComercio item, Double qtdeDevolver) {
        ItemNotaFiscalPropria itemNew = new ItemNotaFiscalPropria();
        ItemNotaLivroFiscal ilf = new ItemNotaLivroFiscal();
        ilf.setItemNotaFiscalPropria(itemNew);
        itemNew.setNotaFiscalPropria(vo);
        itemNew.setItemNotaLivroFiscal(ilf);
        // The item number is null when the order item has no number.
        itemNew.setNumeroItem(item.getNrItemPedido() != null ? item.getNrItemPedido().intValue() : null);
        itemNew.setFatorConversao(1D);
        itemNew.setProduto(item.getProduto());
        itemNew.setValorUnitario(item.getValorUnitario());
        itemNew.setPercDesconto(item.getPercentualDesconto());
        itemNew.setDescontoItem(item.getDescontoItem());
        // When descontoItem equals 1, the order's discount percentage becomes the informed item
        // discount; otherwise it is recorded as a prorated discount.
        if (ToolMethods.isEquals(itemNew.getDescontoItem(), (short) 1)) {
            itemNew.setPercDescontoItemInf(item.getPercentualDesconto());
        } else {
            itemNew.setPercDescontoRateado(item.getPercentualDesconto());
        }
        itemNew.setPercDespAcessoria(0.0);
        itemNew.setPercFrete(0.0);
        itemNew.setPercSeguro(0.0);
        itemNew.setQuantidadeTotal(qtdeDevolver);
        itemNew.setIndicadorTotal((short) 1);

        // The stock centre selected in the combo wins; the order item's own stock centre is used
        // only when the combo is empty.
        if (cmbCentroEstoque.getSelectedItem() != null) {
            itemNew.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
        } else {
            itemNew.setCentroEstoque(item.getCentroEstoque());
        }

        // Product value is unit price times returned quantity. Example: 12.5 × 4 gives 50.0.
        itemNew.setVrProduto(item.getValorUnitario() * qtdeDevolver);
        itemNew.setUnidadeMedida(item.getProduto().getUnidadeMedida());
        itemNew.setCest(itemNew.getProduto().getCest());
        itemNew.setNcm(itemNew.getProduto().getNcm());

        GradeItemNotaFiscalPropria gt = new GradeItemNotaFiscalPropria();
        gt.setGradeCor(item.getGradeCor());
        gt.setItemNotaFiscalPropria(itemNew);
        gt.setLoteFabricacao(item.getLoteFabricacao());
        gt.setMovimentacaoFisica(item.getMovimentarEstoque());
        gt.setQuantidade(qtdeDevolver);
        gt.setValorCusto(0.0);
        // Reads the note's entry or exit date and nature, so putDadosNotaPropria must set both
        // before adding items, as it does.
        gt.setDataEntradaSaida(itemNew.getNotaFiscalPropria().getDataEntradaSaida());
        gt.setCentroEstoque(itemNew.getCentroEstoque());
        gt.setEmpresa(vo.getEmpresa());
        gt.setFatorConversao(itemNew.getFatorConversao());
        gt.setEntradaSaida(itemNew.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
        itemNew.getGradesNotaFiscalPropria().add(gt);
        vo.getItensNotaPropria().add(itemNew);
    }

    /**
     * When editing, the financial flags are locked, the settlement flag comes from the saved
     * return and the commission flag stays as set earlier. The nature combo is locked only when
     * the saved return already has a note.
     */
    private void dadosDevolucaoToScreen() {
        if (devolucaoVendasPedComercio != null) {
            habilitaPesquisaNotaPropriaTerceiros();
            if (devolucaoVendasPedComercio.getNotaPropriaGerada() != null) {
                cmbNaturezaOperacao.setEnabled(false);
            }
            chcBaixaDevolucao.setEnabled(false);
            chcEstornoComissao.setEnabled(false);
            chcBaixaDevolucao.setSelectedFlag(devolucaoVendasPedComercio.getGerarTituloBaixaDevolucao());
        }
    }

    /**
     * Asks the service whether each row's order was used in another return and lists the matching
     * identifiers. Returns true, which blocks the step, only when the user answers anything other
     * than yes. A service error is logged and shown, and that order counts as not found.
     */
    private boolean existeDevolucaoPedComercioDevolvido() {
        StringBuilder sb = new StringBuilder();
        Boolean achou = false;
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            PedidoComercio n = (PedidoComercio) h.get("PEDIDO_COMERCIO");
            if (n != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("pedidoComercio", n);
                    DevolucaoPedComercioPedidos d = (DevolucaoPedComercioPedidos) CoreServiceFactory.getServiceDevolucaoPedComercio().execute(r, "existePedComercioDevolvido");
                    if (d != null) {
                        achou = true;
                        // Each identifier is followed by ", ", so ids 10 and 12 read "10, 12, " in
                        // the question.
                        sb.append(d.getPedidoComercio().getIdentificador());
                        sb.append(", ");
                    }
                } catch (ExceptionService ex) {
                    logger.error("Erro ao pesquisar por Devoluções. " + ex.getMessage());
                    DialogsHelper.showError("Erro ao pesquisar por Devoluções. " + ex.getMessage());
                }
            }
        }
        if (achou) {
            StringBuilder s = new StringBuilder();
            s.append("O Pedido Comercio nr: ");
            s.append(sb.toString());
            s.append(" já foi utilizado em outra Devolução. Deseja continuar mesmo assim?");

            int question = DialogsHelper.showQuestion(s.toString());
            if (question == JOptionPane.YES_OPTION) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void setFinanceiro(boolean gerarFinanceiro) {
        if (!gerarFinanceiro) {
            chcBaixaDevolucao.setSelected(gerarFinanceiro);
            chcEstornoComissao.setSelected(gerarFinanceiro);
        }
    }

    /**
     * Clears the item table as well, since it may still show items of a removed order.
     */
    private void removerPedidos() {
        tblNotas.deleteSelectedRowsFromStandardTableModel(true);
        tblItensNota.clearTable();
    }

    /**
     * Applies the commerce-order defaults for stock centre and nature, then locks each combo whose
     * block option equals 1. Nothing here unlocks them again. A locked nature combo also stops
     * updating the document-model text, because itemStateChanged ignores it.
     */
    public void setarNatOperacaoAndCentroEstoque() {
        cmbCentroEstoque.setSelectedItem(StaticObjects.getOpcoesPedidoComercio().getCentroEstoqueDevolucaoPedido());
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesPedidoComercio().getNatOperacaoDevolucaoPedido());
        if (StaticObjects.getOpcoesPedidoComercio().getBloquearNatOperacaoDevolucaoPedido().equals((short) 1)) {
            cmbNaturezaOperacao.setEnabled(false);
            cmbNaturezaOperacao.setReadOnly();
        }
        if (StaticObjects.getOpcoesPedidoComercio().getBloquearCentroEstoqueDevolucaoPedido().equals((short) 1)) {
            cmbCentroEstoque.setEnabled(false);
            cmbCentroEstoque.setReadOnly();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisarPedidoComercio;
    private contato.swing.ContatoButton btnPesquisarProduto;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoCheckBox chcBaixaDevolucao;
    private contato.swing.ContatoCheckBox chcCopiarEnderecoEntrega;
    private contato.swing.ContatoCheckBox chcCopiarEnderecoRetirada;
    private contato.swing.ContatoCheckBox chcEstornoComissao;
    private contato.swing.ContatoCheckBox chcFaturadoSuframa;
    protected contato.swing.ContatoComboBox cmbCentroEstoque;
    protected contato.swing.ContatoComboBox cmbCondicoesPagamento;
    protected contato.swing.ContatoComboBox cmbNaturezaOperacao;
    protected contato.swing.ContatoComboBox cmbSituacaoDocumento;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoButtonGroup contatoButtonGroup3;
    private contato.swing.ContatoButtonGroup contatoButtonGroup4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    protected contato.swing.ContatoLabel lblCondicoesPagamento;
    protected contato.swing.ContatoLabel lblCondicoesPagamento1;
    private contato.swing.ContatoLabel lblDataEmissao2;
    private contato.swing.ContatoLabel lblDataEntradaSaida;
    private contato.swing.ContatoLabel lblDataLancamentoEstorno;
    protected contato.swing.ContatoLabel lblModeloDocFiscal;
    private contato.swing.ContatoLabel lblNaturezaOperacao;
    private contato.swing.ContatoLabel lblParcelas;
    protected contato.swing.ContatoLabel lblSituacaoDocumento;
    private contato.swing.ContatoPanel pnlNotaPropria;
    /**
     * When selected, putDadosNotaPropria bills the note to the client registered under the issuing
     * company's own CNPJ.
     */
    private contato.swing.ContatoRadioButton rdbClienteEmpresaEmissora;
    private contato.swing.ContatoRadioButton rdbClienteNotaOrigem;
    /**
     * Shows the item maps of the order row selected in tblNotas.
     */
    private contato.swing.ContatoTable tblItensNota;
    /**
     * Each row is a HashMap with "PEDIDO_COMERCIO" and "ITENS"; validation, order collection and
     * note building all read from these rows.
     */
    private contato.swing.ContatoTable tblNotas;
    protected contato.swing.ContatoDateTextField txtDataEmissaoNotaPropria;
    protected contato.swing.ContatoDateTextField txtDataEntradaSaidaNotaPropria;
    protected contato.swing.ContatoDateTextField txtDataLancamentoEstorno;
    private contato.swing.ContatoTextField txtInscricaoSuframa;
    private contato.swing.ContatoTextField txtModeloDocFiscalNotaPropria;
    /**
     * Holds day offsets such as "30;60;90;", editable only for a condition whose condMutante
     * equals 1 and whose mutanteFixa is not 1.
     */
    private contato.swing.ContatoTextField txtParcelas;
    // End of variables declaration//GEN-END:variables
}
