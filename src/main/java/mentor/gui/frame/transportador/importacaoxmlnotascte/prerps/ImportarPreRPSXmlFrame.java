/*
 * Wizard step that takes NF-e XML notes handed in under the key "xmlNotasPreRps" and works out,
 * for each note, the RPS tomador/prestador and billing unit it should be charged to. When the step
 * closes it turns each note into a transport Pre-RPS. showPanel loads the notes and picks the
 * emitter or recipient as payer from the freight mode, finding the person, tomador and unit or
 * creating them when the billing options allow. It also builds unit-of-measure mappings keyed by
 * the units on the note's items. Selecting a note writes the previous note's edits back and shows
 * the new one, and closePanel with action 1 saves mappings and tomadores before asking the NFSE
 * service for one Pre-RPS per note.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.prerps;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSTableModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.ImportNotasTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

/**
 * As a WizardInterface, the wizard calls showPanel on entry, isValidNext and isValidPrior to
 * navigate, and closePanel on leaving.
 */
public class ImportarPreRPSXmlFrame extends JPanel implements WizardInterface {

    private final static TLogger logger = TLogger.get(ImportarRPSXmlFrame.class);
    /**
     * Notes being imported, shared with the wizard through the "xmlNotasPreRps" key; each element
     * is cast to XMLNota.
     */
    private List xmlNotas;
    /**
     * Stamped as the update date onto each Pessoa, Complemento and TomadorPrestadorRps this step
     * creates.
     */
    private Timestamp dataAtualizacao;
    /**
     * Note currently shown in the tomador panel and units table; null until the first selection
     * and reset by showPanel, and screenToCurrent writes panel edits back into it.
     */
    private XMLNota currentXMlNota;
    /**
     * Embedded tomador/prestador editor reused for every note; it holds whichever
     * TomadorPrestadorRps belongs to currentXMlNota.
     */
    private TomadorPrestadorRPSFrame pnlTomadorPrestadorRPS = new TomadorPrestadorRPSFrame();
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTabbedPane tabDadosTomadorPrestador;
    private ContatoTable tblConhecimentos;
    private ContatoTable tblProdutos;

    public ImportarPreRPSXmlFrame() throws FrameDependenceException {
        // initComponents must run first because initTable and the tab added below use the tables
        // and tabbed pane it creates; initTable then replaces the placeholder models.
        initComponents();
        initTable();
        // Added after initComponents, so the tomador tab comes after the "Unidades medida" tab.
        tabDadosTomadorPrestador.addTab("Tomador/Prestador", pnlTomadorPrestadorRPS);
        pnlTomadorPrestadorRPS.afterShow();
        pnlTomadorPrestadorRPS.clearScreen();
        tblConhecimentos.setDontController();
    }

