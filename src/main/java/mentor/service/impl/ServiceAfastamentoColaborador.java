package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Reads the collaborators' absences for the payroll.
 */
public class ServiceAfastamentoColaborador extends Service {

    // The eSocial reasons of the maternity leave and of its extension.
    private static final List<String> MOTIVOS_MATERNIDADE = Arrays.asList("17", "18");

    // The kinds of average of a calculation type that enter the absence averages.
    private static final List<Short> TIPOS_MEDIA = Arrays.asList((short) 1, (short) 2);

    // More than six months away in an acquisition period take away the holidays it gives.
    private static final int DIAS_AFASTAMENTO_MAXIMO = 180;

    // The days of sick leave the employer pays, and the span in which leaves of one illness add up.
    private static final int DIAS_EMPRESA = 15;
    private static final int DIAS_MESMO_CID = 60;

    /**
     * Puts on the payroll row of "MOVIMENTO_FOLHA" the collaborator's maternity leave inside the
     * period (cut to it) and its days.
     */
    public MovimentoFolha findDiasAfastamentosMaternidade(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = DateUtil.dataSemHora((Date) request.getAttribute("DATA_INICIO"));
        Date fim = DateUtil.dataSemHora((Date) request.getAttribute("DATA_FINAL"));
        Date[][] faixas = findFaixas(mov, inicio, fim, true, 1);
        mov.setDataInicialMaternidade(faixas[0][0]);
        mov.setDataFinalMaternidade(faixas[0][1]);
        mov.setDiasAfastamentoMaternidade(contarDias(faixas));
        return mov;
    }

    /**
     * Puts on the payroll row of "MOVIMENTO_FOLHA" the collaborator's other absences inside the
     * period: up to two ranges (cut to it) and their total of days.
     */
    public MovimentoFolha findDiasAfastados(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = DateUtil.dataSemHora((Date) request.getAttribute("DATA_INICIO"));
        Date fim = DateUtil.dataSemHora((Date) request.getAttribute("DATA_FINAL"));
        Date[][] faixas = findFaixas(mov, inicio, fim, false, 2);
        mov.setDataInicialAfastamento(faixas[0][0]);
        mov.setDataFinalAfastamento(faixas[0][1]);
        mov.setDataInicialSegundoAfastamento(faixas[1][0]);
        mov.setDataFinalSegundoAfastamento(faixas[1][1]);
        mov.setDiasAfastamentos(contarDias(faixas));
        return mov;
    }

