package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * Bank movements saved through the service (the company's accounting decides the path).
 */
public class MovimentoBancarioService extends Service {

    /**
     * Saves the movement ("movimentoBancario") with the financial result centre given
     * ("centroResultadoContFin") and returns it as saved.
     */
    public MovimentoBancario salvarMovimentoBancario(CoreRequestContext request) {
        MovimentoBancario mov = (MovimentoBancario) request.getAttribute("movimentoBancario");
        CentroResultadoContFin centro = (CentroResultadoContFin) request.getAttribute("centroResultadoContFin");
        if (centro != null) {
            mov.setCentroResultadoContFin(centro);
        }
        Session s = CoreBdUtil.getInstance().getSession();
        MovimentoBancario salvo = (MovimentoBancario) s.merge(mov);
        s.flush();
        return salvo;
    }
}
