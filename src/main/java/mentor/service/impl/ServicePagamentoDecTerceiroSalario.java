/*
 * A single query returns the absences of one collaborator that overlap a calendar year, oldest
 * first.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * Reads for the payment of the thirteenth salary.
 */
public class ServicePagamentoDecTerceiroSalario extends Service {

    /**
     * The collaborator's absences that fall, at least in part, in the given year.
     */
    public List findAfastamentoPagamentoDec(CoreRequestContext request) {
        Integer ano = (Integer) request.getAttribute("ano");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        // The overlap test keeps an absence that starts by 31 December and either has no return
        // date or returns on or after 1 January. For example, an absence from 10 November to 1
        // February counts for both years.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador"
                + " and a.dataAfastamento <= :fimAno and (a.dataRetorno is null or a.dataRetorno >= :inicioAno)"
                + " order by a.dataAfastamento");
        q.setParameter("colaborador", colaborador);
        q.setParameter("inicioAno", DateUtil.intToDate(ano, 1, 1));
        q.setParameter("fimAno", DateUtil.intToDate(ano, 12, 31));
        return q.list();
    }
}
