/*
 * Tests eSocial services end to end through CoreServiceFactory: each test logs in, makes sure the
 * event type rows it checks exist, stores the source records with CoreBaseDAO, calls a service
 * method by name with a CoreRequestContext, and then reads the results back. The results are
 * mostly EsocPreEvento rows, but the sanitation searches, the payroll movement search and the
 * rural-note search are also checked. The tests share two things: the logged-in user and company
 * from StaticObjects, and the single session from CoreBdUtil. Before each query the session is
 * cleared, so assertions see stored rows rather than objects cached in memory. Helpers create
 * collaborators, calculation types, payroll items and own notes, with random suffixes in names and
 * a time-based note number.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EsocClienteProducaoRural;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocFechamentoEventosPeriodicos;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocMonitoramentoSaude;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocReaberturaEventos;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.EsocSolicitacaoPagamentoContigencia;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.LancamentoAtestado;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The eSocial jobs as their screens call them: the events that the HR screens generate, the
 * sanitation's search and the payroll closing.
 */
class EsocialEventosJobsTest {

    /**
     * The personal data change (S-2205) of a collaborator on the date of the change; without a
     * date nothing is generated.
     */
    @Test
    void alteracaoCadastralGeraPreEventoNaData() throws Exception {
        // Runs before anything reads StaticObjects; contexto() and every helper take the user or
        // company from there.
        TestStart.logar();
        // Ensures a type coded S-2205 exists; the check on getCodigo below depends on a type with
        // that code being stored.
        tipoEvento("S-2205");
        Colaborador c = colaborador();
        // GregorianCalendar counts months from zero, so month index 2 is the third month of the
        // year.
        Date data = new GregorianCalendar(2033, 2, 10).getTime();
        // The service reads the collaborator from "vo" and the date from "dataAlteracao"; the
        // second argument names the method the service runs.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", data),
                "gerarEventoAlteracaoCadastral2205");
        // preEventos clears the session first, so this count comes from the rows actually stored
        // by the call above.
        List<EsocPreEvento> eventos = preEventos("p.colaborador = :o", c);
        assertEquals(1, eventos.size());
        assertEquals("S-2205", eventos.get(0).getTipoEventoEsocial().getCodigo());
        // The pre-event's start of validity is the very date passed as "dataAlteracao", not a date
        // derived from it.
        assertEquals(data, eventos.get(0).getDataInicioVal());

