/*
 * Reads CT-e XML files chosen in an earlier wizard step and keeps only those whose service taker's
 * CNPJ matches the logged company. For each kept file, it turns the issuer into a supplier that
 * the user edits in an embedded FornecedorFrame. showPanel parses each file through criarDocument
 * and filters it with isValidImport. It then builds the supplier through processFile,
 * getFornecedor, findAndProcess and findFornecedor, dropping repeats by CNPJ and state
 * registration. The editable list lives in pnlFornecedor; isValidNext writes the screen back into
 * that list, and closePanel saves its entries.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.fornecedor.HelperFornecedor;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.fornecedor.ServiceFornecedorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.ContatoBasePanelInterface;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Acts as one wizard step and also as a base panel whose list, navigation and screen calls go to
 * pnlFornecedor, so the toolbar and the wizard work on the same supplier list.
 */
public class FornecedorImpCTeNFTercFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, Confirm, WizardListener, ContatoBasePanelInterface {

    /**
     * Embedded supplier editor that holds the list built from the files and the current index used
     * by navigation, validation and saving.
     */
    private final FornecedorFrame pnlFornecedor;
    private static final TLogger logger = TLogger.get(FornecedorImpCTeNFTercFrame.class);
    /**
     * Every XML lookup uses this namespace, so an element outside it is not found; getChild then
     * returns null and the next chained call throws a NullPointerException.
     */
    private final Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    /**
     * Parameters received by showPanel with action 1 and returned unchanged by closePanel; null
     * until such a call happens.
     */
    private HashMap hashMap;
    /**
     * Resolved once from the Spring context when the panel is built.
     */
    private final ServiceFornecedorImpl serviceFornecedorImpl = (ServiceFornecedorImpl) Context.get(ServiceFornecedorImpl.class);

    /**
     * initComponents runs first so that scrollNota exists before the supplier editor is placed in
     * it; the toolbar is bound to the same editor, with its delete button hidden.
     */
    public FornecedorImpCTeNFTercFrame() {
        initComponents();
        pnlFornecedor = new FornecedorFrame();
        scrollNota.setViewportView(pnlFornecedor);
        contatoToolbarItens1.setBasePanel(pnlFornecedor);
        contatoToolbarItens1.getBtnDelete().setVisible(false);
    }

    private void initComponents() {

        scrollNota = new ContatoScrollPane();

        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the scroll pane gets weight, so it takes all extra space while the toolbar keeps
        // its preferred size at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Only action 1 loads files; any other action leaves the editor's list as it was.
        if (action == 1) {
            this.hashMap = parameters;
            // Expects a List of File under "files"; a missing key gives null, the loop throws, and
            // the generic Throwable handler reports it.
            List<File> files = (List<File>) parameters.get("files");

            List dados = new ArrayList();

            try {
                // Any exception ends the whole loop, so later files are not read and setList is
                // never called; the editor keeps its previous list.
                for (File f : files) {
                    Document d = criarDocument(f);

                    boolean achou = false;
                    // A rejected file has already shown its own error dialog in isValidImport and
                    // is skipped, while the remaining files are still processed.
                    if (isValidImport(d)) {

                        Fornecedor de = processFile(d);

                        // Duplicates are matched on CNPJ plus state registration, both
                        // case-insensitive, so two CT-e files from the same issuer yield one
                        // entry. A null CNPJ on either supplier throws here and ends up in
                        // the generic Throwable handler.
                        for (Object ob : dados) {//para verificar se tem item repetido
                            Fornecedor dp = (Fornecedor) ob;

                            if (dp.getPessoa().getComplemento().getCnpj().equalsIgnoreCase(de.getPessoa().getComplemento().getCnpj())
                                    && isEqualsIgnoreCase(dp.getPessoa().getComplemento().getInscEst(), de.getPessoa().getComplemento().getInscEst())) {
                                achou = true;
                            }

                        }

                        // Example: two files from one issuer with the same IE give one entry,
                        // while the same CNPJ with two different IE values gives two entries.
                        if (!achou) {
                            dados.add(de);
                        }

                    }

                }

                // first() moves the editor to the first supplier; when no file was accepted, the
                // list is empty.
                pnlFornecedor.setList(dados);
                pnlFornecedor.first();

            } catch (JDOMException | IOException ex) {
                logger.error(ex.getClass(), ex);

                DialogsHelper.showError("Erro ao ler o arquivo.");

            } catch (Throwable ex) {
                logger.error(ex.getClass(), ex);

                DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inv\u00E1lido. Verifique o formato e layout do arquivo.");

            }

        }

    }

