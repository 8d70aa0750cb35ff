package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The manual generations of titles (GeracaoTitulos), whose titles go with them.
 */
public class ServiceGeracaoTitulo extends Service {

    /**
     * Saves the generation "geracaoTitulo" with its titles as edited and returns it.
     */
    public GeracaoTitulos atualizarDados(CoreRequestContext request) {
        return (GeracaoTitulos) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("geracaoTitulo"));
    }

    /**
     * 1 when the title "idTitulo" has a payment (BaixaTitulo), else 0.
     */
    public Short verificaBaixaTitulo(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo.identificador = :id")
                .setParameter("id", request.getAttribute("idTitulo"))
                .uniqueResult();
        return n != null && n.longValue() > 0 ? (short) 1 : (short) 0;
    }

    /**
     * Deletes the generation "geracaoTitulo" and, with it, its titles.
     */
    public void deleteGeracaoTitulo(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("geracaoTitulo")));
    }
}
