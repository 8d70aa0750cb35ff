/*
 * Edits an existing counter sales order (PedidoComercio): its header, discount and surcharge,
 * items with their change logs, payment forms, and generated títulos with their managerial
 * accounting entries. Data moves between the order and the widgets through currentObjectToScreen
 * and screenToCurrentObject. The latter also reruns the order-total calculation, so an item cell
 * edit, or leaving an informed discount or surcharge field, round-trips the whole screen to
 * refresh the computed values. The inherited currentObject and the dataAtualizacao timestamp are
 * the shared state. Saving runs isValidBeforeSave and then confirmAction, which moves stock and
 * may dissolve the order's closing instead of doing the ordinary save.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.PedidosComercioVendaFinanceiraFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidoscomercioaberto.PedidosComercioAbertoFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComAlterColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComAlterTableModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComLogColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComLogTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class PedidoComercioAlteracoesFrame extends BasePanel implements FocusListener, ItemListener, OptionMenuClass, ActionListener {

    /**
     * Timestamp of the order's last update. It is copied from the object on load and written back
     * on every screenToCurrentObject, so the round trips made by focusLost and item edits keep the
     * value that was read rather than losing it. clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only by the no-argument gerarTitulos, to record the message of a failed título
     * generation before the same text is shown in a dialog.
     */
    private static final TLogger logger = TLogger.get(PedidoComercioAlteracoesFrame.class);

    /**
     * The widgets must exist before initFields runs, because initFields replaces their table
     * models, locks fields and attaches listeners to them; swapping the two calls would reach
     * components that are still null.
     */
    public PedidoComercioAlteracoesFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and places it with GridBagLayout. The outer panel uses rows 0–1 for
     * identifier, cadastro date and empresa; rows 2–3 for the emissão date beside the status,
     * order-type and nota fiscal boxes; rows 4, 5 and 8 for the opening-user, client and
     * closing-user finders; row 9 for the values panel; row 11 for the cancellation data; and row
     * 12 for the tabbed pane. Only layout, texts, icons and button wiring are set here, and
     * initFields adds the behaviour.
     */
    private void initComponents() {

        // The four button groups make the status, discount-type, surcharge-type and order-type
        // radios mutually exclusive. screenToCurrentObject relies on at most one radio per group
        // being selected when it turns each group into a short code.
        groupStatusPedido = new ContatoButtonGroup();
        groupTipoDesconto = new ContatoButtonGroup();
        groupTipoAcrescimo = new ContatoButtonGroup();
        groupTipoPedido = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlCliente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTimeTextField();
        pnlUsuario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        // The percentage fields, both computed and informed, are built with the argument 4, while
        // the value fields use the no-argument constructor.
        txtPercDesconto = new ContatoDoubleTextField(4);
        txtValorDesconto = new ContatoDoubleTextField();
        txtPercAcrescimo = new ContatoDoubleTextField(4);
        txtValorAcrescimo = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtValorTotalBruto = new ContatoDoubleTextField();
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        rdbAcrescimoValor = new ContatoRadioButton();
        rdbAcrescimoPercentual = new ContatoRadioButton();
        contatoLabel10 = new ContatoLabel();
        txtValorRecebido = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorTroco = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVrComissao = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtNovoValorCalculado = new ContatoDoubleTextField();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtValorDescontoInf = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        txtPercAcrescimoInf = new ContatoDoubleTextField(4);
        contatoLabel20 = new ContatoLabel();
        txtValorAcrescimoInf = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        rdbAberto = new ContatoRadioButton();
        rdbFechado = new ContatoRadioButton();
        rdbCancelado = new ContatoRadioButton();
        pnlDadosCancelamento = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtMotivoCancelamento = new ContatoTextField();
        pnlUsuarioCancelamento = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblLogs = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblFormasPagamento = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        pnllTitulos = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnNovoLancGer = new ContatoButton();
        btnRemoverLanc = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblLancamentoCtbGerencial = new ContatoTable();
        contatoButton1 = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        pnlIndicante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlUsuarioFechamento = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        rdbOrcamento = new ContatoRadioButton();
        rdbVenda = new ContatoRadioButton();
        rdbVendaFinanceira = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        txtNrNota = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlCliente, gridBagConstraints);

        contatoLabel2.setText("Data emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataEmissao, gridBagConstraints);

        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuário Abertura"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        // The values panel uses row 2 for captions and row 3 for fields. Columns 0–3 hold the
        // informed discount and surcharge (percentage, value), columns 8–11 the computed ones, and
        // columns 12 to 19 hold total, gross total, received, change, commission percentage,
        // commission value and the newly calculated value.
        contatoLabel3.setText("Perc. Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Perc. Acrescimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor Acrescimo Inf.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercAcrescimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorAcrescimo, gridBagConstraints);

        contatoLabel7.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorTotal, gridBagConstraints);

        contatoLabel8.setText("Valor Total Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorTotalBruto, gridBagConstraints);

        // The discount-type radios use default constraints, so the layout places them relatively
        // in the next free cells. The surcharge-type radios get the explicit cells (2,0) and
        // (3,0).
        groupTipoDesconto.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        contatoPanel1.add(rdbDescontoPercentual, new GridBagConstraints());

        groupTipoDesconto.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        contatoPanel1.add(rdbDescontoValor, new GridBagConstraints());

        groupTipoAcrescimo.add(rdbAcrescimoValor);
        rdbAcrescimoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbAcrescimoValor, gridBagConstraints);

        groupTipoAcrescimo.add(rdbAcrescimoPercentual);
        rdbAcrescimoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbAcrescimoPercentual, gridBagConstraints);

        contatoLabel10.setText("Valor Recebido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorRecebido, gridBagConstraints);

        contatoLabel11.setText("Valor Troco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorTroco, gridBagConstraints);

        contatoLabel12.setText("Perc. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);

        contatoLabel13.setText("Novo Vr. Calculado");
        contatoLabel13.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrComissao, gridBagConstraints);

        contatoLabel16.setText("Vr. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNovoValorCalculado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercDescontoInf, gridBagConstraints);

        contatoLabel17.setText("Perc. Desconto Inf.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Valor Desconto Inf.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorDescontoInf, gridBagConstraints);

        contatoLabel19.setText("Perc. Acrescimo Inf.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercAcrescimoInf, gridBagConstraints);

        contatoLabel20.setText("Valor Acrescimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorAcrescimoInf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // The status box keeps a fixed 246×51 size. Its radios map to the codes Aberto 0, Fechado
        // 1 and Cancelado 2 in the load and save methods.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Status do Pedido"));
        contatoPanel2.setMinimumSize(new Dimension(246, 51));
        contatoPanel2.setPreferredSize(new Dimension(246, 51));

        groupStatusPedido.add(rdbAberto);
        rdbAberto.setText("Aberto");
        contatoPanel2.add(rdbAberto, new GridBagConstraints());

        groupStatusPedido.add(rdbFechado);
        rdbFechado.setText("Fechado");
        contatoPanel2.add(rdbFechado, new GridBagConstraints());

        groupStatusPedido.add(rdbCancelado);
        rdbCancelado.setText("Cancelado");
        contatoPanel2.add(rdbCancelado, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The reason and the cancelling-user finder in this panel are copied into the order only
        // when the status code is 2. Otherwise they are never read.
        contatoLabel9.setText("Motivo cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosCancelamento.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosCancelamento.add(txtMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDadosCancelamento.add(pnlUsuarioCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDadosCancelamento, gridBagConstraints);

        // The items grid sits in row 12 of contatoPanel3, with the log grid below it in row 14.
        // Only the log pane has vertical weight, so extra height goes to the log list.
        jScrollPane1.setMinimumSize(new Dimension(450, 402));
        jScrollPane1.setPreferredSize(new Dimension(450, 402));

        // This four-column DefaultTableModel, like the initial models of the other four tables, is
        // replaced in initFields by a typed model. Row access through getObjects and
        // getSelectedObject works on those later models.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        tblLogs.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // The tabs are filled in this order: Itens (items and logs), Pagamento (payment forms),
        // Títulos (títulos and their managerial entries) and Outros (indicating person).
        contatoTabbedPane2.addTab("Itens", contatoPanel4);

        tblFormasPagamento.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblFormasPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoPanel5.add(contatoPanel8, new GridBagConstraints());

        contatoTabbedPane2.addTab("Pagamento", contatoPanel5);

        jScrollPane4.setMinimumSize(new Dimension(452, 152));
        jScrollPane4.setPreferredSize(new Dimension(452, 152));

        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnllTitulos.add(jScrollPane4, gridBagConstraints);

        // Icons are loaded from classpath paths. If a file is missing, getResource returns null
        // and building the ImageIcon from it fails while the panel is being constructed.
        btnNovoLancGer.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnNovoLancGer.setText("Novo");
        btnNovoLancGer.setMinimumSize(new Dimension(120, 20));
        btnNovoLancGer.setPreferredSize(new Dimension(120, 20));
        btnNovoLancGer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNovoLancGerActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnllTitulos.add(btnNovoLancGer, gridBagConstraints);

        btnRemoverLanc.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLanc.setText("Remover");
        btnRemoverLanc.setMinimumSize(new Dimension(120, 20));
        btnRemoverLanc.setPreferredSize(new Dimension(120, 20));
        btnRemoverLanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnllTitulos.add(btnRemoverLanc, gridBagConstraints);

        // The managerial-entries table sits under the Novo and Remover buttons, spans both
        // columns, and fills only horizontally.
        jScrollPane5.setMinimumSize(new Dimension(452, 152));
        jScrollPane5.setPreferredSize(new Dimension(452, 152));

        tblLancamentoCtbGerencial.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblLancamentoCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnllTitulos.add(jScrollPane5, gridBagConstraints);

        // The Gerar Títulos button reaches the no-argument gerarTitulos, which refuses to run
        // while the títulos table already has rows.
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        contatoButton1.setText("Gerar Títulos");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnllTitulos.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane2.addTab("Títulos", pnllTitulos);

        pnlIndicante.setBorder(BorderFactory.createTitledBorder("Pessoa Indicante"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 8, 3, 0);
        contatoPanel9.add(pnlIndicante, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel9);

        // The tabbed pane is the only outer component with weight in both directions. When the
        // frame is resized the tabs grow, and the header and values area keep their preferred
        // sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane2, gridBagConstraints);

        pnlUsuarioFechamento.setBorder(BorderFactory.createTitledBorder("Usuário Fechamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUsuarioFechamento, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo de Pedido"));
        contatoPanel6.setMinimumSize(new Dimension(296, 51));
        contatoPanel6.setPreferredSize(new Dimension(296, 51));

        // The order-type radios map to Venda 0, Orçamento 1 and Venda Financeira 2 in the load and
        // save methods. initFields hides Venda Financeira when the store option disables it.
        groupTipoPedido.add(rdbOrcamento);
        rdbOrcamento.setText("Orçamento");
        contatoPanel6.add(rdbOrcamento, new GridBagConstraints());

        groupTipoPedido.add(rdbVenda);
        rdbVenda.setText("Venda");
        contatoPanel6.add(rdbVenda, new GridBagConstraints());

        groupTipoPedido.add(rdbVendaFinanceira);
        rdbVendaFinanceira.setText("Venda Financeira");
        contatoPanel6.add(rdbVendaFinanceira, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        // This box only displays the number and series of the order's own fiscal note. initFields
        // makes both fields read-only, and screenToCurrentObject never reads them back.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Própria"));

        contatoLabel14.setText("Número:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Série:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel15, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(txtSerieNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(txtNrNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);
    }

    /**
     * The Swing callbacks for the two lançamento buttons drop the event and call the no-argument
     * handlers further down.
     */
    private void btnNovoLancGerActionPerformed(ActionEvent evt) {
        btnNovoLancGerActionPerformed();
    }

    private void btnRemoverLancActionPerformed(ActionEvent evt) {
        btnRemoverLancActionPerformed();
    }

    /**
     * The click is routed to the guarded, no-argument gerarTitulos and not straight to the
     * generator taking an order.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        gerarTitulos();
    }


    /**
     * Copies the current order into the widgets and does nothing when currentObject is null.
     * Fields whose source is absent, such as the closing data or the fiscal note, are not cleared
     * here and keep their earlier contents.
     */
    @Override
    public void currentObjectToScreen() {
        PedidoComercio vo = (PedidoComercio) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtPercAcrescimoInf.setDouble(vo.getPercAcrescimoInf());
            txtPercDescontoInf.setDouble(vo.getPercDescontoInf());
            txtValorAcrescimoInf.setDouble(vo.getValorAcrescimoInf());
            txtValorDescontoInf.setDouble(vo.getValorDescontoInf());
            txtPercAcrescimo.setDouble(vo.getPercAcrescimo());
            txtPercDesconto.setDouble(vo.getPercDesconto());
            txtValorAcrescimo.setDouble(vo.getValorAcrescimo());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorTotalBruto.setDouble(vo.getValorTotalBruto());
            // Received amount, change and payment-form rows come from the linked
            // FechamentoPedidoComercio, so an order without a closing shows none of them.
            if (vo.getFechamentoPedidoComercio() != null) {
                txtValorRecebido.setDouble(vo.getFechamentoPedidoComercio().getValorRecebido());
                txtValorTroco.setDouble(vo.getFechamentoPedidoComercio().getValorTroco());
                tblFormasPagamento.addRows(vo.getFechamentoPedidoComercio().getFormasPagCupomFiscal(), false);
            }
            // Status 0 selects Aberto, 1 selects Fechado, and any other non-null code selects
            // Cancelado. Selecting Cancelado here fires itemStateChanged, which puts the logged-in
            // user into the cancellation finder. The assignment from vo.getUsuarioCancelamento()
            // further down runs later and overwrites it, so that order must be kept.
            if (vo.getStatusPedido() != null) {
                if (vo.getStatusPedido().shortValue() == 0) {
                    rdbAberto.setSelected(true);
                } else if (vo.getStatusPedido().shortValue() == 1) {
                    rdbFechado.setSelected(true);
                } else {
                    rdbCancelado.setSelected(true);
                }
            }
            // Discount and surcharge types use 0 for percentage and 1 for value. Any other code
            // leaves the radios as they were.
            if (vo.getTipoDesconto() != null) {
                if (vo.getTipoDesconto().shortValue() == 0) {
                    rdbDescontoPercentual.setSelected(true);
                } else if (vo.getTipoDesconto().shortValue() == 1) {
                    rdbDescontoValor.setSelected(true);
                }
            }
            // The order-type codes do not follow the radio order: 1 is Orçamento, 0 is Venda and 2
            // is Venda Financeira. isValidBeforeSave, confirmAction and gerarTitulos test the same
            // codes.
            if (vo.getTipoPedido() != null) {
                if (vo.getTipoPedido().shortValue() == 1) {
                    rdbOrcamento.setSelected(true);
                } else if (vo.getTipoPedido().shortValue() == 0) {
                    rdbVenda.setSelected(true);
                } else if (vo.getTipoPedido().shortValue() == 2) {
                    rdbVendaFinanceira.setSelected(true);
                }
            }
            if (vo.getTipoAcrescimo() != null) {
                if (vo.getTipoAcrescimo().shortValue() == 0) {
                    rdbAcrescimoPercentual.setSelected(true);
                } else if (vo.getTipoAcrescimo().shortValue() == 1) {
                    rdbAcrescimoValor.setSelected(true);
                }
            }

            // Each finder receives its entity and then redraws itself; setCurrentObject alone does
            // not update what the finder displays.
            pnlUsuarioCancelamento.setCurrentObject(vo.getUsuarioCancelamento());
            pnlUsuarioCancelamento.currentObjectToScreen();

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            pnlCliente.setCurrentObject(vo.getCliente());
            pnlCliente.currentObjectToScreen();

            pnlIndicante.setCurrentObject(vo.getPessoaIndicante());
            pnlIndicante.currentObjectToScreen();

            tblItens.addRows(vo.getItensPedido(), false);

            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());

            pnlUsuarioFechamento.setCurrentObject(vo.getUsuarioFechamento());
            pnlUsuarioFechamento.currentObjectToScreen();

            txtPercComissao.setDouble(vo.getPercComissaoMedio());
            txtVrComissao.setDouble(vo.getValorComissao());

            // Títulos are shown as stored on the order. Selecting one fills the managerial-entries
            // table through the listener set in initFields.
            tblTitulos.addRows(vo.getTitulos(), false);

            if (vo.getNotaFiscalPropria() != null) {
                txtNrNota.setInteger(vo.getNotaFiscalPropria().getNumeroNota());
                txtSerieNota.setText(vo.getNotaFiscalPropria().getSerie());
            }

            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    /**
     * Writes the widgets back into the current order, or into a new PedidoComercio when none is
     * loaded, and then reruns the order's total calculation. focusLost, item edits, título
     * generation and BasePanel's save all get recomputed totals this way. It ends by making the
     * updated order the currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        PedidoComercio vo = null;
        if (currentObject != null) {
            vo = (PedidoComercio) currentObject;
        } else {
            vo = new PedidoComercio();
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCliente((Pessoa) pnlCliente.getCurrentObject());
        vo.setPessoaIndicante((Pessoa) pnlIndicante.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPercAcrescimo(txtPercAcrescimo.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorAcrescimo(txtValorAcrescimo.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setPercAcrescimoInf(txtPercAcrescimoInf.getDouble());
        vo.setPercDescontoInf(txtPercDescontoInf.getDouble());
        vo.setValorAcrescimoInf(txtValorAcrescimoInf.getDouble());
        vo.setValorDescontoInf(txtValorDescontoInf.getDouble());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Each radio group becomes a code: status Aberto 0, Fechado 1, Cancelado 2; Orçamento 1,
        // Venda 0, Venda Financeira 2; discount and surcharge percentage 0, value 1. If no radio
        // in a group is selected, the code already on the order is kept.
        if (rdbAberto.isSelected()) {
            vo.setStatusPedido((short) 0);
        } else if (rdbFechado.isSelected()) {
            vo.setStatusPedido((short) 1);
        } else if (rdbCancelado.isSelected()) {
            vo.setStatusPedido((short) 2);
        }
        if (rdbOrcamento.isSelected()) {
            vo.setTipoPedido((short) 1);
        } else if (rdbVenda.isSelected()) {
            vo.setTipoPedido((short) 0);
        } else if (rdbVendaFinanceira.isSelected()) {
            vo.setTipoPedido((short) 2);
        }
        if (rdbDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else if (rdbDescontoValor.isSelected()) {
            vo.setTipoDesconto((short) 1);
        }
        if (rdbAcrescimoPercentual.isSelected()) {
            vo.setTipoAcrescimo((short) 0);
        } else if (rdbAcrescimoValor.isSelected()) {
            vo.setTipoAcrescimo((short) 1);
        }
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorTotalBruto(txtValorTotalBruto.getDouble());
        // Items are attached before the cancellation step and before the total calculation,
        // because both read vo.getItensPedido(). getItensPedido gives each table row its
        // back-reference to this order.
        vo.setItensPedido(getItensPedido(vo));
        // For a cancelled order (code 2), the cancelling user and reason are copied and every item
        // also gets status 2. Orders in other states keep any cancellation data they already had.
        if (vo.getStatusPedido().shortValue() == 2) {
            vo.setUsuarioCancelamento((Usuario) pnlUsuarioCancelamento.getCurrentObject());
            vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
            for (ItemPedidoComercio i : vo.getItensPedido()) {
                i.setStatusPedido((short) 2);
            }
        }

        // Received amount, change and payment rows are written only when a closing is linked.
        // getFormasPagamentoCPFiscal first points each payment row at that closing.
        if (vo.getFechamentoPedidoComercio() != null) {
            vo.getFechamentoPedidoComercio().setValorRecebido(txtValorRecebido.getDouble());
            vo.getFechamentoPedidoComercio().setValorTroco(txtValorTroco.getDouble());
            vo.getFechamentoPedidoComercio().setFormasPagCupomFiscal(getFormasPagamentoCPFiscal(vo.getFechamentoPedidoComercio()));
        }

        vo.setUsuarioFechamento((Usuario) pnlUsuarioFechamento.getCurrentObject());
        vo.setValorComissao(vo.getValorComissao());
        vo.setPercComissaoMedio(vo.getPercComissaoMedio());
        // Títulos are attached, with back-references, before calculaValoresTotaisPedido runs.
        // dataAtualizacao is set both before and after the calculation, so the order leaves with
        // the timestamp this panel holds.
        vo.setTitulos(getTitulos(vo));
        //Calculando valores.
        CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(vo);
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    /**
     * This DAO serves BasePanel's ordinary save. confirmAction does not use it for open or
     * cancelled orders that are still tied to a closing.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedidoComercio();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Also drops the stored timestamp, so the next order that is loaded or built does not carry
     * over the previous order's dataAtualizacao.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * New orders cannot be created from this panel; this action always throws. An order must be
     * loaded first, for example through the Pedidos em aberto option.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Deletion goes through the service operation deletarPedidoComercio, with the order under the
     * key vo. The value the service returns becomes the current object.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = CoreRequestContext.newInstance();
        r.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServicePedidoComercio().execute(r, "deletarPedidoComercio");
    }

    /**
     * Adds what initComponents leaves out: read-only states, the DAOs for the finders, typed table
     * models, and listeners that link items to logs, títulos to managerial entries, and edits to
     * recalculation.
     */
    private void initFields() {
        txtNovoValorCalculado.setReadOnly();
        // The Aberto/Fechado and order-type radios start locked, and editAction may unlock them.
        // rdbCancelado is never locked here or in editAction, so a user can always choose it.
        rdbAberto.setReadOnly();
        rdbFechado.setReadOnly();
        rdbOrcamento.setReadOnly();
        rdbVenda.setReadOnly();
        rdbVendaFinanceira.setReadOnly();
        // The client and indicating-person finders search Pessoa records, and the three user
        // finders search Usuario records. The casts in screenToCurrentObject depend on these DAOs.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlIndicante.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioCancelamento.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioFechamento.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // The ACCESS client property is set to 0 on four finders and left unset on pnlIndicante.
        pnlUsuarioCancelamento.putClientProperty("ACCESS", 0);
        pnlUsuario.putClientProperty("ACCESS", 0);
        pnlCliente.putClientProperty("ACCESS", 0);
        pnlUsuarioFechamento.putClientProperty("ACCESS", 0);
        // The items model is subclassed so that every cell edit stores the value and then calls
        // calcularNovosValores. That call round-trips the whole screen into the order and shows
        // the new total in txtNovoValorCalculado.
        tblItens.setModel(new ItemPedidoComAlterTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularNovosValores();
            }
        });
        tblItens.setColumnModel(new ItemPedidoComAlterColumnModel());
        tblItens.setReadWrite();
        tblFormasPagamento.setModel(new PedComFormasPagTableModel(null));
        tblFormasPagamento.setColumnModel(new PedComFormasPagColumnModel());
        tblFormasPagamento.setReadWrite();

        // Selecting an item lists its change log in tblLogs. When the selection is cleared, the
        // log table is emptied.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemPedidoComercio item = (ItemPedidoComercio) tblItens.getSelectedObject();
                if (item != null) {
                    tblLogs.addRows(item.getLogItemPedido(), false);
                } else {
                    tblLogs.clear();
                }
            }
        });

        tblLogs.setModel(new ItemPedidoComLogTableModel(null));
        tblLogs.setColumnModel(new ItemPedidoComLogColumnModel());
        tblLogs.setReadWrite();
        // Leaving any of the four informed discount or surcharge fields rebuilds the order from
        // the screen and redisplays it. The computed discount, surcharge and totals then follow
        // the value that was typed.
        txtValorAcrescimoInf.addFocusListener(this);
        txtValorDescontoInf.addFocusListener(this);
        txtPercAcrescimoInf.addFocusListener(this);
        txtPercDescontoInf.addFocusListener(this);
        // All three status radios report to itemStateChanged, which reacts only to rdbCancelado
        // with a visible effect.
        rdbAberto.addItemListener(this);
        rdbFechado.addItemListener(this);
        rdbCancelado.addItemListener(this);
        // Totals, received amount, change, commission and the computed discount and surcharge are
        // display-only. They change only through the order calculation that screenToCurrentObject
        // triggers.
        txtValorTotal.setReadOnly();
        txtValorTotalBruto.setReadOnly();
        txtValorTroco.setReadOnly();
        txtValorRecebido.setReadOnly();
        txtPercComissao.setReadOnly();
        txtVrComissao.setReadOnly();
        txtNrNota.setReadOnly();
        txtSerieNota.setReadOnly();
        rdbCancelado.addComponentToControlVisibility(pnlDadosCancelamento);
        txtMotivoCancelamento.setColuns(500);
        txtValorDesconto.setReadOnly();
        txtValorAcrescimo.setReadOnly();
        txtPercDesconto.setReadOnly();
        txtPercAcrescimo.setReadOnly();

        // The títulos grid uses TituloGeradoColumnModel built with true and is left editable, so
        // values typed there end up on the order through getTitulos.
        tblTitulos.setModel(new TituloGeradoTableModel(null));
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulos.setReadWrite();

        // Selecting a título shows its getLancCtbGerencial list in the lower table, and clearing
        // the selection empties that table. btnNovoLancGer relies on this same selection to know
        // which título gets a new entry.
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblTitulos.getSelectedRow();
                if (index > -1) {
                    Titulo tit = (Titulo) tblTitulos.getSelectedObject();
                    List dados = tit.getLancCtbGerencial();
                    tblLancamentoCtbGerencial.addRows(dados, false);
                } else {
                    tblLancamentoCtbGerencial.clear();
                }
            }
        });

        tblLancamentoCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancamentoCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancamentoCtbGerencial.setReadWrite();

        // Columns 3 and 7 of the lançamentos table get a Pesquisar button, and the table model
        // itself handles the click. The cast requires the model set just above to implement
        // ContatoButtonColumnListener, so these lines must stay after setModel.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());
        bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());

        // Venda Financeira is hidden when the store option is NAO. The radio still exists, so a
        // loaded order of type 2 still selects it.
        if (StaticObjects.getOpcoesPedidoComercio().getHabilitarVendaFinanceira().equals(EnumConstantsMentorSimNao.NAO.getValue())) {
            rdbVendaFinanceira.setVisible(Boolean.FALSE);
        }
    }

    /**
     * Checks the order that screenToCurrentObject has already built, and stops at the first
     * failure with an error dialog. Client, discount type, surcharge type and status are required,
     * and each cancelled item must carry a reason.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        PedidoComercio vo = (PedidoComercio) currentObject;
        retValue = TextValidation.validateRequired(vo.getCliente());
        if (!retValue) {
            DialogsHelper.showError("Cliente não informado.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoDesconto());
        if (!retValue) {
            DialogsHelper.showError("Tipo desconto é obrigatório.");
            rdbDescontoPercentual.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAcrescimo());
        if (!retValue) {
            DialogsHelper.showError("Tipo acréscimo é obrigatório.");
            rdbAcrescimoPercentual.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getStatusPedido());
        if (!retValue) {
            DialogsHelper.showError("Status pedido é obrigatório.");
            rdbAberto.requestFocus();
            return false;
        }

        // Only items whose itemCancelado equals SIM are checked, and the check is that a reason is
        // present.
        for (ItemPedidoComercio i : vo.getItensPedido()) {
            if ((i.getItemCancelado() != null) && (i.getItemCancelado().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
                retValue = i.getMotivoCancelamento() != null;
                if (!retValue) {
                    DialogsHelper.showError("Motivo de cancelamento dos itens é obrigatório e deve possuir ao menos 10 caracteres.");
                    return false;
                }
            }
        }

        // The amount checks apply only to Venda orders (type 0) that are not cancelled. Orçamento
        // and venda financeira orders skip them.
        if ((vo.getTipoPedido() != null) && vo.getTipoPedido().equals((short) 0) && (!vo.getStatusPedido().equals((short) 2))) {
            double vlrTit = 0;
            double vlrFormas = 0;
            for (Titulo t : vo.getTitulos()) {
                vlrTit += t.getValor();
            }
            if (vo.getFechamentoPedidoComercio() != null) {
                for (PedComercioFormasPag t : vo.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
                    vlrFormas += t.getValor();
                }
            }

            // Payment forms must match the order total: the sum is rounded to two decimals, and a
            // gap of 0.01 or more blocks the save. Example: a total of 100.00 with forms of 60.00
            // and 39.98 sums to 99.98, a gap of 0.02, so the error reports -0.02. Forms of 60.00
            // and 40.00 pass. With no closing the sum stays 0, so any non-zero total fails.
            vlrFormas = ContatoFormatUtil.arrredondarNumero(vlrFormas, 2);
            if (Math.abs(vlrFormas - vo.getValorTotal().doubleValue()) >= 0.01d) {
                DialogsHelper.showError("Valor do pedido nao confere com o valor das formas de pagamento. Diferença: " + ContatoFormatUtil.arrredondarNumero(vlrFormas - vo.getValorTotal().doubleValue(), 2));
                return false;
            }

            // A títulos mismatch is only a warning. The user may continue, and any answer other
            // than 0 from showQuestion cancels the save. Example: títulos of 50.00 and 49.00
            // against a total of 100.00 differ by -1.00 and trigger the question.
            vlrTit = ContatoFormatUtil.arrredondarNumero(vlrTit, 2);
            if (Math.abs(vlrTit - vo.getValorTotal().doubleValue()) >= 0.01d) {
                int question = DialogsHelper.showQuestion("Valores dos titulos nao confere com o valor do pedido. Diferença: " + ContatoFormatUtil.arrredondarNumero(vlrTit - vo.getValorTotal().doubleValue(), 2) + ". Deseja continuar?");
                if (question != 0) {
                    return false;
                }
            }
        }

        // retValue is true here, because every earlier failure has already returned false.
        return retValue;
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * This listener is registered only on the four informed discount and surcharge fields. The
     * round trip recomputes totals through screenToCurrentObject and redisplays them.
     */
    public void focusLost(FocusEvent e) {
        screenToCurrentObject();
        currentObjectToScreen();
    }

    /**
     * Item events arrive for both selection and deselection. Any event from rdbCancelado fills the
     * cancellation user with the logged-in user, and events from Aberto or Fechado go to
     * pedidoNormal.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(rdbCancelado)) {
            cancelarPedido();
        } else if (e.getSource().equals(rdbAberto) || e.getSource().equals(rdbFechado)) {
            pedidoNormal();
        }
    }

    /**
     * Pre-fills the cancelling user with the logged-in user from StaticObjects. The cancellation
     * reason still has to be typed by hand.
     */
    private void cancelarPedido() {
        pnlUsuarioCancelamento.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioCancelamento.currentObjectToScreen();
    }

    private void pedidoNormal() {
    }

    /**
     * Extra menu entries for this panel. The ids 2, 3 and 4 must match the branches in
     * processOption.
     */
    @Override
    public List getOptions() {
        List ob = new ArrayList<>();
        ob.add(new OptionMenu().setIdOption(2).setTexto("Pedidos em aberto"));
        ob.add(new OptionMenu().setIdOption(3).setTexto("Atualizar Lanc. Gerenciais"));
        ob.add(new OptionMenu().setIdOption(4).setTexto("Pedidos Venda Financeira"));
        return ob;
    }

    /**
     * Option 2 loads an open order chosen in a dialog, 3 opens the recalculation dialog for
     * managerial entries, and 4 opens the venda financeira list. Other ids are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 2) {
            pedidosEmAberto();
        } else if (option.getIdOption() == 3) {
            atualizarLancGerenciais();
        } else if (option.getIdOption() == 4) {
            pedidosVendaFinanceira();
        }
    }

    /**
     * Points every payment row at the given closing before returning the table's rows, so the
     * closing and its forms reference each other when saved.
     */
    private List<PedComercioFormasPag> getFormasPagamentoCPFiscal(FechamentoPedidoComercio vo) {
        for (Object o : tblFormasPagamento.getObjects()) {
            ((PedComercioFormasPag) o).setFechamentoPedidoComercio(vo);
        }
        return tblFormasPagamento.getObjects();
    }

    /**
     * Sets each item's parent order to vo before returning the rows. The total calculation and the
     * cancellation loop in screenToCurrentObject read this list.
     */
    private List<ItemPedidoComercio> getItensPedido(PedidoComercio vo) {
        for (Object o : tblItens.getObjects()) {
            ((ItemPedidoComercio) o).setPedidoComercio(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Save step. Stock is moved first, using the centre and the movement flag from the store
     * options. Then títulos are dropped for orders that are open (0), cancelled (2) or orçamento
     * (1). Example: an open Venda order keeps no títulos after confirmation, even if the table
     * showed some.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        PedidoComercio vo = (PedidoComercio) currentObject;
        CoreUtilityFactory.getUtilityPedidoComercio().movimentarEstoque(vo, StaticObjects.getOpcoesPedidoComercio().getCentroEstoque(), StaticObjects.getOpcoesPedidoComercio().getMovimentarEstoque());

        if (vo.getStatusPedido().equals((short) 0) || vo.getStatusPedido().equals((short) 2) || vo.getTipoPedido().equals((short) 1)) {
            vo.setTitulos(new ArrayList<>());
        }

        // An open or cancelled order still linked to a closing dissolves that closing. This order
        // and every other order of the closing lose the link, and the others are reopened with
        // status 0. The list and the old closing go to salvarPedidoComercioAndExcluirFechamento
        // instead of the ordinary save. The closing is held in a local variable because vo's link
        // is nulled inside the loop.
        if ((vo.getStatusPedido().equals((short) 0) || vo.getStatusPedido().equals((short) 2)) && (vo.getFechamentoPedidoComercio() != null)) {
            FechamentoPedidoComercio fechamento = vo.getFechamentoPedidoComercio();
            List<PedidoComercio> pedidos = new ArrayList<>();
            // The loop runs over the closing's own order list, so vo is sent to the service only
            // if it appears there. Its own status, 0 or 2, is kept.
            for (PedidoComercio p : vo.getFechamentoPedidoComercio().getPedidosComercio()) {
                if (p.equals(vo)) {
                    vo.setFechamentoPedidoComercio(null);
                    pedidos.add(vo);
                } else {
                    p.setFechamentoPedidoComercio(null);
                    p.setStatusPedido((short) 0);
                    pedidos.add(p);
                }
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedidos", pedidos);
            r.setAttribute("fechamentoPedidoComercio", fechamento);
            CoreServiceFactory.getServiceFechamentoPedidoComercio().execute(r, "salvarPedidoComercioAndExcluirFechamento");
        } else {
            // Closed orders, and open or cancelled orders with no closing, use BasePanel's
            // ordinary confirm.
            super.confirmAction();
        }
    }

    /**
     * Sets each título's parent order to vo and returns the table's rows, so edits made in the
     * grid are saved with the order.
     */
    private List<Titulo> getTitulos(PedidoComercio vo) {
        for (Object ob : tblTitulos.getObjects()) {
            Titulo t = (Titulo) ob;
            t.setPedidoComercio(vo);
        }

        return tblTitulos.getObjects();
    }

    /**
     * If the dialog returns null, the screen is left as it is. Otherwise the chosen order becomes
     * current and is shown through the base class.
     */
    private void pedidosEmAberto() {
        PedidoComercio sel = PedidosComercioAbertoFrame.showDialog();
        if (sel != null) {
            setCurrentObject(sel);
            callCurrentObjectToScreen();
        }
    }

    public void actionPerformed(ActionEvent e) {
    }

    private void btnNovoLancGerActionPerformed() {
        // A new managerial entry is built from the selected título's dates, empresa, observação
        // and provisão as a crédito by competência. The table is then reloaded from the título's
        // own list, after the new entry is added to that list.
        Titulo t = (Titulo) tblTitulos.getSelectedObject();
        if (t != null) {
            t.getLancCtbGerencial().add(((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(null, t.getDataCadastro(), t.getDataVencimento(), EnumLancamentoCTBGerencial.CREDITO.getValue(), t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), t.getObservacao(), null, t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, null, null));
            tblLancamentoCtbGerencial.addRows(t.getLancCtbGerencial(), false);
        } else {
            // With no título selected, nothing is added, and the user is asked to select one
            // first.
            DialogsHelper.showError("Primeiro selecione um título.");
        }

    }

    /**
     * Acts only on the rows selected in the lançamentos table.
     */
    private void btnRemoverLancActionPerformed() {
        tblLancamentoCtbGerencial.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Called on each item cell edit. It replaces currentObject with the rebuilt order, so the
     * screen content becomes the working order even before a save.
     */
    private void calcularNovosValores() {
        screenToCurrentObject();
        txtNovoValorCalculado.setDouble(((PedidoComercio) currentObject).getValorTotal());
    }

    /**
     * Opens the recalculation dialog for managerial entries, which is independent of the order
     * shown here.
     */
    private void atualizarLancGerenciais() {
        RecalcularLancGerenciaisPedidoComercioFrame.showDialog();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The Aberto/Fechado and order-type radios are unlocked only when
        // permitirAlterarStatusTipoPedido is set and differs from NAO. A null option keeps them
        // locked.
        if ((StaticObjects.getOpcoesPedidoComercio().getPermitirAlterarStatusTipoPedido() != null) && !StaticObjects.getOpcoesPedidoComercio().getPermitirAlterarStatusTipoPedido().equals(EnumConstantsMentorSimNao.NAO.getValue())) {
            rdbAberto.setReadWrite();
            rdbFechado.setReadWrite();
            rdbOrcamento.setReadWrite();
            rdbVenda.setReadWrite();
            rdbVendaFinanceira.setReadWrite();
        } else {
            rdbAberto.setReadOnly();
            rdbFechado.setReadOnly();
            rdbOrcamento.setReadOnly();
            rdbVenda.setReadOnly();
            rdbVendaFinanceira.setReadOnly();
        }
    }

    /**
     * Opens the venda financeira list without changing the current order.
     */
    private void pedidosVendaFinanceira() {
        PedidosComercioVendaFinanceiraFrame.showDialog();
    }

    /**
     * Does nothing unless the store option gerarFinanceiro is SIM. Orçamento orders (type 1) get
     * an empty list and the table is not refreshed. Otherwise validarFormasPagVlrPed picks
     * criarTitulos when it is SIM, and criarTitulosUnicaForma when it has any other value or is
     * null. Both receive the surcharge and discount accounts from the options, and the result is
     * set on the order and shown.
     */
    private void gerarTitulos(PedidoComercio pedido) throws ExceptionGeracaoTitulos, ExceptionInvalidData {

        if ((StaticObjects.getOpcoesPedidoComercio().getGerarFinanceiro() != null) && (StaticObjects.getOpcoesPedidoComercio().getGerarFinanceiro().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
            if (pedido.getTipoPedido().shortValue() == (short) 1) {
                pedido.setTitulos(new ArrayList<>());
                return;
            }
            if ((StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed() != null) && (StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
                pedido.setTitulos(criarTitulos(pedido, StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto()));
            } else {
                pedido.setTitulos(criarTitulosUnicaForma(pedido, StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto()));
            }
            tblTitulos.addRows(pedido.getTitulos(), false);
        }
    }

    /**
     * Delegates to the títulos utility with the financial and accounting options from
     * StaticObjects. Its exceptions propagate to the no-argument gerarTitulos.
     */
    private List<Titulo> criarTitulosUnicaForma(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulosUnicaForma(pedido, planoContaAcrescimo, planoContaDesconto, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesContabeis());
    }

    private List<Titulo> criarTitulos(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedido, planoContaAcrescimo, planoContaDesconto, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesContabeis());
    }

    /**
     * Generation is allowed only while the títulos table has no rows, or no list at all. The
     * screen is copied into the order first, so the utility sees the current items, totals and
     * payments. A failure is logged and shown, and because the exception comes before setTitulos,
     * the table is left unchanged.
     */
    private void gerarTitulos() {
        if ((tblTitulos.getObjects() == null) || tblTitulos.getObjects().isEmpty()) {
            try {
                screenToCurrentObject();
                gerarTitulos((PedidoComercio) currentObject);
            } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Já existem titulos gerados para esse pedido. Altere os mesmos!");
        }
    }
    // Variables declaration - do not modify
    private ContatoButton btnNovoLancGer;
    private ContatoButton btnRemoverLanc;
    /**
     * The Gerar Títulos button.
     */
    private ContatoButton contatoButton1;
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
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupStatusPedido;
    private ContatoButtonGroup groupTipoAcrescimo;
    private ContatoButtonGroup groupTipoDesconto;
    private ContatoButtonGroup groupTipoPedido;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private SearchEntityFrame pnlCliente;
    /**
     * Holds the cancellation reason and the cancelling-user finder. Its contents are copied into
     * the order only for status 2.
     */
    private ContatoPanel pnlDadosCancelamento;
    private SearchEntityFrame pnlIndicante;
    private SearchEntityFrame pnlUsuario;
    /**
     * Filled automatically by cancelarPedido when rdbCancelado changes, and overwritten by the
     * order's stored value on load.
     */
    private SearchEntityFrame pnlUsuarioCancelamento;
    private SearchEntityFrame pnlUsuarioFechamento;
    private ContatoPanel pnllTitulos;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbAcrescimoPercentual;
    private ContatoRadioButton rdbAcrescimoValor;
    /**
     * This radio is never locked in this class. Its item events fill the cancellation user.
     */
    private ContatoRadioButton rdbCancelado;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbFechado;
    private ContatoRadioButton rdbOrcamento;
    private ContatoRadioButton rdbVenda;
    private ContatoRadioButton rdbVendaFinanceira;
    /**
     * Payment forms of the linked closing. They are written back only when the order has a
     * closing.
     */
    private ContatoTable tblFormasPagamento;
    /**
     * Items of the order. Its model recalculates the total after each cell edit, and its selection
     * drives tblLogs.
     */
    private ContatoTable tblItens;
    /**
     * Managerial entries of the título selected in tblTitulos. Columns 3 and 7 carry Pesquisar
     * buttons.
     */
    private ContatoTable tblLancamentoCtbGerencial;
    private ContatoTable tblLogs;
    /**
     * Títulos of the order. Its selection drives tblLancamentoCtbGerencial and the Novo button.
     */
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    /**
     * Read-only. Shows the total after the latest item edit, as computed by calcularNovosValores.
     */
    private ContatoDoubleTextField txtNovoValorCalculado;
    private ContatoIntegerTextField txtNrNota;
    private ContatoDoubleTextField txtPercAcrescimo;
    private ContatoDoubleTextField txtPercAcrescimoInf;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoTextField txtSerieNota;
    private ContatoDoubleTextField txtValorAcrescimo;
    /**
     * One of the four informed fields whose focus loss triggers a full recalculation.
     */
    private ContatoDoubleTextField txtValorAcrescimoInf;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDescontoInf;
    private ContatoDoubleTextField txtValorRecebido;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTotalBruto;
    private ContatoDoubleTextField txtValorTroco;
    private ContatoDoubleTextField txtVrComissao;
    // End of variables declaration
}
