/*
 * Finds one equipment by vehicle plate or by code, through HQL queries that compare upper-cased
 * values so that matches ignore case.
 */
package mentor.utilities.equipamento;

import com.touchcomp.basementor.model.vo.Equipamento;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Lookups of the equipment (assets).
 */
public class EquipamentoUtilities {

    /**
     * The equipment whose vehicle has this plate, or null.
     */
    public static Equipamento findEquipamentoByPlaca(String placa) throws ExceptionService {
        return find("from Equipamento e where upper(e.veiculo.placa) = :valor", placa);
    }

    /**
     * The equipment of this code, or null.
     */
    public static Equipamento findEquipamentoByCodigo(String codigo) throws ExceptionService {
        return find("from Equipamento e where upper(e.codigo) = :valor", codigo);
    }

    /**
     * Trims and upper-cases the value before binding it, so " abc1234 " is compared as "ABC1234"
     * against upper(column) and matches a stored "Abc1234". setMaxResults(1) keeps uniqueResult
     * from failing when several rows match; it returns one of them instead. Runtime errors from
     * the session are rethrown as ExceptionService with the cause kept.
     */
    private static Equipamento find(String hql, String valor) throws ExceptionService {
        try {
            return (Equipamento) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("valor", valor == null ? null : valor.trim().toUpperCase())
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar o equipamento: " + ex.getMessage(), ex);
        }
    }
}
