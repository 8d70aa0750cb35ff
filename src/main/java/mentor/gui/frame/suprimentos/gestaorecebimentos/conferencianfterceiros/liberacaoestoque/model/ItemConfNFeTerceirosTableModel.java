/*
 * Backs an editable grid of third-party invoice items under stock-release checking, where each row
 * is a HashMap holding the item under "itemConferencia" and a Boolean under "conferir". Reads show
 * product identifier, auxiliary code, name, color name, quantity to check, checked quantity and a
 * manual-release flag. Edits write back only the checked quantity and the manual flag. The flag is
 * accepted only when the product allows manual release; otherwise an info dialog is shown and the
 * flag is reset to 0.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes indexed by column number; the order must match the cases in getValueAt and
     * the count of 7 in getColumnCount.
     */
    @SuppressWarnings("unchecked")
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, Double.class, Double.class, Boolean.class};

    @SuppressWarnings("empty-statement")

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Each row must carry a non-null "conferir", because cases 5 and 6 unbox it for the
        // boolean result.
        HashMap linha = (HashMap) getObjects().get(rowIndex);
        ItemConfNFTerceiros item = (ItemConfNFTerceiros) linha.get("itemConferencia");
        Boolean conferirProduto = (Boolean) linha.get("conferir");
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
                return false;
            case 5:
                // The checked quantity can be edited only on rows marked for checking.
                return conferirProduto;
            case 6:
                // Both branches yield the value of conferirProduto, so the manual flag is editable
                // exactly when the row is marked for checking.
                if(ToolMethods.isEquals(item.getInfManualmente(), (short) 1 ) && conferirProduto)
                    return true;
                else
                    return conferirProduto;

            default:
                return false;
        }


    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex
    ) {
        return types[columnIndex];

    }

    @Override
    public Object getValueAt(int rowIndex,
            int columnIndex) {
        HashMap linha = (HashMap) getObjects().get(rowIndex);
        ItemConfNFTerceiros item = (ItemConfNFTerceiros) linha.get("itemConferencia");
        switch (columnIndex) {
            case 0:
                // Walks gradeCor, then produtoGrade, then produto; every link in that chain must
                // be present.
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();

            case 1:
                // A null auxiliary code is shown as an empty string, so the String column never
                // receives null.
                if (item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null) {
                    return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                } else {
                    return "";
                }
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();

            case 3:
                return item.getGradeCor().getCor().getNome();

            case 4:
                return item.getQuantidadeAConferir();

            case 5:
                return item.getQuantidadeConferida();
            case 6:
                // A stored value of 1 shows as checked and any other value as unchecked.
                if(item.getInfManualmente().shortValue() == (short) 1)
                    return true;
                else
                    return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex
    ) {
        HashMap linha = (HashMap) getObjects().get(rowIndex);
        ItemConfNFTerceiros vo = (ItemConfNFTerceiros) linha.get("itemConferencia");
        switch (columnIndex) {
            case 5:
                // The cast relies on the editor producing a Double, as declared in types[5].
                vo.setQuantidadeConferida((Double) aValue);
                break;
            case 6:
                Boolean ret = (Boolean) aValue;
                // Ticking is honored only when the product's liberarConferenciaManual is 1; for
                // example, a product holding 0 gets the dialog and keeps the flag at 0.
                if (ret) {
                    if (vo.getGradeCor().getProdutoGrade().getProduto().getLiberarConferenciaManual().shortValue() == (short) 1)
                        vo.setInfManualmente((short) 1);
                    else {
                        DialogsHelper.showInfo("O produto: " + vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() +
                                "-" + vo.getGradeCor().getProdutoGrade().getProduto().getNome() + " não pode ser liberado manualmente.");
                        vo.setInfManualmente((short) 0);
                    }
                } else {
                    // Unticking always clears the flag to 0, whatever the product allows.
                    vo.setInfManualmente((short) 0);
                }
                break;
        }
    }
}
