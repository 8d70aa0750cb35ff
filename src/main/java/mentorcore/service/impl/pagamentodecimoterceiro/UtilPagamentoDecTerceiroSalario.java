package mentorcore.service.impl.pagamentodecimoterceiro;

import com.touchcomp.basementor.model.vo.Salario13oColaborador;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mentor.utilities.salario13.CalculoSalarioDecNovoUtilities;

/**
 * The avos (twelfths) of the year that a collaborator's 13th salary pays.
 */
public class UtilPagamentoDecTerceiroSalario {

    /**
     * The avos of the whole year: the months from the admission (counted when admitted by the
     * 14th) to December.
     */
    public void calcularAvosPagamentoDec(Salario13oColaborador vo, Integer ano) {
        CalculoSalarioDecNovoUtilities.calcularAvos(vo, ano);
    }

    /**
     * The avos of the advance: those of the whole year, up to the month of the payment.
     */
    public void calcularAvosPagamentoDecAdiantamento(Salario13oColaborador vo, Integer ano) {
        CalculoSalarioDecNovoUtilities.calcularAvos(vo, ano);
        if (vo.getDataPagamento() == null) {
            return;
        }
        Calendar pagamento = new GregorianCalendar();
        pagamento.setTime(vo.getDataPagamento());
        if (pagamento.get(Calendar.YEAR) == ano) {
            int mesesAposPagamento = 11 - pagamento.get(Calendar.MONTH);
            vo.setNrAvos(Math.max(vo.getNrAvos() - mesesAposPagamento, 0));
        }
    }
}
