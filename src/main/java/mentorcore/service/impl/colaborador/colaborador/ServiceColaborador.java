package mentorcore.service.impl.colaborador.colaborador;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceColaborador extends CoreService {

    /**
     * The next registration number for the company "idEmpresa" and the collaborator type "tipo":
     * one above the highest numeric registration number of its collaborators, "1" when none.
     */
    public String findUltimoRegistroColaborador(CoreRequestContext request) {
        List<String> numeros = CoreBdUtil.getInstance().getSession()
                .createQuery("select c.numeroRegistro from Colaborador c where c.empresa.identificador = :idEmpresa"
                        + " and c.tipoColaborador.identificador = :tipo")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("tipo", request.getAttribute("tipo"))
                .list();
        long maior = 0;
        for (String numero : numeros) {
            if (numero != null && numero.trim().matches("\\d{1,18}")) {
                maior = Math.max(maior, Long.parseLong(numero.trim()));
            }
        }
        return String.valueOf(maior + 1);
    }
}
