/*
 * Provides the Swing registration panel for one RemetenteDestinatarioFrete record: a sender unit,
 * a receiver unit, an optional payer (tomador), and the freight settings for that pair. The flow
 * runs in this order: afterShow fills the lookup combos, currentObjectToScreen copies a loaded
 * record into the widgets, the user edits, screenToCurrentObject rebuilds the record,
 * isValidBeforeSave checks it, and confirmAction saves it. The fields remetente, destinatario,
 * tomador, tabelaFrete and dataAtualizacao hold the chosen entities between lookups and save. The
 * component table holds Object[]{item, flag} rows, and selecting one of them loads that item's
 * per-vehicle-set values into a second table. The distance can be filled in from a Google Maps
 * distance query.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.PracaPedagio;
import com.touchcomp.basementor.model.vo.RemDestFretePcaPedagio;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.RotaApoio;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.ItemCompFreteRemDestColumnModel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.ItemCompFreteRemDestTableModel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.ItemCompFreteRemDestVlrColumnModel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.ItemCompFreteRemDestVlrTableModel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.RemDestFretePcaPedagioColumnModel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.RemDestFretePcaPedagioTableModel;
import mentor.gui.frame.cadastros.transportes.rotaapoio.RotaApoioFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

public class RemetenteDestinatarioFreteFrame extends BasePanel implements AfterShow {

    /**
     * Not shown on screen: it is read from the loaded record and written back unchanged on save,
     * so an edit does not lose it. clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set by preencherPessoaRemetente, clearPessoaRemetente, currentObjectToScreen and
     * clearScreen. screenToCurrentObject copies it into the record, and the distance calculation
     * refuses to run while it is null.
     */
    private UnidadeFatTransporte remetente;
    /**
     * Kept in step with the destinatário widgets by preencherPessoaDestinatario and
     * clearPessoaDestinatario, then copied into the record on save. The distance calculation needs
     * it to be non-null.
     */
    private UnidadeFatTransporte destinatario;
    private static final TLogger logger = TLogger.get(RemetenteDestinatarioFreteFrame.class);
    /**
     * Used only with the "Tabela de Frete Fixa" option (type 2). Any item-state change on one of
     * the other three calculation radios clears it through clearTabelaFrete.
     */
    private TabelaCalculoFrete tabelaFrete;
    /**
     * Saved as the record's tomador. isValidBeforeSave requires it only when the billing option
     * enables the tomador and the record is active.
     */
    private UnidadeFatCliente tomador;

    /**
     * Creates new form RemetenteDestinatarioFreteFrame
     */
    public RemetenteDestinatarioFreteFrame() {
        // Must run first, because every widget field is created here. The table set-up calls that
        // follow replace the placeholder models it installs.
        initComponents();
        initTablePracaPedagio();
        txtDistanciaKm.clear();
        txtDescricaoTabFrete.setReadOnly();
        initTableCompFrete();
        initTableValorCompFrete();
        txtCidadeDestinatario.setReadOnly();
        txtCidadeRemetente.setReadOnly();
        txtCidadeTomador.setReadOnly();
        // The tomador panel is shown only when the transport billing option flag equals 1.
        // isValidBeforeSave reads the same flag to decide whether a tomador is required.
        if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == (short) 1) {
            pnlTomador.setVisible(true);
        } else {
            pnlTomador.setVisible(false);
        }

        // Each checkbox controls the visibility of its auxiliary description field, so the field
        // shows only while the checkbox allows it.
        chkUsarDescrAuxRem.addComponentToControlVisibility(txtDescrAuxRem, true);
        chkUsarDescrAuxDest.addComponentToControlVisibility(txtDescrAuxDest, true);
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Puts the four calculation radios in one group, so selecting one deselects the others.
        // Each deselection fires its own listener as well.
        groupCalculoFrete = new ContatoButtonGroup();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        cmbFormaPagamento = new ContatoComboBox();
        lblTipoOperacaoFrete1 = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        lblRotaApoio = new ContatoLabel();
        cmbRotaApoio = new ContatoComboBox();
        lblRotaApoio1 = new ContatoLabel();
        cmbTipoOperacaoFrete = new ContatoComboBox();
        lblTipoOperacaoFrete = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbTabelaFixa = new ContatoRadioButton();
        rdbRemetenteDestinatario = new ContatoRadioButton();
        rdbOpcaoGlobal = new ContatoRadioButton();
        rdbTabelaFrete = new ContatoRadioButton();
        pnlTabelaFrete = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        btnPesqTabFrete = new ContatoButton();
        txtIDTabFrete = new ContatoLongTextField();
        txtDescricaoTabFrete = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        lblDistanciaKm = new ContatoLabel();
        btnCalcularDistancia = new ContatoButton();
        txtDistanciaKm = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblComponentesFrete = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblValoresCompFrete = new ContatoTable();
        pnlPracaPedagio = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPracaPedagio = new ContatoTable();
        btnAdicionarPracaPedagio = new ContatoButton();
        btnRemoverPracaPedagio = new ContatoButton();
        pnlRemetente = new ContatoPanel();
        lblCodigoPessoaRemetente = new ContatoLabel();
        txtIdPessoaRemetente = new ContatoLongTextField();
        txtPessoaRemetente = new ContatoTextField();
        btnPesquisarPessoaRemetente = new ContatoSearchButton();
        contatoLabel3 = new ContatoLabel();
        txtCidadeRemetente = new ContatoTextField();
        pnlDestinatario = new ContatoPanel();
        lblCodigoPessoaDestinatario = new ContatoLabel();
        txtIdPessoaDestinatario = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtCidadeDestinatario = new ContatoTextField();
        txtPessoaDestinatario = new ContatoTextField();
        btnPesquisarPessoaDestinatario = new ContatoSearchButton();
        pnlTomador = new ContatoPanel();
        lblCodigoPessoaTomador = new ContatoLabel();
        txtIdTomador = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        txtCidadeTomador = new ContatoTextField();
        txtTomador = new ContatoTextField();
        btnPesquisarTomador = new ContatoSearchButton();
        chkUsarDescrAuxRem = new ContatoCheckBox();
        chkUsarDescrAuxDest = new ContatoCheckBox();
        txtDescrAuxRem = new ContatoTextField();
        txtDescrAuxDest = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();

        // pnlCadastro is laid out by rows. Row 1 holds the id, active flag, date and company. Rows
        // 2 to 4 hold the remetente and its auxiliary description, rows 5 to 7 the destinatário
        // and its auxiliary description, row 8 the tomador, and row 9 the tab pane.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The form-of-payment combo is the bottom item of the Classificação tab, stacked at grid
        // rows 8 to 15. Its weights of 1.0 take up the spare space, which keeps the labels and
        // combos above it packed at the top-left.
        contatoPanel2.add(cmbFormaPagamento, gridBagConstraints);

        lblTipoOperacaoFrete1.setText("Forma Pagamento CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblTipoOperacaoFrete1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCategoriaPessoa, gridBagConstraints);

        lblRotaApoio.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblRotaApoio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbRotaApoio, gridBagConstraints);

        lblRotaApoio1.setText("Rota de Apoio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblRotaApoio1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoOperacaoFrete, gridBagConstraints);

        lblTipoOperacaoFrete.setText("Tipo de Operação de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblTipoOperacaoFrete, gridBagConstraints);

        contatoTabbedPane1.addTab("Classificação", contatoPanel2);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Cálculo Frete"));

        groupCalculoFrete.add(rdbTabelaFixa);
        rdbTabelaFixa.setText("Tabela de Frete Fixa");
        // This radio uses a ChangeListener, unlike the other three. It therefore fires on any
        // change to the button model, such as rollover or press, and not only on selection. Its
        // handler only updates panel visibility and never clears the chosen freight table.
        rdbTabelaFixa.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                rdbTabelaFixaStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbTabelaFixa, gridBagConstraints);

        groupCalculoFrete.add(rdbRemetenteDestinatario);
        rdbRemetenteDestinatario.setText("Remetente/Destinatário");
        // An ItemListener fires on both SELECTED and DESELECTED. For example, switching from this
        // option to Tabela de Frete Fixa still runs this handler, once, on deselection, and so
        // clears tabelaFrete.
        rdbRemetenteDestinatario.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbRemetenteDestinatarioItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbRemetenteDestinatario, gridBagConstraints);

        groupCalculoFrete.add(rdbOpcaoGlobal);
        rdbOpcaoGlobal.setText("Opção global");
        rdbOpcaoGlobal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbOpcaoGlobalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbOpcaoGlobal, gridBagConstraints);

        groupCalculoFrete.add(rdbTabelaFrete);
        rdbTabelaFrete.setText("Tabela de Frete");
        // Like the other two ItemListener radios, this handler also clears the chosen freight
        // table. Selecting any of these three, or leaving any of them, drops a previously picked
        // table.
        rdbTabelaFrete.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTabelaFreteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbTabelaFrete, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(contatoLabel2, gridBagConstraints);

        // Opens a finder for freight calculation tables. The result goes into tabelaFrete and the
        // ID and description fields.
        btnPesqTabFrete.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesqTabFrete.setText("Pesquisar");
        btnPesqTabFrete.setMinimumSize(new Dimension(101, 20));
        btnPesqTabFrete.setPreferredSize(new Dimension(101, 20));
        btnPesqTabFrete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqTabFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(btnPesqTabFrete, gridBagConstraints);

        // Leaving the ID field looks up the freight table by primary key. An empty or non-positive
        // id clears it instead.
        txtIDTabFrete.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIDTabFreteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(txtIDTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(txtDescricaoTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // pnlTabelaFrete sits at row 1 of the calculation box, above the radios at rows 2 to 4.
        // setVisibleTabFrete shows it only while Tabela de Frete Fixa is selected.
        contatoPanel1.add(pnlTabelaFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setMinimumSize(new Dimension(480, 50));
        contatoPanel3.setPreferredSize(new Dimension(480, 50));

        lblDistanciaKm.setText("Distância em Km");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 4);
        contatoPanel3.add(lblDistanciaKm, gridBagConstraints);

        btnCalcularDistancia.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcularDistancia.setText("Calcular");
        btnCalcularDistancia.setMinimumSize(new Dimension(93, 20));
        btnCalcularDistancia.setPreferredSize(new Dimension(93, 20));
        btnCalcularDistancia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularDistanciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(btnCalcularDistancia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDistanciaKm, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(350, 402));
        jScrollPane1.setPreferredSize(new Dimension(350, 402));

        // This four-column placeholder model is replaced by initTableCompFrete in the constructor.
        tblComponentesFrete.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblComponentesFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // Placeholder, replaced by initTableValorCompFrete. Its real rows are the vehicle-set
        // values of the component selected on the left.
        tblValoresCompFrete.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblValoresCompFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Cálculo Frete", contatoPanel4);

        // Placeholder, replaced by initTablePracaPedagio with a model holding
        // RemDestFretePcaPedagio rows.
        tblPracaPedagio.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPracaPedagio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPracaPedagio.add(jScrollPane2, gridBagConstraints);

        btnAdicionarPracaPedagio.setText("Adicionar Praça Pedágio");
        btnAdicionarPracaPedagio.setMinimumSize(new Dimension(170, 20));
        btnAdicionarPracaPedagio.setPreferredSize(new Dimension(170, 20));
        btnAdicionarPracaPedagio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarPracaPedagioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 141, 0, 0);
        pnlPracaPedagio.add(btnAdicionarPracaPedagio, gridBagConstraints);

        btnRemoverPracaPedagio.setText("Remover Praça Pedágio");
        btnRemoverPracaPedagio.setMinimumSize(new Dimension(170, 20));
        btnRemoverPracaPedagio.setPreferredSize(new Dimension(170, 20));
        btnRemoverPracaPedagio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverPracaPedagioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPracaPedagio.add(btnRemoverPracaPedagio, gridBagConstraints);

        contatoTabbedPane1.addTab("Praça Pedágio", pnlPracaPedagio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        // The tab pane sits at row 9, below the party and description rows, and spans six rows.
        // Its fill and weights make it the part of the form that grows with the window.
        pnlCadastro.add(contatoTabbedPane1, gridBagConstraints);

        lblCodigoPessoaRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRemetente.add(lblCodigoPessoaRemetente, gridBagConstraints);

        // Leaving the remetente id field starts a lookup by that id, or clears the remetente if
        // the id is missing or not positive.
        txtIdPessoaRemetente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaRemetenteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlRemetente.add(txtIdPessoaRemetente, gridBagConstraints);

        txtPessoaRemetente.setMinimumSize(new Dimension(450, 18));
        txtPessoaRemetente.setPreferredSize(new Dimension(450, 18));
        txtPessoaRemetente.putClientProperty("ACCESS", 0);
        txtPessoaRemetente.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlRemetente.add(txtPessoaRemetente, gridBagConstraints);

        btnPesquisarPessoaRemetente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaRemetenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlRemetente.add(btnPesquisarPessoaRemetente, gridBagConstraints);

        contatoLabel3.setText("Cidade Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlRemetente.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(txtCidadeRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(pnlRemetente, gridBagConstraints);

        lblCodigoPessoaDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDestinatario.add(lblCodigoPessoaDestinatario, gridBagConstraints);

        txtIdPessoaDestinatario.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaDestinatarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlDestinatario.add(txtIdPessoaDestinatario, gridBagConstraints);

        contatoLabel4.setText("Cidade Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDestinatario.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(txtCidadeDestinatario, gridBagConstraints);

        txtPessoaDestinatario.setMinimumSize(new Dimension(450, 18));
        txtPessoaDestinatario.setPreferredSize(new Dimension(450, 18));
        txtPessoaDestinatario.putClientProperty("ACCESS", 0);
        txtPessoaDestinatario.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlDestinatario.add(txtPessoaDestinatario, gridBagConstraints);

        // A search with no id opens the unit lookup, because pesquisarDestinatario is called with
        // null.
        btnPesquisarPessoaDestinatario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaDestinatarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlDestinatario.add(btnPesquisarPessoaDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(pnlDestinatario, gridBagConstraints);

        lblCodigoPessoaTomador.setText("Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTomador.add(lblCodigoPessoaTomador, gridBagConstraints);

        // Tomador lookup on focus loss mirrors the remetente and destinatário fields: a positive
        // id searches, anything else clears.
        txtIdTomador.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTomadorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlTomador.add(txtIdTomador, gridBagConstraints);

        contatoLabel5.setText("Cidade Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlTomador.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(txtCidadeTomador, gridBagConstraints);

        txtTomador.setMinimumSize(new Dimension(450, 18));
        txtTomador.setPreferredSize(new Dimension(450, 18));
        txtTomador.putClientProperty("ACCESS", 0);
        txtTomador.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlTomador.add(txtTomador, gridBagConstraints);

        btnPesquisarTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlTomador.add(btnPesquisarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The tomador panel is always added to the layout. The constructor then hides it unless
        // the billing option enables the tomador.
        pnlCadastro.add(pnlTomador, gridBagConstraints);

        chkUsarDescrAuxRem.setText("Usar descrição auxiliar no remetente ao gerar CTe (Ex.: Subcontratação = \"DIVERSOS\")");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(chkUsarDescrAuxRem, gridBagConstraints);

        chkUsarDescrAuxDest.setText("Usar descrição auxiliar no destinatário ao gerar CTe (Ex.: Subcontratação = \"DIVERSOS\")");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(chkUsarDescrAuxDest, gridBagConstraints);

        txtDescrAuxRem.setMinimumSize(new Dimension(450, 18));
        txtDescrAuxRem.setPreferredSize(new Dimension(450, 18));
        // Unlike the display-only name fields above, which are given property value 0, the two
        // auxiliary description fields are given value 1.
        txtDescrAuxRem.putClientProperty("ACCESS", 1);
        txtDescrAuxRem.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescrAuxRem, gridBagConstraints);

        txtDescrAuxDest.setMinimumSize(new Dimension(450, 18));
        txtDescrAuxDest.setPreferredSize(new Dimension(450, 18));
        txtDescrAuxDest.putClientProperty("ACCESS", 1);
        txtDescrAuxDest.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescrAuxDest, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        // The active checkbox shares row 1 with the identifier. newAction ticks it by default.
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlCadastro, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisarPessoaRemetenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaRemetenteActionPerformed
        pesquisarRemetente(null);
    }//GEN-LAST:event_btnPesquisarPessoaRemetenteActionPerformed

    /**
     * Worked cases: typing 15 runs pesquisarRemetente(15); typing 0, a negative number or leaving
     * the field blank runs clearPessoaRemetente and drops the held remetente.
     */
    private void txtIdPessoaRemetenteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaRemetenteFocusLost
        if (txtIdPessoaRemetente.getLong() != null && txtIdPessoaRemetente.getLong() > 0) {
            pesquisarRemetente(txtIdPessoaRemetente.getLong());
        } else {
            clearPessoaRemetente();
        }
    }//GEN-LAST:event_txtIdPessoaRemetenteFocusLost

    private void txtIdPessoaDestinatarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaDestinatarioFocusLost
        if (txtIdPessoaDestinatario.getLong() != null && txtIdPessoaDestinatario.getLong() > 0) {
            pesquisarDestinatario(txtIdPessoaDestinatario.getLong());
        } else {
            clearPessoaDestinatario();
        }
    }//GEN-LAST:event_txtIdPessoaDestinatarioFocusLost

    private void btnPesquisarPessoaDestinatarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaDestinatarioActionPerformed
        pesquisarDestinatario(null);
    }//GEN-LAST:event_btnPesquisarPessoaDestinatarioActionPerformed

    private void btnRemoverPracaPedagioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverPracaPedagioActionPerformed
        removerPracaPedagio();
    }//GEN-LAST:event_btnRemoverPracaPedagioActionPerformed

    private void btnAdicionarPracaPedagioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarPracaPedagioActionPerformed
        adicionarPracaPedagio();
    }//GEN-LAST:event_btnAdicionarPracaPedagioActionPerformed

    /**
     * Each of these generated handlers only forwards to a no-argument method of the same name
     * further down, which holds the actual logic.
     */
    private void rdbTabelaFixaStateChanged(ChangeEvent evt) {//GEN-FIRST:event_rdbTabelaFixaStateChanged
        rdbTabelaFixaStateChanged();
    }//GEN-LAST:event_rdbTabelaFixaStateChanged

    private void rdbTabelaFreteItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbTabelaFreteItemStateChanged
        rdbTabelaFreteItemStateChanged();
    }//GEN-LAST:event_rdbTabelaFreteItemStateChanged

    private void rdbRemetenteDestinatarioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbRemetenteDestinatarioItemStateChanged
        rdbRemetenteDestinatarioItemStateChanged();
    }//GEN-LAST:event_rdbRemetenteDestinatarioItemStateChanged

    private void rdbOpcaoGlobalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbOpcaoGlobalItemStateChanged
        rdbOpcaoGlobalItemStateChanged();
    }//GEN-LAST:event_rdbOpcaoGlobalItemStateChanged

    private void btnPesqTabFreteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqTabFreteActionPerformed
        btnPesqTabFreteActionPerformed();
    }//GEN-LAST:event_btnPesqTabFreteActionPerformed

    private void txtIDTabFreteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIDTabFreteFocusLost
        txtIDTabFreteFocusLost();
    }//GEN-LAST:event_txtIDTabFreteFocusLost

    private void btnCalcularDistanciaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularDistanciaActionPerformed
        btnCalcularDistanciaActionPerformed();
    }//GEN-LAST:event_btnCalcularDistanciaActionPerformed

    /**
     * As with the other party fields, only a positive id searches. An empty field clears both the
     * tomador widgets and the tomador field.
     */
    private void txtIdTomadorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdTomadorFocusLost
        if (txtIdTomador.getLong() != null && txtIdTomador.getLong() > 0) {
            pesquisarTomador(txtIdTomador.getLong());
        } else {
            clearPessoaTomador();
        }
    }//GEN-LAST:event_txtIdTomadorFocusLost

    private void btnPesquisarTomadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTomadorActionPerformed
        pesquisarTomador(null);
    }//GEN-LAST:event_btnPesquisarTomadorActionPerformed


    /**
     * Starts with an empty list. Rows are added later by currentObjectToScreen and
     * adicionarPracaPedagio, and the read-write setting makes occurrence counts and values
     * editable in the grid.
     */
    private void initTablePracaPedagio() {
        tblPracaPedagio.setModel(new RemDestFretePcaPedagioTableModel(new ArrayList()));
        tblPracaPedagio.setColumnModel(new RemDestFretePcaPedagioColumnModel());
        tblPracaPedagio.setAutoKeyEventListener(true);
        tblPracaPedagio.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the screen is left as it is.
        if (currentObject != null) {
            RemetenteDestinatarioFrete vo = (RemetenteDestinatarioFrete) currentObject;
            if (vo.getIdentificador() != null) {
                // The id is copied only when the record has one, so an unsaved record leaves the
                // id field untouched.
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Reads the owning company's person name, so a loaded record is expected to have an
            // empresa with a pessoa.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            // The field is set before the widgets are filled. When the record's remetente is null
            // the widgets are not touched here.
            setRemetente(vo.getPessoaRemetente());
            if (getRemetente() != null) {
                preencherPessoaRemetente(getRemetente());
            }
            chkUsarDescrAuxRem.setSelectedFlag(vo.getUsarDescrAuxRem());
            txtDescrAuxRem.setText(vo.getDescrAuxRem());
            // Merges the record's saved component items with all active components. Selecting row
            // 0 afterwards fires the selection listener, which loads that component's values into
            // the right-hand table.
            preencherComponentesFrete(vo.getComponentesFrete());
            if (!tblComponentesFrete.getObjects().isEmpty()) {
                tblComponentesFrete.setSelectRows(0, 0);
            }
            setDestinatario(vo.getPessoaDestinatario());
            if (getDestinatario() != null) {
                preencherPessoaDestinatario(getDestinatario());
            }
            chkUsarDescrAuxDest.setSelectedFlag(vo.getUsarDescrAuxDest());
            txtDescrAuxDest.setText(vo.getDescrAuxDest());
            txtDistanciaKm.setDouble(vo.getDistanciaKm());
            cmbTipoOperacaoFrete.setSelectedItem(vo.getTipoOperacaoFrete());
            cmbRotaApoio.setSelectedItem(vo.getRotaApoio());
            dataAtualizacao = vo.getDataAtualizacao();
            // Adds the record's toll plaza rows to the table as they are. They are linked back to
            // the record again only in screenToCurrentObject.
            tblPracaPedagio.addRows(vo.getRemDestFretePcaPedagio(), false);
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            cmbFormaPagamento.setSelectedItem(vo.getFormaPagtoCte());
            // Stored type codes map to radios as follows: 0 is Remetente/Destinatário, 1 is Tabela
            // de Frete, 2 is Tabela de Frete Fixa, and any other value is Opção global. A null
            // code leaves the radios as they were.
            if (vo.getTipoCalcFrete() != null) {
                if (vo.getTipoCalcFrete() == 0) {
                    rdbRemetenteDestinatario.setSelected(true);
                } else if (vo.getTipoCalcFrete() == 1) {
                    rdbTabelaFrete.setSelected(true);
                } else if (vo.getTipoCalcFrete() == 2) {
                    rdbTabelaFixa.setSelected(true);
                } else {
                    rdbOpcaoGlobal.setSelected(true);
                }
            }
            // Re-syncs the freight table panel with whichever radio is now selected.
            setVisibleTabFrete();
            // Assigned after the radios on purpose. Selecting a radio fires item events that run
            // clearTabelaFrete, so setting the table earlier would be wiped out.
            tabelaFrete = vo.getTabelaFrete();
            tabelaFreteToScreen();
            setTomador(vo.getTomador());
            // Called even when the tomador is null, in which case preencherTomador clears the
            // tomador widgets.
            preencherTomador(getTomador());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A new record defaults to today's date and to the company that is logged in.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // A DefaultComboBoxModel built from an array selects its first item. These two combos are
        // set back to no selection, while categoria and forma de pagamento keep their first entry.
        cmbTipoOperacaoFrete.setSelectedIndex(-1);
        cmbRotaApoio.setSelectedIndex(-1);
        dataAtualizacao = null;
        // Clearing can change which radio is selected, so the freight table panel's visibility is
        // refreshed here.
        setVisibleTabFrete();
        // The held entities are reset so that a previous record's parties and table do not carry
        // into the next save.
        tabelaFrete = null;
        setTomador(null);
        setRemetente(null);
        setDestinatario(null);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current record object when there is one, so its identity and any fields the
        // screen does not show are kept. Otherwise a new record is created.
        RemetenteDestinatarioFrete vo = (RemetenteDestinatarioFrete) currentObject;
        if (currentObject == null) {
            vo = new RemetenteDestinatarioFrete();
        }
        // Both branches assign the logged-in company. The id is copied only when its text field is
        // not empty.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The date is parsed back from the field text rather than read as a Date.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        vo.setPessoaRemetente(getRemetente());
        vo.setUsarDescrAuxRem(chkUsarDescrAuxRem.isSelectedFlag());
        vo.setDescrAuxRem(txtDescrAuxRem.getText());
        vo.setPessoaDestinatario(getDestinatario());
        vo.setUsarDescrAuxDest(chkUsarDescrAuxDest.isSelectedFlag());
        vo.setDescrAuxDest(txtDescrAuxDest.getText());
        vo.setDistanciaKm(txtDistanciaKm.getDouble());
        vo.setTipoOperacaoFrete((TipoOperacao) cmbTipoOperacaoFrete.getSelectedItem());
        vo.setRotaApoio((RotaApoio) cmbRotaApoio.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        // Keeps only the component rows flagged 1, and links each kept item to this record and
        // each of its values to the item.
        vo.setComponentesFrete(getCompFrete(vo));
        List dadosp = new ArrayList();
        // Each toll plaza row is pointed back at this record before the list replaces the record's
        // plaza list.
        for (Object o : tblPracaPedagio.getObjects()) {
            RemDestFretePcaPedagio r = (RemDestFretePcaPedagio) o;
            r.setRemetenteDestinatarioFrete(vo);
            dadosp.add(r);
        }
        vo.setRemDestFretePcaPedagio(dadosp);
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setFormaPagtoCte((FormaPagtoCte) cmbFormaPagamento.getSelectedItem());
        // Radio to code, the reverse of currentObjectToScreen: Remetente/Destinatário is 0, Fixa
        // is 2, Tabela de Frete is 1, and anything else, including no selection, is 3.
        if (rdbRemetenteDestinatario.isSelected()) {
            vo.setTipoCalcFrete((short) 0);
        } else if (rdbTabelaFixa.isSelected()) {
            vo.setTipoCalcFrete((short) 2);
        } else if (rdbTabelaFrete.isSelected()) {
            vo.setTipoCalcFrete((short) 1);
        } else {
            vo.setTipoCalcFrete((short) 3);
        }
        // Copied regardless of the option. It is null unless a table was picked while Fixa was
        // selected, since the other radios clear it.
        vo.setTabelaFrete(tabelaFrete);
        vo.setTomador(getTomador());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Each lookup below fills one combo. The first three are mandatory, and an empty result
        // throws FrameDependenceException with a link to the screen where that data is registered,
        // which stops this panel from opening.
        super.afterShow();
        try {
            // Operation types are limited to those linked to the logged company and marked active.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
            b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            List tipoOpeFrete = Service.executeSearch(b);
            if (tipoOpeFrete == null || tipoOpeFrete.isEmpty()) {
                LinkClass l = new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre o Tipo de Operação do Frete.");
                throw new FrameDependenceException(l);
            } else {
                cmbTipoOperacaoFrete.setModel(new DefaultComboBoxModel(tipoOpeFrete.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            // Person categories are filtered only on the active flag, not on company.
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCategoriaPessoa().getVOClass());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            List categoriaPessoa = Service.executeSearch(b);
            if (categoriaPessoa == null || categoriaPessoa.isEmpty()) {
                LinkClass l = new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre a Categoria de Pessoa.");
                throw new FrameDependenceException(l);
            } else {
                cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(categoriaPessoa.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + ex.getMessage());
        }

        try {
            // Support routes are loaded without any filter.
            List rp = (List) Service.simpleFindAll(DAOFactory.getInstance().getRotaApoioDAO());
            if (rp == null || rp.isEmpty()) {
                LinkClass l = new LinkClass(RotaApoioFrame.class).setTexto("Primeiro, cadastre o Rota Apoio.");
                throw new FrameDependenceException(l);
            } else {
                cmbRotaApoio.setModel(new DefaultComboBoxModel(rp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Rota de Apoio." + ex.getMessage());
        }

        try {
            // Form of payment is optional: an empty or null result leaves the combo's model
            // unchanged instead of blocking the screen.
            List formas = (List) Service.simpleFindAll(DAOFactory.getInstance().getFormaPagtoCteDAO());
            if (formas != null && !formas.isEmpty()) {
                cmbFormaPagamento.setModel(new DefaultComboBoxModel(formas.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Forma de Pagamento de CTe." + ex.getMessage());
        }
    }

    /**
     * A null id is passed straight on to the lookup; the search button uses this. Lookup errors
     * are logged, shown to the user and clear the remetente. A null result clears the remetente
     * fields.
     */
    private void pesquisarRemetente(Long id) {
        try {
            // A null id is handed on to the lookup as it is. Exceptions of type ExceptionService
            // are reported and clear the remetente.
            UnidadeFatTransporte rem = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherPessoaRemetente(rem);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoaRemetente();
        }
    }

    private void preencherPessoaRemetente(UnidadeFatTransporte remetente) {
        if (remetente != null) {
            // The id field shows the identifier of the unit's pessoaTransporte, not the unit's
            // own. A later focus-lost lookup therefore searches by that transport person id.
            txtIdPessoaRemetente.setLong(remetente.getPessoaTransporte().getIdentificador());
            txtPessoaRemetente.setText(remetente.toString());
            // Reads the city from the unit's own address, so the unit is expected to have an
            // endereco with a cidade.
            txtCidadeRemetente.setText(remetente.getEndereco().getCidade().getDescricao());
            // The held remetente changes only after all widgets are filled, so an exception while
            // filling leaves the previous value.
            setRemetente(remetente);
        } else {
            clearPessoaRemetente();
        }
    }

    private void clearPessoaRemetente() {
        // Only the id and name are cleared; the city field keeps its last text.
        txtIdPessoaRemetente.clear();
        txtPessoaRemetente.clear();
        setRemetente(null);
    }

    /**
     * As in the remetente and destinatário lookups, errors here are also shown to the user.
     */
    private void pesquisarTomador(Long id) {
        UnidadeFatCliente tom;
        try {
            // ClienteNotFoundException and ExceptionService are caught separately but handled the
            // same way. Neither clears the widgets, so the previously chosen tomador stays in
            // place.
            tom = ClienteUtilities.findUnidadeFatCliente(id);
            preencherTomador(tom);
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void preencherTomador(UnidadeFatCliente tomador) {
        if (tomador != null) {
            // The id field takes the cliente's identifier, and the city comes from the tomador's
            // pessoa address. The path differs from the remetente and destinatário, which use the
            // unit's own address.
            txtIdTomador.setLong(tomador.getCliente().getIdentificador());
            txtTomador.setText(tomador.toString());
            txtCidadeTomador.setText(tomador.getPessoa().getEndereco().getCidade().getDescricao());
            setTomador(tomador);
        } else {
            clearPessoaTomador();
        }
    }

    private void clearPessoaTomador() {
        txtIdTomador.clear();
        txtTomador.clear();
        setTomador(null);
    }

    /**
     * Same pattern as pesquisarRemetente: a null id goes to the lookup, a null result clears, and
     * an ExceptionService is shown and clears the destinatário.
     */
    private void pesquisarDestinatario(Long id) {
        try {
            UnidadeFatTransporte dest = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherPessoaDestinatario(dest);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoaDestinatario();
        }
    }

    private void preencherPessoaDestinatario(UnidadeFatTransporte pessoaDestinatario) {
        if (pessoaDestinatario != null) {
            txtIdPessoaDestinatario.setLong(pessoaDestinatario.getPessoaTransporte().getIdentificador());
            txtPessoaDestinatario.setText(pessoaDestinatario.toString());
            // Unlike the remetente, the held destinatário is set before the city is read, so a
            // failure on the address would leave the field updated.
            setDestinatario(pessoaDestinatario);
            txtCidadeDestinatario.setText(pessoaDestinatario.getEndereco().getCidade().getDescricao());
        } else {
            clearPessoaDestinatario();
        }
    }

    private void clearPessoaDestinatario() {
        txtIdPessoaDestinatario.clear();
        txtPessoaDestinatario.clear();
        setDestinatario(null);
    }

    private void removerPracaPedagio() {
        // Only acts when isAllowAction returns true. Deletes the selected plaza rows from the
        // table model, and the removal reaches the record on the next screenToCurrentObject.
        if (isAllowAction()) {
            tblPracaPedagio.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void adicionarPracaPedagio() {
        // Each chosen plaza is compared with equals against those already in the table. For
        // example, with A already present and A and B chosen, only B is added and the duplicate
        // message is shown once.
        List lista = FinderFrame.find(DAOFactory.getInstance().getPracaPedagioDAO());
        List rotas = new ArrayList();
        boolean show = false;
        for (Object x : lista) {
            PracaPedagio c = (PracaPedagio) x;
            boolean existe = false;
            for (Object y : tblPracaPedagio.getObjects()) {
                if (c.equals(((RemDestFretePcaPedagio) y).getPracaPedagio())) {
                    existe = true;
                }
            }
            if (existe) {
                show = true;
                continue;
            }
            RemDestFretePcaPedagio rota = new RemDestFretePcaPedagio();
            rota.setPracaPedagio(c);
            // A new row's toll value starts as the plaza's per-axle value and can then be edited
            // in the grid.
            rota.setValorPedagio(c.getVrPorEixo());
            rotas.add(rota);
        }
        // show is set when a selected praça is already in the table; such praças are skipped.
        if (show) {
            DialogsHelper.showError("A mesma Praça de Pedágio já foi adicionado a tabela.");
        }
        // Adds only the plazas that were not duplicates. The occurrence count is left unset, so
        // isValidBeforeSave rejects the row until it is filled in.
        tblPracaPedagio.addRows(rotas, true);
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, so screenToCurrentObject has to run first for the checks to see
        // what is on screen.
        RemetenteDestinatarioFrete vo = (RemetenteDestinatarioFrete) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in a fixed order. The first failure shows a message, moves focus to the field
     * concerned where there is one, and returns false.
     */
    public boolean isValidBeforeSave(RemetenteDestinatarioFrete vo) {
        boolean retValue = true;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaRemetente());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Pessoa Remetente!");
            txtIdPessoaRemetente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaDestinatario());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Pessoa Destinatário!");
            txtIdPessoaDestinatario.requestFocus();
            return false;
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getTomador());
            // The tomador is required only when the billing option is 1 and the record is active
            // (ativo equals 1). An inactive record may be saved without one.
            if (!retValue && vo.getAtivo().equals((short) 1)) {
                ContatoDialogsHelper.showError("Selecione uma Pessoa Tomador!");
                txtIdTomador.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getDistanciaKm());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Distância em Km é Obrigatório!");
            txtDistanciaKm.requestFocus();
            return false;
        }
        // Each plaza row needs an occurrence count of at least 1. A row with 0 or no count fails.
        for (Object x : vo.getRemDestFretePcaPedagio()) {
            RemDestFretePcaPedagio rdfpp = (RemDestFretePcaPedagio) x;
            if (rdfpp.getQtdOcorrencia() == null || rdfpp.getQtdOcorrencia() <= 0) {
                ContatoDialogsHelper.showError("Informe a Quantidade de Ocorrências do Ponto de Apoio da Praça de Pedágio!");
                tblPracaPedagio.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Categoria Pessoa é Obrigatório!");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }
        // Code 2 is the Tabela de Frete Fixa option, the only one that requires a chosen freight
        // table.
        if (vo.getTipoCalcFrete() == 2) {
            retValue = TextValidation.validateRequired(vo.getTabelaFrete());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Tabela de Frete é Obrigatório!");
                txtIDTabFrete.requestFocus();
                return false;
            }
        }
        // Code 0, Remetente/Destinatário, needs at least one component flagged 1. For example, a
        // record with every row unflagged saves an empty list and fails here.
        if (vo.getTipoCalcFrete() == 0) {
            if (vo.getComponentesFrete() == null || vo.getComponentesFrete().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um componente de frete.");
                return false;
            }
        }
        // The fixed-value check applies to every calculation type, not only code 0.
        if (!validarCompFrete(vo.getComponentesFrete())) {
            return false;
        }
        // Reaching this point means every check above passed, and each one returns early on
        // failure, so retValue is true.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records start active with Opção global selected. An empty saved list makes
        // preencherComponentesFrete flag every active component with 1.
        chkAtivo.setSelected(true);
        rdbOpcaoGlobal.setSelected(true);
        preencherComponentesFrete(new ArrayList());
    }

    public UnidadeFatTransporte getRemetente() {
        return remetente;
    }

    public void setRemetente(UnidadeFatTransporte remetente) {
        this.remetente = remetente;
    }

    public UnidadeFatTransporte getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(UnidadeFatTransporte destinatario) {
        this.destinatario = destinatario;
    }

    /**
     * Locks the identity fields of both parties and their auxiliary descriptions. The tomador, the
     * calculation settings and the tables stay editable.
     */
    public void bloquearCamposImportacaoCTe() {
        txtIdentificador.setEnabled(false);
        txtDataCadastro.setEnabled(false);
        txtEmpresa.setEnabled(false);
        txtIdPessoaDestinatario.setEnabled(false);
        txtIdPessoaRemetente.setEnabled(false);
        txtPessoaDestinatario.setEnabled(false);
        txtPessoaRemetente.setEnabled(false);
        btnPesquisarPessoaDestinatario.setEnabled(false);
        btnPesquisarPessoaRemetente.setEnabled(false);
        chkUsarDescrAuxRem.setEnabled(false);
        txtDescrAuxRem.setEnabled(false);
        chkUsarDescrAuxDest.setEnabled(false);
        txtDescrAuxDest.setEnabled(false);
    }

    private void setVisibleTabFrete() {
        // The freight table picker is visible only for the Fixa option. The description is always
        // disabled because it is filled from the chosen table.
        pnlTabelaFrete.setVisible(rdbTabelaFixa.isSelected());
        txtDescricaoTabFrete.setEnabled(false);
    }

    private void tabelaFreteToScreen() {
        // A null table clears both fields, so callers can pass a finder or lookup result straight
        // through.
        if (tabelaFrete != null) {
            txtIDTabFrete.setLong(tabelaFrete.getIdentificador());
            txtDescricaoTabFrete.setText(tabelaFrete.getDescricao());
        } else {
            clearTabelaFrete();
        }
    }

    private void clearTabelaFrete() {
        // Resets the field as well as the widgets, so the next save stores no freight table.
        tabelaFrete = null;
        txtIDTabFrete.clear();
        txtDescricaoTabFrete.clear();

    }

    /**
     * Only updates visibility. Because this is driven by a ChangeListener, it does not clear the
     * table, so a table picked under Fixa survives mere hover or press events.
     */
    private void rdbTabelaFixaStateChanged() {
        setVisibleTabFrete();
    }

    private void rdbTabelaFreteItemStateChanged() {
        // Runs on both selection and deselection of this radio, so any move into or out of it
        // drops the chosen table.
        setVisibleTabFrete();
        clearTabelaFrete();
    }

    private void rdbRemetenteDestinatarioItemStateChanged() {
        setVisibleTabFrete();
        clearTabelaFrete();
    }

    private void rdbOpcaoGlobalItemStateChanged() {
        setVisibleTabFrete();
        clearTabelaFrete();
    }

    private void btnPesqTabFreteActionPerformed() {
        // The finder result replaces the held table directly. tabelaFreteToScreen clears the
        // widgets when it is null.
        tabelaFrete = (TabelaCalculoFrete) finder(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());
        tabelaFreteToScreen();
    }

    private void txtIDTabFreteFocusLost() {
        if (txtIDTabFrete.getLong() != null && txtIDTabFrete.getLong() > 0) {
            try {
                // A key with no matching table gives null, which tabelaFreteToScreen turns into
                // cleared fields. A lookup error also clears.
                tabelaFrete = (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), txtIDTabFrete.getLong());
                tabelaFreteToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a tabela de frete.");
                clearTabelaFrete();
            }
        } else {
            clearTabelaFrete();
        }
    }

    /**
     * Builds the component grid as Object[]{item, flag} rows, one for each active component,
     * whether or not the record had it. A null list is treated as empty.
     */
    private void preencherComponentesFrete(List aux) {
        if (aux == null) {
            aux = new ArrayList();
        }
        try {
            // Loads every active freight component. Each one becomes a row even if the record
            // never used it.
            List all = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
            List l = new ArrayList();
            for (Object o : all) {
                ComponenteFrete c = (ComponenteFrete) o;
                boolean achou = false;
                for (Object ob : aux) {
                    ItemCompFreteRemDest i = (ItemCompFreteRemDest) ob;
                    // A saved item for this component is reused with flag 1, so its edited values
                    // are kept.
                    if (c.equals(i.getComponenteFrete())) {
                        achou = true;
                        Object[] a = new Object[]{i, (short) 1};
                        l.add(a);
                        break;
                    }
                }
                if (!achou) {
                    ItemCompFreteRemDest i = new ItemCompFreteRemDest();
                    i.setComponenteFrete(c);
                    Object[] a = new Object[]{i, (short) 0};
                    // With active A, B and C and a saved item only for B, the rows are [new A, 0],
                    // [saved B, 1], [new C, 0]. With no saved items at all, the three rows are all
                    // flagged 1.
                    if (aux.isEmpty()) {
                        a[1] = (short) 1;
                    }
                    l.add(a);
                }
            }
            // Saved items whose component is no longer active get no row, so getCompFrete leaves
            // them out of the next save.
            tblComponentesFrete.addRows(l, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os componentes de frete.");
        }
    }

    /**
     * Reads the Object[]{item, flag} rows and keeps only flag 1. A null or 0 flag excludes the
     * item from the record.
     */
    private List<ItemCompFreteRemDest> getCompFrete(RemetenteDestinatarioFrete vo) {
        List ob = new ArrayList();
        for (Object o : tblComponentesFrete.getObjects()) {
            Object[] oj = (Object[]) o;
            ItemCompFreteRemDest i = (ItemCompFreteRemDest) oj[0];
            Short add = (Short) oj[1];
            if (add != null && add == (short) 1) {
                i.setRemDestFrete(vo);
                // Each value row is pointed at its item so the item and its values stay linked
                // when saved.
                for (ValorTpConjTranspCompFrete v : i.getValorItemCompFreteRemDest()) {
                    v.setItemCompFreteRemDest(i);
                }
                ob.add(i);
            }
        }
        return ob;
    }

    /**
     * Stops at the first fixed-value row whose amount is not positive. For example, isValorFixo 1
     * with valor 0.0 fails, while isValorFixo 0 with 0.0 passes.
     */
    private boolean validarCompFrete(List<ItemCompFreteRemDest> componentesFrete) {
        for (ItemCompFreteRemDest o : componentesFrete) {
            for (ValorTpConjTranspCompFrete v : o.getValorItemCompFreteRemDest()) {
                // A fixed row with a null value fails the same way as one with zero.
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == (short) 1) {
                    if (v.getValor() == null || v.getValor() <= 0) {
                        DialogsHelper.showError("Informe o valor fixo onde a opção valor fixo está selecionada.");
                        return false;
                    }
                } else if (v.getTabelaCalculoFrete() == null) {
                    //verificar pelos PC
                }
            }
        }
        return true;
    }

    /**
     * Both parties must be chosen first. Each missing one gets its own message and the method
     * returns without changing the distance.
     */
    private void btnCalcularDistanciaActionPerformed() {
        try {
            if (remetente == null) {
                DialogsHelper.showError("Informe o remetente.");
                return;
            }
            if (destinatario == null) {
                DialogsHelper.showError("Informe o destinatário.");
                return;
            }
            // Addresses come from each unit's transport person's pessoa, not from the unit
            // endereco used for the city fields.
            Endereco endOrig = remetente.getPessoaTransporte().getPessoa().getEndereco();
            Endereco endDest = destinatario.getPessoaTransporte().getPessoa().getEndereco();

            // getOrThrow fails when no Google API configuration exists. The broad catch below
            // turns that into an error message.
            ConfigServicosTerceiros configServicosTerceiros = getBean(ServiceConfigServicosTerceirosImpl.class)
                    .getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
            // The Maps key is read from that configuration under the API_GOOGLE_MAPS key.
            String api = getBean(HelperConfigServicosTerceiros.class).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());

            // Street, number, district, city and state abbreviation of each side go to the
            // distance query, which runs through the configured HTTP navigation proxy.
            double d = ToolGoogleLocations.getDistance(api,
                    new GoogleAddress(endOrig.getLogradouro(), endOrig.getNumero(), endOrig.getBairro(), endOrig.getCidade().getDescricao(), endOrig.getCidade().getUf().getSigla()),
                    new GoogleAddress(endDest.getLogradouro(), endDest.getNumero(), endDest.getBairro(), endDest.getCidade().getDescricao(), endDest.getCidade().getUf().getSigla()),
                    CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
            // Only a successful query overwrites the distance field. Any exception leaves the old
            // value and shows the message.
            txtDistanciaKm.setDouble(d);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as distancias: " + ex.getMessage());
        }
    }

    /**
     * Adds any missing rows to the list it is given and returns that same list. It finds the
     * active vehicle-set types that have no value row yet and appends a default row for each.
     */
    private List setValorCompFrete(List<ValorTpConjTranspCompFrete> aux) throws ExceptionService {
        List found = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoConjuntoTransportador(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        for (Object o : found) {
            TipoConjuntoTransportador tp = (TipoConjuntoTransportador) o;
            boolean achou = false;
            for (ValorTpConjTranspCompFrete v : aux) {
                // Matching uses equals on the vehicle-set type, so an item that already has a row
                // for a type keeps its own values.
                if (v.getTipoConjuntoTransportador().equals(tp)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ValorTpConjTranspCompFrete va = new ValorTpConjTranspCompFrete();
                va.setTipoConjuntoTransportador(tp);
                // Default rows are not fixed and have value 0.0, which passes validarCompFrete.
                // For example, with active T1, T2 and T3 and a list holding only T2, rows for T1
                // and T3 are appended.
                va.setIsValorFixo((short) 0);
                va.setValor(0.0);
                aux.add(va);
            }
        }
        return aux;
    }

    /**
     * Starts with no rows. preencherComponentesFrete fills it later with Object[]{item, flag}
     * arrays.
     */
    private void initTableCompFrete() {
        tblComponentesFrete.setReadWrite();
        tblComponentesFrete.setModel(new ItemCompFreteRemDestTableModel(null));
        tblComponentesFrete.setColumnModel(new ItemCompFreteRemDestColumnModel());
        tblComponentesFrete.setGetOutTableLastCell(false);
        tblComponentesFrete.setProcessFocusFirstCell(false);
        // Every selection change reloads the values table from the selected row's item. Each
        // item's list is completed by setValorCompFrete before it is shown.
        tblComponentesFrete.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Object[] o = (Object[]) tblComponentesFrete.getSelectedObject();
                // With no selection, for example after the rows are cleared, the values table
                // keeps what it showed before.
                if (o != null) {
                    try {
                        ItemCompFreteRemDest i = (ItemCompFreteRemDest) o[0];
                        List aux = setValorCompFrete(i.getValorItemCompFreteRemDest());
                        tblValoresCompFrete.addRows(aux, false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        // If loading the vehicle-set types fails, the error is logged and shown,
                        // and the values table is not updated.
                        DialogsHelper.showError("Erro ao carregar os valores.");
                    }
                }
            }
        }
        );
    }

    private void initTableValorCompFrete() {
        tblValoresCompFrete.setModel(new ItemCompFreteRemDestVlrTableModel(null));
        tblValoresCompFrete.setColumnModel(new ItemCompFreteRemDestVlrColumnModel());
        tblValoresCompFrete.setReadWrite();
        // Column 5 of the values grid is drawn as a "Pesquisar" button.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblValoresCompFrete, 5, "Pesquisar");
        // The table model itself handles the button clicks. The cast requires
        // ItemCompFreteRemDestVlrTableModel to implement ContatoButtonColumnListener, otherwise a
        // ClassCastException is thrown here.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblValoresCompFrete.getModel());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Wraps the inherited save. Only a failure whose message chain contains
        // UNQ1_REMETENTE_DESTINATARIO is replaced with a duplicate-pair message; any other
        // ExceptionService is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // The duplicate message names remetente, destinatário and empresa, matching the
            // combination it reports as duplicated.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_REMETENTE_DESTINATARIO")) {
                throw new ExceptionService("Já existe um Remetente Destinatario cadastrado com o mesmo Remetente, Destinatario e Empresa!");
            }
            throw ex;
        }
    }

    public UnidadeFatCliente getTomador() {
        return tomador;
    }

    public void setTomador(UnidadeFatCliente tomador) {
        this.tomador = tomador;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Disables the remetente, destinatário and tomador panels when a record is edited.
        pnlRemetente.setEnabled(false);
        pnlDestinatario.setEnabled(false);
        pnlTomador.setEnabled(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarPracaPedagio;
    private ContatoButton btnCalcularDistancia;
    private ContatoButton btnPesqTabFrete;
    private ContatoSearchButton btnPesquisarPessoaDestinatario;
    private ContatoSearchButton btnPesquisarPessoaRemetente;
    private ContatoSearchButton btnPesquisarTomador;
    private ContatoButton btnRemoverPracaPedagio;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkUsarDescrAuxDest;
    private ContatoCheckBox chkUsarDescrAuxRem;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoComboBox cmbRotaApoio;
    private ContatoComboBox cmbTipoOperacaoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Holds the four calculation radios; exactly one is selected once a record is loaded or
     * created.
     */
    private ContatoButtonGroup groupCalculoFrete;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigoPessoaDestinatario;
    private ContatoLabel lblCodigoPessoaRemetente;
    private ContatoLabel lblCodigoPessoaTomador;
    private ContatoLabel lblDistanciaKm;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRotaApoio;
    private ContatoLabel lblRotaApoio1;
    private ContatoLabel lblTipoOperacaoFrete;
    private ContatoLabel lblTipoOperacaoFrete1;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlDestinatario;
    private ContatoPanel pnlPracaPedagio;
    private ContatoPanel pnlRemetente;
    private ContatoPanel pnlTabelaFrete;
    private ContatoPanel pnlTomador;
    private ContatoRadioButton rdbOpcaoGlobal;
    private ContatoRadioButton rdbRemetenteDestinatario;
    private ContatoRadioButton rdbTabelaFixa;
    private ContatoRadioButton rdbTabelaFrete;
    /**
     * Rows are Object[]{ItemCompFreteRemDest, Short flag}, and only rows flagged 1 are saved.
     */
    private ContatoTable tblComponentesFrete;
    /**
     * Rows are RemDestFretePcaPedagio objects, each needing a positive occurrence count to pass
     * validation.
     */
    private ContatoTable tblPracaPedagio;
    /**
     * Rows are ValorTpConjTranspCompFrete entries for the component selected in
     * tblComponentesFrete.
     */
    private ContatoTable tblValoresCompFrete;
    private ContatoTextField txtCidadeDestinatario;
    private ContatoTextField txtCidadeRemetente;
    private ContatoTextField txtCidadeTomador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescrAuxDest;
    private ContatoTextField txtDescrAuxRem;
    private ContatoTextField txtDescricaoTabFrete;
    /**
     * Required before save, and filled by hand or by the Calcular button.
     */
    private ContatoDoubleTextField txtDistanciaKm;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIDTabFrete;
    private ContatoLongTextField txtIdPessoaDestinatario;
    private ContatoLongTextField txtIdPessoaRemetente;
    private ContatoLongTextField txtIdTomador;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtPessoaDestinatario;
    private ContatoTextField txtPessoaRemetente;
    private ContatoTextField txtTomador;
    // End of variables declaration//GEN-END:variables
}
