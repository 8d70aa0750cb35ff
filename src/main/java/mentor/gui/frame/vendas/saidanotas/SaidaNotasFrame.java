/*
 * Lets a user assemble, save and reprint one shipment ("saída") of issued invoices: invoices
 * picked through a finder or taken from a route's orders are checked in saidaNotas and added as
 * SaidaNotasSaida rows to tblNotas. The carrier panel pnlTransportador is state shared by that
 * check: the first invoice with a carrier fills it, and later invoices are compared against it.
 * While the table has rows, validarTabelaVazia disables both carrier panels. Choosing a carrier
 * set fills the carrier, driver, plate and UF fields. The screen is then copied into a new
 * SaidaNotas and sent to the saída-notas service on confirm.
 */
package mentor.gui.frame.vendas.saidanotas;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.saidanotas.model.SaidaNotasSaidaColumnModel;
import mentor.gui.frame.vendas.saidanotas.model.SaidaNotasSaidaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Screen for a SaidaNotas record; it handles its own buttons, caret moves in the observation text
 * and carrier-set finder events.
 */
public class SaidaNotasFrame extends BasePanel implements ActionListener, OptionMenuClass, CaretListener, EntityChangedListener {

    private final static TLogger logger = TLogger.get(SaidaNotasFrame.class);