    // The absences (maternity ones or the others) that meet the period, cut to it; an open
    // absence lasts to the period's end.
    private Date[][] findFaixas(MovimentoFolha mov, Date inicio, Date fim, boolean maternidade, int maximo) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from AfastamentoColaborador a left join fetch a.esocMotivoAfastamento m"
                + " where a.colaborador = :colaborador and a.dataAfastamento <= :fim"
                + " and (a.dataRetorno is null or a.dataRetorno >= :inicio)"
                + (maternidade ? " and m.codigo in (:motivos)" : " and (m is null or m.codigo not in (:motivos))")
                + " order by a.dataAfastamento");
        q.setParameter("colaborador", mov.getColaborador());
        q.setParameter("inicio", inicio);
        q.setParameter("fim", fim);
        q.setParameterList("motivos", MOTIVOS_MATERNIDADE);
        List<AfastamentoColaborador> afastamentos = q.list();
        Date[][] faixas = new Date[maximo][2];
        for (int i = 0; i < afastamentos.size() && i < maximo; i++) {
            AfastamentoColaborador a = afastamentos.get(i);
            faixas[i][0] = a.getDataAfastamento().before(inicio) ? inicio : a.getDataAfastamento();
            faixas[i][1] = a.getDataRetorno() == null || a.getDataRetorno().after(fim) ? fim : a.getDataRetorno();
        }
        return faixas;
    }

    private Integer contarDias(Date[][] faixas) {
        int dias = 0;
        for (Date[] f : faixas) {
            if (f[0] != null) {
                dias += DateUtil.diferenceDayBetweenDates(f[0], f[1]) + 1;
            }
        }
        return dias;
    }

    /**
     * When the collaborator was away (not on paid leave) for more than six months within the
     * acquisition period of "periodoAquisitivo", the period loses its holidays and starts again on
     * the last return, lasting a year.
     */
    public PeriodoAqFeriasColab verificarAfastamentoPeriodoAquisitivo(CoreRequestContext request) {
        PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) request.getAttribute("periodoAquisitivo");
        if (periodo.getColaborador() == null || periodo.getDataInicial() == null || periodo.getDataFinal() == null) {
            return periodo;
        }
        List<AfastamentoColaborador> afastamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.eventoLicenca is null"
                        + " and a.dataRetorno is not null and a.dataAfastamento <= :fim and a.dataRetorno >= :inicio"
                        + " order by a.dataRetorno")
                .setParameter("colaborador", periodo.getColaborador())
                .setParameter("inicio", periodo.getDataInicial())
                .setParameter("fim", periodo.getDataFinal())
                .list();
        int dias = 0;
        Date ultimoRetorno = null;
        for (AfastamentoColaborador a : afastamentos) {
            Date inicio = a.getDataAfastamento().before(periodo.getDataInicial()) ? periodo.getDataInicial() : a.getDataAfastamento();
            Date fim = a.getDataRetorno().after(periodo.getDataFinal()) ? periodo.getDataFinal() : a.getDataRetorno();
            dias += DateUtil.diferenceDayBetweenDates(inicio, fim);
            ultimoRetorno = a.getDataRetorno();
        }
        if (dias > DIAS_AFASTAMENTO_MAXIMO) {
            Calendar c = Calendar.getInstance();
            c.setTime(ultimoRetorno);
            c.add(Calendar.YEAR, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);
            periodo.setDataInicial(ultimoRetorno);
            periodo.setDataFinal(c.getTime());
        }
        return periodo;
    }

    /**
     * The absences of the collaborator's person (in any company) that hold "dataAfastamento" or
     * have no return date.
     */
    public List verificarAfastamentoColaboradorInformado(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador.pessoa = :pessoa and (a.dataRetorno is null"
                        + " or (coalesce(a.dataInicio, a.dataAfastamento) <= :data and a.dataRetorno >= :data))"
                        + " order by a.dataAfastamento")
                .setParameter("pessoa", colaborador.getPessoa())
                .setParameter("data", (Date) request.getAttribute("dataAfastamento"))
                .list();
    }

    /**
     * Deletes the absence of "afastamento" with its eSocial pre-events.
     */
    public Boolean excluirAfastamento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("afastamento")));
        return true;
    }

    /**
     * Medical certificates of the same illness (CID) within 60 days add up: when, with the
     * earlier ones, they pass 15 days, this returns the day from which the leave is the social
     * security's (the 16th day); else null.
     */
    public Date calcularDiasAtestado(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataInicio = DateUtil.dataSemHora((Date) request.getAttribute("dataInicio"));
        Date dataRetorno = DateUtil.dataSemHora((Date) request.getAttribute("dataRetorno"));
        List<AfastamentoColaborador> anteriores = CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.codigoCid = :cid"
                        + " and a.dataInicio < :dataInicio and a.dataFinal >= :limite order by a.dataInicio")
                .setParameter("colaborador", colaborador)
                .setParameter("cid", request.getAttribute("codigoCid"))
                .setParameter("dataInicio", dataInicio)
                .setParameter("limite", DateUtil.nextDays(dataInicio, -DIAS_MESMO_CID))
                .list();
        int diasAnteriores = 0;
        for (AfastamentoColaborador a : anteriores) {
            diasAnteriores += DateUtil.diferenceDayBetweenDates(a.getDataInicio(), a.getDataFinal()) + 1;
        }
        int dias = DateUtil.diferenceDayBetweenDates(dataInicio, dataRetorno) + 1;
        if (diasAnteriores + dias <= DIAS_EMPRESA) {
            return null;
        }
        return DateUtil.nextDays(dataInicio, Math.max(0, DIAS_EMPRESA - diasAnteriores));
    }

    /**
     * The fixed averages of the absence: one for each active fixed event of the "colaborador"
     * whose calculation type enters the absence averages (1 = by reference, 2 = by value), with
     * the event's value and reference.
     */
    public List<MediaAfastamentoColaborador> calcularMediasFixasColaborador(CoreRequestContext request) {
        List<EventoColaborador> eventos = CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = 1 and e.ativo = 1"
                        + " and e.tipoCalculoEvento.mediaAfastamentos in (:tiposMedia) order by e.identificador")
                .setParameter("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setParameterList("tiposMedia", TIPOS_MEDIA)
                .list();
        List<MediaAfastamentoColaborador> medias = new ArrayList<>();
        for (EventoColaborador e : eventos) {
            medias.add(novaMedia(e.getTipoCalculoEvento(), e.getValor(), e.getReferencia()));
        }
        return medias;
    }

    /**
     * The variable averages of the absence: for each calculation type that enters the absence
     * averages, the sum of the values and references paid to the "colaborador" in the payrolls
     * that start from "dataInicio" to "dataFinal".
     */
    public List<MediaAfastamentoColaborador> calcularMediaAfastamentoColaborador(CoreRequestContext request) {
        List<Object[]> somas = CoreBdUtil.getInstance().getSession()
                .createQuery("select e.tipoCalculoEvento, sum(i.valor), sum(i.referencia) from ItemMovimentoFolha i join i.eventoColaborador e"
                        + " where i.movimentoFolha.colaborador = :colaborador"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicio and :dataFinal"
                        + " and e.tipoCalculoEvento.mediaAfastamentos in (:tiposMedia) group by e.tipoCalculoEvento")
                .setParameter("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setParameter("dataInicio", (Date) request.getAttribute("dataInicio"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameterList("tiposMedia", TIPOS_MEDIA)
                .list();
        List<MediaAfastamentoColaborador> medias = new ArrayList<>();
        for (Object[] s : somas) {
            medias.add(novaMedia((TipoCalculoEvento) s[0], (Double) s[1], (Double) s[2]));
        }
        return medias;
    }

    private static MediaAfastamentoColaborador novaMedia(TipoCalculoEvento tipo, Double valor, Double referencia) {
        MediaAfastamentoColaborador media = new MediaAfastamentoColaborador(tipo, tipo.getMediaAfastamentos());
        media.setInformarValor((short) 0);
        media.setValor(valor != null ? valor : 0.0);
        media.setReferencia(referencia != null ? referencia : 0.0);
        return media;
    }
}
