/*
 * Checks the balance that the cash flow listings start from, for a freshly saved value account
 * with three movements. One balance is taken by issue date and one by compensation date. The
 * account and its movements are saved first, through the movimento helper. The balance finders are
 * then called at several dates inside one transaction. Each expected value is the sum of credits
 * less debits that count up to that day.
 */
package mentor.utilities.agenciavalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.junit.jupiter.api.Test;

/**
 * The balance of a value account that the cash flow listings start from: by the movements' issue
 * dates or by their compensation dates, credits less debits up to the end of the day.
 */
class AgenciaValorUtilitiesTest {

    @Test
    void saldoPorEmissaoEPorCompensacao() throws Exception {
        TestStart.logar();
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta do fluxo de caixa");
        conta.setNrConta("1234");
        ContaValores salva = (ContaValores) CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta);
        Date dia1 = DateUtil.intToDate(2002, 5, 1);
        Date dia2 = DateUtil.intToDate(2002, 5, 2);
        Date dia3 = DateUtil.intToDate(2002, 5, 3);
        // With debCred 1 adding and 0 subtracting, the credit of 100 counts from day 1 on either
        // date, and the debit of 30 is issued on day 1 but compensated only on day 3. The credit
        // of 50 is never compensated, so it counts only by issue date.
        movimento(salva, (short) 1, 100.0, dia1, dia1);
        movimento(salva, (short) 0, 30.0, dia1, dia3);
        movimento(salva, (short) 1, 50.0, dia2, null);

        CoreBdUtil.getInstance().executeInTransaction(() -> {
            // By issue date on day 2 the balance is 100 - 30 + 50 = 120.
            assertEquals(120.0, AgenciaValorUtilities.findSaldoContaEmissao(dia2, salva).getValor());
            // By compensation date on day 2 only the credit of 100 counts; on day 3 the debit of
            // 30 joins it, giving 70.
            assertEquals(100.0, AgenciaValorUtilities.findSaldoContaCompensacao(dia2, salva).getValor());
            assertEquals(70.0, AgenciaValorUtilities.findSaldoContaCompensacao(dia3, salva).getValor());
            // The returned balance also carries the account number of the account it was asked
            // for.
            assertEquals("1234", AgenciaValorUtilities.findSaldoContaEmissao(dia1, salva).getNrConta());
            return null;
        });
    }

    private static void movimento(ContaValores conta, short debCred, double valor, Date lancamento, Date compensacao) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setDataLancamento(lancamento);
        m.setDataCompensacao(compensacao);
        CoreService.simpleSave(new CoreBaseDAO(MovimentoBancario.class), m);
    }
}
