/*
 * Checks that generating service orders from a maintenance plan yields one order per asset and
 * that saving the generation persists them with the expected code, programmed date and sector. The
 * test first saves a sector, a sector-service link and a plan with two assets. It then builds the
 * plan-asset pairs, generates the orders, wraps them in a generation and saves it through a
 * request context. Finally it reloads one order and checks it, then regenerates after emptying the
 * plan's sectors. The reference data must be saved before generation, because the saved instances
 * carry the identifiers that the assertions compare.
 */
package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * GeracaoOrdemServicoPlanoManutencaoFrame's generation: one open order for each asset of the plan,
 * programmed at the start of the period for the plan's executing sector, saved with the order's
 * identifier as its number; a plan with no executing sector refuses.
 */
class UtilityGeracaoOrdemServicoPlanoManutencaoTest {

    @Test
    void umaOrdemPorAtivoDoPlano() throws Exception {
        // Runs before anything reads StaticObjects.getLogedEmpresa(), which both the pairing and
        // the generation below use.
        TestStart.logar();
        SetorExecutante setor = (SetorExecutante) CoreService.simpleSave(new CoreBaseDAO(SetorExecutante.class), new SetorExecutante());
        SetorExecutanteServicos ses = new SetorExecutanteServicos();
        ses.setSetorExecutante(setor);
        ses = (SetorExecutanteServicos) CoreService.simpleSave(new CoreBaseDAO(SetorExecutanteServicos.class), ses);
        PlanoManutencaoAtivo plano = new PlanoManutencaoAtivo();
        plano.setSetorExecutantesServicos(new ArrayList<>(Arrays.asList(ses)));
        plano.setAtivos(new ArrayList<>(Arrays.asList(ativo(), ativo())));
        plano = (PlanoManutencaoAtivo) CoreService.simpleSave(new CoreBaseDAO(PlanoManutencaoAtivo.class), plano);
        // Integer division drops the time of day, which gives UTC midnight of today; seven days
        // are then added. For example, 129600000 ms (a day and a half) becomes 86400000 and then
        // 691200000. A whole-day value keeps the exact equality check on the programmed date free
        // of any time part.
        Date inicio = new Date(System.currentTimeMillis() / 86400000L * 86400000L + 7 * 86400000L);

        // Only the plan list is filled; the other lists are empty and the flags are null or zero.
        // Because the plan has two assets, two orders are expected from the pairs.
        List<PlanoManutencaoAtivoAtivo> planos = UtilityGeracaoOrdemServicoPlanoManutencao.buildPlanosManutencaoAtivoAtivos(
                Collections.emptyList(), Arrays.asList(plano), Collections.emptyList(), StaticObjects.getLogedEmpresa(), false, null, (short) 0);
        List<OrdemServicoAlteracaoDataProgramacao> ordens = UtilityGeracaoOrdemServicoPlanoManutencao.gerarOrdemServicoPlanoManutencao(
                planos, null, inicio, null, null, null, null);
        assertEquals(2, ordens.size());

        GeracaoOrdemServicoPlanoManutencao geracao = new GeracaoOrdemServicoPlanoManutencao();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDataInicial(inicio);
        geracao.setOrdemServicoAlteracaoDataProgramacao(ordens);
        // Each order is pointed back at its generation before saving, so the saved orders belong
        // to the generation that lists them.
        ordens.forEach(o -> o.setGeracaoOrdemServicoPlanoManutencao(geracao));
        CoreRequestContext cq = new CoreRequestContext();
        // salvarGeracao receives only the context, so the generation must be stored under exactly
        // this attribute key.
        cq.setAttribute("geracaoOrdemServicoPlanoManutencao", geracao);
        UtilityGeracaoOrdemServicoPlanoManutencao.salvarGeracao(cq);

        // Reloads the second order by the identifier assigned on save, so the checks run against
        // what was persisted rather than against the in-memory object.
        OrdemServico os = (OrdemServico) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(OrdemServico.class),
                ordens.get(1).getOrdemServico().getIdentificador());
        assertEquals(String.valueOf(os.getIdentificador()), os.getCodigo());
        assertEquals(inicio, os.getDataProgramada());
        assertEquals(setor.getIdentificador(), os.getSetorExecutante().getIdentificador());

        // The same planos list is reused, so the refusal expected next can only come from the plan
        // now having no executing sector.
        plano.setSetorExecutantesServicos(new ArrayList<>());
        assertThrows(ExceptionService.class, () -> UtilityGeracaoOrdemServicoPlanoManutencao.gerarOrdemServicoPlanoManutencao(
                planos, null, inicio, null, null, null, null));
    }

    /**
     * Each call saves a new equipment and a new last-maintenance record that wraps it, so two
     * calls give the plan two distinct assets.
     */
    private static AtivoDataUltimaManutencao ativo() throws Exception {
        AtivoDataUltimaManutencao a = new AtivoDataUltimaManutencao();
        a.setAtivo((Equipamento) CoreService.simpleSave(new CoreBaseDAO(Equipamento.class), new Equipamento()));
        return (AtivoDataUltimaManutencao) CoreService.simpleSave(new CoreBaseDAO(AtivoDataUltimaManutencao.class), a);
    }
}
