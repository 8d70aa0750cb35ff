/*
 * Edits one situation-for-sub-species option: a combo of every item situation and a table of
 * sub-species. screenToCurrentObject copies both into an OpcoesPedComSitItemPed, and
 * currentObjectToScreen reads them back. The combo is filled once, in the constructor, from all
 * SituacaoItemPedido records. The table grows through the add button's finder, which skips rows
 * already present, and shrinks through the remove button. Validation asks only for a situation,
 * and confirmAction does nothing of its own.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio;

import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The situation that the counter order gives to its items, one for each group of sub-species,
 * edited one at a time in the counter order options.
 */
public class OpcoesPedComSitItemPedFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Toolbar built with this panel as its owner; it sits above the situation and buttons in the
     * north area.
     */
    private final ContatoToolbarItens toolbar = new ContatoToolbarItens(this);
    private final ContatoComboBox cmbSituacaoItemPedido = new ContatoComboBox();
    private final ContatoTable tblSubEspecies = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();

    public OpcoesPedComSitItemPedFrame() {
        setLayout(new BorderLayout());
        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topo.add(new ContatoLabel("Situação do Item"));
        topo.add(cmbSituacaoItemPedido);
        btnAdicionar.setText("Adicionar Sub Espécies");
        btnRemover.setText("Remover");
        topo.add(btnAdicionar);
        topo.add(btnRemover);
        JPanel norte = new JPanel(new BorderLayout());
        norte.add(toolbar, BorderLayout.NORTH);
        norte.add(topo, BorderLayout.CENTER);
        add(norte, BorderLayout.NORTH);
        // The table starts from an empty list; its rows are SubEspecie objects shown as id and
        // name.
        tblSubEspecies.setModel(new SubEspecieTableModel(new ArrayList()));
        tblSubEspecies.setColumnModel(new SubEspecieColumnModel());
        tblSubEspecies.setReadWrite();
        add(new JScrollPane(tblSubEspecies), BorderLayout.CENTER);
        // Add opens the sub-species finder; remove deletes whichever rows are selected, with no
        // confirmation.
        btnAdicionar.addActionListener(e -> adicionarSubEspecies());
        btnRemover.addActionListener(e -> tblSubEspecies.deleteSelectedRowsFromStandardTableModel());
        // Situations are loaded last, after every component exists; a lookup failure leaves the
        // combo unfilled and shows an error.
        carregarSituacoes();
    }

    private void carregarSituacoes() {
        try {
            // Every situation is fetched, with no filter, through a generic DAO for
            // SituacaoItemPedido.
            List situacoes = Service.simpleFindAll(new CoreBaseDAO(SituacaoItemPedido.class));
            cmbSituacaoItemPedido.setModel(new DefaultComboBoxModel(situacoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações dos Itens de Pedido.");
        }
    }

    private void adicionarSubEspecies() {
        List encontradas = FinderFrame.find(DAOFactory.getInstance().getDAOSubEspecie());
        // A null result from the finder adds nothing.
        if (encontradas == null) {
            return;
        }
        for (Object o : encontradas) {
            // A found sub-species is added only if the table holds no equal object, so picking one
            // twice leaves one row.
            if (!tblSubEspecies.getObjects().contains(o)) {
                tblSubEspecies.addRow(o);
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesPedComSitItemPed vo = (OpcoesPedComSitItemPed) currentObject;
        // With no current object the screen is left as it is; otherwise the situation is selected
        // and the option's sub-species are added as rows.
        if (vo != null) {
            cmbSituacaoItemPedido.setSelectedItem(vo.getSituacaoItemPedido());
            tblSubEspecies.addRows(vo.getSubespecies(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new option when none is current, so the result is never null; the table rows
        // are copied into a new list that the option owns.
        OpcoesPedComSitItemPed vo = currentObject != null ? (OpcoesPedComSitItemPed) currentObject : new OpcoesPedComSitItemPed();
        vo.setSituacaoItemPedido((SituacaoItemPedido) cmbSituacaoItemPedido.getSelectedItem());
        vo.setSubespecies(new ArrayList<SubEspecie>(tblSubEspecies.getObjects()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the situation and every row after the base class has cleared its own part.
        cmbSituacaoItemPedido.setSelectedItem(null);
        tblSubEspecies.clear();
    }

    @Override
    public void confirmAction() {
        // The item is saved with its options.
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the situation is required, so an empty sub-species table passes.
        if (cmbSituacaoItemPedido.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Situação do Item.");
            return false;
        }
        return true;
    }

    /**
     * Two read-only columns over SubEspecie rows: column 0 is the id, and any other index gives
     * the name.
     */
    private static class SubEspecieTableModel extends StandardTableModel {

        SubEspecieTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            SubEspecie s = (SubEspecie) getObject(rowIndex);
            return columnIndex == 0 ? s.getIdentificador() : s.getNome();
        }
    }

    private static class SubEspecieColumnModel extends StandardColumnModel {

        /**
         * Column indexes 0 and 1 match those read by SubEspecieTableModel.getValueAt.
         */
        SubEspecieColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id."));
            addColumn(criaColuna(1, 40, true, "Sub Espécie"));
        }
    }
}
