/*
 * Shows a list of ItemBloqueioDesbClientes rows in a four-column table: client identifier, client
 * name, company/branch name and CNPJ. Each cell follows the chain from the item through its CNPJ
 * record to the client and person objects. A cell returns null when a link its guard checks is
 * missing, so the table shows a blank cell instead of failing. The column types come from
 * getColumnClass and must stay in step with the column model's four columns.
 */
package mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.model;

import com.touchcomp.basementor.model.vo.ItemBloqueioDesbClientes;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemBloqDesbTableModel extends StandardTableModel {

    public ItemBloqDesbTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the four columns built in ItemBloqDesbColumnModel and the cases handled in
        // getValueAt and getColumnClass.
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The four displayed columns all return false, so the user cannot edit any shown cell.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemBloqueioDesbClientes; any other object in the list makes this cast
        // throw ClassCastException.
        ItemBloqueioDesbClientes vo = (ItemBloqueioDesbClientes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getClienteContSistCnpj() == null || vo.getClienteContSistCnpj().getClienteContSistemas() == null ? null : vo.getClienteContSistCnpj().getClienteContSistemas().getIdentificador();
            case 1:
                // Uses the person's trade name when isStrWithData accepts it, and otherwise the
                // registered name. For example, a blank trade name and a name of "X" show "X".
                return (vo.getClienteContSistCnpj() == null || vo.getClienteContSistCnpj().getClienteContSistemas() == null || vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() == null) ? null :
                        (ToolMethods.isStrWithData(vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNomeFantasia()) ? vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNomeFantasia() :
                                vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
            // The guard tests the client's person and also the person tied to the CNPJ record,
            // whose name is the value read.
            case 2:
                return (vo.getClienteContSistCnpj() == null || vo.getClienteContSistCnpj().getClienteContSistemas() == null || vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() == null || vo.getClienteContSistCnpj().getPessoa() == null) ? null :
                        vo.getClienteContSistCnpj().getPessoa().getNome();
            case 3:
                // The CNPJ is read from the complemento of the person tied to the CNPJ record, so
                // a person without a complemento gives a blank cell.
                return (vo.getClienteContSistCnpj() == null || vo.getClienteContSistCnpj().getClienteContSistemas() == null || vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() == null || vo.getClienteContSistCnpj().getPessoa() == null || vo.getClienteContSistCnpj().getPessoa().getComplemento() == null) ? null :
                        vo.getClienteContSistCnpj().getPessoa().getComplemento().getCnpj();

            default:
                return Object.class;

        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemBloqueioDesbClientes vo = (ItemBloqueioDesbClientes) getObject(rowIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Long makes the default renderer treat the identifier as a number instead of
                // text.
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;

            default:
                return Object.class;
        }
    }
}
