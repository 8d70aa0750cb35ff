/*
 * Builds the column model for a grid of color, optional lot, stock and quantity, where only the
 * quantity column is given a numeric text field as its editor.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class GradeItemEstNotaColunmModel extends StandardColumnModel {

    public GradeItemEstNotaColunmModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        // The Lote column is added only when the billing options use the effective-deduction
        // reservation mode. Otherwise model index 1 is skipped and the other columns keep indexes
        // 0, 2 and 3.
        if (ToolMethods.isEquals(
                StaticObjects.getOpcoesFaturamento().getTipoReservaEstoquePedido(),
                EnumConstOpFatResEstoquePed.RESERVAR_BAIXA_EFETIVA.getValue())) {
            addColumn(criaColuna(1, 10, true, "Lote"));
        }
        addColumn(criaColuna(2, 10, true, "Estoque"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
