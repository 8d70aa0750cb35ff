/*
 * Gathers the grades of every item of a production report into one read-only table and fills a
 * combo with the lots found for the product of the order's grade. The combo starts on the order's
 * own lot. The user copies the chosen lot onto the selected rows; confirmar then checks that every
 * row has a lot and saves the report. showDialog blocks while the modal dialog is open and then
 * returns the field result, which only a successful save fills. The grades are changed in place on
 * the report passed in, so lots applied before a cancel stay on those objects.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionService;

/**
 * Modal dialog that sets the manufacturing lot of each produced grade of a production report of a
 * made-to-order service order, from the lots of the order's product, and saves the report.
 */
public class DialogInfLoteFabOSSobEncFrame extends JDialog {

    /**
     * Used only by confirmar, to record a failed save.
     */
    private static final TLogger logger = TLogger.get(DialogInfLoteFabOSSobEncFrame.class);
    /**
     * The report whose grades are edited and saved; the table rows are the grade objects of its
     * own items, not copies.
     */
    private final ComunicadoProducao comunicado;
    /**
     * Stays null unless confirmar saves successfully; showDialog reads it once the modal dialog
     * has closed.
     */
    private ComunicadoProducao result;
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoComboBox cmbLote = new ContatoComboBox();

    private DialogInfLoteFabOSSobEncFrame(ComunicadoProducao comunicado, OrdemServicoProdSobEnc os) {
        this.comunicado = comunicado;
        setTitle("Informar Lotes de Fabricação");
        setModal(true);
        // Flattens the grades in item order: for example, two items with 3 and 2 grades give a
        // table of 5 rows.
        List<GradeItemComunicadoProducao> grades = new ArrayList<>();
        for (ItemComunicadoProducao item : comunicado.getItemComunicadoProducao()) {
            grades.addAll(item.getGradeItemComunicadoProducao());
        }
        tblGrades.setModel(new GradesTableModel(grades));
        tblGrades.setColumnModel(new GradesColumnModel());
        // No cell is typed into; a lot reaches a row only through the Aplicar button.
        tblGrades.setReadOnly();
        // When the order has no grade, the lookup is skipped and the combo is left with no lots to
        // choose.
        List<LoteFabricacao> lotes = new ArrayList<>();
        if (os.getGradeCor() != null) {
            lotes = Context.get(ServiceLoteFabricacaoImpl.class).findLoteFabricacaoProduto(os.getGradeCor().getProdutoGrade().getProduto());
        }
        cmbLote.setModel(new DefaultComboBoxModel(lotes.toArray()));
        cmbLote.setSelectedItem(os.getLoteFabricacao());

        ContatoButton btnAplicar = new ContatoButton();
        btnAplicar.setText("Aplicar aos selecionados");
        btnAplicar.addActionListener(e -> aplicarLote());
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        // Cancel only closes the dialog, so result stays null.
        btnCancelar.addActionListener(e -> dispose());

        ContatoPanel pnlLote = new ContatoPanel();
        pnlLote.add(new ContatoLabel("Lote Fabricação"));
        pnlLote.add(cmbLote);
        pnlLote.add(btnAplicar);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlLote, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblGrades), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * The report with the lots set and saved, or null when the dialog was cancelled.
     */
    public static ComunicadoProducao showDialog(ComunicadoProducao comunicado, OrdemServicoProdSobEnc os) {
        DialogInfLoteFabOSSobEncFrame dialog = new DialogInfLoteFabOSSobEncFrame(comunicado, os);
        dialog.setSize(700, 400);
        dialog.setLocationRelativeTo(null);
        // Blocks here because the constructor made the dialog modal, so result is read only after
        // confirmar or Cancel has disposed it.
        dialog.setVisible(true);
        return dialog.result;
    }

    /**
     * Copies the combo's lot onto every selected grade; with no rows selected, nothing changes.
     * The repaint is needed because the lot column is read from the grade at paint time, and
     * nothing else tells the table that the grades changed.
     */
    private void aplicarLote() {
        LoteFabricacao lote = (LoteFabricacao) cmbLote.getSelectedItem();
        if (lote == null) {
            DialogsHelper.showError("Selecione o lote de fabricação.");
            return;
        }
        for (Object o : tblGrades.getSelectedObjects()) {
            ((GradeItemComunicadoProducao) o).setLoteFabricacao(lote);
        }
        tblGrades.repaint();
    }

    /**
     * Checks every row before saving and stops at the first grade without a lot, leaving the
     * dialog open. The dialog is disposed only after a successful save, so the user can correct
     * the rows or retry after an error.
     */
    private void confirmar() {
        for (Object o : tblGrades.getObjects()) {
            if (((GradeItemComunicadoProducao) o).getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o lote de fabricação de todos os itens.");
                return;
            }
        }
        try {
            // Keeps the object returned by the save as the result, not the report that was passed
            // in.
            result = (ComunicadoProducao) Service.simpleSave(DAOFactory.getInstance().getComunicadoProducaoDAO(), comunicado);
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o comunicado de produção.\n" + ex.getMessage());
        }
    }

    /**
     * Columns 0 to 4: product id, product name, color, quantity and lot code. The model follows
     * the grade objects, so lot changes show after a repaint.
     */
    private static class GradesTableModel extends StandardTableModel {

        GradesTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return columnIndex == 0 ? Long.class : columnIndex == 3 ? Double.class : String.class;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                case 1:
                    return g.getGradeCor().getProdutoGrade().getProduto().getNome();
                case 2:
                    return g.getGradeCor().getCor().getNome();
                case 3:
                    return g.getQuantidade();
                default:
                    // Column 4, and any higher index, shows the code of the grade's lot, or blank
                    // while none is set.
                    return g.getLoteFabricacao() != null ? g.getLoteFabricacao().getLoteFabricacao() : null;
            }
        }
    }

    /**
     * Column indices match GradesTableModel.getValueAt.
     */
    private static class GradesColumnModel extends StandardColumnModel {

        GradesColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Produto"));
            addColumn(criaColuna(1, 50, true, "Produto"));
            addColumn(criaColuna(2, 20, true, "Cor"));
            addColumn(criaColuna(3, 15, true, "Quantidade"));
            addColumn(criaColuna(4, 20, true, "Lote"));
        }
    }
}