    /**
     * Reads the whole file as ISO-8859-1 text, strips CDATA markers and the "&tpAmb=1" fragment
     * from that text, and then parses the result with JDOM.
     */
    private Document criarDocument(File f) throws JDOMException, IOException {
        String result = "";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f.getAbsolutePath()), StandardCharsets.ISO_8859_1))) {
            // The reader is closed on every path. The IOException is rethrown as a RuntimeException,
            // so callers see it in the Throwable branch rather than the IOException branch.
            String str;
            while ((str = in.readLine()) != null) {
                // Lines are rejoined with "\n", so "\r\n" endings become "\n" and a last line
                // without a newline gains one.
                result += str + "\n";
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Erro ao ler o arquivo.");
        }
        // The markers are removed but their content is kept, so text that was inside CDATA is
        // parsed as markup; "<![CDATA[<x/>]]>" ends up as "<x/>".
        result = result.replace("<[CDATA[", "").replace("]]>", "");
        result = result.replace("<![CDATA[", "").replace("]]>", "");
        result = result.replace("<![CDATA[ ", "").replace(" ]]>", "");
        // An entity reference without a closing ";" is not well-formed XML, so removing this
        // fragment keeps the parser from failing on it.
        result = result.replace("&tpAmb=1", "");
        SAXBuilder sb = new SAXBuilder();
        // bloqueia DTD e entidades externas no XML importado
        sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // ISO-8859-1 maps each byte to one char and back, so the parser sees the file's original bytes.
        return sb.build(new ByteArrayInputStream(result.getBytes(StandardCharsets.ISO_8859_1)));// transforma em Document novamente
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {

        // Only action 1 validates and saves; any other action just returns the stored parameters.
        if (action == 1) {

            try {
                List fornecedores = pnlFornecedor.getList();
                // Inactive suppliers are rejected before any supplier is saved.
                for (Object o : fornecedores) {
                    if (ToolMethods.isEquals(((Fornecedor) o).getAtivo(), (short) EnumConstantsMentorSimNao.NAO.value)) {
                        throw new ExceptionService("Fornecedores inativos!");
                    }
                }
                // Suppliers that fail the editor's isValidBeforeSave are skipped without an error;
                // with three suppliers where only the second is invalid, the first and third are
                // saved.
                for (Object o : fornecedores) {
                    Fornecedor f = (Fornecedor) o;
                    if (pnlFornecedor.isValidBeforeSave(f)) {
                        // Each supplier is saved on its own; if one save throws ExceptionService,
                        // the loop stops and the later suppliers are not saved.
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAOFornecedor(), o);
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // The service message is appended to the wizard error so the user sees why saving
                // failed.
                throw new ContatoWizardException("Erro ao salvar o fornecedor.\n" + ex.getMessage());
            }
        }

        return hashMap;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            // Copies the edited fields into the current object before validation, so the checks
            // see what the user typed.
            pnlFornecedor.screenToCurrentObject();
            // the supplier as the screen shows it is the one that closePanel saves
            pnlFornecedor.getList().set(pnlFornecedor.getCurrentIndex(), pnlFornecedor.getCurrentObject());
            return pnlFornecedor.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed, since nothing is saved before closePanel.
        return true;
    }

    /**
     * Wizard events need no handling here, because loading happens in showPanel and saving in
     * closePanel.
     */
    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    @Override
    public String getDescription() {
        return "Nota fiscal de terceiros";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwarded to the embedded editor; this method and the list, navigation and screen
        // methods below it all delegate to pnlFornecedor, so toolbar actions act on the list that
        // closePanel saves.
        pnlFornecedor.afterShow();
    }

    @Override
    public void addCurrentObjectToList() {
        pnlFornecedor.addCurrentObjectToList();
    }

    @Override
    public void currentObjectToScreen() {
        pnlFornecedor.currentObjectToScreen();
    }

    @Override
    public void callCurrentObjectToScreen() {
        pnlFornecedor.callCurrentObjectToScreen();
    }

    @Override
    public void deleteFromList() {
        pnlFornecedor.deleteFromList();
    }

    @Override
    public boolean first() {
        return pnlFornecedor.first();
    }

    @Override
    public void getFirstFocus() {
        pnlFornecedor.getFirstFocus();
    }

    @Override
    public List getList() {
        return pnlFornecedor.getList();
    }

    @Override
    public void setList(List lista) {
        pnlFornecedor.setList(lista);
    }

    @Override
    public boolean isFirst() {
        return pnlFornecedor.isFirst();
    }

    @Override
    public boolean isLast() {
        return pnlFornecedor.isLast();
    }

    @Override
    public boolean isListEmpty() {
        return pnlFornecedor.isListEmpty();
    }

    @Override
    public void clearScreen() {
        pnlFornecedor.clearScreen();
    }

    @Override
    public Object getCurrentObject() {
        return pnlFornecedor.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        pnlFornecedor.setCurrentObject(currentObject);
    }

    @Override
    public int getCurrentIndex() {
        return pnlFornecedor.getCurrentIndex();
    }

    @Override
    public void setCurrentIndex(int index) {
        pnlFornecedor.setCurrentIndex(index);
    }

    @Override
    public boolean isValidBeforeSave() {
        return pnlFornecedor.isValidBeforeSave();
    }

    @Override
    public boolean last() {
        return pnlFornecedor.last();
    }

    @Override
    public boolean next() {
        return pnlFornecedor.next();
    }

    @Override
    public boolean prior() {
        return pnlFornecedor.prior();
    }

    @Override
    public void screenToCurrentObject() {
        pnlFornecedor.screenToCurrentObject();
    }

    @Override
    public void cloneObject() throws Exception {
        // Copying suppliers is not offered in this step; both clone variants always throw.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public Object cloneObject(Object toClone) throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scrollNota;

    private Fornecedor processFile(Document d) throws JDOMException, IOException, ExceptionService {
        // Expects CTe as a direct child of the root element, with infCte inside it; a document
        // whose root is CTe itself has no such child and fails with a NullPointerException.
        Element infCTe = d.getRootElement().getChild("CTe", namespace).getChild("infCte", namespace);
        Fornecedor cliente = getFornecedor(infCTe);
        return cliente;
    }

    private Fornecedor getFornecedor(Element infCTe) throws ExceptionService {
        String cnpjEmissor = infCTe.getChild("emit", namespace).getChildText("CNPJ", namespace);
        String inscEstEmissor = infCTe.getChild("emit", namespace).getChildText("IE", namespace);
        // An active supplier with the issuer's CNPJ is reused after the editor initializes it;
        // otherwise a person and a supplier are found or created from the emit block.
        Fornecedor f = serviceFornecedorImpl.getFornecedorCpfCpnjAtivo(cnpjEmissor);
        if (f == null) {
            Pessoa p = findAndProcess(infCTe);
            // findAndProcess may save a new person right away, but the supplier returned by
            // findFornecedor is only saved later, in closePanel.
            f = findFornecedor(p);
        } else {
            pnlFornecedor.initializeObject(f);
        }
        return f;
    }

    /**
     * Returns the active person with the issuer's CNPJ, or builds one from the emit block and
     * saves it at once, while the files are still being read.
     */
    private Pessoa findAndProcess(Element infCTe) throws ExceptionService {
        //Dados do Emitente
        String cnpjEmissor = infCTe.getChild("emit", namespace).getChildText("CNPJ", namespace);
        String nome = infCTe.getChild("emit", namespace).getChildText("xNome", namespace);
        String inscricao = infCTe.getChild("emit", namespace).getChildText("IE", namespace);
        String logradouro = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("xLgr", namespace);
        String numero = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("nro", namespace);
        String bairro = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("xBairro", namespace);
        // cMun holds the municipality's IBGE code, which findCidade resolves to a city.
        String municipio = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("cMun", namespace);
        String cep = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("CEP", namespace);
        String fone = infCTe.getChild("emit", namespace).getChild("enderEmit", namespace).getChildText("fone", namespace);

        Pessoa p = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpjEmissor), "findPessoaPorCnpjAtivo");
        if (p == null) {
            p = new Pessoa();
            p.setEndereco(new Endereco());
            p.setComplemento(new Complemento());
            p.setDataCadastro(new Date());
            p.setDataInicioRelacionamento(new Date());
            p.setNome(nome);
            p.getEndereco().setBairro(bairro);
            p.getEndereco().setCep(cep);
            p.getEndereco().setCidade(findCidade(municipio));
            p.getEndereco().setLogradouro(logradouro);
            String nr = numero;
            // The number is cut to its first 10 characters, so "1234567890AB" becomes
            // "1234567890"; a missing nro gives null and throws here.
            if (nr.trim().length() > 10) {
                p.getEndereco().setNumero(nr.substring(0, 10));
            } else {
                p.getEndereco().setNumero(nr);
            }
            // The phone is set only when the fone element is present.
            if (fone != null) {
                p.getComplemento().setFone1(fone);
            }
            p.getComplemento().setCnpj(cnpjEmissor);
            p.getComplemento().setInscEst(inscricao);
            p.getComplemento().setTipoPessoa(getPessoaFisicaJuridica(cnpjEmissor));
            // The new person is persisted during showPanel, before closePanel runs and whatever
            // the user later does with the supplier.
            return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
        }
        return p;
    }

    /**
     * Finds the service taker's CNPJ. toma3 values "0", "1" and "2" point to the sender, the
     * shipper and the receiver. Any other value points to the recipient. Without toma3, the CNPJ
     * is read from toma4. A taker with only a CPF gives null and the file is rejected.
     */
    private boolean isValidImport(Document d) {
        String cnpjTomador = "";
        Element infCTe = d.getRootElement().getChild("CTe", namespace).getChild("infCte", namespace);
        if (infCTe.getChild("ide", namespace).getChild("toma3", namespace) != null) {
            if (infCTe.getChild("ide", namespace).getChild("toma3", namespace).getChildText("toma", namespace).equals("0")) {
                cnpjTomador = infCTe.getChild("rem", namespace).getChildText("CNPJ", namespace);
            } else if (infCTe.getChild("ide", namespace).getChild("toma3", namespace).getChildText("toma", namespace).equals("1")) {
                cnpjTomador = infCTe.getChild("exped", namespace).getChildText("CNPJ", namespace);
            } else if (infCTe.getChild("ide", namespace).getChild("toma3", namespace).getChildText("toma", namespace).equals("2")) {
                cnpjTomador = infCTe.getChild("receb", namespace).getChildText("CNPJ", namespace);
            } else {
                cnpjTomador = infCTe.getChild("dest", namespace).getChildText("CNPJ", namespace);
            }
        } else {
            cnpjTomador = infCTe.getChild("ide", namespace).getChild("toma4", namespace).getChildText("CNPJ", namespace);
        }

        // The check uses exact string equality, so the CNPJ must be written the same way in the
        // file and in the company record; a digits-only value and a formatted value do not match.
        if (cnpjTomador == null || !cnpjTomador.equals(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())) {
            DialogsHelper.showError("Tomador de Serviço do CT-e não é o mesmo que a empresa logado");
            return false;
        }

        return true;
    }

    private boolean isEqualsIgnoreCase(String a, String b) {
        // Two nulls count as equal; a null against any value does not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private Cidade findCidade(String codIBGE) throws ExceptionService {
        try {
            // Any lookup failure is wrapped in ExceptionService, which showPanel reports through
            // its generic Throwable handler.
            return ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIBGE);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao carregar a cidade.", ex);
        }
    }

    private Fornecedor findFornecedor(Pessoa p) throws ExceptionService {
        // The supplier tied to this person is reused if one exists; otherwise a new one is built
        // for the logged company, with a default billing unit created by HelperFornecedor.
        Fornecedor f = (Fornecedor) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOFornecedor(), "pessoa", p, 0);

        if (f == null) {
            f = new Fornecedor();
            f.setDataCadastro(new Date());
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            f.setPessoa(p);
            f.setTipo((short) 0);
            f.setTipoEpp((short) 0);

            UnidadeFatFornecedor vo = ((HelperFornecedor) ConfApplicationContext.getBean(HelperFornecedor.class)).criarUnidadeFatPadrao(f);
            List aux = new ArrayList();
            aux.add(vo);
            f.setUnidadesFatForn(aux);
        } else {
            // For an existing supplier, each billing unit whose cleaned state registration matches
            // the person's, ignoring case, gets the person's name and address copied in; the other
            // units are left as they were.
            for (UnidadeFatFornecedor u : f.getUnidadesFatForn()) {
                String inString = ClearUtil.refinaAll(u.getPessoa().getComplemento().getInscEst());
                if (inString != null && inString.equalsIgnoreCase(p.getComplemento().getInscEst())) {
                    u.getPessoa().setNome(p.getNome());
                    u.getPessoa().getEndereco().setBairro(p.getEndereco().getBairro());
                    u.getPessoa().getEndereco().setCep(p.getEndereco().getCep());
                    u.getPessoa().getEndereco().setCidade(p.getEndereco().getCidade());
                    u.getPessoa().getEndereco().setComplemento(p.getEndereco().getComplemento());
                    u.getPessoa().getEndereco().setLogradouro(p.getEndereco().getLogradouro());
                    u.getPessoa().getEndereco().setNumero(p.getEndereco().getNumero());
                }
            }
        }
        // Overrides the 0 set for a new supplier, so every supplier returned here has tipoEpp 1.
        f.setTipoEpp((short) 1);
        return f;
    }

    /**
     * The confirm hooks do nothing; suppliers are saved only in closePanel.
     */
    @Override
    public void confirmAction() throws Exception {
    }

    /**
     * A CNPJ of 14 characters after trimming, such as "12345678000190", gives JURIDICA; null or
     * any other length, like an 11-digit CPF, gives FISICA.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    @Override
    public void beforeConfirm() throws Exception {
    }

}
