package mentorcore.service.impl.rh.calculofolha;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

/**
 * The collaborator's payroll values.
 */
public class UtilCalculoFolhaPagamento {

    /**
     * The month's salary of the collaborator in force on the date.
     */
    public Double findSalarioNominal(Colaborador colaborador, Date data) {
        return CalculoEventoUtilities.getSalarioNominal(colaborador, data);
    }
}
