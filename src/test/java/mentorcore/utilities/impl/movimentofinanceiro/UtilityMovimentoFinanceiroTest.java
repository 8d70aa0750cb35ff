package mentorcore.utilities.impl.movimentofinanceiro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.junit.jupiter.api.Test;

/**
 * The contra-entries a bank movement gets from its entry model, and the tolerance check of their
 * sum against the movement's value.
 */
class UtilityMovimentoFinanceiroTest {

    private static ItemModeloLancBancario item(double percentual) {
        ItemModeloLancBancario i = new ItemModeloLancBancario();
        i.setPercentual(percentual);
        return i;
    }

    @Test
    void contraPartidasDoModeloSomamOValorDoMovimento() throws Exception {
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setItemModeloLancBancario(Arrays.asList(item(33.33), item(33.33), item(33.34)));
        MovimentoBancario mov = new MovimentoBancario();
        mov.setValor(100.01);
        mov.setDebCred((short) 1);
        mov.setModeloLancamentoBancario(modelo);
        // an entry typed by the user stays and is taken off what the model shares
        ContraPartMovimentoBancario manual = new ContraPartMovimentoBancario();
        manual.setValor(10.0);
        mov.setContraPartMovimentoBancario(new ArrayList<>(Arrays.asList(manual)));

        new UtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(mov, 0.0);

        List<ContraPartMovimentoBancario> contras = mov.getContraPartMovimentoBancario();
        assertEquals(4, contras.size());
        assertEquals(30.0, contras.get(1).getValor());
        assertEquals(30.0, contras.get(2).getValor());
        // the last one takes the rounding rest
        assertEquals(30.01, contras.get(3).getValor());
        // a credit movement gets debit contra-entries
        assertEquals(Short.valueOf((short) 0), contras.get(1).getDebCred());

        // generating again replaces the generated entries, not the typed one
        new UtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(mov, 0.0);
        assertEquals(4, mov.getContraPartMovimentoBancario().size());
    }

    @Test
    void diferencaAcimaDaToleranciaFalha() throws Exception {
        MovimentoBancario mov = new MovimentoBancario();
        mov.setValor(100.0);
        ContraPartMovimentoBancario c = new ContraPartMovimentoBancario();
        c.setValor(99.0);
        mov.setContraPartMovimentoBancario(new ArrayList<>(Arrays.asList(c)));
        UtilityMovimentoFinanceiro u = new UtilityMovimentoFinanceiro();
        u.validarToleranciaMovimentoFinanceiro(mov, 1.0);
        assertThrows(ExceptionService.class, () -> u.validarToleranciaMovimentoFinanceiro(mov, 0.5));
    }
}