    /**
     * Order matters: initComponents creates the widgets that initFields and initTable then
     * configure, so either would fail on null fields if run first.
     */
    public SaidaNotasFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initTable() {
        // Replaces the generic four-column model built in initComponents; the rows of this model
        // are SaidaNotasSaida objects, which getSelectedSaida casts to.
        tblNotas.setModel(new SaidaNotasSaidaTableModel(null));
        tblNotas.setColumnModel(new SaidaNotasSaidaColumnModel());
        tblNotas.setReadWrite();
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // When the selection moves to a row, its observation is loaded into txtObservacao;
                // caretUpdate writes edits back into that same row, so the text box always edits
                // the selected row. Clearing the selection leaves the old text in the box.
                if (getSelectedSaida() != null) {
                    txtObservacao.setText(getSelectedSaida().getObservacao());
                }
            }
        });
    }

    /**
     * contemErros is a local copy of the Boolean; setting it here never changes the caller's
     * variable, but a true passed in still forces the error dialog and question below. Each
     * invoice runs through the checks in order, and a failed check skips the rest for that
     * invoice.
     */
    public void saidaNotas(List notas, StringBuilder sb, Boolean contemErros) {
        List rest = new ArrayList();
        try {
            for (Object o : notas) {
                sb.append("\n");
                NotaFiscalPropria vo = (NotaFiscalPropria) o;
                boolean b = true;
                // An invoice not released for DANFE printing only gets a warning; b stays true, so
                // the invoice is still checked and can still be added.
                if (vo.getLiberarImpDanfe() != 1) {
                    sb.append("A nota não está aprovada, Nr: " + vo.getNumeroNota() + ". Adicione por sua conta e risco.\n");
                    contemErros = true;
                }
                if (b) {
                    // Since && binds tighter than ||, this passes for billing type 0 or 1, or for
                    // types 2 to 4 when the option is NÃO or the expedição is checked (conferida
                    // 1) or has conference type 3. Example: type 3, option SIM, no expedição gives
                    // false, and the "not fully checked" message.
                    b = b && ((isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 2)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 3)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 4))
                            && (isEquals(StaticObjects.getOpcoesFaturamento().getNotasSaidaNotasExpedConf(), EnumConstantsMentorSimNao.NAO.getValue())
                            || ((vo.getExpedicao() != null)
                            && (isEquals(vo.getExpedicao().getConferida(), (short) 1)
                            || isEquals(vo.getExpedicao().getTipoConferencia(), (short) 3))))
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 0)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 1));
                    if (!b) {
                        sb.append("A expedição da nota não está totalmente conferida, Nr: " + vo.getNumeroNota() + ". \n");
                        contemErros = true;
                    }
                }
                if (b) {
                    // Passes for billing type 0, for option NÃO, or for types 2 to 4 with option
                    // SIM, an expedição checked or of conference type 3, and quantities that match
                    // (or conference type 3). Example: type 1 with option SIM matches none of
                    // these and fails here even though it passed the check above.
                    b = b && ((isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 2)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 3)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 4))
                            && isEquals(StaticObjects.getOpcoesFaturamento().getNotasSaidaNotasExpedConf(), EnumConstantsMentorSimNao.SIM.getValue())
                            && (vo.getExpedicao() != null)
                            && (isEquals(vo.getExpedicao().getConferida(), (short) 1)
                            || isEquals(vo.getExpedicao().getTipoConferencia(), (short) 3))
                            && (qtdeItemPedidoIgualQtdeItemExpedicao(vo.getExpedicao()) || isEquals(vo.getExpedicao().getTipoConferencia(), (short) 3))
                            || isEquals(StaticObjects.getOpcoesFaturamento().getTipoFaturamento(), (short) 0)
                            || isEquals(StaticObjects.getOpcoesFaturamento().getNotasSaidaNotasExpedConf(), EnumConstantsMentorSimNao.NAO.getValue()));
                    if (!b) {
                        sb.append("A quantidade de itens conferida na expedição não está igual a quantidade de itens do pedido. Nota Fiscal nr: " + vo.getNumeroNota() + ". \n");
                        contemErros = true;
                    }
                }
                if (b) {
                    // The invoice goes on only if the verificarSaidaNota service returns true;
                    // otherwise the message that a saída was already made is added.
                    b = b && existeSaidaNota(vo);
                    if (!b) {
                        sb.append("Já foi feita uma Saída para a nota, Nr: " + vo.getNumeroNota() + ". \n");
                        contemErros = true;
                    }
                }
                if (b) {
                    // No carrier is chosen yet, so this invoice's carrier becomes the panel value,
                    // and every later invoice in the loop is compared against it. An invoice with
                    // no carrier is reported and left out.
                    if (pnlTransportador.getCurrentObject() == null) {
                        if (vo.getDadosTransNfPropria().getTransportador() != null) {
                            pnlTransportador.setAndShowCurrentObject(vo.getDadosTransNfPropria().getTransportador());
                            SaidaNotasSaida s = new SaidaNotasSaida();
                            s.setNotaFiscalPropria(vo);
                            rest.add(s);
                        } else {
                            sb.append("Nota Nr: " + vo.getNumeroNota() + " está sem transportador e portanto não será adicionada na tabela.\n");
                            contemErros = true;
                        }
                    } else {
                        // An invoice whose carrier differs is reported but still added to rest, so
                        // it reaches the table if the user answers yes below.
                        if (((Transportador) pnlTransportador.getCurrentObject()).equals(vo.getDadosTransNfPropria().getTransportador())) {
                            SaidaNotasSaida s = new SaidaNotasSaida();
                            s.setNotaFiscalPropria(vo);
                            rest.add(s);
                        } else {
                            sb.append("O transportador é diferente das outras notas, nota Nr: " + vo.getNumeroNota() + ". \n");
                            SaidaNotasSaida s = new SaidaNotasSaida();
                            s.setNotaFiscalPropria(vo);
                            rest.add(s);
                            contemErros = true;
                        }
                    }
                }
            }
            // All messages are shown together only after every invoice is checked. With errors,
            // nothing is added unless the user confirms, and then the whole rest list is added,
            // including the invoices that were reported.
            if (contemErros) {
                DialogsHelper.showBigInfo(sb.toString());
            }
            if (contemErros) {
                int resp = DialogsHelper.showQuestion("Mesmo com esses erros, deseja continuar?");
                if (resp == JOptionPane.YES_OPTION) {
                    tblNotas.addRows(rest, true);
                }
            } else {
                tblNotas.addRows(rest, true);
            }

        } catch (ExceptionService ex) {
            // Any service failure while checking ends the batch; none of the invoices checked so
            // far are added.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar as notas.");
        }
    }

    private void adicionarNotas() {
        List notas = new ArrayList();
        // With the billing option FiltrarNotaSemExpedicao equal to 1, the finder lists only
        // invoices that have an expedição.
        if (StaticObjects.getOpcoesFaturamento().getFiltrarNotaSemExpedicao().equals((short) 1)) {
            notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO(),
                    Arrays.asList(new BaseFilter[]{
                        new BaseFilter("expedicao", EnumConstantsCriteria.IS_NOT_NULL)
                    }));
        } else {
            notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        }
        // Starts with an empty message buffer and no errors, then re-evaluates whether the carrier
        // panels stay editable.
        saidaNotas(notas, new StringBuilder(), false);
        validarTabelaVazia();
    }

    /**
     * Returns true only when the invoice has an expedição, its NFe status counts as authorized,
     * billing type is 3, the expedição is conferida 1 and verificarSaidaNota returns true. With
     * any other billing type, b stays false and the method returns false.
     */
    private boolean liberarNota(NotaFiscalPropria vo) throws ExceptionService {
        if (vo.getExpedicao() == null) {
            return false;
        }
        if (!EnumConstNFeStatus.isStatusAutorizada(vo.getStatus())) {
            return false;
        }
        boolean b = false;
        if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
            b = vo.getExpedicao().getConferida() == (short) 1;
        }
        if (!b) {
            return b;
        }
        b = existeSaidaNota(vo);
        return b;
    }

    /**
     * Row layout of the panel: 0 and 1 identifier, date and company; 2 carrier set; 3 carrier; 4
     * driver, plate and UF; 5 buttons and delivery date; 6 table; 7 and 8 observation; 10 the
     * e-commerce check box.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel1 = new ContatoPanel();
        lblDescricaoMotorista = new ContatoLabel();
        txtDescricaoMotorista = new ContatoTextField();
        lblPlaca = new ContatoLabel();
        txtPlaca = new ContatoTextField();
        lblUnidadeFederativa = new ContatoLabel();
        cmbUnidadeFederativa = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnPesquisarRota = new ContatoButton();
        btnRemover = new ContatoButton();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        btnReplicarDataEntregaItens = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        pnlConjuntoTransportador = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        chcIntegradoEcommerce = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDescricaoMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblDescricaoMotorista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDescricaoMotorista, gridBagConstraints);

        lblPlaca.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel1.add(lblPlaca, gridBagConstraints);

        txtPlaca.setMinimumSize(new Dimension(150, 18));
        txtPlaca.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel1.add(txtPlaca, gridBagConstraints);

        lblUnidadeFederativa.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel1.add(lblUnidadeFederativa, gridBagConstraints);

        // afterShow swaps these strings for the UnidadeFederativa list. screenToCurrentObject
        // casts the selected item to UnidadeFederativa, so it needs that list to be loaded.
        cmbUnidadeFederativa.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbUnidadeFederativa.setMinimumSize(new Dimension(50, 20));
        cmbUnidadeFederativa.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel1.add(cmbUnidadeFederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Pesquisar Notas");
        btnAdicionar.setMinimumSize(new Dimension(170, 25));
        btnAdicionar.setPreferredSize(new Dimension(170, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnAdicionar, gridBagConstraints);

        btnPesquisarRota.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarRota.setText("Pesquisar Rota Pedidos");
        btnPesquisarRota.setMinimumSize(new Dimension(170, 25));
        btnPesquisarRota.setPreferredSize(new Dimension(170, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisarRota, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(170, 25));
        btnRemover.setPreferredSize(new Dimension(170, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        lblDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblDataEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEntrega, gridBagConstraints);

        btnReplicarDataEntregaItens.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReplicarDataEntregaItens.setText("Replicar Data de Entrega nas Notas");
        btnReplicarDataEntregaItens.setMinimumSize(new Dimension(240, 25));
        btnReplicarDataEntregaItens.setPreferredSize(new Dimension(240, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights let this last cell take the spare width and height of contatoPanel2, which
        // keeps the other buttons packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnReplicarDataEntregaItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(23, 300));
        jScrollPane1.setPreferredSize(new Dimension(452, 300));

        // initTable replaces this model and column model right after construction.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(23, 96));
        jScrollPane2.setPreferredSize(new Dimension(8, 96));

        // The observation text edits a row field, not a SaidaNotas field; caretUpdate copies it
        // into the selected row.
        txtObservacao.setDocument(new FixedLengthDocument(1000));
        txtObservacao.setReadWrite();
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlConjuntoTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTransportador, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        chcIntegradoEcommerce.setText("Integrado com Ecommerce");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare height, which keeps the rows above pinned to
        // the top.
        gridBagConstraints.weighty = 1.0;
        add(chcIntegradoEcommerce, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is cleared when vo is null. The rows are added from the saved record's list, and
        // the carrier panels show the saved values.
        SaidaNotas vo = (SaidaNotas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricaoMotorista.setText(vo.getMotorista());
            txtPlaca.setText(vo.getPlaca());
            cmbUnidadeFederativa.setSelectedItem(vo.getUnidadeFederativa());
            tblNotas.addRows(vo.getSaidaNotasSaida(), false);
            pnlConjuntoTransportador.setAndShowCurrentObject(vo.getConjuntoTransportador());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            chcIntegradoEcommerce.setSelectedFlag(vo.getIntegradoEcommerce());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh SaidaNotas on each call instead of editing the shown one. The identifier
        // from the screen is what ties it to an existing record.
        SaidaNotas vo = new SaidaNotas();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setConjuntoTransportador((ConjuntoTransportador) pnlConjuntoTransportador.getCurrentObject());
        vo.setMotorista(txtDescricaoMotorista.getText());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setPlaca(txtPlaca.getText());

        // Each row gets a reference to the new parent before the list is attached, so rows loaded
        // from an earlier record also point to this one.
        for (Object o : tblNotas.getObjects()) {
            SaidaNotasSaida s = (SaidaNotasSaida) o;
            s.setSaidaNotas(vo);
        }

        vo.setSaidaNotasSaida(tblNotas.getObjects());

        vo.setUnidadeFederativa((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        vo.setIntegradoEcommerce(chcIntegradoEcommerce.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSaidaNotasDAO();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // A null result leaves the combo model unchanged; a service error is logged and
            // rethrown as FrameDependenceException with the service message appended.
            List aux = ((List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO()));
            if (aux != null) {
                cmbUnidadeFederativa.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = false;
        SaidaNotas vo = (SaidaNotas) currentObject;

        value = TextValidation.validateRequired(vo.getMotorista());
        if (!value) {
            DialogsHelper.showError("Campo motorista é obrigatório.");
            txtDescricaoMotorista.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getUnidadeFederativa());
        if (!value) {
            DialogsHelper.showError("Campo Unidade Federativa é obrigatório.");
            cmbUnidadeFederativa.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getPlaca());
        if (!value) {
            DialogsHelper.showError("Campo placa é obrigatório.");
            txtPlaca.requestFocus();
            return false;
        }

        value = ((vo.getSaidaNotasSaida() != null) && (!vo.getSaidaNotasSaida().isEmpty()));
        if (!value) {
            DialogsHelper.showError("Informe as Notas Fiscais.");
            return false;
        }
        return super.isValidBeforeSave();
    }

    @Override
    public void getFirstFocus() {
        txtDescricaoMotorista.requestFocus();
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnPesquisarRota.addActionListener(this);
        btnRemover.addActionListener(this);
        btnReplicarDataEntregaItens.addActionListener(this);
        txtObservacao.addCaretListener(this);
        // Sizes the plate field to 7 columns and the driver field to 60.
        txtPlaca.setColuns(7);
        txtDescricaoMotorista.setColuns(60);
        pnlConjuntoTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        // Only the carrier-set panel reports finds to this class; objectFindChanged then fills the
        // carrier, driver, plate and UF from the chosen set.
        pnlConjuntoTransportador.addEntityChangedListener(this);
        // The carrier finder lists only carriers whose ativo field equals SIM.
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
    }

    private void removerNotas() {
        // Removing rows can empty the table, so the carrier lock is re-evaluated afterwards.
        tblNotas.deleteSelectedRowsFromStandardTableModel(true);
        validarTabelaVazia();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarNotas();
        } else if (e.getSource().equals(btnPesquisarRota)) {
            adicionarNotasPorRotaPedidos();
        } else if (e.getSource().equals(btnRemover)) {
            removerNotas();
        } else if (e.getSource().equals(btnReplicarDataEntregaItens)) {
            setarDataEntregaItens();
        }
    }

    @Override
    public List getOptions() {
        List links = new ArrayList();
        links.add(OptionMenu.newInstance().setTexto("Imprimir Danfes").setIdOption(0));
        links.add(OptionMenu.newInstance().setTexto("Pesquisar por Nota").setIdOption(1));
        return links;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            // Prints from the list held by the saved currentObject, not from the table, so rows
            // added since the last load or save are not printed. Both options refuse state 1.
            if ((currentObject == null) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Primeiro selecione uma saída de notas.");
            } else {
                List notas = new ArrayList();
                for (SaidaNotasSaida s : ((SaidaNotas) currentObject).getSaidaNotasSaida()) {
                    notas.add(s.getNotaFiscalPropria());
                }
                ImpressaoDanfeFrame.showDialog(notas);
            }
        } else if (option.getIdOption() == 1) {
            if (getCurrentState() != 1) {
                findSaidaNotasFromNotaPropria();
            } else {
                DialogsHelper.showError("O estado da tela não permite esse tipo de pesquisa!");
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the screen record together with the user and the billing, relationship, financial
        // and purchasing options. The order check is set to SAIDA_NOTAS. The object the service
        // returns replaces currentObject.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("saida", currentObject);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        r.setAttribute("validarPedido", EnumValidacaoPedido.SAIDA_NOTAS);
        currentObject = ServiceFactory.getSaidaNotasService().execute(r, "saveUpdateSaidaNotas");
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // Opens the shared report frame with a single panel registered under "Individual".
        relatorio.putPanel("Individual", new RelatorioIndividualSaidaNotasFrame());
        relatorio.setVisible(true);
    }

    /**
     * Asks the saída-notas service whether the invoice, passed under the key "nota", may go into a
     * shipment; saidaNotas drops the invoice when this returns false.
     */
    private boolean existeSaidaNota(NotaFiscalPropria vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("nota", vo);
        return (Boolean) ServiceFactory.getSaidaNotasService().execute(r, "verificarSaidaNota");
    }

    private void findSaidaNotasFromNotaPropria() {
        // Loads the saved shipment that contains the chosen invoice and shows it. If no shipment
        // is found, the screen is cleared after the error message. A service error is logged and
        // its message shown.
        NotaFiscalPropria nota = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());

        if (nota != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nota", nota);
                SaidaNotas vo = (SaidaNotas) ServiceFactory.getSaidaNotasService().execute(r, "findSaidaNotasFromNotaFiscalPropria");
                if (vo != null) {
                    currentObject = vo;
                    currentObjectToScreen();
                } else {
                    DialogsHelper.showError("Nenhuma Saída de Notas encontrada para a Nota Fiscal número: " + nota.getNumeroNota().toString());
                    clearScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma Nota Fiscal!");
        }
    }

    private void adicionarNotasPorRotaPedidos() {
        StringBuilder sb = new StringBuilder();
        // The messages collected here are shown at once and then passed to saidaNotas. If any
        // order is reported here, contemErros is true there as well, so the dialog and the yes/no
        // question appear even if every invoice passes.
        sb.append("Erros econtrados ao pesquisar a Rota: ");
        Boolean contemErros = false;
        List notas = new ArrayList();
        RotaClientePedido r = (RotaClientePedido) FinderFrame.findOne(DAOFactory.getInstance().getDAORotaClientePedido());
        if (r != null) {
            // Only the first expedição of each order is used. An order with no expedição, or whose
            // first expedição has no invoice, is reported as not yet billed. Messages are appended
            // with no separator between them. If no route is chosen, the invoice list stays empty.
            for (RotaClientePedidoPedido rp : r.getRotaClientePedidoPedido()) {
                if ((rp.getPedido().getExpedicao() == null) || (rp.getPedido().getExpedicao().isEmpty()) || (((Expedicao) rp.getPedido().getExpedicao().get(0)).getNotaFiscalPropria() == null)) {
                    sb.append("O pedido:  " + rp.getIdentificador() + " ainda não foi faturado!");
                    contemErros = true;
                } else {
                    notas.add(((Expedicao) rp.getPedido().getExpedicao().get(0)).getNotaFiscalPropria());
                }
            }
        }
        if (contemErros) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        saidaNotas(notas, sb, contemErros);
        validarTabelaVazia();
    }

    private void setarDataEntregaItens() {
        boolean flag = false;
        // Example: delivery date the 10th and invoice issued the 12th, so that row's date is
        // cleared and a warning is given. A delivery date on the day of issue is not "before" it,
        // so it is set. An empty date field clears the date on every row.
        for (Object o : tblNotas.getObjects()) {
            SaidaNotasSaida s = (SaidaNotasSaida) o;
            if ((txtDataEntrega.getCurrentDate() != null)
                    && (s != null)
                    && (txtDataEntrega.getCurrentDate().before(s.getNotaFiscalPropria().getDataEmissaoNota()))
                    ) {
                s.setDataEntrega(null);
                flag = true;
                continue;
            }
            s.setDataEntrega(txtDataEntrega.getCurrentDate());
        }
        if (flag) {
            DialogsHelper.showError("A data de entrega não foi setada em algumas notas, pois a data de emissão da nota é maior que a entrega!");
        }
        tblNotas.repaint();
    }

    private SaidaNotasSaida getSelectedSaida() {
        // Returns the row object under the table selection, or null when nothing is selected.
        SaidaNotasSaida s = (SaidaNotasSaida) tblNotas.getSelectedObject();
        return s;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // Runs on every caret move in the observation box, typing included, so the selected row
        // always holds the box's current text. The repaint shows the new value in the table.
        if (getSelectedSaida() != null) {
            getSelectedSaida().setObservacao(txtObservacao.getText());
            tblNotas.repaint();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only finds on the carrier-set panel do anything; finds on the carrier panel are ignored
        // here.
        if (source.equals(pnlConjuntoTransportador)) {
            setarConjuntoTransportador();
        }
    }

    private void setarConjuntoTransportador() {
        try {
            ConjuntoTransportador c = (ConjuntoTransportador) pnlConjuntoTransportador.getCurrentObject();
            if (c != null) {
                // The carrier is found by matching its pessoa to the pessoa of the set's
                // transportadorAgregado, and the lookup expects one result. If nothing matches,
                // the carrier panel gets whatever the call returns.
                Transportador t = (Transportador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTransportador(), "pessoa", c.getTransportadorAgregado().getPessoa(), 0);
                pnlTransportador.setAndShowCurrentObject(t);
                txtDescricaoMotorista.setText(c.getMotorista().getPessoa().getNome());
                // Each vehicle marked as main plate (placaPrincipal 1) overwrites the plate and
                // UF, so if several are marked, the last one in the list is shown.
                for (ConjuntoTranspVeiculo v : c.getConjuntoTranspVeiculo()) {
                    if (v.getPlacaPrincipal().shortValue() == (short) 1) {
                        txtPlaca.setText(v.getVeiculo().getPlaca());
                        cmbUnidadeFederativa.setSelectedItem(v.getVeiculo().getUfLicenciamento());
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Transportador. " + ex.getMessage());
        }
    }

    private void validarTabelaVazia() {
        // Transportador so pode ser alterado enquanto a tabela estiver vazia
        if (tblNotas.getObjects().isEmpty()) {
            bloquearDesabiliarCampos(true);
        } else {
            bloquearDesabiliarCampos(false);
        }
    }

    private void bloquearDesabiliarCampos(boolean b) {
        // true enables both carrier panels and false disables them.
        pnlConjuntoTransportador.setEnabled(b);
        pnlTransportador.setEnabled(b);
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // The base new action resets the screen, so the carrier panels are re-enabled here for the
        // empty table.
        validarTabelaVazia();
    }

    /**
     * Compares the total units packed in the expedição with the total units ordered across every
     * grade of every order item. Example: packages holding 3 and 2 units give 5, and grades of 4
     * and 1 give 5, so the result is true. Both totals go through arrredondarNumero with 6 before
     * the comparison.
     */
    private boolean qtdeItemPedidoIgualQtdeItemExpedicao(Expedicao expedicao) {
        Double qtdeExpedicao = 0.0;
        Double qtdePedidos = 0.0;

        //pegar itens da expedicao
        for (EmbalagemExpedicao embExp : expedicao.getEmbalagemExpedicao()) {
            for (ItemEmbalagemExpedicao itemExp : embExp.getItemEmbalagemExpedicao()) {
                qtdeExpedicao += itemExp.getQuantidade();
            }
        }
        //Pegar itens do pedido
        Pedido vo = expedicao.getPedido();
        // Sums the quantity of every grade line of every item in the order linked to the
        // expedição.
        for (ItemPedido itemPedido : vo.getItemPedido()) {
            for (GradeItemPedido gradeItemPedido : itemPedido.getGradeItemPedido()) {
                Double qtde = gradeItemPedido.getQuantidade();
                qtdePedidos += qtde;
            }
        }
        qtdePedidos = ToolFormatter.arrredondarNumero(qtdePedidos, 6);
        qtdeExpedicao = ToolFormatter.arrredondarNumero(qtdeExpedicao, 6);

        if (isEquals(qtdePedidos, qtdeExpedicao)) {
            return true;
        }
        return false;
    }

    // Variables declaration - do not modify
    private ContatoButton btnAdicionar;
    private ContatoButton btnPesquisarRota;
    private ContatoButton btnRemover;
    private ContatoButton btnReplicarDataEntregaItens;
    private ContatoCheckBox chcIntegradoEcommerce;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEntrega;
    private ContatoLabel lblDescricaoMotorista;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblPlaca;
    private ContatoLabel lblUnidadeFederativa;
    /**
     * Choosing a value here fills the carrier, driver, plate and UF fields through
     * setarConjuntoTransportador.
     */
    private SearchEntityFrame pnlConjuntoTransportador;
    /**
     * Holds the carrier that saidaNotas compares each added invoice against; it is disabled while
     * the table has rows.
     */
    private SearchEntityFrame pnlTransportador;
    /**
     * Rows are SaidaNotasSaida objects; their observation and delivery date are edited through
     * txtObservacao and the replicate button.
     */
    private ContatoTable tblNotas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtDescricaoMotorista;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtPlaca;
    // End of variables declaration
}
