package com.touchcomp.basementorservice.components.acuracidadeestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import java.util.Date;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Items of a stock accuracy count: the balance and average cost that the system holds for the
 * grade and lot in the stock centre, against the counted quantity.
 */
@Component
public class CompAcuracidadeEstoque {

    @Autowired
    private ServiceNaturezaRequisicaoImpl serviceNaturezaRequisicao;

    @Autowired
    private ServiceLoteFabricacaoImpl serviceLoteFabricacao;

    /**
     * A new item counting quantidade of the grade; a product with a single lot takes that lot when
     * none is given. Its balance and cost are those at the date.
     */
    public ItemApuracidadeEstoque newItemApuracidadeEstoque(GradeCor gradeCor, Double quantidade, LoteFabricacao lote,
            CentroEstoque centroEstoque, Empresa empresa, Date data) throws ExceptionService {
        Produto produto = gradeCor.getProdutoGrade().getProduto();
        if (lote == null && produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            lote = serviceLoteFabricacao.findOrCreateLoteUnico(produto);
        }
        ItemApuracidadeEstoque item = new ItemApuracidadeEstoque();
        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(lote);
        item.setQuantidadeFinal(quantidade);
        item.setNaturezaRequisicao(serviceNaturezaRequisicao.getFirst(produto, empresa.getGrupoEmpresa()));
        putQuantidadePrecoItemAcuracidade(item, gradeCor, empresa, lote, centroEstoque, data);
        return item;
    }

    /**
     * Puts on the item the balance (initial quantity) and the average cost of the grade and lot in
     * the stock centre at the date.
     */
    public void putQuantidadePrecoItemAcuracidade(ItemApuracidadeEstoque item, GradeCor gradeCor, Empresa empresa, LoteFabricacao lote,
            CentroEstoque centroEstoque, Date data) {
        SaldoEstoqueGeral saldo;
        try {
            saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(gradeCor.getProdutoGrade().getProduto(), gradeCor,
                    data, lote, centroEstoque, empresa,
                    lote != null ? EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO : EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : null, null);
        } catch (ExceptionService ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        item.setQuantidadeInicial(saldo.getQuantidade());
        item.setPrecoMedioInicial(saldo.getValorMedio());
        item.setPrecoMedioFinal(saldo.getValorMedio());
    }
}
