/*
 * Rewrites the cost value on the grades of own notes generated by sales returns. It loads the
 * company's returns whose generated note falls in the date range, and gives each grade line the
 * cost of the matching returned grade from the note of origin. All changed grades are saved
 * together at the end.
 */
package com.touchcomp.basementorservice.service.impl.devolucaovendas;

import com.touchcomp.basementor.constants.enums.analisecustoprod.EnumAnaCustoTipoProcDevolucoes;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasItens;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

/**
 * The cost value of the stock that the sales returns brought back.
 */
@Service
public class ServiceProcCustoDevolucaoVendasImpl {

    /**
     * The grades of the own return notes of the company issued in the period take the cost value
     * that the returned grade of the same colour/size had when it moved in the note of origin.
     */
    public void reprocessarValorCustoNotasDevolucao(Date dataInicial, Date dataFinal, Empresa empresa,
            EnumAnaCustoTipoProcDevolucoes tipo) throws ExceptionBase {
        // Only the "update cost value on movement date" type does any work. Every other type
        // returns without reading or writing anything.
        if (tipo != EnumAnaCustoTipoProcDevolucoes.ATUALIZAR_VALOR_CUSTO_DATA_MOVIMENTO) {
            return;
        }
        // between includes both ends, so notes issued exactly on the initial or final date are
        // part of the run.
        List<DevolucaoVendas> devolucoes = CoreBdUtil.getInstance().getSession()
                .createQuery("select d from DevolucaoVendas d inner join d.notaPropriaGerada n where n.empresa = :empresa"
                        + " and n.dataEmissaoNota between :dataInicial and :dataFinal")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
        // Grades with no matching origin keep their current cost and are left out of this list, so
        // they are never rewritten.
        List<GradeItemNotaFiscalPropria> alteradas = new ArrayList<>();
        for (DevolucaoVendas d : devolucoes) {
            for (ItemNotaFiscalPropria item : d.getNotaPropriaGerada().getItensNotaPropria()) {
                for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                    Double custo = getValorCustoOrigem(d, g);
                    if (custo != null) {
                        g.setValorCusto(custo);
                        alteradas.add(g);
                    }
                }
            }
        }
        // The collection is saved in a single call, even when it is empty. A database failure is
        // rethrown as ExceptionBase with its cause.
        try {
            new CoreBaseDAO(GradeItemNotaFiscalPropria.class).saveOrUpdateCollection(alteradas);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionBase(ex.getMessage(), ex);
        }
    }

    /**
     * Walks the return's items in order and returns the cost of the first grade whose colour/size
     * matches. Within each item, the own-note grade is checked before the third-party grade. For
     * example, if item 1 has a third-party grade of colour X at cost 8 and item 2 has an own grade
     * of colour X at cost 10, the result is 8. Objects.equals also treats two null colours as a
     * match. Null is returned when nothing matches.
     */
    private Double getValorCustoOrigem(DevolucaoVendas d, GradeItemNotaFiscalPropria g) {
        for (DevolucaoVendasItens i : d.getDevolucaoItens()) {
            if (i.getGradeItemNotaPropria() != null && Objects.equals(i.getGradeItemNotaPropria().getGradeCor(), g.getGradeCor())) {
                return i.getGradeItemNotaPropria().getValorCusto();
            }
            if (i.getGradeItemNotaTerceiros() != null && Objects.equals(i.getGradeItemNotaTerceiros().getGradeCor(), g.getGradeCor())) {
                return i.getGradeItemNotaTerceiros().getValorCusto();
            }
        }
        return null;
    }
}
