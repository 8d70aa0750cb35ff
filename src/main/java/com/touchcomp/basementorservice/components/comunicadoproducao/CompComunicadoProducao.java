/*
 * Turns the produced lines of a line-production SubOS into a production communiqué. Each
 * TempOSLinhaProducao becomes one item carrying a single grade, and lines of production type
 * PRODUCAO that have a formula can also get a requisition of their formula items. One AuxGradesQtd
 * and one CacheSaldoProduto are shared by all requisitions of a call, and the shortage check on
 * them runs only after every line is processed. Quantity totals and the communiqué are written
 * back onto the TempOSLinhaResultado passed in.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao;

import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao.CompRequisicaoComunicadoProducao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds the production communiqué of a line production SubOS from the lines reported as
 * produced: an item with one grade for each line.
 */
@Component
public class CompComunicadoProducao {

    @Autowired
    private CompRequisicaoComunicadoProducao compRequisicao;

    /**
     * Fills temp's communiqué (a new one when it has none; an existing one has its items
     * replaced) dated on the date. With gerarRequisicao, each production item also gets a
     * requisition of its formula items; quantities the stock does not cover are refused.
     */
    public ComunicadoProducao gerarComunicadoProducaoLinhaProducao(TempOSLinhaResultado temp, FaseProdutiva fase, Date data,
            boolean gerarRequisicao, Empresa empresa) throws ExceptionBase {
        SubdivisaoOSProdLinhaProd sub = temp.getSubOS();
        ComunicadoProducao c = temp.getComProducaoGerado();
        // Only a new communiqué gets a registration date; a reused one keeps its own.
        if (c == null) {
            c = new ComunicadoProducao();
            c.setDataCadastro(new Date());
        }
        if (c.getItemComunicadoProducao() == null) {
            c.setItemComunicadoProducao(new ArrayList<>());
        }
        c.setEmpresa(empresa);
        c.setDataEntradaSaida(data);
        c.setDataFinal(data);
        // The SPED production type comes from the SubOS's service order; without one, the
        // communiqué keeps whatever type it already had.
        if (sub != null && sub.getOrdemServicoProdLinhaProd() != null) {
            c.setTipoProducaoSped(sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped());
        }
        // Items from an earlier run are dropped, so a repeated call rebuilds the list instead of
        // appending duplicates.
        c.getItemComunicadoProducao().clear();
        // Both are created once per call and passed to every requisition, so all lines work on the
        // same instances, which the shortage check at the end then reads.
        AuxGradesQtd aux = new AuxGradesQtd();
        CacheSaldoProduto cache = new CacheSaldoProduto();
        double totalReal = 0;
        double totalRef = 0;
        for (TempOSLinhaProducao t : temp.getProducao()) {
            ItemComunicadoProducao item = novoItem(c, t, sub, data, empresa);
            // A requisition is built only when requested, when the line has a formula grade and
            // when its production type's tipo equals PRODUCAO; every other line gets an item with
            // no requisitions.
            if (gerarRequisicao && t.getGradeFormula() != null && t.getTipoProducao() != null
                    && t.getTipoProducao().getTipo() != null
                    && t.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.PRODUCAO.getValue()) {
                gerarRequisicao(item, t, sub, fase, data, empresa, aux, cache);
            }
            c.getItemComunicadoProducao().add(item);
            // Null quantities add zero: lines of 10, null and 5 give a total of 15.
            totalReal += t.getQuantidadeReal() != null ? t.getQuantidadeReal() : 0;
            totalRef += t.getQuantidadeReferencia() != null ? t.getQuantidadeReferencia() : 0;
        }
        temp.setQuantidadeTotalReal(totalReal);
        temp.setQuantidadeTotalRef(totalRef);
        // The totals and the communiqué are stored on temp before the shortage check runs.
        temp.setComProducaoGerado(c);
        aux.analisarQtdFaltantes();
        return c;
    }

    private ItemComunicadoProducao novoItem(ComunicadoProducao c, TempOSLinhaProducao t, SubdivisaoOSProdLinhaProd sub, Date data,
            Empresa empresa) {
        // The line's gradeCor must be set, since the product is read through it.
        Produto produto = t.getGradeCor().getProdutoGrade().getProduto();
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(c);
        item.setProduto(produto);
        item.setUnidadeMedida(produto.getUnidadeMedida());
        item.setTipoProducao(t.getTipoProducao());
        item.setTiposDefeitos(t.getTiposDefeitos());
        item.setCentroEstoque(t.getCentroEstoque());
        // Without a SubOS, the item has no cost center.
        item.setCentroCusto(sub != null ? sub.getCentroCusto() : null);
        item.setGradeFormulaProduto(t.getGradeFormula());
        item.setQuantidadeTotal(t.getQuantidadeReal());
        item.setQuantidadeTotalRef(t.getQuantidadeReferencia());
        item.setPercentualCustoDesmanche(t.getPercentualCustoDesmanche());
        item.setFichasTecnicas(t.getEspecificacoes());
        item.setRequisicoes(new ArrayList<>());
        // A single grade that repeats the line's quantities, stock center and date, and also holds
        // the lot, which only the grade carries.
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
        g.setItemComunicadoProducao(item);
        g.setGradeCor(t.getGradeCor());
        g.setLoteFabricacao(t.getLoteFabricacao());
        g.setCentroEstoque(t.getCentroEstoque());
        g.setEmpresa(empresa);
        g.setDataMovimentacao(data);
        g.setQuantidade(t.getQuantidadeReal());
        g.setQuantidadeReferencia(t.getQuantidadeReferencia());
        List<GradeItemComunicadoProducao> grades = new ArrayList<>();
        grades.add(g);
        item.setGradeItemComunicadoProducao(grades);
        return item;
    }

    /**
     * Collects requisition items for each formula item from the line's real and reference
     * quantities. The SubOS must not be null here, since its service order is read.
     */
    private void gerarRequisicao(ItemComunicadoProducao item, TempOSLinhaProducao t, SubdivisaoOSProdLinhaProd sub, FaseProdutiva fase,
            Date data, Empresa empresa, AuxGradesQtd aux, CacheSaldoProduto cache) throws ExceptionBase {
        List<ItemRequisicao> itens = new ArrayList<>();
        try {
            for (ItemGradeFormulaProduto ig : t.getGradeFormula().getItemGradeFormulaProduto()) {
                // Formula items marked not to be requisitioned automatically are left out.
                if (ig.getNaoRequisitarAutomatico() != null && ig.getNaoRequisitarAutomatico() == 1) {
                    continue;
                }
                itens.addAll(compRequisicao.getItemReqLinhaProdGrade(t.getQuantidadeReal(), t.getQuantidadeReferencia(), ig, data,
                        sub.getOrdemServicoProdLinhaProd(), fase, sub, null, aux, cache));
            }
        } catch (ExceptionService ex) {
            // Wrapped so the caller only deals with ExceptionBase, keeping the service's message.
            throw new ExceptionBase(ex.getMessage(), ex);
        }
        // No requisition is added when every formula item was skipped or none of them produced
        // items.
        if (!itens.isEmpty()) {
            item.getRequisicoes().add(compRequisicao.novaRequisicao(null, item, data, itens, empresa));
        }
    }
}
