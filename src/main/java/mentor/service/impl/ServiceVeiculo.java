/*
 * Looks up one vehicle by plate, ignoring letter case, through the shared Hibernate session.
 */
package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the vehicles.
 */
public class ServiceVeiculo extends Service {

    /**
     * The vehicle of the plate "veiculoPlaca", or null.
     */
    public Object buscarVeiculoPorPlaca(CoreRequestContext request) {
        // Upper on both sides lets "abc1234" match "ABC1234"; with several matches the lowest
        // identificador wins.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from Veiculo v where upper(v.placa) = upper(:placa) order by v.identificador")
                .setParameter("placa", (String) request.getAttribute("veiculoPlaca"))
                .setMaxResults(1)
                .list();
        // No match gives null, not an empty list.
        return l.isEmpty() ? null : l.get(0);
    }
}
