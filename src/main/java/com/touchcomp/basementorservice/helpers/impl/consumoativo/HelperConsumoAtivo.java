package com.touchcomp.basementorservice.helpers.impl.consumoativo;

import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;

import java.util.Date;
import java.util.Objects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Saves the consumption of an asset.
 */
@Component
public class HelperConsumoAtivo {

    @Autowired
    private SCompItemRequisicaoImpl sCompItemRequisicao;

    /**
     * Saves the consumption with its items; the items' requisition is booked with the accounting
     * parametrization of requisitions, so one must be registered.
     */
    public ConsumoAtivo onSave(ConsumoAtivo consumo) throws ExceptionParamCtbRequisicao, ExceptionService {
        Number params = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from ParametrizacaoCtbRequisicao p")
                .uniqueResult();
        if (params.longValue() == 0) {
            throw new ExceptionParamCtbRequisicao("Cadastre a parametrização contábil de requisições.");
        }
        gerarRequisicao(consumo);
        try {
            return (ConsumoAtivo) new CoreBaseDAO(ConsumoAtivo.class).saveOrUpdate(consumo);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The requisition that takes the internal items out of their stock centres, on the movement
     * date, into their cost centres; the consumption's own requisition is reused with its items
     * replaced, and a new one is made only when an item is internal.
     */
    private void gerarRequisicao(ConsumoAtivo consumo) {
        Requisicao r = consumo.getRequisicao() != null ? consumo.getRequisicao() : new Requisicao();
        r.getItensRequisicao().clear();
        for (ItemConsumoAtivo item : consumo.getItemConsumoAtivo()) {
            if (!Objects.equals(item.getMovInterno(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
                continue;
            }
            ItemRequisicao ir = new ItemRequisicao();
            ir.setRequisicao(r);
            ir.setProduto(item.getProduto());
            ir.setNaturezaRequisicao(item.getNaturezaRequisicao());
            ir.setCentroCusto(item.getCentroCusto());
            ir.setCentroEstoque(item.getCentroEstoque());
            ir.setQuantidadeTotal(item.getQuantidadeTotal());
            for (GradeItemConsumoAtivo g : item.getGradeItemConsumoAtivo()) {
                // the grade's lot, else the product's single lot
                GradeItemRequisicao gr = sCompItemRequisicao.createGradeItemRequisicao(consumo.getDataMovimentacao(), g.getGradeCor(),
                        item.getCentroEstoque(), consumo.getEmpresa());
                if (g.getLoteFabricacao() != null) {
                    gr.setLoteFabricacao(g.getLoteFabricacao());
                }
                gr.setItemRequisicao(ir);
                gr.setQuantidade(g.getQuantidade());
                ir.getGradeItemRequisicao().add(gr);
            }
            r.getItensRequisicao().add(ir);
        }
        if (r.getDataCadastro() == null) {
            r.setDataCadastro(new Date());
        }
        r.setEmpresa(consumo.getEmpresa());
        r.setDataRequisicao(consumo.getDataMovimentacao());
        consumo.setRequisicao(r.getItensRequisicao().isEmpty() && r.getIdentificador() == null ? null : r);
    }
}
