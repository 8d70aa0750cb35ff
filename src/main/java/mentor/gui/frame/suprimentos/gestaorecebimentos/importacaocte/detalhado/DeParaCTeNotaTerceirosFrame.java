/*
 * Wizard step that turns selected CT-e XML files into table rows and then imports each row as a
 * third-party invoice. showPanel parses every file and finds the supplier from the issuer CNPJ and
 * the service cities from IBGE codes. It fills defaults from the purchase options and picks a
 * fiscal model and the last freight nature used, building one HashMap per file; a file that fails
 * is reported and left out. The user can copy a model or freight nature from the selected row to
 * all rows. isValidNext demands both on every row. closePanel with action 1 imports each row,
 * stores the result under "nota" and returns the parameter map received by showPanel with the rows
 * added under "dados", so showPanel must run first.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.impl.unidadefatfornecedor.ServiceUnidadeFatFornecedorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class DeParaCTeNotaTerceirosFrame extends JPanel implements WizardInterface, AfterShow, ActionListener {

    private static final TLogger logger = TLogger.get(DeParaCTeNotaTerceirosFrame.class);
    /**
     * Every child lookup in the CT-e XML passes this namespace; elements outside it are not found
     * and come back null.
     */
    private Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    /**
     * Parameter map received by showPanel; closePanel adds the imported rows to it and returns the
     * same map.
     */
    private HashMap map;
    /**
     * Resolved from the Spring context when the panel is constructed and used to find the supplier
     * unit by CNPJ.
     */
    private final ServiceUnidadeFatFornecedorImpl serviceFornecedorImpl = (ServiceUnidadeFatFornecedorImpl) Context.get(ServiceUnidadeFatFornecedorImpl.class);
    private ContatoButton btnReplicarModeloFiscal;
    private ContatoButton btnReplicarNaturezaFrete;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlReplicarModeloFiscalNaturezaFrete;
    private ContatoTable tblDados;

    /**
     * Components must exist before listeners are attached and before initTable swaps in the real
     * table model.
     */
    public DeParaCTeNotaTerceirosFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnReplicarModeloFiscal.addActionListener(this);
        btnReplicarNaturezaFrete.addActionListener(this);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        pnlReplicarModeloFiscalNaturezaFrete = new ContatoPanel();
        btnReplicarModeloFiscal = new ContatoButton();
        btnReplicarNaturezaFrete = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder model that initTable replaces during construction.
        tblDados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblDados);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnReplicarModeloFiscal.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnReplicarModeloFiscal.setText("Replicar Modelo Fiscal");
        btnReplicarModeloFiscal.setMaximumSize(new Dimension(169, 27));
        btnReplicarModeloFiscal.setMinimumSize(new Dimension(169, 27));
        btnReplicarModeloFiscal.setPreferredSize(new Dimension(169, 27));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlReplicarModeloFiscalNaturezaFrete.add(btnReplicarModeloFiscal, gridBagConstraints);

        btnReplicarNaturezaFrete.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnReplicarNaturezaFrete.setText("Replicar Natureza Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlReplicarModeloFiscalNaturezaFrete.add(btnReplicarNaturezaFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlReplicarModeloFiscalNaturezaFrete, gridBagConstraints);
    }

    /**
     * Expects the keys "files", "TIPO_FRETE", "DATA_ENTRADA", "DATA_COMPETENCIA", "CENTRO_CUSTO"
     * and "RESPEITAR_PRESTACAO_SERVICO". TIPO_FRETE, the dates and the cost center are copied
     * unchanged into every row.
     */
    public void showPanel(HashMap parameters, int action) {
        map = parameters;
        List<File> files = (List) parameters.get("files");
        TipoFrete tipoFrete = (TipoFrete) parameters.get("TIPO_FRETE");
        Date dataEntrada = (Date) parameters.get("DATA_ENTRADA");
        Date dataCompetencia = (Date) parameters.get("DATA_COMPETENCIA");
        CentroCusto centroCusto = (CentroCusto) parameters.get("CENTRO_CUSTO");
        Short respeitarPrestacaoServico = (Short) parameters.get("RESPEITAR_PRESTACAO_SERVICO");
        List dados = new ArrayList<>();
        for (File f : files) {
            try {
                Document documento = criarDocument(f);
                // A file without the CTe/infCte path fails here with a null dereference, which
                // lands in the generic Throwable branch below.
                Element infCTe = documento.getRootElement().getChild("CTe", namespace).getChild("infCte", namespace);
                String cnpjEmissor = infCTe.getChild("emit", namespace).getChildText("CNPJ", namespace);
                UnidadeFatFornecedor forn = serviceFornecedorImpl.getFirstByCnpjCPFAtivo(cnpjEmissor);
                // An issuer CNPJ with no active supplier unit skips the file and shows a message
                // naming the CNPJ.
                if (forn == null) {
                    throw new ExceptionInvalidData("Fornecedor nao cadastrado para o cnpj " + cnpjEmissor);
                }
                String codIbgeOrigem = infCTe.getChild("ide", namespace).getChildText("cMunIni", namespace);
                String codIbgeDestino = infCTe.getChild("ide", namespace).getChildText("cMunFim", namespace);
                // Cities are matched on the full IBGE code; a code with no match leaves the city
                // null, and the matching UF keys below are then not set.
                Cidade cidadePrestacaoOrigem = (Cidade) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCidade(), "codIbgeCompleto", codIbgeOrigem, 0);
                Cidade cidadePrestacaoDestino = (Cidade) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCidade(), "codIbgeCompleto", codIbgeDestino, 0);
                // Null unless the purchase option to take the fiscal model from the referenced
                // invoice is on.
                UnidadeFederativa uf = buscarUfCliente(infCTe);
                HashMap dado = new HashMap();
                List documentos = new ArrayList();
                documentos.add(documento);
                dado.put("unidadeFatFornecedor", forn);
                dado.put("fornecedor", forn.getFornecedor());
                dado.put("file", f);
                dado.put("tipoFrete", tipoFrete);
                dado.put("centroCusto", centroCusto);
                dado.put("dataEntrada", dataEntrada);
                dado.put("dataCompetencia", dataCompetencia);
                dado.put("condicao", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento());
                dado.put("natureza", StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe());
                dado.put("produto", StaticObjects.getOpcoesCompraSuprimentos().getProduto());
                dado.put("ufCliente", uf);
                // The model lookup uses the default nature and product from the purchase options.
                // A lookup error gives null after a dialog, and isValidNext later blocks that row.
                dado.put("modelo", getFirstModeloFiscal(forn, StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe(),
                        StaticObjects.getOpcoesCompraSuprimentos().getProduto(), uf));
                // The freight nature lookup reads the "produto" and "modelo" values stored just
                // above, so those two puts must come first.
                dado.put("naturezaFrete", getUlimtaNaturezaOperacaoFrete(forn.getFornecedor(), (Produto) dado.get("produto"), (ModeloFiscal) dado.get("modelo")));
                dado.put("document", documento);
                // With the option set to SIM, the service places come from the CT-e start and end
                // municipalities. Otherwise the origin is the logged company's city and the
                // destination is the supplier's city. In both cases a UF is stored only when its
                // city is non-null.
                if (ToolMethods.isEquals(respeitarPrestacaoServico, EnumConstantsMentorSimNao.SIM.value)) {
                    dado.put("cidadePrestacaoOrigem", cidadePrestacaoOrigem);
                    if (cidadePrestacaoOrigem != null) {
                        dado.put("ufPrestacaoOrigem", cidadePrestacaoOrigem.getUf());
                    }
                    dado.put("cidadePrestacao", cidadePrestacaoDestino);
                    if (cidadePrestacaoDestino != null) {
                        dado.put("ufPrestacao", cidadePrestacaoDestino.getUf());
                    }
                } else {
                    dado.put("cidadePrestacaoOrigem", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
                    if (StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade() != null) {
                        dado.put("ufPrestacaoOrigem", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                    }
                    dado.put("cidadePrestacao", forn.getPessoa().getEndereco().getCidade());
                    if (forn.getPessoa().getEndereco().getCidade() != null) {
                        dado.put("ufPrestacao", forn.getPessoa().getEndereco().getCidade().getUf());
                    }
                }
                dados.add(dado);
            } catch (JDOMException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo " + f.getAbsolutePath());
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo " + f.getAbsolutePath());
            } catch (ExceptionInvalidData ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo: "+ ex.getFormattedMessage());
            } catch(Throwable ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo.");
            }
        }
        // Rows are added in one call after the loop, so the table holds only the files that were
        // read successfully.
        tblDados.addRows(dados, false);
    }

    /**
     * Action 1 imports; any other action returns the map untouched. Each row gets its own request
     * context with the row's values under the same key names.
     */
    public HashMap closePanel(int action) {
        if (action == 1) {
            try {
                for (Object o : tblDados.getObjects()) {
                    HashMap aux = (HashMap) o;
                    CoreRequestContext contexto = new CoreRequestContext();
                    contexto.setAttribute("produto", aux.get("produto"));
                    contexto.setAttribute("modelo", aux.get("modelo"));
                    contexto.setAttribute("natureza", aux.get("natureza"));
                    contexto.setAttribute("naturezaFrete", aux.get("naturezaFrete"));
                    contexto.setAttribute("unidadeFatFornecedor", aux.get("unidadeFatFornecedor"));
                    contexto.setAttribute("fornecedor", aux.get("fornecedor"));
                    contexto.setAttribute("document", aux.get("document"));
                    contexto.setAttribute("tipoFrete", aux.get("tipoFrete"));
                    contexto.setAttribute("centroCusto", aux.get("centroCusto"));
                    contexto.setAttribute("dataEntrada", aux.get("dataEntrada"));
                    contexto.setAttribute("dataCompetencia", aux.get("dataCompetencia"));
                    contexto.setAttribute("condicao", aux.get("condicao"));
                    contexto.setAttribute("cidadePrestacao", aux.get("cidadePrestacao"));
                    contexto.setAttribute("ufPrestacao", aux.get("ufPrestacao"));
                    contexto.setAttribute("cidadePrestacaoOrigem", aux.get("cidadePrestacaoOrigem"));
                    contexto.setAttribute("ufPrestacaoOrigem", aux.get("ufPrestacaoOrigem"));
                    // Rows imported before a failure keep their "nota" entry even though the step
                    // is then aborted.
                    aux.put("nota", ServiceFactory.getNotaFiscalTerceirosService().execute(contexto, "importarNotaTercCTeFromXML"));
                }
                map.put("dados", tblDados.getObjects());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao importar os dados dos XML dos CTes.\n" + ex.getMessage());
                // The RuntimeException follows the error dialog so the wizard does not move on
                // after a failed import.
                throw new RuntimeException("Erro ao importar os XML dos CTes.");
            }
        }
        return map;
    }

    /**
     * Checks rows in table order and stops at the first missing model, then at the first missing
     * freight nature; an empty table passes.
     */
    public boolean isValidNext() {
        for (Object o : tblDados.getObjects()) {
            HashMap h = (HashMap) o;
            boolean retvalue = TextValidation.validateRequired(h.get("modelo"));
            if (!retvalue) {
                DialogsHelper.showError("Você deve informar todos os modelos fiscais para os CTes.");
                return false;
            }
            retvalue = TextValidation.validateRequired(h.get("naturezaFrete"));
            if (!retvalue) {
                DialogsHelper.showError("Você deve informar todas as Naturezas de Frete para os CTes.");
                return false;
            }
        }
        return true;
    }

    /**
     * Going back is never blocked.
     */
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

    private void initTable() {
        // The model starts with no rows; showPanel fills it.
        tblDados.setModel(new ProdutoImpCTeTableModel(null));
        tblDados.setColumnModel(new ProdutoImpCTeColumnModel());
        tblDados.setReadWrite();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Any failure in the model helper is logged and shown, and null is returned so the row is
     * still built.
     */
    private Object getFirstModeloFiscal(UnidadeFatFornecedor fornecedor, NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf) {
        try {
            HelperModeloFiscal service = (HelperModeloFiscal) Context.get(HelperModeloFiscal.class);
            return service.getFirst(produto, fornecedor, natureza, StaticObjects.getLogedEmpresa(), uf);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Asks the invoice service for the freight nature last used with this supplier, product and
     * model; the result can be null and can then be set by hand or replicated.
     */
    private Object getUlimtaNaturezaOperacaoFrete(Fornecedor forn, Produto produto, ModeloFiscal modeloFiscal) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("fornecedor", forn);
        c.setAttribute("produto", produto);
        c.setAttribute("modelo", modeloFiscal);
        return ServiceFactory.getNotaFiscalTerceirosService().execute(c, "findUltimaNaturezaFreteUsada");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which replication runs.
        if (e.getSource().equals(btnReplicarModeloFiscal)) {
            replicarModeloFiscal();
        } else if (e.getSource().equals(btnReplicarNaturezaFrete)) {
            replicarNaturezaFrete();
        }
    }

    /**
     * Copies the selected row's model to every row; shows an error if no row is
     * selected.
     */
    private void replicarModeloFiscal() {
        HashMap linhaSelecionada = (HashMap) tblDados.getSelectedObject();
        if (linhaSelecionada == null) {
            DialogsHelper.showError("Selecione um Modelo Fiscal da Tabela para replicar no restante!");
            return;
        }
        ModeloFiscal modelo = (ModeloFiscal) linhaSelecionada.get("modelo");

        // A selected row whose model is still empty gets the same error as having no selection.
        if (modelo != null) {
            for (Object o : tblDados.getObjects()) {
                HashMap aux = (HashMap) o;
                aux.put("modelo", modelo);
            }
            // The row maps are changed directly, so a repaint is needed to show the new values.
            tblDados.repaint();
        } else {
            DialogsHelper.showError("Selecione um Modelo Fiscal da Tabela para replicar no restante!");
        }
    }

    /**
     * Copies the selected row's freight nature to every row, with the same handling as the model
     * replication for no selection or an empty value.
     */
    private void replicarNaturezaFrete() {
        HashMap linhaSelecionada = (HashMap) tblDados.getSelectedObject();
        if (linhaSelecionada == null) {
            DialogsHelper.showError("Selecione um Natureza Frete da Tabela para replicar no restante!");
            return;
        }
        NaturezaFrete naturezaFrete = (NaturezaFrete) linhaSelecionada.get("naturezaFrete");

        if (naturezaFrete != null) {
            for (Object o : tblDados.getObjects()) {
                HashMap aux = (HashMap) o;
                aux.put("naturezaFrete", naturezaFrete);
            }
            // A repaint is needed because the row maps were changed without table model events.
            tblDados.repaint();
        } else {
            DialogsHelper.showError("Selecione um Natureza Frete da Tabela para replicar no restante!");
        }
    }

    /**
     * Only acts when the purchase option getBuscarModFiscalNotaCte is SIM. It walks each
     * referenced NF-e key under infCTeNorm/infDoc/infNFe and looks up the company's own invoice
     * with that key. It returns the UF of the client's city on the first invoice found, or null
     * when the option is off, a level is absent or no key matches.
     */
    private UnidadeFederativa buscarUfCliente(Element infCTe) throws ExceptionService {
        if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getBuscarModFiscalNotaCte(), EnumConstantsMentorSimNao.SIM.value)) {
            if (infCTe.getChild("infCTeNorm", namespace) != null
                    && infCTe.getChild("infCTeNorm", namespace).getChild("infDoc", namespace) != null
                    && infCTe.getChild("infCTeNorm", namespace).getChild("infDoc", namespace).getChildren("infNFe", namespace) != null) {
                for (Element infNfe : infCTe.getChild("infCTeNorm", namespace).getChild("infDoc", namespace).getChildren("infNFe", namespace)) {
                    NotaFiscalPropria notaFiscal = (NotaFiscalPropria) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), "chaveNFE", infNfe.getChildText("chave", namespace), 0);
                    if (notaFiscal != null) {
                        return notaFiscal.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole file as ISO-8859-1 text, joining lines with "\n". A read failure is rethrown
     * as a RuntimeException, which showPanel handles in its generic branch.
     */
    private Document criarDocument(File f) throws JDOMException, IOException {
        String result = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f.getAbsolutePath()), StandardCharsets.ISO_8859_1))) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                // Each line is appended to a new string, so the cost grows with the square of the
                // file length.
                result = result + linha + "\n";
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Erro ao ler o arquivo.");
        }
        // Removes CDATA markers in the spellings handled here, so the enclosed text is parsed as
        // plain element content.
        result = result.replace("<[CDATA[", "").replace("]]>", "");
        result = result.replace("<![CDATA[", "").replace("]]>", "");
        result = result.replace("<![CDATA[ ", "").replace(" ]]>", "");
        // A bare "&" starts an entity reference in XML, so this text is removed before parsing.
        result = result.replace("&tpAmb=1", "");
        SAXBuilder builder = new SAXBuilder();
        // CT-e files carry no DTD; rejecting DOCTYPE blocks external entity resolution
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // ISO-8859-1 maps each byte to one char and back, so the parser sees the file's original bytes.
        return builder.build(new ByteArrayInputStream(result.getBytes(StandardCharsets.ISO_8859_1)));
    }
}
