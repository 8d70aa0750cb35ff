/*
 * Shows a board of customer contact records ("atendimentos"), grouped in one table with a flat
 * list of every record in a second tab. Pressing Carregar reads the sector, user, status,
 * forecast-date mode, dates and the optional client filters, then asks
 * ServiceRelPessoaContatoImpl.getAtendimentosMural for the groups. It fills the grouped table, the
 * count label and the general table, and can add each client's current version to the detail rows.
 * Selecting a group shows its records in the detail table. Selecting a record shows its subject
 * and then loads its logs and attachments; a double-click hands it to the RelPessoaContatoFrame
 * given through the setter. preClearScreen and posClearScreen must be called in that order,
 * because they share three fields to keep rows, selection and sector across a screen clear.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.StatusRelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtend;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtendDetail;
import com.touchcomp.basementorservice.service.impl.logatualizacaoversaocli.ServiceLogAtualizacaoVersaoCliImpl;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaContatoImpl;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.TDate;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.arquivamentodoc.PanelArquivamentoDocFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralGeralRelPessoaContDetailColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralGeralRelPessoaContDetailTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralRelPessoaContColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralRelPessoaContDetailColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralRelPessoaContDetailTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.MuralRelPessoaContTableModel;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.ProcedenciaSolicitacaoContatoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

/**
 * Implements AfterShow so the combo boxes can be filled once the panel is shown. It implements
 * ItemListener to react to sector changes and EntityChangedListener to narrow the user search when
 * a client is picked.
 */
public class MuralRelPessoaContatoFrame extends JPanel implements AfterShow, ItemListener, EntityChangedListener {

    /**
     * Rows of tblMural captured by preClearScreen and put back by posClearScreen; it stays null
     * until preClearScreen has run at least once.
     */
    private List dataTemp;
    /**
     * Row index tblMural reported as selected when preClearScreen ran; posClearScreen selects that
     * same single row again.
     */
    private int selectionTemp;
    /**
     * Sector that was selected in cmbSetorUsuarioMural when preClearScreen ran; restoring it in
     * posClearScreen also reloads the user combo through itemStateChanged.
     */
    private SetorUsuario setorTemp;
    private static final TLogger logger = TLogger.get(MuralRelPessoaContatoFrame.class);
    /**
     * Frame that receives the full record on a double-click in the detail table; it is only
     * assigned through setPnlRelPessoaContatoFrame. If it was never set, the call in
     * abrirAtendimento throws inside its try and the user sees the generic load error.
     */
    private RelPessoaContatoFrame pnlRelPessoaContatoFrame;