        // The lambda can capture c because c is never reassigned, so it is effectively final as
        // Java requires.
        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceSaneamentoColaboradorEsocial()
                .execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", null), "gerarEventoAlteracaoCadastral2205"));
        // Still one row: the call that failed for lack of a date stored nothing.
        assertEquals(1, preEventos("p.colaborador = :o", c).size());
    }

    /**
     * The exclusion of a function from the eSocial's tables (S-1030): a pre-event of exclusion
     * linked to the function, which the sanitation then lists as reviewed and not sent.
     */
    @Test
    void exclusaoDeFuncaoGeraPreEventoEMudaSaneamento() throws Exception {
        TestStart.logar();
        tipoEvento("S-1030");
        Funcao f = new Funcao();
        // A random suffix from 0 to 99999 keeps this description apart from functions left by
        // earlier runs in most cases.
        f.setDescricao("Funcao eSocial " + new Random().nextInt(100000));
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setAtivo((short) 1);
        // saveOrUpdate returns the stored instance, and f is rebound to it so the list checks
        // below compare against the persisted function.
        f = (Funcao) new CoreBaseDAO(Funcao.class).saveOrUpdate(f);
        // Before any exclusion the function appears in the search with tipoBusca "2".
        assertTrue(funcoes("2").contains(f));

        // The auxiliary exclusion service takes the record as "objeto", the production flag as
        // "tipo" and the start of validity as "dataInicio".
        CoreServiceFactory.getServiceExclusaoESocialAux().execute(contexto().setAttribute("objeto", f)
                .setAttribute("tipo", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                .setAttribute("dataInicio", new GregorianCalendar(2033, 0, 1).getTime()), "gerarEventoExclusaoESocial");
        List<EsocPreEvento> eventos = preEventos("p.funcao = :o", f);
        assertEquals(1, eventos.size());
        // getTipoEvento holds a boxed short, so it is unboxed to match the enum's short value.
        assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_EXCLUSAO.value, eventos.get(0).getTipoEvento().shortValue());
        // After the exclusion the same function moves from search "2" to search "3", so one call
        // changes which sanitation list it belongs to.
        assertFalse(funcoes("2").contains(f));
        assertTrue(funcoes("3").contains(f));
    }

    /**
     * The payroll closing: the month's movement of a collaborator comes with its rubrics summed;
     * the closing saved with that collaborator makes its S-1200 pre-event.
     */
    @Test
    void fechamentoFolhaBuscaMovimentosEGeraS1200() throws Exception {
        TestStart.logar();
        tipoEvento("S-1200");
        Colaborador c = colaborador();
        // Opens a period covering the whole of month index 4, from day 1 to day 31, for the logged
        // company.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setDataInicio(new GregorianCalendar(2033, 4, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2033, 4, 31).getTime());
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        // The list is created before the items are added, because the getter is used directly to
        // append to it.
        mov.setItensMovimentoFolha(new ArrayList<>());
        // Both items share this one calculation type; that is why the search below returns a
        // single rubric and not two.
        TipoCalculoEvento tipo = tipoCalculo();
        // item() stores only the EventoColaborador and returns the ItemMovimentoFolha unsaved,
        // attached here to the movement.
        mov.getItensMovimentoFolha().add(item(mov, c, tipo, 2000.0));
        mov.getItensMovimentoFolha().add(item(mov, c, tipo, 500.0));
        mov = (MovimentoFolha) new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);

        // The search filters by the company's group and the period bounds. It returns a list of
        // HashMaps, each holding the movement under "FOLHA" and its rubrics under "RUBRICAS".
        List movimentos = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto()
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("dataInicial", abertura.getDataInicio())
                .setAttribute("dataFinal", abertura.getDataFinal()), "findMovimentosS1010");
        // Other movements of the group in the same period can be in the result, so the map is
        // picked by collaborator; get() throws NoSuchElementException if none matches.
        HashMap map = (HashMap) movimentos.stream().filter(m -> c.equals(((MovimentoFolha) ((HashMap) m).get("FOLHA")).getColaborador())).findFirst().get();
        List<Rubricas1200> rubricas = (List<Rubricas1200>) map.get("RUBRICAS");
        assertEquals(1, rubricas.size());
        // The two items of the same calculation type add up into one rubric: 2000.0 + 500.0 =
        // 2500.0, compared with a tolerance of 0.001.
        assertEquals(2500.0, rubricas.get(0).getValorRubrica(), 0.001);

        EsocFechamentoFolha f = new EsocFechamentoFolha();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        f.setPeriodoApuracao(abertura.getDataInicio());
        f.setDataCadastro(new Date());
        // Both child lists are set, even the unused S-1020 one, so the service can iterate them
        // without meeting null.
        f.setEsocS1010(new ArrayList<>());
        f.setEsocS1020(new ArrayList<>());
        EsocS1010 s = new EsocS1010(c);
        // The back-reference is set on the child as well as adding it to the parent's list, so
        // both sides of the link are stored.
        s.setEsocFechamentoFolha(f);
        f.getEsocS1010().add(s);
        f = (EsocFechamentoFolha) new CoreBaseDAO(EsocFechamentoFolha.class).saveOrUpdate(f);
        // Runs the closing's event generation for the saved header passed as "vo".
        CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto().setAttribute("vo", f), "esocEventosEsocialFechamento");
        List<EsocPreEvento> eventos = preEventos("p.esocFechamentoFolha = :o", f);
        assertEquals(1, eventos.size());
        assertEquals("S-1200", eventos.get(0).getTipoEventoEsocial().getCodigo());
        // The pre-event is new and not yet tied to any sent EsocEvento.
        assertSame(null, eventos.get(0).getEsocEvento());
        assertEquals(c, eventos.get(0).getColaborador());
    }

    /**
     * A closing of two collaborators: each one's S-1200 and S-1210 is an inclusion of its own,
     * following no other collaborator's event.
     */
    @Test
    void fechamentoDeDoisColaboradoresIncluiOsEventosDeCadaUm() throws Exception {
        TestStart.logar();
        tipoEvento("S-1200");
        tipoEvento("S-1210");
        EsocFechamentoFolha f = new EsocFechamentoFolha();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setPeriodoApuracao(new GregorianCalendar(2033, 11, 1).getTime());
        f.setEsocS1010(new ArrayList<>());
        f.setEsocS1020(new ArrayList<>());
        // Two fresh collaborators, each given one S-1010 entry and one S-1020 entry on the same
        // closing.
        for (Colaborador c : new Colaborador[]{colaborador(), colaborador()}) {
            EsocS1010 s = new EsocS1010(c);
            s.setEsocFechamentoFolha(f);
            f.getEsocS1010().add(s);
            ESocS1020 p = new ESocS1020(c);
            p.setEsocFechamento(f);
            f.getEsocS1020().add(p);
        }
        f = (EsocFechamentoFolha) new CoreBaseDAO(EsocFechamentoFolha.class).saveOrUpdate(f);
        CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto().setAttribute("vo", f), "esocEventosEsocialFechamento");
        List<EsocPreEvento> eventos = preEventos("p.esocFechamentoFolha = :o", f);
        // Four rows: 2 collaborators times 2 event kinds (S-1200 and S-1210).
        assertEquals(4, eventos.size());
        for (EsocPreEvento p : eventos) {
            // Every pre-event is an inclusion with no previous event, so one collaborator's event
            // never chains onto another's.
            assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value, p.getTipoEvento().shortValue());
            assertSame(null, p.getEventoAnterior());
        }
    }

    /**
     * The reprocessing of a closing of two collaborators, one of whose S-1200 went in a lot: that
     * collaborator keeps his sent event alone, the other's unsent one is made again.
     */
    @Test
    void reprocessamentoDoFechamentoRefazSoOsEventosNaoEnviados() throws Exception {
        TestStart.logar();
        tipoEvento("S-1200");
        Colaborador enviado = colaborador();
        Colaborador pendente = colaborador();
        EsocFechamentoFolha f = new EsocFechamentoFolha();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setPeriodoApuracao(new GregorianCalendar(2033, 10, 1).getTime());
        f.setEsocS1010(new ArrayList<>());
        f.setEsocS1020(new ArrayList<>());
        // Only S-1010 entries are added here, so the first run makes one S-1200 pre-event per
        // collaborator, two in all.
        for (Colaborador c : new Colaborador[]{enviado, pendente}) {
            EsocS1010 s = new EsocS1010(c);
            s.setEsocFechamentoFolha(f);
            f.getEsocS1010().add(s);
        }
        f = (EsocFechamentoFolha) new CoreBaseDAO(EsocFechamentoFolha.class).saveOrUpdate(f);
        CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto().setAttribute("vo", f), "esocEventosEsocialFechamento");
        // Picks the pre-event of the collaborator whose event will be marked as sent.
        EsocPreEvento p = preEventos("p.esocFechamentoFolha = :o", f).stream().filter(e -> enviado.equals(e.getColaborador())).findFirst().get();
        // the lot's saving links the event to its pre-event
        EsocEvento evento = new EsocEvento();
        // Both sides are linked in memory, but only the EsocEvento is saved; its status is set to
        // success.
        evento.setPreEvento(p);
        evento.setStatus(EnumConstESocialStatus.STATUS_SUCESSO.getValue());
        p.setEsocEvento(evento);
        new CoreBaseDAO(EsocEvento.class).saveOrUpdate(evento);

        // Reprocessing runs on the same closing after one of its pre-events has a sent event.
        CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto().setAttribute("vo", f), "reprocessarFechamento");
        List<EsocPreEvento> eventos = preEventos("p.esocFechamentoFolha = :o", f);
        // Still two rows, so reprocessing adds no second pre-event for either collaborator.
        assertEquals(2, eventos.size());
        assertEquals(1, eventos.stream().filter(e -> enviado.equals(e.getColaborador())).count());
        // The pending collaborator still has exactly one pre-event without an EsocEvento after
        // reprocessing.
        assertEquals(1, eventos.stream().filter(e -> pendente.equals(e.getColaborador()) && e.getEsocEvento() == null).count());
    }

    /**
     * The transfer of a collaborator: the end of the bond (S-2299) in the old company and the
     * admission (S-2200) in the new one, both linked to the transfer.
     */
    @Test
    void transferenciaGeraDesligamentoEAdmissao() throws Exception {
        TestStart.logar();
        tipoEvento("S-2299");
        tipoEvento("S-2200");
        TransferenciaColaborador t = new TransferenciaColaborador();
        t.setColaborador(colaborador());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // Old and new company are both the logged company here; the test checks only the pair of
        // events, not a change of company.
        t.setEmpresaNova(StaticObjects.getLogedEmpresa());
        t.setDataTransferencia(new GregorianCalendar(2033, 6, 1).getTime());
        t = (TransferenciaColaborador) new CoreBaseDAO(TransferenciaColaborador.class).saveOrUpdate(t);
        // A single call on the transfer produces both pre-events.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", t), "gerarEventoTransferencia");
        // Ordered by identifier, so the assertions rely on the S-2299 being stored with the lower
        // identifier.
        List<EsocPreEvento> eventos = preEventos("p.transferenciaColaborador = :o order by p.identificador", t);
        assertEquals(2, eventos.size());
        assertEquals("S-2299", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals("S-2200", eventos.get(1).getTipoEventoEsocial().getCodigo());
        // The admission belongs to the same collaborator as the transfer.
        assertEquals(t.getColaborador(), eventos.get(1).getColaborador());
    }

    /**
     * The rectification of a leave's start (S-2230): a pre-event marked as rectification that
     * follows the leave's event; a leave without events cannot be rectified.
     */
    @Test
    void retificacaoDeAfastamentoSegueOEventoAnterior() throws Exception {
        TestStart.logar();
        tipoEvento("S-2230");
        AfastamentoColaborador a = new AfastamentoColaborador();
        a.setColaborador(colaborador());
        a.setDataAfastamento(new GregorianCalendar(2033, 7, 5).getTime());
        a = (AfastamentoColaborador) new CoreBaseDAO(AfastamentoColaborador.class).saveOrUpdate(a);
        // AF_SAIDA generates the first S-2230 of the leave, which the rectification below must
        // follow.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", a)
                .setAttribute("tipo", ConstantsESocial.AF_SAIDA), "gerarEventoAfastamento");
        // The rectification context names the kind of rectification in "tipoRet" and the
        // production flag in "tipoEvento".
        CoreRequestContext r = contexto().setAttribute("vo", a).setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA)
                .setAttribute("tipoEvento", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue());
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
        List<EsocPreEvento> eventos = preEventos("p.afastamentoColaborador = :o order by p.identificador", a);
        assertEquals(2, eventos.size());
        // The second pre-event is flagged as a rectification with the value 1.
        assertEquals((short) 1, eventos.get(1).getEventoRetificacao().shortValue());
        // The rectification points back to the leave's first pre-event as its previous event.
        assertEquals(eventos.get(0), eventos.get(1).getEventoAnterior());

        // A second leave of the same collaborator, saved with no date and never given an event.
        AfastamentoColaborador semEvento = new AfastamentoColaborador();
        semEvento.setColaborador(a.getColaborador());
        // The context is built outside the lambda and held in r2, which is never reassigned, so
        // the lambda can capture it.
        CoreRequestContext r2 = contexto().setAttribute("vo", new CoreBaseDAO(AfastamentoColaborador.class).saveOrUpdate(semEvento))
                .setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA);
        // With nothing to follow, the rectification fails with ExceptionService.
        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r2, "gerarEventoRetificacao"));
    }

    /**
     * The request for payment in contingency (S-1295) of a period: a pre-event of that period.
     */
    @Test
    void pagamentoContingenciaGeraS1295DoPeriodo() throws Exception {
        TestStart.logar();
        tipoEvento("S-1295");
        EsocSolicitacaoPagamentoContigencia vo = new EsocSolicitacaoPagamentoContigencia();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPeriodoApuracao(new GregorianCalendar(2033, 8, 1).getTime());
        vo.setMotivo("Indisponibilidade");
        // The request is saved before the call so the service gets a record with an identifier.
        vo = (EsocSolicitacaoPagamentoContigencia) new CoreBaseDAO(EsocSolicitacaoPagamentoContigencia.class).saveOrUpdate(vo);
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", vo), "esocEventoPagContigencia");
        // Clearing the session makes the get below load the request and its pre-event list from
        // storage instead of returning the cached vo.
        CoreBdUtil.getInstance().getSession().clear();
        EsocSolicitacaoPagamentoContigencia salvo = CoreBdUtil.getInstance().getSession().get(EsocSolicitacaoPagamentoContigencia.class, vo.getIdentificador());
        assertEquals(1, salvo.getPreEventosEsocial().size());
        assertEquals("S-1295", salvo.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
        // The pre-event starts at the request's period of calculation.
        assertEquals(vo.getPeriodoApuracao(), salvo.getPreEventosEsocial().get(0).getDataInicioVal());
    }

    /**
     * The sanitation's search of the group's collaborators: an employee is listed among the
     * employees (S-2200), not yet reviewed, and not among the workers without bond (S-2300); an
     * intern the other way round.
     */
    @Test
    void saneamentoSeparaEmpregadosDeTrabalhadoresSemVinculo() throws Exception {
        TestStart.logar();
        Colaborador empregado = colaborador();
        // The type is loaded by the enum's value used as identifier, then set on a collaborator
        // that colaborador() stored without one; the collaborator is saved again.
        empregado.setTipoColaborador(CoreBdUtil.getInstance().getSession().get(TipoColaborador.class, EnumConstTipoColaborador.EMPREGADO.getValue()));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(empregado);
        Colaborador estagiario = colaborador();
        estagiario.setTipoColaborador(CoreBdUtil.getInstance().getSession().get(TipoColaborador.class, EnumConstTipoColaborador.ESTAGIARIO.getValue()));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(estagiario);

        // tipoBusca "2" drives the employee search and "1" the search for workers without bond.
        List empregados = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", "2"), "rastrearColaborador");
        List semVinculo = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", "1"), "rastrearTrabalhadorSV");
        assertTrue(empregados.contains(empregado));
        assertFalse(empregados.contains(estagiario));
        assertTrue(semVinculo.contains(estagiario));
        // Each collaborator appears in exactly one of the two lists, decided by its
        // TipoColaborador.
        assertFalse(semVinculo.contains(empregado));
    }

    /**
     * The closing of the periodic events of a month (S-1299): a pre-event of that month.
     */
    @Test
    void fechamentoEventosPeriodicosGeraS1299DoPeriodo() throws Exception {
        TestStart.logar();
        tipoEvento("S-1299");
        EsocFechamentoEventosPeriodicos vo = new EsocFechamentoEventosPeriodicos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPeriodoReferencia(new GregorianCalendar(2033, 9, 1).getTime());
        // The period record is saved first, so the service and the reload below find it by
        // identifier.
        vo = (EsocFechamentoEventosPeriodicos) new CoreBaseDAO(EsocFechamentoEventosPeriodicos.class).saveOrUpdate(vo);
        CoreServiceFactory.getServiceEsocFechamentoEventosPeriodicos().execute(contexto().setAttribute("vo", vo), "gerarEventoReaberturaEvento");
        // The session is cleared so the list of pre-events is read from storage.
        CoreBdUtil.getInstance().getSession().clear();
        EsocFechamentoEventosPeriodicos salvo = CoreBdUtil.getInstance().getSession().get(EsocFechamentoEventosPeriodicos.class, vo.getIdentificador());
        assertEquals(1, salvo.getPreEventosEsocial().size());
        assertEquals("S-1299", salvo.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
        // The pre-event starts at the period of reference of the closing.
        assertEquals(vo.getPeriodoReferencia(), salvo.getPreEventosEsocial().get(0).getDataInicioVal());
    }

    /**
     * The contract changes of an employee (S-2206) and of a worker without bond (S-2306): each its
     * own kind of pre-event of the collaborator, on the date of the change.
     */
    @Test
    void alteracoesContratuaisGeramS2206ES2306() throws Exception {
        TestStart.logar();
        tipoEvento("S-2206");
        tipoEvento("S-2306");
        Colaborador c = colaborador();
        Date data = new GregorianCalendar(2033, 3, 10).getTime();
        // Both calls use the same collaborator and date; only the method name chooses S-2206 or
        // S-2306.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", data),
                "gerarEventoAlteracaoContrato2206");
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", data),
                "gerarEventoAlteracaoContrato2306");
        // Ordered by identifier, so the S-2206 from the first call is expected first.
        List<EsocPreEvento> eventos = preEventos("p.colaborador = :o order by p.identificador", c);
        assertEquals(2, eventos.size());
        assertEquals("S-2206", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals("S-2306", eventos.get(1).getTipoEventoEsocial().getCodigo());
        // Only the second pre-event's date is checked; it equals the date given to the call.
        assertEquals(data, eventos.get(1).getDataInicioVal());
    }

    /**
     * The exclusion of an event (S-3000): a pre-event of the collaborator linked to the exclusion.
     */
    @Test
    void exclusaoDeEventoGeraS3000() throws Exception {
        TestStart.logar();
        tipoEvento("S-3000");
        ExclusaoEventosEsocial vo = new ExclusaoEventosEsocial();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(colaborador());
        vo.setMotivo("Enviado em duplicidade");
        // The exclusion is saved with its collaborator so the pre-event can be linked to both.
        vo = (ExclusaoEventosEsocial) new CoreBaseDAO(ExclusaoEventosEsocial.class).saveOrUpdate(vo);
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", vo), "gerarEventoExclusao");
        // The pre-event is found through its link to the exclusion record.
        List<EsocPreEvento> eventos = preEventos("p.exclusaoEventos = :o", vo);
        assertEquals(1, eventos.size());
        assertEquals("S-3000", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(vo.getColaborador(), eventos.get(0).getColaborador());
    }

    /**
     * The sick note's leave (S-2230), as its screen's button asks it: a pre-event of the
     * collaborator linked to the note.
     */
    @Test
    void atestadoGeraAfastamentoS2230() throws Exception {
        TestStart.logar();
        tipoEvento("S-2230");
        LancamentoAtestado vo = new LancamentoAtestado();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(colaborador());
        vo.setDataInicio(new GregorianCalendar(2033, 10, 3).getTime());
        // The note grants 20 days starting on day 3 of month index 10.
        vo.setQtdadeDiasConcedidos(20);
        vo = (LancamentoAtestado) new CoreBaseDAO(LancamentoAtestado.class).saveOrUpdate(vo);
        // The service takes the note as "vo" and the leave kind as "tipo", here AF_RETORNO.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", vo)
                .setAttribute("tipo", ConstantsESocial.AF_RETORNO), "gerarEventoAtestado");
        // The pre-event is found through its link to the note.
        List<EsocPreEvento> eventos = preEventos("p.lancamentoAtestado = :o", vo);
        assertEquals(1, eventos.size());
        assertEquals("S-2230", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(vo.getColaborador(), eventos.get(0).getColaborador());
    }

    /**
     * The health monitoring (S-2220) and the working conditions (S-2240) of a collaborator: each
     * record holds its own pre-event of the collaborator.
     */
    @Test
    void monitoramentoECondicoesGeramS2220ES2240() throws Exception {
        TestStart.logar();
        tipoEvento("S-2220");
        tipoEvento("S-2240");
        Colaborador c = colaborador();
        EsocMonitoramentoSaude m = new EsocMonitoramentoSaude();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(c);
        m.setDataEmissaoAso(new GregorianCalendar(2033, 1, 1).getTime());
        // Both records are saved before either generation call, each with the same collaborator
        // and the same start.
        m = (EsocMonitoramentoSaude) new CoreBaseDAO(EsocMonitoramentoSaude.class).saveOrUpdate(m);
        EsocCondicoesAmbientaisTrabalho t = new EsocCondicoesAmbientaisTrabalho();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setColaborador(c);
        t.setDataInicio(new GregorianCalendar(2033, 1, 1).getTime());
        t = (EsocCondicoesAmbientaisTrabalho) new CoreBaseDAO(EsocCondicoesAmbientaisTrabalho.class).saveOrUpdate(t);
        // Each record gets its own generation call, and each pre-event is checked on the record
        // that produced it.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", m), "gerarEventoMonitoramento");
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", t), "gerarEventoCondicoes");
        // Cleared so the two get calls below reload the records and their pre-event lists from
        // storage.
        CoreBdUtil.getInstance().getSession().clear();
        List<EsocPreEvento> pm = CoreBdUtil.getInstance().getSession().get(EsocMonitoramentoSaude.class, m.getIdentificador()).getPreEventosEsocial();
        List<EsocPreEvento> pt = CoreBdUtil.getInstance().getSession().get(EsocCondicoesAmbientaisTrabalho.class, t.getIdentificador()).getPreEventosEsocial();
        assertEquals(1, pm.size());
        assertEquals("S-2220", pm.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(c, pm.get(0).getColaborador());
        assertEquals(1, pt.size());
        assertEquals("S-2240", pt.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(c, pt.get(0).getColaborador());
    }

    /**
     * The change of a table record (here a function, S-1030) from its start of validity: a
     * pre-event of alteration linked to the function; without the date nothing is made.
     */
    @Test
    void alteracaoDeTabelaGeraPreEventoDeAlteracao() throws Exception {
        TestStart.logar();
        tipoEvento("S-1030");
        Funcao f = new Funcao();
        f.setDescricao("Funcao alterada " + new Random().nextInt(100000));
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setAtivo((short) 1);
        // Held in its own variable, assigned once, so the lambda below can capture it as an
        // effectively final local.
        Funcao salva = (Funcao) new CoreBaseDAO(Funcao.class).saveOrUpdate(f);
        Date inicio = new GregorianCalendar(2033, 5, 1).getTime();
        // The alteration service takes the same three attributes as the exclusion one: "objeto",
        // "tipo" and "dataInicio".
        CoreServiceFactory.getServiceAlteracaoESocialAux().execute(contexto().setAttribute("objeto", salva)
                .setAttribute("tipo", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()).setAttribute("dataInicio", inicio), "gerarEventoAlteracaoEsocial");
        // Called again with a null start and no "tipo", the alteration fails with
        // ExceptionService.
        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceAlteracaoESocialAux().execute(contexto().setAttribute("objeto", salva)
                .setAttribute("dataInicio", null), "gerarEventoAlteracaoEsocial"));
        // One row only: the failed call added nothing to the function's pre-events.
        List<EsocPreEvento> eventos = preEventos("p.funcao = :o", salva);
        assertEquals(1, eventos.size());
        // The pre-event is an alteration, and its start of validity is the date given as
        // "dataInicio".
        assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value, eventos.get(0).getTipoEvento().shortValue());
        assertEquals(inicio, eventos.get(0).getDataInicioVal());
    }

    /**
     * The reopening of the periodic events of a month (S-1298): a pre-event of that month.
     */
    @Test
    void reaberturaGeraS1298DoPeriodo() throws Exception {
        TestStart.logar();
        tipoEvento("S-1298");
        EsocReaberturaEventos vo = new EsocReaberturaEventos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The reopening carries both the company and its group.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        vo.setPeriodo(new GregorianCalendar(2033, 10, 1).getTime());
        vo = (EsocReaberturaEventos) new CoreBaseDAO(EsocReaberturaEventos.class).saveOrUpdate(vo);
        // The period record is passed as "vo"; the pre-event is then read back through its list
        // after clearing the session.
        CoreServiceFactory.getServiceEsocReaberturaEventos().execute(contexto().setAttribute("vo", vo), "gerarEventoReaberturaEvento");
        CoreBdUtil.getInstance().getSession().clear();
        EsocReaberturaEventos salvo = CoreBdUtil.getInstance().getSession().get(EsocReaberturaEventos.class, vo.getIdentificador());
        assertEquals(1, salvo.getPreEventosEsocial().size());
        assertEquals("S-1298", salvo.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
        // The pre-event starts at the reopened period.
        assertEquals(vo.getPeriodo(), salvo.getPreEventosEsocial().get(0).getDataInicioVal());
    }

    /**
     * The sanitation of the collaborators' data saved as its screen saves it: the header and its
     * released items, each item pointing to the saved header.
     */
    @Test
    void saneamentoSalvaCabecalhoEItens() throws Exception {
        TestStart.logar();
        // Must run before the query below, which takes element 0 and would throw
        // IndexOutOfBoundsException on an empty result.
        tipoEvento("S-2200");
        SaneamentoDadosColaborador vo = new SaneamentoDadosColaborador();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setTipoEvento((TipoEventoEsocial) CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = 'S-2200'")
                .list().get(0));
        ItemSaneamentoDadosColaborador item = new ItemSaneamentoDadosColaborador();
        item.setColaborador(colaborador());
        // The item is marked as released with the value 1.
        item.setLiberado((short) 1);
        // The item points back to the header before saving, so the stored item carries the
        // header's link.
        item.setSaneamentoDadosColaborador(vo);
        // A raw list, as the setter is given it.
        List itens = new ArrayList();
        itens.add(item);
        vo.setItemSaneamento(itens);
        // The service saves the header with its items and returns the stored header, whose
        // identifier is used in the query below.
        SaneamentoDadosColaborador salvo = (SaneamentoDadosColaborador) CoreServiceFactory.getServiceSaneamentoColaboradorEsocial()
                .execute(contexto().setAttribute("vo", vo), "salvarSaneamentoDadosColaborador");
        CoreBdUtil.getInstance().getSession().clear();
        // Items are read back by the saved header's identifier after the session is cleared.
        List<ItemSaneamentoDadosColaborador> gravados = CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemSaneamentoDadosColaborador i where i.saneamentoDadosColaborador.identificador = :id")
                .setParameter("id", salvo.getIdentificador()).list();
        assertEquals(1, gravados.size());
        assertEquals(item.getColaborador(), gravados.get(0).getColaborador());
    }

    /**
     * The search of the company's own notes of rural production (S-1250) of a period: only a note
     * with Funrural is listed.
     */
    @Test
    void aquisicaoProdRuralListaNotasComFunrural() throws Exception {
        TestStart.logar();
        // Month index 1 of a year used by no other test, so the search finds only notes made
        // around this run.
        Date emissao = new GregorianCalendar(2041, 1, 1).getTime();
        // Two notes on the same day, one with 150.0 of Funrural and one with 0.0; only the first
        // must be listed.
        NotaFiscalPropria comFunrural = notaPropria(emissao, 150.0);
        NotaFiscalPropria semFunrural = notaPropria(emissao, 0.0);
        // The same date as both bounds limits the search to that single day.
        List<EsocClienteProducaoRural> clientes = (List<EsocClienteProducaoRural>) CoreServiceFactory.getServiceEsocAquisicaoProducaoRural()
                .execute(contexto().setAttribute("periodoInicial", emissao).setAttribute("periodoFinal", emissao), "buscarNotasProdutorRuralPropria");
        List<NotaFiscalPropria> notas = new ArrayList<>();
        // The result is grouped by client, so each client's notes are flattened into one list of
        // own notes.
        clientes.forEach(c -> c.getNotas().forEach(n -> notas.add(n.getNotaPropria())));
        assertTrue(notas.contains(comFunrural));
        assertFalse(notas.contains(semFunrural));
    }

    /**
     * Stores an own note of the logged company on the given emission date, with a values record
     * holding the Funrural amount. The note number is System.nanoTime() modulo 1,000,000,000; the
     * remainder lies between -999,999,999 and 999,999,999, so the cast to int never overflows. The
     * values record and the note are linked in both directions before the note is saved, and the
     * stored note is returned.
     */
    private static NotaFiscalPropria notaPropria(Date emissao, double funrural) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setNumeroNota((int) (System.nanoTime() % 1000000000L));
        n.setDataEmissaoNota(emissao);
        ValoresNfPropria v = new ValoresNfPropria();
        v.setValorFunrural(funrural);
        v.setNotaFiscalPropria(n);
        n.setValoresNfPropria(v);
        return (NotaFiscalPropria) new CoreBaseDAO(NotaFiscalPropria.class).saveOrUpdate(n);
    }

    /**
     * Runs the function search of the sanitation service with the given tipoBusca, with
     * chcfiltrarFuncoes set to 0. The exclusion test reads list "2" before and lists "2" and "3"
     * after, to see where a function moves.
     */
    private static List funcoes(String tipoBusca) throws Exception {
        return (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", tipoBusca)
                .setAttribute("chcfiltrarFuncoes", (short) 0), "rastrearFuncao");
    }

    /**
     * Builds a new request context on every call, already holding "usuario" and "empresa" from
     * StaticObjects; setAttribute returns the context, so callers chain their own attributes onto
     * it.
     */
    private static CoreRequestContext contexto() {
        return CoreRequestContext.newInstance().setAttribute("usuario", StaticObjects.getUsuario())
                .setAttribute("empresa", StaticObjects.getLogedEmpresa());
    }

    /**
     * Clears the session and then queries pre-events with the given condition. The condition is
     * appended to the query text, so it must use the alias p and the single parameter :o. It may
     * end with an order by clause, as several tests pass one.
     */
    private static List<EsocPreEvento> preEventos(String condicao, Object o) {
        CoreBdUtil.getInstance().getSession().clear();
        return CoreBdUtil.getInstance().getSession().createQuery("from EsocPreEvento p where " + condicao)
                .setParameter("o", o).list();
    }

    // The event type, as the installation registers it, when it is not there yet.
    private static void tipoEvento(String codigo) throws Exception {
        // Repeated calls with the same code create the type only once; the stored type holds
        // nothing but its code.
        if (CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = :c").setParameter("c", codigo).list().isEmpty()) {
            TipoEventoEsocial t = new TipoEventoEsocial();
            t.setCodigo(codigo);
            new CoreBaseDAO(TipoEventoEsocial.class).saveOrUpdate(t);
        }
    }

    /**
     * Stores a Pessoa with a random name, then an active collaborator of the logged company that
     * refers to it, with a salary of 2000.0. Its admission year is earlier than every year the
     * tests pass to the services. No TipoColaborador is set here; the sanitation test sets one
     * afterwards.
     */
    private static Colaborador colaborador() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Colaborador eSocial " + new Random().nextInt(100000));
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataAdmissao(new GregorianCalendar(2032, 0, 2).getTime());
        c.setAtivo((short) 1);
        c.setValorSalario(2000.0);
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /**
     * Each call stores a new Evento with tipoEvento 0 and a new TipoCalculoEvento tied to it.
     * Items that share the returned type are the ones the payroll search adds up into one rubric.
     */
    private static TipoCalculoEvento tipoCalculo() throws Exception {
        Evento evento = new Evento();
        evento.setDescricao("Salario eSocial");
        evento.setTipoEvento((short) 0);
        new CoreBaseDAO(Evento.class).saveOrUpdate(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        return (TipoCalculoEvento) new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(tipo);
    }

    /**
     * Stores an EventoColaborador linking the collaborator to the calculation type, and returns a
     * new unsaved ItemMovimentoFolha with the given value. The item points to that
     * EventoColaborador and to the movement, and the caller adds it to the movement's list.
     */
    private static ItemMovimentoFolha item(MovimentoFolha mov, Colaborador c, TipoCalculoEvento tipo, double valor) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(tipo);
        new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(mov);
        i.setEventoColaborador(e);
        i.setValor(valor);
        return i;
    }
}
