/*
 * Shows a modal dialog over the items of a NotaFiscalPropria, where the user can rewrite each
 * item's taxed and commercial units, quantities and unit prices and then save the note. showDialog
 * stores the note in a static field, loads its items into the table and blocks until the dialog
 * closes. It then returns that field: the saved note after Salvar, null after Cancelar, or the
 * note as passed when the window is closed otherwise. Each of the three radio buttons runs one
 * rewrite over the table's items: take the product's first registered unit as the taxed unit,
 * apply the client billing options, or clear the conversion. Saving first rebuilds each item's
 * system additional information and then persists the note, and all instances share the static
 * note.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model.AlterarValorExportacaoColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model.AlterarValorExportacaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

public class AlterarValorExportacaoFrame extends JDialog implements ActionListener{

    private static final TLogger logger = TLogger.get(AlterarValorExportacaoFrame.class);
    /**
     * Set by showDialog, replaced by the saved result in salvarItens and cleared by cancelAction.
     * showDialog returns whatever it holds when the dialog closes.
     */
    private static NotaFiscalPropria notaPropria;

    public static NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public static void setNotaPropria(NotaFiscalPropria notaPropria) {
        AlterarValorExportacaoFrame.notaPropria = notaPropria;
    }

    /**
     * initComponents must run first, since initTable and initFields use the widgets it creates.
     * Calling them earlier would throw a NullPointerException.
     */
    public AlterarValorExportacaoFrame() {
        initComponents();
        initTable();
        initFields();

    }

    public static Object showDialog(NotaFiscalPropria nota) {
        AlterarValorExportacaoFrame i = new AlterarValorExportacaoFrame();
        // Sized to the main frame's maximum on-screen size and centred on the screen.
        i.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        i.setLocationRelativeTo(null);
        // Being modal, setVisible below blocks until the dialog is disposed or hidden, so the
        // return reads the note only after the user is done.
        i.setModal(true);
        // The note is set before the rows are added and the dialog is shown, since the save and
        // radio actions read the static field.
        setNotaPropria(nota);
        i.tblProdutos.addRows(nota.getItensNotaPropria(),false);
        i.setVisible(true);
        return getNotaPropria();
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents with the item model, starting from an
        // empty list that showDialog fills.
        tblProdutos.setModel(new AlterarValorExportacaoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new AlterarValorExportacaoColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initFields() {
        // This dialog listens to all three radio buttons, and actionPerformed tells them apart by
        // event source.
        rdbConversaoExcluir.addActionListener(this);
        rdbConversaoOpcoesFaturamentoCliente.addActionListener(this);
        rdbConversaoProduto.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel28 = new ContatoPanel();
        rdbConversaoProduto = new ContatoRadioButton();
        rdbConversaoOpcoesFaturamentoCliente = new ContatoRadioButton();
        rdbConversaoExcluir = new ContatoRadioButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model only, which initTable replaces right after construction.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // The button group keeps one conversion option selected. Each option rewrites the items
        // when clicked, and choosing another option does not restore values changed by the
        // previous one.
        contatoButtonGroup1.add(rdbConversaoProduto);
        rdbConversaoProduto.setText("Selecionar a primeira unidade de conversão cadastrada no produto (preenche somente Unidade Tributada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbConversaoProduto, gridBagConstraints);

        contatoButtonGroup1.add(rdbConversaoOpcoesFaturamentoCliente);
        rdbConversaoOpcoesFaturamentoCliente.setText("Selecionar a Unidade Tributada e Comercial de acordo com a Opções Faturamento Cliente (recurso 1703)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbConversaoOpcoesFaturamentoCliente, gridBagConstraints);

        contatoButtonGroup1.add(rdbConversaoExcluir);
        rdbConversaoExcluir.setText("Excluir a Unidade Tributada e Comercial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbConversaoExcluir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(contatoPanel28, gridBagConstraints);
    }// </editor-fold>

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Cancels only for events that carry a source.
        if (evt.getSource() != null){
            cancelAction();
        }
    }

    private void salvarItens(){
        try{
            // getInfAdSistema wraps any failure in a RuntimeException, which the catch below does
            // not handle, so such an error propagates out of this method instead of showing the
            // error message.
            getInfAdSistema();
            // The saved instance returned by the service replaces the static note, so showDialog
            // returns it. The dialog closes only after a successful save.
            notaPropria = (NotaFiscalPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaPropria);
            DialogsHelper.showInfo("Dados da Nota Fiscal atulizados com sucesso!");
            this.dispose();
        }catch (ExceptionService ex) {
            // Only service errors from the save reach this handler. They are logged and shown, and
            // the dialog stays open.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar os dados da Nota Fiscal");
        }
    }

    public void cancelAction(){
        // Clearing the note makes showDialog return null after a cancel.
        setNotaPropria(null);
        this.dispose();
    }
    
    private void getInfAdSistema(){
        try {
            // Iterates the note's own item list, not the table's objects.
            for (ItemNotaFiscalPropria i : notaPropria.getItensNotaPropria()) {
                // The origin state comes from the logged company's address and the destination
                // state from the note's client billing unit, and both are fetched again on every
                // pass. A null anywhere in these chains raises an exception that is logged and
                // rethrown.
                UnidadeFederativa ufEmitente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                UnidadeFederativa ufDestinatario = notaPropria.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf();
                new HelperItemNotaPropria(i).buildAndSetInfAdItemSistema(ufEmitente, ufDestinatario, i, StaticObjects.getOpcoesFaturamento());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex);
        }
    }
    
    private void selecionarItensConversao(){
        ItemNotaFiscalPropria vo;
        for (Object ob : tblProdutos.getObjects()) {
            vo = (ItemNotaFiscalPropria) ob;
            // Only items without a taxed unit are filled, and items that already have one are left
            // as they are.
            if (vo.getUnidadeMedidaTrib() == null) {
                // Takes the first unit the product's collection yields and stops, so a product
                // with no units leaves the item unchanged. If no active entry carries that unit,
                // recalularValoresItensConversao finds no match, so the taxed unit is set but
                // quantities and prices stay as they were.
                for (Iterator iterator = vo.getProduto().getItemUnidadeMedida().iterator(); iterator.hasNext();) {
                    ItemUnidadeMedida i = (ItemUnidadeMedida) iterator.next();
                    vo.setUnidadeMedidaTrib(i.getUnidadeMedida());
                    recalularValoresItensConversao(vo);
                    break;
                }
            }
        }
        // Repaints so the table shows the changed item values.
        tblProdutos.repaint();
    }
    
    /**
     * Finds the active product unit that matches the taxed unit and derives the taxed quantity and
     * price from it. Example: quantity 10, factor 12, unit price 5 gives taxed quantity 120 and
     * taxed price 5/120*10 = 0.416667. If no active unit matches, the values stay unchanged. A
     * taxed quantity of 0 leaves the taxed price at 0.
     */
    private void recalularValoresItensConversao(ItemNotaFiscalPropria vo){
        ItemUnidadeMedida i = null;
        if (vo.getUnidadeMedidaTrib() != null) {
            for (ItemUnidadeMedida ii : vo.getProduto().getItemUnidadeMedida()) {
                if (vo.getUnidadeMedidaTrib().equals(ii.getUnidadeMedida())
                        && ToolMethods.isAffirmative(ii.getAtivo())) {
                    i = ii;
                    break;
                }
            }
            if (i != null) {
                Double qtdeTrib = ContatoFormatUtil.arrredondarNumero(vo.getQuantidadeTotal() * i.getFatorConversao(), 4);
                Double valorTrib = 0.0;
                if (qtdeTrib != 0.0) {
                    valorTrib = ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario() / qtdeTrib * vo.getQuantidadeTotal(), 6);
                }
                vo.setQuantidadeTotalTrib(qtdeTrib);
                vo.setValorUnitarioTrib(valorTrib);
                // Besides the taxed fields, the item's own unit and conversion factor are replaced
                // by the matched ones.
                vo.setUnidadeMedida(i.getUnidadeMedida());
                vo.setFatorConversao(i.getFatorConversao());
            }
        } else {
            // With no taxed unit, only the taxed quantity and price are zeroed, and units and
            // factor are untouched.
            vo.setQuantidadeTotalTrib(0.0);
            vo.setValorUnitarioTrib(0.0);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(rdbConversaoProduto)){
            selecionarItensConversao();
        } else if (e.getSource().equals(rdbConversaoOpcoesFaturamentoCliente)){
            selecionarItensConversaoOpcoesFaturamentoCliente();
        } else if (e.getSource().equals(rdbConversaoExcluir)){
            removerItensConversaoUnidTributadaComercial();
        }
    }

    private void selecionarItensConversaoOpcoesFaturamentoCliente() {
        OpcoesFaturamentoCliente opFatCliente = StaticObjects.getOpcoesFaturamentoCliente();
        if (opFatCliente != null) {
            if (!ToolMethods.isEquals(opFatCliente.getAplicarTodoCliente(), (short) 1)){ //parametrização por cliente, não para todos
                Boolean achou = false;
                for (ParamNomeclaturaProdutoXML p : opFatCliente.getProdutos()) { //Procura nos itens se o cliente está parametrizado
                    // Compares the client of the note's billing unit with each setting's client,
                    // and only the first match is applied.
                    if (ToolMethods.isEquals(notaPropria.getUnidadeFatCliente().getCliente(), p.getCliente())){
                        recalcularValoresItensConversaoOpcoesFaturamentoCliente(p);
                        achou = true;
                        break;
                    }
                }
                if (!achou) { //se o cliente não está setado em nenhum item
                    DialogsHelper.showError("Nenhuma parametrização cadastrada para este cliente em Opções de Faturamento Cliente!");
                }
            } else { //usa a primeira parametrização cadastrada
                // Uses the first setting only. An empty list shows an error.
                if (opFatCliente.getProdutos().isEmpty()) {
                    DialogsHelper.showError("Nenhuma parametrização cadastrada em Opções de Faturamento Cliente!");
                } else {
                    ParamNomeclaturaProdutoXML p = opFatCliente.getProdutos().get(0);
                    recalcularValoresItensConversaoOpcoesFaturamentoCliente(p);
                }
            }
        } else {
            DialogsHelper.showError("Nenhuma Opções de Faturamento Cliente cadastrada!");
        }
        // Repaints on every path, including those that only show an error.
        tblProdutos.repaint();
    }

    /**
     * Applies one client setting to every item in the table, using the first of its entries whose
     * product matches the item's and has a unit. Items with no such entry are left unchanged. The
     * item's unit and factor are always set, while the commercial and taxed fields change only
     * where their flags equal 1. Example: quantity 10, factor 2.5 and unit price 8 give a quantity
     * of 25 and a price of 8 / 25 * 10 = 3.2.
     */
    private void recalcularValoresItensConversaoOpcoesFaturamentoCliente(ParamNomeclaturaProdutoXML p) {
        List itensNotaPropria = tblProdutos.getObjects();
        for (Object ob : itensNotaPropria) {
            ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) ob;
            for (ItemParamNomeclaturaProdutoXML itemParam : p.getItens()) {
                if (ToolMethods.isEquals(itemParam.getProduto(), itemNotaPropria.getProduto()) && itemParam.getUnidadeMedida() != null) {
                    itemNotaPropria.setUnidadeMedida(itemParam.getUnidadeMedida());
                    itemNotaPropria.setFatorConversao(itemParam.getFatorConversao());
                    // The converted quantity is rounded to 4 decimals before any further rounding
                    // or price derivation.
                    Double qtde = ToolFormatter.arrredondarNumero(itemNotaPropria.getQuantidadeTotal() * itemNotaPropria.getFatorConversao(), 4);
                    // For products flagged as non-fractional, the converted quantity is rounded to
                    // zero decimals before the price is derived, so 10 × 0.25 = 2.5 becomes a
                    // whole number.
                    if (itemNotaPropria.getProduto().getQtdeNaoFracionada() != null && itemNotaPropria.getProduto().getQtdeNaoFracionada().equals((short) 1)) {
                        qtde = ContatoFormatUtil.arrredondarNumero(qtde, 0);
                    }
                    Double valor = 0.0;
                    // A converted quantity of zero or less keeps the price at 0 and avoids a
                    // division by zero.
                    if (qtde > 0.0) {
                        valor = ToolFormatter.arrredondarNumero((itemNotaPropria.getValorUnitario() / qtde) * itemNotaPropria.getQuantidadeTotal(), 6);
                    }
                    if (ToolMethods.isEquals(itemParam.getUtilizaConversaoQtdeComercial(), (short) 1)) {
                        itemNotaPropria.setQuantidadeTotalCom(qtde);
                        itemNotaPropria.setValorUnitarioCom(valor);
                        itemNotaPropria.setUnidadeMedidaCom(itemParam.getUnidadeMedida());
                    }
                    if (ToolMethods.isEquals(itemParam.getUtilizaConversaoQtdeTributada(), (short) 1)) {
                        itemNotaPropria.setQuantidadeTotalTrib(qtde);
                        itemNotaPropria.setValorUnitarioTrib(valor);
                        itemNotaPropria.setUnidadeMedidaTrib(itemParam.getUnidadeMedida());
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Resets every table item to the product's base unit with factor 1.0, and clears the
     * commercial and taxed units, quantities and prices. The item's own quantity and unit price
     * are kept.
     */
    private void removerItensConversaoUnidTributadaComercial() {
        List itensNotaPropria = tblProdutos.getObjects();
        for (Object ob : itensNotaPropria) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) ob;
            i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
            i.setFatorConversao(1.0);
            i.setUnidadeMedidaCom(null);
            i.setValorUnitarioCom(0.0);
            i.setQuantidadeTotalCom(0.0);
            i.setUnidadeMedidaTrib(null);
            i.setValorUnitarioTrib(0.0);
            i.setQuantidadeTotalTrib(0.0);
        }
        tblProdutos.repaint();
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel28;
    private JScrollPane jScrollPane1;
    private ContatoRadioButton rdbConversaoExcluir;
    private ContatoRadioButton rdbConversaoOpcoesFaturamentoCliente;
    private ContatoRadioButton rdbConversaoProduto;
    /**
     * Holds the note items that all three radio actions read through getObjects.
     */
    private ContatoTable tblProdutos;
}
