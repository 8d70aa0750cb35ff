/*
 * Builds a NotaFiscalPropria from an XML file in a modal dialog and hands it back to the caller.
 * The user first picks a natureza de operação in the combo, then chooses a file. processFile
 * parses the file with JDOM and calls processNota. processNota fills the header from the XML, the
 * logged company, the session options and the client unit found by CNPJ, then calls getItensNota,
 * which builds the items with their grades and lot text. The nota stays in a field between the
 * file step and the Confirmar step. Confirmar runs calcularValores to set CFOP, rates and taxes on
 * each item before the dialog closes, and showDialog returns the nota only when that step
 * succeeded.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompToolsContabilNotaPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model.ProdImpXmlNFpColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model.ProdImpXmlNFpTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.modelodocfiscal.ModeloDocFiscalUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Keeps the parsed nota and a confirmation flag across the two button actions. showDialog reads
 * both after the modal dialog returns, so they link the user's steps to the caller's result.
 */
public class ImportarNotaPropriaXmlFrame extends JDialog {

    /**
     * The catch blocks below log through this logger before showing an error dialog to the user.
     */
    private final static TLogger logger = TLogger.get(ImportarNotaPropriaXmlFrame.class);

    /**
     * Null until processFile builds a nota, which is the case btnConfirmarActionPerformed rejects.
     * It is assigned only when processNota returns, so a failed import leaves the previous value
     * in place.
     */
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Set to true only after calcularValores finishes without exception. While it is false,
     * showDialog returns null, so a nota that was parsed but not confirmed is dropped.
     */
    private boolean confirmado = false;

    private ContatoConfirmButton btnConfirmar;
    private ContatoSearchButton btnSearchFile;
    /**
     * Filled by afterShow with the naturezas found for the logged company. A selection is required
     * before a file can be chosen, and the combo is disabled after a successful import, so every
     * item is built against one natureza.
     */
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblNaturezaOperacao;
    /**
     * Shows the items of the imported nota. initTable replaces the placeholder model that
     * initComponents installs here.
     */
    private ContatoTable tblProdutos;
    private ContatoTextField txtPathFile;

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder model
     * that initComponents sets. Removing the row sorter keeps view rows in the same order as the
     * model list.
     */
    public ImportarNotaPropriaXmlFrame() {
        initComponents();
        initTable();
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setRowSorter(null);
    }

