/*
 * Spring service for InfAdicionaisImagemPes rows, built on the generic base with that entity
 * class. It adds one HQL lookup by idInfAdicional on the session from CoreBdUtil.
 */
package com.touchcomp.basementorbinary.service.impl.inf_adicional_pes_img;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryInfAdicionalPesImgImpl extends ServiceGenericEntityImpl<InfAdicionaisImagemPes, Long> {

    public ServiceBinaryInfAdicionalPesImgImpl() {
        super(InfAdicionaisImagemPes.class);
    }

    /**
     * The images of the additional information of that identifier.
     */
    public List<InfAdicionaisImagemPes> findImagensPessoa(Long idInfAdicional) {
        // Returns every matching row in ascending identificador order, or an empty list when none
        // match.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from InfAdicionaisImagemPes i where i.idInfAdicional = :id order by i.identificador")
                .setParameter("id", idInfAdicional)
                .list();
    }
}
