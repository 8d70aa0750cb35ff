/*
 * Shows a modal weighing dialog for requisition grade items. Rows come from the given list, and
 * each reading from the scale component is credited to the selected row. Confirming copies every
 * weighed amount into its requisition item's quantity. The scale reading is treated as cumulative,
 * so only the rise since the previous reading, kept in the accumulated field, is added to an item.
 * A reading is processed when the weight field loses focus or the weigh button is released. A
 * static weighing-order counter is shared by every instance and is reset when showDialog opens the
 * dialog.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model3.IntegrarBalancaOsLinhaProducacaoColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model3.IntegrarBalancaOsLinhaProducacaoTableModel;
import mentor.service.StaticObjects;

public class IntegrarBalancaOsLinhaProducacaoFrame
        extends JDialog
        implements ActionListener, FocusListener, MouseListener {

    /**
     * Highest weighing order handed out so far. Being static, it is shared by the instance that
     * calls showDialog and the dialog it creates; ordenarLis refreshes it from the rows.
     */
    private static Integer indice = 0;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoCheckBox chkSelItemPesagem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblPesagem;
    private ContatoLabel lblValorAcumulado;
    private ContatoLabel lblValorAcumulado1;
    private ContatoTable tblItemRequisicaoGrade;
    private ContatoLeitorBalanca txtPesagem;
    private ContatoDoubleTextField txtValorAcumulado;
    private ContatoDoubleTextField txtValorPreciso;

    public IntegrarBalancaOsLinhaProducacaoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Registers this dialog as listener for the weight field, the weigh button and both buttons,
     * so every reading ends up in verificarPesagemItem.
     */
    private void initFields() {
        txtPesagem.getTxtPeso().addFocusListener(this);
        txtPesagem.getBtnPeso().addMouseListener(this);
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        // Both totals are derived from readings and rows, so they are shown but not editable.
        txtValorAcumulado.setEnabled(false);
        txtValorPreciso.setEnabled(false);
        // Whether the weight may be typed by hand follows the truck-scale option of the fiscal
        // ticket settings.
        txtPesagem.informarManual(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getLiberarInfPesoManual());
    }

    private void initTable() {
        // The table starts empty; rows are added later through addRows.
        tblItemRequisicaoGrade.setModel(new IntegrarBalancaOsLinhaProducacaoTableModel(new ArrayList<>()));
        tblItemRequisicaoGrade.setColumnModel(new IntegrarBalancaOsLinhaProducacaoColumnModel());
        tblItemRequisicaoGrade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Sets the reading the scale should show once this row is complete. Example:
                // accumulated 10, reference 3, already weighed 1 gives 10 + (3 - 1) = 12.
                TempGradeItemRequisicao vo = (TempGradeItemRequisicao) tblItemRequisicaoGrade.getSelectedObject();
                if (vo != null) {
                    txtValorPreciso.setDouble(txtValorAcumulado.getDouble() + (vo.getQtdeReferencia() - vo.getQtdePesada()));
                }
            }
        });
        tblItemRequisicaoGrade.setReadWrite();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        txtValorAcumulado = new ContatoDoubleTextField(6);
        lblValorAcumulado = new ContatoLabel();
        txtPesagem = new ContatoLeitorBalanca();
        lblPesagem = new ContatoLabel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        lblValorAcumulado1 = new ContatoLabel();
        txtValorPreciso = new ContatoDoubleTextField(6);
        chkSelItemPesagem = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblItemRequisicaoGrade = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtValorAcumulado, gridBagConstraints1);

        lblValorAcumulado.setText("Valor Acumulado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(lblValorAcumulado, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesagem, gridBagConstraints1);

        lblPesagem.setText("Pesagem");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblPesagem, gridBagConstraints1);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 25));
        btnConfirmar.setMinimumSize(new Dimension(120, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnConfirmar, gridBagConstraints1);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 25));
        btnCancelar.setMinimumSize(new Dimension(120, 25));
        btnCancelar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints1);

        lblValorAcumulado1.setText("Valor Preciso");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblValorAcumulado1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorPreciso, gridBagConstraints1);

        chkSelItemPesagem.setText("Ao selecionar um item para pesagem, abrir automaticamente o painel da balança");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chkSelItemPesagem, gridBagConstraints1);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints3);

        // This four-column model only exists until initTable, which runs after initComponents and
        // replaces the model and the column model.
        tblItemRequisicaoGrade.setModel(new DefaultTableModel(
                new Object[][]{

                    {null, null, null, null},

                    {null, null, null, null},

                    {null, null, null, null},

                    {null, null, null, null}
                },

                new String[]{

                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));

        jScrollPane1.setViewportView(tblItemRequisicaoGrade);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints1);

    }

    /**
     * Builds and fills a separate dialog instance, not this one. Because the dialog is modal,
     * setVisible returns only after confirm or cancel disposes it. By then, any confirmed
     * quantities have been written into the items passed in.
     */
    public void showDialog(List<TempGradeItemRequisicao> objects) {
        IntegrarBalancaOsLinhaProducacaoFrame d = new IntegrarBalancaOsLinhaProducacaoFrame();
        d.setTitle("Integrar Balança OS Linha Produção");
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);

        verificarNaoUtilizarPesagem(d, objects);

        d.setModal(true);
        d.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ToolMethods.isEquals(e.getSource(), btnConfirmar)) {
            confirmar();
        } else if (ToolMethods.isEquals(e.getSource(), btnCancelar)) {
            cancelar();
        }
    }

    private void confirmar() {

        // Every item is checked before any quantity is copied, so a refused confirm leaves the
        // requisition as it was.
        for (TempGradeItemRequisicao temp : (List<TempGradeItemRequisicao>) (List) tblItemRequisicaoGrade.getObjects()) {
            // An item that has no weighed amount blocks the confirm unless it explicitly allows a
            // zero quantity.
            if (!temp.getPermitirQtdeZerada() && ToolMethods.isEquals(temp.getQtdePesada(), 0.0d)) {
                DialogsHelper.showError("Existem produtos que não foram pesados!");
                return;
            }
        }
        for (TempGradeItemRequisicao temp : (List<TempGradeItemRequisicao>) (List) tblItemRequisicaoGrade.getObjects()) {
            // The weighed amount replaces the requisition quantity; it is not added to it.
            temp.getGradeItemRequisicao().setQuantidade(temp.getQtdePesada());
        }

        dispose();
    }

    private void cancelar() {
        dispose();
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the weight field counts as finishing a reading.
        if (ToolMethods.isEquals(e.getSource(), txtPesagem.getTxtPeso())) {
            verificarPesagemItem();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Releasing the weigh button triggers the same processing as leaving the weight field.
        if (ToolMethods.isEquals(e.getSource(), txtPesagem.getBtnPeso())) {
            verificarPesagemItem();
        }
    }

    /**
     * Credits the current reading to the selected row, re-sorts the rows, recomputes the running
     * totals and moves the selection onward. Nothing happens if no row is selected or the reading
     * has no data.
     */
    private void verificarPesagemItem() {

        TempGradeItemRequisicao temp = (TempGradeItemRequisicao) tblItemRequisicaoGrade.getSelectedObject();
        if (temp != null && ToolMethods.isWithData(txtPesagem.getPeso())) {
            // Only the rise since the last reading is credited. Example: previous reading 10,
            // scale now 12.5, item already at 1, so the item becomes 1 + (12.5 - 10) = 3.5.
            temp.setQtdePesada(temp.getQtdePesada() + (txtPesagem.getPeso() - txtValorAcumulado.getDouble()));
            // The first time an item is weighed, it takes the next weighing order, so ordenarLis
            // places it after the items weighed before it.
            if (temp.getIndice() == 0) {
                temp.setIndice((indice + 1));
            }

            tblItemRequisicaoGrade.addRows(ordenarLis(tblItemRequisicaoGrade.getObjects()), false);
            calcularValorAcumuladoFormulacaoPesada();
            // The current reading becomes the baseline that the next reading is compared against.
            txtValorAcumulado.setDouble(txtPesagem.getPeso());
            tblItemRequisicaoGrade.repaint();
            // If orders run 1..n without gaps, the item with order k sits at row k-1, so selecting
            // row k moves to the following row.
            tblItemRequisicaoGrade.setSelectRows(temp.getIndice(), temp.getIndice());
            txtPesagem.setPeso(0d);
            txtPesagem.getTxtPeso().requestFocus();
            // With the checkbox on, the next reading is taken at once and the step repeats for the
            // newly selected row.
            if (chkSelItemPesagem.isSelected()) {
                txtPesagem.readWeightManual();
                verificarPesagemItem();
            }
        }
    }

    /**
     * Keeps only the items that take part in weighing, loads them into the given dialog and
     * restores the baseline from the items already weighed.
     */
    private void verificarNaoUtilizarPesagem(IntegrarBalancaOsLinhaProducacaoFrame d, List<TempGradeItemRequisicao> objects) {
        // Cleared first, so a value left by an earlier dialog does not survive when no loaded item
        // has a weighing order.
        indice = 0;
        List<TempGradeItemRequisicao> listTemp = new ArrayList<TempGradeItemRequisicao>();
        for (TempGradeItemRequisicao t : objects) {
            for (ItemGradeFormulaProduto i : t.getGradeItemRequisicao().getItemRequisicao().getRequisicao().getItemComunicadoProducao().getGradeFormulaProduto().getItemGradeFormulaProduto()) {
                // An item is kept when a formula line has its grade color and is not marked to
                // skip weighing. It is added once per matching line, so two matching lines add it
                // twice.
                if (i.getGradeCor().equals(t.getGradeItemRequisicao().getGradeCor())
                        && i.getNaoUtilizarPesagem().equals(EnumConstantsMentorSimNao.NAO.getValue())) {
                    listTemp.add(t);
                }
            }
        }
        d.tblItemRequisicaoGrade.addRows(ordenarLis(listTemp), false);
        d.calcularValorAcumuladoFormulacaoPesada();
        // After ordenarLis, indice is the highest order among the loaded rows. Row indice-1 then
        // holds the last weighed item, and its running weighed total becomes the baseline for the
        // next reading.
        if (indice > 0) {
            d.txtValorAcumulado.setDouble(((TempGradeItemRequisicao) d.tblItemRequisicaoGrade.getObject(indice - 1)).getQtdeAcumPesada());
        }
        tblItemRequisicaoGrade.repaint();
        d.tblItemRequisicaoGrade.setSelectRows(0, 0);
    }

    /**
     * Walks the rows in table order and stores running totals of requested and weighed quantities
     * on each row. Example: quantities 2 and 3 give accumulated 2 and 5.
     */
    private void calcularValorAcumuladoFormulacaoPesada() {

        Double qtdeAcumuladaRequisicao = 0d;
        Double qtdeAcumuladaPesada = 0d;

        for (TempGradeItemRequisicao temp : (List<TempGradeItemRequisicao>) (List) tblItemRequisicaoGrade.getObjects()) {

            qtdeAcumuladaRequisicao = qtdeAcumuladaRequisicao + temp.getGradeItemRequisicao().getQuantidade();
            temp.setQtdeAcumulada(qtdeAcumuladaRequisicao);

            qtdeAcumuladaPesada = qtdeAcumuladaPesada + temp.getQtdePesada();
            temp.setQtdeAcumPesada(qtdeAcumuladaPesada);
        }
    }

    /**
     * Puts rows already weighed first, ordered by weighing order, followed by unweighed rows in
     * their original order. It also sets the static counter to the highest order found. Example:
     * orders [0, 2, 1, 0] give [1, 2, 0, 0] and indice 2.
     */
    private List<TempGradeItemRequisicao> ordenarLis(List<TempGradeItemRequisicao> list) {
        List<TempGradeItemRequisicao> temp = new LinkedList<>();

        temp = list.stream().filter(x -> x.getIndice() > 0).collect(Collectors.toList());
        temp.sort(Comparator.comparing(TempGradeItemRequisicao::getIndice));

        // When no row has been weighed, the counter keeps its previous value.
        if (ToolMethods.isWithData(temp.size())) {
            indice = temp.get(temp.size() - 1).getIndice();
        }
        temp.addAll(list.stream().filter(x -> x.getIndice() == 0).collect(Collectors.toList()));

        return temp;
    }
}