    /**
     * Installs a model over an empty item list. The overridden setValueAt repaints the whole table
     * after each edit, not only the edited cell.
     */
    private void initTable() {
        tblProdutos.setModel(new ProdImpXmlNFpTableModel(new ArrayList<ItemNotaFiscalPropria>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        // The column model is set after the data model so that it stays in place. With the default
        // Swing auto-create setting, setModel rebuilds the columns, which would discard a column
        // model set before it.
        tblProdutos.setColumnModel(new ProdImpXmlNFpColumnModel());

        tblProdutos.setReadWrite();
    }

    /**
     * Lays out the dialog with GridBagLayout. The natureza label and combo sit in rows 2 and 3,
     * the file label in row 4, and the path field and search button in row 5. The table starts at
     * row 8 and spans 18 rows, and the Confirmar panel sits at row 26. The four-column
     * DefaultTableModel is only a placeholder that initTable replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        txtPathFile = new ContatoTextField();
        btnSearchFile = new ContatoSearchButton();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        // The table area is the only component with horizontal weight, so it takes the extra
        // width. The button panel below takes the extra height through its weighty.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtPathFile.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPathFile, gridBagConstraints);

        // Both listeners forward to no-argument methods that hold the actual logic.
        btnSearchFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSearchFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(btnSearchFile, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all fixed at 101 by 20, so the layout does not
        // stretch or shrink the button.
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(101, 20));
        btnConfirmar.setMinimumSize(new Dimension(101, 20));
        btnConfirmar.setPreferredSize(new Dimension(101, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnSearchFileActionPerformed(ActionEvent evt) {
        btnSearchFileActionPerformed();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * The natureza must be chosen first. processNota stores the combo selection on the nota, and
     * getItensNota uses it to find each item's modelo fiscal. When the chooser gives no file,
     * nothing is processed.
     */
    private void btnSearchFileActionPerformed() {
        if (this.cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Operação.");
            return;
        }
        File f = ContatoFileChooserUtilities.getFileToLoad();
        if (f != null) {
            processFile(f);
        }
    }

    /**
     * Expects a NotaPropria child under the root element and builds the nota from it. Items are
     * added to the table and the combo is locked only after processNota returns. If any of the
     * listed exceptions is thrown, the field and the table are left as they were, and the user
     * sees the exception message or a generic file error.
     */
    private void processFile(File f) {
        try {
            SAXBuilder sb = new SAXBuilder();
            // entidades externas desativadas ao ler o arquivo
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            org.jdom2.Document d = null;
            // build parses the whole file in one call. Malformed XML raises JDOMException and read
            // failures raise IOException, and both are reported with the same generic message.
            d = sb.build(f);

            org.jdom2.Element notaPropria = d.getRootElement().getChild("NotaPropria");
            notaFiscalPropria = processNota(notaPropria);
            tblProdutos.addRows(notaFiscalPropria.getItensNotaPropria(), false);
            // Locking the combo keeps the natureza on the screen equal to the one stored in the
            // nota and used to pick each item's modelo fiscal.
            cmbNaturezaOperacao.setEnabled(false);
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro inesperado: " + ex.getMessage());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo.");
        }
    }

    /**
     * Builds an unsaved nota header from the XML and session defaults, then its items. The emitter
     * CNPJ, after ClearUtil.refina, must equal the logged company's CNPJ ignoring case. Otherwise
     * ExceptionService is thrown before anything else is built. The order of steps matters.
     * Natureza, client unit and dates are set before getItensNota, which uses them for the modelo
     * fiscal lookup and the grades, and the natureza is set before the série lookup.
     */
    private NotaFiscalPropria processNota(org.jdom2.Element notaPropria) throws ExceptionService, ClienteNotFoundException, ProdutoNotFoundException, ProdutoNotActiveException, GradeCorNotFoundException {
        String cnpjEmitente = ClearUtil.refina(notaPropria.getChildText("cnpjEmitente"));
        if (!cnpjEmitente.equalsIgnoreCase(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())) {
            throw new ExceptionService("CNPJ do emitente não confere com o da empresa logada. CNPJ: " + cnpjEmitente);
        }

        NotaFiscalPropria n = new NotaFiscalPropria();

        // The reforma flag comes from the faturamento options, wrapped by HelperOpcoesFaturamento
        // taken from the application context.
        n.setInformarDadosReformaTributaria(
                ((HelperOpcoesFaturamento) Context.get(HelperOpcoesFaturamento.class)).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma()
        );

        n.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        n.setDataCadastro(new Date());
        // The emission and exit dates come from the dataEmissao and dataSaida elements. The exit
        // date is later copied into each grade built for the items.
        n.setDataEmissaoNota(DateUtil.strToDate(notaPropria.getChildText("dataEmissao")));
        n.setDataEntradaSaida(DateUtil.strToDate(notaPropria.getChildText("dataSaida")));
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setFaturadoSuframa((short) 0);
        // The client unit is looked up by the cnpjCliente text. When a unit is found, its client's
        // classification and person category are copied onto the nota.
        n.setUnidadeFatCliente(getUnidadeFatCliente(notaPropria.getChildText("cnpjCliente")));
        if (n.getUnidadeFatCliente() != null) {
            n.setClassificacaoCliente(n.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
            n.setCategoriaPessoa(n.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa());
        }

        // Both indicators start at 0. calcularValores later passes the consumer-final indicator
        // into the tax calculation of every item.
        n.setIndicadorEmitente((short) 0);
        n.setIndicadorConsumidorFinal((short) 0);
        // The document model is fixed by code and is not read from the XML.
        n.setModeloDocFiscal(ModeloDocFiscalUtilities.getModeloPorCodigo("55"));
        n.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        setNfe(n);

        // The carrier and freight type come from the client's faturamento settings, not from the
        // file.
        DadosTransNfPropria dadosTransNfPropria = new DadosTransNfPropria();
        dadosTransNfPropria.setTransportador(n.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
        dadosTransNfPropria.setTipoFrete(n.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        n.setDadosTransNfPropria(dadosTransNfPropria);

        // Queries the emission period that is active for the logged company.
        n.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
        // The série depends on the chosen natureza and the company, resolved through
        // HelperNaturezaOperacao.
        String serie = ((HelperNaturezaOperacao) Context.get(HelperNaturezaOperacao.class)).build(n.getNaturezaOperacao()).getSerie(n.getEmpresa());

        n.setSerie(serie);
        n.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // The access code is generated from the version set on the line above, so these two lines
        // must keep this order.
        n.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(n.getVersaoNfe()));
        // Volumes and payment info start as empty lists rather than null.
        n.setVolumes(new ArrayList<>());
        n.setInfPagamentoNfPropria(new ArrayList<>());
        // Items are attached before the observations are built, so buildObs receives the nota with
        // its items already in place.
        n.setItensNotaPropria(getItensNota(n, notaPropria));
        buildObsFaturamento(n);

        // The contribuinte estado value is derived from the client unit through
        // HelperUnidadeFatCliente.
        n.setContribuinteEstado(((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(n.getUnidadeFatCliente()).getContribuinteEstado());

        // Only null values are filled from the natureza, so a finalidade or tipo already present
        // on the nota is kept.
        if (n.getFinalidadeEmNFe() == null) {
            n.setFinalidadeEmNFe(n.getNaturezaOperacao().getFinalidadeEmNFe());
        }
        if (n.getFinalidadeEmNFeTipo() == null) {
            n.setFinalidadeEmNFeTipo(n.getNaturezaOperacao().getFinalidadeEmNFeTipo());
        }

        return n;
    }

    /**
     * Runs the findPeriodoEmissaoNFeAtivo operation with the logged company as the empresa
     * attribute and casts the result to PeriodoEmissaoNFe.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().
                execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                        "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Marks the nota as not sent with no status, so it starts as a new document. The print format
     * is taken from the faturamento options.
     */
    private void setNfe(NotaFiscalPropria n) {
        n.setEnviadoReceita((short) 0);
        n.setStatus(null);
        n.setFormatoImpressao(StaticObjects.getOpcoesFaturamento().getTipoImpressao());
    }

    /**
     * Creates one ItemNotaFiscalPropria for each itens child, numbered from 0 in document order,
     * so the third itens element gets numeroItem 2. Quantity and unit price are parsed from the
     * element text as Double; for example, "2.5" becomes 2.5. The first exception stops the loop
     * and aborts the whole import, since the list is only returned after every element succeeds.
     */
    private List<ItemNotaFiscalPropria> getItensNota(NotaFiscalPropria n, org.jdom2.Element notaPropria) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException, GradeCorNotFoundException {
        List aux = new ArrayList<ItemNotaFiscalPropria>();
        int i = 0;
        for (Object o : notaPropria.getChildren("itens")) {
            org.jdom2.Element pr = (org.jdom2.Element) o;
            String codigoProduto = pr.getChildText("codigoProduto");
            String quantidade = pr.getChildText("quantidade");
            String valorUnitario = pr.getChildText("valorUnitario");
            List<org.jdom2.Element> lotes = pr.getChildren("lotes");
            ItemNotaFiscalPropria it = new ItemNotaFiscalPropria();
            it.setQuantidadeTotal(new Double(quantidade));
            it.setNotaFiscalPropria(n);
            it.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
            it.setFatorConversao(1.0);
            it.setNumeroItem(i);
            // codigoProduto is searched as a barcode. The unit of measure is copied from the
            // product found, and lookup failures surface as the Produto exceptions this method
            // declares.
            it.setProduto(ProdutoUtilities.findProdutoCodigoBarras(codigoProduto));
            it.setUnidadeMedida(it.getProduto().getUnidadeMedida());
            it.setValorUnitario(new Double(valorUnitario));
            // Each item gets its own livro fiscal record linked back to it. calcularValores later
            // stores the CFOP and the rates there.
            it.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            it.getItemNotaLivroFiscal().setItemNotaFiscalPropria(it);
            it.setIndicadorTotal((short) 1);
            // The stock center is chosen after product and nota are set, because getCentroEstoque
            // passes the whole item to HelperCentroEstoque.
            it.setCentroEstoque(getCentroEstoque(it));
            try {
                // Uses the first modelo fiscal that matches product, client unit, natureza and
                // company. gerarFinanceiro is copied from it. issRetido becomes 1 only when the
                // model's value equals 1; null or any other value gives 0.
                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                ModeloFiscal mod = helper.getFirst(it.getProduto(), n.getUnidadeFatCliente(), n.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
                it.setModeloFiscal(mod);
                it.setGerarFinanceiro(it.getModeloFiscal().getGerarFinanceiro());
                it.setIssRetido(Short.valueOf((short) 1).equals(it.getModeloFiscal().getIssRetido()) ? (short) 1 : (short) 0);
                (new HelperItemNotaPropria()).setParamTribAndParametrosCBSIBSIS(
                        it,
                        n.getEmpresa(),
                        n.getDataEmissaoNota(),
                        n.getNaturezaOperacao(),
                        n.getUnidadeFatCliente());

            } catch (ExceptionBase ex) {
                // A helper failure is logged and rethrown wrapped in ExceptionService, which
                // processFile shows as an unexpected error.
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex);
            }
            // Grades are built after the modelo fiscal is set, because
            // getGradeItemNotaFiscalPropria reads its movimentação física.
            it.setGradesNotaFiscalPropria(getGradeItemNotaFiscalPropria(valorUnitario, quantidade, n.getDataEntradaSaida(), it));
            // The lote elements only feed the item's free text. The grade's lote comes from
            // findLoteUnico instead.
            it.setInfAdicionalItem(getInfAdicionalItem(lotes));
            it.setCest(it.getProduto().getCest());
            it.setNcm(it.getProduto().getNcm());
            // The counter advances only after an item is fully built, so numbering has no gaps.
            i++;
            aux.add(it);
        }
        return aux;
    }

    /**
     * Delegates to ClienteUtilities, which reports a missing client through
     * ClienteNotFoundException.
     */
    private UnidadeFatCliente getUnidadeFatCliente(String cnpj) throws ExceptionService, ClienteNotFoundException {
        return ClienteUtilities.findUnidadeFatCliente(cnpj);
    }

    /**
     * Returns a list with exactly one grade that carries the whole item quantity, and the unit
     * price as cost. For example, quantity "3" and valorUnitario "10.0" give one grade with
     * quantidade 3.0 and valorCusto 10.0. The item must already have a product, a modelo fiscal, a
     * stock center, and a nota with empresa and natureza.
     */
    public static List<GradeItemNotaFiscalPropria> getGradeItemNotaFiscalPropria(String valorUnitario, String quantidade, Date dataEntradaSaida, ItemNotaFiscalPropria item) throws ExceptionService, GradeCorNotFoundException {
        List gr = new ArrayList<GradeItemNotaFiscalPropria>();
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        // The fator de conversão is forced to 1.0 on the item first, so the value later copied to
        // the grade is also 1.0.
        item.setFatorConversao(1.0);
        // The product's first grade cor is used.
        g.setGradeCor(getGradeCorUnica(item.getProduto()));
        g.setItemNotaFiscalPropria(item);
        // The product's single manufacturing lot is used, regardless of the lotes listed in the
        // XML.
        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(item.getProduto()));
        g.setDataEntradaSaida(dataEntradaSaida);
        g.setValorCusto(new Double(valorUnitario));
        g.setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
        g.setQuantidade(new Double(quantidade));
        g.setCentroEstoque(item.getCentroEstoque());
        g.setEmpresa(item.getNotaFiscalPropria().getEmpresa());
        g.setFatorConversao(item.getFatorConversao());
        // Entrada or saída comes from the nota's natureza, so the grade's direction follows the
        // operation.
        g.setEntradaSaida(item.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
        gr.add(g);
        return gr;
    }

    /**
     * Returns the first grade cor of the product through GradeCorUtilities; the declared
     * GradeCorNotFoundException covers a product without one.
     */
    private static GradeCor getGradeCorUnica(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        return GradeCorUtilities.findFirstGradeCor(produto);
    }

    /**
     * Modal entry point. It returns the imported nota after the dialog closes, or null when the
     * naturezas cannot be loaded. The nota is returned only after a successful calculation, so
     * closing the window directly returns null.
     */
    public static NotaFiscalPropria showDialog() {
        try {
            ImportarNotaPropriaXmlFrame i = new ImportarNotaPropriaXmlFrame();
            // afterShow fills the combo before the dialog appears. If it throws
            // FrameDependenceException, the dialog is never shown and null is returned.
            i.afterShow();

            i.setSize(600, 600);
            i.setLocationRelativeTo(null);
            // Because the dialog is modal, setVisible blocks until dispose or close. The
            // confirmado check therefore runs only after the user has finished.
            i.setModal(true);
            i.setVisible(true);
            return i.confirmado ? i.notaFiscalPropria : null;

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Loads the naturezas returned by procurarNatOpFatSaidaEntAtiva for the logged company into
     * the combo. A null or empty list and any ExceptionService both become
     * FrameDependenceException, which showDialog turns into an error message.
     */
    private void afterShow() throws FrameDependenceException {
        try {
            List n = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            if (n == null || n.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Naturezas de Operação para faturamento.");
            }

            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(n.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    /**
     * Requires a parsed nota, then runs calcularValores. confirmado is set and the dialog disposed
     * only when every item is calculated without exception. On failure the dialog stays open with
     * the message shown, and items processed before the failure keep the values already written to
     * them.
     */
    private void btnConfirmarActionPerformed() {
        try {
            if (notaFiscalPropria == null) {
                DialogsHelper.showError("Nenhuma nota a ser importada.");
                return;
            }
            calcularValores(notaFiscalPropria);
            confirmado = true;
            dispose();
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro inesperado: " + ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionValidacaoDados ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Works through the items in list order. For each one it copies incidences and modalities from
     * the modelo fiscal, picks the CFOP, updates the accounting plans, and copies optional tax
     * rates from the product. It then sets the PIS, COFINS, ICMS and IPI rates and runs the fiscal
     * tax calculation. The first exception stops the loop, so later items stay untouched. An item
     * without a modelo fiscal stops the loop with a message naming the product.
     */
    private void calcularValores(NotaFiscalPropria notaFiscalPropria) throws ExceptionService, ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionValidacaoDados, ExceptionInvalidData {
        for (Object o : notaFiscalPropria.getItensNotaPropria()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            ModeloFiscal mod = i.getModeloFiscal();
            if (mod == null) {
                throw new ExceptionService("Informe o Modelo Fiscal para o produto " + i.getProduto().getNome());
            }
            Produto prod = i.getProduto();
            i.setIncidenciaIcms(mod.getModeloFiscalIcms().getIncidenciaIcms());
            i.setIncidenciaIpi(mod.getModeloFiscalIpi().getIncidenciaIpi());
            i.setIncidenciaPisCofins(mod.getModeloFiscalPisCofins().getIncidenciaPisCofins());
            i.setModalidadeIcms(mod.getModeloFiscalIcms().getModalidadeIcms());
            i.setModalidadeIcmsSt(mod.getModeloFiscalIcms().getModalidadeIcmsSt());
            (new HelperItemNotaPropria(i)).setNatReceitaPisCofins();
            // An entrada/saída value of 1 selects the saída CFOP lookup, which also takes the
            // consumer presence indicator. Any other value uses the entrada lookup with only the
            // two UFs and the model.
            if (notaFiscalPropria.getNaturezaOperacao().getEntradaSaida() == 1) {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        notaFiscalPropria.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        mod,
                        EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(notaFiscalPropria.getIndicadorPresencaConsumidor())));
            } else {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        notaFiscalPropria.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        mod));
            }
            // The CFOP is stored first; then SCompToolsContabilNotaPropria updates the item's
            // accounting plans.
            setDadosContabeis(i, notaFiscalPropria, i.getItemNotaLivroFiscal().getCfop());
            // Each optional tax below is copied from the product only when the model's tipo flag
            // equals 1. Null or any other value leaves that livro fiscal field unchanged.
            if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaIrrf(prod.getAliquotaIrrf());
                i.getItemNotaLivroFiscal().setPercRedIrrf(prod.getPercRedIrrf());
            }
            if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaInss(prod.getAliquotaInss());
                i.getItemNotaLivroFiscal().setPercRedBcInss(prod.getPercRedBCINSS());
            }
            if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaFunrural(prod.getAliquotaFunrural());
                i.getItemNotaLivroFiscal().setPercRedFunrural(prod.getPercRedFunrural());
            }
            if ((mod.getTipoRat() != null) && (mod.getTipoRat() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaRat(prod.getAliquotaRat());
            }
            if ((mod.getTipoSenar() != null) && (mod.getTipoSenar() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaSenar(prod.getAliquotaSenar());
            }
            if ((mod.getTipoTaxaAnimal() != null) && (mod.getTipoTaxaAnimal() == 1)) {
                i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(prod.getTaxaSanidadeAnimal());
                i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(prod.getFatorTaxaSanidadeAnimal());
            }
            if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaLei10833(prod.getAliquotaLei10833());
                i.getItemNotaLivroFiscal().setPercRedLei10833(prod.getPercRedLei10833());
            }
            if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaOutros(prod.getAliquotaOutros());
                i.getItemNotaLivroFiscal().setPercRedOutros(prod.getPercRedOutros());
            }
            if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == 1)) {
                i.getItemNotaLivroFiscal().setAliquotaContSoc(prod.getAliquotaContSoc());
                i.getItemNotaLivroFiscal().setPercRedContSoc(prod.getPercRedContSoc());
            }
            // ISS uses a different rule: the rate is copied for any non-null value other than 2.
            // So 0 or 1 copy it, while null or 2 leave it unchanged.
            if ((mod.getIssRetido() != null) && (mod.getIssRetido() != 2)) {
                i.getItemNotaLivroFiscal().setAliquotaIss(prod.getAliquotaIss());
            }

            // PIS and COFINS, normal and ST, each take the model's rate when the tipo is
            // ALIQUOTA_INFORMADA and the product's rate otherwise. Normal rates share
            // getTipoAliquotaPisCofins and ST rates share getTipoAliquotaPisCofinsSt.
            if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
                } else {
                    i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
                }
            }

            if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
                if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
                } else {
                    i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
                }
            }

            if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
                } else {
                    i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
                }
            }

            if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
                if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
                } else {
                    i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
                }
            }

            // HelperItemNotaPropria resolves the ICMS rate from natureza, model, company UF,
            // client UF and product.
            i.getItemNotaLivroFiscal().setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(notaFiscalPropria.getNaturezaOperacao(), mod,
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaFiscalPropria.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(),
                    prod));

            // A tipo of 2 takes the base reduction from the modelo fiscal; any other tipo takes it
            // from the product.
            if (ToolMethods.isEquals(mod.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
                i.getItemNotaLivroFiscal().setPercReducaoBCIcms(mod.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                i.getItemNotaLivroFiscal().setPercReducaoBCIcms(prod.getReducaoBaseCalcIcms());
            }

            // BaseCalculoValores resolves the IPI rate from the product and the model's IPI part.
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(prod, mod.getModeloFiscalIpi());
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);

            // Movimentação física is copied again from the item's current modelo fiscal, so the
            // grades match the model used for this calculation.
            for (Object ob : i.getGradesNotaFiscalPropria()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
                g.setMovimentacaoFisica(i.getModeloFiscal().getMovimentacaoFisica());
            }
            (new CalculosImpFiscaisNotaPropria()).calcularImpostosFiscaisItNotaPropria(i,
                    notaFiscalPropria.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaFiscalPropria.getUnidadeFatCliente(),
                    notaFiscalPropria.getSituacaoDocumento(),
                    notaFiscalPropria.getEmpresa(),
                    notaFiscalPropria.getIndicadorConsumidorFinal(),
                    StaticObjects.getOpcoesFaturamento(),
                    notaFiscalPropria.getDataEmissaoNota(),
                    StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesImpostosEmp(),
                    notaFiscalPropria.getNaturezaOperacao());
        }
    }

    /**
     * Calls atualizarPlanosContaNF with the item and the nota. An ExceptionBase is rethrown as
     * ExceptionService with its formatted message, which the Confirmar handler shows as an
     * unexpected error.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i, NotaFiscalPropria no, Cfop cfop) throws ExceptionService, ExceptionValidacaoDados, ExceptionInvalidData {
        try {
            SCompToolsContabilNotaPropria comp = (SCompToolsContabilNotaPropria) Context.get(SCompToolsContabilNotaPropria.class);
            comp.atualizarPlanosContaNF(i, no);
        } catch (ExceptionBase ex) {
            throw new ExceptionService(ex.getFormattedMessage());
        }
    }

    /**
     * Joins each lote's numeroLote and quantidade after a fixed prefix. For example, lots A with 5
     * and B with 3 give "Lote Fab.(Qtd): A(5), B(3).". A null list returns null, and an empty list
     * returns only the prefix.
     */
    private String getInfAdicionalItem(List<org.jdom2.Element> lotes) {
        if (lotes != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Lote Fab.(Qtd): ");
            int c = 0;
            int si = lotes.size();
            for (org.jdom2.Element lote : lotes) {
                org.jdom2.Element el = lote.getChild("lote");
                sb.append(el.getChildText("numeroLote"));
                sb.append("(").append(el.getChildText("quantidade")).append(")");
                // c counts the lotes already written. The last one, where c equals size minus 1,
                // ends with a period instead of a comma.
                if (c < (si - 1)) {
                    sb.append(", ");
                } else {
                    sb.append(".");
                }
                c++;
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Builds HelperUnidadeFatCliente for the unit and returns its contribuinte estado value.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }

    /**
     * Asks HelperCentroEstoque for a center, passing the logged company, the stock options, the
     * item and the current user.
     */
    public static CentroEstoque getCentroEstoque(ItemNotaFiscalPropria item) {
        return ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).
                getCentroEstoque(StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesEstoque(false),
                        item, StaticObjects.getUsuario());
    }

    /**
     * Builds the nota's observations through ObsFaturamentoUtilities, passing the redespacho
     * observation and the faturamento options from the session.
     */
    private void buildObsFaturamento(NotaFiscalPropria n) {
        ObsFaturamentoUtilities.buildObs(n, StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho(),
                true, StaticObjects.getOpcoesFaturamento());
    }
}
