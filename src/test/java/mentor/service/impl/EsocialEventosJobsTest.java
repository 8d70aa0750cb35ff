package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocFechamentoEventosPeriodicos;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.EsocSolicitacaoPagamentoContigencia;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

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
        TestStart.logar();
        tipoEvento("S-2205");
        Colaborador c = colaborador();
        Date data = new GregorianCalendar(2033, 2, 10).getTime();
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", data),
                "gerarEventoAlteracaoCadastral2205");
        List<EsocPreEvento> eventos = preEventos("p.colaborador = :o", c);
        assertEquals(1, eventos.size());
        assertEquals("S-2205", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(data, eventos.get(0).getDataInicioVal());

        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceSaneamentoColaboradorEsocial()
                .execute(contexto().setAttribute("vo", c).setAttribute("dataAlteracao", null), "gerarEventoAlteracaoCadastral2205"));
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
        f.setDescricao("Funcao eSocial " + new Random().nextInt(100000));
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setAtivo((short) 1);
        f = (Funcao) new CoreBaseDAO(Funcao.class).saveOrUpdate(f);
        assertTrue(funcoes("2").contains(f));

        CoreServiceFactory.getServiceExclusaoESocialAux().execute(contexto().setAttribute("objeto", f)
                .setAttribute("tipo", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                .setAttribute("dataInicio", new GregorianCalendar(2033, 0, 1).getTime()), "gerarEventoExclusaoESocial");
        List<EsocPreEvento> eventos = preEventos("p.funcao = :o", f);
        assertEquals(1, eventos.size());
        assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_EXCLUSAO.value, eventos.get(0).getTipoEvento().shortValue());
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
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setDataInicio(new GregorianCalendar(2033, 4, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2033, 4, 31).getTime());
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setItensMovimentoFolha(new ArrayList<>());
        TipoCalculoEvento tipo = tipoCalculo();
        mov.getItensMovimentoFolha().add(item(mov, c, tipo, 2000.0));
        mov.getItensMovimentoFolha().add(item(mov, c, tipo, 500.0));
        mov = (MovimentoFolha) new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);

        List movimentos = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto()
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("dataInicial", abertura.getDataInicio())
                .setAttribute("dataFinal", abertura.getDataFinal()), "findMovimentosS1010");
        HashMap map = (HashMap) movimentos.stream().filter(m -> c.equals(((MovimentoFolha) ((HashMap) m).get("FOLHA")).getColaborador())).findFirst().get();
        List<Rubricas1200> rubricas = (List<Rubricas1200>) map.get("RUBRICAS");
        assertEquals(1, rubricas.size());
        assertEquals(2500.0, rubricas.get(0).getValorRubrica(), 0.001);

        EsocFechamentoFolha f = new EsocFechamentoFolha();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        f.setPeriodoApuracao(abertura.getDataInicio());
        f.setDataCadastro(new Date());
        f.setEsocS1010(new ArrayList<>());
        f.setEsocS1020(new ArrayList<>());
        EsocS1010 s = new EsocS1010(c);
        s.setEsocFechamentoFolha(f);
        f.getEsocS1010().add(s);
        f = (EsocFechamentoFolha) new CoreBaseDAO(EsocFechamentoFolha.class).saveOrUpdate(f);
        CoreServiceFactory.getServiceEsocFechamentoFolha().execute(contexto().setAttribute("vo", f), "esocEventosEsocialFechamento");
        List<EsocPreEvento> eventos = preEventos("p.esocFechamentoFolha = :o", f);
        assertEquals(1, eventos.size());
        assertEquals("S-1200", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertSame(null, eventos.get(0).getEsocEvento());
        assertEquals(c, eventos.get(0).getColaborador());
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
        t.setEmpresaNova(StaticObjects.getLogedEmpresa());
        t.setDataTransferencia(new GregorianCalendar(2033, 6, 1).getTime());
        t = (TransferenciaColaborador) new CoreBaseDAO(TransferenciaColaborador.class).saveOrUpdate(t);
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", t), "gerarEventoTransferencia");
        List<EsocPreEvento> eventos = preEventos("p.transferenciaColaborador = :o order by p.identificador", t);
        assertEquals(2, eventos.size());
        assertEquals("S-2299", eventos.get(0).getTipoEventoEsocial().getCodigo());
        assertEquals("S-2200", eventos.get(1).getTipoEventoEsocial().getCodigo());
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
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", a)
                .setAttribute("tipo", ConstantsESocial.AF_SAIDA), "gerarEventoAfastamento");
        CoreRequestContext r = contexto().setAttribute("vo", a).setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA)
                .setAttribute("tipoEvento", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue());
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
        List<EsocPreEvento> eventos = preEventos("p.afastamentoColaborador = :o order by p.identificador", a);
        assertEquals(2, eventos.size());
        assertEquals((short) 1, eventos.get(1).getEventoRetificacao().shortValue());
        assertEquals(eventos.get(0), eventos.get(1).getEventoAnterior());

        AfastamentoColaborador semEvento = new AfastamentoColaborador();
        semEvento.setColaborador(a.getColaborador());
        CoreRequestContext r2 = contexto().setAttribute("vo", new CoreBaseDAO(AfastamentoColaborador.class).saveOrUpdate(semEvento))
                .setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA);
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
        vo = (EsocSolicitacaoPagamentoContigencia) new CoreBaseDAO(EsocSolicitacaoPagamentoContigencia.class).saveOrUpdate(vo);
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(contexto().setAttribute("vo", vo), "esocEventoPagContigencia");
        CoreBdUtil.getInstance().getSession().clear();
        EsocSolicitacaoPagamentoContigencia salvo = CoreBdUtil.getInstance().getSession().get(EsocSolicitacaoPagamentoContigencia.class, vo.getIdentificador());
        assertEquals(1, salvo.getPreEventosEsocial().size());
        assertEquals("S-1295", salvo.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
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
        empregado.setTipoColaborador(CoreBdUtil.getInstance().getSession().get(TipoColaborador.class, EnumConstTipoColaborador.EMPREGADO.getValue()));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(empregado);
        Colaborador estagiario = colaborador();
        estagiario.setTipoColaborador(CoreBdUtil.getInstance().getSession().get(TipoColaborador.class, EnumConstTipoColaborador.ESTAGIARIO.getValue()));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(estagiario);

        List empregados = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", "2"), "rastrearColaborador");
        List semVinculo = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", "1"), "rastrearTrabalhadorSV");
        assertTrue(empregados.contains(empregado));
        assertFalse(empregados.contains(estagiario));
        assertTrue(semVinculo.contains(estagiario));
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
        vo = (EsocFechamentoEventosPeriodicos) new CoreBaseDAO(EsocFechamentoEventosPeriodicos.class).saveOrUpdate(vo);
        CoreServiceFactory.getServiceEsocFechamentoEventosPeriodicos().execute(contexto().setAttribute("vo", vo), "gerarEventoReaberturaEvento");
        CoreBdUtil.getInstance().getSession().clear();
        EsocFechamentoEventosPeriodicos salvo = CoreBdUtil.getInstance().getSession().get(EsocFechamentoEventosPeriodicos.class, vo.getIdentificador());
        assertEquals(1, salvo.getPreEventosEsocial().size());
        assertEquals("S-1299", salvo.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
        assertEquals(vo.getPeriodoReferencia(), salvo.getPreEventosEsocial().get(0).getDataInicioVal());
    }

    private static List funcoes(String tipoBusca) throws Exception {
        return (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(contexto().setAttribute("tipoBusca", tipoBusca)
                .setAttribute("chcfiltrarFuncoes", (short) 0), "rastrearFuncao");
    }

    private static CoreRequestContext contexto() {
        return CoreRequestContext.newInstance().setAttribute("usuario", StaticObjects.getUsuario())
                .setAttribute("empresa", StaticObjects.getLogedEmpresa());
    }

    private static List<EsocPreEvento> preEventos(String condicao, Object o) {
        CoreBdUtil.getInstance().getSession().clear();
        return CoreBdUtil.getInstance().getSession().createQuery("from EsocPreEvento p where " + condicao)
                .setParameter("o", o).list();
    }

    // The event type, as the installation registers it, when it is not there yet.
    private static void tipoEvento(String codigo) throws Exception {
        if (CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = :c").setParameter("c", codigo).list().isEmpty()) {
            TipoEventoEsocial t = new TipoEventoEsocial();
            t.setCodigo(codigo);
            new CoreBaseDAO(TipoEventoEsocial.class).saveOrUpdate(t);
        }
    }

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

    private static TipoCalculoEvento tipoCalculo() throws Exception {
        Evento evento = new Evento();
        evento.setDescricao("Salario eSocial");
        evento.setTipoEvento((short) 0);
        new CoreBaseDAO(Evento.class).saveOrUpdate(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        return (TipoCalculoEvento) new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(tipo);
    }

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
