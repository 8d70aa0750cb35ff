/*
 * Provides a Swing form for transport orders. It copies a PedidosTransportes record into the
 * controls and back, checks the required values before a save, and runs status changes (reopen,
 * close, cancel) and freight value changes from the options menu. The service taker, sender and
 * recipient are looked up by CNPJ or identifier when their fields lose focus or a search button is
 * pressed. The entities found are kept in fields rather than read back from the text. The combo
 * lists are filled in afterShow. Each status or freight action saves at once and then redraws the
 * screen from the saved record.
 */
package mentor.gui.frame.transportador.pedidostransportes;

import com.touchcomp.basementor.constants.enums.pedidostransportes.EnumConstPedidosTransportesStatus;
import com.touchcomp.basementor.model.vo.LogAltVrFretePedTransp;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.pessoatransporte.ServiceUnidadeFatTransporteImpl;
import com.touchcomp.basementorservice.service.impl.produtopredominantecte.ServiceProdutoPredominanteCteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.transportador.pedidostransportes.model.PedidosTransportesLogAlteracaoValorFreteColumnModel;
import mentor.gui.frame.transportador.pedidostransportes.model.PedidosTransportesLogAlteracaoValorFreteTableModel;
import mentor.gui.frame.transportador.pedidostransportes.model.PedidosTransportesProgramacaoViagensColumnModel;
import mentor.gui.frame.transportador.pedidostransportes.model.PedidosTransportesProgramacaoViagensTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * One instance serves as the focus listener for the six party fields and as the action listener
 * for the three search buttons and the product combo. Both callbacks tell the controls apart by
 * comparing the event source. OptionMenuClass adds the four menu actions handled by getOptions and
 * processOption.
 */
public class PedidosTransportesFrame extends BasePanel implements FocusListener, ActionListener, OptionMenuClass {

    /**
     * Single logger shared by all instances; the lookup, load and save failures below are written
     * here before the user sees a dialog.
     */
    private final static TLogger logger = TLogger.get(PedidosTransportesFrame.class);

    /**
     * Taken from the Spring context once, when the frame is built. It is used only to find an
     * active product by the text typed into the editable product combo.
     */
    private final ServiceProdutoPredominanteCteImpl serviceProdutoPredominanteCteImpl = (ServiceProdutoPredominanteCteImpl) Context.get(ServiceProdutoPredominanteCteImpl.class);

    /**
     * Update timestamp of the loaded record. No control shows it, so it is held here from
     * currentObjectToScreen until screenToCurrentObject copies it back unchanged. clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Service taker found by the last lookup. screenToCurrentObject saves this entity and not the
     * CNPJ or identifier text, which only displays it. It is null when nothing is chosen or when a
     * lookup failed.
     */
    private UnidadeFatCliente tomadorServico;
    /**
     * Sender found by the last lookup; it is kept, saved and cleared the same way as the service
     * taker.
     */
    private UnidadeFatTransporte remetente;
    /**
     * Recipient found by the last lookup; it is kept, saved and cleared the same way as the
     * sender.
     */
    private UnidadeFatTransporte destinatario;

    /**
     * The order matters: initComponents creates every control, initFields attaches listeners and
     * documents to them, and initTable replaces the placeholder table models. Swapping the calls
     * would touch fields that are still null.
     */
    public PedidosTransportesFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Sets document limits on the free-text fields, ties the two motive inputs to their status
     * radios and registers this frame as the focus and action listener. The controls must already
     * exist, so this runs after initComponents.
     */
    private void initFields() {
        txtNumeroPedido.putClientProperty("ACCESS", 1);
        txtNumeroPedido.setDocument(new FixedLengthDocument(14));

        txtMotivoCancelamento.putClientProperty("ACCESS", 1);
        txtMotivoCancelamento.setDocument(new FixedLengthDocument(999));

        txtMotivoFechamento.putClientProperty("ACCESS", 1);
        txtMotivoFechamento.setDocument(new FixedLengthDocument(999));

        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(4999));

        // The cancel motive label and field are registered with the Cancelado radio, and the close
        // motive pair with the Fechado radio, through addComponentToControlVisibility with the
        // flag true.
        rdbCancelado.addComponentToControlVisibility(lblMotivoCancelamento, true);
        rdbCancelado.addComponentToControlVisibility(txtMotivoCancelamento, true);

        rdbFechado.addComponentToControlVisibility(lblMotivoFechamento, true);
        rdbFechado.addComponentToControlVisibility(txtMotivoFechamento, true);

