/*
 * Builds the supplier-to-product mapping step of a wizard that imports third-party NF-e XML files,
 * turning each XML item into a DeParaFornecedorItem row the user completes in a table. showPanel
 * parses every note found under the "NOTAS" parameter with getDeParaItens, merges the rows, sorts
 * them and fills the table. afterShow loads the active entry natures into a combo, and picking one
 * there assigns that nature (and, when possible, a fiscal model) to many rows at once. isValidNext
 * runs validarDePara before the wizard moves on, and closePanel writes the tax flags back into
 * every note map and saves the completed rows. The param map and the Short flag fields are shared
 * between showPanel and closePanel, so showPanel must run first.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.helpers.impl.deparafornecedor.HelperDeParaFornecedor;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Swing panel used as one wizard page; WizardInterface supplies the show, close and validation
 * hooks, and AfterShow lets the combo be filled only after the page is displayed.
 */
public class DeParaItensFornecedorFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    @SuppressWarnings("UnusedAssignment")
    private static final TLogger logger = TLogger.get(DeParaItensFornecedorFrame.class);

    /**
     * Wizard parameter map received in showPanel and returned, updated, by closePanel.
     */
    private HashMap param;
    /**
     * Import options read from the note maps in showPanel and copied back to them in closePanel;
     * this page never changes them.
     */
    private Short importarStRet;
    private Short modoCalculoIcmsSt;
    private Short naoRatearVlrAgregado;
    private Short buscarValorInformadoNota;
    private Short stInfluenciaTotNota;
    private Short pisCofinsIgNota;
    private Short descartarTituloXml;
    /**
     * Namespace for every child lookup under infNFe. The NFe element itself is looked up with the
     * ConstantsNotaFiscal namespace instead.
     */
    private final Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;
    private Fornecedor fornecedor;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model that
     * initComponents puts on tblProdutos.
     */
    public DeParaItensFornecedorFrame() {
        initComponents();
        initTable();
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        // With no row sorter the view order equals the list order, so the order chosen by ordenar
        // is what the user sees.
        tblProdutos.setRowSorter(null);
        chkExibirFiltros.setSelected(true);
        // The filter panel is shown or hidden with the checkbox, which starts checked so the
        // filters are visible.
        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);
    }

    /**
     * Checks every table row before the wizard advances. A missing product, an inactive product
     * (ativo 0), a missing nature or a missing fiscal model stops at the first offending row with
     * an error. A model the service rejects is cleared and reported, and all such rejections are
     * collected and shown together.
     */
    private boolean validarDePara() {
        List lista = tblProdutos.getObjects();
        StringBuilder sb = new StringBuilder();
        for (Object o : lista) {
            ItemXMLDePara itemXML = (ItemXMLDePara) o;
            DeParaFornecedorItem dePara = itemXML.getDeParaFornecedorItem();
            itemXML.getModeloFiscal();
            dePara.getModeloFiscal();
            if (dePara.getProdutoEntrada() == null) {
                ContatoDialogsHelper.showError("Informe todos os produtos!");
                tblProdutos.requestFocus();
                return false;
            }
            if (ToolMethods.isEquals(dePara.getProdutoEntrada().getAtivo(), Short.valueOf((short) 0))) {
                ContatoDialogsHelper.showError("Produto inativo. \nProduto: " + dePara.getProdutoEntrada().getIdentificador() + "-" + dePara.getProdutoEntrada().getNome());
                tblProdutos.requestFocus();
                return false;
            }
            // When the mapping has no nature but the row does (copied from the saved mapping only
            // while active), the row value fills it before the check.
            if (dePara.getNaturezaOperacao() == null && itemXML.getNaturezaOperacao() != null) {
                dePara.setNaturezaOperacao(itemXML.getNaturezaOperacao());
            }
            if (dePara.getNaturezaOperacao() == null) {
                ContatoDialogsHelper.showError("Informe todas as Naturezas de Operacao!");
                tblProdutos.requestFocus();
                return false;
            }
            if (dePara.getModeloFiscal() == null && itemXML.getModeloFiscal() != null) {
                dePara.setModeloFiscal(itemXML.getModeloFiscal());
            }
            if (dePara.getModeloFiscal() == null) {
                ContatoDialogsHelper.showError("Informe todos os Modelos Fiscais!");
                tblProdutos.requestFocus();
                return false;
            }
            // Asks the fiscal model service for the model valid for this product, supplier
            // category, supplier city UF, row nature, CNPJ, state contributor and Suframa flags
            // and the logged company. The row's model is passed along, and the result must equal
            // the model on the mapping.
            ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) Context.get(ServiceModeloFiscalImpl.class);
            Fornecedor fornecedor = itemXML.getFornecedor();
            ModeloFiscal mod = service.getModeloCondValida(dePara.getProdutoEntrada(), fornecedor.getCategoriaPessoa(), fornecedor.getPessoa().getEndereco().getCidade().getUf(), itemXML.getNaturezaOperacao(), fornecedor.getPessoa().getComplemento().getCnpj(), fornecedor.getPessoa().getComplemento().getContribuinteEstado(), fornecedor.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa(), itemXML.getModeloFiscal());
            boolean retValue = ToolMethods.isEquals(dePara.getModeloFiscal(), mod);
            // A mismatch clears the mapping's model so the user must choose again, and adds
            // message E.ERP.0103.004 for that product. The loop goes on so every rejected row is
            // listed.
            if (!retValue) {
                dePara.setModeloFiscal(null);
                sb.append(MessagesBaseMentor.getErrorMsg("E.ERP.0103.004", new Object[]{dePara.getProdutoEntrada()})).append("\n");
            }
        }
        // Rejections found in any row block the step even though no early return happened; repaint
        // shows the cleared model cells.
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
            tblProdutos.repaint();
            return false;
        }
        return true;
    }

    /**
     * Persists the mapping of each row given, one simpleSave call per row.
     */
    private void saveDePara(List dePara) {
        try {
            for (Object o : dePara) {
                ItemXMLDePara itemXML = (ItemXMLDePara) o;
                DeParaFornecedorItem d = itemXML.getDeParaFornecedorItem();
                // Only rows with a parent mapping, fiscal model, nature and entry product are
                // saved; incomplete rows are skipped without a message.
                if (d.getDeParaFornecedor() != null
                        && d.getModeloFiscal() != null
                        && d.getNaturezaOperacao() != null
                        && d.getProdutoEntrada() != null) {
                    Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedorItem(), d);
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
        }

    }

    /**
     * Installs the product table model and the three button columns. The edit flag passed to the
     * model is true when the user may edit or insert in ProdutoFrame.
     */
    private void initTable() {
        Boolean permissaoInserirOrEditar = MenuDispatcher.canEdit(ProdutoFrame.class.getCanonicalName()) || MenuDispatcher.canInsert(ProdutoFrame.class.getCanonicalName());
        // After each cell edit the whole table is repainted, so other cells of the row that the
        // model may have changed are redrawn too.
        tblProdutos.setModel(new ProdutoNFeTableModel(new ArrayList<ItemXMLDePara>(), permissaoInserirOrEditar) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        tblProdutos.setColumnModel(new ProdutoNFeColumnModel());
        tblProdutos.setReadWrite();
        // Columns 6, 7 and 8 become buttons whose clicks go to the table model, which must
        // implement ContatoButtonColumnListener or the cast fails.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblProdutos, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
        bt = new ContatoButtonColumn(tblProdutos, 7, "Cod. Barras");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
        bt = new ContatoButtonColumn(tblProdutos, 8, "Cadastrar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new ContatoTable();
        pnlFiltros = new ContatoPanel();
        rdbNaturezasTodas = new ContatoRadioButton();
        rdbNaturezasVazias = new ContatoRadioButton();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        chcSelecionarPrimeiroModelo = new ContatoCheckBox();
        chkExibirFiltros = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaturezasTodas);
        rdbNaturezasTodas.setText("Selecionar todas as naturezas");
        pnlFiltros.add(rdbNaturezasTodas, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbNaturezasVazias);
        rdbNaturezasVazias.setText("Selecionar somente as naturezas vazias");
        pnlFiltros.add(rdbNaturezasVazias, new java.awt.GridBagConstraints());

        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(350, 25));
        cmbNaturezaOperacao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        pnlFiltros.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel1.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(contatoLabel1, gridBagConstraints);

        chcSelecionarPrimeiroModelo.setText("Selecionar o primeiro modelo fiscal encontrado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlFiltros.add(chcSelecionarPrimeiroModelo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        add(pnlFiltros, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirFiltros, gridBagConstraints);

        contatoLabel2.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel2.setText("Ao clicar em próximo, serão realizadas algumas validações, que pode levar alguns segundos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        add(contatoLabel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbNaturezaOperacaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaOperacaoItemStateChanged
        cmbNaturezaOperacaoItemStateChanged();
    }//GEN-LAST:event_cmbNaturezaOperacaoItemStateChanged
    /**
     * Loads the rows only when action is 1; for any other action the table keeps its current
     * content.
     */
    @Override
    public void showPanel(HashMap parameters, int action) {
        param = parameters;

        if (action == 1) {
            try {
                List<ItemXMLDePara> temp = new ArrayList<ItemXMLDePara>();
                Integer ordem = null;
                // Each entry of "NOTAS" is one note map holding the parsed XML object, the raw XML
                // text, the import flags, the supplier and the sort order.
                for (HashMap h : (List<HashMap>) param.get("NOTAS")) {
                    XMLNfeTerceiros dr = (XMLNfeTerceiros) h.get("xml");
                    String xmlCompleto = (String) h.get("xmlCompleto");

                    importarStRet = (Short) h.get("importarStRet");
                    naoRatearVlrAgregado = (Short) h.get("naoRatearVlrAgregado");
                    modoCalculoIcmsSt = (Short) h.get("modoCalculoIcmsSt");
                    buscarValorInformadoNota = (Short) h.get("buscarValorInformadoNota");
                    descartarTituloXml = (Short) h.get("descartarTitulosXml");
                    stInfluenciaTotNota = (Short) h.get("stInfluenciaTotNota");
                    pisCofinsIgNota = (Short) h.get("pisCofinsIgNota");

                    String xml;

                    // The content stored in the parsed XML object wins; the raw "xmlCompleto" text
                    // is used only when that object or its content is null.
                    if (dr != null && dr.getConteudoXML() != null) {
                        xml = dr.getConteudoXML();
                    } else {
                        xml = xmlCompleto;
                    }

                    // The two Short options decide how codes and barcodes are handled when
                    // matching XML items to saved mappings; they are passed on unchanged.
                    List<ItemXMLDePara> obj = (List) this.getDeParaItens(xml, (Short) h.get("sincronizar.cod.produto"), (Short) h.get("formatarCodigoBarras"));
                    // Each pass overwrites fornecedor, ordem and the tax flags, so after the loop
                    // they hold the values of the last note in "NOTAS"; sorting uses that last
                    // order.
                    fornecedor = (Fornecedor) h.get("fornecedor");
                    ordem = (Integer) h.get("ordem");
                    // Every note map receives the same list object, which after the loop holds the
                    // rows of all notes, not just that note's rows.
                    h.put("dePara", temp);
                    temp.addAll(obj);
                }
                // Rows are sorted by the last note's order and the first row is selected.
                tblProdutos.addRows(ordenar(ordem, temp), false);
                tblProdutos.setSelectRows(0, 0);

            } catch (ExceptionService ex) {
                DialogsHelper.showError(ex.getMessage());
                tblProdutos.clear();
            }
        }
    }

    /**
     * Returns the same param map with each note updated. Since the flags hold the values read from
     * the last note, every note receives those values.
     */
    @Override
    public HashMap closePanel(int action) {
        // saveDePara is called inside the loop and gets all table rows each time, so with three
        // notes every complete row is saved three times.
        for (HashMap h : (List<HashMap>) param.get("NOTAS")) {
            h.put("importarStRet", importarStRet);
            h.put("naoRatearVlrAgregado", naoRatearVlrAgregado);
            h.put("modoCalculoIcmsSt", modoCalculoIcmsSt);
            h.put("pisCofinsIgNota", pisCofinsIgNota);
            h.put("buscarValorInformadoNota", buscarValorInformadoNota);
            h.put("stInfluenciaTotNota", stInfluenciaTotNota);
            h.put("descartarTitulosXml", descartarTituloXml);
            //Salvar o De Para dos itens.
            saveDePara(tblProdutos.getObjects());
        }
        return param;
    }

    /**
     * Moving forward is allowed only when validarDePara passes; moving back is always allowed.
     */
    @Override
    public boolean isValidNext() {
        return validarDePara();
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Sorts the list in place and returns it; with no comparator the XML order is kept.
     */
    private List ordenar(Integer ordem, List obj) {
        Comparator t = getComparator(ordem);
        if (t != null) {
            Collections.sort(obj, t);
        }
        return obj;
    }

    /**
     * The Integer argument is unboxed here. Order 0 means no sorting; 1 sorts by XML description,
     * 2 by supplier code, 3 by product name and 4 by product identifier.
     */
    private Comparator getComparator(final int ordem) {
        if (ordem == 0) {
            return null;
        }
        return new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                ItemXMLDePara i = (ItemXMLDePara) o1;
                ItemXMLDePara i1 = (ItemXMLDePara) o2;
                DeParaFornecedorItem d = i.getDeParaFornecedorItem();
                DeParaFornecedorItem d1 = i1.getDeParaFornecedorItem();
                // Items with a null key sort after those with a key, and equal among themselves.
                if (ordem == 1) {
                    return compararChaves(d.getDescricaoXML(), d1.getDescricaoXML());
                }
                if (ordem == 2) {
                    // If either code is null, compararChaves places the null one last; if both are
                    // null they tie.
                    if (d.getCodigo() == null || d1.getCodigo() == null) {
                        return compararChaves(d.getCodigo(), d1.getCodigo());
                    }
                    // Codes are compared as numbers after ClearUtil.refina, so "10" sorts
                    // after "9"; numeric codes come before the others, which are compared
                    // as plain text.
                    Long nr1 = codigoNumerico(d.getCodigo());
                    Long nr2 = codigoNumerico(d1.getCodigo());
                    if (nr1 != null && nr2 != null) {
                        return nr1.compareTo(nr2);
                    }
                    // Only one side is numeric: the numeric one comes first. For example "15"
                    // against "AB7" returns -1.
                    if (nr1 != null || nr2 != null) {
                        return nr1 != null ? -1 : 1;
                    }
                    // Neither code is numeric, so plain String order applies, in which "B2" sorts
                    // after "A9".
                    return d.getCodigo().compareTo(d1.getCodigo());
                }
                if (ordem == 3) {
                    return compararChaves(d.getProdutoEntrada() == null ? null : d.getProdutoEntrada().getNome(),
                            d1.getProdutoEntrada() == null ? null : d1.getProdutoEntrada().getNome());
                }
                if (ordem == 4) {
                    return compararChaves(d.getProdutoEntrada() == null ? null : d.getProdutoEntrada().getIdentificador(),
                            d1.getProdutoEntrada() == null ? null : d1.getProdutoEntrada().getIdentificador());
                }
                // Any other order value makes all rows equal; Collections.sort is stable, so the
                // XML order stays.
                return 0;
            }
        };
    }

    /**
     * Null-last comparison: (null, "x") gives 1, ("x", null) gives -1, (null, null) gives 0, and
     * otherwise natural order, e.g. "a" vs "b" gives a negative value.
     */
    private static int compararChaves(Comparable a, Comparable b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }

    /**
     * Returns the code as a Long after trimming and ClearUtil.refina, or null when the result does
     * not parse, which makes the caller fall back to text order.
     */
    private static Long codigoNumerico(String codigo) {
        try {
            return Long.valueOf(ClearUtil.refina(codigo.trim()));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    // <editor-fold defaultstate="collapsed" desc="Metodos">
    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the nature combo with the active entry natures of the logged company. On a lookup
        // error or an empty result the combo keeps its old model.
        List lista = null;
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operacao.");
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // Clears the selection the new model makes by default, so no nature is applied to the
            // rows until the user picks one.
            cmbNaturezaOperacao.setSelectedIndex(-1);
        }
        // By default a chosen nature fills only rows that still have none.
        rdbNaturezasVazias.setSelected(true);
    }

    /**
     * Bulk-assigns the chosen nature. With "all natures" selected every row is changed; with "only
     * empty" selected only rows whose mapping has no nature are changed; with neither selected
     * nothing changes.
     */
    private void cmbNaturezaOperacaoItemStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null) {
            for (Object o : tblProdutos.getObjects()) {
                ItemXMLDePara i = (ItemXMLDePara) o;
                DeParaFornecedorItem d = i.getDeParaFornecedorItem();
                if (!rdbNaturezasTodas.isSelected() && (!rdbNaturezasVazias.isSelected() || d.getNaturezaOperacao() != null)) {

                } else {
                    d.setNaturezaOperacao(nat);
                    // The model depends on the nature, so both the mapping and the row lose their
                    // model before a new lookup.
                    d.setModeloFiscal(null);
                    i.setNaturezaOperacao(nat);
                    i.setModeloFiscal(null);
                    List modelos = getModelModelosFiscais(d, i.getFornecedor());
                    if (modelos != null && !modelos.isEmpty()) {
                        // A model is set automatically only when the lookup finds exactly one, or
                        // the "first model" box is checked. For example, three models with the box
                        // unchecked leave the model empty for the user.
                        if (modelos.size() == 1 || chcSelecionarPrimeiroModelo.isSelected()) {
                            d.setModeloFiscal((ModeloFiscal) modelos.get(0));
                            i.setModeloFiscal((ModeloFiscal) modelos.get(0));
                        }
                    }
                }
            }
            tblProdutos.repaint();
        }
    }

    /**
     * Lists the fiscal models that fit the mapping's product and nature, the supplier and the
     * logged company; when the helper reports nothing found, an empty list is returned after
     * logging.
     */
    private List getModelModelosFiscais(DeParaFornecedorItem de, Fornecedor fornecedor) {
        try {
            HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List<ModeloFiscal> mods = helper.getModelosFiscais(de.getProdutoEntrada(), fornecedor, de.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return mods;
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            return new ArrayList<ModeloFiscal>();
        }

    }

    /**
     * Parses one NF-e XML and returns its items as ItemXMLDePara rows, each carrying the matched
     * mapping, the supplier, the item and note numbers and the nature and model to show. A JDOM
     * parse error becomes an ExceptionService with a message about a corrupted file.
     */
    public Object getDeParaItens(String xml, Short sincCodigo, Short formatarCodigoBarras) throws ExceptionService {
        try {
            Document d = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
            Element root = d.getRootElement();
            Element inf;
            Element nfe;
            // The root may be the NFe element itself or a wrapper holding NFe as a child; both
            // lead to the same infNFe lookup.
            if (!root.getName().equalsIgnoreCase("NFe")) {
                inf = d.getRootElement().getChild("NFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            } else {
                inf = root;
            }

            nfe = inf;
            inf = nfe.getChild("infNFe", n);

            // Missing CNPJ elements, as when a party is identified by CPF, leave the value empty.
            String cnpjEmitente = "";
            if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
                cnpjEmitente = inf.getChild("emit", n).getChild("CNPJ", n).getText();
            }

            String cnpjDestinatario = "";
            if (inf.getChild("dest", n).getChild("CNPJ", n) != null) {
                cnpjDestinatario = inf.getChild("dest", n).getChild("CNPJ", n).getText();
            }

            NotaFiscalPropria notaSaida = null;
            String nrNota;
            String serieNota;

            nrNota = inf.getChild("ide", n).getChildText("nNF", n);
            serieNota = inf.getChild("ide", n).getChildText("serie", n);

            // When ValidadeCPFCNPJ.validarRaizCnpj accepts the emitter and recipient CNPJs, the
            // company's own note with this number, series and emitter CNPJ is looked up, and its
            // nature is used when matching the items.
            if (ValidadeCPFCNPJ.validarRaizCnpj(cnpjEmitente, cnpjDestinatario)) {
                notaSaida = findNotaPropria(cnpjEmitente, nrNota, serieNota);
            }
            UnidadeFatFornecedor unidadeFaturamento = getUnidadeFatForn(inf);
            List<ItemXMLDePara> produtosExportados = new ArrayList<ItemXMLDePara>();

            List<Element> lista = inf.getChildren("det", n);
            List<DeParaFornecedorItem> deParaItens;

            // Each det element is matched to a DeParaFornecedorItem, either saved or new, by the
            // helper; each result keeps its source element.
            deParaItens = findDeParaFornecedor(unidadeFaturamento, notaSaida, lista, formatarCodigoBarras, sincCodigo);
            for (DeParaFornecedorItem deParaItem : deParaItens) {
                // The item number comes from the nItem attribute of the matched det element.
                Integer nrItem = Integer.valueOf(deParaItem.getElement().getAttribute("nItem").getValue());
                ItemXMLDePara itemXML = new ItemXMLDePara();
                itemXML.setFornecedor(unidadeFaturamento.getFornecedor());
                itemXML.setDeParaFornecedorItem(deParaItem);
                itemXML.setNrItem(nrItem);
                itemXML.setNaturezaOperacao(deParaItem.getNaturezaOperacao());
                itemXML.setModeloFiscal(deParaItem.getModeloFiscal());
                itemXML.setNrNota(Integer.valueOf(nrNota));
                // An inactive nature hides both nature and model on the row, and an inactive model
                // hides only the model. The mapping itself keeps the inactive values.
                if (deParaItem.getNaturezaOperacao() != null && deParaItem.getNaturezaOperacao().getAtivo() != (short) 1) {
                    itemXML.setNaturezaOperacao(null);
                    itemXML.setModeloFiscal(null);
                }
                if (deParaItem.getModeloFiscal() != null && deParaItem.getModeloFiscal().getAtivo() != (short) 1) {
                    itemXML.setModeloFiscal(null);
                }

                produtosExportados.add(itemXML);
            }

            return produtosExportados;
        } catch (ExceptionJDom ex) {
            throw new ExceptionService("Erro ao ler o arquivo XML. O arquivo pode estar corrompido.", ex);
        }
    }

    /**
     * Finds the supplier billing unit from the emitter's CNPJ, or CPF when there is no CNPJ, plus
     * its state registration, through the supplier service method "getUnidadeFaturamento".
     */
    private UnidadeFatFornecedor getUnidadeFatForn(Element inf) throws ExceptionService {
        String cnpjCpf;
        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }
        String inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnpj", cnpjCpf);
        r.setAttribute("inscricaoEstadual", inscEst);
        UnidadeFatFornecedor unidadeFaturamento;
        unidadeFaturamento = (UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(r, "getUnidadeFaturamento");
        return unidadeFaturamento;
    }

    /**
     * Extracts the nature of the company's own note, null when none was found, and hands the det
     * elements, company and billing options to HelperDeParaFornecedor.
     */
    private List<DeParaFornecedorItem> findDeParaFornecedor(UnidadeFatFornecedor unidadeFaturamento,
            NotaFiscalPropria notaTransferenciaSaida, List<Element> lista, Short formatarCodigoBarras,
            Short sincronizaCodProduto) throws ExceptionService {
        NaturezaOperacao natSaida = null;
        if (notaTransferenciaSaida != null) {
            natSaida = notaTransferenciaSaida.getNaturezaOperacao();
        }

        return HelperDeParaFornecedor.findDeParaFornecedorItemPorXML(
                unidadeFaturamento, natSaida, StaticObjects.getLogedEmpresa(), lista, formatarCodigoBarras, sincronizaCodProduto, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Looks up the company's own note by number, series and issuing CNPJ; the number must be
     * numeric text.
     */
    private NotaFiscalPropria findNotaPropria(String cnpjEmitente, String nrNota, String serieNota) {
        ServiceNotaFiscalPropria service = (ServiceNotaFiscalPropria) ConfApplicationContext.getBean(ServiceNotaFiscalPropria.class);
        NotaFiscalPropria nota = service.findNotaPropriaPorNrAndSerieAndCNPJEmpresa(Integer.valueOf(nrNota), serieNota, cnpjEmitente);
        return nota;

    }
    // </editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcSelecionarPrimeiroModelo;
    private contato.swing.ContatoCheckBox chkExibirFiltros;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoRadioButton rdbNaturezasTodas;
    private contato.swing.ContatoRadioButton rdbNaturezasVazias;
    private contato.swing.ContatoTable tblProdutos;
    // End of variables declaration//GEN-END:variables

}
