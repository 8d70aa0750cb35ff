package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Produto;

import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The estimated tax rate of a product shown on the invoices (Law 12.741/2012).
 */
public class ServicePrevisaoImpostosNCMNBM extends Service {

    /**
     * The estimated tax rate of the product ("produto"), as registered on it; 0 when it has none.
     * The model holds no rate table by NCM/NBS, state or ICMS incidence, so "uf" and
     * "incidenciaIcms" do not change it.
     */
    public Double pesquisarAliquotaPrevistaImpostos(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        String aliq = produto != null ? produto.getAliqImpEstimadaFed() : null;
        if (aliq == null || aliq.trim().isEmpty()) {
            return 0.0;
        }
        return Double.valueOf(aliq.trim().replace(",", "."));
    }
}
