package com.touchcomp.basementorservice.service.impl.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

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
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from RelPessoaContatoLog l where l.usuarioAgendamento = :usuario and l.dataAgendamento < :fim"
                        + " and (l.finalizado is null or l.finalizado <> 1) order by l.dataAgendamento")
                .setParameter("usuario", usuario)
                .setParameter("fim", ToolDate.nextDays(ToolDate.dataSemHora(data), 1))
                .list();
    }

    /**
     * The hours the user logged on contact entries on that day.
     */
    public double getHorasApontadas(Usuario usuario, Date data) {
        Date inicio = ToolDate.dataSemHora(data);
        Double horas = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.tempoDispendiado) from RelPessoaContatoLog l where l.usuario = :usuario"
                        + " and l.dataInicial >= :inicio and l.dataInicial < :fim")
                .setParameter("usuario", usuario)
                .setParameter("inicio", inicio)
                .setParameter("fim", ToolDate.nextDays(inicio, 1))
                .uniqueResult();
        return horas == null ? 0 : horas;
    }
}
