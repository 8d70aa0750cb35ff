/*
 * Tests that an accounting closing with a blocked period stops lot lookup and entry saving inside
 * the period, that the old-style reversal removes a closing made for a whole company group, and
 * that the next lot number is found when two groups hold the same highest number. Each test first
 * starts Spring, then builds its own group, company, closing and lots through salvar. It then
 * calls the lot and closing services through ServiceFactory, or the lot DAO. The private helpers
 * build dates, unsaved lots and entries, and the request sent to the lot lookup.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.utilities.lancamento.LancamentoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

import org.junit.jupiter.api.Test;

/**
 * The lot that the accounting entry screen looks up, and the entries it saves, in a period that an
 * accounting closing blocks.
 */
class LoteContabilServiceTest {

    /**
     * Builds a 2023 date at 09:00:00 on the given month (a zero-based Calendar constant) and day,
     * so dia(Calendar.JANUARY, 31) is 31 January 2023 at nine.
     */
    private static Date dia(int mes, int dia) {
        Calendar c = Calendar.getInstance();
        c.set(2023, mes, dia, 9, 0, 0);
        return c.getTime();
    }

    /**
     * Persists any value object through a CoreBaseDAO made for its runtime class and returns what
     * simpleSave returns; the tests keep that returned object to link later entities to it.
     */
    private static Object salvar(Object vo) throws Exception {
        return CoreService.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }

    @Test
    void periodoBloqueadoRecusaLoteELancamento() throws Exception {
        // Spring must be up before any DAO or service call below.
        TestStart.iniciarSpring();
        GrupoEmpresa novo = new GrupoEmpresa();
        novo.setDescricao("Grupo encerramento");
        GrupoEmpresa grupo = (GrupoEmpresa) salvar(novo);
        Empresa nova = new Empresa();
        nova.setGrupoEmpresa(grupo);
        Empresa empresa = (Empresa) salvar(nova);
        EncerramentoContabil enc = new EncerramentoContabil();
        enc.setGrupoEmpresa(grupo);
        enc.setDataInicial(dia(Calendar.JANUARY, 1));
        enc.setDataFinal(dia(Calendar.JANUARY, 31));
        // A value of 1 marks the January 1 to 31 closing as blocking its period.
        enc.setBloquearPeriodo((short) 1);
        salvar(enc);

        // nextInt(90000000) gives 0 to 89999999, so base lies between 900000000 and 989999999, and
        // base + 1 stays below 990000000.
        long base = 900000000L + new Random().nextInt(90000000);
        LoteContabil bloqueado = new LoteContabil();
        bloqueado.setGrupoEmpresa(grupo);
        bloqueado.setNumeroLote(base);
        // This lot is dated on the last day of the blocked closing, and the next one on February
        // 1, the first day after it.
        bloqueado.setDataLote(dia(Calendar.JANUARY, 31));
        salvar(bloqueado);
        LoteContabil aberto = new LoteContabil();
        aberto.setGrupoEmpresa(grupo);
        aberto.setNumeroLote(base + 1);
        aberto.setDataLote(dia(Calendar.FEBRUARY, 1));
        aberto = (LoteContabil) salvar(aberto);

        // Looking up the January lot by its number throws, while the February lot comes back equal
        // to the saved one.
        assertThrows(ExceptionService.class, () -> buscar(base, empresa));
        assertEquals(aberto, buscar(base + 1, empresa));

        // Saving an entry dated January 15 is refused, and the exception carries the
        // PERIODO_CONTABIL_BLOQUEADO key, from which LancamentoUtilities reads a message beginning
        // "Período contábil bloqueado".
        ExceptionService ex = assertThrows(ExceptionService.class,
                () -> salvar(lancamento(grupo, empresa, dia(Calendar.JANUARY, 15))));
        assertTrue(ExceptionUtilities.findMessage(ex, "PERIODO_CONTABIL_BLOQUEADO"));
        assertTrue(LancamentoUtilities.getPeriodoContabilBloqueado(ex).startsWith("Período contábil bloqueado"));

        // The same kind of entry dated February 1 must save, because any exception here fails the
        // test.
        salvar(lancamento(grupo, empresa, dia(Calendar.FEBRUARY, 1)));
    }

