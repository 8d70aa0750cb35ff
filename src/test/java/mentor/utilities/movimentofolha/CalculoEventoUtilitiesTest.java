/*
 * Checks CalculoEventoUtilities against a Spring context and a live database. Each payroll test
 * starts Spring, saves a collaborator, and in the first test also two dated salary changes and a
 * keyed event. It then evaluates a vacation event's formula through calcularEventoFerias and
 * compares the value. The day-count test builds its collaborator only in memory and needs no
 * database.
 */
package mentor.utilities.movimentofolha;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoSalario;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

class CalculoEventoUtilitiesTest {

    /**
     * A vacation event's value: the formula takes the salary in force on the vacation's start
     * (the last change up to it, not a later one), the reference, and another event named by
     * its key.
     */
    @Test
    void calculaFormulaComSalarioVigenteEOutroEvento() throws Exception {
        TestStart.iniciarSpring();
        Colaborador c = new Colaborador();
        c.setValorSalario(1000.0);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // GregorianCalendar months count from zero, so these changes fall on the first of January
        // and of July; the vacation in month 4, May, lies between them.
        salvarSalario(c, new GregorianCalendar(2024, 0, 1).getTime(), 3000.0);
        salvarSalario(c, new GregorianCalendar(2024, 6, 1).getTime(), 6000.0);

        // A random six-character suffix gives the event a new key on each run, because the saved
        // event stays in the database. The uppercased key is what the @...@ marker of the vacation
        // formula names.
        String chave = "ADIC" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        Evento adicional = new Evento();
        adicional.setChave(chave);
        adicional.setFormula("@salario@ * 0.1");
        new CoreBaseDAO(Evento.class).saveOrUpdate(adicional);
        Evento ferias = new Evento();
        ferias.setFormula("@salario@ / 30 * @referencia@ + @" + chave + "@");

        Double valor = CalculoEventoUtilities.calcularEventoFerias(c, ferias, null, 10.0,
                new GregorianCalendar(2024, 4, 10).getTime(), new GregorianCalendar(2024, 4, 19).getTime(), 0.0);

        // The salary in force in May is the January 3000, not the July 6000: 3000 / 30 * 10 = 1000
        // for ten days of reference, plus the keyed event's 3000 * 0.1 = 300, gives 1300.
        assertEquals(1300.0, valor, 0.001);
        assertEquals(3000.0, CalculoEventoUtilities.getSalario(c, new GregorianCalendar(2024, 5, 30).getTime()), 0.001);
        // A date before every salary change falls back to the 1000 set on the collaborator itself.
        assertEquals(1000.0, CalculoEventoUtilities.getSalario(c, new GregorianCalendar(2023, 11, 31).getTime()), 0.001);
    }

    /**
     * A day-paid collaborator with 22 days in his month: a vacation event of ten days at the day
     * value pays ten days of his daily salary.
     */
    @Test
    void valorDiaDoDiaristaESeuSalarioDoDia() throws Exception {
        TestStart.iniciarSpring();
        Colaborador c = new Colaborador();
        c.setTipoSalario((TipoSalario) new CoreBaseDAO(TipoSalario.class).findByCriteriaUniqueResult("codigo", "4", 0));
        c.setDiasJornada(22.0);
        c.setValorSalario(100.0);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        Evento ferias = new Evento();
        ferias.setFormula("@valor_dia@ * @referencia@");

        Double valor = CalculoEventoUtilities.calcularEventoFerias(c, ferias, null, 10.0,
                new GregorianCalendar(2024, 4, 10).getTime(), new GregorianCalendar(2024, 4, 19).getTime(), 0.0);

        // The day value is the 100 as given, not divided by the 22 days of the month: 100 * 10 =
        // 1000.
        assertEquals(1000.0, valor, 0.001);
    }

    @Test
    void diasEntreDatasContamAPartirDaAdmissao() {
        Colaborador c = new Colaborador();
        c.setDataAdmissao(new GregorianCalendar(2024, 2, 15).getTime());
        // Admission on the 15th cuts the 1st-to-31st range to the 15th-to-31st with both ends
        // counted: 31 - 15 + 1 = 17.
        assertEquals(17.0, CalculoEventoUtilities.getDiasLiquidos(c, new GregorianCalendar(2024, 2, 1).getTime(),
                new GregorianCalendar(2024, 2, 31).getTime()), 0.001);
        // dataDiff gives the plain difference without adding one for the first day: 31 - 1 = 30.
        assertEquals(Integer.valueOf(30), CalculoEventoUtilities.dataDiff(new GregorianCalendar(2024, 2, 1).getTime(),
                new GregorianCalendar(2024, 2, 31).getTime()));
    }

    private void salvarSalario(Colaborador c, Date periodo, Double valor) throws Exception {
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setPeriodo(periodo);
        s.setValorSalario(valor);
        new CoreBaseDAO(ColaboradorSalario.class).saveOrUpdate(s);
    }
}
