package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The RPS models.
 */
public class ServiceModeloRPS extends Service {

    /**
     * The services of the RPS issued with the model "modeloRPS".
     */
    public List findServicosRpsFromModeloRPS(CoreRequestContext request) {
        ModeloRPS modelo = (ModeloRPS) request.getAttribute("modeloRPS");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s from Rps r join r.servicoRPS s where r.modeloRps = :modelo")
                .setParameter("modelo", modelo)
                .list();
    }
}
