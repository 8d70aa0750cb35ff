/*
 * Lists service-executing sectors with their supplier names and a "Pesquisar" button column;
 * pressing the button opens a finder restricted to active suppliers and stores the choice on that
 * row's object. Editing is refused while the panel shown in the main frame is in state 0, and
 * otherwise only the button column can be edited. setValueAt does nothing, so rows change only
 * through the button action.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

public class SetorExecutanteServicoTableModel
        extends StandardTableModel implements ContatoButtonColumnListener {

    public SetorExecutanteServicoTableModel(final List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {

        // Editability depends on the panel currently shown in the main frame's body, cast to
        // BasePanel; its state 0 blocks every column.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() == 0) {
            return false;
        }

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                // Only the button column is editable.
                return true;
            default:
                return false;

        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {


        final SetorExecutanteServicos vo = (SetorExecutanteServicos) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getSetorExecutante().getDescricao();
            case 1:
                // Rows without a supplier show an empty cell.
                if (vo.getFornecedor() != null) {
                    return vo.getFornecedor().getPessoa().getNome();
                }
                return null;
            case 2:
                // Fixed button label for each row.
                return "Pesquisar";
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {

    }

    @Override
    public void action(final JTable jtable, final int rowIndex, final int columnIndex) {
        final SetorExecutanteServicos vo = (SetorExecutanteServicos) getObject(rowIndex);
        // Without a sector the finder is not opened and the user is asked to pick one.
        if (vo.getSetorExecutante() != null) {
            // The filter keeps suppliers whose ativo field equals the SIM value as a Short.
            final Fornecedor fornecedor = (Fornecedor) FinderFrame.findOne(
                    CoreDAOFactory.getInstance().getDAOFornecedor(),
                    Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));

            // With no supplier chosen, an error is shown and the row takes the sector's own
            // supplier instead.
            if (fornecedor == null) {
                ContatoDialogsHelper.showError("Fornecedor não encontrado!");
                vo.setFornecedor(vo.getSetorExecutante().getFornecedor());
            } else {
                vo.setFornecedor(fornecedor);

            }

        } else {
            DialogsHelper.showInfo("Informe um setor executante!");
        }
    }
}
