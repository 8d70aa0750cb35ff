/*
 * Lets the user match each item of a third-party NF-e XML to open purchase order (OC) lines and
 * builds the incoming invoice from that match, as a wizard step. showPanel parses the XML det
 * elements into HashMap rows, attaches the supplier's de-para record and fills each row's "itens"
 * list with OC lines found first by xPed/nItemPed, then by the de-para product, splitting the XML
 * quantity across them. isValidNext checks every row; closePanel saves the de-para records,
 * imports the invoice, applies conversion factors, taxes and fiscal books, and returns the
 * parameter map. The param map stored by showPanel is read by closePanel and every quantity-mode
 * check, so showPanel must run first.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.constants.enums.opcoescompra.EnumConstOpCompraTpImpFatorConv;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemRecepcaoXMLColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemRecepcaoXMLTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Wizard panel: getViewComponent returns the panel itself, getDescription an empty string,
 * isValidNext runs the full per-row validation and isValidPrior always returns true.
 */
public class ItemRecepcaoXMLFrame extends JPanel implements WizardInterface {

    private ContatoButton btnLimparConversao;
    private ContatoButton btnRecarregarConversao;
    private ContatoButton btnRecarregarNatOp;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblItensOrdemCompra;
    private ContatoTable tblItensXML;
    /**
     * Parameter map from the wizard, stored by showPanel and returned by closePanel; its flags are
     * Shorts compared with 1, and it also carries "xml" (an XMLNfeTerceiros), "fornecedor" and
     * "utilizaQtdOCSemConversao".
     */
    private HashMap param;
    /**
     * NF-e namespace used in every getChild/getChildText lookup on the XML; an element outside
     * this namespace is not found, and getChild then returns null.
     */
    private Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
    /**
     * Set only in closePanel from param; showPanel and the row maps use their own supplier
     * references read from the same "fornecedor" key.
     */
    private Fornecedor fornecedor;

    private static final TLogger logger = TLogger.get(ItemRecepcaoXMLFrame.class);

    public ItemRecepcaoXMLFrame() {

        // initComponents builds the generated layout with placeholder models and initTable then
        // replaces both table models; showPanel calls initTable again to start from empty tables.
        initComponents();
        initTable();
        this.tblItensXML.setProcessFocusFirstCell(false);
        // With no row sorter the upper table keeps the rows in the order of the det elements in
        // the XML.
        this.tblItensXML.setRowSorter(null);


    }

