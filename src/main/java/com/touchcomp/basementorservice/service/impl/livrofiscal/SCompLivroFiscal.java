/*
 * Turns a CT-e into a single tax-book entry. The entry takes the company, issue date, CFOP and the
 * taker's city and state from the CT-e. The ICMS, PIS and COFINS figures come from its tax values,
 * with missing numbers set to zero. The new list is attached to the CT-e and also returned.
 */
package com.touchcomp.basementorservice.service.impl.livrofiscal;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Builds the tax book entries of the documents.
 */
@Component
public class SCompLivroFiscal {

    /**
     * The CT-e's single tax book entry (an exit), from its CFOP, its fiscal model and its tax values;
     * it replaces the CT-e's entries.
     */
    public List<LivroFiscal> getLivroFiscal(Cte cte) {
        CteVlrImpostos imp = cte.getCteVlrImpostos();
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(cte.getEmpresa());
        l.setDataLivro(cte.getDataEmissao());
        // The value 1 is written as the entry/exit marker, and the entry is not cancelled.
        l.setEntradaSaidaNaturezaOp((short) 1);
        l.setCfop(cte.getCfop());
        l.setCancelado((short) 0);
        // The city and state are set only when the whole chain from taker to city exists.
        // Otherwise both stay empty.
        if (cte.getClienteTomador() != null && cte.getClienteTomador().getPessoa() != null
                && cte.getClienteTomador().getPessoa().getEndereco() != null
                && cte.getClienteTomador().getPessoa().getEndereco().getCidade() != null) {
            l.setCidade(cte.getClienteTomador().getPessoa().getEndereco().getCidade());
            l.setUf(l.getCidade().getUf());
        }
        // Without tax values, only the header fields above are filled in.
        if (imp != null) {
            l.setIncidenciaIcms(imp.getIncidenciaIcms());
            l.setIncidenciaPis(imp.getIncidenciaPis());
            l.setIncidenciaCofins(imp.getIncidenciaCofins());
            // The ICMS rate is converted with doubleValue, and a missing rate becomes 0.0.
            l.setAliquotaIcms(imp.getAliqIcms() != null ? imp.getAliqIcms().doubleValue() : 0.0);
            l.setValorIcms(nvl(imp.getVrIcms()));
            l.setValorIcmsTributado(nvl(imp.getVrIcmsTributado()));
            l.setValorIcmsIsento(nvl(imp.getVrIcmsIsento()));
            l.setValorIcmsOutros(nvl(imp.getVrIcmsOutros()));
            l.setVrNaoTribIcms(nvl(imp.getVrNaoTribIcms()));
            l.setAliquotaPis(nvl(imp.getAliqPis()));
            l.setAliquotaCofins(nvl(imp.getAliqCofins()));
            l.setVrBCPis(nvl(imp.getBaseCalcPis()));
            l.setVrBCCofins(nvl(imp.getBaseCalcCofins()));
            l.setValorPis(nvl(imp.getVrPis()));
            l.setValorCofins(nvl(imp.getVrCofins()));
            // The document total is used first. If it is null and the service value is 150, the
            // total is 150; if both are null, it is 0.
            l.setValorTotal(imp.getValorTotalDoc() != null ? imp.getValorTotalDoc() : nvl(imp.getVrPrestacao()));
        }
        List<LivroFiscal> livros = new ArrayList<>();
        livros.add(l);
        // The CT-e's previous entries are replaced by this new list.
        cte.setLivrosFiscais(livros);
        return livros;
    }

    private static double nvl(Double v) {
        return v != null ? v : 0.0;
    }
}
