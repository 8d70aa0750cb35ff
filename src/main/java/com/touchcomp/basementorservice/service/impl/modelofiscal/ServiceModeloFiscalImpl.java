package com.touchcomp.basementorservice.service.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.sql.Timestamp;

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
}
