package mentorcore.utilities.impl.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;

public class UtilityCentroCusto {

    /**
     * Whether the company may use the cost centre: a centre tied to no company serves them all.
     */
    public boolean containsEmpresa(CentroCusto centroCusto, Empresa empresa) {
        if (centroCusto == null) {
            return false;
        }
        if (centroCusto.getEmpresas() == null || centroCusto.getEmpresas().isEmpty()) {
            return true;
        }
        return centroCusto.getEmpresas().contains(empresa);
    }
}
