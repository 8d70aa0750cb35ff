/*
 * Swing panel for recording the quality release of a third-party purchase invoice, one row per
 * grade-colour of the invoice items. Choosing an invoice in the note finder calls back into
 * objectFindChanged, which checks the invoice and fills the items table; each row is a HashMap
 * holding the release item under "itemQualidade" and a Boolean under "conferir". Selecting or
 * editing a row loads that item's technical-sheet entries into the lower panel. On save,
 * screenToCurrentObject rebuilds the release from the screen and links it to the invoice;
 * isValidBeforeSave then checks it, and confirmAction evaluates the sheet items and hands the
 * release to the conference service. currentObject, dataAtualizacao and the row maps of the items
 * table are the state these steps share.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstModFichaTecConfNFTerc;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.constants.enums.relacionamentopessoa.EnumConstTipoConfNFProduto;
import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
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
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfNFeTerceirosTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfResAvaNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfResAvaNFeTerceirosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Edit panel for one LiberacaoNFTerceirosQualidade; it also listens to the invoice finder, so
 * picking an invoice rebuilds the item rows.
 */
public class LiberacaoQualidadeNFTeceirosFrame extends BasePanel implements EntityChangedListener {


    /**
     * Update stamp of the loaded release, kept because screenToCurrentObject builds a fresh object
     * and would otherwise drop it.
     */
    private Timestamp dataAtualizacao;

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcLiberada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusLiberacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCabecalho;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlStatus;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbTravada;
    private ContatoTable tblItens;
    private ContatoTable tblResumoNotasItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * The order matters: initComponents creates every field the later steps use, and
     * initTableItemConferencia and initTableResumo replace the placeholder models it installs.
     */
    public LiberacaoQualidadeNFTeceirosFrame() {
        initComponents();
        initEvents();
        initTableItemConferencia();
        initTableResumo();
        initFields();
    }

    private void initComponents() {

        groupStatusLiberacao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // The items table comes from createTable, so it uses the renderer that colours rows by
        // their checked state.
        tblItens = tblItens = createTable();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblResumoNotasItens = new ContatoTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberada = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTimeTextField();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtDataCadastro.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        // Vertical split: the "left" component is drawn on top (items table) and the "right" one
        // below (technical sheet), with the divider 300 pixels down.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Placeholder model only; initTableItemConferencia swaps in the real table and column
        // models.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel3);

        contatoSplitPane1.setRightComponent(pnlFichaTecnica);

        contatoTabbedPane1.addTab("Itens", contatoSplitPane1);

        // Placeholder model too; initTableResumo replaces it with the evaluation summary model.
        tblResumoNotasItens.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblResumoNotasItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Resumo Notas Itens", contatoPanel4);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 12, 0, 0);
        add(chcLiberada, gridBagConstraints);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status da Liberação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // A new release starts as Travada unless the user picks Destravada, which per the label
        // beside it is what blocks deleting the invoice.
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlStatus, gridBagConstraints);

