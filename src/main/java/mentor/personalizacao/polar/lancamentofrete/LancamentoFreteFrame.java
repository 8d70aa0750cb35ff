/*
 * Swing form that edits one freight launch, tying a customer-order route, a vehicle plate, a
 * driver and a carrier to the trip's costs, its transport documents and the carrier advances
 * charged against it. currentObjectToScreen copies a LancamentoFrete into the widgets, and
 * screenToCurrentObject builds a fresh one back and points every child row at it; the field
 * dataAtualizacao carries the loaded timestamp between the two. Picking a route fills the order
 * table, cargo value, volume and city and delivery counts. Leaving a cost field reruns a fixed
 * chain: freight, then CT-e issue value, then settlement, then freight percentage. Two buttons
 * hand distance and table-freight calculations to helper beans inside a MentorRunnable, and
 * afterShow loads the choices the status combo offers.
 */
package mentor.personalizacao.polar.lancamentofrete;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LancamentoFrete;
import com.touchcomp.basementor.model.vo.LancamentoFreteAdiantamentoTranspAgregado;
import com.touchcomp.basementor.model.vo.LancamentoFreteCte;
import com.touchcomp.basementor.model.vo.LancamentoFreteOcorrencias;
import com.touchcomp.basementor.model.vo.LancamentoFreteStatus;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.endereco.HelperEndereco;
import com.touchcomp.basementorservice.helpers.impl.rotapedido.HelperRotaPedido;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteAdiantamentoTranspAgregadoColumnModel;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteAdiantamentoTranspAgregadoTableModel;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteColumnModel;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteCteColumnModel;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteCteTableModel;
import mentor.personalizacao.polar.lancamentofrete.model.LancamentoFreteTableModel;
import mentor.personalizacao.polar.lancamentofreteocorrencias.LancamentoFreteOcorrenciasFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Listens to its own widgets in three roles: as FocusListener to drive the cost recalculation, as
 * EntityChangedListener to react to the route lookup, and as ActionListener for the table and
 * reload buttons registered in initFields.
 */
public class LancamentoFreteFrame extends BasePanel implements FocusListener, EntityChangedListener, ActionListener {
    
    /**
     * Used by calcularKm and calcularFrete to log the caught exception before the error dialog is
     * shown.
     */
    private final TLogger logger = TLogger.get(LancamentoFreteFrame.class);
    /**
     * Last-update timestamp of the loaded record. No widget shows it, so currentObjectToScreen
     * keeps it here and screenToCurrentObject copies it into the new entity; without it the
     * rebuilt object would carry a null update time.
     */
    private Timestamp dataAtualizacao = null;
    /**
     * Occurrence editor for this launch, created with the field and inserted as the second tab by
     * the constructor. Its list is what getLancamentos attaches to the saved launch, and
     * clearScreen resets it.
     */
    private LancamentoFreteOcorrenciasFrame pnlLancamentoFreteOcorrencias = new LancamentoFreteOcorrenciasFrame();

    
    /**
     * Order matters: initComponents creates every widget and adds "Dados Gerais" as tab 0, so the
     * occurrence panel inserted at index 1 lands right after it. initFields then registers DAOs
     * and listeners on the existing widgets, and initTable swaps the placeholder table models for
     * the typed ones.
     */
    public LancamentoFreteFrame() {
        initComponents();
        contatoTabbedPane.insertTab("Lançamento de Ocorrencias", null, pnlLancamentoFreteOcorrencias, "Lançamento de Ocorrencias", 1);
        initFields();
        initTable();
    }
    
