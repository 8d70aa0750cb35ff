package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBoletoTituloImpl {

    /**
     * The title's active bank slip (the latest one when several are marked active), or null.
     */
    public BoletoTitulo getBoletoAtivo(Titulo titulo) {
        if (titulo == null || titulo.getIdentificador() == null) {
            return null;
        }
        return (BoletoTitulo) CoreBdUtil.getInstance().getSession()
                .createQuery("from BoletoTitulo b where b.titulo = :titulo and b.ativo = :ativo order by b.identificador desc")
                .setParameter("titulo", titulo)
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Unlinks the bank slip from its title: the slip stops being active and points at no title.
     */
    public BoletoTitulo desvincularBoleto(BoletoTitulo boleto) {
        boleto.setAtivo((short) 0);
        boleto.setTitulo(null);
        CoreBdUtil.getInstance().getSession().saveOrUpdate(boleto);
        return boleto;
    }
}