    /**
     * Runs the checks for each upper-table row in turn and stops at the first failure, the failing
     * check having already shown its dialog; an empty table is rejected up front. Per row the
     * order is quantity total, product and nature match, shared OC line balance, then fiscal model
     * validity.
     */
    private boolean validarDePara() {
        List lista = tblItensXML.getObjects();
        if (lista.isEmpty()) {
            DialogsHelper.showError("Nenhum item do XML foi carregado.");
            return false;
        }
        for (Object o : lista) {
            HashMap h = (HashMap) o;
            Double quantidade = (Double) h.get("quantidade");
            String descricaoProduto = (String) h.get("descricaoProduto");
            String codigoProduto = (String) h.get("codigoProduto");
            NaturezaOperacao naturezaOperacao = (NaturezaOperacao) h.get("naturezaOperacao");
            ModeloFiscal modeloFiscal = (ModeloFiscal) h.get("modeloFiscal");
            Produto produto = (Produto) h.get("produto");
            Fornecedor fornecedor = (Fornecedor) h.get("fornecedor");
            // "produto", "naturezaOperacao" and "modeloFiscal" are written into the row when an OC
            // line is matched; the other keys come from getCodigosProdutosXML.
            List<HashMap> itens = (List) h.get("itens");
            if (!validarQtdXMLOC(quantidade, descricaoProduto, codigoProduto, itens)) {
                return false;
            }

            if (!validarDados(h, itens)) {
                return false;
            }

            // Receives the whole list so this row's OC lines can be compared against the OC lines
            // of every other row.
            if (!validarQuantidadeItensOrdemCompra(h,lista)){
                return false;
            }

            DeParaFornecedorItem dePara = (DeParaFornecedorItem) h.get("dePara");

            ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) Context.get(ServiceModeloFiscalImpl.class);


            // Asks the fiscal model service whether the row's modeloFiscal still fits this
            // product, the supplier's category, state, CNPJ, state-taxpayer and Suframa data, the
            // nature of operation and the logged company; a null answer rejects the row and the
            // user must search the model again.
            ModeloFiscal mod = service.getModeloCondValida(produto, fornecedor.getCategoriaPessoa(),
                    fornecedor.getPessoa().getEndereco().getCidade().getUf(), naturezaOperacao,
                    fornecedor.getPessoa().getComplemento().getCnpj(), fornecedor.getPessoa().getComplemento().getContribuinteEstado(),
                    fornecedor.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa(), modeloFiscal);
            boolean retValue = mod != null;
            if (retValue == false) {
                DialogsHelper.showError("Modelo Fiscal inválido para esta operação. Pesquise novamente o modelo.");
                return false;
            }
        }
        return true;
    }

    /**
     * Compares each OC line of the row with the row's product and nature of operation. A different
     * product is refused only when the purchase option PermitirDiferentesProdutosOCNoMesmoItemXML
     * equals 0; with any other value it passes silently. A different nature asks the user, and any
     * answer other than 0 stops validation.
     */
    private boolean validarDados(HashMap h, List<HashMap> itens) {
        Produto produto = (Produto) h.get("produto");
        NaturezaOperacao natureza = (NaturezaOperacao) h.get("naturezaOperacao");
        ModeloFiscal modelo = (ModeloFiscal) h.get("modeloFiscal");
        String descricaoProduto = (String) h.get("descricaoProduto");

        for (HashMap hh : itens) {
            GradeItemOrdemCompra itemOC = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
            if (!ToolMethods.isEquals(itemOC.getItemOrdemCompra().getProduto(), produto)) {
                if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getPermitirDiferentesProdutosOCNoMesmoItemXML(), (short) 0)) {
                    DialogsHelper.showInfo("Os produtos informados pelos itens das OC são diferentes para o item " + descricaoProduto);
                    return false;
                }
            }

            if (!ToolMethods.isEquals(itemOC.getItemOrdemCompra().getNaturezaOperacao(), natureza)) {
                int pop = DialogsHelper.showQuestion("O natureza de operação selecionada e os itens das OC são diferentes, deseja continuar assim mesmo? Item " + descricaoProduto);
                if (pop != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Turns each row that has a de-para record into an ItemXMLDePara for the invoice import,
     * persisting the record first. Rows without "dePara", or with an empty "itens" list, produce
     * nothing, so the result may be empty. On ExceptionService the error is shown and null is
     * returned, which closePanel takes as the signal to skip the import.
     */
    private List<ItemXMLDePara> saveDePara(List itensXML, Fornecedor fornecedor) {
        List<ItemXMLDePara> listDePara = new ArrayList<ItemXMLDePara>();
        try {
            for (Object o : itensXML) {
                HashMap h = (HashMap) o;
                DeParaFornecedorItem d = (DeParaFornecedorItem) h.get("dePara");
                Integer nrItem = (Integer) h.get("nItem");
                if (d != null) {
                    List<HashMap> itens = (List) h.get("itens");
                    Produto produto = (Produto) h.get("produto");
                    NaturezaOperacao natureza = (NaturezaOperacao) h.get("naturezaOperacao");
                    ModeloFiscal modelo = (ModeloFiscal) h.get("modeloFiscal");
                    // Somente o primeiro item de OC define o de-para do item do XML
                    Iterator iterator = itens.iterator();
                    if (iterator.hasNext()) {
                        HashMap hh = (HashMap) iterator.next();
                        GradeItemOrdemCompra itemOC = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                        // The record takes its product and unit conversion from that first OC line
                        // but its nature of operation from the row, which the user can change in
                        // the upper table.
                        d.setProdutoEntrada(itemOC.getItemOrdemCompra().getProduto());
                        d.setNaturezaOperacao(natureza);
                        d.setItemUnidMedFatorConversao((ItemUnidadeMedida) hh.get("itemUnidadeMedida"));
                        d.setEmpresa(StaticObjects.getLogedEmpresa());
                        // The instance returned by simpleSave replaces d, so the ItemXMLDePara
                        // below refers to what the save returned.
                        d = (DeParaFornecedorItem) Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedorItem(), d);
                        ItemXMLDePara i = new ItemXMLDePara();
                        i.setFornecedor(fornecedor);
                        i.setDeParaFornecedorItem(d);
                        i.setModeloFiscal(modelo);
                        i.setNaturezaOperacao(natureza);
                        i.setNrItem(nrItem);
                        // The cost center comes from the OC item's requisition cost center, not
                        // from the XML.
                        i.setCentroCusto(itemOC.getItemOrdemCompra().getCentroCustoReq());
                        listDePara.add(i);
                    }
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
            return null;
        }
        return listDePara;
    }


    private void initTable() {
        // Upper-table model with two additions to the parent model's behaviour: fiscal model edits
        // are pushed to the OC items, and button clicks refresh the lower table.
        tblItensXML.setModel(new ItemRecepcaoXMLTableModel(new ArrayList<HashMap>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Column 7 is the fiscal-model column (recarregarNaturezas installs its combo
                // editor); the chosen model is copied to the OC item of every line of the selected
                // row, and the lower table is repainted to show it.
                switch (column) {
                    case 7:
                        ModeloFiscal modeloFiscal = (ModeloFiscal) aValue;
                        int index = tblItensXML.getSelectedRow();
                        if (index > -1) {
                            HashMap tit = (HashMap) tblItensXML.getSelectedObject();
                            if (tit != null) {
                                List<HashMap> dados = (List) tit.get("itens");
                                for (HashMap h : dados) {
                                    GradeItemOrdemCompra vo = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
                                    vo.getItemOrdemCompra().setModeloFiscal(modeloFiscal);
                                }
                            }
                        }
                        tblItensOrdemCompra.repaint();
                        break;
                }
            }

            // After the model's own handling of a button click (columns 4 and 5), the lower table
            // is revalidated and its model fires a full data change, so it redraws the OC lines it
            // currently shows.
            @Override
            public void action(JTable table, int row, int column) {
                super.action(table, row, column);
                tblItensOrdemCompra.revalidate();
                ((ItemOrdemCompraTableModel) tblItensOrdemCompra.getModel()).fireTableDataChanged();
            }
        });
        tblItensXML.setColumnModel(new ItemRecepcaoXMLColumnModel());
        tblItensXML.setReadWrite();
        tblItensXML.setGetOutTableLastCell(false);
        tblItensXML.setProcessFocusFirstCell(false);
        // Button columns 4 ("O.C.") and 5 ("Cod. Barras") report their clicks to the upper model,
        // which must implement ContatoButtonColumnListener for these casts to succeed.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItensXML, 4, "O.C.");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItensXML.getModel());
		
		ContatoButtonColumn btCB = new ContatoButtonColumn(tblItensXML, 5, "Cod. Barras");
		btCB.setButtonColumnListener((ContatoButtonColumnListener) tblItensXML.getModel());

        // Selecting an upper row loads its "itens" list into the lower table; when the selection
        // is cleared (index -1) the lower table keeps the lines it had.
        tblItensXML.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItensXML.getSelectedRow();
                if (index > -1) {
                    HashMap tit = (HashMap) tblItensXML.getSelectedObject();
                    if (tit != null) {
                        List dados = (List) tit.get("itens");
                        tblItensOrdemCompra.addRows(dados, false);
                    }
                }
            }
        });

        // Lower-table model: the row map is fetched before the edit is stored, and afterwards
        // calcularConversao recomputes "qtdConvertida", so the converted quantity follows every
        // change of quantity or unit made in this table.
        tblItensOrdemCompra.setModel(new ItemOrdemCompraTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {

                HashMap h = (HashMap) this.getObject(row);
                super.setValueAt(aValue, row, column);
                calcularConversao(h);
            }
        });
        tblItensOrdemCompra.setColumnModel(new ItemOrdemCompraColumnModel());
        tblItensOrdemCompra.setReadWrite();
        this.tblItensXML.setProcessFocusFirstCell(false);
        this.tblItensXML.setRowSorter(null);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        btnRecarregarNatOp = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensXML = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnLimparConversao = new ContatoButton();
        btnRecarregarConversao = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblItensOrdemCompra = new ContatoTable();

        setLayout(new GridBagLayout());

        // Vertical split: the top half holds the XML items and the button that reloads natures,
        // the bottom half the OC lines with the remove and conversion buttons.
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoLabel1.setText("Natureza operação e modelo fiscal serão preenchidos/sugeridos após o preenchimento dos itens das Ordens de compra");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        btnRecarregarNatOp.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRecarregarNatOp.setText("Recarregar Natureza de Op.");
        btnRecarregarNatOp.setMinimumSize(new Dimension(250, 20));
        btnRecarregarNatOp.setPreferredSize(new Dimension(250, 20));
        btnRecarregarNatOp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecarregarNatOpActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRecarregarNatOp, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model; initTable replaces it with ItemRecepcaoXMLTableModel before any data
        // is shown.
        tblItensXML.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItensXML);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnLimparConversao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimparConversao.setText("Limpar Conversão");
        btnLimparConversao.setMinimumSize(new Dimension(160, 20));
        btnLimparConversao.setPreferredSize(new Dimension(160, 20));
        btnLimparConversao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparConversaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(btnLimparConversao, gridBagConstraints);

        btnRecarregarConversao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRecarregarConversao.setText("Recarregar Conversão");
        btnRecarregarConversao.setMinimumSize(new Dimension(200, 20));
        btnRecarregarConversao.setPreferredSize(new Dimension(200, 20));
        btnRecarregarConversao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecarregarConversaoActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRecarregarConversao, new GridBagConstraints());
        btnRecarregarConversao.getAccessibleContext().setAccessibleParent(contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(375, 275));

        tblItensOrdemCompra.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblItensOrdemCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * The button handlers only delegate to the private methods further down.
	 */
	private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
		removerItemOC();
	}//GEN-LAST:event_btnRemoverActionPerformed

    private void btnLimparConversaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparConversaoActionPerformed
        limparConversao();
    }//GEN-LAST:event_btnLimparConversaoActionPerformed

    private void btnRecarregarNatOpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRecarregarNatOpActionPerformed
        recarregarNaturezas();
    }//GEN-LAST:event_btnRecarregarNatOpActionPerformed

    private void btnRecarregarConversaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRecarregarConversaoActionPerformed
        recarregarFatores();
    }//GEN-LAST:event_btnRecarregarConversaoActionPerformed

    /**
     * Installs fresh nature-of-operation and fiscal-model combo editors, taken from the column
     * model, on columns 6 and 7. The loop body does not use i, so the editors are set once per
     * row, and nothing happens when the table has no rows.
     */
    private void recarregarNaturezas() {
        btnRecarregarNatOp.requestFocus();
        for (int i = 0; i < tblItensXML.getRowCount(); i++) {
            tblItensXML.getColumnModel().getColumn(6).setCellEditor(((ItemRecepcaoXMLColumnModel) tblItensXML.getColumnModel()).getComboNaturezaOperacao());
            tblItensXML.getColumnModel().getColumn(7).setCellEditor(((ItemRecepcaoXMLColumnModel) tblItensXML.getColumnModel()).getComboModelosFiscais());
            tblItensXML.repaint();
        }
    }

    /**
     * Replaces the product of each OC line in the lower table with the instance returned by
     * ServiceProdutoImpl.refresh; maps without a gradeItemOrdemCompra are skipped. The lower table
     * only holds the selected XML row's lines, so other rows are left as they were.
     */
    private void recarregarFatores() {
        btnRecarregarConversao.requestFocus();
        ServiceProdutoImpl serviceProduto = (ServiceProdutoImpl) ConfApplicationContext.getBean(ServiceProdutoImpl.class);
        for (Object object : tblItensOrdemCompra.getObjects()) {
            HashMap hh = (HashMap) object;
            if (hh.containsKey("gradeItemOrdemCompra")) {
                GradeItemOrdemCompra grade = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                if (grade != null) {
                    grade.getItemOrdemCompra().setProduto((Produto) serviceProduto.refresh(grade.getItemOrdemCompra().getProduto()));
                }
            }
        }
        tblItensOrdemCompra.repaint();
    }

    /**
     * Loads the step only when action is 1; other actions just store the parameters. The de-para
     * records come from the "getDeParaItens" service, then the XML is parsed, OC lines are matched
     * and the rows are added. IO, JDOM and service errors are logged and shown, and the upper
     * table then stays empty, since rows are only added once parsing and matching succeed.
     */
    public void showPanel(HashMap parameters, int action) {
        this.param = parameters;

        if (action == 1) {
            try {
                // New models on every load, so rows from an earlier visit are dropped.
                initTable();

                // respeitarValoresXML and respeitarLoteFabricacao are unboxed when compared with 1
                // in getCodigosProdutosXML, so a null there throws; a null formatarCodigoBarras
                // counts as off.
                Short respeitarValoresXML = (Short) parameters.get("respeitarValoresXML");
                Short respeitarLoteFabXML = (Short) parameters.get("respeitarLoteFabricacao");
                Short formatarCodigoBarras = (Short) parameters.get("formatarCodigoBarras");
                XMLNfeTerceiros dr = (XMLNfeTerceiros) parameters.get("xml");
                Fornecedor fornecedor = (Fornecedor) parameters.get("fornecedor");

                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("xml", dr.getConteudoXML());
                r.setAttribute("sincronizar.cod.produto", parameters.get("sincronizar.cod.produto"));
                r.setAttribute("formatarCodigoBarras", formatarCodigoBarras);
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
                List dePara = (List) ServiceFactory.getServiceDeParaItemEstFornecedor().execute(r, "getDeParaItens");

                List itensXML = getCodigosProdutosXML(dr.getConteudoXML(), dePara, respeitarValoresXML, respeitarLoteFabXML, formatarCodigoBarras);
                // Fills each row's "itens" list in place.
                getOrdensComprasAbertasPorFornecedor(fornecedor, itensXML);
                tblItensXML.addRows(itensXML, false);
                // Selecting the first row makes the selection listener fill the lower table with
                // its OC lines.
                tblItensXML.setSelectRows(0, 0);
            } catch (IOException | JDOMException | ExceptionService | ExceptionJDom ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * With action 0 the parameters are returned untouched. Otherwise the de-para records are
     * saved, the invoice is imported unless the quantity mode follows the OC or saving failed, and
     * each row is reduced to its OC lines with a positive quantity under "itensXML"; only action 1
     * also sets the receipt quantities. h is the same map as param, so every put below changes
     * param too.
     */
    public HashMap closePanel(int action) {
        HashMap h = param;
        if (action == 0) {
            return h;
        }
        fornecedor = (Fornecedor) param.get("fornecedor");

        // Saved even in the OC-quantity mode, where the import below is skipped.
        List<ItemXMLDePara> dePara = saveDePara(tblItensXML.getObjects(), fornecedor);

        XMLNfeTerceiros xml = (XMLNfeTerceiros) param.get("xml");
        Short respeitarValoresXML = (Short) param.get("respeitarValoresXML");
        Short modoCalculoIcmsSt = (Short) param.get("modoCalculoIcmsSt");
        Short naoRatearVlrAgregado = (Short) param.get("naoRatearValoresAgregado");
        Short stInfluenciaTotNota = (Short) param.get("stInfluenciaTotNota");
        Short respeitarLoteFabricacao = (Short) param.get("respeitarLoteFabricacao");
        Short buscarValorInformadoNota = (Short) param.get("buscarValorInformadoNota");
        // Always 1 here, unlike the other flags, which come from param.
        Short descartarTitulosXml = (short) 1;
        Short respeitarImpostos = (Short) param.get("respeitarImpostos");
        Short pisCofinsIgNota = (Short) param.get("pisCofinsIgNota");
        Short respeitarValoresAcessoriosXML = (Short) param.get("respeitarValoresAcessorios");

        // An empty de-para list still reaches the import; only null, from a failed save, skips it.
        if (!utilizaQtdOCSemConversao() && dePara != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("xml", xml.getConteudoXML());
            r.setAttribute("importarStRet", param.get("importarStRet"));
            r.setAttribute("dePara", dePara);
            r.setAttribute("respeitarValoresAcessorios", respeitarValoresAcessoriosXML);
            r.setAttribute("naoRatearVlrAgregado", naoRatearVlrAgregado);
            r.setAttribute("pisCofinsIgNota", pisCofinsIgNota);
            r.setAttribute("modoCalculoIcmsSt", modoCalculoIcmsSt);
            r.setAttribute("buscarValorInformadoNota", buscarValorInformadoNota);
            r.setAttribute("descartarTitulosXml", descartarTitulosXml);
            r.setAttribute("stInfluenciaTotNota", stInfluenciaTotNota);
            r.setAttribute("respeitarImpostos", respeitarImpostos);


            // Payment terms come from the first XML item's first OC line. With an empty item table
            // get(0) throws IndexOutOfBoundsException.
            Map<String, Object> itensXml = (Map<String, Object>) tblItensXML.getObjects().get(0);

            List<Map<String, Object>> itens = (List<Map<String, Object>>) itensXml.get("itens");

            // First non-null OC grade among the first row's lines; an empty "itens" list gives
            // null and falls back to the option defaults below.
            GradeItemOrdemCompra ioc = itens.stream().map(item -> (GradeItemOrdemCompra) item.get("gradeItemOrdemCompra"))
                    .filter(Objects::nonNull).findFirst().orElse(null);

            if (ToolMethods.isNotNull(ioc) && ToolMethods.isNotNull(ioc.getItemOrdemCompra()) && ToolMethods.isNotNull(ioc.getItemOrdemCompra().getOrdemCompra())) {
                OrdemCompra ordemCompra = ioc.getItemOrdemCompra().getOrdemCompra();
                // Both keys get the OC's payment condition; "parcelas" is only set when an OC is
                // found.
                r.setAttribute("condicaoPagamento", ordemCompra.getCondicaoPagamento());
                r.setAttribute("condicoesPagamento", ordemCompra.getCondicaoPagamento());
                r.setAttribute("parcelas", ordemCompra.getParcelas());
            } else {
                r.setAttribute("condicaoPagamento", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML());
                r.setAttribute("condicoesPagamento", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML());
            }
            r.setAttribute("respeitarLoteFabricacao", respeitarLoteFabricacao);
            NotaFiscalTerceiros notaTerceiros = null;
            try {
                notaTerceiros = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "importarNota");
                // Factors and units go onto the invoice items first, taxes are then computed on
                // those items, and the fiscal books summary is built last from the taxed items. On
                // any of the caught exceptions "notaTerceiros" is not added, and the step still
                // goes on to build "itensXML".
                if (notaTerceiros != null) {
                    recalcularItensFatorConversao(notaTerceiros);
                    calcularImpostos(notaTerceiros, naoRatearVlrAgregado);
                    calcularLivrosFiscais(notaTerceiros);
                    h.put("notaTerceiros", notaTerceiros);
                }
            } catch (ExceptionService | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar a nota fiscal! \n" + ex.getMessage());
            }
        }
        // Runs after the import, so recalcularItensFatorConversao still saw every OC line,
        // including the zero-quantity lines that are dropped here.
        h.put("itensXML", getItensXML(tblItensXML.getObjects(), respeitarValoresXML, modoCalculoIcmsSt, stInfluenciaTotNota));
        if (action == 1) {
            // Runs on the already filtered lists, so only the kept lines receive the receipt keys.
            definirQtdFator();
        }

        return h;
    }

    public boolean isValidNext() {
        return validarDePara();
    }

    public boolean isValidPrior() {
        return true;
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
     * Builds one map per det element of infNFe, reached through the root's NFe child. With
     * formatarCodigoBarras at 1 the product code goes through ToolString.removerZerosAEsquerda
     * before the de-para lookup. qCom and nItem are parsed with the Double and Integer
     * constructors, so a non-numeric value throws NumberFormatException, which showPanel does not
     * catch. "itens" starts empty and is replaced during OC matching.
     */
    private List<HashMap> getCodigosProdutosXML(String xml, List dePara, Short respeitarValoresXML, Short respeitarLoteFabXml, Short formatarCodigoBarras) throws IOException, JDOMException, ExceptionJDom {

        SAXBuilder builder = new SAXBuilder();
        Document d = null;
        d = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
        Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
        List<HashMap> itens = new ArrayList<HashMap>();
        List produtos = inf.getChildren("det", n);
        for (Object o : produtos) {
            Element det = (Element) o;
            Element prod = det.getChild("prod", n);
            Double qtde = new Double(prod.getChildText("qCom", n));
            String descricao = prod.getChildText("xProd", n);
            String codigo = prod.getChildText("cProd", n);
            if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                codigo = ToolString.removerZerosAEsquerda(codigo);
            }
            // Both unit keys start as the XML's uCom.
            String unidMedida = prod.getChildText("uCom", n);
            String xPed = prod.getChildText("xPed", n);
            String nItemPed = prod.getChildText("nItemPed", n);
            List lotes = prod.getChildren("rastro", n);
            HashMap h = new HashMap();
            h.put("descricaoProduto", descricao);
            h.put("unidadeMedidaXML", unidMedida);
            h.put("codigoProduto", codigo);
            h.put("unidMedidaProduto", unidMedida);
            h.put("quantidade", qtde);
            h.put("xPed", xPed);
            h.put("nItemPed", nItemPed);
            // The supplier is read from param here, the same "fornecedor" entry showPanel reads.
            h.put("fornecedor", ((Fornecedor) param.get("fornecedor")));
            h.put("itens", new ArrayList<HashMap>());
            h.put("dePara", getDeParaFornecedor(codigo, (Fornecedor) param.get("fornecedor"), (List<DeParaFornecedorItem>) dePara));
            h.put("nItem", new Integer(det.getAttribute("nItem").getValue()));
            // ICMS ST values are only read when respeitarValoresXML is 1; getItensXML later copies
            // them onto the OC lines.
            if (respeitarValoresXML == 1) {
                setValoresXMLItem(det, h);
            }
            if (respeitarLoteFabXml == 1 && lotes != null && !lotes.isEmpty()) {
                h.put("lotesFab", getLotes(lotes));
            }
            itens.add(h);
        }
        return itens;
    }

    /**
     * Two passes over all rows. The first resets each row's "itens" and adds the OC line named by
     * xPed and nItemPed when both are present. Only then does the second search open OC lines by
     * the de-para product for rows not yet fully covered, so it can count what the first pass took
     * and skip lines already added. Example: XML quantity 10 with 4 taken by the xPed line leaves
     * 6 for the product search.
     */
    private void getOrdensComprasAbertasPorFornecedor(Fornecedor fornecedor, List itensXML) throws ExceptionService {

        for (Object o : itensXML) {
            HashMap h = (HashMap) o;
            List<HashMap> itens = new ArrayList<HashMap>();
            h.put("itens", itens);
            String xPed = (String) h.get("xPed");
            String nItemPed = (String) h.get("nItemPed");
            if (xPed != null && nItemPed != null) {
                getOrdemCompraAbertaViaInfoXML(h, xPed, nItemPed, fornecedor);
            }
        }

        for (Object o : itensXML) {
            HashMap h = (HashMap) o;
            DeParaFornecedorItem dePara = (DeParaFornecedorItem) h.get("dePara");
            if (!itemXMLTodoRecepcionado(h)) {
                getOrdemCompraAbertaViaProduto(h, dePara, fornecedor);
            }
        }

    }

    private Double getQuantidadeItensOC(List<HashMap> itens, boolean calcFat) {
        Double qtde = 0.0;
        for (HashMap hash : itens) {

            ItemUnidadeMedida item = (ItemUnidadeMedida) hash.get("itemUnidadeMedida");
            Double qt = (Double) hash.get("qtdRecepionada");
            if (calcFat && item != null) {
                qtde += qt * item.getFatorConversao();
            } else {
                qtde += qt;
            }
        }
        return ToolFormatter.arrredondarNumero(qtde, 6);
    }

    /**
     * Linear search for the record with an equal supplier and the same code; the first match wins,
     * and null means no mapping, which leaves the row out of the product search and of saveDePara.
     */
    private DeParaFornecedorItem getDeParaFornecedor(String codigo, Fornecedor fornecedor, List<DeParaFornecedorItem> dePara) {
        for (DeParaFornecedorItem d : dePara) {
            if (d.getDeParaFornecedor().getFornecedor().equals(fornecedor) && d.getCodigo().equals(codigo)) {
                return d;
            }
        }

        return null;
    }

    /**
     * Quantity already received on the OC grade: the sum of its reception grades, 0.0 when there
     * are none.
     */
    private Double getQuantidadeRecepcionadaItemOC(GradeItemOrdemCompra ioc) {
        Double qtde = 0.0;
        for (GradeItemRecepcaoMercadorias i : ioc.getGradeItemRecepcaoMercadorias()) {
            qtde += i.getQuantidade();
        }
        return qtde;
    }

    /**
     * For each row, keeps only the OC lines with "qtdRecepionada" above 0 and stores that list
     * back under "itens", so the rows themselves change and the same list is returned. When
     * respeitarValoresXML is 1 the row's ICMS ST values go onto each kept OC item's fiscal data:
     * modoCalculoIcmsSt 0 fills the ST base, value and rate; any other value fills the ST cost
     * base and value and sets stInfluenciaTotalNota. Values absent from the XML leave those fields
     * as they were.
     */
    private Object getItensXML(List objects, Short respeitarValoresXML, Short modoCalculoIcmsSt, Short stInfluenciaTotalNota) {
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            List<HashMap> itensOC = new ArrayList<HashMap>();
            List<HashMap> itens = (List) h.get("itens");
            for (HashMap hh : itens) {
                Double qtdeARecepcionar = (Double) hh.get("qtdRecepionada");
                if (qtdeARecepcionar > 0) {
                    if (respeitarValoresXML != null && respeitarValoresXML == 1) {
                        GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                        Double bcICMSST = (Double) h.get("bcICMSST");
                        Double vrICMSST = (Double) h.get("vrICMSST");
                        Double aliqICMSST = (Double) h.get("aliqICMSST");
                        if (modoCalculoIcmsSt == 0) {
                            if (bcICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrBcCalculoIcmsSt(bcICMSST);
                            }
                            if (vrICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrIcmsSt(vrICMSST);
                            }
                            if (aliqICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setAliquotaIcmsST(aliqICMSST);
                            }
                        } else {
                            if (bcICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrBCCustoICMSST(bcICMSST);
                            }
                            if (vrICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrCustoICMSST(vrICMSST);
                            }
                            ioc.getItemOrdemCompra().getItemOrdemCompraLF().setValorStCustoCompTotOC(stInfluenciaTotalNota);
                        }
                    }

                    itensOC.add(hh);
                }
            }
            h.put("itens", itensOC);
        }
        return objects;
    }

    /**
     * Compares the XML quantity with the sum of the row's OC quantities using Double.equals, with
     * no margin: 10.0 against 9.9999 counts as not covered, and so does 0.3 against 0.1 + 0.2.
     */
    private boolean itemXMLTodoRecepcionado(HashMap h) {
        Double quantidadeXML = (Double) h.get("quantidade");
        Double quantidadeItensRecepcionados = getItensRecepcionados((List<HashMap>) h.get("itens"));
        if (!quantidadeXML.equals(quantidadeItensRecepcionados)) {
            return false;
        }
        return true;
    }

    /**
     * A line with null "qtdRecepionada" throws on unboxing here.
     */
    private Double getItensRecepcionados(List<HashMap> itens) {
        Double qtde = 0.0;
        for (HashMap h : itens) {
            qtde += (Double) h.get("qtdRecepionada");
        }
        return qtde;
    }

    /**
     * Duplicate check by identificador, so a grade already added by the xPed pass is not added
     * again by the product search.
     */
    private boolean itemOrdemCompraJaAdicionado(List<HashMap> grades, GradeItemOrdemCompra gradeNew) {
        for (HashMap h : grades) {
            GradeItemOrdemCompra itemOld = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
            if (itemOld.getIdentificador().equals(gradeNew.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * nItemPed is parsed before the try, so a non-numeric value throws NumberFormatException to
     * the caller, while a non-numeric xPed just skips this lookup. The service looks up the open
     * OC grade by order number and sequence for this supplier and the logged company; a null
     * result adds nothing.
     */
    private void getOrdemCompraAbertaViaInfoXML(HashMap itemXML, String xPed, String nItemPed, Fornecedor fornecedor) throws ExceptionService {
        Integer nrSeqItemOrdemCompra = new Integer(nItemPed);
        Long nrOrdemCompra = null;
        try {
            nrOrdemCompra = new Long(xPed);
        } catch (NumberFormatException e) {
            return;
        }
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("fornecedor", fornecedor);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("nrOrdem", nrOrdemCompra);
        c.setAttribute("nrSequencial", nrSeqItemOrdemCompra);
        GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) ServiceFactory.getOrdemCompraService().execute(c, OrdemCompraService.FIND_ORDEM_COMPRA_ABERTA_POR_NR_SEQUENCIAL_AND_NR_ORDEM);
        processarGradeItemOC(itemXML, ioc);
    }

    /**
     * qtdConvertida = factor × qtdRecepionada, with factor 1.0 when the line has no unit. Example:
     * 5 received with a factor of 12 gives 60; without a unit it gives 5.
     */
    private void calcularConversao(HashMap h) {
        Double qtdRecepionada = (Double) h.get("qtdRecepionada");
        ItemUnidadeMedida item = (ItemUnidadeMedida) h.get("itemUnidadeMedida");
        Double fator = 1.0;
        if (item != null) {
            fator = item.getFatorConversao();
        }
        h.put("qtdConvertida", fator * qtdRecepionada);
    }

    /**
     * Only runs when the row has a de-para record with an entry product; the service returns that
     * product's open OC grades for the supplier and logged company, and processarGrades
     * distributes the XML quantity over them.
     */
    private void getOrdemCompraAbertaViaProduto(HashMap h, DeParaFornecedorItem dePara, Fornecedor fornecedor) throws ExceptionService {
        List<HashMap> itens = (List) h.get("itens");
        if (dePara != null && dePara.getProdutoEntrada() != null) {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("fornecedor", fornecedor);
            c.setAttribute("produto", dePara.getProdutoEntrada());
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<GradeItemOrdemCompra> gradesItensAbertos = (List<GradeItemOrdemCompra>) ServiceFactory.getOrdemCompraService().execute(c, OrdemCompraService.FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO);
            processarGrades(h, gradesItensAbertos, itens, dePara);
        }
    }

    /**
     * Quantity already assigned to the row by earlier matching, the starting point of
     * processarGrades.
     */
    private Double getQuantidadeAcumuladaOutrosItens(List<HashMap> itens) {
        Double qtdeAcumulada = 0.0;
        for (HashMap h : itens) {
            qtdeAcumulada += (Double) h.get("qtdRecepionada");
        }
        return qtdeAcumulada;
    }

    /**
     * Reads vBCST, vICMSST and pICMSST from each child of imposto/ICMS; when several children
     * carry a value the last one wins. A det without imposto or ICMS throws NullPointerException.
     */
    private void setValoresXMLItem(Element det, HashMap h) {
        Element prod = det.getChild("imposto", n);
        Element icms = prod.getChild("ICMS", n);
        List<Element> tipos = icms.getChildren();
        if (tipos != null) {
            for (Element e : tipos) {
                String bcICMSST = e.getChildText("vBCST", n);
                String vrICMSST = e.getChildText("vICMSST", n);
                String aliqICMSST = e.getChildText("pICMSST", n);
                if (bcICMSST != null) {
                    h.put("bcICMSST", new Double(bcICMSST));
                }
                if (vrICMSST != null) {
                    h.put("vrICMSST", new Double(vrICMSST));
                }
                if (aliqICMSST != null) {
                    h.put("aliqICMSST", new Double(aliqICMSST));
                }
            }
        }
    }

    /**
     * One map per rastro element: lot number, lot quantity as a Double, and manufacturing and
     * expiry dates read with the pattern yyyy-MM-dd.
     */
    private List<HashMap> getLotes(List lotes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (Object o : lotes) {
            Element rastro = (Element) o;
            String nLote = rastro.getChildText("nLote", n);
            String dFab = rastro.getChildText("dFab", n);
            String dVal = rastro.getChildText("dVal", n);
            String qLote = rastro.getChildText("qLote", n);
            Date dataFabricacao = DateUtil.strToDate(dFab, "yyyy-MM-dd");
            Date dataValidade = DateUtil.strToDate(dVal, "yyyy-MM-dd");
            HashMap h = new HashMap();
            h.put("nLote", nLote);
            h.put("qLote", new Double(qLote));
            h.put("dFab", dataFabricacao);
            h.put("dVal", dataValidade);
            lista.add(h);
        }
        return lista;
    }

	/**
	 * Deletes the selected lower-table lines; does nothing when no line is selected.
	 */
	private void removerItemOC() {
		if (tblItensOrdemCompra.getSelectedObject() != null) {
			tblItensOrdemCompra.deleteSelectedRowsFromStandardTableModel(true);
		}
	}

	/**
	 * Adds the OC grade found by xPed/nItemPed as a line of the row. The amount is the XML
	 * quantity capped at the grade's remaining balance, or the whole remaining balance in the
	 * OC-quantity mode. Example: OC 100, received 70, remaining 30; XML 20 gives 20, XML 50 gives
	 * 30, and the OC mode gives 30 either way. No conversion factor is applied here. A null grade
	 * is ignored.
	 */
	private void processarGradeItemOC(HashMap itemXML, GradeItemOrdemCompra ioc) {
        if (ioc != null) {
            Double qtdeRecepcionada = getQuantidadeRecepcionadaItemOC(ioc);
            Double quantidadeXML = (Double) itemXML.get("quantidade");
            Double qtdeRestante = ioc.getQuantidade() - qtdeRecepcionada;
            Double quantidade = quantidadeXML;
            if (utilizaQtdOCSemConversao()) {
                quantidade = qtdeRestante;
            }
            HashMap hh = new HashMap();
            hh.put("gradeItemOrdemCompra", ioc);
            hh.put("quantidadeXML", (Double) quantidadeXML);
            // Both branches also copy the grade's nature, model and product onto the row, so the
            // upper table shows them.
            if (quantidade <= qtdeRestante) {
                hh.put("qtdRecepionada", (Double) quantidade);
                Double saldoItem = getSaldoItemOC(ioc);
                hh.put("qtdOrdemCompra", (Double) saldoItem);
                itemXML.put("naturezaOperacao", ioc.getItemOrdemCompra().getNaturezaOperacao());
                itemXML.put("modeloFiscal", ioc.getItemOrdemCompra().getModeloFiscal());
                itemXML.put("produto", ioc.getItemOrdemCompra().getProduto());
            } else {
                hh.put("qtdRecepionada", qtdeRestante);
                Double saldoItem = getSaldoItemOC(ioc);
                hh.put("qtdOrdemCompra", (Double) (saldoItem));
                itemXML.put("naturezaOperacao", ioc.getItemOrdemCompra().getNaturezaOperacao());
                itemXML.put("modeloFiscal", ioc.getItemOrdemCompra().getModeloFiscal());
                itemXML.put("produto", ioc.getItemOrdemCompra().getProduto());
            }
            List<HashMap> itens = (List) itemXML.get("itens");
            itens.add(hh);
            // When the row has a de-para record it takes the grade's product, model and nature,
            // and the line takes the record's unit, which carries the conversion factor.
            DeParaFornecedorItem dePara = (DeParaFornecedorItem) itemXML.get("dePara");
            if (dePara != null) {
                dePara.setProdutoEntrada(ioc.getItemOrdemCompra().getProduto());
                dePara.setModeloFiscal(ioc.getItemOrdemCompra().getModeloFiscal());
                dePara.setNaturezaOperacao(ioc.getItemOrdemCompra().getNaturezaOperacao());
                itemXML.put("dePara", dePara);
                hh.put("itemUnidadeMedida", dePara.getItemUnidMedFatorConversao());
            }
        }
    }

    /**
     * True only when param holds the IMPORTAR_CONF_ORDEM_COMPRA value; null or any other value
     * selects the conversion mode. Reads param, so showPanel must have run.
     */
    private boolean utilizaQtdOCSemConversao() {
        Short utilizaQtdOCSemConversao = (Short) param.get("utilizaQtdOCSemConversao");
        return utilizaQtdOCSemConversao != null && utilizaQtdOCSemConversao == EnumConstOpCompraTpImpFatorConv.IMPORTAR_CONF_ORDEM_COMPRA.getValue();
    }

    /**
     * Spreads the part of the XML quantity not yet covered over the open grades in list order,
     * skipping grades already on the row. Outside the OC-quantity mode each remaining balance is
     * divided by the de-para factor to get XML units. Example: XML 10, nothing covered, factor 12,
     * balances 60 and 120 become 5 and 10; the first line takes 5, the second takes the last 5,
     * and any later grade gets a zero line. When the grades run out first the row stays short.
     */
    private void processarGrades(HashMap h, List<GradeItemOrdemCompra> gradesItensAbertos, List<HashMap> itens, DeParaFornecedorItem dePara) {
        if (gradesItensAbertos != null && !gradesItensAbertos.isEmpty()) {
            Double quantidadeXML = (Double) h.get("quantidade");
            Double qtdeAcumulada = getQuantidadeAcumuladaOutrosItens(itens);
            Boolean totalizado = false;
            Double fator = 1.0;
            // dePara is not null here, because the only caller checks it first.
            if (dePara.getItemUnidMedFatorConversao() != null) {
                fator = dePara.getItemUnidMedFatorConversao().getFatorConversao();
            }
            for (GradeItemOrdemCompra ioc : gradesItensAbertos) {
                if (itemOrdemCompraJaAdicionado(itens, ioc) == false) {
                    Double qtdeRecepcionada = getQuantidadeRecepcionadaItemOC(ioc);
                    Double qtdeRestante = ioc.getQuantidade() - qtdeRecepcionada;
                    if (!utilizaQtdOCSemConversao()) {
                        qtdeRestante = qtdeRestante / fator;
                    }
                    HashMap hh = new HashMap();
                    hh.put("gradeItemOrdemCompra", ioc);
                    hh.put("quantidadeXML", (Double) quantidadeXML);
                    if (totalizado) {
                        hh.put("qtdRecepionada", (Double) 0.0);
                        hh.put("qtdeItemOrdemCompra", (Double) 0.0);
                        hh.put("qtdOrdemCompra", 0.0);
                    } else if (qtdeRestante + qtdeAcumulada >= quantidadeXML) {
                        hh.put("qtdRecepionada", (Double) (quantidadeXML - qtdeAcumulada));
                        hh.put("qtdeItemOrdemCompra", (Double) (quantidadeXML - qtdeAcumulada));
                        Double saldoItem = getSaldoItemOC(ioc);
                        hh.put("qtdOrdemCompra", saldoItem);
                        totalizado = true;
                        h.put("naturezaOperacao", ioc.getItemOrdemCompra().getNaturezaOperacao());
                        h.put("modeloFiscal", ioc.getItemOrdemCompra().getModeloFiscal());
                        h.put("produto", ioc.getItemOrdemCompra().getProduto());

                    } else {
                        hh.put("qtdRecepionada", (Double) qtdeRestante);
                        hh.put("qtdeItemOrdemCompra", (Double) qtdeRestante);
                        qtdeAcumulada = qtdeAcumulada + qtdeRestante;
                        Double saldoItem = getSaldoItemOC(ioc);
                        hh.put("qtdOrdemCompra", saldoItem);
                        h.put("naturezaOperacao", ioc.getItemOrdemCompra().getNaturezaOperacao());
                        h.put("modeloFiscal", ioc.getItemOrdemCompra().getModeloFiscal());
                        h.put("produto", ioc.getItemOrdemCompra().getProduto());
                    }
                    hh.put("itemUnidadeMedida", dePara.getItemUnidMedFatorConversao());
                    itens.add(hh);
                }
            }
            // itens is the row's own list, so this put only stores it again.
            h.put("itens", itens);
        }
    }

    /**
     * OC grade quantity minus everything already received; it goes negative when receptions exceed
     * the order. Example: 100 − (30 + 20) = 50.
     */
    private Double getSaldoItemOC(GradeItemOrdemCompra item) {
        Double qtdeRecepcionada = (double) 0;
        for (GradeItemRecepcaoMercadorias i : item.getGradeItemRecepcaoMercadorias()) {
            qtdeRecepcionada += i.getQuantidade();
        }
        return item.getQuantidade() - qtdeRecepcionada;
    }

    private boolean validarProdutosDifNotaOC(HashMap h, List<HashMap> itens, String codigoProduto, String descricaoProduto) {

        Produto produto = null;
        for (HashMap hh : itens) {
            calcularConversao(hh);
            Double qtde = (Double) hh.get("qtdRecepionada");
            if (qtde > 0.0) {
                GradeItemOrdemCompra itemOC = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                if (produto == null) {
                    produto = itemOC.getItemOrdemCompra().getProduto();
                }
                if (!produto.equals(itemOC.getItemOrdemCompra().getProduto())) {
                    DialogsHelper.showError("Não pode haver produtos diferentes para o mesmo código no XML.\n Verifique os produtos do Código: "
                            + codigoProduto + "  Descrição: " + descricaoProduto);
                    return false;
                }
            }

        }
        return true;
    }

    private boolean validarQtdXMLOC(Double quantidade, String descricaoProduto, String codigoProduto, List<HashMap> itens) {
        if (utilizaQtdOCSemConversao()) {
            Double qtdeItensOC = getQuantidadeItensOC(itens, true);
            if (Math.abs(quantidade - qtdeItensOC) > StaticObjects.getOpcoesCompraSuprimentos().getMargemDiferencaQtdeRecMercadoriasXML()) {
                DialogsHelper.showError("A quantidade de itens da Ordem de Compra a recepcionar (" + qtdeItensOC
                        + ") é diferente da informada no XML (" + quantidade
                        + ").\n" + "Código: " + codigoProduto + "  Descrição: " + descricaoProduto);
                return false;
            }
        } else {
            Double qtdeItensOC = getQuantidadeItensOC(itens, false);
            if (Math.abs(quantidade - qtdeItensOC) > StaticObjects.getOpcoesCompraSuprimentos().getMargemDiferencaQtdeRecMercadoriasXML()) {
                DialogsHelper.showError("A quantidade de itens da Ordem de Compra a recepcionar (" + qtdeItensOC
                        + ") é diferente da informada no XML (" + quantidade
                        + ").\n" + "Código: " + codigoProduto + "  Descrição: " + descricaoProduto);
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the unit of every line in the lower table; qtdConvertida keeps its last value until
     * calcularConversao runs again for that line.
     */
    private void limparConversao() {
        for (Object object : tblItensOrdemCompra.getObjects()) {
            HashMap hh = (HashMap) object;
            hh.put("itemUnidadeMedida", null);
        }
        tblItensOrdemCompra.repaint();

    }

    /**
     * Writes the receipt keys on each kept OC line: in the OC-quantity mode the quantity to
     * receive with no unit, otherwise qtdConvertida with the line's unit. qtdConvertida comes from
     * calcularConversao, so a line it never ran on gets null here.
     */
    private void definirQtdFator() {
        for (Object o : tblItensXML.getObjects()) {
            HashMap h = (HashMap) o;
            List<HashMap> itens = (List<HashMap>) h.get("itens");
            for (HashMap hh : itens) {
                Double qtdeARecepcionar = (Double) hh.get("qtdRecepionada");
                Double qtdConvertida = (Double) hh.get("qtdConvertida");
                ItemUnidadeMedida itemUnidadeMedida = (ItemUnidadeMedida) hh.get("itemUnidadeMedida");
                if (utilizaQtdOCSemConversao()) {
                    hh.put("quantidadeRecepcao", qtdeARecepcionar);
                    hh.put("itemUnidadeMedidaRec",null);
                    hh.put("quantidadeFornecedor", qtdeARecepcionar);
                } else {
                    hh.put("quantidadeRecepcao", qtdConvertida);
                    hh.put("itemUnidadeMedidaRec",itemUnidadeMedida);
                    hh.put("quantidadeFornecedor", qtdConvertida);
                }
            }
        }
    }

    /**
     * Conversion mode only. For each invoice item, finds the row with the same nItem and walks its
     * OC lines: a line whose OC item asks for a requisition adds a cost-center entry to the
     * invoice item and rebuilds its management exit entries. The first line with a unit then sets
     * the item's factor and unit, and its grades' factor, and the break ends the walk, so lines
     * after it add no cost-center entries.
     */
    private void recalcularItensFatorConversao(NotaFiscalTerceiros notaTerceiros) {
        if (!utilizaQtdOCSemConversao()) {
            for (ItemNotaTerceiros itemNota : notaTerceiros.getItemNotaTerceiros()) {
                Integer nrItem = itemNota.getNumeroItem();
                for (Object o : tblItensXML.getObjects()) {
                    HashMap h = (HashMap) o;
                    Integer nrItemXML = (Integer) h.get("nItem");
                    if (nrItem.equals(nrItemXML)) {
                        List<HashMap> itensOC = (List<HashMap>) h.get("itens");
                        for (HashMap hashItem : itensOC) {
                            ItemUnidadeMedida itemUnidadeMedida = (ItemUnidadeMedida) hashItem.get("itemUnidadeMedida");
                            GradeItemOrdemCompra gradeOC = (GradeItemOrdemCompra) hashItem.get("gradeItemOrdemCompra");
                            if (gradeOC != null) {
                                // The entry's quantity is the OC grade's own total quantity, not
                                // the quantity received in this step.
                                LancCtoItemNota i = getLancamentosCtoCusto(gradeOC.getItemOrdemCompra(),
                                        itemNota.getNotaFiscalTerceiros().getDataEntrada(),
                                        gradeOC.getGradeCor(), gradeOC.getQuantidade(), itemNota);
                                if (i != null) {
                                    itemNota.getLancCtoEntrada().add(i);
                                    itemNota.setLancCtoGerSaida(getLancCtoGerSaida(itemNota,
                                            itemNota.getLancCtoEntrada(), notaTerceiros.getEmpresa(),
                                            notaTerceiros.getDataCompetencia()));
                                }
                            }

                            if (itemUnidadeMedida != null) {
                                itemNota.setFatorConversao(itemUnidadeMedida.getFatorConversao());
                                itemNota.setUnidadeMedida(itemUnidadeMedida.getUnidadeMedida());
                                for (GradeItemNotaTerceiros g : itemNota.getGrade()) {
                                    g.setFatorConversao(itemNota.getFatorConversao());
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to CalculosImpFiscaisNotaTerceiros with the invoice's entry date, items, places
     * and informed totals; the four boolean flags are always true, and naoRatearVlrAgregado counts
     * only when it equals 1.
     */
    private void calcularImpostos(NotaFiscalTerceiros notaTerceiros, Short naoRatearVlrAgregado) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceiros.getDataEntrada(),
                notaTerceiros.getItemNotaTerceiros(),
                notaTerceiros.getUnidadeFatFornecedor(),
                notaTerceiros.getUfPrestacao(),
                notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                notaTerceiros.getValoresNfTerceiros().getValorFreteInf(),
                notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc(),
                notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(),
                notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(),
                notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(),
                notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(),
                notaTerceiros.getValoresNfTerceiros().getValorIpiInf(),
                notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                true, true, true, true, (naoRatearVlrAgregado != null && naoRatearVlrAgregado == 1),
                StaticObjects.getEmpresaContabil(),
                StaticObjects.getOpcoesCompraSuprimentos(),
                StaticObjects.getOpcoesImpostosEmp());
    }

    /**
     * Replaces the invoice's fiscal books with the summary computed from its items, its current
     * books, document model, situation and place of service.
     */
    private void calcularLivrosFiscais(NotaFiscalTerceiros notaTerceiros) throws ExceptionAvaliadorExpressoes {
        notaTerceiros.setLivrosFiscais(
                CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(
                notaTerceiros.getItemNotaTerceiros(),
                notaTerceiros.getLivrosFiscais(),
                notaTerceiros.getModeloDocFiscal(),
                notaTerceiros.getSituacaoDocumento(),
                notaTerceiros.getUfPrestacao(),
                notaTerceiros.getCidadePrestacao()));
    }

    /**
     * Builds a cost-center entry only when the OC item's gerarReqLancarNota is 1, otherwise
     * returns null. The entry takes the OC item's requisition nature and cost center, dataLanc as
     * launch date, the current time as registration date, the logged company, quantity qtd and
     * value 0.0, and is linked to the invoice item.
     */
    private LancCtoItemNota getLancamentosCtoCusto(ItemOrdemCompra ic, Date dataLanc, GradeCor g, Double qtd, ItemNotaTerceiros it) {
        LancCtoItemNota lc = null;
        if (ic.getGerarReqLancarNota() != null && ic.getGerarReqLancarNota().equals((short) 1)) {
            lc = new LancCtoItemNota();
            lc.setGerarRequisicao(ic.getGerarReqLancarNota());
            lc.setNaturezaRequisicao(ic.getNaturezaRequisicao());
            LancamentoCentroCusto lt = new LancamentoCentroCusto();
            lt.setCentroCusto(ic.getCentroCustoReq());
            lt.setDataLancamento(dataLanc);
            lt.setDataCadastro(new Date());
            lt.setEmpresa(StaticObjects.getLogedEmpresa());
            lt.setGradeCor(g);
            lt.setEntSaida((short) 0);
            lt.setProvisao((short) 1);
            lt.setQuantidade(qtd);
            lt.setValor(0.0);
            lc.setItemNotaTerceiros(it);
            lc.setLancCtoCusto(lt);
        }
        return lc;
    }

    /**
     * Delegates to the management-entries utility, which builds the exit entries from the item's
     * entry list.
     */
    private List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros item, List<LancCtoItemNota> lancCtoEntrada, Empresa emp, Date dataComp) {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().getLancCtoGerSaida(item, lancCtoEntrada, emp, dataComp);
    }

    /**
     * Checks the row's OC lines against the lines of every other row (different nItem): when both
     * point to the same grade, their two quantities together may not exceed the line's
     * qtdOrdemCompra, or the grade quantity when that is not set. Example: balance 50, one row
     * taking 30 and another 25 gives 55, so it fails. Each pair of rows is compared on its own,
     * and validarDePara calls this for every row, so each pair is checked from both sides.
     */
    private boolean validarQuantidadeItensOrdemCompra(HashMap h, List<HashMap> lista) {
        Integer nItemProduto = (Integer) h.get("nItem");
        String codigoProduto = (String) h.get("codigoProduto");
        List<HashMap> itensProduto = (List<HashMap>) h.get("itens");

        for (HashMap itemOrdem : lista) {
            List<HashMap> itens = (List<HashMap>) itemOrdem.get("itens");
            Integer nItemProdutos = (Integer) itemOrdem.get("nItem");
            String codigoProdutos = (String) itemOrdem.get("codigoProduto");

            for (HashMap itemGradeProduto : itensProduto) {
                GradeItemOrdemCompra gradeItemOrdemCompraProduto = ((GradeItemOrdemCompra) itemGradeProduto.get("gradeItemOrdemCompra"));
                Double qtdeRecepcionarProduto = ((Double) itemGradeProduto.get("qtdRecepionada"));

                for (HashMap itemGrade : itens) {
                    Double qtdOrdemCompra = (Double) itemGrade.get("qtdOrdemCompra");
                    GradeItemOrdemCompra gradeItemOrdemCompra = ((GradeItemOrdemCompra) itemGrade.get("gradeItemOrdemCompra"));
                    Double qtdeRecepcionar = ((Double) itemGrade.get("qtdRecepionada"));

                    if (ToolMethods.isNull(qtdOrdemCompra)) {
                        qtdOrdemCompra = 0.0;
                    }

                    if (!ToolMethods.isEquals(nItemProduto, nItemProdutos)) {
                        if (ToolMethods.isEquals(gradeItemOrdemCompraProduto, gradeItemOrdemCompra)) {
                            if (qtdeRecepcionarProduto + qtdeRecepcionar > (ToolMethods.isWithData(qtdOrdemCompra) ? qtdOrdemCompra : gradeItemOrdemCompra.getQuantidade())) {
                                DialogsHelper.showError("Existe um Item Ordem Compra (ID: "
                                        + gradeItemOrdemCompra.getItemOrdemCompra().getIdentificador()
                                        + ") que está informado em mais de um item do XML, " +
                                        "e a soma das quantidades está ultrapassando o saldo disponível" +
                                        " para o(s) produto(s): " + codigoProduto + " - " + codigoProdutos);
                                return false;
                            }
                        }
                    }
                }
            }

        }

        return true;
    }

}
