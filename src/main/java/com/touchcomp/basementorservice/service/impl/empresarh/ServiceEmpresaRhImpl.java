/*
 * Reads a company's payroll settings row from the shared Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.empresarh;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceEmpresaRhImpl {

    /**
     * The payroll settings of the company, or null.
     */
    public EmpresaRh getEmpresaRh(Empresa empresa) {
        // If the company has several rows, setMaxResults(1) returns the first one the database
        // gives instead of failing.
        return (EmpresaRh) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaRh e where e.empresa = :empresa")
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
