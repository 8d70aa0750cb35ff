package com.touchcomp.basementorservice.service.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.sql.Timestamp;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloFiscalImpl extends ServiceGenericEntityImpl<ModeloFiscal, Long> {

    public ServiceModeloFiscalImpl() {
        super(ModeloFiscal.class);
    }

    /**
     * Whether an active fiscal model uses this ICMS model.
     */
    public boolean existeModeloFiscalAtivoComModFiscalICMS(ModeloFiscalIcms modeloFiscalIcms) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select count(m) from ModeloFiscal m where m.modeloFiscalIcms = :icms and m.ativo = :sim");
        q.setParameter("icms", modeloFiscalIcms);
        q.setParameter("sim", (short) 1);
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    /**
     * Stamps the current time on every product link of the fiscal model, so that they count as
     * changed.
     */
    public void forcarDataAtualizacaoProdutos(ModeloFiscal modeloFiscal) {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update ProdutoModeloFaturamento p set p.dataAtualizacao = :data"
                            + " where p.modeloFiscalProduto.identificador in"
                            + " (select m.modeloFiscalProduto.identificador from ModeloFiscal m where m.identificador = :idModelo)")
                    .setParameter("data", new Timestamp(System.currentTimeMillis()))
                    .setParameter("idModelo", modeloFiscal.getIdentificador())
                    .executeUpdate());
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The fiscal model valid for the product under the operation nature for a person of the
     * category, state, CNPJ/CPF, state taxpayer and Suframa flags given, in the company: the
     * current one when it is valid, else the first valid one by description, else null.
     */
    public ModeloFiscal getModeloCondValida(Produto produto, CategoriaPessoa categoria, UnidadeFederativa uf, NaturezaOperacao natureza,
            String cnpjCpf, Short contribuinte, Short suframa, Empresa empresa, ModeloFiscal atual) {
        HelperModeloFiscal helper = new HelperModeloFiscal();
        if (helper.isModeloValido(atual, produto, natureza, categoria, uf, empresa, contribuinte, cnpjCpf, suframa)) {
            return atual;
        }
        List<ModeloFiscal> ativos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscal m where m.ativo = 1 order by m.descricao").list();
        for (ModeloFiscal m : ativos) {
            if (helper.isModeloValido(m, produto, natureza, categoria, uf, empresa, contribuinte, cnpjCpf, suframa)) {
                return m;
            }
        }
        return null;
    }
}
