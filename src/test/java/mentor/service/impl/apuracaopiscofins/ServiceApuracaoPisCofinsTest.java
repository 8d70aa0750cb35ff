/*
 * Exercises the PIS/COFINS assessment service end to end against saved records. Each test saves a
 * company group and company, then saves fiscal book rows through the livro helper, all dated
 * inside the assessed period. It then fills a CoreRequestContext with the period, group and
 * indicator and runs calcularApuracaoPisCofins. The tests check the returned assessment's credit,
 * due and untaxed-revenue totals. The helpers incidencia, livro and dia only build and save the
 * records the tests share.
 */
package mentor.service.impl.apuracaopiscofins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import java.util.Calendar;
import java.util.Date;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The assessment as ApuracaoPisCofinsFrame asks it, non-cumulative with credits: the taxed sales
 * less the credits of the entries are due, the untaxed sales go to M400/M800 and a cancelled book
 * row counts nothing.
 */
class ServiceApuracaoPisCofinsTest {

    @Test
    void contribuicaoMenosCreditosDoPeriodo() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo apuracao");
        // The instance returned by simpleSave is kept and handed to the company and the request,
        // rather than the unsaved object.
        grupo = (GrupoEmpresa) CoreService.simpleSave(new CoreBaseDAO(GrupoEmpresa.class), grupo);
        Empresa empresa = new Empresa();
        empresa.setGrupoEmpresa(grupo);
        empresa = (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), empresa);
        // The three codes take the taxed, credit and untaxed roles that the assertions below
        // check.
        IncidenciaPisCofins tributado = incidencia("01");
        IncidenciaPisCofins credito = incidencia("50");
        IncidenciaPisCofins isento = incidencia("06");
        // Rows 44 and 45 are identical except for the cancelled flag. If the cancelled one
        // counted, PIS due would be 33.0 - 4.95 = 28.05 instead of 11.55.
        livro(empresa, (short) 1, tributado, 1000.0, 16.5, 76.0, (short) 0);
        livro(empresa, (short) 1, tributado, 1000.0, 16.5, 76.0, (short) 1);
        // An entry (0) whose PIS 4.95 and COFINS 22.8 become the credits subtracted from the
        // sale's contribution.
        livro(empresa, (short) 0, credito, 300.0, 4.95, 22.8, (short) 0);
        // A sale with zero tax that reaches only the M400/M800 revenue totals, with 200.0 each.
        livro(empresa, (short) 1, isento, 200.0, 0.0, 0.0, (short) 0);
        IndicadorIncidenciaTributaria ind = new IndicadorIncidenciaTributaria();
        ind.setCodigo("1");
        ind = (IndicadorIncidenciaTributaria) CoreService.simpleSave(new CoreBaseDAO(IndicadorIncidenciaTributaria.class), ind);

        CoreRequestContext r = new CoreRequestContext();
        // Days 1 to 28 enclose day 10, the date livro gives every row.
        r.setAttribute("dataInicial", dia(1));
        r.setAttribute("dataFinal", dia(28));
        r.setAttribute("grupoEmpresa", grupo);
        r.setAttribute("indicadorIncidenciaTributaria", ind);
        // These keys are set to null or 0 explicitly here, while the second test leaves them out
        // of the context.
        r.setAttribute("indicadorNaturezaPessoaJuridica", null);
        r.setAttribute("apurarCreditoRegimeNaoCumulativo", (short) 1);
        r.setAttribute("planoContaPis", null);
        r.setAttribute("planoContaCofins", null);
        r.setAttribute("apurarRps", (short) 0);
        // The service method is chosen by the string name passed to execute.
        ApuracaoPisCofins a = (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "calcularApuracaoPisCofins");

        // The credit available is the entry's 4.95. PIS due is 16.5 - 4.95 = 11.55 and COFINS due
        // is 76.0 - 22.8 = 53.2.
        assertEquals(4.95, a.getApuracaoPis().getApuracaoPisM100().get(0).getValorTotalCreditoDisponivel(), 1e-6);
        assertEquals(11.55, a.getApuracaoPis().getApuracaoPisM200().get(0).getValorTotalRecolher(), 1e-6);
        assertEquals(53.2, a.getApuracaoCofins().getApuracaoCofinsM600().get(0).getValorTotalRecolher(), 1e-6);
        assertEquals(200.0, a.getApuracaoPis().getApuracaoPisM400().get(0).getValorTotalReceitaBruta(), 1e-6);
        assertEquals(200.0, a.getApuracaoCofins().getApuracaoCofinsM800().get(0).getValorTotalReceitaBruta(), 1e-6);
    }

    /**
     * The credits of 49.5 for PIS and 228.0 for COFINS are three times the contributions of 16.5
     * and 76.0.
     */
    @Test
    void creditosAcimaDaContribuicaoNaoDeixamValorNegativo() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo apuracao com credito maior");
        grupo = (GrupoEmpresa) CoreService.simpleSave(new CoreBaseDAO(GrupoEmpresa.class), grupo);
        Empresa empresa = new Empresa();
        empresa.setGrupoEmpresa(grupo);
        empresa = (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), empresa);
        livro(empresa, (short) 1, incidencia("01"), 1000.0, 16.5, 76.0, (short) 0);
        livro(empresa, (short) 0, incidencia("50"), 3000.0, 49.5, 228.0, (short) 0);
        IndicadorIncidenciaTributaria ind = new IndicadorIncidenciaTributaria();
        ind.setCodigo("1");
        ind = (IndicadorIncidenciaTributaria) CoreService.simpleSave(new CoreBaseDAO(IndicadorIncidenciaTributaria.class), ind);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", dia(1));
        r.setAttribute("dataFinal", dia(28));
        r.setAttribute("grupoEmpresa", grupo);
        r.setAttribute("indicadorIncidenciaTributaria", ind);
        r.setAttribute("apurarCreditoRegimeNaoCumulativo", (short) 1);
        ApuracaoPisCofins a = (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "calcularApuracaoPisCofins");

        // Only as much credit as the contribution is discounted: nothing is due, nothing negative.
        assertEquals(16.5, a.getApuracaoPis().getApuracaoPisM200().get(0).getValorCreditoDescontado(), 1e-6);
        // The due amount is 16.5 - 16.5 = 0.0, and the unused 33.0 of credit does not turn it
        // negative.
        assertEquals(0.0, a.getApuracaoPis().getApuracaoPisM200().get(0).getValorTotalRecolher(), 1e-6);
        assertEquals(76.0, a.getApuracaoCofins().getApuracaoCofinsM600().get(0).getValorCreditoDescontado(), 1e-6);
        assertEquals(0.0, a.getApuracaoCofins().getApuracaoCofinsM600().get(0).getValorTotalRecolher(), 1e-6);
    }

    /**
     * Each call saves a new record, even for a code already saved, as the second test does for
     * "01".
     */
    private static IncidenciaPisCofins incidencia(String codigo) throws Exception {
        IncidenciaPisCofins i = new IncidenciaPisCofins();
        i.setCodigo(codigo);
        return (IncidenciaPisCofins) CoreService.simpleSave(new CoreBaseDAO(IncidenciaPisCofins.class), i);
    }

    /**
     * entradaSaida 1 makes the row a sale and 0 an entry. cancelado 1 excludes the row, as the
     * first test checks.
     */
    private static void livro(Empresa empresa, short entradaSaida, IncidenciaPisCofins inc, Double total, Double pis, Double cofins, short cancelado)
            throws Exception {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(empresa);
        l.setDataLivro(dia(10));
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        // The same incidence is set for both PIS and COFINS, so one row feeds both assessments
        // alike.
        l.setIncidenciaPis(inc);
        l.setIncidenciaCofins(inc);
        l.setValorTotal(total);
        l.setValorPis(pis);
        l.setValorCofins(cofins);
        l.setCancelado(cancelado);
        CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), l);
    }

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves the time fields at zero, so each date depends only on the day
        // passed in the fixed month and year.
        c.clear();
        c.set(1999, Calendar.FEBRUARY, dia);
        return c.getTime();
    }
}
