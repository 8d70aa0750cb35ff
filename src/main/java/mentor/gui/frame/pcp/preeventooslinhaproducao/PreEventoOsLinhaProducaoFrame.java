/*
 * Edits one pre-event record of a production-line work order in a Swing form. The user picks a
 * collaborator, asset, product and colour grade, stock centre, cost centre, shift and event type,
 * and the form links the record to a matching work-order subdivision (OS/SubOS). Weight is derived
 * as quantity times the product's unit weight. Data moves from the stored record into widgets in
 * currentObjectToScreen, and back into a fresh record in screenToCurrentObject, which
 * isValidBeforeSave then checks field by field in a fixed order. The field
 * subdivisaoOSProdLinhaProd is shared state: product lookups, OS/SubOS searches and record loading
 * set or clear it, and saving reads it back, while focus, button and lookup callbacks drive those
 * searches.
 */
package mentor.gui.frame.pcp.preeventooslinhaproducao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OutrosPreEventoOsLProd;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod.ServiceSubdivisaoOSProdLinhaProdImpl;
import com.touchcomp.basementorservice.service.impl.preeventooslinhaproducao.ServicePreEventoOsLinhaProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.preeventooslinhaproducao.model.PreEventoOsLinhaProducaoOutrosColumnModel;
import mentor.gui.frame.pcp.preeventooslinhaproducao.model.PreEventoOsLinhaProducaoOutrosTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Form panel for one PreEventoOsLinhaProducao. It registers itself as the product lookup's entity
 * listener, as focus listener on the OS, SubOS, quantity and tracking-code fields, and as action
 * listener on the three buttons, so every widget reaction runs through objectFindChanged,
 * focusLost or actionPerformed below.
 */
public class PreEventoOsLinhaProducaoFrame extends BasePanel implements EntityChangedListener, FocusListener, ActionListener {

    /**
     * Shared logger, used here only when the search for other pre-event records fails.
     */
    private final static TLogger logger = TLogger.get(PreEventoOsLinhaProducaoFrame.class);
    /**
     * Service taken from the Spring context when the panel is built; it supplies a collaborator's
     * most recent pre-event so a new record can be prefilled.
     */
    private final ServicePreEventoOsLinhaProducaoImpl servicePreEventoOsLinhaProducaoImpl = (ServicePreEventoOsLinhaProducaoImpl) Context.get(ServicePreEventoOsLinhaProducaoImpl.class);
    /**
     * Service used to resolve a subdivision from a typed OS code, SubOS number and colour grade.
     */
    private final ServiceSubdivisaoOSProdLinhaProdImpl serviceSubdivisaoOSProdLinhaProdImpl = (ServiceSubdivisaoOSProdLinhaProdImpl) Context.get(ServiceSubdivisaoOSProdLinhaProdImpl.class);
    /**
     * The loaded record's last-update timestamp has no widget, so it is kept here for
     * screenToCurrentObject to copy into the rebuilt record; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * The work-order subdivision linked to the form. It has no bound widget; the OS, SubOS and
     * description fields only display it. Record loading, product lookups and OS/SubOS searches
     * set it, limparOsSubOs and clearScreen clear it, and it is read on save and by
     * pesquisarGradeCor to check that a chosen product belongs to it.
     */
    private SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd;

