package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

/**
 * Read-only field that holds a company and shows it; cleared, it holds the logged company.
 */
public class EmpresaTextField extends ContatoTextField {

    private Empresa empresa;

    public EmpresaTextField() {
        super();
        setReadOnly();
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
        setText(empresa == null ? "" : empresa.toString());
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public void clear() {
        setEmpresa(StaticObjects.getLogedEmpresa());
    }

    @Override
    protected int getLarguraPadrao() {
        return 300;
    }
}
