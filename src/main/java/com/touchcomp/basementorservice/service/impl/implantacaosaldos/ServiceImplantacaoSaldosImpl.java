/*
 * Builds and saves opening-balance entries. criarItem turns a product into an item with one grade
 * row per active colour grade, each row built by the private criarGradeItem, which also attaches
 * the product's single lot when the product uses one. saveOrUpdate links every item and row back
 * to its parent, copies the entry's company and movement date onto the rows, saves new lots first
 * and recomputes each item's total before the generic save.
 */
package com.touchcomp.basementorservice.service.impl.implantacaosaldos;

import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Balance entries (implantação de saldos): the opening stock of products, one grade row per
 * grade/lot with its quantity and unit value.
 */
@Service
public class ServiceImplantacaoSaldosImpl extends ServiceGenericEntityImpl<ImplantacaoSaldos, Long> {

    /**
     * Picks the stock centre of a new item from the stock options, company, product and user, for
     * an entry movement.
     */
    @Autowired
    private HelperCentroEstoque helperCentroEstoque;

    /**
     * Saves lots typed into grade rows, and finds or creates the single lot of products that use
     * one.
     */
    @Autowired
    private ServiceLoteFabricacaoImpl serviceLoteFabricacao;

    public ServiceImplantacaoSaldosImpl() {
        super(ImplantacaoSaldos.class);
    }

    /**
     * A new grade row of the grade with these values; a product with a single lot gets that lot.
     */
    public GradeItemImpSaldo criarGradeItem(Long idGradeCor, double quantidade, double valorUnitario, double valorUltCustoUnit) {
        GradeCor gradeCor;
        try {
            // The lookup by primary key uses a new CoreBaseDAO on each call; a database error
            // becomes an unchecked IllegalStateException with the same message.
            gradeCor = (GradeCor) new CoreBaseDAO(GradeCor.class).findByPrimaryKey(idGradeCor);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        return criarGradeItem(gradeCor, quantidade, valorUnitario, valorUltCustoUnit);
    }

    /**
     * A new item of the product: its unit, the stock centre that the company's parameters give to
     * an entry of it, and a grade row for each active grade.
     */
    public ItemImplantaSaldo criarItem(Produto produto, Empresa empresa, Usuario usuario, OpcoesEstoque opcoesEstoque,
            double quantidade, double valorUnitario, double valorUltCustoUnit) {
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setProduto(produto);
        item.setUnidadeMedida(produto.getUnidadeMedida());
        item.setValorUnitario(valorUnitario);
        // The total starts at zero and grows by the given quantity for each grade row added, so
        // three active grades with quantity 5 give 15. A product without grades keeps 0 and an
        // empty row list.
        item.setQuantidadeTotal(0.0);
        item.setCentroEstoque(helperCentroEstoque.getCentroEstoque(opcoesEstoque, empresa, produto, usuario, EnumConstParamCenEstEntSai.ENTRADA));
        List<GradeItemImpSaldo> grades = new ArrayList<>();
        if (produto.getGradesProduto() != null) {
            for (ProdutoGrade pg : produto.getGradesProduto()) {
                if (pg.getGradesCores() == null) {
                    continue;
                }
                for (GradeCor gc : pg.getGradesCores()) {
                    // A grade whose active flag is null counts as active, the same as one flagged
                    // 1; any other value is skipped.
                    if (gc.getAtivo() == null || gc.getAtivo() == 1) {
                        GradeItemImpSaldo g = criarGradeItem(gc, quantidade, valorUnitario, valorUltCustoUnit);
                        g.setEmpresa(empresa);
                        g.setCentroEstoque(item.getCentroEstoque());
                        g.setItemImplantaSaldo(item);
                        grades.add(g);
                        item.setQuantidadeTotal(item.getQuantidadeTotal() + quantidade);
                    }
                }
            }
        }
        item.setGradeItem(grades);
        return item;
    }

    /**
     * Saves the entry with its items and the new lots they name; each grade row takes the entry's
     * date and company and its item's stock centre.
     */
    public ImplantacaoSaldos saveOrUpdate(ImplantacaoSaldos implantacao) {
        // Only an entry with no registration date gets the current time; an existing date is kept.
        if (implantacao.getDataCadastro() == null) {
            implantacao.setDataCadastro(new Date());
        }
        if (implantacao.getItemImplantaSaldo() != null) {
            for (ItemImplantaSaldo item : implantacao.getItemImplantaSaldo()) {
                // Back-references are set on every save, so items and rows built elsewhere still
                // point at this entry and item.
                item.setImplantacaoSaldos(implantacao);
                if (item.getGradeItem() == null) {
                    continue;
                }
                double total = 0;
                for (GradeItemImpSaldo g : item.getGradeItem()) {
                    g.setItemImplantaSaldo(item);
                    g.setEmpresa(implantacao.getEmpresa());
                    g.setDataMovimentacao(implantacao.getDataEntradaSaida());
                    // A row's own stock centre wins; only a row without one takes the item's.
                    if (g.getCentroEstoque() == null) {
                        g.setCentroEstoque(item.getCentroEstoque());
                    }
                    // a lot typed in the grade table is new until the entry is saved
                    if (g.getLoteFabricacao() != null && g.getLoteFabricacao().getIdentificador() == null) {
                        // The saved lot replaces the typed one, so the row refers to the lot as
                        // persisted before the entry itself is saved.
                        g.setLoteFabricacao(serviceLoteFabricacao.saveOrUpdate(g.getLoteFabricacao()));
                    }
                    total += g.getQuantidade() == null ? 0 : g.getQuantidade();
                }
                // The total is recomputed from the rows and overrides the one criarItem set: rows
                // of 2, null and 3 give 5. An item with no row list keeps its earlier total.
                item.setQuantidadeTotal(total);
            }
        }
        return super.saveOrUpdate(implantacao);
    }

    private GradeItemImpSaldo criarGradeItem(GradeCor gradeCor, double quantidade, double valorUnitario, double valorUltCustoUnit) {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        g.setValorUnitario(valorUnitario);
        g.setValorUltCustoUnit(valorUltCustoUnit);
        Produto produto = gradeCor.getProdutoGrade().getProduto();
        // Only a product whose single-lot flag is exactly 1 gets a lot here; null or any other
        // value leaves the row without one.
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            g.setLoteFabricacao(serviceLoteFabricacao.findOrCreateLoteUnico(produto));
        }
        return g;
    }
}