    /**
     * The closing screen's reversal the old way, for a year closed for the whole
     * company group (no company on the closing): the closing goes with the year's block.
     */
    @Test
    void estornoAntigoLevaOEncerramentoDoGrupo() throws Exception {
        TestStart.iniciarSpring();
        GrupoEmpresa novo = new GrupoEmpresa();
        novo.setDescricao("Grupo estorno antigo");
        GrupoEmpresa grupo = (GrupoEmpresa) salvar(novo);
        EncerramentoContabil enc = new EncerramentoContabil();
        enc.setGrupoEmpresa(grupo);
        // The year 2021 is closed from January 1 to December 31 with no company set.
        enc.setAno(2021L);
        enc.setDataInicial(dia(Calendar.JANUARY, 1));
        enc.setDataFinal(dia(Calendar.DECEMBER, 31));
        enc = (EncerramentoContabil) salvar(enc);
        // The block for the same group and year is passed to the reversal together with the year.
        BloqueioContabil bloqueio = new BloqueioContabil();
        bloqueio.setGrupoEmpresa(grupo);
        bloqueio.setAno(2021L);
        bloqueio = (BloqueioContabil) salvar(bloqueio);

        // The year and the saved block go to the service as the request attributes ano and
        // bloqueio.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ano", 2021L);
        r.setAttribute("bloqueio", bloqueio);
        ServiceFactory.getEncerramentoContabilService().execute(r, "estornarEncerramentoContAntigo");

        // After the reversal, a lookup by the closing's identifier finds nothing.
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(EncerramentoContabil.class), enc.getIdentificador()));
    }

    /**
     * Each company group numbers its own lots, so two groups can both hold the highest number; the
     * next free number that the travel-advance integration takes is still found.
     */
    @Test
    void proximoNumeroLoteComDoisLotesNoMaior() throws Exception {
        TestStart.iniciarSpring();
        // The next free number is read before any lot is saved. Both lots then take it, so the
        // highest number is held twice and the expected next number is maior + 1.
        long maior = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        LoteContabil l1 = (LoteContabil) salvar(lote(maior));
        LoteContabil l2 = (LoteContabil) salvar(lote(maior));
        // The finally block deletes both lots even when the assertion fails. The groups that lote
        // saved are not deleted.
        try {
            assertEquals(maior + 1, (long) DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        } finally {
            CoreService.simpleDelete(new CoreBaseDAO(LoteContabil.class), l1);
            CoreService.simpleDelete(new CoreBaseDAO(LoteContabil.class), l2);
        }
    }

    /**
     * Saves a new group on each call, so two lots built here belong to different groups. The lot
     * itself is returned unsaved, dated March 1.
     */
    private static LoteContabil lote(long numero) throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo numeracao");
        LoteContabil l = new LoteContabil();
        l.setGrupoEmpresa((GrupoEmpresa) salvar(grupo));
        l.setNumeroLote(numero);
        l.setDataLote(dia(Calendar.MARCH, 1));
        return l;
    }

    /**
     * Returns an unsaved entry of value 10.0; the period check happens only when the caller saves
     * it.
     */
    private static Lancamento lancamento(GrupoEmpresa grupo, Empresa empresa, Date data) {
        Lancamento l = new Lancamento();
        l.setGrupoEmpresa(grupo);
        l.setEmpresa(empresa);
        l.setValor(10.0);
        l.setDataLancamento(data);
        return l;
    }

    /**
     * Looks up a lot by number and company through FIND_LOTE_VALIDA_ENCERRAMENTO and passes on its
     * result or its ExceptionService.
     */
    private static Object buscar(long numero, Empresa empresa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numeroLote", numero);
        request.setAttribute("empresa", empresa);
        return ServiceFactory.getLoteContabilService().execute(request, LoteContabilService.FIND_LOTE_VALIDA_ENCERRAMENTO);
    }
}
