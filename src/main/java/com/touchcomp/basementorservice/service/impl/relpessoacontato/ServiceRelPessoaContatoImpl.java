/*
 * Spring service for RelPessoaContato contact records and their RelPessoaContatoLog entries, all
 * read through HQL. Two methods answer per-user questions for one day: scheduled entries still
 * open, and hours logged. getAtendimentosMural builds a contact-wall view from an HQL filter
 * assembled from whichever arguments are non-null. It loads the open records and groups them by
 * responsible user into GenericMapValues rows, each with a count, the largest delay in days and a
 * list of detail maps. getProximoAgendamento supplies each detail with its earliest open
 * scheduling.
 */
package com.touchcomp.basementorservice.service.impl.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.StatusRelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtend;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtendDetail;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceRelPessoaContatoImpl extends ServiceGenericEntityImpl<RelPessoaContato, Long> {

    public ServiceRelPessoaContatoImpl() {
        super(RelPessoaContato.class);
    }

    /**
     * The unfinished contact entries scheduled for the user up to the end of that day.
     */
    public List<RelPessoaContatoLog> getAtendimentosAgendados(Usuario usuario, Date data) {
        // join fetch loads the parent record along with each entry, and a null finalizado counts
        // as unfinished. The bound is the start of the next day: with data at 14:30 on the 10th,
        // the query returns every unfinished entry scheduled before the 11th begins, overdue ones
        // from earlier days included.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from RelPessoaContatoLog l join fetch l.relPessoaContato"
                        + " where l.usuarioAgendamento = :usuario and l.dataAgendamento < :fim"
                        + " and (l.finalizado is null or l.finalizado <> 1) order by l.dataAgendamento")
                .setParameter("usuario", usuario)
                .setParameter("fim", ToolDate.nextDays(ToolDate.dataSemHora(data), 1))
                .list();
    }

    /**
     * The hours the user logged on contact entries on that day.
     */
    public double getHorasApontadas(Usuario usuario, Date data) {
        // Counts entries starting from midnight of data's day up to, but not including, the next
        // midnight.
        Date inicio = ToolDate.dataSemHora(data);
        Double horas = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.tempoDispendiado) from RelPessoaContatoLog l where l.usuario = :usuario"
                        + " and l.dataInicial >= :inicio and l.dataInicial < :fim")
                .setParameter("usuario", usuario)
                .setParameter("inicio", inicio)
                .setParameter("fim", ToolDate.nextDays(inicio, 1))
                .uniqueResult();
        // sum over no rows is null, which becomes 0.
        return horas == null ? 0 : horas;
    }

    /**
     * Which services the contact wall shows: the overdue ones or all the open ones.
     */
    public enum StatusAtendimento {
        EM_ATRASO,
        TODOS_ABERTO
    }

    /**
     * The open services of the sector, one row per responsible user with its services. tipoData 1
     * filters the period by the forecast to finish, 2 by the internal scheduling, 0 not at all; an
     * overdue service has its forecast to finish before now.
     */
    public List<GenericMapValues<GenMapMuralAtend>> getAtendimentosMural(StatusAtendimento stat, SetorUsuario setor, Usuario usuario,
            Short tipoData, Date dataInicial, Date dataFinal, ClienteContSistemas cliente, Pessoa pessoa, StatusRelPessoaContato status) {
        // The left join keeps records with no responsible user. Adding a sector filter drops them,
        // since u.setorUsuario is then required.
        StringBuilder hql = new StringBuilder("select r from RelPessoaContato r left join r.usuario u"
                + " where (r.finalizado is null or r.finalizado <> 1)");
        Map<String, Object> params = new HashMap<>();
        if (setor != null) {
            hql.append(" and u.setorUsuario = :setor");
            params.put("setor", setor);
        }
        if (usuario != null) {
            hql.append(" and r.usuario = :usuario");
            params.put("usuario", usuario);
        }
        if (cliente != null) {
            hql.append(" and r.clienteContSistemas = :cliente");
            params.put("cliente", cliente);
        }
        // One instant serves both the overdue filter and the delay arithmetic, so the two agree.
        Date agora = new Date();
        if (stat == StatusAtendimento.EM_ATRASO) {
            hql.append(" and r.dataPrevFinalizacao < :agora");
            params.put("agora", agora);
        }
        // A period filter applies only when both dates are given. Any other tipoData, or a missing
        // date, skips it.
        if (tipoData != null && tipoData == 1 && dataInicial != null && dataFinal != null) {
            hql.append(" and r.dataPrevFinalizacao between :dataInicial and :dataFinal");
            params.put("dataInicial", dataInicial);
            params.put("dataFinal", dataFinal);
        } else if (tipoData != null && tipoData == 2 && dataInicial != null && dataFinal != null) {
            // With tipoData 2, a record qualifies when any of its log entries, finished or not, is
            // scheduled within the period.
            hql.append(" and exists (select l.identificador from RelPessoaContatoLog l where l.relPessoaContato = r"
                    + " and l.dataAgendamento between :dataInicial and :dataFinal)");
            params.put("dataInicial", dataInicial);
            params.put("dataFinal", dataFinal);
        }
        hql.append(" order by r.dataPrevFinalizacao, r.identificador");
        List<RelPessoaContato> atendimentos = getDao().executeHQL(params, hql.toString());

        // Keyed by Usuario in first-appearance order. Because the query sorts by forecast, rows
        // follow each user's earliest forecast. Records with no user share one row under the null
        // key, labelled with an empty string.
        Map<Usuario, GenericMapValues<GenMapMuralAtend>> linhas = new LinkedHashMap<>();
        for (RelPessoaContato r : atendimentos) {
            GenericMapValues<GenMapMuralAtend> linha = linhas.get(r.getUsuario());
            if (linha == null) {
                linha = new GenericMapValues<>();
                linha.addValue(GenMapMuralAtend.USUARIO, r.getUsuario() != null ? r.getUsuario().toString() : "");
                // The counters start at 0 and are replaced with updated values for each record
                // below.
                linha.addValue(GenMapMuralAtend.NR_ATENDIMENTOS, 0);
                linha.addValue(GenMapMuralAtend.MAIOR_TEMPO_ATRASO, 0L);
                linha.addValue(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS, new ArrayList<>());
                linhas.put(r.getUsuario(), linha);
            }
            // Whole days overdue, truncated: a forecast 36 hours before now gives 129,600,000 /
            // 86,400,000 = 1. A missing or future forecast gives 0.
            long atraso = r.getDataPrevFinalizacao() != null && r.getDataPrevFinalizacao().before(agora)
                    ? (agora.getTime() - r.getDataPrevFinalizacao().getTime()) / 86400000L : 0L;
            GenericMapValues<GenMapMuralAtendDetail> d = new GenericMapValues<>();
            d.addValue(GenMapMuralAtendDetail.ID_ATENDIMENTO, r.getIdentificador());
            d.addValue(GenMapMuralAtendDetail.NR_PROTOCOLO, r.getNrProtocolo());
            d.addValue(GenMapMuralAtendDetail.DATA_ATENDIMENTO, r.getDataRelacionamento());
            d.addValue(GenMapMuralAtendDetail.ID_CLIENTE, r.getClienteContSistemas() != null ? r.getClienteContSistemas().getIdentificador() : null);
            d.addValue(GenMapMuralAtendDetail.CLIENTE, r.getClienteContSistemas() != null ? r.getClienteContSistemas().toString() : null);
            d.addValue(GenMapMuralAtendDetail.ASSUNTO, r.getAssunto());
            // Uses the technical description when present, otherwise the subject.
            d.addValue(GenMapMuralAtendDetail.DESC_ATENDIMENTO, r.getDescricaoTecnica() != null ? r.getDescricaoTecnica() : r.getAssunto());
            d.addValue(GenMapMuralAtendDetail.USUARIO, r.getUsuario() != null ? r.getUsuario().toString() : null);
            d.addValue(GenMapMuralAtendDetail.PROCEDENCIA, r.getProcedenciaSolicitacao() != null ? r.getProcedenciaSolicitacao().toString() : null);
            d.addValue(GenMapMuralAtendDetail.DATA_PREVISAO, r.getDataPrevFinalizacao());
            d.addValue(GenMapMuralAtendDetail.DIAS_ATRASO, atraso);
            // Version fields are added only when a version is set; otherwise those keys are
            // absent.
            if (r.getVersaoMentor() != null) {
                d.addValue(GenMapMuralAtendDetail.VERSAO_PREVISTA_ATEND, r.getVersaoMentor().getDescricao());
                d.addValue(GenMapMuralAtendDetail.VERSAO_PREVISTA_ATEND_CODIGO, r.getVersaoMentor().getCodigo());
            }
            d.addValue(GenMapMuralAtendDetail.DATA_PREVISAO_INTERNA, getProximoAgendamento(r));
            linha.getList(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS).add(d);
            // The count is read, incremented and stored back under the same key. The largest delay
            // in the row is kept with Math.max.
            linha.addValue(GenMapMuralAtend.NR_ATENDIMENTOS, linha.getInteger(GenMapMuralAtend.NR_ATENDIMENTOS) + 1);
            linha.addValue(GenMapMuralAtend.MAIOR_TEMPO_ATRASO, Math.max(linha.getLong(GenMapMuralAtend.MAIOR_TEMPO_ATRASO), atraso));
        }
        return new ArrayList<>(linhas.values());
    }

    /**
     * The earliest open scheduling of the service, its internal forecast.
     */
    private Date getProximoAgendamento(RelPessoaContato r) {
        Date ret = null;
        if (r.getAgendamentos() != null) {
            for (RelPessoaContatoLog l : r.getAgendamentos()) {
                // A null finalizado counts as open, as in the queries above.
                boolean aberto = l.getFinalizado() == null || l.getFinalizado() != 1;
                // Entries without a date are skipped. The strict before() keeps the first of
                // several equal dates, and the result is null when no entry qualifies.
                if (aberto && l.getDataAgendamento() != null && (ret == null || l.getDataAgendamento().before(ret))) {
                    ret = l.getDataAgendamento();
                }
            }
        }
        return ret;
    }
}
