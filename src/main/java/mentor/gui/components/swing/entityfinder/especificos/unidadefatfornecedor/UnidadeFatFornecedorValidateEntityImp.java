/*
 * Checks a chosen UnidadeFatFornecedor before the entity finder accepts it. An empty selection
 * passes. A selection whose Fornecedor has ativo equal to 0 shows an info dialog and is rejected.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class UnidadeFatFornecedorValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object currentObject, Object currentFind) {
        UnidadeFatFornecedor unidadeFatfornecedor = (UnidadeFatFornecedor) currentObject;
        if (unidadeFatfornecedor == null) {
            return true;
        }
        // Only an ativo of exactly 0 rejects the selection; any other value falls through to true.
        if (ToolMethods.isEquals(unidadeFatfornecedor.getFornecedor().getAtivo(), Short.valueOf((short) 0))) {
            DialogsHelper.showInfo("Fornecedor inativo!");
            return false;
        }
        return true;
    }
}
