/*
 * Finds an equipment by the plate of its vehicle.
 */
package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class EquipamentoService extends Service {

    /**
     * The equipment of the vehicle with this plate ("placa"), or null.
     */
    public Object findByPlaca(CoreRequestContext request) {
        // Ordering by identifier with a one-row limit returns the lowest-identifier match when
        // several share the plate, instead of letting uniqueResult throw.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Equipamento e where e.veiculo.placa = :placa order by e.identificador")
                .setParameter("placa", request.getAttribute("placa"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