    /**
     * initComponents must run first, because initFields configures, replaces models on and adds
     * listeners to the components it creates.
     */
    public MuralRelPessoaContatoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlMural.setDontController();
        // Both combos only get their DAOs here; their items are read from the database later by
        // updateComboBox in afterShow.
        cmbSetorUsuarioMural.setCoreBaseDAO(DAOFactory.getInstance().getDAOSetorUsuario());
        cmbStatus.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusRelPessoaContato());

        // Each item event from the sector combo reaches itemStateChanged, which rebuilds
        // cmbUsuario with that sector's active users.
        cmbSetorUsuarioMural.addItemListener(this);
        // Replaces the placeholder DefaultTableModel that initComponents installed, so the grouped
        // table holds GenericMapValues rows with the mural columns.
        tblMural.setModel(new MuralRelPessoaContTableModel(null));
        tblMural.setColumnModel(new MuralRelPessoaContColumnModel());
        tblMural.setReadWrite();
        // Keeps the detail table in step with the grouped table. Each selection change copies the
        // selected group's ATENDIMENTOS_DETALHADOS list into tblDetalhesMural, and clearing the
        // selection empties it.
        tblMural.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject yields null when no row is selected, which is what sends
                // control to the clear branch below.
                GenericMapValues<GenMapMuralAtend> sel = (GenericMapValues) tblMural.getSelectedObject();
                if (sel != null) {
                    tblDetalhesMural.addRows(sel.getList(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS), false);
                } else {
                    tblDetalhesMural.clear();
                }
            }
        });
        // Registers pnlPrevisoes with rdbMuralTodos through addComponentToControlVisibility. This
        // fits the load step, which forces the "Não filtrar" date mode whenever "Em atraso" is
        // chosen.
        rdbMuralTodos.addComponentToControlVisibility(pnlPrevisoes);

        // The detail table also swaps its placeholder model. Its rows are
        // GenericMapValues<GenMapMuralAtendDetail>, which the renderer from createTable reads by
        // key.
        tblDetalhesMural.setModel(new MuralRelPessoaContDetailTableModel(null));
        tblDetalhesMural.setColumnModel(new MuralRelPessoaContDetailColumnModel());
        tblDetalhesMural.setReadWrite();
        // Selecting a detail row shows its description at once in the Assunto tab. It then calls
        // showDetalhes with the row's record id, which fills the Detalhes log text and the Anexos
        // panel later on the event thread.
        tblDetalhesMural.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                GenericMapValues<GenMapMuralAtendDetail> sel = (GenericMapValues) tblDetalhesMural.getSelectedObject();
                if (sel != null) {
                    txtDetalhes.setText(sel.getString(GenMapMuralAtendDetail.DESC_ATENDIMENTO));
                    showDetalhes(sel.getLong(GenMapMuralAtendDetail.ID_ATENDIMENTO));
                } else {
                    txtDetalhes.clear();
                }
            }
        });
        // The general table gets its own model and columns but no selection listener, so selecting
        // a row there changes none of the detail tabs.
        tblDetalhesMuralGeral.setModel(new MuralGeralRelPessoaContDetailTableModel(null));
        tblDetalhesMuralGeral.setColumnModel(new MuralGeralRelPessoaContDetailColumnModel());
        tblDetalhesMuralGeral.setReadWrite();

        // Each checkbox is registered with its search panel. Independently of that, the load step
        // discards the panel's current object whenever the matching checkbox is unticked.
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente);
        chcFiltrarUsuario.addComponentToControlVisibility(pnlUsuario);

        // Picking a client in pnlCliente calls objectFindChanged, which narrows the client-user
        // search in pnlUsuario to that client.
        pnlCliente.addEntityChangedListener(this);

        // Starts pnlUsuario with no client filter; objectFindChanged swaps this DAO setup each
        // time the client changes.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas());
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getClienteContatoSistemasDAO());

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoAtendimento = new ContatoButtonGroup();
        // Button group for the three forecast-date modes that the load step turns into tipoData 0,
        // 1 or 2.
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlMural = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        rdbMuralAtraso = new ContatoRadioButton();
        rdbMuralTodos = new ContatoRadioButton();
        chcExibirVersaoAtualCliente = new ContatoCheckBox();
        lblAtendimentos = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCarregarMural = new ContatoButton();
        pnlPrevisoes = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbDataPrevisao = new ContatoRadioButton();
        rdbDataPrevisaoInterna = new ContatoRadioButton();
        rdbDataPrevisaoNaoFiltrar = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        txtDataInicial = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTimeTextField();
        contatoPanel5 = new ContatoPanel();
        lblSetor1 = new ContatoLabel();
        cmbSetorUsuarioMural = new MentorComboBox();
        lblSetor = new ContatoLabel();
        cmbUsuario = new MentorComboBox();
        cmbStatus = new MentorComboBox();
        lblSetor2 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        chcFiltrarUsuario = new ContatoCheckBox();
        pnlUsuario = new SearchEntityFrame();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new SearchEntityFrame();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel14 = new ContatoPanel();
        jScrollPane19 = new JScrollPane();
        // Built by createTableMural so the delay column can be colored per row.
        tblMural = createTableMural();
        contatoPanel15 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel19 = new ContatoPanel();
        jScrollPane17 = new JScrollPane();
        // Built by createTable so the forecast, priority and version columns can be colored per
        // row.
        tblDetalhesMural = createTable();
        contatoPanel20 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane24 = new JScrollPane();
        txtDetalhes = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtLogs = new ContatoTextArea();
        pnlAnexos = new PanelArquivamentoDocFrame();
        contatoPanel7 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // A plain ContatoTable with no custom renderer, so the general list shows no row colors.
        tblDetalhesMuralGeral = new ContatoTable();

        setLayout(new GridBagLayout());

        groupTipoAtendimento.add(rdbMuralAtraso);
        // "Em atraso" is the default mode, so a first load without changes asks the service for
        // StatusAtendimento.EM_ATRASO.
        rdbMuralAtraso.setSelected(true);
        rdbMuralAtraso.setText("Em atraso");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel16.add(rdbMuralAtraso, gridBagConstraints);

        groupTipoAtendimento.add(rdbMuralTodos);
        rdbMuralTodos.setText("Todos Abertos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel16.add(rdbMuralTodos, gridBagConstraints);

        chcExibirVersaoAtualCliente.setText("Carregar Versão atual do cliente(mais lento)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel16.add(chcExibirVersaoAtualCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlMural.add(contatoPanel16, gridBagConstraints);

        lblAtendimentos.setText("Atendimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        pnlMural.add(lblAtendimentos, gridBagConstraints);

        btnCarregarMural.setText("Carregar");
        btnCarregarMural.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarMuralActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        contatoPanel1.add(btnCarregarMural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        pnlMural.add(contatoPanel1, gridBagConstraints);

        pnlPrevisoes.setBorder(BorderFactory.createTitledBorder("Previsões"));

        contatoButtonGroup1.add(rdbDataPrevisao);
        rdbDataPrevisao.setText("Filtrar Previsão");
        contatoPanel3.add(rdbDataPrevisao, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataPrevisaoInterna);
        rdbDataPrevisaoInterna.setText("Filtrar Previsão Interna");
        contatoPanel3.add(rdbDataPrevisaoInterna, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataPrevisaoNaoFiltrar);
        // "Não filtrar" is the default date mode, which gives tipoData 0 in the load step.
        rdbDataPrevisaoNaoFiltrar.setSelected(true);
        rdbDataPrevisaoNaoFiltrar.setText("Não filtrar");
        contatoPanel3.add(rdbDataPrevisaoNaoFiltrar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlPrevisoes.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlPrevisoes.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        pnlMural.add(pnlPrevisoes, gridBagConstraints);

        lblSetor1.setText("Setor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        contatoPanel5.add(lblSetor1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel5.add(cmbSetorUsuarioMural, gridBagConstraints);

        lblSetor.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        contatoPanel5.add(lblSetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel5.add(cmbUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel5.add(cmbStatus, gridBagConstraints);

        lblSetor2.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        contatoPanel5.add(lblSetor2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        pnlMural.add(contatoPanel5, gridBagConstraints);

        chcFiltrarUsuario.setText("Filtrar Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel6.add(chcFiltrarUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel6.add(pnlUsuario, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel6.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        pnlMural.add(contatoPanel6, gridBagConstraints);

        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder model only; initFields replaces it with MuralRelPessoaContTableModel right
        // after this method returns.
        tblMural.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane19.setViewportView(tblMural);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane19, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel14);

        contatoSplitPane2.setDividerLocation(250);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblDetalhesMural.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Mouse clicks on the detail table go to tblDetalhesMuralMouseClicked, which tells
        // double-clicks from right-clicks.
        tblDetalhesMural.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblDetalhesMuralMouseClicked(evt);
            }
        });
        jScrollPane17.setViewportView(tblDetalhesMural);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(jScrollPane17, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel19);

        // Read-only; its text is set by the detail selection listener from DESC_ATENDIMENTO.
        txtDetalhes.setEditable(false);
        txtDetalhes.setColumns(20);
        txtDetalhes.setLineWrap(true);
        txtDetalhes.setRows(5);
        txtDetalhes.setWrapStyleWord(true);
        jScrollPane24.setViewportView(txtDetalhes);

        contatoTabbedPane1.addTab("Assunto", jScrollPane24);

        // Read-only; showDetalhes replaces its whole text with the formatted log history of the
        // selected record.
        txtLogs.setEditable(false);
        txtLogs.setColumns(20);
        txtLogs.setRows(5);
        jScrollPane1.setViewportView(txtLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Detalhes", contatoPanel2);

        // pnlAnexos is rebuilt for each selected record by showDetalhes through buildPanel.
        contatoTabbedPane1.addTab("Anexos", pnlAnexos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel15);

        // First tab: groups on top, and below them the records of the selected group with their
        // subject, logs and attachments.
        contatoTabbedPane2.addTab("Atendimentos por Procedência", contatoSplitPane1);

        tblDetalhesMuralGeral.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblDetalhesMuralGeral);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(jScrollPane2, gridBagConstraints);

        // Second tab: every record of every loaded group in one flat list, filled at the end of
        // each load.
        contatoTabbedPane2.addTab("Atendimentos em Geral", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMural.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlMural, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Event adapter only; the work is done in the no-argument overload, which queues the load on
     * the event thread.
     */
    private void btnCarregarMuralActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarMuralActionPerformed
        btnCarregarMuralActionPerformed();
    }//GEN-LAST:event_btnCarregarMuralActionPerformed

    /**
     * The double-click test comes first, so a double-click with any button opens the record. Only
     * a single right-click (BUTTON3) reaches showPopupAcoes.
     */
    private void tblDetalhesMuralMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblDetalhesMuralMouseClicked
        if (evt.getClickCount() == 2) {
            abrirAtendimento(evt);
        } else if (evt.getButton() == MouseEvent.BUTTON3) {
            showPopupAcoes(evt);
        }
    }//GEN-LAST:event_tblDetalhesMuralMouseClicked

    /**
     * Must be called before the screen is cleared, since it snapshots the rows, the selected row
     * and the sector that posClearScreen puts back.
     */
    public void preClearScreen() {
        dataTemp = tblMural.getObjects();
        selectionTemp = tblMural.getSelectedRow();
        setorTemp = (SetorUsuario) cmbSetorUsuarioMural.getSelectedItem();
    }

    /**
     * Restores the snapshot taken by preClearScreen: it selects the saved row index, re-adds the
     * saved rows and then reselects the saved sector. Calling it without an earlier preClearScreen
     * passes a null list and a zero index.
     */
    public void posClearScreen() {
        tblMural.setSelectRows(selectionTemp, selectionTemp);
        tblMural.addRows(dataTemp, false);
        cmbSetorUsuarioMural.setSelectedItem(setorTemp);
    }

    /**
     * Reloads the sector and status combos from the database each time the panel is shown. It
     * clears the status selection, so a later load sends a null status, and preselects the logged
     * user's sector, which also fills cmbUsuario through itemStateChanged.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbSetorUsuarioMural.updateComboBox();
            cmbStatus.updateComboBox();
            cmbStatus.setSelectedIndex(-1);
            cmbSetorUsuarioMural.setSelectedItem(StaticObjects.getUsuario().getSetorUsuario());
        } catch (ExceptionService ex) {
            Logger.getLogger(ProcedenciaSolicitacaoContatoFrame.class.getName()).log(Level.SEVERE, null, ex);
            // Either service failure is logged and turned into a FrameDependenceException, which
            // is the only checked exception afterShow may throw.
            throw new FrameDependenceException("Erro ao pesquisar os setores usuarios.");
        } catch (ExceptionNotFound ex) {
            Logger.getLogger(ProcedenciaSolicitacaoContatoFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new FrameDependenceException("Nenhum setor usuario encontrado.");
        }
    }

    /**
     * Builds a Runnable and hands it to SwingUtilities.invokeLater. The whole query and all
     * component reads and writes run on the event dispatch thread after the click handler has
     * returned.
     */
    private synchronized void btnCarregarMuralActionPerformed() {
        Runnable mr = new Runnable() {

            @Override
            public void run() {
                try {
                    SetorUsuario setor = (SetorUsuario) cmbSetorUsuarioMural.getSelectedItem();
                    // "Em atraso" never uses the forecast-date filter: the date mode is forced to
                    // "Não filtrar" before tipoData is derived below, so tipoData stays 0.
                    if (rdbMuralAtraso.isSelected()) {
                        rdbDataPrevisaoNaoFiltrar.setSelected(true);
                    }
                    // tipoData is 0 for no date filter, 1 for "Filtrar Previsão" and 2 for
                    // "Filtrar Previsão Interna". The button group allows only one selection, so
                    // at most one of the two checks below fires; for example, choosing the
                    // internal forecast yields 2.
                    Short tipoData = 0;
                    if (rdbDataPrevisao.isSelected()) {
                        tipoData = 1;
                    }
                    if (rdbDataPrevisaoInterna.isSelected()) {
                        tipoData = 2;
                    }
                    StatusRelPessoaContato status = (StatusRelPessoaContato) cmbStatus.getSelectedItem();
                    // Both search panels are read here, but the checkbox tests further down drop
                    // these values when filtering by client or user is off.
                    ClienteContSistemas cliente = (ClienteContSistemas) pnlCliente.getCurrentObject();
                    UsuarioClienteContSistemas usuario = (UsuarioClienteContSistemas) pnlUsuario.getCurrentObject();
                    ServiceRelPessoaContatoImpl service = (ServiceRelPessoaContatoImpl) ConfApplicationContext.getBean(ServiceRelPessoaContatoImpl.class);
                    ServiceRelPessoaContatoImpl.StatusAtendimento stat = ServiceRelPessoaContatoImpl.StatusAtendimento.EM_ATRASO;
                    if (rdbMuralTodos.isSelected()) {
                        stat = ServiceRelPessoaContatoImpl.StatusAtendimento.TODOS_ABERTO;
                    }
                    // An unticked "Filtrar Cliente" sends a null client even if pnlCliente still
                    // shows one; the same holds for the client user below.
                    if (!chcFiltrarCliente.isSelected()) {
                        cliente = null;
                    }
                    if (!chcFiltrarUsuario.isSelected()) {
                        usuario = null;
                    }
                    // Null when no user is chosen, which is the state loadUsers leaves the combo
                    // in after each sector change.
                    Usuario user = (Usuario) cmbUsuario.getSelectedItem();
                    // For the client-user filter only the linked person is sent, or null when that
                    // filter is off.
                    List<GenericMapValues<GenMapMuralAtend>> values = service.getAtendimentosMural(stat, setor, user, tipoData, txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), cliente, usuario != null ? usuario.getPessoa() : null, status);
                    // Replaces the grouped rows with the new result.
                    // btnCarregarInfoVersaoClienteActionPerformed reads tblMural, so it has to run
                    // after this line.
                    tblMural.addRows(values, false);

                    // Sums NR_ATENDIMENTOS over all groups; for example, groups holding 3, 5 and 2
                    // records give "Atendimentos Carregados: 10". The value is unboxed to int in
                    // mapToInt, so a group without it ends in the catch below.
                    int count = values.stream().
                            mapToInt(i -> i.getInteger(GenMapMuralAtend.NR_ATENDIMENTOS)).
                            sum();
                    lblAtendimentos.setText("Atendimentos Carregados: " + count);

                    // Flattens the detail lists of all groups in result order, so the general tab
                    // lists every record of the grouped tab.
                    List lista = new ArrayList();
                    for (GenericMapValues<GenMapMuralAtend> value : values) {
                        lista.addAll(value.getList(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS));
                    }
                    // The version lookup is optional because it issues one service call per
                    // distinct client within each group.
                    if (chcExibirVersaoAtualCliente.isSelected()) {
                        btnCarregarInfoVersaoClienteActionPerformed();
                    }
                    tblDetalhesMuralGeral.addRows(lista, false);
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showError("Erro ao pesquisar os atendimentos.");
                }
            }
        };
        SwingUtilities.invokeLater(mr);
    }

    /**
     * Runs only on a double-click, which tblDetalhesMuralMouseClicked has already checked.
     */
    private void abrirAtendimento(MouseEvent e) {
        if (e.getClickCount() < 2) {
            return;
        }
        try {
            // With no row selected, sel is null and reading its id throws; the catch then shows
            // the load error.
            GenericMapValues<GenMapMuralAtendDetail> sel = (GenericMapValues) tblDetalhesMural.getSelectedObject();
            // Reloads the full record by its id, since the table row only carries map values, and
            // passes it to the frame with false as the second argument.
            RelPessoaContato vo = (RelPessoaContato) ((ServiceRelPessoaContatoImpl) ConfApplicationContext.getBean(ServiceRelPessoaContatoImpl.class)).get(sel.getLong(GenMapMuralAtendDetail.ID_ATENDIMENTO));
            if (vo != null) {
                pnlRelPessoaContatoFrame.setObjectToScreen(vo, false);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o relacionamento.");
        }
    }

    public RelPessoaContatoFrame getPnlRelPessoaContatoFrame() {
        return pnlRelPessoaContatoFrame;
    }

    /**
     * Must be called before any double-click in the detail table, or abrirAtendimento has no frame
     * to show the record in.
     */
    public void setPnlRelPessoaContatoFrame(RelPessoaContatoFrame pnlRelPessoaContatoFrame) {
        this.pnlRelPessoaContatoFrame = pnlRelPessoaContatoFrame;
    }

    /**
     * Only events from the sector combo are handled. There is no state-change filter, so every
     * item event it fires rebuilds the user list.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbSetorUsuarioMural)) {
            loadUsers();
        }
    }

    /**
     * A null sector empties the user combo. Otherwise the combo gets that sector's active users
     * with nothing selected, so the user filter starts as null.
     */
    private void loadUsers() {
        SetorUsuario s = (SetorUsuario) cmbSetorUsuarioMural.getSelectedItem();
        if (s == null) {
            cmbUsuario.clearData();
            return;
        }
        cmbUsuario.setModel(new DefaultComboBoxModel<>(
                ((ServiceUsuarioImpl) ConfApplicationContext.getBean(ServiceUsuarioImpl.class)).
                getUsuariosAtivosBySetor(s).toArray()));
        cmbUsuario.getComboBox().setSelectedIndex(-1);
    }

    /**
     * Adds each client's latest version description and code to the detail rows of every group in
     * tblMural, then repaints the detail table. The code is what the renderer from createTable
     * compares with VERSAO_PREVISTA_ATEND_CODIGO to color column 10.
     */
    private void btnCarregarInfoVersaoClienteActionPerformed() {
        List<GenericMapValues<GenMapMuralAtend>> values = tblMural.getObjects();
        for (GenericMapValues<GenMapMuralAtend> value : values) {
            List<GenericMapValues<GenMapMuralAtendDetail>> detalhes = value.getList(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS);
            ServiceLogAtualizacaoVersaoCliImpl service = (ServiceLogAtualizacaoVersaoCliImpl) Context.get(ServiceLogAtualizacaoVersaoCliImpl.class);
            // The cache is new for each group, so it only saves lookups within one group. For
            // example, clients 10, 10, 12, 10 in one group cost two service calls. A client whose
            // lookup returned null is asked again on its next row, since cache.get cannot tell a
            // stored null from a missing key.
            Map<Long, LogAtualizacaoVersaoCli> cache = new HashMap<>();
            for (GenericMapValues<GenMapMuralAtendDetail> dd : detalhes) {
                Long idCli = dd.getLong(GenMapMuralAtendDetail.ID_CLIENTE);
                LogAtualizacaoVersaoCli l = cache.get(idCli);
                if (l == null) {
                    l = service.findUltimoLogAtualizacaoByIdCliente(idCli);
                    cache.put(idCli, l);
                }
                // Rows of clients without a log keep no version values, and their version cell
                // keeps the default background.
                if (l != null) {
                    dd.addValue(GenMapMuralAtendDetail.VERSAO_ATUAL_CLIENTE, l.getVersaoMentor().getDescricao());
                    dd.addValue(GenMapMuralAtendDetail.VERSAO_ATUAL_CLIENTE_CODIGO, l.getVersaoMentor().getCodigo());
                }
            }
        }
        // Repaint makes the renderer re-read the version values just written into the row maps.
        tblDetalhesMural.repaint();
    }

    /**
     * Detail table whose renderer colors three columns from the row's map. It leaves selected rows
     * and rows without an object with the renderer's own colors.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model row so that, with sorting, the colors come
                // from the record actually shown in that row.
                int aux = super.convertRowIndexToModel(row);
                GenericMapValues<GenMapMuralAtendDetail> vo = (GenericMapValues) getObject(aux);
                // Compares the view row with the table's selected rows, so selected rows keep
                // their selection highlight.
                if (isLineSelected(row)) {
                    return comp;
                }
                if (vo == null) {
                    return comp;
                }
                // Forecast color: a missing or past internal forecast gets Color.RED. Otherwise a
                // day difference over 360 gets one decoded color and over 180 another, and
                // anything else keeps the background; for example, a reported 200 days matches the
                // 180 branch and 400 matches the 360 branch first.
                Color dataPrevColor = comp.getBackground();
                Date dataPrev = vo.getDate(GenMapMuralAtendDetail.DATA_PREVISAO_INTERNA);
                if (dataPrev == null || dataPrev.before(DateUtil.getCurrentDate())) {
                    dataPrevColor = Color.RED;
                } else if (TDate.difBetweenDatesInDays(new Date(), dataPrev) > 360) {
                    dataPrevColor = Color.decode("#ff0000");
                } else if (TDate.difBetweenDatesInDays(new Date(), dataPrev) > 180) {
                    dataPrevColor = Color.decode("#ff8080");
                }
                // The forecast color is applied only at column index 12, although it is computed
                // for every cell.
                if (column == 12) {
                    comp.setBackground(dataPrevColor);
                }

                // Priority color: null or 2, 3 and 4 each map to their own decoded color, and any
                // other value keeps the background. For example, priority 3 tints column index 14
                // with the second color.
                Long idPrioridade = vo.getLong(GenMapMuralAtendDetail.PRIORIDADE);
                Color prioridadeColor = comp.getBackground();
                if (idPrioridade == null || idPrioridade == 2) {
                    prioridadeColor = Color.decode("#ffcccc");
                } else if (idPrioridade == null || idPrioridade == 3) {
                    prioridadeColor = Color.decode("#ff8080");
                } else if (idPrioridade == null || idPrioridade == 4) {
                    prioridadeColor = Color.decode("#ff0000");
                }
                if (column == 14) {
                    comp.setBackground(prioridadeColor);
                }

                // Version color needs both codes. A current code at or above the planned one gets
                // the first color and a lower one the second; for example, current 150 against
                // planned 148 takes the first. The current code is written by
                // btnCarregarInfoVersaoClienteActionPerformed.
                Color versaoColor = comp.getBackground();
                Long codigoVersaoAtual = vo.getLong(GenMapMuralAtendDetail.VERSAO_ATUAL_CLIENTE_CODIGO);
                Long codigoVersaoPrevista = vo.getLong(GenMapMuralAtendDetail.VERSAO_PREVISTA_ATEND_CODIGO);
                if (ToolMethods.isWithData(codigoVersaoAtual) && ToolMethods.isWithData(codigoVersaoPrevista) && codigoVersaoAtual >= codigoVersaoPrevista) {
                    versaoColor = Color.decode("#a7cca4");
                } else if (ToolMethods.isWithData(codigoVersaoAtual) && ToolMethods.isWithData(codigoVersaoPrevista) && codigoVersaoAtual < codigoVersaoPrevista) {
                    versaoColor = Color.decode("#ffac55");
                }
                if (column == 10) {
                    comp.setBackground(versaoColor);
                }

                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblDetalhesMural.getSelectedRows().length; i++) {
                    if (tblDetalhesMural.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Grouped table whose renderer colors only column index 3 from the group's MAIOR_TEMPO_ATRASO
     * value; selected rows and rows without an object keep the renderer's own colors.
     */
    private ContatoTable createTableMural() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = super.convertRowIndexToModel(row);
                GenericMapValues<GenMapMuralAtend> vo = (GenericMapValues) getObject(aux);
                if (isLineSelected(row)) {
                    return comp;
                }
                if (vo == null) {
                    return comp;
                }
                Color prioridadeColor = comp.getBackground();
                // A null delay takes the first branch, and the short-circuit in that test keeps
                // the later comparisons from unboxing null. Values 1 to 4 take the first two
                // branches, 5 and above the third, and zero or negative keep the background; for
                // example, 3 lands in the second branch.
                Long tempoAtraso = vo.getLong(GenMapMuralAtend.MAIOR_TEMPO_ATRASO);
                if (tempoAtraso == null || (tempoAtraso > 0 && tempoAtraso <= 2)) {
                    prioridadeColor = Color.decode("#ff8080");
                } else if (tempoAtraso > 2 && tempoAtraso <= 4) {
                    prioridadeColor = Color.decode("#ff8080");
                } else if (tempoAtraso >= 5) {
                    prioridadeColor = Color.decode("#ff0000");
                }
                if (column == 3) {
                    comp.setBackground(prioridadeColor);
                }
                return comp;
            }

            // Same selected-row check as the detail table, but against tblMural's selection.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblMural.getSelectedRows().length; i++) {
                    if (tblMural.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    // <editor-fold defaultstate="collapsed" desc="POPUPACTIONS">
    private void showPopupAcoes(MouseEvent evt) {

    }

    // </editor-fold>  
    // <editor-fold defaultstate="collapsed" desc="DETALHES MURAL">
    private void showDetalhes(final Long idProto) {
        // Runs on the event thread after showDetalhes returns, so the placeholder text set below
        // is visible until this replaces it.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                // Loads the record by id, rebuilds the attachments tab for it under the menu node
                // of RelPessoaContatoFrame, then formats its scheduling logs.
                RelPessoaContato r = (RelPessoaContato) ((ServiceRelPessoaContatoImpl) Context.get(ServiceRelPessoaContatoImpl.class)).get(idProto);
                pnlAnexos.buildPanel(r, MenuDispatcher.getNodoGrupo(RelPessoaContatoFrame.class).getNodo());

                // Each log entry becomes one block: date, " por ", user and a colon on one line,
                // then the optional customer and internal observations, then a dashed separator. A
                // log with neither observation produces only the header line and the separator.
                StringBuilder sb = new StringBuilder();
                for (RelPessoaContatoLog ag : r.getAgendamentos()) {
                    sb.append(ToolDate.dateToStr(ag.getDataAgendamento()));
                    sb.append(" por ");
                    sb.append(ag.getUsuarioAgendamento());
                    sb.append(":");
                    sb.append("\n");
                    // An observation block is only added when TMethods.isStrWithData accepts the
                    // text, so empty observations add no heading.
                    if (TMethods.isStrWithData(ag.getObservacao())) {
                        sb.append("Observação Cliente:");
                        sb.append("\n");
                        sb.append(ag.getObservacao());
                        sb.append(":");
                        sb.append("\n");
                    }

                    if (TMethods.isStrWithData(ag.getObservacaoInterna())) {
                        sb.append("Observação Interna:");
                        sb.append("\n");
                        sb.append(ag.getObservacaoInterna());
                        sb.append(":");
                        sb.append("\n");
                    }
                    sb.append("--------------------------------------------");
                    sb.append("\n");
                }
                txtLogs.setText(sb.toString());
            }
        };
        // invokeLater only queues the Runnable, so the "Carregando" text set next is written first
        // and then overwritten by the formatted logs.
        SwingUtilities.invokeLater(r);
        txtLogs.setText("Carregando detalhes...");
    }
    // </editor-fold>  

    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Keeps the client-user search in step with the chosen client. A client limits pnlUsuario to
     * users whose clienteContSistemas equals it, and clearing the client restores the unfiltered
     * search.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (change != null) {
            pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas(), TMethods.toList(new BaseFilter("clienteContSistemas", EnumConstantsCriteria.EQUAL, change)));
        } else {
            pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCarregarMural;
    private ContatoCheckBox chcExibirVersaoAtualCliente;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarUsuario;
    /**
     * Sector filter for the load; its item events drive loadUsers, and its value is saved and
     * restored by preClearScreen and posClearScreen.
     */
    private MentorComboBox cmbSetorUsuarioMural;
    private MentorComboBox cmbStatus;
    /**
     * Users of the selected sector, filled only by loadUsers; its selection is sent as the user
     * filter, or null when nothing is selected.
     */
    private MentorComboBox cmbUsuario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoAtendimento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane19;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane24;
    private ContatoLabel lblAtendimentos;
    private ContatoLabel lblSetor;
    private ContatoLabel lblSetor1;
    private ContatoLabel lblSetor2;
    /**
     * Attachments tab, rebuilt by showDetalhes for each selected detail record.
     */
    private PanelArquivamentoDocFrame pnlAnexos;
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlMural;
    private ContatoPanel pnlPrevisoes;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDataPrevisao;
    private ContatoRadioButton rdbDataPrevisaoInterna;
    private ContatoRadioButton rdbDataPrevisaoNaoFiltrar;
    private ContatoRadioButton rdbMuralAtraso;
    private ContatoRadioButton rdbMuralTodos;
    /**
     * Records of the selected group; a double-click opens a record and a selection loads its
     * subject, logs and attachments.
     */
    private ContatoTable tblDetalhesMural;
    /**
     * Flat list of all records from the last load, filled at the end of the load Runnable.
     */
    private ContatoTable tblDetalhesMuralGeral;
    /**
     * Grouped result of the last load; its selection drives tblDetalhesMural, and
     * btnCarregarInfoVersaoClienteActionPerformed reads its rows.
     */
    private ContatoTable tblMural;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextArea txtDetalhes;
    /**
     * Log history of the selected record, written by showDetalhes.
     */
    private ContatoTextArea txtLogs;
    // End of variables declaration//GEN-END:variables

}
