/*
 * Edits one SpedFiscalValorAgregado: its item code, municipality and value, plus the identifier,
 * which is only shown. The fields are created by addCampo in their initializers, so they exist
 * before the constructor body gives the municipality finder the city DAO.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * Register 1400: the value added by municipality, for the state's share of the ICMS.
 */
public class RegSpedFiscal1400Frame extends RegistroSubPanel {

    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());
    private final ContatoTextField txtCodigoItem = addCampo("Código do Item (tabela da UF)", new ContatoTextField());
    private final SearchEntityFrame pnlCidade = addCampo("Município", new SearchEntityFrame());
    private final ContatoDoubleTextField txtValor = addCampo("Valor", new ContatoDoubleTextField());

    public RegSpedFiscal1400Frame() {
        pnlCidade.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
    }

    @Override
    public void currentObjectToScreen() {
        // Requires a current object, unlike screenToCurrentObject, which creates one when none is
        // set.
        SpedFiscalValorAgregado vo = (SpedFiscalValorAgregado) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtCodigoItem.setText(vo.getCodigoItem());
        pnlCidade.setAndShowCurrentObject(vo.getCidade());
        txtValor.setDouble(vo.getValor());
    }

    @Override
    public void screenToCurrentObject() {
        SpedFiscalValorAgregado vo = currentObject != null ? (SpedFiscalValorAgregado) currentObject : new SpedFiscalValorAgregado();
        // The identifier is not copied back, so the object keeps its own. The code, city and value
        // overwrite the object's values with whatever the fields hold, empty ones included.
        vo.setCodigoItem(txtCodigoItem.getText());
        vo.setCidade((Cidade) pnlCidade.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }
}
