/*
 * Reads collaborator data: a filtered HQL list of those still employed on a date, and a photo
 * fetched through Context.get from the binary service. The list query is assembled from optional
 * clauses, and each bind step must match a clause that was actually added.
 */
package com.touchcomp.basementorservice.service.impl.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorbinary.service.impl.arqfotocolaborador.ServiceBinaryArqFotoColaborador;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceColaboradorImpl {

    /**
     * The company's collaborators not dismissed before the date, by name; each list that is not
     * empty restricts them to those cost centres, departments or registration numbers.
     */
    public List<Colaborador> getColaboradoresAtivos(Date data, List<Long> idCentrosCusto, List<Long> idDepartamentos,
            List<String> nrRegistros, Empresa empresa) {
        // A null or empty list means no filter on that field, not a filter that matches nothing.
        boolean porCentroCusto = idCentrosCusto != null && !idCentrosCusto.isEmpty();
        boolean porDepartamento = idDepartamentos != null && !idDepartamentos.isEmpty();
        boolean porRegistro = nrRegistros != null && !nrRegistros.isEmpty();
        // Someone dismissed on the date itself is still included, because the test is dataDemissao
        // >= data.
        String hql = "from Colaborador c where c.empresa = :empresa"
                + " and (c.dataDemissao is null or c.dataDemissao >= :data)"
                + (porCentroCusto ? " and c.centroCusto.identificador in (:centrosCusto)" : "")
                + (porDepartamento ? " and c.departamento.identificador in (:departamentos)" : "")
                + (porRegistro ? " and c.numeroRegistro in (:registros)" : "")
                + " order by c.pessoa.nome";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("empresa", empresa);
        q.setParameter("data", data);
        // Each list is bound only when its clause was appended, because Hibernate rejects binding
        // a name that the HQL does not declare.
        if (porCentroCusto) {
            q.setParameterList("centrosCusto", idCentrosCusto);
        }
        if (porDepartamento) {
            q.setParameterList("departamentos", idDepartamentos);
        }
        if (porRegistro) {
            q.setParameterList("registros", nrRegistros);
        }
        return q.list();
    }

    /**
     * The collaborator's photo; null when it has none or is not saved yet.
     */
    public ArqFotoColaborador getFotoColaborador(Colaborador colaborador) {
        // An unsaved collaborator has no identifier, so the binary store is not queried.
        if (colaborador == null || colaborador.getIdentificador() == null) {
            return null;
        }
        return Context.get(ServiceBinaryArqFotoColaborador.class).getFotoColaborador(colaborador.getIdentificador());
    }
}
