/*
 * Wizard step that turns NF-e or CT-e XML documents from the previous step into Cte records.
 * showPanel loads the XMLNota list, and processDadosArquivo resolves for each note the client unit
 * stored as cliente tomador, the RemetenteDestinatarioFrete (finding or creating persons,
 * transport persons and billing units) and the unit-of-measure mappings. Selecting a row in the
 * left table flushes panel edits into the previous note and then shows the new one, so
 * currentXMlNota is state shared by the listener and isValidNext. closePanel with action 1 runs
 * processarCtes, which saves mappings and freight records before the CT-e service builds each Cte.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.remetentedestinatariofrete.ServiceRemetenteDestinatarioFreteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.wizard.WizardInterface;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.TCTe;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.RemetenteDestinatarioFreteFrame;
import mentor.gui.frame.transportador.cte.model.UnidMedImpXmlCTeColumnModel;
import mentor.gui.frame.transportador.cte.model.UnidMedImpXmlCTeTableModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.EscolherUnidadeFaturamentoFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

/**
 * Painel para importar as notas em Xml para geração do conhecimento.
 * <p/>
 *
 */
public class ImportarCTeXmlFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(ImportarCTeXmlFrame.class);
    /**
     * Notes received from the previous wizard step under the key xmlNotasCte. Each element is an
     * XMLNota that this step fills in place and hands back in closePanel.
     */
    private List xmlNotas;
    /**
     * Note whose data the embedded freight panel and the note fields are showing. It is null until
     * a row is selected and is reset by showPanel; screenToCurrent writes panel edits back into
     * it.
     */
    private XMLNota currentXMlNota;
    /**
     * Embedded freight-record panel, added as the second tab. It edits the
     * RemetenteDestinatarioFrete of currentXMlNota.
     */
    private RemetenteDestinatarioFreteFrame pnlRemetenteDestinatario = new RemetenteDestinatarioFreteFrame();
    /**
     * Set in showPanel from the key tipoModal and passed unchanged to CT-e generation in
     * processarCtes.
     */
    private TipoModal tipoModal;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie1;
    private ContatoPanel pnlNota;
    private ContatoTable tblConhecimentos;
    private ContatoTable tblProdutos;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtSerieNota;

    /**
     * Inicia todos os componentes do painel.
     *
     * @throws FrameDependenceException
     */
    public ImportarCTeXmlFrame() throws FrameDependenceException {
        // initComponents must run first because it creates the tables, which initTable then gives
        // their real models and column models.
        initComponents();
        initTable();
        // Added after initComponents has added Dados Nota, so this tab comes second.
        contatoTabbedPane1.addTab("Remetente/Destinatário", pnlRemetenteDestinatario);
        tblProdutos.setProcessFocusFirstCell(false);
        // With no row sorter, the view row index equals the model row index in the product table.
        tblProdutos.setRowSorter(null);
        // These fields only display data read from the first XML of the note; showToScreen fills
        // them.
        txtNrNota.setEnabled(false);
        txtSerieNota.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        // The embedded panel is locked for import use and cleared before any note is shown in it.
        pnlRemetenteDestinatario.bloquearCamposImportacaoCTe();
        pnlRemetenteDestinatario.afterShow();
        pnlRemetenteDestinatario.clearScreen();
    }

    /*
     *   -------------  Bloco dos métodos de inicialização. 
     */
    /*
     *   ----------- INICIALIZA AS COLUNAS DAS TABELAS 
     */
    private void initTable() {
        // Product table model holding the selected note's DeParaUnidMedidaCTe rows, one per unit
        // sigla. The override repaints the whole table after every cell edit so the new value is
        // drawn at once.
        tblProdutos.setModel(new UnidMedImpXmlCTeTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }

        });
        tblProdutos.setColumnModel(new UnidMedImpXmlCTeColumnModel());
        tblProdutos.setReadWrite();
        //  TABELA CTES
        ImportNotasRedTableModel i = new ImportNotasRedTableModel(null);
        tblConhecimentos.setModel(i);
        tblConhecimentos.setColumnModel(new ImportNotasRedColumnModel());
        tblConhecimentos.setGetOutTableLastCell(false);
        tblConhecimentos.setProcessFocusFirstCell(false);
        ContatoButtonColumn b = new ContatoButtonColumn(tblConhecimentos, 6, "Pesquisar");
        b.setButtonColumnListener(i);
        // Before switching notes, the edits of the note being left are saved by screenToCurrent,
        // and then the new note is shown. A null selection, such as after clearSelection, changes
        // nothing.
        tblConhecimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                XMLNota x = (XMLNota) tblConhecimentos.getSelectedObject();
                if (x != null) {
                    // On the first selection there is no previous note, so nothing is flushed.
                    if (currentXMlNota != null) {
                        screenToCurrent();
                    }
                    currentXMlNota = x;
                    showToScreen();
                }
            }
        });
    }

    /*
     *   ----------- INICIALIZA COMPONENTES
     */
    private void initComponents() {
        // Builds the layout: the document list sits in a fixed 300x460 scroll pane at grid column
        // 0, and to its right a tabbed pane holds the note fields and the product table.
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlNota = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblSerie1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblConhecimentos = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        pnlNota.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Informações da Nota"));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        txtNrNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        txtSerieNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        lblSerie1.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNota.add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model; initTable replaces it with the unit-mapping model right after
        // initComponents returns.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlNota.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Nota", pnlNota);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        // Weights of 1 in both directions let the tabbed pane take all extra space while the
        // document list keeps its fixed size.
        add(contatoTabbedPane1, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(300, 460));
        jScrollPane2.setMinimumSize(new Dimension(300, 460));
        jScrollPane2.setPreferredSize(new Dimension(300, 460));

        // Placeholder model; initTable replaces it with the document-list model.
        tblConhecimentos.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblConhecimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);
    }

    /*
     *   -------------  BLOCO DOS MÉTODOS INTERNOS PARA EXECUÇÃO DA LÓGICA DE NEGÓCIO  
     *
     *   ---- Métodos de UnidadesMedidas
     */
    /**
     * Converte um HashMap contendo as siglas das unidades de medida de todos os
     * produtos de uma XML.
     * <p/>
     * Se não existir nenhum registro em DeParaUnidMedidaCte, cria um novo, e
     * adiciona ele a lista. Se já existir, simplesmente adiciona o registro
     * salvo na lista.
     * <p/>
     *
     * @param h HashMap contendo as siglas das unidades de medida dos produtos.
     * @param remDest Remetente do frete. Dono da configuração. Utilizado na
     * pesquisa do registro.
     * <p/>
     * @return List. Lista com objetos do tipo DeParaUnidMedidaCTe.
     */
    private List converterUnidadeMedidas(HashMap h, RemetenteDestinatarioFrete remDest) {
    	
        // Only the keys, the unit siglas, are read, and each distinct sigla yields exactly one
        // record. The order follows HashMap iteration, which is not fixed.
        Set set = h.keySet();
        List dados = new ArrayList();
        
        for (Object o : set) {
        	
            String chave = (String) o;
            // An existing mapping for this sigla and the record's remetente unit is reused as
            // saved, together with its chosen unidade de medida.
            DeParaUnidMedidaCTe dePara = findDeParaUnidMedidaCTe(chave, remDest);
            
            if (dePara != null) {
                dados.add(dePara);
            } else {
                // A new mapping is not persisted here and has no unidade de medida yet.
                // isValidNext blocks the wizard until the user picks one, and saveDePara persists
                // it later.
                dePara = new DeParaUnidMedidaCTe();
                dePara.setRemetente(remDest.getPessoaRemetente());
                dePara.setSigla(chave);
                dados.add(dePara);
            }
            
        }
        return dados;
    }

    /**
     * Pesquisa um DeParaUnidMedidaCTe.
     * <p/>
     * Utiliza a sigla e o remetente destinatario para realizar a pesquisa.
     * <p/>
     *
     * @param sigla String. Sigla a ser pesquisada.
     * @param rd Remetente Destinatário. configuração do produto.
     * <p/>
     * @return DeParaUnidMedidaCTe.
     */
    private DeParaUnidMedidaCTe findDeParaUnidMedidaCTe(String sigla, RemetenteDestinatarioFrete rd) {
        // Returns the first match by sigla and remetente unit, or null when none exists or the
        // search fails. On failure the user sees an error, and converterUnidadeMedidas then builds
        // a new unsaved mapping.
        List lista = null;
        
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDeParaUnidMedidaCTeDAO().getVOClass());
            b.and().equal("sigla", sigla);
            b.and().equal("remetente", rd.getPessoaRemetente());
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades de Medida CTe");
        }
        
        if ((lista != null) && !lista.isEmpty()) {
            return (DeParaUnidMedidaCTe) lista.get(0);
        }

        return null;
    }

    /**
     * Salva no banco os DeParaUnidMedidaCTe que estiverem completos.
     * <p/>
     *
     * @param dePara Lista com os DeParaUnidMedidaCTe.
     * <p/>
     * @return List. Lista apenas com os registros salvos, ou null se houver erro.
     */
    private List saveDePara(List dePara) {
        // Only records that have a remetente, a sigla and a unidade de medida are saved and
        // returned. Incomplete ones are left out silently, so the result can be shorter than the
        // input.
        List dados = new ArrayList();
        try {
            for (Object o : dePara) {
                DeParaUnidMedidaCTe d = (DeParaUnidMedidaCTe) o;

                if ((d.getRemetente() != null) && (d.getSigla() != null) && (d.getUnidadeMedida() != null)) {
                    // The saved instance replaces the local one, so the returned list holds the
                    // persisted records.
                    d = (DeParaUnidMedidaCTe) Service.simpleSave(DAOFactory.getInstance().getDeParaUnidMedidaCTeDAO(), d);
                    dados.add(d);
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
            // null signals failure to processarCtes, which turns it into an exception.
            return null;
        }
        return dados;
    }

    /*
     *  ----- Métodos de WizardInterface   
     */
    /**
     * Mostra o painel. Recebe os parâmetros HashMap vindo do wizard anterior e
     * popula nos componentes os dados.
     * <p/>
     *
     * @param hm Contendo os parâmetros vindos do wizard anterior.
     * @param i Apenas um inteiro.
     */
    public void showPanel(HashMap hm, int i) {
        // Table, panel and current note are reset before loading, so coming back to this step
        // starts from the list passed in now.
        tipoModal = (TipoModal) hm.get("tipoModal");
        tblConhecimentos.clear();
        pnlRemetenteDestinatario.clearScreen();
        // With no current note, the next selection change does not flush the freshly cleared panel
        // into a note of an earlier list.
        currentXMlNota = null;
        pnlRemetenteDestinatario.clearScreen();
        tblConhecimentos.clearSelection();
        if (hm != null) {
            // The list is kept by reference; processDadosArquivo fills each XMLNota in place and
            // then adds them to the document table.
            setXmlNotas((List) hm.get("xmlNotasCte"));
            processDadosArquivo();
        }
    }

    /**
     * Fecha o painel.
     * <p/>
     * Se a ação for 1, carrega o HashMap com todos os conhecimentos gerados
     * para a ação final (Importar estes conhecimentos).
     * <p/>
     *
     * @param action Inteiro. Ação executada no wizard.
     * <p/>
     * @return HashMap. Contendo os conhecimentos.
     */
    public HashMap closePanel(int action) {
        // For action 1 the map is replaced by the one from processarCtes, which holds
        // conhecimentos unless processing failed. For any action the note list goes back under
        // xmlNotasCte.
        HashMap h = new HashMap();
        if (action == 1) {
            h = processarCtes();
        }
        h.put("xmlNotasCte", xmlNotas);
        return h;
    }

    /**
     * Verifica se é possivel avançar de Wizard.
     * <p/>
     * Para ir para o próximo é necessário passar por todas as validações. Se
     * apenas uma não for satisfeita, retorna false.
     * <p/>
     *
     * @return true se todas as notas forem válidas.
     */
    public boolean isValidNext() {
        // The note on screen may carry panel edits not yet stored in it, so they are flushed
        // before checking.
        screenToCurrent();
        for (Object o : getXmlNotas()) {
        	
            XMLNota xml = (XMLNota) o;
            // Checks run note by note in list order and stop at the first failure; the panel's own
            // validation comes first.
            boolean valid = pnlRemetenteDestinatario.isValidBeforeSave(xml.getRemetDest());
            
            if (!valid) {
                return false;
            }
            
            if (xml.getClienteTomador() == null) {
                DialogsHelper.showError("Informe o Cliente Tomador.");
                return false;
            }
            
            if (xml.getRemetDest().getFormaPagtoCte() == null) {
                DialogsHelper.showError("Informe a Forma de Pagamento para o Remetente Destinatário Frete.");
                return false;
            }
            
            // Every mapping built by converterUnidadeMedidas must have a target unit, and newly
            // built ones start without it.
            for (Object ob : xml.getUnidadesMed()) {
                DeParaUnidMedidaCTe d = (DeParaUnidMedidaCTe) ob;
                if (d.getUnidadeMedida() == null) {
                    DialogsHelper.showError("Informe a Unidade de Medida a ser convertida.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Verifica se é possivel voltar de Wizard.
     * <p/>
     *
     * @return sempre true.
     */
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Builds the derived data for each note in list order. aux gathers the notes already done so
     * getRemetenteDestinatario can reuse a freight record built for an earlier note. Rows are
     * added to the document table only after the loop, so an ExceptionService in any note leaves
     * the table empty and shows the message.
     */
    private void processDadosArquivo() {
        try {
            List aux = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // The call order depends on the option. With value 1 the tomador comes first
                // because getRemetenteDestinatario reads it from the note to search the freight
                // record. Otherwise the freight record comes first because getClienteTomador may
                // fall back to the last tomador of that record.
                if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == 1) {
                    x.setClienteTomador(getClienteTomador(x));
                    x.setRemetDest(getRemetenteDestinatario(x, aux));
                } else {
                    x.setRemetDest(getRemetenteDestinatario(x, aux));
                    x.setClienteTomador(getClienteTomador(x));
                }
                // Each Respeitar flag equal to SIM makes the value carried by the note override
                // the freight record's value, loaded by primary key.
                if (ToolMethods.isEquals(x.getRespeitarTipoOperacaoFrete(), EnumConstantsMentorSimNao.SIM.value)) {
                    x.getRemetDest().setTipoOperacaoFrete((TipoOperacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoOperacao(), x.getTipoOperacaoFrete()));
                }
                if (ToolMethods.isEquals(x.getRespeitarCategoriaPessoa(), EnumConstantsMentorSimNao.SIM.value)) {
                    x.getRemetDest().setCategoriaPessoa((CategoriaPessoa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), x.getCategoriaPessoa()));
                }
                if (ToolMethods.isEquals(x.getRespeitarFormaPagamentoCte(), EnumConstantsMentorSimNao.SIM.value)) {
                    x.getRemetDest().setFormaPagtoCte((FormaPagtoCte) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getFormaPagtoCteDAO(), x.getFormaPagamentoCte()));
                }
                if (ToolMethods.isEquals(x.getRespeitarValoresCompFrete(), EnumConstantsMentorSimNao.SIM.value)) {
                    // Only components with a positive TAXA are applied. For example, TAXA 0.0 or a
                    // missing TAXA leaves the record's value for that component unchanged.
                    for (HashMap h : (List<HashMap>) x.getCompFreteValor()) {
                        if ((h.get("TAXA") != null) && ((Double) h.get("TAXA") > 0.0)) {
                            setarTaxaRemDest(x.getRemetDest(), (ComponenteFrete) h.get("COMPONENTE_FRETE"), (Double) h.get("TAXA"));
                        }
                    }
                }
                // Unit mappings are keyed by the freight record's remetente unit, so they are
                // built after the record is set.
                x.setUnidadesMed(findUnidMedidaNota(x, x.getRemetDest()));
                aux.add(x);
            }
            tblConhecimentos.addRows(aux, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the taxa into every item of the freight record whose componente matches. An item with
     * no value rows first gets one, tied to the tipo de conjunto transportador from the billing
     * options. Only row 0 is written; for example, taxa 12.5 on an item with two rows changes the
     * first row and leaves the second.
     */
    private void setarTaxaRemDest(RemetenteDestinatarioFrete remDest, ComponenteFrete componenteFrete, Double taxa) {
        for (ItemCompFreteRemDest i : remDest.getComponentesFrete()) {
            if (ToolMethods.isEquals(i.getComponenteFrete(), componenteFrete)) {
                if (i.getValorItemCompFreteRemDest().isEmpty()) {
                    ValorTpConjTranspCompFrete v = new ValorTpConjTranspCompFrete();
                    v.setTipoConjuntoTransportador(StaticObjects.getOpcoesFaturamentoTransp().getTipoConjuntoTransportador());
                    v.setItemCompFreteRemDest(i);
                    i.getValorItemCompFreteRemDest().add(v);
                }
                ((ValorTpConjTranspCompFrete) i.getValorItemCompFreteRemDest().get(0)).setValor(taxa);
            }
        }
    }

	/**
	 * Chooses whose data identifies the tomador, makes sure a Pessoa exists for that document and
	 * returns that person's UnidadeFatCliente. With NF-e data, getTomadorCNPJNFe chooses between
	 * emitter, recipient and transporter, and a null result falls back to the emitter. Without
	 * NF-e data, the CT-e emitter is used. Only the first document of the note is read.
	 */
	private UnidadeFatCliente getClienteTomador(XMLNota x) throws ExceptionService {
		String inscEst;
		String fone;
		String nr;
		String logradouro;
		String bairro;
		String nome;
		String comp;
		String cnpj;
		String cep;
		String codIBGE;
		
		if (ToolMethods.isWithData(x.getNfeProc())) {
			Object o = getTomadorCNPJNFe((TNfeProc) x.getNfeProc().get(0));
			
			// Emitter chosen: the IE, name and address come from emit and enderEmit, and the CPF
			// is used when the CNPJ is absent.
			if ((o instanceof TNFe.InfNFe.Emit)) {
				 inscEst = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getIE();
				 fone = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getFone();
				 nr = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getNro();
				 logradouro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXLgr();
				 bairro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXBairro();
				 nome = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getXNome();
				 comp = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXCpl();
				
				if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ() != null) {
					cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
				} else {
					cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCPF();
				}
				
				 cep = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP();
				 codIBGE = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCMun();
				 
			} else if ((o instanceof TNFe.InfNFe.Dest)) {
				 inscEst = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getIE();
				 fone = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getFone();
				 nr = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getNro();
				 logradouro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getXLgr();
				 bairro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getXBairro();
				 nome = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getXNome();
				 comp = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getXCpl();
				
				if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ() != null) {
					 cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
				} else {
					 cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCPF();
				}
				 cep = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCEP();

				 codIBGE = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCMun();
			} else if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta() != null) {
				 inscEst = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getIE();
				 fone = "";
				 nr = "";
				 logradouro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getXEnder();
				 bairro = "";
				 nome = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getXNome();
				 comp = "";

				if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getCNPJ() != null) {
					cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getCNPJ();
				} else {
					cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getTransp().getTransporta().getCPF();
				}

				 cep = "";

				 codIBGE = "";
			} else {

				// No tomador was chosen (no transporter and an unhandled modFrete value), so the
				// emitter data is used as in the first branch.
				inscEst = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getIE();

				fone = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getFone();

				nr = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getNro();

				logradouro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXLgr();

				bairro = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXBairro();

				nome = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getXNome();

				comp = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getXCpl();

				if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ() != null) {
					 cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
				} else {
					 cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCPF();
				}
				 cep = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP();
				 codIBGE = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCMun();
			}
		} else {
			 // Without NF-e data, the first CT-e's emitter is used, and only its CNPJ is read.
			 inscEst = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getIE();
			 fone = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getFone();
			 nr = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getNro();
			 logradouro = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getXLgr();
			 bairro = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getXBairro();
			 nome = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getXNome();
			 comp = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getXCpl();
			 cnpj = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getCNPJ();
			 cep = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getCEP();
			 codIBGE = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getEnderEmit().getCMun();
		}

		try {
			// The person is looked up by the chosen document number. criarPessoa creates it when
			// none is found (if allowed) or refreshes it from the XML, and it is saved before the
			// client unit is searched.
			Pessoa p =
			(Pessoa) ServiceFactory.getPessoaService().execute(
				CoreRequestContext.newInstance().setAttribute("cnpj", cnpj),
				"findPessoaPorCnpj");
			p = criarPessoa(p, inscEst, fone, nr, logradouro, bairro, nome, comp, cnpj, cep, codIBGE, null);
			p = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
			UnidadeFatCliente u = findClienteTomador(p);
			// With the option at 1 the client unit must exist for this person, and no fallback is
			// tried.
			if ((u == null) && (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == 1)) {
				throw new ExceptionService(
					"Primeiro cadastre um Cliente Tomador para a pessoa " + p.getComplemento().getCnpj() + " - "
						+ p.getNome());
			}
			// Otherwise the last tomador used with the note's freight record is tried;
			// processDadosArquivo has already set that record on the note in this mode.
			if (u == null) {
				u = getUltimoClienteTomaCadastrado(x.getRemetDest());
			}
			if (u == null) {
				throw new ExceptionService(
					"Primeiro cadastre um Cliente Tomador para a pessoa " + p.getComplemento().getCnpj() + " - "
						+ p.getNome());
			}

			return u;
		} catch (ClienteNotFoundException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		} catch (ExceptionNotActive ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Pessoa com o cnpj " + cnpj + " inativa");
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Pessoa com o cnpj inativa");
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		}
	}

    /**
     * The client unit is looked up by the CNPJ stored in the person's complemento.
     */
    private UnidadeFatCliente findClienteTomador(Pessoa pessoa) throws ExceptionService, ExceptionService, ClienteNotFoundException {
        return ClienteUtilities.findUnidadeFatCliente(pessoa.getComplemento().getCnpj());
    }

    /**
     * Procura todas as siglas das unidades de medidas utilizadas na nota (XML)
     * e as converte em DeParaUnidMedidaCTe.
     * <p/>
     *
     * @param inf Objeto XMLNota.
     * @param remDest Remetente do frete, utilizado na pesquisa.
     * <p/>
     * @return List. Lista com objetos do tipo DeParaUnidMedidaCTe.
     */
    public List findUnidMedidaNota(XMLNota inf, RemetenteDestinatarioFrete remDest) {
        // Sums the quantities per unit sigla and turns each sigla into a mapping for the record's
        // remetente unit.
        HashMap hashUnidades = getUnidadeMedidas(inf);
        return converterUnidadeMedidas(hashUnidades, remDest);
    }

    /**
     * Totals the commercial quantity per commercial unit over every item of every NF-e in the
     * note. For example, items KG 10.5, UN 3 and KG 4.5 give KG=15.0 and UN=3.0. A note without
     * NF-e data yields an empty map and therefore gets no mappings.
     */
    private HashMap getUnidadeMedidas(XMLNota inf) {
        HashMap h = new HashMap();
        if (inf.getNfeProc() != null) {
            for (TNfeProc t : inf.getNfeProc()) {
                for (TNFe.InfNFe.Det d : t.getNFe().getInfNFe().getDet()) {
                    String qtde = d.getProd().getQCom();

                    // The quantity text must parse as a Double. Otherwise a NumberFormatException
                    // propagates, because the callers catch only ExceptionService.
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
        }
        return h;
    }

    /**
     * Searches the freight record by both parties' documents, state registrations and CEPs, plus
     * the tomador's when given; the caller passes null tomador values when the option is off.
     */
    private RemetenteDestinatarioFrete findRemDestBD(String cnpjRemetente, String ieRemetente, String cepRemetente, String cnpjDest, String ieDestinatario, String cepDestinatario, String cnpjTomador, String ieTomador, String idEstrangeiroDest) throws ExceptionService {
        return ((ServiceRemetenteDestinatarioFreteImpl) Context.get(ServiceRemetenteDestinatarioFreteImpl.class)).findRemetenteDestinatarioPorCnpjIE(cnpjRemetente,
                ieRemetente, cepRemetente, cnpjDest, ieDestinatario,
                cepDestinatario, cnpjTomador, ieTomador, idEstrangeiroDest);
    }

    /**
     * Procura os Remetente/Destinatário nos dados do XML. Procura tanto o
     * remetente quanto o destinatário.
     * <p/>
     *
     * @param inf xml nota
     * @param aux notas já processadas
     * @return o Remetente/Destinatário encontrado ou criado.
     * @throws ExceptionService
     */
    private RemetenteDestinatarioFrete getRemetenteDestinatario(XMLNota inf, List aux) throws ExceptionService {
        // The search keys come from one of three sources: the NF-e (emitter as remetente,
        // recipient as destinatário), the CT-e's rem and dest when tipoGerarCte is 0, or else the
        // logged company for both sides. An existing record is reused where possible. Only when
        // tipoGerarCte is not 1 and nothing is found are the parties' persons, transport persons
        // and billing units created or updated and a new record built.
        try {
            RemetenteDestinatarioFrete remDest = null;
            String inscEstRem = null;
            String cnpjRemetente = null;
            String cepRemetente = null;
            String cnpjDestinatario = null;
            String inscEstDest = null;
            String cepDestinatario = null;
            String idEstrangeiroDest = null;
            
            if ((inf.getNfeProc() != null) && (inf.getNfeProc().size() > 0)) {
                cnpjRemetente = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getCNPJ();
                inscEstRem = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getIE();
                cepRemetente = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCEP();
                // A foreign recipient is keyed by idEstrangeiro alone, leaving CNPJ, IE and CEP
                // null. Otherwise the CNPJ, or the CPF when there is no CNPJ, is used, with the IE
                // taken from verificarInscEstadualDest.
                if (((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getIdEstrangeiro() != null) {
                    idEstrangeiroDest = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getIdEstrangeiro();
                } else if (((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ() != null) {
                    cnpjDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
                    inscEstDest = verificarInscEstadualDest(((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest());
                    cepDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCEP();
                } else {
                    cnpjDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCPF();
                    inscEstDest = verificarInscEstadualDest(((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest());
                    cepDestinatario = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCEP();
                }
            } else if (inf.getTipoGerarCte() == 0) {
                cnpjRemetente = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getRem().getCNPJ();
                inscEstRem = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getRem().getIE();
                cepRemetente = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getRem().getEnderReme().getCEP();
                if (((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getDest().getCNPJ() != null) {
                    cnpjDestinatario = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getDest().getCNPJ();
                } else {
                    cnpjDestinatario = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getDest().getCPF();
                }
                inscEstDest = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getDest().getIE();
                cepDestinatario = ((CteProc) inf.getCteProc().get(0)).getCTe().getInfCte().getDest().getEnderDest().getCEP();
            } else {
                // Any tipoGerarCte other than 0 without NF-e data uses the logged company's CNPJ,
                // IE and CEP as both remetente and destinatário.
                cnpjRemetente = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
                inscEstRem = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst();
                cepRemetente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep();

                cnpjDestinatario = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
                inscEstDest = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst();
                cepDestinatario = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep();
            }
            UnidadeFatCliente tomador = null;
            // With option 1 the search also uses the tomador's CNPJ, taken from its client's
            // person, and its IE, taken from its own person. The tomador must already be on the
            // note.
            if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == 1) {
                tomador = inf.getClienteTomador();
                String cnpjTomador = tomador.getCliente().getPessoa().getComplemento().getCnpj();
                String inscEst = tomador.getPessoa().getComplemento().getInscEst();

                remDest = findRemDestBD(cnpjRemetente, inscEstRem, cepRemetente, cnpjDestinatario, inscEstDest, cepDestinatario, cnpjTomador, inscEst, idEstrangeiroDest);
            } else {
                remDest = findRemDestBD(cnpjRemetente, inscEstRem, cepRemetente, cnpjDestinatario, inscEstDest, cepDestinatario, null, null, idEstrangeiroDest);
            }
            // tipoGerarCte 1 never creates records; a missing one is an error naming both parties'
            // CNPJ and IE.
            if (inf.getTipoGerarCte() == 1) {
                if (remDest == null) {
                    throw new ExceptionService("Não foi encontrado Remetente/Destinatário com\n" + "Remetente - Cnpj: " + cnpjRemetente + " - IE: " + inscEstRem + "\n" + "Destinatário - Cnpj: " + cnpjDestinatario + " - IE: " + inscEstDest + "!");
                }
                return remDest;
            }
            // An equal record already assigned to an earlier note is returned as that same
            // instance, so those notes share it.
            RemetenteDestinatarioFrete a = findRementeDestinatario(remDest, aux);
            if (a != null) {
                return a;
            }
            if (remDest != null) {
                return remDest;
            }
            UnidadeFatTransporte remetente = null;
            // When the option is SIM the user may pick among several billing units. A null result
            // (zero or one unit) falls back to the automatic match below.
            if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoRem() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoRem() == EnumConstantsMentorSimNao.SIM.value)) {
                remetente = escolherUnidade(inf, cnpjRemetente, inscEstRem, true, null);
            }
            if (remetente == null) {
                remetente = insertUpdatePessoaRemetenteDestinatario(inf, cnpjRemetente, inscEstRem, cepRemetente, true, null);
            }
            UnidadeFatTransporte destinatario = null;


            if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoDest() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoDest() == EnumConstantsMentorSimNao.SIM.value)) {
                destinatario = escolherUnidade(inf, cnpjDestinatario, inscEstDest, false, idEstrangeiroDest);
            }
            if (destinatario == null) {
                destinatario = insertUpdatePessoaRemetenteDestinatario(inf, cnpjDestinatario, inscEstDest, cepDestinatario, false, idEstrangeiroDest);
            }
            // remDest is always null here, so a new record is built unless one with the same three
            // parties already exists.
            remDest = criarAtualizarRemetenteDestinatario(remDest, remetente, destinatario, tomador);
            return remDest;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // A database error named BEFORE_INSERT_CNPJ gets a specific message; any other error
            // is wrapped with the document key.
            if (ExceptionUtilities.findException(ex, "BEFORE_INSERT_CNPJ")) {
                throw new ExceptionService("Não foi possível pesquisar o Remetente/Destinatário, pois já existe um cadastrado, mas incompleto para o documento " + inf.getChaveNFeCTe());
            }

            throw new ExceptionService("Erro ao pesquisar por Remetente Destinatário Frete do documento " + inf.getChaveNFeCTe() + ":\n" + ex.getMessage());
        }
    }

    /**
     * Looks up the person and transport person by passport for a foreign recipient, or otherwise
     * by CNPJ. It refreshes them from the XML, saves the person and makes sure a billing unit
     * matching the XML is in the list. With more than one unit, the user picks one in a dialog and
     * the transport person is saved. Otherwise null is returned and the transport person is not
     * saved here.
     */
    private UnidadeFatTransporte escolherUnidade(XMLNota x, String cnpj, String cep, boolean isRem, String idEstrangeiroDest) throws ExceptionService, Exception {
        CoreRequestContext r = new CoreRequestContext();
        Pessoa pessoa = null;
        PessoaTransporte pessoaTransporte = null;
        if (idEstrangeiroDest != null) {
            r.setAttribute("passaporte", idEstrangeiroDest);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorPassaporteAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorPassaporte");
        } else {
            r.setAttribute("cnpj", cnpj);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
        }
        if (isRem) {
            pessoa = criarAtualizarPessoaRemetente(pessoa, x);
        } else {
            pessoa = criarAtualizarPessoaDestinatario(pessoa, x);
        }
        pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa);
        pessoaTransporte = criarAtualizarPessoaTransporte(pessoaTransporte, pessoa);
        if (isRem) {
            criarAtualizaUnidadeFatTranspRemetente(x, pessoaTransporte);
        } else {
            criarAtualizaUnidadeFatTranspDestinatario(x, pessoaTransporte);
        }

        // Com mais de uma unidade, o usuário escolhe qual será utilizada
        if ((pessoaTransporte.getUnidadeFatTransporte() != null) && (pessoaTransporte.getUnidadeFatTransporte().size() > 1)) {
            UnidadeFatTransporte unid = EscolherUnidadeFaturamentoFrame.getInstance(pessoaTransporte.getUnidadeFatTransporte(), isRem ? "Remetente" : "Destinatário");
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
            return unid;
        }
        return null;
    }

    /**
     * Does the same lookup and refresh as escolherUnidade, but always saves the transport person
     * and returns a unit from the saved list. For a person with a passport it returns the first
     * active unit. Otherwise it returns the first active unit whose IE matches (ignoring case, or
     * both null) and whose CEP equals the XML's. Failing that, the default unit is used when the
     * option asks for it, and otherwise an error is raised.
     */
    private UnidadeFatTransporte insertUpdatePessoaRemetenteDestinatario(XMLNota x, String cnpj, String inscEst, String cep, boolean isRem, String idEstrangeiroDest) throws ExceptionService, Exception {
        CoreRequestContext r = new CoreRequestContext();
        Pessoa pessoa = null;
        PessoaTransporte pessoaTransporte = null;

        if (idEstrangeiroDest != null) {
            r.setAttribute("passaporte", idEstrangeiroDest);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorPassaporteAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorPassaporte");
        } else {
            r.setAttribute("cnpj", cnpj);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
        }

        if (isRem) {
            pessoa = criarAtualizarPessoaRemetente(pessoa, x);
        } else {
            pessoa = criarAtualizarPessoaDestinatario(pessoa, x);
        }
        pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa);
        pessoaTransporte = criarAtualizarPessoaTransporte(pessoaTransporte, pessoa);
        if (isRem) {
            criarAtualizaUnidadeFatTranspRemetente(x, pessoaTransporte);
        } else {
            criarAtualizaUnidadeFatTranspDestinatario(x, pessoaTransporte);
        }
        pessoaTransporte.getPessoa().getDataAtualizacao();
        // The saved instance is used from here on, so the returned unit belongs to the persisted
        // list.
        pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (((pessoaTransporte.getPessoa().getComplemento().getPassaporte() != null) && pessoaTransporte.getPessoa().getComplemento().getPassaporte().length() > 0) && u.getAtivo() != null && u.getAtivo() == 1) {
                return u;
            } else if (((u.getInscricaoEstadual() == null && inscEst == null) || u.getInscricaoEstadual().equalsIgnoreCase(inscEst)) && u.getEndereco().getCep().equals(cep) && (u.getAtivo() != null && u.getAtivo() == 1)) {
                return u;
            }
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getBuscarUnidPesTranspPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
            for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
                if (u.getUnidadeFatPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
                    return u;
                }
            }
        }
        throw new ExceptionService("Erro ao processar o remetente/destinatario " + x.getChaveNFeCTe());
    }

	/**
	 * A missing person is created only when criarPessoaImpCte is 1; otherwise it is an error
	 * showing name and document. Data is written when atualizarDadosPessoaPessoaTransp is 1 or the
	 * person is new: ativo becomes 1, dataCadastro becomes now, and nome, complemento and endereco
	 * come from the XML values. With the option off, an existing person is returned untouched.
	 */
	private Pessoa criarPessoa(Pessoa p, String inscEst,String fone,String nr,String logradouro,
                               String bairro,String nome,String comp,String cnpj,String cep,String codIBGE,String passaporte)throws Exception {
		
		Boolean newPessoa = false;
		
		if (p == null) {

			if ((StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaImpCte() == null)
					|| (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaImpCte() != 1)) {
				throw new ExceptionService("Pessoa não encontrada.\n" + nome + " - " + cnpj);
			} 
			p = new Pessoa();
			newPessoa = true;
		}

		if((StaticObjects.getOpcoesFaturamentoTransp().getAtualizarDadosPessoaPessoaTransp() == 1) || newPessoa) {
			p.setAtivo((short) 1);
			p.setDataCadastro(new Date());
			p.setNome(nome);
			p.setComplemento(getComplemento(p.getComplemento(), cnpj, inscEst, fone, passaporte, p.getAtivo()));
			p.setEndereco(getEndereco(p.getEndereco(), cep, nr, logradouro, bairro, comp, codIBGE));
		}
		return p;
	}

    /**
     * Reuses the given complemento or creates one, and overwrites every listed field. This
     * includes passaporte, which criarPessoa receives as null except on the destinatário path.
     */
    private Complemento getComplemento(Complemento c, String cnpj, String inscEst, String fone, String passaporte, Short ativo) {
        if (c == null) {
            c = new Complemento();
        }
        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        c.setPassaporte(passaporte);

        return c;
    }

    /**
     * An existing address is kept as it is when codIBGe is empty. Otherwise the city is resolved
     * by the full IBGE code; if it is found, logradouro, bairro, número and complemento are
     * overwritten, and the CEP only when it is not null. An unknown code raises an error before
     * any field is set.
     */
    private Endereco getEndereco(Endereco e, String cep, String nr, String logradouro, String bairro, String comp, String codIBGe) throws Exception {
        if ((e != null) && (codIBGe.isEmpty())) {
            return e;
        }
        if (e == null) {
            e = new Endereco();
        }
        Cidade l = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIBGe);
        if (l != null) {
            e.setCidade(l);

            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            if (cep != null) {
                e.setCep(cep);
            }
            e.setNumero(nr);
            e.setComplemento(comp);

            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIBGe);
    }

    /**
     * A missing transport person is created only when criarPessoaTranspImpCte is 1, with the
     * logged company and an empty unit list. New or existing, it is linked to the given person,
     * and it is not saved here.
     */
    private PessoaTransporte criarAtualizarPessoaTransporte(PessoaTransporte p, Pessoa pessoa) throws ExceptionService {
        if (p == null) {
            if ((StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaTranspImpCte() == null) || (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaTranspImpCte() != 1)) {
                throw new ExceptionService("Pessoa Transporte não encontrada.\n" + pessoa.getNome() + " - " + pessoa.getComplemento().getCnpj());
            }
            p = new PessoaTransporte();

            p.setDataCadastro(new Date());
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setUnidadeFatTransporte(new ArrayList());
        }
        p.setPessoa(pessoa);
        return p;
    }

    /**
     * Defaults (company, date, active flag and category from the billing options) are set only on
     * a new record. Parties and both usarDescrAux flags are set in every case. Before saving, a
     * search for a record with the same destinatário, remetente and tomador returns that record in
     * place of r.
     */
    private RemetenteDestinatarioFrete criarAtualizarRemetenteDestinatario(RemetenteDestinatarioFrete r, UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario, UnidadeFatCliente tomador) throws ExceptionService {
        if (r == null) {
            r = new RemetenteDestinatarioFrete();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setDataCadastro(new Date());
            r.setAtivo((short) 1);
            r.setCategoriaPessoa(StaticObjects.getOpcoesFaturamentoTransp().getCategoriaPessoa());
        }
        r.setPessoaDestinatario(destinatario);
        r.setPessoaRemetente(remetente);
        r.setTomador(tomador);
        r.setUsarDescrAuxRem((short) 0);
        r.setUsarDescrAuxDest((short) 0);

        BaseCriteria b = BaseCriteria.create(RemetenteDestinatarioFrete.class);
        b.and().equal("pessoaDestinatario", destinatario);
        b.and().equal("pessoaRemetente", remetente);
        b.and().equal("tomador", tomador);
        List result = Service.executeSearch(b);
        if ((result != null) && !result.isEmpty()) {
            return (RemetenteDestinatarioFrete) result.get(0);
        }

        return (RemetenteDestinatarioFrete) ((ServiceRemetenteDestinatarioFreteImpl) Context.get(ServiceRemetenteDestinatarioFreteImpl.class)).saveOrUpdate(r);
    }

    private RemetenteDestinatarioFrete saveUpdateRemetenteDestinatario(RemetenteDestinatarioFrete vo) throws ExceptionService {
        // Records that are already saved are updated directly. A unique-key violation becomes a
        // message, while other failures raise a general error.
        if (vo.getIdentificador() != null) {
            try {
                vo = (RemetenteDestinatarioFrete) ((ServiceRemetenteDestinatarioFreteImpl) Context.get(ServiceRemetenteDestinatarioFreteImpl.class)).saveOrUpdate(vo);
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                if (ExceptionUtilities.findException(ex, "UNQ1_REMETENTE_DESTINATARIO")) {
                    throw new ExceptionService("Erro ao salvar o remetente destinatário com identificador: " + vo.getIdentificador());
                }
                throw new ExceptionService("Erro ao salvar o remetente destinatário.");
            }
        } else {
            try {
                // For an unsaved record, the persons and transport persons behind both units are
                // saved first, and the record itself is saved last.
                Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoaDestinatario().getPessoaTransporte().getPessoa());
                Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoaRemetente().getPessoaTransporte().getPessoa());
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), vo.getPessoaRemetente().getPessoaTransporte());
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), vo.getPessoaDestinatario().getPessoaTransporte());
                vo = (RemetenteDestinatarioFrete) ((ServiceRemetenteDestinatarioFreteImpl) Context.get(ServiceRemetenteDestinatarioFreteImpl.class)).saveOrUpdate(vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService("Erro ao salvar o remetente destinatário.");
            }
        }

        return vo;
    }

    /**
     * The panel itself is the view shown by the wizard.
     */
    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    /**
     * Processa todos os CTes.
     * <p/>
     * Salva todos os remetentes/destinatarios todas as unidades de fat de cada
     * remetente/destinatario, e todas as unidades de medidas.
     * <p/>
     * Depois cria o Cte através de todas as informações.
     * <p/>
     *
     * @return HashMap. hm contendo a key 'conhecimentos' com a lista de todos
     * os conhecimentos carregados em memória.
     */
    private HashMap processarCtes() {
        // Runs in two passes. The first saves each note's complete unit mappings and its freight
        // record, reusing the instance of an earlier note when an equal record exists. The second
        // asks the CT-e service for one Cte per note, built from the note, the logged company and
        // tipoModal. Any ExceptionService stops the work and is shown, and the map is then
        // returned without conhecimentos.
        HashMap aux = new HashMap();
        try {
            List tmp = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                // Every note receives its own mappings, as edited in the product table.
                List unidades = saveDePara(x.getUnidadesMed());
                if (unidades == null) {
                    throw new ExceptionService("Erro ao salvar o De Para dos Itens.");
                }
                // Incomplete mappings are dropped from the note here; isValidNext has already
                // required a unit on each one.
                x.setUnidadesMed(unidades);
                // Example: for notes A, B and C where B's record equals A's saved one, A's record
                // is saved, B takes A's instance, and C's record is saved separately.
                RemetenteDestinatarioFrete remDest = findRementeDestinatario(x.getRemetDest(), tmp);
                if (remDest == null) {
                    remDest = saveUpdateRemetenteDestinatario(x.getRemetDest());
                }
                x.setRemetDest(remDest);
                tmp.add(x);
            }
          
            List conhecimentos = new ArrayList();
            for (Object o : getXmlNotas()) {
                XMLNota x = (XMLNota) o;
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("xmlNota", x);
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                request.setAttribute("tipoModal", tipoModal);
                // Generation runs after the first pass, so each note it receives already carries
                // its saved freight record and mappings.
                Cte cte = (Cte) ServiceFactory.getCteService().execute(request, "gerarCteFromNotaPropria");
                conhecimentos.add(cte);
            }
            aux.put("conhecimentos", conhecimentos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os conhecimentos.\n" + ex.getMessage());
        }

        return aux;
    }

    /**
     * Loads the note's freight record into the embedded panel. It then fills series, number and
     * issue date from the first NF-e, or from the first CT-e when there is no NF-e data, and lists
     * the note's mappings in the product table.
     */
    private void showToScreen() {
        pnlRemetenteDestinatario.setCurrentObject(currentXMlNota.getRemetDest());
        // the panel's list holds the note's record, so that first() shows it
        pnlRemetenteDestinatario.setList(new ArrayList(Arrays.asList(currentXMlNota.getRemetDest())));
        pnlRemetenteDestinatario.first();
        pnlRemetenteDestinatario.currentObjectToScreen();

        if (ToolMethods.isWithData(currentXMlNota.getNfeProc())) {
            txtSerieNota.setText(((TNfeProc) currentXMlNota.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getSerie());
            // The number text is parsed with new Integer, so a non-numeric value throws
            // NumberFormatException.
            txtNrNota.setInteger(new Integer(((TNfeProc) currentXMlNota.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getNNF()));
        } else {
            txtSerieNota.setText(((CteProc) currentXMlNota.getCteProc().get(0)).getCTe().getInfCte().getIde().getSerie());
            txtNrNota.setInteger(new Integer(((CteProc) currentXMlNota.getCteProc().get(0)).getCTe().getInfCte().getIde().getNCT()));
        }

        txtDataEmissao.setCurrentDate(currentXMlNota.getDataEmissao());

        // A new list is passed, but it holds the note's own mapping objects, so changes made to
        // those objects stay with the note.
        tblProdutos.addRows(new ArrayList(currentXMlNota.getUnidadesMed()), false);
    }

    /*
     *   Passa as informações da tela para a nota atual.
     */
    private void screenToCurrent() {
        // Reads the panel fields into the panel's current object and stores that object as the
        // note's freight record; with no current note, nothing happens.
        if (currentXMlNota != null) {
            pnlRemetenteDestinatario.screenToCurrentObject();
            RemetenteDestinatarioFrete newR = (RemetenteDestinatarioFrete) pnlRemetenteDestinatario.getCurrentObject();
            currentXMlNota.setRemetDest(newR);
        }
    }

    /**
     * @return List. Lista de XML
     */
    public List getXmlNotas() {
        return xmlNotas;
    }

    /**
     * Seta a lista de XML.
     * <p/>
     *
     * @param xmlNotas List
     */
    public void setXmlNotas(List xmlNotas) {
        this.xmlNotas = xmlNotas;
    }

    /**
     * Builds the remetente person from the first NF-e's emitter, or from the first CT-e's rem, and
     * hands it to criarPessoa without a passport. Only the CNPJ is read as the document.
     */
    private Pessoa criarAtualizarPessoaRemetente(Pessoa base, XMLNota x) throws Exception {
        String inscEst;
        String fone;
        String nr;
        String logradouro;
        String bairro;
        String nome;
        String comp;
        String cnpj;
        String cep;
        String codIBGE;

        if (ToolMethods.isWithData(x.getNfeProc())) {
            TNFe.InfNFe.Emit e = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit();
            inscEst = e.getIE();
            fone = e.getEnderEmit().getFone();
            nr = e.getEnderEmit().getNro();
            logradouro = e.getEnderEmit().getXLgr();
            bairro = e.getEnderEmit().getXBairro();
            nome = e.getXNome();
            comp = e.getEnderEmit().getXCpl();
            cnpj = e.getCNPJ();
            cep = e.getEnderEmit().getCEP();
            codIBGE = e.getEnderEmit().getCMun();
        } else {
            TCTe.InfCte i = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte();
            inscEst = i.getRem().getIE();
            fone = i.getRem().getFone();
            nr = i.getRem().getEnderReme().getNro();
            logradouro = i.getRem().getEnderReme().getXLgr();
            bairro = i.getRem().getEnderReme().getXBairro();
            nome = i.getRem().getXNome();
            comp = i.getRem().getEnderReme().getXCpl();
            cnpj = i.getRem().getCNPJ();
            cep = i.getRem().getEnderReme().getCEP();
            codIBGE = i.getRem().getEnderReme().getCMun();
        }
        return criarPessoa(base, inscEst, fone, nr, logradouro, bairro, nome, comp, cnpj, cep, codIBGE, null);
    }

    /**
     * Builds the destinatário person from the first NF-e's dest, or from the first CT-e's dest. On
     * the NF-e path the IE comes from verificarInscEstadualDest and the passport from
     * idEstrangeiro. The CPF is used when there is no CNPJ.
     */
    private Pessoa criarAtualizarPessoaDestinatario(Pessoa base, XMLNota x) throws Exception {
        String inscEst;
        String fone;
        String nr;
        String logradouro;
        String bairro;
        String nome;
        String comp;
        String cnpj;
        String cep;
        String codIBGE;
        String passaporte = null;
        if (ToolMethods.isWithData(x.getNfeProc())) {
            TNFe.InfNFe.Dest e = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest();

            inscEst = verificarInscEstadualDest(e);
            fone = e.getEnderDest().getFone();
            passaporte = e.getIdEstrangeiro();
            nr = e.getEnderDest().getNro();
            logradouro = e.getEnderDest().getXLgr();
            bairro = e.getEnderDest().getXBairro();
            nome = e.getXNome();
            comp = e.getEnderDest().getXCpl();
            if (e.getCNPJ() != null) {
                cnpj = e.getCNPJ();
            } else {
                cnpj = e.getCPF();
            }


            cep = e.getEnderDest().getCEP();
            codIBGE = e.getEnderDest().getCMun();
        } else {
            TCTe.InfCte i = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte();
            inscEst = i.getDest().getIE();
            fone = i.getDest().getFone();
            nr = i.getDest().getEnderDest().getNro();
            logradouro = i.getDest().getEnderDest().getXLgr();
            bairro = i.getDest().getEnderDest().getXBairro();
            nome = i.getDest().getXNome();
            comp = i.getDest().getEnderDest().getXCpl();
            if (i.getDest().getCNPJ() != null) {
                cnpj = i.getDest().getCNPJ();
            } else {
                cnpj = i.getDest().getCPF();
            }
            cep = i.getDest().getEnderDest().getCEP();
            codIBGE = i.getDest().getEnderDest().getCMun();
        }
        return criarPessoa(base, inscEst, fone, nr, logradouro, bairro, nome, comp, cnpj, cep, codIBGE, passaporte);
    }

    /**
     * Finds or adds the remetente's billing unit in the transport person's list, using emitter or
     * CT-e rem data. Both callers rely only on the change to the list, not on the returned unit.
     */
    private UnidadeFatTransporte criarAtualizaUnidadeFatTranspRemetente(XMLNota x, PessoaTransporte pessoaTransporte) throws Exception {
        String inscEst;
        String fone;
        String nr;
        String logradouro;
        String bairro;
        String nome;
        String cep;
        String comp;
        String codIBGE;

        if (ToolMethods.isWithData(x.getNfeProc())) {
            TNFe.InfNFe.Emit e = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit();
            inscEst = e.getIE();
            fone = e.getEnderEmit().getFone();
            nr = e.getEnderEmit().getNro();
            logradouro = e.getEnderEmit().getXLgr();
            bairro = e.getEnderEmit().getXBairro();
            nome = e.getXNome();
            cep = e.getEnderEmit().getCEP();
            comp = e.getEnderEmit().getXCpl();
            codIBGE = e.getEnderEmit().getCMun();
        } else {
            TCTe.InfCte i = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte();

            inscEst = i.getRem().getIE();
            fone = i.getRem().getFone();
            cep = i.getRem().getEnderReme().getCEP();
            nr = i.getRem().getEnderReme().getNro();
            logradouro = i.getRem().getEnderReme().getXLgr();
            bairro = i.getRem().getEnderReme().getXBairro();
            nome = i.getRem().getXNome();
            comp = i.getRem().getEnderReme().getXCpl();
            codIBGE = i.getRem().getEnderReme().getCMun();
        }
        UnidadeFatTransporte unid = null;
        boolean achou = false;
        // A null unit list is replaced by an empty one so that a new unit can be added.
        if (pessoaTransporte.getUnidadeFatTransporte() != null) {
            for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
                // Match rule: same IE ignoring case, same CEP, and active equal to 1.
                if (u.getInscricaoEstadual().equalsIgnoreCase(inscEst) && u.getEndereco().getCep().equals(cep) && u.getAtivo() != null && u.getAtivo() == 1) {
                    unid = u;
                    achou = true;
                    break;
                }
            }
        } else {
            pessoaTransporte.setUnidadeFatTransporte(new ArrayList());
        }
        // When buscarUnidPesTranspPadrao is SIM, the unit flagged as default is accepted if
        // nothing matched.
        if ((unid == null) && StaticObjects.getOpcoesFaturamentoTransp().getBuscarUnidPesTranspPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
            for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
                if (u.getUnidadeFatPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
                    unid = u;
                    achou = true;
                    break;
                }
            }
        }
        if (unid == null) {
            // unid is always null here, so a new unit is made, which requires the creation option.
            unid = criarUnidadeFatTransporteAdicional(unid, nome, bairro, nr, logradouro, cep, comp, fone, inscEst, codIBGE);
        }

        // Only a newly made unit is linked and appended; a found unit is already in the list.
        if (!achou) {
            unid.setPessoaTransporte(pessoaTransporte);
            pessoaTransporte.getUnidadeFatTransporte().add(unid);
        }
        return unid;
    }

    /**
     * Destinatário counterpart of the remetente method, reading dest data. It also matches when
     * both IEs are null, and checks the list before appending.
     */
    private UnidadeFatTransporte criarAtualizaUnidadeFatTranspDestinatario(XMLNota x, PessoaTransporte pessoaTransporte) throws Exception {
        String inscEst;
        String fone;
        String nr;
        String logradouro;
        String bairro;
        String nome;
        String cep;
        String comp;
        String codIBGE;

        if (ToolMethods.isWithData(x.getNfeProc())) {
            TNFe.InfNFe.Dest e = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest();
            inscEst = verificarInscEstadualDest(e);
            fone = e.getEnderDest().getFone();
            nr = e.getEnderDest().getNro();
            logradouro = e.getEnderDest().getXLgr();
            bairro = e.getEnderDest().getXBairro();
            nome = e.getXNome();
            cep = e.getEnderDest().getCEP();
            comp = e.getEnderDest().getXCpl();
            codIBGE = e.getEnderDest().getCMun();
        } else {
            TCTe.InfCte i = ((CteProc) x.getCteProc().get(0)).getCTe().getInfCte();
            inscEst = i.getDest().getIE();
            fone = i.getDest().getFone();
            cep = i.getDest().getEnderDest().getCEP();
            nr = i.getDest().getEnderDest().getNro();
            logradouro = i.getDest().getEnderDest().getXLgr();
            bairro = i.getDest().getEnderDest().getXBairro();
            nome = i.getDest().getXNome();
            comp = i.getDest().getEnderDest().getXCpl();
            codIBGE = i.getDest().getEnderDest().getCMun();
        }
        UnidadeFatTransporte unid = null;
        boolean achou = false;
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (((u.getInscricaoEstadual() == null && inscEst == null) || u.getInscricaoEstadual().equalsIgnoreCase(inscEst)) && u.getAtivo() != null && u.getAtivo() == 1 && u.getEndereco().getCep().equals(cep)) {
                unid = u;
                achou = true;
                break;
            }
        }
        if ((unid == null) && StaticObjects.getOpcoesFaturamentoTransp().getBuscarUnidPesTranspPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
            for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
                if (u.getUnidadeFatPadrao().equals(EnumConstantsMentorSimNao.SIM.value)) {
                    unid = u;
                    achou = true;
                    break;
                }
            }
        }

        if (unid == null) {
            unid = criarUnidadeFatTransporteAdicional(unid, nome, bairro, nr, logradouro, cep, comp, fone, inscEst, codIBGE);
        }
        if (!achou) {
            unid.setPessoaTransporte(pessoaTransporte);
            if (!pessoaTransporte.getUnidadeFatTransporte().contains(unid)) {
                pessoaTransporte.getUnidadeFatTransporte().add(unid);
            }
        }
        return unid;
    }

    /**
     * Both callers pass unid as null, so a unit is created only when criarUnidFatPesTranspImpCte
     * is 1; otherwise it is an error showing the description and CEP. A new unit always gets
     * description, address, IE and phone, and an existing one gets them only when
     * atualizarDadosPessoaPessoaTransp is SIM.
     */
    private UnidadeFatTransporte criarUnidadeFatTransporteAdicional(UnidadeFatTransporte unid, String descricao, String bairro, String numero, String logradouro, String cep, String comp, String fone, String ie, String codIBGE) throws Exception {

        Boolean newUnidade = false;

        if (unid == null) {
            if ((StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidFatPesTranspImpCte() == null) || (StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidFatPesTranspImpCte() != 1)) {
                throw new ExceptionService("Unidade Fat. não encontrada.\n" + descricao + " -  - Cep: " + cep);
            }
            unid = new UnidadeFatTransporte();
            newUnidade = true;
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getAtualizarDadosPessoaPessoaTransp() == EnumConstantsMentorSimNao.SIM.value || newUnidade) {
            unid.setDescricao(descricao);
            unid.setEndereco(getEndereco(unid.getEndereco(), cep, numero, logradouro, bairro, comp, codIBGE));
            unid.setInscricaoEstadual(ie);
            unid.setFone(fone);
        }
        return unid;
    }

    /**
     * Linear search over the processed notes for a record equal to remDest. It returns the stored
     * instance rather than the argument, so equal records end up shared by one object.
     */
    private RemetenteDestinatarioFrete findRementeDestinatario(RemetenteDestinatarioFrete remDest, List<XMLNota> aux) {
        for (XMLNota x : aux) {
            if (x.getRemetDest().equals(remDest)) {
                return x.getRemetDest();
            }
        }
        return null;
    }

    /**
     * Asks the CT-e service for the last tomador used with this freight record; getClienteTomador
     * treats a null result as not found.
     */
    private UnidadeFatCliente getUltimoClienteTomaCadastrado(RemetenteDestinatarioFrete remetDest) throws ExceptionService {
        return (UnidadeFatCliente) ServiceFactory.getCteService().execute(CoreRequestContext.newInstance().setAttribute("remDest", remetDest), "findUltimoTomadorPoRemDest");
    }

    /*
     *   Define o tomador da nota pela modalidade do frete e pela transportadora informada.
     */
	private Object getTomadorCNPJNFe(TNfeProc nfeProc) {
		// Returns the emitter when modFrete is "0". Otherwise, if a transporter is present, it
		// returns the recipient when the transporter's CNPJ is the logged company's, or the
		// transporter block in any other case. With no transporter it returns the recipient when
		// modFrete is "1", and null for any other value. For example, modFrete "2" with a
		// transporter of another CNPJ gives the transporter block.
		TNFe.InfNFe.Transp t = nfeProc.getNFe().getInfNFe().getTransp();
		
		if(t.getModFrete().equalsIgnoreCase("0"))
			return nfeProc.getNFe().getInfNFe().getEmit();
		
        if(t != null && t.getTransporta() != null){
            String cnpjTrans = t.getTransporta().getCNPJ();

            // The comparison ignores case and needs a transporter CNPJ; a transporter identified
            // only by CPF gives the transporter block.
            if (cnpjTrans != null && cnpjTrans.equalsIgnoreCase(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())) {
                return nfeProc.getNFe().getInfNFe().getDest();
            } else {
                return t.getTransporta();
            }
        }
        else{
            if(t.getModFrete().equalsIgnoreCase("1"))
               return nfeProc.getNFe().getInfNFe().getDest();
            else
                return null;
        }
	}

    private String verificarInscEstadualDest(TNFe.InfNFe.Dest dest) {
        // indIEDest "1" gives the IE as it is; "2" gives the IE, or "ISENTO" when there is none;
        // "9" gives the IE or an empty string. Any other value leaves the result empty.
        String inscEst = "";
		//Verifica se o destinatário é ou não contribuinte e atribui a inscrição estadual baseado nesta informação
        if (dest.getIndIEDest().equals("1")) {
            inscEst = dest.getIE();
        }
        else if (dest.getIndIEDest().equals("2")) {
            if (dest.getIE() != null) {
                inscEst = dest.getIE();
            }
            else {
                inscEst = "ISENTO";
            }
        }
        else if(dest.getIndIEDest().equals("9")){
            if (dest.getIE() != null) {
                inscEst = dest.getIE();
            }
            else{
                inscEst = "";
            }
        }
        return inscEst;
    }

    /**
     * Only a trimmed length of exactly 14 counts as JURIDICA. An 11-digit CPF, a null, or an
     * 18-character CNPJ with punctuation all give FISICA.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {

            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();

    }
    
}
