/*
 * Builds one client whose person has two open titles, a receivable ten days overdue and a forecast
 * twenty days overdue. It then runs the credit analysis three times against the same financial
 * options object, changing one option between runs. The helper packs the request attributes the
 * analysis reads and calls it by name. A refusal or a warning arrives as an ExceptionService whose
 * cause tells which one it is.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionClienteInabilitado;
import mentorcore.exceptions.ExceptionClienteInabilitadoAviso;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The credit analysis that the quotation and shipping screens run by name: a client with a
 * receivable overdue past the tolerance is refused (or only warned, as the financial options
 * say); within the tolerance it passes, whatever forecasts (an order's titles) are overdue.
 */
class ServiceAnaliseCreditoTest {

    @Test
    void recusaClienteComTituloVencido() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente em atraso");
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa);
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(300.0);
        t.setValorSaldo(300.0);
        // Ten days of 86,400,000 ms each before now, so the title is overdue by 10 days: more than
        // the 5-day tolerance set below, and fewer than the 15 days of the last run.
        t.setDataVencimento(new Date(System.currentTimeMillis() - 10 * 86400000L));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        // an order's forecast, older still, is not a debt of the client
        Titulo previsao = new Titulo();
        previsao.setEmpresa(StaticObjects.getLogedEmpresa());
        previsao.setPessoa(pessoa);
        previsao.setPagRec((short) 1);
        previsao.setProvisao((short) 0);
        previsao.setValor(500.0);
        previsao.setValorSaldo(500.0);
        previsao.setDataVencimento(new Date(System.currentTimeMillis() - 20 * 86400000L));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), previsao);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        // The client and its billing unit are never saved; the analysis only receives them through
        // the request.
        cliente.setFinanceiro(new ClienteFinanceiro());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        OpcoesFinanceiras op = new OpcoesFinanceiras();
        op.setDiasToleranciaAnaliseCredito(5);

        op.setPermitirVendaComDebito((short) 0);
        // With the option at 0 the overdue receivable is refused outright, and the message counts
        // 1 title, so the forecast is not counted even though it is older.
        ExceptionService ex = assertThrows(ExceptionService.class, () -> analisar(unidade, op));
        assertTrue(ex.getCause() instanceof ExceptionClienteInabilitado);
        assertTrue(ex.getMessage().contains("1 título(s) vencido(s)"), ex.getMessage());

        // Option 2 turns the same refusal into a warning that is still thrown, but with a
        // different cause type.
        op.setPermitirVendaComDebito((short) 2);
        ex = assertThrows(ExceptionService.class, () -> analisar(unidade, op));
        assertTrue(ex.getCause() instanceof ExceptionClienteInabilitadoAviso);

        // At 15 days the 10-day delay is within tolerance, so the analysis returns TRUE, while the
        // forecast, 20 days late, does not block it.
        op.setDiasToleranciaAnaliseCredito(15);
        assertEquals(Boolean.TRUE, analisar(unidade, op));
    }

    private static Object analisar(UnidadeFatCliente unidade, OpcoesFinanceiras op) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", unidade);
        r.setAttribute("grupoPessoas", null);
        // The group and billing options go in as null and the additional value as 0.0, so only the
        // client unit and the financial options vary between runs.
        r.setAttribute("verificaLimiteCredito", (short) 1);
        r.setAttribute("valorAdicional", 0.0);
        r.setAttribute("opcoesFaturamento", null);
        r.setAttribute("opcoesFinanceiras", op);
        return CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
    }
}
