/*
 * Creates or recreates the accounting batch for a payroll tax integration record and attaches it
 * to that record. The request entry point reads the record, runs the accounting step, and then
 * runs a step gated on the RH company's gerarLancamentosGerenciais setting.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceIntegracaoImpostoFolha extends Service {

    public static final String GERAR_LANCAMENTOS_IMPOSTOS_FOLHA = "gerarLancamentosImpostoFolha";

    public void gerarLancamentosImpostoFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        IntegracaoImpostoFolhaPagamento vo = (IntegracaoImpostoFolhaPagamento) request.getAttribute("integracaoImpostoFolha");
        gerarLancamentosContabeis(vo);
        gerarLancamentosGerenciaisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeis(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        gerarLancamentosContabeisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        LoteContabil lote = getLote(vo);
        // The batch is only assigned to the record here; nothing in this class saves it.
        vo.setLote(lote);
    }

    private LoteContabil getLote(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService {
        // Passes the record's current lote so the component can create or recreate it, dated by
        // the dataFinal of the first opening in the INSS calculation. An empty openings list makes
        // get(0) throw IndexOutOfBoundsException.
        LoteContabil lote = ((SCompCriacaoLoteContabilImpl) Context.get(SCompCriacaoLoteContabilImpl.class)).criaRecriaLoteContabil(vo.getLote(), vo.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.INTEGRACAO_IMPOSTO_FOLHA);
        // The origin is set again on the returned batch to INTEGRACAO_IMPOSTO_FOLHA.
        lote.setOrigem(ConstEnumOrigemLoteContabil.INTEGRACAO_IMPOSTO_FOLHA.getValue());
        return lote;
    }

    private void gerarLancamentosGerenciaisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        if (StaticObjects.getEmpresaRh().getGerarLancamentosGerenciais().equals((short) 1)) {
        }
    }
}
