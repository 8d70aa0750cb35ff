/*
 * Shows a list of HashMap rows as a seven-column table, where each map holds an Rps under the key
 * "rps" and a generate flag under "gerar". Columns 0 to 5 are read from the Rps and are read-only.
 * Column 6 is the flag, the only cell the user can change, and edits to it are written back into
 * the row's own map.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImpressaoNFSeTableModel extends StandardTableModel {

    public ImpressaoNFSeTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 6, the "gerar" flag, is editable, and its Boolean column class makes Swing
        // render it as a checkbox.
        return ToolMethods.isEquals(columnIndex, 6);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Class c;
        switch (columnIndex) {
            case 0: c = Long.class; break;
            case 1: c = Date.class; break;
            case 2: c = String.class; break;
            case 3: c = String.class; break;
            case 4: c = String.class; break;
            case 5: c = Double.class; break;
            case 6: c = Boolean.class; break;
            default: c = Object.class; break;
        }
        return c;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 2 to 4 walk the unit, taker/provider, person, complement or address chain, so
        // each link must be filled in for those cells to render.
        HashMap hash = (HashMap) getObject(rowIndex);
        Rps rps = (Rps) hash.get("rps");
        Object identificador;
        switch (columnIndex) {
            case 0: identificador = rps.getIdentificador(); break;
            case 1: identificador = rps.getDataEmissao(); break;
            case 2: identificador = rps.getUnidadeTomPrestRPS().toString(); break;
            case 3: identificador = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj(); break;
            case 4: identificador = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getDescricao(); break;
            case 5: identificador = rps.getValorLiquidoNfse(); break;
            case 6: identificador = hash.get("gerar"); break;
            default: identificador = null;
        }
        return identificador;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes only column 6, storing the editor value unchanged under "gerar"; a write to any
        // other column is ignored.
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 6: {
                hash.put("gerar",aValue);
                break;
            }
        }
    }

}
