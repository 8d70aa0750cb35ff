/*
 * Reads business intelligence records for the service layer. findBIsUsuario wraps each stored
 * record, ordered by description, in a BusinessIntelligenceTemp flagged false. findBIsNodo reads
 * the records linked to a node through the current session, and get loads one record by
 * identifier. Checked database failures from the DAO are rethrown as IllegalStateException.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

/**
 * The BIs read through the base DAO. Every BI of the database is offered to the user.
 */
@Service
public class ServiceBusinessIntelligenceImpl implements ServiceBusinessIntelligence {

    /**
     * Shared by findBIsUsuario and get; it is created once with the service and bound to the
     * BusinessIntelligence entity.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(BusinessIntelligence.class);

    @Override
    public List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario) {
        List<BusinessIntelligenceTemp> ret = new ArrayList<>();
        try {
            // The company and user arguments are not used in the query, so every caller gets the
            // same list.
            for (Object o : dao.findAll("descricao")) {
                ret.add(new BusinessIntelligenceTemp((BusinessIntelligence) o, false));
            }
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        return ret;
    }

    /**
     * The BIs linked to a resource (menu node) of the program, to print its records.
     */
    public List<BusinessIntelligence> findBIsNodo(Nodo nodo) {
        // Selects the linked BI itself rather than the link row; a node with no links gives an
        // empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select b.businessIntelligence from BusinessIntelligenceNodo b where b.nodo = :nodo order by b.businessIntelligence.descricao")
                .setParameter("nodo", nodo)
                .list();
    }

    @Override
    public BusinessIntelligence get(Long identificador) {
        try {
            return (BusinessIntelligence) dao.findByPrimaryKey(identificador);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
