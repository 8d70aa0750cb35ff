/*
 * Selects, with one HQL query, the active employees entitled to a transport voucher event for a
 * reference date, company and optional cost center.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOControleValeTransportes extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ControleValeTransporte.class;
    }

    /**
     * Conditions: the employee is active; the type identifier is neither 10 nor 20; admission is
     * before periodo; there is no dismissal or it is on or after periodo; there is no open leave
     * begun before periodo, except leaves with codes cod1, cod2 or cod3; and there is an event
     * whose code is codigoVale, of occurrence type specifically-period, with no end date or one
     * after periodo.
     */
    public List getColaboradoresComDireitoValeTransportes(Long codigoVale, Date periodo, Long empresa, Long centroCusto) {
        List l = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        String hql = ""
                + " select c "
                + " from Colaborador c "
                + " where "
                + " c.ativo = 1 "
                + " and "
                + " (c.tipoColaborador.identificador <> 10 "
                + " and "
                + "    c.tipoColaborador.identificador <> 20 "
                + " and "
                + " c.dataAdmissao < :periodo "
                + " ) "
                + " and "
                + " (c.dataDemissao is null or c.dataDemissao >= :periodo "
                + " ) "
                + " and "
                + " not exists "
                + "(select af.colaborador "
                + "            from AfastamentoColaborador af"
                + "            where "
                + " af.dataAfastamento is not null "
                + " and "
                + "            af.afastamentoSefip.codigo != :cod1 "
                + "            and "
                + "              af.afastamentoSefip.codigo != :cod2 "
                + "            and "
                + "            af.afastamentoSefip.codigo != :cod3"
                + "           and "
                + "            af.colaborador = c "
                + "            and "
                + "            af.dataRetorno is null and af.dataAfastamento < :periodo ) "
                + " and "
                + " c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal "
                + " and "
                + " c in "
                + " (select eventoColaborador.colaborador"
                + "         from EventoColaborador eventoColaborador "
                + "         where "
                + "         eventoColaborador.tipoCalculoEvento.evento.codigo = :codigoVale "
                + "        and "
                + "         eventoColaborador.tipoOcorrencia = :tipoOcorrencia "
                + "         and "
                + "        (eventoColaborador.dataFinal is null or eventoColaborador.dataFinal > :periodo ) "
                + ")"
                + "and "
                + " (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) ";

        // The ":centroCusto = 0 or" clause makes 0 mean every cost center. Example: with
        // centroCusto 0 the first disjunct is true and that filter is skipped.
        q = s.createQuery(hql);
        q.setDate("periodo", periodo);
        q.setString("cod1", "Q1");
        q.setString("cod3", "U1");
        q.setShort("tipoOcorrencia", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        q.setLong("codigoVale", codigoVale);
        q.setString("cod2", "Q2");
        // The same company id is bound as both bounds, so the between clause is an exact match on
        // the company.
        q.setLong("idEmpresaInicial", empresa);
        q.setLong("idEmpresaFinal", empresa);
        q.setLong("centroCusto", centroCusto);
        l = q.list();
        return l;
    }
}