    private void initTable() {
        tblConhecimentos.setModel(new ImportNotasTableModel(null));
        tblConhecimentos.setColumnModel(new ImportNotasRedColumnModel());
        // On each selection change the edits on the previously shown note are committed before the
        // new note becomes current, so moving between rows keeps what was typed. Events with no
        // selected object are ignored, leaving the panel on the last note.
        tblConhecimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                final XMLNota x = (XMLNota) tblConhecimentos.getSelectedObject();
                if (x != null) {
                    if (currentXMlNota != null) {
                        screenToCurrent();
                    }
                    currentXMlNota = x;
                    showToScreen();
                }
            }
        });
        // Units model whose edits repaint the table at once, so a newly chosen internal unit is
        // shown immediately.
        tblProdutos.setModel(new UnidMedImpXmlRPSTableModel(new ArrayList()) {
            public void setValueAt(final Object aValue, final int row, final int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        tblProdutos.setColumnModel(new UnidMedImpXmlRPSColumnModel());
        // Read-write so the internal unit can be picked for each sigla; isValidNext refuses to
        // continue while any row lacks one.
        tblProdutos.setReadWrite();
    }

    /**
     * Lays out the note list at column 0 with a fixed 300x460 size and, to its right, the tabbed
     * pane, which stretches in both directions. The four-row table models set here are
     * placeholders that initTable replaces.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        tabDadosTomadorPrestador = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblConhecimentos = new ContatoTable();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        tblProdutos.setModel(new DefaultTableModel(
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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tabDadosTomadorPrestador.addTab("Unidades medida", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDadosTomadorPrestador, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(300, 460));
        jScrollPane2.setMinimumSize(new Dimension(300, 460));
        jScrollPane2.setPreferredSize(new Dimension(300, 460));

        tblConhecimentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblConhecimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void showPanel(HashMap hm, int action) {
        // Resets the step on every entry so notes from an earlier pass do not linger; clearing
        // currentXMlNota keeps the first selection from writing the panel into a stale note.
        tblConhecimentos.clear();
        pnlTomadorPrestadorRPS.clearScreen();
        currentXMlNota = null;
        pnlTomadorPrestadorRPS.clearScreen();
        tblConhecimentos.clearSelection();
        // With a null map the step stays empty; otherwise the notes are read and each is resolved
        // to a tomador unit and a list of unit mappings.
        if (hm != null) {
            setXmlNotas((List) hm.get("xmlNotasPreRps"));
            processDadosArquivo();
        }
    }

    @Override
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        // Only action 1 saves and generates Pre-RPS; for any other action the map carries just the
        // notes back. After a processing error the returned map has no "conhecimentos" entry.
        if (action == 1) {
            h = processarRPS();
        }
        h.put("xmlNotasPreRps", xmlNotas);
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Commits the note on screen first; this fails when its tomador has no identifier yet,
        // that is, when it has not been saved.
        boolean retValue = screenToCurrent();
        if (retValue) {
            // Every note needs a tomador the panel accepts and an internal unit on every mapping;
            // the first failing note stops the check.
            for (Object o : getXmlNotas()) {
                XMLNota xml = (XMLNota) o;
                boolean valid = pnlTomadorPrestadorRPS.isValidBeforeSave(xml.getUnidadeFatTomPrest().getTomadorPrestadorRPS());
                if (!valid) {
                    return false;
                }
                for (Object ob : xml.getUnidadesMed()) {
                    DeParaUnidMedidaRPS d = (DeParaUnidMedidaRPS) ob;
                    if (d.getUnidadeMedida() == null) {
                        DialogsHelper.showError("Informe a unidade de medida interna para todos os Rps.");
                        return false;
                    }
                }
            }
            return true;
        } else {
            DialogsHelper.showError("Primeiro, cadastre um Tomador para o Pre-RPS");
            return false;
        }
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Resolves each note in order. A unit already resolved for an earlier note and equal to this
     * note's unit is reused; otherwise the payer is looked up or created from the XML. Mappings
     * are built against the chosen unit and all notes are added to the table at the end. Any
     * ExceptionService stops the loop and shows its message, so in that case no rows are added.
     */
    private void processDadosArquivo() {
        try {
            List p = new ArrayList();
            List unidades = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // Reuse check against units chosen for earlier notes in this same pass.
                UnidadeFatTomPrestRPS t = findTomadorPrestador(x.getUnidadeFatTomPrest(), unidades);
                if (t == null) {
                    t = getTomadorPrestadorRPS(x);
                }
                x.setUnidadeFatTomPrest(t);
                x.setUnidadesMed(findUnidMedidaNota(x, x.getUnidadeFatTomPrest()));
                p.add(x);
                // Added even when reused, so the list can hold repeats; findTomadorPrestador
                // returns the first equal one.
                unidades.add(t);
            }
            tblConhecimentos.addRows(p, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds a note's mapping list: the sigla of each distinct commercial unit among its items,
     * each matched to a saved mapping for the given unit or to a new one.
     */
    public List findUnidMedidaNota(XMLNota inf, UnidadeFatTomPrestRPS unidade) {
        HashMap hashUnidades = getUnidadeMedidas(inf);
        return converterUnidadeMedidas(hashUnidades, unidade);
    }

    /**
     * Only the map's keys are used, so the summed quantities play no part here. The list follows
     * HashMap key order, not the order of the items.
     */
    private List converterUnidadeMedidas(HashMap h, UnidadeFatTomPrestRPS remDest) {
        Set set = h.keySet();
        List dados = new ArrayList();
        for (Object o : set) {
            String chave = (String) o;
            // Example: with siglas "UN" and "KG", a saved "UN" mapping for this unit is reused,
            // while "KG" gets a new unsaved mapping with no internal unit, which must then be
            // filled in.
            DeParaUnidMedidaRPS dePara = findDeParaUnidMedidaRPS(chave, remDest);
            if (dePara != null) {
                dados.add(dePara);
            } else {
                dePara = new DeParaUnidMedidaRPS();
                dePara.setUnidadeFatTomPrestRPS(remDest);
                dePara.setSigla(chave);
                dados.add(dePara);
            }
        }
        return dados;
    }

    /**
     * Searches for mappings matching both sigla and unit and returns the first hit. A search
     * failure is logged and shown, and null is then returned, so the caller creates a new mapping
     * as if none existed.
     */
    private DeParaUnidMedidaRPS findDeParaUnidMedidaRPS(String sigla, UnidadeFatTomPrestRPS rd) {
        List lista = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAODeParaUnidMedidaRPS().getVOClass());
            b.and().equal("sigla", sigla);
            b.and().equal("unidadeFatTomPrestRPS", rd);
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades de Medida RPS");
        }
        if (lista != null && !lista.isEmpty()) {
            return (DeParaUnidMedidaRPS) lista.get(0);
        }
        return null;

    }

    /**
     * Sums the commercial quantity per commercial unit over the items of the first nfeProc entry.
     * Example: items (UN, 2), (UN, 3), (KG, 1.5) give UN=5.0 and KG=1.5. A note without nfeProc
     * gives an empty map, and a qCom that is not a number makes new Double throw
     * NumberFormatException.
     */
    private HashMap getUnidadeMedidas(XMLNota inf) {
        HashMap h = new HashMap();
        if (inf.getNfeProc() != null) {
            for (TNFe.InfNFe.Det d : ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDet()) {
                String qtde = d.getProd().getQCom();
                Double qtdeParc = new Double(qtde);
                String sigla = d.getProd().getUCom();
                if (h.get(sigla) == null) {
                    h.put(sigla, qtdeParc);
                } else {
                    Double qtdeTotal = (Double) h.get(sigla);
                    h.put(sigla, qtdeParc + qtdeTotal);
                }
            }
        }
        return h;

    }

    /**
     * Every failure inside is caught and rethrown as a new ExceptionService, including the
     * unsupported freight mode. When the cause chain contains BEFORE_INSERT_CNPJ the message
     * reports an incomplete existing record; otherwise the original text is appended.
     */
    private UnidadeFatTomPrestRPS getTomadorPrestadorRPS(XMLNota inf) throws ExceptionService {
        try {
            String cnpjEmitente = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
            String cepEmitente = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP();
            String cnpjDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
            String cepDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCEP();
            String tipoFrete = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getModFrete();
            // The freight mode from the NF-e decides who pays: "0" and "9" bind the tomador to the
            // emitter, "1" binds it to the recipient. Any other value raises an error.
            if (tipoFrete.equalsIgnoreCase("0") || tipoFrete.equalsIgnoreCase("9")) {
                return criaTomadorPrestadorRPSEmitente(inf, cnpjEmitente, cepEmitente);
            } else if (tipoFrete.equalsIgnoreCase("1")) {
                return criaTomadorPrestadorRPSDestinatario(inf, cnpjDestinatario, cepDestinatario);
            }
            throw new ExceptionService("Modalidade de frete não suportada: " + tipoFrete);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            if (ExceptionUtilities.findException(ex, "BEFORE_INSERT_CNPJ")){
                throw new ExceptionService("Não foi possível pesquisar o Tomador/Prestador, pois já existe um cadastrado, mas incompleto.");
            } else {
                throw new ExceptionService("Erro ao pesquisar Tomador/Prestador:\n" + ex.getMessage());
            }
        }
    }

    /**
     * Creates and saves a billing unit from the emitter's address, described by the tomador's
     * toString and carrying the emitter's state registration; the caller adds it to the tomador's
     * list.
     */
    private UnidadeFatTomPrestRPS criarUnidadeFat(XMLNota inf, TomadorPrestadorRps tomadorPrestadorRPS) throws Exception {
        UnidadeFatTomPrestRPS unid = new UnidadeFatTomPrestRPS();
        unid.setTomadorPrestadorRPS(tomadorPrestadorRPS);
        unid.setDescricao(tomadorPrestadorRPS.toString());
        TNFe.InfNFe.Emit e = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit();
        String bairro = e.getEnderEmit().getXBairro();
        String numero = e.getEnderEmit().getNro();
        String logradouro = e.getEnderEmit().getXLgr();
        String cep = e.getEnderEmit().getCEP();
        String codIbge = e.getEnderEmit().getCMun();
        String comp = e.getEnderEmit().getXCpl();

        // The whole creation fails when the emitter's IBGE city code matches no Cidade.
        unid.setEndereco(getEndereco(cep, numero, logradouro, bairro, comp, codIbge));

        unid.setInscricaoEstadual(e.getIE());
        return (UnidadeFatTomPrestRPS) Service.simpleSave(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS(), unid);
    }

    /**
     * Saves a new tomador for the person under the logged company, with an empty unit list and the
     * base freight calculation table from the NFSE billing options.
     */
    private TomadorPrestadorRps criarTomadorPrestador(Pessoa pessoa) throws ExceptionService {
        TomadorPrestadorRps r = new TomadorPrestadorRps();
        r.setPessoa(pessoa);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataCadastro(new Date());
        r.setDataAtualizacao(dataAtualizacao);
        r.setUnidadesFat(new ArrayList());
        r.setTabelaCalcFrete(StaticObjects.getOpcoesFaturamentoNFSE().getTabCalcFreteBase());
        return (TomadorPrestadorRps) Service.simpleSave(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), r);
    }

    /**
     * A tomador with an identifier is saved directly; a UNQ1_REMETENTE_DESTINATARIO violation gets
     * a fixed message and any other error is rethrown as is. A new tomador has its person saved
     * first, so the tomador is saved against a stored person, and any failure there gets the same
     * fixed message.
     */
    private TomadorPrestadorRps saveTomadorPrestadorRPS(TomadorPrestadorRps vo) throws ExceptionService {
        if (vo.getIdentificador() != null) {
            try {
                vo = (TomadorPrestadorRps) Service.simpleSave(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                if (ExceptionUtilities.findException(ex, "UNQ1_REMETENTE_DESTINATARIO")) {
                    throw new ExceptionService("Erro ao salvar o remetente destinatário.");
                } else {
                    throw ex;
                }
            }
        } else {
            try {
                Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoa());
                vo = (TomadorPrestadorRps) Service.simpleSave(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService("Erro ao salvar o remetente destinatário.");
            }
        }
        return vo;
    }

    /**
     * Asks the service layer to initialise the tomador's data before its unit list is read. Null
     * is ignored and errors are only logged.
     */
    private void initializeTomadorPrestadorRPS(TomadorPrestadorRps remDest) {
        if (remDest != null) {
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, remDest, 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * The wizard shows this panel itself.
     */
    public Component getViewComponent() {
        return this;
    }

    /**
     * Empty description for the wizard.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Returns the saved copies of the filled mappings. An empty input gives an empty list, while
     * null signals a failed save to processarRPS.
     */
    private List saveDePara(List dePara) {
        List dados = new ArrayList();
        try {
            for (Object o : dePara) {
                DeParaUnidMedidaRPS d = (DeParaUnidMedidaRPS) o;
                // Rows lacking a unit, a sigla or an internal unit of measure are skipped rather
                // than saved. The first save that fails stops the loop, and null is returned.
                if (d.getUnidadeFatTomPrestRPS() != null
                        && d.getSigla() != null
                        && d.getUnidadeMedida() != null) {
                    d = (DeParaUnidMedidaRPS) Service.simpleSave(DAOFactory.getInstance().getDAODeParaUnidMedidaRPS(), d);
                    dados.add(d);
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
            return null;
        }
        return dados;
    }

    /**
     * Works in two passes, so nothing is generated until every note's mappings and tomador are
     * saved. Pass one reuses a unit already processed for an earlier equal unit, or else saves the
     * note's tomador and picks the unit whose CEP matches the note's unit address. Pass two sends
     * each note to the NFSE command gerarPre0RpsTransporteFromXMLNFSe and collects the returned
     * Pre-RPS in note order.
     */
    private HashMap processarRPS() {
        HashMap aux = new HashMap();
        List processados = new ArrayList();
        List conhecimentos;
        try {
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // A failed mapping save aborts before this note's tomador is saved.
                if (saveDePara(x.getUnidadesMed()) == null) {
                    throw new ExceptionService("Erro ao salvar o De Para dos Itens.");
                }
                UnidadeFatTomPrestRPS tomPrestador = findTomadorPrestador(x.getUnidadeFatTomPrest(), processados);
                if (tomPrestador == null) {
                    TomadorPrestadorRps t = saveTomadorPrestadorRPS(x.getUnidadeFatTomPrest().getTomadorPrestadorRPS());
                    initializeTomadorPrestadorRPS(t);
                    // getUnidadeFatTomadorRps returns null when none of the saved tomador's units
                    // has this CEP.
                    tomPrestador = getUnidadeFatTomadorRps(t, x.getUnidadeFatTomPrest().getEndereco().getCep());
                }
                x.setUnidadeFatTomPrest(tomPrestador);
                initializeTomadorPrestadorRPS(tomPrestador.getTomadorPrestadorRPS());
                // Recorded so later notes with an equal unit reuse this instance instead of saving
                // again.
                processados.add(tomPrestador);
            }
            conhecimentos = new ArrayList();
            CoreRequestContext request;
            PreRpsTransporte rps;
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                request = new CoreRequestContext();
                request.setAttribute("xmlNFe", x);
                // One request per note, carrying the note under "xmlNFe".
                rps = (PreRpsTransporte) ServiceFactory.getServiceNFSE().execute(request, "gerarPre0RpsTransporteFromXMLNFSe");
                conhecimentos.add(rps);
            }
            // Stored only after every note has succeeded; an error in either pass leaves the map
            // without this key.
            aux.put("conhecimentos", conhecimentos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os Pre-RPS de Transporte.\n" + ex.getMessage());
        }
        return aux;
    }

    /**
     * Loads the note's tomador into the panel and lists its mappings in the units table. The new
     * ArrayList copies only the list, so edits to the rows change the note's own mapping objects.
     */
    private void showToScreen() {
        pnlTomadorPrestadorRPS.setCurrentObject(currentXMlNota.getUnidadeFatTomPrest().getTomadorPrestadorRPS());
        pnlTomadorPrestadorRPS.first();
        pnlTomadorPrestadorRPS.currentObjectToScreen();
        tblProdutos.addRows(new ArrayList(currentXMlNota.getUnidadesMed()), false);
    }

    /**
     * Reads the panel back into its tomador and binds the note to that tomador's billing unit.
     * Returns false, leaving the note unchanged, when the tomador has no identifier, and true when
     * no note is shown.
     */
    private boolean screenToCurrent() {
        if (currentXMlNota != null) {
            pnlTomadorPrestadorRPS.screenToCurrentObject();
            TomadorPrestadorRps newR = (TomadorPrestadorRps) pnlTomadorPrestadorRPS.getCurrentObject();
            if (newR.getIdentificador() == null) {
                return false;
            }
            // The first unit in the list is taken, whatever its CEP.
            currentXMlNota.setUnidadeFatTomPrest((UnidadeFatTomPrestRPS) newR.getUnidadesFat().get(0));
            return true;
        } else {
            return true;
        }
    }

    public List getXmlNotas() {
        return xmlNotas;
    }

    public void setXmlNotas(List xmlNotas) {
        this.xmlNotas = xmlNotas;
    }

    /**
     * Resolves the emitter as payer: the person by active CNPJ, then the tomador for that person,
     * then the unit by CEP. Each missing piece is created only when its option in the transport
     * billing settings equals 1; a null or any other value throws. A person created here has no
     * tomador yet, so the tomador lookup is skipped and one must be created.
     */
    private UnidadeFatTomPrestRPS criaTomadorPrestadorRPSEmitente(XMLNota inf, String cnpj, String cep) throws Exception {
        Pessoa p;
        TomadorPrestadorRps tomadorPrestRPS = null;
        p = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpj), "findPessoaPorCnpjAtivo");
        if (p == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() != 1) {
                throw new ExceptionService("Pessoa não encontrada.\n CNPJ: " + cnpj);
            } else {
                p = criaPessoa(inf);
            }
        } else {
            tomadorPrestRPS = (TomadorPrestadorRps) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), "pessoa", p, 0);
        }
        if (tomadorPrestRPS == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() != 1) {
                throw new ExceptionService("Tomador/Prestador RPS não encontrada.\nCNPJ: " + cnpj);
            } else {
                tomadorPrestRPS = criarTomadorPrestador(p);
            }
        }
        initializeTomadorPrestadorRPS(tomadorPrestRPS);
        UnidadeFatTomPrestRPS u = setUnidadeFatTomadorRPS(tomadorPrestRPS, inf, cep);
        return u;
    }

    /**
     * Creates and saves an active Pessoa from the emitter block, using its name as both name and
     * contact; the complement's person type follows the CNPJ length.
     */
    private Pessoa criaPessoa(XMLNota inf) throws Exception {
        Pessoa p;
        p = new Pessoa();
        p.setAtivo((short) 1);
        TNFe.InfNFe.Emit e = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit();
        String cnpj = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
        String cep = e.getEnderEmit().getCEP();
        String inscEst = e.getIE();
        String fone = e.getEnderEmit().getFone();
        p.setComplemento(getComplemento(cnpj, inscEst, fone, p.getAtivo()));
        String nr = e.getEnderEmit().getNro();
        String codIbge = e.getEnderEmit().getCMun();
        String comp = e.getEnderEmit().getXCpl();
        String logradouro = e.getEnderEmit().getXLgr();
        String bairro = e.getEnderEmit().getXBairro();
        p.setEndereco(getEndereco(cep, nr, logradouro, bairro, comp, codIbge));
        String nome = e.getXNome();
        p.setPessoaContato(nome);
        p.setDataAtualizacao(dataAtualizacao);
        p.setDataCadastro(new Date());
        p.setNome(nome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Builds an unsaved Complemento with the given active flag.
     */
    private Complemento getComplemento(String cnpj, String inscEst, String fone, final Short ativo) {
        Complemento c = new Complemento();
        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        c.setDataAtualizacao(dataAtualizacao);
        return c;
    }

    /**
     * Looks up the city by full IBGE code through the Spring context service. Without a match it
     * throws, so an address is never returned without a city.
     */
    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro, String comp, String codIbge) throws Exception {
        Endereco e = new Endereco();
        Cidade l = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIbge);
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            e.setCep(cep);
            e.setNumero(nr);
            e.setComplemento(comp);
            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIbge);
    }

    /**
     * Returns the tomador's unit with a matching CEP. When none matches and
     * CriarUnidTomaPrestRpsImpCte is 1, it creates one and adds it to the tomador's in-memory
     * list, so a later CEP search on the same object finds it.
     */
    private UnidadeFatTomPrestRPS setUnidadeFatTomadorRPS(TomadorPrestadorRps tomadorPrestRPS, XMLNota x, String cep) throws Exception {
        UnidadeFatTomPrestRPS achou = getUnidadeFatTomadorRps(tomadorPrestRPS, cep);
        if (achou == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidTomaPrestRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidTomaPrestRpsImpCte() != 1) {
                throw new ExceptionService("Unidade de Fat. Tomador/Prestador não encontrada.\n CNPJ: "
                        + tomadorPrestRPS.getPessoa().getComplemento().getCnpj()
                        + " - CEP: "
                        + cep);
            } else {
                achou = criarUnidadeFat(x, tomadorPrestRPS);
                tomadorPrestRPS.getUnidadesFat().add(achou);
            }
        }
        return achou;
    }

    /**
     * Linear search by equals over units resolved earlier in the same pass; returning the stored
     * instance lets notes with equal units share one object.
     */
    private UnidadeFatTomPrestRPS findTomadorPrestador(UnidadeFatTomPrestRPS unidadeFatTomPrest, List p) {
        for (Object o : p) {
            if (o.equals(unidadeFatTomPrest)) {
                return (UnidadeFatTomPrestRPS) o;
            }
        }
        return null;
    }

    /**
     * CEPs are compared after ToolString.refina on both sides, ignoring case. The first matching
     * unit wins, and null is returned when none matches or the list is empty.
     */
    private UnidadeFatTomPrestRPS getUnidadeFatTomadorRps(TomadorPrestadorRps tomadorPrestRPS, String cep) {
        UnidadeFatTomPrestRPS achou = null;
        for (UnidadeFatTomPrestRPS u : tomadorPrestRPS.getUnidadesFat()) {
            if (ToolString.refina(cep).equalsIgnoreCase(ToolString.refina(u.getEndereco().getCep()))) {
                achou = u;
                break;
            }
        }
        return achou;
    }

    /**
     * Follows the emitter path's rules for the person and the tomador. The unit, however, is
     * searched inline by CEP and, when absent, is created from the recipient address without
     * consulting the unit-creation option and without being added to the tomador's list.
     */
    private UnidadeFatTomPrestRPS criaTomadorPrestadorRPSDestinatario(XMLNota inf, String cnpj, String cep) throws ExceptionService, Exception {
        Pessoa p;
        TomadorPrestadorRps tomadorPrestRPS = null;
        p = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpj), "findPessoaPorCnpjAtivo");
        if (p == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() != 1) {
                throw new ExceptionService("Pessoa não encontrada.\n CNPJ: " + cnpj);
            } else {
                p = criaPessoaDestinatario(inf);
            }
        } else {
            tomadorPrestRPS = (TomadorPrestadorRps) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), "pessoa", p, 0);
        }
        if (tomadorPrestRPS == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() != 1) {
                throw new ExceptionService("Tomador/Prestador RPS não encontrada.\nCNPJ: " + cnpj);
            } else {
                tomadorPrestRPS = criarTomadorPrestador(p);
            }
        }
        for (UnidadeFatTomPrestRPS u : tomadorPrestRPS.getUnidadesFat()) {
            if (ToolString.refina(cep).equalsIgnoreCase(ToolString.refina(u.getEndereco().getCep()))) {
                return u;
            }
        }
        return setUnidadeFatTomadorRPSDestinatario(tomadorPrestRPS, inf, cep);
    }

    /**
     * Same steps as criaPessoa, taking every value from the recipient block.
     */
    private Pessoa criaPessoaDestinatario(XMLNota inf) throws Exception {
        Pessoa p;
        p = new Pessoa();
        p.setAtivo((short) 1);
        TNFe.InfNFe.Dest d = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest();
        String cnpj = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
        String cep = d.getEnderDest().getCEP();
        String inscEst = d.getIE();
        String fone = d.getEnderDest().getFone();
        p.setComplemento(getComplemento(cnpj, inscEst, fone, p.getAtivo()));
        String nr = d.getEnderDest().getNro();
        String codIbge = d.getEnderDest().getCMun();
        String comp = d.getEnderDest().getXCpl();
        String logradouro = d.getEnderDest().getXLgr();
        String bairro = d.getEnderDest().getXBairro();
        p.setEndereco(getEndereco(cep, nr, logradouro, bairro, comp, codIbge));
        String nome = d.getXNome();
        p.setPessoaContato(nome);
        p.setDataAtualizacao(dataAtualizacao);
        p.setDataCadastro(new Date());
        p.setNome(nome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Creates and saves a unit from the recipient address, using the cep argument instead of the
     * CEP in the XML block.
     */
    private UnidadeFatTomPrestRPS setUnidadeFatTomadorRPSDestinatario(TomadorPrestadorRps t, XMLNota inf, String cep) throws Exception {
        UnidadeFatTomPrestRPS unid = new UnidadeFatTomPrestRPS();
        unid.setTomadorPrestadorRPS(t);
        unid.setDescricao(t.toString());
        TNFe.InfNFe.Dest d = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest();
        String bairro = d.getEnderDest().getXBairro();
        String numero = d.getEnderDest().getNro();
        String logradouro = d.getEnderDest().getXLgr();
        String codIbge = d.getEnderDest().getCMun();
        String comp = d.getEnderDest().getXCpl();
        unid.setEndereco(getEndereco(cep, numero, logradouro, bairro, comp, codIbge));
        unid.setInscricaoEstadual(d.getIE());
        return (UnidadeFatTomPrestRPS) Service.simpleSave(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS(), unid);
    }

    /**
     * Example: a trimmed 14-character value gives JURIDICA, while an 11-character value or null
     * gives FISICA.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }
}
