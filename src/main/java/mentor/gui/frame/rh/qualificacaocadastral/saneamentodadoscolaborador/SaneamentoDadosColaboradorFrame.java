/*
 * Builds and saves an eSocial cleanup (saneamento) record for the logged company, from three
 * sources: collaborators found by event type or by a free search, rescissions, and no-bond
 * terminations. Each candidate is first checked against earlier cleanup items. Collaborators and
 * rescissions are then validated by CompSaneamentoColaborador, and the returned occurrence text is
 * stored as producao and sets liberado to 0 or 1. Items sit in one of three tables, and selecting
 * a row shows its producao in a read-only area. On save, only rows without occurrences are
 * gathered, checked and handed to the service, and the returned record is shown again.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaboradorLiberados;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.saneamentocolaborador.CompSaneamentoColaborador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemRecisaoSaneamentoDadosColaboradorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemRecisaoSaneamentoDadosColaboradorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemSaneamentoDadosColaboradorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemSaneamentoDadosColaboradorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemTerminoSemVinculoColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemTerminoSemVinculoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class SaneamentoDadosColaboradorFrame extends BasePanel implements EntityChangedListener {

    /**
     * Popup field that both popup builders test for null; each builder only creates and shows a
     * local menu.
     */
    private JPopupMenu menu = null;
    /**
     * Created lazily by getMenuIrParaColaborador and then reused, so its action listener is
     * attached once.
     */
    private ContatoMenuItem menuIrColaborador = null;
    private ContatoMenuItem menuIrColaboradorRevalidado = null;
    /**
     * Update timestamp of the loaded record. currentObjectToScreen sets it, screenToCurrentObject
     * copies it into the new value object, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(SaneamentoDadosColaboradorFrame.class);

    /**
     * Variaveis da Tela Auto Gerada
     */
    private ContatoButton btnCarregarColaborador;
    /**
     * Sits on the Desligamento tab and opens the rescission search, not a collaborator load.
     */
    private ContatoButton btnCarregarColaborador1;
    private ContatoButton btnPersonalizarPesquisa;
    private ContatoButton btnPesquisarTermino;
    private ContatoComboBox cmbTipoEvento;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblTipoColaborador;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTabbedPane pnlDados;
    private ContatoPanel pnlItemSaneamentoLiberado;
    private ContatoPanel pnlRecisao;
    private ContatoPanel pnlTerminoTSV;
    /**
     * Worker items, meaning items with neither a rescission nor a termination; initTable replaces
     * its placeholder model with ItemSaneamentoDadosColaboradorTableModel.
     */
    private ContatoTable tblItemSaneamento;
    private ContatoTable tblRecisaoSaneamento;
    private ContatoTable tblTerminoTSV;
    /**
     * Shows the producao text of the row selected in any of the three tables; it is read-only and
     * changes only through the selection listeners and tab switches.
     */
    private ContatoTextArea txtObservacaoItens;

    /**
     * Creates new form
     */
    public SaneamentoDadosColaboradorFrame() {
        // Order matters: initComponents must first create the widgets with placeholder models, and
        // only then can the init methods swap in the real table models and listeners; initFields
        // needs txtObservacaoItens to exist already.
        initComponents();
        initTable();
        initTableRecisao();
        initFields();
        initTableTerminoTSV();
    }

    private void initComponents() {

        // The layout puts the header in row 0, the event-type label and combo in rows 3 and 4, and
        // the tabbed pane in row 5 across columns 0 to 11. The observation area also sits in row
        // 5, starting at column 12.
        pnlCabecalho = new ContatoCabecalhoPadrao();
        jScrollPane5 = new JScrollPane();
        txtObservacaoItens = new ContatoTextArea();
        pnlDados = new ContatoTabbedPane();
        pnlItemSaneamentoLiberado = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblItemSaneamento = new ContatoTable();
        btnCarregarColaborador = new ContatoButton();
        btnPersonalizarPesquisa = new ContatoButton();
        pnlRecisao = new ContatoPanel();
        btnCarregarColaborador1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblRecisaoSaneamento = new ContatoTable();
        pnlTerminoTSV = new ContatoPanel();
        btnPesquisarTermino = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblTerminoTSV = new ContatoTable();
        cmbTipoEvento = new ContatoComboBox();
        lblTipoColaborador = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        jScrollPane5.setMaximumSize(new Dimension(600, 200));
        jScrollPane5.setMinimumSize(new Dimension(600, 200));
        jScrollPane5.setPreferredSize(new Dimension(600, 200));
        txtObservacaoItens.setColumns(20);
        txtObservacaoItens.setRows(5);
        jScrollPane5.setViewportView(txtObservacaoItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(30, 5, 0, 0);
        add(jScrollPane5, gridBagConstraints);

        // Switching tabs empties the observation area, so it never keeps the occurrences of a row
        // that belongs to another tab.
        pnlDados.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                pnlDadosStateChanged(evt);
            }
        });

        jScrollPane6.setMaximumSize(new Dimension(550, 32767));
        jScrollPane6.setMinimumSize(new Dimension(550, 27));
        jScrollPane6.setPreferredSize(new Dimension(550, 275));

        // Four-column placeholder only; initTable installs the real model right after
        // construction.
        tblItemSaneamento.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane6.setViewportView(tblItemSaneamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemSaneamentoLiberado.add(jScrollPane6, gridBagConstraints);

        btnCarregarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarColaborador.setText("Carregar Colaboradores");
        btnCarregarColaborador.setMaximumSize(new Dimension(200, 27));
        btnCarregarColaborador.setMinimumSize(new Dimension(200, 27));
        btnCarregarColaborador.setPreferredSize(new Dimension(200, 27));
        btnCarregarColaborador.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCarregarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlItemSaneamentoLiberado.add(btnCarregarColaborador, gridBagConstraints);

        btnPersonalizarPesquisa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPersonalizarPesquisa.setText("PersonalizarPesquisa");
        btnPersonalizarPesquisa.setMaximumSize(new Dimension(200, 27));
        btnPersonalizarPesquisa.setMinimumSize(new Dimension(200, 27));
        btnPersonalizarPesquisa.setPreferredSize(new Dimension(200, 27));
        btnPersonalizarPesquisa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlItemSaneamentoLiberado.add(btnPersonalizarPesquisa, gridBagConstraints);

        // Construction adds the tabs in this order: Trabalhadores, Desligamento, Termino TSV.
        // habilitarPainel later removes and reinserts them according to the chosen event type.
        pnlDados.addTab("Trabalhadores", pnlItemSaneamentoLiberado);

        btnCarregarColaborador1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregarColaborador1.setText("Pesquisar Rescisoes");
        btnCarregarColaborador1.setMaximumSize(new Dimension(200, 27));
        btnCarregarColaborador1.setMinimumSize(new Dimension(200, 27));
        btnCarregarColaborador1.setPreferredSize(new Dimension(200, 27));
        btnCarregarColaborador1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCarregarColaborador1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRecisao.add(btnCarregarColaborador1, gridBagConstraints);

        jScrollPane7.setMaximumSize(new Dimension(550, 32767));
        jScrollPane7.setMinimumSize(new Dimension(550, 27));
        jScrollPane7.setPreferredSize(new Dimension(550, 275));

        // Placeholder that initTableRecisao replaces with the rescission table model.
        tblRecisaoSaneamento.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane7.setViewportView(tblRecisaoSaneamento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRecisao.add(jScrollPane7, gridBagConstraints);

        pnlDados.addTab("Desligamento", pnlRecisao);

        btnPesquisarTermino.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTermino.setText("Pesquisar Termino");
        btnPesquisarTermino.setMaximumSize(new Dimension(200, 27));
        btnPesquisarTermino.setMinimumSize(new Dimension(200, 27));
        btnPesquisarTermino.setPreferredSize(new Dimension(200, 27));
        btnPesquisarTermino.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTerminoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlTerminoTSV.add(btnPesquisarTermino, gridBagConstraints);

        jScrollPane8.setMaximumSize(new Dimension(550, 32767));
        jScrollPane8.setMinimumSize(new Dimension(550, 27));
        jScrollPane8.setPreferredSize(new Dimension(550, 275));

        // Placeholder that initTableTerminoTSV replaces with the no-bond termination table model.
        tblTerminoTSV.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane8.setViewportView(tblTerminoTSV);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlTerminoTSV.add(jScrollPane8, gridBagConstraints);

        pnlDados.addTab("Termino TSV", pnlTerminoTSV);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDados, gridBagConstraints);

        cmbTipoEvento.setMinimumSize(new Dimension(550, 25));
        cmbTipoEvento.setPreferredSize(new Dimension(550, 25));
        // JComboBox fires item events both for the deselected and for the newly selected entry, so
        // habilitarPainel can run twice for one user change; each run rebuilds the tabs from the
        // current selection.
        cmbTipoEvento.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoEvento, gridBagConstraints);

        lblTipoColaborador.setText("Tipo de Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoColaborador, gridBagConstraints);
    }

    private void btnCarregarColaboradorActionPerformed(ActionEvent evt) {

        carregarColaborador();
    }

    /**
     * Tied to the tab change listener; it keeps the observation text in step with the visible
     * table.
     */
    private void pnlDadosStateChanged(ChangeEvent evt) {

        txtObservacaoItens.clear();
    }

    private void btnPersonalizarPesquisaActionPerformed(ActionEvent evt) {

        personalizarPesquisa();
    }

    private void btnCarregarColaborador1ActionPerformed(ActionEvent evt) {

        buscarRescisoes();
    }

    /**
     * Any change of event type rebuilds the visible tabs through habilitarPainel.
     */
    private void cmbTipoEventoItemStateChanged(ItemEvent evt) {

        habilitarPainel();
    }

    private void btnPesquisarTerminoActionPerformed(ActionEvent evt) {

        buscarTermino();
    }

    /**
     * Loads the header and the stored event type. Each item goes to the table of its kind, and
     * dataAtualizacao is kept so the next save sends it back.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            SaneamentoDadosColaborador vo = (SaneamentoDadosColaborador) currentObject;
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            List<ItemSaneamentoDadosColaborador> trabalhadores = new ArrayList<ItemSaneamentoDadosColaborador>();
            List<ItemSaneamentoDadosColaborador> recisoes = new ArrayList<ItemSaneamentoDadosColaborador>();
            List<ItemSaneamentoDadosColaborador> terminos = new ArrayList<ItemSaneamentoDadosColaborador>();
            if (vo.getItemSaneamento() != null) {
                for (Object obj : vo.getItemSaneamento()) {
                    ItemSaneamentoDadosColaborador item = (ItemSaneamentoDadosColaborador) obj;
                    // The tests run in this order, so an item holding both a rescission and a
                    // termination goes to the rescission table. An item with neither is treated as
                    // a worker item.
                    if (item.getRecisao() != null) {
                        recisoes.add(item);
                    } else if (item.getTermino() != null) {
                        terminos.add(item);
                    } else {
                        trabalhadores.add(item);
                    }
                }
            }
            // Passes false, as the event-type search does; personalizarPesquisa and buscarTermino
            // pass true instead.
            tblItemSaneamento.addRows(trabalhadores, false);
            tblRecisaoSaneamento.addRows(recisoes, false);
            tblTerminoTSV.addRows(terminos, false);
            dataAtualizacao = vo.getDataAtualizacao();
            // When the stored type differs from the current selection, this fires the combo's item
            // listener, so the visible tab follows the saved event type.
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // Always builds a fresh value object instead of editing currentObject. Its identity comes
        // from the header identificador and the kept dataAtualizacao.
        SaneamentoDadosColaborador vo = new SaneamentoDadosColaborador();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        // Only rows without occurrence text end up in the list, and each of them is linked back to
        // this new vo.
        vo.setItemSaneamento(getItensSaneamento(vo));
        // May be null when nothing is selected; isValidBeforeSave rejects that case.
        vo.setTipoEvento((TipoEventoEsocial) cmbTipoEvento.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {

        return CoreDAOFactory.getInstance().getDAOSaneamentoDadosEsocial();
    }

    @Override
    public void getFirstFocus() {

        cmbTipoEvento.requestFocus();
    }

    @Override
    public void clearScreen() {

        // Reset before the superclass clears the rest. Otherwise the next screenToCurrentObject
        // would copy the previous record's timestamp.
        dataAtualizacao = null;
        // All three tables are emptied here, unlike newAction, which only clears two of them.
        tblItemSaneamento.clearTable();
        tblTerminoTSV.clearTable();
        tblRecisaoSaneamento.clearTable();
        super.clearScreen();
    }

    /**
     * Runs the search inside ThreadExecuteWithWait with a wait message. The collaborator service
     * "findColaboradorPorTipoColaborador" gets the event type, the logged company and null dates.
     * A non-empty result is filtered and validated, sorted with problem rows first and put in the
     * worker table. An empty result empties the table and informs the user. An ExceptionService is
     * shown and logged, not rethrown.
     */
    private void findColaboradoresByTipoColaborador(final TipoEventoEsocial tipoEvento) {

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {

                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("tipoEvento", tipoEvento);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // Both dates are explicitly null; this screen never picks a period.
                    r.setAttribute("dataInicial", null);
                    r.setAttribute("dataFinal", null);

                    List<Colaborador> colaboradores = (List<Colaborador>) ServiceFactory.getServiceColaborador().execute(r, "findColaboradorPorTipoColaborador");
                    if (colaboradores != null && !colaboradores.isEmpty()) {

                        // Collaborators already cleaned up are dropped here, and one dialog
                        // appears for each of them.
                        List<ItemSaneamentoDadosColaborador> itemSaneamento = getItensSanetamentoEsocial(colaboradores);
                        tblItemSaneamento.addRows(ordenarListaItensByLiberacao(itemSaneamento), false);
                    } else {
                        // An empty result also wipes rows left from a previous search, so the
                        // table never shows results for another event type.
                        tblItemSaneamento.clearTable();
                        DialogsHelper.showInfo("Nenhum Colaborador cadastrado com este Tipo de Colaborador!");
                    }

                } catch (ExceptionService ex) {
                    DialogsHelper.showInfo("Erro ao carregar Colaboradores por Tipo de Colaborador!" + ex.getMessage());
                    logger.error(ex.getMessage(), ex);
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Carregando Colaboradores...!");
    }

    private void initFields() {

        // The user never types in this area; only the selection listeners write to it.
        txtObservacaoItens.setReadOnly();
    }

    /**
     * Keeps only collaborators that colaboradorNaoSaneado accepts, then picks the validator by
     * collaborator type. EMPREGADO and MENOR_APRENDIZ use isValidRegistroEventoS2200.
     * SOCIO_DIRETOR, ESTAGIARIO, AUTONOMO and AUTONOMO_FRETE use isValidRegistroEventoS2300. Any
     * other type gets no item. ExceptionService from the lookups propagates to the caller.
     */
    private List<ItemSaneamentoDadosColaborador> getItensSanetamentoEsocial(List<Colaborador> colaboradores) throws ExceptionService {

        List<ItemSaneamentoDadosColaborador> list = new ArrayList<ItemSaneamentoDadosColaborador>();
        String ocorrencias;
        ItemSaneamentoDadosColaborador i;

        for (Colaborador c : colaboradores) {

            // This lookup runs one query per collaborator and may open an info dialog for each one
            // skipped.
            if (this.colaboradorNaoSaneado(c)) {

                // Requires tipoColaborador and its identificador on every collaborator, since
                // equals is called on them directly.
                if (c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                        || c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {

                    // The component comes from the Spring context on each call; its return value
                    // is the occurrence text for the S-2200 rules.
                    ocorrencias = ((CompSaneamentoColaborador) Context.get(CompSaneamentoColaborador.class)).isValidRegistroEventoS2200(c);

                    i = new ItemSaneamentoDadosColaborador();
                    i.setColaborador(c);
                    i.setProducao(ocorrencias);
                    // Example: text "x" sets liberado to 0, while null or "" sets it to 1. The
                    // text itself stays in producao for display and filtering.
                    if ((ocorrencias != null) && !(ocorrencias.isEmpty())) {
                        i.setLiberado((short) 0);
                    } else {
                        i.setLiberado((short) 1);
                    }
                    list.add(i);
                } else if (c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())
                        || c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())
                        || c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())
                        || c.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {

                    // Same pattern as the S-2200 branch, but with the S-2300 validation for
                    // collaborators without an employment bond.
                    ocorrencias = ((CompSaneamentoColaborador) Context.get(CompSaneamentoColaborador.class)).isValidRegistroEventoS2300(c);

                    i = new ItemSaneamentoDadosColaborador();
                    i.setColaborador(c);
                    i.setProducao(ocorrencias);
                    if ((ocorrencias != null) && !(ocorrencias.isEmpty())) {
                        i.setLiberado((short) 0);
                    } else {
                        i.setLiberado((short) 1);
                    }
                    list.add(i);
                }
            }
        }

        return list;
    }

    /**
     * Walks the worker, rescission and termination tables in that order and keeps only items whose
     * producao is null or empty. It sets the parent on each kept item, which changes the objects
     * shown in the tables. Example: three worker rows, one with occurrence text, give two items.
     * Termination rows built by buscarTermino never get producao, so each of them is kept.
     */
    private List getItensSaneamento(SaneamentoDadosColaborador vo) {

        ItemSaneamentoDadosColaborador item;
        List<ItemSaneamentoDadosColaborador> aux = new ArrayList<ItemSaneamentoDadosColaborador>();

        for (Object obj : tblItemSaneamento.getObjects()) {

            item = (ItemSaneamentoDadosColaborador) obj;
            if ((item.getProducao() == null) || (item.getProducao().isEmpty())) {

                // Links the child to the parent built in screenToCurrentObject, so the save
                // carries the relation in both directions.
                item.setSaneamentoDadosColaborador(vo);

                aux.add(item);
            }
        }

        for (Object obj : tblRecisaoSaneamento.getObjects()) {

            item = (ItemSaneamentoDadosColaborador) obj;
            if ((item.getProducao() == null) || (item.getProducao().isEmpty())) {

                item.setSaneamentoDadosColaborador(vo);

                aux.add(item);
            }
        }

        for (Object obj : tblTerminoTSV.getObjects()) {

            item = (ItemSaneamentoDadosColaborador) obj;
            if ((item.getProducao() == null) || (item.getProducao().isEmpty())) {

                item.setSaneamentoDadosColaborador(vo);

                aux.add(item);
            }
        }

        return aux;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {

        // The cast expects the finder to deliver a TipoEventoEsocial; a null change is ignored.
        final TipoEventoEsocial tipoEvento = (TipoEventoEsocial) change;

        if (tipoEvento != null) {
            findColaboradoresByTipoColaborador(tipoEvento);
        }
    }

    /**
     * Installs the worker model and columns, a selection listener that copies producao into the
     * observation area, and the popup trigger. Both mousePressed and mouseReleased are checked
     * because isPopupTrigger becomes true on a different event depending on the platform.
     */
    private void initTable() {

        tblItemSaneamento.setModel(new ItemSaneamentoDadosColaboradorTableModel(new ArrayList()));
        tblItemSaneamento.setColumnModel(new ItemSaneamentoDadosColaboradorColumnModel());

        tblItemSaneamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lse) {
                ItemSaneamentoDadosColaborador item = (ItemSaneamentoDadosColaborador) tblItemSaneamento.getSelectedObject();

                // With no row selected, the item is null and the observation text is left as it
                // was.
                if (item != null) {
                    if ((item.getProducao() != null) && !(item.getProducao().isEmpty())) {
                        txtObservacaoItens.setText(item.getProducao());
                    } else {
                        txtObservacaoItens.clear();
                    }
                }
            }
        });

        tblItemSaneamento.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuColaborador(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuColaborador(e);
                }
            }
        });

        // Leaves the worker table editable; the rescission and termination tables are set up the
        // same way.
        tblItemSaneamento.setReadWrite();
    }

    /**
     * Returns a ContatoTable whose renderer paints unselected rows with non-empty producao in red.
     * isLineSelected reads the selected rows of tblItemSaneamento.
     */
    private ContatoTable createTable() {

        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                ItemSaneamentoDadosColaborador i;

                // The view row is mapped to the model row so the color follows the right item
                // after sorting or filtering.
                int aux = convertRowIndexToModel(row);

                i = (ItemSaneamentoDadosColaborador) getObject(aux);
                if ((i != null) && (!isLineSelected(row))) {
                    if ((i.getProducao() != null) && !i.getProducao().isEmpty()) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {

                for (int i = 0; i < tblItemSaneamento.getSelectedRows().length; i++) {
                    if (tblItemSaneamento.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * When the menu field is null, this shows a new local popup with the "Ir para Colaborador"
     * item at the click position; it returns the field.
     */
    private JPopupMenu getPopupMenuColaborador(MouseEvent evt) {

        if (menu == null) {

            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaColaborador());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * Same pattern as getPopupMenuColaborador, using the revalidated-collaborator item.
     */
    private JPopupMenu getPopupMenuColaboradorRevalidado(MouseEvent evt) {

        if (menu == null) {

            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaColaboradorRevalidado());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMenuIrParaColaborador() {

        if (menuIrColaborador == null) {
            menuIrColaborador = new ContatoMenuItem();
            menuIrColaborador.setText("Ir para Colaborador");
            menuIrColaborador.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    irParaColaborador();
                }
            });
        }
        return menuIrColaborador;
    }

    /**
     * Built once and reused; its action listener has an empty body.
     */
    private ContatoMenuItem getMenuIrParaColaboradorRevalidado() {

        if (menuIrColaboradorRevalidado == null) {
            menuIrColaboradorRevalidado = new ContatoMenuItem();
            menuIrColaboradorRevalidado.setText("Ir para Colaborador");
            menuIrColaboradorRevalidado.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                }
            });
        }
        return menuIrColaboradorRevalidado;
    }

    /**
     * Gathers the collaborators of every selected worker row and opens ColaboradorFrame with that
     * list and state 0. With no selection it does nothing.
     */
    private void irParaColaborador() {

        List<Colaborador> aux = new ArrayList<Colaborador>();
        ItemSaneamentoDadosColaborador item;

        for (Object o : this.tblItemSaneamento.getSelectedObjects()) {
            item = (ItemSaneamentoDadosColaborador) o;
            aux.add(item.getColaborador());
        }

        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(ColaboradorFrame.class).setCurrentList(aux).setState(0));
        }

    }

    /**
     * Sorts the given list in place and returns that same list. Comparing n2 to n1 puts items with
     * occurrences first. Example: o1 without text and o2 with text gives TRUE.compareTo(FALSE) =
     * 1, so o1 goes after o2. Collections.sort is stable, so each group keeps its incoming order.
     */
    private List<ItemSaneamentoDadosColaborador> ordenarListaItensByLiberacao(List<ItemSaneamentoDadosColaborador> itens) {

        Collections.sort(itens, new Comparator<ItemSaneamentoDadosColaborador>() {

            @Override
            public int compare(ItemSaneamentoDadosColaborador o1, ItemSaneamentoDadosColaborador o2) {

                Boolean n1 = ((o1.getProducao() != null) && !o1.getProducao().isEmpty());
                Boolean n2 = ((o2.getProducao() != null) && !o2.getProducao().isEmpty());

                return n2.compareTo(n1);
            }
        });

        return itens;
    }

    /**
     * Same ordering as ordenarListaItensByLiberacao, applied to the released-item type.
     */
    private List<ItemSaneamentoDadosColaboradorLiberados> ordenarListaItensLiberadosByLiberacao(List<ItemSaneamentoDadosColaboradorLiberados> itens) {

        Collections.sort(itens, new Comparator<ItemSaneamentoDadosColaboradorLiberados>() {

            @Override
            public int compare(ItemSaneamentoDadosColaboradorLiberados o1, ItemSaneamentoDadosColaboradorLiberados o2) {

                Boolean n1 = ((o1.getProducao() != null) && !o1.getProducao().isEmpty());
                Boolean n2 = ((o2.getProducao() != null) && !o2.getProducao().isEmpty());

                return n2.compareTo(n1);
            }
        });

        return itens;
    }

    private void carregarColaborador() {

        // A search needs a selected event type; the message shown speaks of a collaborator type.
        if (cmbTipoEvento.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um Tipo de Colaborador");
            return;
        }

        TipoEventoEsocial vo = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
        findColaboradoresByTipoColaborador(vo);
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            Collection c = null;

            // Loads event types whose geradoSaneamento equals 1, with identificador passed as the
            // ordering field, and fills the combo with them.
            c = CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(), "geradoSaneamento", (short) 1, 0, "identificador", true);
            cmbTipoEvento.setModel(new DefaultComboBoxModel(c.toArray()));
            // A new DefaultComboBoxModel preselects its first element, so clearing the selection
            // fires the item listener and habilitarPainel runs with no event type.
            cmbTipoEvento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            // Logged and shown to the user; the FrameDependenceException declared by afterShow is
            // not raised here.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs on the value object built by screenToCurrentObject. It refuses the save when the item
     * lists hold no cleaned item, then requires an event type and moves focus to the combo when it
     * is missing.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;

        SaneamentoDadosColaborador vo = (SaneamentoDadosColaborador) currentObject;

        if (((vo.getItemSaneamento() == null) && (vo.getItemSaneamentoLiberados() == null))
                || (vo.getItemSaneamento().isEmpty() && vo.getItemSaneamentoLiberados().isEmpty())) {

            DialogsHelper.showInfo("Não é possivel salvar a operação pois nenhum dado saneado esta liberado!");
            return false;
        }

        // validateRequired decides whether the selected TipoEventoEsocial counts as given; that
        // result becomes the method's return value.
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Tipo de Evento!");
            cmbTipoEvento.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Sends the value object with the current user, the logged company and the RH company to
     * "salvarSaneamentoDadosColaborador". The returned object replaces currentObject and is shown
     * again, so the tables and dataAtualizacao reflect what the service returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        SaneamentoDadosColaborador vo = (SaneamentoDadosColaborador) currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", vo);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
        // An ExceptionService from the service propagates, and currentObject is left as it was.
        currentObject = CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "salvarSaneamentoDadosColaborador");

        callCurrentObjectToScreen();
    }

    /**
     * Lets the user pick collaborators in the generic finder, then runs the same filtering and
     * validation as the event-type search. Rows are added with the flag true. An empty or
     * cancelled search shows an error, and service failures are logged and shown.
     */
    private void personalizarPesquisa() {

        try {

            List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());

            if (colaboradores != null && !colaboradores.isEmpty()) {

                List<ItemSaneamentoDadosColaborador> itemSaneamento = getItensSanetamentoEsocial(colaboradores);
                tblItemSaneamento.addRows(ordenarListaItensByLiberacao(itemSaneamento), true);

            } else {
                DialogsHelper.showError("Nenhum Colaborador Encontrado.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the rescission finder and drops rescissions rejected by recisaoNaoSaneado. The rest
     * are validated with isValidRegistroEventoS2299, using the same liberado rule as
     * collaborators, and added with problem rows first. addRows is also called when the finder
     * returns nothing, with an empty list.
     */
    private void buscarRescisoes() {

        try {
            List objs = FinderFrame.find(DAOFactory.getInstance().getDAORecisaoNova());

            List<ItemSaneamentoDadosColaborador> lista = new ArrayList<>();
            ItemSaneamentoDadosColaborador i;

            if (objs != null && !objs.isEmpty()) {
                for (Object obj : objs) {
                    Recisao r = (Recisao) obj;

                    if (this.recisaoNaoSaneado(r)) {

                        // The occurrence text decides whether the rescission can be sent; it is
                        // also kept as producao so the row can show it.
                        String ocorrencias = ((CompSaneamentoColaborador) Context.get(CompSaneamentoColaborador.class)).isValidRegistroEventoS2299(r);

                        i = new ItemSaneamentoDadosColaborador();
                        i.setRecisao(r);
                        i.setProducao(ocorrencias);
                        if ((ocorrencias != null) && !(ocorrencias.isEmpty())) {
                            i.setLiberado((short) 0);
                        } else {
                            i.setLiberado((short) 1);
                        }
                        lista.add(i);
                    }
                }
            }

            tblRecisaoSaneamento.addRows(ordenarListaItensByLiberacao(lista), false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Leaves exactly one tab for the chosen event type: REGISTRO_2299 shows Desligamento,
     * REGISTRO_2399 shows Termino Sem Vinculo, and any other type shows Trabalhadores. With no
     * selection, criarPainel runs instead. Example: choosing the 2299 type removes every tab and
     * inserts only the rescission panel at index 0.
     */
    private void habilitarPainel() {

        if (cmbTipoEvento.getSelectedItem() == null) {
            criarPainel();
            return;
        }

        TipoEventoEsocial tp = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
        if (tp != null) {
            if (tp.getIdentificador().equals(ConstantsESocial.REGISTRO_2299)) {
                // removeAll drops every tab first, so panels hidden by a previous choice do not
                // stay visible.
                pnlDados.removeAll();
                pnlDados.insertTab("Desligamento", null, pnlRecisao, "Desligamento", 0);
            } else if (tp.getIdentificador().equals(ConstantsESocial.REGISTRO_2399)) {
                pnlDados.removeAll();
                pnlDados.insertTab("Termino Sem Vinculo", null, pnlTerminoTSV, "Termino Sem Vinculo", 0);
            } else {
                pnlDados.removeAll();
                pnlDados.insertTab("Trabalhadores", null, pnlItemSaneamentoLiberado, "Trabalhadores", 0);
            }
        } else {
            criarPainel();
        }
    }

    /**
     * Inserts Trabalhadores and Desligamento at indexes 0 and 1. The termination panel is not
     * inserted here, so after a removeAll it stays hidden until the 2399 type is chosen.
     */
    private void criarPainel() {

        pnlDados.insertTab("Trabalhadores", null, pnlItemSaneamentoLiberado, "Trabalhadores", 0);
        pnlDados.insertTab("Desligamento", null, pnlRecisao, "Desligamento", 1);
    }

    /**
     * Installs the rescission model and columns and the same producao selection listener as the
     * worker table; this table gets no popup menu.
     */
    private void initTableRecisao() {

        tblRecisaoSaneamento.setModel(new ItemRecisaoSaneamentoDadosColaboradorTableModel(new ArrayList()));
        tblRecisaoSaneamento.setColumnModel(new ItemRecisaoSaneamentoDadosColaboradorColumnModel());

        tblRecisaoSaneamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lse) {
                ItemSaneamentoDadosColaborador item = (ItemSaneamentoDadosColaborador) tblRecisaoSaneamento.getSelectedObject();

                if (item != null) {
                    if ((item.getProducao() != null) && !(item.getProducao().isEmpty())) {
                        txtObservacaoItens.setText(item.getProducao());
                    } else {
                        txtObservacaoItens.clear();
                    }
                }
            }
        });

        tblRecisaoSaneamento.setReadWrite();
    }

    /**
     * Looks up an earlier cleanup item for the collaborator as a unique result. The collaborator
     * counts as not cleaned when no item exists, or when one exists but the collaborator has no
     * pre-events. Otherwise it informs the user and returns false. Example: an existing item plus
     * a non-empty preEventosEsocial returns false.
     */
    private boolean colaboradorNaoSaneado(Colaborador c) throws ExceptionService {

        ItemSaneamentoDadosColaborador i = (ItemSaneamentoDadosColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOItemSaneamentoDados(), "colaborador", c, 0);
        if (i == null) {
            return true;
        } else if (!ToolMethods.isWithData(c.getPreEventosEsocial())) {
            return true;
        }

        DialogsHelper.showInfo("Colaborador já foi liberado para envio");
        return false;
    }

    /**
     * Rejects a complementary rescission (recisaoComplementar equal to 1) that has no
     * recisaoComplementarAc, before looking at earlier items. After that it applies the same rule
     * as for collaborators, using the rescission's pre-events. The lookup runs even when the
     * rescission is then rejected.
     */
    private boolean recisaoNaoSaneado(Recisao r) throws ExceptionService {

        ItemSaneamentoDadosColaborador i = (ItemSaneamentoDadosColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOItemSaneamentoDados(), "recisao", r, 0);

        // recisaoComplementar must not be null, since equals is called on it.
        if (r.getRecisaoComplementar().equals((short) 1) && r.getRecisaoComplementarAc() == null) {
            DialogsHelper.showInfo("Rescisão complementar não liberada para o envio ao eSocial");
            return false;
        }

        if (i == null) {
            return true;
        } else if (!ToolMethods.isWithData(r.getPreEventosEsocial())) {
            return true;
        }

        DialogsHelper.showInfo("Rescisao já foi liberada para envio");
        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {

        // Removing a cleanup record from this screen is refused; throwing is the only outcome.
        throw new ExceptionService("Operação não Permitida!");
    }

    @Override
    public void editAction() throws ExceptionService {

        // Editing is also refused, so a saved record can only be viewed and redisplayed.
        throw new ExceptionService("Operação não Permitida!");
    }

    @Override
    public void newAction() throws ExceptionService {

        // The superclass runs first, then the worker and rescission tables are emptied; the
        // termination table is not cleared here.
        super.newAction();
        tblItemSaneamento.clearTable();
        tblRecisaoSaneamento.clearTable();
    }

    /**
     * Opens the finder for no-bond terminations and keeps those not yet in an earlier cleanup
     * item. They are released directly with liberado 1 and no validation, so they carry no
     * producao. Rows are added only when the finder returns something, with the flag true.
     */
    private void buscarTermino() {

        try {
            List objs = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTerminoTrabalhadorSemVinculo());

            List<ItemSaneamentoDadosColaborador> lista = new ArrayList<>();
            ItemSaneamentoDadosColaborador i;

            if (objs != null && !objs.isEmpty()) {
                for (Object ob : objs) {
                    TerminoTrabalhadorSemVinculo t = (TerminoTrabalhadorSemVinculo) ob;

                    if (terminoTsvNaoSaneado(t)) {

                        i = new ItemSaneamentoDadosColaborador();
                        i.setLiberado((short) 1);
                        i.setTermino(t);
                        lista.add(i);
                    }
                }
                tblTerminoTSV.addRows(lista, true);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only the existence of an earlier item counts here; unlike collaborators and rescissions,
     * pre-events are not checked. An existing item shows an info dialog and returns false.
     */
    private boolean terminoTsvNaoSaneado(TerminoTrabalhadorSemVinculo t) throws ExceptionService {

        ItemSaneamentoDadosColaborador i = (ItemSaneamentoDadosColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOItemSaneamentoDados(), "termino", t, 0);

        if (i == null) {
            return true;
        }

        DialogsHelper.showInfo("Rescisao já foi liberada para envio");
        return false;
    }

    /**
     * Installs the termination model and columns and the same producao selection listener used by
     * the other two tables, then makes the table editable.
     */
    private void initTableTerminoTSV() {

        tblTerminoTSV.setModel(new ItemTerminoSemVinculoTableModel(new ArrayList()));
        tblTerminoTSV.setColumnModel(new ItemTerminoSemVinculoColumnModel());

        tblTerminoTSV.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lse) {
                ItemSaneamentoDadosColaborador item = (ItemSaneamentoDadosColaborador) tblTerminoTSV.getSelectedObject();

                if (item != null) {
                    if ((item.getProducao() != null) && !(item.getProducao().isEmpty())) {
                        txtObservacaoItens.setText(item.getProducao());
                    } else {
                        txtObservacaoItens.clear();
                    }
                }
            }
        });

        tblTerminoTSV.setReadWrite();
    }
}
