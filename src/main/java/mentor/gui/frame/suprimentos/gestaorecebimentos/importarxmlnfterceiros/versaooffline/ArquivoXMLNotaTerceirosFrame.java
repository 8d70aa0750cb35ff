/*
 * Provides the first wizard step of an offline import of third-party NF-e invoices. The user picks
 * XML files, which are listed in a table, and each file is turned into stored records when the
 * step is left. Opening the step resets the table and opens the file chooser at once; the add and
 * remove buttons then edit the list. When the step closes with action 1, putDados reads every
 * listed file and saves the XML entity through findCreateXML and a consultation record through
 * createConsulta. It returns one map per file under the key NOTAS, and any reading or lookup
 * failure is turned into a ContatoWizardException.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.consultanfedestnfe.ServiceConsultaNFeDestNFeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoTableModel;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.jdom2.Document;
import org.jdom2.Namespace;
import org.jdom2.output.XMLOutputter;

public class ArquivoXMLNotaTerceirosFrame extends JPanel implements WizardInterface, ActionListener {

    /**
     * Every element lookup passes this namespace, so an XML whose elements use another namespace
     * or none yields null children and fails with a NullPointerException during reading.
     */
    private final Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
    /**
     * Both services are fetched from the Spring context when the panel is constructed, so the
     * application context must be ready before this panel is created.
     */
    private final ServiceXMLNFeTerceiros serviceXMLNFeTerceiros = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
    private final ServiceConsultaNFeDestNFeImpl serviceConsultaNFeDestNFeImpl = (ServiceConsultaNFeDestNFeImpl) ConfApplicationContext.getBean(ServiceConsultaNFeDestNFeImpl.class);

    private ContatoButton  btnAdicionar;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlAdicionarRemover;
    private ContatoTable tblArquivoXml;

    /**
     * initComponents must run first because initFields and initTable use the components it
     * creates; initTable then replaces the placeholder model that initComponents installs.
     */
    public ArquivoXMLNotaTerceirosFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initTable() {
        // Starts with an empty list; the rows hold the chosen File objects, which putDados and
        // isValidNext read back through getObjects.
        tblArquivoXml.setModel(new ArquivoXmlImportarConhecimentoTableModel(new ArrayList<>()));
        tblArquivoXml.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        tblArquivoXml.setAutoKeyEventListener(true);
        tblArquivoXml.setReadWrite();
    }

    private void initComponents() {
        pnlAdicionarRemover = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblArquivoXml = new ContatoTable();

        setLayout(new GridBagLayout());

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(109, 18));
        btnAdicionar.setMinimumSize(new Dimension(109, 18));
        btnAdicionar.setPreferredSize(new Dimension(109, 18));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemover.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(109, 18));
        btnRemover.setMinimumSize(new Dimension(109, 18));
        btnRemover.setPreferredSize(new Dimension(109, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemover.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAdicionarRemover, gridBagConstraints);

        // Placeholder model with four blank rows; initTable overwrites it right after
        // construction, so changes here have no visible effect.
        tblArquivoXml.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblArquivoXml);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Each time the step is shown, the previously chosen files are dropped and the chooser
        // opens immediately, so returning to this step restarts the selection.
        tblArquivoXml.clear();
        adicionarArquivos();
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // An empty map comes back for any action other than 1; when reading fails the error is
        // logged and thrown, so the wizard shows it and the step does not advance.
        HashMap h = new HashMap();
        try {
            if (ToolMethods.isEquals(action, 1)) {
                h.put("NOTAS", putDados());
            }
        } catch (ExceptionJDom | IOException ex) {
            TLogger.get(ArquivoXMLNotaTerceirosFrame.class).error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao ler o arquivo.");
        } catch (Throwable ex) {
            TLogger.get(ArquivoXMLNotaTerceirosFrame.class).error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo.");
        }
        return h;
    }



    /**
     * Builds one map per file with the saved XML entity ("xml"), the consultation record
     * ("consulta"), the root element serialized as text ("xmlCompleto") and the file ("file").
     */
    private List<HashMap> putDados() throws ExceptionJDom, IOException, ExceptionService {
        List<HashMap> listNotas = new ArrayList<>();
        // Files are processed in table order and each one is saved before the next is read, so an
        // error stops the loop partway and no list is returned.
        for(File file : (List<File>) tblArquivoXml.<File>getObjects()){
            Document d = ToolJdom.getDocument(file);
            StringWriter s = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            // Only the root element is serialized; the same writer content is stored on the XML
            // entity and also returned as xmlCompleto.
            xout.output(d.getRootElement(), s);
            HashMap nota = new HashMap<>();
            // findCreateXML runs before createConsulta, so the XML entity for a file is already
            // saved when the consultation record is built.
            nota.put("xml", findCreateXML(d, s));
            nota.put("consulta", createConsulta(d));
            nota.put("xmlCompleto", s.toString());
            nota.put("file", file);
            listNotas.add(nota);
        }
        return listNotas;
    }

    private XMLNfeTerceiros findCreateXML(Document d, StringWriter s) {
        // access key: the 44 characters of the Id attribute after the "NFe" prefix
        String chave = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getAttributeValue("Id").substring(3, 47);
        // The entity is fetched by access key through getOrCreateXMLNFeTerceirosChave, and its
        // content is then overwritten with the serialized root before saving.
        XMLNfeTerceiros xmlNfeTerceiros = serviceXMLNFeTerceiros.getOrCreateXMLNFeTerceirosChave(chave);
        xmlNfeTerceiros.setConteudoXML(s.toString());
        return (XMLNfeTerceiros) serviceXMLNFeTerceiros.saveOrUpdate(xmlNfeTerceiros);
    }

    private ConsultaNFeDestNFe createConsulta(Document d) throws ExceptionService {
        // Expects the root to contain NFe/infNFe and protNFe/infProt; if an element is absent,
        // JDOM's getChild returns null and the next chained call throws.
        String chave = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getAttributeValue("Id").substring(3, 47);
        String cnpjCpf;
        // The emitter is identified by CNPJ when present, otherwise by CPF; if neither exists,
        // getText on the null CPF child throws.
        if (ToolMethods.isNotNull(d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("CNPJ", namespace))) {
            cnpjCpf = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("CNPJ", namespace).getText();
        } else {
            cnpjCpf = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("CPF", namespace).getText();
        }
        String dataEmissao;
        // dEmi is tried first; otherwise dhEmi is used and cut to its first ten characters, so
        // only the date part of a date-time value remains, in the same form as dEmi.
        if (ToolMethods.isNotNull(d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("ide", namespace).getChild("dEmi", namespace))) {
            dataEmissao = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("ide", namespace).getChild("dEmi", namespace).getText();
        } else {
            dataEmissao = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("ide", namespace).getChild("dhEmi", namespace).getText().substring(0, 10);
        }
        // IE and digVal are optional and default to an empty string when absent, while every other
        // field read here is required.
        String inscricaoEstadual = "";
        if (ToolMethods.isNotNull(d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("IE", namespace))) {
            inscricaoEstadual = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("IE", namespace).getText();
        }
        String nomeEmitente = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("emit", namespace).getChild("xNome", namespace).getText();
        String numeroNota = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("ide", namespace).getChild("nNF", namespace).getText();
        // The protocol number nProt is what gets stored as the record's NSU.
        String nsu = d.getRootElement().getChild("protNFe", namespace).getChild("infProt", namespace).getChild("nProt", namespace).getText();
        String digitoValidador = "";
        if (ToolMethods.isNotNull(d.getRootElement().getChild("protNFe", namespace).getChild("infProt", namespace).getChild("digVal", namespace))) {
            digitoValidador = d.getRootElement().getChild("protNFe", namespace).getChild("infProt", namespace).getChild("digVal", namespace).getText();
        }
        // tpNF and vNF are parsed as numbers, so non-numeric text throws NumberFormatException;
        // for example, vNF text 150.75 becomes the Double 150.75.
        Short tipoOperacao = Short.valueOf(d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("ide", namespace).getChild("tpNF", namespace).getText());
        Double valor = Double.valueOf(d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace).getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vNF", namespace).getText());

        ConsultaNFeDestNFe consultaNFeDestNFe = UtilNotaFiscalTerceiros.findConsultaNFe(chave);
        // An existing record for the key is saved back unchanged; values from this XML are only
        // applied when no record exists yet.
        if (ToolMethods.isNull(consultaNFeDestNFe)) {
            consultaNFeDestNFe = new ConsultaNFeDestNFe();
            consultaNFeDestNFe.setChNFe(chave);
            consultaNFeDestNFe.setCNPJCpf(cnpjCpf);
            consultaNFeDestNFe.setDataEmissao(dataEmissao);
            consultaNFeDestNFe.setInscEst(inscricaoEstadual);
            consultaNFeDestNFe.setNomeEmitente(nomeEmitente);
            consultaNFeDestNFe.setNrNota(numeroNota);
            consultaNFeDestNFe.setNsuDocFiscal(nsu);
            consultaNFeDestNFe.setDigVal(digitoValidador);
            // findSituacaoDocumento may return null after showing an error, and in that case the
            // record is saved without a situation.
            consultaNFeDestNFe.setSituacaoNFe(findSituacaoDocumento());
            consultaNFeDestNFe.setTipoOperacao(tipoOperacao);
            consultaNFeDestNFe.setValorNF(valor);
        }
        return (ConsultaNFeDestNFe) serviceConsultaNFeDestNFeImpl.saveOrUpdate(consultaNFeDestNFe);
    }

    /**
     * Asks the core service for the document situation with code 00. On ExceptionService it logs
     * the error, shows a dialog and returns null instead of throwing, so the import carries on.
     */
    private SituacaoDocumento findSituacaoDocumento() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(r, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            TLogger.get(ArquivoXMLNotaTerceirosFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Situação de Documento.");
            return null;
        }
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Blocks moving to the next step while the table holds no file.
        if (!ToolMethods.isWithData(tblArquivoXml.getObjects())) {
            DialogsHelper.showError("Selecione um Arquivo XML");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Escolha os arquivos";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons register this listener, so any other source here is the remove
        // button.
        if (ToolMethods.isEquals(e.getSource(), btnAdicionar)) {
            adicionarArquivos();
        } else {
            tblArquivoXml.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void adicionarArquivos() {
        List<File> files = ContatoFileChooserUtilities.getFiles(getFilter());
        // A cancelled chooser or an empty selection leaves the table untouched.
        if (ToolMethods.isWithData(files)) {
            tblArquivoXml.addRows(files, true);
        }
    }

    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(final File f) {
                // Directories are accepted so the user can browse into them; a file matches when
                // its lowercased name ends with xml, whether or not a dot comes before it.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos XML - NF-e";
            }
        };
    }

}
