/*
 * Wizard step that turns imported NF-e XML notes into RPS documents. showPanel reads the note list
 * from the wizard map under "xmlNotasRps". For each note it resolves a tomador/prestador billing
 * unit from the emitter's CNPJ and CEP, looking up or, where the transport billing options allow,
 * creating the person, the tomador/prestador and the unit. It also builds unit-of-measure mappings
 * from the products' commercial units. Selecting a note loads its tomador/prestador into the
 * embedded editor and its mappings into the editable table, and currentXMlNota tracks the shown
 * note so edits are written back before switching. isValidNext checks every note, and closePanel
 * with action 1 saves the mappings and asks the NFS-e service for one Rps per note.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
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

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSTableModel;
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

public class ImportarRPSXmlFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(ImportarRPSXmlFrame.class);
    /**
     * Shared with the wizard through the map key "xmlNotasRps"; each element is cast to XMLNota
     * and is changed in place as its unit and mappings are resolved and saved.
     */
    private List xmlNotas;
    private Timestamp dataAtualizacao;
    /**
     * Note shown on screen; null until the first selection and again after showPanel resets the
     * step.
     */
    private XMLNota currentXMlNota;
    /**
     * Built before initComponents so it exists when the constructor adds it as a tab after the
     * layout is made.
     */
    private TomadorPrestadorRPSFrame pnlTomadorPrestadorRPS;

    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTabbedPane tabDadosTomadorPrestador;
    private ContatoTable tblConhecimentos;
    private ContatoTable tblProdutos;

    public ImportarRPSXmlFrame() throws FrameDependenceException {
        pnlTomadorPrestadorRPS = new TomadorPrestadorRPSFrame();
        initComponents();
        initTable();
        // Added after initComponents, so it comes after the "Unidades medida" tab created there.
        tabDadosTomadorPrestador.addTab("Tomador/Prestador", pnlTomadorPrestadorRPS);
        // afterShow prepares the embedded editor, and clearScreen leaves it empty until a note is
        // selected.
        pnlTomadorPrestadorRPS.afterShow();
        pnlTomadorPrestadorRPS.clearScreen();

        tblConhecimentos.setDontController();
    }

    private void initTable() {
        tblConhecimentos.setModel(new ImportNotasTableModel(null));
        tblConhecimentos.setColumnModel(new ImportNotasRedColumnModel());
        tblConhecimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            // Ignores events with no selected object, such as the one clearSelection in showPanel
            // can fire.
            public void valueChanged(ListSelectionEvent e) {
                XMLNota x = (XMLNota) tblConhecimentos.getSelectedObject();
                if (x != null) {
                    // The outgoing note must take the editor's edits before currentXMlNota is
                    // replaced, or they are lost on the switch.
                    if (currentXMlNota != null) {
                        screenToCurrent();
                    }
                    currentXMlNota = x;
                    showToScreen();
                }
            }
        });
        // Repaints the whole table after each edit so every cell shows the new value of the
        // mapping row.
        tblProdutos.setModel(new UnidMedImpXmlRPSTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }

        });
        tblProdutos.setColumnModel(new UnidMedImpXmlRPSColumnModel());
        // Editable so the user can choose the internal unit of measure that isValidNext requires
        // on each mapping.
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        tabDadosTomadorPrestador = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblConhecimentos = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // Placeholder model; initTable replaces it with the real model and column model right
        // after initComponents.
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tabDadosTomadorPrestador.addTab("Unidades medida", contatoPanel1);

        // The tab pane sits in column 1 and takes all spare width and height, since the note table
        // in column 0 has no weights.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDadosTomadorPrestador, gridBagConstraints);

        // Fixing minimum, maximum and preferred sizes keeps the note list at 300x460 whatever the
        // window size.
        jScrollPane2.setMaximumSize(new java.awt.Dimension(300, 460));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(300, 460));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(300, 460));

        tblConhecimentos.setModel(new javax.swing.table.DefaultTableModel(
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);
    }

    @SuppressWarnings("unchecked")
    public void showPanel(HashMap hm, int i) {
        tblConhecimentos.clear();
        pnlTomadorPrestadorRPS.clearScreen();
        // Resetting the current note before clearing keeps the selection listener from copying the
        // empty editor into a note from an earlier visit.
        currentXMlNota = null;
        pnlTomadorPrestadorRPS.clearScreen();
        tblConhecimentos.clearSelection();
        // With a null map the table stays empty and xmlNotas keeps its previous value.
        if (hm != null) {
            setXmlNotas((List) hm.get("xmlNotasRps"));
            processDadosArquivo();
        }
    }

    /**
     * A new map is built with only the notes unless action is 1; with action 1 it also carries
     * "conhecimentos" when processing succeeds.
     */
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        if (action == 1) {
            h = processarRPS();
        }
        h.put("xmlNotasRps", xmlNotas);
        return h;
    }

    public boolean isValidNext() {
        // Copies the shown note's edits first so the checks below see them.
        screenToCurrent();
        // Returns false at the first note whose tomador/prestador fails the editor's check or that
        // has a mapping without an internal unit; an empty list passes.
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
    }

    public boolean isValidPrior() {
        return true;
    }

    @SuppressWarnings("unchecked")
    private void processDadosArquivo() {
        try {
            List p = new ArrayList();
            List unidades = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // Before any note is handled the list is empty, so the first note always goes to
                // getTomadorPrestadorRPS.
                UnidadeFatTomPrestRPS t = findTomadorPrestador(x.getUnidadeFatTomPrest(), unidades);
                if (t == null) {
                    t = getTomadorPrestadorRPS(x);
                }
                // The unit must be set before findUnidMedidaNota, because the mapping lookup
                // filters by it.
                x.setUnidadeFatTomPrest(t);
                x.setUnidadesMed(findUnidMedidaNota(x, x.getUnidadeFatTomPrest()));
                p.add(x);
                unidades.add(t);
            }
            tblConhecimentos.addRows(p, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public List findUnidMedidaNota(XMLNota inf, UnidadeFatTomPrestRPS unidade) {
        HashMap hashUnidades = getUnidadeMedidas(inf);
        return converterUnidadeMedidas(hashUnidades, unidade);
    }

    @SuppressWarnings("unchecked")
    private List converterUnidadeMedidas(HashMap h, UnidadeFatTomPrestRPS remDest) {
        Set set = h.keySet();
        List dados = new ArrayList();
        for (Object o : set) {
            String chave = (String) o;
            DeParaUnidMedidaRPS dePara = findDeParaUnidMedidaRPS(chave, remDest);
            if (dePara != null) {
                dados.add(dePara);
                continue;
            }
            dePara = new DeParaUnidMedidaRPS();
            dePara.setUnidadeFatTomPrestRPS(remDest);
            dePara.setSigla(chave);
            dados.add(dePara);
        }
        return dados;
    }

    @SuppressWarnings("unchecked")
    private DeParaUnidMedidaRPS findDeParaUnidMedidaRPS(String sigla, UnidadeFatTomPrestRPS rd) {
        List lista = null;
        try {
            // Matches on both the code and the billing unit, so the same code can map differently
            // for each unit; when several rows match only the first is used.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAODeParaUnidMedidaRPS().getVOClass());
            b.and().equal("sigla", sigla);
            b.and().equal("unidadeFatTomPrestRPS", rd);
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            // After a search error the dialog is shown and null is returned, so the caller builds
            // a new empty mapping.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades de Medida RPS");
        }
        if (lista != null && !lista.isEmpty()) {
            return (DeParaUnidMedidaRPS) lista.get(0);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private HashMap getUnidadeMedidas(XMLNota inf) {
        HashMap h = new HashMap();
        if (inf.getNfeProc() != null) {
            for (TNFe.InfNFe.Det d : ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDet()) {
                String qtde = d.getProd().getQCom();
                // A quantity that is not a valid decimal number raises NumberFormatException here.
                Double qtdeParc = new Double(qtde);
                String sigla = d.getProd().getUCom();
                if (h.get(sigla) == null) {
                    h.put(sigla, qtdeParc);
                    continue;
                }
                Double qtdeTotal = (Double) h.get(sigla);
                h.put(sigla, qtdeParc + qtdeTotal);
            }
        }
        return h;
    }

    /**
     * Reads the emitter's CNPJ and CEP from the first processed NF-e and delegates the lookup or
     * creation; every failure is logged and rethrown as ExceptionService with a message for the
     * user.
     */
    private UnidadeFatTomPrestRPS getTomadorPrestadorRPS(XMLNota inf) throws ExceptionService {
        try {
            String cnpj = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
            String cep = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP();
            return criaTomadorPrestadorRPS(inf, cnpj, cep);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            // When ExceptionUtilities.findException matches "BEFORE_INSERT_CNPJ", the user gets a
            // message about an incomplete existing record instead of the raw error.
            if (ExceptionUtilities.findException(ex, "BEFORE_INSERT_CNPJ")) {
                throw new ExceptionService("Não foi possível pesquisar o Tomador/Prestador, pois já existe um cadastrado, mas incompleto.");
            }
            throw new ExceptionService("Erro ao pesquisar Tomador/Prestador:\n" + ex.getMessage());
        }
    }

    /**
     * Builds a billing unit from the emitter's address and state registration, linked to the given
     * tomador/prestador, and returns the saved instance; getEndereco throws when the city code is
     * not found.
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
        unid.setEndereco(getEndereco(cep, numero, logradouro, bairro, comp, codIbge));
        unid.setInscricaoEstadual(e.getIE());
        return (UnidadeFatTomPrestRPS) Service.simpleSave(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS(), unid);
    }

    /**
     * Links the new record to the logged company and the NFS-e billing options' base freight
     * table, and gives it an empty unit list that setUnidadeFatTomadorRPS then reads and adds to.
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

    public java.awt.Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    @SuppressWarnings("unchecked")
    private List saveDePara(List dePara) {
        List dados = new ArrayList();
        try {
            for (Object o : dePara) {
                DeParaUnidMedidaRPS d = (DeParaUnidMedidaRPS) o;
                // Only complete mappings are saved
                if (d.getUnidadeFatTomPrestRPS() != null && d.getSigla() != null && d.getUnidadeMedida() != null) {
                    // Each mapping is saved independently; if one save fails the rest of the loop
                    // is skipped and null is returned.
                    d = (DeParaUnidMedidaRPS) Service.simpleSave(DAOFactory.getInstance().getDAODeParaUnidMedidaRPS(), d);
                    // Keeps the instance returned by the save rather than the one passed in.
                    dados.add(d);
                }
            }
        } catch (ExceptionService ex) {
            // Returning null lets processarRPS tell a failed save apart from an empty result.
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
            return null;
        }
        return dados;
    }

    /**
     * First pass saves each note's mappings and settles its billing unit; second pass asks the
     * NFS-e service for one Rps per note. Any ExceptionService shows an error and returns the map
     * without "conhecimentos".
     */
    private HashMap processarRPS() {
        HashMap aux = new HashMap();
        List processados = new ArrayList();
        try {
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // Each note's own mapping rows are saved and assigned back to that note.
                List unidades = saveDePara(x.getUnidadesMed());
                // saveDePara has already shown its own error, so the user sees that dialog and
                // then the processing one.
                if (unidades == null) {
                    throw new ExceptionService("Erro ao salvar o De Para dos Itens.");
                }
                x.setUnidadesMed(unidades);
                // A unit already settled earlier in this loop is reused; otherwise the tomador's
                // unit list is searched by the emitter's CEP.
                UnidadeFatTomPrestRPS tomPrestador = findTomadorPrestador(x.getUnidadeFatTomPrest(), processados);
                if (tomPrestador == null) {
                    tomPrestador = getUnidadeFatTomadorRps(x.getUnidadeFatTomPrest().getTomadorPrestadorRPS(), ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP());
                }
                x.setUnidadeFatTomPrest(tomPrestador);
                processados.add(tomPrestador);
            }
            List conhecimentos = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // Each call gets a fresh request context with the note and the current financial
                // and NFS-e billing options.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("xmlNFe", x);
                request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                request.setAttribute("opcoesFaturamentoNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
                Rps rps = (Rps) ServiceFactory.getServiceNFSE().execute(request, "gerarRpsFromXMLNFSe");
                conhecimentos.add(rps);
            }
            aux.put("conhecimentos", conhecimentos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os Pre-RPS de Transporte.\n" + ex.getMessage());
        }
        return aux;
    }

    /**
     * Loads the tomador/prestador of the note's unit into the editor and a copy of the note's
     * mapping list into the products table.
     */
    private void showToScreen() {
        pnlTomadorPrestadorRPS.setCurrentObject(currentXMlNota.getUnidadeFatTomPrest().getTomadorPrestadorRPS());
        pnlTomadorPrestadorRPS.first();
        pnlTomadorPrestadorRPS.currentObjectToScreen();
        tblProdutos.addRows(new ArrayList(currentXMlNota.getUnidadesMed()), false);
    }

    private void screenToCurrent() {
        if (currentXMlNota != null) {
            pnlTomadorPrestadorRPS.screenToCurrentObject();
            TomadorPrestadorRps newR = (TomadorPrestadorRps) pnlTomadorPrestadorRPS.getCurrentObject();
            // The note's unit becomes the first unit in the edited tomador/prestador's list.
            currentXMlNota.setUnidadeFatTomPrest((UnidadeFatTomPrestRPS) newR.getUnidadesFat().get(0));
        }
    }

    public List getXmlNotas() {
        return xmlNotas;
    }

    public void setXmlNotas(List xmlNotas) {
        this.xmlNotas = xmlNotas;
    }

    /**
     * Finds the active person by CNPJ, then their tomador/prestador, then the unit at the given
     * CEP; each missing step is created only when its transport billing option is 1, otherwise an
     * ExceptionService naming the CNPJ is thrown.
     */
    private UnidadeFatTomPrestRPS criaTomadorPrestadorRPS(XMLNota inf, String cnpj, String cep) throws Exception {
        Pessoa p = null;
        TomadorPrestadorRps tomadorPrestRPS = null;

        p = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpj), "findPessoaPorCnpjAtivo");
        if (p == null) {
            // The null check comes first because the option is compared with 1 after unboxing,
            // which would fail on null.
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaRpsImpCte() != 1) {
                throw new ExceptionService("Pessoa não encontrada.\n CNPJ: " + cnpj);
            }
            p = criaPessoa(inf);

        } else {
            // Only looked up for a person that already existed; a person just created always goes
            // on to the creation check below.
            tomadorPrestRPS = (TomadorPrestadorRps) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), "pessoa", p, 0);
        }

        if (tomadorPrestRPS == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarTomaPrestRpsImpCte() != 1) {
                throw new ExceptionService("Tomador/Prestador RPS não encontrada.\nCNPJ: " + cnpj);
            }
            tomadorPrestRPS = criarTomadorPrestador(p);
        }
        UnidadeFatTomPrestRPS u = setUnidadeFatTomadorRPS(tomadorPrestRPS, inf, cep);
        return u;
    }

    /**
     * Builds an active person from the emitter's name, CNPJ, state registration, phone and
     * address, using the name as both name and contact, and returns the saved person.
     */
    private Pessoa criaPessoa(XMLNota inf) throws Exception {
        Pessoa p = new Pessoa();
        p.setAtivo((short) 1);
        TNFe.InfNFe.Emit e = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit();
        String cnpj = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
        String cep = e.getEnderEmit().getCEP();
        String inscEst = e.getIE();
        String fone = e.getEnderEmit().getFone();
        // The complement takes the same active flag as the person.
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

    private Complemento getComplemento(String cnpj, String inscEst, String fone, Short ativo) {
        Complemento c = new Complemento();
        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        // Person type is derived from the CNPJ length only.
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        c.setDataAtualizacao(dataAtualizacao);
        return c;
    }

    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro, String comp, String codIbge) throws Exception {
        Endereco e = new Endereco();
        // The city is found by the full IBGE municipality code from the XML; with no match nothing
        // is built and ExceptionService is thrown.
        Cidade l = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIbge);
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            e.setCep(cep);
            e.setNumero(nr);
            e.setComplemento(comp);
        } else {
            throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIbge);
        }
        return e;
    }

    private UnidadeFatTomPrestRPS setUnidadeFatTomadorRPS(TomadorPrestadorRps tomadorPrestRPS, XMLNota x, String cep) throws Exception {
        // A new unit is added to the tomador's in-memory list so later lookups on this object find
        // it by CEP.
        UnidadeFatTomPrestRPS achou = getUnidadeFatTomadorRps(tomadorPrestRPS, cep);
        if (achou == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidTomaPrestRpsImpCte() == null || StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidTomaPrestRpsImpCte() != 1) {
                throw new ExceptionService("Unidade de Fat. Tomador/Prestador não encontrada.\n CNPJ: " + tomadorPrestRPS.getPessoa().getComplemento().getCnpj() + " - CEP: " + cep);
            }
            achou = criarUnidadeFat(x, tomadorPrestRPS);
            tomadorPrestRPS.getUnidadesFat().add(achou);
        }
        return achou;
    }

    private UnidadeFatTomPrestRPS findTomadorPrestador(UnidadeFatTomPrestRPS unidadeFatTomPrest, List p) {
        // Compares each element with equals against the given unit, so a null unit never matches.
        for (Object o : p) {
            if (o.equals(unidadeFatTomPrest)) {
                return (UnidadeFatTomPrestRPS) o;
            }
        }
        return null;
    }

    private UnidadeFatTomPrestRPS getUnidadeFatTomadorRps(TomadorPrestadorRps tomadorPrestRPS, String cep) {
        UnidadeFatTomPrestRPS achou = null;
        for (UnidadeFatTomPrestRPS u : tomadorPrestRPS.getUnidadesFat()) {
            // CEPs are compared case-insensitively after both pass through ToolString.refina; the
            // first match wins.
            if (ToolString.refina(cep).equalsIgnoreCase(ToolString.refina(u.getEndereco().getCep()))) {
                achou = u;
                break;
            }
        }
        return achou;
    }

    private Short getPessoaFisicaJuridica(String cnpj) {
        // Exactly 14 characters after trimming counts as a company; null or any other length
        // counts as an individual, so a 14-character CNPJ gives JURIDICA and an 11-character value
        // gives FISICA.
        if (cnpj == null || cnpj.trim().length() != 14) {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
    }
}
