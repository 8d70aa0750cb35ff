/*
 * Read-only text field that holds a company group and shows its description; clear() resets it to
 * the logged-in company's group rather than leaving it blank.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

public class GrupoEmpresaTextField extends ContatoTextField {

    private GrupoEmpresa grupoEmpresa;

    public GrupoEmpresaTextField() {
        setReadOnly();
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
        // A null group clears the text on screen along with the stored value.
        if (grupoEmpresa != null) {
            setText(grupoEmpresa.getDescricao());
        } else {
            setText("");
        }
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return this.grupoEmpresa;

    }

    @Override
    public void clear() {
        // Clearing restores the default group, so the field is never emptied by clear().
        setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
    }

}
