/*
 * Binds the single Valor field of a RegistroSubPanel to an ItemObrigIcmsRecolher record.
 * currentObjectToScreen copies the record's value into the field, and screenToCurrentObject writes
 * the field back into the record. The assessment type and the federative unit are plain
 * properties, kept only through their getters and setters.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * The ICMS obligations to pay (register E116) of the assessment; the screen tells it the assessment type
 * and the state it is made for.
 */
public class ItemObrigIcmsRecolherFrame extends RegistroSubPanel {

    private Short tipoApuracao;
    private UnidadeFederativa unidadeFederativa;
    private final ContatoDoubleTextField txtValor = addCampo("Valor", new ContatoDoubleTextField());

    @Override
    public void currentObjectToScreen() {
        // Expects currentObject to already hold an ItemObrigIcmsRecolher; if it is null, the
        // getValor call throws a NullPointerException.
        ItemObrigIcmsRecolher vo = (ItemObrigIcmsRecolher) currentObject;
        txtValor.setDouble(vo.getValor());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so its other fields keep their values; a new record is created
        // only when none is loaded, and it then becomes currentObject.
        ItemObrigIcmsRecolher vo = currentObject != null ? (ItemObrigIcmsRecolher) currentObject : new ItemObrigIcmsRecolher();
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }
}