        // Leaving any of the six party fields starts a lookup in focusLost. The CNPJ fields search
        // by their text and the identifier fields by their number.
        txtCnpjTomadorServico.addFocusListener(this);
        txtCnpjRemetente.addFocusListener(this);
        txtCnpjDestinatario.addFocusListener(this);
        txtIdentificadorTomadorServico.addFocusListener(this);
        txtIdentificadorRemetente.addFocusListener(this);
        txtIdentificadorDestinatario.addFocusListener(this);
        // The three search buttons and the product combo all go to actionPerformed. The combo also
        // fires when pesquisarProdutoPredominante selects an item in code.
        btnPesquisarTomadorServico.addActionListener(this);
        btnPesquisarRemetente.addActionListener(this);
        btnPesquisarDestinatario.addActionListener(this);
        cmbProdutoPredominante.addActionListener(this);
    }

    /**
     * Replaces the four-column placeholder models from initComponents with the domain table and
     * column models. Each starts on an empty list, and currentObjectToScreen later fills it
     * through addRows.
     */
    private void initTable() {
        tblProgramacaoViagens.setModel(new PedidosTransportesProgramacaoViagensTableModel(new ArrayList<>()));
        tblProgramacaoViagens.setColumnModel(new PedidosTransportesProgramacaoViagensColumnModel());
        tblProgramacaoViagens.setReadWrite();

        tblLogAlteracaoValorFrete.setModel(new PedidosTransportesLogAlteracaoValorFreteTableModel(new ArrayList<>()));
        tblLogAlteracaoValorFrete.setColumnModel(new PedidosTransportesLogAlteracaoValorFreteColumnModel());
        tblLogAlteracaoValorFrete.setReadWrite();
    }

    /**
     * Returns a new factory whose default, display, edit and null roles all share one
     * MaskFormatter for the CNPJ pattern. Each call builds its own formatter, so the sender and
     * recipient fields never share an instance. If the pattern fails to parse, the stack trace is
     * printed and a MaskFormatter with no mask is used, so the field is still usable.
     */
    private DefaultFormatterFactory criarFactoryCnpj() {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }
        return new DefaultFormatterFactory(formatter, formatter, formatter, formatter);
    }

    /**
     * Creates every control and lays it out with GridBagLayout. A header row (identifier,
     * registration date, company) sits above a tabbed pane with three tabs: the order, the trip
     * schedule and the freight log. Only layout and fixed properties are set here. Listeners,
     * documents and the real table models are attached afterwards by initFields and initTable.
     */
    private void initComponents() {

        Status = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPedidoTransporte = new ContatoPanel();
        pnlNumeroPedidoDataEmissaoStatus = new ContatoPanel();
        lblNumeroPedido = new ContatoLabel();
        txtNumeroPedido = new ContatoTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        rdbAberto = new ContatoRadioButton();
        rdbFechado = new ContatoRadioButton();
        rdbCancelado = new ContatoRadioButton();
        lblMotivoCancelamento = new ContatoLabel();
        txtMotivoCancelamento = new ContatoTextField();
        lblMotivoFechamento = new ContatoLabel();
        txtMotivoFechamento = new ContatoTextField();
        pnlTomadorServico = new ContatoPanel();
        lblCnpjTomadorServico = new ContatoLabel();
        txtCnpjTomadorServico = new ContatoMaskTextField();
        lblIdentificadorTomadorServico = new ContatoLabel();
        txtIdentificadorTomadorServico = new ContatoLongTextField();
        lblDescricaoTomadorServico = new ContatoLabel();
        txtDescricaoTomadorServico = new ContatoTextField();
        btnPesquisarTomadorServico = new ContatoButton();
        pnlRemetente = new ContatoPanel();
        lblCnpjRemetente = new ContatoLabel();
        txtCnpjRemetente = new ContatoMaskTextField();
        lblIdentificadorRemetente = new ContatoLabel();
        txtIdentificadorRemetente = new ContatoLongTextField();
        lblDescricaoRemetente = new ContatoLabel();
        txtDescricaoRemetente = new ContatoTextField();
        btnPesquisarRemetente = new ContatoButton();
        pnlDestinatario = new ContatoPanel();
        lblCnpjDestinatario = new ContatoLabel();
        txtCnpjDestinatario = new ContatoMaskTextField();
        lblIdentificadorDestinatario = new ContatoLabel();
        txtIdentificadorDestinatario = new ContatoLongTextField();
        lblDescricaoDestinatario = new ContatoLabel();
        txtDescricaoDestinatario = new ContatoTextField();
        btnPesquisarDestinatario = new ContatoButton();
        pnlProdutoPredominanteUnidadeMedidaVolume = new ContatoPanel();
        lblProdutoPredominante = new ContatoLabel();
        cmbProdutoPredominante = new ContatoComboBox();
        lblUnidadeMedida = new ContatoLabel();
        cmbUnidadeMedida = new ContatoComboBox();
        lblVolume = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField(3);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem = new ContatoPanel();
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField(4);
        lblValorFreteAgregado = new ContatoLabel();
        txtValorFreteAgregado = new ContatoDoubleTextField(4);
        lblValorFreteMotorista = new ContatoLabel();
        txtValorFreteMotorista = new ContatoDoubleTextField(4);
        lblKmIdaVolta = new ContatoLabel();
        txtKmIdaVolta = new ContatoDoubleTextField(3);
        lblDiasViagem = new ContatoLabel();
        txtDiasViagem = new ContatoLongTextField();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlProgramacaoViagens = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProgramacaoViagens = new ContatoTable();
        lblVolumeProgramacaoViagens = new ContatoLabel();
        txtVolumeProgramacaoViagens = new ContatoDoubleTextField(3);
        lblVolumeTransportadoProgramacaoViagens = new ContatoLabel();
        txtVolumeTransportadoProgramacaoViagens = new ContatoDoubleTextField(3);
        lblVolumeRestanteProgramacaoViagens = new ContatoLabel();
        txtVolumeRestanteProgramacaoViagens = new ContatoDoubleTextField(3);
        pnlLogAlteracaoValorFrete = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLogAlteracaoValorFrete = new ContatoTable();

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

        // Tab titles are stacked along the left edge of the pane instead of across the top.
        contatoTabbedPane1.setTabPlacement(SwingConstants.LEFT);

        lblNumeroPedido.setText("Número do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNumeroPedidoDataEmissaoStatus.add(lblNumeroPedido, gridBagConstraints);

        // Minimum and preferred sizes are set together so GridBagLayout keeps the field at 150 by
        // 25 pixels when there is too little room, instead of shrinking it.
        txtNumeroPedido.setMinimumSize(new Dimension(150, 25));
        txtNumeroPedido.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNumeroPedidoDataEmissaoStatus.add(txtNumeroPedido, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(txtDataEmissao, gridBagConstraints);

        // All three status radios are in one button group, so selecting one clears the others.
        // They are read-only, so the status is set in code by newAction, currentObjectToScreen and
        // the option actions, and not by clicking.
        Status.add(rdbAberto);
        rdbAberto.setText("Aberto");
        rdbAberto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(rdbAberto, gridBagConstraints);

        Status.add(rdbFechado);
        rdbFechado.setText("Fechado");
        rdbFechado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(rdbFechado, gridBagConstraints);

        Status.add(rdbCancelado);
        rdbCancelado.setText("Cancelado");
        rdbCancelado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(rdbCancelado, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo do Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(lblMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving weight to the last cell of a row lets it take the spare space, which keeps the
        // earlier cells packed together at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(txtMotivoCancelamento, gridBagConstraints);

        lblMotivoFechamento.setText("Motivo do Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(lblMotivoFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroPedidoDataEmissaoStatus.add(txtMotivoFechamento, gridBagConstraints);

        // Sub-panels fill rows 3 to 8 of the order tab in this order: number and status, service
        // taker, sender, recipient, product and volume, then the freight values. The observation
        // label and text area take rows 9 and 10.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlNumeroPedidoDataEmissaoStatus, gridBagConstraints);

        lblCnpjTomadorServico.setText("CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTomadorServico.add(lblCnpjTomadorServico, gridBagConstraints);

        txtCnpjTomadorServico.setMinimumSize(new Dimension(150, 25));
        txtCnpjTomadorServico.setPreferredSize(new Dimension(150, 25));
        // Same CNPJ mask as criarFactoryCnpj, but built inline for the service-taker field. On a
        // parse failure it falls back the same way, to a MaskFormatter with no mask.
        MaskFormatter formatter = null;

        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }

        // Each CNPJ field gets its own formatter factory and MaskFormatter, since a formatter serves one field at a time.
        final DefaultFormatterFactory factory = new DefaultFormatterFactory();
        // With all four roles set to the mask, the same formatting applies whether the value is
        // null, being shown or being edited.
        factory.setDefaultFormatter(formatter);
        factory.setDisplayFormatter(formatter);
        factory.setEditFormatter(formatter);
        factory.setNullFormatter(formatter);

        txtCnpjTomadorServico.setFormatterFactory(factory);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTomadorServico.add(txtCnpjTomadorServico, gridBagConstraints);

        lblIdentificadorTomadorServico.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTomadorServico.add(lblIdentificadorTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTomadorServico.add(txtIdentificadorTomadorServico, gridBagConstraints);

        lblDescricaoTomadorServico.setText("Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTomadorServico.add(lblDescricaoTomadorServico, gridBagConstraints);

        // The description is read-only. Only preencherTomadorServico fills it, from the entity's
        // toString, and limparTomadorServico clears it.
        txtDescricaoTomadorServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTomadorServico.add(txtDescricaoTomadorServico, gridBagConstraints);

        btnPesquisarTomadorServico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarTomadorServico.setText("Pesquisar");
        btnPesquisarTomadorServico.setMaximumSize(new java.awt.Dimension(120, 23));
        btnPesquisarTomadorServico.setMinimumSize(new java.awt.Dimension(120, 23));
        btnPesquisarTomadorServico.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTomadorServico.add(btnPesquisarTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlTomadorServico, gridBagConstraints);

        lblCnpjRemetente.setText("CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(lblCnpjRemetente, gridBagConstraints);

        txtCnpjRemetente.setMinimumSize(new Dimension(150, 25));
        txtCnpjRemetente.setPreferredSize(new Dimension(150, 25));
        txtCnpjRemetente.setFormatterFactory(criarFactoryCnpj());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(txtCnpjRemetente, gridBagConstraints);

        lblIdentificadorRemetente.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRemetente.add(lblIdentificadorRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRemetente.add(txtIdentificadorRemetente, gridBagConstraints);

        lblDescricaoRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRemetente.add(lblDescricaoRemetente, gridBagConstraints);

        txtDescricaoRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRemetente.add(txtDescricaoRemetente, gridBagConstraints);

        btnPesquisarRemetente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarRemetente.setText("Pesquisar");
        btnPesquisarRemetente.setMaximumSize(new java.awt.Dimension(120, 23));
        btnPesquisarRemetente.setMinimumSize(new java.awt.Dimension(120, 23));
        btnPesquisarRemetente.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRemetente.add(btnPesquisarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlRemetente, gridBagConstraints);

        lblCnpjDestinatario.setText("CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(lblCnpjDestinatario, gridBagConstraints);

        txtCnpjDestinatario.setMinimumSize(new Dimension(150, 25));
        txtCnpjDestinatario.setPreferredSize(new Dimension(150, 25));
        txtCnpjDestinatario.setFormatterFactory(criarFactoryCnpj());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(txtCnpjDestinatario, gridBagConstraints);

        lblIdentificadorDestinatario.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDestinatario.add(lblIdentificadorDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDestinatario.add(txtIdentificadorDestinatario, gridBagConstraints);

        lblDescricaoDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDestinatario.add(lblDescricaoDestinatario, gridBagConstraints);

        txtDescricaoDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDestinatario.add(txtDescricaoDestinatario, gridBagConstraints);

        btnPesquisarDestinatario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarDestinatario.setText("Pesquisar");
        btnPesquisarDestinatario.setMaximumSize(new java.awt.Dimension(120, 23));
        btnPesquisarDestinatario.setMinimumSize(new java.awt.Dimension(120, 23));
        btnPesquisarDestinatario.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDestinatario.add(btnPesquisarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlDestinatario, gridBagConstraints);

        lblProdutoPredominante.setText("Produto Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProdutoPredominanteUnidadeMedidaVolume.add(lblProdutoPredominante, gridBagConstraints);

        // The combo is editable so a product name can be typed. Typed text reaches the combo as a
        // String, and pesquisarProdutoPredominante replaces it with a ProdutoPredominanteCte
        // before the value is saved.
        cmbProdutoPredominante.setEditable(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProdutoPredominanteUnidadeMedidaVolume.add(cmbProdutoPredominante, gridBagConstraints);

        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoPredominanteUnidadeMedidaVolume.add(lblUnidadeMedida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoPredominanteUnidadeMedidaVolume.add(cmbUnidadeMedida, gridBagConstraints);

        lblVolume.setText("Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoPredominanteUnidadeMedidaVolume.add(lblVolume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoPredominanteUnidadeMedidaVolume.add(txtVolume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlProdutoPredominanteUnidadeMedidaVolume, gridBagConstraints);

        lblValorFrete.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(lblValorFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(txtValorFrete, gridBagConstraints);

        lblValorFreteAgregado.setText("Valor Frete Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(lblValorFreteAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(txtValorFreteAgregado, gridBagConstraints);

        lblValorFreteMotorista.setText("Valor Frete Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(lblValorFreteMotorista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(txtValorFreteMotorista, gridBagConstraints);

        lblKmIdaVolta.setText("KM Ida e Volta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(lblKmIdaVolta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(txtKmIdaVolta, gridBagConstraints);

        lblDiasViagem.setText("Dias de Viagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(lblDiasViagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem.add(txtDiasViagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPedidoTransporte.add(lblObservacao, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        // The observation scroll pane fills in both directions and takes the spare weight, so it
        // grows with the frame while the panels above keep their size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlPedidoTransporte.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedido de Transporte", pnlPedidoTransporte);

        // Placeholder model with four empty rows. initTable replaces it with the trip schedule
        // models as soon as construction ends.
        tblProgramacaoViagens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProgramacaoViagens);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The table spans six rows, so the three volume label and field pairs in column 1 (rows 1
        // to 5) sit beside it on the right.
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlProgramacaoViagens.add(jScrollPane2, gridBagConstraints);

        lblVolumeProgramacaoViagens.setText("Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlProgramacaoViagens.add(lblVolumeProgramacaoViagens, gridBagConstraints);

        // All three volume fields are read-only. currentObjectToScreen fills them from the order
        // volume and the schedule quantities.
        txtVolumeProgramacaoViagens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProgramacaoViagens.add(txtVolumeProgramacaoViagens, gridBagConstraints);

        lblVolumeTransportadoProgramacaoViagens.setText("Volume Transportado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlProgramacaoViagens.add(lblVolumeTransportadoProgramacaoViagens, gridBagConstraints);

        txtVolumeTransportadoProgramacaoViagens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProgramacaoViagens.add(txtVolumeTransportadoProgramacaoViagens, gridBagConstraints);

        lblVolumeRestanteProgramacaoViagens.setText("Volume Restante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlProgramacaoViagens.add(lblVolumeRestanteProgramacaoViagens, gridBagConstraints);

        txtVolumeRestanteProgramacaoViagens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProgramacaoViagens.add(txtVolumeRestanteProgramacaoViagens, gridBagConstraints);

        contatoTabbedPane1.addTab("Programação de Viagens", pnlProgramacaoViagens);

        // Placeholder model for the freight log; initTable replaces it too.
        tblLogAlteracaoValorFrete.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblLogAlteracaoValorFrete);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLogAlteracaoValorFrete.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Log de Alteração do Valor de Frete", pnlLogAlteracaoValorFrete);
        // The tabbed pane takes row 2 under the header, spans three columns and absorbs all spare
        // space in the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the current PedidosTransportes into the controls, and does nothing when it is null.
     * Each party entity is stored in its field first and then drawn by its preencher method, so a
     * later save reuses the same instances. The schedule and freight log tables are filled from
     * the record's lists, and the three read-only volume totals are worked out from them.
     */
    @Override
    public void currentObjectToScreen() {
        PedidosTransportes vo = (PedidosTransportes) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();

            txtNumeroPedido.setText(vo.getNumeroPedido());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            // Statuses Aberto and Fechada select their own radios. Every other value, Cancelado
            // included, selects Cancelado.
            if (isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.ABERTO.value)) {
                rdbAberto.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.FECHADA.value)) {
                rdbFechado.setSelected(true);
            } else {
                rdbCancelado.setSelected(true);
            }
            this.tomadorServico = vo.getTomadorServico();
            this.preencherTomadorServico();
            this.remetente = vo.getRemetente();
            this.preencherRemetente();
            this.destinatario = vo.getDestinatario();
            this.preencherDestinatario();
            // cmbUnidadeMedida is not editable, so JComboBox selects the unit only when an equal
            // item is in the list loaded by afterShow. The editable product combo takes the value
            // either way.
            cmbProdutoPredominante.setSelectedItem(vo.getProdutoPredominante());
            cmbUnidadeMedida.setSelectedItem(vo.getUnidadeMedida());
            txtVolume.setDouble(vo.getVolume());
            txtValorFrete.setDouble(vo.getValorFrete());
            txtValorFreteAgregado.setDouble(vo.getValorFreteAgregado());
            txtValorFreteMotorista.setDouble(vo.getValorFreteMotorista());
            txtKmIdaVolta.setDouble(vo.getKmIdaVolta());
            txtDiasViagem.setLong(vo.getDiasViagem());
            txtObservacao.setText(vo.getObservacao());

            // The schedule tab shows the ordered volume, the sum of the schedule quantities and
            // the difference between them. For example, an order of 100 with schedules of 30 and
            // 25 shows 55 transported and 45 remaining.
            tblProgramacaoViagens.addRows(vo.getProgramacaoViagens(), false);
            txtVolumeProgramacaoViagens.setDouble(vo.getVolume());
            Double volumeTransportado = 0.0;
            for (ProgramacaoViagens p : vo.getProgramacaoViagens()) {
                volumeTransportado += p.getQuantidade();
            }
            txtVolumeTransportadoProgramacaoViagens.setDouble(volumeTransportado);
            txtVolumeRestanteProgramacaoViagens.setDouble(vo.getVolume() - volumeTransportado);

            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            txtMotivoFechamento.setText(vo.getMotivoFechamento());

            tblLogAlteracaoValorFrete.addRows(vo.getLogAltVrFretePedTransp(), false);
        }
    }

    /**
     * Builds a new PedidosTransportes from the controls and from the held fields, then makes it
     * currentObject. The record that was loaded before is not modified. The status comes from the
     * radios, the parties from the held entities, and the child lists from the two tables.
     */
    @Override
    public void screenToCurrentObject() {
        PedidosTransportes vo = new PedidosTransportes();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setNumeroPedido(txtNumeroPedido.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        // The checks follow the same order as currentObjectToScreen: Aberto, then Fechado,
        // otherwise Cancelado. With no radio selected the order is therefore saved as Cancelado.
        if (rdbAberto.isSelected()) {
            vo.setStatus(EnumConstPedidosTransportesStatus.ABERTO.value);
        } else if (rdbFechado.isSelected()) {
            vo.setStatus(EnumConstPedidosTransportesStatus.FECHADA.value);
        } else {
            vo.setStatus(EnumConstPedidosTransportesStatus.CANCELADO.value);
        }
        vo.setTomadorServico(this.tomadorServico);
        vo.setRemetente(this.remetente);
        vo.setDestinatario(this.destinatario);
        vo.setProdutoPredominante((ProdutoPredominanteCte) cmbProdutoPredominante.getSelectedItem());
        vo.setUnidadeMedida((TipoMedidaCargaCte) cmbUnidadeMedida.getSelectedItem());
        vo.setVolume(txtVolume.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setValorFreteAgregado(txtValorFreteAgregado.getDouble());
        vo.setValorFreteMotorista(txtValorFreteMotorista.getDouble());
        vo.setKmIdaVolta(txtKmIdaVolta.getDouble());
        vo.setDiasViagem(txtDiasViagem.getLong());
        vo.setObservacao(txtObservacao.getText());

        // Each schedule row gets its parent set to the new object before the list is attached.
        // That way every child points at the instance about to be saved, not at the one loaded
        // earlier.
        for (ProgramacaoViagens p : (List<ProgramacaoViagens>) tblProgramacaoViagens.getObjects()) {
            p.setPedidosTransportes(vo);
        }
        vo.setProgramacaoViagens(tblProgramacaoViagens.getObjects());

        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setMotivoFechamento(txtMotivoFechamento.getText());

        // The freight log rows get the same parent assignment as the schedule rows.
        for (LogAltVrFretePedTransp l : (List<LogAltVrFretePedTransp>) tblLogAlteracaoValorFrete.getObjects()) {
            l.setPedidosTransportes(vo);
        }
        vo.setLogAltVrFretePedTransp(tblLogAlteracaoValorFrete.getObjects());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO that the base panel uses for this entity. The option actions below save through the
        // same DAO directly, by way of Service.simpleSave.
        return CoreDAOFactory.getInstance().getDAOPedidosTransportes();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the order number, which is also the first field isValidBeforeSave
        // checks.
        txtNumeroPedido.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the controls. The four fields that have no control must be reset
        // here as well, or a new record would save the previous update timestamp and parties.
        super.clearScreen();
        this.dataAtualizacao = null;
        this.tomadorServico = null;
        this.remetente = null;
        this.destinatario = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, so it sees the screen values only after screenToCurrentObject has
        // run. Fields are checked in screen order. The first failing one shows its message, takes
        // focus and returns false, so only one error appears per attempt.
        PedidosTransportes vo = (PedidosTransportes) currentObject;
        if (!TextValidation.validateRequired(vo.getNumeroPedido())) {
            DialogsHelper.showError("Número do Pedido é obrigatório!");
            txtNumeroPedido.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Data de Emissão é obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTomadorServico())) {
            DialogsHelper.showError("Tomador do Serviço é obrigatório!");
            txtCnpjTomadorServico.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getRemetente())) {
            DialogsHelper.showError("Remetente é obrigatório!");
            txtCnpjRemetente.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDestinatario())) {
            DialogsHelper.showError("Destinatário é obrigatório!");
            txtCnpjDestinatario.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getProdutoPredominante())) {
            DialogsHelper.showError("Produto Predominante é obrigatório!");
            cmbProdutoPredominante.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getUnidadeMedida())) {
            DialogsHelper.showError("Unidade de Medida é obrigatório!");
            cmbUnidadeMedida.requestFocus();
            return false;
        }
        // Numeric fields must pass validateRequired and be greater than zero. A volume of 0.0
        // fails with the same "obrigatório" message as a missing one, and so does any freight
        // value, distance or day count of zero or less.
        if (!TextValidation.validateRequired(vo.getVolume()) || (vo.getVolume() <= 0.0)) {
            DialogsHelper.showError("Volume é obrigatório!");
            txtVolume.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorFrete()) || (vo.getValorFrete() <= 0.0)) {
            DialogsHelper.showError("Valor Frete é obrigatório!");
            txtValorFrete.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorFreteAgregado()) || (vo.getValorFreteAgregado() <= 0.0)) {
            DialogsHelper.showError("Valor Frete Agregado é obrigatório!");
            txtValorFreteAgregado.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorFreteMotorista()) || (vo.getValorFreteMotorista() <= 0.0)) {
            DialogsHelper.showError("Valor Frete Motorista é obrigatório!");
            txtValorFreteMotorista.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getKmIdaVolta()) || (vo.getKmIdaVolta() <= 0.0)) {
            DialogsHelper.showError("KM Ida e Volta é obrigatório!");
            txtKmIdaVolta.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDiasViagem()) || (vo.getDiasViagem() <= 0)) {
            DialogsHelper.showError("Dias de Viagem é obrigatório!");
            txtDiasViagem.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills both combos once the frame is shown. A failed query is logged and raised as
        // FrameDependenceException with the service message appended, which stops the frame from
        // opening.
        super.afterShow();

        List objects = new ArrayList();
        try {
            // Loads the products whose ativo is 1, sorted by descricao, into a new combo model.
            objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOProdutoPredominante(), "ativo", (short) 1, 0, "descricao", true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Produtos Predominante." + e.getMessage());
        }
        cmbProdutoPredominante.setModel(new DefaultComboBoxModel(objects.toArray()));
        // Autocomplete is attached after the model is set, so it completes against the loaded
        // product list.
        AutoCompleteDecorator.decorate(cmbProdutoPredominante);

        try {
            // Loads the units with no filter. The same local list is reused for the second query.
            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida." + e.getMessage());
        }
        cmbUnidadeMedida.setModel(new DefaultComboBoxModel(objects.toArray()));
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new order starts with today's emission date and status Aberto, because the status
        // radios cannot be clicked.
        txtDataEmissao.setCurrentDate(new Date());
        rdbAberto.setSelected(true);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The CNPJ fields pass their text with a null identifier, so the lookup takes the CNPJ
        // branch.
        if (e.getSource().equals(txtCnpjTomadorServico)) {
            this.pesquisarTomadorServico(txtCnpjTomadorServico.getText(), null);
        } else if (e.getSource().equals(txtCnpjRemetente)) {
            this.pesquisarRemetente(txtCnpjRemetente.getText(), null);
        } else if (e.getSource().equals(txtCnpjDestinatario)) {
            this.pesquisarDestinatario(txtCnpjDestinatario.getText(), null);
        } else if (e.getSource().equals(txtIdentificadorTomadorServico)) {
            // An empty identifier field sends 0. That reaches the identifier branch but skips the
            // lookup because it is not greater than zero, and preencher then redraws the entity
            // already held. For example, clearing the field and leaving it brings back the
            // previous taker's identifier.
            this.pesquisarTomadorServico(null, txtIdentificadorTomadorServico.getLong() != null ? txtIdentificadorTomadorServico.getLong() : 0);
        } else if (e.getSource().equals(txtIdentificadorRemetente)) {
            this.pesquisarRemetente(null, txtIdentificadorRemetente.getLong() != null ? txtIdentificadorRemetente.getLong() : 0);
        } else if (e.getSource().equals(txtIdentificadorDestinatario)) {
            this.pesquisarDestinatario(null, txtIdentificadorDestinatario.getLong() != null ? txtIdentificadorDestinatario.getLong() : 0);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each search button passes null for both arguments, which sends its lookup to the branch
        // with neither a CNPJ nor an identifier.
        if (e.getSource().equals(btnPesquisarTomadorServico)) {
            this.pesquisarTomadorServico(null, null);
        } else if (e.getSource().equals(btnPesquisarRemetente)) {
            this.pesquisarRemetente(null, null);
        } else if (e.getSource().equals(btnPesquisarDestinatario)) {
            this.pesquisarDestinatario(null, null);
        } else if (e.getSource().equals(cmbProdutoPredominante)) {
            // Selecting or typing in the product combo turns typed text into a product entity.
            this.pesquisarProdutoPredominante();
        }
    }

    /**
     * Chooses the service taker by priority. A non-null CNPJ wins; otherwise a non-null identifier
     * is used; with neither, the lookup gets a null identifier. The result is always redrawn by
     * preencherTomadorServico, so a null result clears the three fields.
     */
    private void pesquisarTomadorServico(final String cnpj, final Long identificador) {
        try {
            if (cnpj != null) {
                // A CNPJ that is blank after refina and trim starts no lookup. The held taker
                // stays as it was and is redrawn over the blank text.
                if (ToolMethods.isStrWithData(ToolString.refina(cnpj).trim())) {
                    this.tomadorServico = ClienteUtilities.findUnidadeFatCliente(ToolString.refina(cnpj));
                }
            } else if (identificador != null) {
                if (identificador > 0) {
                    this.tomadorServico = ClienteUtilities.findUnidadeFatClienteValidada(identificador);
                }
            } else {
                // Search-button path: whatever the lookup returns for a null identifier, null
                // included, replaces the held taker.
                tomadorServico = ClienteUtilities.findUnidadeFatClienteValidada(null);
            }
            this.preencherTomadorServico();
        } catch (ExceptionService | ClienteNotFoundException | ClienteNotActiveException | ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.limparTomadorServico();
        }
    }

    /**
     * Puts the CNPJ from the client's person complement, the client identifier and the entity's
     * toString into the three fields. With no taker it clears them instead.
     */
    private void preencherTomadorServico() {
        if (this.tomadorServico != null) {
            txtCnpjTomadorServico.setText(this.tomadorServico.getCliente().getPessoa().getComplemento().getCnpj());
            txtIdentificadorTomadorServico.setLong(this.tomadorServico.getCliente().getIdentificador());
            txtDescricaoTomadorServico.setText(this.tomadorServico.toString());
        } else {
            this.limparTomadorServico();
        }
    }

    /**
     * Clears the held taker together with its fields, so the saved value and the screen stay in
     * step.
     */
    private void limparTomadorServico() {
        this.tomadorServico = null;
        txtCnpjTomadorServico.clear();
        txtIdentificadorTomadorServico.clear();
        txtDescricaoTomadorServico.clear();
    }

    /**
     * Same priority as the service-taker lookup, but for transport units. The CNPJ goes through
     * the ServiceUnidadeFatTransporteImpl bean, and the identifier or a null goes through
     * TransportadorUtilities.
     */
    private void pesquisarRemetente(final String cnpj, final Long identificador) {
        try {
            if (cnpj != null) {
                if (ToolMethods.isStrWithData(ToolString.refina(cnpj).trim())) {
                    this.remetente = getBean(ServiceUnidadeFatTransporteImpl.class).findUnidadeFatTranspCnpj(ToolString.refina(cnpj));
                }
            } else if (identificador != null) {
                if (identificador > 0) {
                    this.remetente = TransportadorUtilities.findUnidadeFatTransportador(identificador);
                }
            } else {
                remetente = TransportadorUtilities.findUnidadeFatTransportador(null);
            }
            this.preencherRemetente();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.limparRemetente();
        }
    }

    /**
     * The CNPJ and identifier come from the transport party (getPessoaTransporte), not from a
     * client as for the service taker.
     */
    private void preencherRemetente() {
        if (this.remetente != null) {
            txtCnpjRemetente.setText(this.remetente.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorRemetente.setLong(this.remetente.getPessoaTransporte().getIdentificador());
            txtDescricaoRemetente.setText(this.remetente.toString());
        } else {
            this.limparRemetente();
        }
    }

    /**
     * Resets the held sender and empties its three fields together.
     */
    private void limparRemetente() {
        this.remetente = null;
        txtCnpjRemetente.clear();
        txtIdentificadorRemetente.clear();
        txtDescricaoRemetente.clear();
    }

    /**
     * Recipient lookup with the same branches, services and error handling as pesquisarRemetente.
     */
    private void pesquisarDestinatario(final String cnpj, final Long identificador) {
        try {
            if (cnpj != null) {
                if (ToolMethods.isStrWithData(ToolString.refina(cnpj).trim())) {
                    this.destinatario = getBean(ServiceUnidadeFatTransporteImpl.class).findUnidadeFatTranspCnpj(ToolString.refina(cnpj));
                }
            } else if (identificador != null) {
                if (identificador > 0) {
                    this.destinatario = TransportadorUtilities.findUnidadeFatTransportador(identificador);
                }
            } else {
                destinatario = TransportadorUtilities.findUnidadeFatTransportador(null);
            }
            this.preencherDestinatario();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.limparDestinatario();
        }
    }

    /**
     * Draws the recipient from its transport party, or clears the fields when there is none.
     */
    private void preencherDestinatario() {
        if (this.destinatario != null) {
            txtCnpjDestinatario.setText(this.destinatario.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorDestinatario.setLong(this.destinatario.getPessoaTransporte().getIdentificador());
            txtDescricaoDestinatario.setText(this.destinatario.toString());
        } else {
            this.limparDestinatario();
        }
    }

    /**
     * Resets the held recipient and empties its three fields together.
     */
    private void limparDestinatario() {
        this.destinatario = null;
        txtCnpjDestinatario.clear();
        txtIdentificadorDestinatario.clear();
        txtDescricaoDestinatario.clear();
    }

    /**
     * Runs only when the combo holds a String, meaning the user typed text. It looks for an active
     * product with that name. If none exists, it creates an active, unsaved product with the text
     * in upper case and adds it to the list. For example, typing "soja" with no match adds and
     * selects "SOJA".
     */
    private void pesquisarProdutoPredominante() {
        Object o = cmbProdutoPredominante.getSelectedItem();
        if (o instanceof String) {
            ProdutoPredominanteCte p = serviceProdutoPredominanteCteImpl.getProdutoPredominanteNomeAtivo((String) o, (short) 1);
            // No match, so a new product entity is created; it has no identifier until something
            // saves it.
            if (isEquals(p, null)) {
                p = new ProdutoPredominanteCte();
                p.setDescricao(((String) o).toUpperCase());
                p.setAtivo((short) 1);
                DefaultComboBoxModel d = (DefaultComboBoxModel) cmbProdutoPredominante.getModel();
                d.addElement(p);
            }
            // setSelectedItem fires actionPerformed again, but the selected item is now a product
            // and not a String, so the second call returns without doing anything.
            cmbProdutoPredominante.setSelectedItem(p);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused unless the order is Aberto and has no trip schedule. The
        // ExceptionService message says which rule failed, and the base edit runs only when both
        // checks pass.
        PedidosTransportes vo = (PedidosTransportes) currentObject;
        if (!vo.getStatus().equals(EnumConstPedidosTransportesStatus.ABERTO.value)) {
            throw new ExceptionService("Não é possível editar esse Pedido de Transporte, pois está fechado ou cancelado!");
        }
        if (!vo.getProgramacaoViagens().isEmpty()) {
            throw new ExceptionService("Não é possível editar esse Pedido de Transporte, pois existe Programação de Viagens!");
        }

        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion follows the same two rules as editAction: the order must be Aberto and have no
        // trip schedule.
        PedidosTransportes vo = (PedidosTransportes) currentObject;
        if (!vo.getStatus().equals(EnumConstPedidosTransportesStatus.ABERTO.value)) {
            throw new ExceptionService("Não é possível deletar esse Pedido de Transporte, pois está fechado ou cancelado!");
        }
        if (!vo.getProgramacaoViagens().isEmpty()) {
            throw new ExceptionService("Não é possível deletar esse Pedido de Transporte, pois existe Programação de Viagens!");
        }

        super.deleteAction();
    }

    @Override
    public List getOptions() {
        // Option ids 0 to 3 must match the branches in processOption: reopen, close, cancel and
        // change freight.
        List ret = new LinkedList();
        ret.add(OptionMenu.newInstance().setIdOption(0).setTexto("Reabrir Pedido de Transporte"));
        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Finalizar Pedido de Transporte"));
        ret.add(OptionMenu.newInstance().setIdOption(2).setTexto("Cancelar Pedido de Transporte"));
        ret.add(OptionMenu.newInstance().setIdOption(3).setTexto("Alterar Valor do Frete"));

        return ret;
    }

    @Override
    public void processOption(final OptionMenu option) {
        // Each option asks for confirmation and runs its action only when the dialog returns
        // OK_OPTION; any other answer does nothing.
        if (option.getIdOption() == 0) {
            int op = DialogsHelper.showQuestion("Deseja Reabrir o Pedido de Transporte?");
            if (op == JOptionPane.OK_OPTION) {
                this.reabrirPedidoTransporte();
            }
        } else if (option.getIdOption() == 1) {
            int op = DialogsHelper.showQuestion("Deseja Finalizar o Pedido de Transporte?");
            if (op == JOptionPane.OK_OPTION) {
                this.finalizarPedidoTransporte();
            }
        } else if (option.getIdOption() == 2) {
            int op = DialogsHelper.showQuestion("Deseja Cancelar o Pedido de Transporte?");
            if (op == JOptionPane.OK_OPTION) {
                this.cancelarPedidoTransporte();
            }
        } else if (option.getIdOption() == 3) {
            int op = DialogsHelper.showQuestion("Deseja Alterar o Valor do Frete?");
            if (op == JOptionPane.OK_OPTION) {
                this.alterarValorFrete();
            }
        }
    }

    private void reabrirPedidoTransporte() {
        try {
            // Reopens an order, so Aberto and Cancelado orders are refused with an info message.
            // In practice only a Fechado order goes on.
            PedidosTransportes vo = (PedidosTransportes) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte!");
                return;
            }
            if (isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.ABERTO.value) || isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.CANCELADO.value)) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte que não esteja Aberto ou Cancelado!");
                return;
            }
            // reabre somente se houver alguma programacao de viagem sem CT-e
            for (ProgramacaoViagens p : vo.getProgramacaoViagens()) {
                if (p.getCte() == null) {
                    vo.setStatus(EnumConstPedidosTransportesStatus.ABERTO.value);
                    // The first schedule without a CT-e sets the status to Aberto, saves the order
                    // once and reloads the screen from the saved result. If every schedule has a
                    // CT-e, or the list is empty, the method returns with no save and no message.
                    currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedidosTransportes(), vo);
                    this.callCurrentObjectToScreen();
                    return;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Pedido de Transporte!");
        }
    }

    private void finalizarPedidoTransporte() {
        try {
            // Closes any order that is not already Fechado or Cancelado, which means an Aberto
            // one.
            PedidosTransportes vo = (PedidosTransportes) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte!");
                return;
            }
            if (isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.FECHADA.value) || isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.CANCELADO.value)) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte que não esteja Fechado ou Cancelado!");
                return;
            }
            String motivoFechado = DialogsHelper.showInputDialog("", "Informe o Motivo do Fechamento!");
            // A motive is required. A cancelled prompt (null) or empty text leaves the order
            // untouched and only shows an info message.
            if (motivoFechado != null && motivoFechado.length() > 0) {
                vo.setMotivoFechamento(motivoFechado);
                vo.setStatus(EnumConstPedidosTransportesStatus.FECHADA.value);
                // The saved result replaces currentObject and the screen is redrawn from it, so
                // the Fechado radio and the motive field show the stored values.
                currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedidosTransportes(), vo);
                this.callCurrentObjectToScreen();
            } else {
                DialogsHelper.showInfo("Não foi informado o Motivo do Fechamento!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Pedido de Transporte!");
        }
    }

    private void cancelarPedidoTransporte() {
        try {
            // Cancels an order that is Aberto or Fechado; only an order that is already Cancelado
            // is refused.
            PedidosTransportes vo = (PedidosTransportes) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte!");
                return;
            }
            if (isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.CANCELADO.value)) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte que não esteja Cancelado!");
                return;
            }
            String motivoCancelado = DialogsHelper.showInputDialog("", "Informe o Motivo do Cancelamento!");
            // The cancel motive follows the same rule as the close motive: a null or empty answer
            // saves nothing.
            if (motivoCancelado != null && motivoCancelado.length() > 0) {
                vo.setMotivoCancelamento(motivoCancelado);
                vo.setStatus(EnumConstPedidosTransportesStatus.CANCELADO.value);
                currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedidosTransportes(), vo);
                this.callCurrentObjectToScreen();
            } else {
                DialogsHelper.showInfo("Não foi informado o Motivo do Cancelamento!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Pedido de Transporte!");
        }
    }

    private void alterarValorFrete() {
        try {
            // Changes the freight value of an Aberto order and keeps a log line for each change.
            PedidosTransportes vo = (PedidosTransportes) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte!");
                return;
            }
            // Every status other than Aberto is refused here; the message names Fechado and
            // Cancelado.
            if (!isEquals(vo.getStatus(), EnumConstPedidosTransportesStatus.ABERTO.value)) {
                DialogsHelper.showInfo("Selecione um Pedido de Transporte que não esteja Fechado ou Cancelado!");
                return;
            }
            Double valorFrete = DialogsHelper.showInputDouble("Informe o Valor do Frete a ser alterado!", 0.0, 4);
            // A cancelled prompt or a value of zero or less stops before anything is saved.
            if (valorFrete == null || valorFrete <= 0.0) {
                DialogsHelper.showInfo("Valor Frete é obrigatório!");
                return;
            }
            // An unchanged value writes no log and no save. A change, for example from 1500.0 to
            // 1650.0, adds one log entry holding 1650.0 with the current user and time, updates
            // the order and saves it.
            if (!isEquals(vo.getValorFrete(), valorFrete)) {
                LogAltVrFretePedTransp l = new LogAltVrFretePedTransp();
                l.setPedidosTransportes(vo);
                l.setUsuario(StaticObjects.getUsuario());
                l.setDataAlteracao(new Date());
                l.setValorFrete(valorFrete);
                // The entry is appended to the order's own list before the save, so it is stored
                // together with the order and appears in the log tab after the reload.
                vo.getLogAltVrFretePedTransp().add(l);
                vo.setValorFrete(valorFrete);
                currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedidosTransportes(), vo);
                this.callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Pedido de Transporte!");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButtonGroup Status;
    /**
     * Search buttons for the three parties; actionPerformed tells them apart by the event source.
     */
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnPesquisarRemetente;
    private ContatoButton btnPesquisarTomadorServico;
    /**
     * Holds ProdutoPredominanteCte items from afterShow, and holds typed text only until
     * pesquisarProdutoPredominante replaces it.
     */
    private ContatoComboBox cmbProdutoPredominante;
    /**
     * Holds TipoMedidaCargaCte items from afterShow; screenToCurrentObject casts the selection to
     * that type.
     */
    private ContatoComboBox cmbUnidadeMedida;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCnpjDestinatario;
    private ContatoLabel lblCnpjRemetente;
    private ContatoLabel lblCnpjTomadorServico;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDescricaoDestinatario;
    private ContatoLabel lblDescricaoRemetente;
    private ContatoLabel lblDescricaoTomadorServico;
    private ContatoLabel lblDiasViagem;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorDestinatario;
    private ContatoLabel lblIdentificadorRemetente;
    private ContatoLabel lblIdentificadorTomadorServico;
    private ContatoLabel lblKmIdaVolta;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblMotivoFechamento;
    private ContatoLabel lblNumeroPedido;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblProdutoPredominante;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorFreteAgregado;
    private ContatoLabel lblValorFreteMotorista;
    private ContatoLabel lblVolume;
    private ContatoLabel lblVolumeProgramacaoViagens;
    private ContatoLabel lblVolumeRestanteProgramacaoViagens;
    private ContatoLabel lblVolumeTransportadoProgramacaoViagens;
    private ContatoPanel pnlDestinatario;
    private ContatoPanel pnlLogAlteracaoValorFrete;
    private ContatoPanel pnlNumeroPedidoDataEmissaoStatus;
    private ContatoPanel pnlPedidoTransporte;
    private ContatoPanel pnlProdutoPredominanteUnidadeMedidaVolume;
    private ContatoPanel pnlProgramacaoViagens;
    private ContatoPanel pnlRemetente;
    private ContatoPanel pnlTomadorServico;
    private ContatoPanel pnlValorFreteValorFreteAgregadoValorFreteMotoristaKmIdaVoltaDiasViagem;
    /**
     * Exactly one of these three radios, all in the Status group, decides the status that
     * screenToCurrentObject writes.
     */
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbCancelado;
    private ContatoRadioButton rdbFechado;
    /**
     * Freight change log; new rows come only from alterarValorFrete.
     */
    private ContatoTable tblLogAlteracaoValorFrete;
    /**
     * Trip schedule rows. Their quantities feed the volume totals, and any row at all blocks
     * editAction and deleteAction.
     */
    private ContatoTable tblProgramacaoViagens;
    /**
     * The three CNPJ mask fields each have their own formatter factory and start a lookup on focus
     * loss.
     */
    private ContatoMaskTextField txtCnpjDestinatario;
    private ContatoMaskTextField txtCnpjRemetente;
    private ContatoMaskTextField txtCnpjTomadorServico;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtDescricaoDestinatario;
    private ContatoTextField txtDescricaoRemetente;
    private ContatoTextField txtDescricaoTomadorServico;
    private ContatoLongTextField txtDiasViagem;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * The identifier fields send their number to the lookups on focus loss, with 0 standing for
     * empty.
     */
    private ContatoLongTextField txtIdentificadorDestinatario;
    private ContatoLongTextField txtIdentificadorRemetente;
    private ContatoLongTextField txtIdentificadorTomadorServico;
    private ContatoDoubleTextField txtKmIdaVolta;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtMotivoFechamento;
    private ContatoTextField txtNumeroPedido;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteAgregado;
    private ContatoDoubleTextField txtValorFreteMotorista;
    /**
     * Ordered volume; it must be greater than zero to save, and it is the base for the remaining
     * volume on the schedule tab.
     */
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtVolumeProgramacaoViagens;
    /**
     * Ordered volume minus the sum of the schedule quantities, set only by currentObjectToScreen.
     */
    private ContatoDoubleTextField txtVolumeRestanteProgramacaoViagens;
    private ContatoDoubleTextField txtVolumeTransportadoProgramacaoViagens;
    // End of variables declaration//GEN-END:variables
}
