/*
 * Holds a cnpj, nomeEmpresarial and codigoANS, together with the BlocoTPSE entries listed under
 * them.
 */
package mentor.service.impl.dirf.util.model;

import java.util.ArrayList;
import java.util.List;

public class BlocoPSE {

    private String cnpj;
    private String nomeEmpresarial;
    private String codigoANS;
    /**
     * An empty ArrayList from the start. getTitularesPlano returns this same list, so callers fill
     * it in place, and setTitularesPlano swaps it for another.
     */
    private List<BlocoTPSE> titularesPlano = new ArrayList<>();

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNomeEmpresarial() {
        return nomeEmpresarial;
    }

    public void setNomeEmpresarial(String nomeEmpresarial) {
        this.nomeEmpresarial = nomeEmpresarial;
    }

    public String getCodigoANS() {
        return codigoANS;
    }

    public void setCodigoANS(String codigoANS) {
        this.codigoANS = codigoANS;
    }

    public List<BlocoTPSE> getTitularesPlano() {
        return titularesPlano;
    }

    public void setTitularesPlano(List<BlocoTPSE> titularesPlano) {
        this.titularesPlano = titularesPlano;
    }
}