    /**
     * The order matters: widgets must exist before initFields configures them and before initTable
     * replaces the placeholder table model that initComponents installs.
     */
    public PreEventoOsLinhaProducaoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Wires lookups, combos and listeners once per panel but loads no data: afterShow fills the
     * combos, and the colour-grade combo is filled only when a product is chosen.
     */
    private void initFields() {
        txtCodigoRastreio.putClientProperty("ACCESS", 1);
        txtCodigoRastreio.setDocument(new FixedLengthDocument(499));
        txtCodigoBarras.putClientProperty("ACCESS", 1);
        txtCodigoBarras.setDocument(new FixedLengthDocument(19));
        // The collaborator, asset and product lookups all get the same filter, ativo equal to the
        // "yes" constant. It applies both to direct code lookup (setBaseDAO) and to the name
        // autocomplete (buildRestrictions), so inactive rows cannot be picked either way.
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlColaborador.buildRestrictions(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 3, Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlAtivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlAtivo.buildRestrictions(CoreDAOFactory.getInstance().getDAOEquipamento(), new String[]{"nome"}, "identificador", 3, Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        // The equipment lookup is labelled "Ativo" because the record stores it in its ativo
        // field.
        pnlAtivo.getLblCustom().setText("Ativo");
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlProduto.buildRestrictions(CoreDAOFactory.getInstance().getDAOProduto(), new String[]{"nome"}, "identificador", 3, Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        // Choosing a product calls back objectFindChanged, which reloads the colour grades and
        // resolves the SubOS; without this listener the grade combo stays empty.
        pnlProduto.addEntityChangedListener(this);
        // The stock centre and shift lookups carry no active filter, unlike the three lookups
        // above.
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.build(CoreDAOFactory.getInstance().getDAOCentroEstoque(), new String[]{"descricao"}, "identificador", 3);
        pnlTurnoTrabalho.setBaseDAO(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
        pnlTurnoTrabalho.build(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), new String[]{"descricao"}, "identificador", 3);
        // These combos get only their DAO here; afterShow loads their lists.
        cmbTipoDefeito.setCoreBaseDAO(DAOFactory.getInstance().getDAOTiposDefeitos());
        cmbTipoProducao.setCoreBaseDAO(DAOFactory.getInstance().getTipoProducaoDAO());
        cmbTipoEvento.setCoreBaseDAO(DAOFactory.getInstance().getTipoEventoDAO());
        pnlEventoOSOrigem.setBaseDAO(DAOFactory.getInstance().getEventoOsProdLinhaProdDAO());
        // The origin event is display-only and is filled only from a loaded record.
        pnlEventoOSOrigem.setReadOnly();
        pnlColaborador.setLiberarPesquisaGeral((short) 1);
        // Leaving the OS, SubOS, quantity or tracking-code field runs focusLost; the OS search
        // button and the two table buttons run actionPerformed.
        txtCodOs.addFocusListener(this);
        txtCodSubOs.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
        btnPesquisarOsSubOs.addActionListener(this);
        btnPesquisarOutrosPreEventoOsLinhaProducao.addActionListener(this);
        btnRemoverOutrosPreEventoOsLinhaProducao.addActionListener(this);
        // The applied flag and the barcode are read-only, so they only show what the stored record
        // carries.
        chcApontado.setReadOnly();
        txtCodigoBarras.setReadOnly();
        txtCodigoRastreio.addFocusListener(this);
    }

    /**
     * Replaces the generated placeholder with the OutrosPreEventoOsLProd table model and column
     * model, starting from an empty list; setReadWrite makes the table editable.
     */
    private void initTable() {
        tblOutrosPreEventoOsLinhaProducao.setModel(new PreEventoOsLinhaProducaoOutrosTableModel(new ArrayList()));
        tblOutrosPreEventoOsLinhaProducao.setColumnModel(new PreEventoOsLinhaProducaoOutrosColumnModel());
        tblOutrosPreEventoOsLinhaProducao.setReadWrite();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlPesquisarRemover = new ContatoPanel();
        btnPesquisarOutrosPreEventoOsLinhaProducao = new ContatoButton();
        btnRemoverOutrosPreEventoOsLinhaProducao = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOutrosPreEventoOsLinhaProducao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        cmbTipoEvento = new MentorComboBox();
        lblTipoEvento = new ContatoLabel();
        pnlTurnoTrabalho = new AutoCompleteSearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlOsSubOs = new ContatoPanel();
        lblCodOs = new ContatoLabel();
        txtCodOs = new ContatoLongTextField();
        lblCodSubOs = new ContatoLabel();
        txtCodSubOs = new ContatoShortTextField();
        txtDescricaoOsSubOs = new ContatoTextField();
        btnPesquisarOsSubOs = new ContatoButton();
        pnlCentroEstoque = new AutoCompleteSearchEntityFrame();
        chcApontado = new ContatoCheckBox();
        pnlEventoOSOrigem = new AutoCompleteSearchEntityFrame();
        cmbTipoDefeito = new MentorComboBox();
        cmbTipoProducao = new MentorComboBox();
        lblGradeCor1 = new ContatoLabel();
        lblGradeCor = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        lblGradeCor2 = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        pnlAtivo = new AutoCompleteSearchEntityFrame();
        cmbGradeCor = new MentorComboBox();
        pnlQuantidadePesoDataInicioDataFinal = new ContatoPanel();
        lblQuantidade = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        lblPeso = new ContatoLabel();
        txtPeso = new ContatoDoubleTextField();
        lblDataInicio = new ContatoLabel();
        txtDataInicio = new ContatoDateTimeTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTimeTextField();
        pnlDataEventoCodigoRastreio = new ContatoPanel();
        lblDataEvento = new ContatoLabel();
        txtDataEvento = new ContatoDateTimeTextField();
        txtCodigoBarras = new ContatoTextField();
        lblCodigoBarras = new ContatoLabel();
        lblCodigoRastreio = new ContatoLabel();
        txtCodigoRastreio = new ContatoTextField();

        // Designer-generated layout. The values are GridBagLayout cells, so changing them only
        // moves widgets; the data wiring lives in initFields and the listener methods.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        btnPesquisarOutrosPreEventoOsLinhaProducao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarOutrosPreEventoOsLinhaProducao.setText("Pesquisar");
        btnPesquisarOutrosPreEventoOsLinhaProducao.setMaximumSize(new Dimension(120, 25));
        btnPesquisarOutrosPreEventoOsLinhaProducao.setMinimumSize(new Dimension(120, 25));
        btnPesquisarOutrosPreEventoOsLinhaProducao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemover.add(btnPesquisarOutrosPreEventoOsLinhaProducao, gridBagConstraints);

        btnRemoverOutrosPreEventoOsLinhaProducao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOutrosPreEventoOsLinhaProducao.setText("Remover");
        btnRemoverOutrosPreEventoOsLinhaProducao.setMaximumSize(new Dimension(120, 25));
        btnRemoverOutrosPreEventoOsLinhaProducao.setMinimumSize(new Dimension(120, 25));
        btnRemoverOutrosPreEventoOsLinhaProducao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemover.add(btnRemoverOutrosPreEventoOsLinhaProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPesquisarRemover, gridBagConstraints);

        // Placeholder four-column model from the designer; initTable replaces it right after
        // construction.
        tblOutrosPreEventoOsLinhaProducao.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblOutrosPreEventoOsLinhaProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        // The "Dados do Evento" group holds the applied flag, stock centre, OS/SubOS row, cost
        // centre, origin event, shift and the three type combos.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados do Evento"));

        cmbTipoEvento.setMinimumSize(new Dimension(320, 25));
        cmbTipoEvento.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoEvento, gridBagConstraints);

        lblTipoEvento.setText("Tipo do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblTipoEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlTurnoTrabalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCentroCusto, gridBagConstraints);

        lblCodOs.setText("C\u00f3d. OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOsSubOs.add(lblCodOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOsSubOs.add(txtCodOs, gridBagConstraints);

        lblCodSubOs.setText("C\u00f3d. SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOsSubOs.add(lblCodSubOs, gridBagConstraints);

        // The SubOS field starts at 0. pesquisarOsSubOs queries only when both codes are above
        // zero, so typing an OS while SubOS stays at 0 triggers no lookup.
        txtCodSubOs.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOsSubOs.add(txtCodSubOs, gridBagConstraints);

        // The description is read-only; only preencherOsSubOs and limparOsSubOs write it.
        txtDescricaoOsSubOs.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOsSubOs.add(txtDescricaoOsSubOs, gridBagConstraints);

        btnPesquisarOsSubOs.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarOsSubOs.setText("Pesquisar");
        btnPesquisarOsSubOs.setMaximumSize(new Dimension(120, 25));
        btnPesquisarOsSubOs.setMinimumSize(new Dimension(120, 25));
        btnPesquisarOsSubOs.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOsSubOs.add(btnPesquisarOsSubOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlOsSubOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCentroEstoque, gridBagConstraints);

        chcApontado.setText("Pre Evento Apontado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcApontado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlEventoOSOrigem, gridBagConstraints);

        cmbTipoDefeito.setMinimumSize(new Dimension(320, 25));
        cmbTipoDefeito.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoDefeito, gridBagConstraints);

        cmbTipoProducao.setMinimumSize(new Dimension(320, 25));
        cmbTipoProducao.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(cmbTipoProducao, gridBagConstraints);

        lblGradeCor1.setText("Tipo Defeito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblGradeCor1, gridBagConstraints);

        lblGradeCor.setText("Tipo Produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblGradeCor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlColaborador, gridBagConstraints);

        lblGradeCor2.setText("Grade Cor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblGradeCor2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlAtivo, gridBagConstraints);

        cmbGradeCor.setMinimumSize(new Dimension(320, 25));
        cmbGradeCor.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbGradeCor, gridBagConstraints);

        lblQuantidade.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuantidadePesoDataInicioDataFinal.add(lblQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuantidadePesoDataInicioDataFinal.add(txtQuantidade, gridBagConstraints);

        lblPeso.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(lblPeso, gridBagConstraints);

        // Weight is read-only because calcularPeso derives it from the quantity and the product's
        // unit weight.
        txtPeso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(txtPeso, gridBagConstraints);

        lblDataInicio.setText("Data In\u00edcio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(lblDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(txtDataInicio, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadePesoDataInicioDataFinal.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlQuantidadePesoDataInicioDataFinal, gridBagConstraints);

        pnlDataEventoCodigoRastreio.setMinimumSize(new Dimension(500, 46));
        lblDataEvento.setText("Data do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataEventoCodigoRastreio.add(lblDataEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataEventoCodigoRastreio.add(txtDataEvento, gridBagConstraints);

        txtCodigoBarras.setMinimumSize(new Dimension(250, 30));
        txtCodigoBarras.setPreferredSize(new Dimension(150, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEventoCodigoRastreio.add(txtCodigoBarras, gridBagConstraints);

        lblCodigoBarras.setText("C\u00f3digo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEventoCodigoRastreio.add(lblCodigoBarras, gridBagConstraints);

        lblCodigoRastreio.setText("C\u00f3digo de Rastreio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEventoCodigoRastreio.add(lblCodigoRastreio, gridBagConstraints);

        txtCodigoRastreio.setMinimumSize(new Dimension(250, 30));
        txtCodigoRastreio.setPreferredSize(new Dimension(150, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEventoCodigoRastreio.add(txtCodigoRastreio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlDataEventoCodigoRastreio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the current record into the widgets. Lookups are set through setAndShowCurrentObject
     * so their descriptions appear as well; a null current object leaves the widgets untouched.
     */
    @Override
    public void currentObjectToScreen() {
        PreEventoOsLinhaProducao vo = ((PreEventoOsLinhaProducao) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // No widget shows this timestamp, so it goes into the field, and screenToCurrentObject
            // copies it back so saving keeps it.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            txtCodigoRastreio.setText(vo.getCodigoRastreio());
            pnlColaborador.setAndShowCurrentObject(vo.getColaborador());
            pnlAtivo.setAndShowCurrentObject(vo.getAtivo());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // This must run after pnlProduto is set and before cmbGradeCor.setSelectedItem,
            // because it reloads the combo's list for this produto. Note it also reads
            // subdivisaoOSProdLinhaProd, so that field is set to this record's SubOS first, and
            // it may overwrite that field with a lookup result.
            subdivisaoOSProdLinhaProd = vo.getSubdivisaoOSProdLinhaProd();
            pesquisarGradeCor(vo.getProduto());
            cmbGradeCor.setSelectedItem(vo.getGradeCor());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            // Restores the stored SubOS after pesquisarGradeCor, which may have replaced it with
            // the subdivision found for the combo's selected grade, or with null. preencherOsSubOs
            // then shows the stored one.
            subdivisaoOSProdLinhaProd = vo.getSubdivisaoOSProdLinhaProd();
            preencherOsSubOs();
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlTurnoTrabalho.setAndShowCurrentObject(vo.getTurnoTrabalho());
            // The event type, production type and defect combos need their lists loaded by
            // afterShow, or these selections cannot show.
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            txtQuantidade.setDouble(vo.getQuantidade());
            txtPeso.setDouble(vo.getPeso());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblOutrosPreEventoOsLinhaProducao.addRows(vo.getOutrosPreEventoOsLProd(), false);
            txtCodigoBarras.setText(vo.getCodigoBarras());
            // The applied checkbox is read-only, so this load is the only way its state changes on
            // screen.
            chcApontado.setSelectedFlag(vo.getApontado());
            cmbTipoProducao.setSelectedItem(vo.getTipoProducao());
            cmbTipoDefeito.setSelectedItem(vo.getTipoDefeitos());
            pnlEventoOSOrigem.setAndShowCurrentObject(vo.getEventoOSProducaoLinProdOrigem());
        }
    }

    /**
     * Reverse of currentObjectToScreen: reads the widgets and the two non-widget fields into a new
     * record.
     */
    @Override
    public void screenToCurrentObject() {
        // Builds a new record each time instead of editing the loaded one, so any record field not
        // copied below is lost on save. That is why dataAtualizacao has its own field.
        PreEventoOsLinhaProducao vo = new PreEventoOsLinhaProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        vo.setCodigoRastreio(txtCodigoRastreio.getText());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // The subdivision comes from the field, not from the OS/SubOS text boxes, so codes typed
        // without a successful search are not saved.
        vo.setSubdivisaoOSProdLinhaProd(subdivisaoOSProdLinhaProd);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setTurnoTrabalho((TurnoDeTrabalho) pnlTurnoTrabalho.getCurrentObject());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setQuantidade(txtQuantidade.getDouble());
        vo.setPeso(txtPeso.getDouble());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setApontado(chcApontado.isSelectedFlag());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setTipoProducao((TipoProducao) cmbTipoProducao.getSelectedItem());
        vo.setTipoDefeitos((TiposDefeitos) cmbTipoDefeito.getSelectedItem());
        // Each child row's back-reference is set to the new parent before the list is attached;
        // otherwise rows would keep pointing to an older parent instance, or to none.
        for (OutrosPreEventoOsLProd o : (List<OutrosPreEventoOsLProd>) (List) tblOutrosPreEventoOsLinhaProducao.getObjects()) {
            o.setPreEventoOsLinhaProducao(vo);
        }
        vo.setOutrosPreEventoOsLProd(tblOutrosPreEventoOsLinhaProducao.getObjects());
        vo.setCodigoBarras(txtCodigoBarras.getText());
        vo.setEventoOSProducaoLinProdOrigem((EventoOsProducaoLinhaProd) pnlEventoOSOrigem.getCurrentObject());
        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses for persisting and finding this record type.
        return CoreDAOFactory.getInstance().getDAOPreEventoOsLinhaProducao();
    }

    @Override
    public void getFirstFocus() {
        // The tracking code gets first focus; when the user leaves it, focusLost moves focus on.
        txtCodigoRastreio.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets, but the two non-widget fields must be reset here, or
        // a following new record would inherit the previous timestamp and SubOS.
        super.clearScreen();
        dataAtualizacao = null;
        subdivisaoOSProdLinhaProd = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the record held in currentObject, not the widgets. Checks run top to bottom,
        // and the first failure shows a message, focuses the related widget and returns false, so
        // only one error shows at a time.
        PreEventoOsLinhaProducao vo = (PreEventoOsLinhaProducao) currentObject;
        if (!TextValidation.validateRequired(vo.getDataEvento())) {
            DialogsHelper.showError("Data do Evento é obrigatório!");
            txtDataEvento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getColaborador())) {
            DialogsHelper.showError("Colaborador é obrigatório!");
            pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getAtivo())) {
            DialogsHelper.showError("Ativo é obrigatório!");
            pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getProduto())) {
            DialogsHelper.showError("Produto é obrigatório!");
            pnlProduto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The SubOS is resolved from the grade, so a record without a grade usually also has no
        // SubOS; the grade check comes first.
        if (!TextValidation.validateRequired(vo.getGradeCor())) {
            DialogsHelper.showError("Grade Cor é obrigatório!");
            cmbGradeCor.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCentroEstoque())) {
            DialogsHelper.showError("Centro de Estoque é obrigatório!");
            pnlCentroEstoque.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The SubOS has no input of its own, so focus goes to the OS code field, whose focus loss
        // starts the search.
        if (!TextValidation.validateRequired(vo.getSubdivisaoOSProdLinhaProd())) {
            DialogsHelper.showError("SubOS é obrigatório!");
            txtCodOs.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCentroCusto())) {
            DialogsHelper.showError("Centro Custo é obrigatório!");
            pnlCentroCusto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTurnoTrabalho())) {
            DialogsHelper.showError("Turno de Trabalho é obrigatório!");
            pnlTurnoTrabalho.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTipoEvento())) {
            DialogsHelper.showError("Tipo do Evento é obrigatório!");
            cmbTipoEvento.requestFocus();
            return false;
        }
        // Quantity must be present and strictly positive; 0 or a negative value fails with the
        // same "required" message.
        if (!TextValidation.validateRequired(vo.getQuantidade()) || vo.getQuantidade() <= 0) {
            DialogsHelper.showError("Quantidade é obrigatório!");
            txtQuantidade.requestFocus();
            return false;
        }
        // Weight is derived, so this check fails when no product was chosen, when quantity was
        // never positive, or when quantity times unit weight is not positive. For example,
        // quantity 4 with unit weight 0 gives weight 0 and blocks the save.
        if (!TextValidation.validateRequired(vo.getPeso()) || vo.getPeso() <= 0) {
            DialogsHelper.showError("Peso é obrigatório!");
            txtPeso.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataInicio())) {
            DialogsHelper.showError("Data Início é obrigatório!");
            txtDataInicio.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Equal start and end pass; only an end strictly before the start fails, such as start
        // 10:00 and end 09:59 on the same day.
        if (vo.getDataFinal().before(vo.getDataInicio())) {
            DialogsHelper.showError("Data Início não pode ser maior que a Data final!");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify">//GEN-BEGIN:variables
    private ContatoButton btnPesquisarOsSubOs;
    private ContatoButton btnPesquisarOutrosPreEventoOsLinhaProducao;
    private ContatoButton btnRemoverOutrosPreEventoOsLinhaProducao;
    private ContatoCheckBox chcApontado;
    /**
     * Colour-grade combo; its list depends on the chosen product and pesquisarGradeCor rebuilds
     * it.
     */
    private MentorComboBox cmbGradeCor;
    private MentorComboBox cmbTipoDefeito;
    private MentorComboBox cmbTipoEvento;
    private MentorComboBox cmbTipoProducao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodOs;
    private ContatoLabel lblCodSubOs;
    private ContatoLabel lblCodigoBarras;
    private ContatoLabel lblCodigoRastreio;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicio;
    private ContatoLabel lblGradeCor;
    private ContatoLabel lblGradeCor1;
    private ContatoLabel lblGradeCor2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPeso;
    private ContatoLabel lblQuantidade;
    private ContatoLabel lblTipoEvento;
    private AutoCompleteSearchEntityFrame pnlAtivo;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchEntityFrame pnlCentroEstoque;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlDataEventoCodigoRastreio;
    private AutoCompleteSearchEntityFrame pnlEventoOSOrigem;
    private ContatoPanel pnlOsSubOs;
    private ContatoPanel pnlPesquisarRemover;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlQuantidadePesoDataInicioDataFinal;
    private AutoCompleteSearchEntityFrame pnlTurnoTrabalho;
    private ContatoTable tblOutrosPreEventoOsLinhaProducao;
    /**
     * The OS code and SubOS number fields display subdivisaoOSProdLinhaProd, and losing focus on
     * either starts a new search.
     */
    private ContatoLongTextField txtCodOs;
    private ContatoShortTextField txtCodSubOs;
    private ContatoTextField txtCodigoBarras;
    private ContatoTextField txtCodigoRastreio;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEvento;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicio;
    private ContatoTextField txtDescricaoOsSubOs;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPeso;
    private ContatoDoubleTextField txtQuantidade;
    // End of variables declaration//GEN-END:variables

    @Override
    public void afterShow() throws FrameDependenceException {
        // Base setup runs first, then the combos load.
        super.afterShow();
        try {
            // Event types and production types are mandatory: a service error or an empty table
            // aborts opening the form with FrameDependenceException.
            cmbTipoEvento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Eventos!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipos de Eventos não cadastrado. Entre em contato com o suporte técnico!");
        }
        try {
            cmbTipoProducao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Producao!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipos de Producao não cadastrado. Entre em contato com o suporte técnico!");
        }
        // Defect types are optional: both failures are swallowed and the combo is left as it is.
        try {
            cmbTipoDefeito.updateComboBox();
        } catch (ExceptionService ex) {
        } catch (ExceptionNotFound ex) {
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Once the base new action has run, the form gets defaults.
        super.newAction();
        // Event, start and end each get the current time. Start is read before end, so the end is
        // never before the start and the date-order check passes until the user edits them.
        txtDataEvento.setCurrentDate(new Date());
        txtDataInicio.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        // Defaults the collaborator to the one whose pessoa matches the logged-in user's. When
        // none matches, the lookup stays empty and nothing else is prefilled.
        pnlColaborador.setAndShowCurrentObject(Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "pessoa",
                StaticObjects.getUsuario().getUsuarioBasico().getPessoa(), 0));
        // Must run after the collaborator is set, since it reads the collaborator from the lookup.
        buscarUltimoRegistroColaborador();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only pnlProduto registered this panel as listener, so the only reaction is reloading
        // grades for a found product.
        if (source.equals(pnlProduto)) {
            pesquisarGradeCor((Produto) change);
        }
    }

    /**
     * Reloads the colour-grade list for a product, recalculates weight and resolves the SubOS for
     * whichever grade the combo holds selected after the reload.
     */
    private void pesquisarGradeCor(Produto produto) {
        try {
            // Accepted when a product is given and either no SubOS is linked yet or the linked
            // SubOS belongs to this product through its grade. For example, with a SubOS for
            // product A linked, picking product B takes the rejection branch.
            if (produto != null && (subdivisaoOSProdLinhaProd == null || (subdivisaoOSProdLinhaProd != null && ToolMethods.isEquals(produto, subdivisaoOSProdLinhaProd.getGradeCor().getProdutoGrade().getProduto())))) {
                cmbGradeCor.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor(),
                        Arrays.asList(new BaseFilter[]{new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto),
                    new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
                // Must follow the filter change so the list holds only this product's active
                // grades; the weight and SubOS steps after it use the refreshed selection.
                cmbGradeCor.updateComboBox();
                calcularPeso();
                // Replaces the linked SubOS with the one found for the selected grade, which may
                // be null. When it is null, the OS fields keep their old text while the field is
                // null, so saving then fails on SubOS.
                subdivisaoOSProdLinhaProd = (SubdivisaoOSProdLinhaProd) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd(), "gradeCor",
                        cmbGradeCor.getSelectedItem(), EnumConstantsCriteria.EQUAL.getValue());
                if (subdivisaoOSProdLinhaProd != null) {
                    preencherOsSubOs();
                } else {
                    DialogsHelper.showError("Não existe OS Linha produção em aberto com o produto informado!");
                }
            } else {
                // Rejection clears the product, the grade list and the weight, but leaves the
                // linked SubOS and its OS fields unchanged.
                DialogsHelper.showError("Produto não pertence a OS ou não existe!");
                pnlProduto.clear();
                cmbGradeCor.clearData();
                txtPeso.setDouble(0.0);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar as Grade Cor. " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Grade Cor não cadastrado. " + ex.getMessage());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving either the OS or the SubOS field re-runs the same search with both current
        // values and the selected grade.
        if (e.getSource().equals(txtCodOs)) {
            pesquisarOsSubOs(txtCodOs.getLong(), txtCodSubOs.getShort(), (GradeCor) cmbGradeCor.getSelectedItem());
        }
        else if (e.getSource().equals(txtCodSubOs)) {
            pesquisarOsSubOs(txtCodOs.getLong(), txtCodSubOs.getShort(), (GradeCor) cmbGradeCor.getSelectedItem());
        } else if (e.getSource().equals(txtQuantidade)) {
            // A quantity change refreshes the weight.
            calcularPeso();
        } else if (isEquals(e.getSource(), txtCodigoRastreio)) {
            if (ToolMethods.isNotNull(pnlColaborador.getCurrentObject())) {
                pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
            } else {
                pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
            }
        }
    }

    /**
     * Routes the three buttons: OS/SubOS search, adding other pre-events, and removing selected
     * table rows.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarOsSubOs)) {
            // Passing null for both codes selects the finder branch of pesquisarOsSubOs.
            pesquisarOsSubOs(null, null, (GradeCor) cmbGradeCor.getSelectedItem());
        } else if (e.getSource().equals(btnPesquisarOutrosPreEventoOsLinhaProducao)) {
            pesquisarOutrosPreEventoOsLinhaProducao();
        } else if (e.getSource().equals(btnRemoverOutrosPreEventoOsLinhaProducao)) {
            // Removes rows only from the table; the record changes at the next
            // screenToCurrentObject.
            tblOutrosPreEventoOsLinhaProducao.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Resolves the subdivision from OS code, SubOS number and grade; every path needs a grade.
     */
    private void pesquisarOsSubOs(Long codOs, Short codSubOs, GradeCor gradeCor) {
        // Any other mix of codes, such as OS 120 with SubOS 0, or one code null, falls through
        // without changing the link or the fields.
        if (gradeCor != null) {
            // When both codes are positive, the service is queried directly; a null result clears
            // the OS fields and the link via preencherOsSubOs.
            if ((codOs != null && codOs > 0) && (codSubOs != null && codSubOs > 0)) {
                subdivisaoOSProdLinhaProd = serviceSubdivisaoOSProdLinhaProdImpl.getSubDivOsProducao(codOs, codSubOs, gradeCor);
                preencherOsSubOs();
            } else if (codOs == null && codSubOs == null) {
                subdivisaoOSProdLinhaProd = (SubdivisaoOSProdLinhaProd) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd(),
                        Arrays.asList(new BaseFilter[] {new BaseFilter("gradeCor", EnumConstantsCriteria.EQUAL, cmbGradeCor.getSelectedItem())}));
                preencherOsSubOs();
            }
        } else {
            // Without a grade, the link and OS fields are cleared before the error, so no stale
            // SubOS remains linked.
            limparOsSubOs();
            DialogsHelper.showError("Informe primeiro o Produto e a Grade Cor!");
        }
    }

    /**
     * Shows the linked subdivision: the OS code, the subdivision's order number as SubOS, and its
     * description. A null link goes to limparOsSubOs instead.
     */
    private void preencherOsSubOs() {
        if (subdivisaoOSProdLinhaProd != null) {
            txtCodOs.setLong(subdivisaoOSProdLinhaProd.getOrdemServicoProdLinhaProd().getCodigo());
            txtCodSubOs.setShort(subdivisaoOSProdLinhaProd.getNrOrdem());
            txtDescricaoOsSubOs.setText(subdivisaoOSProdLinhaProd.getDescricao());
        } else {
            limparOsSubOs();
        }
    }

    /**
     * Clears the link and its three display fields together so they always agree.
     */
    private void limparOsSubOs() {
        // Nulling the field here makes validation reject the record until a new SubOS is found.
        subdivisaoOSProdLinhaProd = null;
        txtCodOs.clear();
        txtCodSubOs.clear();
        txtDescricaoOsSubOs.clear();
    }

    /**
     * Derives weight as quantity times the product's unit weight and writes it to the read-only
     * weight field.
     */
    private void calcularPeso() {
        // Runs only with a product and a positive quantity, otherwise the previous weight stays.
        // Quantity 12 with unit weight 0.25 gives 3.0.
        if (pnlProduto.getCurrentObject() != null && txtQuantidade.getDouble() != null && txtQuantidade.getDouble() > 0) {
            txtPeso.setDouble(txtQuantidade.getDouble() * ((Produto) pnlProduto.getCurrentObject()).getPesoUnitario());
        }
    }

    /**
     * Prefills from the selected collaborator's last pre-event; with no collaborator selected,
     * nothing happens.
     */
    private void buscarUltimoRegistroColaborador() {
        if (pnlColaborador.getCurrentObject() != null) {
            // The service returns that collaborator's last pre-event, or null when none exists.
            PreEventoOsLinhaProducao preEventoOsLinhaProducao = servicePreEventoOsLinhaProducaoImpl.getUltimoPreEventoColaborador((Colaborador) pnlColaborador.getCurrentObject());
            preencherUltimoRegistroColaborador(preEventoOsLinhaProducao);
        }
    }

    /**
     * Copies only the stock centre, cost centre, shift and event type; product, grade and SubOS
     * are left for the user.
     */
    private void preencherUltimoRegistroColaborador(PreEventoOsLinhaProducao preEventoOsLinhaProducao) {
        if (preEventoOsLinhaProducao != null) {
            pnlCentroEstoque.setAndShowCurrentObject(preEventoOsLinhaProducao.getCentroEstoque());
            pnlCentroCusto.setAndShowCurrentObject(preEventoOsLinhaProducao.getCentroCusto());
            pnlTurnoTrabalho.setAndShowCurrentObject(preEventoOsLinhaProducao.getTurnoTrabalho());
            cmbTipoEvento.setSelectedItem(preEventoOsLinhaProducao.getTipoEvento());
        }
    }

    /**
     * Opens the record finder and adds a child row for each chosen pre-event that is not already
     * in the table and not referenced by any saved child row.
     */
    private void pesquisarOutrosPreEventoOsLinhaProducao() {
        try {
            List<PreEventoOsLinhaProducao> listPreEventoOsLinhaProducao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPreEventoOsLinhaProducao());
            for (PreEventoOsLinhaProducao e : listPreEventoOsLinhaProducao) {
                Boolean b = true;
                // Scans every table row for each candidate; b turns false on the first match and
                // stays false.
                for (OutrosPreEventoOsLProd o : (List<OutrosPreEventoOsLProd>) (List) tblOutrosPreEventoOsLinhaProducao.getObjects()) {
                    if (o.getPreEventoOsLinhaProdOut().equals(e)) {
                        b = false;
                    }
                }
                // Both conditions must hold. Because && stops at a false b, the database check
                // runs only for candidates not already in the table.
                if (b && verificarExisteAmbTrabOutroRegistro(e)) {
                    OutrosPreEventoOsLProd p = new OutrosPreEventoOsLProd();
                    p.setPreEventoOsLinhaProdOut(e);
                    tblOutrosPreEventoOsLinhaProducao.addRow(p);
                }
            }
        } catch (ExceptionService ex) {
            // A failure partway through keeps the rows added so far, logs the error and shows a
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar se existe Outro Pré Evento OS Linha Produção!");
        }
    }
    
    /**
     * Returns true when no saved OutrosPreEventoOsLProd row points to e as its other pre-event,
     * meaning e can still be linked; an empty result list means it is free.
     */
    private Boolean verificarExisteAmbTrabOutroRegistro(PreEventoOsLinhaProducao e) throws ExceptionService {
        // Fetches the rows whose preEventoOsLinhaProdOut equals e, ordered by identificador; only
        // whether the list is empty matters.
        List list = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOutrosPreEventoOsLProd(), "preEventoOsLinhaProdOut", e, 0, "identificador", true);
        return list.isEmpty();
    }

    /**
     * Prepares a copy by changing the given instance in place and returning it. The id and barcode
     * are cleared so it saves as a new record, and every date is reset to now; all other fields,
     * including the SubOS and child rows, are kept.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService{
        ((PreEventoOsLinhaProducao) toClone).setCodigoBarras(null);
        ((PreEventoOsLinhaProducao) toClone).setIdentificador(null);
        ((PreEventoOsLinhaProducao) toClone).setDataCadastro(new Date());
        ((PreEventoOsLinhaProducao) toClone).setDataInicio(new Date());
        ((PreEventoOsLinhaProducao) toClone).setDataFinal(new Date());
        ((PreEventoOsLinhaProducao) toClone).setDataEvento(new Date());
        return toClone;
    }
    
}
