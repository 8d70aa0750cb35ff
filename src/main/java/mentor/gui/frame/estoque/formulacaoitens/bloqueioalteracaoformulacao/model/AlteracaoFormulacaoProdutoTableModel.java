/*
 * Lists formula grades with their identifier, description, the active status as found by a
 * database search, and an editable active checkbox bound to the in-memory GradeFormulaProduto.
 * When the checkbox changes, setValueAt first records the searched status as statusAnterior. It
 * then writes the new status and, on activation, clears the final validity date.
 * getFormulacaoProduto backs both the searched-status column and that snapshot by looking the
 * grade up by its identifier.
 */
package mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.model;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class AlteracaoFormulacaoProdutoTableModel extends StandardTableModel {

    public AlteracaoFormulacaoProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the active checkbox (column 3) can be edited; column 2 comes from the database
        // search.
        return columnIndex == 3;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AlteracaoFormulacaoProduto alteracao = (AlteracaoFormulacaoProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The searched status is captured before the new one is written, so statusAnterior
                // holds the value that existed before this edit.
                alteracao.setStatusAnterior(getFormulacaoProduto(alteracao.getGradeFormulaProduto()));
                alteracao.getGradeFormulaProduto().setAtivo(getStatusAtual(aValue));
                // Reactivating (ativo 1) removes dataVigFinal; deactivating keeps whatever final
                // date is already set.
                if (ToolMethods.isEquals(alteracao.getGradeFormulaProduto().getAtivo(), ((short) 1))) {
                    alteracao.getGradeFormulaProduto().setDataVigFinal(null);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AlteracaoFormulacaoProduto vo = (AlteracaoFormulacaoProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeFormulaProduto().getIdentificador();
            case 1:
                return vo.getGradeFormulaProduto().getDescricao();
            case 2:
                // Each call for column 2 runs a database search; a searched status of 1 shows as
                // checked.
                return getFormulacaoProduto(vo.getGradeFormulaProduto()) == ((short) 1);
            case 3:
                return vo.getGradeFormulaProduto().getAtivo() == ((short) 1);
        }
        return null;
    }

    private Short getStatusAtual(Object aValue) {
        // true maps to 1 and false to 0, the encoding the other columns compare against.
        return ((Boolean) aValue) ? (short) 1 : (short) 0;
    }

    private Short getFormulacaoProduto(GradeFormulaProduto gr) {
        // Searches for the single grade with the same identificador and returns its ativo. When
        // nothing is found, or the search fails after an error dialog is shown, it returns 0.
        // Column 2 then shows unchecked and statusAnterior becomes 0.
        try {
            BaseCriteria criteria = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().getVOClass());
            criteria.and().equal("identificador", gr.getIdentificador());
            GradeFormulaProduto vo = (GradeFormulaProduto) Service.executeSearchUniqueResult(criteria);
            if (vo != null) {
                return vo.getAtivo();
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao recarregar as Formulação do Produto!" + String.valueOf(ex.getCause()));
        }
        return (short) 0;
    }
}