    /**
     * Builds the form with GridBagLayout: the header sits in row 0 and the main tab pane fills row
     * 1. Inside "Dados Gerais" the route search, plate, driver, carrier and observation rows come
     * first, then three sub-panels for freight costs, cargo and dates, and settlement values, and
     * finally a nested tab pane with the order, CT-e and advance tables. Every widget the rest of
     * the class reads is created here, so no other method may run before it.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All widgets are instantiated before any is placed, because the layout code adds children
        // to panels such as contatoPanel1 before those panels are themselves added to
        // pnlDadosGerais.
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        pnlMotorista = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        pnlRotaClientePedido = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtKM = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtValorKM = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorPedagio = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorBalsa = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtOutrasDespesas = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtValorRedespacho = new ContatoDoubleTextField();
        btnCalcularKM = new ContatoButton();
        btnCalcularFrete = new ContatoButton();
        contatoLabel23 = new ContatoLabel();
        txtValorFreteCalc = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtValorCarga = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorCubagem = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        txtDataRetorno = new ContatoDateTextField();
        contatoLabel21 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtValorAdiantamento = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtValorAbastecimento = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtValorEmissaoCTE = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        txtValorAcerto = new ContatoDoubleTextField();
        txtQtdCidades = new ContatoIntegerTextField();
        txtQtdEntregas = new ContatoIntegerTextField();
        contatoLabel19 = new ContatoLabel();
        txtPercentualFrete = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPedido = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblPedidos = new ContatoTable();
        pnlCtes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCtes = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        pnlCtes1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancamentoFreteAdiantamentoTranspAgregado = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarAdiantamentoTransportadorAgregado = new ContatoSearchButton();
        btnRemoverAdiantamentoTransportadorAgregado = new ContatoButton();
        pnlTransportador = new SearchEntityFrame();
        txtObservacaoMotorista = new ContatoTextField();
        contatoLabel20 = new ContatoLabel();
        cmbStatus = new ContatoComboBox();
        contatoLabel22 = new ContatoLabel();
        btnRecarregarRota = new ContatoButton();

        // The root panel has two cells: the standard header at gridy 0 and the outer tab pane at
        // gridy 1, which alone gets weight 1.0 in both directions and so absorbs any extra space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        // The plate field sits under its "Placa" label in column 0 of pnlDadosGerais; its minimum
        // size equals its preferred size so it does not collapse when the window shrinks.
        txtPlaca.setMinimumSize(new Dimension(80, 25));
        txtPlaca.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlMotorista, gridBagConstraints);

        contatoLabel1.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel1, gridBagConstraints);

        // The route search occupies the top-left of pnlDadosGerais, two columns wide and three
        // rows tall; the "Recalcular" button at gridx 2 and the status combo at gridx 3 share
        // those rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(pnlRotaClientePedido, gridBagConstraints);

        // contatoPanel1 groups the freight inputs: KM with its distance button in row 1, the
        // per-km price and fixed costs in rows 2 and 3, and the table-calculated and resulting
        // freight in rows 5 and 6. The fields share a fixed 110×25 size so the columns line up.
        contatoLabel2.setText("KM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtKM.setMaximumSize(new Dimension(110, 25));
        txtKM.setMinimumSize(new Dimension(110, 25));
        txtKM.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtKM, gridBagConstraints);

        contatoLabel3.setText("Valor KM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtValorKM.setMaximumSize(new Dimension(110, 25));
        txtValorKM.setMinimumSize(new Dimension(110, 25));
        txtValorKM.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorKM, gridBagConstraints);

        contatoLabel4.setText("Pedágio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtValorPedagio.setMaximumSize(new Dimension(110, 25));
        txtValorPedagio.setMinimumSize(new Dimension(110, 25));
        txtValorPedagio.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorPedagio, gridBagConstraints);

        contatoLabel5.setText("Balsa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtValorBalsa.setMaximumSize(new Dimension(110, 25));
        txtValorBalsa.setMinimumSize(new Dimension(110, 25));
        txtValorBalsa.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorBalsa, gridBagConstraints);

        contatoLabel6.setText("Outras Despesas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtOutrasDespesas.setMaximumSize(new Dimension(110, 25));
        txtOutrasDespesas.setMinimumSize(new Dimension(110, 25));
        txtOutrasDespesas.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtOutrasDespesas, gridBagConstraints);

        contatoLabel7.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtValorFrete.setMaximumSize(new Dimension(110, 25));
        txtValorFrete.setMinimumSize(new Dimension(110, 25));
        txtValorFrete.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorFrete, gridBagConstraints);

        contatoLabel18.setText("Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel18, gridBagConstraints);

        txtValorRedespacho.setMaximumSize(new Dimension(110, 25));
        txtValorRedespacho.setMinimumSize(new Dimension(110, 25));
        txtValorRedespacho.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorRedespacho, gridBagConstraints);

        // This button, beside the KM field, starts the distance calculation; the one created next,
        // beside the table-freight field, starts the table-freight calculation. Both go through
        // their own handlers instead of actionPerformed.
        btnCalcularKM.setText("Calcular");
        btnCalcularKM.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularKMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnCalcularKM, gridBagConstraints);

        btnCalcularFrete.setText("Calcular");
        btnCalcularFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnCalcularFrete, gridBagConstraints);

        contatoLabel23.setText("Valor Frete Calc. Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel23, gridBagConstraints);

        txtValorFreteCalc.setMaximumSize(new Dimension(110, 25));
        txtValorFreteCalc.setMinimumSize(new Dimension(110, 25));
        txtValorFreteCalc.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorFreteCalc, gridBagConstraints);

        // The three sub-panels stack in rows 9, 10 and 11 of pnlDadosGerais, each five columns
        // wide, below the driver observation row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDadosGerais.add(contatoPanel1, gridBagConstraints);

        // contatoPanel2 holds cargo value, volume and the departure, return and closing dates;
        // cargo and volume are filled from the selected route's orders.
        contatoLabel8.setText("Valor Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtValorCarga.setMaximumSize(new Dimension(170, 25));
        txtValorCarga.setMinimumSize(new Dimension(170, 25));
        txtValorCarga.setPreferredSize(new Dimension(170, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCarga, gridBagConstraints);

        contatoLabel9.setText("Cubagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtValorCubagem.setMaximumSize(new Dimension(110, 25));
        txtValorCubagem.setMinimumSize(new Dimension(110, 25));
        txtValorCubagem.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCubagem, gridBagConstraints);

        contatoLabel10.setText("Data Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Data Retorno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel2.add(txtDataSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel2.add(txtDataRetorno, gridBagConstraints);

        contatoLabel21.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel2.add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDadosGerais.add(contatoPanel2, gridBagConstraints);

        // contatoPanel3 holds the city and delivery counts and the advance, fuel, CT-e issue and
        // settlement values; of these only advance and fuel are left editable by initFields.
        contatoLabel12.setText("Qtd. Cidades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Qtd. Entregas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Adiantamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel14, gridBagConstraints);

        txtValorAdiantamento.setMaximumSize(new Dimension(110, 25));
        txtValorAdiantamento.setMinimumSize(new Dimension(110, 25));
        txtValorAdiantamento.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorAdiantamento, gridBagConstraints);

        contatoLabel15.setText("Abastecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel15, gridBagConstraints);

        txtValorAbastecimento.setMaximumSize(new Dimension(110, 25));
        txtValorAbastecimento.setMinimumSize(new Dimension(110, 25));
        txtValorAbastecimento.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorAbastecimento, gridBagConstraints);

        contatoLabel16.setText("Valor Emissão CT-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel16, gridBagConstraints);

        txtValorEmissaoCTE.setMaximumSize(new Dimension(110, 25));
        txtValorEmissaoCTE.setMinimumSize(new Dimension(110, 25));
        txtValorEmissaoCTE.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorEmissaoCTE, gridBagConstraints);

        contatoLabel17.setText("Valor Acerto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        txtValorAcerto.setMaximumSize(new Dimension(110, 25));
        txtValorAcerto.setMinimumSize(new Dimension(110, 25));
        txtValorAcerto.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorAcerto, gridBagConstraints);

        txtQtdCidades.setMaximumSize(new Dimension(110, 25));
        txtQtdCidades.setMinimumSize(new Dimension(110, 25));
        txtQtdCidades.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtQtdCidades, gridBagConstraints);

        txtQtdEntregas.setMaximumSize(new Dimension(110, 25));
        txtQtdEntregas.setMinimumSize(new Dimension(110, 25));
        txtQtdEntregas.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtQtdEntregas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDadosGerais.add(contatoPanel3, gridBagConstraints);

        contatoLabel19.setText("Percentual de Frete X Valor Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 6, 0, 0);
        pnlDadosGerais.add(contatoLabel19, gridBagConstraints);

        // The freight percentage uses a larger bold font and spans six rows at gridx 3, so it
        // stands beside the driver and observation rows.
        txtPercentualFrete.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtPercentualFrete.setMinimumSize(new Dimension(120, 50));
        txtPercentualFrete.setPreferredSize(new Dimension(120, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtPercentualFrete, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with the typed order model before
        // the panel is used.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPedido.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos", pnlPedido);

        tblCtes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCtes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCtes.add(jScrollPane2, gridBagConstraints);

        // The CT-e search and remove buttons get no listener here; initFields wires them to this
        // class's actionPerformed.
        contatoPanel4.add(btnPesquisar, new GridBagConstraints());

        // The icon is loaded from the classpath, so /images/delete.png has to be packaged with the
        // application for the panel to build.
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel4.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCtes.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Cte's", pnlCtes);

        tblLancamentoFreteAdiantamentoTranspAgregado.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblLancamentoFreteAdiantamentoTranspAgregado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCtes1.add(jScrollPane3, gridBagConstraints);

        contatoPanel5.add(btnPesquisarAdiantamentoTransportadorAgregado, new GridBagConstraints());

        btnRemoverAdiantamentoTransportadorAgregado.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAdiantamentoTransportadorAgregado.setText("Remover");
        btnRemoverAdiantamentoTransportadorAgregado.setMinimumSize(new Dimension(120, 25));
        btnRemoverAdiantamentoTransportadorAgregado.setPreferredSize(new Dimension(120, 25));
        contatoPanel5.add(btnRemoverAdiantamentoTransportadorAgregado, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCtes1.add(contatoPanel5, gridBagConstraints);

        // The third inner tab lists the carrier advances attached to this launch; its buttons
        // mirror the CT-e tab's search and remove.
        contatoTabbedPane1.addTab("Adiantamento", pnlCtes1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDadosGerais.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlTransportador, gridBagConstraints);

        txtObservacaoMotorista.setMinimumSize(new Dimension(750, 25));
        txtObservacaoMotorista.setPreferredSize(new Dimension(750, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosGerais.add(txtObservacaoMotorista, gridBagConstraints);

        contatoLabel20.setText("Observação Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosGerais.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbStatus, gridBagConstraints);

        contatoLabel22.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel22, gridBagConstraints);

        // "Recalcular" reloads the orders, cargo totals and counts from the route already
        // selected, without picking it again; actionPerformed handles it.
        btnRecarregarRota.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarRota.setText("Recalcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlDadosGerais.add(btnRecarregarRota, gridBagConstraints);

        // Added with addTab before the constructor inserts the occurrence tab, so this tab ends up
        // at index 0.
        contatoTabbedPane.addTab("Dados Gerais", pnlDadosGerais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane, gridBagConstraints);
    }

    // </editor-fold>
    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private ContatoButton btnCalcularFrete;
    private ContatoButton btnCalcularKM;
    private ContatoSearchButton btnPesquisar;
    private ContatoSearchButton btnPesquisarAdiantamentoTransportadorAgregado;
    private ContatoButton btnRecarregarRota;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverAdiantamentoTransportadorAgregado;
    /**
     * Filled in afterShow with the LancamentoFreteStatus records the service returns; until then
     * it keeps the model the combo was created with.
     */
    private ContatoComboBox cmbStatus;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlCtes;
    private ContatoPanel pnlCtes1;
    private ContatoPanel pnlDadosGerais;
    /**
     * Driver lookup over Pessoa records; initFields sets its label to "Motorista".
     */
    private SearchEntityFrame pnlMotorista;
    private ContatoPanel pnlPedido;
    /**
     * Route lookup; its find events reach objectFindChanged, which loads or clears the
     * route-derived data.
     */
    private SearchEntityFrame pnlRotaClientePedido;
    /**
     * Carrier lookup, limited by initFields to records whose ativo flag equals the SIM value;
     * calcularFrete and isValidBeforeSave both require a carrier to be chosen.
     */
    private SearchEntityFrame pnlTransportador;
    private ContatoTable tblCtes;
    private ContatoTable tblLancamentoFreteAdiantamentoTranspAgregado;
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataFechamento;
    private ContatoDateTextField txtDataRetorno;
    private ContatoDateTextField txtDataSaida;
    private ContatoDoubleTextField txtKM;
    private ContatoTextField txtObservacaoMotorista;
    private ContatoDoubleTextField txtOutrasDespesas;
    /**
     * Read-only output of calculaPercentualFrete. screenToCurrentObject never copies it into the
     * entity, so its value on screen comes only from recomputation.
     */
    private ContatoDoubleTextField txtPercentualFrete;
    private ContatoTextField txtPlaca;
    private ContatoIntegerTextField txtQtdCidades;
    private ContatoIntegerTextField txtQtdEntregas;
    private ContatoDoubleTextField txtValorAbastecimento;
    private ContatoDoubleTextField txtValorAcerto;
    private ContatoDoubleTextField txtValorAdiantamento;
    private ContatoDoubleTextField txtValorBalsa;
    private ContatoDoubleTextField txtValorCarga;
    private ContatoDoubleTextField txtValorCubagem;
    private ContatoDoubleTextField txtValorEmissaoCTE;
    /**
     * Read-only; written by calculaValorFrete and when a record is loaded.
     */
    private ContatoDoubleTextField txtValorFrete;
    /**
     * Read-only; written by calcularFrete and when a record is loaded, and saved as
     * valorFreteCalcTab. It is separate from txtValorFrete, and the table result does not feed the
     * cost chain.
     */
    private ContatoDoubleTextField txtValorFreteCalc;
    private ContatoDoubleTextField txtValorKM;
    private ContatoDoubleTextField txtValorPedagio;
    private ContatoDoubleTextField txtValorRedespacho;
    // End of variables declaration//GEN-END:variables

