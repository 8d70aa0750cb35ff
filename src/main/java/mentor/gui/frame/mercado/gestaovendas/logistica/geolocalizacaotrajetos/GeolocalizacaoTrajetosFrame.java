/*
 * Builds a route-planning panel: the user fills an origin and a destination address, asks Google
 * Maps for a route, browses the steps of that route, and prints a report with chosen map images.
 * Each address combo holds GoogleAddress objects. Picking one copies its fields into the text
 * fields, and focus loss on the registered fields copies them back into the selected object.
 * Tracing a route runs in a MentorRunnable, reads the text fields, keeps the first route in
 * currentTrajetory and lists the steps of its first leg in the route table. Selecting a step,
 * changing a view option or releasing a slider starts a thread that fetches a static map, street
 * view or whole-route map; the shared imageRequest counter makes sure only the newest request
 * updates the image. The shown image can be named and added to the image table, and print then
 * sends the address fields, those images, the route summary and the step rows to a Jasper report.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleLtLn;
import com.touchcomp.basementortools.tools.googlelocations.model.GooglePointMap;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleRoute;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSlider;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.dadosendereco.endereco.PesquisaEnderecosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model.GoogleLocationColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model.GoogleLocationTableModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.ImagemMapaColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.ImagemMapaTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class GeolocalizacaoTrajetosFrame extends JPanel implements FocusListener, PrintReportListener {

    /**
     * Shared by all instances; CEP lookups, routing, image threads and printing log their failures
     * here before showing an error dialog.
     */
    protected static final TLogger logger = TLogger.get(GeolocalizacaoTrajetosFrame.class);
    /**
     * Set true by a press on the zoom slider and false again on release; no other code in this
     * class reads it.
     */
    private boolean flag_mouse_pressed;
    /**
     * First route returned by the most recent successful tracarRota, written from the routing
     * runnable and read by the full-map thread through the getter. It stays null until a route has
     * been traced, so asking for the full map before that throws inside the thread's try block,
     * and the error is logged and shown in a dialog.
     */
    private GoogleRoute currentTrajetory;
    /**
     * Bytes of the last image that showImage accepted. The add-image action does nothing while
     * this is null, so the image table only ever gets rows with real image bytes.
     */
    private byte[] currentImage;
    /**
     * Request counter for image loading. Each changeImage call increments it, each image thread
     * copies it when created, and showImage only accepts a result whose copy still matches.
     * Example: selecting step A makes it 1, selecting step B makes it 2. If A's thread finishes
     * after B's, its 1 no longer equals 2, so A's image is dropped and B's stays on screen.
     */
    private int imageRequest;

    public GeolocalizacaoTrajetosFrame() {
        // Widgets must exist before the following calls, since each of them reads or replaces
        // fields that initComponents creates.
        initComponents();
        // Swaps the placeholder table models for the route and image models, and hooks step
        // selection to changeImage, before any data arrives.
        initTable();
        putClientProperty("ACCESS", -10);
        // The status area only shows the summary written by showText, which print also sends to
        // the report as "resumo".
        txtStatus.setEditable(false);
        // Makes the single-step static map the default, so the first step selected in the route
        // table shows a map straight away.
        rdbMapa.setSelected(true);
        // Puts one placeholder address in each combo, so write-back from the text fields has a
        // selected object from the start.
        initValoresPadrao();
        initEvents();
        // Registers this panel so the print panel calls isValidBeforePrint and print on it.
        printReportPanel1.setListener(this);
        // Matches the description text given to the placeholder addresses created by
        // initValoresPadrao.
        txtDescricaoOrigem.setText("Em digitação");
        txtDescricaoDestino.setText("Em digitação");
    }

    /**
     * Builds the widget tree on one GridBagLayout. The tabs (origin, destination, print) sit in
     * column 0, row 6, with the status text below them and the route table at row 8 spanning both
     * columns. Column 1 holds the view options, the zoom slider, the street view slider and the
     * image label, which spans rows 6 and 7.
     */
    private void initComponents() {

        groupTipoVisualizacao = new contato.swing.ContatoButtonGroup();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnTracarRota = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblRota = new contato.swing.ContatoTable();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        cmbOrigem = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        btnNovaOrigem = new contato.swing.ContatoButton();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDescricaoOrigem = new contato.swing.ContatoTextField();
        contatoPanel12 = new contato.swing.ContatoPanel();
        txtPais = new contato.swing.ContatoTextField();
        lblPais2 = new contato.swing.ContatoLabel();
        txtCidade = new contato.swing.ContatoTextField();
        lblCidade4 = new contato.swing.ContatoLabel();
        lblUf2 = new contato.swing.ContatoLabel();
        txtUf = new contato.swing.ContatoTextField();
        lblNumero2 = new contato.swing.ContatoLabel();
        txtNumero = new contato.swing.ContatoTextField();
        lblCidade5 = new contato.swing.ContatoLabel();
        txtBairro = new contato.swing.ContatoTextField();
        btnPesquisar = new contato.swing.ContatoButton();
        txtEndereco = new contato.swing.ContatoTextField();
        lblEndereco2 = new contato.swing.ContatoLabel();
        txtCep = new contato.swing.ContatoMaskTextField();
        lblCep2 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        cmbDestino = new contato.swing.ContatoComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        btnNovaDestino = new contato.swing.ContatoButton();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDescricaoDestino = new contato.swing.ContatoTextField();
        contatoPanel6 = new contato.swing.ContatoPanel();
        txtPais1 = new contato.swing.ContatoTextField();
        lblPais1 = new contato.swing.ContatoLabel();
        txtCidade1 = new contato.swing.ContatoTextField();
        lblCidade1 = new contato.swing.ContatoLabel();
        lblUf1 = new contato.swing.ContatoLabel();
        txtUf1 = new contato.swing.ContatoTextField();
        lblNumero1 = new contato.swing.ContatoLabel();
        txtNumero1 = new contato.swing.ContatoTextField();
        lblCidade3 = new contato.swing.ContatoLabel();
        txtBairro1 = new contato.swing.ContatoTextField();
        btnPesquisar1 = new contato.swing.ContatoButton();
        txtEndereco1 = new contato.swing.ContatoTextField();
        lblEndereco1 = new contato.swing.ContatoLabel();
        txtCep1 = new contato.swing.ContatoMaskTextField();
        lblCep1 = new contato.swing.ContatoLabel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoPanel11 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblImagem = new contato.swing.ContatoTable();
        btnRemover = new contato.swing.ContatoButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        lblImagem = new contato.swing.ContatoLabel();
        sliderImage = new contato.swing.ContatoSlider();
        contatoPanel8 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtStatus = new contato.swing.ContatoTextArea();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbVisualizacao = new contato.swing.ContatoRadioButton();
        rdbMapa = new contato.swing.ContatoRadioButton();
        btnAdicionarImagem = new contato.swing.ContatoButton();
        rdbMapaCompleto = new contato.swing.ContatoRadioButton();
        sliderImageStreetView = new contato.swing.ContatoSlider();

        setLayout(new java.awt.GridBagLayout());

        btnTracarRota.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnTracarRota.setText("Traçar Rota");
        btnTracarRota.setMaximumSize(new java.awt.Dimension(111, 20));
        btnTracarRota.setMinimumSize(new java.awt.Dimension(111, 20));
        btnTracarRota.setPreferredSize(new java.awt.Dimension(111, 20));
        // The trace button only starts tracarRota; all routing work happens in the runnable that
        // method registers.
        btnTracarRota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTracarRotaActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnTracarRota, new java.awt.GridBagConstraints());

        // Placeholder 4x4 model; initTable replaces it with the route step model in the
        // constructor.
        tblRota.setModel(new javax.swing.table.DefaultTableModel(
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
        tblRota.setGridColor(new java.awt.Color(255, 255, 255));
        jScrollPane1.setViewportView(tblRota);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(600, 300));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(600, 300));

        // Responds to every item event, so one change of selection runs the field reload for both
        // the deselected and the selected event. Both runs read the combo's current selection, so
        // the fields end up showing the newly selected address.
        cmbOrigem.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbOrigemItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(cmbOrigem, gridBagConstraints);

        contatoLabel5.setText("Origem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        btnNovaOrigem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovaOrigem.setMaximumSize(new java.awt.Dimension(51, 20));
        btnNovaOrigem.setMinimumSize(new java.awt.Dimension(51, 20));
        btnNovaOrigem.setPreferredSize(new java.awt.Dimension(51, 20));
        // Adds a fresh placeholder address to the origin combo; see btnNovaOrigemActionPerformed
        // for what it does to the selection.
        btnNovaOrigem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovaOrigemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnNovaOrigem, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricaoOrigem, gridBagConstraints);

        contatoPanel12.setMinimumSize(new java.awt.Dimension(486, 120));
        contatoPanel12.setPreferredSize(new java.awt.Dimension(486, 120));

        txtPais.setToolTipText("País");
        txtPais.setMinimumSize(new java.awt.Dimension(406, 18));
        txtPais.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel12.add(txtPais, gridBagConstraints);

        lblPais2.setText("País");
        lblPais2.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel12.add(lblPais2, gridBagConstraints);

        txtCidade.setToolTipText("Cidade");
        txtCidade.setMinimumSize(new java.awt.Dimension(406, 18));
        txtCidade.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel12.add(txtCidade, gridBagConstraints);

        lblCidade4.setText("Cidade");
        lblCidade4.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCidade4, gridBagConstraints);

        lblUf2.setText("Unidade Federativa");
        lblUf2.setMinimumSize(new java.awt.Dimension(110, 14));
        lblUf2.setPreferredSize(new java.awt.Dimension(110, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(lblUf2, gridBagConstraints);

        txtUf.setToolTipText("Unidade Federativa");
        txtUf.setMinimumSize(new java.awt.Dimension(406, 18));
        txtUf.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(txtUf, gridBagConstraints);

        lblNumero2.setText("Número");
        lblNumero2.setPreferredSize(new java.awt.Dimension(37, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(lblNumero2, gridBagConstraints);

        txtNumero.setToolTipText("Número cadastrado no sistema");
        txtNumero.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNumero.setPreferredSize(new java.awt.Dimension(70, 18));
        txtNumero.putClientProperty("ACCESS", 1);
        // Caps the house number at 10 characters; the destination number field gets the same
        // limit.
        txtNumero.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel12.add(txtNumero, gridBagConstraints);

        lblCidade5.setText("Bairro");
        lblCidade5.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCidade5, gridBagConstraints);

        txtBairro.setToolTipText("Cidade");
        txtBairro.setMinimumSize(new java.awt.Dimension(406, 18));
        txtBairro.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel12.add(txtBairro, gridBagConstraints);

        // Opens the address search dialog and fills only city, state and country of the origin
        // from the chosen city.
        btnPesquisar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(109, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(109, 20));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 2);
        contatoPanel12.add(btnPesquisar, gridBagConstraints);

        txtEndereco.setToolTipText("Endereço cadastrado no sistema");
        txtEndereco.setMinimumSize(new java.awt.Dimension(270, 18));
        txtEndereco.setPreferredSize(new java.awt.Dimension(270, 18));
        txtEndereco.putClientProperty("ACCESS", 1);
        // Caps the street at 60 characters, as for the destination street field.
        txtEndereco.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel12.add(txtEndereco, gridBagConstraints);

        lblEndereco2.setText("Endereço");
        lblEndereco2.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel12.add(lblEndereco2, gridBagConstraints);

        txtCep.setMinimumSize(new java.awt.Dimension(130, 18));
        txtCep.setPreferredSize(new java.awt.Dimension(130, 18));
        txtCep.putClientProperty("ACCESS", 1);
        try {
            // Five digits, a hyphen and three digits. Because literal characters are kept in the
            // value, a complete CEP is 9 characters long, for example "12345-678".
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtCep.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // This call sets the document of the destination CEP field, not the origin one; the
        // destination block below sets the same 9-character document again.
        txtCep1.setDocument(new FixedLengthDocument(9));
        // On focus loss the origin CEP is looked up. The same field also gets this panel as a
        // focus listener in initEvents, so one focus loss runs both the lookup and the write-back
        // to the selected origin address.
        txtCep.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCepFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel12.add(txtCep, gridBagConstraints);

        lblCep2.setText("CEP");
        lblCep2.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel12.add(lblCep2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoPanel12, gridBagConstraints);

        // The destination tab below repeats the origin layout field for field, with the suffix 1
        // on every field name; putParams uses the same suffix convention for report keys.
        contatoTabbedPane1.addTab("Origem", contatoPanel3);

        cmbDestino.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDestinoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel2.add(cmbDestino, gridBagConstraints);

        contatoLabel1.setText("Destino");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        btnNovaDestino.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovaDestino.setMaximumSize(new java.awt.Dimension(51, 20));
        btnNovaDestino.setMinimumSize(new java.awt.Dimension(51, 20));
        btnNovaDestino.setPreferredSize(new java.awt.Dimension(51, 20));
        // Adds a fresh placeholder address to the destination combo without changing the current
        // selection.
        btnNovaDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovaDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnNovaDestino, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoDestino, gridBagConstraints);

        contatoPanel6.setMinimumSize(new java.awt.Dimension(486, 120));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(486, 120));

        txtPais1.setToolTipText("País");
        txtPais1.setMinimumSize(new java.awt.Dimension(406, 18));
        txtPais1.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtPais1, gridBagConstraints);

        lblPais1.setText("País");
        lblPais1.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblPais1, gridBagConstraints);

        txtCidade1.setToolTipText("Cidade");
        txtCidade1.setMinimumSize(new java.awt.Dimension(406, 18));
        txtCidade1.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtCidade1, gridBagConstraints);

        lblCidade1.setText("Cidade");
        lblCidade1.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblCidade1, gridBagConstraints);

        lblUf1.setText("Unidade Federativa");
        lblUf1.setMinimumSize(new java.awt.Dimension(110, 14));
        lblUf1.setPreferredSize(new java.awt.Dimension(110, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(lblUf1, gridBagConstraints);

        txtUf1.setToolTipText("Unidade Federativa");
        txtUf1.setMinimumSize(new java.awt.Dimension(406, 18));
        txtUf1.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtUf1, gridBagConstraints);

        lblNumero1.setText("Número");
        lblNumero1.setPreferredSize(new java.awt.Dimension(37, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(lblNumero1, gridBagConstraints);

        txtNumero1.setToolTipText("Número cadastrado no sistema");
        txtNumero1.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNumero1.setPreferredSize(new java.awt.Dimension(70, 18));
        txtNumero1.putClientProperty("ACCESS", 1);
        txtNumero1.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtNumero1, gridBagConstraints);

        lblCidade3.setText("Bairro");
        lblCidade3.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblCidade3, gridBagConstraints);

        txtBairro1.setToolTipText("Cidade");
        txtBairro1.setMinimumSize(new java.awt.Dimension(406, 18));
        txtBairro1.setPreferredSize(new java.awt.Dimension(406, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtBairro1, gridBagConstraints);

        btnPesquisar1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar1.setText("Pesquisar");
        btnPesquisar1.setMinimumSize(new java.awt.Dimension(109, 20));
        btnPesquisar1.setPreferredSize(new java.awt.Dimension(109, 20));
        btnPesquisar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 2);
        contatoPanel6.add(btnPesquisar1, gridBagConstraints);

        txtEndereco1.setToolTipText("Endereço cadastrado no sistema");
        txtEndereco1.setMinimumSize(new java.awt.Dimension(270, 18));
        txtEndereco1.setPreferredSize(new java.awt.Dimension(270, 18));
        txtEndereco1.putClientProperty("ACCESS", 1);
        txtEndereco1.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtEndereco1, gridBagConstraints);

        lblEndereco1.setText("Endereço");
        lblEndereco1.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(lblEndereco1, gridBagConstraints);

        txtCep1.setMinimumSize(new java.awt.Dimension(130, 18));
        txtCep1.setPreferredSize(new java.awt.Dimension(130, 18));
        txtCep1.putClientProperty("ACCESS", 1);
        try {
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtCep1.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // Nine characters is exactly the masked length: five digits, hyphen, three digits.
        txtCep1.setDocument(new FixedLengthDocument(9));
        // Focus loss on the destination CEP runs the destination lookup, alongside the panel-wide
        // focus listener added in initEvents.
        txtCep1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCep1FocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(txtCep1, gridBagConstraints);

        lblCep1.setText("CEP");
        lblCep1.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(lblCep1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Destino", contatoPanel2);

        contatoPanel10.add(contatoPanel11, new java.awt.GridBagConstraints());
        jScrollPane3.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(400, 100));

        // Placeholder model; initTable replaces it with the image model whose rows are the maps
        // built by the add-image action.
        tblImagem.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblImagem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel10.add(jScrollPane3, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 20));
        // Removes the selected rows from the image table, so those images are left out of the next
        // print.
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        // Supplies the closing text that print sends to the report under the key "FECHO".
        contatoPanel10.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(printReportPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Imprimir", contatoPanel10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoTabbedPane1, gridBagConstraints);

        lblImagem.setMinimumSize(new java.awt.Dimension(400, 400));
        lblImagem.setPreferredSize(new java.awt.Dimension(400, 400));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(lblImagem, gridBagConstraints);

        // Zoom range 1 to 21 for the static maps. The value is read when a map thread runs, not
        // when the thread is created.
        sliderImage.setMaximum(21);
        sliderImage.setMinimum(1);
        // The map is reloaded only on mouse release, so dragging the knob costs one request
        // instead of one per intermediate value; the change listener below is empty.
        sliderImage.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sliderImageMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                sliderImageMousePressed(evt);
            }
        });
        sliderImage.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderImageStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(sliderImage, gridBagConstraints);

        contatoPanel8.setMinimumSize(new java.awt.Dimension(100, 100));
        // With both scroll bars turned off, the status area shows only what fits in the pane's 540
        // by 140 preferred size.
        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane2.setMinimumSize(new java.awt.Dimension(540, 140));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(540, 140));

        // Same background as the panel, no border and word wrapping, so the route summary reads
        // like a block of plain text.
        txtStatus.setBackground(getBackground());
        txtStatus.setBorder(null);
        txtStatus.setColumns(300);
        txtStatus.setLineWrap(true);
        txtStatus.setRows(8);
        txtStatus.setWrapStyleWord(true);
        txtStatus.setFont(new java.awt.Font("Monospaced", 0, 14)); // NOI18N
        jScrollPane2.setViewportView(txtStatus);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // The three view options share one button group, so exactly one can be selected after the
        // constructor picks the map option; each of them reloads the image through changeImage.
        groupTipoVisualizacao.add(rdbVisualizacao);
        rdbVisualizacao.setText("Visualização");
        rdbVisualizacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVisualizacaoActionPerformed(evt);
            }
        });
        contatoPanel9.add(rdbVisualizacao, new java.awt.GridBagConstraints());

        groupTipoVisualizacao.add(rdbMapa);
        rdbMapa.setText("Mapa");
        rdbMapa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbMapaActionPerformed(evt);
            }
        });
        contatoPanel9.add(rdbMapa, new java.awt.GridBagConstraints());

        // Adds the image currently on screen, under a name the user types, as a row of the image
        // table used by the report.
        btnAdicionarImagem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionarImagem.setText("Adicionar imagem");
        btnAdicionarImagem.setMinimumSize(new java.awt.Dimension(140, 20));
        btnAdicionarImagem.setPreferredSize(new java.awt.Dimension(140, 20));
        btnAdicionarImagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        contatoPanel9.add(btnAdicionarImagem, gridBagConstraints);

        groupTipoVisualizacao.add(rdbMapaCompleto);
        rdbMapaCompleto.setText("Mapa Completo");
        rdbMapaCompleto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbMapaCompletoActionPerformed(evt);
            }
        });
        contatoPanel9.add(rdbMapaCompleto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        add(contatoPanel9, gridBagConstraints);

        // Range 1 to 360; the value is passed as the second argument of
        // ToolGoogleLocations.streetView when a street view thread runs.
        sliderImageStreetView.setMaximum(360);
        sliderImageStreetView.setMinimum(1);
        // Releasing this slider reloads the image as well. Its press handler is empty, so only the
        // zoom slider sets flag_mouse_pressed.
        sliderImageStreetView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sliderImageStreetViewMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                sliderImageStreetViewMousePressed(evt);
            }
        });
        sliderImageStreetView.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderImageStreetViewStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(sliderImageStreetView, gridBagConstraints);
    }

    /**
     * Looks up the destination address from the CEP typed in the destination tab.
     */
    private void txtCep1FocusLost(java.awt.event.FocusEvent evt) {
        lookupCepDestino();
    }

    private void btnPesquisar1ActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarDestinoActionPerformed();
    }

    /**
     * Traces the route from whatever is in the address text fields at this moment.
     */
    private void btnTracarRotaActionPerformed(java.awt.event.ActionEvent evt) {
        tracarRota();
    }

    /**
     * Left empty on purpose of the design above: reloading waits for mouse release, so keyboard
     * changes to the zoom slider do not refetch the map.
     */
    private void sliderImageStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    private void sliderImageMousePressed(java.awt.event.MouseEvent evt) {
        mousePressed();
    }

    /**
     * Reloads the image with the zoom value now set on the slider.
     */
    private void sliderImageMouseReleased(java.awt.event.MouseEvent evt) {
        mouseReleased();
    }

    /**
     * Switching to street view reloads the image for the currently selected step.
     */
    private void rdbVisualizacaoActionPerformed(java.awt.event.ActionEvent evt) {
        changeImage();
    }

    private void rdbMapaActionPerformed(java.awt.event.ActionEvent evt) {
        changeImage();
    }

    /**
     * Reloads the destination text fields from the address now selected in the combo.
     */
    private void cmbDestinoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbDestinoItemStateChanged();
    }

    private void btnNovaDestinoActionPerformed(java.awt.event.ActionEvent evt) {
        btnNovaDestinoActionPerformed();
    }

    /**
     * Deletes the selected rows straight from the table model; the removed images are not kept
     * anywhere else.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        tblImagem.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarImagemActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarImagemActionPerformed();
    }

    /**
     * Reloads the origin text fields from the address now selected in the combo.
     */
    private void cmbOrigemItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbOrigemItemStateChanged();
    }

    private void btnNovaOrigemActionPerformed(java.awt.event.ActionEvent evt) {
        btnNovaOrigemActionPerformed();
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarOrigemActionPerformed();
    }

    /**
     * Looks up the origin address from the CEP typed in the origin tab.
     */
    private void txtCepFocusLost(java.awt.event.FocusEvent evt) {
        lookupCepOrigem();
    }

    /**
     * Switching to the full map draws the whole current trajectory, whatever step is selected.
     */
    private void rdbMapaCompletoActionPerformed(java.awt.event.ActionEvent evt) {
        changeImage();
    }

    private void sliderImageStreetViewMouseReleased(java.awt.event.MouseEvent evt) {
        mouseReleased();
    }

    /**
     * Empty, so pressing this slider leaves flag_mouse_pressed unchanged.
     */
    private void sliderImageStreetViewMousePressed(java.awt.event.MouseEvent evt) {
    }

    /**
     * Empty; as with the zoom slider, the street view image is reloaded only on mouse release.
     */
    private void sliderImageStreetViewStateChanged(javax.swing.event.ChangeEvent evt) {
    }
    private ContatoButton btnAdicionarImagem;
    private ContatoButton btnNovaDestino;
    private ContatoButton btnNovaOrigem;
    /**
     * Search buttons and address fields are protected, so subclasses in the same hierarchy can
     * reach the address widgets of both tabs.
     */
    protected ContatoButton btnPesquisar;
    protected ContatoButton btnPesquisar1;
    private ContatoButton btnRemover;
    private ContatoButton btnTracarRota;
    private ContatoComboBox cmbDestino;
    private ContatoComboBox cmbOrigem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoVisualizacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCep1;
    protected ContatoLabel lblCep2;
    protected ContatoLabel lblCidade1;
    protected ContatoLabel lblCidade3;
    protected ContatoLabel lblCidade4;
    protected ContatoLabel lblCidade5;
    protected ContatoLabel lblEndereco1;
    protected ContatoLabel lblEndereco2;
    private ContatoLabel lblImagem;
    protected ContatoLabel lblNumero1;
    protected ContatoLabel lblNumero2;
    protected ContatoLabel lblPais1;
    protected ContatoLabel lblPais2;
    protected ContatoLabel lblUf1;
    protected ContatoLabel lblUf2;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbMapa;
    private ContatoRadioButton rdbMapaCompleto;
    private ContatoRadioButton rdbVisualizacao;
    /**
     * Zoom slider, read by the static map threads.
     */
    private ContatoSlider sliderImage;
    /**
     * Street view slider, read by the street view thread.
     */
    private ContatoSlider sliderImageStreetView;
    /**
     * Rows are HashMaps with the keys "imagem" and "nomeImagem", created by the add-image action.
     */
    private ContatoTable tblImagem;
    /**
     * Rows are GoogleStep objects of the first leg of the traced route; print passes them as the
     * report's data source.
     */
    private ContatoTable tblRota;
    protected ContatoTextField txtBairro;
    protected ContatoTextField txtBairro1;
    protected ContatoMaskTextField txtCep;
    protected ContatoMaskTextField txtCep1;
    protected ContatoTextField txtCidade;
    protected ContatoTextField txtCidade1;
    private ContatoTextField txtDescricaoDestino;
    private ContatoTextField txtDescricaoOrigem;
    protected ContatoTextField txtEndereco;
    protected ContatoTextField txtEndereco1;
    protected ContatoTextField txtNumero;
    protected ContatoTextField txtNumero1;
    protected ContatoTextField txtPais;
    protected ContatoTextField txtPais1;
    private ContatoTextArea txtStatus;
    protected ContatoTextField txtUf;
    protected ContatoTextField txtUf1;

    /**
     * Loads lists of candidate addresses into the combos. A DefaultComboBoxModel built from an
     * array already selects its first element, so setSelectedIndex(0) changes nothing and fires no
     * item event; that is why the two reload methods are called explicitly at the end. An empty
     * list makes setSelectedIndex(0) throw IllegalArgumentException, because index 0 is out of
     * range.
     */
    void showTrajetory(final List<GoogleAddress> origem, final List<GoogleAddress> destino) {
        cmbOrigem.setModel(new DefaultComboBoxModel(origem.toArray()));
        cmbDestino.setModel(new DefaultComboBoxModel(destino.toArray()));
        cmbOrigem.setSelectedIndex(0);
        cmbDestino.setSelectedIndex(0);
        // Destination is loaded before origin; each reload touches only its own tab's fields, so
        // the order has no effect on the result.
        cmbDestinoItemStateChanged();
        cmbOrigemItemStateChanged();
    }

    /**
     * Package-level entry point that traces a route with whatever the text fields hold, for
     * example right after showTrajetory has filled them.
     */
    void tracarRotaInicial() {
        tracarRota();
    }

    /**
     * Adds the image on screen as a table row. The keys "imagem" and "nomeImagem" must match what
     * getImagens reads. The row keeps a reference to the byte array itself; showImage later
     * replaces the field with a new array instead of changing this one, so the row keeps its own
     * image.
     */
    private void btnAdicionarImagemActionPerformed() {
        if (currentImage != null) {
            HashMap h = new HashMap();
            h.put("imagem", currentImage);
            // The name is whatever the input dialog returns and is stored without any check.
            h.put("nomeImagem", mentor.gui.dialogs.DialogsHelper.showInputDialog("Informe um nome para a imagem", "Informe um nome para a imagem"));
            tblImagem.addRow(h);
        }
    }

    /**
     * Converts the image rows into the list sent as the report parameter "imagens". Each row
     * becomes a new map with the same name and the bytes wrapped in a new ByteArrayInputStream, so
     * every print reads each image from its first byte. The rows themselves are left untouched,
     * and all of them hold non-null bytes because the add-image action checks currentImage first.
     */
    private Object getImagens() {
        List l = new ArrayList();
        for (Object o : tblImagem.getObjects()) {
            HashMap h = (HashMap) o;
            HashMap h1 = new HashMap();
            h1.put("nomeImagem", h.get("nomeImagem"));
            h1.put("imagem", new ByteArrayInputStream((byte[]) h.get("imagem")));
            l.add(h1);
        }
        return l;
    }

    /**
     * Builds and exports the route report. The template path is the reports root plus a fixed
     * folder chain ending in BEANS_IMPRESSAO_GEOLOCALIZACAO_TRAJETOS.jasper. Parameters are the
     * defaults plus both addresses, the images, the status summary and the closing text, and the
     * data source is the list of step rows. The op argument is passed unchanged to
     * RelatorioService.export to choose the output. Only ExceptionService is caught and shown to
     * the user.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
            path = path + File.separator
                    + "mercado" + File.separator
                    + "gestaovendas" + File.separator
                    + "logistica" + File.separator
                    + "geolocalizacaotrajetos" + File.separator
                    + "BEANS_IMPRESSAO_GEOLOCALIZACAO_TRAJETOS.jasper";
            // Default parameters first, so the keys set afterwards replace any default with the
            // same name.
            Map p = RelatorioService.getDefaultParams(new HashMap<>());
            putParams(p);
            p.put("imagens", getImagens());
            p.put("resumo", txtStatus.getText());
            p.put("FECHO", completaFechoRelatorioFrame1.getResult());

            CoreRequestContext relatorio = new CoreRequestContext();
            relatorio.setAttribute("path", path);
            relatorio.setAttribute("parametros", p);
            // With no route traced the data source is the table's empty list, and the report is
            // still produced.
            relatorio.setAttribute("dados", tblRota.getObjects());
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.\n" + ex.getMessage());
        }
    }

    /**
     * Printing is never blocked here, not even with an empty route table or no images.
     */
    @Override
    public boolean isValidBeforePrint(final String name) {
        return true;
    }

    /**
     * Copies both tabs' text fields into report parameters. Keys without a suffix hold the origin,
     * keys ending in 1 hold the destination (for example "cep" and "cep1"), and the descriptions
     * go in as "origem" and "destino". Values are the raw field texts, empty strings included.
     */
    private void putParams(Map p) {
        p.put("logradouro", txtEndereco.getText());
        p.put("logradouro1", txtEndereco1.getText());
        p.put("cep", txtCep.getText());
        p.put("cep1", txtCep1.getText());
        p.put("cidade", txtCidade.getText());
        p.put("cidade1", txtCidade1.getText());
        p.put("origem", txtDescricaoOrigem.getText());
        p.put("destino", txtDescricaoDestino.getText());
        p.put("numero", txtNumero.getText());
        p.put("numero1", txtNumero1.getText());
        p.put("pais", txtPais.getText());
        p.put("pais1", txtPais1.getText());
        p.put("bairro", txtBairro.getText());
        p.put("bairro1", txtBairro1.getText());
        p.put("uf", txtUf.getText());
        p.put("uf1", txtUf1.getText());
    }

    /**
     * Fills the origin city, state code and country. The city must carry a state and the state a
     * country; a null anywhere in that chain throws NullPointerException. When the caller is
     * lookupCepOrigem, that exception ends in its catch and the generic lookup error is shown.
     */
    private void preencherCidade(Cidade cidade) {
        txtCidade.setText(cidade.getDescricao());
        txtUf.setText(cidade.getUf().getSigla());
        txtPais.setText(cidade.getUf().getPais().getDescricao());
    }

    /**
     * Destination twin of preencherCidade, with the same null requirements on the city, its state
     * and its country.
     */
    private void preencherCidade1(Cidade cidade) {
        txtCidade1.setText(cidade.getDescricao());
        txtUf1.setText(cidade.getUf().getSigla());
        txtPais1.setText(cidade.getUf().getPais().getDescricao());
    }

    /**
     * Looks up the origin address by CEP through ServiceEnderecoImpl for the logged-in company. It
     * only runs when the trimmed CEP is longer than 5 characters: "12345" is skipped, "12345-678"
     * (9) is looked up. On a hit the fields are filled; on a miss a dialog says the address was
     * not found. In both cases the fields are then written back to the selected origin address. It
     * returns false in every path, so callers cannot learn from the result whether the lookup
     * found anything.
     */
    public boolean lookupCepOrigem() {
        if (txtCep.getString() != null && txtCep.getString().trim().length() > 5) {
            try {
                final ImplLogradouro l = ((ServiceEnderecoImpl) Context.get(ServiceEnderecoImpl.class)).getLogroudroByCep(txtCep.getString(), StaticObjects.getLogedEmpresa());
                if (l != null) {
                    populateEndFieldsOrigem(l);
                } else {
                    DialogsHelper.showError("Endereço não encontrado!");
                }
                // Runs even when nothing was found, so what is on screen, including a hand-typed
                // street, is copied into the selected origin address.
                screenToCurrentEndOrig();
            } catch (Exception ex) {
                // Any exception, including a null city from the service, is logged and turned into
                // one generic error message.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar os dados relativos ao endereço.");
            }
        }
        return false;
    }

    /**
     * Copies a found address into the origin fields and also rewrites the CEP field in the format
     * the service returned; the house number is left as typed.
     */
    private void populateEndFieldsOrigem(final ImplLogradouro log) {
        if (log != null) {
            preencherCidade(log.getCidade());
            txtEndereco.setText(log.getLogradouro());
            txtCep.setText(log.getCep());
            txtBairro.setText(log.getBairro());
        }
    }

    /**
     * Destination twin of lookupCepOrigem, with the same length rule of more than 5 trimmed
     * characters and the same constant false result.
     */
    public boolean lookupCepDestino() {
        if (txtCep1.getString() != null && txtCep1.getString().trim().length() > 5) {
            try {
                final ImplLogradouro l = ((ServiceEnderecoImpl) Context.get(ServiceEnderecoImpl.class)).getLogroudroByCep(txtCep1.getString(), StaticObjects.getLogedEmpresa());
                if (l != null) {
                    populateEndFieldsDestino(l);
                } else {
                    DialogsHelper.showError("Endereço não encontrado!");
                }
                // As in the origin lookup, the write-back runs on a miss too, so the destination
                // object always matches what is on screen.
                screenToCurrentEndDest();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar os dados relativos ao endereço.");
            }
        }
        return false;
    }

    /**
     * Copies a found address into the destination fields, rewrites the destination CEP and leaves
     * the number unchanged.
     */
    private void populateEndFieldsDestino(final ImplLogradouro log) {
        if (log != null) {
            preencherCidade1(log.getCidade());
            txtEndereco1.setText(log.getLogradouro());
            txtCep1.setText(log.getCep());
            txtBairro1.setText(log.getBairro());
        }
    }

    /**
     * Opens the address search frame and, once setVisible returns, reads the chosen city. Only
     * city, state and country are filled, and nothing is written back to the combo's address
     * object. A FrameDependenceException from building the frame is logged and its message shown.
     */
    private void btnPesquisarOrigemActionPerformed() {
        try {
            PesquisaEnderecosFrame p = new PesquisaEnderecosFrame(MainFrame.getInstance(), true);
            p.afterShow();
            p.setSize(500, 260);
            p.setLocationRelativeTo(null);
            p.setVisible(true);
            // Nothing is filled when the user closes the search without picking a city.
            if (p.getCidade() != null) {
                preencherCidade(p.getCidade());
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Destination twin of the origin search; it fills only the destination city, state and
     * country.
     */
    private void btnPesquisarDestinoActionPerformed() {
        try {
            PesquisaEnderecosFrame p = new PesquisaEnderecosFrame(MainFrame.getInstance(), true);
            p.afterShow();
            p.setSize(500, 260);
            p.setLocationRelativeTo(null);
            p.setVisible(true);
            if (p.getCidade() != null) {
                preencherCidade1(p.getCidade());
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs the step model for the route table and the image model for the image table.
     */
    private void initTable() {
        tblRota.setModel(new GoogleLocationTableModel(null));
        tblRota.setColumnModel(new GoogleLocationColumnModel());
        // Every selection event, including those fired while a selection is still being adjusted,
        // starts a new image request. The imageRequest counter throws away the stale results.
        tblRota.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                changeImage();
            }
        });
        tblImagem.setModel(new ImagemMapaTableModel(null));
        tblImagem.setColumnModel(new ImagemMapaColumnModel());
    }

    /**
     * Picks the image source from the radio group. The street view and single-step map need a
     * selected route step, and nothing happens when no row is selected. The full map ignores the
     * selection and draws every step of the current trajectory. Each call starts a new thread, and
     * only the thread of the latest call sets the shown image and currentImage.
     */
    private synchronized void changeImage() {
        // Incrementing before the thread is created means the new thread copies the new value; any
        // thread already running now holds an older value, and showImage will ignore its result.
        imageRequest++;
        GoogleRoute.GoogleStep g = (GoogleRoute.GoogleStep) tblRota.getSelectedObject();
        if (rdbMapa.isSelected() && g != null) {
            getThreadStaticMap(g).start();
        } else if (rdbVisualizacao.isSelected() && g != null) {
            getThreadStreetView(g).start();
        } else if (rdbMapaCompleto.isSelected()) {
            getThreadStaticMapCompleto().start();
        }
    }

    /**
     * Traces a route in a MentorRunnable registered with the main frame. The Google Maps API key
     * comes from the GOOGLE_API third-party configuration, where getOrThrow throws when that
     * configuration is missing, and requests go through the HTTP navigation proxy. Only the first
     * returned route and only its first leg are used. Any exception is logged and its message
     * shown in a dialog.
     */
    private void tracarRota() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Traçando rota...") {
            @Override
            public void run() {
                try {
                    ConfigServicosTerceiros configServicosTerceiros = ((ServiceConfigServicosTerceirosImpl) Context.get(ServiceConfigServicosTerceirosImpl.class)).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
                    String api = ((HelperConfigServicosTerceiros) Context.get(HelperConfigServicosTerceiros.class)).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
                    // Origin and destination are read from the text fields now, not from the combo
                    // objects, so unsaved edits are part of the request.
                    List<GoogleRoute> routes = ToolGoogleLocations.getPathToGoToAdddress(api, getOrigem(), getDestino(), CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
                    // An empty result leaves currentTrajetory and the route table as they were and
                    // only tells the user that no route was found.
                    if (routes.isEmpty()) {
                        DialogsHelper.showInfo("Nenhuma rota encontrada, verifique os dados informados.");
                        return;
                    }
                    // Stored before the steps are listed, so a full-map request started right
                    // after this point already sees the new route.
                    setCurrentTrajetory(routes.get(0));
                    if (!getCurrentTrajetory().getLegs().isEmpty()) {
                        GoogleRoute.GoogleLeg leg = getCurrentTrajetory().getLegs().get(0);
                        tblRota.addRows(leg.getSteps(), false);
                        // The summary is shown only when the route has at least one leg; otherwise
                        // the status text keeps its earlier content.
                        showText(leg);
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds the origin for the routing call from street, number, bairro, city and state, in that
     * order. CEP, country and description are not sent.
     */
    private GoogleAddress getOrigem() {
        return new GoogleAddress(txtEndereco.getText(), txtNumero.getText(), txtBairro.getText(), txtCidade.getText(), txtUf.getText());
    }

    /**
     * Destination counterpart of getOrigem, read from the suffixed fields.
     */
    private GoogleAddress getDestino() {
        return new GoogleAddress(txtEndereco1.getText(), txtNumero1.getText(), txtBairro1.getText(), txtCidade1.getText(), txtUf1.getText());
    }

    /**
     * Creates, but does not start, a thread that loads a street view image at the start point of
     * step g. The request field is set while this synchronized method holds the same lock as
     * changeImage, so it equals the value changeImage has just set. The slider value is read when
     * the thread runs, and this call passes no proxy, unlike the static map calls.
     */
    private synchronized Thread getThreadStreetView(final GoogleRoute.GoogleStep g) {
        return new Thread() {
            private final int request = imageRequest;
            @Override
            public void run() {
                if (g != null) {
                    try {
                        ConfigServicosTerceiros configServicosTerceiros = ((ServiceConfigServicosTerceirosImpl) Context.get(ServiceConfigServicosTerceirosImpl.class)).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
                        String api = ((HelperConfigServicosTerceiros) Context.get(HelperConfigServicosTerceiros.class)).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
                        byte[] image = ToolGoogleLocations.streetView(new GoogleLtLn(g.getStartLocation().getLatitude(),
                                        g.getStartLocation().getLongitude()),
                                sliderImageStreetView.getValue(), api
                        );
                        showImage(request, image);
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Creates, but does not start, a thread that loads a 1280 by 720 static map. The map is
     * centered on the start of step g with one marker at that same point, at the zoom read from
     * the slider when the thread runs, for example 15.
     */
    private synchronized Thread getThreadStaticMap(final GoogleRoute.GoogleStep g) {
        return new Thread() {
            private final int request = imageRequest;
            @Override
            public void run() {
                if (g != null) {
                    try {
                        ConfigServicosTerceiros configServicosTerceiros = ((ServiceConfigServicosTerceirosImpl) Context.get(ServiceConfigServicosTerceirosImpl.class)).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
                        String api = ((HelperConfigServicosTerceiros) Context.get(HelperConfigServicosTerceiros.class)).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
                        final GooglePointMap center = new GooglePointMap(g.getStartLocation().getLatitude(), g.getStartLocation().getLongitude());
                        // Width and height are fixed, so the image is always requested at 1280 by
                        // 720 whatever the label's size.
                        byte[] image = ToolGoogleLocations.getStaticMap(api, 1280, 720,
                                sliderImage.getValue(),
                                center,
                                Arrays.asList(new GooglePointMap[]{center}),
                                CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
                        showImage(request, image);
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Creates, but does not start, a thread that draws the whole current route. Every step of
     * every leg adds two points, its start and then its end, so a route of 3 steps sends 6 points
     * in travel order. The zoom is read from the slider.
     */
    private synchronized Thread getThreadStaticMapCompleto() {
        return new Thread() {
            private final int request = imageRequest;
            @Override
            public void run() {
                try {
                    List<GooglePointMap> l = new LinkedList<>();
                    // Here first means "a step has already been seen"; it starts false, and the
                    // first step turns it true after setting the center.
                    boolean first = false;
                    GooglePointMap center = null;
                    // With no legs or no steps, center stays null and an empty point list is
                    // passed to getStaticMapPath.
                    for (GoogleRoute.GoogleLeg s : getCurrentTrajetory().getLegs()) {
                        for (GoogleRoute.GoogleStep st : s.getSteps()) {
                            // the map is centered on the start of the first step
                            if (!first) {
                                center = new GooglePointMap(st.getStartLocation().getLatitude(), st.getStartLocation().getLongitude());
                                first = true;
                            }
                            l.add(new GooglePointMap(st.getStartLocation().getLatitude(), st.getStartLocation().getLongitude()));
                            l.add(new GooglePointMap(st.getEndLocation().getLatitude(), st.getEndLocation().getLongitude()));
                        }
                    }
                    ConfigServicosTerceiros configServicosTerceiros = ((ServiceConfigServicosTerceirosImpl) Context.get(ServiceConfigServicosTerceirosImpl.class)).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
                    String api = ((HelperConfigServicosTerceiros) Context.get(HelperConfigServicosTerceiros.class)).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
                    byte[] image = ToolGoogleLocations.getStaticMapPath(api, 1280, 720,
                            sliderImage.getValue(),
                            center,
                            l,
                            CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
                    showImage(request, image);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
    }

    /**
     * Only the thread whose request still equals the counter may replace currentImage and the
     * label's icon. For example, with the counter at 5, a thread created at 4 finishes and is
     * ignored, while the one created at 5 is shown. The method is synchronized on the panel, so
     * the check and the update cannot interleave with a changeImage call.
     */
    private synchronized void showImage(int request, byte[] image) {
        if (request == imageRequest) {
            currentImage = image;
            lblImagem.setIcon(new ImageIcon(image));
            lblImagem.repaint();
        }
    }

    /**
     * Marks that the zoom slider is being held down.
     */
    private void mousePressed() {
        flag_mouse_pressed = true;
    }

    /**
     * Clears the flag and reloads the image with the slider's final value.
     */
    private void mouseReleased() {
        flag_mouse_pressed = false;
        changeImage();
    }

    /**
     * Writes a one-sentence Portuguese summary of the leg: start address, end address, the
     * distance text and the hours value, taken as the leg returns them without extra formatting.
     */
    private void showText(GoogleRoute.GoogleLeg g) {
        String st = "";
        st += "Partindo do endereço " + g.getStartAddress();
        st += ", até " + g.getEndAddress();
        st += ", seu trajeto terá " + g.getDistanceKM() + " e o tempo previsto será de " + g.getHours() + " horas.";
        st += "";
        txtStatus.setText(st);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Copies the tab's fields into the selected address of the matching combo, depending on which
     * field lost focus. Sources are compared with equals, which for Swing components is identity.
     * initEvents registers this panel only on the description, CEP, city and street fields, so the
     * branches for number, country and state run only if this panel is also registered on those
     * fields.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCep)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtCep1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtCidade)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtCidade1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtEndereco)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtEndereco1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtNumero)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtNumero1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtPais)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtPais1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtUf)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtUf1)) {
            screenToCurrentEndDest();
        } else if (e.getSource().equals(txtDescricaoOrigem)) {
            screenToCurrentEndOrig();
        } else if (e.getSource().equals(txtDescricaoDestino)) {
            screenToCurrentEndDest();
        }
    }

    /**
     * Writes description, city, street, number and state from the origin fields into the selected
     * origin address. Bairro and country are not written, so those values stay as they already
     * were in the object. Nothing happens when no address is selected.
     */
    private void screenToCurrentEndOrig() {
        GoogleAddress g = (GoogleAddress) cmbOrigem.getSelectedItem();
        if (g != null) {
            g.setDescricao(txtDescricaoOrigem.getText());
            g.setCidade(txtCidade.getText());
            g.setEndereco(txtEndereco.getText());
            g.setNumero(txtNumero.getText());
            g.setUf(txtUf.getText());
        }
    }

    /**
     * Destination twin of screenToCurrentEndOrig, copying the same five fields from the suffixed
     * text fields.
     */
    private void screenToCurrentEndDest() {
        GoogleAddress g = (GoogleAddress) cmbDestino.getSelectedItem();
        if (g != null) {
            g.setDescricao(txtDescricaoDestino.getText());
            g.setCidade(txtCidade1.getText());
            g.setEndereco(txtEndereco1.getText());
            g.setNumero(txtNumero1.getText());
            g.setUf(txtUf1.getText());
        }
    }

    /**
     * Clears the origin fields, then loads them from the selected address. A fresh placeholder has
     * only a description, so its other fields come up empty. Country is cleared and never refilled
     * here, and bairro is refilled, while the CEP is neither cleared nor refilled and keeps its
     * previous text.
     */
    private void cmbOrigemItemStateChanged() {
        clearEndOrigem();
        GoogleAddress g = (GoogleAddress) cmbOrigem.getSelectedItem();
        if (g != null) {
            txtDescricaoOrigem.setText(g.getDescricao());
            txtCidade.setText(g.getCidade());
            txtEndereco.setText(g.getEndereco());
            txtNumero.setText(g.getNumero());
            txtBairro.setText(g.getBairro());
            txtUf.setText(g.getUf());
        }
    }

    /**
     * Destination twin of cmbOrigemItemStateChanged, with the same rule: country cleared, bairro
     * refilled, CEP left as it was.
     */
    private void cmbDestinoItemStateChanged() {
        clearEndDestino();
        GoogleAddress g = (GoogleAddress) cmbDestino.getSelectedItem();
        if (g != null) {
            txtDescricaoDestino.setText(g.getDescricao());
            txtCidade1.setText(g.getCidade());
            txtEndereco1.setText(g.getEndereco());
            txtNumero1.setText(g.getNumero());
            txtUf1.setText(g.getUf());
            txtBairro1.setText(g.getBairro());
        }
    }

    /**
     * Seeds each combo with one placeholder whose description matches the description field's
     * starting text. addElement selects the first element added to an empty model, so each combo
     * starts with its placeholder selected.
     */
    private void initValoresPadrao() {
        GoogleAddress g = new GoogleAddress();
        g.setDescricao("Em digitação");
        GoogleAddress g1 = new GoogleAddress();
        g1.setDescricao("Em digitação");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(g);
        DefaultComboBoxModel d1 = new DefaultComboBoxModel();
        d1.addElement(g1);
        cmbOrigem.setModel(d);
        cmbDestino.setModel(d1);
    }

    /**
     * Clears the origin fields that the combo reload fills, plus country; bairro and CEP are left
     * as they are.
     */
    private void clearEndOrigem() {
        txtDescricaoOrigem.clear();
        txtCidade.clear();
        txtDescricaoOrigem.clear();
        txtEndereco.clear();
        txtNumero.clear();
        txtPais.clear();
        txtUf.clear();
    }

    /**
     * Clears the destination fields that the combo reload fills, plus country; bairro and CEP are
     * left as they are.
     */
    private void clearEndDestino() {
        txtDescricaoDestino.clear();
        txtCidade1.clear();
        txtEndereco1.clear();
        txtNumero1.clear();
        txtPais1.clear();
        txtUf1.clear();
    }

    /**
     * Appends a placeholder destination. Adding to a non-empty model does not change the
     * selection, so the user must pick the new entry before the fields write into it.
     */
    private void btnNovaDestinoActionPerformed() {
        GoogleAddress g = new GoogleAddress();
        g.setDescricao("Em digitação");
        cmbDestino.addItem(g);
    }

    /**
     * Appends a placeholder origin under the same rule: it is selected only if the combo was
     * empty.
     */
    private void btnNovaOrigemActionPerformed() {
        GoogleAddress g = new GoogleAddress();
        g.setDescricao("Em digitação");
        cmbOrigem.addItem(g);
    }

    /**
     * Registers this panel's focusLost on both description, CEP, city and street fields, so
     * leaving any of them writes the tab's fields back into the selected address.
     */
    private void initEvents() {
        txtDescricaoDestino.addFocusListener(this);
        txtDescricaoOrigem.addFocusListener(this);
        txtCep.addFocusListener(this);
        txtCep1.addFocusListener(this);
        txtCidade.addFocusListener(this);
        txtCidade1.addFocusListener(this);
        txtEndereco.addFocusListener(this);
        txtEndereco1.addFocusListener(this);

    }

    /**
     * Public read access to the traced route, which is null until the first successful trace.
     */
    public GoogleRoute getCurrentTrajetory() {
        return currentTrajetory;
    }

    /**
     * Private setter, called only from the routing runnable in tracarRota.
     */
    private void setCurrentTrajetory(GoogleRoute currentTrajetory) {
        this.currentTrajetory = currentTrajetory;
    }

}
