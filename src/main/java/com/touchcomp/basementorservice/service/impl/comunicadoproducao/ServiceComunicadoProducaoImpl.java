/*
 * Handles production reports on top of the generic entity service. Saving fills in the
 * back-references and defaults of items and grade rows. A batch pass recomputes item cost totals
 * for a company and period. Item removal first unlinks the produced packages, then detaches the
 * items inside one transaction. Cost sums treat missing values as zero through the valor helper.
 */
package com.touchcomp.basementorservice.service.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

/**
 * Production reports: what was produced, entering stock.
 */
@Service
public class ServiceComunicadoProducaoImpl extends ServiceGenericEntityImpl<ComunicadoProducao, Long> {

    public ServiceComunicadoProducaoImpl() {
        super(ComunicadoProducao.class);
    }

    /**
     * Saves the report with its items; each grade row takes the report's date and company and its
     * item's stock centre when it has none.
     */
    @Override
    public ComunicadoProducao saveOrUpdate(ComunicadoProducao vo) {
        // Only a report without a registration date gets the current time; an existing date is
        // kept.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getItemComunicadoProducao() != null) {
            for (ItemComunicadoProducao item : vo.getItemComunicadoProducao()) {
                // Each item, and below it each grade row, gets a reference to its parent, so the
                // relation is set from both sides before saving.
                item.setComunicadoProducao(vo);
                if (item.getGradeItemComunicadoProducao() == null) {
                    continue;
                }
                for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                    g.setItemComunicadoProducao(item);
                    // Company and movement date always come from the report and overwrite whatever
                    // the grade row held.
                    g.setEmpresa(vo.getEmpresa());
                    g.setDataMovimentacao(vo.getDataEntradaSaida());
                    // The item's stock centre is only a default; a row that names its own centre
                    // keeps it.
                    if (g.getCentroEstoque() == null) {
                        g.setCentroEstoque(item.getCentroEstoque());
                    }
                }
            }
        }
        return super.saveOrUpdate(vo);
    }

    /**
     * Recomputes the cost totals of the company's report items dated in the period: other costs
     * are the sum of the item's other-cost rows, and the total adds raw material, in-process,
     * fixed, indirect and other costs.
     */
    public void reprocessarItemCompCusto(Date dataInicial, Date dataFinal, Empresa empresa) {
        // Selects items by their report's company and entry/exit date, both ends included.
        List<ItemComunicadoProducao> itens = CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ItemComunicadoProducao i where i.comunicadoProducao.empresa = :empresa"
                        + " and i.comunicadoProducao.dataEntradaSaida between :dataInicial and :dataFinal")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
        for (ItemComunicadoProducao item : itens) {
            double outros = 0.0;
            if (item.getItensOutrosCustos() != null) {
                for (ItemComProdOutrosCustos o : item.getItensOutrosCustos()) {
                    outros += valor(o.getValor());
                }
            }
            item.setValorOutrosCustos(outros);
            // For example, raw material 100.0, in process 20.0, fixed null, indirect 5.0 and
            // other-cost rows of 10.0 and 15.0 give other costs of 25.0 and a total of 150.0.
            item.setValorCustoTotal(valor(item.getValorCustoMatPrima()) + valor(item.getValorCustoEmProcesso())
                    + valor(item.getValorCustoFixo()) + valor(item.getValorCustoIndireto()) + outros);
        }
        try {
            // All recomputed items are written back in one collection save; a database error
            // becomes IllegalStateException.
            new CoreBaseDAO(ItemComunicadoProducao.class).saveOrUpdateCollection(itens);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private static double valor(Double valor) {
        return valor == null ? 0.0 : valor;
    }

    /**
     * Deletes the given items from the saved report; the produced packages they came from are
     * unlinked first, so they stay and can be reported again.
     */
    public ComunicadoProducao excluirItens(ComunicadoProducao vo, List<ItemComunicadoProducao> itens) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            // Reloads the report and each item in this session, so the caller's copies are used
            // only for their identifiers; an item no longer stored is skipped.
            ComunicadoProducao comunicado = s.get(ComunicadoProducao.class, vo.getIdentificador());
            for (ItemComunicadoProducao selecionado : itens) {
                ItemComunicadoProducao item = s.get(ItemComunicadoProducao.class, selecionado.getIdentificador());
                if (item == null) {
                    continue;
                }
                // The bulk update clears the package links first, so the packages stay and no
                // longer point to the removed item.
                s.createQuery("update ItemEmbalagemProducao e set e.itemComProducao = null where e.itemComProducao = :item")
                        .setParameter("item", item)
                        .executeUpdate();
                // The refresh brings the loaded item in line with the bulk update, which runs past
                // the session.
                s.refresh(item);
                // The item is only taken out of the report's collection here; the flush below
                // writes the change.
                comunicado.getItemComunicadoProducao().remove(item);
            }
            s.flush();
            return comunicado;
        });
    }
}
