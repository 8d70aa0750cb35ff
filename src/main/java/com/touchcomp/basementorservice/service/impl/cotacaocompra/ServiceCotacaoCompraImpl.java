/*
 * Prepares purchase quotations for saving and lists them by company. beforeSave sets the back
 * references across the quotation's object graph. get builds its HQL from the filters given and
 * binds only the parameters whose clauses it added.
 */
package com.touchcomp.basementorservice.service.impl.cotacaocompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoCompraImpl extends ServiceGenericEntityImpl<CotacaoCompra, Long> {

    /**
     * Binds the generic base to CotacaoCompra.
     */
    public ServiceCotacaoCompraImpl() {
        super(CotacaoCompra.class);
    }

    /**
     * Links the items, their supplier offers and the logs back to the quotation, so that saving
     * the quotation saves the whole graph.
     */
    public CotacaoCompra beforeSave(CotacaoCompra vo) {
        // Null collections are skipped. Each item is pointed at the quotation and each supplier
        // offer at its item, so the children hold the parent references their relationships read.
        if (vo.getItensCotacaoCompra() != null) {
            for (ItemCotacaoCompra item : vo.getItensCotacaoCompra()) {
                item.setCotacaoCompra(vo);
                if (item.getFornecedoresItemCotacaoCompra() != null) {
                    for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                        f.setItemCotacaoCompra(item);
                    }
                }
            }
        }
        if (vo.getLogsCotacaoCompra() != null) {
            for (LogCotacaoCompra log : vo.getLogsCotacaoCompra()) {
                log.setCotacaoCompra(vo);
            }
        }
        return vo;
    }

    /**
     * The company's quotations in the situation given (any when null), by quotation date; with
     * filtrarDatas SIM only those dated between dataInicial and dataFinal.
     */
    public List<CotacaoCompra> get(EnumConstantsMentorSimNao filtrarDatas, Date dataInicial, Date dataFinal,
            SituacaoCotacaoCompra situacao, Empresa empresa) {
        // Only SIM turns on the date filter; NAO or null lists quotations of every date.
        boolean porData = filtrarDatas == EnumConstantsMentorSimNao.SIM;
        // The where clause grows with each filter. Ordering by quotation date and then
        // identificador keeps quotations of the same date in a fixed order.
        Query query = CoreBdUtil.getInstance().getSession()
                .createQuery("from CotacaoCompra c where c.empresa = :empresa"
                        + (situacao != null ? " and c.situacaoCotacaoCompra = :situacao" : "")
                        + (porData ? " and c.dataCotacaoCompra between :dataInicial and :dataFinal" : "")
                        + " order by c.dataCotacaoCompra, c.identificador")
                .setParameter("empresa", empresa);
        // A parameter is bound only when its clause is in the query, since Hibernate refuses to
        // bind a name the query does not contain.
        if (situacao != null) {
            query.setParameter("situacao", situacao);
        }
        if (porData) {
            // between includes both ends, and the dates are compared as given, time included.
            query.setParameter("dataInicial", dataInicial);
            query.setParameter("dataFinal", dataFinal);
        }
        return query.list();
    }
}
