package com.touchcomp.basementorservice.components.acuracidadeestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContagemProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemContagemProdutos;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
            CentroEstoque centroEstoque, Empresa empresa, Date data) {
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
     * Adds the quantities of the product count to the counted quantity of the accuracy items of the
     * same grade (and lot, when the count gives one); with filtrarLocalizacao, only the products
     * kept in that location count. Nothing is added when an item of the count has no accuracy item
     * to go to: the exception lists them.
     */
    public void vincularContagemProdutos(ContagemProdutos contagem, CentroEstoque centroEstoque, List<ItemApuracidadeEstoque> itens,
            OpcoesEstoque opcoesEstoque, Short filtrarLocalizacao, Localizacao localizacao) throws ExceptionInvalidData {
        Map<ItemContagemProdutos, ItemApuracidadeEstoque> destino = new LinkedHashMap<>();
        StringBuilder naoEncontrados = new StringBuilder();
        List<ItemContagemProdutos> itensContagem = contagem.getItens() != null ? contagem.getItens() : new ArrayList<>();
        for (ItemContagemProdutos ic : itensContagem) {
            Produto produto = ic.getGradeCor().getProdutoGrade().getProduto();
            if (filtrarLocalizacao != null && filtrarLocalizacao == 1 && !Objects.equals(produto.getLocalizacao(), localizacao)) {
                continue;
            }
            ItemApuracidadeEstoque found = itens.stream()
                    .filter(i -> Objects.equals(i.getGradeCor(), ic.getGradeCor())
                    && (ic.getLoteFabricacao() == null || Objects.equals(i.getLoteFabricacao(), ic.getLoteFabricacao())))
                    .findFirst().orElse(null);
            if (found == null) {
                naoEncontrados.append(produto.getIdentificador()).append(" - ").append(produto.getNome())
                        .append(ic.getLoteFabricacao() != null ? " Lote: " + ic.getLoteFabricacao().getLoteFabricacao() : "").append("\n");
            } else {
                destino.put(ic, found);
            }
        }
        if (naoEncontrados.length() > 0) {
            throw new ExceptionInvalidData("Contagem " + contagem.getIdentificador() + ": os produtos abaixo não estão entre os itens da acuracidade"
                    + (centroEstoque != null ? " do centro de estoque " + centroEstoque : "") + ":\n" + naoEncontrados);
        }
        for (Map.Entry<ItemContagemProdutos, ItemApuracidadeEstoque> e : destino.entrySet()) {
            ItemApuracidadeEstoque item = e.getValue();
            double anterior = item.getQuantidadeFinal() != null ? item.getQuantidadeFinal() : 0.0;
            item.setQuantidadeFinal(anterior + (e.getKey().getQuantidade() != null ? e.getKey().getQuantidade() : 0.0));
        }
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
