package com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The requisitions of a production communiqué item: a new requisition, and the requisition items
 * that a formula item needs for the produced quantity, taken from the lot balances.
 */
@Component
public class CompRequisicaoComunicadoProducao {

    @Autowired
    private SCompItemRequisicaoImpl sCompItemRequisicao;

    @Autowired
    private ServiceNaturezaRequisicaoImpl serviceNaturezaRequisicao;

    /**
     * The given requisition, or a new one when null, dated on the date (now when null), of the
     * communiqué item and the company, with the given items added.
     */
    public Requisicao novaRequisicao(Requisicao r, ItemComunicadoProducao item, Date data, List<ItemRequisicao> itens, Empresa empresa) {
        if (r == null) {
            r = new Requisicao();
            r.setDataCadastro(new Date());
            r.setItensRequisicao(new ArrayList<>());
        }
        r.setDataRequisicao(data != null ? data : new Date());
        r.setEmpresa(empresa);
        r.setItemComunicadoProducao(item);
        for (ItemRequisicao ir : itens) {
            ir.setRequisicao(r);
            r.getItensRequisicao().add(ir);
        }
        return r;
    }

    /**
     * The requisition items of the formula item for the produced quantity: the formula quantity
     * times the quantity (plus the additional percentage). Each lot with balance in the stock
     * centre gives an item, in list order, until the quantity is covered; what is left stays on
     * the last item and is noted in aux as missing. When the PCP options say not to suggest lots,
     * a single item without lot takes the whole quantity.
     */
    public List<ItemRequisicao> getItemReqLinhaProdGrade(Double quantidade, Double quantidadeRef, ItemGradeFormulaProduto ig, Date data,
            OrdemServicoProdLinhaProd os, FaseProdutiva fase, SubdivisaoOSProdLinhaProd sub, OpcoesPCP opcoes, AuxGradesQtd aux,
            CacheSaldoProduto cacheSaldo) throws ExceptionService {
        Empresa empresa = os.getEmpresa();
        double qtd = getQuantidadeNecessaria(quantidade, quantidadeRef, ig);
        NaturezaRequisicao nat = getNatureza(ig, opcoes, empresa);
        CentroEstoque centro = null;
        if (fase != null) {
            List<CentroEstoque> centros = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(fase.getCelulaProdutiva());
            centro = centros.isEmpty() ? null : centros.get(0);
        }
        List<ItemRequisicao> ret = new ArrayList<>();
        boolean sugerirLote = opcoes == null || opcoes.getNaoSugerirLoteEvtLinhaProd() == null
                || opcoes.getNaoSugerirLoteEvtLinhaProd() != 1;
        if (sugerirLote && centro != null) {
            for (SaldoEstoqueGeral s : cacheSaldo.getSaldosLote(ig.getGradeCor(), centro, data, empresa)) {
                if (qtd <= 0) {
                    break;
                }
                if (s.getQuantidade() == null || s.getQuantidade() <= 0) {
                    continue;
                }
                double q = Math.min(s.getQuantidade(), qtd);
                ItemRequisicao ir = novoItem(data, ig, nat, sub, empresa, centro, q);
                ir.getGradeItemRequisicao().get(0).setLoteFabricacao(s.getLoteFabricacao());
                cacheSaldo.baixarSaldo(s, q);
                ret.add(ir);
                qtd -= q;
            }
        }
        if (ret.isEmpty()) {
            ret.add(novoItem(data, ig, nat, sub, empresa, centro, qtd));
        } else if (qtd > 0) {
            ItemRequisicao last = ret.get(ret.size() - 1);
            GradeItemRequisicao g = last.getGradeItemRequisicao().get(0);
            g.setQuantidade(g.getQuantidade() + qtd);
            last.setQuantidadeTotal(g.getQuantidade());
        }
        if (qtd > 0 && sugerirLote) {
            aux.addQtdFaltante(ig.getGradeCor(), qtd);
        }
        return ret;
    }

    private double getQuantidadeNecessaria(Double quantidade, Double quantidadeRef, ItemGradeFormulaProduto ig) {
        double qtd = (quantidade != null ? quantidade : 0.0) * (ig.getQuantidade() != null ? ig.getQuantidade() : 0.0);
        // A formula item given per reference quantity is taken on the reference quantity.
        if (ig.getQtdReferencia() != null && ig.getQtdReferencia() > 0 && quantidadeRef != null) {
            qtd = quantidadeRef * ig.getQtdReferencia();
        }
        if (ig.getPercAdicional() != null) {
            qtd = qtd * (1 + ig.getPercAdicional() / 100);
        }
        return qtd;
    }

    private NaturezaRequisicao getNatureza(ItemGradeFormulaProduto ig, OpcoesPCP opcoes, Empresa empresa) throws ExceptionService {
        if (ig.getNaturezaRequisicao() != null) {
            return ig.getNaturezaRequisicao();
        }
        if (opcoes != null && opcoes.getNaturezaRequisicao() != null) {
            return opcoes.getNaturezaRequisicao();
        }
        try {
            return serviceNaturezaRequisicao.getFirstOrThrow(ig.getGradeCor().getProdutoGrade().getProduto(), empresa);
        } catch (ExceptionParamCtbRequisicao ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    private ItemRequisicao novoItem(Date data, ItemGradeFormulaProduto ig, NaturezaRequisicao nat, SubdivisaoOSProdLinhaProd sub,
            Empresa empresa, CentroEstoque centro, double qtd) {
        ItemRequisicao ir = sCompItemRequisicao.getItemRequisicao(data, ig.getGradeCor(), nat, sub != null ? sub.getCentroCusto() : null,
                empresa, centro);
        ir.getGradeItemRequisicao().get(0).setQuantidade(qtd);
        ir.setQuantidadeTotal(qtd);
        return ir;
    }
}