    private void btnCalcularKMActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularKMActionPerformed
        // Wraps calcularKm in a MentorRunnable labelled with the class name and a progress text,
        // then passes it to registerStartMentorRunnable to be started; calcularKm shows the
        // success or error dialog itself.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Calculando distância...") {
            @Override
            public void run() {
                calcularKm();
            }
        };
        registerStartMentorRunnable(mr);
    }//GEN-LAST:event_btnCalcularKMActionPerformed

    private void btnCalcularFreteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularFreteActionPerformed
        // Same wrapping for calcularFrete; it reuses the progress text of the distance task.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Calculando distância...") {
            @Override
            public void run() {
                calcularFrete();
            }
        };
        registerStartMentorRunnable(mr);
    }//GEN-LAST:event_btnCalcularFreteActionPerformed

    /**
     * Copies the entity into the widgets and does nothing when there is no current object. The
     * header identifier is set only for positive ids, so for an unsaved record the header keeps
     * its previous value. After the stored values are shown, the city and delivery counts and the
     * freight percentage are recomputed from the route and the displayed values, so the counts on
     * screen can differ from those stored on the entity.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LancamentoFrete vo = (LancamentoFrete) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept aside because no widget shows it; screenToCurrentObject writes it back.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlRotaClientePedido.setCurrentObject(vo.getRotaClientePedido());
            pnlRotaClientePedido.currentObjectToScreen();
            txtPlaca.setText(vo.getPlaca());
            pnlMotorista.setCurrentObject(vo.getMotorista());
            pnlMotorista.currentObjectToScreen();
            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();
            txtObservacaoMotorista.setText(vo.getObservacaoMotorista());
            txtKM.setDouble(vo.getKm());
            txtValorKM.setDouble(vo.getValorKm());
            txtValorPedagio.setDouble(vo.getValorPedagio());
            txtValorBalsa.setDouble(vo.getValorBalsa());
            txtOutrasDespesas.setDouble(vo.getValorOutrasDespespesas());
            txtValorRedespacho.setDouble(vo.getValorRedespacho());
            txtValorFrete.setDouble(vo.getValorFrete());
            // CT-e rows come straight from the entity. The order rows below come from the route
            // through getPedidoRota and, unlike in carregarRota, are not re-sorted by sequence
            // number.
            tblCtes.addRows(vo.getCtes(), false);
            txtValorCarga.setDouble(vo.getValorCarga());
            txtValorCubagem.setDouble(vo.getValorCubagem());
            txtDataSaida.setCurrentDate(vo.getDataSaida());
            txtDataRetorno.setCurrentDate(vo.getDataRetorno());
            txtQtdCidades.setInteger(vo.getQuantidadeCidades());
            txtQtdEntregas.setInteger(vo.getQuantidadeEntregas());
            txtValorAdiantamento.setDouble(vo.getValorAdiantamento());
            txtValorAbastecimento.setDouble(vo.getValorAbastecimento());
            txtValorEmissaoCTE.setDouble(vo.getValorEmissaoCte());
            txtValorAcerto.setDouble(vo.getValorAcerto());
            tblPedidos.addRows(getPedidoRota(vo), false);
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            cmbStatus.setSelectedItem(vo.getStatusLancamento());
            tblLancamentoFreteAdiantamentoTranspAgregado.addRows(vo.getLancamentoFreteAdiantamentoTranspAgregado(), false);
            txtValorFreteCalc.setDouble(vo.getValorFreteCalcTab());
            // The occurrence subpanel receives the launch's occurrences, moves to the first one
            // and displays it; getLancamentos reads this same list back at save time.
            getPnlLancamentoFreteOcorrencias().setList(vo.getLancamentoOcorrencia());
            getPnlLancamentoFreteOcorrencias().first();
            getPnlLancamentoFreteOcorrencias().currentObjectToScreen();
            // Overwrites the quantities just shown from the entity with counts derived from the
            // route's orders.
            calculaQtdCidadesAndEntregas(vo.getRotaClientePedido());
            calculaPercentualFrete();
        }
    }

    /**
     * Builds a new LancamentoFrete on every call instead of updating currentObject, then replaces
     * currentObject with it. Each child collection (CT-es, occurrences, advances) has its rows
     * pointed back at the new object before it is attached, so the rows and their parent refer to
     * the same instance. The freight percentage is not stored.
     */
    @Override
    public void screenToCurrentObject() {
        LancamentoFrete vo = new LancamentoFrete();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Restores the timestamp remembered at load time; it is null until a record has been
        // loaded into this panel.
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setRotaClientePedido((RotaClientePedido) pnlRotaClientePedido.getCurrentObject());
        vo.setPlaca(txtPlaca.getText());
        vo.setMotorista((Pessoa) pnlMotorista.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setObservacaoMotorista(txtObservacaoMotorista.getText());
        vo.setKm(txtKM.getDouble());
        vo.setValorKm(txtValorKM.getDouble());
        vo.setValorPedagio(txtValorPedagio.getDouble());
        vo.setValorBalsa(txtValorBalsa.getDouble());
        vo.setValorOutrasDespespesas(txtOutrasDespesas.getDouble());
        vo.setValorRedespacho(txtValorRedespacho.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        // getCtes sets each CT-e row's parent to vo and returns the table's own list.
        vo.setCtes(getCtes(vo));
        vo.setValorCarga(txtValorCarga.getDouble());
        vo.setValorCubagem(txtValorCubagem.getDouble());
        vo.setDataSaida(txtDataSaida.getCurrentDate());
        vo.setDataRetorno(txtDataRetorno.getCurrentDate());
        vo.setQuantidadeCidades(txtQtdCidades.getInteger());
        vo.setQuantidadeEntregas(txtQtdEntregas.getInteger());
        vo.setValorAdiantamento(txtValorAdiantamento.getDouble());
        vo.setValorAbastecimento(txtValorAbastecimento.getDouble());
        vo.setValorEmissaoCte(txtValorEmissaoCTE.getDouble());
        vo.setValorAcerto(txtValorAcerto.getDouble());
        // The occurrences come from the subpanel's list, re-parented to vo by getLancamentos.
        vo.setLancamentoOcorrencia(getLancamentos(vo));
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setStatusLancamento((LancamentoFreteStatus) cmbStatus.getSelectedItem());
        // Every advance row is pointed at the new launch first, so the list assigned on the next
        // statement already carries the parent link.
        for (LancamentoFreteAdiantamentoTranspAgregado p: (List<LancamentoFreteAdiantamentoTranspAgregado>) tblLancamentoFreteAdiantamentoTranspAgregado.getObjects()) {
            p.setLancamentoFrete(vo);
        }
        vo.setLancamentoFreteAdiantamentoTranspAgregado(tblLancamentoFreteAdiantamentoTranspAgregado.getObjects());
        vo.setValorFreteCalcTab(txtValorFreteCalc.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoFrete();
    }

    @Override
    public void getFirstFocus() {
        pnlRotaClientePedido.requestFocus();
    }

    /**
     * Replaces the placeholder models from initComponents with the typed table and column models,
     * each starting on an empty list, and makes the three tables editable through setReadWrite. It
     * uses the table widgets, so it must run after initComponents.
     */
    private void initTable() {
        tblPedidos.setModel(new LancamentoFreteTableModel(new ArrayList()));
        tblPedidos.setColumnModel(new LancamentoFreteColumnModel());
        tblPedidos.setReadWrite();

        tblCtes.setModel(new LancamentoFreteCteTableModel(new ArrayList()));
        tblCtes.setColumnModel(new LancamentoFreteCteColumnModel());
        tblCtes.setReadWrite();

        tblLancamentoFreteAdiantamentoTranspAgregado.setModel(new LancamentoFreteAdiantamentoTranspAgregadoTableModel(new ArrayList()));
        tblLancamentoFreteAdiantamentoTranspAgregado.setColumnModel(new LancamentoFreteAdiantamentoTranspAgregadoColumnModel());
        tblLancamentoFreteAdiantamentoTranspAgregado.setReadWrite();

    }

    /**
     * Wires each search panel to its DAO and label, limits carriers to active ones, makes every
     * computed field read-only, and registers this panel as entity, focus and action listener.
     * Computed fields are also registered for focus events, but focusLost reacts only to the
     * fields it names.
     */
    private void initFields() {
        pnlRotaClientePedido.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaClientePedido());
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlMotorista.getLblCustom().setText("Motorista");
        // The carrier finder gets one BaseFilter: ativo EQUAL to the Short form of the SIM
        // constant's value, so only carriers flagged active can be chosen.
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        pnlTransportador.getLblCustom().setText("Transportador");

        txtPlaca.setColuns(8);
        txtObservacaoMotorista.setColuns(250);

        // These fields are derived: freight, CT-e issue value and settlement come from the cost
        // chain; cargo value, volume and counts come from the route; the percentage comes from
        // freight and cargo. The table-freight field is made read-only at the end of this method
        // for the same reason.
        txtValorFrete.setReadOnly();
        txtValorCarga.setReadOnly();
        txtValorEmissaoCTE.setReadOnly();
        txtValorAcerto.setReadOnly();
        txtValorCubagem.setReadOnly();
        txtQtdEntregas.setReadOnly();
        txtQtdCidades.setReadOnly();
        txtPercentualFrete.setReadOnly();
        // Registering here lets route find events reach objectFindChanged; driver and carrier
        // events arrive there too but are ignored.
        pnlRotaClientePedido.addEntityChangedListener(this);
        pnlMotorista.addEntityChangedListener(this);
        pnlTransportador.addEntityChangedListener(this);

        // The focus listeners on the cost inputs drive the recalculation chain in focusLost.
        txtKM.addFocusListener(this);
        txtValorKM.addFocusListener(this);
        txtValorPedagio.addFocusListener(this);
        txtValorBalsa.addFocusListener(this);
        txtOutrasDespesas.addFocusListener(this);
        txtValorRedespacho.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        txtValorCarga.addFocusListener(this);
        txtValorCubagem.addFocusListener(this);
        txtDataSaida.addFocusListener(this);
        txtDataRetorno.addFocusListener(this);
        txtQtdCidades.addFocusListener(this);
        txtQtdEntregas.addFocusListener(this);
        txtValorAdiantamento.addFocusListener(this);
        txtValorAbastecimento.addFocusListener(this);
        txtValorEmissaoCTE.addFocusListener(this);
        txtValorAcerto.addFocusListener(this);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnRecarregarRota.addActionListener(this);
        btnPesquisarAdiantamentoTransportadorAgregado.addActionListener(this);
        btnRemoverAdiantamentoTransportadorAgregado.addActionListener(this);
        txtValorFreteCalc.setReadOnly();
    }

    /**
     * Nothing happens when a field gains focus; all recalculation runs when a field loses it.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Reruns only the part of the chain downstream of the field just left, in a fixed order,
     * because each step reads what the step before wrote. Example: KM 100, per-km 2.5, toll 30,
     * ferry 0, other 20, redispatch 10 give freight 310; fuel 50 gives CT-e issue 310 − 50 − 10 =
     * 250; advance 100 gives settlement 150; cargo 6200 gives 310 × 100 / 6200 = 5 percent.
     * Leaving the dates, counts, cargo, volume or freight triggers nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtKM)
                || e.getSource().equals(txtValorKM)
                || e.getSource().equals(txtValorPedagio)
                || e.getSource().equals(txtValorBalsa)
                || e.getSource().equals(txtOutrasDespesas)
                || e.getSource().equals(txtValorRedespacho)) {
            calculaValorFrete();
            calculaValorEmissaoCte();
            calculaValorAcerto();
            calculaPercentualFrete();
        } else if (e.getSource().equals(txtValorAbastecimento)) {
            calculaValorEmissaoCte();
            calculaValorAcerto();
            calculaPercentualFrete();
        } else if (e.getSource().equals(txtValorEmissaoCTE) || e.getSource().equals(txtValorAdiantamento)) {
            calculaValorAcerto();
            calculaPercentualFrete();
        }
    }

    /**
     * Dispatches the buttons registered in initFields. "Recalcular" reloads from the route already
     * chosen and shows an info message when none is selected; any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarCtes();
        } else if (e.getSource().equals(btnRemover)) {
            removerCtes();
        } else if (e.getSource().equals(btnRecarregarRota)) {
            RotaClientePedido rota = (RotaClientePedido) pnlRotaClientePedido.getCurrentObject();
            if (rota != null) {
                carregarRota(rota);
            } else {
                DialogsHelper.showInfo("Nenhuma Rota selecionada!");
            }
        } else if (e.getSource().equals(btnPesquisarAdiantamentoTransportadorAgregado)) {
            pesquisarAdiantamentoTransportadorAgregado();
        } else if (e.getSource().equals(btnRemoverAdiantamentoTransportadorAgregado)) {
            removerAdiantamentoTransportadorAgregado();
        }
    }

    /**
     * Freight = km × per-km price + toll + ferry + other costs + redispatch, with an empty field
     * counted as zero. Example: 250 km at 1.8 with a toll of 40 and nothing else gives 450 + 40 =
     * 490.
     */
    private void calculaValorFrete() {
        Double km = txtKM.getDouble() == null ? 0 : txtKM.getDouble();
        Double valorKm = txtValorKM.getDouble() == null ? 0 : txtValorKM.getDouble();
        Double valorPedagio = txtValorPedagio.getDouble() == null ? 0 : txtValorPedagio.getDouble();
        Double valorBalsa = txtValorBalsa.getDouble() == null ? 0 : txtValorBalsa.getDouble();
        Double outrasDespesas = txtOutrasDespesas.getDouble() == null ? 0 : txtOutrasDespesas.getDouble();
        Double valorRedespacho = txtValorRedespacho.getDouble() == null ? 0 : txtValorRedespacho.getDouble();

        txtValorFrete.setDouble(((km * valorKm) + valorPedagio) + valorBalsa + outrasDespesas + valorRedespacho);
    }

    /**
     * Plain change events are ignored; only find events, handled below, cause reloads.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Handles only the route lookup; driver and carrier find events are ignored. Choosing a route
     * loads its data. Clearing it empties the order table and the route-derived fields, while the
     * cost fields, freight and percentage keep their values.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlRotaClientePedido)) {
            RotaClientePedido rota = (RotaClientePedido) change;
            // A non-null route reloads orders, totals and counts.
            if (rota != null){
                carregarRota(rota);
            } else {
                tblPedidos.clearTable();
                clearFields();
            }
        }
    }

    /**
     * Shows the route's orders sorted by sequence, then sums cargo value and volume and counts
     * cities and deliveries. It does not rerun the freight chain or the percentage; those refresh
     * on the next focus-lost recalculation.
     */
    private void carregarRota(RotaClientePedido rota) {
        showPedidoRotaClientePedido(rota);
        calculaValorCargaAndCubagem(rota);
        calculaQtdCidadesAndEntregas(rota);
    }

    private void showPedidoRotaClientePedido(RotaClientePedido rota) {
        // ordenarLancamentos sorts the route's own list in place, so the entity's order list is
        // reordered as well.
        List<RotaClientePedidoPedido> rotas = ordenarLancamentos(rota.getRotaClientePedidoPedido());
        tblPedidos.addRows(rotas, false);
    }

    /**
     * Totals run over every order of the route: cargo is the sum of each order's valorTotal and
     * volume the sum of its volumeTotal. Example: orders of 1000 and 2500 with volumes 3.2 and 1.8
     * give cargo 3500 and volume 5.0. A route with no orders gives zero for both.
     */
    private void calculaValorCargaAndCubagem(RotaClientePedido rota) {
        Double valorTotalPedido = 0D;
        Double valorCubagem = 0D;
        for (RotaClientePedidoPedido r: rota.getRotaClientePedidoPedido()) {
            valorTotalPedido = valorTotalPedido + r.getPedido().getValorTotal();
            valorCubagem = valorCubagem + r.getPedido().getVolumeTotal();
        }
        txtValorCarga.setDouble(valorTotalPedido);
        txtValorCubagem.setDouble(valorCubagem);
    }

    /**
     * Percentage = freight × 100 / cargo, with empty fields taken as zero; zero cargo shows 0
     * instead of dividing. Example: freight 490 on cargo 9800 gives 5.
     */
    private void calculaPercentualFrete() {
        Double valorCarga = txtValorCarga.getDouble() == null ? 0 : txtValorCarga.getDouble();
        Double valorFrete = txtValorFrete.getDouble() == null ? 0 : txtValorFrete.getDouble();
        txtPercentualFrete.setDouble(valorCarga == 0 ? 0D : (valorFrete * 100)/valorCarga);
    }

    /**
     * Counts one delivery per order row and each city once, comparing with equals against the
     * cities already seen. The city is read from the customer's address along order, billing unit,
     * client, person, address. Example: three orders to cities A, B and A give 2 cities and 3
     * deliveries.
     */
    private void calculaQtdCidadesAndEntregas(RotaClientePedido rota) {
        List<Cidade> listCidades = new ArrayList<Cidade>();
        Integer qtdPedido = 0;
        for (RotaClientePedidoPedido r: rota.getRotaClientePedidoPedido()) {
            Optional<Cidade> found = listCidades.stream().filter(e -> e.equals(r.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade())).findFirst();
            if (!found.isPresent()) {
                listCidades.add(r.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade());
            }
            qtdPedido++;
        }
        txtQtdCidades.setInteger(listCidades.size());
        txtQtdEntregas.setInteger(qtdPedido);
    }

    /**
     * CT-e issue value = freight − fuel − redispatch, with empty fields as zero. Example: freight
     * 490, fuel 120 and redispatch 0 give 370; the result is negative when fuel and redispatch
     * exceed the freight.
     */
    private void calculaValorEmissaoCte() {
        Double valorFrete = txtValorFrete.getDouble() == null ? 0 : txtValorFrete.getDouble();
        Double valorAbastecimento = txtValorAbastecimento.getDouble() == null ? 0 : txtValorAbastecimento.getDouble();
        Double valorRedespacho = txtValorRedespacho.getDouble() == null ? 0 : txtValorRedespacho.getDouble();
        txtValorEmissaoCTE.setDouble((valorFrete - valorAbastecimento) - valorRedespacho);
    }

    /**
     * Settlement = CT-e issue value − advance, with empty fields as zero; for example 370 − 200 =
     * 170.
     */
    private void calculaValorAcerto() {
        Double valorCte = txtValorEmissaoCTE.getDouble() == null ? 0 : txtValorEmissaoCTE.getDouble();
        Double valorAdiantamento = txtValorAdiantamento.getDouble() == null ? 0 : txtValorAdiantamento.getDouble();
        txtValorAcerto.setDouble(valorCte - valorAdiantamento);
    }

    /**
     * Sets the CT-e issue field directly from a third-party invoice's total, replacing the value
     * the chain produced.
     */
    private void calculaValorEmissaoCTE(NotaFiscalTerceiros nota) {
        txtValorEmissaoCTE.setDouble(nota.getValoresNfTerceiros().getValorTotal());
    }

    /**
     * Returns the route's own order list as stored, or a new empty list when there is no launch or
     * no route.
     */
    private List getPedidoRota(LancamentoFrete vo) {
        if (vo != null && vo.getRotaClientePedido() != null) {
            return vo.getRotaClientePedido().getRotaClientePedidoPedido();
        }
        return new ArrayList();
    }

    /**
     * The occurrence subpanel is prepared first, then the launch statuses are fetched for the
     * combo. A service failure becomes a FrameDependenceException whose text has the service
     * message appended. A null or empty result leaves the combo's model unchanged.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlLancamentoFreteOcorrencias.afterShow();
        List list = new ArrayList();
        try {
            list = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOLancamentoFreteStatus());
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Status de Lancamento de frete." + ex.getMessage());
        }

        // The combo gets a new DefaultComboBoxModel over the fetched array, so its items are the
        // statuses the service returned.
        if (list != null && !list.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
            cmbStatus.setModel(model);
        }
    }

    /**
     * Editing only re-displays the current object.
     */
    @Override
    public void editAction() throws ExceptionService {
        currentObjectToScreen();
    }

    /**
     * Empties the occurrence subpanel and gives it a fresh list before the base class clears this
     * panel. getLancamentos reads that list when saving, so occurrences left in it would otherwise
     * be attached to the next launch.
     */
    @Override
    public void clearScreen() {
        getPnlLancamentoFreteOcorrencias().clearScreen();
        getPnlLancamentoFreteOcorrencias().setList(new LinkedList<LancamentoFreteOcorrencias>());
        getPnlLancamentoFreteOcorrencias().setCurrentObject(null);
        super.clearScreen();
    }

    /**
     * Accessor used by the load, clear and save paths.
     */
    public LancamentoFreteOcorrenciasFrame getPnlLancamentoFreteOcorrencias() {
        return pnlLancamentoFreteOcorrencias;
    }

    /**
     * Replaces only the field; the tab inserted by the constructor keeps the instance it was
     * given.
     */
    public void setPnlLancamentoFreteOcorrencias(LancamentoFreteOcorrenciasFrame pnlLancamentoFreteOcorrencias) {
        this.pnlLancamentoFreteOcorrencias = pnlLancamentoFreteOcorrencias;
    }

    /**
     * Points each occurrence at vo and returns the subpanel's own list, not a copy; with a null or
     * empty list a new empty list is returned.
     */
    private List<LancamentoFreteOcorrencias> getLancamentos(LancamentoFrete vo) {
        if (getPnlLancamentoFreteOcorrencias().getList()!= null && !getPnlLancamentoFreteOcorrencias().getList().isEmpty()) {
            for (Object o: getPnlLancamentoFreteOcorrencias().getList()) {
                LancamentoFreteOcorrencias l = (LancamentoFreteOcorrencias) o;
                l.setLancamentoFrete(vo);
            }
            return getPnlLancamentoFreteOcorrencias().getList();
        }
        return new ArrayList();
    }

    /**
     * Clears just the four values derived from the route: the two counts, cargo and volume.
     */
    private void clearFields() {
        txtQtdCidades.clear();
        txtQtdEntregas.clear();
        txtValorCarga.clear();
        txtValorCubagem.clear();
    }

    /**
     * Checks the object built by screenToCurrentObject, so that method must run first. Route,
     * plate, carrier and closing date are checked in that order, and the first failure shows its
     * message and returns false. The driver, the other dates and the cost values are not required.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LancamentoFrete vo = (LancamentoFrete) currentObject;
        // Each required check goes through TextValidation.validateRequired, which is given
        // entities as well as the plate text.
        retValue = TextValidation.validateRequired(vo.getRotaClientePedido());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Rota Cliente Pedido!");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPlaca());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Placa!");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTransportador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Transportador!");
            return retValue;
        }
        // A closing date earlier than the current day is rejected. The comparison uses the start
        // of today, not the full current time.
        Calendar hoje = Calendar.getInstance();
        hoje.set(Calendar.HOUR_OF_DAY, 0);
        hoje.set(Calendar.MINUTE, 0);
        hoje.set(Calendar.SECOND, 0);
        hoje.set(Calendar.MILLISECOND, 0);
        // Example: with today at 00:00, a closing date of today passes because before is strict,
        // while yesterday at 23:59 is rejected. A null closing date is allowed.
        if (vo.getDataFechamento() != null && vo.getDataFechamento().before(hoje.getTime())) {
            DialogsHelper.showError("Data de fechamento não pode ser menor que a data atual!");
            return false;
        }
        return retValue;
    }

    /**
     * Deletes the selected CT-e rows from the table; getCtes reads the table when saving, so
     * removed rows are left out of the next save.
     */
    private void removerCtes() {
        tblCtes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a finder over third-party invoices and wraps each chosen invoice not yet in the table
     * in a new LancamentoFreteCte row. Rows already present are matched with equals on the
     * invoice; the parent link is set later, in getCtes.
     */
    private void pesquisarCtes() {
        List<NotaFiscalTerceiros> listFind = finderLista(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        List<LancamentoFreteCte> lancamentos = tblCtes.getObjects();
        for (NotaFiscalTerceiros c: listFind) {
            Optional<LancamentoFreteCte> found = lancamentos.stream().filter(e -> e.getNotaTerceiros().equals(c)).findFirst();
            if (!found.isPresent()) {
                LancamentoFreteCte lancamento = new LancamentoFreteCte();
                lancamento.setNotaTerceiros(c);
                tblCtes.addRow(lancamento);
            }
        }
    }

    /**
     * Points each CT-e row at vo and returns the table's list itself.
     */
    private List<LancamentoFreteCte> getCtes(LancamentoFrete vo) {
        if (tblCtes.getObjects() != null && !tblCtes.getObjects().isEmpty()) {
            for (Object o: tblCtes.getObjects()) {
                LancamentoFreteCte l = (LancamentoFreteCte) o;
                l.setLancamentoFrete(vo);
            }
        }
        return tblCtes.getObjects();
    }

    /**
     * Removes the selected advance rows; screenToCurrentObject reads the table, so they drop out
     * of the next save.
     */
    private void removerAdiantamentoTransportadorAgregado() {
        tblLancamentoFreteAdiantamentoTranspAgregado.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a finder over carrier advances and adds a row for each selected advance not already
     * linked, comparing with equals. The inner loop scans every row even after a match, and the
     * flag only records whether any matched. The parent link is set in screenToCurrentObject.
     */
    private void pesquisarAdiantamentoTransportadorAgregado() {
        List<AdiantamentoTransportadorAgregado> listAdiantamentoTransportadorAgregado = FinderFrame.find(DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO());
        for (AdiantamentoTransportadorAgregado e: listAdiantamentoTransportadorAgregado) {
            Boolean b = true;
            for (LancamentoFreteAdiantamentoTranspAgregado p: (List<LancamentoFreteAdiantamentoTranspAgregado>) tblLancamentoFreteAdiantamentoTranspAgregado.getObjects()) {
                if (p.getAdiantamentoTransportadorAgregado().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                LancamentoFreteAdiantamentoTranspAgregado p = new LancamentoFreteAdiantamentoTranspAgregado();
                p.setAdiantamentoTransportadorAgregado(e);
                tblLancamentoFreteAdiantamentoTranspAgregado.addRow(p);
            }
        }
    }
    
    /**
     * Computes the trip as a chain of legs in table order: company address to the first delivery,
     * then each delivery to the next, with no leg back to the company. Each leg is stored on its
     * row and summed into KM. Example: legs of 12.5, 30 and 7.5 give 50. The destination is the
     * order's delivery address, or the billing unit person's address when that is null. On
     * ExceptionBase the error is logged and shown, and KM keeps its old value.
     */
    private void calcularKm(){
        try {
            List<RotaClientePedidoPedido> pedidos = tblPedidos.getObjects();
            HelperEndereco helper = getBean(HelperEndereco.class);
            double distanciaTotal = 0.0;

            //Seta a origem inicial como a propria empresa
            Endereco orig = getLoggedEmpresa().getPessoa().getEndereco();

            for (RotaClientePedidoPedido rotaPed : pedidos){
                Endereco destino = rotaPed.getPedido().getEnderecoEntrega();
                if (destino == null)
                    destino = rotaPed.getPedido().getUnidadeFatCliente().getPessoa().getEndereco();
                Double distancia = helper.getDistancia(getLoggedEmpresa(), orig, destino);
                rotaPed.setDistanciaKm(distancia);
                distanciaTotal += distancia;
                // The next leg starts where this one ended.
                orig = destino;
            }
            // Only the KM field changes; freight is recomputed when a cost field next loses focus.
            txtKM.setDouble(distanciaTotal);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionBase ex){
            logger.error(ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
        
    }

    /**
     * Needs a carrier and shows a message and stops without one. HelperRotaPedido computes the
     * freight from the order rows and the carrier, and the result goes to the read-only
     * table-freight field, not into txtValorFrete. An ExceptionJEPParser is logged and shown.
     */
    private void calcularFrete(){
        try {
            Transportador transp = (Transportador) pnlTransportador.getCurrentObject();
            if (transp == null){
                DialogsHelper.showInfo("Informe o transportador.");
                return;
            }
            List<RotaClientePedidoPedido> pedidos = tblPedidos.getObjects();
            HelperRotaPedido helper = getBean(HelperRotaPedido.class);
            Double ret = helper.getValorFrete(pedidos, transp);
                
            txtValorFreteCalc.setDouble(ret);
            
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionJEPParser ex){
            logger.error(ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
        
    }
    
    /**
     * Sorts the given list in place by ascending nrSequencial and returns that same list; a null
     * list yields a new empty list. Example: rows with sequences 3, 1, 2 come back as 1, 2, 3.
     */
    private List<RotaClientePedidoPedido> ordenarLancamentos(List<RotaClientePedidoPedido> rotas) {
        if (rotas != null) {
            Collections.sort(rotas, new Comparator() {
               @Override
               public int compare(Object o1, Object o2) {
                   RotaClientePedidoPedido item1 = (RotaClientePedidoPedido) o1;
                   RotaClientePedidoPedido item2 = (RotaClientePedidoPedido) o2;
                   return item1.getNrSequencial().compareTo(item2.getNrSequencial());
               }
            });
            return rotas;
        }
        return new ArrayList();
    } 

}