        contatoLabel1.setText("<html>Caso a liberação esteja travada, <br> a Nota de Terceiros não poderá ser excluida. </html>");
        contatoLabel1.setMinimumSize(new Dimension(215, 45));
        contatoLabel1.setPreferredSize(new Dimension(216, 45));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    private void initEvents() {
        // The sheet model combo cannot be changed from this panel.
        pnlFichaTecnica.getCmbModFichaTecnica().setReadOnly();
        // Tells the sheet panel which item class and which property names to use for the entries
        // it shows, matching the ItemInfAdicionalItemConfNFTerc objects stored in each row's
        // additional info.
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.CONTROLE_QUAL_ESPECIFICACOES, 
        		ItemInfAdicionalItemConfNFTerc.class, "chave", "valor", "valorObrigatorio", 
        		"itensModeloFichaTecnica", "infAdicionalItemConfNFe", "vlrPadraoSelecionado");
    }
    
    private void initTableItemConferencia(){
        // Items table model whose setValueAt, after storing the edit, reloads the selected row's
        // sheet entries into the lower panel so it keeps following the row being worked on.
        tblItens.setModel(new ItemConfNFeTerceirosTableModel(new ArrayList<>()) {

			@Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);

                // The selected object is the row HashMap; with no selection it is null and nothing
                // is reloaded.
                HashMap h = (HashMap) tblItens.getSelectedObject();
                if (h != null) {
                    ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
                    // A row without additional info, or an item missing from the map, leaves the
                    // sheet table as it is.
                    if (i != null && i.getInfAdicionalItemConfNFTerc() != null) {
                        pnlFichaTecnica.getTblItensFichaTecnica().addRows(i.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe(), false);
                    }
                }
            }
        });
        tblItens.setColumnModel(new ItemConfNFeTerceirosColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        // Same reload as in setValueAt, done on every change of row selection, so moving between
        // rows shows each item's own sheet entries.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblItens.getSelectedObject();
                if (h != null) {
                    ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
                    if (i != null && i.getInfAdicionalItemConfNFTerc() != null) {
                        pnlFichaTecnica.getTblItensFichaTecnica().addRows(i.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe(), false);
                    }
                }
            }
        });

    }

    private void initTableResumo() {
        // Summary table of the evaluation results, filled from the release in
        // currentObjectToScreen and recomputed on save by getResumoAvaItensConfTerc.
        tblResumoNotasItens.setModel(new ItemConfResAvaNFeTerceirosTableModel(new ArrayList()));
        tblResumoNotasItens.setColumnModel(new ItemConfResAvaNFeTerceirosColumnModel());
        tblResumoNotasItens.setReadWrite();
    }
    
    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched.
        if (currentObject != null) {
            LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
            // A release not yet saved has no identifier, so the field keeps what clearScreen left.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            chcLiberada.setSelectedFlag(vo.getConferida());
            // Only STATUS_DESTRAVADO selects Destravada; every other status value shows Travada.
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            // The invoice finder is filled only when the release is linked to a note; otherwise it
            // keeps its previous content.
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            tblResumoNotasItens.addRows(vo.getResumoAvaItensConfTerc(), false);
            // Saved items are wrapped into the same row maps that createItemConfNFTerceiros
            // builds, so the renderer and the listeners read both kinds of rows the same way.
            tblItens.addRows(converterInListHash(vo.getItensLiberacao()), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call; of the loaded values only the identifier (when
        // above zero) and dataAtualizacao are carried over, so an identifier of null or 0 leaves
        // the release unsaved.
        LiberacaoNFTerceirosQualidade vo = new LiberacaoNFTerceirosQualidade();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Items must be set first, because getNotasConferidas and getResumoAvaItensConfTerc both
        // read vo.getItensLiberacao().
        vo.setItensLiberacao(getItensLiberacao(vo));
        vo.setConferida(getNotasConferidas(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }
        // Where all required items are checked the release date already shown is kept, and the
        // current time is stamped only when there is none yet.
        if (vo.getConferida().equals((short) 1)) {
            // txtDataLiberacao is read-only, so a date here can only be one loaded from a saved
            // release.
            if (txtDataLiberacao.getCurrentDate() != null) {
                vo.setDataLiberacao(new Timestamp(txtDataLiberacao.getCurrentDate().getTime()));
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }
        // The summary is recomputed from the current items every time, not taken from the table on
        // screen.
        vo.setResumoAvaItensConfTerc(getResumoAvaItensConfTerc(vo.getItensLiberacao(), vo));
        // Without a note the release is left unlinked, for isValidBeforeSave to ask for it.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // The invoice's existing release link is reused when there is one, so the quality release
        // joins it instead of creating a second link.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        // An invoice with no link gets a new one pointing back at it.
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        } else {
            // An existing link is re-read from the database by identifier; a link without
            // identifier, or one whose search fails, is used as it is.
            lib = getLiberacaoNota(lib);
        }
        // The three objects are tied in both directions: release to link, link to release and
        // invoice to link, so saving any side reaches the others.
        vo.setLiberacaoNota(lib);
        lib.setLiberacaoQualidade(vo);
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to today and the company to the
        // logged one, so a new release starts with both filled.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosQualidade();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * *
     * <p>
     * Metodo chamado quando a acao NOVO for executada na tela principal.
     *
     * @throws mentorcore.exceptions.ExceptionService
     */
    @Override
    public void newAction() throws ExceptionService {
        // The dialog may hand back ready releases; with null or an empty list the ordinary new
        // flow runs with the logged user and an editable invoice finder, otherwise the returned
        // releases become the panel's list and the first one is shown.
        List<LiberacaoNFTerceirosQualidade> liberacoes = (List<LiberacaoNFTerceirosQualidade>) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE);
        if (liberacoes == null || liberacoes.isEmpty()) {
            super.newAction();
            pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlNotaTerceiro.setEnabled(true);
        } else {
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 0);
            setList(liberacoes);
            first();
        }
    }

    /**
     * Returns 1 when every item that must be checked (conferirProduto true) has conferido neither
     * null nor 0, else 0. Example: items A (must check, conferido 1), B (need not check, conferido
     * null) give 1; setting A to 0 gives 0. An empty item list gives 1.
     */
    private Short getNotasConferidas(LiberacaoNFTerceirosQualidade vo) {
        boolean flag = true;
        for (Object o : vo.getItensLiberacao()) {
            ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) o;
            if (conferirProduto(i.getGradeCor()) && (isEquals(i.getConferido(), null) || isEquals(i.getConferido(), (short) 0))) {
                flag = false;
                break;
            }
        }
        if (flag) {
            return (short) 1;
        } else {
            return (short) 0;
        }
    }

    /**
     * Table whose renderer paints unselected rows yellow when the item is checked (conferido 1) or
     * need not be checked, and white otherwise; selected rows keep the colour the superclass
     * renderer chose.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to the model index so a sorted table still colours the
                // right item; negative rows and an empty list skip the colouring.
                if (row >= 0 && getObjects().size() > 0) {
                    int aux = convertRowIndexToModel(row);
                    HashMap h = (HashMap) getObject(aux);
                    ItemLiberacaoNFTerceirosQualidade m = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
                    // Both row builders always put this Boolean, and it is unboxed by the negation
                    // below.
                    Boolean conferirProduto = (Boolean) h.get("conferir");
                    if (m != null && !isLineSelected(row)) {
                        if (LiberacaoQualidadeNFTeceirosFrame.this.isEquals(m.getConferido(), (short) 1) || !conferirProduto) {
                            comp.setBackground(Color.YELLOW);
                        } else {
                            comp.setBackground(Color.WHITE);
                        }
                    }
                }
                tblItens.repaint();
                return comp;
            }

            // Compares the view row with each selected view row, so the selection highlight is not
            // painted over.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // When the purchase option is 1, opening the panel requires at least one active
        // technical-sheet model; none found, or a failed search, aborts with
        // FrameDependenceException, the first case carrying a link to the model registration
        // screen.
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros() == (short) 1) {
            List objects = null;
            try {
                objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Modelos de Ficha Técnica." + ex.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ModeloFichaTecnicaFrame.class).setTexto("Primeiro, cadastre os Modelos de Ficha Técnicas"));
            }
        }
        // Runs whatever the option, so the sheet panel is prepared in every case.
        pnlFichaTecnica.afterShow();
    }

    /**
     * Returns true at once when the option is NAO_INFORMAR. Otherwise counts items having sheet
     * entries and a model; an item without them that must be checked marks the registration
     * incomplete, which under INFORMAR_TODOS stops with an error on that item. Each item with
     * additional info is then validated by the sheet panel, and the first failure or exception
     * returns false. Example: option not INFORMAR_TODOS, items A complete and B without model give
     * count 1 and pass; with no complete item the final check fails.
     */
    private boolean validarObrigatoriedadeFichaTec(List<ItemLiberacaoNFTerceirosQualidade> itens) {
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros().shortValue() != EnumConstModFichaTecConfNFTerc.NAO_INFORMAR.value) {
            boolean cadastroCompleto = true;
            int count = 0;
            for (ItemLiberacaoNFTerceirosQualidade item : itens) {
                if (item.getInfAdicionalItemConfNFTerc() != null && item.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe() != null && item.getInfAdicionalItemConfNFTerc().getModeloFicha() != null) {
                    count++;
                } else if (conferirProduto(item.getGradeCor())) {
                    cadastroCompleto = false;
                }
                // Checked inside the loop, so under INFORMAR_TODOS the error appears as soon as an
                // incomplete item is met; once set, cadastroCompleto never becomes true again.
                if (isEquals(StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros(), EnumConstModFichaTecConfNFTerc.INFORMAR_TODOS.value) && !cadastroCompleto) {
                    DialogsHelper.showError("Informe o Modelo de Ficha Técnica para todos os itens!");
                    return false;
                }
                // Rows built from an invoice always carry additional info, so each of them goes
                // through the sheet panel's validation even when no model was chosen.
                if (item.getInfAdicionalItemConfNFTerc() != null) {
                    try {
                        boolean ret = pnlFichaTecnica.isValidBeforeItens(item.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe());
                        if (ret) {
                            continue;
                        } else {
                            return false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
                        return false;
                    }
                }
            }
            if (count == 0) {
                DialogsHelper.showError("Informe o Modelo de Ficha Técnica para ao menos um item!");
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * The summary lines come from CompConferenciaNFTerceiros and each one is pointed back at this
     * release so they are stored with it.
     */
    private List<ConfNFTercResAvaItens> getResumoAvaItensConfTerc(List<ItemLiberacaoNFTerceirosQualidade> itens, LiberacaoNFTerceirosQualidade liberacao) {
        List<ConfNFTercResAvaItens> found = CompConferenciaNFTerceiros.calcularResumoAvaItens(itens);
        found.forEach((item) -> {
            item.setLiberacaoQualidade(liberacao);
        });
        return found;
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks in order invoice,
     * user, then the technical-sheet rules; the first failure shows its message, moves the focus
     * where it applies and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
        Boolean retValue = true;
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            DialogsHelper.showError("Informe uma Nota Fiscal de Terceiros!");
            pnlNotaTerceiro.requestFocus();
            return false;
        }
        if (pnlUsuario.getCurrentObject() == null) {
            DialogsHelper.showError("Informe um usuario valido!");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = validarObrigatoriedadeFichaTec(vo.getItensLiberacao());
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * Collects the item of each row in table order and sets its back reference to the release
     * being built.
     */
    private List<ItemLiberacaoNFTerceirosQualidade> getItensLiberacao(LiberacaoNFTerceirosQualidade vo) {
        List<ItemLiberacaoNFTerceirosQualidade> aux = new ArrayList<>();
        for (Object o : tblItens.getObjects()) {
            HashMap h = (HashMap) o;
            ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
            i.setLiberacaoQualidade(vo);
            aux.add(i);
        }
        return aux;
    }

    /**
     * Builds one row per distinct grade-colour key within each invoice item, with the quantity
     * summed over its grades after multiplying by the item's conversion factor. Example: two
     * grades of one grade-colour with quantities 2 and 3 and factor 10 give one row of 50. The
     * same grade-colour in two invoice items gives two rows. A null invoice does nothing.
     */
    private void createItemConfNFTerceiros(NotaFiscalTerceiros notaTerceiros) {
        if (notaTerceiros == null) {
            return;
        }
        List<HashMap> dados = new ArrayList<>();
        for (Object o : notaTerceiros.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // quantidade convertida acumulada por grade/cor
            HashMap h = new HashMap();
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), qtdeAnt + (g.getQuantidade() * i.getFatorConversao()));
                } else {
                    h.put(g.getGradeCor(), (g.getQuantidade() * i.getFatorConversao()));
                }
            }
            // Rows follow the HashMap's key order, not the order of the grades on the invoice.
            Set set = h.keySet();
            for (Object ob : set) {
                HashMap hs = new HashMap();
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);
                ItemLiberacaoNFTerceirosQualidade itemQualidade = new ItemLiberacaoNFTerceirosQualidade();
                itemQualidade.setGradeCor(gradeCor);
                itemQualidade.setQuantidade(qtde);
                // Each new item gets an empty additional-info object linked both ways, so sheet
                // entries can be attached to it and saved with it.
                InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
                inf.setItemLiberacaoQualidade(itemQualidade);
                itemQualidade.setInfAdicionalItemConfNFTerc(inf);
                hs.put("itemQualidade", itemQualidade);
                hs.put("conferir", conferirProduto(gradeCor));
                dados.add(hs);
            }
        }
        // Rows are appended; isValidNFTBeforeInsert clears the table before calling this,
        // addNFTerceiros does not.
        tblItens.addRows(dados, false);
    }

    private void initFields() {
        // The note finder searches third-party invoices and reports each pick to this panel
        // through objectFindChanged; the user finder is read-only, so its value comes only from
        // the logged user or the loaded release.
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        pnlNotaTerceiro.addEntityChangedListener(this);
        // Release date and Liberada box are read-only because screenToCurrentObject derives them
        // from the item checks.
        txtDataLiberacao.setReadOnly();
        txtObservacao.setColuns(1000);
        chcLiberada.setReadOnly();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Before saving, the sheet entries of each item with additional info are evaluated by the
        // sheet panel; any exception there is wrapped into an ExceptionService and nothing is
        // saved.
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
        try {
            Map values = new HashMap();
            // The release is put in the map under its class's canonical name, and the same map is
            // passed to every evaluation call.
            values.put(vo.getClass().getCanonicalName(), vo);
            for (ItemLiberacaoNFTerceirosQualidade item : vo.getItensLiberacao()) {
                if (item.getInfAdicionalItemConfNFTerc() != null) {
                    pnlFichaTecnica.avaliaItensDinamicos(values, item.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExceptionService("Erro ao analisar os itens da ficha técnica: " + e.getMessage(), e);
        }
        if (currentObject != null) {
            try {
                // The save request carries the release, the purchase options, the accounting
                // company and the accounting options under the names the service reads.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoQualidade", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());                
                // The object returned by the service replaces currentObject, so the screen goes on
                // with the saved release.
                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoQualidadeNFTerceiros");
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                throw new ExceptionService("Erro ao salvar a conferência de qualidade da nota! " + ex.getMessage());
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // In edit mode the invoice cannot be swapped, so the release stays on the note it was
        // created for.
        pnlNotaTerceiro.setEnabled(false);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
            // A note already fully checked blocks deletion. A service failure is thrown again, so
            // the caller learns that the delete failed.
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }
            try {
                // The request carries the release, the purchase options and the accounting
                // company; the success message appears only when the service returns true.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoQualidade", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoQualidadeNFTerceiros");
                if (ret) {
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
                }
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getCause(), ex);
                throw new ExceptionService("Erro ao excluir a Liberação! " + ex.getMessage());
            }
        }
    }

    /**
     * Returns the link as stored in the database, found by identifier. Without identifier the
     * given object is returned; if the search fails an error is shown and the given object is
     * returned too.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if (lib != null && lib.getIdentificador() != null) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());

                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!" + ex.getMessage());
                l = lib;
            }
        } else {
            l = lib;
        }
        return l;
    }

    /**
     * Only finder searches matter here; direct changes are ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Called by the invoice finder after a pick; it validates the invoice and rebuilds the item
     * rows.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        isValidNFTBeforeInsert(change);
    }

    /**
     * A null pick is ignored. In state 2 an invoice that already has a quality release is refused
     * and the finder cleared; an invoice with products lacking a conference type is refused with
     * the list of problems. Only an accepted invoice clears the items table and rebuilds its rows.
     */
    private void isValidNFTBeforeInsert(Object change) {
        if (change == null) {
            return;
        }
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
        if (isEquals(getCurrentState(), 2) && vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null) {
            DialogsHelper.showError("Nota ja possui liberação de qualidade!");
            pnlNotaTerceiro.clear();
            return;
        }

        StringBuilder sb = CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(vo, StaticObjects.getOpcoesCompraSuprimentos());
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString(), "Inconsistências Encontradas");
            pnlNotaTerceiro.clear();
            return;
        }
        tblItens.clear();
        createItemConfNFTerceiros((NotaFiscalTerceiros) change);
    }
    
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Cloning is always refused, so copies of a release cannot be made from this panel.
        throw new ExceptionService("Operação não Permitida!");
    }
    
    /**
     * Entry for other screens to open the panel on an invoice; it builds the rows and sets the
     * invoice and logged user without the checks of isValidNFTBeforeInsert and without clearing
     * existing rows.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        createItemConfNFTerceiros(nota);
        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();

    }

    // sem conferência pelo cadastro do produto, todo item deve ser conferido
    private Boolean conferirProduto(GradeCor gradeCor) {
        // The purchase option is read on every call. Only under CONF_CADASTRO_PROD does the answer
        // depend on the product, and then the grade-colour's product grade, product and product
        // conference type are each read in turn.
        if (!ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens(), Short.valueOf(EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value))) {
            return true;
        } else {
            return ToolMethods.isEquals(gradeCor.getProdutoGrade().getProduto().getTipoConfNFTerceirosProduto().getTipo(), Short.valueOf(EnumConstTipoConfNFProduto.CONFERIR.value));
        }
    }

    /**
     * Rows for a saved release get "conferir" recomputed from the current options and products,
     * not taken from what was stored.
     */
    private List<HashMap> converterInListHash(List<ItemLiberacaoNFTerceirosQualidade> itensLiberacao) {

        List<HashMap> aux = new ArrayList<>();

        for (ItemLiberacaoNFTerceirosQualidade i : itensLiberacao) {
            HashMap h = new HashMap();
            h.put("itemQualidade", i);
            h.put("conferir", conferirProduto(i.getGradeCor()));
            aux.add(h);
        }

        return aux;
    }
}
