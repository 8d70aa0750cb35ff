/*
 * Checks the monthly lease assessment built for a list of contracts. A contract with an asset,
 * starting on March 10, gets two charge events. The assessment for March 15 to 31 is built from
 * it, and the event totals and net total are checked. A contract without an asset must make the
 * build throw a validation exception.
 */
package mentor.utilities.apuracaolocacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The lease assessment of a month as the assessment screen builds it: a contract that starts on
 * the 10th is charged its daily and its monthly events for the 22 days it runs in March; a
 * contract without an asset is refused.
 */
class ApuracaoLocacaoUtilitiesTest {

    @Test
    void eventosCobradosPelosDiasDoContratoNoMes() throws Exception {
        TestStart.logar();
        Equipamento ativo = new Equipamento();
        ativo.setNome("Empilhadeira");
        ativo = (Equipamento) CoreService.simpleSave(new CoreBaseDAO(Equipamento.class), ativo);
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setAtivo(ativo);
        contrato.setDataInicial(data(10));
        contrato = (ContratoLocacao) CoreService.simpleSave(new CoreBaseDAO(ContratoLocacao.class), contrato);
        // The amounts are chosen so that both events come to 220 over the contract's 22 days in
        // March (10 through 31). The event of 10 gives 22 × 10 = 220, and the event of 310 spread
        // over March's 31 days gives 310 / 31 × 22 = 220.
        evento(contrato, (short) 0, 10.0);
        evento(contrato, (short) 2, 310.0);

        // One contract in gives one assessment; the three trailing arguments are left null.
        List<ApuracaoLocacaoContrato> ret = ApuracaoLocacaoUtilities.buildApuracaoLocacaoContrato(Arrays.asList(contrato), data(15), data(31),
                null, null, null);

        assertEquals(1, ret.size());
        ApuracaoLocacaoContratoBem bem = ret.get(0).getApuracaoLocacaoContratoBem().get(0);
        assertEquals(220.0, bem.getApuracaoLocacaoContratoBemEvento().get(0).getValorTotal(), 0.001);
        assertEquals(220.0, bem.getApuracaoLocacaoContratoBemEvento().get(1).getValorTotal(), 0.001);
        // The net total is the sum of the two event totals, 220 + 220 = 440.
        assertEquals(440.0, ret.get(0).getValorTotalLiquido(), 0.001);

        // A new contract has no asset set, so building its assessment must fail with
        // ExceptionValidacaoContratoLocacao.
        assertThrows(ExceptionValidacaoContratoLocacao.class, () -> ApuracaoLocacaoUtilities.buildApuracaoLocacaoContrato(
                Collections.singletonList(new ContratoLocacao()), data(15), data(31), null, null, null));
    }

    private static void evento(ContratoLocacao contrato, short tipo, double valor) throws Exception {
        EventoCobrancaLocacao e = new EventoCobrancaLocacao();
        e.setContratoLocacaoBem(contrato);
        e.setTipoCobrancaLocacao(tipo);
        e.setValor(valor);
        CoreService.simpleSave(new CoreBaseDAO(EventoCobrancaLocacao.class), e);
    }

    /**
     * clear() zeroes the time fields and the time zone offset's effect on minutes and seconds, so
     * each date is midnight of that March day and dates compare by day only.
     */
    private static Date data(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, dia);
        return c.getTime();
    }
}
