/*
 * Keeps the lot balances of each grade and stock centre for one run. The first request loads the
 * list, and later requests return the same list objects, so quantities lowered by baixarSaldo are
 * seen by later items. Nothing is ever reloaded. Once a key is loaded, the date and company of
 * later calls are ignored, so one instance holds good for one date and company.
 */
package com.touchcomp.basementorservice.components.requisicao.auxcomp;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The lot balances of a grade in a stock centre, read once and lowered as requisitions take them,
 * so that several items of one run do not take the same balance twice.
 */
public class CacheSaldoProduto {

    /**
     * Keyed by the grade identifier and the stock centre identifier joined with "-".
     */
    private final Map<String, List<SaldoEstoqueGeral>> saldos = new HashMap<>();

    public List<SaldoEstoqueGeral> getSaldosLote(GradeCor gradeCor, CentroEstoque centroEstoque, Date data, Empresa empresa)
            throws ExceptionService {
        String chave = gradeCor.getIdentificador() + "-" + centroEstoque.getIdentificador();
        List<SaldoEstoqueGeral> ret = saldos.get(chave);
        if (ret == null) {
            // Loads manufacturing-lot balances above zero, quantity only, of every availability,
            // limited to the stock centre's own or third-party type.
            ret = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(gradeCor.getProdutoGrade().getProduto(),
                    gradeCor.getProdutoGrade().getProduto(), gradeCor, gradeCor, data, null, centroEstoque, centroEstoque, empresa, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    centroEstoque.getTipoEstProprioTerceiros(), null);
            saldos.put(chave, ret);
        }
        return ret;
    }

    public void baixarSaldo(SaldoEstoqueGeral saldo, double quantidade) {
        // Lowers the cached object itself, so the next call for the same key returns the reduced
        // quantity; a null quantity fails on unboxing.
        saldo.setQuantidade(saldo.getQuantidade() - quantidade);
    }
}
