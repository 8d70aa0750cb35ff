/*
 * Answers stock-balance queries by turning the callers' entity and enum arguments into the id
 * ranges and constant types that SaldoEstoqueUtilities expects. The list methods all funnel into
 * the private find. find maps the balance and quantity enums by constant name and rethrows the
 * utility's checked ExceptionService as an unchecked IllegalStateException. The parameterized
 * variant then filters the returned rows in memory by product attributes and pages them.
 * findSaldoProdutoBasico calls a separate utility method for a single product.
 */
package com.touchcomp.basementorservice.service.impl.saldoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.springframework.stereotype.Service;

/**
 * Stock balances, computed by SaldoEstoqueUtilities from the stock movements.
 */
@Service
public class ServiceSaldoEstoqueImpl implements ServiceSaldoEstoque {

    /**
     * Each entity bound is reduced to its identificador, and a null entity becomes a null bound.
     * The lot and the stock-centre range are passed on alongside the product, grade and company
     * ranges.
     */
    @Override
    public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal, GradeCor gradeInicial,
            GradeCor gradeFinal, Date data, Empresa empresaInicial, Empresa empresaFinal, LoteFabricacao lote, CentroEstoque centroInicial,
            CentroEstoque centroFinal, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc,
            Pessoa pessoa, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento) {
        return find(id(produtoInicial), id(produtoFinal), gradeInicial == null ? null : gradeInicial.getIdentificador(),
                gradeFinal == null ? null : gradeFinal.getIdentificador(), data,
                lote == null ? null : lote.getIdentificador(), centroInicial == null ? null : centroInicial.getIdentificador(),
                centroFinal == null ? null : centroFinal.getIdentificador(), empresaInicial == null ? null : empresaInicial.getIdentificador(),
                empresaFinal == null ? null : empresaFinal.getIdentificador(), tipoSaldo, tipoQtde, disponibilidade, tipoPropTerc);
    }

    /**
     * The balances of the products, grades and companies within the ranges.
     */
    public List<SaldoEstoqueGeral> findSaldoIdGradeCorLista(Long idProdutoInicial, Long idProdutoFinal, Long idGradeInicial, Long idGradeFinal,
            Date data, Long idEmpresaInicial, Long idEmpresaFinal, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento, EnumConstCentroEstDisponibilidade disponibilidade,
            EnumConstCentroEstTipoPropTerc tipoPropTerc, Pessoa pessoa) {
        // No lot and no stock-centre bounds are given; they reach find as null.
        return find(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, null, null, null, idEmpresaInicial, idEmpresaFinal,
                tipoSaldo, tipoQtde, disponibilidade, tipoPropTerc);
    }

    /**
     * The balances of the products within the range in the companies within the range.
     */
    public List<SaldoEstoqueGeral> findSaldoProdutoLista(Long idProdutoInicial, Long idProdutoFinal, long idEmpresaInicial, long idEmpresaFinal,
            Date data, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc, Pessoa pessoa) {
        // The company ids are primitive long, so they are boxed and reach find as non-null bounds;
        // the grade, lot and centre bounds are null.
        return find(idProdutoInicial, idProdutoFinal, null, null, data, null, null, null, idEmpresaInicial, idEmpresaFinal,
                tipoSaldo, tipoQtde, disponibilidade, tipoPropTerc);
    }

    /**
     * The balances within the ranges (a null bound leaves that side open), kept only for the
     * products whose species, subspecies, location and maker fall within their ranges; from the
     * row primeiro on, at most maxResultados rows (all when null).
     */
    public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteParamAdicLista(Date data, Long idProdutoInicial, Long idProdutoFinal,
            Long idCentroInicial, Long idCentroFinal, Long idGradeInicial, Long idGradeFinal, Long idEmpresaInicial, Long idEmpresaFinal,
            Long idLote, Long idEspecieInicial, Long idEspecieFinal, Long idSubEspecieInicial, Long idSubEspecieFinal,
            Long idLocalizacaoInicial, Long idLocalizacaoFinal, Long idFabricanteInicial, Long idFabricanteFinal,
            EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc, Pessoa pessoa,
            int primeiro, Integer maxResultados) {
        // Filtering and paging run in memory over the whole list that find returns, since find's
        // arguments do not depend on primeiro or maxResultados.
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        // Counts only the rows that pass the product filters, so primeiro skips filtered rows, not
        // raw ones.
        int linha = 0;
        for (SaldoEstoqueGeral s : find(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, idLote, idCentroInicial,
                idCentroFinal, idEmpresaInicial, idEmpresaFinal, tipoSaldo, tipoQtde, disponibilidade, tipoPropTerc)) {
            Produto p = s.getProduto();
            // A row without a product is always dropped, even when no attribute range is given.
            if (p == null || !dentro(p.getEspecie() == null ? null : p.getEspecie().getIdentificador(), idEspecieInicial, idEspecieFinal)
                    || !dentro(p.getSubEspecie() == null ? null : p.getSubEspecie().getIdentificador(), idSubEspecieInicial, idSubEspecieFinal)
                    || !dentro(p.getLocalizacao() == null ? null : p.getLocalizacao().getIdentificador(), idLocalizacaoInicial, idLocalizacaoFinal)
                    || !dentro(p.getFabricante() == null ? null : p.getFabricante().getIdentificador(), idFabricanteInicial, idFabricanteFinal)) {
                continue;
            }
            // With primeiro 10 and maxResultados 5, filtered rows 0 to 9 are skipped, rows 10 to
            // 14 are kept, and the loop stops at row 15. A primeiro of 0 or less skips nothing.
            if (linha++ < primeiro) {
                continue;
            }
            // A maxResultados of 0 yields an empty list; the check runs before the add, so the
            // list never exceeds the limit.
            if (maxResultados != null && ret.size() >= maxResultados) {
                break;
            }
            ret.add(s);
        }
        return ret;
    }

    /**
     * Range test on nullable ids. With no bounds at all, every id passes, null included. Once
     * either bound is set, a null id fails and each given bound is inclusive. For id 5, inicial
     * null and fim 3 the result is false; for id 3 with the same bounds it is true.
     */
    private static boolean dentro(Long id, Long inicial, Long fim) {
        if (inicial == null && fim == null) {
            return true;
        }
        return id != null && (inicial == null || id >= inicial) && (fim == null || id <= fim);
    }

    /**
     * Asks the utility for one product's balance with the balance type fixed at TIPO_SALDO_PRODUTO
     * and null for the argument after the quantity type. A null availability is sent as 0 and a
     * null third-party type as null.
     */
    @Override
    public SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Empresa empresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc, Pessoa pessoa) {
        try {
            return SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, data, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    qtd(tipoQtde), null, disponibilidade == null ? 0 : disponibilidade.getValue(),
                    tipoPropTerc == null ? null : tipoPropTerc.getValue(), pessoa);
        } catch (ExceptionService ex) {
            // The checked failure is rethrown unchecked, keeping both the message and the cause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Single path to SaldoEstoqueUtilities.findSaldos for every list method. Unlike
     * findSaldoProdutoBasico, a null availability is passed here as null rather than 0.
     */
    private List<SaldoEstoqueGeral> find(Long idProdutoInicial, Long idProdutoFinal, Long idGradeInicial, Long idGradeFinal, Date data,
            Long idLote, Long idCentroInicial, Long idCentroFinal, Long idEmpresaInicial, Long idEmpresaFinal, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc) {
        try {
            return SaldoEstoqueUtilities.findSaldos(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, idLote,
                    idCentroInicial, idCentroFinal, idEmpresaInicial, idEmpresaFinal, tipo(tipoSaldo), qtd(tipoQtde),
                    disponibilidade == null ? null : disponibilidade.getValue(), tipoPropTerc == null ? null : tipoPropTerc.getValue());
        } catch (ExceptionService ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Translates by constant name, so each EnumConstSaldoEstTipoSaldo constant needs a same-named
     * EnumConstantsSaldoTIPOSALDO constant, or valueOf throws IllegalArgumentException. A null
     * argument selects grade-level balances.
     */
    private static EnumConstantsSaldoTIPOSALDO tipo(EnumConstSaldoEstTipoSaldo tipoSaldo) {
        if (tipoSaldo == null) {
            return EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE;
        }
        return EnumConstantsSaldoTIPOSALDO.valueOf(tipoSaldo.name());
    }

    /**
     * Same name-based translation for the quantity type; a null argument selects
     * TIPO_SALDO_QTQ_TUDO.
     */
    private static EnumConstantsSaldoQTD qtd(EnumConstSaldoEstTipoSaldoQtde tipoQtde) {
        return tipoQtde == null ? EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO : EnumConstantsSaldoQTD.valueOf(tipoQtde.name());
    }

    private static Long id(Produto produto) {
        return produto == null ? null : produto.getIdentificador();
    }
}
