/*
 * Validates a requisition, or a single item, and keeps the outcome in ultimo. Each call to isValid
 * or validItemRequisicao replaces that result, so hasErrors() and toString() report only on the
 * latest check and must be read before the next one. Both entry points hand each item to
 * validarItem, which may call validarSaldo for each grade row to compare the quantity asked with
 * the lot's stock.
 */
package com.touchcomp.basementorvalidator.entities.impl.requisicao;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import java.util.Date;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Rules of a requisition (a stock exit): its date and items, each with product, stock centre,
 * nature, cost centre and grade rows with a lot and a quantity; when quantities are validated, no
 * grade row may take more than the lot's stock in the centre at the date. The errors of the last
 * check are read with hasErrors()/toString().
 */
public class ValidRequisicao {

    /**
     * Only TRUE keeps the stock checks on; null or FALSE turns them off, because validarItem tests
     * Boolean.TRUE.equals.
     */
    private Boolean validarQuantidade = Boolean.TRUE;
    /**
     * Starts as an empty result with no target, so hasErrors() and toString() can be called before
     * any check without meeting a null field.
     */
    private ValidResult<Object> ultimo = new ValidResult<>(null);

    public void setValidarQuantidade(Boolean validarQuantidade) {
        this.validarQuantidade = validarQuantidade;
    }

    /**
     * With no items the check stops after the list message, so an empty requisition reports only
     * the missing date, if any, and that message. Stock is looked up at the requisition date; when
     * that date is null, validarItem falls back to each grade row's own date.
     */
    public void isValid(Requisicao vo) {
        ultimo = new ValidResult<>(vo);
        if (vo.getDataRequisicao() == null) {
            ultimo.getErrors().add("Informe a data da requisição.");
        }
        if (vo.getItensRequisicao() == null || vo.getItensRequisicao().isEmpty()) {
            ultimo.getErrors().add("Informe ao menos um item.");
            return;
        }
        for (ItemRequisicao item : vo.getItensRequisicao()) {
            validarItem(item, vo.getDataRequisicao());
        }
    }

    /**
     * Checks one item on its own. Passing null as the date makes each grade row's movement date
     * the date of the stock lookup, or today when that is null too.
     */
    public void validItemRequisicao(ItemRequisicao item) {
        ultimo = new ValidResult<>(item);
        validarItem(item, null);
    }

    public boolean hasErrors() {
        return ultimo.hasErrors();
    }

    /**
     * Appends to the current ultimo without resetting it, so the messages of all items of one
     * requisition gather in one result. A missing stock centre, nature or cost centre each adds a
     * message, but the grade rows are still checked.
     */
    private void validarItem(ItemRequisicao item, Date data) {
        if (item.getProduto() == null) {
            ultimo.getErrors().add("Informe o produto de todos os itens.");
            // Without a product, the product text used in every later message can't be built, so
            // the item gives this one message only.
            return;
        }
        // Example: product 15 named Parafuso gives " (produto 15 - Parafuso)".
        String produto = " (produto " + item.getProduto().getIdentificador() + " - " + item.getProduto().getNome() + ")";
        if (item.getCentroEstoque() == null) {
            ultimo.getErrors().add("Informe o centro de estoque" + produto + ".");
        }
        if (item.getNaturezaRequisicao() == null) {
            ultimo.getErrors().add("Informe a natureza da requisição" + produto + ".");
        }
        if (item.getCentroCusto() == null) {
            ultimo.getErrors().add("Informe o centro de custo" + produto + ".");
        }
        // Without grade rows there is nothing to total or look up, so the item ends here.
        if (item.getGradeItemRequisicao() == null || item.getGradeItemRequisicao().isEmpty()) {
            ultimo.getErrors().add("Informe ao menos uma grade" + produto + ".");
            return;
        }
        // Sum of all row quantities, with a null quantity taken as 0. Rows with 2 and null give 2
        // and pass the total test; all-null or all-zero rows give 0 and fail it.
        double total = 0;
        for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
            double qtd = g.getQuantidade() == null ? 0 : g.getQuantidade();
            total += qtd;
            if (g.getLoteFabricacao() == null) {
                ultimo.getErrors().add("Informe o lote de fabricação de todas as grades" + produto + ".");
            } else if (qtd > 0 && Boolean.TRUE.equals(validarQuantidade)) {
                validarSaldo(g, item, data != null ? data : g.getDataMovimentacao(), qtd, produto);
            }
        }
        if (total <= 0) {
            ultimo.getErrors().add("A quantidade deve ser maior que zero" + produto + ".");
        }
    }

    /**
     * A failed lookup becomes a message instead of an exception, so the validation still ends with
     * a result.
     */
    private void validarSaldo(GradeItemRequisicao g, ItemRequisicao item, Date data, double qtd, String produto) {
        try {
            // Balance of the lot in the item's centre at the given date, counting quantities only;
            // a null date means today.
            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(item.getProduto(), g.getGradeCor(),
                    data == null ? new Date() : data, g.getLoteFabricacao(), item.getCentroEstoque(), g.getEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 0,
                    item.getCentroEstoque() != null ? item.getCentroEstoque().getTipoEstProprioTerceiros() : null, null);
            // a saved row is already counted in the balance
            double disponivel = saldo.getQuantidade() + (g.getIdentificador() != null ? qtd : 0);
            // Example: a saved row of 5 against a balance of 3 gives 8 available and passes; an
            // unsaved row of 5 against 3 fails and reports saldo 3.0, requisitado 5.0.
            if (qtd > disponivel) {
                ultimo.getErrors().add("Saldo insuficiente no lote " + g.getLoteFabricacao().getLoteFabricacao() + produto
                        + ": saldo " + disponivel + ", requisitado " + qtd + ".");
            }
        } catch (ExceptionService ex) {
            ultimo.getErrors().add("Erro ao pesquisar o saldo" + produto + ": " + ex.getMessage());
        }
    }

    /**
     * Joins the messages of the latest check; before any check it reads the empty initial result.
     */
    @Override
    public String toString() {
        return ultimo.getErrors().asString();
    }
}
